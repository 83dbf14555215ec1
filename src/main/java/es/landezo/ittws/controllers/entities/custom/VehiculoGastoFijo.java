/*
 * Carries one fixed vehicle expense: links to the vehicle, user, trip and expense-concept entity
 * objects, a periodicity, an amount, a start and end date, and free-text notes. It is a plain
 * holder filled and read through accessors, with no validation. It defines no equals or hashCode,
 * so two instances compare by identity.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoViaje;

import java.math.BigDecimal;
import java.util.Date;

public class VehiculoGastoFijo {
    private int idVehiculoGastoFijo;

    /**
     * Fully qualified because this package has its own Vehiculo and Usuario types, and an
     * unqualified name here would resolve to those instead of the entity classes.
     */
    private es.landezo.ittws.controllers.entities.Vehiculo idVehiculo;
    
    private es.landezo.ittws.controllers.entities.Usuario idUsuario;
    
    private VehiculoViaje idVehiculoViaje;
    
    private VehiculoGastoConcepto idVehiculoGastoConcepto;
    
    /**
     * A plain int, so an unset periodicity reads as 0; nothing here limits its range or ties it to
     * the date range.
     */
    private int periodicidad;
    
    /**
     * BigDecimal keeps the amount exact for money arithmetic; it stays null until set.
     */
    private BigDecimal valor;
    
    private Date fechaInicio;

    /**
     * Nothing checks that fechaFin comes after fechaInicio, and either may be null.
     */
    private Date fechaFin;
    
    private String observaciones;

    public int getIdVehiculoGastoFijo() {
        return idVehiculoGastoFijo;
    }

    public void setIdVehiculoGastoFijo(int idVehiculoGastoFijo) {
        this.idVehiculoGastoFijo = idVehiculoGastoFijo;
    }

    public es.landezo.ittws.controllers.entities.Vehiculo getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(es.landezo.ittws.controllers.entities.Vehiculo idVehiculo) {
        this.idVehiculo = idVehiculo;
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

    
}
