/*
 * Reads quality-survey data over JDBC and maps the rows into entity objects. It covers survey
 * types and versions, headers, question templates and answered surveys. Generic surveys are keyed
 * by type, entity, second entity key and version; manufacturing quality checks are keyed by order
 * id and lot. Each query method builds its SQL text, takes a connection from the shared
 * Configuracion, runs one query and maps the rows; on SQLException it prints the message and
 * returns its starting value (-1, empty string, empty list or null). getEncuesta also reports
 * status through a Respuesta. SQL_ENCUESTA and rellenaEncuesta work as a pair: the column list
 * gives every Encuesta column an "en" alias that rellenaEncuesta reads back.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.CalidadGrupo;
import es.landezo.ittws.controllers.entities.CalidadPregunta;
import es.landezo.ittws.controllers.entities.CalidadTipoRespuesta;
import es.landezo.ittws.controllers.entities.Encuesta;
import es.landezo.ittws.controllers.entities.OrdenCalidad;
import es.landezo.ittws.controllers.entities.OrdenFabricacion;
import es.landezo.ittws.controllers.entities.custom.CabeceraEncuesta;
import es.landezo.ittws.controllers.entities.custom.ConsultaEncuesta;
import es.landezo.ittws.controllers.entities.custom.DetalleLineasEncuesta;
import es.landezo.ittws.controllers.entities.custom.LineasEncuesta;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Fecha;

public class EncuestaController {
    /**
     * Select-list fragment for the Encuesta table under alias en, without SELECT or FROM. A caller
     * prepends SELECT and appends the FROM clause; the trailing space keeps the appended text
     * separate. Every alias is "en" plus the column name, e.g. en.idEntidad_2 becomes
     * enidEntidad_2, which is exactly what rellenaEncuesta(rs, "en") builds.
     */
    public static String SQL_ENCUESTA = "en.idEncuesta as enidEncuesta," +
                                         "en.idTipoEncuesta as enidTipoEncuesta," +
                                         "en.idEntidad as enidEntidad," +
                                         "en.idEntidad_2 as enidEntidad_2," +
                                         "en.version as enversion," + 
                                         "en.idCalidadPregunta as enidCalidadPregunta," +
                                         "en.orden_grupo as enorden_grupo," +
                                         "en.orden_pregunta as enorden_pregunta," +
                                         "en.grupo as engrupo," +
                                         "en.pregunta as enpregunta," + 
                                         "en.respuesta as enrespuesta," +
                                         "en.observaciones as enobservaciones," +
                                         "en.idUsuarioCreacion as enidUsuarioCreacion," +
                                         "en.fechaCreacion as enfechaCreacion," +
                                         "en.idUsuarioModificacion as enidUsuarioModificacion," +
                                         "en.fechaUltModificacion as enfechaUltModificacion ";
    /**
     * Source of the database connection. Every query method calls conf.getConexion().getConexion()
     * again for each statement it prepares, and getEncuesta also sends error text through
     * conf.getMensaje.
     */
    private final Configuracion conf;

    public EncuestaController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Returns the highest version of CalidadGrupo rows for the survey type. MAX over no matching
     * rows yields one row with SQL NULL, which getInt reads as 0. So -1 comes back only when the
     * query throws, and 0 means no versions were found.
     */
    public int getMaximaVersion(int idTipoEncuesta){
        int version = -1;
        // The integer id is concatenated into the SQL text; there are no bind parameters here.
        String sql = "SELECT max(version) as version \n" +
                     "FROM CalidadGrupo \n WHERE idTipoEncuesta = " +  idTipoEncuesta;
        try{
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            // An aggregate query returns a single row, so this loop runs once.
            while (rs.next()) {
                version = rs.getInt("version");
            }
            
        } catch (SQLException ex) {
            System.out.println("getMaximaVersion -> " + ex.getMessage());
        }
        return version;
    
    }
    
    /**
     * Looks up the description text of a survey type. It returns "" when no TipoEncuesta row
     * matches or the query fails. If several rows matched, the last one read would win.
     */
    public String getDescripcionTipoEncuesta(int idTipoEncuesta){
        String descripcion = "";
        String sql = "SELECT descripcion \n FROM TipoEncuesta \n" +
                     "WHERE idTipoEncuesta = " +  idTipoEncuesta;
        try{
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                descripcion = rs.getString("descripcion");
            }
            
        } catch (SQLException ex) {
            System.out.println("getMaximaVersion -> " + ex.getMessage());
        }
        return descripcion;
    
    }
    
    /**
     * Lists the distinct CalidadGrupo versions of a survey type, in ascending order. The list is
     * empty when the type has none or the query fails; a list filled partway stays as it is.
     */
    public List<Integer> getVersionesTipoEncuesta(int idTipoEncuesta){
        List<Integer> l = new ArrayList<Integer>();
        String sql = "SELECT distinct(version) as version \n" + 
                     "FROM CalidadGrupo \n" +
                     "WHERE idTipoEncuesta = " + idTipoEncuesta + " \n" +
                     "ORDER BY version";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                l.add(rs.getInt("version"));
            }
            
        } catch (SQLException ex) {
            System.out.println("getVersionesTipoEncuesta -> " + ex.getMessage());
        }
        return l;
    }
    
    /**
     * Loads the audit header of one stored survey: id, creation and modification timestamps, and
     * display names of the creating and modifying users. Returns null when no Encuesta row matches
     * or on error. Only the string key idEntidad2 is bound as a parameter; the integer keys are
     * concatenated.
     */
    public Encuesta getCabeceraEncuesta(int idTipoEncuesta, int idEntidad, String idEntidad2, int version){
        Encuesta e = null;
        // For each user, the display name is "nombre apellidos" trimmed; concat_ws skips NULL
        // parts. If that gives '' (no Persona row, or blank names), the Usuario username is used.
        // Example: nombre 'Ana', apellidos NULL gives 'Ana'; both NULL falls back to the username.
        // LIMIT 1 is there because an Encuesta has one row per question and all of them share
        // these audit columns.
        String sql = "SELECT E.idEncuesta, \n " +
                     "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion, \n " +
                     "E.fechaCreacion, \n " +
                     "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioModificacion, \n " +
                     "E.fechaUltModificacion \n " +
                     "FROM Encuesta E \n " +
                     "LEFT JOIN Usuario U1 ON U1.idUsuario = E.idUsuarioCreacion \n " +
                     "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n " + 
                     "LEFT JOIN Usuario U2 ON U2.idUsuario = E.idUsuarioModificacion \n " +
                     "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n " +
                     "WHERE E.idTipoEncuesta = " + idTipoEncuesta + " \n" +
                     "AND   E.idEntidad = " + idEntidad + " \n " +
                     "AND   E.idEntidad_2 = ?\n" +
                     "AND   E.version = " + version + " \n" +
                     "LIMIT 1";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idEntidad2);
            ResultSet rs = st.executeQuery();
            // Only the first row is read. Timestamps keep the time of day, unlike the getDate
            // calls used elsewhere in this class.
            if (rs.next()) {
                e = new Encuesta();
                e.setIdEncuesta(rs.getInt("idEncuesta"));
                e.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                e.setFechaUltModificacion(rs.getTimestamp("fechaUltModificacion"));
                e.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                e.setNombreUsuarioModificacion(rs.getString("nombreUsuarioModificacion"));
            }
        } catch (SQLException ex) {
            System.out.println("getCabeceraEncuesta -> " + ex.getMessage());
        }
        return e;
    }
    
    /**
     * Loads the header of a manufacturing-order quality check, identified by order id and lot.
     * Returns null when nothing matches or on error. The INNER JOIN to OrdenFabricacion means a
     * check whose order row is missing yields no header.
     */
    public OrdenCalidad getCabeceraEncuestaFabricacion(int idOrdenFabricacion, String lote){
        OrdenCalidad oc = null;
        // serie_numero joins the trimmed order series and the order number with a slash, e.g.
        // serie ' A ' and numero 15 give 'A/15'. Both user-name columns resolve through
        // OC.idUsuarioCreacion. The modification date column is OC.fechaCreacion, so the
        // "modification" fields repeat the creation data.
        String sql = "SELECT OC.idOrdenFabricacion, \n " +
                     "concat_ws('/', trim(O.serie), CAST( O.numero AS CHAR)) as serie_numero, \n " + 
                     "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion, \n " +
                     "OC.fechaCreacion, \n " +
                     "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombreUsuarioModificacion, \n " +
                     "OC.fechaCreacion as fechaUltModificacion \n " +
                     "FROM OrdenCalidad OC \n " +
                     "INNER JOIN OrdenFabricacion O on O.idOrdenFabricacion = OC.idOrdenFabricacion \n " +
                     "LEFT JOIN Usuario U1 ON U1.idUsuario = OC.idUsuarioCreacion \n " +
                     "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n " + 
                     "LEFT JOIN Usuario U2 ON U2.idUsuario = OC.idUsuarioCreacion \n " +
                     "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n " +
                     "WHERE OC.idOrdenFabricacion = " + idOrdenFabricacion + " \n " +
                     "AND OC.lote = ? \n " +
                     "LIMIT 1";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, lote);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                oc = new OrdenCalidad();
                // The OrdenFabricacion object holds the id, and its serie field gets the combined
                // "series/number" text rather than the bare series.
                oc.setOrdenFabricacion(new OrdenFabricacion(rs.getInt("idOrdenFabricacion")));
                oc.getOrdenFabricacion().setSerie(rs.getString("serie_numero"));
                oc.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                oc.setFechaUltModificacion(rs.getTimestamp("fechaUltModificacion"));
                oc.setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                oc.setNombreUsuarioUltModificacion(rs.getString("nombreUsuarioModificacion"));
                
            }
        } catch (SQLException ex) {
            System.out.println("getCabeceraEncuestaFabricacion -> " + ex.getMessage());
        }
        return oc;
    }
    
    /**
     * Builds a blank survey from the question catalogue of one survey type and version, skipping
     * questions with anulada = 1 or any other non-zero value. Returns null when there are no
     * active questions or on error. The query returns every question, but only the first row is
     * mapped into the returned Encuesta.
     */
    public Encuesta getPlantillaVacia(int idTipoEncuesta, int version){
        Encuesta e = null;
        // ORDER BY 1, 2 sorts by orden_grupo and then idCalidadGrupo, so the first row belongs to
        // the lowest-ordered group. respuesta and observaciones are empty literals because a
        // template has no answers yet. pregunta joins nivel1 to nivel5 with spaces, skipping NULL
        // levels, and casts the result to char(500).
        String sql =    " SELECT CG.orden as orden_grupo, CP.idCalidadGrupo, \n" +
                        " CP.orden as orden_pregunta, \n" + 
                        " CP.idCalidadPregunta, \n" +
                        " CP.requerida, \n" +
                        " CG.descripcion as nombre_grupo, \n" +
                        " CAST( TRIM( CONCAT_WS(' ',CP.nivel1, CP.nivel2, CP.nivel3, CP.nivel4, CP.nivel5)) as char(500)) as pregunta, \n" +
                        " CP.idCalidadTipoRespuesta, \n" +
                        " CP.minimo, \n" +
                        " CP.maximo, \n" +
                        " CP.valorMinimo, \n" +
                        " CP.valorMaximo, \n" +
                        " CTR.descripcion as descripcionTipoRespuesta, \n" +
                        " '' as respuesta, \n" +
                        " '' as observaciones \n" +
                        " FROM CalidadGrupo CG \n" +
                        " INNER JOIN CalidadPregunta CP ON CP.idCalidadGrupo = CG.idCalidadGrupo \n" +
                        " INNER JOIN CalidadTipoRespuesta CTR ON CTR.idCalidadTipoRespuesta = CP.idCalidadTipoRespuesta \n" +
                        " WHERE CG.idTipoEncuesta = " + idTipoEncuesta + " \n" +
                        " AND   CG.version = " + version + " \n" +
                        " AND   CP.anulada = 0 \n" +
                        " ORDER BY 1, 2";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                e = new Encuesta();
                e.setPregunta(rs.getString("pregunta"));
                e.setRespuesta(rs.getString("respuesta"));
                e.setObservaciones(rs.getString("observaciones"));
                // Holds the catalogue attributes that callers need to validate an answer: whether
                // it is required, the minimum and maximum flags with their limit values, the group
                // (with description and order) and the answer type (with description).
                CalidadPregunta cp = new CalidadPregunta();
                cp.setOrden(rs.getInt("orden_pregunta"));
                cp.setIdCalidadPregunta(rs.getInt("idCalidadPregunta"));
                cp.setRequerida(rs.getBoolean("requerida"));
                cp.setMinimo(rs.getBoolean("minimo"));
                cp.setMaximo(rs.getBoolean("maximo"));
                cp.setValorMinimo(rs.getBigDecimal("valorMinimo"));
                cp.setValorMaximo(rs.getBigDecimal("valorMaximo"));
                cp.setIdCalidadGrupo(new CalidadGrupo(rs.getInt("idCalidadGrupo")));
                cp.getIdCalidadGrupo().setDescripcion(rs.getString("nombre_grupo"));
                cp.getIdCalidadGrupo().setOrden(rs.getInt("orden_grupo"));
                cp.setIdCalidadTipoRespuesta(new CalidadTipoRespuesta(rs.getInt("idCalidadTipoRespuesta")));
                cp.getIdCalidadTipoRespuesta().setDescripcion(rs.getString("descripcionTipoRespuesta"));
                e.setCalidadPregunta(cp);
            }
        } catch (SQLException ex) {
            System.out.println("getPlantillaVacia -> " + ex.getMessage());
        }
        return e;
    }
    
    /**
     * Builds a blank survey from the questions attached to a manufacturing item in
     * FabricacionCalidad. Each question may carry a default answer. It maps only the first row,
     * ordered by group order and then group id, and returns null when none exist or on error.
     */
    public Encuesta getPlantillaVaciaFabricacion(int idFabricacion){
        Encuesta e = null;
        // The respuesta expression gives '' when respuesta_por_defecto is NULL: NULL <> '' is not
        // true, so the IF takes the else branch. Example: default 'OK' gives 'OK'; default NULL or
        // '' gives ''.
        String sql =    " SELECT CG.orden as orden_grupo, CP.idCalidadGrupo, \n" +
                        " CP.orden as orden_pregunta, \n" + 
                        " FC.idCalidadPregunta, \n" +
                        " CP.requerida, \n" +
                        " CG.descripcion as nombre_grupo, \n" +
                        " CAST( TRIM( CONCAT_WS(' ',CP.nivel1, CP.nivel2, CP.nivel3, CP.nivel4, CP.nivel5)) as char(500)) as pregunta, \n" +
                        " CP.idCalidadTipoRespuesta, \n" +
                        " CP.minimo, \n" +
                        " CP.maximo, \n" +
                        " CP.valorMinimo, \n" +
                        " CP.valorMaximo, \n" +
                        " CTR.descripcion as descripcionTipoRespuesta, \n" +
                        " if(FC.respuesta_por_defecto <> '', FC.respuesta_por_defecto, '') as respuesta, \n" +
                        " '' as observaciones \n" +
                        " FROM FabricacionCalidad FC \n" +
                        " INNER JOIN CalidadPregunta CP ON CP.idCalidadPregunta = FC.idCalidadPregunta \n" +
                        " INNER JOIN CalidadGrupo CG ON CG.idCalidadGrupo = CP.idCalidadGrupo \n" +
                        " INNER JOIN CalidadTipoRespuesta CTR ON CTR.idCalidadTipoRespuesta = CP.idCalidadTipoRespuesta \n" +
                        " WHERE FC.idFabricacion = " + idFabricacion + " \n" +
                        " ORDER BY 1, 2";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                e = new Encuesta();
                e.setPregunta(rs.getString("pregunta"));
                e.setRespuesta(rs.getString("respuesta"));
                e.setObservaciones(rs.getString("observaciones"));
                // Unlike getPlantillaVacia, the CalidadPregunta is created with its id in the
                // constructor and filled through the getter chain. The fields set are the same,
                // with group order and description included.
                e.setCalidadPregunta(new CalidadPregunta(rs.getInt("idCalidadPregunta")));
                e.getCalidadPregunta().setOrden(rs.getInt("orden_pregunta"));
                e.getCalidadPregunta().setRequerida(rs.getBoolean("requerida"));
                e.getCalidadPregunta().setMinimo(rs.getBoolean("minimo"));
                e.getCalidadPregunta().setMaximo(rs.getBoolean("maximo"));
                e.getCalidadPregunta().setValorMaximo(rs.getBigDecimal("valorMaximo"));
                e.getCalidadPregunta().setValorMinimo(rs.getBigDecimal("valorMinimo"));
                e.getCalidadPregunta().setIdCalidadGrupo(new CalidadGrupo(rs.getInt("idCalidadGrupo")));
                e.getCalidadPregunta().getIdCalidadGrupo().setOrden(rs.getInt("orden_grupo"));
                e.getCalidadPregunta().getIdCalidadGrupo().setDescripcion(rs.getString("nombre_grupo"));
                e.getCalidadPregunta().setIdCalidadTipoRespuesta(new CalidadTipoRespuesta(rs.getInt("idCalidadTipoRespuesta")));
                e.getCalidadPregunta().getIdCalidadTipoRespuesta().setDescripcion(rs.getString("descripcionTipoRespuesta"));
            }
        } catch (SQLException ex) {
            System.out.println("getPlantillaVaciaFabricacion -> " + ex.getMessage());
        }
        return e;
    }
    
    /**
     * Loads an answered survey by type, entity, second entity key and version. Question text,
     * group name and answers come from the stored Encuesta row. Requirement, limit and answer-type
     * attributes come from the current CalidadPregunta catalogue row. Only the first row in group
     * and question order is mapped; null is returned when nothing matches or on error.
     */
    public Encuesta getPlantilla(int idTipoEncuesta, int idEntidad, String idEntidad2, int version){
        Encuesta e = null;
        String sql =    " SELECT E.idTipoEncuesta, \n" +
                        " E.idEntidad, \n" + 
                        " E.idEntidad_2, \n" +
                        " E.version, \n" +
                        " E.orden_grupo, \n" +
                        " E.orden_pregunta, \n" +
                        " E.idCalidadPregunta, \n" +
                        " CP.requerida, \n" +
                        " E.grupo as nombre_grupo, \n" +
                        " E.pregunta, \n" +
                        " CP.idCalidadGrupo, \n" + 
                        " CP.idCalidadTipoRespuesta, \n" +
                        " CP.minimo, \n" +
                        " CP.maximo, \n" +
                        " CP.valorMinimo, \n" +
                        " CP.valorMaximo, \n" +
                        " CTR.descripcion as descripcionTipoRespuesta, \n" +
                        " E.respuesta, \n" +
                        " E.observaciones \n" +
                        " FROM Encuesta E \n" +
                        " INNER JOIN CalidadPregunta CP ON CP.idCalidadPregunta = E.idCalidadPregunta \n" +
                        " INNER JOIN CalidadTipoRespuesta CTR ON CTR.idCalidadTipoRespuesta = CP.idCalidadTipoRespuesta \n" +
                        " WHERE E.idTipoEncuesta = " + idTipoEncuesta + " \n" +
                        " AND   E.idEntidad = " + idEntidad + " \n" +
                        " AND   E.idEntidad_2 = ? \n" +
                        " AND   E.version = " + version + " \n" + 
                        " ORDER BY E.orden_grupo, E.orden_pregunta";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idEntidad2);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                e = new Encuesta();
                e.setIdTipoEncuesta(rs.getInt("idTipoEncuesta"));
                e.setIdEntidad(rs.getInt("idEntidad"));
                e.setIdEntidad2(rs.getString("idEntidad_2"));
                e.setVersion(rs.getInt("version"));
                e.setOrdenGrupo(rs.getInt("orden_grupo"));
                e.setOrdenPregunta(rs.getInt("orden_pregunta"));
                e.setIdCalidadPregunta(rs.getInt("idCalidadPregunta"));
                e.setPregunta(rs.getString("pregunta"));
                e.setRespuesta(rs.getString("respuesta"));
                e.setObservaciones(rs.getString("observaciones"));
                // The group name is stored on the Encuesta as text. The CalidadGrupo built below
                // carries only its id, with no description or order.
                e.setGrupo(rs.getString("nombre_grupo"));
                CalidadPregunta cp = new CalidadPregunta();
                cp.setIdCalidadPregunta(rs.getInt("idCalidadPregunta"));
                cp.setRequerida(rs.getBoolean("requerida"));
                cp.setMinimo(rs.getBoolean("minimo"));
                cp.setMaximo(rs.getBoolean("maximo"));
                cp.setValorMinimo(rs.getBigDecimal("valorMinimo"));
                cp.setValorMaximo(rs.getBigDecimal("valorMaximo"));
                cp.setIdCalidadGrupo(new CalidadGrupo(rs.getInt("idCalidadGrupo")));
                cp.setIdCalidadTipoRespuesta(new CalidadTipoRespuesta(rs.getInt("idCalidadTipoRespuesta")));
                cp.getIdCalidadTipoRespuesta().setDescripcion(rs.getString("descripcionTipoRespuesta"));
                e.setCalidadPregunta(cp);
            }
        } catch (SQLException ex) {
            System.out.println("getPlantilla -> " + ex.getMessage());
        }
        return e;
    }
    
    /**
     * Loads an answered manufacturing quality check for an order and lot, in the same Encuesta
     * shape that getPlantilla returns. Only the first row in group and question order is mapped,
     * and null is returned when nothing matches or on error.
     */
    public Encuesta getPlantillaFabricacion(int idFabricacion, String lote){
        Encuesta e = null;
        // The constant 0 for idTipoEncuesta and version, the order id as idEntidad and the lot as
        // idEntidad_2 let this result fill the same Encuesta fields as a generic survey.
        // CalidadGrupo is joined but never selected, so the inner join only drops questions whose
        // group row is missing.
        String sql =    "  SELECT 0 as idTipoEncuesta, \n" +
                        " OC.idOrdenFabricacion as idEntidad, \n" + 
                        " OC.lote as idEntidad_2, \n" +
                        " 0 as version, \n" +
                        " OC.orden_grupo, \n" +
                        " OC.orden_pregunta, \n" +
                        " OC.idCalidadPregunta, \n" +
                        " CP.requerida, \n" +
                        " OC.grupo as nombre_grupo, \n" +
                        " OC.pregunta, \n" +
                        " CP.idCalidadTipoRespuesta, CP.idCalidadGrupo, \n" +
                        " CP.minimo, \n" +
                        " CP.maximo, \n" +
                        " CP.valorMinimo, \n" +
                        " CP.valorMaximo, \n" +
                        " CTR.descripcion as descripcionTipoRespuesta, \n" +
                        " OC.respuesta, \n" +
                        " OC.observaciones \n" +
                        " FROM OrdenCalidad OC \n" +
                        " INNER JOIN CalidadPregunta CP ON CP.idCalidadPregunta = OC.idCalidadPregunta \n" +
                        " INNER JOIN CalidadGrupo CG ON CG.idCalidadGrupo = CP.idCalidadGrupo \n" +
                        " INNER JOIN CalidadTipoRespuesta CTR ON CTR.idCalidadTipoRespuesta = CP.idCalidadTipoRespuesta \n" +
                        " WHERE OC.idOrdenFabricacion = " + idFabricacion + " \n" +
                        " AND   OC.lote = ? \n" +
                        " ORDER BY OC.orden_grupo, OC.orden_pregunta ";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, lote);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                e = new Encuesta();
                e.setIdTipoEncuesta(rs.getInt("idTipoEncuesta"));
                e.setIdEntidad(rs.getInt("idEntidad"));
                e.setIdEntidad2(rs.getString("idEntidad_2"));
                e.setVersion(rs.getInt("version"));
                e.setOrdenGrupo(rs.getInt("orden_grupo"));
                e.setOrdenPregunta(rs.getInt("orden_pregunta"));
                e.setIdCalidadPregunta(rs.getInt("idCalidadPregunta"));
                e.setPregunta(rs.getString("pregunta"));
                e.setRespuesta(rs.getString("respuesta"));
                e.setObservaciones(rs.getString("observaciones"));
                e.setGrupo(rs.getString("nombre_grupo"));
                CalidadPregunta cp = new CalidadPregunta();
                cp.setIdCalidadPregunta(rs.getInt("idCalidadPregunta"));
                cp.setRequerida(rs.getBoolean("requerida"));
                cp.setMinimo(rs.getBoolean("minimo"));
                cp.setMaximo(rs.getBoolean("maximo"));
                cp.setValorMinimo(rs.getBigDecimal("valorMinimo"));
                cp.setValorMaximo(rs.getBigDecimal("valorMaximo"));
                cp.setIdCalidadGrupo(new CalidadGrupo(rs.getInt("idCalidadGrupo")));
                cp.setIdCalidadTipoRespuesta(new CalidadTipoRespuesta(rs.getInt("idCalidadTipoRespuesta")));
                cp.getIdCalidadTipoRespuesta().setDescripcion(rs.getString("descripcionTipoRespuesta"));
                e.setCalidadPregunta(cp);
            }
        } catch (SQLException ex) {
            System.out.println("getPlantillaFabricacion -> " + ex.getMessage());
        }
        return e;
    }
    
    /**
     * Builds a survey report grouped by group name, and sets the outcome on ret. ret is marked OK
     * first and switched to an error only if an SQLException happens, so a survey with no rows
     * still counts as success. The returned object always has a header, though it may be empty.
     * Its lines list stays unset until at least one row is read. identificacionCliente must not be
     * null, since toUpperCase is called on it outside the SQLException handler.
     */
    public ConsultaEncuesta getEncuesta(int idTipoEncuesta, int idEntidad, String idEntidad2, int version, String identificacionCliente, Respuesta ret){
        String funcion = "EncuestaController.getEncuesta";
        boolean primeraVez;
        ret.respuestaOK();
        ConsultaEncuesta encuesta = new ConsultaEncuesta();
        encuesta.setCabecera(new CabeceraEncuesta());
        // Flag that creates the lines list lazily on the first row read. With no matching rows,
        // getLineas() keeps whatever ConsultaEncuesta starts with.
        primeraVez = true;
        try{
            
            // There is no ORDER BY, so groups and questions appear in the order the database
            // returns the rows.
            String sql =    "SELECT  grupo , pregunta, respuesta, observaciones \n" + 
                            "FROM Encuesta \n" +
                            "WHERE idTipoEncuesta = " + idTipoEncuesta + "\n" +
                            "AND   idEntidad = " + idEntidad + "\n" +
                            "AND   idEntidad_2 = ? \n" +
                            "AND   version = " + version;
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idEntidad2);
            ResultSet rs = st.executeQuery();
            while (rs.next()){
                if (primeraVez){
                    encuesta.setLineas(new ArrayList<>());
                    primeraVez = false;
                }
                LineasEncuesta linea = new LineasEncuesta();
                linea.setGrupo(rs.getString("grupo"));
                // indexOf relies on LineasEncuesta.equals, tested on a probe line that has only
                // its group set. Example: rows (A,q1), (B,q2), (A,q3) produce line A with [q1, q3]
                // and line B with [q2]. A new group gets its own question list before being
                // appended; an existing group has the question added to its list.
                int index = encuesta.getLineas().indexOf(linea);
                if (index == -1){
                    linea.setPreguntas(new ArrayList<>());
                    DetalleLineasEncuesta pregunta = new DetalleLineasEncuesta();
                    pregunta.setPregunta(rs.getString("pregunta"));
                    pregunta.setRespuesta(rs.getString("respuesta"));
                    pregunta.setObservaciones(rs.getString("observaciones"));
                    linea.getPreguntas().add(pregunta);
                    encuesta.getLineas().add(linea);
                } else {
                    LineasEncuesta l = encuesta.getLineas().get(index);
                    DetalleLineasEncuesta pregunta = new DetalleLineasEncuesta();
                    pregunta.setPregunta(rs.getString("pregunta"));
                    pregunta.setRespuesta(rs.getString("respuesta"));
                    pregunta.setObservaciones(rs.getString("observaciones"));
                    l.getPreguntas().add(pregunta);
                }
            }
            // The extra header data is loaded only for one specific client identifier, compared
            // case-insensitively. Other clients get just the grouped lines and an empty header.
            if (identificacionCliente.toUpperCase().equals("IROSALES")){
                // Takes the creation date and creator name from the first matching Encuesta row.
                // The name uses the same full-name-or-username fallback as getCabeceraEncuesta.
                sql =    "SELECT  E.fechaCreacion, \n" +
                         "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioCreacion \n" +
                         "FROM Encuesta E \n" +
                         "LEFT JOIN Usuario U1 ON U1.idUsuario = E.idUsuarioCreacion \n" +
                         "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                         "WHERE E.idTipoEncuesta = " + idTipoEncuesta + "\n" +
                         "AND   E.idEntidad = " + idEntidad + "\n" +
                         "AND   E.idEntidad_2 = ?\n" +
                         "AND   E.version = " + version + "\n" +
                         "LIMIT 1";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.setString(1, idEntidad2);
                rs = st.executeQuery();
                if (rs.next()) {
                    // getDate returns a java.sql.Date with no time of day. The same date is stored
                    // both as a value and as text formatted by Fecha.formateaFecha.
                    encuesta.getCabecera().setFechaCreacion(rs.getDate("fechaCreacion"));
                    encuesta.getCabecera().setFechaCreacionFormateada(Fecha.formateaFecha(rs.getDate("fechaCreacion")));
                    encuesta.getCabecera().setNombreUsuarioCreacion(rs.getString("nombreUsuarioCreacion"));
                }
            
                // Type 1 treats idEntidad as an Admision id and type 2 as an Expedicion id. Any
                // other type gets no supplier or document data.
                if (idTipoEncuesta == 1){
            
                    // ifnull gives '' when the admission has no linked Tercero, so a matching
                    // admission never sets a null supplier.
                    sql =    "SELECT  ifnull(T.razon_social, '') as razon_social \n" +
                             "FROM Admision A \n" +
                             "LEFT JOIN Tercero T on T.idTercero = A.idTercero \n" +
                             "WHERE A.idAdmision = " + idEntidad;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    if (rs.next()){
                        encuesta.getCabecera().setProveedor(rs.getString("razon_social"));
                    }
                    // Builds a document summary for one admission, capped at 500 characters by
                    // left(). For each linked entry order, the value is, in this order of
                    // preference: the comma-joined gestion series/number pairs from
                    // AdmisionDocumentoPedido with non-zero gestion_numero; '' when
                    // AE.numero_documento is 0; otherwise AE series and number joined by a space.
                    // serienumero appends ' ' plus the number only when PE.numero is non-zero,
                    // e.g. 'PE' and 12 give 'PE 12', and 'PE' and 0 give 'PE'.
                    sql =    "SELECT  AE.idAdmision, left( group_concat( cast( ifnull(F.numero_documento, \n" +
                             "if(AE.numero_documento = 0, '', concat_ws(' ', AE.serie_documento, AE.numero_documento)) ) as char)), 500) as num_documento, \n" +
                             "concat(PE.serie, if(PE.numero = 0, '', concat(' ', PE.Numero)) ) as serienumero \n" +
                             "FROM AdmisionPedidoEntrada AE  \n" +
                             "LEFT JOIN PedidoEntrada PE on AE.idPedidoEntrada = PE.idPedidoEntrada \n" + 
                             "LEFT JOIN ( SELECT ADP.idPedidoEntrada, cast( group_concat(concat_ws(' ', ADP.gestion_serie, ADP.gestion_numero)) as char) as numero_documento \n" + 
                             "            FROM AdmisionDocumentoPedido ADP \n" +
                             "            WHERE ADP.idAdmision = " + idEntidad + " and ADP.gestion_numero <> 0 \n" +
                             "            GROUP BY ADP.idPedidoEntrada ) F ON F.idPedidoEntrada = PE.idPedidoEntrada \n " +
                             "WHERE AE.idAdmision = " + idEntidad + " \n " +
                             "GROUP BY AE.idAdmision";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    if (rs.next()){
                        encuesta.getCabecera().setAdmisionDocumentoERP(rs.getString("num_documento"));
                        encuesta.getCabecera().setSerieNumero(rs.getString("serienumero"));
                    }
                } else if (idTipoEncuesta == 2){
                    // The document number is trimmed series plus number, or '' when
                    // numero_documento is 0. The carrier name comes from the transport's
                    // observaciones (cast to char(100)) when no agency is linked. Otherwise it is
                    // the agency nombre, or the agency razon_social when nombre is ''.
                    sql =   "SELECT if( E.numero_documento <> 0 , trim(concat_ws(' ', E.serie_documento, E.numero_documento)), '') as num_documento, \n" +
                            "if(T.idAgenciaTransporte is null, cast(T.observaciones as char(100)), if(AT.nombre = '', AT.razon_social, AT.nombre)) as nombre_agencia \n" +
                            "FROM Expedicion E \n" +
                            "LEFT JOIN Carga C on C.idCarga = E.idCarga \n" +
                            "LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n" +
                            "LEFT JOIN AgenciaTransporte AT on AT.idAgenciaTransporte = T.idAgenciaTransporte \n" +
                            "WHERE E.idExpedicion = " + idEntidad;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    if (rs.next()){
                        encuesta.getCabecera().setTransportistaExpedicion(rs.getString("nombre_agencia"));
                        encuesta.getCabecera().setExpedicionDocumentoERP(rs.getString("num_documento"));
                    }
                }
            }
            // rs and st refer to the last query run at this point: the grouping query or one of
            // the header queries, depending on client and type.
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return encuesta;
    }

    /**
     * Maps the current row of rs into a new Encuesta, reading each column as prefijo plus the
     * column name. Call it with "en" on a result set selected with SQL_ENCUESTA, after rs.next().
     * If a column is missing, the SQLException stops the mapping at that field: later fields keep
     * their defaults and the partial object is returned. Creation and modification dates are read
     * with getDate, so the time of day is dropped.
     */
    public static Encuesta rellenaEncuesta(ResultSet rs, String prefijo){
        Encuesta p = new Encuesta();
        try {
            p.setIdEncuesta(rs.getInt(prefijo + "idEncuesta"));
            p.setIdTipoEncuesta(rs.getInt(prefijo + "idTipoEncuesta"));
            p.setIdEntidad(rs.getInt(prefijo + "idEntidad"));
            p.setIdEntidad2(rs.getString(prefijo + "idEntidad_2"));
            p.setVersion(rs.getInt(prefijo + "version"));
            p.setIdCalidadPregunta(rs.getInt(prefijo + "idCalidadPregunta"));
            p.setOrdenGrupo(rs.getInt(prefijo + "orden_grupo"));
            p.setOrdenPregunta(rs.getInt(prefijo + "orden_pregunta"));
            p.setGrupo(rs.getString(prefijo + "grupo"));
            p.setPregunta(rs.getString(prefijo + "pregunta"));
            p.setRespuesta(rs.getString(prefijo + "respuesta"));
            p.setObservaciones(rs.getString(prefijo + "observaciones"));
            p.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            p.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            p.setIdUsuarioModificacion(rs.getInt(prefijo + "idUsuarioModificacion"));
            p.setFechaUltModificacion(rs.getDate(prefijo + "fechaUltModificacion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return p;
    }
}
