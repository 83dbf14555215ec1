/*
 * Embeddable two-column key, order_id plus idArticulo, used by WamasOrderNoSolicitado; equals and
 * hashCode both use both values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasOrderNoSolicitadoPK implements Serializable
{
	@Basic(optional = false)
	@Column(name = "order_id")
	private int orderId;
	@Basic(optional = false)
	@Column(name = "idArticulo")
	private String idArticulo;

	/**
	 * No-argument constructor that JPA needs; orderId starts at 0 and idArticulo null.
	 */
	public WamasOrderNoSolicitadoPK()
	{
	}

	public WamasOrderNoSolicitadoPK(int orderId, String idArticulo)
	{
		this.orderId = orderId;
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
		// Sum of orderId and the article's hash, for example orderId 10 with a null idArticulo
		// gives 10.
		int hash = 0;
		hash += orderId;
		hash += (idArticulo != null ? idArticulo.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof WamasOrderNoSolicitadoPK))
		{
			return false;
		}
		WamasOrderNoSolicitadoPK other = (WamasOrderNoSolicitadoPK) object;
		if (this.orderId != other.orderId)
		{
			return false;
		}
		// Null-safe comparison: two null idArticulo values match, one null against a non-null does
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
		return "es.landezo.ittws.controllers.entities.WamasOrderNoSolicitadoPK[ orderId=" + orderId + ", idArticulo=" + idArticulo + " ]";
	}
}
