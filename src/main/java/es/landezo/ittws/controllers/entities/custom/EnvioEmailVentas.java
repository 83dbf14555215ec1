package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class EnvioEmailVentas {

    private long idExpedicion;
    private int idCentro;
    private int idAlmacen;
    private String nombreCentro;
    private String nombreAlmacen;
    private String idArticulo;
    private String descripcion;
    private String referencia;
    private String idArticuloDeposito;
    private Date fechaCierre;
    private String envioDestinatario;
    private String envioDireccion;
    private String envioCodigoPostal;
    private String envioPoblacion;
    private String envioProvincia;
    private int idTercero;
    private String razonSocial;
    private String nombreComercial;
    private String codCliente;
    private double ventas;
    private double reembolso;
    private int controlSeries;
    private int controlLotes;
    private List<ExpedicionLotesSeriados> lotesSeriados;

    public long getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(long idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

    public void setEnvioDireccion(String envioDireccion) {
        this.envioDireccion = envioDireccion;
    }

    public void setEnvioCodigoPostal(String envioCodigoPostal) {
        this.envioCodigoPostal = envioCodigoPostal;
    }

    public void setEnvioPoblacion(String envioPoblacion) {
        this.envioPoblacion = envioPoblacion;
    }

    public void setEnvioProvincia(String envioProvincia) {
        this.envioProvincia = envioProvincia;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public void setVentas(double ventas) {
        this.ventas = ventas;
    }

    public void setReembolso(double reembolso) {
        this.reembolso = reembolso;
    }

    public int getControlSeries() {
        return controlSeries;
    }

    public void setControlSeries(int controlSeries) {
        this.controlSeries = controlSeries;
    }

    public int getControlLotes() {
        return controlLotes;
    }

    public void setControlLotes(int controlLotes) {
        this.controlLotes = controlLotes;
    }

    public List<ExpedicionLotesSeriados> getLotesSeriados() {
        return lotesSeriados;
    }

    public void setLotesSeriados(List<ExpedicionLotesSeriados> lotesSeriados) {
        this.lotesSeriados = lotesSeriados;
    }
}
