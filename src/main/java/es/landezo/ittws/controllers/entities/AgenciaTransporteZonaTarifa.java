/*
 * JPA entity for one row of the AgenciaTransporteZonaTarifa table, identified by a three-part
 * embedded key (centre, zone, tariff) held in AgenciaTransporteZonaTarifaPK. The same three key
 * columns are also joined to Centro, AgenciaTransporteZona and AgenciaTransporteTarifa, but those
 * joins are read-only, so only the key object decides what is stored in them. The named queries
 * filter on one key part at a time, or on orden or observaciones. Equality and hashing are
 * delegated to the key, so two instances count as the same row exactly when their keys match.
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
@Table(name = "AgenciaTransporteZonaTarifa")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "AgenciaTransporteZonaTarifa.findAll", query = "SELECT a FROM AgenciaTransporteZonaTarifa a"),
    @NamedQuery(name = "AgenciaTransporteZonaTarifa.findByIdCentro", query = "SELECT a FROM AgenciaTransporteZonaTarifa a WHERE a.agenciaTransporteZonaTarifaPK.idCentro = :idCentro"),
    @NamedQuery(name = "AgenciaTransporteZonaTarifa.findByIdAgenciaTransporteZona", query = "SELECT a FROM AgenciaTransporteZonaTarifa a WHERE a.agenciaTransporteZonaTarifaPK.idAgenciaTransporteZona = :idAgenciaTransporteZona"),
    @NamedQuery(name = "AgenciaTransporteZonaTarifa.findByIdAgenciaTransporteTarifa", query = "SELECT a FROM AgenciaTransporteZonaTarifa a WHERE a.agenciaTransporteZonaTarifaPK.idAgenciaTransporteTarifa = :idAgenciaTransporteTarifa"),
    @NamedQuery(name = "AgenciaTransporteZonaTarifa.findByOrden", query = "SELECT a FROM AgenciaTransporteZonaTarifa a WHERE a.orden = :orden"),
    @NamedQuery(name = "AgenciaTransporteZonaTarifa.findByObservaciones", query = "SELECT a FROM AgenciaTransporteZonaTarifa a WHERE a.observaciones = :observaciones")})
public class AgenciaTransporteZonaTarifa implements Serializable {
    private static final long serialVersionUID = 1L;
    // This key is the only writable mapping of idCentro, idAgenciaTransporteZona and
    // idAgenciaTransporteTarifa; the joins below repeat those columns with insertable and
    // updatable false, because two writable mappings of one column would clash.
    @EmbeddedId
    protected AgenciaTransporteZonaTarifaPK agenciaTransporteZonaTarifaPK;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // Read-only view of the idCentro key column: assigning a different Centro here does not change
    // the stored idCentro, so to move the row the key's idCentro must change instead.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;
    @JoinColumn(name = "idAgenciaTransporteTarifa", referencedColumnName = "idAgenciaTransporteTarifa", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AgenciaTransporteTarifa agenciaTransporteTarifa;
    @JoinColumn(name = "idAgenciaTransporteZona", referencedColumnName = "idAgenciaTransporteZona", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AgenciaTransporteZona agenciaTransporteZona;
    // Declared non-optional, yet no constructor sets it, so setObservaciones must be called before
    // the entity is persisted.
    @Basic(optional = false)
    @Column(name = "observaciones")
    private String observaciones;
    // Primitive boolean, so a new instance holds false until setBaja is called.
    @Basic(optional = false)
    @Column(name = "baja")
    private boolean baja;

    public AgenciaTransporteZonaTarifa() {
    }

    // Leaves orden at 0 and observaciones null; both columns are non-optional.
    public AgenciaTransporteZonaTarifa(AgenciaTransporteZonaTarifaPK agenciaTransporteZonaTarifaPK) {
        this.agenciaTransporteZonaTarifaPK = agenciaTransporteZonaTarifaPK;
    }

    public AgenciaTransporteZonaTarifa(AgenciaTransporteZonaTarifaPK agenciaTransporteZonaTarifaPK, int orden) {
        this.agenciaTransporteZonaTarifaPK = agenciaTransporteZonaTarifaPK;
        this.orden = orden;
    }

    // Arguments go to the key in the order centre, zone, tariff; all three are int, so swapping
    // zone and tariff would still compile and silently point at another row.
    public AgenciaTransporteZonaTarifa(int idCentro, int idAgenciaTransporteZona, int idAgenciaTransporteTarifa) {
        this.agenciaTransporteZonaTarifaPK = new AgenciaTransporteZonaTarifaPK(idCentro, idAgenciaTransporteZona, idAgenciaTransporteTarifa);
    }

    public AgenciaTransporteZonaTarifaPK getAgenciaTransporteZonaTarifaPK() {
        return agenciaTransporteZonaTarifaPK;
    }

    public void setAgenciaTransporteZonaTarifaPK(AgenciaTransporteZonaTarifaPK agenciaTransporteZonaTarifaPK) {
        this.agenciaTransporteZonaTarifaPK = agenciaTransporteZonaTarifaPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public AgenciaTransporteTarifa getAgenciaTransporteTarifa() {
        return agenciaTransporteTarifa;
    }

    public void setAgenciaTransporteTarifa(AgenciaTransporteTarifa agenciaTransporteTarifa) {
        this.agenciaTransporteTarifa = agenciaTransporteTarifa;
    }

    public AgenciaTransporteZona getAgenciaTransporteZona() {
        return agenciaTransporteZona;
    }

    public void setAgenciaTransporteZona(AgenciaTransporteZona agenciaTransporteZona) {
        this.agenciaTransporteZona = agenciaTransporteZona;
    }

    public boolean isBaja() {
        return baja;
    }

    public void setBaja(boolean baja) {
        this.baja = baja;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the key, so an instance without a key hashes to 0, and an
        // instance whose key is replaced after it was put into a HashSet can no longer be found
        // there.
        int hash = 0;
        hash += (agenciaTransporteZonaTarifaPK != null ? agenciaTransporteZonaTarifaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteZonaTarifa)) {
            return false;
        }
        AgenciaTransporteZonaTarifa other = (AgenciaTransporteZonaTarifa) object;
        // Two instances with null keys compare equal, and a null-key instance never equals one
        // that has a key; otherwise the result is the key's equals, which compares all three ids.
        if ((this.agenciaTransporteZonaTarifaPK == null && other.agenciaTransporteZonaTarifaPK != null) || (this.agenciaTransporteZonaTarifaPK != null && !this.agenciaTransporteZonaTarifaPK.equals(other.agenciaTransporteZonaTarifaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so the relations are not loaded just to build this string.
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteZonaTarifa[ agenciaTransporteZonaTarifaPK=" + agenciaTransporteZonaTarifaPK + " ]";
    }
    
}
