/*
 * Maps one row of the IncidenciaAdmisionCorreo table as a JPA entity whose identity is the
 * composite IncidenciaAdmisionCorreoPK, made of the incidence id and a correo string. Besides the
 * key it stores an int proveedor and a read-only many-to-one link to IncidenciaAdmision. That link
 * goes over the same idIncidenciaAdmision column the key writes. equals and hashCode delegate only
 * to the embedded key, so two instances match exactly when their keys do.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "IncidenciaAdmisionCorreo")
@NamedQueries({
    @NamedQuery(name = "IncidenciaAdmisionCorreo.findAll", query = "SELECT i FROM IncidenciaAdmisionCorreo i")})
public class IncidenciaAdmisionCorreo implements Serializable {
    private static final long serialVersionUID = 1L;
    // Both key columns live in this embedded object, and the persistence provider writes
    // idIncidenciaAdmision from here, not from the relationship below.
    @EmbeddedId
    protected IncidenciaAdmisionCorreoPK incidenciaAdmisionCorreoPK;
    @Basic(optional = false)
    @Column(name = "proveedor")
    private int proveedor;
    // Marked insertable and updatable false because the key already owns the idIncidenciaAdmision
    // column; setting incidenciaAdmision alone does not change the stored id, so keep it
    // consistent with the key's idIncidenciaAdmision.
    @JoinColumn(name = "idIncidenciaAdmision", referencedColumnName = "idIncidenciaAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private IncidenciaAdmision incidenciaAdmision;

    public IncidenciaAdmisionCorreo() {
    }

    public IncidenciaAdmisionCorreo(IncidenciaAdmisionCorreoPK incidenciaAdmisionCorreoPK) {
        this.incidenciaAdmisionCorreoPK = incidenciaAdmisionCorreoPK;
    }

    public IncidenciaAdmisionCorreo(IncidenciaAdmisionCorreoPK incidenciaAdmisionCorreoPK, int proveedor) {
        this.incidenciaAdmisionCorreoPK = incidenciaAdmisionCorreoPK;
        this.proveedor = proveedor;
    }

    // Builds the key from the raw values; proveedor stays at its default 0 and incidenciaAdmision
    // stays null until loaded or set.
    public IncidenciaAdmisionCorreo(int idIncidenciaAdmision, String correo) {
        this.incidenciaAdmisionCorreoPK = new IncidenciaAdmisionCorreoPK(idIncidenciaAdmision, correo);
    }

    public IncidenciaAdmisionCorreoPK getIncidenciaAdmisionCorreoPK() {
        return incidenciaAdmisionCorreoPK;
    }

    public void setIncidenciaAdmisionCorreoPK(IncidenciaAdmisionCorreoPK incidenciaAdmisionCorreoPK) {
        this.incidenciaAdmisionCorreoPK = incidenciaAdmisionCorreoPK;
    }

    public int getProveedor() {
        return proveedor;
    }

    public void setProveedor(int proveedor) {
        this.proveedor = proveedor;
    }

    public IncidenciaAdmision getIncidenciaAdmision() {
        return incidenciaAdmision;
    }

    public void setIncidenciaAdmision(IncidenciaAdmision incidenciaAdmision) {
        this.incidenciaAdmision = incidenciaAdmision;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (incidenciaAdmisionCorreoPK != null ? incidenciaAdmisionCorreoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaAdmisionCorreo)) {
            return false;
        }
        IncidenciaAdmisionCorreo other = (IncidenciaAdmisionCorreo) object;
        // Null keys on both sides count as equal, and a null key never equals a non-null one,
        // since the key's own equals returns false when given null.
        if ((this.incidenciaAdmisionCorreoPK == null && other.incidenciaAdmisionCorreoPK != null) || (this.incidenciaAdmisionCorreoPK != null && !this.incidenciaAdmisionCorreoPK.equals(other.incidenciaAdmisionCorreoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionCorreo[ incidenciaAdmisionCorreoPK=" + incidenciaAdmisionCorreoPK + " ]";
    }
    
}
