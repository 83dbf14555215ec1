/*
 * Two-int composite key of centre and warehouse ids, embeddable in an entity; equals compares both
 * fields and hashCode adds them, which keeps the two consistent.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CentroAlmacenERPPK implements Serializable {
	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;

	public CentroAlmacenERPPK() {
	}

	public CentroAlmacenERPPK(int idCentro, int idAlmacen) {
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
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
		// Sum of both ids: (5, 7) and (7, 5) both give 12, so they share a hash bucket but equals
		// still separates them.
		int hash = 0;

		hash += idCentro;
		hash += idAlmacen;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof CentroAlmacenERPPK)) {
			return false;
		}

		CentroAlmacenERPPK other = (CentroAlmacenERPPK) object;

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
		return "es.landezo.ittws.controllers.entities.CentroAlmacenERPPK[ idCentro=" + idCentro + ", idAlmacen="
				+ idAlmacen + " ]";
	}

}
