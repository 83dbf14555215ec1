/*
 * Describes a trabajo as seen from a cola: the cola name and assignment date, the trabajo's own
 * ids, dates and counts of lines, quantity and totals, and ids for the assigned user, trabajo
 * type, cola and colaTrabajo. It is a flat bean with getters and setters only. It stores whatever
 * values it is given without relating lineasPendientes to lineas or totalProcesado to cantidad.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Esta clase es una clase customizada para la opción de fastPick
 * para todas aquellas colas en las que se vaya a trabajar de forma
 * multiusuario.
 */
public class TrabajosAsignadosUsuarioColas {
    /**
     * Both Date fields are kept by reference: the setter stores the caller's object and the getter
     * returns it, so mutating that Date elsewhere changes what this instance reports.
     */
    private String nombreCola;
    private Date fechaAsignacion;

    /**
     * All ids are primitive int, so an unset id reads 0 rather than null and cannot be told apart
     * from an id of 0.
     */
    private int idTrabajo;
    private int idCarga;
    private String descripcionTrabajo;
    private String serieNumero;
    private Date fecha;
    private Date fechaServicio;
    /**
     * lineas and lineasPendientes are set independently. A caller with 10 lines of which 4 are
     * done stores 10 and 6, and nothing here recomputes one from the other.
     */
    private int lineas;
    private int lineasPendientes;
    private int cantidad;
    private int totalProcesado;
    /**
     * The volume and weight totals are int, so fractional amounts must be rounded or truncated by
     * the caller before being set.
     */
    private int totalVolumen;
    private int totalPeso;

    private int idUsuarioAsignado;
    private int idTipoTrabajo;
    /**
     * dividirPedido and multiusuario are held as int. The class accepts any value, and what each
     * value means is set by the code that reads them.
     */
    private int dividirPedido;
    private int idCola;
    private int idColaTrabajo;
    private int multiusuario;

    /**
     * No equals or hashCode is declared, so two instances are equal only when they are the same
     * object.
     */
    public String getDescripcionTrabajo() {
        return descripcionTrabajo;
    }

    public void setDescripcionTrabajo(String descripcionTrabajo) {
        this.descripcionTrabajo = descripcionTrabajo;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public int getLineasPendientes() {
        return lineasPendientes;
    }

    public void setLineasPendientes(int lineasPendientes) {
        this.lineasPendientes = lineasPendientes;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public int getTotalProcesado() {
        return totalProcesado;
    }

    public void setTotalProcesado(int totalProcesado) {
        this.totalProcesado = totalProcesado;
    }

    public int getTotalVolumen() {
        return totalVolumen;
    }

    public void setTotalVolumen(int totalVolumen) {
        this.totalVolumen = totalVolumen;
    }

    public int getTotalPeso() {
        return totalPeso;
    }

    public void setTotalPeso(int totalPeso) {
        this.totalPeso = totalPeso;
    }

    public String getNombreCola() {
        return nombreCola;
    }

    public void setNombreCola(String nombreCola) {
        this.nombreCola = nombreCola;
    }

    public Date getFechaAsignacion() {
        return fechaAsignacion;
    }

    public void setFechaAsignacion(Date fechaAsignacion) {
        this.fechaAsignacion = fechaAsignacion;
    }

    public int getIdTrabajo() {
        return idTrabajo;
    }

    public void setIdTrabajo(int idTrabajo) {
        this.idTrabajo = idTrabajo;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public int getIdUsuarioAsignado() {
        return idUsuarioAsignado;
    }

    public void setIdUsuarioAsignado(int idUsuarioAsignado) {
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    public int getIdTipoTrabajo() {
        return idTipoTrabajo;
    }

    public void setIdTipoTrabajo(int idTipoTrabajo) {
        this.idTipoTrabajo = idTipoTrabajo;
    }

    public int getDividirPedido() {
        return dividirPedido;
    }

    public void setDividirPedido(int dividirPedido) {
        this.dividirPedido = dividirPedido;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public int getIdColaTrabajo() {
        return idColaTrabajo;
    }

    public void setIdColaTrabajo(int idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public int getMultiusuario() {
        return multiusuario;
    }

    public void setMultiusuario(int multiusuario) {
        this.multiusuario = multiusuario;
    }
}
