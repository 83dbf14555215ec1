/*
 * JPA entity linking an article to a third party (Tercero) and storing a reference string and a
 * description for that pair. The pair forms the composite key held in ArticuloReferenciaProvPK.
 * The article and Tercero relations are read-only joins over those same key columns, so the stored
 * ids come only from the key. Equality and hashing use the key alone.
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
@Table(name = "ArticuloReferenciaProv")
@NamedQueries({
    // findAll is the only named query and returns every row unfiltered.
    @NamedQuery(name = "ArticuloReferenciaProv.findAll", query = "SELECT a FROM ArticuloReferenciaProv a")})
public class ArticuloReferenciaProv implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key writes idArticulo and idTercero; the join fields below only read those columns.
    @EmbeddedId
    protected ArticuloReferenciaProvPK articuloReferenciaProvPK;
    // Both text columns are non-optional. The no-arg and key-only constructors leave them null, so
    // they must be set before the row is written.
    @Basic(optional = false)
    @Column(name = "referencia")
    private String referencia;
    @Basic(optional = false)
    @Column(name = "descripcionProveedor")
    private String descripcionProveedor;
    // Because insertable and updatable are false, setArticulo does not change which article is
    // stored. That comes from the key's idArticulo.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Same read-only mapping as the article join: the stored Tercero is the key's idTercero.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;

    // The persistence provider needs this no-arg constructor to load rows.
    public ArticuloReferenciaProv() {
    }

    public ArticuloReferenciaProv(ArticuloReferenciaProvPK articuloReferenciaProvPK) {
        this.articuloReferenciaProvPK = articuloReferenciaProvPK;
    }

    // Sets the key and both non-optional columns, but leaves the two relations null until the
    // provider loads them or a setter assigns them.
    public ArticuloReferenciaProv(ArticuloReferenciaProvPK articuloReferenciaProvPK, String referencia, String descripcionProveedor) {
        this.articuloReferenciaProvPK = articuloReferenciaProvPK;
        this.referencia = referencia;
        this.descripcionProveedor = descripcionProveedor;
    }

    // Builds the key from raw ids. Note idTercero is a long here, while the centre id in the
    // ranking key is an int.
    public ArticuloReferenciaProv(String idArticulo, long idTercero) {
        this.articuloReferenciaProvPK = new ArticuloReferenciaProvPK(idArticulo, idTercero);
    }

    public ArticuloReferenciaProvPK getArticuloReferenciaProvPK() {
        return articuloReferenciaProvPK;
    }

    public void setArticuloReferenciaProvPK(ArticuloReferenciaProvPK articuloReferenciaProvPK) {
        this.articuloReferenciaProvPK = articuloReferenciaProvPK;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcionProveedor() {
        return descripcionProveedor;
    }

    public void setDescripcionProveedor(String descripcionProveedor) {
        this.descripcionProveedor = descripcionProveedor;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the key's hash, or 0 when there is no key, so key-less instances all share one
        // hash.
        hash += (articuloReferenciaProvPK != null ? articuloReferenciaProvPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloReferenciaProv)) {
            return false;
        }
        ArticuloReferenciaProv other = (ArticuloReferenciaProv) object;
        // Two key-less instances count as equal. A keyed instance never equals a key-less one.
        // Otherwise the decision is delegated to ArticuloReferenciaProvPK.equals.
        if ((this.articuloReferenciaProvPK == null && other.articuloReferenciaProvPK != null) || (this.articuloReferenciaProvPK != null && !this.articuloReferenciaProvPK.equals(other.articuloReferenciaProvPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, not the reference or description.
        return "es.landezo.ittws.controllers.entities.ArticuloReferenciaProv[ articuloReferenciaProvPK=" + articuloReferenciaProvPK + " ]";
    }
    
}
