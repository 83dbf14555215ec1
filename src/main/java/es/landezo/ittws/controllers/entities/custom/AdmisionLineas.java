/*
 * Holds one line of a goods admission as a plain mutable bean: order identifiers, ordered,
 * received, placed and pending quantities, lot and expiry data, and four nested lists of
 * breakdown, placement, location and received-container rows. Nothing is computed inside the
 * class. Every field is filled through its own setter by the caller, including the difference and
 * pending figures and each String companion of a numeric or date field, so the caller must keep
 * related values in step. Identity for equals and hashCode rests on idPedidoEntrada alone, and
 * that decides how instances behave in hash-based collections.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class AdmisionLineas {
    private int idAdmision;
    private String idArticulo;
    private int idPedidoEntrada;
    private String seriePedido;
    private int numeroPedido;
    private Date fechaPedido;
    /**
     * Stored apart from fechaPedido, so setting the Date does not refresh this text, and either
     * one may be null while the other is set.
     */
    private String fechaPedidoFormateada;
    private double unidadesPedidas;
    /**
     * Each double quantity in this class has a String companion like this one, and the two are set
     * by separate setters. Nothing here derives one from the other, so after
     * setUnidadesPedidas(12.5) this field keeps whatever text it held before, or null.
     */
    private String unidadesPedidasRedondeada;
    private double unidadesRecibidas;
    private String unidadesRecibidasRedondeada;
    
    /**
     * Not computed from unidadesPedidas and unidadesRecibidas: with 10 ordered and 7 received this
     * stays 0.0 until setDifUnidadesPedidasRecibidas is called.
     */
    private double difUnidadesPedidasRecibidas;
    private String difUnidadesPedidasRecibidasRedondeada;

    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    /**
     * Held separately from unidadesRecibidas, and nothing requires the two to agree, whether a
     * line has one lot or several.
     */
    private double unidadesRecibidasLote;
    private String unidadesRecibidasLoteRedondeada;
    private String referencia;
    private String descripcion;
    private String codigoBarras;
    private double unidadesColocadas;
    private String unidadesColocadasRedondeada;

    private double unidadesDocumento;
    private String unidadesDocumentoRedondeada;
    
    /**
     * Like the difference field, this is filled only by its setter; changing the ordered, received
     * or placed figures leaves it unchanged.
     */
    private double pendiente;
    private String pendienteRedondeado;
    private String albaranProveedor;
    private String observacionesLinea;
    
    /**
     * Defaults to 0 when never set, as every int and double field in this class does.
     */
    private int contador;
    
    private double cantidadCajas;
    private String cantidadCajasRedondeada;
    
    private double cantidadCapas;
    private String cantidadCapasRedondeada;
    
    private double cantidadPalets;
    private String cantidadPaletsRedondeado;
    
    /**
     * The four list fields start as null, not empty, so readers must check for null before
     * iterating. lineasColocacion and lineasContenedoresRecepcionados share the element type
     * AdmisionColocacion but are separate references.
     */
    private List<AdmisionLineasDesglose> lineasDesglose;
    private List<AdmisionColocacion> lineasColocacion;
    private List<AdmisionActualColocacion> lineasUbicaciones;
    private List<AdmisionColocacion> lineasContenedoresRecepcionados;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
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

    /**
     * Returns the stored Date itself. Because java.util.Date is mutable, calling setTime on the
     * result also changes this line's value, and the same holds for the Date passed to the setter.
     */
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

    public double getUnidadesPedidas() {
        return unidadesPedidas;
    }

    public void setUnidadesPedidas(double unidadesPedidas) {
        this.unidadesPedidas = unidadesPedidas;
    }

    public double getUnidadesRecibidas() {
        return unidadesRecibidas;
    }

    /**
     * No check ties received to ordered, so values above unidadesPedidas or below zero are stored
     * as given.
     */
    public void setUnidadesRecibidas(double unidadesRecibidas) {
        this.unidadesRecibidas = unidadesRecibidas;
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

    public double getUnidadesRecibidasLote() {
        return unidadesRecibidasLote;
    }

    public void setUnidadesRecibidasLote(double unidadesRecibidasLote) {
        this.unidadesRecibidasLote = unidadesRecibidasLote;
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

    public double getUnidadesColocadas() {
        return unidadesColocadas;
    }

    public void setUnidadesColocadas(double unidadesColocadas) {
        this.unidadesColocadas = unidadesColocadas;
    }

    public double getUnidadesDocumento() {
        return unidadesDocumento;
    }

    public void setUnidadesDocumento(double unidadesDocumento) {
        this.unidadesDocumento = unidadesDocumento;
    }

    /**
     * Returns the stored list reference, so adding or removing elements through it changes this
     * line's breakdown directly. The setter likewise keeps the caller's list rather than a copy.
     */
    public List<AdmisionLineasDesglose> getLineasDesglose() {
        return lineasDesglose;
    }

    public void setLineasDesglose(List<AdmisionLineasDesglose> lineasDesglose) {
        this.lineasDesglose = lineasDesglose;
    }

    public String getUnidadesPedidasRedondeada() {
        return unidadesPedidasRedondeada;
    }

    public void setUnidadesPedidasRedondeada(String unidadesPedidasRedondeada) {
        this.unidadesPedidasRedondeada = unidadesPedidasRedondeada;
    }

    public String getUnidadesRecibidasRedondeada() {
        return unidadesRecibidasRedondeada;
    }

    public void setUnidadesRecibidasRedondeada(String unidadesRecibidasRedondeada) {
        this.unidadesRecibidasRedondeada = unidadesRecibidasRedondeada;
    }

    public String getUnidadesRecibidasLoteRedondeada() {
        return unidadesRecibidasLoteRedondeada;
    }

    public void setUnidadesRecibidasLoteRedondeada(String unidadesRecibidasLoteRedondeada) {
        this.unidadesRecibidasLoteRedondeada = unidadesRecibidasLoteRedondeada;
    }

    public String getUnidadesColocadasRedondeada() {
        return unidadesColocadasRedondeada;
    }

    public void setUnidadesColocadasRedondeada(String unidadesColocadasRedondeada) {
        this.unidadesColocadasRedondeada = unidadesColocadasRedondeada;
    }

    public String getUnidadesDocumentoRedondeada() {
        return unidadesDocumentoRedondeada;
    }

    public void setUnidadesDocumentoRedondeada(String unidadesDocumentoRedondeada) {
        this.unidadesDocumentoRedondeada = unidadesDocumentoRedondeada;
    }

    public List<AdmisionColocacion> getLineasColocacion() {
        return lineasColocacion;
    }

    public void setLineasColocacion(List<AdmisionColocacion> lineasColocacion) {
        this.lineasColocacion = lineasColocacion;
    }

    public double getPendiente() {
        return pendiente;
    }

    public void setPendiente(double pendiente) {
        this.pendiente = pendiente;
    }

    public String getPendienteRedondeado() {
        return pendienteRedondeado;
    }

    public void setPendienteRedondeado(String pendienteRedondeado) {
        this.pendienteRedondeado = pendienteRedondeado;
    }

    public String getAlbaranProveedor() {
        return albaranProveedor;
    }

    public void setAlbaranProveedor(String albaranProveedor) {
        this.albaranProveedor = albaranProveedor;
    }

    public String getObservacionesLinea() {
        return observacionesLinea;
    }

    public void setObservacionesLinea(String observacionesLinea) {
        this.observacionesLinea = observacionesLinea;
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

    public List<AdmisionColocacion> getLineasContenedoresRecepcionados() {
        return lineasContenedoresRecepcionados;
    }

    public void setLineasContenedoresRecepcionados(List<AdmisionColocacion> lineasContenedoresRecepcionados) {
        this.lineasContenedoresRecepcionados = lineasContenedoresRecepcionados;
    }

    public double getDifUnidadesPedidasRecibidas() {
        return difUnidadesPedidasRecibidas;
    }

    public void setDifUnidadesPedidasRecibidas(double difUnidadesPedidasRecibidas) {
        this.difUnidadesPedidasRecibidas = difUnidadesPedidasRecibidas;
    }

    public String getDifUnidadesPedidasRecibidasRedondeada() {
        return difUnidadesPedidasRecibidasRedondeada;
    }

    public void setDifUnidadesPedidasRecibidasRedondeada(String difUnidadesPedidasRecibidasRedondeada) {
        this.difUnidadesPedidasRecibidasRedondeada = difUnidadesPedidasRecibidasRedondeada;
    }

    public double getCantidadCajas() {
        return cantidadCajas;
    }

    public void setCantidadCajas(double cantidadCajas) {
        this.cantidadCajas = cantidadCajas;
    }

    public double getCantidadCapas() {
        return cantidadCapas;
    }

    public void setCantidadCapas(double cantidadCapas) {
        this.cantidadCapas = cantidadCapas;
    }

    public double getCantidadPalets() {
        return cantidadPalets;
    }

    public void setCantidadPalets(double cantidadPalets) {
        this.cantidadPalets = cantidadPalets;
    }

    public String getCantidadCajasRedondeada() {
        return cantidadCajasRedondeada;
    }

    public void setCantidadCajasRedondeada(String cantidadCajasRedondeada) {
        this.cantidadCajasRedondeada = cantidadCajasRedondeada;
    }

    public String getCantidadCapasRedondeada() {
        return cantidadCapasRedondeada;
    }

    public void setCantidadCapasRedondeada(String cantidadCapasRedondeada) {
        this.cantidadCapasRedondeada = cantidadCapasRedondeada;
    }

    public String getCantidadPaletsRedondeado() {
        return cantidadPaletsRedondeado;
    }

    public void setCantidadPaletsRedondeado(String cantidadPaletsRedondeado) {
        this.cantidadPaletsRedondeado = cantidadPaletsRedondeado;
    }
    
    /**
     * Uses idPedidoEntrada only, matching equals; for idPedidoEntrada 10 the result is 67 * 5 + 10
     * = 345. Very large ids make the int arithmetic wrap around silently, but equal objects still
     * get equal hashes.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 67 * hash + this.idPedidoEntrada;
        return hash;
    }

    /**
     * Two lines with the same idPedidoEntrada are equal even when idArticulo, lote or quantities
     * differ, so a HashSet, or a HashMap used with them as keys, keeps only one of them. The
     * getClass comparison means an instance of a subclass is never equal to a plain
     * AdmisionLineas, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AdmisionLineas other = (AdmisionLineas) obj;
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
            return false;
        }
        return true;
    }

}
