/*
 * JPA entity for the ConfiguracionEmpresa table, where each row pairs a string key with a text
 * value and an integer value. The key is assigned by the caller, since no generator is declared.
 * Equality and hashing depend only on that key, so two instances with the same key but different
 * values compare equal and land in the same hash bucket.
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
@Table(name = "ConfiguracionEmpresa")
@NamedQueries({
    // Loads every row of the table, with no filter and no ORDER BY, so the result order is
    // whatever the database returns.
    @NamedQuery(name = "ConfiguracionEmpresa.findAll", query = "SELECT c FROM ConfiguracionEmpresa c")})
public class ConfiguracionEmpresa implements Serializable {
    private static final long serialVersionUID = 1L;
    // Primary key with no generator, so it must be set before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "clave")
    private String clave;
    @Basic(optional = false)
    @Column(name = "valorCad")
    private String valorCad;
    // A primitive int cannot hold null; an instance that never has its value set stores 0.
    @Basic(optional = false)
    @Column(name = "valorNum")
    private int valorNum;

    public ConfiguracionEmpresa() {
    }

    // Sets only the key, leaving valorCad null and valorNum 0 until their setters run.
    public ConfiguracionEmpresa(String clave) {
        this.clave = clave;
    }

    public ConfiguracionEmpresa(String clave, String valorCad, int valorNum) {
        this.clave = clave;
        this.valorCad = valorCad;
        this.valorNum = valorNum;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getValorCad() {
        return valorCad;
    }

    public void setValorCad(String valorCad) {
        this.valorCad = valorCad;
    }

    public int getValorNum() {
        return valorNum;
    }

    public void setValorNum(int valorNum) {
        this.valorNum = valorNum;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, which matches equals, where two null keys count as equal.
        hash += (clave != null ? clave.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionEmpresa)) {
            return false;
        }
        ConfiguracionEmpresa other = (ConfiguracionEmpresa) object;
        // Example: keys "A" and "A" are equal, "A" and "B" are not, and null against "A" is not.
        if ((this.clave == null && other.clave != null) || (this.clave != null && !this.clave.equals(other.clave))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, not the two values.
        return "es.landezo.ittws.controllers.entities.ConfiguracionEmpresa[ clave=" + clave + " ]";
    }
    
}
