/*
 * Loads every row of the VehiculoViaje table through the Configuracion connection and maps each to
 * a VehiculoViaje entity. The vehicle reference is a new Vehiculo holding only its id, not the
 * full vehicle record. SQL errors are printed and swallowed, so callers get the rows read before
 * the failure, possibly none.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Vehiculo;
import es.landezo.ittws.controllers.entities.VehiculoViaje;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VehiculoViajeController {
     /** Objeto con la configuración     */
    private final Configuracion conf;
    
    /**
     * Constructor que asigna el objeto de configuración local.
     *
     * @param conf
     */
    public VehiculoViajeController(Configuracion conf) {
        this.conf = conf;
    }
    
    public List<VehiculoViaje> getAllVehiculoViaje(){
        List<VehiculoViaje> l = new ArrayList<>();
        String sql = "Select * from VehiculoViaje";
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()){
            while(rs.next()){
                VehiculoViaje vv = new VehiculoViaje();
                vv.setIdVehiculoViaje(rs.getInt("idVehiculoViaje"));
                // Only the foreign key is filled in; the other Vehiculo fields keep their
                // defaults, so callers needing vehicle details must load them separately.
                vv.setIdVehiculo(new Vehiculo());
                vv.getIdVehiculo().setIdVehiculo(rs.getInt("idVehiculo"));
                // getDate returns a java.sql.Date, which keeps only the date part of the column
                // value.
                vv.setFechaInicio(rs.getDate("fechaInicio"));
                vv.setFechaFin(rs.getDate("fechaFin"));
                // getInt returns 0 for SQL NULL, so a missing kilometros reads as 0, while
                // getBigDecimal returns null for a NULL kilos.
                vv.setKilometros(rs.getInt("kilometros"));
                vv.setKilos(rs.getBigDecimal("kilos"));
                vv.setOrigen(rs.getString("origen"));
                vv.setDestino(rs.getString("destino"));
                vv.setCoordenadasOrigen(rs.getString("coordenadasOrigen"));
                vv.setCoordenadasDestino(rs.getString("coordenadasDestino"));
                l.add(vv);
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }
}
