/*
 * JPA entity for the ImpCargaPedido table, whose identity is the five-part composite key held in
 * an embedded ImpCargaPedidoPK. The two mapped int columns, orden and preferente, are plain data.
 * Equality and hashing are delegated to the embedded key, so its equals and hashCode define when
 * two rows are the same.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpCargaPedido")
@NamedQueries({
	@NamedQuery(name = "ImpCargaPedido.findAll", query = "SELECT i FROM ImpCargaPedido i") })
public class ImpCargaPedido implements Serializable {
	private static final long serialVersionUID = 1L;
	// The embedded key supplies the primary-key columns of this table; its fields map to columns
	// of the same row.
	@EmbeddedId
    protected ImpCargaPedidoPK impCargaPedidoPK;
	@Basic(optional = false)
	@Column(name = "orden")
	private int orden;
	@Basic(optional = false)
	@Column(name = "preferente")
	private int preferente;

	public ImpCargaPedido() {
	}

	public ImpCargaPedido(ImpCargaPedidoPK impCargaPedidoPK) {
		this.impCargaPedidoPK = impCargaPedidoPK;
	}

	public ImpCargaPedido(ImpCargaPedidoPK impCargaPedidoPK, int orden,
			int preferente) {
		this.impCargaPedidoPK = impCargaPedidoPK;
		this.orden = orden;
		this.preferente = preferente;
	}

	// Builds a fresh key from its five parts; orden and preferente stay at 0 until set.
	public ImpCargaPedido(int idImpCarga, String serie, long numero,
			short tipo, int idSeparacion) {
		this.impCargaPedidoPK = new ImpCargaPedidoPK(idImpCarga, serie, numero,
				tipo, idSeparacion);
	}

	public ImpCargaPedidoPK getImpCargaPedidoPK() {
		return impCargaPedidoPK;
	}

	public void setImpCargaPedidoPK(ImpCargaPedidoPK impCargaPedidoPK) {
		this.impCargaPedidoPK = impCargaPedidoPK;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public int getPreferente() {
		return preferente;
	}

	public void setPreferente(int preferente) {
		this.preferente = preferente;
	}

	// Returns the key's own hash, or 0 when no key is set, so entities with equal keys hash alike.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (impCargaPedidoPK != null ? impCargaPedidoPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ImpCargaPedido)) {
			return false;
		}
		// Defers to ImpCargaPedidoPK.equals; a null key on both sides falls through to true.
		ImpCargaPedido other = (ImpCargaPedido) object;
		if ((this.impCargaPedidoPK == null && other.impCargaPedidoPK != null)
				|| (this.impCargaPedidoPK != null && !this.impCargaPedidoPK
						.equals(other.impCargaPedidoPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ImpCargaPedido[ impCargaPedidoPK="
				+ impCargaPedidoPK + " ]";
	}
}
