/*
 * Returns the log history of one job, identified by job id and job type, as LogTrabajoCola entries
 * sorted by timestamp. getObjectLog runs one query that joins each log row with its reason and,
 * where they exist, with the user and that user's person record. It then copies each row into an
 * entity that holds a nested MotivoLogTrabajoCola.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.LogTrabajoCola;
import es.landezo.ittws.controllers.entities.MotivoLogTrabajoCola;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Controlador para obtener el log de un objecto
 */
public class LogTrabajoColaController {

    private final Configuracion conf;

    public LogTrabajoColaController(Configuracion conf) {
        this.conf = conf;
    }

    public List<LogTrabajoCola> getObjectLog(int idTrabajo, int idTipoTrabajo) {

        List<LogTrabajoCola> lista = new ArrayList<>();

        // nombreUsuario is the trimmed first name plus surnames; concat_ws skips NULLs, so with no
        // Persona row or empty names it falls back to username, and it is NULL when no Usuario
        // matches. The INNER JOIN drops log rows whose reason id has no MotivoLogTrabajoCola row.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT LTC.fecha_hora, LTC.clave_registro, \n"
                + "if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreUsuario, \n"
                + "MLTC.nombre as motivo, MLTC.idMotivoLogTrabajoCola,\n"
                + "LTC.texto \n"
                + "FROM LogTrabajoCola LTC \n"
                + "LEFT JOIN Usuario U on U.idUsuario = LTC.usuario \n"
                + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                + "INNER JOIN MotivoLogTrabajoCola MLTC ON MLTC.idMotivoLogTrabajoCola = LTC.idMotivoLogTrabajoCola \n"
                + "WHERE LTC.idTrabajo = " + idTrabajo + "\n"
                + "AND   LTC.idTipoTrabajo = " + idTipoTrabajo + "\n"
                + "ORDER BY LTC.fecha_hora");
                ResultSet rs = st.executeQuery();) {

            while (rs.next()) {
                LogTrabajoCola ltc = new LogTrabajoCola();

                ltc.setClaveRegistro(rs.getInt("clave_registro"));
                ltc.setFechaHora(rs.getTimestamp("fecha_hora"));
                ltc.setTexto(rs.getString("texto"));
                // The reason is built from its id and then named from the joined motivo column, so
                // the getter on the next line returns the object just set.
                ltc.setIdMotivoLogTrabajoCola(new MotivoLogTrabajoCola(rs.getInt("idMotivoLogTrabajoCola")));
                ltc.getIdMotivoLogTrabajoCola().setNombre(rs.getString("motivo"));
                // The display user name computed in SQL is stored in the puntoEntrada field.
                ltc.setPuntoEntrada(rs.getString("nombreUsuario"));

                lista.add(ltc);
            }
        } catch (SQLException ex) {
            // A failure is printed, and whatever rows were already read are returned.
            System.out.println(ex.getMessage());
        }

        return lista;
    }
}
