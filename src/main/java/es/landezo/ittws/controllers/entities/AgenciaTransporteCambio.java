/*
 * JPA entity for one AgenciaTransporteCambio row, keyed by center, warehouse and transport agency,
 * which records a replacement agency (idAgenciaTransporteDestino) together with who last changed
 * it and when. Both relationships point at Transporte rows through their idTransporte column. The
 * agency id is mapped twice, in the embedded key and in the transporte relationship, and the key
 * is the side that writes it. Equality and hashing depend on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "AgenciaTransporteCambio")
@NamedQueries({
    @NamedQuery(name = "AgenciaTransporteCambio.findAll", query = "SELECT a FROM AgenciaTransporteCambio a")})
public class AgenciaTransporteCambio implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AgenciaTransporteCambioPK agenciaTransporteCambioPK;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    // Unlike in AgenciaEntreCentros, the last-modification date is mandatory here, so it must be
    // set before persisting.
    @Basic(optional = false)
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    // Maps the same idAgenciaTransporte column as the key; with insertable and updatable turned
    // off, JPA writes that column only from agenciaTransporteCambioPK, so changing this reference
    // does not change the stored agency. Keep the two consistent when building a new row.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idTransporte", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Transporte transporte;
    // The replacement agency; this join column is writable, so setting this field is how the
    // destination gets stored, and optional = false means it must not be null.
    @JoinColumn(name = "idAgenciaTransporteDestino", referencedColumnName = "idTransporte")
    @ManyToOne(optional = false)
    private Transporte idAgenciaTransporteDestino;

    public AgenciaTransporteCambio() {
    }

    public AgenciaTransporteCambio(AgenciaTransporteCambioPK agenciaTransporteCambioPK) {
        this.agenciaTransporteCambioPK = agenciaTransporteCambioPK;
    }

    public AgenciaTransporteCambio(AgenciaTransporteCambioPK agenciaTransporteCambioPK, int idUsuarioUltModif, Date fechaUltModif) {
        this.agenciaTransporteCambioPK = agenciaTransporteCambioPK;
        this.idUsuarioUltModif = idUsuarioUltModif;
        this.fechaUltModif = fechaUltModif;
    }

    // Builds only the key from its three ids; the last modifier, its date and the destination
    // agency stay unset, and all three are required.
    public AgenciaTransporteCambio(int idCentro, int idAlmacen, int idAgenciaTransporte) {
        this.agenciaTransporteCambioPK = new AgenciaTransporteCambioPK(idCentro, idAlmacen, idAgenciaTransporte);
    }

    public AgenciaTransporteCambioPK getAgenciaTransporteCambioPK() {
        return agenciaTransporteCambioPK;
    }

    public void setAgenciaTransporteCambioPK(AgenciaTransporteCambioPK agenciaTransporteCambioPK) {
        this.agenciaTransporteCambioPK = agenciaTransporteCambioPK;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public Transporte getTransporte() {
        return transporte;
    }

    public void setTransporte(Transporte transporte) {
        this.transporte = transporte;
    }

    public Transporte getIdAgenciaTransporteDestino() {
        return idAgenciaTransporteDestino;
    }

    public void setIdAgenciaTransporteDestino(Transporte idAgenciaTransporteDestino) {
        this.idAgenciaTransporteDestino = idAgenciaTransporteDestino;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (agenciaTransporteCambioPK != null ? agenciaTransporteCambioPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteCambio)) {
            return false;
        }
        // Compares keys only, so the same center, warehouse and agency make two rows equal
        // whatever their destination; keys that are null on both sides are also equal.
        AgenciaTransporteCambio other = (AgenciaTransporteCambio) object;
        if ((this.agenciaTransporteCambioPK == null && other.agenciaTransporteCambioPK != null) || (this.agenciaTransporteCambioPK != null && !this.agenciaTransporteCambioPK.equals(other.agenciaTransporteCambioPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteCambio[ agenciaTransporteCambioPK=" + agenciaTransporteCambioPK + " ]";
    }
    
}
