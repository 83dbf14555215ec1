package es.landezo.ittws.controllers.entities.custom;

public class ContenedorLogisticoPackingListAgenciaTransporte {

    private String nombre;

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
