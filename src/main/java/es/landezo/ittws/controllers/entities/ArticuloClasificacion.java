/*
 * JPA entity for table ArticuloClasificacion, keyed by an assigned Integer idArticuloClasificacion
 * and carrying a required descripcion. It is the inverse side of two one-to-many links: ColaRegla
 * and Articulo each hold an idArticuloClasificacion property that owns the foreign key. Identity,
 * hashing and toString depend only on the id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ArticuloClasificacion")
@NamedQueries({
    @NamedQuery(name = "ArticuloClasificacion.findAll", query = "SELECT a FROM ArticuloClasificacion a")})
public class ArticuloClasificacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the id must be set before persist.
    @Id
    @Basic(optional = false)
    @Column(name = "idArticuloClasificacion")
    private Integer idArticuloClasificacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Because of mappedBy, this list is not written by persistence: adding a ColaRegla here
    // without setting its own idArticuloClasificacion stores nothing.
    @OneToMany(mappedBy = "idArticuloClasificacion")
    private List<ColaRegla> colaReglaList;
    // Same inverse mapping for Articulo; by the JPA default for one-to-many, the list loads
    // lazily.
    @OneToMany(mappedBy = "idArticuloClasificacion")
    private List<Articulo> articuloList;

    public ArticuloClasificacion() {
    }

    // Id-only constructor; descripcion stays null although its column is non-optional.
    public ArticuloClasificacion(Integer idArticuloClasificacion) {
        this.idArticuloClasificacion = idArticuloClasificacion;
    }

    public ArticuloClasificacion(Integer idArticuloClasificacion, String descripcion) {
        this.idArticuloClasificacion = idArticuloClasificacion;
        this.descripcion = descripcion;
    }

    public Integer getIdArticuloClasificacion() {
        return idArticuloClasificacion;
    }

    public void setIdArticuloClasificacion(Integer idArticuloClasificacion) {
        this.idArticuloClasificacion = idArticuloClasificacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<ColaRegla> getColaReglaList() {
        return colaReglaList;
    }

    public void setColaReglaList(List<ColaRegla> colaReglaList) {
        this.colaReglaList = colaReglaList;
    }

    public List<Articulo> getArticuloList() {
        return articuloList;
    }

    public void setArticuloList(List<Articulo> articuloList) {
        this.articuloList = articuloList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticuloClasificacion != null ? idArticuloClasificacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloClasificacion)) {
            return false;
        }
        ArticuloClasificacion other = (ArticuloClasificacion) object;
        // Two null ids compare equal; otherwise Integer.equals decides, and descripcion and both
        // lists are ignored.
        if ((this.idArticuloClasificacion == null && other.idArticuloClasificacion != null) || (this.idArticuloClasificacion != null && !this.idArticuloClasificacion.equals(other.idArticuloClasificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloClasificacion[ idArticuloClasificacion=" + idArticuloClasificacion + " ]";
    }
    
}
