/*
 * Maps rows of the InventarioTipoUbicacion table, each an integer key with a required description;
 * equality, hashing and toString all rest on the key alone.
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
@Table(name = "InventarioTipoUbicacion")
@NamedQueries({@NamedQuery(name = "InventarioTipoUbicacion.findAll", query = "SELECT i FROM InventarioTipoUbicacion i")})
public class InventarioTipoUbicacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the provider never assigns this key and the caller must set
    // it before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idInventarioTipoUbicacion")
    private Integer idInventarioTipoUbicacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public InventarioTipoUbicacion() {
    }

    public InventarioTipoUbicacion(Integer idInventarioTipoUbicacion) {
        this.idInventarioTipoUbicacion = idInventarioTipoUbicacion;
    }

    // Fills both required columns, so an instance built this way needs no further setters before
    // it is inserted.
    public InventarioTipoUbicacion(Integer idInventarioTipoUbicacion, String descripcion) {
        this.idInventarioTipoUbicacion = idInventarioTipoUbicacion;
        this.descripcion = descripcion;
    }

    public Integer getIdInventarioTipoUbicacion() {
        return idInventarioTipoUbicacion;
    }

    public void setIdInventarioTipoUbicacion(Integer idInventarioTipoUbicacion) {
        this.idInventarioTipoUbicacion = idInventarioTipoUbicacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // The hash is the key's hash, or 0 for a null key, which keeps it consistent with equals.
        int hash = 0;
        hash += (idInventarioTipoUbicacion != null ? idInventarioTipoUbicacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof InventarioTipoUbicacion)) {
            return false;
        }
        InventarioTipoUbicacion other = (InventarioTipoUbicacion) object;
        // Only the keys are compared: 3 vs 3 is equal, 3 vs 4 is not, null vs 3 is not, and two
        // null keys are equal. descripcion plays no part.
        if ((this.idInventarioTipoUbicacion == null && other.idInventarioTipoUbicacion != null) || (this.idInventarioTipoUbicacion != null && !this.idInventarioTipoUbicacion.equals(other.idInventarioTipoUbicacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.InventarioTipoUbicacion[ idInventarioTipoUbicacion=" + idInventarioTipoUbicacion + " ]";
    }
    
}
