/*
 * Maps the TipoPedido table to a JPA entity. Each row has an integer id that the application
 * assigns, a required description stored in the Descripcion column, and a reverse one-to-many link
 * to PedidoSalida rows. Only the id decides equals and hashCode, so two instances for the same row
 * compare equal. The findAll named query returns every row in no guaranteed order.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TipoPedido")
@NamedQueries({
    @NamedQuery(name = "TipoPedido.findAll", query = "SELECT t FROM TipoPedido t")})
public class TipoPedido implements Serializable {
    // PedidoSalida owns this link through its idTipoPedido field, so editing only this list writes
    // no foreign key. CascadeType.ALL passes persist, merge and remove on to the listed orders.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoPedido")
    private List<PedidoSalida> pedidoSalidaList;

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id must be assigned before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoPedido")
    private Integer idTipoPedido;
    @Basic(optional = false)
    @Column(name = "Descripcion")
    private String descripcion;

    public TipoPedido() {
    }

    public TipoPedido(Integer idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public TipoPedido(Integer idTipoPedido, String descripcion) {
        this.idTipoPedido = idTipoPedido;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(Integer idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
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
        // A null id gives 0. Otherwise the result is the Integer's hash, so id 2 gives 2.
        hash += (idTipoPedido != null ? idTipoPedido.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPedido)) {
            return false;
        }
        TipoPedido other = (TipoPedido) object;
        // Two instances whose ids are both null pass this test and compare equal.
        if ((this.idTipoPedido == null && other.idTipoPedido != null) || (this.idTipoPedido != null && !this.idTipoPedido.equals(other.idTipoPedido))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so the related list is never read here.
        return "es.landezo.ittws.controllers.entities.TipoPedido[ idTipoPedido=" + idTipoPedido + " ]";
    }

    public List<PedidoSalida> getPedidoSalidaList() {
        return pedidoSalidaList;
    }

    public void setPedidoSalidaList(List<PedidoSalida> pedidoSalidaList) {
        this.pedidoSalidaList = pedidoSalidaList;
    }
    
}
