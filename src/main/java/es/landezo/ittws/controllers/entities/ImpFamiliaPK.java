/*
 * Composite key embedded in ImpFamilia, pairing idImpFamilia with empresa. Its equals compares
 * both strings with null treated as equal to null, and hashCode adds their string hashes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpFamiliaPK implements Serializable {
	@Basic(optional = false)
	@Column(name = "idImpFamilia")
	private String idImpFamilia;
	@Basic(optional = false)
	@Column(name = "empresa")
	private String empresa;

	public ImpFamiliaPK() {
	}

	public ImpFamiliaPK(String idImpFamilia, String empresa) {
		this.idImpFamilia = idImpFamilia;
		this.empresa = empresa;
	}

	public String getIdImpFamilia() {
		return idImpFamilia;
	}

	public void setIdImpFamilia(String idImpFamilia) {
		this.idImpFamilia = idImpFamilia;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	/**
	 * A null field contributes 0; since the two hashes are added, ("A","B") and ("B","A") both
	 * give 65+66 = 131, yet equals separates them.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (idImpFamilia != null ? idImpFamilia.hashCode() : 0);
		hash += (empresa != null ? empresa.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ImpFamiliaPK)) {
			return false;
		}
		ImpFamiliaPK other = (ImpFamiliaPK) object;
		// The id is checked first and empresa second, and each mismatch returns false at once.
		if ((this.idImpFamilia == null && other.idImpFamilia != null)
				|| (this.idImpFamilia != null && !this.idImpFamilia
						.equals(other.idImpFamilia))) {
			return false;
		}
		if ((this.empresa == null && other.empresa != null)
				|| (this.empresa != null && !this.empresa
						.equals(other.empresa))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ImpFamiliaPK[ idImpFamilia="
				+ idImpFamilia + ", empresa=" + empresa + " ]";
	}
}
