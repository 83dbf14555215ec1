/*
 * Holds one row of article-in-location data as a mutable bean: a text date, the full Articulo
 * object, a location given both as numeric ids and as text, the label, batch, pallet, quantity,
 * damaged quantity, and the slot type and typology with their texts. Every getter returns its
 * field and every setter assigns it, so nothing keeps the numeric and text fields for the same
 * concept in step. A caller that sets idAlmacen must set almacen itself.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;

import java.math.BigDecimal;

public class FotoArticuloHueco {

	private String fecha;
	/**
	 * Despite its name this field holds an Articulo object, not a numeric id, and it is null until
	 * set.
	 */
	private Articulo idArticulo;
	private String centro;
	private int idAlmacen;
	private int idCentro;
	private int idZona;
	private int idCalle;
	private int idSeccion;
	private int idNivel;
	/**
	 * The slot and sub-slot ids are strings, while the location ids above them are ints that read
	 * 0 when never set.
	 */
	private String idHueco;
	private String idSubhueco;
	private String etiqueta;
	private String lote;
	/**
	 * Palet is not imported here, so it resolves to the Palet type in this same package. It is not
	 * es.landezo.ittws.controllers.entities.Palet, which Hueco imports.
	 */
	private Palet sscc;
	/**
	 * cantidad and averias are BigDecimal and start as null, not zero, so arithmetic on an unset
	 * value throws NullPointerException.
	 */
	private BigDecimal cantidad;
	private String almacen;
	private BigDecimal averias;
	/**
	 * idTipoHueco and idHuecoTipologia are independent of tipoHuecoTexto and huecoTipologiaTexto;
	 * no setter derives one from the other.
	 */
	private int idTipoHueco;
	private String tipoHuecoTexto;
	private int idHuecoTipologia;
	private String huecoTipologiaTexto;

	/**
	 * Leaves every field at its Java default: 0 for the ints and null for the strings, the
	 * Articulo, the Palet and the BigDecimal fields.
	 */
	public FotoArticuloHueco() {

	}


	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public Articulo getIdArticulo() {
		return idArticulo;
	}

	public void setIdArticulo(Articulo idArticulo) {
		this.idArticulo = idArticulo;
	}

	public String getCentro() {
		return centro;
	}

	public void setCentro(String centro) {
		this.centro = centro;
	}

	public int getIdTipoHueco() {
		return idTipoHueco;
	}

	public void setIdTipoHueco(int idTipoHueco) {
		this.idTipoHueco = idTipoHueco;
	}

	public String getTipoHuecoTexto() {
		return tipoHuecoTexto;
	}

	public void setTipoHuecoTexto(String tipoHuecoTexto) {
		this.tipoHuecoTexto = tipoHuecoTexto;
	}

	public int getIdHuecoTipologia() {
		return idHuecoTipologia;
	}

	public void setIdHuecoTipologia(int idHuecoTipologia) {
		this.idHuecoTipologia = idHuecoTipologia;
	}

	public String getHuecoTipologiaTexto() {
		return huecoTipologiaTexto;
	}

	public void setHuecoTipologiaTexto(String huecoTipologiaTexto) {
		this.huecoTipologiaTexto = huecoTipologiaTexto;
	}

	public int getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}

	public int getIdAlmacen() {
		return idAlmacen;
	}

	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}

	public int getIdZona() {
		return idZona;
	}

	public void setIdZona(int idZona) {
		this.idZona = idZona;
	}

	public int getIdCalle() {
		return idCalle;
	}

	public void setIdCalle(int idCalle) {
		this.idCalle = idCalle;
	}

	public int getIdSeccion() {
		return idSeccion;
	}

	public void setIdSeccion(int idSeccion) {
		this.idSeccion = idSeccion;
	}

	public int getIdNivel() {
		return idNivel;
	}

	public void setIdNivel(int idNivel) {
		this.idNivel = idNivel;
	}

	public String getIdHueco() {
		return idHueco;
	}

	public void setIdHueco(String idHueco) {
		this.idHueco = idHueco;
	}

	public String getIdSubhueco() {
		return idSubhueco;
	}

	public void setIdSubhueco(String idSubhueco) {
		this.idSubhueco = idSubhueco;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public Palet getSscc() {
		return sscc;
	}

	public void setSscc(Palet sscc) {
		this.sscc = sscc;
	}

	public BigDecimal getCantidad() {
		return cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}

	public String getAlmacen() {
		return almacen;
	}

	public void setAlmacen(String almacen) {
		this.almacen = almacen;
	}

	public BigDecimal getAverias() {
		return averias;
	}

	public void setAverias(BigDecimal averias) {
		this.averias = averias;
	}


	
}
