package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Describes one inbound order reception for reporting: third party and warehouse names, admission
 * id, order type and series-number, order, expected and actual delivery dates, days of delay,
 * received lines and units, and the receiving operator. Each date and the unit count come in two
 * forms, a raw value and a preformatted string, filled separately through setters. Nothing in the
 * class derives one form from the other or computes the delay, so the builder has to set each pair
 * consistently.
 */
public class TerceroPedidosEntrada {
    
    private String nombreTercero;
    private String nombreAlmacen;
    /**
     * Primitive ids and counts default to 0, so an admission, delay or line count that was never
     * set reads as 0 rather than missing.
     */
    private long idAdmision;
    private String tipoPedido;
    private String serieNumero;
    /**
     * The raw Date and its Formateada string are independent fields: setting one leaves the other
     * unchanged, and the string may hold any text the caller chooses.
     */
    private Date fechaPedido;
    private String fechaPedidoFormateada;
    private Date fechaPrevistaEntrega;
    private String fechaPrevistaEntregaFormateada;
    /**
     * Stays null when no actual delivery date was set, and its formatted string likewise stays
     * null unless set.
     */
    private Date fechaEntregaReal;
    private String fechaEntregaRealFormateada;
    /**
     * Stored as given; no code here computes it from the expected and actual delivery dates, so it
     * can disagree with them.
     */
    private long diasDemora;
    private long numLineasRecepcion;
    /**
     * Units are a double for fractional quantities; numUnidadesRecepcionRedondeado holds a
     * separately supplied text version for display, and changing one does not update the other.
     */
    private double numUnidadesRecepcion;
    private String numUnidadesRecepcionRedondeado;
    private String nombreOperarioRecepcion;

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public long getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(long idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(String tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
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

    public Date getFechaPrevistaEntrega() {
        return fechaPrevistaEntrega;
    }

    public void setFechaPrevistaEntrega(Date fechaPrevistaEntrega) {
        this.fechaPrevistaEntrega = fechaPrevistaEntrega;
    }

    public String getFechaPrevistaEntregaFormateada() {
        return fechaPrevistaEntregaFormateada;
    }

    public void setFechaPrevistaEntregaFormateada(String fechaPrevistaEntregaFormateada) {
        this.fechaPrevistaEntregaFormateada = fechaPrevistaEntregaFormateada;
    }

    public Date getFechaEntregaReal() {
        return fechaEntregaReal;
    }

    public void setFechaEntregaReal(Date fechaEntregaReal) {
        this.fechaEntregaReal = fechaEntregaReal;
    }

    public String getFechaEntregaRealFormateada() {
        return fechaEntregaRealFormateada;
    }

    public void setFechaEntregaRealFormateada(String fechaEntregaRealFormateada) {
        this.fechaEntregaRealFormateada = fechaEntregaRealFormateada;
    }

    public long getDiasDemora() {
        return diasDemora;
    }

    public void setDiasDemora(long diasDemora) {
        this.diasDemora = diasDemora;
    }

    public long getNumLineasRecepcion() {
        return numLineasRecepcion;
    }

    public void setNumLineasRecepcion(long numLineasRecepcion) {
        this.numLineasRecepcion = numLineasRecepcion;
    }

    public double getNumUnidadesRecepcion() {
        return numUnidadesRecepcion;
    }

    public void setNumUnidadesRecepcion(double numUnidadesRecepcion) {
        this.numUnidadesRecepcion = numUnidadesRecepcion;
    }
    
    public String getNombreOperarioRecepcion() {
        return nombreOperarioRecepcion;
    }

    public void setNombreOperarioRecepcion(String nombreOperarioRecepcion) {
        this.nombreOperarioRecepcion = nombreOperarioRecepcion;
    }

    /**
     * Returns only what was last set; it does not round numUnidadesRecepcion itself.
     */
    public String getNumUnidadesRecepcionRedondeado() {
        return numUnidadesRecepcionRedondeado;
    }

    public void setNumUnidadesRecepcionRedondeado(String numUnidadesRecepcionRedondeado) {
        this.numUnidadesRecepcionRedondeado = numUnidadesRecepcionRedondeado;
    }    
}
