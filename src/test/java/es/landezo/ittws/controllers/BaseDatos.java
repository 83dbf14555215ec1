package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * The test database: created anew from the schema file once per run, under the name that the
 * system property ittws.bd gives (ittws_test by default), and a Configuracion on it.
 */
public final class BaseDatos {

    private static Configuracion conf;

    private BaseDatos() {
    }

    public static synchronized Configuracion conf() {
        if (conf == null) {
            try {
                Properties ajustes = new Properties();
                try (InputStream in = BaseDatos.class.getClassLoader().getResourceAsStream(Configuracion.FICHERO_AJUSTES)) {
                    ajustes.load(in);
                }
                String bd = System.getProperty("ittws.bd", "ittws_test");
                String servidor = ajustes.getProperty("url").substring(0, ajustes.getProperty("url").lastIndexOf('/') + 1);
                ajustes.setProperty("url", servidor + bd);
                String esquema;
                try (InputStream in = BaseDatos.class.getClassLoader().getResourceAsStream("esquema.sql")) {
                    esquema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                try (Connection c = DriverManager.getConnection(servidor + "?allowMultiQueries=true",
                        ajustes.getProperty("usuarioBD"), ajustes.getProperty("passwordBD"));
                     Statement st = c.createStatement()) {
                    st.execute("DROP DATABASE IF EXISTS " + bd);
                    st.execute("CREATE DATABASE " + bd);
                    st.execute("USE " + bd);
                    st.execute(esquema);
                }
                conf = new Configuracion(ajustes);
            } catch (Exception e) {
                throw new IllegalStateException("No se puede preparar la base de datos de pruebas", e);
            }
        }
        return conf;
    }

    /** Runs each SQL statement on the test database, as a test's own rows. */
    public static void ejecutar(String... sentencias) {
        try (Statement st = conf().getConexion().getConexion().createStatement()) {
            for (String sql : sentencias) {
                st.executeUpdate(sql);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
