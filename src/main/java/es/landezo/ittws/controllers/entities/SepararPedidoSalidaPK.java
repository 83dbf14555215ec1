/*
 * Pairs idCentro with idSepararPedidoSalida as the embeddable composite key of
 * SepararPedidoSalida, whose equals and hashCode delegate to this class. Both parts are
 * non-optional int columns, and identity needs both to match.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SepararPedidoSalidaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idSepararPedidoSalida")
    private int idSepararPedidoSalida;

    /**
     * Required by JPA; both ids start at 0 until the setters run.
     */
    public SepararPedidoSalidaPK() {
    }

    public SepararPedidoSalidaPK(int idCentro, int idSepararPedidoSalida) {
        this.idCentro = idCentro;
        this.idSepararPedidoSalida = idSepararPedidoSalida;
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
        int hash = 0;
        hash += idCentro;
        hash += idSepararPedidoSalida;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Also rejects null, as instanceof is false for it.
        if (!(object instanceof SepararPedidoSalidaPK)) {
            return false;
        }
        SepararPedidoSalidaPK other = (SepararPedidoSalidaPK) object;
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
        return "es.landezo.ittws.controllers.entities.SepararPedidoSalidaPK[ idCentro=" + idCentro + ", idSepararPedidoSalida=" + idSepararPedidoSalida + " ]";
    }

}
