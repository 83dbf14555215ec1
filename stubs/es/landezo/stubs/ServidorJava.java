package es.landezo.stubs;

// Stand-in for the application's Java server and import server: it answers "post" (a Peticion),
// "setAlerta", "importar/..." and "robot/..." as those servers would, without doing their work,
// and keeps each request so that a test can read it back. It stands in as well for the maker's
// update service, which LogVersionesController.getVersiones asks for versions at
// "Update/webresources/<metodo>" (see versiones below).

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
    private final Map<String, List<String>> publicadas = new ConcurrentHashMap<>();
    private HttpServer servidor;

    /** Starts on a free loopback port and returns the base URL, ending in '/'. */
    public String start() throws IOException {
        arrancar(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    /**
     * Starts on the address that the host name resolves to and the given port, as the update
     * service that the code names by host and port: e.g. ("update.example", 8585) where the JVM's
     * hosts file (-Djdk.net.hosts.file) makes update.example this machine. Returns the base URL.
     */
    public String start(String host, int puerto) throws IOException {
        arrancar(new InetSocketAddress(host, puerto));
        return "http://" + host + ":" + puerto + "/";
    }

    private void arrancar(InetSocketAddress direccion) throws IOException {
        servidor = HttpServer.create(direccion, 0);
        for (String ruta : new String[] {"/post", "/setAlerta", "/importar/", "/robot/", "/Update/webresources/"}) {
            servidor.createContext(ruta, this::atender);
        }
        servidor.start();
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

    /** Versions of a program that the update service holds, e.g. ("almacen", "1.0", "1.2"). */
    public void publicar(String programa, String... versiones) {
        publicadas.put(programa, List.of(versiones));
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
            if (json == null && ruta.startsWith("Update/webresources/")) {
                json = versiones(parametros(query));
            }
            if (json == null) {
                json = LISTAS.getOrDefault(clave, CORRECTA);
            }
            byte[] respuesta = json.getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            intercambio.sendResponseHeaders(200, respuesta.length);
            intercambio.getResponseBody().write(respuesta);
        }
    }

    /**
     * The update service's answer, a VersionRespuesta built from the request's parameters
     * (identificacion, version, pagina, programa): its respuesta, and in lista each version
     * published for that programa that comes after the version sent (all of them when none is
     * sent), as {"programa", "version"}. Without a programa the respuesta is an error and lista is
     * empty.
     */
    private String versiones(Map<String, String> parametros) throws IOException {
        String programa = parametros.getOrDefault("programa", "");
        String version = parametros.getOrDefault("version", "");
        List<Map<String, String>> lista = new ArrayList<>();
        Map<String, Object> respuesta = new LinkedHashMap<>();
        if (programa.isEmpty()) {
            respuesta.put("id", 0);
            respuesta.put("mensaje", "No se ha indicado el programa");
        } else {
            for (String publicada : publicadas.getOrDefault(programa, List.of())) {
                if (compararVersiones(publicada, version) > 0) {
                    lista.add(Map.of("programa", programa, "version", publicada));
                }
            }
            respuesta.put("id", 1);
            respuesta.put("mensaje", "");
        }
        Map<String, Object> versionRespuesta = new LinkedHashMap<>();
        versionRespuesta.put("respuesta", respuesta);
        versionRespuesta.put("lista", lista);
        return MAPPER.writeValueAsString(versionRespuesta);
    }

    /** Dotted versions compared part by part as numbers, so 1.10 comes after 1.9; a missing or non-numeric part counts 0. */
    private static int compararVersiones(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(parte(x, i), parte(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int parte(String[] partes, int i) {
        return i < partes.length && partes[i].matches("\\d{1,9}") ? Integer.parseInt(partes[i]) : 0;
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
