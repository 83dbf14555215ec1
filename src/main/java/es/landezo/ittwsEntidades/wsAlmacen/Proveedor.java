/*
 * Holds a single text nombre, which is null until setNombre is called.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class Proveedor {

    private String nombre;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
