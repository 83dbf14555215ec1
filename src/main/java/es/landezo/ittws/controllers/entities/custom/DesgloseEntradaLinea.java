/*
 * Breaks an incoming line down into one item: an SSCC, the article, lot, expiry date, quantity and
 * a second SSCC string. Each is stored and returned unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import java.util.Date;

public class DesgloseEntradaLinea {

    private String sscc;
    /**
     * Holds the Articulo reference as given, without copying, so changes to that object are
     * visible through getArticulo.
     */
    private Articulo articulo;
    private String lote;
    /**
     * Null until set. Nothing here checks it against any other date.
     */
    private Date fechaCaducidad;
    /**
     * As a double, a fractional quantity such as 2.5 is kept, but binary rounding applies. For
     * example, 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double cantidad;
    /**
     * Kept apart from sscc, with no check that the two differ or that either is set.
     */
    private String ssccPadre;

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public String getSsccPadre() {
        return ssccPadre;
    }

    public void setSsccPadre(String ssccPadre) {
        this.ssccPadre = ssccPadre;
    }
}
