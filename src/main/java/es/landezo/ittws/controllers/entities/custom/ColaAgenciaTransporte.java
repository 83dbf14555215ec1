/*
 * Joins a cola id with an agencia de transporte id and its razonSocial in one value. Both ids are
 * ints that start at 0, and the name starts null until set.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ColaAgenciaTransporte {
	private int idCola;
	private int idAgenciaTransporte;
	private String razonSocial;
	public int getIdCola() {
		return idCola;
	}
	public void setIdCola(int idCola) {
		this.idCola = idCola;
	}
	public int getIdAgenciaTransporte() {
		return idAgenciaTransporte;
	}
	public void setIdAgenciaTransporte(int idAgenciaTransporte) {
		this.idAgenciaTransporte = idAgenciaTransporte;
	}
	public String getRazonSocial() {
		return razonSocial;
	}
	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}
	
	
}
