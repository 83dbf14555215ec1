/*
 * Reads, upserts and deletes rows of the ArticuloTerceroCentroCaducidad table, each pairing an
 * article id with a third-party centre id and a minimum number of expiry days for dispatch. Every
 * method prepares its SQL on the connection obtained from the Configuracion given to the
 * constructor. Both read methods turn rows into entities through the static
 * rellenaArticuloTerceroCentroCaducidad with an empty prefix. Reads handle SQL errors only by
 * printing them, so the caller gets null or an empty or partial list, while writes return a
 * Respuesta that carries the error message.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloTerceroCentroCaducidad;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticuloTerceroCentroCaducidadController {
	
	/**
	 * Shared SELECT with no WHERE clause; each read method appends its own filter, so the fragment
	 * must keep its trailing space and the "atcc" alias those filters use.
	 */
	private final String SQL_ARTICULOTERCEROCENTROCADUCIDAD = 
		" SELECT atcc.* " + 
		" FROM ArticuloTerceroCentroCaducidad atcc ";
	
	private final Configuracion conf;
	
	public ArticuloTerceroCentroCaducidadController(Configuracion conf) {
		this.conf = conf;
    }
	
	/**
	 * Looks up the row for one article and centre pair and returns it, or null when there is no
	 * match or the query fails; only the first row is read if several come back.
	 */
	public ArticuloTerceroCentroCaducidad getArticuloTerceroCentroCaducidad(String idArticulo, int idTerceroCentro) {
		ArticuloTerceroCentroCaducidad l = null;
        String sql = SQL_ARTICULOTERCEROCENTROCADUCIDAD + " WHERE atcc.idArticulo = ? "+
                " AND   atcc.idTerceroCentro = ? ";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            st.setInt(2, idTerceroCentro);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    l = rellenaArticuloTerceroCentroCaducidad(rs, "");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
	}
	
	/**
	 * Lists every row of one centre ordered by article id; the list is empty when the centre has
	 * none or the query throws, and rows read before a failure part-way through the loop stay in
	 * the list.
	 */
	public List<ArticuloTerceroCentroCaducidad> getArticuloTerceroCaducidad(int idTerceroCentro) {
		List<ArticuloTerceroCentroCaducidad> l = new ArrayList<>();
        String sql = SQL_ARTICULOTERCEROCENTROCADUCIDAD + " WHERE atcc.idTerceroCentro = ? " + 
        		" ORDER BY atcc.idArticulo ";	

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
        	st.setInt(1, idTerceroCentro);
            
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaArticuloTerceroCentroCaducidad(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
	}
	
	/**
	 * Inserts the pair with its expiry days, or overwrites only diasMinimoCaducidadEnvio when the
	 * key already exists, so calling twice for article "A1" and centre 5 with 10 and then 15
	 * leaves one row holding 15. The three checks run in order, and the first failure is thrown
	 * and turned into an error Respuesta by the catch blocks, so no SQL is sent for an invalid
	 * entity.
	 */
	public Respuesta setArticuloTerceroCentroCaducidad(ArticuloTerceroCentroCaducidad atcc) {
        String funcion = this.getClass().getName() + ".setArticuloTerceroCentroCaducidad";
        Respuesta r = new Respuesta();
        String sql = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
        	
        	if (atcc == null) {
        		throw new Exception("Objeto ArticuloTerceroCentroCaducidad es nulo.");
        	} if (atcc.getArticulo() == null || atcc.getArticulo().getIdArticulo() == null || atcc.getArticulo().getIdArticulo().equals("")) {
        		throw new Exception("idArticulo nulo o vacío");
        	} if (atcc.getTerceroCentro() == null || atcc.getTerceroCentro().getIdTerceroCentro() == null || 
        			atcc.getTerceroCentro().getIdTerceroCentro() <= 0) {
        		throw new NullPointerException("idTerceroCentro nulo ó <= 0");
        	} else {
        		sql = "INSERT INTO ArticuloTerceroCentroCaducidad (idArticulo,"+
    					"\t\tidTerceroCentro,\t\t\tdiasMinimoCaducidadEnvio) values  (?, "+
    					"            ?,                          ?) " + 
    					" on duplicate key update " + 
    					" diasMinimoCaducidadEnvio = values(diasMinimoCaducidadEnvio) ";
    			st = conf.getConexion().getConexion().prepareStatement(sql);
    			st.setString(1, atcc.getArticulo().getIdArticulo());
    			st.setInt(2, atcc.getTerceroCentro().getIdTerceroCentro());
    			st.setInt(3, atcc.getDiasMinimoCaducidadEnvio());
    			st.executeUpdate();
        	}
        } catch (SQLException e) {
            r.respuestaError(funcion + ": "+ e.getMessage());
            System.out.println(funcion + ": "+e.getMessage());
        } catch (Exception e) {
        	r.respuestaError(funcion + ": "+ e.getMessage());
            System.out.println(funcion + ": "+e.getMessage());
		} finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }
	
    /**
     * Builds an entity from the current row, reading columns named prefijo plus the field name, so
     * prefix "" reads "idArticulo" and prefix "x" would read "xidArticulo". A null idArticulo
     * gives null instead of an empty entity, and on SQLException the message is printed and the
     * object filled so far is returned.
     */
    public static ArticuloTerceroCentroCaducidad rellenaArticuloTerceroCentroCaducidad(ResultSet rs, String prefijo) {
        ArticuloTerceroCentroCaducidad atcc = new ArticuloTerceroCentroCaducidad();
        try {
            if (rs.getString(prefijo+ "idArticulo") != null) {

            	atcc.setArticulo(new Articulo(rs.getString(prefijo+ "idArticulo")));
            	atcc.setTerceroCentro(new TerceroCentro(rs.getInt(prefijo+ "idTerceroCentro")));
            	atcc.setDiasMinimoCaducidadEnvio(rs.getInt(prefijo+ "diasMinimoCaducidadEnvio"));
            } else {
            	atcc = null;
            }
        } catch (SQLException e) {
        	System.out.println("rellenaArticuloTerceroCentroCaducidad -> " + e.getMessage());
        }
        return atcc;
    }
    
    /**
     * Deletes the row for the article and centre pair after the same three checks as the upsert; a
     * pair with no row deletes nothing yet still yields a Respuesta without error, because the
     * affected-row count is not checked.
     */
    public Respuesta deleteArticuloTerceroCentroCaducidad(ArticuloTerceroCentroCaducidad atcc) {
        String funcion = this.getClass().getName() + ".deleteArticuloTerceroCentroCaducidad";
        Respuesta r = new Respuesta();
        String sql = null;
        PreparedStatement st = null;
        try {
            if (atcc == null) {
        		throw new Exception("Objeto ArticuloTerceroCentroCaducidad es nulo.");
        	} if (atcc.getArticulo() == null || atcc.getArticulo().getIdArticulo() == null || atcc.getArticulo().getIdArticulo().equals("")) {
        		throw new Exception("idArticulo nulo o vacío");
        	} if (atcc.getTerceroCentro() == null || atcc.getTerceroCentro().getIdTerceroCentro() == null || 
        			atcc.getTerceroCentro().getIdTerceroCentro() <= 0) {
        		throw new Exception("idTerceroCentro nulo ó <= 0");
        	} else {
        		sql = "delete from ArticuloTerceroCentroCaducidad " + 
        				" where idArticulo = ? " + 
        				" and   idTerceroCentro = ? ";
        		st = conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, atcc.getArticulo().getIdArticulo());
                st.setInt(2, atcc.getTerceroCentro().getIdTerceroCentro());
                st.executeUpdate();
        	}
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion +": " + e.getMessage());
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

}
