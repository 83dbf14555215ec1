/*
 * Maps each row of the TiposNotificacion table in the almacen catalog to an entity with a
 * caller-assigned integer key, a required description and the TerceroNotificacion rows that point
 * at it. The three named JPQL queries return every row, the row for one key, or the rows whose
 * description matches exactly, with the value bound to the named parameter. equals and hashCode
 * look only at the key, so the description and the child list play no part in identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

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
@Table(name = "TiposNotificacion", catalog = "almacen", schema = "")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "TiposNotificacion.findAll", query = "SELECT t FROM TiposNotificacion t"),
    @NamedQuery(name = "TiposNotificacion.findByIdTiposNotificacion", query = "SELECT t FROM TiposNotificacion t WHERE t.idTiposNotificacion = :idTiposNotificacion"),
    @NamedQuery(name = "TiposNotificacion.findByDescripcion", query = "SELECT t FROM TiposNotificacion t WHERE t.descripcion = :descripcion")})
public class TiposNotificacion implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generator is declared, so the key must be assigned through a constructor or setter before
    // the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idTiposNotificacion")
    private Integer idTiposNotificacion;
    // Marked non-optional, so a null description is refused when the row is written.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side: the link is stored from the tiposNotificacion field of each
    // TerceroNotificacion, so adding to this list alone writes nothing. Cascade ALL passes
    // persist, merge, remove and refresh on to the listed children.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tiposNotificacion")
    private List<TerceroNotificacion> terceroNotificacionList;

    public TiposNotificacion() {
    }

    public TiposNotificacion(Integer idTiposNotificacion) {
        this.idTiposNotificacion = idTiposNotificacion;
    }

    public TiposNotificacion(Integer idTiposNotificacion, String descripcion) {
        this.idTiposNotificacion = idTiposNotificacion;
        this.descripcion = descripcion;
    }

    public Integer getIdTiposNotificacion() {
        return idTiposNotificacion;
    }

    public void setIdTiposNotificacion(Integer idTiposNotificacion) {
        this.idTiposNotificacion = idTiposNotificacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // XmlTransient makes JAXB leave the child list out when this entity is written as XML.
    @XmlTransient
    public List<TerceroNotificacion> getTerceroNotificacionList() {
        return terceroNotificacionList;
    }

    public void setTerceroNotificacionList(List<TerceroNotificacion> terceroNotificacionList) {
        this.terceroNotificacionList = terceroNotificacionList;
    }

    @Override
    public int hashCode() {
        // An Integer's hash is its value, so id 4 hashes to 4, and a null key gives 0.
        int hash = 0;
        hash += (idTiposNotificacion != null ? idTiposNotificacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TiposNotificacion)) {
            return false;
        }
        // Only the key is compared: two instances with id 4 and different descriptions are equal.
        TiposNotificacion other = (TiposNotificacion) object;
        if ((this.idTiposNotificacion == null && other.idTiposNotificacion != null) || (this.idTiposNotificacion != null && !this.idTiposNotificacion.equals(other.idTiposNotificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TiposNotificacion[ idTiposNotificacion=" + idTiposNotificacion + " ]";
    }
    
}
