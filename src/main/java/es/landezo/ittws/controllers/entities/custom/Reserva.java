/*
 * Flat mutable record of ten values (eight Strings, one int, one boolean and one Date), filled and
 * read through plain accessors with no validation and no derived fields. A new instance has every
 * String and the Date null, cantidad 0 and reserva false. Readers therefore cannot tell an unset
 * value from a set zero or false.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class Reserva {

    private String sscc;
    private String ubicacion;
    /**
     * As a primitive boolean it gets the is-prefixed getter isReserva rather than getReserva,
     * which is the form the JavaBeans naming convention expects.
     */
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

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public boolean isReserva() {
        return reserva;
    }

    public void setReserva(boolean reserva) {
        this.reserva = reserva;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * Returns the stored Date instance itself, so a caller that mutates it also changes this
     * object.
     */
    public Date getFechaReserva() {
        return fechaReserva;
    }

    public void setFechaReserva(Date fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public String getArticulo() {
        return articulo;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

}
