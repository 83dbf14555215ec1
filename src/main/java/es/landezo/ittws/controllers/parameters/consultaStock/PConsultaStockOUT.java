/*
 * Carries the result of a stock query: a grouping flag, the list of articles found and a Respuesta
 * object. All three are set to non-null values on construction.
 */
package es.landezo.ittws.controllers.parameters.consultaStock;

import es.landezo.ittwsEntidades.Respuesta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PConsultaStockOUT implements Serializable {

    private boolean agrupadoLote = true;
    private List<PConsultaStockArticulo> lista_Articulos = new ArrayList<PConsultaStockArticulo>();
    private Respuesta respuesta = new Respuesta();

    public boolean isAgrupadoLote() {
        return agrupadoLote;
    }

    public void setAgrupadoLote(boolean agrupadoLote) {
        this.agrupadoLote = agrupadoLote;
    }

    /**
     * Lazily replaces a null list with a new empty one. After setLista_Articulos(null), callers
     * still get a usable list and can add to it directly.
     */
    public List<PConsultaStockArticulo> getLista_Articulos() {
        if (this.lista_Articulos == null) {
            this.lista_Articulos = new ArrayList<PConsultaStockArticulo>();
        }
        return lista_Articulos;
    }

    public void setLista_Articulos(List<PConsultaStockArticulo> lista_Articulos) {
        this.lista_Articulos = lista_Articulos;
    }

    public Respuesta getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Respuesta respuesta) {
        this.respuesta = respuesta;
    }
}
