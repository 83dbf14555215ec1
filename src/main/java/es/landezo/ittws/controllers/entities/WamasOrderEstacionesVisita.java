/*
 * Entity for one row of the WamasOrderEstacionesVisita table, keyed by order, sub-order and entry
 * time, and carrying a station id and an exit time. Its many-to-one link to WamasOrder reuses the
 * key's order_id and sub_order_id columns, so those values are written only through the embedded
 * key. equals and hashCode follow the key alone, so idEstacion and fechaSalida never affect
 * identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "WamasOrderEstacionesVisita")
@NamedQueries({
    @NamedQuery(name = "WamasOrderEstacionesVisita.findAll", query = "SELECT w FROM WamasOrderEstacionesVisita w")})
public class WamasOrderEstacionesVisita implements Serializable {

    private static final long serialVersionUID = 1L;
    // JPA needs a non-null identifier, so the key must be set before persisting. Rows sharing
    // order and sub-order must differ in fechaEntrada.
    @EmbeddedId
    protected WamasOrderEstacionesVisitaPK wamasOrderEstacionesVisitaPK;
    // This column is required, and as a primitive it holds 0 when a constructor does not set it.
    @Basic(optional = false)
    @Column(name = "idEstacion")
    private int idEstacion;
    // This timestamp may be null, since the column is not marked non-optional.
    @Column(name = "fechaSalida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaSalida;
    // Both join columns are not insertable or updatable, so setWamasOrder does not change the
    // stored order_id or sub_order_id. The linked WamasOrder must match the values in the key.
    @JoinColumns({
        @JoinColumn(name = "order_id", referencedColumnName = "order_id", insertable = false, updatable = false),
        @JoinColumn(name = "sub_order_id", referencedColumnName = "sub_order_id", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private WamasOrder wamasOrder;

    public WamasOrderEstacionesVisita() {
    }

    public WamasOrderEstacionesVisita(WamasOrderEstacionesVisitaPK wamasOrderEstacionesVisitaPK) {
        this.wamasOrderEstacionesVisitaPK = wamasOrderEstacionesVisitaPK;
    }

    public WamasOrderEstacionesVisita(WamasOrderEstacionesVisitaPK wamasOrderEstacionesVisitaPK, int idEstacion) {
        this.wamasOrderEstacionesVisitaPK = wamasOrderEstacionesVisitaPK;
        this.idEstacion = idEstacion;
    }

    // Builds the key from raw values. idEstacion stays 0 and must be set before saving, because
    // its column is required.
    public WamasOrderEstacionesVisita(int orderId, short subOrderId, Date fechaEntrada) {
        this.wamasOrderEstacionesVisitaPK = new WamasOrderEstacionesVisitaPK(orderId, subOrderId, fechaEntrada);
    }

    public WamasOrderEstacionesVisitaPK getWamasOrderEstacionesVisitaPK() {
        return wamasOrderEstacionesVisitaPK;
    }

    public void setWamasOrderEstacionesVisitaPK(WamasOrderEstacionesVisitaPK wamasOrderEstacionesVisitaPK) {
        this.wamasOrderEstacionesVisitaPK = wamasOrderEstacionesVisitaPK;
    }

    public int getIdEstacion() {
        return idEstacion;
    }

    public void setIdEstacion(int idEstacion) {
        this.idEstacion = idEstacion;
    }

    public Date getFechaSalida() {
        return fechaSalida;
    }

    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public WamasOrder getWamasOrder() {
        return wamasOrder;
    }

    public void setWamasOrder(WamasOrder wamasOrder) {
        this.wamasOrder = wamasOrder;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (wamasOrderEstacionesVisitaPK != null ? wamasOrderEstacionesVisitaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WamasOrderEstacionesVisita)) {
            return false;
        }
        WamasOrderEstacionesVisita other = (WamasOrderEstacionesVisita) object;
        // Two instances whose keys are both null compare equal, matching hashCode, which returns 0
        // for a null key.
        if ((this.wamasOrderEstacionesVisitaPK == null && other.wamasOrderEstacionesVisitaPK != null) || (this.wamasOrderEstacionesVisitaPK != null && !this.wamasOrderEstacionesVisitaPK.equals(other.wamasOrderEstacionesVisitaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstacionesVisita[ wamasOrderEstacionesVisitaPK=" + wamasOrderEstacionesVisitaPK + " ]";
    }
    
}
