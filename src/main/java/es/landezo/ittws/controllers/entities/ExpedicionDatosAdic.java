/*
 * Maps the ExpedicionDatosAdic table, which holds extra packing and verification data for an
 * expedicion in a one-to-one row keyed by the same idExpedicion. The id field and the Expedicion
 * relation share that one column, so there is at most one such row per expedicion. Identity for
 * equals and hashCode comes only from idExpedicion.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ExpedicionDatosAdic")
@NamedQueries({
    @NamedQuery(name = "ExpedicionDatosAdic.findAll", query = "SELECT e FROM ExpedicionDatosAdic e")})
public class ExpedicionDatosAdic implements Serializable {
    private static final long serialVersionUID = 1L;
    // Primary key and join column at once; as a boxed Integer it stays null until set, which
    // matters for equals and hashCode below.
    @Id
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private Integer idExpedicion;
    @Basic(optional = false)
    @Column(name = "video")
    private boolean video;
    @Basic(optional = false)
    @Column(name = "idVerificacionPuesto")
    private int idVerificacionPuesto;
    // The packing start and end timestamps are nullable and no constructor sets them, while the
    // matching user ids are non-optional ints that default to 0.
    @Column(name = "fechaEmpaquetadoIni")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEmpaquetadoIni;
    @Column(name = "fechaEmpaquetadoFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEmpaquetadoFin;
    @Basic(optional = false)
    @Column(name = "idUsuarioEmpaquetadoIni")
    private int idUsuarioEmpaquetadoIni;
    @Basic(optional = false)
    @Column(name = "idUsuarioEmpaquetadoFin")
    private int idUsuarioEmpaquetadoFin;
    @Basic(optional = false)
    @Column(name = "idEmpaquetado")
    private int idEmpaquetado;
    // Marked insertable=false, updatable=false because idExpedicion above already writes this
    // column; changing the relation alone never changes the stored key.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Expedicion expedicion;
    // Has no mapping annotation and no constructor sets it, so it stays false until setDevolucion
    // is called.
    private boolean devolucion;
    public ExpedicionDatosAdic() {
    }

    public ExpedicionDatosAdic(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    // Fills the id and every column marked optional=false, leaving both packing dates null and the
    // relation unset.
    public ExpedicionDatosAdic(Integer idExpedicion, boolean video, int idVerificacionPuesto, int idUsuarioEmpaquetadoIni, int idUsuarioEmpaquetadoFin, int idEmpaquetado) {
        this.idExpedicion = idExpedicion;
        this.video = video;
        this.idVerificacionPuesto = idVerificacionPuesto;
        this.idUsuarioEmpaquetadoIni = idUsuarioEmpaquetadoIni;
        this.idUsuarioEmpaquetadoFin = idUsuarioEmpaquetadoFin;
        this.idEmpaquetado = idEmpaquetado;
    }

    public Integer getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    // Exposed as getVideo rather than isVideo; code that reads the property by bean naming must
    // use this getter name.
    public boolean getVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getIdVerificacionPuesto() {
        return idVerificacionPuesto;
    }

    public void setIdVerificacionPuesto(int idVerificacionPuesto) {
        this.idVerificacionPuesto = idVerificacionPuesto;
    }

    public Date getFechaEmpaquetadoIni() {
        return fechaEmpaquetadoIni;
    }

    public void setFechaEmpaquetadoIni(Date fechaEmpaquetadoIni) {
        this.fechaEmpaquetadoIni = fechaEmpaquetadoIni;
    }

    public Date getFechaEmpaquetadoFin() {
        return fechaEmpaquetadoFin;
    }

    public void setFechaEmpaquetadoFin(Date fechaEmpaquetadoFin) {
        this.fechaEmpaquetadoFin = fechaEmpaquetadoFin;
    }

    public int getIdUsuarioEmpaquetadoIni() {
        return idUsuarioEmpaquetadoIni;
    }

    public void setIdUsuarioEmpaquetadoIni(int idUsuarioEmpaquetadoIni) {
        this.idUsuarioEmpaquetadoIni = idUsuarioEmpaquetadoIni;
    }

    public int getIdUsuarioEmpaquetadoFin() {
        return idUsuarioEmpaquetadoFin;
    }

    public void setIdUsuarioEmpaquetadoFin(int idUsuarioEmpaquetadoFin) {
        this.idUsuarioEmpaquetadoFin = idUsuarioEmpaquetadoFin;
    }

    public int getIdEmpaquetado() {
        return idEmpaquetado;
    }

    public void setIdEmpaquetado(int idEmpaquetado) {
        this.idEmpaquetado = idEmpaquetado;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public boolean isDevolucion() {
        return devolucion;
    }

    public void setDevolucion(boolean devolucion) {
        this.devolucion = devolucion;
    }

    @Override
    public int hashCode() {
        // An entity with no id yet hashes to 0, and one with an id hashes as that Integer does,
        // which is the id's value.
        int hash = 0;
        hash += (idExpedicion != null ? idExpedicion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
       if (!(object instanceof ExpedicionDatosAdic)) {
            return false;
        }
        ExpedicionDatosAdic other = (ExpedicionDatosAdic) object;
        // Two instances that both have a null idExpedicion compare equal, and an instance with an
        // id equals any other with the same id whatever their other fields hold.
        if ((this.idExpedicion == null && other.idExpedicion != null) || (this.idExpedicion != null && !this.idExpedicion.equals(other.idExpedicion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExpedicionDatosAdic[ idExpedicion=" + idExpedicion + " ]";
    }
    
}
