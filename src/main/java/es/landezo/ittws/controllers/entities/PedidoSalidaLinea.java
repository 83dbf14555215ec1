/*
 * JPA entity for one row of the PedidoSalidaLinea table, keyed by an embedded composite key of
 * idPedidoSalida and idArticulo. It holds ordered and served quantities in three units, flags,
 * audit data and links to its PedidoSalida and Articulo. It also owns three child collections
 * (Reserva, PedidoSalidaLineaSSCC and PedidoSalidaLineaReserva), and every entity operation
 * cascades to them. Both many-to-one joins reuse the key columns as read-only, so the stored
 * foreign keys always come from pedidoSalidaLineaPK, which must be set before persisting.
 * Equality, hashing and toString depend only on that key.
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

/**
 * The findAll named query loads every line of every order, with no filter or ordering.
 */
@Entity
@Table(name = "PedidoSalidaLinea")
@NamedQueries({
    @NamedQuery(name = "PedidoSalidaLinea.findAll", query = "SELECT p FROM PedidoSalidaLinea p")})
public class PedidoSalidaLinea implements Serializable {

    private static final long serialVersionUID = 1L;
    // Supplies the idPedidoSalida and idArticulo columns; the articulo and pedidoSalida joins read
    // these same columns but never write them.
    @EmbeddedId
    protected PedidoSalidaLineaPK pedidoSalidaLineaPK;
    // unidad1 to unidad3 are required columns; isLineaPendiente reads only unidad1, against
    // servUnidad1.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    // The served quantities, one per unit, parallel unidad1 to unidad3; servUnidad1 is the value
    // isLineaPendiente compares against.
    @Basic(optional = false)
    @Column(name = "serv_unidad1")
    private BigDecimal servUnidad1;
    @Basic(optional = false)
    @Column(name = "serv_unidad2")
    private BigDecimal servUnidad2;
    @Basic(optional = false)
    @Column(name = "serv_unidad3")
    private BigDecimal servUnidad3;
    // Optional large-object text column, the only nullable mapped column among the scalar fields
    // here.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // prioritario and modificado are stored as short numbers rather than booleans, so any short
    // value is accepted.
    @Basic(optional = false)
    @Column(name = "prioritario")
    private short prioritario;
    @Basic(optional = false)
    @Column(name = "modificado")
    private short modificado;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificado")
    private int idUsuarioModificado;
    // TIMESTAMP keeps both date and time of day.
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // The Reserva side owns this relation, through its pedidoSalidaLinea field. Because of cascade
    // ALL, persisting, merging or removing a line does the same to the Reserva objects in this
    // list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pedidoSalidaLinea")
    private List<Reserva> reservaList;
    // Because this join cannot insert or update, calling setArticulo does not change the stored
    // idArticulo; only the embedded key decides it.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Same read-only rule as articulo: the stored idPedidoSalida comes from the key, not from
    // setPedidoSalida.
    @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PedidoSalida pedidoSalida;
    // Owned by PedidoSalidaLineaSSCC.pedidoSalidaLinea; the SSCC rows are removed together with
    // the line through cascade ALL.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pedidoSalidaLinea")
    private List<PedidoSalidaLineaSSCC> pedidoSalidaLineaSSCCList;
    // Owned by PedidoSalidaLineaReserva.pedidoSalidaLinea; reservation rows follow the line
    // through every cascaded operation.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pedidoSalidaLinea")
    private List<PedidoSalidaLineaReserva> pedidoSalidaLineaReservaList;
    // Required column that none of the constructors sets, so it stays null until
    // setCantidadOriginal is called.
    @Basic(optional = false)
    @Column(name = "cantidadOriginal")
    private BigDecimal cantidadOriginal;
    // These three fields have no annotations, so JPA's default mapping treats them as persistent
    // columns named after the fields.
    private int idSeccion;
    private String etiqueta;
    private double conversion;

    public PedidoSalidaLinea() {
    }

    // Sets only the key; every required column is left null or zero.
    public PedidoSalidaLinea(PedidoSalidaLineaPK pedidoSalidaLineaPK) {
        this.pedidoSalidaLineaPK = pedidoSalidaLineaPK;
    }

    // Fills every required column except cantidadOriginal, which stays null.
    public PedidoSalidaLinea(PedidoSalidaLineaPK pedidoSalidaLineaPK, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, BigDecimal servUnidad1, BigDecimal servUnidad2, BigDecimal servUnidad3, short prioritario, short modificado, int idUsuarioModificado, Date fechaCreacion) {
        this.pedidoSalidaLineaPK = pedidoSalidaLineaPK;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.servUnidad1 = servUnidad1;
        this.servUnidad2 = servUnidad2;
        this.servUnidad3 = servUnidad3;
        this.prioritario = prioritario;
        this.modificado = modificado;
        this.idUsuarioModificado = idUsuarioModificado;
        this.fechaCreacion = fechaCreacion;
    }

