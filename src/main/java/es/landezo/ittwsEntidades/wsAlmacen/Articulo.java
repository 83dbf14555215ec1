/*
 * Holds a single text codigo, which is null until setCodigo is called.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class Articulo {

    private String codigo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
