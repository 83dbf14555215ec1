/*
 * Composite primary key for a contract line detail, embeddable in a JPA entity: it combines a
 * numeric contract id with article, sscc and lote strings. The equals and hashCode methods both
 * compare all four fields, so two keys match only when every part matches. Persistence contexts
 * and hash-based collections rely on that pairing.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.jetbrains.annotations.NotNull;

/**
 * Embeddable means these fields map to columns of the owning entity's table, not to a table of
 * their own.
 */
@Embeddable
public class ContratoLineaDetallePK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idContrato")
    @NotNull
    private int idContrato;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    @NotNull
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "sscc")
    @NotNull
    private String sscc;
    @Basic(optional = false)
    @Column(name = "lote")
    @NotNull
    private String lote;

    /**
     * JPA needs this no-argument constructor so it can create the key and then fill its fields.
     */
    public ContratoLineaDetallePK() {
    }

    public ContratoLineaDetallePK(int idContrato, String idArticulo, String sscc, String lote) {
        this.idContrato = idContrato;
        this.idArticulo = idArticulo;
        this.sscc = sscc;
        this.lote = lote;
    }

    public int getIdContrato() {
        return idContrato;
    }

    /**
     * Changing any field after the key sits in a hash set or map changes its hash, so the entry
     * can no longer be found there.
     */
    public void setIdContrato(int idContrato) {
        this.idContrato = idContrato;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    @Override
    public int hashCode() {
        // The hash sums the int id and the string hashes, with a null string counting as 0. For
        // example, idContrato 5 with all strings null gives 5. A sum past the int range wraps,
        // which still gives a usable hash.
        int hash = 0;
        hash += idContrato;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (sscc != null ? sscc.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);

        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ContratoLineaDetallePK)) {
            return false;
        }
        ContratoLineaDetallePK other = (ContratoLineaDetallePK) object;
        if (this.idContrato != other.idContrato) {
            return false;
        }
        // This check is null-safe: two nulls count as equal, and a null on only one side makes the
        // keys differ, whichever side it is on.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittstocksservicios.bd.ContratoLineaDetallePK[ idContrato=" + idContrato + ", idArticulo=" + idArticulo + ", sscc=" + sscc + ", lote=" + lote + " ]";
    }

}
