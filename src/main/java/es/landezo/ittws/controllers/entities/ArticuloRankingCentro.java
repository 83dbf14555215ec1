/*
 * JPA entity for one row of the ArticuloRankingCentro table, identified by an article and centre
 * pair held in an embedded ArticuloRankingCentroPK. Each row carries two ranking, classification
 * and unit groups (the alm_ and vta_ columns), two optional timestamps and two demand figures. The
 * article and centre relations are joined over the same columns as the key but are read-only, so
 * only the key object decides which idArticulo and idCentro values are written. Equality and
 * hashing depend only on the embedded key, so two instances with equal key values are treated as
 * the same row.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The only named query, findAll, returns every row with no filter and no ordering.
 */
@Entity
@Table(name = "ArticuloRankingCentro")
@NamedQueries({
    @NamedQuery(name = "ArticuloRankingCentro.findAll", query = "SELECT a FROM ArticuloRankingCentro a")})
public class ArticuloRankingCentro implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key supplies the idArticulo and idCentro columns; the two join fields below map the same
    // columns but cannot write them.
    @EmbeddedId
    protected ArticuloRankingCentroPK articuloRankingCentroPK;
    // The primitive int ranking columns hold 0 until set, as with the no-arg and key-only
    // constructors.
    @Basic(optional = false)
    @Column(name = "alm_ranking")
    private int almRanking;
    @Basic(optional = false)
    @Column(name = "alm_clasificacion")
    private String almClasificacion;
    // The unit, demand and classification columns are marked non-optional, but only the full
    // constructor or the setters fill them; the other constructors leave them null.
    @Basic(optional = false)
    @Column(name = "alm_unidades")
    private BigDecimal almUnidades;
    @Basic(optional = false)
    @Column(name = "vta_ranking")
    private int vtaRanking;
    @Basic(optional = false)
    @Column(name = "vta_clasificacion")
    private String vtaClasificacion;
    @Basic(optional = false)
    @Column(name = "vta_unidades")
    private BigDecimal vtaUnidades;
    // fecha and fechavta are the only basic columns not marked non-optional. No constructor sets
    // them, and TIMESTAMP keeps both date and time of day.
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Column(name = "fechavta")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechavta;
    @Basic(optional = false)
    @Column(name = "demanda")
    private BigDecimal demanda;
    @Basic(optional = false)
    @Column(name = "demandaweb")
    private BigDecimal demandaweb;
    // insertable and updatable are false, so calling setArticulo only changes the in-memory
    // reference. To change the stored article, change the key's idArticulo.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Like the article join, this is read-only; the stored centre comes from the key's idCentro.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;

    // The persistence provider needs this no-arg constructor to build instances when loading rows.
    public ArticuloRankingCentro() {
    }

    public ArticuloRankingCentro(ArticuloRankingCentroPK articuloRankingCentroPK) {
        this.articuloRankingCentroPK = articuloRankingCentroPK;
    }

    // Sets the key and every non-optional basic column, but leaves both dates and both relations
    // null.
    public ArticuloRankingCentro(ArticuloRankingCentroPK articuloRankingCentroPK, int almRanking, String almClasificacion, BigDecimal almUnidades, int vtaRanking, String vtaClasificacion, BigDecimal vtaUnidades, BigDecimal demanda, BigDecimal demandaweb) {
        this.articuloRankingCentroPK = articuloRankingCentroPK;
        this.almRanking = almRanking;
        this.almClasificacion = almClasificacion;
        this.almUnidades = almUnidades;
        this.vtaRanking = vtaRanking;
        this.vtaClasificacion = vtaClasificacion;
        this.vtaUnidades = vtaUnidades;
        this.demanda = demanda;
        this.demandaweb = demandaweb;
    }

    // Builds the composite key from raw ids, for example ("A1", 3) gives a key with idArticulo
    // "A1" and idCentro 3.
    public ArticuloRankingCentro(String idArticulo, int idCentro) {
        this.articuloRankingCentroPK = new ArticuloRankingCentroPK(idArticulo, idCentro);
    }

    public ArticuloRankingCentroPK getArticuloRankingCentroPK() {
        return articuloRankingCentroPK;
    }

    public void setArticuloRankingCentroPK(ArticuloRankingCentroPK articuloRankingCentroPK) {
        this.articuloRankingCentroPK = articuloRankingCentroPK;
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

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the key's hash, or 0 when no key is set, so every key-less instance falls into the
        // same bucket.
        hash += (articuloRankingCentroPK != null ? articuloRankingCentroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloRankingCentro)) {
            // Also covers null, because instanceof is false for null.
            return false;
        }
        ArticuloRankingCentro other = (ArticuloRankingCentro) object;
        // Two instances that both lack a key compare equal. An instance with a key never equals
        // one without. Otherwise the keys' own equals decides.
        if ((this.articuloRankingCentroPK == null && other.articuloRankingCentroPK != null) || (this.articuloRankingCentroPK != null && !this.articuloRankingCentroPK.equals(other.articuloRankingCentroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so data columns never appear in logs built from this text.
        return "es.landezo.ittws.controllers.entities.ArticuloRankingCentro[ articuloRankingCentroPK=" + articuloRankingCentroPK + " ]";
    }
    
}
