/*
 * Maps one row of the ReposicionUrgenteCalle table, identified by the five-int composite key held
 * in ReposicionUrgenteCallePK. The first three key columns, idCentro, idAlmacen and idUsuario,
 * also serve as the foreign key to a ReposicionUrgenteUsuario row, so the same columns act as both
 * identity and parent link. Equality and hashing go entirely through the key object, so two
 * instances with equal key values are interchangeable in sets and maps.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ReposicionUrgenteCalle")
@NamedQueries({
    // The named query loads every row with no filter or ordering.
    @NamedQuery(name = "ReposicionUrgenteCalle.findAll", query = "SELECT r FROM ReposicionUrgenteCalle r")})
@SuppressWarnings("PersistenceUnitPresent")
public class ReposicionUrgenteCalle implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ReposicionUrgenteCallePK reposicionUrgenteCallePK;
    // These join columns are neither insertable nor updatable because the embedded key already
    // writes idCentro, idAlmacen and idUsuario. The association is only read: pointing it at
    // another ReposicionUrgenteUsuario changes nothing stored unless the key is changed to match.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private ReposicionUrgenteUsuario reposicionUrgenteUsuario;

    public ReposicionUrgenteCalle() {
    }

    public ReposicionUrgenteCalle(ReposicionUrgenteCallePK reposicionUrgenteCallePK) {
        this.reposicionUrgenteCallePK = reposicionUrgenteCallePK;
    }

    public ReposicionUrgenteCalle(int idCentro, int idAlmacen, int idUsuario, int idZona, int idCalle) {
        this.reposicionUrgenteCallePK = new ReposicionUrgenteCallePK(idCentro, idAlmacen, idUsuario, idZona, idCalle);
    }

    public ReposicionUrgenteCallePK getReposicionUrgenteCallePK() {
        return reposicionUrgenteCallePK;
    }

    public void setReposicionUrgenteCallePK(ReposicionUrgenteCallePK reposicionUrgenteCallePK) {
        this.reposicionUrgenteCallePK = reposicionUrgenteCallePK;
    }

    public ReposicionUrgenteUsuario getReposicionUrgenteUsuario() {
        return reposicionUrgenteUsuario;
    }

    public void setReposicionUrgenteUsuario(ReposicionUrgenteUsuario reposicionUrgenteUsuario) {
        this.reposicionUrgenteUsuario = reposicionUrgenteUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (reposicionUrgenteCallePK != null ? reposicionUrgenteCallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ReposicionUrgenteCalle)) {
            return false;
        }
        ReposicionUrgenteCalle other = (ReposicionUrgenteCalle) object;
        // Two instances that both have a null key pass both tests and compare equal, and both hash
        // to 0. A null argument fails the instanceof check and returns false.
        if ((this.reposicionUrgenteCallePK == null && other.reposicionUrgenteCallePK != null) || (this.reposicionUrgenteCallePK != null && !this.reposicionUrgenteCallePK.equals(other.reposicionUrgenteCallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteCalle[ reposicionUrgenteCallePK=" + reposicionUrgenteCallePK + " ]";
    }
    
}
