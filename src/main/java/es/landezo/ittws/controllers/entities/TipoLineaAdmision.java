/*
 * Maps the TipoLineaAdmision table to an entity holding an integer key and a required description,
 * with a findAll named query over all rows. Only the key takes part in equals and hashCode, so two
 * objects loaded or built with the same key are treated as the same type even if their
 * descriptions differ.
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
@Table(name = "TipoLineaAdmision")
@NamedQueries({
    @NamedQuery(name = "TipoLineaAdmision.findAll", query = "SELECT t FROM TipoLineaAdmision t")})
public class TipoLineaAdmision implements Serializable {

  private static final long serialVersionUID = 1L;
  // No generation strategy is declared, so callers supply the key before persisting.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoLineaAdmision")
  private Integer idTipoLineaAdmision;
  @Basic(optional = false)
  @Column(name = "descripcion")
  private String descripcion;

  public TipoLineaAdmision() {
  }

  public TipoLineaAdmision(Integer idTipoLineaAdmision) {
    this.idTipoLineaAdmision = idTipoLineaAdmision;
  }

  public TipoLineaAdmision(Integer idTipoLineaAdmision, String descripcion) {
    this.idTipoLineaAdmision = idTipoLineaAdmision;
    this.descripcion = descripcion;
  }

  public Integer getIdTipoLineaAdmision() {
    return idTipoLineaAdmision;
  }

  public void setIdTipoLineaAdmision(Integer idTipoLineaAdmision) {
    this.idTipoLineaAdmision = idTipoLineaAdmision;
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
    // The hash mirrors the key, so key 12 yields 12, and an unset key yields 0.
    hash += (idTipoLineaAdmision != null ? idTipoLineaAdmision.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoLineaAdmision)) {
      return false;
    }
    TipoLineaAdmision other = (TipoLineaAdmision) object;
    // A mismatch is reported when one side has a key and the other does not, or when both keys
    // exist but differ; when both keys are null, the objects are equal.
    if ((this.idTipoLineaAdmision == null && other.idTipoLineaAdmision != null) || (this.idTipoLineaAdmision != null && !this.idTipoLineaAdmision.equals(other.idTipoLineaAdmision))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittws.controllers.entities.TipoLineaAdmision[ idTipoLineaAdmision=" + idTipoLineaAdmision + " ]";
  }

}
