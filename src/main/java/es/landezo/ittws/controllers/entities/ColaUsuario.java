/*
 * Maps each row of the ColaUsuario table as a JPA entity whose identity is the pair of ids held in
 * an embedded ColaUsuarioPK. It also keeps a read-only many-to-one link to Cola that is resolved
 * through the same idCola column.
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
@Table(name = "ColaUsuario")
@NamedQueries({
    // Loads every ColaUsuario row with no filter or ordering.
    @NamedQuery(name = "ColaUsuario.findAll", query = "SELECT c FROM ColaUsuario c")})
public class ColaUsuario implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ColaUsuarioPK colaUsuarioPK;
    // The idCola column is written only through colaUsuarioPK, because insertable and updatable
    // are false here. setCola changes the in-memory link but not the stored column, so the key and
    // the link must point at the same id.
    @JoinColumn(name = "idCola", referencedColumnName = "idCola", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Cola cola;

    public ColaUsuario() {
    }

    public ColaUsuario(ColaUsuarioPK colaUsuarioPK) {
        this.colaUsuarioPK = colaUsuarioPK;
    }

    public ColaUsuario(int idCola, int idUsuario) {
        this.colaUsuarioPK = new ColaUsuarioPK(idCola, idUsuario);
    }

    public ColaUsuarioPK getColaUsuarioPK() {
        return colaUsuarioPK;
    }

    public void setColaUsuarioPK(ColaUsuarioPK colaUsuarioPK) {
        this.colaUsuarioPK = colaUsuarioPK;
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
        hash += (colaUsuarioPK != null ? colaUsuarioPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaUsuario)) {
            return false;
        }
        ColaUsuario other = (ColaUsuario) object;
        // Two instances whose keys are both null count as equal. A null argument fails the
        // instanceof test above and returns false.
        if ((this.colaUsuarioPK == null && other.colaUsuarioPK != null) || (this.colaUsuarioPK != null && !this.colaUsuarioPK.equals(other.colaUsuarioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaUsuario[ colaUsuarioPK=" + colaUsuarioPK + " ]";
    }
	
}
