/*
 * Groups three double unit quantities for an invoice line, numbered 1 to 3 with no further meaning
 * given here; each starts at 0.0 and is stored as set.
 */
package es.landezo.ittwsEntidades.impresion;

public class TUnidad {

    private double unidad1;
    private double unidad2;
    private double unidad3;

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public double getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(double unidad2) {
        this.unidad2 = unidad2;
    }

    public double getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(double unidad3) {
        this.unidad3 = unidad3;
    }
}
