/*
 * Describes one lot in a stock result: a lot code, a quantity, three text fields named as dates, a
 * sales-block flag, a list of locations and an article record. Every field starts non-null, and
 * the date-named fields start as empty strings. Nothing in this class parses or checks their
 * content.
 */
package es.landezo.ittws.controllers.parameters.consultaStock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PConsultaStockLote implements Serializable {

    private String lote = "";
    private double unidad1 = 0;
    private String fechaCaducidad = "";
    private String fechaConsideraCaducado = "";
    private String fechaAvisoCaducidad = "";
    private boolean bloqueo_venta = false;
    /**
     * Separate from the article's own location list. This class never keeps the two lists in step.
     */
    private List<PConsultaStockUbicacion> lista_ubicaciones = new ArrayList<PConsultaStockUbicacion>();
    /**
     * Built eagerly, so every new lot also builds an article with its own empty lot and location
     * lists. This does not recurse, because an article creates no lot of its own.
     */
    private PConsultaStockArticulo articulo = new PConsultaStockArticulo();

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(String fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaConsideraCaducado() {
        return fechaConsideraCaducado;
    }

    public void setFechaConsideraCaducado(String fechaConsideraCaducado) {
        this.fechaConsideraCaducado = fechaConsideraCaducado;
    }

    public String getFechaAvisoCaducidad() {
        return fechaAvisoCaducidad;
    }

    public void setFechaAvisoCaducidad(String fechaAvisoCaducidad) {
        this.fechaAvisoCaducidad = fechaAvisoCaducidad;
    }

    public boolean isBloqueo_venta() {
        return bloqueo_venta;
    }

    public void setBloqueo_venta(boolean bloqueo_venta) {
        this.bloqueo_venta = bloqueo_venta;
    }

    public List<PConsultaStockUbicacion> getLista_ubicaciones() {
        return lista_ubicaciones;
    }

    public void setLista_ubicaciones(List<PConsultaStockUbicacion> lista_ubicaciones) {
        this.lista_ubicaciones = lista_ubicaciones;
    }

    public PConsultaStockArticulo getArticulo() {
        return articulo;
    }

    public void setArticulo(PConsultaStockArticulo articulo) {
        this.articulo = articulo;
    }
}
