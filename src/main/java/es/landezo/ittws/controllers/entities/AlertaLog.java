/*
 * Maps one row of the AlertaLog table, an entry attached to a single Alerta through the idAlerta
 * foreign key. Each entry holds a creation timestamp, a Usuario and a supervising Usuario, a
 * programa string, free-text observaciones and an AlertaLogTipo. The database generates the key on
 * insert, and equality and hashing rest on idAlertaLog alone.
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
@Table(name = "AlertaLog")
@NamedQueries({
    @NamedQuery(name = "AlertaLog.findAll", query = "SELECT a FROM AlertaLog a")})
public class AlertaLog implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY keeps this null until the row is inserted, so new entries are built without a key.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAlertaLog")
    private Integer idAlertaLog;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Mapped as a join to the user table.
    @JoinColumn(name = "idUsuario")
    @ManyToOne(optional = false)
    private Usuario idUsuario;
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // A second required Usuario link, stored in its own column apart from idUsuario.
    @JoinColumn(name = "idUsuarioSupervisor")
    @ManyToOne(optional = false)
    private Usuario idUsuarioSupervisor;
    // Required string; only the five-argument constructor or the setter fills it.
    @Basic(optional = false)
    @Column(name = "programa")
    private String programa;
    @JoinColumn(name = "idAlertaLogTipo", referencedColumnName = "idAlertaLogTipo")
    @ManyToOne(optional = false)
    private AlertaLogTipo idAlertaLogTipo;
    // Owning side of Alerta.alertaLogList: this field alone decides which alert the idAlerta
    // column points to, and it is required.
    @JoinColumn(name = "idAlerta", referencedColumnName = "idAlerta")
    @ManyToOne(optional = false)
    private Alerta idAlerta;

    public AlertaLog() {
    }

    public AlertaLog(Integer idAlertaLog) {
        this.idAlertaLog = idAlertaLog;
    }

    // Sets the key, the timestamp, both users and programa; idAlertaLogTipo and idAlerta stay null
    // and must be set before persisting, since both are required.
    public AlertaLog(Integer idAlertaLog, Date fechaCreacion, Usuario idUsuario, Usuario idUsuarioSupervisor, String programa) {
        this.idAlertaLog = idAlertaLog;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.idUsuarioSupervisor = idUsuarioSupervisor;
        this.programa = programa;
    }

    public Integer getIdAlertaLog() {
        return idAlertaLog;
    }

    public void setIdAlertaLog(Integer idAlertaLog) {
        this.idAlertaLog = idAlertaLog;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Usuario getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Usuario idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public Usuario getIdUsuarioSupervisor() {
        return idUsuarioSupervisor;
    }

    public void setIdUsuarioSupervisor(Usuario idUsuarioSupervisor) {
        this.idUsuarioSupervisor = idUsuarioSupervisor;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public AlertaLogTipo getIdAlertaLogTipo() {
        return idAlertaLogTipo;
    }

    public void setIdAlertaLogTipo(AlertaLogTipo idAlertaLogTipo) {
        this.idAlertaLogTipo = idAlertaLogTipo;
    }

    public Alerta getIdAlerta() {
        return idAlerta;
    }

    public void setIdAlerta(Alerta idAlerta) {
        this.idAlerta = idAlerta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The key's hash, or 0 when no key is set; idAlertaLog 15 gives 15.
        hash += (idAlertaLog != null ? idAlertaLog.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AlertaLog)) {
            return false;
        }
        AlertaLog other = (AlertaLog) object;
        // Only the key is compared: two unsaved entries with null keys compare equal, and equal
        // keys match whatever the other fields hold.
        if ((this.idAlertaLog == null && other.idAlertaLog != null) || (this.idAlertaLog != null && !this.idAlertaLog.equals(other.idAlertaLog))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key and reads no associations.
        return "es.landezo.ittws.controllers.entities.AlertaLog[ idAlertaLog=" + idAlertaLog + " ]";
    }
    
}
