/*
 * Maps one row of PedidoEntradaLineaReserva, keyed by entry-order id, article id, order series and
 * order number. Besides the key it holds an ERP order reference, the reserved units and notes. It
 * points to the PedidoEntradaLinea whose key is the first two parts of its own key, and that
 * line's reservation list is mappedBy this link. Both join columns are read-only, so the key's
 * idPedidoEntrada and idArticulo decide which line a row belongs to. Equality and hashing use the
 * embedded key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PedidoEntradaLineaReserva")
@NamedQueries({
    // findAll returns the reservations of every line at once; no query here narrows them to one
    // line.
    @NamedQuery(name = "PedidoEntradaLineaReserva.findAll", query = "SELECT p FROM PedidoEntradaLineaReserva p")})
public class PedidoEntradaLineaReserva implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PedidoEntradaLineaReservaPK pedidoEntradaLineaReservaPK;
    // pedidoERP and unidadesReserva are both mandatory and must be non-null before a persist,
    // which the three-argument constructor covers.
    @Basic(optional = false)
    @Column(name = "pedidoERP")
    private String pedidoERP;
    @Basic(optional = false)
    @Column(name = "unidades_reserva")
    private BigDecimal unidadesReserva;
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Both join columns are read-only because the embedded key already writes them; a reservation
    // keyed (12, "A1", ...) belongs to line (12, "A1") in the database even if a different line
    // object is set here.
    @JoinColumns({
        @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada", insertable = false, updatable = false),
        @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private PedidoEntradaLinea pedidoEntradaLinea;

    public PedidoEntradaLineaReserva() {
    }

    public PedidoEntradaLineaReserva(PedidoEntradaLineaReservaPK pedidoEntradaLineaReservaPK) {
        this.pedidoEntradaLineaReservaPK = pedidoEntradaLineaReservaPK;
    }

    public PedidoEntradaLineaReserva(PedidoEntradaLineaReservaPK pedidoEntradaLineaReservaPK, String pedidoERP, BigDecimal unidadesReserva) {
        this.pedidoEntradaLineaReservaPK = pedidoEntradaLineaReservaPK;
        this.pedidoERP = pedidoERP;
        this.unidadesReserva = unidadesReserva;
    }

    // Builds the four-part key directly; the argument order matches the key constructor.
    public PedidoEntradaLineaReserva(int idPedidoEntrada, String idArticulo, String seriePedido, long numeroPedido) {
        this.pedidoEntradaLineaReservaPK = new PedidoEntradaLineaReservaPK(idPedidoEntrada, idArticulo, seriePedido, numeroPedido);
    }

    public PedidoEntradaLineaReservaPK getPedidoEntradaLineaReservaPK() {
        return pedidoEntradaLineaReservaPK;
    }

    public void setPedidoEntradaLineaReservaPK(PedidoEntradaLineaReservaPK pedidoEntradaLineaReservaPK) {
        this.pedidoEntradaLineaReservaPK = pedidoEntradaLineaReservaPK;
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

    public PedidoEntradaLinea getPedidoEntradaLinea() {
        return pedidoEntradaLinea;
    }

    public void setPedidoEntradaLinea(PedidoEntradaLinea pedidoEntradaLinea) {
        this.pedidoEntradaLinea = pedidoEntradaLinea;
    }

    // Hash is the key's hash, or 0 without a key, which keeps it consistent with equals comparing
    // keys only.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (pedidoEntradaLineaReservaPK != null ? pedidoEntradaLineaReservaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoEntradaLineaReserva)) {
            return false;
        }
        PedidoEntradaLineaReserva other = (PedidoEntradaLineaReserva) object;
        if ((this.pedidoEntradaLineaReservaPK == null && other.pedidoEntradaLineaReservaPK != null) || (this.pedidoEntradaLineaReservaPK != null && !this.pedidoEntradaLineaReservaPK.equals(other.pedidoEntradaLineaReservaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed.
        return "es.landezo.ittws.controllers.entities.PedidoEntradaLineaReserva[ pedidoEntradaLineaReservaPK=" + pedidoEntradaLineaReservaPK + " ]";
    }
}
