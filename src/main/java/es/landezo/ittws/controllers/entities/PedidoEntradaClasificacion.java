/*
 * Maps the PedidoEntradaClasificacion table: a generated key and a required description, plus
 * read-side lists of the PedidoEntrada and Admision rows that point at a classification through
 * their idPedidoEntradaClasificacion fields. Equality and hashing use only the key, following the
 * same rules as PedidoEntrada.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "PedidoEntradaClasificacion")
@NamedQueries({
    // Loads every classification with no filter or ordering.
    @NamedQuery(name = "PedidoEntradaClasificacion.findAll", query = "SELECT p FROM PedidoEntradaClasificacion p")})
public class PedidoEntradaClasificacion implements Serializable {

    private static final long serialVersionUID = 1L;
    // Assigned by the database on insert, so it is null on a new instance until the insert has
    // run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idPedidoEntradaClasificacion")
    private Integer idPedidoEntradaClasificacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side; the join column lives on PedidoEntrada, so adding an order to this list alone
    // does not link it, and with no cascade, removing a classification does not touch its orders.
    @OneToMany(mappedBy = "idPedidoEntradaClasificacion")
    private List<PedidoEntrada> pedidoEntradaList;
    // The same inverse mapping for Admision, owned by its own idPedidoEntradaClasificacion field.
    @OneToMany(mappedBy = "idPedidoEntradaClasificacion")
    private List<Admision> admisionList;

    public PedidoEntradaClasificacion() {
    }

    public PedidoEntradaClasificacion(Integer idPedidoEntradaClasificacion) {
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
    }

    // Sets both mapped columns; the two lists remain null on a new instance.
    public PedidoEntradaClasificacion(Integer idPedidoEntradaClasificacion, String descripcion) {
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
        this.descripcion = descripcion;
    }

    public Integer getIdPedidoEntradaClasificacion() {
        return idPedidoEntradaClasificacion;
    }

    public void setIdPedidoEntradaClasificacion(Integer idPedidoEntradaClasificacion) {
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<PedidoEntrada> getPedidoEntradaList() {
        return pedidoEntradaList;
    }

    public void setPedidoEntradaList(List<PedidoEntrada> pedidoEntradaList) {
        this.pedidoEntradaList = pedidoEntradaList;
    }

    public List<Admision> getAdmisionList() {
        return admisionList;
    }

    public void setAdmisionList(List<Admision> admisionList) {
        this.admisionList = admisionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A key of 3 hashes to 3; a null key hashes to 0.
        hash += (idPedidoEntradaClasificacion != null ? idPedidoEntradaClasificacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoEntradaClasificacion)) {
            return false;
        }
        PedidoEntradaClasificacion other = (PedidoEntradaClasificacion) object;
        // Both-null keys compare equal, a null key against a set one does not, and set keys
        // compare by value, so 3 equals 3 but not 4.
        if ((this.idPedidoEntradaClasificacion == null && other.idPedidoEntradaClasificacion != null) || (this.idPedidoEntradaClasificacion != null && !this.idPedidoEntradaClasificacion.equals(other.idPedidoEntradaClasificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the key only, without reading either list.
        return "es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion[ idPedidoEntradaClasificacion=" + idPedidoEntradaClasificacion + " ]";
    }    
}
