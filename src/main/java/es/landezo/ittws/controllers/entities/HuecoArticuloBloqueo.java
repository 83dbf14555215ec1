/*
 * Maps rows of the HuecoArticuloBloqueo table as a JPA entity whose identity is the nine-column
 * embedded HuecoArticuloBloqueoPK. The same key columns also back the many-to-one links to
 * Articulo and Hueco, which are read-only, so the stored key changes only through the embedded id
 * while the provider fills in articulo and hueco on load. Besides the key, each row carries a
 * creation timestamp, a usuario number, a motivo text, a codigoMotivo and a short noBloquear.
 * Equality and hashing delegate entirely to the key object.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "HuecoArticuloBloqueo")
@NamedQueries({
    // The JPQL has no WHERE or ORDER BY clause, so findAll returns every row of the table in
    // whatever order the database yields.
    @NamedQuery(name = "HuecoArticuloBloqueo.findAll", query = "SELECT h FROM HuecoArticuloBloqueo h")})
public class HuecoArticuloBloqueo implements Serializable {
    private static final long serialVersionUID = 1L;
    // The provider reads and writes the idCentro to idArticulo columns through this object, so it
    // must be set before persisting.
    @EmbeddedId
    protected HuecoArticuloBloqueoPK huecoArticuloBloqueoPK;
    // Not marked optional=false, so this may stay null; TIMESTAMP keeps both date and time.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // A primitive int cannot be null, so an entity persisted without calling setUsuario stores 0.
    @Basic(optional = false)
    @Column(name = "usuario")
    private int usuario;
    // Lob maps motivo to a large text column, and optional=false declares it required, so a
    // provider may reject persisting it as null.
    @Basic(optional = false)
    @Lob
    @Column(name = "motivo")
    private String motivo;
    @Basic(optional = false)
    @Column(name = "codigoMotivo")
    private int codigoMotivo;
    @Basic(optional = false)
    @Column(name = "noBloquear")
    private short noBloquear;
    // Because insertable and updatable are false, idArticulo is written from the embedded key, not
    // from this reference; assigning a different Articulo alone does not change the stored row.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Each pair ties a local key column to the same-named column of Hueco; all eight are read-only
    // for the same reason as the idArticulo link.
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

    // JPA needs a no-argument constructor to build loaded rows; the key stays null until set.
    public HuecoArticuloBloqueo() {
    }

    public HuecoArticuloBloqueo(HuecoArticuloBloqueoPK huecoArticuloBloqueoPK) {
        this.huecoArticuloBloqueoPK = huecoArticuloBloqueoPK;
    }

    // Sets the key and the columns declared optional=false; fechaCreacion, articulo and hueco stay
    // null.
    public HuecoArticuloBloqueo(HuecoArticuloBloqueoPK huecoArticuloBloqueoPK, int usuario, String motivo, int codigoMotivo, short noBloquear) {
        this.huecoArticuloBloqueoPK = huecoArticuloBloqueoPK;
        this.usuario = usuario;
        this.motivo = motivo;
        this.codigoMotivo = codigoMotivo;
        this.noBloquear = noBloquear;
    }

    // Arguments pass straight through to the key constructor, so their order must match it;
    // swapping two int ids still compiles but names another location.
    public HuecoArticuloBloqueo(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, String idArticulo) {
        this.huecoArticuloBloqueoPK = new HuecoArticuloBloqueoPK(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo);
    }

    public HuecoArticuloBloqueoPK getHuecoArticuloBloqueoPK() {
        return huecoArticuloBloqueoPK;
    }

    public void setHuecoArticuloBloqueoPK(HuecoArticuloBloqueoPK huecoArticuloBloqueoPK) {
        this.huecoArticuloBloqueoPK = huecoArticuloBloqueoPK;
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

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public int getCodigoMotivo() {
        return codigoMotivo;
    }

    public void setCodigoMotivo(int codigoMotivo) {
        this.codigoMotivo = codigoMotivo;
    }

    public short getNoBloquear() {
        return noBloquear;
    }

    public void setNoBloquear(short noBloquear) {
        this.noBloquear = noBloquear;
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

    // Uses only the key, so it agrees with equals; a null key hashes to 0, and changing the key
    // after adding the entity to a hash-based collection leaves it filed under the old hash.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (huecoArticuloBloqueoPK != null ? huecoArticuloBloqueoPK.hashCode() : 0);
        return hash;
    }

    // Uses instanceof, so a null argument returns false and subclass instances can compare equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoArticuloBloqueo)) {
            return false;
        }
        HuecoArticuloBloqueo other = (HuecoArticuloBloqueo) object;
        // Rejects when exactly this key is null, or when this key is non-null and its equals
        // reports a difference; every other case falls through to true.
        if ((this.huecoArticuloBloqueoPK == null && other.huecoArticuloBloqueoPK != null) || (this.huecoArticuloBloqueoPK != null && !this.huecoArticuloBloqueoPK.equals(other.huecoArticuloBloqueoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Embeds the key's own toString, which lists all nine columns.
        return "es.landezo.ittws.controllers.entities.HuecoArticuloBloqueo[ huecoArticuloBloqueoPK=" + huecoArticuloBloqueoPK + " ]";
    }
    
}
