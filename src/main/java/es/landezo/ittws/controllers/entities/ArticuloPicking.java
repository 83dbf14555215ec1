/*
 * Maps one row of the ArticuloPicking table: the minimum and maximum stock and a manual-change
 * flag for one article in one center and store, keyed by an embedded ArticuloPickingPK. The
 * article and CentroAlmacen links reuse the key's columns read-only, so the stored ids come only
 * from the key. Identity, hashing and equality go through the key alone, so two instances are
 * equal only when their keys are equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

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

/**
 * {@link Entity} for the picking settings of an article in a store
 */
@Entity
@Table(name = "ArticuloPicking")
@NamedQueries({ @NamedQuery(name = "ArticuloPicking.findAll", query = "SELECT a FROM ArticuloPicking a") })
public class ArticuloPicking implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key
	 */
	@EmbeddedId
	protected ArticuloPickingPK articuloPickingPK;

	/**
	 * Minimum stock
	 */
	@Basic(optional = false)
	@Column(name = "minimo")
	private BigDecimal minimo;

	/**
	 * Maximum stock
	 */
	@Basic(optional = false)
	@Column(name = "maximo")
	private BigDecimal maximo;

	/**
	 * Flags whether was manually modified
	 */
	@Basic(optional = false)
	@Column(name = "modifManual")
	private boolean modifManual;

	/**
	 * {@link JoinColumn} to the Article
	 */
	@JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Articulo articulo;

	/**
	 * {@link JoinColumns} to the {@link CentroAlmacen}
	 */
	@JoinColumns({
			@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
			@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private CentroAlmacen centroAlmacen;

	/**
	 * Expected stock
	 */
	private int previstoStock;

	public ArticuloPicking() {
	}

	// Key-only constructor; minimo and maximo stay null until set.
	public ArticuloPicking(ArticuloPickingPK articuloPickingPK) {
		this.articuloPickingPK = articuloPickingPK;
	}

	public ArticuloPicking(ArticuloPickingPK articuloPickingPK, BigDecimal minimo, BigDecimal maximo,
			boolean modifManual) {
		this.articuloPickingPK = articuloPickingPK;
		this.minimo = minimo;
		this.maximo = maximo;
		this.modifManual = modifManual;
	}

	// Builds the key from parts, in the order article, center, store.
	public ArticuloPicking(String idArticulo, int idCentro, int idAlmacen) {
		this.articuloPickingPK = new ArticuloPickingPK(idArticulo, idCentro, idAlmacen);
	}

	public ArticuloPickingPK getArticuloPickingPK() {
		return articuloPickingPK;
	}

	public void setArticuloPickingPK(ArticuloPickingPK articuloPickingPK) {
		this.articuloPickingPK = articuloPickingPK;
	}

	public BigDecimal getMinimo() {
		return minimo;
	}

	public void setMinimo(BigDecimal minimo) {
		this.minimo = minimo;
	}

	public BigDecimal getMaximo() {
		return maximo;
	}

	public void setMaximo(BigDecimal maximo) {
		this.maximo = maximo;
	}

	public boolean getModifManual() {
		return modifManual;
	}

	public void setModifManual(boolean modifManual) {
		this.modifManual = modifManual;
	}

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public CentroAlmacen getCentroAlmacen() {
		return centroAlmacen;
	}

	public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
		this.centroAlmacen = centroAlmacen;
	}

	public int getPrevistoStock() {
		return previstoStock;
	}

	public void setPrevistoStock(int previstoStock) {
		this.previstoStock = previstoStock;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null key hashes to 0, so all entities without a key share one hash value.
		hash += (articuloPickingPK != null ? articuloPickingPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ArticuloPicking)) {
			return false;
		}
		ArticuloPicking other = (ArticuloPicking) object;
		// Two entities whose keys are both null compare equal; otherwise the key's equals decides.
		if ((this.articuloPickingPK == null && other.articuloPickingPK != null)
				|| (this.articuloPickingPK != null && !this.articuloPickingPK.equals(other.articuloPickingPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ArticuloPicking[ articuloPickingPK=" + articuloPickingPK
				+ " ]";
	}

}
