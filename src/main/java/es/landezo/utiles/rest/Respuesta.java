package es.landezo.utiles.rest;

/**
 * The answer CallREST marks on failure. It is a Respuesta of both the project and the servers,
 * so a caller casting the failed call to either gets it.
 */
public class Respuesta extends es.landezo.ittwsEntidades.Respuesta {
}
