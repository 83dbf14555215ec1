/*
 * Embeddable two-column key for ImpPedidoClienteDetalleExpedicion that holds the ints
 * idImpPedidoClienteDetalle and idExpedicion; equality compares both ints and the hash is their
 * sum.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpPedidoClienteDetalleExpedicionPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idImpPedidoClienteDetalle")
    private int idImpPedidoClienteDetalle;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;

    /**
     * Leaves both parts at 0; the provider fills them when it loads a row.
     */
    public ImpPedidoClienteDetalleExpedicionPK() {
    }

    public ImpPedidoClienteDetalleExpedicionPK(int idImpPedidoClienteDetalle, int idExpedicion) {
        this.idImpPedidoClienteDetalle = idImpPedidoClienteDetalle;
        this.idExpedicion = idExpedicion;
    }

    public int getIdImpPedidoClienteDetalle() {
        return idImpPedidoClienteDetalle;
    }

    public void setIdImpPedidoClienteDetalle(int idImpPedidoClienteDetalle) {
        this.idImpPedidoClienteDetalle = idImpPedidoClienteDetalle;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the two parts, so keys (3,5) and (5,3) both hash to 8 while equals still tells them
        // apart. A sum above Integer.MAX_VALUE wraps to a negative hash without error.
        hash += idImpPedidoClienteDetalle;
        hash += idExpedicion;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteDetalleExpedicionPK)) {
            return false;
        }
        ImpPedidoClienteDetalleExpedicionPK other = (ImpPedidoClienteDetalleExpedicionPK) object;
        // Both parts must match. Comparing (4,9) with (4,10) passes this check and fails the next
        // one.
        if (this.idImpPedidoClienteDetalle != other.idImpPedidoClienteDetalle) {
            return false;
        }
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteDetalleExpedicionPK[ idImpPedidoClienteDetalle=" + idImpPedidoClienteDetalle + ", idExpedicion=" + idExpedicion + " ]";
    }
}
