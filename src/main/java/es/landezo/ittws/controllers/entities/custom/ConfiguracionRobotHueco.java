/*
 * Holds five int values, all 0 until their setters run, each read and written through its own
 * getter and setter with no checks.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 *
 * @Descripcion: Clase que define una ConfiguracionRobotHueco.
 */
public class ConfiguracionRobotHueco {

    private int                idCentro;
    private int                numRobot;
    private int                tipo;
    /**
     * Spelled idTipoEmbalage here, so its accessors are getIdTipoEmbalage and setIdTipoEmbalage.
     * ConfiguracionRobotHuecoCustom spells its matching field idTipoEmbalaje.
     */
    private int                idTipoEmbalage;
    /**
     * Singular numeroHueco here versus numeroHuecos in ConfiguracionRobotHuecoCustom, so matching
     * by property name does not pair them.
     */
    private int                numeroHueco;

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

    public int getIdTipoEmbalage() {
        return idTipoEmbalage;
    }

    public void setIdTipoEmbalage(int idTipoEmbalage) {
        this.idTipoEmbalage = idTipoEmbalage;
    }

    public int getNumeroHueco() {
        return numeroHueco;
    }

    public void setNumeroHueco(int numeroHueco) {
        this.numeroHueco = numeroHueco;
    }
    
   
}
