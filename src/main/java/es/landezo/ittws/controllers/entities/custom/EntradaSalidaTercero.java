/*
 * Holds one row of dated totals: counts, lines, units and containers for expediciones on one side
 * and admisiones on the other, with an extra logistic-container count only on the expedicion side.
 * The full constructor fills all ten fields at once, while the no-arg one and the setters let a
 * caller fill them one by one.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

public class EntradaSalidaTercero {
	
	private Date fecha;
	/**
	 * Counts are ints and unit totals are BigDecimal, so the no-arg constructor leaves the counts
	 * at 0 but both unit totals null.
	 */
	private int expediciones;
	private int lineasExpedicion;
	private BigDecimal unidadesExpedicion;
	private int contenedoresExpedicion;
	private int contenedoresLogisticosExpedicion;
	private int admisiones;
	private int lineasAdmision;
	private BigDecimal unidadesAdmision;
	private int contenedoresAdmision;
	
	public EntradaSalidaTercero(){
		
	}
	
	/**
	 * Arguments are assigned in declaration order, and runs of int parameters sit side by side, so
	 * a swap within a run still compiles: new EntradaSalidaTercero(f, 3, 10, u1, 2, 1, 4, 8, u2,
	 * 5) gives expediciones 3, lineasExpedicion 10, contenedoresExpedicion 2,
	 * contenedoresLogisticosExpedicion 1, admisiones 4, lineasAdmision 8 and contenedoresAdmision
	 * 5.
	 */
	public EntradaSalidaTercero(Date fecha, int expediciones, int lineasExpedicion, BigDecimal unidadesExpedicion,
			int contenedoresExpedicion, int contenedoresLogisticosExpedicion, int admisiones, int lineasAdmision,
			BigDecimal unidadesAdmision, int contenedoresAdmision) {
		// Calls Object's constructor, which Java would also do implicitly.
		super();
		this.fecha = fecha;
		this.expediciones = expediciones;
		this.lineasExpedicion = lineasExpedicion;
		this.unidadesExpedicion = unidadesExpedicion;
		this.contenedoresExpedicion = contenedoresExpedicion;
		this.contenedoresLogisticosExpedicion = contenedoresLogisticosExpedicion;
		this.admisiones = admisiones;
		this.lineasAdmision = lineasAdmision;
		this.unidadesAdmision = unidadesAdmision;
		this.contenedoresAdmision = contenedoresAdmision;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public int getExpediciones() {
		return expediciones;
	}
	public void setExpediciones(int expediciones) {
		this.expediciones = expediciones;
	}
	public int getLineasExpedicion() {
		return lineasExpedicion;
	}
	public void setLineasExpedicion(int lineasExpedicion) {
		this.lineasExpedicion = lineasExpedicion;
	}
	public BigDecimal getUnidadesExpedicion() {
		return unidadesExpedicion;
	}
	public void setUnidadesExpedicion(BigDecimal unidadesExpedicion) {
		this.unidadesExpedicion = unidadesExpedicion;
	}
	public int getContenedoresExpedicion() {
		return contenedoresExpedicion;
	}
	public void setContenedoresExpedicion(int contenedoresExpedicion) {
		this.contenedoresExpedicion = contenedoresExpedicion;
	}
	public int getContenedoresLogisticosExpedicion() {
		return contenedoresLogisticosExpedicion;
	}
	public void setContenedoresLogisticosExpedicion(int contenedoresLogisticosExpedicion) {
		this.contenedoresLogisticosExpedicion = contenedoresLogisticosExpedicion;
	}
	public int getAdmisiones() {
		return admisiones;
	}
	public void setAdmisiones(int admisiones) {
		this.admisiones = admisiones;
	}
	public int getLineasAdmision() {
		return lineasAdmision;
	}
	public void setLineasAdmision(int lineasAdmision) {
		this.lineasAdmision = lineasAdmision;
	}
	public BigDecimal getUnidadesAdmision() {
		return unidadesAdmision;
	}
	public void setUnidadesAdmision(BigDecimal unidadesAdmision) {
		this.unidadesAdmision = unidadesAdmision;
	}
	public int getContenedoresAdmision() {
		return contenedoresAdmision;
	}
	public void setContenedoresAdmision(int contenedoresAdmision) {
		this.contenedoresAdmision = contenedoresAdmision;
	}
	

}
