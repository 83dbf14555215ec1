package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraInformeEnvioPackingList {

    private long idEnvio;
    private String matricula;
    private String conductorDni;
    private String conductorNombre;
    private String nombreAgencia;
    private Date fechaEntrada;
    private String fechaEntradaFormateada;
    private Date fechaSalida;
    private String fechaSalidaFormateada;
    private String direccion;
    private String poblacion;
    private String provincia;
    private String codigoPostal;
    private String dniCif;
    private String razonSocial;
    private int tipo0;
    private int tipo1;
    private int tipo2;
    private long totalNumeroExpediciones;
    private long totalNumeroBultos;
    private int totalContenedoresLogisticos;
    private double totalPesoTeorico;
    private String totalPesoTeoricoFormateado;
    private double totalVolumenTeorico;
    private String totalVolumenTeoricoFormateado;

    public void setIdEnvio(long idEnvio) {
        this.idEnvio = idEnvio;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public void setConductorDni(String conductorDni) {
        this.conductorDni = conductorDni;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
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

    public void setFechaSalidaFormateada(String fechaSalidaFormateada) {
        this.fechaSalidaFormateada = fechaSalidaFormateada;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public void setDniCif(String dniCif) {
        this.dniCif = dniCif;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setTipo0(int tipo0) {
        this.tipo0 = tipo0;
    }

    public void setTipo1(int tipo1) {
        this.tipo1 = tipo1;
    }

    public void setTipo2(int tipo2) {
        this.tipo2 = tipo2;
    }

    public void setTotalNumeroExpediciones(long totalNumeroExpediciones) {
        this.totalNumeroExpediciones = totalNumeroExpediciones;
    }

    public void setTotalNumeroBultos(long totalNumeroBultos) {
        this.totalNumeroBultos = totalNumeroBultos;
    }

    public void setTotalContenedoresLogisticos(int totalContenedoresLogisticos) {
        this.totalContenedoresLogisticos = totalContenedoresLogisticos;
    }

    public double getTotalPesoTeorico() {
        return totalPesoTeorico;
    }

    public void setTotalPesoTeorico(double totalPesoTeorico) {
        this.totalPesoTeorico = totalPesoTeorico;
    }

    public void setTotalPesoTeoricoFormateado(String totalPesoTeoricoFormateado) {
        this.totalPesoTeoricoFormateado = totalPesoTeoricoFormateado;
    }

    public double getTotalVolumenTeorico() {
        return totalVolumenTeorico;
    }

    public void setTotalVolumenTeorico(double totalVolumenTeorico) {
        this.totalVolumenTeorico = totalVolumenTeorico;
    }

    public void setTotalVolumenTeoricoFormateado(String totalVolumenTeoricoFormateado) {
        this.totalVolumenTeoricoFormateado = totalVolumenTeoricoFormateado;
    }
}
