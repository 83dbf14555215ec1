/*
 * Carries one vehicle together with cost and distance figures as a plain mutable holder. It
 * performs no arithmetic, so every figure, including the totals, holds exactly what a caller last
 * set.
 */
package es.landezo.ittws.controllers.entities.custom.transportes;

import es.landezo.ittws.controllers.entities.Vehiculo;

import java.math.BigDecimal;

public class VehiculoCoste {
	
	/**
	 * Null until setVehiculo is called, since no constructor fills it.
	 */
	private Vehiculo vehiculo;
	private BigDecimal costeKilometro;
	private int kilometros;
	/**
	 * Boxed Double, so it stays null when never set, unlike the int fields beside it, which start
	 * at 0. Callers that unbox it must check for null first.
	 */
	private Double totalGasto;
	private int cantidadMeses;
	private int cantidadaKilometros;
	private Double totalGastoMes;
	public Vehiculo getVehiculo() {
		return vehiculo;
	}
	public void setVehiculo(Vehiculo vehiculo) {
		this.vehiculo = vehiculo;
	}
	public BigDecimal getCosteKilometro() {
		return costeKilometro;
	}
	public void setCosteKilometro(BigDecimal costeKilometro) {
		this.costeKilometro = costeKilometro;
	}
	public int getKilometros() {
		return kilometros;
	}
	public void setKilometros(int kilometros) {
		this.kilometros = kilometros;
	}
	public Double getTotalGasto() {
		return totalGasto;
	}
	public void setTotalGasto(Double totalGasto) {
		this.totalGasto = totalGasto;
	}
	public int getCantidadMeses() {
		return cantidadMeses;
	}
	public void setCantidadMeses(int cantidadMeses) {
		this.cantidadMeses = cantidadMeses;
	}
	public int getCantidadaKilometros() {
		return cantidadaKilometros;
	}
	public void setCantidadaKilometros(int cantidadaKilometros) {
		this.cantidadaKilometros = cantidadaKilometros;
	}
	public Double getTotalGastoMes() {
		return totalGastoMes;
	}
	public void setTotalGastoMes(Double totalGastoMes) {
		this.totalGastoMes = totalGastoMes;
	}
	
}
