package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoAdmision;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only access to the EstadoAdmision table.
 */
public class EstadoAdmisionController {
    
    private final Configuracion conf;
    
    public EstadoAdmisionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtenemos todos los EstadoAdmision
     * 
     * @return Lista de EstadoAdmision
     */
    public List<EstadoAdmision> getEstadosAdmision(){

        List<EstadoAdmision> estadosAdmision = new ArrayList<>();

        String sql = "SELECT * FROM EstadoAdmision";

        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){

                try(ResultSet rs = st.executeQuery()){

                    while(rs.next()) estadosAdmision.add(rellenaEstadoAdmision(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getEstadosAdmision -> " + e.getMessage());
        }

        // On a SQL error the rows read so far are returned, or an empty list, never null.
        return estadosAdmision;
    }

    /**
     * Metodo que simplifica hacer un getEstadoAdmision desde un SELECT en cualquier Entity
     * 
     * @param rs ResultSet con la query SELECT
     * @param prefijo String antes de cada campo. Ejemplo: comprobarExisteID.idMarca
     * @return EstadoAdmision
     */
    public static EstadoAdmision rellenaEstadoAdmision(ResultSet rs, String prefijo){

        EstadoAdmision estadoAdmision = new EstadoAdmision();

        try {
            // A SQL NULL id is read as 0; the prefix selects aliased columns, pass "" for plain
            // names.
            estadoAdmision.setIdEstadoAdmision(rs.getInt(prefijo + "idEstadoAdmision"));
            estadoAdmision.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return estadoAdmision;
    }
}
