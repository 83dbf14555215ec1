/*
 * Reads and writes exchange templates (PlantillaIntercambio), the entities they belong to, those
 * entities' attributes and the per-template column mappings, all through SQL on the JDBC
 * connection obtained from the Configuracion passed in. Reader methods build a query, map each row
 * into new entity objects and return a list or a single value. On SQLException they print the
 * message and return whatever they had collected, so an error looks like an empty or short result.
 * Writer methods run MySQL-style INSERT ... ON DUPLICATE KEY UPDATE upserts or DELETEs and report
 * failure through a Respuesta instead of throwing. Methods taking an id list as text share
 * parseListaIds, marcadoresIds and asignarIds to turn it into bound IN parameters, and the static
 * rellena* helpers map prefixed columns of a caller's ResultSet.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.PlantillaIntercambio;
import es.landezo.ittws.controllers.entities.PlantillaIntercambioAtributos;
import es.landezo.ittws.controllers.entities.PlantillaIntercambioAtributosPK;
import es.landezo.ittws.controllers.entities.PlantillaIntercambioColumnas;
import es.landezo.ittws.controllers.entities.PlantillaIntercambioColumnasPK;
import es.landezo.ittws.controllers.entities.PlantillaIntercambioEntidad;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries no per-call state; every method prepares its statements on the connection returned by
 * conf.getConexion().getConexion() and closes those statements, but none of them closes the
 * connection.
 */
public class PlantillaIntercambioController{
    
    /**
     * Source of the database connection; it is asked for the connection again on every call rather
     * than a connection being kept in this class.
     */
    private final Configuracion conf;
    
