/*
 * Holds one order reservation as a bean with no validation: serie and numero, the Tercero and its
 * TerceroCentro, and a cantidad. A new instance has null references, numero 0 and cantidad 0.0.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Tercero;

public class ReservaPedido
{
    private String serie;
    private int numero;
    private Tercero tercero;
    /**
     * Written fully qualified, so TerceroCentro resolves without an import, unlike Tercero above.
     */
    private es.landezo.ittws.controllers.entities.TerceroCentro terceroCentro;
    private double cantidad;

    public ReservaPedido() {
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public es.landezo.ittws.controllers.entities.TerceroCentro getTerceroCentro() {
        return terceroCentro;
    }

    public void setTerceroCentro(es.landezo.ittws.controllers.entities.TerceroCentro terceroCentro) {
        this.terceroCentro = terceroCentro;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }
}
