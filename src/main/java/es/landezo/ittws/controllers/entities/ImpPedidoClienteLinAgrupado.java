/*
 * Maps one row of table ImpPedidoClienteLinAgrupado, keyed by an ImpPedidoCliente id together with
 * an article string, and holding the three BigDecimal quantities unidad1 to unidad3. The id part
 * of the key also backs a read-only, required link to ImpPedidoCliente, so the stored id comes
 * only from the key. Hashing and equality both delegate to the key object, so rows with the same
 * id and article count as the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpPedidoClienteLinAgrupado")
@NamedQueries({
    // Returns every row for every ImpPedidoCliente with no filter or ordering.
    @NamedQuery(name = "ImpPedidoClienteLinAgrupado.findAll", query = "SELECT i FROM ImpPedidoClienteLinAgrupado i")})
public class ImpPedidoClienteLinAgrupado implements Serializable {
    private static final long serialVersionUID = 1L;
    // Pairs idImpPedidoCliente with articulo, so at most one row exists for each article of each
    // ImpPedidoCliente.
    @EmbeddedId
    protected ImpPedidoClienteLinAgrupadoPK impPedidoClienteLinAgrupadoPK;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    // Shares its column with the id part of the key, so insertable and updatable are false and the
    // foreign key value comes from the key. Changing this field alone does not move the row to
    // another ImpPedidoCliente.
    @JoinColumn(name = "idImpPedidoCliente", referencedColumnName = "idImpPedidoCliente", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpPedidoCliente impPedidoCliente;

    public ImpPedidoClienteLinAgrupado() {
    }

    public ImpPedidoClienteLinAgrupado(ImpPedidoClienteLinAgrupadoPK impPedidoClienteLinAgrupadoPK) {
        this.impPedidoClienteLinAgrupadoPK = impPedidoClienteLinAgrupadoPK;
    }

    // Sets the key and all three required quantities; the relation is left to the provider or to
    // the setter.
    public ImpPedidoClienteLinAgrupado(ImpPedidoClienteLinAgrupadoPK impPedidoClienteLinAgrupadoPK, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3) {
        this.impPedidoClienteLinAgrupadoPK = impPedidoClienteLinAgrupadoPK;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
    }

    // Builds a new key from the id and the article. The three quantities stay null until they are
    // set, even though they are required columns.
    public ImpPedidoClienteLinAgrupado(int idImpPedidoCliente, String articulo) {
        this.impPedidoClienteLinAgrupadoPK = new ImpPedidoClienteLinAgrupadoPK(idImpPedidoCliente, articulo);
    }

    public ImpPedidoClienteLinAgrupadoPK getImpPedidoClienteLinAgrupadoPK() {
        return impPedidoClienteLinAgrupadoPK;
    }

    public void setImpPedidoClienteLinAgrupadoPK(ImpPedidoClienteLinAgrupadoPK impPedidoClienteLinAgrupadoPK) {
        this.impPedidoClienteLinAgrupadoPK = impPedidoClienteLinAgrupadoPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public ImpPedidoCliente getImpPedidoCliente() {
        return impPedidoCliente;
    }

    public void setImpPedidoCliente(ImpPedidoCliente impPedidoCliente) {
        this.impPedidoCliente = impPedidoCliente;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash follows the key's hashCode, or is 0 when no key is set, so rows with equal keys
        // hash alike.
        hash += (impPedidoClienteLinAgrupadoPK != null ? impPedidoClienteLinAgrupadoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinAgrupado)) {
            return false;
        }
        ImpPedidoClienteLinAgrupado other = (ImpPedidoClienteLinAgrupado) object;
        // The result depends entirely on the key's equals; the quantities and the relation play no
        // part. Two rows with the same id and article but different unidad1 values are therefore
        // equal.
        if ((this.impPedidoClienteLinAgrupadoPK == null && other.impPedidoClienteLinAgrupadoPK != null) || (this.impPedidoClienteLinAgrupadoPK != null && !this.impPedidoClienteLinAgrupadoPK.equals(other.impPedidoClienteLinAgrupadoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinAgrupado[ impPedidoClienteLinAgrupadoPK=" + impPedidoClienteLinAgrupadoPK + " ]";
    }
}
