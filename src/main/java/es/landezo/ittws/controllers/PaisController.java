/*
 * Maps the Pais table (idPais, nombre, UE) to Pais objects and back over JDBC, using the
 * connection held by the Configuracion given at construction. The read methods catch SQLException,
 * print its message and fall back to a default: an empty Pais, an empty string, an empty list or
 * false. The write methods catch every exception and record it on the returned Respuesta. The
 * static rellenaPais turns rows into objects, and getPais and getPaises call it with an empty
 * prefix.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class PaisController {
	
	/**
	 * Supplies the JDBC connection; each method prepares its statement on it and closes only the
	 * statement and result set, leaving the connection open.
	 */
	private final Configuracion conf;
	
	public PaisController(Configuracion conf){
		this.conf = conf;
	}



	public Pais getPais(String id){
		Pais pais = new Pais();
		try (
				PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select pa.* from Pais pa where idPais=?");
				){
			st.setString(1, id);
			try (
					ResultSet rs = st.executeQuery()
					){
				// Only the first row is read; when none matches, the Pais created above is
				// returned with its fields unset.
				if (rs.next()){
					pais = PaisController.rellenaPais(rs, "");
				}
			}
		}catch(SQLException ex){System.out.println(ex.getMessage());}
		return pais;
	}

	/**
	 * Returns the idPais of the first row whose nombre equals name, or the empty string when no
	 * row matches or the query fails.
	 */
	public String getPaisByNombre(String name){
		String idPais = "";
		try (
				PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Pais where nombre=?");
				){
			st.setString(1, name);
			try (
					ResultSet rs = st.executeQuery()
					){
				if (rs.next()){
					idPais = rs.getString("idPais");
				}
			}
		}catch(SQLException ex){System.out.println(ex.getMessage());}
		return idPais;
	}

	public List<Pais> getPaises(){
		List<Pais> paises = new ArrayList<>();
		try (
				PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select pa.* from Pais pa order by pa.nombre");
				){
			try (
					ResultSet rs = st.executeQuery()
					){
				// Rows arrive sorted by nombre, so the list keeps that order.
				while (rs.next()){
					paises.add(PaisController.rellenaPais(rs, ""));
				}
			}
		}catch(SQLException ex){System.out.println(ex.getMessage());}
		return paises;
	}

	public Respuesta setPais(Pais p){
		String funcion = this.getClass().getName() + ".setPais";
		Respuesta r  = new Respuesta();
		PreparedStatement st = null;
		ResultSet rs = null;
		ResultSet rs_key = null;
		try{			
			// A null Pais and an empty idPais (or a null one, through isEmpty) both end in the
			// generic Exception branch, so no statement is prepared and the message goes into the
			// Respuesta.
			if (p==null) throw new Exception("Objeto Pais es nulo.");;
			if (p.getIdPais().isEmpty()) throw new NullPointerException("idPais nulo o vacío");
			// Upsert: inserting an existing idPais updates nombre and UE of that row instead of
			// failing on the duplicate key.
			st = conf.getConexion().getConexion().prepareStatement("insert into Pais(idPais, nombre, UE) values (?,?,?) on duplicate key update nombre=values(nombre), UE=values(ue)", Statement.RETURN_GENERATED_KEYS);
			st.setString(1, p.getIdPais());
			st.setString(2, p.getNombre());
			st.setBoolean(3, p.isUe());
			st.executeUpdate();			
		}catch (SQLException ex) {
			r.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + ": " + ex.getMessage());
		}catch (Exception ex) {
			r.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + ": " + ex.getMessage());
		}finally {
			try{ if(st!=null) st.close(); if(rs!=null) rs.close(); if(rs_key!=null) rs_key.close(); }catch(SQLException ex){}
		}
		return r;
	}
	/**
	 * Borrar un Pais.
	 * @param p Objeto de la clase Pais a borrar
	 * @return Respuesta de la petición.
	 */
	public Respuesta deletePais(Pais p){
		String funcion = this.getClass().getName() + ".deletePais";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try{
			st = conf.getConexion().getConexion().prepareStatement("delete from Pais where idPais=?");
			// A null p throws here and is reported through the generic Exception branch; an idPais
			// with no row still completes without error.
			st.setString(1, p.getIdPais());
			st.executeUpdate();
		}catch (SQLException ex) {
			r.respuestaError(funcion + ": No se ha borrado el Pais seleccionado.\n" + ex.getMessage());
			System.out.println(funcion + ": No se ha borrado el Pais seleccionado.\n" + ex.getMessage());
		}catch (Exception ex) {
			r.respuestaError(funcion + ": " + ex.getMessage());
			System.out.println(funcion + " -> " + ex.getMessage());
		}finally {
			try{ if(st!=null) st.close();}catch(SQLException ex){}
		}
		return r;
	}

	/**
	 * Comprobar si en la base de datos ya existe un pais con ese Id.
	 * @param idPais ID del Pais
	 * @return Boolean si existe o no
	 */
	public boolean comprobarExistePais(String idPais){
		boolean existe = false;
		String sql =
				"SELECT 1 \n " +
				"FROM Pais \n " +
				"WHERE idPais = ?";
		try (
				PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
				){
			st.setString(1, idPais);
			try (
					ResultSet rs = st.executeQuery();
					){
				if(rs.next()){
					existe = true;
				}
			}
		}catch(SQLException ex){
			// A query failure is printed and reported as false, the same as a missing row.
			System.out.println("comprobarExistePais -> " + ex.getMessage());
		}
		return existe;
	}

	/**
	 * Obtener la clase Pais a partir de un ResultSet
	 * @param rs ResultSet
	 * @param prefijo Prefijo de los resultados
	 * @return Objeto Pais
	 */
	public static Pais rellenaPais(ResultSet rs,String prefijo){
		Pais pais = new Pais();
		try{
				// prefijo is put before each column label, so with prefijo "p" the columns read
				// are pidPais, pnombre and pUE; a failing read leaves the remaining fields unset
				// and the object is still returned.
				pais.setIdPais(rs.getString(prefijo+"idPais"));
				pais.setNombre(rs.getString(prefijo+"nombre"));
				pais.setUe(rs.getBoolean(prefijo+"UE"));
			
		}catch(SQLException ex){System.out.println(ex.getMessage());}
		return pais;
	}
}
