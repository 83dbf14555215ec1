/*
 * Tests VehiculoController in two parts. The first covers vehicles with their centre, tare,
 * deregistration and links to transport agencies. The second covers trips, expenses and their
 * totals for one vehicle. Both start from one centre and two vehicle types, and the second test
 * also seeds vehicle 1, two expense groups with one concept each, and user 3 with a person. The
 * helpers build entities with the fields the controller reads, and matriculas and totales turn the
 * results into strings for comparison.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.Vehiculo;
import es.landezo.ittws.controllers.entities.VehiculoGasto;
import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoViaje;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class VehiculoControllerTest {

    private final VehiculoController ctl = new VehiculoController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Madrid')",
                "INSERT INTO VehiculoTipo(tipoVehiculo, descripcion) VALUES (1, 'Camion'), (2, 'Furgoneta')");
    }

    /**
     * A null idCentro or tara leaves that field null, which tests how the controller stores a
     * missing centre and tare.
     */
    private static Vehiculo vehiculo(int tipo, String matricula, Integer idCentro, String tara) {
        Vehiculo v = new Vehiculo();
        v.setTipoVehiculo((short) tipo);
        v.setMatricula(matricula);
        v.setIdCentro(idCentro == null ? null : new Centro(idCentro));
        v.setTara(tara == null ? null : new BigDecimal(tara));
        v.setDescripcion("Vehiculo " + matricula);
        return v;
    }

    private static List<String> matriculas(List<Vehiculo> l) {
        return l.stream().map(Vehiculo::getMatricula).collect(Collectors.toList());
    }

    @Test
    void vehiculosSeGuardanListanYAsocianAAgencias() {
        // baja gets a deregistration date, so it is saved but left out of the active listings.
        Vehiculo v1 = vehiculo(1, "1234ABC", 1, "1000"), v2 = vehiculo(2, "5678DEF", null, null), baja = vehiculo(1, "0000BAJ", null, null);
        baja.setFechaBaja(new Date());
        assertTrue(ctl.setVehiculo(v1).respuestaCorrecta());
        assertTrue(ctl.setVehiculo(v2).respuestaCorrecta());
        assertTrue(ctl.setVehiculo(baja).respuestaCorrecta());
        // setVehiculo writes the generated id back into v1, and later calls rely on it.
        assertNotNull(v1.getIdVehiculo());

        List<Vehiculo> activos = ctl.getVehiculos();
        // Only vehicles without a deregistration date are listed.
        assertEquals(List.of("1234ABC", "5678DEF"), matriculas(activos));
        assertEquals("Madrid", activos.get(0).getIdCentro().getNombre());
        assertEquals(0, new BigDecimal("1000").compareTo(activos.get(0).getTara()));
        // A missing centre is stored as NULL and a missing tara as zero.
        assertEquals(0, activos.get(1).getIdCentro().getIdCentro());
        assertEquals(0, BigDecimal.ZERO.compareTo(activos.get(1).getTara()));
        // The list of every vehicle carries the centre too.
        assertEquals("Madrid", ctl.getAllVehiculos().stream().filter(v -> v.getMatricula().equals("1234ABC")).findFirst().orElseThrow().getIdCentro().getNombre());
        // With no agency links yet, arguments 0 and 1 return only the active vehicle of type 1, so
        // 0 imposes no agency restriction.
        assertEquals(List.of("1234ABC"), ctl.getVehiculos(0, 1).stream().map(es.landezo.ittws.controllers.entities.custom.Vehiculo::getMatricula).collect(Collectors.toList()));

        assertTrue(ctl.addVehiculoAgenciaTransporte(v1, 7).respuestaCorrecta());
        assertTrue(ctl.addVehiculoAgenciaTransporte(v2, 7).respuestaCorrecta());
        assertTrue(ctl.addVehiculoAgenciaTransporte(v1, 8).respuestaCorrecta());
        // Linking v1 to agency 8 a second time is refused.
        assertFalse(ctl.addVehiculoAgenciaTransporte(v1, 8).respuestaCorrecta());
        // Agency 7 holds v1 of type 1 and v2 of type 2, so type 2 gives one vehicle. Agency 8
        // holds only v1, so type 2 gives none.
        assertEquals(1, ctl.getVehiculos(7, 2).size());
        assertTrue(ctl.getVehiculos(8, 2).isEmpty());
        List<Vehiculo> deAgencia = ctl.getVehiculosAgenciaTransporte(7);
        assertEquals(2, deAgencia.size());
        Vehiculo leido = deAgencia.stream().filter(v -> v.getMatricula().equals("1234ABC")).findFirst().orElseThrow();
        assertEquals("Camion", leido.getDescripcionTipoVehiculo());
        assertEquals("Madrid", leido.getIdCentro().getNombre());
        assertTrue(ctl.existeVehiculoAgenciaTransporte(v1.getIdVehiculo()));
        // baja was never linked to an agency.
        assertFalse(ctl.existeVehiculoAgenciaTransporte(baja.getIdVehiculo()));

        // The argument lists vehicle ids to leave out, separated by commas. A space before an id
        // is accepted, and baja is not among the results.
        assertEquals(List.of("5678DEF"), matriculas(ctl.getVehiculosAgenciaTransporteNotAdd(" " + v1.getIdVehiculo())));
        assertTrue(ctl.getVehiculosAgenciaTransporteNotAdd(v1.getIdVehiculo() + ", " + v2.getIdVehiculo()).isEmpty());
        // With null nothing is left out, which gives the two active vehicles.
        assertEquals(2, ctl.getVehiculosAgenciaTransporteNotAdd(null).size());
        // An entry that is not a number, such as x, makes the result empty.
        assertTrue(ctl.getVehiculosAgenciaTransporteNotAdd("1,x").isEmpty());

        v1.setMatricula("1234XYZ");
        // Centre 0 is saved as no centre and reads back as id 0.
        v1.setIdCentro(new Centro(0));
        // Saving v1 again with its id updates the same row and changes the plate.
        assertTrue(ctl.setVehiculo(v1).respuestaCorrecta());
        assertEquals(0, ctl.getVehiculos().get(0).getIdCentro().getIdCentro());
        assertEquals("1234XYZ", ctl.getVehiculos().get(0).getMatricula());

        assertTrue(ctl.deleteVehiculoAgenciaTransporte(v1, 7).respuestaCorrecta());
        assertEquals(1, ctl.getVehiculosAgenciaTransporte(7).size());
        // v1 is still linked to agency 8, so it still counts as linked.
        assertTrue(ctl.existeVehiculoAgenciaTransporte(v1.getIdVehiculo()));
        assertTrue(ctl.deleteVehiculo(v2).respuestaCorrecta());
        // Deleting v2 leaves only the renamed v1 among the active vehicles.
        assertEquals(List.of("1234XYZ"), matriculas(ctl.getVehiculos()));
    }

    /**
     * Each trip belongs to vehicle 1 and goes to Toledo. A null id makes setViajes create a new
     * trip.
     */
    private static VehiculoViaje viaje(Integer id, String inicio, String fin, int km, String origen) {
        VehiculoViaje vv = new VehiculoViaje(id);
        vv.setIdVehiculo(new Vehiculo(1));
        vv.setFechaInicio(Timestamp.valueOf(inicio));
        vv.setFechaFin(Timestamp.valueOf(fin));
        vv.setKilometros(km);
        vv.setOrigen(origen);
        vv.setDestino("Toledo");
        return vv;
    }

    /**
     * Each expense is for vehicle 1 and recorded by user 3. A null trip id leaves the expense
     * unlinked, as with the insurance policy below.
     */
    private static VehiculoGasto gasto(Integer viaje, int concepto, String fecha, String valor) {
        VehiculoGasto vg = new VehiculoGasto();
        vg.setIdVehiculo(new Vehiculo(1));
        vg.setIdVehiculoViaje(viaje == null ? null : new VehiculoViaje(viaje));
        vg.setIdVehiculoGastoConcepto(new VehiculoGastoConcepto(concepto));
        vg.setIdUsuario(new Usuario(3));
        vg.setFecha(Timestamp.valueOf(fecha));
        vg.setValor(new BigDecimal(valor));
        vg.setObservaciones("Gasto " + valor);
        return vg;
    }

    private static List<String> totales(List<VehiculoGastoGrupoConcepto> l) {
        return l.stream().map(g -> g.getNombre() + "=" + g.getTotalGasto()).collect(Collectors.toList());
    }

    @Test
    void viajesYGastosSeGuardanYSuman() {
        BaseDatos.ejecutar("INSERT INTO Vehiculo(idVehiculo, tipoVehiculo, matricula) VALUES (1, 1, '1234ABC')",
                "INSERT INTO VehiculoGastoGrupoConcepto(idVehiculoGastoGrupoConcepto, nombre, tipo) VALUES (1, 'Combustible', 1), (2, 'Seguro', 2)",
                "INSERT INTO VehiculoGastoConcepto(idVehiculoGastoConcepto, nombre, idVehiculoGastoGrupoConcepto) VALUES (1, 'Gasoil', 1), (2, 'Poliza', 2)",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)");
        VehiculoViaje v1 = viaje(null, "2024-03-01 08:00:00", "2024-03-01 18:00:00", 300, "Madrid");
        VehiculoViaje v2 = viaje(null, "2024-03-05 08:00:00", "2024-03-06 12:00:00", 200, "Avila");
        // The created ids are written back into v1 and v2, and cambio and the later expenses use
        // them.
        assertTrue(ctl.setViajes(v1).respuestaCorrecta());
        assertTrue(ctl.setViajes(v2).respuestaCorrecta());
        VehiculoViaje cambio = viaje(v1.getIdVehiculoViaje(), "2024-03-01 08:00:00", "2024-03-01 19:00:00", 320, "Madrid");
        cambio.setKilos(new BigDecimal("1500"));
        assertTrue(ctl.setViajes(cambio).respuestaCorrecta());
        // Giving one day as both limits still returns the trip that runs from 08:00 to 19:00 on
        // that day.
        List<VehiculoViaje> marzo1 = ctl.getViajesVehiculo(1, "2024-03-01", "2024-03-01");
        assertEquals(1, marzo1.size());
        // The update replaced the kilometres and added kilos rather than creating a third trip.
        assertEquals(320, marzo1.get(0).getKilometros());
        assertEquals(0, new BigDecimal("1500").compareTo(marzo1.get(0).getKilos()));
        // Null limits return every trip of the vehicle.
        assertEquals(2, ctl.getViajesVehiculo(1, null, null).size());
        // March covers both trips: 320 + 200 = 520 km.
        assertEquals(520, ctl.getTotalKilometroVehiculo(1, "2024-03-01", "2024-03-31"));
        // Ending on 5 March leaves out the second trip, which starts that day at 08:00 and ends on
        // the 6th, so only 320 km count.
        assertEquals(320, ctl.getTotalKilometroVehiculo(1, "2024-03-01", "2024-03-05"));

        int viaje1 = v1.getIdVehiculoViaje();
        VehiculoGasto repostaje = gasto(viaje1, 1, "2024-03-01 10:00:00", "10");
        assertTrue(ctl.setVehiculoGastos(repostaje).respuestaCorrecta());
        assertTrue(ctl.setVehiculoGastos(gasto(viaje1, 1, "2024-03-01 12:00:00", "20")).respuestaCorrecta());
        VehiculoGasto poliza = gasto(null, 2, "2024-03-10 00:00:00", "300");
        assertTrue(ctl.setVehiculoGastos(poliza).respuestaCorrecta());
        repostaje.setValor(new BigDecimal("50.5"));
        // repostaje got its id on the first save, so saving it with a new value updates the stored
        // expense.
        assertTrue(ctl.setVehiculoGastos(repostaje).respuestaCorrecta());

        List<VehiculoGasto> gastos = ctl.getVehiculoViajeGastos(1, "2024-03-01", "2024-03-31");
        // Three expenses, not four, confirm that the update did not insert a new row.
        assertEquals(3, gastos.size());
        VehiculoGasto leido = gastos.stream().filter(g -> g.getIdVehiculoGasto().equals(repostaje.getIdVehiculoGasto())).findFirst().orElseThrow();
        assertEquals(0, new BigDecimal("50.5").compareTo(leido.getValor()));
        assertEquals("Madrid", leido.getIdVehiculoViaje().getOrigen());
        assertEquals("Gasoil", leido.getIdVehiculoGastoConcepto().getNombre());
        assertEquals("Combustible", leido.getIdVehiculoGastoConcepto().getIdVehiculoGastoGrupoConcepto().getNombre());
        assertEquals(3, leido.getIdUsuario().getIdUsuario());

        // Group sums: Combustible is 50.5 + 20 = 70.5 and Seguro is 300. The second argument 1
        // selects Combustible and 2 selects Seguro.
        assertEquals(List.of("Combustible=70.5"), totales(ctl.getGastos(1, 1, "2024-03-01", "2024-03-31")));
        assertEquals(List.of("Seguro=300.0"), totales(ctl.getGastos(1, 2, "2024-03-01", "2024-03-31")));
        assertEquals(List.of("Combustible=70.5"), totales(ctl.getGastoViaje(viaje1, 1)));
        // Every expense of the month adds up to 50.5 + 20 + 300 = 370.5. These limits carry times,
        // unlike the date-only ones above.
        assertEquals(370.5, ctl.getTotalCostesFijosYVaribles(1, "2024-03-01 00:00:00", "2024-03-31 23:59:59"));

        // The driver link for user 3, whose person is Ana, is inserted straight into the table.
        BaseDatos.ejecutar("INSERT INTO VehiculoViajeConductor(idVehiculoViaje, idUsuario) VALUES (" + viaje1 + ", 3)");
        VehiculoViaje datos = ctl.getDatosViaje(viaje1);
        assertEquals("1234ABC", datos.getIdVehiculo().getMatricula());
        assertEquals("Camion", datos.getIdVehiculo().getDescripcionTipoVehiculo());
        assertEquals("Toledo", datos.getDestino());
        assertEquals(List.of("Ana"), ctl.getConductoresViaje(viaje1).stream().map(u -> u.getIdPersona().getNombre()).collect(Collectors.toList()));

        // Deleting the policy empties the Seguro group for March.
        assertTrue(ctl.deleteVehiculoGasto(poliza).respuestaCorrecta());
        assertTrue(ctl.getGastos(1, 2, "2024-03-01", "2024-03-31").isEmpty());
        assertTrue(ctl.deleteVehiculoViaje(v2).respuestaCorrecta());
        assertEquals(1, ctl.getViajesVehiculo(1, null, null).size());
        // Null trips and null expenses are refused.
        assertFalse(ctl.setViajes(null).respuestaCorrecta());
        assertFalse(ctl.setVehiculoGastos(null).respuestaCorrecta());
    }
}
