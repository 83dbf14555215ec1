/*
 * Tests the dock controller against a database that is emptied and reseeded before each test with
 * centre/warehouse 1/1, dock states 0 and 1, and dock types 0, 1 and 2. Docks are created with
 * setArticuloEtiquetaGrupo(dock, centre, warehouse), changed with updateEtiquetaGrupo and removed
 * with deleteMuelle, and each returns a Respuesta whose id is 1 on success. The assertions then
 * read the docks back through the plain, available, entry-order and full listings to check which
 * ones each filter keeps.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoMuelle;
import es.landezo.ittws.controllers.entities.Muelle;
import es.landezo.ittws.controllers.entities.TipoMuelle;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class MuelleControllerTest {

    private final MuelleController ctl = new MuelleController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // The seeded descriptions "Principal", "Activo" and "Entrada" are the values the join
        // assertions read back later, so these rows must exist before any dock is read.
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal')",
                "INSERT INTO EstadoMuelle(idEstadoMuelle, descripcion) VALUES (0, 'Activo'), (1, 'Cerrado')",
                "INSERT INTO TipoMuelle(idTipoMuelle, descripcion) VALUES (0, 'Mixto'), (1, 'Salida'), (2, 'Entrada')");
    }

    /**
     * The id is null so the database assigns it, and the label is derived from the number, so
     * numero 3 gives "M3". State and type are set by id only, and their descriptions only appear
     * once the dock is read back through a join.
     */
    private static Muelle muelle(int numero, String descripcion, int estado, int tipo) {
        Muelle m = new Muelle(null, numero, descripcion, "M" + numero);
        m.setIdEstadoMuelle(new EstadoMuelle(estado));
        m.setIdTipoMuelle(new TipoMuelle(tipo));
        return m;
    }

    /**
     * Reducing the docks to their descriptions lets one assertEquals check both which docks come
     * back and in what order.
     */
    private static List<String> descripciones(List<Muelle> l) {
        return l.stream().map(Muelle::getDescripcion).collect(Collectors.toList());
    }

    @Test
    void muellesSeCreanLeenListanCambianYBorran() {
        // The docks are created in the order 3, 1, 2, but the listing below returns them as 1, 2,
        // 3, so listings are sorted by dock number and not by insertion order.
        assertEquals(1, ctl.setArticuloEtiquetaGrupo(muelle(3, "Entrada 3", 0, 2), 1, 1).getId());
        assertEquals(1, ctl.setArticuloEtiquetaGrupo(muelle(1, "Salida 1", 0, 1), 1, 1).getId());
        assertEquals(1, ctl.setArticuloEtiquetaGrupo(muelle(2, "Cerrado 2", 1, 0), 1, 1).getId());

        // With -1 in the last two arguments all three docks of centre 1 come back, so -1 switches
        // those filters off.
        List<Muelle> todos = ctl.getMuellesListaCompleto(1, -1, -1);
        assertEquals(List.of("Salida 1", "Cerrado 2", "Entrada 3"), descripciones(todos));
        // Index 2 is dock number 3 because of the number ordering, and its generated id is the
        // only way to read it back.
        Muelle m = ctl.getMuelle(todos.get(2).getIdMuelle());
        assertEquals(3, m.getNumeroMuelle());
        assertEquals("M3", m.getEtiquetaMuelle());
        assertEquals("Principal", m.getCentroAlmacen().getNombre());
        assertEquals("Activo", m.getIdEstadoMuelle().getDescripcion());
        assertEquals("Entrada", m.getIdTipoMuelle().getDescripcion());

        // Only docks in state 0 are available; entry orders use docks of type 0 or 2.
        assertEquals(List.of("Salida 1", "Entrada 3"), descripciones(ctl.getMuellesLista(1, 1)));
        // The two docks counted here are the only ones in state 0 at this point, Salida 1 and
        // Entrada 3.
        assertEquals(2, ctl.getMuelles().size());
        // Salida 1 has type 1 and is left out, and Cerrado 2 has type 0 but is in state 1, so only
        // the type-2 dock remains.
        assertEquals(List.of("Entrada 3"), descripciones(ctl.getMuellesListaPedidosEntrada(1, 1)));
        assertEquals(List.of("Salida 1"), descripciones(ctl.getMuellesListaCompleto(1, 1, 1)));
        // Cerrado 2 is type 0 but in state 1, so asking for available type-0 docks yields nothing.
        assertEquals(List.of("Salida 1", "Entrada 3"), descripciones(ctl.getMuellesListaCompletoDisponibles(1, 1, -1)));
        assertTrue(ctl.getMuellesListaCompletoDisponibles(1, 1, 0).isEmpty());

        // The update finds the dock by its id; the same number in another centre is left alone.
        assertEquals(1, ctl.setArticuloEtiquetaGrupo(muelle(2, "Sur 2", 0, 1), 2, 1).getId());
        Muelle mixto = muelle(2, "Mixto 2", 0, 0);
        // The id of Cerrado 2 is copied in so the update targets that row. Its state becomes 0,
        // which makes it appear in the available list below.
        mixto.setIdMuelle(todos.get(1).getIdMuelle());
        assertEquals(1, ctl.updateEtiquetaGrupo(mixto, 1, 1).getId());
        assertEquals(List.of("Salida 1", "Mixto 2", "Entrada 3"), descripciones(ctl.getMuellesLista(1, 1)));
        assertEquals(List.of("Sur 2"), descripciones(ctl.getMuellesListaCompleto(2, -1, -1)));

        assertEquals(1, ctl.deleteMuelle(todos.get(0)).getId());
        assertEquals(2, ctl.getMuellesListaCompleto(1, -1, -1).size());
    }

    @Test
    void numeroRepetidoODatosIncompletosNoSeGuardan() {
        // A second dock with number 1 in the same centre and warehouse is refused.
        assertEquals(1, ctl.setArticuloEtiquetaGrupo(muelle(1, "Uno", 0, 0), 1, 1).getId());
        assertNotEquals(1, ctl.setArticuloEtiquetaGrupo(muelle(1, "Otro", 0, 0), 1, 1).getId());
        // The same number in another warehouse is allowed.
        assertEquals(1, ctl.setArticuloEtiquetaGrupo(muelle(1, "Otro", 0, 0), 1, 2).getId());

        Muelle sinEstado = muelle(5, "Sin estado", 0, 0);
        sinEstado.setIdEstadoMuelle(null);
        assertNotEquals(1, ctl.setArticuloEtiquetaGrupo(sinEstado, 1, 1).getId());
        assertNotEquals(1, ctl.setArticuloEtiquetaGrupo(null, 1, 1).getId());
        // Only "Uno" is listed: the refused docks were not stored, and the other "Otro" is in
        // warehouse 2.
        assertEquals(List.of("Uno"), descripciones(ctl.getMuellesLista(1, 1)));
    }
}
