/*
 * Composite key embedded in ImpMarca, pairing idImpMarca with empresa. Its equals compares both
 * strings, treating two nulls as equal, and hashCode sums their string hashes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpMarcaPK implements Serializable {
	@Basic(optional = false)
	@Column(name = "idImpMarca")
	private String idImpMarca;
	@Basic(optional = false)
	@Column(name = "empresa")
	private String empresa;

	public ImpMarcaPK() {
	}

	public ImpMarcaPK(String idImpMarca, String empresa) {
		this.idImpMarca = idImpMarca;
		this.empresa = empresa;
	}

	public String getIdImpMarca() {
		return idImpMarca;
	}

	public void setIdImpMarca(String idImpMarca) {
		this.idImpMarca = idImpMarca;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	/**
	 * Null fields add 0; as in any additive hash, swapping the two values yields the same hash,
	 * for example ("A","B") and ("B","A") both give 131.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (idImpMarca != null ? idImpMarca.hashCode() : 0);
		hash += (empresa != null ? empresa.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ImpMarcaPK)) {
			return false;
		}
		ImpMarcaPK other = (ImpMarcaPK) object;
		// The id is compared first and then empresa; the first difference returns false.
		if ((this.idImpMarca == null && other.idImpMarca != null)
				|| (this.idImpMarca != null && !this.idImpMarca
						.equals(other.idImpMarca))) {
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
		return "es.landezo.ittws.controllers.entities.ImpMarcaPK[ idImpMarca="
				+ idImpMarca + ", empresa=" + empresa + " ]";
	}
}
