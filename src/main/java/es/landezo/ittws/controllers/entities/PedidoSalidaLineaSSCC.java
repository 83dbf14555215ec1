/*
 * JPA entity linking a PedidoSalidaLinea to an SSCC value. The row holds nothing but its embedded
 * key, built from idPedidoSalida, idArticulo and sscc, plus a read-only many-to-one back to its
 * line. The parent line's pedidoSalidaLineaSSCCList maps this relation back and cascades all
 * operations to these rows. Identity rests entirely on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PedidoSalidaLineaSSCC")
@NamedQueries({
    // Loads every SSCC link across all lines.
    @NamedQuery(name = "PedidoSalidaLineaSSCC.findAll", query = "SELECT p FROM PedidoSalidaLineaSSCC p")})
public class PedidoSalidaLineaSSCC implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PedidoSalidaLineaSSCCPK pedidoSalidaLineaSSCCPK;
    // Reads the line's two key columns without writing them, so the key's idPedidoSalida and
    // idArticulo decide the owning line, not setPedidoSalidaLinea.
    @JoinColumns({
        @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida", insertable = false, updatable = false),
        @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private PedidoSalidaLinea pedidoSalidaLinea;

    public PedidoSalidaLineaSSCC() {
    }

    // Sets only the key; pedidoSalidaLinea stays null until it is set or loaded.
    public PedidoSalidaLineaSSCC(PedidoSalidaLineaSSCCPK pedidoSalidaLineaSSCCPK) {
        this.pedidoSalidaLineaSSCCPK = pedidoSalidaLineaSSCCPK;
    }

    // Builds the key from the line's two ids and the sscc value.
    public PedidoSalidaLineaSSCC(int idPedidoSalida, String idArticulo, String sscc) {
        this.pedidoSalidaLineaSSCCPK = new PedidoSalidaLineaSSCCPK(idPedidoSalida, idArticulo, sscc);
    }

    public PedidoSalidaLineaSSCCPK getPedidoSalidaLineaSSCCPK() {
        return pedidoSalidaLineaSSCCPK;
    }

    public void setPedidoSalidaLineaSSCCPK(PedidoSalidaLineaSSCCPK pedidoSalidaLineaSSCCPK) {
        this.pedidoSalidaLineaSSCCPK = pedidoSalidaLineaSSCCPK;
    }

    public PedidoSalidaLinea getPedidoSalidaLinea() {
        return pedidoSalidaLinea;
    }

    public void setPedidoSalidaLinea(PedidoSalidaLinea pedidoSalidaLinea) {
        this.pedidoSalidaLinea = pedidoSalidaLinea;
    }

    @Override
    public int hashCode() {
        // The key's hash, or 0 when the key is null.
        int hash = 0;
        hash += (pedidoSalidaLineaSSCCPK != null ? pedidoSalidaLineaSSCCPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaLineaSSCC)) {
            return false;
        }
        PedidoSalidaLineaSSCC other = (PedidoSalidaLineaSSCC) object;
        // Equal when both keys are null or the key's own equals accepts the other key.
        if ((this.pedidoSalidaLineaSSCCPK == null && other.pedidoSalidaLineaSSCCPK != null) || (this.pedidoSalidaLineaSSCCPK != null && !this.pedidoSalidaLineaSSCCPK.equals(other.pedidoSalidaLineaSSCCPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaLineaSSCC[ pedidoSalidaLineaSSCCPK=" + pedidoSalidaLineaSSCCPK + " ]";
    }
    
}
