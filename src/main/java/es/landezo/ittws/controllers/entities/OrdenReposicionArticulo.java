/*
 * Maps one article line of a replenishment order, keyed by an embedded pair of order id and
 * article id. It holds quantity and limit columns and read-only links to the parent
 * OrdenReposicion and to the Articulo. The embedded key alone writes the two id columns and
 * decides equality, so the key and the linked objects must name the same order and article.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "OrdenReposicionArticulo")
@NamedQueries({
    @NamedQuery(name = "OrdenReposicionArticulo.findAll", query = "SELECT o FROM OrdenReposicionArticulo o")})
public class OrdenReposicionArticulo implements Serializable {
    private static final long serialVersionUID = 1L;
    // A composite key of order id and article id, so each order holds at most one line per
    // article.
    @EmbeddedId
    protected OrdenReposicionArticuloPK ordenReposicionArticuloPK;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Basic(optional = false)
    @Column(name = "colocado_unidad1")
    private BigDecimal colocadoUnidad1;
    @Basic(optional = false)
    @Column(name = "minimo")
    private BigDecimal minimo;
    @Basic(optional = false)
    @Column(name = "maximo")
    private BigDecimal maximo;
    // With insertable and updatable false, the idOrdenReposicion column is written only from the
    // embedded key. Setting this reference alone never changes the stored order; on load it is
    // filled from the column.
    @JoinColumn(name = "idOrdenReposicion", referencedColumnName = "idOrdenReposicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private OrdenReposicion ordenReposicion;
    // Read-only in the same way: the stored article id comes from the key's idArticulo, not from
    // this reference.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;

    public OrdenReposicionArticulo() {
    }

    public OrdenReposicionArticulo(OrdenReposicionArticuloPK ordenReposicionArticuloPK) {
        this.ordenReposicionArticuloPK = ordenReposicionArticuloPK;
    }

    // Sets every required column but leaves both relationship references null; the key alone
    // determines which rows the line belongs to.
    public OrdenReposicionArticulo(OrdenReposicionArticuloPK ordenReposicionArticuloPK, BigDecimal unidad1, short tipo, BigDecimal colocadoUnidad1, BigDecimal minimo, BigDecimal maximo) {
        this.ordenReposicionArticuloPK = ordenReposicionArticuloPK;
        this.unidad1 = unidad1;
        this.tipo = tipo;
        this.colocadoUnidad1 = colocadoUnidad1;
        this.minimo = minimo;
        this.maximo = maximo;
    }

    // Builds the key from raw ids, so (7, "ART1") yields a line whose key names order 7 and
    // article ART1. The parent and article objects are not set.
    public OrdenReposicionArticulo(int idOrdenReposicion, String idArticulo) {
        this.ordenReposicionArticuloPK = new OrdenReposicionArticuloPK(idOrdenReposicion, idArticulo);
    }

    public OrdenReposicionArticuloPK getOrdenReposicionArticuloPK() {
        return ordenReposicionArticuloPK;
    }

    public void setOrdenReposicionArticuloPK(OrdenReposicionArticuloPK ordenReposicionArticuloPK) {
        this.ordenReposicionArticuloPK = ordenReposicionArticuloPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public BigDecimal getColocadoUnidad1() {
        return colocadoUnidad1;
    }

    public void setColocadoUnidad1(BigDecimal colocadoUnidad1) {
        this.colocadoUnidad1 = colocadoUnidad1;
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

    public OrdenReposicion getOrdenReposicion() {
        return ordenReposicion;
    }

    public void setOrdenReposicion(OrdenReposicion ordenReposicion) {
        this.ordenReposicion = ordenReposicion;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the key's hash, or 0 when no key is set, in line with equals, which also compares
        // only the key.
        hash += (ordenReposicionArticuloPK != null ? ordenReposicionArticuloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenReposicionArticulo)) {
            return false;
        }
        OrdenReposicionArticulo other = (OrdenReposicionArticulo) object;
        // Lines are equal when their keys are equal; the quantities and the linked objects are not
        // compared.
        if ((this.ordenReposicionArticuloPK == null && other.ordenReposicionArticuloPK != null) || (this.ordenReposicionArticuloPK != null && !this.ordenReposicionArticuloPK.equals(other.ordenReposicionArticuloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so neither linked entity is read.
        return "es.landezo.ittws.controllers.entities.OrdenReposicionArticulo[ ordenReposicionArticuloPK=" + ordenReposicionArticuloPK + " ]";
    }
    
}
