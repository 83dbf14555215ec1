/*
 * Summary row of a load forecast for one agency name and Centro: order, expedition, line, pallet,
 * box and container counts as ints, and units, weight and volume as BigDecimal, with a separate
 * count, weight and volume for logistic containers. It only stores what callers compute; nothing
 * here adds up, checks or derives one value from another.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;

import java.math.BigDecimal;

public class PrevisionCarga {
    
    private String nombreAgencia;
    /**
     * Holds a Centro entity reference, whereas the agency is kept only as a name string.
     */
    private Centro centro;
    private int numExpediciones;
    /**
     * BigDecimal fields start null while int counts start 0, so code summing rows has to handle a
     * null units, weight or volume before calling add.
     */
    private BigDecimal unidades;
    private int numLineas;
    private int cantidadPalets;
    private int cantidadCajas;
    private int numContenedores;
    private BigDecimal peso;
	private BigDecimal volumen;
    private int numPedidos;
    
    /**
     * The logistic container trio is kept apart from numContenedores, peso and volumen; setting
     * one group never updates the other.
     */
    private int numContenedoresLogisticos;
    private BigDecimal pesoContenedorLogistico;
    private BigDecimal volumenContenedorLogistico;

	/**
	 * Leaves every field at its default; all values arrive through the setters.
	 */
	public PrevisionCarga() {
    }

	public String getNombreAgencia() {
		return nombreAgencia;
	}

	public void setNombreAgencia(String nombreAgencia) {
		this.nombreAgencia = nombreAgencia;
	}

	public Centro getCentro() {
		return centro;
	}

	public void setCentro(Centro centro) {
		this.centro = centro;
	}

	public int getNumExpediciones() {
		return numExpediciones;
	}

	public void setNumExpediciones(int numExpediciones) {
		this.numExpediciones = numExpediciones;
	}

	public BigDecimal getUnidades() {
		return unidades;
	}

	public void setUnidades(BigDecimal unidades) {
		this.unidades = unidades;
	}

	public int getNumLineas() {
		return numLineas;
	}

	public void setNumLineas(int numLineas) {
		this.numLineas = numLineas;
	}

	public int getCantidadPalets() {
		return cantidadPalets;
	}

	public void setCantidadPalets(int cantidadPalets) {
		this.cantidadPalets = cantidadPalets;
	}

	public int getCantidadCajas() {
		return cantidadCajas;
	}

	public void setCantidadCajas(int cantidadCajas) {
		this.cantidadCajas = cantidadCajas;
	}

	public int getNumContenedores() {
		return numContenedores;
	}

	public void setNumContenedores(int numContenedores) {
		this.numContenedores = numContenedores;
	}

	public BigDecimal getPeso() {
		return peso;
	}

	public void setPeso(BigDecimal peso) {
		this.peso = peso;
	}

	public BigDecimal getVolumen() {
		return volumen;
	}

	public void setVolumen(BigDecimal volumen) {
		this.volumen = volumen;
	}

	public int getNumPedidos() {
		return numPedidos;
	}

	public void setNumPedidos(int numPedidos) {
		this.numPedidos = numPedidos;
	}

	public int getNumContenedoresLogisticos() {
		return numContenedoresLogisticos;
	}

	public void setNumContenedoresLogisticos(int numContenedoresLogisticos) {
		this.numContenedoresLogisticos = numContenedoresLogisticos;
	}

	public BigDecimal getPesoContenedorLogistico() {
		return pesoContenedorLogistico;
	}

	public void setPesoContenedorLogistico(BigDecimal pesoContenedorLogistico) {
		this.pesoContenedorLogistico = pesoContenedorLogistico;
	}

	public BigDecimal getVolumenContenedorLogistico() {
		return volumenContenedorLogistico;
	}

	public void setVolumenContenedorLogistico(BigDecimal volumenContenedorLogistico) {
		this.volumenContenedorLogistico = volumenContenedorLogistico;
	}



   

  
}
