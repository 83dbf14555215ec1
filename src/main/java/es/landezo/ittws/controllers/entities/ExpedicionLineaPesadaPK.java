/*
 * Embeddable composite key of ExpedicionLineaPesada, made of an integer expedition id and four
 * strings, all mapped as non-optional columns. Two keys are equal only when all five values match,
 * with null strings counted as equal to each other. The hash is the sum of the parts, so equal
 * keys always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave primaria de la entidad pesada de salida.
 * 
 */
@Embeddable
public class ExpedicionLineaPesadaPK implements Serializable {
	
	@Basic(optional = false)
	@Column(name = "idExpedicion")
	private int idExpedicion;
	
	@Basic(optional = false)
	@Column(name = "idArticulo")
	private String idArticulo;
	
	@Basic(optional = false)
	@Column(name = "lote")
	private String lote;
	
	@Basic(optional = false)
	@Column(name = "sscc")
	private String sscc;
	
	@Basic(optional = false)
	@Column(name = "identificacion")
	private String identificacion;
	
	/**
	 * Used by JPA when loading rows. The strings start null and idExpedicion starts at 0 until
	 * set.
	 */
	public ExpedicionLineaPesadaPK() {
	}
	
	public ExpedicionLineaPesadaPK(int idExpedicion, String idArticulo, String lote, String sscc, String identificacion) {
		this.idExpedicion = idExpedicion;
		this.idArticulo = idArticulo;
		this.lote = lote;
		this.sscc = sscc;
		this.identificacion = identificacion;
	}
	
	public int getIdExpedicion() {
		return idExpedicion;
	}
	
	public void setIdExpedicion(int idExpedicion) {
		this.idExpedicion = idExpedicion;
	}
	
	public String getIdArticulo() {
		return idArticulo;
	}
	
	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}
	
	public String getLote() {
		return lote;
	}
	
	public void setLote(String lote) {
		this.lote = lote;
	}
	
	public String getSscc() {
		return sscc;
	}
	
	public void setSscc(String sscc) {
		this.sscc = sscc;
	}
	
	public String getIdentificacion() {
		return identificacion;
	}
	
	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// Parts are summed with int addition, which wraps silently on overflow. Because the sum
		// ignores which field holds which value, a key with lote "A" and sscc "B" hashes the same
		// as one with lote "B" and sscc "A", and only equals tells them apart.
		hash += idExpedicion;
		hash += (idArticulo != null ? idArticulo.hashCode() : 0);
		hash += (lote != null ? lote.hashCode() : 0);
		hash += (sscc != null ? sscc.hashCode() : 0);
		hash += (identificacion != null ? identificacion.hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ExpedicionLineaPesadaPK)) {
			return false;
		}
		ExpedicionLineaPesadaPK other = (ExpedicionLineaPesadaPK) object;
		// The primitive id is compared first with !=. Each string is then compared null-safely, so
		// a null on one side and a value on the other means not equal.
		if (this.idExpedicion != other.idExpedicion) {
			return false;
		}
		if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
			return false;
		}
		if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
			return false;
		}
		if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
			return false;
		}
		if ((this.identificacion == null && other.identificacion != null) || (this.identificacion != null && !this.identificacion.equals(other.identificacion))) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		// Prints all five parts; null strings appear as the text null.
		return "es.landezo.ittws.controllers.entities.ExpedicionLineaPesadaPK[ idExpedicion=" + idExpedicion + ", idArticulo=" + idArticulo + ", lote=" + lote + ", sscc=" + sscc + ", identificacion=" + identificacion + " ]";
	}
	
}
