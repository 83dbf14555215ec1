package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidad con los datos de Rendimiento.
 * 
 */
@Entity
@Table(name = "Rendimiento")
@NamedQueries({ @NamedQuery(name = "Rendimiento.findAll", query = "SELECT r FROM Rendimiento r") })
public class Rendimiento implements Serializable {

	// Version tag for Java serialization; changing it makes previously serialized instances
	// unreadable.
	private static final long serialVersionUID = 1L;
	// Primary key is assigned by the caller, not generated, so it must be set before the entity is
	// persisted.
	@Id
	@Basic(optional = false)
	@Column(name = "idTarea")
	private Integer idTarea;
	@Basic(optional = false)
	@Column(name = "fecha")
	@Temporal(TemporalType.DATE)
	private Date fecha;
	@Basic(optional = false)
	@Column(name = "inicio")
	@Temporal(TemporalType.TIMESTAMP)
	private Date inicio;
	@Basic(optional = false)
	@Column(name = "fin")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fin;
	@Basic(optional = false)
	@Column(name = "lineas")
	private int lineas;
	// BigDecimal rather than a floating type keeps the stored decimal scale exact for units and
	// the derived ratios below.
	@Basic(optional = false)
	@Column(name = "unidades")
	private BigDecimal unidades;
	@Basic(optional = false)
	@Column(name = "lineasMinuto")
	private BigDecimal lineasMinuto;
	@Basic(optional = false)
	@Column(name = "minutosLinea")
	private BigDecimal minutosLinea;
	@Basic(optional = false)
	@Column(name = "unidadesLinea")
	private BigDecimal unidadesLinea;
	// TIME columns: only the time-of-day part of these Dates is persisted, so a duration of 24
	// hours or more cannot be represented here.
	@Basic(optional = false)
	@Column(name = "tiempo")
	@Temporal(TemporalType.TIME)
	private Date tiempo;
	@Basic(optional = false)
	@Column(name = "tiempoEntreTareas")
	@Temporal(TemporalType.TIME)
	private Date tiempoEntreTareas;
	@Basic(optional = false)
	@Column(name = "tiempoTeoricoTarea")
	@Temporal(TemporalType.TIME)
	private Date tiempoTeoricoTarea;
	// Whole-second counterpart of tiempo; the two are separate columns and nothing in this class
	// keeps them consistent.
	@Basic(optional = false)
	@Column(name = "segundos")
	private int segundos;
	@Basic(optional = false)
	@Column(name = "segundosEntreTareas")
	private int segundosEntreTareas;
	@Basic(optional = false)
	@Column(name = "ponderacion")
	private BigDecimal ponderacion;
	// Required join; persisting with a null Usuario violates optional = false.
	@JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario")
	@ManyToOne(optional = false)
	private Usuario idUsuario;
	@JoinColumn(name = "idTareaTipo", referencedColumnName = "idTareaTipo")
	@ManyToOne(optional = false)
	private TareaTipo idTareaTipo;

	// No-argument constructor required by JPA for instantiation when loading rows.
	public Rendimiento() {
	}

	public Rendimiento(Integer idTarea) {
		this.idTarea = idTarea;
	}

	// Full constructor covers the basic columns only; the Usuario and TareaTipo relations must
	// still be set through their setters before persisting.
	public Rendimiento(Integer idTarea, Date fecha, Date inicio, Date fin, int lineas, BigDecimal unidades,
			BigDecimal lineasMinuto, BigDecimal minutosLinea, BigDecimal unidadesLinea, Date tiempo,
			Date tiempoEntreTareas, Date tiempoTeoricoTarea, int segundos, int segundosEntreTareas, BigDecimal ponderacion) {
		this.idTarea = idTarea;
		this.fecha = fecha;
		this.inicio = inicio;
		this.fin = fin;
		this.lineas = lineas;
		this.unidades = unidades;
		this.lineasMinuto = lineasMinuto;
		this.minutosLinea = minutosLinea;
		this.unidadesLinea = unidadesLinea;
		this.tiempo = tiempo;
		this.tiempoEntreTareas = tiempoEntreTareas;
		this.tiempoTeoricoTarea = tiempoTeoricoTarea;
		this.segundos = segundos;
		this.segundosEntreTareas = segundosEntreTareas;
		this.ponderacion = ponderacion;
	}

	/**
	 * @return the idTarea
	 */
	public Integer getIdTarea() {
		return idTarea;
	}

	/**
	 * @param idTarea the idTarea to set
	 */
	public void setIdTarea(Integer idTarea) {
		this.idTarea = idTarea;
	}

	/**
	 * @return the fecha
	 */
	public Date getFecha() {
		return fecha;
	}

	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	/**
	 * @return the inicio
	 */
	public Date getInicio() {
		return inicio;
	}

	/**
	 * @param inicio the inicio to set
	 */
	public void setInicio(Date inicio) {
		this.inicio = inicio;
	}

