/*
 * Pairs an articulo id, an ubicacion and a lote with two quantities, total and stockActual, each a
 * double beside a Redondeado String. The class stores values only and declares no equals or
 * hashCode, so instances compare by identity.
 */
package es.landezo.ittws.controllers.entities.custom;

public class UbicacionLoteStock {
    private String idArticulo;
    private String ubicacion;
    /**
     * total and stockActual are separate fields with no link between them. The caller decides how
     * they relate, and each String must be set alongside its number.
     */
    private double total;
    private String totalRedondeado;
    private String lote;
    private double stockActual;
    private String stockActualRedondeado;

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getTotalRedondeado() {
        return totalRedondeado;
    }

    public void setTotalRedondeado(String totalRedondeado) {
        this.totalRedondeado = totalRedondeado;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getStockActual() {
        return stockActual;
    }

    public void setStockActual(double stockActual) {
        this.stockActual = stockActual;
    }

    public String getStockActualRedondeado() {
        return stockActualRedondeado;
    }

    public void setStockActualRedondeado(String stockActualRedondeado) {
        this.stockActualRedondeado = stockActualRedondeado;
    }
}
