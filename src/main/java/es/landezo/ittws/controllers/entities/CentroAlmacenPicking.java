/*
 * JPA entity for a table that links one centre/warehouse pair to a second pair through a four-int
 * embedded key, plus an integer orden column. The key is the only mapping that writes the id
 * columns; the two many-to-one links to CentroAlmacen reuse those same columns with insert and
 * update turned off, so they are read views of the key and setting them stores nothing. Identity,
 * hashing and equality depend on the key alone, never on orden or the links.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "CentroAlmacenPicking")
@XmlRootElement
@NamedQueries(
{
	// Each key filter reaches its column through the path centroAlmacenPickingPK.field, so
	// renaming a field of the key class breaks these queries.
	@NamedQuery(name = "CentroAlmacenPicking.findAll", query = "SELECT c FROM CentroAlmacenPicking c"),
	@NamedQuery(name = "CentroAlmacenPicking.findByIdCentro", query = "SELECT c FROM CentroAlmacenPicking c WHERE c.centroAlmacenPickingPK.idCentro = :idCentro"),
	@NamedQuery(name = "CentroAlmacenPicking.findByIdAlmacen", query = "SELECT c FROM CentroAlmacenPicking c WHERE c.centroAlmacenPickingPK.idAlmacen = :idAlmacen"),
	@NamedQuery(name = "CentroAlmacenPicking.findByIdCentroPicking", query = "SELECT c FROM CentroAlmacenPicking c WHERE c.centroAlmacenPickingPK.idCentroPicking = :idCentroPicking"),
	@NamedQuery(name = "CentroAlmacenPicking.findByIdAlmacenPicking", query = "SELECT c FROM CentroAlmacenPicking c WHERE c.centroAlmacenPickingPK.idAlmacenPicking = :idAlmacenPicking"),
	@NamedQuery(name = "CentroAlmacenPicking.findByOrden", query = "SELECT c FROM CentroAlmacenPicking c WHERE c.orden = :orden") })
public class CentroAlmacenPicking implements Serializable
{
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected CentroAlmacenPickingPK centroAlmacenPickingPK;

	@Basic(optional = false)
	@Column(name = "orden")
	private int orden;

	// Required link to the CentroAlmacen row matching idCentro and idAlmacen; it is read-only
	// because the embedded key already maps those columns, so change the key to move it.
	@JoinColumns(
	{
		@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
		@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private CentroAlmacen centroAlmacen;

	// Second link, joining idCentroPicking and idAlmacenPicking onto CentroAlmacen's idCentro and
	// idAlmacen, so one row ties two CentroAlmacen rows together.
	@JoinColumns(
	{
		@JoinColumn(name = "idCentroPicking", referencedColumnName = "idCentro", insertable = false, updatable = false),
		@JoinColumn(name = "idAlmacenPicking", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private CentroAlmacen centroAlmacen1;

	public CentroAlmacenPicking()
	{
	}

	public CentroAlmacenPicking(CentroAlmacenPickingPK centroAlmacenPickingPK)
	{
		this.centroAlmacenPickingPK = centroAlmacenPickingPK;
	}

	public CentroAlmacenPicking(CentroAlmacenPickingPK centroAlmacenPickingPK, int orden)
	{
		this.centroAlmacenPickingPK = centroAlmacenPickingPK;
		this.orden = orden;
	}

	// Builds the key from four ids; orden keeps its default of 0 until setOrden is called.
	public CentroAlmacenPicking(int idCentro, int idAlmacen, int idCentroPicking, int idAlmacenPicking)
	{
		this.centroAlmacenPickingPK = new CentroAlmacenPickingPK(idCentro, idAlmacen, idCentroPicking,
				idAlmacenPicking);
	}

	public CentroAlmacenPickingPK getCentroAlmacenPickingPK()
	{
		return centroAlmacenPickingPK;
	}

	public void setCentroAlmacenPickingPK(CentroAlmacenPickingPK centroAlmacenPickingPK)
	{
		this.centroAlmacenPickingPK = centroAlmacenPickingPK;
	}

	public int getOrden()
	{
		return orden;
	}

	public void setOrden(int orden)
	{
		this.orden = orden;
	}

	public CentroAlmacen getCentroAlmacen()
	{
		return centroAlmacen;
	}

	public void setCentroAlmacen(CentroAlmacen centroAlmacen)
	{
		this.centroAlmacen = centroAlmacen;
	}

	@Override
	public int hashCode()
	{
		// A null key hashes to 0; otherwise the key's sum of ids is used, so key (1, 1, 2, 2)
		// gives 6.
		int hash = 0;
		hash += (centroAlmacenPickingPK != null ? centroAlmacenPickingPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CentroAlmacenPicking))
		{
			return false;
		}
		CentroAlmacenPicking other = (CentroAlmacenPicking) object;
		// Two instances with null keys compare equal; a null key here against a set key on the
		// other is false, and a set key defers to the key's field-by-field equals.
		if ((this.centroAlmacenPickingPK == null && other.centroAlmacenPickingPK != null) || (this.centroAlmacenPickingPK != null && !this.centroAlmacenPickingPK.equals(other.centroAlmacenPickingPK)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.CentroAlmacenPicking[ centroAlmacenPickingPK=" + centroAlmacenPickingPK + " ]";
	}

	public CentroAlmacen getCentroAlmacen1() {
		return centroAlmacen1;
	}

	public void setCentroAlmacen1(CentroAlmacen centroAlmacen1) {
		this.centroAlmacen1 = centroAlmacen1;
	}

}
