/*
 * Carries one file as a name, the string held in cadena64 and an int extension code, with no
 * conversion or checks.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ImpFichero {
	private String nombreFichero;
	private String cadena64;
	/**
	 * An int code rather than a text suffix; its values are set by callers.
	 */
	private int extension;
	
	public String getNombreFichero() {
		return nombreFichero;
	}
	public void setNombreFichero(String nombreFichero) {
		this.nombreFichero = nombreFichero;
	}
	public String getCadena64() {
		return cadena64;
	}
	public void setCadena64(String cadena64) {
		this.cadena64 = cadena64;
	}
	public int getExtension() {
		return extension;
	}
	public void setExtension(int extension) {
		this.extension = extension;
	}
}
