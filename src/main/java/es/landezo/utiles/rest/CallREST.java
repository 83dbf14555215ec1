/*
 * Sends JSON requests with the JDK HttpClient and uses Jackson to turn the reply body into the
 * class the caller asks for. Each public post and get overload passes through to llamar. A missing
 * timeout is passed as 0, missing authorization as null, and a null body makes the request a GET.
 * The mapper and the client are static and shared by every call. On a non-2xx status or any
 * exception, llamar marks the caller's Respuesta with respuestaError and returns it only if it is
 * an instance of the requested class; otherwise it returns null.
 */
package es.landezo.utiles.rest;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/**
 * JSON calls to the servers. The answer comes back as the class asked for; on failure the
 * Respuesta passed in is marked with the error and returned when it is of that class, else null.
 */
public class CallREST {

    /**
     * BASIC is the only scheme, and llamar adds the Authorization header only for it.
     */
    public enum Authorization { BASIC }

    // The wire classes hold only what this project uses: unknown fields are skipped and a class
    // with no fields goes as {}.
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    private static final HttpClient CLIENTE = HttpClient.newHttpClient();

    /**
     * Wraps Jackson's checked exception so callers need not declare it.
     */
    public static String objectToJson(Object objeto) {
        try {
            return MAPPER.writeValueAsString(objeto);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Builds the credential for Authorization.BASIC: Base64 of the user, a colon and the password
     * in UTF-8. The result is meant for the token argument of the post overload.
     */
    public static String generateToken(String usuario, String password) {
        return Base64.getEncoder().encodeToString((usuario + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public static <T> T post(String url, String json, Class<T> clase, Respuesta respuesta) {
        return llamar(url, json, clase, 0, null, null, respuesta);
    }

    public static <T> T post(String url, String json, Class<T> clase, int timeout, Respuesta respuesta) {
        return llamar(url, json, clase, timeout, null, null, respuesta);
    }

    public static <T> T post(String url, String json, Class<T> clase, Authorization autorizacion, String token, Respuesta respuesta) {
        return llamar(url, json, clase, 0, autorizacion, token, respuesta);
    }

    public static <T> T get(String url, Class<T> clase, Respuesta respuesta) {
        return llamar(url, null, clase, 0, null, null, respuesta);
    }

    public static <T> T get(String url, Class<T> clase, int timeout, Respuesta respuesta) {
        return llamar(url, null, clase, timeout, null, null, respuesta);
    }

    /** A null json makes a GET; timeout is in milliseconds, 0 for none. */
    private static <T> T llamar(String url, String json, Class<T> clase, int timeout,
            Authorization autorizacion, String token, Respuesta respuesta) {
        try {
            HttpRequest.Builder peticion = HttpRequest.newBuilder(URI.create(url))
                    .header("Accept", "application/json");
            if (json == null) {
                peticion.GET();
            } else {
                peticion.header("Content-Type", "application/json; charset=UTF-8")
                        .POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8));
            }
            if (timeout > 0) {
                peticion.timeout(Duration.ofMillis(timeout));
            }
            if (autorizacion == Authorization.BASIC) {
                // The token is sent as given, so it must already be the Base64 value from
                // generateToken.
                peticion.header("Authorization", "Basic " + token);
            }
            HttpResponse<String> r = CLIENTE.send(peticion.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Integer division keeps only the hundreds digit: 204/100 = 2 succeeds, while 404/100
            // = 4 fails.
            if (r.statusCode() / 100 != 2) {
                respuesta.respuestaError("Error HTTP " + r.statusCode() + ": " + r.body());
            } else {
                return MAPPER.readValue(r.body(), clase);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which was cleared when InterruptedException was thrown,
            // so callers further up still see it.
            Thread.currentThread().interrupt();
            respuesta.respuestaError("Llamada REST interrumpida");
        } catch (Exception e) {
            respuesta.respuestaError("Error en la llamada REST: " + e);
        }
        // Reached only on failure. Asking for Respuesta.class returns the marked object; any other
        // class gives null.
        return clase.isInstance(respuesta) ? clase.cast(respuesta) : null;
    }
}
