/*
 * Two-int composite key, made of an order id and a user id, that is embedded by PedidoSalidaRuta.
 * It is matched column for column by the route join in PedidoSalidaRutaOperario. equals compares
 * both ints and hashCode adds them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoSalidaRutaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    /**
     * No-argument constructor for JPA; both ids start at 0.
     */
    public PedidoSalidaRutaPK() {
    }

    public PedidoSalidaRutaPK(int idPedidoSalida, int idUsuario) {
        this.idPedidoSalida = idPedidoSalida;
        this.idUsuario = idUsuario;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Override
    public int hashCode() {
        // Adds the two ids. For example, (10, 3) hashes to 13, as do (3, 10) and (13, 0), but
        // equals still tells those keys apart.
        int hash = 0;
        hash += idPedidoSalida;
        hash += idUsuario;

        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaRutaPK)) {
            return false;
        }
        PedidoSalidaRutaPK other = (PedidoSalidaRutaPK) object;
        // Both ids must match; order id is checked first.
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        if (this.idUsuario != other.idUsuario) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaRutaPK[ idPedidoSalida=" + idPedidoSalida + ", idUsuario=" + idUsuario + " ]";
    }
    
}
