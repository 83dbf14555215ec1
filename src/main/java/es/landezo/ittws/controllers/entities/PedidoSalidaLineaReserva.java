/*
 * JPA entity for one row of PedidoSalidaLineaReserva, a reserved quantity held against a
 * PedidoSalidaLinea and tied to a seriePedido and numeroPedido pair. Its four-part embedded key
 * both identifies the row and decides which line it belongs to. The many-to-one join to the line
 * reads those same key columns without writing them. The parent line's
 * pedidoSalidaLineaReservaList maps this relation back and cascades every operation to these rows.
 * Identity, hashing and toString use only the key.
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
@Table(name = "PedidoSalidaLineaReserva")
@NamedQueries({
    // Loads every reservation row across all lines.
    @NamedQuery(name = "PedidoSalidaLineaReserva.findAll", query = "SELECT p FROM PedidoSalidaLineaReserva p")})
public class PedidoSalidaLineaReserva implements Serializable {

    private static final long serialVersionUID = 1L;
    // Its idPedidoSalida and idArticulo parts must match an existing PedidoSalidaLinea key,
    // because the join below reads those columns.
    @EmbeddedId
    protected PedidoSalidaLineaReservaPK pedidoSalidaLineaReservaPK;
    @Basic(optional = false)
    @Column(name = "pedidoERP")
    private String pedidoERP;
    @Basic(optional = false)
    @Column(name = "unidades_reserva")
    private BigDecimal unidadesReserva;
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // The two join columns mirror PedidoSalidaLineaPK, in the same column names. Since they can
    // neither insert nor update, setPedidoSalidaLinea alone never moves a row to another line;
    // only the key does. The relation is required, so a row must point at an existing line.
    @JoinColumns({
        @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida", insertable = false, updatable = false),
        @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private PedidoSalidaLinea pedidoSalidaLinea;

    public PedidoSalidaLineaReserva() {
    }

    // Sets only the key; pedidoERP and unidadesReserva, both required, stay null.
    public PedidoSalidaLineaReserva(PedidoSalidaLineaReservaPK pedidoSalidaLineaReservaPK) {
        this.pedidoSalidaLineaReservaPK = pedidoSalidaLineaReservaPK;
    }

    // Sets the key and both required columns; observaciones is optional and stays null.
    public PedidoSalidaLineaReserva(PedidoSalidaLineaReservaPK pedidoSalidaLineaReservaPK, String pedidoERP, BigDecimal unidadesReserva) {
        this.pedidoSalidaLineaReservaPK = pedidoSalidaLineaReservaPK;
        this.pedidoERP = pedidoERP;
        this.unidadesReserva = unidadesReserva;
    }

    // Builds the full four-part key from its components.
    public PedidoSalidaLineaReserva(int idPedidoSalida, String idArticulo, String seriePedido, long numeroPedido) {
        this.pedidoSalidaLineaReservaPK = new PedidoSalidaLineaReservaPK(idPedidoSalida, idArticulo, seriePedido, numeroPedido);
    }

    public PedidoSalidaLineaReservaPK getPedidoSalidaLineaReservaPK() {
        return pedidoSalidaLineaReservaPK;
    }

    public void setPedidoSalidaLineaReservaPK(PedidoSalidaLineaReservaPK pedidoSalidaLineaReservaPK) {
        this.pedidoSalidaLineaReservaPK = pedidoSalidaLineaReservaPK;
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

    public PedidoSalidaLinea getPedidoSalidaLinea() {
        return pedidoSalidaLinea;
    }

    public void setPedidoSalidaLinea(PedidoSalidaLinea pedidoSalidaLinea) {
        this.pedidoSalidaLinea = pedidoSalidaLinea;
    }

    @Override
    public int hashCode() {
        // Uses the key's hash, or 0 without a key.
        int hash = 0;
        hash += (pedidoSalidaLineaReservaPK != null ? pedidoSalidaLineaReservaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaLineaReserva)) {
            return false;
        }
        PedidoSalidaLineaReserva other = (PedidoSalidaLineaReserva) object;
        // Equal when both keys are null or both keys are equal; pedidoERP, quantities and notes
        // are ignored.
        if ((this.pedidoSalidaLineaReservaPK == null && other.pedidoSalidaLineaReservaPK != null) || (this.pedidoSalidaLineaReservaPK != null && !this.pedidoSalidaLineaReservaPK.equals(other.pedidoSalidaLineaReservaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaLineaReserva[ pedidoSalidaLineaReservaPK=" + pedidoSalidaLineaReservaPK + " ]";
    }

}
