/*
 * Holds a four-column composite key as an @Embeddable value: a timestamp, idCentro, idAlmacen and
 * idArticulo. It has no setters, so a key is built with the four-argument constructor or filled by
 * the JPA provider, and equals and hashCode cover all four parts.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class ExistenciaArticuloPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    public ExistenciaArticuloPK() {
    }

    public ExistenciaArticuloPK(Date fecha, int idCentro, int idAlmacen, String idArticulo) {
        this.fecha = fecha;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idArticulo = idArticulo;
    }

    /**
     * Sums the parts, using 0 for null fecha or idArticulo; idCentro 1 with idAlmacen 2 hashes the
     * same as idCentro 2 with idAlmacen 1, and equals separates them.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (fecha != null ? fecha.hashCode() : 0);
        hash += idCentro;
        hash += idAlmacen;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    /**
     * Compares fecha to the millisecond, then both integer ids, then idArticulo; a null fecha or
     * idArticulo equals only another null in that field.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ExistenciaArticuloPK)) {
            return false;
        }
        ExistenciaArticuloPK other = (ExistenciaArticuloPK) object;
        if ((this.fecha == null && other.fecha != null) || (this.fecha != null && !this.fecha.equals(other.fecha))) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExistenciaArticuloPK[ fecha=" + fecha + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idArticulo=" + idArticulo + " ]";
    }

}
