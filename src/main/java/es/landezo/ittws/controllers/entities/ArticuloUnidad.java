/*
 * JPA entity for the ArticuloUnidad table, holding the measures of one article in one unit: a
 * conversion value with its operation code, length, height, width, volume and weight. Identity is
 * the embedded ArticuloUnidadPK, whose columns also feed read-only links to Articulo and Unidad.
 * Alongside these it carries creation, last-change and last-check audit data, plus synchronisation
 * state. Equality and hashing depend on the key only, so two loads of the same row compare equal
 * whatever their measures.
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
@Table(name = "ArticuloUnidad")
@NamedQueries({
    // The only named query returns every row, with no filter.
    @NamedQuery(name = "ArticuloUnidad.findAll", query = "SELECT a FROM ArticuloUnidad a")
})
public class ArticuloUnidad implements Serializable {

    // The audit fields are declared non-optional, and none of the constructors fills them, so
    // callers must set the dates and user ids before persisting; until set, the int user ids hold
    // 0.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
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
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloUnidadPK articuloUnidadPK;
    // BigDecimal keeps the exact decimal digits read from the column, unlike double.
    @Basic(optional = false)
    @Column(name = "conversion")
    private BigDecimal conversion;
    @Basic(optional = false)
    @Column(name = "operacion")
    private String operacion;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;
    @Basic(optional = false)
    @Column(name = "alto")
    private BigDecimal alto;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Basic(optional = false)
    @Column(name = "peso")
    private BigDecimal peso;
    // Both links have insertable and updatable set to false, so idArticulo and idUnidad are
    // written only through articuloUnidadPK and setArticulo or setUnidad never change the stored
    // key; keep these links in step with the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    @JoinColumn(name = "idUnidad", referencedColumnName = "idUnidad", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Unidad unidad;
    // The only audit date without optional = false, so it can be null for a row that was never
    // checked, while its matching user id below is still a required primitive int.
    @Column(name = "fechaUltimaVerificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltimaVerificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltimaVerificacion")
    private int idUsuarioUltimaVerificacion;
    // These four fields carry no mapping annotation; with field access, which the annotated fields
    // select, JPA maps them by default to columns named after the fields, so they are read and
    // written like the rest.
    private String nombreUsuarioUltimaVerificacion;
    // Primitive, so a new instance starts as not synchronised (false).
    private boolean sincronizado;
    private Date fechaUltimaSincronizacion;
    private String errorSincronizacion;

    public ArticuloUnidad() {

    }

    public String getNombreUsuarioUltimaVerificacion() {
        return nombreUsuarioUltimaVerificacion;
    }

    public void setNombreUsuarioUltimaVerificacion(String nombreUsuarioUltimaVerificacion) {
        this.nombreUsuarioUltimaVerificacion = nombreUsuarioUltimaVerificacion;
    }

    // Key-only constructor; every measure stays null and must be set before persisting, because
    // those columns are required.
    public ArticuloUnidad(ArticuloUnidadPK articuloUnidadPK) {
        this.articuloUnidadPK = articuloUnidadPK;
    }

    // Fills the key and all seven measures, but none of the audit or verification fields.
    public ArticuloUnidad(ArticuloUnidadPK articuloUnidadPK, BigDecimal conversion, String operacion, BigDecimal largo, BigDecimal alto, BigDecimal ancho, BigDecimal volumen, BigDecimal peso) {
        this.articuloUnidadPK = articuloUnidadPK;
        this.conversion = conversion;
        this.operacion = operacion;
        this.largo = largo;
        this.alto = alto;
        this.ancho = ancho;
        this.volumen = volumen;
        this.peso = peso;
    }

    // Builds the key from its parts; the measures, audit data and links stay unset.
    public ArticuloUnidad(String idArticulo, int idUnidad) {
        this.articuloUnidadPK = new ArticuloUnidadPK(idArticulo, idUnidad);
    }

    public ArticuloUnidadPK getArticuloUnidadPK() {
        return articuloUnidadPK;
    }

    public void setArticuloUnidadPK(ArticuloUnidadPK articuloUnidadPK) {
        this.articuloUnidadPK = articuloUnidadPK;
    }

    public BigDecimal getConversion() {
        return conversion;
    }

    public void setConversion(BigDecimal conversion) {
        this.conversion = conversion;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Unidad getUnidad() {
        return unidad;
    }

    public void setUnidad(Unidad unidad) {
        this.unidad = unidad;
    }

    // Returns the flag held in memory, which nothing in this class changes except the setter.
    public boolean isSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    public Date getFechaUltimaSincronizacion() {
        return fechaUltimaSincronizacion;
    }

    public void setFechaUltimaSincronizacion(Date fechaUltimaSincronizacion) {
        this.fechaUltimaSincronizacion = fechaUltimaSincronizacion;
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
        // Delegates to the key, so the key ("A", 2) gives 65 + 2 = 67 and a null key gives 0.
        hash += (articuloUnidadPK != null ? articuloUnidadPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloUnidad)) {
            return false;
        }
        ArticuloUnidad other = (ArticuloUnidad) object;
        // Only the keys are compared: measures, audit and sync fields play no part, and two
        // instances with null keys are equal.
        if ((this.articuloUnidadPK == null && other.articuloUnidadPK != null) || (this.articuloUnidadPK != null && !this.articuloUnidadPK.equals(other.articuloUnidadPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloUnidad[ articuloUnidadPK=" + articuloUnidadPK + " ]";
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

    public Date getFechaUltimaVerificacion() {
        return fechaUltimaVerificacion;
    }

    public void setFechaUltimaVerificacion(Date fechaUltimaVerificacion) {
        this.fechaUltimaVerificacion = fechaUltimaVerificacion;
    }

    public int getIdUsuarioUltimaVerificacion() {
        return idUsuarioUltimaVerificacion;
    }

    public void setIdUsuarioUltimaVerificacion(int idUsuarioUltimaVerificacion) {
        this.idUsuarioUltimaVerificacion = idUsuarioUltimaVerificacion;
    }

}
