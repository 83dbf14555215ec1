/*
 * Tests the transport agency invoice controller: invoices and their lines are added, looked up by
 * document, listed by date range and agency, and deleted. Before each test the database is wiped
 * and two agencies are seeded, 5 with only a legal name and 6 with only a trade name. The listed
 * total differs from the one given. For agency 5 the VAT is added and the early-payment value
 * taken off, while for agency 6 the given total is kept.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteFactura;
import es.landezo.ittws.controllers.entities.AgenciaTransporteFacturaLinea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteFacturaControllerTest {

    private final AgenciaTransporteFacturaController ctl = new AgenciaTransporteFacturaController(BaseDatos.conf());
    /**
     * One shared day, so listing from DIA to DIA picks up every invoice except the one moved to
     * the next day.
     */
    private static final Date DIA = Date.valueOf("2024-03-10");

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Agency 5 reads back by its legal name and agency 6 by its trade name, so the shown name
        // is whichever of the two is filled in.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (5, '', 'Rapido SA'), (6, 'Seis', '')");
    }

    /**
     * Every invoice gets VAT 21 and 3 parcels; a null total or early-payment string leaves that
     * field null.
     */
    private static AgenciaTransporteFactura factura(int agencia, String documento, String total, String prontoPago) {
        AgenciaTransporteFactura f = new AgenciaTransporteFactura();
        f.setIdAgenciaTransporte(new AgenciaTransporte(agencia));
        f.setDocumento(documento);
        f.setFecha(DIA);
        f.setTotalFactura(total == null ? null : new BigDecimal(total));
        f.setIva(new BigDecimal("21"));
        f.setProntoPago(prontoPago == null ? null : new BigDecimal(prontoPago));
        f.setBultos(3);
        return f;
    }

    private static AgenciaTransporteFacturaLinea linea(int idFactura, String referencia) {
        AgenciaTransporteFacturaLinea l = new AgenciaTransporteFacturaLinea();
        l.setIdAgenciaTransporteFactura(new AgenciaTransporteFactura(idFactura));
        l.setReferencia(referencia);
        l.setReferenciaCliente("C-" + referencia);
        l.setDestinatarioNombre("Ana");
        l.setDestinatarioCp("28001");
        l.setComisionReembolso(new BigDecimal("1.5"));
        l.setBaseExenta(new BigDecimal("2"));
        l.setTotal(new BigDecimal("10"));
        return l;
    }

    @Test
    void facturasYLineasSeGrabanListanYBorran() {
        // Adding returns a Respuesta with id 1 on success; the new invoice id is then looked up by
        // its document.
        assertEquals(1, ctl.addAgenciaTransporteFactura(factura(5, "F1", "100", "5")).getId());
        assertTrue(ctl.existeAgenciaTransporteFactura("F1"));
        int id = ctl.getIdAgenciaTransporteFacturaDocumento("F1");
        assertTrue(id > 0);
        assertEquals(1, ctl.addAgenciaTransporteFacturaLinea(linea(id, "R1")).getId());
        assertEquals(1, ctl.addAgenciaTransporteFacturaLinea(linea(id, "R2")).getId());

        List<AgenciaTransporteFactura> l = ctl.getAgenciasTransporteFactura(DIA, DIA, 5);
        assertEquals(1, l.size());
        AgenciaTransporteFactura f = l.get(0);
        assertEquals("F1", f.getDocumento());
        // For F1, 100 plus 21 minus 5 gives the 116 checked below.
        assertEquals("Rapido SA", f.getIdAgenciaTransporte().getNombre());
        // The stored total adds iva and takes off the early-payment discount.
        assertEquals(0, new BigDecimal("116").compareTo(f.getTotalFactura()));
        assertEquals(3, f.getBultos());
        // Carriage was never set and reads back as zero, not null.
        assertEquals(0, BigDecimal.ZERO.compareTo(f.getPortes()));
        // The lines come back inside the invoice in the order they were added, R1 then R2; a route
        // description that was never set reads as an empty string.
        List<AgenciaTransporteFacturaLinea> lineas = List.copyOf(f.getAgenciaTransporteFacturaLineaCollection());
        assertEquals(List.of("R1", "R2"), lineas.stream().map(AgenciaTransporteFacturaLinea::getReferencia).toList());
        AgenciaTransporteFacturaLinea r1 = lineas.get(0);
        assertEquals("C-R1", r1.getReferenciaCliente());
        assertEquals("Ana", r1.getDestinatarioNombre());
        assertEquals("28001", r1.getDestinatarioCp());
        assertEquals("", r1.getDescripcionRuta());
        assertEquals(0, new BigDecimal("1.5").compareTo(r1.getComisionReembolso()));
        assertEquals(0, new BigDecimal("2").compareTo(r1.getBaseExenta()));

        // The argument is the invoice id, and both lines go, as the empty list after it shows; the
        // invoice itself is deleted next.
        assertEquals(1, ctl.deleteAgenciaTransporteFacturaLinea(id).getId());
        assertTrue(ctl.getLineasAgenciaTransporteFactura(id).isEmpty());
        assertEquals(1, ctl.deleteAgenciaTransporteFactura(id).getId());
        assertFalse(ctl.existeAgenciaTransporteFactura("F1"));
        // Once the invoice is deleted, the document is unknown and its id lookup gives 0.
        assertEquals(0, ctl.getIdAgenciaTransporteFacturaDocumento("F1"));
    }

    @Test
    void totalSegunAgenciaYFiltrosDeFechaYAgencia() {
        // An early-payment value of -5 still lists as 116, the same as +5 did for F1.
        ctl.addAgenciaTransporteFactura(factura(5, "NEG", "100", "-5"));
        // Agency 6 keeps the given 100, with no VAT or discount applied.
        ctl.addAgenciaTransporteFactura(factura(6, "SEIS", "100", "5"));
        // With no total at all, the listed total is 0.
        ctl.addAgenciaTransporteFactura(factura(5, "SIN", null, null));
        // Without an early-payment value it counts as 0, as it is stored: the total is 100 plus 21.
        assertEquals(1, ctl.addAgenciaTransporteFactura(factura(5, "MAL", "100", null)).getId());
        // The add with a null early payment succeeds, and the invoice exists afterwards.
        assertTrue(ctl.existeAgenciaTransporteFactura("MAL"));
        // Dated the day after, so it only shows when the range reaches that day.
        AgenciaTransporteFactura otroDia = factura(5, "OTRO", "1", "0");
        otroDia.setFecha(Date.valueOf("2024-03-11"));
        ctl.addAgenciaTransporteFactura(otroDia);

        // -1 as agency means every agency; the four invoices of that day come back in the order
        // added, and OTRO is left out by its date.
        List<AgenciaTransporteFactura> l = ctl.getAgenciasTransporteFactura(DIA, DIA, -1);
        assertEquals(List.of("NEG", "SEIS", "SIN", "MAL"), l.stream().map(AgenciaTransporteFactura::getDocumento).toList());
        assertEquals(0, new BigDecimal("116").compareTo(l.get(0).getTotalFactura()));
        assertEquals(0, new BigDecimal("100").compareTo(l.get(1).getTotalFactura()));
        assertEquals("Seis", l.get(1).getIdAgenciaTransporte().getNombre());
        assertEquals(0, BigDecimal.ZERO.compareTo(l.get(2).getTotalFactura()));
        assertEquals(0, new BigDecimal("121").compareTo(l.get(3).getTotalFactura()));
        // Over both days agency 6 still has only SEIS, while all five invoices come back with -1.
        assertEquals(List.of("SEIS"), ctl.getAgenciasTransporteFactura(DIA, Date.valueOf("2024-03-11"), 6).stream()
                .map(AgenciaTransporteFactura::getDocumento).toList());
        assertEquals(5, ctl.getAgenciasTransporteFactura(DIA, Date.valueOf("2024-03-11"), -1).size());
        // A null document is reported as not existing rather than failing.
        assertFalse(ctl.existeAgenciaTransporteFactura(null));
    }
}
