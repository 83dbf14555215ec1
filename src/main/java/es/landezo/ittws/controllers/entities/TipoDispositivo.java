/*
 * Maps the TipoDispositivo table as a JPA entity with a caller-assigned Integer key and a required
 * description. It is marked as a JAXB root element, so it can be marshalled to XML on its own.
 * Three named queries fetch all rows, one row by key, or rows by exact description. Its
 * Dispositivo collection cascades every operation and is left out of XML output.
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
@Table(name = "TipoDispositivo")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "TipoDispositivo.findAll", query = "SELECT t FROM TipoDispositivo t"),
    @NamedQuery(name = "TipoDispositivo.findByIdTipoDispositivo", query = "SELECT t FROM TipoDispositivo t WHERE t.idTipoDispositivo = :idTipoDispositivo"),
    @NamedQuery(name = "TipoDispositivo.findByDescripcion", query = "SELECT t FROM TipoDispositivo t WHERE t.descripcion = :descripcion")})
public class TipoDispositivo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoDispositivo")
    private Integer idTipoDispositivo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Owned by the idTipoDispositivo attribute of Dispositivo. CascadeType.ALL means removing this
    // entity removes its listed Dispositivo entities too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoDispositivo")
    private Collection<Dispositivo> dispositivoCollection;

    public TipoDispositivo() {
    }

    public TipoDispositivo(Integer idTipoDispositivo) {
        this.idTipoDispositivo = idTipoDispositivo;
    }

    public TipoDispositivo(Integer idTipoDispositivo, String descripcion) {
        this.idTipoDispositivo = idTipoDispositivo;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoDispositivo() {
        return idTipoDispositivo;
    }

    public void setIdTipoDispositivo(Integer idTipoDispositivo) {
        this.idTipoDispositivo = idTipoDispositivo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // @XmlTransient keeps this collection out of the marshalled XML, so a TipoDispositivo element
    // carries only its key and description.
    @XmlTransient
    public Collection<Dispositivo> getDispositivoCollection() {
        return dispositivoCollection;
    }

    public void setDispositivoCollection(Collection<Dispositivo> dispositivoCollection) {
        this.dispositivoCollection = dispositivoCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idTipoDispositivo != null ? idTipoDispositivo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoDispositivo)) {
            return false;
        }
        TipoDispositivo other = (TipoDispositivo) object;
        // Key-only comparison: 1 and 1 are equal whatever their descriptions, and 1 and 2 are not.
        if ((this.idTipoDispositivo == null && other.idTipoDispositivo != null) || (this.idTipoDispositivo != null && !this.idTipoDispositivo.equals(other.idTipoDispositivo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoDispositivo[ idTipoDispositivo=" + idTipoDispositivo + " ]";
    }
    
}
