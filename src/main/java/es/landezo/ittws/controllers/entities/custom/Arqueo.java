/*
 * Holds stock figures for one article and lote as doubles, with a plain getter and setter per
 * field. The opening and closing stock and the movement totals are stored independently. Nothing
 * here derives stockFin from the others or checks them against each other, so any reconciliation
 * happens in the code that fills the object.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import java.util.Date;

public class Arqueo {

    /**
     * Holds an Articulo object rather than a key, despite the id-style name; null until set.
     */
    private Articulo idArticulo;
    private String lote;
    private Date fechaCaducidad;
    /**
     * All the double totals read 0.0 when never set, so an absent figure looks the same as a real
     * zero.
     */
    private double stockIni;
    private double stockFin;
    private double entradas;
    private double salidas;
    private double admisiones;
    private double expediciones;
    private double salidasAverias;

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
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

    public double getStockIni() {
        return stockIni;
    }

    public void setStockIni(double stockIni) {
        this.stockIni = stockIni;
    }

    public double getStockFin() {
        return stockFin;
    }

    public void setStockFin(double stockFin) {
        this.stockFin = stockFin;
    }

    public double getEntradas() {
        return entradas;
    }

    public void setEntradas(double entradas) {
        this.entradas = entradas;
    }

    public double getSalidas() {
        return salidas;
    }

    public void setSalidas(double salidas) {
        this.salidas = salidas;
    }

    public double getAdmisiones() {
        return admisiones;
    }

    public void setAdmisiones(double admisiones) {
        this.admisiones = admisiones;
    }

    public double getExpediciones() {
        return expediciones;
    }

    public void setExpediciones(double expediciones) {
        this.expediciones = expediciones;
    }

    public double getSalidasAverias() {
        return salidasAverias;
    }

    public void setSalidasAverias(double salidasAverias) {
        this.salidasAverias = salidasAverias;
    }
}
