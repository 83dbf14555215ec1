/*
 * JPA entity for the ColaTrabajoUsuario table. It is keyed by the pair idColaTrabajo and
 * idUsuarioAsignado in an embedded ColaTrabajoUsuarioPK, and it also holds a nullable
 * fechaAsignacion and a required idUsuario. A many-to-one link to ColaTrabajo reads the same
 * idColaTrabajo column, but only the key writes it, so the link and the key must be kept in step
 * by the caller. equals and hashCode use only the key.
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
@Table(name = "ColaTrabajoUsuario")
@NamedQueries({
    @NamedQuery(name = "ColaTrabajoUsuario.findAll", query = "SELECT c FROM ColaTrabajoUsuario c")})
public class ColaTrabajoUsuario implements Serializable {

    private static final long serialVersionUID = 1L;

    // Holds both key columns. The idColaTrabajo inside it is the value that reaches the database
    // on insert.
    @EmbeddedId
    protected ColaTrabajoUsuarioPK colaTrabajoUsuarioPK;

    @Column(name = "fechaAsignacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAsignacion;

    // This column is separate from idUsuarioAsignado in the key. The two-int constructor sets only
    // the key, so this stays 0 there.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    // insertable=false and updatable=false make this a read-only view of the idColaTrabajo column
    // that the key already writes, so the column has one writable mapping. Calling setColaTrabajo
    // alone does not change which ColaTrabajo the saved row points to. optional=false marks the
    // related row as always present.
    @JoinColumn(name = "idColaTrabajo", referencedColumnName = "idColaTrabajo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ColaTrabajo colaTrabajo;

    public ColaTrabajoUsuario() {
    }

    public ColaTrabajoUsuario(ColaTrabajoUsuarioPK colaTrabajoUsuarioPK) {
        this.colaTrabajoUsuarioPK = colaTrabajoUsuarioPK;
    }

    // Sets the key and the required idUsuario. fechaAsignacion and colaTrabajo stay null.
    public ColaTrabajoUsuario(ColaTrabajoUsuarioPK colaTrabajoUsuarioPK, int idUsuario) {
        this.colaTrabajoUsuarioPK = colaTrabajoUsuarioPK;
        this.idUsuario = idUsuario;
    }

    // Builds the key from the two ints in the PK's order. idUsuario is not set and stays 0.
    public ColaTrabajoUsuario(int idColaTrabajo, int idUsuarioAsignado) {
        this.colaTrabajoUsuarioPK = new ColaTrabajoUsuarioPK(idColaTrabajo, idUsuarioAsignado);
    }

    public ColaTrabajoUsuarioPK getColaTrabajoUsuarioPK() {
        return colaTrabajoUsuarioPK;
    }

    public void setColaTrabajoUsuarioPK(ColaTrabajoUsuarioPK colaTrabajoUsuarioPK) {
        this.colaTrabajoUsuarioPK = colaTrabajoUsuarioPK;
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

    public ColaTrabajo getColaTrabajo() {
        return colaTrabajo;
    }

    public void setColaTrabajo(ColaTrabajo colaTrabajo) {
        this.colaTrabajo = colaTrabajo;
    }

    // Delegates to the key, or returns 0 when no key is set.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (colaTrabajoUsuarioPK != null ? colaTrabajoUsuarioPK.hashCode() : 0);
        return hash;
    }

    // Equal when the keys are equal by value. fechaAsignacion, idUsuario and colaTrabajo are
    // ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTrabajoUsuario)) {
            return false;
        }
        ColaTrabajoUsuario other = (ColaTrabajoUsuario) object;
        if ((this.colaTrabajoUsuarioPK == null && other.colaTrabajoUsuarioPK != null) || (this.colaTrabajoUsuarioPK != null && !this.colaTrabajoUsuarioPK.equals(other.colaTrabajoUsuarioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaTrabajoUsuario[ colaTrabajoUsuarioPK=" + colaTrabajoUsuarioPK + " ]";
    }
    
}
