/*
 * Embeddable composite key for PedidoSalidaLinea, made of the order id and the article id.
 * PedidoSalidaLinea uses it as its identity. Its equals and hashCode combine both fields, so two
 * lines with the same order and article are the same entity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoSalidaLineaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public PedidoSalidaLineaPK() {
    }

    public PedidoSalidaLineaPK(int idPedidoSalida, String idArticulo) {
        this.idPedidoSalida = idPedidoSalida;
        this.idArticulo = idArticulo;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the id and the article's string hash. For example, (5, "A") hashes to 5 + 65 = 70;
        // the sum wraps silently on int overflow.
        hash += idPedidoSalida;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaLineaPK)) {
            return false;
        }
        PedidoSalidaLineaPK other = (PedidoSalidaLineaPK) object;
        // The int ids must match exactly. The article ids are compared with String.equals, and a
        // null article matches only another null.
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaLineaPK[ idPedidoSalida=" + idPedidoSalida + ", idArticulo=" + idArticulo + " ]";
    }

}
