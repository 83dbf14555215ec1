/*
 * Checks that a manufacturing order resolves to the idFabricacion it points at and to that row's
 * codigo_sat with the surrounding spaces removed, and that an unknown order gives -1 and an empty
 * string.
 */
package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class OrdenFabricacionControllerTest {

    private final OrdenFabricacionController ctl = new OrdenFabricacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Fabricacion(idFabricacion, descripcion, codigo_sat) VALUES (5, 'Filete', ' SAT-9 '), (6, 'Sin codigo', NULL)",
                "INSERT INTO OrdenFabricacion(idOrdenFabricacion, idFabricacion) VALUES (7, 5), (8, 6)");
    }

    @Test
    void ordenDaSuFormulaYElCodigoSatRecortado() {
        assertEquals(5, ctl.getIdFabricacion(7));
        assertEquals("SAT-9", ctl.getCodigoSATOrdenFabricacion(7));
        // A NULL codigo_sat comes back as an empty string, the same value an unknown order gives.
        assertEquals("", ctl.getCodigoSATOrdenFabricacion(8));
        assertEquals(-1, ctl.getIdFabricacion(99));
        assertEquals("", ctl.getCodigoSATOrdenFabricacion(99));
    }
}
