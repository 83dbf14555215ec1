package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class AdmisionConDesgloseLineas {

    private int idDesgloseEntrada;
    private int idPedidoEntrada;
    private int idTercero;
    private String serieNumero;
    private String sscc;
    private String idArticulo;
    private String referencia;
    private String descripcion;
    private String codigoBarras;
    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private double cantidad;
    private String cantidadRedondeada;
    private int contador;
    private List<AdmisionActualColocacion> lineasUbicaciones;

    public void setIdDesgloseEntrada(int idDesgloseEntrada) {
        this.idDesgloseEntrada = idDesgloseEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setCantidadRedondeada(String cantidadRedondeada) {
        this.cantidadRedondeada = cantidadRedondeada;
    }

    public void setContador(int contador) {
        this.contador = contador;
    }

    public List<AdmisionActualColocacion> getLineasUbicaciones() {
        return lineasUbicaciones;
    }

    public void setLineasUbicaciones(List<AdmisionActualColocacion> lineasUbicaciones) {
        this.lineasUbicaciones = lineasUbicaciones;
    }
}
