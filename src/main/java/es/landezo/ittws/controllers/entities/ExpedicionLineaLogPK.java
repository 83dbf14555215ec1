/*
 * Embeddable composite key for ExpedicionLineaLog rows, made of an expedition id, article id, lot,
 * centre id and warehouse id, each mapped as a non-optional column of the owning table. equals and
 * hashCode use every part, as JPA requires of key classes, so two keys match only when all five
 * parts match.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ExpedicionLineaLogPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    /**
     * No-argument constructor JPA needs to instantiate the key when loading rows.
     */
    public ExpedicionLineaLogPK() {
    }

    /**
     * Arguments go in field order; the three int ids can be passed in the wrong order without a
     * compile error, which yields a different key.
     */
    public ExpedicionLineaLogPK(int idExpedicion, String idArticulo, String lote, int idCentro, int idAlmacen) {
        this.idExpedicion = idExpedicion;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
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
        // Adds the three ints and the string hashes, with null strings counting as 0, and int
        // overflow wraps. Example: idExpedicion 5, idCentro 2, idAlmacen 3 and both strings null
        // give 10, the same as idExpedicion 3, idCentro 5, idAlmacen 2, which equals still tells
        // apart.
        int hash = 0;
        hash += idExpedicion;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        hash += idCentro;
        hash += idAlmacen;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionLineaLogPK)) {
            return false;
        }
        ExpedicionLineaLogPK other = (ExpedicionLineaLogPK) object;
        // Compares the ints by value and the strings with a null-safe equals in which null matches
        // only null; the first difference returns false.
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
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
        // Lists all five parts so a key can be read in logs.
        return "es.landezo.ittws.controllers.entities.ExpedicionLineaLogPK[ idExpedicion=" + idExpedicion + ", idArticulo=" + idArticulo + ", lote=" + lote + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + " ]";
    }
    
}
