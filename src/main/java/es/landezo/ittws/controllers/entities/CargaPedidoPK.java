/*
 * Holds the two int columns that together identify a CargaPedido row and is embedded into that
 * entity's table. Both fields are primitives, so a new key defaults to (0, 0).
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CargaPedidoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCarga")
    private int idCarga;
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;

    public CargaPedidoPK() {
    }

    public CargaPedidoPK(int idCarga, int idPedidoSalida) {
        this.idCarga = idCarga;
        this.idPedidoSalida = idPedidoSalida;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the sum of the two ids, so swapped pairs collide: (3, 8) and (8, 3) both
        // hash to 11, while equals still tells them apart; large ids wrap on overflow, which still
        // hashes consistently.
        hash += idCarga;
        hash += idPedidoSalida;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CargaPedidoPK)) {
            return false;
        }
        CargaPedidoPK other = (CargaPedidoPK) object;
        // Both ids must match; they are compared with != because primitives cannot be null.
        if (this.idCarga != other.idCarga) {
            return false;
        }
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CargaPedidoPK[ idCarga=" + idCarga + ", idPedidoSalida=" + idPedidoSalida + " ]";
    }
    
}
