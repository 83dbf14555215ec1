/*
 * Tests the packaging type controller and the data hanging off each type. Each test starts from a
 * cleared database and inserts the lookup rows it needs: sender companies, slot typologies and
 * expedition rows. The first test creates types, reads them back, links them to sender companies
 * and slot typologies, counts expeditions and deletes. Other tests cover the single statistics
 * marker with its values, bulk assignment per third party and grouping, and ZPL label generation
 * from a template read from the path_zpl system property.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.RelTipoEmbalajeHuecoTipologia;
import es.landezo.ittws.controllers.entities.SepararPedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalaje;
import es.landezo.ittws.controllers.entities.TipoContenedor;
import es.landezo.ittws.controllers.entities.TipoEmbalaje;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TipoEmbalajeControllerTest {

    private final TipoEmbalajeController ctl = new TipoEmbalajeController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * The bar code is "84" followed by the description length, so "Caja" gives "844", which the
     * label test expects. Ancho is left unset on purpose; the first test reads it back as zero.
     * Container type 0 is always used.
     */
    private static TipoEmbalaje tipo(Integer id, String descripcion, int idEmpresaRemitente) {
        TipoEmbalaje te = new TipoEmbalaje(id);
        te.setDescripcion(descripcion);
        te.setPeso(new BigDecimal("0.3"));
        te.setLargo(new BigDecimal("40"));
        te.setIdGrupoEmbalaje(2);
        te.setCodigoBarras("84" + descripcion.length());
        te.setIdEmpresaRemitente(new EmpresaRemitente(idEmpresaRemitente));
        te.setIdTipoContenedor(new TipoContenedor(0));
        te.setPrioridad(3);
        return te;
    }

    /**
     * Descriptions must be unique within the list. orElseThrow makes the test fail when no type
     * has the description.
     */
    private static TipoEmbalaje buscar(List<TipoEmbalaje> l, String descripcion) {
        return l.stream().filter(t -> descripcion.equals(t.getDescripcion())).findFirst().orElseThrow();
    }

    @Test
    void tiposEmbalajeConSusEmpresasYHuecos() {
        // The two companies and two slot typologies supply the names and descriptions joined in
        // when links are read back.
        BaseDatos.ejecutar("INSERT INTO EmpresaRemitente(idEmpresaRemitente, nombre) VALUES (1, 'Norte SA'), (2, 'Sur SL')",
                "INSERT INTO HuecoTipologia(idHuecoTipologia, descripcion) VALUES (1, 'Estanteria'), (2, 'Palet')");

        // A null id creates a row, and so does id 0 on the next line, since two types are listed
        // afterwards.
        assertTrue(ok(ctl.setTipoEmbalaje(tipo(null, "Sobre", 1))));
        assertTrue(ok(ctl.setTipoEmbalaje(tipo(0, "Caja", 0))));
        List<TipoEmbalaje> tipos = ctl.getTiposEmbalaje();
        assertEquals(2, tipos.size());
        TipoEmbalaje sobre = buscar(tipos, "Sobre");
        assertEquals(0, new BigDecimal("40").compareTo(sobre.getLargo()));
        // Ancho was never set, yet it reads back as zero rather than null.
        assertEquals(0, BigDecimal.ZERO.compareTo(sobre.getAncho()));
        assertEquals(2, sobre.getIdGrupoEmbalaje());
        assertEquals(1, sobre.getIdEmpresaRemitente().getIdEmpresaRemitente());
        // A type saved with company 0 still reads back with a company whose id is 0.
        assertEquals(0, buscar(tipos, "Caja").getIdEmpresaRemitente().getIdEmpresaRemitente());
        // With "Caja" and "Sobre" saved, the description list is expected to start with "Caja".
        assertEquals("Caja", ctl.getDescripcionTiposEmbalaje().get(0).getDescripcion());
        assertEquals(2, ctl.getTipoEmbalagesLoper().size());

        // The id generated for "Sobre" is taken from the read-back entity, because the save was
        // made with a null id.
        int id = sobre.getIdTipoEmbalaje();
        // Saving with the existing id updates the description and moves the type to company 2.
        assertTrue(ok(ctl.setTipoEmbalaje(tipo(id, "Sobre grande", 2))));
        assertEquals(2, buscar(ctl.getTiposEmbalaje(), "Sobre grande").getIdEmpresaRemitente().getIdEmpresaRemitente());

        assertTrue(ok(ctl.insertEmpresaRemitenteTipoEmbalaje(id, 1)));
        assertTrue(ok(ctl.insertEmpresaRemitenteTipoEmbalaje(id, 2)));
        // A repeated link to company 2 still reports success, but the list below holds two
        // companies, not three.
        assertTrue(ok(ctl.insertEmpresaRemitenteTipoEmbalaje(id, 2)));
        List<TipoEmbalaje> empresas = ctl.getEmpresasRemitenteTipoEmbalaje(id);
        assertEquals(2, empresas.size());
        // Each returned entry carries the joined company, so its name comes from the
        // EmpresaRemitente rows inserted above.
        assertEquals("Sur SL", empresas.stream().filter(e -> e.getIdEmpresaRemitente().getIdEmpresaRemitente() == 2).findFirst().orElseThrow().getIdEmpresaRemitente().getNombre());
        assertTrue(ok(ctl.deleteEmpresaRemitenteTipoEmbalaje(id, 1)));
        assertEquals(1, ctl.getEmpresasRemitenteTipoEmbalaje(id).size());
        // Company id -1 removes every remaining company link of the type.
        assertTrue(ok(ctl.deleteEmpresaRemitenteTipoEmbalaje(id, -1)));
        assertTrue(ctl.getEmpresasRemitenteTipoEmbalaje(id).isEmpty());

        // Slot typologies are inserted in reverse of their orden, estanteria (2) before palet (1).
        // The read-back list comes sorted by orden, so "Palet" is first and the second entry has
        // orden 2.
        RelTipoEmbalajeHuecoTipologia palet = new RelTipoEmbalajeHuecoTipologia(id, 2);
        palet.setOrden(1);
        RelTipoEmbalajeHuecoTipologia estanteria = new RelTipoEmbalajeHuecoTipologia(id, 1);
        estanteria.setOrden(2);
        assertTrue(ok(ctl.insertHuecoTipologiaTipoEmbalaje(estanteria)));
        assertTrue(ok(ctl.insertHuecoTipologiaTipoEmbalaje(palet)));
        List<RelTipoEmbalajeHuecoTipologia> huecos = ctl.getTipoEmbalajeHuecosTipologia(id);
        assertEquals("Palet", huecos.get(0).getHuecoTipologia().getDescripcion());
        assertEquals(2, huecos.get(1).getOrden());
        // Deleting one typology link leaves one, and deleteHuecosTipologiaTipoEmbalaje then
        // removes all links of the type.
        assertTrue(ok(ctl.deleteHuecoTipologiaTipoEmbalaje(id, 2)));
        assertEquals(1, ctl.getTipoEmbalajeHuecosTipologia(id).size());
        assertTrue(ok(ctl.deleteHuecosTipologiaTipoEmbalaje(id)));
        assertTrue(ctl.getTipoEmbalajeHuecosTipologia(id).isEmpty());

        // Two expeditions and one expedition container reference the type, giving the counts 2 and
        // 1.
        BaseDatos.ejecutar("INSERT INTO ExpedicionTipoEmbalaje(idExpedicion, idTipoEmbalaje) VALUES (1, " + id + "), (2, " + id + ")",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, idTipoEmbalaje) VALUES (1, 'S1', " + id + ")");
        assertEquals(2, ctl.getTotalExpedicionesTipoEmbalaje(id));
        assertEquals(1, ctl.getTotalExpedicionesContenedor(id));

        // The delete still succeeds while those expedition rows reference the type.
        assertTrue(ok(ctl.deleteTipoEmbalaje(id)));
        assertEquals(1, ctl.getTiposEmbalaje().size());
    }

    @Test
    void estadisticaMarcaUnSoloTipo() {
        assertTrue(ok(ctl.setTipoEmbalaje(tipo(1, "Caja", 0))));
        assertTrue(ok(ctl.setTipoEmbalaje(tipo(2, "Sobre", 0))));
        // -1 means no type is marked for statistics yet.
        assertEquals(-1, ctl.getIdTipoEmbalajeUltimaBusquedaEstadistica());

        assertTrue(ok(ctl.setEstadistica(1)));
        // Marking type 2 after type 1 leaves type 2 as the one reported, per the test name only
        // one type stays marked.
        assertTrue(ok(ctl.setEstadistica(2)));
        assertEquals(2, ctl.getIdTipoEmbalajeUltimaBusquedaEstadistica());

        // Argument order is volume 0.05, weight 1.5 and boxes or pallets 40, as the reads below
        // show.
        assertTrue(ok(ctl.setValoresEstadistica(2, 0.05, 1.5, 40)));
        TipoEmbalaje valores = ctl.getValoresEstadistica(2);
        assertEquals(0, new BigDecimal("1.5").compareTo(valores.getPesoEstadisticaPS()));
        assertEquals(0, new BigDecimal("0.05").compareTo(valores.getVolumenEstadisticaPS()));
        assertEquals(40, valores.getCajasPaletsEstadisticaPS());
        // An unknown id gives an entity with null statistics values rather than null.
        assertNull(ctl.getValoresEstadistica(9).getPesoEstadisticaPS());
    }

    @Test
    void asignacionPorTerceroYAgrupacion() throws Exception {
        // Two third parties times two groupings of centre 1 give the four rows expected after the
        // bulk call.
        List<Tercero> terceros = List.of(new Tercero(10L), new Tercero(11L));
        List<SepararPedidoSalida> agrupaciones = List.of(new SepararPedidoSalida(1, 5), new SepararPedidoSalida(1, 6));

        // Each missing datum stops the call with its message and writes nothing.
        assertEquals("No se han indicado Terceros", ctl.setTipoEmbalajeMasivo(1, List.of(), agrupaciones, 3).getMensaje());
        assertEquals("No se han indicado Agrupaciones", ctl.setTipoEmbalajeMasivo(1, terceros, null, 3).getMensaje());
        assertEquals("No se ha indicado centro", ctl.setTipoEmbalajeMasivo(0, terceros, agrupaciones, 3).getMensaje());
        assertEquals("No se ha indicado Tipo Embalaje", ctl.setTipoEmbalajeMasivo(1, terceros, agrupaciones, 0).getMensaje());
        assertEquals(0, asignaciones());

        assertTrue(ok(ctl.setTipoEmbalajeMasivo(1, terceros, agrupaciones, 3)));
        assertEquals(4, asignaciones());

        TerceroSeparacionEmbalaje tse = new TerceroSeparacionEmbalaje(10L, 1, 5);
        tse.setTercero(new Tercero(10L));
        tse.setSepararPedidoSalida(new SepararPedidoSalida(1, 5));
        // Setting type 7 for third party 10 and grouping 5 overwrites that pair's row; the row
        // count does not grow.
        tse.setIdTipoEmbalaje(7);
        assertTrue(ok(ctl.setTerceroSeparacionEmbalaje(tse)));
        assertEquals(7, tipoAsignado(10, 5));
        // Type 0 removes the pair's row, so the count drops from 4 to 3.
        tse.setIdTipoEmbalaje(0);
        assertTrue(ok(ctl.setTerceroSeparacionEmbalaje(tse)));
        assertEquals(3, asignaciones());

        tse.setTercero(null);
        // A missing third party and a null entity each give their own message.
        assertEquals("No se ha indicado Tercero", ctl.setTerceroSeparacionEmbalaje(tse).getMensaje());
        assertEquals("No se ha indicado TerceroSeparacionEmbalaje", ctl.setTerceroSeparacionEmbalaje(null).getMensaje());
    }

    @Test
    void etiquetaLlevaDescripcionYCodigo(@TempDir Path dir) throws Exception {
        assertTrue(ok(ctl.setTipoEmbalaje(tipo(1, "Caja", 0))));
        // The template uses the placeholders [texto] and [codigoBarras], which become the type's
        // description and bar code.
        Files.write(dir.resolve("embalaje.zpl"), List.of("^XA", "^FO20,20^FD[texto]^FS", "^FO20,80^BCN^FD[codigoBarras]^FS", "^XZ"));
        String anterior = System.getProperty("path_zpl");
        // The controller reads the template folder from path_zpl, set here with a trailing slash.
        // The finally block restores the previous value or clears it so later tests are
        // unaffected.
        System.setProperty("path_zpl", dir + "/");
        try {
            es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
            List<String> zpl = ctl.getImprimirEtiquetaEmbalaje(1, "embalaje.zpl", "CLIENTE", 1, ret);
            assertTrue(ret.correcto());
            // Each ^FD gets ^FH_ before it, and the placeholders become "Caja" and "844"; lines
            // without placeholders pass through unchanged.
            assertEquals(List.of("^XA", "^FO20,20^FH_^FDCaja^FS", "^FO20,80^BCN^FH_^FD844^FS", "^XZ"), zpl);

            // The same ret is reused. A missing template yields an empty list and flips ret to
            // failed.
            assertTrue(ctl.getImprimirEtiquetaEmbalaje(1, "no_existe.zpl", "CLIENTE", 1, ret).isEmpty());
            assertFalse(ret.correcto());
        } finally {
            if (anterior == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", anterior);
        }
    }

    /**
     * Counts assignment rows of centre 1, the centre used throughout the bulk test.
     */
    private static int asignaciones() throws Exception {
        return entero("SELECT count(*) FROM TerceroSeparacionEmbalaje WHERE idCentro = 1");
    }

    private static int tipoAsignado(int idTercero, int idSeparar) throws Exception {
        return entero("SELECT idTipoEmbalaje FROM TerceroSeparacionEmbalaje WHERE idTercero = " + idTercero + " AND idSepararPedidoSalida = " + idSeparar);
    }

    /**
     * Returns the first column of the first row. rs.next() must run before getInt, and the
     * statement and result set close when the try block ends.
     */
    private static int entero(String sql) throws Exception {
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * The controller's Respuesta signals success with id 1.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
