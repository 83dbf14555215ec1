/*
 * Checks the transport agency controller. The tests cover inserting and updating agencies, reading
 * one by id or by identification, many filtered lists (active, maintenance search, per queue,
 * dashboard, messaging service, sender company, permitted for a third party), a package counter
 * update, deletion and the rejection of incomplete agencies. The seeded type, centro, store and
 * third party are what the reads join to.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAgenciaTransporte;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AgenciaTransporteControllerTest {

    private final AgenciaTransporteController ctl = new AgenciaTransporteController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO TipoAgenciaTransporte(idTipoAgenciaTransporte, descripcion) VALUES (2, 'Paqueteria')",
                "INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Madrid')",
                "INSERT INTO TiendasPrimor(idTienda, nombre) VALUES (7, 'Sol')",
                "INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Remite SL')");
    }

    /**
     * Uses razon as both razon social and identificacion, always sets type 2, and leaves the
     * centro null when none is given.
     */
    private static AgenciaTransporte agencia(String nombre, String razon, Integer centro, int empresa) {
        AgenciaTransporte a = new AgenciaTransporte();
        a.setNombre(nombre);
        a.setRazonSocial(razon);
        a.setIdentificacion(razon);
        a.setIdTipoAgenciaTransporte(new TipoAgenciaTransporte(2));
        a.setIdCentro(centro == null ? null : new Centro(centro));
        a.setIdEmpresaRemitente(empresa);
        return a;
    }

    /**
     * Lists compare by the razonSocial field. Some lists are expected to hold the display name
     * there: b shows as "Lenta", not "Lenta SL".
     */
    private static List<String> nombres(List<AgenciaTransporte> l) {
        return l.stream().map(AgenciaTransporte::getRazonSocial).toList();
    }

    @Test
    void agenciasSeGrabanLeenListanYBorran() {
        AgenciaTransporte a = agencia("", "Rapido SA", 1, 1);
        a.setMensajeria(true);
        a.setMensajeriaServicio("S24");
        a.setEtiquetaCopias((short) 2);
        a.setRecogidaTienda(true);
        a.setIdTerceroRemitente(new Tercero(40));
        a.setGrupajeIdpais(new Pais("ES"));
        a.setPrimorRemitenteTienda(7);
        a.setBultoInicial(100);
        a.setAgenciaIntermedia(true);
        a.setIdAgenciaReinicio(90);
        assertEquals(1, ctl.setAgenciaTransporte(a).getId());
        // An insert writes the generated id back onto the object.
        assertNotNull(a.getIdAgenciaTransporte());
        AgenciaTransporte b = agencia("Lenta", "Lenta SL", null, 2);
        assertEquals(1, ctl.setAgenciaTransporte(b).getId());
        // Agency 90 is inserted directly in baja so that a's restart agency points at an existing
        // row.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social, Baja) VALUES (90, 'Vieja', 'Vieja SL', 1)");

        AgenciaTransporte leida = ctl.getAgenciaTransporte(a.getIdAgenciaTransporte().toString());
        // a was saved with an empty nombre and reads back with its razon social as its name.
        assertEquals("Rapido SA", leida.getNombre());
        assertTrue(leida.getMensajeria());
        assertEquals(2, leida.getEtiquetaCopias());
        assertEquals(1, leida.getIdCentro().getIdCentro());
        assertEquals("Remite SL", leida.getIdTerceroRemitente().getRazonSocial());
        assertEquals("ES", leida.getGrupajeIdpais().getIdPais());
        // horasServicio was never set, yet it is expected to read 48.
        assertEquals(48, leida.getHorasServicio());
        assertEquals(100, leida.getBultoInicial());
        assertTrue(leida.getAgenciaIntermedia());
        assertEquals(90, leida.getIdAgenciaReinicio());
        // An unknown id returns null rather than an empty agency.
        assertNull(ctl.getAgenciaTransporte("999"));

        // Agency 90 is in baja and is left out of this list.
        assertEquals(List.of("Rapido SA", "Lenta SL"), nombres(ctl.getAgenciasTransporte()));
        List<AgenciaTransporte> mant = ctl.getAgenciasTransporte("", "");
        // With empty filters, the maintenance list includes the baja agency 90, giving three rows.
        assertEquals(3, mant.size());
        assertEquals("Paqueteria", mant.get(0).getIdTipoAgenciaTransporte().getDescripcion());
        // In this list the centro name is formatted as id and name ("1.Madrid"), and the store as
        // "7 - Sol".
        assertEquals("1.Madrid", mant.get(0).getIdCentro().getNombre());
        assertEquals("7 - Sol", mant.get(0).getNombreTiendaPrimor());
        assertEquals(List.of("Lenta SL"), nombres(ctl.getAgenciasTransporte("", "Lenta")));
        assertEquals(List.of("Rapido SA"), nombres(ctl.getAgenciasTransporte("Rapido", "")));
        assertEquals("Lenta SL", ctl.getAgenciaTransporteIdentificacion("Lenta SL").getRazonSocial());
        assertEquals(List.of("Lenta", "Rapido SA"), nombres(ctl.getAgenciasTransporteBaja0()));
        // The agency whose id is passed is excluded from the active list.
        assertEquals(List.of("Lenta"), nombres(ctl.getAgenciasTransporteBaja0DistintaAgencia(a.getIdAgenciaTransporte())));
        assertEquals(List.of("Lenta"), nombres(ctl.getAgenciasTransporteColasTrabajo(2)));
        // -1 returns both active agencies, while 2 returns only Lenta.
        assertEquals(List.of("Lenta", "Rapido SA"), nombres(ctl.getAgenciasTransporteColasTrabajo(-1)));
        // The dashboard list also includes agency 90, which is in baja.
        assertEquals(List.of("Lenta", "Rapido SA", "Vieja"), nombres(ctl.getAgenciasTransporteCuadroMandos(1, 1)));
        assertEquals(List.of("Rapido SA"), nombres(ctl.getAgenciasTransporteMensajeriaServicio()));
        // Both agencies give a service code, and b's is empty.
        assertEquals(List.of("", "S24"), ctl.getMensajeriaServicioAgencias().stream()
                .map(AgenciaTransporte::getMensajeriaServicio).sorted().toList());
        // a has a centro and pickup enabled, while b has neither.
        assertTrue(ctl.comprobarCentroRecogida(a.getIdAgenciaTransporte()));
        assertFalse(ctl.comprobarCentroRecogida(b.getIdAgenciaTransporte()));

        // Saving with the id updates the row; a baja gets its date.
        leida.setNombre("Rapido");
        leida.setBaja(true);
        leida.setBultoContador(5);
        // leida carries its id, so this save updates the row. The baja receives a date, and the
        // restart agency 90 is kept.
        assertEquals(1, ctl.setAgenciaTransporte(leida).getId());
        AgenciaTransporte baja = ctl.getAgenciaTransporte(a.getIdAgenciaTransporte().toString());
        assertEquals("Rapido", baja.getNombre());
        assertNotNull(baja.getFechaBaja());
        assertEquals(5, baja.getBultoContador());
        assertEquals(90, baja.getIdAgenciaReinicio());
        // After its baja, a drops out of the active list.
        assertEquals(List.of("Lenta SL"), nombres(ctl.getAgenciasTransporte()));
        baja.setBultoContador(9);
        // updatePackageCounter returns a boolean and stores the object's bultoContador.
        assertTrue(ctl.updatePackageCounter(baja));
        assertEquals(9, ctl.getAgenciaTransporte(a.getIdAgenciaTransporte().toString()).getBultoContador());

        assertEquals(1, ctl.deleteAgenciaTransporte(b).getId());
        // After deletion, reading b by its id returns null.
        assertNull(ctl.getAgenciaTransporte(b.getIdAgenciaTransporte().toString()));
    }

    @Test
    void filtrosYRechazos() {
        AgenciaTransporte a = agencia("A", "A SA", null, 1);
        a.setAgenciaElegible(true);
        ctl.setAgenciaTransporte(a);
        ctl.setAgenciaTransporte(agencia("B", "B SA", null, 2));
        // Without the setting, the sender company is ignored and both agencies are listed. The
        // second argument then filters on agenciaElegible: a is eligible and b is not.
        assertEquals(List.of("A SA", "B SA"), nombres(ctl.getAgenciasTransporteIdEmpresaRemitente(2)));
        assertEquals(List.of("A SA"), nombres(ctl.getAgenciasTransporteIdEmpresaRemitente(2, 1)));
        assertEquals(List.of("B SA"), nombres(ctl.getAgenciasTransporteIdEmpresaRemitente(2, 0)));
        // The remitente filter applies only when the setting is on.
        BaseDatos.ejecutar("INSERT INTO ConfiguracionValores(clave, valorNum) VALUES ('expedicion_verificar_agencia_empresa_remitente', 1)");
        // With the setting on, only b, which has sender company 2, remains.
        assertEquals(List.of("B SA"), nombres(ctl.getAgenciasTransporteIdEmpresaRemitente(2)));
        // With the setting on, no agency is both from company 2 and eligible.
        assertTrue(ctl.getAgenciasTransporteIdEmpresaRemitente(2, 1).isEmpty());

        BaseDatos.ejecutar("INSERT INTO AgenciaTransportePermitidaTercero(idAgenciaTransportePermitidaTercero, idTercero, nombre, idAgenciaTransporte) VALUES ('X1', 40, 'Express', 3)");
        // A permitted agency row for third party 40 maps its id to codigoProveedor, its agency to
        // idAgenciaTransporte and its own name to nombre.
        AgenciaTransporte permitida = ctl.getAgenciaTransportePermitidaTerceroSeleccionar(40).get(0);
        assertEquals(3, permitida.getIdAgenciaTransporte());
        assertEquals("X1", permitida.getCodigoProveedor());
        assertEquals("Express", permitida.getNombre());

        assertEquals(0, ctl.setAgenciaTransporte(null).getId());
        // Rejected saves are a null agency, an agency with an empty name and razon social, and one
        // with no type. Rejected deletes are a null agency and id 0.
        assertEquals(0, ctl.setAgenciaTransporte(agencia("", "", null, 1)).getId());
        AgenciaTransporte sinTipo = agencia("C", "C SA", null, 1);
        sinTipo.setIdTipoAgenciaTransporte(null);
        assertEquals(0, ctl.setAgenciaTransporte(sinTipo).getId());
        assertEquals(0, ctl.deleteAgenciaTransporte(null).getId());
        assertEquals(0, ctl.deleteAgenciaTransporte(new AgenciaTransporte(0)).getId());
        assertEquals(2, ctl.getAgenciasTransporte().size());
        // An agency saved with a name only is listed by the maintenance filter too.
        BaseDatos.ejecutar("INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, identificacion, razon_social) VALUES (91, 'Nueva', NULL, NULL)");
        // The row with a null identificacion and razon social is listed both as active and by the
        // empty maintenance filter.
        assertEquals(3, ctl.getAgenciasTransporte().size());
        assertEquals(3, ctl.getAgenciasTransporte("", "").size());
    }
}
