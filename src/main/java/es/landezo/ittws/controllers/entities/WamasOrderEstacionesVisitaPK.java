/*
 * Embeddable key for WamasOrderEstacionesVisita, made of the required order_id, sub_order_id and
 * fechaEntrada timestamp columns. equals and hashCode cover all three parts and handle a date that
 * has not been filled in yet.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class WamasOrderEstacionesVisitaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "order_id")
    private int orderId;
    @Basic(optional = false)
    @Column(name = "sub_order_id")
    private short subOrderId;
    @Basic(optional = false)
    @Column(name = "fechaEntrada")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrada;

    /**
     * JPA creates the key with this constructor, and fechaEntrada stays null until it is set.
     */
    public WamasOrderEstacionesVisitaPK() {
    }

    public WamasOrderEstacionesVisitaPK(int orderId, short subOrderId, Date fechaEntrada) {
        this.orderId = orderId;
        this.subOrderId = subOrderId;
        this.fechaEntrada = fechaEntrada;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public short getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(short subOrderId) {
        this.subOrderId = subOrderId;
    }

    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += orderId;
        hash += subOrderId;
        // A null date contributes 0, so a partly built key with orderId 7 and subOrderId 3 hashes
        // to 10.
        hash += (fechaEntrada != null ? fechaEntrada.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WamasOrderEstacionesVisitaPK)) {
            return false;
        }
        WamasOrderEstacionesVisitaPK other = (WamasOrderEstacionesVisitaPK) object;
        if (this.orderId != other.orderId) {
            return false;
        }
        if (this.subOrderId != other.subOrderId) {
            return false;
        }
        // Both sides null counts as a match. Two Dates match when their millisecond times are
        // equal.
        if ((this.fechaEntrada == null && other.fechaEntrada != null) || (this.fechaEntrada != null && !this.fechaEntrada.equals(other.fechaEntrada))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstacionesVisitaPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + ", fechaEntrada=" + fechaEntrada + " ]";
    }
}
