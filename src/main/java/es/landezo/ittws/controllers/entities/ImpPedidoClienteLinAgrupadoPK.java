/*
 * Embeddable JPA value made of two non-null columns, an int idImpPedidoClienteCliente id and a
 * String articulo. Two instances are equal only when both fields match, and hashCode is built from
 * the same two fields, so it stays consistent with equals.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpPedidoClienteLinAgrupadoPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idImpPedidoCliente")
    private int idImpPedidoCliente;
    @Basic(optional = false)
    @Column(name = "articulo")
    private String articulo;

    /**
     * JPA needs this no-argument constructor to build embeddables. It leaves idImpPedidoCliente at
     * 0 and articulo null until the provider or the setters fill them.
     */
    public ImpPedidoClienteLinAgrupadoPK() {
    }

    public ImpPedidoClienteLinAgrupadoPK(int idImpPedidoCliente, String articulo) {
        this.idImpPedidoCliente = idImpPedidoCliente;
        this.articulo = articulo;
    }

    public int getIdImpPedidoCliente() {
        return idImpPedidoCliente;
    }

    public void setIdImpPedidoCliente(int idImpPedidoCliente) {
        this.idImpPedidoCliente = idImpPedidoCliente;
    }

    public String getArticulo() {
        return articulo;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    @Override
    public int hashCode() {
        // The hash is the plain sum of the id and the articulo hash, with a null articulo counting
        // as 0. For example, id 5 with a null articulo hashes to 5. The int sum may wrap past
        // Integer.MAX_VALUE, but that does not break its agreement with equals.
        int hash = 0;
        hash += idImpPedidoCliente;
        hash += (articulo != null ? articulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinAgrupadoPK)) {
            return false;
        }
        ImpPedidoClienteLinAgrupadoPK other = (ImpPedidoClienteLinAgrupadoPK) object;
        if (this.idImpPedidoCliente != other.idImpPedidoCliente) {
            return false;
        }
        // Two null articulo values count as equal here; a null and a non-null value never do.
        if ((this.articulo == null && other.articulo != null) || (this.articulo != null && !this.articulo.equals(other.articulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinAgrupadoPK[ idImpPedidoCliente=" + idImpPedidoCliente + ", articulo=" + articulo + " ]";
    }
    
}
