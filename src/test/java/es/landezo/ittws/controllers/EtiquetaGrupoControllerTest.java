/*
 * Checks the insert, read, update and delete path of EtiquetaGrupoController and the checks it
 * runs before writing. Every write returns a result whose id is 1 on success and 0 on rejection,
 * some with a message; the tests read the table back after writes to see what was really stored.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EtiquetaGrupo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EtiquetaGrupoControllerTest {

    private final EtiquetaGrupoController ctl = new EtiquetaGrupoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void gruposSeEscribenLeenCambianYBorran() {
        // Both inserts return 1, so the result id is a success flag and not the group id, 3 or 4.
        assertEquals(1, ctl.insertEtiquetaGrupo(new EtiquetaGrupo(3, "Cajas", "ETQ_CAJA")).getId());
        assertEquals(1, ctl.insertEtiquetaGrupo(new EtiquetaGrupo(4, "Palets", "ETQ_PALET")).getId());
        assertEquals("ETQ_CAJA", ctl.getEtiquetaGrupo(3).getFormatoEtiqueta());
        assertEquals(2, ctl.getEtiquetaGrupos().size());

        assertEquals(1, ctl.updateEtiquetaGrupo(new EtiquetaGrupo(3, "Cajas grandes", "ETQ_CAJA2")).getId());
        EtiquetaGrupo leido = ctl.getEtiquetaGrupo(3);
        assertEquals("Cajas grandes", leido.getDescripcion());
        assertEquals("ETQ_CAJA2", leido.getFormatoEtiqueta());

        // The delete takes the object read back, whose id is 3.
        assertEquals(1, ctl.deleteEtiquetaGrupo(leido).getId());
        // A missing group comes back as an object with a null id, not as null.
        assertNull(ctl.getEtiquetaGrupo(3).getIdGrupo());
        assertEquals(1, ctl.getEtiquetaGrupos().size());
    }

    @Test
    void altaRechazaGrupoNuloSinEtiquetaORepetido() {
        assertEquals(1, ctl.insertEtiquetaGrupo(new EtiquetaGrupo(3, "Cajas", "ETQ_CAJA")).getId());
        // A second insert with id 3 is refused with a message instead of an exception.
        assertEquals("La columna está repetida", ctl.insertEtiquetaGrupo(new EtiquetaGrupo(3, "Otra", "ETQ")).getMensaje());
        // An empty label format is refused before anything is written.
        assertEquals("Etiqueta requerida", ctl.insertEtiquetaGrupo(new EtiquetaGrupo(5, "Sin", "")).getMensaje());
        // A null group id or a null object is rejected with id 0 and no exception, for insert,
        // update and delete alike.
        assertEquals(0, ctl.insertEtiquetaGrupo(new EtiquetaGrupo(null, "Sin id", "ETQ")).getId());
        assertEquals(0, ctl.insertEtiquetaGrupo(null).getId());
        assertEquals(0, ctl.updateEtiquetaGrupo(null).getId());
        assertEquals(0, ctl.deleteEtiquetaGrupo(null).getId());
        // The refused calls left group 3's description unchanged and added no rows.
        assertEquals("Cajas", ctl.getEtiquetaGrupo(3).getDescripcion());
        assertEquals(1, ctl.getEtiquetaGrupos().size());
    }
}
