package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.ColaRegla;
import es.landezo.ittws.controllers.entities.ColaReglaPK;
import es.landezo.ittws.controllers.entities.ColaTipoDivision;
import es.landezo.ittws.controllers.entities.custom.ColaAgenciaTransporte;
import es.landezo.ittws.controllers.entities.custom.ColaReglaDetalle;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.List;

public class ColaTrabajoController {
    private final Configuracion conf;
   
    /**
     * Inserts the link between a queue and a transport agency. Failures are never thrown; they are
     * recorded in the returned Respuesta and printed.
     */
    public Respuesta setColaAgenciaTransporte(ColaAgenciaTransporte cat, int idCola){
        String funcion = this.getClass().getName() + ".setColaAgenciaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null; ResultSet rs_key = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaAgenciaTransporte (idCola, idAgenciaTransporte) VALUES ( ?, ?) "
                    ,PreparedStatement.RETURN_GENERATED_KEYS);
            st.setInt(1, idCola);
            st.setInt(2, cat.getIdAgenciaTransporte());        
            st.executeUpdate();
            rs_key = st.getGeneratedKeys();
            if(rs_key.next()){
                // The generated key, if the table returns one, is written into the idCola field of
                // the passed object. If no key comes back, the object is left as it was.
                cat.setIdCola(rs_key.getInt(1));
            }
        }catch(SQLIntegrityConstraintViolationException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
            try{
                if(rs_key!=null)
                    rs_key.close();
                if(st!=null)
                    st.close();
                if(rs!=null)
                    rs.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }
    
    /**
     * Deletes by both idCola and idAgenciaTransporte. If no row matches, nothing is deleted and
     * the Respuesta still reports success.
     */
    public Respuesta deleteColaAgenciaTransporte(ColaAgenciaTransporte cat){
        String funcion = this.getClass().getName() + ".deleteColaAgenciaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaAgenciaTransporte WHERE idCola = " + cat.getIdCola()
                    + " and idAgenciaTransporte = " + cat.getIdAgenciaTransporte());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Agencia de Transporte seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Agencia de Transporte seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }    
    
    /**
     * Returns only queues with idColaTipo 2 and dividirPedido 0 for the given centre and
     * warehouse, sorted by description and then id. On an SQL error the list holds whatever rows
     * were read before the failure, possibly none.
     */
    public List<Cola> getColasIncompleto(int idCentro, int idAlmacen){
        List<Cola> l = new ArrayList<>();
        
        try{
            String sql = "  SELECT idCola, descripcion \n" +
                        " FROM Cola \n" +
                        " WHERE idColaTipo = 2 and dividirPedido = 0 and idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " \n"+
                        " ORDER BY descripcion, idCola";           
                  
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                Cola c;       
                while (rs.next()) {
                    c = new Cola();
                    c.setIdCola(rs.getInt("idCola"));
                    c.setDescripcion(rs.getString("descripcion"));
                    l.add(c);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }
    
    public List<ColaTipoDivision> getColaTipoDivision(){
        List<ColaTipoDivision> l = new ArrayList<>();
        
        try{
            // The row with id 0 is left out of the returned list.
            String sql = "SELECT * FROM ColaTipoDivision WHERE idColaTipoDivision <> 0";  
                  
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                ColaTipoDivision ct;       
                while (rs.next()) {
                    ct = new ColaTipoDivision();
                    ct.setIdColaTipoDivision(rs.getInt("idColaTipoDivision"));
                    ct.setDescripcion(rs.getString("descripcion"));
                    l.add(ct);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }        
   
    /**
     * Returns the rules of one queue in idColaRegla order. Only the classification id is set on
     * the ArticuloClasificacion; its other fields stay at their defaults.
     */
    public List<ColaRegla> getColaReglaDivision(int idCola){
        List<ColaRegla> l = new ArrayList<>();
        
        try{
            // clave_registro is a constant 0 column that is not read below.
            String sql = "SELECT * , cast(0 as decimal(15,0)) as clave_registro \n" +
                        "\tFROM ColaRegla \n" +
                        "\tWHERE  idCola = " + idCola + " \n" +
                        " ORDER BY idColaRegla";
                  
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                ColaRegla cr;
                ColaReglaPK crPK;
                ArticuloClasificacion ac;
                while (rs.next()) {
                    cr = new ColaRegla();
                    crPK = new ColaReglaPK(rs.getInt("idCola"), rs.getInt("idColaRegla"));
                    cr.setColaReglaPK(crPK);
                    
                    cr.setOrden(rs.getInt("orden"));
                    cr.setDescripcion(rs.getString("descripcion"));
                    ac = new ArticuloClasificacion();
                    ac.setIdArticuloClasificacion(rs.getInt("idArticuloClasificacion"));
                    cr.setIdArticuloClasificacion(ac);
                    cr.setDesactivado(rs.getBoolean("desactivado"));
                    cr.setAvisoConsolidar(rs.getBoolean("avisoConsolidar"));
                    cr.setCircuitoCarretilla(rs.getBoolean("circuitoCarretilla"));
                    cr.setPrioridadLanzado(rs.getInt("prioridadLanzado"));

                    l.add(cr);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }
    
    /**
     * Inserts the rule, or updates it if the pair (idCola, idColaRegla) already exists. The idCola
     * argument is used, not the one inside the rule's key.
     */
    public Respuesta addColaRegla(ColaRegla cr, int idCola){
        String funcion = this.getClass().getName() + ".addColaRegla";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            // A rule with orden 99 is only saved if this same rule is already stored with orden 99
            if(cr.getOrden()==99){
                st = conf.getConexion().getConexion().prepareStatement("SELECT idCola FROM ColaRegla WHERE idCola = " + idCola 
                        + " AND idColaRegla = " + cr.getColaReglaPK().getIdColaRegla() + " AND orden = 99");
                ResultSet rs = st.executeQuery();
                if(!rs.next()){
                        r.respuestaError(funcion + ": No se ha añadido la Cola Regla.\n" + "Ya existe una ColaRegla en esta cola con orden 99");
                        System.out.println(funcion + ": No se ha añadido la Cola Regla.\n" + "Ya existe una ColaRegla en esta cola con orden 99");
                        return r;
                }
            }
        
            // ON DUPLICATE KEY UPDATE turns this into an upsert. The key columns stay as they are,
            // and every other column is overwritten with the new values.
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaRegla \n" + 
                    " (idCola,    idColaRegla,    orden,      descripcion,        idArticuloClasificacion,        desactivado,    avisoConsolidar,    circuitoCarretilla,     prioridadLanzado) VALUES \n" +
                        " (?,     ?,     ?,   ?,     ?,     ?,    ?,  ?,  ?) ON DUPLICATE KEY UPDATE orden = VALUES(orden)"
                        + ", descripcion = VALUES(descripcion), idArticuloClasificacion = VALUES(idArticuloClasificacion), desactivado = VALUES(desactivado)"
                        + ", avisoConsolidar = VALUES(avisoConsolidar), circuitoCarretilla = VALUES(circuitoCarretilla), prioridadLanzado = VALUES(prioridadLanzado) ");
            
            st.setInt(1, idCola);
            st.setInt(2, cr.getColaReglaPK().getIdColaRegla());
            st.setInt(3, cr.getOrden());
            st.setString(4, cr.getDescripcion());
            // The null test comes first so the later comparisons never unbox a null. The values
            // -1, 0 and null all mean no classification and are stored as NULL.
            if( cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == null || cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == -1 || cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == 0 )
                st.setNull(5, java.sql.Types.NULL);
            else 
                st.setInt(5, cr.getIdArticuloClasificacion().getIdArticuloClasificacion());
            // The booleans are stored as 0 or 1.
            st.setShort(6, cr.getDesactivado() ? (short)1 : (short)0);
            st.setShort(7, cr.isAvisoConsolidar() ? (short)1 : (short)0);
            st.setShort(8, cr.isCircuitoCarretilla() ? (short)1 : (short)0);
            st.setInt(9, cr.getPrioridadLanzado());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }
    
    /**
     * Deletes only the ColaRegla row. Detail rows are removed separately, by
     * deleteColaReglaDetalle.
     */
    public Respuesta deleteColaRegla(ColaRegla cr){
        String funcion = this.getClass().getName() + ".deleteColaRegla";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaRegla WHERE idCola = " + cr.getColaReglaPK().getIdCola()
                    + " and idColaRegla = " + cr.getColaReglaPK().getIdColaRegla());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Cola Regla seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola Regla seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }
    
    /**
     * Runs the same delete as deleteColaRegla and writes no new values.
     */
    public Respuesta updateColaRegla(ColaRegla cr){
        String funcion = this.getClass().getName() + ".updateColaRegla";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaRegla WHERE idCola = " + cr.getColaReglaPK().getIdCola()
                    + " and idColaRegla = " + cr.getColaReglaPK().getIdColaRegla());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Cola Regla seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola Regla seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }    
    /**
     * Returns one row per centre, warehouse, zone and street of the rule, with the distinct levels
     * of that group joined into a single text.
     */
    public List<ColaReglaDetalle> getColaReglaDetalle(int idCola, int idColaRegla ){
        List<ColaReglaDetalle> l = new ArrayList<>();
        
        try{
            String sql = "SELECT  CRD.*, RD.orden, CA.nombre as nombreAlmacen, \n"+
"Z.nombre as nombreZona, \n"+
"concat(CRD.idCentro,' ',CRD.idAlmacen, ' ',CRD.idZona) as identidadZona, \n"+
"CRD.idCalle,  \n"+
"ifnull(C.nombre,'Todas') as nombreCalle, \n"+
"if( cast(group_concat(distinct CRD.idNivel) as char) = '0', 'Todos', \n"+
"cast(group_concat(distinct CRD.idNivel) as char) ) as nivel, \n"+
"cast(0 as decimal(15,0)) as clave_registro \n"+
"FROM ColaRegla RD \n"+
"INNER JOIN ColaReglaDetalle CRD on RD.idCola = CRD.idCola and \n"+
"RD.idColaRegla = CRD.idColaRegla \n"+
"INNER JOIN Zona Z on Z.idCentro = CRD.idCentro and \n"+
"Z.idAlmacen = CRD.idAlmacen and \n"+
"Z.idZona = CRD.idZona \n"+
"INNER JOIN CentroAlmacen CA on CA.idCentro = CRD.idCentro and \n"+
"CA.idAlmacen = CRD.idAlmacen \n"+
"LEFT JOIN Calle C on C.idCentro = CRD.idCentro and \n"+
"C.idAlmacen = CRD.idAlmacen and \n"+
"C.idZona = CRD.idZona and \n"+
"C.idCalle = CRD.idCalle \n"+
"WHERE  RD.idCola = " + idCola + " and RD.idColaRegla = " + idColaRegla + "\n" +
"GROUP BY RD.idCola, RD.idColaRegla, CRD.idCentro, CRD.idAlmacen, CRD.idZona, CRD.idCalle \n"+
"ORDER BY CRD.idColaregla, CRD.idAlmacen, CRD.idZona, CRD.idCalle, CRD.idNivel";        
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                ColaReglaDetalle crd;
                while (rs.next()) {
                    crd = new ColaReglaDetalle();
                    crd.setIdCola(rs.getInt("idCola"));
                    crd.setIdColaRegla(rs.getInt("idColaRegla"));
                    crd.setIdAlmacen(rs.getInt("idAlmacen"));
                    crd.setIdCentro(rs.getInt("idCentro"));
                    crd.setIdCalle(rs.getInt("idCalle"));
                    crd.setIdZona(rs.getInt("idZona"));
                    // Because the rows are grouped, idNivel and registro come from one row of the
                    // group, while nivel lists all of its levels.
                    crd.setIdNivel(rs.getInt("idNivel"));
                    crd.setRegistro(rs.getInt("registro"));
                    crd.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    crd.setNombreCalle(rs.getString("nombreCalle"));
                    crd.setNombreZona(rs.getString("nombreZona"));
                    crd.setNivel(rs.getString("nivel"));
                    crd.setIdentidadZona(rs.getString("identidadZona"));               

                    l.add(crd);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }    
    
    /**
     * Deletes every detail row of the rule at once, whatever its centre, zone or level.
     */
    public Respuesta deleteColaReglaDetalle(ColaRegla cr){
        String funcion = this.getClass().getName() + ".deleteColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle \n "
                    + " WHERE idCola = " + cr.getColaReglaPK().getIdCola() + " and idColaRegla = " + cr.getColaReglaPK().getIdColaRegla());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }    
}
