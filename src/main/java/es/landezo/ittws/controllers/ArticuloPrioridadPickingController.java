/*
 * Reads, upserts and deletes the picking priority of an article for each centre and warehouse
 * pair, using plain JDBC on the connection held by the Configuracion passed in. Both readers join
 * the Centro and CentroAlmacen names and turn each row into an object through the static
 * rellenaArticuloPrioridadPicking, which takes a column-name prefix. The writers do not throw.
 * They return a Respuesta that carries the error text when a step fails. Each call prepares and
 * closes its own statement on the connection obtained from conf.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloPrioridadPicking;
import es.landezo.ittws.controllers.entities.ArticuloPrioridadPickingPK;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloPrioridadPickingController {

    private final Configuracion conf;
    /**
     * Each alias is the column name prefixed with "app". For these four columns that is the form
     * rellenaArticuloPrioridadPicking reads when called with prefijo "app".
     */
    public static String SQL_ARTICULO_PRIORIDAD_PICKING = " app.idCentro as appidCentro, app.idAlmacen as appidAlmacen, app.idArticulo as appidArticulo, app.prioridadPicking as appprioridadPicking ";

    public ArticuloPrioridadPickingController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Looks up a single row by centre, warehouse and article. When no row matches, or an
     * SQLException occurs, it returns a freshly constructed ArticuloPrioridadPicking instead of
     * null.
     */
    public ArticuloPrioridadPicking getArticuloPrioridadPicking(int idCentro, int idAlmacen, String idArticulo) {
        ArticuloPrioridadPicking resultado = new ArticuloPrioridadPicking();
        try {
            // The joins are left joins, so a row is still returned when its centre or warehouse is
            // missing, and the names then read as null.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "select app.*" 
                            +", c.nombre as nombreCentro, ca.nombre as nombreAlmacen" 
                            +" from ArticuloPrioridadPicking app"
                            +" left join Centro c on c.idCentro = app.idCentro"
                            +" left join CentroAlmacen ca on ca.idCentro = app.idCentro and ca.idAlmacen = app.idAlmacen " 
                            +" where app.idCentro=? and app.idAlmacen=? and app.idArticulo=?")) {
                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                st.setString(3, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // Only the first matching row is mapped. The empty prefix matches the
                        // unaliased app.* columns and the nombreCentro and nombreAlmacen aliases.
                        resultado = rellenaArticuloPrioridadPicking(rs,"");
                    }
                }

            }   
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return resultado;
    }

    /**
     * Returns every centre and warehouse entry for one article. The list is empty when nothing
     * matches, and it holds any rows mapped before an SQLException.
     */
    public List<ArticuloPrioridadPicking> getArticuloPrioridadPickings(String idArticulo) {
        List<ArticuloPrioridadPicking> resultados = new ArrayList<>();
        ArticuloPrioridadPicking app = null;

        try {
            try (PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement("select app.*"
                            +", c.nombre as nombreCentro, ca.nombre as nombreAlmacen" 
                            +" from ArticuloPrioridadPicking app" 
                            +" left join Centro c on c.idCentro = app.idCentro"
                            +" left join CentroAlmacen ca on ca.idCentro = app.idCentro and ca.idAlmacen = app.idAlmacen"
                            + " where idArticulo=?")) {
                st.setString(1, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        app = rellenaArticuloPrioridadPicking(rs,"");
                        resultados.add(app);
                    }
                }

            }   
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultados;
    }
    
    /**
     * Inserts the row, or updates it when the key already exists, and returns a Respuesta that is
     * left untouched on success.
     */
    public Respuesta setArticuloPrioridadPicking(ArticuloPrioridadPicking app){
        String funcion = this.getClass().getName() + ".setArticuloPrioridadPicking";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;
        try {
            try {
                // A null object, Articulo or article id is rejected before any SQL runs. The
                // thrown exception is turned into an error Respuesta by the catch blocks below.
                if (app == null){
                    throw new Exception("Objeto ArticuloPrioridadPicking es nulo.");
                }else if (app.getArticulo() == null){
                    throw new NullPointerException("Objeto Articulo es nulo");
                }else if (app.getArticulo().getIdArticulo() == null || app.getArticulo().getIdArticulo().isEmpty()){
                    throw new NullPointerException("idArticulo es nulo o vacío");
                }
                // The statement uses the MySQL upsert syntax. Centre and warehouse are rewritten
                // with the same values, so on a duplicate key only prioridadPicking changes.
                st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloPrioridadPicking (idCentro,idAlmacen,idArticulo,prioridadPicking) values (?,?,?,?) "
                        + "on duplicate key update idCentro=values(idCentro), idAlmacen=values(idAlmacen), prioridadPicking=values(prioridadPicking)", Statement.RETURN_GENERATED_KEYS);
                // Centre and warehouse come from the PK object, but the article id comes from
                // getArticulo(), not from the PK's idArticulo. A null PK raises a
                // NullPointerException, which is reported through the generic catch.
                st.setInt(1, app.getArticuloPrioridadPickingPK().getIdCentro());
                st.setInt(2, app.getArticuloPrioridadPickingPK().getIdAlmacen());

                st.setString(3, app.getArticulo().getIdArticulo());

                st.setInt(4, app.getPrioridadPicking());
                st.executeUpdate();
            } catch (SQLException ex) {
                respuesta.respuestaError(funcion + ": " + ex.getMessage());
                System.out.println(funcion + ": " + ex.getMessage());
            } catch (Exception ex){
                respuesta.respuestaError(funcion + ": " + ex.getMessage());
                System.out.println(funcion + ": " + ex.getMessage());
            }
        } finally{
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rsKey != null) {
                    rsKey.close();
                }
            } catch (SQLException ex) {
            }
        }
         return respuesta;
    }
    
    /**
     * Deletes by the same three key values the upsert writes. A delete that matches no row is not
     * reported, because the update count is discarded. A null argument becomes an error Respuesta
     * through the generic catch.
     */
    public Respuesta deleteArticuloPrioridadPicking(ArticuloPrioridadPicking app){
        String funcion = this.getClass().getName() + ".deleteArticuloPrioridadPicking";
        Respuesta respuesta = new Respuesta();
        PreparedStatement st = null;
        try {
            try {
                st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloPrioridadPicking where idCentro=? and idAlmacen=? and idArticulo=?");
                st.setInt(1, app.getArticuloPrioridadPickingPK().getIdCentro());
                st.setInt(2, app.getArticuloPrioridadPickingPK().getIdAlmacen());
                st.setString(3, app.getArticulo().getIdArticulo());
                st.executeUpdate();
            } catch (SQLException ex) {
                respuesta.respuestaError(funcion + ": No se ha borrado la ArticuloPrioridadPicking seleccionada.\n" + ex.getMessage());
                System.out.println(funcion + ": No se ha borrado la ArticuloPrioridadPicking seleccionada.\n" + ex.getMessage());
            } catch (Exception ex){
                respuesta.respuestaError(funcion + ": " + ex.getMessage());
                System.out.println(funcion + " -> " + ex.getMessage());
            }
        } finally{
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
         return respuesta;
    }
    
    /**
     * Maps the row the cursor is on and does not advance it, so the caller must call next() first.
     * Each column is read as prefijo followed by its name: with "" it reads idCentro, and with
     * "app" it reads appidCentro. An SQLException, such as a missing column, leaves the object
     * partly filled and still returns it.
     */
    public static ArticuloPrioridadPicking rellenaArticuloPrioridadPicking (ResultSet rs, String prefijo){
        ArticuloPrioridadPicking app = new ArticuloPrioridadPicking();
        try {
            Articulo articulo = new Articulo();
            articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            app.setArticulo(articulo);
                        
            CentroAlmacen ca = new CentroAlmacen();
            ca.setCentroAlmacenPK(new CentroAlmacenPK());
            ca.getCentroAlmacenPK().setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            ca.getCentroAlmacenPK().setIdCentro(rs.getInt(prefijo + "idCentro"));            
            // The centre id is read again from the same column, so the PK, CentroAlmacen and
            // Centro objects hold the same value.
            ca.setCentro(new Centro(rs.getInt(prefijo + "idCentro"), rs.getString(prefijo + "nombreCentro")));
            ca.setNombre(rs.getString(prefijo + "nombreAlmacen"));
            
            app.setCentroAlmacen(ca);
            app.setPrioridadPicking(rs.getInt(prefijo + "prioridadPicking"));
            
            // The key is rebuilt from the same columns so that deleteArticuloPrioridadPicking can
            // be called directly on an object returned by the readers.
            ArticuloPrioridadPickingPK appPK = new ArticuloPrioridadPickingPK();
            appPK.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            appPK.setIdCentro(rs.getInt(prefijo + "idCentro"));
            appPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            app.setArticuloPrioridadPickingPK(appPK);
        } catch (SQLException ex){
            System.out.println(ex.getMessage());
        }
        return app;
    }


}
