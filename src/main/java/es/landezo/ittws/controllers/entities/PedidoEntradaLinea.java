/*
 * Maps one row of the PedidoEntradaLinea table as a JPA entity identified by an embedded key made
 * of an entry-order id and an article id. Besides the key it holds a user id, a creation
 * timestamp, three quantity columns unidad1..3 with three matching ent_unidad1..3 columns, a
 * priority flag and free-text notes. It links to its PedidoEntrada through the idPedidoEntrada
 * column, which only the key writes, and owns a list of PedidoEntradaLineaReserva rows that
 * cascade with it. Equality and hashing use the key alone, so the key must be set before the line
 * goes into a hash-based collection and must not change while it is there.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PedidoEntradaLinea")
@NamedQueries({
    // findAll selects every row with no filter or ordering, so rows come back in whatever order
    // the database returns them.
    @NamedQuery(name = "PedidoEntradaLinea.findAll", query = "SELECT p FROM PedidoEntradaLinea p")})
public class PedidoEntradaLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PedidoEntradaLineaPK pedidoEntradaLineaPK;
    // optional = false tells the provider the column must be non-null; for an int this always
    // holds, and a new object starts at 0.
    @Basic(optional = false)
    @Column(name = "idusuario")
    private int idusuario;
    // TIMESTAMP keeps both date and time, and the value is mandatory, so it must be set before
    // persisting, for example through the full constructor.
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // All six quantity columns are BigDecimal, so decimal amounts keep their exact scale; each is
    // mandatory, so all six must be non-null before a persist.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    @Basic(optional = false)
    @Column(name = "ent_unidad1")
    private BigDecimal entUnidad1;
    @Basic(optional = false)
    @Column(name = "ent_unidad2")
    private BigDecimal entUnidad2;
    @Basic(optional = false)
    @Column(name = "ent_unidad3")
    private BigDecimal entUnidad3;
    // Mapped as a large object so notes are not held to a short text column; it is the only value
    // column here without optional = false.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Any short value is accepted; nothing in this class limits it to particular values.
    @Basic(optional = false)
    @Column(name = "prioritario")
    private short prioritario;
    // mappedBy makes the reservation's pedidoEntradaLinea field the owning side, so adding to this
    // list alone writes nothing; each reservation must point back to this line. CascadeType.ALL
    // carries persist, merge, remove, refresh and detach from the line to every reservation in the
    // list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pedidoEntradaLinea")
    private List<PedidoEntradaLineaReserva> pedidoEntradaLineaReservaList;
    // Read-only because idPedidoEntrada is already written by the embedded key; the column value
    // comes from pedidoEntradaLineaPK, so setting a different PedidoEntrada here does not move the
    // line to another order.
    @JoinColumn(name = "idPedidoEntrada", referencedColumnName = "idPedidoEntrada", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PedidoEntrada pedidoEntrada;

    // Needed by JPA to build instances when loading rows; leaves every field unset.
    public PedidoEntradaLinea() {
    }

    public PedidoEntradaLinea(PedidoEntradaLineaPK pedidoEntradaLineaPK) {
        this.pedidoEntradaLineaPK = pedidoEntradaLineaPK;
    }

    // Fills every mandatory column, so an object built this way can be persisted; observaciones
    // and both associations stay unset.
    public PedidoEntradaLinea(PedidoEntradaLineaPK pedidoEntradaLineaPK, int idusuario, Date fechaCreacion, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, BigDecimal entUnidad1, BigDecimal entUnidad2, BigDecimal entUnidad3, short prioritario) {
        this.pedidoEntradaLineaPK = pedidoEntradaLineaPK;
        this.idusuario = idusuario;
        this.fechaCreacion = fechaCreacion;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.entUnidad1 = entUnidad1;
        this.entUnidad2 = entUnidad2;
        this.entUnidad3 = entUnidad3;
        this.prioritario = prioritario;
    }

    // Builds the key from its two parts, so (12, "A1") yields the key for order 12, article A1;
    // all other fields stay unset.
    public PedidoEntradaLinea(int idPedidoEntrada, String idArticulo) {
        this.pedidoEntradaLineaPK = new PedidoEntradaLineaPK(idPedidoEntrada, idArticulo);
    }

    public PedidoEntradaLineaPK getPedidoEntradaLineaPK() {
        return pedidoEntradaLineaPK;
    }

    public void setPedidoEntradaLineaPK(PedidoEntradaLineaPK pedidoEntradaLineaPK) {
        this.pedidoEntradaLineaPK = pedidoEntradaLineaPK;
    }

    public int getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(int idusuario) {
        this.idusuario = idusuario;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public BigDecimal getEntUnidad1() {
        return entUnidad1;
    }

    public void setEntUnidad1(BigDecimal entUnidad1) {
        this.entUnidad1 = entUnidad1;
    }

    public BigDecimal getEntUnidad2() {
        return entUnidad2;
    }

    public void setEntUnidad2(BigDecimal entUnidad2) {
        this.entUnidad2 = entUnidad2;
    }

    public BigDecimal getEntUnidad3() {
        return entUnidad3;
    }

    public void setEntUnidad3(BigDecimal entUnidad3) {
        this.entUnidad3 = entUnidad3;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(short prioritario) {
        this.prioritario = prioritario;
    }

    public List<PedidoEntradaLineaReserva> getPedidoEntradaLineaReservaList() {
        return pedidoEntradaLineaReservaList;
    }

    public void setPedidoEntradaLineaReservaList(List<PedidoEntradaLineaReserva> pedidoEntradaLineaReservaList) {
        this.pedidoEntradaLineaReservaList = pedidoEntradaLineaReservaList;
    }

    public PedidoEntrada getPedidoEntrada() {
        return pedidoEntrada;
    }

    public void setPedidoEntrada(PedidoEntrada pedidoEntrada) {
        this.pedidoEntrada = pedidoEntrada;
    }

    // Uses only the key's hash, or 0 without a key, so two instances with equal keys share a
    // bucket whatever their quantities.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (pedidoEntradaLineaPK != null ? pedidoEntradaLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoEntradaLinea)) {
            return false;
        }
        // Compares keys only; quantities, notes and associations are ignored, which keeps equals
        // consistent with hashCode.
        PedidoEntradaLinea other = (PedidoEntradaLinea) object;
        if ((this.pedidoEntradaLineaPK == null && other.pedidoEntradaLineaPK != null) || (this.pedidoEntradaLineaPK != null && !this.pedidoEntradaLineaPK.equals(other.pedidoEntradaLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, not the quantities or the associations.
        return "es.landezo.ittws.controllers.entities.PedidoEntradaLinea[ pedidoEntradaLineaPK=" + pedidoEntradaLineaPK + " ]";
    }
}
