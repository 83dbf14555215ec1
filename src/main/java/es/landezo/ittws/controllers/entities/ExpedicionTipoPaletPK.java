package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave primaria de la entidad contador de tipos de palet al crear expedición de salida.
 * 
 */
@Embeddable
public class ExpedicionTipoPaletPK implements Serializable {
	/**
	 * Identificativo de la expedición.
	 */
	@Basic(optional = false)
	@Column(name = "idExpedicion")
	private int idExpedicion;
	
	/**
	 * Identificativo del tipo de palet.
	 */
	@Basic(optional = false)
	@Column(name = "idTipoPalet")
	private int idTipoPalet;
	
	public ExpedicionTipoPaletPK() {
	}
	
	/**
	 * Both ids default to 0 when the no-argument constructor is used instead.
	 */
	public ExpedicionTipoPaletPK(int idExpedicion, int idTipoPalet) {
		this.idExpedicion = idExpedicion;
		this.idTipoPalet = idTipoPalet;
	}
	
	public int getIdExpedicion() {
		return idExpedicion;
	}
	
	public void setIdExpedicion(int idExpedicion) {
		this.idExpedicion = idExpedicion;
	}
	
	public int getIdTipoPalet() {
		return idTipoPalet;
	}
	
	public void setIdTipoPalet(int idTipoPalet) {
		this.idTipoPalet = idTipoPalet;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is the sum of the ids. For example, (5,7) and (7,5) both give 12, and equals
		// separates them.
		hash += idExpedicion;
		hash += idTipoPalet;
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ExpedicionTipoPaletPK)) {
			return false;
		}
		ExpedicionTipoPaletPK other = (ExpedicionTipoPaletPK) object;
		// The ids are primitive ints, so an unset id is 0 rather than null.
		if (this.idExpedicion != other.idExpedicion) {
			return false;
		}
		if (this.idTipoPalet != other.idTipoPalet) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ExpedicionTipoPaletPK[ idExpedicion=" + idExpedicion + ", idTipoPalet=" + idTipoPalet + " ]";
	}
	
}
