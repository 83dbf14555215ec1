/*
 * Holds progress figures for one idZona together with its per-calle breakdown, a list of
 * LineasInventarioCalle objects that in turn hold LineasInventarioCalleSeccion lists. It has no
 * persistence annotations and no constructor, so it is a plain object filled through its setters.
 * Nothing in this class derives one figure from another, so counts, totals, percentages and tiempo
 * hold whatever the caller stores. Equality and hashing use idZona alone.
 */
package es.landezo.ittws.controllers.entities;

import java.util.ArrayList;
import java.util.List;

public class LineasInventario {

    private int idZona;
    private int finalizado;
    private int pendiente;
    private double finalizadoZona;
    private double porcFinalizado;
    private long segundos;
    private String tiempo;
    private double total;
    /**
     * Child objects, one per calle; the field starts null, and the getter replaces null with an
     * empty list.
     */
    private List<LineasInventarioCalle> lineasInventarioCalle;
    private int numUsuarios;
    private int numUsuariosActivos;
    private int noFinalizado;

    public int getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(int finalizado) {
        this.finalizado = finalizado;
    }

    public int getPendiente() {
        return pendiente;
    }

    public void setPendiente(int pendiente) {
        this.pendiente = pendiente;
    }

    /**
     * When the field is null, creates an empty ArrayList on first access and keeps it, so callers
     * can add to the returned list directly and the additions stay in this object.
     */
    public List<LineasInventarioCalle> getLineasInventarioCalle() {
        if (lineasInventarioCalle == null) {
            this.lineasInventarioCalle = new ArrayList<>();
        }
        return lineasInventarioCalle;
    }

    /**
     * Accepts null; the next get then puts a fresh empty list in its place.
     */
    public void setLineasInventarioCalle(List<LineasInventarioCalle> lineasInventarioCalle) {
        this.lineasInventarioCalle = lineasInventarioCalle;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public double getFinalizadoZona() {
        return finalizadoZona;
    }

    public void setFinalizadoZona(double finalizadoZona) {
        this.finalizadoZona = finalizadoZona;
    }

    public long getSegundos() {
        return segundos;
    }

    public void setSegundos(long segundos) {
        this.segundos = segundos;
    }

    public String getTiempo() {
        return tiempo;
    }

    public void setTiempo(String tiempo) {
        this.tiempo = tiempo;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPorcFinalizado() {
        return porcFinalizado;
    }

    public void setPorcFinalizado(double porcFinalizado) {
        this.porcFinalizado = porcFinalizado;
    }

    public int getNoFinalizado() {
        return noFinalizado;
    }

    public void setNoFinalizado(int noFinalizado) {
        this.noFinalizado = noFinalizado;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Only idZona feeds the hash, as 5 * 89 + idZona, e.g. idZona 2 gives 447; this matches
        // equals, which also compares idZona alone.
        hash = 89 * hash + this.idZona;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact runtime classes, so a subclass instance never equals a LineasInventario,
        // even with the same idZona.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LineasInventario other = (LineasInventario) obj;
        if (this.idZona != other.idZona) {
            return false;
        }
        return true;
    }

    public int getNumUsuarios() {
        return numUsuarios;
    }

    public void setNumUsuarios(int numUsuarios) {
        this.numUsuarios = numUsuarios;
    }

    public int getNumUsuariosActivos() {
        return numUsuariosActivos;
    }

    public void setNumUsuariosActivos(int numUsuariosActivos) {
        this.numUsuariosActivos = numUsuariosActivos;
    }

}
