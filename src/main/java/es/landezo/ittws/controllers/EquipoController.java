/*
 * Reads and writes Equipo rows, and the idEquipo column of Usuario, over the JDBC connection that
 * each method fetches from the Configuracion given to the constructor. Reading methods catch
 * SQLException, print it and return what they hold at that point: an empty Equipo, a partial or
 * empty list, or true from isEquipoVacio. An error therefore looks the same as missing data.
 * Writing methods put failures in the returned Respuesta, prefixed with class and method name,
 * instead of throwing. The static rellenaEquipo maps one result-set row to an Equipo and is used
 * by getEquipo and getEquipos.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Equipo;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class EquipoController {
    
    //<editor-fold defaultstate="collapsed" desc="Globales">
    
    private final Configuracion conf;
    
    //</editor-fold>
    
    public EquipoController(Configuracion conf) {
        this.conf = conf;
    }
    
    //<editor-fold defaultstate="collapsed" desc="SELECT">
    
    /**
     * Obtenemos un Equipo a partir de un id de Equipo
     * 
     * @param idEquipo id de Equipo
     * @return Equipo
     */
    public Equipo getEquipo(Integer idEquipo){
        
        // Returned as is when no row matches or the query fails, so callers receive an empty
        // Equipo rather than null.
        Equipo equipo = new Equipo();
        
        try {
            
            // Only the statement and result set are in try-with-resources, so both are closed on
            // every path while the connection from conf stays open.
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Equipo where idEquipo=?")){
                
                // setInt unboxes idEquipo, so a null id throws NullPointerException, which the
                // SQLException catch does not handle and which reaches the caller.
                st.setInt(1, idEquipo);
                try(ResultSet rs = st.executeQuery()){

                    if (rs.next()) equipo = rellenaEquipo(rs, "");
                }               
            }                
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return equipo;
    }

    /**
     * Obtenemos una lista de todos los Equipos
     * 
     * @return Lista de Equipos
     */
    public List<Equipo> getEquipos(){
        
        List<Equipo> equipos = new ArrayList<>();
        
        try {
            
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Equipo")){
                
                try(ResultSet rs = st.executeQuery()){

                    while(rs.next()) equipos.add(rellenaEquipo(rs, ""));
                }
            }            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return equipos;
    }

    /**
     * Returns only descriptions, in database order, so the result is not aligned with ids: unknown
     * ids add nothing and a repeated id yields its name once. The IN list comes from List.toString
     * with its brackets cut off. For example, [3, 7, 12] gives "[3, 7, 12]", then "3, 7, 12", and
     * the query ends with IN (3, 7, 12).
     */
    public List<String> getNombresByIds(List<Integer> ids){

        List<String> nombres = new ArrayList<>();

        try {
            // An empty list would leave IN () in the query, which is not valid SQL, so the empty
            // result is returned without touching the database.
            if(ids.isEmpty()) return nombres;

            try(Statement st = conf.getConexion().getConexion().createStatement()){
                try(ResultSet rs = st.executeQuery(
                    "SELECT descripcion\n" +
                         "FROM Equipo \n" +
                         "WHERE idEquipo IN (" + ids.toString().substring(1, ids.toString().length()-1) + ")")){

                    while (rs.next()) nombres.add(rs.getString("descripcion"));
                }
            }            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return nombres;
    }

    /**
     * True when no Usuario row has this idEquipo; LIMIT 1 lets the database stop at the first
     * match. The result also stays true when the query fails. A null idEquipo becomes the text
     * null, whose = comparison matches no row, so it also gives true.
     */
    public boolean isEquipoVacio(Integer idEquipo){
        boolean esVacio = true;

        try {
            try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idUsuario \n" +
                                                                                            "FROM Usuario\n" +
                                                                                            "WHERE idEquipo = " + idEquipo + " \n" +
                                                                                            "LIMIT 1;")){

                try(ResultSet rs = st.executeQuery()){
                    if(rs.next()) esVacio = false;
                }                
            }            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return esVacio;
    }
    
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="INSERT / UPDATE">

    public Respuesta setUsuariosEnEquipo(Integer idEquipo, List<Usuario> usuarios){

        // Moves each listed user into the team with one UPDATE per user, in list order. The first
        // failure stops the loop, leaving later users unchanged, and its message goes into the
        // returned Respuesta. An empty list runs nothing, while a null list raises
        // NullPointerException, which the second catch reports the same way.
        String funcion = this.getClass().getName() + ".setUsuariosEnEquipo";

        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;

        try {

            for(Usuario usuario : usuarios) {
                // Each pass prepares a new statement because both values are written into the SQL
                // text, so the previous one is closed first.
                if(st != null) st.close();
                st = conf.getConexion().getConexion().prepareStatement("UPDATE Usuario " +
                        "SET idEquipo = " + idEquipo + " " +
                        "WHERE idUsuario = " + usuario.getIdUsuario(), Statement.RETURN_GENERATED_KEYS);

                st.executeUpdate();
            }

        } catch(SQLException se) {
            respuesta.respuestaError(funcion + ": " + se.getMessage());
            System.out.println(funcion + ": " + se.getMessage());

        }catch(Exception e){
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        }finally{
            try{
                // The statement from the last loop pass is closed here; earlier ones are closed
                // in the loop.
                if(st != null) st.close();
                if(rs != null) rs.close();
                if(rs_key != null) rs_key.close();
            }catch(SQLException ex){
                // errores al cerrar se ignoran
            }
        }

        return respuesta;
    }

    /**
     * Este metodo inserta una linea en la tabla o hace un update en caso de duplicado.
     * @param equipo
     * @return Respuesta
     */
    public Respuesta setEquipo(Equipo equipo){

        // Upsert keyed on idEquipo. A null id is bound as SQL NULL, leaving the id to the
        // database. A given id inserts a new row or, when that key already exists, the
        // duplicate-key clause rewrites only descripcion. A null equipo throws inside the try and
        // is reported in the Respuesta like any other failure.
        String funcion = this.getClass().getName() + ".setEquipo";

        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;

        try {
            if(equipo == null) throw new Exception("Objeto Equipo es nulo.");

            st = conf.getConexion().getConexion().prepareStatement("insert into Equipo(idEquipo,descripcion) values(?,?) "
                    + "on duplicate key update descripcion=?", Statement.RETURN_GENERATED_KEYS);

            if(equipo.getIdEquipo() == null) st.setNull(1, Types.NULL);
            else st.setInt(1, equipo.getIdEquipo());
            // descripcion is bound twice because the VALUES list and the update clause use
            // separate placeholders, 2 and 3, that each need a value.
            st.setString(2, equipo.getDescripcion());
            st.setString(3, equipo.getDescripcion());

            st.executeUpdate();

        } catch(SQLException se) {
            respuesta.respuestaError(funcion + ": " + se.getMessage());
            System.out.println(funcion + ": " + se.getMessage());

        }catch(Exception e){
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        }finally{
            try{
                if(st != null) st.close();
                if(rs != null) rs.close();
                if(rs_key != null) rs_key.close();
            }catch(SQLException ex){
                // errores al cerrar se ignoran
            }
        }

        return respuesta;
    }

    /**
     * Este metodo inserta una linea en la tabla o hace un update en caso de duplicado.
     * @param equipo
     * @return Respuesta
     */
    public Respuesta setEquipo2(Equipo equipo){

        String funcion = this.getClass().getName() + ".setEquipo";

        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;

        try {
            if(equipo == null) throw new Exception("Objeto Equipo es nulo.");

            // The null test runs first so the == 0 comparison, which unboxes the Integer, is never
            // reached with null; either case throws an exception that the generic catch reports in
            // the Respuesta, so this form never leaves the id to the database.
            if(equipo.getIdEquipo() == null || equipo.getIdEquipo() == 0) 
                    throw new NullPointerException("idEquipo nulo o vac\u00edo");

            st = conf.getConexion().getConexion().prepareStatement("insert into Equipo(idEquipo, descripcion) values(?,?) "
                    + "on duplicate key update descripcion=?", Statement.RETURN_GENERATED_KEYS);
            st.setInt(1, equipo.getIdEquipo());
            st.setString(2, equipo.getDescripcion());
            st.setString(3, equipo.getDescripcion());

            st.executeUpdate();

        } catch(SQLException se) {
            respuesta.respuestaError(funcion + ": " + se.getMessage());
            System.out.println(funcion + ": " + se.getMessage());

        }catch(Exception e){
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        }finally{
            try{
                if(st != null) st.close();
                if(rs != null) rs.close();
                if(rs_key != null) rs_key.close();
            }catch(SQLException ex){
                // errores al cerrar se ignoran
            }
        }

        return respuesta;
    }
    
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="DELETE">
    
    /**
     * Elimina una Equipo
     * @param equipo
     * @return Respuesta
     */
    public Respuesta deleteEquipo(Equipo equipo){
        
        // A null equipo or null id throws NullPointerException inside the try, which the generic
        // catch turns into an error Respuesta. The affected-row count is not checked, so deleting
        // an id that has no row is not reported as an error.
        String funcion = this.getClass().getName() + ".deleteEquipo";
        
        Respuesta respuesta = new Respuesta();
        
        PreparedStatement st = null;
        
        try {
            
            st = conf.getConexion().getConexion().prepareStatement("delete from Equipo where idEquipo=?");

            st.setInt(1, equipo.getIdEquipo());

            st.executeUpdate();
            
        } catch(SQLException e) {

            respuesta.respuestaError(funcion + ": No se ha borrado la Equipo seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Equipo seleccionada.\n" + e.getMessage());
            
        }catch(Exception e){
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        
        }finally{
            try{
                if(st != null) st.close();
                
            }catch(SQLException ex){
                // errores al cerrar se ignoran
            }
        }
        
        return respuesta;
    }
    
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="OTHERS">
    
    /**
     * Metodo que simplifica hacer un getEquipo desde un SELECT en cualquier Entity
     * 
     * @param rs ResultSet con la query SELECT
     * @param prefijo String antes de cada campo. Ejemplo: comprobarExisteID.idMarca
     * @return Equipo
     */
    public static Equipo rellenaEquipo(ResultSet rs, String prefijo){
        
        // The prefix is prepended to each column name, so prefijo "eq_" reads eq_idEquipo and
        // eq_descripcion; getInt yields 0 for SQL NULL. If a column is missing, the SQLException
        // is printed and the Equipo comes back partly filled: nothing set when idEquipo is
        // missing, only the id when descripcion is missing.
        Equipo equipo = new Equipo();
        
        try {
            
            equipo.setIdEquipo(rs.getInt(prefijo+"idEquipo"));
            equipo.setDescripcion(rs.getString(prefijo+"descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return equipo;
    }
    
    //</editor-fold>
}
