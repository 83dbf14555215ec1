/*
 * Tests PlantillaIntercambioController, which stores exchange templates, maps their columns to the
 * attributes of an entity, and reports where templates are used. Each test starts with user 3 and
 * two entities: entity 1 of tipo 1 with attributes ref and desc, and entity 3 of tipo 2. Writes
 * and deletes return an object whose getId() is 1 on success. setPlantillaIntercambio writes the
 * new id back onto the template it is given.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PlantillaIntercambio;
import es.landezo.ittws.controllers.entities.PlantillaIntercambioColumnas;
import es.landezo.ittws.controllers.entities.PlantillaIntercambioEntidad;
import es.landezo.ittws.controllers.entities.Tercero;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PlantillaIntercambioControllerTest {

    private final PlantillaIntercambioController ctl = new PlantillaIntercambioController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        BaseDatos.ejecutar("INSERT INTO Usuario(idUsuario, username) VALUES (3, 'aruiz')",
                "INSERT INTO PlantillaIntercambioEntidad(idPlantillaIntercambioEntidad, nombre, tipo) VALUES (1, 'Articulos', 1), (3, 'Documentos', 2)",
                "INSERT INTO PlantillaIntercambioAtributos(idPlantillaIntercambioEntidad, atributo, nombre, obligatorio, orden) VALUES "
                        + "(1, 'ref', 'Referencia', 1, 1), (1, 'desc', 'Descripcion', 0, 2)");
    }

    /**
     * Builds a template of entity 1 with first row 3 and file type xlsx, created and modified by
     * user 3, for the given tercero. A null id makes a new template.
     */
    private static PlantillaIntercambio plantilla(Integer id, String nombre, long idTercero) {
        PlantillaIntercambio pi = new PlantillaIntercambio(id);
        pi.setNombre(nombre);
        pi.setFilaInicio(3);
        pi.setIdPlantillaIntercambioEntidad(new PlantillaIntercambioEntidad(1));
        pi.setIdUsuarioCreacion(3);
        pi.setIdUsuarioModificacion(3);
        pi.setTipoFichero("xlsx");
        pi.setIdTercero(new Tercero(idTercero));
        return pi;
    }

    @Test
    void plantillaConSusColumnasSeEscribeLeeYBorra() {
        PlantillaIntercambio pi = plantilla(null, "Importar", 40);
        assertEquals(1, ctl.setPlantillaIntercambio(pi).getId());
        // The id assigned on insert is read back from the same object.
        int id = pi.getIdPlantillaIntercambio();
        PlantillaIntercambioColumnas pic = new PlantillaIntercambioColumnas(id, "ref");
        pic.setColumna(2);
        pic.setCabecera("REF");
        pic.setTipoDato((short) 1);
        assertEquals(1, ctl.setColumnas(pic).getId());

        // Only mapped attributes come with the template data.
        List<PlantillaIntercambioColumnas> datos = ctl.getDatosPlantillaIntercambio(id);
        assertEquals(1, datos.size());
        assertEquals("REF", datos.get(0).getCabecera());
        assertEquals(3, datos.get(0).getPlantillaIntercambio().getFilaInicio());
        assertEquals("xlsx", datos.get(0).getPlantillaIntercambio().getTipoFichero());
        // The mapped attribute carries its template's data and the attribute's obligatorio flag,
        // which is true for ref.
        assertTrue(datos.get(0).getPlantillaIntercambioAtributo().getObligatorio());
        List<PlantillaIntercambioColumnas> editar = ctl.getColumnasEditar(id);
        // The edit list covers every attribute of the entity, mapped or not.
        assertEquals(2, editar.size());
        // An attribute with no mapping shows column 0.
        assertEquals(0, editar.stream().filter(c -> c.getPlantillaIntercambioColumnasPK().getAtributo().equals("desc")).findFirst().orElseThrow().getColumna());
        assertEquals(2, ctl.getColumnas(1).size());
        assertEquals(2, ctl.getPlantillaIntercambioEntidad(1).size());
        // Tipo -1 lists entities of every tipo, here both.
        assertEquals(2, ctl.getPlantillasIntercambioEntidadPorTipo(-1).size());
        assertEquals("Articulos", ctl.getPlantillasIntercambioEntidadPorTipo(1).get(0).getNombre());

        // An update keeps the creation data.
        PlantillaIntercambio cambio = plantilla(id, "Importar v2", 40);
        cambio.setIdUsuarioCreacion(9);
        assertEquals(1, ctl.setPlantillaIntercambio(cambio).getId());
        PlantillaIntercambio leida = ctl.getPlantillasIntercambioPorId(id);
        assertEquals("Importar v2", leida.getNombre());
        // Creation user 9 sent in the update is ignored, and the stored 3 stays.
        assertEquals(3, leida.getIdUsuarioCreacion());
        assertEquals(40, leida.getIdTercero().getIdTercero());
        assertEquals("Articulos", leida.getIdPlantillaIntercambioEntidad().getNombre());
        // The listing by entity tipo carries the creator's username taken from Usuario.
        PlantillaIntercambio listada = ctl.getPlantillasIntercambioPorTipo(1, -1).get(0);
        assertEquals("aruiz", listada.getNombreUsuarioCreacion());
        assertEquals(3, listada.getFilaInicio());
        assertTrue(ctl.getPlantillasIntercambioPorTipo(2, -1).isEmpty());
        assertEquals(1, ctl.getPlantillasIntercambioEntidadTipo(1, 1).size());

        // With all its columns removed, the template yields no data, since only mapped attributes
        // are returned.
        assertEquals(1, ctl.deleteTodasColumnasPlantillaIntercambio(id).getId());
        assertTrue(ctl.getDatosPlantillaIntercambio(id).isEmpty());
        // Delete takes the ids as a parenthesised list in text.
        assertEquals(1, ctl.deletePlantillaIntercambio("(" + id + ")").getId());
        // A missing template reads as an object with a null id, not as null.
        assertNull(ctl.getPlantillasIntercambioPorId(id).getIdPlantillaIntercambio());
    }

    @Test
    void plantillaDeUnTerceroOGenerica() {
        assertEquals(1, ctl.setPlantillaIntercambio(plantilla(1, "Propia", 40)).getId());
        // Tercero 0 is stored as none: the generic template.
        assertEquals(1, ctl.setPlantillaIntercambio(plantilla(2, "Comun", 0)).getId());
        // Template 2 is marked generica, and template 5 belongs to entity 3 and tercero 41.
        BaseDatos.ejecutar("UPDATE PlantillaIntercambio SET generica = 1 WHERE idPlantillaIntercambio = 2",
                "INSERT INTO PlantillaIntercambio(idPlantillaIntercambio, idPlantillaIntercambioEntidad, idTercero, nombre) VALUES (5, 3, 41, 'Externa')");

        // Tercero 40 has its own template 1 for entity 1.
        assertEquals(1, ctl.getIdPlantillaIntercambioByTercero(1, 40));
        // Tercero 41 has none of its own for entity 1, so the generic template 2 is returned.
        assertEquals(2, ctl.getIdPlantillaIntercambioByTercero(1, 41));
        // Entity 3 has no template for tercero 40 and no generic one, so the result is null.
        assertNull(ctl.getIdPlantillaIntercambioByTercero(3, 40));
        // Tercero 40 sees the generic template 2 before its own template 1.
        assertEquals(List.of(2, 1), ctl.getPlantillasIntercambioEntidadTipoTercero(1, 40).stream().map(PlantillaIntercambio::getIdPlantillaIntercambio).toList());
        assertEquals(List.of(2), ctl.getPlantillasIntercambioEntidadTipoTercero(1, 41).stream().map(PlantillaIntercambio::getIdPlantillaIntercambio).toList());
        // Only template 5, the one on the tipo 2 entity, comes back here.
        assertEquals(List.of(5), ctl.getPlantillasIntercambioEntidadDocumentoExterno().stream().map(PlantillaIntercambio::getIdPlantillaIntercambio).toList());
    }

    @Test
    void usosDeLaPlantillaYListasDeIds() {
        // Templates 7, 8 and 9 are referenced from three different tables, and each check looks
        // only at its own table.
        BaseDatos.ejecutar("INSERT INTO ListadoConfiguracion(idListado, idPlantillaIntercambio) VALUES (1, 7)",
                "INSERT INTO FormatosTercero(idListado, idTercero, idPlantillaIntercambio) VALUES (1, 40, 8)",
                "INSERT INTO FormatosGrupoTercero(idListado, idGrupoTercero, idPlantillaIntercambio) VALUES (1, 2, 9)");
        // The checks take the ids as text, with or without parentheses.
        assertTrue(ctl.getComprobarSiExisteEnListadoConfiguracion("(6, 7)"));
        assertFalse(ctl.getComprobarSiExisteEnListadoConfiguracion("8"));
        assertTrue(ctl.getComprobarSiExisteEnFormatoTercero("8"));
        assertFalse(ctl.getComprobarSiExisteEnFormatoTercero("7"));
        assertTrue(ctl.getComprobarSiExisteEnFormatoTerceroGrupo("(9)"));
        // Text that is not a list of ids gives false.
        assertFalse(ctl.getComprobarSiExisteEnFormatoTerceroGrupo("(1 or 1=1)"));

        // Delete does not report success for such text.
        assertNotEquals(1, ctl.deletePlantillaIntercambio("(1 or 1=1)").getId());
    }
}
