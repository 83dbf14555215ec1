/*
 * Accumulates order-separation totals: counts of orders (pedidos), lines (lineas) and articles
 * (articulos), each with a stock and a no-stock split, plus gross weight, volume and stock
 * percentages, next to the key, description and related entity lists. Values arrive through
 * setters, and add() merges another instance into this one by summing its fifteen count, weight
 * and volume fields. Starting from a new instance, where every number is zero, and adding each
 * partial result in turn yields a grand total. Identifiers, lists, descripcion, regalo and the
 * percentages are never touched by add().
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.SepararPedidoSalidaPK;
import es.landezo.ittws.controllers.entities.TerceroCentroSeparacionEmbalaje;
import es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalaje;

import java.util.List;

public class SepararPedidoSalida {

    /**
     * Protected rather than private, so subclasses and classes in the same package can reach the
     * key directly as well as through its accessors.
     */
    protected SepararPedidoSalidaPK separarPedidoSalidaPK;
    private String descripcion;
    /**
     * Stored as a short and defaults to 0; add() does not merge it, so a summed instance keeps its
     * own value.
     */
    private short regalo;
    /**
     * The list fields hold whatever reference the setter received and stay null until set; add()
     * leaves them as they are.
     */
    private List<ColaReglaDetalle> colaReglaDetalleList;

    private Centro centro;
    private List<TerceroSeparacionEmbalaje> terceroSeparacionEmbalajeList;
    private List<TerceroCentroSeparacionEmbalaje> terceroCentroSeparacionEmbalajeList;

    /**
     * Counters are int, so a sum in add() past 2147483647 wraps to a negative number without any
     * error.
     */
    private int pedidos;
    private int lineas;
    private int articulos;
    private int pedidosStock;
    private int pedidosSinStock;
    private int lineasStock;
    private int lineasSinStock;
    private int articulosStock;
    private int articulosSinStock;
    /**
     * Percentages are kept apart from the counts they relate to; add() never updates them, so
     * after merging they still hold this instance's earlier values unless the caller sets them
     * again.
     */
    private float porcentajeStockPedidos;
    private float porcentajeStockLineas;
    private float porcentajeStockArticulos;
    /**
     * Weight and volume totals are float sums, so long runs of add() collect rounding error.
     */
    private float pesoBrutoPedidos;
    private float volumenPedidos;
    private float pesoBrutoLineas;
    private float volumenLineas;
    private float pesoBrutoArticulos;
    private float volumenArticulos;

    /**
     * Every numeric field starts at zero, which makes a fresh instance a neutral starting point
     * for repeated add() calls.
     */
    public SepararPedidoSalida() {
        pesoBrutoLineas = 0f;
        pesoBrutoPedidos = 0f;
        volumenArticulos = 0f;
        volumenLineas = 0f;
        volumenPedidos = 0f;
    }

    public SepararPedidoSalidaPK getSepararPedidoSalidaPK() {
        return separarPedidoSalidaPK;
    }

    public void setSepararPedidoSalidaPK(SepararPedidoSalidaPK separarPedidoSalidaPK) {
        this.separarPedidoSalidaPK = separarPedidoSalidaPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getRegalo() {
        return regalo;
    }

    public void setRegalo(short regalo) {
        this.regalo = regalo;
    }

    public List<ColaReglaDetalle> getColaReglaDetalleList() {
        return colaReglaDetalleList;
    }

    public void setColaReglaDetalleList(List<ColaReglaDetalle> colaReglaDetalleList) {
        this.colaReglaDetalleList = colaReglaDetalleList;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public List<TerceroSeparacionEmbalaje> getTerceroSeparacionEmbalajeList() {
        return terceroSeparacionEmbalajeList;
    }

    public void setTerceroSeparacionEmbalajeList(List<TerceroSeparacionEmbalaje> terceroSeparacionEmbalajeList) {
        this.terceroSeparacionEmbalajeList = terceroSeparacionEmbalajeList;
    }

    public List<TerceroCentroSeparacionEmbalaje> getTerceroCentroSeparacionEmbalajeList() {
        return terceroCentroSeparacionEmbalajeList;
    }

    public void setTerceroCentroSeparacionEmbalajeList(List<TerceroCentroSeparacionEmbalaje> terceroCentroSeparacionEmbalajeList) {
        this.terceroCentroSeparacionEmbalajeList = terceroCentroSeparacionEmbalajeList;
    }

    public int getPedidos() {
        return pedidos;
    }

    public void setPedidos(int pedidos) {
        this.pedidos = pedidos;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public int getArticulos() {
        return articulos;
    }

    public void setArticulos(int articulos) {
        this.articulos = articulos;
    }

    public int getPedidosStock() {
        return pedidosStock;
    }

    public void setPedidosStock(int pedidosStock) {
        this.pedidosStock = pedidosStock;
    }

    public int getPedidosSinStock() {
        return pedidosSinStock;
    }

    public void setPedidosSinStock(int pedidosSinStock) {
        this.pedidosSinStock = pedidosSinStock;
    }

    public int getLineasStock() {
        return lineasStock;
    }

    public void setLineasStock(int lineasStock) {
        this.lineasStock = lineasStock;
    }

    public int getLineasSinStock() {
        return lineasSinStock;
    }

    public void setLineasSinStock(int lineasSinStock) {
        this.lineasSinStock = lineasSinStock;
    }

    public int getArticulosStock() {
        return articulosStock;
    }

    public void setArticulosStock(int articulosStock) {
        this.articulosStock = articulosStock;
    }

    public int getArticulosSinStock() {
        return articulosSinStock;
    }

    public void setArticulosSinStock(int articulosSinStock) {
        this.articulosSinStock = articulosSinStock;
    }

    /**
     * The float-valued properties are exposed as Float: getters box the primitive and never return
     * null, while setters unbox, so passing null throws NullPointerException.
     */
    public Float getPorcentajeStockPedidos() {
        return porcentajeStockPedidos;
    }

    public void setPorcentajeStockPedidos(Float porcentajeStockPedidos) {
        this.porcentajeStockPedidos = porcentajeStockPedidos;
    }

    public Float getPorcentajeStockLineas() {
        return porcentajeStockLineas;
    }

    public void setPorcentajeStockLineas(Float porcentajeStockLineas) {
        this.porcentajeStockLineas = porcentajeStockLineas;
    }

    public Float getPorcentajeStockArticulos() {
        return porcentajeStockArticulos;
    }

    public void setPorcentajeStockArticulos(Float porcentajeStockArticulos) {
        this.porcentajeStockArticulos = porcentajeStockArticulos;
    }

    public Float getPesoBrutoPedidos() {
        return pesoBrutoPedidos;
    }

    public void setPesoBrutoPedidos(Float pesoBrutoPedidos) {
        this.pesoBrutoPedidos = pesoBrutoPedidos;
    }

    public Float getVolumenPedidos() {
        return volumenPedidos;
    }

    public void setVolumenPedidos(Float volumenPedidos) {
        this.volumenPedidos = volumenPedidos;
    }

    public Float getPesoBrutoLineas() {
        return pesoBrutoLineas;
    }

    public void setPesoBrutoLineas(Float pesoBrutoLineas) {
        this.pesoBrutoLineas = pesoBrutoLineas;
    }

    public Float getVolumenLineas() {
        return volumenLineas;
    }

    public void setVolumenLineas(Float volumenLineas) {
        this.volumenLineas = volumenLineas;
    }

    public Float getPesoBrutoArticulos() {
        return pesoBrutoArticulos;
    }

    public void setPesoBrutoArticulos(Float pesoBrutoArticulos) {
        this.pesoBrutoArticulos = pesoBrutoArticulos;
    }

    public Float getVolumenArticulos() {
        return volumenArticulos;
    }

    public void setVolumenArticulos(Float volumenArticulos) {
        this.volumenArticulos = volumenArticulos;
    }

    /**
     * Agrega otro objeto que también sea SepararPedidoSalida, sumando los
     * valores de los atributos.
     *
     * @param sps El objeto SepararPedidoSalida a añadir a este otro objeto.
     */
    public void add(SepararPedidoSalida sps) {
        // Each counter and sum of sps is added field by field into this object, which is changed
        // in place; sps itself is left alone. Example: pedidos 3 plus sps.pedidos 2 gives 5, and
        // pesoBrutoPedidos 1.5 plus 2.25 gives 3.75. A null sps throws NullPointerException on the
        // first read, and add(this) doubles every summed field.
        this.pedidos += sps.getPedidos();
        this.pedidosSinStock += sps.getPedidosSinStock();
        this.pedidosStock += sps.getPedidosStock();
        this.pesoBrutoPedidos += sps.getPesoBrutoPedidos();
        this.volumenPedidos += sps.getVolumenPedidos();
        this.articulos += sps.getArticulos();
        this.articulosSinStock += sps.getArticulosSinStock();
        this.articulosStock += sps.getArticulosStock();
        this.pesoBrutoArticulos += sps.getPesoBrutoArticulos();
        this.volumenArticulos += sps.getVolumenArticulos();
        this.lineas += sps.getLineas();
        this.lineasSinStock += sps.getLineasSinStock();
        this.lineasStock += sps.getLineasStock();
        this.pesoBrutoLineas += sps.getPesoBrutoLineas();
        this.volumenLineas += sps.getVolumenLineas();
    }

}
