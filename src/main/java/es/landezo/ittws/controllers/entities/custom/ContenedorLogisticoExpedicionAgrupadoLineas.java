/*
 * Mutable row of values for one expedition line inside a grouped container, filled and read purely
 * through field accessors. No method derives one field from another, so a caller that sets a
 * source value must also set any text form of it that readers expect.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ContenedorLogisticoExpedicionAgrupadoLineas {
    /**
     * Wrapper types, so each of these numeric fields starts as null and may stay null, and
     * unboxing one into an int while it is null throws NullPointerException.
     */
    private Integer idExpedicion;
    private Integer bultos;
    /**
     * Weight and volume are kept as text, so no arithmetic or rounding happens in this class;
     * whatever format the caller writes is exactly what readers get back.
     */
    private String peso;
    private String volumen;
    private String zona;
    private String nombreTercero;
    private Date fechaPedido;
    /**
     * Text form of the order date, set on its own; it is not updated when fechaPedido changes, and
     * either one can be null while the other is set.
     */
    private String fechaPedidoFormateada;
    private String serieDocumento;
    /**
     * serieNumeroPedido is a separate string, not built from serieDocumento and numeroDocumento
     * here, so callers must fill all three if all are read.
     */
    private Integer numeroDocumento;
    private String serieNumeroPedido;
    private String envioDireccion;

    public Integer getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Integer getBultos() {
        return bultos;
    }

    public void setBultos(Integer bultos) {
        this.bultos = bultos;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getVolumen() {
        return volumen;
    }

    public void setVolumen(String volumen) {
        this.volumen = volumen;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public Integer getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(Integer numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getSerieNumeroPedido() {
        return serieNumeroPedido;
    }

    public void setSerieNumeroPedido(String serieNumeroPedido) {
        this.serieNumeroPedido = serieNumeroPedido;
    }

    public String getEnvioDireccion() {
        return envioDireccion;
    }

    public void setEnvioDireccion(String envioDireccion) {
        this.envioDireccion = envioDireccion;
    }
}
