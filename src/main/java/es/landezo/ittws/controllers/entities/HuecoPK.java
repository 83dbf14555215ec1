/*
 * Embeddable location key with eight annotated identifying columns plus three extra fields:
 * idEstadoHueco, nombreCentro and nombreAlmacen. Only the eight annotated parts enter equals,
 * hashCode and toString, so keys that differ only in the extra fields are treated as the same key.
 * The nine-argument constructor also fills idEstadoHueco. The eight-argument one leaves it at 0,
 * and both leave the two name fields null for setters to fill.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class HuecoPK implements Serializable {

	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;

	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;

	@Basic(optional = false)
	@Column(name = "idZona")
	private int idZona;

	@Basic(optional = false)
	@Column(name = "idCalle")
	private int idCalle;

	@Basic(optional = false)
	@Column(name = "idSeccion")
	private int idSeccion;

	@Basic(optional = false)
	@Column(name = "idNivel")
	private int idNivel;

	@Basic(optional = false)
	@Column(name = "idHueco")
	private String idHueco;

	@Basic(optional = false)
	@Column(name = "idSubhueco")
	private String idSubhueco;

	private int idEstadoHueco;

	private String nombreCentro;

	private String nombreAlmacen;

	public HuecoPK() {
	}

	/**
	 * Sets only the identifying parts. idEstadoHueco stays 0 and the names stay null.
	 */
	public HuecoPK(int idCentro, int idAlmacen, int idZona, int idCalle,
			int idSeccion, int idNivel, String idHueco, String idSubhueco) {
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
		this.idZona = idZona;
		this.idCalle = idCalle;
		this.idSeccion = idSeccion;
		this.idNivel = idNivel;
		this.idHueco = idHueco;
		this.idSubhueco = idSubhueco;
	}

	/**
	 * Same as the eight-argument constructor plus idEstadoHueco. nombreCentro and nombreAlmacen
	 * are still null afterward.
	 */
	public HuecoPK(int idCentro, int idAlmacen, int idZona, int idCalle,
			int idSeccion, int idNivel, String idHueco, String idSubhueco,
			int idEstadoHueco) {
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
		this.idZona = idZona;
		this.idCalle = idCalle;
		this.idSeccion = idSeccion;
		this.idNivel = idNivel;
		this.idHueco = idHueco;
		this.idSubhueco = idSubhueco;
		this.idEstadoHueco = idEstadoHueco;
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

	public int getIdZona() {
		return idZona;
	}

	public void setIdZona(int idZona) {
		this.idZona = idZona;
	}

	public int getIdCalle() {
		return idCalle;
	}

	public void setIdCalle(int idCalle) {
		this.idCalle = idCalle;
	}

	public int getIdSeccion() {
		return idSeccion;
	}

	public void setIdSeccion(int idSeccion) {
		this.idSeccion = idSeccion;
	}

	public int getIdNivel() {
		return idNivel;
	}

	public void setIdNivel(int idNivel) {
		this.idNivel = idNivel;
	}

	public String getIdHueco() {
		return idHueco;
	}

	public void setIdHueco(String idHueco) {
		this.idHueco = idHueco;
	}

	public String getIdSubhueco() {
		return idSubhueco;
	}

	public void setIdSubhueco(String idSubhueco) {
		this.idSubhueco = idSubhueco;
	}

	public int getIdEstadoHueco() {
		return idEstadoHueco;
	}

	public void setIdEstadoHueco(int idEstadoHueco) {
		this.idEstadoHueco = idEstadoHueco;
	}

	public String getNombreCentro() {
		return nombreCentro;
	}

	public void setNombreCentro(String nombreCentro) {
		this.nombreCentro = nombreCentro;
	}

	public String getNombreAlmacen() {
		return nombreAlmacen;
	}

	public void setNombreAlmacen(String nombreAlmacen) {
		this.nombreAlmacen = nombreAlmacen;
	}

	@Override
	public int hashCode() {
		// The hash is the sum of the eight identifying parts. For example, (2, 3, 1, 1, 1, 1, "A",
		// null) gives 2+3+1+1+1+1+65 = 74, since "A".hashCode() is 65. idEstadoHueco and the names
		// never contribute.
		int hash = 0;
		hash += idCentro;
		hash += idAlmacen;
		hash += idZona;
		hash += idCalle;
		hash += idSeccion;
		hash += idNivel;
		hash += (idHueco != null ? idHueco.hashCode() : 0);
		hash += (idSubhueco != null ? idSubhueco.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// null fails instanceof, so equals(null) is false without a separate check.
		if (!(object instanceof HuecoPK)) {
			return false;
		}
		HuecoPK other = (HuecoPK) object;
		if (this.idCentro != other.idCentro) {
			return false;
		}
		if (this.idAlmacen != other.idAlmacen) {
			return false;
		}
		if (this.idZona != other.idZona) {
			return false;
		}
		if (this.idCalle != other.idCalle) {
			return false;
		}
		if (this.idSeccion != other.idSeccion) {
			return false;
		}
		if (this.idNivel != other.idNivel) {
			return false;
		}
		// A null idHueco or idSubhueco matches only null. A non-null value is compared with
		// String.equals.
		if ((this.idHueco == null && other.idHueco != null)
				|| (this.idHueco != null && !this.idHueco
						.equals(other.idHueco))) {
			return false;
		}
		if ((this.idSubhueco == null && other.idSubhueco != null)
				|| (this.idSubhueco != null && !this.idSubhueco
						.equals(other.idSubhueco))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints the eight identifying parts only; idEstadoHueco and the names are omitted.
		return "es.landezo.ittws.controllers.entities.HuecoPK[ idCentro="
				+ idCentro
				+ ", idAlmacen="
				+ idAlmacen
				+ ", idZona="
				+ idZona
				+ ", idCalle="
				+ idCalle
				+ ", idSeccion="
				+ idSeccion
				+ ", idNivel="
				+ idNivel
				+ ", idHueco="
				+ idHueco
				+ ", idSubhueco="
				+ idSubhueco + " ]";
	}

}
