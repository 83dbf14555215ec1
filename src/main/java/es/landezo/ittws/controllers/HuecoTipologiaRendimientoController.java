/*
 * Reads, deletes and upserts rows of the HuecoTipologiaRendimiento table, each row being an id, a
 * description and five ponderacion columns. Every instance method takes its connection from the
 * shared Configuracion. The static row mapper turns a result row into the entity, so other queries
 * can reuse it. Reads only print failures and return what they gathered, while the delete and the
 * upsert report failures through the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoTipologiaRendimiento;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class HuecoTipologiaRendimientoController {

    /**
     * Supplies the connection for every query; the controller keeps no other state, so each call
     * sees the database as it is at that moment.
     */
    private final Configuracion conf;

    public HuecoTipologiaRendimientoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Loads every row, unfiltered and in the database's own order, using an empty prefix so the
     * plain column names are read. A failure during iteration keeps the rows already added, and a
     * failure at the query gives an empty list, the same as an empty table.
     */
    public List<HuecoTipologiaRendimiento> getHuecoTipologiasRendimiento() {
        List<HuecoTipologiaRendimiento> lista = new ArrayList<>();
        try (
                Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(
                        "select " +
                                "idHuecoTipologiaRendimiento," +
                                "descripcion," +
                                "ponderacionExpedicion," +
                                "ponderacionInventario," +
                                "ponderacionPickInv," +
                                "ponderacionReposicion," +
                                "ponderacionUbicacion " +
                                "from HuecoTipologiaRendimiento")
        ) {
            while (rs.next()) {
                lista.add(rellenaHuecoTipologiaRendimiento(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lista;
    }

    /**
     * Reads each column as prefijo plus its name, so a join whose columns carry a prefix can reuse
     * it; for example prefijo "h_" reads "h_descripcion". NULL ponderacion columns stay null,
     * while a NULL id becomes 0 through getInt. A SQLException stops the copying at that column:
     * earlier fields are kept, later ones keep the entity's defaults, and the entity is still
     * returned.
     */
    public static HuecoTipologiaRendimiento rellenaHuecoTipologiaRendimiento(ResultSet rs, String prefijo) {
        HuecoTipologiaRendimiento entidad = new HuecoTipologiaRendimiento();
        try {
            entidad.setIdHuecoTipologiaRendimiento(rs.getInt(prefijo + "idHuecoTipologiaRendimiento"));
            entidad.setDescripcion(rs.getString(prefijo + "descripcion"));
            entidad.setPonderacionExpedicion(rs.getBigDecimal(prefijo + "ponderacionExpedicion"));
            entidad.setPonderacionInventario(rs.getBigDecimal(prefijo + "ponderacionInventario"));
            entidad.setPonderacionPickInv(rs.getBigDecimal(prefijo + "ponderacionPickInv"));
            entidad.setPonderacionReposicion(rs.getBigDecimal(prefijo + "ponderacionReposicion"));
            entidad.setPonderacionUbicacion(rs.getBigDecimal(prefijo + "ponderacionUbicacion"));


        } catch (SQLException e) {
            System.out.println("rellenaHuecoTipologiaRendimiento");
            System.out.println(e.getMessage());
        }
        return entidad;
    }

    /**
     * The update count is not read, so an id that matches no row returns the same Respuesta as a
     * real deletion. Only an exception marks the Respuesta as an error, with the message prefixed
     * by class and method name.
     */
    public Respuesta deleteHuecoTipologiaRendimiento(int idHTR) {
        Respuesta respuesta = new Respuesta();
        String funcion = this.getClass().getName() + ".deleteHuecoTipologiaRendimiento";
        PreparedStatement st = null;
        String sql = "DELETE FROM HuecoTipologiaRendimiento \n" +
                "WHERE idHuecoTipologiaRendimiento =" + idHTR;

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": No se ha borrado el HuecoTipologiaRendimiento seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el HuecoTipologiaRendimiento seleccionado.\n" + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            // A failure while closing is ignored so it cannot replace the Respuesta being
            // returned.
            try {
                if (st != null) st.close();
            } catch (SQLException ignored) {
            }
        }
        return respuesta;
    }

    /**
     * Inserts the entity or, when its id already exists, rewrites the description and the five
     * ponderacion columns of that row in place through MySQL's on duplicate key update. A null
     * entity is thrown inside the try, so it comes back as an error Respuesta rather than as an
     * exception.
     */
    public Respuesta setHuecoTipologiaRendimiento(HuecoTipologiaRendimiento htr) {
        String funcion = this.getClass().getName() + ".setHuecoTipologiaRendimiento";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            if (htr == null) {
                throw new Exception("Objeto HuecoTipologiaRendimiento es nulo.");
            }

            String sql = "insert into HuecoTipologiaRendimiento(" +
                    "idHuecoTipologiaRendimiento, " +
                    "descripcion, " +
                    "ponderacionExpedicion, " +
                    "ponderacionUbicacion, " +
                    "ponderacionReposicion, " +
                    "ponderacionInventario, " +
                    "ponderacionPickInv" +
                    ") " +
                    "values (" +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?) " +
                    "on duplicate key update " +
                    "descripcion=values(descripcion), " +
                    "ponderacionExpedicion=values(ponderacionExpedicion), " +
                    "ponderacionUbicacion=values(ponderacionUbicacion), " +
                    "ponderacionReposicion=values(ponderacionReposicion), " +
                    "ponderacionInventario=values(ponderacionInventario), " +
                    "ponderacionPickInv=values(ponderacionPickInv)";

            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // Zero counts as an explicit id, so only unset or negative ids are sent as NULL; that
            // leaves the database to assign the key when the table generates one.
            if (htr.getIdHuecoTipologiaRendimiento() != null && htr.getIdHuecoTipologiaRendimiento() >= 0) {
                st.setInt(1, htr.getIdHuecoTipologiaRendimiento());
            } else {
                st.setNull(1, Types.NULL);
            }
            // A null description is sent as SQL NULL rather than given a default, unlike the
            // ponderacion columns below.
            if (htr.getDescripcion() != null) {
                st.setString(2, htr.getDescripcion());
            } else {
                st.setNull(2, Types.NULL);
            }

            // Parameters follow the insert column list, not the select order: 3 expedicion, 4
            // ubicacion, 5 reposicion, 6 inventario, 7 pickInv. A null ponderacion is written as
            // 1; an entity with only ponderacionExpedicion 2.5 writes 2.5, 1, 1, 1, 1, and on an
            // update those 1s overwrite the stored values.
            st.setBigDecimal(3, htr.getPonderacionExpedicion() != null ? htr.getPonderacionExpedicion() : BigDecimal.ONE);
            st.setBigDecimal(4, htr.getPonderacionUbicacion() != null ? htr.getPonderacionUbicacion() : BigDecimal.ONE);
            st.setBigDecimal(5, htr.getPonderacionReposicion() != null ? htr.getPonderacionReposicion() : BigDecimal.ONE);
            st.setBigDecimal(6, htr.getPonderacionInventario() != null ? htr.getPonderacionInventario() : BigDecimal.ONE);
            st.setBigDecimal(7, htr.getPonderacionPickInv() != null ? htr.getPonderacionPickInv() : BigDecimal.ONE);

            st.executeUpdate();
        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
            } catch (SQLException ignored) {
            }
        }
        return respuesta;
    }


}
