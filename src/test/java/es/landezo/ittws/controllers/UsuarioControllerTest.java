/*
 * Tests UsuarioController on a database seeded with one centre, two warehouses, a group, a team,
 * and a service user who is also marked Baja. The tests cover saving users together with their
 * person and permissions, the listing filters, refusal and rollback on missing data, label
 * printing from a ZPL template, and the admin lookup. The usuario helper builds a complete user,
 * and permiso builds one permission value to pass to setUsuario.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Equipo;
import es.landezo.ittws.controllers.entities.GrupoUsuario;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.UsuarioDefinicionPermisos;
import es.landezo.ittws.controllers.entities.UsuarioPermisos;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class UsuarioControllerTest {

    private final UsuarioController ctl = new UsuarioController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // The service user sits in warehouse 2 with Baja set. The permission definitions give each
        // field type a default: B0 '1', N1 '5', S2 'A' and M3 empty.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal'), (1, 2, 'Anexo')",
                "INSERT INTO GrupoUsuario(idGrupoUsuario, descripcion) VALUES (2, 'Admin')",
                "INSERT INTO Equipo(idEquipo, descripcion) VALUES (6, 'Turno A')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (8, 'Robot', 'Uno')",
                "INSERT INTO Usuario(idUsuario, username, idPersona, idCentro, idAlmacen, usuario_servicio, Baja) VALUES (1, 'servicio', 8, 1, 2, 1, 1)",
                "INSERT INTO UsuarioDefinicionPermisos(campo, tipo_campo, valor_por_defecto) VALUES ('B0', 0, '1'), ('N1', 1, '5'), ('S2', 2, 'A'), ('M3', 3, '')");
    }

    @AfterEach
    void quitarFormatos() {
        // path_zpl is a JVM-wide property, so it is cleared after each test to keep the template
        // folder from reaching other tests.
        System.clearProperty("path_zpl");
    }

    /**
     * The person has no id, so setUsuario has to write it. Centre 1, warehouse 1, group 2 and team
     * 6 all exist in the seed.
     */
    private static Usuario usuario(String username) {
        Usuario u = new Usuario();
        u.setUsername(username);
        u.setPassword("x");
        Persona p = new Persona();
        p.setNombre("Juan");
        p.setApellidos("Lopez");
        u.setIdPersona(p);
        u.setCentroAlmacen(new CentroAlmacen(1, 1));
        u.setIdGrupoUsuario(new GrupoUsuario(2));
        u.setIdEquipo(new Equipo(6));
        return u;
    }

    private static UsuarioDefinicionPermisos permiso(String campo, boolean validar, String valor, String mvalor) {
        UsuarioDefinicionPermisos p = new UsuarioDefinicionPermisos(campo);
        p.setValidar(validar);
        p.setValor(valor);
        p.setMvalor(mvalor);
        return p;
    }

    @Test
    void usuariosSeEscribenLeenListanYBorran() {
        Usuario u = usuario("jlopez");
        assertEquals(1, ctl.setUsuario(u, null).getId());
        // setUsuario writes the generated id back into the user that was passed in.
        int id = u.getIdUsuario();

        Usuario leido = ctl.getUsuarioById((long) id);
        assertEquals("jlopez", leido.getUsername());
        assertEquals("Juan", leido.getIdPersona().getNombre());
        assertEquals("Principal", leido.getCentroAlmacen().getNombre());
        assertEquals("Admin", leido.getIdGrupoUsuario().getDescripcion());
        // The helper sets neither locale nor registration date, yet they come back as es and a
        // non-null date.
        assertEquals("es", leido.getIdLocale());
        assertNotNull(leido.getFechaAlta());
        assertEquals(2, ctl.getUsuarioByUsername("jlopez").getIdGrupoUsuario().getIdGrupoUsuario());
        // An unknown username gives null, not an empty user.
        assertNull(ctl.getUsuarioByUsername("nadie"));
        assertEquals(id, ctl.getIdUsuarioByUsername("jlopez"));

        // Service users are listed only for ADMIN; Baja users are left out of getUsuarioBaja0.
        assertEquals("Turno A", ctl.getUsuarios().get(0).getIdEquipo().getDescripcion());
        assertEquals(1, ctl.getUsuarios("pepe").size());
        assertEquals(2, ctl.getUsuarios("admin").size());
        assertEquals(1, ctl.getUsuarios(1, 1).size());
        // Warehouse -1 widens the filter to every warehouse of centre 1, so the service user in
        // warehouse 2 is counted too.
        assertEquals(2, ctl.getUsuarios(1, -1).size());
        assertEquals(2, ctl.getUsuariosCentro(1).size());
        assertEquals(List.of("jlopez"), ctl.getUsuarioBaja0().stream().map(Usuario::getUsername).toList());
        // The reduced list puts first name and surname together in the person's nombre field.
        assertEquals("Juan Lopez", ctl.getUsuariosReducido(1, 1, 2, 6).get(0).getIdPersona().getNombre());
        // Zeros apply no filter, so both users are returned.
        assertEquals(2, ctl.getUsuariosReducido(0, 0, 0, 0).size());
        assertEquals(List.of("jlopez"), ctl.getUsuarioByGrupoUsuario(2));
        // A group with no users gives null rather than an empty list.
        assertNull(ctl.getUsuarioByGrupoUsuario(9));
        assertEquals("jlopez", ctl.getUsuariosEquipo(1, 1, 6).get(0).getUsername());
        // The service user is in warehouse 2 and has no team, so it is the one returned outside
        // team 6.
        assertEquals("servicio", ctl.getUsuariosFueraEquipo(1, 2, 6).get(0).getUsername());
        assertEquals(List.of("Juan Lopez\n"), ctl.getNombresByIds(List.of(id)));
        assertFalse(ctl.usuarioPuedeModificarse("servicio", "pepe"));
        assertTrue(ctl.usuarioPuedeModificarse("servicio", "Admin"));

        u.setPassword("y");
        // Saving a user that already has an id updates that row instead of adding another, as the
        // changed password shows.
        assertEquals(1, ctl.setUsuario(u, null).getId());
        assertEquals("y", ctl.getUsuarioById((long) id).getPassword());

        assertEquals(1, ctl.delUsuario(u).getId());
        // After delUsuario, the lookup returns an empty user whose id is null.
        assertNull(ctl.getUsuarioById((long) id).getIdUsuario());
    }

    @Test
    void soloSeGuardanLosPermisosQueDifierenDelValorPorDefecto() {
        Usuario u = usuario("jlopez");
        // B0 true equals its default '1' and S2 'A' equals its default, so neither is stored. N1
        // '7' and M3 'a;b' differ and are kept. ZZ has no definition and is dropped.
        assertEquals(1, ctl.setUsuario(u, List.of(permiso("B0", true, "", ""), permiso("N1", false, "7", ""),
                permiso("S2", false, "A", ""), permiso("M3", false, "", "a;b"), permiso("ZZ", true, "1", ""))).getId());
        List<UsuarioPermisos> guardados = new UsuarioPermisosController(BaseDatos.conf()).getPermisosByUsuario(u.getIdUsuario());
        assertEquals(List.of("M3", "N1"), guardados.stream().map(p -> p.getUsuarioPermisosPK().getCampo()).sorted().toList());

        // A new list replaces the stored permissions.
        assertEquals(1, ctl.setUsuario(u, List.of(permiso("B0", false, "", ""))).getId());
        guardados = new UsuarioPermisosController(BaseDatos.conf()).getPermisosByUsuario(u.getIdUsuario());
        // B0 false now differs from its default '1', so it is the only stored row, and M3 and N1
        // are gone.
        assertEquals(List.of("B0"), guardados.stream().map(p -> p.getUsuarioPermisosPK().getCampo()).toList());
    }

    @Test
    void datosQueFaltanSeRechazanSinGuardarNada() throws Exception {
        assertNotEquals(1, ctl.setUsuario(null, null).getId());
        Usuario sinPersona = usuario("a");
        sinPersona.setIdPersona(null);
        assertNotEquals(1, ctl.setUsuario(sinPersona, null).getId());
        assertNotEquals(1, ctl.setUsuario(usuario(null), null).getId());
        Respuesta repetido = ctl.setUsuario(usuario("servicio"), null);
        // A duplicate username is reported with the method's qualified name as the prefix.
        assertEquals("es.landezo.ittws.controllers.UsuarioController.setUsuario: El usuario servicio ya existe.", repetido.getMensaje());

        // The person written before the missing warehouse is found is rolled back.
        Usuario sinAlmacen = usuario("b");
        sinAlmacen.setCentroAlmacen(null);
        assertNotEquals(1, ctl.setUsuario(sinAlmacen, null).getId());
        try (ResultSet rs = BaseDatos.conf().getConexion().getConexion().createStatement().executeQuery("SELECT count(*) FROM Persona")) {
            rs.next();
            // Only the seeded person remains, so the count is 1.
            assertEquals(1, rs.getInt(1));
        }

        Usuario sinId = usuario("c");
        sinId.setIdUsuario(0);
        // Id 0 is treated as no id, and the delete is refused.
        assertNotEquals(1, ctl.delUsuario(sinId).getId());
    }

    @Test
    void etiquetaDeUsuario(@TempDir Path formatos) throws Exception {
        // The template holds the placeholders [username] and [NombreUsuario]. For user 1 they
        // become servicio and the person's name and surname, Robot Uno.
        Files.writeString(formatos.resolve("usuario.zpl"), "^XA^FD[username] [NombreUsuario]^FS^XZ\n");
        System.setProperty("path_zpl", formatos + "/");
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        List<String> etiqueta = ctl.getImprimirEtiquetaUsuario(1, "usuario.zpl", "", 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", etiqueta).contains("^FDservicio Robot Uno^FS"));

        // The same Respuesta is reused: an unknown user yields an empty label list and overwrites
        // its message.
        assertTrue(ctl.getImprimirEtiquetaUsuario(99, "usuario.zpl", "", 1, ret).isEmpty());
        assertEquals("Usuario indicado no existe", ret.getMensaje());
    }

    /** Reads the database named almacenmpapel: passes where the test database has that name. */
    @Test
    void administradorDeLaBaseAlmacenmpapel() {
        // getAdmin is expected to return the service user's username and this password.
        BaseDatos.ejecutar("UPDATE Usuario SET password = 'clave' WHERE idUsuario = 1");
        assertEquals(List.of("servicio", "clave"), ctl.getAdmin());
    }
}
