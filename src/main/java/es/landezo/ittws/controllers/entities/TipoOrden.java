/*
 * Maps the TipoOrden table to an entity with an integer key and a required description, with a
 * findAll named query that loads every row. Only the key feeds equals and hashCode, so two objects
 * with the same key count as one order type even when their descriptions differ.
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
@Table(name = "TipoOrden")
@NamedQueries({
    @NamedQuery(name = "TipoOrden.findAll", query = "SELECT t FROM TipoOrden t")})
public class TipoOrden implements Serializable {

  private static final long serialVersionUID = 1L;
  // The key is set by the caller, because no generator is declared.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoOrden")
  private Integer idTipoOrden;
  @Basic(optional = false)
  @Column(name = "descripcion")
  private String descripcion;

  public TipoOrden() {
  }

  public TipoOrden(Integer idTipoOrden) {
    this.idTipoOrden = idTipoOrden;
  }

  public TipoOrden(Integer idTipoOrden, String descripcion) {
    this.idTipoOrden = idTipoOrden;
    this.descripcion = descripcion;
  }

  public Integer getIdTipoOrden() {
    return idTipoOrden;
  }

  public void setIdTipoOrden(Integer idTipoOrden) {
    this.idTipoOrden = idTipoOrden;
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
    // Key 6 hashes to 6, and a null key hashes to 0.
    hash += (idTipoOrden != null ? idTipoOrden.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoOrden)) {
      return false;
    }
    TipoOrden other = (TipoOrden) object;
    // Unequal when one key is missing and the other is present, or when both keys are present and
    // differ; two missing keys count as equal.
    if ((this.idTipoOrden == null && other.idTipoOrden != null) || (this.idTipoOrden != null && !this.idTipoOrden.equals(other.idTipoOrden))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittws.controllers.entities.TipoOrden[ idTipoOrden=" + idTipoOrden + " ]";
  }

}
