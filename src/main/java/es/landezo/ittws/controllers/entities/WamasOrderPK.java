/*
 * Embeddable key with mapped order_id and sub_order_id columns and two unannotated ints,
 * orderIdCentro and orderIdAlmacen. Only orderId and subOrderId take part in equals, hashCode and
 * toString. The two extra ints are carried along without affecting identity, so keys with the same
 * order and sub-order are equal whatever those ints hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasOrderPK implements Serializable 
{
	@Basic(optional = false)
	@Column(name = "order_id")
	private int orderId;
	@Basic(optional = false)
	@Column(name = "sub_order_id")
	private short subOrderId;        
        private int orderIdCentro;
        private int orderIdAlmacen;
       

	/**
	 * No-argument constructor for JPA; all four fields start at 0.
	 */
	public WamasOrderPK()
	{
	}

        
        /**
         * orderIdCentro and orderIdAlmacen come first in the argument list, ahead of orderId and
         * subOrderId.
         */
        public WamasOrderPK(int orderIdCentro,int orderIdAlmacen,int orderId, short subOrderId)
        {
                this.orderIdCentro=orderIdCentro;
                this.orderIdAlmacen=orderIdAlmacen;
		this.orderId = orderId;
		this.subOrderId = subOrderId;
	}

	public int getOrderId()
	{
		return orderId;
	}

	public void setOrderId(int orderId)
	{
		this.orderId = orderId;
	}

	public short getSubOrderId()
	{
		return subOrderId;
	}

	public void setSubOrderId(short subOrderId)
	{
		this.subOrderId = subOrderId;
	}


    /**
     * @return the orderIdCentro
     */
    public int getOrderIdCentro() {
        return orderIdCentro;
    }

    /**
     * @param orderIdCentro the orderIdCentro to set
     */
    public void setOrderIdCentro(int orderIdCentro) {
        this.orderIdCentro = orderIdCentro;
    }

    /**
     * @return the orderIdAlmacen
     */
    public int getOrderIdAlmacen() {
        return orderIdAlmacen;
    }

    /**
     * @param orderIdAlmacen the orderIdAlmacen to set
     */
    public void setOrderIdAlmacen(int orderIdAlmacen) {
        this.orderIdAlmacen = orderIdAlmacen;
    }

	@Override
	public int hashCode()
	{
		// Sum of the two mapped parts with the short widened, for example orderId 7 and subOrderId
		// 3 give 10; orderIdCentro and orderIdAlmacen never change it.
		int hash = 0;
		hash += orderId;
		hash += subOrderId;
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof WamasOrderPK))
		{
			return false;
		}
		WamasOrderPK other = (WamasOrderPK) object;
		if (this.orderId != other.orderId)
		{
			return false;
		}
		if (this.subOrderId != other.subOrderId)
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.WamasOrderPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + " ]";
	}
}
