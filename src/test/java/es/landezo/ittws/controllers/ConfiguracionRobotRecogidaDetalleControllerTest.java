/*
 * Exercises the pickup robot detail controller against the test database. Each test starts from a
 * cleared database holding two centres and two pickup configurations. It then saves, lists,
 * checks, reorders and deletes details through the controller and reads the results back, with a
 * response id of 1 meaning success and 0 meaning refusal.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogidaDetalle;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionRobotRecogidaDetalleControllerTest {

    private final ConfiguracionRobotRecogidaDetalleController ctl = new ConfiguracionRobotRecogidaDetalleController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Both pickups belong to centre 5 but differ in tipo, 0 for pickup 10 and 1 for pickup 11,
        // so the test can compare how centre names are filled for each.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (5, 'Madrid'), (6, 'Getafe')",
                "INSERT INTO ConfiguracionRobotRecogida(idConfiguracionRobotRecogida, idCentro, numRobot, tipo) VALUES (10, 5, 1, 0), (11, 5, 1, 1)");
    }

    /**
     * The key is pickup, centre and warehouse, while orden is set apart from it. That is why the
     * existence and duplicate checks below match a detail saved with orden 2 even when they pass
     * orden 0 or 5.
     */
    private static ConfiguracionRobotRecogidaDetalle detalle(int idRecogida, int idCentro, int idAlmacen, int orden) {
        ConfiguracionRobotRecogidaDetalle d = new ConfiguracionRobotRecogidaDetalle(idRecogida, idCentro, idAlmacen);
        d.setOrden(orden);
        return d;
    }

    @Test
    void losDetallesSeGuardanOrdenanCambianYBorran() {
        assertEquals(1, ctl.setConfiguracionRobotRecogidaDetalles(detalle(10, 6, 1, 2)).getId());
        assertEquals(1, ctl.setConfiguracionRobotRecogidaDetalles(detalle(10, 5, 3, 1)).getId());
        assertEquals(1, ctl.setConfiguracionRobotRecogidaDetalles(detalle(11, 6, 1, 1)).getId());

        // The list is sorted by orden. The centre 5 detail was saved second but with orden 1, so
        // it comes before the centre 6 detail with orden 2.
        List<ConfiguracionRobotRecogidaDetalle> l = ctl.getConfiguracionRobotRecogidaDetalle(10);
        assertEquals(List.of("Madrid", "Getafe"), l.stream().map(ConfiguracionRobotRecogidaDetalle::getCentroNombre).toList());
        assertEquals(3, l.get(0).getConfiguracionRobotRecogidaDetallePK().getIdAlmacen());
        // Centre names are only filled when the parent pickup is of tipo 0.
        assertNull(ctl.getConfiguracionRobotRecogidaDetalle(11).get(0).getCentroNombre());

        assertTrue(ctl.existConfiguracionRobotRecogidaDetalles(detalle(10, 6, 1, 0)));
        assertFalse(ctl.existConfiguracionRobotRecogidaDetalles(detalle(10, 6, 2, 0)));
        // The same key cannot be added twice.
        assertEquals(0, ctl.setConfiguracionRobotRecogidaDetalles(detalle(10, 6, 1, 5)).getId());

        // Writing orden 0 for key (10, 6, 1) places it ahead of the orden 1 detail, so centre 6
        // moves to the front.
        assertEquals(1, ctl.changeOrder(detalle(10, 6, 1, 0)).getId());
        assertEquals(6, ctl.getConfiguracionRobotRecogidaDetalle(10).get(0).getConfiguracionRobotRecogidaDetallePK().getIdCentro());

        assertEquals(1, ctl.deleteConfiguracionRobotRecogidaDetalles(detalle(10, 6, 1, 0)).getId());
        assertFalse(ctl.existConfiguracionRobotRecogidaDetalles(detalle(10, 6, 1, 0)));
        // Only the centre 5 detail of pickup 10 is left; the pickup 11 detail is not touched by
        // the delete.
        assertEquals(1, ctl.getConfiguracionRobotRecogidaDetalle(10).size());
    }
}
