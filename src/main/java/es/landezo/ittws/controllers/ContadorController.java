/*
 * Reads and increments a numeric counter stored in the Contador table. getContador always reads
 * the row with idContador 1. updateContador increments the row whose id is on the Contador passed
 * in, adding one in SQL instead of writing back the value read earlier. Reading and incrementing
 * are separate statements with no transaction shown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Contador;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ContadorController {

    private final String SQL_COMPLETA_CONTADOR = "select * from Contador \n";

    private final Configuracion conf;

    public ContadorController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns a default Contador, never null, when row 1 is missing or the query fails.
     */
    public Contador getContador() {
        Contador resultado = new Contador();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Contador \n where idContador=?")) {
            st.setInt(1, 1);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                resultado = rellenaContador(rs, "");
            }
            rs.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    public boolean updateContador(Contador contador) {
        int ret = 0;
        // Returns true only if at least one row was incremented. An unknown id or an SQL error
        // both give false.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("update Contador set numero=numero+1 where idContador=?")) {
            st.setInt(1, contador.getIdContador());
            ret = st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret > 0;
    }

    /**
     * On an SQLException the fields read before the failing column stay set. For example, a
     * missing numero column keeps idContador but leaves numero unset.
     */
    public static Contador rellenaContador(ResultSet rs, String prefijo) {
        Contador contador = new Contador();
        try {
            contador.setIdContador(rs.getInt(prefijo + "idContador"));
            contador.setNumero(rs.getInt(prefijo + "numero"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return contador;
    }

}
