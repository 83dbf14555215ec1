package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ExpedicionTracking {

    private int idExpedicion;
    private String agenciaTransporte;
    private String tracking;
    private String urlTracking;
    private List<ExpedicionEstadoTracking> log;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private String username;
    private Date fechaCierre;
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

    public void setAgenciaTransporte(String agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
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

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setEstadoEnvio(String estadoEnvio) {
        this.estadoEnvio = estadoEnvio;
    }

    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    public void setFechaActualizacionTracking(Date fechaActualizacionTracking) {
        this.fechaActualizacionTracking = fechaActualizacionTracking;
    }
}
