package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.WamasTipoEmbalaje;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class WamasTipoEmbalajeControllerTest {

    private final WamasTipoEmbalajeController ctl = new WamasTipoEmbalajeController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
        // Types 1 and 2 are in centro 5, almacén 2, and type 3 is in another centro, so the list
        // for (5, 2) has only two. Type 1 counts from 100 to 102 with 101 last printed, which the
        // label test relies on.
        BaseDatos.ejecutar("INSERT INTO Estacion(idEstacion, idCentro, idAlmacen, descripcion, idTipoEstacion) VALUES"
                        + " (1, 5, 2, 'Mesa 1', 1), (2, 5, 2, 'Mesa 2', 2), (3, 5, 2, 'Salida', 3)",
                "INSERT INTO WamasTipoEmbalaje(idWamasTipoEmbalaje, idCentro, idAlmacen, descripcion, idEstacion1, idEstacion2,"
                        + " contadorInicio1, contadorFinal1, ultimoImpreso1) VALUES (1, 5, 2, 'Caja S', 1, 2, 100, 102, 101),"
                        + " (2, 5, 2, 'Caja M', 2, 0, 0, 0, 0), (3, 6, 1, 'Otro centro', 0, 0, 1, 9, 0)");
    }

    /**
     * A change for tercero 40 in centro 5, almacén 2. Station 2 is never set here.
     */
    private static WamasTipoEmbalaje cambio(long id, int estacion1, int estacion3) {
        WamasTipoEmbalaje w = new WamasTipoEmbalaje();
        w.setIdWamasTipoEmbalaje(id);
        w.setIdTercero(40);
        w.setIdCentro(5);
        w.setIdAlmacen(2);
        w.setNuevaEstacion1(estacion1);
        w.setNuevaEstacion3(estacion3);
        return w;
    }

    @Test
    void lasEstacionesPorTerceroSeCambianYQuitan() {
        List<WamasTipoEmbalaje> l = ctl.getWamasTipoEmbalajeList(40, 5, 2);
        assertEquals(List.of("Caja S", "Caja M"), l.stream().map(WamasTipoEmbalaje::getDescripcion).toList());
        WamasTipoEmbalaje s = l.get(0);
        // Estación 3 is not set in the row, so its description comes back empty rather than null.
        assertEquals(List.of("Mesa 1", "Mesa 2", ""), List.of(s.getDescripcion1(), s.getDescripcion2(), s.getDescripcion3()));
        // Before any change, tercero 40 has no override, so nuevaEstacion1 is 0.
        assertEquals(List.of(40L, 0L), List.of(s.getIdTercero(), (long) s.getNuevaEstacion1()));

        assertEquals(1, ctl.setWamasTipoEmbalaje(cambio(1, 3, 0)).getId());
        // A second save on the same type answers 1 again, and the later stations win.
        assertEquals(1, ctl.setWamasTipoEmbalaje(cambio(1, 3, 1)).getId());
        WamasTipoEmbalaje propio = ctl.getWamasTipoEmbalajeList(40, 5, 2).get(0);
        assertEquals(List.of(3, 1), List.of(propio.getNuevaEstacion1(), propio.getNuevaEstacion3()));
        assertEquals(List.of("Salida", "Mesa 1"), List.of(propio.getNuevaDescripcion1(), propio.getNuevaDescripcion3()));
        // Tercero 41 does not see tercero 40's override.
        assertEquals(0, ctl.getWamasTipoEmbalajeList(41, 5, 2).get(0).getNuevaEstacion1());
        assertEquals(3, ctl.getWamasTipoEmbalajeTercero(1, 40, 5, 2).getIdEstacion1());

        // All stations at 0 removes the tercero's override.
        assertEquals(1, ctl.setWamasTipoEmbalaje(cambio(1, 0, 0)).getId());
        assertNull(ctl.getWamasTipoEmbalajeTercero(1, 40, 5, 2));
        assertEquals(1, ctl.setWamasTipoEmbalaje(cambio(2, 1, 0)).getId());
        assertEquals(1, ctl.deleteWamasTipoEmbalaje(cambio(2, 0, 0)).getId());
        assertNull(ctl.getWamasTipoEmbalajeTercero(2, 40, 5, 2));

        WamasTipoEmbalaje sinId = cambio(1, 1, 1);
        sinId.setIdWamasTipoEmbalaje(null);
        // A change with no type id is refused with id 0.
        assertEquals(0, ctl.setWamasTipoEmbalaje(sinId).getId());
        // A null delete answers id 0 as well.
        assertEquals(0, ctl.deleteWamasTipoEmbalaje(null).getId());

        // The filter accepts both quote kinds. Results come ordered by station, and the station's
        // name goes into descripcion.
        List<WamasTipoEmbalaje> estaciones = ctl.getWamasTipoEstacionEspecificos("('1', \"3\")", 5, 2);
        assertEquals(List.of(1, 3), estaciones.stream().map(WamasTipoEmbalaje::getNuevaEstacion1).toList());
        assertEquals("Salida", estaciones.get(1).getDescripcion());
        // An empty filter gives an empty list.
        assertTrue(ctl.getWamasTipoEstacionEspecificos("", 5, 2).isEmpty());
    }

    @Test
    void lasEtiquetasDeEmbalajeSiguenElContador(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("caja.zpl"), "^XA^FD[sscc]^FS^FD[texto_sscc] [contador]^FS^XZ\n");
        String antes = System.getProperty("path_zpl");
        // The template folder is read from this property, so the value needs its trailing
        // separator; the finally block restores it.
        System.setProperty("path_zpl", dir + File.separator);
        try {
            Respuesta r = new Respuesta();
            // The counter goes on from the last printed (101) and wraps at the end of the range.
            List<String> etiquetas = ctl.getImprimirEtiquetaEmbalajeWamas(5, 2, 1, List.of("A1", "B2"), "1", "caja.zpl", 1, "", r);
            assertTrue(r.correcto(), r.getMensaje());
            assertEquals(List.of("^XA^FH_^FD00A1^FS^FH_^FD(00)A1 102^FS^XZ", "^XA^FH_^FD00B2^FS^FH_^FD(00)B2 100^FS^XZ"), etiquetas);

            // The error stays in r and no labels are returned.
            assertTrue(ctl.getImprimirEtiquetaEmbalajeWamas(5, 2, 1, List.of("A", "B", "C"), "1", "caja.zpl", 1, "", r).isEmpty());
            assertEquals("Nº de etiquetas superior al de embalajes", r.getMensaje());
            // Only packaging types 1 and 2 print labels.
            assertTrue(ctl.getImprimirEtiquetaEmbalajeWamas(6, 1, 3, List.of("A"), "1", "caja.zpl", 1, "", r).isEmpty());
            // The same r held the error from the call above, so passing here means this call
            // leaves it marked correct.
            assertTrue(r.correcto());

            assertTrue(ctl.getImprimirEtiquetaEmbalajeWamas(5, 2, 1, List.of("A1"), "1", "no_existe.zpl", 1, "", r).isEmpty());
            assertTrue(r.getMensaje().contains("No existe el formato no_existe.zpl"), r.getMensaje());
        } finally {
            if (antes == null) System.clearProperty("path_zpl"); else System.setProperty("path_zpl", antes);
        }
    }
}
