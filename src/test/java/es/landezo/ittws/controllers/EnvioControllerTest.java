/*
 * Exercises EnvioController: reading and filtering shipments, listing their logistic containers
 * and SSCCs, building the tracking list, report, ticket and packing list, and passing state
 * changes, invoicing and deletion to a stub Java server. Setup seeds finished shipment 5 of agency
 * 1, with a vehicle and a driver. It carries container CL1, which holds SSCCs S1 and S2 of
 * expedicion 100 for order A/5. Print methods report failures through the Respuesta passed in,
 * which the tests check by message or by correcto(). The stub server is started only inside one
 * test and stopped after each test where it exists.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.ContenedorLogisticoLinea;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.EnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.EnvioPackingList;
import es.landezo.ittws.controllers.entities.custom.InformeEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasEnvioListadoTracking;
import es.landezo.ittws.controllers.entities.custom.LineasPedidoSsccEnvioPackingList;
import es.landezo.stubs.ServidorJava;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EnvioControllerTest {

    private final EnvioController ctl = new EnvioController(BaseDatos.conf());
    private final Date dia = Date.valueOf("2024-03-01");
    /**
     * It stays null unless a test starts the stub, which is why parar checks it before stopping.
     */
    private ServidorJava servidor;

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Expedicion 100 has numero_documento 0 and an integration error text padded with spaces.
        // Its boxes S1 and S2 have pesofinal 2 and 3 and hold 4 and 2 units of article A1, whose
        // pesoBruto is 500. Container CL1 has its own pesoBruto of 5.
        BaseDatos.ejecutar("INSERT INTO EmpresaRemitente(idEmpresaRemitente, nombre, municipio) VALUES (1, 'Almacenes', 'Lugo')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social, idEmpresaRemitente, email_envioDatos) VALUES (1, 'Rapido', 'Rapido SL', 1, 'envios@rapido.es')",
                "INSERT INTO Vehiculo(idVehiculo, matricula, tipoVehiculo) VALUES (2, '1234ABC', 1)",
                "INSERT INTO Conductor(idConductor, conductor_dni, conductor_nombre) VALUES (3, '111A', 'Pepe Gil')",
                "INSERT INTO EnvioEstado(idEnvioEstado, descripcion) VALUES (1, 'Terminado')",
                "INSERT INTO Envio(idEnvio, idCentro, idAlmacen, idAgenciaTransporte, idVehiculo, idConductor, fechaEntrada, fechaSalida, idEnvioEstado, numero_precinto) VALUES"
                        + " (5, 1, 1, 1, 2, 3, '2024-03-01 08:00', '2024-03-01 10:00', 1, 'PR1')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Cliente SA')",
                "INSERT INTO PedidoSalida(idPedidoSalida, serie, numero, su_pedido, idTercero, fecha, observaciones, envio_destinatario) VALUES"
                        + " (10, 'A', 5, 'W1', 40, '2024-02-28', 'Fragil', 'Ana')",
                "INSERT INTO Articulo(idArticulo, descripcion, pesoBruto) VALUES ('A1', 'Libro', 500)",
                "INSERT INTO Expedicion(idExpedicion, estado, idPedidoSalida, numero_documento, textoErrorIntegracion) VALUES (100, 1, 10, 0, ' Sin NIF ')",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, pesofinal, bultoNumero) VALUES (100, 'S1', 2, 1), (100, 'S2', 3, 2)",
                "INSERT INTO ExpedicionLinea(idExpedicion, idArticulo, lote, sscc, identificacion, unidad1, fechaCaducidad) VALUES"
                        + " (100, 'A1', 'L1', 'S1', '', 4, '2025-01-31'), (100, 'A1', 'L1', 'S2', '', 2, '2025-01-31')",
                "INSERT INTO ContenedorLogistico(idContenedorLogistico, idEnvio, tracking, pesoBruto) VALUES ('CL1', 5, '', 5)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 100, 'S1'), ('CL1', 100, 'S2')");
    }

    @AfterEach
    void parar() {
        if (servidor != null) {
            servidor.stop();
        }
    }

    @Test
    void envioSusContenedoresListadosYFacturacion() throws Exception {
        // The shipment comes back with its driver joined, and an unknown id gives null.
        assertEquals("PR1", ctl.getEnvioEdit(5).getNumeroPrecinto());
        assertEquals("Pepe Gil", ctl.getEnvioEdit(5).getConductor().getConductorNombre());
        assertNull(ctl.getEnvioEdit(99));

        // The users' names and surnames are read apart.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "UPDATE Envio SET idUsuarioEstado = 3", "UPDATE ContenedorLogisticoLineas SET idUsuarioCreacion = 3");
        // Null and zero arguments leave those filters off. A range of 1 March at both ends still
        // finds a shipment that entered at 08:00 that day.
        Envio e = ctl.getEnvios(1, 1, dia, dia, 0, null, null, null, 0, null, null, null, null, null, null, -1).get(0);
        assertEquals(5, e.getIdEnvio());
        assertEquals("1234ABC", e.getVehiculo().getMatricula());
        // The two packages are S1 and S2 inside CL1.
        assertEquals(2, e.getPaquetes());
        // Order 10 is the only seeded row with observaciones text.
        assertTrue(e.isTieneObservaciones());
        assertEquals("Ana Ruiz", e.getUsuarioEstado());

        List<ContenedorLogisticoLinea> sscc = ctl.getSSCCEnvio(5);
        assertEquals(List.of("S1", "S2"), sscc.stream().map(ContenedorLogisticoLinea::getSscc).toList());
        // Here the order reference is series and number run together ("A5"), unlike "A 5" in the
        // tracking list.
        assertEquals("A5", sscc.get(0).getExpedicion().getIdPedidoSalida().getSerie());
        assertEquals("Cliente SA", sscc.get(0).getTercero().getRazonSocial());
        assertEquals("Ana Ruiz", sscc.get(0).getUsuario());
        ContenedorLogistico cl = ctl.getContenedoresLogisticoEnvio(5).get(0);
        assertEquals(2, cl.getNumPaquetes());
        assertTrue(cl.isTieneObservaciones());
        // CL1 comes from ContenedorLogistico, not from the Recep tables, so it is not a
        // reexpedicion.
        assertFalse(cl.isReexpedicion());

        Respuesta ret = new Respuesta();
        EnvioListadoTracking listado = ctl.getImprimirEnvioListadoTracking(5, ret);
        assertTrue(ret.correcto());
        // One container is sent, holding two packages, and no expedicion is counted as incomplete.
        assertEquals(1, listado.getCabecera().getClTotalEnviados());
        assertEquals(2, listado.getCabecera().getRlTotalBultosEnviados());
        assertEquals(0, listado.getCabecera().getRlTotalEnviosIncompletos());
        LineasEnvioListadoTracking linea = listado.getLineas().get(0);
        assertEquals("A 5", linea.getSerieNumero());
        assertEquals("S1", linea.getCodigoBarras());
        // The package weight is the box's own pesofinal, 2 for S1.
        assertEquals(2, linea.getPesoBulto());
        // The theoretical weight is that of the whole expedicion.
        assertEquals(3, linea.getPesoTeorico());
        // The recipient is the order's envio_destinatario.
        assertEquals("Ana", linea.getDestinatarioNombre());
        // The ticket is a list of text lines, and contains() matches a whole line exactly.
        List<String> ticket = ctl.getImprimirPackingListEnvioTicket(listado, ret);
        assertTrue(ticket.contains("Total Pedidos: 1"));
        assertTrue(ticket.contains("Total Bultos: 2"));
        // A line without customer order number prints its series and number.
        listado.getLineas().get(0).setSuPedido(null);
        // With the customer order number gone, the order is still counted once.
        assertTrue(ctl.getImprimirPackingListEnvioTicket(listado, ret).contains("Total Pedidos: 1"));
        // Accented characters go as the printer code page's codes.
        listado.getCabecera().setNombreAgencia("Año Camión 1ª");
        // The expected line maps ñ, ó and ª to chars 164, 162 and 166, while plain letters pass
        // through unchanged.
        assertTrue(ctl.getImprimirPackingListEnvioTicket(listado, ret).contains("Agencia: A" + (char) 164 + "o Cami" + (char) 162 + "n 1" + (char) 166));

        InformeEnvioListadoTracking informe = ctl.getImprimirInformeEnvio(5, ret);
        assertTrue(ret.correcto());
        assertEquals(2, informe.getLineas().get(0).getBultos());
        // The header weight equals CL1's own pesoBruto of 5.
        assertEquals(5, informe.getCabecera().getTotalPeso());
        assertEquals(1, informe.getTotalesTercero().get(0).getNumContenedoresLogisticos());

        // With this company setting present, option 0 of the packing list works; the error test
        // shows option 7 refused under the same setting.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionEmpresa(clave, valorCad) VALUES ('identificacion_cliente', 'OTRO')");
        EnvioPackingList packing = ctl.getImprimirEnvioPackingList(5, 0, ret);
        assertTrue(ret.correcto());
        assertEquals(1, packing.getLineas().size());
        List<LineasPedidoSsccEnvioPackingList> bultos = packing.getLineas().get(0).getListaPedidosSscc();
        assertEquals(List.of("S1", "S2"), bultos.stream().map(LineasPedidoSsccEnvioPackingList::getSscc).toList());
        assertEquals("Libro", bultos.get(0).getListaDetalle().get(0).getDescripcion());
        // S1 holds 4 units of pesoBruto 500 and shows 2; S2's 2 units show 1, so article weights
        // are scaled down by 1000.
        assertEquals(2, bultos.get(0).getListaDetalle().get(0).getPesoArticulo());
        // The theoretical total matches CL1's pesoBruto of 5, not the article total of 3.
        assertEquals(5, packing.getCabecera().getTotalPesoTeorico());
        // The container weighs its own 5 kg; each SSCC weighs only its own articles.
        assertEquals(5, packing.getLineas().get(0).getPesoCL());
        assertEquals(1, bultos.get(1).getPesoBultoTeorico());
        // Boxes of container types 0 and 1, and an untracked box S3 of no type.
        BaseDatos.ejecutar("INSERT INTO TipoEmbalaje(idTipoEmbalaje, idTipoContenedor) VALUES (1, 0), (2, 1)",
                "UPDATE ExpedicionContenedor SET idTipoEmbalaje = if(sscc = 'S1', 1, 2)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (100, 'S3')",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 100, 'S3')");
        var tipos = ctl.getImprimirEnvioPackingList(5, 0, ret).getCabecera();
        // S1 counts as type 0 and S2 as type 1; S3 has no packaging type and is counted under none
        // of the three.
        assertEquals(List.of(1, 1, 0), List.of(tipos.getTipo0(), tipos.getTipo1(), tipos.getTipo2()));

        // The error text comes back without its surrounding spaces.
        assertEquals("Sin NIF", ctl.getIncidenciasExpedicionesFacturar(5).get(0).getTextoErrorIntegracion());
        // Expedicion 100 still has numero_documento 0 at this point.
        assertTrue(ctl.checkEnvioSinFacturar(5));
        // False here; the reexpedicion test turns it true by adding a box that belongs to no
        // container.
        assertFalse(ctl.checkEnvioStockEnviado(5));
        assertEquals(List.of(5), ctl.getEnviosByAgenciaTransporteAndFecha(dia, dia, 1));
        // The agency's email_envioDatos is returned; an unknown agency gives an empty string.
        assertEquals("envios@rapido.es", ctl.getCorreoEnvio(1));
        assertEquals("Terminado", ctl.getEnvioEstados().get(0).getDescripcion());

        // start() returns the URL stored as url_servidor_java, so the controller calls below go to
        // the stub, and ultima() gives the last request it received.
        servidor = new ServidorJava();
        BaseDatos.ejecutar("INSERT INTO Configuracion(idConfiguracion, url_servidor_java) VALUES (1, '" + servidor.start() + "')");
        es.landezo.ittws.controllers.entities.Configuracion config = new ConfiguracionController(BaseDatos.conf()).getConfiguracion();
        // The new state 2 travels as the request's second parameter, as text.
        assertEquals(1, ctl.cambiarEstadoEnvio("ana", "clave", 5, 2, config).getId());
        assertEquals("cambiarEstadoEnvio", servidor.ultima().peticion.getMetodo());
        assertEquals("2", servidor.ultima().peticion.getParametro2());
        ctl.facturarEnvio(5, "ana", "clave", config);
        assertEquals("facturarEnvio", servidor.ultima().peticion.getMetodo());
        // responder preloads the reply for delEnvio; its mensaje is handed back unchanged, and the
        // envio id goes as the first parameter.
        servidor.responder("delEnvio", "{\"id\":0,\"mensaje\":\"Envio cerrado\"}");
        assertEquals("Envio cerrado", ctl.delEnvio("ana", "clave", 5, config).getMensaje());
        assertEquals("5", servidor.ultima().peticion.getParametro1());
    }

    @Test
    void reexpedicionesYContenedoresConTracking() {
        // Expedicion 101, with box S9 of weight 4, sits in container CL9 of the Recep tables,
        // tracked as 'TR9' by agency 1.
        BaseDatos.ejecutar("INSERT INTO Expedicion(idExpedicion, estado, idPedidoSalida, numero_documento) VALUES (101, 1, 10, 7)",
                "INSERT INTO ExpedicionContenedor(idExpedicion, sscc, pesofinal) VALUES (101, 'S9', 4)",
                "INSERT INTO ContenedorLogisticoRecep(idContenedorLogistico, idEnvio, tracking, fechaTracking, idAgenciaTransporteTracking, bultoNumero, pesoBruto)"
                        + " VALUES ('CL9', 5, 'TR9', '2024-03-01 09:00', 1, 1, 4)",
                "INSERT INTO ContenedorLogisticoLineasRecep(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL9', 101, 'S9')");
        assertEquals(1, ctl.getTotalReexpediciones(5));
        // Recep containers follow CL1 and are marked as reexpedicion; the SSCC overload taking
        // that container list puts S9 third.
        assertTrue(ctl.getContenedoresLogisticoEnvio(5).get(1).isReexpedicion());
        assertTrue(ctl.getSSCCEnvio(ctl.getContenedoresLogisticoEnvio(5)).get(2).isReexpedicion());
        // Filtering on envio 5 alone now counts three packages: S1, S2 and S9.
        assertEquals(3, ctl.getEnvios(0, 0, null, null, 5, null, null, null, 0, null, null, null, null, null, null, -1).get(0).getPaquetes());

        // A tracked container is one line of its tracking group, with a negative group id.
        Respuesta ret = new Respuesta();
        EnvioListadoTracking listado = ctl.getImprimirEnvioListadoTracking(5, ret);
        // S1 and S2 give one line each, and CL9 gives the third.
        assertEquals(3, listado.getLineas().size());
        LineasEnvioListadoTracking conTracking = listado.getLineas().get(2);
        assertEquals(-1, conTracking.getIdExpedicion());
        assertEquals("TR9", conTracking.getTracking());
        assertEquals("CL9", conTracking.getCl());
        // The container weight total is CL1's 5 plus CL9's 4, which is 9.
        assertEquals(2, listado.getCabecera().getClTotalEnviados());
        assertEquals(9, listado.getCabecera().getClTotalPeso());
        // The report's package total also takes in S9.
        assertEquals(3, ctl.getImprimirInformeEnvio(5, ret).getCabecera().getTotalBultos());

        // A sent expedicion with a package left behind, after a point-of-sale order that is skipped.
        BaseDatos.ejecutar("INSERT INTO ExpedicionContenedor(idExpedicion, sscc) VALUES (100, 'S3')",
                "INSERT INTO PedidoSalida(idPedidoSalida) VALUES (11)", "INSERT INTO ImpPedidoCliente(idPedidoSalida, tipo) VALUES (11, 5)",
                "INSERT INTO Expedicion(idExpedicion, estado, idPedidoSalida, numero_documento) VALUES (99, 1, 11, 0)",
                "INSERT INTO ContenedorLogisticoLineas(idContenedorLogistico, idExpedicion, sscc) VALUES ('CL1', 99, 'S8')");
        // Box S3 of expedicion 100 belongs to no logistic container, which makes the check true.
        assertTrue(ctl.checkEnvioStockEnviado(5));
    }

    @Test
    void erroresDeLosListadosYFiltrosDeEnvios() {
        Respuesta ret = new Respuesta();
        ctl.getImprimirEnvioListadoTracking(99, ret);
        // The message names the requested envio number.
        assertEquals("Envío nº 99 no existe", ret.getMensaje());
        // Envio 6 has no fechaSalida and envio 7 has no agency, giving the two messages checked
        // next.
        BaseDatos.ejecutar("INSERT INTO Envio(idEnvio, idAgenciaTransporte, fechaEntrada) VALUES (6, 1, '2024-03-01 08:00'), (7, NULL, '2024-03-01 08:00')");
        ctl.getImprimirEnvioListadoTracking(6, ret);
        assertTrue(ret.getMensaje().contains("no tiene fecha de salida"));
        ctl.getImprimirEnvioListadoTracking(7, ret);
        assertTrue(ret.getMensaje().contains("no es un envío de transporte"));
        ctl.getImprimirInformeEnvio(6, ret);
        // Envio 6 exists but has no logistic containers.
        assertEquals("No existen datos de contenedores para el envío", ret.getMensaje());
        ctl.getImprimirInformeEnvio(99, ret);
        // Only correcto() is checked here, not the message text.
        assertFalse(ret.correcto());
        BaseDatos.ejecutar("INSERT INTO ConfiguracionEmpresa(clave, valorCad) VALUES ('identificacion_cliente', 'OTRO')");
        ctl.getImprimirEnvioPackingList(5, 7, ret);
        // Option 7 is refused with this message.
        assertEquals("Opción no disponible", ret.getMensaje());
        ctl.getImprimirEnvioPackingList(99, 0, ret);
        assertFalse(ret.correcto());

        // Every filter set at once still finds shipment 5, and a leading part of the driver's name
        // is enough to match.
        assertEquals(1, ctl.getEnvios(1, 1, null, null, 0, "CL1", 1, "A", 5, "W1", null, null, "1234ABC", "111A", "Pepe", 1).size());
        assertTrue(ctl.getEnvios(1, 1, null, null, 0, "CL2", null, null, 0, null, null, null, null, null, null, -1).isEmpty());
        assertTrue(ctl.getEnvios(1, 1, null, null, 0, null, null, null, 0, null, null, null, null, null, "Luis", -1).isEmpty());
        // A last argument of 0 excludes the shipment, whereas -1 and 1 let it through.
        assertTrue(ctl.getEnvios(1, 1, null, null, 0, null, null, null, 0, null, null, null, null, null, null, 0).isEmpty());
        // A range of 2 March alone leaves out a shipment of 1 March.
        assertTrue(ctl.getEnviosByAgenciaTransporteAndFecha(Date.valueOf("2024-03-02"), Date.valueOf("2024-03-02"), 1).isEmpty());
        // An unknown agency gives an empty string, not null.
        assertEquals("", ctl.getCorreoEnvio(99));
    }
}
