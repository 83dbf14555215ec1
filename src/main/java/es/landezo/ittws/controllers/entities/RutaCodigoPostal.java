/*
 * Maps one row of the RutaCodigoPostal table, which ties a route to a postal code on a given day
 * and adds a municipality name and an ordering number. The row is identified by the embedded
 * RutaCodigoPostalPK. The owning Ruta is reached through a read-only many-to-one join on idRuta.
 * Equality and hashing go only through that key, so two instances with the same key are treated as
 * the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "RutaCodigoPostal")
@NamedQueries({
    @NamedQuery(name = "RutaCodigoPostal.findAll", query = "SELECT r FROM RutaCodigoPostal r")})
public class RutaCodigoPostal implements Serializable {
    private static final long serialVersionUID = 1L;
    // Composite key holding idRuta, codigoPostal and dia. It is the only input to hashCode and
    // equals, so changing it while the entity sits in a hash-based collection strands it under its
    // old hash.
    @EmbeddedId
    protected RutaCodigoPostalPK rutaCodigoPostalPK;
    @Basic(optional = false)
    @Column(name = "municipio")
    private String municipio;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // Marked insertable and updatable false, so the idRuta column is written only through the
    // embedded key. Calling setRuta with a different route does not move this row to that route;
    // the key's idRuta has to change as well.
    @JoinColumn(name = "idRuta", referencedColumnName = "idRuta", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Ruta ruta;

    public RutaCodigoPostal() {
    }

    public RutaCodigoPostal(RutaCodigoPostalPK rutaCodigoPostalPK) {
        this.rutaCodigoPostalPK = rutaCodigoPostalPK;
    }

    public RutaCodigoPostal(RutaCodigoPostalPK rutaCodigoPostalPK, String municipio, int orden) {
        this.rutaCodigoPostalPK = rutaCodigoPostalPK;
        this.municipio = municipio;
        this.orden = orden;
    }

    // Builds the key from its three parts. municipio stays null and orden stays 0, although both
    // columns are declared non-optional, so municipio needs a value before the entity is
    // persisted.
    public RutaCodigoPostal(int idRuta, String codigoPostal, short dia) {
        this.rutaCodigoPostalPK = new RutaCodigoPostalPK(idRuta, codigoPostal, dia);
    }

    public RutaCodigoPostalPK getRutaCodigoPostalPK() {
        return rutaCodigoPostalPK;
    }

    public void setRutaCodigoPostalPK(RutaCodigoPostalPK rutaCodigoPostalPK) {
        this.rutaCodigoPostalPK = rutaCodigoPostalPK;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public Ruta getRuta() {
        return ruta;
    }

    public void setRuta(Ruta ruta) {
        this.ruta = ruta;
    }

    // Uses only the key's hash, and yields 0 when no key is set.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (rutaCodigoPostalPK != null ? rutaCodigoPostalPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaCodigoPostal)) {
            return false;
        }
        RutaCodigoPostal other = (RutaCodigoPostal) object;
        // Rejects a pair only when exactly one key is null or the keys differ by
        // RutaCodigoPostalPK.equals. As a result, two instances that both have null keys compare
        // equal.
        if ((this.rutaCodigoPostalPK == null && other.rutaCodigoPostalPK != null) || (this.rutaCodigoPostalPK != null && !this.rutaCodigoPostalPK.equals(other.rutaCodigoPostalPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RutaCodigoPostal[ rutaCodigoPostalPK=" + rutaCodigoPostalPK + " ]";
    }
    
}
