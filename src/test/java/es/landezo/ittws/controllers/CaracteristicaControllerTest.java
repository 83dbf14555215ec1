/*
 * Tests CaracteristicaController against feature rows inserted per test: listing all features,
 * reading whether a feature is on, and finding a feature through the form linked to it in Menu.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Caracteristica;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CaracteristicaControllerTest {

    private final CaracteristicaController ctl = new CaracteristicaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void caracteristicasSeListanYSeBuscanPorFormulario() {
        // The Menu row links feature RFID to form 4, frmEtiquetas, and that link is how
        // getCaractristica finds a feature by form name.
        BaseDatos.ejecutar("INSERT INTO Caracteristica(idCaracteristica, descripcion, activado) VALUES ('RFID', 'Lectura RFID', 1), ('VOZ', 'Picking por voz', 0)",
                "INSERT INTO Formulario(idFormulario, formulario) VALUES (4, 'frmEtiquetas')",
                "INSERT INTO Menu(idMenu, idCaracteristica, idFormulario) VALUES (9, 'RFID', 4)");

        List<Caracteristica> l = ctl.getCaracteristicas();
        assertEquals(2, l.size());
        // orElseThrow fails the test if RFID is missing from the list.
        assertEquals(1, l.stream().filter(c -> c.getIdCaracteristica().equals("RFID")).findFirst().orElseThrow().getActivado());

        assertTrue(ctl.getActivadoCaracteristica("RFID"));
        assertFalse(ctl.getActivadoCaracteristica("VOZ"));

        assertEquals("RFID", ctl.getCaractristica("frmEtiquetas").getIdCaracteristica());
        assertNull(ctl.getCaractristica("frmOtro"));
    }

    @Test
    void cualquierValorDistintoDeCeroActiva() {
        // An activado of 2 counts as on. An id with no row reads as off instead of throwing.
        BaseDatos.ejecutar("INSERT INTO Caracteristica(idCaracteristica, activado) VALUES ('DOS', 2)");
        assertTrue(ctl.getActivadoCaracteristica("DOS"));
        assertFalse(ctl.getActivadoCaracteristica("NO_EXISTE"));
    }
}
