/*
 * Holds one line of a deposit billing breakdown as a mutable bean: an id, a date, a concept
 * subtype, seven separate double quantities, a price and a value. Each accessor only reads or
 * writes its own field. Nothing here derives valor from the quantities and precio, so callers must
 * fill each field themselves.
 */
package es.landezo.ittws.controllers.entities.custom.depositos;

import es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipo;
import java.math.BigDecimal;
import java.util.Date;

public class FacturacionDepositoLinea {

    private int id;
    private Date fecha;
    private FacturacionDepositoConceptoSubtipo concepto;
    private double picking;
    private double almacenamiento;
    private double pickingInverso;
    private double otros;
    private double playa;
    private double suelo;
    private double muelle;
    /**
     * The only BigDecimal field: it stays null until setPrecio is called, while the double
     * quantities start at 0.0, so readers must check it before doing arithmetic.
     */
    private BigDecimal precio;
    /**
     * Held as a double while precio is a BigDecimal, so a value a caller computes from precio
     * passes through a conversion to double that can round.
     */
    private double valor;

    public FacturacionDepositoLinea() {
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

    public FacturacionDepositoConceptoSubtipo getConcepto() {
        return concepto;
    }

    public void setConcepto(FacturacionDepositoConceptoSubtipo concepto) {
        this.concepto = concepto;
    }

    public double getPicking() {
        return picking;
    }

    public void setPicking(double picking) {
        this.picking = picking;
    }

    public double getAlmacenamiento() {
        return almacenamiento;
    }

    public void setAlmacenamiento(double almacenamiento) {
        this.almacenamiento = almacenamiento;
    }

    public double getPickingInverso() {
        return pickingInverso;
    }

    public void setPickingInverso(double pickingInverso) {
        this.pickingInverso = pickingInverso;
    }

    public double getOtros() {
        return otros;
    }

    public void setOtros(double otros) {
        this.otros = otros;
    }

    public double getPlaya() {
        return playa;
    }

    public void setPlaya(double playa) {
        this.playa = playa;
    }

    public double getSuelo() {
        return suelo;
    }

    public void setSuelo(double suelo) {
        this.suelo = suelo;
    }

    public double getMuelle() {
        return muelle;
    }

    public void setMuelle(double muelle) {
        this.muelle = muelle;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

}
