/*
 * Holds one row of a service-performance report as a plain mutable bean: ordered, served, pending
 * and unserved counts for lines, units, orders and articles, plus boxes, pallets and logistic
 * containers, the matching weights and volumes as BigDecimal, and six percentage fields, all keyed
 * by a centre, a warehouse and a Tercero. The class computes nothing, so every value, each
 * percentage included, comes in through a setter and goes out unchanged through the matching
 * getter. Through lista the same type can also carry a list of such rows, so one instance can
 * serve as a single row or as the container of a whole report.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Tercero;
import java.math.BigDecimal;
import java.util.List;

public class InformeRendimientoServicioLinea {

    /**
     * List of rows of this same type. The getter returns the stored reference itself, so adding to
     * or removing from the returned list changes what this instance holds. It stays null unless
     * the one-argument constructor or setLista sets it.
     */
    private List<InformeRendimientoServicioLinea> lista;
    /**
     * kilos is stored apart from peso and its three variants, and setting one never updates
     * another, so a reader must use the field the producer filled.
     */
    private BigDecimal kilos;
    /**
     * Identifiers are primitive ints, so an unset id reads as 0 rather than null, while the
     * matching name fields stay null until set.
     */
    private int idCentro;
    private String centroNombre;
    private int idAlmacen;
    private String almacenNombre;
    /**
     * Holds the whole Tercero object rather than a number, and the getter returns that same
     * instance, so edits made through it change this row.
     */
    private Tercero tercero;
    /**
     * The line, unit and order counters are independent ints that default to 0. Nothing here
     * checks that served, pending and unserved add up to the ordered total, and a setter call on
     * one counter leaves the others as they were.
     */
    private int lineasPedidas;
    private int lineasServidas;
    private int lineasServidasCompletas;
    private int unidadesPedidas;
    private int unidadesServidas;
    private int cajas;
    private int palets;
    private int lineasPendientes;
    private int lineasNoServidas;
    private int pedidos;
    private int pedidosPendientes;
    private int pedidosServidos;
    private int pedidosNoServidos;
    private int articulos;
    private int articulosPendientes;
    private int articulosServidos;
    private int articulosNoServidos;
    /**
     * Weight and volume totals start as null, not zero, because BigDecimal is an object type, so
     * code that sums them must handle rows where a value was never set.
     */
    private BigDecimal peso;
    private BigDecimal pesoPendiente;
    private BigDecimal pesoServido;
    private BigDecimal pesoNoServido;
    private BigDecimal volumen;
    private BigDecimal volumenPendiente;
    private BigDecimal volumenServido;
    private BigDecimal volumenNoServido;
    /**
     * unidadesPendientes and unidadesNoServidas are declared after the volume fields but belong
     * with unidadesPedidas and unidadesServidas; like them they are plain ints that default to 0.
     */
    private int unidadesPendientes;
    private int unidadesNoServidas;
    /**
     * Counted apart from cajas and palets, and none of the three is derived from the others.
     */
    private int contenedoresLogisticos;
    /**
     * Percentages are stored, not derived. With lineasPedidas 200 and lineasServidas 150, this
     * class still returns whatever porcLineasServidas was last set to, or null if it was never
     * set. Whether the value is a fraction or a percent is up to whoever sets it.
     */
    private BigDecimal porcLineasServidas;
    private BigDecimal porcLineasNoServidas;
    private BigDecimal porcUnidadesServidas;
    private BigDecimal porcUnidadesNoServidas;
    private BigDecimal porcPedidosServidos;
    private BigDecimal porcPedidosNoServidos;

    /**
     * The no-argument constructor leaves every int at 0 and every object field, lista included, at
     * null.
     */
    public InformeRendimientoServicioLinea() {
    }

    /**
     * Stores the caller's list without copying it, so the caller and this instance share one list
     * and a later change on either side shows on both.
     */
    public InformeRendimientoServicioLinea(List<InformeRendimientoServicioLinea> lista) {
        this.lista = lista;
    }

    public List<InformeRendimientoServicioLinea> getLista() {
        return lista;
    }

    public void setLista(List<InformeRendimientoServicioLinea> lista) {
        this.lista = lista;
    }

    /**
     * BigDecimal is immutable, so returning the stored value directly lets no caller change this
     * row's weight.
     */
    public BigDecimal getKilos() {
        return kilos;
    }

    public void setKilos(BigDecimal kilos) {
        this.kilos = kilos;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getCentroNombre() {
        return centroNombre;
    }

    public void setCentroNombre(String centroNombre) {
        this.centroNombre = centroNombre;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getAlmacenNombre() {
        return almacenNombre;
    }

    public void setAlmacenNombre(String almacenNombre) {
        this.almacenNombre = almacenNombre;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public int getLineasPedidas() {
        return lineasPedidas;
    }

    public void setLineasPedidas(int lineasPedidas) {
        this.lineasPedidas = lineasPedidas;
    }

    public int getLineasServidas() {
        return lineasServidas;
    }

    public void setLineasServidas(int lineasServidas) {
        this.lineasServidas = lineasServidas;
    }

    public int getLineasServidasCompletas() {
        return lineasServidasCompletas;
    }

    public void setLineasServidasCompletas(int lineasServidasCompletas) {
        this.lineasServidasCompletas = lineasServidasCompletas;
    }

    public int getUnidadesPedidas() {
        return unidadesPedidas;
    }

    public void setUnidadesPedidas(int unidadesPedidas) {
        this.unidadesPedidas = unidadesPedidas;
    }

    public int getUnidadesServidas() {
        return unidadesServidas;
    }

    public void setUnidadesServidas(int unidadesServidas) {
        this.unidadesServidas = unidadesServidas;
    }

    public int getCajas() {
        return cajas;
    }

    public void setCajas(int cajas) {
        this.cajas = cajas;
    }

    public int getPalets() {
        return palets;
    }

    public void setPalets(int palets) {
        this.palets = palets;
    }

    public int getLineasPendientes() {
        return lineasPendientes;
    }

    public void setLineasPendientes(int lineasPendientes) {
        this.lineasPendientes = lineasPendientes;
    }

    public int getLineasNoServidas() {
        return lineasNoServidas;
    }

    public void setLineasNoServidas(int lineasNoServidas) {
        this.lineasNoServidas = lineasNoServidas;
    }

    public int getPedidos() {
        return pedidos;
    }

    public void setPedidos(int pedidos) {
        this.pedidos = pedidos;
    }

    public int getPedidosPendientes() {
        return pedidosPendientes;
    }

    public void setPedidosPendientes(int pedidosPendientes) {
        this.pedidosPendientes = pedidosPendientes;
    }

    public int getPedidosServidos() {
        return pedidosServidos;
    }

    public void setPedidosServidos(int pedidosServidos) {
        this.pedidosServidos = pedidosServidos;
    }

    public int getPedidosNoServidos() {
        return pedidosNoServidos;
    }

    public void setPedidosNoServidos(int pedidosNoServidos) {
        this.pedidosNoServidos = pedidosNoServidos;
    }

    public int getArticulos() {
        return articulos;
    }

    public void setArticulos(int articulos) {
        this.articulos = articulos;
    }

    public int getArticulosPendientes() {
        return articulosPendientes;
    }

    public void setArticulosPendientes(int articulosPendientes) {
        this.articulosPendientes = articulosPendientes;
    }

    public int getArticulosServidos() {
        return articulosServidos;
    }

    public void setArticulosServidos(int articulosServidos) {
        this.articulosServidos = articulosServidos;
    }

    public int getArticulosNoServidos() {
        return articulosNoServidos;
    }

    public void setArticulosNoServidos(int articulosNoServidos) {
        this.articulosNoServidos = articulosNoServidos;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getPesoPendiente() {
        return pesoPendiente;
    }

    public void setPesoPendiente(BigDecimal pesoPendiente) {
        this.pesoPendiente = pesoPendiente;
    }

    public BigDecimal getPesoServido() {
        return pesoServido;
    }

    public void setPesoServido(BigDecimal pesoServido) {
        this.pesoServido = pesoServido;
    }

    public BigDecimal getPesoNoServido() {
        return pesoNoServido;
    }

    public void setPesoNoServido(BigDecimal pesoNoServido) {
        this.pesoNoServido = pesoNoServido;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getVolumenPendiente() {
        return volumenPendiente;
    }

    public void setVolumenPendiente(BigDecimal volumenPendiente) {
        this.volumenPendiente = volumenPendiente;
    }

    public BigDecimal getVolumenServido() {
        return volumenServido;
    }

    public void setVolumenServido(BigDecimal volumenServido) {
        this.volumenServido = volumenServido;
    }

    public BigDecimal getVolumenNoServido() {
        return volumenNoServido;
    }

    public void setVolumenNoServido(BigDecimal volumenNoServido) {
        this.volumenNoServido = volumenNoServido;
    }

    public int getUnidadesPendientes() {
        return unidadesPendientes;
    }

    public void setUnidadesPendientes(int unidadesPendientes) {
        this.unidadesPendientes = unidadesPendientes;
    }

    public int getUnidadesNoServidas() {
        return unidadesNoServidas;
    }

    public void setUnidadesNoServidas(int unidadesNoServidas) {
        this.unidadesNoServidas = unidadesNoServidas;
    }

    public int getContenedoresLogisticos() {
        return contenedoresLogisticos;
    }

    public void setContenedoresLogisticos(int contenedoresLogisticos) {
        this.contenedoresLogisticos = contenedoresLogisticos;
    }

    /**
     * Returns null until setPorcLineasServidas is called, because nothing here computes the figure
     * from the line counts.
     */
    public BigDecimal getPorcLineasServidas() {
        return porcLineasServidas;
    }

    public void setPorcLineasServidas(BigDecimal porcLineasServidas) {
        this.porcLineasServidas = porcLineasServidas;
    }

    public BigDecimal getPorcLineasNoServidas() {
        return porcLineasNoServidas;
    }

    public void setPorcLineasNoServidas(BigDecimal porcLineasNoServidas) {
        this.porcLineasNoServidas = porcLineasNoServidas;
    }

    public BigDecimal getPorcUnidadesServidas() {
        return porcUnidadesServidas;
    }

    public void setPorcUnidadesServidas(BigDecimal porcUnidadesServidas) {
        this.porcUnidadesServidas = porcUnidadesServidas;
    }

    public BigDecimal getPorcUnidadesNoServidas() {
        return porcUnidadesNoServidas;
    }

    public void setPorcUnidadesNoServidas(BigDecimal porcUnidadesNoServidas) {
        this.porcUnidadesNoServidas = porcUnidadesNoServidas;
    }

    public BigDecimal getPorcPedidosServidos() {
        return porcPedidosServidos;
    }

    public void setPorcPedidosServidos(BigDecimal porcPedidosServidos) {
        this.porcPedidosServidos = porcPedidosServidos;
    }

    public BigDecimal getPorcPedidosNoServidos() {
        return porcPedidosNoServidos;
    }

    public void setPorcPedidosNoServidos(BigDecimal porcPedidosNoServidos) {
        this.porcPedidosNoServidos = porcPedidosNoServidos;
    }
}
