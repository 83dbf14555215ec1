/*
 * Bundles the data of one carga report: a CabeceraCarga header, nine separate line lists and a
 * TotalizadoResumenCarga totals object. Each part is an independent field with its own getter and
 * setter, and none is built from another. Only the default constructor exists, so each part starts
 * null until a caller sets it. Readers should expect a list that was not filled for a given report
 * to be null rather than empty.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ImpresionCarga {

    private CabeceraCarga cabecera;
    /**
     * getLineas returns this CargaPesoVariableLineas list, not one of the more specifically named
     * lists; each list has its own separate getter and setter.
     */
    private List<CargaPesoVariableLineas> lineas;
    private List<RepartoPedidos> lineasRepartoPedidos;
    private List<ResumenArticulos> lineasResumen;
    private List<DetallePedidos> detallePedidos;
    private List<DetalleClientes> detalleClientes;
    private List<RecogidaCargaLineas> lineasRecogidaCarga;
    private List<CargaPaletLineas> lineasCargaPalets;
    private List<ArticuloCarga> articulosCarga;
    private List<ArticuloFaltas> articulosFalta;
    private TotalizadoResumenCarga totalizado;

    public CabeceraCarga getCabecera() {
        return cabecera;
    }

    public void setCabecera(CabeceraCarga cabecera) {
        this.cabecera = cabecera;
    }

    public List<CargaPesoVariableLineas> getLineas() {
        return lineas;
    }

    /**
     * Like every setter here, this keeps the caller's list reference, so changes made to that list
     * after the call are visible through the getter.
     */
    public void setLineas(List<CargaPesoVariableLineas> lineas) {
        this.lineas = lineas;
    }

    public List<RepartoPedidos> getLineasRepartoPedidos() {
        return lineasRepartoPedidos;
    }

    public void setLineasRepartoPedidos(List<RepartoPedidos> lineasRepartoPedidos) {
        this.lineasRepartoPedidos = lineasRepartoPedidos;
    }

    public List<ResumenArticulos> getLineasResumen() {
        return lineasResumen;
    }

    public void setLineasResumen(List<ResumenArticulos> lineasResumen) {
        this.lineasResumen = lineasResumen;
    }

    public TotalizadoResumenCarga getTotalizado() {
        return totalizado;
    }

    public void setTotalizado(TotalizadoResumenCarga totalizado) {
        this.totalizado = totalizado;
    }

    public List<CargaPaletLineas> getLineasCargaPalets() {
        return lineasCargaPalets;
    }

    public void setLineasCargaPalets(List<CargaPaletLineas> lineasCargaPalets) {
        this.lineasCargaPalets = lineasCargaPalets;
    }

    public List<RecogidaCargaLineas> getLineasRecogidaCarga() {
        return lineasRecogidaCarga;
    }

    public void setLineasRecogidaCarga(List<RecogidaCargaLineas> lineasRecogidaCarga) {
        this.lineasRecogidaCarga = lineasRecogidaCarga;
    }

    public List<ArticuloCarga> getArticulosCarga() {
        return articulosCarga;
    }

    public void setArticulosCarga(List<ArticuloCarga> articulosCarga) {
        this.articulosCarga = articulosCarga;
    }

    public List<ArticuloFaltas> getArticulosFalta() {
        return articulosFalta;
    }

    public void setArticulosFalta(List<ArticuloFaltas> articulosFalta) {
        this.articulosFalta = articulosFalta;
    }

    public List<DetallePedidos> getDetallePedidos() {
        return detallePedidos;
    }

    public void setDetallePedidos(List<DetallePedidos> detallePedidos) {
        this.detallePedidos = detallePedidos;
    }

    public List<DetalleClientes> getDetalleClientes() {
        return detalleClientes;
    }

    public void setDetalleClientes(List<DetalleClientes> detalleClientes) {
        this.detalleClientes = detalleClientes;
    }
}
