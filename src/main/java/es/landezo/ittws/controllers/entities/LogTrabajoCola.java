/*
 * Maps the LogTrabajoCola table to a JPA entity for log entries: an integer key from the
 * clave_registro column, a timestamp, free text, a puntoEntrada string and a required link to
 * MotivoLogTrabajoCola. All fields have getters and setters; equality and hashing use
 * claveRegistro only, so an entry's content never affects set or map membership.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LogTrabajoCola")
@NamedQueries({
    @NamedQuery(name = "LogTrabajoCola.findAll", query = "SELECT l FROM LogTrabajoCola l")})
public class LogTrabajoCola implements Serializable {
    private static final long serialVersionUID = 1L;
    // The field name claveRegistro differs from its column clave_registro; JPQL queries must use
    // the field name, native SQL the column name.
    @Id
    @Basic(optional = false)
    @Column(name = "clave_registro")
    private Integer claveRegistro;
    // TIMESTAMP keeps date and time, unlike the day-only fecha in Liquidacion.
    @Column(name = "fecha_hora")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaHora;
    @Column(name = "texto")
    private String texto;
    @Column(name = "puntoEntrada")
    private String puntoEntrada;
    // optional = false makes this link required; the field holds the whole MotivoLogTrabajoCola
    // object, not its id.
    @JoinColumn(name = "idMotivoLogTrabajoCola", referencedColumnName = "idMotivoLogTrabajoCola")
    @ManyToOne(optional = false)
    private MotivoLogTrabajoCola idMotivoLogTrabajoCola;

    public LogTrabajoCola() {
    }

    public Integer getClaveRegistro() {
        return claveRegistro;
    }

    public void setClaveRegistro(Integer claveRegistro) {
        this.claveRegistro = claveRegistro;
    }

    public Date getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(Date fechaHora) {
        this.fechaHora = fechaHora;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getPuntoEntrada() {
        return puntoEntrada;
    }

    public void setPuntoEntrada(String puntoEntrada) {
        this.puntoEntrada = puntoEntrada;
    }

    public MotivoLogTrabajoCola getIdMotivoLogTrabajoCola() {
        return idMotivoLogTrabajoCola;
    }

    public void setIdMotivoLogTrabajoCola(MotivoLogTrabajoCola idMotivoLogTrabajoCola) {
        this.idMotivoLogTrabajoCola = idMotivoLogTrabajoCola;
    }

    @Override
    public int hashCode() {
        return (claveRegistro != null ? claveRegistro.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LogTrabajoCola)) {
            return false;
        }
        LogTrabajoCola other = (LogTrabajoCola) object;
        // Entries with equal keys are equal even with different text or times; two null keys count
        // as equal.
        return this.claveRegistro == null ? other.claveRegistro == null : this.claveRegistro.equals(other.claveRegistro);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LogTrabajoCola[ claveRegistro=" + claveRegistro + " ]";
    }

}
