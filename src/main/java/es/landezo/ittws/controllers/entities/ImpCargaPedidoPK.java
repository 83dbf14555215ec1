/*
 * Composite primary key embedded in ImpCargaPedido, made of five non-optional columns. Its equals
 * compares all five fields, and hashCode sums them, so keys that are equal always hash alike.
 * Being Serializable and value-compared lets the persistence provider use it to identify and cache
 * rows.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embeddable rather than an entity, so it has no table of its own and its columns belong to the
 * owning table.
 */
@Embeddable
public class ImpCargaPedidoPK implements Serializable {
	@Basic(optional = false)
	@Column(name = "idImpCarga")
	private int idImpCarga;
	@Basic(optional = false)
	@Column(name = "serie")
	private String serie;
	@Basic(optional = false)
	@Column(name = "numero")
	private long numero;
	@Basic(optional = false)
	@Column(name = "tipo")
	private short tipo;
	@Basic(optional = false)
	@Column(name = "idSeparacion")
	private int idSeparacion;

	public ImpCargaPedidoPK() {
	}

	public ImpCargaPedidoPK(int idImpCarga, String serie, long numero,
			short tipo, int idSeparacion) {
		this.idImpCarga = idImpCarga;
		this.serie = serie;
		this.numero = numero;
		this.tipo = tipo;
		this.idSeparacion = idSeparacion;
	}

	public int getIdImpCarga() {
		return idImpCarga;
	}

	public void setIdImpCarga(int idImpCarga) {
		this.idImpCarga = idImpCarga;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public long getNumero() {
		return numero;
	}

	public void setNumero(long numero) {
		this.numero = numero;
	}

	public short getTipo() {
		return tipo;
	}

	public void setTipo(short tipo) {
		this.tipo = tipo;
	}

	public int getIdSeparacion() {
		return idSeparacion;
	}

	public void setIdSeparacion(int idSeparacion) {
		this.idSeparacion = idSeparacion;
	}

	/**
	 * Adds the five field contributions with ordinary int arithmetic, which wraps on overflow; for
	 * idImpCarga 3, serie null, numero 10, tipo 1 and idSeparacion 2 the hash is 3+0+10+1+2 = 16.
	 * Because addition ignores order, swapping idImpCarga 1 and idSeparacion 2 gives the same hash
	 * while equals still tells the keys apart.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += idImpCarga;
		hash += (serie != null ? serie.hashCode() : 0);
		// The cast keeps only the low 32 bits of the long, so numero 4294967297 contributes 1.
		hash += (int) numero;
		hash += tipo;
		hash += idSeparacion;
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ImpCargaPedidoPK)) {
			return false;
		}
		ImpCargaPedidoPK other = (ImpCargaPedidoPK) object;
		// Each field is checked in turn and the first mismatch returns false; serie is the only
		// field that can be null, and two null series count as equal.
		if (this.idImpCarga != other.idImpCarga) {
			return false;
		}
		if ((this.serie == null && other.serie != null)
				|| (this.serie != null && !this.serie.equals(other.serie))) {
			return false;
		}
		if (this.numero != other.numero) {
			return false;
		}
		if (this.tipo != other.tipo) {
			return false;
		}
		if (this.idSeparacion != other.idSeparacion) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ImpCargaPedidoPK[ idImpCarga="
				+ idImpCarga
				+ ", serie="
				+ serie
				+ ", numero="
				+ numero
				+ ", tipo="
				+ tipo
				+ ", idSeparacion="
				+ idSeparacion
				+ " ]";
	}
}
