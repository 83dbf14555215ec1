/*
 * Maps one load record to the Carga table through JPA, holding plain numeric columns, timestamps,
 * links to Tercero, TerceroCentro and Transporte, and four child collections. Identity is the
 * database-generated idCarga: hashCode and equals both read only that field. Persist, merge and
 * remove cascade to the CargaAnexaPedido, Expedicion and CargaPedido lists, but not to the
 * ContenedorLogistico list. On every collection the child side owns the foreign key, so the child
 * must point back at this Carga before its link is stored.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The named query Carga.findAll returns every row with no filter or ordering, and it is looked up
 * by that exact name string.
 */
@Entity
@Table(name = "Carga")
@NamedQueries({
		@NamedQuery(name = "Carga.findAll", query = "SELECT c FROM Carga c") })
public class Carga implements Serializable {
	@Basic(optional = false)
	@Column(name = "automatico")
	private boolean automatico;
	@Basic(optional = false)
	@Column(name = "cargaauto")
	private boolean cargaauto;
	// These many-to-one fields hold the related entities, not numeric keys. They are optional by
	// default, so leaving one null writes a null idTercero or idTerceroCentro column.
	@JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
	@ManyToOne
	private Tercero idTercero;
	@JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro")
	@ManyToOne
	private TerceroCentro idTerceroCentro;
	private static final long serialVersionUID = 1L;
	// Because @Id sits on a field, JPA uses field access for the whole entity. With IDENTITY the
	// database assigns idCarga on insert, so a newly built instance has a null id and a hash of 0
	// until it is inserted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "idCarga")
	private Integer idCarga;
	// The optional=false int columns can never be null in Java, so one that is never set is
	// written as 0 rather than rejected.
	@Basic(optional = false)
	@Column(name = "idUsuario")
	private int idUsuario;
	// TIMESTAMP keeps both date and time. None of the Date fields is set by any constructor, so
	// each stays null until its setter is called.
	@Column(name = "fechaCreacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaCreacion;
	@Column(name = "fecha")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecha;
	@Basic(optional = false)
	@Column(name = "idEstadoCarga")
	private int idEstadoCarga;
	@Column(name = "fechaEstado")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaEstado;
	@Basic(optional = false)
	@Column(name = "idCentro")
	private int idCentro;
	@Basic(optional = false)
	@Column(name = "idAlmacen")
	private int idAlmacen;
	@Basic(optional = false)
	@Column(name = "idUsuarioExpedicion")
	private int idUsuarioExpedicion;
	@Column(name = "fechaExpedicion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaExpedicion;
	@Basic(optional = false)
	@Column(name = "idUsuarioestado")
	private int idUsuarioestado;
	@Basic(optional = false)
	@Column(name = "prioridad")
	private int prioridad;
	@Basic(optional = false)
	@Column(name = "idTipoCarga")
	private int idTipoCarga;
	@Basic(optional = false)
	@Column(name = "idImpCarga")
	private int idImpCarga;
	@Column(name = "fechaUltModificacion")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaUltModificacion;
	@Basic(optional = false)
	@Column(name = "idUsuarioModificacion")
	private int idUsuarioModificacion;
	// Unlike the other numeric columns, idMuelle is an Integer, so the column can hold null.
	@Column(name = "idMuelle")
	private Integer idMuelle;
	@Basic(optional = false)
	@Column(name = "facturado")
	private boolean facturado;
	@JoinColumn(name = "idTransporte", referencedColumnName = "idTransporte")
	@ManyToOne
	private Transporte idTransporte;
	// mappedBy makes CargaAnexaPedido.carga the owning side. Adding an element here without
	// setting its carga does not store the link, though persist and remove of this Carga still
	// cascade to it.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "carga")
	private List<CargaAnexaPedido> cargaAnexaPedidoList;
	// There is no cascade here, so persisting or removing a Carga is not propagated to its
	// ContenedorLogistico rows; they must be handled separately.
	@OneToMany(mappedBy = "idCarga")
	private List<ContenedorLogistico> contenedorLogisticoList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "idCarga")
	private List<Expedicion> expedicionList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "carga")
	private List<CargaPedido> cargaPedidoList;
	// This field has no annotation, but under field access JPA still persists it, by default to a
	// column named estadoOleada.
	private int estadoOleada;

	// JPA needs this no-arg constructor to instantiate rows it loads.
	public Carga() {
	}

	public Carga(Integer idCarga) {
		this.idCarga = idCarga;
	}

	// The argument order differs from the field order (automatico comes after idImpCarga), and the
	// many int parameters of the same type would compile silently if swapped. cargaauto is not a
	// parameter and stays false; dates, idMuelle, relations and lists stay null.
	public Carga(Integer idCarga, int idUsuario, int idEstadoCarga,
			int idCentro, int idAlmacen, int idUsuarioExpedicion,
			int idUsuarioestado, int prioridad, int idTipoCarga,
			int idImpCarga, boolean automatico, int idUsuarioModificacion,
			boolean facturado) {
		this.idCarga = idCarga;
		this.idUsuario = idUsuario;
		this.idEstadoCarga = idEstadoCarga;
		this.idCentro = idCentro;
		this.idAlmacen = idAlmacen;
		this.idUsuarioExpedicion = idUsuarioExpedicion;
		this.idUsuarioestado = idUsuarioestado;
		this.prioridad = prioridad;
		this.idTipoCarga = idTipoCarga;
		this.idImpCarga = idImpCarga;
		this.automatico = automatico;
		this.idUsuarioModificacion = idUsuarioModificacion;
		this.facturado = facturado;
	}

