/*
 * Embeddable composite key of four mapped columns, order_id, sub_order_id, idEstacion and
 * idArticulo, used as the embedded id of WamasOrderLineaHist. equals and hashCode use all four
 * values, so two instances holding the same values stand for the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasOrderLineaHistPK implements Serializable 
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
	 * No-argument constructor that JPA needs for embeddables; it leaves idArticulo null and the
	 * numbers at 0.
	 */
	public WamasOrderLineaHistPK()
	{
	}

	public WamasOrderLineaHistPK(int orderId, short subOrderId, int idEstacion, String idArticulo)
	{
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

	@Override
	public int hashCode()
	{
		// Plain int sum of the parts with the short widened; for example orderId 100, subOrderId
		// 2, idEstacion 5 and a null idArticulo give 107. The sum wraps silently on int overflow.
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
		if (!(object instanceof WamasOrderLineaHistPK))
		{
			return false;
		}
		WamasOrderLineaHistPK other = (WamasOrderLineaHistPK) object;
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
		// Null-safe article check: two null idArticulo values match, while one null and one
		// non-null do not.
		if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.WamasOrderLineaHistPK[ orderId=" + orderId + ", subOrderId=" + subOrderId + ", idEstacion=" + idEstacion + ", idArticulo=" + idArticulo + " ]";
	}
}
