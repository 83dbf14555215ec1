/*
 * Maps one row of the ExpedicionTipoPalet table, a pallet-type count for an expedition, as a JPA
 * entity keyed by expedition id and pallet-type id. Beyond the key it records an integer quantity,
 * the user id and a creation timestamp, all non-optional. The Expedicion and TipoPalet relations
 * read the key's columns but never write them, so setting the key is what determines the stored
 * ids. Identity in equals and hashCode is the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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
 * Contador para un tipo de palets en una expedición de salida.
 */
@Entity
@Table(name = "ExpedicionTipoPalet")
@NamedQueries({
	// Returns every row with no filter or ordering.
	@NamedQuery(name = "ExpedicionTipoPalet.findAll", query = "SELECT e FROM ExpedicionTipoPalet e")})
public class ExpedicionTipoPalet implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Clave primaria compuesta.
	 */
	@EmbeddedId
	protected ExpedicionTipoPaletPK expedicionTipoPaletPK;
	
	/**
	 * Cantidad.
	 */
	@Basic(optional = false)
	@Column(name = "cantidad")
	private int cantidad;
	
	/**
	 * Identificativo del usuario
	 */
	@Basic(optional = false)
	@Column(name = "idUsuario")
	private int idUsuario;
	
	/**
	 * Fecha de creación.
	 */
	@Basic(optional = false)
	@Column(name = "fechaCreacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCreacion;
	
	/**
	 * Relación con la entidad expedición.
	 */
	@JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Expedicion expedicion;
	
	/**
	 * Relación con la entidad tipo palet.
	 */
	@JoinColumn(name = "idTipoPalet", referencedColumnName = "idTipoPalet", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private TipoPalet tipoPalet;
	
	// For JPA. cantidad and idUsuario default to 0, while fechaCreacion and the key default to
	// null.
	public ExpedicionTipoPalet() {
	}
	
	public ExpedicionTipoPalet(ExpedicionTipoPaletPK expedicionTipoPaletPK) {
		this.expedicionTipoPaletPK = expedicionTipoPaletPK;
	}
	
	// Fills the key and every non-optional column.
	public ExpedicionTipoPalet(ExpedicionTipoPaletPK expedicionTipoPaletPK, int cantidad, int idUsuario, Date fechaCreacion) {
		this.expedicionTipoPaletPK = expedicionTipoPaletPK;
		this.cantidad = cantidad;
		this.idUsuario = idUsuario;
		this.fechaCreacion = fechaCreacion;
	}
	
	// Only the key is set. fechaCreacion must still be given before persisting, since its column
	// is non-optional, while the two int fields would be stored as 0.
	public ExpedicionTipoPalet(int idExpedicion, int idTipoPalet) {
		this.expedicionTipoPaletPK = new ExpedicionTipoPaletPK(idExpedicion, idTipoPalet);
	}
	
	public ExpedicionTipoPaletPK getExpedicionTipoPaletPK() {
		return expedicionTipoPaletPK;
	}
	
	// A new key changes hashCode, so an instance already stored in a hash-based collection can no
	// longer be found there.
	public void setExpedicionTipoPaletPK(ExpedicionTipoPaletPK expedicionTipoPaletPK) {
		this.expedicionTipoPaletPK = expedicionTipoPaletPK;
	}
	
	public int getCantidad() {
		return cantidad;
	}
	
	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}
	
	public int getIdUsuario() {
		return idUsuario;
	}
	
	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	public Date getFechaCreacion() {
		return fechaCreacion;
	}
	
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
	
	public Expedicion getExpedicion() {
		return expedicion;
	}
	
	public void setExpedicion(Expedicion expedicion) {
		this.expedicion = expedicion;
	}
	
	public TipoPalet getTipoPalet() {
		return tipoPalet;
	}
	
	// Only the in-memory reference changes; idTipoPalet is written from the key.
	public void setTipoPalet(TipoPalet tipoPalet) {
		this.tipoPalet = tipoPalet;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// Equal to the key's hash, which is the sum of the two ids, or 0 when the key is null.
		hash += (expedicionTipoPaletPK != null ? expedicionTipoPaletPK.hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ExpedicionTipoPalet)) {
			return false;
		}
		ExpedicionTipoPalet other = (ExpedicionTipoPalet) object;
		// Key-less instances equal each other; otherwise the key's equals compares both ids.
		if ((this.expedicionTipoPaletPK == null && other.expedicionTipoPaletPK != null) || (this.expedicionTipoPaletPK != null && !this.expedicionTipoPaletPK.equals(other.expedicionTipoPaletPK))) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ExpedicionTipoPalet[ expedicionTipoPaletPK=" + expedicionTipoPaletPK + " ]";
	}
	
}
