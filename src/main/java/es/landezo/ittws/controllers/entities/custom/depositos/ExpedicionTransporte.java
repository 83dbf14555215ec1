/*
 * Holds 29 values for one expedicion: twelve Strings, two Dates, a Tercero object, a long, three
 * int counts, nine BigDecimal amounts and a boolean, each with a plain getter and setter. Nothing
 * is computed here. The peso and volumen values, including pesoVolumetrico, pesoMedioVolumetrico
 * and pesoVolumetricoAgencia, sit side by side exactly as set, so any relation among them must be
 * kept by the code that fills the object. A new instance has every reference null, each numeric
 * primitive 0 and agenciaCuentaExterna false.
 */
package es.landezo.ittws.controllers.entities.custom.depositos;

import es.landezo.ittws.controllers.entities.Tercero;
import java.math.BigDecimal;
import java.util.Date;

public class ExpedicionTransporte {

    /**
     * idExpedicion is a String, unlike idPedidoSalida, so ordering and equality follow text rules;
     * for example "10" sorts before "9".
     */
    private String idExpedicion;
    private Date fecha;
    private Date fechaEnvio;
    /**
     * idTercero holds a whole Tercero object rather than a number, and getIdTercero returns that
     * same object. It starts null.
     */
    private Tercero idTercero;
    private String identificacionCliente;
    private String codCliente;
    /**
     * idPedidoSalida is the only long here, so values beyond the int range fit, up to
     * 9,223,372,036,854,775,807.
     */
    private long idPedidoSalida;
    private String suPedido;
    private String canalPedido;
    /**
     * numLineas, numArticulos and bultos are independent ints, and no check ties them to each
     * other or to cantidad.
     */
    private int numLineas;
    private int numArticulos;
    private int bultos;
    /**
     * cantidad and the peso and volumen figures are BigDecimal, so they keep exact decimal values
     * along with their scale. They start null rather than zero.
     */
    private BigDecimal cantidad;
    private BigDecimal pesoArticulos;
    /**
     * pesoContenedores and volumenContenedores are stored next to their articulos counterparts as
     * separate values, and no combined total of the two is kept.
     */
    private BigDecimal pesoContenedores;
    private BigDecimal volumenArticulos;
    private BigDecimal volumenContenedores;
    private BigDecimal pesoVolumetrico;
    private BigDecimal pesoMedioVolumetrico;
    private BigDecimal pesoVolumetricoAgencia;
    /**
     * idAgenciaTransporteServicio and nombreAgenciaTransporteServicio are two unlinked Strings, so
     * setting one leaves the other unchanged.
     */
    private String idAgenciaTransporteServicio;
    private String nombreAgenciaTransporteServicio;
    private String mensajeriaServicio;
    /**
     * As a primitive boolean it has the is-prefixed getter isAgenciaCuentaExterna and reads false
     * until set.
     */
    private boolean agenciaCuentaExterna;
    private String idPais;
    /**
     * cp is a String, so a value such as "01001" keeps its leading zero, which an int field would
     * drop.
     */
    private String cp;
    /**
     * envioReembolso starts null, so for this field null and zero are distinct states.
     */
    private BigDecimal envioReembolso;
    private String tipoEmbalaje;
    /**
     * tracking is stored verbatim, with no format or length enforced.
     */
    private String tracking;

    public ExpedicionTransporte() {
    }

    public String getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(String idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    /**
     * Like getFecha, this returns the stored Date itself, so callers share that object with this
     * record.
     */
    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public String getIdentificacionCliente() {
        return identificacionCliente;
    }

    public void setIdentificacionCliente(String identificacionCliente) {
        this.identificacionCliente = identificacionCliente;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public long getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(long idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public String getCanalPedido() {
        return canalPedido;
    }

    public void setCanalPedido(String canalPedido) {
        this.canalPedido = canalPedido;
    }

    public int getNumLineas() {
        return numLineas;
    }

    public void setNumLineas(int numLineas) {
        this.numLineas = numLineas;
    }

    public int getNumArticulos() {
        return numArticulos;
    }

    public void setNumArticulos(int numArticulos) {
        this.numArticulos = numArticulos;
    }

    public int getBultos() {
        return bultos;
    }

    public void setBultos(int bultos) {
        this.bultos = bultos;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPesoArticulos() {
        return pesoArticulos;
    }

    public void setPesoArticulos(BigDecimal pesoArticulos) {
        this.pesoArticulos = pesoArticulos;
    }

    public BigDecimal getPesoContenedores() {
        return pesoContenedores;
    }

    public void setPesoContenedores(BigDecimal pesoContenedores) {
        this.pesoContenedores = pesoContenedores;
    }

    public BigDecimal getVolumenArticulos() {
        return volumenArticulos;
    }

    public void setVolumenArticulos(BigDecimal volumenArticulos) {
        this.volumenArticulos = volumenArticulos;
    }

    public BigDecimal getVolumenContenedores() {
        return volumenContenedores;
    }

    public void setVolumenContenedores(BigDecimal volumenContenedores) {
        this.volumenContenedores = volumenContenedores;
    }

    public BigDecimal getPesoVolumetrico() {
        return pesoVolumetrico;
    }

    public void setPesoVolumetrico(BigDecimal pesoVolumetrico) {
        this.pesoVolumetrico = pesoVolumetrico;
    }

    public BigDecimal getPesoMedioVolumetrico() {
        return pesoMedioVolumetrico;
    }

    public void setPesoMedioVolumetrico(BigDecimal pesoMedioVolumetrico) {
        this.pesoMedioVolumetrico = pesoMedioVolumetrico;
    }

    public BigDecimal getPesoVolumetricoAgencia() {
        return pesoVolumetricoAgencia;
    }

    public void setPesoVolumetricoAgencia(BigDecimal pesoVolumetricoAgencia) {
        this.pesoVolumetricoAgencia = pesoVolumetricoAgencia;
    }

    public String getIdAgenciaTransporteServicio() {
        return idAgenciaTransporteServicio;
    }

    public void setIdAgenciaTransporteServicio(String idAgenciaTransporteServicio) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    public String getNombreAgenciaTransporteServicio() {
        return nombreAgenciaTransporteServicio;
    }

    public void setNombreAgenciaTransporteServicio(String nombreAgenciaTransporteServicio) {
        this.nombreAgenciaTransporteServicio = nombreAgenciaTransporteServicio;
    }

    public String getMensajeriaServicio() {
        return mensajeriaServicio;
    }

    public void setMensajeriaServicio(String mensajeriaServicio) {
        this.mensajeriaServicio = mensajeriaServicio;
    }

    public boolean isAgenciaCuentaExterna() {
        return agenciaCuentaExterna;
    }

    public void setAgenciaCuentaExterna(boolean agenciaCuentaExterna) {
        this.agenciaCuentaExterna = agenciaCuentaExterna;
    }

    public String getIdPais() {
        return idPais;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public BigDecimal getEnvioReembolso() {
        return envioReembolso;
    }

    public void setEnvioReembolso(BigDecimal envioReembolso) {
        this.envioReembolso = envioReembolso;
    }

    public String getTipoEmbalaje() {
        return tipoEmbalaje;
    }

    public void setTipoEmbalaje(String tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

}
