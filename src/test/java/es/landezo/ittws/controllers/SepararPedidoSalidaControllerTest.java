/*
 * Tests the output order grouping controller. Groups are read per centre, in both the entity and
 * the custom form. For one third party, each group of the centre is returned with the packaging
 * type that third party has for it, if any.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.SepararPedidoSalida;
import es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalaje;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SepararPedidoSalidaControllerTest {

    private final SepararPedidoSalidaController ctl = new SepararPedidoSalidaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Centre 1 has groups 1 and 2, and centre 2 has group 1. Tercero 40 has packaging 7 on
        // group 2, and tercero 41 has it on group 1.
        BaseDatos.ejecutar("INSERT INTO SepararPedidoSalida(idCentro, idSepararPedidoSalida, descripcion) VALUES (1, 1, 'Tiendas'), (1, 2, 'Web'), (2, 1, 'Otro centro')",
                "INSERT INTO TipoEmbalaje(idTipoEmbalaje, descripcion) VALUES (7, 'Caja grande')",
                "INSERT INTO TerceroSeparacionEmbalaje(idTercero, idCentro, idSepararPedidoSalida, idTipoEmbalaje) VALUES (40, 1, 2, 7), (41, 1, 1, 7)");
    }

    @Test
    void agrupacionesDelCentroYEmbalajeDelTercero() {
        // Centre 2's row is left out, so two groups come back.
        List<SepararPedidoSalida> l = ctl.getSepararPedidoSalida(1);
        assertEquals(2, l.size());
        SepararPedidoSalida web = l.stream().filter(s -> s.getSepararPedidoSalidaPK().getIdSepararPedidoSalida() == 2).findFirst().orElseThrow();
        assertEquals("Web", web.getDescripcion());
        assertEquals(1, web.getSepararPedidoSalidaPK().getIdCentro());

        // The custom form is read for centre 2 and holds only that centre's group.
        List<es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida> custom = ctl.getSepararPedidoSalidaCustom(2);
        assertEquals(1, custom.size());
        assertEquals("Otro centro", custom.get(0).getDescripcion());

        // Every group of the centre comes back; only the one the third party has gets its packaging.
        List<TerceroSeparacionEmbalaje> tse = ctl.getAgrupacionesTercero(1, 40);
        assertEquals(2, tse.size());
        for (TerceroSeparacionEmbalaje t : tse) {
            boolean conEmbalaje = t.getSepararPedidoSalida().getSepararPedidoSalidaPK().getIdSepararPedidoSalida() == 2;
            // A group with no packaging for the third party gets 0 and a null description.
            assertEquals(conEmbalaje ? 7 : 0, t.getIdTipoEmbalaje());
            assertEquals(conEmbalaje ? "Caja grande" : null, t.getTipoEmbalajeDescripcion());
            // Every element carries tercero 40, including group 1, whose only packaging row
            // belongs to tercero 41.
            assertEquals(40L, t.getTerceroSeparacionEmbalajePK().getIdTercero());
        }
    }
}
