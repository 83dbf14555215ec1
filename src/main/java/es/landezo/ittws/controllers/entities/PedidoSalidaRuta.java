/*
 * JPA entity for the PedidoSalidaRuta table, identified by the two-int embedded key
 * PedidoSalidaRutaPK. It carries a required creation timestamp, three optional timestamps and a
 * required link to a Usuario. It also owns the PedidoSalidaRutaOperario rows that point back to it
 * through their pedidoSalidaRuta field, and persistence operations on the route cascade to them.
 * Identity, hashing and toString depend only on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PedidoSalidaRuta")
@NamedQueries({
    // Returns every row with no filter or ordering.
    @NamedQuery(name = "PedidoSalidaRuta.findAll", query = "SELECT p FROM PedidoSalidaRuta p")})
public class PedidoSalidaRuta implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key's idUsuario column is the same column the usuario join reads, and the key is the
    // field that writes it.
    @EmbeddedId
    protected PedidoSalidaRutaPK pedidoSalidaRutaPK;
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "fecha_fin_calculo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFinCalculo;
    @Column(name = "fecha_ult_calculo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltCalculo;
    @Column(name = "fecha_ult_linea")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltLinea;
    // Because insertable and updatable are false, this relation is read-only. The stored idUsuario
    // comes from pedidoSalidaRutaPK, so assigning a different usuario alone does not change the
    // column. Keep the key and the relation consistent.
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Usuario usuario;
    // CascadeType.ALL propagates persist, merge, remove, refresh and detach to the operario rows,
    // so removing a route removes them too. With mappedBy, the operario side's join columns hold
    // the foreign key. The field is null until it is set or loaded by JPA.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pedidoSalidaRuta")
    private List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList;

    public PedidoSalidaRuta() {
    }

    public PedidoSalidaRuta(PedidoSalidaRutaPK pedidoSalidaRutaPK) {
        this.pedidoSalidaRutaPK = pedidoSalidaRutaPK;
    }

    // Covers the key and fechaCreacion, whose fecha_creacion column is not optional.
    public PedidoSalidaRuta(PedidoSalidaRutaPK pedidoSalidaRutaPK, Date fechaCreacion) {
        this.pedidoSalidaRutaPK = pedidoSalidaRutaPK;
        this.fechaCreacion = fechaCreacion;
    }

    // Builds the key from the two ids; (10, 3) gives idPedidoSalida 10 and idUsuario 3.
    // fechaCreacion stays null and must be set before persisting, because its column is not
    // optional.
    public PedidoSalidaRuta(int idPedidoSalida, int idUsuario) {
        this.pedidoSalidaRutaPK = new PedidoSalidaRutaPK(idPedidoSalida, idUsuario);
    }

    public PedidoSalidaRutaPK getPedidoSalidaRutaPK() {
        return pedidoSalidaRutaPK;
    }

    public void setPedidoSalidaRutaPK(PedidoSalidaRutaPK pedidoSalidaRutaPK) {
        this.pedidoSalidaRutaPK = pedidoSalidaRutaPK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFechaFinCalculo() {
        return fechaFinCalculo;
    }

    public void setFechaFinCalculo(Date fechaFinCalculo) {
        this.fechaFinCalculo = fechaFinCalculo;
    }

    public Date getFechaUltCalculo() {
        return fechaUltCalculo;
    }

    public void setFechaUltCalculo(Date fechaUltCalculo) {
        this.fechaUltCalculo = fechaUltCalculo;
    }

    public Date getFechaUltLinea() {
        return fechaUltLinea;
    }

    public void setFechaUltLinea(Date fechaUltLinea) {
        this.fechaUltLinea = fechaUltLinea;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public List<PedidoSalidaRutaOperario> getPedidoSalidaRutaOperarioList() {
        return pedidoSalidaRutaOperarioList;
    }

    public void setPedidoSalidaRutaOperarioList(List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList) {
        this.pedidoSalidaRutaOperarioList = pedidoSalidaRutaOperarioList;
    }

    @Override
    public int hashCode() {
        // Delegates to the key's hash, or returns 0 when there is no key. This matches equals,
        // which compares only the key.
        int hash = 0;
        hash += (pedidoSalidaRutaPK != null ? pedidoSalidaRutaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaRuta)) {
            return false;
        }
        PedidoSalidaRuta other = (PedidoSalidaRuta) object;
        // Two routes are equal when both keys are null or the keys are equal. The dates, the
        // usuario and the operario list are ignored.
        if ((this.pedidoSalidaRutaPK == null && other.pedidoSalidaRutaPK != null) || (this.pedidoSalidaRutaPK != null && !this.pedidoSalidaRutaPK.equals(other.pedidoSalidaRutaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PedidoSalidaRuta[ pedidoSalidaRutaPK=" + pedidoSalidaRutaPK + " ]";
    }
    
}
