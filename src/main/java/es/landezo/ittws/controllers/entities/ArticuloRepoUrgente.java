/*
 * JPA entity and JAXB root element for an ArticuloRepoUrgente row: an Integer id, a description,
 * and the articles that point to it. The article collection is the inverse side of a relation
 * owned by Articulo's idArticuloRepoUrgente field. All cascade operations flow from this row to
 * those articles. The collection getter is excluded from XML, so marshalling this type emits only
 * the id and description. Equality and hashing use the id alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "ArticuloRepoUrgente")
@XmlRootElement
@NamedQueries({
    // findById binds :idArticuloRepoUrgente and findByDescripcion binds :descripcion; both are
    // exact matches, so the description query is case- and whitespace-sensitive as far as the
    // database compares.
    @NamedQuery(name = "ArticuloRepoUrgente.findAll", query = "SELECT a FROM ArticuloRepoUrgente a")
    , @NamedQuery(name = "ArticuloRepoUrgente.findByIdArticuloRepoUrgente", query = "SELECT a FROM ArticuloRepoUrgente a WHERE a.idArticuloRepoUrgente = :idArticuloRepoUrgente")
    , @NamedQuery(name = "ArticuloRepoUrgente.findByDescripcion", query = "SELECT a FROM ArticuloRepoUrgente a WHERE a.descripcion = :descripcion")})
public class ArticuloRepoUrgente implements Serializable {

    private static final long serialVersionUID = 1L;
    // There is no generated-value annotation, so the caller must assign the id before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idArticuloRepoUrgente")
    private Integer idArticuloRepoUrgente;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // mappedBy means Articulo's field owns the foreign key, so only changing that field on each
    // Articulo alters the stored link. Because of cascade ALL, persisting, merging or removing
    // this row does the same to every loaded article in the collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticuloRepoUrgente")
    private Collection<Articulo> articuloCollection;

    // The persistence provider and JAXB need this no-arg constructor.
    public ArticuloRepoUrgente() {
    }

    public ArticuloRepoUrgente(Integer idArticuloRepoUrgente) {
        this.idArticuloRepoUrgente = idArticuloRepoUrgente;
    }

    public ArticuloRepoUrgente(Integer idArticuloRepoUrgente, String descripcion) {
        this.idArticuloRepoUrgente = idArticuloRepoUrgente;
        this.descripcion = descripcion;
    }

    public Integer getIdArticuloRepoUrgente() {
        return idArticuloRepoUrgente;
    }

    public void setIdArticuloRepoUrgente(Integer idArticuloRepoUrgente) {
        this.idArticuloRepoUrgente = idArticuloRepoUrgente;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // XmlTransient keeps the article collection out of XML output, so marshalling never walks into
    // the articles.
    @XmlTransient
    public Collection<Articulo> getArticuloCollection() {
        return articuloCollection;
    }

    public void setArticuloCollection(Collection<Articulo> articuloCollection) {
        this.articuloCollection = articuloCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hashes the id, or 0 for an unsaved instance with no id.
        hash += (idArticuloRepoUrgente != null ? idArticuloRepoUrgente.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloRepoUrgente)) {
            return false;
        }
        ArticuloRepoUrgente other = (ArticuloRepoUrgente) object;
        // Two instances without ids compare equal. An instance with an id never equals one
        // without. Otherwise Integer.equals compares the values.
        if ((this.idArticuloRepoUrgente == null && other.idArticuloRepoUrgente != null) || (this.idArticuloRepoUrgente != null && !this.idArticuloRepoUrgente.equals(other.idArticuloRepoUrgente))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed.
        return "es.landezo.ittws.controllers.entities.ArticuloRepoUrgente[ idArticuloRepoUrgente=" + idArticuloRepoUrgente + " ]";
    }

}
