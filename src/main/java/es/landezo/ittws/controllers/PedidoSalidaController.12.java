package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.ExpedicionTracking;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLog;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.params.ListaPedidosBorrar;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PedidoSalidaController {

    private final Configuracion conf;

    /**
     * Returns the change log of an order, one entry per PedidoSalidaLog row. The LEFT JOINs keep
     * rows whose user, centre, warehouse or agency is missing; their names come back null. Agency
     * names fall back to the identification when the business name is empty. A SQL error is
     * printed and yields a partial or empty list.
     */
    public List<PedidoSalidaLog> getPedidoSalidaLog(int idPedidoSalida) {
        List<PedidoSalidaLog> l = new ArrayList<>();

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT PSL.*, U.username, C.nombre as nombreCentro, CA.nombre as nombreAlmacen, if(ATANT.razon_social = '',ATANT.identificacion,ATANT.razon_social) as nombreAgenciaTransporteAnt, if(ATNEW.razon_social = '',ATNEW.identificacion,ATNEW.razon_social) as nombreAgenciaTransporteNew\n"
                + "FROM PedidoSalidaLog PSL\n"
                + "LEFT JOIN Usuario U ON U.idUsuario = PSL.idUsuario\n"
                + "LEFT JOIN Centro C ON C.idCentro = PSL.idCentro\n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = PSL.idCentro AND CA.idAlmacen = PSL.idAlmacen\n"
                + "LEFT JOIN AgenciaTransporte ATANT ON ATANT.idAgenciaTransporte = PSL.idAgenciaTransporteAnt\n"
                + "LEFT JOIN AgenciaTransporte ATNEW ON ATNEW.idAgenciaTransporte = PSL.idAgenciaTransporteNew\n"
                + "WHERE idPedidoSalida = ?")) {
                st.setInt(1, idPedidoSalida);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        PedidoSalidaLog ps = new PedidoSalidaLog();

                        ps.setFechaCreacion(rs.getDate("fechaCreacion"));
                        // getInt returns 0 for a SQL NULL, so an absent agency, centre, warehouse
                        // or user id reads as 0.
                        ps.setIdAgenciaTransporteAnt(rs.getInt("idAgenciaTransporteAnt"));
                        ps.setIdAgenciaTransporteNew(rs.getInt("idAgenciaTransporteNew"));
                        ps.setIdAlmacen(rs.getInt("idAlmacen"));
                        ps.setIdCentro(rs.getInt("idCentro"));
                        ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                        ps.setIdPedidoSalidaLog(rs.getInt("idPedidoSalidaLog"));
                        ps.setIdUsuario(rs.getInt("idUsuario"));
                        ps.setPrograma(rs.getString("programa"));
                        ps.setUsername(rs.getString("username"));
                        ps.setNombreCentro(rs.getString("nombreCentro"));
                        ps.setNombreAlmacen(rs.getString("nombreAlmacen"));
                        ps.setNombreAgenciaTransporteAnt(rs.getString("nombreAgenciaTransporteAnt"));
                        ps.setNombreAgenciaTransporteNew(rs.getString("nombreAgenciaTransporteNew"));

                        l.add(ps);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }
    
    /**
     * Builds a log entry from the current row of a result set the caller owns and has already
     * positioned. The prefijo argument is not used: plain column names are always read. If a
     * column fails, the error is printed and the entry is returned with only the fields set before
     * the failure.
     */
    public static PedidoSalidaLog rellenaPedidoSalidaLog(ResultSet rs, String prefijo) {
        PedidoSalidaLog ps = new PedidoSalidaLog();
        try {
            ps.setFechaCreacion(rs.getDate("fechaCreacion"));
            ps.setIdAgenciaTransporteAnt(rs.getInt("idAgenciaTransporteAnt"));
            ps.setIdAgenciaTransporteNew(rs.getInt("idAgenciaTransporteNew"));
            ps.setIdAlmacen(rs.getInt("idAlmacen"));
            ps.setIdCentro(rs.getInt("idCentro"));
            ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
            ps.setIdPedidoSalidaLog(rs.getInt("idPedidoSalidaLog"));
            ps.setIdUsuario(rs.getInt("idUsuario"));
            ps.setPrograma(rs.getString("programa"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return ps;
    }
    
    /**
     * Fills a tracking URL template by replacing the literal placeholders [tracking], [cp] and
     * [any] with the tracking code, postal code and year. Null arguments become empty strings
     * first, so a null template yields "" and a null value removes its placeholder. The values are
     * passed as regex replacement strings, so a "$" or "\" inside them is read as a group
     * reference or escape, not as a plain character.
     */
    public static String getUrlSeguimiento(String tracking, String codigoPostal, String anio, String urlSeguimiento) {
        if (tracking == null)
            tracking = "";
        if (urlSeguimiento == null)
            urlSeguimiento = "";
        if (anio == null)
            anio = "";
        if (codigoPostal == null)
            codigoPostal = "";

        // Example: template "x?t=[tracking]&cp=[cp]&y=[any]" with tracking "AB1", postal code
        // "28001" and year "2023" gives "x?t=AB1&cp=28001&y=2023". Every occurrence of each
        // placeholder is replaced, not just the first.
        return urlSeguimiento.replaceAll("\\[tracking\\]", tracking).replaceAll("\\[cp\\]", codigoPostal).replaceAll("\\[any\\]", anio);
    }

    /**
     * Returns one entry per expedition of the order, newest modification first, each with its
     * filled tracking URL and its tracking-state log. A SQL error is printed and whatever was read
     * so far is returned, so callers may get a partial or empty list rather than an exception.
     */
    public List<ExpedicionTracking> getUrlSeguimiento(int idPedidoSalida) {
        List<ExpedicionTracking> urls = new ArrayList<>();

        try {
            // The CASE maps the numeric expedition state to a label. A null state is turned into
            // -1 first and shown as an empty label, and any unlisted value reads as 'En proceso'.
            // The id is an int concatenated into the SQL, so it can only add digits and a sign to
            // the statement.
            String sql = "SELECT E.idExpedicion, E.fecha_cierre, E.tracking , PS.envio_codigo_postal as codigoPostal, year(PS.fecha) as anio, AT.url_seguimiento, if(AT.nombre = '', AT.identificacion, AT.nombre) as nombreAgenciaTransporte, E.idCentro, C.nombre as nombreCentro, E.idAlmacen, CA.nombre as nombreAlmacen, U.username,\n"
                + "(case ifnull(E.estado,-1) WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 1 THEN 'Cerrado' \n"
                + "WHEN 0 THEN 'En proceso'\n"
                + "WHEN 2 THEN 'Anulado' \n"
                + "WHEN 4 THEN 'Pdte. Verificacion' \n"
                + "WHEN -1 THEN ''\n"
                + "ELSE 'En proceso'\n"
                + "end) as nombre_estado,E.textoEstadoTracking, E.fecha_ult_modif, \n"
                + "E.fecha_actualizacion_tracking \n"
                + "FROM Expedicion E\n"
                + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n"
                + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte\n"
                + "LEFT JOIN Centro C ON C.idCentro = E.idCentro\n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = E.idCentro AND CA.idAlmacen = E.idAlmacen\n"
                + "LEFT JOIN Usuario U ON U.idUsuario = E.idUsuario\n"
                + "WHERE E.idPedidoSalida = " + idPedidoSalida + " \n"
                + "ORDER BY E.fecha_ult_modif DESC;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    // One controller is shared by all rows. Each row then makes its own
                    // getExpedicionEstadoTracking call, so the number of queries grows with the
                    // number of expeditions.
                    ExpedicionController ctl = new ExpedicionController(conf);

                    while (rs.next()) {
                        ExpedicionTracking et = new ExpedicionTracking();
                        et.setIdExpedicion(rs.getInt("idExpedicion"));
                        et.setAgenciaTransporte(rs.getString("nombreAgenciaTransporte"));
                        et.setTracking(rs.getString("tracking"));
                        et.setUrlTracking(getUrlSeguimiento(rs.getString("tracking"), rs.getString("codigoPostal"), rs.getString("anio"), rs.getString("url_seguimiento")));
                        et.setLog(ctl.getExpedicionEstadoTracking(et.getIdExpedicion()));
                        et.setIdCentro(rs.getInt("idCentro"));
                        et.setNombreCentro(rs.getString("nombreCentro"));
                        et.setIdAlmacen(rs.getInt("idAlmacen"));
                        et.setNombreAlmacen(rs.getString("nombreAlmacen"));
                        et.setUsername(rs.getString("username"));
                        et.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                        et.setEstado(rs.getString("nombre_estado"));
                        et.setEstadoEnvio(rs.getString("textoEstadoTracking"));
                        et.setFechaEstado(rs.getTimestamp("fecha_ult_modif"));
                        et.setFechaActualizacionTracking(rs.getTimestamp("fecha_actualizacion_tracking"));
                        
                        urls.add(et);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return urls;
    }
    
    /**
     * Sends the unlock request to the remote Java server as a generic "post" call. The order list
     * is serialised as JSON into the first parameter and the order type is sent as text in the
     * second. The method name string must match what the server expects. The caller gets back
     * whatever CallREST.post returns.
     */
    public Respuesta desbloquearPedidos(ListaPedidosBorrar pedidos, int tipoPedido, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("desBloquearPedidos");
        p.setParametro1(CallREST.objectToJson(pedidos));
        p.setParametro2(String.valueOf(tipoPedido));

        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }

    /**
     * Same request shape as desbloquearPedidos; only the method name sent to the server differs.
     */
    public Respuesta bloquearPedidos(ListaPedidosBorrar pedidos, int tipoPedido, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("bloquearPedidos");
        p.setParametro1(CallREST.objectToJson(pedidos));
        p.setParametro2(String.valueOf(tipoPedido));

        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

        return r;
    }
    
    /**
     * Looks up an order id by series and number. It returns 0 when no row matches or a SQL error
     * occurs, so callers cannot tell "not found" from "failed". If several rows match, the first
     * one the database returns is used.
     */
    public int getIdPedidoSalida(String serie, int numero) {
        int idPedidoSalida = 0;
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idPedidoSalida FROM PedidoSalida WHERE serie = ? AND numero = " + numero)) {
                st.setString(1, serie);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        idPedidoSalida = rs.getInt("idPedidoSalida");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return idPedidoSalida;
    }

    /**
     * Returns the line of an order for one article, or null when none exists or the query fails.
     * Article, family, brand and article-owner columns carry their own prefixes so they do not
     * clash with the line's own columns. The inner join drops lines whose order header is missing.
     * If the article appears on several lines, only the first returned row is used.
     */
    public PedidoSalidaLinea getLineasPedidoSalida(Integer idPedidoSalida, String idArticulo) {
        PedidoSalidaLinea l = null;

        try {
            // serie_numero is "serie/numero" only when the number is positive. Otherwise it is
            // empty, and that string is what ends up stored as the order's series.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT psl.*, if(ps.numero > 0, concat_ws('/', ps.serie , ps.numero), '') as serie_numero, t.cod_cliente, t.razon_social, a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion , " + FamiliaController.SQL_FAMILIA + ", " + MarcaController.SQL_MARCA + "," + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo\n"
                    + "FROM PedidoSalidaLinea psl \n"
                    + "left join Articulo a on a.idArticulo=psl.idArticulo \n"
                    + "left join Familia f on f.idFamilia=a.idFamilia \n"
                    + "left join Marca m on m.idMarca=a.idMarca \n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "inner join PedidoSalida ps on ps.idPedidoSalida = psl.idPedidoSalida \n"
                    + "left join Tercero t on t.idTercero = ps.idTercero \n"
                    + "where psl.idPedidoSalida=? and psl.idArticulo=?")) {
                st.setInt(1, idPedidoSalida);
                st.setString(2, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // The empty prefix makes the line's own columns read by their bare names.
                        // The order header and the customer are then attached as stubs holding
                        // just the id, serie_numero, customer code and business name, not fully
                        // loaded entities.
                        l = rellenaPedidoSalidaLinea(rs, "");
                        l.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        l.getPedidoSalida().setSerie(rs.getString("serie_numero"));
                        l.getPedidoSalida().setIdTercero(new Tercero());
                        l.getPedidoSalida().getIdTercero().setCodCliente(rs.getString("cod_cliente"));
                        l.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }
}
