/*
 * Tests the CalleController reads against four calles. Two of them are in zona 2 of almacen 1, one
 * is an exterior calle with zona and calle 0, and one is in almacen 2. The tests check single
 * reads, missing ids, the effect of passing -1 as almacen or zona, and the order each list comes
 * back in.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Calle;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CalleControllerTest {

    private final CalleController ctl = new CalleController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // In zona 2, calle 3 has ordenColocacion 2 and calle 4 has 1, so a list ordered by
        // colocation reverses their id order.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal'), (1, 2, 'Anexo')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 2, 'Picking')",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre, etiqueta, numSecciones, ordenColocacion) VALUES "
                        + "(1, 1, 2, 3, 'Calle 3', 'C3', 12, 2), (1, 1, 2, 4, 'Calle 4', 'C4', 8, 1), (1, 1, 0, 0, 'Exterior', '', 0, 0), (1, 2, 1, 1, 'Anexo 1', '', 0, 3)");
    }

    private static List<String> nombres(List<Calle> calles) {
        return calles.stream().map(Calle::getNombre).toList();
    }

    @Test
    void callesSeLeenYListan() {
        Calle c = ctl.getCalle(1, 1, 2, 3);
        assertEquals("Calle 3", c.getNombre());
        assertEquals("C3", c.getEtiqueta());
        assertEquals(12, c.getNumSecciones());
        assertEquals("Picking", c.getZona().getNombre());
        // A calle that doesn't exist reads as null, while its name reads as an empty string.
        assertNull(ctl.getCalle(1, 1, 2, 9));

        assertEquals(List.of("Calle 3", "Calle 4"), nombres(ctl.getCalles(1, 1, 2)));
        assertEquals(8, ctl.getCalles(1, 1, 2).get(1).getNumSecciones());
        assertEquals("Picking", ctl.getCalles(1, 1, 2).get(0).getZona().getNombre());
        assertEquals("Calle 4", ctl.getNombreCalle(1, 1, 2, 4));
        assertEquals("", ctl.getNombreCalle(1, 1, 2, 9));
        // With -1 for both almacen and zona, every calle is listed by ordenColocacion 0, 1, 2 and
        // 3, across both almacenes.
        assertEquals(List.of("Exterior", "Calle 4", "Calle 3", "Anexo 1"), nombres(ctl.getCallesParaRobot(1, -1, -1)));
        assertEquals("Picking", ctl.getCallesParaRobot(1, 1, 2).get(0).getZona().getNombre());
    }

    @Test
    void filtrosDeAlmacenZonaYExterior() {
        // -1 drops the almacen or zona filter; getCallesNoExterior always leaves out zona or calle 0.
        assertEquals(4, ctl.getCallesSimple(1, -1, -1).size());
        // getCallesSimple, unlike getCallesNoExterior, still returns the zona 0 exterior calle.
        assertEquals(List.of("Exterior"), nombres(ctl.getCallesSimple(1, 1, 0)));
        assertEquals(List.of("Calle 3", "Calle 4", "Anexo 1"), nombres(ctl.getCallesNoExterior(1, -1, -1)));
        assertEquals(List.of("Anexo 1"), nombres(ctl.getCallesNoExterior(1, 2, -1)));
        assertEquals(List.of("Calle 4", "Calle 3"), nombres(ctl.getCallesParaRobot(1, 1, 2)));
    }
}
