/*
 * Join entity that ties one Estacion to one Calle, keyed by a five-int EstacionCallePK. Both
 * relations are read-only mappings (insertable and updatable false), so the key fields alone
 * decide the stored column values. To point a row at another station or street, change the key,
 * not the relation fields. Equality and hashing delegate to the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "EstacionCalle")
@NamedQueries({
    @NamedQuery(name = "EstacionCalle.findAll", query = "SELECT e FROM EstacionCalle e")})
public class EstacionCalle implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected EstacionCallePK estacionCallePK;
    @JoinColumn(name = "idEstacion", referencedColumnName = "idEstacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Estacion estacion;
    // Calle is matched on four columns together, idCentro, idAlmacen, idZona and idCalle, all
    // taken from the key; idEstacion is not among them.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false)})
    @OneToOne(optional = false)
    private Calle calle;

    public EstacionCalle() {
    }

    // Keeps the given key object as is, so later changes made to it through its setters also apply
    // to this entity.
    public EstacionCalle(EstacionCallePK estacionCallePK) {
        this.estacionCallePK = estacionCallePK;
    }

    public EstacionCalle(int idEstacion, int idCentro, int idAlmacen, int idZona, int idCalle) {
        // Argument order must match the key constructor: station, centre, warehouse, zone, street.
        this.estacionCallePK = new EstacionCallePK(idEstacion, idCentro, idAlmacen, idZona, idCalle);
    }

    public EstacionCallePK getEstacionCallePK() {
        return estacionCallePK;
    }

    public void setEstacionCallePK(EstacionCallePK estacionCallePK) {
        this.estacionCallePK = estacionCallePK;
    }

    public Estacion getEstacion() {
        return estacion;
    }

    public void setEstacion(Estacion estacion) {
        this.estacion = estacion;
    }

    public Calle getCalle() {
        return calle;
    }

    public void setCalle(Calle calle) {
        this.calle = calle;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0; otherwise the hash is the sum of the five key fields.
        hash += (estacionCallePK != null ? estacionCallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstacionCalle)) {
            return false;
        }
        EstacionCalle other = (EstacionCalle) object;
        // Equal when both keys are null or when every key field matches.
        if ((this.estacionCallePK == null && other.estacionCallePK != null) || (this.estacionCallePK != null && !this.estacionCallePK.equals(other.estacionCallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Output includes the key's own toString with all five values.
        return "es.landezo.ittws.controllers.entities.EstacionCalle[ estacionCallePK=" + estacionCallePK + " ]";
    }
    
}
