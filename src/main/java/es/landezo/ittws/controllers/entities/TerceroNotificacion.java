/*
 * Maps a link row between a third-party id and a notification type, keyed by an embedded two-int
 * key. The idTiposNotificacion column also backs a many-to-one reference to TiposNotificacion.
 * That reference is mapped read-only, so the key sets the stored type and the reference is read
 * back from it.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * XmlRootElement lets JAXB marshal an instance as a top-level XML element, and the table is looked
 * up inside the catalog named in Table.
 */
@Entity
@Table(name = "TerceroNotificacion", catalog = "almacen", schema = "")
@XmlRootElement
@NamedQueries({
    // The queries reach into the embedded key with a path such as
    // t.terceroNotificacionPK.idTercero, and each one may return several rows.
    @NamedQuery(name = "TerceroNotificacion.findAll", query = "SELECT t FROM TerceroNotificacion t"),
    @NamedQuery(name = "TerceroNotificacion.findByIdTercero", query = "SELECT t FROM TerceroNotificacion t WHERE t.terceroNotificacionPK.idTercero = :idTercero"),
    @NamedQuery(name = "TerceroNotificacion.findByIdTiposNotificacion", query = "SELECT t FROM TerceroNotificacion t WHERE t.terceroNotificacionPK.idTiposNotificacion = :idTiposNotificacion")})
public class TerceroNotificacion implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected TerceroNotificacionPK terceroNotificacionPK;
    
    // Insertable and updatable are false, so changing tiposNotificacion alone does not change the
    // stored type; change idTiposNotificacion in the key instead.
    @JoinColumn(name = "idTiposNotificacion", referencedColumnName = "idTiposNotificacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private TiposNotificacion tiposNotificacion;

    public TerceroNotificacion() {
    }

    public TerceroNotificacion(TerceroNotificacionPK terceroNotificacionPK) {
        this.terceroNotificacionPK = terceroNotificacionPK;
    }

    // Builds the key from the two ids. tiposNotificacion stays null until the provider loads it or
    // a caller sets it.
    public TerceroNotificacion(int idTercero, int idTiposNotificacion) {
        this.terceroNotificacionPK = new TerceroNotificacionPK(idTercero, idTiposNotificacion);
    }

    public TerceroNotificacionPK getTerceroNotificacionPK() {
        return terceroNotificacionPK;
    }

    public void setTerceroNotificacionPK(TerceroNotificacionPK terceroNotificacionPK) {
        this.terceroNotificacionPK = terceroNotificacionPK;
    }

    public TiposNotificacion getTiposNotificacion() {
        return tiposNotificacion;
    }

    public void setTiposNotificacion(TiposNotificacion tiposNotificacion) {
        this.tiposNotificacion = tiposNotificacion;
    }

    // Hash and equality delegate to the key, so they follow TerceroNotificacionPK's
    // sum-and-compare rules. A null key hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (terceroNotificacionPK != null ? terceroNotificacionPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroNotificacion)) {
            return false;
        }
        TerceroNotificacion other = (TerceroNotificacion) object;
        if ((this.terceroNotificacionPK == null && other.terceroNotificacionPK != null) || (this.terceroNotificacionPK != null && !this.terceroNotificacionPK.equals(other.terceroNotificacionPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroNotificacion[ terceroNotificacionPK=" + terceroNotificacionPK + " ]";
    }
    
}
