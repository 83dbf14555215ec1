/*
 * Holds one line of a DocumentoExterno as a mutable bean: the parent document and the article as
 * object references, then descripcion, referencia, sscc with its PaletTipologia, lote, caducidad,
 * seriado and two BigDecimal quantities. It has only the implicit constructor, so every field
 * starts null, and no setter checks its argument.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.PaletTipologia;

import java.math.BigDecimal;
import java.util.Date;

public class DocumentoExternoLinea {
	/**
	 * Despite the id prefix, this stores the whole parent DocumentoExterno object, not a number,
	 * so getIdDocumentoExterno().getIdTercero() reaches the parent's fields directly.
	 */
	private DocumentoExterno idDocumentoExterno;
	private String idDocumentoExternoLinea;
	/**
	 * Likewise an Articulo object reference rather than a key, written with its full package name.
	 */
	private es.landezo.ittws.controllers.entities.Articulo idArticulo;
	private String descripcion;
	private String referencia;
	private String sscc;
	private PaletTipologia tipoSSCC;
	private String lote;
	private Date caducidad;
	private String seriado;
	/**
	 * cantidadPedido and cantidad are separate BigDecimal values, both null until set, so
	 * arithmetic on them has to handle null first.
	 */
	private BigDecimal cantidadPedido;
	private BigDecimal cantidad;

	public DocumentoExterno getIdDocumentoExterno() {
		return idDocumentoExterno;
	}

	public void setIdDocumentoExterno(DocumentoExterno idDocumentoExterno) {
		this.idDocumentoExterno = idDocumentoExterno;
	}

	public String getIdDocumentoExternoLinea() {
		return idDocumentoExternoLinea;
	}

	public void setIdDocumentoExternoLinea(String idDocumentoExternoLinea) {
		this.idDocumentoExternoLinea = idDocumentoExternoLinea;
	}

	public es.landezo.ittws.controllers.entities.Articulo getIdArticulo() {
		return idArticulo;
	}

	public void setIdArticulo(es.landezo.ittws.controllers.entities.Articulo idArticulo) {
		this.idArticulo = idArticulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getSscc() {
		return sscc;
	}

	public void setSscc(String sscc) {
		this.sscc = sscc;
	}

	public PaletTipologia getTipoSSCC() {
		return tipoSSCC;
	}

	public void setTipoSSCC(PaletTipologia tipoSSCC) {
		this.tipoSSCC = tipoSSCC;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public Date getCaducidad() {
		return caducidad;
	}

	public void setCaducidad(Date caducidad) {
		this.caducidad = caducidad;
	}

	public String getSeriado() {
		return seriado;
	}

	public void setSeriado(String seriado) {
		this.seriado = seriado;
	}

	public BigDecimal getCantidadPedido() {
		return cantidadPedido;
	}

	public void setCantidadPedido(BigDecimal cantidadPedido) {
		this.cantidadPedido = cantidadPedido;
	}

	public BigDecimal getCantidad() {
		return cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}
	
	
}
