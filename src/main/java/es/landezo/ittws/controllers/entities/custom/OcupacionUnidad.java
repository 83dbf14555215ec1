package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Unidad;

/**
 * Occupancy counts for one Unidad. Both counts default to 0 and unidad defaults to null.
 */
public class OcupacionUnidad {
    
    private Unidad unidad;
    private int numeroHuecos;
    private int numeroPalets;

    public Unidad getUnidad() {
        return unidad;
    }

    public void setUnidad(Unidad unidad) {
        this.unidad = unidad;
    }

    public int getNumeroHuecos() {
        return numeroHuecos;
    }

    public void setNumeroHuecos(int numeroHuecos) {
        this.numeroHuecos = numeroHuecos;
    }

    public int getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(int numeroPalets) {
        this.numeroPalets = numeroPalets;
    }
    
}
