/*
 * Pairs a list of Long values with an int tipo; until they are set, the list is null and tipo is
 * zero.
 */
package es.landezo.ittwsEntidades.params;

import java.util.List;

public class ListaPedidosBorrar {

    private List<Long> lista;
    private int tipo;

    public List<Long> getLista() {
        return lista;
    }

    public void setLista(List<Long> lista) {
        this.lista = lista;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
