/*
 * Maps one row of PropuestaCargaBulto, keyed by a composite of two integer ids and an sscc string
 * held in PropuestaCargaBultoPK. Each row records when it was created and the id of the creating
 * user. Only a findAll query is declared, so any narrower lookups go through the key or other
 * queries. Unlike the template entities, it has no XML root annotation. Equality and hashing
 * depend on the key alone.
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
@Table(name = "PropuestaCargaBulto")
@NamedQueries({
    @NamedQuery(name = "PropuestaCargaBulto.findAll", query = "SELECT p FROM PropuestaCargaBulto p")})
public class PropuestaCargaBulto implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PropuestaCargaBultoPK propuestaCargaBultoPK;
    // Stored with both date and time, since TIMESTAMP is requested; declared non-optional, so it
    // must be set before persisting.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive int: left unset, it persists as 0.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;

    public PropuestaCargaBulto() {
    }

    // Leaves fechaCreacion null and idUsuarioCreacion 0, so the caller must fill both before
    // persisting.
    public PropuestaCargaBulto(PropuestaCargaBultoPK propuestaCargaBultoPK) {
        this.propuestaCargaBultoPK = propuestaCargaBultoPK;
    }

    // Fills the key and both non-optional columns, the set a new row needs.
    public PropuestaCargaBulto(PropuestaCargaBultoPK propuestaCargaBultoPK, Date fechaCreacion, int idUsuarioCreacion) {
        this.propuestaCargaBultoPK = propuestaCargaBultoPK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    // Passes the three parts to the key class's constructor in the order idEnvio, idExpedicion,
    // sscc.
    public PropuestaCargaBulto(int idEnvio, int idExpedicion, String sscc) {
        this.propuestaCargaBultoPK = new PropuestaCargaBultoPK(idEnvio, idExpedicion, sscc);
    }

    public PropuestaCargaBultoPK getPropuestaCargaBultoPK() {
        return propuestaCargaBultoPK;
    }

    public void setPropuestaCargaBultoPK(PropuestaCargaBultoPK propuestaCargaBultoPK) {
        this.propuestaCargaBultoPK = propuestaCargaBultoPK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    // Keeps the caller's Date reference, so later changes to that object show through this entity.
    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    // Hash of the key only, 0 when the key is null, matching equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (propuestaCargaBultoPK != null ? propuestaCargaBultoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PropuestaCargaBulto)) {
            return false;
        }
        PropuestaCargaBulto other = (PropuestaCargaBulto) object;
        // Both-null keys count as equal; otherwise equality is whatever the key class's equals
        // decides.
        if ((this.propuestaCargaBultoPK == null && other.propuestaCargaBultoPK != null) || (this.propuestaCargaBultoPK != null && !this.propuestaCargaBultoPK.equals(other.propuestaCargaBultoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key; the creation time and user are not printed.
        return "es.landezo.ittws.controllers.entities.PropuestaCargaBulto[ propuestaCargaBultoPK=" + propuestaCargaBultoPK + " ]";
    }
    
}
