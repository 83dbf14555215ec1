/*
 * Tests AdmisionDocumentoController on the database behind BaseDatos.conf(), which
 * BaseDatos.limpiar() empties before each test. Documents are saved with setAdmisionDocumento,
 * then listed and deleted per admission. Invalid documents are refused. Received quantities of
 * finished admissions are read for a date range. Save and delete results come back as a Respuesta,
 * judged by ok.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.AdmisionDocumento;
import es.landezo.ittws.controllers.entities.AdmisionDocumentoArticulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AdmisionDocumentoControllerTest {

    private final AdmisionDocumentoController ctl = new AdmisionDocumentoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Month index 2 is March, because GregorianCalendar counts months from 0. A null idAdmision
     * leaves the document without an admission.
     */
    private static AdmisionDocumento documento(Integer idAdmision, String numero) {
        AdmisionDocumento d = new AdmisionDocumento();
        d.setIdAdmision(idAdmision == null ? null : new Admision(idAdmision));
        d.setNumeroDocumento(numero);
        d.setFechaDocumento(new GregorianCalendar(2024, 2, 5).getTime());
        d.setObservaciones("obs " + numero);
        return d;
    }

    @Test
    void documentosSeEscribenListanYBorran() {
        // The admission comes from the id argument, 8, when the object has none.
        assertTrue(ok(ctl.setAdmisionDocumento(documento(null, "ALB-2"), 8)));
        // Without an id argument the admission of the object is used.
        assertTrue(ok(ctl.setAdmisionDocumento(documento(8, "ALB-1"), 0)));
        // Saving ALB-1 again adds a second document, so admission 8 ends up with three.
        assertTrue(ok(ctl.setAdmisionDocumento(documento(8, "ALB-1"), 0)));
        assertTrue(ok(ctl.setAdmisionDocumento(documento(9, "OTRO"), 9)));

        List<AdmisionDocumento> l = ctl.getAdmisionDocumentoAdmision(8);
        assertEquals(3, l.size());
        AdmisionDocumento d = l.stream().filter(x -> x.getNumeroDocumento().equals("ALB-2")).findFirst().orElseThrow();
        assertEquals(8, d.getIdAdmision().getIdAdmision());
        assertEquals("obs ALB-2", d.getObservaciones());
        // The date survives saving down to the millisecond.
        assertEquals(new GregorianCalendar(2024, 2, 5).getTime().getTime(), d.getFechaDocumento().getTime());
        // The numbers come back distinct and in order, even though ALB-1 was saved twice.
        assertEquals(List.of("ALB-1", "ALB-2"), ctl.getNumerosDocumentoAdmision(8));

        // Deleting by admission 8 leaves admission 9's document in place.
        assertTrue(ok(ctl.deleteAdmisionDocumentos(8)));
        assertTrue(ctl.getAdmisionDocumentoAdmision(8).isEmpty());
        assertEquals(1, ctl.getAdmisionDocumentoAdmision(9).size());
    }

    @Test
    void sinAdmisionNiFechaSeRechaza() {
        assertFalse(ok(ctl.setAdmisionDocumento(null, 8)));
        // Neither the object nor the argument gives an admission.
        assertFalse(ok(ctl.setAdmisionDocumento(documento(null, "X"), 0)));
        // An admission id of 0 counts as none.
        assertFalse(ok(ctl.setAdmisionDocumento(documento(0, "X"), 0)));
        AdmisionDocumento sinFecha = documento(8, "X");
        sinFecha.setFechaDocumento(null);
        // A date is required even with a valid admission.
        assertFalse(ok(ctl.setAdmisionDocumento(sinFecha, 8)));
        // None of the refused calls stored a document.
        assertTrue(ctl.getAdmisionDocumentoAdmision(8).isEmpty());
    }

    @Test
    void recibidoPorAdmisionYArticuloDeLasTerminadas() {
        // Admission 2 is in state 2, and admission 3 falls in the following month. Only admission
        // 1 is both in state 3 and inside the range.
        BaseDatos.ejecutar("INSERT INTO Pais(idPais, nombre) VALUES ('ES', 'España')",
                "INSERT INTO Tercero(idTercero, identificacion, razon_social, idPais, provincia) VALUES (40, 'P40', 'Proveedor SL', 'ES', 'Toledo')",
                "INSERT INTO Articulo(idArticulo, referencia, descripcion) VALUES ('A1', 'R1', 'Tornillo')",
                "INSERT INTO Admision(idAdmision, fecha, estado, idTercero) VALUES (1, '2024-03-05', 3, 40), (2, '2024-03-05', 2, 40), (3, '2024-04-05', 3, 40)",
                "INSERT INTO AdmisionDocumentoArticulo(idAdmisionDocumento, idArticulo, lote, recibido, idAdmision) VALUES "
                        + "(1, 'A1', 'L1', 4, 1), (1, 'A1', 'L2', 6, 1), (2, 'A1', 'L1', 5, 2), (3, 'A1', 'L1', 7, 3)");
        Date ini = new GregorianCalendar(2024, 2, 1).getTime();
        Date fin = new GregorianCalendar(2024, 2, 31).getTime();
        List<AdmisionDocumentoArticulo> l = ctl.getAdmisionDocumentoArticulo(ini, fin);
        assertEquals(1, l.size());
        AdmisionDocumentoArticulo a = l.get(0);
        assertEquals(1, a.getIdAdmision().getIdAdmision());
        // The 4 and 6 received of A1 in lots L1 and L2 add up to 10.
        assertEquals(0, new BigDecimal(10).compareTo(a.getRecibido()));
        assertEquals("Tornillo", a.getIdArticulo().getDescripcion());
        // The admission comes with its supplier, the supplier's country name and its province.
        assertEquals("Proveedor SL", a.getIdAdmision().getIdTercero().getRazonSocial());
        assertEquals("España", a.getIdAdmision().getIdTercero().getIdPais().getNombre());
        assertEquals("Toledo", a.getIdAdmision().getIdTercero().getProvincia());
    }

    private static boolean ok(Respuesta r) {
        // A returned id of 1 marks success.
        return r.getId() == 1;
    }
}
