/*
 * Holds one location-level line of a replenishment order as a mutable bean: an Articulo, the
 * location split into centro, almacen, zona, calle, seccion and nivel integers plus hueco and
 * subhueco strings, three BigDecimal quantities, and a few flags and labels. Each field is read
 * and written only through its own getter and setter pair. There are no checks, no derived values
 * and no required call order, so the object carries exactly what its caller last set.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;

import java.math.BigDecimal;

/**
 * No constructor is declared, so the implicit no-argument one leaves the int and short fields at 0
 * and every object field, including the id, at null until a setter runs.
 */
public class OrdenReposicionHueco {
    /**
     * This is a boxed Integer, so unlike the other numeric fields it can stay null. Unboxing a
     * null value into an int throws a NullPointerException.
     */
    private Integer idOrdenReposicionHueco;
    private Articulo articulo;
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    private String idHueco;
    private String idSubHueco;
    /**
     * unidad1, recogido1 and propuestaUnidad1 all start null, so any arithmetic on them has to
     * check for null first.
     */
    private BigDecimal unidad1;
    private short tipo;
    private BigDecimal recogido1;
    private BigDecimal propuestaUnidad1;
    private short generado;
    private int orden;
    /**
     * No import names OrdenReposicion, so this type resolves to the class in this same custom
     * package, not to the entities class that OrdenReposicionPalet imports.
     */
    private OrdenReposicion idOrdenReposicion;
    private String etiqueta;
    private String textoUnidad;

    public Integer getIdOrdenReposicionHueco() {
        return idOrdenReposicionHueco;
    }

    public void setIdOrdenReposicionHueco(Integer idOrdenReposicionHueco) {
        this.idOrdenReposicionHueco = idOrdenReposicionHueco;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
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

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public BigDecimal getRecogido1() {
        return recogido1;
    }

    public void setRecogido1(BigDecimal recogido1) {
        this.recogido1 = recogido1;
    }

    public BigDecimal getPropuestaUnidad1() {
        return propuestaUnidad1;
    }

    public void setPropuestaUnidad1(BigDecimal propuestaUnidad1) {
        this.propuestaUnidad1 = propuestaUnidad1;
    }

    public short getGenerado() {
        return generado;
    }

    public void setGenerado(short generado) {
        this.generado = generado;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public OrdenReposicion getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    /**
     * Stores the given reference as is, so later changes to that object are seen through this
     * field.
     */
    public void setIdOrdenReposicion(OrdenReposicion idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }
}
