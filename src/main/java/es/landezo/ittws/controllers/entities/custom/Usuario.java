/*
 * Plain user record carrying an id, a username, a full name, a job count, and the group, centre
 * and warehouse names, plus the centre and warehouse numeric ids. All state is set through
 * setters; the int fields default to 0 and the String fields to null until assigned.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 * Shares its simple name with es.landezo.ittws.controllers.entities.Usuario, which is why the
 * vehicle expense classes in this package spell that type out in full.
 */
public class Usuario {
    private int idUsuario;
    private String username;
    private String nombreApellidos;
    private int numTrabajos;
    private String nombreGrupo;
    private String nombreCentro;
    private String nombreAlmacen;
    private int idCentro;
    private int idAlmacen;
    public Usuario(){
        
    }
    /**
     * Sets only the id; every other field keeps its default of 0 or null.
     */
    public Usuario(int idUsuario){
        this.idUsuario = idUsuario;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNombreApellidos() {
        return nombreApellidos;
    }

    public void setNombreApellidos(String nombreApellidos) {
        this.nombreApellidos = nombreApellidos;
    }

    public int getNumTrabajos() {
        return numTrabajos;
    }

    public void setNumTrabajos(int numTrabajos) {
        this.numTrabajos = numTrabajos;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }
    
}
