/*
 * Holds the two-column composite key of WamasOrderHist, order_id and sub_order_id, as an
 * embeddable value whose equality compares both fields.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasOrderHistPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "order_id")
    private int orderId;
    @Basic(optional = false)
    @Column(name = "sub_order_id")
    private short subOrderId;

    /**
     * Required by JPA to create the key when rows are read.
     */
    public WamasOrderHistPK() {
    }

    public WamasOrderHistPK(int orderId, short subOrderId) {
        this.orderId = orderId;
        this.subOrderId = subOrderId;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // Sums the two parts, e.g. orderId 1200 and subOrderId 3 give 1203; the pair (1201, 2)
        // gives the same hash, and equals still tells them apart by comparing each field.
        hash += orderId;
        hash += subOrderId;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasOrderHistPK)) {
            return false;
        }
        WamasOrderHistPK other = (WamasOrderHistPK) object;
        if (this.orderId != other.orderId) {
            return false;
        }
        if (this.subOrderId != other.subOrderId) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderHistPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + " ]";
    }
    
}
