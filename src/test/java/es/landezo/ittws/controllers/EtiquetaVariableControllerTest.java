/*
 * Checks EtiquetaVariableController's label variables, the values attached to each, and the name
 * and value checks used before saving. The set methods create a row when the id is null and update
 * the row with that id otherwise; every write returns a result whose id is 1 on success and 0 on
 * rejection. Each value points to its variable through an EtiquetaVariable built with only its id,
 * which the valor helper sets.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EtiquetaVariable;
import es.landezo.ittws.controllers.entities.EtiquetaVariableValor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EtiquetaVariableControllerTest {

    private final EtiquetaVariableController ctl = new EtiquetaVariableController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    /**
     * Builds a value whose second text is the first plus '-2', so tests can check both were
     * stored; a null id asks for a new row.
     */
    private static EtiquetaVariableValor valor(Integer id, int idEtiqueta, String idValor, String v1) {
        EtiquetaVariableValor v = new EtiquetaVariableValor(id, idValor, v1, v1 + "-2");
        v.setIdEtiquetaVariable(new EtiquetaVariable(idEtiqueta));
        return v;
    }

    @Test
    void etiquetasYValoresSeGuardanLeenYBorran() {
        // Starting from an emptied table, 'Color' gets id 1, which the later calls use.
        assertEquals(1, ctl.setEtiquetaVariable(new EtiquetaVariable(null, "Color")).getId());
        assertEquals(1, ctl.setEtiquetaVariable(new EtiquetaVariable(null, "Talla")).getId());
        // A stored id only changes the name.
        assertEquals(1, ctl.setEtiquetaVariable(new EtiquetaVariable(1, "Colores")).getId());
        List<EtiquetaVariable> etiquetas = ctl.getEtiquetasVariable();
        // The rename kept a single 'Colores' row instead of adding a third variable.
        assertEquals(List.of("Colores", "Talla"), etiquetas.stream().map(EtiquetaVariable::getNombre).toList());

        assertEquals(1, ctl.setEtiquetaVariableValor(valor(null, 1, "R", "Rojo")).getId());
        assertEquals(1, ctl.setEtiquetaVariableValor(valor(null, 1, "V", "Verde")).getId());
        // With id 1 the existing value is overwritten: value1 becomes 'Granate' and value2
        // 'Granate-2', while the key stays 'R' even though 'X' was passed.
        assertEquals(1, ctl.setEtiquetaVariableValor(valor(1, 1, "X", "Granate")).getId());
        List<EtiquetaVariableValor> valores = ctl.getValoresEtiquetaVariable(1);
        // Two values remain, because the third call updated a row instead of inserting one.
        assertEquals(2, valores.size());
        EtiquetaVariableValor rojo = valores.stream().filter(v -> v.getIdEtiquetaVariableValor() == 1).findFirst().orElseThrow();
        assertEquals("R", rojo.getIdValor());
        assertEquals("Granate", rojo.getValor1());
        assertEquals("Granate-2", rojo.getValor2());
        // The value comes back linked to variable 1.
        assertEquals(1, rojo.getIdEtiquetaVariable().getIdEtiquetaVariable());

        // Deletes value 1 only, which leaves 'V'.
        assertEquals(1, ctl.deleteEtiquetaVariableValor(rojo).getId());
        assertEquals(1, ctl.getValoresEtiquetaVariable(1).size());
        // Removes every value of variable 1; only the variable id matters, since the empty key and
        // texts still delete both.
        assertEquals(1, ctl.deleteAllEtiquetaVariableValor(valor(null, 1, "", "")).getId());
        assertTrue(ctl.getValoresEtiquetaVariable(1).isEmpty());
        // etiquetas.get(0) is 'Colores' with id 1; deleting it leaves 'Talla'.
        assertEquals(1, ctl.deleteEtiquetaVariable(etiquetas.get(0)).getId());
        assertEquals(1, ctl.getEtiquetasVariable().size());
    }

    @Test
    void nombresYValoresRepetidosYValorSinEtiqueta() {
        ctl.setEtiquetaVariable(new EtiquetaVariable(null, "Color"));
        ctl.setEtiquetaVariableValor(valor(null, 1, "R", "Rojo"));
        // A new variable, with a null id, named like a stored one is a clash.
        assertTrue(ctl.comprobarExisteNombreOtraEtiquetaVariable(new EtiquetaVariable(null, "Color")));
        // The same name under its own id 1 is not a clash, so the check leaves the variable itself
        // out.
        assertFalse(ctl.comprobarExisteNombreOtraEtiquetaVariable(new EtiquetaVariable(1, "Color")));
        assertFalse(ctl.comprobarExisteNombreOtraEtiquetaVariable(new EtiquetaVariable(null, "Talla")));
        // Key 'R' already exists under variable 1; the value text passed is empty and the check
        // still finds it.
        assertTrue(ctl.comprobarExisteValorEtiquetaVariable(valor(null, 1, "R", "")));
        assertFalse(ctl.comprobarExisteValorEtiquetaVariable(valor(null, 1, "V", "")));

        // A value with no variable set is refused with id 0, and the count below shows nothing was
        // added.
        assertEquals(0, ctl.setEtiquetaVariableValor(new EtiquetaVariableValor(null, "V", "Verde", "")).getId());
        assertEquals(1, ctl.getValoresEtiquetaVariable(1).size());
    }
}
