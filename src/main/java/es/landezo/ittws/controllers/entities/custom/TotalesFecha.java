package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class TotalesFecha {

    private Date fecha;
    private double cantidadTotal;
    private double stockMinimo;
    private double stockMaximo;
    private int total1;
    private int total2;

    public TotalesFecha() {
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setCantidadTotal(double cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public void setStockMinimo(double stockMinimo) {
        this.stockMinimo = stockMinimo;
    }

    public void setStockMaximo(double stockMaximo) {
        this.stockMaximo = stockMaximo;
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
