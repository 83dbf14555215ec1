/*
 * Mutable holder for one line of a user's performance detail: the Articulo handled, the source and
 * destination slots, units and a conversion quantity, the expedition, order, admission and
 * outbound-order ids, and the logistic container keys with their dates. It has no logic beyond
 * getters and setters and does not override equals or hashCode, so two instances are equal only
 * when they are the same object.
 */
package es.landezo.ittws.controllers.entities;

import java.util.Date;

/**
 * Representacion de los datos de rendimiento de un usuario por linea
 *
 */
public class UsuarioRendimientoDetalleLinea {
    
    private Date fecha;
    private Articulo articulo;
    private String huecoOrigen;
    private Float unidades;
    /**
     * Kept apart from unidades; nothing here applies it to them.
     */
    private Float cantidadConversion;
    private String huecoDestino;
    /**
     * The long id fields are primitives, so an unset id reads as 0 rather than null.
     */
    private long idExpedicion;
    private String seriePedido;
    private long numeroPedido;
    private String idContenedorLogistico;
    private String sscc;
    /**
     * Date fields are kept by reference: the getters return the stored object itself, so a caller
     * that changes it changes this line too.
     */
    private Date fechaCierre;
    private Date fechaCreacionLogistico;
    private long idAdmision;
    private long idPedidoSalida;

    public UsuarioRendimientoDetalleLinea() {
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    /**
     * Returns the stored Articulo itself, the same object given to the setter.
     */
    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public String getHuecoOrigen() {
        return huecoOrigen;
    }

    public void setHuecoOrigen(String huecoOrigen) {
        this.huecoOrigen = huecoOrigen;
    }

    public Float getUnidades() {
        return unidades;
    }

    public void setUnidades(Float unidades) {
        this.unidades = unidades;
    }

    public String getHuecoDestino() {
        return huecoDestino;
    }

    public Float getCantidadConversion() {
        return cantidadConversion;
    }

    public void setCantidadConversion(Float cantidadConversion) {
        this.cantidadConversion = cantidadConversion;
    }

    public void setHuecoDestino(String huecoDestino) {
        this.huecoDestino = huecoDestino;
    }

    public long getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(long idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public long getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(long numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public Date getFechaCreacionLogistico() {
        return fechaCreacionLogistico;
    }

    public void setFechaCreacionLogistico(Date fechaCreacionLogistico) {
        this.fechaCreacionLogistico = fechaCreacionLogistico;
    }

    public long getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(long idAdmision) {
        this.idAdmision = idAdmision;
    }

    public long getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(long idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

   
}
