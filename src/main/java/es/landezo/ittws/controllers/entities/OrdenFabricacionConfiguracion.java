/*
 * Maps one row of the OrdenFabricacionConfiguracion table, identified by the pair idCentro and
 * idAlmacen held in an embedded OrdenFabricacionConfiguracionPK, to six int columns and two String
 * columns of location ids. equals, hashCode and toString all go through the embedded key alone.
 * Two instances with the same centro and almacen are therefore equal whatever their other columns
 * hold. The named query findAll loads every row of the table.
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
@Table(name = "OrdenFabricacionConfiguracion")
@NamedQueries({
    // JPQL with no WHERE clause, so it returns the whole table; callers look it up by the name
    // OrdenFabricacionConfiguracion.findAll.
    @NamedQuery(name = "OrdenFabricacionConfiguracion.findAll", query = "SELECT o FROM OrdenFabricacionConfiguracion o")})
public class OrdenFabricacionConfiguracion implements Serializable {
    private static final long serialVersionUID = 1L;
    // The full primary key, mapped into this table's own columns through the embeddable; nothing
    // generates it, so it has to be supplied before persisting.
    @EmbeddedId
    protected OrdenFabricacionConfiguracionPK ordenFabricacionConfiguracionPK;
    // Every column below is mapped as non-optional; the int ones hold 0 when only a key
    // constructor was used.
    @Basic(optional = false)
    @Column(name = "idZonaMP")
    private int idZonaMP;
    @Basic(optional = false)
    @Column(name = "idZonaPT")
    private int idZonaPT;
    @Basic(optional = false)
    @Column(name = "idZonaMAPT")
    private int idZonaMAPT;
    @Basic(optional = false)
    @Column(name = "idCalleMAPT")
    private int idCalleMAPT;
    @Basic(optional = false)
    @Column(name = "idSeccionMAPT")
    private int idSeccionMAPT;
    @Basic(optional = false)
    @Column(name = "idNivelMAPT")
    private int idNivelMAPT;
    // Unlike the other location ids these two are Strings, and the key-only constructors leave
    // them null even though they are mapped as non-optional.
    @Basic(optional = false)
    @Column(name = "idHuecoMAPT")
    private String idHuecoMAPT;
    @Basic(optional = false)
    @Column(name = "idSubHuecoMAPT")
    private String idSubHuecoMAPT;

    // JPA needs a no-argument constructor to create the instances it loads; the key stays null
    // until the provider or a setter fills it.
    public OrdenFabricacionConfiguracion() {
    }

    public OrdenFabricacionConfiguracion(OrdenFabricacionConfiguracionPK ordenFabricacionConfiguracionPK) {
        this.ordenFabricacionConfiguracionPK = ordenFabricacionConfiguracionPK;
    }

    // Sets every column at once and stores the key object as passed, so later changes to that key
    // object are seen by this entity.
    public OrdenFabricacionConfiguracion(OrdenFabricacionConfiguracionPK ordenFabricacionConfiguracionPK, int idZonaMP, int idZonaPT, int idZonaMAPT, int idCalleMAPT, int idSeccionMAPT, int idNivelMAPT, String idHuecoMAPT, String idSubHuecoMAPT) {
        this.ordenFabricacionConfiguracionPK = ordenFabricacionConfiguracionPK;
        this.idZonaMP = idZonaMP;
        this.idZonaPT = idZonaPT;
        this.idZonaMAPT = idZonaMAPT;
        this.idCalleMAPT = idCalleMAPT;
        this.idSeccionMAPT = idSeccionMAPT;
        this.idNivelMAPT = idNivelMAPT;
        this.idHuecoMAPT = idHuecoMAPT;
        this.idSubHuecoMAPT = idSubHuecoMAPT;
    }

    // Builds the key from centro and almacen and leaves the six ints at 0 and the two Strings
    // null.
    public OrdenFabricacionConfiguracion(int idCentro, int idAlmacen) {
        this.ordenFabricacionConfiguracionPK = new OrdenFabricacionConfiguracionPK(idCentro, idAlmacen);
    }

    public OrdenFabricacionConfiguracionPK getOrdenFabricacionConfiguracionPK() {
        return ordenFabricacionConfiguracionPK;
    }

    // Replacing the key changes the result of hashCode and equals for this instance.
    public void setOrdenFabricacionConfiguracionPK(OrdenFabricacionConfiguracionPK ordenFabricacionConfiguracionPK) {
        this.ordenFabricacionConfiguracionPK = ordenFabricacionConfiguracionPK;
    }

    public int getIdZonaMP() {
        return idZonaMP;
    }

    public void setIdZonaMP(int idZonaMP) {
        this.idZonaMP = idZonaMP;
    }

    public int getIdZonaPT() {
        return idZonaPT;
    }

    public void setIdZonaPT(int idZonaPT) {
        this.idZonaPT = idZonaPT;
    }

    public int getIdZonaMAPT() {
        return idZonaMAPT;
    }

    public void setIdZonaMAPT(int idZonaMAPT) {
        this.idZonaMAPT = idZonaMAPT;
    }

    public int getIdCalleMAPT() {
        return idCalleMAPT;
    }

    public void setIdCalleMAPT(int idCalleMAPT) {
        this.idCalleMAPT = idCalleMAPT;
    }

    public int getIdSeccionMAPT() {
        return idSeccionMAPT;
    }

    public void setIdSeccionMAPT(int idSeccionMAPT) {
        this.idSeccionMAPT = idSeccionMAPT;
    }

    public int getIdNivelMAPT() {
        return idNivelMAPT;
    }

    public void setIdNivelMAPT(int idNivelMAPT) {
        this.idNivelMAPT = idNivelMAPT;
    }

    public String getIdHuecoMAPT() {
        return idHuecoMAPT;
    }

    public void setIdHuecoMAPT(String idHuecoMAPT) {
        this.idHuecoMAPT = idHuecoMAPT;
    }

    public String getIdSubHuecoMAPT() {
        return idSubHuecoMAPT;
    }

    public void setIdSubHuecoMAPT(String idSubHuecoMAPT) {
        this.idSubHuecoMAPT = idSubHuecoMAPT;
    }

    @Override
    public int hashCode() {
        // The result is just the key's hash, or 0 with no key; with the key's additive hash,
        // centro 3 and almacen 5 give 8.
        int hash = 0;
        hash += (ordenFabricacionConfiguracionPK != null ? ordenFabricacionConfiguracionPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenFabricacionConfiguracion)) {
            return false;
        }
        OrdenFabricacionConfiguracion other = (OrdenFabricacionConfiguracion) object;
        // Returns false when only this key is null or when the keys differ by value; if both keys
        // are null the check falls through to true.
        if ((this.ordenFabricacionConfiguracionPK == null && other.ordenFabricacionConfiguracionPK != null) || (this.ordenFabricacionConfiguracionPK != null && !this.ordenFabricacionConfiguracionPK.equals(other.ordenFabricacionConfiguracionPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, nesting the key's own text, e.g. ...OrdenFabricacionConfiguracion[
        // ordenFabricacionConfiguracionPK=...PK[ idCentro=3, idAlmacen=5 ] ].
        return "es.landezo.ittws.controllers.entities.OrdenFabricacionConfiguracion[ ordenFabricacionConfiguracionPK=" + ordenFabricacionConfiguracionPK + " ]";
    }
}
