/*
 * Pairs an int count with a user's id and name fields, each accessor only storing or returning its
 * field. Both ints default to zero, so an unset idUsuario cannot be told apart from zero, and the
 * name Strings stay null until set.
 */
package es.landezo.ittws.controllers.entities.custom;

public class IncidenciaAgrupadaUsuario {

    private int incidencias;
    private int idUsuario;
    private String nombre;
    private String apellidos;
    private String username;

    public int getIncidencias() {
        return incidencias;
    }

    public void setIncidencias(int incidencias) {
        this.incidencias = incidencias;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
