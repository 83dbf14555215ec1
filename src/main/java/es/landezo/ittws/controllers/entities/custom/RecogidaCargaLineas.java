/*
 * Carries one row of a load pickup listing: a replenishment order with its creation date and
 * status, plus the centre, warehouse, street and zone it belongs to, each as an id and a name. It
 * also holds the load id and the driver and third-party names. The class only stores what it is
 * given, and ids and names are set separately. A name is therefore not looked up from its id, and
 * the two can disagree if only one is changed.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class RecogidaCargaLineas {

    /**
     * The int ids default to 0 when never set, so on this object 0 cannot be told apart from a
     * missing value.
     */
    private int idOrdenReposicion;
    private Date fechaCreacion;
    /**
     * Formatted copy of fechaCreacion, supplied from outside; setFechaCreacion does not refresh
     * it.
     */
    private String fechaCreacionFormateada;
    private int idCentro;
    private int idAlmacen;
    private String nombreCentro;
    private String nombreAlmacen;
    private int idCalle;
    private String nombreCalle;
    private int idZona;
    private String nombreZona;
    private int idCarga;
    /**
     * Order status is kept as free text; no set of allowed values is enforced here.
     */
    private String estadoOrden;
    private String conductorNombre;
    /**
     * nombreTercero, nombreComercial and nombreCentroTercero are independent strings; any left
     * unset reads as null.
     */
    private String nombreTercero;
    private String nombreComercial;
    private String nombreCentroTercero;

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    /**
     * Returns the stored Date instance itself rather than a copy, so changes a caller makes to it
     * are seen by this object.
     */
    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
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

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public String getNombreZona() {
        return nombreZona;
    }

    public void setNombreZona(String nombreZona) {
        this.nombreZona = nombreZona;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public String getEstadoOrden() {
        return estadoOrden;
    }

    public void setEstadoOrden(String estadoOrden) {
        this.estadoOrden = estadoOrden;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public String getNombreCentroTercero() {
        return nombreCentroTercero;
    }

    public void setNombreCentroTercero(String nombreCentroTercero) {
        this.nombreCentroTercero = nombreCentroTercero;
    }
}
