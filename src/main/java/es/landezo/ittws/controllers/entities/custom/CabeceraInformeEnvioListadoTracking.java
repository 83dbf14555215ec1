/*
 * Holds a report header for one shipment: id, vehicle and driver, agency, two dates each with a
 * formatted String, and package, weight and volume totals, where weight and volume each have a
 * rounded String. Every accessor stores or returns its field unchanged with no checks, and no
 * field is derived from another.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraInformeEnvioListadoTracking {

    /**
     * Primitive int, unlike the boxed Integer id in CabeceraEnvioListadoTracking, so it reads 0
     * instead of null when unset.
     */
    private int idEnvio;
    private String matricula;
    private String conductorDni;
    private String conductorNombre;
    private String nombreAgencia;
    /**
     * The two dates are separate fields, and nothing checks that fechaEntrada comes before
     * fechaSalida.
     */
    private Date fechaEntrada;
    /**
     * Set by its own setter; it is not rebuilt from fechaEntrada.
     */
    private String fechaEntradaFormateada;
    private Date fechaSalida;
    private String fechaSalidaFormateada;
    private int totalBultos;
    /**
     * Starts at 0.0; the class never sums weights, so it holds the last value set.
     */
    private double totalPeso;
    /**
     * Kept apart from totalPeso, so changing one without the other leaves them out of step.
     */
    private String totalPesoRedondeado;
    private double totalVolumen;
    private String totalVolumenRedondeado;

    public int getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(int idEnvio) {
        this.idEnvio = idEnvio;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getConductorDni() {
        return conductorDni;
    }

    public void setConductorDni(String conductorDni) {
        this.conductorDni = conductorDni;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public String getNombreAgencia() {
        return nombreAgencia;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    /**
     * Returns the stored Date object itself, so changes made to it show in the bean.
     */
    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    public String getFechaEntradaFormateada() {
        return fechaEntradaFormateada;
    }

    public void setFechaEntradaFormateada(String fechaEntradaFormateada) {
        this.fechaEntradaFormateada = fechaEntradaFormateada;
    }

    public Date getFechaSalida() {
        return fechaSalida;
    }

    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public String getFechaSalidaFormateada() {
        return fechaSalidaFormateada;
    }

    public void setFechaSalidaFormateada(String fechaSalidaFormateada) {
        this.fechaSalidaFormateada = fechaSalidaFormateada;
    }

    public int getTotalBultos() {
        return totalBultos;
    }

    public void setTotalBultos(int totalBultos) {
        this.totalBultos = totalBultos;
    }

    public double getTotalPeso() {
        return totalPeso;
    }

    /**
     * Does not update totalPesoRedondeado.
     */
    public void setTotalPeso(double totalPeso) {
        this.totalPeso = totalPeso;
    }

    public String getTotalPesoRedondeado() {
        return totalPesoRedondeado;
    }

    public void setTotalPesoRedondeado(String totalPesoRedondeado) {
        this.totalPesoRedondeado = totalPesoRedondeado;
    }

    public double getTotalVolumen() {
        return totalVolumen;
    }

    public void setTotalVolumen(double totalVolumen) {
        this.totalVolumen = totalVolumen;
    }

    public String getTotalVolumenRedondeado() {
        return totalVolumenRedondeado;
    }

    public void setTotalVolumenRedondeado(String totalVolumenRedondeado) {
        this.totalVolumenRedondeado = totalVolumenRedondeado;
    }
}
