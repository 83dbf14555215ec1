package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave primaria de la entidad con los datos Rendimiento por Tipologia.
 * 
 */
@Embeddable
public class RendimientoPorTipologiaPK implements Serializable {

	/**
	 * Primitive ints default to 0, so an unset component is indistinguishable from an id of 0.
	 */
	@Basic(optional = false)
	@Column(name = "idTarea")
	private int idTarea;
	@Basic(optional = false)
	@Column(name = "idHuecoTipologiaRendimiento")
	private int idHuecoTipologiaRendimiento;

	public RendimientoPorTipologiaPK() {
	}

	/**
	 * Argument order is idTarea first, then idHuecoTipologiaRendimiento; swapping them yields a
	 * different key with the same hash.
	 */
	public RendimientoPorTipologiaPK(int idTarea, int idHuecoTipologiaRendimiento) {
		this.idTarea = idTarea;
		this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
	}

	/**
	 * @return the idTarea
	 */
	public int getIdTarea() {
		return idTarea;
	}

	/**
	 * @param idTarea the idTarea to set
	 */
	public void setIdTarea(int idTarea) {
		this.idTarea = idTarea;
	}

	/**
	 * @return the idHuecoTipologiaRendimiento
	 */
	public int getIdHuecoTipologiaRendimiento() {
		return idHuecoTipologiaRendimiento;
	}

	/**
	 * @param idHuecoTipologiaRendimiento the idHuecoTipologiaRendimiento to set
	 */
	public void setIdHuecoTipologiaRendimiento(int idHuecoTipologiaRendimiento) {
		this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		// Plain sum of both ids: (1, 2) and (2, 1) both hash to 3. Any change must stay consistent
		// with equals, which compares each field.
		hash += idTarea;
		hash += idHuecoTipologiaRendimiento;
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof RendimientoPorTipologiaPK)) {
			return false;
		}
		RendimientoPorTipologiaPK other = (RendimientoPorTipologiaPK) object;
		if (this.idTarea != other.idTarea) {
			return false;
		}
		if (this.idHuecoTipologiaRendimiento != other.idHuecoTipologiaRendimiento) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.RendimientoPorTipologiaPK[ idTarea=" + idTarea
				+ ", idHuecoTipologiaRendimiento=" + idHuecoTipologiaRendimiento + " ]";
	}

}
