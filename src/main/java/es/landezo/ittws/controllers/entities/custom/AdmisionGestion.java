/*
 * Bundles an int id with a serie text and an int numero as mutable fields; nothing here combines
 * or validates serie and numero, and both ints read 0 until set.
 */
package es.landezo.ittws.controllers.entities.custom;

public class AdmisionGestion {

    private int idAdmision;
    private String serie;
    private int numero;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }
}
