/*
 * An embeddable composite primary key made of a string clave and a short valorNum.
 * ConfiguracionValoresEnumerado uses it as its id and hands its equality and hashing on to it.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ConfiguracionValoresEnumeradoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "clave")
    private String clave;
    @Basic(optional = false)
    @Column(name = "valorNum")
    private short valorNum;

    public ConfiguracionValoresEnumeradoPK() {
    }

    public ConfiguracionValoresEnumeradoPK(String clave, short valorNum) {
        this.clave = clave;
        this.valorNum = valorNum;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public short getValorNum() {
        return valorNum;
    }

    public void setValorNum(short valorNum) {
        this.valorNum = valorNum;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (clave != null ? clave.hashCode() : 0);
        // The hash is the sum of clave's hash and valorNum. Different keys can collide: "A" with 3
        // gives 65 + 3 = 68, and so does "B" with 2 (66 + 2). Collisions are still handled
        // correctly because equals checks both fields.
        hash += valorNum;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionValoresEnumeradoPK)) {
            return false;
        }
        ConfiguracionValoresEnumeradoPK other = (ConfiguracionValoresEnumeradoPK) object;
        // A null clave only matches another null clave.
        if ((this.clave == null && other.clave != null) || (this.clave != null && !this.clave.equals(other.clave))) {
            return false;
        }
        // valorNum is a primitive short, so it is compared by value with no null case.
        if (this.valorNum != other.valorNum) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionValoresEnumeradoPK[ clave=" + clave + ", valorNum=" + valorNum + " ]";
    }
    
}
