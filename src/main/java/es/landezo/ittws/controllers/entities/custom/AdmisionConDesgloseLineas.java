/*
 * Holds one record as mutable fields, each with a plain getter and setter and no other logic, so
 * whatever code fills it decides every value and how consistent they are. Several numeric or date
 * values sit beside String counterparts, cantidad with cantidadRedondeada and fechaCaducidad with
 * fechaCaducidadFormateada, and the class never derives one from the other. A caller that changes
 * one of a pair must set the other itself. Nested AdmisionActualColocacion rows are attached as a
 * list.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class AdmisionConDesgloseLineas {

    /**
     * The int fields default to 0 when never set, so a 0 read back here cannot be told apart from
     * an id that was never assigned.
     */
    private int idDesgloseEntrada;
    private int idPedidoEntrada;
    private int idTercero;
    private String serieNumero;
    private String sscc;
    private String idArticulo;
    private String referencia;
    private String descripcion;
    private String codigoBarras;
    private String lote;
    private Date fechaCaducidad;
    /**
     * Stored separately from fechaCaducidad, and nothing here formats or parses either one, so the
     * two can disagree if only one is updated.
     */
    private String fechaCaducidadFormateada;
    /**
     * A double, so fractional quantities are accepted; cantidadRedondeada is held as independent
     * text and does not change when this value changes.
     */
    private double cantidad;
    private String cantidadRedondeada;
    private int contador;
    /**
     * Stored by reference: the getter returns the same list instance the setter received, so edits
     * made through it show up in this object; it is null until set.
     */
    private List<AdmisionActualColocacion> lineasUbicaciones;

    public int getIdDesgloseEntrada() {
        return idDesgloseEntrada;
    }

    public void setIdDesgloseEntrada(int idDesgloseEntrada) {
        this.idDesgloseEntrada = idDesgloseEntrada;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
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

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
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

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public String getCantidadRedondeada() {
        return cantidadRedondeada;
    }

    public void setCantidadRedondeada(String cantidadRedondeada) {
        this.cantidadRedondeada = cantidadRedondeada;
    }

    public int getContador() {
        return contador;
    }

    public void setContador(int contador) {
        this.contador = contador;
    }

    public List<AdmisionActualColocacion> getLineasUbicaciones() {
        return lineasUbicaciones;
    }

    public void setLineasUbicaciones(List<AdmisionActualColocacion> lineasUbicaciones) {
        this.lineasUbicaciones = lineasUbicaciones;
    }
}