	public Integer getIdCarga() {
		return idCarga;
	}

	public void setIdCarga(Integer idCarga) {
		this.idCarga = idCarga;
	}

	public int getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public int getIdEstadoCarga() {
		return idEstadoCarga;
	}

	public void setIdEstadoCarga(int idEstadoCarga) {
		this.idEstadoCarga = idEstadoCarga;
	}

	public Date getFechaEstado() {
		return fechaEstado;
	}

	public void setFechaEstado(Date fechaEstado) {
		this.fechaEstado = fechaEstado;
	}

	public int getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}

	public int getIdAlmacen() {
		return idAlmacen;
	}

	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}

	public int getIdUsuarioExpedicion() {
		return idUsuarioExpedicion;
	}

	public void setIdUsuarioExpedicion(int idUsuarioExpedicion) {
		this.idUsuarioExpedicion = idUsuarioExpedicion;
	}

	public Date getFechaExpedicion() {
		return fechaExpedicion;
	}

	public void setFechaExpedicion(Date fechaExpedicion) {
		this.fechaExpedicion = fechaExpedicion;
	}

	public int getIdUsuarioestado() {
		return idUsuarioestado;
	}

	public void setIdUsuarioestado(int idUsuarioestado) {
		this.idUsuarioestado = idUsuarioestado;
	}

	public int getPrioridad() {
		return prioridad;
	}

	public void setPrioridad(int prioridad) {
		this.prioridad = prioridad;
	}

	public int getIdTipoCarga() {
		return idTipoCarga;
	}

	public void setIdTipoCarga(int idTipoCarga) {
		this.idTipoCarga = idTipoCarga;
	}

	public int getIdImpCarga() {
		return idImpCarga;
	}

	public void setIdImpCarga(int idImpCarga) {
		this.idImpCarga = idImpCarga;
	}

	public Date getFechaUltModificacion() {
		return fechaUltModificacion;
	}

	public void setFechaUltModificacion(Date fechaUltModificacion) {
		this.fechaUltModificacion = fechaUltModificacion;
	}

	public int getIdUsuarioModificacion() {
		return idUsuarioModificacion;
	}

	public void setIdUsuarioModificacion(int idUsuarioModificacion) {
		this.idUsuarioModificacion = idUsuarioModificacion;
	}

	public Integer getIdMuelle() {
		return idMuelle;
	}

	public void setIdMuelle(Integer idMuelle) {
		this.idMuelle = idMuelle;
	}

	public boolean getFacturado() {
		return facturado;
	}

	public void setFacturado(boolean facturado) {
		this.facturado = facturado;
	}

	public Transporte getIdTransporte() {
		return idTransporte;
	}

	public void setIdTransporte(Transporte idTransporte) {
		this.idTransporte = idTransporte;
	}

	public List<CargaAnexaPedido> getCargaAnexaPedidoList() {
		return cargaAnexaPedidoList;
	}

	public void setCargaAnexaPedidoList(
			List<CargaAnexaPedido> cargaAnexaPedidoList) {
		this.cargaAnexaPedidoList = cargaAnexaPedidoList;
	}

	public List<ContenedorLogistico> getContenedorLogisticoList() {
		return contenedorLogisticoList;
	}

	public void setContenedorLogisticoList(
			List<ContenedorLogistico> contenedorLogisticoList) {
		this.contenedorLogisticoList = contenedorLogisticoList;
	}

	public List<Expedicion> getExpedicionList() {
		return expedicionList;
	}

	public void setExpedicionList(List<Expedicion> expedicionList) {
		this.expedicionList = expedicionList;
	}

	public List<CargaPedido> getCargaPedidoList() {
		return cargaPedidoList;
	}

	public void setCargaPedidoList(List<CargaPedido> cargaPedidoList) {
		this.cargaPedidoList = cargaPedidoList;
	}

	// Returns idCarga's hash, or 0 when it is null, which keeps it consistent with equals because
	// both use the id alone.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (idCarga != null ? idCarga.hashCode() : 0);
		return hash;
	}

	// A null argument fails the instanceof test and yields false. Otherwise only idCarga is
	// compared: two instances both with id 7 are equal even if every other column differs.
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof Carga)) {
			return false;
		}
		Carga other = (Carga) object;
		if ((this.idCarga == null && other.idCarga != null)
				|| (this.idCarga != null && !this.idCarga.equals(other.idCarga))) {
			return false;
		}
		return true;
	}

	// The class name is a string literal, so it does not follow a rename or a package move.
	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.Carga[ idCarga="
				+ idCarga + " ]";
	}

	public boolean getAutomatico() {
		return automatico;
	}

	public void setAutomatico(boolean automatico) {
		this.automatico = automatico;
	}

	public boolean getCargaauto() {
		return cargaauto;
	}

	public void setCargaauto(boolean cargaauto) {
		this.cargaauto = cargaauto;
	}

	public Tercero getIdTercero() {
		return idTercero;
	}

	public void setIdTercero(Tercero idTercero) {
		this.idTercero = idTercero;
	}

	public TerceroCentro getIdTerceroCentro() {
		return idTerceroCentro;
	}

	public void setIdTerceroCentro(TerceroCentro idTerceroCentro) {
		this.idTerceroCentro = idTerceroCentro;
	}

	public int getEstadoOleada() {
		return estadoOleada;
	}

	public void setEstadoOleada(int estadoOleada) {
		this.estadoOleada = estadoOleada;
	}

}
