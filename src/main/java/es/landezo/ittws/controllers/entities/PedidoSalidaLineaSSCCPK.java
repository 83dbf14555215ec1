/*
 * Composite key of three non-optional columns, one int and two strings, that an entity can embed
 * as its identifier. Equality and hashing both use all three fields, so two key instances holding
 * the same values are interchangeable in maps, in sets and in the persistence context.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoSalidaLineaSSCCPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    /**
     * No-argument constructor for JPA. It leaves idPedidoSalida at 0 and both strings null until
     * they are populated.
     */
    public PedidoSalidaLineaSSCCPK() {
    }

    public PedidoSalidaLineaSSCCPK(int idPedidoSalida, String idArticulo, String sscc) {
        this.idPedidoSalida = idPedidoSalida;
        this.idArticulo = idArticulo;
        this.sscc = sscc;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    @Override
    public int hashCode() {
        // Sums the field hashes. For example, idPedidoSalida 5, idArticulo "A" (hash 65) and a
        // null sscc give 5 + 65 + 0 = 70. Each term comes from a field that equals also compares,
        // so equal keys always produce equal hashes.
        int hash = 0;
        hash += idPedidoSalida;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (sscc != null ? sscc.hashCode() : 0);

        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaLineaSSCCPK)) {
            return false;
        }
        PedidoSalidaLineaSSCCPK other = (PedidoSalidaLineaSSCCPK) object;
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        // A null string matches only another null. A non-null one is compared with String.equals,
        // so case and whitespace count.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaLineaSSCCPK[ idPedidoSalida=" + idPedidoSalida + ", idArticulo=" + idArticulo + ", sscc=" + sscc + " ]";
    }
    
}
