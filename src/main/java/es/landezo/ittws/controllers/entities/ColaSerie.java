/*
 * JPA entity for a row of table ColaSerie, keyed by the pair idCola and serie in ColaSeriePK and
 * linked to its parent Cola through the same idCola column. The relationship cannot write that
 * column, so the embedded key decides what is stored. Equality, hashing and text form all delegate
 * to the key.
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
@Table(name = "ColaSerie")
@NamedQueries({
    // findAll loads every row with no filter or ordering.
    @NamedQuery(name = "ColaSerie.findAll", query = "SELECT c FROM ColaSerie c")})
public class ColaSerie implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ColaSeriePK colaSeriePK;
    // insertable and updatable are false because idCola is written through the embedded key.
    // Assigning a different Cola does not move the row unless the key changes too.
    @JoinColumn(name = "idCola", referencedColumnName = "idCola", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Cola cola;

    public ColaSerie() {
    }

    public ColaSerie(ColaSeriePK colaSeriePK) {
        this.colaSeriePK = colaSeriePK;
    }

    // Builds the key from the queue id and the series string; cola stays null until it is set or
    // loaded.
    public ColaSerie(int idCola, String serie) {
        this.colaSeriePK = new ColaSeriePK(idCola, serie);
    }

    public ColaSeriePK getColaSeriePK() {
        return colaSeriePK;
    }

    public void setColaSeriePK(ColaSeriePK colaSeriePK) {
        this.colaSeriePK = colaSeriePK;
    }

    public Cola getCola() {
        return cola;
    }

    public void setCola(Cola cola) {
        this.cola = cola;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (colaSeriePK != null ? colaSeriePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaSerie)) {
            return false;
        }
        ColaSerie other = (ColaSerie) object;
        // Keys that are both null compare equal; a null argument or another type gives false
        // through instanceof.
        if ((this.colaSeriePK == null && other.colaSeriePK != null) || (this.colaSeriePK != null && !this.colaSeriePK.equals(other.colaSeriePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaSerie[ colaSeriePK=" + colaSeriePK + " ]";
    }
    
}
