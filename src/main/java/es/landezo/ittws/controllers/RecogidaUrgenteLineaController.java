/*
 * Reads and prepares urgent pickup work for a centre, optionally narrowed to one warehouse. The
 * line query joins each line to its header, article and unit, then builds nested entities from
 * each row, and a parallel query sums the quantities still to pick up. The calculation itself is
 * not done here: it is requested from a remote server as a REST call, and the header for a centre
 * and warehouse pair can be loaded separately. All queries share the connection reached through
 * the injected configuration, and SQL errors are printed and turned into empty, zero or null
 * results.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.RecogidaUrgente;
import es.landezo.ittws.controllers.entities.RecogidaUrgenteLinea;
import es.landezo.ittws.controllers.entities.RecogidaUrgenteLineaPK;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecogidaUrgenteLineaController {

    /**
     * Source of the database connection used by every query in this class.
     */
    private Configuracion conf;

    public RecogidaUrgenteLineaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns one line per matching row, never null. On SQLException the rows already read are
     * returned, which may be an empty list. Because article and unit are LEFT JOINed, a line with
     * no matching article still appears, with null description, reference, barcode and unit text.
     */
    public List<RecogidaUrgenteLinea> getLineasRecogidaUrgenteCentroAlmacen(int idCentro, int idAlmacen) {
        List<RecogidaUrgenteLinea> lineas = new ArrayList<RecogidaUrgenteLinea>();
        // The expression from Comun.huecoEditado goes into the select list. The loop later reads a
        // column named etiqueta, and the query orders by it.
        String etiqueta = Comun.huecoEditado("RUL.", "etiqueta");
        String sql
                = "SELECT RUL.*, A.descripcion, A.referencia, A.codigo_barras, \n"
                + " UNI.texto as textoUnidad, " + etiqueta + " \n"
                + " FROM RecogidaUrgenteLinea RUL \n"
                + " LEFT JOIN Articulo A ON A.idArticulo = RUL.idArticulo \n"
                + " LEFT JOIN Unidad UNI ON UNI.idUnidad = A.idUnidad \n"
                + " INNER JOIN RecogidaUrgente RU on RU.idRecogidaUrgente = RUL.idRecogidaUrgente\n"
                + " WHERE RU.idCentro = " + idCentro + " \n";

        // -1 means every warehouse of the centre. For example, (3, -1) returns the lines of all
        // RecogidaUrgente headers with idCentro 3, and (3, 2) returns only those of warehouse 2.
        if (idAlmacen != -1) {
            sql += " AND RU.idAlmacen = " + idAlmacen;
        }
        // The ORDER BY is appended after the optional warehouse filter, so that the AND condition
        // stays inside the WHERE clause.
        sql += " ORDER BY etiqueta";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    RecogidaUrgenteLinea rul = new RecogidaUrgenteLinea();
                    rul.setCantidadRecoger(rs.getBigDecimal("cantidadRecoger"));
                    rul.setArticulo(new Articulo(rs.getString("idArticulo")));
                    rul.getArticulo().setDescripcion(rs.getString("descripcion"));
                    rul.getArticulo().setReferencia(rs.getString("referencia"));
                    rul.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    rul.getArticulo().setIdUnidad(new Unidad());
                    rul.getArticulo().getIdUnidad().setTexto(rs.getString("textoUnidad"));
                    rul.setEtiquetaOrden(rs.getString("etiqueta"));
                    // getShort and getInt return 0 for SQL NULL, while the BigDecimal and
                    // Timestamp getters return null.
                    rul.setRobot(rs.getShort("robot"));
                    rul.setRecogido(rs.getBigDecimal("recogido"));
                    rul.setFechaBloqueo(rs.getTimestamp("fechaBloqueo"));
                    rul.setFechaInicio(rs.getTimestamp("fechaInicio"));
                    rul.setFechaFin(rs.getTimestamp("fechaFin"));
                    rul.setPrioridad(rs.getBigDecimal("prioridad"));
                    // The header is built carrying only its id. Its other fields are not loaded
                    // here.
                    rul.setRecogidaUrgente(new RecogidaUrgente(rs.getInt("idRecogidaUrgente")));
                    rul.setRecogidaUrgenteLineaPK(new RecogidaUrgenteLineaPK());
                    // Centre and warehouse come from the line's own columns, because only RUL.*
                    // and the named article and unit columns are selected.
                    rul.getRecogidaUrgenteLineaPK().setIdCentro(rs.getInt("idCentro"));
                    rul.getRecogidaUrgenteLineaPK().setIdAlmacen(rs.getInt("idAlmacen"));
                    lineas.add(rul);
                }
            }
        } catch (SQLException e) {
            System.out.println("getLineasRecogidaUrgenteCentroAlmacen -> " + e.getMessage());
        }
        return lineas;
    }

    /**
     * Returns 0 when no line matches or when the query fails. getDouble also maps a NULL sum to 0.
     */
    public double getTotalRecogerLineasRecogidaUrgenteCentroAlmacen(int idCentro, int idAlmacen) {
        double totalRecoger = 0;
        String sql
                = "SELECT sum(RUL.cantidadRecoger) as totalRecoger \n"
                + " FROM RecogidaUrgenteLinea RUL \n"
                + " LEFT JOIN Articulo A ON A.idArticulo = RUL.idArticulo \n"
                + " LEFT JOIN Unidad UNI ON UNI.idUnidad = A.idUnidad \n"
                + " INNER JOIN RecogidaUrgente RU on RU.idRecogidaUrgente = RUL.idRecogidaUrgente\n"
                + " WHERE RU.idCentro = " + idCentro + " \n";

        if (idAlmacen != -1) {
            sql += " AND RU.idAlmacen = " + idAlmacen;
        }
        // With a fixed warehouse the grouping is by centre and warehouse. With -1 it is by centre
        // alone, so all warehouses fold into one total. For example, 5 in warehouse 1 plus 7 in
        // warehouse 2 gives 12.
        sql += " GROUP BY RU.idCentro";
        if (idAlmacen != -1) {
            sql += ",RU.idAlmacen";
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                // The WHERE clause fixes the grouped columns, so at most one row is expected and
                // only the first is read.
                if (rs.next()) {
                    totalRecoger = rs.getDouble("totalRecoger");
                }
            }
        } catch (SQLException e) {
            System.out.println("getTotalRecogerLineasRecogidaUrgenteCentroAlmacen -> " + e.getMessage());
        }
        return totalRecoger;
    }

    /**
     * Sends the credentials, centre, warehouse and tracking ticket under the method name
     * recogidaUrgenteCalcular to the configured server URL with "post" appended. The method
     * returns whatever CallREST.post yields, cast to Respuesta, and does no local error handling.
     */
    public Respuesta calcularRecogidaUrgente(String usuario, String password, int idCentro, int idAlmacen, es.landezo.ittws.controllers.entities.Configuracion config, String ticket) {
        Respuesta r = null;
        es.landezo.ittwsEntidades.rest.Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        // Both ids are sent as text, so a -1 warehouse travels as "-1" for the server to
        // interpret.
        p.setParametro1(String.valueOf(idCentro));
        p.setParametro2(String.valueOf(idAlmacen));
        p.setParametros("");
        p.setTracking(ticket);
        p.setMetodo("recogidaUrgenteCalcular");
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        return r;
    }

    /**
     * Returns null when no header matches, or when the query fails. The warehouse is matched
     * exactly here, so -1 does not mean all warehouses. Only the id and the two calculation
     * timestamps are filled.
     */
    public RecogidaUrgente getRecogidaUrgenteCentroAlmacen(int idCentro, int idAlmacen) {
        RecogidaUrgente ru = null;

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * \n FROM RecogidaUrgente \n WHERE idCentro = ? and idAlmacen = ?");
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);

            ResultSet rs = st.executeQuery();

            // If several headers share the pair, only the first row returned is used.
            if (rs.next()) {
                ru = new RecogidaUrgente();
                ru.setFechaFinCalculo(rs.getTimestamp("fechaFinCalculo"));
                ru.setFechaInicioCalculo(rs.getTimestamp("fechaInicioCalculo"));
                ru.setIdRecogidaUrgente(rs.getInt("idRecogidaUrgente"));
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println("getRecogidaUrgenteCentroAlmacen -> " + e.getMessage());
        }
        return ru;
    }

}
