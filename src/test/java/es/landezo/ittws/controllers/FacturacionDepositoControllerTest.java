/*
 * Checks the deposit billing controller against a database that is wiped and reseeded before every
 * test, so each expected count follows from the seed rows. The seed holds depositor 40, user 3,
 * concept types 0, 1 and 5, three subtypes, pallet typology 3 and concept 10 of type 0. The four
 * tests cover concepts and their type lookups, per-depositor prices, additional charges, and
 * generated billing rows with their amount, key text and sync date. Each test starts from the same
 * seed, so editing a seed row changes expectations in several tests at once.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.FacturacionAdicionalDeposito;
import es.landezo.ittws.controllers.entities.FacturacionDeposito;
import es.landezo.ittws.controllers.entities.FacturacionDepositoConcepto;
import es.landezo.ittws.controllers.entities.FacturacionDepositoConceptoSubtipo;
import es.landezo.ittws.controllers.entities.FacturacionDepositoTercero;
import es.landezo.ittws.controllers.entities.FacturacionDepositoTerceroPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FacturacionDepositoControllerTest {

    /**
     * JUnit builds a new test instance per test method by default, so each test gets its own
     * controller on the shared test configuration.
     */
    private final FacturacionDepositoController ctl = new FacturacionDepositoController(BaseDatos.conf());
    /**
     * Both bounds fall in March 2024; the charges and billing rows dated the 5th and 6th fall
     * inside this range, and an April range is used to get an empty result.
     */
    private static final Date INI = Date.valueOf("2024-03-01"), FIN = Date.valueOf("2024-03-31");

    @BeforeEach
    void limpiar() {
        // The wipe has to run before the inserts so that the counts asserted below start from
        // exactly these seed rows.
        BaseDatos.limpiar();
        // Subtype 29 of type 1 carries tipo 2 and subtype 1 of type 1 carries tipo -1; that
        // negative value is what keeps it out of the by-type price list in the second test.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, identificacion) VALUES (40, 'Frutas SL', 'B40')",
                "INSERT INTO Usuario(idUsuario, username) VALUES (3, 'aruiz')",
                "INSERT INTO FacturacionDepositoConceptoTipo(idFacturacionDepositoConceptoTipo, nombre) VALUES (0, 'Adicional'), (1, 'Almacenaje'), (5, 'Otros')",
                "INSERT INTO FacturacionDepositoConceptoSubtipo(idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, nombre, tipo) VALUES"
                        + " (0, 1, 'Manual', 0), (1, 29, 'Palets por tipologia', 2), (1, 1, 'Huecos picking', -1)",
                "INSERT INTO PaletTipologia(idPaletTipologia, descripcion) VALUES (3, 'Europeo')",
                "INSERT INTO FacturacionDepositoConcepto(idFacturacionDepositoConcepto, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, nombre, referenciaERP) VALUES (10, 0, 1, 'Paletizado extra', 'ERP10')");
    }

    /**
     * Builds a concept whose subtype is given by its composite key (type, subtype). A null id
     * makes the save create a new row, while an existing id updates it.
     */
    private static FacturacionDepositoConcepto concepto(Integer id, short tipo, short subtipo, String nombre) {
        FacturacionDepositoConcepto c = new FacturacionDepositoConcepto(id, nombre);
        c.setFacturacionDepositoConceptoSubtipo(new FacturacionDepositoConceptoSubtipo(tipo, subtipo));
        return c;
    }

    @Test
    void conceptosTiposYSubtiposSeGuardanYLeen() {
        // With a null id this adds a second concept, so the list grows from the one seeded concept
        // to 2.
        assertTrue(ctl.setFacturacionDeposito(concepto(null, (short) 1, (short) 29, "Palets")).correcto());
        assertEquals(2, ctl.getFacturacionDeposito().size());
        // The subtype and type names come back joined from the seeded tables: subtype 29 is
        // 'Palets por tipologia' and type 1 is 'Almacenaje'.
        List<FacturacionDepositoConcepto> palets = ctl.getFacturacionDepositoByTypeSubType(1, 29);
        assertEquals("Palets", palets.get(0).getNombre());
        assertEquals("Palets por tipologia", palets.get(0).getFacturacionDepositoConceptoSubtipo().getNombre());
        assertEquals("Almacenaje", palets.get(0).getFacturacionDepositoConceptoSubtipo().getFacturacionDepositoConceptoTipo().getNombre());

        // An existing id only renames; its type stays.
        assertTrue(ctl.setFacturacionDeposito(concepto(10, (short) 1, (short) 29, "Renombrado")).correcto());
        // After the rename, concept 10 still has type 0. Filtering by type 0 therefore returns
        // only it, while -1 in both filters returns both concepts.
        assertEquals("Renombrado", ctl.getNombreFacturacionDeposito(10).getNombre());
        assertEquals(1, ctl.getFacturacionDepositoAdicional(0, -1).size());
        assertEquals(2, ctl.getFacturacionDepositoAdicional(-1, -1).size());
        // Deleting the new concept brings the list back to the seeded concept 10 alone.
        assertTrue(ctl.deleteFacturacionDeposito(palets.get(0)).correcto());
        assertEquals(1, ctl.getFacturacionDeposito().size());

        // All three seeded types are listed, but the additional-type query returns only 2 of them.
        assertEquals(3, ctl.getFacturacionDepositoConceptoTipo().size());
        assertEquals(2, ctl.getFacturacionDepositoConceptoTipoAdicional().size());
        assertEquals("Almacenaje", ctl.getFacturacionDepositoConceptoTipoAdicionalDistinto().get(0).getNombre());
        // Type 1 owns the two seeded subtypes, 29 and 1.
        assertEquals(2, ctl.getFacturacionDepositoConceptoSubTipo((short) 1).size());
    }

    @Test
    void preciosDelDepositanteSeGuardanLeenYBorran() {
        // Stores a price of 2.5 for depositor 40 on type 1, subtype 29, with key "3"; the same
        // four values form the primary key built below.
        assertTrue(ctl.setFacturacionDepositoTerceroPrecio(40, (short) 1, (short) 29, new BigDecimal("2.5"), 1, "3").correcto());
        // A second entry on subtype 1, whose negative tipo keeps it out of the by-type list
        // further down.
        assertTrue(ctl.setFacturacionDepositoTercero(40, (short) 1, (short) 1).correcto());
        assertEquals(2, ctl.getFacturacionDepositoTercero(40).size());
        // Subtypes with a negative tipo are left out of the list by type.
        List<FacturacionDepositoTercero> porTipo = ctl.getFacturacionDepositoTerceroByTipo(40, -1, -1);
        assertEquals(1, porTipo.size());
        // The text 'Europeo' matches seeded pallet typology 3, the same number as the key "3"
        // stored with the price.
        assertEquals("Europeo", porTipo.get(0).getTextoTipo());
        assertEquals("Frutas SL", porTipo.get(0).getTercero().getRazonSocial());

        FacturacionDepositoTerceroPK pk = new FacturacionDepositoTerceroPK((short) 1, (short) 29, 40, "3");
        // The comparison uses compareTo because BigDecimal.equals also compares scale, so 2.5 and
        // 2.50 would not be equal.
        assertEquals(0, new BigDecimal("2.5").compareTo(ctl.getFacturacionDepositoTercero(pk).getPrecio()));
        // The same price is read back as a double by the plain ints 1, 29, 40 and 3.
        assertEquals(2.5, ctl.getPrecio(1, 29, 40, 3));
        assertTrue(ctl.deleteFacturacionDepositoTercero(pk).correcto());
        assertNull(ctl.getFacturacionDepositoTercero(pk));
        // Once the price row is deleted, the lookup returns 0 instead of failing.
        assertEquals(0, ctl.getPrecio(1, 29, 40, 3));
    }

    @Test
    void cargosAdicionalesSeGuardanCambianYBorran() {
        // Builds an additional charge on seeded concept 10 for depositor 40 and user 3. Its
        // observations are blank on purpose.
        FacturacionAdicionalDeposito f = new FacturacionAdicionalDeposito();
        f.setIdFacturacionDepositoConcepto(new FacturacionDepositoConcepto(10));
        f.setIdTercero(new Tercero(40));
        f.setIdUsuario(new Usuario(3));
        f.setPrecio(7);
        f.setObservaciones("  ");
        // The date of 5 March lies inside INI–FIN, so the ranged read below finds the charge.
        assertTrue(ctl.setFacturacionAdicionalDeposito(f, Date.valueOf("2024-03-05")).correcto());
        List<FacturacionAdicionalDeposito> l = ctl.getFacturacionAdicionalDepositoConIdConcepto(10, -1, INI, FIN, 40);
        assertEquals(1, l.size());
        FacturacionAdicionalDeposito leido = l.get(0);
        // The charge reads back with valor 1, although precio was set to 7.
        assertEquals(0, BigDecimal.ONE.compareTo(leido.getValor()));
        // Observations made only of spaces are read back as null.
        assertNull(leido.getObservaciones());
        assertEquals("aruiz", leido.getIdUsuario().getUsername());
        assertEquals("Paletizado extra", leido.getIdFacturacionDepositoConcepto().getNombre());
        assertTrue(ctl.getExisteIdConcepto(10));
        // The same filters over April return nothing, so the date range really restricts the
        // result.
        assertTrue(ctl.getFacturacionAdicionalDepositoConIdConcepto(10, -1, Date.valueOf("2024-04-01"), Date.valueOf("2024-04-30"), 40).isEmpty());

        // The entity read back carries its generated id, so saving it again updates that row
        // instead of adding a new one.
        leido.setValor(new BigDecimal("3"));
        assertTrue(ctl.setFacturacionAdicionalDeposito(leido, Date.valueOf("2024-03-06")).correcto());
        // Even with -1 as concept, 0 as depositor and null dates, the updated row comes back, now
        // with valor 3.
        assertEquals(0, new BigDecimal("3").compareTo(ctl.getFacturacionAdicionalDepositoConIdConcepto(-1, 0, null, null, 0).get(0).getValor()));

        assertTrue(ctl.deleteFacturacionAdicionalDeposito(leido.getIdFacturacionAdicionalDeposito()).correcto());
        // Concept 10 itself stays in its table; the existence check now answers false because the
        // only charge that used the concept is gone.
        assertFalse(ctl.getExisteIdConcepto(10));
        // An empty charge with no concept is refused through correcto() rather than by an
        // exception.
        Respuesta sinConcepto = ctl.setFacturacionAdicionalDeposito(new FacturacionAdicionalDeposito(), INI);
        assertFalse(sinConcepto.correcto());
    }

    @Test
    void facturacionGeneradaSeLeeConImporteYTextoDeLaClave() {
        // Row 1 has key 3 and pallet typology 3, with precio 2.5 and valor 4. Row 2 has key 0 and
        // a null typology.
        BaseDatos.ejecutar("INSERT INTO FacturacionDeposito(idFacturacionDeposito, idTercero, fecha, idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo,"
                + " tipoClave, clave, idPaletTipologia, precio, valor) VALUES (1, 40, '2024-03-05', 1, 29, 3, 3, 3, 2.5, 4), (2, 40, '2024-03-06', 1, 29, 3, 0, NULL, 2.5, 2)");
        List<FacturacionDeposito> l = ctl.getFacturacionDepositoData(40L, INI, FIN);
        assertEquals(2, l.size());
        // The amount is 2.5 × 4 = 10.
        assertEquals(0, new BigDecimal("10").compareTo(l.get(0).getImporte()));
        assertEquals("Europeo", l.get(0).getTextoTipo());
        // With a null typology, the fallback text 'Sin Tipología' is used.
        assertEquals("Sin Tipología", l.get(1).getTextoTipo());
        assertEquals("Frutas SL", l.get(0).getIdTercero().getRazonSocial());
        assertEquals("Palets por tipologia", l.get(0).getFacturacionDepositoConceptoSubtipo().getNombre());
        // A null depositor returns both rows, while depositor 41, who has no rows, returns none.
        assertEquals(2, ctl.getFacturacionDepositoData(null, INI, FIN).size());
        assertTrue(ctl.getFacturacionDepositoData(41L, INI, FIN).isEmpty());

        assertNull(l.get(0).getFechaSincronizacion());
        // Marking row 1 as synchronised fills its sync date, which was null before.
        assertTrue(ctl.setFacturacionDepositoSincronizado(1));
        assertNotNull(ctl.getFacturacionDepositoData(40L, INI, FIN).get(0).getFechaSincronizacion());
    }
}
