/*
 * Composite primary key embedded in Transito, made of an article identifier, a store number and a
 * state number, each mapped as a required column. Value semantics come from equals and hashCode
 * computed over all three fields.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TransitoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "Tienda")
    private int tienda;
    @Basic(optional = false)
    @Column(name = "estado")
    private int estado;

    /**
     * JPA needs this no-argument constructor to rebuild the key from a row.
     */
    public TransitoPK() {
    }

    public TransitoPK(String idArticulo, int tienda, int estado) {
        this.idArticulo = idArticulo;
        this.tienda = tienda;
        this.estado = estado;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getTienda() {
        return tienda;
    }

    public void setTienda(int tienda) {
        this.tienda = tienda;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    @Override
    public int hashCode() {
        // Adds the String hash of idArticulo to tienda and estado using wrapping int arithmetic.
        // Tienda 3 with estado 1 and tienda 1 with estado 3 both add 4, and equals then tells them
        // apart.
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += tienda;
        hash += estado;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TransitoPK)) {
            return false;
        }
        // Compares idArticulo, allowing null on both sides, then the two ints. Any difference
        // returns false.
        TransitoPK other = (TransitoPK) object;
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if (this.tienda != other.tienda) {
            return false;
        }
        if (this.estado != other.estado) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TransitoPK[ idArticulo=" + idArticulo + ", tienda=" + tienda + ", estado=" + estado + " ]";
    }
    
}
