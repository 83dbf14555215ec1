/*
 * Wraps a single list of OrdenCalidadGrupo, stored and returned by reference with no copying or
 * null check.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

public class ImprimirListaCalidad {

    private List<OrdenCalidadGrupo> listaCalidad;

    public List<OrdenCalidadGrupo> getListaCalidad() {
        return listaCalidad;
    }

    public void setListaCalidad(List<OrdenCalidadGrupo> listaCalidad) {
        this.listaCalidad = listaCalidad;
    }
}
