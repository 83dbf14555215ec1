/*
 * Maps each row of etiquetas_formatos_adicional to a JPA entity made of a composite
 * EtiquetasFormatosAdicionalPK key, embedded in the entity, and one required string,
 * codigoAdicional. Equality, hashing and toString all delegate to that key object, so two
 * instances with equal keys are equal whatever their codigoAdicional.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "etiquetas_formatos_adicional")
@NamedQueries({
    @NamedQuery(name = "EtiquetasFormatosAdicional.findAll", query = "SELECT e FROM EtiquetasFormatosAdicional e")
})
public class EtiquetasFormatosAdicional implements Serializable {  
    private static final long serialVersionUID = 1L;

    // @EmbeddedId maps the key object's own fields to columns of this table, and it is the only
    // state that equals and hashCode read.
    @EmbeddedId
    protected EtiquetasFormatosAdicionalPK etiquetasFormatosAdicionalPK;

    @Basic(optional = false)
    @Column(name = "codigo_adicional")
    private String codigoAdicional;

    public EtiquetasFormatosAdicional() {
    }

    public EtiquetasFormatosAdicional(EtiquetasFormatosAdicionalPK etiquetasFormatosAdicionalPK) {
        this.etiquetasFormatosAdicionalPK = etiquetasFormatosAdicionalPK;
    }

    public EtiquetasFormatosAdicional(EtiquetasFormatosAdicionalPK etiquetasFormatosAdicionalPK, String codigoAdicional) {
        this.etiquetasFormatosAdicionalPK = etiquetasFormatosAdicionalPK;
        this.codigoAdicional = codigoAdicional;
    }

    // Builds the key from codigo, tipo and orden, passed to the key constructor in that order.
    // codigoAdicional stays null and must be set before the row is written.
    public EtiquetasFormatosAdicional(String codigo, int tipo, int orden) {
        this.etiquetasFormatosAdicionalPK = new EtiquetasFormatosAdicionalPK(codigo, tipo, orden);
    }

    public EtiquetasFormatosAdicionalPK getEtiquetasFormatosAdicionalPK() {
        return etiquetasFormatosAdicionalPK;
    }

    // Replacing the key changes hashCode, so don't call this while the entity sits in a hash-based
    // collection.
    public void setEtiquetasFormatosAdicionalPK(EtiquetasFormatosAdicionalPK etiquetasFormatosAdicionalPK) {
        this.etiquetasFormatosAdicionalPK = etiquetasFormatosAdicionalPK;
    }

    public String getCodigoAdicional() {
        return codigoAdicional;
    }

    public void setCodigoAdicional(String codigoAdicional) {
        this.codigoAdicional = codigoAdicional;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash of the key object, or 0 when there is no key.
        hash += (etiquetasFormatosAdicionalPK != null ? etiquetasFormatosAdicionalPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EtiquetasFormatosAdicional)) {
            return false;
        }
        EtiquetasFormatosAdicional other = (EtiquetasFormatosAdicional) object;
        // Returns false when exactly one key is null or the key objects are not equal. Two
        // instances with no key compare equal.
        if ((this.etiquetasFormatosAdicionalPK == null && other.etiquetasFormatosAdicionalPK != null) || (this.etiquetasFormatosAdicionalPK != null && !this.etiquetasFormatosAdicionalPK.equals(other.etiquetasFormatosAdicionalPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // String concatenation uses the key's own toString, and a missing key prints as null.
        return "es.landezo.ittws.controllers.entities.EtiquetasFormatosAdicional[ etiquetasFormatosAdicionalPK=" + etiquetasFormatosAdicionalPK + " ]";
    }

}
