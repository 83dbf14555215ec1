package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ExpedicionEstadoTracking {

    private Date fecha;
    private int estado;
    private String descripcion;
    private int idExpedicion;

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }
}
