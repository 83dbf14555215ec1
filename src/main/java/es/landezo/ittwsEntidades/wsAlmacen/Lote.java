/*
 * Pairs a text lot codigo with a double unidad1 quantity, so part units such as 0.75 can be
 * recorded.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class Lote {

    private String codigo;
    private double unidad1;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }
}
