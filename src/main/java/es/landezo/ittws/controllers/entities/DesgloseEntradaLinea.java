/*
 * Maps one row of the DesgloseEntradaLinea table, a line under a DesgloseEntrada header, whose key
 * is the embedded four-part DesgloseEntradaLineaPK. The header association shares the
 * idDesgloseEntrada column with that key and is read-only, so the stored header is decided by the
 * key alone. Keep the key's idDesgloseEntrada equal to the id of the header object that is set.
 * The articulo field is never persisted. Equality and hashing delegate entirely to the embedded
 * key.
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
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "DesgloseEntradaLinea")
@XmlRootElement
@NamedQueries({
    // Conditions on key parts reach through the desgloseEntradaLineaPK path, so
    // findByIdDesgloseEntrada returns every line of one header.
    @NamedQuery(name = "DesgloseEntradaLinea.findAll", query = "SELECT d FROM DesgloseEntradaLinea d"),
    @NamedQuery(name = "DesgloseEntradaLinea.findByIdDesgloseEntrada", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.desgloseEntradaLineaPK.idDesgloseEntrada = :idDesgloseEntrada"),
    @NamedQuery(name = "DesgloseEntradaLinea.findBySscc", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.desgloseEntradaLineaPK.sscc = :sscc"),
    @NamedQuery(name = "DesgloseEntradaLinea.findByIdArticulo", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.desgloseEntradaLineaPK.idArticulo = :idArticulo"),
    @NamedQuery(name = "DesgloseEntradaLinea.findByLote", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.desgloseEntradaLineaPK.lote = :lote"),
    @NamedQuery(name = "DesgloseEntradaLinea.findByFechaCaducidad", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.fechaCaducidad = :fechaCaducidad"),
    @NamedQuery(name = "DesgloseEntradaLinea.findByCantidad", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.cantidad = :cantidad"),
    @NamedQuery(name = "DesgloseEntradaLinea.findBySsccPadre", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.ssccPadre = :ssccPadre"),
    @NamedQuery(name = "DesgloseEntradaLinea.findByFechaCreacion", query = "SELECT d FROM DesgloseEntradaLinea d WHERE d.fechaCreacion = :fechaCreacion")})
public class DesgloseEntradaLinea implements Serializable {

    private static final long serialVersionUID = 1L;
    // The four key columns together identify a line, so one header cannot hold two lines with the
    // same sscc, idArticulo and lote.
    @EmbeddedId
    protected DesgloseEntradaLineaPK desgloseEntradaLineaPK;
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // Non-optional, so a line without a quantity is rejected on persist.
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // The column name sscc_padre differs from the field name, and the value is required.
    @Basic(optional = false)
    @Column(name = "sscc_padre")
    private String ssccPadre;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // insertable and updatable are false because the key already writes idDesgloseEntrada. Setting
    // desgloseEntrada alone therefore never changes the stored header.
    @JoinColumn(name = "idDesgloseEntrada", referencedColumnName = "idDesgloseEntrada", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private DesgloseEntrada desgloseEntrada;
    
    // This field is not persisted. It is only filled in and read by application code.
    @Transient
    private Articulo articulo;

    public DesgloseEntradaLinea() {
    }

    // Leaves cantidad and ssccPadre null, and both must be filled before persisting.
    public DesgloseEntradaLinea(DesgloseEntradaLineaPK desgloseEntradaLineaPK) {
        this.desgloseEntradaLineaPK = desgloseEntradaLineaPK;
    }

    // Sets every non-optional column, while the header object still needs setDesgloseEntrada for
    // in-memory navigation.
    public DesgloseEntradaLinea(DesgloseEntradaLineaPK desgloseEntradaLineaPK, BigDecimal cantidad, String ssccPadre) {
        this.desgloseEntradaLineaPK = desgloseEntradaLineaPK;
        this.cantidad = cantidad;
        this.ssccPadre = ssccPadre;
    }

    // Builds the key from its four parts, for example (12, sscc, idArticulo, lote) stores the line
    // under header 12.
    public DesgloseEntradaLinea(int idDesgloseEntrada, String sscc, String idArticulo, String lote) {
        this.desgloseEntradaLineaPK = new DesgloseEntradaLineaPK(idDesgloseEntrada, sscc, idArticulo, lote);
    }

    public DesgloseEntradaLineaPK getDesgloseEntradaLineaPK() {
        return desgloseEntradaLineaPK;
    }

    public void setDesgloseEntradaLineaPK(DesgloseEntradaLineaPK desgloseEntradaLineaPK) {
        this.desgloseEntradaLineaPK = desgloseEntradaLineaPK;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public String getSsccPadre() {
        return ssccPadre;
    }

    public void setSsccPadre(String ssccPadre) {
        this.ssccPadre = ssccPadre;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public DesgloseEntrada getDesgloseEntrada() {
        return desgloseEntrada;
    }

    public void setDesgloseEntrada(DesgloseEntrada desgloseEntrada) {
        this.desgloseEntrada = desgloseEntrada;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // A null key gives 0. Otherwise the hash is the key's own hash, so changing a key field
        // later changes the line's hash too.
        hash += (desgloseEntradaLineaPK != null ? desgloseEntradaLineaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DesgloseEntradaLinea)) {
            return false;
        }
        DesgloseEntradaLinea other = (DesgloseEntradaLinea) object;
        // Two lines are equal exactly when their keys are equal, or when both keys are null,
        // whatever their quantities or dates.
        if ((this.desgloseEntradaLineaPK == null && other.desgloseEntradaLineaPK != null) || (this.desgloseEntradaLineaPK != null && !this.desgloseEntradaLineaPK.equals(other.desgloseEntradaLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Delegates to the key's toString, so all four key parts appear in the text.
        return "es.landezo.ittws.controllers.entities.DesgloseEntradaLinea[ desgloseEntradaLineaPK=" + desgloseEntradaLineaPK + " ]";
    }
    
}
