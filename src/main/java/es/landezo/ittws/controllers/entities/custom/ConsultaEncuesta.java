/*
 * Pairs one CabeceraEncuesta with a list of LineasEncuesta. Both start as null, and each setter
 * stores the caller's object, so the list is shared with the caller, not copied.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

/**
 *
 * @Descripcion: Clase que define un ConsultaEncuesta.
 */
public class ConsultaEncuesta {

    private CabeceraEncuesta        cabecera;
    private List<LineasEncuesta>    lineas;

    public ConsultaEncuesta() {
    }

    public CabeceraEncuesta getCabecera() {
        return cabecera;
    }

    public void setCabecera(CabeceraEncuesta cabecera) {
        this.cabecera = cabecera;
    }

    public List<LineasEncuesta> getLineas() {
        return lineas;
    }

    public void setLineas(List<LineasEncuesta> lineas) {
        this.lineas = lineas;
    }

}
