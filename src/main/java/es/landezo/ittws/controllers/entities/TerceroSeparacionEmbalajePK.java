/*
 * Embeddable composite key whose three columns together identify one row. An entity embeds it, and
 * JPA compares keys through equals and hashCode, which both use all three values. The no-argument
 * constructor lets JPA create an instance before it fills the fields.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TerceroSeparacionEmbalajePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idSepararPedidoSalida")
    private int idSepararPedidoSalida;

    public TerceroSeparacionEmbalajePK() {
    }

    public TerceroSeparacionEmbalajePK(long idTercero, int idCentro, int idSepararPedidoSalida) {
        this.idTercero = idTercero;
        this.idCentro = idCentro;
        this.idSepararPedidoSalida = idSepararPedidoSalida;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdSepararPedidoSalida() {
        return idSepararPedidoSalida;
    }

    public void setIdSepararPedidoSalida(int idSepararPedidoSalida) {
        this.idSepararPedidoSalida = idSepararPedidoSalida;
    }

    @Override
    public int hashCode() {
        // Sums the three parts after narrowing idTercero to its low 32 bits, so 4294967297L adds
        // 1. Keys holding the same parts in another order, such as (1,2,3) and (3,2,1), get the
        // same hash, but equals still tells them apart.
        int hash = 0;
        hash += (int) idTercero;
        hash += idCentro;
        hash += idSepararPedidoSalida;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument or any other type fails the instanceof test and yields false. Otherwise
        // each of the three parts must match exactly.
        if (!(object instanceof TerceroSeparacionEmbalajePK)) {
            return false;
        }
        TerceroSeparacionEmbalajePK other = (TerceroSeparacionEmbalajePK) object;
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idSepararPedidoSalida != other.idSepararPedidoSalida) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalajePK[ idTercero=" + idTercero + ", idCentro=" + idCentro + ", idSepararPedidoSalida=" + idSepararPedidoSalida + " ]";
    }
    
}
