/*
 * Composite key of ArticuloPrioridadPicking: center, store and article, in that declared order,
 * mapped to the columns the entity's join columns read. equals checks the two ints first and the
 * article string last, and hashCode adds all three, so equal keys hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * {@link Embeddable} primary key of the picking priority of an article in a
 * {@link CentroAlmacen}
 */
@Embeddable
public class ArticuloPrioridadPickingPK implements Serializable {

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
	 * Article id
	 */
	@Basic(optional = false)
	@Column(name = "idArticulo")
	private String idArticulo;

	/**
	 * No-argument constructor JPA needs for embeddables; leaves ids at 0 and null.
	 */
	public ArticuloPrioridadPickingPK() {
	}

	public ArticuloPrioridadPickingPK(int idCentro, int idAlmacen, String idArticulo) {
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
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

	public String getIdArticulo() {
		return idArticulo;
	}

	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += idCentro;
		// Order-independent sum: center 3, store 5 and center 5, store 3 collide for the same
		// article; equals separates them.
		hash += idAlmacen;
		hash += (idArticulo != null ? idArticulo.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ArticuloPrioridadPickingPK)) {
			return false;
		}
		ArticuloPrioridadPickingPK other = (ArticuloPrioridadPickingPK) object;
		if (this.idCentro != other.idCentro) {
			return false;
		}
		if (this.idAlmacen != other.idAlmacen) {
			return false;
		}
		// Null idArticulo on both sides counts as a match, so a key with no article still equals
		// another such key with the same ints.
		if ((this.idArticulo == null && other.idArticulo != null)
				|| (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ArticuloPrioridadPickingPK[ idCentro=" + idCentro
				+ ", idAlmacen=" + idAlmacen + ", idArticulo=" + idArticulo + " ]";
	}

}
