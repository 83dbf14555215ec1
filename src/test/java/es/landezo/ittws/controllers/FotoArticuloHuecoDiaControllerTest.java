/*
 * Checks the latest daily photo row per article for one depositor. The seed has A1 and A2 owned by
 * depositor 40 and A3 by depositor 41, with A1 photographed on two dates and A2 in two warehouses.
 * The flags select the centre and warehouse, and the last flag merges all warehouses of a centre.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.FotoArticuloHuecoDia;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FotoArticuloHuecoDiaControllerTest {

    private final FotoArticuloHuecoDiaController ctl = new FotoArticuloHuecoDiaController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal'), (1, 2, 'Averias')",
                "INSERT INTO Articulo(idArticulo, descripcion, idTerceroDeposito, idArticuloDeposito) VALUES "
                        + "('A1', 'Tornillo', 40, 'D1'), ('A2', 'Tuerca', 40, 'D2'), ('A3', 'Clavo', 41, 'D3')",
                "INSERT INTO FotoArticuloHuecoDia(fecha, idCentro, idAlmacen, idArticulo, cantidad) VALUES "
                        + "('2024-03-01', 1, 1, 'A1', 0), ('2024-03-05', 1, 1, 'A1', 0), ('2024-03-03', 1, 2, 'A2', 0), "
                        + "('2024-03-02', 1, 1, 'A2', 0), ('2024-03-04', 1, 1, 'A3', 0)");
    }

    @Test
    void ultimoDiaConFotoPorArticuloDelDepositante() {
        // A1 appears once, with its later date of the 5th. A2 appears once per warehouse, and A3
        // is left out because it belongs to depositor 41.
        List<FotoArticuloHuecoDia> l = ctl.getFotoArticuloHuecoDia(40, -1, -1, false);
        assertEquals(List.of("A2", "A2", "A1"), l.stream().map(f -> f.getArticulo().getIdArticulo()).toList());
        assertEquals(List.of("Principal", "Averias", "Principal"), l.stream().map(f -> f.getCentroAlmacen().getNombre()).toList());
        assertEquals("2024-03-05", l.get(2).getFecha().toString());
        assertEquals("D1", l.get(2).getArticulo().getIdArticuloDeposito());

        // 3PL merges the warehouses of a centre.
        l = ctl.getFotoArticuloHuecoDia(40, 1, -1, true);
        assertEquals(List.of("2024-03-03", "2024-03-05"), l.stream().map(f -> f.getFecha().toString()).toList());
        assertEquals("Tuerca", ctl.getFotoArticuloHuecoDia(40, 1, 2, false).get(0).getArticulo().getDescripcion());
        // Centre 9 has no photo rows, so the result is empty.
        assertTrue(ctl.getFotoArticuloHuecoDia(40, 9, -1, false).isEmpty());
    }
}
