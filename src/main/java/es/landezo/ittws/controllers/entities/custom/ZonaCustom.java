/*
 * Mutable summary object with an int id, a name, a Centro, a CentroAlmacen, a list of CalleCustom,
 * three BigDecimal amounts and three int counters. The Centro, the CentroAlmacen and the list are
 * fixed by the three-argument constructor and have no setters. The other fields change through
 * setters and are never derived from the list.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import java.math.BigDecimal;
import java.util.List;

public class ZonaCustom {

    private int idZona;
    private String nombre;
    private Centro centro;
    private CentroAlmacen almacen;
    /**
     * calles has no setter, so after construction only the list's contents can change, through the
     * reference that getCalles returns.
     */
    private List<CalleCustom> calles;
    private BigDecimal peso;
    private BigDecimal volumen;
    private BigDecimal cantidad;
    private int operaciones;
    private int expediciones;
    /**
     * alerta is a plain int with no range enforced here, so its meaning rests with whatever code
     * sets it.
     */
    private int alerta;

    public ZonaCustom() {
    }

    /**
     * Stores all three references as given, with no copying and no null checks. The no-arg
     * constructor leaves them null for the object's whole life.
     */
    public ZonaCustom(List<CalleCustom> calles, Centro centro, CentroAlmacen almacen) {
        this.calles = calles;
        this.centro = centro;
        this.almacen = almacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Centro getCentro() {
        return centro;
    }

    public CentroAlmacen getAlmacen() {
        return almacen;
    }

    public List<CalleCustom> getCalles() {
        return calles;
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
