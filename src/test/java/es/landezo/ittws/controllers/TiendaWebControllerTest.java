/*
 * Checks what TiendaWebController reads back from one fully filled shop and one sparse shop, both
 * inserted straight into the cleared database. It covers lookup by id and listing by type. It also
 * covers the static select list and the row mapper that other queries can reuse under a table
 * alias.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TiendaWeb;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TiendaWebControllerTest {

    private final TiendaWebController ctl = new TiendaWebController(BaseDatos.conf());

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void tiendasSeLeenYFiltranPorTipo() throws SQLException {
        // Shop 1 has type 1 and every API and integration field filled; shop 2 has type 2 with
        // blanks, 0 and NULLs.
        BaseDatos.ejecutar("INSERT INTO TiendaWeb(idTiendaWeb, nombre, bd_url, bd_puerto, tipo, urlApi, usuarioApi, integracionTipo, integracionUrl)"
                + " VALUES (1, 'Web', 'db.local', 3306, 1, 'https://api', 'api', 'ERP', 'https://erp'),"
                + " (2, 'Market', '', 0, 2, NULL, NULL, NULL, NULL)");

        TiendaWeb web = ctl.getTiendaWeb(1);
        assertEquals("Web", web.getNombre());
        assertEquals(3306, web.getBdPuerto());
        assertEquals(1, web.getTipo());
        assertEquals("https://api", web.getUrlApi());
        assertEquals("api", web.getUsuarioApi());
        assertEquals("ERP", web.getIntegracionTipo());
        assertEquals("https://erp", web.getIntegracionUrl());

        // Type 0 lists both shops, while type 2 narrows the list to Market.
        assertEquals(2, ctl.getTiendasWeb(0).size());
        List<TiendaWeb> tipo2 = ctl.getTiendasWeb(2);
        assertEquals(1, tipo2.size());
        assertEquals("Market", tipo2.get(0).getNombre());
        // An unknown id answers a shop object with a null id rather than null itself.
        assertNull(ctl.getTiendaWeb(9).getIdTiendaWeb());

        // A row joined under the "tw" select list maps the same.
        try (PreparedStatement st = BaseDatos.conf().getConexion().getConexion().prepareStatement(
                "SELECT " + TiendaWebController.SQL_TIENDAWEB + " FROM TiendaWeb tw WHERE tw.idTiendaWeb = 1");
             ResultSet rs = st.executeQuery()) {
            assertTrue(rs.next());
            // The "tw" prefix has to match the table alias used in the query above.
            TiendaWeb tw = TiendaWebController.rellenaTiendaWeb(rs, "tw");
            assertEquals("https://api", tw.getUrlApi());
            assertEquals("api", tw.getUsuarioApi());
            assertEquals("https://erp", tw.getIntegracionUrl());
        }
    }
}
