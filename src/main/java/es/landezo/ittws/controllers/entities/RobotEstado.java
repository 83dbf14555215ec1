/*
 * Maps a RobotEstado row keyed by the embedded RobotEstadoPK of idCentro, numRobot and idDivision.
 * It holds a state code, section and location pairs with their Next counterparts, a move
 * permission, priority and prioridadNext, and the idRecogidaUrgente and idUsuario columns. The
 * same three key columns also join to ConfiguracionRobotDivision in a one-to-one link that is
 * read-only for writes, so the key object alone decides what is stored. Equality and hashing
 * delegate to the key, and RobotEstado.findAll selects every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "RobotEstado")
@NamedQueries({
    @NamedQuery(name = "RobotEstado.findAll", query = "SELECT r FROM RobotEstado r")})
public class RobotEstado implements Serializable {
    private static final long serialVersionUID = 1L;
    // The embedded key supplies the three id columns and must be set before persisting, because no
    // generator fills it. Replacing it changes the entity's identity for equals and hashCode.
    @EmbeddedId
    protected RobotEstadoPK robotEstadoPK;
    @Basic(optional = false)
    @Column(name = "fechaEstado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstado;
    // The primitive int and short columns in this class default to 0 on a fresh instance, so an
    // unset value is written as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "estado")
    private int estado;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    // ubicacion and ubicacionNext are Strings marked non-optional. Unlike the int columns they
    // start as null, so they have to be assigned before the entity is stored.
    @Basic(optional = false)
    @Column(name = "ubicacion")
    private String ubicacion;
    // Each Next field pairs with its unsuffixed counterpart (idSeccion, ubicacion, prioridad) and
    // holds a second value of the same kind beside it.
    @Basic(optional = false)
    @Column(name = "idSeccionNext")
    private int idSeccionNext;
    @Basic(optional = false)
    @Column(name = "ubicacionNext")
    private String ubicacionNext;
    // This is a short column, not a boolean, and it is 0 on a new instance.
    @Basic(optional = false)
    @Column(name = "permitidoMover")
    private short permitidoMover;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private int prioridad;
    @Basic(optional = false)
    @Column(name = "prioridadNext")
    private int prioridadNext;
    @Basic(optional = false)
    @Column(name = "idRecogidaUrgente")
    private int idRecogidaUrgente;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // These join columns reuse the key's idCentro, numRobot and idDivision. Marking them
    // insertable = false and updatable = false leaves the embedded key as the only writer of those
    // columns. setConfiguracionRobotDivision therefore never alters the stored key, and the PK has
    // to be kept in step with the linked row by hand.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "numRobot", referencedColumnName = "numRobot", insertable = false, updatable = false),
        @JoinColumn(name = "idDivision", referencedColumnName = "idDivision", insertable = false, updatable = false)})
    @OneToOne(optional = false)
    private ConfiguracionRobotDivision configuracionRobotDivision;

    // JPA needs this constructor to build instances from results.
    public RobotEstado() {
    }

    public RobotEstado(RobotEstadoPK robotEstadoPK) {
        this.robotEstadoPK = robotEstadoPK;
    }

    // Sets every scalar column but leaves configurationRobotDivision unset, even though optional =
    // false expects that link to be present.
    public RobotEstado(RobotEstadoPK robotEstadoPK, Date fechaEstado, int estado, int idSeccion, String ubicacion, int idSeccionNext, String ubicacionNext, short permitidoMover, int prioridad, int prioridadNext, int idRecogidaUrgente, int idUsuario) {
        this.robotEstadoPK = robotEstadoPK;
        this.fechaEstado = fechaEstado;
        this.estado = estado;
        this.idSeccion = idSeccion;
        this.ubicacion = ubicacion;
        this.idSeccionNext = idSeccionNext;
        this.ubicacionNext = ubicacionNext;
        this.permitidoMover = permitidoMover;
        this.prioridad = prioridad;
        this.prioridadNext = prioridadNext;
        this.idRecogidaUrgente = idRecogidaUrgente;
        this.idUsuario = idUsuario;
    }

    // Builds the key from its three parts, so callers need not create a RobotEstadoPK themselves.
    // All other fields keep their defaults, for example estado 0 and ubicacion null.
    public RobotEstado(int idCentro, int numRobot, int idDivision) {
        this.robotEstadoPK = new RobotEstadoPK(idCentro, numRobot, idDivision);
    }

    public RobotEstadoPK getRobotEstadoPK() {
        return robotEstadoPK;
    }

    public void setRobotEstadoPK(RobotEstadoPK robotEstadoPK) {
        this.robotEstadoPK = robotEstadoPK;
    }

    public Date getFechaEstado() {
        return fechaEstado;
    }

    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public int getIdSeccionNext() {
        return idSeccionNext;
    }

    public void setIdSeccionNext(int idSeccionNext) {
        this.idSeccionNext = idSeccionNext;
    }

    public String getUbicacionNext() {
        return ubicacionNext;
    }

    public void setUbicacionNext(String ubicacionNext) {
        this.ubicacionNext = ubicacionNext;
    }

    public short getPermitidoMover() {
        return permitidoMover;
    }

    public void setPermitidoMover(short permitidoMover) {
        this.permitidoMover = permitidoMover;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public int getPrioridadNext() {
        return prioridadNext;
    }

    public void setPrioridadNext(int prioridadNext) {
        this.prioridadNext = prioridadNext;
    }

    public int getIdRecogidaUrgente() {
        return idRecogidaUrgente;
    }

    public void setIdRecogidaUrgente(int idRecogidaUrgente) {
        this.idRecogidaUrgente = idRecogidaUrgente;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public ConfiguracionRobotDivision getConfiguracionRobotDivision() {
        return configuracionRobotDivision;
    }

    public void setConfiguracionRobotDivision(ConfiguracionRobotDivision configuracionRobotDivision) {
        this.configuracionRobotDivision = configuracionRobotDivision;
    }

    // Delegates to RobotEstadoPK.hashCode and gives 0 when no key is set.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (robotEstadoPK != null ? robotEstadoPK.hashCode() : 0);
        return hash;
    }

    // Two RobotEstado objects are equal when their keys match under RobotEstadoPK.equals, which
    // compares the three ints. Every state column is ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RobotEstado)) {
            return false;
        }
        RobotEstado other = (RobotEstado) object;
        if ((this.robotEstadoPK == null && other.robotEstadoPK != null) || (this.robotEstadoPK != null && !this.robotEstadoPK.equals(other.robotEstadoPK))) {
            return false;
        }
        return true;
    }

    // Embeds RobotEstadoPK.toString, so the output lists idCentro, numRobot and idDivision.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RobotEstado[ robotEstadoPK=" + robotEstadoPK + " ]";
    }
    
}
