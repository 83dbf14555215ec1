package es.landezo.ittws.controllers.entities.custom;

public class IncidenciaAgrupadaUsuario {

    private int incidencias;
    private int idUsuario;
    private String nombre;
    private String apellidos;
    private String username;

    public void setIncidencias(int incidencias) {
        this.incidencias = incidencias;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
