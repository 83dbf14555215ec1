/*
 * Groups two lists of strings, a list of EtiquetaExpedicionLineas rows and three boolean flags.
 * The flags are stored on their own and nothing here derives them from the lists, so whoever fills
 * the lists must set the flags too.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class EtiquetaExpedicion {

    private List<String> etiquetas;
    private List<String> etiquetasEuropeas;
    private List<EtiquetaExpedicionLineas> lineas;
    /**
     * All three flags start false and the three lists start null until their setters run.
     */
    private boolean hayEtiquetasAImprimir;
    private boolean europea;
    private boolean tengoEtiquetasEuropeas;

    public List<String> getEtiquetas() {
        return etiquetas;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list, or to the list a
     * getter returns, change this object.
     */
    public void setEtiquetas(List<String> etiquetas) {
        this.etiquetas = etiquetas;
    }

    public List<String> getEtiquetasEuropeas() {
        return etiquetasEuropeas;
    }

    public void setEtiquetasEuropeas(List<String> etiquetasEuropeas) {
        this.etiquetasEuropeas = etiquetasEuropeas;
    }

    public List<EtiquetaExpedicionLineas> getLineas() {
        return lineas;
    }

    public void setLineas(List<EtiquetaExpedicionLineas> lineas) {
        this.lineas = lineas;
    }

    public boolean isHayEtiquetasAImprimir() {
        return hayEtiquetasAImprimir;
    }

    public void setHayEtiquetasAImprimir(boolean hayEtiquetasAImprimir) {
        this.hayEtiquetasAImprimir = hayEtiquetasAImprimir;
    }

    public boolean isEuropea() {
        return europea;
    }

    public void setEuropea(boolean europea) {
        this.europea = europea;
    }

    public boolean isTengoEtiquetasEuropeas() {
        return tengoEtiquetasEuropeas;
    }

    public void setTengoEtiquetasEuropeas(boolean tengoEtiquetasEuropeas) {
        this.tengoEtiquetasEuropeas = tengoEtiquetasEuropeas;
    }
}
