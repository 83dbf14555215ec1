/*
 * Maps a lookup table of alert types, keyed by an idTipoAlerta that the caller assigns, with a
 * non-optional descripcion. Equality and hashing use the key only.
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
@Table(name = "TipoAlerta")
@NamedQueries({
    @NamedQuery(name = "TipoAlerta.findAll", query = "SELECT t FROM TipoAlerta t")})
public class TipoAlerta implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoAlerta")
    private Integer idTipoAlerta;
    // optional=false declares descripcion as non-null to the provider, but setDescripcion itself
    // accepts null without complaint.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoAlerta() {
    }

    public Integer getIdTipoAlerta() {
        return idTipoAlerta;
    }

    public void setIdTipoAlerta(Integer idTipoAlerta) {
        this.idTipoAlerta = idTipoAlerta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // Key 2 hashes to 2, and a null key hashes to 0.
        return idTipoAlerta != null ? idTipoAlerta.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoAlerta)) {
            return false;
        }
        TipoAlerta other = (TipoAlerta) object;
        // Two alert types with the same key are equal even if their descripcion values differ.
        return this.idTipoAlerta == null ? other.idTipoAlerta == null : this.idTipoAlerta.equals(other.idTipoAlerta);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoAlerta[ idTipoAlerta=" + idTipoAlerta + " ]";
    }

}
