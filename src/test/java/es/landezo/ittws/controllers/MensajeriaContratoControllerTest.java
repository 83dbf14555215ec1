/*
 * Checks MensajeriaContratoController on courier contracts. Each contract refers to a courier
 * service and an insurance type, so both rows are recreated after every clean. Dates are counted
 * in days from today, so the check for current contracts gives the same result whatever day the
 * tests run. Saving with a null id creates a contract, and saving with an existing id updates it.
 * A lookup by service and exact dates finds a contract's id.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MensajeriaContrato;
import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MensajeriaContratoControllerTest {

    private final MensajeriaContratoController ctl = new MensajeriaContratoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Service 24H (deferred sending) and insurance type 2 are the rows every contract built by
        // contrato points to.
        BaseDatos.ejecutar("INSERT INTO MensajeriaServicio(idMensajeriaServicio, descripcion, enviodiferido) VALUES ('24H', 'Urgente', 1)",
                "INSERT INTO TipoSeguro(idTipoSeguro, descripcion) VALUES (2, 'Porcentaje')");
    }

    /**
     * Gives local midnight of today shifted by the given number of days, for example -10 for ten
     * days ago.
     */
    private static Date dia(int desdeHoy) {
        return Date.from(LocalDate.now().plusDays(desdeHoy).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * A null id makes the save create a new contract. The service, limits, insurance and priority
     * are the same for every contract it builds.
     */
    private static MensajeriaContrato contrato(Integer id, int desde, int hasta) {
        MensajeriaContrato mc = new MensajeriaContrato(id);
        mc.setIdMensajeriaServicio(new MensajeriaServicio("24H"));
        mc.setFechaInicio(dia(desde));
        mc.setFechaFin(dia(hasta));
        mc.setConLimiteReembolso(true);
        mc.setMaximoPedidosDiario(300);
        mc.setTipoSeguro((short) 2);
        mc.setTipoSeguroValor(new BigDecimal("1.5"));
        mc.setPrioridad(2);
        return mc;
    }

    @Test
    void contratosSeGuardanLeenListanCompruebanYBorran() {
        // The first contract runs from ten days ago to ten days ahead, so it covers today. The
        // second ended thirty days ago.
        assertTrue(ctl.setMensajeriaContrato(contrato(null, -10, 10)).respuestaCorrecta());
        assertTrue(ctl.setMensajeriaContrato(contrato(null, -60, -30)).respuestaCorrecta());
        // The contract is found by service plus exact start and end dates. Ending one day later,
        // at +11, matches nothing and gives -1.
        int id = ctl.comprobarMensajeriaContrato("24H", dia(-10), dia(10));
        assertTrue(id > 0);
        assertEquals(-1, ctl.comprobarMensajeriaContrato("24H", dia(-10), dia(11)));

        // The getter takes the id as a string.
        MensajeriaContrato leido = ctl.getMensajeriaContrato(String.valueOf(id));
        // The service row is joined in, so its description and deferred flag come back with the
        // contract.
        assertEquals("Urgente", leido.getIdMensajeriaServicio().getDescripcion());
        assertTrue(leido.getIdMensajeriaServicio().getEnviodiferido());
        assertTrue(leido.isConLimiteReembolso());
        assertEquals(300, leido.getMaximoPedidosDiario());
        // Amounts left empty are stored as zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(leido.getLimiteReembolso()));
        assertEquals(0, new BigDecimal("1.5").compareTo(leido.getTipoSeguroValor()));

        // An existing id updates the contract.
        MensajeriaContrato cambio = contrato(id, -10, 20);
        // The update also moves the end date from +10 to +20, and the priority check shows the row
        // was changed in place.
        cambio.setPrioridad(7);
        assertTrue(ctl.setMensajeriaContrato(cambio).respuestaCorrecta());
        assertEquals(7, ctl.getMensajeriaContrato(String.valueOf(id)).getPrioridad());

        // false lists both contracts, while true keeps only the one whose dates cover today. That
        // contract carries the insurance type's description joined in.
        assertEquals(2, ctl.getMensajeriaContratos(false).size());
        List<MensajeriaContrato> actuales = ctl.getMensajeriaContratos(true);
        assertEquals(1, actuales.size());
        assertEquals(id, actuales.get(0).getIdMensajeriaContrato());
        assertEquals("Porcentaje", actuales.get(0).getTipoSeguroDescripcion());

        // A contract built from its id alone is enough to delete it, and the past contract
        // remains.
        assertTrue(ctl.deleteMensajeriaContrato(new MensajeriaContrato(id)).respuestaCorrecta());
        assertEquals(1, ctl.getMensajeriaContratos(false).size());
        assertNull(ctl.getMensajeriaContrato(String.valueOf(id)).getIdMensajeriaContrato());
    }

    @Test
    void contratoSinServicioOFechasEsError() {
        // A null contract, a missing service and a missing end date are each refused, so nothing
        // is stored.
        assertFalse(ctl.setMensajeriaContrato(null).respuestaCorrecta());
        MensajeriaContrato sinServicio = contrato(null, 0, 1);
        sinServicio.setIdMensajeriaServicio(null);
        assertFalse(ctl.setMensajeriaContrato(sinServicio).respuestaCorrecta());
        MensajeriaContrato sinFecha = contrato(null, 0, 1);
        sinFecha.setFechaFin(null);
        assertFalse(ctl.setMensajeriaContrato(sinFecha).respuestaCorrecta());
        assertTrue(ctl.getMensajeriaContratos(false).isEmpty());
    }
}
