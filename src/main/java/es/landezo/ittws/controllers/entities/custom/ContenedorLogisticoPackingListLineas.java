/*
 * Holds one packing-list line: its ContenedorLogisticoLineasPK key, the creating user's id and a
 * nested ContenedorLogisticoPackingListExpedicion. Identity rests on the key alone, since equals
 * and hashCode ignore the other two fields. In a HashSet, or as a map key, two objects with the
 * same key collapse into one, so the key should not change while the object sits in such a
 * collection.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;

import java.util.Objects;

public class ContenedorLogisticoPackingListLineas {

    private ContenedorLogisticoLineasPK contenedorLogisticoLineasPK;
    private int idUsuarioCreacion;
    private ContenedorLogisticoPackingListExpedicion idExpedicion;

    public ContenedorLogisticoPackingListLineas() {
    }   

    public ContenedorLogisticoLineasPK getContenedorLogisticoLineasPK() {
        return contenedorLogisticoLineasPK;
    }

    public void setContenedorLogisticoLineasPK(ContenedorLogisticoLineasPK contenedorLogisticoLineasPK) {
        this.contenedorLogisticoLineasPK = contenedorLogisticoLineasPK;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public ContenedorLogisticoPackingListExpedicion getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(ContenedorLogisticoPackingListExpedicion idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Starting from 7, the result is 413 plus the key's hash; a null key hashes to 0, giving
        // 413.
        hash = 59 * hash + Objects.hashCode(this.contenedorLogisticoLineasPK);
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
        // Exact class match, so an instance of a subclass never equals an instance of this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ContenedorLogisticoPackingListLineas other = (ContenedorLogisticoPackingListLineas) obj;
        // Two lines that both have a null key compare equal.
        return Objects.equals(this.contenedorLogisticoLineasPK, other.contenedorLogisticoLineasPK);
    }

    @Override
    public String toString() {
        // Only the key is printed; the user id and the nested shipment are left out.
        return "es.landezo.ittws.controllers.entities.ContenedorLogisticoPackingListLineas{" + "contenedorLogisticoLineasPK=" + contenedorLogisticoLineasPK + '}';
    }
}
