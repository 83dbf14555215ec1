/*
 * Checks how FacturaController widens a TFactura into a printable Factura. It uses the expedition
 * id to reach the sales order, sender company, country and articles in a database that is reset
 * before each test. The factura helper builds the same four-line invoice every time, with two gift
 * lines for article 101. The tests vary which parties the invoice carries and whether the
 * expedition exists.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Factura;
import es.landezo.ittwsEntidades.impresion.TFactura;
import es.landezo.ittwsEntidades.impresion.TFacturaBase;
import es.landezo.ittwsEntidades.impresion.TFacturaLinea;
import es.landezo.ittwsEntidades.impresion.TFacturaPersona;
import es.landezo.ittwsEntidades.impresion.TUnidad;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FacturaControllerTest {

    private final FacturaController ctl = new FacturaController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Pais(idPais, nombre) VALUES ('ES', 'España')",
                "INSERT INTO EmpresaRemitente(idEmpresaRemitente, cif, nombre, provincia, Municipio, idPais) VALUES (2, 'B1', 'Remite SL', 'Malaga', 'Malaga', 'ES')",
                "INSERT INTO PedidoSalida(idPedidoSalida, su_pedido, fecha, idEmpresaRemitente, envio_destinatario, envio_poblacion, envio_idpais) VALUES (30, 'W-1', '2024-03-05', 2, 'Luis', 'Ronda', 'ES')",
                "INSERT INTO Expedicion(idExpedicion, idPedidoSalida, serie_documento, numero_documento) VALUES (20, 30, 'F', 77)",
                "INSERT INTO Familia(idFamilia, nombre) VALUES ('F1', 'Frutas')",
                "INSERT INTO Articulo(idArticulo, descripcion, idFamilia) VALUES ('101', 'Manzana', 'F1')");
    }

    /**
     * Builds one invoice line; regalo 1 marks a gift, and every line gets 3 units in unidad1.
     */
    private static TFacturaLinea linea(long numero, String codigo, String texto, double importe, int regalo) {
        TFacturaLinea l = new TFacturaLinea();
        l.setNumeroLinea(numero);
        l.setCodigo(codigo);
        l.setTexto(texto);
        l.setImporte(importe);
        l.setRegalo(regalo);
        l.setUnidades(new TUnidad());
        l.getUnidades().setUnidad1(3);
        return l;
    }

    /**
     * Invoice number 5 has discounts of 12.5, one empty base, and lines for known article 101,
     * unknown article 999, and two gifts of 101 worth -3.5 and -1.5.
     */
    private static TFactura factura() {
        TFactura f = new TFactura();
        f.setNumero(5);
        f.setTotalFactura(1234.5);
        f.setTotalDescuentos(12.5);
        List<TFacturaLinea> lineas = new ArrayList<>();
        lineas.add(linea(1, "101", "Manzanas", 7.5, 0));
        lineas.add(linea(2, "999", "Portes", 4, 0));
        lineas.add(linea(3, "101", "Regalo", -3.5, 1));
        lineas.add(linea(4, "101", "Regalo", -1.5, 1));
        f.setLineas(lineas);
        f.setBases(new ArrayList<>(List.of(new TFacturaBase())));
        return f;
    }

    @Test
    void facturaSeAmpliaConPedidoRemitenteEnvioYArticulos() {
        TFactura f = factura();
        // An empty envio is filled from the sales order's shipping fields; the second test, which
        // sets none, gets a null shipping name.
        f.setEnvio(new TFacturaPersona());
        TFacturaPersona cliente = new TFacturaPersona();
        cliente.setNombre("Cliente SA");
        f.setCliente(cliente);
        Respuesta ret = new Respuesta();
        Factura fa = ctl.getImprimirFactura(20, f, ret);
        assertTrue(ret.correcto());
        assertEquals("W-1", fa.getSuPedido());
        assertEquals("Remite SL", fa.getEmpNombre());
        // The sender's provincia and Municipio are stored as 'Malaga' but are expected with an
        // accent, so the controller rewrites the stored text.
        assertEquals("Málaga", fa.getEmpProvincia());
        assertEquals("Málaga", fa.getEmpPoblacion());
        assertEquals("España", fa.getEmpNombrePais());
        assertEquals("F", fa.getSerieDocumento());
        // Series and number come from the Expedicion row, not from the invoice's own number 5.
        assertEquals(77, fa.getNumeroDocumento());
        assertEquals("Luis", fa.getEnvNombre());
        assertEquals("España", fa.getEnvNombrePais());
        assertEquals("Cliente SA", fa.getFactNombre());
        // The discount total of 12.5 comes back negated.
        assertEquals(-12.5, fa.getDescuentoPromocional());
        assertEquals(1, fa.getBases().size());

        // Two normal lines and one line grouping both gifts.
        List<TFacturaLinea> lineas = fa.getLineas();
        assertEquals(3, lineas.size());
        // A known article takes its description and family name from the database, replacing the
        // line text 'Manzanas'.
        assertEquals("Manzana", lineas.get(0).getDescripcion());
        assertEquals("Frutas", lineas.get(0).getDescripcionFamilia());
        // Article 999 is absent, so both the description and the family fall back to the line
        // text.
        assertEquals("Portes", lineas.get(1).getDescripcion());
        assertEquals("Portes", lineas.get(1).getDescripcionFamilia());
        // The gift line sums -3.5 + -1.5 and formats the amount with two decimals and a comma.
        assertEquals(-5.0, lineas.get(2).getImporte());
        assertEquals("-5,00", lineas.get(2).getImporteRedondeado());
    }

    @Test
    void emisorDeLaFacturaSustituyeAlRemitenteYSinEnvioNiExpedicionNoSeAmplia() {
        TFactura f = factura();
        TFacturaPersona emisor = new TFacturaPersona();
        emisor.setNombre("Emisor SL");
        emisor.setProvincia("Cadiz");
        f.setEmisor(emisor);
        Respuesta ret = new Respuesta();
        Factura fa = ctl.getImprimirFactura(20, f, ret);
        // A supplied emisor replaces the stored sender, and its 'Cadiz' is kept as given.
        assertEquals("Emisor SL", fa.getEmpNombre());
        assertEquals("Cadiz", fa.getEmpProvincia());
        // With no envio on the invoice, the shipping name stays null.
        assertNull(fa.getEnvNombre());

        // Expedition 99 does not exist. The call still succeeds and the order data stays null, but
        // the invoice fields are copied and the gifts are still grouped.
        fa = ctl.getImprimirFactura(99, factura(), ret);
        assertTrue(ret.correcto());
        assertNull(fa.getSuPedido());
        assertEquals(5, fa.getNumero());
        assertEquals(3, fa.getLineas().size());
    }
}
