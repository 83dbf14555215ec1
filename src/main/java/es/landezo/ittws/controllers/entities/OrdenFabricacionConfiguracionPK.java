/*
 * Embeddable composite key of two non-optional int columns, idCentro and idAlmacen, used as the
 * EmbeddedId of OrdenFabricacionConfiguracion. Its equals and hashCode decide when two
 * configuration rows count as the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class OrdenFabricacionConfiguracionPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    /**
     * Needed by JPA to build the key when loading; both ids start at 0.
     */
    public OrdenFabricacionConfiguracionPK() {
    }

    public OrdenFabricacionConfiguracionPK(int idCentro, int idAlmacen) {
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
        int hash = 0;
        // The two ids are added, so swapped values share a hash: centro 1, almacen 2 and centro 2,
        // almacen 1 both give 3, and equals still tells them apart. Very large ids wrap on int
        // overflow.
        hash += idCentro;
        hash += idAlmacen;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenFabricacionConfiguracionPK)) {
            return false;
        }
        OrdenFabricacionConfiguracionPK other = (OrdenFabricacionConfiguracionPK) object;
        // Both ids are compared by value and both must match for the keys to be equal.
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
        return "es.landezo.ittws.controllers.entities.OrdenFabricacionConfiguracionPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
    }
    
}
