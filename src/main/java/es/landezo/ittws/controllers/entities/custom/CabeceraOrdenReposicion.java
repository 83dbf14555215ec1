/*
 * Holds the header of one order as a plain bean: ids and display names for the order, its centre,
 * warehouse, load and outgoing order, plus a third-party name, a trade name and a driver name.
 * Every member is a field with a getter and setter that store and return the value as given, with
 * no validation, copying or derived logic. Callers fill it through the setters and read it back
 * through the getters. The class never links one field to another.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraOrdenReposicion {

    private int idOrdenReposicion;
    /**
     * The Date is stored by reference. A caller that mutates the object it passed in, or the one
     * getFechaCreacion returns, changes this header's date too.
     */
    private Date fechaCreacion;
    /**
     * Kept separately from fechaCreacion, so setting either one leaves the other untouched. A
     * caller that changes the date must also set this text if the two are to agree.
     */
    private String fechaCreacionFormateada;
    /**
     * Free text with no allowed values enforced here. It is null until set.
     */
    private String estadoOrden;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    /**
     * Like the other int identifiers, this reads 0 when never set. This class alone cannot tell a
     * stored 0 from an unset value.
     */
    private int idCarga;
    private int idPedidoSalida;
    /**
     * seriePedido and numeroPedido are independent fields. Nothing here joins them into one order
     * reference or checks that both are set.
     */
    private String seriePedido;
    private int numeroPedido;
    private String nombreTercero;
    private String nombreCentroTercero;
    private String nombreComercial;
    private String conductorNombre;

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }

    public String getEstadoOrden() {
        return estadoOrden;
    }

    public void setEstadoOrden(String estadoOrden) {
        this.estadoOrden = estadoOrden;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public int getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreCentroTercero() {
        return nombreCentroTercero;
    }

    public void setNombreCentroTercero(String nombreCentroTercero) {
        this.nombreCentroTercero = nombreCentroTercero;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }
}
