/*
 * JPA entity for the "BloqueoLanzamiento" table, keyed by idPedidoSalida with a required idUsuario
 * column. The named query BloqueoLanzamiento.findAll reads every row. The key has no
 * @GeneratedValue, so under JPA the caller must assign idPedidoSalida before persisting. equals
 * and hashCode compare only idPedidoSalida, never idUsuario.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "BloqueoLanzamiento")
@NamedQueries({
    @NamedQuery(name = "BloqueoLanzamiento.findAll", query = "SELECT b FROM BloqueoLanzamiento b")})
public class BloqueoLanzamiento implements Serializable {

    private static final long serialVersionUID = 1L;
    // The primary key is the id of a pedido de salida, so the table holds at most one row per
    // idPedidoSalida.
    @Id
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private Integer idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    public BloqueoLanzamiento() {
    }

    // Only the key is set; idUsuario stays 0 until it is set.
    public BloqueoLanzamiento(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public BloqueoLanzamiento(Integer idPedidoSalida, int idUsuario) {
        this.idPedidoSalida = idPedidoSalida;
        this.idUsuario = idUsuario;
    }

    public Integer getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(Integer idPedidoSalida) {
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
        int hash = 0;
        // Integer.hashCode returns the wrapped value, so idPedidoSalida 42 hashes to 42, and a
        // null id hashes to 0.
        hash += (idPedidoSalida != null ? idPedidoSalida.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof BloqueoLanzamiento)) {
            return false;
        }
        BloqueoLanzamiento other = (BloqueoLanzamiento) object;
        // Two instances that both have a null idPedidoSalida compare as equal.
        if ((this.idPedidoSalida == null && other.idPedidoSalida != null) || (this.idPedidoSalida != null && !this.idPedidoSalida.equals(other.idPedidoSalida))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.BloqueoLanzamiento[ idPedidoSalida=" + idPedidoSalida + " ]";
    }
}
