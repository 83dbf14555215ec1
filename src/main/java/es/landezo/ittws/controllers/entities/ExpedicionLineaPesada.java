/*
 * Maps one weighing row of the ExpedicionLineaPesada table as a JPA entity, identified by an
 * embedded five-part key whose idExpedicion also links the row to its Expedicion. Besides the key
 * it stores three unit quantities, two tares with their per-unit tares, expiry and creation
 * timestamps, and the user id. The relation to Expedicion never inserts or updates its column, so
 * the stored expedition id comes from the key, and the key must be set before the entity is
 * persisted. Equality and hashing depend on the key alone, so changing the key changes the
 * object's identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Pesos de expedicion.
 */
@Entity
@Table(name = "ExpedicionLineaPesada")
@NamedQueries({
	// Selects every row of the table with no filter and no ORDER BY, so the result order is
	// whatever the database returns.
	@NamedQuery(name = "ExpedicionLineaPesada.findAll", query = "SELECT e FROM ExpedicionLineaPesada e")})
public class ExpedicionLineaPesada implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Clave primaria compuesta.
	 */
	@EmbeddedId
	protected ExpedicionLineaPesadaPK expedicionLineaPesadaPK;
	
	/**
	 * Fecha de caducidad.
	 */
	@Column(name = "fechaCaducidad")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCaducidad;
	
	/**
	 * Unidades (peso 1).
	 */
	@Basic(optional = false)
	@Column(name = "unidad1")
	private BigDecimal unidad1;
	
	/**
	 * Unidades (peso 2).
	 */
	@Basic(optional = false)
	@Column(name = "unidad2")
	private BigDecimal unidad2;
	
	/**
	 * Unidades (peso 3).
	 */
	@Basic(optional = false)
	@Column(name = "unidad3")
	private BigDecimal unidad3;
	
	/**
	 * Fecha de creación.
	 */
	@Column(name = "fechaCreacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCreacion;
	
	/**
	 * Identificativo del usuario.
	 */
	@Basic(optional = false)
	@Column(name = "idUsuario")
	private int idUsuario;
	
	/**
	 * Tara (Peso 1)
	 */
	@Basic(optional = false)
	@Column(name = "tara1")
	private BigDecimal tara1;
	
	/**
	 * Tara (Peso 2)
	 */
	@Basic(optional = false)
	@Column(name = "tara2")
	private BigDecimal tara2;
	
	/**
	 * Tara unidad (Peso 1)
	 */
	@Basic(optional = false)
	@Column(name = "tara1_unid")
	private BigDecimal tara1Unid;
	
	/**
	 * Tara unidad (Peso 2)
	 */
	@Basic(optional = false)
	@Column(name = "tara2_unid")
	private BigDecimal tara2Unid;
	
	/**
	 * Relación con la entidad expedición.
	 */
	@JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Expedicion expedicion;
	
	// Required by JPA to instantiate rows. The key stays null, so until it is set hashCode returns
	// 0 and equals treats any two key-less instances as equal.
	public ExpedicionLineaPesada() {
	}
	
	public ExpedicionLineaPesada(ExpedicionLineaPesadaPK expedicionLineaPesadaPK) {
		this.expedicionLineaPesadaPK = expedicionLineaPesadaPK;
	}
	
	// Fills the key and every column marked non-optional. Both timestamps are left null, which
	// their mappings allow.
	public ExpedicionLineaPesada(ExpedicionLineaPesadaPK expedicionLineaPesadaPK, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, int idUsuario, BigDecimal tara1, BigDecimal tara2, BigDecimal tara1Unid, BigDecimal tara2Unid) {
		this.expedicionLineaPesadaPK = expedicionLineaPesadaPK;
		this.unidad1 = unidad1;
		this.unidad2 = unidad2;
		this.unidad3 = unidad3;
		this.idUsuario = idUsuario;
		this.tara1 = tara1;
		this.tara2 = tara2;
		this.tara1Unid = tara1Unid;
		this.tara2Unid = tara2Unid;
	}
	
	// Builds the key from its five parts. The idExpedicion given here is the value persisted in
	// the idExpedicion column, since the expedicion relation neither inserts nor updates it.
	public ExpedicionLineaPesada(int idExpedicion, String idArticulo, String lote, String sscc, String identificacion) {
		this.expedicionLineaPesadaPK = new ExpedicionLineaPesadaPK(idExpedicion, idArticulo, lote, sscc, identificacion);
	}
	
	public ExpedicionLineaPesadaPK getExpedicionLineaPesadaPK() {
		return expedicionLineaPesadaPK;
	}
	
	// Replacing the key changes hashCode and equals, so an instance already held in a HashSet, or
	// used as a HashMap key, can no longer be found there.
	public void setExpedicionLineaPesadaPK(ExpedicionLineaPesadaPK expedicionLineaPesadaPK) {
		this.expedicionLineaPesadaPK = expedicionLineaPesadaPK;
	}
	
	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}
	
	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}
	
	public BigDecimal getUnidad1() {
		return unidad1;
	}
	
	public void setUnidad1(BigDecimal unidad1) {
		this.unidad1 = unidad1;
	}
	
	public BigDecimal getUnidad2() {
		return unidad2;
	}
	
	public void setUnidad2(BigDecimal unidad2) {
		this.unidad2 = unidad2;
	}
	
	public BigDecimal getUnidad3() {
		return unidad3;
	}
	
	public void setUnidad3(BigDecimal unidad3) {
		this.unidad3 = unidad3;
	}
	
	public Date getFechaCreacion() {
		return fechaCreacion;
	}
	
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
	
	public int getIdUsuario() {
		return idUsuario;
	}
	
	// idUsuario is a primitive int, so an instance built without setting it persists 0 rather than
	// NULL.
	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	public BigDecimal getTara1() {
		return tara1;
	}
	
	public void setTara1(BigDecimal tara1) {
		this.tara1 = tara1;
	}
	
	public BigDecimal getTara2() {
		return tara2;
	}
	
	public void setTara2(BigDecimal tara2) {
		this.tara2 = tara2;
	}
	
	public BigDecimal getTara1Unid() {
		return tara1Unid;
	}
	
	public void setTara1Unid(BigDecimal tara1Unid) {
		this.tara1Unid = tara1Unid;
	}
	
	public BigDecimal getTara2Unid() {
		return tara2Unid;
	}
	
	public void setTara2Unid(BigDecimal tara2Unid) {
		this.tara2Unid = tara2Unid;
	}
	
	public Expedicion getExpedicion() {
		return expedicion;
	}
	
	// Only changes the in-memory reference. The idExpedicion column is taken from the key, so this
	// object and the key must name the same expedition for the two to agree.
	public void setExpedicion(Expedicion expedicion) {
		this.expedicion = expedicion;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is exactly the key's hash, or 0 for a null key, matching the key-only
		// comparison in equals.
		hash += (expedicionLineaPesadaPK != null ? expedicionLineaPesadaPK.hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ExpedicionLineaPesada)) {
			// Also reached when object is null, since instanceof is false for null.
			return false;
		}
		ExpedicionLineaPesada other = (ExpedicionLineaPesada) object;
		// Two null keys count as equal, and a null key against a non-null one does not. Otherwise
		// the key's own equals decides, and it returns false when the other key is null.
		if ((this.expedicionLineaPesadaPK == null && other.expedicionLineaPesadaPK != null) || (this.expedicionLineaPesadaPK != null && !this.expedicionLineaPesadaPK.equals(other.expedicionLineaPesadaPK))) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		// The key's own toString supplies the identifying values, so the output shows all five key
		// parts.
		return "es.landezo.ittws.controllers.entities.ExpedicionLineaPesada[ expedicionLineaPesadaPK=" + expedicionLineaPesadaPK + " ]";
	}
	
}
