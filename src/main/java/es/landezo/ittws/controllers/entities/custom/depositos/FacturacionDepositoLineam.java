/*
 * Holds one dated line of deposit activity as a mutable bean: integer counts of movements, SSCC
 * codes, articles, units, boxes and pallets, followed by double quantity, weight, volume and value
 * figures. Each accessor reads or writes only its own field. No total or value is computed here,
 * and every count starts at 0 until it is set.
 */
package es.landezo.ittws.controllers.entities.custom.depositos;

import java.util.Date;

public class FacturacionDepositoLineam {

    private int id;
    private Date fecha;
    /**
     * Spelled as it stands; bean-style tools that derive property names from accessors expose it
     * as admisionesExpediones, so renaming the field or its accessors changes that name.
     */
    private int admisionesExpediones;
    /**
     * The counts are int, so each holds at most 2147483647; caller arithmetic that goes past that
     * wraps to a negative number before it is stored here.
     */
    private int numeroSSCC;
    private int articulos;
    private int unidades;
    private int cajas;
    private int palets;
    /**
     * Quantity, weights and volumes are doubles, unlike the counts above, so fractional amounts
     * fit here while the counts must be whole numbers.
     */
    private double cantidad;
    private double pesoArticulos;
    private double pesoContenedores;
    private double volumenArticulos;
    private double volumenContenedores;
    /**
     * Stored exactly as set; nothing in this class links valor to cantidad, the weights or the
     * volumes.
     */
    private double valor;

    public FacturacionDepositoLineam() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getAdmisionesExpediones() {
        return admisionesExpediones;
    }

    public void setAdmisionesExpediones(int admisionesExpediones) {
        this.admisionesExpediones = admisionesExpediones;
    }

    public int getNumeroSSCC() {
        return numeroSSCC;
    }

    public void setNumeroSSCC(int numeroSSCC) {
        this.numeroSSCC = numeroSSCC;
    }

    public int getArticulos() {
        return articulos;
    }

    public void setArticulos(int articulos) {
        this.articulos = articulos;
    }

    public int getUnidades() {
        return unidades;
    }

    public void setUnidades(int unidades) {
        this.unidades = unidades;
    }

    public int getCajas() {
        return cajas;
    }

    public void setCajas(int cajas) {
        this.cajas = cajas;
    }

    public int getPalets() {
        return palets;
    }

    public void setPalets(int palets) {
        this.palets = palets;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getPesoArticulos() {
        return pesoArticulos;
    }

    public void setPesoArticulos(double pesoArticulos) {
        this.pesoArticulos = pesoArticulos;
    }

    public double getPesoContenedores() {
        return pesoContenedores;
    }

    public void setPesoContenedores(double pesoContenedores) {
        this.pesoContenedores = pesoContenedores;
    }

    public double getVolumenArticulos() {
        return volumenArticulos;
    }

    public void setVolumenArticulos(double volumenArticulos) {
        this.volumenArticulos = volumenArticulos;
    }

    public double getVolumenContenedores() {
        return volumenContenedores;
    }

    public void setVolumenContenedores(double volumenContenedores) {
        this.volumenContenedores = volumenContenedores;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

}
