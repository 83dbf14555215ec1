package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ExpedicionInformacion;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

/**
 * @see Expedicion
 *
 * Esta clase implementa el control necesario para la gestión de {@link Expedicion}
 */
public class ExpedicionController {

    /**
     * Column list for embedding in other queries; it assumes the Expedicion table is aliased as
     * "e" in the enclosing SELECT.
     */
    public static final String SQL_EXPEDICION = " e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP ";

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
                    if (expedicion.getEstado() != 0) {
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
}
