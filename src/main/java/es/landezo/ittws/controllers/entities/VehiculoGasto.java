/*
 * Maps the VehiculoGasto table as a JPA entity with a database-generated key, many-to-one links to
 * Vehiculo, VehiculoViaje, VehiculoGastoConcepto and Usuario, a timestamp, a decimal valor and
 * free-text observaciones. Every column apart from the key may be null, and equality and hashing
 * use only the generated key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "VehiculoGasto")
@NamedQueries({
    @NamedQuery(name = "VehiculoGasto.findAll", query = "SELECT v FROM VehiculoGasto v")})
public class VehiculoGasto implements Serializable {
    private static final long serialVersionUID = 1L;
    // Assigned by the database on insert through IDENTITY; it is null on a new instance until
    // then, and no constructor accepts it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idVehiculoGasto")
    private Integer idVehiculoGasto;
    // The id-prefixed relation fields hold whole entities, not numbers; each maps its own foreign
    // key column and, with ManyToOne left optional by default, may be null.
    @JoinColumn(name = "idVehiculo", referencedColumnName = "idVehiculo")
    @ManyToOne
    private Vehiculo idVehiculo;
    @JoinColumn(name = "idVehiculoViaje", referencedColumnName = "idVehiculoViaje")
    @ManyToOne
    private VehiculoViaje idVehiculoViaje;
    @JoinColumn(name = "idVehiculoGastoConcepto", referencedColumnName = "idVehiculoGastoConcepto")
    @ManyToOne
    private VehiculoGastoConcepto idVehiculoGastoConcepto;
    // Holds a Usuario entity, written to the idUsuario column from that entity's idUsuario key.
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario")
    @ManyToOne
    private Usuario idUsuario;
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    // Stored as BigDecimal, so values keep their exact decimal digits; BigDecimal.equals also
    // counts scale, 1.0 differing from 1.00, which matters when comparing amounts in code.
    @Column(name = "valor")
    private BigDecimal valor;
    @Column(name = "observaciones")
    private String observaciones;

    public VehiculoGasto() {
    }

    public Integer getIdVehiculoGasto() {
        return idVehiculoGasto;
    }

    public void setIdVehiculoGasto(Integer idVehiculoGasto) {
        this.idVehiculoGasto = idVehiculoGasto;
    }

    public Vehiculo getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(Vehiculo idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public VehiculoViaje getIdVehiculoViaje() {
        return idVehiculoViaje;
    }

    public void setIdVehiculoViaje(VehiculoViaje idVehiculoViaje) {
        this.idVehiculoViaje = idVehiculoViaje;
    }

    public VehiculoGastoConcepto getIdVehiculoGastoConcepto() {
        return idVehiculoGastoConcepto;
    }

    public void setIdVehiculoGastoConcepto(VehiculoGastoConcepto idVehiculoGastoConcepto) {
        this.idVehiculoGastoConcepto = idVehiculoGastoConcepto;
    }

    public Usuario getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Usuario idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    @Override
    public int hashCode() {
        // A new, unsaved instance hashes to 0; a saved one with id 40 hashes to 40.
        return idVehiculoGasto != null ? idVehiculoGasto.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VehiculoGasto)) {
            return false;
        }
        VehiculoGasto other = (VehiculoGasto) object;
        // Instances are equal only by key, so two unsaved rows with null ids compare equal
        // whatever their valor.
        return this.idVehiculoGasto == null ? other.idVehiculoGasto == null : this.idVehiculoGasto.equals(other.idVehiculoGasto);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VehiculoGasto[ idVehiculoGasto=" + idVehiculoGasto + " ]";
    }

}
