/*
 * Maps the EstadoInventario table to a JPA entity with a caller-assigned integer key and a
 * description, giving constructors that set the key alone or the key with its description, and
 * basing equality on the key.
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
@Table(name = "EstadoInventario")
@NamedQueries({
    @NamedQuery(name = "EstadoInventario.findAll", query = "SELECT e FROM EstadoInventario e")})
public class EstadoInventario implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the key must be set before the entity is persisted; the
    // database does not produce it.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoInventario")
    private Integer idEstadoInventario;
    @Column(name = "descripcion")
    private String descripcion;

    public EstadoInventario() {
    }

    public EstadoInventario(Integer idEstadoInventario) {
        this.idEstadoInventario = idEstadoInventario;
    }

    // Sets both columns at once, so the object is ready to persist without further setter calls.
    public EstadoInventario(Integer idEstadoInventario, String descripcion) {
        this.idEstadoInventario = idEstadoInventario;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoInventario() {
        return idEstadoInventario;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setIdEstadoInventario(Integer idEstadoInventario) {
        this.idEstadoInventario = idEstadoInventario;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEstadoInventario != null ? idEstadoInventario.hashCode() : 0);
        return hash;
    }

    // Compares only idEstadoInventario, so two instances with the same key and different
    // descripcion are equal; two instances with null keys also count as equal.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EstadoInventario)) {
            return false;
        }
        EstadoInventario other = (EstadoInventario) object;
        if ((this.idEstadoInventario == null && other.idEstadoInventario != null) || (this.idEstadoInventario != null && !this.idEstadoInventario.equals(other.idEstadoInventario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EstadoInventario[ idEstadoInventario=" + idEstadoInventario + " ]";
    }

}
