/*
 * Reads and writes rows of the ArticuloAlmacenamiento table, which ties an article to a centre and
 * store and holds minimo, maximo and modifManual values. Every method takes its JDBC connection
 * from the shared Configuracion, prepares one statement and closes only that statement, leaving
 * the connection open. Read methods map each result row through rellenaArticuloAlmacenamiento.
 * When an SQLException is caught they print its message and return whatever rows were gathered so
 * far. Write methods never throw to the caller; they return a Respuesta on which respuestaError
 * has been called when anything fails, so callers must inspect it.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloAlmacenamiento;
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

public class ArticuloAlmacenamientoController {
    
    /**
     * Column list for a select that reads this table under the alias aa, renaming each column with
     * an aa prefix. It starts with a space and has no select keyword, so it is meant to be spliced
     * into a larger query. Its aliases match rellenaArticuloAlmacenamiento called with prefijo
     * "aa", which then reads aaidArticulo, aaidCentro and so on.
     */
    public static String SQL_ARTICULO_ALMACENAMIENTO = 
         " aa.idArticulo as aaidArticulo, aa.idCentro as aaidCentro, "
         + "aa.idAlmacen as aaidAlmacen, aa.minimo as aaminimo, "
         + "aa.maximo as aamaximo, aa.modifManual as aamodifManual ";
    
    /**
     * Source of the connection used by every query; it is kept for the controller's lifetime and
     * is not closed here.
     */
    private final Configuracion conf;

    public ArticuloAlmacenamientoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Devuelve las ArticuloAlmacenamientos de un articulo segun su ID.
     * @param idArticulo ID del articulo.
     * @return Lista de objetos ArticuloAlmacenamientos
     */
    public List<ArticuloAlmacenamiento> getCentrosArticulosAlmacenamientos(String idArticulo) {
        // Returned as is, possibly empty, when no rows match or when the query fails part way.
        List<ArticuloAlmacenamiento> lista = new ArrayList<>();
        // Besides all AP columns, the query selects the centre name, which
        // rellenaArticuloAlmacenamiento does not read. The left join keeps rows whose centre has
        // no Centro match, and grouping by idCentro yields one row per centre for the article.
        try (PreparedStatement sentencia = conf.getConexion().getConexion().prepareStatement(
                "select C.nombre, AP.* from ArticuloAlmacenamiento AP "
                        + "left join Centro C on C.idCentro = AP.idCentro "
                        + "where AP.idArticulo = ? group by idCentro")) {
            sentencia.setString(1, idArticulo);
            try (ResultSet resultado = sentencia.executeQuery()) {
                while (resultado.next()) {
                    // An empty prefix is used because AP.* returns the unaliased column names.
                    lista.add(rellenaArticuloAlmacenamiento(resultado, ""));
                }
            }
        } catch (SQLException e) {
            // Failure is only printed, so the caller gets the rows read so far and cannot tell an
            // error from an absence of data.
            System.out.println(e.getMessage());
        }
        return lista;
    }
    
    
    public List<ArticuloAlmacenamiento> getArticuloAlmacenamientos(String idArticulo, int idCentro) {
        List<ArticuloAlmacenamiento> lista = new ArrayList<>();
        // Matches every store of the article within one centre.
        try (PreparedStatement sentencia = conf.getConexion().getConexion().prepareStatement("select ap.* from ArticuloAlmacenamiento ap where idArticulo=? and idCentro=?")) {
            sentencia.setString(1, idArticulo);
            sentencia.setInt(2, idCentro);
            try (ResultSet resultado = sentencia.executeQuery()) {
                while (resultado.next()) {
                    lista.add(rellenaArticuloAlmacenamiento(resultado, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lista;
    }

    /**
     * <p>
     * Actualiza o inserta un ArticuloAlmacenamiento en la BD
     * </p>
     * <p>
     * Si ya existe entonces se actualizan los parametros idCentro, idAlmacen,
     * minimo, maximo y modifManual.
     * </p>
     *
     * @param aa Articulo ArticuloAlmacenamiento
     * @return Respuesta con el error si ha habido alguno.
     */
    public Respuesta setArticuloAlmacenamiento(ArticuloAlmacenamiento aa) {
        // Prefix for every error message this method records or prints.
        String funcion = this.getClass().getName() + ".setArticuloAlmacenamiento";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try {
            // These checks throw so that the catch for Exception below turns them into an error on
            // the Respuesta carrying these messages; an empty idArticulo is rejected as well as a
            // null one.
            if (aa == null){
                throw new Exception("Objeto ArticuloAlmacenamiento es nulo.");
            }
            if (aa.getArticulo() == null){
                throw new NullPointerException("Objeto Articulo es nulo");
            }
            if (aa.getArticulo().getIdArticulo() == null || aa.getArticulo().getIdArticulo().isEmpty()){
                throw new NullPointerException("idArticulo es nulo o vacío");
            }
            // With the ON DUPLICATE KEY UPDATE clause, a row whose key already exists is updated
            // instead of failing. idArticulo is left out of the update list, so an existing row
            // keeps its article id.
            st = conf.getConexion().getConexion().prepareStatement("insert into ArticuloAlmacenamiento (idArticulo, idCentro, idAlmacen, minimo, maximo, modifManual) "
                    + "values (?,?,?,?,?,?) on duplicate key update idCentro=?, idAlmacen=?, minimo=?, maximo=?, modifManual=?", Statement.RETURN_GENERATED_KEYS);
            st.setString(1,aa.getArticulo().getIdArticulo());
            // A null CentroAlmacen or key raises a NullPointerException, which is caught below as
            // a general Exception.
            st.setInt(2,aa.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
            st.setInt(3,aa.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
            st.setBigDecimal(4,aa.getMinimo());
            st.setBigDecimal(5,aa.getMaximo());
            st.setBoolean(6,aa.getModifManual());
            // Parameters 7 to 11 repeat 2 to 6 for the update clause, in the same order; changing
            // one group needs the same change in the other.
            st.setInt(7,aa.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
            st.setInt(8,aa.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
            st.setBigDecimal(9,aa.getMinimo());
            st.setBigDecimal(10,aa.getMaximo());
            st.setBoolean(11,aa.getModifManual());
            // The affected row count is ignored, so an insert and an update look the same to the
            // caller.
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Errors while closing are swallowed so they cannot replace the Respuesta already
            // built.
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

    /**
     * <p>
     * Borra un elemento ArticuloAlmacenamiento de la BD.
     * </p>
     * <p>
     * Se borra según su idArticulo
     * </p>
     *
     * @param aa ArticuloAlmacenamiento
     * @return Respuesta con el error si hubo algún problema.
     */
    public Respuesta deleteArticuloAlmacenamiento(ArticuloAlmacenamiento aa) {
        String funcion = this.getClass().getName() + ".deleteArticuloAlmacenamiento";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // Removes the article's rows in every centre and store; matching no row is not treated
            // as an error.
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloAlmacenamiento where idArticulo=?");                 
            // A null aa or article ends in the Exception branch with the NullPointerException
            // message.
            st.setString(1, aa.getArticulo().getIdArticulo());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
    
    /**
     * <p>
     * Borra un elemento ArticuloAlmacenamiento de la BD.
     * </p>
     * <p>
     * Se borra según su idArticulo y su idCentro
     * </p>
     *
     * @param ap ArticuloAlmacenamiento
     * @return Respuesta con el error si hubo algún problema.
     */
    public Respuesta deleteArticuloAlmacenamientoCentro(ArticuloAlmacenamiento ap) {
        String funcion = this.getClass().getName() + ".deleteArticuloAlmacenamiento";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // Narrower than deleteArticuloAlmacenamiento: it removes only the rows of this article
            // in this centre, across all of that centre's stores.
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloAlmacenamiento where idArticulo = ? and idCentro = ? ");                 
            st.setString(1, ap.getArticulo().getIdArticulo());
            st.setInt(2, ap.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
    
    /**
     * <p>
     * Borra un elemento ArticuloAlmacenamiento de la BD.
     * </p>
     * <p>
     * Se borra según su idArticulo, idCentro y idAlmacen
     * </p>
     *
     * @param am ArticuloAlmacenamiento
     * @return Respuesta con el error si hubo algún problema.
     */
    public Respuesta deleteArticuloAlmacenamientoCentroAlmacen(ArticuloAlmacenamiento am) {
        String funcion = this.getClass().getName() + ".deleteArticuloAlmacenamiento";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // The most specific delete here: the article, centre and store ids must all match.
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloAlmacenamiento where idArticulo = ? and idCentro = ? and idAlmacen = ? ");                 
            st.setString(1, am.getArticulo().getIdArticulo());
            st.setInt(2, am.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
            st.setInt(3, am.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
    
    public Respuesta deleteArticuloAlmacenamiento(int idCentro, int idAlmacen) {
        String funcion = this.getClass().getName() + ".deleteArticuloAlmacenamiento";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // Deletes the rows of every article held in this centre and store. The int ids are
            // written into the statement text as digits, so idCentro 3 and idAlmacen 7 give where
            // idCentro = 3 and idAlmacen = 7.
            st = conf.getConexion().getConexion().prepareStatement("delete from ArticuloAlmacenamiento where idCentro = " + idCentro + " and idAlmacen = " + idAlmacen);                
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la ArticuloAlmacenamiento seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
    
    /**
     * Maps the row the cursor currently points at, so the caller must have called next() first;
     * the cursor is not moved. Column names are prefijo plus the base name: "" reads idCentro and
     * "aa" reads aaidCentro.
     */
    public static ArticuloAlmacenamiento rellenaArticuloAlmacenamiento(ResultSet rs, String prefijo) {
        ArticuloAlmacenamiento a = new ArticuloAlmacenamiento();
        try {
            // Only the id is filled in on the Articulo; its other fields stay at their defaults.
            Articulo articulo = new Articulo();
            articulo.setIdArticulo(rs.getString(prefijo+"idArticulo"));
            a.setArticulo(articulo);
            CentroAlmacen centroAlmacen = new CentroAlmacen();
            centroAlmacen.setCentroAlmacenPK(new CentroAlmacenPK());
            // For SQL NULL, getInt returns 0 and getBoolean returns false, while getBigDecimal
            // returns null, so a missing minimo or maximo stays null.
            centroAlmacen.getCentroAlmacenPK().setIdCentro(rs.getInt(prefijo+"idCentro"));
            centroAlmacen.getCentroAlmacenPK().setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
            a.setCentroAlmacen(centroAlmacen);
            a.setMinimo(rs.getBigDecimal(prefijo+"minimo"));
            a.setMaximo(rs.getBigDecimal(prefijo+"maximo"));
            a.setModifManual(rs.getBoolean(prefijo+"modifManual"));
        } catch (SQLException e) {
            // A missing column stops the mapping at that field; the object is still returned with
            // the fields set before it.
            System.out.println(e.getMessage());
        }
        return a;
    }  
}
