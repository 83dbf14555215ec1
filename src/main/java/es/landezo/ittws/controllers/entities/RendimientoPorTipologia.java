package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidad con los datos de Rendimiento por Tipologia.
 * 
 */
@Entity
@Table(name = "RendimientoPorTipologia")
@NamedQueries({ @NamedQuery(name = "RendimientoPorTipologia.findAll", query = "SELECT r FROM RendimientoPorTipologia r") })
public class RendimientoPorTipologia implements Serializable {

	// Version tag for Java serialization; changing it makes previously serialized instances
	// unreadable.
	private static final long serialVersionUID = 1L;
	// Composite key of idTarea plus idHuecoTipologiaRendimiento, so one task can have one row per
	// hueco tipology.
	@EmbeddedId
	protected RendimientoPorTipologiaPK rendimientoPorTipologiaPK;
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
	@Basic(optional = false)
	@Column(name = "segundos")
	private int segundos;
	@Basic(optional = false)
	@Column(name = "segundosEntreTareas")
	private int segundosEntreTareas;
	@Basic(optional = false)
	@Column(name = "ponderacion")
	private BigDecimal ponderacion;
	@JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario")
	@ManyToOne(optional = false)
	private Usuario idUsuario;
	@JoinColumn(name = "idTareaTipo", referencedColumnName = "idTareaTipo")
	@ManyToOne(optional = false)
	private TareaTipo idTareaTipo;
	// Shares the idHuecoTipologiaRendimiento column with the embedded key; insertable and
	// updatable are false so the key field alone writes it. Changing the relation object does not
	// change the stored value, so the key must be set to match.
	@JoinColumn(name = "idHuecoTipologiaRendimiento", referencedColumnName = "idHuecoTipologiaRendimiento", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private HuecoTipologiaRendimiento huecoTipologiaRendimiento;

	// No-argument constructor required by JPA for instantiation when loading rows.
	public RendimientoPorTipologia() {
	}

	public RendimientoPorTipologia(RendimientoPorTipologiaPK rendimientoPorTipologiaPK) {
		this.rendimientoPorTipologiaPK = rendimientoPorTipologiaPK;
	}

	// Relations (Usuario, TareaTipo, HuecoTipologiaRendimiento) are not set here and must be
	// assigned separately.
	public RendimientoPorTipologia(RendimientoPorTipologiaPK rendimientoPorTipologiaPK, Date fecha, Date inicio,
			Date fin, int lineas, BigDecimal unidades,
			BigDecimal lineasMinuto, BigDecimal minutosLinea, BigDecimal unidadesLinea, Date tiempo,
			Date tiempoEntreTareas, Date tiempoTeoricoTarea, int segundos, int segundosEntreTareas, BigDecimal ponderacion) {
		this.rendimientoPorTipologiaPK = rendimientoPorTipologiaPK;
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

	// Convenience constructor that builds the composite key, e.g. (7, 3) gives a key with
	// idTarea=7 and idHuecoTipologiaRendimiento=3.
	public RendimientoPorTipologia(int idTarea, int idHuecoTipologiaRendimiento) {
		this.rendimientoPorTipologiaPK = new RendimientoPorTipologiaPK(idTarea, idHuecoTipologiaRendimiento);
	}

	/**
	 * @return the rendimientoPorTipologiaPK
	 */
	public RendimientoPorTipologiaPK getRendimientoPorTipologiaPK() {
		return rendimientoPorTipologiaPK;
	}

	/**
	 * @param rendimientoPorTipologiaPK the rendimientoPorTipologiaPK to set
	 */
	public void setRendimientoPorTipologiaPK(RendimientoPorTipologiaPK rendimientoPorTipologiaPK) {
		// Replacing the key on a managed entity changes its identity; equals and hashCode follow
		// the key.
		this.rendimientoPorTipologiaPK = rendimientoPorTipologiaPK;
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

	/**
	 * @return the huecoTipologiaRendimiento
	 */
	public HuecoTipologiaRendimiento getHuecoTipologiaRendimiento() {
		return huecoTipologiaRendimiento;
	}

	/**
	 * @param huecoTipologiaRendimiento the huecoTipologiaRendimiento to set
	 */
	public void setHuecoTipologiaRendimiento(HuecoTipologiaRendimiento huecoTipologiaRendimiento) {
		this.huecoTipologiaRendimiento = huecoTipologiaRendimiento;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Hash delegates to the embedded key; a null key hashes to 0.
		int hash = 0;
		hash += (rendimientoPorTipologiaPK != null ? rendimientoPorTipologiaPK.hashCode() : 0);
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
		if (!(object instanceof RendimientoPorTipologia)) {
			return false;
		}
		RendimientoPorTipologia other = (RendimientoPorTipologia) object;
		// Two instances whose key is null compare equal.
		if ((this.rendimientoPorTipologiaPK == null && other.rendimientoPorTipologiaPK != null)
				|| (this.rendimientoPorTipologiaPK != null && !this.rendimientoPorTipologiaPK.equals(other.rendimientoPorTipologiaPK))) {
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
		return "es.landezo.ittws.controllers.entities.RendimientoPorTipologia[ rendimientoPorTipologiaPK=" + rendimientoPorTipologiaPK + " ]";
	}

}
