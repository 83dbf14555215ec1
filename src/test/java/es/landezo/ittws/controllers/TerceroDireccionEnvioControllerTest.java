/*
 * Runs TerceroDireccionEnvioController against the test database, which is emptied before each
 * test and seeded with one country. One helper builds every address for tercero 40, and another
 * reads back the destinatario names for a centro. The first test takes addresses through insert,
 * reads by centro and by id, the move of the default flag, an update and a delete. The second
 * checks that rejected or failing writes answer 0 and leave the stored rows as they were.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TerceroDireccionEnvio;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TerceroDireccionEnvioControllerTest {

    private final TerceroDireccionEnvioController ctl = new TerceroDireccionEnvioController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        // Clearing runs first so the seeded country survives, and the 'ES' row is what lets a read
        // of the first address report the name Espana.
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Pais(idPais, nombre) VALUES ('ES', 'Espana')");
    }

    /**
     * Builds an unsaved address for tercero 40 with fixed Madrid postal data. A null idCentro
     * leaves it without a centro, and usuario fills both the creating and the modifying user, so a
     * later update can show which one changes.
     */
    private static TerceroDireccionEnvio direccion(String destinatario, Integer idCentro, boolean defecto, int usuario) {
        TerceroDireccionEnvio d = new TerceroDireccionEnvio();
        d.setIdTercero(new Tercero(40));
        d.setIdTerceroCentro(idCentro == null ? null : new TerceroCentro(idCentro));
        d.setDestinatario(destinatario);
        d.setProvincia("Madrid");
        d.setPoblacion("Getafe");
        d.setCodigoPostal("28901");
        d.setDireccion("Calle 1");
        d.setDefecto(defecto);
        d.setIdUsuarioCreacion(usuario);
        d.setIdUsuarioUltModif(usuario);
        return d;
    }

    /**
     * Centro -1 lists every address of tercero 40, as the Ana and Luis assertions show; any other
     * value lists only that centro's addresses.
     */
    private List<String> destinatarios(int idCentro) {
        return ctl.getTerceroDireccionesEnvio(40, idCentro).stream().map(TerceroDireccionEnvio::getDestinatario).toList();
    }

    @Test
    void direccionesSeAnadenListanCambianYBorran() {
        TerceroDireccionEnvio a = direccion("Ana", 5, true, 3);
        a.setIdpais(new Pais("ES"));
        assertEquals(1, ctl.addTerceroDireccionesEnvio(a).getId());
        // The insert writes the generated id back into the same object, and the by-id reads and
        // the later update of b depend on it.
        assertNotNull(a.getIdTerceroDireccionEnvio());
        TerceroDireccionEnvio b = direccion("Luis", 6, false, 3);
        assertEquals(1, ctl.addTerceroDireccionesEnvio(b).getId());

        TerceroDireccionEnvio leida = ctl.getTerceroDireccionesEnvio(40, 5).get(0);
        assertEquals("Ana", leida.getDestinatario());
        assertEquals("Espana", leida.getIdpais().getNombre());
        assertTrue(leida.getDefecto());
        assertEquals(3, leida.getIdUsuarioCreacion());
        // Both expected full lists in this test put the address that holds the default flag first.
        assertEquals(List.of("Ana", "Luis"), destinatarios(-1));
        assertEquals(List.of("Luis"), destinatarios(6));
        assertEquals("Getafe", ctl.getTerceroDireccionEnvio(b.getIdTerceroDireccionEnvio()).getPoblacion());
        // By its id, an address comes with its country, default flag and dates.
        TerceroDireccionEnvio porId = ctl.getTerceroDireccionEnvio(a.getIdTerceroDireccionEnvio());
        assertEquals("Espana", porId.getIdpais().getNombre());
        assertTrue(porId.getDefecto());
        assertNotNull(porId.getFechaCreacion());

        // A new default without centro takes the flag from every address of the tercero.
        assertEquals(1, ctl.addTerceroDireccionesEnvio(direccion("Eva", null, true, 3)).getId());
        // Ana still sits in centro 5 yet loses her flag to Eva, so the reset is not limited to the
        // new address's centro.
        assertEquals(List.of("Eva"), ctl.getTerceroDireccionesEnvioByIdTercero(40).stream()
                .filter(TerceroDireccionEnvio::getDefecto).map(TerceroDireccionEnvio::getDestinatario).toList());

        // The same id updates the row; the creating user stays, the modifying user changes.
        b.setEnBaja(true);
        b.setIdUsuarioUltModif(8);
        assertEquals(1, ctl.addTerceroDireccionesEnvio(b).getId());
        TerceroDireccionEnvio baja = ctl.getTerceroDireccionEnvio(b.getIdTerceroDireccionEnvio());
        assertTrue(baja.getEnBaja());
        // Setting enBaja also fills fechaBaja on the stored row.
        assertNotNull(baja.getFechaBaja());
        assertEquals(3, baja.getIdUsuarioCreacion());
        assertEquals(8, baja.getIdUsuarioUltModif());
        // An address marked en baja still shows up in the full list.
        assertEquals(3, destinatarios(-1).size());

        assertEquals(1, ctl.deleteTerceroDireccionEnvio(b).getId());
        assertNull(ctl.getTerceroDireccionEnvio(b.getIdTerceroDireccionEnvio()));
        assertEquals(List.of("Eva", "Ana"), destinatarios(-1));
    }

    @Test
    void direccionIncompletaOFallidaNoCambiaNada() {
        // Ana is the stored default that each rejected write below must leave alone.
        assertEquals(1, ctl.addTerceroDireccionesEnvio(direccion("Ana", null, true, 3)).getId());
        TerceroDireccionEnvio sinTercero = direccion("Luis", null, true, 3);
        sinTercero.setIdTercero(null);
        assertEquals(0, ctl.addTerceroDireccionesEnvio(sinTercero).getId());
        // An empty destinatario is rejected, just like a missing tercero or postcode.
        assertEquals(0, ctl.addTerceroDireccionesEnvio(direccion("", null, true, 3)).getId());
        TerceroDireccionEnvio sinCp = direccion("Luis", null, true, 3);
        sinCp.setCodigoPostal(null);
        assertEquals(0, ctl.addTerceroDireccionesEnvio(sinCp).getId());

        // A failing insert also undoes the reset of the previous default.
        TerceroDireccionEnvio larga = direccion("Luis", null, true, 3);
        larga.setDestinatario("x".repeat(300));
        assertEquals(0, ctl.addTerceroDireccionesEnvio(larga).getId());
        // Only Ana remains and she still holds the flag, so neither the failed row nor the reset
        // of her default was kept.
        List<TerceroDireccionEnvio> lista = ctl.getTerceroDireccionesEnvioByIdTercero(40);
        assertEquals(1, lista.size());
        assertTrue(lista.get(0).getDefecto());

        // Deleting answers 0 both for a null address and for one without an id.
        assertEquals(0, ctl.deleteTerceroDireccionEnvio(null).getId());
        assertEquals(0, ctl.deleteTerceroDireccionEnvio(new TerceroDireccionEnvio()).getId());
    }
}
