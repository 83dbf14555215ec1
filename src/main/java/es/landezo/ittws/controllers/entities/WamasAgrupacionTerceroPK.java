/*
 * Embeddable composite key for WamasAgrupacionTercero, made of idTercero, idCentro, idAlmacen and
 * idAgrupacionArticulos, all non-optional. The entity stores it as its EmbeddedId, and the named
 * queries there filter on its single fields. equals compares all four values, and hashCode sums
 * the same four, so equal keys always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasAgrupacionTerceroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idAgrupacionArticulos")
    private int idAgrupacionArticulos;

    public WamasAgrupacionTerceroPK() {
    }

    /**
     * The order is tercero first, then centre, warehouse and grouping; the four-argument entity
     * constructor passes its values straight through in this order.
     */
    public WamasAgrupacionTerceroPK(long idTercero, int idCentro, int idAlmacen, int idAgrupacionArticulos) {
        this.idTercero = idTercero;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idAgrupacionArticulos = idAgrupacionArticulos;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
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

    public int getIdAgrupacionArticulos() {
        return idAgrupacionArticulos;
    }

    public void setIdAgrupacionArticulos(int idAgrupacionArticulos) {
        this.idAgrupacionArticulos = idAgrupacionArticulos;
    }

    @Override
    public int hashCode() {
        // Plain sum with int wraparound; the cast keeps only the low 32 bits of idTercero. For
        // example (5, 1, 2, 7) gives 5+1+2+7 = 15, the same as (7, 2, 1, 5), and equals still
        // separates the two.
        int hash = 0;
        hash += (int) idTercero;
        hash += idCentro;
        hash += idAlmacen;
        hash += idAgrupacionArticulos;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Also returns false for null, since instanceof is false for null.
        if (!(object instanceof WamasAgrupacionTerceroPK)) {
            return false;
        }
        WamasAgrupacionTerceroPK other = (WamasAgrupacionTerceroPK) object;
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idAgrupacionArticulos != other.idAgrupacionArticulos) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasAgrupacionTerceroPK[ idTercero=" + idTercero + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idAgrupacionArticulos=" + idAgrupacionArticulos + " ]";
    }
    
}
