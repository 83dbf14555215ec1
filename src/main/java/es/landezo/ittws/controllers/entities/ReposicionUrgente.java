/*
 * JPA entity for an urgent replenishment header, identified only by its embedded composite key,
 * which one constructor builds from a centre id and a warehouse id. It stores when the calculation
 * started and which user id ran it, an optional finish time, the list of line entities and a
 * read-only link to the matching CentroAlmacen. Equality, hashing and the text form all depend on
 * the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidad con los datos del cabecero de reposición urgente.
 * 
 */
@Entity
@Table(name = "ReposicionUrgente")
@NamedQueries({ @NamedQuery(name = "ReposicionUrgente.findAll", query = "SELECT r FROM ReposicionUrgente r") })
public class ReposicionUrgente implements Serializable {

	private static final long serialVersionUID = 1L;
	@EmbeddedId
	protected ReposicionUrgentePK reposicionUrgentePK;
	@Basic(optional = false)
	@Column(name = "fechaInicioCalculo")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaInicioCalculo;
	@Basic(optional = false)
	@Column(name = "idUsuarioCalculo")
	private int idUsuarioCalculo;
	// Unlike the start time and user id, this column is not marked required, so it may be null.
	@Column(name = "fechaFinCalculo")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaFinCalculo;
	// The lines map this relationship through their reposicionUrgente field, so each line must
	// point at this header for the link to be stored. Every entity operation cascades from the
	// header to its lines.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "reposicionUrgente")
	private List<ReposicionUrgenteLinea> reposicionUrgenteLineaList;
	// Both join columns are neither inserted nor updated through this association. Their stored
	// values come from another mapping of the same columns, so calling setCentroAlmacen never
	// changes the row's centre or warehouse.
	@JoinColumns({
			@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
			@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@OneToOne(optional = false)
	private CentroAlmacen centroAlmacen;

	public ReposicionUrgente() {
	}

	public ReposicionUrgente(ReposicionUrgentePK reposicionUrgentePK) {
		this.reposicionUrgentePK = reposicionUrgentePK;
	}

	// Fills only the required columns. The finish time, the line list and centroAlmacen stay null.
	public ReposicionUrgente(ReposicionUrgentePK reposicionUrgentePK, Date fechaInicioCalculo, int idUsuarioCalculo) {
		this.reposicionUrgentePK = reposicionUrgentePK;
		this.fechaInicioCalculo = fechaInicioCalculo;
		this.idUsuarioCalculo = idUsuarioCalculo;
	}

	// Builds the key from the two ids. All other fields keep their defaults, so idUsuarioCalculo
	// is 0 and the dates are null.
	public ReposicionUrgente(int idCentro, int idAlmacen) {
		this.reposicionUrgentePK = new ReposicionUrgentePK(idCentro, idAlmacen);
	}

	/**
	 * @return the reposicionUrgentePK
	 */
	public ReposicionUrgentePK getReposicionUrgentePK() {
		return reposicionUrgentePK;
	}

	/**
	 * @param reposicionUrgentePK the reposicionUrgentePK to set
	 */
	public void setReposicionUrgentePK(ReposicionUrgentePK reposicionUrgentePK) {
		this.reposicionUrgentePK = reposicionUrgentePK;
	}

	/**
	 * @return the fechaInicioCalculo
	 */
	public Date getFechaInicioCalculo() {
		return fechaInicioCalculo;
	}

	/**
	 * @param fechaInicioCalculo the fechaInicioCalculo to set
	 */
	public void setFechaInicioCalculo(Date fechaInicioCalculo) {
		this.fechaInicioCalculo = fechaInicioCalculo;
	}

	/**
	 * @return the idUsuarioCalculo
	 */
	public int getIdUsuarioCalculo() {
		return idUsuarioCalculo;
	}

	/**
	 * @param idUsuarioCalculo the idUsuarioCalculo to set
	 */
	public void setIdUsuarioCalculo(int idUsuarioCalculo) {
		this.idUsuarioCalculo = idUsuarioCalculo;
	}

	/**
	 * @return the fechaFinCalculo
	 */
	public Date getFechaFinCalculo() {
		return fechaFinCalculo;
	}

	/**
	 * @param fechaFinCalculo the fechaFinCalculo to set
	 */
	public void setFechaFinCalculo(Date fechaFinCalculo) {
		this.fechaFinCalculo = fechaFinCalculo;
	}

	/**
	 * @return the reposicionUrgenteLineaList
	 */
	public List<ReposicionUrgenteLinea> getReposicionUrgenteLineaList() {
		return reposicionUrgenteLineaList;
	}

	/**
	 * @param reposicionUrgenteLineaList the reposicionUrgenteLineaList to set
	 */
	public void setReposicionUrgenteLineaList(List<ReposicionUrgenteLinea> reposicionUrgenteLineaList) {
		this.reposicionUrgenteLineaList = reposicionUrgenteLineaList;
	}

	/**
	 * @return the centroAlmacen
	 */
	public CentroAlmacen getCentroAlmacen() {
		return centroAlmacen;
	}

	/**
	 * @param centroAlmacen the centroAlmacen to set
	 */
	public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
		this.centroAlmacen = centroAlmacen;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		// Only the key contributes, and a null key yields 0. Any two unkeyed instances therefore
		// share the same hash.
		hash += (reposicionUrgentePK != null ? reposicionUrgentePK.hashCode() : 0);
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ReposicionUrgente)) {
			return false;
		}
		ReposicionUrgente other = (ReposicionUrgente) object;
		// Two instances that both have a null key count as equal. When this key is set, the
		// comparison is delegated to ReposicionUrgentePK.equals. A null argument already failed
		// the instanceof check above.
		if ((this.reposicionUrgentePK == null && other.reposicionUrgentePK != null)
				|| (this.reposicionUrgentePK != null
						&& !this.reposicionUrgentePK.equals(other.reposicionUrgentePK))) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.ReposicionUrgente[ reposicionUrgentePK="
				+ reposicionUrgentePK + " ]";
	}

}
