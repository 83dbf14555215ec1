package es.landezo.stubs;

// Stand-in for the application's Java server and import server: it answers "post" (a Peticion),
// "setAlerta", "importar/..." and "robot/..." as those servers would, without doing their work,
// and keeps each request so that a test can read it back.

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import es.landezo.ittwsEntidades.rest.Peticion;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServidorJava {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final String CORRECTA = "{\"id\":1,\"mensaje\":\"\"}";
    // Calls whose answer class holds a list get it empty.
    private static final Map<String, String> LISTAS = Map.of(
            "getContadorPS", "{\"id\":1,\"mensaje\":\"\",\"tabla\":[]}");

    /** A request as received: ruta is the path as the code appends it, e.g. "post" or "importar/articulo". */
    public static class Recibida {
        public final String metodoHttp;
        public final String ruta;
        public final String query;
        public final Map<String, String> parametros;
        public final String cuerpo;
        public final Peticion peticion;

        Recibida(String metodoHttp, String ruta, String query, Map<String, String> parametros, String cuerpo, Peticion peticion) {
            this.metodoHttp = metodoHttp;
            this.ruta = ruta;
            this.query = query;
            this.parametros = parametros;
            this.cuerpo = cuerpo;
            this.peticion = peticion;
        }
    }

    private final List<Recibida> recibidas = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> siguientes = new ConcurrentHashMap<>();
    private HttpServer servidor;

    /** Starts on a free loopback port and returns the base URL, ending in '/'. */
    public String start() throws IOException {
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String ruta : new String[] {"/post", "/setAlerta", "/importar/", "/robot/"}) {
            servidor.createContext(ruta, this::atender);
        }
        servidor.start();
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    public void stop() {
        servidor.stop(0);
    }

    public List<Recibida> recibidas() {
        return recibidas;
    }

    public Recibida ultima() {
        synchronized (recibidas) {
            return recibidas.isEmpty() ? null : recibidas.get(recibidas.size() - 1);
        }
    }

    /**
     * Sets the next answer (the whole JSON body) for a Peticion's metodo on "post", or for a path
     * such as "setAlerta" or "importar/articulo"; it is used once.
     */
    public void responder(String clave, String json) {
        siguientes.put(clave, json);
    }

    private void atender(HttpExchange intercambio) throws IOException {
        try (intercambio) {
            String ruta = intercambio.getRequestURI().getPath().substring(1);
            String query = intercambio.getRequestURI().getRawQuery();
            String cuerpo = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Peticion peticion = ruta.equals("post") ? MAPPER.readValue(cuerpo, Peticion.class) : null;
            recibidas.add(new Recibida(intercambio.getRequestMethod(), ruta, query, parametros(query), cuerpo, peticion));

            String clave = peticion != null ? String.valueOf(peticion.getMetodo()) : ruta;
            String json = siguientes.remove(clave);
            if (json == null) {
                json = LISTAS.getOrDefault(clave, CORRECTA);
            }
            byte[] respuesta = json.getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            intercambio.sendResponseHeaders(200, respuesta.length);
            intercambio.getResponseBody().write(respuesta);
        }
    }

    private static Map<String, String> parametros(String query) {
        Map<String, String> mapa = new LinkedHashMap<>();
        if (query != null) {
            for (String par : query.split("&")) {
                int igual = par.indexOf('=');
                String nombre = igual < 0 ? par : par.substring(0, igual);
                String valor = igual < 0 ? "" : par.substring(igual + 1);
                mapa.put(URLDecoder.decode(nombre, StandardCharsets.UTF_8), URLDecoder.decode(valor, StandardCharsets.UTF_8));
            }
        }
        return mapa;
    }
}
