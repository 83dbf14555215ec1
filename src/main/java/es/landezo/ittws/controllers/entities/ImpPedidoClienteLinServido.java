/*
 * Maps one row of the ImpPedidoClienteLinServido table through JPA, keyed by the five-part
 * embedded key in ImpPedidoClienteLinServidoPK and holding three required BigDecimal unit counts.
 * Each row is tied many-to-one to an ImpPedidoClienteLin, but that association is read-only. The
 * foreign key value lives in the embedded key, so the key, not the association, decides which line
 * a row belongs to. Identity in equals and hashCode is delegated entirely to the key object.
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
@Table(name = "ImpPedidoClienteLinServido")
@NamedQueries({
    // findAll takes no parameters and returns every row, with no filter and no ORDER BY, so the
    // result order is unspecified.
    @NamedQuery(name = "ImpPedidoClienteLinServido.findAll", query = "SELECT i FROM ImpPedidoClienteLinServido i")})
public class ImpPedidoClienteLinServido implements Serializable {
    private static final long serialVersionUID = 1L;
    // Nothing here generates this composite identifier, so it has to be set before the entity is
    // persisted. Its five columns sit in this same table.
    @EmbeddedId
    protected ImpPedidoClienteLinServidoPK impPedidoClienteLinServidoPK;
    // The three unit counts are marked non-optional, yet the one-argument and five-argument
    // constructors leave them null until their setters are called.
    @Basic(optional = false)
    @Column(name = "unidades_enviadas")
    private BigDecimal unidadesEnviadas;
    @Basic(optional = false)
    @Column(name = "unidades_1")
    private BigDecimal unidades1;
    @Basic(optional = false)
    @Column(name = "unidades_2")
    private BigDecimal unidades2;
    // insertable and updatable are false because the idimpPedidoClienteLin column is already
    // written from the embedded key. Calling setImpPedidoClienteLin does not move the row to
    // another line; only changing the key's idimpPedidoClienteLin does.
    @JoinColumn(name = "idimpPedidoClienteLin", referencedColumnName = "idimpPedidoClienteLin", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpPedidoClienteLin impPedidoClienteLin;

    public ImpPedidoClienteLinServido() {
    }

    public ImpPedidoClienteLinServido(ImpPedidoClienteLinServidoPK impPedidoClienteLinServidoPK) {
        this.impPedidoClienteLinServidoPK = impPedidoClienteLinServidoPK;
    }

    public ImpPedidoClienteLinServido(ImpPedidoClienteLinServidoPK impPedidoClienteLinServidoPK, BigDecimal unidadesEnviadas, BigDecimal unidades1, BigDecimal unidades2) {
        this.impPedidoClienteLinServidoPK = impPedidoClienteLinServidoPK;
        this.unidadesEnviadas = unidadesEnviadas;
        this.unidades1 = unidades1;
        this.unidades2 = unidades2;
    }

    public ImpPedidoClienteLinServido(int idimpPedidoClienteLin, int idExpedicion, String idArticulo, String lote, String sscc) {
        // Builds a new key from the five parts, in the order the key constructor expects; the unit
        // counts and the ImpPedidoClienteLin association stay null.
        this.impPedidoClienteLinServidoPK = new ImpPedidoClienteLinServidoPK(idimpPedidoClienteLin, idExpedicion, idArticulo, lote, sscc);
    }

    public ImpPedidoClienteLinServidoPK getImpPedidoClienteLinServidoPK() {
        return impPedidoClienteLinServidoPK;
    }

    public void setImpPedidoClienteLinServidoPK(ImpPedidoClienteLinServidoPK impPedidoClienteLinServidoPK) {
        // Replacing the key changes hashCode, so an instance held in a HashSet or used as a
        // HashMap key would no longer be found.
        this.impPedidoClienteLinServidoPK = impPedidoClienteLinServidoPK;
    }

    public BigDecimal getUnidadesEnviadas() {
        return unidadesEnviadas;
    }

    public void setUnidadesEnviadas(BigDecimal unidadesEnviadas) {
        this.unidadesEnviadas = unidadesEnviadas;
    }

    public BigDecimal getUnidades1() {
        return unidades1;
    }

    public void setUnidades1(BigDecimal unidades1) {
        this.unidades1 = unidades1;
    }

    public BigDecimal getUnidades2() {
        return unidades2;
    }

    public void setUnidades2(BigDecimal unidades2) {
        this.unidades2 = unidades2;
    }

    public ImpPedidoClienteLin getImpPedidoClienteLin() {
        return impPedidoClienteLin;
    }

    public void setImpPedidoClienteLin(ImpPedidoClienteLin impPedidoClienteLin) {
        this.impPedidoClienteLin = impPedidoClienteLin;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is exactly the key's hash, or 0 when the key is null, which keeps it consistent
        // with equals below.
        hash += (impPedidoClienteLinServidoPK != null ? impPedidoClienteLinServidoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinServido)) {
            return false;
        }
        ImpPedidoClienteLinServido other = (ImpPedidoClienteLinServido) object;
        // Two instances are equal when both keys are null or the keys are equal field by field. A
        // non-null key compared with a null one goes to the key's equals, whose instanceof test
        // returns false for null.
        if ((this.impPedidoClienteLinServidoPK == null && other.impPedidoClienteLinServidoPK != null) || (this.impPedidoClienteLinServidoPK != null && !this.impPedidoClienteLinServidoPK.equals(other.impPedidoClienteLinServidoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinServido[ impPedidoClienteLinServidoPK=" + impPedidoClienteLinServidoPK + " ]";
    }
    
}
