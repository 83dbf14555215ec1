/*
 * Composite key of eight columns that JPA embeds in an owning entity. The six int coordinates and
 * the two strings idHueco and idSubhueco together make up one key. equals, hashCode and toString
 * all read the same eight fields, so two instances built from identical values count as the same
 * key in persistence-context lookups and in hash-based collections.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class HuecoArticuloReservadoPK implements Serializable {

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

	/**
	 * idHueco and idSubhueco are String columns, so unlike the int parts they can be null in
	 * memory. equals and hashCode treat null as its own value instead of failing on it.
	 */
	@Basic(optional = false)
	@Column(name = "idHueco")
	private String idHueco;

	@Basic(optional = false)
	@Column(name = "idSubhueco")
	private String idSubhueco;

	/**
	 * The provider uses the no-argument constructor and the setters to fill the fields.
	 * Application code can use the eight-argument constructor to set every part at once.
	 */
	public HuecoArticuloReservadoPK() {
	}

	public HuecoArticuloReservadoPK(int idCentro, int idAlmacen, int idZona,
			int idCalle, int idSeccion, int idNivel, String idHueco,
			String idSubhueco) {
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
		this.idZona = idZona;
		this.idCalle = idCalle;
		this.idSeccion = idSeccion;
		this.idNivel = idNivel;
		this.idHueco = idHueco;
		this.idSubhueco = idSubhueco;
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

	@Override
	public int hashCode() {
		// The hash is a plain sum of the parts. For example, key (1, 1, 2, 3, 4, 5, null, null)
		// gives 1+1+2+3+4+5 = 16. Because the sum ignores order, swapping the idZona and idCalle
		// values gives the same hash, and equals tells the two keys apart. int overflow wraps
		// silently.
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
		// A null argument also fails instanceof, so equals(null) returns false without a separate
		// null check.
		if (!(object instanceof HuecoArticuloReservadoPK)) {
			return false;
		}
		HuecoArticuloReservadoPK other = (HuecoArticuloReservadoPK) object;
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
		// A null idHueco matches only a null idHueco. A non-null value defers to String.equals,
		// which returns false when the other side is null.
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
		// Lists all eight parts in declaration order, and null strings print as "null".
		return "es.landezo.ittws.controllers.entities.HuecoArticuloReservadoPK[ idCentro="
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
