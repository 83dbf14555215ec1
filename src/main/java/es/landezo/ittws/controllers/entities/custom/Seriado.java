/*
 * Carries a single string value, seriado, through a plain getter and setter.
 */
package es.landezo.ittws.controllers.entities.custom;

public class Seriado {

    private String seriado;

    public String getSeriado() {
        return seriado;
    }

    public void setSeriado(String seriado) {
        this.seriado = seriado;
    }

}
