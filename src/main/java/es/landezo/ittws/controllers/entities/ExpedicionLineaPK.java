/*
 * Embeddable composite key of five columns: an expedition id, article id, lot, an sscc string and
 * an identificacion string. It shares the first three parts with ExpedicionLineaLogPK but has two
 * strings in place of the centre and warehouse ids. equals and hashCode cover all five parts, so
 * one key matches another only when every part is equal, with null strings matching only null.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ExpedicionLineaPK implements Serializable {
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
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "identificacion")
    private String identificacion;

    /**
     * Needed by JPA to build the key when reading rows; it leaves the strings null and
     * idExpedicion 0.
     */
    public ExpedicionLineaPK() {
    }

    /**
     * Four of the five arguments are Strings, so passing article, lot, sscc and identificacion in
     * the wrong order compiles but produces a different key.
     */
    public ExpedicionLineaPK(int idExpedicion, String idArticulo, String lote, String sscc, String identificacion) {
        this.idExpedicion = idExpedicion;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.sscc = sscc;
        this.identificacion = identificacion;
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

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    @Override
    public int hashCode() {
        // Sum of idExpedicion and the four string hashes, with null counting as 0 and int overflow
        // wrapping. Example: idExpedicion 7 with every string null gives 7; the strings change the
        // total only through their own hashCode.
        int hash = 0;
        hash += idExpedicion;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        hash += (sscc != null ? sscc.hashCode() : 0);
        hash += (identificacion != null ? identificacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionLineaPK)) {
            return false;
        }
        ExpedicionLineaPK other = (ExpedicionLineaPK) object;
        // The cheap int comparison runs first, then each string is checked null-safely in turn;
        // the first difference returns false.
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        if ((this.identificacion == null && other.identificacion != null) || (this.identificacion != null && !this.identificacion.equals(other.identificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints every part of the key for logging.
        return "es.landezo.ittws.controllers.entities.ExpedicionLineaPK[ idExpedicion=" + idExpedicion + ", idArticulo=" + idArticulo + ", lote=" + lote + ", sscc=" + sscc + ", identificacion=" + identificacion + " ]";
    }
    
}
