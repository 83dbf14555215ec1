/*
 * Maps one row of the Encuesta table to a JPA entity that holds a question, its group and
 * ordering, the answer and observations, plus creation and modification audit data. The
 * idCalidadPregunta column is mapped twice: once as an int field that JPA writes, and once as a
 * read-only many-to-one link to CalidadPregunta that JPA only reads. The two user-name fields have
 * no column and are filled by the loading code after a query. Equality and hashing depend only on
 * the database-generated idEncuesta.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "Encuesta")
@NamedQueries({
    // findAll returns all rows with no ORDER BY; callers wanting them by ordenGrupo and then
    // ordenPregunta must sort them themselves.
    @NamedQuery(name = "Encuesta.findAll", query = "SELECT e FROM Encuesta e")})
public class Encuesta implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database fills idEncuesta on insert, so it is null on a new instance until the entity is
    // persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEncuesta")
    private Integer idEncuesta;
    @Column(name = "idTipoEncuesta")
    private int idTipoEncuesta;
    @Column(name = "idEntidad")
    private int idEntidad;
    @Column(name = "idEntidad_2")
    private String idEntidad2;
    @Column(name = "version")
    private int version;
    // This int field is the writable copy of the idCalidadPregunta column; to change which
    // question a row points to, set this value, because the calidadPregunta relation below never
    // writes it.
    @Column(name = "idCalidadPregunta")
    private int idCalidadPregunta;
    @Column(name = "orden_grupo")
    private int ordenGrupo;
    @Column(name = "orden_pregunta")
    private int ordenPregunta;
    @Column(name = "grupo")
    private String grupo;
    @Column(name = "pregunta")
    private String pregunta;
    @Column(name = "respuesta")
    private String respuesta;
    @Column(name = "observaciones")
    private String observaciones;
    // The user ids here and in idUsuarioModificacion are primitive ints, so an instance whose
    // setter was never called writes 0 rather than null.
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // Both timestamps are stored with date and time; nothing in this class fills them, so a new
    // row gets whatever the caller sets, or null.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    // Shares the idCalidadPregunta column with the int field above; insertable and updatable false
    // make this side read-only, so calling setCalidadPregunta with another object changes nothing
    // in the database. For example, idCalidadPregunta 5 with a linked object whose key is 7 still
    // stores 5.
    @JoinColumn(name = "idCalidadPregunta", referencedColumnName = "idCalidadPregunta", insertable = false, updatable = false)
    @ManyToOne
    private CalidadPregunta calidadPregunta;
    // Both user-name fields are @Transient: never stored or loaded, null after each query until
    // the caller resolves them, yet kept through Java serialization because this is not the
    // transient keyword.
    @Transient
    private String nombreUsuarioCreacion;
    @Transient
    private String nombreUsuarioModificacion;

    public Encuesta() {
    }

    public Integer getIdEncuesta() {
        return idEncuesta;
    }

    public void setIdEncuesta(Integer idEncuesta) {
        this.idEncuesta = idEncuesta;
    }

    public int getIdTipoEncuesta() {
        return idTipoEncuesta;
    }

    public void setIdTipoEncuesta(int idTipoEncuesta) {
        this.idTipoEncuesta = idTipoEncuesta;
    }

    public int getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(int idEntidad) {
        this.idEntidad = idEntidad;
    }

    public String getIdEntidad2() {
        return idEntidad2;
    }

    public void setIdEntidad2(String idEntidad2) {
        this.idEntidad2 = idEntidad2;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIdCalidadPregunta() {
        return idCalidadPregunta;
    }

    public void setIdCalidadPregunta(int idCalidadPregunta) {
        this.idCalidadPregunta = idCalidadPregunta;
    }

    public int getOrdenGrupo() {
        return ordenGrupo;
    }

    public void setOrdenGrupo(int ordenGrupo) {
        this.ordenGrupo = ordenGrupo;
    }

    public int getOrdenPregunta() {
        return ordenPregunta;
    }

    public void setOrdenPregunta(int ordenPregunta) {
        this.ordenPregunta = ordenPregunta;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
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

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public String getNombreUsuarioModificacion() {
        return nombreUsuarioModificacion;
    }

    public void setNombreUsuarioModificacion(String nombreUsuarioModificacion) {
        this.nombreUsuarioModificacion = nombreUsuarioModificacion;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public CalidadPregunta getCalidadPregunta() {
        return calidadPregunta;
    }

    public void setCalidadPregunta(CalidadPregunta calidadPregunta) {
        this.calidadPregunta = calidadPregunta;
    }

    // Uses only the id's hash, or 0 while it is null, so the value changes when the insert assigns
    // the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEncuesta != null ? idEncuesta.hashCode() : 0);
        return hash;
    }

    // Compares only idEncuesta; two unsaved instances, both with null ids, count as equal, and
    // rows with the same id are equal whatever their answers or dates.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Encuesta)) {
            return false;
        }
        Encuesta other = (Encuesta) object;
        if ((this.idEncuesta == null && other.idEncuesta != null) || (this.idEncuesta != null && !this.idEncuesta.equals(other.idEncuesta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Encuesta[ idEncuesta=" + idEncuesta + " ]";
    }

}
