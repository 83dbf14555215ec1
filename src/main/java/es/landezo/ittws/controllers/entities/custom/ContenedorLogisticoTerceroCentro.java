package es.landezo.ittws.controllers.entities.custom;

public class ContenedorLogisticoTerceroCentro {

    private String nombre;
    private String centro;

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }
}
