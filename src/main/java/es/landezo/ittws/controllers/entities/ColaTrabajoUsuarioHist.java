/*
 * JPA entity for the ColaTrabajoUsuarioHist history table. Its rows hold the same idColaTrabajo,
 * idUsuarioAsignado, fechaAsignacion and idUsuario values that ColaTrabajoUsuario keeps, stored
 * here as plain columns. Each row adds hist_usuario, hist_programa, hist_fecha and hist_motivo
 * columns that describe the entry. Unlike ColaTrabajoUsuario, the key is a single
 * database-generated id, so many rows may share one idColaTrabajo and idUsuarioAsignado pair.
 * Nothing in these classes copies values between the two entities; rows are filled only through
 * the constructors and setters shown.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ColaTrabajoUsuarioHist")
@NamedQueries({
    @NamedQuery(name = "ColaTrabajoUsuarioHist.findAll", query = "SELECT c FROM ColaTrabajoUsuarioHist c")})
public class ColaTrabajoUsuarioHist implements Serializable {

    private static final long serialVersionUID = 1L;

    // IDENTITY means the database assigns this value on insert. It is null on a new instance until
    // persisted, unless set by hand.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;

    // The four hist_ columns are all declared with optional=false, but this class does not check
    // them for null. Only the full constructor takes all four.
    @Basic(optional = false)
    @Column(name = "hist_usuario")
    private String histUsuario;

    @Basic(optional = false)
    @Column(name = "hist_programa")
    private String histPrograma;

    // TIMESTAMP keeps both the date and the time of the entry. The getter hands back the same
    // mutable Date object that the entity holds.
    @Basic(optional = false)
    @Column(name = "hist_fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date histFecha;

    @Basic(optional = false)
    @Column(name = "hist_motivo")
    private String histMotivo;

    // These are plain ints, not a relation or the embedded key type, so loading a row involves no
    // join. A value left unset is written as 0.
    @Basic(optional = false)
    @Column(name = "idColaTrabajo")
    private int idColaTrabajo;

    @Basic(optional = false)
    @Column(name = "idUsuarioAsignado")
    private int idUsuarioAsignado;

    // This is the only value column without optional=false. The full constructor does not take it,
    // so it stays null unless setFechaAsignacion is called.
    @Column(name = "fechaAsignacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAsignacion;

    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;

    public ColaTrabajoUsuarioHist() {
    }

    public ColaTrabajoUsuarioHist(Integer id) {
        this.id = id;
    }

    // Takes every required column, including the id. fechaAsignacion is left out and remains null.
    public ColaTrabajoUsuarioHist(Integer id, String histUsuario, String histPrograma, Date histFecha, String histMotivo, int idColaTrabajo, int idUsuarioAsignado, int idUsuario) {
        this.id = id;
        this.histUsuario = histUsuario;
        this.histPrograma = histPrograma;
        this.histFecha = histFecha;
        this.histMotivo = histMotivo;
        this.idColaTrabajo = idColaTrabajo;
        this.idUsuarioAsignado = idUsuarioAsignado;
        this.idUsuario = idUsuario;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHistUsuario() {
        return histUsuario;
    }

    public void setHistUsuario(String histUsuario) {
        this.histUsuario = histUsuario;
    }

    public String getHistPrograma() {
        return histPrograma;
    }

    public void setHistPrograma(String histPrograma) {
        this.histPrograma = histPrograma;
    }

    public Date getHistFecha() {
        return histFecha;
    }

    public void setHistFecha(Date histFecha) {
        this.histFecha = histFecha;
    }

    public String getHistMotivo() {
        return histMotivo;
    }

    public void setHistMotivo(String histMotivo) {
        this.histMotivo = histMotivo;
    }

    public int getIdColaTrabajo() {
        return idColaTrabajo;
    }

    public void setIdColaTrabajo(int idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public int getIdUsuarioAsignado() {
        return idUsuarioAsignado;
    }

    public void setIdUsuarioAsignado(int idUsuarioAsignado) {
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    public Date getFechaAsignacion() {
        return fechaAsignacion;
    }

    public void setFechaAsignacion(Date fechaAsignacion) {
        this.fechaAsignacion = fechaAsignacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    // Hash of the id only: 0 before the id is assigned, and the Integer hash after. For id 7 the
    // hash is 7.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equal only on id, and the other columns are ignored. Two entries with identical content but
    // different ids differ. Two instances whose ids are both still null compare equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTrabajoUsuarioHist)) {
            return false;
        }
        ColaTrabajoUsuarioHist other = (ColaTrabajoUsuarioHist) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaTrabajoUsuarioHist[ id=" + id + " ]";
    }
    
}
