/*
 * Tests ConfiguracionRobotController on robots and their divisions. Before each test the database
 * is cleared and seeded with the rows that saved robots refer to: centre 5 with warehouse 2, zone
 * 3 and street 4, robot types 7 (tieneDivision set) and 3 (almacenObligatorio set), and users 4
 * and 6. The first test saves two robots and several divisions, reads them back through the entity
 * and the custom view, filters the list and deletes. The second shows that incomplete input is
 * refused and nothing is written. A Respuesta id of 1 means success.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionRobotDivision;
import es.landezo.ittws.controllers.entities.TipoRobot;
import es.landezo.ittws.controllers.entities.custom.ConfiguracionRobot;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ConfiguracionRobotControllerTest {

    private final ConfiguracionRobotController ctl = new ConfiguracionRobotController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (5, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (5, 2, 'Principal')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (5, 2, 3, 'Zona A')",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre) VALUES (5, 2, 3, 4, 'Calle 4')",
                "INSERT INTO TipoRobot(idTipoRobot, nombre, tieneDivision, almacenObligatorio) VALUES (7, 'Libiao', 1, 0), (3, 'Brazo', 0, 1)",
                "INSERT INTO Usuario(idUsuario, username) VALUES (4, 'robotadmin'), (6, 'otro')");
    }

    /**
     * Builds a robot for centre 5; the URL is padded with spaces so the test can see it trimmed on
     * save.
     */
    private static ConfiguracionRobot robot(int numRobot, String descripcion, int tipo, int idAlmacen) {
        ConfiguracionRobot r = new ConfiguracionRobot(5, numRobot);
        r.setDescripcion(descripcion);
        r.setUrl(" http://robot" + numRobot + "/ ");
        r.setIdTipoRobot(new TipoRobot(tipo));
        r.setIdAlmacen(idAlmacen);
        return r;
    }

    /**
     * Builds a division of robot 1 in centre 5 with the fields a save needs, including user 4 as
     * creator and modifier and a creation date, which the rejection test clears.
     */
    private static ConfiguracionRobotDivision division(int idDivision, int idAlmacen, int idZona, int idCalle) {
        ConfiguracionRobotDivision d = new ConfiguracionRobotDivision(5, 1, idDivision);
        d.setIdAlmacen(idAlmacen);
        d.setIdZona(idZona);
        d.setIdCalle(idCalle);
        d.setNumeroBandejas(12);
        d.setIdUsuarioCreacion(4);
        d.setIdUsuarioUltModif(4);
        d.setFechaCreacion(new Date());
        return d;
    }

    @Test
    void robotsYDivisionesSeGuardanLeenListanYBorran() {
        ConfiguracionRobot r1 = robot(1, " Robot A ", 7, 2);
        // User 4 is passed as the saving user and is later reported as the creator.
        assertTrue(ok(ctl.setConfiguracionRobot(r1, 4)));
        assertTrue(ok(ctl.setConfiguracionRobot(robot(2, "Robot B", 3, 0), 4)));

        es.landezo.ittws.controllers.entities.ConfiguracionRobot leido = ctl.getConfiguracionRobot(5, 1);
        // The description was saved with surrounding spaces and reads back trimmed.
        assertEquals("Robot A", leido.getDescripcion());
        assertEquals("Libiao", leido.getIdTipoRobot().getNombre());
        assertTrue(leido.getIdTipoRobot().getTieneDivision());

        // A second save updates the robot but keeps its type and creator.
        r1.setDescripcion("Nuevo");
        r1.setIdTipoRobot(new TipoRobot(3));
        // Saving again as user 6 with type 3 changes the description but keeps type 7 and creator
        // 4, while user 6 becomes the last modifier.
        assertTrue(ok(ctl.setConfiguracionRobot(r1, 6)));
        ConfiguracionRobot det = ctl.getConfiguracionRobotCustom(5, 1);
        assertEquals("Nuevo", det.getDescripcion());
        assertEquals(7, det.getIdTipoRobot().getIdTipoRobot());
        // getIsLibiao is true for type 7 here and false for type 3 further down.
        assertTrue(det.getIdTipoRobot().getIsLibiao());
        assertEquals("http://robot1/", det.getUrl());
        // The robot was saved with no reinicio value and reads it back as an empty string, not
        // null.
        assertEquals("", det.getReinicio());
        assertEquals("Madrid", det.getCentro().getNombre());
        assertEquals("Principal", det.getNombreAlmacen());
        assertEquals("robotadmin", det.getNombreUsuarioCreacion());
        assertEquals("otro", det.getNombreUsuarioUltModif());

        // Zeros apply no filter, so both robots come back.
        assertEquals(2, ctl.getConfiguracionRobots(0, 0, 0).size());
        // Centre 5 with type 3 narrows the list to robot 2, the one saved with warehouse 0.
        List<ConfiguracionRobot> brazos = ctl.getConfiguracionRobots(5, 0, 3);
        assertEquals(1, brazos.size());
        assertEquals(2, brazos.get(0).getConfiguracionRobotPK().getNumRobot());
        assertEquals(0, brazos.get(0).getIdAlmacen());
        assertFalse(brazos.get(0).getIdTipoRobot().getIsLibiao());
        // A non-zero second argument alone also narrows the list to one robot.
        assertEquals(1, ctl.getConfiguracionRobots(0, 1, 0).size());
        assertEquals(List.of("Brazo", "Libiao"), ctl.getTipoRobots().stream().map(TipoRobot::getNombre).toList());

        assertTrue(ok(ctl.setDivision(division(1, 2, 3, 4))));
        // -1 marks no warehouse (the zone goes with it) and no street.
        assertTrue(ok(ctl.setDivision(division(2, -1, 3, -1))));
        List<ConfiguracionRobotDivision> divs = ctl.getDivisiones(5, 1);
        assertEquals(2, divs.size());
        assertEquals(List.of("Principal", "Zona A", "Calle 4", "robotadmin"), List.of(divs.get(0).getNombreAlmacen(),
                divs.get(0).getNombreZona(), divs.get(0).getNombreCalle(), divs.get(0).getNombreUsuarioCreacion()));
        // Division 2, saved with -1 for warehouse and street, reads back with 0 for warehouse,
        // zone and street.
        assertEquals(List.of(0, 0, 0), List.of(divs.get(1).getIdAlmacen(), divs.get(1).getIdZona(), divs.get(1).getIdCalle()));
        // The entity also carries its divisions; the first shows the 12 trays the helper sets.
        assertEquals(12, ctl.getConfiguracionRobot(5, 1).getConfiguracionRobotDivisionList().get(0).getNumeroBandejas());

        // True while division 2 of robot 1 exists and false once it is deleted, so the arguments
        // here are centre, division and robot.
        assertTrue(ctl.comprobarSiExisteDivision(5, 2, 1));
        assertTrue(ok(ctl.deleteDivision(division(2, 0, 0, 0))));
        assertFalse(ctl.comprobarSiExisteDivision(5, 2, 1));
        // Zone -1 is stored as no zone; a division without a warehouse is saved without a zone.
        assertTrue(ok(ctl.setDivision(division(3, 2, -1, 4))));
        ConfiguracionRobotDivision sinAlmacen = division(4, 2, 3, -1);
        sinAlmacen.setIdAlmacen(null);
        // A null warehouse is accepted as well.
        assertTrue(ok(ctl.setDivision(sinAlmacen)));
        divs = ctl.getDivisiones(5, 1);
        // With division 2 gone, index 1 is division 3 (warehouse 2, zone 0) and index 2 is
        // division 4 (warehouse and zone 0).
        assertEquals(List.of(2, 0, 0, 0), List.of(divs.get(1).getIdAlmacen(), divs.get(1).getIdZona(),
                divs.get(2).getIdAlmacen(), divs.get(2).getIdZona()));

        assertTrue(ctl.existeConfiguracionRobot(5, 2));
        // After the delete, existeConfiguracionRobot reports robot 2 as absent.
        assertTrue(ok(ctl.deleteConfiguracionRobot(5, 2)));
        assertFalse(ctl.existeConfiguracionRobot(5, 2));
    }

    @Test
    void datosIncompletosSeRechazan() {
        // A null robot gets a failure response, not an exception.
        assertFalse(ok(ctl.setConfiguracionRobot(null, 4)));
        ConfiguracionRobot sinUrl = robot(1, "Sin url", 7, 2);
        sinUrl.setUrl(null);
        assertFalse(ok(ctl.setConfiguracionRobot(sinUrl, 4)));
        assertFalse(ctl.existeConfiguracionRobot(5, 1));
        // Looking up a robot that was never saved returns an object with no key, not null.
        assertNull(ctl.getConfiguracionRobot(5, 1).getConfiguracionRobotPK());

        assertFalse(ok(ctl.setDivision(null)));
        ConfiguracionRobotDivision sinFecha = division(1, 2, 3, 4);
        sinFecha.setFechaCreacion(null);
        // A division without a creation date is refused, and no division is stored.
        assertFalse(ok(ctl.setDivision(sinFecha)));
        assertTrue(ctl.getDivisiones(5, 1).isEmpty());
    }

    /**
     * Success means a Respuesta id of exactly 1; any other id counts as failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
