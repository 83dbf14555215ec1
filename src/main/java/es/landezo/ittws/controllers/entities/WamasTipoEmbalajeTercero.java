/*
 * JPA entity for the WamasTipoEmbalajeTercero table. Its identity is the four-column embedded key
 * WamasTipoEmbalajeTerceroPK, and its only other data are three required idEstacion columns.
 * equals and hashCode delegate to the key's value-based versions, so two instances whose four key
 * fields match compare equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "WamasTipoEmbalajeTercero")
@NamedQueries({
        // Loads every row in database order.
        @NamedQuery(name = "WamasTipoEmbalajeTercero.findAll", query = "SELECT w FROM WamasTipoEmbalajeTercero w")
})
public class WamasTipoEmbalajeTercero implements Serializable {
    private static final long serialVersionUID = 1L;
    // The embedded key supplies the four primary-key columns through the @Column names declared in
    // the key class.
    @EmbeddedId
    protected WamasTipoEmbalajeTerceroPK wamasTipoEmbalajeTerceroPK;
    @Basic(optional = false)
    @Column(name = "idEstacion1")
    private int idEstacion1;
    @Basic(optional = false)
    @Column(name = "idEstacion2")
    private int idEstacion2;
    @Basic(optional = false)
    @Column(name = "idEstacion3")
    private int idEstacion3;

    public WamasTipoEmbalajeTercero() {
    }

    public WamasTipoEmbalajeTercero(WamasTipoEmbalajeTerceroPK wamasTipoEmbalajeTerceroPK) {
        this.wamasTipoEmbalajeTerceroPK = wamasTipoEmbalajeTerceroPK;
    }

    // Sets the key and all three required columns. The key object is held by reference, so later
    // setters on it change this entity's identity.
    public WamasTipoEmbalajeTercero(WamasTipoEmbalajeTerceroPK wamasTipoEmbalajeTerceroPK, int idEstacion1, int idEstacion2, int idEstacion3) {
        this.wamasTipoEmbalajeTerceroPK = wamasTipoEmbalajeTerceroPK;
        this.idEstacion1 = idEstacion1;
        this.idEstacion2 = idEstacion2;
        this.idEstacion3 = idEstacion3;
    }

    // Builds a key from only idWamasTipoEmbalaje and idTercero. idCentro and idAlmacen inside the
    // key stay 0, as do the three idEstacion columns, until they are set.
    public WamasTipoEmbalajeTercero(int idWamasTipoEmbalaje, long idTercero) {
        this.wamasTipoEmbalajeTerceroPK = new WamasTipoEmbalajeTerceroPK(idWamasTipoEmbalaje, idTercero);
    }

    public WamasTipoEmbalajeTerceroPK getWamasTipoEmbalajeTerceroPK() {
        return wamasTipoEmbalajeTerceroPK;
    }

    public void setWamasTipoEmbalajeTerceroPK(WamasTipoEmbalajeTerceroPK wamasTipoEmbalajeTerceroPK) {
        this.wamasTipoEmbalajeTerceroPK = wamasTipoEmbalajeTerceroPK;
    }

    public int getIdEstacion1() {
        return idEstacion1;
    }

    public void setIdEstacion1(int idEstacion1) {
        this.idEstacion1 = idEstacion1;
    }

    public int getIdEstacion2() {
        return idEstacion2;
    }

    public void setIdEstacion2(int idEstacion2) {
        this.idEstacion2 = idEstacion2;
    }

    public int getIdEstacion3() {
        return idEstacion3;
    }

    public void setIdEstacion3(int idEstacion3) {
        this.idEstacion3 = idEstacion3;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, which mixes all four key fields; a null key hashes to 0.
        hash += (wamasTipoEmbalajeTerceroPK != null ? wamasTipoEmbalajeTerceroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasTipoEmbalajeTercero)) {
            return false;
        }
        WamasTipoEmbalajeTercero other = (WamasTipoEmbalajeTercero) object;
        // Compares through the key's equals, which checks all four fields, so a key built by the
        // two-argument constructor matches only a row whose idCentro and idAlmacen are 0.
        if ((this.wamasTipoEmbalajeTerceroPK == null && other.wamasTipoEmbalajeTerceroPK != null) || (this.wamasTipoEmbalajeTerceroPK != null && !this.wamasTipoEmbalajeTerceroPK.equals(other.wamasTipoEmbalajeTerceroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Embeds the key's own text, e.g. "...[
        // wamasTipoEmbalajeTerceroPK=WamasTipoEmbalajeTerceroPK{idWamasTipoEmbalaje=1,
        // idTercero=2, idCentro=0, idAlmacen=0} ]".
        return "es.landezo.ittws.controllers.entities.WamasTipoEmbalajeTercero[ wamasTipoEmbalajeTerceroPK=" + wamasTipoEmbalajeTerceroPK + " ]";
    }

}
