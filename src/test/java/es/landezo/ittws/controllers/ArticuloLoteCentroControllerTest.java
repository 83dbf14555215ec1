/*
 * Tests ArticuloLoteCentroController on one lot row keyed A1/L1/1 by saving it twice, reading it
 * back and updating it. fila reads the row directly through JDBC to check three columns: who
 * created the row, who changed it last, and tara1.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloLoteCentro;
import es.landezo.ittws.controllers.entities.ArticuloLoteCentroPK;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloLoteCentroControllerTest {

    private final ArticuloLoteCentroController ctl = new ArticuloLoteCentroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Every lot built here has the same key and entry date, so each save acts on the same row. A
     * null caducidad leaves the expiry date empty.
     */
    private static ArticuloLoteCentro lote(int usuario, String caducidad, String unidades) throws Exception {
        ArticuloLoteCentro al = new ArticuloLoteCentro(new ArticuloLoteCentroPK("A1", "L1", 1));
        al.setIdUsuarioCreacion(usuario);
        al.setIdUsuarioUltModif(usuario);
        al.setFechaEntrada(new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-10"));
        al.setFechaCaducidad(caducidad == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(caducidad));
        al.setUnidades1(new BigDecimal(unidades));
        return al;
    }

    /**
     * Reads the only row there is. The result of rs.next() is not checked, so this relies on the
     * row existing and on tara1 not being null.
     */
    private static String fila() throws Exception {
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT idUsuarioCreacion, idUsuarioUltModif, tara1 FROM ArticuloLoteCentro")) {
            rs.next();
            return rs.getInt(1) + "/" + rs.getInt(2) + "/" + rs.getBigDecimal(3).intValue();
        }
    }

    @Test
    void loteSeGuardaLeeYActualiza() throws Exception {
        assertEquals(1, ctl.setArticuloLoteCentro(lote(3, "2025-06-30", "10")).getId());
        // Saving again keeps the creator and updates the rest.
        assertEquals(1, ctl.setArticuloLoteCentro(lote(4, "2025-07-31", "12")).getId());
        // The creator is 3 from the first save and the last modifier is 4 from the second; tara1
        // is 0 because the helper never sets it.
        assertEquals("3/4/0", fila());

        ArticuloLoteCentro al = ctl.getArticuloLoteCentro(1, "A1", "L1");
        assertEquals("L1", al.getArticuloLoteCentroPK().getLote());
        // The returned dates print in yyyy-MM-dd form, so toString is compared directly.
        assertEquals("2025-07-31", al.getFechaCaducidad().toString());
        assertEquals("2024-01-10", al.getFechaEntrada().toString());
        assertEquals(0, new BigDecimal("12").compareTo(al.getUnidades1()));

        // The update clears the expiry date and changes the units and the modifier, still leaving
        // the creator as 3.
        assertEquals(1, ctl.updateArticuloLoteCentro(lote(5, null, "7")).getId());
        al = ctl.getArticuloLoteCentro(1, "A1", "L1");
        assertNull(al.getFechaCaducidad());
        assertEquals(0, new BigDecimal("7").compareTo(al.getUnidades1()));
        assertEquals("3/5/0", fila());

        // Another centre finds no row, and the read returns an object with a null key.
        assertNull(ctl.getArticuloLoteCentro(2, "A1", "L1").getArticuloLoteCentroPK());
    }
}
