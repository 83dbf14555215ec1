/*
 * Holds an id, an etiqueta, a mensajeriaServicio string and a Boolean pdf flag, with accessors
 * only.
 */
package es.landezo.ittws.controllers.entities.custom;

public class Impresion {

	private Integer id;
	private String etiqueta;
	private String mensajeriaServicio;
	/**
	 * A boxed Boolean, so it can be null as well as true or false.
	 */
	private Boolean pdf;

	public Impresion() {
	}

	/**
	 * Sets three of the four fields; pdf stays null until setPdf is called.
	 */
	public Impresion(Integer id, String etiqueta, String mensajeriaServicio) {
		super();
		this.id = id;
		this.etiqueta = etiqueta;
		this.mensajeriaServicio = mensajeriaServicio;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public String getMensajeriaServicio() {
		return mensajeriaServicio;
	}

	public void setMensajeriaServicio(String mensajeriaServicio) {
		this.mensajeriaServicio = mensajeriaServicio;
	}

	public Boolean getPdf() {
		return pdf;
	}

	public void setPdf(Boolean pdf) {
		this.pdf = pdf;
	}

}
