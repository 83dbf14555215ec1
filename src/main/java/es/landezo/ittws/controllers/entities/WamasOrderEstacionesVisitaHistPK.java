/*
 * Embeddable composite key of order id, sub-order id and entry timestamp, used by
 * WamasOrderEstacionesVisitaHist. equals compares the two numbers exactly and the timestamps
 * through Date.equals, which compares millisecond values. hashCode combines the same three parts,
 * so equal keys hash alike.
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
public class WamasOrderEstacionesVisitaHistPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "order_id")
    private int orderId;
    @Basic(optional = false)
    @Column(name = "sub_order_id")
    private short subOrderId;
    /**
     * The Date is held by reference: the constructor, setter and getter pass the same object.
     * Changing it alters the key and its hash, so it must not be modified while the key sits in a
     * HashSet or HashMap.
     */
    @Basic(optional = false)
    @Column(name = "fechaEntrada")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrada;

    public WamasOrderEstacionesVisitaHistPK() {
    }

    public WamasOrderEstacionesVisitaHistPK(int orderId, short subOrderId, Date fechaEntrada) {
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
        // orderId 100, subOrderId 1 and a null fechaEntrada give 101. With a date set,
        // Date.hashCode is added and the sum may wrap past the int range.
        int hash = 0;
        hash += orderId;
        hash += subOrderId;
        hash += (fechaEntrada != null ? fechaEntrada.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WamasOrderEstacionesVisitaHistPK)) {
            return false;
        }
        WamasOrderEstacionesVisitaHistPK other = (WamasOrderEstacionesVisitaHistPK) object;
        if (this.orderId != other.orderId) {
            return false;
        }
        if (this.subOrderId != other.subOrderId) {
            return false;
        }
        // A null fechaEntrada matches only another null. One null and one set date never match.
        if ((this.fechaEntrada == null && other.fechaEntrada != null) || (this.fechaEntrada != null && !this.fechaEntrada.equals(other.fechaEntrada))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstacionesVisitaHistPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + ", fechaEntrada=" + fechaEntrada + " ]";
    }
}
