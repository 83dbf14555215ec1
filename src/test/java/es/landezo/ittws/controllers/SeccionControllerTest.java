/*
 * Tests the section controller against the shared test database. A before-each step empties the
 * database and seeds one centre, warehouse and zone with two streets, three sections and three
 * huecos. Each test then reads, lists, updates or aggregates through the controller and checks the
 * rows it gets back. The movement reports add their own article, expedicion and movement rows on
 * top of that seed, so their results depend on both sets of inserts.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Seccion;
import es.landezo.ittws.controllers.entities.custom.CalleCustom;
import es.landezo.ittws.controllers.entities.custom.SeccionCustom;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SeccionControllerTest {

    /**
     * The controller uses the same connection setup that BaseDatos uses to clear and seed the
     * tables, so what the tests insert is what it reads.
     */
    private final SeccionController ctl = new SeccionController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        // Clearing first makes every test start from exactly the rows below, whatever an earlier
        // test inserted or updated.
        BaseDatos.limpiar();
        // Street 3 holds sections 4 and 6, and street 5 holds section 1. Only section 4 has the
        // CARRO4 label, a weight limit of 50 and three levels, and all three huecos belong to it
        // (level 1 A, level 2 A and B).
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 2, 'Picking')",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre) VALUES (1, 1, 2, 3, 'Calle 3'), (1, 1, 2, 5, 'Calle 5')",
                "INSERT INTO Seccion(idCentro, idAlmacen, idZona, idCalle, idSeccion, nombre, posicion, pesoMaximo, etiquetaAlternativa, numNiveles) VALUES "
                        + "(1, 1, 2, 3, 4, 'Sec 4', 2, 50, 'CARRO4', 3), (1, 1, 2, 3, 6, 'Sec 6', 1, 0, NULL, 1), (1, 1, 2, 5, 1, 'Sec 51', 1, 0, NULL, 1)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco) VALUES "
                        + "(1, 1, 2, 3, 4, 1, 'A', ''), (1, 1, 2, 3, 4, 2, 'A', ''), (1, 1, 2, 3, 4, 2, 'B', '')");
    }

    @Test
    void seccionesSeLeenListanYCambian() {
        Seccion s = ctl.getSeccion(1, 1, 2, 3, 4);
        assertEquals("Sec 4", s.getNombre());
        assertEquals(3, s.getNumNiveles());
        assertEquals("CARRO4", s.getEtiquetaAlternativa());
        assertEquals("Calle 3", s.getCalle().getNombre());
        assertEquals("Picking", s.getCalle().getZona().getNombre());

        // Sec 4 comes before Sec 6 although its posicion is 2 and Sec 6's is 1.
        assertEquals(List.of("Sec 4", "Sec 6"), ctl.getSecciones(1, 1, 2, 3).stream().map(Seccion::getNombre).toList());
        assertEquals("Calle 3", ctl.getSecciones(1, 1, 2, 3).get(0).getCalle().getNombre());
        assertEquals("Picking", ctl.getSecciones(1, 1, 2, 3).get(0).getCalle().getZona().getNombre());
        // With these eight arguments the call returns all three seeded sections, spanning both
        // streets.
        assertEquals(3, ctl.getSecciones(1, -1, 2, 2, 3, 5, 1, 9).size());
        assertEquals(List.of("Sec 51"), ctl.getSeccionesSimple(1, 1, 2, 5).stream().map(Seccion::getNombre).toList());

        // The section is read, changed in memory and written back whole, so the fields not touched
        // here keep their stored values.
        s = ctl.getSeccion2(1, 1, 2, 3, 4);
        s.setNombre("Carro 4");
        s.setPosicion(7);
        s.setPesoMaximo(new BigDecimal("75.5"));
        // An id of 1 in the reply marks a successful update.
        assertEquals(1, ctl.updateSeccion(s).getId());
        Seccion leida = ctl.getSeccion2(1, 1, 2, 3, 4);
        assertEquals("Carro 4", leida.getNombre());
        assertEquals(7, leida.getPosicion());
        // compareTo is used because BigDecimal equals also compares scale, and the value read back
        // may carry a different number of decimals.
        assertEquals(0, leida.getPesoMaximo().compareTo(new BigDecimal("75.5")));

        // A carro is a section with its huecos, found by key or by its alternative label.
        assertEquals(3, ctl.getCarro(1, 1, 2, 3, 4).getHuecoList().size());
        // The label lookup takes only the centre and the label and still lands on section 4 with
        // its three huecos.
        assertEquals(4, ctl.getCarroByEtiquetaAlternativa(1, "CARRO4").getSeccionPK().getIdSeccion());
        assertEquals(3, ctl.getCarroByEtiquetaAlternativa(1, "CARRO4").getHuecoList().size());
        // An unknown label and an unknown section id both give null rather than an empty object.
        assertNull(ctl.getCarroByEtiquetaAlternativa(1, "NINGUNO"));
        assertNull(ctl.getSeccion(1, 1, 2, 3, 9));

        // With -1 as the last argument the tree has one entry, section 4, the only section with
        // huecos. Its levels come in order 1 then 2, and level 2 holds huecos A and B.
        List<SeccionCustom> arbol = ctl.getNivelesHuecosNiveles(1, 1, 2, 3, -1);
        assertEquals(1, arbol.size());
        assertEquals(2, arbol.get(0).getNiveles().size());
        assertEquals(2, arbol.get(0).getNiveles().get(1).getHuecos().size());
    }

    @Test
    void informeDeSeccionesPorCalleDesdeLosMovimientos() {
        // Four movements of type 4, all in document 1 and tied to expedicion 7: two on section 4
        // level 1 hueco A with 4 and 1 units, one on section 6 and one on section 1 of street 5.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, pesoBruto, volumen) VALUES ('ART1', 2500, 1000000)",
                "INSERT INTO Expedicion(idExpedicion, estado) VALUES (7, 1)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idDocumentoMovimientoOrigen, idExpedicion) VALUES (1, 4, 7)",
                "INSERT INTO Movimiento(idDocumentoMovimiento, idTipoMvto, fecha_creacion, idArticulo, unidad1, dest_sscc, "
                        + "org_idCentro, org_idAlmacen, org_idZona, org_idCalle, org_idSeccion, org_idNivel, org_idHueco, org_idSubHueco) VALUES "
                        + "(1, 4, now(), 'ART1', 4, 'S1', 1, 1, 2, 3, 4, 1, 'A', ''), (1, 4, now(), 'ART1', 1, 'S1', 1, 1, 2, 3, 4, 1, 'A', ''), "
                        + "(1, 4, now(), 'ART1', 1, 'S1', 1, 1, 2, 3, 6, 1, 'A', ''), "
                        + "(1, 4, now(), 'ART1', 2, 'S1', 1, 1, 2, 5, 1, 1, 'A', '')");
        Date hoy = new Date();
        // The date range runs from one day (86400000 ms) before now to one day after, so rows
        // stamped with now() fall inside it.
        List<CalleCustom> calles = ctl.getSecciones(4, 1, 1, 2, 0, 0, 0, "", "", new Date(hoy.getTime() - 86400000L),
                new Date(hoy.getTime() + 86400000L), BigDecimal.TEN, 0);
        // Only streets with movements appear, in ascending order: 3 then 5.
        assertEquals(List.of(3, 5), calles.stream().map(CalleCustom::getIdCalle).toList());
        // The sections of a street are split in two halves (the SQL orders them by street only).
        List<SeccionCustom> calle3 = new java.util.ArrayList<>(calles.get(0).getSecciones1());
        assertEquals(1, calle3.size());
        calle3.addAll(calles.get(0).getSecciones2());
        assertEquals(List.of(4, 6), calle3.stream().map(SeccionCustom::getIdSeccion).sorted().toList());
        // Street 5 has a single section, and it comes back in the second half.
        assertEquals(1, calles.get(1).getSecciones2().get(0).getIdSeccion());
        // Each section keeps its own name and the sums of its own movements.
        SeccionCustom sec4 = calle3.stream().filter(s -> s.getIdSeccion() == 4).findFirst().orElseThrow();
        assertEquals("Sec 4", sec4.getNombre());
        assertEquals("Sec 6", calle3.stream().filter(s -> s.getIdSeccion() == 6).findFirst().orElseThrow().getNombre());
        // Sec 4 counts two operations (its two movement rows), one expedicion (both rows belong to
        // expedicion 7) and a quantity of 4 + 1 = 5 units.
        assertEquals(2, sec4.getOperaciones());
        assertEquals(1, sec4.getExpediciones());
        assertEquals(5, sec4.getCantidad().intValue());

        // The location tree counts the same movements per hueco, level and section.
        SeccionCustom arbol = ctl.getNivelesHuecosNiveles(1, 1, 2, 3, 4).get(0);
        // Both section 4 movements sit on level 1 hueco A, so the section, level 1 and that hueco
        // each count 2.
        assertEquals(2, arbol.getOperaciones());
        assertEquals(2, arbol.getNiveles().get(0).getOperaciones());
        assertEquals(2, arbol.getNiveles().get(0).getHuecos().get(0).getOperaciones());
        // Level 2 and its hueco B have no movements and report 0, so entries without movements
        // stay in the tree.
        assertEquals(0, arbol.getNiveles().get(1).getOperaciones());
        assertEquals(0, arbol.getNiveles().get(1).getHuecos().get(1).getOperaciones());
    }

    @Test
    void movimientosMaximosDeUnaSeccionEntreFechas() {
        // Section id 4 now exists in both streets 3 and 5. Documents 2 and 3 tie movements to
        // each: two in March for street 3 and one for street 5.
        BaseDatos.ejecutar("INSERT INTO Seccion(idCentro, idAlmacen, idZona, idCalle, idSeccion, nombre) VALUES (1, 1, 2, 5, 4, 'Sec 54')",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idCentro, idAlmacen, idZona, idCalle, idSeccion) VALUES (2, 1, 1, 2, 3, 4), (3, 1, 1, 2, 5, 4)",
                "INSERT INTO Movimiento(idDocumentoMovimiento, fecha_creacion) VALUES (2, '2024-03-10 10:00'), (2, '2024-03-11 10:00'), (3, '2024-03-12 10:00')");
        // Section 4 of street 3 has two movements and section 4 of street 5 one: they are not added together.
        assertEquals(2, ctl.getMovimientosMax(1, 1, 2, java.sql.Date.valueOf("2024-03-01"), java.sql.Date.valueOf("2024-03-31")));
        // A range with no movements gives 0.
        assertEquals(0, ctl.getMovimientosMax(1, 1, 2, java.sql.Date.valueOf("2024-04-01"), java.sql.Date.valueOf("2024-04-30")));
    }
}
