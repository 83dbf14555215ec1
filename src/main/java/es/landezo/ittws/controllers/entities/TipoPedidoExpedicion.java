/*
 * Maps the TipoPedidoExpedicion table to a JPA entity that holds only an integer id, assigned by
 * the application, and a required description stored in the Descripcion column. It declares no
 * relations to other entities. Only the id decides equals and hashCode, so two instances loaded
 * for the same row compare equal and share a hash. The findAll named query returns every row in no
 * guaranteed order.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TipoPedidoExpedicion")
@NamedQueries({
    @NamedQuery(name = "TipoPedidoExpedicion.findAll", query = "SELECT t FROM TipoPedidoExpedicion t")})
public class TipoPedidoExpedicion implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the caller must set the id before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoPedidoExpedicion")
    private Integer idTipoPedidoExpedicion;
    @Basic(optional = false)
    @Column(name = "Descripcion")
    private String descripcion;

    public TipoPedidoExpedicion() {
    }

    public TipoPedidoExpedicion(Integer idTipoPedidoExpedicion) {
        this.idTipoPedidoExpedicion = idTipoPedidoExpedicion;
    }

    public TipoPedidoExpedicion(Integer idTipoPedidoExpedicion, String descripcion) {
        this.idTipoPedidoExpedicion = idTipoPedidoExpedicion;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoPedidoExpedicion() {
        return idTipoPedidoExpedicion;
    }

    public void setIdTipoPedidoExpedicion(Integer idTipoPedidoExpedicion) {
        this.idTipoPedidoExpedicion = idTipoPedidoExpedicion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id gives 0. Otherwise the result is the Integer's hash, so id 4 gives 4.
        hash += (idTipoPedidoExpedicion != null ? idTipoPedidoExpedicion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPedidoExpedicion)) {
            return false;
        }
        TipoPedidoExpedicion other = (TipoPedidoExpedicion) object;
        // Two instances whose ids are both null pass this test and compare equal.
        if ((this.idTipoPedidoExpedicion == null && other.idTipoPedidoExpedicion != null) || (this.idTipoPedidoExpedicion != null && !this.idTipoPedidoExpedicion.equals(other.idTipoPedidoExpedicion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, not the description.
        return "es.landezo.ittws.controllers.entities.TipoPedidoExpedicion[ idTipoPedidoExpedicion=" + idTipoPedidoExpedicion + " ]";
    }
    
}
