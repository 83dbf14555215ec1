/*
 * Maps the WamasOrdenTipo table to a JPA entity holding a Short key and a required descripcion
 * string, with a findAll named query that loads every row. The key has no generation strategy, so
 * callers must assign it before persisting. equals, hashCode and toString all read only that key.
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
@Table(name = "WamasOrdenTipo")
@NamedQueries({
    @NamedQuery(name = "WamasOrdenTipo.findAll", query = "SELECT w FROM WamasOrdenTipo w")})
public class WamasOrdenTipo implements Serializable {

    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the key comes from the caller, through a constructor or the
    // setter.
    @Id
    @Basic(optional = false)
    @Column(name = "idWamasOrdenTipo")
    private Short idWamasOrdenTipo;
    // optional=false applies to the mapped column. In Java the field stays null until it is
    // assigned.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public WamasOrdenTipo() {
    }

    public WamasOrdenTipo(Short idWamasOrdenTipo) {
        this.idWamasOrdenTipo = idWamasOrdenTipo;
    }

    public WamasOrdenTipo(Short idWamasOrdenTipo, String descripcion) {
        this.idWamasOrdenTipo = idWamasOrdenTipo;
        this.descripcion = descripcion;
    }

    public Short getIdWamasOrdenTipo() {
        return idWamasOrdenTipo;
    }

    public void setIdWamasOrdenTipo(Short idWamasOrdenTipo) {
        this.idWamasOrdenTipo = idWamasOrdenTipo;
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
        // Short.hashCode returns the short value widened to int, so key 3 hashes to 3. A null key
        // hashes to 0.
        hash += (idWamasOrdenTipo != null ? idWamasOrdenTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasOrdenTipo)) {
            return false;
        }
        WamasOrdenTipo other = (WamasOrdenTipo) object;
        // Two instances are unequal when exactly one key is null, or when both keys are set and
        // differ. Two null keys compare equal.
        if ((this.idWamasOrdenTipo == null && other.idWamasOrdenTipo != null) || (this.idWamasOrdenTipo != null && !this.idWamasOrdenTipo.equals(other.idWamasOrdenTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrdenTipo[ idWamasOrdenTipo=" + idWamasOrdenTipo + " ]";
    }
    
}
