/*
 * Lists, saves and deletes rows of VehiculoGastoConcepto, each linked to a row of
 * VehiculoGastoGrupoConcepto by its group id. The two readers join the group table, so each
 * concept carries a newly built group object with its id and name, plus tipo when listing by
 * group, ordered by concept id. The save method performs an insert-or-update keyed on
 * idVehiculoGastoConcepto and the delete method removes by that id. Both report errors through a
 * Respuesta instead of throwing, while the readers print errors and return whatever was collected.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.VehiculoGastoConcepto;
import es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VehiculoGastoConceptoController {

    private Configuracion conf;
    
    public VehiculoGastoConceptoController(Configuracion conf){
        this.conf = conf;
    }
    
    public List<VehiculoGastoConcepto> getVehiculoGastoConcepto(){
        
       List<VehiculoGastoConcepto> lista = new ArrayList<>();
       VehiculoGastoConcepto vgc;
        
       try (
          PreparedStatement st = conf.getConexion().getConexion().prepareStatement( 
          "select vgc.idVehiculoGastoConcepto, vgc.idVehiculoGastoGrupoConcepto, vgc.nombre, vggc.nombre as \"nombre_grupo\" from VehiculoGastoConcepto vgc \n"
                  + "\tinner join VehiculoGastoGrupoConcepto vggc On vggc.idVehiculoGastoGrupoConcepto = vgc.idVehiculoGastoGrupoConcepto Order by vgc.idVehiculoGastoConcepto");
        ) {

            try( ResultSet rs = st.executeQuery();){
              
                while(rs.next()){                   
                    // A fresh object is created for each row. Reusing one instance would make
                    // every list entry point to the same object.
                    vgc = new VehiculoGastoConcepto();
                    vgc.setIdVehiculoGastoConcepto(rs.getInt("idVehiculoGastoConcepto"));
                    
                    // The group is a new object holding only the id and nombre taken from the
                    // join, with tipo left unset in this method.
                    vgc.setIdVehiculoGastoGrupoConcepto(new VehiculoGastoGrupoConcepto());
                    vgc.getIdVehiculoGastoGrupoConcepto().setIdVehiculoGastoGrupoConcepto(rs.getInt("idVehiculoGastoGrupoConcepto"));
                    vgc.getIdVehiculoGastoGrupoConcepto().setNombre(rs.getString("nombre_grupo"));
                    vgc.setNombre(rs.getString("nombre"));
                    
                    lista.add(vgc);
                }
            }
        } catch(SQLException e){System.out.println("getVehiculoGastoConcepto -> " + e.getMessage());}
        
        return lista;
    }
    
    public List<VehiculoGastoConcepto> getVehiculoGastoConceptoPorGrupo(int id){
        
       List<VehiculoGastoConcepto> lista = new ArrayList<>();
       VehiculoGastoConcepto vgc;
        
       // Adds vggc.tipo and filters on the group id, so an id with no group or no concepts gives
       // an empty list.
       try (
          PreparedStatement st = conf.getConexion().getConexion().prepareStatement( 
          "select vgc.idVehiculoGastoConcepto, vgc.idVehiculoGastoGrupoConcepto, vgc.nombre, vggc.nombre as \"nombre_grupo\", vggc.tipo\n"
                  + "from VehiculoGastoConcepto vgc\n"
                  + "\tinner join VehiculoGastoGrupoConcepto vggc On vggc.idVehiculoGastoGrupoConcepto = vgc.idVehiculoGastoGrupoConcepto \n"
                  + "    where vggc.idVehiculoGastoGrupoConcepto =?\n"
                  + "    Order by vgc.idVehiculoGastoConcepto");
        ) {
            
            st.setInt(1, id);
            // This result set is outside try-with-resources and is closed when the statement
            // closes, which JDBC requires of a statement's current result set.
            ResultSet rs = st.executeQuery();
              
            while(rs.next()){                   
                vgc = new VehiculoGastoConcepto();
                vgc.setIdVehiculoGastoConcepto(rs.getInt("idVehiculoGastoConcepto"));
                
                vgc.setIdVehiculoGastoGrupoConcepto(new VehiculoGastoGrupoConcepto());
                vgc.getIdVehiculoGastoGrupoConcepto().setIdVehiculoGastoGrupoConcepto(rs.getInt("idVehiculoGastoGrupoConcepto"));
                vgc.getIdVehiculoGastoGrupoConcepto().setNombre(rs.getString("nombre_grupo"));
                vgc.setNombre(rs.getString("nombre"));
                
                // tipo is filled only here, so concepts from getVehiculoGastoConcepto carry a
                // group without it.
                vgc.getIdVehiculoGastoGrupoConcepto().setTipo(rs.getInt("tipo"));
                
                lista.add(vgc);
            }
        } catch(SQLException e){System.out.println("getVehiculoGastoConcepto -> " + e.getMessage());}
        
        return lista;
    }
    
    public Respuesta setVehiculoGastoConcepto(VehiculoGastoConcepto vgc){
        
        // The fully qualified class name plus the method name prefixes every error, for example
        // "es.landezo.ittws.controllers.VehiculoGastoConceptoController.setVehiculoGastoConcepto:
        // <message>".
        String funcion = this.getClass().getName() + ".setVehiculoGastoConcepto";
        
        // r is changed only by respuestaError in the catch blocks, so a Respuesta untouched by
        // them means the statement ran.
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        try{
           
            // Validation failures are thrown as a plain Exception, so the second catch records
            // them in the Respuesta just like SQL errors.
            if(vgc == null){
                throw new Exception("El objeto Vehiculo Gasto Concepto es nulo");
            }
           
            // A null nombre makes trim() throw NullPointerException, which is also caught below. A
            // blank name such as "   " gets the explicit message instead.
            if(vgc.getNombre().trim().isEmpty()){
                throw new Exception("El Nombre del Vehiculo Gasto  Concepto es nulo");
            }
            
            // MySQL-style upsert: if idVehiculoGastoConcepto matches an existing key, the group
            // and name are updated in place, otherwise a new row is inserted.
            st = conf.getConexion().getConexion().prepareStatement( "INSERT INTO VehiculoGastoConcepto (idVehiculoGastoConcepto, idVehiculoGastoGrupoConcepto, nombre) VALUES (?, ?, ?) " +
                                                                    "ON DUPLICATE KEY UPDATE idVehiculoGastoGrupoConcepto=VALUES(idVehiculoGastoGrupoConcepto), nombre=values(nombre)");
            
            
            // Ids of 0 or less are all sent as 0, so -5 becomes 0, and such objects never match an
            // existing positive id.
            if(vgc.getIdVehiculoGastoConcepto() > 0){
                st.setInt(1, vgc.getIdVehiculoGastoConcepto());
            }else{
                st.setInt(1, 0);
            }
            
            // The concept must carry a group object, otherwise a NullPointerException here is
            // reported through the generic catch.
            st.setInt(2, vgc.getIdVehiculoGastoGrupoConcepto().getIdVehiculoGastoGrupoConcepto());
            st.setString(3, vgc.getNombre());
            // No generated key is read back, so a newly inserted concept's id is not returned to
            // the caller or set on vgc.
            st.executeUpdate();
                      
        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
           System.out.println(funcion + ": " + e.getMessage());
        }catch(Exception e){
           r.respuestaError(funcion + ": " + e.getMessage());
           System.out.println(funcion + ": " + e.getMessage());
        }finally{
            
            // Close failures are ignored so they cannot overwrite the outcome already recorded in
            // r.
            try{
                if(st != null) st.close();
                if(rs != null) rs.close();
                if(rs_key != null) rs_key.close();
                
            }catch(SQLException e){}
            
        }
        
        return r;
        
    }
    
     public Respuesta deleteVehiculoGastoContepto(VehiculoGastoConcepto vgc){
        
        // The log prefix repeats the method's own spelling, so messages match the method name
        // exactly.
        String funcion = this.getClass().getName() + ".deleteVehiculoGastoContepto";
        
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        try{
           
            st = conf.getConexion().getConexion().prepareStatement( "DELETE FROM VehiculoGastoConcepto WHERE idVehiculoGastoConcepto=?");
            
            // A null vgc throws NullPointerException here, which the generic catch turns into an
            // error Respuesta.
            st.setInt(1, vgc.getIdVehiculoGastoConcepto());
            // Deleting an id that does not exist affects no rows and still returns a Respuesta
            // with no error recorded.
            st.executeUpdate();
                      
        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
           System.out.println(funcion + ": " + e.getMessage());
        }catch(Exception e){
           r.respuestaError(funcion + ": " + e.getMessage());
           System.out.println(funcion + ": " + e.getMessage());
        }finally{
            
            try{
                if(st != null) st.close();
                if(rs != null) rs.close();
                if(rs_key != null) rs_key.close();
                
            }catch(SQLException e){}
            
        }
        
        // The caller receives the same Respuesta whether or not a row was removed, so only errors
        // are distinguishable.
        return r;
        
    }
    
}
