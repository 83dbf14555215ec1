/*
 * Holds the same fixed-expense data as VehiculoGastoFijo: periodicity, amount, date range, notes,
 * user, trip and expense concept, with the fields declared in a different order. The difference is
 * the vehicle link, which uses this package's own Vehiculo type, while user, trip and concept
 * still point at entity classes. It is a plain holder with only accessors and identity equality.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoViaje;

import java.math.BigDecimal;
import java.util.Date;

public class VehiculoViajeGastoFijo {
    private int idVehiculoGastoFijo;

    /**
     * Not qualified and not imported, so this resolves to
     * es.landezo.ittws.controllers.entities.custom.Vehiculo, not the entity class that
     * VehiculoGastoFijo uses. Values cannot move between the two classes without conversion.
     */
    private Vehiculo idVehiculo;
    
    private VehiculoGastoConcepto idVehiculoGastoConcepto;
    
    /**
     * A primitive int, so an unset periodicity reads as 0.
     */
    private int periodicidad;
    
    private BigDecimal valor;
    
    private Date fechaInicio;

    private Date fechaFin;
    
    private String observaciones;

    /**
     * Fully qualified so that it binds to the entity Usuario rather than the custom Usuario in
     * this package.
     */
    private es.landezo.ittws.controllers.entities.Usuario idUsuario;
    
    private VehiculoViaje idVehiculoViaje;
    
    public int getIdVehiculoGastoFijo() {
        return idVehiculoGastoFijo;
    }

    public void setIdVehiculoGastoFijo(int idVehiculoGastoFijo) {
        this.idVehiculoGastoFijo = idVehiculoGastoFijo;
    }

    public Vehiculo getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(Vehiculo idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public VehiculoGastoConcepto getIdVehiculoGastoConcepto() {
        return idVehiculoGastoConcepto;
    }

    public void setIdVehiculoGastoConcepto(VehiculoGastoConcepto idVehiculoGastoConcepto) {
        this.idVehiculoGastoConcepto = idVehiculoGastoConcepto;
    }

    public int getPeriodicidad() {
        return periodicidad;
    }

    public void setPeriodicidad(int periodicidad) {
        this.periodicidad = periodicidad;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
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

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public es.landezo.ittws.controllers.entities.Usuario getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(es.landezo.ittws.controllers.entities.Usuario idUsuario) {
        this.idUsuario = idUsuario;
    }

    public VehiculoViaje getIdVehiculoViaje() {
        return idVehiculoViaje;
    }

    public void setIdVehiculoViaje(VehiculoViaje idVehiculoViaje) {
        this.idVehiculoViaje = idVehiculoViaje;
    }
    
}
