/*
 * Maps the VehiculoGastoFijo table as a JPA entity pairing a Vehiculo with a VehiculoGastoConcepto
 * under a caller-assigned integer key. Its fields are private with no accessors, so the
 * persistence provider is what fills them; equality rests on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "VehiculoGastoFijo")
@NamedQueries({
    @NamedQuery(name = "VehiculoGastoFijo.findAll", query = "SELECT v FROM VehiculoGastoFijo v")})
public class VehiculoGastoFijo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idVehiculoGastoFijo")
    private Integer idVehiculoGastoFijo;
    // optional = false marks both links as non-null, so each row refers to a Vehiculo and a
    // VehiculoGastoConcepto.
    @JoinColumn(name = "idVehiculo", referencedColumnName = "idVehiculo")
    @ManyToOne(optional = false)
    private Vehiculo idVehiculo;
    @JoinColumn(name = "idVehiculoGastoConcepto", referencedColumnName = "idVehiculoGastoConcepto")
    @ManyToOne(optional = false)
    private VehiculoGastoConcepto idVehiculoGastoConcepto;

    public VehiculoGastoFijo() {
    }

    @Override
    public int hashCode() {
        // The key is not generated, so a new instance hashes to 0 until the provider sets it.
        return idVehiculoGastoFijo != null ? idVehiculoGastoFijo.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VehiculoGastoFijo)) {
            return false;
        }
        VehiculoGastoFijo other = (VehiculoGastoFijo) object;
        return this.idVehiculoGastoFijo == null ? other.idVehiculoGastoFijo == null : this.idVehiculoGastoFijo.equals(other.idVehiculoGastoFijo);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VehiculoGastoFijo[ idVehiculoGastoFijo=" + idVehiculoGastoFijo + " ]";
    }

}
