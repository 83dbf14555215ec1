/*
 * Mutable data holder that groups, under one container identifier and one address string, a list
 * of ContenedorLogisticoExpedicionAgrupadoLineas and a Totalizado object. Every accessor reads or
 * writes its field directly, with no checks or copies, so a list passed to the setter stays shared
 * with the caller and later changes to it show through here.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ContenedorLogisticoExpedicionAgrupado {
    private String idContenedorLogistico;
    private String direccion;
    private List<ContenedorLogisticoExpedicionAgrupadoLineas> contenedorLogisticoExpedicionAgrupadoLineasList;
    /**
     * Stored independently of the list; nothing in this class recomputes it when lines are added
     * to or removed from the list.
     */
    private Totalizado totalizado;

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public List<ContenedorLogisticoExpedicionAgrupadoLineas> getContenedorLogisticoExpedicionAgrupadoLineasList() {
        return contenedorLogisticoExpedicionAgrupadoLineasList;
    }

    public void setContenedorLogisticoExpedicionAgrupadoLineasList(List<ContenedorLogisticoExpedicionAgrupadoLineas> contenedorLogisticoExpedicionAgrupadoLineasList) {
        this.contenedorLogisticoExpedicionAgrupadoLineasList = contenedorLogisticoExpedicionAgrupadoLineasList;
    }

    public Totalizado getTotalizado() {
        return totalizado;
    }

    public void setTotalizado(Totalizado totalizado) {
        this.totalizado = totalizado;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }
}
