/*
 * Checks InventarioLineaController's listing of an inventory version's lines and its list of lines
 * still to be recounted. The fixture gives inventory 5 a version-1 line at a location with stock,
 * an article block and a priority flag. Version 1 also gets a line without an article at a
 * location with a sub-hole, plus a line in zone 0, and version 2 gets one line. The second test
 * adds a movement document and shows how its type, location and version change which lines still
 * need a recount.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.InventarioLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class InventarioLineaControllerTest {

    private final InventarioLineaController ctl = new InventarioLineaController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        // Cleared first so the fixed ids of the fixture do not collide with earlier rows.
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'pepe', NULL)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia) VALUES ('A1', 'Tornillo', 'R1')",
                "INSERT INTO TipoHueco(idTipoHueco, descripcion) VALUES (1, 'Picking')",
                "INSERT INTO HuecoTipologia(idHuecoTipologia, descripcion) VALUES (2, 'Estandar')",
                "INSERT INTO EstadoHueco(idEstadoHueco, descripcion) VALUES (1, 'Bloqueado')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco, idHuecoTipologia, "
                        + "idEstadoHueco, prioritario, multiArticulo) VALUES (1, 1, 2, 3, 4, 5, 'A', '', 1, 2, 1, 1, 1)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, unidad1) "
                        + "VALUES (1, 1, 2, 3, 4, 5, 'A', '', 'A1', 10)",
                "INSERT INTO HuecoArticuloBloqueo(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo) "
                        + "VALUES (1, 1, 2, 3, 4, 5, 'A', '', 'A1')",
                "INSERT INTO InventarioLinea(idInventario, version, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, "
                        + "idArticulo, idUsuario, FechaInicio, FechaFin) VALUES "
                        + "(5, 1, 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 3, '2024-03-10 10:00:00', '2024-03-10 10:01:40'),"
                        + "(5, 1, 1, 1, 2, 3, 4, 6, 'B', 'X', NULL, 4, '2024-03-10 10:05:00', NULL),"
                        + "(5, 1, 1, 1, 0, 0, 0, 0, 'PP', '', 'A1', 0, NULL, NULL),"
                        + "(5, 2, 1, 1, 2, 3, 4, 5, 'A', '', 'A1', 0, NULL, NULL)");
    }

    @Test
    void lineasDeUnaVersionConSuUbicacionYEstado() {
        List<InventarioLinea> lineas = ctl.getLineasInventario(5, 1);
        // The zone-0 line with hole PP comes first and shows as Playa, then the coded locations
        // follow.
        assertEquals(List.of("Playa", "02/003/04/05A", "02/003/04/06B/X"), lineas.stream().map(InventarioLinea::getUbicacion).toList());
        InventarioLinea a = lineas.get(1);
        assertEquals(List.of("Tornillo", "R1", "Ana Ruiz", "Bloqueado", "Picking", "Estandar"),
                List.of(a.getArticulo().getDescripcion(), a.getArticulo().getReferencia(), a.getNombreUsuario(), a.getEstado(), a.getIdHueco(), a.getTipologia()));
        // Flags for line a: stock exists in ArticuloHueco, the article is blocked, the hole is
        // prioritario and nothing is reserved. The line has an end time, so it is finished and not
        // pending.
        assertEquals(List.of(1, 1, 1, 0, 1, 0), List.of(a.getExistencia(), a.getArticuloBloqueo(), a.getPrioritario(), a.getReservado(), a.getTerminado(), a.getPendiente()));
        // A line without an article counts the whole location.
        InventarioLinea b = lineas.get(2);
        assertEquals(List.of("Ubicacion completa", "pepe"), List.of(b.getArticulo().getDescripcion(), b.getNombreUsuario()));
        // It has a start time but no end time, so it is pending.
        assertEquals(1, b.getPendiente());

        assertEquals(List.of(2.0, 1.0), ctl.getDatosLineasInventario(5, 1));
        // An unknown inventory gives an empty list.
        assertTrue(ctl.getLineasInventario(6, 1).isEmpty());
    }

    @Test
    void lineasPorRecontar() {
        // Unfinished lines, and finished ones whose location got no count movement (type 3) from
        // a document of this inventory version with origin 18.
        assertEquals(3, ctl.getInventarioNoRecontado(5, 1).size());
        // A type 3 movement into location 2/3/4/5/A, from a document of inventory 5, version 1,
        // with origin 18.
        BaseDatos.ejecutar("INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idInventario, version, idDocumentoMovimientoOrigen) VALUES (9, 5, 1, 18)",
                "INSERT INTO Movimiento(idDocumentoMovimiento, idTipoMvto, dest_idCentro, dest_idAlmacen, dest_idZona, dest_idCalle, dest_idSeccion, "
                        + "dest_idNivel, dest_idHueco, dest_idSubHueco) VALUES (9, 3, 1, 1, 2, 3, 4, 5, 'A', '')");
        List<InventarioLinea> pendientes = ctl.getInventarioNoRecontado(5, 1);
        // The finished line at 05A drops out, while the two unfinished lines stay.
        assertEquals(List.of("Playa", "02/003/04/06B/X"), pendientes.stream().map(InventarioLinea::getUbicacion).toList());
        assertEquals("Tornillo", pendientes.get(0).getArticulo().getDescripcion());
        // Moving the document to version 2 stops it counting for version 1, so all three lines
        // return.
        BaseDatos.ejecutar("UPDATE DocumentoMovimiento SET version = 2");
        assertEquals(3, ctl.getInventarioNoRecontado(5, 1).size());
    }
}
