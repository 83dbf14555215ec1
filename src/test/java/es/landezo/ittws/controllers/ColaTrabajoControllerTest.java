/*
 * Drives ColaTrabajoController, the work-queue layer for warehouse jobs, over a fixture of centre
 * 1, warehouse 1, two users, a customer and outgoing order 60 with two lines. Tests create queues
 * and rules, put the order into a queue, assign and move users, and read the derived job figures
 * (pending lines, articles and boxes) for picking, inventory, collection, verification and packing
 * queues. Other tests cover choosing queues, stock left for pending orders, slot reservations, the
 * multi-user switch guarded by a Bloqueo row, and requests forwarded to a ServidorJava whose URL
 * is stored in Configuracion. Every test starts from a reset database and this same fixture.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.ColaRegla;
import es.landezo.ittws.controllers.entities.ColaSerie;
import es.landezo.ittws.controllers.entities.ColaTipo;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ColaAgenciaTransporte;
import es.landezo.ittws.controllers.entities.custom.ColaCalleSalida;
import es.landezo.ittws.controllers.entities.custom.ColaReglaDetalle;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajoRegla;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.ControlColas.BorrarColaTrabajo;
import es.landezo.ittwsEntidades.params.InsertarTrabajosEnCola;
import es.landezo.ittwsEntidades.params.ListaUsuarioATrabajo;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ColaTrabajoControllerTest {

    private final ColaTrabajoController ctl = new ColaTrabajoController(BaseDatos.conf());

    /**
     * Order 60 has A1 with 24 ordered and 6 served, and A2 with 10 ordered and 10 served; A1's
     * unit 2 converts by dividing by 6. The pending and box figures asserted later derive from
     * these numbers. User 4 points to person 0, which has no row, so its username is shown instead
     * of a name.
     */
    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Nave')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona, idCentro, idAlmacen) VALUES (3, 'aruiz', 7, 1, 1), (4, 'pda4', 0, 1, 1)",
                "INSERT INTO Tercero(idTercero, razon_social, nombre_comercial) VALUES (40, 'Papeles SL', 'Papelia')",
                "INSERT INTO Articulo(idArticulo, descripcion) VALUES ('A1', 'Folio'), ('A2', 'Sobre')",
                "INSERT INTO Unidad(idUnidad, idTipoUnidad) VALUES (2, 2), (5, 5)",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion, operacion) VALUES ('A1', 2, 6, '/')",
                "INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, serie, numero, fecha, estado, idTercero)"
                        + " VALUES (60, 1, 1, 'PS', 12, '2024-05-01', 0, 40)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1, serv_unidad1) VALUES (60, 'A1', 24, 6), (60, 'A2', 10, 10)");
    }

    /**
     * Builds a type-2 queue in centre 1, warehouse 1; a null id makes setCola create the queue,
     * whose id is then read back.
     */
    private static Cola cola(Integer id, String descripcion, boolean dividir) {
        Cola c = new Cola(id);
        c.setIdColaTipo(new ColaTipo(2));
        c.setCentroAlmacen(new CentroAlmacen(1, 1));
        c.setDescripcion(descripcion);
        c.setDividirPedido(dividir);
        return c;
    }

    /**
     * Reference to order 60 aimed at the given queue, in the form insertPedidoSalidaEnCola takes.
     */
    private static PedidoSalida pedido(int idCola) {
        PedidoSalida ps = new PedidoSalida();
        ps.setIdPedidoSalida(60);
        ps.setIdCola(idCola);
        return ps;
    }

    /**
     * Job reference holding the queue job id and the rule job id; tests pass 0 as the rule job
     * when the queue is not divided.
     */
    private static ColaTrabajo trabajo(int idColaTrabajo, int idColaReglaTrabajo) {
        ColaTrabajo ct = new ColaTrabajo();
        ct.setIdColaTrabajo(idColaTrabajo);
        ct.setIdColaTrabajoRegla(idColaReglaTrabajo);
        return ct;
    }

    @Test
    void colaConPedidoUsuariosYTotales() {
        // With this setting at 0, the customer appears as Papelia, its commercial name, in this
        // test's job and order listings.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        Cola nueva = cola(null, "Picking", false);
        nueva.setMultiusuario(true);
        nueva.setMaximoUsuario(4);
        // Queue id null: setCola creates the queue, and getColas then returns it as the only
        // queue, which gives the new id.
        assertTrue(ok(ctl.setCola(nueva, null, null)));
        int idCola = ctl.getColas(1, -1, 2).get(0).getIdCola();
        // Multiusuario is on, so the maximum of 4 users is kept; compare the single-user queue in
        // reglasDetallesYSeparacionesDeUnaCola.
        assertEquals(4, ctl.getCola(idCola).getMaximoUsuario());
        // The series key is written with queue 0 and the queue comes from the second argument; the
        // delete then needs the actual queue id in the key.
        assertTrue(ok(ctl.setColaSerie(new ColaSerie(0, "PS"), idCola)));
        assertEquals("PS", ctl.getColasSerie(idCola).get(0).getColaSeriePK().getSerie());
        assertTrue(ok(ctl.deleteColaSerie(new ColaSerie(idCola, "PS"))));
        assertTrue(ctl.getColasSerie(idCola).isEmpty());
        assertTrue(ok(ctl.addUsuarioCola(idCola, 0, 3, 0)));
        // The person's name comes back as nombre and apellidos joined in the nombre field.
        assertEquals("Ana Ruiz", ctl.getUsuariosColas(idCola, 0, 0).get(0).getIdPersona().getNombre());

        // Queuing order 60 makes it findable both by queue id and through its job's description.
        assertTrue(ok(ctl.insertPedidoSalidaEnCola(pedido(idCola), 3, 1)));
        assertEquals(idCola, ctl.getColaColaTrabajo(60));
        assertEquals("Picking", ctl.getColaTrabajoByPedidoSalida(60).getDescripcion());
        ColaTrabajo ct = ctl.getColasTrabajo(0, idCola, 0).get(0);
        assertEquals("PS 12", ct.getSerieNumero());
        assertEquals("Papelia", ct.getNombreTercero());
        // Worked figures: A1 has 24 - 6 = 18 pending and A2 is fully served, so there is 1 pending
        // line and 18 pending articles; A1's unit 2 divides by 6, so 18 / 6 = 3.0 boxes.
        assertEquals(1, ct.getLineasPendientes());
        assertEquals(18, ct.getArticulosPendientes());
        assertEquals(3.0, ct.getTotalCajas().doubleValue());

        // Assigning user 3 raises the job's user count to 1 and shows the user by person name.
        assertTrue(ok(ctl.insertUsuarioAsignado(0, ct, new Usuario(3))));
        assertEquals(1, ctl.getColasTrabajo(0, idCola, 0).get(0).getUsuarios());
        assertEquals("Ana Ruiz", ctl.getColaReglaTrabajoUsuarios(ct.getIdColaTrabajo(), 0, 0).get(0).getUsuario());
        assertEquals(1, ctl.getTrabajosUsuario(3).get(0).getLineasPendientes());
        // Users per job are filtered here by centre name, and user 3 has the single job.
        assertEquals(1, ctl.getUsuariosTrabajos(null, "Central", null, false).get(0).getNumTrabajos());
        ColaTrabajoRegla resumen = ctl.getColasTrabajoRegla(1, 1, 2, false).get(0);
        assertEquals(18, resumen.getArticulos());
        assertEquals(1, resumen.getUsuarios());
        // The order line's second unit is the pending 18 divided by 6.
        assertEquals(3.0, ctl.getLineasPedido(60).get(0).getUnidad2().doubleValue());

        // A UsuarioDispositivo row puts user 4 in getUsuariosLogeadosPDA, which returns ids as
        // strings.
        BaseDatos.ejecutar("INSERT INTO UsuarioDispositivo(idUsuario) VALUES (4)");
        assertEquals(List.of("4"), ctl.getUsuariosLogeadosPDA());
        // Reassigning to user 4, who has no person, shows the username pda4.
        assertTrue(ok(ctl.updateUsuarioAsignado(0, ct, new Usuario(4))));
        assertEquals("pda4", ctl.getColaReglaTrabajoUsuarios(ct.getIdColaTrabajo(), 0, 0).get(0).getUsuario());
        assertTrue(ok(ctl.deleteUsuarioAsignado(0, ct)));
        assertTrue(ctl.getTrabajosUsuario(4).isEmpty());
        // The job moves to queue 99, which getColaColaTrabajo then reports for order 60.
        assertTrue(ok(ctl.setColaTrabajo(ct.getIdColaTrabajo(), 99)));
        assertEquals(99, ctl.getColaColaTrabajo(60));
        assertTrue(ok(ctl.deleteUsuarioCola(idCola, 0, 3, 0)));
        // After the queue is deleted, getCola returns null rather than throwing.
        assertTrue(ok(ctl.deleteCola(idCola)));
        assertNull(ctl.getCola(idCola));
    }

    @Test
    void pedidoDivididoEnReglas() {
        // Queue 10 divides orders with division type 3; the two strings passed to setCola become
        // its rules, listed in that order.
        Cola conReglas = cola(10, "Division", true);
        conReglas.setIdColaTipoDivision(3);
        assertTrue(ok(ctl.setCola(conReglas, "Palets", "Picking")));
        assertEquals(List.of("Palets", "Picking"), ctl.getColaReglaDivision(10).stream().map(ColaRegla::getDescripcion).toList());

        assertTrue(ok(ctl.insertPedidoSalidaEnCola(pedido(10), 3, 1)));
        // Order 60 has no expedition yet, so it appears among the jobs without expedition, which
        // supplies the job id.
        int ct = ctl.getColasTrabajoSinExpedicion(1).get(0).getIdColaTrabajo();
        // Rule jobs are inserted by hand: 21 under rule 1 holds A1, and 22 under rule 99 holds A2.
        BaseDatos.ejecutar("INSERT INTO ColaReglaTrabajo(idColaReglaTrabajo, idColaTrabajo, idCola, idColaRegla) VALUES (21, " + ct + ", 10, 1), (22, " + ct + ", 10, 99)",
                "INSERT INTO ColaReglaTrabajoLinea(idColaReglaTrabajo, idArticulo) VALUES (21, 'A1'), (22, 'A2')");

        // Listing in divided mode returns rule job 21: one line (A1) and 18 / 6 = 3.0 boxes.
        ColaTrabajo regla = ctl.getColasTrabajo(1, 10, 1).get(0);
        assertEquals(21, regla.getIdColaTrabajoRegla());
        assertEquals(1, regla.getLineas());
        assertEquals(3.0, regla.getTotalCajas().doubleValue());
        // The ordered amount of A1 is the full 24, not the pending 18.
        assertEquals(24, ctl.getArticulosColaTrabajo(ct, 10, 1).get(0).getPedido());
        // The other division of the job is Picking, whose A2 line is fully served and so counts as
        // processed.
        var otras = ctl.getOtrasDivisiones(10, ct, 1);
        assertEquals("Picking", otras.get(0).getDescripcion());
        assertEquals(1, otras.get(0).getLineasProcesadas());
        // The Excel data puts series and number joined by a slash, PS/12, in the series field,
        // unlike the PS 12 of getSerieNumero.
        assertEquals("PS/12", ctl.getDatosColaTrabajoExcel(10, 1).get(0).getPedidoSalida().getSerie());

        // The assignment is stored against rule job 21: it is found when asking by 21 with flag 1,
        // not when asking by the job id with flag 0.
        assertTrue(ok(ctl.insertUsuarioAsignado(1, trabajo(ct, 21), new Usuario(3))));
        assertEquals(1, ctl.getColaReglaTrabajoUsuarios(0, 21, 1).size());
        assertTrue(ctl.getColaReglaTrabajoUsuarios(ct, 0, 0).isEmpty());
        // The queue summary has two rows here, the first carrying the one assigned user.
        List<ColaTrabajoRegla> resumen = ctl.getColasTrabajoRegla(1, 1, 2, null);
        assertEquals(2, resumen.size());
        assertEquals(1, resumen.get(0).getUsuarios());
        // User 4 is attached to rule 99 of queue 10 only, so asking for rule 0 with flag 0 finds
        // nobody.
        assertTrue(ok(ctl.addUsuarioCola(10, 99, 4, 1)));
        assertEquals("pda4", ctl.getUsuariosColas(10, 99, 1).get(0).getUsername());
        assertTrue(ctl.getUsuariosColas(10, 0, 0).isEmpty());
        // deleteTodosUsuariosCola removes all users of that queue rule at once.
        assertTrue(ok(ctl.deleteTodosUsuariosCola(10, 99, 1)));
        assertTrue(ctl.getUsuariosColas(10, 99, 1).isEmpty());
        // Once order 60 has an expedition, its job drops out of the list of jobs without
        // expedition.
        BaseDatos.ejecutar("INSERT INTO Expedicion(idExpedicion, idPedidoSalida) VALUES (5, 60)");
        assertTrue(ctl.getColasTrabajoSinExpedicion(1).isEmpty());
    }

    @Test
    void reglasDetallesYSeparacionesDeUnaCola() {
        BaseDatos.ejecutar("INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 1, 'Zona A')",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre) VALUES (1, 1, 1, 3, 'Calle 3')",
                "INSERT INTO SepararPedidoSalida(idCentro, idSepararPedidoSalida, descripcion) VALUES (1, 2, 'Regalo')");
        // A single-user queue keeps one user at most.
        Cola simple = cola(10, "Simple", false);
        // A maximum of 6 is requested, but because multiusuario stays unset, 1 is stored; the
        // incomplete-queue id 8 is kept.
        simple.setMaximoUsuario(6);
        simple.setIdColaIncompleto(8);
        assertTrue(ok(ctl.setCola(simple, null, null)));
        assertEquals(1, ctl.getCola(10).getMaximoUsuario());
        assertEquals(8, ctl.getCola(10).getIdColaIncompleto());

        // Orden 99 is refused when another rule of the queue already has it.
        ColaRegla r = new ColaRegla(10, 1);
        r.setDescripcion("Norte");
        r.setIdArticuloClasificacion(new ArticuloClasificacion());
        r.setOrden(99);
        // Saving rule 1 twice with orden 99 succeeds, since only a different rule holding 99
        // blocks the save.
        assertTrue(ok(ctl.addColaRegla(r, 10)));
        assertTrue(ok(ctl.addColaRegla(r, 10)));
        ColaRegla otra = new ColaRegla(10, 2);
        otra.setIdArticuloClasificacion(new ArticuloClasificacion());
        otra.setOrden(99);
        assertFalse(ok(ctl.addColaRegla(otra, 10)));
        // Once rule 1 leaves 99, its new order 0 is stored and read back.
        r.setOrden(0);
        assertTrue(ok(ctl.addColaRegla(r, 10)));
        assertEquals(0, ctl.getColaReglaDivision(10).get(0).getOrden());

        ColaReglaDetalle d = new ColaReglaDetalle();
        d.setIdCentro(1);
        d.setIdAlmacen(1);
        d.setIdZona(1);
        assertTrue(ok(ctl.saveColaReglaDetalle(d, 10, 1, 1, "")));
        d.setIdCalle(3);
        // Street 3 saved with level 4 and then level 2 gives one row whose levels read back as
        // 2,4; the non-numeric level x is refused.
        assertTrue(ok(ctl.saveColaReglaDetalle(d, 10, 1, 2, "4")));
        assertTrue(ok(ctl.saveColaReglaDetalle(d, 10, 1, 3, "2")));
        assertFalse(ok(ctl.saveColaReglaDetalle(d, 10, 1, 4, "x")));
        List<ColaReglaDetalle> detalle = ctl.getColaReglaDetalle(10, 1);
        assertEquals(List.of("Todas", "Calle 3"), detalle.stream().map(ColaReglaDetalle::getNombreCalle).toList());
        assertEquals(List.of("Todos", "2,4"), detalle.stream().map(ColaReglaDetalle::getNivel).toList());
        // Deleting by the rule removes all of its details.
        assertTrue(ok(ctl.deleteColaReglaDetalle(r)));
        assertTrue(ctl.getColaReglaDetalle(10, 1).isEmpty());

        ColaReglaDetalle sep = new ColaReglaDetalle();
        sep.setIdCola(10);
        sep.setIdColaRegla(1);
        sep.setIdSepararPedidoSalida(2);
        sep.setIdCentro(1);
        sep.setIdAlmacen(1);
        // Separation 2 for rule 1 is added once; the same pair again is refused.
        assertTrue(ok(ctl.setSeparacionPedido(sep, 10)));
        assertFalse(ok(ctl.setSeparacionPedido(sep, 10)));
        // The description comes from the SepararPedidoSalida row of centre 1.
        assertEquals("Regalo", ctl.getColaReglaSeparacionPedidos(10, 1).get(0).getDescripcionSeparacion());
        assertTrue(ok(ctl.deleteSeparacionPedido(sep)));
        assertTrue(ctl.getColaReglaSeparacionPedidos(10, 1).isEmpty());

        // Division type 1 on an existing queue clears its details; updateColaRegla writes the rule.
        assertTrue(ok(ctl.saveColaReglaDetalle(d, 10, 1, 6, "")));
        simple.setIdColaTipoDivision(1);
        assertTrue(ok(ctl.setCola(simple, null, null)));
        r.setDescripcion("Sur");
        assertTrue(ok(ctl.updateColaRegla(r)));
        assertEquals(List.of("Sur"), ctl.getColaReglaDivision(10).stream().map(ColaRegla::getDescripcion).toList());
        assertTrue(ctl.getColaReglaDetalle(10, 1).isEmpty());
        assertTrue(ok(ctl.deleteColaRegla(r)));
        assertTrue(ctl.getColaReglaDivision(10).isEmpty());
    }

    @Test
    void colasParaElegirYSusAgenciasCallesYUbicaciones() {
        // Queues 1 (B) and 2 (A) are plain type 2, 3 divides orders, 4 is type 5, 5 is type 3, and
        // 6 sits in warehouse 2.
        BaseDatos.ejecutar("INSERT INTO Cola(idCola, idColaTipo, idCentro, idAlmacen, descripcion, dividirPedido) VALUES"
                        + " (1, 2, 1, 1, 'B', 0), (2, 2, 1, 1, 'A', 0), (3, 2, 1, 1, 'Dividida', 1),"
                        + " (4, 5, 1, 1, 'Comodin', 0), (5, 3, 1, 1, 'Reposicion', 0), (6, 2, 1, 2, 'Otra nave', 0)",
                "INSERT INTO ColaTipoDivision(idColaTipoDivision, descripcion) VALUES (0, 'Ninguna'), (1, 'Zona')",
                "INSERT INTO ColaClasificacion(idColaClasificacion, descripcion) VALUES (1, 'Urgente')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (8, '', 'Envios SA')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 1, 'Zona A')",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre) VALUES (1, 1, 1, 3, 'Calle 3')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco)"
                        + " VALUES (1, 1, 1, 3, 1, 1, '1', '0', 9), (1, 1, 1, 3, 1, 1, '2', '0', 1)");
        // Incomplete-queue choices are the non-dividing type-2 queues of warehouse 1, ordered by
        // description: A (2), then B (1).
        assertEquals(List.of(2, 1), ids(ctl.getColasIncompleto(1, 1)));
        // Queues for adding jobs also include the dividing queue 3, after A and B.
        assertEquals(List.of(2, 1, 3), ids(ctl.getColasAñadirTrabajos(2, 1, 1)));
        // Queue 1 is left out of the change targets; with -1 as the last argument three queues are
        // returned.
        assertEquals(List.of(2, 3), ids(ctl.getColasCambiarCola(1, 2, 1, 1)));
        assertEquals(3, ctl.getColasCambiarCola(1, 2, 1, -1).size());
        // Other types see their own and type 5; type 5 sees every type.
        assertEquals(List.of(2, 4), ids(ctl.getColasSeleccionar(2, 1, 1, 1, true, 0)));
        assertEquals(5, ctl.getColasSeleccionar(5, 1, 0, 4, false, 0).size());
        // Two division types exist, but only one is listed.
        assertEquals(1, ctl.getColaTipoDivision().size());
        assertEquals("Urgente", ctl.getColaClasificacion().get(0).getDescripcion());

        ColaAgenciaTransporte agencia = new ColaAgenciaTransporte();
        agencia.setIdAgenciaTransporte(8);
        // Agency 8 is linked once and a second link is refused; with an empty nombre, the listing
        // shows the razon social Envios SA.
        assertTrue(ok(ctl.setColaAgenciaTransporte(agencia, 1)));
        assertFalse(ok(ctl.setColaAgenciaTransporte(agencia, 1)));
        assertEquals("Envios SA", ctl.getColasAgenciaTransporte(1).get(0).getRazonSocial());
        // The link was made with the queue given as an argument, so the queue id must be set on
        // the object before deleting.
        agencia.setIdCola(1);
        assertTrue(ok(ctl.deleteColaAgenciaTransporte(agencia)));
        assertTrue(ctl.getColasAgenciaTransporte(1).isEmpty());

        ColaCalleSalida calle = new ColaCalleSalida();
        calle.setIdAlmacen(1);
        calle.setIdZona(1);
        calle.setIdCalle(3);
        // Adding street 3 twice still leaves one row, and only one of the street's two slots
        // counts as an output location.
        assertTrue(ok(ctl.addColaCalleSalida(calle, 1, 1)));
        assertTrue(ok(ctl.addColaCalleSalida(calle, 1, 1)));
        assertEquals(List.of(1), ctl.getColasUbicacionSalida(1).stream().map(ColaCalleSalida::getNumUbicSalida).toList());
        assertTrue(ok(ctl.deleteColaCalleSalida(1)));
        assertTrue(ctl.getColasUbicacionSalida(1).isEmpty());

        // Street 0 stands for the whole area and is listed as Todas; street 3 shows its name.
        assertTrue(ok(ctl.saveColaTrabajoUbicacion(5, 1, 0)));
        assertTrue(ok(ctl.saveColaTrabajoUbicacion(5, 1, 3)));
        assertEquals(List.of("Todas", "Calle 3"), ctl.getColaReglaDetalleOrdenRecogida(5).stream().map(ColaReglaDetalle::getNombreCalle).toList());
        assertTrue(ok(ctl.deleteColaTrabajoUbicaciones(5)));
        assertTrue(ctl.getColaReglaDetalleOrdenRecogida(5).isEmpty());
    }

    private static List<Integer> ids(List<Cola> colas) {
        return colas.stream().map(Cola::getIdCola).toList();
    }

    @Test
    void trabajosDeInventarioRecogidaVerificacionYEmpaquetado() {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        // Queue 1 is inventory type 6 (job 70), 2 is type 4 for collection order 80, 3 is type 7
        // verifying order 60, and 4 is type 8 packing. Inventory 70 version 1 has zone 1 finished
        // and zone 2 open; its version 0 line does not count.
        BaseDatos.ejecutar("INSERT INTO Cola(idCola, idColaTipo, idCentro, idAlmacen) VALUES (1, 6, 1, 1), (2, 4, 1, 1), (3, 7, 1, 1), (4, 8, 1, 1)",
                "INSERT INTO ColaTrabajo(idCola, idTrabajo, idTipoTrabajo, idCentro) VALUES (1, 70, 6, 1), (2, 80, 4, 1), (3, 60, 2, 1), (4, 40, 8, 1)",
                "INSERT INTO Inventario(idInventario, descripcion, version, idUsuarioCreacion) VALUES (70, 'Anual', 1, 3)",
                "INSERT INTO InventarioLinea(idInventario, version, idZona, FechaFin) VALUES (70, 1, 1, now()), (70, 1, 2, null), (70, 0, 3, null)",
                "INSERT INTO OrdenReposicion(idOrdenReposicion, idPedidoSalida) VALUES (80, 60)",
                "INSERT INTO OrdenReposicionHueco(idOrdenReposicion, idArticulo, unidad1, recogido1) VALUES (80, 'A1', 5, 5), (80, 'A2', 3, 0)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado) VALUES (5, 60, 4)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, sscc, lote, identificacion) VALUES (5, 'A1', 'S1', '', ''), (5, 'A2', 'S2', '', '')",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, fechaVerificacion) VALUES (5, 'S1', now()), (5, 'S2', null)",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (41, 'Otro SL')",
                "INSERT INTO EmpaquetadoActual(idEmpaquetadoActual, idCentro, idTercero, estado) VALUES (1, 1, 40, 0), (2, 1, 41, 0)",
                "INSERT INTO EmpaquetadoActualDetalle(idEmpaquetadoActual, idExpedicion, sscc) VALUES (1, 5, 'S1'), (1, 5, 'S2')");

        // The creator's person name is shown, and the two version-1 lines give two locations.
        ColaTrabajo inventario = ctl.getColasTrabajoInventario(1).get(0);
        assertEquals("Ana Ruiz", inventario.getUsuarioCreacion());
        assertEquals(2, inventario.getNumUbicacion());
        assertEquals(1, ctl.getColasTrabajoRegla(1, 1, 6, null).get(0).getLineas());
        // A second open line for zone 2 gives 2 pending and 1 processed, so lines are counted one
        // by one.
        BaseDatos.ejecutar("INSERT INTO InventarioLinea(idInventario, version, idZona, FechaFin) VALUES (70, 1, 2, null)");
        inventario = ctl.getColasTrabajoInventario(1).get(0);
        assertEquals(List.of(2, 1), List.of(inventario.getLineasPendientes(), inventario.getLineasProcesadas()));

        // Collection 80: A1, picked 5 of 5, is processed and A2 has 3 still to pick; here the
        // customer's company name is shown.
        ColaTrabajo recogida = ctl.getColasOrdenRecogida(2).get(0);
        assertEquals(1, recogida.getLineasProcesadas());
        assertEquals(3, recogida.getArticulosPendientes());
        assertEquals("Papeles SL", recogida.getNombreTercero());
        assertEquals(3, ctl.getColasTrabajoRegla(1, 1, 4, null).get(0).getArticulos());

        // Expedition 5 has S1 verified and S2 not, giving one verified and one pending container.
        ColaTrabajo verificar = ctl.getColasTrabajoVerificacion(3).get(0);
        assertEquals(5, verificar.getIdExpedicion());
        assertEquals(1, verificar.getLineasVerificadas());
        assertEquals(1, verificar.getLineasPendientesVerificar());
        // With false, the type-7 summary counts the 18 pending A1 units of order 60; with true it
        // returns nothing.
        assertEquals(18, ctl.getColasTrabajoRegla(1, 1, 7, false).get(0).getArticulos());
        assertTrue(ctl.getColasTrabajoRegla(1, 1, 7, true).isEmpty());

        // Packing 1 belongs to customer 40, shown by commercial name; its estado is read as 1, and
        // its two SSCC rows make two packages.
        ColaTrabajo empaquetar = ctl.getColasTrabajoEmpaquetado(4).get(0);
        assertEquals("Papelia", empaquetar.getNombreTercero());
        assertEquals(1, empaquetar.getEmpaquetadoActual().getEstado());
        assertEquals(2, empaquetar.getNumBultos());
        // The open packing of a customer already in a packing queue is not offered again.
        List<ColaTrabajo> ofrecidos = ctl.getEmpaquetadosAñadirCola(1);
        // Only customer 41's packing is offered, with priority 100.
        assertEquals(List.of("Otro SL"), ofrecidos.stream().map(o -> o.getIdTercero().getRazonSocial()).toList());
        assertEquals(100, ofrecidos.get(0).getPrioridad());
        // A pallet made up for an order in another centre is offered with that centre.
        BaseDatos.ejecutar("INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco) VALUES (2, 1, 1, 1, 1, 1, '1', '0', 9)",
                "INSERT INTO Palet(sscc, idCentro_alt, idAlmacen_alt, idZona_alt, idCalle_alt, idSeccion_alt, idNivel_alt, idHueco_alt, idSubHueco_alt) VALUES ('S9', 2, 1, 1, 1, 1, 1, '1', '0')",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado, numero_documento, idCentro) VALUES (9, 60, 1, 7, 2)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, sscc, lote, identificacion) VALUES (9, 'A1', 'S9', '', '')");
        // The pallet on a centre-2 slot for expedition 9 is offered under centre 2.
        assertEquals(List.of(2), ctl.getEmpaquetadosAñadirCola(2).stream().map(o -> o.getEmpaquetadoActual().getIdCentro()).toList());
    }

    @Test
    void pedidosPendientesDeColaYStockDisponible() {
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('tercero_preferencia_nombre', 0)");
        // Order 61 is already queued and 62 has an expedition in estado 4, leaving 60 as the only
        // free order; order 60 gets user 3 as its deliverer.
        BaseDatos.ejecutar("INSERT INTO PedidoSalida(idPedidoSalida, idCentro, idAlmacen, fecha, estado, idTercero) VALUES"
                        + " (61, 1, 1, '2024-05-02', 0, 40), (62, 1, 1, '2024-05-03', 0, 40)",
                "INSERT INTO PedidoSalidaLinea(idPedidoSalida, idArticulo, unidad1) VALUES (61, 'A1', 10), (62, 'A1', 4)",
                "INSERT INTO Cola(idCola, idColaTipo, idCentro, idAlmacen) VALUES (1, 2, 1, 1)",
                "INSERT INTO ColaTrabajo(idCola, idTrabajo, idTipoTrabajo) VALUES (1, 61, 2)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado) VALUES (5, 62, 4)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco)"
                        + " VALUES (1, 1, 1, 3, 1, 1, '1', '0', 2)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, unidad1)"
                        + " VALUES (1, 1, 1, 3, 1, 1, '1', '0', 'A1', 30)",
                "UPDATE PedidoSalida SET repartidor = 3 WHERE idPedidoSalida = 60");
        // Orders already queued or waiting for verification are not offered to picking queues.
        List<PedidoSalida> libres = ctl.getPedidosSalidaAñadirColas(1, 1, "", "", "", "", null, null, null, null,
                0, 0, 0, 100, 0, 0, 0, 0, "", "", "", "", 0, 0, 0, "", "", "", 2);
        // Order 60 has two lines, and its deliverer's person name is shown.
        assertEquals(List.of(60), libres.stream().map(PedidoSalida::getIdPedidoSalida).toList());
        assertEquals("Papelia", libres.get(0).getIdTercero().getRazonSocial());
        assertEquals(2, libres.get(0).getLineas());
        assertEquals("Ana Ruiz", libres.get(0).getNombreRepartidor());
        // With a May date range, customer filter '40' and last argument 7, order 62 comes back
        // instead.
        assertEquals(62, ctl.getPedidosSalidaAñadirColas(1, 1, "2024-05-01", "2024-05-31", "", "", null, null, null, null,
                0, 0, 0, 100, 0, 0, 0, 0, "", "", "'40'", "", 0, 0, 0, "", "", "", 7).get(0).getIdPedidoSalida());
        // Customer filter (40, 42) with the first two flags at 1 returns no order.
        assertTrue(ctl.getPedidosSalidaAñadirColas(1, 1, "", "", "", "", null, null, null, null,
                1, 1, 0, 100, 0, 0, 0, 0, "", "", "(40, 42)", "", 0, 0, 0, "", "", "", 2).isEmpty());

        // Stock in slots minus what queued orders still need, or minus the other selected orders.
        var lineas = ctl.getPedidosSalidaLinea(60, false, 1, 1, true, new ArrayList<>(List.of(60, 62)));
        assertEquals(18.0, lineas.get(0).getPendiente().doubleValue());
        assertEquals(20.0, lineas.get(0).getStockDisponible());
        assertEquals(26.0, ctl.getPedidosSalidaLinea(60, false, 1, 1, false, new ArrayList<>(List.of(60, 62))).get(0).getStockDisponible());
        assertEquals(30.0, ctl.getPedidosSalidaLinea(60, false, 1, 1, false, new ArrayList<>(List.of(60))).get(0).getStockDisponible());
        assertEquals(0.0, ctl.getPedidosSalidaLinea(60, true, 1, 1, true, List.of()).get(0).getStockDisponible());
    }

    @Test
    void reservasDeUbicaciones() throws Exception {
        // Slot 1 holds A1 only, slot 2 is empty, and A2 already has a reservation on slot 7; queue
        // 10's rule 99 has rule job 21 with lines A2 and A1.
        BaseDatos.ejecutar("INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco)"
                        + " VALUES (1, 1, 1, 3, 1, 1, '1', '0', 1), (1, 1, 1, 3, 1, 1, '2', '0', 1)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)"
                        + " VALUES (1, 1, 1, 3, 1, 1, '1', '0', 'A1')",
                "INSERT INTO HuecoArticuloReservado(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)"
                        + " VALUES (1, 1, 1, 3, 1, 1, '7', '0', 'A2')",
                "INSERT INTO Cola(idCola, idColaTipo, idCentro, idAlmacen, dividirPedido) VALUES (10, 2, 1, 1, 1)",
                "INSERT INTO ColaRegla(idCola, idColaRegla, orden) VALUES (10, 99, 99)",
                "INSERT INTO ColaReglaTrabajo(idColaReglaTrabajo, idColaTrabajo, idCola, idColaRegla) VALUES (21, 1, 10, 99)",
                "INSERT INTO ColaReglaTrabajoLinea(idColaReglaTrabajo, idArticulo) VALUES (21, 'A2'), (21, 'A1')");
        // Without the paper client the reservations are rebuilt from slots holding a single article.
        assertTrue(ok(ctl.reservarUbicaciones(false, 1, 1)));
        assertEquals("1:A1", reservas());
        // Autocommit is back on after the call, so the rebuild does not leave the shared
        // connection in manual commit mode.
        assertTrue(BaseDatos.conf().getConexion().getConexion().getAutoCommit());
        // With it, rule-99 articles without a reservation get the first empty slot.
        assertTrue(ok(ctl.reservarUbicaciones(true, 1, 1)));
        assertEquals("1:A1,2:A2", reservas());
    }

    /**
     * Reads all reservations as idHueco:idArticulo pairs ordered by slot and comma-joined by
     * group_concat, which yields null when the table is empty.
     */
    private static String reservas() throws Exception {
        try (var rs = BaseDatos.conf().getConexion().getConexion().createStatement().executeQuery(
                "SELECT group_concat(concat(idHueco, ':', idArticulo) ORDER BY idHueco) FROM HuecoArticuloReservado")) {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    void multiusuarioSoloCambiaConBloqueoYUnUsuario() {
        // Job 5 in queue 1 starts as single-user.
        BaseDatos.ejecutar("INSERT INTO ColaTrabajo(idColaTrabajo, idCola, idTrabajo, idTipoTrabajo) VALUES (5, 1, 60, 2)");
        // Without a Bloqueo row, the call reports success but the flag stays 0.
        assertTrue(ok(ctl.cambiarMultiusuarioTrabajo(5, (short) 0, 3)));
        assertEquals(0, ctl.getColasTrabajo(0, 1, 0).get(0).getMultiUsuario());

        // Bloqueo 1 with id1 0 lets the same call set the flag to 1.
        BaseDatos.ejecutar("INSERT INTO Bloqueo(idBloqueo, id1) VALUES (1, 0)");
        assertTrue(ok(ctl.cambiarMultiusuarioTrabajo(5, (short) 0, 3)));
        assertEquals(1, ctl.getColasTrabajo(0, 1, 0).get(0).getMultiUsuario());
        assertTrue(ok(ctl.insertUsuarioAsignado(0, trabajo(5, 0), new Usuario(3))));
        assertTrue(ok(ctl.insertUsuarioAsignado(0, trabajo(5, 0), new Usuario(4))));
        // With two users assigned, the change is refused and the flag stays 1; an unknown job 6 is
        // refused too.
        assertFalse(ok(ctl.cambiarMultiusuarioTrabajo(5, (short) 1, 3)));
        assertEquals(1, ctl.getColasTrabajo(0, 1, 0).get(0).getMultiUsuario());
        assertFalse(ok(ctl.cambiarMultiusuarioTrabajo(6, (short) 0, 3)));
    }

    @Test
    void ordenesAlServidorJava() throws Exception {
        // ServidorJava listens locally and records every request; start returns its URL, which is
        // stored in Configuracion so the controller posts there.
        ServidorJava servidor = new ServidorJava();
        try {
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')",
                    "INSERT INTO PedidoSalida(idPedidoSalida) VALUES (61)",
                    "INSERT INTO Cola(idCola, idColaTipo, idCentro, idAlmacen, dividirPedido) VALUES (10, 2, 1, 1, 1)",
                    "INSERT INTO ColaTrabajo(idCola, idTrabajo, idTipoTrabajo, prioridad) VALUES (10, 60, 2, 1), (10, 61, 2, 9)");
            var config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

            // Each forwarding method sends the user, the password and a method name; the asserts
            // read the last recorded request.
            assertTrue(ok(ctl.borrarTrabajoCola(new BorrarColaTrabajo(), "ana", "clave", config)));
            assertEquals("ana", servidor.ultima().peticion.getUsuario());
            assertEquals("BorrarTrabajoCola", servidor.ultima().peticion.getMetodo());
            ctl.cambiarPrioridadColaTrabajo(7, 9, "ana", "clave", config);
            // Parameters travel as JSON, with the new priority 9 inside.
            assertTrue(servidor.ultima().peticion.getParametros().contains("\"prioridad\":9"));
            ctl.insertarTrabajosEnCola(new InsertarTrabajosEnCola(), "ana", "clave", config);
            assertEquals("InsertarTrabajosEnCola", servidor.ultima().peticion.getMetodo());
            ctl.asignarUsuariosATrabajos(new ListaUsuarioATrabajo(), "ana", "clave", config);
            assertEquals("AsignarUsuariosATrabajo", servidor.ultima().peticion.getMetodo());

            // One request per job of each dividing queue, highest priority first; an error stops the rest.
            int antes = servidor.recibidas().size();
            assertTrue(ok(ctl.recalcularTrabajoDivision(1, 1, "ana", "clave", config)));
            assertEquals(antes + 2, servidor.recibidas().size());
            assertTrue(servidor.recibidas().get(antes).peticion.getParametros().contains("\"idTrabajo\":61"));
            // The server now answers id 0 for this method, so the first request fails, its message
            // is returned and only one more request is recorded.
            servidor.responder("RecalcularTrabajoDivision", "{\"id\":0,\"mensaje\":\"Cola bloqueada\"}");
            assertEquals("Cola bloqueada", ctl.recalcularTrabajoDivision(1, 1, "ana", "clave", config).getMensaje());
            assertEquals(antes + 3, servidor.recibidas().size());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            servidor.stop();
        }
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
