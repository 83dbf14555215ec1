/*
 * Holds one inventory line to send: the centre, almacen, user, article and outbound order it
 * belongs to, the dates of creation and of the line, theoretical and real quantities, and whether
 * and when it was synchronised. It references full entity objects rather than ids and adds no
 * behaviour beyond getters and setters.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;

import java.util.Date;

/**
 * Clase para realizar el envío de las líneas de inventario.
 */
public class ListaArticuloPiIncid
{
    private int idListaArticuloPiIncid;
    private Centro centro;
    private CentroAlmacen almacen;
    /**
     * These fields use fully qualified type names; the imports above cover only Centro and
     * CentroAlmacen.
     */
    private es.landezo.ittws.controllers.entities.Usuario usuario;
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private Date fechaCreacion;
    private Date fecha;
    /**
     * pedido and recogido are independent doubles; no difference between teóricas and reales is
     * computed here.
     */
    private double pedido;    //es el valor de teóricas
    private double recogido;  //es el valor de reales
    /**
     * A boolean defaults to false, so a new line reads as not synchronised until
     * setSincronizado(true) is called. fechaSincronizacion is not set along with it and stays null
     * unless set.
     */
    private boolean sincronizado;
    private Date fechaSincronizacion;
    /**
     * Link to the outbound order; null when not set.
     */
    private es.landezo.ittws.controllers.entities.PedidoSalida pedidoSalida;

    public int getIdListaArticuloPiIncid() {
        return idListaArticuloPiIncid;
    }

    public void setIdListaArticuloPiIncid(int idListaArticuloPiIncid) {
        this.idListaArticuloPiIncid = idListaArticuloPiIncid;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public CentroAlmacen getAlmacen() {
        return almacen;
    }

    public void setAlmacen(CentroAlmacen almacen) {
        this.almacen = almacen;
    }

    public es.landezo.ittws.controllers.entities.Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(es.landezo.ittws.controllers.entities.Usuario usuario) {
        this.usuario = usuario;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public double getPedido() {
        return pedido;
    }

    public void setPedido(double pedido) {
        this.pedido = pedido;
    }

    public double getRecogido() {
        return recogido;
    }

    public void setRecogido(double recogido) {
        this.recogido = recogido;
    }

    public boolean isSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    public Date getFechaSincronizacion() {
        return fechaSincronizacion;
    }

    public void setFechaSincronizacion(Date fechaSincronizacion) {
        this.fechaSincronizacion = fechaSincronizacion;
    }

    public es.landezo.ittws.controllers.entities.PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    public void setPedidoSalida(es.landezo.ittws.controllers.entities.PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

}
