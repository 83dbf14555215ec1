/*
 * Embeddable composite key over the required order_id, sub_order_id and idEstacion columns, with
 * the same layout and comparison rules as WamasOrderEstacionesHistPK. Both equals and hashCode
 * depend on all three values, so equal keys always produce equal hashes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasOrderEstacionesPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "order_id")
    private int orderId;
    @Basic(optional = false)
    @Column(name = "sub_order_id")
    private short subOrderId;
    @Basic(optional = false)
    @Column(name = "idEstacion")
    private int idEstacion;

    /**
     * JPA builds the key through this constructor, then sets each field from its column.
     */
    public WamasOrderEstacionesPK() {
    }

    public WamasOrderEstacionesPK(int orderId, short subOrderId, int idEstacion) {
        this.orderId = orderId;
        this.subOrderId = subOrderId;
        this.idEstacion = idEstacion;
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

    public int getIdEstacion() {
        return idEstacion;
    }

    public void setIdEstacion(int idEstacion) {
        this.idEstacion = idEstacion;
    }

    @Override
    public int hashCode() {
        // The sum treats field order as irrelevant. orderId 1, subOrderId 0, idEstacion 3 hashes
        // to 4, the same as (3, 0, 1), so collisions between such keys are settled by equals.
        int hash = 0;
        hash += orderId;
        hash += subOrderId;
        hash += idEstacion;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WamasOrderEstacionesPK)) {
            return false;
        }
        WamasOrderEstacionesPK other = (WamasOrderEstacionesPK) object;
        if (this.orderId != other.orderId) {
            return false;
        }
        if (this.subOrderId != other.subOrderId) {
            return false;
        }
        if (this.idEstacion != other.idEstacion) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstacionesPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + ", idEstacion=" + idEstacion + " ]";
    }
    
}
