package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.IncidenciaAdmisionCustom;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads admission incidents through the connection held by conf; conf is final and is never
 * assigned in the code shown here.
 */
public class AdmisionController {

    private final Configuracion conf;

    /**
     * Returns incidents of one admission in one centre and warehouse, excluding annulled ones,
     * oldest first. On SQLException it prints the message and returns the rows gathered so far,
     * possibly an empty list, never null.
     */
    public List<IncidenciaAdmisionCustom> getIncidenciasAdmision(int idCentro, int idAlmacen, int idAdmision) {

        List<IncidenciaAdmisionCustom> incidencias = new ArrayList<>();

        try {

            // User and party names fall back to username or trade name when the joined name is
            // empty. Termination and modification dates from year 1900 or earlier come back as an
            // empty string. The five flag columns each hold 1 only for state 0 to 4.
            // numLineasPendientes counts lines in state 5.
            String sql = "SELECT IA.idIncidenciaAdmision,A.idAdmision, IA.fechaCreacion,\n"
                    + "if(TE.razon_social = '', TE.nombre_comercial,TE.razon_social) as nombreTercero, \n"
                    + "if(trim(concat_ws('', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws('', P.nombre, P.apellidos))) as nombreUsuario, \n"
                    + "if(trim(concat_ws('', PS.nombre, PS.apellidos)) = '', US.username, trim(concat_ws('', PS.nombre, PS.apellidos))) as nombreUsuarioTerminacion, \n"
                    + "if(trim(concat_ws('', PM.nombre, PM.apellidos)) = '', UM.username, trim(concat_ws('', PM.nombre, PM.apellidos))) as nombreUsuarioModificacion, \n"
                    + "IA.serie_numero,IA.num_albaran,IA.descripcion, IAE.descripcion as EstadoIncidencia,IA.idIncidenciaAdmisionEstado as estado, \n"
                    + "(SELECT  count(*) from IncidenciaAdmisionLinea \n"
                    + " WHERE idIncidenciaAdmision = IA.idIncidenciaAdmision) as numLineas, IA.automatico, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 0, 1, 0) as EnProceso, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 1, 1, 0) as primeraReclamacion, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 2, 1, 0) as segundaReclamacion, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 3, 1, 0) as NoResuelta, \n"
                    + " if(IA.idIncidenciaAdmisionEstado = 4, 1, 0) as Resuelta,\n"
                    + " if(year(IA.fechaTerminacion) <= 1900 ,'',date_format(IA.fechaTerminacion,'%d/%m/%y %H:%i:%S'))as fechaTerminacion, \n"
                    + " if(year(IA.fechaModificacion) <= 1900 ,'',date_format(IA.fechaModificacion,'%d/%m/%y %H:%i:%S'))as fechaModificacion, \n"
                    + "(SELECT  count(*) from IncidenciaAdmisionLinea IAL \n"
                    + " WHERE IAL.idIncidenciaAdmision = IA.idIncidenciaAdmision and IAL.idIncidenciaAdmisionEstado = 5) as numLineasPendientes \n"
                    + "FROM IncidenciaAdmision IA\n"
                    + "      LEFT JOIN Admision A  ON A.idAdmision = IA.idAdmision \n"
                    + "      LEFT JOIN Tercero TE on TE.idTercero = A.idTercero \n"
                    + "      LEFT JOIN Usuario U on  IA.idUsuario = U.idUsuario \n"
                    + "      LEFT JOIN Persona P on U.idPersona = P.idPersona \n"
                    + "      LEFT JOIN Usuario US on IA.idUsuarioTerminacion = US.idUsuario \n"
                    + "      LEFT JOIN Persona PS on US.idPersona = PS.idPersona \n"
                    + "      LEFT JOIN Usuario UM on IA.idUsuarioModificacion = UM.idUsuario \n"
                    + "      LEFT JOIN Persona PM on UM.idPersona = PM.idPersona  \n"
                    + "      LEFT JOIN IncidenciaAdmisionEstado IAE on IAE.idIncidenciaAdmisionEstado = IA.idIncidenciaAdmisionEstado \n"
                    + "WHERE IA.idCentro = " + idCentro + " and IA.idAlmacen = " + idAlmacen + " and anulada = 0 and IA.idAdmision = " + idAdmision + "\n"
                    + "ORDER BY IA.fechaCreacion ";

            // The ids are concatenated into the SQL text rather than bound, so the statement has
            // no parameters. Both statement and result set close at the end of this block.
            try (PreparedStatement consulta = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = consulta.executeQuery();) {

                while (rs.next()) {
                    // Each row is mapped with an empty string as the second argument.
                    incidencias.add(rellenaIncidenciaAdmision(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return incidencias;
    }


}
