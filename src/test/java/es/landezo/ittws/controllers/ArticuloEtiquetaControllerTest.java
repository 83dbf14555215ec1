/*
 * Drives ArticuloEtiquetaController from per-article and per-lot label variables to the label text
 * it renders from ZPL template files. Each test writes its templates into a JUnit temporary folder
 * and points the path_zpl system property at that folder, so the controller reads formats from
 * there. The property is cleared after every test. The tests cover standard, additional, lot,
 * weight and bulk labels, and the refusal of variables that have no article.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloEtiqueta;
import es.landezo.ittws.controllers.entities.ArticuloEtiquetaLote;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArticuloEtiquetaControllerTest {

    private final ArticuloEtiquetaController ctl = new ArticuloEtiquetaController(BaseDatos.conf());

    /**
     * JUnit makes a new empty folder for each test, so a template written in one test is never
     * seen by another.
     */
    @TempDir
    Path formatos;

    @BeforeEach
    void limpiar() throws Exception {
        BaseDatos.limpiar();
        // A1 is marked for labelling and uses etiq.zpl as its format; A2 is not marked and has no
        // format, and the tests use it for the empty and failing cases.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, etiqueta, formato_etiqueta) VALUES "
                + "('A1', 'Tornillo', 'R1', '8400000000001', 1, 'etiq.zpl'), ('A2', 'Tuerca', 'R2', '', 0, '')");
        Files.writeString(formatos.resolve("etiq.zpl"), "^XA\n^FD[referencia] [descripcion] [Origen][lote]^FS\n^XZ\n");
        // The trailing slash lets the controller join the folder and a file name directly.
        // [referencia], [descripcion], [Origen] and [lote] in the template are the placeholders
        // filled in below.
        System.setProperty("path_zpl", formatos + "/");
    }

    @AfterEach
    void quitarFormatos() {
        // Cleared so that a later test class does not read a folder JUnit has already removed.
        System.clearProperty("path_zpl");
    }

    /**
     * Sets the Articulo as well as the key, because setArticuloEtiqueta refuses a variable whose
     * Articulo is null (see variableSinArticuloSeRechaza).
     */
    private static ArticuloEtiqueta variable(String idArticulo, String variable, String valor) {
        ArticuloEtiqueta ae = new ArticuloEtiqueta(idArticulo, variable, "");
        ae.setArticulo(new Articulo(idArticulo));
        ae.setValor(valor);
        return ae;
    }

    @Test
    void variablesDeEtiquetaSeEscribenLeenBorranEImprimen() throws Exception {
        assertTrue(ok(ctl.setArticuloEtiqueta(variable("A1", "Origen", "Italia"))));
        // Writing Origen a second time replaces its value, so A1 ends up with two variables:
        // Origen holding España, and Peso.
        assertTrue(ok(ctl.setArticuloEtiqueta(variable("A1", "Origen", "España"))));
        assertTrue(ok(ctl.setArticuloEtiqueta(variable("A1", "Peso", "1 kg"))));
        List<ArticuloEtiqueta> variables = ctl.getArticuloEtiquetas("A1");
        assertEquals(2, variables.size());
        assertEquals("España", variables.stream().filter(v -> v.getArticuloEtiquetaPK().getVariable().equals("Origen"))
                .findFirst().orElseThrow().getValor());

        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        // The template's placeholders are filled with A1's referencia R1, its descripcion Tornillo
        // and the stored Origen value; ret carries the outcome and its message.
        List<String> adicional = ctl.getImprimirEtiquetaArticuloAdicional("A1", "", 1, "etiq.zpl", ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", adicional).contains("^FH_^FDR1 Tornillo Espa_A4a"));
        // Only articles marked for labelling print.
        assertTrue(ctl.getImprimirEtiquetaArticuloAdicional("A2", "", 1, "etiq.zpl", ret).isEmpty());

        // With an empty format argument the article's own etiq.zpl is used, and the lot L7 fills
        // [lote], which is why the text ends in L7 just before ^FS.
        List<String> estandar = ctl.getImprimirEtiquetaArticuloEstandar("A1", "L7", "", 3, 1, 1, "", "", 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", estandar).matches(".*\\^FDR1 Tornillo .*L7\\^FS.*"));
        // A named format that is not in the folder gives null instead of a list and sets the
        // message checked next.
        assertNull(ctl.getImprimirEtiquetaArticuloEstandar("A1", "", "", 1, 1, 1, "otro.zpl", "", 1, ret));
        assertEquals("El formato no existe: otro.zpl", ret.getMensaje());
        // A 14-digit barcode becomes its EAN-13, and each AI of the format's EAN-128 field is coded.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, codigo_barras) VALUES ('A3', 'Clavo', '18412345678902')");
        Files.writeString(formatos.resolve("ean.zpl"), "^XA\n^FD[ean128_mostrar]^FS\n^FD[ean128:01,10]^FS\n^XZ\n");
        // Worked example: dropping the leading 1 and the check digit 2 from 18412345678902 leaves
        // 841234567890. Its EAN-13 check digit is 5 (the weighted sum is 105), which gives
        // 8412345678905. AI 01 takes this code with a leading zero, and AI 10 takes the lot L7.
        estandar = ctl.getImprimirEtiquetaArticuloEstandar("A3", "L7", "", 3, 1, 1, "ean.zpl", "", 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", estandar).contains("^FD(01)08412345678905(10)L7^FS"), String.join("", estandar));

        // Deleting needs only the key; the null value plays no part in the match.
        assertTrue(ok(ctl.deleteArticuloEtiqueta(variable("A1", "Peso", null))));
        variables = ctl.getArticuloEtiquetas("A1");
        assertEquals(1, variables.size());
        assertEquals("Origen", variables.get(0).getArticuloEtiquetaPK().getVariable());
    }

    @Test
    void etiquetaPorLoteSoloParaLotesConVariables() throws Exception {
        // Gives A1 two lots, each with its own Origen value; lot labels read these rows rather
        // than the per-article variables.
        BaseDatos.ejecutar("INSERT INTO ArticuloEtiquetaLote(idArticulo, lote, variable, valor, idUsuario) VALUES "
                + "('A1', 'L1', 'Origen', 'Chile', 3), ('A1', 'L2', 'Origen', 'Peru', 3)");
        List<ArticuloEtiquetaLote> lotes = ctl.getArticuloEtiquetasLote("A1");
        assertEquals(2, lotes.size());
        assertEquals("Chile", lotes.get(0).getValor());

        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        // Lot L2 fills [Origen] with Peru from its own row.
        List<String> etiqueta = ctl.getImprimirEtiquetaArticuloLote("A1", "L2", 1, 0, 0, 0, "", 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", etiqueta).matches(".*\\^FDR1 .* Peru.*"));
        // A 14-digit barcode drops its leading digit and its check digit before AI 01.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, codigo_barras, formato_etiqueta) VALUES ('A3', 'Clavo', '18412345678902', 'etiq.zpl')",
                "INSERT INTO ArticuloEtiquetaLote(idArticulo, lote, variable, valor, idUsuario) VALUES ('A3', 'L3', 'Origen', 'Chile', 3)");
        Files.writeString(formatos.resolve("etiqueta_articulo_normativa_horizontal.zpl"), "^XA\n^FD[ean128_mostrar]^FS\n^XZ\n");
        // A3's own format, etiq.zpl, has no [ean128_mostrar] placeholder. The expected (01) text
        // can therefore only come from etiqueta_articulo_normativa_horizontal.zpl, which this
        // client argument selects.
        etiqueta = ctl.getImprimirEtiquetaArticuloLote("A3", "L3", 1, 0, 0, 0, "LLINARES", 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", etiqueta).contains("^FD(01)08412345678905("));

        // A weighing's PLU and net weight make the EAN-13 weight barcode; with no net weight there is none.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, formato_etiqueta) VALUES ('A5', 'Queso', 'peso.zpl')",
                "INSERT INTO OrdenFabricacion(idOrdenFabricacion) VALUES (1)",
                "INSERT INTO OrdenFabricacionPT(idOrdenFabricacionPT, idOrdenFabricacion, plu) VALUES (1, 1, '12345')",
                "INSERT INTO OrdenFabricacionPTPesadas(idOrdenFabricacionPTPesadas, idOrdenFabricacionPT, peso_neto) VALUES (1, 1, 1.5)",
                "INSERT INTO ArticuloEtiquetaLote(idArticulo, lote, variable, valor, idUsuario) VALUES ('A5', 'L5', 'PESO NETO', '1.5', 3), ('A5', 'L6', 'Origen', 'Chile', 3)");
        Files.writeString(formatos.resolve("peso.zpl"), "^XA\n^FD[CODIGOBARRASPESO]^FS\n^XZ\n");
        // Worked example: the expected code is the prefix 23, then the PLU 12345, then the net
        // weight 1.5 written as 01500, then the check digit 6 (the weighted sum is 54), all taken
        // from the weighing rows set up above.
        etiqueta = ctl.getImprimirEtiquetaArticuloLote("A5", "L5", 1, 1, 0, 0, "", 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", etiqueta).contains("^FD2312345015006^FS"), String.join("", etiqueta));
        // L6 has no PESO NETO variable; the call still succeeds, just without the weight barcode.
        ctl.getImprimirEtiquetaArticuloLote("A5", "L6", 1, 1, 0, 0, "", 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());

        // A1 has no lot variables for L9, so the lot is reported as missing.
        ctl.getImprimirEtiquetaArticuloLote("A1", "L9", 1, 0, 0, 0, "", 1, ret);
        assertEquals("Artículo/Lote indicado no existe", ret.getMensaje());
        // A2 has no lot rows at all, so this call fails as well.
        ctl.getImprimirEtiquetaArticuloLote("A2", "L1", 1, 0, 0, 0, "", 1, ret);
        assertFalse(ret.correcto());
    }

    @Test
    void etiquetaAGranelYPorLote() throws Exception {
        // A3 keeps its EAN-13 in codigo_barras and has lot control on. A4 has no code of its own
        // and takes one from CodigoBarras. Model M1 points to lote.zpl.
        BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, codigo_barras, controlLotes) VALUES ('A3', 'Clavo', '8412345678905', 1), ('A4', 'Arandela', '', 0)",
                "INSERT INTO CodigoBarras(idArticulo, idCodBarras, cantidad) VALUES ('A4', '8412345678912', 1)",
                "INSERT INTO etiquetas_formatos(codigo, modelo) VALUES ('M1', 'lote.zpl')");
        Files.writeString(formatos.resolve("EtiquetaArticulo.zpl"), "^XA\n^FD[CodigoBarras]^FS\n^FD[TextoCodigoBarras]^FS\n^XZ\n");
        Files.writeString(formatos.resolve("lote.zpl"), "^XA\n^FD[LoteNumSerie]^FS\n^XZ\n");
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();

        // In bulk, a 13-digit code is padded with a zero in front and follows AI 01.
        String granel = String.join("", ctl.getImprimirEtiquetaProductoAGranel(BaseDatos.conf(), "A3", 5, "", "", 1, "", "", "", 0, 1, 1, ret));
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(granel.contains("^FD0108412345678905"), granel);
        assertTrue(granel.contains("^FD(01)08412345678905"), granel);
        // A4's codigo_barras is empty, so the label uses the code from CodigoBarras, padded the
        // same way.
        granel = String.join("", ctl.getImprimirEtiquetaProductoAGranel(BaseDatos.conf(), "A4", 5, "", "", 1, "", "", "", 0, 1, 1, ret));
        assertTrue(granel.contains("^FD0108412345678912"), granel);

        // Per lot, each label prints with the model's format file.
        List<String> lotes = ctl.getImprimirEtiquetaProductoAGranel(BaseDatos.conf(), "A3", 1, "M1", "", 1, "", "L1,L2", "", 0, 1, 1, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertTrue(String.join("", lotes).matches(".*\\^FDL1\\^FS.*\\^FDL2\\^FS.*"));
    }

    @Test
    void variableSinArticuloSeRechaza() {
        assertFalse(ok(ctl.setArticuloEtiqueta(null)));
        assertFalse(ok(ctl.setArticuloEtiqueta(variable("", "Origen", "x"))));
        ArticuloEtiqueta sinArticulo = variable("A1", "Origen", "x");
        sinArticulo.setArticulo(null);
        assertFalse(ok(ctl.setArticuloEtiqueta(sinArticulo)));
        // None of the three refused calls stored anything for A1.
        assertTrue(ctl.getArticuloEtiquetas("A1").isEmpty());
    }

    /**
     * The controller reports success as id 1; any other id counts as a failure in these tests.
     */
    private static boolean ok(Respuesta r) {
        return r.getId() == 1;
    }
}
