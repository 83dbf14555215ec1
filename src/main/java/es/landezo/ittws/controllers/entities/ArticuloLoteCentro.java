/*
 * Maps table ArticuloLoteCentro: the state of one article lot at one center, keyed by
 * ArticuloLoteCentroPK (article id, lot code and numeric center id). Each row keeps creation and
 * last-change timestamps with their user ids, an entry date, two tare amounts, three unit amounts,
 * and optional expiry and manufacture dates. Unlike ArticuloLote it declares no association, so
 * the link to the article exists only through the key values. Nothing here sets timestamps or user
 * ids automatically; callers fill them before persisting. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ArticuloLoteCentro")
@NamedQueries({
    // Loads every row, unfiltered and unordered.
    @NamedQuery(name = "ArticuloLoteCentro.findAll", query = "SELECT a FROM ArticuloLoteCentro a")})
public class ArticuloLoteCentro implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloLoteCentroPK articuloLoteCentroPK;
    // Set only through the constructor or setter; this class never fills it or fechaUltModif on
    // its own.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive int, so an unset user id reads as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Basic(optional = false)
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    // TIMESTAMP keeps the time of day as well as the date of entry.
    @Basic(optional = false)
    @Column(name = "fechaEntrada")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrada;
    // BigDecimal.equals treats 1.0 and 1.00 as different while compareTo returns 0 for them, so
    // compare tares and unit amounts with compareTo.
    @Basic(optional = false)
    @Column(name = "tara1")
    private BigDecimal tara1;
    @Basic(optional = false)
    @Column(name = "tara2")
    private BigDecimal tara2;
    // Unlike the other dates, it is not marked non-optional, so it may be null. The long
    // constructor leaves it and fechaFabricacion null.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    @Column(name = "fechaFabricacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFabricacion;
    @Basic(optional = false)
    @Column(name = "unidades1")
    private BigDecimal unidades1;
    @Basic(optional = false)
    @Column(name = "unidades2")
    private BigDecimal unidades2;
    @Basic(optional = false)
    @Column(name = "unidades3")
    private BigDecimal unidades3;

    public ArticuloLoteCentro() {
    }

    public ArticuloLoteCentro(ArticuloLoteCentroPK articuloLoteCentroPK) {
        this.articuloLoteCentroPK = articuloLoteCentroPK;
    }

    // Fills every non-optional column in one step; fechaCaducidad and fechaFabricacion must be set
    // separately when known.
    public ArticuloLoteCentro(ArticuloLoteCentroPK articuloLoteCentroPK, Date fechaCreacion, int idUsuarioCreacion, int idUsuarioUltModif, Date fechaUltModif, Date fechaEntrada, BigDecimal tara1, BigDecimal tara2, BigDecimal unidades1, BigDecimal unidades2, BigDecimal unidades3) {
        this.articuloLoteCentroPK = articuloLoteCentroPK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.idUsuarioUltModif = idUsuarioUltModif;
        this.fechaUltModif = fechaUltModif;
        this.fechaEntrada = fechaEntrada;
        this.tara1 = tara1;
        this.tara2 = tara2;
        this.unidades1 = unidades1;
        this.unidades2 = unidades2;
        this.unidades3 = unidades3;
    }

    // Builds only the key from article id, lot and center. Dates and amounts stay null, and both
    // user ids stay 0, until set.
    public ArticuloLoteCentro(String idArticulo, String lote, int idCentro) {
        this.articuloLoteCentroPK = new ArticuloLoteCentroPK(idArticulo, lote, idCentro);
    }

    public ArticuloLoteCentroPK getArticuloLoteCentroPK() {
        return articuloLoteCentroPK;
    }

    public void setArticuloLoteCentroPK(ArticuloLoteCentroPK articuloLoteCentroPK) {
        this.articuloLoteCentroPK = articuloLoteCentroPK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    public BigDecimal getTara1() {
        return tara1;
    }

    public void setTara1(BigDecimal tara1) {
        this.tara1 = tara1;
    }

    public BigDecimal getTara2() {
        return tara2;
    }

    public void setTara2(BigDecimal tara2) {
        this.tara2 = tara2;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public Date getFechaFabricacion() {
        return fechaFabricacion;
    }

    public void setFechaFabricacion(Date fechaFabricacion) {
        this.fechaFabricacion = fechaFabricacion;
    }

    public BigDecimal getUnidades1() {
        return unidades1;
    }

    public void setUnidades1(BigDecimal unidades1) {
        this.unidades1 = unidades1;
    }

    public BigDecimal getUnidades2() {
        return unidades2;
    }

    public void setUnidades2(BigDecimal unidades2) {
        this.unidades2 = unidades2;
    }

    public BigDecimal getUnidades3() {
        return unidades3;
    }

    public void setUnidades3(BigDecimal unidades3) {
        this.unidades3 = unidades3;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Returns the key's hash, or 0 when there is no key; ArticuloLoteCentroPK adds the center
        // number into it.
        hash += (articuloLoteCentroPK != null ? articuloLoteCentroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloLoteCentro)) {
            return false;
        }
        ArticuloLoteCentro other = (ArticuloLoteCentro) object;
        // Key-only comparison: two null keys are equal, and a null on one side is not. Dates,
        // tares and unit amounts are ignored.
        if ((this.articuloLoteCentroPK == null && other.articuloLoteCentroPK != null) || (this.articuloLoteCentroPK != null && !this.articuloLoteCentroPK.equals(other.articuloLoteCentroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key. With article A1, lot L7 and center 3, the output ends with
        // ArticuloLoteCentroPK[ idArticulo=A1, lote=L7, idCentro=3 ] ].
        return "es.landezo.ittws.controllers.entities.ArticuloLoteCentro[ articuloLoteCentroPK=" + articuloLoteCentroPK + " ]";
    }
    
}
