/*
 * Pairs a Respuesta with a list of Version entries; both fields are null until their setters are
 * called.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

import es.landezo.ittwsEntidades.Respuesta;

import java.util.List;

public class VersionRespuesta {

    private Respuesta respuesta;
    private List<Version> lista;

    public Respuesta getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Respuesta respuesta) {
        this.respuesta = respuesta;
    }

    public List<Version> getLista() {
        return lista;
    }

    public void setLista(List<Version> lista) {
        this.lista = lista;
    }
}
