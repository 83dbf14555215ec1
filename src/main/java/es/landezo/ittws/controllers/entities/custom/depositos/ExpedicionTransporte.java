package es.landezo.ittws.controllers.entities.custom.depositos;

import es.landezo.ittws.controllers.entities.Tercero;
import java.math.BigDecimal;
import java.util.Date;

public class ExpedicionTransporte {

    private String idExpedicion;
    private Date fecha;
    private Date fechaEnvio;
    private Tercero idTercero;
    private String identificacionCliente;
    private String codCliente;
    private long idPedidoSalida;
    private String suPedido;
    private String canalPedido;
    private int numLineas;
    private int numArticulos;
    private int bultos;
    private BigDecimal cantidad;
    private BigDecimal pesoArticulos;
    private BigDecimal pesoContenedores;
    private BigDecimal volumenArticulos;
    private BigDecimal volumenContenedores;
    private BigDecimal pesoVolumetrico;
    private BigDecimal pesoMedioVolumetrico;
    private BigDecimal pesoVolumetricoAgencia;
    private String idAgenciaTransporteServicio;
    private String nombreAgenciaTransporteServicio;
    private String mensajeriaServicio;
    private boolean agenciaCuentaExterna;
    private String idPais;
    private String cp;
    private BigDecimal envioReembolso;
    private String tipoEmbalaje;
    private String tracking;

    public ExpedicionTransporte() {
    }

    public void setIdExpedicion(String idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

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

    public void setIdentificacionCliente(String identificacionCliente) {
        this.identificacionCliente = identificacionCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public void setIdPedidoSalida(long idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public void setCanalPedido(String canalPedido) {
        this.canalPedido = canalPedido;
    }

    public void setNumLineas(int numLineas) {
        this.numLineas = numLineas;
    }

    public void setNumArticulos(int numArticulos) {
        this.numArticulos = numArticulos;
    }

    public void setBultos(int bultos) {
        this.bultos = bultos;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setPesoArticulos(BigDecimal pesoArticulos) {
        this.pesoArticulos = pesoArticulos;
    }

    public void setPesoContenedores(BigDecimal pesoContenedores) {
        this.pesoContenedores = pesoContenedores;
    }

    public void setVolumenArticulos(BigDecimal volumenArticulos) {
        this.volumenArticulos = volumenArticulos;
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

    public void setPesoMedioVolumetrico(BigDecimal pesoMedioVolumetrico) {
        this.pesoMedioVolumetrico = pesoMedioVolumetrico;
    }

    public void setPesoVolumetricoAgencia(BigDecimal pesoVolumetricoAgencia) {
        this.pesoVolumetricoAgencia = pesoVolumetricoAgencia;
    }

    public void setIdAgenciaTransporteServicio(String idAgenciaTransporteServicio) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    public void setNombreAgenciaTransporteServicio(String nombreAgenciaTransporteServicio) {
        this.nombreAgenciaTransporteServicio = nombreAgenciaTransporteServicio;
    }

    public void setMensajeriaServicio(String mensajeriaServicio) {
        this.mensajeriaServicio = mensajeriaServicio;
    }

    public void setAgenciaCuentaExterna(boolean agenciaCuentaExterna) {
        this.agenciaCuentaExterna = agenciaCuentaExterna;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setEnvioReembolso(BigDecimal envioReembolso) {
        this.envioReembolso = envioReembolso;
    }

    public void setTipoEmbalaje(String tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

}
