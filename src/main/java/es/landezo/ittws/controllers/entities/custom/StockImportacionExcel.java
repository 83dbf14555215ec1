/*
 * Collects the result of a stock import: the rows read as StockImportacion objects and a list of
 * error texts.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.ArrayList;
import java.util.List;

public class StockImportacionExcel {

    /**
     * Both lists start empty rather than null, so callers can add to them straight away; the
     * getters return the live lists, so additions change this object, while a setter can replace
     * either list, null included.
     */
    private List<StockImportacion> stockImportaciones;
    private List<String> errores = new ArrayList<>();

    public StockImportacionExcel() {
        stockImportaciones = new ArrayList<>();
    }

    public List<StockImportacion> getStockImportaciones() {
        return stockImportaciones;
    }

    public void setStockImportaciones(List<StockImportacion> stockImportaciones) {
        this.stockImportaciones = stockImportaciones;
    }

    public List<String> getErrores() {
        return errores;
    }

    public void setErrores(List<String> errores) {
        this.errores = errores;
    }
}
