/*
 * Maps one row of table ArticuloLang: the per-country text for an article, with two descriptions,
 * a label flag and a label format. Each row is keyed by an embedded ArticuloLangPK made of an
 * article id and a country id. The same two key columns also back read-only many-to-one links to
 * Articulo and Pais, so the key alone decides which article and country the row belongs to. equals
 * and hashCode depend only on that key, through ArticuloLangPK.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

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
@Table(name = "ArticuloLang")
@NamedQueries({
    // Returns every row with no filter or ordering, so the result grows with the whole table.
    @NamedQuery(name = "ArticuloLang.findAll", query = "SELECT a FROM ArticuloLang a")})
public class ArticuloLang implements Serializable {
    private static final long serialVersionUID = 1L;
    // Composite identity. The columns idArticulo and idPais are written from here, which is why
    // the two join columns below are neither insertable nor updatable.
    @EmbeddedId
    protected ArticuloLangPK articuloLangPK;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "descripcion2")
    private String descripcion2;
    @Basic(optional = false)
    @Column(name = "etiqueta")
    private boolean etiqueta;
    @Basic(optional = false)
    @Column(name = "formato_etiqueta")
    private String formatoEtiqueta;
    // Shares column idArticulo with the key, so setting a different Articulo here does not change
    // the stored id; only changing articuloLangPK does.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Same arrangement as articulo: idPais is written through the key, and this link only reads
    // the Pais row it points to.
    @JoinColumn(name = "idPais", referencedColumnName = "idPais", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Pais pais;

    public ArticuloLang() {
    }

    public ArticuloLang(ArticuloLangPK articuloLangPK) {
        this.articuloLangPK = articuloLangPK;
    }

    public ArticuloLang(ArticuloLangPK articuloLangPK, String descripcion, String descripcion2, boolean etiqueta, String formatoEtiqueta) {
        this.articuloLangPK = articuloLangPK;
        this.descripcion = descripcion;
        this.descripcion2 = descripcion2;
        this.etiqueta = etiqueta;
        this.formatoEtiqueta = formatoEtiqueta;
    }

    // Builds only the key from the two ids. The descriptions and format stay null, etiqueta stays
    // false, and both links stay null until they are set or loaded.
    public ArticuloLang(String idArticulo, String idPais) {
        this.articuloLangPK = new ArticuloLangPK(idArticulo, idPais);
    }

    public ArticuloLangPK getArticuloLangPK() {
        return articuloLangPK;
    }

    public void setArticuloLangPK(ArticuloLangPK articuloLangPK) {
        this.articuloLangPK = articuloLangPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    public boolean getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(boolean etiqueta) {
        this.etiqueta = etiqueta;
    }

    public String getFormatoEtiqueta() {
        return formatoEtiqueta;
    }

    public void setFormatoEtiqueta(String formatoEtiqueta) {
        this.formatoEtiqueta = formatoEtiqueta;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    @Override
    public int hashCode() {
        // The hash is the key's hash, or 0 when there is no key, so two instances with equal keys
        // hash alike whatever their descriptions.
        int hash = 0;
        hash += (articuloLangPK != null ? articuloLangPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloLang)) {
            return false;
        }
        ArticuloLang other = (ArticuloLang) object;
        // Compares keys only. Two null keys count as equal, and a null on one side does not;
        // descripcion and the other fields play no part.
        if ((this.articuloLangPK == null && other.articuloLangPK != null) || (this.articuloLangPK != null && !this.articuloLangPK.equals(other.articuloLangPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key. For key A1/ES the output ends with ArticuloLangPK[ idArticulo=A1,
        // idPais=ES ] ].
        return "es.landezo.ittws.controllers.entities.ArticuloLang[ articuloLangPK=" + articuloLangPK + " ]";
    }
    
}
