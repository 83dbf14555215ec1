/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package es.landezo.ittwsEntidades.documentacion;

public class ArticuloDocumentacionRespuesta {
}
