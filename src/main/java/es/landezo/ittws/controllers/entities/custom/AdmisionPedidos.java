/*
 * Carries one record's identifiers, serie and numero, and two dates, each date paired with a
 * formatted String, through plain getters and setters. None of the derived-looking values is
 * computed here, and the ints default to 0 until set.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class AdmisionPedidos {

    private int idAdmision;
    private int idPedidoEntrada;
    private String seriePedido;
    private int numeroPedido;
    private Date fechaPedido;
    private String fechaPedidoFormateada;
    private Date fechaPrevista;
    private String fechaPrevistaFormateada;
    /**
     * Held as a String, not a number, and never computed here from fechaPedido or fechaPrevista,
     * so any arithmetic on it needs the caller to parse the text.
     */
    private String diferenciaDiasEntrega;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public int getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public Date getFechaPrevista() {
        return fechaPrevista;
    }

    public void setFechaPrevista(Date fechaPrevista) {
        this.fechaPrevista = fechaPrevista;
    }

    public String getFechaPrevistaFormateada() {
        return fechaPrevistaFormateada;
    }

    public void setFechaPrevistaFormateada(String fechaPrevistaFormateada) {
        this.fechaPrevistaFormateada = fechaPrevistaFormateada;
    }

    public String getDiferenciaDiasEntrega() {
        return diferenciaDiasEntrega;
    }

    public void setDiferenciaDiasEntrega(String diferenciaDiasEntrega) {
        this.diferenciaDiasEntrega = diferenciaDiasEntrega;
    }
}
