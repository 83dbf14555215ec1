package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave primaria de la entidad contador de tipos de embalaje al crear expedición de salida.
 * 
 */
@Embeddable
public class ExpedicionTipoEmbalajePK implements Serializable {
	/**
	 * Identificativo de la expedición.
	 */
	@Basic(optional = false)
	@Column(name = "idExpedicion")
	private int idExpedicion;
	
	/**
	 * Identificativo del tipo de embalaje.
	 */
	@Basic(optional = false)
	@Column(name = "idTipoEmbalaje")
	private int idTipoEmbalaje;
	
	public ExpedicionTipoEmbalajePK() {
	}
	
	/**
	 * Both ids default to 0 when the no-argument constructor is used instead.
	 */
	public ExpedicionTipoEmbalajePK(int idExpedicion, int idTipoEmbalaje) {
		this.idExpedicion = idExpedicion;
		this.idTipoEmbalaje = idTipoEmbalaje;
	}
	
	public int getIdExpedicion() {
		return idExpedicion;
	}
	
	public void setIdExpedicion(int idExpedicion) {
		this.idExpedicion = idExpedicion;
	}
	
	public int getIdTipoEmbalaje() {
		return idTipoEmbalaje;
	}
	
	public void setIdTipoEmbalaje(int idTipoEmbalaje) {
		this.idTipoEmbalaje = idTipoEmbalaje;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is the plain sum of the two ids. For example, (1,2) and (2,1) both give 3, so
		// swapped pairs collide, although equals still tells them apart.
		hash += idExpedicion;
		hash += idTipoEmbalaje;
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ExpedicionTipoEmbalajePK)) {
			return false;
		}
		ExpedicionTipoEmbalajePK other = (ExpedicionTipoEmbalajePK) object;
		// Both ids are primitive ints, so comparing them with != is exact and no null check is
		// needed.
		if (this.idExpedicion != other.idExpedicion) {
			return false;
		}
		if (this.idTipoEmbalaje != other.idTipoEmbalaje) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ExpedicionTipoEmbalajePK[ idExpedicion=" + idExpedicion + ", idTipoEmbalaje=" + idTipoEmbalaje + " ]";
	}
	
}
