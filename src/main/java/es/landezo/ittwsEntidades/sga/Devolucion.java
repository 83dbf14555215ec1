/*
 * Declares no fields or methods, so an instance carries no state.
 */
package es.landezo.ittwsEntidades.sga;

public class Devolucion {
}
