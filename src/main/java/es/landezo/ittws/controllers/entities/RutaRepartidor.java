/*
 * Maps the RutaRepartidor table, which links a route to a user through the composite
 * RutaRepartidorPK, built from a route id and a user id. The Ruta is reached through a read-only
 * join on idRuta. The entity also holds a distributor name that has no mapping annotation.
 * Equality and hashing depend only on the embedded key.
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

@Entity
@Table(name = "RutaRepartidor")
@NamedQueries({
    @NamedQuery(name = "RutaRepartidor.findAll", query = "SELECT r FROM RutaRepartidor r")})
public class RutaRepartidor implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected RutaRepartidorPK rutaRepartidorPK;
    // Read-only join, so the idRuta column is written only through the embedded key. setRuta alone
    // does not reassign the row.
    @JoinColumn(name = "idRuta", referencedColumnName = "idRuta", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Ruta ruta;
    // With no annotation and field access in effect (set by @EmbeddedId on a field), JPA's default
    // treats this as a basic column named after the field.
    private String nombreRepartidor;

    public RutaRepartidor() {
    }

    public RutaRepartidor(RutaRepartidorPK rutaRepartidorPK) {
        this.rutaRepartidorPK = rutaRepartidorPK;
    }

    // Builds the composite key from the two ids. The ruta reference stays null until the provider
    // loads it or setRuta is called.
    public RutaRepartidor(int idRuta, int idUsuario) {
        this.rutaRepartidorPK = new RutaRepartidorPK(idRuta, idUsuario);
    }

    public RutaRepartidorPK getRutaRepartidorPK() {
        return rutaRepartidorPK;
    }

    public void setRutaRepartidorPK(RutaRepartidorPK rutaRepartidorPK) {
        this.rutaRepartidorPK = rutaRepartidorPK;
    }

    public Ruta getRuta() {
        return ruta;
    }

    public void setRuta(Ruta ruta) {
        this.ruta = ruta;
    }

    public String getNombreRepartidor() {
        return nombreRepartidor;
    }

    public void setNombreRepartidor(String nombreRepartidor) {
        this.nombreRepartidor = nombreRepartidor;
    }

    // Hash comes only from the key, and is 0 when the key is null.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (rutaRepartidorPK != null ? rutaRepartidorPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaRepartidor)) {
            return false;
        }
        RutaRepartidor other = (RutaRepartidor) object;
        // Equal when both keys are null or when RutaRepartidorPK.equals holds.
        if ((this.rutaRepartidorPK == null && other.rutaRepartidorPK != null) || (this.rutaRepartidorPK != null && !this.rutaRepartidorPK.equals(other.rutaRepartidorPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RutaRepartidor[ rutaRepartidorPK=" + rutaRepartidorPK + " ]";
    }
    
}
