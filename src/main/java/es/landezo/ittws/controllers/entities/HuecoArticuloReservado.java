/*
 * Maps one row of the HuecoArticuloReservado table, which ties an Articulo to a Hueco along with
 * the user, a creation timestamp and an etiquetado value. It has the same shape as the prereserva
 * entity but uses its own table and key class. The key is the embedded HuecoArticuloReservadoPK,
 * built from the same eight location values that join to Hueco, so at most one row exists per
 * hueco and the article is not part of the identity. Equality and hashing depend only on that key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidad que persiste el estado de reservado de un artículo en un hueco.
 */
@Entity
@Table(name = "HuecoArticuloReservado")
@NamedQueries( {
		// Named query returning all reserved rows with no filter or ordering.
		@NamedQuery(name = "HuecoArticuloReservado.findAll", query = "SELECT h FROM HuecoArticuloReservado h") })
public class HuecoArticuloReservado implements Serializable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected HuecoArticuloReservadoPK huecoArticuloReservadoPK;

	// Nullable in the mapping and set by no constructor, so it is null until setFechaCreacion is
	// called.
	@Column(name = "fechaCreacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCreacion;

	// Stored as a non-optional int; the single-key and eight-value constructors leave it at 0.
	@Basic(optional = false)
	@Column(name = "usuario")
	private int usuario;

	@Basic(optional = false)
	@Column(name = "etiquetado")
	private String etiquetado;

	// idArticulo is a plain column outside the key, so the same article may appear in reserved
	// rows for many huecos.
	@JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
	@ManyToOne(optional = false)
	private Articulo idArticulo;

	// Shares its eight columns with the embedded key; insertable and updatable false make this
	// relation read-only so each column is mapped once, and the key must hold the Hueco's values
	// for the two to agree.
	@JoinColumns( { @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
			@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
			@JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
			@JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false),
			@JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion", insertable = false, updatable = false),
			@JoinColumn(name = "idNivel", referencedColumnName = "idNivel", insertable = false, updatable = false),
			@JoinColumn(name = "idHueco", referencedColumnName = "idHueco", insertable = false, updatable = false),
			@JoinColumn(name = "idSubhueco", referencedColumnName = "idSubhueco", insertable = false, updatable = false) })
	@OneToOne(optional = false)
	private Hueco hueco;

	public HuecoArticuloReservado() {
	}

	public HuecoArticuloReservado(HuecoArticuloReservadoPK huecoArticuloReservadoPK) {
		this.huecoArticuloReservadoPK = huecoArticuloReservadoPK;
	}

	public HuecoArticuloReservado(HuecoArticuloReservadoPK huecoArticuloReservadoPK, int usuario, String etiquetado) {
		this.huecoArticuloReservadoPK = huecoArticuloReservadoPK;
		this.usuario = usuario;
		this.etiquetado = etiquetado;
	}

	// Builds the key from the location values in the order centro, almacen, zona, calle, seccion,
	// nivel, hueco, subhueco; usuario, etiquetado, idArticulo and hueco keep their defaults.
	public HuecoArticuloReservado(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel,
			String idHueco, String idSubhueco) {
		this.huecoArticuloReservadoPK = new HuecoArticuloReservadoPK(idCentro, idAlmacen, idZona, idCalle, idSeccion,
				idNivel, idHueco, idSubhueco);
	}

	public HuecoArticuloReservadoPK getHuecoArticuloReservadoPK() {
		return huecoArticuloReservadoPK;
	}

	public void setHuecoArticuloReservadoPK(HuecoArticuloReservadoPK huecoArticuloReservadoPK) {
		this.huecoArticuloReservadoPK = huecoArticuloReservadoPK;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public int getUsuario() {
		return usuario;
	}

	public void setUsuario(int usuario) {
		this.usuario = usuario;
	}

	public String getEtiquetado() {
		return etiquetado;
	}

	public void setEtiquetado(String etiquetado) {
		this.etiquetado = etiquetado;
	}

	public Articulo getIdArticulo() {
		return idArticulo;
	}

	public void setIdArticulo(Articulo idArticulo) {
		this.idArticulo = idArticulo;
	}

	public Hueco getHueco() {
		return hueco;
	}

	public void setHueco(Hueco hueco) {
		this.hueco = hueco;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Hash of the key only, 0 when the key is null, so it stays consistent with equals.
		hash += (huecoArticuloReservadoPK != null ? huecoArticuloReservadoPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof HuecoArticuloReservado)) {
			return false;
		}
		HuecoArticuloReservado other = (HuecoArticuloReservado) object;
		// A null key matches only another null key, otherwise HuecoArticuloReservadoPK.equals
		// decides; a null or foreign-typed argument has already returned false above.
		if ((this.huecoArticuloReservadoPK == null && other.huecoArticuloReservadoPK != null) || (this.huecoArticuloReservadoPK != null && !this.huecoArticuloReservadoPK.equals(other.huecoArticuloReservadoPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Fully qualified class name with the key's toString appended.
		return "es.landezo.ittws.controllers.entities.HuecoArticuloReservado[ huecoArticuloReservadoPK="
				+ huecoArticuloReservadoPK + " ]";
	}
}
