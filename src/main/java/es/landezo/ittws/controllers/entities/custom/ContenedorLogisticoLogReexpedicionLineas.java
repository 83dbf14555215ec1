/*
 * Mutable record for one line of a container log, linking a container identifier and an sscc to an
 * expedition, shipment numbers and the creating user. Unlike ContenedorLogisticoLogReexpedicion it
 * defines no equals or hashCode, so instances compare by identity and duplicates in a list or set
 * are not merged.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ContenedorLogisticoLogReexpedicionLineas {

    private String idContenedorLogistico;
    /**
     * These ids are primitive ints, so an unset one reads as 0 and a missing value cannot be told
     * apart from an id of 0.
     */
    private int idExpedicion;
    private String sscc;
    private Date fechaCreacion;
    private int idUsuarioCreacion;
    private int idEnvio;
    private int idEnvioReexpedicion;
    /**
     * Same name and type as the field in the log header, but nothing copies header values into the
     * lines; each line must be set on its own.
     */
    private int reexpedicion;

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public int getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(int idEnvio) {
        this.idEnvio = idEnvio;
    }

    public int getIdEnvioReexpedicion() {
        return idEnvioReexpedicion;
    }

    public void setIdEnvioReexpedicion(int idEnvioReexpedicion) {
        this.idEnvioReexpedicion = idEnvioReexpedicion;
    }

    public int getReexpedicion() {
        return reexpedicion;
    }

    public void setReexpedicion(int reexpedicion) {
        this.reexpedicion = reexpedicion;
    }

}
