/*
 * Holds one finished-product record: the manufacturing order and article it came from, its lot and
 * expiry, the produced quantity, several cost figures, and container and glaze counts. Most
 * numeric and date values sit beside a String twin that holds a display-ready version. No method
 * here derives one from the other, so whoever fills the object must set both members of each pair
 * to keep them consistent. Unset float and int fields read as 0, and unset String, Date and
 * Timestamp fields read as null.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.sql.Timestamp;
import java.util.Date;

public class ProductoTerminado {

    /**
     * This is a java.sql.Timestamp, unlike the plain java.util.Date used for the expiry date, so
     * it keeps sub-second precision. The getter returns the stored instance itself, so a caller
     * that mutates it changes this object too.
     */
    private Timestamp fecha;
    /**
     * Display text for fecha, filled in separately. setFecha does not recompute it, so the two
     * drift apart if only one is updated.
     */
    private String fechaFormateada;
    private int idOrdenFabricacionPT;
    private String idArticulo;
    private String referencia;
    private String descripcion;
    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    /**
     * Raw quantity as a float. Its rounded text lives in cantidadRedondeada and its unit label in
     * textoUnidad, and neither is derived here.
     */
    private float cantidad;
    private String cantidadRedondeada;
    private String textoUnidad;
    /**
     * Each cost float in this group is paired with the ...Redondeado String just below it. Setting
     * the float leaves that String untouched: after setCosteMP(12.345f), costeMPRedondeado still
     * holds whatever was last set, or null.
     */
    private float costeMP;
    private String costeMPRedondeado;
    private float costeF;
    private String costeFRedondeado;
    private float costePT;
    private String costePTRedondeado;
    /**
     * coste is stored independently of costeMP, costeF and costePT; nothing in this class sums or
     * otherwise combines them.
     */
    private float coste;
    private String costeRedondeado;
    /**
     * Plain counts with no range check: negative values are stored as given, and an unset count
     * reads as 0.
     */
    private int numEnvases;
    private int numGlaseos;
    /**
     * Like the cost fields, precioEnvaseKilo and costeUnitario each carry a separate rounded
     * String that the caller has to keep in step.
     */
    private float precioEnvaseKilo;
    private String precioEnvaseKiloRedondeado;
    private float costeUnitario;
    private String costeUnitarioRedondeado;

    public Timestamp getFecha() {
        return fecha;
    }

    public void setFecha(Timestamp fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public int getIdOrdenFabricacionPT() {
        return idOrdenFabricacionPT;
    }

    public void setIdOrdenFabricacionPT(int idOrdenFabricacionPT) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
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

    public float getCantidad() {
        return cantidad;
    }

    public void setCantidad(float cantidad) {
        this.cantidad = cantidad;
    }

    public String getCantidadRedondeada() {
        return cantidadRedondeada;
    }

    public void setCantidadRedondeada(String cantidadRedondeada) {
        this.cantidadRedondeada = cantidadRedondeada;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }

    public float getCosteMP() {
        return costeMP;
    }

    public void setCosteMP(float costeMP) {
        this.costeMP = costeMP;
    }

    public String getCosteMPRedondeado() {
        return costeMPRedondeado;
    }

    public void setCosteMPRedondeado(String costeMPRedondeado) {
        this.costeMPRedondeado = costeMPRedondeado;
    }

    public float getCosteF() {
        return costeF;
    }

    public void setCosteF(float costeF) {
        this.costeF = costeF;
    }

    public String getCosteFRedondeado() {
        return costeFRedondeado;
    }

    public void setCosteFRedondeado(String costeFRedondeado) {
        this.costeFRedondeado = costeFRedondeado;
    }

    public float getCostePT() {
        return costePT;
    }

    public void setCostePT(float costePT) {
        this.costePT = costePT;
    }

    public String getCostePTRedondeado() {
        return costePTRedondeado;
    }

    public void setCostePTRedondeado(String costePTRedondeado) {
        this.costePTRedondeado = costePTRedondeado;
    }

    public float getCoste() {
        return coste;
    }

    public void setCoste(float coste) {
        this.coste = coste;
    }

    public String getCosteRedondeado() {
        return costeRedondeado;
    }

    public void setCosteRedondeado(String costeRedondeado) {
        this.costeRedondeado = costeRedondeado;
    }

    public int getNumEnvases() {
        return numEnvases;
    }

    public void setNumEnvases(int numEnvases) {
        this.numEnvases = numEnvases;
    }

    public int getNumGlaseos() {
        return numGlaseos;
    }

    public void setNumGlaseos(int numGlaseos) {
        this.numGlaseos = numGlaseos;
    }

    public float getPrecioEnvaseKilo() {
        return precioEnvaseKilo;
    }

    public void setPrecioEnvaseKilo(float precioEnvaseKilo) {
        this.precioEnvaseKilo = precioEnvaseKilo;
    }

    public String getPrecioEnvaseKiloRedondeado() {
        return precioEnvaseKiloRedondeado;
    }

    public void setPrecioEnvaseKiloRedondeado(String precioEnvaseKiloRedondeado) {
        this.precioEnvaseKiloRedondeado = precioEnvaseKiloRedondeado;
    }

    public float getCosteUnitario() {
        return costeUnitario;
    }

    public void setCosteUnitario(float costeUnitario) {
        this.costeUnitario = costeUnitario;
    }

    public String getCosteUnitarioRedondeado() {
        return costeUnitarioRedondeado;
    }

    public void setCosteUnitarioRedondeado(String costeUnitarioRedondeado) {
        this.costeUnitarioRedondeado = costeUnitarioRedondeado;
    }

}
