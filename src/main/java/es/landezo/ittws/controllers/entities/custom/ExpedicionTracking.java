/*
 * Gathers, for one idExpedicion, carrier and tracking strings, centre and warehouse ids and names,
 * a user name, several dates, two status strings and a log list of ExpedicionEstadoTracking
 * entries. Accessors only store and return values; nothing sorts or checks the log, or keeps each
 * entry's idExpedicion equal to the one held here. Because getLog returns the stored list itself,
 * a caller that adds to that list changes this object's log.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ExpedicionTracking {

    private int idExpedicion;
    private String agenciaTransporte;
    private String tracking;
    private String urlTracking;
    /**
     * log is null until setLog is called, so callers must treat null and an empty list as
     * different cases; the setter keeps the caller's list rather than making a copy.
     */
    private List<ExpedicionEstadoTracking> log;
    /**
     * idCentro and idAlmacen default to 0 while nombreCentro and nombreAlmacen default to null;
     * nothing here looks the names up from the ids.
     */
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private String username;
    private Date fechaCierre;
    /**
     * estado is a String here, while each log entry holds its estado as an int; this class
     * converts nothing between them, and estadoEnvio is a separate string.
     */
    private String estado;
    private String estadoEnvio;
    private Date fechaEstado;
    private Date fechaActualizacionTracking;

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public String getAgenciaTransporte() {
        return agenciaTransporte;
    }

    public void setAgenciaTransporte(String agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getUrlTracking() {
        return urlTracking;
    }

    public List<ExpedicionEstadoTracking> getLog() {
        return log;
    }

    public void setUrlTracking(String urlTracking) {
        this.urlTracking = urlTracking;
    }

    public void setLog(List<ExpedicionEstadoTracking> log) {
        this.log = log;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getEstadoEnvio() {
        return estadoEnvio;
    }

    public void setEstadoEnvio(String estadoEnvio) {
        this.estadoEnvio = estadoEnvio;
    }

    public Date getFechaEstado() {
        return fechaEstado;
    }

    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    public Date getFechaActualizacionTracking() {
        return fechaActualizacionTracking;
    }

    public void setFechaActualizacionTracking(Date fechaActualizacionTracking) {
        this.fechaActualizacionTracking = fechaActualizacionTracking;
    }
}
