/*
 * Holds the three-part composite key of a row as an embeddable value that an entity can carry as
 * its identity. Equality and hashing both use all three int ids, so two instances built from the
 * same numbers stand for the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TerceroCentroSeparacionEmbalajePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTerceroCentro")
    private int idTerceroCentro;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idSepararPedidoSalida")
    private int idSepararPedidoSalida;

    /**
     * JPA needs this no-argument constructor to build the key when loading; the three ids start at
     * 0 until set.
     */
    public TerceroCentroSeparacionEmbalajePK() {
    }

    public TerceroCentroSeparacionEmbalajePK(int idTerceroCentro, int idCentro, int idSepararPedidoSalida) {
        this.idTerceroCentro = idTerceroCentro;
        this.idCentro = idCentro;
        this.idSepararPedidoSalida = idSepararPedidoSalida;
    }

    public int getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(int idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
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

    /**
     * Adds the three ids. For ids 1, 2 and 3 the hash is 6, and it is also 6 for 3, 2 and 1, while
     * equals still tells those keys apart. A sum past Integer.MAX_VALUE wraps around in int
     * arithmetic.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idTerceroCentro;
        hash += idCentro;
        hash += idSepararPedidoSalida;
        return hash;
    }

    /**
     * Compares the three ids one at a time and returns false at the first mismatch. A null
     * argument or one of any other type fails the instanceof test.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroCentroSeparacionEmbalajePK)) {
            return false;
        }
        TerceroCentroSeparacionEmbalajePK other = (TerceroCentroSeparacionEmbalajePK) object;
        if (this.idTerceroCentro != other.idTerceroCentro) {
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
        return "es.landezo.ittws.controllers.entities.TerceroCentroSeparacionEmbalajePK[ idTerceroCentro=" + idTerceroCentro + ", idCentro=" + idCentro + ", idSepararPedidoSalida=" + idSepararPedidoSalida + " ]";
    }
    
}
