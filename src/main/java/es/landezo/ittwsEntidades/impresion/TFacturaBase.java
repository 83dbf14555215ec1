/*
 * Carries one tax-base row of an invoice: base, iva with importeIva, and recargo with
 * importeRecargo, all doubles that start at 0.0. Nothing here computes importeIva or
 * importeRecargo from base, so callers must fill each value consistently.
 */
package es.landezo.ittwsEntidades.impresion;

public class TFacturaBase {

    private double base;
    private double iva;
    private double importeIva;
    private double recargo;
    private double importeRecargo;

    public double getBase() {
        return base;
    }

    public void setBase(double base) {
        this.base = base;
    }

    public double getIva() {
        return iva;
    }

    public void setIva(double iva) {
        this.iva = iva;
    }

    public double getImporteIva() {
        return importeIva;
    }

    public void setImporteIva(double importeIva) {
        this.importeIva = importeIva;
    }

    public double getRecargo() {
        return recargo;
    }

    public void setRecargo(double recargo) {
        this.recargo = recargo;
    }

    public double getImporteRecargo() {
        return importeRecargo;
    }

    public void setImporteRecargo(double importeRecargo) {
        this.importeRecargo = importeRecargo;
    }
}
