/*
 * Tests CentroController: writing centres with setCentro, reading and listing them, deleting them
 * under its conditions, finding a centre and warehouse through another table's rows, and counting
 * locations and tasks per centre. The ok helper treats a Respuesta with id 1 as success. Each test
 * inserts its own reference rows after cleanup.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.TipoCentro;
import es.landezo.ittws.controllers.entities.custom.CentroNumHueco;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class CentroControllerTest {

    private final CentroController ctl = new CentroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a centre that points to country ES, centre type 1 and agency 9, with a destinatario
     * padded with spaces so the read can check that it is trimmed.
     */
    private static Centro centro(int id, String nombre, boolean baja) {
        Centro c = new Centro(id, nombre);
        c.setBaja(baja);
        c.setIdPais(new Pais("ES"));
        c.setIdTipoCentro(new TipoCentro(1));
        c.setIdAgenciaRecogidaTienda(new AgenciaTransporte(9));
        c.setDestinatario("  Dest ");
        return c;
    }

    private static List<Integer> ids(List<Centro> l) {
        return l.stream().map(Centro::getIdCentro).collect(Collectors.toList());
    }

    @Test
    void centrosSeEscribenLeenYListan() {
        // The agency, country and type rows must exist so that the reads can resolve their names
        // and descriptions.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (9, '', 'Recogidas SA')",
                "INSERT INTO Pais(idPais, nombre) VALUES ('ES', 'España')",
                "INSERT INTO TipoCentro(idTipoCentro, descripcion) VALUES (1, 'Tienda')");
        assertTrue(ok(ctl.setCentro(centro(5, "Norte", false))));
        assertTrue(ok(ctl.setCentro(centro(6, "Baja", true))));

        Centro c = ctl.getCentro(5);
        assertEquals("Norte", c.getNombre());
        assertEquals("Recogidas SA", c.getIdAgenciaRecogidaTienda().getRazonSocial());
        assertEquals("Dest", c.getDestinatario());
        assertFalse(c.isBaja());
        assertEquals(6, ctl.getCentroByNombre("Baja").getIdCentro());
        assertEquals("Baja", ctl.getNombreCentro(6));
        assertTrue(ctl.comprobarExistenciaCentro(6));

        // The centres in baja only come back when asked for, or as the user's own centre.
        assertEquals(List.of(5), ids(ctl.getCentros()));
        // The centre en baja, 6, is listed before 5.
        assertEquals(List.of(6, 5), ids(ctl.getCentros(true)));
        // With false, centre 6 is still included because it is passed as the user's own centre.
        assertEquals(List.of(6, 5), ids(ctl.getCentros(false, 6)));

        Centro p = ctl.getCentrosPaisAgenciaRecogida().get(1);
        assertEquals("España", p.getIdPais().getNombre());
        assertEquals("Tienda", p.getIdTipoCentro().getDescripcion());

        // Rewriting a centre updates it in place.
        assertTrue(ok(ctl.setCentro(centro(5, "Norte 2", false))));
        assertEquals("Norte 2", ctl.getCentro(5).getNombre());
        // Writing id 5 a second time still leaves two centres, not three.
        assertEquals(2, ctl.getCentros(true).size());
    }

    @Test
    void centroNuloOSinIdSeRechaza() {
        // Both a null centre and id 0 are refused without writing anything, so centre 1 still does
        // not exist.
        assertFalse(ok(ctl.setCentro(null)));
        assertFalse(ok(ctl.setCentro(new Centro(0, "X"))));
        assertNull(ctl.getCentro(1));
        assertFalse(ctl.comprobarExistenciaCentro(1));
    }

    @Test
    void eliminarCentroExigeSinExistenciasYAlMenosOtrosDos() {
        // Centre 2 has a warehouse and only one other centre exists, so deleting it is refused.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'A'), (2, 'B')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen) VALUES (2, 1)");
        assertFalse(ok(ctl.eliminarCentro(2)));
        assertTrue(ctl.comprobarExistenciaCentro(2));

        // Centre 3 holds pallet S1, so its deletion is refused with a message that mentions
        // existencias.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (3, 'C')",
                "INSERT INTO Palet(sscc, idCentro) VALUES ('S1', 3)");
        Respuesta r = ctl.eliminarCentro(3);
        assertFalse(ok(r));
        assertTrue(r.getMensaje().contains("existencias"));

        // Centre 2 now has two other centres and no pallets, so it is deleted, and its warehouse
        // row is removed with it.
        assertTrue(ok(ctl.eliminarCentro(2)));
        assertFalse(ctl.comprobarExistenciaCentro(2));
        assertEquals(0, new CentroAlmacenController(BaseDatos.conf()).getCentrosAlmacenByCentro(2).size());
    }

    @Test
    void centroAlmacenSeBuscaEnLaTablaIndicada() {
        // Expediciones 10 and 11 belong to centre 4, almacen 2, and pallet 384000 belongs to
        // centre 7, almacen 3.
        BaseDatos.ejecutar("INSERT INTO Expedicion(idExpedicion, idCentro, idAlmacen) VALUES (10, 4, 2), (11, 4, 2)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen) VALUES ('384000', 7, 3)");
        assertEquals(2, ctl.getCentroAlmacen(List.of("10", "11"), "Expedicion", 0).getCentroAlmacenPK().getIdAlmacen());
        // The table name matches regardless of case.
        assertEquals(4, ctl.getCentroAlmacen(List.of("11"), "expedicion", 0).getCentroAlmacenPK().getIdCentro());
        // Encuesta of type 2 looks in Expedicion.
        assertEquals(4, ctl.getCentroAlmacen(List.of("10"), "Encuesta", 2).getCentroAlmacenPK().getIdCentro());
        assertEquals(7, ctl.getCentroAlmacen(List.of("384000"), "Palet", 0).getCentroAlmacenPK().getIdCentro());
        // An id with no row, or a table name with extra characters, gives null instead of an
        // error.
        assertNull(ctl.getCentroAlmacen(List.of("99"), "Expedicion", 0));
        assertNull(ctl.getCentroAlmacen(List.of("10"), "Expedicion E;", 0));
    }

    @Test
    void huecosYTareasPorCentro() {
        // Centres 1 and 2 are of type 1 and centre 3 is of type 2. ART is preferred in two
        // locations of centre 1 and reserved in one location of centre 2, while centre 2's
        // preferred location holds OTRO.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre, idTipoCentro) VALUES (1, 'A', 1), (2, 'B', 1), (3, 'C', 2)",
                "INSERT INTO HuecoArticuloPreferente(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)"
                        + " VALUES (1, 1, 1, 1, 1, 1, 'A', '', 'ART'), (1, 2, 1, 1, 1, 1, 'A', '', 'ART'), (2, 1, 1, 1, 1, 1, 'A', '', 'OTRO')",
                "INSERT INTO HuecoArticuloReservado(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)"
                        + " VALUES (2, 1, 1, 1, 1, 1, 'A', '', 'ART')",
                "INSERT INTO Usuario(idUsuario, idCentro) VALUES (1, 2), (2, 3)",
                "INSERT INTO Tarea(idTarea, idUsuario, idTareaTipo, fecha_inicio) VALUES (1, 1, 5, '2024-03-10 10:00'), (2, 2, 5, '2024-03-10 10:00')");

        // True counts preferred locations and lists every centre, including those with a count of
        // 0.
        List<CentroNumHueco> pref = ctl.getCentrosConHuecos("ART", true);
        assertEquals(3, pref.size());
        assertEquals("A", pref.stream().filter(h -> h.getIdCentro() == 1).findFirst().orElseThrow().getNombre());
        assertEquals(2, pref.stream().filter(h -> h.getIdCentro() == 1).findFirst().orElseThrow().getNumHuecos());
        assertEquals(0, pref.stream().filter(h -> h.getIdCentro() == 2).findFirst().orElseThrow().getNumHuecos());
        // False counts reserved locations instead, so centre 2 counts 1.
        assertEquals(1, ctl.getCentrosConHuecos("ART", false).stream().filter(h -> h.getIdCentro() == 2).findFirst().orElseThrow().getNumHuecos());

        assertEquals(2, ctl.getCentrosTiendas().size());
        // Month 2 is March, so the range runs from 10 to 11 March 2024.
        GregorianCalendar ini = new GregorianCalendar(2024, 2, 10), fin = new GregorianCalendar(2024, 2, 11);
        // Both tasks are of type 5, but only user 1's centre 2 is of type 1, so only centre 2
        // comes back. An empty type list returns nothing.
        assertEquals(List.of(2), ids(ctl.getCentrosTiendasConTareas(List.of(5, 6), ini, fin)));
        assertTrue(ctl.getCentrosTiendasConTareas(List.of(6), ini, fin).isEmpty());
        assertTrue(ctl.getCentrosTiendasConTareas(List.of(), ini, fin).isEmpty());
    }

    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
