/*
 * Reads and writes rows of the Familia table through the JDBC connection taken from the shared
 * Configuracion, for single lookups, full listings, light selection lists, upserts, deletes and
 * queries on deposit families. Read methods return an empty Familia, an empty list, 0 or false
 * when nothing matches or an SQLException occurs, so callers cannot tell those two cases apart.
 * Write methods return a Respuesta that is marked as an error, with the method name and the
 * exception message, when they fail. The static rellenaFamilia and rellenaFamiliaCompleta methods
 * turn the current ResultSet row into a Familia and are shared by the queries here and by any
 * query that selects SQL_FAMILIA.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class FamiliaController {

    /**
     * Column list to put inside another SELECT that aliases Familia as f; every column is renamed
     * with an "f" prefix, so rellenaFamilia(rs, "f") reads it, e.g. "f" + "idFamilia" gives
     * "fidFamilia".
     */
    public static String SQL_FAMILIA = " f.idFamilia as fidFamilia,"
            + "f.nombre as fnombre, "
            + "f.fechaUltModif as ffechaUltModif";

    private final Configuracion conf;

    public FamiliaController(Configuracion conf) {
        this.conf = conf;
    }

    public Familia getFamilia(String id) {
        Familia familia = new Familia();
        // select f.* gives unprefixed column names, which is why rellenaFamilia is called with an
        // empty prefix.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select f.* from Familia f "
                + "where idFamilia=?");) {
            st.setString(1, id);
            try (ResultSet rs = st.executeQuery();) {
                // At most one row is read; if the id is not found, the default-constructed Familia
                // is returned rather than null.
                if (rs.next()) {
                    familia = rellenaFamilia(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return familia;
    }

    public List<Familia> getFamilias() {
        List<Familia> familias = new ArrayList<>();
        // Each display name is the trimmed "nombre apellidos" of the linked Persona; concat_ws
        // skips NULL parts, so a missing Persona or empty names give '' and the Usuario username
        // is used instead, e.g. nombre 'X' with apellidos NULL gives 'X'. nombre_tercero_deposito
        // is '' when the family has no deposit third party.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT F.*, \n"
                + " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion, \n"
                + " if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioUltModif, \n"
                + " if( F.idTerceroDeposito is null, '', TD.razon_social) as nombre_tercero_deposito \n"
                + " FROM Familia F \n"
                + " LEFT JOIN Usuario U1 ON U1.idUsuario = F.idUsuarioCreacion \n"
                + " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + " LEFT JOIN Usuario U2 ON U2.idUsuario = F.idUsuarioUltModif \n"
                + " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + " LEFT JOIN Tercero TD ON TD.idTercero = F.idTerceroDeposito ");) {
            
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    // rellenaFamiliaCompleta needs the extra aliased columns built by this query,
                    // such as nombreUsuarioCreacion and nombre_tercero_deposito.
                    Familia familia = rellenaFamiliaCompleta(rs, "");                    
                    familias.add(familia);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return familias;
    }

    public List<Familia> getFamiliasSeleccion() {
        List<Familia> familias = new ArrayList<>();
        // Only id and name are loaded, so every other field of the returned Familia keeps its
        // constructor default.
        String sql = "SELECT idFamilia, nombre FROM Familia";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    Familia familia = new Familia();
                    familia.setIdFamilia(rs.getString("idFamilia"));
                    familia.setNombre(rs.getString("nombre"));
                    familias.add(familia);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return familias;
    }

    public Respuesta setFamilia(Familia familia, int idUsuario) {
        String funcion = this.getClass().getName() + ".setFamilia";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // A null family ends in the generic Exception catch, so the message reaches the
            // Respuesta instead of propagating.
            if (familia == null) {
                throw new Exception("Objeto Familia es nulo.");
            }
            // A null id throws NullPointerException from isEmpty(); it is also caught by the
            // Exception branch below.
            if (familia.getIdFamilia().isEmpty()) {
                throw new NullPointerException("idFamilia nulo o vacío");
            }

            //ESTABLECEMOS @idUsuario EN LA SESION
            st = conf.getConexion().getConexion().prepareStatement("SET @idUsuario = " + idUsuario);
            // The session variable is set just before the upsert, using a connection obtained the
            // same way, so database-side logic running in that session can read @idUsuario.
            st.executeUpdate();
            st.close();

            // On an existing id only nombre is updated; idTerceroDeposito and idFamiliaDeposito
            // are written only when the row is first inserted.
            st = conf.getConexion().getConexion().prepareStatement("insert into Familia "
                    + "(idFamilia,nombre, "
                    + "idTerceroDeposito, "
                    + "idFamiliaDeposito) "
                    + "values "
                    + "(?,?,?,?) on duplicate key update nombre=values(nombre)", Statement.RETURN_GENERATED_KEYS);

            st.setString(1, familia.getIdFamilia());
            st.setString(2, familia.getNombre());
            // An idTerceroDeposito of 0 or less means the family is not a deposit family, so both
            // deposit columns are stored as NULL together rather than one without the other.
            if (familia.getIdTerceroDeposito() <= 0)  {
                st.setNull(3, Types.NULL);
                st.setNull(4, Types.NULL);
            }
            else {
                st.setLong(3, familia.getIdTerceroDeposito());
                st.setString(4, familia.getIdFamiliaDeposito());
            }

            st.executeUpdate();
        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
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
        return respuesta;
    }

    public Respuesta setFamilia2(Familia familia) {
        String funcion = this.getClass().getName() + ".setFamilia";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            if (familia == null) {
                throw new Exception("Objeto Familia es nulo.");
            }
            if (familia.getIdFamilia().isEmpty()) {
                throw new NullPointerException("idFamilia nulo o vacío");
            }
            // Updating idFamilia to its own value on a duplicate key leaves an existing row
            // unchanged, so the call only ensures a row with that id exists and does not fail when
            // it is already there.
            st = conf.getConexion().getConexion().prepareStatement("insert into Familia (idFamilia) values (?)"
                    + " on duplicate key update idFamilia=?", Statement.RETURN_GENERATED_KEYS);
            st.setString(1, familia.getIdFamilia());
            st.setString(2, familia.getIdFamilia());
            st.executeUpdate();

        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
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
        return respuesta;
    }

    public Respuesta deleteFamilia(Familia familia) {
        String funcion = this.getClass().getName() + ".deleteFamilia";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        try {
            // A null familia makes getIdFamilia throw NullPointerException, which the generic
            // catch turns into an error Respuesta.
            st = conf.getConexion().getConexion().prepareStatement("delete from Familia where idFamilia=?");
            st.setString(1, familia.getIdFamilia());
            st.executeUpdate();
        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": No se ha borrado la Familia seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Familia seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {

            }
        }
        return respuesta;
    }

    public int getContadorIdFamiliaDeposito(long idTerceroDeposito) {
        int ret = 0;
        // substring_index(..., -1) keeps the text after the last '-', and the unsigned cast makes
        // the DESC order numeric, so ids "A-3" and "A-12" return 12, not 3. The first row is the
        // highest counter; with no rows the result stays 0.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT CAST(substring_index(idFamilia,'-',-1) as unsigned) as numerador\n"
                + "FROM Familia\n"
                + "WHERE idTerceroDeposito = " + idTerceroDeposito + "\n"
                + "ORDER BY 1 DESC;")) {

            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    ret = rs.getInt("numerador");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret;
    }


    public boolean comprobarFamiliaProveedorDeposito( long idTerceroDeposito, String idFamiliaDeposito ) {
        boolean existe = false;
        // Returns true when at least one family of that third party already uses
        // idFamiliaDeposito; a NULL idFamiliaDeposito never matches because "=" with NULL is not
        // true.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT 1 \n"
                + " FROM Familia \n"
                + " WHERE idTerceroDeposito = " + idTerceroDeposito + " \n"
                + " AND   idFamiliaDeposito = ?");) {
            st.setString(1, idFamiliaDeposito);
            
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }

    /**
     * Rellena el objeto Familia a partir del registro pasado
     *
     * @param rs: el resultset sobre el que se trabaja
     * @param prefijo: el prefijo de los nombres de los campos de la familia
     * @return objeto Familia rellenado
     */
    public static Familia rellenaFamilia(ResultSet rs, String prefijo) {
        // On an SQLException the fields set before the failing column stay filled, so a partly
        // filled Familia is returned.
        Familia familia = new Familia();
        try {
            familia.setIdFamilia(rs.getString(prefijo + "idFamilia"));
            familia.setNombre(rs.getString(prefijo + "nombre"));
            // getDate keeps only the date, dropping the time of fechaUltModif;
            // rellenaFamiliaCompleta reads the same column as a timestamp.
            familia.setFechaUltModif(rs.getDate(prefijo + "fechaUltModif"));
        }
        catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return familia;
    }

    /**
     * Requires every column read below to exist under the given prefix; the first missing one
     * raises SQLException and leaves the remaining fields at their defaults.
     */
    public static Familia rellenaFamiliaCompleta(ResultSet rs, String prefijo) {
        Familia familia = new Familia();
        try {
            familia.setIdFamilia(rs.getString(prefijo + "idFamilia"));
            familia.setNombre(rs.getString(prefijo + "nombre"));
            familia.setFechaUltModif(rs.getTimestamp(prefijo + "fechaUltModif"));
            familia.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
            familia.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            familia.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
            familia.setIdFamiliaDeposito(rs.getString(prefijo + "idFamiliaDeposito"));
            // getInt turns a NULL idTerceroDeposito into 0, which matches the "0 or less means no
            // deposit" rule used in setFamilia.
            familia.setIdTerceroDeposito((long) rs.getInt(prefijo + "idTerceroDeposito"));
            familia.setNombreTerceroDeposito(rs.getString(prefijo + "nombre_tercero_deposito"));
            familia.setNombreUsuarioCreacion(rs.getString(prefijo + "nombreUsuarioCreacion"));
            familia.setNombreUsuarioModificacion(rs.getString(prefijo + "nombreUsuarioUltModif"));
        }
        catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return familia;
    }
}
