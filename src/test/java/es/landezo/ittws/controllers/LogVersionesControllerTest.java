package es.landezo.ittws.controllers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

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
}
