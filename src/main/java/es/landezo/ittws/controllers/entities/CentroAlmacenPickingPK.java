/*
 * Four-int composite key for CentroAlmacenPicking: a centre/warehouse pair plus a second pair in
 * the Picking columns. Equality checks the fields in declaration order and returns false at the
 * first mismatch; the hash is their sum, so equal keys always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CentroAlmacenPickingPK implements Serializable
{
	/**
	 * These column names must match the join columns of the two CentroAlmacen links in
	 * CentroAlmacenPicking, since those links read the same columns.
	 */
	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;
	@Basic(optional = false)
	@Column(name = "idCentroPicking")
	private int idCentroPicking;
	@Basic(optional = false)
	@Column(name = "idAlmacenPicking")
	private int idAlmacenPicking;

	public CentroAlmacenPickingPK()
	{
	}

	/**
	 * Arguments run centre, warehouse, then the picking centre and warehouse; swapping the pairs
	 * gives a different key.
	 */
	public CentroAlmacenPickingPK(int idCentro, int idAlmacen, int idCentroPicking, int idAlmacenPicking)
	{
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
		this.idCentroPicking = idCentroPicking;
		this.idAlmacenPicking = idAlmacenPicking;
	}

	public int getIdCentro()
	{
		return idCentro;
	}

	public void setIdCentro(int idCentro)
	{
		this.idCentro = idCentro;
	}

	public int getIdAlmacen()
	{
		return idAlmacen;
	}

	public void setIdAlmacen(int idAlmacen)
	{
		this.idAlmacen = idAlmacen;
	}

	public int getIdCentroPicking()
	{
		return idCentroPicking;
	}

	public void setIdCentroPicking(int idCentroPicking)
	{
		this.idCentroPicking = idCentroPicking;
	}

	public int getIdAlmacenPicking()
	{
		return idAlmacenPicking;
	}

	public void setIdAlmacenPicking(int idAlmacenPicking)
	{
		this.idAlmacenPicking = idAlmacenPicking;
	}

	@Override
	public int hashCode()
	{
		// For example (1, 2, 1, 3) gives 7, and swapping the pairs to (1, 3, 1, 2) also gives 7,
		// which equals then separates; overflow wraps silently.
		int hash = 0;

		hash += idCentro;
		hash += idAlmacen;
		hash += idCentroPicking;
		hash += idAlmacenPicking;
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CentroAlmacenPickingPK))
		{
			return false;
		}

		CentroAlmacenPickingPK other = (CentroAlmacenPickingPK) object;

		if (this.idCentro != other.idCentro)
		{
			return false;
		}

		if (this.idAlmacen != other.idAlmacen)
		{
			return false;
		}

		if (this.idCentroPicking != other.idCentroPicking)
		{
			return false;
		}

		if (this.idAlmacenPicking != other.idAlmacenPicking)
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.CentroAlmacenPickingPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idCentroPicking=" + idCentroPicking + ", idAlmacenPicking=" + idAlmacenPicking + " ]";
	}

}
