/*
 * Holds two strings, a name and a centre text, used as the nested object type in the packing-list
 * order class of this package.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ContenedorLogisticoTerceroCentro {

    private String nombre;
    /**
     * centro is text here, not a numeric id.
     */
    private String centro;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }
}
