/*
 * Records one article line of an incidence, together with ordered and served units, stock levels,
 * a timestamp, the user involved and center and warehouse ids. Values are only stored and
 * returned; nothing is derived from them.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.sql.Timestamp;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Usuario;

public class IncidenciaDetalle {

	private Integer idExpedicion;
    /**
     * Despite its name, this field holds a whole Articulo object rather than an identifier, and
     * getIdArticulo returns that object.
     */
    private Articulo idArticulo;
    private Float unidadPedido;
    private Float unidadServido;
    private Float stockTotal;
    private Float stockPicking;
    private Float stockAlmacen;
    /**
     * A mutable Timestamp shared by reference with callers through getFecha and setFecha.
     */
    private Timestamp fecha;
    /**
     * Like idArticulo, this holds a Usuario object rather than an id.
     */
    private Usuario idUsuario;
    /**
     * Primitive int, so it reads 0 both when unset and when explicitly zero. idAlmacen behaves the
     * same way, unlike the boxed idExpedicion, which can be null.
     */
    private int idCentro;
    private int idAlmacen;
    
	public Integer getIdExpedicion() {
		return idExpedicion;
	}
	public void setIdExpedicion(Integer idExpedicion) {
		this.idExpedicion = idExpedicion;
	}
	public Articulo getIdArticulo() {
		return idArticulo;
	}
	public void setIdArticulo(Articulo idArticulo) {
		this.idArticulo = idArticulo;
	}
	public Float getUnidadPedido() {
		return unidadPedido;
	}
	public void setUnidadPedido(Float unidadPedido) {
		this.unidadPedido = unidadPedido;
	}
	public Float getUnidadServido() {
		return unidadServido;
	}
	public void setUnidadServido(Float unidadServido) {
		this.unidadServido = unidadServido;
	}
	public Float getStockTotal() {
		return stockTotal;
	}
	public void setStockTotal(Float stockTotal) {
		this.stockTotal = stockTotal;
	}
	public Float getStockPicking() {
		return stockPicking;
	}
	public void setStockPicking(Float stockPicking) {
		this.stockPicking = stockPicking;
	}
	public Float getStockAlmacen() {
		return stockAlmacen;
	}
	public void setStockAlmacen(Float stockAlmacen) {
		this.stockAlmacen = stockAlmacen;
	}
	public Timestamp getFecha() {
		return fecha;
	}
	public void setFecha(Timestamp fecha) {
		this.fecha = fecha;
	}
	public Usuario getIdUsuario() {
		return idUsuario;
	}
	public void setIdUsuario(Usuario idUsuario) {
		this.idUsuario = idUsuario;
	}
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
    
    
}
