/*
 * Pairs a CabeceraAlbaran header with its list of AlbaranLineas; both start null, and the setter
 * stores the caller's list itself, not a copy.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ImpresionAlbaran {

    private CabeceraAlbaran cabecera;
    private List<AlbaranLineas> lineas;

    public CabeceraAlbaran getCabecera() {
        return cabecera;
    }

    public void setCabecera(CabeceraAlbaran cabecera) {
        this.cabecera = cabecera;
    }

    public List<AlbaranLineas> getLineas() {
        return lineas;
    }

    public void setLineas(List<AlbaranLineas> lineas) {
        this.lineas = lineas;
    }

}
