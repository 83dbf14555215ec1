/*
 * Embeddable composite key for StockCentros made of idArticulo, centro and almacen, all mapped to
 * non-optional columns. It is Serializable and has value-based equals and hashCode over all three
 * fields, which JPA requires of composite keys so the persistence context can match entities by
 * key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class StockCentrosPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "centro")
    private int centro;
    @Basic(optional = false)
    @Column(name = "almacen")
    private String almacen;

    /**
     * No-argument constructor JPA needs to instantiate the key when loading rows.
     */
    public StockCentrosPK() {
    }

    public StockCentrosPK(String idArticulo, int centro, String almacen) {
        this.idArticulo = idArticulo;
        this.centro = centro;
        this.almacen = almacen;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getCentro() {
        return centro;
    }

    public void setCentro(int centro) {
        this.centro = centro;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        // Hash is a plain sum of the three parts: idArticulo "A" (65), centro 3 and a null almacen
        // give 68; an overflowing sum wraps silently.
        hash += centro;
        hash += (almacen != null ? almacen.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof StockCentrosPK)) {
            return false;
        }
        StockCentrosPK other = (StockCentrosPK) object;
        // Null-safe string match: null equals only null.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // centro is a primitive, so an unset key compares as 0.
        if (this.centro != other.centro) {
            return false;
        }
        // almacen is compared the same way as idArticulo; all three parts must match.
        if ((this.almacen == null && other.almacen != null) || (this.almacen != null && !this.almacen.equals(other.almacen))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.StockCentrosPK[ idArticulo=" + idArticulo + ", centro=" + centro + ", almacen=" + almacen + " ]";
    }
    
}
