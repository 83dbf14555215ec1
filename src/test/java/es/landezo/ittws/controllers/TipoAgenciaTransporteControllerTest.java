/*
 * Checks TipoAgenciaTransporteController listing and lookup by id over two types that are seeded
 * out of order before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoAgenciaTransporte;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class TipoAgenciaTransporteControllerTest {

    private final TipoAgenciaTransporteController ctl = new TipoAgenciaTransporteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Clearing runs before the seed, so each test sees exactly these two rows.
        BaseDatos.ejecutar("INSERT INTO TipoAgenciaTransporte(idTipoAgenciaTransporte, descripcion) VALUES (3, 'Mensajeria'), (1, 'Propia')");
    }

    @Test
    void tiposSeListanPorIdYSeBuscan() {
        List<TipoAgenciaTransporte> tipos = ctl.getTipoAgenciaTransporte();
        // Seeded as 3 and then 1, the types come back sorted by id.
        assertEquals(List.of(1, 3), tipos.stream().map(TipoAgenciaTransporte::getIdTipoAgenciaTransporte).collect(Collectors.toList()));
        assertEquals("Mensajeria", ctl.getTipoAgenciaTransporte(3).getDescripcion());
        // An id with no row answers null.
        assertNull(ctl.getTipoAgenciaTransporte(9));
    }
}
