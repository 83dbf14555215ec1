/*
 * Reads permission definitions from the UsuarioDefinicionPermisos table, either on their own or
 * merged with one user's stored values from UsuarioPermisos through a left join, and maps each row
 * to a UsuarioDefinicionPermisos object. Each query method takes a connection from the shared
 * Configuracion, runs one statement, and closes the statement and result set through
 * try-with-resources. The two static mappers turn the current row into an object. The plain mapper
 * fixes validar to false and valor to empty, while the per-user mapper reads the computed validar,
 * valor and mvalor columns. SQL errors are printed and swallowed, so callers receive an empty or
 * partial list, an unfilled object or null rather than an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.UsuarioDefinicionPermisos;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsuarioDefinicionPermisosController {
    
  /**
   * Base query with no WHERE clause that ends in a newline, so callers can append a condition
   * directly, as getPermiso does with "WHERE campo = ?".
   */
  private final String SQL_COMPLETA_USUARIO_PERMISOS = "select udp.* \n"
          + "from UsuarioDefinicionPermisos udp \n";
  
  private final Configuracion conf;
  
  
  /**
   * Constructor de la clase
   * @param conf 
   */
  public UsuarioDefinicionPermisosController(Configuracion conf){
      this.conf = conf;
  }
  
  
  /**
   * Recupera todos los permiso
   * @return 
   */
  public List<UsuarioDefinicionPermisos> getDefinicionPermisos(){
      
      List<UsuarioDefinicionPermisos> lista = new ArrayList<>();
      
      // Both the statement and the result set are declared as resources, so they are closed in
      // reverse order on exit, even when a SQLException is thrown part way through.
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( SQL_COMPLETA_USUARIO_PERMISOS);
        ResultSet rs = st.executeQuery();){
            
            while(rs.next()){
                
                // An empty prefix means the plain column labels are read, such as "campo" and
                // "tipo_campo".
                lista.add(rellenaUsuarioDefinicionPermisos(rs, ""));
                
            }
        } catch(SQLException e){System.out.println(e.getMessage());}
      
      
        // On a SQLException the message is printed and the list keeps whatever rows were mapped
        // before the failure, possibly none.
        return lista;
  }
  
  
    /**
     * Recupera un permiso por su nombre
     * @param campo
     * @return 
     */
    public UsuarioDefinicionPermisos getPermiso(String campo){
      
      // Starts as an empty object and stays that way if the query fails before a row is read,
      // while a query that finds no row replaces it with null.
      UsuarioDefinicionPermisos permiso = new UsuarioDefinicionPermisos();
      
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( SQL_COMPLETA_USUARIO_PERMISOS
              + "WHERE campo = ?");
        ){
          
            st.setString(1, campo);
        
            try(ResultSet rs = st.executeQuery();){
            
                // Only the first matching row is used, and any further rows with the same campo
                // are ignored.
                if(rs.next()){
                    permiso.setCampo(rs.getString("campo"));
                    permiso.setTipoCampo(rs.getShort("tipo_campo"));
                    permiso.setValorPorDefecto(rs.getString("valor_por_defecto"));
                    permiso.setDescripcion(rs.getString("descripcion"));
                    permiso.setValorSupervisor(rs.getString("valor_supervisor"));
                    permiso.setPermitidoGrupo(rs.getShort("permitido_grupo"));
                    // validar and valor are not read from the definition table, so they get
                    // neutral values of false and "", matching rellenaUsuarioDefinicionPermisos.
                    permiso.setValidar(false);
                    permiso.setValor("");
                }else{
                    // null tells the caller that no definition has that campo, whereas
                    // getDefinicionPermisoUsuario returns an empty object in the same case.
                    permiso=null;
                }
                
            }
        } catch(SQLException e){System.out.println(e.getMessage());}
      
      
        return permiso;
  }
  
  
  /**
   * Rellena los datos de un permiso a partir del ResultSet
   * @param rs
   * @param prefijo
   * @return 
   */
  public static UsuarioDefinicionPermisos rellenaUsuarioDefinicionPermisos(ResultSet rs, String prefijo){
      
      UsuarioDefinicionPermisos permiso;
      // The prefix is prepended to every column label, so "x_" reads "x_campo", "x_tipo_campo" and
      // so on, and "" reads the plain names.
      permiso = new UsuarioDefinicionPermisos();
            
      try {
            
                permiso.setCampo(rs.getString(prefijo + "campo"));
                permiso.setTipoCampo(rs.getShort(prefijo + "tipo_campo"));
                permiso.setValorPorDefecto(rs.getString(prefijo + "valor_por_defecto"));
                permiso.setDescripcion(rs.getString(prefijo + "descripcion"));
                permiso.setValorSupervisor(rs.getString(prefijo + "valor_supervisor"));
                permiso.setPermitidoGrupo(rs.getShort(prefijo + "permitido_grupo"));
                permiso.setValidar(false);
                permiso.setValor("");
                
        } catch(SQLException e){System.out.println(e.getMessage());}
        
        // If a getter throws, the fields set before it keep their values and later ones keep their
        // defaults, and the object is still returned, never null.
        return permiso;
      
  }
  
  
     /**
     * Recupera los permisos de un usuario
     * @param idUsuario
     * @return 
     */
    public List<UsuarioDefinicionPermisos> getDefinicionPermisosUsuario(int idUsuario){
      
      List<UsuarioDefinicionPermisos> lista = new ArrayList<>();
      
      // The left join keeps every definition. When the user has no UsuarioPermisos row, the UP
      // columns are NULL and ifnull falls back to valor_por_defecto. For tipo_campo 0, validar is
      // the user's Validar or the default and valor is ''. For any other type, validar is 0 and
      // valor is the user's valor or the default. For example, a definition with tipo_campo 0,
      // default '1' and no user row gives validar '1', valor '' and mvalor ''.
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( " select UDP.*, \n"
              + " case UDP.tipo_campo when 0 then ifnull(UP.Validar, UDP.valor_por_defecto) \n"
              + "                     else 0 end as validar, \n"
              + " case UDP.tipo_campo when 0 then '' \n"
              + "                     else IFNULL(UP.valor, UDP.valor_por_defecto) end as valor, \n"
              + " ifnull(UP.mvalor, '') as mvalor \n\n from UsuarioDefinicionPermisos UDP \n"
              + " left join UsuarioPermisos UP on (UP.idUsuario = " + idUsuario
              + " and UDP.campo = UP.campo )" );
        ){
        
            try(ResultSet rs = st.executeQuery();){
            
                while(rs.next()){
                    // Uses the per-user mapper, because only this query produces the validar,
                    // valor and mvalor columns.
                    lista.add(rellenaUsuarioDefinicionPermisosUsuario(rs, ""));                    
                }
                
            }
        } catch(SQLException e){System.out.println(e.getMessage());}
      
      
        return lista;
  }
  
  
  /**
   * Recupera un permiso concreto de un usuario
   * @param idUsuario
   * @param campo
   * @return 
   */
    public UsuarioDefinicionPermisos getDefinicionPermisoUsuario(int idUsuario, String campo){
      
      // Remains an empty object when no definition matches campo or when the query fails, so
      // callers cannot detect either case by checking for null.
      UsuarioDefinicionPermisos udp = new UsuarioDefinicionPermisos();
      
      // Same projection as getDefinicionPermisosUsuario, narrowed to one definition by the bound
      // campo, while idUsuario is written into the join text as an int.
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement( " select UDP.*, \n"
              + " case UDP.tipo_campo when 0 then ifnull(UP.Validar, UDP.valor_por_defecto) \n"
              + "                     else 0 end as validar, \n"
              + " case UDP.tipo_campo when 0 then '' \n"
              + "                     else IFNULL(UP.valor, UDP.valor_por_defecto) end as valor, \n"
              + " ifnull(UP.mvalor, '') as mvalor \n\n from UsuarioDefinicionPermisos UDP \n"
              + " left join UsuarioPermisos UP on (UP.idUsuario = " + idUsuario
              + " and UDP.campo = UP.campo )  where UDP.campo = ?" );
        ){
        
            st.setString(1, campo);
        
            try(ResultSet rs = st.executeQuery();){
            
                // Each row overwrites udp, so the last row wins. Several rows appear only if
                // UsuarioPermisos holds more than one row for this user and campo.
                while(rs.next()){
                    udp = rellenaUsuarioDefinicionPermisosUsuario(rs, "");                    
                }
                
            }
        } catch(SQLException e){System.out.println(e.getMessage());}
      
      
        return udp;
  }
  
  

  /**
   * Rellena los datos de un permiso de un usuario
   * @param rs
   * @param prefijo
   * @return 
   */
  public static UsuarioDefinicionPermisos rellenaUsuarioDefinicionPermisosUsuario(ResultSet rs, String prefijo){
      
      UsuarioDefinicionPermisos permiso;
      // Reads the columns produced by the per-user queries, so a result set without validar, valor
      // or mvalor throws at that getter and leaves those fields unset.
      permiso = new UsuarioDefinicionPermisos();
            
      try {
            
                permiso.setCampo(rs.getString(prefijo + "campo"));
                permiso.setTipoCampo(rs.getShort(prefijo + "tipo_campo"));
                permiso.setValorPorDefecto(rs.getString(prefijo + "valor_por_defecto"));
                permiso.setDescripcion(rs.getString(prefijo + "descripcion"));
                permiso.setValorSupervisor(rs.getString(prefijo + "valor_supervisor"));
                permiso.setPermitidoGrupo(rs.getShort(prefijo + "permitido_grupo"));
                // validar is true only when its integer value is exactly 1. getInt returns 0 for
                // SQL NULL, so NULL, 0 or a value such as 2 all give false.
                permiso.setValidar(rs.getInt(prefijo + "validar") == 1);
                permiso.setValor(rs.getString(prefijo + "valor"));
                permiso.setMvalor(rs.getString(prefijo + "mvalor"));
                
        } catch(SQLException e){System.out.println(e.getMessage());}
        
        return permiso;
      
  }
  
  
}
