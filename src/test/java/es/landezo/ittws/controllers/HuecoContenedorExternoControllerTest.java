/*
 * Checks that deleting external-container rows by almacen, container and incompleto flag removes
 * only the row matching all of them, and that a delete matching nothing still reports true.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.*;

class HuecoContenedorExternoControllerTest {

    private final HuecoContenedorExternoController ctl = new HuecoContenedorExternoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Counts all rows in the table through the test connection, independently of the controller.
     */
    private static int filas() throws SQLException {
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT count(*) FROM HuecoContenedorExterno")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void borraSoloElContenedorDelAlmacenConEseEstado() throws SQLException {
        BaseDatos.ejecutar("INSERT INTO HuecoContenedorExterno(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, contenedor, incompleto) VALUES "
                + "(1, 1, 2, 3, 4, 5, 'A', '', 'UT1', 0), (1, 1, 2, 3, 4, 5, 'B', '', 'UT1', 1), (1, 2, 2, 3, 4, 5, 'A', '', 'UT1', 0)");
        // Of the three UT1 rows only the first matches: the second has incompleto 1 and the third
        // is in almacen 2, so two remain.
        assertTrue(ctl.deleteHuecoContenedorExternoByContenedor(1, 1, "UT1", 0));
        assertEquals(2, filas());
        // No matching row is still a success.
        assertTrue(ctl.deleteHuecoContenedorExternoByContenedor(1, 1, "UT9", 0));
        assertEquals(2, filas());
    }
}
