/*
 * JPA entity for the vehicle-type lookup table VehiculoTipo, pairing a short code with its
 * description. Vehiculo stores the same code in its tipoVehiculo column without a mapped relation,
 * so callers resolve the description through this entity. Equality and hashing use the code alone.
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
@Table(name = "VehiculoTipo")
@NamedQueries({
    @NamedQuery(name = "VehiculoTipo.findAll", query = "SELECT v FROM VehiculoTipo v")})
public class VehiculoTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    // No @GeneratedValue, so the code has to be supplied by the caller before persist. It is a
    // Short wrapper here, while Vehiculo holds the matching value as a primitive short.
    @Id
    @Basic(optional = false)
    @Column(name = "tipoVehiculo")
    private Short tipoVehiculo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public VehiculoTipo() {
    }

    // Creates a type holding only its code, which is enough for equality checks because equals and
    // hashCode read nothing else.
    public VehiculoTipo(Short tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public VehiculoTipo(Short tipoVehiculo, String descripcion) {
        this.tipoVehiculo = tipoVehiculo;
        this.descripcion = descripcion;
    }

    public Short getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(Short tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Short.hashCode returns the value itself, so type 3 hashes to 3, and a null code hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (tipoVehiculo != null ? tipoVehiculo.hashCode() : 0);
        return hash;
    }

    // Compares codes only. For example, new VehiculoTipo((short) 2, "x") equals new
    // VehiculoTipo((short) 2, "y").
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VehiculoTipo)) {
            return false;
        }
        VehiculoTipo other = (VehiculoTipo) object;
        if ((this.tipoVehiculo == null && other.tipoVehiculo != null) || (this.tipoVehiculo != null && !this.tipoVehiculo.equals(other.tipoVehiculo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VehiculoTipo[ tipoVehiculo=" + tipoVehiculo + " ]";
    }
    
}
