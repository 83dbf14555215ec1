package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.CargaCustom;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.ExpedicionInformeDiario;
import es.landezo.ittws.controllers.entities.custom.LineaExpedicion;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class ExpedicionController {

    private final Configuracion conf;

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
}
