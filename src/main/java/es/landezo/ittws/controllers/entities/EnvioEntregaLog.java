/*
 * Maps the EnvioEntregaLog table. Each row is identified by an embedded EnvioEntregaLogPK of
 * idEnvio, idBulto and idExpedicion. It carries a required timestamp and user number, optional
 * observaciones, and two many-to-one links, one to an EnvioEntregaIncidencia and one to an Envio.
 * The key and the Envio link share the idEnvio column, and only the key writes it.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EnvioEntregaLog")
@NamedQueries({
    @NamedQuery(name = "EnvioEntregaLog.findAll", query = "SELECT e FROM EnvioEntregaLog e")})
public class EnvioEntregaLog implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected EnvioEntregaLogPK envioEntregaLogPK;
    // TIMESTAMP keeps both the date and the time of day; the column is not nullable, so it must be
    // set before the insert.
    @Basic(optional = false)
    @Column(name = "fechaIncidencia")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaIncidencia;
    @Basic(optional = false)
    @Column(name = "usuarioIncidencia")
    private int usuarioIncidencia;
    @Column(name = "observaciones")
    private String observaciones;
    // This is the owning side of EnvioEntregaIncidencia.envioEntregaLogList: this field, not that
    // list, decides what is written to idEnvioEntregaIncidencia. Because of optional = false it
    // must be non-null when the row is persisted.
    @JoinColumn(name = "idEnvioEntregaIncidencia", referencedColumnName = "idEnvioEntregaIncidencia")
    @ManyToOne(optional = false)
    private EnvioEntregaIncidencia idEnvioEntregaIncidencia;
    // This link only reads the idEnvio column, which the embedded key already writes. Since
    // insertable and updatable are false, setEnvio never changes the stored idEnvio, so the key's
    // idEnvio must match this Envio's idEnvio for the link to resolve to it.
    @JoinColumn(name = "idEnvio", referencedColumnName = "idEnvio", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Envio envio;

    public EnvioEntregaLog() {
    }

    public EnvioEntregaLog(EnvioEntregaLogPK envioEntregaLogPK) {
        this.envioEntregaLogPK = envioEntregaLogPK;
    }

    public EnvioEntregaLog(EnvioEntregaLogPK envioEntregaLogPK, Date fechaIncidencia, int usuarioIncidencia) {
        this.envioEntregaLogPK = envioEntregaLogPK;
        this.fechaIncidencia = fechaIncidencia;
        this.usuarioIncidencia = usuarioIncidencia;
    }

    // Builds the key from the three values in key order; fechaIncidencia and usuarioIncidencia
    // stay unset and must be filled before persisting.
    public EnvioEntregaLog(int idEnvio, String idBulto, int idExpedicion) {
        this.envioEntregaLogPK = new EnvioEntregaLogPK(idEnvio, idBulto, idExpedicion);
    }

    public EnvioEntregaLogPK getEnvioEntregaLogPK() {
        return envioEntregaLogPK;
    }

    public void setEnvioEntregaLogPK(EnvioEntregaLogPK envioEntregaLogPK) {
        this.envioEntregaLogPK = envioEntregaLogPK;
    }

    public Date getFechaIncidencia() {
        return fechaIncidencia;
    }

    public void setFechaIncidencia(Date fechaIncidencia) {
        this.fechaIncidencia = fechaIncidencia;
    }

    public int getUsuarioIncidencia() {
        return usuarioIncidencia;
    }

    public void setUsuarioIncidencia(int usuarioIncidencia) {
        this.usuarioIncidencia = usuarioIncidencia;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public EnvioEntregaIncidencia getIdEnvioEntregaIncidencia() {
        return idEnvioEntregaIncidencia;
    }

    public void setIdEnvioEntregaIncidencia(EnvioEntregaIncidencia idEnvioEntregaIncidencia) {
        this.idEnvioEntregaIncidencia = idEnvioEntregaIncidencia;
    }

    public Envio getEnvio() {
        return envio;
    }

    public void setEnvio(Envio envio) {
        this.envio = envio;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (envioEntregaLogPK != null ? envioEntregaLogPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EnvioEntregaLog)) {
            return false;
        }
        EnvioEntregaLog other = (EnvioEntregaLog) object;
        if ((this.envioEntregaLogPK == null && other.envioEntregaLogPK != null) || (this.envioEntregaLogPK != null && !this.envioEntregaLogPK.equals(other.envioEntregaLogPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EnvioEntregaLog[ envioEntregaLogPK=" + envioEntregaLogPK + " ]";
    }
    
}
