/*
 * Checks the device breakdown controller. It saves new and existing breakdowns, lists those of one
 * device, deletes them, and refuses null or incomplete input. A response id of 1 means success and
 * 0 means refusal.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Dispositivo;
import es.landezo.ittws.controllers.entities.DispositivoAveria;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DispositivoAveriaControllerTest {

    private final DispositivoAveriaController ctl = new DispositivoAveriaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a breakdown for the given device with a fixed failure date. An id of null or 0 both
     * insert a new row, since device 7 has two breakdowns after the first two saves.
     */
    private static DispositivoAveria averia(Integer id, int idDispositivo, String descripcion, String coste) {
        DispositivoAveria a = new DispositivoAveria(new Dispositivo(idDispositivo));
        a.setIdDispositivoAveria(id);
        a.setDescripcion(descripcion);
        a.setCoste(new BigDecimal(coste));
        a.setFechaAveria(Date.valueOf("2024-03-01"));
        return a;
    }

    @Test
    void lasAveriasSeGuardanCambianListanYBorran() {
        assertEquals(1, ctl.setDispositivoAveria(averia(null, 7, "Pantalla rota", "80.50")).getId());
        assertEquals(1, ctl.setDispositivoAveria(averia(0, 7, "Batería", "20")).getId());
        assertEquals(1, ctl.setDispositivoAveria(averia(null, 8, "Teclado", "5")).getId());

        // Device 7 lists its two breakdowns, first the one saved first; the device 8 breakdown is
        // not included.
        List<DispositivoAveria> l = ctl.getDispositivoAverias(7);
        assertEquals(2, l.size());
        DispositivoAveria a = l.get(0);
        assertEquals("Pantalla rota", a.getDescripcion());
        assertEquals(0, new BigDecimal("80.50").compareTo(a.getCoste()));
        assertEquals(Date.valueOf("2024-03-01"), a.getFechaAveria());
        assertNull(a.getFechaEnvioSAT());
        assertEquals(7, a.getIdDispositivo().getIdDispositivo());

        // A known id updates that breakdown.
        DispositivoAveria cambio = averia(a.getIdDispositivoAveria(), 7, "Pantalla cambiada", "95");
        cambio.setFechaEnvioSAT(Date.valueOf("2024-03-05"));
        assertEquals(1, ctl.setDispositivoAveria(cambio).getId());
        DispositivoAveria leida = ctl.getDispositivoAverias(7).get(0);
        assertEquals("Pantalla cambiada", leida.getDescripcion());
        assertEquals(Date.valueOf("2024-03-05"), leida.getFechaEnvioSAT());
        assertEquals(2, ctl.getDispositivoAverias(7).size());

        // Deleting the entity read back leaves only the other breakdown of device 7.
        assertEquals(1, ctl.deleteDispositivoAveria(leida).getId());
        assertEquals(1, ctl.getDispositivoAverias(7).size());
    }

    @Test
    void averiaNulaOSinDispositivoSeRechaza() {
        // A null breakdown, a breakdown without a device and an empty breakdown without an id all
        // give 0, and nothing is written for device 7.
        assertEquals(0, ctl.setDispositivoAveria(null).getId());
        DispositivoAveria sinDispositivo = averia(null, 7, "x", "1");
        sinDispositivo.setIdDispositivo(null);
        assertEquals(0, ctl.setDispositivoAveria(sinDispositivo).getId());
        assertEquals(0, ctl.deleteDispositivoAveria(new DispositivoAveria()).getId());
        assertTrue(ctl.getDispositivoAverias(7).isEmpty());
    }
}
