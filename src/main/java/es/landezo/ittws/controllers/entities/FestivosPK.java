/*
 * Embeddable composite key for Festivos, made of an int idCentro and a timestamp fecha; equals and
 * hashCode compare both parts, so it can serve as an entity identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class FestivosPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    /**
     * Mapped with TIMESTAMP precision, so two keys for the same centre that differ only in time of
     * day are distinct.
     */
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;

    public FestivosPK() {
    }

    public FestivosPK(int idCentro, Date fecha) {
        this.idCentro = idCentro;
        this.fecha = fecha;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is the plain sum idCentro + fecha.hashCode(); for example, idCentro 5 with a null
        // fecha gives 5, and the int addition wraps on overflow.
        hash += idCentro;
        hash += (fecha != null ? fecha.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FestivosPK)) {
            return false;
        }
        FestivosPK other = (FestivosPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        // A null fecha equals only another null fecha; otherwise Date.equals compares the two
        // instants to the millisecond.
        if ((this.fecha == null && other.fecha != null) || (this.fecha != null && !this.fecha.equals(other.fecha))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FestivosPK[ idCentro=" + idCentro + ", fecha=" + fecha + " ]";
    }
    
}
