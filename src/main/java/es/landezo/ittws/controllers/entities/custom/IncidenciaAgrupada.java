/*
 * Carries one aggregated line per article: an article identifier and description, a set of unit
 * quantities broken down by location, a selection flag and the full Articulo object. All values
 * come and go through plain getters and setters with no computation. The figures are therefore
 * only as consistent as whatever code fills them.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;

public class IncidenciaAgrupada {
	
	/**
	 * Held separately from the articulo field; setting one does not update the other.
	 */
	private String idArticulo;
	private String descripcion;
	/**
	 * Boxed Float, so it is null until set, and unboxing it into a float throws
	 * NullPointerException; the same applies to every other unit quantity here.
	 */
	private Float unidadesNoServidas;
	private Float unidadesDisponibles;
	/**
	 * Min and max are two independent values; nothing checks that min does not exceed max.
	 */
	private Float unidadesNoDisponiblesMin;
	private Float unidadesNoDisponiblesMax;
	private Float unidadesPlaya;
	private Float unidadesSuelo;
	private Float unidadesAlmacNe;
	private Float unidadesReserva;
	
	/**
	 * Starts false and changes only through setSeleccionado.
	 */
	private boolean seleccionado;
	private Articulo articulo;
	
	public String getIdArticulo() {
		return idArticulo;
	}
	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Float getUnidadesNoServidas() {
		return unidadesNoServidas;
	}
	public void setUnidadesNoServidas(Float unidadesNoServidas) {
		this.unidadesNoServidas = unidadesNoServidas;
	}
	public Float getUnidadesDisponibles() {
		return unidadesDisponibles;
	}
	public void setUnidadesDisponibles(Float unidadesDisponibles) {
		this.unidadesDisponibles = unidadesDisponibles;
	}
	public Float getUnidadesNoDisponiblesMin() {
		return unidadesNoDisponiblesMin;
	}
	public void setUnidadesNoDisponiblesMin(Float unidadesNoDisponiblesMin) {
		this.unidadesNoDisponiblesMin = unidadesNoDisponiblesMin;
	}
	public Float getUnidadesNoDisponiblesMax() {
		return unidadesNoDisponiblesMax;
	}
	public void setUnidadesNoDisponiblesMax(Float unidadesNoDisponiblesMax) {
		this.unidadesNoDisponiblesMax = unidadesNoDisponiblesMax;
	}
	public Float getUnidadesPlaya() {
		return unidadesPlaya;
	}
	public void setUnidadesPlaya(Float unidadesPlaya) {
		this.unidadesPlaya = unidadesPlaya;
	}
	public Float getUnidadesSuelo() {
		return unidadesSuelo;
	}
	public void setUnidadesSuelo(Float unidadesSuelo) {
		this.unidadesSuelo = unidadesSuelo;
	}
	
	public Float getUnidadesAlmacNe() {
		return unidadesAlmacNe;
	}
	public void setUnidadesAlmacNe(Float unidadesAlmacNe) {
		this.unidadesAlmacNe = unidadesAlmacNe;
	}
	public Float getUnidadesReserva() {
		return unidadesReserva;
	}
	public void setUnidadesReserva(Float unidadesReserva) {
		this.unidadesReserva = unidadesReserva;
	}
	public boolean isSeleccionado() {
		return seleccionado;
	}
	public void setSeleccionado(boolean seleccionado) {
		this.seleccionado = seleccionado;
	}
	public Articulo getArticulo() {
		return articulo;
	}
	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}
	
}
