/*
 * Holds an Articulo, a BigDecimal quantity, a Unidad, a creation date, a manual flag and the last
 * modifying Usuario. It adds one derived read that turns the creation date into display text.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Unidad;

import java.math.BigDecimal;
import java.util.Date;

import lr.utiles.Fecha;

public class CodigoBarras {

	/**
	 * Articulo is not imported, so it resolves to the type in this same package, not one in the
	 * entities package.
	 */
	private Articulo articulo;

	private BigDecimal cantidad;

	private Date fechaCreacion;

	private boolean manual;

	private Unidad unidad;

	/**
	 * Despite the id prefix, this field holds a full Usuario object from the entities package, not
	 * a key.
	 */
	private es.landezo.ittws.controllers.entities.Usuario idUsuarioUltModif;
	
	public Articulo getArticulo() {
		return this.articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public BigDecimal getCantidad() {
		return this.cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}

	public Date getFechaCreacion() {
		return this.fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public boolean isManual() {
		return this.manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public Unidad getUnidad() {
		return this.unidad;
	}

	public void setUnidad(Unidad unidad) {
		this.unidad = unidad;
	}

	public es.landezo.ittws.controllers.entities.Usuario getIdUsuarioUltModif() {
		return this.idUsuarioUltModif;
	}

	public void setIdUsuarioUltModif(es.landezo.ittws.controllers.entities.Usuario idUsuarioUltModif) {
		this.idUsuarioUltModif = idUsuarioUltModif;
	}
	
	/**
	 * Returns the empty string when fechaCreacion is null, so a missing date shows as empty text.
	 * Otherwise it hands the formatting to Fecha.formateaFecha and returns that result unchanged.
	 */
	public String getFechaCreacionFormateada() {
		String d = "";

		if (this.fechaCreacion != null) {
			d = Fecha.formateaFecha(this.fechaCreacion);
		}

		return d;
	}
	
}
