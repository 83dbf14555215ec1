/*
 * Empty class with no fields or methods; new instances hold no state.
 */
package es.landezo.ittws.controllers.entities.custom;

public class DetallePedidos {
}
