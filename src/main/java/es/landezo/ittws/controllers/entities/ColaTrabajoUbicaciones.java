/*
 * JPA entity for the ColaTrabajoUbicaciones table. Its only state is a composite key of idCola,
 * idZona and idCalle, held in an embedded ColaTrabajoUbicacionesPK, so each row records only that
 * triple. equals and hashCode delegate to the key object, so identity follows that class's value
 * comparison.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ColaTrabajoUbicaciones")
@NamedQueries({
    @NamedQuery(name = "ColaTrabajoUbicaciones.findAll", query = "SELECT c FROM ColaTrabajoUbicaciones c")})
public class ColaTrabajoUbicaciones implements Serializable {

    private static final long serialVersionUID = 1L;

    // The whole row lives in this embedded key. It is protected rather than private, and it is
    // null until a constructor or the setter fills it.
    @EmbeddedId
    protected ColaTrabajoUbicacionesPK colaTrabajoUbicacionesPK;

    public ColaTrabajoUbicaciones() {
    }

    public ColaTrabajoUbicaciones(ColaTrabajoUbicacionesPK colaTrabajoUbicacionesPK) {
        this.colaTrabajoUbicacionesPK = colaTrabajoUbicacionesPK;
    }

    // Builds the key in place. The argument order must match the PK constructor: idCola, idZona,
    // idCalle.
    public ColaTrabajoUbicaciones(int idCola, int idZona, int idCalle) {
        this.colaTrabajoUbicacionesPK = new ColaTrabajoUbicacionesPK(idCola, idZona, idCalle);
    }

    public ColaTrabajoUbicacionesPK getColaTrabajoUbicacionesPK() {
        return colaTrabajoUbicacionesPK;
    }

    public void setColaTrabajoUbicacionesPK(ColaTrabajoUbicacionesPK colaTrabajoUbicacionesPK) {
        this.colaTrabajoUbicacionesPK = colaTrabajoUbicacionesPK;
    }

    // Delegates to the key's hash, or 0 when no key is set. Two rows built from the same triple
    // hash alike.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (colaTrabajoUbicacionesPK != null ? colaTrabajoUbicacionesPK.hashCode() : 0);
        return hash;
    }

    // Rows are equal when their keys are equal by value. For example, new
    // ColaTrabajoUbicaciones(1, 2, 3) equals any other instance built from 1, 2 and 3 in that
    // order.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTrabajoUbicaciones)) {
            return false;
        }
        ColaTrabajoUbicaciones other = (ColaTrabajoUbicaciones) object;
        if ((this.colaTrabajoUbicacionesPK == null && other.colaTrabajoUbicacionesPK != null) || (this.colaTrabajoUbicacionesPK != null && !this.colaTrabajoUbicacionesPK.equals(other.colaTrabajoUbicacionesPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaTrabajoUbicaciones[ colaTrabajoUbicacionesPK=" + colaTrabajoUbicacionesPK + " ]";
    }
    
}
