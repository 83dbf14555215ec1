/*
 * Embeddable composite key for FacturacionDepositoConceptoSubtipo, pairing the parent tipo id with
 * a subtipo id. The pair, not the subtipo id alone, identifies a row. Both parts are primitive
 * shorts, so a key made with the no-arg constructor holds 0 and 0 rather than nulls. Equality
 * compares both parts, and the hash just sums them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FacturacionDepositoConceptoSubtipoPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idFacturacionDepositoConceptoTipo")
    private short idFacturacionDepositoConceptoTipo;
    @Basic(optional = false)
    @Column(name = "idFacturacionDepositoConceptoSubtipo")
    private short idFacturacionDepositoConceptoSubtipo;

    public FacturacionDepositoConceptoSubtipoPK() {
    }

    /**
     * Argument order matters because both parameters are short: tipo id first, subtipo id second.
     */
    public FacturacionDepositoConceptoSubtipoPK(short idFacturacionDepositoConceptoTipo, short idFacturacionDepositoConceptoSubtipo) {
        this.idFacturacionDepositoConceptoTipo = idFacturacionDepositoConceptoTipo;
        this.idFacturacionDepositoConceptoSubtipo = idFacturacionDepositoConceptoSubtipo;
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

    @Override
    public int hashCode() {
        // Summing two shorts cannot overflow an int. The sum ignores order, so (1, 2) and (2, 1)
        // both hash to 3 and only equals tells them apart.
        int hash = 0;
        hash += idFacturacionDepositoConceptoTipo;
        hash += idFacturacionDepositoConceptoSubtipo;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FacturacionDepositoConceptoSubtipoPK)) {
            return false;
        }
        FacturacionDepositoConceptoSubtipoPK other = (FacturacionDepositoConceptoSubtipoPK) object;
        // Primitive comparisons need no null handling. A null or non-key argument has already
        // failed the instanceof test and returned false.
        if (this.idFacturacionDepositoConceptoTipo != other.idFacturacionDepositoConceptoTipo) {
            return false;
        }
        if (this.idFacturacionDepositoConceptoSubtipo != other.idFacturacionDepositoConceptoSubtipo) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists both key parts in declaration order.
        return "es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipoPK[ idFacturacionDepositoConceptoTipo=" + idFacturacionDepositoConceptoTipo + ", idFacturacionDepositoConceptoSubtipo=" + idFacturacionDepositoConceptoSubtipo + " ]";
    }

}
