/*
 * Maps the MPTipoTransporte table as an Integer-keyed list of descriptions, readable through the
 * findAll named query. The database generates the id on insert, so a new instance has a null id
 * until the provider persists and flushes it. Only then do equals and hashCode tell it apart from
 * other new instances.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "MPTipoTransporte")
@NamedQueries({
    @NamedQuery(name = "MPTipoTransporte.findAll", query = "SELECT m FROM MPTipoTransporte m")})
public class MPTipoTransporte implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves key assignment to the database column, so the provider reads the value back
    // after the insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idMPTipoTransporte")
    private Integer idMPTipoTransporte;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public MPTipoTransporte() {
    }

    // An instance built from a known id equals any loaded entity with that id, because equality
    // ignores descripcion.
    public MPTipoTransporte(Integer idMPTipoTransporte) {
        this.idMPTipoTransporte = idMPTipoTransporte;
    }

    public MPTipoTransporte(Integer idMPTipoTransporte, String descripcion) {
        this.idMPTipoTransporte = idMPTipoTransporte;
        this.descripcion = descripcion;
    }

    public Integer getIdMPTipoTransporte() {
        return idMPTipoTransporte;
    }

    public void setIdMPTipoTransporte(Integer idMPTipoTransporte) {
        this.idMPTipoTransporte = idMPTipoTransporte;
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
        // The hash is 0 while the id is null and becomes the id's value once assigned; for
        // example, it is 0 before insert and 12 after the row gets id 12.
        hash += (idMPTipoTransporte != null ? idMPTipoTransporte.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MPTipoTransporte)) {
            return false;
        }
        MPTipoTransporte other = (MPTipoTransporte) object;
        if ((this.idMPTipoTransporte == null && other.idMPTipoTransporte != null) || (this.idMPTipoTransporte != null && !this.idMPTipoTransporte.equals(other.idMPTipoTransporte))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPTipoTransporte[ idMPTipoTransporte=" + idMPTipoTransporte + " ]";
    }
    
}
