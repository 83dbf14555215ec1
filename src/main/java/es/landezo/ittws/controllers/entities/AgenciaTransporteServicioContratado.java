/*
 * Maps one row of AgenciaTransporteServicioContratado, whose key pairs an agency id with a service
 * id, plus the three required string columns servicioContratado, mercanciaPeligrosa and retorno.
 * Both links, to AgenciaTransporte and to AgenciaTransporteServicio, are read-only and take their
 * columns from the key. This side owns the relation that AgenciaTransporteServicio lists through
 * its contracted rows. Equality and hashing use only the key.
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

@Entity
@Table(name = "AgenciaTransporteServicioContratado")
@NamedQueries({
    @NamedQuery(name = "AgenciaTransporteServicioContratado.findAll", query = "SELECT a FROM AgenciaTransporteServicioContratado a")})
public class AgenciaTransporteServicioContratado implements Serializable {
    private static final long serialVersionUID = 1L;
    // Carries both foreign key values; it is the only place the agency and service ids are written
    // from.
    @EmbeddedId
    protected AgenciaTransporteServicioContratadoPK agenciaTransporteServicioContratadoPK;
    // Stored as given; no check or conversion of these strings happens in this class.
    @Basic(optional = false)
    @Column(name = "servicioContratado")
    private String servicioContratado;
    @Basic(optional = false)
    @Column(name = "mercanciaPeligrosa")
    private String mercanciaPeligrosa;
    @Basic(optional = false)
    @Column(name = "retorno")
    private String retorno;
    // Read-only: insertable and updatable are false, so the idAgenciaTransporte column comes from
    // the key, and a different agency assigned here is not saved.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AgenciaTransporte agenciaTransporte;
    // Owning side of the list in AgenciaTransporteServicio. The column is read-only, so the stored
    // link is the key's service id, and setting this field without a matching key leaves the
    // object and the row out of step.
    @JoinColumn(name = "idAgenciaTransporteServicio", referencedColumnName = "idAgenciaTransporteServicio", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AgenciaTransporteServicio agenciaTransporteServicio;

    public AgenciaTransporteServicioContratado() {
    }

    public AgenciaTransporteServicioContratado(AgenciaTransporteServicioContratadoPK agenciaTransporteServicioContratadoPK) {
        this.agenciaTransporteServicioContratadoPK = agenciaTransporteServicioContratadoPK;
    }

    // Fills the row's own columns; the two links stay null until loaded or set.
    public AgenciaTransporteServicioContratado(AgenciaTransporteServicioContratadoPK agenciaTransporteServicioContratadoPK, String servicioContratado, String mercanciaPeligrosa, String retorno) {
        this.agenciaTransporteServicioContratadoPK = agenciaTransporteServicioContratadoPK;
        this.servicioContratado = servicioContratado;
        this.mercanciaPeligrosa = mercanciaPeligrosa;
        this.retorno = retorno;
    }

    // Builds the key from the agency id and the service id, in that order; the three string
    // columns stay null.
    public AgenciaTransporteServicioContratado(int idAgenciaTransporte, int idAgenciaTransporteServicio) {
        this.agenciaTransporteServicioContratadoPK = new AgenciaTransporteServicioContratadoPK(idAgenciaTransporte, idAgenciaTransporteServicio);
    }

    public AgenciaTransporteServicioContratadoPK getAgenciaTransporteServicioContratadoPK() {
        return agenciaTransporteServicioContratadoPK;
    }

    public void setAgenciaTransporteServicioContratadoPK(AgenciaTransporteServicioContratadoPK agenciaTransporteServicioContratadoPK) {
        this.agenciaTransporteServicioContratadoPK = agenciaTransporteServicioContratadoPK;
    }

    public String getServicioContratado() {
        return servicioContratado;
    }

    public void setServicioContratado(String servicioContratado) {
        this.servicioContratado = servicioContratado;
    }

    public String getMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(String mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    public String getRetorno() {
        return retorno;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }

    public AgenciaTransporte getAgenciaTransporte() {
        return agenciaTransporte;
    }

    public void setAgenciaTransporte(AgenciaTransporte agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
    }

    public AgenciaTransporteServicio getAgenciaTransporteServicio() {
        return agenciaTransporteServicio;
    }

    public void setAgenciaTransporteServicio(AgenciaTransporteServicio agenciaTransporteServicio) {
        this.agenciaTransporteServicio = agenciaTransporteServicio;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0; otherwise the result is the key's own hash.
        hash += (agenciaTransporteServicioContratadoPK != null ? agenciaTransporteServicioContratadoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteServicioContratado)) {
            return false;
        }
        AgenciaTransporteServicioContratado other = (AgenciaTransporteServicioContratado) object;
        // Only the keys are compared, so two rows for the same agency and service are equal even
        // if their strings differ.
        if ((this.agenciaTransporteServicioContratadoPK == null && other.agenciaTransporteServicioContratadoPK != null) || (this.agenciaTransporteServicioContratadoPK != null && !this.agenciaTransporteServicioContratadoPK.equals(other.agenciaTransporteServicioContratadoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteServicioContratado[ agenciaTransporteServicioContratadoPK=" + agenciaTransporteServicioContratadoPK + " ]";
    }
    
}
