/*
 * Declares no members, so an instance holds no state.
 */
package es.landezo.ittwsEntidades.params;

public class PrimorReservarUbicacionPickingInverso {
}
