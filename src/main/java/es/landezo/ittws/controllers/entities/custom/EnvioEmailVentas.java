/*
 * Flat row for one article on a closed dispatch. It carries the delivery address, the customer,
 * sales and refund amounts, two control values and a list of lot or serial entries. Only plain
 * accessors exist, with no validation. Numbers default to 0, and strings, the date and the list
 * default to null until their setters run. The list setter and getter pass the same List object
 * through, so the row and its caller share that list.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class EnvioEmailVentas {

    /**
     * Stored as a long, unlike the other ids, which are int. Values above 2147483647 fit here but
     * would not fit those int fields.
     */
    private long idExpedicion;
    private int idCentro;
    private int idAlmacen;
    private String nombreCentro;
    private String nombreAlmacen;
    private String idArticulo;
    private String descripcion;
    private String referencia;
    private String idArticuloDeposito;
    /**
     * Null until set. The setter keeps the caller's Date object, so later changes to that object
     * show up here.
     */
    private Date fechaCierre;
    /**
     * The five envio fields each hold one address part as a separate string. No combined address
     * is built here.
     */
    private String envioDestinatario;
    private String envioDireccion;
    private String envioCodigoPostal;
    private String envioPoblacion;
    private String envioProvincia;
    private int idTercero;
    private String razonSocial;
    private String nombreComercial;
    private String codCliente;
    /**
     * Binary doubles, so decimal money values can be stored inexactly; for instance 0.1 + 0.2
     * becomes 0.30000000000000004. Nothing relates reembolso to ventas.
     */
    private double ventas;
    private double reembolso;
    /**
     * Plain ints with no range check. Any int the caller passes is kept.
     */
    private int controlSeries;
    private int controlLotes;
    /**
     * Null until setLotesSeriados is called, so readers must handle null as well as an empty list.
     */
    private List<ExpedicionLotesSeriados> lotesSeriados;

    public long getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(long idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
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

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

    public String getEnvioDireccion() {
        return envioDireccion;
    }

    public void setEnvioDireccion(String envioDireccion) {
        this.envioDireccion = envioDireccion;
    }

    public String getEnvioCodigoPostal() {
        return envioCodigoPostal;
    }

    public void setEnvioCodigoPostal(String envioCodigoPostal) {
        this.envioCodigoPostal = envioCodigoPostal;
    }

    public String getEnvioPoblacion() {
        return envioPoblacion;
    }

    public void setEnvioPoblacion(String envioPoblacion) {
        this.envioPoblacion = envioPoblacion;
    }

    public String getEnvioProvincia() {
        return envioProvincia;
    }

    public void setEnvioProvincia(String envioProvincia) {
        this.envioProvincia = envioProvincia;
    }

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public double getVentas() {
        return ventas;
    }

    public void setVentas(double ventas) {
        this.ventas = ventas;
    }

    public double getReembolso() {
        return reembolso;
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

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the result changes
     * this row's contents.
     */
    public List<ExpedicionLotesSeriados> getLotesSeriados() {
        return lotesSeriados;
    }

    /**
     * Stores the given reference. Later changes the caller makes to that list are seen through
     * getLotesSeriados, and null is accepted.
     */
    public void setLotesSeriados(List<ExpedicionLotesSeriados> lotesSeriados) {
        this.lotesSeriados = lotesSeriados;
    }
}
