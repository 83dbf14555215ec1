/*
 * Verifies how HuecoArticuloBloqueoController lists current article blocks on locations and past
 * blocks, and how its hueco, user and date filters narrow each list. The seed has two users with
 * persons, two articles, and huecos A and B on the same level. It adds one current block in each
 * hueco, created now by users 3 and 4, and one historic block on hueco A.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.HuecoArticuloBloqueo;
import es.landezo.ittws.controllers.entities.custom.HuecoArticuloBloqueoHist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoArticuloBloqueoControllerTest {

    private final HuecoArticuloBloqueoController ctl = new HuecoArticuloBloqueoController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz'), (8, 'Luis', 'Gil')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'lgil', 8)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia) VALUES ('ART1', 'Tornillo', 'T-1'), ('ART2', 'Tuerca', 'T-2')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, etiqueta) VALUES "
                        + "(1, 1, 2, 3, 4, 5, 'A', '', '01020030405A'), (1, 1, 2, 3, 4, 5, 'B', '', '01020030405B')",
                "INSERT INTO HuecoArticuloBloqueo(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, fechaCreacion, usuario, motivo, noBloquear) VALUES "
                        + "(1, 1, 2, 3, 4, 5, 'A', '', 'ART1', now(), 3, 'Rotura', 0), (1, 1, 2, 3, 4, 5, 'B', '', 'ART2', now(), 4, 'Humedad', 1)",
                "INSERT INTO HuecoArticuloBloqueoHist(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, fechaCreacion, usuario, motivo, idUsuario, fecha) VALUES "
                        + "(1, 1, 2, 3, 4, 5, 'A', '', 'ART2', '2024-03-01 10:00:00', 3, 'Caducado', 4, '2024-03-02 12:00:00')");
    }

    @Test
    void bloqueosActualesEHistoricosDeUnAlmacen() {
        // Zeros and nulls for the location parts and filters select all of centre 1, warehouse 1;
        // the blocks come back in article order.
        List<HuecoArticuloBloqueo> l = ctl.getHuecoArticuloBloqueo(1, 1, 0, 0, 0, 0, null, null, null, null, null);
        assertEquals(List.of("ART1", "ART2"), l.stream().map(h -> h.getArticulo().getIdArticulo()).toList());
        HuecoArticuloBloqueo b = l.get(1);
        // The stored etiqueta is not what is returned: the label is rebuilt from the key, with the
        // centre in four digits, warehouse and zone in two, aisle in three, section and level in
        // two, then the hueco.
        assertEquals("0001/01/02/003/04/05B", b.getHueco().getEtiqueta());
        assertEquals("T-2", b.getArticulo().getReferencia());
        // The last modifier is user 4 of the block, written surname first.
        assertEquals("Gil Luis", b.getHueco().getNombreUsuarioUltModif());
        assertEquals("Humedad", b.getMotivo());
        assertEquals(1, b.getNoBloquear());

        // The user filter is a comma-separated string; "3" matches the historic row whose usuario
        // column is 3.
        List<HuecoArticuloBloqueoHist> hist = ctl.getHuecoArticuloBloqueoHist(1, 1, 2, 3, 4, 5, "A", "", "3", null, null);
        assertEquals(1, hist.size());
        assertEquals("Caducado", hist.get(0).getMotivo());
        // usuarioIncidencia comes from the usuario column (3) and usuarioBloqueo from idUsuario
        // (4); the filter with "4" below finds nothing, so the filter applies to usuario.
        assertEquals("Ruiz Ana", hist.get(0).getUsuarioIncidencia());
        assertEquals("Gil Luis", hist.get(0).getUsuarioBloqueo());
        assertEquals("0001/01/02/003/04/05A", hist.get(0).getHueco().getEtiqueta());
        assertNotNull(hist.get(0).getFechaBloqueo());
    }

    @Test
    void filtrosDeHuecoUsuariosYFechas() {
        assertEquals("ART2", ctl.getHuecoArticuloBloqueo(1, 1, 2, 3, 4, 5, "B", null, null, null, null).get(0).getArticulo().getIdArticulo());
        // The user list skips blank entries; a list of blanks matches nothing.
        assertEquals(2, ctl.getHuecoArticuloBloqueo(1, 1, 0, 0, 0, 0, null, null, "3, ,4", null, null).size());
        assertTrue(ctl.getHuecoArticuloBloqueo(1, 1, 0, 0, 0, 0, null, null, " , ", null, null).isEmpty());
        // Tomorrow as a start date excludes both blocks created now, while as an end date it
        // includes them.
        Date manana = new Date(System.currentTimeMillis() + 86400000L);
        assertTrue(ctl.getHuecoArticuloBloqueo(1, 1, 0, 0, 0, 0, "", "", "", manana, null).isEmpty());
        assertEquals(2, ctl.getHuecoArticuloBloqueo(1, 1, 0, 0, 0, 0, "", "", "", null, manana).size());
        // The end date takes in the whole of that day.
        assertEquals(2, ctl.getHuecoArticuloBloqueo(1, 1, 0, 0, 0, 0, "", "", "", new Date(), new Date()).size());
        Date marzo = java.sql.Date.valueOf("2024-03-01");
        // Both dates set to the historic block's creation day find it, while its fecha is a day
        // later, so this query filters on fechaCreacion.
        assertEquals(1, ctl.getHuecoArticuloBloqueoHist(1, 1, 0, 0, 0, 0, null, null, null, marzo, marzo).size());
        assertTrue(ctl.getHuecoArticuloBloqueoHist(1, 1, 0, 0, 0, 0, null, null, "4", null, null).isEmpty());
        // Warehouse 2 has no history rows.
        assertTrue(ctl.getHuecoArticuloBloqueoHist(1, 2, 0, 0, 0, 0, null, null, null, null, null).isEmpty());
    }
}
