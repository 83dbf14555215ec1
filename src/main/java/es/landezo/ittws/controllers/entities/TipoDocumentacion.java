/*
 * Maps the TipoDocumentacion table as a JPA entity with a caller-assigned Integer key, a required
 * description and a required noUsar flag. It also holds a cascading inverse collection of
 * Documentacion rows. equals and hashCode depend on the key alone, and JAXB binding skips the
 * collection.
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
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "TipoDocumentacion")
@NamedQueries({
    @NamedQuery(name = "TipoDocumentacion.findAll", query = "SELECT t FROM TipoDocumentacion t")
    })
public class TipoDocumentacion implements Serializable {
    // As a primitive boolean it starts as false unless the three-argument constructor or setNoUsar
    // sets it.
    @Basic(optional = false)
    @Column(name = "noUsar")
    private boolean noUsar;
    // Owned by the idTipoDocumentacion attribute of Documentacion. With CascadeType.ALL, removing
    // or merging this entity repeats that operation on each Documentacion in the collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoDocumentacion")
    private Collection<Documentacion> documentacionCollection;
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the key must be supplied before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoDocumentacion")
    private Integer idTipoDocumentacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoDocumentacion() {
    }

    public TipoDocumentacion(Integer idTipoDocumentacion) {
        this.idTipoDocumentacion = idTipoDocumentacion;
    }

    // This is the only constructor that fills every non-optional column; the id-only one leaves
    // description null and noUsar false.
    public TipoDocumentacion(Integer idTipoDocumentacion, String descripcion, boolean noUsar) {
        this.idTipoDocumentacion = idTipoDocumentacion;
        this.descripcion = descripcion;
        this.noUsar = noUsar;
    }

    public Integer getIdTipoDocumentacion() {
        return idTipoDocumentacion;
    }

    public void setIdTipoDocumentacion(Integer idTipoDocumentacion) {
        this.idTipoDocumentacion = idTipoDocumentacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 8 hashes to 8, and a null id hashes to 0.
        hash += (idTipoDocumentacion != null ? idTipoDocumentacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoDocumentacion)) {
            return false;
        }
        TipoDocumentacion other = (TipoDocumentacion) object;
        // Id 8 equals id 8 even if their noUsar values differ, and a null id equals only another
        // null id.
        if ((this.idTipoDocumentacion == null && other.idTipoDocumentacion != null) || (this.idTipoDocumentacion != null && !this.idTipoDocumentacion.equals(other.idTipoDocumentacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoDocumentacion[ idTipoDocumentacion=" + idTipoDocumentacion + " ]";
    }

    public boolean getNoUsar() {
        return noUsar;
    }

    public void setNoUsar(boolean noUsar) {
        this.noUsar = noUsar;
    }

    @XmlTransient
    public Collection<Documentacion> getDocumentacionCollection() {
        return documentacionCollection;
    }

    public void setDocumentacionCollection(Collection<Documentacion> documentacionCollection) {
        this.documentacionCollection = documentacionCollection;
    }

}
