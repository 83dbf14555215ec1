/*
 * Embeddable five-part key for FotoStockSGA: ints idCentro and idAlmacen, a timestamp fecha, and
 * strings idArticulo and lote. equals and hashCode use only these five, so two keys differing only
 * in idCentroERP or idAlmacenERP are equal. Those two strings are filled only by the
 * seven-argument constructor or their setters.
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
public class FotoStockSGAPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    
    /**
     * These two strings take no part in equals, hashCode or toString, and they start as null
     * unless the seven-argument constructor or a setter supplies them.
     */
    private String idCentroERP;
    private String idAlmacenERP;

    public FotoStockSGAPK() {
    }

    public FotoStockSGAPK(int idCentro, int idAlmacen, Date fecha, String idArticulo, String lote) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.fecha = fecha;
        this.idArticulo = idArticulo;
        this.lote = lote;
    }

    /**
     * Same as the five-argument form, plus the two extra strings, which leave the key's identity
     * unchanged.
     */
    public FotoStockSGAPK(int idCentro, int idAlmacen, Date fecha, String idArticulo, String lote, String idCentroERP, String idAlmacenERP) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.fecha = fecha;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.idCentroERP = idCentroERP;
        this.idAlmacenERP = idAlmacenERP;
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

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getIdCentroERP() {
        return idCentroERP;
    }

    public void setIdCentroERP(String idCentroERP) {
        this.idCentroERP = idCentroERP;
    }

    public String getIdAlmacenERP() {
        return idAlmacenERP;
    }

    public void setIdAlmacenERP(String idAlmacenERP) {
        this.idAlmacenERP = idAlmacenERP;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum of the parts, with a null date or string counting 0. For
        // example, idCentro 1, idAlmacen 2 and null others give 3, the same as idCentro 2 and
        // idAlmacen 1; equals then tells the two apart. The int sum wraps on overflow.
        hash += idCentro;
        hash += idAlmacen;
        hash += (fecha != null ? fecha.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FotoStockSGAPK)) {
            return false;
        }
        FotoStockSGAPK other = (FotoStockSGAPK) object;
        // Parts are checked in key order, and the first mismatch returns false; for fecha,
        // idArticulo and lote, a null matches only another null.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if ((this.fecha == null && other.fecha != null) || (this.fecha != null && !this.fecha.equals(other.fecha))) {
            return false;
        }
        // String comparison is exact and case-sensitive, so article or lot codes that differ only
        // in case or trailing spaces make different keys.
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
        return "es.landezo.ittws.controllers.entities.FotoStockSGAPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", fecha=" + fecha + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
