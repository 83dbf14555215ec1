/*
 * Maps one row of ArticuloPrioridadPicking: an integer picking priority for one article in one
 * center and store, keyed by an embedded ArticuloPrioridadPickingPK. Named queries filter by any
 * single key part or by the priority, and the class can be marshalled by JAXB as a root element.
 * The CentroAlmacen and article links are read from the key's columns and never written through,
 * and a transient list of stores lives only in memory. Equality and hashing depend on the key
 * alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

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
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * {@link Entity} for the picking priority of an article in a store
 */
@Entity
@Table(name = "ArticuloPrioridadPicking")
@XmlRootElement
@NamedQueries({
		// Each finder takes one named parameter matching its field: :idCentro, :idAlmacen,
		// :idArticulo or :prioridadPicking; findByIdAlmacen does not filter by center, so it can
		// return rows from several centers that share a store number.
		@NamedQuery(name = "ArticuloPrioridadPicking.findAll", query = "SELECT a FROM ArticuloPrioridadPicking a"),
		@NamedQuery(name = "ArticuloPrioridadPicking.findByIdCentro", query = "SELECT a FROM ArticuloPrioridadPicking a WHERE a.articuloPrioridadPickingPK.idCentro = :idCentro"),
		@NamedQuery(name = "ArticuloPrioridadPicking.findByIdAlmacen", query = "SELECT a FROM ArticuloPrioridadPicking a WHERE a.articuloPrioridadPickingPK.idAlmacen = :idAlmacen"),
		@NamedQuery(name = "ArticuloPrioridadPicking.findByIdArticulo", query = "SELECT a FROM ArticuloPrioridadPicking a WHERE a.articuloPrioridadPickingPK.idArticulo = :idArticulo"),
		@NamedQuery(name = "ArticuloPrioridadPicking.findByPrioridadPicking", query = "SELECT a FROM ArticuloPrioridadPicking a WHERE a.prioridadPicking = :prioridadPicking") })
public class ArticuloPrioridadPicking implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key
	 */
	@EmbeddedId
	protected ArticuloPrioridadPickingPK articuloPrioridadPickingPK;

	/**
	 * Picking priority
	 */
	@Basic(optional = false)
	@Column(name = "prioridadPicking")
	private int prioridadPicking;

	/**
	 * {@link JoinColumns} to the {@link CentroAlmacen}
	 */
	@JoinColumns({
			@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
			@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private CentroAlmacen centroAlmacen;

	/**
	 * {@link JoinColumn} to the Article
	 */
	@JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Articulo articulo;

	/**
	 * List of stores
	 */
	@Transient
	private List<CentroAlmacen> almacenes;

	public ArticuloPrioridadPicking() {
	}

	public ArticuloPrioridadPicking(ArticuloPrioridadPickingPK articuloPrioridadPickingPK) {
		this.articuloPrioridadPickingPK = articuloPrioridadPickingPK;
	}

	public ArticuloPrioridadPicking(ArticuloPrioridadPickingPK articuloPrioridadPickingPK, int prioridadPicking) {
		this.articuloPrioridadPickingPK = articuloPrioridadPickingPK;
		this.prioridadPicking = prioridadPicking;
	}

	// Note the argument order center, store, article, which differs from ArticuloPicking's
	// article, center, store constructor.
	public ArticuloPrioridadPicking(int idCentro, int idAlmacen, String idArticulo) {
		this.articuloPrioridadPickingPK = new ArticuloPrioridadPickingPK(idCentro, idAlmacen, idArticulo);
	}

	public ArticuloPrioridadPickingPK getArticuloPrioridadPickingPK() {
		return articuloPrioridadPickingPK;
	}

	public void setArticuloPrioridadPickingPK(ArticuloPrioridadPickingPK articuloPrioridadPickingPK) {
		this.articuloPrioridadPickingPK = articuloPrioridadPickingPK;
	}

	public int getPrioridadPicking() {
		return prioridadPicking;
	}

	public void setPrioridadPicking(int prioridadPicking) {
		this.prioridadPicking = prioridadPicking;
	}

	public CentroAlmacen getCentroAlmacen() {
		return centroAlmacen;
	}

	public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
		this.centroAlmacen = centroAlmacen;
	}

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public List<CentroAlmacen> getAlmacenes() {
		return almacenes;
	}

	public void setAlmacenes(List<CentroAlmacen> almacenes) {
		this.almacenes = almacenes;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Only the key is hashed; a null key hashes to 0.
		hash += (articuloPrioridadPickingPK != null ? articuloPrioridadPickingPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ArticuloPrioridadPicking)) {
			return false;
		}
		ArticuloPrioridadPicking other = (ArticuloPrioridadPicking) object;
		// Keys both null count as equal; otherwise the key's equals decides, and a null key never
		// equals a set one.
		if ((this.articuloPrioridadPickingPK == null && other.articuloPrioridadPickingPK != null)
				|| (this.articuloPrioridadPickingPK != null && !this.articuloPrioridadPickingPK
						.equals(other.articuloPrioridadPickingPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the key, through the key's own toString.
		return "es.landezo.ittws.controllers.entities.ArticuloPrioridadPicking[ articuloPrioridadPickingPK="
				+ articuloPrioridadPickingPK + " ]";
	}

}
