/*
 * Describes one lane within a centre, warehouse and zone. It holds two separate lists of section
 * objects and totals for weight, volume, quantity, operations, expeditions and an alert value. The
 * second constructor seeds only the two lists, and every other field starts at 0 or null until its
 * setter is called. Getters and setters pass values through unchanged, and no total is computed
 * from the sections.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.List;

public class CalleCustom {

    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private String nombre;
    /**
     * The list reference is stored as given, not copied. Adding to or removing from the caller's
     * list also changes what getSecciones1 returns, and the same holds for secciones2.
     */
    private List<SeccionCustom> secciones1;
    private List<SeccionCustom> secciones2;
    /**
     * The BigDecimal totals stay null until set, unlike the int counters below, which default to
     * 0. Code reading them must handle null.
     */
    private BigDecimal peso;
    private BigDecimal volumen;
    private BigDecimal cantidad;
    private int operaciones;
    private int expediciones;
    /**
     * Plain int with no range enforced here.
     */
    private int alerta;

    /**
     * Leaves both section lists null, so callers must set them before iterating.
     */
    public CalleCustom() {
    }

    /**
     * Accepts null for either list and initialises nothing else.
     */
    public CalleCustom(List<SeccionCustom> secciones1, List<SeccionCustom> secciones2) {
        this.secciones1 = secciones1;
        this.secciones2 = secciones2;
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

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<SeccionCustom> getSecciones1() {
        return secciones1;
    }

    public void setSecciones1(List<SeccionCustom> secciones1) {
        this.secciones1 = secciones1;
    }

    public List<SeccionCustom> getSecciones2() {
        return secciones2;
    }

    public void setSecciones2(List<SeccionCustom> secciones2) {
        this.secciones2 = secciones2;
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

    public int getAlerta() {
        return alerta;
    }

    public void setAlerta(int alerta) {
        this.alerta = alerta;
    }
}
