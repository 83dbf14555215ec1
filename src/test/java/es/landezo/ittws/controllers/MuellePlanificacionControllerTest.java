/*
 * Tests dock appointments and their suppliers and linked entry orders against seeded rows: one
 * dock (id 4), appointment states 1 and 2, one transport agency, and suppliers 40 and 41. A saved
 * appointment receives its generated id in place, and later calls use that id to update it, list
 * it by day, find rejected ones, and read, count or delete the supplier rows and their order
 * links. Saving an appointment that carries a supplier list writes both the supplier rows and the
 * order links, and saving it again replaces the links.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.EstadoCita;
import es.landezo.ittws.controllers.entities.Muelle;
import es.landezo.ittws.controllers.entities.MuellePlanificacion;
import es.landezo.ittws.controllers.entities.MuellePlanificacionProveedor;
import es.landezo.ittws.controllers.entities.MuellePlanificacionProveedorPK;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class MuellePlanificacionControllerTest {

    private final MuellePlanificacionController ctl = new MuellePlanificacionController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Supplier 40 has a supplier code and a notification email, while 41 has empty strings in
        // both. The flag and email assertion further down reads supplier 40.
        BaseDatos.ejecutar("INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre) VALUES (1, 1, 'Principal')",
                "INSERT INTO Muelle(idMuelle, idCentro, idAlmacen, numeroMuelle, descripcion, idEstadoMuelle, idTipoMuelle) VALUES (4, 1, 1, 1, 'Muelle 1', 0, 0)",
                "INSERT INTO EstadoCita(idEstadoCita, descripcion) VALUES (1, 'Pendiente'), (2, 'Rechazada')",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (9, 'Rapido', 'Rapido SL')",
                "INSERT INTO Tercero(idTercero, razon_social, cod_proveedor, emailNotificar) VALUES (40, 'Proveedor A', 'P40', 'a@b.es'), (41, 'Proveedor B', '', '')");
    }

    /**
     * GregorianCalendar counts months from 0, so month index 2 is the third month. Every date in
     * these tests falls in that month, on day d at the given hour.
     */
    private static Date dia(int d, int hora) {
        return new GregorianCalendar(2024, 2, d, hora, 0).getTime();
    }

    /**
     * The appointment ends 3600_000 ms (one hour) after it starts and has 12 packages, which the
     * read-back checks. It always uses dock 4, agency 9 and a weight of 150.5. Its id is null so
     * the save assigns one.
     */
    private static MuellePlanificacion cita(Date inicio, int estado) {
        MuellePlanificacion p = new MuellePlanificacion(null, inicio, new Date(inicio.getTime() + 3600_000), 12);
        p.setIdMuelle(new Muelle(4));
        p.setIdAgenciaTransporte(new AgenciaTransporte(9));
        p.setPeso(new BigDecimal("150.5"));
        p.setIdEstadoCita(new EstadoCita(estado));
        return p;
    }

    /**
     * Each order number becomes a PedidoEntrada through its one-argument constructor. Passing no
     * order numbers gives an empty link list, as for supplier 41 below.
     */
    private static MuellePlanificacionProveedor proveedor(long idTercero, int bultos, Integer... pedidos) {
        MuellePlanificacionProveedor mpp = new MuellePlanificacionProveedor();
        mpp.setTercero(new Tercero(idTercero));
        mpp.setNumeroBultos(bultos);
        mpp.setPedidoEntradaList(Arrays.stream(pedidos).map(PedidoEntrada::new).collect(Collectors.toList()));
        return mpp;
    }

    @Test
    void citasSeGuardanLeenYListanConSusProveedoresYPedidos() {
        MuellePlanificacion p = cita(dia(10, 9), 1);
        assertTrue(ctl.setMuellePlanificacion(p));
        assertTrue(ctl.setMuellePlanificacion(cita(dia(12, 8), 2)));

        // setMuellePlanificacion has written the generated id back into p, which is why the read
        // uses p's own id.
        MuellePlanificacion leida = ctl.getMuellePlanificacion(p.getIdMuellePlanificacion());
        assertEquals(12, leida.getNumeroBultos());
        // compareTo is used because BigDecimal.equals also compares scale, and the value read from
        // the database may carry a different scale than "150.5".
        assertEquals(0, new BigDecimal("150.5").compareTo(leida.getPeso()));
        assertEquals("Muelle 1", leida.getIdMuelle().getDescripcion());
        assertEquals("Principal", leida.getIdMuelle().getCentroAlmacen().getNombre());
        assertEquals("Rapido SL", leida.getIdAgenciaTransporte().getRazonSocial());
        assertEquals("Pendiente", leida.getIdEstadoCita().getDescripcion());

        // One day, or every day of a range.
        assertEquals(1, ctl.getMuellesPlanificacion(4, dia(10, 0), dia(10, 0)).size());
        assertEquals(2, ctl.getMuellesPlanificacion(4, dia(10, 0), dia(12, 0)).size());
        // Day 11 has no appointment, so a lookup for that day with a null end date comes back
        // empty.
        assertTrue(ctl.getMuellesPlanificacion(4, dia(11, 0), null).isEmpty());
        // Only the appointment created in state 2 counts as rejected. Its agency comes back
        // joined, name included.
        List<MuellePlanificacion> rechazadas = ctl.getPedidosRechazados(dia(1, 0), dia(31, 0));
        assertEquals(1, rechazadas.size());
        assertEquals("Rapido", rechazadas.get(0).getIdAgenciaTransporte().getNombre());

        // Saving with suppliers writes their rows and their order links.
        p.setNumeroBultos(20);
        // This writes two supplier rows: supplier 40 with links to orders 100 and 101, and
        // supplier 41 with no links.
        p.setMuellePlanificacionProveedorList(List.of(proveedor(40, 5, 100, 101), proveedor(41, 7)));
        assertTrue(ctl.updateMuellePlanificacion(p));
        int id = p.getIdMuellePlanificacion();
        assertEquals(20, ctl.getMuellePlanificacion(id).getNumeroBultos());
        // The count is 2 because supplier 40 has links to orders 100 and 101.
        assertEquals(2, ctl.getCountPlanificacionPedido(id, 40));
        assertTrue(ctl.existeMuellePlanificacionPedido(101));
        assertTrue(ctl.existeMuellePlanificacionProveedor(id, 41));

        List<MuellePlanificacionProveedor> proveedores = ctl.getMuellesPlanificacionProveedorByMuelle(id);
        assertEquals(2, proveedores.size());
        // The supplier list order is not fixed by these assertions, so supplier 40 is picked out
        // by its key.
        MuellePlanificacionProveedor a = proveedores.stream().filter(x -> x.getMuellePlanificacionProveedorPK().getIdTercero() == 40).findFirst().orElseThrow();
        assertEquals(5, a.getNumeroBultos());
        assertEquals("Proveedor A", a.getTercero().getRazonSocial());
        assertEquals("Muelle 1", a.getMuellePlanificacion().getIdMuelle().getDescripcion());

        // Saving again updates the supplier and replaces its order links.
        p.setMuellePlanificacionProveedorList(List.of(proveedor(40, 6, 102)));
        assertTrue(ctl.updateMuellePlanificacion(p));
        MuellePlanificacionProveedor a2 = ctl.getMuellePlanificacionProveedor(new MuellePlanificacionProveedorPK(id, 40));
        assertEquals(6, a2.getNumeroBultos());
        assertEquals("Proveedor A", a2.getTercero().getRazonSocial());
        assertEquals(List.of(true, false, "a@b.es"), List.of(a2.getTercero().isEsProveedor(), a2.getTercero().isEsCliente(), a2.getTercero().getEmailNotificar()));
        assertEquals("Muelle 1", a2.getMuellePlanificacion().getIdMuelle().getDescripcion());
        assertEquals(1, ctl.getCountPlanificacionPedido(id, 40));
        assertFalse(ctl.existeMuellePlanificacionPedido(101));
    }

    @Test
    void proveedoresSueltosSeGuardanCambianYBorran() {
        MuellePlanificacion p = cita(dia(10, 9), 1);
        // Per the comment below, an id of 0 makes the update insert a new row, which then gets a
        // positive generated id.
        p.setIdMuellePlanificacion(0);
        // An id of 0 counts as new.
        assertTrue(ctl.updateMuellePlanificacion(p));
        int id = p.getIdMuellePlanificacion();
        assertTrue(id > 0);

        // This supplier row is created directly by key, with no package count set, and it reads
        // back with 0 packages.
        MuellePlanificacionProveedor mpp = new MuellePlanificacionProveedor(id, 41);
        mpp.setPeso(new BigDecimal("3"));
        assertTrue(ctl.setMuellePlanificacionProveedor(mpp));
        assertEquals(0, ctl.getMuellePlanificacionProveedor(mpp.getMuellePlanificacionProveedorPK()).getNumeroBultos());
        mpp.setNumeroBultos(8);
        mpp.setNumeroPalets(2);
        assertTrue(ctl.updateMuellePlanificacionProveedor(mpp));
        assertEquals(8, ctl.getMuellePlanificacionProveedor(mpp.getMuellePlanificacionProveedorPK()).getNumeroBultos());
        // No row exists for supplier 40 on this appointment, so the update reports false.
        mpp.setMuellePlanificacionProveedorPK(new MuellePlanificacionProveedorPK(id, 40));
        assertFalse(ctl.updateMuellePlanificacionProveedor(mpp));

        // An order link is inserted with plain SQL so the following delete can be seen to remove
        // the supplier's links along with the supplier row.
        BaseDatos.ejecutar("INSERT INTO MuellePlanificacionPedido(idMuellePlanificacion, idTercero, idPedidoEntrada) VALUES (" + id + ", 41, 100)");
        assertTrue(ctl.deleteMuellePlanificacionProveedor(id, 41));
        assertEquals(0, ctl.getCountPlanificacionPedido(id, 41));
        // Deleting the same supplier again returns false because its row is already gone.
        assertFalse(ctl.deleteMuellePlanificacionProveedor(id, 41));
        assertFalse(ctl.existeMuellePlanificacionProveedor(id, 41));
        // Deleting the order links still returns true here even though none are left.
        assertTrue(ctl.deleteMuellePlanificacionPedido(id, 41));
    }
}
