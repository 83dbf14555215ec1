/*
 * Reads and writes rows of the EtiquetaGrupo table, keyed by idGrupo, through the JDBC connection
 * taken from the shared Configuracion on each call. Reads map each row with rellenaEtiquetaGrupo.
 * Other queries can reuse that mapper with a column prefix. Reads print any SQLException and
 * return what they have, so callers get an empty object or a partial list rather than an
 * exception. Writes return a Respuesta that is left as constructed on success and marked through
 * respuestaError on a validation or database failure.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EtiquetaGrupo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class EtiquetaGrupoController {

	/**
	 * Select fragment that gives each column an "eg" prefix, so a joined query using it can be
	 * mapped with rellenaEtiquetaGrupo(rs,"eg"); for example "egdescripcion" is found as "eg" +
	 * "descripcion".
	 */
	public static String SQL_ETIQUETA_GRUPO=" eg.idGrupo as egidGrupo,eg.descripcion as egdescripcion, eg.formato_etiqueta as egformato_etiqueta ";
	
	private final Configuracion conf;
	
	public EtiquetaGrupoController(Configuracion conf) {
		this.conf=conf;
	}
	
	/**
	 * Never returns null. With no matching row, or on a query failure, the caller gets a fresh
	 * EtiquetaGrupo whose fields are unset. Only the first matching row is read.
	 */
	public EtiquetaGrupo getEtiquetaGrupo(int idGrupo){
		EtiquetaGrupo eg=new EtiquetaGrupo();
		
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select eg.* from EtiquetaGrupo eg where eg.idGrupo=?")){
			st.setInt(1,idGrupo);
			try (ResultSet rs=st.executeQuery()){
				if(rs.next()){
					eg=rellenaEtiquetaGrupo(rs,"");
				}
			}			
		}catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return eg;
	}
	
	/**
	 * If an SQLException occurs partway through iteration, the rows already added are still
	 * returned.
	 */
	public List<EtiquetaGrupo> getEtiquetaGrupos(){
		List<EtiquetaGrupo> l=new ArrayList<EtiquetaGrupo>();
		try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("select eg.* from EtiquetaGrupo eg ")){
			try(ResultSet rs=st.executeQuery()){
						
				while(rs.next()){
					l.add(rellenaEtiquetaGrupo(rs,""));
				}
			}
		}catch (SQLException e){
			System.out.println(e.getMessage());
		}
		return l;
	}
	
	/**
	 * A null object or null idGrupo lands in the generic catch and is reported in the Respuesta.
	 * An empty formato_etiqueta is rejected before any query runs. A duplicate idGrupo is caught
	 * by the COUNT query rather than by the insert.
	 */
	public Respuesta insertEtiquetaGrupo(EtiquetaGrupo eg){
	    String funcion=this.getClass().getName()+".insertEtiquetaGrupo";
		Respuesta r=new Respuesta();
		
		PreparedStatement st=null;
		ResultSet rs=null;
		ResultSet rs_key=null;
		
		try {
			if(eg==null){
				throw new Exception("Objeto EtiquetaGrupo es nulo.");
			}
			if (eg.getIdGrupo()==null) {
				throw new NullPointerException("idGrupo nulo o vacío");
			}
			
			if (eg.getFormatoEtiqueta()==null||eg.getFormatoEtiqueta().isEmpty()) {
				r.respuestaError("Etiqueta requerida");
				return r;
			}
						
			st=this.conf.getConexion().getConexion().prepareStatement("select COUNT(*) as registros from EtiquetaGrupo where idGrupo=?");
			st.setInt(1, eg.getIdGrupo());
			rs=st.executeQuery();
			if(rs!=null){
				rs.next();
				if(rs.getInt("registros")>0){
					r.respuestaError("La columna está repetida");
					return r;
				}
			}
			
			// The count result and its statement are closed before st is reassigned, because the
			// finally block only closes whichever statement st holds last.
			if (rs!=null) {rs.close(); rs=null;}
			st.close();
			// Generated keys are requested but never read, so rs_key stays null through to the
			// finally block.
			st=this.conf.getConexion().getConexion().prepareStatement("insert into EtiquetaGrupo (idGrupo,descripcion,formato_etiqueta) values(?,?,?)",Statement.RETURN_GENERATED_KEYS);
			
			st.setInt(1,eg.getIdGrupo());
			st.setString(2, eg.getDescripcion());
			st.setString(3, eg.getFormatoEtiqueta());
									
			st.executeUpdate();
			}catch (SQLException e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}catch (Exception e) {
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}finally{
			try {
				if(st!=null){st.close();}
				if (rs!=null) {rs.close();}
				if (rs_key!=null) {rs_key.close();}
			} catch (SQLException e) {}
		}
		return r;
	}
	
	/**
	 * Unlike the insert, formato_etiqueta is not checked here. The update count is ignored, so an
	 * idGrupo that matches no row still returns an unmarked Respuesta.
	 */
	public Respuesta updateEtiquetaGrupo(EtiquetaGrupo eg){
	    String funcion=this.getClass().getName()+".updateEtiquetaGrupo";
		Respuesta r=new Respuesta();
		
		PreparedStatement st=null;
		ResultSet rs=null;
		ResultSet rs_key=null;
		
		try {
			if(eg==null){
				throw new Exception("Objeto EtiquetaGrupo es nulo.");
			}
			if (eg.getIdGrupo()==null) {
				throw new NullPointerException("idGrupo nulo ó vacío");
			}
						
			st=this.conf.getConexion().getConexion().prepareStatement("update EtiquetaGrupo set descripcion=?,formato_etiqueta=? where idGrupo=?");
			
			st.setString(1, eg.getDescripcion());
			st.setString(2, eg.getFormatoEtiqueta());
			st.setInt(3, eg.getIdGrupo());
			
			st.executeUpdate();
			}catch (SQLException e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}catch (Exception e) {
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		}finally{
			try {
				if(st!=null){st.close();}
				if (rs!=null) {rs.close();}
				if (rs_key!=null) {rs_key.close();}
			} catch (SQLException e) {}
		}
		return r;
	}
	
	/**
	 * A null eg or null idGrupo throws a NullPointerException here. The generic catch turns it
	 * into an error Respuesta.
	 */
	public Respuesta deleteEtiquetaGrupo(EtiquetaGrupo eg){
	    String funcion=this.getClass().getName()+".deleteEtiquetaGrupo";
		Respuesta r=new Respuesta();
		PreparedStatement st=null;
		
		try {			
			st=this.conf.getConexion().getConexion().prepareStatement("delete from EtiquetaGrupo where idGrupo=?");			
			st.setInt(1, eg.getIdGrupo());
						
			st.executeUpdate();
			}catch (SQLException e){
			r.respuestaError(funcion+": No se ha borrado la EtiquetaGrupo seleccionada.\n"+e.getMessage());
			System.out.println(funcion+": No se ha borrado la EtiquetaGrupo seleccionada.\n"+e.getMessage());
		}catch (Exception e) {
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+" -> "+e.getMessage());
		}finally{
			try {
				if(st!=null){st.close();}
			} catch (SQLException e) {}
		}
		return r;
	}
	
	/**
	 * A failed column read is printed, and the fields after it are left unset. A SQL NULL idGrupo
	 * becomes 0 through getInt.
	 */
	public static EtiquetaGrupo rellenaEtiquetaGrupo(ResultSet rs,String prefijo){
		EtiquetaGrupo eg=new EtiquetaGrupo();		 
		try {
			eg.setIdGrupo(rs.getInt(prefijo+"idGrupo"));
			eg.setDescripcion(rs.getString(prefijo+"descripcion"));
			eg.setFormatoEtiqueta(rs.getString(prefijo+"formato_etiqueta"));
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return eg;
	}
}
