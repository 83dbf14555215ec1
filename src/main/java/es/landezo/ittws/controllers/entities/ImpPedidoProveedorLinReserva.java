/*
 * Maps one reservation row in ImpPedidoProveedorLinReserva through JPA. Each row holds the units
 * of an order line set aside for a customer order, the pedidoERP reference and free-text
 * observaciones. Rows are keyed by order line id plus the order series and number, through the
 * embedded ImpPedidoProveedorLinReservaPK. The line id column also backs the read-only many-to-one
 * link to ImpPedidoProveedorLin, so only the key writes it. equals, hashCode and toString depend
 * on the key alone.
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

/**
 * Entidad con la definicin de las reservas de unidades de la línea a clientes
 *
 */
@Entity
@Table(name = "ImpPedidoProveedorLinReserva")
@NamedQueries({
    // Unfiltered, unordered query over all reservations, looked up by the name
    // ImpPedidoProveedorLinReserva.findAll.
    @NamedQuery(name = "ImpPedidoProveedorLinReserva.findAll", query = "SELECT i FROM ImpPedidoProveedorLinReserva i")})
public class ImpPedidoProveedorLinReserva implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ImpPedidoProveedorLinReservaPK impPedidoProveedorLinReservaPK;
    // pedidoERP and unidadesReserva are marked non-optional, and the three-argument constructor
    // sets both. The constructors that take only key values leave them null.
    @Basic(optional = false)
    @Column(name = "pedidoERP")
    private String pedidoERP;
    @Basic(optional = false)
    @Column(name = "unidades_reserva")
    private BigDecimal unidadesReserva;
    // @Lob maps observaciones to a large-object column; this field is optional and may stay null.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // The column is shared with the key and marked neither insertable nor updatable, so setting a
    // different line here leaves the stored id unchanged. Change idImpPedidoProveedorLin in the
    // key instead.
    @JoinColumn(name = "idImpPedidoProveedorLin", referencedColumnName = "idimpPedidoProveedorLin", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpPedidoProveedorLin impPedidoProveedorLin;

    public ImpPedidoProveedorLinReserva() {
    }

    public ImpPedidoProveedorLinReserva(ImpPedidoProveedorLinReservaPK impPedidoProveedorLinReservaPK) {
        this.impPedidoProveedorLinReservaPK = impPedidoProveedorLinReservaPK;
    }

    public ImpPedidoProveedorLinReserva(ImpPedidoProveedorLinReservaPK impPedidoProveedorLinReservaPK, String pedidoERP, BigDecimal unidadesReserva) {
        this.impPedidoProveedorLinReservaPK = impPedidoProveedorLinReservaPK;
        this.pedidoERP = pedidoERP;
        this.unidadesReserva = unidadesReserva;
    }

    // Builds the key from line id, series and number; seriePedido is kept as given, including
    // null.
    public ImpPedidoProveedorLinReserva(int idImpPedidoProveedorLin, String seriePedido, long numeroPedido) {
        this.impPedidoProveedorLinReservaPK = new ImpPedidoProveedorLinReservaPK(idImpPedidoProveedorLin, seriePedido, numeroPedido);
    }

    public ImpPedidoProveedorLinReservaPK getImpPedidoProveedorLinReservaPK() {
        return impPedidoProveedorLinReservaPK;
    }

    public void setImpPedidoProveedorLinReservaPK(ImpPedidoProveedorLinReservaPK impPedidoProveedorLinReservaPK) {
        this.impPedidoProveedorLinReservaPK = impPedidoProveedorLinReservaPK;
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

    public ImpPedidoProveedorLin getImpPedidoProveedorLin() {
        return impPedidoProveedorLin;
    }

    public void setImpPedidoProveedorLin(ImpPedidoProveedorLin impPedidoProveedorLin) {
        this.impPedidoProveedorLin = impPedidoProveedorLin;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (impPedidoProveedorLinReservaPK != null ? impPedidoProveedorLinReservaPK.hashCode() : 0);
        return hash;
    }

    // Only keys are compared, so two reservations with equal keys but different units or
    // observations are equal. Two instances with null keys are also equal.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ImpPedidoProveedorLinReserva)) {
            return false;
        }
        ImpPedidoProveedorLinReserva other = (ImpPedidoProveedorLinReserva) object;
        if ((this.impPedidoProveedorLinReservaPK == null && other.impPedidoProveedorLinReservaPK != null) || (this.impPedidoProveedorLinReservaPK != null && !this.impPedidoProveedorLinReservaPK.equals(other.impPedidoProveedorLinReservaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoProveedorLinReserva[ impPedidoProveedorLinReservaPK=" + impPedidoProveedorLinReservaPK + " ]";
    }
}
