/*
 * Tests the third party centre controller. It covers saving new centres and updating them through
 * their generated id, reading, searching by third party, by list or by name, and deleting. It also
 * checks the rules that refuse incomplete or duplicate centres. A centre code may repeat across
 * third parties but not within one.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TerceroCentroControllerTest {

    private final TerceroCentroController ctl = new TerceroCentroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a centre with only its third party, code and name; other fields keep their defaults.
     */
    private static TerceroCentro centro(long idTercero, String centro, String nombre) {
        TerceroCentro tc = new TerceroCentro();
        tc.setIdTercero(new Tercero(idTercero));
        tc.setCentro(centro);
        tc.setNombre(nombre);
        return tc;
    }

    private static List<String> nombres(List<TerceroCentro> l) {
        return l.stream().map(TerceroCentro::getNombre).toList();
    }

    @Test
    void centrosSeEscribenLeenBuscanCambianYBorran() {
        TerceroCentro norte = centro(40, "C01", "Norte");
        Pais es = new Pais("ES");
        es.setNombre("Espana");
        norte.setIdPais(es);
        norte.setPaletPreparado(true);
        norte.setExpedicionDiasCaducidad(15);
        // An id of 1 means saved, and the generated id is written back into the object passed in.
        assertEquals(1, ctl.setTerceroCentro(norte).getId());
        assertNotNull(norte.getIdTerceroCentro());
        assertEquals(1, ctl.setTerceroCentro(centro(40, "C02", "Este")).getId());
        // Code C01 is accepted for tercero 41 although tercero 40 already has it.
        assertEquals(1, ctl.setTerceroCentro(centro(41, "C01", "Sur")).getId());

        TerceroCentro leido = ctl.getTerceroCentroById(norte.getIdTerceroCentro());
        assertEquals("C01", leido.getCentro());
        assertEquals(40, leido.getIdTercero().getIdTercero());
        assertEquals("ES", leido.getIdPais().getIdPais());
        assertTrue(leido.getPaletPreparado());
        assertEquals(15, leido.getExpedicionDiasCaducidad());
        // The reception start date was never set, yet it reads back filled.
        assertNotNull(leido.getFechaInicioRecepcion());

        // Listing is by name: Este, Norte, Sur.
        assertEquals(List.of("Este", "Norte", "Sur"), nombres(ctl.getTecerosCentros()));
        assertEquals(List.of("Este", "Norte"), nombres(ctl.getCentrosByIdTercero(40)));
        assertTrue(ctl.terceroConCentros(41));
        assertFalse(ctl.terceroConCentros(42));
        // The list can be parenthesised or a single bare id.
        assertEquals(List.of("Este", "Norte", "Sur"), nombres(ctl.getCentrosByTerceros("(40, 41)")));
        assertEquals(List.of("Sur"), nombres(ctl.getCentrosByTerceros("41")));
        // Tercero 0 searches every third party. The code text matches anywhere in the code, so 01
        // finds both C01 centres.
        assertEquals(List.of("Norte", "Sur"), nombres(ctl.getCentrosByIdTerceroAndNombreCentro(0, "01", "")));
        // Here the name text ort keeps only Norte among tercero 40's C0 codes.
        assertEquals(List.of("Norte"), nombres(ctl.getCentrosByIdTerceroAndNombreCentro(40, "C0", "ort")));

        // An update through the id may keep its centro code.
        norte.setNombre("Noroeste");
        // The object still has its id, so saving again updates the row and the repeated code is
        // not refused.
        assertEquals(1, ctl.setTerceroCentro(norte).getId());
        assertEquals("Noroeste", ctl.getTerceroCentroById(norte.getIdTerceroCentro()).getNombre());
        assertEquals(3, ctl.getTecerosCentros().size());

        assertEquals(1, ctl.delTerceroCentro(norte).getId());
        // After deletion, the read gives an empty centre with a null id.
        assertNull(ctl.getTerceroCentroById(norte.getIdTerceroCentro()).getIdTerceroCentro());
        assertEquals(List.of("Este"), nombres(ctl.getCentrosByIdTercero(40)));
    }

    @Test
    void centroIncompletoORepetidoSeRechaza() {
        assertEquals(0, ctl.setTerceroCentro(null).getId());
        // Third party 0, an empty code, and code C01 again for tercero 40 are each refused with 0.
        assertEquals(0, ctl.setTerceroCentro(centro(0, "C01", "Sin tercero")).getId());
        assertEquals(0, ctl.setTerceroCentro(centro(40, "", "Sin centro")).getId());
        assertEquals(1, ctl.setTerceroCentro(centro(40, "C01", "Norte")).getId());
        assertEquals(0, ctl.setTerceroCentro(centro(40, "C01", "Otro")).getId());
        assertEquals(0, ctl.delTerceroCentro(new TerceroCentro()).getId());
        // A list that is not numeric finds nothing.
        assertTrue(ctl.getCentrosByTerceros("40,x").isEmpty());
        // Only the one valid centre was stored.
        assertEquals(1, ctl.getTecerosCentros().size());
    }
}
