/*
 * Reads, upserts and deletes rows of the IncidenciaAdmisionTipo table, each an id with a
 * description, using the connection held by the shared Configuracion. Lookups map rows through
 * rellenaIncidenciaAdmisionTipo and print SQL errors, returning an empty object or list. The write
 * methods report failures in a Respuesta through respuestaError instead of throwing, so callers
 * must check the returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.IncidenciaAdmisionTipo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class IncidenciaAdmisionTipoController {
    private final Configuracion conf;

    public IncidenciaAdmisionTipoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns a new empty object rather than null when the id has no row or the query fails, so
     * callers cannot tell a missing id by nullness.
     */
    public IncidenciaAdmisionTipo getIncidenciaAdmisionTipo(int id) {
        IncidenciaAdmisionTipo l = new IncidenciaAdmisionTipo();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("select iat.* from IncidenciaAdmisionTipo iat where idIncidenciaAdmisionTipo=?");) {
            st.setInt(1, id);
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    l = rellenaIncidenciaAdmisionTipo(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists every type ordered by id; on a SQL error, the rows read so far are returned.
     */
    public List<IncidenciaAdmisionTipo> getIncidenciasAdmisionTipo() {
        List<IncidenciaAdmisionTipo> l = new ArrayList<IncidenciaAdmisionTipo>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("select iat.* from IncidenciaAdmisionTipo iat order by iat.idIncidenciaAdmisionTipo");) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaIncidenciaAdmisionTipo(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Validates, then upserts. A null object, a null or 0 id, or an id of 100 or more is rejected
     * with an exception that the catch blocks turn into an error Respuesta. Otherwise the insert
     * adds the row, or, when the id already exists, replaces only its description, which is why
     * the description is bound twice. For example, saving id 5 twice leaves one row with the
     * latest text.
     */
    public Respuesta setIncidenciaAdmisionTipo(IncidenciaAdmisionTipo iat) {
        String funcion = getClass().getName() + ".setIncidenciaAdmisionTipo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (iat != null) {
                if (iat.getIdIncidenciaAdmisionTipo() == null || iat.getIdIncidenciaAdmisionTipo() == 0) {
                    // This NullPointerException is caught by the general Exception branch, so it
                    // also ends as an error Respuesta.
                    throw new NullPointerException("idIncidenciaAdmisionTipo nulo o vacío");
                } else {
                    if (iat.getIdIncidenciaAdmisionTipo() >= 100) {
                        throw new Exception(
                                "Los id superiores a 100 están reservados y solo puede crearlos el administrador del sistema. Indique otro.");
                    } else {
                        st = conf.getConexion().getConexion().prepareStatement(
                                "insert into IncidenciaAdmisionTipo (idIncidenciaAdmisionTipo,descripcion) values (?,?) on duplicate key update descripcion=?",
                                Statement.RETURN_GENERATED_KEYS);
                        st.setInt(1, iat.getIdIncidenciaAdmisionTipo());
                        st.setString(2, iat.getDescripcion());
                        st.setString(3, iat.getDescripcion());
                        st.executeUpdate();
                    }
                }
            } else {
                throw new Exception("Objeto IncidenciaAdmisionTipo es nulo.");
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are ignored and do not change the Respuesta already built.
            try {
                if (st != null)
                    st.close();
                if (rs != null)
                    rs.close();
                if (rs_key != null)
                    rs_key.close();
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Deletes by id; an id with no row deletes nothing and still returns the default Respuesta. A
     * null p or a null id raises a NullPointerException, which the Exception branch reports as an
     * error Respuesta.
     */
    public Respuesta deleteIncidenciaAdmisionTipo(IncidenciaAdmisionTipo p) {
        String funcion = this.getClass().getName() + ".deleteIncidenciaAdmisionTipo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement("delete from IncidenciaAdmisionTipo " + "where idIncidenciaAdmisionTipo=?");
            st.setInt(1, p.getIdIncidenciaAdmisionTipo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(
                    funcion + ": No se ha borrado la IncidenciaAdmisionTipo seleccionada.\n" + e.getMessage());
            System.out
                    .println(funcion + ": No se ha borrado la IncidenciaAdmisionTipo seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null)
                    st.close();
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Copies the id and description columns, read as prefijo plus the column name. If a column is
     * missing, the error is printed and a partly filled object is returned.
     */
    public static IncidenciaAdmisionTipo rellenaIncidenciaAdmisionTipo(ResultSet rs, String prefijo) {
        IncidenciaAdmisionTipo incidencia = new IncidenciaAdmisionTipo();
        try {
            incidencia.setIdIncidenciaAdmisionTipo(rs.getInt(prefijo + "idIncidenciaAdmisionTipo"));
            incidencia.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return incidencia;
    }

}
