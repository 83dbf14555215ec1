/*
 * Stores, for one warehouse, the units not served and the stock split by location. All values are
 * boxed, with plain accessors and no logic.
 */
package es.landezo.ittws.controllers.entities.custom;

public class IncidenciaDetalleExpedicion {

	/**
	 * Boxed Integer here, so it can be null, unlike the primitive warehouse id used in
	 * IncidenciaDetalle.
	 */
	private Integer idAlmacen;
	/**
	 * Every Float field from here down is null until set, so adding them together needs null
	 * checks before unboxing.
	 */
	private Float unidadesNoServido;
	private Float stockDisponible;
	private Float stockPlaya;
	private Float stockSuelo;
	private Float stockAlmacNe;
	private Float stockReserva;
	
	public Integer getIdAlmacen() {
		return idAlmacen;
	}
	public void setIdAlmacen(Integer idAlmacen) {
		this.idAlmacen = idAlmacen;
	}
	public Float getUnidadesNoServido() {
		return unidadesNoServido;
	}
	public void setUnidadesNoServido(Float unidadesNoServido) {
		this.unidadesNoServido = unidadesNoServido;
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
	public Float getStockAlmacNe() {
		return stockAlmacNe;
	}
	public void setStockAlmacNe(Float stockAlmacNe) {
		this.stockAlmacNe = stockAlmacNe;
	}
	public Float getStockReserva() {
		return stockReserva;
	}
	public void setStockReserva(Float stockReserva) {
		this.stockReserva = stockReserva;
	}
	
}
