/*
 * Holds eight header fields, all Strings except one Date, as a mutable bean whose accessors store
 * and return each value unchanged and run no checks.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraEncuesta {

    private String serieNumero;
    private String proveedor;
    /**
     * Paired with fechaCreacionFormateada, but the two are set by separate calls and nothing here
     * keeps them in step.
     */
    private Date fechaCreacion;
    private String fechaCreacionFormateada;
    private String nombreUsuarioCreacion;
    /**
     * The two document fields are independent Strings; either may be null or hold any text.
     */
    private String admisionDocumentoERP;
    private String expedicionDocumentoERP;
    private String transportistaExpedicion;

    /**
     * Getters and setters appear out of field order, but each one still reads or writes only its
     * own field.
     */
    public String getProveedor() {
        return proveedor;
    }

    public String getAdmisionDocumentoERP() {
        return admisionDocumentoERP;
    }

    public String getTransportistaExpedicion() {
        return transportistaExpedicion;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    /**
     * Returns the same Date object that was stored, so changes made to it show through the bean.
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

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public void setAdmisionDocumentoERP(String admisionDocumentoERP) {
        this.admisionDocumentoERP = admisionDocumentoERP;
    }

    public String getExpedicionDocumentoERP() {
        return expedicionDocumentoERP;
    }

    public void setExpedicionDocumentoERP(String expedicionDocumentoERP) {
        this.expedicionDocumentoERP = expedicionDocumentoERP;
    }

    public void setTransportistaExpedicion(String transportistaExpedicion) {
        this.transportistaExpedicion = transportistaExpedicion;
    }
}
