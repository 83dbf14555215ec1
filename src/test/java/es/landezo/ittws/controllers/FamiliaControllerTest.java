/*
 * Checks the family controller: writing families with or without a depositor, reading one family,
 * listing them with joined names, renaming, and deleting. It also covers the depositor checks and
 * the id counter, plus setFamilia2, which only makes sure a row exists. Each save or delete
 * reports success through a Respuesta whose id is 1, as read by ok().
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FamiliaControllerTest {

    private final FamiliaController ctl = new FamiliaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Depositor 0 means the family has none; the idFamiliaDeposito passed in is then not kept, as
     * the BEB checks show.
     */
    private static Familia familia(String id, String nombre, long idTerceroDeposito, String idFamiliaDeposito) {
        Familia f = new Familia(id, nombre);
        f.setIdTerceroDeposito(idTerceroDeposito);
        f.setIdFamiliaDeposito(idFamiliaDeposito);
        return f;
    }

    @Test
    void familiasSeEscribenLeenListanCambianYBorran() {
        // Persona 7 is linked to user 3, who is passed as the creating user on each save; that
        // link gives the creator name 'Ana Ruiz'.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Depositos SL')");

        // 'IGNORADA' is dropped because depositor 0 is given, so BEB later reads back a null
        // idFamiliaDeposito.
        assertTrue(ok(ctl.setFamilia(familia("BEB", "Bebidas", 0, "IGNORADA"), 3)));
        assertTrue(ok(ctl.setFamilia(familia("DEP-9", "Deposito", 40, "X1"), 3)));
        assertTrue(ok(ctl.setFamilia(familia("DEP-12", "Deposito 2", 40, "X2"), 3)));

        assertEquals("Bebidas", ctl.getFamilia("BEB").getNombre());
        // An unknown id returns an empty Familia rather than null, so callers must test
        // getIdFamilia().
        assertNull(ctl.getFamilia("NO").getIdFamilia());

        List<Familia> familias = ctl.getFamilias();
        assertEquals(3, familias.size());
        Familia dep = familias.stream().filter(f -> f.getIdFamilia().equals("DEP-9")).findFirst().orElseThrow();
        assertEquals("Depositos SL", dep.getNombreTerceroDeposito());
        // The creator name is the persona's first name and surnames, joined by a space.
        assertEquals("Ana Ruiz", dep.getNombreUsuarioCreacion());
        assertEquals("X1", dep.getIdFamiliaDeposito());
        Familia beb = familias.stream().filter(f -> f.getIdFamilia().equals("BEB")).findFirst().orElseThrow();
        // With no depositor, the name comes back as an empty string, not null.
        assertEquals("", beb.getNombreTerceroDeposito());
        assertNull(beb.getIdFamiliaDeposito());
        assertEquals(3, ctl.getFamiliasSeleccion().size());

        // An existing family keeps its depositor data; only the name changes.
        assertTrue(ok(ctl.setFamilia(familia("DEP-9", "Nuevo", 0, null), 3)));
        assertEquals("Nuevo", ctl.getFamilia("DEP-9").getNombre());
        // X1 still matches because the rename above kept DEP-9's depositor data.
        assertTrue(ctl.comprobarFamiliaProveedorDeposito(40, "X1"));
        assertFalse(ctl.comprobarFamiliaProveedorDeposito(40, "X9"));
        // The counter is 12 for depositor 40, matching DEP-12, the higher of its two ids DEP-9 and
        // DEP-12. Depositor 41 has no families and gets 0.
        assertEquals(12, ctl.getContadorIdFamiliaDeposito(40));
        assertEquals(0, ctl.getContadorIdFamiliaDeposito(41));

        // Deleting needs only the id.
        assertTrue(ok(ctl.deleteFamilia(new Familia("BEB"))));
        assertNull(ctl.getFamilia("BEB").getIdFamilia());
    }

    @Test
    void setFamilia2SoloAseguraLaFila() {
        assertTrue(ok(ctl.setFamilia(familia("F", "Frutas", 0, null), 1)));
        // On an existing id, setFamilia2 reports success but keeps the name 'Frutas'. On a new id
        // it inserts the row with a null name.
        assertTrue(ok(ctl.setFamilia2(new Familia("F", "Otro"))));
        assertTrue(ok(ctl.setFamilia2(new Familia("G", "Granel"))));
        assertEquals("Frutas", ctl.getFamilia("F").getNombre());
        assertEquals("G", ctl.getFamilia("G").getIdFamilia());
        assertNull(ctl.getFamilia("G").getNombre());
    }

    @Test
    void familiaNulaOVaciaSeRechaza() {
        // A null family, an empty id and a null delete are each refused, and nothing reaches the
        // table.
        assertFalse(ok(ctl.setFamilia(null, 1)));
        assertFalse(ok(ctl.setFamilia(familia("", "Vacia", 0, null), 1)));
        assertFalse(ok(ctl.setFamilia2(new Familia(""))));
        assertFalse(ok(ctl.deleteFamilia(null)));
        assertTrue(ctl.getFamilias().isEmpty());
    }

    /**
     * Success is read only from the id 1 of the Respuesta.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
