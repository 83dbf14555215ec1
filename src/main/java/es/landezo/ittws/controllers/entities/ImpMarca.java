/*
 * JPA entity for the ImpMarca table, keyed by the two-part ImpMarcaPK of idImpMarca and empresa.
 * It maps one further non-optional column, nombre. Equality and hashing rest wholly on the
 * embedded key.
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
@Table(name = "ImpMarca")
@NamedQueries({
	@NamedQuery(name = "ImpMarca.findAll", query = "SELECT i FROM ImpMarca i") })
public class ImpMarca implements Serializable {
	private static final long serialVersionUID = 1L;
	// Pairing the id with empresa lets the same idImpMarca exist once for each empresa.
	@EmbeddedId
    protected ImpMarcaPK impMarcaPK;
	@Basic(optional = false)
	@Column(name = "nombre")
	private String nombre;

	public ImpMarca() {
	}

	public ImpMarca(ImpMarcaPK impMarcaPK) {
		this.impMarcaPK = impMarcaPK;
	}

	public ImpMarca(ImpMarcaPK impMarcaPK, String nombre) {
		this.impMarcaPK = impMarcaPK;
		this.nombre = nombre;
	}

	// Builds the key from its two strings and leaves nombre null, which must be filled before
	// persisting since the column is non-optional.
	public ImpMarca(String idImpMarca, String empresa) {
		this.impMarcaPK = new ImpMarcaPK(idImpMarca, empresa);
	}

	public ImpMarcaPK getImpMarcaPK() {
		return impMarcaPK;
	}

	public void setImpMarcaPK(ImpMarcaPK impMarcaPK) {
		this.impMarcaPK = impMarcaPK;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	// Returns the key's hash, or 0 when the key is absent.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (impMarcaPK != null ? impMarcaPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ImpMarca)) {
			return false;
		}
		ImpMarca other = (ImpMarca) object;
		// Defers to ImpMarcaPK.equals; null keys on both sides fall through to true.
		if ((this.impMarcaPK == null && other.impMarcaPK != null)
				|| (this.impMarcaPK != null && !this.impMarcaPK
						.equals(other.impMarcaPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ImpMarca[ impMarcaPK="
				+ impMarcaPK + " ]";
	}
}
