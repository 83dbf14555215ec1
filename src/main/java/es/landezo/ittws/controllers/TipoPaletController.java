/*
 * Reads, saves and deletes pallet types in the TipoPalet table through the connection held by the
 * shared Configuracion. The readers either map rows with the static rellenaTipoPalet helpers or
 * build the simpler entities.TipoPalet inline. Only getTiposPalet joins the Articulo table to add
 * article details. Writes report failure through a returned Respuesta, while reads print SQL
 * errors and return an empty or partly filled result instead of throwing.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.Articulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TipoPalet;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class TipoPaletController {


    /**
     * Supplies the connection every query uses; methods here close their statements and result
     * sets but never the connection itself.
     */
    private final Configuracion conf;

    public TipoPaletController(Configuracion conf) {
        this.conf = conf;
    }    
    
     /**
      * Looks up one pallet type by id and maps it with rellenaTipoPalet. When no row matches or
      * the query fails, it returns a fresh TipoPalet rather than null, so a miss and an error look
      * the same to the caller.
      */
     public TipoPalet getTipoPalet(int idTipoPalet){
        
        TipoPalet l = new TipoPalet();
        String sql;
        
        try{         
            
            sql = "select * from TipoPalet where idTipoPalet=?";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setInt(1, idTipoPalet);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        l = rellenaTipoPalet(rs, "");
                    }
                }
            }
        }
        catch(SQLException e){
            
            System.out.println(e.getMessage());
            
        }
        return l;
        
    }     
     
    /**
     * Lists pallet types together with their article's description, reference and barcode. The
     * LEFT JOIN keeps pallet types whose idArticulo is null or matches no article, with those
     * article columns null. A failure part-way returns the rows read so far.
     */
    public List<TipoPalet> getTiposPalet(){
        List<TipoPalet> l = new ArrayList<>();
        String sql;
        
        try{        
            
            // The article description is aliased descripcionArt so it does not clash with the
            // pallet type's own descripcion column, which rellenaTipoPaletArticulo reads
            // separately.
            sql = "select TP.*, A.descripcion as descripcionArt, A.referencia, A.codigo_barras \n"
                    + " FROM TipoPalet TP \n"
                    + "  LEFT JOIN Articulo A on A.idArticulo = TP.idArticulo";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaTipoPaletArticulo(rs, ""));
                    }
                }
            }
        }
        catch(SQLException e){       
            
           System.out.println(e.getMessage());
         
        }
                
        return l;
    }   
    
    /**
     * Obtiene los tipos de palet (entities.TipoPalet) (sin artículos asociados)
     */
    public List<es.landezo.ittws.controllers.entities.TipoPalet> getTiposPaletEntities(){

        // Only idTipoPalet and descripcion are copied into each entity; the other selected columns
        // are ignored.
        List<es.landezo.ittws.controllers.entities.TipoPalet> l = new ArrayList<>();

        String sql = "select TP.* \n"
                + " FROM TipoPalet TP \n ";

        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.TipoPalet tp = new es.landezo.ittws.controllers.entities.TipoPalet();
                    tp.setIdTipoPalet(rs.getInt("idTipoPalet"));
                    tp.setDescripcion(rs.getString("descripcion"));
                    l.add(tp);
                }
            }
        } catch (SQLException e) {
            System.out.println("getTiposPaletEntities -> " + e.getMessage());
        }
        return l;
    }
    
    /**
     * Inserts or updates a pallet type keyed on idTipoPalet. On an SQL error or a null argument,
     * the message, prefixed with the class and method name, is printed and passed to
     * respuestaError rather than thrown.
     */
    public Respuesta setTipoPalet(TipoPalet tp){

        String sql = "";
        String funcion = this.getClass().getName() + "." + "setTipoPalet";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;

        try{

            if(tp != null){

                // With MySQL's on duplicate key update, an existing idTipoPalet (or other unique
                // key) has its other four columns overwritten instead of a second row being
                // inserted.
                sql = "insert into TipoPalet (idTipoPalet, descripcion, estado, idArticulo, codigo_chep) values(?,?,?,?,?) on duplicate key update descripcion=values(descripcion),estado=values(estado),idArticulo=values(idArticulo),codigo_chep=values(codigo_chep)";                

                st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);

                st.setInt(1, tp.getIdTipoPalet());
                st.setString(2, tp.getDescripcion());
                st.setBoolean(3, tp.isEstado());
                // A missing article, or an article without an id, stores SQL NULL in idArticulo.
                if(tp.getArticulo() != null && tp.getArticulo().getIdArticulo() != null){
                    st.setString(4, tp.getArticulo().getIdArticulo());
                }else{
                    st.setNull(4, Types.NULL);
                }  
                st.setString(5, tp.getCodigoChep());

                st.executeUpdate();

                // When the driver reports a generated key, it replaces tp's id so the caller's
                // object carries the stored id; otherwise tp keeps the id it came with.
                rsKey = st.getGeneratedKeys();
                if(rsKey.next()) {
                     tp.setIdTipoPalet(rsKey.getInt(1));
                }
                
            }
            else{
                // Thrown only so that the generic catch below turns it into an error response.
                throw new Exception("Objeto TipoPalet es nulo.");
            }

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());            
        }
        finally{
            // Errors while closing are swallowed so they cannot replace the response already
            // built.
            try {
                if(st != null){
                    st.close();
                }
                if(rs != null){
                    rs.close();
                }
                if(rsKey != null){
                    rsKey.close();
                }
            } 
            catch(SQLException e) {}
        }

        return r;
        
    }    
    
    /**
     * Deletes the row with tp's id; an id with no row affects zero rows and still returns without
     * error. A null tp raises a NullPointerException, which the generic catch turns into an error
     * response.
     */
    public Respuesta deleteTipoPalet(TipoPalet tp){
        String sql;
        String funcion = this.getClass().getName() + "." + "deleteTipoPalet";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
        
            sql = "delete from TipoPalet where idTipoPalet=?";
        
            st = conf.getConexion().getConexion().prepareStatement(sql);
                    
            st.setInt(1, tp.getIdTipoPalet());
            
            st.executeUpdate();
            
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado el TipoPalet seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el TipoPalet seleccionada.\n" + e.getMessage());            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());            
        }
        finally{
            try {
                if(st != null){
                    st.close();
                }
            } 
            catch(SQLException e) {}
        }
        return r;
    }    
    
    /**
     * Reads each column as prefijo plus its name, so a query with prefixed column names can reuse
     * it; callers here pass an empty prefix. descripcion fills both descripcion and tipoPalet, and
     * an Articulo holding only idArticulo is always created, even when that column is null. A
     * failing column read stops mapping there and returns the partly filled object.
     */
    public static TipoPalet rellenaTipoPalet(ResultSet rs, String prefijo){
        TipoPalet tipoPalet = new TipoPalet();
        try{
            tipoPalet.setIdTipoPalet(rs.getInt(prefijo + "idTipoPalet"));
            tipoPalet.setDescripcion(rs.getString(prefijo + "descripcion"));
            tipoPalet.setTipoPalet(rs.getString(prefijo + "descripcion"));
            tipoPalet.setEstado(rs.getBoolean(prefijo + "estado"));
            tipoPalet.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
            tipoPalet.setCodigoChep(rs.getString(prefijo + "codigo_chep"));
        }
        catch(SQLException e){
            
            System.out.println(e.getMessage());
            
        }
        return tipoPalet;        
    }

    /**
     * Same mapping as rellenaTipoPalet plus the joined article fields, so the query must supply
     * descripcionArt, referencia and codigo_barras as getTiposPalet does.
     */
    public static TipoPalet rellenaTipoPaletArticulo(ResultSet rs, String prefijo){
        TipoPalet tipoPalet = new TipoPalet();
        try{
            tipoPalet.setIdTipoPalet(rs.getInt(prefijo + "idTipoPalet"));
            tipoPalet.setDescripcion(rs.getString(prefijo + "descripcion"));
            tipoPalet.setTipoPalet(rs.getString(prefijo + "descripcion"));
            tipoPalet.setEstado(rs.getBoolean(prefijo + "estado"));
            tipoPalet.setArticulo(new Articulo(rs.getString(prefijo + "idArticulo")));
            tipoPalet.getArticulo().setDescripcion(rs.getString(prefijo + "descripcionArt"));
            tipoPalet.getArticulo().setReferencia(rs.getString(prefijo + "referencia"));
            tipoPalet.getArticulo().setCodigoBarras(rs.getString(prefijo + "codigo_barras"));
            tipoPalet.setCodigoChep(rs.getString(prefijo + "codigo_chep"));
        }
        catch(SQLException e){
            
            System.out.println(e.getMessage());
            
        }
        return tipoPalet;        
    } 
    
}
