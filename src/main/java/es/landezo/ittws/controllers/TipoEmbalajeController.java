package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.HuecoTipologia;
import es.landezo.ittws.controllers.entities.RelTipoEmbalajeHuecoTipologia;
import es.landezo.ittws.controllers.entities.RelTipoEmbalajeHuecoTipologiaPK;
import es.landezo.ittws.controllers.entities.SepararPedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalaje;
import es.landezo.ittws.controllers.entities.TipoContenedor;
import es.landezo.ittws.controllers.entities.TipoEmbalaje;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TipoEmbalajeController{
    
    /**
     * Only source of database access; each method asks it for the connection at call time instead
     * of keeping one, so every query runs on whatever connection Configuracion hands out at that
     * moment.
     */
    private final Configuracion conf;

    public TipoEmbalajeController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Full mapping of every TipoEmbalaje row, ordered by id. Because JDBC getInt/getShort return 0
     * for SQL NULL, a row with no sender company or container still gets an EmpresaRemitente or
     * TipoContenedor stub, carrying id 0.
     */
    public List<TipoEmbalaje> getTiposEmbalaje(){
        List<TipoEmbalaje> l = new ArrayList<TipoEmbalaje>();
        TipoEmbalaje te = null;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM TipoEmbalaje ORDER BY idTipoEmbalaje")){
            
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    te = new TipoEmbalaje();
                    te.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                    te.setDescripcion(rs.getString("descripcion"));
                    te.setAnulado(rs.getShort("anulado"));
                    te.setPeso(rs.getBigDecimal("peso"));
                    te.setLargo(rs.getBigDecimal("largo"));
                    te.setAlto(rs.getBigDecimal("alto"));
                    te.setAncho(rs.getBigDecimal("ancho"));
                    te.setVolumen(rs.getBigDecimal("volumen"));
                    te.setVerifVolumetria(rs.getShort("verifVolumetria"));
                    te.setPesoMaximo(rs.getBigDecimal("pesoMaximo"));
                    te.setPorcCompletarVolumen(rs.getBigDecimal("porcCompletarVolumen"));
                    te.setIdGrupoEmbalaje(rs.getInt("idGrupoEmbalaje"));
                    te.setCodigoBarras(rs.getString("codigoBarras"));
                    // A NULL idEmpresaRemitente arrives here as new EmpresaRemitente(0);
                    // setTipoEmbalaje binds only ids greater than 0, so passing this object back
                    // writes NULL again rather than 0.
                    te.setIdEmpresaRemitente(new EmpresaRemitente(rs.getInt("idEmpresaRemitente")));
                    te.setIdTipoContenedor(new TipoContenedor(rs.getInt("idTipoContenedor")));
                    te.setPrioridad(rs.getInt("prioridad"));
                    te.setVerificacion(rs.getShort("verificacion"));
                    te.setEstadisticaPS(rs.getShort("estadisticaPS"));
                    te.setPesoEstadisticaPS(rs.getBigDecimal("pesoEstadisticaPS"));
                    te.setVolumenEstadisticaPS(rs.getBigDecimal("volumenEstadisticaPS"));
                    te.setCajasPaletsEstadisticaPS(rs.getInt("cajasPaletsEstadisticaPS"));
                    
                    l.add(te);
                }
            }
        } catch (SQLException e){
            // Errors are printed and swallowed, so an empty list can mean an empty table or a
            // failed query, and a failure mid-loop returns only the rows read before it.
            System.out.println("getTiposEmbalaje -> + " + e.getMessage());
        }
        return l;
    }

    /**
     * Light version of the list: only id and descripcion are set, every other field stays at the
     * TipoEmbalaje default, and rows are sorted by description rather than id.
     */
    public List<TipoEmbalaje> getDescripcionTiposEmbalaje(){
        List<TipoEmbalaje> l = new ArrayList<TipoEmbalaje>();
        TipoEmbalaje te;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idTipoEmbalaje, descripcion from TipoEmbalaje ORDER BY descripcion")){
            
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    te = new TipoEmbalaje();
                    te.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                    te.setDescripcion(rs.getString("descripcion"));
                    l.add(te);
                }
            }
        } catch (SQLException e){
            System.out.println("getDescripcionTiposEmbalaje -> " + e.getMessage());
        }
        return l;
    }
    
    /**
     * Returns the id of the type whose estadisticaPS is 1, or -1 when no row has it or the query
     * fails. If several rows were flagged the loop keeps the last one the database returns; with
     * no ORDER BY that choice follows the database's row order.
     */
    public int getIdTipoEmbalajeUltimaBusquedaEstadistica(){
        int value = -1;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idTipoEmbalaje FROM TipoEmbalaje WHERE estadisticaPS = 1")){
            
            // Closing the statement at the end of the try-with-resources also closes this result
            // set under JDBC rules, so the explicit close below only matters on the normal path.
            ResultSet rs = st.executeQuery();
            while(rs.next()){
                value = rs.getInt("idTipoEmbalaje");
            }
            rs.close();
        } catch (SQLException e){
            System.out.println("getIdTipoEmbalajeUltimaBusquedaEstadistica -> " + e.getMessage());
        }
        return value;
    }
    
    /**
     * Returns a fresh TipoEmbalaje holding only the three statistics fields; its id is not set.
     * When no row matches, or the query fails, those fields stay at their defaults, so the caller
     * cannot tell a missing type from one with empty figures.
     */
    public TipoEmbalaje getValoresEstadistica(int idTipoEmbalaje){
        TipoEmbalaje te = new TipoEmbalaje();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT pesoEstadisticaPS, volumenEstadisticaPS, cajasPaletsEstadisticaPS FROM TipoEmbalaje \n"
                + "WHERE idTipoEmbalaje = " + idTipoEmbalaje)){
            
            ResultSet rs = st.executeQuery();
            while(rs.next()){
                te.setPesoEstadisticaPS(rs.getBigDecimal("pesoEstadisticaPS"));
                te.setVolumenEstadisticaPS(rs.getBigDecimal("volumenEstadisticaPS"));
                te.setCajasPaletsEstadisticaPS(rs.getInt("cajasPaletsEstadisticaPS"));
            }
            rs.close();
        } catch (SQLException e){
            System.out.println("getValoresEstadistica -> " + e.getMessage());
        }
        return te;
    }
    
    /**
     * Builds one TipoEmbalaje per sender company linked to the type, each carrying the type id and
     * an EmpresaRemitente with its name filled from the join. The INNER JOIN drops links whose
     * company row no longer exists.
     */
    public List<TipoEmbalaje> getEmpresasRemitenteTipoEmbalaje(int idTipoEmbalaje){
        List<TipoEmbalaje> l = new ArrayList<>();
        TipoEmbalaje te;
        String sql = "SELECT RTER.*, ER.nombre FROM RelTipoEmbalajeEmpresaRemitente RTER \n" +
                     "INNER JOIN EmpresaRemitente ER on ER.idEmpresaRemitente = RTER.idEmpresaRemitente \n" +
                     "WHERE RTER.idTipoEmbalaje = " + idTipoEmbalaje;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    te = new TipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                    te.setIdEmpresaRemitente(new EmpresaRemitente(rs.getInt("idEmpresaRemitente")));
                    te.getIdEmpresaRemitente().setNombre(rs.getString("nombre"));
                    l.add(te);
                }
            }
        } catch (SQLException e){
            System.out.println("getEmpresasRemitenteTipoEmbalaje -> " + e.getMessage());
        }
        return l;
    }   
    
    /**
     * count(*) always yields exactly one row, so the loop runs once; the result is 0 both when no
     * ExpedicionTipoEmbalaje row uses the type and when the query fails.
     */
    public int getTotalExpedicionesTipoEmbalaje(int idTipoEmbalaje){
        int total = 0;
        String sql = "SELECT count(*) as total FROM ExpedicionTipoEmbalaje WHERE idTipoEmbalaje =" + idTipoEmbalaje;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    total = rs.getInt("total");
                }
            }
        } catch (SQLException e){
            System.out.println("getTotalExpedicionesTipoEmbalaje -> " + e.getMessage());
        }
        return total;
    }  
    
    /**
     * Same pattern as the count above, against ExpedicionContenedor; a failure also reads as 0.
     */
    public int getTotalExpedicionesContenedor(int idTipoEmbalaje){
        int total = 0;
        String sql = "SELECT count(*) as total FROM ExpedicionContenedor WHERE idTipoEmbalaje =" + idTipoEmbalaje;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    total = rs.getInt("total");
                }
            }
        } catch (SQLException e){
            System.out.println("getTotalExpedicionesContenedor -> " + e.getMessage());
        }
        return total;
    }
    
    /**
     * Returns the type's hueco-typology links in their stored orden. The LEFT JOIN keeps links
     * whose HuecoTipologia row is missing; for those the description is null but the ids are still
     * filled.
     */
    public List<RelTipoEmbalajeHuecoTipologia> getTipoEmbalajeHuecosTipologia(int idTipoEmbalaje){
        List<RelTipoEmbalajeHuecoTipologia> l = new ArrayList<>();
        RelTipoEmbalajeHuecoTipologia rteht;
        String sql = "SELECT R.*, HT.descripcion as texto_idHuecoTipologia \n" +
                     " FROM RelTipoEmbalajeHuecoTipologia R \n" +
                     " LEFT JOIN HuecoTipologia HT ON HT.idHuecoTipologia = R.idHuecoTipologia \n" +
                     " WHERE R.idTipoEmbalaje = " + idTipoEmbalaje + " \n" +
                     " ORDER BY R.orden";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    rteht = new RelTipoEmbalajeHuecoTipologia();
                    rteht.setOrden(rs.getInt("orden"));
                    // Each link gets its composite key plus HuecoTipologia and TipoEmbalaje stubs
                    // holding only ids, so callers can reach the ids through either the key or the
                    // related objects.
                    rteht.setRelTipoEmbalajeHuecoTipologiaPK(new RelTipoEmbalajeHuecoTipologiaPK(rs.getInt("idTipoEmbalaje"), rs.getInt("idHuecoTipologia")));
                    rteht.setHuecoTipologia(new HuecoTipologia(rs.getInt("idHuecoTipologia")));
                    rteht.getHuecoTipologia().setDescripcion(rs.getString("texto_idHuecoTipologia"));
                    rteht.setTipoEmbalaje(new TipoEmbalaje(rs.getInt("idTipoEmbalaje")));
                    l.add(rteht);
                }
            }
        } catch (SQLException e){
            System.out.println("getTipoEmbalajeHuecosTipologia -> " + e.getMessage());
        }
        return l;
    }    
    
    /**
     * Upsert of one packaging type. With a positive id, an existing row with that id is updated in
     * place; with a null or non-positive id the id column is bound as NULL, so the row is inserted
     * without an explicit id. Any key the database assigns is not read back into te.
     */
    public Respuesta setTipoEmbalaje(TipoEmbalaje te){
        String funcion = this.getClass().getName() + ".setTipoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "INSERT INTO TipoEmbalaje\n" +
                     "(idTipoEmbalaje, descripcion, anulado, peso, largo, alto, ancho, volumen, verifVolumetria, pesoMaximo, porcCompletarVolumen, idGrupoEmbalaje,codigoBarras, idEmpresaRemitente, idTipoContenedor, prioridad, verificacion, estadisticaPS, pesoEstadisticaPS, volumenEstadisticaPS, cajasPaletsEstadisticaPS)\n" +
                     "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) \n" +
                     "ON DUPLICATE KEY UPDATE descripcion=VALUES(descripcion), anulado=VALUES(anulado), peso=VALUES(peso), largo=VALUES(largo), alto=VALUES(alto), ancho=VALUES(ancho), volumen=VALUES(volumen), verifVolumetria=VALUES(verifVolumetria), pesoMaximo=VALUES(pesoMaximo), porcCompletarVolumen=VALUES(porcCompletarVolumen), idGrupoEmbalaje=VALUES(idGrupoEmbalaje), codigoBarras=VALUES(codigoBarras), idEmpresaRemitente=VALUES(idEmpresaRemitente), idTipoContenedor=VALUES(idTipoContenedor), prioridad=VALUES(prioridad), verificacion=VALUES(verificacion), estadisticaPS=VALUES(estadisticaPS), pesoEstadisticaPS=VALUES(pesoEstadisticaPS), volumenEstadisticaPS=VALUES(volumenEstadisticaPS), cajasPaletsEstadisticaPS=VALUES(cajasPaletsEstadisticaPS)";        
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            
            // Both null and values of 0 or below count as "no id"; for example an id of 0 goes in
            // as NULL, not as 0.
            if (te.getIdTipoEmbalaje() != null && te.getIdTipoEmbalaje() > 0)
                st.setInt(1, te.getIdTipoEmbalaje());
            else
                st.setNull(1, java.sql.Types.NULL);
            // Null texts and decimals are replaced by "" or BigDecimal.ZERO before binding, so a
            // type with peso unset is stored with peso 0 instead of NULL; reading it back gives 0,
            // not null.
            st.setString(2,(te.getDescripcion()==null) ? "" : te.getDescripcion());
            st.setShort(3,te.getAnulado());
            st.setBigDecimal(4,(te.getPeso()==null) ? BigDecimal.ZERO : te.getPeso());
            st.setBigDecimal(5,(te.getLargo()==null) ? BigDecimal.ZERO : te.getLargo());
            st.setBigDecimal(6,(te.getAlto()==null) ? BigDecimal.ZERO : te.getAlto());
            st.setBigDecimal(7,(te.getAncho()==null) ? BigDecimal.ZERO : te.getAncho());
            st.setBigDecimal(8,(te.getVolumen()==null) ? BigDecimal.ZERO : te.getVolumen());
            st.setShort(9,te.getVerifVolumetria());
            st.setBigDecimal(10,(te.getPesoMaximo()==null) ? BigDecimal.ZERO : te.getPesoMaximo());
            st.setBigDecimal(11,(te.getPorcCompletarVolumen()==null) ? BigDecimal.ZERO : te.getPorcCompletarVolumen());
            st.setInt(12,te.getIdGrupoEmbalaje());
            st.setString(13,(te.getCodigoBarras()==null) ? "" : te.getCodigoBarras());
            // Sender company and container are optional: they are bound only when the object, its
            // id and a positive value are all present, otherwise NULL is written, which keeps the
            // 0-id stubs produced by the read methods from being stored as 0.
            if (te.getIdEmpresaRemitente() != null && te.getIdEmpresaRemitente().getIdEmpresaRemitente() != null && te.getIdEmpresaRemitente().getIdEmpresaRemitente()>0)
                st.setInt(14,te.getIdEmpresaRemitente().getIdEmpresaRemitente());
            else
                st.setNull(14, java.sql.Types.NULL);
            if (te.getIdTipoContenedor() != null && te.getIdTipoContenedor().getIdTipoContenedor() != null && te.getIdTipoContenedor().getIdTipoContenedor()>0)
                st.setInt(15,te.getIdTipoContenedor().getIdTipoContenedor());
            else
                st.setNull(15, java.sql.Types.NULL);
            st.setInt(16,te.getPrioridad());
            st.setShort(17,te.getVerificacion());
            st.setShort(18,te.getEstadisticaPS());
            st.setBigDecimal(19,(te.getPesoEstadisticaPS()==null) ? BigDecimal.ZERO : te.getPesoEstadisticaPS());
            st.setBigDecimal(20,(te.getVolumenEstadisticaPS()==null) ? BigDecimal.ZERO : te.getVolumenEstadisticaPS());
            st.setInt(21,te.getCajasPaletsEstadisticaPS());
            // On a duplicate key every listed column is overwritten with the new values, so fields
            // left null on te overwrite stored data with "" or 0, not with the old values.
            st.executeUpdate();
        }        
        catch (SQLException e){
            // Failures are reported through the returned Respuesta rather than thrown; callers
            // must inspect r to learn the write did not happen.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            // Closing happens after the catch blocks, and any error while closing is ignored so it
            // cannot replace the result already recorded in r.
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Deletes only the TipoEmbalaje row; its company and hueco links are removed by the separate
     * delete methods below. An id with no row deletes nothing and still returns without error.
     */
    public Respuesta deleteTipoEmbalaje(int idTipoEmbalaje){
        String funcion = this.getClass().getName() + ".deleteTipoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "DELETE FROM TipoEmbalaje WHERE idTipoEmbalaje = " + idTipoEmbalaje;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Removes sender-company links of a type. Passing -1 as idEmpresaRemitente drops the company
     * filter, so every link of the type is deleted; any other value removes just that pair.
     */
    public Respuesta deleteEmpresaRemitenteTipoEmbalaje(int idTipoEmbalaje, int idEmpresaRemitente){
        String funcion = this.getClass().getName() + ".deleteEmpresaRemitenteTipoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "DELETE FROM RelTipoEmbalajeEmpresaRemitente WHERE idTipoEmbalaje = " + idTipoEmbalaje;
        // Example: (8, -1) runs "DELETE ... WHERE idTipoEmbalaje = 8", while (8, 3) appends " AND
        // idEmpresaRemitente = 3".
        if (idEmpresaRemitente != -1)
            sql = sql + " AND idEmpresaRemitente = " + idEmpresaRemitente;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }

    /**
     * Links a sender company to a type. INSERT IGNORE makes adding an existing pair a no-op
     * without error; MySQL also downgrades some other insert errors to warnings under IGNORE, so a
     * success Respuesta does not by itself prove a new row was written.
     */
    public Respuesta insertEmpresaRemitenteTipoEmbalaje(int idTipoEmbalaje, int idEmpresaRemitente){
        String funcion = this.getClass().getName() + ".insertEmpresaRemitenteTipoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "INSERT IGNORE INTO RelTipoEmbalajeEmpresaRemitente (idTipoEmbalaje, idEmpresaRemitente) \n"
                   + " VALUES (" + idTipoEmbalaje + ", " + idEmpresaRemitente + ")";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Removes every hueco-typology link of the type in one statement, for example before
     * re-inserting a complete list with insertHuecoTipologiaTipoEmbalaje.
     */
    public Respuesta deleteHuecosTipologiaTipoEmbalaje(int idTipoEmbalaje){
        String funcion = this.getClass().getName() + ".deleteHuecosTipologiaTipoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "DELETE FROM RelTipoEmbalajeHuecoTipologia WHERE idTipoEmbalaje = " + idTipoEmbalaje;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Removes a single type/hueco-typology pair; other links of the type and their orden values
     * are left untouched, so gaps can remain in the orden sequence.
     */
    public Respuesta deleteHuecoTipologiaTipoEmbalaje(int idTipoEmbalaje, int idHuecoTipologia){
        String funcion = this.getClass().getName() + ".deleteHuecoTipologiaTipoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "DELETE FROM RelTipoEmbalajeHuecoTipologia WHERE idTipoEmbalaje = " + idTipoEmbalaje + " and idHuecoTipologia = " + idHuecoTipologia;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }    
    
    /**
     * Inserts one link with its orden, read from the composite key and the orden field. With
     * INSERT IGNORE an already linked pair keeps its old orden, so changing the position of an
     * existing pair needs a delete first.
     */
    public Respuesta insertHuecoTipologiaTipoEmbalaje(RelTipoEmbalajeHuecoTipologia rteht){
        String funcion = this.getClass().getName() + ".insertHuecoTipologiaTipoEmbalaje";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "INSERT IGNORE INTO RelTipoEmbalajeHuecoTipologia (idTipoEmbalaje, idHuecoTipologia, orden) \n"
                   + " VALUES (" + rteht.getRelTipoEmbalajeHuecoTipologiaPK().getIdTipoEmbalaje() + ", " + rteht.getRelTipoEmbalajeHuecoTipologiaPK().getIdHuecoTipologia() + ", " + rteht.getOrden() +  ")";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }    

    
    /**
     * Stores the statistics figures of one type. The doubles are turned into SQL text by Java
     * string conversion; for example pesoCaja 12.5, volumenCaja 0.048 and cajasPalet 40.0 produce
     * "pesoEstadisticaPS = 12.5, volumenEstadisticaPS = 0.048, cajasPaletsEstadisticaPS = 40.0",
     * and the last column is read back with getInt.
     */
    public Respuesta setValoresEstadistica(int idTipoEmbalaje, double volumenCaja, double pesoCaja, double cajasPalet){
        String funcion = this.getClass().getName() + ".setValoresEstadistica";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "UPDATE TipoEmbalaje SET pesoEstadisticaPS = " + pesoCaja + ", volumenEstadisticaPS = " + volumenCaja + ", cajasPaletsEstadisticaPS = " + cajasPalet + " \n"
                + " WHERE idTipoEmbalaje = " + idTipoEmbalaje;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Moves the estadisticaPS marker to one type: the first update sets it on the given id, the
     * second clears it on every other row. After both succeed,
     * getIdTipoEmbalajeUltimaBusquedaEstadistica returns this id. If the id has no row, the first
     * update changes nothing and the second clears every row, so that getter then returns -1.
     */
    public Respuesta setEstadistica(int idTipoEmbalaje){
        String funcion = this.getClass().getName() + ".setValoresEstadistica";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String sql = "UPDATE TipoEmbalaje SET estadisticaPS = 1 \n"
                + " WHERE idTipoEmbalaje = " + idTipoEmbalaje;
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
            // If the first update succeeds and this one fails, the old flagged row keeps its 1 as
            // well, and the error goes into r.
            sql = "UPDATE TipoEmbalaje SET estadisticaPS = 0 \n" +
                  " WHERE idTipoEmbalaje <> " + idTipoEmbalaje;
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Assigns one packaging type to every combination of the given terceros and separation
     * groupings in one centro. Checks run in order: terceros, agrupaciones, centro, type; the
     * first failing check returns at once with a message set through setMensaje, not through
     * respuestaError, and no row is written.
     */
    public Respuesta setTipoEmbalajeMasivo(int idCentro, List<Tercero> terceros, List<SepararPedidoSalida> agrupaciones, int idTipoEmbalaje){
        String funcion = this.getClass().getName() + ".setTipoEmbalajeMasivo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String tercerosText = "";
        String agrupacionesText = "";
        
        if(terceros == null || terceros.isEmpty()){
            r.setMensaje("No se han indicado Terceros");
            return r;
        }
        
        for(Tercero t:terceros){
            tercerosText+=t.getIdTercero() + ",";
        }
        // Drops the trailing comma of the joined ids, for example "5,7," becomes "5,7"; the list
        // was checked to be non-empty, so there is always at least one character to remove.
        tercerosText = tercerosText.substring(0, tercerosText.length()-1);
        
        if(agrupaciones == null || agrupaciones.isEmpty()){
            r.setMensaje("No se han indicado Agrupaciones");
            return r;
        }
        
        for(SepararPedidoSalida sps:agrupaciones){
            agrupacionesText+=sps.getSepararPedidoSalidaPK().getIdSepararPedidoSalida() + ",";
        }
        agrupacionesText = agrupacionesText.substring(0, agrupacionesText.length()-1);
        
        if(idCentro <= 0){
            r.setMensaje("No se ha indicado centro");
            return r;
        }
        
        if(idTipoEmbalaje<= 0){
            r.setMensaje("No se ha indicado Tipo Embalaje");
            return r;
        }
        try {
            // Runs one upsert per pair, so 3 terceros and 2 agrupaciones give 6 statements. An
            // existing row for the same tercero, centro and grouping only has its idTipoEmbalaje
            // replaced. Nothing in this method rolls back: an error stops the loop, earlier pairs
            // stay written, later ones are skipped.
            for(Tercero t:terceros){
                for(SepararPedidoSalida sps:agrupaciones){
                    String sql = "INSERT INTO TerceroSeparacionEmbalaje\n" +
                                "(idTercero, idCentro, idSepararPedidoSalida, idTipoEmbalaje)\n" +
                                "VALUES ("+ t.getIdTercero() + ", " + idCentro + ", " + sps.getSepararPedidoSalidaPK().getIdSepararPedidoSalida() + ", " + idTipoEmbalaje + ") \n" +
                                "ON DUPLICATE KEY UPDATE idTipoEmbalaje=VALUES(idTipoEmbalaje)";

                    // Closes the statement of the previous pair before preparing the next one, so
                    // only one is open at a time; the last statement is closed in finally.
                    conf.cerrarST(st);
                    st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                    st.executeUpdate();
                }
            }
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Sets or clears the packaging type of a single tercero/centro/grouping triple. Tercero,
     * grouping id and centro are checked in that order; each failing check returns with only a
     * message set. The grouping and centro checks also require getSepararPedidoSalida to be
     * non-null even though only the key ids are bound.
     */
    public Respuesta setTerceroSeparacionEmbalaje(TerceroSeparacionEmbalaje tse){
        String funcion = this.getClass().getName() + ".setTipoEmbalajeMasivo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        
        String tercerosText = "";
        String agrupacionesText = "";
        
        if(tse == null){
            r.setMensaje("No se ha indicado TerceroSeparacionEmbalaje");
            return r;
        }
        
        if(tse.getTercero() == null || tse.getTercero().getIdTercero() <= 0){
            r.setMensaje("No se ha indicado Tercero");
            return r;
        }
                
        if(tse.getSepararPedidoSalida() == null || tse.getTerceroSeparacionEmbalajePK() == null || tse.getTerceroSeparacionEmbalajePK().getIdSepararPedidoSalida() == 0){
            r.setMensaje("No se ha indicado Agrupacion");
            return r;
        }
        
        if(tse.getSepararPedidoSalida() == null || tse.getTerceroSeparacionEmbalajePK() == null || tse.getTerceroSeparacionEmbalajePK().getIdCentro() == 0){
            r.setMensaje("No se ha indicado Centro");
            return r;
        }
        
        try {
            String sql = "";
            // An idTipoEmbalaje of 0 means "no type": the assignment row is deleted. Any other
            // value inserts the row or, if the triple already exists, updates it to the new type.
            if(tse.getIdTipoEmbalaje() == 0)
                sql = "DELETE FROM TerceroSeparacionEmbalaje\n" +
                            "WHERE idTercero = ? AND idCentro = ? AND idSepararPedidoSalida = ?";
            else
                sql =   "INSERT INTO TerceroSeparacionEmbalaje\n" +
                        "(idTercero, idCentro, idSepararPedidoSalida, idTipoEmbalaje)\n" +
                        "VALUES (?,?,?,?) \n" +
                        "ON DUPLICATE KEY UPDATE idTercero=VALUES(idTercero), idCentro=VALUES(idCentro), idSepararPedidoSalida=VALUES(idSepararPedidoSalida), idTipoEmbalaje=VALUES(idTipoEmbalaje)";
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            
            // Placeholders 1 to 3 are the same in both statements, which is why they are bound
            // unconditionally; the fourth exists only in the INSERT, so binding it for the DELETE
            // would fail.
            st.setLong(1, tse.getTercero().getIdTercero());
            st.setInt(2, tse.getTerceroSeparacionEmbalajePK().getIdCentro());
            st.setInt(3, tse.getTerceroSeparacionEmbalajePK().getIdSepararPedidoSalida());
            if(tse.getIdTipoEmbalaje() != 0) st.setInt(4, tse.getIdTipoEmbalaje());
            st.executeUpdate();
        }        
        catch (SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        catch (Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }
        finally{
            try{
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            }
            catch(SQLException e){}
        }
        return r;	
    }
    
    /**
     * Builds label lines for a packaging type: it reads the type's description and barcode, puts
     * them in the map under texto, codigoBarras and textoCodigoBarras, and hands that map with the
     * format, client identification and copy count to ComunController.generaZPL. The result comes
     * back as the returned list, while ret carries the status.
     */
    public List<String> getImprimirEtiquetaEmbalaje(int idTipoEmbalaje, String formatoEtiqueta, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
        String funcion="TipoEmbalajeController.getImprimirEtiquetaEmbalaje";
        ret.respuestaOK();//Por defecto devolver todo correcto
        String descripcion = "";
        String codigoBarras = "";
        Map<String, String> lista = new HashMap<>();
        List<String> etiqueta = new ArrayList<>();
        List<String> zplSiguientes = new ArrayList<>();
        String sql = "";
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            sql = "SELECT * FROM TipoEmbalaje where idTipoEmbalaje = " + idTipoEmbalaje;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // If the id has no row, descripcion and codigoBarras stay "", and the label is still
            // generated with empty texts instead of reporting an error.
            if (rs.next()) {
                descripcion = rs.getString("descripcion");
                codigoBarras = rs.getString("codigoBarras");
            }
            if (ret.correcto()) {
                lista.clear();
                lista.put("texto", descripcion);
                lista.put("codigoBarras", codigoBarras);
                lista.put("textoCodigoBarras", codigoBarras);
                
                etiqueta = ComunController.generaZPL(formatoEtiqueta, lista, identificacionCliente, copias, "", ret);
            }          
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
        } finally {
            try {
                // Result set is closed before its statement; a failure while closing is logged and
                // does not change ret or the returned list.
                if (rs != null) {
                    rs.close();
                }
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(WamasTipoEmbalajeController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }          
        return etiqueta;
    }
    
    /**
     * Same full-row mapping as getTiposEmbalaje, but the query has no ORDER BY, so rows come back
     * in whatever order the database returns. An error is printed and yields the rows read so far.
     */
    public List<TipoEmbalaje> getTipoEmbalagesLoper(){
        List<TipoEmbalaje> l = new ArrayList<>();
        TipoEmbalaje te;
        String sql = "Select * From TipoEmbalaje";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            
            try(ResultSet rs = st.executeQuery()){
                while(rs.next()){
                    te = new TipoEmbalaje();
                    te.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                    te.setDescripcion(rs.getString("descripcion"));
                    te.setAnulado(rs.getShort("anulado"));
                    te.setPeso(rs.getBigDecimal("peso"));
                    te.setLargo(rs.getBigDecimal("largo"));
                    te.setAlto(rs.getBigDecimal("alto"));
                    te.setAncho(rs.getBigDecimal("ancho"));
                    te.setVolumen(rs.getBigDecimal("volumen"));
                    te.setVerifVolumetria(rs.getShort("verifVolumetria"));
                    te.setPesoMaximo(rs.getBigDecimal("pesoMaximo"));
                    te.setPorcCompletarVolumen(rs.getBigDecimal("porcCompletarVolumen"));
                    te.setIdGrupoEmbalaje(rs.getInt("idGrupoEmbalaje"));
                    te.setCodigoBarras(rs.getString("codigoBarras"));
                    te.setIdEmpresaRemitente(new EmpresaRemitente(rs.getInt("idEmpresaRemitente")));
                    te.setIdTipoContenedor(new TipoContenedor(rs.getInt("idTipoContenedor")));
                    te.setPrioridad(rs.getInt("prioridad"));
                    te.setVerificacion(rs.getShort("verificacion"));
                    te.setEstadisticaPS(rs.getShort("estadisticaPS"));
                    te.setPesoEstadisticaPS(rs.getBigDecimal("pesoEstadisticaPS"));
                    te.setVolumenEstadisticaPS(rs.getBigDecimal("volumenEstadisticaPS"));
                    te.setCajasPaletsEstadisticaPS(rs.getInt("cajasPaletsEstadisticaPS"));
                    
                    l.add(te);
                }
            }
        } catch (SQLException e){
            System.out.println("getConfiguracionRobotRecogida -> " + e.getMessage());
        }
        return l;        
    }
}
