package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.GrupoUsuarioAccesoMenu;
import es.landezo.ittws.controllers.entities.custom.Menu;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase encargada de interactuar con BD para tabla GrupoUsuarioAccesoMenu
 *
 */
public class GrupoUsuarioAccesoMenuController {

    private final Configuracion conf;

    /**
     * Constructor de clase
     *
     * @param conf configuración
     */
    public GrupoUsuarioAccesoMenuController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Metodo que devuelve todos los menus y con el acceso a los mismos para el
     * grupo, los que aparecen con 0 no tienen acceso, los que aparecen con 1
     * tienen acceso
     *
     * @param idGrupoUsuario identificador del grupo
     * @return Lista de objetos GrupoUsuarioAccesoMenu
     */
    public List<GrupoUsuarioAccesoMenu> getUsuarioAccesoMenus(int idGrupoUsuario) {
        List<GrupoUsuarioAccesoMenu> lista = new ArrayList<GrupoUsuarioAccesoMenu>();
        // The LEFT OUTER JOIN keeps every visible menu of type 2 even when the group has no row
        // for it; such menus come back with acceso 1, because the IF turns a missing row into
        // access granted. The group filter sits in the ON clause, not in WHERE, so that menus
        // without a row are kept rather than dropped.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                                                                                      + "SELECT guam.idGrupoUsuario, m.idMenu, m.idMenuPadre, m.nombre, if(guam.acceso is null, 1, guam.acceso) as acceso, CASE WHEN m.idFormulario IS NULL THEN 0 ELSE 1 END AS esFormulario,f.formulario,c.idCaracteristica,c.activado\n"
                                                                                      + "FROM Menu m\n"
                                                                                      + "LEFT OUTER JOIN GrupoUsuarioAccesoMenu guam on guam.idMenu = m.idMenu AND guam.idGrupoUsuario = ?\n"
                                                                                      + "LEFT JOIN Caracteristica c on c.idCaracteristica = m.idCaracteristica\n"
                                                                                      + "LEFT JOIN Formulario f on f.idFormulario = m.idFormulario WHERE (m.idCaracteristica IS NULL or c.activado = 1)\n"
                                                                                      + "AND m.tipo = 2\n"
                                                                                      + "AND m.mostrar = 1")) {
            st.setInt(1, idGrupoUsuario);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Menus tied to a Caracteristica are returned only when c.activado = 1; menus
                    // with no Caracteristica always pass the filter.
                    GrupoUsuarioAccesoMenu guam = rellenaGrupoUsuarioAccesoMenu(rs, "");
                    // The group id is set from the parameter because guam.idGrupoUsuario is NULL
                    // for menus without a row, and getInt would read that as 0.
                    guam.setIdGrupoUsuario(idGrupoUsuario);
                    lista.add(guam);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return lista;
    }

    /**
     * Metodo para obtener un objeto de tipo GrupoUsuarioAccesoMenu a traves de
     * un formulario.
     *
     * @param formulario nombre del formulario
     * @param idGrupoUsuario identificador del grupo
     * @return Si existe el registro para el formulario devuelve el objeto
     * GrupoUsuarioAccesoMenu si no Null
     */
    public GrupoUsuarioAccesoMenu getGrupoUsuarioAccesoMenu(String formulario, int idGrupoUsuario) {
        GrupoUsuarioAccesoMenu guam = null;
        // Unlike the menu list, this uses INNER JOINs from GrupoUsuarioAccesoMenu, so a group with
        // no stored row for the form yields null here, not the default access of 1.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                "SELECT guam.idGrupoUsuario, guam.idMenu, m.nombre, m.idMenuPadre, CASE WHEN m.idFormulario IS NULL THEN 0 ELSE 1 END AS esFormulario, if(guam.acceso is null, 1, guam.acceso) as acceso,f.formulario,c.idCaracteristica,c.activado FROM GrupoUsuarioAccesoMenu guam "
                + "INNER JOIN Menu m on m.idMenu = guam.idMenu "
                + "INNER JOIN Formulario f on f.idFormulario = m.idFormulario "
                + "LEFT JOIN Caracteristica c on c.idCaracteristica = m.idCaracteristica\n"
                + "WHERE f.formulario = ? AND guam.idGrupoUsuario = ?"
        )) {
            st.setString(1, formulario);
            st.setInt(2, idGrupoUsuario);
            try (ResultSet rs = st.executeQuery()) {
                // If several rows match, the last one read wins. No match returns null, and an SQL
                // error also returns null after printing the message.
                while (rs.next()) {
                    guam = rellenaGrupoUsuarioAccesoMenu(rs, "");
                    guam.setNombre(rs.getString("nombre"));

                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return guam;
    }

    /**
     * Metodo para guardar el acceso a un GrupoUsuarioAccesoMenu
     *
     * @param guam Objeto guam para setear el nuevo acceso
     * @return Objeto Respuesta con el resultado de la operacion
     */
    public Respuesta setAcceso(GrupoUsuarioAccesoMenu guam) {
        String funcion = this.getClass().getName() + ".setAcceso";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "UPDATE GrupoUsuarioAccesoMenu SET acceso = ? where idGrupoUsuario = ? and idMenu = ?");

            // This only updates an existing row; if none exists for the group and menu, nothing
            // changes and Respuesta still reports no error.
            st.setInt(1, guam.getAcceso());
            st.setInt(2, guam.getIdGrupoUsuario());
            st.setInt(3, guam.getIdMenu());

            st.executeUpdate();

        } catch (SQLException sql) {
            r.respuestaError(funcion + ": " + sql.getMessage());
            System.out.println(funcion + ": " + sql.getMessage());
        } catch (Exception e2) {
            r.respuestaError(funcion + ": " + e2.getMessage());
            System.out.println(funcion + ": " + e2.getMessage());
        } finally {
            // Errors while closing are swallowed so that they never replace the Respuesta already
            // built.
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            } catch (SQLException e) { }
        }
        return r;
    }

    /**
     * Metodo para guardar un nuevo GrupoUsuarioAccesoMenu
     *
     * @param idGrupoUsuario identificador del grupo
     * @param idMenu identificador del menu
     * @return Objeto Respuesta con el resultado de la operacion
     */
    public Respuesta insertGrupoUsuarioAccesoMenu(int idGrupoUsuario, int idMenu) {
        // The new row is stored with acceso 0, so the menu becomes denied. Without any row it
        // would be shown as allowed by getUsuarioAccesoMenus. A duplicate group/menu pair surfaces
        // as an SQLException in the Respuesta only if the table has a unique key on it.
        String funcion = this.getClass().getName() + ".insertGrupoUsuarioAccesoMenu";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "INSERT INTO GrupoUsuarioAccesoMenu (idGrupoUsuario, idMenu, acceso) VALUES (?, ?, 0)");

            st.setInt(1, idGrupoUsuario);
            st.setInt(2, idMenu);

            st.executeUpdate();

        } catch (SQLException sql) {
            r.respuestaError(funcion + ": " + sql.getMessage());
            System.out.println(funcion + ": " + sql.getMessage());
        } catch (Exception e2) {
            r.respuestaError(funcion + ": " + e2.getMessage());
            System.out.println(funcion + ": " + e2.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            } catch (SQLException e) { }
        }
        return r;

    }

    /**
     * Metodo para eliminar un GrupoUsuarioAccesoMenu
     *
     * @param guam Objeto guam para eliminar
     * @return Objeto Respuesta con el resultado de la operacion
     */
    public Respuesta deleteGrupoUsuarioAccesoMenu(GrupoUsuarioAccesoMenu guam) {
        // Deleting the row makes the menu count as allowed again (acceso 1) in
        // getUsuarioAccesoMenus, since a missing row maps to access.
        String funcion = this.getClass().getName() + ".deleteGrupoUsuarioAccesoMenu";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "DELETE FROM GrupoUsuarioAccesoMenu WHERE idGrupoUsuario = ? and idMenu = ? ");

            st.setInt(1, guam.getIdGrupoUsuario());
            st.setInt(2, guam.getIdMenu());

            st.executeUpdate();

        } catch (SQLException sql) {
            r.respuestaError(funcion + ": " + sql.getMessage());
            System.out.println(funcion + ": " + sql.getMessage());
        } catch (Exception e2) {
            r.respuestaError(funcion + ": " + e2.getMessage());
            System.out.println(funcion + ": " + e2.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            } catch (SQLException e) { }
        }
        return r;
    }

    /**
     * Metodo para guardar (insertar o actualizar) el acceso de un menu para
     * un grupo
     *
     * @param idGrupoUsuario identificador del grupo
     * @param m menu con el acceso a guardar
     * @return Objeto Respuesta con el resultado de la operacion
     */
    public Respuesta setAccesoGrupoUsuarioAccesoMenus(int idGrupoUsuario, Menu m) {
        String funcion = this.getClass().getName() + ".setAccesoGrupoUsuarioAccesoMenus";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // The upsert relies on a unique key over idGrupoUsuario and idMenu; the acceso value
            // is bound twice, once for the insert and once for the update branch. For example,
            // menu 7 with acceso 0 gives values (g, 7, 0) or sets acceso=0.
            st = this.conf.getConexion().getConexion().prepareStatement(
                    "insert into GrupoUsuarioAccesoMenu (idGrupoUsuario,idMenu,acceso) values (?,?,?) " +
                    "on duplicate key update acceso=?", Statement.RETURN_GENERATED_KEYS);

            st.setInt(1, idGrupoUsuario);
            st.setInt(2, m.getIdMenu());
            st.setInt(3, m.getAcceso());
            st.setInt(4, m.getAcceso());

            st.executeUpdate();

        } catch (SQLException sql) {
            r.respuestaError(funcion + ": " + sql.getMessage());
            System.out.println(funcion + ": " + sql.getMessage());
        } catch (Exception e2) {
            r.respuestaError(funcion + ": " + e2.getMessage());
            System.out.println(funcion + ": " + e2.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            } catch (SQLException e) { }
        }
        return r;
    }

    /**
     * Metodo para rellenar un objeto de tipo GrupoUsuarioAccesoMenu y
     * devolverlo
     *
     * @param rs objeto ResultSet con los datos
     * @param prefijo Prefijo para tablas relacionadas
     * @return Objeto GrupoUsuarioAccesoMenu rellenado
     */
    public static GrupoUsuarioAccesoMenu rellenaGrupoUsuarioAccesoMenu(ResultSet rs, String prefijo) {
        // A missing column or other SQL error stops filling at that field; the partly filled
        // object is still returned and the error is only printed. The idCaracteristica and
        // activado columns selected by the queries are not read here.
        GrupoUsuarioAccesoMenu guam = new GrupoUsuarioAccesoMenu();
        try {
            // prefijo is prepended to every column label, so callers joining other tables must
            // alias the columns with the same prefix.
            guam.setIdGrupoUsuario(rs.getInt(prefijo + "idGrupoUsuario"));
            guam.setIdMenu(rs.getInt(prefijo + "idMenu"));
            guam.setIdMenuPadre(rs.getInt(prefijo + "idMenuPadre"));
            guam.setNombre(rs.getString(prefijo + "nombre"));
            guam.setAcceso(rs.getInt(prefijo + "acceso"));
            guam.setEsFormulario(rs.getBoolean(prefijo + "esFormulario"));
            guam.setFormulario(rs.getString(prefijo + "formulario"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return guam;
    }
}
