/*
 * Pairs an AgrupacionArticulos entity with an Articulo entity through plain accessors; both
 * references are null until set, and no consistency between them is checked.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.AgrupacionArticulos;
import es.landezo.ittws.controllers.entities.Articulo;

public class AgrupacionArticulo {

    private AgrupacionArticulos idAgrupacionArticulos;
    private Articulo articulo;

    public AgrupacionArticulos getIdAgrupacionArticulos() {
        return idAgrupacionArticulos;
    }

    public void setIdAgrupacionArticulos(AgrupacionArticulos idAgrupacionArticulos) {
        this.idAgrupacionArticulos = idAgrupacionArticulos;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }
}
