/*
 * Holds the three-column composite key of an entity as an @Embeddable value: codigo, tipo and
 * orden, all marked non-optional. The fields are set only through the constructor here and by the
 * JPA provider when loading.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EtiquetasFormatosAdicionalPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    @Basic(optional = false)
    @Column(name = "tipo")
    private int tipo;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;

    public EtiquetasFormatosAdicionalPK() {
    }

    public EtiquetasFormatosAdicionalPK(String codigo, int tipo, int orden) {
        this.codigo = codigo;
        this.tipo = tipo;
        this.orden = orden;
    }

    /**
     * Adds the parts instead of mixing them, so keys with the same codigo and swapped numbers
     * collide: tipo 1, orden 2 and tipo 2, orden 1 give the same hash, while equals still tells
     * them apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (codigo != null ? codigo.hashCode() : 0);
        hash += tipo;
        hash += orden;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EtiquetasFormatosAdicionalPK)) {
            return false;
        }
        EtiquetasFormatosAdicionalPK other = (EtiquetasFormatosAdicionalPK) object;
        if ((this.codigo == null && other.codigo != null) || (this.codigo != null && !this.codigo.equals(other.codigo))) {
            return false;
        }
        if (this.tipo != other.tipo) {
            return false;
        }
        if (this.orden != other.orden) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EtiquetasFormatosAdicionalPK[ codigo=" + codigo + ", tipo=" + tipo + ", orden=" + orden + " ]";
    }

}
