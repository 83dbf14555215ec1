/*
 * Builds menu trees and breadcrumb paths from the Menu table over JDBC, using the connection and
 * settings held in Configuracion. getMenuFormulario loads the root row for a menu type, then
 * getSubMenusFormulario recurses by parent id and builds leaf or branch nodes through the three
 * crear* factories. limpiaMenu then prunes leaves that have no form. getRutaPaginaByFormulario
 * chains getIdFormulario, getIdMenu and getRutaPagina. Each query opens and closes its own
 * statement, and on a SQLException the message is printed and the method returns what it had so
 * far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Menu;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuController {
    
    /**
     * Column list for the Menu table under alias m, with no SELECT keyword and no FROM clause, so
     * it has to go between SELECT and a FROM Menu m.
     */
    public static String SQL_MENU =
      	 " m.idMenu,"
      	+"  m.idMenuPadre,"
      	+"  m.tipo,"
      	+"  m.orden,"
      	+"  m.nombre,"
      	+"  m.programa,"
      	+"  m.mostrar,"
      	+"  m.idCaracteristica,"
      	+"  m.icono,"
      	+"  m.fechaCreacion ";
    
    /**
     * Supplies both configuration values and the JDBC connection; every query below goes through
     * conf.getConexion().getConexion().
     */
    private final Configuracion conf;

    public MenuController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Root node: parent 0, level 0, and empty program and icon instead of null; acceso, activado
     * and formulario keep whatever defaults Menu gives them.
     */
    private Menu crearMenuNodoRaiz(
        int idMenu,
        int tipo,
        String nombre) {

        Menu m = new Menu();
        m.setIdMenu(idMenu);
        m.setIdMenuPadre(0);
        m.setTipo(tipo);
        m.setNombre(nombre);
        m.setOrden(0);
        m.setNivel(0);
        m.setPrograma("");
        m.setIcono("");

        return m;
    }
        
    /**
     * Branch node: programa and formulario are never set here, and the caller fills its submenu
     * list afterwards.
     */
    private Menu crearMenuRamaCaracteristica(
        int idMenu,
        int idMenuPadre,
        int tipo,
        int orden,
        int nivel,
        String nombre,
        String icono,
        String idCaracteristica,
        int activado,
        int acceso) {

        Menu m = new Menu();
        m.setIdMenu(idMenu);
        m.setIdMenuPadre(idMenuPadre);
        m.setTipo(tipo);
        m.setOrden(orden);
        m.setNivel(nivel);
        m.setNombre(nombre);
        m.setIcono(icono);
        m.setAcceso(acceso);
        m.setIdCaracteristica(idCaracteristica);
        m.setActivado(activado);

        return m;
    }

    /**
     * Leaf node: like a branch, plus programa and formulario; limpiaMenu later keeps or drops the
     * node based on formulario.
     */
    private Menu crearMenuHojaAcceso(
        int idMenu,
        int idMenuPadre,
        int tipo,
        int orden,
        int nivel,
        String nombre,
        String programa,
        String icono,
        int acceso,
        String formulario,
        String idCaracteristica,
        int activado) {

        Menu m = new Menu();
        m.setIdMenu(idMenu);
        m.setIdMenuPadre(idMenuPadre);
        m.setTipo(tipo);
        m.setOrden(orden);
        m.setNivel(nivel);
        m.setNombre(nombre);
        m.setPrograma(programa);
        m.setIcono(icono);
        m.setAcceso(acceso);
        m.setIdCaracteristica(idCaracteristica);
        m.setActivado(activado);
        m.setFormulario(formulario);

        return m;
    }
    

    /**
     * Only the first row of the given tipo with a NULL parent becomes the root, and its children
     * start at level 1; returns null when no such row exists or the root query fails.
     */
    public Menu getMenuFormulario(
            int tipo,
            int idGrupoUsuario) {
        Menu m = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        // Read once here and passed unchanged through every recursion level.
        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");

        try {
            st = conf.getConexion().getConexion().prepareStatement(""
                    +" SELECT * \n"
                    +" FROM Menu \n"
                    +" WHERE tipo = " + tipo + " AND idMenuPadre is null");
            rs = st.executeQuery();
            if (rs.next()) {

                m = crearMenuNodoRaiz(
                  rs.getInt("idMenu"),
                  tipo,
                  rs.getString("nombre"));

                m.setSubmenu(getSubMenusFormulario(
                  tipo,
                  1,
                  rs.getInt ("idMenu"),
                  identificacion_cliente,
                  idGrupoUsuario));
            }

        } catch (SQLException e) {
            System.out.println("getMenu -> : " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        // Pruning runs only on the root's descendants, and only after the root statement has been
        // closed; the root node itself is never removed.
        if (m != null && m.getSubmenu() != null) {
            limpiaMenu(m.getSubmenu());
        }
        return m;
    }

    /**
     * Walks the tree depth-first and removes nodes through the iterator, so the list can shrink
     * during the loop without a ConcurrentModificationException. A leaf whose formulario is null
     * or empty is dropped. Branches are always kept, even when every child is removed. Any node
     * not reported as a leaf must have a non-null submenu, and getSubMenusFormulario always
     * supplies one for the branches it builds.
     */
    private void limpiaMenu(List<Menu> l) {
        Iterator<Menu> it = l.iterator();
        while (it.hasNext()) {
            Menu m = it.next();
            if (m.isMenuHoja()) {
                if (m.getFormulario() == null || m.getFormulario().isEmpty()) {
                    it.remove();
                }
            } else {
                limpiaMenu(m.getSubmenu());
            }
        }

    }

    /**
     * Runs one query per parent and recurses once per branch, so the recursion depth equals the
     * tree depth. For example, children of root 5 get nivel 1, and the children of a branch 12
     * under it get nivel 2. Always returns a list, which is empty when there are no rows or an
     * error occurs.
     */
    private List<Menu> getSubMenusFormulario(
            int tipo,
            int nivel,
            int idMenuPadre,
            String identificacion_cliente,
            int idGrupoUsuario) {
        List<Menu> l = new ArrayList<>();

        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            // acceso falls back to 1 when the group has no GrupoUsuarioAccesoMenu row. es_hoja is
            // 1 exactly when the menu has a form. activado is 0 for menus without a
            // characteristic, and otherwise takes the characteristic's flag. The WHERE clause
            // keeps only visible menus that are either characteristic-free or have an active
            // characteristic. It also excludes rows that are their own parent, which would
            // otherwise make this method recurse on the same id forever.
            st = conf.getConexion().getConexion().prepareStatement(""
                    +" SELECT m.*, if(guam.acceso is null, 1, guam.acceso) as acceso, if(m.idFormulario is null, 0, 1) as es_hoja, c.idCaracteristica, f.formulario, if(m.idCaracteristica is null,0,if(c.idCaracteristica is null,0,c.activado)) as activado\n"
                    +"FROM Menu m\n"
                    +"LEFT JOIN GrupoUsuarioAccesoMenu guam on guam.idMenu = m.idMenu AND guam.idGrupoUsuario = " + idGrupoUsuario + "\n"
                    +"LEFT JOIN Caracteristica c on c.idCaracteristica = m.idCaracteristica\n"
                    +"LEFT JOIN Formulario f on f.idFormulario = m.idFormulario\n"
                    +"WHERE (m.idCaracteristica IS NULL or c.activado = 1)\n"
                    +"AND m.tipo = " + tipo + "\n"
                    +"AND m.mostrar = 1\n"
                    +"AND m.idMenu <> m.idMenuPadre\n"
                    +"AND m.idMenuPadre = " + idMenuPadre + "\n"
                    +"ORDER BY m.idMenuPadre, m.orden");

            rs = st.executeQuery();

            while (rs.next()) {
                
                // The es_hoja value computed in SQL, not the Java side, decides whether the row
                // becomes a leaf or a branch.
                if ( rs.getInt("es_hoja") == 1 ){

                    l.add(crearMenuHojaAcceso(
                      rs.getInt ("idMenu"),
                      rs.getInt ("idMenuPadre"),
                      tipo,
                      rs.getInt ("orden"),
                      nivel,
                      rs.getString("nombre"),
                      rs.getString("programa"),
                      rs.getString("icono"),
                      rs.getInt ("acceso"),
                      rs.getString("formulario"),
                      rs.getString("idCaracteristica"),
                      rs.getInt ("activado")));

                } else {

                    Menu submenu = crearMenuRamaCaracteristica(
                      rs.getInt ("idMenu"),
                      rs.getInt ("idMenuPadre"),
                      tipo,
                      rs.getInt ("orden"),
                      nivel,
                      rs.getString("nombre"),
                      rs.getString("icono"),
                      rs.getString("idCaracteristica"),
                      rs.getInt ("activado"),
                      rs.getInt ("acceso"));

                    // The recursive call runs while this level's result set is still open, so one
                    // open statement exists per tree level at that moment.
                    submenu.setSubmenu(
                      getSubMenusFormulario(
                        tipo,
                        nivel + 1,
                        rs.getInt ("idMenu"),
                        identificacion_cliente,
                        idGrupoUsuario));

                    l.add(submenu);
                }
            }

        } catch (SQLException e) {
            // Rows read before the failure stay in the returned list.
            System.out.println("getSubMenus -> tipo = " + tipo + " , nivel = " + nivel + " , idMenuPadre = " + idMenuPadre + " , identificacion_cliente = " + identificacion_cliente + " : " + e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return l;
    }

    // Devuelve todos los formularios de un tipo que no están asignados a un grupo de usuario específico
    public List<Menu> getDatosMenuParaAccesoUsuario(int tipo, int idGrupoUsuario) {
        // Returns flat nodes with only id, name, form id and the names of the parent and
        // grandparent filled in; the tree fields stay unset.
        List<Menu> l = new ArrayList<>();
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            // The scalar subqueries climb two levels: nombrePadre is the parent's name, idPadre is
            // the grandparent's id, and nombrePadrePadre is the grandparent's name, which is null
            // when that ancestor is missing. Only menus of the given tipo that have a form and no
            // access row for the group are returned.
            st = conf.getConexion().getConexion().prepareStatement(""
                    + " SELECT m.idMenu, m.nombre, m.idFormulario, (Select menu.nombre FROM Menu menu where menu.idMenu = m.idMenuPadre) as nombrePadre, "
                    + "(Select menu.idMenuPadre FROM Menu menu where menu.idMenu = m.idMenuPadre) as idPadre, (Select nombre FROM Menu where idMenu = idPadre) as nombrePadrePadre "
                    + " FROM Menu m\n"
                    + "where m.idMenu not in \n"
                    + "(SELECT idMenu FROM GrupoUsuarioAccesoMenu where idGrupoUsuario = ?)\n"
                    + "and m.idFormulario is not null and m.tipo = ?\n"
                    + "order by m.idMenuPadre;");

            st.setInt(1, idGrupoUsuario);
            st.setInt(2, tipo);
            rs = st.executeQuery();
            while (rs.next()) {
                Menu m = new Menu();
                m.setIdMenu(rs.getInt("idMenu"));
                m.setNombre(rs.getString("nombre"));
                m.setIdFormulario(rs.getInt("idFormulario"));
                m.setNombrePadre(rs.getString("nombrePadre"));
                m.setNombrePadrePadre(rs.getString("nombrePadrePadre"));
                l.add(m);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }
        return l;
    }

    // Devuelve el identificador de un formulario
    public int getIdFormulario(String formulario) {
        // 0 means no match or a query error, and getRutaPaginaByFormulario relies on that value.
        int idFormulario = 0;
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement(""
                    + "SELECT idFormulario\n"
                    + "FROM Formulario\n"
                    + "WHERE formulario = ?");
            // Stored form paths carry a leading slash, so callers pass the name without it;
            // "clientes" is looked up as "/clientes".
            st.setString(1, "/" + formulario);
            rs = st.executeQuery();
            if(rs.next()) {   
                idFormulario = rs.getInt("idFormulario");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) { }
        }
        return idFormulario;
    }
    
    // Devuelve el identificador de un menú de un tipo a partir del identificador de un formulario
    public int getIdMenu(int tipoMenu, int idFormulario) {
        // 0 when nothing matches or the query fails.
        int idMenu = 0;
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement(""
                    + "SELECT idMenu\n"
                    + "FROM Menu\n"
                    + "WHERE tipo= ? and idFormulario = ?");
            st.setInt(1, tipoMenu);
            st.setInt(2, idFormulario);
            rs = st.executeQuery();
            // When several menus of the type share the form, only the first row returned is used.
            if(rs.next()) {   
                idMenu = rs.getInt("idMenu");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) { }
        }
        return idMenu;
    }
    
    // Devuelve la ruta de una página a partir de su identificador
    public String getRutaPagina(int idMenu) {
        // Climbs from the given menu towards the root and prepends each name with "   >   ". The
        // loop breaks before appending a row whose parent is NULL, so the root's name never
        // appears. Trace for root R, A under R, and B under A, starting at B: the path becomes
        // "B", then "A   >   B", then R has a NULL parent and the loop stops, giving "A   >   B".
        String rutaPagina = "";
        PreparedStatement st = null;
        ResultSet rs = null;
        // Caps the loop at 10 passes. A missing idMenu increments the counter without changing the
        // id, so the same query repeats until the cap is reached.
        int iteraciones = 0;

        try {
            while (iteraciones < 10) {
                // A new statement and result set are created on every pass. The previous statement,
                // and with it its result set, is closed first; the last pair in the finally block.
                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement("SELECT idMenuPadre, nombre FROM Menu WHERE idMenu = " + idMenu);
                rs = st.executeQuery();
                if(rs.next()) {
                    idMenu = rs.getInt("idMenuPadre");
                    // wasNull has to follow the getInt call, because getInt reports a NULL parent
                    // as 0.
                    if (rs.wasNull()) { // Se detiene si no tiene padre
                        break;
                    }
                    if (rutaPagina.isEmpty()) {
                        rutaPagina = rs.getString("nombre");
                    } else {
                        rutaPagina = rs.getString("nombre") + "   >   " + rutaPagina;
                    }
                    iteraciones++;
                } else {
                    iteraciones++;
                }
            }
            // Reaching the cap discards the path, so an unknown id, a parent cycle or a chain of
            // 10 or more named ancestors all give "".
            if (iteraciones == 10) {
                rutaPagina = "";
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) { }
        }
        return rutaPagina;
    }
    
    // Devuelve la ruta de una página a partir de su formulario
    public String getRutaPaginaByFormulario(int tipo, String formulario) {
        String ruta = "";
        int idFormulario = getIdFormulario(formulario);
        if(idFormulario != 0) {
            int idMenu = getIdMenu(tipo, idFormulario);
            ruta = getRutaPagina(idMenu);
        }
        return ruta;
    }
    
    /* Devuelve true si el menú está asignado a un grupo de usuario concreto */
    public boolean isMenuAsignado (int idGrupoUsuario, String formulario) {
        // True as soon as one access row exists for the group on a tipo 2 menu whose form matches;
        // the acceso value in that row is not checked.
        boolean acceso = false;
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement(""
                    + "SELECT idMenu\n"
                    + "FROM GrupoUsuarioAccesoMenu\n"
                    + "WHERE idGrupoUsuario = " + idGrupoUsuario + " AND idMenu IN "
                    + "(SELECT GUAM.idMenu\n"
                    + "FROM GrupoUsuarioAccesoMenu GUAM\n"
                    + "INNER JOIN Formulario F ON F.formulario = ?\n"
                    + "INNER JOIN Menu M ON M.idFormulario = F.idFormulario AND M.idMenu = GUAM.idMenu\n"
                    + "WHERE GUAM.idGrupoUsuario = " + idGrupoUsuario + " and M.tipo = 2)");
            // The same slash prefix as in getIdFormulario applies here.
            st.setString(1, "/" + formulario);
            rs = st.executeQuery();
            if(rs.next()) {   
                acceso = true;
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) { }
        }
        return acceso;
    }
}
