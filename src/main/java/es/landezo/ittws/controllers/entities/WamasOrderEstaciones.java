/*
 * Maps rows of WamasOrderEstaciones to a JPA entity with an embedded composite key, three required
 * int and short columns and a required link back to the owning WamasOrder. The link is the owning
 * side of the order's cascading station list, yet its join columns are never written through it.
 * Equality and hashing use the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "WamasOrderEstaciones")
@NamedQueries({
    // findAll returns every row unfiltered and unordered, across all orders.
    @NamedQuery(name = "WamasOrderEstaciones.findAll", query = "SELECT w FROM WamasOrderEstaciones w")})
public class WamasOrderEstaciones implements Serializable {

    // The embedded key also drives equals, hashCode and toString.
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected WamasOrderEstacionesPK wamasOrderEstacionesPK;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    @Basic(optional = false)
    @Column(name = "nogenerado")
    private int nogenerado;
    // insertable and updatable are false, so this association only reads order_id and
    // sub_order_id; setting wamasOrder alone leaves the stored columns unchanged.
    @JoinColumns({
        @JoinColumn(name = "order_id", referencedColumnName = "order_id", insertable = false, updatable = false),
        @JoinColumn(name = "sub_order_id", referencedColumnName = "sub_order_id", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private WamasOrder wamasOrder;

    // Required by JPA for loading; numeric fields start at 0 and the key and order start as null.
    public WamasOrderEstaciones() {
    }

    public WamasOrderEstaciones(WamasOrderEstacionesPK wamasOrderEstacionesPK) {
        this.wamasOrderEstacionesPK = wamasOrderEstacionesPK;
    }

    // Sets the key and all three required columns but not wamasOrder, which optional=false
    // requires before the row is valid.
    public WamasOrderEstaciones(WamasOrderEstacionesPK wamasOrderEstacionesPK, int orden, short estado, int nogenerado) {
        this.wamasOrderEstacionesPK = wamasOrderEstacionesPK;
        this.orden = orden;
        this.estado = estado;
        this.nogenerado = nogenerado;
    }

    // Builds the key from the order id, sub-order id and station id; the other fields keep their
    // defaults.
    public WamasOrderEstaciones(int orderId, short subOrderId, int idEstacion) {
        this.wamasOrderEstacionesPK = new WamasOrderEstacionesPK(orderId, subOrderId, idEstacion);
    }

    public WamasOrderEstacionesPK getWamasOrderEstacionesPK() {
        return wamasOrderEstacionesPK;
    }

    public void setWamasOrderEstacionesPK(WamasOrderEstacionesPK wamasOrderEstacionesPK) {
        this.wamasOrderEstacionesPK = wamasOrderEstacionesPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public int getNogenerado() {
        return nogenerado;
    }

    public void setNogenerado(int nogenerado) {
        this.nogenerado = nogenerado;
    }

    public WamasOrder getWamasOrder() {
        return wamasOrder;
    }

    // Only updates the Java reference; the order's own list is not touched, so both sides must be
    // set by the caller to stay consistent in memory.
    public void setWamasOrder(WamasOrder wamasOrder) {
        this.wamasOrder = wamasOrder;
    }

    // Entries without a key all hash to 0 and all compare equal to each other.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (wamasOrderEstacionesPK != null ? wamasOrderEstacionesPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasOrderEstaciones)) {
            return false;
        }
        WamasOrderEstaciones other = (WamasOrderEstaciones) object;
        if ((this.wamasOrderEstacionesPK == null && other.wamasOrderEstacionesPK != null) || (this.wamasOrderEstacionesPK != null && !this.wamasOrderEstacionesPK.equals(other.wamasOrderEstacionesPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstaciones[ wamasOrderEstacionesPK=" + wamasOrderEstacionesPK + " ]";
    }
    
}
