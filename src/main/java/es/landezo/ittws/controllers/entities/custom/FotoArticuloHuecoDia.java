/*
 * Holds one quantity record: a BigDecimal cantidad and a Date for an Articulo, with int idCentro
 * and idAlmacen and the Centro and CentroAlmacen objects, each behind a plain getter and setter.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import java.math.BigDecimal;
import java.util.Date;

public class FotoArticuloHuecoDia {

    /**
     * The int ids and the centro and centroAlmacen objects are set separately, so nothing keeps
     * idCentro equal to anything inside centro; ids default to 0 and objects to null.
     */
    private int idCentro;
    private int idAlmacen;
    private Articulo articulo;
    /**
     * cantidad is a reference, so it reads null until set, unlike the int ids.
     */
    private BigDecimal cantidad;
    private Date fecha;
    private Centro centro;
    private CentroAlmacen centroAlmacen;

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

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }
}
