/*
 * Maps one row of the ClasificacionCentro table, keyed by the pair held in ClasificacionCentroPK:
 * a centre id plus a classification string. The key's idCentro column is also the join column for
 * the centro relation. That relation is read-only, so the key alone decides which centre the row
 * is stored under. Identity in equals and hashCode rests only on the embedded key, never on the
 * day, order or percentage values.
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

@Entity
@Table(name = "ClasificacionCentro")
@NamedQueries({
        // The only named query here; it returns every row with no filter or ordering.
        @NamedQuery(name = "ClasificacionCentro.findAll", query = "SELECT c FROM ClasificacionCentro c")})
public class ClasificacionCentro implements Serializable {
	private static final long serialVersionUID = 1L;
	// Composite key; the JPA provider reads and writes the idCentro and clasificacion columns
	// through this embedded object.
	@EmbeddedId
	protected ClasificacionCentroPK clasificacionCentroPK;
	// Non-optional and held as a primitive, so a new instance carries 0 until set. The Integer
	// columns below are nullable and stay null until set.
	@Basic(optional = false)
	@Column(name = "diasInventarioContinuo")
	private int diasInventarioContinuo;
	@Column(name = "Orden")
	private Integer orden;
	@Column(name = "Porcentaje")
	private BigDecimal porcentaje;
	@Column(name = "minimoDiasPicking")
	private Integer minimoDiasPicking;
	@Column(name = "maximoDiasPicking")
	private Integer maximoDiasPicking;
	@Column(name = "minimoDiasAlmacenamiento")
	private Integer minimoDiasAlmacenamiento;
	@Column(name = "maximoDiasAlmacenamiento")
	private Integer maximoDiasAlmacenamiento;
	// Shares the idCentro column with the embedded key. Because insertable and updatable are
	// false, setCentro changes only the object graph, and the stored centre follows the key's
	// idCentro.
	@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Centro centro;

	public ClasificacionCentro() {
	}

	public ClasificacionCentro(ClasificacionCentroPK clasificacionCentroPK) {
		this.clasificacionCentroPK = clasificacionCentroPK;
	}

	// Sets the key and the one non-optional non-key column, the least an insert of this row needs.
	public ClasificacionCentro(ClasificacionCentroPK clasificacionCentroPK, int diasInventarioContinuo) {
		this.clasificacionCentroPK = clasificacionCentroPK;
		this.diasInventarioContinuo = diasInventarioContinuo;
	}

	// Builds the key from its two parts; for example, (3, "A") gives a key with idCentro 3 and
	// clasificacion "A", while diasInventarioContinuo stays 0.
	public ClasificacionCentro(int idCentro, String clasificacion) {
		this.clasificacionCentroPK = new ClasificacionCentroPK(idCentro, clasificacion);
	}

	public ClasificacionCentroPK getClasificacionCentroPK() {
		return clasificacionCentroPK;
	}

	public void setClasificacionCentroPK(ClasificacionCentroPK clasificacionCentroPK) {
		this.clasificacionCentroPK = clasificacionCentroPK;
	}

	public int getDiasInventarioContinuo() {
		return diasInventarioContinuo;
	}

	public void setDiasInventarioContinuo(int diasInventarioContinuo) {
		this.diasInventarioContinuo = diasInventarioContinuo;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(BigDecimal porcentaje) {
		this.porcentaje = porcentaje;
	}

	public Integer getMinimoDiasPicking() {
		return minimoDiasPicking;
	}

	public void setMinimoDiasPicking(Integer minimoDiasPicking) {
		this.minimoDiasPicking = minimoDiasPicking;
	}

	public Integer getMaximoDiasPicking() {
		return maximoDiasPicking;
	}

	public void setMaximoDiasPicking(Integer maximoDiasPicking) {
		this.maximoDiasPicking = maximoDiasPicking;
	}

	public Integer getMinimoDiasAlmacenamiento() {
		return minimoDiasAlmacenamiento;
	}

	public void setMinimoDiasAlmacenamiento(Integer minimoDiasAlmacenamiento) {
		this.minimoDiasAlmacenamiento = minimoDiasAlmacenamiento;
	}

	public Integer getMaximoDiasAlmacenamiento() {
		return maximoDiasAlmacenamiento;
	}

	public void setMaximoDiasAlmacenamiento(Integer maximoDiasAlmacenamiento) {
		this.maximoDiasAlmacenamiento = maximoDiasAlmacenamiento;
	}

	public Centro getCentro() {
		return centro;
	}

	public void setCentro(Centro centro) {
		this.centro = centro;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Delegates to the key's hash, so replacing the key after the object has entered a
		// hash-based collection changes its hash; a null key yields 0.
		hash += (clasificacionCentroPK != null ? clasificacionCentroPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ClasificacionCentro)) {
			return false;
		}
		ClasificacionCentro other = (ClasificacionCentro) object;
		// Returns false only for a null key against a non-null one, or for unequal keys, so two
		// instances whose keys are both null count as equal.
		if ((this.clasificacionCentroPK == null && other.clasificacionCentroPK != null)
				|| (this.clasificacionCentroPK != null
						&& !this.clasificacionCentroPK.equals(other.clasificacionCentroPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ClasificacionCentro[ clasificacionCentroPK="
				+ clasificacionCentroPK + " ]";
	}

}
