/*
 * Checks UnidadController creating a unit, reading one by id, listing all and filtering by unit
 * type, with two units seeded in the test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Unidad;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class UnidadControllerTest {

    private final UnidadController ctl = new UnidadController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void unidadesSeCreanLeenYFiltranPorTipo() {
        BaseDatos.ejecutar("INSERT INTO Unidad(idUnidad, texto, idTipoUnidad, minimo) VALUES (1, 'UN', 1, 1), (2, 'KG', 2, 0.5)");

        Unidad caja = new Unidad();
        caja.setTexto("CAJA");
        assertTrue(ctl.setUnidad(caja));
        // The new unit gets id 3, the next after the two seeded ids, and that id is set on the
        // object that was passed in.
        assertEquals(3, caja.getIdUnidad());
        assertEquals("CAJA", ctl.getUnidad(3).getTexto());

        Unidad kg = ctl.getUnidad(2);
        assertEquals("KG", kg.getTexto());
        assertEquals(2, kg.getIdTipoUnidad());
        assertEquals(0, new BigDecimal("0.5").compareTo(kg.getMinimo()));

        assertEquals(3, ctl.getUnidades().size());
        // Only KG has idTipoUnidad 2.
        List<Unidad> peso = ctl.getUnidadesTipoUnidad(2);
        assertEquals(1, peso.size());
        assertEquals(2, peso.get(0).getIdUnidad());

        // An unknown id returns an empty Unidad rather than null.
        assertNull(ctl.getUnidad(99).getIdUnidad());
        assertFalse(ctl.setUnidad(null));
    }
}
