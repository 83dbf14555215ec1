/*
 * Holds one flat row about a movement that entered an article, with a getter and setter per field
 * and no logic between them. All numbers are primitives, so unset numeric fields read as 0 or 0.0
 * rather than null, while the Strings and Dates stay null until set.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class MovimientosEntradaArticulo {

	private int idMovimiento;
	/**
	 * The article is kept here as a String key, not as an object.
	 */
	private String idArticulo;
	private Date fecha;
	private int tipoOrigen;
	private String origen;
	private Date fechaCaducidad;
	/**
	 * unidad1, unidad1Movimiento and colocado are doubles, so they carry binary floating-point
	 * rounding. Nothing in the class relates the three values to one another.
	 */
	private double unidad1;
	private double unidad1Movimiento;
	/**
	 * The numeric id and textoTipoLineaAdmision are set separately, and nothing checks that the
	 * text matches the id.
	 */
	private int idTipoLineaAdmision;
	private String textoTipoLineaAdmision;
	private String nombreUsuario;
	private double colocado;
	private	String lote;
	
	public int getIdMovimiento() {
		return idMovimiento;
	}
	public void setIdMovimiento(int idMovimiento) {
		this.idMovimiento = idMovimiento;
	}
	public String getIdArticulo() {
		return idArticulo;
	}
	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}
	/**
	 * Returns the stored Date itself, so changing the result alters this row.
	 */
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public int getTipoOrigen() {
		return tipoOrigen;
	}
	public void setTipoOrigen(int tipoOrigen) {
		this.tipoOrigen = tipoOrigen;
	}
	public String getOrigen() {
		return origen;
	}
	public void setOrigen(String origen) {
		this.origen = origen;
	}
	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}
	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}
	public double getUnidad1() {
		return unidad1;
	}
	public void setUnidad1(double unidad1) {
		this.unidad1 = unidad1;
	}
	public double getUnidad1Movimiento() {
		return unidad1Movimiento;
	}
	public void setUnidad1Movimiento(double unidad1Movimiento) {
		this.unidad1Movimiento = unidad1Movimiento;
	}
	public int getIdTipoLineaAdmision() {
		return idTipoLineaAdmision;
	}
	public void setIdTipoLineaAdmision(int idTipoLineaAdmision) {
		this.idTipoLineaAdmision = idTipoLineaAdmision;
	}
	public String getTextoTipoLineaAdmision() {
		return textoTipoLineaAdmision;
	}
	public void setTextoTipoLineaAdmision(String textoTipoLineaAdmision) {
		this.textoTipoLineaAdmision = textoTipoLineaAdmision;
	}
	public String getNombreUsuario() {
		return nombreUsuario;
	}
	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}
	public double getColocado() {
		return colocado;
	}
	public void setColocado(double colocado) {
		this.colocado = colocado;
	}
	public String getLote() {
		return lote;
	}
	public void setLote(String lote) {
		this.lote = lote;
	}
	
}
