package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.ittws.ListaPedidoSalidaFiltroABC;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Controller for outgoing orders: sends a filtered order list to the remote service and
 * loads a single order's data for copying.
 */
public class PedidoSalidaController {

    private final Configuracion conf;

    /**
     * Inside this method "conf" means the entities Configuracion parameter, which shadows the
     * field. The server URL comes from that parameter, not from the field used by
     * getPedidoSalidaCopiar.
     */
    public Respuesta setListaPedidoSalidaFiltroABC(ListaPedidoSalidaFiltroABC lpsfabc, String user, String pass, es.landezo.ittws.controllers.entities.Configuracion conf) {
        
        Respuesta r = null;
        
        Peticion p = new Peticion();

        p.setUsuario(user);
        p.setPassword(pass);
        // The filter list is serialized to JSON and stored as a string in parametro1. The whole
        // Peticion is serialized again below, so the list travels as a JSON string nested inside
        // the outer JSON.
        p.setParametro1(CallREST.objectToJson(lpsfabc));
        // The remote side picks the operation by this method name, so it must match the server's
        // name exactly.
        p.setMetodo("setListaPedidoSalidaFiltroABC");

        // Every call goes to the single base URL plus "post"; only the Peticion body tells
        // requests apart. The result is cast to this package's Respuesta class.
        r = (Respuesta) CallREST.post(conf.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    public es.landezo.ittws.controllers.entities.custom.PedidoSalida getPedidoSalidaCopiar(int idPedido) {
        es.landezo.ittws.controllers.entities.custom.PedidoSalida ps = new es.landezo.ittws.controllers.entities.custom.PedidoSalida();

        String sql = "SELECT P.idPedidoSalida, P.fecha_creacion, P.idusuario, P.idTercero, P.serie, P.numero, P.fecha, \n"
                + "P.idTerceroCentro, P.fechaServicio, P.envio_destinatario, P.envio_personaContacto, P.envio_direccion, \n"
                + "P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, P.envio_telefono, P.envio_observaciones, \n"
                + "P.estado, P.fecha_estado, P.idCentro, P.idAlmacen, P.observaciones, P.su_pedido, \n"
                + "P.direccionFacturacionNombre, P.direccionFacturacionDomicilio, P.direccionFacturacionPoblacion, \n"
                + "P.direccionFacturacionProvincia, P.direccionFacturacionCP, P.direccionFacturacionDni, \n"
                + "P.direccionFacturacionObservaciones, P.direccionFacturacionPerContac, P.direccionFacturacionTelefono, P.direccionFacturacionPais, \n"
                + "P.envio_dni, P.envio_email, P.envio_idpais, P.pedidoDeInternet, \n"
                + "P.fechaMaxEntregaTercero, P.idAgenciaTransporte, P.prioridad, P.repartidor, P.vendedor, \n"
                + "P.idUsuarioEstado, P.idTipoPedido, P.numeroPalet, P.ordenPalet, P.idUsuarioModificacion, \n"
                + "P.fechaUltModificacion, P.idSeparacion, P.etiquetado, P.idRuta, P.idMuelle, P.idTipoEmbalaje, \n"
                + "P.idEstacionSalida, P.regalo, P.observacionesRegalo, P.noImportado, P.generadoPda, P.pedidoERP, \n"
                + "P.idTipoPedidoExpedicion, P.idTipoPedidoServir, P.RefCliente, P.RetiradoPor, P.NVale, P.urgente, \n"
                + "P.idPedidoSalidaClasificacion, P.franjaHorariaEntregaInicio, P.franjaHorariaEntregaFin, P.contado, \n"
                + "P.envio_reembolso, P.fecha_preparacion, P.cerradoERP as cerradoERP_tmp,  P.reserva as reserva_tmp, P.FechaInicioReserva as fechaReservaTMP, \n"
                + "T.razon_social, T.solicitar_dir_facturacion, CA.nombre as nombre_almacen, \n"
                + "TC.nombre as nombre_centro_cliente, TC.centro as idTerceroCentro_Centro, \n"
                + "C.nombre as nombre_centro, PA.nombre as nombrePais, PAF.nombre as nombrePaisFacturacion, AT.nombre as nombreAgenciaTransporte, P.importeWeb, P.idTransaccion, \n"
                + "P.envio_zonareparto, P.envio_puntoRecogida, P.envio_retorno, if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n"
                + "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n"
                + "if(trim(concat_ws(' ', PC.nombre, PC.apellidos)) = '', UC.username, trim(concat_ws(' ', PC.nombre, PC.apellidos))) as usuario_creacion, \n"
                + "ifnull(SPS.descripcion, '') as texto_agrupacion, \n"
                + "if(P.estado = 1,'Cerrado','Abierto') as texto_estado,\n"
                + "R.descripcion as texto_idRuta, T.identificacion as identificacion, \n"
                + "if(P.numero > 0, concat_ws('/', P.serie , P.numero), '') as serie_numero, \n"
                + "if(IPC.numero_pedido_entrada > 0, concat_ws(' ', IPC.serie_pedido_entrada, IPC.numero_pedido_entrada), '') as pedido_wq, \n"
                + "P.noAutorizarEnvio as tmp_noAutorizarEnvio, P.fechaNoAutorizarEnvio as tmp_fechaNoAutoriza, \n"
                + "P.departamentoVta, P.centroRecogida, \n"
                + "ER.*, PAER.nombre as nombrePaisEmpresaRemitente, P.idAgenciaTransporteServicio, ATS.nombre as nombreAgenciaTransporteServicio\n"
                + " FROM PedidoSalida P \n"
                + "LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                + "LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                + "LEFT JOIN Centro C on C.idCentro = P.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA on CA.idCentro = P.idCentro and CA.idAlmacen = P.idAlmacen \n"
                + "LEFT JOIN Pais PA on PA.idPais = P.envio_idPais \n"
                + "LEFT JOIN Pais PAF on PAF.idPais = P.direccionFacturacionPais \n"
                + "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n"
                + "LEFT JOIN Usuario UC ON UC.idUsuario = P.idUsuario \n"
                + "LEFT JOIN Persona PC ON PC.idPersona = UC.idPersona \n"
                + "LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n"
                + "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n"
                + "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "LEFT JOIN Ruta R ON R.idRuta = P.idRuta \n"
                + "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = P.idAgenciaTransporte \n"
                + "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = P.idPedidoSalida \n"
                + "LEFT JOIN EmpresaRemitente ER ON ER.idEmpresaRemitente = P.idEmpresaRemitente \n"
                + "LEFT JOIN Pais PAER on ER.idPais = PAER.idPais\n"
                + "LEFT JOIN AgenciaTransporteServicio ATS ON ATS.idAgenciaTransporteServicio = P.idAgenciaTransporteServicio\n"
                + "WHERE P.idPedidoSalida = " + idPedido;

        // The timestamp is taken once, before the query, so the copy's order date is the moment of
        // copying, not the source order's date.
        Date fechaHoraActual = new Date();

        try {

            // The connection is obtained through the configuration field, which must already hold
            // a live connection when this method is called.
            PreparedStatement ps2 = conf.getConexion().getConexion().prepareStatement(sql);

            ResultSet rs = ps2.executeQuery();

            // The WHERE clause filters on one order id, but LEFT JOINs such as ImpPedidoCliente
            // can return several rows for it. Each row overwrites the same object, so the last
            // row's values win. If no row matches, the loop never runs and the caller gets an
            // empty PedidoSalida, not null.
            while (rs.next()) {
                // The copy is a new order: no id, series or number yet
                ps.setIdPedidoSalida(0);

                // Datos Mostrados en Cabecera -------------------------------------------------------------------
                ps.setIdCentro(rs.getInt("idCentro"));
                // Names from LEFT JOINs (centre, warehouse, route, country, agency) are null when
                // the referenced row is missing; the ids are still copied.
                ps.setTextoCentro(rs.getString("nombre_centro"));
                ps.setIdAlmacen(rs.getInt("idAlmacen"));
                ps.setTextoAlmacen(rs.getString("nombre_almacen"));
                // texto_agrupacion is never null: ifnull turns a missing grouping into an empty
                // string.
                ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                ps.setEstado(rs.getShort("estado"));
                // texto_estado is built in SQL: estado 1 gives "Cerrado"; any other value,
                // including NULL, gives "Abierto".
                ps.setTextoEstado(rs.getString("texto_estado"));
                ps.setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido")));
                // Series, number and the customer's own order reference are blanked. The copy gets
                // its own identity and does not repeat the source order's references.
                ps.setSerie("");
                ps.setNumero(0L);
                ps.setPedidoERP(rs.getString("pedidoERP"));
                ps.setSuPedido("");
                ps.setFecha(fechaHoraActual);
                // Destaca datos Destacados -----------------------------------------------------------------------
                ps.setPrioridad(rs.getInt("prioridad"));
                ps.setPedidoDeInternet(rs.getShort("pedidoDeInternet"));
                // Cliente ----------------------------------------------------------------------------------------
                ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                ps.getIdTercero().setRazonSocial(rs.getString("razon_social"));
                ps.getIdTercero().setSolicitarDirFacturacion(rs.getBoolean("solicitar_dir_facturacion"));
                // Cliente Centro ---------------------------------------------------------------------------------
                ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro_cliente"));
                // Service and maximum delivery dates are cleared so the copy does not inherit
                // dates that may already be past. The delivery time window below is kept.
                ps.setFechaServicio(null);
                ps.setFechaMaxEntregaTercero(null);
                ps.setFranjaHorariaEntregaInicio(rs.getTime("franjaHorariaEntregaInicio"));
                ps.setFranjaHorariaEntregaFin(rs.getTime("franjaHorariaEntregaFin"));
                ps.setVendedor(rs.getInt("vendedor"));
                // nombre_vendedor is the trimmed first name plus surnames. concat_ws skips NULL
                // parts, so nombre "X" with NULL apellidos gives "X". When both are NULL or blank
                // the result is '', and the SQL falls back to the username. The same rule builds
                // nombre_repartidor and usuario_creacion.
                ps.setNombreVendedor(rs.getString("nombre_vendedor"));
                ps.setRepartidor(rs.getInt("repartidor"));
                ps.setNombreRepartidor(rs.getString("nombre_repartidor"));
                ps.setIdRuta(rs.getInt("idRuta"));
                ps.setNombreRuta(rs.getString("texto_idRuta"));
                ps.setUsuarioCreacion(rs.getString("usuario_creacion"));
                // Exportacion -------------------------------------------------------------------------------------
                ps.setIdTipoPedidoExpedicion(rs.getInt("idTipoPedidoExpedicion"));
                ps.setIdTipoPedidoServir(rs.getInt("idTipoPedidoServir"));
                ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion(rs.getInt("idPedidoSalidaClasificacion")));
                // Asignaciones --------------------------------------------------------------------------------------
                if (rs.getString("idMuelle") == null) {
                    ps.setIdMuelle(null);
                } else {
                    ps.setIdMuelle(rs.getInt("idMuelle"));
                }
                ps.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                ps.setUrgente(rs.getBoolean("urgente"));
                // Otros
                ps.setContado(rs.getBoolean("contado"));
                // Envio
                ps.setObservaciones(rs.getString("observaciones"));
                ps.setObservacionesRegalo(rs.getString("observacionesRegalo"));
                ps.setRegalo(rs.getBoolean("regalo"));
                ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                ps.setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                ps.setEnvioDni(rs.getString("envio_dni"));
                ps.setEnvioDireccion(rs.getString("envio_direccion"));
                ps.setEnvioProvincia(rs.getString("envio_provincia"));
                ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                // The country code is copied as a string. A NULL envio_idpais still yields a Pais
                // object, whose name is null.
                ps.setEnvioIdpais(new Pais(rs.getString("envio_idpais")));
                ps.getEnvioIdpais().setNombre(rs.getString("nombrePais"));
                ps.setEnvioTelefono(rs.getString("envio_telefono"));
                ps.setEnvioEmail(rs.getString("envio_email"));
                // The cash-on-delivery amount is read as BigDecimal to keep its exact decimal
                // value; it is null when the column is NULL.
                ps.setEnvioReembolso(rs.getBigDecimal("envio_reembolso"));
                ps.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                // The no-authorise-shipment flag is reset for the copy rather than read from the
                // source. The tmp_noAutorizarEnvio column is selected but not used here.
                ps.setNoAutorizarEnvio(0);
                ps.setEnvioObservaciones(rs.getString("envio_observaciones"));
                // A fresh EmpresaRemitente is always created. Its fields come from the ER.*
                // columns; with no sender company linked, they read as null or 0.
                ps.setIdEmpresaRemitente(new EmpresaRemitente());
                ps.getIdEmpresaRemitente().setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
                ps.getIdEmpresaRemitente().setNombre(rs.getString("nombre_almacen"));
                ps.getIdEmpresaRemitente().setDireccion(rs.getString("direccion"));
                ps.getIdEmpresaRemitente().setMunicipio(rs.getString("Municipio"));
                ps.getIdEmpresaRemitente().setProvincia(rs.getString("provincia"));
                ps.getIdEmpresaRemitente().setCp(rs.getString("cp"));
                ps.getIdEmpresaRemitente().setIdPais(rs.getString("idPais"));
                ps.getIdEmpresaRemitente().setNombrePais(rs.getString("nombrePaisEmpresaRemitente"));
                ps.getIdEmpresaRemitente().setTelefono(rs.getString("telefono"));
                ps.getIdEmpresaRemitente().setEmail(rs.getString("email"));
                ps.getIdEmpresaRemitente().setIdentificacion(rs.getString("identificacion"));
                ps.getIdEmpresaRemitente().setNombreComercial(rs.getString("nombre_comercial"));
                ps.getIdEmpresaRemitente().setEmbalajeEspecial(rs.getShort("embalajeEspecial"));
                ps.getIdEmpresaRemitente().setCodEmpresa(rs.getString("codEmpresa"));
                ps.getIdEmpresaRemitente().setImprimirFactura(rs.getShort("imprimirFactura"));
                ps.getIdEmpresaRemitente().setImprimirAlbaran(rs.getShort("imprimirAlbaran"));
                ps.getIdEmpresaRemitente().setLogoFacturaZPL(rs.getString("logoFacturaZPL"));
                ps.getIdEmpresaRemitente().setZplFactura2(rs.getString("zplFactura2"));
                ps.getIdEmpresaRemitente().setZplFactura1(rs.getString("nombrePais"));

                // Direccion de Facturacion ----------------------------------------------------------------------------------------
                ps.setDireccionFacturacionNombre(rs.getString("direccionFacturacionNombre"));
                ps.setDireccionFacturacionCP(rs.getString("direccionFacturacionCP"));
                ps.setDireccionFacturacionDni(rs.getString("direccionFacturacionDni"));
                ps.setDireccionFacturacionDomicilio(rs.getString("direccionFacturacionDomicilio"));
                ps.setDireccionFacturacionObservaciones(rs.getString("direccionFacturacionObservaciones"));
                ps.setDireccionFacturacionPerContac(rs.getString("direccionFacturacionPerContac"));
                ps.setDireccionFacturacionPoblacion(rs.getString("direccionFacturacionPoblacion"));
                ps.setDireccionFacturacionProvincia(rs.getString("direccionFacturacionProvincia"));
                ps.setDireccionFacturacionTelefono(rs.getString("direccionFacturacionTelefono"));
                ps.setDireccionFacturacionPais(new Pais(rs.getString("direccionFacturacionPais")));
                ps.getDireccionFacturacionPais().setNombre(rs.getString("nombrePaisFacturacion"));
                ps.setIdSeparacion(rs.getInt("idSeparacion"));
                ps.setRefCliente(rs.getString("RefCliente"));
                ps.setRetiradoPor(rs.getString("RetiradoPor"));
                ps.setEtiquetado(rs.getString("etiquetado"));
                ps.setnVale(rs.getString("NVale"));
                ps.setImporteWeb(rs.getBigDecimal("importeWeb"));
                ps.setIdTransaccion(rs.getString("idTransaccion"));
                ps.setEnvioPuntoRecogida(rs.getString("envio_puntoRecogida"));
                ps.setEnvioRetorno(rs.getShort("envio_retorno"));
                ps.setEnvioZonaReparto(rs.getString("envio_zonareparto"));
                // pedido_wq joins the incoming series and number with a space, for example series
                // "A" and number 15 give "A 15". It is empty when the number is not greater than
                // 0.
                ps.setPedidoWQ(rs.getString("pedido_wq"));
                ps.setCentroRecogida(rs.getString("centroRecogida"));
            }

            // The statement and result set are closed here. The connection belongs to the
            // configuration object and stays open for reuse.
            rs.close();
            ps2.close();
        } catch (SQLException e) {
            // A SQLException is only printed. The method then still returns ps with whatever
            // fields were set before the failure, so callers cannot tell a failed load from a
            // partly empty order.
            System.out.println(e.getMessage());
        }

        return ps;

    }

}
