/*
 * Maps a row of the AdmisionLinea table as a JPA entity keyed by the composite AdmisionLineaPK,
 * with four BigDecimal unit columns and an expiry timestamp. The row's idAdmision and
 * idPedidoEntrada values are also read through two read-only many-to-one links, to Admision and to
 * AdmisionPedidoEntrada. Four further fields, suPedido, serieNumero, articulo and
 * tipoAdmisionLinea, carry no mapping annotations and are set only through their accessors at the
 * end of the class. Equality and hashing use only the embedded key.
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
 * findAll returns every AdmisionLinea row, unfiltered and with no ORDER BY.
 */
@Entity
@Table(name = "AdmisionLinea")
@NamedQueries({
    @NamedQuery(name = "AdmisionLinea.findAll", query = "SELECT a FROM AdmisionLinea a")})
public class AdmisionLinea implements Serializable {

    private static final long serialVersionUID = 1L;
    // The join fields below are neither insertable nor updatable, so assigning them never changes
    // the stored idAdmision or idPedidoEntrada values.
    @EmbeddedId
    protected AdmisionLineaPK admisionLineaPK;
    // Unlike the four unit columns, the expiry date is not marked non-optional, so it may be null;
    // TIMESTAMP keeps both its date and time parts.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // The unit columns are non-optional, yet the no-arg, key-only and five-id constructors leave
    // them null, so set them before persisting.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    @Basic(optional = false)
    @Column(name = "unidadDocumento")
    private BigDecimal unidadDocumento;
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;
    // Composite join on idAdmision plus idPedidoEntrada; idAdmision is shared with the admision
    // link above, so both links resolve from the same stored value.
    @JoinColumns({
        @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false),
        @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private AdmisionPedidoEntrada admisionPedidoEntrada;

    private String suPedido;
    private String serieNumero;
    private Articulo articulo;
    private String  tipoAdmisionLinea;

    public AdmisionLinea() {
    }

    public AdmisionLinea(AdmisionLineaPK admisionLineaPK) {
        this.admisionLineaPK = admisionLineaPK;
    }

    public AdmisionLinea(AdmisionLineaPK admisionLineaPK, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, BigDecimal unidadDocumento) {
        this.admisionLineaPK = admisionLineaPK;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.unidadDocumento = unidadDocumento;
    }

    // Passes the five key parts straight to the AdmisionLineaPK constructor; every other field
    // stays unset.
    public AdmisionLinea(int idAdmision, int idPedidoEntrada, String idArticulo, String lote, int idTipoLineaAdmision) {
        this.admisionLineaPK = new AdmisionLineaPK(idAdmision, idPedidoEntrada, idArticulo, lote, idTipoLineaAdmision);
    }

    public AdmisionLineaPK getAdmisionLineaPK() {
        return admisionLineaPK;
    }

    public void setAdmisionLineaPK(AdmisionLineaPK admisionLineaPK) {
        this.admisionLineaPK = admisionLineaPK;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public BigDecimal getUnidadDocumento() {
        return unidadDocumento;
    }

    public void setUnidadDocumento(BigDecimal unidadDocumento) {
        this.unidadDocumento = unidadDocumento;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    public AdmisionPedidoEntrada getAdmisionPedidoEntrada() {
        return admisionPedidoEntrada;
    }

    public void setAdmisionPedidoEntrada(AdmisionPedidoEntrada admisionPedidoEntrada) {
        this.admisionPedidoEntrada = admisionPedidoEntrada;
    }

    // Only the key is hashed, with 0 for a null key, matching equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (admisionLineaPK != null ? admisionLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionLinea)) {
            return false;
        }
        AdmisionLinea other = (AdmisionLinea) object;
        // Unequal when exactly this key is null or AdmisionLineaPK.equals reports a difference;
        // two null keys compare equal.
        if ((this.admisionLineaPK == null && other.admisionLineaPK != null) || (this.admisionLineaPK != null && !this.admisionLineaPK.equals(other.admisionLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionLinea[ admisionLineaPK=" + admisionLineaPK + " ]";
    }

    /**
     * @return the articulo
     */
    public Articulo getArticulo() {
        return this.articulo;
    }

    /**
     * @param articulo the articulo to set
     */
    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    /**
     * @return the serieNumero
     */
    public String getSerieNumero() {
        return this.serieNumero;
    }

    /**
     * @param serieNumero the serieNumero to set
     */
    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    /**
     * @return the tipoAdmisionLinea
     */
    public String getTipoAdmisionLinea() {
        return this.tipoAdmisionLinea;
    }

    /**
     * @param tipoAdmisionLinea the tipoAdmisionLinea to set
     */
    public void setTipoAdmisionLinea(String tipoAdmisionLinea) {
        this.tipoAdmisionLinea = tipoAdmisionLinea;
    }

    /**
     * @return the suPedido
     */
    public String getSuPedido() {
        return this.suPedido;
    }

    /**
     * @param suPedido the suPedido to set
     */
    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }
}
