/*
 * Holds figures for one calle within an idZona, identified by the pair idZona and idCalle, and
 * owns the list of LineasInventarioCalleSeccion objects for that calle. It is the middle level of
 * a three-level tree: LineasInventario lists these objects, and each section object lists
 * InventarioLinea rows. Both constructors set the two ids; the numeric figures start at 0 and
 * tiempoCalle at null until the caller sets them. Equality and hashing use only the two ids, so
 * changing the figures does not move an instance within a HashSet or HashMap.
 */
package es.landezo.ittws.controllers.entities;

import java.util.ArrayList;
import java.util.List;

public class LineasInventarioCalle {

    private int idZona;
    private int idCalle;
    private double finalizadoCalle;
    private double totalCalle;
    private double porcFinalizadoCalle;
    private long segundosCalle;
    private String tiempoCalle;
    private List<LineasInventarioCalleSeccion> lineasInventarioCalleSeccion;
    private int numUsuarios;
    private int numUsuariosActivos;
    private int noFinalizadoCalle;

    /**
     * Stores the caller's list reference without copying it, so changes made through either
     * reference show in both; passing null leaves the getter to create an empty list.
     */
    public LineasInventarioCalle(int idZona, int idCalle, List<LineasInventarioCalleSeccion> lineasInventarioCalleSeccion) {
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.lineasInventarioCalleSeccion = lineasInventarioCalleSeccion;
    }

    /**
     * Starts with an empty section list that is ready to fill.
     */
    public LineasInventarioCalle(int idZona, int idCalle) {
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.lineasInventarioCalleSeccion = new ArrayList<>();
    }

    public List<LineasInventarioCalleSeccion> getLineasInventarioCalleSeccion() {
        if (lineasInventarioCalleSeccion == null) {
            this.lineasInventarioCalleSeccion = new ArrayList<>();
        }
        return lineasInventarioCalleSeccion;
    }

    public void setLineasInventarioCalleSeccion(List<LineasInventarioCalleSeccion> lineasInventarioCalleSeccion) {
        this.lineasInventarioCalleSeccion = lineasInventarioCalleSeccion;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public double getFinalizadoCalle() {
        return finalizadoCalle;
    }

    public void setFinalizadoCalle(double finalizadoCalle) {
        this.finalizadoCalle = finalizadoCalle;
    }

    public long getSegundosCalle() {
        return segundosCalle;
    }

    public void setSegundosCalle(long segundosCalle) {
        this.segundosCalle = segundosCalle;
    }

    public String getTiempoCalle() {
        return tiempoCalle;
    }

    public void setTiempoCalle(String tiempoCalle) {
        this.tiempoCalle = tiempoCalle;
    }

    public double getTotalCalle() {
        return totalCalle;
    }

    public void setTotalCalle(double totalCalle) {
        this.totalCalle = totalCalle;
    }

    public double getPorcFinalizadoCalle() {
        return porcFinalizadoCalle;
    }

    public void setPorcFinalizadoCalle(double porcFinalizadoCalle) {
        this.porcFinalizadoCalle = porcFinalizadoCalle;
    }

    public int getNoFinalizadoCalle() {
        return noFinalizadoCalle;
    }

    public void setNoFinalizadoCalle(int noFinalizadoCalle) {
        this.noFinalizadoCalle = noFinalizadoCalle;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Combines both ids using the multiplier 79, so order matters: idZona 2 with idCalle 3
        // gives (7 * 79 + 2) * 79 + 3 = 43848, while idZona 3 with idCalle 2 gives 43926.
        hash = 79 * hash + this.idZona;
        hash = 79 * hash + this.idCalle;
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Two objects with the same ids but different figures or section lists are equal here.
        final LineasInventarioCalle other = (LineasInventarioCalle) obj;
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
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
