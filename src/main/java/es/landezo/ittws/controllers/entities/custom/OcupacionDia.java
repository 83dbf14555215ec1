/*
 * Holds one day's occupancy figures as a mutable bean: a fecha, counts of huecos and palets,
 * entrada and salida palet counts split into Externas and Internas, a salida-from-stock count, a
 * ubicados count and a volumen. It also holds breakdown lists by unidad and by tipologia. It
 * contains no logic: every getter returns its field and every setter overwrites it. The code that
 * fills the object decides how the numbers relate to each other.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.PaletTipologia;

import java.util.Date;
import java.util.List;

public class OcupacionDia {
    
    /**
     * With no constructor declared, a new instance starts with this Date and every list null, all
     * int counts at 0 and volumen at 0.0.
     */
    private Date fecha;
    private int numeroHuecos;
    private int numeroPalets;
    /**
     * numeroPaletsEntrada is not computed from its Externas and Internas parts. A caller who wants
     * 10 = 6 + 4 must set all three fields itself.
     */
    private int numeroPaletsEntrada;
    private int numeroPaletsEntradaExternas;
    private int numeroPaletsEntradaInternas;
    /**
     * The four salida counts are independent. Setting Externas to 3 and Internas to 2 leaves
     * numeroPaletsSalida at whatever it held before, 0 on a fresh object.
     */
    private int numeroPaletsSalida;
    private int numeroPaletsSalidaExternas;
    private int numeroPaletsSalidaInternas;
    private int numeroPaletsSalidaStock;
    private List<OcupacionUnidad>detalleUnidad;
    /**
     * All three detalle tipologia lists use OcupacionTipologia. Its entries have slots for a
     * hueco, a palet and a tipo-palet tipologia, and the code that builds each list decides which
     * slot an entry fills.
     */
    private List<OcupacionTipologia>detalleHuecoTipologia;
    private List<OcupacionTipologia>detallePaletTipologia;
    private List<OcupacionTipologia>detalleTipoPaletTipologia;
    /**
     * The Disponibles lists hold PaletTipologia and TipoPaletTipologia objects directly, not
     * counted rows like the detalle lists.
     */
    private List<PaletTipologia>paletTipologiaDisponibles;
    private List<TipoPaletTipologia>tipoPaletTipologiaDisponibles;
    private int ubicados;
    private double volumen;

    /**
     * Returns the stored Date object itself; Date is mutable, so a caller that changes the result
     * changes this day's fecha as well.
     */
    public Date getFecha() {
        return fecha;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that object show
     * up here.
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getNumeroHuecos() {
        return numeroHuecos;
    }

    public void setNumeroHuecos(int numeroHuecos) {
        this.numeroHuecos = numeroHuecos;
    }

    public int getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(int numeroPalets) {
        this.numeroPalets = numeroPalets;
    }

    public int getNumeroPaletsEntrada() {
        return numeroPaletsEntrada;
    }

    public void setNumeroPaletsEntrada(int numeroPaletsEntrada) {
        this.numeroPaletsEntrada = numeroPaletsEntrada;
    }

    public int getNumeroPaletsSalida() {
        return numeroPaletsSalida;
    }

    public void setNumeroPaletsSalida(int numeroPaletsSalida) {
        this.numeroPaletsSalida = numeroPaletsSalida;
    }

    public int getNumeroPaletsEntradaExternas() {
        return numeroPaletsEntradaExternas;
    }

    public void setNumeroPaletsEntradaExternas(int numeroPaletsEntradaExternas) {
        this.numeroPaletsEntradaExternas = numeroPaletsEntradaExternas;
    }

    public int getNumeroPaletsEntradaInternas() {
        return numeroPaletsEntradaInternas;
    }

    public void setNumeroPaletsEntradaInternas(int numeroPaletsEntradaInternas) {
        this.numeroPaletsEntradaInternas = numeroPaletsEntradaInternas;
    }

    public int getNumeroPaletsSalidaExternas() {
        return numeroPaletsSalidaExternas;
    }

    public void setNumeroPaletsSalidaExternas(int numeroPaletsSalidaExternas) {
        this.numeroPaletsSalidaExternas = numeroPaletsSalidaExternas;
    }

    public int getNumeroPaletsSalidaInternas() {
        return numeroPaletsSalidaInternas;
    }

    public void setNumeroPaletsSalidaInternas(int numeroPaletsSalidaInternas) {
        this.numeroPaletsSalidaInternas = numeroPaletsSalidaInternas;
    }

    /**
     * Returns the live list, or null if never set; adding or removing entries through the result
     * alters this object.
     */
    public List<OcupacionUnidad> getDetalleUnidad() {
        return detalleUnidad;
    }

    public void setDetalleUnidad(List<OcupacionUnidad> detalleUnidad) {
        this.detalleUnidad = detalleUnidad;
    }

    public List<OcupacionTipologia> getDetallePaletTipologia() {
        return detallePaletTipologia;
    }

    public void setDetallePaletTipologia(List<OcupacionTipologia> detallePaletTipologia) {
        this.detallePaletTipologia = detallePaletTipologia;
    }

    public List<OcupacionTipologia> getDetalleTipoPaletTipologia() {
        return detalleTipoPaletTipologia;
    }

    public void setDetalleTipoPaletTipologia(List<OcupacionTipologia> detalleTipoPaletTipologia) {
        this.detalleTipoPaletTipologia = detalleTipoPaletTipologia;
    }

    public List<PaletTipologia> getPaletTipologiaDisponibles() {
        return paletTipologiaDisponibles;
    }

    public void setPaletTipologiaDisponibles(List<PaletTipologia> paletTipologiaDisponibles) {
        this.paletTipologiaDisponibles = paletTipologiaDisponibles;
    }

    public List<TipoPaletTipologia> getTipoPaletTipologiaDisponibles() {
        return tipoPaletTipologiaDisponibles;
    }

    public void setTipoPaletTipologiaDisponibles(List<TipoPaletTipologia> tipoPaletTipologiaDisponibles) {
        this.tipoPaletTipologiaDisponibles = tipoPaletTipologiaDisponibles;
    }

    public int getUbicados() {
        return ubicados;
    }

    public void setUbicados(int ubicados) {
        this.ubicados = ubicados;
    }

    public int getNumeroPaletsSalidaStock() {
        return numeroPaletsSalidaStock;
    }

    public void setNumeroPaletsSalidaStock(int numeroPaletsSalidaStock) {
        this.numeroPaletsSalidaStock = numeroPaletsSalidaStock;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public List<OcupacionTipologia> getDetalleHuecoTipologia() {
        return detalleHuecoTipologia;
    }

    public void setDetalleHuecoTipologia(List<OcupacionTipologia> detalleHuecoTipologia) {
        this.detalleHuecoTipologia = detalleHuecoTipologia;
    }
    
}
