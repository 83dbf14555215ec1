/*
 * Entity linking one Articulo to one EtiquetaGrupo, identified by an embedded key built from
 * idGrupo and idArticulo. The key fields are the only writable copy of those columns. The articulo
 * and etiquetaGrupo associations reuse the same columns read-only, so replacing an association
 * object does not change the stored link. Identity, equals and hashCode rest on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ArticuloGrupo")
@NamedQueries({
    @NamedQuery(name = "ArticuloGrupo.findAll", query = "SELECT a FROM ArticuloGrupo a")})
public class ArticuloGrupo implements Serializable {
    private static final long serialVersionUID = 1L;
    // Holds the writable idGrupo and idArticulo values. Persisting without a key leaves the entity
    // without an identifier.
    @EmbeddedId
    protected ArticuloGrupoPK articuloGrupoPK;
    // With insertable and updatable false, this join column is only read. idArticulo is written
    // through articuloGrupoPK, and the linked Articulo is loaded from that value.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Articulo articulo;
    // Many rows may point at the same EtiquetaGrupo. idGrupo is written only through the key, as
    // with the article column.
    @JoinColumn(name = "idGrupo", referencedColumnName = "idGrupo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private EtiquetaGrupo etiquetaGrupo;

    public ArticuloGrupo() {
    }

    public ArticuloGrupo(ArticuloGrupoPK articuloGrupoPK) {
        this.articuloGrupoPK = articuloGrupoPK;
    }

    // Builds the key from the two ids. articulo and etiquetaGrupo stay null until JPA loads them
    // or a setter fills them.
    public ArticuloGrupo(int idGrupo, String idArticulo) {
        this.articuloGrupoPK = new ArticuloGrupoPK(idGrupo, idArticulo);
    }

    public ArticuloGrupoPK getArticuloGrupoPK() {
        return articuloGrupoPK;
    }

    public void setArticuloGrupoPK(ArticuloGrupoPK articuloGrupoPK) {
        this.articuloGrupoPK = articuloGrupoPK;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public EtiquetaGrupo getEtiquetaGrupo() {
        return etiquetaGrupo;
    }

    public void setEtiquetaGrupo(EtiquetaGrupo etiquetaGrupo) {
        this.etiquetaGrupo = etiquetaGrupo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, so an entity with no key hashes to 0.
        hash += (articuloGrupoPK != null ? articuloGrupoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloGrupo)) {
            return false;
        }
        ArticuloGrupo other = (ArticuloGrupo) object;
        // Entities are equal when both keys are null or the keys are equal, so two fresh unkeyed
        // instances compare equal.
        if ((this.articuloGrupoPK == null && other.articuloGrupoPK != null) || (this.articuloGrupoPK != null && !this.articuloGrupoPK.equals(other.articuloGrupoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloGrupo[ articuloGrupoPK=" + articuloGrupoPK + " ]";
    }
}
