/*
 * Composite key embedded in an entity, mapping the required order_id, sub_order_id and idEstacion
 * columns. Equality and hashing both use all three values. As a result, the JPA provider and
 * hash-based collections treat two instances holding the same three numbers as the same row key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasOrderEstacionesHistPK implements Serializable {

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
     * JPA needs this no-arg constructor to create the embeddable before copying column values into
     * its fields.
     */
    public WamasOrderEstacionesHistPK() {
    }

    public WamasOrderEstacionesHistPK(int orderId, short subOrderId, int idEstacion) {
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
        // The hash is the plain sum of the three values and wraps on int overflow. For example,
        // (10, 2, 5) and (5, 2, 10) both give 17, and equals then tells them apart.
        int hash = 0;
        hash += orderId;
        hash += subOrderId;
        hash += idEstacion;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WamasOrderEstacionesHistPK)) {
            return false;
        }
        WamasOrderEstacionesHistPK other = (WamasOrderEstacionesHistPK) object;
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
        return "es.landezo.ittws.controllers.entities.WamasOrderEstacionesHistPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + ", idEstacion=" + idEstacion + " ]";
    }
    
}
