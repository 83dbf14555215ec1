package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

public class CargaPedido {

    private int numPedido;
    private String serieNumero;
    private Date fecha;
    private Date fechaServicio;
    private int idCentro;
    private String centro;
    private String cliente;
    private String direccion;
    private String poblacion;
    private String provincia;
    private String codigoPostal;
    private int orden;
    private int numLineas;
    private int pedido;
    private BigDecimal pesoBruto;
    private BigDecimal pesoNeto;
    private BigDecimal volumen;
    private BigDecimal importe;
    private int prioridad;
    private String vendedor;
    private String repartidor;
    private int numPalets;

    public int getNumPedido() {
        return numPedido;
    }

    public void setNumPedido(int numPedido) {
        this.numPedido = numPedido;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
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

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public void setNumLineas(int numLineas) {
        this.numLineas = numLineas;
    }

    public int getPedido() {
        return pedido;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public void setPesoNeto(BigDecimal pesoNeto) {
        this.pesoNeto = pesoNeto;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    public void setRepartidor(String repartidor) {
        this.repartidor = repartidor;
    }

    public void setNumPalets(int numPalets) {
        this.numPalets = numPalets;
    }
}
