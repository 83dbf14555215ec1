/*
 * Maps rows of WamasOrderEstacionesHist to a JPA entity with an embedded composite key, two
 * required int and short columns and a required many-to-one link to a WamasOrderHist record. The
 * join columns are read through that link and never written by it, so their stored values come
 * only from other mappings of this entity. Equality and hashing use the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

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

@Entity
@Table(name = "WamasOrderEstacionesHist")
@NamedQueries({
    // findAll returns every row with no filter or ordering.
    @NamedQuery(name = "WamasOrderEstacionesHist.findAll", query = "SELECT w FROM WamasOrderEstacionesHist w")})
public class WamasOrderEstacionesHist implements Serializable {

    // The embedded key is the sole input to equals, hashCode and toString.
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected WamasOrderEstacionesHistPK wamasOrderEstacionesHistPK;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    // insertable and updatable are false on both join columns, so changing wamasOrderHist does not
    // alter order_id or sub_order_id in the database.
    @JoinColumns({
        @JoinColumn(name = "order_id", referencedColumnName = "order_id", insertable = false, updatable = false),
        @JoinColumn(name = "sub_order_id", referencedColumnName = "sub_order_id", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private WamasOrderHist wamasOrderHist;

    // Needed by JPA to instantiate loaded rows; numeric fields are 0 and references are null.
    public WamasOrderEstacionesHist() {
    }

    public WamasOrderEstacionesHist(WamasOrderEstacionesHistPK wamasOrderEstacionesHistPK) {
        this.wamasOrderEstacionesHistPK = wamasOrderEstacionesHistPK;
    }

    // Fills the key and both required columns but leaves wamasOrderHist null, although
    // optional=false expects it set.
    public WamasOrderEstacionesHist(WamasOrderEstacionesHistPK wamasOrderEstacionesHistPK, int orden, short estado) {
        this.wamasOrderEstacionesHistPK = wamasOrderEstacionesHistPK;
        this.orden = orden;
        this.estado = estado;
    }

    // Builds the key from the order id, sub-order id and station id; orden and estado stay 0.
    public WamasOrderEstacionesHist(int orderId, short subOrderId, int idEstacion) {
        this.wamasOrderEstacionesHistPK = new WamasOrderEstacionesHistPK(orderId, subOrderId, idEstacion);
    }

    public WamasOrderEstacionesHistPK getWamasOrderEstacionesHistPK() {
        return wamasOrderEstacionesHistPK;
    }

    public void setWamasOrderEstacionesHistPK(WamasOrderEstacionesHistPK wamasOrderEstacionesHistPK) {
        this.wamasOrderEstacionesHistPK = wamasOrderEstacionesHistPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public WamasOrderHist getWamasOrderHist() {
        return wamasOrderHist;
    }

    // Sets only this side of the link in memory; nothing here updates any collection held by the
    // referenced record.
    public void setWamasOrderHist(WamasOrderHist wamasOrderHist) {
        this.wamasOrderHist = wamasOrderHist;
    }

    // Returns 0 for every instance without a key, so such instances collide in hash-based
    // collections.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (wamasOrderEstacionesHistPK != null ? wamasOrderEstacionesHistPK.hashCode() : 0);
        return hash;
    }

    // A null argument gives false; two instances whose keys are both null are reported equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasOrderEstacionesHist)) {
            return false;
        }
        WamasOrderEstacionesHist other = (WamasOrderEstacionesHist) object;
        if ((this.wamasOrderEstacionesHistPK == null && other.wamasOrderEstacionesHistPK != null) || (this.wamasOrderEstacionesHistPK != null && !this.wamasOrderEstacionesHistPK.equals(other.wamasOrderEstacionesHistPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstacionesHist[ wamasOrderEstacionesHistPK=" + wamasOrderEstacionesHistPK + " ]";
    }
    
}
