/*
 * Tests the outgoing-order counter, which hands out the next number for a centre and series and
 * stores it. The stored value is checked by reading the table directly through the shared JDBC
 * connection, and a missing counter gives 0 without a row being created.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.*;

class NumeracionPedidoSalidaControllerTest {

    private final NumeracionPedidoSalidaController ctl = new NumeracionPedidoSalidaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void cadaLlamadaDaElSiguienteNumeroYLoGuarda() throws Exception {
        BaseDatos.ejecutar("INSERT INTO NumeracionPedidoSalida(idCentro, serie, numero) VALUES (1, 'A', 41), (1, 'B', 7)");
        // The stored 41 becomes 42 and then 43 on the next call. Series B of the same centre stays
        // at 7.
        assertEquals(42, ctl.getContador(1, "A"));
        assertEquals(43, ctl.getContador(1, "A"));
        assertEquals(43, numero(1, "A"));
        assertEquals(7, numero(1, "B"));
    }

    @Test
    void sinContadorDevuelveCeroYNoCreaNada() throws Exception {
        // Centre 2 has no counter row, so 0 is returned and the count query below confirms no row
        // was inserted.
        assertEquals(0, ctl.getContador(2, "A"));
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT count(*) FROM NumeracionPedidoSalida")) {
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
    }

    /**
     * Reads the stored number directly so it can be compared with what the controller handed out.
     * The caller must pass a centre and series that have a row.
     */
    private static long numero(int idCentro, String serie) throws Exception {
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT numero FROM NumeracionPedidoSalida WHERE idCentro = " + idCentro + " AND serie = '" + serie + "'")) {
            rs.next();
            return rs.getLong(1);
        }
    }
}
