package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

// getVersiones calls a fixed update host named in the code, so no test calls it.
class LogVersionesControllerTest {

    @BeforeEach
    void limpiar() {
        BaseDatos.limpiar();
    }

    @Test
    void sinFilaDeLicenciaNoHayLicencia() {
        assertNull(new LogVersionesController(BaseDatos.conf()).getLicencia());
    }

    @Test
    void lasColumnasCifradasDeLaLicenciaGuardanBinario() throws Exception {
        // AES_ENCRYPT gives bytes, which a text column refuses ("Incorrect string value").
        List<String> deTexto = new ArrayList<>();
        try (Statement st = BaseDatos.conf().getConexion().getConexion().createStatement();
             ResultSet rs = st.executeQuery("SELECT column_name FROM information_schema.columns WHERE table_schema = database()"
                     + " AND table_name = 'licencia' AND character_set_name IS NOT NULL AND column_name IN ('ult_acceso', 'valida',"
                     + " 'password', 'permanente', 'num_puestos', 'instancias', 'control', 'fechaAlta', 'fechaActivacion',"
                     + " 'licenciado_empresa', 'licenciado_contacto', 'licenciasPda', 'autoLicenciarPda')")) {
            while (rs.next()) {
                deTexto.add(rs.getString(1));
            }
        }
        assertEquals(List.of(), deTexto);
    }
}
