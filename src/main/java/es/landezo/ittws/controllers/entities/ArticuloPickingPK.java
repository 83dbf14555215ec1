/*
 * Composite key of ArticuloPicking: an article id string plus center and store numbers, embedded
 * in the entity and mapped to the same three columns the entity's join columns read. Equality
 * compares all three fields and hashCode adds their hashes, so equal keys always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * {@link Embeddable} primary key of the picking settings of an article in a
 * store
 */
@Embeddable
public class ArticuloPickingPK implements Serializable {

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
	 * Store id
	 */
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;

	/**
	 * Needed by JPA to instantiate the embeddable; fields stay null and zero.
	 */
	public ArticuloPickingPK() {
	}

	public ArticuloPickingPK(String idArticulo, int idCentro, int idAlmacen) {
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
		// Plain sums: idCentro 1 and idAlmacen 2 hash the same as 2 and 1 for the same article,
		// and only equals tells them apart; int overflow just wraps.
		hash += idCentro;
		hash += idAlmacen;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ArticuloPickingPK)) {
			return false;
		}
		ArticuloPickingPK other = (ArticuloPickingPK) object;
		// A null idArticulo matches only another null.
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
		return "es.landezo.ittws.controllers.entities.ArticuloPickingPK[ idArticulo=" + idArticulo + ", idCentro="
				+ idCentro + ", idAlmacen=" + idAlmacen + " ]";
	}

}
