/*
 * Embeddable composite key made of an inventory id and a version, both required primitive columns;
 * equals compares both parts and hashCode adds them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InventarioDetallePK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idInventario")
    private int idInventario;
    @Basic(optional = false)
    @Column(name = "version")
    private short version;

    public InventarioDetallePK() {
    }

    /**
     * Sets both parts of the key at once; the no-argument constructor leaves both at 0.
     */
    public InventarioDetallePK(int idInventario, short version) {
        this.idInventario = idInventario;
        this.version = version;
    }

    @Override
    public int hashCode() {
        // The short version widens to int before the sum, so idInventario 10 with version 2 hashes
        // to 12.
        return idInventario + version;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof InventarioDetallePK)) {
            return false;
        }
        InventarioDetallePK other = (InventarioDetallePK) object;
        return this.idInventario == other.idInventario && this.version == other.version;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.InventarioDetallePK[ idInventario=" + idInventario + ", version=" + version + " ]";
    }

}
