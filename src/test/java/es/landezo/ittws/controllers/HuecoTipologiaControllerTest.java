/*
 * Checks location types and the per-article capacities that hang off them. Each test writes
 * through the controller's set, order and delete methods and reads the result back through its
 * getters and existence checks. A Respuesta id of 1 is counted as success. BaseDatos empties the
 * tables before each test, so ids given by the database start afresh.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoTipologia;
import es.landezo.ittws.controllers.entities.HuecoTipologiaArticulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoTipologiaControllerTest {

    private final HuecoTipologiaController ctl = new HuecoTipologiaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Fixes the orden, control, alto and capacidadPalets values, so each test only chooses the id,
     * the description and the external reference.
     */
    private static HuecoTipologia tipologia(Integer id, String descripcion, String referencia) {
        HuecoTipologia ht = new HuecoTipologia(id);
        ht.setDescripcion(descripcion);
        ht.setOrden(1);
        ht.setControl((short) 1);
        ht.setAlto(new BigDecimal("1.2"));
        ht.setCapacidadPalets(2);
        ht.setReferenciaExterna(referencia);
        return ht;
    }

    private static HuecoTipologiaArticulo capacidad(String idArticulo, int idTipologia, String unidad1, int orden) {
        HuecoTipologiaArticulo hta = new HuecoTipologiaArticulo(idArticulo, idTipologia);
        hta.setUnidad1(new BigDecimal(unidad1));
        hta.setOrden((short) orden);
        return hta;
    }

    /**
     * Only an id of 1 counts as success. Any other id, 0 included, counts as a failure.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }

    @Test
    void tipologiasYCapacidadesPorArticulo() {
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion) VALUES ('ART1', 'Tornillo')");
        // Both a null id and an id of 0 insert a new row, as the two-row list below shows.
        assertTrue(ok(ctl.setHuecoTipologia(tipologia(null, "Palet", "EXT-1"))));
        assertTrue(ok(ctl.setHuecoTipologia(tipologia(0, "Estante", ""))));
        List<HuecoTipologia> l = ctl.getHuecoTipologias();
        assertEquals(List.of("Palet", "Estante"), l.stream().map(HuecoTipologia::getDescripcion).toList());
        // The id the database gave the first type, used as the key for every later call.
        int palet = l.get(0).getIdHuecoTipologia();
        assertEquals(0, l.get(0).getAlto().compareTo(new BigDecimal("1.2")));
        // Largo was never set, yet it reads back as zero rather than null.
        assertEquals(0, l.get(0).getLargo().signum());
        assertEquals("EXT-1", l.get(0).getReferenciaExterna());
        // An empty external reference is read back as null.
        assertNull(l.get(1).getReferenciaExterna());

        // A positive id updates the row in place.
        assertTrue(ok(ctl.setHuecoTipologia(tipologia(palet, "Palet europeo", null))));
        assertTrue(ok(ctl.setHuecoTipologiaOrden(palet, 5)));
        assertEquals("Palet europeo", ctl.getHuecoTipologias().get(0).getDescripcion());
        assertEquals(5, ctl.getHuecoTipologias().get(0).getOrden());

        assertTrue(ok(ctl.setHuecoTipologiaArticulo(capacidad("ART1", palet, "40", 1))));
        HuecoTipologiaArticulo hta = ctl.getHuecoTipologiaArticulos("ART1").get(0);
        assertEquals(40, hta.getUnidad1().intValue());
        assertEquals("Palet europeo", hta.getHuecoTipologia().getDescripcion());
        assertEquals(1, ctl.getHuecoTipologiaArticulos().size());
        assertEquals("Tornillo", ctl.getArticulosCapacidadesByTipologia(palet).get(0).getArticulo().getDescripcion());
        // The two checks look in different places: the capacities, where one row now exists, and
        // the locations, where none exists until the insert below.
        assertTrue(ctl.comprobarExisteHuecoTipologiaEnHuecoTipologiaArticulo(palet));
        assertFalse(ctl.comprobarExisteHuecoTipologiaEnHueco(palet));
        BaseDatos.ejecutar("INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idHuecoTipologia) VALUES (1, 1, 1, 1, 1, 1, 'A', '', " + palet + ")");
        assertTrue(ctl.comprobarExisteHuecoTipologiaEnHueco(palet));

        assertTrue(ok(ctl.deleteHuecoTipologiaArticulo(hta)));
        assertTrue(ctl.getHuecoTipologiaArticulos("ART1").isEmpty());
        // After the delete, only "Estante" is left, so the count is 1.
        assertTrue(ok(ctl.deleteHuecoTipologia(new HuecoTipologia(palet))));
        assertEquals(1, ctl.getHuecoTipologias().size());
    }

    @Test
    void capacidadRepetidaConOtroOrdenOArticuloVacioSeRechazan() {
        // Neither the article ART1 nor type 3 exists as a row, and the capacity is still stored.
        assertTrue(ok(ctl.setHuecoTipologiaArticulo(capacidad("ART1", 3, "10", 1))));
        // The same pair with the same orden updates the capacity; with another orden it is refused.
        HuecoTipologiaArticulo cambio = capacidad("ART1", 3, "12", 1);
        cambio.setUnidad2(new BigDecimal("4"));
        assertTrue(ok(ctl.setHuecoTipologiaArticulo(cambio)));
        Respuesta r = ctl.setHuecoTipologiaArticulo(capacidad("ART1", 3, "15", 2));
        assertFalse(ok(r));
        assertTrue(r.getMensaje().contains("Ya existe la tipología"));
        // Type 0 is passed, yet the row for type 3 comes back, so 0 does not limit the result to
        // type 0. The values 12 and 4 show that the update kept the first write's row.
        assertEquals(12, ctl.getArticulosCapacidadesByTipologia(0).get(0).getUnidad1().intValue());
        assertEquals(4, ctl.getArticulosCapacidadesByTipologia(0).get(0).getUnidad2().intValue());

        // An empty article id is refused, and a null type returns a failed Respuesta rather than
        // throwing.
        assertFalse(ok(ctl.setHuecoTipologiaArticulo(capacidad("", 3, "1", 1))));
        assertFalse(ok(ctl.setHuecoTipologia(null)));
    }
}
