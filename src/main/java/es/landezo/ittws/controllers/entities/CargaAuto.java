/*
 * Maps a row of CargaAuto: an identity-keyed record of a date, a user, a centre, a warehouse and a
 * boolean tipoCarga. It has no relations to other entities. The full constructor sets every column
 * except that the id is usually left for the database. hashCode and equals depend only on
 * idCargaAuto.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The named query CargaAuto.findAll returns all rows unfiltered and unordered.
 */
@Entity
@Table(name = "CargaAuto")
@NamedQueries({
		@NamedQuery(name = "CargaAuto.findAll", query = "SELECT c FROM CargaAuto c") })
public class CargaAuto implements Serializable {
	private static final long serialVersionUID = 1L;
	// The database fills idCargaAuto on insert, so a new instance keeps a null id, and hash 0,
	// until then.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "idCargaAuto")
	private Integer idCargaAuto;
	// TemporalType.DATE stores only the calendar day, so any time of day in the Date passed to
	// setFechaCarga is not kept.
	@Basic(optional = false)
	@Column(name = "fechaCarga")
	@Temporal(TemporalType.DATE)
	private Date fechaCarga;
	@Basic(optional = false)
	@Column(name = "idUsuario")
	private int idUsuario;
	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;
	// tipoCarga is a non-null boolean column, and an instance built without it stores false.
	@Basic(optional = false)
	@Column(name = "tipoCarga")
	private boolean tipoCarga;

	public CargaAuto() {
	}

	public CargaAuto(Integer idCargaAuto) {
		this.idCargaAuto = idCargaAuto;
	}

	// Sets every mapped column. Passing an id here only matters for detached or merged instances,
	// since inserts rely on the generated value.
	public CargaAuto(Integer idCargaAuto, Date fechaCarga, int idUsuario,
			int idCentro, int idAlmacen, boolean tipoCarga) {
		this.idCargaAuto = idCargaAuto;
		this.fechaCarga = fechaCarga;
		this.idUsuario = idUsuario;
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
		this.tipoCarga = tipoCarga;
	}

	public Integer getIdCargaAuto() {
		return idCargaAuto;
	}

	public void setIdCargaAuto(Integer idCargaAuto) {
		this.idCargaAuto = idCargaAuto;
	}

	public Date getFechaCarga() {
		return fechaCarga;
	}

	public void setFechaCarga(Date fechaCarga) {
		this.fechaCarga = fechaCarga;
	}

	public int getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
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

	public boolean getTipoCarga() {
		return tipoCarga;
	}

	public void setTipoCarga(boolean tipoCarga) {
		this.tipoCarga = tipoCarga;
	}

	// Returns the id's hash, or 0 when the id is null, consistent with equals.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (idCargaAuto != null ? idCargaAuto.hashCode() : 0);
		return hash;
	}

	// Only idCargaAuto is compared: a null argument gives false, and ids 5 and 5 give true
	// regardless of the other columns.
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof CargaAuto)) {
			return false;
		}
		CargaAuto other = (CargaAuto) object;
		if ((this.idCargaAuto == null && other.idCargaAuto != null)
				|| (this.idCargaAuto != null && !this.idCargaAuto
						.equals(other.idCargaAuto))) {
			return false;
		}
		return true;
	}

	// The fully qualified class name is a literal and would not change with a rename.
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.CargaAuto[ idCargaAuto="
				+ idCargaAuto + " ]";
	}

}
