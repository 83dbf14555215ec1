/*
 * Tests ZonaController against one centre and warehouse built in setup. It has zones 0, 2 and 3,
 * one street with one section in zones 2 and 3, and huecos of types 6 and 9, one of them reserved
 * and one holding article ART1. The three tests cover zone and street lookups, counts of free
 * huecos per street, and reports of weight and of movements within a date window. Many methods are
 * overloads that differ only in their parameters, so the exact call shape matters in each
 * assertion.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.SeccionCustom;
import es.landezo.ittws.controllers.entities.custom.Zona;
import es.landezo.ittws.controllers.entities.custom.ZonaCustom;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ZonaControllerTest {

    private final ZonaController ctl = new ZonaController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // Zone 0 is Suelo with ordenColocacion 0, and zone 2 is ordered after zone 3. In zone 2,
        // hueco B has a reservation row and hueco A holds 4 units of ART1 at pesoBruto 2500.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre, ordenColocacion) VALUES (1, 1, 0, 'Suelo', 0), (1, 1, 2, 'Picking', 2), (1, 1, 3, 'Reserva', 1)",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre, etiqueta) VALUES (1, 1, 2, 3, 'Calle 3', 'C3'), (1, 1, 3, 1, 'Calle 1', 'C1')",
                "INSERT INTO Seccion(idCentro, idAlmacen, idZona, idCalle, idSeccion, nombre, pesoMaximo) VALUES (1, 1, 2, 3, 4, 'Sec 4', 10), (1, 1, 3, 1, 1, 'Sec 1', 0)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco) VALUES "
                        + "(1, 1, 2, 3, 4, 5, 'A', '', 6), (1, 1, 2, 3, 4, 5, 'B', '', 6), (1, 1, 3, 1, 1, 1, 'A', '', 9)",
                "INSERT INTO PedidoInternetReserva(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idPedidoSalida) VALUES (1, 1, 2, 3, 4, 5, 'B', '', 1)",
                "INSERT INTO Articulo(idArticulo, descripcion, pesoBruto, volumen) VALUES ('ART1', 'Caja', 2500, 1000000)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, unidad1) VALUES (1, 1, 2, 3, 4, 5, 'A', '', 'ART1', 4)");
    }

    @Test
    void zonasYSusCallesSeLeenYListan() {
        assertEquals("Picking", ctl.getZona(1, 1, 2).getNombre());
        assertEquals(1, ctl.getZonaCustom(1, 1, 3).getOrdenColocacion());
        assertEquals("Reserva", ctl.getNombreZona(1, 1, 3));
        assertEquals(3, ctl.getZonas(1, 1).size());
        // With false, the list starts with an entry named Sin Zona ahead of the stored zones.
        assertEquals("Sin Zona", ctl.getTodasLasZonas(1, 1, false).get(0).getNombre());
        assertEquals(2, ctl.getTodasLasZonas(1, -1, true).size());
        // getIdentidadZona joins centre, warehouse and zone with spaces, as in '1 1 2'. The filter
        // strings below use the same form.
        assertEquals("1 1 2", ctl.getZonasColas(1).get(0).getIdentidadZona());
        assertEquals("Principal", ctl.getZonasColasSinSuelo(1, 1).get(0).getCentroAlmacen().getNombre());
        // Expected [3, 3, 4, 5]: the highest zone, street, section and level ids stored are 3, 3,
        // 4 and 5.
        assertEquals(List.of(3, 3, 4, 5), ctl.getZonasCallesSectoresNivelesMaximos(1));
        // The order follows ordenColocacion 0, 1, 2, which gives Suelo, Reserva, Picking.
        assertEquals(List.of("Suelo", "Reserva", "Picking"), ctl.getZonasParaRobot(1, -1).stream().map(Zona::getNombre).toList());

        // Streets of every zone but 0, without the zones the filter lists.
        assertEquals(List.of("Calle 3", "Calle 1"), ctl.getZonasCallesColas(1, "", 0).stream().map(Zona::getNombreCalle).toList());
        // Excluding '1 1 3' leaves zone 2's street. In getCallesZonas, the filter '1 1 2' leaves
        // zone 3's street instead.
        assertEquals(List.of("Calle 3"), ctl.getZonasCallesColas(1, "('1 1 3')", 1).stream().map(Zona::getNombreCalle).toList());
        assertEquals(List.of("Calle 1"), ctl.getCallesZonas(1, "('1 1 2')", 0).stream().map(Zona::getNombreCalle).toList());
    }

    @Test
    void huecosLibresDePickingInversoOSalidaPorCalle() {
        // Type 6 huecos without a reservation; with exitLocation, type 9 huecos.
        Zona calle = ctl.getZonasCallesColas(1, 1, false).get(0);
        // Zone 2's street has type-6 huecos A and B, and B is reserved, so the total is 1.
        assertEquals(1, calle.getTotal());
        assertEquals("C3", calle.getEtiquetaCalle());
        // The only type-9 hueco is in street 1 of zone 3.
        assertEquals(1, ctl.getZonasCallesColas(1, 0, true).get(0).getIdCalle());
        // Here the filter lists bare zone ids: ('2') keeps the free hueco in zone 2, while zone 3
        // has no type-6 hueco.
        assertEquals(1, ctl.getZonasCallesColas(1, "('2')", 0, false).get(0).getTotal());
        assertTrue(ctl.getZonasCallesColas(1, "('3')", 0, false).isEmpty());
    }

    @Test
    void informesDePesoYDeMovimientos() {
        // 4 units of 2500 g = 10 kg, the section's maximum: alert 1.
        List<ZonaCustom> optimizado = ctl.getZonasPesoOptimizado(1, 1, 0, 9, -1, 0, -1, 0, false);
        assertEquals(2, optimizado.get(0).getIdZona());
        assertEquals(1, optimizado.get(0).getAlerta());
        assertEquals(0, optimizado.get(optimizado.size() - 1).getPeso().compareTo(new java.math.BigDecimal("10")));
        // Without division each street keeps only its own sections.
        assertEquals(List.of(4), optimizado.get(0).getCalles().get(0).getSecciones1().stream().map(SeccionCustom::getIdSeccion).toList());
        assertEquals(List.of(1), optimizado.get(1).getCalles().get(0).getSecciones1().stream().map(SeccionCustom::getIdSeccion).toList());

        // Narrowing to zone 2, street 3, section 4 gives the same 10. The street's alert is 1
        // because that weight reaches pesoMaximo 10.
        ZonaCustom zona = ctl.getZonasPeso(1, 1, 2, 3, 4);
        assertEquals(0, zona.getPeso().compareTo(new java.math.BigDecimal("10")));
        assertEquals(1, zona.getCalles().get(0).getAlerta());

        // Adds one expedition, a movement document linked to it, and one movement of 4 units of
        // ART1 out of hueco A in zone 2. The movement is stamped with now() so it falls inside the
        // window.
        BaseDatos.ejecutar("INSERT INTO Expedicion(idExpedicion, estado) VALUES (7, 1)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idDocumentoMovimientoOrigen, idExpedicion) VALUES (1, 4, 7)",
                "INSERT INTO Movimiento(idDocumentoMovimiento, idTipoMvto, fecha_creacion, idArticulo, unidad1, dest_sscc, "
                        + "org_idCentro, org_idAlmacen, org_idZona, org_idCalle, org_idSeccion, org_idNivel, org_idHueco, org_idSubHueco) "
                        + "VALUES (1, 4, now(), 'ART1', 4, 'S1', 1, 1, 2, 3, 4, 5, 'A', '')");
        // Hueco A also on level 6 and a second warehouse whose zone 3 follows zone 3 of warehouse 1.
        BaseDatos.ejecutar("INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 2, 'Anexo')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco) VALUES "
                        + "(1, 1, 2, 3, 4, 6, 'A', '', 6), (1, 2, 3, 1, 1, 1, 'A', '', 6)");
        Date hoy = new Date();
        // The window runs from one day before now to one day after (86400000 ms each way). The
        // single movement therefore counts as one operation, one expedition and 4 units.
        ZonaCustom movimientos = ctl.getZonas(1, 1, 2, 3, 4, 0, 0, new Date(hoy.getTime() - 86400000L), new Date(hoy.getTime() + 86400000L), 0);
        assertEquals(1, movimientos.getOperaciones());
        assertEquals(1, movimientos.getExpediciones());
        assertEquals(4, movimientos.getCantidad().intValue());
        assertEquals(3, movimientos.getCalles().get(0).getIdCalle());
        List<ZonaCustom> almacenes = ctl.getZonas(1, List.of(1, 2), 0, 0, 0, 0, 0, 0, 0, 0, new Date(hoy.getTime() - 86400000L), new Date(hoy.getTime() + 86400000L), false, 0);
        assertEquals(List.of(2, 3, 3), almacenes.subList(0, almacenes.size() - 1).stream().map(ZonaCustom::getIdZona).toList());
        // Zone 2 of warehouse 1 lists only street 3, even though hueco A now also exists on level
        // 6.
        assertEquals(List.of(3), almacenes.get(0).getCalles().stream().map(c -> c.getIdCalle()).toList());
    }
}
