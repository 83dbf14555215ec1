/*
 * Maps a row of PaletLinea as a JPA entity keyed by the three-part PaletLineaPK (sscc, idArticulo,
 * lote), with three required BigDecimal quantities and an optional fechaCaducidad timestamp. The
 * Palet and Articulo links reuse the key's columns read-only, so the key alone decides which rows
 * a line points at. equals and hashCode delegate to the key, and getCompositeKey flattens the same
 * key into one string.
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
@Table(name = "PaletLinea")
@NamedQueries({
    @NamedQuery(name = "PaletLinea.findAll", query = "SELECT p FROM PaletLinea p")})
public class PaletLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PaletLineaPK paletLineaPK;
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // insertable and updatable are false because the sscc column is already written from
    // paletLineaPK. setPalet only changes the in-memory reference; the stored link follows
    // whatever sscc the key holds.
    @JoinColumn(name = "sscc", referencedColumnName = "sscc", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Palet palet;
    // This works the same way as palet: the idArticulo column is written from the key. Moving a
    // line to another Articulo therefore means changing paletLineaPK, not calling setArticulo.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // This field and the next two have no mapping annotations. JPA treats them as persistent,
    // nullable basic attributes under its default column naming.
    private BigDecimal udsDevolucion;
    private String centro;
    private String almacen;

    public PaletLinea() {
    }

    public PaletLinea(PaletLineaPK paletLineaPK) {
        this.paletLineaPK = paletLineaPK;
    }

    public PaletLinea(PaletLineaPK paletLineaPK, Date fechaCreacion, int idUsuario, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3) {
        this.paletLineaPK = paletLineaPK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
    }

    // The argument order here is sscc, idArticulo, lote, matching the key class. getCompositeKey
    // emits the same parts in a different order.
    public PaletLinea(String sscc, String idArticulo, String lote) {
        this.paletLineaPK = new PaletLineaPK(sscc, idArticulo, lote);
    }

    public PaletLineaPK getPaletLineaPK() {
        return paletLineaPK;
    }

    public void setPaletLineaPK(PaletLineaPK paletLineaPK) {
        this.paletLineaPK = paletLineaPK;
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

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public Palet getPalet() {
        return palet;
    }

    public void setPalet(Palet palet) {
        this.palet = palet;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public BigDecimal getUdsDevolucion() {
        return udsDevolucion;
    }

    public void setUdsDevolucion(BigDecimal udsDevolucion) {
        this.udsDevolucion = udsDevolucion;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }
    
    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's additive hash; a line with no key hashes to 0.
        hash += (paletLineaPK != null ? paletLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PaletLinea)) {
            return false;
        }
        PaletLinea other = (PaletLinea) object;
        // Equality is key equality only. Two lines with the same sscc, idArticulo and lote are
        // equal even if their quantities differ, and two lines with null keys are also equal.
        if ((this.paletLineaPK == null && other.paletLineaPK != null) || (this.paletLineaPK != null && !this.paletLineaPK.equals(other.paletLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PaletLinea[ paletLineaPK=" + paletLineaPK + " ]";
    }
    
    /**
     * Genera el id compuesto para esta instancia 
     * @return idArticulo_lote_sscc
     */
    public String getCompositeKey(){
        // The order is idArticulo, lote, sscc, joined by underscores: key (sscc "S1", idArticulo
        // "A2", lote "L3") gives "A2_L3_S1". A null part appears as "null", and a null
        // paletLineaPK throws NullPointerException.
        return this.paletLineaPK.getIdArticulo() + "_" + this.paletLineaPK.getLote() + "_" + this.paletLineaPK.getSscc();
    }
}
