/*
 * Maps one row of the HuecoArticuloPrereserva table, which ties an Articulo to a Hueco together
 * with the creating user, a creation timestamp and an etiquetado value. The primary key is the
 * embedded HuecoArticuloPrereservaPK, made of the eight location columns that also point at the
 * Hueco. As a result the table holds at most one row per hueco, and the article is not part of the
 * identity. The key columns are written only through the embedded key, while the hueco relation
 * reads them back. Equality and hashing rest on the key alone.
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
 * Entidad que persiste el estado de prereserva de un artículo en un hueco.
 */
@Entity
@Table(name = "HuecoArticuloPrereserva")
@NamedQueries( {
		// Named query returning every row of the table, with no filter or ordering.
		@NamedQuery(name = "HuecoArticuloPrereserva.findAll", query = "SELECT h FROM HuecoArticuloPrereserva h") })
public class HuecoArticuloPrereserva implements Serializable {
	private static final long serialVersionUID = 1L;

	// Identity of the row; its eight values are also the foreign key to Hueco, so changing the key
	// points the row at a different hueco.
	@EmbeddedId
	protected HuecoArticuloPrereservaPK huecoArticuloPrereservaPK;

	// Unlike usuario and etiquetado it is not marked non-optional, and no constructor fills it, so
	// it stays null until setFechaCreacion is called.
	@Column(name = "fechaCreacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCreacion;

	@Basic(optional = false)
	@Column(name = "usuario")
	private int usuario;

	@Basic(optional = false)
	@Column(name = "etiquetado")
	private String etiquetado;

	// Joined through idArticulo, a plain column outside the key, so the same article can appear in
	// many prereserva rows.
	@JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
	@ManyToOne(optional = false)
	private Articulo idArticulo;

	// Reuses the eight key columns; insertable and updatable false stop JPA from mapping each
	// column twice, so setHueco never changes what is stored and the key must be set to the
	// Hueco's values for the two to agree.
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

	public HuecoArticuloPrereserva() {
	}

	public HuecoArticuloPrereserva(HuecoArticuloPrereservaPK huecoArticuloPrereservaPK) {
		this.huecoArticuloPrereservaPK = huecoArticuloPrereservaPK;
	}

	public HuecoArticuloPrereserva(HuecoArticuloPrereservaPK huecoArticuloPrereservaPK, int usuario,
			String etiquetado) {
		this.huecoArticuloPrereservaPK = huecoArticuloPrereservaPK;
		this.usuario = usuario;
		this.etiquetado = etiquetado;
	}

	// Builds the key from the eight location values; usuario stays 0, and etiquetado and
	// idArticulo stay null even though the mapping marks them non-optional.
	public HuecoArticuloPrereserva(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel,
			String idHueco, String idSubhueco) {
		this.huecoArticuloPrereservaPK = new HuecoArticuloPrereservaPK(idCentro, idAlmacen, idZona, idCalle, idSeccion,
				idNivel, idHueco, idSubhueco);
	}

	public HuecoArticuloPrereservaPK getHuecoArticuloPrereservaPK() {
		return huecoArticuloPrereservaPK;
	}

	public void setHuecoArticuloPrereservaPK(HuecoArticuloPrereservaPK huecoArticuloPrereservaPK) {
		this.huecoArticuloPrereservaPK = huecoArticuloPrereservaPK;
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
		// Delegates to the key so that instances with equal keys hash alike, matching equals; a
		// null key hashes to 0.
		hash += (huecoArticuloPrereservaPK != null ? huecoArticuloPrereservaPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof HuecoArticuloPrereserva)) {
			return false;
		}
		HuecoArticuloPrereserva other = (HuecoArticuloPrereserva) object;
		// A null key matches only another null key, otherwise HuecoArticuloPrereservaPK.equals
		// decides; a null or foreign-typed argument was already rejected by the instanceof check.
		if ((this.huecoArticuloPrereservaPK == null && other.huecoArticuloPrereservaPK != null)
				|| (this.huecoArticuloPrereservaPK != null
				&& !this.huecoArticuloPrereservaPK.equals(other.huecoArticuloPrereservaPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Fully qualified class name followed by the key's own toString, which lists all eight
		// location values.
		return "es.landezo.ittws.controllers.entities.HuecoArticuloPrereserva[ huecoArticuloPrereservaPK="
				+ huecoArticuloPrereservaPK + " ]";
	}
}
