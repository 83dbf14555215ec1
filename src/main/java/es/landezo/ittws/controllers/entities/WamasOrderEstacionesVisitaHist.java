/*
 * Entity for a row of WamasOrderEstacionesVisitaHist, shaped like WamasOrderEstacionesVisita but
 * linked to WamasOrderHist. The embedded key holds order, sub-order and entry timestamp, while the
 * station id and exit timestamp are ordinary columns outside the key. The many-to-one association
 * shares the key's order_id and sub_order_id columns, so the key is the only place those values
 * are written. equals and hashCode delegate to the key, so objects with the same key are equal
 * whatever their other fields hold.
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
@Table(name = "WamasOrderEstacionesVisitaHist")
@NamedQueries({
    @NamedQuery(name = "WamasOrderEstacionesVisitaHist.findAll", query = "SELECT w FROM WamasOrderEstacionesVisitaHist w")})
public class WamasOrderEstacionesVisitaHist implements Serializable {

    private static final long serialVersionUID = 1L;
    // Must be assigned, directly or through a constructor, before persist. Its fechaEntrada part
    // is what separates several rows for the same order and sub-order.
    @EmbeddedId
    protected WamasOrderEstacionesVisitaHistPK wamasOrderEstacionesVisitaHistPK;
    @Basic(optional = false)
    @Column(name = "idEstacion")
    private int idEstacion;
    @Column(name = "fechaSalida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaSalida;
    // Because of optional = false, each row is expected to reference an existing WamasOrderHist
    // for its order_id and sub_order_id. Calling setWamasOrderHist only changes the in-memory
    // link, not the join columns.
    @JoinColumns({
        @JoinColumn(name = "order_id", referencedColumnName = "order_id", insertable = false, updatable = false),
        @JoinColumn(name = "sub_order_id", referencedColumnName = "sub_order_id", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private WamasOrderHist wamasOrderHist;

    public WamasOrderEstacionesVisitaHist() {
    }

    public WamasOrderEstacionesVisitaHist(WamasOrderEstacionesVisitaHistPK wamasOrderEstacionesVisitaHistPK) {
        this.wamasOrderEstacionesVisitaHistPK = wamasOrderEstacionesVisitaHistPK;
    }

    // Sets the required station id and leaves fechaSalida null.
    public WamasOrderEstacionesVisitaHist(WamasOrderEstacionesVisitaHistPK wamasOrderEstacionesVisitaHistPK, int idEstacion) {
        this.wamasOrderEstacionesVisitaHistPK = wamasOrderEstacionesVisitaHistPK;
        this.idEstacion = idEstacion;
    }

    // Creates the key internally, so callers pass plain values. idEstacion remains 0 until
    // setIdEstacion is called.
    public WamasOrderEstacionesVisitaHist(int orderId, short subOrderId, Date fechaEntrada) {
        this.wamasOrderEstacionesVisitaHistPK = new WamasOrderEstacionesVisitaHistPK(orderId, subOrderId, fechaEntrada);
    }

    public WamasOrderEstacionesVisitaHistPK getWamasOrderEstacionesVisitaHistPK() {
        return wamasOrderEstacionesVisitaHistPK;
    }

    public void setWamasOrderEstacionesVisitaHistPK(WamasOrderEstacionesVisitaHistPK wamasOrderEstacionesVisitaHistPK) {
        this.wamasOrderEstacionesVisitaHistPK = wamasOrderEstacionesVisitaHistPK;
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

    public WamasOrderHist getWamasOrderHist() {
        return wamasOrderHist;
    }

    public void setWamasOrderHist(WamasOrderHist wamasOrderHist) {
        this.wamasOrderHist = wamasOrderHist;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0. Otherwise the key's own sum-based hash is used unchanged.
        int hash = 0;
        hash += (wamasOrderEstacionesVisitaHistPK != null ? wamasOrderEstacionesVisitaHistPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WamasOrderEstacionesVisitaHist)) {
            return false;
        }
        WamasOrderEstacionesVisitaHist other = (WamasOrderEstacionesVisitaHist) object;
        if ((this.wamasOrderEstacionesVisitaHistPK == null && other.wamasOrderEstacionesVisitaHistPK != null) || (this.wamasOrderEstacionesVisitaHistPK != null && !this.wamasOrderEstacionesVisitaHistPK.equals(other.wamasOrderEstacionesVisitaHistPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstacionesVisitaHist[ wamasOrderEstacionesVisitaHistPK=" + wamasOrderEstacionesVisitaHistPK + " ]";
    }
    
}
