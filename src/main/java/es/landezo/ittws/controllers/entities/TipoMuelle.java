/*
 * Maps the TipoMuelle table to an entity with an integer key and a required description, and links
 * it to the Muelle rows that reference it. The findAll query reads every row. equals and hashCode
 * look only at the key, so an unsaved instance without a key matches any other keyless instance.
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
@Table(name = "TipoMuelle")
@NamedQueries({
    @NamedQuery(name = "TipoMuelle.findAll", query = "SELECT t FROM TipoMuelle t")})
public class TipoMuelle implements Serializable {

  private static final long serialVersionUID = 1L;
  // Supplied by the caller; the mapping declares no generated value.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoMuelle")
  private Integer idTipoMuelle;
  @Basic(optional = false)
  @Column(name = "descripcion")
  private String descripcion;
  // The relation is owned by the idTipoMuelle field on Muelle, so only that field decides the
  // stored link. Cascade ALL means that saving, merging or deleting a TipoMuelle is applied to
  // every Muelle in this list too.
  @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoMuelle")
  private List<Muelle> muelleList;

  public TipoMuelle() {
  }

  public TipoMuelle(Integer idTipoMuelle) {
    this.idTipoMuelle = idTipoMuelle;
  }

  public TipoMuelle(Integer idTipoMuelle, String descripcion) {
    this.idTipoMuelle = idTipoMuelle;
    this.descripcion = descripcion;
  }

  public Integer getIdTipoMuelle() {
    return idTipoMuelle;
  }

  public void setIdTipoMuelle(Integer idTipoMuelle) {
    this.idTipoMuelle = idTipoMuelle;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public List<Muelle> getMuelleList() {
    return muelleList;
  }

  public void setMuelleList(List<Muelle> muelleList) {
    this.muelleList = muelleList;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    // Key 8 gives hash 8, and a null key gives 0.
    hash += (idTipoMuelle != null ? idTipoMuelle.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoMuelle)) {
      return false;
    }
    TipoMuelle other = (TipoMuelle) object;
    // Returns false when only one of the two keys is null, or when both exist but are unequal;
    // otherwise the objects are equal.
    if ((this.idTipoMuelle == null && other.idTipoMuelle != null) || (this.idTipoMuelle != null && !this.idTipoMuelle.equals(other.idTipoMuelle))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittws.controllers.entities.TipoMuelle[ idTipoMuelle=" + idTipoMuelle + " ]";
  }

}
