/*
 * Maps the TipoPedidoServir table to a JPA entity. Each row has an integer id that the application
 * assigns, a required description stored in the Descripcion column, and a reverse one-to-many
 * collection of PedidoSalida rows. Only the id decides equals and hashCode, so two instances for
 * the same row compare equal. The findAll named query returns every row in no guaranteed order.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "TipoPedidoServir")
@NamedQueries({
    @NamedQuery(name = "TipoPedidoServir.findAll", query = "SELECT t FROM TipoPedidoServir t")})
public class TipoPedidoServir implements Serializable {
    // PedidoSalida owns this link through its idTipoPedidoServir field, so editing only this
    // collection writes no foreign key. CascadeType.ALL passes persist, merge and remove on to the
    // listed orders.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoPedidoServir")
    private Collection<PedidoSalida> pedidoSalidaCollection;

    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id must be set by the caller before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoPedidoServir")
    private Integer idTipoPedidoServir;
    @Basic(optional = false)
    @Column(name = "Descripcion")
    private String descripcion;

    public TipoPedidoServir() {
    }

    public TipoPedidoServir(Integer idTipoPedidoServir) {
        this.idTipoPedidoServir = idTipoPedidoServir;
    }

    public TipoPedidoServir(Integer idTipoPedidoServir, String descripcion) {
        this.idTipoPedidoServir = idTipoPedidoServir;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoPedidoServir() {
        return idTipoPedidoServir;
    }

    public void setIdTipoPedidoServir(Integer idTipoPedidoServir) {
        this.idTipoPedidoServir = idTipoPedidoServir;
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
        // A null id gives 0. Otherwise the result is the Integer's hash, so id 9 gives 9.
        hash += (idTipoPedidoServir != null ? idTipoPedidoServir.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPedidoServir)) {
            return false;
        }
        TipoPedidoServir other = (TipoPedidoServir) object;
        // Two instances whose ids are both null pass this test and compare equal.
        if ((this.idTipoPedidoServir == null && other.idTipoPedidoServir != null) || (this.idTipoPedidoServir != null && !this.idTipoPedidoServir.equals(other.idTipoPedidoServir))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so the collection is never read here.
        return "es.landezo.ittws.controllers.entities.TipoPedidoServir[ idTipoPedidoServir=" + idTipoPedidoServir + " ]";
    }

    // JAXB skips this property when marshalling to XML, so the related orders are not written out
    // with the type.
    @XmlTransient
    public Collection<PedidoSalida> getPedidoSalidaCollection() {
        return pedidoSalidaCollection;
    }

    public void setPedidoSalidaCollection(Collection<PedidoSalida> pedidoSalidaCollection) {
        this.pedidoSalidaCollection = pedidoSalidaCollection;
    }
    
}
