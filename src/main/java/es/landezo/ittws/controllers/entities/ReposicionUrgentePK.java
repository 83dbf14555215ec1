/*
 * Two-column composite key of a centre and a warehouse, embedded in an entity identifier. equals
 * compares both ints and hashCode is their sum, so centre 3 with warehouse 5 and centre 5 with
 * warehouse 3 share hash 8 yet remain unequal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ReposicionUrgentePK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    /**
     * JPA creates the key through this constructor before it sets the two columns, which start at
     * 0.
     */
    public ReposicionUrgentePK() {
    }

    public ReposicionUrgentePK(int idCentro, int idAlmacen) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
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

    @Override
    public int hashCode() {
        // int addition wraps on overflow without raising any error.
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // null fails this check because instanceof is false for null, while an instance of any
        // subclass passes it.
        if (!(object instanceof ReposicionUrgentePK)) {
            return false;
        }
        ReposicionUrgentePK other = (ReposicionUrgentePK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ReposicionUrgentePK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
    }
    
}
