/*
 * Holds one line of item data: a unit count, descriptions, references, weight and volume figures,
 * a lote and a date. Each numeric value is paired with a String counterpart, and the date with a
 * formatted String. The class derives none of these pairs: the double and Date setters leave their
 * String partners untouched, so the code filling an instance must set both sides of each pair to
 * keep them in agreement. Everything is read and written through plain getters and setters with no
 * validation.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class LineasDetalleEnvioPackingList {
    
    /**
     * unidades is an int with no range check, so zero or negative counts are accepted.
     */
    private int unidades;
    private String descripcion;
    /**
     * referencia and referenciaArticulo are distinct fields with no link between them in this
     * class.
     */
    private String referencia;
    private String referenciaArticulo;
    /**
     * pesoArticulo and pesoArticuloRedondeado are independent: after setPesoArticulo(2.345), the
     * rounded String still holds whatever was set before, or null if nothing was.
     */
    private double pesoArticulo;
    private String pesoArticuloRedondeado;
    private double volumenArticulo;
    private String volumenArticuloRedondeado;
    /**
     * The Teorico weight and volume are separate from pesoArticulo and volumenArticulo; nothing
     * here compares them or derives one from the other.
     */
    private double pesoTeoricoArticulo;
    private String pesoTeoricoArticuloRedondeado;
    private double volumenTeoricoArticulo;
    private String volumenTeoricoArticuloRedondeado;
    private String lote;
    /**
     * fechaCaducidad is kept by reference, and fechaCaducidadFormateada does not follow it:
     * setting or clearing the date leaves the formatted String as it was last set.
     */
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;

    public int getUnidades() {
        return unidades;
    }

    public void setUnidades(int unidades) {
        this.unidades = unidades;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getReferenciaArticulo() {
        return referenciaArticulo;
    }

    public void setReferenciaArticulo(String referenciaArticulo) {
        this.referenciaArticulo = referenciaArticulo;
    }

    public double getPesoArticulo() {
        return pesoArticulo;
    }

    public void setPesoArticulo(double pesoArticulo) {
        this.pesoArticulo = pesoArticulo;
    }

    public String getPesoArticuloRedondeado() {
        return pesoArticuloRedondeado;
    }

    public void setPesoArticuloRedondeado(String pesoArticuloRedondeado) {
        this.pesoArticuloRedondeado = pesoArticuloRedondeado;
    }

    public double getVolumenArticulo() {
        return volumenArticulo;
    }

    public void setVolumenArticulo(double volumenArticulo) {
        this.volumenArticulo = volumenArticulo;
    }

    public String getVolumenArticuloRedondeado() {
        return volumenArticuloRedondeado;
    }

    public void setVolumenArticuloRedondeado(String volumenArticuloRedondeado) {
        this.volumenArticuloRedondeado = volumenArticuloRedondeado;
    }

    public double getPesoTeoricoArticulo() {
        return pesoTeoricoArticulo;
    }

    public void setPesoTeoricoArticulo(double pesoTeoricoArticulo) {
        this.pesoTeoricoArticulo = pesoTeoricoArticulo;
    }

    public String getPesoTeoricoArticuloRedondeado() {
        return pesoTeoricoArticuloRedondeado;
    }

    public void setPesoTeoricoArticuloRedondeado(String pesoTeoricoArticuloRedondeado) {
        this.pesoTeoricoArticuloRedondeado = pesoTeoricoArticuloRedondeado;
    }

    public double getVolumenTeoricoArticulo() {
        return volumenTeoricoArticulo;
    }

    public void setVolumenTeoricoArticulo(double volumenTeoricoArticulo) {
        this.volumenTeoricoArticulo = volumenTeoricoArticulo;
    }

    public String getVolumenTeoricoArticuloRedondeado() {
        return volumenTeoricoArticuloRedondeado;
    }

    public void setVolumenTeoricoArticuloRedondeado(String volumenTeoricoArticuloRedondeado) {
        this.volumenTeoricoArticuloRedondeado = volumenTeoricoArticuloRedondeado;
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
    
}
