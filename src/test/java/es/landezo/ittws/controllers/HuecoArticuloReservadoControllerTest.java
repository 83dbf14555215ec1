/*
 * Tests reservations of huecos for an article: saving, listing by article and by creation time,
 * updating, deleting and handing a reservation to another article, plus the static reader for
 * prefixed result-set columns. A reservation is keyed by the hueco position; saving a key that
 * already holds a reservation overwrites its article and user rather than adding a second row.
 * Reservations for huecos with no Hueco row are saved and listed too, since only hueco A is
 * inserted.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.HuecoArticuloReservado;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoArticuloReservadoControllerTest {

    private final HuecoArticuloReservadoController ctl = new HuecoArticuloReservadoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a reservation at level idNivel and hueco idHueco under the same fixed position, with
     * user 3, etiquetado 'S' and the current time.
     */
    private static HuecoArticuloReservado reserva(int idNivel, String idHueco, String idArticulo) {
        HuecoArticuloReservado har = new HuecoArticuloReservado(1, 1, 2, 3, 4, idNivel, idHueco, "");
        har.setIdArticulo(new Articulo(idArticulo));
        har.setFechaCreacion(new Date());
        har.setUsuario(3);
        har.setEtiquetado("S");
        return har;
    }

    private static List<String> etiquetas(List<HuecoArticuloReservado> l) {
        return l.stream().map(h -> h.getHueco().getEtiqueta()).toList();
    }

    @Test
    void reservasDeHuecosParaUnArticuloSeGuardanYBorran() throws Exception {
        // Only hueco A gets a Hueco row, with typology 2 and an alternative label.
        BaseDatos.ejecutar("INSERT INTO HuecoTipologia(idHuecoTipologia, descripcion) VALUES (2, 'Palet')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idHuecoTipologia, etiquetaAlternativa) "
                        + "VALUES (1, 1, 2, 3, 4, 5, 'A', '', 2, '1234567')");
        assertEquals(1, ctl.setHuecoArticuloReservado(reserva(5, "A", "ART1")).getId());
        assertEquals(1, ctl.setHuecoArticuloReservado(reserva(5, "B", "ART2")).getId());

        // Listing by article returns only ART1's reservation, not ART2's.
        List<HuecoArticuloReservado> l = ctl.getHuecoArticuloReservadosByCentro(1, "ART1");
        assertEquals(List.of("01/02/003/04/05A"), etiquetas(l));
        assertEquals(3, l.get(0).getUsuario());
        assertEquals("ART1", l.get(0).getIdArticulo().getIdArticulo());
        // The "har" column list is read back with the prefix "har".
        try (java.sql.Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             java.sql.ResultSet rs = st.executeQuery("SELECT " + HuecoArticuloReservadoController.SQL_HUECO_ARTICULO_PREFERENTE + " FROM HuecoArticuloReservado har WHERE har.idArticulo = 'ART1'")) {
            rs.next();
            HuecoArticuloReservado leida = HuecoArticuloReservadoController.rellenaHuecoArticuloReservado(rs, "har");
            assertEquals("A", leida.getHuecoArticuloReservadoPK().getIdHueco());
            assertEquals("ART1", leida.getIdArticulo().getIdArticulo());
        }
        // The creation time is kept: both reservations were made after a minute ago.
        GregorianCalendar haceUnMinuto = new GregorianCalendar();
        haceUnMinuto.add(GregorianCalendar.MINUTE, -1);
        // Listing by date returns reservations created after it: a minute ago and a day ago both
        // include the two made just now, while a day ahead returns none.
        assertEquals(2, ctl.getHuecoArticuloReservadosByCentro(1, haceUnMinuto).size());
        GregorianCalendar ayer = new GregorianCalendar();
        ayer.add(GregorianCalendar.DAY_OF_MONTH, -1);
        assertEquals(2, ctl.getHuecoArticuloReservadosByCentro(1, ayer).size());
        // Adding two days turns yesterday into tomorrow.
        ayer.add(GregorianCalendar.DAY_OF_MONTH, 2);
        assertTrue(ctl.getHuecoArticuloReservadosByCentro(1, ayer).isEmpty());

        // Saving a reserved hueco again updates it in place.
        assertEquals(1, ctl.setHuecoArticuloReservado(reserva(6, "C", "ART1")).getId());
        // The second save of the same key reports 1 and adds no row, so 06C appears once.
        assertEquals(1, ctl.setHuecoArticuloReservado(reserva(6, "C", "ART1")).getId());
        assertEquals(List.of("01/02/003/04/05A", "01/02/003/04/06C"), etiquetas(ctl.getHuecoArticuloReservadosByCentro(1, "ART1")));

        assertEquals(1, ctl.deleteHuecoArticuloReservado(reserva(5, "A", "ART1")).getId());
        assertEquals(List.of("01/02/003/04/06C"), etiquetas(ctl.getHuecoArticuloReservadosByCentro(1, "ART1")));
        // ART2's reservation is untouched by the delete of ART1's 05A.
        assertEquals(1, ctl.getHuecoArticuloReservadosByCentro(1, "ART2").size());

        // A reserved hueco saved for another article and user now holds them.
        HuecoArticuloReservado otra = reserva(6, "C", "ART2");
        otra.setUsuario(4);
        // Saving key 06C with ART2 and user 4 moves that reservation away from ART1, which is left
        // with none.
        assertEquals(1, ctl.setHuecoArticuloReservado(otra).getId());
        assertTrue(ctl.getHuecoArticuloReservadosByCentro(1, "ART1").isEmpty());
        l = ctl.getHuecoArticuloReservadosByCentro(1, "ART2");
        assertEquals(List.of("01/02/003/04/05B", "01/02/003/04/06C"), etiquetas(l));
        // The entry at index 1 is 06C, which now carries user 4.
        assertEquals(4, l.get(1).getUsuario());
    }

    @Test
    void reservaSinArticuloSeRechaza() {
        // A null article, an empty article id and a null reservation are each rejected with id 0,
        // and so is a null delete.
        HuecoArticuloReservado har = reserva(5, "A", "ART1");
        har.setIdArticulo(null);
        assertEquals(0, ctl.setHuecoArticuloReservado(har).getId());
        assertEquals(0, ctl.setHuecoArticuloReservado(reserva(5, "A", "")).getId());
        assertEquals(0, ctl.setHuecoArticuloReservado(null).getId());
        assertEquals(0, ctl.deleteHuecoArticuloReservado(null).getId());
        // With nothing saved, no reservation has been created since 1 January 2000 (month 0 is
        // January).
        assertTrue(ctl.getHuecoArticuloReservadosByCentro(1, new GregorianCalendar(2000, 0, 1)).isEmpty());
    }
}
