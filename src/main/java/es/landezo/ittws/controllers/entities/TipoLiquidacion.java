/*
 * Maps the TipoLiquidacion table to an entity with a Short key, an optional name and an optional
 * day count, linked to the Contrato rows that reference it. It binds to XML as a root element but
 * leaves the contract collection out of the XML form. Three named queries load all rows, one row
 * by key, and rows whose name matches exactly. equals and hashCode use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.jetbrains.annotations.NotNull;

@Entity
@Table(name = "TipoLiquidacion")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "TipoLiquidacion.findAll",
            query = "SELECT t FROM TipoLiquidacion t"),
    @NamedQuery(name = "TipoLiquidacion.findByIdTipoLiquidacion",
            query = "SELECT t FROM TipoLiquidacion t WHERE t.idTipoLiquidacion = :idTipoLiquidacion"),
    @NamedQuery(name = "TipoLiquidacion.findByNombre",
            query = "SELECT t FROM TipoLiquidacion t WHERE t.nombre = :nombre")})
public class TipoLiquidacion implements Serializable {

  // Nullable, because the column is not marked required, so callers must expect null when no day
  // count is stored.
  @Column(name = "dias")
  private Integer dias;
  private static final long serialVersionUID = 1L;
  // Typed Short, so the value bound to :idTipoLiquidacion in findByIdTipoLiquidacion is compared
  // against a Short key; the caller assigns it.
  @Id
  @Basic(optional = false)
  @Column(name = "idTipoLiquidacion")
  @NotNull
  private Short idTipoLiquidacion;
  @Column(name = "nombre")
  private String nombre;
  // This is the inverse side, owned by the idTipoLiquidacion field of Contrato. Cascade ALL
  // carries persist, merge and remove through to each contract in the collection.
  @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoLiquidacion")
  private Collection<Contrato> contratoCollection;

  public TipoLiquidacion() {
  }

  public TipoLiquidacion(Short idTipoLiquidacion) {
    this.idTipoLiquidacion = idTipoLiquidacion;
  }

  public Short getIdTipoLiquidacion() {
    return idTipoLiquidacion;
  }

  public void setIdTipoLiquidacion(Short idTipoLiquidacion) {
    this.idTipoLiquidacion = idTipoLiquidacion;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  // Excluded from XML output, so serializing this entity does not write its contracts.
  @XmlTransient
  public Collection<Contrato> getContratoCollection() {
    return contratoCollection;
  }

  public void setContratoCollection(Collection<Contrato> contratoCollection) {
    this.contratoCollection = contratoCollection;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    hash += (idTipoLiquidacion != null ? idTipoLiquidacion.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof TipoLiquidacion)) {
      return false;
    }
    TipoLiquidacion other = (TipoLiquidacion) object;
    // False when exactly one key is null, or when both are present and unequal; two null keys
    // compare equal.
    if ((this.idTipoLiquidacion == null && other.idTipoLiquidacion != null) || (this.idTipoLiquidacion != null && !this.idTipoLiquidacion.equals(other.idTipoLiquidacion))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.landezo.ittstocksservicios.bd.TipoLiquidacion[ idTipoLiquidacion=" + idTipoLiquidacion + " ]";
  }

  public Integer getDias() {
    return dias;
  }

  public void setDias(Integer dias) {
    this.dias = dias;
  }

}
