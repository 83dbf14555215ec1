/*
 * Checks that the GrupoCentro controller reads back rows inserted straight into the test database.
 * The database is emptied before each test, so only the two inserted groups exist.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.GrupoCentro;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class GrupoCentroControllerTest {

    private final GrupoCentroController ctl = new GrupoCentroController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void gruposDeCentroSeListan() {
        BaseDatos.ejecutar("INSERT INTO GrupoCentro(idGrupoCentro, descripcion) VALUES (1, 'Canarias'), (2, 'Península')");
        List<GrupoCentro> grupos = ctl.getGruposCentro();
        assertEquals(2, grupos.size());
        // The group is picked by id rather than by position, so the check does not depend on the
        // order the controller returns rows in.
        GrupoCentro canarias = grupos.stream().filter(g -> g.getIdGrupoCentro() == 1).findFirst().orElseThrow();
        assertEquals("Canarias", canarias.getDescripcion());
    }
}
