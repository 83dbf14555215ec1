package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.VehiculoTipo;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Esta clase hace peticiones a la base de datos para la correspondiente entidad
 * VehiculoTipo
 * 
 *
 */
public class VehiculoTipoController {

    /**
     * Objeto con la configuración
     */
    private Configuracion conf;

    /**
     * Constructor que asigna el objeto de configuración local.
     *
     */
    public VehiculoTipoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Método que obtiene todos los tipos de vehiculo de la aplicación
     *
     * @return List<VehiculoTipo>
     */
    public List<VehiculoTipo> getVehiculosTipo() {
        // Errors are only printed, so callers get an empty or partial list instead of an
        // exception.
        List<VehiculoTipo> l = new ArrayList<>();
        String sql = "SELECT * FROM VehiculoTipo";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                VehiculoTipo vh = new VehiculoTipo();
                vh.setDescripcion(rs.getString("descripcion"));
                // tipoVehiculo is read as a short; a SQL NULL gives 0.
                vh.setTipoVehiculo(rs.getShort("tipoVehiculo"));
                l.add(vh);
            }
        } catch (SQLException e) {
            System.out.println("rellenaAgenciaTransporte -> " + e.getMessage());
        }
        return l;
    }
}
