/*
 * JPA entity for one AgenciaEntreCentros row, which links an origin center and a destination
 * center (the embedded key) to the transport agency used between them, plus audit fields for
 * creation and last change. The named queries select rows by one part of the key or by one audit
 * column, and the class is also a JAXB root element. Two transient fields, a destination center
 * object and an error flag, carry extra data next to the row but are never stored. Identity,
 * hashing and equality come only from the embedded key.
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
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "AgenciaEntreCentros")
@XmlRootElement
@NamedQueries({
    // Each :parameter must be bound by name when the query runs; findByFechaCreacion and
    // findByFechaUltModif match timestamps exactly, to the stored precision.
    @NamedQuery(name = "AgenciaEntreCentros.findAll", query = "SELECT a FROM AgenciaEntreCentros a"),
    @NamedQuery(name = "AgenciaEntreCentros.findByIdCentroOrigen", query = "SELECT a FROM AgenciaEntreCentros a WHERE a.agenciaEntreCentrosPK.idCentroOrigen = :idCentroOrigen"),
    @NamedQuery(name = "AgenciaEntreCentros.findByIdCentroDestino", query = "SELECT a FROM AgenciaEntreCentros a WHERE a.agenciaEntreCentrosPK.idCentroDestino = :idCentroDestino"),
    @NamedQuery(name = "AgenciaEntreCentros.findByIdUsuarioCreacion", query = "SELECT a FROM AgenciaEntreCentros a WHERE a.idUsuarioCreacion = :idUsuarioCreacion"),
    @NamedQuery(name = "AgenciaEntreCentros.findByFechaCreacion", query = "SELECT a FROM AgenciaEntreCentros a WHERE a.fechaCreacion = :fechaCreacion"),
    @NamedQuery(name = "AgenciaEntreCentros.findByIdUsuarioUltModif", query = "SELECT a FROM AgenciaEntreCentros a WHERE a.idUsuarioUltModif = :idUsuarioUltModif"),
    @NamedQuery(name = "AgenciaEntreCentros.findByFechaUltModif", query = "SELECT a FROM AgenciaEntreCentros a WHERE a.fechaUltModif = :fechaUltModif")})
public class AgenciaEntreCentros implements Serializable {
    private static final long serialVersionUID = 1L;
    // Both center ids sit inside this embedded key, so queries reach them through the
    // agenciaEntreCentrosPK path, as the named queries do.
    @EmbeddedId
    protected AgenciaEntreCentrosPK agenciaEntreCentrosPK;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // This column is not optional, so a row needs a creation timestamp before it is persisted;
    // fechaUltModif below has no such rule and may be null.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;

    // idAgenciaTransporte joins the agency through the idAgenciaTransporte column. The other two
    // fields are marked transient, so JPA does not treat them as persistent attributes and they
    // map to no column.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaTransporte;
    // Callers set this rather than loading it from the table; JPA's @Transient does not affect
    // JAXB, which binds public getter and setter pairs by default, so this field and error still
    // appear in XML output.
    @Transient
    private Centro centroDestino;
    @Transient
    private boolean error;

    
    
    // JPA and JAXB need this no-argument constructor to create the class by reflection.
    public AgenciaEntreCentros() {
    }

    public AgenciaEntreCentros(AgenciaEntreCentrosPK agenciaEntreCentrosPK) {
        this.agenciaEntreCentrosPK = agenciaEntreCentrosPK;
    }

    public AgenciaEntreCentros(AgenciaEntreCentrosPK agenciaEntreCentrosPK, int idUsuarioCreacion, Date fechaCreacion, int idUsuarioUltModif) {
        this.agenciaEntreCentrosPK = agenciaEntreCentrosPK;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    // Builds only the key; the required creation user, creation date and last-modifier fields stay
    // at 0 or null and must be set before persisting.
    public AgenciaEntreCentros(int idCentroOrigen, int idCentroDestino) {
        this.agenciaEntreCentrosPK = new AgenciaEntreCentrosPK(idCentroOrigen, idCentroDestino);
    }

    public AgenciaEntreCentrosPK getAgenciaEntreCentrosPK() {
        return agenciaEntreCentrosPK;
    }

    public void setAgenciaEntreCentrosPK(AgenciaEntreCentrosPK agenciaEntreCentrosPK) {
        this.agenciaEntreCentrosPK = agenciaEntreCentrosPK;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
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

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public Centro getCentroDestino() {
        return centroDestino;
    }

    public void setCentroDestino(Centro centroDestino) {
        this.centroDestino = centroDestino;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
    
    // Uses the key's hash, or 0 when the key is null, which matches equals, since equals also
    // looks at the key alone.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (agenciaEntreCentrosPK != null ? agenciaEntreCentrosPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaEntreCentros)) {
            return false;
        }
        // Two instances with the same origin and destination are equal even when their agency,
        // audit fields or transient fields differ; two instances whose keys are both null are also
        // equal.
        AgenciaEntreCentros other = (AgenciaEntreCentros) object;
        if ((this.agenciaEntreCentrosPK == null && other.agenciaEntreCentrosPK != null) || (this.agenciaEntreCentrosPK != null && !this.agenciaEntreCentrosPK.equals(other.agenciaEntreCentrosPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaEntreCentros[ agenciaEntreCentrosPK=" + agenciaEntreCentrosPK + " ]";
    }
    
}
