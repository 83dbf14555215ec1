/*
 * Describes an outgoing order in a packing list. It holds the order's id, series and date, a
 * separately supplied formatted date text, and two nested objects for the third party and its
 * centre. Values pass through setters and getters unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ContenedorLogisticoPackingListExpedicionPedidoSalida {

    private int idPedidoSalida;
    private String serie;
    private Date fecha;
    /**
     * Not derived from fecha. The caller sets both, and changing one leaves the other as it was.
     */
    private String fechaFormateada;
    /**
     * Despite the id-style names, idTercero and idTerceroCentro hold nested objects, not numbers.
     * Both are null until set, so callers that walk into them must handle null.
     */
    private TerceroPedidoSalida idTercero;
    private ContenedorLogisticoTerceroCentro idTerceroCentro;

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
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

    public TerceroPedidoSalida getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(TerceroPedidoSalida idTercero) {
        this.idTercero = idTercero;
    }

    public ContenedorLogisticoTerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(ContenedorLogisticoTerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }
}
