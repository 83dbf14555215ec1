/*
 * Checks links that assign a transport agency to each (origin centro, destination centro) pair.
 * The tests cover saving and listing links with joined agency and centro details, an error flag
 * for invalid links, the centros and agencies still available to an origin, copying one centro's
 * links into another, and deletion. The seeded centros and agencies give one case of each kind.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaEntreCentros;
import es.landezo.ittws.controllers.entities.AgenciaEntreCentrosPK;
import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaEntreCentrosControllerTest {

    private final AgenciaEntreCentrosController ctl = new AgenciaEntreCentrosController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Centros 2 to 4 are shops (type 1), 5 is type 2 and 6 is a closed shop. Agency 10 has no
        // centro and only a razon social, 11 belongs to centro 1 and 12 to centro 2, 13 has
        // recogidaTienda 0, and 14 is in baja.
        BaseDatos.ejecutar("INSERT INTO GrupoCentro(idGrupoCentro, descripcion) VALUES (1, 'Norte')",
                "INSERT INTO Centro(idCentro, nombre, idTipoCentro, idGrupoCentro, enBaja) VALUES (1, 'Origen', 1, 1, 0),"
                        + " (2, 'Tienda2', 1, 1, 0), (3, 'Tienda3', 1, NULL, 0), (4, 'Tienda4', 1, NULL, 0),"
                        + " (5, 'Almacen', 2, NULL, 0), (6, 'Cerrada', 1, NULL, 1)",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social, recogidaTienda, idCentro, Baja) VALUES"
                        + " (10, '', 'Libre SA', 1, NULL, 0), (11, 'Propia', '', 1, 1, 0), (12, 'De2', '', 1, 2, 0),"
                        + " (13, 'Camion', '', 0, NULL, 0), (14, 'Vieja', '', 1, NULL, 1)");
    }

    /**
     * Builds a link whose destination centro carries its pickup agency, or none when
     * recogidaDestino is null, with user 3 as creator and modifier.
     */
    private static AgenciaEntreCentros enlace(int origen, int destino, int agencia, Integer recogidaDestino) {
        AgenciaEntreCentros a = new AgenciaEntreCentros();
        a.setAgenciaEntreCentrosPK(new AgenciaEntreCentrosPK(origen, destino));
        a.setIdAgenciaTransporte(new AgenciaTransporte(agencia));
        a.setCentroDestino(new Centro(destino));
        a.getCentroDestino().setIdAgenciaRecogidaTienda(recogidaDestino == null ? null : new AgenciaTransporte(recogidaDestino));
        a.setIdUsuarioCreacion(3);
        a.setIdUsuarioUltModif(3);
        return a;
    }

    private Map<Integer, AgenciaEntreCentros> porDestino(int origen) {
        return ctl.getAgenciaEntreCentros(origen).stream()
                .collect(Collectors.toMap(a -> a.getAgenciaEntreCentrosPK().getIdCentroDestino(), a -> a));
    }

    @Test
    void enlacesSeGrabanListanDuplicanYBorran() {
        assertEquals(1, ctl.setAgenciaEntreCentros(enlace(1, 2, 10, 12)).getId());
        assertEquals(1, ctl.setAgenciaEntreCentros(enlace(1, 3, 13, null)).getId());

        Map<Integer, AgenciaEntreCentros> m = porDestino(1);
        assertEquals(2, m.size());
        AgenciaEntreCentros a = m.get(2);
        // Agency 10 has an empty nombre and is expected to show its razon social as its name.
        assertEquals("Libre SA", a.getIdAgenciaTransporte().getNombre());
        assertEquals("Tienda2", a.getCentroDestino().getNombre());
        assertEquals("Norte", a.getCentroDestino().getIdGrupoCentro().getDescripcion());
        // The destination's pickup agency 12 comes back with its own centro, Tienda2, joined.
        assertEquals(12, a.getCentroDestino().getIdAgenciaRecogidaTienda().getIdAgenciaTransporte());
        assertEquals("Tienda2", a.getCentroDestino().getIdAgenciaRecogidaTienda().getIdCentro().getNombre());
        assertFalse(a.isError());
        // The link 1 to 3 uses agency 13, which was seeded with recogidaTienda 0, and is flagged.
        assertTrue(m.get(3).isError());

        // For origin 1, centros 2 and 3 are already linked and 5 is type 2, leaving 4 and 6.
        // Closed centro 6 is still offered.
        assertEquals(List.of(4, 6), ctl.getCentrosDisponibles(1).stream().map(Centro::getIdCentro).sorted().toList());
        // For origin 1, agencies 10 (no centro) and 11 (centro 1) are offered. Agency 12 belongs
        // to centro 2, 13 has no pickup and 14 is in baja.
        assertEquals(List.of(10, 11), ctl.getAgenciasTransporteDisponibles(1).stream()
                .map(AgenciaTransporte::getIdAgenciaTransporte).sorted().toList());

        // Copying keeps the links the target already has unless told to update them.
        assertEquals(1, ctl.setAgenciaEntreCentros(enlace(4, 2, 11, 12)).getId());
        assertEquals(1, ctl.setAgenciaEntreCentros(enlace(2, 4, 10, null)).getId());
        // This copies centro 1's links (to 2 and 3) into centro 4 by user 7. Link 4 to 2 via 11
        // exists, so only 4 to 3 is added.
        assertEquals(1, ctl.duplicarAgenciasEntreCentros(1, 4, 7, false).getId());
        m = porDestino(4);
        assertEquals(List.of(2, 3), m.keySet().stream().sorted().toList());
        assertEquals(11, m.get(2).getIdAgenciaTransporte().getIdAgenciaTransporte());
        // With the update flag set, the existing 4 to 2 link takes agency 10 from centro 1's link.
        assertEquals(1, ctl.duplicarAgenciasEntreCentros(1, 4, 7, true).getId());
        assertEquals(10, porDestino(4).get(2).getIdAgenciaTransporte().getIdAgenciaTransporte());
        // A link to the copied centre itself is left out.
        assertEquals(1, ctl.duplicarAgenciasEntreCentros(2, 1, 7, false).getId());
        // Centro 2's only link, to 4, is added to centro 1.
        assertEquals(List.of(2, 3, 4), porDestino(1).keySet().stream().sorted().toList());
        // A link of the source to the target is not copied as a link of the target to itself.
        assertEquals(1, ctl.duplicarAgenciasEntreCentros(4, 2, 7, false).getId());
        assertEquals(List.of(3, 4), porDestino(2).keySet().stream().sorted().toList());

        // A link is identified by its origin and destination pair, so the agency passed here does
        // not matter.
        assertEquals(1, ctl.deleteAgenciaEntreCentros(enlace(1, 3, 13, null)).getId());
        assertEquals(List.of(2, 4), porDestino(1).keySet().stream().sorted().toList());
    }

    @Test
    void enlacesConAgenciaOCentroNoValidosSeMarcan() {
        // Return values are not checked here. These links are stored and are then flagged when
        // read back.
        ctl.setAgenciaEntreCentros(enlace(1, 2, 14, null));
        ctl.setAgenciaEntreCentros(enlace(1, 3, 12, null));
        ctl.setAgenciaEntreCentros(enlace(1, 4, 11, 11));
        ctl.setAgenciaEntreCentros(enlace(1, 6, 10, null));
        Map<Integer, AgenciaEntreCentros> m = porDestino(1);
        assertTrue(m.get(2).isError());   // agency in baja
        assertTrue(m.get(3).isError());   // agency of another centre
        assertTrue(m.get(4).isError());   // destination pickup agency of another centre
        assertTrue(m.get(6).isError());   // destination closed

        // A valid link whose destination has no pickup agency (no id) is saved without error.
        AgenciaEntreCentros sinRecogida = enlace(2, 3, 10, null);
        sinRecogida.getIdAgenciaTransporte().setRecogidaTienda(true);
        sinRecogida.getIdAgenciaTransporte().setIdCentro(new Centro(0));
        sinRecogida.getCentroDestino().setIdAgenciaRecogidaTienda(new AgenciaTransporte());
        // The destination's pickup agency has no id, and the agency passed is marked for pickup
        // with centro 0.
        assertEquals(1, ctl.setAgenciaEntreCentros(sinRecogida).getId());
        // The error flag on the passed object stays false after the save.
        assertFalse(sinRecogida.isError());

        assertEquals(0, ctl.setAgenciaEntreCentros(null).getId());
        // A zero source, target or user id returns 0, and the final check shows nothing was copied
        // into centro 4.
        assertEquals(0, ctl.duplicarAgenciasEntreCentros(0, 4, 7, false).getId());
        assertEquals(0, ctl.duplicarAgenciasEntreCentros(1, 0, 7, false).getId());
        assertEquals(0, ctl.duplicarAgenciasEntreCentros(1, 4, 0, false).getId());
        assertTrue(porDestino(4).isEmpty());
    }
}
