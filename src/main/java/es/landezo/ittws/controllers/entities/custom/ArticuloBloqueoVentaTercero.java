/*
 * Stores a composite key object plus creation audit data, a user id, a user name and a date,
 * through plain accessors. The user id and user name are independent fields, so setting one does
 * not change the other.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ArticuloBloqueoVentaTercero {

    /**
     * Null until set; equality of two key objects falls back to identity, because
     * ArticuloBloqueoVentaTerceroPK does not override equals.
     */
    private ArticuloBloqueoVentaTerceroPK articuloBloqueoVentaTerceroPK;
    private int idUsuarioCreacion;
    private String nombreUsuarioCreacion;
    private Date fechaCreacion;

    public ArticuloBloqueoVentaTerceroPK getArticuloBloqueoVentaTerceroPK() {
        return articuloBloqueoVentaTerceroPK;
    }

    public void setArticuloBloqueoVentaTerceroPK(ArticuloBloqueoVentaTerceroPK articuloBloqueoVentaTerceroPK) {
        this.articuloBloqueoVentaTerceroPK = articuloBloqueoVentaTerceroPK;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }
}
