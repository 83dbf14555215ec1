/*
 * Describes a recommended courier service with its id, cost, tarifa and the minimum and maximum
 * number of daily orders. It is built either empty and filled by setters, or all at once through
 * the full constructor.
 */
package es.landezo.ittws.controllers.entities.custom;

public class MensajeriaServicioRecomendada
{
    private String idMensajeriaServicio;
    /**
     * Boxed Double, unlike the int limits, so coste can be null, e.g. after the no-argument
     * constructor; unboxing it to double then throws NullPointerException.
     */
    private Double coste;
    /**
     * The bounds aren't checked against each other; a minimum above the maximum is stored as
     * given.
     */
    private int minimoPedidosDiarios;
    private int maximoPedidosDiarios;
    private String tarifa;

    public MensajeriaServicioRecomendada() 
    {
        
    }
    
    
    public MensajeriaServicioRecomendada(String idMensajeriaServicio, Double coste, int minimoPedidosDiarios, int maximoPedidosDiarios, String tarifa) {
        this.idMensajeriaServicio = idMensajeriaServicio;
        this.coste = coste;
        this.minimoPedidosDiarios = minimoPedidosDiarios;
        this.maximoPedidosDiarios = maximoPedidosDiarios;
        this.tarifa = tarifa;
    }

    public String getIdMensajeriaServicio() {
        return idMensajeriaServicio;
    }

    public void setIdMensajeriaServicio(String idMensajeriaServicio) {
        this.idMensajeriaServicio = idMensajeriaServicio;
    }

    public Double getCoste() {
        return coste;
    }

    public void setCoste(Double coste) {
        this.coste = coste;
    }

    public int getMinimoPedidosDiarios() {
        return minimoPedidosDiarios;
    }

    public void setMinimoPedidosDiarios(int minimoPedidosDiarios) {
        this.minimoPedidosDiarios = minimoPedidosDiarios;
    }

    public int getMaximoPedidosDiarios() {
        return maximoPedidosDiarios;
    }

    public void setMaximoPedidosDiarios(int maximoPedidosDiarios) {
        this.maximoPedidosDiarios = maximoPedidosDiarios;
    }

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }
    
}
