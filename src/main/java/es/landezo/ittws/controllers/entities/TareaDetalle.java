/*
 * JPA entity for TareaDetalle rows, each a detail line of one Tarea. It holds a generated
 * idTareaDetalle, type and user ids, a creation timestamp, an optional idArticulo, four
 * non-optional BigDecimal quantities (unidad1, unidad2, unidad3, lineas), optional start and end
 * timestamps, the nullable Integer references idExpedicion, idCargaAnt and idCargaNew, and the
 * strings idContenedorLogistico and sscc. It owns the foreign key that Tarea.tareaDetalleList maps
 * by, so the parent link is stored through setIdTarea. Equality and hashing use only
 * idTareaDetalle.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TareaDetalle")
@NamedQueries({
    @NamedQuery(name = "TareaDetalle.findAll", query = "SELECT t FROM TareaDetalle t")})
public class TareaDetalle implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns idTareaDetalle on insert; a new detail holds null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTareaDetalle")
    private Integer idTareaDetalle;
    // Plain int column, not a mapped relationship; no entity join is declared for it.
    @Basic(optional = false)
    @Column(name = "idTareaDetalleTipo")
    private int idTareaDetalleTipo;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // Required; TIMESTAMP keeps both the date and the time of creation.
    @Basic(optional = false)
    @Column(name = "fechacreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechacreacion;
    // Nullable: it has no optional flag, and no constructor sets it.
    @Column(name = "idArticulo")
    private String idArticulo;
    // The four quantity columns are non-optional; only the full constructor fills them, and the
    // others leave them null.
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
    @Column(name = "lineas")
    private BigDecimal lineas;
    // Start and end timestamps are nullable and are set only through their setters.
    @Column(name = "fecha_inicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Column(name = "fecha_fin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    // Boxed Integer, so an absent reference is null, unlike the int fields, which default to 0.
    @Column(name = "idExpedicion")
    private Integer idExpedicion;
    @Column(name = "idCargaAnt")
    private Integer idCargaAnt;
    @Column(name = "idCargaNew")
    private Integer idCargaNew;
    // Free-form string columns; nothing in this class checks their length or format.
    @Column(name = "idContenedorLogistico")
    private String idContenedorLogistico;
    @Column(name = "sscc")
    private String sscc;
    // Owning side of the Tarea relationship: the field holds the Tarea entity, not a number, and
    // that Tarea's id is written to the idTarea column. optional=false means it must be set before
    // persisting.
    @JoinColumn(name = "idTarea", referencedColumnName = "idTarea")
    @ManyToOne(optional = false)
    private Tarea idTarea;

    public TareaDetalle() {
    }

    // Sets only the key; the required quantities and fechacreacion stay null and the int fields
    // stay 0.
    public TareaDetalle(Integer idTareaDetalle) {
        this.idTareaDetalle = idTareaDetalle;
    }

    // Fills every non-optional scalar column; the required Tarea link still has to be set
    // separately.
    public TareaDetalle(Integer idTareaDetalle, int idTareaDetalleTipo, int idUsuario, Date fechacreacion, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, BigDecimal lineas) {
        this.idTareaDetalle = idTareaDetalle;
        this.idTareaDetalleTipo = idTareaDetalleTipo;
        this.idUsuario = idUsuario;
        this.fechacreacion = fechacreacion;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.lineas = lineas;
    }

    public Integer getIdTareaDetalle() {
        return idTareaDetalle;
    }

    public void setIdTareaDetalle(Integer idTareaDetalle) {
        this.idTareaDetalle = idTareaDetalle;
    }

    public int getIdTareaDetalleTipo() {
        return idTareaDetalleTipo;
    }

    public void setIdTareaDetalleTipo(int idTareaDetalleTipo) {
        this.idTareaDetalleTipo = idTareaDetalleTipo;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFechacreacion() {
        return fechacreacion;
    }

    public void setFechacreacion(Date fechacreacion) {
        this.fechacreacion = fechacreacion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public BigDecimal getLineas() {
        return lineas;
    }

    public void setLineas(BigDecimal lineas) {
        this.lineas = lineas;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public Integer getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Integer getIdCargaAnt() {
        return idCargaAnt;
    }

    public void setIdCargaAnt(Integer idCargaAnt) {
        this.idCargaAnt = idCargaAnt;
    }

    public Integer getIdCargaNew() {
        return idCargaNew;
    }

    public void setIdCargaNew(Integer idCargaNew) {
        this.idCargaNew = idCargaNew;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Tarea getIdTarea() {
        return idTarea;
    }

    // Setting this is what stores the parent link; adding the detail to the Tarea's list alone
    // writes nothing to the idTarea column.
    public void setIdTarea(Tarea idTarea) {
        this.idTarea = idTarea;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash depends only on the key and is 0 while the key is still unassigned.
        hash += (idTareaDetalle != null ? idTareaDetalle.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TareaDetalle)) {
            return false;
        }
        TareaDetalle other = (TareaDetalle) object;
        // Matches on idTareaDetalle alone; two unsaved details with null ids count as equal.
        if ((this.idTareaDetalle == null && other.idTareaDetalle != null) || (this.idTareaDetalle != null && !this.idTareaDetalle.equals(other.idTareaDetalle))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, not the parent or the quantities.
        return "es.landezo.ittws.controllers.entities.TareaDetalle[ idTareaDetalle=" + idTareaDetalle + " ]";
    }
    
}
