/*
 * Exercises EmpresaRemitenteController against the test database, which BaseDatos clears and seeds
 * before each test with one country and two sender companies. The second company points at country
 * code 'XX', which has no Pais row. One test reads single companies and the full list, then adds
 * and removes agency links. The other test checks a repeated link and unknown ids. Writes return a
 * result whose getId() the tests expect to be 1 on success and 0 for the refused duplicate link.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EmpresaRemitenteControllerTest {

    private final EmpresaRemitenteController ctl = new EmpresaRemitenteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Clearing first keeps agency links left by the other test from changing the expected
        // lists.
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Pais(idPais, nombre) VALUES ('ES', 'Espana')",
                "INSERT INTO EmpresaRemitente(idEmpresaRemitente, cif, nombre, Municipio, idPais, zplFactura1)"
                        + " VALUES (1, 'B2', 'Norte', 'Bilbao', 'ES', 'Z1'), (2, 'A1', 'Sur', 'Sevilla', 'XX', 'Z2')");
    }

    private static List<Integer> ids(List<EmpresaRemitente> l) {
        return l.stream().map(EmpresaRemitente::getIdEmpresaRemitente).toList();
    }

    @Test
    void empresasSeLeenYSeEnlazanConAgencias() {
        EmpresaRemitente norte = ctl.getTipoAgenciaTransporte(1);
        assertEquals("Norte", norte.getNombre());
        assertEquals("Z1", norte.getZplFactura1());
        // The expected order is 2 then 1, the reverse of id order, so the list is not sorted by
        // id.
        assertEquals(List.of(2, 1), ids(ctl.getEmpresaRemitente()));
        // For the order, zplFactura1 carries the joined country name.
        assertEquals("Espana", ctl.getEmpresaRemitentePedidoSalida(1).getZplFactura1());
        // Company 2 has idPais 'XX', which matches no Pais row, so the joined country name is
        // null.
        assertNull(ctl.getEmpresaRemitentePedidoSalida(2).getZplFactura1());

        assertEquals(1, ctl.insertEmpresaRemitenteAgenciaTransporte(7, 1).getId());
        assertEquals(1, ctl.insertEmpresaRemitenteAgenciaTransporte(7, 2).getId());
        assertEquals(1, ctl.insertEmpresaRemitenteAgenciaTransporte(8, 1).getId());
        // Agency 7 is linked to both companies and lists them again as 2 then 1; agency 8's single
        // link is kept for the delete below.
        assertEquals(List.of(2, 1), ids(ctl.getEmpresaRemitenteAgenciaTransporte(7)));

        assertEquals(1, ctl.deleteEmpresaRemitenteAgenciaTransporte(7, 2).getId());
        assertEquals(List.of(1), ids(ctl.getEmpresaRemitenteAgenciaTransporte(7)));
        // Without an empresa every link of the agency goes.
        assertEquals(1, ctl.deleteEmpresaRemitenteAgenciaTransporte(8, 0).getId());
        assertTrue(ctl.getEmpresaRemitenteAgenciaTransporte(8).isEmpty());
        // Removing every link of agency 8 leaves agency 7's remaining link to company 1 in place.
        assertEquals(1, ctl.getEmpresaRemitenteAgenciaTransporte(7).size());
    }

    @Test
    void enlaceRepetidoYEmpresaDesconocida() {
        assertEquals(1, ctl.insertEmpresaRemitenteAgenciaTransporte(7, 1).getId());
        // Inserting the same agency and company pair a second time is refused with id 0.
        assertEquals(0, ctl.insertEmpresaRemitenteAgenciaTransporte(7, 1).getId());
        // Id 9 is not seeded, so both lookups return null rather than an empty object.
        assertNull(ctl.getTipoAgenciaTransporte(9));
        assertNull(ctl.getEmpresaRemitentePedidoSalida(9));
    }
}
