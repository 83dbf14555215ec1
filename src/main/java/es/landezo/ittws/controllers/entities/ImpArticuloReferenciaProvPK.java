/*
 * Three-part embedded key of ImpArticuloReferenciaProv, made of two strings, idImpArticulo and
 * codigo, plus a short tipo. Rows sharing idImpArticulo and codigo stay distinct when tipo
 * differs. Value-based equals and hashCode match keys on all three parts.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpArticuloReferenciaProvPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idImpArticulo")
    private String idImpArticulo;
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    /**
     * Primitive short, so it is 0 after the no-argument constructor and can never be null.
     */
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;

    /**
     * No-argument constructor that JPA needs to build keys from rows; the strings start null and
     * tipo starts at 0.
     */
    public ImpArticuloReferenciaProvPK() {
    }

    public ImpArticuloReferenciaProvPK(String idImpArticulo, String codigo, short tipo) {
        this.idImpArticulo = idImpArticulo;
        this.codigo = codigo;
        this.tipo = tipo;
    }

    public String getIdImpArticulo() {
        return idImpArticulo;
    }

    public void setIdImpArticulo(String idImpArticulo) {
        this.idImpArticulo = idImpArticulo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idImpArticulo != null ? idImpArticulo.hashCode() : 0);
        hash += (codigo != null ? codigo.hashCode() : 0);
        // Adds tipo widened to int, so a negative tipo lowers the sum; for example ("A","B",3)
        // hashes to 65 + 66 + 3 = 134. Int addition wraps silently on overflow.
        hash += tipo;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloReferenciaProvPK)) {
            return false;
        }
        ImpArticuloReferenciaProvPK other = (ImpArticuloReferenciaProvPK) object;
        if ((this.idImpArticulo == null && other.idImpArticulo != null) || (this.idImpArticulo != null && !this.idImpArticulo.equals(other.idImpArticulo))) {
            return false;
        }
        if ((this.codigo == null && other.codigo != null) || (this.codigo != null && !this.codigo.equals(other.codigo))) {
            return false;
        }
        // Compared with != because it is primitive, so no null handling is needed.
        if (this.tipo != other.tipo) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticuloReferenciaProvPK[ idImpArticulo=" + idImpArticulo + ", codigo=" + codigo + ", tipo=" + tipo + " ]";
    }
    
}
