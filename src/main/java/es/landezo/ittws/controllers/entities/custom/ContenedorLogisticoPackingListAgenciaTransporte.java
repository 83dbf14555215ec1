/*
 * Wraps a single name string, stored and returned unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ContenedorLogisticoPackingListAgenciaTransporte {

    private String nombre;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
