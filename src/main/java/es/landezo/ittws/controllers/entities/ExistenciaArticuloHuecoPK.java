/*
 * Holds an eleven-column composite key as an @Embeddable value: a timestamp, six integer location
 * ids, then idHueco, idSubHueco, idArticulo and lote. Every column is non-optional, so a key is
 * only complete once all eleven are set, which the full constructor does in one call. The JPA
 * provider uses equals and hashCode to match keys, so both must keep covering every field whenever
 * a column is added or removed.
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
public class ExistenciaArticuloHuecoPK implements Serializable {
    /**
     * Stored as a full timestamp, so two keys differing only by a millisecond in fecha are
     * different keys, and a caller that passes a date with a time part will not match a row saved
     * at midnight.
     */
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
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    public ExistenciaArticuloHuecoPK() {
    }

    /**
     * The parameters follow the field order, and several adjacent ones are ints, so swapping, say,
     * idZona and idCalle compiles without error and yields a different key.
     */
    public ExistenciaArticuloHuecoPK(Date fecha, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, String idArticulo, String lote) {
        this.fecha = fecha;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
        this.idArticulo = idArticulo;
        this.lote = lote;
    }

    /**
     * Sums the hash of each part, with 0 for a null field, so the int additions may wrap around;
     * that still gives a consistent value, since equal keys always produce equal sums.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (fecha != null ? fecha.hashCode() : 0);
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        hash += idCalle;
        hash += idSeccion;
        hash += idNivel;
        hash += (idHueco != null ? idHueco.hashCode() : 0);
        hash += (idSubHueco != null ? idSubHueco.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    /**
     * Checks each of the eleven fields in turn and returns false at the first difference; null
     * string or date fields match only another null in the same place.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ExistenciaArticuloHuecoPK)) {
            return false;
        }
        ExistenciaArticuloHuecoPK other = (ExistenciaArticuloHuecoPK) object;
        if ((this.fecha == null && other.fecha != null) || (this.fecha != null && !this.fecha.equals(other.fecha))) {
            return false;
        }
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
        if (this.idSeccion != other.idSeccion) {
            return false;
        }
        if (this.idNivel != other.idNivel) {
            return false;
        }
        if ((this.idHueco == null && other.idHueco != null) || (this.idHueco != null && !this.idHueco.equals(other.idHueco))) {
            return false;
        }
        if ((this.idSubHueco == null && other.idSubHueco != null) || (this.idSubHueco != null && !this.idSubHueco.equals(other.idSubHueco))) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExistenciaArticuloHuecoPK[ fecha=" + fecha + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + ", idSeccion=" + idSeccion + ", idNivel=" + idNivel + ", idHueco=" + idHueco + ", idSubHueco=" + idSubHueco + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }

}
