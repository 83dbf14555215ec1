/*
 * Reads rows of UsuarioPermisos, which hold the values stored for each user and campo, through a
 * connection from the shared Configuracion. getPermisosByUsuario lists every row of one user
 * through the static mapper, and getValorPermisoUsuario reads only the validar flag for one user
 * and campo. SQL errors are printed and swallowed, so callers get an empty or partial list, or
 * false.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.UsuarioPermisos;
import es.landezo.ittws.controllers.entities.UsuarioPermisosPK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsuarioPermisosController {
    
  /**
   * The trailing newline lets a where clause be appended directly.
   */
  private final String SQL_COMPLETA_USUARIO_PERMISOS = "select up.* \n"
          + "from UsuarioPermisos up \n";
  
  private final Configuracion conf;
  
  
  /**
   * Constructor de la clase
   * @param conf 
   */
  public UsuarioPermisosController(Configuracion conf){
      this.conf = conf;
  }
  
  
  /**
   * Recupera todos los permiso de un usuario
   * @param idUsuario
   * @return 
   */
  public List<UsuarioPermisos> getPermisosByUsuario(Integer idUsuario){
      
      List<UsuarioPermisos> lista = new ArrayList<>();
      
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
              SQL_COMPLETA_USUARIO_PERMISOS + "\nwhere up.idUsuario=?" );
        ){
            
            // setInt unboxes the Integer, so a null idUsuario throws NullPointerException here,
            // which the SQLException catch does not handle.
            st.setInt(1, idUsuario);
        
            try(ResultSet rs = st.executeQuery();){
            
                while(rs.next()){
                    lista.add(rellenaUsuarioPermisos(rs, ""));
                }
                
            }
        } catch(SQLException e){System.out.println(e.getMessage());}
      
      
        return lista;
  }
  
  
  /**
   * Recupera el valor del permiso
   * @param idUsuario
   * @param permiso
   * @return 
   */
  public boolean getValorPermisoUsuario(Integer idUsuario, String permiso) {
      
      // false is returned both when the user has no row for that campo and when the query fails.
      boolean valor = false;
      
      // idUsuario is written into the SQL text as its string form, so a null Integer becomes
      // "idUsuario = null", which matches no row, while campo is bound as a parameter.
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
              "select validar from UsuarioPermisos where idUsuario = " + idUsuario
              + " and campo = ?" );
        ){
        
            st.setString(1, permiso);
        
            try(ResultSet rs = st.executeQuery();){
            
                if(rs.next()){
                    // With JDBC getBoolean, a numeric 0 or SQL NULL gives false and 1 gives true.
                    valor = rs.getBoolean("validar");
                }
                
            }
        } catch(SQLException e){System.out.println(e.getMessage());}
      
      
        return valor;
  }
  
  
  /**
   * Rellena los datos de un permiso
   * @param rs
   * @param prefijo
   * @return 
   */
  public static UsuarioPermisos rellenaUsuarioPermisos(ResultSet rs, String prefijo){
      
      UsuarioPermisos permiso = new UsuarioPermisos();
      
      try {
          
            // The composite key is built from campo and idUsuario, both read with the same prefix
            // as the other columns.
            UsuarioPermisosPK pk = new UsuarioPermisosPK();
            pk.setCampo(rs.getString(prefijo + "campo"));
            pk.setIdUsuario(rs.getInt(prefijo + "idUsuario"));

            permiso.setUsuarioPermisosPK(pk);
            // validar is kept as a short here, whereas UsuarioDefinicionPermisos stores it as a
            // boolean.
            permiso.setValidar(rs.getShort(prefijo + "validar"));
            permiso.setValor(rs.getString(prefijo + "valor"));
            permiso.setMvalor(rs.getString(prefijo + "mvalor"));

                
        } catch(SQLException e){System.out.println(e.getMessage());}
            
        
        // Returned even after a SQLException, with only the fields read before the failure filled
        // in.
        return permiso;
      
  }
}
