/*
 * JPA entity for a row of table ColaReglaTrabajoLinea, identified by a composite key of
 * idColaReglaTrabajo and idArticulo held in ColaReglaTrabajoLineaPK. The parent ColaReglaTrabajo
 * is loaded through the same idColaReglaTrabajo column, which is read-only on the relationship, so
 * the embedded key alone decides what is written. Identity, hashing and text form all delegate to
 * that key object.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ColaReglaTrabajoLinea")
@NamedQueries({
    // findAll returns every row of the table with no filter or ordering.
    @NamedQuery(name = "ColaReglaTrabajoLinea.findAll", query = "SELECT c FROM ColaReglaTrabajoLinea c")})
public class ColaReglaTrabajoLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ColaReglaTrabajoLineaPK colaReglaTrabajoLineaPK;
    // insertable and updatable are false because the column is already written by the embedded
    // key. Setting colaReglaTrabajo alone does not change the stored foreign key, so the key and
    // the parent must be kept in step.
    @JoinColumn(name = "idColaReglaTrabajo", referencedColumnName = "idColaReglaTrabajo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ColaReglaTrabajo colaReglaTrabajo;

    public ColaReglaTrabajoLinea() {
    }

    public ColaReglaTrabajoLinea(ColaReglaTrabajoLineaPK colaReglaTrabajoLineaPK) {
        this.colaReglaTrabajoLineaPK = colaReglaTrabajoLineaPK;
    }

    // Builds the key from its two parts; the parent stays null until it is set or loaded.
    public ColaReglaTrabajoLinea(int idColaReglaTrabajo, String idArticulo) {
        this.colaReglaTrabajoLineaPK = new ColaReglaTrabajoLineaPK(idColaReglaTrabajo, idArticulo);
    }

    public ColaReglaTrabajoLineaPK getColaReglaTrabajoLineaPK() {
        return colaReglaTrabajoLineaPK;
    }

    public void setColaReglaTrabajoLineaPK(ColaReglaTrabajoLineaPK colaReglaTrabajoLineaPK) {
        this.colaReglaTrabajoLineaPK = colaReglaTrabajoLineaPK;
    }

    public ColaReglaTrabajo getColaReglaTrabajo() {
        return colaReglaTrabajo;
    }

    public void setColaReglaTrabajo(ColaReglaTrabajo colaReglaTrabajo) {
        this.colaReglaTrabajo = colaReglaTrabajo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, so all entities without a key land in the same bucket.
        hash += (colaReglaTrabajoLineaPK != null ? colaReglaTrabajoLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaTrabajoLinea)) {
            return false;
        }
        ColaReglaTrabajoLinea other = (ColaReglaTrabajoLinea) object;
        // Two entities whose keys are both null compare equal; a null argument or another type
        // fails the instanceof test and gives false.
        if ((this.colaReglaTrabajoLineaPK == null && other.colaReglaTrabajoLineaPK != null) || (this.colaReglaTrabajoLineaPK != null && !this.colaReglaTrabajoLineaPK.equals(other.colaReglaTrabajoLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaTrabajoLinea[ colaReglaTrabajoLineaPK=" + colaReglaTrabajoLineaPK + " ]";
    }
    
}
