/*
 * Holds the three numeric columns that together identify an AdmisionDocumentoPedido row, embedded
 * in that entity as its id. Its equals and hashCode define key identity, and the entity's own
 * equals and hashCode delegate to them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionDocumentoPedidoPK implements Serializable {
    /**
     * Primitive longs default to 0, so the no-arg constructor yields the key (0, 0, 0) until the
     * setters run.
     */
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private long idAdmision;
    @Basic(optional = false)
    @Column(name = "idAdmisionDocumento")
    private long idAdmisionDocumento;
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private long idPedidoEntrada;

    public AdmisionDocumentoPedidoPK() {
    }

    public AdmisionDocumentoPedidoPK(long idAdmision, long idAdmisionDocumento, long idPedidoEntrada) {
        this.idAdmision = idAdmision;
        this.idAdmisionDocumento = idAdmisionDocumento;
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public long getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(long idAdmision) {
        this.idAdmision = idAdmision;
    }

    public long getIdAdmisionDocumento() {
        return idAdmisionDocumento;
    }

    public void setIdAdmisionDocumento(long idAdmisionDocumento) {
        this.idAdmisionDocumento = idAdmisionDocumento;
    }

    public long getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(long idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    @Override
    public int hashCode() {
        // Sums the three ids after narrowing each long to int, so ids beyond the int range lose
        // their high bits; for example (5, 7, 3) hashes to 15, the same as (3, 7, 5), and equals
        // still tells them apart.
        int hash = 0;
        hash += (int) idAdmision;
        hash += (int) idAdmisionDocumento;
        hash += (int) idPedidoEntrada;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionDocumentoPedidoPK)) {
            return false;
        }
        AdmisionDocumentoPedidoPK other = (AdmisionDocumentoPedidoPK) object;
        // Compares all three ids by value; any single difference makes the keys unequal.
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if (this.idAdmisionDocumento != other.idAdmisionDocumento) {
            return false;
        }
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionDocumentoPedidoPK[ idAdmision=" + idAdmision + ", idAdmisionDocumento=" + idAdmisionDocumento + ", idPedidoEntrada=" + idPedidoEntrada + " ]";
    }
    
}
