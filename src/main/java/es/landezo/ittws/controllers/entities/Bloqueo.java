/*
 * JPA entity for the "Bloqueo" table, identified by a composite key held in an embedded BloqueoPK
 * (idBloqueo, id1) and carrying a required idUsuario column. The named query Bloqueo.findAll loads
 * every row. hashCode and equals look only at the embedded key, so two instances whose keys match
 * are equal even when their idUsuario values differ.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "Bloqueo")
@NamedQueries({
    @NamedQuery(name = "Bloqueo.findAll", query = "SELECT b FROM Bloqueo b")})
public class Bloqueo implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected BloqueoPK bloqueoPK;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    public Bloqueo() {
    }

    public Bloqueo(BloqueoPK bloqueoPK) {
        this.bloqueoPK = bloqueoPK;
    }

    public Bloqueo(BloqueoPK bloqueoPK, int idUsuario) {
        this.bloqueoPK = bloqueoPK;
        this.idUsuario = idUsuario;
    }

    // Builds the embedded key from its two parts; idUsuario keeps the int default of 0 until it is
    // set.
    public Bloqueo(int idBloqueo, int id1) {
        this.bloqueoPK = new BloqueoPK(idBloqueo, id1);
    }

    public BloqueoPK getBloqueoPK() {
        return bloqueoPK;
    }

    public void setBloqueoPK(BloqueoPK bloqueoPK) {
        this.bloqueoPK = bloqueoPK;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A missing key hashes to 0; otherwise the result is whatever BloqueoPK.hashCode gives.
        hash += (bloqueoPK != null ? bloqueoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Bloqueo)) {
            return false;
        }
        Bloqueo other = (Bloqueo) object;
        // Two instances whose keys are both null count as equal; a non-null key defers to
        // BloqueoPK.equals.
        if ((this.bloqueoPK == null && other.bloqueoPK != null) || (this.bloqueoPK != null && !this.bloqueoPK.equals(other.bloqueoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Bloqueo[ bloqueoPK=" + bloqueoPK + " ]";
    }
}
