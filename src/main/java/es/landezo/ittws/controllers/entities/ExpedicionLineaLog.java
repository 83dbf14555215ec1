/*
 * Maps one row of the ExpedicionLineaLog table to a JPA entity for one line of an expedition. Each
 * row holds ordered and served quantities, a set of stock figures, four short option values, a
 * creation timestamp and a user id. Rows are identified by the embedded ExpedicionLineaLogPK,
 * which combines the expedition, article, lot, centre and warehouse ids, and equals, hashCode and
 * toString work only from that key. The link to Expedicion reads the same idExpedicion column as
 * the key and never writes it, so the key decides which expedition a row belongs to. Callers fill
 * instances through a constructor or setters, and the persistence provider loads and stores them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ExpedicionLineaLog")
@NamedQueries({
    // JPQL query returning every row of the table with no filter or ordering; callers look it up
    // by the name ExpedicionLineaLog.findAll.
    @NamedQuery(name = "ExpedicionLineaLog.findAll", query = "SELECT e FROM ExpedicionLineaLog e")})
public class ExpedicionLineaLog implements Serializable {
    // Fixed version for Java serialization; changing it makes instances serialized under the old
    // value fail to deserialize.
    private static final long serialVersionUID = 1L;
    // Composite identity whose five parts are columns of this same table; equals and hashCode
    // compare only this object, so it must be set before instances go into hash-based collections
    // or are compared.
    @EmbeddedId
    protected ExpedicionLineaLogPK expedicionLineaLogPK;
    // Quantities are BigDecimal so fractional units keep exact decimal values; every field marked
    // optional=false is declared non-null in the mapping.
    @Basic(optional = false)
    @Column(name = "unidad_pedido")
    private BigDecimal unidadPedido;
    @Basic(optional = false)
    @Column(name = "unidad_servido")
    private BigDecimal unidadServido;
    @Basic(optional = false)
    @Column(name = "stock_total")
    private BigDecimal stockTotal;
    @Basic(optional = false)
    @Column(name = "stock_picking")
    private BigDecimal stockPicking;
    @Basic(optional = false)
    @Column(name = "stock_picking_incidencia")
    private BigDecimal stockPickingIncidencia;
    @Basic(optional = false)
    @Column(name = "stock_picking_caducado")
    private BigDecimal stockPickingCaducado;
    @Basic(optional = false)
    @Column(name = "stock_almac")
    private BigDecimal stockAlmac;
    @Basic(optional = false)
    @Column(name = "stock_almac_incidencia")
    private BigDecimal stockAlmacIncidencia;
    @Basic(optional = false)
    @Column(name = "stock_almac_caducado")
    private BigDecimal stockAlmacCaducado;
    @Basic(optional = false)
    @Column(name = "stock_almac_ne")
    private BigDecimal stockAlmacNe;
    // The Java attribute name differs from the column name, so JPQL queries must use
    // stockAlmacnecaducado while native SQL must use stockAlmac_ne_caducado.
    @Basic(optional = false)
    @Column(name = "stockAlmac_ne_caducado")
    private BigDecimal stockAlmacnecaducado;
    @Basic(optional = false)
    @Column(name = "stock_playa")
    private BigDecimal stockPlaya;
    @Basic(optional = false)
    @Column(name = "stock_playa_caducado")
    private BigDecimal stockPlayaCaducado;
    @Basic(optional = false)
    @Column(name = "stock_suelo")
    private BigDecimal stockSuelo;
    @Basic(optional = false)
    @Column(name = "stock_suelo_caducado")
    private BigDecimal stockSueloCaducado;
    @Basic(optional = false)
    @Column(name = "stock_reserva")
    private BigDecimal stockReserva;
    // Stored as a short with no range check in this class; the same holds for the three option
    // fields that follow.
    @Basic(optional = false)
    @Column(name = "opcion_incidencia")
    private short opcionIncidencia;
    @Basic(optional = false)
    @Column(name = "opcion_otros_almacenes")
    private short opcionOtrosAlmacenes;
    @Basic(optional = false)
    @Column(name = "opcion_picking")
    private short opcionPicking;
    @Basic(optional = false)
    @Column(name = "bloqueo_venta")
    private short bloqueoVenta;
    // Unlike the other columns it is not marked optional=false and no constructor sets it, so the
    // field stays null unless setFechaCreacion is called before the row is stored.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive int, so a fresh instance holds 0 here until a constructor or setter changes it.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // Read-only view of the expedition: insertable and updatable are false, so the idExpedicion
    // column is written only from the embedded key, and calling setExpedicion alone does not
    // change which expedition a stored row points to. optional=false tells the provider that every
    // row has a matching expedition.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Expedicion expedicion;

    // No-argument constructor JPA needs to create instances when loading rows; it leaves the key
    // and every field unset.
    public ExpedicionLineaLog() {
    }

    // Sets only the key; the BigDecimal fields stay null and the primitive fields stay 0.
    public ExpedicionLineaLog(ExpedicionLineaLogPK expedicionLineaLogPK) {
        this.expedicionLineaLogPK = expedicionLineaLogPK;
    }

    // Fills every column marked optional=false, leaving fechaCreacion and expedicion to the
    // setters. The arguments follow the field order, and because many neighbouring arguments share
    // the BigDecimal type, two of them can be swapped without a compile error.
    public ExpedicionLineaLog(ExpedicionLineaLogPK expedicionLineaLogPK, BigDecimal unidadPedido, BigDecimal unidadServido, BigDecimal stockTotal, BigDecimal stockPicking, BigDecimal stockPickingIncidencia, BigDecimal stockPickingCaducado, BigDecimal stockAlmac, BigDecimal stockAlmacIncidencia, BigDecimal stockAlmacCaducado, BigDecimal stockAlmacNe, BigDecimal stockAlmacnecaducado, BigDecimal stockPlaya, BigDecimal stockPlayaCaducado, BigDecimal stockSuelo, BigDecimal stockSueloCaducado, BigDecimal stockReserva, short opcionIncidencia, short opcionOtrosAlmacenes, short opcionPicking, short bloqueoVenta, int idUsuario) {
        this.expedicionLineaLogPK = expedicionLineaLogPK;
        this.unidadPedido = unidadPedido;
        this.unidadServido = unidadServido;
        this.stockTotal = stockTotal;
        this.stockPicking = stockPicking;
        this.stockPickingIncidencia = stockPickingIncidencia;
        this.stockPickingCaducado = stockPickingCaducado;
        this.stockAlmac = stockAlmac;
        this.stockAlmacIncidencia = stockAlmacIncidencia;
        this.stockAlmacCaducado = stockAlmacCaducado;
        this.stockAlmacNe = stockAlmacNe;
        this.stockAlmacnecaducado = stockAlmacnecaducado;
        this.stockPlaya = stockPlaya;
        this.stockPlayaCaducado = stockPlayaCaducado;
        this.stockSuelo = stockSuelo;
        this.stockSueloCaducado = stockSueloCaducado;
        this.stockReserva = stockReserva;
        this.opcionIncidencia = opcionIncidencia;
        this.opcionOtrosAlmacenes = opcionOtrosAlmacenes;
        this.opcionPicking = opcionPicking;
        this.bloqueoVenta = bloqueoVenta;
        this.idUsuario = idUsuario;
    }

    // Builds the key from its five parts in the order the ExpedicionLineaLogPK constructor takes
    // them: expedition, article, lot, centre, warehouse. No other field is set.
    public ExpedicionLineaLog(int idExpedicion, String idArticulo, String lote, int idCentro, int idAlmacen) {
        this.expedicionLineaLogPK = new ExpedicionLineaLogPK(idExpedicion, idArticulo, lote, idCentro, idAlmacen);
    }

    public ExpedicionLineaLogPK getExpedicionLineaLogPK() {
        return expedicionLineaLogPK;
    }

    public void setExpedicionLineaLogPK(ExpedicionLineaLogPK expedicionLineaLogPK) {
        this.expedicionLineaLogPK = expedicionLineaLogPK;
    }

    public BigDecimal getUnidadPedido() {
        return unidadPedido;
    }

    public void setUnidadPedido(BigDecimal unidadPedido) {
        this.unidadPedido = unidadPedido;
    }

    public BigDecimal getUnidadServido() {
        return unidadServido;
    }

    public void setUnidadServido(BigDecimal unidadServido) {
        this.unidadServido = unidadServido;
    }

    public BigDecimal getStockTotal() {
        return stockTotal;
    }

    public void setStockTotal(BigDecimal stockTotal) {
        this.stockTotal = stockTotal;
    }

    public BigDecimal getStockPicking() {
        return stockPicking;
    }

    public void setStockPicking(BigDecimal stockPicking) {
        this.stockPicking = stockPicking;
    }

    public BigDecimal getStockPickingIncidencia() {
        return stockPickingIncidencia;
    }

    public void setStockPickingIncidencia(BigDecimal stockPickingIncidencia) {
        this.stockPickingIncidencia = stockPickingIncidencia;
    }

    public BigDecimal getStockPickingCaducado() {
        return stockPickingCaducado;
    }

    public void setStockPickingCaducado(BigDecimal stockPickingCaducado) {
        this.stockPickingCaducado = stockPickingCaducado;
    }

    public BigDecimal getStockAlmac() {
        return stockAlmac;
    }

    public void setStockAlmac(BigDecimal stockAlmac) {
        this.stockAlmac = stockAlmac;
    }

    public BigDecimal getStockAlmacIncidencia() {
        return stockAlmacIncidencia;
    }

    public void setStockAlmacIncidencia(BigDecimal stockAlmacIncidencia) {
        this.stockAlmacIncidencia = stockAlmacIncidencia;
    }

    public BigDecimal getStockAlmacCaducado() {
        return stockAlmacCaducado;
    }

    public void setStockAlmacCaducado(BigDecimal stockAlmacCaducado) {
        this.stockAlmacCaducado = stockAlmacCaducado;
    }

    public BigDecimal getStockAlmacNe() {
        return stockAlmacNe;
    }

    public void setStockAlmacNe(BigDecimal stockAlmacNe) {
        this.stockAlmacNe = stockAlmacNe;
    }

    public BigDecimal getStockAlmacnecaducado() {
        return stockAlmacnecaducado;
    }

    public void setStockAlmacnecaducado(BigDecimal stockAlmacnecaducado) {
        this.stockAlmacnecaducado = stockAlmacnecaducado;
    }

    public BigDecimal getStockPlaya() {
        return stockPlaya;
    }

    public void setStockPlaya(BigDecimal stockPlaya) {
        this.stockPlaya = stockPlaya;
    }

    public BigDecimal getStockPlayaCaducado() {
        return stockPlayaCaducado;
    }

    public void setStockPlayaCaducado(BigDecimal stockPlayaCaducado) {
        this.stockPlayaCaducado = stockPlayaCaducado;
    }

    public BigDecimal getStockSuelo() {
        return stockSuelo;
    }

    public void setStockSuelo(BigDecimal stockSuelo) {
        this.stockSuelo = stockSuelo;
    }

    public BigDecimal getStockSueloCaducado() {
        return stockSueloCaducado;
    }

    public void setStockSueloCaducado(BigDecimal stockSueloCaducado) {
        this.stockSueloCaducado = stockSueloCaducado;
    }

    public BigDecimal getStockReserva() {
        return stockReserva;
    }

    public void setStockReserva(BigDecimal stockReserva) {
        this.stockReserva = stockReserva;
    }

    public short getOpcionIncidencia() {
        return opcionIncidencia;
    }

    public void setOpcionIncidencia(short opcionIncidencia) {
        this.opcionIncidencia = opcionIncidencia;
    }

    public short getOpcionOtrosAlmacenes() {
        return opcionOtrosAlmacenes;
    }

    public void setOpcionOtrosAlmacenes(short opcionOtrosAlmacenes) {
        this.opcionOtrosAlmacenes = opcionOtrosAlmacenes;
    }

    public short getOpcionPicking() {
        return opcionPicking;
    }

    public void setOpcionPicking(short opcionPicking) {
        this.opcionPicking = opcionPicking;
    }

    public short getBloqueoVenta() {
        return bloqueoVenta;
    }

    public void setBloqueoVenta(short bloqueoVenta) {
        this.bloqueoVenta = bloqueoVenta;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    @Override
    public int hashCode() {
        // The hash is the key's hash, or 0 when the key is null, which keeps it in step with
        // equals: instances that are equal have equal keys or both have null keys.
        int hash = 0;
        hash += (expedicionLineaLogPK != null ? expedicionLineaLogPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionLineaLog)) {
            return false;
        }
        ExpedicionLineaLog other = (ExpedicionLineaLog) object;
        // Accepts subclasses through instanceof. Two instances are equal when their keys are equal
        // or both keys are null; quantities and every other column are ignored, so two logs with
        // the same key but different stock figures compare equal.
        if ((this.expedicionLineaLogPK == null && other.expedicionLineaLogPK != null) || (this.expedicionLineaLogPK != null && !this.expedicionLineaLogPK.equals(other.expedicionLineaLogPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the fully qualified class name and the key's own toString, not the
        // quantities.
        return "es.landezo.ittws.controllers.entities.ExpedicionLineaLog[ expedicionLineaLogPK=" + expedicionLineaLogPK + " ]";
    }
    
}