    public PlantillaIntercambioController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Returns the templates of entity idPlantillaIntercambioEntidad, provided that entity's tipo
     * equals the given tipo; if the tipo differs the list is empty. Only id, nombre and
     * idUsuarioCreacion are filled. Rows are sorted by generica DESC, so templates with the higher
     * generica value come first.
     */
    public List<PlantillaIntercambio> getPlantillasIntercambioEntidadTipo(int tipo, int idPlantillaIntercambioEntidad){
       String sql;
       List<PlantillaIntercambio> l = new ArrayList<>();
       
       // The join on PlantillaIntercambioEntidad is what makes the tipo condition possible, since
       // tipo is a column of the entity row and not of the template.
       sql = "SELECT PI.* \n" +
                "FROM PlantillaIntercambio PI\n" +
                "INNER JOIN PlantillaIntercambioEntidad PIE on PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad \n" +
                "WHERE PIE.tipo = " + tipo + " and PI.idPlantillaIntercambioEntidad = " + idPlantillaIntercambioEntidad + "  order by generica DESC;\n";
       
       // Try-with-resources closes the result set and then the statement, even when reading a row
       // fails; the connection stays open.
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambio pi = new PlantillaIntercambio();
               pi.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
               pi.setNombre(rs.getString("nombre"));
               pi.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
               l.add(pi);
           }
           
       } catch (SQLException ex) {
           // The error only reaches standard output; the caller gets the rows mapped before the
           // failure, or an empty list.
           System.out.println("getPlantillasIntercambioEntidadTipo -> "+ ex.getMessage());
       }
       
       return l;
    }
    
    /**
     * Selects the entity's templates that either belong to idTercero or have generica=1, generic
     * ones first. Example: with idTercero 7, a template whose idTercero is 7 and a generic one
     * assigned to another tercero both appear, the generic one on top. The same three fields as in
     * getPlantillasIntercambioEntidadTipo are filled.
     */
    public List<PlantillaIntercambio> getPlantillasIntercambioEntidadTipoTercero(int idPlantillaIntercambioEntidad, int idTercero){
       String sql;
       List<PlantillaIntercambio> l = new ArrayList<>();
       
       sql = "SELECT PI.* \n" +
                "FROM PlantillaIntercambio PI\n" +
                "INNER JOIN PlantillaIntercambioEntidad PIE on PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad \n" +
                "WHERE (PI.idTercero = " + idTercero + " or PI.generica=1) and PI.idPlantillaIntercambioEntidad = " + idPlantillaIntercambioEntidad + "  order by generica DESC;\n";
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambio pi = new PlantillaIntercambio();
               pi.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
               pi.setNombre(rs.getString("nombre"));
               pi.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
               l.add(pi);
           }
           
       } catch (SQLException ex) {
           System.out.println("getPlantillasIntercambioEntidadTipo -> "+ ex.getMessage());
       }
       
       return l;
    }
    
    /**
     * Builds one PlantillaIntercambioColumnas per mapped attribute of the template, ordered by
     * column number. Each entry carries the template header (name, start row, file type, source
     * settings) and the attribute's name and required flag. The inner joins drop attributes that
     * have no column row for this template, and the list is empty if the template id does not
     * exist.
     */
    public List<PlantillaIntercambioColumnas> getDatosPlantillaIntercambio(int idPlantillaIntercambio){
       String sql;
       List<PlantillaIntercambioColumnas> l = new ArrayList<>();
       
       // PIA.nombre is aliased as nombre_column because PI.* already supplies a nombre column;
       // reading "nombre" below therefore returns the template's name, and "nombre_column" returns
       // the attribute's.
       sql = "SELECT PI.*, PIA.atributo,PIA.nombre as nombre_column, PIA.obligatorio, PIC.columna, PIC.cabecera, PIC.tipoDato \n" +
                "FROM PlantillaIntercambio PI\n" +
                "INNER JOIN PlantillaIntercambioEntidad PIE on PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad \n" +
                "INNER JOIN PlantillaIntercambioAtributos PIA on PIA.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad\n" +
                "INNER JOIN PlantillaIntercambioColumnas PIC on PIC.idPlantillaIntercambio = PI.idPlantillaIntercambio and PIC.atributo = PIA.atributo \n" +
                "WHERE PI.idPlantillaIntercambio = " + idPlantillaIntercambio + " \n" +
                "ORDER BY PIC.columna";
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               // Each row gets its own PlantillaIntercambio instance, so rows of the same template
               // do not share a header object.
               PlantillaIntercambioColumnas pic = new PlantillaIntercambioColumnas();
               pic.setCabecera(rs.getString("cabecera"));
               pic.setColumna(rs.getInt("columna"));
               pic.setTipoDato(rs.getShort("tipoDato"));
               pic.setPlantillaIntercambio(new PlantillaIntercambio(rs.getInt("idPlantillaIntercambio")));
               pic.getPlantillaIntercambio().setNombre(rs.getString("nombre"));
               // The entity object only receives its id here; its name and tipo are not selected
               // by this query.
               pic.getPlantillaIntercambio().setIdPlantillaIntercambioEntidad(new PlantillaIntercambioEntidad());
               pic.getPlantillaIntercambio().getIdPlantillaIntercambioEntidad().setIdPlantillaIntercambioEntidad(rs.getInt("idPlantillaIntercambioEntidad"));
               pic.getPlantillaIntercambio().setFilaInicio(rs.getInt("filaInicio"));
               pic.getPlantillaIntercambio().setTipoFichero(rs.getString("tipoFichero"));
               pic.getPlantillaIntercambio().setOrigen(rs.getString("origen"));
               pic.getPlantillaIntercambio().setUrl(rs.getString("url"));
               pic.getPlantillaIntercambio().setCarpetaOrigen(rs.getString("carpetaOrigen"));
               pic.getPlantillaIntercambio().setUsuario(rs.getString("usuario"));
               pic.getPlantillaIntercambio().setPassword(rs.getString("password"));
               // The attribute key combines the template's entity id with the attribute code, the
               // same pair the PIA join matches on.
               pic.setPlantillaIntercambioAtributo(new PlantillaIntercambioAtributos(new PlantillaIntercambioAtributosPK(rs.getInt("idPlantillaIntercambioEntidad"),rs.getString("atributo"))));
               // Under JDBC a NULL obligatorio reads as false.
               pic.getPlantillaIntercambioAtributo().setObligatorio(rs.getBoolean("obligatorio"));
               pic.getPlantillaIntercambioAtributo().setNombre(rs.getString("nombre_column"));

               l.add(pic);
           }
           
       } catch (SQLException ex) {
           System.out.println("getDatosPlantillaIntercambio -> " + ex.getMessage());
       }
       
       return l;
    }
    
    /**
     * Lists templates with their entity name and type and the usernames of their creator and last
     * modifier. Passing -1 for tipo or idEntidad drops that filter, so (-1, -1) returns every
     * template. Example: (2, -1) keeps templates whose entity has tipo 2, whatever the entity.
     */
    public List<PlantillaIntercambio> getPlantillasIntercambioPorTipo(int tipo, int idEntidad){
       String sql;
       List<PlantillaIntercambio> l = new ArrayList<>();
       
       // ifnull substitutes 2 when filaInicio is NULL, so the caller sees start row 2 instead of
       // the 0 that getInt would give for a NULL.
       sql = "SELECT PI.idPlantillaIntercambio, PI.nombre as nombrePlantillaIntercambio, ifnull(PI.filaInicio, 2) as filaInicio , PIE.idPlantillaIntercambioEntidad,\n" +
            "PIE.nombre as nombrePlantillaEntidad, U.username as nombreUsuarioCreacion, U2.username as nombreUsuarioModificacion,PI.fechaCreacion, PI.fechaModificacion, PIE.tipo,\n" +
            "PI.origen, PI.carpetaOrigen, PI.url, PI.usuario, PI.password\n" +
            "FROM PlantillaIntercambio PI\n" +
            "INNER JOIN PlantillaIntercambioEntidad PIE ON PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad\n" +
            "LEFT JOIN Usuario U ON U.idUsuario = PI.idUsuarioCreacion \n" +
            "LEFT JOIN Usuario U2 ON U2.idUsuario = PI.idUsuarioModificacion\n" +
            "WHERE 1 = 1\n";
              
         // The fixed WHERE 1 = 1 lets each optional condition be appended with a leading AND,
         // whichever of them apply.
         if (tipo != -1){
                sql += " AND PIE.tipo = " + tipo + "\n";
            }

            if (idEntidad != -1){
                sql += " AND PIE.idPlantillaIntercambioEntidad = " + idEntidad + "\n";
            }
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambio pi = new PlantillaIntercambio();
               pi.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
               pi.setNombre(rs.getString("nombrePlantillaIntercambio"));
               pi.setFilaInicio(rs.getInt("filaInicio"));
               pi.setIdPlantillaIntercambioEntidad(new PlantillaIntercambioEntidad(rs.getInt("idPlantillaIntercambioEntidad")));
               pi.getIdPlantillaIntercambioEntidad().setNombre(rs.getString("nombrePlantillaEntidad"));
               // Usuario is LEFT JOINed twice, so a template whose creator or modifier has no user
               // row is still listed, with a null username.
               pi.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
               pi.setNombreUsuarioModificacion(rs.getString("nombreUsuarioModificacion"));
               // Timestamps keep the time of day, not just the date.
               pi.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
               pi.setFechaModificacion(rs.getTimestamp("fechaModificacion"));
               pi.getIdPlantillaIntercambioEntidad().setTipo(rs.getShort("tipo"));
               pi.setOrigen(rs.getString("origen"));
               pi.setCarpetaOrigen(rs.getString("carpetaOrigen"));
               pi.setUrl(rs.getString("url"));
               pi.setUsuario(rs.getString("usuario"));
               pi.setPassword(rs.getString("password"));
               l.add(pi);
           }
           
       } catch (SQLException ex) {
           System.out.println("getPlantillasIntercambioEntidadTipo -> "+ ex.getMessage());
       }
       
       return l;
    }
    
    /**
     * Lists entities with the given tipo, or all entities when tipo is -1; each gets id, nombre
     * and tipo.
     */
    public List<PlantillaIntercambioEntidad> getPlantillasIntercambioEntidadPorTipo(int tipo){
       String sql;
       List<PlantillaIntercambioEntidad> l = new ArrayList<>();
       
       sql = "SELECT * FROM PlantillaIntercambioEntidad \n" +
            "WHERE 1 = 1\n";

         if (tipo != -1){
                sql += " AND tipo = " + tipo;
         }
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambioEntidad pie = new PlantillaIntercambioEntidad();
               pie.setIdPlantillaIntercambioEntidad(rs.getInt("idPlantillaIntercambioEntidad"));
               pie.setNombre(rs.getString("nombre"));
               pie.setTipo(rs.getShort("tipo"));
               l.add(pie);
           }
           
       } catch (SQLException ex) {
           System.out.println("getPlantillasIntercambioEntidadPorTipo -> "+ ex.getMessage());
       }
       
       return l;
    }
   
    /**
     * Returns the attributes defined for an entity: the argument idPlantillaIntercambioAtributo is
     * compared with the idPlantillaIntercambioEntidad column. There is no ORDER BY, so rows come
     * in whatever order the database returns, even though each carries an orden value.
     */
    public List<PlantillaIntercambioAtributos> getPlantillaIntercambioEntidad(int idPlantillaIntercambioAtributo){
       String sql;
       List<PlantillaIntercambioAtributos> l = new ArrayList<>();
       
       sql = "SELECT * FROM PlantillaIntercambioAtributos where idPlantillaIntercambioEntidad = " + idPlantillaIntercambioAtributo;
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambioAtributos pia = new PlantillaIntercambioAtributos();
               pia.setPlantillaIntercambioAtributosPK(new PlantillaIntercambioAtributosPK(rs.getInt("idPlantillaIntercambioEntidad"), rs.getString("atributo")));
               pia.setNombre(rs.getString("nombre"));
               pia.setObligatorio(rs.getBoolean("obligatorio"));
               pia.setDescripcion(rs.getString("descripcion"));
               pia.setOrden(rs.getInt("orden"));
               
               l.add(pia);
           }
           
       } catch (SQLException ex) {
           System.out.println("getPlantillaIntercambioEntidad -> "+ ex.getMessage());
       }
       
       return l;
    }
     
    //Función para insertar y/o actualizar una plantilla intercambio.
    public Respuesta setPlantillaIntercambio(PlantillaIntercambio pi){

        // Upserts a template and writes the resulting id back into pi. With a null id the row is
        // inserted and the generated key, when the driver returns one, becomes pi's id. With an id
        // that already exists, the ON DUPLICATE KEY branch updates every column except
        // idUsuarioCreacion and fechaCreacion, which keep their stored values. The returned
        // Respuesta has respuestaError applied on failure and is otherwise returned as
        // constructed.
        String funcion = this.getClass().getName() + ".setPlantillaIntercambio";
        ResultSet rs_key = null;
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // On insert both date columns get now(); on update
            // fechaModificacion=values(fechaModificacion) takes that same now(), while the
            // creation columns are left out of the update list.
            st = this.conf.getConexion().getConexion()
                .prepareStatement("INSERT INTO PlantillaIntercambio \n" +
                        "(idPlantillaIntercambio,idPlantillaIntercambioEntidad,nombre,filaInicio,idUsuarioCreacion,fechaCreacion,idUsuarioModificacion,fechaModificacion,\n" +
                        "tipoFichero,origen,url,carpetaOrigen,usuario,password,idTercero) values(?,?,?,?,?,now(),?,now(),?,?,?,?,?,?,?) \n" +
                        "on duplicate key update \n" +
                        "idPlantillaIntercambioEntidad=values(idPlantillaIntercambioEntidad),\n" +
                        "nombre=values(nombre),\n" +
                        "filaInicio=values(filaInicio),\n" +
                        "idUsuarioModificacion=values(idUsuarioModificacion),\n" +
                        "fechaModificacion=values(fechaModificacion),\n" +
                        "tipoFichero=values(tipoFichero),\n" +
                        "origen=values(origen),\n" +
                        "url=values(url),\n" +
                        "carpetaOrigen=values(carpetaOrigen),\n" +
                        "usuario=values(usuario),\n" +
                        "password=values(password),\n" +
                        "idTercero=values(idTercero)\n"
                        ,Statement.RETURN_GENERATED_KEYS);
            
            // A null id is bound as NULL so the row goes in without a caller-chosen id; a non-null
            // id that matches an existing row turns the insert into an update.
            if (pi.getIdPlantillaIntercambio() != null){
                st.setInt(1, pi.getIdPlantillaIntercambio());
            }else{st.setNull(1, Types.NULL);}
            // The entity id sits inside an entity object, so a null at either level is bound as
            // NULL.
            if (pi.getIdPlantillaIntercambioEntidad() != null && pi.getIdPlantillaIntercambioEntidad().getIdPlantillaIntercambioEntidad() != null){
                st.setInt(2, pi.getIdPlantillaIntercambioEntidad().getIdPlantillaIntercambioEntidad());
            }else{st.setNull(2, Types.NULL);}
            if (pi.getNombre() != null){
                st.setString(3, pi.getNombre());
            }else{st.setNull(3, Types.NULL);}
            st.setInt(4, pi.getFilaInicio());
            if (pi.getIdUsuarioCreacion() != null){
                st.setInt(5, pi.getIdUsuarioCreacion());
            }else{st.setNull(5, Types.NULL);}
            if (pi.getIdUsuarioModificacion() != null){
                st.setInt(6, pi.getIdUsuarioModificacion());
            }else{st.setNull(6, Types.NULL);}
            if (pi.getTipoFichero() != null){
                st.setString(7, pi.getTipoFichero());
            }else{st.setNull(7, Types.NULL);}
            if (pi.getOrigen() != null){
                st.setString(8, pi.getOrigen());
            }else{st.setNull(8, Types.NULL);}
            if (pi.getUrl() != null){
                st.setString(9, pi.getUrl());
            }else{st.setNull(9, Types.NULL);}
            if (pi.getCarpetaOrigen() != null){
                st.setString(10, pi.getCarpetaOrigen());
            }else{st.setNull(10, Types.NULL);}
            if (pi.getUsuario() != null){
                st.setString(11, pi.getUsuario());
            }else{st.setNull(11, Types.NULL);}
            if (pi.getPassword() != null){
                st.setString(12, pi.getPassword());
            }else{st.setNull(12, Types.NULL);}
            // An idTercero of 0 is written as NULL, the same as having no Tercero. This matches
            // rellenaPlantillaIntercambio and getPlantillasIntercambioPorId, which read a NULL
            // idTercero back as Tercero(0).
            if (pi.getIdTercero() != null && pi.getIdTercero().getIdTercero() != 0){
                st.setLong(13, pi.getIdTercero().getIdTercero());
            }else{st.setNull(13, Types.NULL);}
            
            // The affected-row count is not examined, so an insert and an update look the same to
            // the caller.
            st.executeUpdate();
            
            // Generated keys are available only because the statement was prepared with
            // RETURN_GENERATED_KEYS; if no key row comes back, pi keeps the id it had.
            rs_key = st.getGeneratedKeys();
            if (rs_key.next()) {
                pi.setIdPlantillaIntercambio(rs_key.getInt(1));
            }
        } catch (SQLException ex) {
            // SQL failures get a fixed prefix in the response. Any other exception is also
            // recorded and printed, for example a NullPointerException when pi is null.
            r.respuestaError(funcion + ": NO SE HA INSERTADO LA PLANTILLA\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            // Close failures are ignored so they cannot replace the outcome already stored in r.
            try {
                if (st != null){
                    st.close();
                }
                if (rs_key != null){
                    rs_key.close();
                }
            } catch (SQLException ex) {
            }
        }
        
        return r;

    }

    /**
     * Lists every attribute of an entity as an unsaved column mapping. Only the attribute code
     * goes into the key: no template id, column number, header or data type is set. The
     * attribute's required flag, name and description are filled.
     */
    public List<PlantillaIntercambioColumnas> getColumnas(int idPlantillaIntercambioEntidad){
       String sql;
       List<PlantillaIntercambioColumnas> l = new ArrayList<>();
       
       sql = "SELECT PIA.*\n" +
                "FROM PlantillaIntercambioAtributos PIA\n" +
                "where PIA.idPlantillaIntercambioEntidad = " + idPlantillaIntercambioEntidad;
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambioColumnas pic = new PlantillaIntercambioColumnas();
               pic.setPlantillaIntercambioColumnasPK(new PlantillaIntercambioColumnasPK());
               pic.getPlantillaIntercambioColumnasPK().setAtributo(rs.getString("atributo"));
               pic.setPlantillaIntercambioAtributo(new PlantillaIntercambioAtributos());
               pic.getPlantillaIntercambioAtributo().setObligatorio(rs.getBoolean("obligatorio"));
               pic.getPlantillaIntercambioAtributo().setNombre(rs.getString("nombre"));
               pic.getPlantillaIntercambioAtributo().setDescripcion(rs.getString("descripcion"));
               
               l.add(pic);
           }
           
       } catch (SQLException ex) {
           System.out.println("getColumnas -> "+ ex.getMessage());
       }
       
       return l;
    }
    
    /**
     * Returns one entry per attribute of the template's entity, mapped or not. For unmapped
     * attributes the LEFT JOIN leaves columna and tipoDato at 0, because getInt and getShort
     * return 0 for NULL, and leaves cabecera null. Example: attributes A and B with only A mapped
     * to column 3 give A with columna 3 and B with columna 0.
     */
    public List<PlantillaIntercambioColumnas> getColumnasEditar(int idPlantillaIntercambio){
       String sql;
       List<PlantillaIntercambioColumnas> l = new ArrayList<>();
       
       // idPlantillaIntercambio comes from PI, not PIC, so it is filled even for unmapped
       // attributes. PI contributes no other column, so "nombre" and "descripcion" below are the
       // attribute's.
       sql = "SELECT  PI.idPlantillaIntercambio, PIA.*, PIC.columna, PIC.cabecera, PIC.tipoDato, PIA.nombre, PIA.descripcion\n" +
                "FROM PlantillaIntercambio PI\n" +
                "INNER JOIN PlantillaIntercambioAtributos PIA on PIA.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad\n" +
                "LEFT JOIN PlantillaIntercambioColumnas PIC on PIC.atributo = PIA.atributo and PIC.idPlantillaIntercambio = PI.idPlantillaIntercambio\n" +
                "WHERE PI.idPlantillaIntercambio = " + idPlantillaIntercambio;
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambioColumnas pic = new PlantillaIntercambioColumnas();
               pic.setPlantillaIntercambioColumnasPK(new PlantillaIntercambioColumnasPK());
               pic.getPlantillaIntercambioColumnasPK().setAtributo(rs.getString("atributo"));
               pic.getPlantillaIntercambioColumnasPK().setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
               pic.setColumna(rs.getInt("columna"));
               pic.setTipoDato(rs.getShort("tipoDato"));
               pic.setCabecera(rs.getString("cabecera"));
               pic.setPlantillaIntercambioAtributo(new PlantillaIntercambioAtributos());
               pic.getPlantillaIntercambioAtributo().setObligatorio(rs.getBoolean("obligatorio"));
               pic.getPlantillaIntercambioAtributo().setNombre(rs.getString("nombre"));
               pic.getPlantillaIntercambioAtributo().setDescripcion(rs.getString("descripcion"));
               
               l.add(pic);
           }
           
       } catch (SQLException ex) {
           System.out.println("getColumnas -> "+ ex.getMessage());
       }
       
       return l;
    }
    
    //Función para borrar todas las columnas de una plantilla de intercambio
    public Respuesta deleteTodasColumnasPlantillaIntercambio(int idPlantillaIntercambio){

        // Deletes every column mapping of the template in one statement; a template with no
        // mappings is not an error. Afterwards getColumnasEditar shows all its attributes as
        // unmapped until setColumnas stores them again.
        String funcion = this.getClass().getName() + ".deleteTodasColumnasPlantillaIntercambio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = this.conf.getConexion().getConexion().prepareStatement
            ("DELETE FROM PlantillaIntercambioColumnas WHERE idPlantillaIntercambio = " + idPlantillaIntercambio);
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": NO SE HA BORRADO LAS COLUMNAS\n" + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null){
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        
        return r;

    }
    
    //Función para insertar y/o actualizar una columna de una plantilla intercambio.
    public Respuesta setColumnas(PlantillaIntercambioColumnas pic){

        // Upserts one column mapping keyed by template id and attribute: a new pair is inserted,
        // and an existing pair gets new columna, cabecera and tipoDato. If the key object is null,
        // parameters 1 and 2 stay unbound, execution throws SQLException and the response records
        // it.
        String funcion = this.getClass().getName() + ".setPlantillaIntercambio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            st = this.conf.getConexion().getConexion()
                .prepareStatement("INSERT INTO PlantillaIntercambioColumnas \n" +
                        "(idPlantillaIntercambio,atributo,columna,cabecera,tipoDato) \n" +
                        "values(?,?,?,?,?) \n" +
                        "on duplicate key update \n" +
                        "columna=values(columna),\n" +
                        "cabecera=values(cabecera),\n" +
                        "tipoDato=values(tipoDato)");
            
            if (pic.getPlantillaIntercambioColumnasPK() != null){
                st.setInt(1, pic.getPlantillaIntercambioColumnasPK().getIdPlantillaIntercambio());
                st.setString(2, pic.getPlantillaIntercambioColumnasPK().getAtributo());
            }
            // A missing column number is stored as 0, the same value getColumnasEditar reports for
            // an unmapped attribute.
            st.setInt(3, pic.getColumna()!= null ? pic.getColumna() : 0);
            if (pic.getCabecera() != null){
                st.setString(4, pic.getCabecera());
            }else{st.setNull(4, Types.NULL);}

            if (pic.getTipoDato()!= null){
                st.setShort(5, pic.getTipoDato());
            }else{st.setNull(5, Types.NULL);}
            
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": NO SE HA ACTUALIZADO LAS COLUMNAS\n" + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null){
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        
        return r;

    }
     
    //Función para borrar las plantillas intercambio de una lista de ids, p. ej. "(1,2,3)".
    public Respuesta deletePlantillaIntercambio(String idPlantillaIntercambio){

        // Parses the text into ints and binds them as parameters of an IN list. A list that does
        // not parse raises SQLException before any statement is prepared, so nothing is deleted
        // and the error is recorded in the response.
        String funcion = this.getClass().getName() + ".setPlantillaIntercambio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // Parsing comes first, so st is still null in the finally block when the list is
            // malformed.
            List<Integer> ids = parseListaIds(idPlantillaIntercambio);
            st = this.conf.getConexion().getConexion()
                .prepareStatement("DELETE FROM PlantillaIntercambio where idPlantillaIntercambio in " + marcadoresIds(ids.size()));
            asignarIds(st, ids);
            
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": NO SE HA ACTUALIZADO LAS COLUMNAS\n" + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null){
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
        
        return r;

    }
    
    /**
     * Outer parentheses are stripped when both are present, the rest is split on commas, and each
     * trimmed part is parsed. Example: " (4, 5,6) " gives [4, 5, 6], and "4,5" without parentheses
     * also works. Null, empty text, "(1,,2)" and "a" all throw SQLException, because an empty or
     * non-numeric part fails Integer.parseInt. String.split drops trailing empty parts, so
     * "(1,2,)" yields [1, 2] and "," yields an empty list.
     */
    private static List<Integer> parseListaIds(String lista) throws SQLException {
        List<Integer> ids = new ArrayList<>();
        String s = lista == null ? "" : lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        for (String p : s.split(",")) {
            try {
                ids.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ex) {
                throw new SQLException("Lista de ids no válida: " + lista);
            }
        }
        return ids;
    }
    
    /**
     * Builds an IN list with n placeholders: n=3 gives "(?,?,?)" and n=0 gives "()".
     */
    private static String marcadoresIds(int n) {
        return "(" + String.join(",", Collections.nCopies(n, "?")) + ")";
    }
    
    /**
     * Binds the ids in list order; JDBC parameter indexes start at 1, hence i + 1.
     */
    private static void asignarIds(PreparedStatement st, List<Integer> ids) throws SQLException {
        for (int i = 0; i < ids.size(); i++) {
            st.setInt(i + 1, ids.get(i));
        }
    }
    
    /**
     * Picks the template a tercero should use for an entity. One assigned to idTercero (orden 1)
     * beats one with no tercero (orden 2), and LIMIT 1 keeps only the first. Example: with
     * tercero-specific template 12 and unassigned template 5 the result is 12; without 12 it is 5.
     * Among templates of equal rank, no ordering decides which is returned. Null comes back when
     * neither exists or the query fails.
     */
    public Integer getIdPlantillaIntercambioByTercero(int idPlantillaIntercambioEntidad, int idTercero){
        Integer id = null;
        String sql = "select T.*\n" +
            "from (\n" +
            "(SELECT PI.*, 1 as orden \n" +
            "         FROM PlantillaIntercambio PI\n" +
            "         LEFT JOIN PlantillaIntercambioEntidad PIE on PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad\n" +
            "         WHERE PIE.idPlantillaIntercambioEntidad = "+ idPlantillaIntercambioEntidad +"\n" +
            "         AND   PI.idTercero = " + idTercero + " ) \n\n" +
            "         UNION \n" +
            "(SELECT PI.*, 2 as orden \n" +
            "         FROM PlantillaIntercambio PI\n" +
            "         LEFT JOIN PlantillaIntercambioEntidad PIE on PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad\n" +
            "         WHERE PI.idPlantillaIntercambioEntidad = " + idPlantillaIntercambioEntidad + "\n" +
            "         AND   PI.idTercero is null ) \n" +
            "     ) T \n" +
            " ORDER BY T.orden \n" +
            " LIMIT 1;";

        try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           if(rs.next()){
               id = rs.getInt("idPlantillaIntercambio");
           }
           
       } catch (SQLException ex) {
           System.out.println("getPlantillaIntercambioByTercero -> "+ ex.getMessage());
       }
        return id;
    }
    
    /**
     * Maps the current row of a caller's ResultSet, reading each column as prefijo plus the column
     * name: prefijo "PIE_" reads "PIE_nombre", and an empty prefix reads plain names. The cursor
     * is not moved. If any column is missing or unreadable the message is printed and null is
     * returned, so callers must check for null.
     */
    public static PlantillaIntercambioEntidad rellenaPlantillaIntercambioEntidad(ResultSet rs, String prefijo){
        PlantillaIntercambioEntidad pie = new PlantillaIntercambioEntidad();
        try{
            pie.setIdPlantillaIntercambioEntidad(rs.getInt(prefijo + "idPlantillaIntercambioEntidad"));
            pie.setNombre(rs.getString(prefijo + "nombre"));
            pie.setTipo(rs.getShort(prefijo + "tipo"));
        } catch (SQLException ex){
            System.out.println(ex.getMessage());
            pie = null;
        }
        return pie;
    }
    
    /**
     * Same contract as rellenaPlantillaIntercambioEntidad, for a full template row. All fifteen
     * columns must be present under the prefix, or the whole result is null. NULL numeric columns
     * come back as 0, so a template with no tercero yields Tercero(0), which
     * setPlantillaIntercambio writes back as NULL.
     */
    public static PlantillaIntercambio rellenaPlantillaIntercambio(ResultSet rs, String prefijo){
        PlantillaIntercambio pi = new PlantillaIntercambio();
        try{
            pi.setIdPlantillaIntercambio(rs.getInt(prefijo + "idPlantillaIntercambio"));
            pi.setIdPlantillaIntercambioEntidad(new PlantillaIntercambioEntidad(rs.getInt(prefijo + "idPlantillaIntercambioEntidad")));
            pi.setNombre(rs.getString(prefijo + "nombre"));
            pi.setFilaInicio(rs.getInt(prefijo + "filaInicio"));
            pi.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            pi.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            pi.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
            pi.setFechaModificacion(rs.getDate(prefijo + "fechaModificacion"));
            pi.setTipoFichero(rs.getString(prefijo + "tipoFichero"));
            pi.setOrigen(rs.getString(prefijo + "origen"));
            pi.setUrl(rs.getString(prefijo + "url"));
            pi.setCarpetaOrigen(rs.getString(prefijo + "carpetaOrigen"));
            pi.setUsuario(rs.getString(prefijo + "usuario"));
            pi.setPassword(rs.getString(prefijo + "password"));
            pi.setIdTercero(new Tercero(rs.getLong(prefijo + "idTercero")));
        } catch (SQLException ex){
            System.out.println(ex.getMessage());
            pi = null;
        }
        return pi;
    }
    
    
    /**
     * Maps an attribute row. The entity id is read twice: once for the composite key, and once for
     * a separate PlantillaIntercambioEntidad that holds only that id.
     */
    public static PlantillaIntercambioAtributos rellenaPlantillaIntercambioAtributos(ResultSet rs, String prefijo){
        PlantillaIntercambioAtributos pia = new PlantillaIntercambioAtributos();
        try{
            PlantillaIntercambioAtributosPK pk = new PlantillaIntercambioAtributosPK(rs.getInt(prefijo + "idPlantillaIntercambioEntidad"), rs.getString(prefijo + "atributo"));
            pia.setPlantillaIntercambioAtributosPK(pk);
            pia.setObligatorio(rs.getBoolean(prefijo + "obligatorio"));
            pia.setNombre(rs.getString(prefijo + "nombre"));
            pia.setDescripcion(rs.getString(prefijo + "descripcion"));
            pia.setOrden(rs.getInt(prefijo + "orden"));
            pia.setPlantillaIntercambioEntidad(new PlantillaIntercambioEntidad(rs.getInt(prefijo + "idPlantillaIntercambioEntidad")));
        } catch (SQLException ex){
            System.out.println(ex.getMessage());
            pia = null;
        }
        return pia;
    }
    
    
    /**
     * Maps a column-mapping row. To build the attribute key it also needs
     * idPlantillaIntercambioEntidad under the same prefix. The template and attribute objects it
     * creates hold only their keys.
     */
    public static PlantillaIntercambioColumnas rellenaPlantillaIntercambioColumnas(ResultSet rs, String prefijo){
        PlantillaIntercambioColumnas pic = new PlantillaIntercambioColumnas();
        try{
            PlantillaIntercambioColumnasPK pk = new PlantillaIntercambioColumnasPK(rs.getInt(prefijo + "idPlantillaIntercambio"), rs.getString(prefijo + "atributo"));
            pic.setPlantillaIntercambioColumnasPK(pk);
            pic.setColumna(rs.getInt(prefijo + "columna"));
            pic.setCabecera(rs.getString(prefijo + "cabecera"));
            pic.setTipoDato(rs.getShort(prefijo + "tipoDato"));
            pic.setPlantillaIntercambio(new PlantillaIntercambio(rs.getInt(prefijo + "idPlantillaIntercambio")));
            pic.setPlantillaIntercambioAtributo(new PlantillaIntercambioAtributos(new PlantillaIntercambioAtributosPK(rs.getInt(prefijo + "idPlantillaIntercambioEntidad"),rs.getString(prefijo + "atributo"))));
        } catch (SQLException ex){
            System.out.println(ex.getMessage());
            pic = null;
        }
        return pic;
    }
    
    /**
     * Fills a single PlantillaIntercambio with the template plus its entity's name and type. If no
     * row matches, the empty object created at the start is returned rather than null. With -1 the
     * id filter is dropped and every row is written into the same object, so the last row's values
     * remain.
     */
    public PlantillaIntercambio getPlantillasIntercambioPorId(int idPlantillaIntercambio){
       String sql;
       PlantillaIntercambio pi = new PlantillaIntercambio();
       
       // The entity columns are aliased because PI.* already has a nombre column. The LEFT JOIN
       // keeps a template whose entity row is missing, leaving a null entity name and tipo 0.
       sql = "SELECT PI.*, PIE.nombre as nombrePlantillaIntercambioEntidad, PIE.tipo as tipoPlantillaIntercambioEntidad\n" +
                "FROM PlantillaIntercambio PI \n" +
                "LEFT JOIN PlantillaIntercambioEntidad PIE ON PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad\n" +
                "WHERE 1 = 1\n";

         if (idPlantillaIntercambio != -1){
                sql += " AND PI.idPlantillaIntercambio = " + idPlantillaIntercambio;
         }
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               pi.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
               pi.setIdPlantillaIntercambioEntidad(new PlantillaIntercambioEntidad(rs.getInt("idPlantillaIntercambioEntidad")));
               pi.setNombre(rs.getString("nombre"));
               pi.setFilaInicio(rs.getInt("filaInicio"));
               pi.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
               pi.setTipoFichero(rs.getString("tipoFichero"));
               pi.setOrigen(rs.getString("origen"));
               pi.setUrl(rs.getString("url"));
               pi.setCarpetaOrigen(rs.getString("carpetaOrigen"));
               pi.setUsuario(rs.getString("usuario"));
               pi.setPassword(rs.getString("password"));
               // getInt reads idTercero, so a NULL becomes Tercero(0).
               pi.setIdTercero(new Tercero(rs.getInt("idTercero")));
               pi.getIdPlantillaIntercambioEntidad().setNombre(rs.getString("nombrePlantillaIntercambioEntidad"));
               pi.getIdPlantillaIntercambioEntidad().setTipo(rs.getShort("tipoPlantillaIntercambioEntidad"));
           }
           
       } catch (SQLException ex) {
           System.out.println("getPlantillasIntercambioPorId -> "+ ex.getMessage());
       }
       
       return pi;
    }
    
    //FUNCION PARA COMPROBAR SI ALGUNA ID DE PLANTILLAINTERCAMBIO SE ENCUENTRA EN EL LISTADO CONFIGURACION (true = EXISTE, false = NO EXISTE)
    public boolean getComprobarSiExisteEnListadoConfiguracion(String idPlantillaIntercambio){
        // Returns true when at least one listed template id is referenced in ListadoConfiguracion.
        // A malformed list or any database error is printed and yields false, so false alone does
        // not show that the ids are unreferenced.
        boolean aux = false;
        try {
            List<Integer> ids = parseListaIds(idPlantillaIntercambio);
            // LIMIT 1 lets the query stop at the first match, since only existence matters.
            String sql = "select 1 from ListadoConfiguracion where idPlantillaIntercambio in " + marcadoresIds(ids.size()) + " limit 1;";
            // The statement must exist before asignarIds binds to it, and the result set is opened
            // only after binding, hence the nested resources.
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                asignarIds(st, ids);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()){
                        aux = true;
                    }else{
                        aux = false;
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("getComprobarSiExisteEnListadoConfiguracion -> " + ex.getMessage());
        }
        
        return aux;
    }
    
    //FUNCION PARA COMPROBAR SI ALGUNA ID DE PLANTILLAINTERCAMBIO SE ENCUENTRA EN LOS FORMATOS DE TERCERO (true = EXISTE, false = NO EXISTE)
    public boolean getComprobarSiExisteEnFormatoTercero(String idPlantillaIntercambio){
        // Performs the same existence check against FormatosTercero, with the same parsing and the
        // same false-on-error result.
        boolean aux = false;
        try {
            List<Integer> ids = parseListaIds(idPlantillaIntercambio);
            String sql = "select 1 from FormatosTercero where idPlantillaIntercambio in " + marcadoresIds(ids.size()) + " limit 1;";
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                asignarIds(st, ids);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()){
                        aux = true;
                    }else{
                        aux = false;
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("getComprobarSiExisteEnFormatoTercero -> " + ex.getMessage());
        }
        
        return aux;
    }
    
    //FUNCION PARA COMPROBAR SI ALGUNA ID DE PLANTILLAINTERCAMBIO SE ENCUENTRA EN LOS FORMATOS DE GRUPO DE TERCERO (true = EXISTE, false = NO EXISTE)
    public boolean getComprobarSiExisteEnFormatoTerceroGrupo(String idPlantillaIntercambio){
        // Performs the same existence check against FormatosGrupoTercero, also returning false on
        // a malformed list or a database error.
        boolean aux = false;
        try {
            List<Integer> ids = parseListaIds(idPlantillaIntercambio);
            String sql = "select 1 from FormatosGrupoTercero where idPlantillaIntercambio in " + marcadoresIds(ids.size()) + " limit 1;";
            try(PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
                asignarIds(st, ids);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()){
                        aux = true;
                    }else{
                        aux = false;
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("getComprobarSiExisteEnFormatoTerceroGrupo -> " + ex.getMessage());
        }
        
        return aux;
    }
    
    /**
     * Lists templates whose entity id is 3 or 4, sorted by generica DESC, filling the same three
     * fields as getPlantillasIntercambioEntidadTipo. The ids are fixed in the SQL text, so the
     * method takes no argument.
     */
    public List<PlantillaIntercambio> getPlantillasIntercambioEntidadDocumentoExterno(){
       String sql;
       List<PlantillaIntercambio> l = new ArrayList<>();
       
       sql = "SELECT PI.* \n" +
                "FROM PlantillaIntercambio PI\n" +
                "INNER JOIN PlantillaIntercambioEntidad PIE on PIE.idPlantillaIntercambioEntidad = PI.idPlantillaIntercambioEntidad \n" +
                "WHERE PI.idPlantillaIntercambioEntidad in (3,4)  order by generica DESC;\n";
       
       try (PreparedStatement st = 
               this.conf.getConexion().getConexion().
                       prepareStatement(sql); ResultSet rs = st.executeQuery();) {
       
           while(rs.next()){
               PlantillaIntercambio pi = new PlantillaIntercambio();
               pi.setIdPlantillaIntercambio(rs.getInt("idPlantillaIntercambio"));
               pi.setNombre(rs.getString("nombre"));
               pi.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
               l.add(pi);
           }
           
       } catch (SQLException ex) {
           System.out.println("getPlantillasIntercambioEntidadTipo -> "+ ex.getMessage());
       }
       
       return l;
    }
    
}
