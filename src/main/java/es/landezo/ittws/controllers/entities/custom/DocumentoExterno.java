/*
 * Holds the header data of one DocumentoExterno as a plain mutable bean: numeric ids, the tipo
 * code, three dates, a reference and the tercero's code and name, each read and written through
 * its own getter and setter with no checks on the value.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class DocumentoExterno {
	private int idDocumentoExterno;
	private int idTercero;
	private short tipo;
	private Date fecha;
	private Date fechaPedido;
	private String referencia;
	private String codigoTercero;
	private String nombreTercero;
	private Date fechaImportacion;
	/**
	 * idDocumento is a String, unlike the int idDocumentoExterno, so the two ids are separate
	 * fields and each is set on its own.
	 */
	private String idDocumento;

	/**
	 * Leaves every int and short field at 0 and every Date and String field at null.
	 */
	public DocumentoExterno(){}
	/**
	 * Sets only idTercero; every other field keeps its default until its setter runs.
	 */
	public DocumentoExterno(int idTercero){
		this.idTercero = idTercero;
	}

	public int getIdDocumentoExterno() {
		return idDocumentoExterno;
	}
	public void setIdDocumentoExterno(int idDocumentoExterno) {
		this.idDocumentoExterno = idDocumentoExterno;
	}
	public int getIdTercero() {
		return idTercero;
	}
	public void setIdTercero(int idTercero) {
		this.idTercero = idTercero;
	}
	public short getTipo() {
		return tipo;
	}
	public void setTipo(short tipo) {
		this.tipo = tipo;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public Date getFechaPedido() {
		return fechaPedido;
	}
	public void setFechaPedido(Date fechaPedido) {
		this.fechaPedido = fechaPedido;
	}
	public String getReferencia() {
		return referencia;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	public String getCodigoTercero() {
		return codigoTercero;
	}
	public void setCodigoTercero(String codigoTercero) {
		this.codigoTercero = codigoTercero;
	}
	public String getNombreTercero() {
		return nombreTercero;
	}
	public void setNombreTercero(String nombreTercero) {
		this.nombreTercero = nombreTercero;
	}
	public Date getFechaImportacion() {
		return fechaImportacion;
	}
	public void setFechaImportacion(Date fechaImportacion) {
		this.fechaImportacion = fechaImportacion;
	}
	public String getIdDocumento() {
		return idDocumento;
	}
	public void setIdDocumento(String idDocumento) {
		this.idDocumento = idDocumento;
	}


}
