package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoTercero;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class GrupoTerceroController {
    private final Configuracion conf;

    /**
     * Constructor
     */
    public GrupoTerceroController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Devuelve un GrupoTercero
     *
     * @param idGrupoTercero Identificador del GrupoTercero que se quiere obtener
     * @return GrupoTercero
     */
    public GrupoTercero getGrupoTercero(Integer idGrupoTercero) {
        GrupoTercero grupoTercero = new GrupoTercero();
        // A null idGrupoTercero is concatenated as the text "null", which makes the condition "=
        // null". That matches no row, so the empty object is returned.
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("select * \n" +
                        "from GrupoTercero \n" +
                        "where idGrupoTercero = " + idGrupoTercero);
             ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                // Each row overwrites grupoTercero, so the last row read wins. With no matching row, the
                // caller gets an empty GrupoTercero rather than null.
                grupoTercero = rellenaGrupoTercero(rs, "");
            }
        } catch (SQLException e) {
            // Query errors are only printed, and the caller receives the default object or list
            // with no sign that anything failed.
            System.out.println(e.getMessage());
        }
        return grupoTercero;
    }

    /**
     * Devuelve todos lo grupos tercero
     *
     * @return Listado de todos los grupos tercero
     */
    public List<GrupoTercero> getGruposTercero() {
        List<GrupoTercero> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("select * \n" +
                        "from GrupoTercero \n");
             ResultSet rs = st.executeQuery();){
            while (rs.next()) {
                l.add(rellenaGrupoTercero(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Devuelve todos los terceros que pertenecen a un grupo tercero
     *
     * @return Listado de todos los terceros
     */
    public List<Tercero> getTercerosByEquipo(Integer idGrupoTercero) {
        List<Tercero> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("SELECT T.idTercero, T.identificacion, T.razon_social\n" +
                        "FROM GrupoTerceroTercero GTT\n" +
                        "LEFT JOIN Tercero T ON T.idTercero = GTT.idTercero\n" +
                        "WHERE GTT.idGrupoTercero = " + idGrupoTercero);
             ResultSet rs = st.executeQuery();) {
            while (rs.next()) {
                l.add(rellenaTercero(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public List<GrupoTercero> getGruposTerceroByTercero(int idTercero) {
        List<GrupoTercero> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("SELECT GT.* FROM almacenmpapel.GrupoTerceroTercero GTT  inner join GrupoTercero GT on GT.idGrupoTercero=GTT.idGrupoTercero\n" +
                                  " where idTercero=" + idTercero + "; \n");
             ResultSet rs = st.executeQuery();){
            while (rs.next()) {
                l.add(rellenaGrupoTercero(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Devuelve todos los terceros que no pertenecen a un grupo tercero
     *
     * @return Listado de todos los terceros
     */
    public List<Tercero> getTercerosFueraDeGrupo(Integer idGrupoTercero) {
        List<Tercero> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("SELECT idTercero, identificacion, razon_social\n" +
                        "FROM Tercero\n" +
                        "WHERE idTercero NOT IN (SELECT idTercero FROM GrupoTerceroTercero WHERE idGrupoTercero = " + idGrupoTercero + ")");
             ResultSet rs = st.executeQuery();){
            while (rs.next()) {
                l.add(rellenaTercero(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }


    /**
     * Devuelve todos los terceros que pertenecen a algún grupo tercero
     *
     * @return Listado de todos los terceros
     */
    public List<Integer> getTercerosEnGruposTerceros(List<Integer> idsGrupoTercero) {
        List<Integer> l = new ArrayList<>();
        String sql = "SELECT distinct(idTercero)\n" +
                     "FROM GrupoTerceroTercero\n";
        if (idsGrupoTercero!=null && !idsGrupoTercero.isEmpty()) {
            // Drops the brackets from List.toString(), so [3, 7] becomes "3, 7" inside IN (...). A
            // null or empty list adds no WHERE clause, and the query then returns every idTercero
            // in GrupoTerceroTercero.
            sql += "WHERE idGrupoTercero IN (" + idsGrupoTercero.toString().substring(1,idsGrupoTercero.toString().length() - 1) + ")";
        }
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement(sql);
             ResultSet rs = st.executeQuery();){
            while (rs.next()) {
                l.add(rs.getInt("idTercero"));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Indica si el GrupoTercero está vacío o no
     *
     * @param idGrupoTercero Identificador del GrupoTercero que se quiere comprobar
     * @return false -> GrupoTercero no está vacío / true -> GrupoTercero vacío
     */
    public boolean isGrupoTerceroVacio(Integer idGrupoTercero) {
        // Starts as true, so a failed query reports the group as empty.
        boolean esVacio = true;
        try (PreparedStatement st = conf.getConexion().getConexion()
                .prepareStatement("SELECT idTercero \n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero = " + idGrupoTercero + "\n" +
                        "LIMIT 1;");
             ResultSet rs = st.executeQuery();) {

            // LIMIT 1 is enough because only the presence of a row matters here.
            if (rs.next()) { // check if the result set is not empty
                esVacio = false; // if not empty, set variable to false
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return esVacio;
    }

    /**
     * Inserta unvarios terceros en un GrupoTercero
     * @param idGrupoTercero Identificador del GrupoTercero
     * @param terceros Terceros a insertar
     * @return Objeto Respuesta de la operación realizada
     */
    public Respuesta setTercerosEnGrupoTercero (Integer idGrupoTercero, List<Tercero> terceros) {
        String funcion = this.getClass().getName() + ".setTercerosEnGrupoTercero";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {

            // Each insert runs and commits on its own as far as this code shows. A failure
            // mid-list keeps the earlier rows, stops the loop, and reports the error in the
            // Respuesta.
            for (Tercero tercero: terceros) {
                // A new statement is prepared and closed on every pass. One left open by an error
                // is closed in finally.
                st = conf.getConexion().getConexion().prepareStatement("insert into GrupoTerceroTercero (idGrupoTercero,idTercero) values (?,?)", Statement.RETURN_GENERATED_KEYS);
                // setInt unboxes idGrupoTercero, so a null id throws NullPointerException. It is
                // caught by the generic Exception handler and returned as an error Respuesta.
                st.setInt(1, idGrupoTercero);
                st.setLong(2, tercero.getIdTercero());
                st.executeUpdate();
                st.close();
            }

        } catch (SQLException se) {
            r.respuestaError(funcion + ": " + se.getMessage());
            System.out.println(funcion + ": " + se.getMessage());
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
            } catch (SQLException se2) {
            }
        }
        return r;
    }

    /**
     * Inserta un tercero en un GrupoTercero
     * @param idGrupoTercero Identificador del GrupoTercero
     * @param idTercero Identificador del tercero a insertar
     * @return Objeto Respuesta de la operación realizada
     */
    public Respuesta setTerceroEnGrupoTercero (Integer idGrupoTercero, long idTercero) {
        // The function label reads ".setTercerosEnGrupoTercero", so error messages from this
        // single-id variant look like they come from the list variant.
        String funcion = this.getClass().getName() + ".setTercerosEnGrupoTercero";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {

                st = conf.getConexion().getConexion().prepareStatement("insert into GrupoTerceroTercero (idGrupoTercero,idTercero) values (?,?)", Statement.RETURN_GENERATED_KEYS);
                st.setInt(1, idGrupoTercero);
                st.setLong(2, idTercero);
                st.executeUpdate();

        } catch (SQLException se) {
            r.respuestaError(funcion + ": " + se.getMessage());
            System.out.println(funcion + ": " + se.getMessage());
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
            } catch (SQLException se2) {
            }
        }
        return r;
    }

    /**
     * Inserta un GrupoTercero nuevo o actualiza uno existente en BBDD
     *
     * @param grupoTercero GrupoTercero a insertar o actualizar
     * @return Objeto Respuesta de la operación realiazada
     */
    public Respuesta setGrupoTercero(GrupoTercero grupoTercero) {
        String funcion = this.getClass().getName() + ".setGrupoTercero";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (grupoTercero == null) {
                throw new Exception("Objeto GrupoTercero es nulo.");
            } else {
                // Si el idGrupoTercero no es nulo es una modificación, si es nulo es un nuevo grupoTercero
                st = conf.getConexion().getConexion().prepareStatement("insert into GrupoTercero(idGrupoTercero,nombre) values(?,?) on duplicate key update nombre=?", Statement.RETURN_GENERATED_KEYS);
                if (grupoTercero.getIdGrupoTercero() == null) {
                    // A null id is sent as SQL NULL so the database chooses the key and the
                    // statement inserts a new row. A non-null id that already exists makes the
                    // same statement update nombre.
                    st.setNull(1, Types.NULL);
                } else {
                    st.setInt(1, grupoTercero.getIdGrupoTercero());
                }
                st.setString(2, grupoTercero.getNombre());
                st.setString(3, grupoTercero.getNombre());

                st.executeUpdate();
            }
        } catch (SQLException se) {
            r.respuestaError(funcion + ": " + se.getMessage());
            System.out.println(funcion + ": " + se.getMessage());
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
            } catch (SQLException se2) {
            }
        }
        return r;
    }

    /**
     * Elimina un GrupoTercero de la BBDD
     *
     * @param grupoTercero GrupoTercero a eliminar
     * @return Objeto Respuesta de la operación realizada
     */
    public Respuesta deleteGrupoTercero(GrupoTercero grupoTercero) {
        // Error messages from this method are labelled ".deleteEquipo".
        String funcion = this.getClass().getName() + ".deleteEquipo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion()
                    .prepareStatement("delete from GrupoTercero where idGrupoTercero=?");
            // A null grupoTercero or a null id fails here with NullPointerException, which is
            // reported through the generic Exception branch.
            st.setInt(1, grupoTercero.getIdGrupoTercero());
            st.executeUpdate();
        } catch (SQLException se) {
            r.respuestaError(funcion + ": No se ha borrado el GrupoTercero seleccionada.\n" + se.getMessage());
            System.out.println(funcion + ": No se ha borrado el GrupoTercero seleccionada.\n" + se.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException se2) {
            }
        }
        return r;
    }

    /**
     * Elimina de un GrupoTercero los terceros que se envián
     *
     * @param idGrupoTercero Identificador del GrupoTercero
     * @param terceros Terceros a eliminar del GrupoTercero
     * @return Objeto Respuesta de la operación realizada
     */
    public Respuesta deleteTercerosDeGrupo(Integer idGrupoTercero, List<Tercero> terceros) {
        String funcion = this.getClass().getName() + ".deleteTercerosDeGrupo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // Same per-row behaviour as the insert loop: rows already deleted stay deleted if a
            // later one fails, and each statement is closed after it runs.
            for (Tercero tercero: terceros) {
                st = conf.getConexion().getConexion()
                        .prepareStatement("delete from GrupoTerceroTercero where idGrupoTercero=" + idGrupoTercero + " and idTercero = " + tercero.getIdTercero());

                st.executeUpdate();
                st.close();
                }
        } catch (SQLException se) {
            r.respuestaError(funcion + ": No se ha borrado el GrupoTercero seleccionada.\n" + se.getMessage());
            System.out.println(funcion + ": No se ha borrado el GrupoTercero seleccionada.\n" + se.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException se2) {
            }
        }
        return r;
    }

    /**
     * Elimina de un GrupoTercero un tercero
     *
     * @param idGrupoTercero Identificador del GrupoTercero
     * @param idTercero Identificador del tercero a eliminar del GrupoTercero
     * @return Objeto Respuesta de la operación realizada
     */
    public Respuesta deleteTercerosDeGrupo(Integer idGrupoTercero, long idTercero) {
        String funcion = this.getClass().getName() + ".deleteTercerosDeGrupo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
                st = conf.getConexion().getConexion()
                        .prepareStatement("delete from GrupoTerceroTercero where idGrupoTercero=" + idGrupoTercero + " and idTercero = " + idTercero);

                st.executeUpdate();
        } catch (SQLException se) {
            r.respuestaError(funcion + ": No se ha borrado el GrupoTercero seleccionada.\n" + se.getMessage());
            System.out.println(funcion + ": No se ha borrado el GrupoTercero seleccionada.\n" + se.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException se2) {
            }
        }
        return r;
    }

    /**
     * Rellena los datos de un GrupoTercero
     *
     * @param rs       ResultSet con los datos del GrupoTercero
     * @param prefijo  Prefijo de los campos de BD (consultas con Join),
     *                 si no hay prefijo informar vacío
     * @return GrupoTercero relleno
     */
    public static GrupoTercero rellenaGrupoTercero(ResultSet rs, String prefijo) {
        GrupoTercero grupoTercero = new GrupoTercero();
        try {
                // The prefix lets this be reused on joined result sets whose column labels carry a
                // prefix. Every caller in this class passes "".
                grupoTercero.setIdGrupoTercero(rs.getInt(prefijo + "idGrupoTercero"));
                grupoTercero.setNombre(rs.getString(prefijo + "nombre"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return grupoTercero;
    }

    /**
     * Rellena los datos de un Tercero
     *
     * @param rs       ResultSet con los datos del Tercero
     * @param prefijo  Prefijo de los campos de BD (consultas con Join),
     *                 si no hay prefijo informar vacío
     * @return Tercero relleno
     */
    public static Tercero rellenaTercero(ResultSet rs, String prefijo) {
        Tercero tercero= new Tercero();
        try {
            // The column is read with getInt although inserts bind idTercero with setLong, so ids
            // beyond the int range would not be read back correctly.
            tercero.setIdTercero(rs.getInt(prefijo + "idTercero"));
            tercero.setIdentificacion(rs.getString(prefijo + "identificacion"));
            tercero.setRazonSocial(rs.getString(prefijo + "razon_social"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tercero;
    }

}
