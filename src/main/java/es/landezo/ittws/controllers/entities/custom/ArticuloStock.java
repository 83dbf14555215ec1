/*
 * Carries one article's stock figures as a mutable holder with plain accessors and no checks, so
 * any value, null or negative, is stored as given.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ArticuloStock {

    private String idArticulo;
    private String referencia;
    /**
     * Held as a double, so fractional stock quantities keep their decimals.
     */
    private double stock;
    private short preventa;

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public short getPreventa() {
        return preventa;
    }

    public void setPreventa(short preventa) {
        this.preventa = preventa;
    }
}
