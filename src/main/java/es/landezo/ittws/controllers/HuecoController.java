/*
 * Reads Hueco rows and related catalog tables over JDBC, and forwards a few operations to a remote
 * Java server as JSON. Every database method gets its JDBC connection through
 * conf.getConexion().getConexion(). It runs one SQL statement, or for the occupancy report a
 * sequence of statements on one temporary table, and maps the rows to entity objects, mostly
 * through the public static rellena* helpers. SQL errors are caught and printed inside each
 * method, so callers get an empty or partial list, null, zero or a default object instead of an
 * exception. The REST methods put credentials, a method name and parameters into a Peticion and
 * post it as JSON to the configured server URL with "post" appended.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloHueco;
import es.landezo.ittws.controllers.entities.Calle;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas;
import es.landezo.ittws.controllers.entities.ContenedorLogisticoLineasPK;
import es.landezo.ittws.controllers.entities.EstadoHueco;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.PedidoInternetReserva;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Seccion;
import es.landezo.ittws.controllers.entities.SeccionPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoContenedor;
import es.landezo.ittws.controllers.entities.TipoContenedorLogistico;
import es.landezo.ittws.controllers.entities.TipoHueco;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.Zona;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.OcupacionCustom;
import es.landezo.ittwsEntidades.params.PrimorReservarUbicacionPickingInverso;
import es.landezo.ittwsEntidades.params.Ubicacion;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.HuecoResponse;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Holds no state other than the configuration, so one instance can serve any number of calls. The
 * try-with-resources blocks close only the statements and result sets they open; the connection
 * returned by conf is never closed here and stays owned by Configuracion.
 */
public class HuecoController {
    
    /**
     * The single source of database connections and the only instance state. Each query method
     * asks it for the connection again at the moment of use instead of caching one.
     */
    private final Configuracion conf;
    
    public HuecoController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Looks up one Hueco by its etiquetaAlternativa value, narrowed by centro, almacen and zona
     * only when those arguments are positive. It returns null when the label is empty, when no row
     * matches, or when the query fails.
     */
    public Hueco getHuecoByEtiquetaAlternativa(int idCentro, int idAlmacen, int idZona, String etiquetaAlternativa) {
        
        Hueco ret = null;
        
        // The empty label returns before any SQL is built or run. A null label is not covered by
        // this check and makes isEmpty throw a NullPointerException.
        if( etiquetaAlternativa.isEmpty() )
            return null;
            
        String sql = "";
        
        try {
            
            // The label is bound as parameter 1, and the numeric filters are appended as literal
            // text only when they are greater than zero. For example, idCentro 3, idAlmacen 0,
            // idZona 0 adds only " and H.idCentro=3". The INNER JOIN to Zona drops any Hueco that
            // has no matching Zona row, while the other joins are LEFT and never remove rows.
            sql =       " SELECT H.*, CA.nombre as nombre_almacen, HT.descripcion as idHuecoTipologiaDescripcion, HT.control, " 
                    + "\n    ifnull(H.idOrdenReposicion, 0) as idRepo, ifnull(HAR.idArticulo,'') as idArticuloReservado, " 
                    + "\n    ifnull(A.descripcion,'') as descripcionArticuloReservado " 
                    + "\n    FROM Hueco H " 
                    + "\n         LEFT JOIN CentroAlmacen CA on CA.idCentro = H.idCentro and CA.idAlmacen = H.idAlmacen " 
                    + "\n         LEFT JOIN HuecoTipologia HT on HT.idHuecoTipologia = H.idHuecoTipologia " 
                    + "\n         LEFT JOIN HuecoArticuloReservado HAR on HAR.idCentro = H.idCentro and " 
                    + "\n                                                 HAR.idAlmacen = H.idAlmacen and " 
                    + "\n                                                 HAR.idZona = H.idZona and " 
                    + "\n                                                 HAR.idCalle = H.idCalle and " 
                    + "\n                                                 HAR.idSeccion = H.idSeccion and " 
                    + "\n                                                 HAR.idNivel = H.idNivel and " 
                    + "\n                                                 HAR.idHueco = H.idHueco and " 
                    + "\n                                                 HAR.idSubhueco = H.idSubhueco " 
                    + "\n         LEFT JOIN Articulo A ON A.idArticulo = HAR.idArticulo " 
                    + "\n         LEFT JOIN Calle C on C.idCentro = H.idCentro and " 
                    + "\n                              C.idAlmacen = H.idAlmacen and " 
                    + "\n                              C.idZona = H.idZona and " 
                    + "\n                              C.idCalle = H.idCalle " 
                    + "\n         INNER JOIN Zona Z  ON Z.idCentro   = H.idCentro and " 
                    + "\n                               Z.idAlmacen  = H.idAlmacen and " 
                    + "\n                               Z.idZona     = H.idZona " 
                + "\nwhere H.etiquetaAlternativa=?" 
                    + (idCentro   > 0 ? " and H.idCentro=" + idCentro : "")  
                    + (idAlmacen > 0 ? " and H.idAlmacen=" + idAlmacen : "") 
                    + (idZona     > 0 ? " and H.idZona=" + idZona : "");
            
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {

                st.setString(1, etiquetaAlternativa);

                try ( ResultSet rs = st.executeQuery() ){

                    // Only the first row is mapped; any further rows with the same alternative
                    // label are ignored. rellenaHueco reads only the Hueco columns, so the extra
                    // joined columns do not affect the result.
                    if ( rs.next() )
                        ret = rellenaHueco(rs, "");

                }
            }
            
        } catch ( SQLException ex) {
            // The full SQL text is printed together with the error message, and ret is still null
            // at this point, so the caller receives null.
            System.err.println("Error al buscar hueco en LeerHueco -->" + ex.getMessage() + "\n" + sql );
        }

        return ret;
    }
    
