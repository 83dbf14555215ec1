/*
 * JPA entity, shaped like CentroAlmacenPicking, that ties one centre/warehouse pair to a second
 * pair in the Repo columns, with an integer orden. The four ids form the embedded key and it is
 * the only mapping that writes them; both many-to-one links to CentroAlmacen read the same columns
 * with insert and update off. Equality and hashing use only the key, so two instances with the
 * same ids but different orden compare equal.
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
@Table(name = "CentroAlmacenRepoUrgente")
@XmlRootElement
@NamedQueries(
{
	// Each query selects by one key field through the path centroAlmacenRepoUrgentePK.field, or by
	// orden; callers must bind the parameter names used here.
	@NamedQuery(name = "CentroAlmacenRepoUrgente.findAll", query = "SELECT c FROM CentroAlmacenRepoUrgente c"),
	@NamedQuery(name = "CentroAlmacenRepoUrgente.findByIdCentro", query = "SELECT c FROM CentroAlmacenRepoUrgente c WHERE c.centroAlmacenRepoUrgentePK.idCentro = :idCentro"),
	@NamedQuery(name = "CentroAlmacenRepoUrgente.findByIdAlmacen", query = "SELECT c FROM CentroAlmacenRepoUrgente c WHERE c.centroAlmacenRepoUrgentePK.idAlmacen = :idAlmacen"),
	@NamedQuery(name = "CentroAlmacenRepoUrgente.findByIdCentroRepo", query = "SELECT c FROM CentroAlmacenRepoUrgente c WHERE c.centroAlmacenRepoUrgentePK.idCentroRepo = :idCentroRepo"),
	@NamedQuery(name = "CentroAlmacenRepoUrgente.findByIdAlmacenRepo", query = "SELECT c FROM CentroAlmacenRepoUrgente c WHERE c.centroAlmacenRepoUrgentePK.idAlmacenRepo = :idAlmacenRepo"),
	@NamedQuery(name = "CentroAlmacenRepoUrgente.findByOrden", query = "SELECT c FROM CentroAlmacenRepoUrgente c WHERE c.orden = :orden") })
public class CentroAlmacenRepoUrgente implements Serializable
{
	// Java serialization checks this value; changing it makes instances serialized with the old
	// value unreadable.
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected CentroAlmacenRepoUrgentePK centroAlmacenRepoUrgentePK;

	@Basic(optional = false)
	@Column(name = "orden")
	private int orden;

	// Required link to the CentroAlmacen row of idCentro and idAlmacen; read-only because the
	// embedded key owns those columns, so set the key to change it.
	@JoinColumns(
	{
		@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
		@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private CentroAlmacen centroAlmacen;

	// Second required link, joining idCentroRepo and idAlmacenRepo onto CentroAlmacen's idCentro
	// and idAlmacen.
	@JoinColumns(
	{
		@JoinColumn(name = "idCentroRepo", referencedColumnName = "idCentro", insertable = false, updatable = false),
		@JoinColumn(name = "idAlmacenRepo", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private CentroAlmacen centroAlmacen1;

	public CentroAlmacenRepoUrgente()
	{
	}

	public CentroAlmacenRepoUrgente(CentroAlmacenRepoUrgentePK centroAlmacenRepoUrgentePK)
	{
		this.centroAlmacenRepoUrgentePK = centroAlmacenRepoUrgentePK;
	}

	public CentroAlmacenRepoUrgente(CentroAlmacenRepoUrgentePK centroAlmacenRepoUrgentePK, int orden)
	{
		this.centroAlmacenRepoUrgentePK = centroAlmacenRepoUrgentePK;
		this.orden = orden;
	}

	// Wraps the four ids in a new key; orden stays 0 until it is set.
	public CentroAlmacenRepoUrgente(int idCentro, int idAlmacen, int idCentroRepo, int idAlmacenRepo)
	{
		this.centroAlmacenRepoUrgentePK = new CentroAlmacenRepoUrgentePK(idCentro, idAlmacen, idCentroRepo,
				idAlmacenRepo);
	}

	public CentroAlmacenRepoUrgentePK getCentroAlmacenRepoUrgentePK()
	{
		return centroAlmacenRepoUrgentePK;
	}

	public void setCentroAlmacenRepoUrgentePK(CentroAlmacenRepoUrgentePK centroAlmacenRepoUrgentePK)
	{
		this.centroAlmacenRepoUrgentePK = centroAlmacenRepoUrgentePK;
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

	public CentroAlmacen getCentroAlmacen1() {
		return centroAlmacen1;
	}

	public void setCentroAlmacen1(CentroAlmacen centroAlmacen1) {
		this.centroAlmacen1 = centroAlmacen1;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// A null key contributes 0, so every unkeyed instance hashes to 0.
		hash += (centroAlmacenRepoUrgentePK != null ? centroAlmacenRepoUrgentePK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CentroAlmacenRepoUrgente))
		{
			return false;
		}
		CentroAlmacenRepoUrgente other = (CentroAlmacenRepoUrgente) object;
		// Null keys on both sides count as equal, a null key against a set one does not, and a set
		// key leaves the decision to the key class's own equals.
		if ((this.centroAlmacenRepoUrgentePK == null && other.centroAlmacenRepoUrgentePK != null) || (this.centroAlmacenRepoUrgentePK != null && !this.centroAlmacenRepoUrgentePK.equals(other.centroAlmacenRepoUrgentePK)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "es.landezo.ittws.controllers.entities.CentroAlmacenRepoUrgente[ centroAlmacenRepoUrgentePK=" + centroAlmacenRepoUrgentePK + " ]";
	}

}
