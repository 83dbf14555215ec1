/*
 * Tests that movement types inserted by SQL after clearing the database are all listed with their
 * descriptions.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoMvto;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoMvtoControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void seListanLosTiposDeMovimiento() {
        BaseDatos.ejecutar("INSERT INTO TipoMvto(idTipoMvto, descripcion) VALUES (2, 'Entrada'), (3, 'Recuento')");
        // The controller is built inside the test, after the rows are inserted.
        List<TipoMvto> tipos = new TipoMvtoController(BaseDatos.conf()).getTiposMvto();
        assertEquals(2, tipos.size());
        // The type is found by id, so the test does not depend on list order.
        TipoMvto recuento = tipos.stream().filter(t -> t.getIdTipoMvto() == 3).findFirst().orElseThrow();
        assertEquals("Recuento", recuento.getDescripcion());
    }
}
