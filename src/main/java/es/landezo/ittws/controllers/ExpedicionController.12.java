package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ExpedicionContenedor;
import es.landezo.ittws.controllers.entities.custom.ExpedicionLineaAdicional;
import es.landezo.ittwsEntidades.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpedicionController {

    private final Configuracion conf;

    public List<ExpedicionContenedor> getSSCCSinContenedorLogistico(int idExpedicion) {
        List<ExpedicionContenedor> l = new ArrayList<>();

        try {
            // Lists the SSCCs of the expedition that have no row in ContenedorLogisticoLineas; the
            // left join plus the null test keeps only unmatched lines. Tracking, barcode and label
            // come back as empty strings.
            String sql = "SELECT EL.sscc,\n" +
                    " '' as tracking, '' as bultoNumero, \n" +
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
                    // bultoNumero is the empty string selected above, read as an int.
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

}
