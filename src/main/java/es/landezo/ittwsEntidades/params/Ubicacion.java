/*
 * Pairs a text etiqueta with an int detalleStock; the int is zero until set, so an unset value
 * cannot be told apart from an explicit zero.
 */
package es.landezo.ittwsEntidades.params;

public class Ubicacion {

    private String etiqueta;
    private int detalleStock;

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public int getDetalleStock() {
        return detalleStock;
    }

    public void setDetalleStock(int detalleStock) {
        this.detalleStock = detalleStock;
    }
}
