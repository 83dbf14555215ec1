/*
 * Composite primary key embedded in ExpedicionVerificacionLinea, made of an integer verification
 * id and two strings, the article id and the lot, each mapped to a non-optional column. equals and
 * hashCode compare all three parts by value, and the owning entity's own equality relies on them.
 * The class is Serializable, as JPA requires of primary key classes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ExpedicionVerificacionLineaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idExpedicionVerificacion")
    private int idExpedicionVerificacion;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    public ExpedicionVerificacionLineaPK() {
    }

    /**
     * Stores the values as given, without checks. Null strings are accepted here even though their
     * columns are non-optional.
     */
    public ExpedicionVerificacionLineaPK(int idExpedicionVerificacion, String idArticulo, String lote) {
        this.idExpedicionVerificacion = idExpedicionVerificacion;
        this.idArticulo = idArticulo;
        this.lote = lote;
    }

    public int getIdExpedicionVerificacion() {
        return idExpedicionVerificacion;
    }

    public void setIdExpedicionVerificacion(int idExpedicionVerificacion) {
        this.idExpedicionVerificacion = idExpedicionVerificacion;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum of the three parts, and int overflow wraps silently. For
        // example, id 5 with article "A" (hash 65) and a null lot gives 70. Swapping the article
        // and lot values gives the same hash, but equals still tells the two keys apart.
        hash += idExpedicionVerificacion;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionVerificacionLineaPK)) {
            return false;
        }
        ExpedicionVerificacionLineaPK other = (ExpedicionVerificacionLineaPK) object;
        // The integer id is compared first because it is the cheapest test.
        if (this.idExpedicionVerificacion != other.idExpedicionVerificacion) {
            return false;
        }
        // A null-safe comparison in which two null article ids count as equal. The lot check below
        // follows the same rule.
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
        return "es.landezo.ittws.controllers.entities.ExpedicionVerificacionLineaPK[ idExpedicionVerificacion=" + idExpedicionVerificacion + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
