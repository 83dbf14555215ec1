/*
 * Holds the values for printing one admission label, all as strings except the number of copies.
 * They are a barcode string with two text lines for it, the company name, admission id, date,
 * package, classification, urgency, description and notes. Setters store and getters return each
 * value unchanged, with no formatting.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 * Parametros necesarios para la impresion de una etiqueta de admision
 *
 */
public class EtiquetaAdmision {

	private String codigoBarras1;
	private String textoCodigoBarras1_1;
	private String textoCodigoBarras1_2;
	private String razonSocial;
	/**
	 * idAdmision is a string, as is fecha below, so any numeric id or date has to be formatted by
	 * the caller before it is set.
	 */
	private String idAdmision;
	private String fecha;
	private String bulto;
	/**
	 * copias is the only non-string field; it starts at 0 and accepts any int, negative included,
	 * since nothing here checks it.
	 */
	private int copias;
	private String clasificacion;
	/**
	 * urgente is a string, not a boolean, so whatever text the caller sets is stored and returned
	 * as is.
	 */
	private String urgente;
	private String descripcion;
	private String observaciones;

	public String getCodigoBarras1() {
		return codigoBarras1;
	}

	public void setCodigoBarras1(String codigoBarras1) {
		this.codigoBarras1 = codigoBarras1;
	}

	public String getTextoCodigoBarras1_1() {
		return textoCodigoBarras1_1;
	}

	public void setTextoCodigoBarras1_1(String textoCodigoBarras1_1) {
		this.textoCodigoBarras1_1 = textoCodigoBarras1_1;
	}

	public String getTextoCodigoBarras1_2() {
		return textoCodigoBarras1_2;
	}

	public void setTextoCodigoBarras1_2(String textoCodigoBarras1_2) {
		this.textoCodigoBarras1_2 = textoCodigoBarras1_2;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public String getIdAdmision() {
		return idAdmision;
	}

	public void setIdAdmision(String idAdmision) {
		this.idAdmision = idAdmision;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getBulto() {
		return bulto;
	}

	public void setBulto(String bulto) {
		this.bulto = bulto;
	}

	public int getCopias() {
		return copias;
	}

	public void setCopias(int copias) {
		this.copias = copias;
	}

	public String getClasificacion() {
		return clasificacion;
	}

	public void setClasificacion(String clasificacion) {
		this.clasificacion = clasificacion;
	}

	public String getUrgente() {
		return urgente;
	}

	public void setUrgente(String urgente) {
		this.urgente = urgente;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

}
