/*
 * Holds one line of variable-weight load data as a flat mutable bean with a no-argument
 * constructor and a getter and setter per field, with no logic. Each number and each Date has a
 * separate String counterpart (Redondeada, Redondeado or Formateada), and nothing here converts
 * between them, so both sides must be set. Order, article, unit and tare fields sit alongside load
 * start and end dates, order counts and gross kilos in the same object.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CargaPesoVariableLineas {
	/**
	 * serieNumero is a String while idPedidoSalida is an int; they are separate identifiers and
	 * neither is derived from the other.
	 */
	private String serieNumero;
	private int idPedidoSalida;
	private Date fechaPedido;
	private String fechaPedidoFormateada;
	private String razonSocial;
	private String idArticulo;
	private String descripcion;
	private double unidad1;
	private String unidad1Redondeada;
	private double unidad2;
	private String unidad2Redondeada;
	private double unidad3;
	private String unidad3Redondeada;
	/**
	 * servUnidad1 sits beside unidad1 as its own value; nothing here compares the two or limits
	 * one by the other.
	 */
	private double servUnidad1;
	private String servUnidad1Redondeada;
	/**
	 * Two tare values, each with its text form; nothing here subtracts them from kgBruto or from
	 * any unit value.
	 */
	private double tara1;
	private String tara1Redondeada;
	private double tara2;
	private String tara2Redondeada;
	private String referencia;
	/**
	 * Start and end dates are each stored beside a formatted text; no check keeps fechaInicioCarga
	 * before fechaFinCarga, and either may be null.
	 */
	private Date fechaInicioCarga;
	private String fechaInicioCargaFormateada;
	private Date fechaFinCarga;
	private String fechaFinCargaFormateada;
	/**
	 * Two independent counts; nothing here keeps pedidosErroneos at or below pedidosEnLaCarga, and
	 * both read 0 until set.
	 */
	private int pedidosEnLaCarga;
	private int pedidosErroneos;
	/**
	 * Gross kilos as a double, with kgBrutoRedondeado as its separately set text; a caller
	 * updating the number must update the text too.
	 */
	private double kgBruto;
	private String kgBrutoRedondeado;
	
	/**
	 * Builds a line with every number at 0 and every String and Date at null.
	 */
	public CargaPesoVariableLineas(){
		
	}

	public String getSerieNumero() {
		return serieNumero;
	}

	public void setSerieNumero(String serieNumero) {
		this.serieNumero = serieNumero;
	}

	public Date getFechaPedido() {
		return fechaPedido;
	}

	public void setFechaPedido(Date fechaPedido) {
		this.fechaPedido = fechaPedido;
	}

	public String getFechaPedidoFormateada() {
		return fechaPedidoFormateada;
	}

	public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
		this.fechaPedidoFormateada = fechaPedidoFormateada;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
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

	public double getServUnidad1() {
		return servUnidad1;
	}

	public void setServUnidad1(double servUnidad1) {
		this.servUnidad1 = servUnidad1;
	}

	public String getServUnidad1Redondeada() {
		return servUnidad1Redondeada;
	}

	public void setServUnidad1Redondeada(String servUnidad1Redondeada) {
		this.servUnidad1Redondeada = servUnidad1Redondeada;
	}

	public double getTara1() {
		return tara1;
	}

	public void setTara1(double tara1) {
		this.tara1 = tara1;
	}

	public String getTara1Redondeada() {
		return tara1Redondeada;
	}

	public void setTara1Redondeada(String tara1Redondeada) {
		this.tara1Redondeada = tara1Redondeada;
	}

	public double getTara2() {
		return tara2;
	}

	public void setTara2(double tara2) {
		this.tara2 = tara2;
	}

	public String getTara2Redondeada() {
		return tara2Redondeada;
	}

	public void setTara2Redondeada(String tara2Redondeada) {
		this.tara2Redondeada = tara2Redondeada;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public int getIdPedidoSalida() {
		return idPedidoSalida;
	}

	public void setIdPedidoSalida(int idPedidoSalida) {
		this.idPedidoSalida = idPedidoSalida;
	}

	public Date getFechaInicioCarga() {
		return fechaInicioCarga;
	}

	public void setFechaInicioCarga(Date fechaInicioCarga) {
		this.fechaInicioCarga = fechaInicioCarga;
	}

	public String getFechaInicioCargaFormateada() {
		return fechaInicioCargaFormateada;
	}

	public void setFechaInicioCargaFormateada(String fechaInicioCargaFormateada) {
		this.fechaInicioCargaFormateada = fechaInicioCargaFormateada;
	}

	public Date getFechaFinCarga() {
		return fechaFinCarga;
	}

	public void setFechaFinCarga(Date fechaFinCarga) {
		this.fechaFinCarga = fechaFinCarga;
	}

	public String getFechaFinCargaFormateada() {
		return fechaFinCargaFormateada;
	}

	public void setFechaFinCargaFormateada(String fechaFinCargaFormateada) {
		this.fechaFinCargaFormateada = fechaFinCargaFormateada;
	}

	public int getPedidosEnLaCarga() {
		return pedidosEnLaCarga;
	}

	public void setPedidosEnLaCarga(int pedidosEnLaCarga) {
		this.pedidosEnLaCarga = pedidosEnLaCarga;
	}

	public int getPedidosErroneos() {
		return pedidosErroneos;
	}

	public void setPedidosErroneos(int pedidosErroneos) {
		this.pedidosErroneos = pedidosErroneos;
	}

	public double getKgBruto() {
		return kgBruto;
	}

	public void setKgBruto(double kgBruto) {
		this.kgBruto = kgBruto;
	}

	public String getKgBrutoRedondeado() {
		return kgBrutoRedondeado;
	}

	public void setKgBrutoRedondeado(String kgBrutoRedondeado) {
		this.kgBrutoRedondeado = kgBrutoRedondeado;
	}
	
	
}
