package es.landezo.ittwsEntidades;

/**
 * The answer the servers send: the same id and mensaje as the project's own Respuesta.
 */
public class Respuesta extends es.landezo.ittws.controllers.entities.custom.Respuesta {

    /**
     * Each call builds a fresh instance, so no state is shared between callers.
     */
    public static Respuesta ok() {
        return new Respuesta();
    }
}
