/*
 * Embeddable composite key for an entry-order line, made of the order id and the article id. Both
 * parts are mandatory columns, and equals and hashCode compare both of them, so the owning entity
 * can be found and matched by key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoEntradaLineaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private int idPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public PedidoEntradaLineaPK() {
    }

    public PedidoEntradaLineaPK(int idPedidoEntrada, String idArticulo) {
        this.idPedidoEntrada = idPedidoEntrada;
        this.idArticulo = idArticulo;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    /**
     * Adds the order id to the article's String hash, with 0 for a null article: (7, "A") gives 7
     * + 65 = 72. Different keys can collide, e.g. (1, "B") and (2, "A") both give 67, and equals
     * then tells them apart; a large sum wraps around int without error.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idPedidoEntrada;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoEntradaLineaPK)) {
            return false;
        }
        PedidoEntradaLineaPK other = (PedidoEntradaLineaPK) object;
        // The int part is compared with != and the String part with equals, so two null articles
        // count as equal.
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoEntradaLineaPK[ idPedidoEntrada=" + idPedidoEntrada + ", idArticulo=" + idArticulo + " ]";
    }
}
