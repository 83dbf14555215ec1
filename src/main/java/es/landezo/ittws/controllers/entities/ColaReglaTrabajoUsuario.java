/*
 * JPA entity for a row of table ColaReglaTrabajoUsuario, keyed by the pair idColaReglaTrabajo and
 * idUsuarioAsignado in ColaReglaTrabajoUsuarioPK. Besides the key it holds an assignment timestamp
 * and a separate non-optional idUsuario column. The parent ColaReglaTrabajo is joined through the
 * key's idColaReglaTrabajo column and cannot write it. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ColaReglaTrabajoUsuario")
@NamedQueries({
    @NamedQuery(name = "ColaReglaTrabajoUsuario.findAll", query = "SELECT c FROM ColaReglaTrabajoUsuario c")})
public class ColaReglaTrabajoUsuario implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ColaReglaTrabajoUsuarioPK colaReglaTrabajoUsuarioPK;
    // The value is stored as a full date and time and may be null; no constructor sets it.
    @Column(name = "fechaAsignacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAsignacion;
    // This is its own column, distinct from idUsuarioAsignado in the key. Being a primitive, an
    // unset value is written as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // This is read-only on the relationship; the stored id comes from the embedded key, so the
    // parent and the key must point at the same idColaReglaTrabajo.
    @JoinColumn(name = "idColaReglaTrabajo", referencedColumnName = "idColaReglaTrabajo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ColaReglaTrabajo colaReglaTrabajo;

    public ColaReglaTrabajoUsuario() {
    }

    public ColaReglaTrabajoUsuario(ColaReglaTrabajoUsuarioPK colaReglaTrabajoUsuarioPK) {
        this.colaReglaTrabajoUsuarioPK = colaReglaTrabajoUsuarioPK;
    }

    // Sets the key and idUsuario; fechaAsignacion stays null.
    public ColaReglaTrabajoUsuario(ColaReglaTrabajoUsuarioPK colaReglaTrabajoUsuarioPK, int idUsuario) {
        this.colaReglaTrabajoUsuarioPK = colaReglaTrabajoUsuarioPK;
        this.idUsuario = idUsuario;
    }

    // Builds the key from the two ids; idUsuario is left at 0, so call setIdUsuario before
    // persisting if a different value is wanted.
    public ColaReglaTrabajoUsuario(int idColaReglaTrabajo, int idUsuarioAsignado) {
        this.colaReglaTrabajoUsuarioPK = new ColaReglaTrabajoUsuarioPK(idColaReglaTrabajo, idUsuarioAsignado);
    }

    public ColaReglaTrabajoUsuarioPK getColaReglaTrabajoUsuarioPK() {
        return colaReglaTrabajoUsuarioPK;
    }

    public void setColaReglaTrabajoUsuarioPK(ColaReglaTrabajoUsuarioPK colaReglaTrabajoUsuarioPK) {
        this.colaReglaTrabajoUsuarioPK = colaReglaTrabajoUsuarioPK;
    }

    public Date getFechaAsignacion() {
        return fechaAsignacion;
    }

    public void setFechaAsignacion(Date fechaAsignacion) {
        this.fechaAsignacion = fechaAsignacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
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
        // fechaAsignacion and idUsuario take no part in the hash.
        hash += (colaReglaTrabajoUsuarioPK != null ? colaReglaTrabajoUsuarioPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaTrabajoUsuario)) {
            return false;
        }
        ColaReglaTrabajoUsuario other = (ColaReglaTrabajoUsuario) object;
        // Two rows with the same key compare equal even when their idUsuario or fechaAsignacion
        // differ.
        if ((this.colaReglaTrabajoUsuarioPK == null && other.colaReglaTrabajoUsuarioPK != null) || (this.colaReglaTrabajoUsuarioPK != null && !this.colaReglaTrabajoUsuarioPK.equals(other.colaReglaTrabajoUsuarioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaTrabajoUsuario[ colaReglaTrabajoUsuarioPK=" + colaReglaTrabajoUsuarioPK + " ]";
    }
    
}
