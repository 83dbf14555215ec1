/*
 * Carries occupancy figures for one node, identified by a String id. The node can hold child nodes
 * of the same type in a list, forming a tree that callers walk themselves. Counts of totals,
 * occupied, free, blocked, available and reserved slots are ints, split into picking and storage
 * variants; percentages and stock figures are BigDecimal. Every value is supplied through setters
 * and none is computed from another. For example, libres is not derived from total minus ocupados,
 * and ocupacionPorcentaje is not recalculated when the counts change.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.List;

public class OcupacionCustom {

	/**
	 * A String, unlike idCentro and idAlmacen, which are ints.
	 */
	private String id;
	private String nombre;
	/**
	 * Primitive counts start at 0, so a count that was never set cannot be told apart from a real
	 * zero.
	 */
	private int total;
	private int ocupados;
	private int libres;
	/**
	 * Stays null until set, so callers that sum or format it must handle that case; the same
	 * applies to every BigDecimal field in the class.
	 */
	private BigDecimal ocupacionPorcentaje;

	private int disponible;
	private int bloqueado;
	private int baja;
	private BigDecimal picking;
	private BigDecimal almacenamiento;
	private BigDecimal pickingInverso;
	/**
	 * Child nodes of the same type. The list is null unless set through the list constructor or
	 * setLista, so code that recurses through it has to check for null at each level.
	 */
	private List<OcupacionCustom> lista;
	private int totalPicking;
	private int cantidadPicking;
	private int totalAlmacenamiento;
	private int cantidadAlmacenamiento;

	/**
	 * The picking and storage splits are stored independently of the plain totals. Nothing checks
	 * that, say, libresPicking plus libresAlmacenamiento equals libres.
	 */
	private int libresPicking;
	private int ocupadosPicking;
	private int libresAlmacenamiento;
	private int ocupadosAlmacenamiento;
	private int libresBloqueadosPicking;
	/**
	 * libresBloqueadosAlmacen uses Almacen where its neighbours use Almacenamiento, so any code
	 * that maps fields by name must use this exact spelling.
	 */
	private int libresBloqueadosAlmacen;
	private int ocupadoPickingInverso;
	/**
	 * A full article object held by reference; the stock figures are not computed from it.
	 */
	private es.landezo.ittws.controllers.entities.Articulo articulo;
	private BigDecimal stock;
	private int idCentro;
	private int idAlmacen;
	private int bloqueadoPicking;
	private int bloqueadoAlmacenamiento;
	private int bajaPicking;
	private int bajaAlmacenamiento;
	private int huecosReservados;
	/**
	 * disponiblePicking and disponibleAlmacenamiento are plain ints kept apart from disponible.
	 * The total is not their sum unless the caller sets it that way.
	 */
	private int disponiblePicking;
	private int disponibleAlmacenamiento;
	private BigDecimal stockReservados;
	private BigDecimal stockPicking;
	private BigDecimal stockAlmacenamiento;
	
	/**
	 * Leaves lista null and every count at 0.
	 */
	public OcupacionCustom() {
		
	}
		
	/**
	 * Keeps the given list by reference rather than copying it, so adding to that list afterwards
	 * changes this node's children. All other fields stay at their defaults.
	 */
	public OcupacionCustom(List<OcupacionCustom> lista) {
		this.lista = lista;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getOcupados() {
		return ocupados;
	}

	public void setOcupados(int ocupados) {
		this.ocupados = ocupados;
	}

	public int getLibres() {
		return libres;
	}

	public void setLibres(int libres) {
		this.libres = libres;
	}

	public BigDecimal getOcupacionPorcentaje() {
		return ocupacionPorcentaje;
	}

	public void setOcupacionPorcentaje(BigDecimal ocupacionPorcentaje) {
		this.ocupacionPorcentaje = ocupacionPorcentaje;
	}

	public int getDisponible() {
		return disponible;
	}

	public void setDisponible(int disponible) {
		this.disponible = disponible;
	}

	public int getBloqueado() {
		return bloqueado;
	}

	public void setBloqueado(int bloqueado) {
		this.bloqueado = bloqueado;
	}

	public int getBaja() {
		return baja;
	}

	public void setBaja(int baja) {
		this.baja = baja;
	}

	public BigDecimal getPicking() {
		return picking;
	}

	public void setPicking(BigDecimal picking) {
		this.picking = picking;
	}

	public BigDecimal getAlmacenamiento() {
		return almacenamiento;
	}

	public void setAlmacenamiento(BigDecimal almacenamiento) {
		this.almacenamiento = almacenamiento;
	}

	public BigDecimal getPickingInverso() {
		return pickingInverso;
	}

	public void setPickingInverso(BigDecimal pickingInverso) {
		this.pickingInverso = pickingInverso;
	}

	/**
	 * Returns the live list, so changes made through the result alter this node.
	 */
	public List<OcupacionCustom> getLista() {
		return lista;
	}

	public void setLista(List<OcupacionCustom> lista) {
		this.lista = lista;
	}

	public int getTotalPicking() {
		return totalPicking;
	}

	public void setTotalPicking(int totalPicking) {
		this.totalPicking = totalPicking;
	}

	public int getCantidadPicking() {
		return cantidadPicking;
	}

	public void setCantidadPicking(int cantidadPicking) {
		this.cantidadPicking = cantidadPicking;
	}

	public int getTotalAlmacenamiento() {
		return totalAlmacenamiento;
	}

	public void setTotalAlmacenamiento(int totalAlmacenamiento) {
		this.totalAlmacenamiento = totalAlmacenamiento;
	}

	public int getCantidadAlmacenamiento() {
		return cantidadAlmacenamiento;
	}

	public void setCantidadAlmacenamiento(int cantidadAlmacenamiento) {
		this.cantidadAlmacenamiento = cantidadAlmacenamiento;
	}


	public int getLibresPicking() {
		return libresPicking;
	}

	public void setLibresPicking(int libresPicking) {
		this.libresPicking = libresPicking;
	}

	public int getOcupadosPicking() {
		return ocupadosPicking;
	}

	public void setOcupadosPicking(int ocupadosPicking) {
		this.ocupadosPicking = ocupadosPicking;
	}

	public int getLibresAlmacenamiento() {
		return libresAlmacenamiento;
	}

	public void setLibresAlmacenamiento(int libresAlmacenamiento) {
		this.libresAlmacenamiento = libresAlmacenamiento;
	}

	public int getOcupadosAlmacenamiento() {
		return ocupadosAlmacenamiento;
	}

	public void setOcupadosAlmacenamiento(int ocupadosAlmacenamiento) {
		this.ocupadosAlmacenamiento = ocupadosAlmacenamiento;
	}

	public int getLibresBloqueadosPicking() {
		return libresBloqueadosPicking;
	}

	public void setLibresBloqueadosPicking(int libresBloqueadosPicking) {
		this.libresBloqueadosPicking = libresBloqueadosPicking;
	}

	public int getLibresBloqueadosAlmacen() {
		return libresBloqueadosAlmacen;
	}

	public void setLibresBloqueadosAlmacen(int libresBloqueadosAlmacen) {
		this.libresBloqueadosAlmacen = libresBloqueadosAlmacen;
	}


	public int getOcupadoPickingInverso() {
		return ocupadoPickingInverso;
	}

	public void setOcupadoPickingInverso(int ocupadoPickingInverso) {
		this.ocupadoPickingInverso = ocupadoPickingInverso;
	}


	public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
		this.articulo = articulo;
	}

	public BigDecimal getStock() {
		return stock;
	}

	public void setStock(BigDecimal stock) {
		this.stock = stock;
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


	public int getBloqueadoPicking() {
		return bloqueadoPicking;
	}

	public void setBloqueadoPicking(int bloqueadoPicking) {
		this.bloqueadoPicking = bloqueadoPicking;
	}

	public int getBloqueadoAlmacenamiento() {
		return bloqueadoAlmacenamiento;
	}

	public void setBloqueadoAlmacenamiento(int bloqueadoAlmacenamiento) {
		this.bloqueadoAlmacenamiento = bloqueadoAlmacenamiento;
	}

	public int getBajaPicking() {
		return bajaPicking;
	}

	public void setBajaPicking(int bajaPicking) {
		this.bajaPicking = bajaPicking;
	}

	public int getBajaAlmacenamiento() {
		return bajaAlmacenamiento;
	}

	public void setBajaAlmacenamiento(int bajaAlmacenamiento) {
		this.bajaAlmacenamiento = bajaAlmacenamiento;
	}

	public int getHuecosReservados() {
		return huecosReservados;
	}

	public void setHuecosReservados(int huecosReservados) {
		this.huecosReservados = huecosReservados;
	}

	public int getDisponiblePicking() {
		return disponiblePicking;
	}

	public void setDisponiblePicking(int disponiblePicking) {
		this.disponiblePicking = disponiblePicking;
	}

	public int getDisponibleAlmacenamiento() {
		return disponibleAlmacenamiento;
	}

	public void setDisponibleAlmacenamiento(int disponibleAlmacenamiento) {
		this.disponibleAlmacenamiento = disponibleAlmacenamiento;
	}

	public BigDecimal getStockReservados() {
		return stockReservados;
	}

	/**
	 * stockReservados, stockPicking and stockAlmacenamiento are set apart from stock and are never
	 * summed into it.
	 */
	public void setStockReservados(BigDecimal stockReservados) {
		this.stockReservados = stockReservados;
	}

	public BigDecimal getStockPicking() {
		return stockPicking;
	}

	public void setStockPicking(BigDecimal stockPicking) {
		this.stockPicking = stockPicking;
	}

	public BigDecimal getStockAlmacenamiento() {
		return stockAlmacenamiento;
	}

	public void setStockAlmacenamiento(BigDecimal stockAlmacenamiento) {
		this.stockAlmacenamiento = stockAlmacenamiento;
	}

}
