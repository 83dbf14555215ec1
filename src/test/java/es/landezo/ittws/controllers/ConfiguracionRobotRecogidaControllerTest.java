/*
 * Tests ConfiguracionRobotRecogidaController, which keeps an ordered list of pickup entries for
 * robot 1 of centre 5. Entries are saved, read back sorted by orden, updated, moved and deleted,
 * and the read-back shows that how a row is stored depends on its tipo. The recogida helper fills
 * every field the controller reads. The second test shows that an entry without an external WMS
 * object is refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionRobot;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotPK;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogida;
import es.landezo.ittws.controllers.entities.SgaExternos;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionRobotRecogidaControllerTest {

    private final ConfiguracionRobotRecogidaController ctl = new ConfiguracionRobotRecogidaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (5, 'Madrid')");
    }

    /**
     * Each entry belongs to robot 1 of centre 5 and carries a tercero and an external WMS whose
     * centre is 5; the warehouse and orden vary from call to call.
     */
    private static ConfiguracionRobotRecogida recogida(short tipo, long idTercero, int idSga, int idAlmacen, int orden) {
        ConfiguracionRobotRecogida c = new ConfiguracionRobotRecogida();
        c.setConfiguracionRobot(new ConfiguracionRobot());
        c.getConfiguracionRobot().setConfiguracionRobotPK(new ConfiguracionRobotPK(5, 1));
        c.setTipo(tipo);
        c.setIdTercero(new Tercero(idTercero));
        c.setIdSgaExterno(new SgaExternos(idSga));
        c.getIdSgaExterno().setIdCentro(5);
        c.getIdSgaExterno().setIdAlmacen(idAlmacen);
        c.setOrden(orden);
        return c;
    }

    @Test
    void lasRecogidasDelRobotSeGuardanOrdenanCambianYBorran() {
        // Saved with orden 2 and tipo 1, this entry reads back second.
        assertEquals(1, ctl.setConfiguracionRobotRecogida(recogida((short) 1, 40, 3, 2, 2)).getId());
        // Saved with orden 1, this entry reads back first, even though it was saved after the
        // other one.
        assertEquals(1, ctl.setConfiguracionRobotRecogida(recogida((short) 0, 41, 4, 1, 1)).getId());

        List<ConfiguracionRobotRecogida> l = ctl.getConfiguracionRobotRecogida(5, 1);
        assertEquals(2, l.size());
        ConfiguracionRobotRecogida propia = l.get(0), externa = l.get(1);
        // Only tipo 1 keeps tercero and external WMS; only tipo 0 gets the centre name.
        assertEquals(List.of(1, 0, 0L, 0), List.of(propia.getOrden(), (int) propia.getTipo(),
                propia.getIdTercero().getIdTercero(), propia.getIdSgaExterno().getIdSgaExterno()));
        assertEquals("Madrid", propia.getNombreCentro());
        // The tipo-1 entry keeps tercero 40, WMS 3 and warehouse 2, and gets no centre name.
        assertEquals(List.of(2, 1, 40L, 3, 2), List.of(externa.getOrden(), (int) externa.getTipo(),
                externa.getIdTercero().getIdTercero(), externa.getIdSgaExterno().getIdSgaExterno(), externa.getIdSgaExterno().getIdAlmacen()));
        assertNull(externa.getNombreCentro());
        // Robot 2 has no entries.
        assertTrue(ctl.getConfiguracionRobotRecogida(5, 2).isEmpty());

        // A warehouse of -1 is stored as 1.
        ConfiguracionRobotRecogida cambio = recogida((short) 1, 42, 0, -1, 0);
        // The update targets the existing row by its id, copied from the entry read back above.
        cambio.setIdConfiguracionRobotRecogida(externa.getIdConfiguracionRobotRecogida());
        // Besides storing the warehouse, the update sets tercero 42; the WMS id 0 passed here does
        // not replace the stored 3.
        assertEquals(1, ctl.updateConfiguracionRobotRecogida(cambio).getId());
        cambio.setOrden(0);
        // changeOrder moves the entry to orden 0, ahead of the other entry at orden 1, so it reads
        // back first.
        assertEquals(1, ctl.changeOrder(cambio).getId());
        ConfiguracionRobotRecogida primera = ctl.getConfiguracionRobotRecogida(5, 1).get(0);
        assertEquals(List.of(0, 42L, 1, 3), List.of(primera.getOrden(), primera.getIdTercero().getIdTercero(),
                primera.getIdSgaExterno().getIdAlmacen(), primera.getIdSgaExterno().getIdSgaExterno()));

        // Deleting the entry as it was read back earlier leaves one entry.
        assertEquals(1, ctl.delConfiguracionRobotRecogida(propia).getId());
        assertEquals(1, ctl.getConfiguracionRobotRecogida(5, 1).size());
    }

    @Test
    void sinSgaExternoNoSeGuarda() {
        ConfiguracionRobotRecogida c = recogida((short) 0, 0, 0, 1, 1);
        c.setIdSgaExterno(null);
        // A null WMS gives id 0 and stores nothing, even for tipo 0, whose WMS values are not
        // kept.
        assertEquals(0, ctl.setConfiguracionRobotRecogida(c).getId());
        assertTrue(ctl.getConfiguracionRobotRecogida(5, 1).isEmpty());
    }
}
