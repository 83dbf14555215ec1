/*
 * Lists every row of the EstadoInventario table as EstadoInventario objects, using the connection
 * from the Configuracion given at construction. The id and description columns are mapped inline
 * by their plain names.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EstadoInventario;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EstadoInventarioController {

    private Configuracion conf;

    public EstadoInventarioController(Configuracion c) {
        conf = c;
    }

    /**
     * Obtiene la lista de objetos EstadoInventario.
     */
    public List<EstadoInventario> getEstadosInventario() {
        // Stays empty if the table has no rows. On an SQLException it keeps the rows added before
        // the failure, and the error is printed with the method name rather than thrown.
        List<EstadoInventario> estados = new ArrayList<>();
        try (PreparedStatement preparedStatement = conf.getConexion().
                getConexion().
                prepareStatement("SELECT * FROM EstadoInventario");) {

            try (ResultSet rs = preparedStatement.executeQuery();) {

                //Recorrer el ResultSet con el while, para ir sacando los valores.
                while (rs.next()) {
                    EstadoInventario estadoInventario = new EstadoInventario();
                    estadoInventario.setIdEstadoInventario(rs.getInt("idEstadoInventario"));
                    estadoInventario.setDescripcion(rs.getString("descripcion"));
                    estados.add(estadoInventario);
                }

            }
        } catch (SQLException ex) {
            System.out.println("getEstadosInventario -> " + ex.getMessage());
        }
        return estados;
    }

}
