/*
 * JPA entity for one row of the WamasOrderLineaHist table, identified by an embedded four-part key
 * held in WamasOrderLineaHistPK. Besides quantity, volume, weight, creation time and creator
 * columns, each row points to its parent WamasOrderHist through order_id and sub_order_id, two
 * columns it shares with its own key. equals and hashCode rest only on the embedded key, so a
 * row's key must be set before the row goes into a hash-based collection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "WamasOrderLineaHist")
@NamedQueries(
{
	// Named JPQL query that loads every row of the table with no filter or ordering.
	@NamedQuery(name = "WamasOrderLineaHist.findAll", query = "SELECT w FROM WamasOrderLineaHist w")
})
public class WamasOrderLineaHist implements Serializable
{
	private static final long serialVersionUID = 1L;
	// Composite primary key; its order_id and sub_order_id columns also carry the parent link
	// declared below.
	@EmbeddedId
	protected WamasOrderLineaHistPK wamasOrderLineaHistPK;
	@Basic(optional = false)
	@Column(name = "unidad1")
	private BigDecimal unidad1;
	@Column(name = "fechaCreacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCreacion;
	@Basic(optional = false)
	@Column(name = "idUsuarioCreacion")
	private int idUsuarioCreacion;
	@Basic(optional = false)
	@Column(name = "volumenArticulo")
	private BigDecimal volumenArticulo;
	@Basic(optional = false)
	@Column(name = "pesoArticulo")
	private BigDecimal pesoArticulo;
	@Basic(optional = false)
	@Column(name = "recogido")
	private BigDecimal recogido;
	// Both join columns are also key columns, so insertable and updatable are false: their stored
	// values come only from the embedded key, and changing wamasOrderHist alone does not rewrite
	// them. optional = false declares that every row has a parent.
	@JoinColumns(
	{
		@JoinColumn(name = "order_id", referencedColumnName = "order_id", insertable = false, updatable = false),
		@JoinColumn(name = "sub_order_id", referencedColumnName = "sub_order_id", insertable = false, updatable = false)
	})
	@ManyToOne(optional = false)
	private WamasOrderHist wamasOrderHist;

	// No-argument constructor that JPA needs to build the entity when loading rows.
	public WamasOrderLineaHist()
	{
	}

	public WamasOrderLineaHist(WamasOrderLineaHistPK wamasOrderLineaHistPK)
	{
		this.wamasOrderLineaHistPK = wamasOrderLineaHistPK;
	}

	// Fills the key and every non-optional column; fechaCreacion and wamasOrderHist stay null
	// until set.
	public WamasOrderLineaHist(WamasOrderLineaHistPK wamasOrderLineaHistPK, BigDecimal unidad1, int idUsuarioCreacion, BigDecimal volumenArticulo, BigDecimal pesoArticulo, BigDecimal recogido)
	{
		this.wamasOrderLineaHistPK = wamasOrderLineaHistPK;
		this.unidad1 = unidad1;
		this.idUsuarioCreacion = idUsuarioCreacion;
		this.volumenArticulo = volumenArticulo;
		this.pesoArticulo = pesoArticulo;
		this.recogido = recogido;
	}

	// Builds the key from its four parts; the non-optional amount columns stay null and need
	// setters before the row is saved.
	public WamasOrderLineaHist(int orderId, short subOrderId, int idEstacion, String idArticulo)
	{
		this.wamasOrderLineaHistPK = new WamasOrderLineaHistPK(orderId, subOrderId, idEstacion, idArticulo);
	}

	public WamasOrderLineaHistPK getWamasOrderLineaHistPK()
	{
		return wamasOrderLineaHistPK;
	}

	public void setWamasOrderLineaHistPK(WamasOrderLineaHistPK wamasOrderLineaHistPK)
	{
		this.wamasOrderLineaHistPK = wamasOrderLineaHistPK;
	}

	public BigDecimal getUnidad1()
	{
		return unidad1;
	}

	public void setUnidad1(BigDecimal unidad1)
	{
		this.unidad1 = unidad1;
	}

	public Date getFechaCreacion()
	{
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion)
	{
		this.fechaCreacion = fechaCreacion;
	}

	public int getIdUsuarioCreacion()
	{
		return idUsuarioCreacion;
	}

	public void setIdUsuarioCreacion(int idUsuarioCreacion)
	{
		this.idUsuarioCreacion = idUsuarioCreacion;
	}

	public BigDecimal getVolumenArticulo()
	{
		return volumenArticulo;
	}

	public void setVolumenArticulo(BigDecimal volumenArticulo)
	{
		this.volumenArticulo = volumenArticulo;
	}

	public BigDecimal getPesoArticulo()
	{
		return pesoArticulo;
	}

	public void setPesoArticulo(BigDecimal pesoArticulo)
	{
		this.pesoArticulo = pesoArticulo;
	}

	public BigDecimal getRecogido()
	{
		return recogido;
	}

	public void setRecogido(BigDecimal recogido)
	{
		this.recogido = recogido;
	}

	public WamasOrderHist getWamasOrderHist()
	{
		return wamasOrderHist;
	}

	public void setWamasOrderHist(WamasOrderHist wamasOrderHist)
	{
		this.wamasOrderHist = wamasOrderHist;
	}

	@Override
	public int hashCode()
	{
		// The key's hash, or 0 when the key is null, which keeps hashing consistent with equals
		// comparing only keys.
		int hash = 0;
		hash += (wamasOrderLineaHistPK != null ? wamasOrderLineaHistPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof WamasOrderLineaHist))
		{
			return false;
		}
		WamasOrderLineaHist other = (WamasOrderLineaHist) object;
		// False when exactly one key is null or the keys differ; two instances whose keys are both
		// null count as equal.
		if ((this.wamasOrderLineaHistPK == null && other.wamasOrderLineaHistPK != null) || (this.wamasOrderLineaHistPK != null && !this.wamasOrderLineaHistPK.equals(other.wamasOrderLineaHistPK)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.WamasOrderLineaHist[ wamasOrderLineaHistPK=" + wamasOrderLineaHistPK + " ]";
	}
}
