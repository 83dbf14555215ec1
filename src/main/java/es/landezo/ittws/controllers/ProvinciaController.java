/*
 * Reads and writes rows of the Provincia table through JDBC, asking the Configuracion given at
 * construction for its connection on every call. Lookups by id or name and the full listing turn
 * rows into Provincia objects through the static rellenaProvincia, which other queries can also
 * call with a column prefix. Read methods print SQL errors and return an empty object, a partial
 * list or false instead of throwing. Write methods record failures in a returned Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Provincia;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ProvinciaController {

    private final String SQL_COMPLETA_PROVINCIA  = "select * from Provincia \n";
    /**
     * Column list for joined queries that alias the table as prov; passing "prov" as prefix to
     * rellenaProvincia makes it read providProvincia and provnombre.
     */
    public static final String SQL_PROVINCIA     = "prov.idProvincia as providProvincia, prov.nombre as provnombre ";
    private final Configuracion conf;

    public ProvinciaController(Configuracion conf) {
        this.conf = conf;
    }

    public Provincia getProvincia(String idProvincia) {
        // When no row matches or the query fails, the caller gets this empty Provincia rather than
        // null, so the two cases look the same.
        Provincia provincia = new Provincia();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_COMPLETA_PROVINCIA + " where idProvincia=?")) {
            st.setString(1, idProvincia);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    provincia = rellenaProvincia(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return provincia;
    }

    public Provincia getProvinciaByNombre(String nombre) {
        Provincia provincia = new Provincia();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_COMPLETA_PROVINCIA + " where nombre=?")) {
            st.setString(1, nombre);
            try (ResultSet rs = st.executeQuery()) {
                // If several rows share the name, only the first one the database returns is used.
                if (rs.next()) {
                    provincia = rellenaProvincia(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return provincia;
    }

    public List<Provincia> getProvincias() {
        List<Provincia> provincias = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_COMPLETA_PROVINCIA)) {
            try (ResultSet rs = st.executeQuery()) {
                // Rows are added in the order the database returns them; an SQLException during
                // iteration leaves the rows already read in the returned list.
                while (rs.next()) {
                    provincias.add(rellenaProvincia(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return provincias;
    }

    /**
     * The caller must already have moved rs onto a row with next(). Column names are prefijo plus
     * the base name, so an empty prefix matches the plain columns of select *. If reading nombre
     * fails, the returned object keeps the id but has no nombre.
     */
    public static Provincia rellenaProvincia(ResultSet rs, String prefijo) {
        Provincia provincia = new Provincia();
        try {
            provincia.setIdProvincia(rs.getString(prefijo + "idProvincia"));
            provincia.setNombre     (rs.getString(prefijo + "nombre"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return provincia;
    }

    public Respuesta setProvincia(Provincia prov) {
        String funcion = this.getClass().getName() + ".setProvincia";
        Respuesta r = new Respuesta();
        // Inserts the province or updates its name if it already exists
        String SQL = "INSERT INTO Provincia (idProvincia,\t\t"
               + "nombre) "
               + "values  (?,"
               + "             ?)  on duplicate key update"
               + "  nombre = values(nombre) ";
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            // A null object or a null or empty id throws a plain Exception, caught below, so the
            // database is never touched and the error reaches the caller only through the
            // Respuesta.
            if (prov != null) {
                if (prov.getIdProvincia() != null && !prov.getIdProvincia().equals("")) {
                    st = conf.getConexion().getConexion().prepareStatement(SQL, Statement.RETURN_GENERATED_KEYS);
                    st.setString(1, prov.getIdProvincia());
                    // The name may be null; on an existing id the stored name is overwritten by
                    // this value.
                    st.setString(2, prov.getNombre());
                    st.executeUpdate();
                } else {
                    throw new Exception("idProvincia nulo o vac\u00edo");
                }
            } else {
                throw new Exception("Objeto Provincia es nulo.");
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are ignored
            try {
                // The statement is closed here rather than by try-with-resources because it is
                // created only after validation passes and may still be null.
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }
        // Returned in every case; callers must inspect it to tell success from a recorded error.
        return r;
    }

    public Respuesta deleteProvincia(Provincia prov) {
        String funcion = this.getClass().getName() + ".deleteProvincia";
        Respuesta r = new Respuesta();
        String SQL = "delete from Provincia "
               + " where idProvincia = ? ";
        PreparedStatement st = null;
        try {
            if (prov != null) {
                if (prov.getIdProvincia() != null && !prov.getIdProvincia().equals("")) {
                    st = conf.getConexion().getConexion().prepareStatement(SQL);
                    st.setString(1, prov.getIdProvincia());
                    // The affected row count is not checked, so deleting an id with no row
                    // completes without an error.
                    st.executeUpdate();
                } else {
                    throw new Exception("idProvincia nulo o vac\u00edo");
                }
            } else {
                throw new Exception("Objeto Provincia es nulo.");
            }
        } catch (SQLException e) {
            // SQL failures get the "not deleted" text, while validation failures below carry only
            // their own message.
            r.respuestaError(funcion + ": No se ha borrado la Provincia seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Provincia seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are ignored
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    public boolean existeProvincia(String idProvincia) {
        boolean existe = false;
        // Selects a constant because only the presence of a row matters, not its contents.
        String sql = "SELECT 1 \n" +
                     " FROM Provincia \n" +
                     " WHERE idProvincia = ?";
        try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);) {
            st.setString(1, idProvincia);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            // On a query failure existe stays false, so an error is reported the same way as a
            // missing province.
            System.out.println("existeProvincia -> " + e.getMessage());
        }
        return existe;
    }

}
