/*
 * Records an assignment as a date, a name, a user text and a numeric user id, each stored and
 * returned unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ColaReglaTrabajoUsuario {

    /**
     * Held by reference, so later changes to the caller's Date object show up here.
     */
    private Date fechaAsignacion;
    private String nombre;
    private String usuario;
    /**
     * Kept alongside usuario with no check that the two refer to the same user.
     */
    private int idUsuario;

    public Date getFechaAsignacion() {
        return fechaAsignacion;
    }

    public void setFechaAsignacion(Date fechaAsignacion) {
        this.fechaAsignacion = fechaAsignacion;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }
}
