/*
 * Holds one summary row of values as plain state, filled either all at once through the
 * eleven-argument constructor or field by field through the setters, which assign with no checks.
 * No field is derived from another, so the combined and split document values are kept consistent
 * only by whoever fills them.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

public class ContenedorLogisticoBultoJSONCustom {

    /**
     * idExpedicion, bultos and numeroDocumento are ints and read 0 when unset. The object fields
     * read null.
     */
    private int idExpedicion;
    private String serieNumeroPedido;
    /**
     * serieNumeroDocumento is stored apart from serieDocumento and numeroDocumento, and nothing
     * here builds or checks one from the others.
     */
    private String serieNumeroDocumento;
    private int bultos;
    /**
     * peso and volumen are BigDecimal and may be null, so callers that sum them must check first.
     */
    private BigDecimal peso;
    private BigDecimal volumen;
    private String textoAgrupacion;
    private String nombreTercero;
    private String serieDocumento;
    private Date fechaPedido;
    private int numeroDocumento;
    
    /**
     * The empty constructor leaves every field at its default so it can be filled later through
     * the setters.
     */
    public ContenedorLogisticoBultoJSONCustom() {
    }

    /**
     * The arguments are assigned strictly in declared order. Several neighbouring String
     * parameters share a type, so swapping serieNumeroPedido and serieNumeroDocumento still
     * compiles but stores them in the wrong fields.
     */
    public ContenedorLogisticoBultoJSONCustom(int idExpedicion, String serieNumeroPedido, String serieNumeroDocumento, int bultos, BigDecimal peso, BigDecimal volumen, String textoAgrupacion, String nombreTercero, String serieDocumento, Date fechaPedido, int numeroDocumento) {
        this.idExpedicion = idExpedicion;
        this.serieNumeroPedido = serieNumeroPedido;
        this.serieNumeroDocumento = serieNumeroDocumento;
        this.bultos = bultos;
        this.peso = peso;
        this.volumen = volumen;
        this.textoAgrupacion = textoAgrupacion;
        this.nombreTercero = nombreTercero;
        this.serieDocumento = serieDocumento;
        this.fechaPedido = fechaPedido;
        this.numeroDocumento = numeroDocumento;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public String getSerieNumeroPedido() {
        return serieNumeroPedido;
    }

    public void setSerieNumeroPedido(String serieNumeroPedido) {
        this.serieNumeroPedido = serieNumeroPedido;
    }

    public String getSerieNumeroDocumento() {
        return serieNumeroDocumento;
    }

    public void setSerieNumeroDocumento(String serieNumeroDocumento) {
        this.serieNumeroDocumento = serieNumeroDocumento;
    }

    public int getBultos() {
        return bultos;
    }

    public void setBultos(int bultos) {
        this.bultos = bultos;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public String getTextoAgrupacion() {
        return textoAgrupacion;
    }

    public void setTextoAgrupacion(String textoAgrupacion) {
        this.textoAgrupacion = textoAgrupacion;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    /**
     * The caller's Date is stored without a copy, so later changes to it are visible here.
     */
    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public int getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(int numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

}
