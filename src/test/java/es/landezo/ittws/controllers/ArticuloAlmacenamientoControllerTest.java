/*
 * Tests stock minimums and maximums per article and centre warehouse. Saving again with the same
 * article, centre and warehouse replaces the values, listing works by article and centre or by
 * article alone (as distinct centres), and deletion works at four levels: centre warehouse,
 * centre, whole article, and a centre and warehouse given as two numbers. The row mapper and SQL
 * fragment that the controller exposes are also checked with a raw query.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloAlmacenamiento;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloAlmacenamientoControllerTest {

    private final ArticuloAlmacenamientoController ctl = new ArticuloAlmacenamientoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a record with whole-number limits, marked as manually modified.
     */
    private static ArticuloAlmacenamiento aa(String articulo, int centro, int almacen, int minimo, int maximo) {
        ArticuloAlmacenamiento a = new ArticuloAlmacenamiento();
        a.setArticulo(new Articulo(articulo));
        a.setCentroAlmacen(new CentroAlmacen(centro, almacen));
        a.setMinimo(BigDecimal.valueOf(minimo));
        a.setMaximo(BigDecimal.valueOf(maximo));
        a.setModifManual(true);
        return a;
    }

    @Test
    void minimosSeGuardanListanYBorranPorNiveles() throws Exception {
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central'), (2, 'Norte')");
        assertEquals(1, ctl.setArticuloAlmacenamiento(aa("A1", 1, 1, 5, 50)).getId());
        // Same article, centre 1 and warehouse 1 as the line before, so 8/80 replaces 5/50.
        assertEquals(1, ctl.setArticuloAlmacenamiento(aa("A1", 1, 1, 8, 80)).getId());
        assertEquals(1, ctl.setArticuloAlmacenamiento(aa("A1", 1, 2, 1, 10)).getId());
        assertEquals(1, ctl.setArticuloAlmacenamiento(aa("A1", 2, 1, 1, 10)).getId());
        assertEquals(1, ctl.setArticuloAlmacenamiento(aa("B2", 1, 1, 1, 10)).getId());

        // Centre 1 has A1 in warehouses 1 and 2; centre 2 is not included.
        List<ArticuloAlmacenamiento> l = ctl.getArticuloAlmacenamientos("A1", 1);
        assertEquals(2, l.size());
        ArticuloAlmacenamiento a = l.stream().filter(x -> x.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen() == 1).findFirst().orElseThrow();
        // compareTo is used because BigDecimal.equals also compares scale, so 8 and 8.00 would not
        // be equal.
        assertEquals(0, new BigDecimal("8").compareTo(a.getMinimo()));
        assertEquals(0, new BigDecimal("80").compareTo(a.getMaximo()));
        assertTrue(a.getModifManual());
        // Centres 1 and 2 each count once, although centre 1 has two warehouses.
        assertEquals(2, ctl.getCentrosArticulosAlmacenamientos("A1").size());
        // The fragment is put between "select" and "from" with no spaces added, so it must begin
        // and end with whitespace, and its columns must use the alias "aa" passed to the mapper.
        try (PreparedStatement st = BaseDatos.conf().getConexion().getConexion().prepareStatement(
                "select" + ArticuloAlmacenamientoController.SQL_ARTICULO_ALMACENAMIENTO + "from ArticuloAlmacenamiento aa where aa.idArticulo = 'B2'");
             ResultSet rs = st.executeQuery()) {
            assertTrue(rs.next());
            assertEquals(0, BigDecimal.TEN.compareTo(ArticuloAlmacenamientoController.rellenaArticuloAlmacenamiento(rs, "aa").getMaximo()));
        }

        // Deletes only the centre 1 and warehouse 2 row; the limits passed are ignored.
        assertEquals(1, ctl.deleteArticuloAlmacenamientoCentroAlmacen(aa("A1", 1, 2, 0, 0)).getId());
        assertEquals(1, ctl.getArticuloAlmacenamientos("A1", 1).size());
        // Deletes every warehouse of A1 in centre 1 while centre 2 stays.
        assertEquals(1, ctl.deleteArticuloAlmacenamientoCentro(aa("A1", 1, 0, 0, 0)).getId());
        assertTrue(ctl.getArticuloAlmacenamientos("A1", 1).isEmpty());
        assertEquals(1, ctl.getArticuloAlmacenamientos("A1", 2).size());
        // Deletes A1 in every centre.
        assertEquals(1, ctl.deleteArticuloAlmacenamiento(aa("A1", 0, 0, 0, 0)).getId());
        assertTrue(ctl.getCentrosArticulosAlmacenamientos("A1").isEmpty());

        // This overload takes centre and warehouse ids; by now only B2 has a row at centre 1,
        // warehouse 1.
        assertEquals(1, ctl.deleteArticuloAlmacenamiento(1, 1).getId());
        assertTrue(ctl.getCentrosArticulosAlmacenamientos("B2").isEmpty());
    }

    @Test
    void sinArticuloOSinAlmacenNoSeGuarda() {
        // An empty article id, a missing centre warehouse or a null record are each refused with
        // 0.
        assertEquals(0, ctl.setArticuloAlmacenamiento(aa("", 1, 1, 1, 1)).getId());
        ArticuloAlmacenamiento sinAlmacen = aa("A1", 1, 1, 1, 1);
        sinAlmacen.setCentroAlmacen(null);
        assertEquals(0, ctl.setArticuloAlmacenamiento(sinAlmacen).getId());
        assertEquals(0, ctl.setArticuloAlmacenamiento(null).getId());
        assertTrue(ctl.getCentrosArticulosAlmacenamientos("A1").isEmpty());
    }
}
