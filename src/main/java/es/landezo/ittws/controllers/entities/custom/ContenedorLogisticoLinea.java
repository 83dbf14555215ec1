/*
 * Flat, mutable record describing one line of a logistic container: identifiers and codes as
 * strings, dates, counts, BigDecimal measurements, and references to Expedicion, Tercero and
 * Articulo objects. Every method is a plain getter or setter over one field, with no validation,
 * defaulting or derived values, so keeping related fields consistent with each other is left to
 * whoever fills the object.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Tercero;

import java.math.BigDecimal;
import java.util.Date;

public class ContenedorLogisticoLinea {

    private String idContenedorLogistico;
    private String sscc;
    private String tracking;
    private String codigoBarras;
    private String usuario;
    private String agrupacion;
    private Date fechaEntrada;
    /**
     * The field name starts with a capital letter while its accessors are isMercanciaPeligrosa and
     * setMercanciaPeligrosa; a mapper that works from accessors sees the property as
     * mercanciaPeligrosa, one that reads fields sees MercanciaPeligrosa, so renaming either side
     * can change the external name.
     */
    private boolean MercanciaPeligrosa;
    /**
     * Primitive ints, so an unset count reads as 0 and cannot be told apart from a real zero,
     * unlike the nullable BigDecimal fields below.
     */
    private int numPaquetes;
    private int bultoNumero;
    private String agenciaTracking;
    /**
     * BigDecimal keeps decimal values exact; each of these starts as null until set, so callers
     * doing arithmetic on them must handle the null case first.
     */
    private BigDecimal pesoBruto;
    private BigDecimal tara;
    private BigDecimal altura;
    private BigDecimal volumen;
    /**
     * Refers to the Expedicion type of the entities package by its full name, as Articulo does
     * below, while Tercero is reached through the import above.
     */
    private es.landezo.ittws.controllers.entities.Expedicion expedicion;
    private BigDecimal pesoBrutoArticulos;
    private Tercero tercero;
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private String lote;
    private BigDecimal unidad1;
    private Date fechaCaducidad;
    /**
     * Primitive booleans, so both flags read as false until set and there is no way to represent
     * an unknown state.
     */
    private boolean reexpedicion;
    private boolean tieneObservaciones;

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

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getAgrupacion() {
        return agrupacion;
    }

    public void setAgrupacion(String agrupacion) {
        this.agrupacion = agrupacion;
    }

    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    public boolean isMercanciaPeligrosa() {
        return MercanciaPeligrosa;
    }

    /**
     * The parameter shares the field's capitalized name, so the this qualifier is what makes the
     * assignment reach the field rather than the parameter itself.
     */
    public void setMercanciaPeligrosa(boolean MercanciaPeligrosa) {
        this.MercanciaPeligrosa = MercanciaPeligrosa;
    }

    public int getNumPaquetes() {
        return numPaquetes;
    }

    public void setNumPaquetes(int numPaquetes) {
        this.numPaquetes = numPaquetes;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public String getAgenciaTracking() {
        return agenciaTracking;
    }

    public void setAgenciaTracking(String agenciaTracking) {
        this.agenciaTracking = agenciaTracking;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public BigDecimal getAltura() {
        return altura;
    }

    public void setAltura(BigDecimal altura) {
        this.altura = altura;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public es.landezo.ittws.controllers.entities.Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(es.landezo.ittws.controllers.entities.Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public BigDecimal getPesoBrutoArticulos() {
        return pesoBrutoArticulos;
    }

    public void setPesoBrutoArticulos(BigDecimal pesoBrutoArticulos) {
        this.pesoBrutoArticulos = pesoBrutoArticulos;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public boolean isReexpedicion() {
        return reexpedicion;
    }

    public void setReexpedicion(boolean reexpedicion) {
        this.reexpedicion = reexpedicion;
    }

    public boolean isTieneObservaciones() {
        return tieneObservaciones;
    }

    public void setTieneObservaciones(boolean tieneObservaciones) {
        this.tieneObservaciones = tieneObservaciones;
    }

}
