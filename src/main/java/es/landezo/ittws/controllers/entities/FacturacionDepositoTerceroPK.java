/*
 * Embeddable four-part key for FacturacionDepositoTercero: the tipo and subtipo ids identify the
 * subtype, idTercero identifies the Tercero, and the tipo string separates rows that share those
 * three. equals and hashCode cover all four parts and handle a null string.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FacturacionDepositoTerceroPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idFacturacionDepositoConceptoTipo")
    private short idFacturacionDepositoConceptoTipo;
    @Basic(optional = false)
    @Column(name = "idFacturacionDepositoConceptoSubtipo")
    private short idFacturacionDepositoConceptoSubtipo;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    /**
     * The only reference-type part, so it may be null in memory. Equality and hashing both treat
     * null as an ordinary value through Objects.
     */
    @Basic(optional = false)
    @Column(name = "tipo")
    private String tipo;

    public FacturacionDepositoTerceroPK() {
    }

    public FacturacionDepositoTerceroPK(short idFacturacionDepositoConceptoTipo, short idFacturacionDepositoConceptoSubtipo, long idTercero, String tipo) {
        this.idFacturacionDepositoConceptoTipo = idFacturacionDepositoConceptoTipo;
        this.idFacturacionDepositoConceptoSubtipo = idFacturacionDepositoConceptoSubtipo;
        this.idTercero = idTercero;
        this.tipo = tipo;
    }

    public short getIdFacturacionDepositoConceptoTipo() {
        return idFacturacionDepositoConceptoTipo;
    }

    public void setIdFacturacionDepositoConceptoTipo(short idFacturacionDepositoConceptoTipo) {
        this.idFacturacionDepositoConceptoTipo = idFacturacionDepositoConceptoTipo;
    }

    public short getIdFacturacionDepositoConceptoSubtipo() {
        return idFacturacionDepositoConceptoSubtipo;
    }

    public void setIdFacturacionDepositoConceptoSubtipo(short idFacturacionDepositoConceptoSubtipo) {
        this.idFacturacionDepositoConceptoSubtipo = idFacturacionDepositoConceptoSubtipo;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public int hashCode() {
        // Multiply-by-83-and-add over all four parts. For ids 1, 2 and 5 with a null tipo, the
        // steps give 582, 48308, 4009569 and finally 332794227. The long idTercero is folded to an
        // int by XORing its upper and lower halves, which leaves ids from 0 to 2^31-1 unchanged;
        // larger products wrap silently in int arithmetic.
        int hash = 7;
        hash = 83 * hash + this.idFacturacionDepositoConceptoTipo;
        hash = 83 * hash + this.idFacturacionDepositoConceptoSubtipo;
        hash = 83 * hash + (int) (this.idTercero ^ (this.idTercero >>> 32));
        hash = 83 * hash + Objects.hashCode(this.tipo);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The getClass comparison means an instance of a subclass is never equal to this class,
        // unlike the instanceof checks in the other key class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FacturacionDepositoTerceroPK other = (FacturacionDepositoTerceroPK) obj;
        if (this.idFacturacionDepositoConceptoTipo != other.idFacturacionDepositoConceptoTipo) {
            return false;
        }
        if (this.idFacturacionDepositoConceptoSubtipo != other.idFacturacionDepositoConceptoSubtipo) {
            return false;
        }
        if (this.idTercero != other.idTercero) {
            return false;
        }
        // Objects.equals returns true when both tipo strings are null.
        return Objects.equals(this.tipo, other.tipo);
    }

    @Override
    public String toString() {
        // Lists the numeric key parts in field order.
        return "es.landezo.ittws.controllers.entities.FacturacionDepositoTerceroPK[ idFacturacionDepositoConceptoTipo=" + idFacturacionDepositoConceptoTipo + ", idFacturacionDepositoConceptoSubtipo=" + idFacturacionDepositoConceptoSubtipo + ", idTercero=" + idTercero + " ]";
    }

}
