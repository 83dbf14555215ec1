/*
 * Pairs an int identifier with a descripcion String through getters and setters only, with no
 * validation of either value.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ColaClasificacion {
	private int idColaClasificacion;
	private String descripcion;
	public int getIdColaClasificacion() {
		return idColaClasificacion;
	}
	public void setIdColaClasificacion(int idColaClasificacion) {
		this.idColaClasificacion = idColaClasificacion;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	
	
}
