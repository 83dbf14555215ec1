/*
 * Tests the static helpers of ComunController. They cover a call to the Java server through a
 * local stub, the scanned documentation register, the lookup of a listing format and a third
 * party's route name. They also cover pallet labels and the ZPL and GS1-128 text builders. Tests
 * that need data wipe and seed the database first. Label tests write their templates to a
 * temporary folder, point path_zpl at it and restore the old value in a finally block.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EtiquetasFormatos;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.Etiqueta;
import es.landezo.ittws.controllers.entities.custom.ParametrosBuscarListado;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class ComunControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void llamadaAlServidorJavaLlevaLaPeticionYDevuelveSuRespuesta() throws Exception {
        // As used here, start gives the stub's address, which is stored as the configured server
        // URL; responder sets a reply per method, and the stub keeps each request it receives.
        ServidorJava servidor = new ServidorJava();
        try {
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
            es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
            // Method "regularizar", user "ws", tracking "tr-1", body "{}" and parameters "7" and
            // "8"; the rest are null.
            Peticion p = ComunController.crearPeticion("ws", "clave", "regularizar", "tr-1", "{}", "7", "8", null, null, null, null, null);

            // The stub answers this method with id 0 and a message, and both come back unchanged
            // in the Respuesta.
            servidor.responder("regularizar", "{\"id\":0,\"mensaje\":\"sin stock\"}");
            Respuesta r = ComunController.llamadaITTWS(config, p);
            assertEquals(0, r.getId());
            assertEquals("sin stock", r.getMensaje());
            Peticion recibida = servidor.ultima().peticion;
            // The request the server got carries the method, user, tracking and both parameters as
            // sent.
            assertEquals(List.of("regularizar", "ws", "tr-1", "7", "8"), List.of(recibida.getMetodo(), recibida.getUsuario(),
                    recibida.getTracking(), recibida.getParametro1(), recibida.getParametro2()));

            // A null configuration or a null request yields an error message, and the count of one
            // received request shows that neither reached the server.
            assertTrue(ComunController.llamadaITTWS(null, p).getMensaje().contains("configuración no iniciado"));
            assertTrue(ComunController.llamadaITTWS(config, null).getMensaje().contains("petición no iniciado"));
            assertEquals(1, servidor.recibidas().size());
        } finally {
            servidor.stop();
        }
    }

    @Test
    void registroDeDocumentacionEscaneadaSeCreaUnaVez() {
        // The register for arguments 1, 50, 0 and 4 is created once with id 1; asking again
        // returns the same id, and a different first argument creates id 2.
        Integer id = ComunController.getRegistroDocumentacion(BaseDatos.conf(), 1, 50, 0, 4);
        assertEquals(1, id);
        assertEquals(id, ComunController.getRegistroDocumentacion(BaseDatos.conf(), 1, 50, 0, 4));
        assertEquals(2, ComunController.getRegistroDocumentacion(BaseDatos.conf(), 2, 50, 0, 4));

        List<es.landezo.ittws.controllers.entities.Documentacion> l = new DocumentacionController(BaseDatos.conf()).getDocumentacion(1);
        // The created row has documentation type 7, the scanner flag 1 and user 4, the last
        // argument.
        assertEquals(7, l.get(0).getIdTipoDocumentacion().getIdTipoDocumentacion());
        assertEquals(1, l.get(0).getEscaner());
        assertEquals(4, l.get(0).getIdUsuario().getIdUsuario());
    }

    /**
     * Every lookup uses listing 9, centre 1 and warehouse 2; only the third party, article and
     * type vary.
     */
    private static ParametrosBuscarListado parametros(int idTercero, String idArticulo, int tipo) {
        ParametrosBuscarListado p = new ParametrosBuscarListado();
        p.setIdListado(9);
        p.setIdCentro(1);
        p.setIdAlmacen(2);
        p.setIdTercero(idTercero);
        p.setIdArticulo(idArticulo);
        p.setTipo(tipo);
        return p;
    }

    /**
     * Returns null when no format is found.
     */
    private static String formato(ParametrosBuscarListado p) {
        ParametrosBuscarListado f = ComunController.getBuscarFormatoListado(BaseDatos.conf(), p);
        return f == null ? null : f.getFormato();
    }

    @Test
    void formatoDelListadoSeBuscaEnTerceroGrupoYConfiguracion() {
        // Seeds a general and a centre-1 configuration, third party 40's general and A1 formats,
        // and group 3, which holds third party 41 and has its own format.
        BaseDatos.ejecutar("INSERT INTO ListadoConfiguracion(idListado, idCentro, idAlmacen, fichero_zpl, fichero_jasper) VALUES"
                        + " (9, 0, 0, 'general.zpl', 'general.jasper'), (9, 1, 0, 'centro.zpl', 'centro.jasper')",
                "INSERT INTO FormatosTercero(idListado, idCentro, idTercero, idArticulo, tipologia, formato) VALUES"
                        + " (9, 0, 40, '', 2, 'cliente.zpl'), (9, 1, 40, 'A1', 2, 'cliente-A1.zpl')",
                "INSERT INTO GrupoTerceroTercero(idGrupoTercero, idTercero) VALUES (3, 41)",
                "INSERT INTO FormatosGrupoTercero(idGrupoTercero, idListado, idCentro, idArticulo, tipologia, formato) VALUES (3, 9, 0, '', 2, 'grupo.zpl')");

        // The most specific match wins: third party 40 with article A1 in centre 1.
        assertEquals("cliente-A1.zpl", formato(parametros(40, "A1", 2)));
        // Without a format for the article, the third party's general one; the article is cleared.
        ParametrosBuscarListado p = parametros(40, "A2", 2);
        // The lookup writes back into the parameters and clears the article it could not match.
        assertEquals("cliente.zpl", formato(p));
        assertEquals("", p.getIdArticulo());
        // Third party 41 has no format of its own and falls to its group's; 42 has neither and
        // falls to the centre configuration.
        assertEquals("grupo.zpl", formato(parametros(41, "A2", 2)));
        assertEquals("centro.zpl", formato(parametros(42, "", 2)));
        // Type 1 reads the jasper file and type 2 the zpl one, while type 3 finds nothing; listing
        // 0 also gives null.
        assertEquals("centro.jasper", formato(parametros(-1, "", 1)));

        assertNull(formato(parametros(40, "", 3)));
        ParametrosBuscarListado sinListado = parametros(40, "", 2);
        sinListado.setIdListado(0);
        assertNull(formato(sinListado));
    }

    @Test
    void nombreDeLaRutaDelPrimerDia() {
        BaseDatos.ejecutar("INSERT INTO Ruta(idRuta, descripcion) VALUES (1, 'Norte'), (2, 'Sur')",
                "INSERT INTO RutaTercero(idRuta, idTercero, idTerceroCentro, dia) VALUES (1, 40, 0, 2), (2, 40, 0, 1)");
        // Third party 40 is on route 1 on day 2 and on route 2 on day 1, and the day-1 route wins;
        // a third party with no route gets an empty name.
        assertEquals("Sur", ComunController.nombreRuta(BaseDatos.conf(), 40));
        assertEquals("", ComunController.nombreRuta(BaseDatos.conf(), 41));
    }

    @Test
    void etiquetaDePaletSeCalculaDesdeElPaletYSusLineas(@TempDir Path dir) throws Exception {
        String sscc = "384123450000000017";
        // Group separator, char 29, which ends variable-length fields in the GS1 codes.
        String gs = String.valueOf((char) 29);
        // The template uses lot, quantity, bundle-count and GS1 IA placeholders on one line, so
        // one label is one list element.
        Files.write(dir.resolve("pal.zpl"), List.of("^XA^FO20,20^FD[lote] uds=[unidades] cajas=[cajas] kilos=[kilos] bulto [num_bulto]/[total_bultos] [ia_01] [ia_37] [ia_241]^FS^XZ"));
        String antes = System.getProperty("path_zpl");
        System.setProperty("path_zpl", dir + File.separator);
        try {
            // A1's base unit is Unids, and a box is 5 units, divided; the pallet holds A1 in lot
            // L1 (10 units) and lot L2 (5 units).
            BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, unidad1) VALUES (1, 'Uds')",
                    "INSERT INTO etiquetas_formatos(codigo, descripcion, modelo, impresora, num_etiquetas, producto_IAs_1, producto_IAs_2,"
                            + " producto_IAs_3, producto_IAs_4, producto_IAs_5) VALUES ('PAL', 'Palet', 'pal.zpl', 1, 1, 1, 1, 1, 1, 1)",
                    "INSERT INTO Unidad(idUnidad, texto, idTipoUnidad) VALUES (1, 'Unids', 4), (2, 'Cajas', 2)",
                    "INSERT INTO Articulo(idArticulo, descripcion, referencia, codigo_barras, idUnidad) VALUES ('A1', 'Tornillo', 'R-1', '8400000000017', 1)",
                    "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion, operacion) VALUES ('A1', 2, 5, '/')",
                    "INSERT INTO Palet(sscc, fecha_creacion, idCentro) VALUES ('" + sscc + "', now(), 1)",
                    "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('" + sscc + "', 'A1', 'L1', 10), ('" + sscc + "', 'A1', 'L2', 5)");
            es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
            ret.respuestaOK();

            List<String> etiquetas = ComunController.imprimirPalet(BaseDatos.conf(), 0, sscc, "PAL", null, "", 0, "zebra", 0, 1, ret);
            assertTrue(ret.correcto(), ret.getMensaje());
            // One label per pallet: one article in two lots gives the pallet's totals and bundles; zeros go blank.
            String zpl17 = "^XA^FO20,20^FH_^FDVARIOS uds=15.0 cajas=3.0 kilos= bulto %s 08400000000017 03" + gs + " A1" + gs + "^FS^XZ";
            // Worked values: uds is 10 plus 5 = 15, cajas is 15 divided by 5 = 3, and the lot
            // reads VARIOS because there are two lots.
            assertEquals(List.of(zpl17.formatted("1/1")), etiquetas);
            // The pallet holds one article in more than one lot.
            assertTrue(ComunController.mismoArticuloVariosLotes(BaseDatos.conf(), sscc, ret));
            // Each pallet of a list shows its own lines, in either order.
            String sscc2 = "384123450000000024";
            // A second pallet with article A2 in lot M1 with 4 units; A2 has no box conversion, so
            // its cajas is blank.
            BaseDatos.ejecutar("INSERT INTO Articulo(idArticulo, descripcion, codigo_barras, idUnidad) VALUES ('A2', 'Tuerca', '8400000000024', 1)",
                    "INSERT INTO Palet(sscc, fecha_creacion, idCentro) VALUES ('" + sscc2 + "', now(), 1)",
                    "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('" + sscc2 + "', 'A2', 'M1', 4)");
            String zpl24 = "^XA^FO20,20^FH_^FDM1 uds=4.0 cajas= kilos= bulto %s 08400000000024  A2" + gs + "^FS^XZ";
            // Bundle numbers follow the order of the SSCC list, so swapping the list swaps 1/2 and
            // 2/2.
            assertEquals(List.of(zpl17.formatted("1/2"), zpl24.formatted("2/2")),
                    ComunController.imprimirPalet(BaseDatos.conf(), 0, "", "PAL", List.of(sscc, sscc2), "", 0, "zebra", 0, 1, ret));
            assertEquals(List.of(zpl24.formatted("1/2"), zpl17.formatted("2/2")),
                    ComunController.imprimirPalet(BaseDatos.conf(), 0, "", "PAL", List.of(sscc2, sscc), "", 0, "zebra", 0, 1, ret));
            // A one-article pallet's label keeps the pallet's own fields, alone or in a list.
            String sscc45 = "384123450000000045";
            // A template of pallet-level fields: copies, creation date, model, printer, location
            // and admission.
            Files.write(dir.resolve("palx.zpl"), List.of("^XA^FDcopias=[copias] fecha=[fechaCreacionPalet] modelo=[modelo] impresora=[nombre_impresora] ubic=[cb_ubicacion]"
                    + " az=[AlmacenZona] cs=[CalleSeccion] nhs=[NivelHuecoSub] hueco=[Hueco] adm=[idAdmision] admfecha=[admision_fecha]^FS^XZ"));
            // Pallet 45 sits in a location labelled H0102030405 and is linked to admission 70.
            BaseDatos.ejecutar("INSERT INTO etiquetas_formatos(codigo, descripcion, modelo, impresora, num_etiquetas, producto_IAs_1, producto_IAs_2,"
                            + " producto_IAs_3, producto_IAs_4, producto_IAs_5) VALUES ('PALX', 'Palet', 'palx.zpl', 1, 1, 1, 1, 1, 1, 1)",
                    "INSERT INTO Articulo(idArticulo, descripcion, codigo_barras, idUnidad) VALUES ('M3', 'Arandela', '8400000000031', 1)",
                    "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, etiqueta) VALUES (1, 1, 2, 3, 4, 5, '06', '', 'H0102030405')",
                    "INSERT INTO Palet(sscc, fecha_creacion, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, depositoAduanero)"
                            + " VALUES ('" + sscc45 + "', '2024-03-08 10:00', 1, 1, 2, 3, 4, 5, '06', '', 1)",
                    "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1) VALUES ('" + sscc45 + "', 'M3', 'N1', 2)",
                    "INSERT INTO Admision(idAdmision, idCentro, fecha) VALUES (70, 1, '2024-03-01')",
                    "INSERT INTO AdmisionPalet(idAdmision, sscc) VALUES (70, '" + sscc45 + "')");
            // copias takes the last argument, 2; dates print as day/month/year, the location
            // barcode is U followed by the location label, and the admission fields come from
            // admission 70.
            String zpl45 = "^XA^FH_^FDcopias=2 fecha=08/03/2024 modelo=PALX impresora=zebra ubic=UH0102030405 az=1/2/ cs=3/4/ nhs=506 hueco=06 adm=70 admfecha=01/03/2024^FS^XZ";
            assertEquals(List.of(zpl45), ComunController.imprimirPalet(BaseDatos.conf(), 0, sscc45, "PALX", null, "", 0, "zebra", 0, 2, ret));
            // Printed second in a list, pallet 45 gives the same label as when printed alone.
            assertEquals(zpl45, ComunController.imprimirPalet(BaseDatos.conf(), 0, "", "PALX", List.of(sscc2, sscc45), "", 0, "zebra", 0, 2, ret).get(1));
            // This client's units are read by their names.
            assertEquals(List.of(zpl17.formatted("1/1")), ComunController.imprimirPalet(BaseDatos.conf(), 0, sscc, "PAL", null, "COREYSA", 0, "zebra", 0, 1, ret));
            assertTrue(ret.correcto(), ret.getMensaje());

            // -1: the expedition is found from the SSCC and its lines are read instead.
            BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, cod_cliente) VALUES (40, 'Cliente SA', 'C40')",
                    "INSERT INTO PedidoSalida(idPedidoSalida, idTercero, serie, numero) VALUES (10, 40, 'A', 5)",
                    "INSERT INTO Expedicion(idExpedicion, estado, idPedidoSalida, fecha_creacion) VALUES (100, 3, 10, now())",
                    "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1) VALUES (100, 'A1', 'L1', '" + sscc + "', '', 10)");
            // With -1 as the expedition, it is found from the SSCC through expedition 100's line;
            // giving 100 directly with a list works too.
            ComunController.imprimirPalet(BaseDatos.conf(), -1, sscc, "PAL", null, "", 1, "zebra", 0, 1, ret);
            assertTrue(ret.correcto(), ret.getMensaje());
            ComunController.imprimirPalet(BaseDatos.conf(), 100, "", "PAL", List.of(sscc), "", 1, "zebra", 0, 1, ret);
            assertTrue(ret.correcto(), ret.getMensaje());

            // An unknown format code returns null with a message naming it; a blank SSCC with no
            // list returns null with its own message.
            assertNull(ComunController.imprimirPalet(BaseDatos.conf(), 0, sscc, "NOEXISTE", null, "", 0, "zebra", 0, 1, ret));
            assertEquals("No existe el formato NOEXISTE", ret.getMensaje());
            assertNull(ComunController.imprimirPalet(BaseDatos.conf(), 0, " ", "", null, "", 0, "zebra", 0, 1, ret));
            assertTrue(ret.getMensaje().contains("No especificado SSCC"));
        } finally {
            if (antes == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", antes);
        }
    }

    @Test
    void etiquetaZplLlevaLasCopiasYLosAcentosEscapados(@TempDir Path dir) throws Exception {
        // The template's ^PQ line has extra parameters after the count, and those must survive.
        Files.write(dir.resolve("prueba.zpl"), List.of("^XA", "^FO20,20^FD[nombre]^FS", "^FO20,60^FD[ref]^FS", "^PQ1,0,1,Y", "^XZ"));
        String antes = System.getProperty("path_zpl");
        System.setProperty("path_zpl", dir + File.separator);
        try {
            es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
            // A mutable map, since generaZPL is given a HashMap here.
            Map<String, String> lista = new HashMap<>(Map.of("nombre", "Año Ñandú", "ref", "REF_01 A_BC"));
            // Without ^CI28 the accents and underscores go as ^FH hex escapes; the count replaces the old one.
            assertEquals(List.of("^XA", "^FO20,20^FH_^FDA_A4o _A5and_A3^FS", "^FO20,60^FH_^FDREF_5F01 A_5FBC^FS", "^PQ3,0,1,Y", "^XZ"),
                    ComunController.generaZPL("prueba.zpl", lista, "", 3, "", ret));
            // The count 3 replaces the template's 1 while ",0,1,Y" stays; each ^FD line gets ^FH_,
            // with accents and underscores escaped as hex.
            assertTrue(ret.correcto(), ret.getMensaje());
            // Only the field data's underscores are escaped; font and graphic names keep theirs.
            assertEquals("^FO20,20^A@N,30,30,E:TT0003M_.FNT^FH_^FDA_A4o_5F1^FS",
                    ComunController.variableHexadecimalZPL("^FO20,20^A@N,30,30,E:TT0003M_.FNT^FDAño_1^FS"));
            // Underscores in the ^A font name and the ^XG graphic name stay as they are, while the
            // one in field data becomes _5F.
            assertEquals("^XA^XGR:LOGO_1.GRF,1,1^FS^FO20,20^FH_^FDREF_5F01^FS^XZ",
                    ComunController.variableHexadecimalZPL("^XA^XGR:LOGO_1.GRF,1,1^FS^FO20,20^FDREF_01^FS^XZ"));
        } finally {
            if (antes == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", antes);
        }
    }

    @Test
    void etiquetaConSaltoDePaginaTrasUnCampoSeGenera(@TempDir Path dir) throws Exception {
        Files.write(dir.resolve("sp.zpl"), List.of("^XA", "^FO20,20^FD[nombre]^FS", "^FXsaltopagina=texto,40^FS", "^XZ"));
        String antes = System.getProperty("path_zpl");
        System.setProperty("path_zpl", dir + File.separator);
        try {
            es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
            // The ^FX saltopagina line after a field passes through unchanged, and the field
            // before it is filled as usual.
            assertEquals(List.of("^XA", "^FO20,20^FH_^FDCaja^FS", "^FXsaltopagina=texto,40^FS", "^XZ"),
                    ComunController.generaZPL("sp.zpl", new HashMap<>(Map.of("nombre", "Caja")), "", 1, "", ret));
            assertTrue(ret.correcto(), ret.getMensaje());
        } finally {
            if (antes == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", antes);
        }
    }

    @Test
    void condicionesZplSeSustituyenEnCadaLinea() {
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        // Both lines hold the same ^FX@ condition on tipo, and the list is changed in place.
        List<String> etiqueta = new ArrayList<>(List.of("^FO1,1^FD^FX@tipo=A,Urgente,Normal^FS^FS", "^FD^FX@tipo=A,Urgente,Normal^FS^FS"));
        // The time limit stops the test if the replacement never finishes.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ComunController.condicionesZpl(etiqueta, "tipo", "B", ret));
        // tipo is B, not A, so each condition and its own ^FS become Normal, which leaves one ^FS
        // per line.
        assertEquals(List.of("^FO1,1^FDNormal^FS", "^FDNormal^FS"), etiqueta);
    }

    @Test
    void codigoEan128LlevaCadaIADelanteDeSuValor() {
        String gs = String.valueOf((char) 29);
        // IA 01 is fixed-length and gets no separator; IA 37 is variable-length and ends with the
        // group separator.
        assertEquals("0108400000000011", ComunController.get_IA("01", "8400000000011", true, false));
        assertEquals("3705" + gs, ComunController.get_IA("37", "5", true, false));
        // A fixed-length count is padded with zeros in front.
        assertEquals("00000005", ComunController.get_IA("37", "5", false, true));
        // With the last flag set, only the value comes back, zero-padded to eight digits and
        // without the IA.
        assertEquals("00000012", ComunController.get_IA("30", "12", false, true));
        // A variable measure drops its decimal point, whichever mark the locale writes.
        Locale locale = Locale.getDefault();
        // The default locale is set so the decimal mark is known, and it is restored in finally;
        // the result carries no point.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("312500000", ComunController.get_IA("31", "2.5", true, false));
        } finally {
            Locale.setDefault(locale);
        }
        // A1, L1 and 5 become IA 241, 10 and 37, in that order, each closed by a group separator.
        assertEquals("241A1" + gs + "10L1" + gs + "3705" + gs, ComunController.componerCogidoEAN128("A1", "L1", 5, false));

        // EAN 13 and DUN 14 keep the code without its check digit and show it with the digit worked out.
        EtiquetasFormatos formato = new EtiquetasFormatos();
        // Format slot 1 shows EAN 13 and slot 2 shows DUN 14.
        formato.setMostrarIAs1("EAN 13");
        formato.setMostrarIAs2("DUN 14");
        Etiqueta e = new Etiqueta();
        e.setCodigoBarras("8400000000017");
        ComunController.construirEAN(e, 1, formato, new es.landezo.utiles.rest.Respuesta());
        e.setCodigoBarras("18400000000014");
        ComunController.construirEAN(e, 2, formato, new es.landezo.utiles.rest.Respuesta());
        // The stored code drops the last digit, while the shown code is the full one, whose check
        // digit matches.
        assertEquals(List.of("840000000001", "8400000000017", "1840000000001", "18400000000014"),
                List.of(e.getEan1(), e.getEan1Mostrar(), e.getEan2(), e.getEan2Mostrar()));

        // IA98 joins the reception and document numbers, also without a customer centre.
        Etiqueta sinCentro = new Etiqueta();
        // No customer centre is set; reception 77 and document 5 still give IA98 "00775".
        sinCentro.setNumRecepcion("77");
        sinCentro.setNumeroDocumento("5");
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        ret.respuestaOK();
        ComunController.pasarIAs(sinCentro, "TRENDING", (short) 0, ret);
        assertTrue(ret.correcto(), ret.getMensaje());
        assertEquals("00775", sinCentro.getIa98());
    }

    @Test
    void formatoEan128GuardaTodosLosSegmentos() {
        String gs = String.valueOf((char) 29);
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        // Each group separator becomes >8, and the lot, which contains a letter, is wrapped in >6
        // before it and >5 after it.
        assertEquals("0108400000000011>810>6L1>5>83712", ComunController.formatEan128("0108400000000011" + gs + "10L1" + gs + "3712", ret));
        assertTrue(ret.correcto(), ret.getMensaje());
    }

    @Test
    void packingListDejaEnBlancoLasLineasSinArticulo() {
        ArticuloCustom ac = new ArticuloCustom();
        ac.setIdArticulo("A1");
        ac.setDescripcion("Tornillo");
        ac.setEnviado(4);
        Map<String, String> lista = new HashMap<>();
        // With 3, keys 11_ to 13_ are filled: the first line from the article, with 4 shown as
        // "4.0", and the rest blank.
        ComunController.lineasPackingListZPL(ac, lista, 3);
        assertEquals(List.of("A1", "Tornillo", "4.0"), List.of(lista.get("11_idArticulo"), lista.get("11_descripcion"), lista.get("11_cantidad")));
        assertEquals(List.of("", "", ""), List.of(lista.get("12_idArticulo"), lista.get("13_idArticulo"), lista.get("13_cantidad")));
    }
}
