/*
 * Checks that the incidences of one sales order are read with their centre, warehouse, article and
 * user. Order 50 has two incidences, one synchronised by user 3 and one pending by user 4, who has
 * no person; order 51's incidence must not appear.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ListaArticuloPiIncid;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ListaArticuloPiIncidControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void incidenciasDeUnPedidoConSusNombres() {
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'tienda4', NULL)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras) VALUES ('A1', 'Agua', 'R-A1', '8411')",
                "INSERT INTO Centro(idCentro, nombre) VALUES (2, 'Norte')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (2, 1, 'General')",
                "INSERT INTO ListaArticuloPiIncid(idListaArticuloPiIncid, idPedidoSalida, idArticulo, pedido, recogido, sincronizado, fechaSincro, idCentro, idAlmacen, idUsuario) VALUES "
                        + "(1, 50, 'A1', 6, 4.5, 1, '2024-03-05 10:00', 2, 1, 3), (2, 50, 'A1', 2, 0, 0, NULL, 2, 1, 4), (3, 51, 'A1', 1, 1, 0, NULL, 2, 1, 3)");

        // Built from the shared configuration once the rows are in place.
        ListaArticuloPiIncidController ctl = new ListaArticuloPiIncidController(BaseDatos.conf());
        List<ListaArticuloPiIncid> l = ctl.getIncidenciasTiendaPedidoSalida(50);
        assertEquals(2, l.size());
        // The row with id 1 comes first.
        ListaArticuloPiIncid i = l.get(0);
        assertEquals(1, i.getIdListaArticuloPiIncid());
        assertEquals(6, i.getPedido());
        // Recogido keeps its fraction, 4.5.
        assertEquals(4.5, i.getRecogido());
        assertNotNull(i.getFechaCreacion());
        assertNotNull(i.getFechaSincronizacion());
        // Centre and warehouse names are shown as the id, a dot and the name.
        assertEquals("2.Norte", i.getCentro().getNombre());
        assertEquals("1.General", i.getAlmacen().getNombre());
        assertEquals("R-A1", i.getArticulo().getReferencia());
        assertEquals("8411", i.getArticulo().getCodigoBarras());
        assertEquals("aruiz", i.getUsuario().getUsername());
        assertEquals("Ana Ruiz", i.getUsuario().getIdPersona().getNombre());
        // Without a person name the user name is shown.
        assertEquals("tienda4", l.get(1).getUsuario().getIdPersona().getNombre());

        // An order with no incidences gives an empty list.
        assertTrue(ctl.getIncidenciasTiendaPedidoSalida(52).isEmpty());
    }
}
