/*
 * JPA entity for one row of the ImpCarga table; the database assigns its key on insert through an
 * identity column. The entity is looked up by that key alone: equals, hashCode and toString read
 * only idImpCarga, and the named query ImpCarga.findAll loads every row. Apart from the two import
 * fields, every column is mapped as non-optional, so those values must be set before the entity is
 * persisted.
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
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity and table name are both ImpCarga, so JPQL such as the named query below refers to the
 * entity name, not to the Java package.
 */
@Entity
@Table(name = "ImpCarga")
@NamedQueries({
	@NamedQuery(name = "ImpCarga.findAll", query = "SELECT i FROM ImpCarga i") })
public class ImpCarga implements Serializable {
	private static final long serialVersionUID = 1L;
	// With the IDENTITY strategy the value stays null on a new instance until the provider inserts
	// the row and reads back the generated key.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "idImpCarga")
	private Integer idImpCarga;
	@Basic(optional = false)
	@Column(name = "Carga")
	private String carga;
	@Basic(optional = false)
	@Column(name = "idCarga")
	private int idCarga;
	@Basic(optional = false)
	@Column(name = "tipoCarga")
	private int tipoCarga;
	@Basic(optional = false)
	@Column(name = "fechaCreacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCreacion;
	// Kept as a raw short; the code here gives no mapping from its values to states.
	@Basic(optional = false)
	@Column(name = "importado")
	private short importado;
	// Unlike the fields above, this column and erroresImportacion carry no optional=false, so null
	// is accepted for both.
	@Column(name = "fechaImportacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaImportacion;
	// Mapped as a large object so the stored text is not limited by an ordinary string column
	// length.
	@Lob
	@Column(name = "ErroresImportacion")
	private String erroresImportacion;
	@Basic(optional = false)
	@Column(name = "conductor")
	private String conductor;
	@Basic(optional = false)
	@Column(name = "nombreConductor")
	private String nombreConductor;

	public ImpCarga() {
	}

	// Sets only the key, leaving every other field null or zero, which is enough to build an
	// instance for equality checks against loaded rows.
	public ImpCarga(Integer idImpCarga) {
		this.idImpCarga = idImpCarga;
	}

	// Fills each column marked non-optional; fechaImportacion and erroresImportacion are left
	// null.
	public ImpCarga(Integer idImpCarga, String carga, int idCarga,
			int tipoCarga, Date fechaCreacion, short importado,
			String conductor, String nombreConductor) {
		this.idImpCarga = idImpCarga;
		this.carga = carga;
		this.idCarga = idCarga;
		this.tipoCarga = tipoCarga;
		this.fechaCreacion = fechaCreacion;
		this.importado = importado;
		this.conductor = conductor;
		this.nombreConductor = nombreConductor;
	}

	public Integer getIdImpCarga() {
		return idImpCarga;
	}

	public void setIdImpCarga(Integer idImpCarga) {
		this.idImpCarga = idImpCarga;
	}

	public String getCarga() {
		return carga;
	}

	public void setCarga(String carga) {
		this.carga = carga;
	}

	public int getIdCarga() {
		return idCarga;
	}

	public void setIdCarga(int idCarga) {
		this.idCarga = idCarga;
	}

	public int getTipoCarga() {
		return tipoCarga;
	}

	public void setTipoCarga(int tipoCarga) {
		this.tipoCarga = tipoCarga;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public short getImportado() {
		return importado;
	}

	public void setImportado(short importado) {
		this.importado = importado;
	}

	public Date getFechaImportacion() {
		return fechaImportacion;
	}

	public void setFechaImportacion(Date fechaImportacion) {
		this.fechaImportacion = fechaImportacion;
	}

	public String getErroresImportacion() {
		return erroresImportacion;
	}

	public void setErroresImportacion(String erroresImportacion) {
		this.erroresImportacion = erroresImportacion;
	}

	public String getConductor() {
		return conductor;
	}

	public void setConductor(String conductor) {
		this.conductor = conductor;
	}

	public String getNombreConductor() {
		return nombreConductor;
	}

	public void setNombreConductor(String nombreConductor) {
		this.nombreConductor = nombreConductor;
	}

	// The hash is 0 for an unsaved instance and otherwise the integer key itself, since
	// Integer.hashCode returns its value; for example key 42 gives hash 42.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (idImpCarga != null ? idImpCarga.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ImpCarga)) {
			return false;
		}
		ImpCarga other = (ImpCarga) object;
		// Only the key is compared; two instances with ids 7 and 7 are equal whatever their other
		// fields hold, and when both ids are null neither branch fires and the method returns
		// true.
		if ((this.idImpCarga == null && other.idImpCarga != null)
				|| (this.idImpCarga != null && !this.idImpCarga
						.equals(other.idImpCarga))) {
			return false;
		}
		return true;
	}

	// Prints only the key, so two rows with different data but the same id look the same in logs.
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ImpCarga[ idImpCarga="
				+ idImpCarga + " ]";
	}
}
