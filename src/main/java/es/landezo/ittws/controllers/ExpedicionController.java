package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.ContenedorExpedicion;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionDatosAdic;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;
import es.landezo.ittws.controllers.entities.ExpedicionTipoPalet;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Seriados;
import es.landezo.ittws.controllers.entities.SeriadosPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.TipoTercero;
import es.landezo.ittws.controllers.entities.Transporte;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.AdmisionExpedicionCustom;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.CabeceraAlbaran;
import es.landezo.ittws.controllers.entities.custom.CabeceraExpedicionPackingList;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.CentroAlmacenExpediciones;
import es.landezo.ittws.controllers.entities.custom.CodigosEpson;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.EstadoEnvioExpedicionesExcel;
import es.landezo.ittws.controllers.entities.custom.EtiquetaExpedicionLinea;
import es.landezo.ittws.controllers.entities.custom.EtiquetaHueco;
import es.landezo.ittws.controllers.entities.custom.ExpedicionContenedor;
import es.landezo.ittws.controllers.entities.custom.ExpedicionEstadoTracking;
import es.landezo.ittws.controllers.entities.custom.ExpedicionInformacion;
import es.landezo.ittws.controllers.entities.custom.ExpedicionInformeDiario;
import es.landezo.ittws.controllers.entities.custom.ExpedicionLineaAdicional;
import es.landezo.ittws.controllers.entities.custom.ExpedicionLineaLog;
import es.landezo.ittws.controllers.entities.custom.ExpedicionPackingList;
import es.landezo.ittws.controllers.entities.custom.ImpresionAlbaran;
import es.landezo.ittws.controllers.entities.custom.ImpresionAlbaranCompleto;
import es.landezo.ittws.controllers.entities.custom.ImpresionPackingListExpedicionCompleto;
import es.landezo.ittws.controllers.entities.custom.ImprimirCodBarras;
import es.landezo.ittws.controllers.entities.custom.Incidencia;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAgrupada;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAgrupadaDetalle;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAgrupadaUsuario;
import es.landezo.ittws.controllers.entities.custom.IncidenciaDetalle;
import es.landezo.ittws.controllers.entities.custom.IncidenciaDetalleExpedicion;
import es.landezo.ittws.controllers.entities.custom.LineaExpedicion;
import es.landezo.ittws.controllers.entities.custom.Mensajes;
import es.landezo.ittws.controllers.entities.custom.ParametrosBuscarListado;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoEntradaSalidaLinea;
import es.landezo.ittws.controllers.entities.custom.Reserva;
import es.landezo.ittws.controllers.entities.custom.TareaDetalle;
import es.landezo.ittws.controllers.entities.custom.TipoEstadoExpedicion;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import es.landezo.ittws.controllers.entities.custom.UbicacionAlternativa;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwsEntidades.impresion.TFactura;
import es.landezo.ittwsEntidades.impresion.TFacturaBase;
import es.landezo.ittwsEntidades.impresion.TFacturaLinea;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.sga.Devolucion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * @see Expedicion
 *
 * Esta clase implementa el control necesario para la gestión de {@link Expedicion}
 *
 * Clase controladora de la entidad Expedicion
 *
 * Each query method opens its statement on the connection from conf and closes only the statement
 * and result set, never the connection.
 *
 * Reads shipment data for the web service, using the shared Configuracion for both settings and
 * the database connection.
 *
 * Consultas de expediciones sobre la conexión de la configuración. Ningún método lanza
 * SQLException: el error se imprime y se devuelve la lista tal como esté en ese momento, que puede
 * estar vacía o a medias.
 *
 * Read-only queries about expediciones and their containers, reservas and tracking. Every method
 * builds a new list, prints any SQLException and returns whatever it has collected so far, so
 * callers get an empty or partial list on failure rather than an exception.
 *
 * Builds the data needed to print delivery notes for an expedition. Query columns and unit
 * conversions change with the configured "identificacion_cliente".
 *
 * Reads expedition totals and expedition detail for a date range and tracking state. Each query
 * joins two sources with a UNION. Rows with sinControlEnvio = 1 are dated by their own
 * fecha_cierre. Rows with sinControlEnvio = 0 are dated by the fechaSalida of the Envio they were
 * shipped in.
 *
 * Reads and updates expediciones and their containers through the connection held in conf. Each
 * method reports errors through its Respuesta or by printing, never by throwing, except
 * bloqueoSSCC.
 */
public class ExpedicionController {

    /**
     * Column list for embedding in other queries; it assumes the Expedicion table is aliased as
     * "e" in the enclosing SELECT.
     */
    public static final String SQL_EXPEDICION = " e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP ";

    /**
     * Fuente de la conexión JDBC que usan todas las consultas de la clase.
     */
    private final Configuracion conf;

    /**
     * Every query in this controller runs on the connection obtained through this configuration.
     */
    public ExpedicionController(Configuracion conf) { this.conf = conf;}

    /**
     * Package-private constructor that always throws, so an instance can only be built with a
     * Configuracion.
     */
    ExpedicionController() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Obtiene el estado de las expediciones. Devuelve una lista con objetos {@link ExpedicionInformacion} que contendrán los
     * datos de numero de cotnenedores y expedición, unión de los datos de las entidades {@link Expedicion} y {@link ExpedicionContenedor}
     * @param fechaIni Fecha inicial del filtro
     * @param fechaFin Fecha final del filtro
     * @param tipo Fecha de la expedición por la que se filtra (1 verificación, 2 servicio del pedido, 3 última modificación, otro creación)
     * @param mostrarSoloAutorizadas Mostrar solo las autorizadas
     * @param idAgenciaTransporte Agencia de transporte por la que filtrar; negativo para no filtrar
     * @return Lista con la información de las expediciones
     */
    public List<ExpedicionInformacion> getEstadoExpediciones(Date fechaIni, Date fechaFin, int tipo,
                                                             boolean mostrarSoloAutorizadas,
                                                             int idAgenciaTransporte) {

        // El objetivo es obtener un listado de expediciones relacionadas con una lista de
        // contenedores logísticos
        List<ExpedicionInformacion> ret = new ArrayList<>();

        // Filtro para la autorización de una expedición
        String sqlAutorizadas = "";
        // The filter begins with "and" because it is appended to the JOIN ... ON condition in the
        // first two subqueries. In the last subquery it is appended after the BETWEEN of the
        // WHERE. In every case it must come right after an existing condition.
        if (mostrarSoloAutorizadas) {
            sqlAutorizadas = " and E.autorizado = 1 ";
        }

        // Obtenemos las expediciones relacionadas con los contenedores logisticos que se han enviado.
        String sqlExpediciones = " (SELECT distinct CLL.idExpedicion \n" +
                                 " FROM Envio EV \n" +
                                 "\t   INNER JOIN ContenedorLogistico CL ON CL.idEnvio = EV.idEnvio \n" +
                                 "    INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n" +
                                 "    INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion " +
                                 sqlAutorizadas + " \n" +
                                 " WHERE EV.fechaSalida between " + Cadenas.SQLQuoted(Fecha.formateaFechaHoraEng(fechaIni)) +
                                         "    and " + Cadenas.SQLQuoted(Fecha.formateaFechaHoraFinEng(fechaFin)) + "\n" +
                                 " ) UNION \n";

        // The first subquery always ends in UNION, so one of the two branches below must always
        // follow it. Otherwise the SQL would be left incomplete. The UNION also removes
        // duplicates, so an expedition found by both subqueries is returned only once.
        if (tipo == 2){
            sqlExpediciones += " (SELECT E.idExpedicion\n" +
                               " FROM PedidoSalida PS\n" +
                               "    INNER JOIN Expedicion E ON E.idPedidoSalida = PS.idPedidoSalida " +
                               sqlAutorizadas + " \n" +
                               " WHERE PS.fechaServicio between " + Cadenas.SQLQuoted(Fecha.formateaFechaHoraEng(fechaIni)) +
                               "    and " + Cadenas.SQLQuoted(Fecha.formateaFechaHoraFinEng(fechaFin)) + "\n" +
                               " )  \n";
        } else {
            // Types 1 and 3 filter on the expedition's own dates. Any value other than 1, 2 or 3
            // falls back to the creation date.
            sqlExpediciones += " ( SELECT E.idExpedicion\n" +
                               " FROM Expedicion E\n" +
                               " WHERE ";
            if (tipo == 1) {
                sqlExpediciones += " E.fecha_verificacion between ";
            }
            else if (tipo == 3) {
                sqlExpediciones += " E.fecha_ult_modif between ";
            } else {
                sqlExpediciones += " E.fecha_creacion between ";
            }

            // The upper bound uses formateaFechaHoraFinEng so that the whole end day is included,
            // unlike the lower bound.
            sqlExpediciones += Cadenas.SQLQuoted(Fecha.formateaFechaHoraEng(fechaIni)) +
                               "    and " + Cadenas.SQLQuoted(Fecha.formateaFechaHoraFinEng(fechaFin)) + "\n" +
                               sqlAutorizadas +
                               " )  \n";
        }

// The inner query is grouped by e.idExpedicion, so it yields one row per expedition. The left
// joins to ExpedicionContenedor and ContenedorLogisticoLineas produce one row per container line.
// For that reason the number of containers uses count(distinct sscc), while the other sums run
// over those joined rows. Columns that are neither grouped nor aggregated, such as cl.tracking or
// cl.idAlmacen_alt, come from one row of the group.
String sql = "SELECT TT.*, " +
"(select max(m.fecha_creacion) " +
"from DocumentoMovimiento dm\n" +
"inner join Movimiento m on dm.idDocumentoMovimiento=m.idDocumentoMovimiento \n" +
"where dm.idDocumentoMovimientoOrigen in(3,4) and dm.idExpedicion=TT.idExpedicion) " +
"as fechaFinExpedicion," +
"(select min(m.fecha_creacion) " +
"from DocumentoMovimiento dm\n" +
"inner join Movimiento m on dm.idDocumentoMovimiento=m.idDocumentoMovimiento \n" +
"where dm.idDocumentoMovimientoOrigen=15 and dm.idExpedicion=TT.idExpedicion) " +
"as fechaInicioVerificacion\n" +
"FROM (SELECT \n" +
"ps.fecha as fechaPedido,ps.fechaServicio,ps.fecha_creacion as fechaCreacionPedido,\n" +
"ps.idTercero,ps.idTerceroCentro,t.cod_cliente,ifnull(tc.nombre,t.razon_social) as nombreTercero,\n" +
"ps.serie,ps.numero,ps.pedidoERP,ps.idPedidoSalida,ps.observaciones,e.idExpedicion,\n" +
"e.fecha_creacion as fechaCreacionExpedicion,e.documentoERP,e.serie_factura,e.numero_factura,e.idUsuarioCreacion,ue.username as usernameCreacion,\n" +
"e.fecha_verificacion,e.idUsuarioVerificacion,ifnull(cl.fechaTracking,e.fecha_actualizacion_tracking) as fecha_actualizacion_tracking," +
                              "ifnull(cl.fechaTracking,e.fechaTracking) as fechaTracking," +
                              "e.estadoTracking as estadoTracking," +
                              "e.textoEstadoTracking as textoEstadoTracking," +
                              "e.fechaEstadoTracking as fechaEstadoTracking," +
"uv.username as usernameVerificacion,\n" +
"e.fecha_cierre,e.estado,e.verificado,e.autorizado,ifnull(cl.tracking,e.tracking) as tracking,\n" +
"uvend.username as vendedor,ps.envio_direccion,ps.envio_codigo_postal,ps.envio_poblacion,ps.envio_provincia,ps.envio_idPais,\n" +
"e.fechaFacturacion,e.idUsuarioFacturacion,ufact.username as usuario_facturacion,\n" +
"count(distinct ec.sscc) as numeroContenedores,sum(if(ec.fechaVerificacion is null,0,1)) numeroContenedoresVerificados, sum(if(cll.sscc is null,0,1)) enContenedoresLogisticos, " +
"sum(if(cl.altura>0,1,0)) as contenedoresLogisticosMedidos," +
"sum(cl.numeroPalets) as numeroPaletsContenedoresLogistico,sum(cl.numeroBultos) as numeroBultosContenedoresLogistico," +
"sum(cl.volumen) as volumen,sum(cl.pesoBruto) as peso,\n" +
"ifnull(cl.idAgenciaTransporteTracking, ifnull(e.idAgenciaTransporte, ps.idAgenciaTransporte) )" +
" as idAgenciaTransporte," +
"if(cl.idAgenciaTransporteTracking is null, if(e.idAgenciaTransporte is null, 'PS', 'E') , 'CL') AS agenciaFROM, " +
"agt.nombre as nombreAgenciaTransporte," +
"EV.idUsuarioEstado as idUsuarioEnvio, uenvio.username as usuario_envio," +
"cl.idAlmacen_alt as almacenAltCL," +
"sum(if(cl.idTipoContenedorLogistico=0,1,0)) as numeroTipo0," +
"sum(if(cl.idTipoContenedorLogistico=1,1,0)) as numeroTipo1,\n" +
"sum(if(cl.idTipoContenedorLogistico=2,1,0)) as numeroTipo2,\n" +
"min(EV.fechaSalida) as fechaEnvio \n" +
"FROM ( " + sqlExpediciones + " ) TMP \n" +
" INNER JOIN Expedicion e ON e.idExpedicion = TMP.idExpedicion \n" +
"inner join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida\n" +
"inner join Tercero t on ps.idTercero=t.idTercero\n" +
"left join TerceroCentro tc on ps.idTercero=tc.idTercero and tc.idTerceroCentro=ps.idTerceroCentro\n" +
"left join ExpedicionContenedor ec on e.idExpedicion=ec.idExpedicion \n" +
"left join ContenedorLogisticoLineas cll on cll.idExpedicion=ec.idExpedicion and ec.sscc=cll.sscc\n" +
"left join ContenedorLogistico cl on cll.idContenedorLogistico=cl.idContenedorLogistico\n" +
"left join AgenciaTransporte agt on agt.idAgenciaTransporte= ifnull(cl.idAgenciaTransporteTracking, " +
"ifnull(e.idAgenciaTransporte, ps.idAgenciaTransporte))\n" +
"left join Envio EV ON EV.idEnvio = cl.idEnvio \n" +
"left join Usuario ue on ue.idUsuario=e.idUsuarioCreacion\n" +
"left join Usuario uv on uv.idUsuario=e.idUsuarioVerificacion\n" +
"left join Usuario uvend on uvend.idUsuario=ps.vendedor\n" +
"left join Usuario uenvio on uenvio.idUsuario=EV.idUsuarioEstado \n" +
" left join Usuario ufact on ufact.idUsuario=e.idUsuarioFacturacion\n" +
"group by e.idExpedicion) AS TT\n";
        // Filtrar por una id de agencia transporte
        if (idAgenciaTransporte >= 0) {
            // HAVING goes on the outer query over the derived table TT, so it filters on the
            // resolved agency alias rather than on a raw column. That agency is taken from the
            // logistic container first, then the expedition, then the order. A negative id skips
            // the filter; zero is still applied as a filter.
            sql += " HAVING idAgenciaTransporte = " + idAgenciaTransporte;
        }

        // The connection comes from the configuration and is not closed here. Only the Statement
        // and its ResultSet are closed by the try-with-resources.
        try (Statement st = this.conf.getConexion().getConexion().createStatement()) {
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    ExpedicionInformacion expedicionInformacion = new ExpedicionInformacion();
                    Expedicion expedicion = new Expedicion();
                    expedicion.setIdExpedicion(rs.getInt("idExpedicion"));
                    expedicion.setEstado(rs.getShort("estado"));
                    expedicion.setVerificado(rs.getShort("verificado"));
                    expedicion.setAutorizado(rs.getShort("autorizado"));
                    // The etiquetaZpl field is used to carry the origin of the agency: 'CL'
                    // (logistic container), 'E' (expedition) or 'PS' (order), as computed in
                    // agenciaFROM.
                    expedicion.setEtiquetaZpl(rs.getString("agenciaFROM"));
                    expedicion.setFechaCreacion(rs.getTimestamp("fechaCreacionExpedicion"));
                    // The end date (latest movement with origin 3 or 4) is only copied when the
                    // expedition status is not 0.
                    if (expedicion.getEstado() != TipoEstadoExpedicion.PROCESO) {
                        expedicion.setFechaFinExpedicion(rs.getTimestamp("fechaFinExpedicion"));
                    }
                    // The creating user is always built, even when the id is 0 because the column
                    // is NULL.
                    expedicion.setUsuarioCreacion(new Usuario(rs.getInt("idUsuarioCreacion")));
                    expedicion.getUsuarioCreacion().setUsername(rs.getString("usernameCreacion"));
                    // getInt returns 0 for NULL, so a value of 0 or less means there is no user
                    // and the field is left as null. The same rule is used for the billing,
                    // sending and third-party centre users.
                    if (rs.getInt("idUsuarioVerificacion") > 0) {
                        expedicion.setUsuarioVerificacion(new Usuario(rs.getInt("idUsuarioVerificacion")));
                        expedicion.getUsuarioVerificacion().setUsername(rs.getString("usernameVerificacion"));
                    }
                    expedicion.setFechaInicioVerificacion(rs.getTimestamp("fechaInicioVerificacion"));
                    expedicion.setFechaVerificacion(rs.getTimestamp("fecha_verificacion"));
                    expedicion.setFechaTracking(rs.getTimestamp("fechaTracking"));
                    expedicion.setFechaActualizacionTracking(rs.getTimestamp("fecha_actualizacion_tracking"));
                    expedicion.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    // The agency is always built. If none of the three sources has a value, its id
                    // is 0 and its name is null.
                    expedicion.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    expedicion.getAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                    expedicion.setTracking(rs.getString("tracking"));
                    expedicion.setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
                    expedicion.setEstadoTracking(rs.getString("estadoTracking"));
                    expedicion.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
                    expedicion.setDocumentoERP(rs.getString("documentoERP"));
                    expedicion.setSerieFactura(rs.getString("serie_factura"));
                    expedicion.setNumeroFactura(rs.getInt("numero_factura"));

                    // SETEOS DEL PEDIDO
                    PedidoSalida ps = new PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setPedidoERP(rs.getString("pedidoERP"));
                    ps.setSerie(rs.getString("serie"));
                    ps.setNumero(rs.getLong("numero"));
                    ps.setFecha(rs.getTimestamp("fechaPedido"));
                    ps.setFechaCreacion(rs.getTimestamp("fechaCreacionPedido"));
                    ps.setFechaServicio(rs.getTimestamp("fechaServicio"));
                    ps.setObservaciones(rs.getString("observaciones"));
                    ps.setVendedor(rs.getInt("vendedor"));
                    ps.setEnvioDireccion(rs.getString("envio_direccion"));
                    ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                    ps.setEnvioProvincia(rs.getString("envio_provincia"));
                    ps.setEnvioIdpais(new Pais(rs.getString("envio_idPais")));
                    // Tercero
                    Tercero t = new Tercero();
                    t.setIdTercero(rs.getLong("idTercero"));
                    t.setCodCliente(rs.getString("cod_cliente"));
                    t.setRazonSocial(rs.getString("nombreTercero"));
                    // The centre's name comes from nombreTercero. That is the centre's name when
                    // it has one, and otherwise the company name. The company name of the Tercero
                    // receives this same value.
                    if (rs.getInt("idTerceroCentro") > 0) {
                        TerceroCentro tc = new TerceroCentro();
                        // En esta consulta no vamos a cargar todos los campos o podría ser muy abundante
                        tc.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                        tc.setNombre(rs.getString("nombreTercero"));
                        ps.setIdTerceroCentro(tc);
                    }
                    ps.setIdTercero(t);
                    expedicion.setIdPedidoSalida(ps);

                    expedicion.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                    if (rs.getInt("idUsuarioFacturacion") > 0) {
                        expedicion.setUsuarioFacturacion(new Usuario(rs.getInt("idUsuarioFacturacion")));
                        expedicion.getUsuarioFacturacion().setUsername(rs.getString("usuario_facturacion"));
                    }


                    expedicionInformacion.setExpedicion(expedicion);

                    expedicionInformacion.setNumeroContenedores(rs.getInt("numeroContenedores"));
                    expedicionInformacion.setNumeroContenedoresVerificados(rs.getInt("numeroContenedoresVerificados"));
                    expedicionInformacion.setNumeroContenedoresEnContenedorLogistico(rs.getInt("enContenedoresLogisticos"));
                    expedicionInformacion.setNumeroContenedoresLogisticosMedidos(rs.getInt("contenedoresLogisticosMedidos"));
                    // Sums over rows with no logistic container are NULL in SQL. getDouble and
                    // getInt turn those into 0.
                    expedicionInformacion.setVolumen(rs.getDouble("volumen"));
                    expedicionInformacion.setPeso(rs.getDouble("peso"));
                    expedicionInformacion.setNumeroPalets(rs.getInt("numeroPaletsContenedoresLogistico"));
                    expedicionInformacion.setNumeroBultos(rs.getInt("numeroBultosContenedoresLogistico"));
                    expedicionInformacion.setNumeroContenedoresTipo0(rs.getInt("numeroTipo0"));
                    expedicionInformacion.setNumeroContenedoresTipo1(rs.getInt("numeroTipo1"));
                    expedicionInformacion.setNumeroContenedoresTipo2(rs.getInt("numeroTipo2"));
                    // The value 89 is compared with the warehouse of a single logistic container
                    // row from the group. The flag is only ever set to true here, never to false.
                    if (rs.getInt("almacenAltCL") == 89) {
                        expedicionInformacion.setEnMuelleExpedicion(true);
                    }

                    // fechaEnvio is the earliest departure date among the shipments of the
                    // expedition's containers. It is NULL when no container has been shipped.
                    expedicionInformacion.setFechaEnvio(rs.getTimestamp("fechaEnvio"));
                    if (rs.getInt("idUsuarioEnvio") > 0) {
                        expedicionInformacion.setUsuarioEnvio(new Usuario(rs.getInt("idUsuarioEnvio")));
                        expedicionInformacion.getUsuarioEnvio().setUsername(rs.getString("usuario_envio"));
                    }

                    // Cargar los datos adicionales correspondientes a la expedicion
                    PreparedStatement stDatosAdic = this.conf.getConexion().getConexion().prepareStatement(
                            "SELECT EDA.fechaEmpaquetadoIni," +
                                    "EDA.fechaEmpaquetadoFin," +
                                    // ID Usuario 1
                                    "EDA.idUsuarioEmpaquetadoIni as id1," +
                                    "U1.username as user1," +
                                    // ID Usuario 2
                                    "EDA.idUsuarioEmpaquetadoFin as id2," +
                                    "U2.username as user2 \n" +
                            "FROM ExpedicionDatosAdic EDA\n" +
                            "LEFT JOIN Usuario U1 ON U1.idUsuario = EDA.idUsuarioEmpaquetadoIni\n" +
                            "LEFT JOIN Usuario U2 ON U2.idUsuario = EDA.idUsuarioEmpaquetadoFin \n" +
                            "where idExpedicion=" + expedicion.getIdExpedicion()
                    );

                    // Only the first row of additional data is used. If there is none, the packing
                    // dates and users are left as ExpedicionInformacion initialises them.
                    try (ResultSet rsDatosAdic = stDatosAdic.executeQuery()) {
                        if (rsDatosAdic.next()) {
                            expedicionInformacion.setFechaEmpaquetadoInicio(rsDatosAdic.getTimestamp("fechaEmpaquetadoIni"));
                            expedicionInformacion.setFechaEmpaquetadoFin(rsDatosAdic.getTimestamp("fechaEmpaquetadoFin"));
                            expedicionInformacion.getUsuarioEmpaquetadoInicio().setUsername(rsDatosAdic.getString("user1"));
                            // getInt returns 0 when the packing user is NULL. Unlike the other
                            // users, no > 0 check is made here.
                            expedicionInformacion.getUsuarioEmpaquetadoInicio().setIdUsuario(rsDatosAdic.getInt("id1"));
                            expedicionInformacion.getUsuarioEmpaquetadoFin().setUsername(rsDatosAdic.getString("user2"));
                            expedicionInformacion.getUsuarioEmpaquetadoFin().setIdUsuario(rsDatosAdic.getInt("id2"));
                        }
                    }

                    // CONTENEDORES LOGISTICOS
                    expedicionInformacion.setContenedores(new ArrayList<>());
                    // Obtener listado de contenedores para la expedicion.
                    PreparedStatement stContenedores = this.conf.getConexion().getConexion().prepareStatement(
                            "select cl.idContenedorLogistico,cl.altura,cl.pesoBruto,cl.idTipoContenedorLogistico," +
                                    "cl.tracking,cl.fechaTracking " +
                                    "from ContenedorLogisticoLineas cll " +
                                    "inner join ContenedorLogistico cl on cll.idContenedorLogistico=cl.idContenedorLogistico \n" +
                                    "where cll.idExpedicion=? group by cl.idContenedorLogistico;"
                    );
                    stContenedores.setInt(1, expedicion.getIdExpedicion());
                    ResultSet rsContenedores = stContenedores.executeQuery();
                    while (rsContenedores.next()) {
                        // The container's identifier is read as text, even though it is also used
                        // as a numeric key in joins.
                        ContenedorLogistico cl = new ContenedorLogistico(rsContenedores.getString("idContenedorLogistico"));
                        cl.setAltura(rsContenedores.getBigDecimal("altura"));
                        cl.setPesoBruto(rsContenedores.getBigDecimal("pesoBruto"));
                        cl.setIdTipoContenedorLogistico(new TipoContenedorLogistico());
                        cl.getIdTipoContenedorLogistico().setIdTipoContenedorLogistico(
                                rsContenedores.getInt("idTipoContenedorLogistico")
                        );
                        cl.setTracking(rsContenedores.getString("tracking"));
                        cl.setFechaTracking(rsContenedores.getTimestamp("fechaTracking"));

                        expedicionInformacion.getContenedores().add(cl);
                    }
                    rsContenedores.close();

                    ret.add(expedicionInformacion);
                }
            }
        } catch (SQLException ex) {
            // On any SQL error, the error and the full SQL are printed to stderr. The method then
            // returns the expeditions collected so far, which may be an empty or partial list, and
            // does not rethrow the exception.
            System.err.println(ex.getMessage());
            System.err.println(sql);
        }
        return ret;
    }
	
	public List<ExpedicionInformacion> getExpedicionesEnviadas(Date fechaIni, Date fechaFin) {
		List<ExpedicionInformacion> ret = new ArrayList<>();
		
		// The inner TMP query picks expediciones that have at least one container in an Envio
		// leaving between the two dates. The outer query then counts all of their containers,
		// including ones in envios outside the range. fechaEnvio is the earliest fechaSalida of
		// any of those envios, so it can fall before fechaIni.
		String sql = "SELECT TT.* \n"
				+ "                                \n"
				+ "                FROM (SELECT \n"
				+ "                e.idExpedicion,\n"
				+ "                ifnull(cl.idAgenciaTransporteTracking, e.idAgenciaTransporte) as idAgenciaTransporte,\n"
				+ "                agt.nombre as nombreAgenciaTransporte,\n"
				+ "                sum(if(cl.idTipoContenedorLogistico=0,1,0)) as numeroTipo0,\n"
				+ "                sum(if(cl.idTipoContenedorLogistico=1,1,0)) as numeroTipo1,\n"
				+ "                sum(if(cl.idTipoContenedorLogistico=2,1,0)) as numeroTipo2,\n"
				+ "                min(EV.fechaSalida) as fechaEnvio \n"
				+ "                FROM (  SELECT distinct CLL.idExpedicion \n"
				+ "                 FROM Envio EV \n"
				+ "                \t   INNER JOIN ContenedorLogistico CL ON CL.idEnvio = EV.idEnvio \n"
				+ "                    INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico \n"
				+ "                    INNER JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
				+ "                 WHERE EV.fechaSalida between '"+Fecha.formateaFechaHoraEng(fechaIni)+"'\n"
				+ "                    and '"+Fecha.formateaFechaHoraEng(fechaFin)+"' \n"
				+ "                   ) TMP \n"
				+ "                 INNER JOIN Expedicion e ON e.idExpedicion = TMP.idExpedicion \n"
				+ "                left join ExpedicionContenedor ec on e.idExpedicion=ec.idExpedicion \n"
				+ "                left join ContenedorLogisticoLineas cll on cll.idExpedicion=ec.idExpedicion and ec.sscc=cll.sscc\n"
				+ "                left join ContenedorLogistico cl on cll.idContenedorLogistico=cl.idContenedorLogistico\n"
				+ "                left join AgenciaTransporte agt on agt.idAgenciaTransporte= ifnull(cl.idAgenciaTransporteTracking,e.idAgenciaTransporte)\n"
				+ "                left join Envio EV ON EV.idEnvio = cl.idEnvio \n"
				+ "                group by e.idExpedicion) AS TT";					
		// An SQL error is printed and the rows read so far are returned, so a failure cannot be
		// told apart from an empty or shorter result.
		try(Statement st = conf.getConexion().getConexion().createStatement();
			ResultSet rs = st.executeQuery(sql)){
			while (rs.next()){
				ExpedicionInformacion info = new ExpedicionInformacion();
				Expedicion expedicion = new Expedicion();
				expedicion.setIdExpedicion(rs.getInt("idExpedicion"));
				// The agency per expedicion is the container's tracking agency when one exists,
				// otherwise the expedicion's own agency. With several containers under GROUP BY,
				// the value comes from one row of the group.
				expedicion.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
				expedicion.getAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
				info.setExpedicion(expedicion);
				info.setNumeroContenedoresTipo0(rs.getInt("numeroTipo0"));
				info.setNumeroContenedoresTipo1(rs.getInt("numeroTipo1"));
				info.setNumeroContenedoresTipo2(rs.getInt("numeroTipo2"));
				info.setFechaEnvio(rs.getTimestamp("fechaEnvio"));
				
				ret.add(info);
			}
		} catch (SQLException e){
			System.err.println(e.getMessage());
			System.err.println(sql);
		}
		return ret;
	}
	
	/**
	 * Only expediciones with estado 1 closed between the start of fechaInicio's day and the end of
	 * fechaFin's day, going by the Fecha helpers used.
	 */
	public List<Expedicion> getExpedicionesCerradas(int idCentro, Date fechaInicio, Date fechaFin){
		List<Expedicion> expediciones = new ArrayList<>();
		try (Statement st = conf.getConexion().getConexion().createStatement()){
			String sql = "select e.*\n" +
						"from Expedicion e \n" +
						"where e.idCentro="+idCentro+" and e.estado=1 and e.fecha_cierre between'"+Fecha.formateaFechaHoraInicioEng(fechaInicio)+"' and '"+Fecha.formateaFechaHoraFinEng(fechaFin)+"'";
			try(ResultSet rs = st.executeQuery(sql)){
				while (rs.next()){
					Expedicion expedicion = rellenaExpedicion(rs,"");
					
					expediciones.add(expedicion);
				}
			}
		}
		catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return expediciones;
	}
	
	/**
	 * Returns one entry per SSCC in the expedicion. The logistic container is filled in only when
	 * a ContenedorLogisticoLineas row matches the SSCC; otherwise it stays unset and only the
	 * pallet's alternative label is loaded.
	 */
	public List<ContenedorExpedicion> getContenedoresExpedicion(long idExpedicion){
		List<ContenedorExpedicion> ret = new ArrayList<>();
		try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT \n" +
								"ec.sscc,H.etiquetaAlternativa,H2.etiquetaAlternativa as etiquetaAlternativaCL,cl.idContenedorLogistico,cl.altura,cl.ancho,cl.largo,cl.volumen,cl.pesoBruto,cl.tracking,ifnull(tcl.idTipoContenedorLogistico,-1) as tclidTipoContenedorLogistico,tcl.descripcion as tcldescripcion,"+AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE+
								"FROM ExpedicionContenedor ec \n" +
								"left join ContenedorLogisticoLineas cll on ec.sscc=cll.sscc\n" +
								"left join ContenedorLogistico cl on cll.idContenedorLogistico=cl.idContenedorLogistico\n" +
								"left join TipoContenedorLogistico tcl on cl.idTipoContenedorLogistico=tcl.idTipoContenedorLogistico\n" +
								"left join AgenciaTransporte at on cl.idAgenciaTransporteTracking=at.idAgenciaTransporte\n" +
								"LEFT JOIN Palet P ON P.sscc=ec.sscc\n" +
								"LEFT JOIN Hueco  H ON P.idCentro_alt  = H.idCentro and \n" +
								"P.idAlmacen_alt = H.idAlmacen and \n" +
								"P.idZona_alt = H.idZona and\n" +
								"P.idCalle_alt = H.idCalle and \n" +
								"P.idSeccion_alt = H.idSeccion and \n" +
								"P.idNivel_alt = H.idNivel and \n" +
								"P.idHueco_alt = H.idHueco and \n" +
								"P.idSubhueco_alt = H.idSubhueco\n" +
								"LEFT JOIN Hueco  H2 ON cl.idCentro_alt  = H2.idCentro and \n" +
								"cl.idAlmacen_alt = H2.idAlmacen and \n" +
								"cl.idZona_alt = H2.idZona and\n" +
								"cl.idCalle_alt = H2.idCalle and \n" +
								"cl.idSeccion_alt = H2.idSeccion and \n" +
								"cl.idNivel_alt = H2.idNivel and \n" +
								"cl.idHueco_alt = H2.idHueco and \n" +
								"cl.idSubhueco_alt = H2.idSubhueco\n" +
								"where ec.idExpedicion=?")){
				st.setLong(1, idExpedicion);
				try(ResultSet rs = st.executeQuery()){
					while (rs.next()){
						ContenedorExpedicion ce = new ContenedorExpedicion();
						ce.setSscc(rs.getString("sscc"));
						ce.setHueco(new Hueco());
						ce.getHueco().setEtiquetaAlternativa(rs.getString("etiquetaAlternativa"));
						// A null idContenedorLogistico means the left join matched no line for
						// this SSCC.
						if (rs.getString("idContenedorLogistico")!=null){
							ce.setContenedorLogistico(new ContenedorLogistico(rs.getString("idContenedorLogistico")));
							ce.getContenedorLogistico().setAltura(rs.getBigDecimal("altura"));
							ce.getContenedorLogistico().setAncho(rs.getBigDecimal("ancho"));
							ce.getContenedorLogistico().setLargo(rs.getBigDecimal("largo"));
							ce.getContenedorLogistico().setVolumen(rs.getBigDecimal("volumen"));
							ce.getContenedorLogistico().setPesoBruto(rs.getBigDecimal("pesoBruto"));
							ce.getContenedorLogistico().setTracking(rs.getString("tracking"));
							ce.getContenedorLogistico().setIdAgenciaTransporteTracking(AgenciaTransporteController.rellenaAgenciaTransporte(rs, "at"));
							ce.getContenedorLogistico().setHueco(new Hueco());
							ce.getContenedorLogistico().getHueco().setEtiquetaAlternativa(rs.getString("etiquetaAlternativaCL"));
							// The query maps a missing container type to -1, so a type is attached
							// only when the join found one; getInt would read a SQL null as 0.
							if (rs.getInt("tclidTipoContenedorLogistico")>=0){
								ce.getContenedorLogistico().setTipoContenedorLogistico(new TipoContenedorLogistico());
								ce.getContenedorLogistico().getTipoContenedorLogistico().setIdTipoContenedorLogistico(rs.getInt("tclidTipoContenedorLogistico"));
								ce.getContenedorLogistico().getTipoContenedorLogistico().setDescripcion(rs.getString("tcldescripcion"));
							}
						}
						ret.add(ce);
					}
				}
			}catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Returns true when the statement runs without error, even if no row has that id.
	 */
	public boolean archivaExpedicion(Expedicion expedicion){
		boolean ok = false;
		try (Statement st = conf.getConexion().getConexion().createStatement()) {
			st.executeUpdate("UPDATE Expedicion \n"+
							" SET archivado=1\n"+
							" WHERE idExpedicion="+expedicion.getIdExpedicion());
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return ok;
	}
	
	public boolean updateAutorizado(Expedicion expedicion,short autorizado){
		// intValue() truncates ids beyond the int range before they reach the long overload.
		return updateAutorizado(expedicion.getIdExpedicion().intValue(), autorizado);
	}
	
	public boolean updateAutorizado(long idExpedicion,short autorizado){
		boolean ok = false;
		try (Statement st = conf.getConexion().getConexion().createStatement()) {
			st.executeUpdate("UPDATE Expedicion \n"+
							" SET autorizado="+autorizado+
							" WHERE idExpedicion="+idExpedicion);
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return ok;
	}
	
	public boolean updateImporte(Expedicion expedicion, BigDecimal reembolso, BigDecimal importe){
		// Same int truncation as updateAutorizado before calling the long overload.
		return updateImporte(expedicion.getIdExpedicion().intValue(), reembolso, importe);
	}
	
	/**
	 * Upsert keyed on idExpedicion: the first call inserts, and later calls overwrite both
	 * amounts. Null amounts are bound as SQL NULL.
	 */
	public boolean updateImporte(long idExpedicion, BigDecimal reembolso, BigDecimal importe){
		boolean ok = false;
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ExpedicionDatosAdic(idExpedicion,reembolso,importeTotal) values(?,?,?) "
				+ "ON DUPLICATE KEY UPDATE reembolso=VALUES(reembolso),importeTotal=VALUES(importeTotal)")) {
			st.setLong(1,idExpedicion);
			st.setBigDecimal(2,reembolso);
			st.setBigDecimal(3,importe);
			st.execute();
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return ok;
	}	
	
	/**
	 * Returns closed expediciones (estado 1) with a live tracking number and no tracking-update
	 * date, limited to one centro, almacen and web shop. The PS.idTiendaWeb condition drops
	 * expediciones with no matching PedidoSalida despite the left join.
	 */
	public List<Expedicion> getExpedicionesActualizarMensajeria(int idCentro, int idAlmacen, int idTiendaWeb){		
		List<Expedicion> ret = new ArrayList<>();				
		// Expediciones cerradas con tracking y sin fecha de actualización de tracking
		String sql = "SELECT  e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP ,  \n" +  
				"       ifnull(IPC.remitente_cif, '') as remitente_cif, \n" + 
				"       ifnull(IPC.destinatario_suReferencia, PS.su_pedido) as destinatario_suReferencia, \n" + 
				"       if(PS.numero > 0, trim(concat(PS.serie, ' ', PS.numero)), '') as serie_numero, \n" + 
				"       ifnull(PS.su_pedido,'') as su_pedido,PS.serie as psserie, PS.numero as psnumero, \n" + 
				"       if(e.fecha_actualizacion_tracking is null, 1, 0) as NoTracking, \n" +
				"       A.mensajeria_servicio,A.url_seguimiento,"+
				"       PS.envio_codigo_postal,"+
				"       e.fecha_cierre  \n"+
				"FROM Expedicion e \n" +
				"    LEFT JOIN ImpPedidoCliente IPC  on IPC.idPedidoSalida = e.idPedidoSalida \n" + 
				"    LEFT JOIN PedidoSalida PS on e.idPedidoSalida = PS.idPedidoSalida \n" + 
				"    LEFT JOIN AgenciaTransporte A on A.idAgenciaTransporte = e.idAgenciaTransporte \n" + 
				"WHERE e.estado = 1 and \n" + 
				"      e.fecha_actualizacion_tracking is null and \n" + 
				"      e.idCentro = "+idCentro+" and \n" + 
				"      e.idAlmacen = "+idAlmacen+" and \n" + 
				"      e.tracking <> '' and e.trackingAnulado = 0 and \n" + 
				"      PS.idTiendaWeb ="+idTiendaWeb+" \n"+
				"GROUP BY 1 " ;
		
		// The reassignment of sql inside the loop means an error prints the last UPDATE rather
		// than the SELECT.
		try (Statement st = conf.getConexion().createStatement("getExpedicionesActualizarMensajeria")) {
			
			try(ResultSet rs = st.executeQuery(sql)){
				while (rs.next()){					
					// Primero se pone el estadoTracking a recogido.
					sql = " UPDATE Expedicion SET " + 
						  "   estadoTracking = if(estadoTracking in ('4','5','6','10'), estadoTracking, '3'),\n" +
						  "   textoEstadoTracking = if(estadoTracking in ('4','5','6','10'), textoEstadoTracking, 'Recogido Mensajeria'), \n" +
						  "   fechaEstadoTracking = if(estadoTracking in ('4','5','6','10'), fechaEstadoTracking, now()),\n" +
						  "   fechaActualizacionEstado = if(estadoTracking in ('4','5','6','10'), fechaActualizacionEstado, null) " +
						  " WHERE idExpedicion = " + rs.getInt("idExpedicion");
					// A new statement is created for every row and is not in the
					// try-with-resources, so it is not closed here. A null statement skips the
					// update without failing the row.
					Statement updateSt = conf.getConexion().createStatement("getExpedicionesActualizarMensajeria->update");
					if (updateSt != null){
						updateSt.executeUpdate(sql);
					}

					// Solo se devuelven las expediciones sin fecha de actualización de tracking
					if(rs.getInt("NoTracking")==1){					
						Expedicion expedicion = rellenaExpedicion(rs,"");
						String prefijoPS = "ps";
						// The PedidoSalida is rebuilt from the joined columns with the "ps"
						// prefix. suPedido takes the import reference first, falling back to the
						// order's own su_pedido.
						expedicion.setIdPedidoSalida(new PedidoSalida());
						expedicion.getIdPedidoSalida().setSerie(rs.getString(prefijoPS+"serie"));
						expedicion.getIdPedidoSalida().setNumero(rs.getLong(prefijoPS+"numero"));
						expedicion.getIdPedidoSalida().setSuPedido(rs.getString("destinatario_suReferencia"));
						expedicion.setAgenciaTransporte(new AgenciaTransporte());
						expedicion.getAgenciaTransporte().setMensajeriaServicio(rs.getString("mensajeria_servicio"));
						expedicion.getAgenciaTransporte().setUrlSeguimiento(rs.getString("url_seguimiento"));
						expedicion.getIdPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
						expedicion.setFechaCierre(rs.getTimestamp("fecha_cierre"));
						ret.add(expedicion);
					}
				}
			}
		}
		catch (SQLException e){
			System.out.println(sql);
			System.out.println(e.getMessage());
		}
		return ret;
	}	
	
	/**
	 * fechaInicio and fechaFin are used with their full time, unlike getExpedicionesCerradas. An
	 * expedicion with several containers or lines in range is returned once per joined row.
	 */
	public List<Expedicion> getExpedicionesEnviadas(int idCentro, int idAlmacen, Date fechaInicio, Date fechaFin){
		List<Expedicion> ret = new ArrayList<>();	
		
		String sql = "select  e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP  from Envio env \n" +
				"inner join ContenedorLogistico cl on env.idenvio=cl.idEnvio\n" +
				"inner join ContenedorLogisticoLineas cll on cl.idContenedorLogistico=cll.idContenedorLogistico\n" +
				"inner join Expedicion e on cll.idExpedicion=e.idExpedicion\n" +
				"where env.fechaSalida between ? and ?";
		// Placeholder positions depend on these filters. The almacen filter is added only when a
		// centro is given, so an idAlmacen above 0 is ignored when idCentro is 0 or less. The
		// binding below must follow the same branches.
		if (idCentro>0){
			sql += " and env.idCentro=? ";
			if (idAlmacen>0)
				sql += " and env.idAlmacen=? ";
		}
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
			st.setTimestamp(1, new Timestamp(fechaInicio.getTime()));
			st.setTimestamp(2, new Timestamp(fechaFin.getTime()));
			// Binds in the same order the SQL was built: 3 is the centro and 4 the almacen, set
			// only under the same conditions that appended them.
			if (idCentro > 0){
				st.setInt(3, idCentro);
				if (idAlmacen>0)
					st.setInt(4, idAlmacen);
			}
			try(ResultSet rs = st.executeQuery()){
				while (rs.next()){
					ret.add(rellenaExpedicion(rs,""));
				}
			}
		}
		catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Sets the date that excludes the expedicion from getExpedicionesActualizarMensajeria. Returns
	 * false if no statement could be created, and the statement is not closed here.
	 */
	public boolean setFechaActualizarTracking(long idExpedicion){
		boolean ret = false;
		
		try{
			Statement st = conf.getConexion().createStatement("setFechaActualizarTracking");
			if (st!=null){
				String sql = " UPDATE Expedicion SET" + 
							  " fecha_actualizacion_tracking = now() " +
							  " WHERE idExpedicion = " + idExpedicion;
				st.executeUpdate(sql);
				ret = true;
			}
			
		}catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return ret;
	}

    /**
     * Counts log lines per calendar day of their creation date for one centre, newest day first.
     * Days with no lines are absent rather than returned with zero. This method filters on the
     * log's own creation date, while the other queries here filter on the expedition's close date.
     */
    public List<Incidencia> getIncidenciasExpedicion( Date fechaInicio, Date fechaFin, Integer idCentro )
    {
        List<Incidencia> l = new ArrayList<>();
        // Every method here catches SQLException, prints only its message and returns whatever was
        // collected so far. An empty list can therefore mean either no data or a failed query.
        try ( Statement st = this.conf.getConexion().getConexion().createStatement() )
        {
            String sql = "select count(*) as incidencias, date(fechaCreacion) as fecha \n"
                + "from ExpedicionLineaLog \n"
                + "where idCentro=" + idCentro + " and date(fechaCreacion) between '" + Fecha.formateaFechaEng( fechaInicio ) + "' and '" + Fecha.formateaFechaEng( fechaFin ) + "' \n"
                + "group by date(fechaCreacion) \n"
                + "order by date(fechaCreacion) desc";
            try ( ResultSet rs = st.executeQuery( sql ) )
            {
                while ( rs.next() )
                {
                    Incidencia i = new Incidencia();
                    i.setNumIncidencias( rs.getInt( "incidencias" ) );
                    i.setFecha( rs.getDate( "fecha" ) );
                    i.setIdCentro( idCentro );
                    l.add( i );
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Returns one row per article for expeditions closed in the range. The inner query first
     * reduces the data to one row per expedition and article, and the outer query then folds those
     * rows per article.
     */
    public List<IncidenciaAgrupada> getIncidenciasExpedicionAgrupadas( Date fechaInicio, Date fechaFin, Integer idCentro, Integer idUsuario )
    {
        List<IncidenciaAgrupada> l = new ArrayList<>();
        try
        {
            String sqlUsuario = "";
            // A null idUsuario leaves the query unfiltered by user.
            if ( idUsuario != null )
            {
                sqlUsuario = " and ell.idUsuario=" + idUsuario;
            }
            try ( Statement st = this.conf.getConexion().getConexion().createStatement() )
            {
                // unidades_disponibles caps each expedition's unserved units at the stock
                // available for it before summing. For example, with 5 unserved and 3 available it
                // adds 3, and with 2 unserved and 3 available it adds 2.
                String sql = "select r.idArticulo,a.descripcion, a.referencia, a.codigo_barras,\n"
                    + "sum(r.unidad_no_servido) as unidades_no_servidas, \n"
                    + "sum(if(r.unidad_no_servido>r.stock_disponible,r.stock_disponible,r.unidad_no_servido))  as unidades_disponibles, \n"
                    + "min(r.stock_playa)+min(r.stock_suelo)+min(r.stock_almac_ne)  as unidades_no_disponibles_min, \n"
                    + "max(r.stock_playa)+max(r.stock_suelo)+max(r.stock_almac_ne)  as unidades_no_disponibles_max, \n"
                    + "min(r.stock_playa)  as unidades_playa, \n"
                    + "min(r.stock_suelo)  as unidades_suelo, \n"
                    + "min(r.stock_almac_ne)  as unidades_almac_ne, \n"
                    + "min(r.stock_reserva)  as unidades_reserva \n"
                    + "from \n"
                    + "(SELECT ell.idArticulo,(unidad_pedido-unidad_servido) as unidad_no_servido, sum(if(opcion_picking=1,stock_picking+stock_almac,stock_picking)) as stock_disponible, \n"
                    + "sum(stock_playa) as stock_playa, \n"
                    + "sum(stock_suelo) as stock_suelo, \n"
                    + "sum(stock_almac_ne) as stock_almac_ne, \n"
                    + "sum(stock_reserva) as stock_reserva \n"
                    + "FROM Expedicion e \n"
                    + "inner join ExpedicionLineaLog ell on e.idExpedicion=ell.idExpedicion \n"
                    + "where e.idCentro=" + idCentro + " and e.fecha_cierre between '"
                    + Fecha.formateaFechaEng( fechaInicio ) + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' \n"
                    + sqlUsuario + "\n"
                    + "group by ell.idExpedicion,ell.idArticulo) as r \n"
                    + "inner join Articulo a on r.idArticulo=a.idArticulo \n"
                    + "group by r.idArticulo \n"
                    + "order by r.idArticulo";
                try ( ResultSet rs = st.executeQuery( sql ) )
                {
                    while ( rs.next() )
                    {
                        IncidenciaAgrupada ia = new IncidenciaAgrupada();
                        // The article id is stored both inside the Articulo object and on the row
                        // itself, and the description is stored the same way.
                        ia.setArticulo( new Articulo( rs.getString( "idArticulo" ) ) );
                        ia.getArticulo().setDescripcion( rs.getString( "descripcion" ) );
                        ia.getArticulo().setReferencia( rs.getString( "referencia" ) );
                        ia.getArticulo().setCodigoBarras( rs.getString( "codigo_barras" ) );
                        ia.setIdArticulo( rs.getString( "idArticulo" ) );
                        ia.setDescripcion( rs.getString( "descripcion" ) );
                        // getFloat and getInt return 0 for SQL NULL, so a missing sum reads as
                        // zero units.
                        ia.setUnidadesNoServidas( rs.getFloat( "unidades_no_servidas" ) );
                        ia.setUnidadesDisponibles( rs.getFloat( "unidades_disponibles" ) );
                        ia.setUnidadesNoDisponiblesMin( rs.getFloat( "unidades_no_disponibles_min" ) );
                        ia.setUnidadesNoDisponiblesMax( rs.getFloat( "unidades_no_disponibles_max" ) );

                        ia.setUnidadesPlaya( rs.getFloat( "unidades_playa" ) );
                        ia.setUnidadesSuelo( rs.getFloat( "unidades_suelo" ) );
                        ia.setUnidadesAlmacNe( rs.getFloat( "unidades_almac_ne" ) );
                        ia.setUnidadesReserva( rs.getFloat( "unidades_reserva" ) );

                        l.add( ia );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Returns one row per expedition for a single article, using the same per-expedition figures
     * that the grouped query aggregates. The article id goes in as a bind parameter, while the
     * centre and dates are inlined.
     */
    public List<IncidenciaAgrupadaDetalle> getIncidenciasExpedicionDetalleAgrupadas( Date fechaInicio, Date fechaFin, Integer idCentro, String idArticulo )
    {
        List<IncidenciaAgrupadaDetalle> l = new ArrayList<>();
        try
        {
            String sql = "SELECT e.fecha_cierre,e.idExpedicion,ps.serie,ps.numero,(unidad_pedido-unidad_servido) as unidad_no_servido, sum(if(opcion_picking=1,stock_picking+stock_almac,stock_picking)) as stock_disponible, \n"
                + "sum(stock_playa) as stock_playa, \n"
                + "sum(stock_suelo) as stock_suelo, \n"
                + "sum(stock_almac_ne) as stock_almac_ne, \n"
                + "sum(stock_reserva) as stock_reserva \n"
                + "FROM Expedicion e \n"
                + "inner join ExpedicionLineaLog ell on e.idExpedicion=ell.idExpedicion \n"
                + "left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida \n"
                + "where e.idCentro=" + idCentro + " and e.fecha_cierre between '" + Fecha.formateaFechaEng( fechaInicio )
                + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' "
                + "and ell.idArticulo=?\n"
                + "group by e.idExpedicion";
            try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement( sql ) )
            {
                // The article id is bound as parameter 1, which is the only ? in the query.
                st.setString( 1, idArticulo );
                try ( ResultSet rs = st.executeQuery() )
                {
                    while ( rs.next() )
                    {
                        IncidenciaAgrupadaDetalle iad = new IncidenciaAgrupadaDetalle();

                        iad.setFechaCierre( rs.getTimestamp( "fecha_cierre" ) );
                        iad.setIdExpedicion( rs.getInt( "idExpedicion" ) );
                        iad.setSerie( rs.getString( "serie" ) );
                        iad.setNumero( rs.getInt( "numero" ) );
                        iad.setUnidadNoServido( rs.getFloat( "unidad_no_servido" ) );
                        iad.setStockDisponible( rs.getFloat( "stock_disponible" ) );
                        iad.setStockPlaya( rs.getFloat( "stock_playa" ) );
                        iad.setStockSuelo( rs.getFloat( "stock_suelo" ) );
                        iad.setStockAlmacenNe( rs.getFloat( "stock_almac_ne" ) );
                        iad.setStockReserva( rs.getFloat( "stock_reserva" ) );

                        l.add( iad );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Unlike the per-expedition query, this one has no GROUP BY. It yields one row per log line of
     * the given expedition and article, each carrying its warehouse id.
     */
    public List<IncidenciaDetalleExpedicion> getIncidenciasDetalleAgrupadasByExpedicion( Date fechaInicio, Date fechaFin, Integer idCentro, String idArticulo, Integer idExpedicion )
    {
        List<IncidenciaDetalleExpedicion> l = new ArrayList<>();
        try
        {
            String sql = "SELECT e.idAlmacen,(unidad_pedido-unidad_servido) as unidad_no_servido, if(opcion_picking=1,stock_picking+stock_almac,stock_picking) as stock_disponible, \n"
                + "stock_playa, \n"
                + "stock_suelo, \n"
                + "stock_almac_ne, \n"
                + "stock_reserva \n"
                + "FROM Expedicion e \n"
                + "inner join ExpedicionLineaLog ell on e.idExpedicion=ell.idExpedicion \n"
                + "where e.idCentro=" + idCentro + " and e.fecha_cierre between '" + Fecha.formateaFechaEng( fechaInicio )
                + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' "
                + "and ell.idArticulo=?"
                + " and e.idExpedicion=" + idExpedicion;
            try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement( sql ) )
            {
                st.setString( 1, idArticulo );
                try ( ResultSet rs = st.executeQuery() )
                {
                    while ( rs.next() )
                    {
                        IncidenciaDetalleExpedicion ide = new IncidenciaDetalleExpedicion();

                        ide.setIdAlmacen( rs.getInt( "idAlmacen" ) );
                        ide.setUnidadesNoServido( rs.getFloat( "unidad_no_servido" ) );
                        ide.setStockDisponible( rs.getFloat( "stock_disponible" ) );
                        ide.setStockPlaya( rs.getFloat( "stock_playa" ) );
                        ide.setStockSuelo( rs.getFloat( "stock_suelo" ) );
                        ide.setStockAlmacNe( rs.getFloat( "stock_almac_ne" ) );
                        ide.setStockReserva( rs.getFloat( "stock_reserva" ) );

                        l.add( ide );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Groups by user the incidences of expeditions closed in the range. The centre is filtered on
     * the log line, not on the expedition.
     */
    public List<IncidenciaAgrupadaUsuario> getIncidenciasExpedicionAgrupadasUsuario( Date fechaInicio, Date fechaFin, Integer idCentro )
    {

        List<IncidenciaAgrupadaUsuario> l = new ArrayList<>();
        try
        {
            try ( Statement st = this.conf.getConexion().getConexion().createStatement() )
            {
                // Counting distinct expedition and article pairs makes repeated log lines for the
                // same article in one expedition count once per user. The inner join on Usuario
                // drops lines whose user does not exist.
                String sql = "select count(distinct ell.idExpedicion,ell.idArticulo) as incidencias, ell.idUsuario, u.username, pe.nombre, pe.apellidos \n"
                    + "from ExpedicionLineaLog ell \n"
                    + "inner join Expedicion e on ell.idExpedicion=e.idExpedicion \n"
                    + "inner join Usuario u on u.idUsuario=ell.idUsuario \n"
                    + "left join Persona pe on pe.idPersona=u.idPersona \n"
                    + "where ell.idCentro=" + idCentro + " and e.fecha_cierre between '" + Fecha.formateaFechaEng( fechaInicio )
                    + " 00:00:00' and '" + Fecha.formateaFechaEng( fechaFin ) + " 23:59:59' \n"
                    + "group by ell.idUsuario";
                try ( ResultSet rs = st.executeQuery( sql ) )
                {
                    while ( rs.next() )
                    {
                        IncidenciaAgrupadaUsuario iau = new IncidenciaAgrupadaUsuario();
                        iau.setIncidencias( rs.getInt( "incidencias" ) );
                        iau.setIdUsuario( rs.getInt( "idUsuario" ) );
                        iau.setNombre( rs.getString( "nombre" ) );
                        iau.setApellidos( rs.getString( "apellidos" ) );
                        iau.setUsername( rs.getString( "username" ) );
                        l.add( iau );
                    }
                }
            }
        } catch ( SQLException e )
        {
            System.out.println( e.getMessage() );
        }
        return l;
    }

    /**
     * Obtiene el detalle de las incidencias de la fecha y el centro indicados.
     *
     * @param fecha
     * @param idCentro
     * @return lista de incidencias
     */
    public List<IncidenciaDetalle> getIncidenciasDetalle(Date fecha, int idCentro) {
        // On a SQLException the error is only printed, so callers get the rows read so far, or an
        // empty list, and cannot tell a failure from a day with no incidents.
        List<IncidenciaDetalle> l = new ArrayList();
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                // Left joins keep every ExpedicionLineaLog row even when its article, user, centre
                // or third party is missing; the mapped fields for those tables then come back as
                // SQL nulls. The table aliases a, f, m, u, p, ce, ca, gu and ter must match the
                // aliases used inside the appended SQL_FAMILIA, SQL_MARCA and SQL_USUARIO
                // fragments.
                String sql="select ex.fechaCreacion as fecha, ex.idExpedicion as idExpedicion, ex.stock_almac as stockAlmacen, ex.stock_picking as stockPicking, ex.stock_total as stockTotal, ex.unidad_pedido as unidadPedido,ex.unidad_servido as unidadServido,\n"
                        + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ,\n"
                        + FamiliaController.SQL_FAMILIA + ",\n" + MarcaController.SQL_MARCA + ",\n"
                        + TerceroController.SQL
                        + ",\n" + UsuarioController.SQL_USUARIO + " \n"
                        + "from ExpedicionLineaLog ex \n"
                        + "left join Articulo a on a.idArticulo=ex.idArticulo \n"
                        + "left join Familia f on f.idFamilia=a.idFamilia \n"
                        + "left join Marca m on m.idMarca=a.idMarca \n"
                        
                        + "left join Usuario u on u.idUsuario=ex.idUsuario \n"
                        + "left join Persona p on p.idPersona=u.idPersona \n"
                        
                        +"left join Centro ce on ce.idCentro = u.idCentro \n"
                        +"LEFT JOIN CentroAlmacen ca on ca.idCentro = u.idCentro and ca.idAlmacen = u.idAlmacen \n"
                        +"LEFT JOIN GrupoUsuario gu ON gu.idGrupoUsuario = u.idGrupoUsuario \n"
                        +"LEFT JOIN Tercero ter on u.idTercero=ter.idTercero \n"
                    
                        + "where date(ex.fechaCreacion)='"+Fecha.formateaFechaEng(fecha)+"' and ex.idCentro = "+idCentro;
                // A plain Statement is used because the date and centre are concatenated into the
                // SQL text instead of bound as parameters.
                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {
                        IncidenciaDetalle incidenciaDetalle=new IncidenciaDetalle();
                        incidenciaDetalle.setFecha(rs.getTimestamp("fecha"));
                        incidenciaDetalle.setIdExpedicion(rs.getInt("idExpedicion"));
                        incidenciaDetalle.setStockAlmacen(rs.getFloat("stockAlmacen"));
                        incidenciaDetalle.setStockPicking(rs.getFloat("stockPicking"));
                        incidenciaDetalle.setStockTotal(rs.getFloat("stockTotal"));
                        incidenciaDetalle.setUnidadPedido(rs.getFloat("unidadPedido"));
                        incidenciaDetalle.setUnidadServido(rs.getFloat("unidadServido"));
                        // The literal select list defines no caidCentro or caidAlmacen alias, so
                        // these two lookups rely on the appended fragments supplying those
                        // columns. If they are missing, getInt throws and the whole list stops at
                        // this row.
                        incidenciaDetalle.setIdCentro(rs.getInt("caidCentro"));
                        incidenciaDetalle.setIdAlmacen(rs.getInt("caidAlmacen"));
                        
                        // The prefix "a" must match the "a" alias prefix given to every article
                        // column in the select list above.
                        incidenciaDetalle.setIdArticulo(ArticuloController.rellenaArticulo(rs, "a"));
                        // The empty prefix means the user columns are read under the names the
                        // SQL_USUARIO fragment gives them, with no extra prefix.
                        incidenciaDetalle.setIdUsuario(UsuarioController.rellenaUsuario(rs, ""));
                        
                        l.add(incidenciaDetalle);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Counts closed expeditions (estado = 1) per centre and warehouse whose closing date falls
     * between the two dates. BETWEEN includes both ends.
     */
    public List<CentroAlmacenExpediciones> getExpedicionesCerradas(Date fechaInicio, Date fechaFin) {
        List<CentroAlmacenExpediciones> l = new ArrayList();
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                // Inner joins drop expeditions whose centre/warehouse pair has no CentroAlmacen
                // row or whose centre has no Centro row, so those expeditions are missing from the
                // counts.
                String sql = "select count(*) as numeroExpediciones,ex.idCentro,ex.idAlmacen,ca.nombre as nombreAlmacen,c.nombre as nombreCentro\n"
                        + "from Expedicion ex \n"
                        + "inner join CentroAlmacen ca on ex.idCentro=ca.idCentro and ex.idAlmacen=ca.idAlmacen\n"
                        + "inner join Centro c on ca.idCentro=c.idCentro\n"
                        + "where ex.estado=1 and ex.fecha_cierre between'" + Fecha.formateaFechaHoraInicioEng(fechaInicio) + "' and '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "'\n"
                        + "group by ex.idCentro,ex.idAlmacen";
                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {
                        CentroAlmacenExpediciones centroAlmacenExpediciones = new CentroAlmacenExpediciones();
                        // CentroAlmacen and Centro are rebuilt for every row from the same
                        // idCentro column, so the nested centre always agrees with the pair's
                        // centre.
                        centroAlmacenExpediciones.setCentroAlmacen(new CentroAlmacen(rs.getInt("idCentro"), rs.getInt("idAlmacen")));
                        centroAlmacenExpediciones.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        centroAlmacenExpediciones.getCentroAlmacen().setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                        centroAlmacenExpediciones.setNumeroExpediciones(rs.getInt("numeroExpediciones"));
                        l.add(centroAlmacenExpediciones);
                    }
                }
            }
        } catch (SQLException e) {
            // As above, a failure is only printed and any rows already added are returned.
            System.out.println(e.getMessage());
        }
        return l;
    }
    /**
     * Shorthand that returns the expedition headers without loading their lines.
     */
    public List<Expedicion> getExpedicionesByPedidoSalida(Integer idPedidoSalida) {
        return getExpedicionesByPedidoSalida(idPedidoSalida, false);
    }
    /**
     * Returns every expedition of the outbound order. With detalleLineas set, each expedition also
     * gets its lines.
     */
    public List<Expedicion> getExpedicionesByPedidoSalida(Integer idPedidoSalida, boolean detalleLineas) {
        List<Expedicion> l = new ArrayList();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT e.* \n"
                    + "FROM Expedicion e \n"
                    + "where e.idPedidoSalida=?")) {
                // setInt unboxes idPedidoSalida, so a null id throws NullPointerException here.
                // That is not a SQLException, so the catch below does not handle it.
                st.setInt(1, idPedidoSalida);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // The empty prefix matches the unaliased e.* columns.
                        Expedicion exp = rellenaExpedicion(rs, "");

                        if (detalleLineas) {
                            // This runs one extra query per expedition, each on its own prepared
                            // statement, while the outer result set is still open on the same
                            // connection.
                            exp.setExpedicionLineaList(getLineasExpedicion(exp.getIdExpedicion()));
                        }
                        l.add(exp);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns the lines of one expedition, each joined with its expedition header, article, family
     * and brand.
     */
    public List<ExpedicionLinea> getLineasExpedicion(Integer idExpedicion) {
        List<ExpedicionLinea> l = new ArrayList();
        try {
            // el.* and the listed e columns both include idExpedicion, so that name appears twice
            // in the result set.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select el.*, \n"
                    + " e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP ,\n"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ,\n"
                    + FamiliaController.SQL_FAMILIA + ",\n"
                    + MarcaController.SQL_MARCA + " \n"
                    + "from ExpedicionLinea el\n"
                    + "left join Expedicion e on e.idExpedicion=el.idExpedicion \n"
                    + "left join Articulo a on a.idArticulo=el.idArticulo \n"
                    + "left join Familia f on f.idFamilia=a.idFamilia \n"
                    + "left join Marca m on m.idMarca=a.idMarca \n"
                    + "where el.idExpedicion=?")) {
                // A null idExpedicion throws NullPointerException when unboxed, and the catch
                // below does not handle it.
                st.setInt(1, idExpedicion);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // The empty prefix means the line's own columns are read under their
                        // unaliased names, while article columns carry the "a" prefix set in the
                        // select list.
                        l.add(rellenaExpedicionLinea(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            // A failure is only printed, so an error and an expedition without lines both give
            // back an empty list.
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns, per article of the expedition, the units still open for return: shipped unidad1
     * minus the sum already received on entry orders linked to this expedition. Example: 10
     * shipped, 3 and 2 received gives 5. Rows reaching 0 are dropped; null is kept.
     */
    public List<ExpedicionLinea> getLineasExpedicionDevolucion(Integer idExpedicion) {
        List<ExpedicionLinea> l = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                    "select el.*, \n"
                    + " pe.idPedidoEntrada, a.descripcion, a.referencia, a.codigo_barras, \n"
                    + " (select sum(el2.unidad1) from ExpedicionLinea el2 where el2.idExpedicion=el.idExpedicion and el2.idArticulo=el.idArticulo) \n"
                    + " -ifnull((select sum(pel.unidad1) from PedidoEntrada pe2 join PedidoEntradaLinea pel on pel.idPedidoEntrada=pe2.idPedidoEntrada \n"
                    + "   where pe2.idExpedicionRel=el.idExpedicion and pel.idArticulo=el.idArticulo),0) as unidad1Devolucion \n"
                    + "from ExpedicionLinea el \n"
                    + "left join Expedicion e on e.idExpedicion=el.idExpedicion \n"
                    + "left join Articulo a on a.idArticulo=el.idArticulo \n"
                    + "left join PedidoEntrada pe on pe.idExpedicionRel=el.idExpedicion \n"
                    + "where el.idExpedicion=? \n"
                    + "GROUP BY el.idArticulo \n"
                    + "HAVING unidad1Devolucion > 0 or unidad1Devolucion is null"
            )) {
            st.setInt(1, idExpedicion);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ExpedicionLinea el = new ExpedicionLinea();
                    el.setArticulo(new Articulo(rs.getString("idArticulo")));
                    el.getArticulo().setDescripcion(rs.getString("descripcion"));
                    el.getArticulo().setReferencia(rs.getString("referencia"));
                    el.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    el.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    el.setExpedicionLineaPK(new ExpedicionLineaPK(rs.getInt("idExpedicion"), rs.getString("idArticulo"), rs.getString("lote"), rs.getString("sscc"), rs.getString("identificacion")));
                    el.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                    // The derived remaining quantity replaces the shipped one, so callers see only
                    // what can still be returned; it may be null when the HAVING clause let a null
                    // row through.
                    el.setUnidad1(rs.getBigDecimal("unidad1Devolucion"));
                    el.setUnidad2(BigDecimal.ZERO);
                    el.setUnidad3(BigDecimal.ZERO);
                    el.setTara1(rs.getBigDecimal("tara1"));
                    el.setTara2(rs.getBigDecimal("tara2"));
                    el.setTara1Unid(rs.getBigDecimal("tara1_unid"));
                    el.setTara2Unid(rs.getBigDecimal("tara2_unid"));
                    // getInt yields 0 when no entry order is linked, so 0 here means no related
                    // entry order.
                    el.setIdPedidoEntradaExpedicionRel(rs.getInt("idPedidoEntrada"));
                    l.add(el);
                }
            }
        } catch (SQLException e) {
            // SQL errors are printed and swallowed; the caller gets the rows read so far, possibly
            // an empty list, and cannot tell failure from no data.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Builds one summary line per article of the expedition, with served units summed over all its
     * lines, plus the identifications and serial numbers of that article.
     */
    public List<LineaExpedicion> getLineasExpedicionCustom(int idExpedicion) {
        List<LineaExpedicion> l = new ArrayList<>();
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
                    "SELECT EL.idArticulo, EL.identificacion, PSL.unidad1, PSL.serv_unidad1, A.referencia, A.descripcion, A.codigo_barras, sum(EL.unidad1) as servido, \n"
                    + "A.mercanciaPeligrosa, EL.lote, EL.fechaCaducidad \n"
                    + " FROM ExpedicionLinea EL \n"
                    + " \tLEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
                    + " \tLEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = E.idPedidoSalida and PSL.idArticulo = EL.idArticulo \n"
                    + "     LEFT JOIN Articulo A on A.idArticulo = EL.idArticulo \n"
                    + " WHERE EL.idExpedicion = " + idExpedicion + "\n"
                    + " GROUP BY 1")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    LineaExpedicion le = rellenaLineaExpedicion(rs, "");
                    // Detail lookups run only for lines with a non-empty article id, since both
                    // queries filter by it; each costs one extra query per article.
                    if (le.getArticulo() != null && le.getArticulo().getIdArticulo() != null && !le.getArticulo().getIdArticulo().isEmpty()) {
                        le.setIdentificaciones(this.getIdentificacionesExpedicion(idExpedicion, le.getArticulo().getIdArticulo()));
                        le.getArticulo().setSeriadosCollection(this.getSeriadosArticuloExpedicion(idExpedicion, le.getArticulo().getIdArticulo()));
                    }
                    l.add(le);
                }
            }
        } catch (SQLException e) {
            System.out.println("getLineasExpedicionCustom -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Lists the identificacion of every expedition line of the article, one entry per line,
     * duplicates and nulls included.
     */
    private List<String> getIdentificacionesExpedicion(int idExpedicion, String idArticulo) {
        List<String> l = new ArrayList<>();
        String sql = "SELECT identificacion FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion + " AND idArticulo = ?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rs.getString("identificacion"));
                }
            }
        } catch (SQLException e) {
            System.out.println("getIdentificacionesExpedicion -> " + e.getMessage());
        }
        return l;
    }

    /*
     * For each row adds three flags (1/0): notify both, notify the third party, notify the recipient.
     */
    public List<Integer> getOpcionesCorreo(int idExpedicion) {
        List<Integer> l = new ArrayList<>();
        String sql = " SELECT if( (ifnull(T.notificarTercero,0) in(1,3)) and (trim(ifnull(T.emailNotificar, '')) <> ''), 1, 0) as mandarEmailTercero, \n"
                + "               if( (ifnull(TC.notificarTercero,0) in(2,3)) and (trim(ifnull(TC.emailNotificar, '')) <> ''), 1, 0) as mandarEmailDestinatario \n"
                + "               FROM Expedicion E \n"
                + "               LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                + "               LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                + "               LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                + "               WHERE E.idExpedicion =" + idExpedicion;
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // The first flag is the AND of the two others, so it is 1 only when both
                    // recipients qualify.
                    if (rs.getInt("mandarEmailTercero") == 1 && rs.getInt("mandarEmailDestinatario") == 1) {
                        l.add(1);
                    } else {
                        l.add(0);
                    }
                    if (rs.getInt("mandarEmailTercero") == 1) {
                        l.add(1);
                    } else {
                        l.add(0);
                    }
                    if (rs.getInt("mandarEmailDestinatario") == 1) {
                        l.add(1);
                    } else {
                        l.add(0);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getOpcionesCorreo -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Only idExpedicion, the article and the serial number are filled; other Seriados columns are
     * read but left unset.
     */
    public List<Seriados> getSeriadosArticuloExpedicion(int idExpedicion, String idArticulo) {
        List<Seriados> l = new ArrayList<>();
        String sql = "SELECT * FROM Seriados WHERE idExpedicion = " + idExpedicion + " AND idArticulo = ?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Seriados s = new Seriados();
                    s.setIdExpedicion(rs.getInt("idExpedicion"));
                    s.setArticulo(new Articulo(rs.getString("idArticulo")));
                    s.setSeriadosPK(new SeriadosPK(rs.getString("idArticulo"), rs.getString("seriado")));
                    l.add(s);
                }
            }
        } catch (SQLException e) {
            System.out.println("getSeriadosArticuloExpedicion -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Passing 0 as the expedition id selects every expedition of the order.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionPedidoSalida(int idPedidoSalida) {
        return this.getExpedicionPedidoSalida(idPedidoSalida, 0);
    }

    /*
     * With idExpedicion 0 returns every expedition of the order; otherwise only that expedition.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionPedidoSalida(int idPedidoSalida, int idExpedicion) {
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        String sql = "Select  E.idPedidoSalida,E.idExpedicion,E.estado, E.fecha_creacion as fecha_expedicion,\n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,  \n"
                + "if(PE.numero <> 0, concat_ws(' ', PE.serie, PE.numero), '') as serie_numero, \n"
                + "(case ifnull(E.estado,-1) WHEN 1 THEN 'Cerrado '\n"
                + "WHEN 1 THEN 'Cerrado '\n"
                + "WHEN 0 THEN 'En proceso'\n"
                + "WHEN 2 THEN 'Anulado'\n"
                + "WHEN 4 THEN 'Pdte. Verificacin'\n"
                + "WHEN -1 THEN '                  '\n"
                + "ELSE        'En proceso'\n"
                + "end) as nombre_estado, \n"
                + "if(E.numero_documento <> 0, 1, 0)  as facturado, \n"
                + "if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario,\n"
                + "E.fechaFacturacion,E.idUsuarioFacturacion, \n"
                + "concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
                + "E.fechaAnulacion,E.idUsuarioAnulacion, \n"
                + "concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion,E.tracking, \n"
                + "AT1.nombre as AgenciaTransporteExpedicion,E.idCentro,E.idAlmacen \n"
                + "FROM Expedicion E \n"
                + "LEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n"
                + "LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
                + "LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
                + "LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
                + "LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
                + "LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "WHERE 1=1 AND \n";

        // A non-zero expedition id takes precedence and idPedidoSalida is then ignored; the WHERE
        // 1=1 prefix lets exactly one condition be appended.
        if (idExpedicion != 0) {
            sql += "E.idExpedicion = " + idExpedicion + " \n";
        } else {
            sql += "E.idPedidoSalida = " + idPedidoSalida + " \n";
        }

        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.Expedicion e = new es.landezo.ittws.controllers.entities.custom.Expedicion();
                    e.setIdExpedicion(rs.getInt("idExpedicion"));
                    // The load keeps only its id plus centre and warehouse; getInt gives 0 when
                    // idCarga is null.
                    e.setIdCarga(new CargaCustom(rs.getInt("idCarga")));
                    e.getIdCarga().setIdCentro(rs.getInt("idCentro"));
                    e.getIdCarga().setIdAlmacen(rs.getInt("idAlmacen"));
                    e.setFacturado(rs.getBoolean("facturado"));
                    e.setFechaCreacion(rs.getTimestamp("fecha_expedicion"));
                    e.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    e.setNumDocumento(rs.getString("num_documento"));
                    e.setNombreEstado(rs.getString("nombre_estado"));
                    e.setTracking(rs.getString("tracking"));
                    e.setNombreAgenciaTransporte(rs.getString("AgenciaTransporteExpedicion"));
                    e.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                    e.setNombreUsuarioAnulacion(rs.getString("usuario_anulacion"));
                    e.setFechaAnulacion(rs.getTimestamp("fechaAnulacion"));
                    e.setIdCentro(rs.getInt("idCentro"));
                    e.setIdAlmacen(rs.getInt("idAlmacen"));
                    // One extra query per expedition; pedidosGenerados is left untouched when none
                    // are found.
                    List<PedidoEntradaSalida> pes = this.getPedidosEntradaSalida(rs.getInt("idExpedicion"));
                    if (pes != null && !pes.isEmpty()) {
                        e.setPedidosGenerados(pes);
                    }
                    l.add(e);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Overload that fills the extra argument with -1 before estado; parameters keep the same order
     * otherwise.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpediciones(int idCentro, int idAlmacen,
            int idExpedion, String idArticulo, Date fechaIni, Date fechaFin,
            int idAgenciaTransporte, String serie, int numero,
            String serieDocumento, int numeroDocumento, String suPedido, long idTercero,
            int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int estado) {
        return getExpediciones(idCentro, idAlmacen, idExpedion, idArticulo, fechaIni, fechaFin,
                idAgenciaTransporte, serie, numero, serieDocumento, numeroDocumento, suPedido,
                idTercero, idTerceroCentro, tipoPedido, agrupacion, facturado, -1, estado);
    }

    /**
     * Builds and runs one SQL listing of expeditions for a centre. Zero or -1 in a numeric filter,
     * and null or empty in a text filter, leave that filter out. On SQLException the message is
     * printed and the list built so far is returned, so an empty list can also mean a failed
     * query.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpediciones(int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int idExpedicionEstadoTracking, int estado) {
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        // Text values bound to the '?' placeholders, in the order they appear in the query
        List<String> parametros = new ArrayList<>();
        String sql = "";
        String col_tercero_nombre = "razon_social";


        // A setting of 0 switches the third-party name column to nombre_comercial; any other value
        // keeps razon_social. The column name is joined straight into the SQL, so it must stay one
        // of these two fixed names.
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }

        sql = "SELECT  E.idPedidoSalida,E.idExpedicion,ifnull(PE.fechaServicio, PE.fecha) as fechaServicio,E.estado, E.fecha_creacion as fecha_expedicion, \n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario, ifnull(EDA.devolucion,0) as devolucion, PEE.idExpedicionRel as idExpedicionRel, \n"
                + " PE.numero <> 0, concat_ws('/', PE.serie, PE.numero) as serie_numero, PE.su_pedido, if(E.numero_documento <> 0, 1, 0)  as facturado, \n"
                + "(case ifnull(E.estado,-1) \n"
                + "WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 0 THEN 'En proceso' \n"
                + "WHEN 2 THEN 'Anulado' \n"
                + "WHEN 4 THEN 'Pdte. Verificación' \n"
                + "WHEN 5 THEN 'Picking Inv. Dar Salida' \n"
                + "WHEN 6 THEN 'Picking Inv. Dar Baja' \n"
                + "WHEN -1 THEN ' '\n"
                + "ELSE 'En proceso' end) as nombre_estado, \n"
                + "0 as seleccionar,PE.estado, \n"
                + "if( (E.estado = 1) and (E.numero_documento = 0), 1, 0 ) as no_facturado, \n"
                + "E.serie_documento, E.numero_documento, E.idCentro,E.idAlmacen, concat_ws('-', E.idCentro, C.nombre) as nombreCentro, concat_ws('-', E.idAlmacen, CA.nombre) as nombreAlmacen, \n"
                + "if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + "E.tracking, AT1.idAgenciaTransporte as idAgenciaTransporte, AT1.nombre as AgenciaTransporteExpedicion, \n"
                + "T." + col_tercero_nombre + " as nombreTercero, \n"
                + "TC.nombre as nombre_cliente_centro, \n"
                + "ifnull(SPS.descripcion, 'Por Defecto') as texto_agrupacion, \n"
                + "if(not E.estado in (1,2,4), 1, 0) as Proceso, \n"
                + "if(E.estado = 1, 1, 0) as Cerrada, \n"
                + "if(E.estado = 2, 1, 0) as Anulada, \n"
                + "if(E.estado = 4 or E.estado = 5 or E.estado = 6, 1, 0) as Pendiente, \n"
                + "PE.idTipoPedido,TP.descripcion as tipo_pedido,PE.estado as estado_pedido, \n"
                + "E.fechaFacturacion,E.idUsuarioFacturacion, \n"
                + "concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
                + "E.fechaAnulacion,E.idUsuarioAnulacion, \n"
                + "concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion,PE.serie,PE.numero, \n"
                + "concat_ws(' ', PV.nombre, PV.apellidos) as usuario_verificacion, \n"
                + "E.textoErrorIntegracion, E.integracionError, PE.prioridad, T.cod_cliente, \n"
                + "ifnull(EDA.video, 0) as video, AT1.generaExcel, (CASE WHEN E.integracionError >= 1 THEN 1 ELSE 0 END) AS integracionErrorCheck, E.textoEstadoTracking, \n"
                + "ifnull(count(distinct PSL.idArticulo), 0) as lineas_pedido, \n"
                + "sum( ifnull( if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0), 0) ) as lineas_servidas, \n"
                + "ifnull( PCLA.descripcion, '') as clasificacion_pedido, \n"
                + "PE.envio_dni, PE.envio_email, PE.envio_idpais, PA.nombre as nombrePais,PE.envio_observaciones, PE.envio_telefono, PE.envio_codigo_postal, \n"
                + "PE.envio_provincia, PE.envio_poblacion, PE.envio_direccion, PE.envio_personaContacto, PE.envio_destinatario, count(S.seriado) as totalSeriados,PE.envio_reembolso, PE.envio_zonareparto, PE.envio_puntoRecogida, PE.envio_retorno, \n"
                + "PE.noAutorizarEnvio, PE.envio_destinatario, PE.envio_direccion, PE.envio_poblacion, PE.envio_provincia, PE.envio_codigo_postal, PE.envio_telefono, PE.envio_personaContacto \n"
                + "FROM Expedicion E \n"
                + "LEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n"
                + "LEFT JOIN PedidoEntrada PEE on PEE.idExpedicionRel = E.idExpedicion \n"
                + "LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PE.idPedidoSalida \n"
                + "LEFT JOIN PedidoSalidaClasificacion PCLA on PCLA.idPedidoSalidaClasificacion = PE.idPedidoSalidaClasificacion \n";

        // The ExpedicionLinea join is added whenever an article is given. Its '?' comes before any
        // in the WHERE clause, so its value must be the first one added to parametros.
        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += "LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion and \n"
                    + " EL.idArticulo = ? \n";
            parametros.add(idArticulo);
        }

        sql += " LEFT JOIN TipoPedido TP on TP.idTipoPedido = PE.idTipoPedido \n"
                + "LEFT JOIN ExpedicionDatosAdic EDA on EDA.idExpedicion = E.idExpedicion \n"
                + "LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
                + "LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
                + "LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
                + "LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
                + "LEFT JOIN Usuario UV on UV.idUsuario = E.idUsuarioVerificacion \n"
                + "LEFT JOIN Persona PV on PV.idPersona = UV.idPersona \n"
                + "LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "LEFT JOIN Tercero T on T.idTercero = PE.idTercero \n"
                + "LEFT JOIN TerceroCentro TC on TC.idTercero = PE.idTercero and TC.idTerceroCentro = PE.idTerceroCentro \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PE.idCentro and SPS.idSepararPedidoSalida = PE.idSeparacion \n"
                + "LEFT JOIN Centro C on C.idCentro = E.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen \n"
                + "LEFT JOIN Seriados S on S.idExpedicion = E.idExpedicion \n"
                + "LEFT JOIN Pais PA on PA.idPais = PE.envio_idpais \n"
                + "WHERE E.idCentro = " + idCentro + "\n";

        // -1 means every warehouse of the centre.
        if (idAlmacen != -1) {
            sql += " and E.idAlmacen = " + idAlmacen + " \n";
        }

        // A specific expedition ignores the date range. Otherwise fechaIni and fechaFin are
        // formatted as the start and end of their days, and both must be non-null.
        if (idExpedion != 0) {
            sql += "and E.idExpedicion = " + idExpedion + " \n";
        } else {
            sql += " and E.fecha_creacion between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and  '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n";
        }

        if (idAgenciaTransporte != 0) {
            sql += "and ifnull(AT1.idAgenciaTransporte,0) = " + idAgenciaTransporte + " \n";
        }
        // A number is only used together with a series; a number given without a series is
        // ignored. The same holds for serieDocumento and numeroDocumento below.
        if (serie != null && !serie.isEmpty() && numero != 0) {
            sql += "and PE.serie = ? and PE.numero = " + numero + " \n";
            parametros.add(serie);
        } else if (serie != null && !serie.isEmpty()) {
            sql += "and PE.serie = ? \n";
            parametros.add(serie);
        }
        if (serieDocumento != null && !serieDocumento.isEmpty() && numeroDocumento != 0) {
            sql += "and E.serie_documento = ? and E.numero_documento = " + numeroDocumento + " \n";
            parametros.add(serieDocumento);
        } else if (serieDocumento != null && !serieDocumento.isEmpty()) {
            sql += "and E.serie_documento = ? \n";
            parametros.add(serieDocumento);
        }

        if (suPedido != null && !suPedido.isEmpty()) {
            sql += "and PE.su_pedido = ? \n";
            parametros.add(suPedido);
        }

        if (idTercero != 0) {
            sql += "and PE.idTercero = " + idTercero + " \n";
        }

        if (idTerceroCentro != 0) {
            sql += "and PE.idTerceroCentro = " + idTerceroCentro + " \n";
        }

        // -1 means any order type, so 0 is a real type value here.
        if (tipoPedido != -1) {
            sql += "and PE.idTipoPedido = " + tipoPedido + " \n";
        }

        // A single value inside IN (...), so it matches like an equality test.
        if (agrupacion != 0) {
            sql += "and SPS.idSepararPedidoSalida in (" + agrupacion + ") \n";
        }

        // This filter refers to alias EL, added by the join above under the same condition.
        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += " and EL.idArticulo = ? \n";
            parametros.add(idArticulo);
        }

        if (idExpedicionEstadoTracking != -1) {
            sql += " and E.estadoTracking = '" + idExpedicionEstadoTracking + "' \n";
        }

        if (estado != -1) {
            sql += " and E.estado = '" + estado + "' \n";
        }

        // Grouping per expedition collapses the rows multiplied by the order-line and serial
        // joins. This is why lineas_pedido counts distinct articles and totalSeriados counts
        // serial rows. For example, 3 lines that are all served give lineas_servidas 3.
        sql += " GROUP BY E.idExpedicion \n";

        // The HAVING filters work on the grouped row. 1 keeps invoiced expeditions, 2 keeps those
        // not invoiced, and 3 keeps those neither closed (1) nor cancelled (2). Any other value
        // applies no filter.
        switch (facturado) {

            case 1:
                sql += "HAVING facturado = 1 \n";
                break;
            case 2:
                sql += "HAVING facturado = 0 \n";
                break;
            case 3:
                sql += "HAVING not E.estado in (1,2) \n";
                break;

        }

        sql += "ORDER BY E.idExpedicion";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // JDBC indexes start at 1, so list position i binds to placeholder i + 1.
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // The shared columns are mapped by rellenaExpedicionCustom with an empty
                    // prefix. The columns below are specific to this query and are set afterwards.
                    es.landezo.ittws.controllers.entities.custom.Expedicion e = rellenaExpedicionCustom(rs, "");

                    e.setLineasPedido(rs.getInt("lineas_pedido"));
                    e.setLineasServidas(rs.getInt("lineas_servidas"));
                    e.setClasificacionPedido(rs.getString("clasificacion_pedido"));

                    // A fresh ExpedicionDatosAdic is set for every row, holding only the return
                    // flag. With no EDA row, ifnull makes devolucion 0.
                    e.setExpedicionDatosAdic(new ExpedicionDatosAdic());
                    e.getExpedicionDatosAdic().setDevolucion(rs.getBoolean("devolucion"));

                    e.setIdExpedicionRelacionada(rs.getInt("idExpedicionRel"));
                    // The shipping fields are written into the order returned by
                    // getIdPedidoSalida(), so that object must not be null after
                    // rellenaExpedicionCustom. The same address values are also copied to the flat
                    // fields of the expedition.
                    e.getIdPedidoSalida().setEnvioDni(rs.getString("envio_dni"));
                    e.getIdPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    e.getIdPedidoSalida().setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                    e.getIdPedidoSalida().getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    e.getIdPedidoSalida().setEnvioObservaciones(rs.getString("envio_observaciones"));
                    e.getIdPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    e.getIdPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    e.getIdPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                    e.getIdPedidoSalida().setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                    e.getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    e.getIdPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                    e.getIdPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                    e.getIdPedidoSalida().setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                    e.getIdPedidoSalida().setEnvioZonaReparto(rs.getString("envio_zonareparto"));
                    e.getIdPedidoSalida().setEnvioRetorno(rs.getShort("envio_retorno"));
                    e.getIdPedidoSalida().setEnvioPuntoRecogida(rs.getString("envio_puntoRecogida"));
                    e.setTotalSeriados(rs.getInt("totalSeriados"));
                    e.setDestinatario(rs.getString("envio_destinatario"));
                    e.setDireccion(rs.getString("envio_direccion"));
                    e.setPoblacion(rs.getString("envio_poblacion"));
                    e.setProvincia(rs.getString("envio_provincia"));
                    e.setCodPostal(rs.getString("envio_codigo_postal"));
                    e.setTelefono(rs.getString("envio_telefono"));
                    e.setPersonaContacto(rs.getString("envio_personaContacto"));

                    // Any non-zero value counts as true. For example, devolucion 0 gives false and
                    // 1 gives true.
                    if (rs.getInt("devolucion") == 0) {
                        e.setDevolucion(false);
                    } else {
                        e.setDevolucion(true);
                    }

                    // A NULL noAutorizarEnvio reads as 0 through getInt, so an expedition without
                    // an order counts as authorised.
                    if (rs.getInt("noAutorizarEnvio") == 0) {
                        e.setNoAutorizado(false);
                    } else {
                        e.setNoAutorizado(true);
                    }

                    l.add(e);
                }
            }
        } catch (SQLException esql) {
            System.out.println(esql.getMessage());
        }
        return l;
    }

    /**
     * Same filters without the tracking-state argument, which is passed as -1, meaning no tracking
     * filter.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionesArticuloSeriados(int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado) {
        return getExpedicionesArticuloSeriados(idCentro, idAlmacen, idExpedion, idArticulo, fechaIni, fechaFin, idAgenciaTransporte, serie, numero, serieDocumento, numeroDocumento, suPedido, idTercero, idTerceroCentro, tipoPedido, agrupacion, facturado, -1);
    }

    /*
     * Builds the filtered query for shipment lines per article and identification,
     * and reads each row into a custom Expedicion with order, article and serial data.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionesArticuloSeriados(int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int idExpedicionEstadoTracking) {
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        String sql = "";
        // The customer name column depends on a setting. A value of 0 uses nombre_comercial, and
        // anything else uses razon_social. The chosen name is concatenated into the SQL as an
        // identifier, not bound.
        String col_tercero_nombre = "razon_social";
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }
        // Every table is LEFT JOINed, so an expedition with no lines, order or agency still
        // appears, with nulls in those columns.
        sql = "SELECT  E.idPedidoSalida,E.idExpedicion,ifnull(PS.fechaServicio, PS.fecha) as fechaServicio,E.estado, E.fecha_creacion as fecha_expedicion, \n"
                + "E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario, \n"
                + " if(PS.numero <> 0, concat_ws('', PS.serie, PS.numero), '') as serie_numero, PS.su_pedido, if(E.numero_documento <> 0, 1, 0)  as facturado, \n"
                + "(case ifnull(E.estado,-1) \n"
                + "WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 0 THEN 'En proceso' \n"
                + "WHEN 2 THEN 'Anulado' \n"
                + "WHEN 4 THEN 'Pdte. Verificación' \n"
                + "WHEN 5 THEN 'Picking Inv. Dar Salida' \n"
                + "WHEN 6 THEN 'Picking Inv. Dar Baja' \n"
                + "WHEN -1 THEN ' '\n"
                + "ELSE 'En proceso' end) as nombre_estado, \n"
                + "0 as seleccionar, PS.estado, \n"
                + "if( (E.estado = 1) and (E.numero_documento = 0), 1, 0 ) as no_facturado, \n"
                + "E.serie_documento, E.numero_documento, E.idCentro,E.idAlmacen, concat_ws('-', E.idCentro, C.nombre) as nombreCentro, concat_ws('-', E.idAlmacen, CA.nombre) as nombreAlmacen, \n"
                + "if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n"
                + "E.tracking, AT1.idAgenciaTransporte as idAgenciaTransporte, AT1.nombre as AgenciaTransporteExpedicion, \n"
                + "T." + col_tercero_nombre + " as nombreTercero, \n"
                + "TC.nombre as nombre_cliente_centro, \n"
                + "ifnull(SPS.descripcion, 'Por Defecto') as texto_agrupacion, \n"
                + "if(not E.estado in (1,2,4), 1, 0) as Proceso, \n"
                + "if(E.estado = 1, 1, 0) as Cerrada, \n"
                + "if(E.estado = 2, 1, 0) as Anulada, \n"
                + "if(E.estado = 4 or E.estado = 5 or E.estado = 6, 1, 0) as Pendiente, \n"
                + "PS.idTipoPedido,TP.descripcion as tipo_pedido,PS.estado as estado_pedido, \n"
                + "E.fechaFacturacion,E.idUsuarioFacturacion, \n"
                + "concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
                + "E.fechaAnulacion,E.idUsuarioAnulacion, \n"
                + "concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion,PS.serie,PS.numero, EL.lote, EL.fechaCaducidad, \n"
                + "concat_ws(' ', PV.nombre, PV.apellidos) as usuario_verificacion, \n"
                + "E.textoErrorIntegracion, E.integracionError, PS.prioridad, T.cod_cliente, \n"
                + "ifnull(EDA.video, 0) as video, AT1.generaExcel, (CASE WHEN E.integracionError >= 1 THEN 1 ELSE 0 END) AS integracionErrorCheck,  \n"
                + "EL.idArticulo, EL.identificacion, PSL.unidad1, PSL.serv_unidad1, A.referencia, A.descripcion, A.codigo_barras, (select sum(EL2.unidad1) from ExpedicionLinea EL2 where EL2.idExpedicion = E.idExpedicion and EL2.idArticulo = EL.idArticulo and EL2.identificacion = EL.identificacion) as servido, A.mercanciaPeligrosa, S.seriado, E.textoEstadoTracking, \n"
                + "PS.envio_dni, PS.envio_email, PS.envio_idpais, PA.nombre as nombrePais,PS.envio_observaciones, PS.envio_telefono, PS.envio_codigo_postal, \n"
                + "PS.envio_provincia, PS.envio_poblacion, PS.envio_direccion, PS.envio_personaContacto, PS.envio_destinatario, PS.envio_reembolso, PS.envio_zonareparto, PS.envio_puntoRecogida, PS.envio_retorno \n"
                + "FROM Expedicion E \n"
                + "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"
                + " LEFT JOIN TipoPedido TP on TP.idTipoPedido = PS.idTipoPedido \n"
                + "LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
                + "LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
                + "LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
                + "LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
                + "LEFT JOIN Usuario UV on UV.idUsuario = E.idUsuarioVerificacion \n"
                + "LEFT JOIN Persona PV on PV.idPersona = UV.idPersona \n"
                + "LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                + "LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and TC.idTerceroCentro = PS.idTerceroCentro \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                + "LEFT JOIN ExpedicionDatosAdic EDA ON EDA.idExpedicion = E.idExpedicion  \n"
                + "LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion\n"
                + "LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = E.idPedidoSalida and PSL.idArticulo = EL.idArticulo\n"
                + "LEFT JOIN Articulo A on A.idArticulo = EL.idArticulo\n"
                + "LEFT JOIN Seriados S on S.idExpedicion = E.idExpedicion and S.idArticulo = EL.idArticulo \n"
                + "LEFT JOIN Centro C on C.idCentro = E.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen \n"
                + "LEFT JOIN Pais PA on PA.idPais = PS.envio_idpais \n"
                + "WHERE E.idCentro = " + idCentro + "\n";
        // A value of -1 means every warehouse of the centre. Any other value, including 0, is used
        // as a filter.
        if (idAlmacen != -1) {
            sql += " and E.idAlmacen = " + idAlmacen + " \n";
        }
        // A non-zero expedition id selects that single expedition, and the date range is then
        // ignored. With 0, rows are limited to creation dates from the start of fechaIni to the
        // end of fechaFin, so both dates must be supplied.
        if (idExpedion != 0) {
            sql += "and E.idExpedicion = " + idExpedion + " \n";
        } else {
            sql += " and E.fecha_creacion between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and  '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n";
        }
        // ifnull maps expeditions with no agency to 0. The filter is only added for non-zero ids,
        // though, so such expeditions are excluded whenever an agency is requested.
        if (idAgenciaTransporte != 0) {
            sql += "and ifnull(AT1.idAgenciaTransporte,0) = " + idAgenciaTransporte + " \n";
        }
        // The order number only filters when a serie is also given. A serie with numero 0 filters
        // by serie alone, and numero without a serie is ignored.
        if (serie != null && !serie.isEmpty() && numero != 0) {
            sql += "and PS.serie = ? and PS.numero = " + numero + " \n";
            parametros.add(serie);
        } else if (serie != null && !serie.isEmpty()) {
            sql += "and PS.serie = ? \n";
            parametros.add(serie);
        }
        // The same rule applies to the invoice document: numeroDocumento needs serieDocumento, and
        // 0 means any number.
        if (serieDocumento != null && !serieDocumento.isEmpty() && numeroDocumento != 0) {
            sql += "and E.serie_documento = ? and E.numero_documento = " + numeroDocumento + " \n";
            parametros.add(serieDocumento);
        } else if (serieDocumento != null && !serieDocumento.isEmpty()) {
            sql += "and E.serie_documento = ? \n";
            parametros.add(serieDocumento);
        }
        if (suPedido != null && !suPedido.isEmpty()) {
            sql += "and PS.su_pedido = ? \n";
            parametros.add(suPedido);
        }
        if (idTercero != 0) {
            sql += "and PS.idTercero = " + idTercero + " \n";
        }
        if (idTerceroCentro != 0) {
            sql += "and PS.idTerceroCentro = " + idTerceroCentro + " \n";
        }
        // A value of -1 disables the order-type filter, so 0 is treated as a real type id.
        if (tipoPedido != -1) {
            sql += "and PS.idTipoPedido = " + tipoPedido + " \n";
        }
        // Only a single separation id is placed in the IN list. A value of 0 means no grouping
        // filter, and it also keeps rows whose order has no separation.
        if (agrupacion != 0) {
            sql += "and SPS.idSepararPedidoSalida in (" + agrupacion + ") \n";
        }
        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += " and EL.idArticulo = ? \n";
            parametros.add(idArticulo);
        }
        // A value of -1 disables this filter. Otherwise the tracking state is compared as a quoted
        // literal.
        if (idExpedicionEstadoTracking != -1) {
            sql += " and E.estadoTracking = '" + idExpedicionEstadoTracking + "' \n";
        }
        // Each row is one expedition, article and identification combination, and `servido` sums
        // EL.unidad1 over the shipment lines of that combination in a subquery, so the order-line
        // and serial joins do not multiply it.
        sql += "GROUP BY E.idExpedicion, EL.idArticulo, EL.identificacion \n";
        // The filter uses HAVING because `facturado` is a select alias. A value of 1 keeps
        // invoiced rows (numero_documento <> 0), 2 keeps non-invoiced rows, and 3 drops closed (1)
        // and cancelled (2) expeditions. Any other value applies no filter.
        switch (facturado) {
            case 1:
                sql += "HAVING facturado = 1 \n";
                break;
            case 2:
                sql += "HAVING facturado = 0 \n";
                break;
            case 3:
                sql += "HAVING not E.estado in (1,2) \n";
                break;
            default:
                break;
        }
        // The ordering matches the grouping, so lines of the same expedition come out together,
        // sorted by article and identification.
        sql += "ORDER BY E.idExpedicion, EL.idArticulo, EL.identificacion";
        // Each '?' is bound in the order its value was appended to parametros. A new string filter
        // must add its SQL text and its parameter together, at the same point in the chain.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Columns common to all expedition queries are filled by
                    // rellenaExpedicionCustom. The per-line, shipping-address and article fields
                    // are set below.
                    es.landezo.ittws.controllers.entities.custom.Expedicion expedicion = rellenaExpedicionCustom(rs, "");
                    expedicion.setLote(rs.getString("lote"));
                    expedicion.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                    // `unidad1` and `serv_unidad1` come from the order line for this article, and
                    // the summed `servido` is stored as pendiente.
                    expedicion.getIdPedidoSalida().setPedido(rs.getInt("unidad1"));
                    expedicion.getIdPedidoSalida().setServido(rs.getInt("serv_unidad1"));
                    expedicion.getIdPedidoSalida().setPendiente(rs.getInt("servido"));
                    expedicion.getIdPedidoSalida().setEnvioDni(rs.getString("envio_dni"));
                    expedicion.getIdPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    // A Pais is always created, even when envio_idpais is null because the order
                    // has no country.
                    expedicion.getIdPedidoSalida().setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                    expedicion.getIdPedidoSalida().getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    expedicion.getIdPedidoSalida().setEnvioObservaciones(rs.getString("envio_observaciones"));
                    expedicion.getIdPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    expedicion.getIdPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    expedicion.getIdPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                    expedicion.getIdPedidoSalida().setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                    expedicion.getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    expedicion.getIdPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                    expedicion.getIdPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                    expedicion.getIdPedidoSalida().setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                    expedicion.getIdPedidoSalida().setEnvioZonaReparto(rs.getString("envio_zonareparto"));
                    expedicion.getIdPedidoSalida().setEnvioRetorno(rs.getShort("envio_retorno"));
                    expedicion.getIdPedidoSalida().setEnvioPuntoRecogida(rs.getString("envio_puntoRecogida"));
                    expedicion.setArticulo(new Articulo(rs.getString("idArticulo")));
                    expedicion.getArticulo().setDescripcion(rs.getString("descripcion"));
                    expedicion.getArticulo().setReferencia(rs.getString("referencia"));
                    expedicion.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    expedicion.getArticulo().setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    // The serial key pairs the article with its `seriado` value. When no Seriados
                    // row joins, `seriado` is null, but the object is still built.
                    expedicion.setSeriado(new Seriados(new SeriadosPK(rs.getString("idArticulo"), rs.getString("seriado"))));
                    expedicion.setIdentificacion(rs.getString("identificacion"));
                    l.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            // On an SQL error, only the message is printed. The caller receives the rows read so
            // far, or an empty list, and cannot tell that from a normal result.
            System.out.println(ex.getMessage());
        }
        return l;
    }

	public es.landezo.ittws.controllers.entities.custom.Expedicion getExpedicion( int idExpedicion ) {
		es.landezo.ittws.controllers.entities.custom.Expedicion expedicion = new es.landezo.ittws.controllers.entities.custom.Expedicion();

		String sql = "SELECT  E.idPedidoSalida,PE.idAgenciaTransporte,E.idExpedicion,ifnull(PE.fechaServicio, PE.fecha) as fechaServicio,E.estado, E.fecha_creacion as fecha_expedicion,\n"
				+ "        E.fecha_cierre, E.fecha_verificacion,  E.idCarga,concat_ws(' ', P.nombre, P.apellidos) as usuario, E.fecha_actualizacion_tracking, \n"
				+ "        PE.serie, PE.numero,if(PE.numero <> 0, concat_ws(' ', PE.serie, PE.numero), ' ') as serie_numero, PE.su_pedido,  E.fecha_verificacion as fechaEstado,\n"
				+ "       (case ifnull(E.estado,-1) \n"
				+ "             WHEN 1 THEN 'Cerrado'\n"
				+ "             WHEN 0 THEN 'En proceso'\n"
				+ "\t\t\t WHEN 2 THEN 'Anulado'\n"
				+ "             WHEN 4 THEN 'Pdte. Verificaci\u00f3n' \n"
				+ "\t\t\t WHEN -1 THEN ' ' \n"
				+ "\t\t\t ELSE 'En proceso'\n"
				+ "        end) as nombre_estado, C.nombre as nombre_centro, CA.nombre as nombre_almacen, \n"
				+ "        0 as seleccionar,PE.estado,PE.fecha as fecha_pedido,PE.idTiendaWeb, \n"
				+ "        if(E.numero_documento <> 0, 1, 0)  as factura, \n"
				+ "        E.tipo_documento,E.serie_documento, E.numero_documento, E.idCentro,E.idAlmacen, PE.idCentro as idCentroPed, PE.idAlmacen as idAlmacenPed, \n"
				+ "        if(E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento,\n"
				+ "        E.tracking, ifnull(AT1.nombre,'') as AgenciaTransporteExpedicion,E.idTransporte, \n"
				+ "        T.idTercero,T.razon_social as nombre_tercero,ifnull(ATP.nombre,'') as AgenciaTransportePedido, \n"
				+ "        TC.nombre as nombre_centro_tercero, \n"
				+ "        ifnull(SPS.descripcion, 'Por Defecto') as texto_agrupacion, \n"
				+ "        if(E.estado = 0, 1, 0) as Proceso, \n"
				+ "        if(E.estado = 1, 1, 0) as Cerrada, \n"
				+ "        if(E.estado = 2, 1, 0) as Anulada, \n"
				+ "        if(E.estado = 4, 1, 0) as Pendiente, \n"
				+ "        PE.idTipoPedido,TP.descripcion as tipo_pedido,PE.estado as estado_pedido,\n"
				+ "        E.serie_factura,E.numero_factura,E.fechaFacturacion,E.idUsuarioFacturacion,E.idUsuarioCreacion, \n"
				+ "        UF.username as username_facturacion,concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
				+ "        E.fechaAnulacion,E.idUsuarioAnulacion, \n"
				+ "        UC.username as username_usuario_creacion, concat_ws(' ', PC.nombre, PC.apellidos) as usuario_creacion, \n"
				+ "        concat_ws(' ', PF.nombre, PF.apellidos) as usuario_facturacion, \n"
				+ "        concat_ws(' ', PF1.nombre, PF1.apellidos) as usuario_anulacion, \n"
				+ "        concat_ws(' ', PV.nombre, PV.apellidos) as usuario_verificacion, \n"
				+ "        if(PE.estado = 1,'Cerrado','Abierto') as texto_estado,PE.pedidoERP,TPE.descripcion as tipoExpedicion, \n"
				+ "        TC.centro as idTerceroCentro_Centro,CAR.idTransporte as transporte,ifnull(E.sinControlEnvio,0) as sinControlEnvio, \n"
				+ "        E.documentoERP, E.textoErrorIntegracion, E.integracionError, E.textoEstadoTracking, E.estadoTracking, \n"
				+ "\n"
				+ "        (SELECT min(M.fecha_creacion) \n"
				+ "         FROM DocumentoMovimiento DM \n"
				+ "         INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
				+ "         WHERE DM.idDocumentoMovimientoOrigen = 15 \n"
				+ "         AND   DM.idExpedicion = E.idExpedicion) as Fecha_Inicio_Verificacion, \n"
				+ "\n"
				+ "         ifnull(EDA.video, 0) as video, ifnull(VP.URLVideo,'') as URLVideo, \n"
				+ "         E.idExpedicionRelacionada, ifnull(EDA.reembolso,0) as reembolso, ifnull(EDA.importeTotal,0) as importeTotal, \n"
				+ "         ifnull(EDA.pesoVolumetrico,0) as pesoVolumetrico, ifnull(EDA.reembolso,0) as reembolsoOrg,         PE.envio_destinatario, PE.envio_personaContacto, PE.envio_direccion, PE.envio_poblacion, PE.envio_provincia, PE.envio_codigo_postal,\n"
				+ "         PE.envio_telefono, PE.envio_observaciones, PE.envio_dni, PE.envio_email, PE.envio_idpais ,PA.nombre as nombrePais, PE.envio_reembolso, PE.envio_zonareparto, \n"
				+ "         PE.envio_retorno, PE.envio_puntoRecogida, count(S.seriado) as totalSeriados, \n"
				+ "         ifnull(EDA.pesoVolumetrico, 0) as pesoVolumetricoAgencia  \n"
				+ " FROM Expedicion E \n"
				+ "     LEFT JOIN Centro C on C.idCentro = E.idCentro \n"
				+ "     LEFT JOIN CentroAlmacen CA  on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen \n"
				+ "     LEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n"
				+ "     LEFT JOIN Pais PA on PA.idPais = PE.envio_idpais \n"
				+ "     LEFT JOIN TipoPedido TP on TP.idTipoPedido = PE.idTipoPedido \n"
				+ "     LEFT JOIN Usuario U on U.idUsuario = E.idUsuario \n"
				+ "     LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
				+ "     LEFT JOIN Usuario UF on UF.idUsuario = E.idUsuarioFacturacion \n"
				+ "     LEFT JOIN Persona PF on PF.idPersona = UF.idPersona \n"
				+ "     LEFT JOIN Usuario UF1 on UF1.idUsuario = E.idUsuarioAnulacion \n"
				+ "     LEFT JOIN Persona PF1 on PF1.idPersona = UF1.idPersona \n"
				+ "     LEFT JOIN Usuario UC on UC.idUsuario = E.idUsuarioCreacion\n"
				+ "     LEFT JOIN Persona PC on PC.idPersona = UC.idPersona \n"
				+ "     LEFT JOIN Usuario UV on UV.idUsuario = E.idUsuarioVerificacion \n"
				+ "     LEFT JOIN Persona PV on PV.idPersona = UV.idPersona \n"
				+ "     LEFT JOIN AgenciaTransporte AT1 on AT1.idAgenciaTransporte = E.idAgenciaTransporte \n"
				+ "     LEFT JOIN AgenciaTransporte ATP on ATP.idAgenciaTransporte = PE.idAgenciaTransporte \n"
				+ "     LEFT JOIN Tercero T on T.idTercero = PE.idTercero \n"
				+ "     LEFT JOIN TerceroCentro TC on TC.idTercero = PE.idTercero and TC.idTerceroCentro = PE.idTerceroCentro \n"
				+ "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PE.idCentro and SPS.idSepararPedidoSalida = PE.idSeparacion \n"
				+ "     LEFT JOIN TipoPedidoExpedicion TPE on TPE.idTipoPedidoExpedicion = PE.idTipoPedidoExpedicion \n"
				+ "     LEFT JOIN Carga CAR on CAR.idCarga = E.idCarga \n"
				+ "     LEFT JOIN ExpedicionDatosAdic EDA ON EDA.idExpedicion = E.idExpedicion \n"
				+ "     LEFT JOIN VerificacionPuesto VP ON VP.idVerificacionPuesto = EDA.idVerificacionPuesto \n"
				+ "     LEFT JOIN Seriados S ON S.idExpedicion = E.idExpedicion \n"
				+ "WHERE E.idExpedicion = " + idExpedicion
				+ "\n GROUP BY E.idExpedicion \n";

		// The SQL text is built by concatenating the int id, so it is fully formed before
		// prepareStatement; no parameters are bound.
		try ( PreparedStatement statement = conf.getConexion().getConexion().prepareStatement( sql )) {

			try ( ResultSet rs = statement.executeQuery()) {
				// At most one row is expected because of the id filter and grouping; if none
				// match, the caller gets the freshly created object with all fields at their
				// defaults rather than null.
				while ( rs.next()) {
					expedicion.setIdExpedicion( rs.getInt( "idExpedicion" ));
					expedicion.setIdCentro( rs.getInt( "idCentro" ));
					expedicion.setIdAlmacen( rs.getInt( "idAlmacen" ));
					expedicion.setFechaCreacion( rs.getTimestamp( "fecha_expedicion" ));
					expedicion.setIdCarga( new CargaCustom( rs.getInt( "idCarga" )));
					// rs.getInt returns 0 when the load or its transport is NULL, so a missing
					// load still yields a CargaCustom and Transporte with id 0, never a null
					// reference.
					expedicion.getIdCarga().setTransporte( new Transporte( Integer.valueOf( rs.getInt( "transporte" ))));
					expedicion.setNombreUsuarioCreacion( rs.getString( "username_usuario_creacion" ));
					expedicion.setUsuarioCreacion( rs.getString( "usuario_creacion" ));
					// The tracking-state date is filled from the expedition's verification date,
					// aliased as fechaEstado in the query.
					expedicion.setFechaEstadoTracking( rs.getTimestamp( "fechaEstado" ));
					expedicion.setEstadoTexto( rs.getString( "texto_estado" ));
					expedicion.setNombreAgenciaTransporte( rs.getString( "AgenciaTransporteExpedicion" ));
					expedicion.setTracking( rs.getString( "tracking" ));
					expedicion.setFechaAnulacion( rs.getTimestamp( "fechaAnulacion" ));
					expedicion.setNombreUsuarioAnulacion( rs.getString( "usuario_anulacion" ));
					// FechaVerificacion is the earliest movement creation time from documents
					// whose origin id is 15 for this expedition, while FechaVerificacionFin is the
					// stored verification date.
					expedicion.setFechaVerificacion( rs.getTimestamp( "Fecha_Inicio_Verificacion" ));
					expedicion.setFechaVerificacionFin( rs.getTimestamp( "fecha_verificacion" ));
					expedicion.setNombreUsuarioVerificacion( rs.getString( "usuario_verificacion" ));
					expedicion.setSinControlEnvio( rs.getBoolean( "sinControlEnvio" ));
					// factura is 1 whenever numero_documento is non-zero, so an expedition counts
					// as invoiced as soon as it has a document number.
					expedicion.setFacturado( rs.getBoolean( "factura" ));
					expedicion.setTipoDocumento( rs.getShort( "tipo_documento" ));
					expedicion.setSerieDocumento( rs.getString( "serie_documento" ));
					expedicion.setNumeroDocumento( rs.getLong( "numero_documento" ));
					expedicion.setNumDocumento( rs.getString( "num_documento" ));
					expedicion.setSerieFactura( rs.getString( "serie_factura" ));
					expedicion.setNumeroFactura( rs.getInt( "numero_factura" ));
					expedicion.setFechaFacturacion( rs.getTimestamp( "fechaFacturacion" ));
					expedicion.setNombreUsuarioFacturacion( rs.getString( "username_facturacion" ));
					expedicion.setUsuarioFacturacion( rs.getString( "usuario_facturacion" ));
					// The order object is created here so the setters below can fill it; this must
					// stay ahead of every getIdPedidoSalida() call or those calls would hit a
					// null.
					expedicion.setIdPedidoSalida( new es.landezo.ittws.controllers.entities.custom.PedidoSalida( Integer.valueOf( rs.getInt( "idPedidoSalida" ))));
					expedicion.setIdTipoPedido( rs.getInt( "idTipoPedido" ));
					expedicion.setTipoPedido( rs.getString( "tipo_pedido" ));
					expedicion.setTextoEstadoTracking( rs.getString( "textoEstadoTracking" ));
					expedicion.setAgrupacion( rs.getString( "texto_agrupacion" ));
					expedicion.setPedidoERP( rs.getString( "pedidoERP" ));
					expedicion.setEstadoTracking( rs.getString( "estadoTracking" ));
					expedicion.setNombreEstado( rs.getString( "nombre_estado" ));
					expedicion.setDocumentoERP( rs.getString( "documentoERP" ));
					// When no ERP document is stored, the displayed number falls back to
					// num_documento, e.g. serie "A" and number 125 give "A 125", or '' when the
					// number is 0.
					if ( expedicion.getDocumentoERP() == null || expedicion.getDocumentoERP().isEmpty()) {
						expedicion.setDocumentoERP( rs.getString( "num_documento" ));
					}
					expedicion.setSuPedido( rs.getString( "su_pedido" ));
					expedicion.setNombreCentroCliente( rs.getString( "nombre_centro" ));
					expedicion.setNombreAlmacenCliente( rs.getString( "nombre_almacen" ));
					expedicion.setCliente( rs.getString( "nombre_tercero" ));
					expedicion.setNombreCentroTercero( rs.getString( "nombre_centro_tercero" ));
					expedicion.setNombreAgenciaTransportePedido( rs.getString( "AgenciaTransportePedido" ));
					expedicion.setImporteReembolso( rs.getDouble( "reembolso" ));
					expedicion.setImporteTotal( rs.getDouble( "importeTotal" ));
					expedicion.setPesoVolumetrico( rs.getDouble( "pesoVolumetrico" ));
					expedicion.setIdUsuarioCreacion( rs.getInt( "idUsuarioCreacion" ));
					expedicion.setIdUsuarioFacturacion( rs.getInt( "idUsuarioFacturacion" ));
					expedicion.setVideo( rs.getBoolean( "video" ));
					expedicion.setUrlVideo( rs.getString( "URLVideo" ));
					// A missing customer still produces a Tercero with id 0, because getLong
					// returns 0 for NULL.
					expedicion.getIdPedidoSalida().setIdTercero( new Tercero( rs.getLong( "idTercero" )));
					expedicion.getIdPedidoSalida().setIdTiendaWeb( rs.getInt( "idTiendaWeb" ));
					expedicion.getIdPedidoSalida().setPedidoERP( rs.getString( "pedidoERP" ));
					expedicion.getIdPedidoSalida().setEnvioDestinatario( rs.getString( "envio_destinatario" ));
					expedicion.getIdPedidoSalida().setEnviopersonaContacto( rs.getString( "envio_personaContacto" ));
					expedicion.getIdPedidoSalida().setEnvioDireccion( rs.getString( "envio_direccion" ));
					expedicion.getIdPedidoSalida().setEnvioPoblacion( rs.getString( "envio_poblacion" ));
					expedicion.getIdPedidoSalida().setEnvioProvincia( rs.getString( "envio_provincia" ));
					expedicion.getIdPedidoSalida().setEnvioCodigoPostal( rs.getString( "envio_codigo_postal" ));
					expedicion.getIdPedidoSalida().setEnvioTelefono( rs.getString( "envio_telefono" ));
					expedicion.getIdPedidoSalida().setEnvioObservaciones( rs.getString( "envio_observaciones" ));
					expedicion.getIdPedidoSalida().setEnvioDni( rs.getString( "envio_dni" ));
					expedicion.getIdPedidoSalida().setEnvioEmail( rs.getString( "envio_email" ));
					// The country is wrapped even when envio_idpais is NULL, so getEnvioIdpais()
					// is never null when the next line sets the name.
					expedicion.getIdPedidoSalida().setEnvioIdpais( new Pais( rs.getString( "envio_idpais" )));
					expedicion.getIdPedidoSalida().getEnvioIdpais().setNombre( rs.getString( "nombrePais" ));
					expedicion.getIdPedidoSalida().setEnvioReembolso( rs.getBigDecimal( "envio_reembolso" ));
					expedicion.getIdPedidoSalida().setEnvioZonaReparto( rs.getString( "envio_zonareparto" ));
					expedicion.getIdPedidoSalida().setEnvioRetorno( rs.getShort( "envio_retorno" ));
					expedicion.getIdPedidoSalida().setEnvioPuntoRecogida( rs.getString( "envio_puntoRecogida" ));
					// This counts non-NULL seriado values across all joined serial rows; an
					// expedition with no serials gives 0.
					expedicion.setTotalSeriados( rs.getInt( "totalSeriados" ));
					expedicion.setFechaActualizacionTracking( rs.getTimestamp( "fecha_actualizacion_tracking" ));
					expedicion.setPesoVolumetricoAgencia( rs.getBigDecimal( "pesoVolumetricoAgencia" ));
				}
			}
		} catch ( SQLException ex ) {
			// SQL errors are only printed, so callers get a partially filled or empty object and
			// cannot tell a failure from a missing expedition.
			System.out.println( ex.getMessage());
		}
		return expedicion;
	}

	/**
	 * Returns one log entry per article for the expedition, with pending units computed as ordered
	 * minus served, e.g. 10 ordered and 7 served give 3; the list is empty when there are no rows
	 * or the query fails.
	 */
	public List<ExpedicionLineaLog> getExpedicionLineasLog( int idExpedicion ) {
		List<ExpedicionLineaLog> lineas = new ArrayList<>();

		try ( PreparedStatement statement = conf.getConexion().getConexion().prepareStatement(
				"SELECT L.idArticulo, L.unidad_pedido, L.unidad_servido, L.opcion_incidencia, L.opcion_otros_almacenes, \n"
				+ "        L.opcion_picking, L.fechaCreacion, L.idUsuario, A.referencia, A.descripcion, A.codigo_barras, \n"
				+ "        concat_ws(' ', P.nombre, P.apellidos) as usuario, (L.unidad_pedido - L.unidad_servido) as pendiente \n "
				+ "FROM ExpedicionLineaLog L \n"
				+ " \tLEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
				+ "     LEFT JOIN Usuario U ON U.idUsuario = L.idUsuario \n"
				+ "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
				+ " WHERE L.idExpedicion = " + idExpedicion
				+ "\n GROUP BY L.idArticulo" )) {

			try ( ResultSet rs = statement.executeQuery()) {
				ExpedicionLineaLog linea;
				while ( rs.next()) {
					linea = new ExpedicionLineaLog();
					linea.setCodigoBarras( rs.getString( "codigo_barras" ));
					linea.setDescripcion( rs.getString( "descripcion" ));
					linea.setIdArticulo( rs.getString( "idArticulo" ));
					linea.setPedido( rs.getInt( "unidad_pedido" ));
					// pendiente can be negative when more units were served than ordered, since
					// the subtraction is not clamped.
					linea.setPendiente( rs.getInt( "pendiente" ));
					linea.setReferencia( rs.getString( "referencia" ));
					linea.setServido( rs.getInt( "unidad_servido" ));
					linea.setOpcionIncidencia( rs.getBoolean( "opcion_incidencia" ));
					linea.setOpcionOtrosAlmacenes( rs.getBoolean( "opcion_otros_almacenes" ));
					linea.setOpcionPicking( rs.getShort( "opcion_picking" ));
					linea.setUsuario( rs.getString( "usuario" ));
					lineas.add( linea );
				}
			}
		} catch ( SQLException ex ) {
			// Errors are only printed; the list returned may be empty or hold the rows read before
			// the failure.
			System.out.println( ex.getMessage());
		}
		return lineas;
	}

	/**
	 * Returns one line per SSCC of the given logistic container that belongs to the expedition,
	 * sorted by SSCC; the container id is bound as a parameter while the expedition id is
	 * concatenated.
	 */
	public List<ContenedorLogisticoLinea> getSSCCTracking( int idExpedicion, String contenedorLogistico ) {
		List<ContenedorLogisticoLinea> lineas = new ArrayList<>();
		try ( PreparedStatement statement = conf.getConexion().getConexion()
				.prepareStatement( "SELECT CLL.idContenedorLogistico, CLL.sscc, CLL.fechaCreacion, CLL.idUsuarioCreacion, \n"
						+ "        CLL.idExpedicion, E.idPedidoSalida, concat_ws('',PS.serie, PS.numero) as serieNumero,\n"
						+ "        if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n"
						+ "        EC.codigoBarras, EC.tracking, ifnull(SPS.descripcion, '') as texto_agrupacion, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n"
						+ "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa \n"
						+ "\n"
						+ " FROM ContenedorLogisticoLineas CLL \n"
						+ "     LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion \n"
						+ "     LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
						+ "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
						+ "     LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
						+ "     LEFT JOIN Usuario U ON U.idUsuario = CLL.idUsuarioCreacion \n"
						+ "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
						+ "     LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
						+ "     LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
						+ "     LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
						+ "     LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
						+ " WHERE CLL.idContenedorLogistico = ? \n "
						+ "AND   E.idExpedicion = " + idExpedicion + "\n "
						+ "GROUP BY CLL.sscc \n "
						+ "ORDER BY sscc " )) {
			// Parameter 1 is the only placeholder in the statement, the container id in the WHERE
			// clause.
			statement.setString( 1, contenedorLogistico );
			try ( ResultSet rs = statement.executeQuery()) {
				while ( rs.next()) {
					// Each row is mapped by rellenaContenedorLogisticoLinea with an empty string
					// as its second argument.
					lineas.add( rellenaContenedorLogisticoLinea( rs, "" ));
				}
			}
		} catch ( SQLException ex ) {
			// Failures are only printed, so an empty list can mean either no matching SSCCs or a
			// query error.
			System.out.println( ex.getMessage());
		}
		return lineas;
	}

    
    /*
    Conteo de expedicion
    */        
    public List<Integer> getTotalesExpediciones( int idCentro, int idAlmacen, int idExpedion, String idArticulo, Date fechaIni, Date fechaFin, int idAgenciaTransporte, String serie, int numero, String serieDocumento, int numeroDocumento, String suPedido, long idTercero, int idTerceroCentro, int tipoPedido, int agrupacion, int facturado, int estado)
    {
        // Cada fila leída añade cinco enteros seguidos, así que el tamaño es siempre múltiplo de
        // 5. Si no hay filas o falla la consulta, la lista queda vacía.
        List<Integer> l = new ArrayList<>();        
        String sql = "";
        //Valores de texto que se enlazan como parametros, en el orden de los '?'
        List<String> params = new ArrayList<>();
        
        //Si alguno de los campos es null, pongo un valor vacio
        if (idArticulo==null ) idArticulo="";
        // Pasar null a "" hace que las comprobaciones isEmpty de abajo traten el campo como "sin
        // filtro", igual que una cadena vacía.
        if (serie==null ) serie="";
        if (serieDocumento==null ) serieDocumento="";
        if (suPedido==null ) suPedido="";
        
        
        try
        {
            if(idExpedion > 0 ){
                // Un estado 5 o 6 cuenta a la vez en Proceso (no está en 1,2,4) y en Pendiente,
                // así que las columnas no son excluyentes. Un estado 1 con numero_documento 0
                // cuenta en Cerrada y también en no_facturado.
                sql = "SELECT sum(if( (E.estado = 1) and (E.numero_documento = 0), 1, 0 )) as no_facturado, \n" +
                    " sum(if(not E.estado in (1,2,4), 1, 0)) as Proceso, \n" +
                    " sum(if(E.estado = 1, 1, 0)) as Cerrada, \n" +
                    " sum(if(E.estado = 2, 1, 0)) as Anulada, \n" +
                    " sum(if(E.estado = 4 or E.estado = 5 or E.estado = 6, 1, 0)) as Pendiente \n" +
                    "FROM Expedicion E \n" +
                    "\tLEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n" +
                    "WHERE E.idExpedicion = " + idExpedion + "\n" +
                    "group by E.idExpedicion ";
            } else {
                // La columna facturado no está agregada y existe solo para que el HAVING de más
                // abajo pueda filtrar por ella.
                sql =   "SELECT sum(if( (E.estado = 1) and (E.numero_documento = 0), 1, 0 )) as no_facturado, E.estado, if((E.estado = 1) and (E.numero_documento = 0), 1, 0) as facturado, \n" +
                " sum(if(not E.estado in (1,2,4), 1, 0)) as Proceso, \n" +
                " sum(if(E.estado = 1, 1, 0)) as Cerrada, \n" +
                " sum(if(E.estado = 2, 1, 0)) as Anulada, \n" +
                " sum(if(E.estado = 4 or E.estado = 5 or E.estado = 6, 1, 0)) as Pendiente \n" +
                "FROM Expedicion E \n" +
                "\tLEFT JOIN PedidoSalida PE on PE.idPedidoSalida = E.idPedidoSalida \n" +
                "WHERE E.idCentro = " + idCentro + "  \n";

                if(idAlmacen != -1) sql += " and E.idAlmacen = " + idAlmacen + " \n";
                // Al comparar con date() se descarta la hora de creación, y ambos extremos son
                // inclusivos. El rango de fechas se aplica siempre en esta rama, así que fechaIni
                // y fechaFin son obligatorias.
                sql +=  "\tand date(E.fecha_creacion) >= '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and  date(E.fecha_creacion) <= '" + Fecha.formateaFechaHoraInicioEng(fechaFin) + "' \n";
                // 0 significa cualquier agencia.
                if(idAgenciaTransporte != 0) sql += "and ifnull(E.idAgenciaTransporte,0) = " + idAgenciaTransporte + " \n";
                // El número de pedido solo se filtra si también llega serie; un número sin serie
                // se ignora. La serie va como parámetro '?' y el número se concatena como entero.
                if(serie != null && !serie.isEmpty() && numero != 0) { sql += "and PE.serie = ? and PE.numero = " + numero + " \n"; params.add(serie); }
                else if(serie != null && !serie.isEmpty()) { sql += "and PE.serie = ? \n"; params.add(serie); }
                // Igual que en el pedido: numeroDocumento sin serieDocumento no filtra.
                if(serieDocumento != null && !serieDocumento.isEmpty() && numeroDocumento != 0) { sql += "and E.serie_documento = ? and E.numero_documento = " + numeroDocumento + " \n"; params.add(serieDocumento); }
                else if(serieDocumento != null && !serieDocumento.isEmpty()) { sql += "and E.serie_documento = ? \n"; params.add(serieDocumento); }
                // Cada params.add debe hacerse en el mismo punto en que se añade su '?'. Si se
                // reordenan estos bloques, los valores se enlazan a la columna equivocada.
                if(suPedido != null && !suPedido.isEmpty()) { sql += "and PE.su_pedido = ? \n"; params.add(suPedido); }
                // 0 en idTercero o idTerceroCentro significa sin filtro.
                if(idTercero != 0){sql += "and PE.idTercero = " + idTercero + " \n";}
                if(idTerceroCentro != 0){sql += "and PE.idTerceroCentro = " + idTerceroCentro + " \n";}
                // -1 significa cualquier tipo; 0 se filtra como tipo.
                if(tipoPedido != -1) sql += "and PE.idTipoPedido = " + tipoPedido + " \n";
                if(agrupacion != 0) sql += "and PE.idSeparacion in (" + agrupacion + ") \n";
                // El artículo se busca en las líneas con exists, para no multiplicar las sumas.
                if(idArticulo != null && !idArticulo.isEmpty()) { sql += " and exists (select 1 from ExpedicionLinea EL where EL.idExpedicion = E.idExpedicion and EL.idArticulo = ?) \n"; params.add(idArticulo); }
                // -1 significa cualquier estado.
                if(estado != -1) sql += " and E.estado = '" + estado + "' \n";
                // Se agrupa por centro y el WHERE ya fija un único centro, así que normalmente
                // sale una sola fila de totales.
                sql +=  "group by E.idCentro \n";
                // facturado: 1 deja los grupos con facturado = 1, 2 los que tienen 0, y 3 los que
                // no están en estado 1 ni 2. Cualquier otro valor no filtra.
                switch (facturado) {
                case 1: 
                    sql += "HAVING facturado = 1 \n";
                    break;
                case 2: 
                    sql += "HAVING facturado = 0 \n";
                    break;
                case 3: 
                    sql += "HAVING not E.estado in (1,2) \n";
                    break;
                default:
                    break;
                }
                sql +=  "order by E.estado";
            }
                        
            // Los '?' se enlazan por posición empezando en 1, en el mismo orden en que se
            // añadieron a params.
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                for (int i = 0; i < params.size(); i++) st.setString(i + 1, params.get(i));
                try(ResultSet rs = st.executeQuery()) {
                    // Orden fijo por fila: Proceso, Pendiente, Cerrada, Anulada, no_facturado. Por
                    // ejemplo, con una sola fila, el índice 0 es Proceso y el 4 es no_facturado.
                    // Quien consuma la lista depende de este orden.
                    while (rs.next()) {
                        l.add(rs.getInt("Proceso"));
                        l.add(rs.getInt("Pendiente"));
                        l.add(rs.getInt("Cerrada"));
                        l.add(rs.getInt("Anulada"));
                        l.add(rs.getInt("no_facturado"));
                    }
                }
            }
            
        } catch (SQLException e) {
            // Se traga el error y se devuelve lo acumulado hasta ese momento.
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Busqueda de Stocks-Lote de un articulo de mas de un centro en una expedicion
     *
     * @param idExpedicion   Código de la Expedicion
     * @param idArticulo     Código del Articulo
     * @return Lista de lotes del articulo con sus Stocks para ese articulo
     */
    public List<ExpedicionLineaLog> getStockArticulo( int idExpedicion, String idArticulo )
    {
        List<ExpedicionLineaLog> l = new ArrayList<>();   
        try
        {
            // Las filas salen ordenadas por centro, almacén y lote, y la lista conserva ese orden.
            // Un almacén sin entrada en CentroAlmacen deja nombrealmacen a null por el LEFT JOIN.
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("SELECT L.lote, L.idCentro, L.idAlmacen, L.stock_total, L.stock_picking, L.stock_picking_incidencia, \n" +
                "        L.stock_picking_caducado, L.stock_almac, stock_almac_incidencia, L.stock_almac_caducado, \n" +
                "        L.stock_almac_ne, L.stockAlmac_ne_caducado, L.stock_playa, L.stock_playa_caducado, \n" +
                "        L.stock_suelo, L.stock_suelo_caducado, L.stock_reserva, L.bloqueo_venta, CA.nombre as nombrealmacen \n" +
                " FROM ExpedicionLineaLog L \n" +
                "     LEFT JOIN CentroAlmacen CA ON CA.idCentro = L.idCentro and CA.idAlmacen = L.idAlmacen \n" +
                " WHERE L.idExpedicion = " + idExpedicion + " and L.idArticulo = ? \n" +
                " ORDER BY L.idCentro, L.idAlmacen, L.lote")) {
                // idArticulo es el único parámetro enlazado; idExpedicion va concatenado como
                // entero.
                st.setString(1, idArticulo);
                try(ResultSet rs = st.executeQuery()) {
                    while(rs.next()) {
                        ExpedicionLineaLog ell = new ExpedicionLineaLog();
                        ell.setIdAlmacen(rs.getInt("idAlmacen"));
                        ell.setNombreAlmacen(rs.getString("nombrealmacen"));
                        ell.setLote(rs.getString("lote"));  
                        ell.setBloqueoVentas(rs.getBoolean("bloqueo_venta"));
                        ell.setStock(rs.getInt("stock_total"));
                        ell.setPicking(rs.getInt("stock_picking")); 
                        ell.setPickingIncidencia(rs.getInt("stock_picking_incidencia"));
                        ell.setPickingCaducado(rs.getInt("stock_picking_caducado"));
                        ell.setAlmacenamiento(rs.getInt("stock_almac"));
                        ell.setAlmacenamientoIncidencia(rs.getInt("stock_almac_incidencia"));
                        ell.setAlmacenamientoCaducado(rs.getInt("stock_almac_caducado"));
                        ell.setAlmacenamientoNE(rs.getInt("stock_almac_ne"));
                        ell.setAlmacenamientoNECaducado(rs.getInt("stockAlmac_ne_caducado"));
                        ell.setPlaya(rs.getInt("stock_playa"));
                        ell.setPlayaCaducado(rs.getInt("stock_playa_caducado"));
                        ell.setSuelo(rs.getInt("stock_suelo"));
                        ell.setSueloCaducado(rs.getInt("stock_suelo_caducado"));
                        ell.setPickingReserva(rs.getInt("stock_reserva"));
                        l.add(ell);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }   
        return l;
    }    

    /**
     * Devuelve los contenedores (SSCC) de la expedición. La primera parte del UNION recorre las
     * líneas con su contenedor si existe; la segunda añade los contenedores que no tienen ninguna
     * línea. UNION sin ALL elimina las filas idénticas entre ambas partes. Si falla la consulta,
     * devuelve la lista vacía.
     */
    public List<ExpedicionContenedor> getArticulosContenedor( int idExpedicion )
    {
        List<ExpedicionContenedor> l = new ArrayList<>();
        // huecoEditado usa la ubicación alternativa (_alt) del palet cuando este tiene centro > 0,
        // zona 0 y centro_alt > 0; en otro caso usa la ubicación principal. Con centro 0 queda
        // vacío. Con zona 0 da centro/almacén más el texto del hueco, por ejemplo centro 12,
        // almacén 3, hueco 'MM' da "0012/03/Muelle"; un hueco distinto de MM, PP o SS deja ese
        // tramo vacío. Con zona distinta de 0 se rellena con ceros a la izquierda, por ejemplo
        // centro 12, almacén 3, zona 5, calle 7, sección 1, nivel 2, hueco 'A' da
        // "0012/03/05/007/01/02A", con "/subhueco" al final si no está vacío. Un contenedor ya
        // integrado en ERP (documento no vacío y con fecha) muestra 'Integrado ERP' en vez de su
        // estadoEntrega. Un estadoEntrega fuera de 0..2 da null.
        String sql =
"( SELECT EL.sscc, EL.sscc as texto_sscc, ifnull(EC.sscc_org,'') as sscc_org, sum(EL.unidad1) as unidad1,\n" +
"          ifnull(EC.tracking,'') as tracking,  \n" +
"          ifnull(EC.codigoBarras,'') as codigoBarras, \n" + 
"          if(ifnull(PL.idCentro,0) > 0 and PL.idZona = 0 and PL.idCentro_alt > 0, \n" +
"          if(PL.idCentro_alt = 0, '',  \n" +
"          if(PL.idZona_alt = 0, concat_ws('/',\n" +
"          right(concat('0000',PL.idCentro_alt),4), \n" +
"          right(concat('0000',PL.idAlmacen_alt),2), \n" +
"          case PL.idHueco_alt when 'MM' then 'Muelle'\n" +
"          when 'PP' then 'Playa'\n" +
"          when 'SS' then 'Suelo'\n" +
"          when '' then '' \n" +
"          else ''\n" +
"          end ), \n" +
"          concat( concat_ws('/', \n" +
"          right(concat('0000',PL.idCentro_alt),4),\n" +
"          right(concat('0000',PL.idAlmacen_alt),2), \n" +
"          right(concat('0000',PL.idZona_alt),2), \n" +
"          right(concat('0000',PL.idCalle_alt),3), \n" +
"          right(concat('0000',PL.idSeccion_alt),2) ), \n" +
"          '/', \n" +
"          concat(right(concat('0000',PL.idNivel_alt),2), PL.idHueco_alt), \n" +
"          if(PL.idSubhueco_alt = '', '', concat('/',PL.idSubHueco_alt)) ) ) ) ,\n" +
"          if(PL.idCentro = 0, '',  \n" +
"          if(PL.idZona = 0, concat_ws('/',\n" +
"          right(concat('0000',PL.idCentro),4), \n" +
"          right(concat('0000',PL.idAlmacen),2), \n" +
"          case PL.idHueco when 'MM' then 'Muelle'\n" +
"          when 'PP' then 'Playa'\n" +
"          when 'SS' then 'Suelo'\n" +
"          when '' then '' \n" +
"          else ''\n" +
"          end ), \n" +
"          concat( concat_ws('/', \n" +
"          right(concat('0000',PL.idCentro),4),\n" +
"          right(concat('0000',PL.idAlmacen),2), \n" +
"          right(concat('0000',PL.idZona),2), \n" +
"          right(concat('0000',PL.idCalle),3), \n" +
"          right(concat('0000',PL.idSeccion),2) ), \n" +
"          '/', \n" +
"          concat(right(concat('0000',PL.idNivel),2), PL.idHueco), \n" +
"          if(PL.idSubhueco = '', '', concat('/',PL.idSubHueco)) ) ) ) ) as huecoEditado, \n" +
"          ltrim(space(50)) as ultimoHuecoPickingInverso, \n" +
"          ifnull(EC.etiqueta_zpl,'') as etiqueta_zpl, \n" +
"          count(distinct(concat(EL.idArticulo,EL.lote))) as articulos, \n" +
"          ifnull(EC.bultoNumero,0) as numBultos, \n" +
"          ifnull(EC.tara,0) as tara,\n" +
"          ifnull(EC.pesofinal,0) as pesoFinal, \n" +
"          ifnull(EC.pesoAgencia,0) as pesoAgencia, \n" +
"          ifnull(EC.volumen,0) as volumen,\n" +
"          ifnull(EC.alto,0) as alto, \n" +
"          ifnull(EC.largo,0) as largo, \n" +
"          ifnull(EC.ancho,0) as ancho, \n" +
"          fechaverificacion as fv,\n" +
"          concat_ws(' ', P.nombre, P.apellidos) as usuarioVerificacion, \n" +
"          ifnull(TE.descripcion,'') as tipoEmbalaje,   "
        + "if(EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null, 'Integrado ERP', (case EC.estadoEntrega "  
        + "WHEN 0 THEN 'Pdte Recepcionar'\n" +
"\t\t\t   WHEN 1 THEN 'Recepcionado'\n" +
"                        WHEN 2 THEN 'Perdido'\n" +
"                        end)) as textoEstadoEntrega, EC.documentoEntregaERP ,EC.fechaDocEntregaERP  \n" +
"  FROM ExpedicionLinea EL \n" +
"       LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = EL.idExpedicion and \n" +
"                                           EC.sscc = EL.sscc \n" +
"       LEFT JOIN Usuario U on U.idUsuario = EC.idUsuarioVerificacion \n" +
"       LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
"       LEFT JOIN TipoEmbalaje TE on TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
"       LEFT JOIN Palet PL on PL.sscc = EL.sscc \n" +
"  WHERE EL.idExpedicion = " + idExpedicion + "\n" +
"  GROUP BY EL.sscc ) \n" +
" UNION \n" +
" ( SELECT EC.sscc, EC.sscc as texto_sscc, EC.sscc_org,sum(EL.unidad1) as unidad1, \n" +
"        EC.tracking, EC.codigoBarras, \n" +
"        if(ifnull(PL.idCentro,0) > 0 and PL.idZona = 0 and PL.idCentro_alt > 0, \n" +
"        if(PL.idCentro_alt = 0, '',  \n" +
"        if(PL.idZona_alt = 0, concat_ws('/',\n" +
"        right(concat('0000',PL.idCentro_alt),4), \n" +
"        right(concat('0000',PL.idAlmacen_alt),2), \n" +
"        case PL.idHueco_alt when 'MM' then 'Muelle'\n" +
"        when 'PP' then 'Playa'\n" +
"        when 'SS' then 'Suelo'\n" +
"        when '' then '' \n" +
"        else ''\n" +
"        end ), \n" +
"        concat( concat_ws('/', \n" +
"        right(concat('0000',PL.idCentro_alt),4),\n" +
"        right(concat('0000',PL.idAlmacen_alt),2), \n" +
"        right(concat('0000',PL.idZona_alt),2), \n" +
"        right(concat('0000',PL.idCalle_alt),3), \n" +
"        right(concat('0000',PL.idSeccion_alt),2) ), \n" +
"        '/', \n" +
"        concat(right(concat('0000',PL.idNivel_alt),2), PL.idHueco_alt), \n" +
"        if(PL.idSubhueco_alt = '', '', concat('/',PL.idSubHueco_alt)) ) ) ) ,\n" +
"        if(PL.idCentro = 0, '',  \n" +
"        if(PL.idZona = 0, concat_ws('/',\n" +
"        right(concat('0000',PL.idCentro),4), \n" +
"        right(concat('0000',PL.idAlmacen),2), \n" +
"        case PL.idHueco when 'MM' then 'Muelle'\n" +
"        when 'PP' then 'Playa'\n" +
"        when 'SS' then 'Suelo'\n" +
"        when '' then '' \n" +
"        else ''\n" +
"        end ), \n" +
"        concat( concat_ws('/', \n" +
"        right(concat('0000',PL.idCentro),4),\n" +
"        right(concat('0000',PL.idAlmacen),2), \n" +
"        right(concat('0000',PL.idZona),2), \n" +
"        right(concat('0000',PL.idCalle),3), \n" +
"        right(concat('0000',PL.idSeccion),2) ), \n" +
"        '/', \n" +
"        concat(right(concat('0000',PL.idNivel),2), PL.idHueco), \n" +
"        if(PL.idSubhueco = '', '', concat('/',PL.idSubHueco)) ) ) ) ) as huecoEditado,\n" +
"        ltrim(space(50)) as ultimoHuecoPickingInverso, \n" +
"        ifnull(EC.etiqueta_zpl,'') as etiqueta_zpl, \n" +
"        count(distinct(concat(EL.idArticulo,EL.lote))) as articulos, \n" +
"        ifnull(EC.bultoNumero,0) as numBultos, \n" +
"        ifnull(EC.tara,0) as tara,\n" +
"        ifnull(EC.pesofinal,0) as pesoFinal, \n" +
"        ifnull(EC.pesoAgencia,0) as pesoAgencia, \n" +
"        ifnull(EC.volumen,0) as volumen,\n" +
"        ifnull(EC.alto,0) as alto, \n" +
"        ifnull(EC.largo,0) as largo, \n" +
"        ifnull(EC.ancho,0) as ancho, \n" +
"        fechaverificacion as fv,\n" +
"         concat_ws(' ', P.nombre, P.apellidos) as usuarioVerificacion, \n" +
"        ifnull(TE.descripcion,'') as tipoEmbalaje,          "
        + "if(EC.documentoEntregaERP is not null and EC.documentoEntregaERP <> '' and EC.fechaDocEntregaERP is not null, 'Integrado ERP',(case EC.estadoEntrega "  
        + "WHEN 0 THEN 'Pdte Recepcionar'\n" +
"\t\t\t   WHEN 1 THEN 'Recepcionado'\n" +
"                        WHEN 2 THEN 'Perdido'\n" +
"                        end)) as textoEstadoEntrega, EC.documentoEntregaERP ,EC.fechaDocEntregaERP  \n" +
"   FROM ExpedicionContenedor EC \n" +
"        LEFT JOIN ExpedicionLinea EL ON EC.idExpedicion = EL.idExpedicion and \n" +
"                                     EC.sscc = EL.sscc \n" +
"        LEFT JOIN Usuario U on U.idUsuario = EC.idUsuarioVerificacion \n" +
"        LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
"        LEFT JOIN TipoEmbalaje TE on TE.idTipoEmbalaje = EC.idTipoEmbalaje \n" +
"        LEFT JOIN Palet PL on PL.sscc = EC.sscc \n" +
"   WHERE EC.idExpedicion = " + idExpedicion + " and EL.idExpedicion is null \n" +
"   GROUP BY EL.sscc) ";  
            
        try
        {
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement (sql)) {
                try(ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ExpedicionContenedor ec = new ExpedicionContenedor();
                        ec.setSscc (rs.getString ("sscc"));  
                        ec.setHueco (rs.getString ("huecoEditado"));
                        ec.setTracking(rs.getString("tracking"));
                        ec.setCodigoBarras(rs.getString("codigoBarras"));
                        // En la segunda parte del UNION no hay líneas, así que sum(EL.unidad1) es
                        // NULL y getBigDecimal devuelve null.
                        ec.setCantidad (rs.getBigDecimal ("unidad1"));
                        // Cuenta pares artículo+lote distintos; concat con un lote NULL da NULL y
                        // ese par no se cuenta.
                        ec.setNumArticulos (rs.getInt ("articulos"));
                        ec.setBultos (rs.getInt ("numBultos"));
                        ec.setUsuarioVerificacion (rs.getString ("usuarioVerificacion"));
                        // getDate devuelve java.sql.Date, así que se pierde la hora de
                        // verificación.
                        ec.setFechaVerificacion (rs.getDate ("fv"));
                        ec.setTara (rs.getBigDecimal("tara"));
                        ec.setPeso (rs.getBigDecimal("pesoFinal"));
                        ec.setAlto (rs.getBigDecimal("alto"));
                        ec.setLargo (rs.getBigDecimal("largo"));
                        ec.setAncho (rs.getBigDecimal("ancho"));
                        ec.setVolumen (rs.getBigDecimal("volumen"));
                        ec.setTipoEmbalaje(rs.getString("tipoEmbalaje"));
                        ec.setPesoAgencia(rs.getBigDecimal("pesoAgencia"));
                        ec.setEstado(rs.getString("textoEstadoEntrega"));
                        ec.setDocumentoEntregaERP(rs.getString("documentoEntregaERP"));
                        // Aquí se usa getTimestamp para conservar la hora del documento de entrega
                        // ERP.
                        ec.setFechaDocEntregaERP(rs.getTimestamp("fechaDocEntregaERP"));
                        l.add (ec);
                    }
                }
                
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }

    // Consultar el total de unidades de los artículos del contenedor. Es para los contenedores logísticos
    public List<Double> getDatosArticulosContenedor(int idExpedicion) {
        List<Double> l = new ArrayList<>();
        try {

            // The first branch sums the lines of the expedition. The second keeps only containers
            // with no matching line, so its sum is over NULLs and yields a NULL row, which
            // getDouble reads as 0. Both parts can return the same value, and UNION then collapses
            // them into one row.
            String sql = "( SELECT sum(EL.unidad1) as unidad1 \n"+
                         "  FROM ExpedicionLinea EL \n"+
                         "  WHERE EL.idExpedicion = "+ idExpedicion +"\n"+
                         "  GROUP BY EL.idExpedicion ) \n"+
                         " UNION \n"+
                         " ( SELECT sum(EL.unidad1) as unidad1 \n"+
						 "   FROM ExpedicionContenedor EC \n"+
						 "        LEFT JOIN ExpedicionLinea EL ON EC.idExpedicion = EL.idExpedicion and \n" +
						 "                                     EC.sscc = EL.sscc \n"+
						 "   WHERE EC.idExpedicion = "+ idExpedicion +" and EL.idExpedicion is null \n"+
						 "   GROUP BY EL.idExpedicion) ";


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    // The rows are added into one total, so the list always holds exactly one
                    // value once the query runs. Example: rows 12.0 and 3.5 give [15.5]. A
                    // SQLException leaves the list empty instead.
                    double unidades = 0;
                    while (rs.next()) {
                        unidades += rs.getDouble("unidad1");
                    }
                    l.add(unidades);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    
    
    
    // Consultar los artículos que tiene asignados un contenedor.
    public List<ExpedicionLinea> getArticulosContenedor(int idExpedicion, String sscc) {
        List<ExpedicionLinea> l = new ArrayList<>();

        // The lines are grouped by article, lot and identification, so the same article in two
        // lots comes back as two entries with separate unit sums. Weight and volume are the summed
        // units times the article's pesoBruto or volumen, divided by 1000 and rounded to 2
        // decimals. Example: 250 units of pesoBruto 40 give 10.00 kilos.
        final String sql = "SELECT L.idArticulo, L.lote, L.fechaCaducidad, sum(L.unidad1) as unidad1, A.descripcion, A.referencia, \n"
                            + "                                      A.mercanciaPeligrosa, L.identificacion, A.controlLotes, A.controlCaducidad, A.idArticuloDeposito, A.codigo_Barras, \n\n"+
                            "                                case A.controlSeries WHEN 1 THEN ifnull(TA.descripcion, 'Seriado en Venta') \n"+
                            "                                                     WHEN 2 THEN 'Seriado en Compra/Venta' \n"+
                            "                                                     ELSE 'No' end as txtControlSeries, \n\n"+
                            
                            "                                      Round( (sum(L.unidad1) * A.pesoBruto)/1000 , 2) as peso_teorico_kilos, \n" +
                            "                                      Round( (sum(L.unidad1) * A.volumen)/1000 , 2) as volumen_teorico_litros \n\n"+

                            "                               FROM ExpedicionLinea L \n"+
                            "                                   LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = L.idExpedicion and EC.sscc = L.sscc \n"+
                            "                                   LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"+
                            "                                   LEFT JOIN TipoArticulo TA ON TA.idTipoArticulo = A.idTipoArticulo \n"+
                            "                               WHERE L.idExpedicion = "+ idExpedicion +" and L.sscc = ? \n"+
                            "                               GROUP BY L.idArticulo, L.lote, L.identificacion \n"+
                            "                               ORDER BY L.idArticulo, L.lote, L.identificacion";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // Only sscc is bound as a parameter; idExpedicion is concatenated into the text as an
            // int.
            st.setString(1, sscc);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ExpedicionLinea el = new ExpedicionLinea();

                    el.setArticulo(new Articulo(rs.getString("idArticulo")));
                    el.getArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                    el.getArticulo().setReferencia(rs.getString("referencia"));
                    el.getArticulo().setDescripcion(rs.getString("descripcion"));
                    el.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                    el.setUnidad1(rs.getBigDecimal("unidad1"));
                    el.getArticulo().setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    el.setExpedicionLineaPK(new ExpedicionLineaPK());
                    el.getExpedicionLineaPK().setIdArticulo(rs.getString("idArticulo"));
                    el.getExpedicionLineaPK().setIdExpedicion(idExpedicion);
                    // The sscc in the key is the one the caller passed, not a column read from the
                    // row.
                    el.getExpedicionLineaPK().setSscc(sscc);
                    el.getExpedicionLineaPK().setLote(rs.getString("lote"));
                    // The alias is fechaCaducidad. The lowercase name still resolves because JDBC
                    // column labels are matched case-insensitively.
                    el.setFechaCaducidad(rs.getTimestamp("fechacaducidad"));
                    el.setIdentificacion(rs.getString("identificacion"));
                    el.getArticulo().setControlLotes(rs.getBoolean("controlLotes"));
                    el.getArticulo().setTxtControlSeries(rs.getString("txtControlSeries"));
                    el.getArticulo().setControlCaducidad(rs.getBoolean("controlCaducidad"));
                    el.setPesoTeorico(rs.getBigDecimal("peso_teorico_kilos"));
                    el.setVolumenTeorico(rs.getBigDecimal("volumen_teorico_litros"));

                    l.add(el);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;

    }

    // Consultar el total de unidades de los artículos del paquete. Es para los contenedores logísticos
    public List<Double> getDatosArticulosContenedor(int idExpedicion, String sscc) {
        List<Double> l = new ArrayList<>();
        try {

            // Unlike the overload without sscc, this sums the raw lines of one package without
            // grouping. It still returns a one-element list, or an empty list on error.
            String sql = "SELECT L.idArticulo, L.unidad1 \n" +
                    " FROM ExpedicionLinea L \n" +
                    "     LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                    " WHERE L.idExpedicion = "+ idExpedicion +" and L.sscc = ?\n" +
                    " ORDER BY idArticulo";


            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                double unidades = 0;
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        unidades += rs.getDouble("unidad1");
                    }
                    l.add(unidades);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

   public List<Usuario> getUsuariosExpedicion(es.landezo.ittws.controllers.entities.custom.Expedicion expedicion){
        List<Usuario> l = new ArrayList<>();
        
        // An id of 0 means no user is recorded for that step, and the entry is skipped.
        if (expedicion.getIdUsuarioCreacion() != 0){
            Usuario u = new Usuario(expedicion.getIdUsuarioCreacion());
            u.setUsername(expedicion.getNombreUsuarioCreacion());
            u.setIdPersona(new Persona());
            u.getIdPersona().setNombre(expedicion.getUsuarioCreacion());
            // The password field is reused to carry the description of the task the user did, not
            // a credential.
            u.setPassword("Creación de la Expedición");
            l.add(u);
        }
        if (expedicion.getIdUsuarioFacturacion() != 0){
            Usuario u = new Usuario(expedicion.getIdUsuarioFacturacion());
            u.setUsername(expedicion.getNombreUsuarioFacturacion());
            u.setIdPersona(new Persona());
            u.getIdPersona().setNombre(expedicion.getUsuarioFacturacion());
            u.setPassword("Facturación de la Expedición");
            l.add(u);
        }           
        try {
     
            // Rows with movement origin 90 are left out. Codes 13, 14, 15 and 17 get their own
            // task text below; every other code is reported as picking.
            String sql = "SELECT DM.idDocumentoMovimientoOrigen, U.username ,concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n"+
                        "FROM  DocumentoMovimiento DM  \n"+
                        "LEFT JOIN Usuario U on U.idUsuario = DM.idUsuario \n"+
                        "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"+
                        "WHERE  DM.idExpedicion = "+expedicion.getIdExpedicion()+" and DM.idDocumentoMovimientoOrigen <> 90";
            
            // Unlike the other methods, these statements and result sets are not in
            // try-with-resources. Each reassignment below drops the previous pair without closing
            // it, and only the last pair is closed on the normal path.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            List<Usuario> users = new ArrayList<>();
            while (rs.next()) {               
                
                String tarea = "";
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                
                switch (rs.getInt("idDocumentoMovimientoOrigen")) {
                    case 13:
                        tarea = "Cierre de la expedición";
                        break; 
                    case 14:
                        tarea = "Apertura de la expedición";
                        break;
                     case 15:
                        tarea = "Verificación de la expedición";
                        break;                     
                    case 17:
                        tarea = "Anulación de la expedición";
                        break;
                    default :
                        tarea = "Tarea de Picking";
                }                
                                
                u.setPassword(tarea);               
                // Duplicates are filtered only within this query, using Usuario.equals. The
                // creation and invoicing users added above can therefore appear again with a
                // different task. A user with several picking movements also keeps only the first
                // task text read.
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }
            }
                                                
            // Usuarios que han metido mercancía
            sql = "SELECT U.username, concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n" +
                  "FROM ContenedorLogisticoLineas CLL \n" +
                  "INNER JOIN Usuario U on U.idUsuario = CLL.idUsuarioCreacion \n" +
                  "INNER JOIN Persona P on P.idPersona = U.idPersona \n" +
                  "WHERE CLL.idExpedicion = "+expedicion.getIdExpedicion()+" \n"+
                  "GROUP BY U.username";
           
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // The list is cleared so each section keeps one entry per distinct user on its own.
            // The same user can still be listed once for each different task.
            users.clear();
            while (rs.next()) {             
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                u.setPassword("Introduce mercancía en el contenedor");                
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }
            }
            
            // Usuarios que han marcado como enviado ( Cerrado) el envio
            sql = "SELECT U.username, concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n" +
                            "FROM ContenedorLogisticoLineas CLL \n" +
                            "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                            "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio and E.idEnvioEstado = 1 \n" +
                            "INNER JOIN Usuario U on U.idUsuario  = if( E.idUsuarioEstado <= 0, E.idUsuarioModificacion, E.idUsuarioEstado) \n" +
                            "INNER JOIN Persona P on P.idPersona = U.idPersona \n" +
                            "WHERE CLL.idExpedicion = "+expedicion.getIdExpedicion()+" \n" +
                            "GROUP BY U.username";
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            users.clear();
            while (rs.next()) {
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                u.setPassword("Envío de mercancía del contenedor");
                
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }
            } 
            
            // The user credited here is the one stored on the container as having assigned it to
            // the shipment. The shipment state does not matter in this query.
            sql = "SELECT U.username, concat_ws(' ', P.nombre, P.apellidos) as nombre, U.idUsuario \n" +
                            "FROM ContenedorLogisticoLineas CLL \n" +
                            "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                            "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio \n" +
                            "INNER JOIN Usuario U on U.idUsuario  = CL.idUsuarioEnvio \n" +
                            "INNER JOIN Persona P on P.idPersona = U.idPersona \n" +
                            "WHERE CLL.idExpedicion = "+expedicion.getIdExpedicion()+" \n" +
                            "GROUP BY U.username";
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            users.clear();
            while (rs.next()) {
                Usuario u = new Usuario(rs.getInt("idUsuario"));
                u.setUsername(rs.getString("username"));
                u.setIdPersona(new Persona());
                u.getIdPersona().setNombre(rs.getString("nombre"));
                u.setPassword("Asignar contenedor al envío");
                if (!users.contains(u)){
                    l.add(u);
                    users.add(u);
                }  
            }      
            // If any query above throws, execution jumps to the catch, and the open statement and
            // result set are left unclosed.
            rs.close();
            st.close();                     
            
        } catch (SQLException e) {            
            System.out.println(e.getMessage());
        }
        
        return l;
    }

    
     public List<TareaDetalle> getTareasUsuarios(int idExpedicion){
        List<TareaDetalle> l = new ArrayList<>();
        
        try {

            // Detail type 1 is excluded. The person's name is apellidos directly followed by
            // nombre with an empty separator, and a missing part becomes ''.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                        " SELECT TDT.descripcion as tipoMvto, TD.FechaCreacion, TD.fecha_fin as Fecha, TD.fecha_inicio, \n" +
                        "        concat(ifnull(P.apellidos, ''),  '' , ifnull(P.nombre, '')) as NombrePersona, U.idUsuario, \n" +
                        "        A.descripcion as nombre_articulo, TD.unidad1, TD.idCargaAnt, TD.idCargaNew \n" +
                        " FROM TareaDetalle TD \n" +
                        "    LEFT JOIN TareaDetalleTipo TDT on TD.idTareaDetalleTipo = TDT.idTareaDetalleTipo \n" +
                        "    LEFT JOIN Usuario U on U.idUsuario = TD.idUsuario \n" +
                        "    LEFT JOIN Persona P on P.idPersona = U.idPersona\n" +
                        "    LEFT JOIN Articulo A ON A.idArticulo = TD.idArticulo \n" +
                        " WHERE \n" +
                        "     TD.idExpedicion = "+idExpedicion+" and TD.idTareaDetalleTipo <> 1 \n" +
                        " ORDER BY fechacreacion ")) {

            
                try (ResultSet rs = st.executeQuery()) {               
                    while (rs.next()) {
                        TareaDetalle td = new TareaDetalle();
                        
                        td.setTipoTarea(rs.getString("tipoMvto"));
                        td.setFechaInicio(rs.getTimestamp("fecha_inicio"));
                        // The column aliased as Fecha is fecha_fin, so the end date comes from it.
                        // FechaCreacion is used only for ordering.
                        td.setFechaFin(rs.getTimestamp("Fecha"));                   
                        td.setIdUsuario(rs.getInt("idUsuario"));
                        td.setNombreUsuario(rs.getString("NombrePersona"));
                        td.setArticulo(rs.getString("nombre_articulo"));
                        td.setCantidad(rs.getBigDecimal("unidad1"));
                        td.setCarga(rs.getString("idCargaNew"));
                        td.setCargaAnt(rs.getString("idCargaAnt"));
                        
                        l.add(td);
                    }
                }
            }
        } catch (SQLException e) {            
            System.out.println(e.getMessage());
        }
        return l;
    }

    // Consultar los envios ( contenedores + paquetes ) de la expedicion
    public List<Envio> getEnviosDeLaExpedicion( int idExpedicion ){
        List<Envio> l = new ArrayList<>();
        
        try {
            // There is one row per shipment, reached through the container lines of this
            // expedition. contenedores counts distinct containers. paquetes counts distinct
            // container, sscc and expedition triples, so the concat must keep all three parts.
            // Example: two containers holding 3 and 2 packages give 2 and 5.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                                   "SELECT E.idEnvio, E.fechaEntrada, E.fechaSalida, E.idCentro, E.idAlmacen, E.idEnvioEstado, \n" +
                                   "       E.idAgenciaTransporte, E.idVehiculo, V.matricula, E.idConductor, \n"+
                                   "       CO.conductor_dni, CO.conductor_nombre, E.idMuelle, ifnull(M.descripcion,'') as texto_idMuelle, \n" +
                                   "       count(distinct CL.idContenedorLogistico) as contenedores, count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n"+
                                   "       if(AT.nombre = '', AT.razon_social, AT.nombre) as nombre_agencia, \n"+
                                   "       if(E.idEnvioEstado = 0, 1, 0) as EnProceso, \n" +
                                   "       if(E.idEnvioEstado = 1, 1, 0) as Terminada, E.idEnvioEstado, \n" +
                                   "       if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa,\n"+
                                   "       if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuarioEnvio, \n"+
                                   "       fechaUsuarioEnvioDatos \n\n"+

                                   "FROM ContenedorLogisticoLineas CLL \n"+
                                   "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"+
                                   "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio \n"+
                                   "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n"+
                                   "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"+
                                   "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"+                                      
                                   "LEFT JOIN Muelle M ON M.idCentro = E.idCentro and M.idAlmacen = E.idAlmacen and M.idMuelle = E.idMuelle \n"+
                                   "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"+
                                   "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"+
                                   "LEFT JOIN Usuario U ON U.idUsuario = E.idUsuarioEnvioDatos \n"+
                                   "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n\n"+

                                   "WHERE CLL.idExpedicion = "+idExpedicion+"\n\n"+

                                   "GROUP BY E.idEnvio \n"+
                                   "ORDER BY E.idEnvio;")) {
                
                try ( ResultSet rs = st.executeQuery() ) {
                    while(rs.next()){
                        Envio envio = new Envio();
                        envio.setIdEnvio(rs.getInt("idEnvio"));
                        envio.setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                        envio.setFechaSalida(rs.getTimestamp("fechaSalida"));
                        // The agency name falls back to razon_social only when nombre is an empty
                        // string, not when it is NULL. Several selected columns, such as the state
                        // flags and the dock text, are not copied into the Envio.
                        envio.setAgenciaTransporte(rs.getString("nombre_agencia"));                    
                        envio.setMatricula(rs.getString("matricula"));                                        
                        envio.setDNIConductor(rs.getString("conductor_dni"));
                        envio.setNombreConductor(rs.getString("conductor_nombre"));
                        envio.setIdMuelle(rs.getInt("idMuelle"));
                        envio.setNumContenedores(rs.getInt("contenedores"));
                        envio.setNumPaquetes(rs.getInt("paquetes"));                    
                        envio.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                        l.add(envio);
                    }
                }
            }
        } catch (SQLException e) {            
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener contenedores logisticos
     * @param idExpedicion id expedicion
     * @param idEnvio id envio
     * @return list<ContenedorLogistico>
     */
    public List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> getContenedoresLogisticosExpedicionEnvio(int idExpedicion, int idEnvio){
        List<es.landezo.ittws.controllers.entities.custom.ContenedorLogistico> l = new ArrayList<>();
        // One row per ContenedorLogistico of this expedicion and envio, ordered by its id.
        // mercanciaPeligrosa is 1 if at least one line's article has the flag set; a missing
        // article or flag counts as 0. The client name uses the centro's nombre and falls back to
        // the tercero's razon_social when there is no centro name.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                " SELECT CL.idContenedorLogistico, ifnull(TC.nombre, T.razon_social) as nombreCliente, \n" +
                "        if( sum(if(ifnull(A.mercanciaPeligrosa,0) = 1, 1, 0)) > 0, 1, 0) as mercanciaPeligrosa, \n" +
                "        count(distinct concat(CLL.idContenedorLogistico,CLL.sscc,CLL.idExpedicion)) as paquetes, \n" +
                "        CL.tracking,CL.codigoBarras,CL.bultonumero,\n" +
                "        if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking, \n" +
                "        CL.pesoBruto,CL.tara,CL.altura,CL.volumen, TCL.descripcion as texto_TipoContenedorLogistico  \n\n" +
                " FROM ContenedorLogisticoLineas CLL \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n\n" +
                " LEFT JOIN Tercero T ON T.idTercero = CL.idTercero \n" +
                " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = CL.idTerceroCentro \n\n" +
                " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n\n" +
                " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
                " LEFT JOIN AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n" +
                " LEFT JOIN TipoContenedorLogistico TCL ON TCL.idTipoContenedorLogistico = CL.idTipoContenedorLogistico \n\n" +
                " WHERE CLL.idExpedicion = " + idExpedicion + " \n" +
                " AND   CL.idEnvio = " + idEnvio +
                "\n \n GROUP BY CL.idContenedorLogistico \n" +
                " ORDER BY CL.idContenedorLogistico ")){
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.ContenedorLogistico cl = new es.landezo.ittws.controllers.entities.custom.ContenedorLogistico();
                    cl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cl.setNombreCliente(rs.getString("nombreCliente"));
                    // The query yields 0 or 1, which getBoolean maps to false or true.
                    cl.setMercanciaPeligrosa(rs.getBoolean("mercanciaPeligrosa"));
                    cl.setNumPaquetes(rs.getInt("paquetes"));
                    cl.setTracking(rs.getString("tracking"));
                    cl.setAgenciaTracking(rs.getString("agencia_tracking"));
                    // bultonumero comes back as 0 when the column is NULL, because getInt returns
                    // 0 for SQL NULL.
                    cl.setNumBultos(rs.getInt("bultonumero"));
                    cl.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cl.setTara(rs.getBigDecimal("tara"));
                    cl.setAltura(rs.getBigDecimal("altura"));
                    cl.setVolumen(rs.getBigDecimal("volumen"));
                    cl.setTipoContenedor(rs.getString("texto_TipoContenedorLogistico"));
                    l.add(cl);
                }
            }
        } catch (SQLException ex) {
            // The error is only printed, so an empty list can mean either no containers or a
            // failed query.
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener reservas
     * @param serie - Serie pedido salida
     * @param numero - Numero pedido salida
     * @return list<Reserva>
     */
    public List<Reserva> getReserva(String serie,long numero){
        List<Reserva> l = new ArrayList<>();
        // ubicacion is built in SQL. idCentro 0 gives 'Exterior'. idZona 0 gives almacen/word,
        // where the hueco codes MM, PP and SS map to a name, an empty code gives 'Exterior' and
        // anything else gives an empty word. Otherwise every part is left-padded with zeros and
        // cut to a fixed width: almacen 1, zona 3, calle 15, seccion 2, nivel 4, hueco 'A' and an
        // empty subhueco give "01/03/015/02/04A". A non-empty subhueco adds "/" plus its value.
        // Padding keeps only the last digits, so 123 at width 2 becomes "23".
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT H.reserva, \n" +
                "if(P.idCentro = 0, 'Exterior',\n" +
                "if(P.idZona = 0, concat_ws('/',\n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "case P.idHueco when 'MM' then 'Muelle' \n" +
                "when 'PP' then 'Playa' \n" +
                "when 'SS' then 'Suelo' \n" +
                "when '' then 'Exterior' \n" +
                "else '' \n" +
                "end ), \n" +
                "concat( concat_ws('/', \n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "right(concat('0000',P.idZona),2), \n" +
                "right(concat('0000',P.idCalle),3), \n" +
                "right(concat('0000',P.idSeccion),2) ), \n" +
                "'/', \n" +
                "concat(right(concat('0000',P.idNivel),2), P.idHueco), \n" +
                "if(P.idSubhueco = '', '', concat('/',P.idSubHueco)) ) ) )  as ubicacion," +
                "PL.idArticulo,PL.lote, P.sscc, PL.unidad1, if(PSL.idpedidoSalida is null,1,0) as incidencia,P.fecha_reserva,\n" +
                "       A.referencia,A.descripcion,A.codigo_barras, A.idArticulo \n" +
                "FROM Palet P \n" +
                "            INNER JOIN  PaletLinea PL on P.sscc = PL.sscc\n" +
                "            LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n" +
                "                                 H.idAlmacen = P.idAlmacen and\n" +
                "                                 H.idZona = P.idZona and \n" +
                "                                 H.idCalle = P.idCalle and\n" +
                "                                 H.idSeccion = P.idSeccion and \n" +
                "                                 H.idNivel = P.idNivel and\n" +
                "                                 H.idHueco = P.idHueco and\n" +
                "                                 H.idSubHueco = P.idSubHueco \n" +
                "            LEFT JOIN PedidoSalida PS on P.serie_pedido = PS.serie and P.numero_pedido = PS.numero \n" +
                "            LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
                "                                               PSL.idArticulo = PL.idArticulo \n" +
                "            LEFT JOIN Articulo A on A.idArticulo = PL.idArticulo \n" +
                "WHERE PS.serie = ? AND PS.numero = " + numero + "\n" +
                "GROUP By P.sscc, PL.idArticulo ")){
            // serie is the only bound parameter; numero is already part of the SQL text.
            st.setString(1, serie);
            try(ResultSet rs= st.executeQuery()){
                while(rs.next()){
                    Reserva r = new Reserva();
                    r.setSscc(rs.getString("sscc"));
                    r.setUbicacion(rs.getString("ubicacion"));
                    // A palet with no matching Hueco row has a NULL reserva, which getBoolean
                    // reads as false.
                    r.setReserva(rs.getBoolean("reserva"));
                    r.setLote(rs.getString("lote"));
                    // unidad1 is read as an int, and NULL becomes 0.
                    r.setCantidad(rs.getInt("unidad1"));
                    r.setFechaReserva(rs.getTimestamp("fecha_reserva"));
                    r.setArticulo(rs.getString("idArticulo"));
                    r.setReferencia(rs.getString("referencia"));
                    r.setDescripcion(rs.getString("descripcion"));
                    r.setCodigoBarras(rs.getString("codigo_barras"));
                    l.add(r);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener reservas
     * @param idPedidoSalida - Id pedido salida
     * @return list<Reserva>
     */
    public List<Reserva> getReserva(int idPedidoSalida){
        List<Reserva> l = new ArrayList<>();
        // Same query as getReserva(serie, numero), but filtered by idPedidoSalida. Any change to
        // the columns or to the ubicacion format must be made in both.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT H.reserva, \n" +
                "if(P.idCentro = 0, 'Exterior',\n" +
                "if(P.idZona = 0, concat_ws('/',\n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "case P.idHueco when 'MM' then 'Muelle' \n" +
                "when 'PP' then 'Playa' \n" +
                "when 'SS' then 'Suelo' \n" +
                "when '' then 'Exterior' \n" +
                "else '' \n" +
                "end ), \n" +
                "concat( concat_ws('/', \n" +
                "right(concat('0000',P.idAlmacen),2), \n" +
                "right(concat('0000',P.idZona),2), \n" +
                "right(concat('0000',P.idCalle),3), \n" +
                "right(concat('0000',P.idSeccion),2) ), \n" +
                "'/', \n" +
                "concat(right(concat('0000',P.idNivel),2), P.idHueco), \n" +
                "if(P.idSubhueco = '', '', concat('/',P.idSubHueco)) ) ) )  as ubicacion," +
                "PL.idArticulo,PL.lote, P.sscc, PL.unidad1, if(PSL.idpedidoSalida is null,1,0) as incidencia,P.fecha_reserva,\n" +
                "       A.referencia,A.descripcion,A.codigo_barras, A.idArticulo \n" +
                "FROM Palet P \n" +
                "            INNER JOIN  PaletLinea PL on P.sscc = PL.sscc\n" +
                "            LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n" +
                "                                 H.idAlmacen = P.idAlmacen and\n" +
                "                                 H.idZona = P.idZona and \n" +
                "                                 H.idCalle = P.idCalle and\n" +
                "                                 H.idSeccion = P.idSeccion and \n" +
                "                                 H.idNivel = P.idNivel and\n" +
                "                                 H.idHueco = P.idHueco and\n" +
                "                                 H.idSubHueco = P.idSubHueco \n" +
                "            LEFT JOIN PedidoSalida PS on P.serie_pedido = PS.serie and P.numero_pedido = PS.numero \n" +
                "            LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
                "                                               PSL.idArticulo = PL.idArticulo \n" +
                "            LEFT JOIN Articulo A on A.idArticulo = PL.idArticulo \n" +
                "WHERE PS.idPedidoSalida = " + idPedidoSalida  + " \n" +
                "GROUP By P.sscc, PL.idArticulo ")){
            try(ResultSet rs= st.executeQuery()){
                while(rs.next()){
                    Reserva r = new Reserva();
                    r.setSscc(rs.getString("sscc"));
                    r.setUbicacion(rs.getString("ubicacion"));
                    // A NULL reserva, meaning no matching hueco, is read as false.
                    r.setReserva(rs.getBoolean("reserva"));
                    r.setLote(rs.getString("lote"));
                    r.setCantidad(rs.getInt("unidad1"));
                    r.setFechaReserva(rs.getTimestamp("fecha_reserva"));
                    r.setArticulo(rs.getString("idArticulo"));
                    r.setReferencia(rs.getString("referencia"));
                    r.setDescripcion(rs.getString("descripcion"));
                    r.setCodigoBarras(rs.getString("codigo_barras"));
                    l.add(r);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener TiposPalet
     * @param idExpedicion
     * @return list<TipoPalet>
     */
    public List<TipoPalet> getTipoPalet(int idExpedicion){
        List<TipoPalet> l = new ArrayList<>();
        // Both joins are LEFT, so an ExpedicionTipoPalet row with an unknown tipo or usuario is
        // still returned. In that case idTipoPalet reads as 0 and tipoPalet as null. nombreUsuario
        // is NULL if either nombre or apellidos is NULL, since concat propagates NULL.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT TP.idTipoPalet, TP.descripcion as tipoPalet,ETP.fechaCreacion, ETP.cantidad,\n" +
                "       concat(P.nombre, ' ', P.apellidos) as nombreUsuario \n" +
                "FROM ExpedicionTipoPalet ETP \n" +
                "  LEFT JOIN TipoPalet TP on ETP.idTipoPalet = TP.idTipoPalet \n" +
                "   LEFT JOIN Usuario U on ETP.idUsuario = U.idUsuario \n" +
                "  LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                "  WHERE idExpedicion = " + idExpedicion)){
            try (ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    TipoPalet tp = new TipoPalet();
                    tp.setIdTipoPalet(rs.getInt("idTipoPalet"));
                    tp.setTipoPalet(rs.getString("tipoPalet"));
                    tp.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    tp.setCantidad(rs.getInt("cantidad"));
                    tp.setUsuario(rs.getString("nombreUsuario"));
                    l.add(tp);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener ExpedicionEstadoTracking
     * @param idExpedicion 
     * @return list<ExpedicionEstadoTracking> 
     */
    public List<ExpedicionEstadoTracking> getExpedicionEstadoTracking(int idExpedicion){
        List<ExpedicionEstadoTracking> l = new ArrayList<>();
        // The list is ordered by fecha ascending, oldest state first. The text column is mapped to
        // descripcion.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT * \n"+
                " FROM ExpedicionEstadoTracking \n"+
                " WHERE idExpedicion = " + idExpedicion + "\n" +
                " ORDER BY fecha ")){
            try (ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    ExpedicionEstadoTracking eet = new ExpedicionEstadoTracking();
                    eet.setFecha(rs.getTimestamp("fecha"));
                    eet.setEstado(rs.getInt("estado"));
                    eet.setDescripcion(rs.getString("texto"));
                    l.add(eet);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener los estados de tracking de las expediciones por IdPedidoSalida
     * @param idPedidoSalida - Id pedido salida
     * @return list<ExpedicionEstadoTracking> 
     */
    public List<ExpedicionEstadoTracking> getExpedicionEstadoTrackingByPedidoSalida(int idPedidoSalida){
        List<ExpedicionEstadoTracking> l = new ArrayList<>();
        // The states of every expedicion of the pedido are merged into one list ordered by fecha.
        // idExpedicion is set on each item so callers can tell them apart.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT EET.*\n" +
                "FROM ExpedicionEstadoTracking EET\n" +
                "INNER JOIN Expedicion E ON E.idExpedicion = EET.idExpedicion\n" +
                "WHERE E.idPedidoSalida = "+idPedidoSalida+"\n" +
                "ORDER BY fecha;")){
            try (ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    ExpedicionEstadoTracking eet = new ExpedicionEstadoTracking();
                    eet.setIdExpedicion(rs.getInt("idExpedicion"));
                    eet.setFecha(rs.getTimestamp("fecha"));
                    eet.setEstado(rs.getInt("estado"));
                    eet.setDescripcion(rs.getString("texto"));
                    l.add(eet);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Obtener contenedores unidades logisticas sin envio
     * @param idExpedicion - Id Expedicion
     * @return list<ContenedorLogisticoLinea>
     */
    public List<ContenedorLogisticoLinea> getContenedorLogisticoLineasSinEnvio(int idExpedicion){
        List<ContenedorLogisticoLinea> l = new ArrayList<>();
        // These are containers of the expedicion that have no envio assigned yet (idEnvio is
        // NULL). Unlike getContenedoresLogisticosExpedicionEnvio, paquetes counts every line here,
        // so duplicate lines are counted more than once.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT CL.idContenedorLogistico, \n" +
                "        count(CLL.idContenedorLogistico) as paquetes, \n" +
                "        CL.tracking,CL.codigoBarras,CL.bultoNumero,CL.pesoBruto,CL.tara,CL.altura,CL.volumen,\n" +
                "        if(AT.nombre = '',AT.razon_social, AT.nombre) as agencia_tracking  \n\n" +
                " FROM ContenedorLogisticoLineas CLL \n" +
                " INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
                " LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n\n" +
                " WHERE CLL.idExpedicion = " + idExpedicion + "\n" +
                " AND   CL.idEnvio is null \n\n" +
                " GROUP BY CL.idContenedorLogistico \n" +
                " ORDER BY CL.idContenedorLogistico ")){
            try(ResultSet rs = st.executeQuery()){
                while (rs.next()){
                    ContenedorLogisticoLinea cll = new ContenedorLogisticoLinea();
                    cll.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                    cll.setNumPaquetes(rs.getInt("paquetes"));
                    cll.setTracking(rs.getString("tracking"));
                    cll.setCodigoBarras(rs.getString("codigoBarras"));
                    // bultoNumero reads as 0 when it is NULL.
                    cll.setBultoNumero(rs.getInt("bultoNumero"));
                    cll.setAgenciaTracking(rs.getString("agencia_tracking"));
                    cll.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                    cll.setTara(rs.getBigDecimal("tara"));
                    cll.setAltura(rs.getBigDecimal("altura"));
                    cll.setVolumen(rs.getBigDecimal("volumen"));
                    l.add(cll);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public List<ExpedicionContenedor> getSSCCSinContenedorLogistico(int idExpedicion) {
        List<ExpedicionContenedor> l = new ArrayList<>();

        try {
            // Lists the SSCCs of the expedition that have no row in ContenedorLogisticoLineas; the
            // left join plus the null test keeps only unmatched lines. Tracking, barcode and label
            // come back as empty strings.
            String sql = "SELECT EL.sscc,\n" +
                    " '' as tracking, 0 as bultoNumero, \n" +
                    " '' as codigoBarras, \n" +
                    " '' as etiqueta_zpl, \n" +
                    "CLL.idExpedicion,0 as numbultos, P.idcentro_alt,P.idAlmacen_alt,P.idZona_alt, \n" +
                    "P.idCalle_alt,P.idSeccion_alt,P.idNivel_alt,P.idHueco_alt,P.idSubHueco_alt \n" +
                    "FROM ExpedicionLinea EL \n" +
                    "LEFT JOIN  ContenedorLogisticoLineas  CLL on  EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
                    "LEFT JOIN  Palet P on P.sscc = EL.sscc \n" +
                    "WHERE EL.idExpedicion = " + idExpedicion + " \n" +
                    "AND   CLL.sscc is null \n" +
                    "GROUP BY EL.sscc \n" +
                    "ORDER BY sscc";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    ExpedicionContenedor ec = new ExpedicionContenedor();
                    ec.setSscc(rs.getString("sscc"));
                    ec.setTracking(rs.getString("tracking"));
                    ec.setCodigoBarras(rs.getString("codigoBarras"));
                    ec.setBultos(rs.getInt("bultoNumero"));
                    // Location columns come from Palet through a left join, so an SSCC without a
                    // pallet row reads them as 0.
                    ec.setIdCentro(rs.getInt("idcentro_alt"));
                    ec.setIdAlmacen(rs.getInt("idAlmacen_alt"));
                    ec.setIdZona(rs.getInt("idZona_alt"));
                    ec.setIdCalle(rs.getInt("idCalle_alt"));
                    ec.setIdSeccion(rs.getInt("idSeccion_alt"));
                    ec.setIdNivel(rs.getInt("idNivel_alt"));
                    ec.setIdHueco(rs.getInt("idHueco_alt"));
                    ec.setIdSubhueco(rs.getInt("idSubHueco_alt"));
                    l.add(ec);
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    public List<ExpedicionLineaAdicional> getArticulosRegalo(int idExpedicion) {
        List<ExpedicionLineaAdicional> l = new ArrayList<>();
        int identificadorArticulo = 0;

        // Reads the flag from configuration row 1. When the flag is 0 or the row is missing, the
        // gift query shows idArticulo as the reference instead of A.referencia.
        String sql = "SELECT identificadorArticuloPredef FROM Configuracion WHERE idConfiguracion = 1";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if (rs.next())
                identificadorArticulo = rs.getInt("identificadorArticuloPredef");
            // The reference falls back to idArticulo also when the article has no referencia or it
            // is empty.
            sql = "SELECT ELA.idArticulo, ELA.Unidad1, A.descripcion, A.codigo_Barras, U.idUsuario,  \n"+
                    "if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', ELA.idArticulo, A.referencia) as referencia, \n"+
                    "concat(ifnull(P.apellidos, ''),  ' ' , ifnull(P.nombre, '')) as nombre_usuario \n" +
                    "FROM ExpedicionLineaAdicional ELA \n" +
                    "left join Usuario U on U.idUsuario = ELA.idUsuario \n" +
                    "left join Persona P on P.idPersona = U.idPersona \n" +
                    "LEFT JOIN Articulo A on A.idArticulo = ELA.idArticulo \n" +
                    "WHERE ELA.idExpedicion = " + idExpedicion;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                ExpedicionLineaAdicional exlad = new ExpedicionLineaAdicional();
                exlad.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                exlad.getIdArticulo().setReferencia(rs.getString("referencia"));
                exlad.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                exlad.getIdArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                exlad.setUnidad1(rs.getBigDecimal("Unidad1"));
                exlad.setUsuario(new Usuario(rs.getInt("idUsuario")));
                exlad.getUsuario().setUsername(rs.getString("nombre_usuario"));
                l.add(exlad);
            }

            // These statements are closed by hand only on success; an exception before this point
            // leaves them open.
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns true whenever a row exists for the expedition, whatever its estado is.
     */
    public boolean pedidoCerrado(int idExpedicion) {
        boolean b = false;

        String sql = "SELECT estado FROM Expedicion  WHERE idExpedicion =" + idExpedicion;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            if (rs.next()) {
                b = true;
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return b;
    }

    /**
     * Returns 0 both when the expedition does not exist and when the query fails.
     */
    public Integer getEstadoExpedicion(int idExpedicion) {
        int estado = 0;

        String sql = "SELECT estado, tracking FROM Expedicion WHERE idExpedicion = " + idExpedicion;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            if (rs.next()) {
                estado = rs.getInt("estado");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return estado;
    }

    public Expedicion getEstadoYPedidoSalidaRelExpedicion(int idExpedicion) {
        // When no row matches, an empty Expedicion is returned with estado and order unset.
        Expedicion expedition = new Expedicion();

        // Takes the sales order of the related expedition, not of this one; ifnull gives 0 when
        // there is no related expedition.
        String sql = "SELECT E.estado, ifnull(E1.idPedidoSalida,0) as idPedidoSalidaRel \n"+
        "  FROM Expedicion E \n"+
        "  LEFT JOIN Expedicion E1 ON E1.idExpedicion = E.idExpedicionRelacionada \n" +
        "  WHERE E.idExpedicion = " + idExpedicion;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {
            if (rs.next()) {
                expedition.setEstado(rs.getShort("estado"));
                expedition.setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalidaRel")));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return expedition;
    }   

    public List<ExpedicionLinea> getExpedicionesSinFacturar(int idCentro, int idAlmacen, String idArticulo) {
        List<ExpedicionLinea> l = new ArrayList<>();

        // Name is made unique per call with the current time in milliseconds, so two calls in the
        // same millisecond on one connection would try to create the same table and the CREATE
        // would fail.
        String tablaTemporal = "tmp_expediciones_" + new Date().getTime();
        String sql = "";
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            sql = "CREATE TEMPORARY TABLE " + tablaTemporal + " ( \n" +
                    "idExpedicion int(11) unsigned NOT NULL DEFAULT 0, \n" +
                    "idCentro int(11) unsigned NOT NULL DEFAULT 0,\n" +
                    "idAlmacen int(11) unsigned NOT NULL DEFAULT 0,\n" +
                    "fecha datetime NOT NULL, \n" +
                    "autorizado int(11) unsigned NOT NULL DEFAULT 0,\n" +
                    "PRIMARY KEY(idExpedicion) \n" +
                    " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            // First load: expeditions of the centre in estado 1 whose numero_documento is 0, i.e.
            // not yet invoiced. The derived facturado column only exists to be filtered by HAVING.
            sql = "INSERT INTO  " + tablaTemporal + " \n" +
                    "SELECT idExpedicion, idCentro, idAlmacen, fecha_creacion, autorizado \n" +
                    "FROM ( SELECT E.idExpedicion, E.idCentro, E.idAlmacen,if(E.numero_documento <> 0, 1, 0)  as facturado, E.fecha_creacion, E.autorizado \n" +
                    "FROM Expedicion E \n" +
                    "WHERE E.idCentro = " + idCentro + " \n";
            // An idAlmacen of -1 means every warehouse of the centre; any other value restricts to
            // that one warehouse.
            if (idAlmacen != -1)
                sql += " and E.idAlmacen = " + idAlmacen + "\n";
            sql += "and E.estado = 1 \n GROUP BY 1 \nHAVING facturado = 0) E1;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // INSERT IGNORE keeps rows already loaded by the first insert: the primary key on
            // idExpedicion makes a repeat skip instead of aborting the statement.
            sql = "INSERT IGNORE INTO " + tablaTemporal + " \n" +
                    "SELECT idExpedicion, idCentro, idAlmacen, fecha_creacion, autorizado \n" +
                    "FROM ( SELECT E.idExpedicion, E.idCentro, E.idAlmacen, if(E.numero_documento <> 0, 1, 0)  as facturado, E.fecha_creacion, E.autorizado \n" +
                    "FROM Expedicion E \n" +
                    "WHERE E.idCentro = " + idCentro + " \n";
            if (idAlmacen != -1)
                sql += " and E.idAlmacen = " + idAlmacen + "\n";
            // Second load adds expeditions already invoiced (numero_documento above 0) but with
            // autorizado 2, which the detail query later reports as anulado.
            sql += "and E.estado = 1 and E.numero_documento > 0 and E.autorizado = 2 \n GROUP BY 1 ) E1;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Summary per article: GROUP BY 2 groups on EL.idArticulo, so contado is the total
            // over every expedition in the table, and idExpedicion is whichever row the grouping
            // happens to pick.
            sql = "SELECT  TMPE.idExpedicion, EL.idArticulo,AR.referencia,AR.descripcion,AR.codigo_Barras,\n" +
                    "ifnull(sum(EL.unidad1),0) as contado \n" +
                    "FROM " + tablaTemporal + " TMPE \n" +
                    "INNER JOIN ExpedicionLinea EL on EL.idExpedicion = TMPE.idExpedicion \n" +
                    "INNER JOIN Articulo AR on AR.idArticulo = EL.idArticulo \n GROUP BY 2\n";
            // An empty idArticulo means all articles; otherwise only that article is kept, bound
            // as the first parameter. A null idArticulo throws here before any query runs.
            if (!idArticulo.isEmpty())
                sql += " HAVING EL.idArticulo = ? \n";

            sql += " ORDER BY 2,3;";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            if (!idArticulo.isEmpty())
                st.setString(1, idArticulo);
            rs = st.executeQuery();
            while (rs.next()) {
                ExpedicionLinea el = new ExpedicionLinea();
                el.setArticulo(new Articulo(rs.getString("idArticulo")));
                el.getArticulo().setReferencia(rs.getString("referencia"));
                el.getArticulo().setDescripcion(rs.getString("descripcion"));
                el.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));

                // ifnull turns a sum with no lines into 0, so contado is never null.
                el.setUnidad1(rs.getBigDecimal("contado"));
                el.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                el.getExpedicion().setExpedicionLineaList(new ArrayList<>());

                // Detail per article: one row per expedition and article, each with its own total,
                // warehouse name and the anulado flag derived from autorizado. These rows are
                // attached under the summary line.
                sql = " SELECT TMPE.idExpedicion, EL.idArticulo,TMPE.fecha, TMPE.idCentro,TMPE.idAlmacen,CA.nombre as nombreAlmacen,\n" +
                        "ifnull(sum(EL.unidad1),0) as contado, if(autorizado = 2, 1, 0) as anulado \n" +
                        "FROM " + tablaTemporal + " TMPE \n" +
                        " LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = TMPE.idExpedicion \n" +
                        "LEFT JOIN Articulo AR on AR.idArticulo = EL.idArticulo \n" +
                        "LEFT JOIN CentroAlmacen CA on CA.idCentro = TMPE.idCentro and CA.idAlmacen = TMPE.idAlmacen \n" +
                        "WHERE EL.idArticulo = ? \n" +
                        "GROUP BY 1,2\n";
                if (!idArticulo.isEmpty())
                    sql += " HAVING EL.idArticulo = ? \n";
                sql += "ORDER BY 1,2;";

                st = conf.getConexion().getConexion().prepareStatement(sql);
                // The first parameter is always the article of the current summary row; the second
                // is only present when a filter article was given.
                st.setString(1, el.getArticulo().getIdArticulo());
                if (!idArticulo.isEmpty())
                    st.setString(2, idArticulo);
                try (ResultSet rs2 = st.executeQuery()) {
                    while (rs2.next()) {
                        ExpedicionLinea el2 = new ExpedicionLinea();
                        el2.setExpedicion(new Expedicion(rs2.getInt("idExpedicion")));
                        el2.setArticulo(new Articulo(rs2.getString("idArticulo")));
                        el2.setFechaCreacion(rs2.getTimestamp("fecha"));
                        el2.setUnidad1(rs2.getBigDecimal("contado"));
                        // The warehouse name is carried in the idTransaccion field of the
                        // expedition, so readers of this list must take it from there.
                        el2.getExpedicion().setIdTransaccion(rs2.getString("nombreAlmacen"));
                        el2.getExpedicion().setAutorizado(rs2.getShort("anulado"));
                        el2.getExpedicion().setIdCentro(rs2.getInt("idCentro"));
                        el2.getExpedicion().setIdAlmacen(rs2.getInt("idAlmacen"));
                        el.getExpedicion().getExpedicionLineaList().add(el2);
                    }
                }
                l.add(el);
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionesSinFacturar-> " + ex.getMessage());
        } finally {
            try {
                // The table is dropped in finally so it goes away even when a step above threw; IF
                // EXISTS keeps this from failing when CREATE itself never ran.
                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaTemporal;
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
                if(st != null) st.close();
                if(rs != null)rs.close();
            } catch (SQLException e) {
                System.out.println("getExpedicionesSinFacturar-> "+e.getMessage());
            }

        }

        return l;
    }

    /**
     * Cerramos expedicion
     *
     * @param idExpedicion Expedicion que se debe cerrar.
     */
    public Respuesta cerrarExpedicion(int idExpedicion, String usuario, String password,
            es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("cerrarExpedicion");
        p.setParametros("");
        p.setParametro1(String.valueOf(idExpedicion));

        // Closing is delegated to the remote service at the configured server URL plus "post"; the
        // expedition id travels as text in parametro1.
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p),
                Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    /**
     * Abrimos una expedicion
     *
     * @param idCarga      Identificador de la carga desde la que abriremos la
     *                     expedicion
     * @param idExpedicion Expedicion que se va abrir
     */
    public Respuesta abrirExpedicion(int idCarga, int idExpedicion, String usuario, String password,
            es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("abrirExpedicion");
        p.setParametros("");
        p.setParametro1(String.valueOf(idCarga));
        p.setParametro2(String.valueOf(idExpedicion));

        // The load goes in parametro1 and the expedition in parametro2; the remote method relies
        // on this order.
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p),
                Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    public boolean comprobarPedidoExpedicionAbierta(int idPedidoSalida) {
        boolean existe = false;

        // True when the order has at least one expedition whose estado is neither 1 nor 2.
        String sql = "SELECT * FROM Expedicion where idPedidoSalida = " + idPedidoSalida + " and estado not in (1,2)";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery();) {

            if (rs.next())
                existe = true;

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return existe;
    }

    /**
     * Anulamos la expedicion especificada.
     *
     * @param idCarga      Carga de la expedicion.
     * @param idExpedicion Expedicion que se va anular.
     * @param opcion       Opcion de anulacion.
     */
    public Respuesta anularExpedicionCarga(int idCarga, int idExpedicion, int opcion, String usuario, String password,
            es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("anularExpedicionCarga");
        p.setParametros("");
        p.setParametro1(String.valueOf(idCarga));
        p.setParametro2(String.valueOf(idExpedicion));
        p.setParametro3(String.valueOf(opcion));

        // Load, expedition and cancellation option are sent as parametros 1 to 3 in that order.
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p),
                Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    public Respuesta cambiarEstadoExpedicion(int idExpedicion, int estado, String motivo, String programa,
            String transaccion, String usuario, String password,
            es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("cambiarEstadoExpedicion");
        p.setParametros("");
        // Only the expedition, new estado and motivo are sent; programa and transaccion are
        // accepted but not put in the request.
        p.setParametro1(String.valueOf(idExpedicion));
        p.setParametro2(String.valueOf(estado));
        p.setParametro3(motivo);

        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p),
                Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    /**
     * Asks the Java server to move the expedition to processing. Credentials go inside the request
     * body, and the server's Respuesta is returned as received.
     */
    public Respuesta expedicionPasarAProcesar(int idExpedicion, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta respuesta = null;
        // creado objeto JSON
        Peticion peticion = new Peticion();
        peticion.setUsuario(usuario);
        peticion.setPassword(password);
        peticion.setMetodo("expedicionPasarAProcesar");
        peticion.setParametros("");
        peticion.setParametro1(String.valueOf(idExpedicion));
        // REST post utilizando CallREST 
        respuesta = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(peticion), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        return respuesta;
    }

    /**
     * The three ids travel as text in parametro1 to parametro3. Their order must match what the
     * server expects for facturarExpedicion.
     */
    public Respuesta facturarExpedicion(int idExpedicion, int idPedidoSalidaRel, int verificacion, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta respuesta = null;
        // creado objeto JSON
        Peticion peticion = new Peticion();
        peticion.setUsuario(usuario);
        peticion.setPassword(password);
        peticion.setParametros("");
        peticion.setMetodo("facturarExpedicion");
        peticion.setParametro1(String.valueOf(idExpedicion));
        peticion.setParametro2(String.valueOf(idPedidoSalidaRel));
        peticion.setParametro3(String.valueOf(verificacion));
        // REST post utilizando CallREST 
        respuesta = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(peticion), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        return respuesta;
    }

    /**
     * Unlike the other remote calls, this one sends its data as JSON in parametros rather than in
     * the numbered parameters. The method name is capitalised and must match the server side
     * exactly.
     */
    public Respuesta cambiarPrioridadPedidoYColaTrabajo(int idPedidoSalida, int prioridad, int origenLlamada, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta respuesta = null;
        es.landezo.ittws.controllers.entities.custom.PedidoSalida pedidoSalida = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();
        pedidoSalida.setIdPedidoSalida(idPedidoSalida);
        pedidoSalida.setPrioridad_new(prioridad);
        pedidoSalida.setOrigenLlamada(origenLlamada);
        Peticion peticion = new Peticion();
        peticion.setUsuario(usuario);
        peticion.setPassword(password);
        peticion.setMetodo("CambiarPrioridadPedidoYColaTrabajo");
        peticion.setParametros(CallREST.objectToJson(pedidoSalida));
        respuesta = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(peticion), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        return respuesta;
    }

    /**
     * Reads one row using column names prefixed with prefijo, so the same query can alias several
     * tables. On the first missing column it logs the error and returns the partly filled line
     * instead of throwing.
     */
    public static LineaExpedicion rellenaLineaExpedicion(ResultSet rs, String prefijo) {
        LineaExpedicion linea = new LineaExpedicion();
        try {
            linea.setDescripcion(rs.getString(prefijo + "descripcion"));
            linea.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            linea.setMercanciaPeligrosa(rs.getBoolean(prefijo + "mercanciaPeligrosa"));
            linea.setPedido(rs.getInt(prefijo + "unidad1"));
            linea.setReferencia(rs.getString(prefijo + "referencia"));
            linea.setServidoExpedicion(rs.getInt(prefijo + "serv_unidad1"));
            linea.setTotalServido(rs.getInt(prefijo + "servido"));
            // The Articulo repeats the line's id, description and reference, and is the only place
            // that carries the barcode.
            linea.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
            linea.getArticulo().setDescripcion(rs.getString(prefijo + "descripcion"));
            linea.getArticulo().setReferencia(rs.getString(prefijo + "referencia"));
            linea.getArticulo().setCodigoBarras(rs.getString(prefijo + "codigo_Barras"));
            linea.setLote(rs.getString(prefijo + "lote"));
            linea.setFechaCaducidad(rs.getDate(prefijo + "fechaCaducidad"));
            linea.setIdentificacion(rs.getString(prefijo + "identificacion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return linea;
    }

    public static ContenedorLogisticoLinea rellenaContenedorLogisticoLinea(ResultSet rs,
            String prefijo) {
        ContenedorLogisticoLinea contenedor = new ContenedorLogisticoLinea();
        try {
            contenedor.setSscc(rs.getString(prefijo + "sscc"));
            contenedor.setTracking(rs.getString(prefijo + "tracking"));
            contenedor.setCodigoBarras(rs.getString(prefijo + "codigoBarras"));
            contenedor.setUsuario(rs.getString(prefijo + "nombreUsuario"));
            contenedor.setAgrupacion(rs.getString(prefijo + "texto_agrupacion"));
            contenedor.setFechaEntrada(rs.getTimestamp(prefijo + "fechaCreacion"));
            contenedor.setMercanciaPeligrosa(rs.getBoolean(prefijo + "mercanciaPeligrosa"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return contenedor;
    }

    /**
     * Prefijo applies to most columns, but the centre and warehouse ones below are read without
     * it. Those names must therefore appear unprefixed in the result set.
     */
    public static es.landezo.ittws.controllers.entities.custom.Expedicion rellenaExpedicionCustom(ResultSet rs, String prefijo) {
        es.landezo.ittws.controllers.entities.custom.Expedicion expedicion = new es.landezo.ittws.controllers.entities.custom.Expedicion();
        try {
            expedicion.setIdPedidoSalida(new es.landezo.ittws.controllers.entities.custom.PedidoSalida());
            expedicion.getIdPedidoSalida().setIdPedidoSalida(rs.getInt(prefijo + "idPedidoSalida"));
            expedicion.getIdPedidoSalida().setSerie(rs.getString(prefijo + "serie_numero"));
            expedicion.setIdAgenciaTransporte(rs.getInt(prefijo + "idAgenciaTransporte"));
            expedicion.setNombreAgenciaTransporte(rs.getString(prefijo + "AgenciaTransporteExpedicion"));
            expedicion.setAgrupacion(rs.getString(prefijo + "texto_agrupacion"));
            expedicion.setCliente(rs.getString(prefijo + "nombreTercero"));
            expedicion.setCodCliente(rs.getString(prefijo + "cod_Cliente"));
            // The same estado column is read twice, as tracking text here and as a short further
            // down. Both values come from one column.
            expedicion.setEstadoTracking(rs.getString(prefijo + "estado"));
            expedicion.setFacturado(rs.getBoolean(prefijo + "facturado"));
            expedicion.setFechaAnulacion(rs.getDate(prefijo + "fechaAnulacion"));
            expedicion.setFechaCierre(rs.getDate(prefijo + "fecha_cierre"));
            expedicion.setFechaCreacion(rs.getDate(prefijo + "fecha_expedicion"));
            expedicion.setFechaFacturacion(rs.getDate(prefijo + "fechaFacturacion"));
            expedicion.setFechaServicio(rs.getDate(prefijo + "fechaServicio"));
            expedicion.setFechaVerificacion(rs.getDate(prefijo + "fecha_verificacion"));
            expedicion.setEstadoPedido(rs.getBoolean(prefijo + "estado_pedido"));
            expedicion.setEstado(rs.getShort(prefijo + "estado"));
            // Only the id is set on the CargaCustom. A SQL NULL gives 0, as with the other getInt
            // reads.
            expedicion.setIdCarga(new CargaCustom(rs.getInt(prefijo + "idCarga")));
            expedicion.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            expedicion.setIntegracionError(rs.getBoolean(prefijo + "integracionErrorCheck"));
            expedicion.setNombreCentroCliente(rs.getString(prefijo + "nombre_cliente_centro"));
            expedicion.setSerieDocumento(rs.getString(prefijo + "num_documento"));
            expedicion.setNumeroDocumento(rs.getLong(prefijo + "numero"));
            expedicion.setPrioridad(rs.getInt(prefijo + "prioridad"));
            expedicion.setSuPedido(rs.getString(prefijo + "su_pedido"));
            expedicion.setTipoPedido(rs.getString(prefijo + "tipo_pedido"));
            expedicion.setTracking(rs.getString(prefijo + "tracking"));
            expedicion.setNombreUsuarioAnulacion(rs.getString(prefijo + "usuario_anulacion"));
            expedicion.setNombreUsuarioFacturacion(rs.getString(prefijo + "usuario_facturacion"));
            expedicion.setNombreUsuarioVerificacion(rs.getString(prefijo + "usuario_verificacion"));
            expedicion.setVideo(rs.getBoolean(prefijo + "video"));
            expedicion.setNombreEstado(rs.getString(prefijo + "nombre_estado"));
            expedicion.setIdCentro(rs.getInt("idCentro"));
            expedicion.setIdAlmacen(rs.getInt("idAlmacen"));
            expedicion.setNombreCentro(rs.getString("nombreCentro"));
            expedicion.setNombreAlmacen(rs.getString("nombreAlmacen"));
            expedicion.setTextoEstadoTracking(rs.getString(prefijo + "textoEstadoTracking"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return expedicion;
    }

    public static Expedicion rellenaExpedicion(ResultSet rs, String prefijo) {
        Expedicion expedicion = new Expedicion();
        try {
            expedicion.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            expedicion.setTracking(rs.getString(prefijo + "tracking"));
            expedicion.setSerieDocumento(rs.getString(prefijo + "serie_documento"));
            expedicion.setNumeroDocumento(rs.getInt(prefijo + "numero_documento"));
            expedicion.setDocumentoERP(rs.getString(prefijo + "documentoERP"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return expedicion;
    }

    /**
     * The parent expedition is always read with an empty prefix, whatever prefijo is used for the
     * line columns.
     */
    public static ExpedicionLinea rellenaExpedicionLinea(ResultSet rs, String prefijo) {
        ExpedicionLinea linea = new ExpedicionLinea();
        try {
            linea.setExpedicion(ExpedicionController.rellenaExpedicion(rs, ""));
            ExpedicionLineaPK pk = new ExpedicionLineaPK();
            pk.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            pk.setIdExpedicion(rs.getInt(prefijo + "idExpedicion"));
            pk.setIdentificacion(rs.getString(prefijo + "identificacion"));
            pk.setLote(rs.getString(prefijo + "lote"));
            pk.setSscc(rs.getString(prefijo + "sscc"));
            linea.setExpedicionLineaPK(pk);
            linea.setFechaCaducidad(rs.getDate(prefijo + "fechaCaducidad"));
            linea.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            linea.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            linea.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return linea;
    }

    /**
     * Builds per-centre and per-warehouse totals for one day. Tipo 1 covers orders by order date,
     * tipo 2 covers closed expeditions (estado = 1) by closing date, and tipo 3 covers orders
     * still at estado 0 with fechaPedido on or before the date. Only idTipoPedido 0 orders are
     * counted. A null fecha means today. Each returned row is one centre and warehouse pair, in
     * centre then warehouse order.
     */
    public List<ExpedicionInformeDiario> getInformeDiario(int tipo,
            Date fecha,
            Respuesta res) {
        List<ExpedicionInformeDiario> l = new ArrayList<>();
        // The value is compared in upper case, so any casing of the configured identification
        // selects the extra centre filter in all three queries. If the setting is missing,
        // toUpperCase may throw before res is set up.
        Boolean cliente_PRIMOR_INTERNET = this.conf.ConfiguracionValorString("Identificacion_Cliente").toUpperCase().equals("PRIMOR");
        // Si no vienen informados valores por defecto no funcionará nada...
        if (res == null) {
            res = new Respuesta();
        }
        // Res starts as OK and is switched to error only by the tipo check or a SQLException. An
        // empty result set still counts as success.
        res.respuestaOK();
        String funcion = "ExpedicionController.getInformeDiario";
        // Only three report kinds exist. Any other value returns an empty list with the error set
        // on res, so callers must check res and not just the list size.
        if ((tipo != 1) && (tipo != 2) && (tipo != 3)) {
            res.respuestaError(funcion + ": parámetro 'tipo' con valor inválido.");
            return l;
        }
        try {
            // get data from the database
            PreparedStatement st = null;
            if (tipo == 1) {
                // Averages are per order and rounded up. For example, 3 orders with 10 lines and
                // 25 units give mediaLineas CEIL(10/3) = 4 and mediaUnidades CEIL(25/3) = 9. The
                // date is concatenated into the text, so the statement takes no bind parameters.
                st = this.conf.getConexion().getConexion().prepareStatement(
                        " select concat_ws('.', C.idCentro, C.nombre) as nombreCentro, C.idCentro, CA.idAlmacen, concat_ws('.', CA.idAlmacen, CA.nombre) as nombreAlmacen, \n"
                        + "        count(distinct PS.idPedidoSalida) as cantidad, \n"
                        + "        CEIL(count(PSL.idArticulo)/count(distinct PS.idPedidoSalida)) as mediaLineas, \n"
                        + "        CEIL(sum(PSL.unidad1)/count(distinct PS.idPedidoSalida)) as mediaUnidades \n"
                        + "\n"
                        + " from PedidoSalida PS \n"
                        + " inner join PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida "
                        + " inner join Centro C on C.idCentro = PS.idCentro \n"
                        + " inner join CentroAlmacen CA on CA.idCentro = PS.idCentro and \n"
                        + "                                CA.idAlmacen = PS.idAlmacen \n"
                        + "\n"
                        + " where PS.idTipoPedido = 0 \n"
                        + ((cliente_PRIMOR_INTERNET) ? " and   ( (PS.idCentro > 1000) or PS.idCentro in (90, 91, 92) ) \n" : "")
                        + " and   date(PS.fecha) = " + ((fecha != null) ? Cadenas.SQLQuoted(Fecha.formateaFechaEng(fecha)) : " current_date() ") + "\n\n"
                        + " group by PS.idCentro, PS.idAlmacen \n"
                        + " order by PS.idCentro, PS.idAlmacen "
                );
            } else if (tipo == 2) {
                // Lines are counted as distinct (expedition, article) pairs, so an article split
                // over several lot or SSCC rows counts once. Units are still summed across every
                // row.
                st = this.conf.getConexion().getConexion().prepareStatement(
                        " select concat_ws('.', C.idCentro, C.nombre) as nombreCentro, C.idCentro, CA.idAlmacen, concat_ws('.', CA.idAlmacen, CA.nombre) as nombreAlmacen, \n"
                        + "        count(distinct E.idExpedicion) as cantidad, \n"
                        + "        CEIL(count(distinct EL.idExpedicion, EL.idArticulo)/count(distinct E.idExpedicion)) as mediaLineas, \n"
                        + "        CEIL(sum(EL.unidad1)/count(distinct E.idExpedicion)) as mediaUnidades \n"
                        + "\n"
                        + " from Expedicion E \n"
                        + " inner join ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n"
                        + " inner join PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida and \n"
                        + "                               PS.idTipoPedido = 0 \n"
                        + " inner join Centro C on C.idCentro = E.idCentro \n"
                        + " inner join CentroAlmacen CA on CA.idCentro = E.idCentro and \n"
                        + "                               CA.idAlmacen = E.idAlmacen \n"
                        + "\n"
                        + " where E.estado = 1 \n"
                        + ((cliente_PRIMOR_INTERNET) ? " and   ( (E.idCentro > 1000) or E.idCentro in (90, 91, 92) ) \n" : "")
                        + " and   date(E.fecha_cierre) = " + ((fecha != null) ? Cadenas.SQLQuoted(Fecha.formateaFechaEng(fecha)) : " current_date() ") + "\n\n"
                        + " group by E.idCentro, E.idAlmacen \n"
                        + " order by E.idCentro, E.idAlmacen "
                );
            } else if (tipo == 3) {
                // Unlike tipos 1 and 2, this branch does not use current_date() in SQL. It fills
                // in the application's current date, so the cut-off follows the JVM clock.
                String fechaStr = "";
                // Sin fecha se toma la del día
                if (fecha == null) {
                    fecha = new Date();
                }
                // The slashes are stripped and the result goes unquoted into the query, so
                // fechaPedido is compared against a bare number. Changing formateaFechaEng's
                // output format changes this comparison.
                fechaStr = Fecha.formateaFechaEng(fecha).replace("/", "");

                st = this.conf.getConexion().getConexion().prepareStatement(
                        " select concat_ws('.', C.idCentro, C.nombre) as nombreCentro, C.idCentro, CA.idAlmacen, concat_ws('.', CA.idAlmacen, CA.nombre) as nombreAlmacen, \n"
                        + "        count(distinct PS.idPedidoSalida) as cantidad, \n"
                        + "        CEIL(count(PSL.idArticulo)/count(distinct PS.idPedidoSalida)) as mediaLineas, \n"
                        + "        CEIL(sum(PSL.unidad1)/count(distinct PS.idPedidoSalida)) as mediaUnidades \n"
                        + "\n"
                        + " from PedidoSalida PS \n"
                        + " inner join PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida "
                        + " inner join Centro C on C.idCentro = PS.idCentro \n"
                        + " inner join CentroAlmacen CA on CA.idCentro = PS.idCentro and \n"
                        + "                                CA.idAlmacen = PS.idAlmacen \n"
                        + "\n"
                        + " where PS.idTipoPedido = 0 \n"
                        + ((cliente_PRIMOR_INTERNET) ? " and   ( (PS.idCentro > 1000) or PS.idCentro in (90, 91, 92) ) \n" : "")
                        + " and   PS.fechaPedido <= " + fechaStr + "\n"
                        + " and   PS.estado = 0 \n\n"
                        + " group by PS.idCentro, PS.idAlmacen \n"
                        + " order by PS.idCentro, PS.idAlmacen "
                );
            }
            // Tipo is limited to 1, 2 or 3 above, so st is always assigned here. A new tipo added
            // to the guard without its own branch would leave st null and fail here with a
            // NullPointerException, which the SQLException catch does not handle.
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                ExpedicionInformeDiario aux = new ExpedicionInformeDiario();
                aux.setNombreCentro(rs.getString("nombreCentro"));
                aux.setNombreAlmacen(rs.getString("nombreAlmacen"));
                aux.setCantidad(rs.getInt("cantidad"));
                aux.setMediaLineas(rs.getInt("mediaLineas"));
                aux.setMediaUnidades(rs.getInt("mediaUnidades"));
                aux.setIdCentro(rs.getInt("idCentro"));
                aux.setIdAlmacen(rs.getInt("idAlmacen"));
                l.add(aux);
            }
            // The statement is closed only on success. If executeQuery or a read throws, st and rs
            // stay open.
            rs.close();
            st.close();
        } catch (SQLException e) {
            res.respuestaError(funcion + ": " + e.getMessage());
        }
        return l;
    }

    /**
     * Returns true only if the update ran without SQLException, even when no row matched the id.
     */
    public boolean marcaPdteExpedicion(Expedicion expedicion) {
        boolean ok = false;
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                // The id is an int, so concatenating it cannot add SQL syntax.
                String sql = "UPDATE Expedicion \n"
                        + " SET autorizado=3\n"
                        + " WHERE idExpedicion=" + expedicion.getIdExpedicion();
                st.executeUpdate(sql);
            }
            ok = true;
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return ok;
    }

    public int totalExpedicionLineaExpedicion(int idExpedicion) {
        int total = 0;
        // Returns 0 both when the expedition has no lines and when the query fails. The failure is
        // only printed.
        String sql = "Select count(*) as total from ExpedicionLinea where idExpedicion = " + idExpedicion;
        try {
            try (PreparedStatement st = conf.getConexion()
                    .getConexion()
                    .prepareStatement(sql)) {
                ResultSet rs = st.executeQuery();
                if (rs.next()) {
                    total = rs.getInt("total");
                }
                rs.close();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

	/**
	 * Datos para imprimir albaran
	 */
	public List<ImpresionAlbaranCompleto> getImprimirAlbaran(Integer idExpedicion, int identificadorArticulo,
			es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "ExpedicionController.getImprimirAlbaran";
		// The response starts as OK and becomes an error only when a SQLException is caught.
		ret.respuestaOK();
		List<ImpresionAlbaranCompleto> listaEnvioCompleto = new ArrayList<ImpresionAlbaranCompleto>();
		ImpresionAlbaran envio = new ImpresionAlbaran();
		envio.setCabecera(new CabeceraAlbaran());
		envio.setLineas(new ArrayList<>());
		List<ExpedicionTipoPalet> listaExpedicionTipoPalet = new ArrayList<ExpedicionTipoPalet>();
		String envioCodigoPostal = "";
		int idUnidadCaja = 0;
		int idUnidades = 0;
		int idUnidadArticulo = 0;
		double factor = 0;
		double unid1 = 0;
		double tunid1 = 0;
		String codBarras = idExpedicion.toString();
		boolean entraCodigoTienda = false;

		try {
			// The barcode printed on the header is the expedition id at a fixed width of 10. The
			// plain id set above only remains if this call throws.
			codBarras = Cadenas.tamanioFijoNumero(idExpedicion, 10);
			String sqlExpedicion = "";
			if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("PRIMOR")) {
				sqlExpedicion = sqlExpedicion + " SELECT E.idExpedicion as numero_albaran, Date(E.fecha_creacion) as fecha_albaran, P.fechaServicio, P.su_pedido, E.idCarga as ref_carga, " +
				"\nP.envio_telefono, P.envio_observaciones, ifnull(PA.nombre,'') as envio_pais, P.direccionFacturacionTelefono, ";
			} else {
				// When the customer order number is empty, the query falls back to "serie numero".
				// If that number is 0 as well, the field is left empty.
				sqlExpedicion = sqlExpedicion + "SELECT E.idExpedicion as numero_albaran, E.fecha_cierre as fecha_albaran, P.fechaServicio, " +
				"\nE.idCarga as ref_carga, T.cod_cliente, TC.centro, " +
				"\nif(ifnull(P.su_pedido,'') = '', if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)), P.su_pedido) as su_pedido, " +
				"\nP.envio_telefono, P.envio_observaciones, PA.nombre as envio_pais, P.direccionFacturacionTelefono, ";
			}
			sqlExpedicion = sqlExpedicion + "P.envio_destinatario, P.idEmpresaRemitente,P.envio_personaContacto, P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, " +
				"\nT.identificacion, T.razon_social, T.nombre_comercial, T.direccion, T.poblacion, T.provincia, T.codigo_postal, T.telefono_1, T.pais, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.nombre) as centro_nombre, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.direccion) as centro_direccion, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.poblacion) as centro_poblacion, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.provincia) as centro_provincia, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.codigo_postal) as centro_codigo_postal, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.telefono_1) as centro_telefono_1, " +
				"\nif(ifnull(P.idTerceroCentro,0) = 0, '', TC.pais) as centro_pais, " +
				"\nL.idArticulo, if('"+identificadorArticulo+"' = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, " +
				"\nA.descripcion, L.lote, L.sscc, L.fechaCaducidad, L.unidad1, L.unidad2, L.unidad3, " +
				"\nTOT.unidad1 as total_unidad1, TOT.unidad2 as total_unidad2, TOT.unidad3 as total_unidad3, " +
				"\nTR.conductor_dni, TR.conductor_nombre, TR.matricula, TR.matricula_remolque, AT.razon_social as nombre_agencia_transporte, " +
				"\nTR.observaciones as observaciones_transporte, " +
				"\nif(ifnull(A.codigo_barras,'') = '', ifnull(CB.ean13,''), A.codigo_barras) as codigo_barras, " +
				"\nconcat_ws(' ',P.serie,cast(P.numero as char)) as pedido, " +
				"\nE.serie_documento, E.numero_documento, trim(concat_ws(' ',E.serie_documento,cast(E.numero_documento as char))) as documento, ";
			// PRIMOR reads centro and cod_cliente here, because its opening column list leaves
			// them out.
			if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("PRIMOR")) {
				sqlExpedicion += " P.pedidoDeInternet, P.fecha as fecha_pedido, TC.centro, T.cod_cliente, ";
			} else {
				sqlExpedicion += " P.pedidoDeInternet, P.fecha as fecha_pedido, ";
			}

			sqlExpedicion = sqlExpedicion + " F.nombre as descripcion_familia," +
				"ER.nombre as nombre_remitente, \n" +
				"        ER.cif as cif_remitente,ER.direccion as direccion_remitente,\n" +
				"        ER.municipio as municipio_remitente,ER.provincia as provincia_remitente,\n" +
				"        ER.cp as cp_remitente ,ER.idPais as pais_remitente ,ER.telefono as telefono_remitente,ER.email as email_remitente  " +
				"\n FROM Expedicion E " +
				"\n      LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion " +
				"\n      LEFT JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida " +
				"\n      LEFT JOIN EmpresaRemitente ER on P.idEmpresaRemitente = ER.idEmpresaRemitente " +
				"\n      LEFT JOIN Pais PA on PA.idPais = P.envio_idpais " +
				"\n      LEFT JOIN Tercero T on T.idTercero = P.idTercero " +
				"\n      LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro " +
				"\n      LEFT JOIN Carga C on C.idCarga = E.idCarga " +
				"\n      LEFT JOIN Transporte TR on TR.idTransporte = ifnull(E.idTransporte, ifnull(C.idTransporte,0)) " +
				"\n      LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte " +
				"\n      LEFT JOIN Articulo A on A.idArticulo = L.idArticulo " +
				"\n      LEFT JOIN Familia F ON F.idFamilia = A.idFamilia " +
				"\n      LEFT JOIN ( SELECT L.idArticulo, sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3 " +
				"\n                  FROM Expedicion E " +
				"\n                      LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion " +
				"\n                  WHERE E.idExpedicion = " + idExpedicion +
				" \n                  GROUP BY L.idArticulo ) as TOT on TOT.idArticulo = L.idArticulo " +
				"\n      LEFT JOIN ( SELECT idArticulo, min(idCodBarras) as ean13 " +
				"\n                  FROM CodigoBarras " +
				"\n                  WHERE length(idCodBarras) = 13 and idArticulo in (SELECT idArticulo FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion +
				") \n                  GROUP BY idArticulo ) CB on CB.idArticulo = L.idArticulo " +
				"\n WHERE E.idExpedicion = " + idExpedicion + " \n ORDER BY L.idArticulo";

			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlExpedicion);

			ResultSet rs = st.executeQuery();

			// Produces one result row per expedition line, with the header data repeated on every
			// row.
			while (rs.next()) {
				ImpresionAlbaranCompleto envioCompleto = new ImpresionAlbaranCompleto();
				envioCompleto.setCodigoBarrasCabecera(codBarras);
				envioCompleto.setNumeroAlbaran(rs.getInt("numero_albaran"));
				envioCompleto.setFechaAlbaran(rs.getDate("fecha_albaran"));
				if (envioCompleto.getFechaAlbaran()!=null)
					envioCompleto.setFechaAlbaranFormateada(Fecha.formateaFecha(envioCompleto.getFechaAlbaran()));
				envioCompleto.setFechaServicio(rs.getDate("fechaServicio"));
				if (envioCompleto.getFechaServicio()!=null)
					envioCompleto.setFechaServicioFormateada(Fecha.formateaFecha(envioCompleto.getFechaServicio()));
				envioCompleto.setSuPedido(rs.getString("su_pedido"));
				envioCompleto.setNombreComerical(rs.getString("nombre_comercial"));
				envioCompleto.setRazonSocial(rs.getString("razon_social"));
				envioCompleto.setIdentificacion(rs.getString("identificacion"));
				envioCompleto.setEnvioDireccion(rs.getString("envio_direccion"));
				envioCompleto.setEnvioPoblacion(rs.getString("envio_poblacion"));
				envioCompleto.setEnvioProvincia(rs.getString("envio_provincia"));
				envioCompleto.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
				// Kept outside the loop so the PRIMOR store lookup after the loop can use it.
				// Every row comes from the same order, so any row's value serves.
				envioCodigoPostal = envioCompleto.getEnvioCodigoPostal();
				envioCompleto.setEnvioDestinatario(rs.getString("envio_destinatario"));
				envioCompleto.setEnvioPersonaContacto(rs.getString("envio_personaContacto"));
				envioCompleto.setIdArticulo(rs.getString("idArticulo"));
				envioCompleto.setReferencia(rs.getString("referencia"));
				envioCompleto.setCodigoBarras(rs.getString("codigo_barras"));
				envioCompleto.setDescripcion(rs.getString("descripcion"));
				envioCompleto.setUnidad1(rs.getDouble("unidad1"));
				envioCompleto.setTotalUnidad1(rs.getDouble("total_unidad1"));
				envioCompleto.setUnidad2(rs.getDouble("unidad2"));
				envioCompleto.setTotalUnidad2(rs.getDouble("total_unidad2"));
				envioCompleto.setUnidad3(rs.getDouble("unidad3"));
				envioCompleto.setTotalUnidad3(rs.getDouble("total_unidad3"));
				envioCompleto.setIdArticulo(rs.getString("idArticulo"));
				envioCompleto.setFechaCaducidad(rs.getDate("fechaCaducidad"));
				if (envioCompleto.getFechaCaducidad()!=null)
					envioCompleto.setFechaCaducidadFormateada(Fecha.formateaFecha(envioCompleto.getFechaCaducidad()));
				envioCompleto.setLote(rs.getString("lote"));
				envioCompleto.setSscc(rs.getString("sscc"));
				// Conversión de cantidades entre cajas y unidades según la unidad del artículo
				if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("IROSALES")) {
					// Looks up the ids of the "cajas" and "unid." units by their text. If either
					// is missing, its id stays at 0.
					PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Unidad WHERE texto = 'cajas'");
					ResultSet rs2 = st2.executeQuery();
					if (rs2.next()) {
						idUnidadCaja = rs2.getInt("idUnidad");
					}
					
					st2 = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Unidad WHERE texto = 'unid.'");
					rs2 = st2.executeQuery();
					if (rs2.next()) {
						idUnidades = rs2.getInt("idUnidad");
					}
					
					if (!listaEnvioCompleto.isEmpty()) {
						st2 = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Articulo WHERE idArticulo = ?");
						st2.setString(1, envioCompleto.getIdArticulo());
						rs2 = st2.executeQuery();
						if (rs2.next()) {
							idUnidadArticulo = rs2.getInt("idUnidad");
						}
						
						// When the article is managed in boxes, unidad2 and its total become units
						// per box and unidad3 becomes the unit count. For example, 3 boxes at a
						// factor of 12 give 36 units.
						if (idUnidadArticulo == idUnidadCaja) {
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																					+ "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setTotalUnidad2(factor);
								envioCompleto.setUnidad2(factor);
								envioCompleto.setUnidad3(Matematicas.redondea((envioCompleto.getUnidad1()*factor), 4));
								envioCompleto.setTotalUnidad3(Matematicas.redondea((envioCompleto.getTotalUnidad1()*factor), 4));
							}
						} else if (idUnidadArticulo == idUnidades) {
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																					+ "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setTotalUnidad2(Matematicas.redondea(factor, 4));
								envioCompleto.setUnidad2(Matematicas.redondea(factor, 4));
								envioCompleto.setUnidad3(envioCompleto.getUnidad1());
								envioCompleto.setTotalUnidad3(envioCompleto.getTotalUnidad1());
								envioCompleto.setUnidad1(Matematicas.redondea((envioCompleto.getUnidad1()*factor), 4));
								envioCompleto.setTotalUnidad1(Matematicas.redondea((envioCompleto.getTotalUnidad1()*factor), 4));
							}
						} else {
							// The original quantities are saved first, because unidad1 is
							// overwritten below and unidad3 still has to be computed from the
							// original values.
							unid1 = envioCompleto.getUnidad1();
							tunid1 = envioCompleto.getTotalUnidad1();
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																				   + "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setUnidad1(Matematicas.redondea((unid1*factor), 4));
								envioCompleto.setTotalUnidad1(Matematicas.redondea((tunid1*factor), 4));
							}
							
							st2 = conf.getConexion().getConexion().prepareStatement("SELECT if(operacion = '*', conversion, (1/conversion)) as conversion \n"
																					 + "FROM ArticuloUnidad WHERE idArticulo = ? and idUnidad = " +idUnidades);
							st2.setString(1, envioCompleto.getIdArticulo());
							rs2 = st2.executeQuery();
							if (rs2.next()) {
								factor = rs2.getDouble("conversion");
								envioCompleto.setUnidad3(Matematicas.redondea((unid1*factor), 4));
								envioCompleto.setTotalUnidad3(Matematicas.redondea((tunid1*factor), 4));
								try {
									// Derives the factor back as total unidad3 divided by total
									// unidad1, rounded to 4 decimals. If that fails, it is set to
									// 0.
									envioCompleto.setTotalUnidad2(Matematicas.redondea((envioCompleto.getTotalUnidad3() / envioCompleto.getTotalUnidad1()), 4));
								} catch (Exception ex) {
									envioCompleto.setTotalUnidad2(0D);
								}
								envioCompleto.setUnidad2(envioCompleto.getTotalUnidad2());
							}
						}
					}
					rs2.close();
					st2.close();
				}
				listaEnvioCompleto.add(envioCompleto);
			}
			
			// Pallet types and quantities of the expedition, sorted by description.
			String sqlExpedicionTipoPalet = "SELECT TP.descripcion, ETP.cantidad " +
											"\nFROM ExpedicionTipoPalet ETP " +
											"\nLEFT JOIN TipoPalet TP ON TP.idTipoPalet = ETP.idTipoPalet " +
											"\nWHERE  ETP.idExpedicion = "+idExpedicion+" " +
											"\nORDER BY TP.descripcion";
			
			st = conf.getConexion().getConexion().prepareStatement(sqlExpedicionTipoPalet);
			rs = st.executeQuery();
			while (rs.next()) {
				ExpedicionTipoPalet etp = new ExpedicionTipoPalet();
				etp.setTipoPalet(new es.landezo.ittws.controllers.entities.TipoPalet());
				etp.getTipoPalet().setDescripcion(rs.getString("descripcion"));
				etp.setCantidad(rs.getInt("cantidad"));
				listaExpedicionTipoPalet.add(etp);
			}
			
			if (conf.ConfiguracionValorString("identificacion_cliente").equalsIgnoreCase("PRIMOR")) {
				// Turns the postal code into a store id by subtracting 10000, so "10025" looks up
				// store 25. It uses the postal code of the last row read.
				int int_envioCodigoPostal = Integer.parseInt(envioCodigoPostal) - 10000;
				String sqlTiendasPrimor = "select * from TiendasPrimor where idTienda = "+int_envioCodigoPostal;
				st = conf.getConexion().getConexion().prepareStatement(sqlTiendasPrimor);
				rs = st.executeQuery();
				if (rs.next()) {
					entraCodigoTienda = true;
					envio.getCabecera().setEnvioDestinatario(rs.getString("nombre"));
					envio.getCabecera().setEnvioDireccion(rs.getString("direccion"));
					envio.getCabecera().setEnvioCodigoPostal(rs.getString("cp"));
					envio.getCabecera().setEnvioPoblacion(rs.getString("poblacion"));
					envio.getCabecera().setEnvioProvincia(rs.getString("provincia"));
					envio.getCabecera().setEnvioTelefono(rs.getString("telefono"));
				}
			}

			rs.close();
			st.close();
			
			// A matching store replaces the shipping address on every row, and also adds its phone
			// number.
			if (!listaEnvioCompleto.isEmpty() && entraCodigoTienda) {
				for (ImpresionAlbaranCompleto iac : listaEnvioCompleto) {
					iac.setEnvioDestinatario(envio.getCabecera().getEnvioDestinatario());
					iac.setEnvioDireccion(envio.getCabecera().getEnvioDireccion());
					iac.setEnvioCodigoPostal(envio.getCabecera().getEnvioCodigoPostal());
					iac.setEnvioPoblacion(envio.getCabecera().getEnvioPoblacion());
					iac.setEnvioProvincia(envio.getCabecera().getEnvioProvincia());
					iac.setEnvioTelefono(envio.getCabecera().getEnvioTelefono());
				}
			}

		} catch (SQLException e) {
			System.out.println( e.getMessage() );
			conf.getMensaje( funcion + ": ERROR SQLException -> " + e.getMessage() );
			ret.respuestaError(funcion + ": " + e.getMessage());
		}

		return listaEnvioCompleto;
	}
	
	public List<ImpresionPackingListExpedicionCompleto> getPackingList(Integer idExpedicion, String identificacionCliente, int identificadorArticulo, String formato, es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "ExpedicionController.getPackingList";
		// The response starts as correct. It is changed to an error only when there are no rows or
		// an SQLException occurs, and the list built so far is returned in either case.
		ret.respuestaOK();
		List<ImpresionPackingListExpedicionCompleto> listaPackingListExpedicionCompleta = new ArrayList<ImpresionPackingListExpedicionCompleto>();
		ExpedicionPackingList expedicionPackingList = new ExpedicionPackingList();
		expedicionPackingList.setCabecera(new CabeceraExpedicionPackingList());
		expedicionPackingList.setLineasSscc(new ArrayList<>());
		List<UbicacionAlternativa> listaUbicacionesAlternativas = new ArrayList<UbicacionAlternativa>();
		boolean hayResultados = false;
		int estado = 0, bultos = 0;
		boolean lote = false;
		double ps_unidad1 = 0, serv_unidad1 = 0, servido_despues = 0;
		// This is compared case-sensitively, and a null identification throws before the try
		// block.
		boolean clientePROINCO = identificacionCliente.equals("PROINCO");
		
		try {
			// The header query returns one row per SSCC and article pair, ordered by the client's
			// order line and then by article. Unit columns are summed per pair, while the TOT
			// subquery gives the whole-shipment total per article.
			String sqlCabecera = "SELECT E.idExpedicion as numero_albaran, E.tracking, Date(E.fecha_creacion) as fecha_albaran, " +
									"P.fechaServicio, P.su_pedido, E.idCarga as ref_carga, \n";
			
			// The series and number column comes from pedidoERP for the special client. For other
			// clients it is series and number joined, or empty when the number is not positive.
			if(clientePROINCO)
				sqlCabecera += " P.pedidoERP as serieNumero, \n";
			else
				sqlCabecera +=  " if(P.numero > 0 , trim(concat_ws(' ', P.serie, P.numero)), '') as serieNumero, \n";
			
			sqlCabecera += "P.envio_destinatario,E.estado, P.observaciones, P.envio_personaContacto, " +
					"P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
					"         P.envio_telefono, P.envio_observaciones, T.identificacion, " + 
					"T.razon_social, T.idTercero, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.nombre_comercial, TC.nombre) as nombre_comercial, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.direccion, TC.direccion) as direccion, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.poblacion, TC.poblacion) as poblacion, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.provincia, TC.provincia) as provincia, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.codigo_postal, TC.codigo_postal) as codigo_postal, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.telefono_1, TC.telefono_1) as telefono_1, \n" +
					"         if(ifnull(P.idTerceroCentro,0) = 0, T.email_1, TC.email_1) as email_1, \n" +
					"         T.dni_cif, L.idArticulo, A.idArticuloDeposito, if(" + identificadorArticulo + " = 0 or ifnull(A.referencia,'')='', L.idArticulo, A.referencia) as referencia, \n" + 
					"         A.descripcion, L.lote, L.sscc, L.fechaCaducidad, \n" +
					"         sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3, \n" +
					"         TOT.unidad1 as total_unidad1, TOT.unidad2 as total_unidad2, TOT.unidad3 as total_unidad3, \n" +
					"         TR.conductor_dni, TR.conductor_nombre, TR.matricula, TR.matricula_remolque, AT.razon_social as nombre_agencia_transporte, \n" +
					"         TR.observaciones as observaciones_transporte, \n" +
					"         if(ifnull(A.codigo_barras,'') = '', ifnull(CB.ean13,''), A.codigo_barras) as codigo_barras, \n" +
					"         E.serie_documento, E.numero_documento, trim(concat_ws(' ',E.serie_documento,cast(E.numero_documento as char))) as documento, \n" +
					"         00000 as bultos, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as cod_cliente, T.codigo_ntra_identif, E.idPedidoSalida, \n" +
					"         0 as pedido_unidad1, P.pedidoERP, ifnull(TMP.pesoContenedor,0) as pesoSSCCTeorico, ifnull(EC.pesofinal,0) as pesoSSCC, \n" +
					"         ifnull(PA.referenciaExterna, '') as referenciaExterna, \n" +
					"         ifnull(trim(APR.referencia), A.idArticulo) as codbarras_linea, \n" +
					"         cast('' as char(100)) as codbarras_legible_linea, P.fecha as fecha_pedido, P.idTipoPedido, L.identificacion as seriado, \n" +
					"         (SELECT ifnull(min(IL.linea),0) as linea FROM ImpPedidoClienteLin IL WHERE IL.articulo = L.idArticulo and IL.idImpPedidoCliente = I.idimpPedidoCliente) as linea \n" +
					"\n" +
					"  FROM Expedicion E \n" +
					"       LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion \n" +
					"       LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = E.idExpedicion and EC.sscc = L.sscc \n" +
					"       LEFT JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida \n" +
					"       LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
					"       LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
					"       LEFT JOIN Carga C on C.idCarga = E.idCarga \n" +
					"       LEFT JOIN Transporte TR on TR.idTransporte = ifnull(E.idTransporte, ifnull(C.idTransporte,0)) \n" +
					"       LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = TR.idAgenciaTransporte \n" +
					"       LEFT JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
					"       LEFT JOIN ( SELECT L.idArticulo, sum(L.unidad1) as unidad1, sum(L.unidad2) as unidad2, sum(L.unidad3) as unidad3 \n" +
					"                   FROM Expedicion E \n" +
					"                       LEFT JOIN ExpedicionLinea L on L.idExpedicion = E.idExpedicion \n" +
					"                   WHERE E.idExpedicion = " + idExpedicion + " \n" +
					"                   GROUP BY L.idArticulo ) as TOT on TOT.idArticulo = L.idArticulo \n" +
					"\n" +
					"       LEFT JOIN ( SELECT idArticulo, min(idCodBarras) as ean13 \n" +
					"                   FROM CodigoBarras \n" +
					"                   WHERE length(idCodBarras) = 13 and idArticulo in (SELECT idArticulo FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion + ") \n" +
					"                   GROUP BY idArticulo ) CB on CB.idArticulo = L.idArticulo \n" +
					"\n" +
					"       LEFT JOIN ( SELECT TMP.sscc, sum(TMP.pesoTeoricoArt) as pesoContenedor \n" +
					"                   FROM ( SELECT EL.sscc, EL.idArticulo, round((sum(EL.unidad1) * A.pesoBruto / 1000),4) as PesoTeoricoArt \n" +
					"                          FROM ExpedicionLinea EL \n" +
					"                          LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
					"                          WHERE EL.idExpedicion = " + idExpedicion + " \n" +
					"                          GROUP BY 1,2 ) TMP \n" +
					"                   GROUP BY 1 ) TMP ON TMP.sscc = L.sscc \n" +
					"        LEFT JOIN Palet PA on PA.sscc = L.sscc \n" +
					"        LEFT JOIN ArticuloReferenciaProv APR ON APR.idArticulo = A.idArticulo and \n" +
					"                                                APR.idTercero = P.idTercero \n" +
					"        LEFT JOIN ImpPedidoCliente I ON I.idPedidoSalida = P.idPedidoSalida \n" +
					"  WHERE E.idExpedicion = " + idExpedicion + " \n" +
					"  GROUP BY L.sscc, L.idArticulo \n" +
					"  ORDER BY linea, L.idArticulo"; 
			// Reading the rows marks that the shipment exists. If no row comes back, the response
			// is turned into an error and the later steps are skipped by the check on ret.
			PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sqlCabecera);			
			ResultSet rs = st.executeQuery();
			while(rs.next()) {
				hayResultados = true;				
				
				ImpresionPackingListExpedicionCompleto impresionCompleta = new ImpresionPackingListExpedicionCompleto();
				impresionCompleta.setNumeroAlbaran(rs.getInt("numero_albaran"));
				impresionCompleta.setFechaAlbaran(rs.getDate("fecha_albaran"));
				if (impresionCompleta.getFechaAlbaran()!=null) impresionCompleta.setFechaAlbaranFormateada(Fecha.formateaFecha(impresionCompleta.getFechaAlbaran()));			
				if (impresionCompleta.getFechaServicio()!=null) impresionCompleta.setFechaServicioFormateada(Fecha.formateaFecha(impresionCompleta.getFechaServicio()));
				impresionCompleta.setSuPedido(rs.getString("su_pedido"));
				impresionCompleta.setRefCarga(rs.getInt("ref_carga"));
				impresionCompleta.setSerieNumero(rs.getString("serieNumero"));				
				impresionCompleta.setEnvioDestinatario(rs.getString("envio_destinatario"));
				impresionCompleta.setEstado(rs.getInt("estado"));
				// The state of the last row read is kept, since the alternative-location query
				// below depends on it. All rows share the same shipment, so every row carries the
				// same state.
				estado = impresionCompleta.getEstado();
				impresionCompleta.setObservaciones(rs.getString("observaciones"));
				impresionCompleta.setEnvioPersonaContacto(rs.getString("envio_personaContacto"));
				impresionCompleta.setEnvioDireccion(rs.getString("envio_direccion"));			
				impresionCompleta.setEnvioPoblacion(rs.getString("envio_poblacion"));
				impresionCompleta.setEnvioProvincia(rs.getString("envio_provincia"));
				impresionCompleta.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
				impresionCompleta.setEnvioTelefono(rs.getString("envio_telefono"));
				impresionCompleta.setEnvioObservaciones(rs.getString("envio_observaciones"));
				impresionCompleta.setIdentificacion(rs.getString("identificacion"));
				impresionCompleta.setIdTercero(rs.getInt("idTercero"));
				impresionCompleta.setRazonSocial(rs.getString("razon_social"));
				impresionCompleta.setNombreComercial(rs.getString("nombre_comercial"));
				impresionCompleta.setDireccion(rs.getString("direccion"));
				impresionCompleta.setPoblacion(rs.getString("poblacion"));
				impresionCompleta.setProvincia(rs.getString("provincia"));
				impresionCompleta.setCodigoPostal(rs.getString("codigo_postal"));
				impresionCompleta.setTelefono1(rs.getString("telefono_1"));
				impresionCompleta.setEmail_1(rs.getString("email_1"));
				impresionCompleta.setIdArticulo(rs.getString("idArticulo"));
				impresionCompleta.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
				impresionCompleta.setDniCif(rs.getString("dni_cif"));
				impresionCompleta.setReferencia(rs.getString("referencia"));
				impresionCompleta.setDescripcion(rs.getString("descripcion"));
				impresionCompleta.setLote(rs.getString("lote"));
				impresionCompleta.setSeriado(rs.getString("seriado"));
				impresionCompleta.setSscc(rs.getString("sscc"));				
				impresionCompleta.setFechaCaducidad(rs.getDate("fechaCaducidad"));
				impresionCompleta.setTracking(rs.getString("tracking"));
				impresionCompleta.setIdTipoPedido(rs.getInt("idTipoPedido"));
				if (impresionCompleta.getFechaCaducidad()!=null) impresionCompleta.setFechaCaducidadFormateada(Fecha.formateaFecha(impresionCompleta.getFechaCaducidad()));
				impresionCompleta.setUnidad1(rs.getDouble("unidad1"));
				// The formatted text is filled in only for non-zero quantities, so zero units
				// leave the formatted field unset rather than showing "0,00".
				if(impresionCompleta.getUnidad1() != 0) impresionCompleta.setUnidad1Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getUnidad1(), 2));
				impresionCompleta.setUnidad2(rs.getDouble("unidad2"));
				if(impresionCompleta.getUnidad2() != 0) impresionCompleta.setUnidad2Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getUnidad2(), 2));
				impresionCompleta.setUnidad3(rs.getDouble("unidad3"));
				if(impresionCompleta.getUnidad3() != 0) impresionCompleta.setUnidad3Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getUnidad3(), 2));
				impresionCompleta.setTotalUnidad1(rs.getDouble("total_unidad1"));
				if(impresionCompleta.getTotalUnidad1() != 0) impresionCompleta.setTotalUnidad1Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getTotalUnidad1(), 2));
				impresionCompleta.setTotalUnidad2(rs.getDouble("total_unidad2"));
				if(impresionCompleta.getTotalUnidad2() != 0) impresionCompleta.setTotalUnidad2Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getTotalUnidad2(), 2));
				impresionCompleta.setTotalUnidad3(rs.getDouble("total_unidad3"));
				if(impresionCompleta.getTotalUnidad3() != 0) impresionCompleta.setTotalUnidad3Redondeada(Cadenas.formateaNumeroES(impresionCompleta.getTotalUnidad3(), 2));
				impresionCompleta.setConductorDni(rs.getString("conductor_dni"));
				impresionCompleta.setConductorNombre(rs.getString("conductor_nombre"));
				impresionCompleta.setMatricula(rs.getString("matricula"));
				impresionCompleta.setMatriculaRemolque(rs.getString("matricula_remolque"));
				impresionCompleta.setNombreAgenciaTransporte(rs.getString("nombre_agencia_transporte"));
				impresionCompleta.setObservacionesTransporte(rs.getString("observaciones_transporte"));
				impresionCompleta.setCodigoBarras(rs.getString("codigo_barras"));
				impresionCompleta.setSerieDocumento(rs.getString("serie_documento"));
				impresionCompleta.setNumeroDocumento(rs.getInt("numero_documento"));
				impresionCompleta.setDocumento(rs.getString("documento"));
				// This reads the 00000 placeholder, which is replaced by the computed package
				// count further on.
				impresionCompleta.setBultos(rs.getInt("bultos"));
				impresionCompleta.setCodCliente(rs.getString("cod_cliente"));
				impresionCompleta.setCodigoNtraIdentif(rs.getString("codigo_ntra_identif"));
				impresionCompleta.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
				impresionCompleta.setTracking(rs.getString("tracking"));
				// This reads the constant 0 from the query. Only the special client gets a
				// calculated value below.
				impresionCompleta.setPedidoUnidad1(rs.getInt("pedido_unidad1"));
				impresionCompleta.setPedidoERP(rs.getString("pedidoERP"));
				impresionCompleta.setPesoSsccTeorico(rs.getDouble("pesoSSCCTeorico"));
				impresionCompleta.setPesoSscc(rs.getDouble("pesoSSCC"));
				impresionCompleta.setReferenciaExterna(rs.getString("referenciaExterna"));
				String codbarras_linea_aux = rs.getString("codbarras_linea");  
				// The special client's line barcode is composed here, encoded and in human-readable
				// form. For the other clients the encoded field keeps the line's own code, and both
				// forms are composed from it once below (replacing the readable one set here).
				impresionCompleta.setCodBarrasLinea(clientePROINCO ? ComunController.componerCogidoEAN128(codbarras_linea_aux, rs.getString("lote"), rs.getDouble("unidad1"), false) : codbarras_linea_aux);				
				impresionCompleta.setCodBarrasLegibleLinea(ComunController.componerCogidoEAN128(codbarras_linea_aux, rs.getString("lote"), rs.getDouble("unidad1"), true));				
				impresionCompleta.setFechaPedido( rs.getDate("fecha_pedido") );			
				impresionCompleta.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getString("fecha_pedido")));
				
				listaPackingListExpedicionCompleta.add(impresionCompleta);
			}
			// The shipment is reported missing only when the main query returned no rows at all. A
			// shipment with no lines still yields one row because of the left joins.
			if (hayResultados == false) {
				ret.respuestaError("Expedición nº " + idExpedicion + " no existe");
			}
			
			if(ret.correcto()) {
				
				//Si el cliente no es PROINCO, se componen aquí los códigos EAN128
				if(!clientePROINCO) {
					// Componer los códigos de barra de la listaPackingListExpedicionCompleta 
					for (ImpresionPackingListExpedicionCompleto exp : listaPackingListExpedicionCompleta) {
						String codBarrasLineaAux = exp.getCodBarrasLinea();
						exp.setCodBarrasLinea(this.componerCodigoEAN128(codBarrasLineaAux, exp.getLote(), exp.getUnidad1(), false, ret));
						exp.setCodBarrasLegibleLinea(this.componerCodigoEAN128(codBarrasLineaAux, exp.getLote(), exp.getUnidad1(), true, ret));
					}					
				}
				/*
				 * El cálculo de pedido_unidad1 es distinto para PROINCO:
				 * pedido_unidad1 = unidad1 del pedido - lo servido después de esta expedición
				 */
				if (clientePROINCO && !listaPackingListExpedicionCompleta.isEmpty()) {
					// This applies only when the client identification matches the literal checked
					// at the start. For each row it runs two queries: the order line's ordered and
					// served units, then the units sent by shipments with a higher id on the same
					// order and article.
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta) {
						String sqlAux = "SELECT unidad1, serv_unidad1 \n" + 
								"FROM PedidoSalidaLinea \n" + 
								" WHERE idPedidoSalida = " + completo.getIdPedidoSalida() + "\n" + 
								" and idArticulo = " + Cadenas.SQLQuoted(completo.getIdArticulo());
						st = this.conf.getConexion().getConexion().prepareStatement(sqlAux);
						rs = st.executeQuery();
						if (rs.next()) {
							ps_unidad1 = rs.getDouble("unidad1");
							serv_unidad1 = rs.getDouble("serv_unidad1");
						}
						
						//Saber cuanto se sirve tras esta Expedición para este pedido
						sqlAux = "SELECT idArticulo, sum(EL.unidad1) as unidades_periodo \n" + 
								"FROM Expedicion E \n" + 
								"LEFT JOIN  ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" + 
								"WHERE E.idExpedicion > " + idExpedicion + " \n" + 
								"and idPedidoSalida = " + completo.getIdPedidoSalida() + " \n" + 
								"and idArticulo = " + Cadenas.SQLQuoted(completo.getIdArticulo()) + " \n" + 
								"group by idArticulo";
						st = this.conf.getConexion().getConexion().prepareStatement(sqlAux);
						rs = st.executeQuery();
						// The amount served after this shipment is the order line's served total
						// minus the units from later shipments of the same order and article; a
						// negative result is clamped to zero just below.
						if (rs.next())
							servido_despues = serv_unidad1 - rs.getDouble("unidad1") - rs.getDouble("unidades_periodo");
						if(servido_despues < 0)
							servido_despues = 0;

						// Pending units are the ordered units minus what was served after this
						// shipment. For example, 100 ordered and 30 served afterwards gives 70.
						completo.setPedidoUnidad1(ps_unidad1 - servido_despues); 
					}
				}
				
				//Número de bultos
				String sqlExpedicion = "SELECT if(ifnull(T1.bultosCerrados,0) > 0, T1.bultosCerrados, T2.bultosLinea) as bultos \n" + 
						"FROM (SELECT count(*) as bultosCerrados FROM ExpedicionContenedor WHERE idExpedicion = " + idExpedicion + ") T1, \n" + 
						"     (SELECT count(distinct sscc) as bultosLinea FROM ExpedicionLinea WHERE idExpedicion = " + idExpedicion  + ") T2;";
				st = this.conf.getConexion().getConexion().prepareStatement(sqlExpedicion);				
				rs = st.executeQuery();
				if(rs.next()) {
					bultos = rs.getInt("bultos");
				}
				
				/*
				 *  A cada ImpresionPackingListExpedicionCompleto le ponemos numBultos.
				 *  Además, miramos si en alguna tiene Lote
				 */
				if(!listaPackingListExpedicionCompleta.isEmpty()) {
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta ) {
						// Every row gets the same shipment-wide package count, overwriting the
						// placeholder 0 read from the main query.
						completo.setBultos(bultos);
						// The lot flag becomes true if any row has a non-empty lot and stays true.
						// Null and empty lots count as having no lot.
						if (completo.getLote() != null && !completo.getLote().isEmpty())
							lote = true;						
					}
				}
				
				/*
				 * Guardamos a todos los usuarios que han participado en esta expedición.
				 */
				String sqlPersonasExpedicion = "SELECT distinct U.idUsuario,  ifnull(U.username,U.idUsuario) as username ,trim(concat_ws(' ', P.nombre, P.apellidos)) as usuario \n" +
											   " FROM DocumentoMovimiento DM \n" + 
											   "    left join Movimiento M on DM.idDocumentoMovimiento = M.idDocumentoMovimiento \n" +
											   "    left join Usuario U on U.idUsuario = M.idUsuario \n" +
											   "    left join Persona P on P.idPersona = U.idPersona \n" +
											   " WHERE DM.idExpedicion = " + idExpedicion + " and DM.idDocumentoMovimientoOrigen in (3,4,10,13,14,15) \n" +
											   "   and M.idDocumentoMovimiento is not null \n" + 
											   " ORDER BY M.fecha_creacion;";
				st = this.conf.getConexion().getConexion().prepareStatement(sqlPersonasExpedicion);
				rs = st.executeQuery();
				//Lista de Usuarios con menos información
				List<es.landezo.ittws.controllers.entities.custom.Usuario> usuariosExpedicion = new ArrayList<es.landezo.ittws.controllers.entities.custom.Usuario>();
				while(rs.next()) {
					es.landezo.ittws.controllers.entities.custom.Usuario u = new es.landezo.ittws.controllers.entities.custom.Usuario();
					u.setIdUsuario(rs.getInt("idUsuario"));
					u.setUsername(rs.getString("username"));
					u.setNombreApellidos(rs.getString("usuario"));
					
					usuariosExpedicion.add(u);
				}
				
				if(!listaPackingListExpedicionCompleta.isEmpty()) {
					//La lista de usuarios sólo se añade a la primera impresionCompleta
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta ) {
						if (completo.getUsuariosExpedicion() == null) {
							completo.setUsuariosExpedicion(new ArrayList<>());
						}
						completo.getUsuariosExpedicion().addAll(usuariosExpedicion);
						break;
					}				
				}
				
				//Añadir a la lista de unidades que no tienen SSCC en ExpedicionContenedor
				String sqlSinContenedor = "";
				// In state 1, unassigned SSCCs come from the closed containers with their real
				// tracking and package number. In any other state they come from the shipment
				// lines, with empty tracking and barcode and 0 packages.
				if (estado == TipoEstadoExpedicion.CERRADO) {
					//Estado 1, se mira en ExpedicionContenedor
					sqlSinContenedor = "SELECT EC.sscc, EC.tracking, EC.codigoBarras,EC.fechaCreacion , EC.idUsuarioCreacion, \n" +
										"        CLL.idExpedicion, ifnull(EC.bultonumero,0) as numbultos,P.idcentro_alt,P.idAlmacen_alt,P.idZona_alt, \n" +
										"           P.idCalle_alt,P.idSeccion_alt,P.idNivel_alt,P.idHueco_alt,P.idSubHueco_alt \n" +
										" FROM ExpedicionContenedor EC \n" +
										"         LEFT JOIN  ContenedorLogisticoLineas  CLL on  EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
										"         LEFT JOIN  Palet P on P.sscc = EC.sscc \n" +
										" WHERE EC.idExpedicion = " + idExpedicion + " and CLL.sscc is null \n" +
										" GROUP BY EC.sscc \n" +
										" ORDER BY sscc;";
				}else {
					//tracking y codigoBarras vacío ''
					sqlSinContenedor = "SELECT EL.sscc,\n" +
										"        '' as tracking, '' as codigoBarras, EC.fechaCreacion , EC.idUsuarioCreacion, \n" +
										"        CLL.idExpedicion, 0 as numbultos, P.idcentro_alt,P.idAlmacen_alt,P.idZona_alt, \n" +
										"        P.idCalle_alt, P.idSeccion_alt, P.idNivel_alt, P.idHueco_alt, P.idSubHueco_alt \n" +
										" FROM ExpedicionLinea EL \n" +
										"         LEFT JOIN  ContenedorLogisticoLineas  CLL on  EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n" +
										"         LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n" +
										"         LEFT JOIN  Palet P on P.sscc = EL.sscc \n" +
										" WHERE EL.idExpedicion = " + idExpedicion + " and CLL.sscc is null \n" +
										" GROUP BY EL.sscc \n" +
										" ORDER BY sscc;";
				}
				st = this.conf.getConexion().getConexion().prepareStatement(sqlSinContenedor);
				rs = st.executeQuery();
				while(rs.next()) {
					UbicacionAlternativa ua = new UbicacionAlternativa();
					ua.setSscc(rs.getString("sscc"));
					ua.setCentro(rs.getInt("idcentro_alt"));
					ua.setAlmacen(rs.getInt("idAlmacen_alt"));
					ua.setZona(rs.getInt("idZona_alt"));
					ua.setCalle(rs.getInt("idCalle_alt"));
					ua.setSeccion(rs.getInt("idSeccion_alt"));
					ua.setNivel(rs.getInt("idNivel_alt"));
					ua.setHueco(rs.getString("idHueco_alt"));
					ua.setSubHueco(rs.getString("idSubHueco_alt"));
					ua.setTracking(rs.getString("tracking"));
					ua.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
					ua.setIdExpedicion(rs.getInt("idExpedicion"));
			
					listaUbicacionesAlternativas.add(ua);
					
				}
				
				// As with the users, alternative locations go only on the first row. The loop
				// breaks after adding them once.
				if(!listaPackingListExpedicionCompleta.isEmpty()) {
					for (ImpresionPackingListExpedicionCompleto completo : listaPackingListExpedicionCompleta ) {
						if (completo.getListaUbicacionesAlternativas() == null) {
							completo.setListaUbicacionesAlternativas(new ArrayList<UbicacionAlternativa>());
						}
						completo.getListaUbicacionesAlternativas().addAll(listaUbicacionesAlternativas);
						//La lista de ubicaciones sólo se añade a la primera impresionCompleta
						break;
					}				
				}				
			}
			
			rs.close();
			st.close();
			
		} catch (SQLException e) {
			// On a database error the message is printed, passed to the configuration, and stored
			// in the response. The caller still receives the rows collected before the failure.
			System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
			this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
		}	

		return listaPackingListExpedicionCompleta;
	}

  public ImpresionPackingListExpedicionCompleto getImprimirPackingListZPL(Integer idExpedicion, int formatoAlbaran, String strFormatoAlbaran) {

    ImpresionPackingListExpedicionCompleto packingListExpedicionCompleta = new ImpresionPackingListExpedicionCompleto();
    packingListExpedicionCompleta.setLineasExpedicion(new ArrayList<>());

    PreparedStatement ps;
    String query;
    try {
      query = "SELECT PS.su_pedido, PS.fecha, PS.idEmpresaRemitente,  E.estado, PS.idPedidoSalida,  \n" +
        "       ER.cif as remitente_cif, ER.cp as remitente_codigo_postal, ER.nombre as remitente_nombre, \n" +
        "       ER.direccion as remitente_direccion, ER.provincia as remitente_provincia, ER.municipio as remitente_poblacion, \n" +
        "       ER.telefono as remitente_telefono, P1.nombre as remitente_nombrePais, \n" +
        "       PS.envio_destinatario, PS.envio_personaContacto, PS.envio_direccion, PS.envio_poblacion, \n" +
        "       PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n" +
        "       PS.envio_dni, P.nombre as nombrePais, PS.envio_email, PS.envio_idPais, \n" +
        "       ifnull(PS.serie, '') as serie, PS.numero, PS.pedidoERP, E.idCentro, \n" +
        "       if( (ifnull(AT.recogidaTienda,0) = 1) or (PS.centroRecogida <> ''), 1, 0) as recogidaTienda, \n" +
        "       PS.direccionFacturacionNombre, PS.direccionFacturacionDomicilio, PS.direccionFacturacionPoblacion, \n" +
        "       PS.direccionFacturacionProvincia, PS.direccionFacturacionCP, PS.direccionFacturacionDni, \n" +
        "       PS.direccionFacturacionTelefono, PS.direccionFacturacionPais \n" +
        "FROM Expedicion E \n" +
        "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
        "    LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = PS.idEmpresaRemitente \n" +
        "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte,PS.idAgenciaTransporte) \n" +
        "    LEFT JOIN Pais P ON P.idPais = PS.envio_idPais \n" +
        "    LEFT JOIN Pais P1 ON P1.idPais = ER.idPais \n" +
        "WHERE E.idExpedicion = " + idExpedicion;

      ps = conf.getConexion().getConexion().prepareStatement(query);
      ResultSet rs = ps.executeQuery();
      // Only the first row is read; the join is driven by E.idExpedicion, so at most one header
      // row is expected.
      if(rs.next()) {

        ImpresionPackingListExpedicionCompleto impresionCompleta = packingListExpedicionCompleta;
        impresionCompleta.setSuPedido(rs.getString("su_pedido"));
        impresionCompleta.setFechaPedido(rs.getDate("fecha"));
        impresionCompleta.setFechaPedidoFormateada(Fecha.formateaFecha(rs.getDate("fecha")));
        impresionCompleta.setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
        impresionCompleta.setEstado(rs.getInt("estado"));
        impresionCompleta.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
        impresionCompleta.setRemitenteCif(rs.getString("remitente_cif"));
        impresionCompleta.setRemitenteCP(rs.getString("remitente_codigo_postal"));
        impresionCompleta.setRemitenteNombre(rs.getString("remitente_nombre"));
        impresionCompleta.setRemitenteDireccion(rs.getString("remitente_direccion"));
        impresionCompleta.setRemitenteProvincia(rs.getString("remitente_provincia"));
        impresionCompleta.setRemitentePoblacion(rs.getString("remitente_poblacion"));
        impresionCompleta.setRemitenteTlf(rs.getString("remitente_telefono"));
        impresionCompleta.setRemitentePais(rs.getString("remitente_nombrePais"));
        impresionCompleta.setEnvioDestinatario(rs.getString("envio_destinatario"));
        impresionCompleta.setEnvioPersonaContacto(rs.getString("envio_personaContacto"));
        impresionCompleta.setEnvioDireccion(rs.getString("envio_direccion"));
        impresionCompleta.setEnvioPoblacion(rs.getString("envio_poblacion"));
        impresionCompleta.setEnvioProvincia(rs.getString("envio_provincia"));
        impresionCompleta.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
        impresionCompleta.setEnvioTelefono(rs.getString("envio_telefono"));
        impresionCompleta.setEnvioObservaciones(rs.getString("envio_observaciones"));
        impresionCompleta.setEnvioDni(rs.getString("envio_dni"));
        impresionCompleta.setNombrePais(rs.getString("nombrePais"));
        impresionCompleta.setEnvioEmail(rs.getString("envio_email"));
        impresionCompleta.setEnvioIdPais(rs.getString("envio_idPais"));
        // serie comes back as '' instead of NULL (ifnull in the query), so an order without a
        // series concatenates to just the number rather than "null" plus the number.
        impresionCompleta.setSerieNumero(rs.getString("serie") + rs.getString("numero"));
        impresionCompleta.setSerie(rs.getString("serie"));
        impresionCompleta.setPedidoERP(rs.getString("pedidoERP"));
        impresionCompleta.setIdCentro(rs.getInt("idCentro"));
        // recogidaTienda is 1 when the carrier is flagged for store pickup or the order has a
        // non-empty pickup centre, otherwise 0.
        impresionCompleta.setRecogidaTienda(rs.getInt("recogidaTienda"));
        impresionCompleta.setDireccionFacturacionNombre(rs.getString("direccionFacturacionNombre"));
        impresionCompleta.setDireccionFacturacionDomicilio(rs.getString("direccionFacturacionDomicilio"));
        impresionCompleta.setDireccionFacturacionPoblacion(rs.getString("direccionFacturacionPoblacion"));
        impresionCompleta.setDireccionFacturacionProvincia(rs.getString("direccionFacturacionProvincia"));
        impresionCompleta.setDireccionFacturacionCP(rs.getString("direccionFacturacionCP"));
        impresionCompleta.setDireccionFacturacionDni(rs.getString("direccionFacturacionDni"));
        impresionCompleta.setDireccionFacturacionTlf(rs.getString("direccionFacturacionTelefono"));
        impresionCompleta.setDireccionFacturacionPais(rs.getString("direccionFacturacionPais"));

      } else {
        // When the expedition does not exist the method returns null, but the line query below
        // still runs for the same id before returning.
        packingListExpedicionCompleta = null;
      }

      // Lines are grouped by article and lot (columns 1 and 2), so several expedition lines for
      // the same pair add up into one row: lines of 3 and 2 units of the same article and lot give
      // enviado = 5.
      query = "SELECT EL.idArticulo, EL.lote, sum(EL.unidad1) as enviado, EL.fechaCaducidad, \n" +
        "      A.descripcion, A.referencia, A.descripcion2 \n" +
        "FROM ExpedicionLinea EL \n" +
        "   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n" +
        "WHERE EL.idExpedicion = " + idExpedicion + "\n" +
        "GROUP BY 1, 2 \n" +
        "ORDER BY 1, 2;";
      ps = conf.getConexion().getConexion().prepareStatement(query);
      rs = ps.executeQuery();
      while(rs.next()) {

        ArticuloCustom ac = new ArticuloCustom();
        ac.setIdArticulo(rs.getString("idArticulo"));
        ac.setLote(rs.getString("lote"));
        ac.setEnviado(rs.getDouble("enviado"));
        ac.setFechaCaducidad(rs.getDate("fechaCaducidad"));
        ac.setDescripcion(rs.getString("descripcion"));
        ac.setReferencia(rs.getString("referencia"));
        ac.setDescripcion2(rs.getString("descripcion2"));
        if (packingListExpedicionCompleta != null) {
          packingListExpedicionCompleta.getLineasExpedicion().add(ac);
        }
      }
      rs.close();
      ps.close();
    } catch (SQLException e) {
      System.out.println(e.getMessage());
    }

    return packingListExpedicionCompleta;
  }


  public void actualizaEstadoTracking(String su_pedido, String estado, String textoEstado) {
    PreparedStatement ps;
    long idExpedicion = 0L;
    try {
      // Picks the newest expedition of the order that has estado = 1 and a tracking state other
      // than 10, so expeditions already in tracking state 10 are never overwritten.
      ps = conf.getConexion().getConexion().prepareStatement("select idExpedicion from Expedicion e \n" +
              "inner join PedidoSalida ps on ps.idPedidoSalida=e.idPedidoSalida and e.estado=1 and e.estadoTracking<>10\n" +
              "where su_pedido=? order by e.idExpedicion desc limit 1");
      try {
        ps.setString(1, su_pedido);
        try (ResultSet rs = ps.executeQuery()) {
          if (rs.next()) idExpedicion = rs.getLong("idExpedicion");
        }
      } finally {
        ps.close();
      }
      // If no expedition matches, nothing is updated and no error is reported.
      if (idExpedicion>0) {
        // fechaActualizacionEstado is cleared on every tracking change, so whatever relies on it
        // sees the expedition as pending again.
        ps = conf.getConexion().getConexion().prepareStatement("update Expedicion e \n" +
                "SET estadoTracking =  ?,\n" +
                "textoEstadoTracking = ?,\n" +
                "fechaEstadoTracking = now(),\n" +
                "fechaActualizacionEstado = null\n" +
                "where idExpedicion=?");
        try {
          ps.setString(1, estado);
          ps.setString(2, textoEstado);
          ps.setLong(3, idExpedicion);
          ps.executeUpdate();
        } finally {
          ps.close();
        }
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Shorthand that stores tipoDocumento = 0.
   */
  public boolean updateDocumentoERP(long idExpedicion, long idUsuario, String serie, int numero, String documentoERP) {
    return updateDocumentoERP(idExpedicion, idUsuario, 0, serie, numero, documentoERP);
  }
  public boolean updateDocumentoERP(long idExpedicion, long idUsuario, int tipoDocumento, String serie, int numero, String documentoERP) {
    try {
      // The same type, series and number are written both as the document and as the invoice, and
      // any previous integration error is cleared in the same update.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "tipo_documento = ?," +
              "serie_documento = ?," +
              "numero_documento = ?," +
              "documentoERP = ?," +
              "fechaFacturacion = if(fechaFacturacion is null or numero_factura=0, now(), fechaFacturacion), " +
              "tipo_factura = ?," +
              "serie_factura = ?," +
              "numero_factura = ?," +
              "idUsuarioFacturacion = if(idUsuarioFacturacion = 0,?, idUsuarioFacturacion), " +
              "fechaIntegracionError = null, " + // quito error si habia
              "integracionError = 0, " +
              "textoErrorIntegracion = '' " + // quito error si habia
              " WHERE idExpedicion = ?");
      try {
        st.setInt(1, tipoDocumento);
        st.setString(2, serie);
        st.setInt(3, numero);
        st.setString(4, documentoERP);
        st.setInt(5, tipoDocumento);
        st.setString(6, serie);
        st.setInt(7, numero);
        st.setLong(8, idUsuario);
        st.setLong(9, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  public boolean updateFactura(long idExpedicion, long idUsuario, int tipo, String serie, int numero) {
    try {
      // Unlike updateDocumentoERP, this leaves the document columns and any integration error
      // untouched, and keeps an existing invoice date.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "tipo_factura = ?," +
              "serie_factura = ?," +
              "numero_factura = ?," +
              "fechaFacturacion = if(fechaFacturacion is null, now(), fechaFacturacion), " +
              "idUsuarioFacturacion = if(idUsuarioFacturacion = 0,?, idUsuarioFacturacion) WHERE idExpedicion = ?");
      try {
        st.setInt(1, tipo);
        st.setString(2, serie);
        st.setInt(3, numero);
        st.setLong(4, idUsuario);
        st.setLong(5, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  public boolean deleteNumeroFactura(long idExpedicion, int autorizado) {
    try {
      // Clears the invoice and puts the document number and documentoERP back to the expedition id
      // itself, e.g. expedition 1234 gets numero_documento 1234 and documentoERP '1234'.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "serie_documento = ''," +
              "numero_documento = "+idExpedicion+"," +
              "tipo_factura = 0," +
              "serie_factura = ''," +
              "numero_factura = 0," +
              "documentoERP='"+idExpedicion+"'," +
              "fechaFacturacion = null, " +
              "idUsuarioFacturacion = 0," +
              "autorizado=if(autorizado=2,autorizado,?) WHERE idExpedicion = ?");
      try {
        st.setInt(1, autorizado);
        st.setLong(2, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  public boolean updateErrorIntegracion(long idExpedicion, int idError, String error) {
    try {
      // Records the time, code and text of the failure; updateDocumentoERP resets these three
      // columns when a later integration succeeds.
      PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion SET " +
              "fechaIntegracionError = now()," +
              "textoErrorIntegracion = ?," +
              "integracionError = ? " +
              " WHERE idExpedicion = ?");
      try {
        st.setString(1, error);
        st.setInt(2, idError);
        st.setLong(3, idExpedicion);
        st.executeUpdate();
      } finally {
        st.close();
      }
    } catch (SQLException ex) {
      Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
    return true;
  }

  /**
   * Writes the invoice to the expedition and then, step by step, the refund and total to
   * ImpPedidoCliente, PedidoSalida and ExpedicionDatosAdic; each step runs only if the previous
   * one returned correcto(), and earlier steps are not undone when a later one fails.
   */
  public Respuesta asignarFacturaAExpedicion(int idUsuario, long idExpedicion, int tipo, String serie, long numero, String documentoERP,
                                             BigDecimal totalReembolso, int tipoFactura, String serieFactura,
                                             int numeroFactura, BigDecimal totalFactura) {
    Respuesta ret = new Respuesta();
    ret.respuestaOK();
    // Validamos
    if(idExpedicion == 0) {
      ret.respuestaError("Numero de expedicion no indicado");
      System.err.println("ExpedicionController.asignarFacturaAExpedicion: No se ha indicado nº de expedicion "+idExpedicion);
      return ret;
    }
    if(numero == 0) {
      ret.respuestaError("Numero de factura no indicado "+idExpedicion);
      System.err.println("ExpedicionController.asignarFacturaAExpedicion: No se ha indicado nº de factura para la expedicion "+idExpedicion);
      return ret;
    }
    Statement st;
    try {
      // This Statement is only used for the SELECT below; the updates go through
      // conf.getConexion().executeUpdate.
      st = conf.getConexion().getConexion().createStatement();
    } catch (SQLException ex) {
      System.err.println("ExpedicionController.asignarFacturaAExpedicion: Error al crear el Statement");
      ret.respuestaError("Error de conexion a la bd");
      return ret;
    }
    // Guardar en la tabla expediciones el numero de factura
    String sql = " UPDATE Expedicion SET tipo_documento = "+tipo+", "+
      " serie_documento = "+Cadenas.SQLQuoted(serie)+", "+
      " numero_documento = "+numero+", "+
      "tipo_factura = "+tipoFactura+", "+
      " documentoERP="+Cadenas.SQLQuoted(documentoERP)+", "+
      " serie_factura = "+Cadenas.SQLQuoted(serieFactura)+", "+
      " numero_factura = "+numeroFactura+","+
      "\tfechaFacturacion = if(fechaFacturacion is null, now(), fechaFacturacion), "+
      "\tidUsuarioFacturacion = if(idUsuarioFacturacion = 0, "+idUsuario+", idUsuarioFacturacion) "+
      " WHERE idExpedicion = "+idExpedicion;
    ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el numero de factura de la expedicion");
    // The follow-up steps run only when the invoice update returned a non-zero id; otherwise that
    // Respuesta is returned as it is.
    if(ret.getId() != 0) {
      // Obtener el idPedidoSalida
      sql = "SELECT idPedidoSalida FROM Expedicion WHERE idExpedicion = "+idExpedicion;
      try {
        ResultSet rs = st.executeQuery(sql);
        try {
          if(rs.next()) {
            long idPedidoSalida = rs.getLong("idPedidoSalida");
            // Se guarda el importe del reembolso en el pedido si lo hubiera
            sql = " UPDATE ImpPedidoCliente SET "+
            " destinatario_reembolso = "+totalReembolso+", "+
            "ImporteTotal = "+totalFactura+
            " WHERE idPedidoSalida = "+idPedidoSalida;
            ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el reembolso del pedido");
            if(ret.correcto()) {
              sql = " UPDATE PedidoSalida SET "+
              " envio_reembolso = "+totalReembolso+ // Si era importe sin IVA habria que sumar el IVA
              " WHERE idPedidoSalida = "+idPedidoSalida;
              ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el reembolso del pedido");
            }
            if(ret.correcto()) {
              // Inserts the expedition's extra data or, if a row already exists for that key,
              // overwrites reembolso and importeTotal.
              sql = " INSERT INTO ExpedicionDatosAdic (idExpedicion, reembolso, importeTotal) \n"+
              " VALUES ("+idExpedicion+","+totalReembolso+","+totalFactura+") \n"+
              " ON DUPLICATE KEY UPDATE reembolso = VALUES(reembolso), importeTotal = VALUES(importeTotal) ";
              ret = conf.getConexion().executeUpdate(sql,"ExpedicionController.asignarFacturaAExpedicion", "Error al actualizar el reembolso de la expedicion");
            }
          } else {
            // A missing expedition here only logs; ret still holds the successful invoice update
            // result.
            System.err.println("ExpedicionController.asignarFacturaAExpedicion: Expedicion "+idExpedicion+" con contrareembolso de "+totalReembolso+" del pedidoSalida no encontrado ????? ERROR");
          }
        } finally {
          rs.close();
        }
      } catch (SQLException e) {
        System.err.println("ExpedicionController.asignarFacturaAExpedicion: Error al actualizar el reembolso del pedido.");
        ret.respuestaError("Error al actualizar el reembolso del pedido");
      }
    }
    // Closes the Statement on every path that reaches this point after it was created, including
    // the early exit of the invoice update.
    conf.getConexion().cerrarST(st);
    return ret;
  }
	
	public ImprimirCodBarras getImprimirCodBarrasExpedicion(int idExpedicion, es.landezo.utiles.rest.Respuesta ret){
		String funcion = "ExpedicionController.getImprimirCodBarrasExpedicion";
		ret.respuestaOK();

		ImprimirCodBarras codBarras = new ImprimirCodBarras();
						  codBarras.setId(idExpedicion);
		try{
			
			String sqlAux = "SELECT E.fecha_creacion, PS.idPedidoSalida, PS.serie, PS.numero, \n" +
							"if( PS.idTerceroCentro is null, PS.idTercero, PS.idTerceroCentro) as cliente, \n" +
							"if( PS.idTerceroCentro is null, T.razon_social, TC.nombre) as nombre_cliente \n" +
							"FROM Expedicion E \n" +
							"LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
							"LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n" +
							"LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and TC.idTerceroCentro = PS.idTerceroCentro \n" +
							"WHERE E.idExpedicion = " + idExpedicion + "\n" +
							"GROUP BY E.idExpedicion;";
			
			// The id goes into the SQL text as an int, so only numeric values can reach the query.
			// GROUP BY E.idExpedicion keeps one row even if the joins match several centres.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rs = st.executeQuery();){
				
				// When no row matches, the result holds only the id and ret stays OK, so callers
				// cannot tell a missing expedition from an empty one.
				if(rs.next()) {
					codBarras.setCliente(rs.getString("cliente"));
					codBarras.setNombreCliente(rs.getString("nombre_cliente"));
					codBarras.setFecha(rs.getDate("fecha_creacion"));
					// fecha_creacion can be null, so the formatted date is only set when a date
					// was read.
					if(codBarras.getFecha() != null) {
						codBarras.setFechaFormateada(Fecha.formateaFecha(codBarras.getFecha()));
					}
					codBarras.setPedidos(rs.getString("idPedidoSalida"));
					codBarras.setSerie(rs.getString("serie"));
					codBarras.setNumero(rs.getLong("numero"));
					// A documentation record is looked up or registered with type 2 for this
					// expedition and the current user, while the result set is still open.
					codBarras.setIdDocumentacion(ComunController.getRegistroDocumentacion(conf, 2, idExpedicion, 0, conf.getUsuario().getIdUsuario()));
				}
			}
		}catch(SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			// On an SQL error the caller still gets the partly filled object; ret carries the
			// error message.
			ret.respuestaError(funcion + ": " + e.getMessage());
		}

		return codBarras;
	}

	public ImprimirCodBarras getImprimirTransporte(int idExpedicion, es.landezo.utiles.rest.Respuesta ret){
		String funcion = "ExpedicionController.getImprimirTransporte";
		ret.respuestaOK();

		ImprimirCodBarras codBarras = new ImprimirCodBarras();
		codBarras.setId(idExpedicion);
		try{

			String sql="SELECT ifnull(PS.idAgenciaTransporte,0) as idAgenciaTransporte, \n" + 
						"    ifnull(ifnull(ATT.mensajeria,AT.mensajeria),0) as mensajeria, \n" + 
						"    ifnull(ifnull(ATT.mensajeria_servicio,AT.mensajeria_servicio),'') as mensajeria_servicio, \n" + 
						"    ifnull(AT.etiqueta_copias,1) as etiqueta_copias, E.etiqueta_zpl, E.tracking, E.estado, \n" + 
						"    E.numero_documento, E.idCentro, E.idAlmacen, PS.idTipoPedido, \n" + 
						"    ifnull(I.idImpPedidoCliente, 0) as idImpPedidoCliente \n" + 
						"FROM Expedicion E \n" + 
						" LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" + 
						" LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" + 
						" LEFT JOIN AgenciaTransporteTercero ATT ON ATT.idAgenciaTransporte = AT.idAgenciaTransporte and ATT.idTercero = PS.idTercero \n" + 
						" LEFT JOIN ImpPedidoCliente I ON I.idPedidoSalida = PS.idPedidoSalida \n" + 
						"WHERE E.idExpedicion = " + idExpedicion;
			
			// The SQL error is logged but ret is left OK, so a failed query looks like success to
			// the caller.
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); 
					ResultSet rs = st.executeQuery()){
					if(rs.next()){
						codBarras.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
						codBarras.setMensajeria(rs.getInt("mensajeria"));
						codBarras.setMensajeriaServicio(rs.getString("mensajeria_servicio"));
						codBarras.setEtiquetaCopias(rs.getInt("etiqueta_copias"));
						codBarras.setEtiquetaZpl(rs.getString("etiqueta_zpl"));
						codBarras.setTracking(rs.getString("tracking"));
						codBarras.setEstado(rs.getInt("estado"));
						codBarras.setNumeroDocumento(rs.getInt("numero_documento"));
						codBarras.setIdCentro(rs.getInt("idCentro"));
						codBarras.setIdAlmacen(rs.getInt("idAlmacen"));
						codBarras.setIdTipoPedido(rs.getInt("idTipoPedido"));
						codBarras.setIdImpPedidoCliente(rs.getInt("idImpPedidoCliente"));
					}
			}
		}catch(SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
		}

		return codBarras;
	}
	
	
	/**
	 * Same as the three-argument form with sinNotificar false, so already notified expeditions are
	 * included.
	 */
	public List<Expedicion> getExpedicionesTracking(Long idTiendaWeb, int dias){
		return getExpedicionesTracking(idTiendaWeb, dias, false);
	}
    
	/**
	 * Returns closed expeditions whose tracking should be queried again. A null idTiendaWeb means
	 * any web store.
	 */
	public List<Expedicion> getExpedicionesTracking(Long idTiendaWeb, int dias, boolean sinNotificar){
		// When sinNotificar is true, only closed expeditions with no fecha_actualizacion_tracking
		// are listed; the other filters still apply. The closing date must fall within the last 3
		// days, whatever the value of dias.
		List<Expedicion> l = new ArrayList<Expedicion>();

		// Tracking states '0', '1' and '2' are left out, except state '2' on an expedition with
		// sinControlEnvio=1. For example, dias=7 keeps rows tracked within the last week and
		// closed within the last 3 days.
		String sql = "SELECT E.idCentro,E.idExpedicion,E.tracking,E.fechaTracking,ifnull(E.estadoTracking,0) as estadoTracking,"
	                + "E.fechaEstadoTracking,E.fecha_cierre,E.fecha_ult_modif,E.idAgenciaTransporte," 
					+ "PS.idPedidoSalida,PS.su_pedido,PS.envio_destinatario,PS.envio_direccion,PS.envio_codigo_postal," 
					+ "PS.envio_poblacion,PS.envio_provincia,PS.envio_idPais,PS.direccionFacturacionNombre,"
					+ "PS.direccionFacturacionDomicilio,PS.direccionFacturacionPoblacion,PS.direccionFacturacionProvincia," 
					+ "PS.direccionFacturacionCP,PS.direccionFacturacionDni,PS.direccionFacturacionTelefono,PS.pedidoERP,"
					+ "IFNULL(PS.centroRecogida,'') AS centroRecogida,PS.envio_email,PS.envio_dni,PS.envio_reembolso,"
					+ "PS.su_pedido,E.idAgenciaTransporte,A.mensajeria_servicio,A.url_seguimiento " 
					+ " FROM Expedicion E \n" 
					+ "   LEFT JOIN PedidoSalida PS on E.idPedidoSalida = PS.idPedidoSalida \n" 
					+ "   LEFT JOIN TiendaWeb TW on PS.idTiendaWeb = TW.idTiendaWeb \n" 
					+ "   LEFT JOIN AgenciaTransporte A ON A.idAgenciaTransporte = E.idAgenciaTransporte \n"
			        + " WHERE E.estado = 1 "
			        + (sinNotificar?"and E.fecha_actualizacion_tracking is null":"")
			        + " and E.fecha_cierre > date_sub(now(), interval 3 day) and E.fechaTracking > date_sub(now(), interval " + dias + " day) and\n"
			        + "      (not E.estadoTracking in('" + 0 + "','" 
			                                     + 1 + "','"
			                                     + 2 + "') or "
			        + "        (E.sinControlEnvio=1 and E.estadoTracking ='" + 2 + "') ) and "
			        + "      E.tracking <> '' and E.trackingAnulado = 0 " 
			        + "  \n"
			        + (idTiendaWeb!=null?" and PS.idTiendaWeb=" + idTiendaWeb:"");
		// The full query is printed on every call.
		System.out.println(sql);
		try {
			
			try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery();){
				// Each row becomes an Expedicion with a new AgenciaTransporte and PedidoSalida
				// built only from the ids and columns read here, not from full records.
				while (rs.next()) {
					Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
					expedicion.setIdCentro(rs.getInt("idCentro"));
					expedicion.setTracking(rs.getString("tracking"));
					expedicion.setEstadoTracking(rs.getString("estadoTracking"));
					expedicion.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
					expedicion.setFechaCierre(rs.getTimestamp("fecha_cierre"));
					expedicion.setFechaUltModif(rs.getTimestamp("fecha_ult_modif"));
					expedicion.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
					expedicion.getAgenciaTransporte().setMensajeriaServicio(rs.getString("mensajeria_servicio"));		
					expedicion.getAgenciaTransporte().setUrlSeguimiento(rs.getString("url_seguimiento"));		

					PedidoSalida ps = new PedidoSalida(rs.getInt("idPedidoSalida"));
					ps.setSuPedido(rs.getString("su_pedido"));
					ps.setPedidoERP(rs.getString("pedidoERP"));
					ps.setDireccionFacturacionNombre(rs.getString("direccionFacturacionNombre"));
					ps.setDireccionFacturacionDomicilio(rs.getString("direccionFacturacionDomicilio"));
					ps.setDireccionFacturacionPoblacion(rs.getString("direccionFacturacionPoblacion"));
					ps.setDireccionFacturacionProvincia(rs.getString("direccionFacturacionProvincia"));
					ps.setDireccionFacturacionCP(rs.getString("direccionFacturacionCP"));
					ps.setDireccionFacturacionDni(rs.getString("direccionFacturacionDni"));
					ps.setDireccionFacturacionTelefono(rs.getString("direccionFacturacionTelefono"));
					ps.setCentroRecogida(rs.getString("centroRecogida"));
					ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
					ps.setEnvioDireccion(rs.getString("envio_direccion"));
					ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
					ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
					ps.setEnvioProvincia(rs.getString("envio_provincia"));
					// The country is built from its code alone; a null envio_idPais is passed as
					// it is.
					ps.setEnvioIdpais(new Pais(rs.getString("envio_idPais")));
					ps.setEnvioEmail(rs.getString("envio_email"));
					ps.setEnvioDni(rs.getString("envio_dni"));
					ps.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
					expedicion.setIdPedidoSalida(ps);
					l.add(expedicion);
				}
			}
		}catch(SQLException ex) {
			// On an SQL error the rows read so far are returned, and the caller gets no other sign
			// of failure.
			System.out.println(ex.getMessage());
		}

		return l;
	}
	
	/**
	 * Returns true once the update runs without an exception, even if no row had that
	 * idExpedicion.
	 */
	public boolean updateAgenciaTransporteExpedicion(int idExpedicion, int idAgenciaTransporte){
		boolean ok = false;

		try {
			try (Statement st=conf.getConexion().getConexion().createStatement()){
				 st.executeUpdate("UPDATE Expedicion \n SET idAgenciaTransporte=" + idAgenciaTransporte + " WHERE idExpedicion=" + idExpedicion);
			}
			ok = true;
		}catch(SQLException ex){
			System.out.println(ex.getMessage());
		}

		return ok;
	}
	
	/**
	 * Counts expeditions per tracking state over the date range. Those with sinControlEnvio=1 are
	 * dated by their closing date; those with sinControlEnvio=0 are dated by the fechaSalida of
	 * the shipment that holds them through a logistic container.
	 */
	public List<Expedicion> getTotalExpedicionesEstadosTracking(Date fechaIni, Date fechaFin){
		List<Expedicion> l = new ArrayList<Expedicion>();

		// Both dates are widened to whole days, from 00:00:00 on fechaIni to 23:59:59 on fechaFin.
		// UNION removes an expedition that appears twice in the same branch before counting.
		String sql = "SELECT count(*) as totalExpediciones, TMP.estadoTracking, TMP.descripcion, TMP.fecha_creacion FROM \n" + 
					 " (SELECT e.idExpedicion, e.estadoTracking, tee.descripcion, e.fecha_creacion \n" + 
					 " FROM Expedicion e \n" + 
					 " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" + 
					 " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin)+" 23:59:59' and not e.estadoTracking in('')"
					 + " and e.estado = 1 and e.sinControlEnvio = 1) \n" + 
					 " UNION\n" + 
					 " SELECT e.idExpedicion, e.estadoTracking, tee.descripcion, e.fecha_creacion \n" + 
					 " FROM Envio ev\n" + 
					 " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" + 
					 " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" + 
					 " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
					 " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" + 
					 " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin)+" 23:59:59' and not e.estadoTracking in('')"
					 + " and e.estado = 1 and e.sinControlEnvio = 0)  \n" + 
					 " ) TMP\n" + 
					 "GROUP BY TMP.estadoTracking \n" + 
					 "ORDER BY CAST(TMP.estadoTracking AS SIGNED);";
		
		try {
			try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery();) {
				while (rs.next()){
					Expedicion expedicion = new Expedicion();
					expedicion.setEstadoTracking(rs.getString("estadoTracking"));
					// The count per state is stored in numeroBultos. fecha_creacion is taken from
					// any one row of that group.
					expedicion.setNumeroBultos(rs.getInt("totalExpediciones"));
					expedicion.setTextoEstadoTracking(rs.getString("descripcion"));
					expedicion.setFechaCreacion(rs.getTimestamp("fecha_creacion"));
					l.add(expedicion);
				}
			}
		}catch(SQLException ex) {
			System.out.println("getTotalExpedicionesEstadosTracking ->" + ex.getMessage());
		}
		
		return l;
	}

    /**
     * Counts expeditions per group for the given tracking state. State "6" groups by pickup
     * centre; every other state groups by messaging service. estadoTracking must not be null,
     * because it is compared with equals before any query runs. Dates are widened to whole days,
     * so fechaIni 2024-03-01 and fechaFin 2024-03-31 cover 00:00:00 on the 1st through 23:59:59 on
     * the 31st. The labels built here ('Sin Centro', 'Sin Mensajería', 'Ninguno') are the same
     * values getExpediciones expects back as filters.
     */
    public List<Expedicion> getTotalExpedicicionesMensajeriaServicioCentroRecogida(
            Date fechaIni, String estadoTracking, Date fechaFin) {

        List<Expedicion> expediciones = new ArrayList<>();
        // Inicializa la sentencia SQL
        String sentencia =
                " SELECT count(*) as totalExpediciones, TMP.mensajeria_servicio, TMP.descripcion, TMP.fecha_creacion FROM\n" +
                " (SELECT e.idExpedicion ," +
                " if(ag.mensajeria_servicio = '', 'Ninguno', ifnull(ag.mensajeria_servicio,'Sin Mensajería')) as mensajeria_servicio," +
                " ifnull(ms.descripcion, 'Sin Mensajería') as descripcion, e.fecha_creacion " +
                " FROM Expedicion e " +
                " LEFT JOIN AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte " +
                " LEFT JOIN MensajeriaServicio ms on ms.idMensajeriaServicio = ag.mensajeria_servicio " +
                " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 1) \n" +
                " UNION\n" +
                " SELECT e.idExpedicion, if(ag.mensajeria_servicio = '', 'Ninguno', ifnull(ag.mensajeria_servicio,'Sin Mensajería')) as mensajeria_servicio, " +
                " ifnull(ms.descripcion, 'Sin Mensajería') as descripcion, e.fecha_creacion " +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " LEFT JOIN AgenciaTransporte ag on e.idAgenciaTransporte=ag.idAgenciaTransporte " +
                " LEFT JOIN MensajeriaServicio ms on ms.idMensajeriaServicio = ag.mensajeria_servicio " +
                " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 0)  \n" +
                " ) TMP\n" +
                "GROUP BY TMP.mensajeria_servicio \n";

        // This query replaces the one above, and it must keep exactly two placeholders, because
        // two parameters are always bound below. The INNER JOIN on PedidoSalida drops expeditions
        // that have no order. The Tercero join is skipped for an empty centre, so 'Sin Centro'
        // groups have a null razon_social.
        if (estadoTracking.equals("6")) {
            // Agrupado por centro de recogida
            sentencia =
                " SELECT count(*) as totalExpediciones, TMP.centroRecogida, TMP.razon_social, TMP.fecha_creacion FROM\n" +
                " (SELECT e.idExpedicion ," +
                " if(ps.centroRecogida = '', 'Sin Centro', ps.centroRecogida) as centroRecogida,t.razon_social, e.fecha_creacion " +
                " FROM Expedicion e " +
                " INNER JOIN PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida " +
                " LEFT JOIN Tercero t on t.cod_centro=ps.centroRecogida and ps.centroRecogida<>'' " +
                " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 1) \n" +
                " UNION\n" +
                "SELECT e.idExpedicion , if(ps.centroRecogida = '', 'Sin Centro', ps.centroRecogida) as centroRecogida," +
                "t.razon_social, e.fecha_creacion " +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " INNER JOIN PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida " +
                " LEFT JOIN Tercero t on t.cod_centro=ps.centroRecogida and ps.centroRecogida<>'' " +
                " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 0)  \n" +
                " ) TMP\n" +
                "GROUP BY TMP.centroRecogida \n";
        }


        // Both branches of the UNION filter on the same tracking state, so the value is bound
        // twice, at positions 1 and 2. Only the statement is closed here; the connection from conf
        // is left open.
        try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sentencia)) {
            // El estado de tracking se usa en las dos partes de la UNION
            ps.setString(1, estadoTracking);
            ps.setString(2, estadoTracking);
            // Realiza la petición a la base de datos
            try (ResultSet rs = ps.executeQuery()) {
                // Obtiene los datos de la {@link ResultSet} y los guarda en la {@link List} de {@link Expedicion}
                while (rs.next()) {
                    Expedicion expedicion = new Expedicion();
                    // This field carries the expedition count for the group, not a package count.
                    // UNION removes duplicate rows, so an expedition reached through several
                    // container lines is counted once. fecha_creacion is not aggregated, so it
                    // comes from one of the grouped rows.
                    expedicion.setNumeroBultos(rs.getInt("totalExpediciones"));
                    expedicion.setFechaCreacion(rs.getTimestamp("fecha_creacion"));

                    // This must branch on the same condition as the query choice above. Only the
                    // columns of the chosen query exist in the result set.
                    if (estadoTracking.equals("6")) {
                        expedicion.setIdPedidoSalida(new PedidoSalida());
                        expedicion.getIdPedidoSalida().setCentroRecogida(rs.getString("centroRecogida"));
                        expedicion.getIdPedidoSalida().setIdTercero(new Tercero());
                        expedicion.getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));

                    } else {
                        expedicion.setAgenciaTransporte(new AgenciaTransporte());
                        expedicion.getAgenciaTransporte().setMensajeriaServicio(rs.getString("mensajeria_servicio"));
                        expedicion.getAgenciaTransporte().setMensajeriatipoServicio(rs.getString("descripcion"));
                    }
                    expediciones.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            // On failure the error is only printed, and whatever rows were already read are
            // returned. An empty list can therefore mean either no data or an error.
            System.out.println("getTotalExpedicicionesMensajeriaServicio ->" +
                    ex.getMessage());
        }
        return expediciones;
    }

    /**
     * Lists the expeditions behind one group returned by
     * getTotalExpedicicionesMensajeriaServicioCentroRecogida. With state "6", centroRecogida is
     * used and must not be null. Otherwise mensajeriaServicio is used and must not be null. Each
     * filter takes either a literal value or one of the group labels.
     */
    public List<Expedicion> getExpediciones(Date fechaIni, String estadoTracking, String mensajeriaServicio,
                                            String centroRecogida, Date fechaFin) {
        List<Expedicion> expediciones = new ArrayList<>();
        // Valores de los parámetros de la sentencia, en orden de aparición
        List<String> parametros = new ArrayList<>();
        // Inicializa la sentencia SQL
        String sentencia =
                "SELECT TMP.* FROM \n" +
                        "(SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, " +
                        " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.serie, ps.numero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio," +
                        " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento," +
                        " e.verificado, e.fecha_verificacion,  e.textoEstadoTracking, e.fechaEstadoTracking, e.idAgenciaTransporte, e.idCentro, e.idALmacen," +
                        " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia," +
                        " ps.idTercero, t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, ps.envio_idPais, p.nombre as nombrePais, ps.pedidoERP, " +
                        " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio " +
                        " FROM Expedicion e" +
                        " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte " +
                        " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida " +
                        " LEFT JOIN Tercero t on t.idTercero = ps.idTercero " +
                        " LEFT JOIN Centro c on c.idCentro = e.idCentro " +
                        " LEFT JOIN CentroAlmacen ca on ca.idCentro = e.idCentro and ca.idAlmacen = e.idAlmacen " +
                        " LEFT JOIN Centro c2 on c2.idCentro = ps.idCentro " +
                        " LEFT JOIN CentroAlmacen ca2 on ca2.idCentro = ps.idCentro and ca2.idAlmacen = ps.idAlmacen " +
                        " LEFT JOIN TipoDocumento td on td.idTipoDocumento = e.tipo_documento " +
                        " LEFT JOIN Pais p on p.idPais = ps.envio_idPais " +
                        " LEFT JOIN ExpedicionContenedor ec ON ec.idExpedicion = e.idExpedicion\n" +
                        " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idExpedicion = ec.idExpedicion and cll.sscc = ec.sscc\n" +
                        " LEFT JOIN ContenedorLogistico cl ON cl.idContenedorLogistico = cll.idContenedorLogistico\n" +
                        " LEFT JOIN Envio ev ON ev.idEnvio = cl.idEnvio\n" +
                        " WHERE (e.fecha_cierre between '" +
                        Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                        Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                        " and e.estado = 1 and e.sinControlEnvio = 1 \n";
        // Parameters are appended in the same order as their '?' marks appear in the text. Any new
        // placeholder must be added to this list at the matching point.
        parametros.add(estadoTracking);
        if (estadoTracking.equals("6")) {
            // The label 'Sin Centro' stands for an empty centroRecogida, so it is matched as a
            // literal '' and no parameter is added.
            if (!centroRecogida.equals("Sin Centro")) {
                sentencia += " and ps.centroRecogida = ? ";
                parametros.add(centroRecogida);
            } else {
                sentencia += " and ps.centroRecogida = '' ";
            }
        } else {
            // 'Sin Mensajería' is the label for a null mensajeria_servicio, and 'Ninguno' is the
            // label for an empty one. Neither adds a parameter. Any other value is bound as is.
            if (mensajeriaServicio.equals("Sin Mensajería")) {
                sentencia += " and at.mensajeria_servicio is null ";
            } else {
                if (mensajeriaServicio.equals("Ninguno")) {
                    sentencia += " and at.mensajeria_servicio = '' ";
                } else {
                    sentencia += " and at.mensajeria_servicio = ? ";
                    parametros.add(mensajeriaServicio);
                }
            }
        }

        // The opening ") " closes the parenthesised WHERE of the first branch. The grouping by
        // idExpedicion collapses the extra rows produced by the container and shipment joins.
        sentencia += ") GROUP BY e.idExpedicion \nUNION \n " +
                "SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, " +
                " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.serie, ps.numero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio," +
                " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento," +
                " e.verificado, e.fecha_verificacion,  e.textoEstadoTracking, e.fechaEstadoTracking, e.idAgenciaTransporte, e.idCentro, e.idALmacen," +
                " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia," +
                " ps.idTercero, t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, ps.envio_idPais, p.nombre as nombrePais, ps.pedidoERP, " +
                " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio\n" +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte " +
                " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida " +
                " LEFT JOIN Tercero t on t.idTercero = ps.idTercero " +
                " LEFT JOIN Centro c on c.idCentro = e.idCentro " +
                " LEFT JOIN CentroAlmacen ca on ca.idCentro = e.idCentro and ca.idAlmacen = e.idAlmacen " +
                " LEFT JOIN Centro c2 on c2.idCentro = ps.idCentro " +
                " LEFT JOIN CentroAlmacen ca2 on ca2.idCentro = ps.idCentro and ca2.idAlmacen = ps.idAlmacen " +
                " LEFT JOIN TipoDocumento td on td.idTipoDocumento = e.tipo_documento " +
                " LEFT JOIN Pais p on p.idPais = ps.envio_idPais " +
                " WHERE (ev.fechaSalida between '" +
                Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" +
                Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estadoTracking = ?" +
                " and e.estado = 1 and e.sinControlEnvio = 0 \n";
        // The tracking state for the second branch comes after all parameters of the first branch.
        parametros.add(estadoTracking);
        // Repeats the first branch's filter so that both halves of the UNION select the same
        // group.
        if (estadoTracking.equals("6")) {
            if (!centroRecogida.equals("Sin Centro")) {
                sentencia += " and ps.centroRecogida = ? ";
                parametros.add(centroRecogida);
            } else {
                sentencia += " and ps.centroRecogida = '' ";
            }
        } else {
            if (mensajeriaServicio.equals("Sin Mensajería")) {
                sentencia += " and at.mensajeria_servicio is null ";
            } else {
                if (mensajeriaServicio.equals("Ninguno")) {
                    sentencia += " and at.mensajeria_servicio = '' ";
                } else {
                    sentencia += " and at.mensajeria_servicio = ? ";
                    parametros.add(mensajeriaServicio);
                }
            }
        }

        // This closes the second WHERE and then the TMP subquery. The outer grouping merges an
        // expedition that appears in both branches with different column values.
        sentencia +=  ") GROUP BY e.idExpedicion) TMP " +
                "\nGROUP BY TMP.idExpedicion \n";

        try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sentencia)) {
            // JDBC parameter positions are 1-based.
            for (int i = 0; i < parametros.size(); i++) {
                ps.setString(i + 1, parametros.get(i));
            }
            // Realiza la petición a la base de datos
            try (ResultSet rs = ps.executeQuery()) {
                // Obtiene los datos de la {@link ResultSet} y los guarda en la {@link List} de {@link Expedicion}
                while (rs.next()) {
                    // Columns that may be null through the LEFT JOINs are read with getInt or
                    // getLong here. A missing agency, order, load, shipment or customer therefore
                    // shows up as id 0 rather than null.
                    Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
                    expedicion.setFechaCreacion(rs.getTimestamp("fechaExpedicion"));
                    expedicion.setTracking(rs.getString("tracking"));
                    expedicion.setSerieDocumento(rs.getString("serieNumeroDocumento"));
                    expedicion.setVerificado(rs.getShort("verificado"));
                    expedicion.setFechaVerificacion(rs.getTimestamp("fecha_verificacion"));
                    expedicion.setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
                    expedicion.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
                    expedicion.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    expedicion.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));

                    // Obtiene los datos de la {@link AgenciaTransporte} relacionada con la {@link Expedicion}
                    expedicion.setAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    expedicion.getAgenciaTransporte().setNombre(rs.getString("nombreAgencia"));
                    // Obtiene los datos del {@link PedidoSalida} relacionado con la {@link Expedicion}
                    expedicion.setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    expedicion.getIdPedidoSalida().setFechaCreacion(rs.getTimestamp("fechaPedido"));
                    expedicion.getIdPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                    expedicion.getIdPedidoSalida().setSerie(rs.getString("serie"));
                    expedicion.getIdPedidoSalida().setNumero(rs.getLong("numero"));
                    expedicion.getIdPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                    expedicion.getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    expedicion.getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    expedicion.getIdPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                    expedicion.getIdPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                    expedicion.getIdPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                    // An order without a destination country still gets a Pais object, built from
                    // a null id.
                    expedicion.getIdPedidoSalida().setEnvioIdpais(new Pais(rs.getString("envio_idPais")));
                    expedicion.getIdPedidoSalida().getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                    expedicion.getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    expedicion.getIdPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
                    // Obtiene los datos de la {@link Carga} relacionada con la {@link Expedicion}
                    expedicion.setIdCarga(new Carga(rs.getInt("idCarga")));
                    // Obtiene los datos del envío relacionado con el contenedor logístico
                    expedicion.setIdEnvio(new es.landezo.ittws.controllers.entities.Envio(rs.getInt("idEnvio")));
                    // fechaSalidaEnvio is null when the expedition came from the first branch with
                    // no linked shipment.
                    expedicion.getIdEnvio().setFechaSalida(rs.getTimestamp("fechaSalidaEnvio"));

                    // Añade a la {@link List} el {@link Expedicion} obtenido
                    expediciones.add(expedicion);
                }
            }
        } catch (SQLException ex) {
            // As in the totals method, the error is only printed and the partial list is returned.
            System.out.println("getExpediciones ->" +
                    ex.getMessage());
        }
        return expediciones;
    }

    /**
     * Builds the rows for the expedition status export from two sources joined by UNION: closed
     * expeditions without shipment control, by close date, and expeditions in shipments that left
     * in the range. estadoTracking must not be null, and neither may mensajeriaServicio or
     * centroRecogida when their branch reads them. Any SQL error is only printed, and whatever was
     * read so far is returned, possibly an empty list.
     */
    public List<EstadoEnvioExpedicionesExcel> getExpedicionesExcel(Date fechaIni, String estadoTracking, String mensajeriaServicio, String centroRecogida, Date fechaFin)
    {
        List<EstadoEnvioExpedicionesExcel> l = new ArrayList<>();
        // Values for the "?" placeholders, in the order they appear in the SQL. Each UNION half
        // adds its own copy of the filters, so a filter used in both halves appends its value
        // twice.
        List<String> params = new ArrayList<>();
        // Expediciones sin control de envío cerradas en el rango, más las de envíos que salieron en el rango
        String sql = "SELECT TMP.* FROM \n" +
                "(SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, \n" +
                " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio, \n" +
                " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento, e.estadoTracking, " +
                "e.textoEstadoTracking as textoEstadoTracking, \n" +
                " e.verificado, e.fecha_verificacion, " +
                " tee.descripcion as textoEstado, e.fechaEstadoTracking, \n" +
                " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia, \n" +
                " t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, p.nombre as nombrePais, ps.pedidoERP, \n" +
                " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio \n" +
                " FROM Expedicion e \n" +
                " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte \n" +
                " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida \n" +
                " LEFT JOIN Tercero t on t.idTercero = ps.idTercero \n" +
                " LEFT JOIN Pais p on p.idPais = ps.envio_idPais \n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idExpedicion = e.idExpedicion \n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idContenedorLogistico = cll.idContenedorLogistico\n" +
                " LEFT JOIN Envio ev ON ev.idEnvio = cl.idEnvio\n" +
                " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" +
                " WHERE (e.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estado = 1 and e.sinControlEnvio = 1 ";
        // A given tracking state filters on exact text. With none, rows with an empty state are
        // left out.
        if (!estadoTracking.isEmpty()) {
            sql += " and e.estadoTracking = ? \n";
            params.add(estadoTracking);
        }
        else
            sql += " and not e.estadoTracking in ('') \n";
        // For state "6" the filter is on pickup centre and the courier service filter is ignored.
        // "Sin Centro" matches orders with an empty centre.
        if (!estadoTracking.isEmpty() && estadoTracking.equals("6"))
            if (!centroRecogida.equals("Sin Centro")) {
                sql += " and ps.centroRecogida = ? ";
                params.add(centroRecogida);
            }
            else
                sql += " and ps.centroRecogida = '' ";
        else if (!mensajeriaServicio.isEmpty())
        {
            // "Sin Mensajería" matches a NULL service and "Ninguno" an empty one. Any other text
            // is matched as given.
            if (mensajeriaServicio.equals("Sin Mensajería"))
                sql += " and at.mensajeria_servicio is null ";
            else if (mensajeriaServicio.equals("Ninguno"))
                sql += " and at.mensajeria_servicio = '' ";
            else {
                sql += " and at.mensajeria_servicio = ? ";
                params.add(mensajeriaServicio);
            }
        }
        // The first half is closed by GROUP BY so an expedition in several container lines gives
        // one row.
        sql += ") GROUP BY e.idExpedicion \n" +
                "UNION \n " +
                "SELECT e.idExpedicion, e.idPedidoSalida, e.idCarga, e.fecha_creacion as fechaExpedicion, e.tracking, \n" +
                " concat_ws('',ps.serie, ps.numero) as serieNumero, ps.su_pedido, ps.fecha_creacion as fechaPedido, ps.fechaServicio, \n" +
                " concat_ws('',e.serie_documento, e.numero_documento) as serieNumeroDocumento, e.estadoTracking, " +
                " e.textoEstadoTracking as textoEstadoTracking,\n" +
                " e.verificado, e.fecha_verificacion, " +
                " tee.descripcion as textoEstado, e.fechaEstadoTracking, \n" +
                " e.fecha_cierre, e.fechaFacturacion, e.fechaTracking, if(at.nombre = '', at.razon_social, at.nombre) as nombreAgencia, \n" +
                " t.razon_social, ps.envio_destinatario, ps.envio_direccion, ps.envio_poblacion, ps.envio_provincia, p.nombre as nombrePais, ps.pedidoERP, \n" +
                " ifnull(ev.idEnvio, null) as idEnvio, ifnull(ev.fechaSalida, null) as fechaSalidaEnvio \n" +
                " FROM Envio ev\n" +
                " LEFT JOIN ContenedorLogistico cl ON cl.idEnvio = ev.idEnvio\n" +
                " LEFT JOIN ContenedorLogisticoLineas cll ON cll.idContenedorLogistico = cl.idContenedorLogistico\n" +
                " LEFT JOIN Expedicion e on e.idExpedicion = cll.idExpedicion\n" +
                " LEFT JOIN TipoEstadoExpedicion tee on tee.idTipoEstadoExpedicion = CAST(e.estadoTracking AS SIGNED) \n" +
                " LEFT JOIN AgenciaTransporte at on at.idAgenciaTransporte = e.idAgenciaTransporte \n" +
                " LEFT JOIN PedidoSalida ps on ps.idPedidoSalida = e.idPedidoSalida \n" +
                " LEFT JOIN Tercero t on t.idTercero = ps.idTercero \n" +
                " LEFT JOIN Centro c on c.idCentro = e.idCentro \n" +
                " LEFT JOIN CentroAlmacen ca on ca.idCentro = e.idCentro and ca.idAlmacen = e.idAlmacen \n" +
                " LEFT JOIN Centro c2 on c2.idCentro = ps.idCentro \n" +
                " LEFT JOIN CentroAlmacen ca2 on ca2.idCentro = ps.idCentro and ca2.idAlmacen = ps.idAlmacen \n" +
                " LEFT JOIN TipoDocumento td on td.idTipoDocumento = e.tipo_documento \n" +
                " LEFT JOIN Pais p on p.idPais = ps.envio_idPais \n" +
                " WHERE (ev.fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estado = 1 and e.sinControlEnvio = 0 \n";
        // Must repeat the first half's filters in the same order so that params lines up with the
        // placeholders.
        if (!estadoTracking.isEmpty()) {
            sql += " and e.estadoTracking = ? \n";
            params.add(estadoTracking);
        }
        else
            sql += " and not e.estadoTracking in ('') \n";
        if (!estadoTracking.isEmpty() && estadoTracking.equals("6"))
            if (!centroRecogida.equals("Sin Centro")) {
                sql += " and ps.centroRecogida = ? ";
                params.add(centroRecogida);
            }
            else
                sql += " and ps.centroRecogida = '' ";
        else if (!mensajeriaServicio.isEmpty())
        {
            if (mensajeriaServicio.equals("Sin Mensajería"))
                sql += " and at.mensajeria_servicio is null ";
            else if (mensajeriaServicio.equals("Ninguno"))
                sql += " and at.mensajeria_servicio = '' ";
            else {
                sql += " and at.mensajeria_servicio = ? ";
                params.add(mensajeriaServicio);
            }
        }
        // The outer GROUP BY keeps one row per expedition when both halves return it with
        // differing columns. The cast sorts states numerically, so "10" comes after "9".
        sql += ") GROUP BY e.idExpedicion) TMP \n" +
                " GROUP BY TMP.idExpedicion \n" +
                " ORDER BY CAST(TMP.estadoTracking AS SIGNED)";

        // Placeholders are bound by position starting at 1, in the order they were collected.
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++)
                st.setString(i + 1, params.get(i));
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    EstadoEnvioExpedicionesExcel e = new EstadoEnvioExpedicionesExcel();
                    e.setIdExpedicion(rs.getInt("idExpedicion"));
                    e.setFechaExpedicion(rs.getTimestamp("fechaExpedicion"));
                    e.setTracking(rs.getString("tracking"));
                    e.setSerieNumeroDocumento(rs.getString("serieNumeroDocumento"));
                    e.setVerificado(rs.getShort("verificado"));
                    e.setFechaVerificacion(rs.getTimestamp("fecha_verificacion"));
                    // The state field gets the description from TipoEstadoExpedicion, not the raw
                    // code.
                    e.setEstadoTracking(rs.getString("textoEstado"));
                    e.setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
                    e.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
                    e.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    e.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                    e.setNombreAgenciaTransporte(rs.getString("nombreAgencia"));
                    e.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    e.setFechaPedido(rs.getTimestamp("fechaPedido"));
                    e.setFechaServicio(rs.getDate("fechaServicio"));
                    e.setSerieNumeroPedido(rs.getString("serieNumero"));
                    e.setRazonSocialTercero(rs.getString("razon_social"));
                    e.setEnvioDestinatario(rs.getString("envio_destinatario"));
                    e.setEnvioDireccion(rs.getString("envio_direccion"));
                    e.setEnvioPoblacion(rs.getString("envio_poblacion"));
                    e.setEnvioProvincia(rs.getString("envio_provincia"));
                    e.setEnvioPais(rs.getString("nombrePais"));
                    e.setSuPedido(rs.getString("su_pedido"));
                    e.setIdCarga(rs.getInt("idCarga"));
                    e.setPedidoERP(rs.getString("pedidoERP"));
                    // A NULL idEnvio is read as 0 by JDBC getInt, so 0 means no shipment.
                    e.setIdEnvio(rs.getInt("idEnvio"));
                    e.setFechaSalidaEnvio(rs.getTimestamp("fechaSalidaEnvio"));
                    l.add(e);
                }
            }
        }
        catch (SQLException ex)
        {
            System.out.println("getExpedicionesExcel ->" + ex.getMessage());
        }
        return l;
    }

    /**
     * Returns the identifications of the lines for this expedition and article, joined with ", ".
     * Returns "" when there are none or on SQL error. NULL values become "", so an empty entry can
     * still appear between commas.
     */
    public String getSeriados(int idExpedicion, String idArticulo)
    {
        String res = "";
        String sql;
        try {
            sql = "SELECT ifnull(trim(identificacion), '')  as identificacion \n"+
                   " FROM ExpedicionLinea \n" +
                   " WHERE idExpedicion = " + idExpedicion + "\n" +
                   " AND   idArticulo = " + Cadenas.SQLQuoted(idArticulo);
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // The separator goes only between items, never before the first.
                        if (!res.isEmpty())
                            res += ", ";
                        res += rs.getString("identificacion");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return res;
    }

    /**
     * Same lookup as getSeriados but as a list. NULL identifications are kept as null elements,
     * and errors give the list read so far.
     */
    public List<String> getListSeriados(int idExpedicion, String idArticulo)
    {
        List<String> res = new ArrayList<>();
        String sql = "SELECT identificacion from ExpedicionLinea where idExpedicion=" + idExpedicion + " and idArticulo=?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    res.add(rs.getString("identificacion"));
                }
            }
        }
        catch (SQLException e)
        {
            System.out.println(e.getMessage());
        }
        return res;
    }

    /**
     * Fills tc with the customer, centre and warehouse of the expedition's order and picks a
     * listing id. The inner join means an expedition without an order is reported as not found.
     * Errors are returned in the Respuesta, not thrown, and tc may then be partly filled.
     */
    public Respuesta getTerceroCentro(int idExpedicion, es.landezo.ittws.controllers.entities.custom.TerceroCentro tc)
    {
        Respuesta ret = new Respuesta();
        String funcion = "ExpedicionController.getTerceroCentro";
        String sql;
        try {
            // A missing customer or customer centre comes back as 0. Order type 4 marks a deposit
            // order.
            sql = "SELECT ifnull(PS.idTercero, 0) as idTercero, ifnull(PS.idTerceroCentro, 0) as idTerceroCentro, E.idCentro, E.idAlmacen, \n" +
                   "          if(PS.idTipoPedido = 4, 1, 0) as pedido_deposito \n" +
                   "FROM Expedicion E \n" +
                   "INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                   "WHERE E.idExpedicion = ?";
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setInt(1, idExpedicion);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        tc.setIdTercero(rs.getInt("idTercero"));
                        tc.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                        tc.setPedidoDeposito(rs.getInt("pedido_deposito") == 1);
                        tc.setIdCentro(rs.getInt("idCentro"));
                        tc.setIdAlmacen(rs.getInt("idAlmacen"));
                        // The listing id depends on two flags: deposit order and
                        // tc.isVerificacion(). Each of the four combinations maps to a fixed id.
                        if (tc.getPedidoDeposito()) {
                            if (tc.isVerificacion())
                                tc.setIdListado(66);
                            else
                                tc.setIdListado(54);
                        } else {
                            if (tc.isVerificacion())
                                tc.setIdListado(11);
                            else
                                tc.setIdListado(3);
                        }
                    } else
                        ret.respuestaError("Expedición no encontrada");
                }
            }
        } catch (SQLException e) {
               System.out.println(e.getMessage());
               ret.respuestaError(funcion + ": " + e.getMessage());
         }
        return ret;
    }

    /**
     * Builds the data map for a GS1-128 carton label of one SSCC in an expedition. Returns an
     * empty successful Respuesta when the customer has a custom label format configured, and an
     * error when the SSCC is missing or holds more than one article.
     */
    public Respuesta getImprimirEtiquetaExpedicionCajaArticulo(String sscc, int idExpedicion, int copias, String identificacionCliente) {
        String funcion = "ExpedicionController.getImprimirEtiquetaExpedicionCajaArticulo";

        Respuesta ret = new Respuesta();
        ParametrosBuscarListado fl;
        String identificacion = "";
        String codigo_barras = "";
        double servido_caja = 0;
        List<String> formato = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();


        String cadFecha = "";
        String txtCadFecha = "";
        DateFormat formatter = new SimpleDateFormat("MM/yyyy");
        String pattern = "MM/yyyy";
        String cadLote = "";
        String txtCadLote = "";
        String cadDun14 = "";
        String txtCadDun14 = "";

        try {
            String sql = "SELECT PS.idTercero, PS.idTerceroCentro, E.idCentro \n"
                    + " FROM Expedicion E \n"
                    + "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + " WHERE E.idExpedicion = "+ idExpedicion;
            // The customer, customer centre and centre of the expedition's order select the label
            // format (listing 55, type 2). When no row matches, the lookup is skipped and the
            // default label is built.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {

                if (rs.next()) {
                    ParametrosBuscarListado parametros = new ParametrosBuscarListado();
                    parametros.setIdListado(55);
                    parametros.setTipo(2);
                    parametros.setIdCentro(rs.getInt("idCentro"));
                    parametros.setIdTercero(rs.getInt("idTercero"));
                    parametros.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                    fl = ComunController.getBuscarFormatoTercero(conf, parametros);
                    // A non-empty custom format ends the method here, before any label data is
                    // gathered, so the caller gets a correct response with no content.
                    if ((fl != null) && (fl.getFormato() != null) && !fl.getFormato().isEmpty()) {

                        return ret;
                    }
                }
            }
            
            // Zero or negative copies are treated as one, because the value is printed as the
            // quantity in AI (37).
            if(copias <= 0){
                copias = 1;
            }

            // Grouping only by SSCC collapses every line of the container into one row. The
            // distinct counts let multi-article containers be rejected, and "servido" is the total
            // units across those lines.
            sql = "SELECT EL.sscc, EL.idArticulo, EL.lote, count(distinct EL.idArticulo) as articulos, count(distinct EL.lote) as lotes, \n"
                            + "                              EL.fechaCaducidad, sum(EL.unidad1) as servido, A.descripcion, A.referencia, A.codigo_barras, \n"
                            + "                              APR.referencia as referenciaProv, ifnull(APR.descripcionProveedor, A.descripcion) as descripcionProveedor, \n"
                            + "                              PS.su_pedido, trim(concat_ws(' ', PS.serie, PS.numero)) as serieNumero, \n"
                            + "                              ifnull(T.identificacion, '') as identificacion \n"
                            + "                       FROM ExpedicionLinea EL \n"
                            + "                           LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                            + "                           LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
                            + "                           LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                            + "                           LEFT JOIN ArticuloReferenciaProv APR ON APR.idArticulo = A.idArticulo and \n"
                            + "                                                                   APR.idTercero = PS.idTercero \n"
                            + "                           LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                            + "                       WHERE EL.idExpedicion = "+ idExpedicion + " and EL.sscc = ? \n"
                            + "                       GROUP BY EL.sscc;";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, sscc);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        identificacion = rs.getString("identificacion");
                        codigo_barras = rs.getString("codigo_barras");
                        servido_caja = rs.getDouble("servido");

                        // A label carries a single article, DUN14 and quantity, so a mixed
                        // container gets an error instead of a label.
                        if (rs.getInt("articulos") > 1) {
                            System.out.println("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                            ret.respuestaError("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                            
                            return ret;
                        }
                        
                        lista.put("nCajas", String.valueOf(copias));
                        lista.put("suPedido", rs.getString("su_pedido"));
                        lista.put("serieNumero", rs.getString("serieNumero"));
                        lista.put("descripcion", rs.getString("descripcion"));
                        lista.put("idArticulo", rs.getString("idArticulo"));
                        lista.put("referencia", rs.getString("referencia"));
                        // Both forms of the same sum are kept. For example, 12.5 units gives
                        // "cantidad" from the truncated value and "cantidadDec" rounded to 2
                        // decimals.
                        lista.put("cantidad", String.valueOf(Matematicas.truncateSafely(rs.getFloat("servido"))));
                        lista.put("cantidadDec", String.valueOf(Matematicas.redondea(rs.getFloat("servido"), 2)));
                        lista.put("lote", rs.getString("lote"));
                        // The key is set to empty first, so the map always holds it even when
                        // there is no expiry date or the date fails to parse.
                        lista.put("fechaCaducidad", "");
                        lista.put("referenciaProv", rs.getString("referenciaProv"));
                        lista.put("descripcionProveedor", rs.getString("descripcionProveedor"));

                        if (rs.getDate("fechaCaducidad") != null) {
                            // AI (15) prefixes the expiry date in both the encoded and the
                            // human-readable strings. With no date both stay empty, so the AI is
                            // left out entirely.
                            cadFecha = "15" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));  
                            txtCadFecha = "(15)" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));
                            try {
                                // The date is parsed back with the MM/yyyy formatter, and only
                                // month and year go into "fechaCaducidad". A parse failure is
                                // logged, and the field stays empty while cadFecha is still used.
                                Date d = formatter.parse(Fecha.formateaFechaEng(rs.getDate("fechaCaducidad")));  
                                DateFormat df = new SimpleDateFormat(pattern);
                                lista.put("fechaCaducidad", df.format(d));
                            } catch (ParseException ex) {
                                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        else{
                            cadFecha = "";  
                            txtCadFecha = "";
                        }
                        
                        // AI (10) is added only for a non-empty lot. A null or blank lot produces
                        // no (10) segment in the second barcode.
                        if(rs.getString("lote") != null && !rs.getString("lote").isEmpty()){
                            cadLote = "10" + rs.getString("lote");
                            txtCadLote = "(10)" + rs.getString("lote");
                        }
                        else{
                            cadLote = "";
                            txtCadLote = "";
                        }

                        // The DUN14 keys default to empty so the emptiness check that follows
                        // never sees null when no code is found.
                        lista.put("TextoCodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14_cantidad", "");
                        
                        // Only 14-character codes count as DUN14. If the article has several, the
                        // first row returned is used.
                        sql = "SELECT idCodBarras, cantidad "
                                + "FROM CodigoBarras "
                                + "where idArticulo = ? "
                                        + "and length(idCodBarras) = 14;";
                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sql)) {
                            st2.setString(1, lista.get("idArticulo"));
                            try (ResultSet rs2 = st2.executeQuery()) {
                                if (rs2.next()) {
                                    lista.put("TextoCodigoBarrasDun14", rs2.getString("idCodBarras"));
                                    lista.put("CodigoBarrasDun14", rs2.getString("idCodBarras"));
                                    lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(rs2.getDouble("cantidad"))));
                                }
                                else if(identificacionCliente.equals("TRENDING")){
                                    lista.put("TextoCodigoBarrasDun14", codigo_barras);
                                    lista.put("CodigoBarrasDun14", codigo_barras);
                                    lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(servido_caja)));
                                }
                            }
                        }
                        
                        // AI (01) is added only when a DUN14 was found, so Ean128_1 may start
                        // directly with (15) or (37).
                        if(!lista.get("CodigoBarrasDun14").isEmpty()){
                            cadDun14 = "01" + lista.get("CodigoBarrasDun14");
                            txtCadDun14 = "(01)" + lista.get("CodigoBarrasDun14");
                        }
                        else{
                            cadDun14 = "";
                            txtCadDun14 = "";
                        }
                        
                        // GS1-128: (01) DUN14, (15) caducidad, (37) cantidad / (00) SSCC, (10) lote
                        lista.put("Ean128_1", cadDun14 + cadFecha + "37" + copias);
                        lista.put("Ean128_txt_1", txtCadDun14 + txtCadFecha + "(37)" + copias);    
                        // The second barcode is always (00) plus the SSCC as received, followed by
                        // the lot when one is present.
                        lista.put("Ean128_2", "00" + sscc + cadLote);    
                        lista.put("Ean128_txt_2", "(00)" + sscc + txtCadLote);                  

                        if(identificacion.equals("430880784")){
                        }
                    }
                    else{
                        System.out.println("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                        ret.respuestaError("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                    }
                }
            }
        } catch (SQLException e) {
            // SQL errors come back as an error response prefixed with the method name, not as
            // thrown exceptions.
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }

        return ret;
    }
    

    /**
     * Stores the queue statistics for an expedition once: one row per expedition in
     * ExpedicionEstadistica and one per article in ExpedicionLineaEstadistica. Ids of zero or
     * below, and expeditions that already have statistics, return a correct response and do
     * nothing.
     */
    public Respuesta calcularEstadisticaExpedicion(long idExpedicion) {
        String funcion = getClass().getName() + ".calcularEstadisticaExpedicion";
        Respuesta ret = new Respuesta();

        PreparedStatement st = null;
        String sql = "";
        boolean calcular = false;
        
        if(idExpedicion <= 0 ){
            return ret;
        }
        
        try {
            // Selects the expedition only when it has no ExpedicionEstadistica row yet. Together
            // with the check on calcular, this keeps the statistics from being inserted twice.
            sql = " SELECT E.idExpedicion \n"
                    + " FROM Expedicion E \n"
                    + " LEFT JOIN ExpedicionEstadistica EE on EE.idExpedicion = E.idExpedicion \n"
                    + " WHERE E.idExpedicion = "+ idExpedicion +"\n"
                    + " AND   EE.idExpedicion is null ";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    calcular = true;
                }
            }
        } catch (SQLException e) {
            Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
            ret.respuestaError(funcion + ": Error consultando datos de la Expedición: " + e.getMessage());
        }
        
        if(ret.correcto() && calcular){
            // Only for this client is queue 12 split into sub-queues whose names come from
            // ColaRegla rules 1, 2 and 4.
            boolean FERRETERIALAPAZ = conf.ConfiguracionValorString("Identificacion_Cliente").equals("FERRETERIALAPAZ");
            String nombre_cola_A = "";
            String nombre_cola_BYC = "";
            String nombre_cola_E = "";
            String nombre_cola_12 = "";

            // Both inserts run in a single transaction, so a failure in either one rolls back
            // both.
            ret = conf.iniciarTransaccion(funcion, 1);
            if (ret.correcto()) {

                if(FERRETERIALAPAZ){
                    try {
                        sql = " SELECT ifnull(C.descripcion, '') as nombre_cola_12, \n"
                                + "    (SELECT ifnull(CR1.descripcion, '') FROM ColaRegla CR1 WHERE CR1.idCola = C.idCola and CR1.idColaRegla = 1) as nombre_cola_A, \n"
                                + "     (SELECT ifnull(CR2.descripcion, '') FROM ColaRegla CR2 WHERE CR2.idCola = C.idCola and CR2.idColaRegla = 2) as nombre_cola_BYC, \n"
                                + "     (SELECT ifnull(CR3.descripcion, '') FROM ColaRegla CR3 WHERE CR3.idCola = C.idCola and CR3.idColaRegla = 4) as nombre_cola_E \n"
                                + "  FROM Cola C \n"
                                + " WHERE C.idCola = 12 ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        try (ResultSet rs = st.executeQuery()) {
                            if (rs.next()) {
                                nombre_cola_A = rs.getString("nombre_cola_A");
                                nombre_cola_BYC = rs.getString("nombre_cola_BYC");
                                nombre_cola_12 = rs.getString("nombre_cola_12");
                                nombre_cola_E = rs.getString("nombre_cola_E");
                            }
                        }
                    } catch (SQLException e) {
                        Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
                        ret.respuestaError(funcion + ": Error consultando datos de la Cola 12: " + e.getMessage());
                    }
                }

                // The names stay empty strings when queue 12 has no row, so the labels inserted
                // would then be empty.
                if (ret.correcto()) {
                    try {
                        sql = " INSERT INTO ExpedicionEstadistica( fecha_calculo, idExpedicion, idCola, descripcion ) \n"
                                + " SELECT now(), T.idExpedicion, T.idCola, T.nombre_cola \n"
                                + " FROM ( "+ sql_calcularEstadisticaExpedicion(idExpedicion, FERRETERIALAPAZ, nombre_cola_A, nombre_cola_BYC, nombre_cola_E, nombre_cola_12, 1) + ") T ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        st.executeUpdate();
                    } catch (SQLException e) {
                        Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
                        ret.respuestaError(funcion + ": Error al calcular Cola de Expedición: " + e.getMessage());
                    }
                }

                if (ret.correcto()) {
                    try {
                        sql = " INSERT INTO ExpedicionLineaEstadistica( fecha_calculo, idExpedicion, idArticulo, idCola, descripcion ) \n"
                                + " SELECT now(), T.idExpedicion, T.idArticulo, T.idCola, T.nombre_cola \n"
                                + " FROM ( "+ sql_calcularEstadisticaExpedicion(idExpedicion, FERRETERIALAPAZ, nombre_cola_A, nombre_cola_BYC, nombre_cola_E, nombre_cola_12, 2) + ") T ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        st.executeUpdate();
                    } catch (SQLException e) {
                        Mensajes.error(funcion + ": " + e.getMessage() + "\n SQL --> \n" + sql);
                        ret.respuestaError(funcion + ": Error al calcular Cola de Expedición: " + e.getMessage());
                    }
                }

                // Commit or rollback depends on the accumulated Respuesta, so any failing step
                // above undoes the whole transaction.
                if (ret.inCorrecto()) {
                    conf.rollback(funcion);
                } else {
                    ret = conf.commit(funcion);
                }

                conf.FinalizarTransaccion(funcion);
            }
        }
        // Only the last statement assigned to st is closed here; each reassignment above replaces
        // the previous reference.
        conf.cerrarST(st);

        return ret;
    }
    
    /**
     * Builds the grouped SELECT used by both inserts. Opcion 1 groups by expedition, opcion 2
     * groups by expedition and article and skips movements without an article.
     */
    private String sql_calcularEstadisticaExpedicion(long idExpedicion, boolean FERRETERIALAPAZ, String nombre_cola_A, String nombre_cola_BYC, String nombre_cola_E, String nombre_cola_12, int opcion){
        String sql = " SELECT   E.idExpedicion, ifnull(C.idCola,0) as idCola, \n";
        
        sql += (opcion == 2 ?  " M.idArticulo, \n" : "");
        
        if(FERRETERIALAPAZ){
            // For queue 12 the label follows the rule orders present. Any order 3 gives the BYC
            // name, otherwise any order 2 gives the A name, otherwise any order 1 gives the E
            // name, and anything else gives queue 12's own description. The names are quoted
            // before being embedded in the SQL.
            sql += "          if(MDA.idCola = 12, \n"
                + "                 if( sum(if(CR.orden = 3, 1, 0)) > 0, "+ Cadenas.SQLQuoted(nombre_cola_BYC) +", \n"
                + "                 if( if(sum(if(CR.orden = 3, 1, 0)) > 0, 1,0) = 0 and sum(if(CR.orden = 2, 1, 0)) > 0, "+ Cadenas.SQLQuoted(nombre_cola_A) +", \n"
                + "                 if( if(sum(if(CR.orden = 3, 1, 0)) > 0, 1,0) = 0 and if(sum(if(CR.orden = 2, 1, 0)) > 0, 1,0) = 0 and sum(if(CR.orden = 1, 1, 0)) > 0, "+ Cadenas.SQLQuoted(nombre_cola_E) +", \n"
                + "                 "+ Cadenas.SQLQuoted(nombre_cola_12) +" ) ) ), \n"
                + "             ifnull(C.descripcion, '')) as nombre_cola \n";
        }
        else{
            sql += "          ifnull(C.descripcion, '') as nombre_cola \n";
        }
                    
        // The LEFT JOINs keep an expedition with no movements. It still produces one row per
        // expedition with idCola 0 and an empty name.
        sql += " FROM Expedicion E \n"
            + " LEFT JOIN DocumentoMovimiento DM on DM.idExpedicion = E.idExpedicion \n"
            + " LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
            + " LEFT JOIN MovimientoDatosAdic MDA ON MDA.idMovimiento = M.idMovimiento \n"
            + " LEFT JOIN ColaRegla CR ON CR.idCola = MDA.idCola and CR.idColaRegla = MDA.idColaRegla \n"
            + " LEFT JOIN Cola C on C.idCola = MDA.idCola \n"
            + " WHERE E.idExpedicion = "+ idExpedicion +"\n"
            + (opcion == 2 ? " and M.idArticulo is not null \n" : "")
            + " GROUP BY " + (opcion == 1 ? " E.idExpedicion " : " E.idExpedicion, M.idArticulo ");
        
        return sql;
    }
   
  
    /**
     * Returns served units per article and closed expedition (estado 1) of the centre whose close
     * date falls within fechaInicio..fechaFin, both days included because date() drops the time.
     * On SQLException the message is printed and the partial list is returned.
     */
    public List<ExpedicionLinea> getInformeLineasExpedicion(int idCentro, Date fechaInicio, Date fechaFin){
        List<ExpedicionLinea> l = new ArrayList();
        String sql = "SELECT PS.idPedidoSalida,if(PS.numero > 0,concat_ws('/', PS.serie, PS.numero),'') as serie_numero, PS.fecha, PS.fechaServicio, E.idExpedicion, date(E.fecha_cierre) as fecha_cierre,\n"
                + " EL.idArticulo, A.referencia, A.descripcion, A.codigo_barras, sum(EL.unidad1) as servido,\n"
                + " T.idTercero, T.razon_social as nombreCliente, TC.idTerceroCentro, TC.nombre as centroCliente, PS.idTipoPedido, TP.descripcion as tipoPedido,\n"
                + " ELE.idCola, EE.descripcion as cola_donde_estuvo_expedicion, ELE.descripcion as cola_donde_estuvo_articulo\n"
                + " FROM Expedicion E\n"
                + " INNER JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion\n"
                + " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n"
                + " LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo\n"
                + " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n"
                + " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n"
                + " LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PS.idTipoPedido\n"
                + " LEFT JOIN ExpedicionEstadistica EE ON EE.idExpedicion = EL.idExpedicion\n"
                + " LEFT JOIN ExpedicionLineaEstadistica ELE ON ELE.idExpedicion = EL.idExpedicion and\n"
                + " ELE.idArticulo = EL.idArticulo\n"
                + " WHERE E.idCentro = "+idCentro+" and E.estado = 1 and date(E.fecha_cierre) between '"+Fecha.formateaFechaEng(fechaInicio)+"' and '"+Fecha.formateaFechaEng(fechaFin)+"'\n"+
                  " GROUP BY E.idExpedicion, EL.idArticulo\n ORDER BY E.fecha_cierre, E.idExpedicion, EL.idArticulo";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                ExpedicionLinea el = new ExpedicionLinea();
                el.setUnidad1(rs.getBigDecimal("servido"));
                el.setArticulo(new Articulo(rs.getString("idArticulo")));
                el.getArticulo().setDescripcion(rs.getString("descripcion"));
                el.getArticulo().setReferencia(rs.getString("referencia"));
                el.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
           
                el.setExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                el.getExpedicion().setFechaCierre(rs.getDate("fecha_cierre"));
                el.getExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                // serie_numero holds "serie/numero", or '' when numero is not positive, so the
                // Serie field carries the combined text here.
                el.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serie_numero"));
                
                el.getExpedicion().getIdPedidoSalida().setFecha(rs.getDate("fecha"));
                el.getExpedicion().getIdPedidoSalida().setFechaServicio(rs.getTimestamp("fechaServicio"));
                el.getExpedicion().getIdPedidoSalida().setIdTercero(new Tercero(rs.getInt("idTercero")));
                el.getExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreCliente"));
                el.getExpedicion().getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                el.getExpedicion().getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("centroCliente"));
                el.getExpedicion().getIdPedidoSalida().setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido"),rs.getString("tipoPedido")));
                // The tracking fields are reused to carry the queue descriptions from the
                // statistics tables, not real tracking states.
                el.getExpedicion().setEstadoTracking(rs.getString("cola_donde_estuvo_expedicion"));
                el.getExpedicion().setTextoEstadoTracking(rs.getString("cola_donde_estuvo_articulo"));      

                l.add(el);   
            }
        } catch (SQLException ex) {
            System.out.println("getInformeLineasExpedicion -> "+ex.getMessage());
        }
        return l;
    }
    
     /**
      * Returns one row per container (sscc) of each expedition in the centre; idAlmacen -1 means
      * any almacen. On SQLException the error is printed and whatever rows were read so far are
      * returned.
      */
     public List<ContenedorLogisticoLineas> getPedidosProcesados(int idCentro, int idAlmacen, Date fechaInicio, Date fechaFin, Tercero t, List<Integer> grupoTerceros, List<Integer> tiendas, boolean sinLogistico, boolean filtrarSinFacturar){
        List<ContenedorLogisticoLineas> l = new ArrayList();
        
        String idsGrupoTercerosTercero = ""; 
        
        if(grupoTerceros != null && !grupoTerceros.isEmpty()){
          
            GrupoTerceroController ctl = new GrupoTerceroController(conf);
            List<Integer> idsTerceroList = ctl.getTercerosEnGruposTerceros(grupoTerceros);              
            // List.toString() gives "[a, b]"; the brackets are swapped for parentheses for the SQL IN clause
            idsGrupoTercerosTercero = idsTerceroList.toString();
            // An empty group resolves to "[]", which becomes "()" and yields invalid SQL ("in
            // ()"); the query then fails and the method returns an empty list.
            idsGrupoTercerosTercero = "("+idsGrupoTercerosTercero.substring(1,idsGrupoTercerosTercero.length()-1)+")";
        }
        
        String sql = "SELECT E.idExpedicion, EC.sscc, E.estado, E.fecha_cierre, CLL.idContenedorLogistico, CL.idEnvio, EV.fechaSalida, PS.serie, PS.numero, PS.idPedidoSalida, concat_ws(' ', E.serie_documento, E.numero_documento) as documentoERP, T.razon_social, T.idTipoTercero,   (case ifnull(E.estado,-1) \n" +
                     "   WHEN 1 THEN 'Cerrado' \n" +
                     "   WHEN 0 THEN 'En proceso' \n" +
                     "   WHEN 2 THEN 'Anulado' \n" +
                     "   WHEN 4 THEN 'Pdte. Verificación' \n" +
                     "   WHEN 5 THEN 'Picking Inv. Dar Salida' \n" +
                     "   WHEN 6 THEN 'Picking Inv. Dar Baja' \n" +
                     "   WHEN -1 THEN ' '\n" +
                     "   ELSE 'En proceso' end) as nombre_estado \n" +    
                     "   FROM Expedicion E \n" +
                     "   INNER JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                     "   LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and \n" +
                     "   CLL.sscc = EC.sscc \n" +
                     "   LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico\n" +
                     "   LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio\n" +
                     "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
                     "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n";
        sql+= "WHERE E.idCentro = "+idCentro+" \n";
        if(idAlmacen != -1){
            sql+= " and E.idAlmacen = "+idAlmacen+" \n";
        }      
        // Either a tercero, a group or the tiendas list opens one parenthesised OR block;
        // whichever comes first opens it with "and (" and the rest join with "or", and line 135
        // always closes it. tiendas must be non-null here: a null list throws before any SQL runs,
        // even when t and grupoTerceros are both empty.
        if((t != null) || !idsGrupoTercerosTercero.isEmpty() || !tiendas.isEmpty()){
            if(t!=null){
                sql+= " and ( PS.idTercero = "+t.getIdTercero()+" \n";
            }
            if(!idsGrupoTercerosTercero.isEmpty() && t!=null){
                sql+= " or PS.idTercero in "+idsGrupoTercerosTercero+" \n";
            } else if (!idsGrupoTercerosTercero.isEmpty()) {
              sql+= " and ( PS.idTercero in "+idsGrupoTercerosTercero+" \n";  
            }
            if (!tiendas.isEmpty() && (!idsGrupoTercerosTercero.isEmpty() || t != null)) {
                // tiendas.toString() of [3, 7] gives "[3, 7]"; stripping the first and last
                // character leaves "3, 7" for the IN list.
                sql += " or PS.idTercero IN ( " + tiendas.toString().substring(1, tiendas.toString().length() - 1) + " ) \n";
            } else if (!tiendas.isEmpty()) {
                sql += " and ( PS.idTercero IN ( " + tiendas.toString().substring(1, tiendas.toString().length() - 1) + " ) \n";
            }     
            
            
            sql+=" ) \n";
        }
        if(sinLogistico){
            // The empty-string comparison also treats a blank idContenedorLogistico as unassigned.
            sql+= " and (CLL.idContenedorLogistico is null or CLL.idContenedorLogistico = '') \n";
        }     
        // Rows whose shipment already has a fechaSalida are excluded, so only expediciones not yet
        // dispatched are listed; because T.idTipoTercero = 1 sits in the WHERE, rows with no
        // Tercero are dropped too, making that LEFT JOIN act as an inner join.
        sql+= " and E.estado <> 2 and (CLL.sscc is null or EV.fechaSalida is null)\n"+
              "  and E.fecha_creacion >= '"+Fecha.formateaFechaHoraEng(fechaInicio)+"' and E.fecha_creacion <= '"+Fecha.formateaFechaHoraEng(fechaFin)+"' and T.idTipoTercero = 1";
     
    if(filtrarSinFacturar){
        sql += " and not ( E.serie_documento = 'NoFacturar' or (E.serie_documento = 'RP' and E.numero_documento = '9999999'))";
    }    
         
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                ContenedorLogisticoLineas cl = new ContenedorLogisticoLineas();              
                cl.setContenedorLogisticoLineasPK(new ContenedorLogisticoLineasPK(rs.getString("idContenedorLogistico"), rs.getInt("idExpedicion"), rs.getString("sscc")));
                cl.setContenedorLogistico(new ContenedorLogistico(rs.getString("idContenedorLogistico")));
                cl.getContenedorLogistico().setIdEnvio(new es.landezo.ittws.controllers.entities.Envio(rs.getInt("idEnvio")));
                cl.getContenedorLogistico().getIdEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                cl.setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                cl.getIdExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                cl.getIdExpedicion().getIdPedidoSalida().setSerie(rs.getString("serie"));
                cl.getIdExpedicion().getIdPedidoSalida().setNumero(rs.getLong("numero"));
                cl.getIdExpedicion().setEstado(rs.getShort("estado"));
                cl.getIdExpedicion().setTextoEstadoTracking(rs.getString("nombre_estado"));
                cl.getIdExpedicion().setFechaCierre(rs.getTimestamp("fecha_cierre"));
                cl.getIdExpedicion().setDocumentoERP(rs.getString("documentoERP"));
                // Only the razon_social and idTipoTercero are filled; the Tercero id is left
                // unset.
                cl.getIdExpedicion().getIdPedidoSalida().setIdTercero(new Tercero());
                cl.getIdExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                cl.getIdExpedicion().getIdPedidoSalida().getIdTercero().setIdTipoTercero(new TipoTercero(rs.getInt("idTipoTercero")));

                
                l.add(cl);               
            }
        } catch (SQLException ex) {
            System.out.println("getPedidosProcesados -> "+ex.getMessage());
        }
    return l;    
    }    

/**
 * Lists non-cancelled expediciones with a tracking state other than 0, 1 or 2 that have never been
 * marked in fechaActualizacionEstado, created within the last dias days counted from today's
 * midnight. A null idTiendaWeb means all web shops.
 */
public List<Expedicion> getExpedicionesEstadosSinNotificar(Integer idTiendaWeb,int dias) {
 

        List<Expedicion> l = new ArrayList();
        String sql = new StringBuilder("SELECT E.idExpedicion,      ifnull(P.pedidoERP, '') as pedidoERP,E.fechaEstadoTracking,      E.estadoTracking,ifnull(E.textoEstadoTracking,'') as  textoEstadoTracking\n").append(" FROM Expedicion E \n")
                .append("    INNER JOIN PedidoSalida P ON P.idPedidoSalida = E.idPedidoSalida \n").append(" WHERE E.estado <> 2 ").append(idTiendaWeb==null?"": " and P.idTiendaWeb="+idTiendaWeb)
                .append(" and not E.estadoTracking is null and not E.estadoTracking in (").append(1)
                .append(",").append(0).append(",").append(2).append(")")
                .append(" and E.fechaActualizacionEstado is null ")
                .append("  and E.fecha_creacion> DATE_SUB(CURDATE(), INTERVAL " + dias + " DAY)").toString();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                Expedicion expedicion = new Expedicion(rs.getInt("idExpedicion"));
                expedicion.setIdPedidoSalida(new PedidoSalida());
                // ifnull in the query turns a missing pedidoERP and textoEstadoTracking into '',
                // so these setters never receive null.
                expedicion.getIdPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
                expedicion.setEstadoTracking(rs.getString("estadoTracking"));
                expedicion.setTextoEstadoTracking(rs.getString("textoEstadoTracking"));
                expedicion.setFechaEstadoTracking(rs.getTimestamp("fechaEstadoTracking"));
                l.add(expedicion);
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionesEstadosSinNotificar ->" + ex.getMessage());
        }

        return l;

    }                           
/**
 * Returns true even when no row matches the id, since the update count is not checked; false only
 * on SQLException.
 */
public boolean actualizafechaActualizacionTracking(long idExpedicion) {
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion e \n"
                + "SET fecha_actualizacion_tracking=now() where e.idExpedicion=?")) {

            st.setLong(1, idExpedicion);
            st.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
/**
 * Setting fechaActualizacionEstado removes the expedicion from getExpedicionesEstadosSinNotificar
 * on later calls. Returns true regardless of how many rows changed.
 */
public boolean actualizafechaActualizacionEstado(long idExpedicion) {
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Expedicion e \n"
                + "SET fechaActualizacionEstado=now() where e.idExpedicion=?")) {        
            st.setLong(1, idExpedicion);
            st.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }    
    
  
    /**
     * Rebuilds how the units shipped in an expedition are spread over the lines of the customer
     * order it came from. It deletes the previous spread, recomputes each order line's sent units
     * from what other expeditions left, then assigns this expedition's units line by line. A zero
     * id in the returned Respuesta is treated as failure.
     */
    public Respuesta repartirExpedicion(long idExpedicion) {
        String funcion = "repartirExpedicion";
        Respuesta ret = new Respuesta();
        ret.respuestaOK();


        Statement st = conf.getConexion().createStatement(funcion);
        Statement st1 = conf.getConexion().createStatement(funcion);
        Statement st2 = conf.getConexion().createStatement(funcion);
        Statement st3 = conf.getConexion().createStatement(funcion);
        // Four statements are needed because three result sets stay open at once (order header,
        // expedition lines, order lines). Under JDBC, running a new query on a Statement closes
        // its open ResultSet. The inserts and updates go through st so they never close any of the
        // three cursors.
        if ((st != null) && (st1 != null) && (st2 != null) && (st3 != null)) {
            //primero hay que Borrar TODO el reparto que haya para dicha exportación.
            String sql = "DELETE FROM ImpPedidoClienteLinServido WHERE idExpedicion = " + idExpedicion;
            // Deleting this expedition's rows first lets the method be run again for the same
            // expedition without counting its units twice.
            ret = conf.getConexion().executeUpdate(sql, "Integracion.RepartirExpedicion", "Error al iniciar el reparto de la mercancía para facturar") ;
            if (ret.getId() != 0) {                            
                //obtenemnos los datos de la expedición y el pedido original.
                sql = " SELECT E.idExpedicion, PC.idImpPedidoCliente, PC.tipo, PC.serie, PC.numero \n" +
                        "FROM Expedicion E\n" +
                        "    LEFT JOIN PedidoSalida P ON P.idPedidoSalida = E.idPedidoSalida\n" +
                        "    INNER JOIN ImpPedidoCliente PC ON PC.idPedidoSalida = P.idPedidoSalida\n" +
                        "WHERE E.idExpedicion = " + idExpedicion;
                
                try (ResultSet rs = st1.executeQuery(sql) ) {
                    // If the expedition has no linked customer order, nothing is spread and the
                    // result is OK. The earlier delete still stands.
                    if (rs.next()) {                    
                        //ahora reiniciamos los campos de pedido de cliente, unidades enviadas para actualizar el dato según el servido realmente.
                        sql = "UPDATE ImpPedidoClienteLin IPCL \n" +
                                "SET IPCL.unidades_enviadas = (SELECT ifnull(sum(S.unidades_enviadas),0) FROM ImpPedidoClienteLinServido S WHERE S.idImpPedidoClienteLin = IPCL.idImpPedidoClienteLin)\n" +
                                "WHERE IPCL.idImpPedidoCliente = " + rs.getLong("idImpPedidoCliente");
                        ret = conf.getConexion().executeUpdate(sql, "Integracion.RepartirExpedicion", "Error al calcular las unidades informadas al Navision.") ;
                        if (ret.getId() != 0) {
                            double unidades1;   
                            double unidades2;

                            // Units are summed per article and lot. Each group is spread
                            // separately over the order lines for that article.
                            sql = " SELECT idArticulo,sscc, lote,fechaCaducidad, sum(unidad1) as unidad1 \n" +
                                "FROM ExpedicionLinea \n" +
                                "WHERE idExpedicion = " + idExpedicion + " GROUP BY idArticulo, lote ";
            
                            try (ResultSet rs2 = st2.executeQuery(sql) ) {
                                while (rs2.next()) {
                                    double repartir = rs2.getDouble("unidad1");

                                    //ahora, recorremos las lineas del pedido, para ir sumando las facturas                                    
                                    sql = " SELECT L.idImpPedidoClienteLin, L.linea, "
                                            + "     if (L.unidades - L.unidades_devolucion_ERP <= 0, 0, L.unidades - L.unidades_devolucion_ERP) as unidades_pendientes, "
                                            + "    ifnull(sum(I.unidades_enviadas),0) as yaAsignado, \n" 
                                            + "    if ( if (L.unidades - L.unidades_devolucion_ERP  <= 0, 0, L.unidades - L.unidades_devolucion_ERP) - ifnull(sum(I.unidades_enviadas),0) > 0, 0, 1) as completo \n" 
                                            + " FROM ImpPedidoClienteLin L\n"
                                            + "   LEFT JOIN ImpPedidoClienteLinServido I ON I.idimpPedidoClienteLin = L.idimpPedidoClienteLin \n" 
                                            + " WHERE L.idImpPedidoCliente = " + rs.getLong("idImpPedidoCliente") + "   and L.articulo = " + Cadenas.SQLQuoted(rs2.getString("idArticulo")) + "\n"
                                            + " and L.unidades >= 0  GROUP BY L.idImpPedidoClienteLin \n" 
                                            + " ORDER BY completo, L.linea ";

                                    try ( ResultSet rsLinea = st3.executeQuery(sql) ) {
                                        while (rsLinea.next()) {
                                            // The remaining room on a line is clamped at 0, so an
                                            // over-served line takes nothing in the normal pass.
                                            double pendienteLinea = rsLinea.getDouble("unidades_pendientes") - rsLinea.getDouble("yaAsignado");
                                            if (pendienteLinea < 0) pendienteLinea = 0;

                                            double unidades_linea = 0;
                                            // Greedy fill: each line takes the smaller of its room
                                            // and what is left. For example, 10 units over lines
                                            // with room 4 and 3 gives 4 and 3, leaving 3.
                                            if (pendienteLinea <= repartir) {
                                                unidades_linea = pendienteLinea;
                                                repartir = repartir - unidades_linea;
                                            } else {
                                                //quiere decir que pendiente linea, es mayor, por lo que la línea completa la vamos a coger de la factura.
                                                unidades_linea = repartir;
                                                repartir = 0;
                                            }
                                            
                                            // Whatever is still left is pushed onto the last
                                            // candidate line, even past its pending amount, so
                                            // every expedition unit is recorded somewhere. In the
                                            // example above, the last line ends up with 3 + 3 = 6.
                                            if ((rsLinea.isLast()) && repartir > 0) {
                                                //si quedan mas unidades y es el ultimo registro, le sumamos a esa línea todas las unidades pendientes.
                                                unidades_linea = unidades_linea + repartir;
                                                repartir = 0;
                                            }

                                            // Only lines that actually receive units get a Servido
                                            // row and an update.
                                            if (unidades_linea > 0) {
                                                //ahora insertamos la línea del pedido con el servido
                                                unidades2 = 0.00;
                                                unidades1 = unidades_linea;
                                                sql = " INSERT INTO ImpPedidoClienteLinServido "
                                                        + " (idimpPedidoClienteLin, idExpedicion, idArticulo, lote, sscc, unidades_enviadas, unidades_1, unidades_2)"
                                                        + " VALUES  ("
                                                        + rsLinea.getLong("idImpPedidoClienteLin") + "," 
                                                        + idExpedicion + "," 
                                                        + Cadenas.SQLQuoted(rs2.getString("idArticulo")) + "," 
                                                        + Cadenas.SQLQuoted(rs2.getString("lote")) + "," 
                                                        + Cadenas.SQLQuoted(rs2.getString("sscc")) + "," 
                                                        + unidades_linea + "," 
                                                        + unidades1 + "," 
                                                        + unidades2 + ")";

                                                try {
                                                    st.executeUpdate(sql);
                                                } catch (SQLException ex) {
                                                    System.err.println("Integracion.RepartirExpedicion: Error al insertar el reparto de la linea en el Pedido Original. --> "+ ex.getMessage() + "\n" + sql);
                                                    ret.respuestaError("Error al insertar el reparto de la linea");
                                                    break;
                                                }

                                                //ahora actualizamos la linea del pedido sumando las unidades enviadas.
                                                sql = "UPDATE ImpPedidoClienteLin SET unidades_enviadas = unidades_enviadas + " + unidades_linea + " WHERE idImpPedidoClienteLin = " + rsLinea.getLong("idImpPedidoClienteLin");
                                                try {
                                                    st.executeUpdate(sql);
                                                } catch (SQLException ex) {
                                                    System.err.println("Integracion.RepartirExpedicion: Error al actualizar las unidades enviadas en el Pedido Original --> "+ ex.getMessage() + "\n" + sql);
                                                    ret.respuestaError("Error al actualizar las unidades enviadas");
                                                    break;
                                                }                                              
                                            }                                                                                        
                                            // Once the group is fully assigned, the remaining
                                            // order lines are not visited.
                                            if (repartir == 0) break;
                                        }
                                    } catch (SQLException ex) {
                                        System.err.println("Integracion.RepartirExpedicion: Error al leer las lineas del Pedido Original en ExportarExpedicion --> "+ ex.getMessage() + "\n" + sql);
                                        ret.respuestaError("Error al leer las lineas de la Expedicion");
                                        break;
                                    }                               
                                    // A failed insert, update or read only breaks the inner loop.
                                    // This check carries the failure out to stop processing the
                                    // other article and lot groups.
                                    if (ret.getId() == 0) break;
                                }
                            } catch (SQLException ex) {
                                System.err.println("Integracion.RepartirExpedicion: Error al leer las lineas de la Expedicion en ExportarExpedicion --> "+ ex.getMessage() + "\n" + sql);
                                ret.respuestaError("Error al leer las lineas de la Expedicion");
                            }
                        }
                    } else {
                        ret.respuestaOK();
                    }
                } catch (SQLException ex) {
                    System.err.println("Integracion.RepartirExpedicion: Error al leer los datos de la Expedicion");
                    ret.respuestaError("Error al leer los datos de la Expedicion");
                }
            }

            // FIN Recorremos todas las lineas de la expedicion;
            conf.getConexion().cerrarST(st);
            conf.getConexion().cerrarST(st1);
            conf.getConexion().cerrarST(st2);
            conf.getConexion().cerrarST(st3);
        } else {
            System.err.println("Integracion.RepartirExpedicion: Error al crear el Statement");
            ret.respuestaError("Error al crear el Statement");
        }
        return ret;
    }
    
    /**
     * Forwards the return to the Java server as a JSON Peticion posted to the configured base URL
     * plus "post". The Devolucion is serialized to JSON inside the request's parameters.
     */
    public Respuesta devolucionExpedicion(String usuario, String password, Devolucion devolucion, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros(CallREST.objectToJson(devolucion));
        p.setMetodo("devolucionExpedicion");
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;
    }
    
    /**
     * Asks the Java server to print the collection transport for an input order. The order id goes
     * as a string in parametro1, and parametros is left empty.
     */
    public Respuesta imprimirTransporteRecogida(String usuario, String password, long idPedidoEntrada, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros("");
        p.setParametro1(String.valueOf(idPedidoEntrada));
        p.setMetodo("imprimirTransporteRecogida");
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        
        return r;        
    }
    
    /**
     * Returns 0 when the expedition does not exist or the query fails. Callers cannot tell these
     * two cases apart.
     */
    public int buscarIdPedidoSalidaEnBaseExpedicion(int idExpedicion) {
        int id = 0;
        
        String sql = "SELECT idPedidoSalida FROM Expedicion WHERE idExpedicion = " + idExpedicion;
 
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {

            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    id = rs.getInt("idPedidoSalida");                    
                }
            }
        } catch (SQLException ex) {
            System.out.println("getExpediciones ->" + ex.getMessage());
        }
        
        return id;
    }
    
    public List<PedidoEntradaSalida> getPedidosEntradaSalida(int idExpedicionRel) {
        List<PedidoEntradaSalida> l = new ArrayList<>();
        // Lists the input orders tied to this expedition, plus the output orders those input
        // orders reference through idPedidoSalidaRel. tipoPedidoNum is 0 for input and 1 for
        // output. ORDER BY 2,1 puts all input orders first, each group sorted by id. serieNumero
        // is empty when the number is 0 or less.
        String sql = "( SELECT PE.idPedidoEntrada as idPedido, 0 as tipoPedidoNum, 'Entrada' as tipoPedido, if(PE.numero > 0 , concat_ws(' ', PE.serie, PE.numero), '') as serieNumero,  \n" +
                    "                            PE.fecha, PE.idCentro, PE.idAlmacen, PE.pedidoERP, \n" +
                    "                            concat(PE.idCentro, '. ', C.nombre) as nombreCentro, concat(PE.idAlmacen, '. ', CA.nombre) as nombreAlmacen, \n" +
                    "                            if(PE.estado = 0, 'Pendiente', 'Cerrado') as estadoPedido, PE.estado, TP.Descripcion as txt_TipoPedido, \n" +
                    "                            PE.idTipoPedido, PE.observaciones \n" +
                    "                     FROM PedidoEntrada PE \n" +
                    "                      LEFT JOIN Centro C ON C.idCentro = PE.idCentro \n" +
                    "                      LEFT JOIN CentroAlmacen CA ON CA.idCentro = PE.idCentro and CA.idAlmacen = PE.idAlmacen \n" +
                    "                      LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PE.idTipoPedido \n" +
                    "                     WHERE PE.idExpedicionRel =" + idExpedicionRel + "\n" +
                    "                   ) \n" +
                    "                   UNION \n" +
                    "                   ( SELECT PS.idPedidoSalida as idPedido, 1 as tipoPedidoNum, 'Salida' as tipoPedido, if(PS.numero > 0, concat_ws(' ', PS.serie, PS.numero), '') as serieNumero,  \n" +
                    "                            PS.fecha, PS.idCentro, PS.idAlmacen, PS.pedidoERP, \n" +
                    "                            concat(PS.idCentro, '. ', C.nombre) as nombreCentro, concat(PS.idAlmacen, '. ', CA.nombre) as nombreAlmacen, \n" +
                    "                            if(PS.estado = 0, 'Pendiente', 'Cerrado') as estadoPedido, PS.estado, TP.Descripcion as txt_TipoPedido, \n" +
                    "                            PS.idTipoPedido, PS.observaciones \n" +
                    "                     FROM ( SELECT PE.idPedidoSalidaRel \n" +
                    "                            FROM PedidoEntrada PE \n" +
                    "                            WHERE PE.idExpedicionRel =" + idExpedicionRel + "\n" +
                    "                              and PE.idPedidoSalidaRel is not null ) T \n" +
                    "                       INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = T.idPedidoSalidaRel \n" +
                    "                       LEFT JOIN Centro C ON C.idCentro = PS.idCentro \n" +
                    "                       LEFT JOIN CentroAlmacen CA ON CA.idCentro = PS.idCentro and CA.idAlmacen = PS.idAlmacen \n" +
                    "                       LEFT JOIN TipoPedido TP ON TP.idTipoPedido = PS.idTipoPedido \n" +
                    "                   ) \n" +
                    "                   ORDER BY 2,1 ";


        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    PedidoEntradaSalida p = new PedidoEntradaSalida();
                    p.setId(rs.getInt("idPedido"));
                    p.setTipoPedido(rs.getString("tipoPedido"));
                    p.setSerieNumero(rs.getString("serieNumero"));
                    p.setFecha(rs.getDate("fecha"));
                    p.setIdCentro(rs.getInt("idCentro"));
                    p.setIdAlmacen(rs.getInt("idAlmacen"));
                    p.setPedidoERP(rs.getString("pedidoERP"));
                    p.setNombreCentro(rs.getString("nombreCentro"));
                    p.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    p.setEstadoPedido(rs.getString("estadoPedido"));
                    // estado is read as a boolean, so 0 maps to false, matching the 'Pendiente'
                    // text built in SQL.
                    p.setEstado(rs.getBoolean("estado"));
                    p.setTxtTipoPedido(rs.getString("txt_TipoPedido"));
                    p.setIdTipoPedido(rs.getInt("idTipoPedido"));
                    p.setTipoPedidoNum(rs.getInt("tipoPedidoNum"));
                    p.setObservaciones(rs.getString("observaciones"));
                    p.setIdExpedicion(idExpedicionRel);
                    
                    //buscamos si tiene admisiones y expediciones, para luego cargar el listado.
                    List<AdmisionExpedicionCustom> aec = new ArrayList<>();
                    // Input orders load their admissions and output orders load their expeditions,
                    // chosen by the tipoPedidoNum built in the query.
                    if (rs.getInt("tipoPedidoNum") == 0) {
                        aec = getAdmisionOrder(rs.getInt("idPedido"));
                    } else {
                        aec = getExpedicionOrder(rs.getInt("idPedido"));
                    }        
                    
                    p.setListaAdmisionesExpediciones(aec);                    
                    
                    List<PedidoEntradaSalidaLinea> pesl = getPedidoEntradaLineaAdmision(rs.getInt("idPedido"));
                    // The line list is only set when there are lines, so an order without them
                    // keeps the entity's default value.
                    if ( pesl != null &&  !pesl.isEmpty()  )  {
                        p.setListaLineasPedido(pesl);
                    }
                    
                    
                    l.add(p);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getPedidosEntradaSalida ->" + ex.getMessage());
        }
        return l;        
    }
    
    /**
     * Lists the lines of an output order with served units. pendiente is never negative: when
     * served meets or exceeds ordered, it is 0.
     */
    public List<PedidoEntradaSalidaLinea> getPedidoSalidaLineExpedicion(int idPedido) {
        List<PedidoEntradaSalidaLinea> l = new ArrayList<>();
        
        String sql = "SELECT PSL.idArticulo, PSL.unidad1, A.referencia, A.descripcion, PSL.serv_unidad1 as servido, \n" +
                        "                             if(PSL.unidad1 >  PSL.serv_unidad1 , PSL.unidad1 - PSL.serv_unidad1, 0) as pendiente \n" +
                        "                      FROM PedidoSalidaLinea PSL \n" +
                        "                          LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n" +
                        "                      WHERE PSL.idPedidoSalida = " + idPedido + "\n" +
                        "                      ORDER BY PSL.idArticulo ";
        
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {

            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = new Articulo();
                    PedidoEntradaSalidaLinea ps = new PedidoEntradaSalidaLinea();
                    a.setReferencia(rs.getString("referencia"));
                    a.setIdArticulo(rs.getString("idArticulo"));
                    a.setDescripcion(rs.getString("descripcion"));
                    
                    ps.setUnidad1(rs.getBigDecimal("unidad1"));
                    ps.setUnidad1(rs.getBigDecimal("servido"));
                    ps.setPendiente(rs.getBigDecimal("pendiente"));
                    ps.setArticulo(a);
                    
                    l.add(ps);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getPedidoSalidaLineExpedicion ->" + ex.getMessage());
        }           
        
        
        
        return l;
    }
    
    public List<AdmisionExpedicionCustom> getExpedicionOrder(int idPedidoSalida) {
        List<AdmisionExpedicionCustom> l = new ArrayList<>();
        
        // Maps the expedition state codes 0 to 4 to text. Any other code leaves txtEstado NULL.
        String sql = "SELECT E.idExpedicion as id, E.fecha_creacion as fecha,  \n" 
                + "                         case E.estado \n"
                + "                           when 0 then 'Bloqueado' \n"
                + "                           when 1 then 'Creada' \n"
                + "                           when 2 then 'En Proceso' \n"
                + "                           when 3 then 'Cerrada' \n"
                + "                           when 4 then 'Anulada' \n"
                + "                         end as txtEstado \n"
                + "                         FROM Expedicion E \n"
                + "                         WHERE E.idPedidoSalida = " + idPedidoSalida + " ";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {                    
                    AdmisionExpedicionCustom admision = new  AdmisionExpedicionCustom();
                    admision.setId(rs.getInt("id"));
                    admision.setFecha(rs.getDate("fecha"));
                    admision.setTextoEstado(rs.getString("txtEstado"));
                    l.add(admision);
                }
            }
        } catch (SQLException ex) {
            System.out.println("getExpedicionOrder ->" + ex.getMessage());
        }          
        
        
        
        return l;
    }    

    /**
     * This returns the lines of one entry order with the units ordered, the units served and the
     * units pending. Lines are in article id order. The LEFT JOIN keeps lines whose article no
     * longer exists; their reference and description are null.
     */
    public List<PedidoEntradaSalidaLinea> getPedidoEntradaLineaAdmision(int id) {

        List<PedidoEntradaSalidaLinea> l = new ArrayList<>();

        String sql
                = "SELECT PEL.idArticulo, PEL.unidad1, A.referencia, A.descripcion, PEL.ent_unidad1 as servido, \n"
                + "                             if(PEL.unidad1 >  PEL.ent_unidad1 , PEL.unidad1 - PEL.ent_unidad1, 0) as pendiente \n"
                + "                      FROM PedidoEntradaLinea PEL \n"
                + "                          LEFT JOIN Articulo A ON A.idArticulo = PEL.idArticulo \n"
                + "                      WHERE PEL.idPedidoEntrada = " + id + " \n"
                + "                      ORDER BY PEL.idArticulo";

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {

                        Articulo a = new Articulo();
                        PedidoEntradaSalidaLinea ps = new PedidoEntradaSalidaLinea();

                        a.setReferencia(rs.getString("referencia"));
                        a.setIdArticulo(rs.getString("idArticulo"));
                        a.setDescripcion(rs.getString("descripcion"));

                        ps.setUnidad1(rs.getBigDecimal("unidad1"));
                        ps.setServido(rs.getBigDecimal("servido"));
                        ps.setPendiente(rs.getBigDecimal("pendiente"));
                        ps.setArticulo(a);

                        l.add(ps);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("getPedidoEntradaLineaAdmision ->" + ex.getMessage());
        }

        return l;
    }

    /**
     * This returns the admissions linked to an entry order, each with its state as display text.
     */
    public List<AdmisionExpedicionCustom> getAdmisionOrder(int idPedidoEntrada) {
        List<AdmisionExpedicionCustom> l = new ArrayList<>();

        String sql
                = "SELECT A.idAdmision as id, A.fecha,  \n"
                + "                         case A.estado \n"
                + "                           when 0 then 'Bloqueado' \n"
                + "                           when 1 then 'Creada' \n"
                + "                           when 2 and A.terminado = 1 then 'Finalizado PDA' \n"
                + "                           when 2 then 'En Proceso' \n"
                + "                           when 3 then 'Cerrada' \n"
                + "                           when 4 then 'Anulada' \n"
                + "                         end as txtEstado \n"
                + "                         FROM AdmisionPedidoEntrada PE \n"
                + "                           INNER JOIN Admision A on PE.idAdmision = A.idAdmision \n"
                + "                         WHERE PE.idPedidoEntrada = " + idPedidoEntrada + " ";

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {

                        AdmisionExpedicionCustom a = new AdmisionExpedicionCustom();

                        a.setId(rs.getInt("id"));
                        a.setFecha(rs.getDate("fecha"));
                        a.setTextoEstado(rs.getString("txtEstado"));

                        l.add(a);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("getAdmisionOrder ->" + ex.getMessage());
        }

        return l;
    }

    /**
     * This builds the store pickup ticket as a list of printer lines. The first part is the
     * simplified invoice for the customer; after the paper cut comes the signed receipt kept by
     * the shop. The invoice figures come from f. The sender data and order data come from the
     * database for idExpedicion. ret reports success or failure.
     */
    public List<String> getImprimirTicketRecogidaTienda(long idExpedicion, TFactura f,
            es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirTicketRecogidaTienda";
        String cadena = "";
        String cadenaFinal;
        String su_pedido;
        String id_expedicion_format;
        String fecha;
        String fechaCierre;
        Date fechaEng;
        String fin;
        String nombreEmpresa;
        String direccionEmpresa;
        String provinciaEmpresa;
        String cpPoblacion;
        String nif;
        String limitadorCampo;
        String desplazaAfuera;
        String suPedido;
        String descripcion;
        String unid;
        String precio;
        String importe;
        String unidades;
        // The response starts as OK. It becomes an error only when a SQLException is caught below.
        // A ticket that is empty or half built can therefore come back with an OK response if no
        // row matches.
        ret.respuestaOK();

        // A cada linea del ticket añadir esta longitud como máximo para evitar cortes en las líneas.
        int caracteresMaximosPorLinea = 40;

        //***** PREPARACIÓN DE LÍNEAS QUE SE REPETIRÁN
        String lineaGuiones = "----------------------------------------";
        double importeDtoPromo1 = 0;

        //***** FIN PREPARACIÓN DE LÍNEAS QUE SE REPETIRÁN
        List<String> ticket = new ArrayList<>();

        // The statement and result set are declared outside the try so the finally block can close
        // them even if the query throws. They are closed in the try as well, and the finally
        // closes them again.
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            String sql
                    = "SELECT PS.su_pedido, PS.fecha, PS.idEmpresaRemitente, \n" +
                    "        ER.cif as remitente_cif, ER.cp as remitente_codigo_postal, ER.nombre as remitente_nombre, \n" +
                    "        ER.direccion as remitente_direccion, ER.provincia as remitente_provincia, ER.municipio as remitente_poblacion, \n" +
                    "        ER.telefono as remitente_telefono, E.serie_documento, E.numero_documento, E.fecha_cierre \n" +
                    " FROM Expedicion E \n" +
                    "     INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "     LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = PS.idEmpresaRemitente \n" +
                    " WHERE E.idExpedicion = " + idExpedicion;

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Only the first row is used, because idExpedicion selects a single expedition. If
            // there is no row, the returned ticket list is empty.
            if (rs.next()) {

                //Nombre Empresa
                nombreEmpresa = rs.getString("remitente_nombre");
                // Text longer than 40 characters is cut to 39, leaving the last column blank. A
                // 45-character name prints as its first 39 characters. Text of exactly 40
                // characters is kept whole. The same rule is applied to every free-text field on
                // the ticket.
                if (nombreEmpresa.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    nombreEmpresa = nombreEmpresa.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //Dirección Empresa
                direccionEmpresa = rs.getString("remitente_direccion");
                if (direccionEmpresa.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    direccionEmpresa = direccionEmpresa.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //NIF Empresa
                nif = "NIF: " + rs.getString("remitente_cif");
                if (nif.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    nif = nif.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //cp y Poblacion
                cpPoblacion = rs.getString("remitente_codigo_postal") + " " + rs.getString("remitente_poblacion");
                if (cpPoblacion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    cpPoblacion = cpPoblacion.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                //Provincia
                provinciaEmpresa = rs.getString("remitente_provincia");
                if (provinciaEmpresa.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    provinciaEmpresa = provinciaEmpresa.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                // The printer is initialised before anything is printed, so settings left over
                // from an earlier job do not affect the heading.
                ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA);
                ticket.add(CodigosEpson.PONER_EXPANDIDA_NEGRITA + " ** NORVELA ** " + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);
                ticket.add(nombreEmpresa);
                ticket.add(direccionEmpresa);
                ticket.add(nif);
                ticket.add(cpPoblacion);
                ticket.add(provinciaEmpresa);

                // A non-empty series means the number is printed as series-number followed by the
                // date. The date is reformatted only when it parses as an English-order date;
                // otherwise the original text is kept. Without a series, the number and the raw
                // date are joined with a space.
                if (!f.getSerie().isEmpty()) {

                    fecha = f.getFecha();
                    if (Fecha.fechaValidaEng(fecha)) {
                        fechaEng = Fecha.convierteFechaEng(fecha);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(fechaEng);
                        fecha = Fecha.formateaFecha(cal.getTime());
                    }

                    cadena = f.getSerie() + "-" + f.getNumero() + " " + fecha;
                } else {
                    cadena = f.getNumero() + " " + f.getFecha();
                }
                cadena = "Operacion: " + cadena;
                if (cadena.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    cadena = cadena.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                ticket.add(cadena);
                // The customer order line is added only when su_pedido is not empty. The shop
                // receipt further down always prints "Pedido: " with the same value.
                if (!rs.getString("su_pedido").isEmpty()) {
                    suPedido = "Pedido: " + rs.getString("su_pedido") + " de fecha " + Fecha.formateaFecha(rs.getDate("fecha"));
                    ticket.add(suPedido);
                }

                ticket.add(ComunController.rellenaSpc("*I. INCLUIDO*", caracteresMaximosPorLinea));

                ticket.add(lineaGuiones);
                ticket.add("          FACTURA SIMPLIFICADA");
                ticket.add(lineaGuiones);
                // The header is shorter than 40 characters, so the truncation below does not
                // change it.
                String unidPrecio = "UND          PRECIO          IMPORTE";
                if (unidPrecio.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    unidPrecio = unidPrecio.substring(0, ((caracteresMaximosPorLinea) - 1));
                }
                ticket.add(unidPrecio);
                ticket.add(lineaGuiones);

                if (f.getLineas() != null && !f.getLineas().isEmpty()) {

                    for (TFacturaLinea linea : f.getLineas()) {
                        // Lines with a non-zero regalo value are not printed one by one. Their
                        // amounts are added to importeDtoPromo1 and shown later as a single
                        // "Descuento Promocional 1" line. For example, two gift lines of 3.5 and
                        // 1.5 give one line of 5.0.
                        if (linea.getRegalo() != 0) {
                            importeDtoPromo1 += linea.getImporte();
                        } else {
                            descripcion = linea.getTexto();                            
                            if (descripcion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                                // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                                descripcion = descripcion.substring(0, ((caracteresMaximosPorLinea - 1)));
                            }
                            ticket.add(descripcion);

                            unid = String.valueOf(linea.getUnidades().getUnidad1()); //hasta 3 unidades máx 999
                            if (unid.length() > 3) {
                                // Numbers above three digits go through this branch and padding is
                                // skipped. Numbers of one or two digits are zero-filled to three,
                                // so 7 becomes "007" and 42 becomes "042". That keeps the price
                                // and amount columns starting at the same position on every line.
                                unid = unid.substring((unid.length() - 3), unid.length() - 1);
                            } else if (unid.length() == 1) {
                                unid = "00" + unid;
                            } else if (unid.length() == 2) {
                                unid = "0" + unid;
                            }
                            precio = String.valueOf(linea.getPrecio());
                            // The price and amount are each fitted to 18 characters. Together with
                            // the three-digit units this makes 39 characters, one under the
                            // 40-character line limit.
                            precio = ComunController.rellenaSpc(precio, 18);
                            importe = String.valueOf(linea.getImporte());
                            importe = ComunController.rellenaSpc(importe, 18);

                            cadenaFinal = unid + precio + importe;
                            if (cadenaFinal.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                                // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                                cadenaFinal = cadenaFinal.substring(0, ((caracteresMaximosPorLinea - 1)));
                            }
                            ticket.add(cadenaFinal);
                        }
                    }
                }

                if (importeDtoPromo1 != 0) {
                    descripcion = "Descuento Promocional 1";
                    if (descripcion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        descripcion = descripcion.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(descripcion);

                    // Discount lines leave the units and price columns blank with the same 3 + 18
                    // widths, so the amount lines up under IMPORTE.
                    unidades = ComunController.rellenaSpc("", 3);
                    precio = ComunController.rellenaSpc("", 18);
                    importe = String.valueOf(importeDtoPromo1);
                    importe = ComunController.rellenaSpc(importe, 18);

                    cadenaFinal = unidades + precio + importe;
                    if (cadenaFinal.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        cadenaFinal = cadenaFinal.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(cadenaFinal);
                }
                // The total discount is negated before printing, so a stored 5.5 appears as -5.5.
                // The line is printed only when the result is not zero.
                double suma = (f.getTotalDescuentos()) * -1;
                if (suma != 0) {
                    descripcion = "Descuento Promocional 2";
                    if (descripcion.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        descripcion = descripcion.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(descripcion);

                    unidades = ComunController.rellenaSpc("", 3);
                    precio = ComunController.rellenaSpc("", 18);
                    // This repeats the negation from suma instead of reusing it. Both must stay in
                    // step so the amount printed matches the test that decided to print it.
                    importe = String.valueOf((f.getTotalDescuentos()) * -1);
                    importe = ComunController.rellenaSpc(importe, 18);

                    cadenaFinal = unidades + precio + importe;
                    if (cadenaFinal.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                        // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                        cadenaFinal = cadenaFinal.substring(0, ((caracteresMaximosPorLinea - 1)));
                    }
                    ticket.add(cadenaFinal);
                }

                ticket.add(lineaGuiones);
                // The total is fitted to 11 characters inside expanded bold. The expanded mode
                // stops just before the closing code.
                ticket.add("             TOTAL" + CodigosEpson.PONER_EXPANDIDA_NEGRITA + ComunController.rellenaSpc(String.valueOf(f.getTotalFactura()), 11) + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);

                ticket.add(" ");

                ticket.add(lineaGuiones);

                ticket.add("Detalle Tipo Impuesto:");
                ticket.add("");
                ticket.add("     BASES     %IVA CUOTA");
                ticket.add("     --------- ---- ----------");

                if (f.getBases() != null && !f.getBases().isEmpty()) {

                    TFacturaBase base;

                    for (int i = 0; i < f.getBases().size(); i++) {
                        base = f.getBases().get(i);
                        // Each tax base is printed as base, rate and tax amount, fitted to widths
                        // of 9, 4 and 9. These widths match the dashes in the header printed
                        // above.
                        ticket.add("     " + ComunController.rellenaSpc(String.valueOf(base.getBase()), 9) + " " + ComunController.rellenaSpc(String.valueOf(base.getIva()), 4) + " " + ComunController.rellenaSpc(String.valueOf(base.getImporteIva()), 9));
                    }
                }
                ticket.add(lineaGuiones);

                ticket.add("");
                ticket.add("");

                ticket.add("** GRACIAS POR SU VISITA **");
                ticket.add("");
                ticket.add("");
                ticket.add("DISPONE DE 14 DIAS NATURALES DESDE LA");
                ticket.add("RECEPCION DEL PEDIDO PARA REALIZAR");
                ticket.add("CUALQUIER CAMBIO O DEVOLUCION, DEBIENDO");
                ticket.add("CUMPLIMENTAR A ESE FIN EL FORMULARIO DE");
                ticket.add("DESISTIMIENTO QUE PUEDE DESCARGAR DE LA");
                ticket.add("WEB DE NORVELA, Y SIENDO IMPRESCINDIBLE");
                ticket.add("PRESENTAR EL ALBARAN/TICKET DE COMPRA.");
                ticket.add("");
                ticket.add("EL CAMBIO O DEVOLUCION SE PUEDE");
                ticket.add("REALIZAR EN CUALQUIERA DE NUESTROS");
                ticket.add("ESTABLECIMIENTOS, O POR CORREO/");
                ticket.add("MENSAJERIA, SIENDO EN ESTE CASO LOS");
                ticket.add("GASTOS DE ENVIO POR CUENTA DEL CLIENTE.");
                ticket.add("LOS ARTICULOS DEBERAN PRESENTARSE EN SU");
                ticket.add("ENVASE ORIGINAL, SIN USAR Y EN PERFECTO");
                ticket.add("ESTADO.");
                ticket.add("");
                ticket.add("PARA INFORMACION ADICIONAL CONSULTE LA");
                ticket.add("POLITICA DE DEVOLUCIONES EN");
                ticket.add("WWW.NORVELA.EXAMPLE");

                // The blank lines give paper feed before the cut, so the last printed text clears
                // the cutter.
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");

                ticket.add(lineaGuiones);
                // This cuts the paper after the customer copy and resets the printer before the
                // shop copy. The next line repeats the initialisation.
                ticket.add(CodigosEpson.CORTE_PAPEL + CodigosEpson.INICIALIZAR_IMPRESORA + CodigosEpson.PONER_EXPANDIDA_NEGRITA + "EJEMPLAR PARA TIENDA" + CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);

                //********** RECIBO DE RECOGIDA EN TIENDA
                ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA);
                limitadorCampo = String.valueOf((char) 29);
                desplazaAfuera = String.valueOf((char) 14);

                id_expedicion_format = String.valueOf(idExpedicion);

                // Rellena con ceros a la izquierda hasta 9 dígitos
                if (id_expedicion_format.length() < 9) {

                    // This is the count of zeros still needed to reach nine digits. For example,
                    // expedition 4521 has 4 digits, so fin is "5" and the value becomes
                    // "000004521". Ids of nine or more digits are left unchanged.
                    fin = String.valueOf(9 - id_expedicion_format.length());

                    for (int i = 0; i < Integer.valueOf(fin); i++) {

                        id_expedicion_format = "0" + id_expedicion_format;

                    }

                }

                // Código de barras con el identificador de la expedición
                ticket.add(limitadorCampo + "hB" + limitadorCampo + "wH" + limitadorCampo + "f0" + limitadorCampo + "H2" + limitadorCampo + "kI" + desplazaAfuera + "{BTRK" + id_expedicion_format);

                su_pedido = "Pedido: " + rs.getString("su_pedido");
                if (su_pedido.length() > caracteresMaximosPorLinea) {//Si la longitud es superior nos quedamos con todos los caracteres 
                    // hasta el (LONGITUD_MAXIMA_POR_LINEA - 1) >> esto es para justo dejar el último hueco a un espacio
                    su_pedido = su_pedido.substring(0, ((caracteresMaximosPorLinea - 1)));
                }

                // The printer is reset after the barcode command so later text is printed in the
                // normal mode.
                ticket.add(CodigosEpson.INICIALIZAR_IMPRESORA + su_pedido);
                fechaCierre = "";
                // The close date may be null. In that case the "Fecha Ticket" label is printed
                // with an empty value.
                if (rs.getDate("fecha_cierre") != null) {
                    fechaCierre = Fecha.formateaFecha(rs.getDate("fecha_cierre"));
                }
                ticket.add("Fecha Ticket: " + fechaCierre);
                // When the client has a name, only the name is printed. Otherwise the trade name
                // and the tax id are printed on two lines. With no client at all, a blank line
                // keeps the layout the same.
                if (f.getCliente() != null) {
                    if (!f.getCliente().getNombre().isEmpty()) {
                        ticket.add(f.getCliente().getNombre());
                    } else {
                        ticket.add(f.getCliente().getNombre_comercial());
                        ticket.add(f.getCliente().getCif_dni());
                    }
                } else {
                    ticket.add("");
                }

                ticket.add("");
                ticket.add("FECHA:");
                ticket.add("");
                ticket.add("HORA:");
                ticket.add("");
                ticket.add(lineaGuiones);
                ticket.add("FIRMA");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add("");
                ticket.add(lineaGuiones);

                // These are extra blank lines before the final cut, so the signature area is not
                // cut off.
                ticket.add("");
                ticket.add("");

                ticket.add("");
                ticket.add("");
                ticket.add(CodigosEpson.CORTE_PAPEL);

            }
            rs.close();
            st.close();

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }

            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return ticket;
    }

    public List<String> getImprimirEtiquetaTiendaEnvioAMalaga(long idExpedicion, int idCentro, String suPedido, int idTipoImpresora, int nCopias, es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirEtiquetaTiendaEnvioAMalaga";
        ret.respuestaOK();

        int caracteresMaximosPorLinea = 40;
        String lineaGuiones = "----------------------------------------";
        String cadena = "";

        java.util.List<String> zplAux = new java.util.ArrayList<>();
        java.util.List<String> zpl = new java.util.ArrayList<>();

        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            if (idTipoImpresora == 2) {
                //Impresora tickes
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA);

                zplAux.add(lineaGuiones);
                zplAux.add("");

                String limitadorCampo = String.valueOf((char) 0x001d);
                String finTexto = String.valueOf((char) 0x003);
                String caracterNulo = String.valueOf((char) 0);
                String inicioTexto = String.valueOf((char) 0x002);

                // The barcode length byte counts the two code-set characters "{B" plus the data:
                // for "12345" it is "7". The value is written as decimal text, not as a raw byte.
                String su_pedido_2 = String.valueOf(suPedido.length() + 2);
                // A single ESC/POS-style command sequence: each field begins with the 0x1D group
                // separator, with its parameter bytes 0x03, 0x00 and 0x02 placed between the
                // commands, before the barcode data in code set B.
                zplAux.add(limitadorCampo + "hB" + limitadorCampo + "w" + finTexto + limitadorCampo + "f" + caracterNulo + limitadorCampo + "H" + inicioTexto + limitadorCampo + "kI" + su_pedido_2 + "{B" + suPedido);

                zplAux.add("");
                String su_pedido = "Pedido: " + suPedido;
                if (su_pedido.length() > caracteresMaximosPorLinea) {
                    // Text longer than 40 characters is cut to 39, not 40, so a cut line is one
                    // character shorter than a line that just fits.
                    su_pedido = su_pedido.substring(0, 39);
                }
                zplAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA + su_pedido);

                String tienda = "Tienda: " + idCentro;
                if (tienda.length() > caracteresMaximosPorLinea) {
                    tienda = tienda.substring(0, 39);
                }
                zplAux.add(tienda);

                zplAux.add("");
                zplAux.add("");

                String sql = "SELECT EL.idArticulo, A.descripcion, sum(EL.unidad1) as total \n"
                        + " FROM ExpedicionLinea EL \n"
                        + " \tLEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                        + " where EL.idExpedicion = " + idExpedicion + "\n GROUP BY 1 \n ORDER BY 2 ";
                st = this.conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                while (rs.next()) {
                    // The article is joined with LEFT JOIN, so descripcion may be null; calling
                    // length() on it then throws NullPointerException, which the SQLException
                    // handler does not catch.
                    String descripcion = rs.getString("descripcion");

                    // Descriptions leave 4 columns for the quantity; longer ones are cut to 35
                    // characters, which puts a single padding space before the total.
                    if (descripcion.length() > (caracteresMaximosPorLinea - 4)) {
                        descripcion = descripcion.substring(0, caracteresMaximosPorLinea - 5);
                    }

                    int i = 0;
                    // Spaces pad the description to 36 columns so the 4-wide total ends at column
                    // 40; a 20-character description gets 16 spaces.
                    int it = caracteresMaximosPorLinea - 4 - descripcion.length();
                    String linea = "";
                    if (it > 0) {
                        for (i = 0; i < it; i++) {
                            linea += " ";
                        }
                    }

                    String total = ComunController.rellenaSpc(String.valueOf(rs.getInt("total")), 4);
                    cadena = descripcion + linea + total;
                    zplAux.add(cadena);
                }
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add(lineaGuiones);
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
                zplAux.add("");
            } else {
                //Impresora etiquetas
                zplAux.add("^XA");
                zplAux.add("^PW320");
                zplAux.add("^FB303,3,,C");
                zplAux.add("^FT5,104^A0N,35,35^FDTienda: " + idCentro + "^FS");
                zplAux.add("^BY2,3,48^FT40,130^BCN,90,N,N,N,A");
                // ">:" selects Code 128 subset B for the barcode data.
                zplAux.add("^FD>:" + suPedido + "^FS");
                zplAux.add("^FT90,168^A0N,40,40^FD" + suPedido + "^FS");
                zplAux.add("^PQ1,0,1,Y");
                zplAux.add("^XZ");
            }

            // With more than one copy the whole block is repeated nCopias times. With 0 or 1 copy
            // the single block is returned as is, so 0 still prints one copy.
            if (nCopias > 1) {
                for (int i = 1; i <= nCopias; i++) {
                    zpl.addAll(zplAux);
                }
            } else {
                zpl = zplAux;
            }

        } catch (SQLException e) {
            // On a SQL failure the partly built list is not returned; zpl stays empty unless it
            // was already filled before the failure.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return zpl;
    }

    public List<String> getImprimirTicketPedido(long idPedidoSalida, int nCopias, es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirTicketPedido";
        ret.respuestaOK();

        int caracteresMaximosPorLinea = 40;
        String codBarras = "PS" + idPedidoSalida;
        double unidades = 0;
        int lineas = 0;
        String cadena = "";
        String codigo_barras, idArticulo, unidad1, nombreEmpresa, fecha, refInternet;
        String observaciones = "";
        String lineaGuiones = "----------------------------------------";

        List<String> ticketAux = new ArrayList<>();
        List<String> ticket = new ArrayList<>();

        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            String sql = "SELECT PS.idPedidoSalida, PS.serie, PS.numero, PS.fecha, PS.su_pedido, \n"
                    + "        PSL.idArticulo, PSL.unidad1, A.descripcion, PS.observaciones, A.codigo_barras \n"
                    + " FROM PedidoSalida PS \n"
                    + "    INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"
                    + "    LEFT JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
                    + " WHERE PS.idPedidoSalida = " + idPedidoSalida;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA);

                ticketAux.add(lineaGuiones);
                ticketAux.add("");

                String limitadorCampo = String.valueOf((char) 0x001d);
                String finTexto = String.valueOf((char) 0x003);
                String caracterNulo = String.valueOf((char) 0);
                String inicioTexto = String.valueOf((char) 0x002);

                String cod_barras = String.valueOf(codBarras.length() + 2);
                ticketAux.add(limitadorCampo + "hB" + limitadorCampo + "w" + finTexto + limitadorCampo + "f" + caracterNulo + limitadorCampo + "H" + inicioTexto + limitadorCampo + "kI" + cod_barras + "{B" + codBarras);

                ticketAux.add("");
                ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.INICIALIZAR_IMPRESORA);
                ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.PONER_EXPANDIDA_NEGRITA + "** TIENDA EJEMPLO **" + es.landezo.ittws.controllers.entities.custom.CodigosEpson.QUITAR_EXPANDIDA_NEGRITA);

                // A null serie here throws NullPointerException on trim.
                String serie = rs.getString("serie");
                nombreEmpresa = "Pedido: " + serie.trim() + " " + rs.getString("numero");
                if (nombreEmpresa.length() > caracteresMaximosPorLinea) {
                    nombreEmpresa = nombreEmpresa.substring(0, caracteresMaximosPorLinea - 1);
                }
                ticketAux.add(nombreEmpresa);

                refInternet = "Ref. Internet: " + rs.getString("su_pedido") + " " + rs.getString("numero");
                if (refInternet.length() > caracteresMaximosPorLinea) {
                    refInternet = refInternet.substring(0, caracteresMaximosPorLinea - 1);
                }
                ticketAux.add(refInternet);

                fecha = Fecha.formateaFecha(rs.getDate("fecha"));
                ticketAux.add("Fecha: " + fecha);

                ticketAux.add("");
            } else {
                // When the order is missing the error is flagged on ret, so no lines are read
                // below.
                this.conf.getMensaje(funcion + ": El pedido indicado no existe");
                ret.respuestaError(funcion + ": El pedido indicado no existe");
            }

            if (ret.correcto()) {
                // The ticket header consumes the first row, so the cursor is rewound to list every
                // line, including the first. This requires a scrollable result set.
                rs.beforeFirst();
                while (rs.next()) {
                    // Observations are taken from the first row that has a non-empty value; later
                    // rows never overwrite them.
                    if (observaciones == null || observaciones.isEmpty()) {
                        observaciones = rs.getString("observaciones");
                    }

                    codigo_barras = "EAN:" + ComunController.rellenaSpc(rs.getString("codigo_barras"), 14);
                    idArticulo = " COD:" + ComunController.rellenaSpc(rs.getString("idArticulo"), 8);

                    // rellenaSpc pads to width 3, but a float such as 12.0 already has 4
                    // characters; lines longer than 40 are cut to 39.
                    unidad1 = " CT: " + ComunController.rellenaSpc(String.valueOf(rs.getFloat("unidad1")), 3);
                    if (unidad1.length() > caracteresMaximosPorLinea) {
                        unidad1 = unidad1.substring(0, caracteresMaximosPorLinea - 1);
                    }

                    cadena = codigo_barras + idArticulo + unidad1;
                    ticketAux.add(cadena);

                    ticketAux.add(rs.getString("descripcion"));

                    ticketAux.add("");

                    lineas++;
                    // Units are summed as a double, so "Total Unidades" prints a fractional form
                    // such as 5.0.
                    unidades += rs.getDouble("unidad1");
                }
            }

            ticketAux.add("");
            // When the order does not exist these totals are still appended as 0 and the ticket is
            // still returned, with ret carrying the error.
            ticketAux.add("Total Lineas: " + lineas);
            ticketAux.add("Total Unidades: " + unidades);

            ticketAux.add("");
            ticketAux.add("");

            //Analizar las observaciones
            if (observaciones == null || observaciones.isEmpty()) {
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add("");
                ticketAux.add(lineaGuiones);
            } else {
                ticketAux.add("");
                ticketAux.add(lineaGuiones);
                ticketAux.add("");
                ticketAux.add(observaciones);
                ticketAux.add("");
                ticketAux.add(lineaGuiones);

            }

            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            ticketAux.add("");
            // The paper cut comes last, so each repeated copy is cut on its own.
            ticketAux.add(es.landezo.ittws.controllers.entities.custom.CodigosEpson.CORTE_PAPEL);

            if (nCopias > 1) {
                for (int i = 1; i <= nCopias; i++) {
                    ticket.addAll(ticketAux);
                }
            } else {
                ticket = ticketAux;
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return ticket;
    }

    public java.util.List<String> getImprimirPackingListZPL(long idExpedicion, String nombreFormato, es.landezo.utiles.rest.Respuesta ret) {

        String funcion = "ExpedicionController.getImprimirPackingListZPL";
        ret.respuestaOK();

        int caracteresMaximosPorLinea = 40;

        String lineaGuiones = "----------------------------------------";
        // 29 is the number of article lines that fit on one packing-list page.
        int lineasPorZpl = 29;

        Map<String, String> lista = new HashMap<>();
        java.util.List<String> zpl = new java.util.ArrayList<>(), etiqueta = new java.util.ArrayList<>();

        int lineasFactura = 0, paginas = 0, pagina = 0;
        boolean finalizado = false;

        PreparedStatement stAux = null, stAux2 = null;
        ResultSet rsAux = null, rsAux2 = null;
        try {
            String sqlAux2 = "SELECT PS.su_pedido, PS.fecha, PS.idEmpresaRemitente,  E.estado, PS.idPedidoSalida,  \n"
                    + "       ER.cif as remitente_cif, ER.cp as remitente_codigo_postal, ER.nombre as remitente_nombre, \n"
                    + "       ER.direccion as remitente_direccion, ER.provincia as remitente_provincia, ER.municipio as remitente_poblacion, \n"
                    + "       ER.telefono as remitente_telefono, P1.nombre as remitente_nombrePais, \n"
                    + "       PS.envio_destinatario, PS.envio_personaContacto, PS.envio_direccion, PS.envio_poblacion, \n"
                    + "       PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, PS.envio_observaciones, \n"
                    + "       PS.envio_dni, P.nombre as nombrePais, PS.envio_email, PS.envio_idPais, \n"
                    + "       PS.serie, PS.numero, PS.pedidoERP, E.idCentro, \n"
                    + "       if( (ifnull(AT.recogidaTienda,0) = 1) or (PS.centroRecogida <> ''), 1, 0) as recogidaTienda, \n"
                    + "       PS.direccionFacturacionNombre, PS.direccionFacturacionDomicilio, PS.direccionFacturacionPoblacion, \n"
                    + "       PS.direccionFacturacionProvincia, PS.direccionFacturacionCP, PS.direccionFacturacionDni, \n"
                    + "       PS.direccionFacturacionTelefono, PS.direccionFacturacionPais \n"
                    + "FROM Expedicion E \n"
                    + "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + "    LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = PS.idEmpresaRemitente \n"
                    + "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte,PS.idAgenciaTransporte) \n"
                    + "    LEFT JOIN Pais P ON P.idPais = PS.envio_idPais \n"
                    + "    LEFT JOIN Pais P1 ON P1.idPais = ER.idPais \n"
                    + "WHERE E.idExpedicion = " + idExpedicion;
            stAux2 = this.conf.getConexion().getConexion().prepareStatement(sqlAux2);
            rsAux2 = stAux2.executeQuery();
            if (rsAux2.next()) {
                // Only estado 1 may be printed; any other state flags the response as an error,
                // but the line query and loop below still run, and they stop at the first
                // ret.correcto() check.
                if (rsAux2.getInt("estado") != TipoEstadoExpedicion.CERRADO) {
                    this.conf.getMensaje(funcion + ": Expedicion no cerrada. No se puede imprimir packing list");
                    ret.respuestaError(funcion + ": Expedicion no cerrada. No se puede imprimir packing list");
                }
            } else {
                this.conf.getMensaje(funcion + ": Expedicion nº " + idExpedicion + " no existe");
                ret.respuestaError(funcion + ": Expedicion nº " + idExpedicion + " no existe");
            }

            String sqlAux = "SELECT EL.idArticulo, EL.lote, sum(EL.unidad1) as enviado, EL.fechaCaducidad, \n"
                    + "        A.descripcion, A.referencia, A.descripcion2 \n"
                    + " FROM ExpedicionLinea EL \n"
                    + "     LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                    + " WHERE EL.idExpedicion = " + idExpedicion + " \n"
                    + " GROUP BY 1, 2 \n"
                    + " ORDER BY 1, 2";
            stAux = this.conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            // This first pass only counts the grouped rows; the values read into locals are not
            // used.
            while (rsAux.next()) {

                String idArticulo = rsAux.getString("idArticulo"); //cod_articulo
                String lote = rsAux.getString("lote"); // cod_lote
                String cantidad = rsAux.getDouble("enviado") + ""; // unidades enviadas
                java.sql.Date caducidad = rsAux.getDate("fechaCaducidad"); // Fecha_CA
                String articulo = rsAux.getString("descripcion"); // Desc_articulo
                String refInternacional = rsAux.getString("referencia"); // REF_INTERNACIONAL
                String especificaciones = rsAux.getString("descripcion2"); // Especificaciones

                lineasFactura++;
            }

            // Calculo el numero de ZPL que voy a imprimir
            double pp = Math.ceil((double) lineasFactura / lineasPorZpl);
            paginas = (int) pp;

            // An expedition with no lines still counts as one page, although the page loop below
            // then prints nothing.
            if (paginas < 1) {
                paginas = 1;
            }

            pagina = 1;
            // The pagination loop replays the grouped lines with a second pass over the same
            // result set, so the result set must be scrollable; a forward-only one makes
            // beforeFirst throw SQLException and no labels are produced.
            rsAux.beforeFirst();

            while (rsAux.next()) {

                this.lineasPackingListZPL(rsAux, lista, lineasPorZpl, ret);
                if (!ret.correcto()) {
                    break;
                }
                // rsAux2 stays on the single header row read before the loop, so every page gets
                // the same sender, recipient and order data.
                this.datosPackingListZPL(rsAux2, lista, ret);
                if (!ret.correcto()) {
                    break;
                }

                // Page numbers come from the first pass: 30 grouped lines at 29 per page give
                // ceil(30/29) = 2, so the pages read "1/2", "2/2". A new page is started for every
                // row here, so the row count and the page count only match when
                // lineasPackingListZPL consumes up to 29 rows per call.
                lista.put("pagina", pagina + "/" + paginas);
                // The format file is re-read into a cleared zpl on every page, so each page starts
                // from the untouched template; etiqueta is never cleared and accumulates all
                // pages.
                zpl.clear();

                // The format file is read line by line into zpl. A missing file flags an error,
                // but generarEtiquetaZPL still runs with the empty template.
                String formato1 = ComunController.buscarFicheroFormatoZPL(nombreFormato);
                try {
                    BufferedReader br = new BufferedReader(new FileReader(formato1));
                    try {
                        StringBuilder sb = new StringBuilder();
                        String line = br.readLine();
                        while (line != null) {
                            sb.append(line);
                            sb.append(System.lineSeparator());
                            zpl.add(line);
                            line = br.readLine();
                        }
                        // line is always null when the read loop ends, so this check never adds
                        // anything.
                        if (line != null) {
                            zpl.add(line);
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        try {
                            br.close();
                        } catch (IOException ex) {
                            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A missing format file is logged under the SQLException label, although it is
                    // a file error.
                    System.out.println(e.getMessage());
                    this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
                    ret.respuestaError(funcion + ": " + e.getMessage());
                }

                ComunController.generarEtiquetaZPL(zpl, etiqueta, lista, ret);

                pagina++;
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rsAux != null) {
                    rsAux.close();
                }
                if (stAux != null) {
                    stAux.close();
                }
                if (rsAux2 != null) {
                    rsAux2.close();
                }
                if (stAux2 != null) {
                    stAux2.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // Only the accumulated labels are returned; the response status is carried in ret.
        return etiqueta;
    }

    //<editor-fold defaultstate="collapsed" desc="expedicionPDF LINEAS y DATOS de EMPRESA, FACTURA y ENVIO en ZPL">
    /**
     * Mapper que combina los datos obtenidos con ResultSet y el map de datos
     * del packing list en formato ZPL
     *
     * @param rs
     * @param lista con datos de cabecera
     * @param maximoLineas
     * @param ret
     *
     */
    private void lineasPackingListZPL(ResultSet rs, Map<String, String> lista, int maximoLineas, es.landezo.utiles.rest.Respuesta ret) {

        final String FUNCION = "ExpedicionController.lineasPackingListZPL";
        int i = 1;
        try {

            // The loop body runs before any check, so the caller must already have the cursor on a
            // valid row; an empty or unpositioned ResultSet lands in the SQLException branch on
            // the first getFloat.
            do {
                // Quantity is written under two keys with the same float text, for example "3.0".
                // Any rounding or formatting difference between them is left to the template.
                lista.put("l" + i + "_cantidad", String.valueOf(rs.getFloat("enviado")));
                lista.put("l" + i + "_cantidadD2", String.valueOf(rs.getFloat("enviado")));
                lista.put("l" + i + "_descripcion", rs.getString("descripcion"));
                lista.put("l" + i + "_descripcion2", rs.getString("descripcion2"));
                lista.put("l" + i + "_referencia", rs.getString("referencia"));
                lista.put("l" + i + "_idArticulo", rs.getString("idArticulo"));

                // The cursor moves on only while a slot is free, so it stays on the last row
                // written and the caller's next() starts the following page.
                i++;

            } while (i <= maximoLineas && rs.next());

            // Every slot from i up to maximoLineas is filled with empty strings so the ZPL
            // template finds each lN_ key and prints a blank line instead of leaving a
            // placeholder. With maximoLineas = 10 and 4 rows copied, i is 5 here and slots l5 to
            // l10 are blanked.
            if (i <= maximoLineas) {

                do {

                    lista.put("l" + i + "_cantidad", "");
                    lista.put("l" + i + "_cantidadD2", "");
                    lista.put("l" + i + "_descripcion", "");
                    lista.put("l" + i + "_descripcion2", "");
                    lista.put("l" + i + "_referencia", "");
                    lista.put("l" + i + "_idArticulo", "");

                } while (++i <= maximoLineas);

            }

        } catch (SQLException e) {
            // On SQLException the map keeps whatever lines were already written and the remaining
            // slots are not blanked. The failure is reported only through ret and the
            // configuration message, and nothing is thrown to the caller.
            System.out.println(e.getMessage());
            conf.getMensaje(FUNCION + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(FUNCION + ": " + e.getMessage());

        }

    }

    /**
     * Mapper que combina los datos obtenidos con ResultSet y el map de datos
     * del packing list en formato ZPL
     *
     * @param rs
     * @param lista con datos de cabecera
     * @param ret
     *
     */
    private void datosPackingListZPL(ResultSet rs, Map<String, String> lista, es.landezo.utiles.rest.Respuesta ret) {

        final String FUNCION = "ExpedicionController.datosPackingListZPL";

        try {

            lista.put("emp_nombre", rs.getString("remitente_nombre"));
            lista.put("emp_direccion", rs.getString("remitente_direccion"));
            lista.put("emp_poblacion", rs.getString("remitente_poblacion"));
            lista.put("emp_provincia", rs.getString("remitente_provincia"));
            lista.put("emp_codigo_postal", rs.getString("remitente_codigo_postal"));
            lista.put("emp_cif", rs.getString("remitente_cif"));
            lista.put("emp_nombrePais", rs.getString("remitente_nombrePais"));

            // getString("serie") is called on a possibly null value, so a NULL serie column would
            // throw NullPointerException here rather than fall back to the number alone.
            if (!rs.getString("serie").isEmpty()) {
                // A non-empty series is joined to the number with a hyphen, so serie "A" and
                // numero 15 give "A-15". An empty series gives just "15".
                lista.put("fact_serienumero", rs.getString("serie") + "-" + rs.getInt("numero"));
            } else {
                lista.put("fact_serienumero", rs.getString("numero"));
            }
            lista.put("fact_fecha", Fecha.formateaFecha(rs.getDate("fecha")));
            lista.put("fact_su_pedido", rs.getString("su_pedido"));
            lista.put("fact_cif_dni", rs.getString("direccionFacturacionDni"));
            lista.put("fact_nombre", rs.getString("direccionFacturacionNombre"));
            lista.put("fact_direccion", rs.getString("direccionFacturacionDomicilio"));
            lista.put("fact_poblacion", rs.getString("direccionFacturacionPoblacion"));
            lista.put("fact_provincia", rs.getString("direccionFacturacionProvincia"));
            lista.put("fact_codigo_postal", rs.getString("direccionFacturacionCP"));
            lista.put("fact_telefono", rs.getString("direccionFacturacionTelefono"));
            // Built from keys written just above, so it must stay after them. Null parts show as
            // the text "null", for example "28001 null,Madrid".
            lista.put("fact_prov_pob_cp", lista.get("fact_codigo_postal") + " " + lista.get("fact_poblacion") + "," + lista.get("fact_provincia"));
            lista.put("fact_pais", rs.getString("direccionFacturacionPais"));

            lista.put("env_cif_dni", rs.getString("envio_dni"));
            lista.put("env_nombre", rs.getString("envio_destinatario"));
            lista.put("env_direccion", rs.getString("envio_direccion"));
            lista.put("env_poblacion", rs.getString("envio_poblacion"));
            lista.put("env_provincia", rs.getString("envio_provincia"));
            lista.put("env_codigo_postal", rs.getString("envio_codigo_postal"));
            lista.put("env_telefono", rs.getString("envio_telefono"));
            lista.put("env_pais", rs.getString("nombrePais"));
            // Same composition as for the billing address: postcode, space, town, comma, province.
            lista.put("env_prov_pob_cp", lista.get("env_codigo_postal") + " " + lista.get("env_poblacion") + "," + lista.get("env_provincia"));

        } catch (SQLException e) {
            // As with the lines, an error part way through leaves the header keys written so far
            // in the map and reports only through ret.
            System.out.println(e.getMessage());
            conf.getMensaje(FUNCION + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(FUNCION + ": " + e.getMessage());

        }

    }

    //</editor-fold>

    public boolean comprobarExpedicionEstadoTracking(int idExpedicion) {

        boolean exist = false;

        // The id is concatenated into the SQL; it is an int, so only digits and a sign can appear.
        // ORDER BY does not affect the existence check.
        String query = ""
                + "SELECT 1 \n"
                + " FROM ExpedicionEstadoTracking \n"
                + " WHERE idExpedicion = " + idExpedicion + "\n"
                + " ORDER BY fecha ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarExpedicionEstadoTracking -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when the expedition has at least one line log row; the joins and GROUP BY do not change
     * whether a row comes back.
     */
    public boolean comprobarExpedicionLinea(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + " FROM ExpedicionLineaLog L \n"
                + " \tLEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n"
                + "     LEFT JOIN Usuario U ON U.idUsuario = L.idUsuario \n"
                + "     LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + " WHERE L.idExpedicion = " + idExpedicion + "\n"
                + " GROUP BY L.idArticulo";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarExpedicionLinea -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when any pallet type row is recorded for the expedition. Errors give false.
     */
    public boolean comprobarExpedicionTipoPalet(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM ExpedicionTipoPalet ETP \n"
                + "  LEFT JOIN TipoPalet TP on ETP.idTipoPalet = TP.idTipoPalet \n"
                + "   LEFT JOIN Usuario U on ETP.idUsuario = U.idUsuario \n"
                + "  LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "  WHERE idExpedicion = " + idExpedicion;

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarExpedicionTipoPalet -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when a document movement exists for the expedition whose origin is not 90; rows with
     * origin 90 are ignored.
     */
    public boolean comprobarUsuario(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM  DocumentoMovimiento DM  \n"
                + "LEFT JOIN Usuario U on U.idUsuario = DM.idUsuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "WHERE  DM.idExpedicion = " + idExpedicion + " and DM.idDocumentoMovimientoOrigen <> 90";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarUsuario -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when some logistic container holding lines of this expedition has no envio assigned
     * (idEnvio is null).
     */
    public boolean comprobarContenedorLogisticoSinEnvio(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "\n"
                + " FROM ContenedorLogisticoLineas CLL \n"
                + " INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"
                + " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc \n"
                + " LEFT JOIN  AgenciaTransporte AT on CL.idAgenciaTransporteTracking = AT.idAgenciaTransporte \n"
                + "\n"
                + " WHERE CLL.idExpedicion = " + idExpedicion + "\n"
                + " AND   CL.idEnvio is null \n"
                + "\n"
                + " GROUP BY CL.idContenedorLogistico \n"
                + " ORDER BY CL.idContenedorLogistico ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarContenedorLogisticoSinEnvio -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when some expedition line SSCC has no matching container line, meaning the pallet has
     * not been placed in any logistic container.
     */
    public boolean comprobarContenedorLogisticoSinSSCC(int idExpedicion) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM ExpedicionLinea EL \n"
                + "LEFT JOIN  ContenedorLogisticoLineas  CLL on  EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                + "LEFT JOIN  Palet P on P.sscc = EL.sscc \n"
                + "WHERE EL.idExpedicion = " + idExpedicion + " \n"
                + "AND   CLL.sscc is null \n"
                + "GROUP BY EL.sscc \n"
                + "ORDER BY EL.sscc";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarContenedorLogisticoSinSSCC -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when at least one container of the expedition is linked to an envio; the INNER JOIN to
     * Envio drops containers without one.
     */
    public boolean comprobarEnviosDeLaExpedicion(int idExpedicion) {

        boolean exist = false;

        // The trailing semicolon is sent as part of the statement text, so the driver must accept
        // it.
        String query = ""
                + "SELECT 1 \n"
                + "\n"
                + "FROM ContenedorLogisticoLineas CLL \n"
                + "INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"
                + "INNER JOIN Envio E ON E.idEnvio = CL.idEnvio \n"
                + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = E.idAgenciaTransporte \n"
                + "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"
                + "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"
                + "LEFT JOIN Muelle M ON M.idCentro = E.idCentro and M.idAlmacen = E.idAlmacen and M.idMuelle = E.idMuelle \n"
                + "LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = CLL.idExpedicion and EL.sscc = CLL.sscc \n"
                + "LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                + "LEFT JOIN Usuario U ON U.idUsuario = E.idUsuarioEnvioDatos \n"
                + "LEFT JOIN Persona P ON P.idPersona = U.idPersona \n"
                + "\n"
                + "WHERE CLL.idExpedicion = " + idExpedicion + "\n"
                + "\n"
                + "GROUP BY E.idEnvio \n"
                + "ORDER BY E.idEnvio;";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarEnviosDeLaExpedicion -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * Takes a sales order id, not an expedition id. True when any pallet line is tied to that
     * order through serie_pedido and numero_pedido; the WHERE on PS turns the left join into a
     * required match.
     */
    public boolean comprobarReserva(int idPedidoSalida) {

        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + "FROM Palet P \n"
                + "            INNER JOIN  PaletLinea PL on P.sscc = PL.sscc\n"
                + "            LEFT JOIN Hueco H on H.idCentro = P.idCentro and \n"
                + "                                 H.idAlmacen = P.idAlmacen and\n"
                + "                                 H.idZona = P.idZona and \n"
                + "                                 H.idCalle = P.idCalle and\n"
                + "                                 H.idSeccion = P.idSeccion and \n"
                + "                                 H.idNivel = P.idNivel and\n"
                + "                                 H.idHueco = P.idHueco and\n"
                + "                                 H.idSubHueco = P.idSubHueco \n"
                + "            LEFT JOIN PedidoSalida PS on P.serie_pedido = PS.serie and P.numero_pedido = PS.numero \n"
                + "            LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and \n"
                + "                                               PSL.idArticulo = PL.idArticulo \n"
                + "            LEFT JOIN Articulo A on A.idArticulo = PL.idArticulo \n"
                + "WHERE PS.idPedidoSalida = " + idPedidoSalida + " \n"
                + "GROUP By P.sscc, PL.idArticulo ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarReserva -> " + e.getMessage());
        }

        return exist;
    }

    /**
     * True when the expedition has task details of any type other than 1. Errors give false.
     */
    public boolean comprobarTareasUsuarios(int idExpedicion) {
        boolean exist = false;

        String query = ""
                + "SELECT 1 \n"
                + " FROM TareaDetalle TD \n"
                + "    LEFT JOIN TareaDetalleTipo TDT on TD.idTareaDetalleTipo = TDT.idTareaDetalleTipo \n"
                + "    LEFT JOIN Usuario U on U.idUsuario = TD.idUsuario \n"
                + "    LEFT JOIN Persona P on P.idPersona = U.idPersona\n"
                + "    LEFT JOIN Articulo A ON A.idArticulo = TD.idArticulo \n"
                + " WHERE \n"
                + "     TD.idExpedicion = " + idExpedicion + " and TD.idTareaDetalleTipo <> 1 \n"
                + " ORDER BY fechacreacion  ";

        try (
                PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(query);

                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                exist = true;
            }

        } catch (SQLException e) {
            System.out.println("comprobarTareasUsuarios -> " + e.getMessage());
        }

        return exist;

    }

    /**
     * Builds the label data for one logistic container and renders it through generaZPL. Returns
     * an empty list when the container is not found or a query fails; the outcome is reported
     * through ret, which is set to OK first and only turned into an error on those paths.
     */
    public List<String> getImprimirEtiquetaContenedorLogistico(String idContenedorLogistico, String formatoSeleccionado, String identificacionCliente, String copias, es.landezo.utiles.rest.Respuesta ret) {
        final String funcion = "ExpedicionController.getImprimirEtiquetaContenedorLogistico";

        ret.respuestaOK();

        String observacionesPedidos = "";

        Map<String, String> lista = new HashMap<String, String>();
        List<String> etiqueta = new ArrayList<String>();

        PreparedStatement stAux = null;
        ResultSet rsAux = null;

        ResultSet rs = null;
        try {
            // Only the first row of this result is read. When ret comes back not correct, nothing
            // else is done and the empty label list is returned with ret left as the helper set
            // it.
            rs = ComunController.calcularDatosContenedorLogistico(conf, idContenedorLogistico, identificacionCliente, ret);
            if (ret.correcto()) {
                if ((rs != null) && rs.next()) {
                    // The container id gets a "00" prefix for the barcode value and "(00)" for the
                    // human-readable text, so an id of 123 becomes "00123" and "(00)123".
                    lista.put("codigoBarras", "00" + idContenedorLogistico);
                    lista.put("textoCodigoBarras", "(00)" + idContenedorLogistico);
                    lista.put("sscc", "00" + idContenedorLogistico);
                    lista.put("sscc_mostrar", "(00)" + idContenedorLogistico);
                    lista.put("nombreAgencia", rs.getString("nombreAgencia"));
                    lista.put("nombreCliente", rs.getString("nombreCliente"));
                    lista.put("kilosCobrar", rs.getString("kilosCobrar"));
                    lista.put("volumen", rs.getString("volumen"));
                    lista.put("pesoBruto", rs.getString("pesoBruto"));
                    // Height is read as a float and divided by 100, so a stored 250 prints as
                    // "2.5". A SQL NULL reads as 0 and prints "0.0".
                    lista.put("altura", String.valueOf(rs.getFloat("altura") / 100));
                    lista.put("numBultos", rs.getString("numBultos"));
                    lista.put("numExpediciones", rs.getString("numExpediciones"));
                    lista.put("copias", copias);
                    lista.put("fechaImpresion", Fecha.FechaHoraActual());
                    lista.put("direccion", rs.getString("direccion"));
                    lista.put("codigoPostal", rs.getString("codigoPostal"));
                    lista.put("poblacion", rs.getString("poblacion"));
                    lista.put("provincia", rs.getString("provincia"));
                    // The two dates are added only when present. Otherwise the key is absent, and
                    // fechaCL below may copy a null from it.
                    if (rs.getTimestamp("fechaCreacion") != null) {
                        lista.put("fechaCreacion", Fecha.formateaFechaHora(rs.getTimestamp("fechaCreacion")));
                    }
                    if (rs.getTimestamp("fechaCierre") != null) {
                        lista.put("fechaCierre", Fecha.formateaFechaHora(rs.getTimestamp("fechaCierre")));
                    }
                    lista.put("NombreUsuarioCreacion", rs.getString("NombreUsuarioCreacion"));
                    lista.put("idUsuarioCreacion", rs.getString("idUsuarioCreacion"));
                    lista.put("usernameCreacion", rs.getString("usernameCreacion"));
                    lista.put("NombreUsuarioCierre", rs.getString("NombreUsuarioCierre"));
                    lista.put("idUsuarioCierre", rs.getString("idUsuarioCierre"));
                    lista.put("usernameCierre", rs.getString("usernameCierre"));
                    lista.put("clienteNombre", rs.getString("clienteNombre"));
                    lista.put("centroNombre", rs.getString("centroNombre"));

                    // The "CL" fields show who last handled the container: the closing user when a
                    // closing name exists, or else the creating user and date.
                    if ((lista.get("NombreUsuarioCierre") == null) || lista.get("NombreUsuarioCierre").isEmpty()) {
                        lista.put("fechaCL", lista.get("fechaCreacion"));
                        lista.put("NombreUsuarioCl", lista.get("NombreUsuarioCreacion"));
                        lista.put("idUsuarioCl", lista.get("idUsuarioCreacion"));
                        lista.put("usernameCL", rs.getString("usernameCreacion"));
                    } else {
                        lista.put("fechaCL", lista.get("fechaCierre"));
                        lista.put("NombreUsuarioCl", lista.get("NombreUsuarioCierre"));
                        lista.put("idUsuarioCl", lista.get("idUsuarioCierre"));
                        lista.put("usernameCL", rs.getString("usernameCierre"));
                    }

                    // When the row has no own delivery recipient, the delivery block falls back to
                    // the customer name and address, with contact, phone and notes blank. A null
                    // envio_destinatario would throw here rather than take the fallback.
                    if (!rs.getString("envio_destinatario").isEmpty()) {
                        lista.put("envio_destinatario", rs.getString("envio_destinatario"));
                        lista.put("envio_personaContacto", rs.getString("envio_personaContacto"));
                        lista.put("envio_direccion", rs.getString("envio_direccion"));
                        lista.put("envio_poblacion", rs.getString("envio_poblacion"));
                        lista.put("envio_provincia", rs.getString("envio_provincia"));
                        lista.put("envio_codigo_postal", rs.getString("envio_codigo_postal"));
                        lista.put("envio_telefono", rs.getString("envio_telefono"));
                        lista.put("envio_observaciones", rs.getString("envio_observaciones"));
                    } else {
                        lista.put("envio_destinatario", lista.get("nombreCliente"));
                        lista.put("envio_personaContacto", "");
                        lista.put("envio_direccion", lista.get("direccion"));
                        lista.put("envio_poblacion", lista.get("poblacion"));
                        lista.put("envio_provincia", lista.get("provincia"));
                        lista.put("envio_codigo_postal", lista.get("codigoPostal"));
                        lista.put("envio_telefono", "");
                        lista.put("envio_observaciones", "");
                    }
                    // Zero or negative counts are printed as blank instead of "0".
                    if (rs.getInt("numeroBultos") > 0) {
                        lista.put("numeroBultos", rs.getString("numeroBultos"));
                    } else {
                        lista.put("numeroBultos", "");
                    }
                    if (rs.getInt("numeroPalets") > 0) {
                        lista.put("numeroPalets", rs.getString("numeroPalets"));
                    } else {
                        lista.put("numeroPalets", "");
                    }
                    if (rs.getInt("numeroMediosPalets") > 0) {
                        lista.put("numeroMediosPalets", rs.getString("numeroMediosPalets"));
                    } else {
                        lista.put("numeroMediosPalets", "");
                    }
                    lista.put("identifcliente", rs.getString("identifcliente"));
                    lista.put("cod_cliente", rs.getString("cod_cliente"));
                    lista.put("pedidoERP", rs.getString("pedidoERP"));
                    lista.put("listaPedidoERP", rs.getString("listaPedidoERP"));
                    lista.put("tipoContenedor", rs.getString("descTCL"));

                    int numBulto = 0;
                    int numeroBultos = 0;
                    // Finds the most recent active packing (estado = 1) that holds this container,
                    // taking the highest idEmpaquetadoActual, and lists every container in it
                    // ordered by numero. The container's 1-based position in that list gives "n /
                    // total".
                    String sqlAux = "SELECT EACL.idContenedorLogistico, EACL.numero \n"
                            + " FROM ( SELECT E.idEmpaquetadoActual \n"
                            + "        FROM EmpaquetadoActualCL E \n"
                            + "            INNER JOIN EmpaquetadoActual EA ON EA.idEmpaquetadoActual = E.idEmpaquetadoActual and EA.estado = 1 \n"
                            + "        WHERE idContenedorLogistico = " + Cadenas.SQLQuoted(idContenedorLogistico) + " \n"
                            + "        ORDER BY 1 DESC \n"
                            + "        LIMIT 1 \n"
                            + "        ) TMP\n"
                            + " LEFT JOIN EmpaquetadoActualCL EACL ON EACL.idEmpaquetadoActual = TMP.idEmpaquetadoActual \n"
                            + " ORDER BY EACL.numero, EACL.idContenedorLogistico;";

                    // stAux and rsAux are reused by the second query below without closing the
                    // first pair. Only the last pair is closed in finally.
                    stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    rsAux = stAux.executeQuery();
                    // The count is of rows returned. Because of the LEFT JOIN, a single row can
                    // come back with null columns, and equals on a null id would then throw.
                    while (rsAux.next()) {
                        numeroBultos++;
                        if (rsAux.getString("idContenedorLogistico").equals(idContenedorLogistico)) {
                            numBulto = numeroBultos;
                        }
                    }
                    // When the container is in no active packing, the label shows "1 / 1" rather
                    // than "0 / 0". If the container is absent from a non-empty list, numBulto
                    // stays 0, for example "0 / 3".
                    if (numeroBultos == 0) {
                        numBulto = 1;
                        numeroBultos = 1;
                    }
                    lista.put("cl_numBulto", String.valueOf(numBulto));
                    lista.put("cl_numeroBultos", String.valueOf(numeroBultos));
                    lista.put("cl_numBultoDe", numBulto + " / " + numeroBultos);

                    lista.put("observaciones_pedidos", "");
                    // Collects the distinct, trimmed, non-blank order notes of every outbound
                    // order shipped in this container, joined with newlines. With no notes the key
                    // stays as the empty string set above.
                    sqlAux = "SELECT distinct trim(PS2.observaciones)  as observaciones_pedidos \n"
                            + " FROM ContenedorLogistico C2 \n"
                            + " INNER JOIN ContenedorLogisticoLineas CL2 on C2.idContenedorLogistico = CL2.idContenedorLogistico \n"
                            + " INNER JOIN Expedicion E2 ON E2.idExpedicion = CL2.idExpedicion \n"
                            + " INNER JOIN PedidoSalida PS2 ON PS2.idPedidoSalida = E2.idPedidoSalida \n"
                            + " WHERE C2.idContenedorLogistico = " + Cadenas.SQLQuoted(idContenedorLogistico)+ "\n"
                            + "and trim(ifnull(PS2.observaciones, '')) <> ''";

                    stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
                    rsAux = stAux.executeQuery();
                    while (rsAux.next()) {
                        
                        if (!observacionesPedidos.isEmpty()) {
                            observacionesPedidos = observacionesPedidos + "\n";
                        }

                        observacionesPedidos = observacionesPedidos + rsAux.getString("observaciones_pedidos");
            
                    }

                    lista.put("observaciones_pedidos", observacionesPedidos);

                    // copies must parse as an int. A non-numeric value throws
                    // NumberFormatException, which the SQLException handler does not catch.
                    etiqueta = ComunController.generaZPL(formatoSeleccionado, lista, identificacionCliente, Integer.parseInt(copias), "", ret);
                } else {
                    ret.respuestaError("Contenedor logístico " + idContenedorLogistico + " no existe");
                }
            }
        } catch (SQLException e) {
            // On SQL failure, the message is written to stdout, to conf.getMensaje and to ret. Any
            // labels built so far are discarded, since the return is still the initial empty list.
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (rsAux != null) {
                    rsAux.close();
                }
                if (stAux != null) {
                    stAux.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }

    /**
     * Builds one ZPL label per SSCC row for a shipment and concatenates them. Each label carries
     * its "n/total" position among all distinct SSCCs of the shipment.
     */
    public List<String> getImprimirExpedicionSSCC(long idExpedicion, String sscc, int todos, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
        final String funcion = "ExpedicionController.getImprimirExpedicionSSCC";

        ret.respuestaOK();

        List<String> contenedores = new ArrayList<String>();

        Map<String, String> lista = new HashMap<String, String>();
        List<String> etiqueta = new ArrayList<String>();

        PreparedStatement st = null;
        PreparedStatement st2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;


        try {
            // The shipment's distinct SSCCs are listed in sorted order. A label's position is its
            // index in this list, which also supplies the total number of packages.
            String sql = "SELECT sscc \n"
                    + "FROM ExpedicionLinea \n"
                    + "WHERE idExpedicion = " + idExpedicion + "\n"
                    + "GROUP BY 1 \n"
                    + "ORDER BY 1";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            while (rs.next()) {
                contenedores.add(rs.getString("sscc"));
            }

            // rs is reassigned here, so the first result set is never closed explicitly; only the
            // statement st is.
            rs = ComunController.calcularDatosExpedicionSSCC(conf, idExpedicion, sscc, todos, ret);
            if (ret.correcto()) {
                if (rs != null) {
                    // beforeFirst needs a scrollable result set. It rewinds in case the helper has
                    // already moved the cursor.
                    rs.beforeFirst();
                    while (rs.next()) {
                        // The map is cleared for each row so no key from a previous SSCC leaks
                        // into the next label. Keys set only conditionally, such as numBulto and
                        // estado_expedicion, would otherwise carry over.
                        lista.clear();
                        lista.put("sscc", "00" + rs.getString("sscc"));
                        lista.put("sscc_mostrar", "(00)" + rs.getString("sscc"));
                        lista.put("tipoContenedor", rs.getString("descTE"));
                        lista.put("envio", rs.getString("idExpedicion"));
                        lista.put("fechaEnvio", Fecha.formateaFecha(rs.getDate("fechaEnvio")));
                        lista.put("fechaEnvioHora", Fecha.formateaFechaHora(rs.getDate("fechaEnvio")));
                        lista.put("pedido", rs.getString("SerieNumero"));
                        // When the order number is 0, the internal outbound order id is shown
                        // instead of series and number.
                        if (rs.getInt("numero") == 0) {
                            lista.put("pedido", rs.getString("idPedidoSalida"));
                        }
                        lista.put("pedidoERP", rs.getString("pedidoERP"));
                        // An empty ERP order falls back to series and number. A null would throw
                        // here.
                        if (rs.getString("pedidoERP").isEmpty()) {
                            lista.put("pedidoERP", rs.getString("SerieNumero"));
                        }
                        lista.put("suPedido", rs.getString("su_pedido"));
                        if (!rs.getString("direccionFacturacionNombre").isEmpty()) {
                            lista.put("NombreFact", rs.getString("direccionFacturacionNombre").trim());
                        } else {
                            lista.put("NombreFact", rs.getString("nombre_cliente").trim());
                        }
                        lista.put("departamentoVta", rs.getString("departamentoVta"));
                        lista.put("codigoDelegacion", rs.getString("cod_centro"));
                        lista.put("Username", rs.getString("username"));
                        lista.put("fechaPedido", Fecha.formateaFecha(rs.getDate("fecha")));
                        lista.put("nombreCentroCliente", rs.getString("nombre_centro").trim());
                        lista.put("nombreCliente", rs.getString("nombre_cliente").trim());
                        lista.put("nombreComercial", rs.getString("nombre_comercial").trim());
                        lista.put("codigoCliente", rs.getString("cod_cliente").trim());
                        lista.put("codigoClienteCentro", rs.getString("coanfe_centro").trim());
                        lista.put("numArticulos", rs.getString("numArticulos"));
                        // The single display name prefers the centre name. If that is empty, it
                        // uses the trade name when the setting tercero_preferencia_nombre is 0 and
                        // a trade name exists. Otherwise it uses the customer name.
                        if (!rs.getString("nombre_centro").isEmpty()) {
                            lista.put("nombreClienteUnico", rs.getString("nombre_centro").trim());
                        } else if ((conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0)
                                && (!rs.getString("nombre_comercial").trim().isEmpty())) {
                            lista.put("nombreClienteUnico", rs.getString("nombre_comercial").trim());
                        } else {
                            lista.put("nombreClienteUnico", rs.getString("nombre_cliente").trim());
                        }
                        lista.put("copias", String.valueOf(copias));
                        lista.put("bultos", String.valueOf(contenedores.size()));
                        lista.put("observaciones", rs.getString("observaciones"));
                        lista.put("nombreAgenciaTransporte", rs.getString("nombreAgenciaTransporte"));
                        lista.put("coanfe_socio", rs.getString("coanfe_socio").trim());
                        lista.put("coanfe_centro", rs.getString("coanfe_centro").trim());
                        lista.put("coanfe_NombreRuta", "");
                        if (identificacionCliente.equals("COANFE")) {
                            lista.put("coanfe_NombreRuta", ComunController.nombreRuta(conf, rs.getInt("idTercero")));
                        }
                        lista.put("direccion", rs.getString("direccion"));
                        lista.put("poblacion", rs.getString("poblacion"));
                        lista.put("provincia", rs.getString("provincia"));
                        lista.put("codigo_postal", rs.getString("codigo_postal"));
                        lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());
                        lista.put("envio_personaContacto", rs.getString("envio_personaContacto").trim());
                        lista.put("envio_direccion", rs.getString("envio_direccion").trim());
                        lista.put("envio_poblacion", rs.getString("envio_poblacion").trim());
                        lista.put("envio_provincia", rs.getString("envio_provincia").trim());
                        lista.put("envio_telefono", rs.getString("envio_telefono").trim());
                        lista.put("envio_codigo_postal", rs.getString("envio_codigo_postal").trim());
                        lista.put("envio_observaciones", rs.getString("envio_observaciones").trim());
                        // Only a pallet type of "europeo", in any case, is marked "P". Any other
                        // type leaves it blank.
                        if (rs.getString("tipoPalet").toLowerCase().equals("europeo")) {
                            lista.put("tipoPalet", "P");
                        } else {
                            lista.put("tipoPalet", "");
                        }

                        // When the row's SSCC is not among the shipment's SSCCs, numBulto and
                        // bultoDe are left unset for this label.
                        for (int i = 0; i < contenedores.size(); i++) {
                            if (contenedores.get(i).equals(rs.getString("sscc"))) {
                                lista.put("numBulto", String.valueOf(i + 1));
                                lista.put("bultoDe", (i + 1) + "/" + contenedores.size());

                                break;
                            }
                        }
                        lista.put("ruta_idruta", rs.getString("idRuta"));
                        lista.put("ruta_nombre_ruta", rs.getString("nombre_ruta"));
                        lista.put("texto_contado", rs.getString("texto_contado"));
                        // Only states 0, 1, 2, 4, 5 and 6 get a text. Any other value, including
                        // 3, leaves estado_expedicion unset.
                        if (rs.getInt("estado") == TipoEstadoExpedicion.PROCESO) {
                            lista.put("estado_expedicion", "En Proceso");
                        }
                        if (rs.getInt("estado") == TipoEstadoExpedicion.CERRADO) {
                            lista.put("estado_expedicion", "Cerrado");
                        }
                        if (rs.getInt("estado") == TipoEstadoExpedicion.ANULADO) {
                            lista.put("estado_expedicion", "Anulado");
                        }
                        if (rs.getInt("estado") == TipoEstadoExpedicion.PENDIENTE_VERIFICAR) {
                            lista.put("estado_expedicion", "Pdte. Verificar");
                        }
                        if (rs.getInt("estado") == TipoEstadoExpedicion.DAR_SALIDA) {
                            lista.put("estado_expedicion", "Dar Salida");
                        }
                        if (rs.getInt("estado") == TipoEstadoExpedicion.DAR_BAJA) {
                            lista.put("estado_expedicion", "Dar de Baja");
                        }
                        lista.put("etiqueta_alt", "");
                        // The alternate label text is printed only when this shipment is the
                        // preferred non-cancelled one carrying this SSCC at the same centre.
                        // Closed shipments sort last under ORDER BY, so an open one wins. Ties are
                        // broken by latest closing time, then by lowest id.
                        if (rs.getInt("idCentro_alt") > 0) {
                            String sql2 = "SELECT E.idExpedicion \n"
                                    + " FROM ExpedicionLinea EL \n"
                                    + " LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion AND E.estado <> 2 \n"
                                    + " WHERE EL.sscc = " + Cadenas.SQLQuoted(rs.getString("sscc")) + " and E.idCentro = " + rs.getInt("idCentro") + "\n"
                                    + " ORDER BY if(E.estado = 1 , 1, 0), E.fecha_cierre desc, E.idExpedicion \n"
                                    + " LIMIT 1;";
                            // st2 and rs2 are replaced on every row that needs this check. Earlier
                            // instances are not closed, and only the last ones are closed in
                            // finally.
                            st2 = conf.getConexion().getConexion().prepareStatement(sql2);
                            rs2 = st2.executeQuery();
                            if (rs2.next()) {
                                if (rs.getInt("idExpedicion") == rs2.getInt("idExpedicion")) {
                                    lista.put("etiqueta_alt", rs.getString("etiqueta_alt"));
                                }
                            }
                        }
                        etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", ret));
                        // The first rendering error stops the loop. Labels already generated stay
                        // in the returned list alongside the error in ret.
                        if (ret.inCorrecto()) {
                            break;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs2 != null) {
                    rs2.close();
                }
                if (st2 != null) {
                    st2.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }

    /**
     * Devuelve una etiqueta por cada sscc de la lista de contenedores de la expedición.
     */
    public List<String> getImprimirExpedicionNuevoSSCC(long idExpedicion, List<String> contenedores, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.getImprimirExpedicionNuevoSSCC";
        ret.respuestaOK();
        Map<String, String> lista = new HashMap<>();
        String sql;
        ResultSet rs;
        PreparedStatement st;

        List<String> etiqueta = new ArrayList<>();
        rs = null;
        st = null;
        try {
            sql = "SELECT E.idExpedicion, E.idCentro, E.idAlmacen,ifnull(E.fecha_cierre, E.fecha_creacion) as fechaEnvio, PS.idTerceroCentro, PS.idTercero, \n"
                    + "       concat_ws(' ', PS.serie, PS.numero) as SerieNumero, PS.serie, PS.numero, PS.fecha, PS.pedidoERP, \n"
                    + "       if(ifnull(AT1.razon_social,'') = '', ifnull(AT1.nombre,''), AT1.razon_social) as nombreAgenciaTransporte, \n"
                    + "       T.razon_social as nombre_cliente, ifnull(TC.nombre,'') as nombre_centro, T.cod_cliente, PS.envio_destinatario, \n"
                    + "       ifnull(PS.observaciones, '') as observaciones, ifnull(PS.envio_observaciones, '') as envio_observaciones, \n"
                    + "       right(ifnull(T.identificacion,''),4) as coanfe_socio, ifnull(TC.centro,'') as coanfe_centro \n"
                    + "FROM Expedicion E \n"
                    + "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                    + "    LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                    + "    LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                    + "    LEFT JOIN AgenciaTransporte AT1 ON AT1.idAgenciaTransporte = PS.idAgenciaTransporte \n"
                    + "WHERE E.idExpedicion = " + idExpedicion;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {

                // One label per container is produced, all from the same expedition row. lista is
                // cleared and refilled each time, so no keys carry over between containers.
                for (int i = 0; i < contenedores.size(); i++) {
                    lista.clear();
                    lista.put("envio", rs.getString("idExpedicion"));
                    lista.put("fechaEnvio", Fecha.formateaFecha(rs.getDate("fechaEnvio")));
                    lista.put("pedido", rs.getString("SerieNumero"));
                    lista.put("pedidoERP", rs.getString("pedidoERP"));

                    // An empty ERP order number falls back to the series-number text. The query
                    // does not wrap pedidoERP in ifnull, so a NULL value would throw here.
                    if (rs.getString("pedidoERP").isEmpty()) {
                        lista.put("pedidoERP", rs.getString("SerieNumero"));
                    }
                    lista.put("fechaPedido", Fecha.formateaFecha(rs.getDate("fecha")));
                    lista.put("nombreCentroCliente", rs.getString("nombre_centro").trim());
                    lista.put("nombreCliente", rs.getString("nombre_cliente").trim());
                    lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());
                    lista.put("codigoCliente", rs.getString("cod_cliente").trim());
                    lista.put("numArticulos", "");
                    lista.put("copias", "");
                    lista.put("bultos", "");
                    lista.put("envio_observaciones", rs.getString("envio_observaciones").trim());
                    lista.put("observaciones", rs.getString("observaciones").trim());
                    lista.put("nombreAgenciaTransporte", rs.getString("nombreAgenciaTransporte"));

                    lista.put("coanfe_socio", rs.getString("coanfe_socio").trim());
                    lista.put("coanfe_centro", rs.getString("coanfe_centro").trim());
                    lista.put("coanfe_NombreRuta", "");
                    // The route name is looked up only for this client, because it costs a
                    // separate call per container. Other clients get an empty value.
                    if (identificacionCliente.equals("COANFE")) {
                        lista.put("coanfe_NombreRuta", ComunController.nombreRuta(conf, rs.getInt("idTercero")));
                    }

                    // "00" is prefixed as the SSCC application identifier: the bare form is for
                    // the barcode and the parenthesised form is for the human-readable text. For
                    // example, container "3841234567890123456" gives "003841234567890123456".
                    lista.put("sscc", "00" + contenedores.get(i));
                    lista.put("sscc_mostrar", "(00)" + contenedores.get(i));
                    // Each container's ZPL lines are appended in container order. An empty
                    // container list returns an empty list, and ret stays OK.
                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", ret));
                }

            } else {
                // When the expedition is not found, ret carries the error and the returned list is
                // empty.
                ret.respuestaError("Expedición indicada no existe");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

        } finally {
            try {
                if (rs != null) {
                    rs.close();

                }
                if (st != null) {
                    st.close();
                }

            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return etiqueta;
    }

    public List<String> getImprimirEtiquetaPickingInverso(long idExpedicion, int opcion, String formatoEtiqueta, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.getImprimirEtiquetaPickingInverso";
        ret.respuestaOK();
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();
        String sqlAux;
        ResultSet rsAux;
        PreparedStatement stAux = null;
        EtiquetaHueco eh = new EtiquetaHueco();

        rsAux = null;
        stAux = null;

        try {
            // idExpedicion is a long, so concatenating it into the SQL yields only digits. The
            // subquery returns '' when the expedition has no pallets with a location date.
            sqlAux = "SELECT PIR.idPedidoSalida, PIR.idExpedicion, PIR.idCentro, PIR.idAlmacen, PIR.idZona, PIR.idCalle, PIR.idSeccion, PIR.idNivel, PIR.idHueco, PIR.idSubHueco, \n"
                    + "             H.etiqueta, H.etiquetaAlternativa, H.digitoControlVoz,  H.idHuecoPosicion, PIR.sscc as ssccPrimero,  \n"
                    + "             T.razon_social, T.identificacion, \n"
                    + "             trim(concat_ws(' ', PS.serie, PS.numero)) as serieNumero, date_format(PS.fecha, '%d/%m/%Y') as fechaPedido, \n"
                    + "             ifnull( ( SELECT EL.sscc \n"
                    + "                         FROM ExpedicionLinea EL \n"
                    + "                         INNER JOIN Palet P ON P.sscc = EL.sscc \n"
                    + "                         WHERE EL.idExpedicion = " + idExpedicion + "\n"
                    + "                         ORDER BY P.fecha_ubicacion DESC limit 1), '') as SSCC \n"
                    + "FROM PedidoInternetReserva PIR \n"
                    + "   LEFT JOIN Hueco H ON H.idCentro   = PIR.idCentro and \n"
                    + "                        H.idAlmacen  = PIR.idAlmacen and \n"
                    + "                        H.idZona     = PIR.idZona and \n"
                    + "                        H.idCalle    = PIR.idCalle and \n"
                    + "                        H.idSeccion  = PIR.idSeccion and \n"
                    + "                        H.idNivel    = PIR.idNivel and \n"
                    + "                        H.idHueco    = PIR.idHueco and \n"
                    + "                        H.idSubHueco = PIR.idSubHueco \n"
                    + "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = PIR.idPedidoSalida \n"
                    + "   LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
                    + "WHERE PIR.idexpedicion = " + idExpedicion;
            stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
            rsAux = stAux.executeQuery();
            // Only the first reservation row is used. Additional rows for the same expedition are
            // ignored.
            if (rsAux.next()) {
                //Obtenemos todos los datos...
                eh.setCodigoBarras1("U" + rsAux.getString("etiqueta"));
                eh.setTextoCodigoBarras1_1(rsAux.getString("etiqueta"));
                // Characters 9 to 12 (substring(9, 13)) form the second text line; shorter labels
                // leave it unset, so the ZPL field gets whatever the getter returns by default.
                if (rsAux.getString("etiqueta").length() > 12) {
                    eh.setTextoCodigoBarras1_2(rsAux.getString("etiqueta").substring(9, 13));
                }

                // Only when the label is longer than 14 are characters 13 and 14 appended after a
                // slash. With a label of exactly 13 or 14 characters, only the first block is
                // shown.
                if (rsAux.getString("etiqueta").length() > 14) { //si tienen mas de 14, se añaden las posiciones 13 y 14
                    eh.setTextoCodigoBarras1_2(eh.getTextoCodigoBarras1_2() + "/" + rsAux.getString("etiqueta").substring(13, 15));
                }

                //Código de barras 2 Asigna la etiquetaAlternativa
                if (!rsAux.getString("etiquetaAlternativa").isEmpty()) {
                    eh.setCodigoBarras2(rsAux.getString("etiquetaAlternativa"));
                }

                //Para MPAPEL y MPAPELI la etiquetaAlternativa se separa con guiones de dos en dos desde el final
                if ((conf.ConfiguracionValorString(identificacionCliente).equals("MPAPEL")
                        || conf.ConfiguracionValorString(identificacionCliente).equals("MPAPELI"))
                        && !rsAux.getString("etiquetaAlternativa").isEmpty()) {

                    String copiaalt = rsAux.getString("etiquetaAlternativa");
                    String alternativa = "";
                    // This groups from the right in pairs but stops while more than three
                    // characters remain, so the leftmost group keeps two or three characters. For
                    // example, "1234567" becomes "123-45-67", and "12345" becomes "123-45".
                    while (copiaalt.length() > 3) {
                        alternativa = "-" + copiaalt.substring(copiaalt.length() - 2) + alternativa;
                        copiaalt = copiaalt.substring(0, copiaalt.length() - 2);
                    }

                    alternativa = copiaalt + alternativa;
                    eh.setCodigoBarras2(alternativa);

                }

                eh.setCopias(copias);
                eh.setTextoEtiqueta(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona") + "/" + rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion") + "/" + rsAux.getInt("idNivel") + "/" + rsAux.getString("idHueco"));
                // The subhueco is concatenated with no separator here, unlike NivelHuecoSub and
                // NivelHuecoSub_2, which put a slash before it.
                if (!rsAux.getString("idSubHueco").isEmpty()) {  //Si no nos viene nada en el subhueco no le ponemos un /
                    eh.setTextoEtiqueta(eh.getTextoEtiqueta() + rsAux.getString("idSubHueco"));
                }

                eh.setAlmacenZona(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona"));
                eh.setCalleSeccion(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion"));
                // This field starts with a slash so it can follow CalleSeccion on the label. The
                // _2 variant below has no leading slash.
                eh.setNivelHuecoSub("/" + rsAux.getInt("idNivel") + "/" + rsAux.getString("idHueco"));
                if (!rsAux.getString("idSubHueco").isEmpty()) {  //Si no nos viene nada en el subhueco no le ponemos un /
                    eh.setNivelHuecoSub(eh.getNivelHuecoSub() + "/" + rsAux.getString("idSubHueco"));
                }

                eh.setNivelHueco(rsAux.getInt("idNivel") + rsAux.getString("idHueco"));

                eh.setAlmacenZona_2(rsAux.getInt("idAlmacen") + "/" + rsAux.getInt("idZona"));
                eh.setCalleSeccion_2(rsAux.getInt("idCalle") + "/" + rsAux.getInt("idSeccion"));
                eh.setNivelHuecoSub_2(rsAux.getInt("idNivel") + "/" + rsAux.getString("idHueco"));
                if (!rsAux.getString("idSubHueco").isEmpty()) {  //Si no nos viene nada en el subhueco no le ponemos un /
                    eh.setNivelHuecoSub_2(eh.getNivelHuecoSub_2() + "/" + rsAux.getString("idSubHueco"));
                }

                // The voice code is filled only for a positive control digit. Zero or SQL NULL
                // (read as 0 by getInt) leaves it unset, while the numeric field always carries
                // the value.
                eh.setDigitoControlVoz(rsAux.getInt("digitoControlVoz"));
                if (rsAux.getInt("digitoControlVoz") > 0) {
                    eh.setCodVoz(rsAux.getString("digitoControlVoz"));
                }

                eh.setIdHuecoPosicion(rsAux.getInt("idHuecoPosicion"));
                eh.setAlmacen(rsAux.getString("idAlmacen"));
                eh.setZona(rsAux.getString("idZona"));
                eh.setCalle(rsAux.getString("idCalle"));
                eh.setSeccion(rsAux.getString("idSeccion"));
                eh.setNivel(rsAux.getString("idNivel"));
                eh.setHueco(rsAux.getString("idHueco"));
                eh.setSubHueco(rsAux.getString("idSubHueco"));
                eh.setCodigoTercero(rsAux.getString("identificacion"));
                eh.setNombreTercero(rsAux.getString("razon_social"));
                eh.setSerieNumeroPedido(rsAux.getString("serieNumero"));
                eh.setFechaPedido(rsAux.getString("fechaPedido"));
                // With opcion 1, the latest-located pallet of the expedition is preferred; the
                // reservation's own sscc is the fallback when the subquery returned the empty
                // string.
                if (opcion == 1) { //Si nos indica con el 1, tenemos que imprimirlo con el SSCC
                    eh.setSscc(rsAux.getString("SSCC").trim());
                    if (eh.getSscc().isEmpty()) {
                        eh.setSscc(rsAux.getString("ssccPrimero"));
                    }
                }
            } else {
                ret.respuestaError("Expedición indicada no ubicada en un hueco de picking inverso");
            }

            // ret was set OK on entry and is cleared only when no reservation row was found, so
            // labels are generated only for a found location.
            if (ret.correcto()) {
                //Pasamos los datos que hemos extraido a la etiqueta a imprimir
                setearValoresEtiquetaHueco(lista, eh, ret);
                lista.put("FechaImpresionEtiq", Fecha.fecha());
                etiqueta = ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, copias, "", ret);
                // The position rules are applied to the generated list in place, keyed on
                // idHuecoPosicion.
                if (etiqueta != null) {  //Si ha generado la etiqueta, aplicamos las condiciones según el idHuecoPosicion
                    ComunController.condicionesZpl(etiqueta, "idHuecoPosicion", String.valueOf(eh.getIdHuecoPosicion()), ret);
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

        } finally {
            try {
                if (rsAux != null) {
                    rsAux.close();
                }
                if (stAux != null) {
                    stAux.close();
                }

            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }

    /**
     * This copies every label field into the template map under the placeholder names used by the
     * ZPL format. Any exception is reported through ret rather than thrown, so the caller sees it
     * via ret.correcto().
     */
    private void setearValoresEtiquetaHueco(Map<String, String> lista, EtiquetaHueco eh, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.setearValoresEtiquetaHueco";
        try {
            lista.put("CodigoBarras1", eh.getCodigoBarras1());
            lista.put("TextoCodigoBarras1_1", eh.getTextoCodigoBarras1_1());
            lista.put("TextoCodigoBarras1_2", eh.getTextoCodigoBarras1_2());
            lista.put("CodigoBarras2", eh.getCodigoBarras2());
            lista.put("copias", String.valueOf(eh.getCopias()));
            lista.put("TextoEtiqueta", eh.getTextoEtiqueta());
            lista.put("AlmacenZona", eh.getAlmacenZona());
            lista.put("CalleSeccion", eh.getCalleSeccion());
            lista.put("NivelHuecoSub", eh.getNivelHuecoSub());
            lista.put("NivelHueco", eh.getNivelHueco());
            lista.put("AlmacenZona_2", eh.getAlmacenZona_2());
            lista.put("CalleSeccion_2", eh.getCalleSeccion_2());
            lista.put("NivelHuecoSub_2", eh.getNivelHuecoSub_2());
            lista.put("digitoControlVoz", String.valueOf(eh.getDigitoControlVoz()));
            lista.put("idHuecoPosicion", String.valueOf(eh.getIdHuecoPosicion()));
            lista.put("Almacen", eh.getAlmacen());
            lista.put("Zona", eh.getZona());
            lista.put("Calle", eh.getCalle());
            lista.put("Seccion", eh.getSeccion());
            lista.put("Nivel", eh.getNivel());
            lista.put("Hueco", eh.getHueco());
            lista.put("SubHueco", eh.getSubHueco());
            lista.put("CodigoTercero", eh.getCodigoTercero());
            lista.put("NombreTercero", eh.getNombreTercero());
            lista.put("SerieNumeroPedido", eh.getSerieNumeroPedido());
            lista.put("FechaPedido", eh.getFechaPedido());
            lista.put("SSCC", eh.getSscc());
        } catch (Exception ex) {
            System.out.println(funcion + ": Exception --> " + ex.getMessage());
            ret.respuestaError(funcion + ": Exception --> " + ex.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This updates the measurements of one container, identified by expedition and SSCC. Null
     * measurements are stored as zero. If no row matches, the call still returns OK, because the
     * update count is not checked.
     */
    public Respuesta setVolumetria(ExpedicionContenedor ec, int id) {
        String sql;
        String funcion = this.getClass().getName() + ".setVolumetria";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        sql = "UPDATE ExpedicionContenedor SET largo = ?, alto = ?, ancho = ?, pesofinal = ?, volumen = ? \n"
                + "WHERE idExpedicion = ? and sscc = ?";
        try {
            // Checking for null before preparing means no statement is opened for a null input.
            // The finally block still runs, with nothing to close.
            if (ec == null) {
                r.respuestaError("Objeto ExpedicionContenedor es nulo.");
                return r;
            }

            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.setBigDecimal(1, ec.getLargo() != null ? ec.getLargo() : BigDecimal.ZERO);
            st.setBigDecimal(2, ec.getAlto() != null ? ec.getAlto() : BigDecimal.ZERO);
            st.setBigDecimal(3, ec.getAncho() != null ? ec.getAncho() : BigDecimal.ZERO);
            st.setBigDecimal(4, ec.getPeso() != null ? ec.getPeso() : BigDecimal.ZERO);
            st.setBigDecimal(5, ec.getVolumen() != null ? ec.getVolumen() : BigDecimal.ZERO);
            st.setInt(6,id);
            st.setString(7, ec.getSscc());
            st.executeUpdate();
           
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Compone la cadena del código EAN128 con los IA 241, 10 (si hay lote) y 37,
     * en forma legible o no según el parámetro legible.
     */
    public String componerCodigoEAN128(String codigoArticulo, String lote, double cantidad, boolean legible, es.landezo.utiles.rest.Respuesta ret) {
        String ean128 = "", funcion = "ExpedicionController.componerCodigoEAN128";
        if(lote==null) lote="";
        lote=lote.trim();

        try {
            // add_IA builds the readable form, while get_IA with its last flag false builds the
            // encoded form. The identifier order 241, 10, 37 is the same in both forms.
            if (legible) {
                ean128 += ComunController.add_IA("241", codigoArticulo, true);
                if (!lote.isEmpty()) {
                    ean128 += ComunController.add_IA("10", lote, true);
                }
                ean128 += ComunController.add_IA("37", String.valueOf(cantidad), true);
            } else {
                ean128 += ComunController.get_IA("241", codigoArticulo, true, false);
                if (!lote.isEmpty()) {
                    ean128 += ComunController.get_IA("10", lote, true, false);
                }
                ean128 += ComunController.get_IA("37", String.valueOf(cantidad), true, false);
            }
        } catch (Exception e) {
            System.out.println(funcion + ": ERROR SQLException ->" + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return ean128;
    }



    public List<String> getEtiquetaExpedicionLinea(long idExpedicion, String idArticulo, String lote, String sscc, int bultos, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta r) {

        String funcion = "ExpedicionController.getEtiquetaExpedicionLinea";
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();

        List<EtiquetaExpedicionLinea> etiquetasExpedicionLinea = new ArrayList<>();

        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            String sql = "", tabla = "";

            // Only this client identifier reads from ExpedicionLineaPesada; every other client
            // uses ExpedicionLinea. Both tables must expose the columns the query selects and
            // groups by, and the match is case-sensitive. identificacionCliente must not be null.
            if (identificacionCliente.equals("LLINARES")) {
                tabla = "ExpedicionLineaPesada";
            } else {
                tabla = "ExpedicionLinea";
            }

            sql = "SELECT R.nombre as empresa_nombre, R.direccion as empresa_direccion, P.idTerceroCentro, \n"
                    + "   L.idArticulo, A.descripcion, L.lote, L.fechaCaducidad, sum(Round(L.unidad1,3)) as unidad1, \n"
                    + "   A.codigo_barras, E.idPedidoSalida, \n"
                    + "   concat_ws(' ', P.serie, P.numero) as pedido, P.fecha as fecha_pedido, \n"
                    + "   P.envio_destinatario, P.envio_personaContacto, P.envio_direccion, \n"
                    + "   P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n"
                    + "   P.envio_telefono, P.envio_observaciones, PA.nombre as envio_pais, \n"
                    + "   T.identificacion, T.razon_social, T.nombre_comercial, T.direccion, \n"
                    + "   T.poblacion, T.provincia, T.codigo_postal, T.telefono_1, T.pais, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.nombre) as centro_nombre, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.direccion) as centro_direccion, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.poblacion) as centro_poblacion, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.provincia) as centro_provincia, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.codigo_postal) as centro_codigo_postal, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.telefono_1) as centro_telefono_1, \n"
                    + "   if(ifnull(P.idTerceroCentro,0) = 0, '', TC.pais) as centro_pais, \n"
                    + "   TR.idConductor, ifnull(C.conductor_nombre, '') as conductor_nombre, \n"
                    + "   C.conductor_dni, \n"
                    + "   PL.observaciones as linea_observaciones \n"
                    + " FROM " + tabla + " L \n"
                    + "  LEFT JOIN Expedicion E on L.idExpedicion = E.idExpedicion \n"
                    + "  LEFT JOIN PedidoSalida P on E.idPedidoSalida = P.idPedidoSalida \n"
                    + "  LEFT JOIN PedidoSalidaLinea PL on E.idPedidoSalida = PL.idPedidoSalida and L.idArticulo = PL.idArticulo \n"
                    + "  LEFT JOIN EmpresaRemitente R on P.idEmpresaRemitente = R.idEmpresaRemitente \n"
                    + "  LEFT JOIN Articulo A on L.idArticulo = A.idArticulo \n"
                    + "  LEFT JOIN Tercero T on P.idTercero = T.idTercero \n"
                    + "  LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                    + "  left join Pais PA on P.envio_idpais = PA.idPais \n"
                    + "  left join Carga CA on E.idCarga = CA.idCarga \n"
                    + "  left join Transporte TR on CA.idTransporte = TR.idTransporte \n"
                    + "  left join Conductor C on TR.idConductor = C.idConductor \n"
                    + " WHERE L.idExpedicion = " + idExpedicion;

            // An empty idArticulo means all articles of the expedition. When an article is given,
            // the lot is always filtered as well, so an empty lote matches only rows whose lot is
            // the empty string. idArticulo and sscc must not be null.
            if (idArticulo.isEmpty() == false) {

                sql += " and L.idArticulo = " + Cadenas.SQLQuoted(idArticulo) + "\n"
                        + " and L.lote = " + Cadenas.SQLQuoted(lote) + " \n";
            }

            if (sscc.isEmpty() == false) {

                sql += " and L.sscc = " + Cadenas.SQLQuoted(sscc) + "\n";
            }

            // Lines are summed per expedition, article, lot and SSCC; unidad1 is rounded to three
            // decimals per line before the sum, so 1.0004 + 1.0004 gives 2.000, not 2.001.
            sql += " GROUP BY L.idExpedicion, L.idArticulo, L.lote, L.sscc ";

            st = conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();

            // Only the first grouped row is used; if the filters match several article/lot/SSCC
            // groups, the remaining groups get no label. With no row at all the returned list
            // stays empty and no error is set on r.
            if (rs.next()) {

                // One entity is built per package from the same row, so every label carries
                // identical article data and only the package number and the weight text differ.
                // With bultos of zero or less nothing is printed.
                for (int i = 1; i <= bultos; i++) {

                    // appendEtiqueta reads the current row by column name, so the cursor must stay
                    // on this row while the loop runs; advancing rs inside the loop would mix data
                    // from different groups.
                    etiquetasExpedicionLinea.add(appendEtiqueta(rs, copias, i, bultos, r));
                }
            }

            // preparo las etiquetas
            if (etiquetasExpedicionLinea.isEmpty() == false) {

                for (EtiquetaExpedicionLinea linea : etiquetasExpedicionLinea) {

                    // The same map is reused for every label, so it is cleared first. Otherwise a
                    // key set for an earlier label could leak into the next one if a later version
                    // set keys conditionally.
                    lista.clear();

                    setearValoresEtiquetaExpedicionLinea(lista, linea);

                    // The copies count is passed to generaZPL here and is also stored in the map
                    // under "copias" by setearValoresEtiquetaExpedicionLinea.
                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r));
                }
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
                System.out.println("funcion -> " + e.getMessage());
            }
        }

        return etiqueta;
    }

    public EtiquetaExpedicionLinea appendEtiqueta(ResultSet rs, int numCopias, int numBulto, int bultos, es.landezo.utiles.rest.Respuesta r) {

        String funcion = "ExpedicionController.appendEtiqueta";

        // 0x1D is the group separator character, used between variable-length fields in GS1 data.
        // A trailing one adds nothing, so it is stripped from the barcode strings further down.
        String delim = String.valueOf((char) 0x1D);

        EtiquetaExpedicionLinea p = new EtiquetaExpedicionLinea();

        try {

            p.setEmpresa_nombre(rs.getString("empresa_nombre"));
            p.setEmpresa_direccion(rs.getString("empresa_direccion"));

            p.setIdArticulo(rs.getString("idArticulo"));
            p.setDescripcion(rs.getString("descripcion"));
            p.setLote(rs.getString("lote"));
            p.setFechaCaducidad(rs.getString("fechaCaducidad"));
            p.setUnidad1(rs.getString("unidad1"));

            p.setIdentificacion(rs.getString("identificacion"));
            p.setRazon_social(rs.getString("razon_social"));
            p.setNombre_comercial(rs.getString("nombre_comercial"));
            p.setDireccion(rs.getString("direccion"));
            p.setPoblacion(rs.getString("poblacion"));
            p.setProvincia(rs.getString("provincia"));
            p.setCodigo_postal(rs.getString("codigo_postal"));
            p.setTelefono_1(rs.getString("telefono_1"));
            p.setPais(rs.getString("pais"));

            p.setCentro_nombre(rs.getString("centro_nombre"));
            p.setCentro_direccion(rs.getString("centro_direccion"));
            p.setCentro_poblacion(rs.getString("centro_poblacion"));
            p.setCentro_provincia(rs.getString("centro_provincia"));
            p.setCentro_codigo_postal(rs.getString("centro_codigo_postal"));
            p.setCentro_telefono_1(rs.getString("centro_telefono_1"));
            p.setCentro_pais(rs.getString("centro_pais"));

            p.setEnvio_destinatario(rs.getString("envio_destinatario"));
            p.setEnvio_personaContacto(rs.getString("envio_personaContacto"));
            p.setEnvio_direccion(rs.getString("envio_direccion"));
            p.setEnvio_poblacion(rs.getString("envio_poblacion"));
            p.setEnvio_provincia(rs.getString("envio_provincia"));
            p.setEnvio_codigo_postal(rs.getString("envio_codigo_postal"));
            p.setEnvio_telefono(rs.getString("envio_telefono"));
            p.setEnvio_observaciones(rs.getString("envio_observaciones"));
            p.setEnvio_pais(rs.getString("envio_pais"));

            // The shipping address comes from the order when envio_destinatario is filled.
            // Otherwise the client centre is used if the order names one, and failing that the
            // client's main address. Contact and remarks are cleared in both fallbacks. A null
            // envio_destinatario would throw here.
            if (p.getEnvio_destinatario().isEmpty() && rs.getInt("idTerceroCentro") > 0) {
                p.setEnvio_destinatario(rs.getString("centro_nombre"));
                p.setEnvio_personaContacto("");
                p.setEnvio_direccion(rs.getString("centro_direccion"));
                p.setEnvio_poblacion(rs.getString("centro_poblacion"));
                p.setEnvio_provincia(rs.getString("centro_provincia"));
                p.setEnvio_codigo_postal(rs.getString("centro_codigo_postal"));
                p.setEnvio_telefono(rs.getString("centro_telefono_1"));
                p.setEnvio_observaciones("");
                p.setEnvio_pais(rs.getString("centro_pais"));
            } else if (p.getEnvio_destinatario().isEmpty()) {
                p.setEnvio_destinatario(rs.getString("razon_social"));
                p.setEnvio_personaContacto("");
                p.setEnvio_direccion(rs.getString("direccion"));
                p.setEnvio_poblacion(rs.getString("poblacion"));
                p.setEnvio_provincia(rs.getString("provincia"));
                p.setEnvio_codigo_postal(rs.getString("codigo_postal"));
                p.setEnvio_telefono(rs.getString("telefono_1"));
                p.setEnvio_observaciones("");
                p.setEnvio_pais(rs.getString("pais"));
            }

            p.setPedido(rs.getString("pedido"));
            p.setFecha_pedido(Fecha.formateaFecha(rs.getDate("fecha_pedido")));
            // The first barcode joins application identifiers 01 (GTIN from the article barcode)
            // and 10 (lot). The barcode value uses false as the last argument and the
            // human-readable text uses true.
            p.setCodigoBarras1(
                    ComunController.add_IA("01", ComunController.get_IA("01", rs.getString("codigo_barras"), false, false), false)
                    + ComunController.add_IA("10", ComunController.get_IA("10", rs.getString("lote"), false, false), false));
            p.setTextoCodigoBarras1(
                    ComunController.add_IA("01", ComunController.get_IA("01", rs.getString("codigo_barras"), false, false), true)
                    + ComunController.add_IA("10", ComunController.get_IA("10", rs.getString("lote"), false, false), true));

            // Quantity is read with getInt, so the decimals of the rounded sum are dropped before
            // identifier 31 is built (12.750 becomes 12). The printed weight text uses the full
            // string from getUnidad1 instead.
            p.setCodigoBarras2(
                    ComunController.add_IA("31", ComunController.get_IA("31", String.valueOf(rs.getInt("unidad1")), false, false), false)
                    + ComunController.add_IA("15", ComunController.get_IA("15", rs.getString("fechaCaducidad"), false, false), false)
                    + ComunController.add_IA("400", ComunController.get_IA("400", rs.getString("idPedidoSalida"), false, false), false));
            p.setTextoCodigoBarras2(
                    ComunController.add_IA("31", ComunController.get_IA("31", String.valueOf(rs.getInt("unidad1")), false, false), true)
                    + ComunController.add_IA("15", ComunController.get_IA("15", rs.getString("fechaCaducidad"), false, false), true)
                    + ComunController.add_IA("400", ComunController.get_IA("400", rs.getString("idPedidoSalida"), false, false), true));

            p.setCopias(numCopias);

            // Only a single trailing separator is removed; separators between the joined
            // identifiers are kept.
            if (p.getCodigoBarras1().endsWith(delim)) {
                p.setCodigoBarras1(p.getCodigoBarras1().substring(0, p.getCodigoBarras1().length() - 1));
            }

            if (p.getCodigoBarras2().endsWith(delim)) {
                p.setCodigoBarras2(p.getCodigoBarras2().substring(0, p.getCodigoBarras2().length() - 1));
            }

            p.setNumBulto(String.valueOf(numBulto));
            p.setTextoBulto(numBulto + "/" + bultos);

            // The total weight is printed only on package 1, so a multi-package shipment states
            // its weight once, for example "Peso Total Pedido 12.750 Kg" on label 1/3 only.
            if (numBulto == 1) {
                p.setTextoPeso("Peso Total Pedido " + p.getUnidad1() + " Kg");
            } else {
                p.setTextoPeso("");
            }

            // The idConductor label field is filled from conductor_dni, not from the
            // TR.idConductor column.
            p.setIdConductor(rs.getString("conductor_dni"));
            p.setConductor_nombre(rs.getString("conductor_nombre"));
            p.setLinea_observaciones(rs.getString("linea_observaciones"));

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }

        return p;
    }

    /**
     * The map keys are the placeholder names expected by the ZPL formats, including the
     * capitalised CodigoBarras1 and CodigoBarras2. Renaming a key breaks every format that uses
     * it.
     */
    private void setearValoresEtiquetaExpedicionLinea(Map<String, String> lista, EtiquetaExpedicionLinea p) {

        lista.put("empresa_nombre", p.getEmpresa_nombre());
        lista.put("empresa_direccion", p.getEmpresa_direccion());

        lista.put("idArticulo", p.getIdArticulo());
        lista.put("descripcion", p.getDescripcion());
        lista.put("lote", p.getLote());
        lista.put("fechaCaducidad", p.getFechaCaducidad());
        lista.put("unidad1", p.getUnidad1());

        lista.put("identificacion", p.getIdentificacion());
        lista.put("razon_social", p.getRazon_social());
        lista.put("nombre_comercial", p.getNombre_comercial());
        lista.put("direccion", p.getDireccion());
        lista.put("poblacion", p.getPoblacion());
        lista.put("provincia", p.getProvincia());
        lista.put("codigo_postal", p.getCodigo_postal());
        lista.put("telefono_1", p.getTelefono_1());
        lista.put("pais", p.getPais());

        lista.put("centro_nombre", p.getCentro_nombre());
        lista.put("centro_direccion", p.getCentro_direccion());
        lista.put("centro_poblacion", p.getCentro_poblacion());
        lista.put("centro_provincia", p.getCentro_provincia());
        lista.put("centro_codigo_postal", p.getCentro_codigo_postal());
        lista.put("centro_telefono_1", p.getCentro_telefono_1());
        lista.put("centro_pais", p.getCentro_pais());

        lista.put("envio_destinatario", p.getEnvio_destinatario());
        lista.put("envio_personaContacto", p.getEnvio_personaContacto());
        lista.put("envio_direccion", p.getEnvio_direccion());
        lista.put("envio_poblacion", p.getEnvio_poblacion());
        lista.put("envio_provincia", p.getEnvio_provincia());
        lista.put("envio_codigo_postal", p.getEnvio_codigo_postal());
        lista.put("envio_telefono", p.getEnvio_telefono());
        lista.put("envio_observaciones", p.getEnvio_observaciones());
        lista.put("envio_pais", p.getEnvio_pais());

        lista.put("pedido", p.getPedido());
        lista.put("fecha_pedido", p.getFecha_pedido());
        lista.put("CodigoBarras1", p.getCodigoBarras1());
        lista.put("textoCodigoBarras1", p.getTextoCodigoBarras1());
        lista.put("CodigoBarras2", p.getCodigoBarras2());
        lista.put("textoCodigoBarras2", p.getTextoCodigoBarras2());
        lista.put("numBulto", p.getNumBulto());
        lista.put("textoBulto", p.getTextoBulto());
        lista.put("textoPeso", p.getTextoPeso());

        lista.put("idConductor", p.getIdConductor());
        lista.put("conductor_nombre", p.getConductor_nombre());
        lista.put("linea_observaciones", p.getLinea_observaciones());

        lista.put("copias", String.valueOf(p.getCopias()));
    }

    /**
     * A positive idExpedicion prints SSCC labels from the expedition. Otherwise the labels come
     * from the logistic container idContenedorLogistico. Both paths print numBultos labels from
     * the first row only, and stop at the first label that fails to generate.
     */
    public List<String> getImprimirBultosSscc(long idExpedicion, String sscc, String idContenedorLogistico, int todos, int numBultos, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta r) {

        String funcion = "ExpedicionController.getImprimirBultosSscc";

        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();

        ResultSet rs = null;

        try {

            if (idExpedicion > 0) {
                rs = ComunController.calcularDatosExpedicionSSCC(this.conf, idExpedicion, sscc, todos, r);
                if (r.correcto() && rs != null && rs.next()) {
                    for (int i = 1; i <= numBultos; i++) {
                        lista.clear();

                        lista.put("FechaImpresionEtiq", Fecha.fecha());
                        lista.put("envio", rs.getString("idExpedicion"));

                        // The "00" prefix is the SSCC application identifier for the barcode, and
                        // the text shown on the label wraps it in brackets.
                        lista.put("sscc", "00" + rs.getString("sscc"));
                        lista.put("sscc_mostrar", "(00)" + rs.getString("sscc"));
                        lista.put("bultosde", i + "/" + numBultos);
                        // trim() throws if these columns come back null, and the exception is not
                        // caught here.
                        lista.put("codigoCliente", rs.getString("cod_cliente").trim());

                        lista.put("nombreCliente", rs.getString("nombre_cliente").trim());
                        lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());

                        lista.put("direccion", rs.getString("direccion"));
                        lista.put("poblacion", rs.getString("poblacion"));
                        lista.put("provincia", rs.getString("provincia"));
                        lista.put("codigo_postal", rs.getString("codigo_postal"));
                        lista.put("pedidoERP", rs.getString("pedidoERP"));
                        // When the ERP order number is empty, the series and number are used
                        // instead. This fallback exists only on the expedition path, and a null
                        // pedidoERP would throw.
                        if (rs.getString("pedidoERP").isEmpty()) {
                            lista.put("pedidoERP", rs.getString("SerieNumero"));
                        }
                        lista.put("tipoContenedor", rs.getString("descTE"));

                        etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r));
                        if (r.inCorrecto()) {
                            break;
                        }
                    }
                }
            } else {
                rs = ComunController.calcularDatosContenedorLogistico(this.conf, idContenedorLogistico, identificacionCliente, r);
                if (r.correcto() && rs != null && rs.next()) {
                    for (int i = 1; i <= numBultos; i++) {
                        lista.clear();

                        lista.put("FechaImpresionEtiq", Fecha.fecha());
                        // A container with no expedition has no shipment number, so the field is
                        // left empty.
                        lista.put("envio", "");

                        lista.put("sscc", "00" + rs.getString("idContenedorLogistico"));
                        lista.put("sscc_mostrar", "(00)" + rs.getString("idContenedorLogistico"));
                        lista.put("bultosde", i + "/" + numBultos);
                        lista.put("codigoCliente", rs.getString("cod_cliente").trim());

                        lista.put("nombreCliente", rs.getString("nombreCliente").trim());
                        lista.put("envio_destinatario", rs.getString("envio_destinatario").trim());

                        lista.put("direccion", rs.getString("direccion"));
                        lista.put("poblacion", rs.getString("poblacion"));
                        lista.put("provincia", rs.getString("provincia"));
                        lista.put("codigo_postal", rs.getString("codigoPostal"));
                        lista.put("pedidoERP", rs.getString("pedidoERP"));
                        lista.put("tipoContenedor", rs.getString("descTCL"));

                        etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r));
                        if (r.inCorrecto()) {
                            break;
                        }
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {

            // Only the result set is closed here; the statement behind it is created in
            // ComunController.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return etiqueta;
    }

    public List<String> getWamasEtiquetaTransporte(String idCodigoUT, String sscc, String formato, String identificacionCliente, int copias,
            es.landezo.utiles.rest.Respuesta r) {
        String funcion = "ExpedicionController.getWamasEtiquetaTransporte";
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();
        try {
            long idExpedicion = buscarExpedicionPalet(sscc, r);
            // When the pallet lookup has already marked the response as failed, nothing more is
            // done and the empty list is returned. A zero id on an otherwise correct response
            // means the container was not found.
            if (r.correcto()) {
                if (idExpedicion > 0) {
                    // The SSCC is bound as a parameter inside the WamasOrder join condition. A
                    // pallet without a matching order still yields the expedition row, with zero
                    // weight and ids and an empty grouping text.
                    String sql = "SELECT E.idExpedicion, \n"
                            + "        if(TC.nombre is null, ifnull(T.razon_social,' '), TC.nombre) as nombreCliente, \n"
                            + "        ifnull(SPS.descripcion, '') as nombreZona, \n"
                            + "        ifnull(WO.weight_scanned,0) as weight_scanned, \n"
                            + "        PS.serie, PS.numero, PS.idPedidoSalida, ifnull(WO.order_id,0) as order_id, ifnull(WO.sub_order_id,0) as sub_order_id, \n"
                            + "        ifnull(PS.observaciones, '') as observaciones, ifnull(AA.descripcion,'') as texto_AgrupacionArt \n"
                            + " FROM Expedicion E \n"
                            + "     INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"
                            + "     LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                            + "     LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = PS.idTerceroCentro \n"
                            + "     LEFT JOIN WamasOrder WO on WO.idOrdenReposicion = 0 and WO.idExpedicion = E.idExpedicion and WO.sscc = ? \n"
                            + "     LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n"
                            + "     LEFT JOIN AgrupacionArticulos AA ON AA.idAgrupacionArticulos = WO.idAgrupacion \n"
                            + " WHERE E.idExpedicion = " + idExpedicion;
                    try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                        st.setString(1, sscc);
                        try ( ResultSet rs = st.executeQuery()) {
                            // Only the first row is used. If no row comes back, the method returns
                            // an empty list and leaves the response untouched.
                            if (rs.next()) {
                                lista.put("FECHA", Fecha.fecha());
                                lista.put("NOMBRECLIENTE", rs.getString("nombreCliente"));
                                lista.put("SSCC", sscc);
                                // At four characters or fewer, the whole SSCC goes into SSCC2 and
                                // SSCC1 is left empty, which keeps both substring calls in range.
                                if (sscc.length() > 4) {
                                    lista.put("SSCC1", sscc.substring(0, sscc.length() - 4));
                                    // SSCC2 takes only the last three characters, so the character
                                    // at length-4 lands in neither half. For a 20-character SSCC,
                                    // SSCC1 holds characters 0..15 and SSCC2 holds 17..19,
                                    // skipping index 16.
                                    lista.put("SSCC2", sscc.substring(sscc.length() - 3, sscc.length()));
                                } else {
                                    lista.put("SSCC1", "");
                                    lista.put("SSCC2", sscc);
                                }
                                lista.put("NOMBREZONA", rs.getString("NombreZona"));
                                lista.put("CODIGOUT", idCodigoUT);
                                // A weight of zero or less, including the zero substituted when
                                // there is no order, prints as an empty field rather than "0.0".
                                if (rs.getFloat("weight_scanned") > 0) {
                                    lista.put("PESO", String.valueOf(rs.getFloat("weight_scanned")));
                                } else {
                                    lista.put("PESO", "");
                                }
                                String cadena = "";
                                // Without a series the order text is "numero(idPedidoSalida)", and
                                // with one it is "serie/numero(idPedidoSalida)". For example,
                                // series "A", number "12" and id 345 give "A/12(345)".
                                if (rs.getString("serie").trim().isEmpty()) {
                                    cadena = rs.getString("numero") + "(" + rs.getString("idPedidoSalida") + ")";
                                } else {
                                    cadena = rs.getString("serie") + "/" + rs.getString("numero") + "(" + rs.getString("idPedidoSalida") + ")";
                                }
                                lista.put("DATOSPEDIDO", cadena.trim());

                                // Observations are cut to their first 80 characters. The isEmpty
                                // check adds nothing beyond the length test.
                                if (!rs.getString("observaciones").isEmpty() && rs.getString("observaciones").length() > 80) {
                                    lista.put("OBSERVACIONES", rs.getString("observaciones").substring(0, 80));
                                } else {
                                    lista.put("OBSERVACIONES", rs.getString("observaciones"));
                                }
                                lista.put("AGRUPACIONART", rs.getString("texto_AgrupacionArt"));
                                etiqueta = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r);
                            }
                        }
                    }
                } else {
                    r.respuestaError("Contenedor no encontrado");
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return etiqueta;
    }

    /**
     * Returns 0 when the SSCC is empty or no expedition matches. A SQL error is recorded in the
     * response and also returns 0.
     */
    public long buscarExpedicionPalet(String sscc, es.landezo.utiles.rest.Respuesta r) {
        String funcion = "ExpedicionController.getWamasEtiquetaTransporte";
        long idExpedicion = 0;
        String sql;

        try {
            if (!sscc.isEmpty()) {
                // An SSCC written as a parenthesised list is split into several values, and each
                // value gets its own "?" placeholder. The binding loops below depend on the
                // placeholder count matching the list size.
                List<String> valoresSscc = valoresSscc(sscc);
                String marcadores = "(" + String.join(",", Collections.nCopies(valoresSscc.size(), "?")) + ")";

                //Intento1 Analizo si existe una expediciuón en estados 0,4,5,6
                sql = "SELECT E.idExpedicion \n"
                        + "FROM ExpedicionLinea EL \n"
                        + "INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
                        + "WHERE EL.sscc in " + marcadores + "\n"
                        + " and E.estado in (0,4,5,6) \n"
                        + " ORDER BY 1 \n"
                        + " LIMIT 1;";
                try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                    for (int i = 0; i < valoresSscc.size(); i++) {
                        st.setString(i + 1, valoresSscc.get(i));
                    }
                    try ( ResultSet rs = st.executeQuery()) {
                        if (rs.next()) {
                            // Expeditions in states 0, 4, 5 or 6 win first, with the lowest id
                            // chosen. Closed expeditions (state 1) are consulted only when none of
                            // those match.
                            idExpedicion = rs.getLong("idExpedicion");
                        } else {
                            //Intento2 Analizo si existe una expediciuón en estado 1 y la más reciente
                            sql = "SELECT E.idExpedicion  \n"
                                    + " FROM ExpedicionLinea EL \n"
                                    + " INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
                                    + " WHERE EL.sscc in " + marcadores + " \n"
                                    + "   and E.estado in (1) \n"
                                    + " ORDER BY E.fecha_cierre DESC \n"
                                    + " LIMIT 1;";
                            try ( PreparedStatement stCerrada = conf.getConexion().getConexion().prepareStatement(sql)) {
                                for (int i = 0; i < valoresSscc.size(); i++) {
                                    stCerrada.setString(i + 1, valoresSscc.get(i));
                                }
                                try ( ResultSet rsCerrada = stCerrada.executeQuery()) {
                                    if (rsCerrada.next()) {
                                        idExpedicion = rsCerrada.getLong("idExpedicion");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        }
        return idExpedicion;
    }

    /**
     * Accepts either a single bare value or a list such as "('A','B, C',D)". Outside quotes,
     * whitespace is dropped and commas split the values. Inside quotes, text is kept as written,
     * and a doubled quote stands for one literal quote. So "('A','B, C',D)" gives [A, "B, C", D].
     */
    private static List<String> valoresSscc(String sscc) {
        List<String> valores = new ArrayList<>();
        if (!sscc.startsWith("(")) {
            valores.add(sscc);
            return valores;
        }
        // The closing parenthesis is optional. Without it, the rest of the string is taken as the
        // content.
        String contenido = sscc.substring(1, sscc.endsWith(")") ? sscc.length() - 1 : sscc.length());
        StringBuilder valor = new StringBuilder();
        boolean entreComillas = false;
        for (int i = 0; i < contenido.length(); i++) {
            char c = contenido.charAt(i);
            if (c == '\'') {
                if (entreComillas && i + 1 < contenido.length() && contenido.charAt(i + 1) == '\'') {
                    valor.append(c);
                    i++;
                } else {
                    entreComillas = !entreComillas;
                }
            } else if (c == ',' && !entreComillas) {
                valores.add(valor.toString());
                valor.setLength(0);
            } else if (entreComillas || !Character.isWhitespace(c)) {
                valor.append(c);
            }
        }
        // The last value is always added, so "()" produces a single empty value, and a trailing
        // comma produces an empty value at the end.
        valores.add(valor.toString());
        return valores;
    }

    public List<Long> getIdsExpedicionByIdCarga(int idCarga) {
        List<Long> idsExpedicion = new ArrayList<>();
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idExpedicion from Expedicion where idCarga = " + idCarga)) {
            try ( ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    idsExpedicion.add(rs.getLong("idExpedicion"));
                }
            }
        } catch (SQLException e) {
            // On a SQL error, the ids read so far are returned and the failure is only printed.
            System.out.println(e.getMessage());
        }
        return idsExpedicion;
    }

    public List<String> getImprimirEtiquetaExpedicionCajaArticulo(String sscc, int idExpedicion, int copias, String identificacionCliente, int identificadorArticulo, String impresora, es.landezo.utiles.rest.Respuesta ret) {
        String funcion = "ExpedicionController.getImprimirEtiquetaExpedicionCajaArticulo";
        String identificacion = "";
        String codigo_barras = "";
        double servido_caja = 0.0;
        List<String> etiqueta = new ArrayList<>();
        Map<String, String> lista = new HashMap<>();

        String cadFecha = "";
        String txtCadFecha = "";
        //Formato de fecha opcional a utilizar
        DateFormat formatter = new SimpleDateFormat("MM/yyyy");
        String pattern = "MM/yyyy";
        String cadLote = "";
        String txtCadLote = "";
        String cadDun14 = "";
        String txtCadDun14 = "";
        String formato = "";
        PreparedStatement st = null;
        PreparedStatement stDun14 = null;
        ResultSet rs = null;
        ResultSet rsDun14 = null;
        try {
            // A copy count of zero or less is treated as one copy. This value feeds the (37) field
            // and nCajas.
            if (copias <= 0) {
                copias = 1;
            }
            String sql = "";
            if (ret.correcto()) {
                sql = "SELECT EL.sscc, EL.idArticulo, EL.lote, count(distinct EL.idArticulo) as articulos, count(distinct EL.lote) as lotes, \n"
                        + "   EL.fechaCaducidad, sum(EL.unidad1) as servido, A.descripcion, A.referencia, A.codigo_barras, \n"
                        + "   ifnull(APR.referencia, '') as referenciaProv, ifnull(APR.descripcionProveedor, A.descripcion) as descripcionProveedor, \n"
                        + "   PS.su_pedido, trim(concat_ws(' ', PS.serie, PS.numero)) as serieNumero, \n"
                        + "   ifnull(T.identificacion, '') as identificacion \n"
                        + " FROM ExpedicionLinea EL \n"
                        + "   LEFT JOIN Articulo A ON A.idArticulo = EL.idArticulo \n"
                        + "   LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
                        + "   LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
                        + "   LEFT JOIN ArticuloReferenciaProv APR ON APR.idArticulo = A.idArticulo and \n"
                        + "                                    APR.idTercero = PS.idTercero \n"
                        + "   LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n"
                        + " WHERE EL.idExpedicion = " + idExpedicion + " and EL.sscc = ? \n"
                        + " GROUP BY EL.sscc;";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, sscc);
                rs = st.executeQuery();
                if (rs.next()) {
                    identificacion = rs.getString("identificacion");
                    codigo_barras = rs.getString("codigo_barras");
                    servido_caja = rs.getDouble("servido");
                    // A container holding more than one article is reported as an error, and no
                    // label is generated for it.
                    if (rs.getInt("articulos") > 1) {
                        System.out.println("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                        ret.respuestaError("El contenedor " + sscc + " de la expedición " + idExpedicion + " no es monoproducto");
                    }
                    if (ret.correcto()) {
                        lista.put("nCajas", String.valueOf(copias));
                        lista.put("suPedido", rs.getString("su_pedido"));
                        lista.put("serieNumero", rs.getString("serieNumero"));
                        lista.put("descripcion", rs.getString("descripcion"));
                        lista.put("idArticulo", rs.getString("idArticulo"));
                        lista.put("referencia", rs.getString("referencia"));
                        lista.put("cantidad", String.valueOf(Matematicas.truncateSafely(rs.getFloat("servido"))));
                        lista.put("cantidadDec", String.valueOf(Matematicas.redondea(rs.getFloat("servido"), 2)));
                        lista.put("lote", rs.getString("lote"));
                        lista.put("fechaCaducidad", "");
                        lista.put("referenciaProv", rs.getString("referenciaProv"));
                        lista.put("descripcionProveedor", rs.getString("descripcionProveedor"));

                        // Each GS1 piece is built twice: once raw with its application identifier
                        // for the barcode, and once with the identifier in parentheses for the
                        // readable text. The prefixes are 15 for expiry, 10 for lot, 01 for DUN14,
                        // 37 for count and 00 for SSCC.
                        if (rs.getDate("fechaCaducidad") != null) {
                            cadFecha = "15" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));
                            txtCadFecha = "(15)" + Fecha.formateaFechaEng(rs.getDate("fechaCaducidad"));
                            try {
                                // The English-format date is parsed with the MM/yyyy pattern. On a
                                // parse failure, fechaCaducidad stays empty, but the (15) field is
                                // still filled.
                                Date d = formatter.parse(Fecha.formateaFechaEng(rs.getDate("fechaCaducidad")));
                                DateFormat df = new SimpleDateFormat(pattern);
                                lista.put("fechaCaducidad", df.format(d));
                            } catch (ParseException ex) {
                                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            cadFecha = "";
                            txtCadFecha = "";
                        }

                        if (rs.getString("lote") != null && !rs.getString("lote").isEmpty()) {
                            cadLote = "10" + rs.getString("lote");
                            txtCadLote = "(10)" + rs.getString("lote");
                        } else {
                            cadLote = "";
                            txtCadLote = "";
                        }
                        //Miro si existe un código de barras de 14 dígitos (DUN14) para el artículo
                        lista.put("TextoCodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14", "");
                        lista.put("CodigoBarrasDun14_cantidad", "");
                        String sql2 = "SELECT idCodBarras, cantidad FROM CodigoBarras where idArticulo = ? and length(idCodBarras) = 14;";
                        stDun14 = conf.getConexion().getConexion().prepareStatement(sql2);
                        stDun14.setString(1, lista.get("idArticulo"));
                        rsDun14 = stDun14.executeQuery();
                        // Only the first 14-character barcode found is used. When there is none,
                        // the TRENDING client falls back to the article barcode and the served
                        // quantity.
                        if (rsDun14.next()) {
                            lista.put("TextoCodigoBarrasDun14", rsDun14.getString("idCodBarras"));
                            lista.put("CodigoBarrasDun14", rsDun14.getString("idCodBarras"));
                            lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(rsDun14.getDouble("cantidad"))));
                        } else {
                            if (identificacionCliente.equals("TRENDING")) {
                                lista.put("TextoCodigoBarrasDun14", codigo_barras);
                                lista.put("CodigoBarrasDun14", codigo_barras);
                                lista.put("CodigoBarrasDun14_cantidad", String.valueOf(Matematicas.truncateSafely(servido_caja)));
                            }
                        }
                        if (!lista.get("CodigoBarrasDun14").isEmpty()) {
                            cadDun14 = "01" + lista.get("CodigoBarrasDun14");
                            txtCadDun14 = "(01)" + lista.get("CodigoBarrasDun14");
                        } else {
                            cadDun14 = "";
                            txtCadDun14 = "";
                        }

                        //Creo EAN128 1
                        lista.put("Ean128_1", cadDun14 + cadFecha + "37" + copias);
                        lista.put("Ean128_txt_1", txtCadDun14 + txtCadFecha + "(37)" + copias);

                        //Creo EAN128 2
                        lista.put("Ean128_2", "00" + sscc + cadLote);
                        lista.put("Ean128_txt_2", "(00)" + sscc + txtCadLote);

                        // This client prints the per-box labels first and then exactly one summary
                        // label. The second print runs only if the first succeeded.
                        if (identificacion.equals("430880784")) {//Este cliente: primero las etiquetas por caja y después una segunda etiqueta
                            formato = "EtiquetaExpedicionCajaArticulo.zpl";
                            etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "ES", ret));
                            if (ret.correcto()) {
                                if (!etiqueta.isEmpty()) {
                                    ComunController.imprimirZPL(etiqueta, impresora, ret);
                                }
                                if (ret.correcto()) {
                                    formato = "EtiquetaExpedicionCajaArticulo2.zpl";
                                    // The list is cleared so that only the second label is
                                    // returned, not the box labels that were already printed.
                                    etiqueta.clear();
                                    // The returned list holds just the last batch generated.
                                    etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, 1, "ES", ret));
                                    if (ret.correcto()) {
                                        if (!etiqueta.isEmpty()) {
                                            ComunController.imprimirZPL(etiqueta, impresora, ret);
                                        }
                                    }
                                }
                            }
                        } else {
                            formato = "EtiquetaExpedicionCajaArticulo3.zpl";
                            etiqueta.addAll(ComunController.generaZPL(formato, lista, identificacionCliente, copias, "ES", ret));
                            if (ret.correcto() && !etiqueta.isEmpty()) {
                                ComunController.imprimirZPL(etiqueta, impresora, ret);
                            }
                        }
                    }
                } else {
                    System.out.println("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                    ret.respuestaError("No encontrado el contenedor " + sscc + " en la expedición " + idExpedicion);
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rsDun14 != null) {
                    rsDun14.close();
                }
                if (stDun14 != null) {
                    stDun14.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return etiqueta;
    }
    
    /**
     * Devuelve el pedido iuncdado por el idExpedicion para poder imprimir la etiqueta; 
     * @param idExpedicion
     * @param ret
     * @return
     */
    public PedidoSalida existeImprimirEtiquetaExpedicionCajas(int idExpedicion, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ExpedicionController.existeImprimirEtiquetaExpedicionCajas";
        
        PedidoSalida ps = null;
        
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
            
            String sql = "SELECT PS.idTercero, PS.idTerceroCentro, E.idCentro \n" +
                    "FROM Expedicion E \n" +
                    "INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                    "WHERE E.idExpedicion = " + idExpedicion;
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            
            // Only the first matching row is read. The result is null both when the expedición
            // does not exist and after an SQL error, and in the latter case ret also carries the
            // message.
            if(rs.next()) {
                ps = new PedidoSalida();
                ps.setIdCentro(rs.getInt("idCentro"));
                // Tercero and TerceroCentro are built only with their ids, and no other field of
                // them is filled.
                ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
            }
            
        } catch (SQLException e) {
            
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

            // The same text goes to standard output, to ret, to conf and to the logger, so each
            // channel gets the full message.
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, e);
            
        } finally {
            // The result set is closed before its statement.
            try {
                if (rs != null) { rs.close(); }
                if (st != null) { st.close(); }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return ps;
        
    }

    // ARCHIVAR EXPEDICIONES //
    
    /**
     * ARCHIVAR EXPEDICIONES.  Archiva todas las expediciones cerradas y no archivadas de un centro y almacén.
     * @param idCentro Centro
     * @param idAlmacen Almacén
     * @param fecha Hasta fecha máxima
     * @return Respuesta con el resultado de la operación
     */
    public Respuesta archivarExpeciciones(int idCentro, int idAlmacen, Date fecha) {
        // The same Respuesta is returned on success and on failure. Only respuestaError marks the
        // failure.
        String funcion = getClass().getName() + ".archivarExpeciciones";

        PreparedStatement st = null;

        Respuesta r = new Respuesta();

        ResultSet rs = null;
        ResultSet rs_key = null;
        
        // Only closed (estado = 1) and not yet archived rows with fecha_cierre up to and including
        // fecha are touched. Running it again for the same arguments changes nothing new.
        String sql = "UPDATE Expedicion SET archivado = 1 \n" +
        "   WHERE idCentro = ? and idAlmacen = ? and estado = 1 and archivado = 0 and fecha_cierre <= ?";

        try {

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            // A null fecha throws here, and the generic catch below turns that into an error
            // Respuesta.
            st.setTimestamp(3, new Timestamp(fecha.getTime()));
            
            st.executeUpdate();
            // Closing here and again in finally is harmless, because closing an already closed
            // JDBC statement has no effect.
            st.close();
            

        } catch (SQLException e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } catch (Exception e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } finally {
            
            try {
                
                if (st != null) { st.close(); }
                
                if (rs != null) { rs.close(); }
                if (rs_key != null) { rs_key.close(); }
                
            } catch (SQLException e) {
            }
        }

        return r;
        
    }
    
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionesArchivadas(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin) {
        
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        
        // serie_numero is '' when numero is 0, otherwise serie and numero joined by a space, e.g.
        // serie "A", numero 15 gives "A 15". factura is 1 whenever numero_documento is not 0.
        String sql = "SELECT E.idExpedicion, cast(E.idExpedicion as char) as idExpedicion_texto, E.fecha_cierre, \n" +
                "         PS.idPedidoSalida, cast(PS.idPedidoSalida as char) as idPedidoSalida_texto, \n" +
                "         if(PS.numero <> 0, concat_ws(' ', PS.serie, PS.numero), '') as serie_numero, PS.su_pedido, \n" +
                "         if(E.numero_documento <> 0, 1, 0)  as factura, T.razon_social as nombre_tercero, \n" +
                "         ifnull(TC.nombre, '') as nombre_centro_tercero, \n" + 
                "         0 as seleccion \n" +
                "\n" + 
                "  FROM Expedicion E \n" + 
                "  INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                "  LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n" +
                "  LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and \n" + 
                "                                TC.idTerceroCentro = PS.idTerceroCentro \n" +
                "\n" + 
                "  WHERE E.idCentro = " + idCentro + " \n" +
                "  AND   E.idAlmacen = " + idAlmacen + " \n" +
                "  AND   E.estado = 1 \n" +
                "  AND   E.archivado = 1 \n" +
                "  AND   E.fecha_cierre >= '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and E.fecha_cierre <= '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' \n" + 
                "\n" +
                "  ORDER BY E.fecha_cierre desc";
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while(rs.next()) {
                es.landezo.ittws.controllers.entities.custom.Expedicion e = new es.landezo.ittws.controllers.entities.custom.Expedicion();
                e.setIdExpedicion(rs.getInt("idExpedicion"));
                e.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                e.setIdPedidoSalida(new es.landezo.ittws.controllers.entities.custom.PedidoSalida(rs.getInt("idPedidoSalida")));
                e.getIdPedidoSalida().setSerieNumero(rs.getString("serie_numero"));
                e.getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                e.setFacturado(rs.getBoolean("factura"));
                
                e.getIdPedidoSalida().setIdTercero(new Tercero());
                e.getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombre_tercero"));
                
                e.getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro());
                e.getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombre_centro_tercero"));
                
                l.add(e);
            }
            
        } catch (SQLException e) {
            // On an SQL error only the message is printed and the rows already read are returned,
            // so the caller cannot tell a failure from a short list.
            System.out.println(e.getMessage());
        }
        
        return l;

    }
    
    /**
     * Clears archivado for one expedición without checking its estado. An id that matches no row
     * still ends without error.
     */
    public Respuesta desarchivarExpediciones(int idExpedicion) {
        String funcion = getClass().getName() + ".desarchivarExpediciones";

        PreparedStatement st = null;

        Respuesta r = new Respuesta();

        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "UPDATE Expedicion \n" +
        "  SET archivado = 0 \n" +
        "  WHERE idExpedicion = ?";

        try {

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idExpedicion);
            st.executeUpdate();
            st.close();
            
        } catch (SQLException e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } catch (Exception e) {
            
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } finally {
            
            try {
                
                if (st != null) { st.close(); }
                
                if (rs != null) { rs.close(); }
                if (rs_key != null) { rs_key.close(); }
                
            } catch (SQLException e) {
            }
        }

        return r;
        
    }
    
    /**
     * Devuelve los SSCC de los contenedores de la expedición
     * @param idExpedicion
     * @param ret
     * @return
     */
    public List<String> getImprimirEtiquetaExpedicionCajas(int idExpedicion, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ExpedicionController.getImprimirEtiquetaExpedicionCajas";
        
        List<String> etiquetas = new ArrayList<>();
        
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
            
            // GROUP BY gives one label per distinct SSCC even when several container rows share
            // it, and ORDER BY makes the print order fixed.
            String sql = "SELECT sscc \n" +
                    "FROM ExpedicionContenedor \n" +
                    "WHERE idExpedicion = " + idExpedicion + "\n" +
                    "GROUP BY sscc \n" +
                    "ORDER BY sscc";
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            
            // The first next() only tells an empty result apart from a full one. beforeFirst()
            // rewinds the cursor so that the loop below reads the first row again instead of
            // skipping it.
            if(rs.next()) {
                rs.beforeFirst();
                while(rs.next()) {
                    etiquetas.add(rs.getString("sscc"));
                }
            } else {
                // With no containers, the caller gets an empty list and the error is set on ret,
                // so the error is what tells "no containers" apart from a normal result.
                ret.respuestaError("No hay contenedores en la expedición " + idExpedicion);
            }
            
        } catch (SQLException e) {
            
            System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());

            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, e);
            
        } finally {
            try {
                if (rs != null) { rs.close(); }
                if (st != null) { st.close(); }
            } catch (SQLException ex) {
                Logger.getLogger(ExpedicionController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return etiquetas;
        
    }
    
    
    /**
     * Annulled trackings (trackingAnulado = 1) are never matched. If several rows share a
     * tracking, the first one returned wins.
     */
    public Integer getIdExpedicionPorTracking(String tracking) {
        
        int id = 0;
        
        try {
            String sql = " select idExpedicion from Expedicion where tracking=?"
                    + " and trackingAnulado = 0";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, tracking);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        id = rs.getInt("idExpedicion");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        // 0 means either no match or an SQL error, which is only printed.
        return id;
        
    }
    
    public Integer getNumerosContenedoresExpedicion(int idExpedicion) {
        int num = 0;
        try {
            // COUNT always returns one row, so num is 0 when the expedición has no containers. It
            // counts container rows, not distinct SSCCs.
            String sql = " SELECT count(idExpedicion) as num FROM ExpedicionContenedor where idExpedicion = " + idExpedicion;
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    num = rs.getInt("num");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return num;
    }
    

    public Respuesta setPesoAgenciaExpedicionContenedor(ExpedicionContenedor ec) {
        Respuesta r = new Respuesta();
        // An id of 0 is rejected before any connection is used.
        if (ec.getIdExpedicion() == 0) {
            r.respuestaError("No se ha especificado expedicion");
            return r;
        }
        String funcion = getClass().getName() + ".setPesoAgenciaExpedicionContenedor";
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            // The same pesoAgencia is written to every container row of the expedición, not only
            // to one container.
            st = conf.getConexion().getConexion().prepareStatement("UPDATE ExpedicionContenedor set pesoAgencia = ? WHERE idExpedicion = ?");
            st.setBigDecimal(1, ec.getPesoAgencia());
            st.setInt(2, ec.getIdExpedicion());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } finally {
            try {
                if (st != null) {
                    st.close();
                }

                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }

            } catch (SQLException e) {
            }
        }
        return r;

    }
    
    
    
    public Respuesta bloqueoSSCC(String sscc, int option, String referenciaExterna, String username, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = new LlamadasIttws().bloqueoSSCC(sscc, option, referenciaExterna, username, password, config);
        if (r == null) {
            return null;
        }
        Respuesta respuesta = new Respuesta();
        respuesta.actualizaRespuesta(r);
        respuesta.setCodigo(r.getCodigo());
        return respuesta;
    }
}
