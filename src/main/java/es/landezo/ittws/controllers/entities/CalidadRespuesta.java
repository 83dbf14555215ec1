/*
 * Maps one row of the CalidadRespuesta table to a JPA entity: an answer text, two required flags
 * and a required link to the CalidadPregunta it belongs to. The database assigns the id on insert,
 * so a new instance has a null id until it is persisted and flushed. Equality and hashing rest
 * only on that id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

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

@Entity
@Table(name = "CalidadRespuesta")
@NamedQueries({
    // Named query that loads every row, unfiltered and unordered; callers look it up by the name
    // CalidadRespuesta.findAll.
    @NamedQuery(name = "CalidadRespuesta.findAll", query = "SELECT c FROM CalidadRespuesta c")})
public class CalidadRespuesta implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation lets the database produce the value when the row is inserted, so this
    // field stays null on a freshly built object until that insert runs.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idCalidadRespuesta")
    private Integer idCalidadRespuesta;
    @Basic(optional = false)
    @Column(name = "respuesta")
    private String respuesta;
    @Basic(optional = false)
    @Column(name = "defecto")
    private boolean defecto;
    @Basic(optional = false)
    @Column(name = "erroneo")
    private boolean erroneo;
    // The join column holds the foreign key, so this side owns the link. Because optional = false,
    // a question must be set before persisting, and none of the constructors set it.
    @JoinColumn(name = "idCalidadPregunta", referencedColumnName = "idCalidadPregunta")
    @ManyToOne(optional = false)
    private CalidadPregunta idCalidadPregunta;

    public CalidadRespuesta() {
    }

    public CalidadRespuesta(Integer idCalidadRespuesta) {
        this.idCalidadRespuesta = idCalidadRespuesta;
    }

    // Fills every column except the question link, which still has to be given through
    // setIdCalidadPregunta.
    public CalidadRespuesta(Integer idCalidadRespuesta, String respuesta, boolean defecto, boolean erroneo) {
        this.idCalidadRespuesta = idCalidadRespuesta;
        this.respuesta = respuesta;
        this.defecto = defecto;
        this.erroneo = erroneo;
    }

    public Integer getIdCalidadRespuesta() {
        return idCalidadRespuesta;
    }

    public void setIdCalidadRespuesta(Integer idCalidadRespuesta) {
        this.idCalidadRespuesta = idCalidadRespuesta;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public boolean getDefecto() {
        return defecto;
    }

    public void setDefecto(boolean defecto) {
        this.defecto = defecto;
    }

    public boolean getErroneo() {
        return erroneo;
    }

    public void setErroneo(boolean erroneo) {
        this.erroneo = erroneo;
    }

    public CalidadPregunta getIdCalidadPregunta() {
        return idCalidadPregunta;
    }

    public void setIdCalidadPregunta(CalidadPregunta idCalidadPregunta) {
        this.idCalidadPregunta = idCalidadPregunta;
    }

    @Override
    public int hashCode() {
        // Hash is the id's hash, or 0 when the id is null, so it stays consistent with equals,
        // which also compares only the id.
        int hash = 0;
        hash += (idCalidadRespuesta != null ? idCalidadRespuesta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CalidadRespuesta)) {
            return false;
        }
        CalidadRespuesta other = (CalidadRespuesta) object;
        // Returns false when exactly one id is null or the ids differ; two objects whose ids are
        // both null fall through and count as equal.
        if ((this.idCalidadRespuesta == null && other.idCalidadRespuesta != null) || (this.idCalidadRespuesta != null && !this.idCalidadRespuesta.equals(other.idCalidadRespuesta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CalidadRespuesta[ idCalidadRespuesta=" + idCalidadRespuesta + " ]";
    }
    
}
