/*
 * Maps the HuecoPosicion table as a JPA entity with a single Integer id and a required
 * descripcion, and uses the id alone for equality and hashing.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "HuecoPosicion")
@NamedQueries({ @NamedQuery(name = "HuecoPosicion.findAll", query = "SELECT h FROM HuecoPosicion h") })
public class HuecoPosicion implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@Column(name = "idHuecoPosicion")
	private Integer idHuecoPosicion;

	@Basic(optional = false)
	@Column(name = "descripcion")
	private String descripcion;

	public HuecoPosicion() {
	}

	public HuecoPosicion(Integer idHuecoPosicion) {
		this.idHuecoPosicion = idHuecoPosicion;
	}

	public HuecoPosicion(Integer idHuecoPosicion, String descripcion) {
		this.idHuecoPosicion = idHuecoPosicion;
		this.descripcion = descripcion;
	}

	public Integer getIdHuecoPosicion() {
		return idHuecoPosicion;
	}

	public void setIdHuecoPosicion(Integer idHuecoPosicion) {
		this.idHuecoPosicion = idHuecoPosicion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An instance with a null id hashes to 0.
		hash += (idHuecoPosicion != null ? idHuecoPosicion.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof HuecoPosicion)) {
			return false;
		}
		HuecoPosicion other = (HuecoPosicion) object;
		// Two instances with null ids compare equal. descripcion never affects equality, so rows
		// with the same id but different text are equal.
		if ((this.idHuecoPosicion == null && other.idHuecoPosicion != null)
				|| (this.idHuecoPosicion != null && !this.idHuecoPosicion
						.equals(other.idHuecoPosicion))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.HuecoPosicion[ idHuecoPosicion="
				+ idHuecoPosicion + " ]";
	}

}
