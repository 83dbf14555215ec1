/*
 * Holds a two-part string key, codigo plus centro, as an embeddable JPA value with both columns
 * non-optional. equals and hashCode compare both fields by value, so matching keys are treated as
 * the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpTerceroCentroPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    @Basic(optional = false)
    @Column(name = "centro")
    private String centro;

    /**
     * No-argument constructor for JPA; both fields start null.
     */
    public ImpTerceroCentroPK() {
    }

    public ImpTerceroCentroPK(String codigo, String centro) {
        this.codigo = codigo;
        this.centro = centro;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    /**
     * Sums the two string hashes, so swapping the values gives the same hash. For example,
     * ("A","B") and ("B","A") collide, though equals keeps them distinct because it compares field
     * by field.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (codigo != null ? codigo.hashCode() : 0);
        hash += (centro != null ? centro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ImpTerceroCentroPK)) {
            return false;
        }
        ImpTerceroCentroPK other = (ImpTerceroCentroPK) object;
        // Each field is compared null-safely, so two null codes or two null centres count as a
        // match.
        if ((this.codigo == null && other.codigo != null) || (this.codigo != null && !this.codigo.equals(other.codigo))) {
            return false;
        }
        if ((this.centro == null && other.centro != null) || (this.centro != null && !this.centro.equals(other.centro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpTerceroCentroPK[ codigo=" + codigo + ", centro=" + centro + " ]";
    }
}
