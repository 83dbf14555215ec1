/*
 * Maps the IncidenciaGrupoDetalle table to a JPA entity whose key is an IncidenciaGrupoDetallePK
 * made of a grupo id and a detalle id, plus a required description. Equality and hashing delegate
 * entirely to that key object, so two detalles match when both key values match. Nothing generates
 * the key, so it must be supplied before persisting, either as a ready PK or as two ints.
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
@Table(name = "IncidenciaGrupoDetalle")
@NamedQueries(@NamedQuery(name = "IncidenciaGrupoDetalle.findAll", query = "SELECT i FROM IncidenciaGrupoDetalle i"))
public class IncidenciaGrupoDetalle implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * This is an embedded key: its two int fields become the idIncidenciaGrupo and
     * idIncidenciaDetalle columns of this table.
     */
    @EmbeddedId
    protected IncidenciaGrupoDetallePK incidenciaGrupoDetallePK;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public IncidenciaGrupoDetalle() {
    }

    public IncidenciaGrupoDetalle(IncidenciaGrupoDetallePK incidenciaGrupoDetallePK) {
        this.incidenciaGrupoDetallePK = incidenciaGrupoDetallePK;
    }

    public IncidenciaGrupoDetalle(IncidenciaGrupoDetallePK incidenciaGrupoDetallePK, String descripcion) {
        this.incidenciaGrupoDetallePK = incidenciaGrupoDetallePK;
        this.descripcion = descripcion;
    }

    /**
     * Builds the key from the two ints and leaves descripcion null; for example, new
     * IncidenciaGrupoDetalle(2, 9) gets the key (2, 9).
     */
    public IncidenciaGrupoDetalle(int idIncidenciaGrupo, int idIncidenciaDetalle) {
        this.incidenciaGrupoDetallePK = new IncidenciaGrupoDetallePK(idIncidenciaGrupo, idIncidenciaDetalle);
    }

    public IncidenciaGrupoDetallePK getIncidenciaGrupoDetallePK() {
        return incidenciaGrupoDetallePK;
    }

    public void setIncidenciaGrupoDetallePK(IncidenciaGrupoDetallePK incidenciaGrupoDetallePK) {
        this.incidenciaGrupoDetallePK = incidenciaGrupoDetallePK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Reuses the key's sum hash, so key (2, 9) gives 11 and a null key gives 0.
        hash += (incidenciaGrupoDetallePK != null ? incidenciaGrupoDetallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaGrupoDetalle)) {
            return false;
        }
        IncidenciaGrupoDetalle other = (IncidenciaGrupoDetalle) object;
        // Null keys on both sides count as equal; otherwise the PK's field-by-field equals
        // decides.
        if ((this.incidenciaGrupoDetallePK == null && other.incidenciaGrupoDetallePK != null) || (this.incidenciaGrupoDetallePK != null && !this.incidenciaGrupoDetallePK.equals(other.incidenciaGrupoDetallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaGrupoDetalle[ incidenciaGrupoDetallePK=" + incidenciaGrupoDetallePK + " ]";
    }
    
}
