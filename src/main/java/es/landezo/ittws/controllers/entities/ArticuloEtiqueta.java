/*
 * JPA entity for table ArticuloEtiqueta, holding one large text valor for each key of idArticulo,
 * variable and idPais, kept in an ArticuloEtiquetaPK. The associated Articulo is read from the
 * idArticulo key column and is never written through this side. equals and hashCode delegate
 * entirely to the key object.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ArticuloEtiqueta")
@NamedQueries({
    @NamedQuery(name = "ArticuloEtiqueta.findAll", query = "SELECT a FROM ArticuloEtiqueta a")})
public class ArticuloEtiqueta implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloEtiquetaPK articuloEtiquetaPK;
    // @Lob maps valor to a large-object column. It is the only column here without optional =
    // false, and both key-only constructors leave it null.
    @Lob
    @Column(name = "valor")
    private String valor;
    // Reads the same idArticulo column the embedded key writes; with insertable and updatable
    // false, setArticulo changes only the in-memory object, not the stored article.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;

    // No-argument constructor needed by JPA to build instances for rows it loads.
    public ArticuloEtiqueta() {
    }

    public ArticuloEtiqueta(ArticuloEtiquetaPK articuloEtiquetaPK) {
        this.articuloEtiquetaPK = articuloEtiquetaPK;
    }

    // The arguments are passed on unchanged, in the order idArticulo, variable, idPais, to the key
    // constructor, so their order must follow that constructor.
    public ArticuloEtiqueta(String idArticulo, String variable, String idPais) {
        this.articuloEtiquetaPK = new ArticuloEtiquetaPK(idArticulo, variable, idPais);
    }

    public ArticuloEtiquetaPK getArticuloEtiquetaPK() {
        return articuloEtiquetaPK;
    }

    public void setArticuloEtiquetaPK(ArticuloEtiquetaPK articuloEtiquetaPK) {
        this.articuloEtiquetaPK = articuloEtiquetaPK;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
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
        // Returns the key's hash, or 0 when no key is set.
        hash += (articuloEtiquetaPK != null ? articuloEtiquetaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloEtiqueta)) {
            return false;
        }
        ArticuloEtiqueta other = (ArticuloEtiqueta) object;
        // Compares only the keys, through ArticuloEtiquetaPK.equals; two instances without keys
        // count as equal.
        if ((this.articuloEtiquetaPK == null && other.articuloEtiquetaPK != null) || (this.articuloEtiquetaPK != null && !this.articuloEtiquetaPK.equals(other.articuloEtiquetaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEtiqueta[ articuloEtiquetaPK=" + articuloEtiquetaPK + " ]";
    }

}
