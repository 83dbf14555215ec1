/*
 * JPA entity for table ImpPedidoClienteLinReserva, identified by an embedded three-part key of
 * line id, series and number. Besides the key it stores pedidoERP, unidadesReserva and optional
 * observaciones. It also has a many-to-one ImpPedidoClienteLin mapped onto the same column as the
 * key's line id. That relation is read-only, so the database value always comes from the key.
 * Equality and hashing both go through the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpPedidoClienteLinReserva")
@NamedQueries({
    @NamedQuery(name = "ImpPedidoClienteLinReserva.findAll", query = "SELECT i FROM ImpPedidoClienteLinReserva i")})
public class ImpPedidoClienteLinReserva implements Serializable {
    private static final long serialVersionUID = 1L;
    // The three-field key is this entity's whole identity. Changing any part of it on a managed
    // instance points it at a different row.
    @EmbeddedId
    protected ImpPedidoClienteLinReservaPK impPedidoClienteLinReservaPK;
    @Basic(optional = false)
    @Column(name = "pedidoERP")
    private String pedidoERP;
    // BigDecimal keeps exact decimal quantities. The column is non-optional, so it must be set
    // before persisting.
    @Basic(optional = false)
    @Column(name = "unidades_reserva")
    private BigDecimal unidadesReserva;
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // This shares column idImpPedidoClienteLin with the key and is insertable=false,
    // updatable=false. Setting it alone does not change the stored line id, which is written from
    // the key's idImpPedidoClienteLin, so the two must be kept equal.
    @JoinColumn(name = "idImpPedidoClienteLin", referencedColumnName = "idimpPedidoClienteLin", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpPedidoClienteLin impPedidoClienteLin;

    public ImpPedidoClienteLinReserva() {
    }

    public ImpPedidoClienteLinReserva(ImpPedidoClienteLinReservaPK impPedidoClienteLinReservaPK) {
        this.impPedidoClienteLinReservaPK = impPedidoClienteLinReservaPK;
    }

    // Sets the key and both non-optional data columns. observaciones and the ImpPedidoClienteLin
    // relation stay null.
    public ImpPedidoClienteLinReserva(ImpPedidoClienteLinReservaPK impPedidoClienteLinReservaPK, String pedidoERP, BigDecimal unidadesReserva) {
        this.impPedidoClienteLinReservaPK = impPedidoClienteLinReservaPK;
        this.pedidoERP = pedidoERP;
        this.unidadesReserva = unidadesReserva;
    }

    // Builds the key from its three parts; every other field stays null.
    public ImpPedidoClienteLinReserva(int idImpPedidoClienteLin, String seriePedido, long numeroPedido) {
        this.impPedidoClienteLinReservaPK = new ImpPedidoClienteLinReservaPK(idImpPedidoClienteLin, seriePedido, numeroPedido);
    }

    public ImpPedidoClienteLinReservaPK getImpPedidoClienteLinReservaPK() {
        return impPedidoClienteLinReservaPK;
    }

    public void setImpPedidoClienteLinReservaPK(ImpPedidoClienteLinReservaPK impPedidoClienteLinReservaPK) {
        this.impPedidoClienteLinReservaPK = impPedidoClienteLinReservaPK;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public BigDecimal getUnidadesReserva() {
        return unidadesReserva;
    }

    public void setUnidadesReserva(BigDecimal unidadesReserva) {
        this.unidadesReserva = unidadesReserva;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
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
        // The hash is delegated to the key, and a null key gives 0.
        hash += (impPedidoClienteLinReservaPK != null ? impPedidoClienteLinReservaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinReserva)) {
            return false;
        }
        ImpPedidoClienteLinReserva other = (ImpPedidoClienteLinReserva) object;
        // Equality is decided by ImpPedidoClienteLinReservaPK.equals. Two instances with null keys
        // compare equal.
        if ((this.impPedidoClienteLinReservaPK == null && other.impPedidoClienteLinReservaPK != null) || (this.impPedidoClienteLinReservaPK != null && !this.impPedidoClienteLinReservaPK.equals(other.impPedidoClienteLinReservaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinReserva[ impPedidoClienteLinReservaPK=" + impPedidoClienteLinReservaPK + " ]";
    }
    
}
