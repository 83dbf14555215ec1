package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Conductor;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.Vehiculo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class EnvioController {

    private final Configuracion conf;

    public EnvioController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtener el envio concreto con su vehiculo y conductor
     * @param idEnvio idEnvio
     * @return el envio concreto, o null si no existe o falla la consulta
     */
    public Envio getEnvioEdit(int idEnvio) {
        Envio en = null;
        // idEnvio is an int, so concatenating it into the SQL text can only yield a number; the
        // statement has no parameters to bind.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" SELECT E.idEnvio, E.fechaEntrada, E.fechaSalida, E.idCentro, E.idAlmacen, E.usuarioCargador, E.numero_precinto, \n"
                + "E.idAgenciaTransporte, E.idVehiculo,E.idConductor, E.idMuelle,  \n"
                + "V.matricula, CO.conductor_dni, CO.conductor_nombre,E.idRuta,E.dia, \n"
                + "E.codigoSeguimiento, E.propuestaAuto \n"
                + "FROM Envio E \n"
                + "LEFT JOIN Vehiculo V ON V.idVehiculo = E.idVehiculo \n"
                + "LEFT JOIN Conductor CO ON CO.idConductor = E.idConductor \n"
                + "WHERE E.idEnvio = " + idEnvio)) {
            try (ResultSet rs = st.executeQuery()) {
                // Only the first row is read; idEnvio is matched by equality, and no row leaves en
                // as null.
                if (rs.next()) {
                    en = new Envio();
                    en.setIdEnvio(rs.getInt("idEnvio"));
                    en.setFechaEntrada(rs.getTimestamp("fechaEntrada"));
                    en.setFechaSalida(rs.getTimestamp("fechaSalida"));
                    en.setIdCentro(rs.getInt("idCentro"));
                    en.setIdAlmacen(rs.getInt("idAlmacen"));
                    en.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    // LEFT JOIN keeps the envio when it has no vehiculo or conductor; getInt then
                    // gives 0 for a NULL id and getString gives null, so a Vehiculo and Conductor
                    // object is always attached, possibly with id 0.
                    en.setVehiculo(new Vehiculo(rs.getInt("idVehiculo")));
                    en.getVehiculo().setMatricula(rs.getString("matricula"));
                    en.setConductor(new Conductor(rs.getInt("idConductor")));
                    en.getConductor().setConductorDni(rs.getString("conductor_dni"));
                    en.getConductor().setConductorNombre(rs.getString("conductor_nombre"));
                    // NULL numeric columns such as idMuelle or idRuta come back as 0, and a NULL
                    // propuestaAuto as false.
                    en.setIdMuelle(rs.getInt("idMuelle"));
                    en.setIdRuta(rs.getInt("idRuta"));
                    en.setDia(rs.getShort("dia"));
                    en.setCodigoSeguimiento(rs.getString("codigoSeguimiento"));
                    en.setAutomatico(rs.getBoolean("propuestaAuto"));
                    en.setUsuarioCargador(rs.getString("usuarioCargador"));
                    en.setNumeroPrecinto(rs.getString("numero_precinto"));
                }
            }
        } catch (SQLException e) {
            // A SQL failure is only printed, so the caller sees null exactly as for a missing
            // envio.
            System.out.println(e.getMessage());
        }
        return en;
    }

}
