package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class Reserva {

    private String sscc;
    private String ubicacion;
    private boolean reserva;
    private String lote;
    private int cantidad;
    private Date fechaReserva;
    private String articulo;
    private String referencia;
    private String descripcion;
    private String codigoBarras;

    public Reserva() {
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public void setReserva(boolean reserva) {
        this.reserva = reserva;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public void setFechaReserva(Date fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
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

}
