/*
 * Maps one row of the ExpedicionTipoEmbalaje table, a packaging-type count for an expedition, as a
 * JPA entity keyed by the pair of expedition id and packaging-type id. Its only own column is
 * cantidad. The links to Expedicion and TipoEmbalaje reuse the two key columns and are neither
 * inserted nor updated through the relations, so the key alone decides which ids are stored.
 * Equality and hashing follow the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Contador para un tipo de embalaje de una expedición de salida.
 */
@Entity
@Table(name = "ExpedicionTipoEmbalaje")
@NamedQueries({
	// Returns every row with no filter or ordering.
	@NamedQuery(name = "ExpedicionTipoEmbalaje.findAll", query = "SELECT e FROM ExpedicionTipoEmbalaje e")})
public class ExpedicionTipoEmbalaje implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Clave primaria compuesta.
	 */
	@EmbeddedId
	protected ExpedicionTipoEmbalajePK expedicionTipoEmbalajePK;
	
	/**
	 * Cantidad.
	 */
	@Basic(optional = false)
	@Column(name = "cantidad")
	private BigDecimal cantidad;
	
	/**
	 * Relación con la entidad expedición.
	 */
	@JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Expedicion expedicion;
	
	/**
	 * Relación con la entidad tipo embalaje.
	 */
	@JoinColumn(name = "idTipoEmbalaje", referencedColumnName = "idTipoEmbalaje", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private TipoEmbalaje tipoEmbalaje;
	
	// Needed by JPA. The key stays null, so hashCode is 0 and any two key-less instances compare
	// equal.
	public ExpedicionTipoEmbalaje() {
	}
	
	public ExpedicionTipoEmbalaje(ExpedicionTipoEmbalajePK expedicionTipoEmbalajePK) {
		this.expedicionTipoEmbalajePK = expedicionTipoEmbalajePK;
	}
	
	// Sets the key and cantidad, the only non-key column marked non-optional.
	public ExpedicionTipoEmbalaje(ExpedicionTipoEmbalajePK expedicionTipoEmbalajePK, BigDecimal cantidad) {
		this.expedicionTipoEmbalajePK = expedicionTipoEmbalajePK;
		this.cantidad = cantidad;
	}
	
	// Builds the key from the two ids. cantidad stays null and must be set before persisting,
	// because its column is non-optional.
	public ExpedicionTipoEmbalaje(int idExpedicion, int idTipoEmbalaje) {
		this.expedicionTipoEmbalajePK = new ExpedicionTipoEmbalajePK(idExpedicion, idTipoEmbalaje);
	}
	
	public ExpedicionTipoEmbalajePK getExpedicionTipoEmbalajePK() {
		return expedicionTipoEmbalajePK;
	}
	
	public void setExpedicionTipoEmbalajePK(ExpedicionTipoEmbalajePK expedicionTipoEmbalajePK) {
		this.expedicionTipoEmbalajePK = expedicionTipoEmbalajePK;
	}
	
	public BigDecimal getCantidad() {
		return cantidad;
	}
	
	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}
	
	public Expedicion getExpedicion() {
		return expedicion;
	}
	
	// Changes only the in-memory link; the stored idExpedicion comes from the key.
	public void setExpedicion(Expedicion expedicion) {
		this.expedicion = expedicion;
	}
	
	public TipoEmbalaje getTipoEmbalaje() {
		return tipoEmbalaje;
	}
	
	// The stored idTipoEmbalaje likewise comes from the key, not from this reference.
	public void setTipoEmbalaje(TipoEmbalaje tipoEmbalaje) {
		this.tipoEmbalaje = tipoEmbalaje;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// The key's hash is the sum of its two ids, so key (3, 5) and key (5, 3) both hash to 8.
		// equals still separates them by comparing each id.
		hash += (expedicionTipoEmbalajePK != null ? expedicionTipoEmbalajePK.hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ExpedicionTipoEmbalaje)) {
			return false;
		}
		ExpedicionTipoEmbalaje other = (ExpedicionTipoEmbalaje) object;
		if ((this.expedicionTipoEmbalajePK == null && other.expedicionTipoEmbalajePK != null) || (this.expedicionTipoEmbalajePK != null && !this.expedicionTipoEmbalajePK.equals(other.expedicionTipoEmbalajePK))) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ExpedicionTipoEmbalaje[ expedicionTipoEmbalajePK=" + expedicionTipoEmbalajePK + " ]";
	}
	
}
