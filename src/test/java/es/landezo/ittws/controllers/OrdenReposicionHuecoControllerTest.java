/*
 * Checks four views of an order's location lines: by location, by article, by location for one
 * article, and a per-type list that reuses the entity's idHueco and idSubHueco to carry text.
 * Order 1 has A1 at a level-5 location (10, 4 picked) and at the zero-coordinate PP location (5 of
 * 5), plus A2 at level 5 with tipo 1. Order 2's line never appears.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.OrdenReposicionHueco;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class OrdenReposicionHuecoControllerTest {

    private final OrdenReposicionHuecoController ctl = new OrdenReposicionHuecoController(BaseDatos.conf());

    @BeforeEach
    void datos() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Unidad(idUnidad, texto) VALUES (1, 'UD')",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, idUnidad) VALUES ('A1', 'Tornillo', 'R1', 1), ('A2', 'Tuerca', 'R2', 1)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, tipoHueco) VALUES"
                        + " (1, 1, 2, 3, 4, 5, 'A', '', 1), (1, 1, 0, 0, 0, 0, 'PP', '', 2)",
                "INSERT INTO OrdenReposicionHueco(idOrdenReposicion, idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, unidad1, recogido1, tipo) VALUES"
                        + " (1, 'A1', 1, 1, 2, 3, 4, 5, 'A', 10, 4, 0), (1, 'A1', 1, 1, 0, 0, 0, 0, 'PP', 5, 5, 0),"
                        + " (1, 'A2', 1, 1, 2, 3, 4, 5, 'A', 2, 0, 1), (2, 'A1', 1, 1, 2, 3, 4, 5, 'A', 7, 0, 0)");
    }

    @Test
    void lineasDeLaOrdenPorUbicacionYPorArticulo() {
        List<OrdenReposicionHueco> ubic = ctl.getReposicionHuecoPorUbicación(1);
        // A location with zero coordinates and idHueco PP is labelled Playa after the warehouse
        // number. The two level-5 lines share one label and come before it.
        assertEquals(List.of("01/02/003/04/05A", "01/02/003/04/05A", "01/Playa"),
                ubic.stream().map(OrdenReposicionHueco::getEtiqueta).collect(Collectors.toList()));
        OrdenReposicionHueco playa = ubic.get(2);
        assertEquals("A1", playa.getArticulo().getIdArticulo());
        assertEquals("Tornillo", playa.getArticulo().getDescripcion());
        assertEquals("UD", playa.getTextoUnidad());
        assertEquals(0, new BigDecimal(5).compareTo(playa.getRecogido1()));

        List<OrdenReposicionHueco> articulos = ctl.getReposicionHuecoPorArtículo(1);
        assertEquals(2, articulos.size());
        assertEquals("R1", articulos.get(0).getArticulo().getReferencia());
        // Per article, A1 sums its two lines of order 1: 10 + 5 = 15 ordered and 4 + 5 = 9 picked.
        // Order 2's 7 is not added.
        assertEquals(0, new BigDecimal(15).compareTo(articulos.get(0).getUnidad1()));
        assertEquals(0, new BigDecimal(9).compareTo(articulos.get(0).getRecogido1()));

        List<OrdenReposicionHueco> detalle = ctl.getReposicionHuecoPorArtículoDetalle(1, "A1");
        // The detail labels leave out the leading warehouse number.
        assertEquals(List.of("02/003/04/05A", "Playa"), detalle.stream().map(OrdenReposicionHueco::getEtiqueta).collect(Collectors.toList()));
        assertEquals(0, new BigDecimal(10).compareTo(detalle.get(0).getUnidad1()));

        // The location type and label travel in idHueco and idSubHueco.
        List<es.landezo.ittws.controllers.entities.OrdenReposicionHueco> huecos = ctl.getHuecosArticuloOrdenReposicion(1, (short) 0, "A1");
        // The second argument filters on the line's tipo, and both of A1's lines are tipo 0. The
        // tipoHueco 1 location is reported as Picking and the tipoHueco 2 location as
        // Almacenamiento.
        assertEquals(2, huecos.size());
        es.landezo.ittws.controllers.entities.OrdenReposicionHueco picking = huecos.stream()
                .filter(h -> "Picking".equals(h.getIdHueco())).findFirst().orElseThrow();
        assertEquals("01/02/003/04/05A", picking.getIdSubHueco());
        assertEquals(0, new BigDecimal(10).compareTo(picking.getUnidad1()));
        assertTrue(huecos.stream().anyMatch(h -> "Almacenamiento".equals(h.getIdHueco()) && "01/Playa".equals(h.getIdSubHueco())));
        // With tipo 1, A1 has no lines, while A2's single tipo 1 line is returned.
        assertTrue(ctl.getHuecosArticuloOrdenReposicion(1, (short) 1, "A1").isEmpty());
        assertEquals(1, ctl.getHuecosArticuloOrdenReposicion(1, (short) 1, "A2").size());
    }
}
