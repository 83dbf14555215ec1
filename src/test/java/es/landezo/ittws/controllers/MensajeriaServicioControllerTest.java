/*
 * Checks MensajeriaServicioController on courier services, whose save inserts a new text id or
 * updates an existing one. Services can be read by id or by description. Looking up a description
 * with no row gives an object with a null id. The full list places the empty-id service first.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class MensajeriaServicioControllerTest {

    private final MensajeriaServicioController ctl = new MensajeriaServicioController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void serviciosSeGuardanLeenYListan() {
        assertTrue(ctl.setMensajeriaServicio(new MensajeriaServicio("24H", "Urgente", false)).respuestaCorrecta());
        assertTrue(ctl.setMensajeriaServicio(new MensajeriaServicio("72H", "Economico", true)).respuestaCorrecta());
        // Inserted by hand because setMensajeriaServicio refuses an empty id, as
        // servicioSinIdSeRechaza shows.
        BaseDatos.ejecutar("INSERT INTO MensajeriaServicio(idMensajeriaServicio, descripcion) VALUES ('', 'Zzz sin servicio')");
        MensajeriaServicio cambio = new MensajeriaServicio("24H", "Urgente 24", false);
        cambio.setNoImprimirBultos(true);
        // Saving 24H again changes its description and its no-print-packages flag instead of
        // adding a row.
        assertTrue(ctl.setMensajeriaServicio(cambio).respuestaCorrecta());

        MensajeriaServicio leido = ctl.getTipoAgenciaTransporte("24H");
        assertEquals("Urgente 24", leido.getDescripcion());
        assertTrue(leido.getNoImprimirBultos());
        assertFalse(leido.getEnviodiferido());
        assertTrue(ctl.getMensajeriaServicioByDescripcion("Economico").getEnviodiferido());
        assertNull(ctl.getMensajeriaServicioByDescripcion("Nada").getIdMensajeriaServicio());

        // The empty service goes first, the rest by description.
        List<MensajeriaServicio> lista = ctl.getMensajeriaServicio();
        // By description alone, "Zzz sin servicio" would come last. It comes first here, then
        // Economico (72H) before "Urgente 24" (24H).
        assertEquals(List.of("", "72H", "24H"), lista.stream().map(MensajeriaServicio::getIdMensajeriaServicio).collect(Collectors.toList()));
    }

    @Test
    void servicioSinIdSeRechaza() {
        // Null, empty and null ids are all refused, so the list stays empty.
        assertFalse(ctl.setMensajeriaServicio(null).respuestaCorrecta());
        assertFalse(ctl.setMensajeriaServicio(new MensajeriaServicio("", "Vacio", false)).respuestaCorrecta());
        assertFalse(ctl.setMensajeriaServicio(new MensajeriaServicio(null, "Nulo", false)).respuestaCorrecta());
        assertTrue(ctl.getMensajeriaServicio().isEmpty());
    }
}
