/*
 * Tests WamasAgrupacionTerceroController, which links a tercero to article groupings under the two
 * keys 5 and 2 used in every call here. The main test adds links and lists them with their order,
 * line count, grouping and tercero. It then switches activation for one tercero, deletes chosen
 * groupings for several terceros, and finally deletes all of one tercero's links. Results are
 * checked through getId, where 1 means success and 0 means refused.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.WamasAgrupacionTercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class WamasAgrupacionTerceroControllerTest {

    private final WamasAgrupacionTerceroController ctl = new WamasAgrupacionTerceroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO AgrupacionArticulos(idAgrupacionArticulos, descripcion) VALUES (1, 'Textil'), (2, 'Calzado'), (3, 'Hogar')");
    }

    private static WamasAgrupacionTercero agrupacion(long idTercero, int idAgrupacion, int numLineas) {
        // The constructor's middle values 5 and 2 match the keys passed to every list and delete
        // call. orden is set to 99, yet the listing must number the entries 1 and 2.
        WamasAgrupacionTercero w = new WamasAgrupacionTercero(idTercero, 5, 2, idAgrupacion);
        w.setNumLineas(numLineas);
        w.setActivado((short) 1);
        w.setOrden(99);
        return w;
    }

    private List<Integer> agrupaciones(long idTercero) {
        return ctl.getWamasAgrupacionTerceroByTercero(idTercero, 5, 2).stream()
                .map(w -> w.getWamasAgrupacionTerceroPK().getIdAgrupacionArticulos()).toList();
    }

    @Test
    void lasAgrupacionesDelTerceroSeAnadenOrdenanActivanYBorran() {
        assertEquals(1, ctl.addWamasAgrupacionTercero(agrupacion(40, 3, 10)).getId());
        assertEquals(1, ctl.addWamasAgrupacionTercero(agrupacion(40, 1, 20)).getId());
        // An existing pair is left as it is.
        assertEquals(1, ctl.addWamasAgrupacionTercero(agrupacion(40, 3, 50)).getId());
        assertEquals(1, ctl.addWamasAgrupacionTercero(agrupacion(41, 2, 5)).getId());

        List<WamasAgrupacionTercero> l = ctl.getWamasAgrupacionTerceroByTercero(40, 5, 2);
        // Groupings come back in the order they were added, 3 then 1, with orden 1 and 2. The
        // repeated add kept 10 lines, not 50.
        assertEquals(List.of(3, 1), l.stream().map(w -> w.getWamasAgrupacionTerceroPK().getIdAgrupacionArticulos()).toList());
        assertEquals(List.of(1, 2), l.stream().map(WamasAgrupacionTercero::getOrden).toList());
        assertEquals(List.of(10, 20), l.stream().map(WamasAgrupacionTercero::getNumLineas).toList());
        assertEquals("Hogar", l.get(0).getAgrupacionArticulos().getDescripcion());
        assertEquals(40L, l.get(0).getTercero().getIdTercero());
        // Changing the last key from 2 to 3 finds nothing, which shows that key is part of the
        // lookup.
        assertTrue(ctl.getWamasAgrupacionTerceroByTercero(40, 5, 3).isEmpty());

        // updateActive with false sets activado to 0 on all of tercero 40's links and leaves
        // tercero 41 at 1.
        assertEquals(1, ctl.updateActive(5, 2, 40, false).getId());
        assertTrue(ctl.getWamasAgrupacionTerceroByTercero(40, 5, 2).stream().allMatch(w -> w.getActivado() == 0));
        assertEquals(1, ctl.getWamasAgrupacionTerceroByTercero(41, 5, 2).get(0).getActivado());

        // Terceros are passed as a parenthesised list and groupings as a comma list. Grouping 3 is
        // removed from tercero 40 and grouping 2 from tercero 41, while grouping 1 stays.
        assertEquals(1, ctl.borrarAgrupacionesDeTerceros(5, 2, "(40, 41)", "3,2").getId());
        assertEquals(List.of(1), agrupaciones(40));
        assertTrue(agrupaciones(41).isEmpty());

        assertEquals(1, ctl.deleteWamasAgrupacionTerceroByTercero(40, 5, 2).getId());
        assertTrue(agrupaciones(40).isEmpty());
    }

    @Test
    void listaDeIdsNoNumericaSeRechaza() {
        assertEquals(1, ctl.addWamasAgrupacionTercero(agrupacion(40, 1, 1)).getId());
        // A grouping list with a non-number, or an empty tercero list, answers 0 and deletes
        // nothing.
        assertEquals(0, ctl.borrarAgrupacionesDeTerceros(5, 2, "40", "1,x").getId());
        assertEquals(0, ctl.borrarAgrupacionesDeTerceros(5, 2, "", "1").getId());
        assertEquals(List.of(1), agrupaciones(40));
    }
}
