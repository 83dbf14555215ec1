/*
 * JPA entity for table ArticuloEtiquetaGrupo, holding a large text valor for each pair of idGrupo
 * and variable, kept in an ArticuloEtiquetaGrupoPK. The associated EtiquetaGrupo is loaded through
 * the idGrupo key column but never written from this side. A row's group therefore changes only
 * through its key. equals and hashCode delegate to the key.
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
@Table(name = "ArticuloEtiquetaGrupo")
@NamedQueries({
    @NamedQuery(name = "ArticuloEtiquetaGrupo.findAll", query = "SELECT a FROM ArticuloEtiquetaGrupo a")})
public class ArticuloEtiquetaGrupo implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloEtiquetaGrupoPK articuloEtiquetaGrupoPK;
    // @Lob maps valor to a large-object column; it is left nullable, and both key-only
    // constructors leave it null.
    @Lob
    @Column(name = "valor")
    private String valor;
    // Reads the same idGrupo column the embedded key writes; with insertable and updatable false,
    // setEtiquetaGrupo changes only the in-memory object, not the stored group.
    @JoinColumn(name = "idGrupo", referencedColumnName = "idGrupo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private EtiquetaGrupo etiquetaGrupo;

    // No-argument constructor needed by JPA to build instances for rows it loads.
    public ArticuloEtiquetaGrupo() {
    }

    public ArticuloEtiquetaGrupo(ArticuloEtiquetaGrupoPK articuloEtiquetaGrupoPK) {
        this.articuloEtiquetaGrupoPK = articuloEtiquetaGrupoPK;
    }

    // Takes a primitive int group id, so a null group cannot be passed; the key is built as
    // (idGrupo, variable).
    public ArticuloEtiquetaGrupo(int idGrupo, String variable) {
        this.articuloEtiquetaGrupoPK = new ArticuloEtiquetaGrupoPK(idGrupo, variable);
    }

    public ArticuloEtiquetaGrupoPK getArticuloEtiquetaGrupoPK() {
        return articuloEtiquetaGrupoPK;
    }

    public void setArticuloEtiquetaGrupoPK(ArticuloEtiquetaGrupoPK articuloEtiquetaGrupoPK) {
        this.articuloEtiquetaGrupoPK = articuloEtiquetaGrupoPK;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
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
        // Returns the key's hash, or 0 when no key is set.
        hash += (articuloEtiquetaGrupoPK != null ? articuloEtiquetaGrupoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloEtiquetaGrupo)) {
            return false;
        }
        ArticuloEtiquetaGrupo other = (ArticuloEtiquetaGrupo) object;
        // Compares only the keys, through ArticuloEtiquetaGrupoPK.equals; two instances without
        // keys count as equal.
        if ((this.articuloEtiquetaGrupoPK == null && other.articuloEtiquetaGrupoPK != null) || (this.articuloEtiquetaGrupoPK != null && !this.articuloEtiquetaGrupoPK.equals(other.articuloEtiquetaGrupoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEtiquetaGrupo[ articuloEtiquetaGrupoPK=" + articuloEtiquetaGrupoPK + " ]";
    }

}
