/*
 * Maps the ArticuloAlmacenamiento table, whose rows are keyed by an Articulo and a CentroAlmacen
 * pair held together in the embedded ArticuloAlmacenamientoPK. Each row stores required minimo and
 * maximo amounts and a modifManual flag. The Articulo and CentroAlmacen links read the same key
 * columns but never write them, so the embedded key is the single source of those column values.
 * Equality and hashing defer to the key object.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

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

@Entity
@Table(name = "ArticuloAlmacenamiento")
@NamedQueries({
    @NamedQuery(name = "ArticuloAlmacenamiento.findAll", query = "SELECT a FROM ArticuloAlmacenamiento a")})
public class ArticuloAlmacenamiento implements Serializable {
    private static final long serialVersionUID = 1L;
    // Composite key object; the three-value constructor below builds it from idArticulo, idCentro
    // and idAlmacen.
    @EmbeddedId
    protected ArticuloAlmacenamientoPK articuloAlmacenamientoPK;
    // BigDecimal keeps the exact decimal value of each required limit.
    @Basic(optional = false)
    @Column(name = "minimo")
    private BigDecimal minimo;
    @Basic(optional = false)
    @Column(name = "maximo")
    private BigDecimal maximo;
    @Basic(optional = false)
    @Column(name = "modifManual")
    private boolean modifManual;
    // With insertable and updatable false, the idArticulo column is written only from the embedded
    // key, so changing this field alone does not change the stored article; the key must be set to
    // match.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // The same read-only rule covers the centre and warehouse pair: idCentro and idAlmacen come
    // from the key, and together they must match one CentroAlmacen.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
        , @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;

    public ArticuloAlmacenamiento() {
    }

    public ArticuloAlmacenamiento(ArticuloAlmacenamientoPK articuloAlmacenamientoPK) {
        this.articuloAlmacenamientoPK = articuloAlmacenamientoPK;
    }

    public ArticuloAlmacenamiento(ArticuloAlmacenamientoPK articuloAlmacenamientoPK, BigDecimal minimo, BigDecimal maximo, boolean modifManual) {
        this.articuloAlmacenamientoPK = articuloAlmacenamientoPK;
        this.minimo = minimo;
        this.maximo = maximo;
        this.modifManual = modifManual;
    }

    // Builds a new key from the three values in the order idArticulo, idCentro, idAlmacen; the
    // limits stay null and the flag false.
    public ArticuloAlmacenamiento(String idArticulo, int idCentro, int idAlmacen) {
        this.articuloAlmacenamientoPK = new ArticuloAlmacenamientoPK(idArticulo, idCentro, idAlmacen);
    }

    public ArticuloAlmacenamientoPK getArticuloAlmacenamientoPK() {
        return articuloAlmacenamientoPK;
    }

    public void setArticuloAlmacenamientoPK(ArticuloAlmacenamientoPK articuloAlmacenamientoPK) {
        this.articuloAlmacenamientoPK = articuloAlmacenamientoPK;
    }

    public BigDecimal getMinimo() {
        return minimo;
    }

    public void setMinimo(BigDecimal minimo) {
        this.minimo = minimo;
    }

    public BigDecimal getMaximo() {
        return maximo;
    }

    public void setMaximo(BigDecimal maximo) {
        this.maximo = maximo;
    }

    public boolean getModifManual() {
        return modifManual;
    }

    public void setModifManual(boolean modifManual) {
        this.modifManual = modifManual;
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
        // Delegates to the key's hashCode, or gives 0 when no key is set.
        hash += (articuloAlmacenamientoPK != null ? articuloAlmacenamientoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloAlmacenamiento)) {
            return false;
        }
        ArticuloAlmacenamiento other = (ArticuloAlmacenamiento) object;
        // Equality is whatever ArticuloAlmacenamientoPK.equals decides for the two keys; when both
        // keys are null the instances compare equal.
        if ((this.articuloAlmacenamientoPK == null && other.articuloAlmacenamientoPK != null) || (this.articuloAlmacenamientoPK != null && !this.articuloAlmacenamientoPK.equals(other.articuloAlmacenamientoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Includes the key object's own toString output.
        return "es.landezo.ittws.controllers.entities.ArticuloAlmacenamiento[ articuloAlmacenamientoPK=" + articuloAlmacenamientoPK + " ]";
    }
    
}
