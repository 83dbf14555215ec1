/*
 * Embeddable key for an order line with the same four mapped columns as WamasOrderLineaHistPK,
 * plus two extra ints, orderIdCentro and orderIdAlmacen. Only the six-argument constructor sets
 * every field at once. Equality, hashing and toString use only the four mapped parts, so two keys
 * that differ only in orderIdCentro or orderIdAlmacen are equal and print the same text.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasOrderLineaPK implements Serializable
{
	@Basic(optional = false)
	@Column(name = "order_id")
	private int orderId;
	@Basic(optional = false)
	@Column(name = "sub_order_id")
	private short subOrderId;
	@Basic(optional = false)
	@Column(name = "idEstacion")
	private int idEstacion;
	@Basic(optional = false)
	@Column(name = "idArticulo")
	private String idArticulo;       
        /**
         * These two fields carry no column annotations and take no part in equals, hashCode or
         * toString.
         */
        private int orderIdCentro;
        private int orderIdAlmacen;       
       
	/**
	 * No-argument constructor that JPA needs; idArticulo starts null and every int, including the
	 * two extra ones, starts at 0.
	 */
	public WamasOrderLineaPK()
	{
	}
        
        /**
         * orderIdCentro and orderIdAlmacen come first in the argument list, ahead of orderId, so
         * callers passing the leading ints must keep that order.
         */
        public WamasOrderLineaPK(int orderIdCentro,int orderIdAlmacen,int orderId, short subOrderId, int idEstacion, String idArticulo)
        {
                this.orderIdCentro=orderIdCentro;
                this.orderIdAlmacen=orderIdAlmacen;
		this.orderId = orderId;
		this.subOrderId = subOrderId;
		this.idEstacion = idEstacion;
		this.idArticulo = idArticulo;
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

	public int getIdEstacion()
	{
		return idEstacion;
	}

	public void setIdEstacion(int idEstacion)
	{
		this.idEstacion = idEstacion;
	}

	public String getIdArticulo()
	{
		return idArticulo;
	}

	public void setIdArticulo(String idArticulo)
	{
		this.idArticulo = idArticulo;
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
		// Same additive hash as the history key, for example orderId 100, subOrderId 2, idEstacion
		// 5 and a null idArticulo give 107; orderIdCentro and orderIdAlmacen never affect it.
		int hash = 0;
		hash += orderId;
		hash += subOrderId;
		hash += idEstacion;
		hash += (idArticulo != null ? idArticulo.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof WamasOrderLineaPK))
		{
			return false;
		}
		WamasOrderLineaPK other = (WamasOrderLineaPK) object;
		if (this.orderId != other.orderId)
		{
			return false;
		}
		if (this.subOrderId != other.subOrderId)
		{
			return false;
		}
		if (this.idEstacion != other.idEstacion)
		{
			return false;
		}
		// Two null idArticulo values count as equal here, and one null against one non-null does
		// not.
		if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.WamasOrderLineaPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + ", idEstacion=" + idEstacion + ", idArticulo=" + idArticulo + " ]";
	}
}
