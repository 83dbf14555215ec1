/*
 * JPA entity for one row of the DispositivoAveria table, linking a timestamped record, a cost and
 * a free-text description to one Dispositivo through the idDispositivo foreign key. Named queries
 * give single-column equality lookups. Identity for equals and hashCode rests only on the
 * generated idDispositivoAveria.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "DispositivoAveria")
@XmlRootElement
@NamedQueries({
    // Each query binds one named parameter typed like its field: Date for the three timestamp
    // lookups and BigDecimal for findByCoste. The timestamp matches are exact to the stored
    // precision.
    @NamedQuery(name = "DispositivoAveria.findAll", query = "SELECT d FROM DispositivoAveria d"),
    @NamedQuery(name = "DispositivoAveria.findByIdDispositivoAveria", query = "SELECT d FROM DispositivoAveria d WHERE d.idDispositivoAveria = :idDispositivoAveria"),
    @NamedQuery(name = "DispositivoAveria.findByFechaAveria", query = "SELECT d FROM DispositivoAveria d WHERE d.fechaAveria = :fechaAveria"),
    @NamedQuery(name = "DispositivoAveria.findByFechaEnvioSAT", query = "SELECT d FROM DispositivoAveria d WHERE d.fechaEnvioSAT = :fechaEnvioSAT"),
    @NamedQuery(name = "DispositivoAveria.findByFechaRecepcionSAT", query = "SELECT d FROM DispositivoAveria d WHERE d.fechaRecepcionSAT = :fechaRecepcionSAT"),
    @NamedQuery(name = "DispositivoAveria.findByCoste", query = "SELECT d FROM DispositivoAveria d WHERE d.coste = :coste")})
public class DispositivoAveria implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database identity column assigns this value on insert, so a new instance holds null
    // until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDispositivoAveria")
    private Integer idDispositivoAveria;
    // These three dates use TIMESTAMP, so time of day is kept. Nothing in this class orders or
    // checks them against one another.
    @Column(name = "fechaAveria")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAveria;
    @Column(name = "fechaEnvioSAT")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEnvioSAT;
    @Column(name = "fechaRecepcionSAT")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRecepcionSAT;
    // BigDecimal keeps the exact decimal value without the rounding a double would add.
    @Column(name = "coste")
    private BigDecimal coste;
    @Lob
    @Column(name = "descripcion")
    private String descripcion;
    // The join has no optional flag, so a row may exist with a null idDispositivo.
    @JoinColumn(name = "idDispositivo", referencedColumnName = "idDispositivo")
    @ManyToOne
    private Dispositivo idDispositivo;

    public DispositivoAveria() {
    }

    // Creates a record already tied to a device. All other fields stay null, including the id
    // until insert.
    public DispositivoAveria(Dispositivo idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    public DispositivoAveria(Integer idDispositivoAveria) {
        this.idDispositivoAveria = idDispositivoAveria;
    }

    public Integer getIdDispositivoAveria() {
        return idDispositivoAveria;
    }

    public void setIdDispositivoAveria(Integer idDispositivoAveria) {
        this.idDispositivoAveria = idDispositivoAveria;
    }

    public Date getFechaAveria() {
        return fechaAveria;
    }

    public void setFechaAveria(Date fechaAveria) {
        this.fechaAveria = fechaAveria;
    }

    public Date getFechaEnvioSAT() {
        return fechaEnvioSAT;
    }

    public void setFechaEnvioSAT(Date fechaEnvioSAT) {
        this.fechaEnvioSAT = fechaEnvioSAT;
    }

    public Date getFechaRecepcionSAT() {
        return fechaRecepcionSAT;
    }

    public void setFechaRecepcionSAT(Date fechaRecepcionSAT) {
        this.fechaRecepcionSAT = fechaRecepcionSAT;
    }

    public BigDecimal getCoste() {
        return coste;
    }

    public void setCoste(BigDecimal coste) {
        this.coste = coste;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Dispositivo getIdDispositivo() {
        return idDispositivo;
    }

    public void setIdDispositivo(Dispositivo idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id gives hash 0. Otherwise the hash is the id's int value, for example 12 gives
        // 12.
        hash += (idDispositivoAveria != null ? idDispositivoAveria.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DispositivoAveria)) {
            return false;
        }
        DispositivoAveria other = (DispositivoAveria) object;
        // Returns false only when exactly one id is null or the ids differ. The device link and
        // the cost are never compared.
        if ((this.idDispositivoAveria == null && other.idDispositivoAveria != null) || (this.idDispositivoAveria != null && !this.idDispositivoAveria.equals(other.idDispositivoAveria))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Yields, for example, "...DispositivoAveria[ idDispositivoAveria=3 ]".
        return "es.landezo.ittws.controllers.entities.DispositivoAveria[ idDispositivoAveria=" + idDispositivoAveria + " ]";
    }

}
