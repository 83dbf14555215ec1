/*
 * Holds the four int columns that together identify a ClasificadorConfiguracionCalle row, embedded
 * as that entity's key. equals and hashCode compare all four values, so two key instances built
 * from the same numbers stand for the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ClasificadorConfiguracionCallePK implements Serializable {

    /**
     * The parts are primitive ints, so an unset part reads as 0 rather than null; a key made with
     * the no-argument constructor is (0, 0, 0, 0).
     */
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    
    public ClasificadorConfiguracionCallePK() {
    }

    public ClasificadorConfiguracionCallePK(int idCentro, int idAlmacen, int idZona, int idCalle) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    @Override
    public int hashCode() {
        // Sums the four parts. For example, (1, 2, 3, 4) hashes to 10, and (4, 3, 2, 1) also
        // hashes to 10, but equals tells the two apart. Very large values wrap around on int
        // overflow, which changes only how hashes spread.
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        hash += idCalle;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificadorConfiguracionCallePK)) {
            return false;
        }
        ClasificadorConfiguracionCallePK other = (ClasificadorConfiguracionCallePK) object;
        // Compares the parts in key order and returns at the first mismatch; the parts are
        // primitives, so no null checks are needed.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The owning entity's toString embeds this text to show its key.
        return "es.landezo.ittws.controllers.entities.ClasificadorConfiguracionCallePK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + " ]";
    }
}
