/*
 * Describes one wave's state on a given date: its id and estado text, counts of bags, boxes and
 * incomplete items, and packages and pallets received. It also holds paired counters with suffixes
 * 60 and 65 for entry orders, warehouse orders, expedition orders, packages created and pallets
 * created. It can be filled in one call through the 18-argument constructor, or field by field
 * through setters after the empty constructor. Getters return the values unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class EstadoOleadasCustom {
	
	/**
	 * fecha keeps the caller's Date object, so later changes to that object show up here.
	 */
	private Date fecha;
	private int idOleada;
	private String estado;
	private int bolsas;
	private int cajas;
	private int incompletos;
	/**
	 * Each 60/65 pair is two independent ints; nothing adds them together or compares them.
	 */
	private int pedidoEntrada60;
	private int pedidoEntrada65;
	private int pedidoAlmacenes60;
	private int pedidoAlmacenes65;
	private int pedidoExpediciones60;
	private int pedidoExpediciones65;
	private int bultosCreados60;
	private int bultosCreados65;
	private int paletsCreados60;
	private int paletsCreados65;
	private int bultosRecibidos;
	private int paletsRecibidos;
	
	/**
	 * Leaves fecha and estado null and every counter at 0 until setters run.
	 */
	public EstadoOleadasCustom() {}
	
	/**
	 * Arguments are positional, and the last 15 are consecutive ints, so swapping two still
	 * compiles. For example, passing pedidoEntrada65 where pedidoEntrada60 goes stores each value
	 * in the other's field with no error. The order is fecha, idOleada, estado, bolsas, cajas,
	 * incompletos, then the 60/65 pairs, then bultosRecibidos and paletsRecibidos.
	 */
	public EstadoOleadasCustom(Date fecha, int idOleada, String estado, int bolsas, int cajas,
								int incompletos, int pedidoEntrada60, int pedidoEntrada65,
								int pedidoAlmacenes60, int pedidoAlmacenes65, int pedidoExpediciones60,
								int pedidoExpediciones65, int bultosCreados60, int bultosCreados65,
								int paletsCreados60, int paletsCreados65, int bultosRecibidos, int paletsRecibidos) {
		// Each argument is assigned straight to the field of the same name with no validation, so
		// negative counts or a null fecha are accepted.
		this.fecha = fecha;
		this.idOleada = idOleada;
		this.estado = estado;
		this.bolsas = bolsas;
		this.cajas = cajas;
		this.incompletos = incompletos;
		this.pedidoEntrada60 = pedidoEntrada60;
		this.pedidoEntrada65 = pedidoEntrada65;
		this.pedidoAlmacenes60 = pedidoAlmacenes60;
		this.pedidoAlmacenes65 = pedidoAlmacenes65;
		this.pedidoExpediciones60 = pedidoExpediciones60;
		this.pedidoExpediciones65 = pedidoExpediciones65;
		this.bultosCreados60 = bultosCreados60;
		this.bultosCreados65 = bultosCreados65;
		this.paletsCreados60 = paletsCreados60;
		this.paletsCreados65 = paletsCreados65;
		this.bultosRecibidos = bultosRecibidos;
		this.paletsRecibidos = paletsRecibidos;
	}
	
	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public int getIdOleada() {
		return idOleada;
	}

	public void setIdOleada(int idOleada) {
		this.idOleada = idOleada;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public int getBolsas() {
		return bolsas;
	}

	public void setBolsas(int bolsas) {
		this.bolsas = bolsas;
	}

	public int getCajas() {
		return cajas;
	}

	public void setCajas(int cajas) {
		this.cajas = cajas;
	}

	public int getIncompletos() {
		return incompletos;
	}

	public void setIncompletos(int incompletos) {
		this.incompletos = incompletos;
	}

	public int getPedidoEntrada60() {
		return pedidoEntrada60;
	}

	public void setPedidoEntrada60(int pedidoEntrada60) {
		this.pedidoEntrada60 = pedidoEntrada60;
	}

	public int getPedidoEntrada65() {
		return pedidoEntrada65;
	}

	public void setPedidoEntrada65(int pedidoEntrada65) {
		this.pedidoEntrada65 = pedidoEntrada65;
	}

	public int getPedidoAlmacenes60() {
		return pedidoAlmacenes60;
	}

	public void setPedidoAlmacenes60(int pedidoAlmacenes60) {
		this.pedidoAlmacenes60 = pedidoAlmacenes60;
	}

	public int getPedidoAlmacenes65() {
		return pedidoAlmacenes65;
	}

	public void setPedidoAlmacenes65(int pedidoAlmacenes65) {
		this.pedidoAlmacenes65 = pedidoAlmacenes65;
	}

	public int getPedidoExpediciones60() {
		return pedidoExpediciones60;
	}

	public void setPedidoExpediciones60(int pedidoExpediciones60) {
		this.pedidoExpediciones60 = pedidoExpediciones60;
	}

	public int getPedidoExpediciones65() {
		return pedidoExpediciones65;
	}

	public void setPedidoExpediciones65(int pedidoExpediciones65) {
		this.pedidoExpediciones65 = pedidoExpediciones65;
	}

	public int getBultosCreados60() {
		return bultosCreados60;
	}

	public void setBultosCreados60(int bultosCreados60) {
		this.bultosCreados60 = bultosCreados60;
	}

	public int getBultosCreados65() {
		return bultosCreados65;
	}

	public void setBultosCreados65(int bultosCreados65) {
		this.bultosCreados65 = bultosCreados65;
	}

	public int getPaletsCreados60() {
		return paletsCreados60;
	}

	public void setPaletsCreados60(int paletsCreados60) {
		this.paletsCreados60 = paletsCreados60;
	}

	public int getPaletsCreados65() {
		return paletsCreados65;
	}

	public void setPaletsCreados65(int paletsCreados65) {
		this.paletsCreados65 = paletsCreados65;
	}

	public int getBultosRecibidos() {
		return bultosRecibidos;
	}

	public void setBultosRecibidos(int bultosRecibidos) {
		this.bultosRecibidos = bultosRecibidos;
	}

	public int getPaletsRecibidos() {
		return paletsRecibidos;
	}

	public void setPaletsRecibidos(int paletsRecibidos) {
		this.paletsRecibidos = paletsRecibidos;
	}
}
