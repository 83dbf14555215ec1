/*
 * Holds a report header for one shipment as a mutable bean. It covers id, vehicle and driver,
 * agency, two dates with formatted text, an address block with dniCif and razonSocial, three tipo
 * counters, and totals for expediciones, bultos, containers, weight and volume. Accessors store
 * and return each field unchanged with no checks, and no total or text is computed here from other
 * fields.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraInformeEnvioPackingList {

    /**
     * A long here, while the other headers use int or Integer for idEnvio, so copying it into one
     * of those needs an explicit narrowing cast.
     */
    private long idEnvio;
    private String matricula;
    private String conductorDni;
    private String conductorNombre;
    private String nombreAgencia;
    /**
     * The two dates are independent; no check orders fechaEntrada before fechaSalida.
     */
    private Date fechaEntrada;
    /**
     * Formatted separately by the caller and not kept in step with fechaEntrada.
     */
    private String fechaEntradaFormateada;
    private Date fechaSalida;
    private String fechaSalidaFormateada;
    /**
     * The address fields are plain Strings, null until set and not checked for format.
     */
    private String direccion;
    private String poblacion;
    private String provincia;
    private String codigoPostal;
    private String dniCif;
    private String razonSocial;
    /**
     * Three int counters distinguished only by their suffix; the class gives them no meaning and
     * does not check how they relate to the totals.
     */
    private int tipo0;
    private int tipo1;
    private int tipo2;
    /**
     * Long counts, so they hold values beyond the int range, while totalContenedoresLogisticos
     * stays an int.
     */
    private long totalNumeroExpediciones;
    private long totalNumeroBultos;
    private int totalContenedoresLogisticos;
    /**
     * Starts at 0.0; the class never computes it from any line data.
     */
    private double totalPesoTeorico;
    /**
     * Text companion of totalPesoTeorico, written by its own setter, so updating the double alone
     * leaves this text stale.
     */
    private String totalPesoTeoricoFormateado;
    /**
     * Paired the same way with totalVolumenTeoricoFormateado; set both to keep them matching.
     */
    private double totalVolumenTeorico;
    private String totalVolumenTeoricoFormateado;

    public long getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(long idEnvio) {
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
     * Returns the stored Date object, not a copy, so changes made to it show in the bean.
     */
    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    /**
     * Keeps the caller's reference, so later changes to that Date appear here.
     */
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

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getDniCif() {
        return dniCif;
    }

    public void setDniCif(String dniCif) {
        this.dniCif = dniCif;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public int getTipo0() {
        return tipo0;
    }

    /**
     * Accepts any int, negative values included.
     */
    public void setTipo0(int tipo0) {
        this.tipo0 = tipo0;
    }

    public int getTipo1() {
        return tipo1;
    }

    public void setTipo1(int tipo1) {
        this.tipo1 = tipo1;
    }

    public int getTipo2() {
        return tipo2;
    }

    public void setTipo2(int tipo2) {
        this.tipo2 = tipo2;
    }

    public long getTotalNumeroExpediciones() {
        return totalNumeroExpediciones;
    }

    public void setTotalNumeroExpediciones(long totalNumeroExpediciones) {
        this.totalNumeroExpediciones = totalNumeroExpediciones;
    }

    public long getTotalNumeroBultos() {
        return totalNumeroBultos;
    }

    public void setTotalNumeroBultos(long totalNumeroBultos) {
        this.totalNumeroBultos = totalNumeroBultos;
    }

    public int getTotalContenedoresLogisticos() {
        return totalContenedoresLogisticos;
    }

    public void setTotalContenedoresLogisticos(int totalContenedoresLogisticos) {
        this.totalContenedoresLogisticos = totalContenedoresLogisticos;
    }

    public double getTotalPesoTeorico() {
        return totalPesoTeorico;
    }

    /**
     * Only the double changes; totalPesoTeoricoFormateado keeps its previous text.
     */
    public void setTotalPesoTeorico(double totalPesoTeorico) {
        this.totalPesoTeorico = totalPesoTeorico;
    }

    public String getTotalPesoTeoricoFormateado() {
        return totalPesoTeoricoFormateado;
    }

    public void setTotalPesoTeoricoFormateado(String totalPesoTeoricoFormateado) {
        this.totalPesoTeoricoFormateado = totalPesoTeoricoFormateado;
    }

    public double getTotalVolumenTeorico() {
        return totalVolumenTeorico;
    }

    /**
     * Leaves totalVolumenTeoricoFormateado untouched.
     */
    public void setTotalVolumenTeorico(double totalVolumenTeorico) {
        this.totalVolumenTeorico = totalVolumenTeorico;
    }

    public String getTotalVolumenTeoricoFormateado() {
        return totalVolumenTeoricoFormateado;
    }

    public void setTotalVolumenTeoricoFormateado(String totalVolumenTeoricoFormateado) {
        this.totalVolumenTeoricoFormateado = totalVolumenTeoricoFormateado;
    }
}
