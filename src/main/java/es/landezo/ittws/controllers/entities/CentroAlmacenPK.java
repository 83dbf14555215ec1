/*
 * Two-int composite key of centre and warehouse ids, embedded as an entity identifier; it has the
 * same fields and logic as CentroAlmacenERPPK but, being a separate class, never compares equal to
 * one.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CentroAlmacenPK implements Serializable
{
	/**
	 * Primitive ints default to 0, so a key from the no-argument constructor compares equal to any
	 * other key left unset.
	 */
	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;

	public CentroAlmacenPK()
	{
	}

	public CentroAlmacenPK(int idCentro, int idAlmacen)
	{
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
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

	@Override
	public int hashCode()
	{
		int hash = 0;

		// For example (2, 3) hashes to 5, the same as (3, 2); equals then tells them apart.
		hash += idCentro;
		hash += idAlmacen;
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CentroAlmacenPK))
		{
			return false;
		}

		CentroAlmacenPK other = (CentroAlmacenPK) object;

		if (this.idCentro != other.idCentro)
		{
			return false;
		}

		if (this.idAlmacen != other.idAlmacen)
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.CentroAlmacenPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
	}

}
