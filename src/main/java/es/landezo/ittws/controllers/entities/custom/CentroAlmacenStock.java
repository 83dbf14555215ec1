/*
 * Links a centro id and an almacen id, both plain ints, to one Stock object from this package. The
 * ids and the Stock are set separately, and nothing checks that they agree.
 */
package es.landezo.ittws.controllers.entities.custom;

public class CentroAlmacenStock {
	private int idCentro;
	private int idAlmacen;
	private Stock stock;
	public int getIdCentro() {
		return idCentro;
	}
	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}
	public int getIdAlmacen() {
		return idAlmacen;
	}
	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}
	public Stock getStock() {
		return stock;
	}
	public void setStock(Stock stock) {
		this.stock = stock;
	}
	
	
}
