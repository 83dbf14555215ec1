/*
 * JPA entity for table ReposicionUrgenteUsuario, identified only by an embedded key built from
 * centre, warehouse and user numbers. It holds a one-to-many collection of ReposicionUrgenteCalle
 * rows. equals and hashCode depend on the key alone, so two instances with the same key are equal
 * whatever their collections hold. The single named query loads every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ReposicionUrgenteUsuario")
@NamedQueries({
    @NamedQuery(name = "ReposicionUrgenteUsuario.findAll", query = "SELECT r FROM ReposicionUrgenteUsuario r")})
public class ReposicionUrgenteUsuario implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ReposicionUrgenteUsuarioPK reposicionUrgenteUsuarioPK;
    // mappedBy makes the reposicionUrgenteUsuario field of ReposicionUrgenteCalle the owner of the
    // foreign key, so the link is stored from each child's back-reference rather than from this
    // list. CascadeType.ALL carries persist, merge, remove, refresh and detach down to the listed
    // rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "reposicionUrgenteUsuario")
    private List<ReposicionUrgenteCalle> reposicionUrgenteCalleList;

    public ReposicionUrgenteUsuario() {
    }

    public ReposicionUrgenteUsuario(ReposicionUrgenteUsuarioPK reposicionUrgenteUsuarioPK) {
        this.reposicionUrgenteUsuarioPK = reposicionUrgenteUsuarioPK;
    }

    // Convenience constructor that builds the key from its three numbers. The collection stays
    // null until it is set or loaded.
    public ReposicionUrgenteUsuario(int idCentro, int idAlmacen, int idUsuario) {
        this.reposicionUrgenteUsuarioPK = new ReposicionUrgenteUsuarioPK(idCentro, idAlmacen, idUsuario);
    }

    public ReposicionUrgenteUsuarioPK getReposicionUrgenteUsuarioPK() {
        return reposicionUrgenteUsuarioPK;
    }

    public void setReposicionUrgenteUsuarioPK(ReposicionUrgenteUsuarioPK reposicionUrgenteUsuarioPK) {
        this.reposicionUrgenteUsuarioPK = reposicionUrgenteUsuarioPK;
    }

    public List<ReposicionUrgenteCalle> getReposicionUrgenteCalleList() {
        return reposicionUrgenteCalleList;
    }

    public void setReposicionUrgenteCalleList(List<ReposicionUrgenteCalle> reposicionUrgenteCalleList) {
        this.reposicionUrgenteCalleList = reposicionUrgenteCalleList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, so every instance that has no key yet lands in the same hash
        // bucket.
        hash += (reposicionUrgenteUsuarioPK != null ? reposicionUrgenteUsuarioPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ReposicionUrgenteUsuario)) {
            return false;
        }
        ReposicionUrgenteUsuario other = (ReposicionUrgenteUsuario) object;
        if ((this.reposicionUrgenteUsuarioPK == null && other.reposicionUrgenteUsuarioPK != null) || (this.reposicionUrgenteUsuarioPK != null && !this.reposicionUrgenteUsuarioPK.equals(other.reposicionUrgenteUsuarioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteUsuario[ reposicionUrgenteUsuarioPK=" + reposicionUrgenteUsuarioPK + " ]";
    }
    
}
