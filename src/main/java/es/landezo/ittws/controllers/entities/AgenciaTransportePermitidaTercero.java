/*
 * Maps one row of AgenciaTransportePermitidaTercero, identified by a string id together with a
 * tercero id, with a required nombre and links to an agency and a tercero. The agency foreign key
 * is written from the idAgenciaTransporte object, while the tercero column is written only from
 * the key. The class is also marked as a JAXB root element, so an instance can be marshalled to
 * XML on its own. Equality and hashing go only through the embedded key.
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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "AgenciaTransportePermitidaTercero")
@XmlRootElement
@NamedQueries({
    // Each of the other three named queries takes one parameter named like the field it filters
    // on; the two id filters reach into the embedded key by path.
    @NamedQuery(name = "AgenciaTransportePermitidaTercero.findAll", query = "SELECT a FROM AgenciaTransportePermitidaTercero a"),
    @NamedQuery(name = "AgenciaTransportePermitidaTercero.findByIdAgenciaTransportePermitidaTercero", query = "SELECT a FROM AgenciaTransportePermitidaTercero a WHERE a.agenciaTransportePermitidaTerceroPK.idAgenciaTransportePermitidaTercero = :idAgenciaTransportePermitidaTercero"),
    @NamedQuery(name = "AgenciaTransportePermitidaTercero.findByIdTercero", query = "SELECT a FROM AgenciaTransportePermitidaTercero a WHERE a.agenciaTransportePermitidaTerceroPK.idTercero = :idTercero"),
    @NamedQuery(name = "AgenciaTransportePermitidaTercero.findByNombre", query = "SELECT a FROM AgenciaTransportePermitidaTercero a WHERE a.nombre = :nombre")})
public class AgenciaTransportePermitidaTercero implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AgenciaTransportePermitidaTerceroPK agenciaTransportePermitidaTerceroPK;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Writable join: saving the row stores this agency's id in idAgenciaTransporte, and the
    // mapping marks it as required, so it must be set before a save; this column is not part of
    // the key.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne(optional = false)
    private AgenciaTransporte idAgenciaTransporte;
    // Read-only: the idTercero column comes from the key, so pointing this field at another
    // tercero does not change the stored id.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;

    public AgenciaTransportePermitidaTercero() {
    }

    public AgenciaTransportePermitidaTercero(AgenciaTransportePermitidaTerceroPK agenciaTransportePermitidaTerceroPK) {
        this.agenciaTransportePermitidaTerceroPK = agenciaTransportePermitidaTerceroPK;
    }

    public AgenciaTransportePermitidaTercero(AgenciaTransportePermitidaTerceroPK agenciaTransportePermitidaTerceroPK, String nombre) {
        this.agenciaTransportePermitidaTerceroPK = agenciaTransportePermitidaTerceroPK;
        this.nombre = nombre;
    }

    // Builds the key from its two ids; nombre and both links stay null.
    public AgenciaTransportePermitidaTercero(String idAgenciaTransportePermitidaTercero, int idTercero) {
        this.agenciaTransportePermitidaTerceroPK = new AgenciaTransportePermitidaTerceroPK(idAgenciaTransportePermitidaTercero, idTercero);
    }

    public AgenciaTransportePermitidaTerceroPK getAgenciaTransportePermitidaTerceroPK() {
        return agenciaTransportePermitidaTerceroPK;
    }

    public void setAgenciaTransportePermitidaTerceroPK(AgenciaTransportePermitidaTerceroPK agenciaTransportePermitidaTerceroPK) {
        this.agenciaTransportePermitidaTerceroPK = agenciaTransportePermitidaTerceroPK;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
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
        // A null key hashes to 0; otherwise the result is the key's sum of its parts.
        hash += (agenciaTransportePermitidaTerceroPK != null ? agenciaTransportePermitidaTerceroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransportePermitidaTercero)) {
            return false;
        }
        AgenciaTransportePermitidaTercero other = (AgenciaTransportePermitidaTercero) object;
        // Equal only when both keys are null or the keys are equal; nombre and the two links are
        // never compared.
        if ((this.agenciaTransportePermitidaTerceroPK == null && other.agenciaTransportePermitidaTerceroPK != null) || (this.agenciaTransportePermitidaTerceroPK != null && !this.agenciaTransportePermitidaTerceroPK.equals(other.agenciaTransportePermitidaTerceroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransportePermitidaTercero[ agenciaTransportePermitidaTerceroPK=" + agenciaTransportePermitidaTerceroPK + " ]";
    }
    
}