	/**
	 * @return the fin
	 */
	public Date getFin() {
		return fin;
	}

	/**
	 * @param fin the fin to set
	 */
	public void setFin(Date fin) {
		this.fin = fin;
	}

	/**
	 * @return the lineas
	 */
	public int getLineas() {
		return lineas;
	}

	/**
	 * @param lineas the lineas to set
	 */
	public void setLineas(int lineas) {
		this.lineas = lineas;
	}

	/**
	 * @return the unidades
	 */
	public BigDecimal getUnidades() {
		return unidades;
	}

	/**
	 * @param unidades the unidades to set
	 */
	public void setUnidades(BigDecimal unidades) {
		this.unidades = unidades;
	}

	/**
	 * @return the lineasMinuto
	 */
	public BigDecimal getLineasMinuto() {
		return lineasMinuto;
	}

	/**
	 * @param lineasMinuto the lineasMinuto to set
	 */
	public void setLineasMinuto(BigDecimal lineasMinuto) {
		this.lineasMinuto = lineasMinuto;
	}

	/**
	 * @return the minutosLinea
	 */
	public BigDecimal getMinutosLinea() {
		return minutosLinea;
	}

	/**
	 * @param minutosLinea the minutosLinea to set
	 */
	public void setMinutosLinea(BigDecimal minutosLinea) {
		this.minutosLinea = minutosLinea;
	}

	/**
	 * @return the unidadesLinea
	 */
	public BigDecimal getUnidadesLinea() {
		return unidadesLinea;
	}

	/**
	 * @param unidadesLinea the unidadesLinea to set
	 */
	public void setUnidadesLinea(BigDecimal unidadesLinea) {
		this.unidadesLinea = unidadesLinea;
	}

	/**
	 * @return the tiempo
	 */
	public Date getTiempo() {
		return tiempo;
	}

	/**
	 * @param tiempo the tiempo to set
	 */
	public void setTiempo(Date tiempo) {
		this.tiempo = tiempo;
	}

	/**
	 * @return the tiempoEntreTareas
	 */
	public Date getTiempoEntreTareas() {
		return tiempoEntreTareas;
	}

	/**
	 * @param tiempoEntreTareas the tiempoEntreTareas to set
	 */
	public void setTiempoEntreTareas(Date tiempoEntreTareas) {
		this.tiempoEntreTareas = tiempoEntreTareas;
	}

	/**
	 * @return the tiempoTeoricoTarea
	 */
	public Date getTiempoTeoricoTarea() {
		return tiempoTeoricoTarea;
	}

	/**
	 * @param tiempoTeoricoTarea the tiempoTeoricoTarea to set
	 */
	public void setTiempoTeoricoTarea(Date tiempoTeoricoTarea) {
		this.tiempoTeoricoTarea = tiempoTeoricoTarea;
	}

	/**
	 * @return the segundos
	 */
	public int getSegundos() {
		return segundos;
	}

	/**
	 * @param segundos the segundos to set
	 */
	public void setSegundos(int segundos) {
		this.segundos = segundos;
	}

	/**
	 * @return the segundosEntreTareas
	 */
	public int getSegundosEntreTareas() {
		return segundosEntreTareas;
	}

	/**
	 * @param segundosEntreTareas the segundosEntreTareas to set
	 */
	public void setSegundosEntreTareas(int segundosEntreTareas) {
		this.segundosEntreTareas = segundosEntreTareas;
	}

	/**
	 * @return the ponderacion
	 */
	public BigDecimal getPonderacion() {
		return ponderacion;
	}

	/**
	 * @param ponderacion the ponderacion to set
	 */
	public void setPonderacion(BigDecimal ponderacion) {
		this.ponderacion = ponderacion;
	}

	/**
	 * @return the idUsuario
	 */
	public Usuario getIdUsuario() {
		return idUsuario;
	}

	/**
	 * @param idUsuario the idUsuario to set
	 */
	public void setIdUsuario(Usuario idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * @return the idTareaTipo
	 */
	public TareaTipo getIdTareaTipo() {
		return idTareaTipo;
	}

	/**
	 * @param idTareaTipo the idTareaTipo to set
	 */
	public void setIdTareaTipo(TareaTipo idTareaTipo) {
		this.idTareaTipo = idTareaTipo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Hash depends only on idTarea, so an entity with no id yet hashes to 0, and assigning the
		// id later changes its hash while it sits in a hash-based collection.
		int hash = 0;
		hash += (idTarea != null ? idTarea.hashCode() : 0);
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
		if (!(object instanceof Rendimiento)) {
			return false;
		}
		Rendimiento other = (Rendimiento) object;
		// Two instances with null idTarea compare equal, so unsaved entities are indistinguishable
		// from each other.
		if ((this.idTarea == null && other.idTarea != null)
				|| (this.idTarea != null && !this.idTarea.equals(other.idTarea))) {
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
		return "es.landezo.ittws.controllers.entities.Rendimiento[ idTarea=" + idTarea + " ]";
	}

}
