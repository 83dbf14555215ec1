/*
 * Maps the MPEnvase table, keyed by a caller-assigned string idMPEnvase with a required
 * descripcion, and exposes the Articulo rows that point to it. Three named queries fetch all rows,
 * one row by id, and the rows matching a description exactly; callers bind :idMPEnvase or
 * :descripcion before running the last two. The entity can also be written as an XML root element,
 * with the article collection left out.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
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
@Table(name = "MPEnvase")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "MPEnvase.findAll", query = "SELECT m FROM MPEnvase m"),
    @NamedQuery(name = "MPEnvase.findByIdMPEnvase", query = "SELECT m FROM MPEnvase m WHERE m.idMPEnvase = :idMPEnvase"),
    @NamedQuery(name = "MPEnvase.findByDescripcion", query = "SELECT m FROM MPEnvase m WHERE m.descripcion = :descripcion")})
public class MPEnvase implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idMPEnvase")
    private String idMPEnvase;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // This is the inverse side of the link: Articulo's idMPEnvase field owns the foreign key, so
    // adding to this collection alone writes nothing to the database.
    @OneToMany(mappedBy = "idMPEnvase")
    private Collection<Articulo> articuloCollection;

    public MPEnvase() {
    }

    public MPEnvase(String idMPEnvase) {
        this.idMPEnvase = idMPEnvase;
    }

    public MPEnvase(String idMPEnvase, String descripcion) {
        this.idMPEnvase = idMPEnvase;
        this.descripcion = descripcion;
    }

    public String getIdMPEnvase() {
        return idMPEnvase;
    }

    public void setIdMPEnvase(String idMPEnvase) {
        this.idMPEnvase = idMPEnvase;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Keeping the collection out of the XML means that serialising one envase never pulls in its
    // articles.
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
        // Only the id feeds the hash, so changes to descripcion or to the collection leave it
        // stable as long as the id is unchanged.
        hash += (idMPEnvase != null ? idMPEnvase.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MPEnvase)) {
            return false;
        }
        MPEnvase other = (MPEnvase) object;
        // Compares the string ids with null safety and ignores descripcion.
        if ((this.idMPEnvase == null && other.idMPEnvase != null) || (this.idMPEnvase != null && !this.idMPEnvase.equals(other.idMPEnvase))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPEnvase[ idMPEnvase=" + idMPEnvase + " ]";
    }
    
}
