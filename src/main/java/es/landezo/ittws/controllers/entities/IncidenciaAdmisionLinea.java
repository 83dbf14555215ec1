/*
 * Maps one line of an admission incidence: an article, three required quantities and one optional
 * quantity, delivery note, serial number, lot and expiry, long text observations and an int
 * mandarCorreo column. It also holds audit users and timestamps for modification, termination and
 * pickup. The parent incidence is kept only as a plain int column, while type, claim and state are
 * required many-to-one references whose join columns this entity owns. The database generates the
 * key on insert, and equals and hashCode use that key alone, so a line's identity settles only
 * once it is persisted.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "IncidenciaAdmisionLinea")
@NamedQueries({
    @NamedQuery(name = "IncidenciaAdmisionLinea.findAll", query = "SELECT i FROM IncidenciaAdmisionLinea i")})
public class IncidenciaAdmisionLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    // A plain int column rather than a relationship, so no IncidenciaAdmision object is loaded
    // from it and it holds whatever the caller writes; the no-argument constructor leaves it at 0.
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmision")
    private int idIncidenciaAdmision;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    // Quantities are BigDecimal, whose equals also compares scale, so 2.0 and 2.00 differ while
    // compareTo treats them as equal.
    @Basic(optional = false)
    @Column(name = "ped_unidad1")
    private BigDecimal pedUnidad1;
    @Basic(optional = false)
    @Column(name = "rec_unidad1")
    private BigDecimal recUnidad1;
    @Basic(optional = false)
    @Column(name = "doc_unidad1")
    private BigDecimal docUnidad1;
    // albaran, serieNumero and lote are required strings with no length check in this class.
    @Basic(optional = false)
    @Column(name = "albaran")
    private String albaran;
    @Basic(optional = false)
    @Column(name = "serie_numero")
    private String serieNumero;
    // Declared non-optional large text column; observacionEstado below is mapped the same way.
    @Basic(optional = false)
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Stored and read as a raw int; the no-argument constructor leaves it at 0.
    @Basic(optional = false)
    @Column(name = "mandarCorreo")
    private int mandarCorreo;
    // Unlike the other three quantities this one is nullable and is not set by the full
    // constructor.
    @Column(name = "rot_unidad1")
    private BigDecimal rotUnidad1;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    // TIMESTAMP keeps both date and time of day, as for every Date field in this class.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // IDENTITY means the database assigns the id during the insert, so on a new line it stays null
    // until the insert is flushed, unless a constructor set it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionLinea")
    private Integer idIncidenciaAdmisionLinea;
    @Basic(optional = false)
    @Lob
    @Column(name = "observacionEstado")
    private String observacionEstado;
    // Modification, termination and pickup users and dates are all nullable, and no constructor
    // sets them.
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    @Column(name = "idUsuarioModificacion")
    private Integer idUsuarioModificacion;
    @Column(name = "fechaTerminacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTerminacion;
    @Column(name = "idUsuarioTerminacion")
    private Integer idUsuarioTerminacion;
    @Column(name = "fechaRecogidaPrevista")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRecogidaPrevista;
    @Column(name = "fechaRecogida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRecogida;
    // optional false on each of these three references means a line needs a type, a claim and a
    // state before it is inserted; the full constructor sets none of them, so callers must use the
    // setters.
    @JoinColumn(name = "idIncidenciaAdmisionTipo", referencedColumnName = "idIncidenciaAdmisionTipo")
    @ManyToOne(optional = false)
    private IncidenciaAdmisionTipo idIncidenciaAdmisionTipo;
    @JoinColumn(name = "idIncidenciaAdmisionReclamacion", referencedColumnName = "idIncidenciaAdmisionReclamacion")
    @ManyToOne(optional = false)
    private IncidenciaAdmisionReclamacion idIncidenciaAdmisionReclamacion;
    // Owning side of IncidenciaAdmisionEstado's line list: changing a line's state means setting
    // this field, since that list is mapped by it.
    @JoinColumn(name = "idIncidenciaAdmisionEstado", referencedColumnName = "idIncidenciaAdmisionEstado")
    @ManyToOne(optional = false)
    private IncidenciaAdmisionEstado idIncidenciaAdmisionEstado;

    public IncidenciaAdmisionLinea() {
    }

    // Builds an instance carrying only the id, with all other fields null or 0.
    public IncidenciaAdmisionLinea(Integer idIncidenciaAdmisionLinea) {
        this.idIncidenciaAdmisionLinea = idIncidenciaAdmisionLinea;
    }

    // Fills the id and every non-optional basic column, leaving rotUnidad1, the dates, the audit
    // users and the three references unset.
    public IncidenciaAdmisionLinea(Integer idIncidenciaAdmisionLinea, int idIncidenciaAdmision, String idArticulo, BigDecimal pedUnidad1, BigDecimal recUnidad1, BigDecimal docUnidad1, String albaran, String serieNumero, String observaciones, int mandarCorreo, String lote, String observacionEstado) {
        this.idIncidenciaAdmisionLinea = idIncidenciaAdmisionLinea;
        this.idIncidenciaAdmision = idIncidenciaAdmision;
        this.idArticulo = idArticulo;
        this.pedUnidad1 = pedUnidad1;
        this.recUnidad1 = recUnidad1;
        this.docUnidad1 = docUnidad1;
        this.albaran = albaran;
        this.serieNumero = serieNumero;
        this.observaciones = observaciones;
        this.mandarCorreo = mandarCorreo;
        this.lote = lote;
        this.observacionEstado = observacionEstado;
    }

    public int getIdIncidenciaAdmision() {
        return idIncidenciaAdmision;
    }

    public void setIdIncidenciaAdmision(int idIncidenciaAdmision) {
        this.idIncidenciaAdmision = idIncidenciaAdmision;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public BigDecimal getPedUnidad1() {
        return pedUnidad1;
    }

    public void setPedUnidad1(BigDecimal pedUnidad1) {
        this.pedUnidad1 = pedUnidad1;
    }

    public BigDecimal getRecUnidad1() {
        return recUnidad1;
    }

    public void setRecUnidad1(BigDecimal recUnidad1) {
        this.recUnidad1 = recUnidad1;
    }

    public BigDecimal getDocUnidad1() {
        return docUnidad1;
    }

    public void setDocUnidad1(BigDecimal docUnidad1) {
        this.docUnidad1 = docUnidad1;
    }

    public String getAlbaran() {
        return albaran;
    }

    public void setAlbaran(String albaran) {
        this.albaran = albaran;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getMandarCorreo() {
        return mandarCorreo;
    }

    public void setMandarCorreo(int mandarCorreo) {
        this.mandarCorreo = mandarCorreo;
    }

    public BigDecimal getRotUnidad1() {
        return rotUnidad1;
    }

    public void setRotUnidad1(BigDecimal rotUnidad1) {
        this.rotUnidad1 = rotUnidad1;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public Integer getIdIncidenciaAdmisionLinea() {
        return idIncidenciaAdmisionLinea;
    }

    public void setIdIncidenciaAdmisionLinea(Integer idIncidenciaAdmisionLinea) {
        this.idIncidenciaAdmisionLinea = idIncidenciaAdmisionLinea;
    }

    public String getObservacionEstado() {
        return observacionEstado;
    }

    public void setObservacionEstado(String observacionEstado) {
        this.observacionEstado = observacionEstado;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public Integer getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(Integer idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public Date getFechaTerminacion() {
        return fechaTerminacion;
    }

    public void setFechaTerminacion(Date fechaTerminacion) {
        this.fechaTerminacion = fechaTerminacion;
    }

    public Integer getIdUsuarioTerminacion() {
        return idUsuarioTerminacion;
    }

    public void setIdUsuarioTerminacion(Integer idUsuarioTerminacion) {
        this.idUsuarioTerminacion = idUsuarioTerminacion;
    }

    public Date getFechaRecogidaPrevista() {
        return fechaRecogidaPrevista;
    }

    public void setFechaRecogidaPrevista(Date fechaRecogidaPrevista) {
        this.fechaRecogidaPrevista = fechaRecogidaPrevista;
    }

    public Date getFechaRecogida() {
        return fechaRecogida;
    }

    public void setFechaRecogida(Date fechaRecogida) {
        this.fechaRecogida = fechaRecogida;
    }

    // This getter and the two below return the related entity objects, not their key values.
    public IncidenciaAdmisionTipo getIdIncidenciaAdmisionTipo() {
        return idIncidenciaAdmisionTipo;
    }

    public void setIdIncidenciaAdmisionTipo(IncidenciaAdmisionTipo idIncidenciaAdmisionTipo) {
        this.idIncidenciaAdmisionTipo = idIncidenciaAdmisionTipo;
    }

    public IncidenciaAdmisionReclamacion getIdIncidenciaAdmisionReclamacion() {
        return idIncidenciaAdmisionReclamacion;
    }

    public void setIdIncidenciaAdmisionReclamacion(IncidenciaAdmisionReclamacion idIncidenciaAdmisionReclamacion) {
        this.idIncidenciaAdmisionReclamacion = idIncidenciaAdmisionReclamacion;
    }

    public IncidenciaAdmisionEstado getIdIncidenciaAdmisionEstado() {
        return idIncidenciaAdmisionEstado;
    }

    public void setIdIncidenciaAdmisionEstado(IncidenciaAdmisionEstado idIncidenciaAdmisionEstado) {
        this.idIncidenciaAdmisionEstado = idIncidenciaAdmisionEstado;
    }

    // A new line hashes to 0 and then to its id's hash after insert, so keep unsaved lines out of
    // hash-based collections that must still find them later.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idIncidenciaAdmisionLinea != null ? idIncidenciaAdmisionLinea.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaAdmisionLinea)) {
            return false;
        }
        IncidenciaAdmisionLinea other = (IncidenciaAdmisionLinea) object;
        // Two lines with null ids, such as two unsaved ones, compare as equal; otherwise the
        // Integer ids decide.
        if ((this.idIncidenciaAdmisionLinea == null && other.idIncidenciaAdmisionLinea != null) || (this.idIncidenciaAdmisionLinea != null && !this.idIncidenciaAdmisionLinea.equals(other.idIncidenciaAdmisionLinea))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so no referenced entity is read.
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionLinea[ idIncidenciaAdmisionLinea=" + idIncidenciaAdmisionLinea + " ]";
    }
    
}
