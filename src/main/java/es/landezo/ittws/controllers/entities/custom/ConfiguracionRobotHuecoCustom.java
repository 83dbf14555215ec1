/*
 * Holds the same five int values as ConfiguracionRobotHueco plus three Strings, nombre,
 * nombreCentro and nombreEmbalage, as a mutable bean with no logic. The ints start at 0 and the
 * Strings at null. No field is derived from another, so whoever builds the object must set the
 * names.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 *
 * @Descripcion: Clase que define una ConfiguracionRobotHuecoCustom.
 */
public class ConfiguracionRobotHuecoCustom {

    private int                idCentro;
    private int                numRobot;
    private int                tipo;
    /**
     * Spelled idTipoEmbalaje, and numeroHuecos below is plural, unlike ConfiguracionRobotHueco.
     * Copying between the two classes by property name therefore leaves these fields at 0.
     */
    private int                idTipoEmbalaje;
    private int                numeroHuecos;
    private String             nombre;
    private String             nombreCentro;
    private String             nombreEmbalage;

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getNumRobot() {
        return numRobot;
    }

    public void setNumRobot(int numRobot) {
        this.numRobot = numRobot;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(int idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public int getNumeroHuecos() {
        return numeroHuecos;
    }

    public void setNumeroHuecos(int numeroHuecos) {
        this.numeroHuecos = numeroHuecos;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Stores any String unchanged, including null or an empty one.
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreEmbalage() {
        return nombreEmbalage;
    }

    public void setNombreEmbalage(String nombreEmbalage) {
        this.nombreEmbalage = nombreEmbalage;
    }
    
   
}
