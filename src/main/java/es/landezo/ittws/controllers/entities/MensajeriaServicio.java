/*
 * Maps a row of the MensajeriaServicio table to a JPA entity keyed by a string id that the caller
 * supplies, since no generator is declared. It is the inverse side of two one-to-many links,
 * because both MensajeriaContrato and AgenciaTransporteTarifa point back to it through their
 * idMensajeriaServicio fields. Equality, hashing and toString use the id alone, and both
 * collection getters are left out of XML binding.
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
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "MensajeriaServicio")
@NamedQueries({
    @NamedQuery(name = "MensajeriaServicio.findAll", query = "SELECT m FROM MensajeriaServicio m")
})
public class MensajeriaServicio implements Serializable {

    @Basic(optional = false)
    @Column(name = "enviodiferido")
    private boolean enviodiferido;
    @Basic(optional = false)
    @Column(name = "noImprimirBultos")
    private boolean noImprimirBultos;
    // A Short wrapper rather than a primitive, so a null column reads back as null, and callers
    // must check for it before unboxing.
    @Column(name = "repartoRestringido")
    private Short repartoRestringido;
    // mappedBy makes this the inverse side: the provider fills it from the contracts' join column
    // and does not write changes made only to this collection.
    @OneToMany(mappedBy = "idMensajeriaServicio")
    private Collection<MensajeriaContrato> mensajeriaContratoCollection;
    @OneToMany(mappedBy = "idMensajeriaServicio")
    private Collection<AgenciaTransporteTarifa> agenciaTransporteTarifaCollection;
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the id must be set through a constructor or the setter before
    // persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idMensajeriaServicio")
    private String idMensajeriaServicio;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public MensajeriaServicio() {
    }

    public MensajeriaServicio(String idMensajeriaServicio) {
        this.idMensajeriaServicio = idMensajeriaServicio;
    }

    public MensajeriaServicio(String idMensajeriaServicio, String descripcion, boolean enviodiferido) {
        this.idMensajeriaServicio = idMensajeriaServicio;
        this.descripcion = descripcion;
        this.enviodiferido = enviodiferido;
    }

    // Sets the tariff collection, id, description and both flags, but leaves the contract
    // collection and repartoRestringido null.
    public MensajeriaServicio(Collection<AgenciaTransporteTarifa> agenciaTransporteTarifaCollection, String idMensajeriaServicio, String descripcion, boolean enviodiferido, boolean noImprimirBultos) {
        this.agenciaTransporteTarifaCollection = agenciaTransporteTarifaCollection;
        this.idMensajeriaServicio = idMensajeriaServicio;
        this.descripcion = descripcion;
        this.enviodiferido = enviodiferido;
        this.noImprimirBultos = noImprimirBultos;
    }

    public String getIdMensajeriaServicio() {
        return idMensajeriaServicio;
    }

    public void setIdMensajeriaServicio(String idMensajeriaServicio) {
        this.idMensajeriaServicio = idMensajeriaServicio;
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
        // String.hashCode of the id, or 0 when the id is null.
        hash += (idMensajeriaServicio != null ? idMensajeriaServicio.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MensajeriaServicio)) {
            return false;
        }
        MensajeriaServicio other = (MensajeriaServicio) object;
        // Ids are compared with String.equals, so the match is exact and case-sensitive.
        if ((this.idMensajeriaServicio == null && other.idMensajeriaServicio != null) || (this.idMensajeriaServicio != null && !this.idMensajeriaServicio.equals(other.idMensajeriaServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MensajeriaServicio[ idMensajeriaServicio=" + idMensajeriaServicio + " ]";
    }

    // @XmlTransient keeps the tariffs out of the JAXB view; each tariff refers back to its
    // service, so binding them here would lead straight back to this object.
    @XmlTransient
    public Collection<AgenciaTransporteTarifa> getAgenciaTransporteTarifaCollection() {
        return agenciaTransporteTarifaCollection;
    }

    public void setAgenciaTransporteTarifaCollection(Collection<AgenciaTransporteTarifa> agenciaTransporteTarifaCollection) {
        this.agenciaTransporteTarifaCollection = agenciaTransporteTarifaCollection;
    }

    public boolean getEnviodiferido() {
        return enviodiferido;
    }

    public void setEnviodiferido(boolean enviodiferido) {
        this.enviodiferido = enviodiferido;
    }

    public boolean getNoImprimirBultos() {
        return noImprimirBultos;
    }

    public void setNoImprimirBultos(boolean noImprimirBultos) {
        this.noImprimirBultos = noImprimirBultos;
    }

    public Short getRepartoRestringido() {
        return repartoRestringido;
    }

    public void setRepartoRestringido(Short repartoRestringido) {
        this.repartoRestringido = repartoRestringido;
    }

    // Also excluded from XML, so marshalling a contract that embeds its service does not loop
    // through this list back to the contract.
    @XmlTransient
    public Collection<MensajeriaContrato> getMensajeriaContratoCollection() {
        return mensajeriaContratoCollection;
    }

    public void setMensajeriaContratoCollection(Collection<MensajeriaContrato> mensajeriaContratoCollection) {
        this.mensajeriaContratoCollection = mensajeriaContratoCollection;
    }
}
