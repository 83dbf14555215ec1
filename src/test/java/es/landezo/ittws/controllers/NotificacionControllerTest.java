/*
 * Tests notification reads against seeded types, one supplier, one admission and four
 * notifications. Types 10 and 11 have tablaRelacionada 1 and type 20 has 4. Rows 1 and 3 start
 * unsent, and row 4 points at id 41, which has no Tercero row. The tests find single rows, list
 * unsent ones, mark one as sent, list by referenced id and by tablaRelacionada, and query a date
 * window filtered by type list, id and tablaRelacionada.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Notificacion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class NotificacionControllerTest {

    private final NotificacionController ctl = new NotificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO TiposNotificacion(idTiposNotificacion, descripcion, tablaRelacionada) VALUES"
                        + " (10, 'Aviso tercero', 1), (11, 'Aviso destinatario', 1), (20, 'Aviso admision', 4)",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Papeles SL')",
                "INSERT INTO Admision(idAdmision, idCentro, idAlmacen) VALUES (40, 2, 3)",
                "INSERT INTO Notificacion(idNotificacion, id, tipo, notificado, emailTO) VALUES"
                        + " (1, 40, 10, null, 'a@x.es'), (2, 40, 11, '2024-03-10 12:00', 'b@x.es'),"
                        + " (3, 40, 20, null, null), (4, 41, 10, '2024-03-11 08:00', null)");
    }

    @Test
    void notificacionesSeLeenMarcanYListan() throws Exception {
        Notificacion n = ctl.find(1);
        assertEquals(10, n.getTipo());
        assertNull(n.getNotificado());
        // With 0 no type filter applies, and the two unsent rows (1 and 3) are counted. With 20
        // only row 3 is counted.
        assertEquals(2, ctl.getNotificacionesSinNotificar(0).size());
        assertEquals(1, ctl.getNotificacionesSinNotificar(20).size());

        assertTrue(ctl.setNotificado(1));
        assertNotNull(ctl.find(1).getNotificado());
        // Once row 1 is marked sent, the only unsent row left is row 3, of type 20.
        assertEquals(List.of(20), ctl.getNotificacionesSinNotificar(0).stream().map(Notificacion::getTipo).toList());

        // Three rows refer to id 40, but only two come back here. Their type descriptions are
        // "Tercero" and "Destinatario", not the seeded TiposNotificacion texts.
        List<Notificacion> deTercero = ctl.getNotificacionesById(40);
        assertEquals(2, deTercero.size());
        assertEquals("Tercero", deTercero.get(0).getTipoDescripcion());
        assertEquals("Destinatario", deTercero.get(1).getTipoDescripcion());
        // Types 10 and 11 are the two with tablaRelacionada 1.
        assertEquals(2, ctl.getTiposNotificacionByTipo(1).size());

        Date desde = new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-01");
        Date hasta = new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-12");
        // The type filter is given as a parenthesised list in text form. Within the window this
        // returns rows 2 and 4, both sent in the window, in id order.
        List<Notificacion> ventana = ctl.getNotificacionesVentana(desde, hasta, "(10, '11')", null, 1);
        assertEquals(List.of(2L, 4L), ventana.stream().map(Notificacion::getIdNotificacion).toList());
        assertEquals("Aviso destinatario", ventana.get(0).getTipoDescripcion());
        assertEquals("Papeles SL", ventana.get(0).getTercero().getRazonSocial());
        // Row 4 refers to id 41, which has no Tercero row, so the joined supplier id is 0.
        assertEquals(0, ventana.get(1).getTercero().getIdTercero());
    }

    @Test
    void ventanaFiltraPorIdYTablaRelacionada() {
        // Without dates rows never notified count; the id narrows to one referenced row.
        List<Notificacion> admisiones = ctl.getNotificacionesVentana(null, null, "20", "40", 4);
        assertEquals(1, admisiones.size());
        // With tablaRelacionada 4 the admission is joined, and its warehouse is 3 as seeded for
        // admission 40.
        assertEquals(3, admisiones.get(0).getAdmision().getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
        // With no id filter both type-10 rows (1 and 4) come back. Giving "41" keeps only row 4.
        assertEquals(2, ctl.getNotificacionesVentana(null, null, "10", null, 0).size());
        assertEquals(1, ctl.getNotificacionesVentana(null, null, "10", "41", 0).size());
        // An unknown id gives null, not an empty object.
        assertNull(ctl.find(99));
    }
}
