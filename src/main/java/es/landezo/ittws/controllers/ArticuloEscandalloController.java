/*
 * Reads and writes ArticuloEscandallo rows, each linking an idArticulo to an idArticuloOrigen with
 * a cantidad, using the connection from the given Configuracion. Rows are mapped by
 * rellenaArticuloEscandallo into an entity holding a composite key plus two Articulo objects that
 * carry only those ids. Lookups print SQL errors and return an empty object or list, while writes
 * report failures through the returned Respuesta. setArticuloEscandallo both creates and updates a
 * row.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloEscandallo;
import es.landezo.ittws.controllers.entities.ArticuloEscandalloPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ArticuloEscandalloController {

    /**
     * Aliased column list for joins. Rows selected with it are mapped by calling
     * rellenaArticuloEscandallo with prefix "ae", e.g. "ae" + "cantidad" gives "aecantidad".
     */
    public static String SQL_ARTICULO_ESCANDALLO = " ae.idArticulo as aeidArticulo, ae.idArticuloOrigen as aeidArticuloOrigen, ae.cantidad as aecantidad ";

    private final Configuracion conf;

    public ArticuloEscandalloController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Looks up one row by both parts of the composite key and maps only the first. Returns a new
     * empty ArticuloEscandallo when none matches or the query fails.
     */
    public ArticuloEscandallo getArticuloEscandallo(String idArticulo,String idArticuloOrigen) {
        ArticuloEscandallo l = new ArticuloEscandallo();
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ae.* from ArticuloEscandallo ae where idArticulo=? and idArticuloOrigen=?")){
                st.setString(1, idArticulo);
                st.setString(2, idArticuloOrigen);
                try(ResultSet rs = st.executeQuery()){
                    while (rs.next()) {
                        l = rellenaArticuloEscandallo(rs,"");
                        break;
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * The given id is matched against idArticuloOrigen, so this returns the rows whose origin is
     * that article. The inner join drops any row whose origin has no matching Articulo.
     */
    public List<ArticuloEscandallo> getArticuloEscandalloByArticulo(String idArticulo) {
        List<ArticuloEscandallo> l = new ArrayList<>();
        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT AE.idArticulo, AE.idArticuloOrigen, A.referencia, A.descripcion, AE.cantidad\n" +
                    "FROM ArticuloEscandallo AE\n" +
                    "INNER JOIN Articulo A on A.idArticulo = AE.idArticuloOrigen\n" +
                    "WHERE AE.idArticuloOrigen = ?")) {
                st.setString(1, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaArticuloEscandallo(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    /**
     * Upsert: inserts the pair, or, when the key already exists, replaces only cantidad. The check
     * requires a non-empty idArticulo in the key. A null object throws an Exception that the
     * generic branch records through respuestaError.
     */
    public Respuesta setArticuloEscandallo(ArticuloEscandallo ae) {
        String funcion = this.getClass().getName() + ".setArticuloEscandallo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (ae==null){
                throw new Exception("Objeto ArticuloEscandallo es nulo.");
            }
            if (ae.getArticuloEscandalloPK().getIdArticulo()==null || ae.getArticuloEscandalloPK().getIdArticulo().isEmpty()){
                throw new NullPointerException("idArticulo nulo o vacío");
            }
            String query = "insert into ArticuloEscandallo (idArticulo,idArticuloOrigen,cantidad) values (?,?,?) on duplicate key update cantidad=?";
            st = conf.getConexion().getConexion().prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
            st.setString(1, ae.getArticuloEscandalloPK().getIdArticulo());
            st.setString(2, ae.getArticuloEscandalloPK().getIdArticuloOrigen());
            // cantidad is bound twice, once for the inserted value and once for the update clause.
            // For example, an existing row with cantidad 2, called with 5, ends with 5, not 7.
            st.setBigDecimal(3, ae.getCantidad());
            st.setBigDecimal(4, ae.getCantidad());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Close errors are swallowed so the outcome already recorded in r is kept.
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
            } catch (SQLException ignored) {
            }
        }
        return r;
    }
    /**
     * Deletes the single pair matched by both ids. A null ae or key raises an exception that the
     * generic branch turns into an error in the returned Respuesta.
     */
    public Respuesta deleteArticuloEscandallo(ArticuloEscandallo ae) {
        String funcion = this.getClass().getName() + ".deleteArticuloEscandallo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            String query = "delete from ArticuloEscandallo where idArticulo=? and idArticuloOrigen=?";
            st = conf.getConexion().getConexion().prepareStatement(query);
            st.setString(1, ae.getArticuloEscandalloPK().getIdArticulo());
            st.setString(2, ae.getArticuloEscandalloPK().getIdArticuloOrigen());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el ArticuloEscandallo seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el ArticuloEscandallo seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> "+ e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ignored) {
            }
        }
        return r;
    }


    /**
     * Maps the current row. Both ids are read twice: once into the composite key and once into
     * stub Articulo objects that carry only an id, with articulo taken from idArticulo and
     * articulo1 from idArticuloOrigen. An SQLException leaves the remaining fields unset and still
     * returns the object.
     */
    public static ArticuloEscandallo rellenaArticuloEscandallo(ResultSet rs, String prefijo) {
        ArticuloEscandallo a = new ArticuloEscandallo();
        try {
            ArticuloEscandalloPK articuloEscandalloPK = new ArticuloEscandalloPK();
            articuloEscandalloPK.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            articuloEscandalloPK.setIdArticuloOrigen(rs.getString(prefijo + "idArticuloOrigen"));
            a.setArticuloEscandalloPK(articuloEscandalloPK);
            Articulo articulo = new Articulo();
            articulo.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            a.setArticulo(articulo);
            Articulo articuloOrigen = new Articulo();
            articuloOrigen.setIdArticulo(rs.getString(prefijo + "idArticuloOrigen"));
            a.setArticulo1(articuloOrigen);
            a.setCantidad(rs.getBigDecimal(prefijo + "cantidad"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }
}
