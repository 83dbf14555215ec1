/*
 * Tests the hueco controller: reading huecos by label, listing the location hierarchy, filtering
 * available huecos, measuring occupancy, listing outgoing-location occupancy, label functions
 * defined in the database, and calls made to a Java server. The BeforeEach step builds one centre
 * down to section 4 with three huecos: 05A in state 0 with ART1 stock and an alternative label,
 * 05B in state 1 of type 2, and 06A with subhueco X of type 6. The server test starts a stub
 * server, stores its address in Configuracion and checks the requests the controller sends and how
 * it reads replies.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.custom.OcupacionCustom;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.stubs.ServidorJava;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HuecoControllerTest {

    private final HuecoController ctl = new HuecoController(BaseDatos.conf());
    /**
     * Set only by the server test; it stays null otherwise, so the AfterEach step skips stopping
     * it.
     */
    private ServidorJava servidor;

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Central')",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal')",
                "INSERT INTO Zona(idCentro, idAlmacen, idZona, nombre) VALUES (1, 1, 2, 'Picking')",
                "INSERT INTO Calle(idCentro, idAlmacen, idZona, idCalle, nombre) VALUES (1, 1, 2, 3, 'Calle 3')",
                "INSERT INTO Seccion(idCentro, idAlmacen, idZona, idCalle, idSeccion, nombre) VALUES (1, 1, 2, 3, 4, 'Sec 4')",
                "INSERT INTO TipoHueco(idTipoHueco, descripcion) VALUES (1, 'Picking'), (2, 'Almacenaje'), (6, 'Picking inverso')",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, tipoHueco, etiqueta, etiquetaAlternativa) VALUES "
                        + "(1, 1, 2, 3, 4, 5, 'A', '', 0, 1, '01020030405A', '1234567'),"
                        + "(1, 1, 2, 3, 4, 5, 'B', '', 1, 2, '01020030405B', ''),"
                        + "(1, 1, 2, 3, 4, 6, 'A', 'X', 0, 6, '01020030406AX', '')",
                "INSERT INTO Articulo(idArticulo, descripcion, idTerceroDeposito) VALUES ('ART1', 'Tornillo', 40)",
                "INSERT INTO ArticuloHueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, unidad1) "
                        + "VALUES (1, 1, 2, 3, 4, 5, 'A', '', 'ART1', 10)");
    }

    @AfterEach
    void parar() {
        if (servidor != null) {
            servidor.stop();
        }
    }

    @Test
    void huecosSeLeenPorEtiquetaSeListanYSeMideSuOcupacion() {
        Hueco h = ctl.getHuecoPorEtiqueta(1, "01020030405A");
        assertEquals("A", h.getHuecoPK().getIdHueco());
        assertEquals("1234567", h.getEtiquetaAlternativa());
        assertEquals("01020030405A", ctl.getHuecoByEtiquetaAlternativa(1, 1, 2, "1234567").getEtiqueta());
        // Builds the slashed label from the key parts: 1, 2, 3, 4, 5 become 01/02/003/04/05, then
        // the hueco letter follows.
        assertEquals("01/02/003/04/05A", ctl.getHuecoEditado(1, 1, 2, 3, 4, 5, "A", ""));
        assertEquals("ART1", ctl.getArticulosHueco(1, "01020030405A").get(0).getIdArticulo().getIdArticulo());
        assertEquals(10, ctl.getArticulosHueco(1, "01020030405A").get(0).getUnidad1().intValue());

        assertEquals("Picking", ctl.getZonasByCentroAlmacen(1, 1).get(0).getNombre());
        assertEquals("Calle 3", ctl.getCallesByCentroAlmacenZona(1, 1, 2).get(0).getNombre());
        assertEquals("Sec 4", ctl.getSeccionesByCentroAlmacenZonaCalle(1, 1, 2, 3).get(0).getNombre());
        // One entry per level: level 5 appears once though it holds both A and B.
        assertEquals(List.of(5, 6), ctl.getNiveles(1, 1, 2, 3, 4));
        assertEquals(List.of("A", "B"), ctl.getHuecos(1, 1, 2, 3, 4, 5));
        assertEquals(List.of("X"), ctl.getSubhuecos(1, 1, 2, 3, 4, 6, "A"));
        // ART1 has idTerceroDeposito 40, and only hueco 05A holds it.
        assertEquals(1, ctl.getHuecosExistencias(1, 1, 40).size());
        // With the hueco list holding only A, two huecos match: 05A and 06A.
        assertEquals(2, ctl.getHuecos(1, 1, 2, 2, 3, 3, 4, 4, 1, 9, List.of("A"), List.of()).size());

        // With every filter at 0 the list holds 05A and 06A/X, leaving out 05B, which is in state
        // 1; a subhueco is added after a further slash.
        List<Hueco> disponibles = ctl.getHuecosDisponibles(1, 1, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(List.of("01/02/003/04/05A", "01/02/003/04/06A/X"), disponibles.stream().map(Hueco::getEtiqueta).toList());
        assertEquals("Central", disponibles.get(0).getHuecoPK().getNombreCentro());
        // State 0 is "Disponible" and is stored under that id.
        BaseDatos.ejecutar("INSERT INTO EstadoHueco(idEstadoHueco, descripcion) VALUES (0, 'Disponible')");
        assertEquals(0, ctl.getEstadoHuecos().get(0).getIdEstadoHueco());

        // Entry 0 holds the totals: three huecos, one occupied (05A holds stock) and one blocked;
        // the Almacenaje entry, type 2, carries the blocked count, and 05B is the only hueco of
        // that type.
        List<OcupacionCustom> ocupacion = ctl.getConsultaOcupacion(1, 1);
        assertEquals(3, ocupacion.get(0).getTotal());
        assertEquals(1, ocupacion.get(0).getOcupados());
        assertEquals(1, ocupacion.get(0).getBloqueado());
        OcupacionCustom almacenaje = ocupacion.get(1).getLista().get(0);
        assertEquals("Almacenaje", almacenaje.getNombre());
        assertEquals(1, almacenaje.getBloqueado());
        assertEquals(0, almacenaje.getPicking().signum());
        // Three huecos minus one occupied and one blocked leaves one free.
        assertEquals(1, ctl.getTotalHuecosLibres(1, 1));

        // With two reverse-picking huecos, the occupied picking ones are still one.
        BaseDatos.ejecutar("INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, tipoHueco) "
                + "VALUES (1, 1, 2, 3, 4, 6, 'B', '', 0, 6)");
        assertEquals(1, ctl.getConsultaOcupacion(1, 1).get(0).getOcupadosPicking());

        // A reverse-picking reservation belongs only to the hueco on its own level.
        BaseDatos.ejecutar("INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, tipoHueco) "
                        + "VALUES (1, 1, 2, 3, 4, 7, 'B', '', 0, 6)",
                "INSERT INTO PedidoInternetReserva(idPedidoSalida, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco) "
                        + "VALUES (9, 1, 1, 2, 3, 4, 7, 'B', '')");
        // Counts entries for order 9 and expects one, the level 7 hueco, even though level 6 also
        // has a reverse-picking hueco B.
        assertEquals(1, ctl.getHuecosPickingInverso(1, 1).stream().filter(p -> p.getPedidoSalida().getIdPedidoSalida() == 9).count());
    }

    @Test
    void filtrosDeHuecosDisponibles() {
        // libre 1 = without stock, 2 = with stock; bloqueado 1 = only blocked huecos.
        assertEquals("X", ctl.getHuecosDisponibles(1, 1, 2, 3, 1, 0, 0, 0, 0).get(0).getHuecoPK().getIdSubhueco());
        assertEquals("A", ctl.getHuecosDisponibles(1, 1, 2, 3, 2, 0, 0, 0, 0).get(0).getHuecoPK().getIdHueco());
        // This call asks for blocked huecos and gets 05B.
        assertEquals("B", ctl.getHuecosDisponibles(1, 1, 0, 0, 0, 2, 0, 1, 0).get(0).getHuecoPK().getIdHueco());
        assertTrue(ctl.getHuecosDisponibles(1, 1, 0, 0, 0, 0, 0, 0, 1).isEmpty());
        // An empty alternative label or a different zona finds no hueco and returns null.
        assertNull(ctl.getHuecoByEtiquetaAlternativa(1, 1, 2, ""));
        assertNull(ctl.getHuecoByEtiquetaAlternativa(1, 1, 9, "1234567"));
    }

    @Test
    void ocupacionDeUbicacionesDeSalida() {
        // A pallet stands at 05A and a logistic container at 06A/X; the container holds a line of
        // expedition 7, which belongs to order 9.
        BaseDatos.ejecutar("INSERT INTO Palet(sscc, idCentro_alt, idAlmacen_alt, idZona_alt, idCalle_alt, idSeccion_alt, idNivel_alt, idHueco_alt, idSubHueco_alt) "
                        + "VALUES ('P1', 1, 1, 2, 3, 4, 5, 'A', '')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, envio_direccion, envio_poblacion) VALUES (9, 'W', 5, 'Av Sol 2', 'Sevilla')",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, estado, autorizado) VALUES (7, 9, 0, 1)",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, idCentro_alt, idAlmacen_alt, idZona_alt, idCalle_alt, idSeccion_alt, idNivel_alt, idHueco_alt, idSubHueco_alt) "
                        + "VALUES ('CL1', 1, 1, 2, 3, 4, 6, 'A', 'X')",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 7, 'S1')");

        // Type 0 lists both kinds, pallet first: the pallet row carries its sscc P1 and the
        // container row carries the container id CL1 in that same field.
        List<es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas> l
                = ctl.getOcupacionUbicacionesDeSalida(0, 1, "", 0, 0, 0, "", null, null, 0, "", 0, null, "", 0, -1);
        assertEquals(List.of("P1", "CL1"), l.stream().map(c -> c.getContenedorLogisticoLineasPK().getSscc()).toList());
        // Labels in this listing put the centre first as four digits, 0001, before the usual
        // slashed label.
        assertEquals("0001/01/02/003/04/06A/X", l.get(1).getContenedorLogistico().getHueco().getEtiqueta());
        // Serie holds the series and the number joined by a space, so 'W' and 5 give 'W 5'.
        assertEquals("W 5", l.get(1).getIdExpedicion().getIdPedidoSalida().getSerie());
        // The container branch of the union gives address and town in the pallet branch's order.
        assertEquals("Av Sol 2", l.get(1).getIdExpedicion().getIdPedidoSalida().getEnvioDireccion());
        assertEquals("Sevilla", l.get(1).getIdExpedicion().getIdPedidoSalida().getEnvioPoblacion());
        // Type 2 = logistic containers only; a container filter and an authorisation filter.
        assertEquals(1, ctl.getOcupacionUbicacionesDeSalida(2, 1, "", 0, 0, 0, "CL", null, null, 0, "", 0, null, "", 0, 1).size());
        assertTrue(ctl.getOcupacionUbicacionesDeSalida(1, 1, "", 0, 0, 0, "CL", null, null, 0, "", 0, null, "", 0, -1).isEmpty());
        // terceros and usuarios are SQL lists.
        assertTrue(ctl.getOcupacionUbicacionesDeSalida(0, 1, "(40)", 0, 0, 0, "", null, null, 0, "", 0, null, "", 0, -1).isEmpty());
        assertEquals(2, ctl.getOcupacionUbicacionesDeSalida(0, 1, "", 1, 2, 3, "", null, null, 0, "", 0, null, "(0)", 0, -1).size());
        // A hueco without its key filters nothing.
        assertEquals(2, ctl.getOcupacionUbicacionesDeSalida(0, 1, "", 0, 0, 0, "", null, null, 0, "", 0, new Hueco(), "", 0, -1).size());

        // Expeditions are found through the container id, CL1 leading to expedition 7 of order 9.
        assertEquals("W 5", ctl.getExpedicionesOcupacion("CL1").get(0).getIdPedidoSalida().getSerie());
    }

    @Test
    void funcionesDeEtiquetaDeLaBaseDeDatos() throws Exception {
        // Used by the SQL of several areas: the hueco label with slashes, and the alternative label
        // in pairs from the right for the MPAPEL clients.
        String sql = "SELECT etiquetaFormateada(1, 2, 3, 4, 5, 'A', ''), etiquetaFormateada(1, 2, 3, 4, 5, 'AB', 'X'), etiquetaFormateada(3, 0, 0, 0, 0, 'MM', ''), "
                + "etiquetaAlternativaFormateada('MPAPEL', '1234567'), etiquetaAlternativaFormateada('MPAPELI', '123456'), "
                + "etiquetaAlternativaFormateada('MPAPEL', '123'), etiquetaAlternativaFormateada(0, '1234567')";
        try (java.sql.Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             java.sql.ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            // etiquetaFormateada pads the numbers and adds '/X' for a subhueco, and a first value
            // of 3 with zeros gives '03/Muelle'; etiquetaAlternativaFormateada splits the label
            // into pairs from the right for MPAPEL and MPAPELI, leaves '123' as it is, and returns
            // the label unchanged when the first argument is 0.
            assertEquals(List.of("01/02/003/04/05A", "01/02/003/04/05AB/X", "03/Muelle", "123-45-67", "12-34-56", "123", "1234567"),
                    List.of(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(7)));
        }
    }

    @Test
    void llamadasAlServidorJava() throws Exception {
        servidor = new ServidorJava();
        // The stub's start() returns the URL it listens on; storing it in Configuracion makes
        // getConfiguracion point the controller at the stub.
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();

        assertNotNull(ctl.getHueco("01020030405A", 1, "ana", "clave", config));
        // The request names the remote method and carries the label among its parameters.
        assertEquals("getHueco", servidor.ultima().peticion.getMetodo());
        assertTrue(servidor.ultima().peticion.getParametros().contains("01020030405A"));

        // The stub is told what to answer for ubicarContenedor, and the controller passes the
        // reply's message through to its Respuesta.
        servidor.responder("ubicarContenedor", "{\"id\":0,\"mensaje\":\"Palet no encontrado\"}");
        Respuesta r = ctl.moverPaletExterior("ana", "clave", "384000000000000001", "Rotura", config);
        assertEquals("Palet no encontrado", r.getMensaje());
        // For this call the controller sends '00000000000' as the second parameter.
        assertEquals("00000000000", servidor.ultima().peticion.getParametro2());

        // The level '5' and the last argument 1 are sent as parametro3 and parametro4.
        ctl.vaciarUbicacion("ana", "clave", 1, "01020030405A", "5", 1, config);
        assertEquals("5", servidor.ultima().peticion.getParametro3());
        assertEquals("1", servidor.ultima().peticion.getParametro4());

        // A server that answers no Respuesta gives an error reply.
        servidor.responder("vaciarUbicacion", "null");
        assertEquals(0, ctl.vaciarUbicacion("ana", "clave", 1, "01020030405A", "5", 1, config).getId());
    }
}
