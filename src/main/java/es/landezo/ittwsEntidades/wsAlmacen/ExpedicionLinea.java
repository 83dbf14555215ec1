/*
 * Holds one line: its Articulo, a Unidad of quantities, a double count of pending units and a list
 * of Lote entries.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

import java.util.ArrayList;
import java.util.List;

public class ExpedicionLinea {

    private Articulo articulo;
    private Unidad unidades;
    private double unidadesPendientes;
    /**
     * Created as an empty ArrayList, so getDetalle can be appended to straight away; setDetalle
     * replaces it, and passing null leaves getDetalle returning null.
     */
    private List<Lote> detalle = new ArrayList<>();

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Unidad getUnidades() {
        return unidades;
    }

    public void setUnidades(Unidad unidades) {
        this.unidades = unidades;
    }

    public double getUnidadesPendientes() {
        return unidadesPendientes;
    }

    public void setUnidadesPendientes(double unidadesPendientes) {
        this.unidadesPendientes = unidadesPendientes;
    }

    public List<Lote> getDetalle() {
        return detalle;
    }

    public void setDetalle(List<Lote> detalle) {
        this.detalle = detalle;
    }
}
