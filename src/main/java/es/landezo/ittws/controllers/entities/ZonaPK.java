/*
 * Embeddable three-part key of idCentro, idAlmacen and idZona, all primitive ints. Two keys are
 * equal only when every part matches, and the hash is the sum of the parts.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ZonaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;

    /**
     * Leaves all three parts at 0; JPA needs a no-argument constructor to build keys when loading
     * rows.
     */
    public ZonaPK() {
    }

    public ZonaPK(int idCentro, int idAlmacen, int idZona) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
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

    @Override
    public int hashCode() {
        // Plain int sum: (1, 2, 5) gives 8, and the addition wraps on overflow; keys with equal
        // sums are then told apart by equals.
        return idCentro + idAlmacen + idZona;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ZonaPK)) {
            return false;
        }
        ZonaPK other = (ZonaPK) object;
        // Compares the parts with ==, which is exact for primitive ints.
        return this.idCentro == other.idCentro && this.idAlmacen == other.idAlmacen && this.idZona == other.idZona;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ZonaPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + " ]";
    }

}
