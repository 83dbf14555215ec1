/*
 * Mutable holder for one Date, three double quantities and two int totals. Nothing links the
 * values, so stockMinimo is never checked against stockMaximo, and cantidadTotal is not recomputed
 * from them.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class TotalesFecha {

    private Date fecha;
    private double cantidadTotal;
    private double stockMinimo;
    private double stockMaximo;
    /**
     * total1 and total2 are 32-bit ints, so a count above 2,147,483,647 cannot be stored. A value
     * computed in a wider type must fit before setTotal1 or setTotal2 is called.
     */
    private int total1;
    private int total2;

    public TotalesFecha() {
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public double getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(double cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public double getStockMinimo() {
        return stockMinimo;
    }

    public void setStockMinimo(double stockMinimo) {
        this.stockMinimo = stockMinimo;
    }

    public double getStockMaximo() {
        return stockMaximo;
    }

    public void setStockMaximo(double stockMaximo) {
        this.stockMaximo = stockMaximo;
    }

    public int getTotal1() {
        return total1;
    }

    public void setTotal1(int total1) {
        this.total1 = total1;
    }

    public int getTotal2() {
        return total2;
    }

    public void setTotal2(int total2) {
        this.total2 = total2;
    }

}
