/*
 * JPA entity for the ArticuloTipoEmbalaje table, a lookup of packaging types keyed by an assigned
 * Integer and carrying a required description. It is also the inverse side of a one-to-many link
 * to Articulo, whose own idArticuloTipoEmbalaje field owns the foreign key. The class is a JAXB
 * root element for XML binding, and the article collection is left out of that output.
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
@Table(name = "ArticuloTipoEmbalaje")
@XmlRootElement
@NamedQueries({
    // Three named queries: all rows, a lookup by identifier, and an exact match on description,
    // each taking the named parameter used in its WHERE clause.
    @NamedQuery(name = "ArticuloTipoEmbalaje.findAll", query = "SELECT a FROM ArticuloTipoEmbalaje a")
    , @NamedQuery(name = "ArticuloTipoEmbalaje.findByIdArticuloTipoEmbalaje", query = "SELECT a FROM ArticuloTipoEmbalaje a WHERE a.idArticuloTipoEmbalaje = :idArticuloTipoEmbalaje")
    , @NamedQuery(name = "ArticuloTipoEmbalaje.findByDescripcion", query = "SELECT a FROM ArticuloTipoEmbalaje a WHERE a.descripcion = :descripcion")})
public class ArticuloTipoEmbalaje implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the identifier must be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idArticuloTipoEmbalaje")
    private Integer idArticuloTipoEmbalaje;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Cascade ALL passes persist, merge, remove, refresh and detach on to the linked articles, so
    // removing a packaging type also removes every article loaded in this collection. Changes made
    // only to this collection are not written, because the Articulo side owns the mapping.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticuloTipoEmbalaje")
    private Collection<Articulo> articuloCollection;

    public ArticuloTipoEmbalaje() {
    }

    public ArticuloTipoEmbalaje(Integer idArticuloTipoEmbalaje) {
        this.idArticuloTipoEmbalaje = idArticuloTipoEmbalaje;
    }

    public ArticuloTipoEmbalaje(Integer idArticuloTipoEmbalaje, String descripcion) {
        this.idArticuloTipoEmbalaje = idArticuloTipoEmbalaje;
        this.descripcion = descripcion;
    }

    public Integer getIdArticuloTipoEmbalaje() {
        return idArticuloTipoEmbalaje;
    }

    public void setIdArticuloTipoEmbalaje(Integer idArticuloTipoEmbalaje) {
        this.idArticuloTipoEmbalaje = idArticuloTipoEmbalaje;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Hidden from JAXB, so marshalling a packaging type does not walk into the article graph.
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
        hash += (idArticuloTipoEmbalaje != null ? idArticuloTipoEmbalaje.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloTipoEmbalaje)) {
            return false;
        }
        ArticuloTipoEmbalaje other = (ArticuloTipoEmbalaje) object;
        if ((this.idArticuloTipoEmbalaje == null && other.idArticuloTipoEmbalaje != null) || (this.idArticuloTipoEmbalaje != null && !this.idArticuloTipoEmbalaje.equals(other.idArticuloTipoEmbalaje))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloTipoEmbalaje[ idArticuloTipoEmbalaje=" + idArticuloTipoEmbalaje + " ]";
    }

}
