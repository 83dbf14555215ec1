/*
 * Maps the TipoMP table to an entity with an integer key and a required description, and links it
 * to the OrdenFabricacionMP rows that refer to it. findAll returns every row. equals and hashCode
 * compare only the key, so the key should be assigned before instances are placed in sets or used
 * as map keys.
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
@Table(name = "TipoMP")
@NamedQueries({
    @NamedQuery(name = "TipoMP.findAll", query = "SELECT t FROM TipoMP t")})
public class TipoMP implements Serializable {

  private static final long serialVersionUID = 1L;
  // Caller-assigned key; no generator is declared.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoMP")
  private Integer idTipoMP;
  @Basic(optional = false)
  @Column(name = "descripcion")
  private String descripcion;
  // OrdenFabricacionMP's idTipoMP field owns the foreign key, so changing this list alone does not
  // change the database. Cascade ALL applies persist, merge and remove on this type to each order
  // entry in the list as well.
  @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoMP")
  private List<OrdenFabricacionMP> ordenFabricacionMPList;

  public TipoMP() {
  }

  public TipoMP(Integer idTipoMP) {
    this.idTipoMP = idTipoMP;
  }

  public TipoMP(Integer idTipoMP, String descripcion) {
    this.idTipoMP = idTipoMP;
    this.descripcion = descripcion;
  }

  public Integer getIdTipoMP() {
    return idTipoMP;
  }

  public void setIdTipoMP(Integer idTipoMP) {
    this.idTipoMP = idTipoMP;
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public List<OrdenFabricacionMP> getOrdenFabricacionMPList() {
    return ordenFabricacionMPList;
  }

  public void setOrdenFabricacionMPList(List<OrdenFabricacionMP> ordenFabricacionMPList) {
    this.ordenFabricacionMPList = ordenFabricacionMPList;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    // Key 4 produces hash 4, and a null key produces 0.
    hash += (idTipoMP != null ? idTipoMP.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoMP)) {
      return false;
    }
    TipoMP other = (TipoMP) object;
    // Not equal if one key is null and the other is set, or if both are set and different; both
    // null counts as equal.
    if ((this.idTipoMP == null && other.idTipoMP != null) || (this.idTipoMP != null && !this.idTipoMP.equals(other.idTipoMP))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittws.controllers.entities.TipoMP[ idTipoMP=" + idTipoMP + " ]";
  }

}
