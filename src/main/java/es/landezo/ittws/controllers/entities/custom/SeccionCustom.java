/*
 * Mutable object holding five int ids, two String names, a list of NivelCustom, four BigDecimal
 * amounts and two int counters. Every field except the list has a setter. The list is fixed when
 * the object is built: the one-argument constructor sets it, and the no-arg constructor leaves it
 * null. No field is computed from another, so peso is never compared with pesoMaximo here, and any
 * totals must be filled in by the caller.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.List;

public class SeccionCustom {

    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private String nombre;
    private String nombreCalle;
    /**
     * Has no setter, so the one-argument constructor is the only way to set it and the reference
     * cannot be swapped later. Its elements can still be changed through the list that getNiveles
     * returns.
     */
    private List<NivelCustom> niveles;
    /**
     * The BigDecimal fields default to null rather than zero, so code that sums them must check
     * for null first.
     */
    private BigDecimal pesoMaximo;
    private BigDecimal peso;
    private BigDecimal volumen;
    private BigDecimal cantidad;
    private int operaciones;
    private int expediciones;

    public SeccionCustom() {
    }

    /**
     * Keeps the caller's list reference rather than a copy. Passing null gives the same state as
     * the no-arg constructor.
     */
    public SeccionCustom(List<NivelCustom> niveles) {
        this.niveles = niveles;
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

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public List<NivelCustom> getNiveles() {
        return niveles;
    }

    public BigDecimal getPesoMaximo() {
        return pesoMaximo;
    }

    public void setPesoMaximo(BigDecimal pesoMaximo) {
        this.pesoMaximo = pesoMaximo;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public int getOperaciones() {
        return operaciones;
    }

    public void setOperaciones(int operaciones) {
        this.operaciones = operaciones;
    }

    public int getExpediciones() {
        return expediciones;
    }

    public void setExpediciones(int expediciones) {
        this.expediciones = expediciones;
    }

}
