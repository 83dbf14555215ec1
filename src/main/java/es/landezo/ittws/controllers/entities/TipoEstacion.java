/*
 * Maps the TipoEstacion table to a JPA entity keyed by a caller-supplied integer, with a required
 * description and a findAll query over every row. Identity for equals and hashCode comes from the
 * key alone.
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
@Table(name = "TipoEstacion")
@NamedQueries({
    @NamedQuery(name = "TipoEstacion.findAll", query = "SELECT t FROM TipoEstacion t")})
public class TipoEstacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id has to be set, through the constructor or
    // setter, before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoEstacion")
    private Integer idTipoEstacion;
    // Marked non-optional; neither constructor fills it, so set it with setDescripcion before the
    // entity is saved.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoEstacion() {
    }

    public TipoEstacion(Integer idTipoEstacion) {
        this.idTipoEstacion = idTipoEstacion;
    }

    public Integer getIdTipoEstacion() {
        return idTipoEstacion;
    }

    public void setIdTipoEstacion(Integer idTipoEstacion) {
        this.idTipoEstacion = idTipoEstacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        return idTipoEstacion != null ? idTipoEstacion.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoEstacion)) {
            return false;
        }
        TipoEstacion other = (TipoEstacion) object;
        return this.idTipoEstacion == null ? other.idTipoEstacion == null : this.idTipoEstacion.equals(other.idTipoEstacion);
    }

    @Override
    public String toString() {
        // The text names the class and the id only; the description is left out.
        return "es.landezo.ittws.controllers.entities.TipoEstacion[ idTipoEstacion=" + idTipoEstacion + " ]";
    }

}
