/*
 * Maps one row of the WamasOrderLinea table to a JPA entity whose composite key is built from the
 * idCentro, idAlmacen, orderId, subOrderId, idEstacion and idArticulo values held in
 * WamasOrderLineaPK. Each line points back to its parent WamasOrder through the order_id and
 * sub_order_id columns, a link that this side only reads. Equality, hashing and the string form
 * depend only on the key.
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
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "WamasOrderLinea")
@NamedQueries({
    @NamedQuery(name = "WamasOrderLinea.findAll", query = "SELECT w FROM WamasOrderLinea w")})
public class WamasOrderLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected WamasOrderLineaPK wamasOrderLineaPK;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    // Nullable here, unlike the required fechaCreacion of WamasOrderHist, and no constructor sets
    // it.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "volumenArticulo")
    private BigDecimal volumenArticulo;
    @Basic(optional = false)
    @Column(name = "pesoArticulo")
    private BigDecimal pesoArticulo;
    @Basic(optional = false)
    @Column(name = "recogido")
    private BigDecimal recogido;
    // Both join columns are marked insertable = false and updatable = false, so assigning
    // wamasOrder never writes order_id or sub_order_id; those stored values come from another
    // mapping of the same columns, and the six-argument constructor passes orderId and subOrderId
    // into the key. optional = false declares that every line has a parent order.
    @JoinColumns({
        @JoinColumn(name = "order_id", referencedColumnName = "order_id", insertable = false, updatable = false),
        @JoinColumn(name = "sub_order_id", referencedColumnName = "sub_order_id", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private WamasOrder wamasOrder;
    // Carries no annotation, yet with field access JPA's default mapping still makes this field
    // persistent, under a column named codigoBarras.
    private String codigoBarras;
    // Mapped by default in the same way, to a column named descripcion.
    private String descripcion;

    public WamasOrderLinea() {
    }

    public WamasOrderLinea(WamasOrderLineaPK wamasOrderLineaPK) {
        this.wamasOrderLineaPK = wamasOrderLineaPK;
    }

    // Takes the key plus exactly the columns marked optional = false; fechaCreacion, wamasOrder,
    // codigoBarras and descripcion stay null.
    public WamasOrderLinea(WamasOrderLineaPK wamasOrderLineaPK, BigDecimal unidad1, int idUsuarioCreacion, BigDecimal volumenArticulo, BigDecimal pesoArticulo, BigDecimal recogido) {
        this.wamasOrderLineaPK = wamasOrderLineaPK;
        this.unidad1 = unidad1;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.volumenArticulo = volumenArticulo;
        this.pesoArticulo = pesoArticulo;
        this.recogido = recogido;
    }

    // Passes its six values to WamasOrderLineaPK in the same order; subOrderId has to be a short,
    // e.g. (short) 3 for a literal.
    public WamasOrderLinea(int idCentro, int idAlmacen, int orderId, short subOrderId, int idEstacion, String idArticulo) {
        this.wamasOrderLineaPK = new WamasOrderLineaPK(idCentro, idAlmacen, orderId, subOrderId, idEstacion, idArticulo);
    }

    public WamasOrderLineaPK getWamasOrderLineaPK() {
        return wamasOrderLineaPK;
    }

    public void setWamasOrderLineaPK(WamasOrderLineaPK wamasOrderLineaPK) {
        this.wamasOrderLineaPK = wamasOrderLineaPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public BigDecimal getVolumenArticulo() {
        return volumenArticulo;
    }

    public void setVolumenArticulo(BigDecimal volumenArticulo) {
        this.volumenArticulo = volumenArticulo;
    }

    public BigDecimal getPesoArticulo() {
        return pesoArticulo;
    }

    public void setPesoArticulo(BigDecimal pesoArticulo) {
        this.pesoArticulo = pesoArticulo;
    }

    public BigDecimal getRecogido() {
        return recogido;
    }

    public void setRecogido(BigDecimal recogido) {
        this.recogido = recogido;
    }

    public WamasOrder getWamasOrder() {
        return wamasOrder;
    }

    // Changes only the in-memory reference; because the join columns are neither insertable nor
    // updatable, this setter alone does not change the parent stored for the row.
    public void setWamasOrder(WamasOrder wamasOrder) {
        this.wamasOrder = wamasOrder;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // 0 for a null key, otherwise the key's hash, which keeps it consistent with equals, since
        // both look only at the key.
        int hash = 0;
        hash += (wamasOrderLineaPK != null ? wamasOrderLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasOrderLinea)) {
            return false;
        }
        WamasOrderLinea other = (WamasOrderLinea) object;
        // False when this key is null but the other's is not, or when this key is set and
        // WamasOrderLineaPK.equals rejects the other's key; none of the other columns are
        // compared.
        if ((this.wamasOrderLineaPK == null && other.wamasOrderLineaPK != null) || (this.wamasOrderLineaPK != null && !this.wamasOrderLineaPK.equals(other.wamasOrderLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the class name and the key's own string form, so the parent order is not
        // touched.
        return "es.landezo.ittws.controllers.entities.WamasOrderLinea[ wamasOrderLineaPK=" + wamasOrderLineaPK + " ]";
    }
    
}
