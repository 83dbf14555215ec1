/*
 * Checks MarcaController on brands, counting a Respuesta with id 1 as success. setMarca records
 * which user made the call. The list joins each brand to its depositor's company name and to the
 * creator's person name. An update of an existing brand is expected to leave its depositor data as
 * it was. setMarca2 only inserts a brand that is missing and leaves an existing one unchanged.
 * Reads of a missing or deleted brand give an object with a null id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MarcaControllerTest {

    private final MarcaController ctl = new MarcaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * The three flags are always set to the same values, so only the id, the name and the
     * depositor fields differ between calls.
     */
    private static Marca marca(String id, String nombre, long idTerceroDeposito, String idMarcaDeposito) {
        Marca m = new Marca();
        m.setIdMarca(id);
        m.setNombre(nombre);
        m.setEmbalajeEspecial(true);
        m.setPrioritarioReposicion(false);
        m.setStockTiendaBoolean(true);
        m.setIdTerceroDeposito(idTerceroDeposito);
        m.setIdMarcaDeposito(idMarcaDeposito);
        return m;
    }

    @Test
    void marcasSeEscribenLeenListanCambianYBorran() {
        // Person 7, user 3 and third party 40 exist only so the list can resolve the creator's
        // name and the depositor's company name.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Depositos SL')");

        // Depositor 0 with a null deposit brand stands for a brand that has no depositor.
        assertTrue(ok(ctl.setMarca(marca("ACME", "Acme", 0, null), 3)));
        assertTrue(ok(ctl.setMarca(marca("DEP-1", "Deposito", 40, "X1"), 3)));

        Marca leida = ctl.getMarca("ACME");
        assertEquals("Acme", leida.getNombre());
        assertTrue(leida.getEmbalajeEspecial());
        assertTrue(leida.isStockTiendaBoolean());

        List<Marca> marcas = ctl.getMarcas();
        assertEquals(2, marcas.size());
        Marca dep = marcas.stream().filter(m -> m.getIdMarca().equals("DEP-1")).findFirst().orElseThrow();
        assertEquals("Depositos SL", dep.getNombreTerceroDeposito());
        // The creator's name is built from the person linked to user 3, name first and then
        // surnames.
        assertEquals("Ana Ruiz", dep.getNombreUsuarioCreacion());
        assertEquals("X1", dep.getIdMarcaDeposito());
        // Both brands also appear in the selection list.
        assertEquals(2, ctl.getMarcasSeleccion().size());

        // An existing brand keeps its depositor data; only name, flags and stockTienda change.
        assertTrue(ok(ctl.setMarca(marca("DEP-1", "Nuevo", 0, null), 3)));
        assertEquals("Nuevo", ctl.getMarca("DEP-1").getNombre());
        // Depositor 40 with brand X1 is still found after the update that passed depositor 0.
        // getContadorIdMarcaDeposito then counts one brand for that depositor.
        assertTrue(ctl.comprobarMarcaProveedorDeposito(40, "X1"));
        assertEquals(1, ctl.getContadorIdMarcaDeposito(40));

        assertTrue(ok(ctl.deleteMarca(ctl.getMarca("ACME"))));
        // After deletion the id no longer exists, and getMarca returns an empty brand instead of
        // null.
        assertFalse(ctl.comprobarExisteIdMarca("ACME"));
        assertNull(ctl.getMarca("ACME").getIdMarca());
    }

    @Test
    void setMarca2SoloAseguraLaFila() {
        // Brand B is first created with the name Beta. setMarca2 on B then keeps that name, while
        // setMarca2 on C creates C.
        assertTrue(ok(ctl.setMarca(marca("B", "Beta", 0, null), 1)));
        assertTrue(ok(ctl.setMarca2(marca("B", "Otro", 0, null))));
        assertTrue(ok(ctl.setMarca2(marca("C", "Gamma", 0, null))));
        assertEquals("Beta", ctl.getMarca("B").getNombre());
        assertTrue(ctl.comprobarExisteIdMarca("C"));
    }

    @Test
    void marcaNulaOVaciaSeRechaza() {
        // A null brand and an empty id are refused by both setters, so no brand is stored.
        assertFalse(ok(ctl.setMarca(null, 1)));
        assertFalse(ok(ctl.setMarca(marca("", "Vacia", 0, null), 1)));
        assertFalse(ok(ctl.setMarca2(marca("", "Vacia", 0, null))));
        assertTrue(ctl.getMarcas().isEmpty());
    }

    /**
     * Success means the Respuesta id is exactly 1, so any other id, 0 included, counts as failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
