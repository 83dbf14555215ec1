/*
 * A plain data holder for a pallet type, with no persistence mapping. It carries an id, a
 * description, a type label, a status flag, an Articulo, a CHEP code, a quantity, a creation date
 * and a user name, each read and written through its own getter and setter. It does not override
 * equals or hashCode, so two instances are equal only if they are the same object.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class TipoPalet {

    /**
     * Primitive fields default to 0 and false until set, so an unset id cannot be told apart from
     * an id of 0.
     */
    private int idTipoPalet;
    private String descripcion;
    private String tipoPalet;
    private boolean estado;
    private Articulo articulo;
    private String codigoChep;
    private int cantidad;
    /**
     * The setter stores the Date reference it is given and the getter returns that same reference,
     * so changes made outside through either reference show up here.
     */
    private Date fechaCreacion;
    private String usuario;

    public TipoPalet() {
    }

    /**
     * Sets only the id and description; every other field keeps its default (null, 0 or false).
     */
    public TipoPalet(int idTipoPalet, String descripcion) {
        this.idTipoPalet = idTipoPalet;
        this.descripcion = descripcion;
    }

    public int getIdTipoPalet() {
        return idTipoPalet;
    }

    public void setIdTipoPalet(int idTipoPalet) {
        this.idTipoPalet = idTipoPalet;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getTipoPalet() {
        return tipoPalet;
    }

    public void setTipoPalet(String tipoPalet) {
        this.tipoPalet = tipoPalet;
    }

    public boolean isEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public String getCodigoChep() {
        return codigoChep;
    }

    public void setCodigoChep(String codigoChep) {
        this.codigoChep = codigoChep;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

}
