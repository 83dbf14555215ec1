/*
 * Holds one detail record of a grouped incidence as a plain mutable bean with no logic. Its fields
 * are a close timestamp, a dispatch id with series and number, the units not served and stock
 * figures split by location.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.sql.Timestamp;

public class IncidenciaAgrupadaDetalle {
	
    /**
     * java.sql.Timestamp is mutable and getFechaCierre returns the stored reference itself, so a
     * caller that changes the returned object also changes this record.
     */
    private Timestamp fechaCierre;
    /**
     * Boxed Integer, so it is null when unset; numero and every Float field below behave the same
     * way.
     */
    private Integer idExpedicion;
    private String serie;
    private Integer numero;
    private Float unidadNoServido;
    private Float stockDisponible;
    private Float stockPlaya;
    private Float stockSuelo;
    private Float stockAlmacenNe;
    private Float stockReserva;
	public Timestamp getFechaCierre() {
		return fechaCierre;
	}
	public void setFechaCierre(Timestamp fechaCierre) {
		this.fechaCierre = fechaCierre;
	}
	public Integer getIdExpedicion() {
		return idExpedicion;
	}
	public void setIdExpedicion(Integer idExpedicion) {
		this.idExpedicion = idExpedicion;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public Integer getNumero() {
		return numero;
	}
	public void setNumero(Integer numero) {
		this.numero = numero;
	}
	public Float getUnidadNoServido() {
		return unidadNoServido;
	}
	public void setUnidadNoServido(Float unidadNoServido) {
		this.unidadNoServido = unidadNoServido;
	}
	public Float getStockDisponible() {
		return stockDisponible;
	}
	public void setStockDisponible(Float stockDisponible) {
		this.stockDisponible = stockDisponible;
	}
	public Float getStockPlaya() {
		return stockPlaya;
	}
	public void setStockPlaya(Float stockPlaya) {
		this.stockPlaya = stockPlaya;
	}
	public Float getStockSuelo() {
		return stockSuelo;
	}
	public void setStockSuelo(Float stockSuelo) {
		this.stockSuelo = stockSuelo;
	}
	public Float getStockAlmacenNe() {
		return stockAlmacenNe;
	}
	public void setStockAlmacenNe(Float stockAlmacenNe) {
		this.stockAlmacenNe = stockAlmacenNe;
	}
	public Float getStockReserva() {
		return stockReserva;
	}
	public void setStockReserva(Float stockReserva) {
		this.stockReserva = stockReserva;
	}
	

}
