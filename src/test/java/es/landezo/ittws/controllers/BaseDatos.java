/*
 * Sets up the shared test database once and serves it to every controller test. conf builds and
 * caches it, and both limpiar and ejecutar call conf first, so a test can use either one without
 * any prior setup. limpiar wipes the rows before each test and ejecutar inserts that test's own
 * rows through the same Configuracion connection.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The test database: created anew from the schema file once per run, under the name that the
 * system property ittws.bd gives (by default the one in ittws.properties), and a Configuracion on it.
 */
public final class BaseDatos {

    /**
     * Set only after the whole schema has run. If setup throws, it stays null and the next call
     * tries again.
     */
    private static Configuracion conf;

    private BaseDatos() {
    }

    /**
     * Synchronized so that two first calls at the same time cannot both drop and rebuild the
     * database.
     */
    public static synchronized Configuracion conf() {
        if (conf == null) {
            try {
                Properties ajustes = new Properties();
                try (InputStream in = BaseDatos.class.getClassLoader().getResourceAsStream(Configuracion.FICHERO_AJUSTES)) {
                    ajustes.load(in);
                }
                String url = ajustes.getProperty("url");
                String servidor = url.substring(0, url.lastIndexOf('/') + 1);
                String bd = System.getProperty("ittws.bd", url.substring(servidor.length()));
                ajustes.setProperty("url", servidor + bd);
                String esquema;
                try (InputStream in = BaseDatos.class.getClassLoader().getResourceAsStream("esquema.sql")) {
                    esquema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // Connects to the server without naming a database, because the database may not
                // exist yet. allowMultiQueries lets the whole schema file run in one execute call.
                try (Connection c = DriverManager.getConnection(servidor + "?allowMultiQueries=true",
                        ajustes.getProperty("usuarioBD"), ajustes.getProperty("passwordBD"));
                     Statement st = c.createStatement()) {
                    // Dropping first means every run starts from the schema file exactly, with no
                    // tables or rows left from earlier runs.
                    st.execute("DROP DATABASE IF EXISTS " + bd);
                    st.execute("CREATE DATABASE " + bd);
                    st.execute("USE " + bd);
                    st.execute(esquema);
                }
                // The Configuracion gets the rewritten URL, so controllers built from it use the
                // test database.
                conf = new Configuracion(ajustes);
            } catch (Exception e) {
                throw new IllegalStateException("No se puede preparar la base de datos de pruebas", e);
            }
        }
        return conf;
    }

    /** Empties every table that holds rows and restarts the ids, so that each test starts from its own rows. */
    public static void limpiar() {
        try (Statement st = conf().getConexion().getConexion().createStatement()) {
            // Reads the field directly, which only works because conf() on the line above has just
            // set it.
            conf.getConexion().getConexion().setAutoCommit(true);
            StringBuilder sql = new StringBuilder();
            // Builds one query with a subselect per base table, such as (SELECT 'A' FROM `A` LIMIT
            // 1) UNION ALL (SELECT 'B' FROM `B` LIMIT 1). Each subselect yields the table's name
            // only if the table holds at least one row.
            try (ResultSet rs = st.executeQuery("SELECT table_name FROM information_schema.tables"
                    + " WHERE table_schema = database() AND table_type = 'BASE TABLE'")) {
                while (rs.next()) {
                    sql.append(sql.length() > 0 ? " UNION ALL " : "").append("(SELECT '").append(rs.getString(1))
                            .append("' FROM `").append(rs.getString(1)).append("` LIMIT 1)");
                }
            }
            // Also adds tables whose auto-increment counter has moved, even if they are empty now.
            // The final UNION removes duplicates, so each table is truncated once.
            sql.append(" UNION SELECT table_name FROM information_schema.tables WHERE table_schema = database()"
                    + " AND auto_increment > 1");
            List<String> usadas = new ArrayList<>();
            try (ResultSet rs = st.executeQuery(sql.toString())) {
                while (rs.next()) {
                    usadas.add(rs.getString(1));
                }
            }
            // Only tables that hold rows or have a moved counter are truncated. TRUNCATE also
            // resets the counter, which is why ids restart.
            for (String tabla : usadas) {
                st.executeUpdate("TRUNCATE TABLE `" + tabla + "`");
            }
        } catch (SQLException e) {
            // Wrapped in an unchecked exception so that tests don't have to declare SQLException.
            throw new IllegalStateException(e);
        }
    }

    /** Runs each SQL statement on the test database, as a test's own rows. */
    public static void ejecutar(String... sentencias) {
        // The statements run in order on one Statement, and the first one that fails stops the
        // rest.
        try (Statement st = conf().getConexion().getConexion().createStatement()) {
            for (String sql : sentencias) {
                st.executeUpdate(sql);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
