/*
 * Reads, lists, saves and deletes TipoContenedorLogistico rows, each joined to its TipoContenedor
 * to get that type's description, and checks whether any ContenedorLogistico row refers to a given
 * type. The static rellenaTipoContenedorLogistico maps each row to an object, including a nested
 * TipoContenedor that holds only an id and a description. Ids are assigned here and not by the
 * database: setTipoContenedorLogistico asks getUltimoId for the current maximum and inserts max+1,
 * or upserts with the object's own id. Read failures are printed and yield an empty object, an
 * empty list, 0 or false. Write failures come back inside a Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoContenedor;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase para gestionar los TIPOS DE CONTENEDORES LOGISTICOS en la Base de Datos.
 */
public class TipoContenedorLogisticoController {
    
    ///////////////////////////////////////////////////////////////////////////
    //-> STATICS\
    ///////////////////////////////////////////////////////////////////////////
    public static String SQL_TIPO_CONTENEDOR_LOGISTICO = " tcl.idTipoContenedorLogistico as tclidTipoContenedorLogistico, tcl.descripcion as tcldescripcion, tcl.ancho as tclancho," +
    " tcl.largo as tcllargo, tcl.verifVolumetria as tclverifVolumetria," +
    " tcl.anulado as tclanulado, tcl.idTipoContenedor as tclidTipoContenedor ";

    
    ///////////////////////////////////////////////////////////////////////////
    //-> VARIABLES GLOBALES\
    ///////////////////////////////////////////////////////////////////////////
    private final Configuracion conf;
    
    ///////////////////////////////////////////////////////////////////////////
    //-> MÉTODOS GLOBALES\
    ///////////////////////////////////////////////////////////////////////////

    //-> Constructor con la configuración de conexión.
    public TipoContenedorLogisticoController(Configuracion conf) {
        this.conf = conf;
    }
    
