/*
 * Persistent row of table PropuestaCargaCL, keyed by an embedded PropuestaCargaCLPK of idEnvio and
 * idContenedorLogistico and carrying a creation timestamp and the id of the creating user.
 * Identity rests on the key alone: equals and hashCode delegate to it, so two instances with the
 * same key are equal whatever their creation data. The findAll named query loads every row of the
 * table.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PropuestaCargaCL")
@NamedQueries({
    @NamedQuery(name = "PropuestaCargaCL.findAll", query = "SELECT p FROM PropuestaCargaCL p")
})
public class PropuestaCargaCL implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PropuestaCargaCLPK propuestaCargaCLPK;
    // Stored with date and time; both creation columns are marked non-optional, yet the key-only
    // constructors leave them unset (a null date and a user id of 0).
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;

    public PropuestaCargaCL() {
    }

    public PropuestaCargaCL(PropuestaCargaCLPK propuestaCargaCLPK) {
        this.propuestaCargaCLPK = propuestaCargaCLPK;
    }

    public PropuestaCargaCL(PropuestaCargaCLPK propuestaCargaCLPK, Date fechaCreacion, int idUsuarioCreacion) {
        this.propuestaCargaCLPK = propuestaCargaCLPK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    // Shortcut that builds the key from its two parts, e.g. (7, "CL1") gives a key with idEnvio 7
    // and idContenedorLogistico "CL1".
    public PropuestaCargaCL(int idEnvio, String idContenedorLogistico) {
        this.propuestaCargaCLPK = new PropuestaCargaCLPK(idEnvio, idContenedorLogistico);
    }

    public PropuestaCargaCLPK getPropuestaCargaCLPK() {
        return propuestaCargaCLPK;
    }

    public void setPropuestaCargaCLPK(PropuestaCargaCLPK propuestaCargaCLPK) {
        this.propuestaCargaCLPK = propuestaCargaCLPK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Returns the key's hash, or 0 when there is no key, which agrees with equals treating two
        // key-less instances as equal.
        hash += (propuestaCargaCLPK != null ? propuestaCargaCLPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PropuestaCargaCL)) {
            return false;
        }
        PropuestaCargaCL other = (PropuestaCargaCL) object;
        // A null key matches only another null key; otherwise the comparison is delegated to
        // PropuestaCargaCLPK.equals.
        if ((this.propuestaCargaCLPK == null && other.propuestaCargaCLPK != null) || (this.propuestaCargaCLPK != null && !this.propuestaCargaCLPK.equals(other.propuestaCargaCLPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PropuestaCargaCL[ propuestaCargaCLPK=" + propuestaCargaCLPK + " ]";
    }
    
}
