/*
 * Reads Caracteristica rows and turns each one into a Caracteristica through the static
 * rellenaCaracteristica, which other queries can reuse with a column prefix. Lookups go by the
 * characteristic id or by the name of a form linked through Menu. Each lookup uses its own
 * statement, which it closes, and prints any SQLException instead of throwing it.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Caracteristica;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CaracteristicaController {
    /**
     * Select-list fragment for queries that alias the table as c; each column is renamed "c" plus
     * its name, so rellenaCaracteristica(rs, "c") can read them.
     */
    public static String SQL_CARACTERISTICA = "c.idCaracteristica as cidCaracteristica,"
            + "c.descripcion as cdescripcion,"
            + "c.activado as cactivado,"
            + "c.formulario as cformulario";
    private final Configuracion conf;
    
    public CaracteristicaController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Returns every row of Caracteristica; the empty prefix makes rellenaCaracteristica read the
     * plain column names returned by select *.
     */
    public List<Caracteristica> getCaracteristicas() {
        List<Caracteristica> l = new ArrayList<Caracteristica>();
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Caracteristica "); ) {
            
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaCaracteristica(rs, ""));
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }

    /**
     * Returns true only when a row with this id has a non-zero activado. A missing id or a failed
     * query gives false, and when several rows match, the last one decides.
     */
    public boolean getActivadoCaracteristica(String caracteristica){
        boolean activado = false;
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT activado "
                + "FROM Caracteristica "
                + "WHERE idCaracteristica = ?");) {
            st.setString(1, caracteristica);
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    activado = rs.getInt("activado") != 0;
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return activado;
    }

    /**
     * Finds the characteristic reached from the form named programa through Menu and Formulario.
     * Returns null when nothing matches or the query fails; when several menus link to the form,
     * the last row returned wins.
     */
    public Caracteristica getCaractristica(String programa){
        Caracteristica c = null;
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT C.* FROM Caracteristica C\n" +
                 "INNER JOIN  Menu M on M.idCaracteristica = C.idCaracteristica\n" +
                 "INNER JOIN Formulario F ON F.idFormulario = M.idFormulario\n" +
                 "WHERE F.formulario = ?");) {
            st.setString(1, programa);
            
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    c = rellenaCaracteristica(rs,"");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return c;
    }
    
    /**
     * Fills a Caracteristica from the current row using prefijo plus each column name. On an
     * SQLException it prints the message and returns the object with only the fields read before
     * the failure.
     */
    public static Caracteristica rellenaCaracteristica(ResultSet rs, String prefijo) {
        Caracteristica c = new Caracteristica();
        try {
            c.setIdCaracteristica(rs.getString(prefijo + "idCaracteristica"));
            c.setDescripcion(rs.getString(prefijo + "descripcion"));
            c.setActivado(rs.getInt(prefijo + "activado"));
            c.setFormulario(rs.getInt(prefijo + "formulario"));
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return c;
    }
    
}
