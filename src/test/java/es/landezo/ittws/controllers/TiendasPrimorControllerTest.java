/*
 * Checks TiendasPrimorController on three shops and two terceros that are joined through
 * cod_cliente, in a database cleared before each test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TiendasPrimor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TiendasPrimorControllerTest {

    private final TiendasPrimorController ctl = new TiendasPrimorController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiendasSeLeenYCruzanConTercerosActivos() {
        // C1 matches tercero 10 with estado 0, C2 matches tercero 11 with estado 1, and C9 matches
        // none; only the estado 0 pairing survives the cross below.
        BaseDatos.ejecutar("INSERT INTO TiendasPrimor(idTienda, nombre, cod_cliente) VALUES (3, 'Centro', 'C1'), (1, 'Playa', 'C2'), (2, 'Sin cliente', 'C9')",
                "INSERT INTO Tercero(idTercero, razon_social, cod_cliente, estado) VALUES (10, 'Uno', 'C1', 0), (11, 'Dos', 'C2', 1)");

        assertEquals("Centro", ctl.getTipoAgenciaTransporte(3).getNombre());
        assertNull(ctl.getTipoAgenciaTransporte(9));
        // The shops were inserted as 3, 1, 2 and come back sorted by idTienda.
        assertEquals(List.of(1, 2, 3), ctl.getTiendasPrimor().stream().map(TiendasPrimor::getIdTienda).toList());

        // Only shops whose client tercero is active; idTienda carries the tercero.
        List<TiendasPrimor> conTercero = ctl.getTiendasPrimorTerceros();
        assertEquals(1, conTercero.size());
        assertEquals("Centro", conTercero.get(0).getNombre());
        assertEquals(10, conTercero.get(0).getIdTienda());
    }
}
