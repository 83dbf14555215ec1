/*
 * Builds the change history of one centro from CentroTrazabilidad, newest entry first, over the
 * connection held by the shared Configuracion. Each entry carries the old and new values of
 * nombre, reinicio and enBaja, the user who made the change, and a label for the kind of
 * operation.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CentroTrazabilidad;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CentroTrazabilidadController {
    private Configuracion conf;

    public CentroTrazabilidadController(Configuracion conf) {
        this.conf = conf;
    }

    public List<CentroTrazabilidad> getLogsCentro(int idCentro) {
        List<CentroTrazabilidad> l = new ArrayList<>();

        // The INNER JOINs drop entries whose user or persona does not resolve. nombreUsuario is
        // the trimmed "nombre apellidos" and falls back to the username when that is empty. The
        // label maps the nuevo/borrado flags 0/0, 1/0 and 0/1 to Edición, Nuevo and Borrado, and
        // any other combination, such as 1/1, to Desconocido.
        String sql = "SELECT  CT.fecha, CT.idUsuario, CT.nombre AS nombre_old, CT.reinicio AS reinicio_old, CT.nombre_new, CT.reinicio_new, \n" +
                "CT.enBaja AS enBaja_old, CT.enBaja_new, \n" +
                "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario, \n" +
                "CASE WHEN (CT.nuevo = 0) AND (CT.borrado = 0) THEN 'Edición' \n" +
                "WHEN (CT.nuevo = 1) AND (CT.borrado = 0) THEN 'Nuevo' \n" +
                "WHEN (CT.nuevo = 0) AND (CT.borrado = 1) THEN 'Borrado' \n" +
                "ELSE 'Desconocido' \n" +
                "END as texto_operacionLog, \n" +
                "if( (CT.nuevo = 0) AND (CT.borrado = 0) ,1 ,0) as edicion, \n" +
                "if( (CT.nuevo = 1) AND (CT.borrado = 0) ,1 ,0) as nuevo, \n" +
                "if( (CT.nuevo = 0) AND (CT.borrado = 1) ,1 ,0) as borrado \n" +
                "FROM CentroTrazabilidad CT \n" +
                "INNER JOIN Usuario U1 ON U1.idUsuario = CT.idUsuario \n" +
                "INNER JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                "WHERE CT.idCentro = " + idCentro + " \n" +
                "ORDER BY CT.fecha DESC";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
             ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                CentroTrazabilidad ct = new CentroTrazabilidad();
                ct.setFecha(rs.getTimestamp("fecha"));
                // idCentro is not selected, so it is taken from the argument, and every returned
                // entry shares it.
                ct.setIdCentro(idCentro);
                ct.setIdUsuario(rs.getInt("idUsuario"));
                ct.setNombre(rs.getString("nombre_old"));
                ct.setNombreNew(rs.getString("nombre_new"));
                ct.setIdUsuario(rs.getInt("idUsuario"));
                ct.setReinicio(rs.getShort("reinicio_old"));
                ct.setReinicioNew(rs.getShort("reinicio_new"));
                ct.setEnBaja(rs.getBoolean("enBaja_old"));
                ct.setEnBajanew(rs.getBoolean("enBaja_new"));
                ct.setNombreUsuario(rs.getString("nombreUsuario"));
                ct.setTextoLog(rs.getString("texto_operacionLog"));
                l.add(ct);
            }
        } catch (SQLException e) {
            // On a query or read error, the entries gathered so far are returned, possibly none.
            System.out.println("getLogsCentro -> " + e.getMessage());
        }

        return l;
    }
}
