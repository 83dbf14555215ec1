package es.landezo.ittws.controllers.entities.custom;

public class AdmisionGestion {

    private int idAdmision;
    private String serie;
    private int numero;

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }
}
