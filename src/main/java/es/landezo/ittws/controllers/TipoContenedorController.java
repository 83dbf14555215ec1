/*
 * Reads, lists, saves and deletes rows of the TipoContenedor table over the JDBC connection taken
 * from the injected Configuracion, and turns each row into an object through the static
 * rellenaTipoContenedor. The read methods print any SQLException and return null or whatever list
 * they have built so far. The write methods report failures inside a Respuesta rather than
 * throwing. setTipoContenedor inserts or updates depending on whether the object already has an
 * id. The aliases in SQL_TIPO_CONTENEDOR match the column names rellenaTipoContenedor reads when
 * it is given the prefix "tc".
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoContenedor;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase para gestionar los TIPOS DE CONTENEDOR en la Base de Datos.
 */
public class TipoContenedorController {
    
    ///////////////////////////////////////////////////////////////////////////
    //-> STATICS\
    ///////////////////////////////////////////////////////////////////////////
    public static String SQL_TIPO_CONTENEDOR = "tc.idTipoContenedor as tcidTipoContenedor, tc.descripcion as tcdescripcion";
    
    ///////////////////////////////////////////////////////////////////////////
    //-> VARIABLES GLOBALES\
    ///////////////////////////////////////////////////////////////////////////
    private final Configuracion conf;
    
    ///////////////////////////////////////////////////////////////////////////
    //-> MÉTODOS GLOBALES\
    ///////////////////////////////////////////////////////////////////////////

    //-> Constructor con la configuración de conexión.
    public TipoContenedorController(Configuracion conf) {
        this.conf = conf;
    }

    
    //Método por default, evitando que se pueda llamar al constructor por defecto.
    TipoContenedorController() {
        // Any call through this constructor fails at once, so an instance always gets its conf
        // from the public constructor.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //-> Coger un TIPO DE CONTENEDOR POR ID
    public TipoContenedor getTipoContenedor (Integer id){
        TipoContenedor tipo = null;
        // Try-with-resources closes the statement and the result set here, but not the connection
        // returned by conf.
        try  ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from TipoContenedor where idTipoContenedor=?");  ) {
            // The Integer id is unboxed here, so it must not be null; a NullPointerException is
            // not caught by the SQLException handler.
            st.setInt(1, id);
            try ( ResultSet rs = st.executeQuery(); ) {
                // Only the first row is used, and null is returned when nothing matches.
                if (rs.next()){
                    tipo = rellenaTipoContenedor(rs, "");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return tipo;
    }

    //-> Coger un TIPO DE CONTENEDOR POR DESCRIPCION
    public TipoContenedor getTipoContenedorByDescripcion (String descripcion){
        TipoContenedor tipo = null;
        try  ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from TipoContenedor where descripcion=?");  ) {
            st.setString(1, descripcion);
            try ( ResultSet rs = st.executeQuery(); ) {
                // If several rows share the same descripcion, the first row the database returns
                // is the one used.
                if (rs.next()){
                    tipo = rellenaTipoContenedor(rs, "");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return tipo;
    }
    
    //-> Coger un LISTADO DE TIPOS DE CONTENEDOR
    public List<TipoContenedor> getTiposContenedor(){
        List<TipoContenedor> lista = new ArrayList<>();

        try  ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from TipoContenedor");  ) {
            try ( ResultSet rs = st.executeQuery(); ) {
                while (rs.next()){
                    // rellenaTipoContenedor returns null for a negative id, so such a row adds a
                    // null entry to the list.
                    lista.add(rellenaTipoContenedor(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }
    
    //-> Grabar TIPO CONTENEDOR a la Base de Datos
    public Respuesta setTipoContenedor(TipoContenedor p){
        String funcion = getClass().getName() + ".setTipoContenedor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try{
            if (p != null){
                // A null id means the row is new. After the insert, the key generated by the
                // database is written back into p, so the caller's object then carries its id.
                if (p.getIdTipoContenedor() == null){
                    //Grabando nuevo registro.
                    st = conf.getConexion().getConexion().prepareStatement("insert into TipoContenedor (descripcion) values(?)",Statement.RETURN_GENERATED_KEYS);
                    st.setString(1, p.getDescripcion());
                    st.executeUpdate();
                    rs_key = st.getGeneratedKeys();
                    // If the driver returns no generated key, p keeps its null id and no error is
                    // reported.
                    if (rs_key.next()) {
                        p.setIdTipoContenedor(rs_key.getInt(1));
                    }
                }else{
                    //Modificando registro existente.
                    st = conf.getConexion().getConexion().prepareStatement("update TipoContenedor set descripcion=? where idTipoContenedor=?");
                    st.setString(1, p.getDescripcion());
                    st.setInt(2, p.getIdTipoContenedor());
                    st.executeUpdate();
                }
            }else{
                // A null argument is turned into an error Respuesta by the generic catch below and
                // is not thrown to the caller.
                throw new Exception("Objeto TipoContenedor es nulo.");
            }
        }catch(SQLException ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }finally{
            try{
                // Each resource is checked for null because a failure can happen before any of
                // them is assigned.
                if (st != null) {st.close();}
                if ( rs != null ){ rs.close() ;}
                if ( rs_key != null ){ rs_key.close() ;}
            }catch(SQLException ex){}
        }
        return r;
    }
    
    //-> Borrar TipoContenedor de la Base de Datos
    public Respuesta deleteTipoContenedor(TipoContenedor p){
        String funcion = getClass().getName() + ".deleteTipoContenedor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try{
            st = conf.getConexion().getConexion().prepareStatement("delete from TipoContenedor where idTipoContenedor=?");
            // A null p or a null id throws a NullPointerException here, which the generic catch
            // turns into an error Respuesta. An id that matches no row deletes nothing and still
            // returns without an error.
            st.setInt(1, p.getIdTipoContenedor());
            st.executeUpdate();        
        }catch(SQLException ex){
            r.respuestaError(funcion + ": No se ha borrado el tipoContenedor seleccionado.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado el tipoContenedor seleccionado.\n" + ex.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                    if (st != null) {st.close();}
            }catch(SQLException ex){}
        }    
        return r;
    }

    
    ///////////////////////////////////////////////////////////////////////////
    //-> Métodos estáticos\
    ///////////////////////////////////////////////////////////////////////////
    
    public static TipoContenedor rellenaTipoContenedor (ResultSet rs, String prefijo){
        TipoContenedor tipo = new TipoContenedor();
        try{
            // getInt returns 0 for SQL NULL, so a missing id passes this check with id 0. Only a
            // negative stored id gives a null result.
            if (rs.getInt(prefijo + "idTipoContenedor") >= 0 ){
                tipo.setIdTipoContenedor(rs.getInt(prefijo + "idTipoContenedor"));
                tipo.setDescripcion(rs.getString(prefijo + "descripcion"));
            }else{
                tipo = null;
            }
        }catch (SQLException ex) {
            // On a SQLException the object is returned partly filled, not null.
            System.out.println("rellenaTipoContenedor -> " + ex.getMessage());
        }      
        return tipo;
    }
    
}
