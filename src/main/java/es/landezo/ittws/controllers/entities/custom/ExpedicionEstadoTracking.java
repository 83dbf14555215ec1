/*
 * Holds one status entry: a Date, an int estado, a description and an int idExpedicion, each
 * behind a plain getter and setter.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ExpedicionEstadoTracking {

    /**
     * The Date is stored by reference, so changing the passed object later also changes this
     * entry.
     */
    private Date fecha;
    private int estado;
    private String descripcion;
    private int idExpedicion;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }
}
