/*
 * Maps the TipoEtiqueta table to a persistent object keyed by a Short id with a required
 * description, and offers a named query that loads every row. Identity for equals and hashCode
 * comes from the id alone, so two instances loaded separately for the same row compare equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TipoEtiqueta")
@NamedQueries({
    // The JPQL query has no filter or ordering, so rows come back in whatever order the database
    // returns them.
    @NamedQuery(name = "TipoEtiqueta.findAll", query = "SELECT t FROM TipoEtiqueta t")})
public class TipoEtiqueta implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id must be set before persisting, for example
    // through the one- or two-argument constructor.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoEtiqueta")
    private Short idTipoEtiqueta;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoEtiqueta() {
    }

    public TipoEtiqueta(Short idTipoEtiqueta) {
        this.idTipoEtiqueta = idTipoEtiqueta;
    }

    public TipoEtiqueta(Short idTipoEtiqueta, String descripcion) {
        this.idTipoEtiqueta = idTipoEtiqueta;
        this.descripcion = descripcion;
    }

    public Short getIdTipoEtiqueta() {
        return idTipoEtiqueta;
    }

    public void setIdTipoEtiqueta(Short idTipoEtiqueta) {
        this.idTipoEtiqueta = idTipoEtiqueta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals, where two null ids also count
        // as equal.
        int hash = 0;
        hash += (idTipoEtiqueta != null ? idTipoEtiqueta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoEtiqueta)) {
            return false;
        }
        TipoEtiqueta other = (TipoEtiqueta) object;
        if ((this.idTipoEtiqueta == null && other.idTipoEtiqueta != null) || (this.idTipoEtiqueta != null && !this.idTipoEtiqueta.equals(other.idTipoEtiqueta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoEtiqueta[ idTipoEtiqueta=" + idTipoEtiqueta + " ]";
    }
    
}
