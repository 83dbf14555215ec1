/*
 * Embeddable composite key for ImpPedidoClienteLinServido rows, made of two int identifiers and
 * three strings, all mapped to non-null columns of the owning table. It only holds these values,
 * and its equals and hashCode compare all five fields. JPA relies on those methods to match rows
 * in its persistence context, and hash-based collections rely on them to find entries.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ImpPedidoClienteLinServidoPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idimpPedidoClienteLin")
    private int idimpPedidoClienteLin;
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

    public ImpPedidoClienteLinServidoPK() {
    }

    /**
     * Arguments come in the order idimpPedidoClienteLin, idExpedicion, idArticulo, lote, sscc. The
     * first two are both int, so swapping them still compiles and yields a different key.
     */
    public ImpPedidoClienteLinServidoPK(int idimpPedidoClienteLin, int idExpedicion, String idArticulo, String lote, String sscc) {
        this.idimpPedidoClienteLin = idimpPedidoClienteLin;
        this.idExpedicion = idExpedicion;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.sscc = sscc;
    }

    public int getIdimpPedidoClienteLin() {
        return idimpPedidoClienteLin;
    }

    /**
     * Each setter changes the key's identity and hash. Change fields only on a key that is not yet
     * in use by a managed entity or stored in a hashed collection.
     */
    public void setIdimpPedidoClienteLin(int idimpPedidoClienteLin) {
        this.idimpPedidoClienteLin = idimpPedidoClienteLin;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is a plain sum of the two ints and the three string hashes, with a null string
        // counting as 0. For example, 5, 7 and three nulls give 12, and so do 7, 5 and three
        // nulls; equals then tells the two apart. The sum may overflow, and it just wraps, which
        // does no harm to hashing.
        hash += idimpPedidoClienteLin;
        hash += idExpedicion;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        hash += (lote != null ? lote.hashCode() : 0);
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinServidoPK)) {
            return false;
        }
        ImpPedidoClienteLinServidoPK other = (ImpPedidoClienteLinServidoPK) object;
        // The ints are compared first with the cheap != test. Each string then uses a null-aware
        // check in which two nulls match and null never matches a value.
        if (this.idimpPedidoClienteLin != other.idimpPedidoClienteLin) {
            return false;
        }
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
        return true;
    }

    @Override
    public String toString() {
        // Lists all five parts, so the owning entity's toString, which embeds this one, shows the
        // full key.
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinServidoPK[ idimpPedidoClienteLin=" + idimpPedidoClienteLin + ", idExpedicion=" + idExpedicion + ", idArticulo=" + idArticulo + ", lote=" + lote + ", sscc=" + sscc + " ]";
    }
    
}
