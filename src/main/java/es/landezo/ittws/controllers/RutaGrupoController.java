/*
 * Reads and writes route groups in the RutaGrupo table, and which group each row of the Ruta table
 * belongs to, through its idRutaGrupo column. Every method prepares one statement on the
 * connection obtained from the Configuracion, runs it, and either collects rows or fills a
 * Respuesta. Read methods catch SQLException, print it and return what they have so far or a
 * default, so an error looks the same as finding nothing. Write methods report failure through
 * Respuesta.respuestaError instead of throwing. The only state is the configuration passed in,
 * which is never replaced after construction.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Ruta;
import es.landezo.ittws.controllers.entities.RutaGrupo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class RutaGrupoController {

    private Configuracion conf;

    public RutaGrupoController(Configuracion conf) {
        this.conf = conf;
    }

    /*
    Inicio -> Métodos public
     */

    public List<RutaGrupo> getRutasGrupo() {
        // Builds one RutaGrupo per row with rellenaRutaGrupo. The empty prefix matches the plain
        // column names that SELECT * returns. try-with-resources closes the statement and result
        // set but leaves the connection open.
        List<RutaGrupo> l = new ArrayList<>();
        String sql = "SELECT * FROM RutaGrupo";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                l.add(rellenaRutaGrupo(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println("getRutasGrupo -> " + e.getMessage());
        }
        return l;
    }

    public boolean comprobarExisteIdentificacion(RutaGrupo rg) {
        boolean existe = false;
        // Excludes the group's own id, so an existing group keeping its own identificacion is not
        // reported as a clash. When the id is null, -1 stands in, so no row is excluded unless one
        // has id -1. Example: checking group 5 with "A" while group 7 also has "A" returns true.
        String sql = "SELECT 1 \n" +
                " FROM RutaGrupo \n" +
                " WHERE identificacion = ?" +
                " AND idRutaGrupo <> " + (rg.getIdRutaGrupo() != null ? rg.getIdRutaGrupo() : -1);
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            st.setString(1, rg.getIdentificacion());
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("comprobarExisteIdentificacion -> " + e.getMessage());
        }
        return existe;
    }

    public List<Ruta> getRutasRutaGrupo(int idRutaGrupo) {
        List<Ruta> l = new ArrayList<>();
        // The inner join means a group with no routes, or no such group, yields an empty list. The
        // rows are ordered by route identificacion within the group.
        String sql = "SELECT RG.idRutaGrupo, R.idRuta, R.identificacion, R.descripcion \n" +
                " FROM RutaGrupo RG \n" +
                " INNER JOIN Ruta R on RG.idRutaGrupo = R.idRutaGrupo \n" +
                " WHERE RG.idRutaGrupo = " + idRutaGrupo +
                " \n ORDER BY RG.idRutaGrupo, R.identificacion";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                Ruta r = new Ruta();
                r.setIdRuta(rs.getInt("idRuta"));
                r.setDescripcion(rs.getString("descripcion"));
                r.setIdentificacion(rs.getString("identificacion"));
                r.setIdRutaGrupo(rs.getInt("idRutaGrupo"));
                l.add(r);
            }
        } catch (SQLException e) {
            System.out.println("getRutasRutaGrupo -> " + e.getMessage());
        }
        return l;
    }

    public int totalRutasRutaGrupo(int idRutaGrupo) {
        int total = 0;
        // count(*) always yields exactly one row, so the loop reads it once. 0 is returned both
        // for an empty group and on error.
        String sql = "SELECT count(*) as total FROM Ruta " +
                " WHERE idRutaGrupo = " + idRutaGrupo;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                total = rs.getInt("total");
            }
        } catch (SQLException e) {
            System.out.println("totalRutasRutaGrupo -> " + e.getMessage());
        }
        return total;
    }

    public String comprobarRutaGrupoAsignadaRuta(int idRutaGrupo, int idRuta) {
        String nombreRuta = "";
        // Returns the route's description only when the route belongs to a different group and
        // that group is not 0, which this query treats as no group. Example: route 3 in group 2,
        // checked against group 5, gives its description; checked against group 2, or while in
        // group 0, gives "".
        String sql = "SELECT descripcion \n" +
                " FROM Ruta \n" +
                " WHERE idRuta = " + idRuta + " AND idRutaGrupo <> " + idRutaGrupo + " AND idRutaGrupo <> 0";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                nombreRuta = rs.getString("descripcion");
            }
        } catch (SQLException e) {
            System.out.println("comprobarRutaGrupoAsignadaRuta -> " + e.getMessage());
        }
        return nombreRuta;
    }

    public Respuesta deleteRutaGrupo(RutaGrupo rg) {
        String funcion = this.getClass().getName() + ".deleteRutaGrupo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {

            // A null id makes the condition compare with NULL, which matches no row, so nothing is
            // deleted and no error is raised. Ruta rows pointing at the deleted group are not
            // changed here.
            st = conf.getConexion().getConexion().prepareStatement("delete from RutaGrupo where idRutaGrupo=" + rg.getIdRutaGrupo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Agrupación de Ruta seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Agrupación de Ruta seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            // An error while closing is ignored so it cannot replace the result already recorded
            // in r.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    public Respuesta setRutaGrupo(RutaGrupo rg) {
        String funcion = this.getClass().getName() + ".setRutaGRupo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {

            if (rg != null) {
                // Upsert: if the key given in the first parameter already exists, the other three
                // columns are overwritten rather than a second row being inserted.
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO RutaGrupo \n"
                                + "(idRutaGrupo,identificacion,descripcion,seleccionCargasAuto) \n"
                                + "values(?,?,?,?) on duplicate key update \n"
                                + "identificacion = values(identificacion), \n"
                                + "descripcion = values(descripcion), seleccionCargasAuto = values(seleccionCargasAuto)",
                        Statement.RETURN_GENERATED_KEYS);
                // A null, zero or negative id is sent as SQL NULL, so no existing key is given and
                // the row goes in as new.
                if (rg.getIdRutaGrupo() != null && rg.getIdRutaGrupo() > 0) {
                    st.setInt(1, rg.getIdRutaGrupo());
                } else {
                    st.setNull(1, Types.NULL);
                }

                st.setString(2, rg.getIdentificacion());
                st.setString(3, rg.getDescripcion());
                st.setBoolean(4, rg.getSeleccionCargasAuto());
                st.executeUpdate();
            } else {
                // Thrown inside the try so that the catch below turns it into an error Respuesta
                // instead of letting it reach the caller.
                throw new Exception("Objeto RutaGrupo es nulo.");
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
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
        return r;
    }

    public Respuesta setRutaGrupoRuta(int idRuta, int idRutaGrupo) {
        String funcion = this.getClass().getName() + ".setRutaGrupoRuta";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {

            // Moves the route into the given group in one update. If no route has this id, zero
            // rows change and no error is reported.
            st = conf.getConexion().getConexion().prepareStatement("UPDATE Ruta "
                    + "SET idRutaGrupo=" + idRutaGrupo
                    + " WHERE idRuta = " + idRuta, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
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
        return r;
    }

    /*
    Inicio -> Métodos static
     */

    public static RutaGrupo rellenaRutaGrupo(ResultSet rs, String prefijo) {
        // prefijo is put before every column label, e.g. "RG_" reads "RG_idRutaGrupo". JDBC
        // returns 0 for a NULL integer and false for a NULL boolean. On SQLException the object is
        // returned with only the fields set before the failure.
        RutaGrupo rg = new RutaGrupo();
        try {
            rg.setIdRutaGrupo(rs.getInt(prefijo + "idRutaGrupo"));
            rg.setDescripcion(rs.getString(prefijo + "descripcion"));
            rg.setIdentificacion(rs.getString(prefijo + "identificacion"));
            rg.setSeleccionCargasAuto(rs.getBoolean(prefijo + "seleccionCargasAuto"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return rg;
    }
}
