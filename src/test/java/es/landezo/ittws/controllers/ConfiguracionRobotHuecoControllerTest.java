/*
 * Tests ConfiguracionRobotHuecoController, which creates, lists and updates the default slot rows
 * of a robot. Creating defaults for robot 2 of centre 5 yields five rows whose types carry fixed
 * names. One row is then changed and read again, and a second creation is refused without adding
 * rows.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot;
import es.landezo.ittws.controllers.entities.custom.ConfiguracionRobotHuecoCustom;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Comparator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionRobotHuecoControllerTest {

    private final ConfiguracionRobotHuecoController ctl = new ConfiguracionRobotHuecoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void losHuecosPorDefectoSeCreanLeenYCambian() {
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (5, 'Madrid')",
                "INSERT INTO TipoEmbalaje(idTipoEmbalaje, descripcion) VALUES (1, 'Bolsa chica'), (8, 'Caja 40')");
        ConfiguracionRobot robot = new ConfiguracionRobot(5, 2);
        // The centre is set on the robot object as well as in its key before the defaults are
        // created.
        robot.setCentro(new Centro(5));

        assertEquals(1, ctl.setConfiguracionRobotHuecoDefault(robot).getId());
        // The arguments are robot number, then centre: the reverse of the robot constructor's
        // order.
        List<ConfiguracionRobotHuecoCustom> huecos = ctl.getConfiguracionRobotHueco(2, 5);
        // Rows are sorted by tipo first, so the names are checked in type order.
        assertEquals(List.of("Bolsa", "Caja Plástico", "Caja Carton", "Incompletos", "Cajas Grandes"),
                huecos.stream().sorted(Comparator.comparingInt(ConfiguracionRobotHuecoCustom::getTipo))
                        .map(ConfiguracionRobotHuecoCustom::getNombre).toList());
        ConfiguracionRobotHuecoCustom h = huecos.stream().filter(x -> x.getTipo() == 3).findFirst().orElseThrow();
        // Type 3 starts with packaging 1 and 0 slots; the centre and packaging names come from the
        // Centro and TipoEmbalaje rows.
        assertEquals(List.of(5, 2, 3, 1, 0), List.of(h.getIdCentro(), h.getNumRobot(), h.getTipo(), h.getIdTipoEmbalaje(), h.getNumeroHuecos()));
        assertEquals("Madrid", h.getNombreCentro());
        assertEquals("Bolsa chica", h.getNombreEmbalage());

        h.setIdTipoEmbalaje(8);
        h.setNumeroHuecos(30);
        assertEquals(1, ctl.updateConfiguracionRobotHueco(h).getId());
        ConfiguracionRobotHuecoCustom cambiado = ctl.getConfiguracionRobotHueco(2, 5).stream()
                .filter(x -> x.getTipo() == 3).findFirst().orElseThrow();
        assertEquals(30, cambiado.getNumeroHuecos());
        assertEquals("Caja 40", cambiado.getNombreEmbalage());
        // Robot 3 has no rows, because slot rows belong only to the robot they were created for.
        assertTrue(ctl.getConfiguracionRobotHueco(3, 5).isEmpty());

        // The defaults exist already: creating them again fails.
        assertEquals(0, ctl.setConfiguracionRobotHuecoDefault(robot).getId());
        // The refused second creation leaves the count at five.
        assertEquals(5, ctl.getConfiguracionRobotHueco(2, 5).size());
    }
}
