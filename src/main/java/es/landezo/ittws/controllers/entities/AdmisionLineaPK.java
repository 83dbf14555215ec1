/*
 * Embeddable composite key with five parts: admission id, incoming order id, article id, lot, and
 * admission-line type id. equals requires all five parts to match. hashCode adds the five
 * together, so keys that are equal under equals always hash alike.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AdmisionLineaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private int idAdmision;
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private int idPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    @Basic(optional = false)
    @Column(name = "idTipoLineaAdmision")
    private int idTipoLineaAdmision;

    /**
     * JPA uses this constructor to instantiate the key before filling its fields from a row.
     */
    public AdmisionLineaPK() {
    }

    /**
     * Sets all five key parts in the same order as the column declarations.
     */
    public AdmisionLineaPK(int idAdmision, int idPedidoEntrada, String idArticulo, String lote, int idTipoLineaAdmision) {
        this.idAdmision = idAdmision;
        this.idPedidoEntrada = idPedidoEntrada;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.idTipoLineaAdmision = idTipoLineaAdmision;
    }

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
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

    public int getIdTipoLineaAdmision() {
        return idTipoLineaAdmision;
    }

    public void setIdTipoLineaAdmision(int idTipoLineaAdmision) {
        this.idTipoLineaAdmision = idTipoLineaAdmision;
    }

    @Override
    public int hashCode() {
        // Plain sum of the parts. With idAdmision 1, idPedidoEntrada 2, idArticulo "A" (65), lote
        // "B" (66) and type 3, the hash is 137. Swapping two int parts gives the same hash, and
        // equals then tells the keys apart.
        int hash = 0;
        hash += idAdmision;
        hash += idPedidoEntrada;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        hash += idTipoLineaAdmision;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionLineaPK)) {
            return false;
        }
        AdmisionLineaPK other = (AdmisionLineaPK) object;
        // The cheap int comparisons run before the string checks, and the first mismatch returns
        // false.
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if (this.idPedidoEntrada != other.idPedidoEntrada) {
            return false;
        }
        // Each string part matches when both values are null or String.equals holds. lote is
        // compared the same way below.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        if (this.idTipoLineaAdmision != other.idTipoLineaAdmision) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists every key part with its field name.
        return "es.landezo.ittws.controllers.entities.AdmisionLineaPK[ idAdmision=" + idAdmision + ", idPedidoEntrada=" + idPedidoEntrada + ", idArticulo=" + idArticulo + ", lote=" + lote + ", idTipoLineaAdmision=" + idTipoLineaAdmision + " ]";
    }
    
}
