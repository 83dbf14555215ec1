/*
 * JPA entity for table ArticuloEscandallo. Each row links two Articulo rows through a composite
 * key of idArticulo and idArticuloOrigen, and carries a required BigDecimal cantidad. Both key
 * columns are written only through the embedded ArticuloEscandalloPK. The articulo and articulo1
 * associations read those same columns with insertable and updatable false. equals and hashCode
 * delegate to the key object, so two rows with the same pair of ids are equal.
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
@Table(name = "ArticuloEscandallo")
@NamedQueries({
    @NamedQuery(name = "ArticuloEscandallo.findAll", query = "SELECT a FROM ArticuloEscandallo a")})
public class ArticuloEscandallo implements Serializable {
    private static final long serialVersionUID = 1L;
    // The embedded key; its equals and hashCode decide identity for this entity.
    @EmbeddedId
    protected ArticuloEscandalloPK articuloEscandalloPK;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // Read from the idArticulo key column only; to point a row at another article, change
    // articuloEscandalloPK, since this association is never written.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // source article, referenced through idArticuloOrigen
    @JoinColumn(name = "idArticuloOrigen", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo1;

    public ArticuloEscandallo() {
    }

    // Sets only the key, leaving cantidad null until set.
    public ArticuloEscandallo(ArticuloEscandalloPK articuloEscandalloPK) {
        this.articuloEscandalloPK = articuloEscandalloPK;
    }

    public ArticuloEscandallo(ArticuloEscandalloPK articuloEscandalloPK, BigDecimal cantidad) {
        this.articuloEscandalloPK = articuloEscandalloPK;
        this.cantidad = cantidad;
    }

    // Builds the key in the same order as ArticuloEscandalloPK's constructor, idArticulo first and
    // idArticuloOrigen second; swapping the two arguments addresses a different row.
    public ArticuloEscandallo(String idArticulo, String idArticuloOrigen) {
        this.articuloEscandalloPK = new ArticuloEscandalloPK(idArticulo, idArticuloOrigen);
    }

    public ArticuloEscandalloPK getArticuloEscandalloPK() {
        return articuloEscandalloPK;
    }

    public void setArticuloEscandalloPK(ArticuloEscandalloPK articuloEscandalloPK) {
        this.articuloEscandalloPK = articuloEscandalloPK;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Articulo getArticulo1() {
        return articulo1;
    }

    public void setArticulo1(Articulo articulo1) {
        this.articulo1 = articulo1;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Returns the key's hash, or 0 when no key is set.
        hash += (articuloEscandalloPK != null ? articuloEscandalloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloEscandallo)) {
            return false;
        }
        ArticuloEscandallo other = (ArticuloEscandallo) object;
        // Compares only the embedded keys, through ArticuloEscandalloPK.equals; instances with no
        // key set on both sides count as equal.
        if ((this.articuloEscandalloPK == null && other.articuloEscandalloPK != null) || (this.articuloEscandalloPK != null && !this.articuloEscandalloPK.equals(other.articuloEscandalloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEscandallo[ articuloEscandalloPK=" + articuloEscandalloPK + " ]";
    }

}
