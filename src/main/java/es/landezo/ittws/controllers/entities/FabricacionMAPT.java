/*
 * JPA entity for one FabricacionMAPT row, identified by a single Integer id and holding five
 * required BigDecimal amounts: factor, quantity, unit amount, total quantity and total amount. It
 * links many-to-one to a FabricacionPT through a two-column foreign key, and also to an Articulo
 * and a TipoFactorMAPT. The totals are stored exactly as given, because no method here derives
 * them from the other amounts, so callers must keep them consistent. The list on FabricacionPT is
 * the inverse side of the fabricacionPT link held here.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "FabricacionMAPT")
@NamedQueries({
    // Loads every row of the table with no filter or ordering.
    @NamedQuery(name = "FabricacionMAPT.findAll", query = "SELECT f FROM FabricacionMAPT f")})
public class FabricacionMAPT implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generation strategy is mapped, so the id must be assigned before persisting; equals and
    // hashCode read only this field.
    @Id
    @Basic(optional = false)
    @Column(name = "idFabricacionMAPT")
    private Integer idFabricacionMAPT;
    @Basic(optional = false)
    @Column(name = "factor")
    private BigDecimal factor;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "importe_unitario")
    private BigDecimal importeUnitario;
    @Basic(optional = false)
    @Column(name = "cantidad_total")
    private BigDecimal cantidadTotal;
    @Basic(optional = false)
    @Column(name = "importe_total")
    private BigDecimal importeTotal;
    // Two-column foreign key: idFabricacion and linea_pt together must match a FabricacionPT key's
    // idFabricacion and linea. This side owns the link, so setting this field is what writes both
    // columns.
    @JoinColumns({
        @JoinColumn(name = "idFabricacion", referencedColumnName = "idFabricacion"),
        @JoinColumn(name = "linea_pt", referencedColumnName = "linea")})
    @ManyToOne(optional = false)
    private FabricacionPT fabricacionPT;
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @ManyToOne(optional = false)
    private Articulo idArticulo;
    @JoinColumn(name = "idTipoFactorMAPT", referencedColumnName = "idTipoFactorMAPT")
    @ManyToOne(optional = false)
    private TipoFactorMAPT idTipoFactorMAPT;

    public FabricacionMAPT() {
    }

    // Id-only constructor; the amounts and links stay null and must be filled in before saving,
    // since all of them are mapped as non-optional.
    public FabricacionMAPT(Integer idFabricacionMAPT) {
        this.idFabricacionMAPT = idFabricacionMAPT;
    }

    public FabricacionMAPT(Integer idFabricacionMAPT, BigDecimal factor, BigDecimal cantidad, BigDecimal importeUnitario, BigDecimal cantidadTotal, BigDecimal importeTotal) {
        this.idFabricacionMAPT = idFabricacionMAPT;
        this.factor = factor;
        this.cantidad = cantidad;
        this.importeUnitario = importeUnitario;
        this.cantidadTotal = cantidadTotal;
        this.importeTotal = importeTotal;
    }

    public Integer getIdFabricacionMAPT() {
        return idFabricacionMAPT;
    }

    public void setIdFabricacionMAPT(Integer idFabricacionMAPT) {
        this.idFabricacionMAPT = idFabricacionMAPT;
    }

    public BigDecimal getFactor() {
        return factor;
    }

    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getImporteUnitario() {
        return importeUnitario;
    }

    public void setImporteUnitario(BigDecimal importeUnitario) {
        this.importeUnitario = importeUnitario;
    }

    public BigDecimal getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(BigDecimal cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public BigDecimal getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(BigDecimal importeTotal) {
        this.importeTotal = importeTotal;
    }

    public FabricacionPT getFabricacionPT() {
        return fabricacionPT;
    }

    public void setFabricacionPT(FabricacionPT fabricacionPT) {
        this.fabricacionPT = fabricacionPT;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public TipoFactorMAPT getIdTipoFactorMAPT() {
        return idTipoFactorMAPT;
    }

    public void setIdTipoFactorMAPT(TipoFactorMAPT idTipoFactorMAPT) {
        this.idTipoFactorMAPT = idTipoFactorMAPT;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the int value itself, so id 42 hashes to 42; a null id hashes to 0.
        hash += (idFabricacionMAPT != null ? idFabricacionMAPT.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FabricacionMAPT)) {
            return false;
        }
        FabricacionMAPT other = (FabricacionMAPT) object;
        // Two unsaved rows with null ids compare equal; once ids are set, only matching ids make
        // rows equal, whatever their amounts.
        if ((this.idFabricacionMAPT == null && other.idFabricacionMAPT != null) || (this.idFabricacionMAPT != null && !this.idFabricacionMAPT.equals(other.idFabricacionMAPT))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FabricacionMAPT[ idFabricacionMAPT=" + idFabricacionMAPT + " ]";
    }
    
}
