/*
 * Composite key of ArticuloRankingAlmacen: article id plus center and store numbers, mapped to the
 * same three columns the entity's join columns read. Its field layout, equals and hashCode follow
 * ArticuloPickingPK, so keys with the same three values are equal and hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * {@link Embeddable} primary key of the ranking and other statistics by
 * article in a specific {@link CentroAlmacen}
 */
@Embeddable
public class ArticuloRankingAlmacenPK implements Serializable {

	/**
	 * Article id
	 */
	@Basic(optional = false)
	@Column(name = "idArticulo")
	private String idArticulo;

	/**
	 * Center id
	 */
	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;

	/**
	 * Store id within the center
	 */
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;

	/**
	 * Required by JPA to build the embeddable before filling it; ids start null and 0.
	 */
	public ArticuloRankingAlmacenPK() {
	}

	public ArticuloRankingAlmacenPK(String idArticulo, int idCentro, int idAlmacen) {
		this.idArticulo = idArticulo;
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
	}

	public String getIdArticulo() {
		return idArticulo;
	}

	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}

	public int getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}

	public int getIdAlmacen() {
		return idAlmacen;
	}

	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (idArticulo != null ? idArticulo.hashCode() : 0);
		// Simple sum of the parts: one article with center 1, store 2 hashes like the same article
		// with center 2, store 1, and int overflow wraps silently; equals still keeps them apart.
		hash += idCentro;
		hash += idAlmacen;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ArticuloRankingAlmacenPK)) {
			return false;
		}
		ArticuloRankingAlmacenPK other = (ArticuloRankingAlmacenPK) object;
		// Matching null article ids count as equal.
		if ((this.idArticulo == null && other.idArticulo != null)
				|| (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
			return false;
		}
		if (this.idCentro != other.idCentro) {
			return false;
		}
		if (this.idAlmacen != other.idAlmacen) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ArticuloRankingAlmacenPK[ idArticulo=" + idArticulo
				+ ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
	}

}
