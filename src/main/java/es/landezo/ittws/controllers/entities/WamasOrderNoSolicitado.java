/*
 * JPA entity for the WamasOrderNoSolicitado table, keyed by an embedded pair of order_id and
 * idArticulo. Each row holds pedido and reservado amounts and a bloqueoVentas value stored as a
 * short. It links to one WamasOrder through order_id, the same column that is part of its key.
 * equals and hashCode depend only on the embedded key, so a hash set holds at most one instance
 * per order and article pair.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "WamasOrderNoSolicitado")
@NamedQueries(
{
	// Named JPQL query returning all rows, unfiltered and unordered.
	@NamedQuery(name = "WamasOrderNoSolicitado.findAll", query = "SELECT w FROM WamasOrderNoSolicitado w")
})
public class WamasOrderNoSolicitado implements Serializable
{
	private static final long serialVersionUID = 1L;
	@EmbeddedId
	protected WamasOrderNoSolicitadoPK wamasOrderNoSolicitadoPK;
	@Basic(optional = false)
	@Column(name = "pedido")
	private BigDecimal pedido;
	@Basic(optional = false)
	@Column(name = "reservado")
	private BigDecimal reservado;
	@Basic(optional = false)
	@Column(name = "bloqueoVentas")
	private short bloqueoVentas;
	// order_id is both a key column and the join column, so this link is read-only: the embedded
	// key supplies the stored value. optional = false requires every row to reference an order.
	@JoinColumn(name = "order_id", referencedColumnName = "order_id", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private WamasOrder wamasOrder;

	// No-argument constructor that JPA needs when loading rows.
	public WamasOrderNoSolicitado()
	{
	}

	public WamasOrderNoSolicitado(WamasOrderNoSolicitadoPK wamasOrderNoSolicitadoPK)
	{
		this.wamasOrderNoSolicitadoPK = wamasOrderNoSolicitadoPK;
	}

	// Sets the key and all three non-optional columns; wamasOrder is left null.
	public WamasOrderNoSolicitado(WamasOrderNoSolicitadoPK wamasOrderNoSolicitadoPK, BigDecimal pedido, BigDecimal reservado, short bloqueoVentas)
	{
		this.wamasOrderNoSolicitadoPK = wamasOrderNoSolicitadoPK;
		this.pedido = pedido;
		this.reservado = reservado;
		this.bloqueoVentas = bloqueoVentas;
	}

	// Builds the key from its two parts; pedido and reservado stay null and bloqueoVentas stays 0
	// until set.
	public WamasOrderNoSolicitado(int orderId, String idArticulo)
	{
		this.wamasOrderNoSolicitadoPK = new WamasOrderNoSolicitadoPK(orderId, idArticulo);
	}

	public WamasOrderNoSolicitadoPK getWamasOrderNoSolicitadoPK()
	{
		return wamasOrderNoSolicitadoPK;
	}

	public void setWamasOrderNoSolicitadoPK(WamasOrderNoSolicitadoPK wamasOrderNoSolicitadoPK)
	{
		this.wamasOrderNoSolicitadoPK = wamasOrderNoSolicitadoPK;
	}

	public BigDecimal getPedido()
	{
		return pedido;
	}

	public void setPedido(BigDecimal pedido)
	{
		this.pedido = pedido;
	}

	public BigDecimal getReservado()
	{
		return reservado;
	}

	public void setReservado(BigDecimal reservado)
	{
		this.reservado = reservado;
	}

	public short getBloqueoVentas()
	{
		return bloqueoVentas;
	}

	public void setBloqueoVentas(short bloqueoVentas)
	{
		this.bloqueoVentas = bloqueoVentas;
	}

	public WamasOrder getWamasOrder()
	{
		return wamasOrder;
	}

	public void setWamasOrder(WamasOrder wamasOrder)
	{
		this.wamasOrder = wamasOrder;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// 0 for a null key, otherwise the key's own hash, consistent with equals.
		hash += (wamasOrderNoSolicitadoPK != null ? wamasOrderNoSolicitadoPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof WamasOrderNoSolicitado))
		{
			return false;
		}
		WamasOrderNoSolicitado other = (WamasOrderNoSolicitado) object;
		// False when exactly one key is null or the keys differ; two instances whose keys are both
		// null are equal.
		if ((this.wamasOrderNoSolicitadoPK == null && other.wamasOrderNoSolicitadoPK != null) || (this.wamasOrderNoSolicitadoPK != null && !this.wamasOrderNoSolicitadoPK.equals(other.wamasOrderNoSolicitadoPK)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.WamasOrderNoSolicitado[ wamasOrderNoSolicitadoPK=" + wamasOrderNoSolicitadoPK + " ]";
	}
}
