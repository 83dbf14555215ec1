/*
 * Holds six header fields as a mutable bean with unchecked accessors: a serie and numero pair, a
 * date with its formatted text, and two names.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraFaltasPedido {

    private String serie;
    /**
     * Primitive long, so it reads 0 until set and fits numbers beyond the int range.
     */
    private long numero;
    private Date fecha;
    /**
     * Set separately from fecha; changing the Date leaves this text as it was.
     */
    private String fechaFormateada;
    private String nombreTercero;
    private String nombreCentro;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }
}
