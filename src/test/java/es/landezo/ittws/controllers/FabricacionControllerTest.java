/*
 * Tests the manufacturing controller against a database that BaseDatos wipes and refills before
 * every test. The data holds one full formula (5) with raw material, product, cost and
 * auxiliary-material lines, one formula with no lines (6), and two orders: 7, closed, and 8, of
 * type 0. Each test calls the controller's print builders for formula, order, traceability and
 * quality sheet, then checks totals that trace back to the inserted rows. One test adds product
 * rows part-way through and calls again, to see how new lines change order-wide and per-lot
 * figures. A single Respuesta is passed to the successive calls within a test.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ImpresionMPPTLineas;
import es.landezo.ittws.controllers.entities.custom.ImprimirFabricacion;
import es.landezo.ittws.controllers.entities.custom.ImprimirListaCalidad;
import es.landezo.ittws.controllers.entities.custom.ImprimirTrazabilidad;
import es.landezo.ittws.controllers.entities.custom.ProductoTerminado;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import static org.junit.jupiter.api.Assertions.*;

class FabricacionControllerTest {

    /**
     * JUnit creates a new test instance for each method by default, so the controller is rebuilt
     * per test, while limpiar resets the rows it reads.
     */
    private final FabricacionController ctl = new FabricacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Clearing first makes every test start from exactly the rows below, even after another
        // test has inserted more.
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO FabricacionTipo(idFabricacionTipo, descripcion) VALUES (1, 'Congelado')",
                "INSERT INTO EstadoFabricacion(idEstadoFabricacion, descripcion) VALUES (1, 'Activa')",
                "INSERT INTO Fabricacion(idFabricacion, descripcion, idFabricacionTipo, idEstadoFabricacion) VALUES (5, 'Filete de merluza', 1, 1), (6, 'Sin lineas', 1, 1)",
                "INSERT INTO TipoMP(idTipoMP, descripcion) VALUES (0, 'Principal'), (1, 'Secundaria')",
                "INSERT INTO Unidad(idUnidad, texto) VALUES (1, 'Kg')",
                "INSERT INTO Articulo(idArticulo, descripcion, idUnidad) VALUES ('MP1', 'Merluza entera', 1), ('PT1', 'Filete', 1), ('CAJA', 'Caja', 1)",
                "INSERT INTO FabricacionMP(idFabricacion, linea, cantidad, idTipoMP, idArticulo) VALUES (5, 1, 100, 0, 'MP1')",
                "INSERT INTO FabricacionPT(idFabricacion, linea, cantidad, num_envases, idArticulo) VALUES (5, 1, 80, 8, 'PT1')",
                "INSERT INTO TipoCosteFabricacion(idTipoCosteFabricacion, descripcion) VALUES (1, 'Directo')",
                "INSERT INTO CosteFabricacion(idCosteFabricacion, descripcion, idTipoCosteFabricacion, idTipologiaCosteFabricacion) VALUES ('MO', 'Mano de obra', 1, 1)",
                "INSERT INTO FabricacionCostes(idFabricacion, linea, valor, linea_pt, idCosteFabricacion) VALUES (5, 1, 12.5, 0, 'MO'), (5, 2, 3, 1, 'MO')",
                "INSERT INTO TipoFactorMAPT(idTipoFactorMAPT, descripcion) VALUES (1, 'Envase')",
                "INSERT INTO FabricacionMAPT(idFabricacion, linea_pt, idArticulo, factor, idTipoFactorMAPT) VALUES (5, 1, 'CAJA', 1, 1)",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'jlopez', NULL)",
                "INSERT INTO OrdenFabricacion(idOrdenFabricacion, tipoOrdenFabricacion, serie, numero, idFabricacion, idUsuarioCreacion, idUsuarioCierre, fechaCierre) VALUES"
                        + " (7, 1, 'A ', 15, 5, 3, 4, '2024-03-02'), (8, 0, 'B', 1, 5, 3, 0, NULL)",
                "INSERT INTO OrdenFabricacionMP(idOrdenFabricacion, idArticulo, idTipoMP, lote, cantidad, coste, coste_total, fechaCreacion) VALUES"
                        + " (7, 'MP1', 0, 'L1', 60, 2, 120, '2024-03-01 08:00'), (7, 'MP1', 0, 'L1', 40, 2, 80, '2024-03-01 09:00')",
                "INSERT INTO OrdenFabricacionPT(idOrdenFabricacionPT, idOrdenFabricacion, idArticulo, lote, cantidad, num_envases, coste_total, coste_total_modificado, coste_unitario) VALUES"
                        + " (11, 7, 'PT1', 'P1', 80, 8, 200, 0, 2.5), (12, 8, 'PT1', 'P2', 10, 1, 20, 0, 2)",
                "INSERT INTO OrdenFabricacionMAPT(idOrdenFabricacion, idOrdenFabricacionPT, idArticulo, idTipoFactorMAPT, importe_total) VALUES (7, 11, 'CAJA', 1, 16)",
                "INSERT INTO OrdenFabricacionCostes(idOrdenFabricacion, idCosteFabricacion, idOrdenFabricacionPT, coste, cantidad_total, coste_total) VALUES"
                        + " (7, 'MO', NULL, 0.5, 100, 50), (7, 'MO', 11, 1, 80, 80), (8, 'MO', NULL, 0.5, 10, 5)");
    }

    @Test
    void formulasOrdenesYTrazabilidadSeImprimen() throws SQLException {
        assertEquals("Filete de merluza", ctl.getFabricacion(5).getDescripcion());
        // Both formulas are listed, including 6, which has no lines.
        assertEquals(2, ctl.getFabricaciones().size());

        Respuesta ret = new Respuesta();
        ImprimirFabricacion formula = ctl.getFormulaFabricacion(5, ret);
        assertTrue(ret.correcto());
        assertEquals("Filete de merluza", formula.getDescripcion());
        assertEquals(1, formula.getMateriasPrimas().getMateriasPrimasLineas().size());
        assertEquals("Mano de obra", formula.getCostesFabricacion().getCostesFabricacionLineas().get(0).getDescripcion());
        // Product lines are also reached through getMateriasPrimasLineas. This one carries the
        // CAJA auxiliary line and only the cost with linea_pt 1, valued 3, not the general 12.5.
        ImpresionMPPTLineas pt = formula.getProductosTerminados().getMateriasPrimasLineas().get(0);
        assertEquals(1, pt.getMateriaAuxiliar().size());
        assertEquals(3f, pt.getCostesProducto().get(0).getValor());
        // Formula 5 is reported as advanced; formula 6 in the second test is not.
        assertTrue(formula.isFabricacionAvanzada());

        ImprimirFabricacion orden = ctl.getOrdenFabricacion(7, ret);
        assertTrue(ret.correcto());
        // The serie is stored as 'A ', and it comes back trimmed and joined to the number with a
        // slash.
        assertEquals("A/15", orden.getSerieNumero());
        // MP totals add both rows of lot L1: 60 + 40 = 100 kg, and 120 + 80 = 200 of cost.
        assertEquals(100f, orden.getMateriasPrimas().getTotalizadoMP().getTotalizadoCantidad());
        assertEquals(200f, orden.getMateriasPrimas().getTotalizadoMP().getTotalizadoCosteTotal());
        assertEquals(8, orden.getProductosTerminados().getTotalizadoMP().getTotalNumEnvasesPT());
        // The order-level cost total is 50, from the general row only. The 80 charged to product
        // 11 appears on that product line instead.
        assertEquals(50f, orden.getCostesFabricacion().getTotalizadoMP().getTotalizadoCosteTotal());
        ImpresionMPPTLineas producido = orden.getProductosTerminados().getMateriasPrimasLineas().get(0);
        // Product 11's packaging total is the 16 stored in OrdenFabricacionMAPT.
        assertEquals(16f, producido.getTotalizadoMP().getTotalizadoImporteTotal());
        assertEquals(80f, producido.getTotalizadoMP().getTotalizadoCosteTotal());

        ImprimirTrazabilidad traza = ctl.getTrazabilidadOrdenFabricacion(7, ret);
        assertTrue(ret.correcto());
        // Traceability merges the two MP rows of article MP1 and lot L1 into one entry of 100 kg.
        assertEquals(1, traza.getMateriasPrimas().size());
        assertEquals(100f, traza.getMateriasPrimas().get(0).getCantidad());
        ProductoTerminado p = traza.getProductosTerminados().get(0);
        // Packaging per kilo is 16 / 80 = 0.2, both for the product and for the whole order.
        assertEquals(0.2f, p.getPrecioEnvaseKilo(), 0.0001);
        assertEquals(0.2f, traza.getEnvase_kg(), 0.0001);
        assertEquals(2.5f, p.getCosteUnitario());
        // 0.5 matches the general labour row: a unit cost of 0.5, or 50 spread over 100 kg.
        assertEquals(0.5f, traza.getMo_kg());
        // With 100 kg consumed and 80 kg produced, the waste comes to 20.
        assertEquals(20f, traza.getMerma(), 0.0001);
        // The closing date comes from the order row, and its toString gives the ISO form.
        assertEquals("2024-03-02", traza.getFechaCierre().toString());

        // Two products of 80 + 20 kg with packaging 16 + 6: (16 + 6) / 100.
        BaseDatos.ejecutar("INSERT INTO OrdenFabricacionPT(idOrdenFabricacionPT, idOrdenFabricacion, idArticulo, lote, cantidad, num_envases, coste_total, coste_total_modificado, coste_unitario) VALUES"
                        + " (13, 7, 'PT1', 'P3', 20, 2, 50, 0, 2.5)",
                "INSERT INTO OrdenFabricacionMAPT(idOrdenFabricacion, idOrdenFabricacionPT, idArticulo, idTipoFactorMAPT, importe_total) VALUES (7, 13, 'CAJA', 1, 6)");
        assertEquals(0.22f, ctl.getTrazabilidadOrdenFabricacion(7, ret).getEnvase_kg(), 0.0001);

        // A second line of lot P1, 20 kg with its cost adjusted to 60 and packaging 6: the lot
        // adds 200 + 60 and (16 + 6) / 100.
        BaseDatos.ejecutar("INSERT INTO OrdenFabricacionPT(idOrdenFabricacionPT, idOrdenFabricacion, idArticulo, lote, cantidad, num_envases, coste_total, coste_total_modificado, coste_unitario) VALUES"
                        + " (14, 7, 'PT1', 'P1', 20, 2, 50, 60, 2.5)",
                "INSERT INTO OrdenFabricacionMAPT(idOrdenFabricacion, idOrdenFabricacionPT, idArticulo, idTipoFactorMAPT, importe_total) VALUES (7, 14, 'CAJA', 1, 6)");
        // Products are looked up by lot because lot P1 now spans rows 11 and 14, and the list
        // order is not asserted.
        p = ctl.getTrazabilidadOrdenFabricacion(7, ret).getProductosTerminados().stream().filter(x -> x.getLote().equals("P1")).findFirst().get();
        // Row 14's coste_total_modificado of 60 is used instead of its coste_total of 50. Row 11's
        // modified value of 0 leaves its 200 unchanged.
        assertEquals(260f, p.getCoste(), 0.0001);
        assertEquals(0.22f, p.getPrecioEnvaseKilo(), 0.0001);

        // The column list for joins fills every field, state included.
        try (PreparedStatement st = BaseDatos.conf().getConexion().getConexion().prepareStatement(
                "SELECT" + FabricacionController.SQL_FABRICACION + " FROM Fabricacion fab WHERE fab.idFabricacion = 5");
             ResultSet rs = st.executeQuery()) {
            // rellenaFabricacion reads the current row, so next() must move onto it first.
            assertTrue(rs.next());
            // The nested state object is filled from the alias-prefixed columns, giving state 1
            // from the setup row.
            assertEquals(1, FabricacionController.rellenaFabricacion(rs, "fab").getIdEstadoFabricacion().getIdEstadoFabricacion());
        }
    }

    @Test
    void ordenNoAvanzadaYFormulaSinLineasNoTraenCostes() {
        Respuesta ret = new Respuesta();
        // Order 8 has tipoOrdenFabricacion 0. For it, the call succeeds but builds no cost block
        // for the order and no per-product costs on its product line.
        ImprimirFabricacion orden = ctl.getOrdenFabricacion(8, ret);
        assertTrue(ret.correcto());
        assertNull(orden.getCostesFabricacion());
        assertNull(orden.getProductosTerminados().getMateriasPrimasLineas().get(0).getCostesProducto());

        // Formula 6 has no lines, so it is neither advanced nor given a cost section.
        ImprimirFabricacion formula = ctl.getFormulaFabricacion(6, ret);
        assertFalse(formula.isFabricacionAvanzada());
        assertNull(formula.getCostesFabricacion());

        // An unknown order yields an object with null lists and zero waste, not null.
        ImprimirTrazabilidad traza = ctl.getTrazabilidadOrdenFabricacion(99, ret);
        assertNull(traza.getMateriasPrimas());
        assertEquals(0f, traza.getMerma());
        // getFabricacion also returns an empty object rather than null when the id is missing.
        assertNull(ctl.getFabricacion(99).getIdFabricacion());
    }

    @Test
    void calidadDeUnLoteSeAgrupaPorGrupo() {
        // The rows are inserted out of order: Temperatura has orden_grupo 2 yet comes first.
        BaseDatos.ejecutar("INSERT INTO OrdenCalidad(idOrdenFabricacion, lote, idCalidadPregunta, orden_grupo, orden_pregunta, grupo, pregunta, respuesta) VALUES"
                + " (7, 'P1', 3, 2, 1, 'Temperatura', 'Grados', '-18'), (7, 'P1', 1, 1, 1, 'Visual', 'Color', 'OK'), (7, 'P1', 2, 1, 2, 'Visual', 'Olor', 'OK')");
        Respuesta ret = new Respuesta();
        ImprimirListaCalidad lista = ctl.getCalidadLote(7, "P1", "A/15", ret);
        assertTrue(ret.correcto());
        // Groups come back sorted by orden_grupo: Visual (1) with Color and Olor, then Temperatura
        // (2) with one question.
        assertEquals(2, lista.getListaCalidad().size());
        assertEquals(2, lista.getListaCalidad().get(0).getPreguntas().size());
        assertEquals(1, lista.getListaCalidad().get(1).getPreguntas().size());
        // A group entry holds its questions in a list and leaves its own pregunta null.
        assertNull(lista.getListaCalidad().get(0).getPregunta());

        // A lot with no answers returns null and puts the message on the shared Respuesta.
        assertNull(ctl.getCalidadLote(7, "P9", "A/15", ret));
        assertEquals("Sin resultados", ret.getMensaje());
    }
}
