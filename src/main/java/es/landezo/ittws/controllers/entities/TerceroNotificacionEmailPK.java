/*
 * Holds the three-column key for email notification rows: a Long third-party id, an int
 * notification type and the email string. equals compares all three, using null-aware checks for
 * the two object fields, and hashCode adds their values together.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TerceroNotificacionEmailPK implements Serializable {
    /**
     * A boxed Long, unlike the two primitive fields, so it holds null until set.
     */
    @Basic(optional = false)
    @Column(name = "idTercero")
    private Long idTercero;
    @Basic(optional = false)
    @Column(name = "idTiposNotificacion")
    private int idTiposNotificacion;
    @Basic(optional = false)
    @Column(name = "email")
    private String email;

    public TerceroNotificacionEmailPK() {
    }

    public TerceroNotificacionEmailPK(Long idTercero, int idTiposNotificacion, String email) {
        this.idTercero = idTercero;
        this.idTiposNotificacion = idTiposNotificacion;
        this.email = email;
    }

    public Long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Long idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdTiposNotificacion() {
        return idTiposNotificacion;
    }

    public void setIdTiposNotificacion(int idTiposNotificacion) {
        this.idTiposNotificacion = idTiposNotificacion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The Long is unboxed, added as a long and cast back to int, which keeps the low 32 bits.
        // For example, idTercero 5, type 2 and an email whose hash is h give 5, then 7, then 7 +
        // h.
        hash = (int) (hash + idTercero);
        hash += idTiposNotificacion;
        hash += (email != null ? email.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroNotificacionEmailPK)) {
            return false;
        }
        TerceroNotificacionEmailPK other = (TerceroNotificacionEmailPK) object;
        if ((this.idTercero == null && other.idTercero != null) || (this.idTercero != null && !this.idTercero.equals(other.idTercero))) {
            return false;
        }
        if (this.idTiposNotificacion != other.idTiposNotificacion) {
            return false;
        }
        if ((this.email == null && other.email != null) || (this.email != null && !this.email.equals(other.email))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroNotificacionEmailPK[ idTercero=" + idTercero + ", idTiposNotificacion=" + idTiposNotificacion + ", email=" + email + " ]";
    }
    
}
