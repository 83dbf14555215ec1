/*
 * JPA entity for one row of the ColaTrabajoLog table. It is a flat record that holds idTrabajo,
 * idTipoTrabajo, idColaTrabajo, idCola, idCentro and idAlmacen as plain ints rather than as
 * relationships, together with accion, programa, serie, numero, prioridadCola, three timestamps
 * and an optional errores text. The key is generated by the database on insert, so a new instance
 * holds a null id until it is persisted. Identity for equals and hashCode rests only on that key.
 * Every column except the key's generated value and errores is declared with optional=false, and
 * the full constructor fills each of them.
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
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ColaTrabajoLog")
@NamedQueries({
    // JPQL names the entity, not the table. The query has no ORDER BY, so rows come back in
    // whatever order the database returns them.
    @NamedQuery(name = "ColaTrabajoLog.findAll", query = "SELECT c FROM ColaTrabajoLog c")})
public class ColaTrabajoLog implements Serializable {

    // An explicit version for java.io serialization, so the runtime does not compute one from the
    // class shape, which would change whenever fields are added or removed.
    private static final long serialVersionUID = 1L;

    // With IDENTITY the database assigns the value when the insert runs, and the provider writes
    // it back here. Before that the field is null unless set by hand.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idColaTrabajoLog")
    private Integer idColaTrabajoLog;

    // TIMESTAMP keeps both the date and the time of day. java.util.Date is mutable, and the getter
    // returns the held object itself, so changing it changes this entity.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;

    // The int fields hold 0 until set, never null, so a row built with the no-arg constructor
    // writes 0 into each of these non-null columns.
    @Basic(optional = false)
    @Column(name = "idTrabajo")
    private int idTrabajo;

    @Basic(optional = false)
    @Column(name = "idTipoTrabajo")
    private int idTipoTrabajo;

    @Basic(optional = false)
    @Column(name = "fechaServicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaServicio;

    @Basic(optional = false)
    @Column(name = "idColaTrabajo")
    private int idColaTrabajo;

    @Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;

    // optional=false is mapping metadata only; nothing in this class rejects a null string before
    // persist.
    @Basic(optional = false)
    @Column(name = "accion")
    private String accion;

    @Basic(optional = false)
    @Column(name = "programa")
    private String programa;

    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;

    @Basic(optional = false)
    @Column(name = "prioridadCola")
    private int prioridadCola;

    // This is the only value column without optional=false. @Lob maps it to a large text column,
    // so long error output is not held to a default string length. None of the constructors take
    // it, so it stays null unless setErrores is called.
    @Lob
    @Column(name = "Errores")
    private String errores;

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;

    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;

    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;

    // JPA needs this constructor to create instances when loading rows. It leaves every int at 0
    // and every reference null.
    public ColaTrabajoLog() {
    }

    // Sets only the key, which is all that equals and hashCode look at. For example, it can be
    // compared against loaded entities.
    public ColaTrabajoLog(Integer idColaTrabajoLog) {
        this.idColaTrabajoLog = idColaTrabajoLog;
    }

    // Takes every optional=false column in field order. errores is not a parameter and stays null.
    public ColaTrabajoLog(Integer idColaTrabajoLog, Date fechaCreacion, int idTrabajo, int idTipoTrabajo, Date fechaServicio, int idColaTrabajo, int idCola, String accion, String programa, Date fecha, int prioridadCola, int idCentro, int idAlmacen, String serie, int numero) {
        this.idColaTrabajoLog = idColaTrabajoLog;
        this.fechaCreacion = fechaCreacion;
        this.idTrabajo = idTrabajo;
        this.idTipoTrabajo = idTipoTrabajo;
        this.fechaServicio = fechaServicio;
        this.idColaTrabajo = idColaTrabajo;
        this.idCola = idCola;
        this.accion = accion;
        this.programa = programa;
        this.fecha = fecha;
        this.prioridadCola = prioridadCola;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.serie = serie;
        this.numero = numero;
    }

    public Integer getIdColaTrabajoLog() {
        return idColaTrabajoLog;
    }

    public void setIdColaTrabajoLog(Integer idColaTrabajoLog) {
        this.idColaTrabajoLog = idColaTrabajoLog;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdTrabajo() {
        return idTrabajo;
    }

    public void setIdTrabajo(int idTrabajo) {
        this.idTrabajo = idTrabajo;
    }

    public int getIdTipoTrabajo() {
        return idTipoTrabajo;
    }

    public void setIdTipoTrabajo(int idTipoTrabajo) {
        this.idTipoTrabajo = idTipoTrabajo;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public int getIdColaTrabajo() {
        return idColaTrabajo;
    }

    public void setIdColaTrabajo(int idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getPrioridadCola() {
        return prioridadCola;
    }

    public void setPrioridadCola(int prioridadCola) {
        this.prioridadCola = prioridadCola;
    }

    public String getErrores() {
        return errores;
    }

    public void setErrores(String errores) {
        this.errores = errores;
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

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    // Depends only on the id, so the value changes once the key is assigned: 0 before, and the
    // Integer hash after. For id 42 the hash is 42.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idColaTrabajoLog != null ? idColaTrabajoLog.hashCode() : 0);
        return hash;
    }

    // Compares only the id, and other fields are ignored. If this id is null, the other object is
    // equal only when its id is also null, so two instances whose ids are not yet assigned compare
    // equal. A null argument or another type fails instanceof and gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTrabajoLog)) {
            return false;
        }
        ColaTrabajoLog other = (ColaTrabajoLog) object;
        if ((this.idColaTrabajoLog == null && other.idColaTrabajoLog != null) || (this.idColaTrabajoLog != null && !this.idColaTrabajoLog.equals(other.idColaTrabajoLog))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the qualified class name and the id. Field values such as accion or errores
        // do not appear in log output.
        return "es.landezo.ittws.controllers.entities.ColaTrabajoLog[ idColaTrabajoLog=" + idColaTrabajoLog + " ]";
    }
    
}
