/*
 * Maps one row of the AgenciaTransporteMensajeria table to an entity whose identity is a four-part
 * embedded key, plus one required servicio column. The agency link is read from the key's
 * idAgenciaTransporte column. The persistence provider neither loads nor saves the two transient
 * fields. Equality and hashing go only through the key, so two instances with equal keys count as
 * the same row whatever their other fields hold.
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
import javax.persistence.Transient;

@Entity
@Table(name = "AgenciaTransporteMensajeria")
@NamedQueries({
    // Returns every row; the loaded instances have provincia and pais left null, since neither is
    // mapped.
    @NamedQuery(name = "AgenciaTransporteMensajeria.findAll", query = "SELECT a FROM AgenciaTransporteMensajeria a")})
public class AgenciaTransporteMensajeria implements Serializable {
    private static final long serialVersionUID = 1L;
    // Holds all four key columns; it must be set before the entity is persisted.
    @EmbeddedId
    protected AgenciaTransporteMensajeriaPK agenciaTransporteMensajeriaPK;
    @Basic(optional = false)
    @Column(name = "servicio")
    private String servicio;
    // Read-only: insertable and updatable are false, so the idAgenciaTransporte column is written
    // only from the key, and assigning another agency here does not change the stored id.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AgenciaTransporte agenciaTransporte;
    
    // Not a column of the table: the province is stored in codigo or codigo2 of the key,
    // as tipo_codigo says.
    @Transient
    private Provincia provincia;
    
    // Same as provincia: the country is stored in codigo of the key.
    @Transient
    private Pais pais;

    public AgenciaTransporteMensajeria() {
    }

    public AgenciaTransporteMensajeria(AgenciaTransporteMensajeriaPK agenciaTransporteMensajeriaPK) {
        this.agenciaTransporteMensajeriaPK = agenciaTransporteMensajeriaPK;
    }

    public AgenciaTransporteMensajeria(AgenciaTransporteMensajeriaPK agenciaTransporteMensajeriaPK, String servicio) {
        this.agenciaTransporteMensajeriaPK = agenciaTransporteMensajeriaPK;
        this.servicio = servicio;
    }

    // Builds the key from its four parts; servicio stays null and must be set before a save, as
    // the mapping marks that column as not optional.
    public AgenciaTransporteMensajeria(int idAgenciaTransporte, short tipoCodigo, String codigo, String codigo2) {
        this.agenciaTransporteMensajeriaPK = new AgenciaTransporteMensajeriaPK(idAgenciaTransporte, tipoCodigo, codigo, codigo2);
    }

    public AgenciaTransporteMensajeriaPK getAgenciaTransporteMensajeriaPK() {
        return agenciaTransporteMensajeriaPK;
    }

    public void setAgenciaTransporteMensajeriaPK(AgenciaTransporteMensajeriaPK agenciaTransporteMensajeriaPK) {
        this.agenciaTransporteMensajeriaPK = agenciaTransporteMensajeriaPK;
    }

    public String getServicio() {
        return servicio;
    }

    public void setServicio(String servicio) {
        this.servicio = servicio;
    }

    public AgenciaTransporte getAgenciaTransporte() {
        return agenciaTransporte;
    }

    public void setAgenciaTransporte(AgenciaTransporte agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
    }

    public Provincia getProvincia() {
        return provincia;
    }

    public void setProvincia(Provincia provincia) {
        this.provincia = provincia;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key gives 0; otherwise it is the key's own sum of its parts, so equal keys always
        // give equal hashes.
        hash += (agenciaTransporteMensajeriaPK != null ? agenciaTransporteMensajeriaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteMensajeria)) {
            return false;
        }
        AgenciaTransporteMensajeria other = (AgenciaTransporteMensajeria) object;
        // False when only this key is null or when the keys differ; two instances whose keys are
        // both null compare equal.
        if ((this.agenciaTransporteMensajeriaPK == null && other.agenciaTransporteMensajeriaPK != null) || (this.agenciaTransporteMensajeriaPK != null && !this.agenciaTransporteMensajeriaPK.equals(other.agenciaTransporteMensajeriaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteMensajeria[ agenciaTransporteMensajeriaPK=" + agenciaTransporteMensajeriaPK + " ]";
    }
    
}
