/*
 * JPA entity for table ArticuloCentro, with one row per article and centro pair, keyed by the
 * embedded ArticuloCentroPK and carrying optional stockSeguridad and stockMaximo values. The
 * Articulo and Centro associations are read-only views over the key's idArticulo and idCentro
 * columns, so the key decides what is written. Equality and hashing use only the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ArticuloCentro")
@NamedQueries({
    @NamedQuery(name = "ArticuloCentro.findAll", query = "SELECT a FROM ArticuloCentro a")})
public class ArticuloCentro implements Serializable {
    // This join is neither insertable nor updatable, so changing articulo through setArticulo does
    // not alter the stored idArticulo; the key must be changed instead.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Same read-only join for centro, over the key's idCentro column.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloCentroPK articuloCentroPK;
    // Nullable BigDecimal columns; a null means no value is stored, which is distinct from
    // BigDecimal zero.
    @Column(name = "stockSeguridad")
    private BigDecimal stockSeguridad;
    @Column(name = "stockMaximo")
    private BigDecimal stockMaximo;

    public ArticuloCentro() {
    }

    public ArticuloCentro(ArticuloCentroPK articuloCentroPK) {
        this.articuloCentroPK = articuloCentroPK;
    }

    // Builds the key from its parts; the stock values and associations stay null.
    public ArticuloCentro(String idArticulo, int idCentro) {
        this.articuloCentroPK = new ArticuloCentroPK(idArticulo, idCentro);
    }

    public ArticuloCentroPK getArticuloCentroPK() {
        return articuloCentroPK;
    }

    public void setArticuloCentroPK(ArticuloCentroPK articuloCentroPK) {
        this.articuloCentroPK = articuloCentroPK;
    }

    public BigDecimal getStockSeguridad() {
        return stockSeguridad;
    }

    public void setStockSeguridad(BigDecimal stockSeguridad) {
        this.stockSeguridad = stockSeguridad;
    }

    public BigDecimal getStockMaximo() {
        return stockMaximo;
    }

    public void setStockMaximo(BigDecimal stockMaximo) {
        this.stockMaximo = stockMaximo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hashes through the key, or gives 0 when no key is set.
        hash += (articuloCentroPK != null ? articuloCentroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloCentro)) {
            return false;
        }
        ArticuloCentro other = (ArticuloCentro) object;
        // Comparison uses the key only, so two rows with the same key but different stock values
        // are equal.
        if ((this.articuloCentroPK == null && other.articuloCentroPK != null) || (this.articuloCentroPK != null && !this.articuloCentroPK.equals(other.articuloCentroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.ArticuloCentro[ articuloCentroPK=" + articuloCentroPK + " ]";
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

}
