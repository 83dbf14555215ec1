/*
 * Maps the TipoMvto table to an entity with an integer key and a required description, plus a
 * findAll query over all rows. equals and hashCode depend only on the key, so instances with
 * matching keys are interchangeable in sets and maps whatever their descriptions.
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
@Table(name = "TipoMvto")
@NamedQueries({
    @NamedQuery(name = "TipoMvto.findAll", query = "SELECT t FROM TipoMvto t")})
public class TipoMvto implements Serializable {

  private static final long serialVersionUID = 1L;
  // Assigned by the caller before persisting, because no generation strategy is declared.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoMvto")
  private Integer idTipoMvto;
  @Basic(optional = false)
  @Column(name = "descripcion")
  private String descripcion;

  public TipoMvto() {
  }

  public TipoMvto(Integer idTipoMvto) {
    this.idTipoMvto = idTipoMvto;
  }

  public TipoMvto(Integer idTipoMvto, String descripcion) {
    this.idTipoMvto = idTipoMvto;
    this.descripcion = descripcion;
  }

  public Integer getIdTipoMvto() {
    return idTipoMvto;
  }

  public void setIdTipoMvto(Integer idTipoMvto) {
    this.idTipoMvto = idTipoMvto;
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
    // The hash equals the key value, so key 2 gives 2, and a missing key gives 0.
    hash += (idTipoMvto != null ? idTipoMvto.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoMvto)) {
      return false;
    }
    TipoMvto other = (TipoMvto) object;
    // Fails if exactly one key is null or both differ; two keyless instances are treated as equal.
    if ((this.idTipoMvto == null && other.idTipoMvto != null) || (this.idTipoMvto != null && !this.idTipoMvto.equals(other.idTipoMvto))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittws.controllers.entities.TipoMvto[ idTipoMvto=" + idTipoMvto + " ]";
  }

}
