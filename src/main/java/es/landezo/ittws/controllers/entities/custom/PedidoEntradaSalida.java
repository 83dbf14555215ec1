/*
 * Mutable summary of one order record: numeric ids, a Tercero, a date, centre, warehouse and
 * status texts, and two child lists, one of AdmisionExpedicionCustom entries and one of
 * PedidoEntradaSalidaLinea lines. Every field is reached through a plain getter and setter with no
 * validation and no derived values. Lists are stored and returned by reference, so whoever fills
 * this object shares their contents. Until setters run, every reference field is null and every
 * int is 0.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Tercero;

import java.util.Date;
import java.util.List;

public class PedidoEntradaSalida {

    private int id;
    private int idExpedicion;
    private String serieNumero;
    private Date fecha;
    private Tercero tercero;
    /**
     * tipoPedido, txtTipoPedido, idTipoPedido and tipoPedidoNum are four independent fields;
     * setting one never updates the others, so the caller has to keep them consistent.
     */
    private String tipoPedido;
    private int idCentro;
    private int idAlmacen;
    private String pedidoERP;
    private String nombreCentro;
    private String nombreAlmacen;
    /**
     * estadoPedido and the boolean estado are likewise independent of each other. The boolean
     * getter is named isEstado, so bean-based mappers expose it as the property "estado".
     */
    private String estadoPedido;
    private boolean estado;
    private String txtTipoPedido;
    private int idTipoPedido;
    private int tipoPedidoNum;
    private String observaciones;
    /**
     * Both lists stay null until their setters are called, and the getters return them unchanged,
     * so callers iterating them must check for null first.
     */
    private List<AdmisionExpedicionCustom> listaAdmisionesExpediciones;
            
    private List<PedidoEntradaSalidaLinea> listaLineasPedido;

    public void PedidoEntradaSalida() {

    }

    public List<AdmisionExpedicionCustom> getListaAdmisionesExpediciones() {
        return listaAdmisionesExpediciones;
    }

    public void setListaAdmisionesExpediciones(List<AdmisionExpedicionCustom> listaAdmisionesExpediciones) {
        this.listaAdmisionesExpediciones = listaAdmisionesExpediciones;
    }

    public List<PedidoEntradaSalidaLinea> getListaLineasPedido() {
        return listaLineasPedido;
    }

    public void setListaLineasPedido(List<PedidoEntradaSalidaLinea> listaLineasPedido) {
        this.listaLineasPedido = listaLineasPedido;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public int getId() {
        return id;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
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

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getEstadoPedido() {
        return estadoPedido;
    }

    public void setEstadoPedido(String estadoPedido) {
        this.estadoPedido = estadoPedido;
    }

    public boolean isEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public String getTxtTipoPedido() {
        return txtTipoPedido;
    }

    public void setTxtTipoPedido(String txtTipoPedido) {
        this.txtTipoPedido = txtTipoPedido;
    }

    public int getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(int idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public String getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(String tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public int getTipoPedidoNum() {
        return tipoPedidoNum;
    }

    public void setTipoPedidoNum(int tipoPedidoNum) {
        this.tipoPedidoNum = tipoPedidoNum;
    }
}
