/*
 * Holds three quantities: unid1 is a double, so it can carry fractions, while unid2 and unid3 are
 * whole ints that are zero until set.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class Unidad {

    private double unid1;
    private int unid2;
    private int unid3;

    public double getUnid1() {
        return unid1;
    }

    public void setUnid1(double unid1) {
        this.unid1 = unid1;
    }

    public int getUnid2() {
        return unid2;
    }

    public void setUnid2(int unid2) {
        this.unid2 = unid2;
    }

    public int getUnid3() {
        return unid3;
    }

    public void setUnid3(int unid3) {
        this.unid3 = unid3;
    }
}
