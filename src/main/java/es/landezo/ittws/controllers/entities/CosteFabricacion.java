/*
 * JPA entity for the CosteFabricacion table: one manufacturing cost, identified by a string key,
 * with a description and a decimal value. It has two required many-to-one links, one to a cost
 * type and one to a typology. Three one-to-many collections hold the cost rows of other entities
 * that point back at it. Identity, and so equals and hashCode, depends on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "CosteFabricacion")
@NamedQueries({
    // This query returns every row with no filter or ordering.
    @NamedQuery(name = "CosteFabricacion.findAll", query = "SELECT c FROM CosteFabricacion c")})
public class CosteFabricacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key has no generation strategy, so the caller must set it before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idCosteFabricacion")
    private String idCosteFabricacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // BigDecimal holds the value as an exact decimal, with no binary rounding.
    @Basic(optional = false)
    @Column(name = "valor")
    private BigDecimal valor;
    // mappedBy makes the child entity's idCosteFabricacion field the owner of the foreign key, so
    // adding a row only to this list does not set its column. Because of CascadeType.ALL, persist,
    // merge, remove, refresh and detach all spread to the children, and removing a cost also
    // removes its rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCosteFabricacion")
    private List<OrdenFabricacionCostes> ordenFabricacionCostesList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCosteFabricacion")
    private List<OrdenFabricacionCostesOrig> ordenFabricacionCostesOrigList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCosteFabricacion")
    private List<FabricacionCostes> fabricacionCostesList;
    // optional = false marks this link as required. The foreign key column idTipoCosteFabricacion
    // points to the same-named column of TipoCosteFabricacion.
    @JoinColumn(name = "idTipoCosteFabricacion", referencedColumnName = "idTipoCosteFabricacion")
    @ManyToOne(optional = false)
    private TipoCosteFabricacion idTipoCosteFabricacion;
    // This is a required link as well, joined on idTipologiaCosteFabricacion.
    @JoinColumn(name = "idTipologiaCosteFabricacion", referencedColumnName = "idTipologiaCosteFabricacion")
    @ManyToOne(optional = false)
    private TipologiaCosteFabricacion idTipologiaCosteFabricacion;

    public CosteFabricacion() {
    }

    // Sets only the key. The description, the value and both required links stay null until they
    // are set.
    public CosteFabricacion(String idCosteFabricacion) {
        this.idCosteFabricacion = idCosteFabricacion;
    }

    public CosteFabricacion(String idCosteFabricacion, String descripcion, BigDecimal valor) {
        this.idCosteFabricacion = idCosteFabricacion;
        this.descripcion = descripcion;
        this.valor = valor;
    }

    public String getIdCosteFabricacion() {
        return idCosteFabricacion;
    }

    public void setIdCosteFabricacion(String idCosteFabricacion) {
        this.idCosteFabricacion = idCosteFabricacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public List<OrdenFabricacionCostes> getOrdenFabricacionCostesList() {
        return ordenFabricacionCostesList;
    }

    public void setOrdenFabricacionCostesList(List<OrdenFabricacionCostes> ordenFabricacionCostesList) {
        this.ordenFabricacionCostesList = ordenFabricacionCostesList;
    }

    public List<OrdenFabricacionCostesOrig> getOrdenFabricacionCostesOrigList() {
        return ordenFabricacionCostesOrigList;
    }

    public void setOrdenFabricacionCostesOrigList(List<OrdenFabricacionCostesOrig> ordenFabricacionCostesOrigList) {
        this.ordenFabricacionCostesOrigList = ordenFabricacionCostesOrigList;
    }

    public List<FabricacionCostes> getFabricacionCostesList() {
        return fabricacionCostesList;
    }

    public void setFabricacionCostesList(List<FabricacionCostes> fabricacionCostesList) {
        this.fabricacionCostesList = fabricacionCostesList;
    }

    public TipoCosteFabricacion getIdTipoCosteFabricacion() {
        return idTipoCosteFabricacion;
    }

    public void setIdTipoCosteFabricacion(TipoCosteFabricacion idTipoCosteFabricacion) {
        this.idTipoCosteFabricacion = idTipoCosteFabricacion;
    }

    public TipologiaCosteFabricacion getIdTipologiaCosteFabricacion() {
        return idTipologiaCosteFabricacion;
    }

    public void setIdTipologiaCosteFabricacion(TipologiaCosteFabricacion idTipologiaCosteFabricacion) {
        this.idTipologiaCosteFabricacion = idTipologiaCosteFabricacion;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the key, and a null key hashes to 0, so it matches equals.
        int hash = 0;
        hash += (idCosteFabricacion != null ? idCosteFabricacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CosteFabricacion)) {
            return false;
        }
        CosteFabricacion other = (CosteFabricacion) object;
        // Two instances are equal when their keys are equal, whatever their other fields hold. Two
        // instances that both have a null key also compare as equal.
        if ((this.idCosteFabricacion == null && other.idCosteFabricacion != null) || (this.idCosteFabricacion != null && !this.idCosteFabricacion.equals(other.idCosteFabricacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CosteFabricacion[ idCosteFabricacion=" + idCosteFabricacion + " ]";
    }
    
}
