/*
 * Pairs a centre's id and name with an int numHuecos count, as a plain bean whose getters and
 * setters pass values through unchanged. Unset ints read 0 and the name reads null.
 */
package es.landezo.ittws.controllers.entities.custom;

public class CentroNumHueco {

    private int idCentro;
    private String nombre;
    private int numHuecos;

    public int getIdCentro() {
        return idCentro;
    }

    public int getNumHuecos() {
        return numHuecos;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNumHuecos(int numHuecos) {
        this.numHuecos = numHuecos;
    }
}
