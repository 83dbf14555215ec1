package es.landezo.ittws.controllers.entities.custom;

/**
 * Plain holder pairing an article and label with its current stock; no equals or hashCode, so
 * instances compare by reference.
 */
public class AdmisionActualColocacion {

    private String idArticulo;
    private String etiqueta;
    /**
     * Numeric stock as double; stockRedondeado is a separately set display string, not derived
     * here, so the two can disagree.
     */
    private double stock;
    private String stockRedondeado;

    /**
     * @return the idArticulo
     */
    public String getIdArticulo() {
        return idArticulo;
    }

    /**
     * @param idArticulo the idArticulo to set
     */
    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    /**
     * @return the etiqueta
     */
    public String getEtiqueta() {
        return etiqueta;
    }

    /**
     * @param etiqueta the etiqueta to set
     */
    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    /**
     * @return the stock
     */
    public double getStock() {
        return stock;
    }

    /**
     * @param stock the stock to set
     */
    public void setStock(double stock) {
        this.stock = stock;
    }

    /**
     * @return the stockRedondeado
     */
    public String getStockRedondeado() {
        return stockRedondeado;
    }

    /**
     * @param stockRedondeado the stockRedondeado to set
     */
    public void setStockRedondeado(String stockRedondeado) {
        this.stockRedondeado = stockRedondeado;
    }

}
