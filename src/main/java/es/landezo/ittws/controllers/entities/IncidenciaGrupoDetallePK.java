/*
 * Embeddable composite key that pairs a grupo id with a detalle id for IncidenciaGrupoDetalle.
 * Both parts are primitive ints, so an unset part is 0 rather than null.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class IncidenciaGrupoDetallePK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idIncidenciaGrupo")
    private int idIncidenciaGrupo;
    @Basic(optional = false)
    @Column(name = "idIncidenciaDetalle")
    private int idIncidenciaDetalle;

    /**
     * The no-argument constructor leaves both ids at 0 until the setters or JPA fill them in.
     */
    public IncidenciaGrupoDetallePK() {
    }

    public IncidenciaGrupoDetallePK(int idIncidenciaGrupo, int idIncidenciaDetalle) {
        this.idIncidenciaGrupo = idIncidenciaGrupo;
        this.idIncidenciaDetalle = idIncidenciaDetalle;
    }

    public int getIdIncidenciaGrupo() {
        return idIncidenciaGrupo;
    }

    public void setIdIncidenciaGrupo(int idIncidenciaGrupo) {
        this.idIncidenciaGrupo = idIncidenciaGrupo;
    }

    public int getIdIncidenciaDetalle() {
        return idIncidenciaDetalle;
    }

    public void setIdIncidenciaDetalle(int idIncidenciaDetalle) {
        this.idIncidenciaDetalle = idIncidenciaDetalle;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum: (2, 9) and (9, 2) both give 11, but equals still tells them
        // apart. Very large ids wrap around under int overflow.
        hash += idIncidenciaGrupo;
        hash += idIncidenciaDetalle;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaGrupoDetallePK)) {
            return false;
        }
        IncidenciaGrupoDetallePK other = (IncidenciaGrupoDetallePK) object;
        // Both parts must match, so (2, 9) equals (2, 9) but not (2, 8).
        if (this.idIncidenciaGrupo != other.idIncidenciaGrupo) {
            return false;
        }
        if (this.idIncidenciaDetalle != other.idIncidenciaDetalle) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows both key parts; IncidenciaGrupoDetalle's toString embeds this text.
        return "es.landezo.ittws.controllers.entities.IncidenciaGrupoDetallePK[ idIncidenciaGrupo=" + idIncidenciaGrupo + ", idIncidenciaDetalle=" + idIncidenciaDetalle + " ]";
    }
    
}
