/*
 * Carries one article line of a shipment: the article's id, reference and description, a
 * dangerous-goods flag, the ordered quantity, the amount served in this shipment and in total, and
 * batch, expiry-date and identification data. It only holds values; no method derives one value
 * from another.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import java.util.Date;
import java.util.List;

public class LineaExpedicion {

    /**
     * idArticulo is a String kept beside the articulo object. Setting either one leaves the other
     * unchanged, so code that reads both needs both filled.
     */
    private String idArticulo;
    private String referencia;
    private String descripcion;
    private boolean mercanciaPeligrosa;
    /**
     * Quantities are ints that default to 0, and totalServido is not computed from
     * servidoExpedicion: after setServidoExpedicion(3), totalServido still reads its earlier
     * value.
     */
    private int pedido;
    private int servidoExpedicion;
    private int totalServido;
    private String lote;
    private Date fechaCaducidad;
    /**
     * identificacion holds one value and identificaciones holds a list. The list is stored and
     * returned by reference and stays null until it is set.
     */
    private String identificacion;
    private List<String> identificaciones;
    private Articulo articulo;

    public LineaExpedicion() {
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean isMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    public int getPedido() {
        return pedido;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public int getServidoExpedicion() {
        return servidoExpedicion;
    }

    public void setServidoExpedicion(int servidoExpedicion) {
        this.servidoExpedicion = servidoExpedicion;
    }

    public int getTotalServido() {
        return totalServido;
    }

    public void setTotalServido(int totalServido) {
        this.totalServido = totalServido;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public List<String> getIdentificaciones() {
        return identificaciones;
    }

    public void setIdentificaciones(List<String> identificaciones) {
        this.identificaciones = identificaciones;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

}
