/*
 * Maps the TipoImpresora table to an entity with an integer key and a required description, and
 * declares a findAll named query that loads every row. Identity depends on the key alone, since
 * equals and hashCode read only idTipoImpresora. Two instances with the same key therefore match
 * whatever their descriptions, so the key should be set before an instance goes into a hash-based
 * collection.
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
@Table(name = "TipoImpresora")
@NamedQueries({
    @NamedQuery(name = "TipoImpresora.findAll", query = "SELECT t FROM TipoImpresora t")})
public class TipoImpresora implements Serializable {

  private static final long serialVersionUID = 1L;
  // Assigned by the caller, because no generation strategy is declared; it must be set before the
  // entity is persisted.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoImpresora")
  private Integer idTipoImpresora;
  @Basic(optional = false)
  @Column(name = "descripcion")
  private String descripcion;

  public TipoImpresora() {
  }

  public TipoImpresora(Integer idTipoImpresora) {
    this.idTipoImpresora = idTipoImpresora;
  }

  public TipoImpresora(Integer idTipoImpresora, String descripcion) {
    this.idTipoImpresora = idTipoImpresora;
    this.descripcion = descripcion;
  }

  public Integer getIdTipoImpresora() {
    return idTipoImpresora;
  }

  public void setIdTipoImpresora(Integer idTipoImpresora) {
    this.idTipoImpresora = idTipoImpresora;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  @Override
  public int hashCode() {
    // The hash is the key's own value, so key 3 gives 3, and a null key gives 0.
    int hash = 0;
    hash += (idTipoImpresora != null ? idTipoImpresora.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoImpresora)) {
      return false;
    }
    TipoImpresora other = (TipoImpresora) object;
    // Returns false when exactly one key is null, or when both are set and differ; two instances
    // whose keys are both null compare equal.
    if ((this.idTipoImpresora == null && other.idTipoImpresora != null) || (this.idTipoImpresora != null && !this.idTipoImpresora.equals(other.idTipoImpresora))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittws.controllers.entities.TipoImpresora[ idTipoImpresora=" + idTipoImpresora + " ]";
  }

}