    // Builds the composite key from its two parts, for callers that have only the order id and the
    // article id.
    public PedidoSalidaLinea(int idPedidoSalida, String idArticulo) {
        this.pedidoSalidaLineaPK = new PedidoSalidaLineaPK(idPedidoSalida, idArticulo);
    }

    public PedidoSalidaLineaPK getPedidoSalidaLineaPK() {
        return pedidoSalidaLineaPK;
    }

    public void setPedidoSalidaLineaPK(PedidoSalidaLineaPK pedidoSalidaLineaPK) {
        this.pedidoSalidaLineaPK = pedidoSalidaLineaPK;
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

    public BigDecimal getServUnidad1() {
        return servUnidad1;
    }

    public void setServUnidad1(BigDecimal servUnidad1) {
        this.servUnidad1 = servUnidad1;
    }

    public BigDecimal getServUnidad2() {
        return servUnidad2;
    }

    public void setServUnidad2(BigDecimal servUnidad2) {
        this.servUnidad2 = servUnidad2;
    }

    public BigDecimal getServUnidad3() {
        return servUnidad3;
    }

    public void setServUnidad3(BigDecimal servUnidad3) {
        this.servUnidad3 = servUnidad3;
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

    public short getModificado() {
        return modificado;
    }

    public void setModificado(short modificado) {
        this.modificado = modificado;
    }

    public int getIdUsuarioModificado() {
        return idUsuarioModificado;
    }

    public void setIdUsuarioModificado(int idUsuarioModificado) {
        this.idUsuarioModificado = idUsuarioModificado;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public List<Reserva> getReservaList() {
        return reservaList;
    }

    public void setReservaList(List<Reserva> reservaList) {
        this.reservaList = reservaList;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    public void setPedidoSalida(PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

    public List<PedidoSalidaLineaSSCC> getPedidoSalidaLineaSSCCList() {
        return pedidoSalidaLineaSSCCList;
    }

    public void setPedidoSalidaLineaSSCCList(List<PedidoSalidaLineaSSCC> pedidoSalidaLineaSSCCList) {
        this.pedidoSalidaLineaSSCCList = pedidoSalidaLineaSSCCList;
    }

    public List<PedidoSalidaLineaReserva> getPedidoSalidaLineaReservaList() {
        return pedidoSalidaLineaReservaList;
    }

    public void setPedidoSalidaLineaReservaList(List<PedidoSalidaLineaReserva> pedidoSalidaLineaReservaList) {
        this.pedidoSalidaLineaReservaList = pedidoSalidaLineaReservaList;
    }

    // True when the ordered amount exceeds the served amount, using compareTo, which ignores
    // scale. For example, unidad1 10.00 against servUnidad1 7 gives true, and 10 against 10.00
    // gives false. A null in either field throws NullPointerException.
    public boolean isLineaPendiente() {
        return getUnidad1().compareTo(getServUnidad1()) > 0;
    }

    public BigDecimal getCantidadOriginal() {
        return cantidadOriginal;
    }

    public void setCantidadOriginal(BigDecimal cantidadOriginal) {
        this.cantidadOriginal = cantidadOriginal;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    @Override
    public int hashCode() {
        // Hash equals the key's hash, or 0 when there is no key, so two unsaved lines without keys
        // share a hash.
        int hash = 0;
        hash += (pedidoSalidaLineaPK != null ? pedidoSalidaLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaLinea)) {
            return false;
        }
        PedidoSalidaLinea other = (PedidoSalidaLinea) object;
        // Lines are equal when both keys are null or the keys are equal; quantities and relations
        // play no part. A keyed line compared with a keyless one is unequal, because the key's
        // equals rejects null.
        if ((this.pedidoSalidaLineaPK == null && other.pedidoSalidaLineaPK != null) || (this.pedidoSalidaLineaPK != null && !this.pedidoSalidaLineaPK.equals(other.pedidoSalidaLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so toString does not touch the lazily loaded relations.
        return "es.landezo.ittws.controllers.entities.PedidoSalidaLinea[ pedidoSalidaLineaPK=" + pedidoSalidaLineaPK + " ]";
    }

    /**
     * @return the conversion
     */
    public double getConversion() {
        return conversion;
    }

    /**
     * @param conversion the conversion to set
     */
    public void setConversion(double conversion) {
        this.conversion = conversion;
    }
    
}
