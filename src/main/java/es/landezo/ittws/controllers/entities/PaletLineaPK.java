/*
 * Holds the three string columns that together identify a PaletLinea row; that entity embeds it
 * through @EmbeddedId. JPA compares and caches entities by this object, so equals and hashCode
 * cover all three parts, and the class implements Serializable as JPA requires of key classes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PaletLineaPK implements Serializable {
    /**
     * All three columns are required. The no-argument constructor, which JPA needs, leaves them
     * null until they are set.
     */
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;

    public PaletLineaPK() {
    }

    public PaletLineaPK(String sscc, String idArticulo, String lote) {
        this.sscc = sscc;
        this.idArticulo = idArticulo;
        this.lote = lote;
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
        // Sums the three string hashes with int wraparound, and a null part adds 0. Because
        // addition ignores order, swapping the sscc and lote values gives the same hash; equals
        // then tells the two keys apart.
        hash += (sscc != null ? sscc.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PaletLineaPK)) {
            return false;
        }
        PaletLineaPK other = (PaletLineaPK) object;
        // Each part must match by String.equals, with null matching only null. The first mismatch
        // returns false.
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
        return "es.landezo.ittws.controllers.entities.PaletLineaPK[ sscc=" + sscc + ", idArticulo=" + idArticulo + ", lote=" + lote + " ]";
    }
    
}
