/*
 * Maps one row of ArticuloRankingAlmacen: for one article in one center and store it keeps a
 * store-side ranking, class and units, the same three for sales, two timestamps and two demand
 * figures. The key is an embedded ArticuloRankingAlmacenPK whose columns also feed the read-only
 * Articulo and CentroAlmacen links. Only findAll is declared as a named query. The full
 * constructor fills every required column but leaves both dates null, which the mapping allows;
 * equality and hashing use the key only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * {@link Entity} for the ranking and other statistics by article in a
 * specific store
 */
@Entity
@Table(name = "ArticuloRankingAlmacen")
@NamedQueries({ @NamedQuery(name = "ArticuloRankingAlmacen.findAll", query = "SELECT a FROM ArticuloRankingAlmacen a") })
public class ArticuloRankingAlmacen implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key
	 */
	@EmbeddedId
	protected ArticuloRankingAlmacenPK articuloRankingAlmacenPK;

	/**
	 * Store ranking
	 */
	@Basic(optional = false)
	@Column(name = "alm_ranking")
	private int almRanking;

	/**
	 * Store classification
	 */
	@Basic(optional = false)
	@Column(name = "alm_clasificacion")
	private String almClasificacion;

	/**
	 * Store units
	 */
	@Basic(optional = false)
	@Column(name = "alm_unidades")
	private BigDecimal almUnidades;

	/**
	 * Sales ranking
	 */
	@Basic(optional = false)
	@Column(name = "vta_ranking")
	private int vtaRanking;

	/**
	 * Sales classification
	 */
	@Basic(optional = false)
	@Column(name = "vta_clasificacion")
	private String vtaClasificacion;

	/**
	 * Sales units
	 */
	@Basic(optional = false)
	@Column(name = "vta_unidades")
	private BigDecimal vtaUnidades;

	/**
	 * Date
	 */
	@Column(name = "fecha")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecha;

	/**
	 * Sales date
	 */
	@Column(name = "fechavta")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechavta;

	/**
	 * Demand
	 */
	@Basic(optional = false)
	@Column(name = "demanda")
	private BigDecimal demanda;

	/**
	 * Web demand
	 */
	@Basic(optional = false)
	@Column(name = "demandaweb")
	private BigDecimal demandaweb;

	/**
	 * {@link JoinColumn} to the Article
	 */
	@JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Articulo articulo;

	/**
	 * {@link JoinColumns} to the {@link CentroAlmacen}
	 */
	@JoinColumns({
			@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
			@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private CentroAlmacen centroAlmacen;

	// Required by JPA; every field starts null or zero.
	public ArticuloRankingAlmacen() {
	}

	public ArticuloRankingAlmacen(ArticuloRankingAlmacenPK articuloRankingAlmacenPK) {
		this.articuloRankingAlmacenPK = articuloRankingAlmacenPK;
	}

	// Sets every column marked non-optional; fecha, fechavta and both links stay null.
	public ArticuloRankingAlmacen(ArticuloRankingAlmacenPK articuloRankingAlmacenPK, int almRanking,
			String almClasificacion, BigDecimal almUnidades, int vtaRanking, String vtaClasificacion,
			BigDecimal vtaUnidades, BigDecimal demanda, BigDecimal demandaweb) {
		this.articuloRankingAlmacenPK = articuloRankingAlmacenPK;
		this.almRanking = almRanking;
		this.almClasificacion = almClasificacion;
		this.almUnidades = almUnidades;
		this.vtaRanking = vtaRanking;
		this.vtaClasificacion = vtaClasificacion;
		this.vtaUnidades = vtaUnidades;
		this.demanda = demanda;
		this.demandaweb = demandaweb;
	}

	// Key built in the order article, center, store, as in ArticuloPicking.
	public ArticuloRankingAlmacen(String idArticulo, int idCentro, int idAlmacen) {
		this.articuloRankingAlmacenPK = new ArticuloRankingAlmacenPK(idArticulo, idCentro, idAlmacen);
	}

	public ArticuloRankingAlmacenPK getArticuloRankingAlmacenPK() {
		return articuloRankingAlmacenPK;
	}

	public void setArticuloRankingAlmacenPK(ArticuloRankingAlmacenPK articuloRankingAlmacenPK) {
		this.articuloRankingAlmacenPK = articuloRankingAlmacenPK;
	}

	public int getAlmRanking() {
		return almRanking;
	}

	public void setAlmRanking(int almRanking) {
		this.almRanking = almRanking;
	}

	public String getAlmClasificacion() {
		return almClasificacion;
	}

	public void setAlmClasificacion(String almClasificacion) {
		this.almClasificacion = almClasificacion;
	}

	public BigDecimal getAlmUnidades() {
		return almUnidades;
	}

	public void setAlmUnidades(BigDecimal almUnidades) {
		this.almUnidades = almUnidades;
	}

	public int getVtaRanking() {
		return vtaRanking;
	}

	public void setVtaRanking(int vtaRanking) {
		this.vtaRanking = vtaRanking;
	}

	public String getVtaClasificacion() {
		return vtaClasificacion;
	}

	public void setVtaClasificacion(String vtaClasificacion) {
		this.vtaClasificacion = vtaClasificacion;
	}

	public BigDecimal getVtaUnidades() {
		return vtaUnidades;
	}

	public void setVtaUnidades(BigDecimal vtaUnidades) {
		this.vtaUnidades = vtaUnidades;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Date getFechavta() {
		return fechavta;
	}

	public void setFechavta(Date fechavta) {
		this.fechavta = fechavta;
	}

	public BigDecimal getDemanda() {
		return demanda;
	}

	public void setDemanda(BigDecimal demanda) {
		this.demanda = demanda;
	}

	public BigDecimal getDemandaweb() {
		return demandaweb;
	}

	public void setDemandaweb(BigDecimal demandaweb) {
		this.demandaweb = demandaweb;
	}

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public CentroAlmacen getCentroAlmacen() {
		return centroAlmacen;
	}

	public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
		this.centroAlmacen = centroAlmacen;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Only the key is hashed; a missing key gives 0.
		hash += (articuloRankingAlmacenPK != null ? articuloRankingAlmacenPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ArticuloRankingAlmacen)) {
			return false;
		}
		ArticuloRankingAlmacen other = (ArticuloRankingAlmacen) object;
		// Null keys on both sides compare equal; a null key never equals a set one.
		if ((this.articuloRankingAlmacenPK == null && other.articuloRankingAlmacenPK != null)
				|| (this.articuloRankingAlmacenPK != null && !this.articuloRankingAlmacenPK
						.equals(other.articuloRankingAlmacenPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only the key through its own toString.
		return "es.landezo.ittws.controllers.entities.ArticuloRankingAlmacen[ articuloRankingAlmacenPK="
				+ articuloRankingAlmacenPK + " ]";
	}

}
