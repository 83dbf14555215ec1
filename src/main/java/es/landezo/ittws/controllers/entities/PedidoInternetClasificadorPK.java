/*
 * Composite primary key embedded into an owning entity, so that JPA identifies a row by
 * idPedidoSalida, idExpedicion, sscc and idArticulo together. Its equals and hashCode both use all
 * four values. That lets the persistence context and hash-based collections treat two key objects
 * holding the same values as the same row. JPA requires composite key classes to be Serializable.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PedidoInternetClasificadorPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * JPA creates embeddable keys through this no-argument constructor and then fills the fields,
     * so it has to stay accessible.
     */
    public PedidoInternetClasificadorPK() {
    }

    public PedidoInternetClasificadorPK(int idPedidoSalida, int idExpedicion, String sscc, String idArticulo) {
        this.idPedidoSalida = idPedidoSalida;
        this.idExpedicion = idExpedicion;
        this.sscc = sscc;
        this.idArticulo = idArticulo;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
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

    @Override
    public int hashCode() {
        // Sums the four parts' hashes. For example, idPedidoSalida 3 and idExpedicion 5 with both
        // strings null give 8. Swapping the two ints also gives 8, so equals has to tell such keys
        // apart. The int sum wraps silently on overflow.
        int hash = 0;
        hash += idPedidoSalida;
        hash += idExpedicion;
        hash += (sscc != null ? sscc.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof test, so the method returns false.
        if (!(object instanceof PedidoInternetClasificadorPK)) {
            return false;
        }
        PedidoInternetClasificadorPK other = (PedidoInternetClasificadorPK) object;
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        // Null-safe string comparison: two null values count as equal, while one null and one
        // non-null do not; idArticulo below follows the same rule.
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoInternetClasificadorPK[ idPedidoSalida=" + idPedidoSalida + ", idExpedicion=" + idExpedicion + ", sscc=" + sscc + ", idArticulo=" + idArticulo + " ]";
    }

}