    //-> Coger un TIPO DE CONTENEDOR LOGISTICO por idTipoContenedorLogistico
    public TipoContenedorLogistico getTipoContenedorLogistico (int id){
        // The caller gets this fresh, empty object instead of null when no row matches or the
        // query fails.
        TipoContenedorLogistico tcl = new TipoContenedorLogistico();
        // The joined description is aliased to tpdescripcion so that it does not clash with the
        // descripcion column from tcl.*. rellenaTipoContenedorLogistico reads it under that name.
        // Because of the left join, a missing TipoContenedor leaves that description null.
        try  ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
        "select tcl.*, tc.descripcion as tpdescripcion\n" +
        "from TipoContenedorLogistico tcl \n" +
        "left join TipoContenedor tc on tc.idTipoContenedor = tcl.idTipoContenedor\n" +
        "where idTipoContenedorLogistico=?");  ) {
            st.setInt(1, id);
            try ( ResultSet rs = st.executeQuery(); ) {
                if (rs.next()){
                    tcl = rellenaTipoContenedorLogistico(rs, "");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return tcl;
    }

    
    //-> Coger todos los TIPO DE CONTENEDOR LOGISTICO
    public List<TipoContenedorLogistico> getTipoContenedorLogisticos(){
        List<TipoContenedorLogistico> lista = new ArrayList<>();

        try  ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
        "select tcl.*, tc.descripcion as tpdescripcion \n" +
        "from TipoContenedorLogistico tcl \n" +
        "left join TipoContenedor tc on tc.idTipoContenedor = tcl.idTipoContenedor"); ){
            try ( ResultSet rs = st.executeQuery(); ) {
                while (rs.next()){
                    // Each row yields its own object, so the list keeps the order in which the
                    // database returns the rows.
                    lista.add(rellenaTipoContenedorLogistico(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }
    
    //-> Grabar TIPO CONTENEDOR LOGISTICO a la Base de Datos
    public Respuesta setTipoContenedorLogistico(TipoContenedorLogistico tcl){
        String funcion = getClass().getName() + ".setTipoContenedorLogistico";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;
        try{
            if (tcl != null){
               // Upsert keyed on idTipoContenedorLogistico when the object already has an id: an
               // existing key updates every other column instead. A new object is a plain insert.
               String sql = "insert into TipoContenedorLogistico "
                       + "(idTipoContenedorLogistico,descripcion,ancho,largo,verifVolumetria,anulado,idTipoContenedor,baseAltura, basePeso, pesoTeorico) values "
                       + "(?,?,?,?,?,?,?,?,?,?)";
               // The upsert clause is added only when an id is present. A null id therefore always
               // runs a plain insert.
               if (tcl.getIdTipoContenedorLogistico() != null){
                   sql += " on duplicate key update descripcion=VALUES(descripcion),ancho=VALUES(ancho),largo=VALUES(largo),"
                       + "verifVolumetria=VALUES(verifVolumetria),anulado=VALUES(anulado),idTipoContenedor=VALUES(idTipoContenedor), baseAltura=VALUES(baseAltura), basePeso=VALUES(basePeso), pesoTeorico=VALUES(pesoTeorico)";
               }
               st = conf.getConexion().getConexion().prepareStatement(sql,Statement.RETURN_GENERATED_KEYS);
                if (tcl.getIdTipoContenedorLogistico() == null){
                    // A new id is taken as the current max plus one, e.g. max 7 gives 8; two saves
                    // running at the same time can read the same max and hit the same key, and the
                    // second then fails with a duplicate key error instead of overwriting.
                    st.setInt(1, getUltimoId()+1);
                } else {
                    // An existing id is bound as the key. An id with no row behind it is simply
                    // inserted with that value.
                    st.setInt(1, tcl.getIdTipoContenedorLogistico());
                }
                st.setString(2, tcl.getDescripcion());
                st.setBigDecimal(3, tcl.getAncho());
                st.setBigDecimal(4, tcl.getLargo());
                st.setShort(5, tcl.getVerifVolumetria());
                // anulado is unboxed, so a null value throws a NullPointerException. The generic
                // catch reports it, and nothing is written.
                st.setShort(6, tcl.getAnulado() ? (short)1: (short)0);
                // The nested TipoContenedor must be set. If it is null, this line throws before
                // executeUpdate, and the failure is returned as an error Respuesta.
                st.setInt(7, tcl.getIdTipoContenedor().getIdTipoContenedor());
                st.setBigDecimal(8, tcl.getBaseAltura());
                st.setBigDecimal(9, tcl.getBasePeso());
                st.setShort(10, tcl.getPesoTeorico());
                // The generated keys are never read, and the id chosen by getUltimoId is not
                // stored into tcl, so after an insert the caller's object still has a null id.
                st.executeUpdate();
            }else{
                throw new Exception("Objeto TipoContenedorLogistico es nulo.");
            }
        }catch(SQLException ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }finally{
            try{
                if (st != null) {st.close();}
                if ( rs != null ){ rs.close() ;}
                if ( rs_key != null ){ rs_key.close() ;}
            }catch(SQLException ex){}
        }
        return r;
    }    
    
    //-> Coger el mayor idTipoContenedorLogistico existente (0 si no hay ninguno)
    public int getUltimoId(){
        int id = 0;
        // On an empty table, max returns SQL NULL, which getInt turns into 0, so the first insert
        // uses id 1. A query failure also returns 0, so the next insert then tries id 1.
        try  ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select max(idTipoContenedorLogistico) as max from TipoContenedorLogistico"); ){
            try ( ResultSet rs = st.executeQuery(); ) {
                if (rs.next()){
                    id = rs.getInt("max");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return id;     
    }

    //-> Borrar TipoContenedorLogistico de la Base de Datos
    public Respuesta deleteTipoContenedorLogistico(TipoContenedorLogistico tcl){
        String funcion = getClass().getName() + ".deleteTipoContenedorLogistico";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try{
            st = conf.getConexion().getConexion().prepareStatement("delete from TipoContenedorLogistico where idTipoContenedorLogistico=?");
            // A null tcl or a null id throws here and is reported through the generic catch.
            // Deleting an id with no row returns without an error.
            st.setInt(1, tcl.getIdTipoContenedorLogistico());
            st.executeUpdate();        
        }catch(SQLException ex){
            r.respuestaError(funcion + ": No se ha borrado la TipoContenedorLogistico seleccionada.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado la TipoContenedorLogistico seleccionada.\n" + ex.getMessage());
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
    //-> Comprobar si el TipoContenedorLogistico está asignado a algún ContenedorLogistico
    public boolean tipoContenedorLogisticoAsignado (int idTipoContenedorLogistico){
        boolean asignado = false;
        // LIMIT 1 stops at the first referencing row, because the result only needs to show that
        // one exists.
        String sql = "SELECT 1 \n"
                + " FROM ContenedorLogistico \n"
                + " WHERE idTipoContenedorLogistico = "+idTipoContenedorLogistico+" \n"
                + " LIMIT 1 ";
        try  ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try ( ResultSet rs = st.executeQuery(); ) {
                if (rs.next()) {
                    asignado = true;
                }
            }
        } catch (SQLException ex) {
            // A failed query leaves asignado false, so it cannot be told apart from a type that
            // has no containers.
            System.out.println(ex.getMessage());
        }
        return asignado;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //-> Métodos estáticos\
    ///////////////////////////////////////////////////////////////////////////
    
    public static TipoContenedorLogistico rellenaTipoContenedorLogistico (ResultSet rs, String prefijo){
        TipoContenedorLogistico tcl = new TipoContenedorLogistico();
        try{
            // The prefix applies only to the seven columns listed in
            // SQL_TIPO_CONTENEDOR_LOGISTICO. With the prefix "tcl", for example, the id is read
            // from tclidTipoContenedorLogistico.
            tcl.setIdTipoContenedorLogistico(rs.getInt(prefijo + "idTipoContenedorLogistico"));
            tcl.setDescripcion(rs.getString(prefijo + "descripcion"));
            tcl.setAncho(rs.getBigDecimal(prefijo + "ancho"));
            tcl.setLargo(rs.getBigDecimal(prefijo + "largo"));
            tcl.setVerifVolumetria(rs.getShort(prefijo + "verifVolumetria"));
            tcl.setAnulado(rs.getBoolean(prefijo + "anulado"));
            // getInt returns 0 for a NULL idTipoContenedor, so the nested object always exists,
            // with id 0 when no type is set.
            tcl.setIdTipoContenedor(new TipoContenedor(rs.getInt(prefijo + "idTipoContenedor")));
            // tpdescripcion, basePeso, baseAltura and pesoTeorico are read under their plain names
            // whatever the prefix, so the result set must contain them without a prefix.
            tcl.getIdTipoContenedor().setDescripcion(rs.getString("tpdescripcion"));
            tcl.setBasePeso(rs.getBigDecimal("basePeso"));
            tcl.setBaseAltura(rs.getBigDecimal("baseAltura"));
            tcl.setPesoTeorico(rs.getShort("pesoTeorico"));
        }catch (SQLException ex) {
            // Fields set before the failing column keep their values, and the partly filled object
            // is still returned.
            System.out.println(ex.getMessage());
        }      
        return tcl;
    }
    
}
