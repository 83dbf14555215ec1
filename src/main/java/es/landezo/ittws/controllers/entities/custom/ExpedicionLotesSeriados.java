package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Data holder describing which lot and SSCC a packed article goes to, with its expiry and
 * logical-unit details.
 */
public class ExpedicionLotesSeriados {
	
	private String lote;  					//Lote que se seleccionó para empaquetar.
	private String sscc;					//Sscc al cuál se desea añadir el artículo con dicho lote.
	private Date fechaCaducidad;			//Fecha de caducidad para unas unidades lógicas definidas.
	private String identificacion;				//Información relativa a la UL (ALVEOLO X INTERIOR, por ejemplo). 
	/**
	 * Stored as a double, so fractional quantities are allowed, unlike the int quantities in
	 * ExpedicionLineaLog.
	 */
	private double unidad1;					//Cantidad de unidades lógicas que existen

	/* Getters and Setters */
	public String getLote() {
		return lote;
	}
	public void setLote(String lote) {
		this.lote = lote;
	}
	public String getSscc() {
		return sscc;
	}
	public void setSscc(String sscc) {
		this.sscc = sscc;
	}
	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}
	/**
	 * Keeps the given Date reference, so later changes to that Date object also change this field.
	 */
	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}
	public String getIdentificacion() {
		return identificacion;
	}
	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}
	public double getUnidad1() {
		return unidad1;
	}
	public void setUnidad1(double unidad1) {
		this.unidad1 = unidad1;
	}
}
