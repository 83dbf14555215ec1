package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ColaReglaTrabajoUsuario {

    private Date fechaAsignacion;
    private String nombre;
    private String usuario;
    private int idUsuario;

    public void setFechaAsignacion(Date fechaAsignacion) {
        this.fechaAsignacion = fechaAsignacion;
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

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }
}
