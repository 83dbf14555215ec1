/*
 * JPA entity for the ImpFamilia table, keyed by the two-part ImpFamiliaPK made of idImpFamilia and
 * empresa. The only other column is the non-optional nombre. Equality and hashing come from the
 * embedded key, so two rows match when both key strings match.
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
@Table(name = "ImpFamilia")
@NamedQueries({
	@NamedQuery(name = "ImpFamilia.findAll", query = "SELECT i FROM ImpFamilia i") })
public class ImpFamilia implements Serializable {
	private static final long serialVersionUID = 1L;
	// The key bundles the id with empresa, so the same idImpFamilia may appear once for each
	// empresa.
	@EmbeddedId
    protected ImpFamiliaPK impFamiliaPK;
	@Basic(optional = false)
	@Column(name = "nombre")
	private String nombre;

	public ImpFamilia() {
	}

	public ImpFamilia(ImpFamiliaPK impFamiliaPK) {
		this.impFamiliaPK = impFamiliaPK;
	}

	public ImpFamilia(ImpFamiliaPK impFamiliaPK, String nombre) {
		this.impFamiliaPK = impFamiliaPK;
		this.nombre = nombre;
	}

	// Convenience form that builds the key from its two strings; nombre remains null and must be
	// set before persisting.
	public ImpFamilia(String idImpFamilia, String empresa) {
		this.impFamiliaPK = new ImpFamiliaPK(idImpFamilia, empresa);
	}

	public ImpFamiliaPK getImpFamiliaPK() {
		return impFamiliaPK;
	}

	public void setImpFamiliaPK(ImpFamiliaPK impFamiliaPK) {
		this.impFamiliaPK = impFamiliaPK;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	// Uses the key's hash, or 0 without a key.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (impFamiliaPK != null ? impFamiliaPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ImpFamilia)) {
			return false;
		}
		ImpFamilia other = (ImpFamilia) object;
		// Defers to ImpFamiliaPK.equals; two instances without a key compare equal.
		if ((this.impFamiliaPK == null && other.impFamiliaPK != null)
				|| (this.impFamiliaPK != null && !this.impFamiliaPK
						.equals(other.impFamiliaPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ImpFamilia[ impFamiliaPK="
				+ impFamiliaPK + " ]";
	}
}
