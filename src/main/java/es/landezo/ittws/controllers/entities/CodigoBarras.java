/*
 * Maps one CodigoBarras row as a JPA entity keyed by an embedded CodigoBarrasPK built from two
 * strings, idArticulo and idCodBarras. The row joins many-to-one to its Articulo through the key's
 * idArticulo column, and that join is read-only. It also joins to its Unidad through idUnidad, and
 * that column is written through the relation. Beside cantidad, manual and fechaCreacion, it keeps
 * the ids of the creating and last-changing users with the last change time, plus three sync
 * fields that have no mapping annotations. equals and hashCode use only the key.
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
@Table(name="CodigoBarras")
@NamedQueries({
	@NamedQuery(name = "CodigoBarras.findAll", query = "SELECT c FROM CodigoBarras c")
})
public class CodigoBarras implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key is the only input to equals and hashCode; the (String, String) constructor builds it
    // from idArticulo and idCodBarras.
    @EmbeddedId
    protected CodigoBarrasPK codigoBarrasPK;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "manual")
    private boolean manual;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // This join is read-only because the key already maps idArticulo, so the stored article id
    // changes only through the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Writable join: idUnidad is not in the key and has no other field here, so the unit column
    // is written through this relation.
    @JoinColumn(name = "idUnidad", referencedColumnName = "idUnidad")
    @ManyToOne(optional = false)
    private Unidad unidad;
    
    // These three fields have no annotations, so JPA's default mapping persists them under their
    // own names. None is marked optional=false: the date and error text may stay null, and
    // sincronizado starts as false.
    private Date fechaUltimaSincronizacion;
    private boolean sincronizado;
    private String errorSincronizacion;
    
    // These audit columns are required, but no constructor sets them; until their setters run, the
    // two user ids stay 0 and fechaUltModif stays null.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    
    // JPA needs this no-argument constructor to create the entity before it fills the fields from
    // a row.
    public CodigoBarras() {
    }

    public CodigoBarras(CodigoBarrasPK codigoBarrasPK) {
        this.codigoBarrasPK = codigoBarrasPK;
    }

    // Sets the key and three data columns but leaves articulo and unidad null. idUnidad is written
    // only through unidad, so while unidad is null that column gets no value.
    public CodigoBarras(CodigoBarrasPK codigoBarrasPK, BigDecimal cantidad, boolean manual, Date fechaCreacion) {
        this.codigoBarrasPK = codigoBarrasPK;
        this.cantidad = cantidad;
        this.manual = manual;
        this.fechaCreacion = fechaCreacion;
    }

    public CodigoBarras(String idArticulo, String idCodBarras) {
        this.codigoBarrasPK = new CodigoBarrasPK(idArticulo, idCodBarras);
    }

    public CodigoBarrasPK getCodigoBarrasPK() {
        return codigoBarrasPK;
    }

    public void setCodigoBarrasPK(CodigoBarrasPK codigoBarrasPK) {
        this.codigoBarrasPK = codigoBarrasPK;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    // Returns the manual flag; the getter is named get rather than is.
    public boolean getManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Date getFechaUltimaSincronizacion() {
        return fechaUltimaSincronizacion;
    }

    public void setFechaUltimaSincronizacion(Date fechaUltimaSincronizacion) {
        this.fechaUltimaSincronizacion = fechaUltimaSincronizacion;
    }

    public boolean isSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    public String getErrorSincronizacion() {
        return errorSincronizacion;
    }

    public void setErrorSincronizacion(String errorSincronizacion) {
        this.errorSincronizacion = errorSincronizacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Returns the key's hash, or 0 when no key is set, which matches equals.
        hash += (codigoBarrasPK != null ? codigoBarrasPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CodigoBarras)) {
            return false;
        }
        CodigoBarras other = (CodigoBarras) object;
        // Two instances whose keys are both null compare equal; otherwise the result is the key's
        // equals.
        if ((this.codigoBarrasPK == null && other.codigoBarrasPK != null) || (this.codigoBarrasPK != null && !this.codigoBarrasPK.equals(other.codigoBarrasPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CodigoBarras[ codigoBarrasPK=" + codigoBarrasPK + " ]";
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Unidad getUnidad() {
        return unidad;
    }

    // Changing unidad changes the idUnidad stored on the next flush, whereas setArticulo leaves
    // the row's columns as they are.
    public void setUnidad(Unidad unidad) {
        this.unidad = unidad;
    }

}
