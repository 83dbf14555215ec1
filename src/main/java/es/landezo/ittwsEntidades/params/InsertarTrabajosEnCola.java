/*
 * Wraps a list of ColaTrabajo entries as one parameter object, set and read through a plain getter
 * and setter.
 */
package es.landezo.ittwsEntidades.params;

import es.landezo.ittwsEntidades.ControlColas.ColaTrabajo;

import java.util.List;

public class InsertarTrabajosEnCola {

    private List<ColaTrabajo> lista;

    public List<ColaTrabajo> getLista() {
        return lista;
    }

    public void setLista(List<ColaTrabajo> lista) {
        this.lista = lista;
    }
}
