/*
 * Maps each row of the Incidencia table to an object through JPA: scalar columns become plain
 * fields, and two many-to-one links load the related Tercero and TerceroCentro rows by their join
 * columns. The database generates the key on insert. Identity for equals, hashCode and toString
 * comes only from that key, so an instance behaves differently before and after it is saved.
 * Callers fill the fields through the constructors or setters and hand the object to an
 * EntityManager to persist or query it.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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
@Table(name = "Incidencia")
@NamedQueries({
    // The JPQL here names the entity, not the table, and returns every row without a filter or
    // order; callers look it up by the string Incidencia.findAll, so renaming it breaks them.
    @NamedQuery(name = "Incidencia.findAll", query = "SELECT i FROM Incidencia i")})
public class Incidencia implements Serializable {
    // Pinned so that instances serialized earlier still deserialize after compatible changes;
    // changing it makes those streams unreadable.
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the key stays null on a new instance until the provider inserts the
    // row and reads back the value the database assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idIncidencia")
    private Integer idIncidencia;
    // Primitive int fields cannot hold null, so any of them left unset, for example after the
    // no-arg constructor, is written as 0 rather than rejected.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // Required, but only the full constructor or the setter fills it; the no-arg and key-only
    // constructors leave it null.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    // Nullable and not taken by the full constructor, so it is set only through its setter.
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    @Basic(optional = false)
    @Column(name = "idIncidenciaGrupo")
    private int idIncidenciaGrupo;
    @Basic(optional = false)
    @Column(name = "idIncidenciaDetalle")
    private int idIncidenciaDetalle;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idIncidenciaEstado")
    private int idIncidenciaEstado;
    @Basic(optional = false)
    @Column(name = "idUsuarioResponsable")
    private int idUsuarioResponsable;
    // Nullable like the last-modification date, and likewise absent from the full constructor.
    @Column(name = "fechaUsuarioResponsable")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUsuarioResponsable;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    // Mapped as a large object, so its length is not bounded by an ordinary string column; it may
    // be null and is set only through its setter.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Held as a short rather than a boolean, so callers pass and read a number.
    @Basic(optional = false)
    @Column(name = "manual")
    private short manual;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    // Each field in this h_ group maps to a column whose name keeps the underscore; SQL and native
    // queries must use the column names given here, while JPQL uses the field names.
    @Basic(optional = false)
    @Column(name = "h_idCentro")
    private int hidCentro;
    @Basic(optional = false)
    @Column(name = "h_idAlmacen")
    private int hidAlmacen;
    @Basic(optional = false)
    @Column(name = "h_idZona")
    private int hidZona;
    @Basic(optional = false)
    @Column(name = "h_idCalle")
    private int hidCalle;
    @Basic(optional = false)
    @Column(name = "h_idSeccion")
    private int hidSeccion;
    @Basic(optional = false)
    @Column(name = "h_idNivel")
    private int hidNivel;
    // Unlike the other h_ columns, the last two are strings.
    @Basic(optional = false)
    @Column(name = "h_idHueco")
    private String hidHueco;
    @Basic(optional = false)
    @Column(name = "h_idSubhueco")
    private String hidSubhueco;
    @Basic(optional = false)
    @Column(name = "idAsignacionResponsable")
    private int idAsignacionResponsable;
    // Despite its name, this field holds the related Tercero entity, not a number; the provider
    // fills it by matching this column to Tercero's idTercero, and it may be null.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro")
    @ManyToOne
    private TerceroCentro idTerceroCentro;

    // JPA needs this no-argument constructor to build instances when it loads rows.
    public Incidencia() {
    }

    // Sets only the key, which is enough to build a value that equals a loaded instance, because
    // equality compares keys alone.
    public Incidencia(Integer idIncidencia) {
        this.idIncidencia = idIncidencia;
    }

    // Takes every non-optional column; the optional dates, observaciones and both related entities
    // stay null.
    public Incidencia(Integer idIncidencia, int idUsuarioCreacion, Date fechaCreacion, int idUsuarioModificacion, int idIncidenciaGrupo, int idIncidenciaDetalle, int idCentro, int idAlmacen, int idIncidenciaEstado, int idUsuarioResponsable, String sscc, short manual, String idArticulo, int hidCentro, int hidAlmacen, int hidZona, int hidCalle, int hidSeccion, int hidNivel, String hidHueco, String hidSubhueco, int idAsignacionResponsable) {
        this.idIncidencia = idIncidencia;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.idIncidenciaGrupo = idIncidenciaGrupo;
        this.idIncidenciaDetalle = idIncidenciaDetalle;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idIncidenciaEstado = idIncidenciaEstado;
        this.idUsuarioResponsable = idUsuarioResponsable;
        this.sscc = sscc;
        this.manual = manual;
        this.idArticulo = idArticulo;
        this.hidCentro = hidCentro;
        this.hidAlmacen = hidAlmacen;
        this.hidZona = hidZona;
        this.hidCalle = hidCalle;
        this.hidSeccion = hidSeccion;
        this.hidNivel = hidNivel;
        this.hidHueco = hidHueco;
        this.hidSubhueco = hidSubhueco;
        this.idAsignacionResponsable = idAsignacionResponsable;
    }

    public Integer getIdIncidencia() {
        return idIncidencia;
    }

    // Changing the key also changes hashCode and equals, so an instance already stored in a
    // hash-based collection is no longer found after this call.
    public void setIdIncidencia(Integer idIncidencia) {
        this.idIncidencia = idIncidencia;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public Date getFechaUltModificacion() {
        return fechaUltModificacion;
    }

    public void setFechaUltModificacion(Date fechaUltModificacion) {
        this.fechaUltModificacion = fechaUltModificacion;
    }

    public int getIdIncidenciaGrupo() {
        return idIncidenciaGrupo;
    }

    public void setIdIncidenciaGrupo(int idIncidenciaGrupo) {
        this.idIncidenciaGrupo = idIncidenciaGrupo;
    }

    public int getIdIncidenciaDetalle() {
        return idIncidenciaDetalle;
    }

    public void setIdIncidenciaDetalle(int idIncidenciaDetalle) {
        this.idIncidenciaDetalle = idIncidenciaDetalle;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdIncidenciaEstado() {
        return idIncidenciaEstado;
    }

    public void setIdIncidenciaEstado(int idIncidenciaEstado) {
        this.idIncidenciaEstado = idIncidenciaEstado;
    }

    public int getIdUsuarioResponsable() {
        return idUsuarioResponsable;
    }

    public void setIdUsuarioResponsable(int idUsuarioResponsable) {
        this.idUsuarioResponsable = idUsuarioResponsable;
    }

    public Date getFechaUsuarioResponsable() {
        return fechaUsuarioResponsable;
    }

    public void setFechaUsuarioResponsable(Date fechaUsuarioResponsable) {
        this.fechaUsuarioResponsable = fechaUsuarioResponsable;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getManual() {
        return manual;
    }

    public void setManual(short manual) {
        this.manual = manual;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getHidCentro() {
        return hidCentro;
    }

    public void setHidCentro(int hidCentro) {
        this.hidCentro = hidCentro;
    }

    public int getHidAlmacen() {
        return hidAlmacen;
    }

    public void setHidAlmacen(int hidAlmacen) {
        this.hidAlmacen = hidAlmacen;
    }

    public int getHidZona() {
        return hidZona;
    }

    public void setHidZona(int hidZona) {
        this.hidZona = hidZona;
    }

    public int getHidCalle() {
        return hidCalle;
    }

    public void setHidCalle(int hidCalle) {
        this.hidCalle = hidCalle;
    }

    public int getHidSeccion() {
        return hidSeccion;
    }

    public void setHidSeccion(int hidSeccion) {
        this.hidSeccion = hidSeccion;
    }

    public int getHidNivel() {
        return hidNivel;
    }

    public void setHidNivel(int hidNivel) {
        this.hidNivel = hidNivel;
    }

    public String getHidHueco() {
        return hidHueco;
    }

    public void setHidHueco(String hidHueco) {
        this.hidHueco = hidHueco;
    }

    public String getHidSubhueco() {
        return hidSubhueco;
    }

    public void setHidSubhueco(String hidSubhueco) {
        this.hidSubhueco = hidSubhueco;
    }

    public int getIdAsignacionResponsable() {
        return idAsignacionResponsable;
    }

    public void setIdAsignacionResponsable(int idAsignacionResponsable) {
        this.idAsignacionResponsable = idAsignacionResponsable;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    @Override
    public int hashCode() {
        // Uses only the key, so every unsaved instance hashes to 0, and key 42 hashes to 42, the
        // value Integer gives.
        int hash = 0;
        hash += (idIncidencia != null ? idIncidencia.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Incidencia)) {
            // instanceof is false for null and for unrelated types, so both return false here,
            // while subclasses pass on to the key check.
            return false;
        }
        Incidencia other = (Incidencia) object;
        // Fails when exactly one key is null or when both are set and differ; two instances that
        // both have null keys reach the true below and compare equal.
        if ((this.idIncidencia == null && other.idIncidencia != null) || (this.idIncidencia != null && !this.idIncidencia.equals(other.idIncidencia))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the fully qualified class name and the key only, for example key 7 gives
        // es.landezo.ittws.controllers.entities.Incidencia[ idIncidencia=7 ], and an unsaved
        // instance prints idIncidencia=null.
        return "es.landezo.ittws.controllers.entities.Incidencia[ idIncidencia=" + idIncidencia + " ]";
    }
    
}
