/*
 * Carries work counts for one descripcion: totals and processed amounts for lineas and articulos,
 * a usuarios count, and two BigDecimal totals.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

public class ColaReglaTrabajo {
	
	private String descripcion;
	private int lineas;
	/**
	 * Processed counts are stored as given, and nothing checks that lineasProcesadas stays within
	 * lineas. No method here derives the remaining work, so a reader works out, for example, 10
	 * lineas minus 4 processed to get 6 pending.
	 */
	private int lineasProcesadas;
	private int articulos;
	private int articulosProcesados;
	private int usuarios;
	/**
	 * The BigDecimal totals start null, unlike the int counts that start at 0, so readers must
	 * check for null before doing arithmetic with them.
	 */
	private BigDecimal totalCajas;
	private BigDecimal totalRetractiles;
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public int getLineas() {
		return lineas;
	}
	public void setLineas(int lineas) {
		this.lineas = lineas;
	}
	public int getLineasProcesadas() {
		return lineasProcesadas;
	}
	public void setLineasProcesadas(int lineasProcesadas) {
		this.lineasProcesadas = lineasProcesadas;
	}
	public int getArticulos() {
		return articulos;
	}
	public void setArticulos(int articulos) {
		this.articulos = articulos;
	}
	public int getArticulosProcesados() {
		return articulosProcesados;
	}
	public void setArticulosProcesados(int articulosProcesados) {
		this.articulosProcesados = articulosProcesados;
	}
	public int getUsuarios() {
		return usuarios;
	}
	public void setUsuarios(int usuarios) {
		this.usuarios = usuarios;
	}
	public BigDecimal getTotalCajas() {
		return totalCajas;
	}
	public void setTotalCajas(BigDecimal totalCajas) {
		this.totalCajas = totalCajas;
	}
	public BigDecimal getTotalRetractiles() {
		return totalRetractiles;
	}
	public void setTotalRetractiles(BigDecimal totalRetractiles) {
		this.totalRetractiles = totalRetractiles;
	}
	
	
	
}
