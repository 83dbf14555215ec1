/*
 * Maps the ExpedicionLinea table to a JPA entity for one line of an Expedicion, holding
 * fechaCaducidad, three unit quantities, four tare values, a user id and a link to an Articulo.
 * Each row is keyed by the embedded ExpedicionLineaPK, which the five-argument constructor builds
 * from idExpedicion, idArticulo, lote, sscc and identificacion. Both many-to-one links, Expedicion
 * and Articulo, read their foreign-key columns from that key rather than writing them. equals and
 * hashCode depend only on the key. Four trailing fields carry no annotations and fall under JPA's
 * default persistent mapping.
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
@Table(name = "ExpedicionLinea")
@NamedQueries({
    @NamedQuery(name = "ExpedicionLinea.findAll", query = "SELECT e FROM ExpedicionLinea e")})
public class ExpedicionLinea implements Serializable {

    private static final long serialVersionUID = 1L;
    // Composite key; both join columns below take their values from it, so it must be complete
    // before persisting.
    @EmbeddedId
    protected ExpedicionLineaPK expedicionLineaPK;
    // Nullable TIMESTAMP column, unlike the BigDecimal quantities and tares below, which are
    // declared non-optional.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "tara1")
    private BigDecimal tara1;
    @Basic(optional = false)
    @Column(name = "tara2")
    private BigDecimal tara2;
    // tara1Unid and tara2Unid are separate stored columns; nothing here derives them from tara1,
    // tara2 or the unit fields, so any relation between them is up to callers.
    @Basic(optional = false)
    @Column(name = "tara1_unid")
    private BigDecimal tara1Unid;
    @Basic(optional = false)
    @Column(name = "tara2_unid")
    private BigDecimal tara2Unid;
    // Read-only join: idExpedicion is written through the embedded key, so setExpedicion does not
    // change which parent the row belongs to in the database.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Expedicion expedicion;
    // The same holds for idArticulo: setArticulo alters only the loaded reference, and the stored
    // article comes from the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    
    // These four fields have no mapping annotations and are not transient, so JPA defaults persist
    // them as basic columns without a non-optional declaration; this int is 0 when never set.
    private int idPedidoEntradaExpedicionRel;
    // Kept apart from the identificacion passed to the five-argument constructor, which goes only
    // into the key; this field stays null unless setIdentificacion is called.
    private String identificacion;
    private BigDecimal pesoTeorico;
    private BigDecimal volumenTeorico;

    // No-argument constructor JPA needs to build instances when loading rows.
    public ExpedicionLinea() {
    }

    public ExpedicionLinea(ExpedicionLineaPK expedicionLineaPK) {
        this.expedicionLineaPK = expedicionLineaPK;
    }

    // Sets the key and every non-optional numeric column; both dates, both references and the four
    // unannotated fields stay unset.
    public ExpedicionLinea(ExpedicionLineaPK expedicionLineaPK, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, int idUsuario, BigDecimal tara1, BigDecimal tara2, BigDecimal tara1Unid, BigDecimal tara2Unid) {
        this.expedicionLineaPK = expedicionLineaPK;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.idUsuario = idUsuario;
        this.tara1 = tara1;
        this.tara2 = tara2;
        this.tara1Unid = tara1Unid;
        this.tara2Unid = tara2Unid;
    }
    // Builds the key from five values in the order idExpedicion, idArticulo, lote, sscc,
    // identificacion; swapping two String arguments still compiles but yields a different key.
    public ExpedicionLinea(int idExpedicion, String idArticulo, String lote, String sscc,String identificacion) {
        this.expedicionLineaPK = new ExpedicionLineaPK(idExpedicion, idArticulo, lote,sscc,identificacion);
    }

    public ExpedicionLineaPK getExpedicionLineaPK() {
        return expedicionLineaPK;
    }

    public void setExpedicionLineaPK(ExpedicionLineaPK expedicionLineaPK) {
        this.expedicionLineaPK = expedicionLineaPK;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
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

    public BigDecimal getTara1() {
        return tara1;
    }

    public void setTara1(BigDecimal tara1) {
        this.tara1 = tara1;
    }

    public BigDecimal getTara2() {
        return tara2;
    }

    public void setTara2(BigDecimal tara2) {
        this.tara2 = tara2;
    }

    public BigDecimal getTara1Unid() {
        return tara1Unid;
    }

    public void setTara1Unid(BigDecimal tara1Unid) {
        this.tara1Unid = tara1Unid;
    }

    public BigDecimal getTara2Unid() {
        return tara2Unid;
    }

    public void setTara2Unid(BigDecimal tara2Unid) {
        this.tara2Unid = tara2Unid;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public int getIdPedidoEntradaExpedicionRel() {
        return idPedidoEntradaExpedicionRel;
    }

    public void setIdPedidoEntradaExpedicionRel(int idPedidoEntradaExpedicionRel) {
        this.idPedidoEntradaExpedicionRel = idPedidoEntradaExpedicionRel;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public BigDecimal getPesoTeorico() {
        return pesoTeorico;
    }

    public void setPesoTeorico(BigDecimal pesoTeorico) {
        this.pesoTeorico = pesoTeorico;
    }

    public BigDecimal getVolumenTeorico() {
        return volumenTeorico;
    }

    public void setVolumenTeorico(BigDecimal volumenTeorico) {
        this.volumenTeorico = volumenTeorico;
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone and is 0 when none is set, matching equals so lines
        // with equal keys land in the same bucket.
        int hash = 0;
        hash += (expedicionLineaPK != null ? expedicionLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionLinea)) {
            return false;
        }
        ExpedicionLinea other = (ExpedicionLinea) object;
        // Equality ignores quantities, tares and dates, so two lines with the same key are equal
        // even if their unidad1 values differ.
        if ((this.expedicionLineaPK == null && other.expedicionLineaPK != null) || (this.expedicionLineaPK != null && !this.expedicionLineaPK.equals(other.expedicionLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExpedicionLinea[ expedicionLineaPK=" + expedicionLineaPK + " ]";
    }

    // Accessors for the read-only Articulo link; putting a stored line under a different article
    // means building a new key.
    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }
    
}
