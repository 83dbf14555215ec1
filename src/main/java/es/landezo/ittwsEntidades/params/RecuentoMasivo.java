/*
 * Gathers one call's input as a mutable bean: a list of PaletLineaReducida entries together with
 * an origin sscc, an origin ubicacion, an int idTipoRecuento and a text motivo.
 */
package es.landezo.ittwsEntidades.params;

import es.landezo.ittwsEntidades.wsAlmacen.PaletLineaReducida;

import java.util.List;

public class RecuentoMasivo {

    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * here. The field is null until setLista is called, unlike the lists in ExpedicionLinea and
     * PaletReducido, which start out as empty lists.
     */
    private List<PaletLineaReducida> lista;
    private String ssccOrigen;
    private String ubicacionOrigen;
    private int idTipoRecuento;
    private String motivo;

    public List<PaletLineaReducida> getLista() {
        return lista;
    }

    public void setLista(List<PaletLineaReducida> lista) {
        this.lista = lista;
    }

    public String getSsccOrigen() {
        return ssccOrigen;
    }

    public void setSsccOrigen(String ssccOrigen) {
        this.ssccOrigen = ssccOrigen;
    }

    public String getUbicacionOrigen() {
        return ubicacionOrigen;
    }

    public void setUbicacionOrigen(String ubicacionOrigen) {
        this.ubicacionOrigen = ubicacionOrigen;
    }

    public int getIdTipoRecuento() {
        return idTipoRecuento;
    }

    public void setIdTipoRecuento(int idTipoRecuento) {
        this.idTipoRecuento = idTipoRecuento;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }
}
