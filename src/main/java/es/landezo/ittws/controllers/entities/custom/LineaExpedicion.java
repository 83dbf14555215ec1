package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Articulo;
import java.util.Date;
import java.util.List;

public class LineaExpedicion {

    private String idArticulo;
    private String referencia;
    private String descripcion;
    private boolean mercanciaPeligrosa;
    private int pedido;
    private int servidoExpedicion;
    private int totalServido;
    private String lote;
    private Date fechaCaducidad;
    private String identificacion;
    private List<String> identificaciones;
    private Articulo articulo;

    public LineaExpedicion() {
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

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public void setServidoExpedicion(int servidoExpedicion) {
        this.servidoExpedicion = servidoExpedicion;
    }

    public void setTotalServido(int totalServido) {
        this.totalServido = totalServido;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public void setIdentificaciones(List<String> identificaciones) {
        this.identificaciones = identificaciones;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

}
