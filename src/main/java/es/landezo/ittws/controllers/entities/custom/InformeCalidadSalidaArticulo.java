/*
 * Collects one article's figures for a report. Line counts are ints, while quantities, weights and
 * volumes are BigDecimal, split into requested, pending, served and not-served groups, plus stock
 * levels and a flag. It is filled and read through accessors only, and no total, difference or
 * ratio is computed here. Any relation, such as lineasPedidas equalling lineasServidas plus
 * lineasNoServidas, holds only if the code that fills the instance sets it that way.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

public class InformeCalidadSalidaArticulo {

	/**
	 * There is no import for Articulo, so it resolves to the type of that name in this same
	 * package, not the one in the entities package that the incidence classes import.
	 */
	private Articulo articulo;
	/**
	 * Counters are primitive ints starting at 0, while every BigDecimal field starts null. A
	 * reader of an unfilled instance therefore sees zero line counts but null quantities.
	 */
	private int lineasPedidas;
	private BigDecimal pedido;
	private int lineasPendientes;
	private BigDecimal pendiente;
	private BigDecimal pesoPendiente;
	private BigDecimal volumenPendiente;
	private int lineasServidas;
	private BigDecimal servido;
	private BigDecimal pesoServido;
	private BigDecimal volumenServido;
	private int lineasNoServidas;
	private BigDecimal noServido;
	private BigDecimal stockPicking;
	private BigDecimal stockAlmacenNoExpedicion;
	/**
	 * False until set.
	 */
	private boolean enPlaya;

	/**
	 * Leaves all counters at 0 and all BigDecimal fields and articulo null.
	 */
	public InformeCalidadSalidaArticulo() {
		super();
	}

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public int getLineasPedidas() {
		return lineasPedidas;
	}

	public void setLineasPedidas(int lineasPedidas) {
		this.lineasPedidas = lineasPedidas;
	}

	public BigDecimal getPedido() {
		return pedido;
	}

	public void setPedido(BigDecimal pedido) {
		this.pedido = pedido;
	}

	public int getLineasPendientes() {
		return lineasPendientes;
	}

	public void setLineasPendientes(int lineasPendientes) {
		this.lineasPendientes = lineasPendientes;
	}

	public BigDecimal getPendiente() {
		return pendiente;
	}

	public void setPendiente(BigDecimal pendiente) {
		this.pendiente = pendiente;
	}

	public BigDecimal getPesoPendiente() {
		return pesoPendiente;
	}

	public void setPesoPendiente(BigDecimal pesoPendiente) {
		this.pesoPendiente = pesoPendiente;
	}

	public BigDecimal getVolumenPendiente() {
		return volumenPendiente;
	}

	public void setVolumenPendiente(BigDecimal volumenPendiente) {
		this.volumenPendiente = volumenPendiente;
	}

	public int getLineasServidas() {
		return lineasServidas;
	}

	public void setLineasServidas(int lineasServidas) {
		this.lineasServidas = lineasServidas;
	}

	public BigDecimal getServido() {
		return servido;
	}

	public void setServido(BigDecimal servido) {
		this.servido = servido;
	}

	public BigDecimal getPesoServido() {
		return pesoServido;
	}

	public void setPesoServido(BigDecimal pesoServido) {
		this.pesoServido = pesoServido;
	}

	public BigDecimal getVolumenServido() {
		return volumenServido;
	}

	public void setVolumenServido(BigDecimal volumenServido) {
		this.volumenServido = volumenServido;
	}

	public int getLineasNoServidas() {
		return lineasNoServidas;
	}

	public void setLineasNoServidas(int lineasNoServidas) {
		this.lineasNoServidas = lineasNoServidas;
	}

	public BigDecimal getNoServido() {
		return noServido;
	}

	public void setNoServido(BigDecimal noServido) {
		this.noServido = noServido;
	}

	public BigDecimal getStockPicking() {
		return stockPicking;
	}

	public void setStockPicking(BigDecimal stockPicking) {
		this.stockPicking = stockPicking;
	}

	public BigDecimal getStockAlmacenNoExpedicion() {
		return stockAlmacenNoExpedicion;
	}

	public void setStockAlmacenNoExpedicion(BigDecimal stockAlmacenNoExpedicion) {
		this.stockAlmacenNoExpedicion = stockAlmacenNoExpedicion;
	}

	public boolean isEnPlaya() {
		return enPlaya;
	}

	public void setEnPlaya(boolean enPlaya) {
		this.enPlaya = enPlaya;
	}

}
