/*
 * Holds a set of stock quantities for one item: placed, playa, floor and dock stock, plus units
 * pending to serve, pending in a queue, pending to receive and in admission, counted, reserved and
 * returned. It has no logic and no constructor, so every field starts as null until its setter is
 * called.
 */
package es.landezo.ittws.controllers.entities.custom;

public class Stock {

    /**
     * All quantities use the Float wrapper, so an unset value reads as null rather than 0; code
     * that does arithmetic on a getter result unboxes it and throws NullPointerException for any
     * field that was never set.
     */
    private Float stockUbicado;
    private Float stockPlaya;
    private Float stockSuelo;
    private Float stockMuelle;
    private Float udsPdteServir;
    private Float udsPdteServirCola;
    private Float udsPdteRecibir;
    private Float udsPdteRecibirAdmision;
    private Float udsContadas;
    private Float udsReservadas;
    private Float udsDevolucion;

    public Float getStockUbicado() {
        return stockUbicado;
    }

    public void setStockUbicado(Float stockUbicado) {
        this.stockUbicado = stockUbicado;
    }

    public Float getStockPlaya() {
        return stockPlaya;
    }

    public void setStockPlaya(Float stockPlaya) {
        this.stockPlaya = stockPlaya;
    }

    public Float getStockSuelo() {
        return stockSuelo;
    }

    public void setStockSuelo(Float stockSuelo) {
        this.stockSuelo = stockSuelo;
    }
    
    public Float getStockMuelle() {
        return stockMuelle;
    }

    public void setStockMuelle(Float stockMuelle) {
        this.stockMuelle = stockMuelle;
    }

    public Float getUdsPdteServir() {
        return udsPdteServir;
    }

    public void setUdsPdteServir(Float udsPdteServir) {
        this.udsPdteServir = udsPdteServir;
    }

    public Float getUdsPdteServirCola() {
        return udsPdteServirCola;
    }

    public void setUdsPdteServirCola(Float udsPdteServirCola) {
        this.udsPdteServirCola = udsPdteServirCola;
    }    

    public Float getUdsPdteRecibir() {
        return udsPdteRecibir;
    }

    public void setUdsPdteRecibir(Float udsPdteRecibir) {
        this.udsPdteRecibir = udsPdteRecibir;
    }

    public Float getUdsPdteRecibirAdmision() {
        return udsPdteRecibirAdmision;
    }

    public void setUdsPdteRecibirAdmision(Float udsPdteRecibirAdmision) {
        this.udsPdteRecibirAdmision = udsPdteRecibirAdmision;
    }

    public Float getUdsContadas() {
        return udsContadas;
    }

    public void setUdsContadas(Float udsContadas) {
        this.udsContadas = udsContadas;
    }

    public Float getUdsReservadas() {
        return udsReservadas;
    }

    public void setUdsReservadas(Float udsReservadas) {
        this.udsReservadas = udsReservadas;
    }

    public Float getUdsDevolucion() {
        return udsDevolucion;
    }

    public void setUdsDevolucion(Float udsDevolucion) {
        this.udsDevolucion = udsDevolucion;
    }
}
