/*
 * Exercises EncuestaController's survey reads on a database seeded with two users, one linked to a
 * person and one without a person. Setup adds one survey type whose question groups span versions
 * 1 and 2, and three version-1 questions, the first of them annulled. Empty templates come back as
 * an Encuesta holding their first question. Answered surveys are inserted inside each test, and
 * getEncuesta groups their rows into lines under a header that may be filled from admission or
 * shipment data. The last test covers the manufacturing variant, built on FabricacionCalidad and
 * OrdenCalidad rows.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Encuesta;
import es.landezo.ittws.controllers.entities.OrdenCalidad;
import es.landezo.ittws.controllers.entities.custom.ConsultaEncuesta;
import es.landezo.utiles.rest.Respuesta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EncuestaControllerTest {

    private final EncuestaController ctl = new EncuestaController(BaseDatos.conf());

    @BeforeEach
    void preparar() {
        BaseDatos.limpiar();
        // Group 3 is the only version-2 group and has no questions, so it raises the highest
        // version to 2 without touching the version-1 template. Questions 10 and 11 sit in group
        // 'Camion' and question 12 in 'Carga'. Question 10 has anulada = 1 and question 11 has
        // requerida = 1. User 4 has no idPersona.
        BaseDatos.ejecutar("INSERT INTO Persona(idPersona, nombre, apellidos) VALUES (7, 'Ana', 'Ruiz')",
                "INSERT INTO Usuario(idUsuario, username, idPersona) VALUES (3, 'aruiz', 7), (4, 'solo', NULL)",
                "INSERT INTO TipoEncuesta(idTipoEncuesta, descripcion) VALUES (1, 'Recepcion')",
                "INSERT INTO CalidadTipoRespuesta(idCalidadTipoRespuesta, descripcion) VALUES (1, 'Si/No')",
                "INSERT INTO CalidadGrupo(idCalidadGrupo, orden, descripcion, idTipoEncuesta, version) VALUES "
                        + "(1, 1, 'Camion', 1, 1), (2, 2, 'Carga', 1, 1), (3, 1, 'Nuevo', 1, 2)",
                "INSERT INTO CalidadPregunta(idCalidadPregunta, orden, nivel1, nivel2, anulada, requerida, idCalidadGrupo, idCalidadTipoRespuesta) VALUES "
                        + "(10, 1, 'Limpio', 'por dentro', 1, 0, 1, 1), (11, 2, 'Seco', '', 0, 1, 1, 1), (12, 1, 'Palets', '', 0, 0, 2, 1)");
    }

    @Test
    void plantillaYEncuestaRespondida() {
        // The maximum comes from the group versions 1, 1 and 2; the version list holds each
        // distinct value once, as 1 then 2.
        assertEquals(2, ctl.getMaximaVersion(1));
        assertEquals(List.of(1, 2), ctl.getVersionesTipoEncuesta(1));
        assertEquals("Recepcion", ctl.getDescripcionTipoEncuesta(1));

        // The annulled question 10 is left out: the first one is 11 of group 'Camion'.
        Encuesta vacia = ctl.getPlantillaVacia(1, 1);
        assertEquals(11, vacia.getCalidadPregunta().getIdCalidadPregunta());
        assertTrue(vacia.getCalidadPregunta().getRequerida());
        assertEquals("Camion", vacia.getCalidadPregunta().getIdCalidadGrupo().getDescripcion());
        assertEquals("Si/No", vacia.getCalidadPregunta().getIdCalidadTipoRespuesta().getDescripcion());
        // An unanswered template carries an empty answer string, not null.
        assertEquals("", vacia.getRespuesta());

        // The rows are inserted out of order, with question 12 of group order 2 first. Unlike the
        // empty template, the answered survey keeps the annulled question 10.
        BaseDatos.ejecutar("INSERT INTO Encuesta(idTipoEncuesta, idEntidad, idEntidad_2, version, idCalidadPregunta, orden_grupo, orden_pregunta, "
                + "grupo, pregunta, respuesta, idUsuarioCreacion, fechaCreacion) VALUES "
                + "(1, 5, 'L1', 1, 12, 2, 1, 'Carga', 'Palets', 'No', 3, now()), "
                + "(1, 5, 'L1', 1, 11, 1, 2, 'Camion', 'Seco', 'Si', 3, now()), "
                + "(1, 5, 'L1', 1, 10, 1, 1, 'Camion', 'Limpio', 'Si', 3, now())");
        Encuesta respondida = ctl.getPlantilla(1, 5, "L1", 1);
        // Question 10 comes first, the row with group order 1 and question order 1, although it
        // was inserted last.
        assertEquals(10, respondida.getCalidadPregunta().getIdCalidadPregunta());
        assertEquals("Si", respondida.getRespuesta());
        // The creator is user 3, whose person row gives name and surname joined by a space.
        assertEquals("Ana Ruiz", ctl.getCabeceraEncuesta(1, 5, "L1", 1).getNombreUsuarioCreacion());

        // Rows are grouped by group name, in the order the groups first come.
        ConsultaEncuesta consulta = ctl.getEncuesta(1, 5, "L1", 1, "OTRO", new Respuesta());
        assertEquals(List.of("Carga", "Camion"), consulta.getLineas().stream().map(l -> l.getGrupo()).toList());
        // Group 'Camion' gathers questions 11 and 10, hence two entries in the second line.
        assertEquals(2, consulta.getLineas().get(1).getPreguntas().size());
        assertEquals("No", consulta.getLineas().get(0).getPreguntas().get(0).getRespuesta());
        // With no Admision row for entity 5 and this fifth argument, the header's supplier stays
        // null.
        assertNull(consulta.getCabecera().getProveedor());
    }

    @Test
    void sinDatosNoHayPlantillaNiCabecera() {
        // An unknown type gives 0 and an empty description rather than null.
        assertEquals(0, ctl.getMaximaVersion(9));
        assertEquals("", ctl.getDescripcionTipoEncuesta(9));
        // With no matching template or answered rows, these reads return null.
        assertNull(ctl.getPlantillaVacia(1, 9));
        assertNull(ctl.getPlantilla(1, 5, "L1", 1));
        assertNull(ctl.getCabeceraEncuesta(1, 5, "L1", 1));
        Respuesta ret = new Respuesta();
        // An empty result is not an error: the lines stay null and the Respuesta still reports
        // success.
        assertNull(ctl.getEncuesta(1, 5, "L1", 1, "OTRO", ret).getLineas());
        assertTrue(ret.correcto());
    }

    @Test
    void cabeceraDelClienteConDatosDeAdmisionOExpedicion() {
        // Entity 5 under type 1 leads to an admission with a supplier and an ERP document. Entity
        // 6 under type 2 leads through Expedicion, Carga and Transporte to an agency whose nombre
        // is empty and whose razon_social is set.
        BaseDatos.ejecutar("INSERT INTO Tercero(idTercero, razon_social) VALUES (40, 'Proveedor SA')",
                "INSERT INTO Admision(idAdmision, idTercero) VALUES (5, 40)",
                "INSERT INTO PedidoEntrada(idPedidoEntrada, serie, numero) VALUES (8, 'PE', 12)",
                "INSERT INTO AdmisionPedidoEntrada(idAdmision, idPedidoEntrada, serie_documento, numero_documento) VALUES (5, 8, 'A', 12)",
                "INSERT INTO Encuesta(idTipoEncuesta, idEntidad, idEntidad_2, version, grupo, idUsuarioCreacion, fechaCreacion) VALUES "
                        + "(1, 5, '', 1, 'G', 3, now()), (2, 6, '', 1, 'G', 3, now())",
                "INSERT INTO AgenciaTransporte(idAgenciaTransporte, nombre, razon_social) VALUES (2, '', 'Transportes SL')",
                "INSERT INTO Transporte(idTransporte, idAgenciaTransporte) VALUES (4, 2)",
                "INSERT INTO Carga(idCarga, idTransporte) VALUES (3, 4)",
                "INSERT INTO Expedicion(idExpedicion, idCarga, serie_documento, numero_documento) VALUES (6, 3, 'E', 77)");

        Respuesta ret = new Respuesta();
        ConsultaEncuesta admision = ctl.getEncuesta(1, 5, "", 1, "irosales", ret);
        assertTrue(ret.correcto());
        assertEquals("Proveedor SA", admision.getCabecera().getProveedor());
        // The admission document joins series and number with a space, so 'A' and 12 give "A 12".
        assertEquals("A 12", admision.getCabecera().getAdmisionDocumentoERP());

        // The same fifth argument in capitals still fills the header; the same Respuesta is
        // reused, so each check covers only the latest call.
        ConsultaEncuesta expedicion = ctl.getEncuesta(2, 6, "", 1, "IROSALES", ret);
        assertTrue(ret.correcto());
        // The carrier shown equals the agency's razon_social.
        assertEquals("Transportes SL", expedicion.getCabecera().getTransportistaExpedicion());
    }

    @Test
    void encuestaDeFabricacion() {
        // Manufacturing set 2 lists questions 12 and 11, the latter with an empty default answer.
        // Order 9, lot 'LT', has one answered row for question 12, created by user 4.
        BaseDatos.ejecutar("INSERT INTO OrdenFabricacion(idOrdenFabricacion, serie, numero) VALUES (9, 'OF', 15)",
                "INSERT INTO FabricacionCalidad(idFabricacion, idCalidadPregunta, respuesta_por_defecto) VALUES (2, 12, 'OK'), (2, 11, '')",
                "INSERT INTO OrdenCalidad(idOrdenFabricacion, lote, idCalidadPregunta, orden_grupo, orden_pregunta, grupo, pregunta, respuesta, idUsuarioCreacion, fechaCreacion) VALUES "
                        + "(9, 'LT', 12, 2, 1, 'Carga', 'Palets', 'Bien', 4, now())");

        Encuesta vacia = ctl.getPlantillaVaciaFabricacion(2);
        // The empty template starts at question 11 although question 12 was inserted first, so
        // rows do not come in insertion order.
        assertEquals(11, vacia.getCalidadPregunta().getIdCalidadPregunta());
        assertEquals("", vacia.getRespuesta());

        Encuesta hecha = ctl.getPlantillaFabricacion(9, "LT");
        assertEquals("Bien", hecha.getRespuesta());
        // The answer type description is reached through the question's CalidadTipoRespuesta.
        assertEquals("Si/No", hecha.getCalidadPregunta().getIdCalidadTipoRespuesta().getDescripcion());

        // Without a person the user's login stands for the name.
        OrdenCalidad cabecera = ctl.getCabeceraEncuestaFabricacion(9, "LT");
        // The order reference joins series and number with a slash, so 'OF' and 15 give "OF/15".
        assertEquals("OF/15", cabecera.getOrdenFabricacion().getSerie());
        assertEquals("solo", cabecera.getNombreUsuarioCreacion());
        // A lot with no OrdenCalidad rows yields a null header.
        assertNull(ctl.getCabeceraEncuestaFabricacion(9, "OTRO"));
    }
}
