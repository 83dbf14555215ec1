/*
 * Checks AgenciaTransporteServicioController on an empty database: it saves services by id and
 * name, lists them, looks them up by id and by name, renames by reusing an id, and deletes by id.
 * Calls that lack an id or a name must return id 0 and store nothing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporteServicio;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteServicioControllerTest {

    private final AgenciaTransporteServicioController ctl = new AgenciaTransporteServicioController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void serviciosSeGrabanLeenRenombranYBorran() {
        assertEquals(1, ctl.setAgenciaTransporteServicio(new AgenciaTransporteServicio(1, " 24 horas ")).getId());
        assertEquals(1, ctl.setAgenciaTransporteServicio(new AgenciaTransporteServicio(2, "48 horas")).getId());

        // The list comes back in the order asserted here, 24 then 48 hours.
        assertEquals(List.of("24 horas", "48 horas"), ctl.getAgenciasTransportesServicios().stream()
                .map(AgenciaTransporteServicio::getNombre).toList());
        assertTrue(ctl.existeAgenciaTransporteServicio(2));
        assertFalse(ctl.existeAgenciaTransporteServicio(3));
        assertEquals(1, ctl.getAgenciaTransportesServicioByNombre("24 horas").getIdAgenciaTransporteServicio());
        // An unknown name gives null, not an empty object.
        assertNull(ctl.getAgenciaTransportesServicioByNombre("72 horas"));

        // The same id renames the service.
        assertEquals(1, ctl.setAgenciaTransporteServicio(new AgenciaTransporteServicio(1, "Urgente")).getId());
        assertEquals(1, ctl.getAgenciaTransportesServicioByNombre("Urgente").getIdAgenciaTransporteServicio());

        // An entity holding only the id is enough to delete.
        assertEquals(1, ctl.deleteAgenciaTransporteServicio(new AgenciaTransporteServicio(2)).getId());
        assertFalse(ctl.existeAgenciaTransporteServicio(2));
        assertEquals(1, ctl.getAgenciasTransportesServicios().size());
    }

    @Test
    void sinIdONombreSeRechaza() {
        assertEquals(0, ctl.setAgenciaTransporteServicio(null).getId());
        assertEquals(0, ctl.setAgenciaTransporteServicio(new AgenciaTransporteServicio(null, "X")).getId());
        // An id without a name is refused as well.
        assertEquals(0, ctl.setAgenciaTransporteServicio(new AgenciaTransporteServicio(1)).getId());
        assertEquals(0, ctl.deleteAgenciaTransporteServicio(new AgenciaTransporteServicio()).getId());
        assertTrue(ctl.getAgenciasTransportesServicios().isEmpty());
    }
}
