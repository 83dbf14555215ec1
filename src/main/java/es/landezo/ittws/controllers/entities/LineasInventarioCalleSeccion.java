/*
 * Holds figures for one section, identified by the triple idZona, idCalle and idSeccion, and owns
 * the InventarioLinea rows that belong to it, forming the lowest level under
 * LineasInventarioCalle. Both constructors set the three ids; the second starts with an empty row
 * list, while the first keeps whatever list it is given. Figures such as totalSeccion and
 * porcFinalizadoSeccion are plain stored values that no method here computes, and equality and
 * hashing ignore them.
 */
package es.landezo.ittws.controllers.entities;

import java.util.ArrayList;
import java.util.List;

public class LineasInventarioCalleSeccion {

    private int idZona;
    private int idCalle;
    private int idSeccion;
    private double finalizadoSeccion;
    private double totalSeccion;
    private double porcFinalizadoSeccion;
    private long segundosSeccion;
    private String tiempoSeccion;
    private List<InventarioLinea> lineasInventario;
    private int numUsuarios;
    private int numUsuariosActivos;
    private int noFinalizadoSeccion;

    /**
     * Keeps a reference to the caller's list rather than a copy, so rows added later through
     * either reference are seen by both.
     */
    public LineasInventarioCalleSeccion(int idZona, int idCalle, int idSeccion, List<InventarioLinea> lineasInventario) {
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.lineasInventario = lineasInventario;
    }

    public LineasInventarioCalleSeccion(int idZona, int idCalle, int idSeccion) {
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.lineasInventario = new ArrayList<>();
    }

    /**
     * Setting null is allowed; the next getLineasInventario call puts a new empty list in its
     * place.
     */
    public void setLineasInventario(List<InventarioLinea> lineasInventario) {
        this.lineasInventario = lineasInventario;
    }

    public List<InventarioLinea> getLineasInventario() {
        // Creating the list on demand lets callers add rows without a null check, and the new list
        // stays stored in this object.
        if (lineasInventario == null) {
            this.lineasInventario = new ArrayList<>();
        }
        return lineasInventario;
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

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public double getFinalizadoSeccion() {
        return finalizadoSeccion;
    }

    public void setFinalizadoSeccion(double finalizadoSeccion) {
        this.finalizadoSeccion = finalizadoSeccion;
    }

    public long getSegundosSeccion() {
        return segundosSeccion;
    }

    public void setSegundosSeccion(long segundosSeccion) {
        this.segundosSeccion = segundosSeccion;
    }

    public String getTiempoSeccion() {
        return tiempoSeccion;
    }

    public void setTiempoSeccion(String tiempoSeccion) {
        this.tiempoSeccion = tiempoSeccion;
    }

    public double getTotalSeccion() {
        return totalSeccion;
    }

    public void setTotalSeccion(double totalSeccion) {
        this.totalSeccion = totalSeccion;
    }

    public double getPorcFinalizadoSeccion() {
        return porcFinalizadoSeccion;
    }

    public void setPorcFinalizadoSeccion(double porcFinalizadoSeccion) {
        this.porcFinalizadoSeccion = porcFinalizadoSeccion;
    }

    public int getNoFinalizadoSeccion() {
        return noFinalizadoSeccion;
    }

    public void setNoFinalizadoSeccion(int noFinalizadoSeccion) {
        this.noFinalizadoSeccion = noFinalizadoSeccion;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Folds the three ids with multiplier 97 starting from 3: idZona 2, idCalle 3 and
        // idSeccion 4 give ((3 * 97 + 2) * 97 + 3) * 97 + 4 = 2757132; int arithmetic wraps when
        // the ids are large.
        hash = 97 * hash + this.idZona;
        hash = 97 * hash + this.idCalle;
        hash = 97 * hash + this.idSeccion;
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
        // Comparing with getClass keeps subclass instances unequal to this class, even when the
        // ids match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LineasInventarioCalleSeccion other = (LineasInventarioCalleSeccion) obj;
        // All three ids must match, so sections with the same idSeccion under a different calle or
        // idZona are different objects.
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
            return false;
        }
        if (this.idSeccion != other.idSeccion) {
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
