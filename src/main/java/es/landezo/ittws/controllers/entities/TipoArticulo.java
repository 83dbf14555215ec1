/*
 * Maps a lookup table of article types, each with a key and a required descripcion. Values enter
 * only through the constructors or through the provider writing the fields, since the class has no
 * setters. Equality and hashing use the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TipoArticulo")
@NamedQueries({
    @NamedQuery(name = "TipoArticulo.findAll", query = "SELECT t FROM TipoArticulo t")})
public class TipoArticulo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoArticulo")
    private Integer idTipoArticulo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoArticulo() {
    }

    // Builds a key-only reference with descripcion left null. It compares equal to a loaded row
    // with the same key.
    public TipoArticulo(Integer idTipoArticulo) {
        this.idTipoArticulo = idTipoArticulo;
    }

    // Sets both fields at once. Nothing checks descripcion here, although the mapping marks it as
    // non-optional.
    public TipoArticulo(Integer idTipoArticulo, String descripcion) {
        this.idTipoArticulo = idTipoArticulo;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoArticulo() {
        return idTipoArticulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    @Override
    public int hashCode() {
        // Key 4 hashes to 4, and a null key hashes to 0.
        return idTipoArticulo != null ? idTipoArticulo.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoArticulo)) {
            return false;
        }
        TipoArticulo other = (TipoArticulo) object;
        // Two instances with null keys compare equal, and otherwise the keys must match.
        return this.idTipoArticulo == null ? other.idTipoArticulo == null : this.idTipoArticulo.equals(other.idTipoArticulo);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoArticulo[ idTipoArticulo=" + idTipoArticulo + " ]";
    }

}
