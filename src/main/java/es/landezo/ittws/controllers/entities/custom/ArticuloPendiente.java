/*
 * Holds one article's pending position as plain mutable state. It keeps the article object,
 * fechaPedido, the quantities servido, pedido and necesario, several stock figures (picking
 * inverso, almacen, playa, suelo, muelle and a combined almacen/suelo/playa field),
 * previstoRecibir, last colocacion dates, clasificacion and nombreClasificacion, serieNumero, and
 * the centro and almacen ids. Every method reads or writes one field, so no quantity is computed
 * from another, and callers fill each value and own any relation between them.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Defines no equals or hashCode, so two instances for the same article remain distinct in sets and
 * lists.
 */
public class ArticuloPendiente {
    
    /**
     * Fully qualified because, in this package, an unqualified Articulo names the same-package
     * class rather than the one in the entities package.
     */
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private Date fechaPedido;
    /**
     * Three doubles declared on one line; each starts at 0.0 and none is computed from the others.
     */
    private double servido, pedido, necesario;
    private double stockPickingInverso;
    private Date fechaUltimaColocacionPlaya;
    private double stockAlmacen;
    private Date fechaUltimaColocacionAlmacen;
    private String clasificacion;
    /**
     * A separately stored value, not a sum: setting stockAlmacen, stockSuelo or stockPlaya leaves
     * it unchanged.
     */
    private double stockAlmacenSueloPlaya;
    private double previstoRecibir;
    private String serieNumero;
    /**
     * Both ids are primitive ints, so unset values read 0.
     */
    private int idCentro;
    private int idAlmacen;
    /**
     * Two Strings declared on one line, both null until set.
     */
    private String textoEstadoArticulo, nombreClasificacion;
    
    /**
     * Declared apart from the other stock fields but behave the same way: each is an independent
     * double defaulting to 0.0.
     */
    private double stockPlaya;
    private double stockSuelo;
    private double stockMuelle;

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public double getServido() {
        return servido;
    }

    public void setServido(double servido) {
        this.servido = servido;
    }

    public double getPedido() {
        return pedido;
    }

    public void setPedido(double pedido) {
        this.pedido = pedido;
    }

    public double getNecesario() {
        return necesario;
    }

    public void setNecesario(double necesario) {
        this.necesario = necesario;
    }

    public double getStockPickingInverso() {
        return stockPickingInverso;
    }

    public void setStockPickingInverso(double stockPickingInverso) {
        this.stockPickingInverso = stockPickingInverso;
    }

    public Date getFechaUltimaColocacionPlaya() {
        return fechaUltimaColocacionPlaya;
    }

    public void setFechaUltimaColocacionPlaya(Date fechaUltimaColocacionPlaya) {
        this.fechaUltimaColocacionPlaya = fechaUltimaColocacionPlaya;
    }

    public double getStockAlmacen() {
        return stockAlmacen;
    }

    public void setStockAlmacen(double stockAlmacen) {
        this.stockAlmacen = stockAlmacen;
    }

    public Date getFechaUltimaColocacionAlmacen() {
        return fechaUltimaColocacionAlmacen;
    }

    public void setFechaUltimaColocacionAlmacen(Date fechaUltimaColocacionAlmacen) {
        this.fechaUltimaColocacionAlmacen = fechaUltimaColocacionAlmacen;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public double getStockAlmacenSueloPlaya() {
        return stockAlmacenSueloPlaya;
    }

    public void setStockAlmacenSueloPlaya(double stockAlmacenSueloPlaya) {
        this.stockAlmacenSueloPlaya = stockAlmacenSueloPlaya;
    }

    public double getPrevistoRecibir() {
        return previstoRecibir;
    }

    public void setPrevistoRecibir(double previstoRecibir) {
        this.previstoRecibir = previstoRecibir;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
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

    public String getTextoEstadoArticulo() {
        return textoEstadoArticulo;
    }

    public void setTextoEstadoArticulo(String textoEstadoArticulo) {
        this.textoEstadoArticulo = textoEstadoArticulo;
    }

    public String getNombreClasificacion() {
        return nombreClasificacion;
    }

    public void setNombreClasificacion(String nombreClasificacion) {
        this.nombreClasificacion = nombreClasificacion;
    }

    public double getStockPlaya() {
        return stockPlaya;
    }

    public void setStockPlaya(double stockPlaya) {
        this.stockPlaya = stockPlaya;
    }

    public double getStockSuelo() {
        return stockSuelo;
    }

    public void setStockSuelo(double stockSuelo) {
        this.stockSuelo = stockSuelo;
    }

    public double getStockMuelle() {
        return stockMuelle;
    }

    public void setStockMuelle(double stockMuelle) {
        this.stockMuelle = stockMuelle;
    }
}
