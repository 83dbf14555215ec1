/*
 * Maps one row of the TipoTercero table to a JPA entity that owns two collections of dependent
 * rows, Tercero and TerceroExternoDeposito, each linked back through an idTipoTercero field. Three
 * named queries load all rows, one row by key, or rows by exact description. The class is also a
 * JAXB root element: the Tercero collection is left out of XML output, while the deposit list has
 * no such exclusion. Equality and hashing rest only on idTipoTercero.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "TipoTercero")
@XmlRootElement
@NamedQueries({
    // The second and third queries take the named parameters idTipoTercero and descripcion, and
    // the description match is exact equality, not a pattern.
    @NamedQuery(name = "TipoTercero.findAll", query = "SELECT t FROM TipoTercero t"),
    @NamedQuery(name = "TipoTercero.findByIdTipoTercero", query = "SELECT t FROM TipoTercero t WHERE t.idTipoTercero = :idTipoTercero"),
    @NamedQuery(name = "TipoTercero.findByDescripcion", query = "SELECT t FROM TipoTercero t WHERE t.descripcion = :descripcion")})
public class TipoTercero implements Serializable {
    // CascadeType.ALL passes persist, merge, remove, refresh and detach of this entity on to every
    // listed deposit, so removing a TipoTercero also removes them.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoTercero")
    private List<TerceroExternoDeposito> terceroExternoDepositoList;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoTercero")
    private Integer idTipoTercero;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Same cascade as the deposit list, so removing this entity also removes its Tercero rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoTercero")
    private Collection<Tercero> terceroCollection;

    public TipoTercero() {
    }

    public TipoTercero(Integer idTipoTercero) {
        this.idTipoTercero = idTipoTercero;
    }

    public TipoTercero(Integer idTipoTercero, String descripcion) {
        this.idTipoTercero = idTipoTercero;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoTercero() {
        return idTipoTercero;
    }

    public void setIdTipoTercero(Integer idTipoTercero) {
        this.idTipoTercero = idTipoTercero;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Marked transient for JAXB, so the collection is not written when this entity is converted to
    // XML.
    @XmlTransient
    public Collection<Tercero> getTerceroCollection() {
        return terceroCollection;
    }

    public void setTerceroCollection(Collection<Tercero> terceroCollection) {
        this.terceroCollection = terceroCollection;
    }

    @Override
    public int hashCode() {
        // Yields the id's Integer value, for example 5 for id 5, or 0 when the id is null.
        int hash = 0;
        hash += (idTipoTercero != null ? idTipoTercero.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoTercero)) {
            return false;
        }
        TipoTercero other = (TipoTercero) object;
        if ((this.idTipoTercero == null && other.idTipoTercero != null) || (this.idTipoTercero != null && !this.idTipoTercero.equals(other.idTipoTercero))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoTercero[ idTipoTercero=" + idTipoTercero + " ]";
    }

    // This getter carries no XmlTransient, so under JAXB's default property access the deposit
    // list is included in XML output.
    public List<TerceroExternoDeposito> getTerceroExternoDepositoList() {
        return terceroExternoDepositoList;
    }

    public void setTerceroExternoDepositoList(List<TerceroExternoDeposito> terceroExternoDepositoList) {
        this.terceroExternoDepositoList = terceroExternoDepositoList;
    }
    
}
