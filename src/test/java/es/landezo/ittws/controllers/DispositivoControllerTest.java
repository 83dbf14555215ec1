/*
 * Checks DispositivoController against a test database that BaseDatos clears and reseeds before
 * each test, so every test starts from the same device types, users, person, centre and warehouse
 * rows. Each test saves devices through the controller, then reads them back through the listing,
 * filter, count and lookup methods, checking both the returned rows and the names joined onto
 * them. Some steps change rows with plain SQL between controller calls, so order matters: later
 * assertions depend on the saves, updates and deletes that come before them.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Dispositivo;
import es.landezo.ittws.controllers.entities.TipoDispositivo;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.UsuarioDispositivoAsignado;
import es.landezo.ittws.controllers.entities.custom.DispositivoLogin;
import es.landezo.ittws.controllers.entities.custom.UsuarioDispositivo;
import es.landezo.ittws.controllers.entities.custom.VersionDispositivos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DispositivoControllerTest {

    /**
     * Built from the shared test configuration, so everything it writes lands in the database that
     * limpiar resets before the next test.
     */
    private final DispositivoController ctl = new DispositivoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // User 3 is linked to a person, centre 5 and warehouse 2, so joins can return a full name
        // and centre and warehouse names. User 4 has nulls in those columns, so it covers rows
        // without them.
        BaseDatos.ejecutar("INSERT INTO TipoDispositivo(idTipoDispositivo, descripcion) VALUES (1, 'PDA'), (2, 'Impresora')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona, idCentro, idAlmacen) VALUES (3, 'aruiz', 7, 5, 2), (4, 'jefe', null, null, null)",
                "INSERT INTO Centro(idCentro, nombre) VALUES (5, 'Madrid')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (5, 2, 'Principal')");
    }

    /**
     * Each device is owned by user 4 and assigned to user 3. A positive idCentro turns debug mode
     * on and pairs the centre with warehouse 2. Zero or negative gives warehouse -1:
     * dispositivo(..., -1) yields centre -1, warehouse -1 and debug off.
     */
    private static Dispositivo dispositivo(String id, String marca, String modelo, int tipo, int estado, int idCentro) {
        Dispositivo d = new Dispositivo();
        d.setIdentificador(id);
        d.setMarca(marca);
        d.setModelo(modelo);
        d.setEstado((short) estado);
        d.setIdUsuario(new Usuario(4));
        d.setIdTipoDispositivo(new TipoDispositivo(tipo));
        d.setPdaModoDebug(idCentro > 0);
        d.setIdCentro(new Centro(idCentro));
        d.setIdAlmacen(new CentroAlmacen(idCentro, idCentro > 0 ? 2 : -1));
        d.setIdUsuarioAsignado(new Usuario(3));
        return d;
    }

    /**
     * Keeps the returned order, so comparing against List.of also checks how the controller sorts.
     */
    private static List<String> ids(List<Dispositivo> l) {
        return l.stream().map(Dispositivo::getIdentificador).toList();
    }

    @Test
    void dispositivosSeGuardanFiltranYBorran() {
        // A successful save returns id 1. PDA-1 is the only device of the three with a real
        // centre.
        assertEquals(1, ctl.setDispositivo(dispositivo("PDA-1", "Zebra", "TC21", 1, 0, 5)).getId());
        assertEquals(1, ctl.setDispositivo(dispositivo("PDA-2", "Zebra", "TC52", 1, 2, -1)).getId());
        assertEquals(1, ctl.setDispositivo(dispositivo("IMP-1", "", null, 2, 1, -1)).getId());
        // Uses PDA-1's generated key as id1, and that is the link the later isTieneDocumentacion
        // check reads.
        BaseDatos.ejecutar("INSERT INTO Documentacion(id1) SELECT idDispositivo FROM Dispositivo WHERE identificador = 'PDA-1'");

        List<Dispositivo> todos = ctl.getDispositivos();
        assertEquals(List.of("PDA-1", "PDA-2", "IMP-1"), ids(todos));
        Dispositivo d = todos.get(0);
        assertEquals("jefe", d.getIdUsuario().getUsername());
        assertEquals("PDA", d.getIdTipoDispositivo().getDescripcion());
        // Estado 0 is shown as "Activo"; estado 2, checked below, is shown as "Averiado".
        assertEquals("Activo", d.getNombreEstado());
        assertTrue(d.isTieneDocumentacion());
        assertTrue(d.isPdaModoDebug());
        assertEquals(5, d.getIdCentro().getIdCentro());
        // A device saved with centre -1 reads back -1 rather than null.
        assertEquals(-1, todos.get(1).getIdCentro().getIdCentro());
        assertEquals("Averiado", todos.get(1).getNombreEstado());

        Dispositivo activo = ctl.getDispositivosActivo(0, "-1", List.of(), -1, -1, -1).get(0);
        assertEquals("PDA-1", activo.getIdentificador());
        assertEquals("Madrid", activo.getIdCentro().getNombre());
        assertEquals("Principal", activo.getIdAlmacen().getNombre());
        // In this listing the assigned user's username getter holds the linked person's full name,
        // not the login name.
        assertEquals("Ana Ruiz", activo.getIdUsuarioAsignado().getUsername());
        // The first argument 1 still returns PDA-2, whose estado is 2, so it is not a plain estado
        // match. The unknown model TC99 just matches nothing.
        assertEquals(List.of("PDA-2"), ids(ctl.getDispositivosActivo(1, "Zebra", List.of("TC52", "TC99"), 1, -1, -1)));
        // A blank brand selects the devices without one.
        assertEquals(List.of("IMP-1"), ids(ctl.getDispositivosActivo(-1, "", List.of(), -1, -1, -1)));
        // With no other filter, the last two values 1 and 5 match only PDA-1's seeded data.
        assertEquals(List.of("PDA-1"), ids(ctl.getDispositivosActivo(-1, "-1", List.of(), -1, 1, 5)));

        // Brands come back distinct and sorted, with the printer's blank brand included as "". The
        // argument 2 leaves only the type-2 printer.
        assertEquals(List.of("", "Zebra"), ctl.getMarcasDispositivos(-1));
        assertEquals(List.of(""), ctl.getMarcasDispositivos(2));
        assertEquals(List.of("TC21", "TC52"), ctl.getModelosDispositivos("Zebra", 1));
        // A brand of one space still matches the blank-brand printer, and its null model comes
        // back as "".
        assertEquals(List.of(""), ctl.getModelosDispositivos(" ", -1));

        // Saving an existing identifier updates that device.
        assertEquals(1, ctl.setDispositivo(dispositivo("PDA-2", "Zebra", "TC52", 1, 0, -1)).getId());
        // PDA-2 was just resaved with estado 0, so both devices of that brand now match.
        assertEquals(List.of("PDA-1", "PDA-2"), ids(ctl.getDispositivosActivo(0, "Zebra", List.of(), -1, -1, -1)));

        // PDA-1's logout is an hour before its login, while PDA-2's logout is an hour after. The
        // counts below expect only PDA-1 to be in use, so in use means the last login is later
        // than the last logout.
        BaseDatos.ejecutar("UPDATE Dispositivo SET fechaUltLogin = now(), fechaUltLogout = now() - INTERVAL 1 HOUR WHERE identificador LIKE 'PDA%'",
                "UPDATE Dispositivo SET fechaUltLogout = now() + INTERVAL 1 HOUR WHERE identificador = 'PDA-2'");
        assertEquals(1, ctl.getDispositivosEnUso(-1, "-1", List.of(), -1, -1, -1));
        // Type 2 holds only the printer, which has no login times, so the count is 0.
        assertEquals(0, ctl.getDispositivosEnUso(-1, "-1", List.of(), 2, -1, -1));
        assertEquals(1, ctl.getDispositivosEnUso(-1, "Zebra", List.of("TC21", "TC52"), -1, -1, -1));

        assertTrue(ctl.existeDispositivo("IMP-1"));
        // Passes the printer entity read earlier; index 2 is IMP-1 in the list returned above.
        assertEquals(1, ctl.deleteDispositivo(todos.get(2)).getId());
        assertFalse(ctl.existeDispositivo("IMP-1"));
        // Null input gives a response with id 0 instead of an exception.
        assertEquals(0, ctl.setDispositivo(null).getId());
    }

    @Test
    void usuariosDeDispositivosSeBloqueanYDesbloquean() {
        assertEquals(1, ctl.setDispositivo(dispositivo("PDA-1", "Zebra", "TC21", 1, 0, 5)).getId());
        // The UsuarioDispositivo row records that user 3 is using PDA-1, and the version string is
        // what the assignment listing reports later.
        BaseDatos.ejecutar("UPDATE Dispositivo SET versionPDA = '2.4'",
                "INSERT INTO UsuarioDispositivo(idUsuario, dispositivo, fecha) VALUES (3, 'PDA-1', now())");

        UsuarioDispositivoAsignado uda = new UsuarioDispositivoAsignado(3);
        uda.setUsuario(new Usuario(3));
        uda.setDispositivo("PDA-1");
        // Blocks user 3's use of PDA-1 and records user 4 as the one who blocked it, as
        // getUsuarioBloqueo confirms further down.
        assertEquals(1, ctl.bloquearDispositivo(uda, new Usuario(4)).getId());

        List<VersionDispositivos> versiones = ctl.getDispositivosPorVersion(0, "", List.of(), 0, 0, "");
        assertEquals(1, versiones.size());
        UsuarioDispositivo ud = versiones.get(0).getDispositivos().get(0);
        // The third value is empty because the usage row carries no assigning user.
        assertEquals(List.of("aruiz", "Ana Ruiz", ""), List.of(ud.getUsuario(), ud.getNombre(), ud.getUsuarioAsignacion()));
        assertNotNull(ud.getFechaLogin());

        // Adds a usage of a device code with no Dispositivo row and an older timestamp. That lets
        // the per-day listing leave it out and the version grouping show both devices together.
        BaseDatos.ejecutar("INSERT INTO UsuarioDispositivo(idUsuario, dispositivo, fecha) VALUES (4, 'PDA-9', '2020-01-01')");
        // Two devices without a licence row make one group without a version.
        assertEquals(List.of(2), ctl.getDispositivosPorVersion(0, "", List.of(), 0, 0, "").stream()
                .map(v -> v.getDispositivos().size()).toList());
        List<UsuarioDispositivoAsignado> usos = ctl.getDispositivosDelUsuario();
        assertEquals(2, usos.size());
        UsuarioDispositivoAsignado uso = usos.get(0);
        assertTrue(uso.isBloqueado());
        // Here the adUsername getter carries the person's full name. The centre name is built as
        // id, a dot, then the name.
        assertEquals("Ana Ruiz", uso.getUsuario().getAdUsername());
        assertEquals("2.4", uso.getIdDispositivo().getVersionPDA());
        assertEquals("5.Madrid", uso.getIdDispositivo().getIdCentro().getNombre());
        // The second usage belongs to user 4 and was never blocked.
        assertFalse(usos.get(1).isBloqueado());
        assertEquals(List.of("PDA-1"), ctl.getDispositivosDelUsuarioHoy().stream().map(UsuarioDispositivoAsignado::getDispositivo).toList());

        List<UsuarioDispositivoAsignado> asignados = ctl.getDispositivosAsignadosAUsuarios();
        assertEquals(1, asignados.size());
        assertEquals(4, asignados.get(0).getUsuarioBloqueo().getIdUsuario());
        assertEquals("Principal", asignados.get(0).getIdDispositivo().getIdAlmacen().getNombre());

        // After unblocking, nothing is left among the assigned devices, so only blocked usages
        // appear there. Removing the assignment then drops the usage row, and one usage remains.
        assertEquals(1, ctl.desbloquearDispositivo(uda).getId());
        assertTrue(ctl.getDispositivosAsignadosAUsuarios().isEmpty());
        assertEquals(1, ctl.eliminarAsignacionDelDispositivo(uda).getId());
        assertEquals(1, ctl.getDispositivosDelUsuario().size());
        // A null assignment gives id 0.
        assertEquals(0, ctl.bloquearDispositivo(null, new Usuario(4)).getId());
    }

    @Test
    void elRegistroDeLoginsVaDelMasReciente() {
        // Device 1 has a login row, then a later logout row; device 2's row belongs to another
        // device and must not appear.
        BaseDatos.ejecutar("INSERT INTO DispositivoLogin(idDispositivo, fechaCreacion, fechaLogin, fechaLogout, tipo, idUsuario, idCentro, idAlmacen)"
                + " VALUES (1, '2024-05-01 08:00', '2024-05-01 08:00', null, 0, 3, 5, 2),"
                + " (1, '2024-05-01 14:00', null, '2024-05-01 14:00', 1, 3, 5, 2), (2, '2024-05-02 08:00', null, null, 0, 4, 5, 2)");

        List<DispositivoLogin> log = ctl.getDispositivoLoginLog(1);
        // Newest first: the later logout row comes before the earlier login, and tipo 0 and 1 are
        // shown as "Log in" and "Log out".
        assertEquals(List.of("Log out", "Log in"), log.stream().map(DispositivoLogin::getNombreTipo).toList());
        DispositivoLogin entrada = log.get(1);
        assertEquals("Ana Ruiz", entrada.getUsuario().getUsername());
        // Centre and warehouse names both take the form id, a dot, then the name.
        assertEquals("5.Madrid", entrada.getIdCentro().getNombre());
        assertEquals("2.Principal", entrada.getIdAlmacen().getNombre());
        assertNotNull(entrada.getFechaLogin());
        assertNull(entrada.getFechaLogout());
    }
}
