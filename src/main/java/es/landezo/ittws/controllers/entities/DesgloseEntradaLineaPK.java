/*
 * Serves as the embeddable composite key of DesgloseEntradaLinea, made of the header id plus three
 * string columns. JPA requires such keys to be serializable and to compare by value, which equals
 * and hashCode do field by field. The fields have setters, so changing one after the key is placed
 * in a hash-based collection or persistence context moves it to a different hash.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DesgloseEntradaLineaPK implements Serializable {
    /**
     * A primitive int, so it is 0 when unset and never null, unlike the three string parts.
     */
    @Basic(optional = false)
    @Column(name = "idDesgloseEntrada")
    private int idDesgloseEntrada;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    public DesgloseEntradaLineaPK() {
    }

    public DesgloseEntradaLineaPK(int idDesgloseEntrada, String sscc, String idArticulo, String lote) {
        this.idDesgloseEntrada = idDesgloseEntrada;
        this.sscc = sscc;
        this.idArticulo = idArticulo;
        this.lote = lote;
    }

    public int getIdDesgloseEntrada() {
        return idDesgloseEntrada;
    }

    public void setIdDesgloseEntrada(int idDesgloseEntrada) {
        this.idDesgloseEntrada = idDesgloseEntrada;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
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
        // The hash is the plain sum of the parts, with null strings adding 0. A key with id 7 and
        // all three strings null hashes to 7, and an overflowing sum simply wraps.
        hash += idDesgloseEntrada;
        hash += (sscc != null ? sscc.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DesgloseEntradaLineaPK)) {
            return false;
        }
        DesgloseEntradaLineaPK other = (DesgloseEntradaLineaPK) object;
        // The int part compares by value with !=, and no null check is needed.
        if (this.idDesgloseEntrada != other.idDesgloseEntrada) {
            return false;
        }
        // Each string test below treats two nulls as equal and a null against a non-null as
        // unequal, for example lote null vs "L1" returns false.
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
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
        // Lists all four parts, which is the text a line's toString embeds.
        return "es.landezo.ittws.controllers.entities.DesgloseEntradaLineaPK[ idDesgloseEntrada=" + idDesgloseEntrada + ", sscc=" + sscc + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
