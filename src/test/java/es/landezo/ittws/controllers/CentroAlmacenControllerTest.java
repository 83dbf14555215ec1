/*
 * Tests CentroAlmacenController's reads of warehouses, their links to other warehouses, their
 * types and their change logs. The setup inserts two centres, three warehouses (one with a client,
 * a picking limit and a mensula location, one en baja, one in centre 2) and two tipoHueco 6
 * locations in warehouse (1,1). Each test adds the rows it needs on top of these.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenTrazabilidad;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class CentroAlmacenControllerTest {

    private final CentroAlmacenController ctl = new CentroAlmacenController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Warehouse (1,1) has its mensula at zona 2, calle 3, seccion 4, nivel 5, hueco A, and the
        // first Hueco row inserted below is exactly that location.
        BaseDatos.ejecutar("INSERT INTO Centro(idCentro, nombre) VALUES (1, 'Norte'), (2, 'Sur')",
                "INSERT INTO Tercero(idTercero, razon_social, idTipoTercero) VALUES (40, 'Cliente SA', 1)",
                "INSERT INTO CentroAlmacen(idCentro, idAlmacen, nombre, idTipoAlmacen, enBaja, idTercero, diasMaxPicking,"
                        + " idCentro_mensula, idAlmacen_mensula, idZona_mensula, idCalle_mensula, idSeccion_mensula, idNivel_mensula,"
                        + " idHueco_mensula, idSubHueco_mensula) VALUES"
                        + " (1, 1, 'Principal', 1, 0, 40, 7, 1, 1, 2, 3, 4, 5, 'A', ''),"
                        + " (1, 2, 'Viejo', 2, 1, NULL, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),"
                        + " (2, 1, 'Sur 1', 11, 0, NULL, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL)",
                "INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, tipoHueco)"
                        + " VALUES (1, 1, 2, 3, 4, 5, 'A', '', 0, 6), (1, 1, 2, 3, 4, 6, 'A', '', 0, 6)");
    }

    private static List<String> nombres(List<CentroAlmacen> l) {
        return l.stream().map(CentroAlmacen::getNombre).collect(Collectors.toList());
    }

    @Test
    void almacenesSeLeenYListan() {
        assertEquals(3, ctl.getCentrosAlmacen().size());
        assertEquals(List.of("Principal", "Viejo"), nombres(ctl.getCentrosAlmacenByCentro(1)));
        // A second argument of 0 leaves out the warehouse en baja, while 2 keeps both.
        assertEquals(List.of("Principal"), nombres(ctl.getCentrosAlmacenByCentroBaja0(1, 0)));
        assertEquals(List.of("Principal", "Viejo"), nombres(ctl.getCentrosAlmacenByCentroBaja0(1, 2)));
        assertEquals("Norte", ctl.getCentroAlmacen(1, 2).getCentro().getNombre());
        assertEquals("Sur", ctl.getAlmacenByCentro(2).get(0).getCentro().getNombre());
        assertEquals("Viejo", ctl.getNombreCentroAlmacen(1, 2));
        assertTrue(ctl.existCentroAlmacen(2, 1));
        // No warehouse (2,2) was inserted.
        assertFalse(ctl.existCentroAlmacen(2, 2));

        CentroAlmacen ficha = ctl.getCentroAlmacenFicha(1, 1);
        assertEquals("Principal", ficha.getNombre());
        assertEquals("Cliente SA", ficha.getIdTercero().getRazonSocial());
        assertEquals(7, ficha.getDiasMaxPicking());
        // The label pads each part: centro to 4 digits, almacen, zona, seccion and nivel to 2,
        // calle to 3, then the hueco letter.
        assertEquals("0001/01/02/003/04/05A", ficha.getEtiquetaMensula());
        assertEquals("A", ficha.getHueco().getHuecoPK().getIdHueco());
        // A warehouse that doesn't exist reads as null.
        assertNull(ctl.getCentroAlmacenFicha(1, 9));

        // Only (1,1) has a tercero, so it is the only one listed, and Norte is its centre.
        assertEquals(List.of("Principal"), nombres(ctl.getCentroAlmacenConUnAlmacenConTercero(1)));
        assertEquals(List.of("Norte"), nombres(ctl.getCentroConUnAlmacenConUnTerceroMinimo()));

        // Every store-type warehouse but the given one, named "id.nombre", with its reverse-picking mark.
        List<CentroAlmacen> otros = ctl.getCentroAlmacenDistinto(2, 1);
        assertEquals(List.of("1.Principal", "2.Viejo"), nombres(otros));
        assertEquals("1.Norte", otros.get(0).getNombreCentro());
        // Principal has free tipoHueco 6 locations (idEstadoHueco 0), so its mark is 1. Viejo has
        // none yet, so its mark is 0.
        assertEquals(1, otros.get(0).getPi());
        assertEquals(0, otros.get(1).getPi());
        // A single free reverse-picking location is enough for the mark.
        BaseDatos.ejecutar("INSERT INTO Hueco(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idEstadoHueco, tipoHueco)"
                + " VALUES (1, 2, 1, 1, 1, 1, 'A', '', 0, 6)");
        assertEquals(1, ctl.getCentroAlmacenDistinto(2, 1).get(1).getPi());
    }

    @Test
    void almacenesEnlazadosTiposYLogs() {
        // Warehouse (1,1) picks from (2,1) with orden 2 and from (1,2) with orden 1, and the
        // result lists them by orden as Viejo then Sur 1.
        BaseDatos.ejecutar("INSERT INTO CentroAlmacenPicking(idCentro, idAlmacen, idCentroPicking, idAlmacenPicking, orden) VALUES (1, 1, 2, 1, 2), (1, 1, 1, 2, 1)",
                "INSERT INTO CentroAlmacenAlmacenamiento(idCentro, idAlmacen, idCentroAlmacenamiento, idAlmacenAlmacenamiento, orden) VALUES (1, 1, 2, 1, 1)",
                "INSERT INTO CentroAlmacenRepoUrgente(idCentro, idAlmacen, idCentroRepo, idAlmacenRepo, orden) VALUES (1, 1, 1, 2, 1)",
                "INSERT INTO TipoAlmacen(idTipoAlmacen, descripcion) VALUES (2, 'Picking'), (1, 'Reserva')",
                "INSERT INTO CentroAlmacenTipo(idCentroAlmacenTipo, descripcion) VALUES (1, 'Propio')",
                "INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7)",
                "INSERT INTO CentroAlmacenTrazabilidad(fecha, idUsuario, idCentro, idAlmacen, nuevo, nombre, nombre_new, idTipoAlmacen, idTipoAlmacen_new,"
                        + " InventarioContinuoFecha_new, no_recoger_new)"
                        + " VALUES ('2024-01-01', 3, 1, 1, 1, '', 'Principal', 0, 1, 0, 0), ('2024-02-01', 3, 1, 1, 0, 'Principal', 'Central', 1, 2, 1, 1)");

        assertEquals(List.of("Viejo", "Sur 1"), ctl.getAlmacenesPicking(1, 1).stream().map(p -> p.getCentroAlmacen().getNombre()).collect(Collectors.toList()));
        assertEquals("Sur 1", ctl.getAlmacenesUbicacion(1, 1).get(0).getCentroAlmacen().getNombre());
        assertEquals("Viejo", ctl.getAlmacenesRepoUrgente(1, 1).get(0).getCentroAlmacen().getNombre());
        assertEquals("Reserva", ctl.getTiposAlmacen().get(0).getDescripcion());
        assertEquals(1, ctl.getCenroAlmacenTipos().size());

        List<CentroAlmacenTrazabilidad> logs = ctl.getAlmacenLogs(1, 1);
        assertEquals(2, logs.size());
        // The newest row, the February edit, comes first.
        CentroAlmacenTrazabilidad edicion = logs.get(0);
        assertEquals("Central", edicion.getNombreNew());
        // Both descriptions come from TipoAlmacen: old type 1 is Reserva and new type 2 is
        // Picking.
        assertEquals("Reserva", edicion.getDescripcionTipoAlmacenOld());
        assertEquals("Picking", edicion.getDescripcionTipoAlmacenNew());
        assertEquals(1, edicion.getInventarioContinuoFechanew());
        assertEquals(1, edicion.getNoRecogerNew());
        // The name is taken from user 3's Persona 7, as nombre followed by apellidos.
        assertEquals("Ana Ruiz", edicion.getNombreUsuario());
        assertTrue(edicion.isEdicion());
        assertEquals("Nuevo", logs.get(1).getTextoOperacionLog());
    }
}
