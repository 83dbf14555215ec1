/*
 * Holds one palet line of a replenishment order as a mutable bean, keyed by an
 * OrdenReposicionPaletPK. It carries the location integers and strings, the Articulo, a BigDecimal
 * quantity, the owning entities OrdenReposicion, a location text and a not-collected flag. Each
 * value passes unchanged through its getter and setter, with no validation or derived state.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.OrdenReposicion;
import es.landezo.ittws.controllers.entities.OrdenReposicionPaletPK;

import java.math.BigDecimal;

public class OrdenReposicionPalet {
    /**
     * This field is protected rather than private, so subclasses and classes in this package can
     * read or replace the key directly, bypassing the setter.
     */
    protected OrdenReposicionPaletPK ordenReposicionPaletPK;
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    private String idHueco;
    private String idSubHueco;
    /**
     * Holds a whole Articulo reference rather than a key value, and stays null until set.
     */
    private Articulo idArticulo;
    private BigDecimal unidad1;
    /**
     * Typed as the entities OrdenReposicion named in the imports, not as a class of this package.
     */
    private OrdenReposicion ordenReposicion;
    private String ubicacion;
    /**
     * A primitive boolean, so it reads false on a new object until setNoRecogido(true) is called.
     * Its getter uses the is-prefix bean naming for booleans.
     */
    private boolean noRecogido;

    /**
     * Sets nothing, so every other field keeps its Java default: 0 for the ints and null for the
     * references.
     */
    public OrdenReposicionPalet() {
    }

    public OrdenReposicionPaletPK getOrdenReposicionPaletPK() {
        return ordenReposicionPaletPK;
    }

    public void setOrdenReposicionPaletPK(OrdenReposicionPaletPK ordenReposicionPaletPK) {
        this.ordenReposicionPaletPK = ordenReposicionPaletPK;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public OrdenReposicion getOrdenReposicion() {
        return ordenReposicion;
    }

    public void setOrdenReposicion(OrdenReposicion ordenReposicion) {
        this.ordenReposicion = ordenReposicion;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public boolean isNoRecogido() {
        return noRecogido;
    }

    public void setNoRecogido(boolean noRecogido) {
        this.noRecogido = noRecogido;
    }
}
