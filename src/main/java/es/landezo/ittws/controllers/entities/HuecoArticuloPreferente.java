/*
 * Maps rows of the HuecoArticuloPreferente table as a JPA entity identified by the nine-column
 * embedded HuecoArticuloPreferentePK. Articulo and Hueco are reached through read-only many-to-one
 * links over those same key columns, so the stored key changes only through the embedded id.
 * Besides the key, a row stores a creation timestamp and a required usuario number, and the entity
 * also carries a username string. Equality and hashing depend only on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "HuecoArticuloPreferente")
@NamedQueries({
    // findAll has no filter or ordering, so it loads every row of the table.
    @NamedQuery(name = "HuecoArticuloPreferente.findAll", query = "SELECT h FROM HuecoArticuloPreferente h")})
public class HuecoArticuloPreferente implements Serializable {
    private static final long serialVersionUID = 1L;
    // Set before persisting; the provider writes all nine key columns from this object.
    @EmbeddedId
    protected HuecoArticuloPreferentePK huecoArticuloPreferentePK;
    // Nullable, with date and time kept through TIMESTAMP.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Being a primitive int, an unset value is stored as 0 instead of null.
    @Basic(optional = false)
    @Column(name = "usuario")
    private int usuario;
    // Read-only over idArticulo, so replacing this reference does not alter the row's key; the key
    // object does.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Eight read-only columns that each match the same-named column in Hueco, mirroring the first
    // eight key parts.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false),
        @JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion", insertable = false, updatable = false),
        @JoinColumn(name = "idNivel", referencedColumnName = "idNivel", insertable = false, updatable = false),
        @JoinColumn(name = "idHueco", referencedColumnName = "idHueco", insertable = false, updatable = false),
        @JoinColumn(name = "idSubhueco", referencedColumnName = "idSubhueco", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private Hueco hueco;
    // With no annotation, JPA's defaults treat this field as a basic persistent attribute mapped
    // to a column named username.
    private String username;

    // Required by JPA for loading; leaves every field null or 0.
    public HuecoArticuloPreferente() {
    }

    public HuecoArticuloPreferente(HuecoArticuloPreferentePK huecoArticuloPreferentePK) {
        this.huecoArticuloPreferentePK = huecoArticuloPreferentePK;
    }

    // Fills the key and usuario, the one non-key column declared optional=false.
    public HuecoArticuloPreferente(HuecoArticuloPreferentePK huecoArticuloPreferentePK, int usuario) {
        this.huecoArticuloPreferentePK = huecoArticuloPreferentePK;
        this.usuario = usuario;
    }

    // Forwards all nine ids to the key constructor in the same order, so callers must keep that
    // order.
    public HuecoArticuloPreferente(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, String idArticulo) {
        this.huecoArticuloPreferentePK = new HuecoArticuloPreferentePK(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo);
    }

    public HuecoArticuloPreferentePK getHuecoArticuloPreferentePK() {
        return huecoArticuloPreferentePK;
    }

    public void setHuecoArticuloPreferentePK(HuecoArticuloPreferentePK huecoArticuloPreferentePK) {
        this.huecoArticuloPreferentePK = huecoArticuloPreferentePK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Hueco getHueco() {
        return hueco;
    }

    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // A null key gives 0; otherwise the result is the key's own sum-based hash, which keeps it
    // consistent with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (huecoArticuloPreferentePK != null ? huecoArticuloPreferentePK.hashCode() : 0);
        return hash;
    }

    // instanceof makes a null argument return false and lets subclass instances compare equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoArticuloPreferente)) {
            return false;
        }
        HuecoArticuloPreferente other = (HuecoArticuloPreferente) object;
        // Returns false when exactly this key is null, or when this key is non-null and its equals
        // reports a difference; otherwise the entities are equal.
        if ((this.huecoArticuloPreferentePK == null && other.huecoArticuloPreferentePK != null) || (this.huecoArticuloPreferentePK != null && !this.huecoArticuloPreferentePK.equals(other.huecoArticuloPreferentePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, which prints its nine fields.
        return "es.landezo.ittws.controllers.entities.HuecoArticuloPreferente[ huecoArticuloPreferentePK=" + huecoArticuloPreferentePK + " ]";
    }
    
}
