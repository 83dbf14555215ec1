/*
 * Entity for the WamasOrderEstado table, made of rows pairing a Short id with a required text
 * description. Identity rests on the id alone, so two instances with the same id but different
 * descriptions are equal and share a hash.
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
@Table(name = "WamasOrderEstado")
@NamedQueries({
    @NamedQuery(name = "WamasOrderEstado.findAll", query = "SELECT w FROM WamasOrderEstado w")})
public class WamasOrderEstado implements Serializable {

    private static final long serialVersionUID = 1L;
    // The id has no @GeneratedValue, so it must be assigned before persisting. The Short wrapper
    // allows null while no id is set.
    @Id
    @Basic(optional = false)
    @Column(name = "idWamasOrderEstado")
    private Short idWamasOrderEstado;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public WamasOrderEstado() {
    }

    // Leaves descripcion null, and it must be set before insert because that column is not
    // optional.
    public WamasOrderEstado(Short idWamasOrderEstado) {
        this.idWamasOrderEstado = idWamasOrderEstado;
    }

    public WamasOrderEstado(Short idWamasOrderEstado, String descripcion) {
        this.idWamasOrderEstado = idWamasOrderEstado;
        this.descripcion = descripcion;
    }

    public Short getIdWamasOrderEstado() {
        return idWamasOrderEstado;
    }

    public void setIdWamasOrderEstado(Short idWamasOrderEstado) {
        this.idWamasOrderEstado = idWamasOrderEstado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Short.hashCode returns the value itself, so id 3 hashes to 3 and a null id to 0.
        hash += (idWamasOrderEstado != null ? idWamasOrderEstado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WamasOrderEstado)) {
            return false;
        }
        WamasOrderEstado other = (WamasOrderEstado) object;
        // Short.equals compares values, not references, so boxed ids outside the cached range
        // still match.
        if ((this.idWamasOrderEstado == null && other.idWamasOrderEstado != null) || (this.idWamasOrderEstado != null && !this.idWamasOrderEstado.equals(other.idWamasOrderEstado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrderEstado[ idWamasOrderEstado=" + idWamasOrderEstado + " ]";
    }
    
}
