/*
 * Holds one detail line with numeric ids, text and three double quantities, each paired with a
 * separate String version. No accessor links a double to its String twin. Setting unidad1 to 2.5
 * leaves unidad1Redondeada as it was before, which is null on a fresh instance.
 */
package es.landezo.ittws.controllers.entities.custom;

public class DetallePedidosDetalle {

	private int idCarga;
	private String idArticulo;
	private String descripcion;
	private String obsLinea;
	private int idCalle;
	/**
	 * Unset doubles read 0.0, so a quantity of zero and one never set look the same here.
	 */
	private double unidad1;
	private String unidad1Redondeada;
	private double unidad2;
	private String unidad2Redondeada;
	private double unidad3;
	private String unidad3Redondeada;
	
	public int getIdCarga() {
		return idCarga;
	}
	public void setIdCarga(int idCarga) {
		this.idCarga = idCarga;
	}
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
	public String getObsLinea() {
		return obsLinea;
	}
	public void setObsLinea(String obsLinea) {
		this.obsLinea = obsLinea;
	}
	public int getIdCalle() {
		return idCalle;
	}
	public void setIdCalle(int idCalle) {
		this.idCalle = idCalle;
	}
	public double getUnidad1() {
		return unidad1;
	}
	public void setUnidad1(double unidad1) {
		this.unidad1 = unidad1;
	}
	public String getUnidad1Redondeada() {
		return unidad1Redondeada;
	}
	public void setUnidad1Redondeada(String unidad1Redondeada) {
		this.unidad1Redondeada = unidad1Redondeada;
	}
	public double getUnidad2() {
		return unidad2;
	}
	public void setUnidad2(double unidad2) {
		this.unidad2 = unidad2;
	}
	public String getUnidad2Redondeada() {
		return unidad2Redondeada;
	}
	public void setUnidad2Redondeada(String unidad2Redondeada) {
		this.unidad2Redondeada = unidad2Redondeada;
	}
	public double getUnidad3() {
		return unidad3;
	}
	public void setUnidad3(double unidad3) {
		this.unidad3 = unidad3;
	}
	public String getUnidad3Redondeada() {
		return unidad3Redondeada;
	}
	public void setUnidad3Redondeada(String unidad3Redondeada) {
		this.unidad3Redondeada = unidad3Redondeada;
	}
	
}
