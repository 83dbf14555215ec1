/*
 * Holds a list of Long values plus two int settings, tipo and noAutorizarEnvio, each set and read
 * through its own accessor pair.
 */
package es.landezo.ittwsEntidades.params;

import java.util.List;

public class ListaPedidosCerrar {

    private List<Long> lista;
    private int tipo;
    /**
     * An int rather than a boolean, so any value can be stored; it is zero until set.
     */
    private int noAutorizarEnvio;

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

    public int getNoAutorizarEnvio() {
        return noAutorizarEnvio;
    }

    public void setNoAutorizarEnvio(int noAutorizarEnvio) {
        this.noAutorizarEnvio = noAutorizarEnvio;
    }
}
