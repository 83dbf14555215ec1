/*
 * Maps a row of the EmpaquetadoActualLog table to a JPA entity with a generated key, an
 * idEmpaquetadoActual held as a plain int, a description, the creating user id and a timestamp,
 * plus a nombreUsuario that is never stored. equals, hashCode and toString use only the generated
 * key.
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
import javax.persistence.Transient;

@Entity
@Table(name = "EmpaquetadoActualLog")
@NamedQueries({
    @NamedQuery(name = "EmpaquetadoActualLog.findAll", query = "SELECT e FROM EmpaquetadoActualLog e")})
public class EmpaquetadoActualLog implements Serializable {
    private static final long serialVersionUID = 1L;
    // Assigned by the database on insert, so for instances not yet flushed it is null and the hash
    // is 0.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEmpaquetadoActualLog")
    private Integer idEmpaquetadoActualLog;
    // A plain int, not a relation, so this class neither loads nor checks the row it names.
    // Callers supply the id, which defaults to 0.
    @Column(name = "idEmpaquetadoActual")
    private int idEmpaquetadoActual;
    @Column(name = "descripcion")
    private String descripcion;
    @Column(name = "idUsuario")
    private int idUsuario;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // @Transient keeps this field out of every insert, update and query. After a load it is null
    // until a caller sets it, and any value set is gone once the entity is loaded again.
    @Transient
    private String nombreUsuario;

    public EmpaquetadoActualLog() {
    }

    public Integer getIdEmpaquetadoActualLog() {
        return idEmpaquetadoActualLog;
    }

    public void setIdEmpaquetadoActualLog(Integer idEmpaquetadoActualLog) {
        this.idEmpaquetadoActualLog = idEmpaquetadoActualLog;
    }

    public int getIdEmpaquetadoActual() {
        return idEmpaquetadoActual;
    }

    public void setIdEmpaquetadoActual(int idEmpaquetadoActual) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEmpaquetadoActualLog != null ? idEmpaquetadoActualLog.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EmpaquetadoActualLog)) {
            return false;
        }
        EmpaquetadoActualLog other = (EmpaquetadoActualLog) object;
        if ((this.idEmpaquetadoActualLog == null && other.idEmpaquetadoActualLog != null) || (this.idEmpaquetadoActualLog != null && !this.idEmpaquetadoActualLog.equals(other.idEmpaquetadoActualLog))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EmpaquetadoActualLog[ idEmpaquetadoActualLog=" + idEmpaquetadoActualLog + " ]";
    }

}
