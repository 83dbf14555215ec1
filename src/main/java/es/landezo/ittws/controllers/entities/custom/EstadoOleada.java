/*
 * Gathers, for one wave, its Carga and a set of int counters. The counters cover orders and their
 * containers with how many are finished, incoming orders and how many were sent, and sscc and
 * packages both sent and received. They also cover pickup orders with their finished expeditions
 * and containers. Each field has only a getter and setter, and no totals or percentages are
 * computed here.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Carga;

public class EstadoOleada {
	
	/**
	 * Keeps the Carga reference exactly as given; it is null until setCarga is called.
	 */
	private Carga carga;
	private int pedidos;
	private int contenedoresPedidos;
	/**
	 * Nothing ties a finished count to its total, so contenedoresPedidosFinalizados can be set
	 * above contenedoresPedidos. A progress figure such as 3 of 4 containers, 75%, is left to the
	 * caller, which also sees a total of 0 when nothing was set.
	 */
	private int contenedoresPedidosFinalizados;
	private int pedidosEntrada;
	private int pedidosEntradaEnviados;
	private int ssccEnviados;
	private int bultosEnviados;
	private int ssccRecepcionados;
	private int bultosRecepcionados;
	private int pedidosRecogida;
	private int expedicionesRecogidaTerminadas;
	private int expedicionesRecogidaContenedores;

	public Carga getCarga() {
		return carga;
	}

	public void setCarga(Carga carga) {
		this.carga = carga;
	}

	public int getPedidos() {
		return pedidos;
	}

	public void setPedidos(int pedidos) {
		this.pedidos = pedidos;
	}

	public int getContenedoresPedidos() {
		return contenedoresPedidos;
	}

	public void setContenedoresPedidos(int contenedoresPedidos) {
		this.contenedoresPedidos = contenedoresPedidos;
	}

	public int getContenedoresPedidosFinalizados() {
		return contenedoresPedidosFinalizados;
	}

	public void setContenedoresPedidosFinalizados(int contenedoresPedidosFinalizados) {
		this.contenedoresPedidosFinalizados = contenedoresPedidosFinalizados;
	}

	public int getPedidosEntrada() {
		return pedidosEntrada;
	}

	public void setPedidosEntrada(int pedidosEntrada) {
		this.pedidosEntrada = pedidosEntrada;
	}

	public int getPedidosEntradaEnviados() {
		return pedidosEntradaEnviados;
	}

	public void setPedidosEntradaEnviados(int pedidosEntradaEnviados) {
		this.pedidosEntradaEnviados = pedidosEntradaEnviados;
	}

	public int getSsccEnviados() {
		return ssccEnviados;
	}

	public void setSsccEnviados(int ssccEnviados) {
		this.ssccEnviados = ssccEnviados;
	}

	public int getBultosEnviados() {
		return bultosEnviados;
	}

	public void setBultosEnviados(int bultosEnviados) {
		this.bultosEnviados = bultosEnviados;
	}

	public int getSsccRecepcionados() {
		return ssccRecepcionados;
	}

	public void setSsccRecepcionados(int ssccRecepcionados) {
		this.ssccRecepcionados = ssccRecepcionados;
	}

	public int getBultosRecepcionados() {
		return bultosRecepcionados;
	}

	public void setBultosRecepcionados(int bultosRecepcionados) {
		this.bultosRecepcionados = bultosRecepcionados;
	}

	public int getPedidosRecogida() {
		return pedidosRecogida;
	}

	public void setPedidosRecogida(int pedidosRecogida) {
		this.pedidosRecogida = pedidosRecogida;
	}

	public int getExpedicionesRecogidaTerminadas() {
		return expedicionesRecogidaTerminadas;
	}

	public void setExpedicionesRecogidaTerminadas(int expedicionesRecogidaTerminadas) {
		this.expedicionesRecogidaTerminadas = expedicionesRecogidaTerminadas;
	}

	public int getExpedicionesRecogidaContenedores() {
		return expedicionesRecogidaContenedores;
	}

	public void setExpedicionesRecogidaContenedores(int expedicionesRecogidaContenedores) {
		this.expedicionesRecogidaContenedores = expedicionesRecogidaContenedores;
	}
}
