/*
 * Maps a row that ties a third party and a notification type to one email address. All three
 * columns form an embedded key and the entity has no other state. Because every column is part of
 * the key, a row with a different address has a different identity rather than being the same row
 * with one field changed.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "TerceroNotificacionEmail")
@XmlRootElement
@NamedQueries({
    // findByEmail matches the exact email string stored in the key. The other two queries filter
    // by one key part and may return several rows.
    @NamedQuery(name = "TerceroNotificacionEmail.findAll", query = "SELECT t FROM TerceroNotificacionEmail t"),
    @NamedQuery(name = "TerceroNotificacionEmail.findByIdTercero", query = "SELECT t FROM TerceroNotificacionEmail t WHERE t.terceroNotificacionEmailPK.idTercero = :idTercero"),
    @NamedQuery(name = "TerceroNotificacionEmail.findByIdTiposNotificacion", query = "SELECT t FROM TerceroNotificacionEmail t WHERE t.terceroNotificacionEmailPK.idTiposNotificacion = :idTiposNotificacion"),
    @NamedQuery(name = "TerceroNotificacionEmail.findByEmail", query = "SELECT t FROM TerceroNotificacionEmail t WHERE t.terceroNotificacionEmailPK.email = :email")})
public class TerceroNotificacionEmail implements Serializable {
    private static final long serialVersionUID = 1L;
    // The whole identity of the entity; the named queries reach its parts through this field's
    // name.
    @EmbeddedId
    protected TerceroNotificacionEmailPK terceroNotificacionEmailPK;

    public TerceroNotificacionEmail() {
    }

    public TerceroNotificacionEmail(TerceroNotificacionEmailPK terceroNotificacionEmailPK) {
        this.terceroNotificacionEmailPK = terceroNotificacionEmailPK;
    }

    // Takes idTercero as a Long, unlike the int used in TerceroNotificacion's key, and wraps the
    // three values in a new key.
    public TerceroNotificacionEmail(Long idTercero, int idTiposNotificacion, String email) {
        this.terceroNotificacionEmailPK = new TerceroNotificacionEmailPK(idTercero, idTiposNotificacion, email);
    }

    public TerceroNotificacionEmailPK getTerceroNotificacionEmailPK() {
        return terceroNotificacionEmailPK;
    }

    public void setTerceroNotificacionEmailPK(TerceroNotificacionEmailPK terceroNotificacionEmailPK) {
        this.terceroNotificacionEmailPK = terceroNotificacionEmailPK;
    }

    // Hash and equality rely only on the key, so two instances with the same tercero, type and
    // email are equal.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (terceroNotificacionEmailPK != null ? terceroNotificacionEmailPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroNotificacionEmail)) {
            return false;
        }
        TerceroNotificacionEmail other = (TerceroNotificacionEmail) object;
        if ((this.terceroNotificacionEmailPK == null && other.terceroNotificacionEmailPK != null) || (this.terceroNotificacionEmailPK != null && !this.terceroNotificacionEmailPK.equals(other.terceroNotificacionEmailPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroNotificacionEmail[ terceroNotificacionEmailPK=" + terceroNotificacionEmailPK + " ]";
    }
    
}
