/*
 * Maps the TipoInventario table to an entity keyed by an integer, with a required description
 * stored in the Descripcion column, and links it to the InventarioDetalle rows that point at it.
 * equals and hashCode use only the key, and findAll loads every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TipoInventario")
@NamedQueries({
    @NamedQuery(name = "TipoInventario.findAll", query = "SELECT t FROM TipoInventario t")})
public class TipoInventario implements Serializable {

  private static final long serialVersionUID = 1L;
  // Set by the caller, because nothing here generates it.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoInventario")
  private Integer idTipoInventario;
  @Basic(optional = false)
  @Column(name = "Descripcion")
  private String descripcion;
  // This is the inverse side of the relation: the idTipoInventario field of InventarioDetalle owns
  // the foreign key, so adding a detail to this list alone writes nothing. With cascade ALL,
  // persisting, merging or removing this type does the same to every detail in the list.
  @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoInventario")
  private List<InventarioDetalle> inventarioDetalleList;

  public TipoInventario() {
  }

  public TipoInventario(Integer idTipoInventario) {
    this.idTipoInventario = idTipoInventario;
  }

  public TipoInventario(Integer idTipoInventario, String descripcion) {
    this.idTipoInventario = idTipoInventario;
    this.descripcion = descripcion;
  }

  public Integer getIdTipoInventario() {
    return idTipoInventario;
  }

  public void setIdTipoInventario(Integer idTipoInventario) {
    this.idTipoInventario = idTipoInventario;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public List<InventarioDetalle> getInventarioDetalleList() {
    return inventarioDetalleList;
  }

  public void setInventarioDetalleList(List<InventarioDetalle> inventarioDetalleList) {
    this.inventarioDetalleList = inventarioDetalleList;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    // Key 5 hashes to 5, and a null key hashes to 0.
    hash += (idTipoInventario != null ? idTipoInventario.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoInventario)) {
      return false;
    }
    TipoInventario other = (TipoInventario) object;
    // Unequal when one key is null and the other is not, or when both are set and differ; two null
    // keys count as equal.
    if ((this.idTipoInventario == null && other.idTipoInventario != null) || (this.idTipoInventario != null && !this.idTipoInventario.equals(other.idTipoInventario))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittws.controllers.entities.TipoInventario[ idTipoInventario=" + idTipoInventario + " ]";
  }

}
