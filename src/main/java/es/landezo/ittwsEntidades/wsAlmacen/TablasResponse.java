/*
 * Wraps a list of Tabla entries, which is null until setTabla is called.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

import java.util.List;

public class TablasResponse {

    private List<Tabla> tabla;

    public List<Tabla> getTabla() {
        return tabla;
    }

    public void setTabla(List<Tabla> tabla) {
        this.tabla = tabla;
    }
}
