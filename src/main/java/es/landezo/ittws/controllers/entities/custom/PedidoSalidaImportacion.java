/*
 * Mutable record holding an order's id, number and series, suPedido, a row index in fila, an error
 * message, a query string and a PedidoSalidaClasificacion. Only getters and setters exist, so
 * which fields are filled depends entirely on the caller. Until set, the reference fields are null
 * and the numeric ones are zero.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;

/**
 * Entidad para almcenar la informacíon de la importación de pedidos
 */
public class PedidoSalidaImportacion {

    private int idPedidoSalida;
    /**
     * numero is a long while idPedidoSalida and fila are int, so a number beyond int range fits
     * here but would be corrupted if narrowed to int elsewhere.
     */
    private long numero;
    private String serie;
    private String suPedido;
    /**
     * mensajeError and query start null and nothing here assigns them, so an absent message reads
     * as null rather than as an empty string.
     */
    private String mensajeError;
    private String query;
    private int fila;
    /**
     * Stored and returned as the same reference, so changes made to the returned classification
     * are seen through this record too.
     */
    private PedidoSalidaClasificacion pedidoSalidaClasificacion;

    public String getMensajeError() {
        return mensajeError;
    }

    public void setMensajeError(String mensajeError) {
        this.mensajeError = mensajeError;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getFila() {
        return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }
    
    public PedidoSalidaClasificacion getPedidoSalidaClasificacion() {
        return this.pedidoSalidaClasificacion;
    }

    public void setPedidoSalidaClasificacion(PedidoSalidaClasificacion pedidoSalidaClasificacion) {
        this.pedidoSalidaClasificacion = pedidoSalidaClasificacion;
    }
}
