/*
 * A plain holder, not a JPA entity, that pairs a Usuario, an Articulo and a HuecoTipologia with a
 * date and a location string. It keeps unidad1 and orden beside their _new counterparts, and flags
 * nuevo and borrado. No method checks or derives any value.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.HuecoTipologia;

import java.math.BigDecimal;
import java.util.Date;

public class HuecoTipologiaArticuloTrazabilidad {
	
	private int claveRegistro;
	private Date fecha;
	private Usuario usuario;
	private Articulo articulo;
	private HuecoTipologia huecoTipologia;
	/**
	 * nuevo and borrado are independent flags; nothing here stops both from being true at once.
	 */
	private boolean nuevo;
	private boolean borrado;
	private BigDecimal unidad1;
	private int orden;
	/**
	 * Kept beside unidad1 so that both values travel in one record; no method here compares them.
	 */
	private BigDecimal unidad1_new;
	/**
	 * Paired with orden in the same way; both are ints and default to 0.
	 */
	private int orden_new;
	private String ubicacion;
	
	public int getClaveRegistro() {
		return claveRegistro;
	}
	public void setClaveRegistro(int claveRegistro) {
		this.claveRegistro = claveRegistro;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	public Articulo getArticulo() {
		return articulo;
	}
	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}
	public HuecoTipologia getHuecoTipologia() {
		return huecoTipologia;
	}
	public void setHuecoTipologia(HuecoTipologia huecoTipologia) {
		this.huecoTipologia = huecoTipologia;
	}
	public boolean isNuevo() {
		return nuevo;
	}
	public void setNuevo(boolean nuevo) {
		this.nuevo = nuevo;
	}
	public boolean isBorrado() {
		return borrado;
	}
	public void setBorrado(boolean borrado) {
		this.borrado = borrado;
	}
	public BigDecimal getUnidad1() {
		return unidad1;
	}
	public void setUnidad1(BigDecimal unidad1) {
		this.unidad1 = unidad1;
	}
	public int getOrden() {
		return orden;
	}
	public void setOrden(int orden) {
		this.orden = orden;
	}
	public BigDecimal getUnidad1_new() {
		return unidad1_new;
	}
	public void setUnidad1_new(BigDecimal unidad1_new) {
		this.unidad1_new = unidad1_new;
	}
	public int getOrden_new() {
		return orden_new;
	}
	public void setOrden_new(int orden_new) {
		this.orden_new = orden_new;
	}
	public String getUbicacion() {
		return ubicacion;
	}
	public void setUbicacion(String ubicacion) {
		this.ubicacion = ubicacion;
	}
}
