/*
 * Holds the data of one container of an expedition as plain mutable fields, each with a getter and
 * setter and no other logic, so it serves to carry values between the code that fills it and the
 * code that reads it. Nothing here validates, converts or derives a value. volumen and volumetria
 * are stored as given and are not computed from alto, largo and ancho, and peso, tara and
 * pesoAgencia are likewise independent of each other. Object fields stay null until set, while the
 * int fields start at 0, so a caller cannot tell an unset id or count from a real zero.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * No equals or hashCode is declared, so two instances holding the same sscc are equal only when
 * they are the same object.
 */
public class ExpedicionContenedor {

    private String sscc;
    private String hueco;
    private String tracking;
    private String codigoBarras;    
    /**
     * The measures are BigDecimal, and BigDecimal.equals treats 1.0 and 1.00 as different values,
     * so compare cantidad, weights and dimensions with compareTo.
     */
    private BigDecimal cantidad;
    /**
     * numArticulos and bultos are plain int counts with no range check, so negative values are
     * accepted exactly as given.
     */
    private int numArticulos;
    private int bultos;
    private String usuarioVerificacion;
    /**
     * Date fields are stored and returned by reference, and java.util.Date is mutable, so changing
     * a returned date also changes the value held here.
     */
    private Date fechaVerificacion;
    private BigDecimal tara;
    private BigDecimal peso;
    private BigDecimal alto;
    private BigDecimal largo;
    private BigDecimal ancho;
    private BigDecimal volumen;
    private String tipoEmbalaje;
    private BigDecimal pesoAgencia;
    /**
     * The location ids idCentro through idSubhueco are separate ints kept beside the text field
     * hueco. Nothing here keeps the two in step, so setting one leaves the other unchanged.
     */
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    private int idHueco;
    private int idSubhueco;
    private String estado;
    private String documentoEntregaERP;
    private Date fechaDocEntregaERP;
    private BigDecimal volumetria;
    private int idPedidoSalida;
    /**
     * setErrores keeps the caller's own list and getErrores returns that same reference, so adding
     * to the returned list changes this object. The list is null until set, so callers must check
     * it before iterating.
     */
    private List<String> errores;
    private int fila;
    private int idExpedicion;

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getHueco() {
        return hueco;
    }

    public void setHueco(String hueco) {
        this.hueco = hueco;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public List<String> getErrores() {
        return errores;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public int getFila() {
        return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public void setErrores(List<String> errores) {
        this.errores = errores;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getVolumetria() {
        return volumetria;
    }

    public void setVolumetria(BigDecimal volumetria) {
        this.volumetria = volumetria;
    }

    public int getNumArticulos() {
        return numArticulos;
    }

    public void setNumArticulos(int numArticulos) {
        this.numArticulos = numArticulos;
    }

    public int getBultos() {
        return bultos;
    }

    public void setBultos(int bultos) {
        this.bultos = bultos;
    }

    public String getUsuarioVerificacion() {
        return usuarioVerificacion;
    }

    public void setUsuarioVerificacion(String usuarioVerificacion) {
        this.usuarioVerificacion = usuarioVerificacion;
    }

    public Date getFechaVerificacion() {
        return fechaVerificacion;
    }

    public void setFechaVerificacion(Date fechaVerificacion) {
        this.fechaVerificacion = fechaVerificacion;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public String getTipoEmbalaje() {
        return tipoEmbalaje;
    }

    public void setTipoEmbalaje(String tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public BigDecimal getPesoAgencia() {
        return pesoAgencia;
    }

    public void setPesoAgencia(BigDecimal pesoAgencia) {
        this.pesoAgencia = pesoAgencia;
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

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public int getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(int idHueco) {
        this.idHueco = idHueco;
    }

    public int getIdSubhueco() {
        return idSubhueco;
    }

    public void setIdSubhueco(int idSubhueco) {
        this.idSubhueco = idSubhueco;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getDocumentoEntregaERP() {
        return documentoEntregaERP;
    }

    public void setDocumentoEntregaERP(String documentoEntregaERP) {
        this.documentoEntregaERP = documentoEntregaERP;
    }

    public Date getFechaDocEntregaERP() {
        return fechaDocEntregaERP;
    }

    public void setFechaDocEntregaERP(Date fechaDocEntregaERP) {
        this.fechaDocEntregaERP = fechaDocEntregaERP;
    }

}