    /**
     * Returns the ArticuloHueco rows stored at the Hueco whose etiqueta and centro match, one
     * entry per row. The list is empty if the label is unknown or the query fails.
     */
    public List<ArticuloHueco> getArticulosHueco(int idCentro, String etiqueta){
        List<ArticuloHueco> l = new ArrayList<>();
        try {
            
            // condicionJoinHueco("ah","h") produces the eight-column equality between
            // ArticuloHueco and Hueco. The SELECT takes only ah.*, which matches the columns that
            // rellenaArticuloHueco reads.
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select ah.* from Hueco h inner join ArticuloHueco ah on " + condicionJoinHueco("ah","h") + "  where h.idCentro=? and h.etiqueta=?") ) {
                
                st.setInt(1, idCentro);
                st.setString(2, etiqueta);
                
                try ( ResultSet rs = st.executeQuery() ) {
                    while ( rs.next() ) 
                        l.add(rellenaArticuloHueco(rs,""));
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Lists the Zona rows of one centro and almacen. The zona with id 0 always gets the fixed name
     * 'Sin Zona' instead of its stored Nombre.
     */
    public List<Zona> getZonasByCentroAlmacen(Integer idCentro, Integer idAlmacen) {

        List<Zona> l = new ArrayList<>();
        try {
        
            // The SQL if() replaces the name in the query itself, so callers never see the stored
            // name of zona 0.
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idCentro, idAlmacen, idZona, if(idZona = 0, 'Sin Zona', Nombre) as nombre \nFROM Zona WHERE idCentro = ? and idAlmacen = ?;") ) {

                // setInt takes a primitive int, so a null Integer argument is unboxed and throws a
                // NullPointerException before the query runs.
                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);

                Zona z;

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        z = new Zona( rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona") );
                        z.setNombre(rs.getString("nombre"));
                        
                        l.add(z);
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Lists the calles that actually contain Hueco rows in the given zona, not the rows of the
     * Calle table. A calle with no Hueco is therefore missing, and a Hueco whose calle has no
     * Calle row still appears, with a null name.
     */
    public List<Calle> getCallesByCentroAlmacenZona(Integer idCentro, Integer idAlmacen, Integer idZona) {

        List<Calle> l = new ArrayList<>();
        try {
        
            // GROUP BY h.idCalle collapses all Hueco rows of a calle into a single row, which
            // gives one Calle per distinct idCalle.
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select h.idCentro, h.idAlmacen, h.idZona, h.idCalle, cal.nombre \n" +
                                                                                            "from Hueco h \n" +
                                                                                            "left join Calle cal on cal.idCentro=h.idCentro and cal.idAlmacen=h.idAlmacen and cal.idZona=h.idZona and cal.idCalle=h.idCalle \n" +
                                                                                            "where h.idCentro=? and h.idAlmacen=? and h.idZona=? \n" +
                                                                                            "group by h.idCalle") ) {

                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                st.setInt(3, idZona);

                Calle z;

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        z = new Calle( rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle") );
                        z.setNombre(rs.getString("nombre"));
                        
                        l.add(z);
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Same pattern as getCallesByCentroAlmacenZona, one level deeper: one Seccion per distinct
     * idSeccion found in Hueco for the calle. The name comes from a LEFT JOIN and can be null.
     */
    public List<Seccion> getSeccionesByCentroAlmacenZonaCalle(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle) {

        List<Seccion> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select h.idCentro, h.idAlmacen, h.idZona, h.idCalle, h.idSeccion, sec.nombre \n" +
                                                                                            "from Hueco h \n" +
                                                                                            "left join Seccion sec on sec.idCentro=h.idCentro and sec.idAlmacen=h.idAlmacen and sec.idZona=h.idZona and sec.idCalle=h.idCalle and sec.idSeccion=h.idSeccion \n" +
                                                                                            "where h.idCentro=? and h.idAlmacen=? and h.idZona=? and h.idCalle=? \n" +
                                                                                            "group by h.idSeccion") ) {

                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                st.setInt(3, idZona);
                st.setInt(4, idCalle);
                
                Seccion z;

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        z = new Seccion( rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle"), rs.getInt("idSeccion") );
                        z.setNombre(rs.getString("nombre"));
                        
                        l.add(z);
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Returns the distinct idNivel values used by Hueco rows in one seccion. The LEFT JOIN to
     * Seccion selects none of its columns and does not filter, so the result equals that of
     * getNivelesSimple.
     */
    public List<Integer> getNiveles(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion) {

        List<Integer> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select h.idNivel \n" +
                                                                                            "from Hueco h \n" +
                                                                                            "left join Seccion sec on sec.idCentro=h.idCentro and sec.idAlmacen=h.idAlmacen and sec.idZona=h.idZona and sec.idCalle=h.idCalle and sec.idSeccion=h.idSeccion \n" +
                                                                                            "where h.idCentro=? and h.idAlmacen=? and h.idZona=? and h.idCalle=? and h.idSeccion=? \n" +
                                                                                            "group by h.idNivel") ) {

                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                st.setInt(3, idZona);
                st.setInt(4, idCalle);
                st.setInt(5, idSeccion);
                

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        l.add( rs.getInt("idNivel") );
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Reads the Seccion table directly, so it also returns secciones that have no Hueco, unlike
     * getSeccionesByCentroAlmacenZonaCalle. The list is empty on error.
     */
    public List<Seccion> getSeccionesSimple(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle) {

        List<Seccion> l = new ArrayList<>();
        Seccion c = null;
        
        // The Integer arguments are concatenated into the SQL text. A null argument becomes the
        // text "null", and "idCentro = null" matches no row, so the result is an empty list rather
        // than an exception.
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idCentro, idAlmacen, idZona, idCalle, idSeccion, nombre \n" +
                                                                                        "FROM Seccion \n" +
                                                                                        "WHERE idCentro = " + idCentro + " \n" +
                                                                                        "AND idAlmacen = " + idAlmacen + " \n" +
                                                                                        "AND idZona = " + idZona +  "\n" +
                                                                                        "AND idCalle = " + idCalle + "\n") ){
            
            try ( ResultSet rs = st.executeQuery() ){
                
                while ( rs.next() ){
                    
                    c = new Seccion();
                    
                    c.setSeccionPK(new SeccionPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle"), rs.getInt("idSeccion")));
                    c.setNombre(rs.getString("nombre"));
                    
                    l.add(c);
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Distinct idNivel values for one seccion, taken from Hueco alone without any join. Null
     * Integer arguments throw on unboxing in setInt.
     */
    public List<Integer> getNivelesSimple(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion) {

        List<Integer> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idNivel \n" +
                                                                                            "from Hueco h \n" +
                                                                                            "where h.idCentro=? and h.idAlmacen=? and h.idZona=? and h.idCalle=? and h.idSeccion=? \n" +
                                                                                            "group by h.idNivel") ) {

                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                st.setInt(3, idZona);
                st.setInt(4, idCalle);
                st.setInt(5, idSeccion);
                

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        l.add( rs.getInt("idNivel") );
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Distinct idSubhueco values across every nivel and hueco of one seccion. Use the
     * seven-argument overload to restrict the list to one nivel and hueco.
     */
    public List<String> getSubhuecos(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion) {

        List<String> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select h.idSubhueco \n" +
                                                                                            "from Hueco h \n" +
                                                                                            "left join Seccion sec on sec.idCentro=h.idCentro and sec.idAlmacen=h.idAlmacen and sec.idZona=h.idZona and sec.idCalle=h.idCalle and sec.idSeccion=h.idSeccion \n" +
                                                                                            "where h.idCentro=? and h.idAlmacen=? and h.idZona=? and h.idCalle=? and h.idSeccion=? \n" +
                                                                                            "group by h.idSubhueco") ) {

                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                st.setInt(3, idZona);
                st.setInt(4, idCalle);
                st.setInt(5, idSeccion);
                

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        l.add( rs.getString("idSubhueco") );
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Returns every Hueco of a centro and almacen, fully mapped by rellenaHueco. There is no
     * ordering, so the row order is whatever the database returns.
     */
    public List<Hueco> getHuecos(Integer idCentro, Integer idAlmacen) {

        List<Hueco> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select h.* \n" +
                                                                                            "from Hueco h \n" +
                                                                                            "left join Seccion sec on sec.idCentro=h.idCentro and sec.idAlmacen=h.idAlmacen and sec.idZona=h.idZona and sec.idCalle=h.idCalle and sec.idSeccion=h.idSeccion \n" +
                                                                                            "where h.idCentro=? and h.idAlmacen=?") ) {

                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        l.add(rellenaHueco(rs,""));
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Delegates with idNivel null, which leaves out the nivel condition and covers all niveles of
     * the seccion.
     */
    public List<String> getHuecos(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion){
        return getHuecos(idCentro, idAlmacen, idZona, idCalle, idSeccion, null);
    }
    
    /**
     * Returns the idHueco values of the matching Hueco rows. There is no DISTINCT or GROUP BY, so
     * the same idHueco appears once per nivel and subhueco it occurs in. For example, hueco "A" on
     * niveles 1 and 2 is returned twice when idNivel is null.
     */
    public List<String> getHuecos(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion, Integer idNivel) {

        List<String> l = new ArrayList<>();
        String sql = "SELECT idHueco, 0000 as id, \n" +
                     "case when idHueco = '' then 'Sin Hueco' \n" +
                     "when idHueco = 'SS' and idZona = 0 then 'Suelo'\n" +
                     "when idHueco = 'MM' and idZona = 0 then 'Muelle'\n" +
                     "when idHueco = 'PP' and idZona = 0 then 'Playa'\n" +
                     "else idHueco end as nombre \n" +
                     "FROM Hueco \n" +
                     "WHERE idCentro = " + idCentro + " \n" +
                     "and idAlmacen = " + idAlmacen + "\n" +
                     "and idZona = " + idZona + " \n" +
                     "and idCalle = " + idCalle + " \n" + 
                     "and idSeccion = " + idSeccion + " \n";
        // The nivel condition is appended only for a non-null idNivel. Because it is the last
        // clause, it needs no trailing newline.
        if(idNivel != null)
            sql += "and idNivel = " + idNivel;
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){
                        l.add( rs.getString("idHueco") );
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Lists the idSubHueco values of one exact hueco position. Only idHueco is bound as a
     * parameter; the numeric parts are concatenated into the text.
     */
    public List<String> getSubhuecos(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle, Integer idSeccion, Integer idNivel, String idHueco) {

        List<String> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" SELECT idSubHueco, 0000 as id, \n" +
                     "       case when idSubHueco = '' then 'Sin SubHueco' \n" +
                     "            when idSubHueco = 'SS' and idZona = 0 then 'Suelo' \n" +
                     "            when idSubHueco = 'MM' and idZona = 0 then 'Muelle' \n" +
                     "            when idSubHueco = 'PP' and idZona = 0 then 'Playa' \n" +
                     "            else idSubHueco end as nombre \n" +
                     "FROM Hueco \n" +
                     "WHERE idCentro = " + idCentro + " \n" +
                     "and idAlmacen = " + idAlmacen + " \n" +
                     "and idZona = " + idZona + " \n" +
                     "and idCalle = " + idCalle + " \n" + 
                     "and idSeccion = " + idSeccion + " \n" +
                     "and idNivel = " + idNivel + " \n" +
                     "and idHueco = ?") ){
                // Parameter 1 is the only placeholder, and it sits in the final "idHueco = ?"
                // clause.
                st.setString(1, idHueco);
                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){
                        l.add( rs.getString("idSubhueco") );
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Returns each Hueco of the centro and almacen that has at least one ArticuloHueco row.
     * DISTINCT removes the repeats that the join produces when a Hueco holds several articles or
     * lots.
     */
    public List<Hueco> getHuecosExistencias(Integer idCentro, Integer idAlmacen) {

        List<Hueco> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select distinct h.* \n" +
                                                                                                "from Hueco h\n" + 
                                                                                                "inner join ArticuloHueco ah on ah.idCentro=h.idCentro and ah.idAlmacen=h.idAlmacen and ah.idZona=h.idZona and ah.idCalle=h.idCalle and ah.idSeccion=h.idSeccion and ah.idNivel=h.idNivel and ah.idHueco=h.idHueco and ah.idSubHueco=h.idSubhueco \n" +
                                                                                                "where h.idCentro=? and h.idAlmacen=? ") ) {
                
                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        l.add(rellenaHueco(rs,""));
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Like the two-argument overload, but only counts ArticuloHueco rows whose Articulo has
     * idTerceroDeposito equal to idTercero. The almacen filter is dropped when idAlmacen is zero
     * or negative.
     */
    public List<Hueco> getHuecosExistencias(Integer idCentro, Integer idAlmacen, int idTercero) {

        List<Hueco> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select distinct h.* \n" +
                                                                                            "from Hueco h\n" + 
                                                                                            "inner join ArticuloHueco ah on ah.idCentro=h.idCentro and ah.idAlmacen=h.idAlmacen and ah.idZona=h.idZona and ah.idCalle=h.idCalle and ah.idSeccion=h.idSeccion and ah.idNivel=h.idNivel and ah.idHueco=h.idHueco and ah.idSubHueco=h.idSubhueco\n" +
                                                                                            "inner join Articulo a on a.idArticulo=ah.idArticulo\n" +
                                                                                            "where a.idTerceroDeposito=? and h.idCentro=?" + (idAlmacen > 0 ? " and h.idAlmacen=? " : "") ) ) {
                
                // The placeholder positions depend on whether the almacen clause was appended, so
                // parameter 3 is bound only in that case. Binding it without the clause would
                // raise an SQLException.
                st.setInt(1, idTercero);
                st.setInt(2, idCentro);
                if ( idAlmacen > 0 )
                    st.setInt(3, idAlmacen);

                try (ResultSet rs = st.executeQuery()) {

                    while(rs.next()){

                        l.add(rellenaHueco(rs,""));
                    }
                }
            }
            
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Same filters as getHuecosExistencias(centro, almacen, tercero), plus a match on one article
     * id. It returns the distinct Hueco rows that hold that article.
     */
    public List<Hueco> getHuecosExistenciasArticulo(Integer idCentro, Integer idAlmacen, int idTercero, String idArticulo) {

        List<Hueco> l = new ArrayList<>();
        try {
        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select distinct h.* \n" +
                                                                                            "from Hueco h\n" + 
                                                                                            "inner join ArticuloHueco ah on ah.idCentro=h.idCentro and ah.idAlmacen=h.idAlmacen and ah.idZona=h.idZona and ah.idCalle=h.idCalle and ah.idSeccion=h.idSeccion and ah.idNivel=h.idNivel and ah.idHueco=h.idHueco and ah.idSubHueco=h.idSubhueco\n" +
                                                                                            "inner join Articulo a on a.idArticulo=ah.idArticulo\n" +
                                                                                            "where a.idTerceroDeposito=? and h.idCentro=?" + (idAlmacen > 0 ? " and h.idAlmacen=? " : "") + " and ah.idArticulo=?") ) {
                
                st.setInt(1, idTercero);
                st.setInt(2, idCentro);
                if ( idAlmacen > 0 )
                    st.setInt(3, idAlmacen);
                // The article placeholder moves with the optional almacen clause. With idAlmacen 0
                // the parameters are tercero 1, centro 2, articulo 3; with idAlmacen 5 the
                // articulo is bound at 4.
                st.setString(idAlmacen > 0 ? 4 : 3, idArticulo);

                try ( ResultSet rs = st.executeQuery() ) {

                    while ( rs.next() ){

                        l.add(rellenaHueco(rs,""));
                    }
                }
            }
            
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Builds a MySQL expression that formats a location label from the columns behind the prefix
     * tabla. tabla must include its trailing dot, for example "H.". No query is run; the caller
     * embeds the returned text in a SELECT.
     */
    public String HuecoEditado(String tabla, String nombreCampo, boolean incluirCentro, boolean ocultarExterior, String cadenaFinal)
    {
        String strExterior = "";
        String sql = "";
        // strExterior is what the label shows for rows without a centro and for idHueco '' when
        // zona is 0: an empty string when ocultarExterior is true, otherwise "Exterior".
        if(ocultarExterior)
            strExterior = "";
        else
            strExterior = "Exterior";
        
        // Outer branch: idCentro 0 yields strExterior alone. Otherwise, idZona 0 takes the short
        // form built next, and any other zona takes the full form.
        sql = "if(" + tabla + "idCentro = 0, '" + strExterior + "',\n " + 
                "if(" + tabla + "idZona = 0, concat_ws('/', \n";
        // With incluirCentro, the centro is added first, zero-padded to four digits.
        // right(concat('0000', x), 4) keeps the last four characters, so 7 becomes "0007".
        if(incluirCentro)
            sql += "right(concat('0000'," + tabla + "idCentro),4), \n";
        // Short form for zona 0: almacen padded to two digits, then a word chosen by idHueco. For
        // example, almacen 1 with 'MM' gives "01/Muelle"; an idHueco outside the listed codes
        // gives "01/", because concat_ws still joins the empty string.
        sql += "right(concat('0000', " + tabla + "idAlmacen),2), \n" +
                "case " + tabla + "idHueco when 'MM' then 'Muelle' \n" +
                "     when 'PP' then 'Playa' \n" +
                "     when 'SS' then 'Suelo' \n" +
                "     when '' then '" + strExterior + "' \n" +
                "     else ''  \n" +
                "     end ),  \n" +
                "concat( concat_ws('/', \n";
        if(incluirCentro)
            sql += "    right(concat('0000'," + tabla + "idCentro),4), \n";
        // Full form: almacen(2)/zona(2)/calle(3)/seccion(2), then '/', nivel(2) directly followed
        // by idHueco, then '/subhueco' only if the subhueco is not empty. Example without centro:
        // almacen 1, zona 3, calle 12, seccion 4, nivel 2, hueco "A", subhueco "" gives
        // "01/03/012/04/02A".
        sql +=  "    right(concat('0000'," + tabla + "idAlmacen),2), \n" +
                "     right(concat('0000'," + tabla + "idZona),2), \n" +
                "     right(concat('0000'," + tabla + "idCalle),3), \n" +
                "     right(concat('0000'," + tabla + "idSeccion),2) ), \n" +
                "'/', concat(right(concat('0000'," + tabla + "idNivel),2), " + tabla + "idHueco), \n" +
                "if(" + tabla + "idSubhueco = '', '', concat('/'," + tabla + "idSubHueco)) ) ) ) \n";
        // The alias is added only when nombreCampo is not empty, so the result can also be used
        // inside a larger expression.
        if(!nombreCampo.isEmpty())
            sql += "as " + nombreCampo;
        
        return sql;
    }

    /**
     * Returns the formatted label of one exact Hueco key, or "" if it is not found or the query
     * fails. The label omits the centro and shows "Exterior" for centro 0.
     */
    public String getHuecoEditado(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco) {
        String huecoEditado = "";
        try {
            // The alias is passed with a leading space. The result column is therefore named
            // HuecoEditado, and the loop below reads it by that name.
            String sql = "SELECT H.etiqueta, " + HuecoEditado("H.", " HuecoEditado", false, false, "") +
                "\nFROM Hueco H \n" +
                "WHERE idCentro = " + idCentro + " and \n" +
                "     idAlmacen= " + idAlmacen + " and \n" +
                "     idZona = " + idZona + " and \n" +
                "     idCalle = " + idCalle + " and \n" +
                "     idSeccion = " + idSeccion + " and \n" +
                "     idNivel = " + idNivel + " and \n" +
                "     idHueco = ? and \n" +
                "     idSubHueco = ? ";
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                st.setString(1, idHueco);
                st.setString(2, idSubhueco);
                try (ResultSet rs = st.executeQuery()){
                    // The key identifies at most one row, but with several rows the last value
                    // read would be kept.
                    while (rs.next()){
                        huecoEditado = rs.getString("HuecoEditado");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return huecoEditado;
    }

    /**
     * Finds a Hueco by etiqueta within a centro. Unlike getHuecoPorEtiqueta, it never returns
     * null: an unknown label or a failed query yields an empty Hueco with no key set.
     */
    public Hueco getHueco(String ubicacion, int idCentro) {
        Hueco hueco = new Hueco();
        try {
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * from Hueco WHERE etiqueta = ? and idCentro = " + idCentro) ){
                st.setString(1, ubicacion);
                try ( ResultSet rs = st.executeQuery() ) {
                    // Every row overwrites hueco, so if the label is repeated in the centro, the
                    // last row returned wins.
                    while ( rs.next() ){
                        hueco = rellenaHueco(rs, "");
                    }
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return hueco;
    }
    
    /**
     * Returns one entry per distinct nivel in a zona, optionally limited to one calle, carrying
     * the almacen, zona and calle names and the nivel as text. The INNER JOINs drop niveles whose
     * Hueco rows lack a CentroAlmacen, Zona or Calle row.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Hueco> getNivelesColas(Integer idCentro, Integer idAlmacen, int idZona, int idCalle) {
        List<es.landezo.ittws.controllers.entities.custom.Hueco> l = new ArrayList<>();
        try {
            String sql = "SELECT CA.idAlmacen,CA.nombre as nombreAlmacen, \n" +
                    "H.idZona, Z.nombre as nombre_zona, \n" +
                    "H.idCalle, C.nombre as nombre_calle, \n" +
                    "cast(H.idNivel as char) as nivel, 0 as Seleccion \n" +
                    "FROM Hueco H \n" +
                    "INNER JOIN CentroAlmacen CA on CA.idCentro = H.idCentro and CA.idAlmacen = H.idAlmacen \n" +
                    "INNER JOIN Zona Z ON Z.idCentro = H.idCentro and Z.idAlmacen = H.idAlmacen and Z.idZona = H.idZona \n" +
                    "INNER JOIN Calle C ON C.idCentro = H.idCentro and C.idAlmacen = H.idAlmacen and C.idZona = H.idZona and C.idCalle = H.idCalle \n" +
                    "WHERE H.idCentro = " + idCentro + "\n" +
                    "AND   H.idAlmacen = " + idAlmacen + "\n" +
                    "AND   H.idZona = " + idZona + "\n";
            // Passing an idCalle of zero or less leaves out the calle filter, so niveles from
            // every calle of the zona are grouped together.
            if(idCalle > 0)
                sql += " AND H.idCalle = " + idCalle + "\n";
            sql += "GROUP BY H.idNivel";
            
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ){
                try ( ResultSet rs = st.executeQuery() ) {
                    while ( rs.next() ){
                        es.landezo.ittws.controllers.entities.custom.Hueco h = new es.landezo.ittws.controllers.entities.custom.Hueco();
                        h.setHuecoPK(new HuecoPK());
                        h.getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        h.getHuecoPK().setIdZona(rs.getInt("idZona"));
                        h.getHuecoPK().setIdCalle(rs.getInt("idCalle"));
                        // idCentro is not among the selected columns, so it is copied from the
                        // argument instead of read from the row.
                        h.getHuecoPK().setIdCentro(idCentro);
                        h.setNombreAlmacen(rs.getString("nombreAlmacen"));
                        h.setNombreZona(rs.getString("nombre_zona"));
                        h.setNombreCalle(rs.getString("nombre_calle"));
                        h.setNivel(rs.getString("nivel"));
                        l.add(h);
                    }
                }
            }
        }catch(SQLException e){
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Finds the first Hueco with the given etiqueta in a centro. It returns null when none matches
     * or the query fails, unlike getHueco(String, int), which returns an empty object.
     */
    public Hueco getHuecoPorEtiqueta(int idCentro, String etiqueta)
    {
        Hueco h = null;
        try {
            String sql = "Select * \n" + 
                    "FROM Hueco\n" +
                    "WHERE idCentro = " + idCentro + "\n" +
                    "and etiqueta = ?";
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                st.setString(1, etiqueta);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        h = HuecoController.rellenaHueco(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return h;        
    }
    
    /**
     * Maps the current row of rs to a new Hueco and HuecoPK by plain column name. It works for any
     * query that selects all these Hueco columns, such as SELECT * or h.*. It does not move the
     * cursor; callers call next() first.
     */
    public static Hueco rellenaHueco(ResultSet rs, String prefijo)
    {
        Hueco ret = new Hueco();
        
        // If a column is missing, the SQLException is caught and the partly filled Hueco is still
        // returned: fields set before the failing read keep their values and the rest stay at
        // their defaults.
        try{
            ret.setHuecoPK(new HuecoPK());
            ret.getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
            ret.getHuecoPK().setIdCalle(rs.getInt("idCalle"));
            ret.getHuecoPK().setIdCentro(rs.getInt("idCentro"));
            ret.getHuecoPK().setIdHueco(rs.getString("idHueco"));
            ret.getHuecoPK().setIdNivel(rs.getInt("idNivel"));
            ret.getHuecoPK().setIdSeccion(rs.getInt("idSeccion"));
            ret.getHuecoPK().setIdSubhueco(rs.getString("idSubHueco"));
            ret.getHuecoPK().setIdZona(rs.getInt("idZona"));
            ret.setEtiqueta(rs.getString("etiqueta"));
            ret.setIdHuecoTipologia(rs.getInt("idHuecoTipologia"));
            // Only the stored value 1 maps to true; 0, NULL (which getInt reads as 0) and any
            // other number map to false. The same applies to multiLote.
            ret.setMultiArticulo(rs.getInt("multiArticulo") == 1);
            ret.setMultiLote((rs.getInt("multiLote") == 1) );
            ret.setTipoHueco(rs.getInt("tipoHueco"));
            ret.setIdEstadoHueco(rs.getInt("idEstadoHueco"));
            ret.setDigitoControlVoz(rs.getInt("digitoControlVoz"));
            ret.setPrioritario(rs.getShort("prioritario"));
            ret.setReserva(rs.getShort("reserva"));
            ret.setEtiquetaAlternativa(rs.getString("etiquetaAlternativa"));
            
        }catch(SQLException e){
            System.err.println("HuecoController->rellenaHueco" + e.getMessage());
        }
        return ret;

    }
    
    /**
     * Lists the distinct idHueco codes across every centro and almacen, in ascending order. It is
     * independent of any location filter.
     */
    public List<String> getHuecos()
    {
        List<String> l = new ArrayList<>();
        try {
            
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT DISTINCT idHueco\nFROM Hueco \nORDER BY idHueco") ) {
                
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                        l.add(rs.getString("idHueco"));
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Same as getHuecos() but for idSubhueco codes, also distinct and sorted.
     */
    public List<String> getSubhuecos()
    {
        List<String> l = new ArrayList<>();
        try {
            
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT DISTINCT idSubhueco\nFROM Hueco \nORDER BY idSubhueco") ) {
                
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                        l.add(rs.getString("idSubhueco"));
                    }
                }
            }
        } catch ( SQLException e ){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Returns every Hueco of a centro that falls inside the given inclusive ranges of zona, calle,
     * seccion and nivel. The result can optionally be narrowed to sets of idHueco and idSubHueco
     * codes.
     */
    public List<Hueco> getHuecos(int idCentro, int idAlmacen, int zonaIni, int zonaFin, int calleIni, int calleFin, int seccionIni, int seccionFin, int nivelIni, int nivelFin, List<String> huecos, List<String> subhuecos)
    {
        List<Hueco> l = new ArrayList<>();
        
        try {

            String sql = "SELECT *" +
                    "\nFROM Hueco H" +
                    "\nWHERE H.idCentro = " + idCentro + "\n";

            // An idAlmacen of -1 disables the almacen filter. Any other value, including 0, is
            // matched exactly.
            if( idAlmacen != -1 )
                sql += "AND H.idAlmacen = " + idAlmacen + "\n"; 

            // BETWEEN includes both ends. For example, zonaIni 1 and zonaFin 3 accept zonas 1, 2
            // and 3, and a start greater than the end matches nothing.
            sql += "AND H.idZona BETWEEN " + zonaIni + " AND " + zonaFin + "\n" +
                    "AND H.idCalle BETWEEN " + calleIni + " AND " + calleFin + "\n" +
                    "AND H.idSeccion BETWEEN " + seccionIni + " AND " + seccionFin + "\n" +
                    "AND H.idNivel BETWEEN " + nivelIni + " AND " + nivelFin + "\n";

            // An empty list means no restriction, but null lists throw on isEmpty. listaLiterales
            // escapes each code and joins the codes with "','". For example, ["A","B"] gives IN
            // ('A','B').
            if(!huecos.isEmpty())
               sql += "AND H.idHueco IN ('" + listaLiterales(huecos) + "') \n";
            if(!subhuecos.isEmpty())
                sql += "AND H.idSubHueco IN ('" + listaLiterales(subhuecos) + "') \n";

            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ){
                
                try ( ResultSet rs = st.executeQuery() ) {
                    while ( rs.next() ){
                        l.add(rellenaHueco(rs, sql));
                    }
                }
            }

        } catch (SQLException e){
            System.out.println(e.getMessage());
        }
        
        return l;
    }
        
    /**
     * Builds an occupancy report for one centro and almacen from a per-call temporary table. The
     * result is a list: a totals entry (present only if the totals query returns a row), then
     * three wrapper entries. The wrappers hold the breakdowns by tipoHueco (each with
     * per-tipologia children), by tipologia (each with per-tipoHueco children), and by zona (each
     * with per-calle children).
     */
    public List<OcupacionCustom> getConsultaOcupacion( int idCentro, int idAlmacen ) {

        String sql = "";
        List<OcupacionCustom> l = new ArrayList<>();
        // The millisecond timestamp makes the table name differ between calls made at different
        // times. The finally block drops the table by this name.
        String tablaTemporal = "tmp_ocupacion_" + new Date().getTime();

        // One statement variable is reused for every step. Each old statement is closed before a
        // new one is prepared, and the finally block closes whichever statement is current.
        PreparedStatement st = null;
        
        try {
            
            // MySQL temporary tables exist only in the session that created them. Every later
            // statement therefore has to run on the same connection, which the method relies on
            // getConexion() to supply.
            sql =    "CREATE TEMPORARY TABLE `" + tablaTemporal + "` (\n" +
                    "  `idCentro` int(10) unsigned NOT NULL DEFAULT '0',\n" +
                    "  `nombre_centro` varchar(200) DEFAULT '',\n" +
                    "  `idAlmacen` int(10) unsigned NOT NULL DEFAULT '0',\n" +
                    "  `nombre_almacen` varchar(45) DEFAULT '',\n" +
                    "  `idZona` int(10) unsigned NOT NULL DEFAULT '0',\n" +
                    "  `nombre_zona` varchar(45) DEFAULT '',\n" +
                    "  `idCalle` int(10) unsigned NOT NULL DEFAULT '0',\n" +
                    "  `nombre_calle` varchar(200) DEFAULT '',\n" +
                    "  `idSeccion` int(10) unsigned NOT NULL DEFAULT '0',\n" +
                    "  `idNivel` int(10) unsigned NOT NULL DEFAULT '0',\n" +
                    "  `idHueco` char(2) NOT NULL DEFAULT '',\n" +
                    "  `idSubHueco` varchar(2) NOT NULL DEFAULT '',\n" +
                    "  `tipoHueco` decimal(10,0) NOT NULL DEFAULT '0',\n" +
                    "  `desc_tipoHueco` varchar(45) DEFAULT '',\n" +
                    "  `idHuecoTipologia` int(10) unsigned DEFAULT NULL,\n" +
                    "  `desc_tipologia` varchar(45) DEFAULT '',\n" +
                    "  `ocupado` int(1) NOT NULL DEFAULT '0',\n" +
                    "  `disponible` int(1) NOT NULL DEFAULT '0',\n" +
                    "  `bloqueado` int(1) NOT NULL DEFAULT '0',\n" +
                    "  `baja` int(1) NOT NULL DEFAULT '0',\n" +
                    "  `libres` int(1) NOT NULL DEFAULT '0'\n" +
                    ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
                    
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The INSERT fills one row per Hueco. The GROUP BY on the eight key columns collapses
            // the duplicates that the ArticuloHueco join creates when a Hueco holds several
            // articles. ocupado is 1 if an ArticuloHueco row or, for tipoHueco 6 only, a
            // PedidoInternetReserva row exists; libres is its complement. disponible, bloqueado
            // and baja flag idEstadoHueco 0, 1 and 2. tipoHueco 4 is stored as 3 and 5 as 2, zona
            // 0 is excluded, and so are tipos 7, 8 and 9.
            sql = "INSERT INTO " + tablaTemporal + " \n" +
                " SELECT H.idCentro, C.nombre as nombre_centro, H.idAlmacen, CA.nombre as nombre_almacen, \n" +
                "        H.idZona, Z.nombre as nombre_zona, H.idCalle, C1.nombre as nombre_calle, \n" +
                "        H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco, \n" +
                "        if(H.tipoHueco in (4,5), if(H.tipoHueco = 4, 3, 2), H.tipoHueco) as tipoHueco, T.descripcion as desc_tipoHueco, " + 
                "        H.idHuecoTipologia, HT.descripcion as desc_tipologia, if(AH.idCentro is null, if(PIR.idCentro is null, 0, 1), 1) as ocupado, \n" +
                "        if(H.idEstadoHueco = 0, 1, 0) as disponible, if(H.idEstadoHueco = 1, 1, 0) as bloqueado, if(H.idEstadoHueco = 2, 1, 0) as baja, \n" +
                "        if(AH.idCentro is null, if(PIR.idCentro is null, 1, 0), 0) as libres \n" +
                " FROM Hueco H \n" +
                "     LEFT JOIN Centro C ON C.idCentro = H.idCentro \n" +
                "     LEFT JOIN CentroAlmacen CA ON CA.idCentro = H.idCentro and \n" +
                "                                   CA.idAlmacen = H.idAlmacen \n" +
                "     LEFT JOIN Zona Z ON Z.idCentro = H.idCentro and \n" +
                "                         Z.idAlmacen = H.idAlmacen and \n" +
                "                         Z.idZona = H.idZona \n" +
                "     LEFT JOIN Calle C1 ON C1.idCentro = H.idCentro and \n" +
                "                           C1.idAlmacen = H.idAlmacen and \n" +
                "                           C1.idZona = H.idZona and \n" +
                "                           C1.idCalle = H.idCalle \n" +
                "     LEFT JOIN TipoHueco T On T.idTipoHueco = if(H.tipoHueco in (4,5), if(H.tipoHueco = 4, 3, 2), H.tipoHueco) \n" +
                "     LEFT JOIN HuecoTipologia HT on HT.idHuecoTipologia = H.idHuecoTipologia \n" +
                "     LEFT JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and \n" +
                "                                   AH.idAlmacen = H.idAlmacen and \n" +
                "                                   AH.idZona = H.idZona and \n" +
                "                                   AH.idCalle = H.idCalle and \n" +
                "                                   AH.idSeccion = H.idSeccion and \n" +
                "                                   AH.idNivel = H.idNivel and \n" +
                "                                   AH.idHueco = H.idHueco and \n" +
                "                                   AH.idSubHueco = H.idSubHueco \n" +
                "    LEFT JOIN PedidoInternetReserva PIR ON PIR.idCentro = H.idCentro and \n" +
                "                                           PIR.idAlmacen = H.idAlmacen and \n" +
                "                                           PIR.idZona = H.idZona and \n" +
                "                                           PIR.idCalle = H.idCalle and \n" +
                "                                           PIR.idSeccion = H.idSeccion and \n" +
                "                                           PIR.idNivel = H.idNivel and \n" +
                "                                           PIR.idHueco = H.idHueco and \n" +
                "                                           PIR.idSubHueco = H.idSubHueco and \n" +
                "                                           H.tipoHueco = 6 \n" +
                " WHERE H.idCentro = " + idCentro + " and H.idAlmacen = " + idAlmacen + " and H.idZona > 0 and not(H.TipoHueco in (7,8,9)) \n" +
                " GROUP BY H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco ;";
            // The CREATE statement is closed before st is pointed at the INSERT, so no statement
            // object is left open.
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
//        OCUPACIÓN TOTAL        
            sql =  "SELECT count(*) - sum(baja) as total, sum(if(ocupado = 1 and baja = 0, 1, 0)) as ocupados, sum(if(libres = 1 and baja = 0, 1, 0)) as libres,\n" +
                    "sum(if(libres = 1 and bloqueado = 0 and tipoHueco = 1, 1, 0)) as libresNoBloqueadosPicking,\n" +
                    "sum(if(libres = 1 and bloqueado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as libresBloqueadosPicking,\n" +
                    "sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as picking, \n" +
                    "sum(if(libres = 1 and bloqueado = 0 and tipoHueco = 2 and baja = 0, 1, 0)) as libresNoBloqueadosAlma,\n" +
                    "sum(if(libres = 1 and bloqueado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as libresBloqueadosAlma,\n" +
                    "sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as alma, \n" +
                    "sum(disponible) as disponible, sum(bloqueado) as bloqueado, sum(baja) as baja, \n" +
                    "ifnull(round( sum(if(ocupado = 1 and baja = 0, 1, 0)) * 100 / (count(*)),2), 0.00) as porc_ocupacion, \n" +
                    "ifnull(sum(if(tipoHueco = 1 and baja = 0, 1, 0)), 0) as totalPicking, \n" +
                    "ifnull(round( sum(if(tipoHueco = 1 and ocupado = 1 and baja = 0, 1, 0)) * 100 / sum(if(tipoHueco = 1 , 1, 0)),2), 0.00) as porc_picking, \n" +
                    "ifnull(sum(if(tipoHueco = 2 and baja = 0, 1, 0)), 0) as totalAlma, \n" +
                    "ifnull(round( sum(if(tipoHueco = 2 and ocupado = 1 and baja = 0, 1, 0)) * 100 / sum(if(tipoHueco = 2, 1, 0)),2), 0.00) as porc_alma, \n" +
                    "ifnull(sum(if(tipoHueco = 6 and baja = 0, 1, 0)), 0) as totalPickingInverso, \n" +
                    "ifnull(sum(if(tipoHueco = 6 and ocupado = 1 and baja = 0, 1, 0)), 0) as pickingInverso, \n" +
                    "ifnull(round( sum(if(tipoHueco = 6 and ocupado = 1 and baja = 0, 1, 0)) * 100 / sum(if(tipoHueco = 6 and baja = 0, 1, 0)),2), 0.00) as porcPickingInverso, '' as nombre, '' as id \n" +
                    "FROM " + tablaTemporal;
            st.close();
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            
            // An aggregate query without GROUP BY normally yields one row. If no row came back,
            // index 0 would instead be the first wrapper added later.
            if ( rs.next() ){
                
                l.add(rellenaOcupacion(rs,""));
                // These counts are not read by rellenaOcupacion, so they are set here on the
                // totals entry. ocupadosPicking and cantidadPicking both take the same "picking"
                // column.
                l.get(0).setTotalPicking(rs.getInt("totalPicking"));
                l.get(0).setTotalAlmacenamiento(rs.getInt("totalAlma"));
                l.get(0).setCantidadAlmacenamiento(rs.getInt("alma"));
                l.get(0).setCantidadPicking(rs.getInt("picking"));
                l.get(0).setLibresBloqueadosPicking(rs.getInt("libresBloqueadosPicking"));
                l.get(0).setLibresBloqueadosAlmacen(rs.getInt("libresBloqueadosAlma"));
                l.get(0).setPickingInverso(rs.getBigDecimal("porcPickingInverso"));
                l.get(0).setOcupadosPicking(rs.getInt("picking"));
                l.get(0).setOcupadoPickingInverso(rs.getInt("pickingInverso"));
                
            }
            
//        OCUPACIÓN POR TIPO DE HUECOS
            sql = "SELECT tipoHueco as id, desc_tipoHueco as nombre, sum(if(libres = 1 and baja = 0, 1, 0)) as libres, sum(if(ocupado = 1 and baja = 0, 1, 0)) as ocupados, \n" +
                  "sum(disponible) as disponible, sum(bloqueado) as bloqueado, sum(baja) as baja, \n" +
                  "count(tipoHueco) - sum(baja) as total, \n" +
                  "ifnull(round( sum(if(ocupado = 1 and baja = 0, 1, 0)) * 100 / (count(*) ),2), 0.00) as porc_ocupacion, \n0 as porc_picking, 0 as porc_alma,\n" +
                  "sum(if(libres = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as libres_picking,\n" +
                  "sum(if(libres = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as libres_alma,\n" +
                  "sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as ocupados_picking,\n" +
                  "sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as ocupados_alma,  \n" +
                  "sum(if(disponible = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as disponible_picking,\n" +
                  "sum(if(disponible = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as disponible_alma\n" +
                  "FROM " + tablaTemporal + " \n" +
                  "GROUP BY tipoHueco \n" +
                  "ORDER BY desc_tipoHueco;";
            st.close();
            
            st = conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            // listaActual keeps the per-tipo entries so that each can receive its child list
            // before it is wrapped and added to l.
            List<OcupacionCustom> listaActual = new ArrayList<>();
            
            while(rs.next()){
                listaActual.add(rellenaOcupacion(rs,""));
                listaActual.get(listaActual.size()-1).setLibresPicking(rs.getInt("libres_picking"));
                listaActual.get(listaActual.size()-1).setOcupadosPicking(rs.getInt("ocupados_picking"));
                listaActual.get(listaActual.size()-1).setLibresAlmacenamiento(rs.getInt("libres_alma"));
                listaActual.get(listaActual.size()-1).setOcupadosAlmacenamiento(rs.getInt("ocupados_alma"));
                listaActual.get(listaActual.size()-1).setDisponiblePicking(rs.getInt("disponible_picking"));
                listaActual.get(listaActual.size()-1).setDisponibleAlmacenamiento(rs.getInt("disponible_alma"));
            }
            
//        OCUPACIÓN POR TIPOLOGÍAS DE CADA TIPO DE HUECO
            for(OcupacionCustom oc : listaActual){
                sql = " SELECT tipoHueco, desc_tipoHueco, idHuecoTipologia as id, desc_tipologia as nombre, \n" + 
                      "count(tipoHueco) - sum(baja) as total, \n" +
                      "sum(disponible) as disponible, sum(bloqueado) as bloqueado, sum(baja) as baja, \n" +
                      "sum(if(libres = 1 and baja = 0, 1, 0)) as libres, sum(if(ocupado = 1 and baja = 0, 1, 0)) as ocupados, \n" +
                      "cast(round(sum(if(ocupado = 1 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_ocupacion, 0 as porc_picking, 0 as porc_alma,\n" +
                      "sum(if(libres = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as libres_picking,\n" +
                      "sum(if(libres = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as libres_alma,\n" +
                      "sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as ocupados_picking,\n" +
                      "sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as ocupados_alma,  \n" +
                      "sum(if(disponible = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as disponible_picking,\n" +
                      "sum(if(disponible = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as disponible_alma\n" +
                      "FROM " + tablaTemporal + " \n" + 
                      "where tipoHueco = " + oc.getId() + " \n" +
                      "GROUP BY tipoHueco, idHuecoTipologia \n" +
                      "ORDER BY tipoHueco, desc_tipologia;";
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(sql);

                rs = st.executeQuery();
                // A fresh list replaces any previous one, so the children come only from the query
                // just run.
                oc.setLista(new ArrayList<>());
                while(rs.next()){
                    oc.getLista().add(rellenaOcupacion(rs,""));
                    oc.getLista().get(oc.getLista().size()-1).setLibresPicking(rs.getInt("libres_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setOcupadosPicking(rs.getInt("ocupados_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setLibresAlmacenamiento(rs.getInt("libres_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setOcupadosAlmacenamiento(rs.getInt("ocupados_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setDisponiblePicking(rs.getInt("disponible_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setDisponibleAlmacenamiento(rs.getInt("disponible_alma"));
                }
            }
            // The whole per-tipo list, with its children attached, becomes a single
            // OcupacionCustom entry in l.
            l.add(new OcupacionCustom(listaActual));
            
//        OCUPACIÓN POR TIPOLOGÍAS
            sql = "SELECT idHuecoTipologia as id, desc_tipologia as nombre, sum(if(libres = 1 and baja = 0, 1, 0)) as libres, sum(if(ocupado = 1 and baja = 0, 1, 0)) as ocupados, count(tipoHueco) - sum(baja) as total, \n" +
                  "sum(disponible) as disponible, sum(bloqueado) as bloqueado, sum(baja) as baja, \n" +
                  "cast(round(sum(if(ocupado = 1 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_ocupacion, cast(round(sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_picking,cast(round(sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_alma,sum(if(libres = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as libres_picking, sum(if(libres = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as libres_alma,\n" +
                  "sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as ocupados_picking, sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as ocupados_alma, \n" +
                  "sum(if(tipoHueco = 1 and bloqueado = 1, 1, 0)) as bloqueados_picking, sum(if(tipoHueco = 2 and bloqueado = 1, 1, 0)) as bloqueados_alma, sum(if(tipoHueco = 1 and baja = 1, 1, 0)) as bajas_picking, sum(if(tipoHueco = 2 and baja = 1, 1, 0)) as bajas_alma,sum(if(tipoHueco = 1 and baja = 0, 1, 0)) as picking, sum(if(tipoHueco = 2 and baja = 0, 1, 0)) as alma, sum(if(disponible = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as disponible_picking,\n" +
                  "sum(if(disponible = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as disponible_alma\n" +
                  "FROM " + tablaTemporal + " \n" +
                  " GROUP BY idHuecoTipologia \n" +
                  " ORDER BY desc_tipologia;";
            st.close();
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            listaActual = new ArrayList<>();
            
            while(rs.next()){
                listaActual.add(rellenaOcupacion(rs,""));
                listaActual.get(listaActual.size()-1).setLibresPicking(rs.getInt("libres_picking"));
                listaActual.get(listaActual.size()-1).setOcupadosPicking(rs.getInt("ocupados_picking"));
                listaActual.get(listaActual.size()-1).setLibresAlmacenamiento(rs.getInt("libres_alma"));
                listaActual.get(listaActual.size()-1).setOcupadosAlmacenamiento(rs.getInt("ocupados_alma"));
                listaActual.get(listaActual.size()-1).setBloqueadoPicking(rs.getInt("bloqueados_picking"));
                listaActual.get(listaActual.size()-1).setBloqueadoAlmacenamiento(rs.getInt("bloqueados_alma"));
                listaActual.get(listaActual.size()-1).setBajaPicking(rs.getInt("bajas_picking"));
                listaActual.get(listaActual.size()-1).setBajaAlmacenamiento(rs.getInt("bajas_alma"));
                listaActual.get(listaActual.size()-1).setCantidadPicking(rs.getInt("picking"));
                listaActual.get(listaActual.size()-1).setCantidadAlmacenamiento(rs.getInt("alma"));
                listaActual.get(listaActual.size()-1).setDisponiblePicking(rs.getInt("disponible_picking"));
                listaActual.get(listaActual.size()-1).setDisponibleAlmacenamiento(rs.getInt("disponible_alma"));
            }
            
            
            // Mirrors the per-tipo loop: each tipologia entry gets children grouped by tipoHueco,
            // filtered on idHuecoTipologia equal to the parent id.
            for(OcupacionCustom oc : listaActual){
                sql = "SELECT idHuecoTipologia, desc_tipologia, tipoHueco as id, desc_tipoHueco as nombre, sum(if(libres = 1 and baja = 0, 1, 0)) as libres, sum(if(ocupado = 1 and baja = 0, 1, 0)) as ocupados, \n" +
                      "sum(disponible) as disponible, sum(bloqueado) as bloqueado, sum(baja) as baja, \n" + 
                      "count(idHuecoTipologia) - sum(baja) as total, \n" +
                      "sum(if(tipoHueco = 1 and bloqueado = 1, 1, 0)) as bloqueados_picking, sum(if(tipoHueco = 2 and bloqueado = 1, 1, 0)) as bloqueados_alma, sum(if(tipoHueco = 1 and baja = 1, 1, 0)) as bajas_picking, sum(if(tipoHueco = 2 and baja = 1, 1, 0)) as bajas_alma, cast(round(sum(if(ocupado = 1 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_ocupacion, cast(round(sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_picking,cast(round(sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_alma,sum(if(libres = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as libres_picking, sum(if(libres = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as libres_alma,\n" +
                      "sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as ocupados_picking, sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as ocupados_alma, \n" +
                      "sum(if(tipoHueco = 1 and baja = 0, 1, 0)) as picking, sum(if(tipoHueco = 2 and baja = 0, 1, 0)) as alma, \n" +
                      "sum(if(disponible = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as disponible_alma,\n" +
                      "sum(if(disponible = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as disponible_picking\n" +
                      "FROM " + tablaTemporal + " \n" +
                      "WHERE idHuecoTipologia = " + oc.getId() + "\n" +
                      "GROUP BY idHuecoTipologia, tipoHueco \n" +
                      "ORDER BY idHuecoTipologia, desc_tipoHueco;";
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(sql);

                rs = st.executeQuery();
                oc.setLista(new ArrayList<>());
                while(rs.next()){
                    oc.getLista().add(rellenaOcupacion(rs,""));
                    oc.getLista().get(oc.getLista().size()-1).setLibresPicking(rs.getInt("libres_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setOcupadosPicking(rs.getInt("ocupados_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setLibresAlmacenamiento(rs.getInt("libres_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setOcupadosAlmacenamiento(rs.getInt("ocupados_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setBloqueadoPicking(rs.getInt("bloqueados_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setBloqueadoAlmacenamiento(rs.getInt("bloqueados_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setBajaPicking(rs.getInt("bajas_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setBajaAlmacenamiento(rs.getInt("bajas_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setDisponiblePicking(rs.getInt("disponible_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setDisponibleAlmacenamiento(rs.getInt("disponible_alma"));
                }
            }
            l.add(new OcupacionCustom(listaActual));

//        OCUPACIÓN POR ZONAS
            sql = "SELECT idZona as id, nombre_zona as nombre, sum(if(libres = 1 and baja = 0, 1, 0)) as libres, sum(if(ocupado = 1 and baja = 0, 1, 0)) as ocupados, sum(if(tipoHueco = 1 and baja = 0, 1, 0)) as picking, sum(if(tipoHueco = 2 and baja = 0, 1, 0)) as almacenamiento, \n" + 
                  "sum(if(bloqueado = 1 or baja = 1, 0, 1)) as total, \n" +
                  "sum(disponible) as disponible, sum(bloqueado) as bloqueado, sum(baja) as baja, \n" +
                  "cast(round(sum(if(ocupado = 1 and baja = 0, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_ocupacion, cast(round(sum(if(ocupado = 1 and baja = 0 and tipoHueco = 1, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_picking,cast(round(sum(if(ocupado = 1 and baja = 0 and tipoHueco = 2, 1, 0)) * 100 / count(tipoHueco),2) as decimal(10,2)) as porc_alma,sum(if(libres = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as libres_picking, sum(if(libres = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as libres_alma,\n" +
                  "sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as ocupados_picking, sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as ocupados_alma, \n" +
                  "sum(if(tipoHueco = 1 and bloqueado = 1, 1, 0)) as bloqueados_picking, sum(if(tipoHueco = 2 and bloqueado = 1, 1, 0)) as bloqueados_alma, sum(if(tipoHueco = 1 and baja = 1, 1, 0)) as bajas_picking, sum(if(tipoHueco = 2 and baja = 1, 1, 0)) as bajas_alma, sum(if(disponible = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as disponible_alma,\n" +
                  "sum(if(disponible = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as disponible_picking\n" +
                  "FROM " + tablaTemporal + " \n" +
                  "GROUP BY idZona \n" +
                  "ORDER BY idZona;";
            st.close();
            
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            listaActual = new ArrayList<>();
            
            while(rs.next()){
                listaActual.add(rellenaOcupacion(rs,""));
                listaActual.get(listaActual.size()-1).setLibresPicking(rs.getInt("libres_picking"));
                listaActual.get(listaActual.size()-1).setOcupadosPicking(rs.getInt("ocupados_picking"));
                listaActual.get(listaActual.size()-1).setLibresAlmacenamiento(rs.getInt("libres_alma"));
                listaActual.get(listaActual.size()-1).setOcupadosAlmacenamiento(rs.getInt("ocupados_alma"));
                listaActual.get(listaActual.size()-1).setBloqueadoPicking(rs.getInt("bloqueados_picking"));
                listaActual.get(listaActual.size()-1).setBloqueadoAlmacenamiento(rs.getInt("bloqueados_alma"));
                listaActual.get(listaActual.size()-1).setBajaPicking(rs.getInt("bajas_picking"));
                listaActual.get(listaActual.size()-1).setBajaAlmacenamiento(rs.getInt("bajas_alma"));
                listaActual.get(listaActual.size()-1).setCantidadPicking(rs.getInt("picking"));
                listaActual.get(listaActual.size()-1).setCantidadAlmacenamiento(rs.getInt("almacenamiento"));
                listaActual.get(listaActual.size()-1).setDisponiblePicking(rs.getInt("disponible_picking"));
                listaActual.get(listaActual.size()-1).setDisponibleAlmacenamiento(rs.getInt("disponible_alma"));
            }
            
//        OCUPACIÓN POR CALLE    
            for(OcupacionCustom oc : listaActual){
                
                sql = "SELECT idZona, nombre_zona, idCalle as id, nombre_calle as nombre, sum(if(libres = 1 and baja = 0, 1, 0)) as libres, sum(if(ocupado = 1 and baja = 0, 1, 0)) as ocupados, \n" +
                      " sum(if(tipoHueco = 1 and baja = 0, 1, 0)) as picking, sum(if(tipoHueco = 2 and baja = 0, 1, 0)) as almacenamiento, \n" +
                      "sum(disponible) as disponible, sum(bloqueado) as bloqueado, sum(baja) as baja, \n" + 
                      "count(idZona) - sum(baja) as total, \n" +
                      "cast(round(sum(if(ocupado = 1 and baja = 0, 1, 0)) * 100 / (count(tipoHueco)),2) as decimal(10,2)) as porc_ocupacion, \n" +
                      "ifnull(round( sum(if(tipoHueco = 1 and ocupado = 1 and baja = 0, 1, 0)) * 100 / sum(if(tipoHueco = 1 and baja = 0, 1,0)), 2),0.00) as porc_picking, \n" +
                      "ifnull(round( sum(if(tipoHueco = 2 and ocupado = 1 and baja = 0, 1, 0)) * 100 / sum(if(tipoHueco = 2 and baja = 0, 1,0)),2), 0.00) as porc_alma, \n" +
                      "ifnull(round( sum(if(tipoHueco = 6 and ocupado = 1 and baja = 0, 1, 0)) * 100 / sum(if(tipoHueco = 6 and baja = 0, 1,0)),2), 0.00) as porc_pickinginverso,"+
                      "sum(if(libres = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as libres_picking, sum(if(libres = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as libres_alma,\n" +
                      "sum(if(ocupado = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as ocupados_picking, sum(if(ocupado = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as ocupados_alma, \n" +
                      "sum(if(tipoHueco = 1 and bloqueado = 1, 1, 0)) as bloqueados_picking, sum(if(tipoHueco = 2 and bloqueado = 1, 1, 0)) as bloqueados_alma, sum(if(tipoHueco = 1 and baja = 1, 1, 0)) as bajas_picking, sum(if(tipoHueco = 2 and baja = 1, 1, 0)) as bajas_alma, sum(if(disponible = 1 and tipoHueco = 2 and baja = 0, 1, 0)) as disponible_alma,\n" +
                      "sum(if(disponible = 1 and tipoHueco = 1 and baja = 0, 1, 0)) as disponible_picking\n" +
                      "FROM " + tablaTemporal + " \n" +
                      "Where idZona = " + oc.getId() + "\n" +
                      "GROUP BY idZona, idCalle \n" +
                      "ORDER BY idZona, idCalle; ";
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(sql);

                rs = st.executeQuery();
                oc.setLista(new ArrayList<>());
                while(rs.next()){
                    oc.getLista().add(rellenaOcupacion(rs,""));
                    oc.getLista().get(oc.getLista().size()-1).setLibresPicking(rs.getInt("libres_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setOcupadosPicking(rs.getInt("ocupados_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setLibresAlmacenamiento(rs.getInt("libres_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setOcupadosAlmacenamiento(rs.getInt("ocupados_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setBloqueadoPicking(rs.getInt("bloqueados_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setBloqueadoAlmacenamiento(rs.getInt("bloqueados_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setBajaPicking(rs.getInt("bajas_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setBajaAlmacenamiento(rs.getInt("bajas_alma"));
                    oc.getLista().get(oc.getLista().size()-1).setCantidadPicking(rs.getInt("picking"));
                    oc.getLista().get(oc.getLista().size()-1).setCantidadAlmacenamiento(rs.getInt("almacenamiento"));
                    oc.getLista().get(oc.getLista().size()-1).setDisponiblePicking(rs.getInt("disponible_picking"));
                    oc.getLista().get(oc.getLista().size()-1).setDisponibleAlmacenamiento(rs.getInt("disponible_alma"));
                }
            }
            l.add(new OcupacionCustom(listaActual));

            // Only the last result set is closed explicitly; the earlier ones were replaced by
            // reassigning rs.
            rs.close();
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            try {
                if (st != null)
                    st.close();
                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaTemporal;
                    
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
                st.close();
            
            } catch (SQLException e) {
                System.out.println(e.getMessage());
            }
        }
        
        return l;
    }
    
    /**
     * Filtered list of Hueco rows for one centro and almacen, used to see which are free,
     * occupied, blocked or baja. Zero in a numeric filter means no filter, except for the estado
     * filters described below. The etiqueta column is computed by the database function
     * etiquetaFormateada.
     */
    public List<Hueco> getHuecosDisponibles(int idCentro, int idAlmacen, int idZona, int idCalle, int libre,  int tipoHueco,  int idTipologia,  int bloqueado, int baja){

        List<Hueco> l = new ArrayList<>();
        String sql = "";
        
        // Occupancy is decided by the LEFT JOINs: a Hueco counts as occupied if it has an
        // ArticuloHueco row or, only when tipoHueco is 6, a PedidoInternetReserva row.
        sql =   "SELECT H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco, H.idEstadoHueco,\n" +
                "etiquetaFormateada(H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco) as etiqueta, \n" +
                " C.nombre as nombreCentro, CA.nombre as nombreAlmacen \n" +
                "FROM Hueco H \n" +
                "LEFT JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro  \n" +
                "\t\t\t\t\t\t   AND AH.idAlmacen = H.idAlmacen  \n" +
                "\t\t\t\t\t\t   AND AH.idZona = H.idZona  \n" +
                "                           AND AH.idCalle = H.idCalle  \n" +
                "                           AND AH.idSeccion = H.idSeccion \n" +
                "                           AND AH.idNivel = H.idNivel  \n" +
                "                           AND AH.idHueco = H.idHueco  \n" +
                "                           AND AH.idSubHueco = H.idSubHueco \n" +
                "                           \n" +
                "LEFT JOIN PedidoInternetReserva PIR ON PIR.idCentro = H.idCentro  \n" +
                "                                    AND PIR.idAlmacen = H.idAlmacen  \n" +
                "                                    AND PIR.idZona = H.idZona  \n" +
                "                                    AND PIR.idCalle = H.idCalle  \n" +
                "                                    AND PIR.idSeccion = H.idSeccion  \n" +
                "                                    AND PIR.idNivel = H.idNivel  \n" +
                "                                    AND PIR.idHueco = H.idHueco  \n" +
                "                                    AND PIR.idSubHueco = H.idSubHueco  \n" +
                "                                    AND H.tipoHueco = 6  \n" +
                " INNER JOIN Centro C on C.idCentro = H.idCentro \n" +
                " INNER JOIN CentroAlmacen CA on CA.idCentro = H.idCentro AND CA.idAlmacen = H.idAlmacen \n" +
                "WHERE H.idCentro = " + idCentro + " AND H.idAlmacen = " + idAlmacen + " \n" +
                "AND NOT(H.TipoHueco IN (7,8,9)) \n";
        
        // idZona 0 does not mean "zona 0"; it means every zona greater than zero, so zona 0 is
        // never listed.
        if(idZona != 0)
            sql += "AND H.idZona = " + idZona + " \n";
        else
            sql += "AND H.idZona > 0 \n";
        
        if(idCalle != 0)
            sql += "AND H.idCalle = " + idCalle + " \n";
        
        // libre 1 keeps only Huecos with no article and no reservation, libre 2 keeps only those
        // with either, and any other value applies no occupancy filter.
        if(libre == 1)
            sql += "AND (AH.idCentro IS NULL AND PIR.idCentro IS NULL) -- LIBRE  \n";
        else if(libre == 2)
            sql += "AND (AH.idCentro IS NOT NULL OR PIR.idCentro IS NOT NULL) -- OCUPADO  \n";
        
        // Tipo 2 also accepts stored tipo 5, and tipo 3 also accepts stored tipo 4, matching the
        // folding used in the occupancy report. Any other non-zero tipo is matched exactly.
        if(tipoHueco != 0){
            if(tipoHueco == 2)
                sql += "AND H.tipoHueco IN (2,5)\n";
            else if(tipoHueco == 3)
                sql += "AND H.tipoHueco IN (3,4)\n";
            else
                sql += "AND H.tipoHueco = " + tipoHueco + "\n";
        }
        
        if(idTipologia != 0)
            sql += "AND H.idHuecoTipologia = " + idTipologia + " \n";
        
        // bloqueado and baja both 0 select only estado 0. Otherwise each flag adds its own clause:
        // 1 requires that estado and 0 excludes it. For example, bloqueado 1 with baja 0 gives
        // estado = 1 and estado != 2, that is, only blocked rows. Both set to 1 require estado 1
        // and 2 at once and return nothing.
        if(bloqueado == 0 && baja == 0)
            sql += "AND H.idEstadoHueco = 0 -- DISPONIBLE \n";
        else{
            if(bloqueado == 1)
                sql += "AND H.idEstadoHueco = 1 -- BLOQUEADO \n";
            else if(bloqueado == 0)
                sql += "AND H.idEstadoHueco != 1 -- NO BLOQUEADO \n";

            if(baja == 1)
                sql += "AND H.idEstadoHueco = 2 -- BAJA \n";
            else if(baja == 0)
                sql += "AND H.idEstadoHueco != 2 -- BAJA \n";
        }
        
        
        // Grouping on the full key gives one row per Hueco even when several ArticuloHueco or
        // reservation rows match.
        sql += "GROUP BY H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubHueco;";
                
        try {
                        
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {

                Hueco h;
                
                try (ResultSet rs = st.executeQuery()) {
                    
                    while(rs.next()){
                        // The constructor receives the estado as an Integer and the formatted
                        // label from the query. The centro and almacen names are then stored on
                        // the key object.
                        h = new Hueco( rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"),  rs.getInt("idCalle"),  rs.getInt("idSeccion"),  rs.getInt("idNivel"), rs.getString("idHueco"), rs.getString("idSubhueco"), Integer.valueOf(rs.getInt("idEstadoHueco")), rs.getString("etiqueta") );
                        
                        h.getHuecoPK().setNombreCentro(rs.getString("nombreCentro"));
                        h.getHuecoPK().setNombreAlmacen(rs.getString("nombreAlmacen"));
                        
                        l.add(h);
                    }
                }
            }
            
        } catch ( SQLException e ){
            // When the error message contains "exist", a single Hueco with all-zero numbers and
            // idHueco "ERROR" is added. A caller can tell this failure apart from an empty result
            // by checking for that entry.
            if(e.getMessage().contains("exist"))
                l.add(new Hueco(0, 0, 0, 0, 0, 0, "ERROR", ""));
            System.out.println(e.getMessage());
        }
        
        return l;
    } 
    
    /**
     * Maps one row of any occupancy query to an OcupacionCustom. The query must select id, nombre,
     * total, libres, ocupados, disponible, bloqueado, baja and the three porc_* columns. Counts
     * specific to a breakdown are set by the caller afterwards.
     */
    public static OcupacionCustom rellenaOcupacion(ResultSet rs, String prefijo) {
        
        OcupacionCustom a = new OcupacionCustom();
        
        try {
            
            a.setId(rs.getString("id"));   
            a.setAlmacenamiento(rs.getBigDecimal("porc_alma"));
            a.setBaja(rs.getInt("baja"));
            a.setBloqueado(rs.getInt("bloqueado"));
            a.setDisponible(rs.getInt("disponible"));
            a.setLibres(rs.getInt("libres"));
            a.setNombre(rs.getString("nombre"));
            a.setOcupacionPorcentaje(rs.getBigDecimal("porc_ocupacion"));
            a.setOcupados(rs.getInt("ocupados"));
            a.setPicking(rs.getBigDecimal("porc_picking"));
            a.setTotal(rs.getInt("total"));
            
        } catch (SQLException e) {
            
            System.out.println(e.getMessage());
        }
        
        return a;
    }
    
    /**
     * Returns one entry per Hueco with estado 0 and tipo 6, carrying its label, key and the linked
     * PedidoSalida id. A Hueco with several reservation rows yields one entry per reservation.
     */
    public List<PedidoInternetReserva> getHuecosPickingInverso(int idCentro, int idAlmacen)
    {
        List<PedidoInternetReserva> l = new ArrayList<>();
        try {
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(  "select * from Hueco h \n" +
                                                                                        "left join PedidoInternetReserva pir on \n" +
                                                                                        "h.idCentro=pir.idcentro and \n" +
                                                                                        "h.idAlmacen=pir.idalmacen and \n" +
                                                                                        "h.idzona=pir.idzona and \n" +
                                                                                        "h.idCalle=pir.idCalle and\n" +
                                                                                        "h.idSeccion=pir.idSeccion and\n" +
                                                                                        "h.idNivel=pir.idNivel and\n" +
                                                                                        "h.idHueco=pir.idHueco and\n" +
                                                                                        "h.idSubhueco=pir.idSubhueco\n" +
                                                                                        "where h.idestadohueco=0 and h.tipohueco=6 and h.idCentro=? and h.idAlmacen=?") ) {
                st.setInt(1, idCentro);
                st.setInt(2, idAlmacen);
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                        PedidoInternetReserva pir = new PedidoInternetReserva();
                        pir.setHueco(new Hueco());
                        pir.getHueco().setEtiqueta(rs.getString("etiqueta"));
                        // With SELECT * both tables have key columns of the same name. JDBC
                        // returns the first column matching a label, which is the Hueco one
                        // because h is listed first, so the key is filled even when no reservation
                        // matches.
                        pir.getHueco().setHuecoPK(new HuecoPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona"), rs.getInt("idCalle"), rs.getInt("idSeccion"), rs.getInt("idNivel"), rs.getString("idHueco"), rs.getString("idSubHueco")));
                        // getInt returns 0 for SQL NULL, so a Hueco without a reservation gets a
                        // PedidoSalida with id 0.
                        pir.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        l.add(pir);
                    }
                }
            }
        }catch ( SQLException e )
        {
            System.out.println("getHuecosPickingInverso -> " + e.getMessage());
        }
        return l;
    }
    
    /**
     * Maps one ArticuloHueco row: the article is represented only by its id, plus the three unit
     * quantities, the lot and the expiry timestamp. A missing column leaves the rest at defaults
     * after printing the error.
     */
    public static ArticuloHueco rellenaArticuloHueco(ResultSet rs, String prefijo) {
        
        ArticuloHueco a = new ArticuloHueco();
        
        try {
            
            a.setIdArticulo( new Articulo(rs.getString("idArticulo")) );   
            a.setUnidad1(rs.getBigDecimal("unidad1"));
            a.setUnidad2(rs.getBigDecimal("unidad2"));
            a.setUnidad3(rs.getBigDecimal("unidad3"));
            a.setLote(rs.getString("lote"));
            a.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
            
        } catch (SQLException e) {
            
            System.out.println(e.getMessage());
        }
        
        return a;
    }
    
    /**
     * Returns the equality condition on the eight Hueco key columns between two table aliases,
     * which are given without the dot. For example, ("ah","h") gives "ah.idCentro=h.idCentro and
     * ah.idAlmacen=h.idAlmacen and ... and ah.idSubHueco=h.idSubHueco".
     */
    public static String condicionJoinHueco(String alias1, String alias2) {

        alias1 += ".";
        alias2 += ".";

        StringBuilder sb = new StringBuilder();

        sb.append(alias1).append("idCentro=").append(alias2).append("idCentro");
        sb.append(" and ").append(alias1).append("idAlmacen=").append(alias2).append("idAlmacen");
        sb.append(" and ").append(alias1).append("idZona=").append(alias2).append("idZona");
        sb.append(" and ").append(alias1).append("idCalle=").append(alias2).append("idCalle");
        sb.append(" and ").append(alias1).append("idSeccion=").append(alias2).append("idSeccion");
        sb.append(" and ").append(alias1).append("idNivel=").append(alias2).append("idNivel");
        sb.append(" and ").append(alias1).append("idHueco=").append(alias2).append("idHueco");
        sb.append(" and ").append(alias1).append("idSubHueco=").append(alias2).append("idSubHueco");

        return sb.toString();
    }
    
    /**
     * Asks the remote server for a Hueco by label instead of querying the database. detalle is
     * passed as the stock-detail setting of the Ubicacion.
     */
    public HuecoResponse getHueco(String etiqueta, int detalle, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config)
    {
        HuecoResponse r = null;
        Ubicacion ub = new Ubicacion();
        ub.setEtiqueta(etiqueta);
        ub.setDetalleStock(detalle);
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("getHueco");
        p.setParametros(CallREST.objectToJson(ub));
        
        // The Ubicacion is serialized to JSON inside the Peticion, and the Peticion is serialized
        // again as the request body. Whatever CallREST.post returns is cast to HuecoResponse and
        // returned as is.
        r = (HuecoResponse) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), HuecoResponse.class, new es.landezo.utiles.rest.Respuesta());
        return r;
    }
    
    /**
     * Returns every row of the TipoHueco table, mapped by rellenaTipoHueco.
     */
    public List<TipoHueco> getTiposHuecos()
    {
        List<TipoHueco> l = new ArrayList<>();
        
        try {
        
        
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM TipoHueco") ) {
            try ( ResultSet rs = st.executeQuery() ) {
                while (rs.next()) 
                {
                    l.add(rellenaTipoHueco(rs, ""));
                }
            }
        }
        } catch ( SQLException e )
        {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Maps only the id and description columns of a TipoHueco row. Additional columns from SELECT
     * * are ignored.
     */
    public static TipoHueco rellenaTipoHueco(ResultSet rs, String prefijo) {
        
        TipoHueco a = new TipoHueco();
        
        try {
            
            a.setIdTipoHueco(rs.getInt("idTipoHueco"));
            a.setDescripcion(rs.getString("descripcion"));
            
        } catch (SQLException e) {
            
            System.out.println(e.getMessage());
        }
        
        return a;
    }
    
    /**
     * Returns every row of the EstadoHueco table, mapped by rellenaEstadoHueco.
     */
    public List<EstadoHueco> getEstadoHuecos()
    {
        List<EstadoHueco> l = new ArrayList<>();
        
        try {
        
        
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM EstadoHueco") ) {
            try ( ResultSet rs = st.executeQuery() ) {
                while (rs.next()) 
                {
                    l.add(rellenaEstadoHueco(rs, ""));
                }
            }
        }
        } catch ( SQLException e )
        {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Maps the id and description of an EstadoHueco row. On a column error, the object keeps
     * whatever was read before the failure.
     */
    public static EstadoHueco rellenaEstadoHueco(ResultSet rs, String prefijo) {
        
        EstadoHueco a = new EstadoHueco();
        
        try {
            
            a.setIdEstadoHueco(rs.getInt("idEstadoHueco"));
            a.setDescripcion(rs.getString("descripcion"));
        } catch (SQLException e) {
            
            System.out.println(e.getMessage());
        }
        return a;
    }
    
    /**
     * Lists the containers placed at locations of a centro, with their shipment and order data,
     * for two container sources: pallets (Palet rows) and logistic containers (ContenedorLogistico
     * rows). Each row is packed into a ContenedorLogisticoLineas object graph. The filters come
     * from getCodicionesOcupacionUbicacionesSalida.
     */
    public List<ContenedorLogisticoLineas> getOcupacionUbicacionesDeSalida(int idTipoContenedor, int idCentro, String terceros, int idAlmacen, int idZona, int idCalle, String contenedor, Date fechaInicio, Date fechaFin, int idExpedicion, String seriePedido, int numeroPedido, Hueco hueco, String usuarios, int estadoExpedicion, int autorizadoExpedicion)
    {
        List<ContenedorLogisticoLineas> l = new ArrayList<>();

        Comun.huecoEditado("P.", "etiqueta", true, true, "_alt");
        Comun.huecoEditado("CL.", "etiqueta", true, true, "_alt");

        String sql = "";
        
        // idTipoContenedor 0 runs both SELECTs joined by UNION, 1 runs only the Palet part and 2
        // only the ContenedorLogistico part. For any other value sql stays empty.
        if(idTipoContenedor == 0 || idTipoContenedor == 1)
        {
            // The pallet SELECT writes out the same label format that HuecoEditado produces with
            // centro included, applied to the P.*_alt columns. Each pallet row carries the
            // shipment, order, customer, agency and user data of its single ExpedicionLinea match.
            sql = "(SELECT P.sscc as contenedor, 1 AS tipoContenedor, 0 AS tipoLogistico, 'Contenedor' as nombreTipoContenedor, P.fecha_ubicacion_alt as fecha, P.referenciaExterna, "+
                    " if(P.idCentro_alt = 0, '', if(P.idZona_alt = 0, concat_ws('/',  right(concat('0000',P.idCentro_alt),4),  right(concat('0000', P.idAlmacen_alt),2), \n" +
                    "   case P.idHueco_alt when 'MM' then 'Muelle' \n" +
                    "    when 'PP' then 'Playa' \n" +
                    "    when 'SS' then 'Suelo' \n" +
                    "    when '' then '' \n" +
                    "    else '' \n" +
                    "   end ), \n" +
                    "  concat( concat_ws('/',  right(concat('0000',P.idCentro_alt),4), \n" +
                    "   right(concat('0000',P.idAlmacen_alt),2), \n" +
                    "   right(concat('0000',P.idZona_alt),2), \n" +
                    "   right(concat('0000',P.idCalle_alt),3), \n" +
                    "   right(concat('0000',P.idSeccion_alt),2) ), \n" +
                    "   '/', \n" +
                    " concat(right(concat('0000',P.idNivel_alt),2), P.idHueco_alt), \n" +
                    " if(P.idSubhueco_alt = '', '', concat('/',P.idSubhueco_alt)) ) ) )  as etiqueta, " +
                        "\nP.idCentro_alt, P.idAlmacen_alt, P.idZona_alt, P.idCalle_alt, P.idSeccion_alt, P.idNivel_alt, P.idHueco_alt, P.idSubHueco_alt, P.idUsuarioUbicacion_alt AS idUsuario,\n" +
                        "PS.idPedidoSalida, E.estado as estadoExpedicion, E.autorizado, concat_ws(' ', E.serie_documento, E.numero_documento) as documento, PS.serie, PS.numero,\n" +
                        "T.identificacion AS Tercero, T.razon_social AS Nombre_Cliente, TC.nombre AS Centro_Cliente, ifnull(E.idExpedicion,0) as idExpedicion,\n" +
                        "concat_ws(' ', PS.serie, PS.numero)  AS pedido, PS.pedidoERP, AGT.identificacion AS Agencia_Transporte, AGT.razon_social AS Nombre_Agencia_Transporte,\n" +
                        "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario,E.fechaFacturacion as fechaFacturacion," +
                        "CASE E.estado \n      WHEN 0 THEN 'En proceso' \n      WHEN 1 THEN 'Cerrado' \n      WHEN 2 THEN 'Anulado' \n      WHEN 4 THEN 'Pdte. Verificación' \n      WHEN 5 THEN 'Picking Inv. Dar Salida' \n      WHEN 6 THEN 'Picking Inv. Dar Baja' \n      END nombreEstado_Expedicion,\nCASE E.autorizado \n" +
                        "     WHEN 0 THEN 'Sin Estado'\n" +
                            "     WHEN 1 THEN 'Autorizado'\n" +
                            "     WHEN 2 THEN 'No Autorizado'\n" +
                            "     WHEN 3 THEN 'Autoriza y con permiso de envío'\n" +
                            "     WHEN 4 THEN 'Almacenaje Externo'\n" +
                            "     END nombreAutorizado, PS.observaciones, PS.envio_direccion as direccion," +
                        "PS.envio_poblacion as poblacion, \n     PS.envio_provincia as provincia, PS.envio_codigo_postal as codigo_postal, PS.envio_telefono as telefono\n" +     
                    "FROM Palet P\n" +
                    "LEFT JOIN Hueco H on H.idCentro = P.idCentro_alt\n" +
                    "                 and H.idAlmacen = P.idAlmacen_alt\n" +
                    "                 and H.idZona = P.idZona_alt \n" +
                    "                 and H.idCalle = P.idCalle_alt\n" +
                    "                 and H.idSeccion = P.idSeccion_alt\n" +
                    "                 and H.idNivel = P.idNivel_alt\n" +
                    "                 and H.idHueco = P.idHueco_alt\n" +
                    "                 and H.idSubHueco = P.idSubhueco_alt\n" +
                    "LEFT JOIN ExpedicionLinea EL ON EL.sscc = P.sscc\n" +
                    "LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion AND E.estado <> 2\n" +
                    "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
                    "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n" +
                    "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n" +
                    "LEFT JOIN Usuario U1 ON U1.idUsuario = P.idUsuarioUbicacion_alt\n" +
                    "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                    "LEFT JOIN AgenciaTransporte AGT ON AGT.idAgenciaTransporte = PS.idAgenciaTransporte\n" +
                    "WHERE P.idCentro_alt = " + idCentro + " and P.idAlmacen_alt > 0 " + getCodicionesOcupacionUbicacionesSalida("P", terceros, idAlmacen, idZona, idCalle, contenedor, idExpedicion, fechaInicio, fechaFin, seriePedido, numeroPedido, hueco, usuarios, estadoExpedicion, autorizadoExpedicion)+" \n";

            // With a positive idExpedicion, this condition is added here in addition to the one in
            // the shared condition string.
            if(idExpedicion > 0)
                sql += " AND E.idExpedicion = " + idExpedicion + " \n";

            // One output row per pallet and location label, which collapses the duplicates created
            // by the joins.
            sql += "GROUP BY P.sscc, H.etiqueta)\n";
        
        }
        // UNION also removes rows that are identical in both parts. Each part is parenthesized so
        // that the trailing ORDER BY applies to the combined result.
        if(idTipoContenedor == 0)
            sql += "UNION\n";
        
        // A logistic container can hold lines of several shipments, so the per-shipment fields are
        // shown only when exactly one distinct expedicion is linked; otherwise they are '', 0 or
        // NULL. autorizado is 2 if any line has 2; else the single value; else 1 when all values
        // are 1 or 3, otherwise 99. For example, two shipments with 1 and 3 give 1, and 1 with 0
        // give 99.
        if(idTipoContenedor == 0 || idTipoContenedor == 2)
            sql += "(SELECT CL.idContenedorLogistico as contenedor, 0 AS tipoContenedor, 1 AS tipoLogistico, 'Logístico' as nombreTipoContenedor, CL.fechaModificacion as fecha, '' as refrenciaExterna, " + 
                    " if(CL.idCentro_alt = 0, '', if(CL.idZona_alt = 0, concat_ws('/',  right(concat('0000',CL.idCentro_alt),4),  right(concat('0000', CL.idAlmacen_alt),2), \n" +
                    "   case CL.idHueco_alt when 'MM' then 'Muelle' \n" +
                    "    when 'PP' then 'Playa' \n" +
                    "    when 'SS' then 'Suelo' \n" +
                    "    when '' then '' \n" +
                    "    else '' \n" +
                    "   end ), \n" +
                    "  concat( concat_ws('/',  right(concat('0000',CL.idCentro_alt),4), \n" +
                    "   right(concat('0000',CL.idAlmacen_alt),2), \n" +
                    "   right(concat('0000',CL.idZona_alt),2), \n" +
                    "   right(concat('0000',CL.idCalle_alt),3), \n" +
                    "   right(concat('0000',CL.idSeccion_alt),2) ), \n" +
                    "   '/', \n" +
                    " concat(right(concat('0000',CL.idNivel_alt),2), CL.idHueco_alt), \n" +
                    " if(CL.idSubhueco_alt = '', '', concat('/',CL.idSubhueco_alt)) ) ) )  as etiqueta, " +
                    "\nCL.idCentro_alt, CL.idAlmacen_alt, CL.idZona_alt, CL.idCalle_alt, CL.idSeccion_alt, CL.idNivel_alt, CL.idHueco_alt, CL.idSubHueco_alt, CL.idUsuarioModificacion AS idUsuario,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, E.idPedidoSalida, 0) as idPedidoSalida,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, E.estado, NULL) as estadoExpedicion, \n" + 
                    "if(sum(if(E.autorizado = 2, 1, 0)) > 0, 2, if(count(distinct CLL.idExpedicion) = 1, E.autorizado, if(sum(if(E.autorizado not in (1,3), 1, 0)) = 0, 1, 99)) ) as autorizado,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, concat_ws(' ', E.serie_documento, E.numero_documento), NULL) as documento,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, PS.serie, '') as serie,\n" +
                    " if(count(distinct CLL.idExpedicion) = 1, PS.numero, 0) as numero,\n" +
                    "if(count(distinct PS.idTercero) = 1, T.identificacion, '') AS Tercero,\n" +
                    "if(count(distinct PS.idTercero) = 1, T.razon_social, '') AS Nombre_Cliente,\n" +
                    " if(count(distinct PS.idTercero) = 1 and count(distinct ifnull(PS.idTerceroCentro,0)) = 1, TC.nombre, '') AS Centro_Cliente,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, CLL.idExpedicion, 0) as idExpedicion,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, concat_ws(' ', PS.serie, PS.numero), '') AS pedido,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, PS.pedidoERP, '') as pedidoERP,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, AGT.identificacion, '') AS Agencia_Transporte, \n" + 
                    "if(count(distinct CLL.idExpedicion) = 1, AGT.razon_social, '') AS Nombre_Agencia_Transporte,\n" + 
                    "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario, E.fechaFacturacion as fechaFacturacion,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1," +
                        "CASE E.estado \n      " +
                        "WHEN 0 THEN 'En proceso' \n      " + 
                        "WHEN 1 THEN 'Cerrado' \n      " +
                        "WHEN 2 THEN 'Anulado' \n      " +
                        "WHEN 4 THEN 'Pdte. Verificación' \n      " +
                        "WHEN 5 THEN 'Picking Inv. Dar Salida' \n      " +
                        "WHEN 6 THEN 'Picking Inv. Dar Baja' \n      END, '') as nombreEstado_Expedicion,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, CASE E.autorizado \n" +
                        "     WHEN 0 THEN 'Sin Estado'\n" +
                        "     WHEN 1 THEN 'Autorizado'\n" +
                        "     WHEN 2 THEN 'No Autorizado'\n" +
                        "     WHEN 3 THEN 'Autoriza y con permiso de envo'\n" +
                        "     WHEN 4 THEN 'Almacenaje Externo'\n" +
                        "     END, '') as nombreAutorizado,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, PS.observaciones, '') AS observaciones, \n" + 
                    " if(count(distinct CLL.idExpedicion) = 1, PS.envio_direccion, '') AS direccion, \n" +
                    "if(count(distinct CLL.idExpedicion) = 1, PS.envio_poblacion, '') AS poblacion,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, PS.envio_provincia, '') as provincia,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, PS.envio_codigo_postal, '') as codigo_postal,\n" +
                    "if(count(distinct CLL.idExpedicion) = 1, PS.envio_telefono, '') as telefono\n" +
                    "FROM ContenedorLogistico CL\n" +
                    "LEFT JOIN Hueco H on H.idCentro = CL.idCentro_alt\n" +
                    "                 and H.idAlmacen = CL.idAlmacen_alt\n" +
                    "                 and H.idZona = CL.idZona_alt \n" +
                    "                 and H.idCalle = CL.idCalle_alt\n" +
                    "                 and H.idSeccion = CL.idSeccion_alt\n" +
                    "                 and H.idNivel = CL.idNivel_alt\n" +
                    "                 and H.idHueco = CL.idHueco_alt\n" +
                    "                 and H.idSubHueco = CL.idSubhueco_alt\n" +
                    "INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idContenedorLogistico = CL.idContenedorLogistico\n" +
                    "LEFT JOIN Expedicion E ON E.idExpedicion = CLL.idExpedicion AND E.estado <> 2\n" +
                    "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
                    "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n" +
                    "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro\n" +
                    "LEFT JOIN Usuario U1 ON U1.idUsuario = CL.idUsuarioModificacion\n" +
                    "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                    "LEFT JOIN AgenciaTransporte AGT ON AGT.idAgenciaTransporte = PS.idAgenciaTransporte\n" +
                    "WHERE CL.idCentro_alt = " + idCentro + " and CL.idAlmacen_alt > 0 " + getCodicionesOcupacionUbicacionesSalida("CL", terceros, idAlmacen, idZona, idCalle, contenedor, idExpedicion, fechaInicio, fechaFin, seriePedido, numeroPedido, hueco, usuarios, estadoExpedicion, autorizadoExpedicion)+" \n" +

                    "GROUP BY CL.idContenedorLogistico, H.etiqueta)\n" +
                    "ORDER BY idCentro_alt, idAlmacen_alt, idZona_alt, idCalle_alt, idSeccion_alt, idNivel_alt, idHueco_alt, idSubHueco_alt;";
        
        try {                       

            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {

                try ( ResultSet rs = st.executeQuery() ) {

                    while (rs.next()) {

                        // The same object graph is used for both container types. The container id
                        // or SSCC goes into the line key, and the formatted label goes into a new
                        // Hueco.
                        ContenedorLogisticoLineas cll = new ContenedorLogisticoLineas();
                        cll.setContenedorLogisticoLineasPK(new ContenedorLogisticoLineasPK());
                        cll.getContenedorLogisticoLineasPK().setSscc(rs.getString("contenedor"));
                        cll.setContenedorLogistico(new ContenedorLogistico());
                        cll.getContenedorLogistico().setHueco(new Hueco());
                        cll.getContenedorLogistico().getHueco().setEtiqueta(rs.getString("etiqueta"));
                        cll.getContenedorLogistico().setTipoContenedorLogistico(new TipoContenedorLogistico(rs.getInt("tipoLogistico")));
                        cll.getContenedorLogistico().getTipoContenedorLogistico().setIdTipoContenedor(new TipoContenedor(rs.getInt("tipoContenedor")));
                        cll.getContenedorLogistico().getTipoContenedorLogistico().getIdTipoContenedor().setDescripcion(rs.getString("nombreTipoContenedor"));
                        cll.setFechaCreacion(rs.getTimestamp("fecha"));
                        cll.getContenedorLogistico().setIdTercero(new Tercero());
                        cll.getContenedorLogistico().getIdTercero().setRazonSocial(rs.getString("Nombre_Cliente"));
                        cll.getContenedorLogistico().setIdTerceroCentro(new TerceroCentro());
                        cll.getContenedorLogistico().getIdTerceroCentro().setNombre(rs.getString("Centro_Cliente"));
                        cll.setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                        cll.getIdExpedicion().setIdPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                        cll.getIdExpedicion().getIdPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
                        // setSerie receives the combined "serie numero" text from the pedido
                        // column, not the bare serie.
                        cll.getIdExpedicion().getIdPedidoSalida().setSerie(rs.getString("pedido"));
                        cll.getIdExpedicion().getIdPedidoSalida().setObservaciones(rs.getString("observaciones"));
                        cll.getIdExpedicion().getIdPedidoSalida().setEnvioDireccion(rs.getString("direccion"));
                        cll.getIdExpedicion().getIdPedidoSalida().setEnvioPoblacion(rs.getString("poblacion"));
                        cll.getIdExpedicion().getIdPedidoSalida().setEnvioProvincia(rs.getString("provincia"));
                        cll.getIdExpedicion().getIdPedidoSalida().setEnvioCodigoPostal(rs.getString("codigo_postal"));
                        cll.getIdExpedicion().getIdPedidoSalida().setEnvioTelefono(rs.getString("telefono"));
                        // The text of the shipment estado is stored in estadoTracking, and the
                        // text of autorizado in textoEstadoTracking.
                        cll.getIdExpedicion().setEstadoTracking(rs.getString("nombreEstado_Expedicion"));
                        cll.getIdExpedicion().setDocumentoERP(rs.getString("documento"));
                        cll.getIdExpedicion().setAgenciaTransporte(new AgenciaTransporte());
                        cll.getIdExpedicion().getAgenciaTransporte().setIdentificacion(rs.getString("Agencia_Transporte"));
                        cll.getIdExpedicion().getAgenciaTransporte().setNombre(rs.getString("Nombre_Agencia_Transporte"));
                        cll.getIdExpedicion().setTextoEstadoTracking(rs.getString("nombreAutorizado"));

                        cll.getIdExpedicion().setUsuario(new Usuario());
                        // The user's display name (full name, or username when the name is blank)
                        // is stored in adUsername.
                        cll.getIdExpedicion().getUsuario().setAdUsername(rs.getString("nombreUsuario"));

                        cll.getIdExpedicion().setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));

                        l.add(cll);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }
    
    /**
     * Builds the extra WHERE clauses shared by both SELECTs. tabla is "P" or "CL" and selects the
     * column names, because the pallet and container tables name their date and user columns
     * differently. Every clause starts with AND and is skipped when its argument is empty, null or
     * out of range.
     */
    private String getCodicionesOcupacionUbicacionesSalida(String tabla, String terceros, int idAlmacen, int idZona, int idCalle, String contenedor, int idExpedicion, Date fechaIni, Date fechaFin, String serie, int numero, Hueco hueco, String usuarios, int estado, int autorizado)
    {
        String condicion = "";
        // terceros is inserted as is after "in", so it must already be a parenthesized list such
        // as "(1,2,3)". The same holds for usuarios.
        if(terceros != null && !terceros.isEmpty())
            condicion += " AND T.idTercero in " + terceros + " \n";
        if(idAlmacen > 0)
            condicion += " AND " + tabla + ".idAlmacen_alt = " + idAlmacen + " \n";
        if(idZona > 0)
            condicion += " AND " + tabla + ".idZona_alt = " + idZona + " \n";
        if(idCalle > 0)
            condicion += " AND " + tabla + ".idCalle_alt = " + idCalle + " \n";
        // The container text is matched anywhere in the id, with quotes and backslashes escaped.
        // For example, "123" matches "00123456".
        if(contenedor != null && !contenedor.isEmpty())
        {
            if(tabla.equals("CL"))
                condicion += " AND CL.idContenedorLogistico LIKE '%" + escaparLiteral(contenedor) + "%' \n";
            else
                condicion += " AND P.sscc LIKE '%" + escaparLiteral(contenedor) + "%' \n";
        }
        if(idExpedicion > 0)
            condicion += " AND E.idExpedicion = " + idExpedicion + " \n";
        
        // Both dates give an inclusive BETWEEN on the date part; a single date gives an open-ended
        // >= or <= bound.
        if(fechaIni != null && fechaFin != null){
            if(tabla.equals("CL"))
                condicion += "AND date(CL.fechaModificacion) between  '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
            else
                condicion += "AND date(P.fecha_ubicacion_alt) between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
        }
        else{
            if(fechaIni != null){
                if(tabla.equals("CL"))
                    condicion += "AND date(CL.fechaModificacion) >= '" + Fecha.formateaFechaEng(fechaIni) + "' \n";
                else
                    condicion += "AND date(P.fecha_ubicacion_alt) >= '" + Fecha.formateaFechaEng(fechaIni) + "' \n";
            }
            if(fechaFin != null){
                if(tabla.equals("CL"))
                    condicion += "AND date(CL.fechaModificacion) <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
                else
                    condicion += "AND date(P.fecha_ubicacion_alt) <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
            }
        }
        
        if(serie != null && !serie.isEmpty())
            condicion += " AND PS.serie ='" + escaparLiteral(serie) + "' \n";
        if(numero > 0)
            condicion += " AND PS.numero = " + numero + " \n";
        
        // A Hueco with a key always adds almacen, zona, calle, seccion and nivel. These can repeat
        // the separate idAlmacen, idZona and idCalle filters.
        if(hueco != null && hueco.getHuecoPK() != null)
        {
            condicion += " AND " + tabla + ".idAlmacen_alt = " + hueco.getHuecoPK().getIdAlmacen() + " \n";
            condicion += " AND " + tabla + ".idZona_alt = " + hueco.getHuecoPK().getIdZona() + " \n";
            condicion += " AND " + tabla + ".idCalle_alt = " + hueco.getHuecoPK().getIdCalle() + " \n";
            condicion += " AND " + tabla + ".idSeccion_alt  = " + hueco.getHuecoPK().getIdSeccion() + " \n";
            condicion += " AND " + tabla + ".idNivel_alt  = " + hueco.getHuecoPK().getIdNivel() + " \n";
        }
        
        // idHueco and idSubhueco are matched only when they are not empty. A key with an empty
        // idHueco therefore selects every hueco of that nivel.
        if(hueco != null && hueco.getHuecoPK() != null && hueco.getHuecoPK().getIdHueco() != null && !hueco.getHuecoPK().getIdHueco().isEmpty())
            condicion += " AND " + tabla + ".idHueco_alt  ='" + escaparLiteral(hueco.getHuecoPK().getIdHueco()) + "' \n";
        if(hueco != null && hueco.getHuecoPK() != null && hueco.getHuecoPK().getIdSubhueco() != null && !hueco.getHuecoPK().getIdSubhueco().isEmpty())
            condicion += " AND " + tabla + ".idSubHueco_alt  ='" + escaparLiteral(hueco.getHuecoPK().getIdSubhueco()) + "' \n";
        
        if(usuarios != null && !usuarios.isEmpty())
        {
            if(tabla.equals("CL"))
                condicion += " AND " + tabla + ".idUsuarioModificacion in " + usuarios + " \n";
            else
                condicion += " AND " + tabla + ".idUsuarioUbicacion_alt in " + usuarios + " \n";
        }
        // Only positive estados filter, so estado 0 cannot be selected here. autorizado filters
        // from 0 upward, so callers pass a negative value to disable it.
        if(estado > 0)
            condicion += " AND E.estado = " + estado + " \n";
        if(autorizado >= 0)
            condicion += " AND E.autorizado = " + autorizado + " \n";
        return condicion;
    }
    
    /**
     * Doubles backslashes first and then single quotes, so the value can sit inside a quoted MySQL
     * literal. For example, a'b becomes a''b and a\b becomes a\\b. A null value throws.
     */
    private static String escaparLiteral(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Escapes each value and joins them with "','" but without the outer quotes, which the caller
     * adds. String.valueOf turns a null element into the text "null". An empty list gives "".
     */
    private static String listaLiterales(List<String> valores) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < valores.size(); i++) {
            if (i > 0)
                sb.append("','");
            sb.append(escaparLiteral(String.valueOf(valores.get(i))));
        }
        return sb.toString();
    }
    
    /**
     * Counts the tipo 6 Huecos of a centro and almacen that are in estado 0 and have neither an
     * ArticuloHueco nor a PedidoInternetReserva row. It returns 0 if the statement cannot be
     * created or the query fails.
     */
    public int getTotalHuecosLibres(int idCentro, int idAlmacen){
        
        int total = 0;
        String sql;
        Statement st;
        
        // Creating the statement is kept in its own try block so that a failure returns 0 at once,
        // without reaching the close below.
        try {
            st = conf.getConexion().getConexion().createStatement();
            sql = "";
        } catch ( SQLException ex) {
            return 0;
        }
        
        try {
            
            // A free Hueco has no matches in either LEFT JOIN, so it yields exactly one row and is
            // counted once by count(*).
            sql =   " SELECT count(*) as libres \n"
                + " FROM Hueco H \n"
                + " \tLEFT JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and \n"
                + "                                   AH.idAlmacen = H.idAlmacen and \n"
                + "                                   AH.idZona = H.idZona and \n"
                + "                                   AH.idCalle = H.idCalle and \n"
                + "                                   AH.idSeccion = H.idSeccion and \n"
                + "                                   AH.idNivel = H.idNivel and \n"
                + "                                   AH.idHueco = H.idHueco and \n"
                + "                                   AH.idSubHueco = H.idSubHueco \n"
                + " \tLEFT JOIN PedidoInternetReserva PIR ON PIR.idCentro = H.idCentro and \n"
                + " \t                                       PIR.idAlmacen = H.idAlmacen and \n"
                + " \t                                       PIR.idZona = H.idZona and \n"
                + " \t                                       PIR.idCalle = H.idCalle and \n"
                + " \t                                       PIR.idSeccion = H.idSeccion and \n"
                + " \t                                       PIR.idNivel = H.idNivel and \n"
                + " \t                                       PIR.idHueco = H.idHueco and \n"
                + " \t                                       PIR.idSubHueco = H.idSubHueco \n"
                + " WHERE H.idCentro = " + idCentro + " and \n"
                + "       H.idAlmacen = " + idAlmacen +  " and \n"
                + "       H.idEstadoHueco = 0 and \n"
                + "       H.tipohueco = 6 and  \n"
                + "       AH.idCentro is null and \n"
                + "       PIR.idCentro is null ;";
            
            try ( ResultSet rs = st.executeQuery(sql) ){

                if ( rs.next() )
                    total = rs.getInt("libres");

            }
            
        } catch ( SQLException ex) {
            System.err.println("Error al buscar hueco en LeerHueco -->" + ex.getMessage() + "\n" + sql );
        }

        // The plain Statement is not in a try-with-resources block, so it is closed here, and an
        // error while closing is ignored.
        try { st.close(); }catch(SQLException e) { }
        
        return total;
    }
    
    /**
     * Sends a PrimorReservarUbicacionPickingInverso request to the remote server, with the
     * parameter object serialized as JSON. The server reply is cast to Respuesta and returned
     * without any further check.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta reservarUbicacionPickingInverso(String usuario, String password, PrimorReservarUbicacionPickingInverso  prupi, es.landezo.ittws.controllers.entities.Configuracion config)
    {
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametros(CallREST.objectToJson(prupi));
        p.setMetodo("PrimorReservarUbicacionPickingInverso");
        
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        return r;
    }
    
    /**
     * Lists the shipments linked to one logistic container, one entry per expedicion. The INNER
     * JOINs drop lines whose expedicion has estado 2 or no PedidoSalida.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Expedicion> getExpedicionesOcupacion(String idContenedorLogistico){
        List<es.landezo.ittws.controllers.entities.custom.Expedicion> l = new ArrayList<>();
        
        // The agency falls back from the Expedicion to the PedidoSalida. The observaciones are
        // trimmed, carriage returns are removed, line feeds become spaces, and the result is cast
        // to 500 characters. The autorizado labels are padded with trailing spaces.
        String sql = "SELECT    CLL.idExpedicion, \n" +
                     "                               CASE E.estado \n" +
                     "                                   WHEN 0 THEN 'En proceso' \n" +
                     "                                   WHEN 1 THEN 'Cerrado' \n" +
                     "                                   WHEN 2 THEN 'Anulado' \n" +
                     "                                   WHEN 4 THEN 'Pdte. Verificacin' \n" +
                     "                                   WHEN 5 THEN 'Picking Inv. Dar Salida' \n" +
                     "                                   WHEN 6 THEN 'Picking Inv. Dar Baja' \n" +
                     "                                   END nombreEstado_Expedicion, \n\n" +

                     "                                concat_ws(' ', E.serie_documento, E.numero_documento) as documento, \n" +
                     "                                E.idPedidoSalida, concat_ws(' ', PS.serie, PS.numero) AS pedido, PS.pedidoERP, \n\n" +

                     "                                CASE E.autorizado \n" +
                     "                                   WHEN 0  THEN 'Sin Estado                     ' \n" +
                     "                                   WHEN 1  THEN 'Autorizado                     ' \n" +
                     "                                   WHEN 2  THEN 'No Autorizado                  ' \n" +
                     "                                   WHEN 3  THEN 'Autoriza y con permiso de envo' \n" +
                     "                                   WHEN 4  THEN 'Almacenaje Externo             ' \n" +
                     "                                   WHEN 99 THEN '                               ' \n" +
                     "                                   END nombreAutorizado, E.fechaFacturacion as fechaFacturacion,\n\n" +

                     "                                ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) as idAgenciaTransporte, \n" +
                     "                                AGT.razon_social AS Nombre_Agencia_Transporte, \n" +
                     "                                CL.fechaModificacion AS fecha, CL.idUsuarioModificacion, \n" +
                     "                                if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario, \n" +
                     "                                CAST( REPLACE( REPLACE( TRIM(PS.observaciones), '\\r', ''), '\\n', ' ') as char(500)) as observaciones \n\n" +

                     "                             FROM ContenedorLogisticoLineas CLL \n" +
                     "                             INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                     "                             INNER JOIN Expedicion E on E.idExpedicion = CLL.idExpedicion AND \n" +
                     "                                                        E.estado <> 2 \n" +
                     "                             INNER JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n" +
                     "                             LEFT JOIN AgenciaTransporte AGT ON AGT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n" +
                     "                             LEFT JOIN Usuario U1 ON U1.idUsuario = CL.idUsuarioModificacion \n" +
                     "                             LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n\n" +

                     "                             WHERE CLL.idContenedorLogistico = ? \n\n" +

                     "                             GROUP BY CLL.idExpedicion \n\n" +

                     "                             ORDER BY CLL.idExpedicion ";
        
        try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
            // The container id is the only bound parameter.
            st.setString(1, idContenedorLogistico);
            try ( ResultSet rs = st.executeQuery() ) {
                while ( rs.next() ) {
                    es.landezo.ittws.controllers.entities.custom.Expedicion e = new es.landezo.ittws.controllers.entities.custom.Expedicion();
                    e.setIdExpedicion(rs.getInt("idExpedicion"));
                    e.setEstadoTexto(rs.getString("nombreEstado_Expedicion"));
                    e.setDocumentoERP(rs.getString("documento"));
                    e.setIdPedidoSalida(new es.landezo.ittws.controllers.entities.custom.PedidoSalida(rs.getInt("idPedidoSalida")));
                    e.getIdPedidoSalida().setSerie(rs.getString("pedido"));
                    e.setPedidoERP(rs.getString("pedidoERP"));
                    e.setNombreAutorizado(rs.getString("nombreAutorizado"));
                    e.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    e.setNombreAgenciaTransporte(rs.getString("Nombre_Agencia_Transporte"));
                    e.setFechaModificacion(rs.getDate("fecha"));
                    e.setIdUsuarioCreacion(rs.getInt("idUsuarioModificacion"));
                    e.setNombreUsuarioCreacion(rs.getString("nombreUsuario"));
                    e.setObservaciones(rs.getString("observaciones"));
                    e.setFechaFacturacion(rs.getTimestamp("fechaFacturacion"));
                    l.add(e);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }
    
    /**
     * Asks the remote server to run vaciarUbicacion for one label in a centro. The numeric
     * arguments are sent as strings in the positional parameters 1 to 4.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta vaciarUbicacion(String usuario, String password, int idCentro, String etiqueta, String idTipoRecuento, int sinMvtoExterno, es.landezo.ittws.controllers.entities.Configuracion config){
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setParametro1(String.valueOf(idCentro));
        p.setParametro2(etiqueta);
        p.setParametro3(idTipoRecuento);
        p.setParametro4(String.valueOf(sinMvtoExterno));
        p.setMetodo("vaciarUbicacion");
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        
        // A null reply is replaced by an error Respuesta, so the method never returns null and the
        // print calls below cannot fail on r.
        if(r == null)
            r = es.landezo.ittws.controllers.entities.custom.Respuesta.error("Error: No se ha devuelto respuesta del servidor");
        
        System.out.println(config.getUrlServidorJava() + "post");
        System.out.println(r.getId()+ " " + r.getMensaje());
        
        return r;
    }
    
    /**
     * Asks the remote server to run ubicarContenedor for one SSCC, sending a fixed literal as the
     * second positional parameter and the motivo as the third.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta moverPaletExterior(String usuario, String password, String sscc, String motivo, es.landezo.ittws.controllers.entities.Configuracion config){
        es.landezo.ittws.controllers.entities.custom.Respuesta r = null;
        
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("ubicarContenedor");
        p.setParametro1(sscc);
        p.setParametro2("00000000000");
        p.setParametro3(motivo);
        r = (es.landezo.ittws.controllers.entities.custom.Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), es.landezo.ittws.controllers.entities.custom.Respuesta.class, new Respuesta());
        
        // As in vaciarUbicacion, a missing reply becomes an error Respuesta before r is printed
        // and returned.
        if(r == null)
            r = es.landezo.ittws.controllers.entities.custom.Respuesta.error("Error: No se ha devuelto respuesta del servidor");
        
        System.out.println(config.getUrlServidorJava() + "post");
        System.out.println(r.getId()+ " " + r.getMensaje());
        
        return r;
    }
}
