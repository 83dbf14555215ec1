/*
 * Checks the pallets listed for an order. Only order 1's rows whose article exists are kept, in
 * sscc order, each with a location label, a not-picked flag and its Articulo joined.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.OrdenReposicionPalet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OrdenReposicionPaletControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void contenedoresDeLaOrdenConUbicacionYRecogida() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia) VALUES ('A1', 'Tornillo', 'R1')",
                "INSERT INTO OrdenReposicionPalet(idOrdenReposicion, sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo, recogido) VALUES"
                        + " (1, 'S2', 12, 1, 3, 7, 2, 4, 'A', 'B', 'A1', 1), (1, 'S1', 12, 1, 0, 0, 0, 0, 'PP', '', 'A1', 0),"
                        + " (1, 'S3', 0, 0, 0, 0, 0, 0, '', '', 'A1', 0), (1, 'S4', 12, 1, 0, 0, 0, 0, 'PP', '', 'X9', 0),"
                        + " (2, 'S5', 12, 1, 0, 0, 0, 0, 'PP', '', 'A1', 0)");
        List<OrdenReposicionPalet> l = new OrdenReposicionPaletController(BaseDatos.conf()).getContenedoresOrdenesRecogida(1);
        // A pallet whose article does not exist is left out.
        assertEquals(3, l.size());
        OrdenReposicionPalet s1 = l.get(0);
        assertEquals("S1", s1.getOrdenReposicionPaletPK().getSscc());
        assertEquals(1, s1.getOrdenReposicionPaletPK().getIdOrdenReposicion());
        // The centre is padded to four digits and the warehouse to two, and the zero-coordinate PP
        // location prints as Playa.
        assertEquals("0012/01/Playa", s1.getUbicacion());
        // recogido 0 sets noRecogido, and S2's recogido 1 clears it.
        assertTrue(s1.isNoRecogido());
        assertEquals("R1", s1.getIdArticulo().getReferencia());
        // A full location adds idZona, idCalle padded to three digits, idSeccion, and idNivel with
        // idHueco, then idSubHueco after a slash.
        assertEquals("0012/01/03/007/02/04A/B", l.get(1).getUbicacion());
        assertFalse(l.get(1).isNoRecogido());
        // Centre 0 gives Exterior followed by a space.
        assertEquals("Exterior ", l.get(2).getUbicacion());
    }
}
