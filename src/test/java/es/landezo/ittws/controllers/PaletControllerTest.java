/*
 * Drives PaletController against a seeded warehouse. It covers reading palets with their lines,
 * attributes and details, listing containers by location, floor and query filters, editing
 * observations and unblocking. It also covers the history of exits and entries, palets that can
 * serve an order, and requests sent over HTTP to a stub server. Each test gets fresh rows from
 * preparar; the one test that starts the stub keeps it in a field so parar stops it after the
 * test, even when an assertion fails.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ExpedicionContenedor;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.Palet;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.custom.InformePalet;
import es.landezo.ittws.controllers.entities.custom.LineasPalet;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLineaSSCC;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.params.ListaString;
import es.landezo.ittwsEntidades.wsAlmacen.PaletLineaMuyReducida;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PaletControllerTest {

    private final PaletController ctl = new PaletController(BaseDatos.conf());
    /**
     * Null unless llamadasAlServidorJava starts a server; parar checks it before stopping.
     */
    private ServidorJava servidor;

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // P1: two lots of A1 placed in hueco A; P2: A2 on the floor of the picking warehouse,
        // reserved for order W 5; P3: a blocked palet with no centre.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre, idTercero, idTerceroCentro) VALUES (1, 1, 'Principal', 40, 2), (1, 2, 'Picking', NULL, NULL)",
                "INSERT INTO CentroAlmacenPicking(idCentro, idAlmacen, idCentroPicking, idAlmacenPicking) VALUES (1, 1, 1, 2)",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO Articulo(idArticulo, descripcion, referencia, idTerceroDeposito, idUnidad) VALUES ('A1', 'Tornillo', 'R1', 40, 1), ('A2', 'Tuerca', 'R2', 40, 1)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, etiqueta) VALUES (1, 1, 2, 3, 4, 5, 'A', '', '01020030405A')",
                "INSERT INTO PaletTipologia(idPaletTipologia, descripcion) VALUES (3, 'Europeo')",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, fecha_creacion, idUsuario, "
                        + "fecha_ubicacion, idUsuarioUbicacion, origen, referenciaExterna, idPaletTipologia, observaciones, bloqueo, idUsuarioBloqueo) VALUES "
                        + "('P1', 1, 1, 2, 3, 4, 5, 'A', '', '2024-03-10 08:00:00', 3, '2024-03-10 09:00:00', 3, 2, 'EXT-1', 3, 'Fragil', 1, 3)",
                "INSERT INTO Palet(sscc, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, fecha_creacion, serie_pedido, numero_pedido) VALUES "
                        + "('P2', 1, 2, 0, 0, 0, 0, 'SS', 'SS', '2024-03-11 08:00:00', 'W', 5), ('P3', 0, 0, 0, 0, 0, 0, '', '', NULL, '', 0)",
                "UPDATE Palet SET paletBloqueado = 1 WHERE sscc = 'P3'",
                "INSERT INTO PaletLinea(sscc, idArticulo, lote, unidad1, unidad2, fechaCaducidad) VALUES "
                        + "('P1', 'A1', 'L1', 6, 12, '2025-01-31'), ('P1', 'A1', 'L2', 4, 0, NULL), ('P2', 'A2', 'L1', 5, 0, NULL)",
                "INSERT INTO TipoPaletAtributo(idTipoPaletAtributo, descripcion) VALUES (1, 'Color')",
                "INSERT INTO PaletAtributo(sscc, idTipoPaletAtributo, valor) VALUES ('P1', 1, 'Rojo')");
    }

    @AfterEach
    void parar() {
        if (servidor != null) {
            servidor.stop();
        }
    }

    /**
     * Builds a Hueco key, always in centre 1, from the warehouse and location parts given.
     */
    private static Hueco hueco(int idAlmacen, int zona, int calle, int seccion, int nivel, String h, String sub) {
        return new Hueco(new HuecoPK(1, idAlmacen, zona, calle, seccion, nivel, h, sub));
    }

    /**
     * Parses a day at local midnight, the form the date filters below receive.
     */
    private static Date dia(String s) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(s);
    }

    @Test
    void paletConSusLineasFichaEInforme() {
        // Lines come back in lot order, each with its article loaded.
        Palet p = ctl.getPalet("P1");
        assertEquals(List.of("L1", "L2"), p.getPaletLineaList().stream().map(l -> l.getPaletLineaPK().getLote()).toList());
        assertEquals("Tornillo", p.getPaletLineaList().get(0).getArticulo().getDescripcion());
        assertEquals(List.of("Color", "Rojo"), List.of(p.getPaletAtributoList().get(0).getIdTipoPaletAtributo().getDescripcion(), p.getPaletAtributoList().get(0).getValor()));
        // Palets without a centre are not found.
        assertNull(ctl.getPalet("P3").getSscc());
        // getLineasContenedores returns both lots of P1.
        assertEquals(2, ctl.getLineasContenedores("P1").size());

        es.landezo.ittws.controllers.entities.custom.Palet f = ctl.getPaletFicha("P1");
        // The blocking user is shown as the username followed by the person's name and surname.
        assertEquals(List.of("Central", "EXT-1", "Fragil", "aruiz Ana Ruiz"), List.of(f.getCentroNombre(), f.getReferenciaExterna(), f.getObservaciones(), f.getUsuarioBloqueo()));
        assertEquals(1, f.getBloqueo());
        assertEquals(2, f.getPaletLineaList().size());

        // Units: the article's own unit, one converted by '*' and one the article lacks.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, unidad1, unidad2, unidad3) VALUES (1, 'UD', 'CAJA', 'PALET')",
                "INSERT INTO Unidad(idUnidad, texto) VALUES (1, 'UD'), (2, 'CAJA'), (3, 'PALET')",
                "INSERT INTO ArticuloUnidad(idArticulo, idUnidad, conversion, operacion) VALUES ('A1', 2, 0.5, '*')");
        es.landezo.utiles.rest.Respuesta ret = new es.landezo.utiles.rest.Respuesta();
        InformePalet inf = ctl.getDetallePalet("P1", 1, ret);
        assertEquals(1, ret.getId());
        // This header label starts at the warehouse, leaving the centre out.
        assertEquals(List.of("Monoproducto", "Ana Ruiz", "01/02/003/04/05A"), List.of(inf.getCabecera().getTextoTipoPalet(), inf.getCabecera().getUsuarioAlta(), inf.getCabecera().getEtiqueta()));
        LineasPalet l = inf.getLineas().get(0);
        assertEquals(List.of("R1", "Tornillo"), List.of(l.getReferencia(), l.getDescripcion()));
        // In UD the first line keeps its 6 units; the 6.0 for CAJA equals the stored unidad2 of 12
        // times the conversion 0.5, and PALET, which A1 has no ArticuloUnidad row for, gives 0.
        assertEquals(List.of(6.0, 6.0, 0.0), List.of(l.getUnidad1Emp(), l.getUnidad2Emp(), l.getUnidad3Emp()));
        // With 0 as the second argument, the reference field holds the article id A1 instead of
        // R1.
        assertEquals("A1", ctl.getDetallePalet("P1", 0, ret).getLineas().get(0).getReferencia());

        // paletExiste finds P3 even though getPalet does not; two lots of one article count as
        // several lots on P1, and P2's single line does not.
        assertTrue(ctl.paletExiste("P3"));
        assertFalse(ctl.paletExiste("P9"));
        assertTrue(ctl.mismoArticuloVariosLotes("P1"));
        assertFalse(ctl.mismoArticuloVariosLotes("P2"));
        assertTrue(ctl.comprobarTipologiaPaletDes("P1", "Europeo"));
        // Another typology that exists is not the palet's own.
        BaseDatos.ejecutar("INSERT INTO PaletTipologia(idPaletTipologia, descripcion) VALUES (4, 'Americano')");
        assertFalse(ctl.comprobarTipologiaPaletDes("P1", "Americano"));
        // A palet with no typology matches an empty description and no other.
        assertTrue(ctl.comprobarTipologiaPaletDes("P2", ""));
        assertFalse(ctl.comprobarTipologiaPaletDes("P2", "Otro"));
        // The check compares the palet's whole location, so hueco B on the same level fails.
        assertTrue(ctl.comprobarPaletHueco("P1", hueco(1, 2, 3, 4, 5, "A", "")));
        assertFalse(ctl.comprobarPaletHueco("P1", hueco(1, 2, 3, 4, 5, "B", "")));

        // The third party of a line's article comes whole, down to its shipment contents.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, contenidoEnvio) VALUES (40, 'Deposito SL', 'Piezas')",
                "UPDATE Articulo SET idTercero = 40 WHERE idArticulo = 'A1'");
        PaletLinea linea = ctl.getPaletLineas("P1").get(0);
        assertEquals("Piezas", linea.getArticulo().getIdTercero().getContenidoEnvio());
        assertEquals("Piezas", linea.getArticulo().getIdTerceroDeposito().getContenidoEnvio());
        // An owner other than the depositor: each comes from its own column.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, contenidoEnvio) VALUES (41, 'Dueno SA', 'Cajas')",
                "UPDATE Articulo SET idTercero = 41 WHERE idArticulo = 'A1'");
        linea = ctl.getPaletLineas("P1").get(0);
        // Third party ids are Long, hence 41L and 40L.
        assertEquals(List.of(41L, 40L), List.of(linea.getArticulo().getIdTercero().getIdTercero(), linea.getArticulo().getIdTerceroDeposito().getIdTercero()));
    }

    @Test
    void contenedoresPorUbicacionYConsulta() throws Exception {
        es.landezo.ittws.controllers.entities.custom.Palet c = ctl.getContenedores(hueco(1, 2, 3, 4, 5, "A", "")).get(0);
        // The palet in hueco A is P1, with its creator written surname first.
        assertEquals(List.of("P1", "Multiproducto", "Ruiz Ana"), List.of(c.getSscc(), c.getTipoPalet(), c.getIdUsuario().getUsername()));
        assertEquals(2, ctl.getContenedoresArticulo(hueco(1, 2, 3, 4, 5, "A", ""), "A1").size());
        // In zone 0 empty containers are left out.
        BaseDatos.ejecutar("INSERT INTO Palet(sscc, idCentro, idAlmacen, idHueco, idSubHueco) VALUES ('P4', 1, 2, 'SS', 'SS')");
        // P4 has no lines, so of the two palets on floor SS of warehouse 2 only P2 is listed, with
        // serie and number joined by a space.
        List<es.landezo.ittws.controllers.entities.custom.Palet> suelo = ctl.getContenedores(hueco(2, 0, 0, 0, 0, "SS", "SS"));
        assertEquals(List.of("P2", "W 5"), List.of(suelo.get(0).getSscc(), suelo.get(0).getSerie()));
        assertEquals(1, suelo.size());
        // Floor containers for centre 1 likewise give only P2.
        assertEquals(List.of("P2"), ctl.getContenedoresSuelo(1).stream().map(Palet::getSscc).toList());

        // With an empty pattern and P1's creation day, only P1 is returned; the pattern P2% on
        // that day finds nothing, as P2 was created the next day.
        assertEquals(List.of("P1"), ctl.getPalets(1, 1, "", dia("2024-03-10")).stream().map(Palet::getSscc).toList());
        assertTrue(ctl.getPalets(1, 1, "P2%", dia("2024-03-10")).isEmpty());
        // Counts by typology for third party 40 list a group for palets without one before
        // Europeo.
        assertEquals(List.of("Sin tipología", "Europeo"), ctl.getNumeroPaletsPoprTipologia(40).stream().map(t -> t.getDescripcion()).toList());

        // Empty strings, nulls and -1 leave these filters off; the first row is P1 as a single
        // line whose origin text is Compra.
        PaletLinea pl = ctl.getPaletsConsulta(1, 1, "", null, null, null, null, "", -1, -1).get(0);
        assertEquals(List.of("Monoproducto", "Compra", "A1", "01/02/003/04/05A"), List.of(pl.getPalet().getTextoTipoPalet(), pl.getPalet().getTextoOrigen(),
                pl.getArticulo().getIdArticulo(), pl.getPalet().getEtiquetado()));
        // P1's two lots, 6 and 4, are summed to 10.
        assertEquals(10, pl.getUnidad1().intValue());
        // Every filter set at once (article list, two day ranges, a P% pattern, 2 and 1 in the
        // last two) still matches P1.
        assertEquals(1, ctl.getPaletsConsulta(1, 1, "('A1','X')", dia("2024-03-10"), dia("2024-03-10"), dia("2024-03-01"), dia("2024-03-31"), "P%", 2, 1).size());
        // A2 is not in warehouse 1; 4 in the ninth argument or 2 in the tenth each exclude P1.
        assertTrue(ctl.getPaletsConsulta(1, 1, "('A2')", null, null, null, null, "", -1, -1).isEmpty());
        assertTrue(ctl.getPaletsConsulta(1, 1, "", null, null, null, null, "", 4, -1).isEmpty());
        assertTrue(ctl.getPaletsConsulta(1, 1, "", null, null, null, null, "", -1, 2).isEmpty());
    }

    @Test
    void observacionesYDesbloqueo() throws Exception {
        // Null observations and external reference are accepted; the reference then reads back as
        // an empty string and the observations as null.
        assertEquals(1, ctl.setObservacionReferenciaExternaPalet(null, null, "P1").getId());
        assertEquals("", ctl.getPaletFicha("P1").getReferenciaExterna());
        assertNull(ctl.getPaletFicha("P1").getObservaciones());
        // A null sscc is refused with id 0.
        assertEquals(0, ctl.setObservacionReferenciaExternaPalet("x", "y", null).getId());

        // Only a palet with no centre moves; option 2 puts it on the floor.
        assertEquals(1, ctl.desbloquearContenedor("P3", 1, 1, 2).getId());
        assertEquals(1, ctl.desbloquearContenedor("P1", 1, 2, 1).getId());
        // Reads the rows straight from the controller's JDBC connection to check what the unblock
        // calls wrote.
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT sscc, idCentro, idAlmacen, idHueco, paletBloqueado FROM Palet WHERE sscc IN ('P1', 'P3') ORDER BY sscc")) {
            rs.next();
            // P1, which has a centre, stays in warehouse 1, hueco A.
            assertEquals(List.of("1", "A"), List.of(rs.getString(3), rs.getString(4)));
            rs.next();
            // P3 now has centre 1, warehouse 1, hueco SS and is no longer blocked.
            assertEquals(List.of("1", "1", "SS", "0"), List.of(rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)));
        }
    }

    @Test
    void historicoDeSalidasYAltas() throws Exception {
        // Order W 5 has expedition 10 closed and expedition 11 open, each with an A1 line on P1;
        // document 20 records P1 entering centre 1, warehouse 1.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social, identificacion, idTipoTercero) VALUES (40, 'Cliente SA', 'CLI', 1)",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, idTercero, idCentro, idAlmacen) VALUES (1, 'W', 5, 40, 1, 1)",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado, idCentro, idAlmacen, fecha_creacion, fecha_cierre, numero_documento) VALUES "
                        + "(10, 1, 1, 1, 1, '2024-03-12 10:00:00', '2024-03-12 11:00:00', 0), (11, 1, 0, 1, 1, '2024-03-13 10:00:00', NULL, 0)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1, idUsuario, fechaCaducidad) VALUES "
                        + "(10, 'A1', 'L1', 'P1', '', 6, 3, '2025-01-31'), (11, 'A1', 'L1', 'P1', '', 2, 3, '2025-02-28')",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, estadoEntrega) VALUES (10, 'P1', 1)",
                "INSERT INTO DocumentoMovimiento(idDocumentoMovimiento, idDocumentoMovimientoOrigen) VALUES (20, 1)",
                "INSERT INTO Movimiento(idDocumentoMovimiento, dest_sscc, dest_idCentro, dest_idAlmacen, idArticulo, lote, unidad1, idUsuario, fecha_creacion) VALUES "
                        + "(20, 'P1', 1, 1, 'A1', 'L1', 6, 3, '2024-03-10 08:00:00')");

        // An open expedition comes before a closed one.
        assertEquals(11, ctl.getUltimaExpedicion("P1"));
        // The expedition view of P1 shows the open expedition's 2 units, not the closed one's 6.
        assertEquals(2, ctl.getPaletExpedicion("P1").getPaletLineaList().get(0).getUnidad1().intValue());
        // P2 has no expedition lines, so the result is null.
        assertNull(ctl.getPaletExpedicion("P2"));
        // Lines read for expedition 10 carry that expedition's own expiry.
        assertEquals("2025-01-31", String.valueOf(ctl.getPaletLineasExpedicion(10, "P1").get(0).getFechaCaducidad()));

        List<es.landezo.ittws.controllers.entities.custom.Palet> salidas = ctl.getHistoricoSalidas("P1", null, null);
        // Exit history lists both expeditions oldest first, with the expedition id as albaran.
        assertEquals(List.of("10", "11"), salidas.stream().map(s -> s.getAlbaran()).toList());
        assertEquals("W 5", salidas.get(0).getPedido());
        // A one-day range on the closed expedition's day keeps only one of the two.
        assertEquals(1, ctl.getHistoricoSalidas("P1", dia("2024-03-12"), dia("2024-03-12")).size());
        assertEquals("Ana Ruiz", ctl.getHistoricoSalidasLineas("P1", 10L, null, null).get(0).getNombreUsuario());

        // Entry history is filtered by centre and warehouse; warehouse 2 has no entries.
        assertEquals(20, ctl.getHistoricoAltas("P1", 1, 1, null, null).get(0).getIdDocumentoMovimiento());
        assertTrue(ctl.getHistoricoAltas("P1", 1, 2, null, null).isEmpty());
        es.landezo.ittws.controllers.entities.custom.Palet alta = ctl.getHistoricoAltasLineas("P1", 1, 1, dia("2024-03-10"), dia("2024-03-10"), 20).get(0);
        assertEquals(List.of("L1", "Ana Ruiz", "Tornillo"), List.of(alta.getLote(), alta.getNombreUsuario(), alta.getArticulo().getDescripcion()));

        Date ini = dia("2024-03-01"), fin = dia("2024-03-31");
        // The only container, P1, has estadoEntrega 1, shown as Recepcionado, with the order as
        // serie/number and the third party's identificacion.
        ExpedicionContenedor ec = ctl.getContenedoresExpedicion(ini, fin, null, null, 40, 0, "(0,1)", -1, -1).get(0);
        assertEquals(List.of("P1", "Recepcionado", "W/5", "CLI"), List.of(ec.getExpedicionContenedorPK().getSscc(), ec.getTextoEstadoEntrega(),
                ec.getExpedicion().getIdPedidoSalida().getSerie(), ec.getTercero().getIdentificacion()));
        // A state list without 1 finds nothing, and the extra true excludes P1 while it has no ERP
        // delivery document.
        assertTrue(ctl.getContenedoresExpedicion(ini, fin, null, null, 40, 0, "(0)", 1, 1).isEmpty());
        assertTrue(ctl.getContenedoresExpedicion(ini, fin, null, null, 40, 0, "(1)", -1, -1, true).isEmpty());
        // The overload without a third party still finds P1.
        assertEquals(1, ctl.getContenedoresExpedicion(ini, fin, null, null, "(1)", 1, 1).size());
        BaseDatos.ejecutar("UPDATE ExpedicionContenedor SET documentoEntregaERP = 'E1', fechaDocEntregaERP = now()");
        // After an ERP delivery document and date are set, the true flag returns P1 and its state
        // reads Integrado ERP.
        assertEquals("Integrado ERP", ctl.getContenedoresExpedicion(ini, fin, null, null, "(1)", -1, -1, true).get(0).getTextoEstadoEntrega());
        // Also setting the second date range leaves nothing.
        assertTrue(ctl.getContenedoresExpedicion(ini, fin, ini, fin, "(1)", -1, -1).isEmpty());
    }

    @Test
    void paletsParaServirPedidos() {
        // The warehouse's picking warehouses count as its own.
        PedidoSalidaLineaSSCC s = ctl.getPaletsArticuloPedidoSalidaLinea("A1", 1, 1).get(0);
        // The location uses the label with a four-digit centre, and P1's two lots add up to 10
        // units.
        assertEquals(List.of("P1", "0001/01/02/003/04/05A"), List.of(s.getPedidoSalidaLineaSSCCPK().getSscc(), s.getUbicacion()));
        assertEquals(10, s.getUnidad1());
        // For third party 40 both P1 and P2 qualify, P2 being in warehouse 2, the picking
        // warehouse of warehouse 1.
        assertEquals(List.of("P1", "P2"), ctl.getPaletsArticuloPedidoSalidaLineaTercero(40, 1, 1).stream().map(x -> x.getPedidoSalidaLineaSSCCPK().getSscc()).toList());
        // Asking in warehouse 2 directly finds P2; warehouse 3 finds nothing.
        assertEquals(1, ctl.getPaletsArticuloPedidoSalidaLinea("A2", 1, 2).size());
        assertTrue(ctl.getPaletsArticuloPedidoSalidaLinea("A2", 1, 3).isEmpty());

        // checkExitenciaSSCC matches the external reference as well as the sscc, and returns null
        // when neither matches.
        assertEquals("P1", ctl.checkExitenciaSSCC(1, 1, "EXT-1").getPedidoSalidaLineaSSCCPK().getSscc());
        assertEquals(40, ctl.checkExitenciaSSCC(1, 1, "P2").getIdTerceroDeposito());
        assertNull(ctl.checkExitenciaSSCC(1, 1, "P9"));

        // Warehouse 1 reports third party 40 and centre 2; warehouse 2's null third party reads as
        // 0; a warehouse that does not exist gives null.
        assertEquals(List.of(40, 2), List.of(ctl.getComprobarTerceroDistintoDeCero(1, 1).getIdTercero(), ctl.getComprobarTerceroDistintoDeCero(1, 1).getIdTerceroCentro()));
        assertEquals(0, ctl.getComprobarTerceroDistintoDeCero(1, 2).getIdTercero());
        assertNull(ctl.getComprobarTerceroDistintoDeCero(9, 9));
    }

    @Test
    void llamadasAlServidorJava() throws Exception {
        servidor = new ServidorJava();
        // The address returned by the stub's start() goes into Configuracion, which the controller
        // then reads to know where to send its requests.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        // The canned reply for ubicarContenedor carries id 0 and a message, and the controller
        // hands that message back; the request's first three parameters are sscc, label and
        // reason.
        servidor.responder("ubicarContenedor", "{\"id\":0,\"mensaje\":\"Ubicacion llena\"}");
        assertEquals("Ubicacion llena", ctl.ubicarContenedor("P1", "01020030405A", "Rotura", "ana", "clave", config).getMensaje());
        assertEquals(List.of("P1", "01020030405A", "Rotura"), List.of(servidor.ultima().peticion.getParametro1(), servidor.ultima().peticion.getParametro2(), servidor.ultima().peticion.getParametro3()));
        assertEquals(1, ctl.altaPalet("ana", "clave", "P6", "Europeo", "01020030405A", new PaletLineaMuyReducida(), config).getId());
        // The alta that takes a typology sends it among the request parameters.
        assertTrue(servidor.ultima().peticion.getParametros().contains("Europeo"));
        assertEquals(1, ctl.ubicarPalet("ana", "clave", "P1", "01020030405A", "Rotura", config).getId());
        assertEquals(1, ctl.altaPalet("ana", "clave", "P5", "01020030405A", config).getId());
        assertEquals(1, ctl.recuentoMasivo("ana", "clave", "P1", "01020030405A", "Recuento", List.of(), config).getId());
        assertEquals(1, ctl.ubicarPaletAlternativoExterior("ana", "clave", new ListaString(), config).getId());
        assertNotNull(ctl.getPalet("ana", "clave", "P1", 1, 0, config));
        // getPalet sends the sscc and both numbers as its first three parameters, as text.
        assertEquals(List.of("P1", "1", "0"), List.of(servidor.ultima().peticion.getParametro1(), servidor.ultima().peticion.getParametro2(), servidor.ultima().peticion.getParametro3()));
        assertNotNull(ctl.setEstadoCargaExpecionContenedor(10, "P1", 2, config, "ana", "clave", "T1"));
        assertEquals(List.of("2", "T1"), List.of(servidor.ultima().peticion.getParametro2(), servidor.ultima().peticion.getTracking()));
        // The stub records every request in order; some controller methods use a different remote
        // name, such as recuentoMasivo sending setRecuentoMasivo and
        // setEstadoCargaExpecionContenedor sending setEntregadoTracking.
        assertEquals(List.of("ubicarContenedor", "altaPalet", "ubicarPalet", "altaPalet", "setRecuentoMasivo", "ubicarPaletAlternativoExterior", "getPalet", "setEntregadoTracking"),
                servidor.recibidas().stream().map(r -> r.peticion.getMetodo()).toList());
    }
}
