/*
 * Returns the text setRecuentoMasivo from a static method of the same name.
 */
package es.landezo.ittwsEntidades.params;

public class Metodos {

    public static String setRecuentoMasivo() {
        return "setRecuentoMasivo";
    }
}
