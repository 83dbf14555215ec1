/*
 * Holds one line of the tracking listing report for shipments: expedition, order and document
 * data, bultos, peso, volumen, the client and the logistic container, with no logic of its own.
 * Numeric and date values are kept twice, once raw and once as a String for the report, and
 * nothing here links the two. Whoever fills the object must set the formatted field after the raw
 * one, or the report shows stale or null text.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

//clase para meter las líneas del informe de envió listado Tracking
public class LineasInformeEnvioListadoTracking
{
    private int idExpedicion;
    private String serieNumeroPedido;
    private String serieNumeroDcmto;
    /**
     * Plain int counters default to 0 when never set, so a line built without calling setBultos
     * reports zero packages rather than failing.
     */
    private int bultos;
    /**
     * Raw weight; pesoRedondeado is not derived from it here, so updating peso alone leaves the
     * formatted text unchanged.
     */
    private double peso;
    private double volumen;
    private String pesoRedondeado;   //peso formateado para pasarle al informe
    private String volumenRedondeado;
    private String textoAgrupacion;
    /**
     * Stored as long, unlike the int ids in this class, so values above 2147483647 fit here but
     * not in idExpedicion or numeroDcmto.
     */
    private long idTercero;  //es el código cliente
    private String nombreTercero;
    private String idContenedorLogistico;
    /**
     * The getter and setter hand over the same Date object, so changing it elsewhere also changes
     * this line.
     */
    private Date fechaPedido;
    /**
     * Text form of fechaPedido for the report; stays null until set explicitly, even when
     * fechaPedido has a value.
     */
    private String fechaPedidoFormateada;
    /**
     * serieDcmto and numeroDcmto are stored apart from serieNumeroDcmto, and nothing here keeps
     * the three consistent.
     */
    private String serieDcmto;
    private int numeroDcmto;
    /**
     * Count of containers, separate from idContenedorLogistico, which names a single one; a value
     * of 0 is also what an unset field reads.
     */
    private int numContenedoresLogisticos;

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

    public String getSerieNumeroDcmto() {
        return serieNumeroDcmto;
    }

    public void setSerieNumeroDcmto(String serieNumeroDcmto) {
        this.serieNumeroDcmto = serieNumeroDcmto;
    }

    public int getBultos() {
        return bultos;
    }

    public void setBultos(int bultos) {
        this.bultos = bultos;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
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

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getSerieDcmto() {
        return serieDcmto;
    }

    public void setSerieDcmto(String serieDcmto) {
        this.serieDcmto = serieDcmto;
    }

    public int getNumeroDcmto() {
        return numeroDcmto;
    }

    public void setNumeroDcmto(int numeroDcmto) {
        this.numeroDcmto = numeroDcmto;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getPesoRedondeado() {
        return pesoRedondeado;
    }

    public void setPesoRedondeado(String pesoRedondeado) {
        this.pesoRedondeado = pesoRedondeado;
    }

    public String getVolumenRedondeado() {
        return volumenRedondeado;
    }

    public void setVolumenRedondeado(String volumenRedondeado) {
        this.volumenRedondeado = volumenRedondeado;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getNumContenedoresLogisticos() {
        return numContenedoresLogisticos;
    }

    public void setNumContenedoresLogisticos(int numContenedoresLogisticos) {
        this.numContenedoresLogisticos = numContenedoresLogisticos;
    }
    
}
