/*
 * Composite key value made of four int columns, two pairs of centre and warehouse ids, meant to be
 * embedded in an entity as its identifier. Equality compares all four fields and the hash is their
 * sum, so two equal keys always hash alike, which lets persistence contexts and hash-based
 * collections use it as a lookup key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CentroAlmacenAlmacenamientoPK implements Serializable
{
	/**
	 * All four columns are non-optional primitives, so a key built with the no-argument
	 * constructor holds zeros, not nulls, until the setters run.
	 */
	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;
	@Basic(optional = false)
	@Column(name = "idCentroAlmacenamiento")
	private int idCentroAlmacenamiento;
	@Basic(optional = false)
	@Column(name = "idAlmacenAlmacenamiento")
	private int idAlmacenAlmacenamiento;

	/**
	 * The persistence provider needs this constructor and fills the fields afterwards.
	 */
	public CentroAlmacenAlmacenamientoPK()
	{
	}

	public CentroAlmacenAlmacenamientoPK(int idCentro, int idAlmacen, int idCentroAlmacenamiento, int idAlmacenAlmacenamiento)
	{
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
		this.idCentroAlmacenamiento = idCentroAlmacenamiento;
		this.idAlmacenAlmacenamiento = idAlmacenAlmacenamiento;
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

	public int getIdCentroAlmacenamiento()
	{
		return idCentroAlmacenamiento;
	}

	public void setIdCentroAlmacenamiento(int idCentroAlmacenamiento)
	{
		this.idCentroAlmacenamiento = idCentroAlmacenamiento;
	}

	public int getIdAlmacenAlmacenamiento()
	{
		return idAlmacenAlmacenamiento;
	}

	public void setIdAlmacenAlmacenamiento(int idAlmacenAlmacenamiento)
	{
		this.idAlmacenAlmacenamiento = idAlmacenAlmacenamiento;
	}

	@Override
	public int hashCode()
	{
		// Plain sum of the four ids: (1, 2, 3, 4) gives 10, and so does (4, 3, 2, 1), which only
		// equals tells apart; very large ids wrap around on overflow without error.
		int hash = 0;

		hash += idCentro;
		hash += idAlmacen;
		hash += idCentroAlmacenamiento;
		hash += idAlmacenAlmacenamiento;
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CentroAlmacenAlmacenamientoPK))
		{
			return false;
		}

		CentroAlmacenAlmacenamientoPK other = (CentroAlmacenAlmacenamientoPK) object;

		if (this.idCentro != other.idCentro)
		{
			return false;
		}

		if (this.idAlmacen != other.idAlmacen)
		{
			return false;
		}

		if (this.idCentroAlmacenamiento != other.idCentroAlmacenamiento)
		{
			return false;
		}

		if (this.idAlmacenAlmacenamiento != other.idAlmacenAlmacenamiento)
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.CentroAlmacenAlmacenamientoPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idCentroAlmacenamiento=" + idCentroAlmacenamiento + ", idAlmacenAlmacenamiento=" + idAlmacenAlmacenamiento + " ]";
	}

}
