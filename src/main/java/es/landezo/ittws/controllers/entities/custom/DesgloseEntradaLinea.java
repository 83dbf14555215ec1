package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import java.util.Date;

public class DesgloseEntradaLinea {

    private String sscc;
    private Articulo articulo;
    private String lote;
    private Date fechaCaducidad;
    private double cantidad;
    private String ssccPadre;

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setSsccPadre(String ssccPadre) {
        this.ssccPadre = ssccPadre;
    }
}
