/*
 * Maps the VehiculoViaje table as a JPA entity with a database-generated key, a link to Vehiculo,
 * fechaInicio and fechaFin timestamps, kilometros and kilos values, and origen and destino given
 * both as text and as coordinate strings. Every column besides the key is nullable, and equality
 * and hashing depend on the key alone.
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
@Table(name = "VehiculoViaje")
@NamedQueries({
    @NamedQuery(name = "VehiculoViaje.findAll", query = "SELECT v FROM VehiculoViaje v")})
public class VehiculoViaje implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation fills the id on insert; before that it is null unless the one-argument
    // constructor or the setter supplied one.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idVehiculoViaje")
    private Integer idVehiculoViaje;
    // A plain ManyToOne with no optional flag, so the idVehiculo column may be null.
    @JoinColumn(name = "idVehiculo", referencedColumnName = "idVehiculo")
    @ManyToOne
    private Vehiculo idVehiculo;
    // Both dates are stored as TIMESTAMP with time of day; the setters keep the given Date object
    // itself, so changing it later changes the entity too.
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Column(name = "fechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    // An Integer, so a missing value stays null instead of becoming 0.
    @Column(name = "kilometros")
    private Integer kilometros;
    // Held as BigDecimal to keep exact decimal digits, unlike the whole-number kilometros.
    @Column(name = "kilos")
    private BigDecimal kilos;
    @Column(name = "origen")
    private String origen;
    @Column(name = "destino")
    private String destino;
    // Coordinates are kept as free strings; no format is checked or parsed here.
    @Column(name = "coordenadasOrigen")
    private String coordenadasOrigen;
    @Column(name = "coordenadasDestino")
    private String coordenadasDestino;

    public VehiculoViaje() {
    }

    public VehiculoViaje(Integer idVehiculoViaje) {
        this.idVehiculoViaje = idVehiculoViaje;
    }

    public Integer getIdVehiculoViaje() {
        return idVehiculoViaje;
    }

    public void setIdVehiculoViaje(Integer idVehiculoViaje) {
        this.idVehiculoViaje = idVehiculoViaje;
    }

    public Vehiculo getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(Vehiculo idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public Integer getKilometros() {
        return kilometros;
    }

    public void setKilometros(Integer kilometros) {
        this.kilometros = kilometros;
    }

    public BigDecimal getKilos() {
        return kilos;
    }

    public void setKilos(BigDecimal kilos) {
        this.kilos = kilos;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getCoordenadasOrigen() {
        return coordenadasOrigen;
    }

    public void setCoordenadasOrigen(String coordenadasOrigen) {
        this.coordenadasOrigen = coordenadasOrigen;
    }

    public String getCoordenadasDestino() {
        return coordenadasDestino;
    }

    public void setCoordenadasDestino(String coordenadasDestino) {
        this.coordenadasDestino = coordenadasDestino;
    }

    @Override
    public int hashCode() {
        // Unsaved instances without an id hash to 0; id 15 hashes to 15.
        return idVehiculoViaje != null ? idVehiculoViaje.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VehiculoViaje)) {
            return false;
        }
        VehiculoViaje other = (VehiculoViaje) object;
        // Two instances with the same id are equal even if their other columns differ, e.g. a
        // detached copy with edited dates.
        return this.idVehiculoViaje == null ? other.idVehiculoViaje == null : this.idVehiculoViaje.equals(other.idVehiculoViaje);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VehiculoViaje[ idVehiculoViaje=" + idVehiculoViaje + " ]";
    }

}
