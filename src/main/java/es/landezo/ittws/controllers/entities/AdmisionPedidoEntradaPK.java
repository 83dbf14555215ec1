/*
 * Embeddable composite key for AdmisionPedidoEntrada made of two long ids that are compared and
 * hashed by value.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionPedidoEntradaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private long idAdmision;
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private long idPedidoEntrada;

    public AdmisionPedidoEntradaPK() {
    }
    
    public AdmisionPedidoEntradaPK(long admision, long pedidoEntrada) {

		idAdmision = admision;
		idPedidoEntrada = pedidoEntrada;
    }

    public long getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(long idAdmision) {
        this.idAdmision = idAdmision;
    }

    public long getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Each long is cast to int, keeping its low 32 bits, and the results are added with int
        // wraparound. For example, ids 5 and 7 give 12, and an id of 4294967297 contributes 1.
        // Swapped ids 7 and 5 also give 12, but equals still tells them apart.
        hash += (int) idAdmision;
        hash += (int) idPedidoEntrada;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionPedidoEntradaPK)) {
            return false;
        }
        AdmisionPedidoEntradaPK other = (AdmisionPedidoEntradaPK) object;
        // Both ids must match exactly; there is no null case because the fields are primitives.
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionPedidoEntradaPK[ idAdmision=" + idAdmision + ", idPedidoEntrada=" + idPedidoEntrada + " ]";
    }
    
}
