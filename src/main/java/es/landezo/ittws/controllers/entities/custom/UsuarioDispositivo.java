/*
 * Mutable record that joins usuario and nombre with a dispositivo and a login Date. It also holds
 * a bloqueado flag with its own Date and an assigning user, plus centro and almacen, each given as
 * an int id and a name String. The accessors only store and return values.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class UsuarioDispositivo {

    private String usuario;
    private String nombre;
    private String dispositivo;
    private Date fechaLogin;
    /**
     * bloqueado and fechaBloqueo are set independently. Changing the flag neither clears nor fills
     * fechaBloqueo, so the two can disagree.
     */
    private boolean bloqueado;
    private String usuarioAsignacion;
    private Date fechaBloqueo;
    /**
     * Each id travels with a name (idCentro with nombreCentro, idAlmacen with nombreAlmacen), but
     * nothing here keeps a pair in step when only one half is set.
     */
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;

    public UsuarioDispositivo() {
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDispositivo() {
        return dispositivo;
    }

    public void setDispositivo(String dispositivo) {
        this.dispositivo = dispositivo;
    }

    /**
     * Returns the stored Date object itself, so changing it from outside also changes this record.
     */
    public Date getFechaLogin() {
        return fechaLogin;
    }

    public void setFechaLogin(Date fechaLogin) {
        this.fechaLogin = fechaLogin;
    }

    public boolean isBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(boolean bloqueado) {
        this.bloqueado = bloqueado;
    }

    public String getUsuarioAsignacion() {
        return usuarioAsignacion;
    }

    public void setUsuarioAsignacion(String usuarioAsignacion) {
        this.usuarioAsignacion = usuarioAsignacion;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

}
