/*
 * Loads warehouse zones from the database through the connection held by Configuracion and turns
 * rows into zone entities: one per zone, one per zone and street, or nested reports. The simple
 * lookups build a SELECT, bind or concatenate keys and map each row, reusing the static
 * rellenaZona helpers and the SQL_ZONA column list so that aliases and reader prefixes match. The
 * weight and movement reports read rows ordered by location and build a zone, street, section,
 * level and slot tree by watching for key changes. They close the innermost finished node first
 * and append a grand-totals entry at the end. Each query method catches SQLException, prints its
 * message and returns whatever it had built, so callers see null, an empty string or a short list
 * rather than an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloHueco;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.Zona;
import es.landezo.ittws.controllers.entities.ZonaPK;
import es.landezo.ittws.controllers.entities.custom.CalleCustom;
import es.landezo.ittws.controllers.entities.custom.HuecoCustom;
import es.landezo.ittws.controllers.entities.custom.NivelCustom;
import es.landezo.ittws.controllers.entities.custom.SeccionCustom;
import es.landezo.ittws.controllers.entities.custom.ZonaCustom;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Its only instance state is the configuration; every query method asks conf for the connection
 * again and opens its own statement and result set on it, while the connection itself is left open
 * here.
 */
public class ZonaController {   
    
    /**
     * Column list for the Zona table under alias z, each column renamed with a z prefix
     * (zidCentro, znombre and so on). rellenaZona and rellenaZonaCustom read the same names when
     * called with prefix "z", so a column added here must be read there under the same prefixed
     * alias, and any query that concatenates this list must alias Zona as z.
     */
    public static String SQL_ZONA = "z.idCentro as zidCentro,z.idAlmacen as zidAlmacen,z.idZona as zidZona,z.nombre as znombre,z.idTipoZona as zidTipoZona,z.orden as zorden,z.ordenExpedicion as zordenExpedicion,z.ordenColocacion as zordenColocacion " ;
    
    /**
     * Supplies the JDBC connection through conf.getConexion().getConexion(); it is final and set
     * once in the constructor.
     */
    private final Configuracion conf;
    
    /**
     * Contructor
     * @param conf 
     */
    public ZonaController(Configuracion conf){
        // No null check is done, so a null configuration only surfaces as a NullPointerException
        // on the first query, which the SQLException handlers do not catch.
        this.conf = conf;
    }

    /**
     * Separa los valores de un filtro con formato (v1,v2,...) quitando las comillas de cada valor
     * @param filtro
     * @return 
     */
    private static List<String> separaFiltro(String filtro) {
        // Splits a bracketed list such as " ('1 2 3', \"1 2 4\") " into ["1 2 3", "1 2 4"]: trim,
        // drop one outer pair of brackets, split on commas, trim each piece and remove one pair of
        // matching single or double quotes. Commas inside quotes are not treated specially, so
        // 'a,b' yields two values. Both "" and "()" give a list holding one empty string, which is
        // why callers skip those two inputs before calling it.
        String contenido = filtro.trim();
        // Brackets are removed only when both are present, so "(1,2" keeps its "(" on the first
        // value.
        if (contenido.startsWith("(") && contenido.endsWith(")")) {
            contenido = contenido.substring(1, contenido.length() - 1);
        }
        List<String> valores = new ArrayList<>();
        // String.split drops trailing empty pieces, so "1,2," gives two values, while "1,,2" keeps
        // an empty middle value that is later bound as "".
        for (String valor : contenido.split(",")) {
            String v = valor.trim();
            // Requiring at least two characters leaves a lone quote character as it is; mismatched
            // quotes such as 'a" are also left untouched.
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1);
            }
            valores.add(v);
        }
        return valores;
    }

    /**
     * Devuelve la lista de marcadores (?,?,...) para el número de valores indicado
     * @param n
     * @return 
     */
    private static String marcadores(int n) {
        // Builds the bracketed parameter-marker list for an IN clause: n = 3 gives "(?,?,?)" and n
        // = 0 gives "()". Its size must match the number of values later bound with setString.
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(")").toString();
    }

    /**
     * Obtener una zona por su clave
     * @param idCentro
     * @param idAlmacen
     * @param idZona
     * @return 
     */
    public Zona getZona(Integer idCentro, Integer idAlmacen, Integer idZona) {
        // Returns null both when no zone has that key and when the query fails. The Integer
        // arguments are unboxed by setInt, so a null key throws NullPointerException, which is not
        // caught here.
        Zona zona = null;
        try {
            // Left joins keep the zone even when its CentroAlmacen or Centro row is missing. The
            // CentroAlmacen column list is selected so that rellenaZona can build the zone's
            // CentroAlmacen through CentroAlmacenController.rellenaCentroAlmacen with prefix ca.
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(
                "select \n"
                    + CentroController.SQL_CENTRO + ",\n"
                    +CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                    +SQL_ZONA + " \n"
                    + "from Zona z \n"
                    + "left join CentroAlmacen ca on z.idCentro=ca.idCentro and z.idAlmacen=ca.idAlmacen \n"
                    + "left join Centro ce on z.idCentro=ce.idCentro \n"
                    + "where z.idCentro=? and z.idAlmacen=? and z.idZona=? "
            )){            
                st.setInt(1,idCentro);
                st.setInt(2, idAlmacen);
                st.setInt(3, idZona);
                try(ResultSet rs=st.executeQuery()){
                    // Only the first row is mapped; the three-part key is expected to match a
                    // single zone.
                    if(rs.next()){
                        // Prefix "z" matches the aliases produced by SQL_ZONA.
                        zona = rellenaZona(rs,"z");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return zona;
    }
    
    /**
     * Obtener una zona por su clave
     * @param idCentro
     * @param idAlmacen
     * @param idZona
     * @return 
     */
    public es.landezo.ittws.controllers.entities.custom.Zona getZonaCustom(Integer idCentro, Integer idAlmacen, Integer idZona) {
        // Same lookup and joins as getZona, mapped through rellenaZonaCustom into the custom Zona
        // type; it also gives null on no match or on failure.
        es.landezo.ittws.controllers.entities.custom.Zona zona = null;
        
        String sql = "select \n"
                + CentroController.SQL_CENTRO + ",\n"
                + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"                
                + SQL_ZONA + " \n"
                + "from Zona z \n"
                + "left join CentroAlmacen ca on z.idCentro=ca.idCentro and z.idAlmacen=ca.idAlmacen \n"
                + "left join Centro ce on z.idCentro=ce.idCentro \n"
                + "where z.idCentro=? and z.idAlmacen=? and z.idZona=? ";
        
        try {
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){            
                st.setInt(1,idCentro);
                st.setInt(2, idAlmacen);
                st.setInt(3, idZona);
                try(ResultSet rs=st.executeQuery()){
                    if(rs.next()){
                        zona = rellenaZonaCustom(rs,"z");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return zona;
    }

    /**
     * Obtiene el nombre de una zona
     * @param idCentro
     * @param idAlmacen
     * @param idZona
     * @return 
     */
    public String getNombreZona(Integer idCentro, Integer idAlmacen, Integer idZona) {
        
        // Starts as "" so callers get an empty name, not null, when the zone does not exist or the
        // query fails.
        String nombre = "";
        try {
            // Keys are written into the SQL text. A null Integer becomes the word null, the
            // comparison with NULL matches nothing, and the method returns "".
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT nombre \n" +
                                                                                            "FROM Zona \n" +
                                                                                           "WHERE idCentro = " +idCentro+" \n" +
                                                                                            "AND idAlmacen = " +idAlmacen+" \n" +
                                                                                            "AND idZona = " +idZona+" \n"
                )) {
                    try (ResultSet rs = st.executeQuery()) {
                        // With several rows the last name read wins.
                        while (rs.next()) {                            
                            nombre = rs.getString("nombre");
                        }
                    } 
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return nombre;
    }
    
    /**
     * Obtener todas las zonas en el centro y almacen solicitados
     * @param idCentro
     * @param idAlmacen
     * @return 
     */
    public List<Zona> getZonas(Integer idCentro, Integer idAlmacen) {
        // Returns every zone of the given centre and warehouse, zone 0 included; an empty list
        // means either that none exist or that the query failed. Without ORDER BY the list order
        // is whatever the database returns.
        List<Zona> lista = new ArrayList<>();
        try {
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(
                "select \n"
                    + CentroController.SQL_CENTRO + ",\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                    + SQL_ZONA
                    + " \nfrom Zona z \nleft join CentroAlmacen ca on z.idCentro=ca.idCentro and z.idAlmacen=ca.idAlmacen \n"
                    + "left join Centro ce on z.idCentro=ce.idCentro \n"
                    + "where z.idCentro=? and z.idAlmacen=? "
            )){            
                st.setInt(1,idCentro);
                st.setInt(2,idAlmacen);
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){
                        lista.add(rellenaZona(rs,"z"));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    
    /**
     * Obtener todas las zonas en el centro y almacen solicitados
     * @param idCentro centro a procesar
     * @param idAlmacen almacen a procesar, -1 para todos los almacenes
     * @param incluirTodos si es true se excluye la zona 0
     * @return 
     */
    public List<Zona> getTodasLasZonas(Integer idCentro, Integer idAlmacen, boolean incluirTodos) {
        // Fields are read straight from the Zona table, so the returned objects carry only key and
        // name, without a CentroAlmacen.
        List<Zona> lista = new ArrayList<>();
        // The MySQL IF expression replaces the name of zone 0 with 'Sin Zona'.
        String sql = " SELECT idZona, if(idZona = 0, 'Sin Zona', Nombre) as nombre, 0000 as id, idCentro, idAlmacen \n" +
                     " FROM Zona WHERE idCentro = "+idCentro;
        // -1 selects every warehouse of the centre; any other value, 0 included, filters on it.
        if (idAlmacen != -1) {
             sql += " and idAlmacen = "+idAlmacen+"\n" ;
        }
        // When incluirTodos is true zone 0 is left out, so the 'Sin Zona' label only appears when
        // it is false.
        if (incluirTodos) {
            sql += "  and idZona <> 0\n" ;
        }
        try {
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){            
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){
                        Zona z = new Zona();                         
                        // ZonaPK is built from centre, warehouse and zone, in that argument order.
                        z.setZonaPK(new ZonaPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getInt("idZona")));
                        z.setNombre(rs.getString("nombre"));
                        lista.add(z);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    
    /**
     * Obtener todas las zonas del centro salvo la zona 0
     * @param idCentro
     * @return 
     */
    public List<es.landezo.ittws.controllers.entities.custom.Zona> getZonasColas(int idCentro) {
        // Lists the zones of every warehouse in the centre except zone 0, with the warehouse name
        // and an identidadZona string "centro almacen zona" such as "1 2 3". That string is the
        // format that the filter values of getZonasCallesColas and getCallesZonas are compared
        // against.
        List<es.landezo.ittws.controllers.entities.custom.Zona> lista = new ArrayList<>();
        try {
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(
                "SELECT A.idAlmacen,A.nombre as nombreAlmacen,idZona,Z.nombre as nombreZona,\n" +
                "concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) as identidadZona, 0 as Seleccion \n" +
                "FROM Zona Z\n" +
                "LEFT JOIN CentroAlmacen A on A.idCentro = Z.idCentro and A.idAlmacen = Z.idAlmacen \n" +
                "WHERE Z.idCentro = "+ idCentro +"\n" +
                "and idZona <> 0;")){            
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){                        
                        es.landezo.ittws.controllers.entities.custom.Zona z = new es.landezo.ittws.controllers.entities.custom.Zona();                         
                        // Only zone and warehouse ids go into the key; idCentro stays at the
                        // ZonaPK default.
                        z.setZonaPK(new ZonaPK());
                        z.getZonaPK().setIdZona(rs.getInt("idZona"));
                        z.getZonaPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        z.setNombre(rs.getString("nombreZona"));
                        // This CentroAlmacen only carries a name, which is null when the left join
                        // finds no warehouse row.
                        z.setCentroAlmacen(new CentroAlmacen());
                        z.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        z.setIdentidadZona(rs.getString("identidadZona"));
                        lista.add(z);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    
    /**
     * Obtener todas las zonas de un almacén salvo la zona 0
     * @param idCentro
     * @param idAlmacen
     * @return 
     */
    public List<es.landezo.ittws.controllers.entities.custom.Zona> getZonasColasSinSuelo(int idCentro,int idAlmacen) {
        // Same mapping as getZonasColas but restricted to one warehouse; zone 0 is still excluded.
        List<es.landezo.ittws.controllers.entities.custom.Zona> lista = new ArrayList<>();
        try {
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(
                "SELECT Z.idZona, cast(Z.idZona as char) as zona, Z.nombre as nombreZona, 0 as Seleccion, A.idAlmacen,A.nombre as nombreAlmacen, concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) as identidadZona  \n" +
                "FROM Zona Z\n" +
                "LEFT JOIN CentroAlmacen A on A.idCentro = Z.idCentro and A.idAlmacen = Z.idAlmacen \n" +
                "WHERE Z.idCentro = "+ idCentro + " and Z.idAlmacen = "+idAlmacen+"\n" +
                "and idZona <> 0;")){            
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){                        
                        es.landezo.ittws.controllers.entities.custom.Zona z = new es.landezo.ittws.controllers.entities.custom.Zona();                         
                        z.setZonaPK(new ZonaPK());
                        z.getZonaPK().setIdZona(rs.getInt("idZona"));
                        z.getZonaPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        z.setNombre(rs.getString("nombreZona"));
                        z.setCentroAlmacen(new CentroAlmacen());
                        z.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        z.setIdentidadZona(rs.getString("identidadZona"));
                        lista.add(z);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    
    /**
     * Obtener las zonas con sus calles
     * @param idCentro
     * @param filtro
     * @param idAlmacen
     * @return 
     */
    public List<es.landezo.ittws.controllers.entities.custom.Zona> getZonasCallesColas(int idCentro
            ,String filtro,int idAlmacen) {
        // Returns one entry per zone and street, leaving out zones whose identidadZona appears in
        // filtro. Zone fields and street fields share one custom Zona object.
        List<es.landezo.ittws.controllers.entities.custom.Zona> lista = new ArrayList<>();
        try {            
            String sql = "SELECT CA.idAlmacen,CA.nombre as nombreAlmacen, \n" +
                "Z.idZona, cast(Z.idZona as char) as zona, Z.nombre, \n" +
                "concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) as identidadZona, \n" +
                "C.idCalle, cast(C.idCalle as char) as calle, C.nombre as nombreCalle, \n"+
                "0 as Seleccion \n" +
                "FROM Zona Z\n" +
                "LEFT JOIN CentroAlmacen CA on CA.idCentro = Z.idCentro and CA.idAlmacen = Z.idAlmacen \n" +
                "LEFT JOIN Calle C on Z.idCentro = C.idCentro and \n" +
                "Z.idAlmacen = C.idAlmacen and \n" +
                "Z.idZona = C.idZona \n" +
                "WHERE Z.idCentro = "+ idCentro +"\n"+
                "and C.idZona <> 0 and C.idCalle <> 0";
            
            // Here 0, not -1, means every warehouse.
            if (idAlmacen != 0) {
                sql += " and Z.idAlmacen = "+idAlmacen+"\n";
            }
            List<String> valoresFiltro = new ArrayList<>();
            // filtro must not be null; "" and "()" mean no exclusion.
            if (!filtro.isEmpty() && !filtro.equals("()")) {
                valoresFiltro = separaFiltro(filtro);
                // Example: filtro "('1 2 3','1 2 4')" adds "not in (?,?)" and binds "1 2 3" and "1
                // 2 4", so zones 3 and 4 of centre 1, warehouse 2 are left out.
                sql += " and concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) not in  "+marcadores(valoresFiltro.size());
            }
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){            
                // Indexes start at 1 because the filter markers are the only parameters; centre
                // and warehouse are concatenated into the text. Adding a marker before them would
                // shift these indexes.
                for (int i = 0; i < valoresFiltro.size(); i++) {
                    st.setString(i + 1, valoresFiltro.get(i));
                }
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){
                        es.landezo.ittws.controllers.entities.custom.Zona z = new es.landezo.ittws.controllers.entities.custom.Zona();                         
                        z.setZonaPK(new ZonaPK());
                        z.getZonaPK().setIdZona(rs.getInt("idZona"));
                        z.getZonaPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        z.setNombre(rs.getString("nombre"));
                        z.setCentroAlmacen(new CentroAlmacen());
                        z.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        z.setIdentidadZona(rs.getString("identidadZona"));
                        z.setIdCalle(rs.getInt("idCalle"));
                        z.setNombreCalle(rs.getString("nombreCalle"));
                        lista.add(z);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    /**
     * Counts, per zone and street, the slots matching the chosen slot type and state. exitLocation
     * picks the slot type, and filtro here limits the result to the listed zone ids instead of
     * excluding identidadZona values.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Zona> getZonasCallesColas(int idCentro
            ,String filtro,int idAlmacen, boolean exitLocation) {
        List<es.landezo.ittws.controllers.entities.custom.Zona> lista = new ArrayList<>();
        try {            
            String sql = "SELECT CA.idAlmacen,CA.nombre as nombreAlmacen, \n" +
                "Z.idZona, cast(Z.idZona as char) as zona, Z.nombre, \n" +
                "concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) as identidadZona, \n" +
                "C.idCalle, cast(C.idCalle as char) as calle, C.nombre as nombreCalle, \n" +
                "C.etiqueta as etiquetaCalle, 0 as Seleccion, count(H.idCentro) as numHuecos \n" ;
            sql += "FROM Zona Z \n" +
                "LEFT JOIN CentroAlmacen CA on CA.idCentro = Z.idCentro and CA.idAlmacen = Z.idAlmacen \n" +
                "LEFT JOIN Calle C on Z.idCentro = C.idCentro and \n" +
                "                                       Z.idAlmacen = C.idAlmacen and \n" +
                "                                       Z.idZona = C.idZona \n" ;
            // With exitLocation false, slots must have tipoHueco 6 and idEstadoHueco 0. The left
            // join to PedidoInternetReserva, together with the "PIR.idCentro is null" condition
            // added later, keeps only slots with no reservation row. With true, slots with
            // tipoHueco 9 in state 0 are counted without looking at reservations.
            if (!exitLocation) {
                sql += "INNER JOIN Hueco H on H.idCentro = Z.idCentro and \n" +
                "H.idAlmacen = Z.idAlmacen and \n" +
                "H.idZona <> 0 and \n" +
                "H.idZona = Z.idZona and \n" +
                "H.idCalle = C.idCalle and \n" +
                "H.tipoHueco = 6 and \n" +
                "H.idEstadoHueco = 0 \n" +
                "LEFT JOIN PedidoInternetReserva PIR ON PIR.idCentro = H.idCentro and \n" +
                "  PIR.idAlmacen = H.idAlmacen and \n" +
                "  PIR.idZona = H.idZona and \n" +
                "  PIR.idCalle = H.idCalle and \n" +
                "  PIR.idSeccion = H.idSeccion and \n" +
                "  PIR.idNivel = H.idNivel and \n" +
                "  PIR.idHueco = H.idHueco and \n" +
                "  PIR.idSubHueco = H.idSubHueco \n" ;
            } else {
                sql += "INNER JOIN Hueco H on H.idCentro = Z.idCentro and \n" +
                "H.idAlmacen = Z.idAlmacen and \n" +
                "H.idZona <> 0 and \n" +
                "H.idZona = Z.idZona and \n" +
                "H.idCalle = C.idCalle and \n" +
                "H.tipoHueco = 9 and \n" +
                "H.idEstadoHueco = 0 \n" ;
            }
            // The WHERE clause is opened here and every later fragment starts with "and", so this
            // order must be kept.
            sql += "WHERE Z.idCentro = "+ idCentro +" \n";
            if (idAlmacen != 0) {
                sql += " and Z.idAlmacen = "+idAlmacen+"\n";
            }
            if (!exitLocation) {
                // This test turns the left join into an anti-join. It must only be added when the
                // PIR join was added above, otherwise the alias PIR is unknown.
                sql += "and PIR.idCentro is null \n" ;
            }
            List<String> valoresFiltro = new ArrayList<>();
            if (!filtro.isEmpty() && !filtro.equals("()")) {
                valoresFiltro = separaFiltro(filtro);
                // Example: filtro "(3,5)" adds "Z.idZona in (?,?)" and binds "3" and "5". The
                // fragment has no trailing newline, but the closing bracket separates it from the
                // "and" that follows.
                sql += " and Z.idZona in "+marcadores(valoresFiltro.size());                
            }
            // Street conditions in WHERE drop zones without streets. The inner join to Hueco
            // already removes streets without matching slots, so every returned row has a
            // numHuecos of at least 1.
            sql += "and C.idZona <> 0 and C.idCalle <> 0 \n" +
                " \n" +
                "GROUP BY Z.idCentro, Z.idAlmacen, Z.idZona, C.idCalle \n" +
                "ORDER BY Z.idCentro, Z.idAlmacen, Z.idZona, C.idCalle";
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){            
                for (int i = 0; i < valoresFiltro.size(); i++) {
                    st.setString(i + 1, valoresFiltro.get(i));
                }
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){
                        es.landezo.ittws.controllers.entities.custom.Zona z = new es.landezo.ittws.controllers.entities.custom.Zona();                         
                        z.setZonaPK(new ZonaPK());
                        z.getZonaPK().setIdZona(rs.getInt("idZona"));
                        z.getZonaPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        z.setNombre(rs.getString("nombre"));
                        z.setCentroAlmacen(new CentroAlmacen());
                        z.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        z.setIdentidadZona(rs.getString("identidadZona"));
                        z.setIdCalle(rs.getInt("idCalle"));
                        z.setNombreCalle(rs.getString("nombreCalle"));
                        // total holds the number of matching slots in the street.
                        z.setTotal( rs.getInt("numHuecos") );
                        lista.add(z);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    
    /**
     * Obtener calles cruzando con zonas
     * @param idCentro
     * @param filtro
     * @param idAlmacen
     * @return 
     */
    public List<es.landezo.ittws.controllers.entities.custom.Zona> getCallesZonas(int idCentro
            ,String filtro,int idAlmacen) {
        // Builds the same query, exclusion filter and mapping as the three-argument
        // getZonasCallesColas, returning one entry per zone and street with the zones listed in
        // filtro left out.
        List<es.landezo.ittws.controllers.entities.custom.Zona> lista = new ArrayList<>();
        try {            
            String sql = "SELECT CA.idAlmacen,CA.nombre as nombreAlmacen, \n" +
                "Z.idZona, cast(Z.idZona as char) as zona, Z.nombre, \n" +
                "concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) as identidadZona, \n" +
                "C.idCalle, cast(C.idCalle as char) as calle, C.nombre as nombreCalle, \n"+
                "0 as Seleccion \n" +
                "FROM Zona Z\n" +
                "LEFT JOIN CentroAlmacen CA on CA.idCentro = Z.idCentro and CA.idAlmacen = Z.idAlmacen \n" +
                "LEFT JOIN Calle C on Z.idCentro = C.idCentro and \n" +
                "Z.idAlmacen = C.idAlmacen and \n" +
                "Z.idZona = C.idZona \n" +
                "WHERE Z.idCentro = "+ idCentro +"\n"+
                "and C.idZona <> 0 and C.idCalle <> 0";
            // 0 means every warehouse.
            if (idAlmacen != 0) {
                sql += " and Z.idAlmacen = "+idAlmacen+"\n";
            }
            List<String> valoresFiltro = new ArrayList<>();
            if (!filtro.isEmpty() && !filtro.equals("()")) {
                valoresFiltro = separaFiltro(filtro);
                // The marker count comes from the parsed filter, so the binding loop below fills
                // every marker.
                sql += " and concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) not in "+marcadores(valoresFiltro.size());
            }
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                for (int i = 0; i < valoresFiltro.size(); i++) {
                    st.setString(i + 1, valoresFiltro.get(i));
                }
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){
                        es.landezo.ittws.controllers.entities.custom.Zona z = new es.landezo.ittws.controllers.entities.custom.Zona();                         
                        z.setZonaPK(new ZonaPK());
                        z.getZonaPK().setIdZona(rs.getInt("idZona"));
                        z.getZonaPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        z.setNombre(rs.getString("nombre"));
                        z.setCentroAlmacen(new CentroAlmacen());
                        z.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        z.setIdentidadZona(rs.getString("identidadZona"));
                        z.setIdCalle(rs.getInt("idCalle"));
                        z.setNombreCalle(rs.getString("nombreCalle"));
                        lista.add(z);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    
    /**
     * Reports stored article weight per section, summed by the database, as zones holding streets
     * holding sections, with weight totals at each level and overload alerts on streets and zones.
     * The last list element holds the grand total. The zone range always applies; the street and
     * section ranges apply only when their start is not -1.
     */
    public List<ZonaCustom> getZonasPesoOptimizado(int idCentro, int idAlmacen, int idZonaIni, int idZonaFin, int idCalleIni, int idCalleFin, int idSeccionIni, int idSeccionFin, boolean dividirSecciones) {
        List<ZonaCustom> lista = new ArrayList<>();
        String sql = "";
        try {
            // Each row is one section because of the GROUP BY, and its peso is SUM(ROUND(pesoBruto
            // / 1000 * unidad1, 3)). Example: slot lines of 4 and 6 units of an article with
            // pesoBruto 250 give 1.0 + 1.5 = 2.5. Because of the left joins, a section without
            // articles still yields a row, with a null peso that is handled below as zero.
            sql = "SELECT H.idCentro, CN.nombre as nombreCentro, H.idAlmacen, CA.nombre as nombreAlmacen, H.idZona, Z.nombre as nombreZona, H.idCalle, C.nombre as nombreCalle, H.idSeccion, S.nombre as nombreSeccion, S.pesoMaximo as pesoMaximo, SUM(ROUND((A.pesoBruto / 1000) * AH.unidad1,3)) as peso\n"
                + "FROM Hueco H\n"
                + "LEFT JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and AH.idAlmacen = H.idAlmacen AND AH.idZona = H.idZona AND AH.idCalle = H.idCalle AND AH.idSeccion = H.idSeccion AND AH.idNivel = H.idNivel AND AH.idHueco = H.idHueco AND AH.idSubhueco = H.idSubhueco\n"
                + "LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                + "LEFT JOIN Centro CN ON CN.idCentro = H.idCentro\n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = H.idCentro AND CA.idAlmacen = H.idAlmacen\n"
                + "LEFT JOIN Zona Z ON Z.idCentro = H.idCentro AND Z.idAlmacen = H.idAlmacen AND Z.idZona = H.idZona\n"
                + "LEFT JOIN Calle C ON C.idCentro = H.idCentro AND C.idAlmacen = H.idAlmacen AND C.idZona = H.idZona AND C.idCalle = H.idCalle\n"
                + "LEFT JOIN Seccion S ON S.idCentro = H.idCentro AND S.idAlmacen = H.idAlmacen AND S.idZona = H.idZona AND S.idCalle = H.idCalle AND S.idSeccion = H.idSeccion\n"
                + "WHERE H.idCentro = " + idCentro + " AND H.idAlmacen = " + idAlmacen + " \n";
            sql += "AND H.idZona BETWEEN " + idZonaIni + " AND " + idZonaFin + " \n";
            if (idCalleIni != -1) {
                sql += "AND H.idCalle BETWEEN " + idCalleIni + " AND " + idCalleFin + "\n";
            }
            if (idSeccionIni != -1) {
                sql += "AND H.idSeccion BETWEEN " + idSeccionIni + " AND " + idSeccionFin + "\n";
            }
            // The loop below needs all sections of one street and of one zone to arrive in
            // adjacent rows; with no ORDER BY here, that order rests on how the database returns
            // this GROUP BY.
            sql += "GROUP BY H.idZona, H.idCalle, H.idSeccion;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {

            // Buffers the finished sections of the current street; it is copied into the street
            // and cleared at each street break.
            List<SeccionCustom> secciones = new ArrayList();

            // Initial empty zone, street and section give the comparisons on the first row objects
            // to call. rs.isFirst() forces every break on that row, which replaces them before
            // they are used.
            ZonaCustom zona = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());
            zona.getAlmacen().setCentroAlmacenPK(new CentroAlmacenPK());

            CalleCustom calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());

            SeccionCustom seccion = new SeccionCustom(new ArrayList<NivelCustom>());

            // Grand-total entry, appended after all zones with only its weight filled.
            ZonaCustom zonaTotales = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());
            zonaTotales.setPeso(BigDecimal.ZERO);

            while (rs.next()) {
                // Every row after the first means the previous section is finished, so it is
                // buffered and checked here, before the street break below. At this point calle
                // and zona still refer to that section's street and zone, which is what puts the
                // alert on the right parent.
                if (!rs.isFirst()) {
                    secciones.add(seccion);
                    // A maximum below 0.0001 means no limit and no alert. Example with pesoMaximo
                    // 100: a peso of 110 gives alert 1, and a peso of 125 or more gives alert 2.
                    if (seccion.getPesoMaximo().compareTo(BigDecimal.valueOf(0.0001)) >= 0) {
                        // Level 1 is only written while the street is at 1 or below, and the zone
                        // is only raised while it is at 1 or below, so an earlier level 2 is not
                        // lowered on this path.
                        if (seccion.getPeso().compareTo(seccion.getPesoMaximo()) >= 0 && calle.getAlerta() <= 1) {
                            calle.setAlerta(1);
                            if (zona.getAlerta() <= 1) {
                                zona.setAlerta(1);
                            }
                        }
                        // Level 2 is written without any guard.
                        if (seccion.getPeso().compareTo(seccion.getPesoMaximo().multiply(BigDecimal.valueOf(1.25))) >= 0) {
                            calle.setAlerta(2);
                            zona.setAlerta(2);
                        }
                    }
                }

                seccion = new SeccionCustom(new ArrayList<NivelCustom>());
                seccion.setIdCentro(rs.getInt("idCentro"));
                seccion.setIdAlmacen(rs.getInt("idAlmacen"));
                seccion.setIdZona(rs.getInt("idZona"));
                seccion.setIdCalle(rs.getInt("idCalle"));
                seccion.setIdSeccion(rs.getInt("idSeccion"));
                seccion.setNombre(rs.getString("nombreSeccion"));
                seccion.setNombreCalle(rs.getString("nombreCalle"));
                seccion.setPesoMaximo(rs.getBigDecimal("pesoMaximo"));
                // A section with no articles yields a null sum, stored as zero.
                seccion.setPeso(rs.getBigDecimal("peso") == null ? BigDecimal.ZERO : rs.getBigDecimal("peso"));

                // Street break, keyed on warehouse, zone and street. A zone change also changes
                // this key, so the finished street is attached to the old zone before the zone
                // break below replaces that zone.
                if (calle.getIdAlmacen() != rs.getInt("idAlmacen")
                    || calle.getIdZona() != rs.getInt("idZona")
                    || calle.getIdCalle() != rs.getInt("idCalle") || rs.isFirst()) {
                    if (!rs.isFirst()) {
                        if (dividirSecciones) {
                            // Splits the sections into two halves, the extra one going to the
                            // second: 5 sections give 2 and 3, and 1 section gives 0 and 1. Copies
                            // are taken because secciones is cleared right after.
                            calle.setSecciones1(new ArrayList<SeccionCustom>(secciones.subList(0, secciones.size() / 2)));
                            calle.setSecciones2(new ArrayList<SeccionCustom>(secciones.subList(secciones.size() / 2, secciones.size())));
                        } else {
                            calle.setSecciones1(new ArrayList<SeccionCustom>(secciones));
                        }
                        secciones.clear();
                        zona.getCalles().add(calle);
                    }
                    calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());
                    calle.setIdCentro(rs.getInt("idCentro"));
                    calle.setIdAlmacen(rs.getInt("idAlmacen"));
                    calle.setIdZona(rs.getInt("idZona"));
                    calle.setIdCalle(rs.getInt("idCalle"));
                    calle.setNombre(rs.getString("nombreCalle"));
                    calle.setIdZona(rs.getInt("idZona"));
                    calle.setPeso(BigDecimal.ZERO);
                }

                // Zone break, keyed on warehouse and zone; the previous zone already holds all its
                // streets, so it is appended to lista as it stands.
                if (zona.getAlmacen().getCentroAlmacenPK().getIdAlmacen() != rs.getInt("idAlmacen")
                    || zona.getIdZona() != rs.getInt("idZona") || rs.isFirst()) {
                    if (!rs.isFirst()) {
                        lista.add(zona);
                    }
                    zona = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());
                    zona.getCentro().setIdCentro(rs.getInt("idCentro"));
                    zona.getCentro().setNombre(rs.getString("nombreCentro"));
                    zona.getAlmacen().setCentroAlmacenPK(new CentroAlmacenPK());
                    zona.getAlmacen().setNombre(rs.getString("nombreAlmacen"));
                    zona.getAlmacen().getCentroAlmacenPK().setIdAlmacen(rs.getInt("idAlmacen"));
                    zona.setIdZona(rs.getInt("idZona"));
                    zona.setNombre(rs.getString("nombreZona"));
                    zona.setPeso(BigDecimal.ZERO);
                }

                // The row's weight is added once to the grand total, the zone and the street; the
                // section already carries it from the row.
                zonaTotales.setPeso(zonaTotales.getPeso().add(rs.getBigDecimal("peso") == null ? BigDecimal.ZERO : rs.getBigDecimal("peso")));
                zona.setPeso(zona.getPeso().add(rs.getBigDecimal("peso") == null ? BigDecimal.ZERO : rs.getBigDecimal("peso")));
                calle.setPeso(calle.getPeso().add(rs.getBigDecimal("peso") == null ? BigDecimal.ZERO : rs.getBigDecimal("peso")));

                // The last row has no following row to close it, so the pending section, street
                // and zone are flushed here and the grand total is appended as the last element.
                // With no rows the loop never runs and the list is empty, without a totals entry.
                if (rs.isLast()) {
                    // The pending zone is only appended at a zone break, so it is not yet in
                    // lista; the check compares its id with the id of the last listed zone before
                    // flushing.
                    if (lista.isEmpty() || lista.get(lista.size() - 1).getIdZona() != zona.getIdZona()) {
                        secciones.add(seccion);
                        // Applies the same thresholds to the last section, writing 1 and then 2 on
                        // its street and zone without the guards used earlier.
                        if (seccion.getPesoMaximo().compareTo(BigDecimal.valueOf(0.0001)) >= 0) {
                            if (seccion.getPeso().compareTo(seccion.getPesoMaximo()) >= 0) {
                                calle.setAlerta(1);
                                zona.setAlerta(1);
                            }
                            if (seccion.getPeso().compareTo(seccion.getPesoMaximo().multiply(BigDecimal.valueOf(1.25))) >= 0) {
                                calle.setAlerta(2);
                                zona.setAlerta(2);
                            }
                        }
                        if (dividirSecciones) {
                            calle.setSecciones1(new ArrayList<SeccionCustom>(secciones.subList(0, secciones.size() / 2)));
                            calle.setSecciones2(new ArrayList<SeccionCustom>(secciones.subList(secciones.size() / 2, secciones.size())));
                        } else {
                            calle.setSecciones1(new ArrayList<SeccionCustom>(secciones));
                        }
                        zona.getCalles().add(calle);
                        lista.add(zona);
                    }
                    lista.add(zonaTotales);
                }
            }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lista;
    }
    
    /**
     * Obtenemos una zona en concreto, aunque la API devuelve un listado, cogeremos la primera posición.
     * @param idCentro
     * @param idAlmacen
     * @param idZona
     * @param idCalle
     * @param idSeccion
     * @return - ZonaCustom
     */
    public ZonaCustom getZonasPeso(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion) {
        // Narrows every range to a single zone, street and section and returns the first list
        // element, which is the zone; -1 for street or section removes that filter in the called
        // method. When the list is empty, get(0) throws IndexOutOfBoundsException.
        return getZonasPeso(idCentro, idAlmacen, idZona, idZona,
                idCalle, idCalle, idSeccion, idSeccion, false).get(0);
    }
    
    /**
     * Obtiene el peso de los artículos agrupado por zona, calle, sección, nivel y hueco.
     * @param idCentro
     * @param idAlmacen
     * @param idZonaIni
     * @param idZonaFin
     * @param idCalleIni
     * @param idCalleFin
     * @param idSeccionIni
     * @param idSeccionFin
     * @param dividirSecciones
     * @return - List<ZonaCustom>
     */
    public List<ZonaCustom> getZonasPeso(int idCentro, int idAlmacen, int idZonaIni, int idZonaFin, int idCalleIni, int idCalleFin, int idSeccionIni, int idSeccionFin, boolean dividirSecciones) {
        // Reports stored articles per slot as a tree of zone, street, section, level and slot,
        // with the articles of each slot and weight summed at every level. Alerts are computed per
        // section with the same thresholds as getZonasPesoOptimizado, and the list ends with a
        // grand-total entry.
        List<ZonaCustom> lista = new ArrayList<>();
        String sql = "";
        try {
            // One row per article line in a slot, and the inner join drops slots with no articles.
            // peso is ROUND(pesoBruto / 1000 * unidad1, 3) for that line, and pesoArticulo is
            // pesoBruto / 1000 for one unit: a pesoBruto of 500 with 3 units gives pesoArticulo
            // 0.5 and peso 1.5.
            sql = "SELECT H.idCentro, CN.nombre as nombreCentro, H.idAlmacen, CA.nombre as nombreAlmacen, H.idZona, Z.nombre as nombreZona, H.idCalle, C.nombre as nombreCalle, H.idSeccion, S.nombre as nombreSeccion, S.pesoMaximo as pesoMaximo, H.idNivel, H.idHueco, H.idSubhueco, ROUND((A.pesoBruto / 1000) * AH.unidad1,3) as peso,AH.unidad1, A.idArticulo, A.descripcion, A.referencia, A.codigo_Barras, A.pesoBruto / 1000 as pesoArticulo\n"
                + "FROM Hueco H\n"
                + "INNER JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and AH.idAlmacen = H.idAlmacen AND AH.idZona = H.idZona AND AH.idCalle = H.idCalle AND AH.idSeccion = H.idSeccion AND AH.idNivel=H.idNivel and AH.idHueco = H.idHueco AND AH.idSubhueco = H.idSubhueco\n"
                + "LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                + "LEFT JOIN Centro CN ON CN.idCentro = H.idCentro\n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = H.idCentro AND CA.idAlmacen = H.idAlmacen\n"
                + "LEFT JOIN Zona Z ON Z.idCentro = H.idCentro AND Z.idAlmacen = H.idAlmacen AND Z.idZona = H.idZona\n"
                + "LEFT JOIN Calle C ON C.idCentro = H.idCentro AND C.idAlmacen = H.idAlmacen AND C.idZona = H.idZona AND C.idCalle = H.idCalle\n"
                + "LEFT JOIN Seccion S ON S.idCentro = H.idCentro AND S.idAlmacen = H.idAlmacen AND S.idZona = H.idZona AND S.idCalle = H.idCalle AND S.idSeccion = H.idSeccion\n"
                + "WHERE H.idCentro = " + idCentro + " AND H.idAlmacen = " + idAlmacen + " \n";
            sql += "AND H.idZona BETWEEN " + idZonaIni + " AND " + idZonaFin + " \n";
            if (idCalleIni != -1) {
                sql += "AND H.idCalle BETWEEN " + idCalleIni + " AND  " + idCalleFin + "\n";
            }
            if (idSeccionIni != -1) {
                sql += "AND H.idSeccion BETWEEN " + idSeccionIni + " AND " + idSeccionFin + "\n";
            }
            // This ordering keeps the rows of one zone, street, section, level and slot adjacent,
            // which the break detection needs; articles within a slot are not ordered.
            sql += "ORDER BY H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {

            List<SeccionCustom> secciones = new ArrayList();

            ZonaCustom zona = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());
            zona.getAlmacen().setCentroAlmacenPK(new CentroAlmacenPK());

            CalleCustom calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());

            SeccionCustom seccion = new SeccionCustom(new ArrayList<NivelCustom>());

            NivelCustom nivel = new NivelCustom(new ArrayList<HuecoCustom>());

            // Initial empty slot and article; the merge test below is skipped on the first row by
            // its leading !rs.isFirst().
            HuecoCustom hueco = new HuecoCustom(new HuecoPK());

            ZonaCustom zonaTotales = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());

            // Holds the last article line read, so that consecutive rows for the same article in
            // the same slot can be merged into it.
            ArticuloHueco articulo = new ArticuloHueco();

            zonaTotales.setCantidad(BigDecimal.ZERO);
            zonaTotales.setPeso(BigDecimal.ZERO);
            zonaTotales.setVolumen(BigDecimal.ZERO);

            while (rs.next()) {
                // Mismo artículo en el mismo hueco: se acumulan unidades y peso
                if (!rs.isFirst()
                    && nivel.getIdAlmacen() == rs.getInt("idAlmacen")
                    && hueco.getHuecoPK().getIdZona() == rs.getInt("idZona")
                    && hueco.getHuecoPK().getIdCalle() == rs.getInt("idCalle")
                    && hueco.getHuecoPK().getIdSeccion() == rs.getInt("idSeccion")
                    && hueco.getHuecoPK().getIdNivel() == rs.getInt("idNivel")
                    && hueco.getHuecoPK().getIdHueco().equals(rs.getString("idHueco"))
                    && articulo.getIdArticulo().getIdArticulo().equals(rs.getString("idArticulo"))) {

                    // Example: consecutive rows of 3 and 2 units of an article with pesoArticulo
                    // 0.5 end as unidad1 5 and a pesoBruto of 1.5 + 1.0 = 2.5. Here pesoBruto
                    // carries the line weight and pesoNeto the per-unit weight. idSubhueco is not
                    // part of the merge test.
                    articulo.setUnidad1(articulo.getUnidad1().add(rs.getBigDecimal("unidad1")));
                    articulo.getIdArticulo().setPesoBruto(articulo.getIdArticulo().getPesoBruto().add(rs.getBigDecimal("peso")));
                } else {
                    // Starts a new article line; it goes into whichever slot is current after the
                    // breaks below, at the end of this branch.
                    articulo = new ArticuloHueco();

                    articulo.setIdArticulo(new Articulo());
                    articulo.getIdArticulo().setIdArticulo(rs.getString("idArticulo"));
                    articulo.getIdArticulo().setPesoNeto(rs.getBigDecimal("pesoArticulo"));
                    articulo.getIdArticulo().setPesoBruto(rs.getBigDecimal("peso"));
                    articulo.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                    articulo.getIdArticulo().setReferencia(rs.getString("referencia"));
                    // lote receives the slot id and idArticuloHueco a fixed 1.
                    articulo.setLote(rs.getString("idHueco"));
                    articulo.setIdArticuloHueco(1);
                    articulo.getIdArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                    articulo.setUnidad1(rs.getBigDecimal("unidad1"));

                    // Breaks run from the innermost level outwards (slot, level, section, street,
                    // zone). Each finished node is attached to its parent while that parent still
                    // refers to the finished one, and only then is the parent itself replaced.
                    // idSubhueco is not part of the slot key.
                    if (hueco.getHuecoPK().getIdAlmacen() != rs.getInt("idAlmacen")
                        || hueco.getHuecoPK().getIdZona() != rs.getInt("idZona")
                        || hueco.getHuecoPK().getIdCalle() != rs.getInt("idCalle")
                        || hueco.getHuecoPK().getIdSeccion() != rs.getInt("idSeccion")
                        || hueco.getHuecoPK().getIdNivel() != rs.getInt("idNivel")
                        || !hueco.getHuecoPK().getIdHueco().equals(rs.getString("idHueco")) || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            nivel.getHuecos().add(hueco);
                        }
                        hueco = new HuecoCustom();
                        hueco.setHuecoPK(new HuecoPK());
                        hueco.getHuecoPK().setIdCentro(rs.getInt("idCentro"));
                        hueco.getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        hueco.getHuecoPK().setIdZona(rs.getInt("idZona"));
                        hueco.getHuecoPK().setIdCalle(rs.getInt("idCalle"));
                        hueco.getHuecoPK().setIdSeccion(rs.getInt("idSeccion"));
                        hueco.getHuecoPK().setIdNivel(rs.getInt("idNivel"));
                        hueco.getHuecoPK().setIdHueco(rs.getString("idHueco"));
                        hueco.getHuecoPK().setIdSubhueco(rs.getString("idSubHueco"));
                        hueco.setPeso(BigDecimal.ZERO);
                        hueco.setVolumen(BigDecimal.ZERO);
                        hueco.setCantidad(BigDecimal.ZERO);
                        hueco.setArticuloHuecoList(new ArrayList<ArticuloHueco>());
                    }

                    // Level break; the previous level already holds its last slot from the slot
                    // break above.
                    if (nivel.getIdAlmacen() != rs.getInt("idAlmacen")
                        || nivel.getIdZona() != rs.getInt("idZona")
                        || nivel.getIdCalle() != rs.getInt("idCalle")
                        || nivel.getIdSeccion() != rs.getInt("idSeccion")
                        || nivel.getIdNivel() != rs.getInt("idNivel") || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            seccion.getNiveles().add(nivel);
                        }
                        nivel = new NivelCustom(new ArrayList<HuecoCustom>());
                        nivel.setIdCentro(rs.getInt("idCentro"));
                        nivel.setIdAlmacen(rs.getInt("idAlmacen"));
                        nivel.setIdZona(rs.getInt("idZona"));
                        nivel.setIdCalle(rs.getInt("idCalle"));
                        nivel.setIdSeccion(rs.getInt("idSeccion"));
                        nivel.setIdNivel(rs.getInt("idNivel"));
                        nivel.setPeso(BigDecimal.ZERO);
                        nivel.setVolumen(BigDecimal.ZERO);
                        nivel.setCantidad(BigDecimal.ZERO);
                    }

                    // Section break; the finished section is buffered for its street and checked
                    // against its pesoMaximo with the same 0.0001 floor and the same 100% and 125%
                    // thresholds.
                    if (seccion.getIdAlmacen() != rs.getInt("idAlmacen")
                        || seccion.getIdZona() != rs.getInt("idZona")
                        || seccion.getIdCalle() != rs.getInt("idCalle")
                        || seccion.getIdSeccion() != rs.getInt("idSeccion") || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            secciones.add(seccion);
                            if (seccion.getPesoMaximo().compareTo(BigDecimal.valueOf(0.0001)) >= 0) {
                                if (seccion.getPeso().compareTo(seccion.getPesoMaximo()) >= 0 && calle.getAlerta() <= 1) {
                                    calle.setAlerta(1);
                                    zona.setAlerta(1);
                                }
                                if (seccion.getPeso().compareTo(seccion.getPesoMaximo().multiply(BigDecimal.valueOf(1.25))) >= 0) {
                                    calle.setAlerta(2);
                                    zona.setAlerta(2);
                                }
                            }
                        }
                        seccion = new SeccionCustom(new ArrayList<NivelCustom>());
                        seccion.setIdCentro(rs.getInt("idCentro"));
                        seccion.setIdAlmacen(rs.getInt("idAlmacen"));
                        seccion.setIdZona(rs.getInt("idZona"));
                        seccion.setIdCalle(rs.getInt("idCalle"));
                        seccion.setIdSeccion(rs.getInt("idSeccion"));
                        seccion.setNombre(rs.getString("nombreSeccion"));
                        seccion.setNombreCalle(rs.getString("nombreCalle"));
                        seccion.setPesoMaximo(rs.getBigDecimal("pesoMaximo"));
                        seccion.setPeso(BigDecimal.ZERO);
                        seccion.setVolumen(BigDecimal.ZERO);
                        seccion.setCantidad(BigDecimal.ZERO);
                    }

                    // Street break; secciones is copied into the street before it is cleared, and
                    // the street joins the zone that is still current.
                    if (calle.getIdAlmacen() != rs.getInt("idAlmacen")
                        || calle.getIdZona() != rs.getInt("idZona")
                        || calle.getIdCalle() != rs.getInt("idCalle") || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            if (dividirSecciones) {
                                calle.setSecciones1(new ArrayList<SeccionCustom>(secciones.subList(0, secciones.size() / 2)));
                                calle.setSecciones2(new ArrayList<SeccionCustom>(secciones.subList(secciones.size() / 2, secciones.size())));
                            } else {
                                calle.setSecciones1(new ArrayList<SeccionCustom>(secciones));
                            }
                            zona.getCalles().add(calle);
                            secciones.clear();
                        }
                        calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());
                        calle.setIdCentro(rs.getInt("idCentro"));
                        calle.setIdAlmacen(rs.getInt("idAlmacen"));
                        calle.setIdZona(rs.getInt("idZona"));
                        calle.setIdCalle(rs.getInt("idCalle"));
                        calle.setNombre(rs.getString("nombreCalle"));
                        calle.setIdZona(rs.getInt("idZona"));
                        calle.setPeso(BigDecimal.ZERO);
                        calle.setVolumen(BigDecimal.ZERO);
                        calle.setCantidad(BigDecimal.ZERO);
                    }

                    // Zone break, keyed on warehouse and zone; the finished zone already holds its
                    // streets.
                    if (zona.getAlmacen().getCentroAlmacenPK().getIdAlmacen() != rs.getInt("idAlmacen")
                        || zona.getIdZona() != rs.getInt("idZona") || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            lista.add(zona);
                        }
                        zona = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());
                        zona.getCentro().setIdCentro(rs.getInt("idCentro"));
                        zona.getCentro().setNombre(rs.getString("nombreCentro"));
                        zona.getAlmacen().setCentroAlmacenPK(new CentroAlmacenPK());
                        zona.getAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        zona.getAlmacen().getCentroAlmacenPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        zona.setIdZona(rs.getInt("idZona"));
                        zona.setNombre(rs.getString("nombreZona"));
                        zona.setPeso(BigDecimal.ZERO);
                        zona.setVolumen(BigDecimal.ZERO);
                        zona.setCantidad(BigDecimal.ZERO);
                    }
                    // Only a new article line is added here, because a merged line is already in
                    // the list.
                    hueco.getArticuloHuecoList().add(articulo);
                }
                // Every row's weight, merged or not, is added to the grand total and to the
                // current zone, street, section, level and slot, so each level's weight equals the
                // sum of its article lines.
                zonaTotales.setPeso(zonaTotales.getPeso().add(rs.getBigDecimal("peso")));
                zona.setPeso(zona.getPeso().add(rs.getBigDecimal("peso")));
                calle.setPeso(calle.getPeso().add(rs.getBigDecimal("peso")));
                seccion.setPeso(seccion.getPeso().add(rs.getBigDecimal("peso")));
                nivel.setPeso(nivel.getPeso().add(rs.getBigDecimal("peso")));
                hueco.setPeso(hueco.getPeso().add(rs.getBigDecimal("peso")));

                // The last row closes every open node: slot into level, level into section,
                // section into the buffer and street, street into zone and zone into lista. The
                // grand total is then appended; no rows means an empty list.
                if (rs.isLast()) {
                    if (lista.isEmpty() || lista.get(lista.size() - 1).getIdZona() != zona.getIdZona()) {
                        nivel.getHuecos().add(hueco);
                        seccion.getNiveles().add(nivel);
                        secciones.add(seccion);
                        if (seccion.getPesoMaximo().compareTo(BigDecimal.valueOf(0.0001)) >= 0) {
                            if (seccion.getPeso().compareTo(seccion.getPesoMaximo()) >= 0) {
                                calle.setAlerta(1);
                                zona.setAlerta(1);
                            }
                            if (seccion.getPeso().compareTo(seccion.getPesoMaximo().multiply(BigDecimal.valueOf(1.25))) >= 0) {
                                calle.setAlerta(2);
                                zona.setAlerta(2);
                            }
                        }
                        if (dividirSecciones) {
                            calle.setSecciones1(new ArrayList<SeccionCustom>(secciones.subList(0, secciones.size() / 2)));
                            calle.setSecciones2(new ArrayList<SeccionCustom>(secciones.subList(secciones.size() / 2, secciones.size())));
                        } else {
                            // Here secciones itself, not a copy, becomes the street's list, since
                            // the buffer is not read again afterwards.
                            calle.setSecciones1(secciones);
                        }
                        zona.getCalles().add(calle);
                        lista.add(zona);
                    }
                    lista.add(zonaTotales);
                }
            }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return lista;
    }
    
    /**
     * Obtenemos una zona en concreto, aunque la API devuelve un listado, cogeremos la primera posición.
     * @param idCentro
     * @param idAlmacen
     * @param idZona
     * @param idCalle
     * @param idSeccion
     * @param idNivelIni
     * @param idNivelFin
     * @return - ZonaCustom
     */
    public ZonaCustom getZonas(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivelIni, int idNivelFin,
                               Date fechaIni, Date fechaFin, int tipoFecha) {
        // Wraps the single warehouse in a list and narrows zone, street and section to one value
        // each, keeping the level range and the dates. Since the called method only filters on
        // values above 0, passing 0 for zone, street or section turns that filter off. It returns
        // the first zone and throws IndexOutOfBoundsException when the list is empty.
        return getZonas(idCentro, new ArrayList<>(Arrays.asList(idAlmacen)), idZona, idZona,
                idCalle, idCalle, idSeccion, idSeccion, idNivelIni, idNivelFin, fechaIni, fechaFin, false, tipoFecha).get(0);
    }
    
    /**
     * Obtiene las operaciones, expediciones, cantidad, peso y volumen de salida por hueco, agrupados por zona, calle, sección y nivel.
     * @param idCentro
     * @param idAlmacenes
     * @param idZonaIni
     * @param idZonaFin
     * @param idCalleIni
     * @param idCalleFin
     * @param idSeccionIni
     * @param idSeccionFin
     * @param idNivelIni
     * @param idNivelFin
     * @param fechaIni
     * @param fechaFin
     * @param dividirSecciones
     * @param tipoFecha fecha por la que se filtra: 1 = fecha del pedido, 2 = fecha de cierre de la expedición, otro = fecha de creación del movimiento.
     * @return 
     */
    public List<ZonaCustom> getZonas(int idCentro, List<Integer> idAlmacenes, int idZonaIni, int idZonaFin, int idCalleIni, int idCalleFin,
            int idSeccionIni, int idSeccionFin, int idNivelIni, int idNivelFin, Date fechaIni, Date fechaFin, boolean dividirSecciones, int tipoFecha) {
        // Reports outgoing movement activity per slot over a date range as a tree of zone, street,
        // section, level and slot, with operation, expedition, quantity, weight and volume totals
        // at each level, followed by a grand total. Every slot in range is listed, including slots
        // without movements.
        List<ZonaCustom> lista = new ArrayList<>();
        String sql = "";
        // List.toString gives "[1, 2]", which is turned into "(1, 2)" for the IN clauses. An empty
        // list gives "()", but that text is not used because both IN clauses are skipped for an
        // empty list.
        String almacenes = idAlmacenes.toString().replace("[","(");
        almacenes = almacenes.replace("]",")");
        // Declared outside the try so that the finally block can close it.
        PreparedStatement st = null;
        
        try {
            // La siguiente SQL realiza una consulta a los movimientos para agruparlos por los datos que luego vamos a ver en la tabla.
            sql = " SELECT  org_idAlmacen as idAlmacen,\n" +
                  "       org_idZona as idZona,\n" +
                  "       org_idCalle as idCalle,\n" +
                  "       org_idSeccion as idSeccion,\n" +
                  "       org_idNivel as idNivel,\n" +
                  "       org_idHueco as idHueco,\n" +
                  "       org_idSubhueco as idSubHueco,\n" +
                  "       count(M.idMovimiento) as numMovimiento,\n" +
                  "       count(distinct(E.idExpedicion)) as numExpedicion, \n" +
                  "       sum(M.unidad1) as cantidad, \n" +
                  "       sum(M.unidad1 *A.pesoBruto/1000) as peso, \n"+
                  "       sum(M.unidad1 * A.volumen/1000000) as volumen \n"+
                  " FROM DocumentoMovimiento D \n"+
                  "      LEFT JOIN Expedicion E on E.idExpedicion = D.idExpedicion  \n"+
                  "      LEFT JOIN Movimiento M on D.idDocumentoMovimiento = M.idDocumentoMovimiento \n"+
                  "      LEFT JOIN Articulo  A on M.idArticulo = A.idArticulo \n"+
                  "      LEFT JOIN OrdenReposicion O ON O.idOrdenReposicion = D.idOrdenReposicion \n";
                  // For tipoFecha 1 the date filter is on PedidoSalida, so this inner join drops
                  // movements whose expedition has no PedidoSalida row.
                  if (tipoFecha==1) {
                      sql += "    INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n";
                  }                  
                  // Only documents of origin 4 or 10 with an expedition, or of origin 16 with a
                  // reposition order of type 100, are counted, and only movements with idTipoMvto
                  // 4 whose org_idCentro is the given centre.
                  sql += " WHERE \n" +
                  "      ( (D.idDocumentoMovimientoOrigen in (4,10) and D.idExpedicion > 0 ) or  \n"+
                  "        (D.idDocumentoMovimientoOrigen = 16 and D.idOrdenReposicion > 0 and O.idTipoOrden = 100) ) and \n" +
                  "      M.idTipoMvto = 4 and \n" +
                  "      M.org_idCentro = "+idCentro+" and \n" ;
                  // The warehouse filter is skipped for an empty list, which then means every
                  // warehouse.
                  if (!idAlmacenes.isEmpty()) {                  
                  sql +=  "      M.org_idAlmacen IN "+almacenes+" and \n";
                }                  
                  // Movements from an origin whose zone, street, section or level is 0 or whose
                  // slot id is empty, and movements with an empty dest_sscc, are left out. The
                  // fragment ends with "and", so the date condition must follow it.
                  sql +=  "      M.org_idZona <> 0 and \n" +
                  "      M.org_idCalle <> 0 and\n" +
                  "      M.org_idSeccion <> 0 and \n" +
                  "      M.org_idNivel <> 0 and \n" +
                  "      M.org_idHueco <> '' and \n" +
                  "      M.dest_sscc <> '' and\n" ;
                // formateaFechaHoraEng writes each date into a quoted literal. Case 2 also
                // requires E.estado = 1, and any tipoFecha other than 1 or 2 filters on the
                // movement's creation date.
                switch (tipoFecha) {
                   case 1:    sql += "PS.fecha BETWEEN '"+Fecha.formateaFechaHoraEng(fechaIni)+"' and \n'"+Fecha.formateaFechaHoraEng(fechaFin)+"' \n";
                              break;
                   case 2:    sql += "E.fecha_cierre BETWEEN '"+Fecha.formateaFechaHoraEng(fechaIni)+"' and \n'"+Fecha.formateaFechaHoraEng(fechaFin)+"' and \n"+
                                     "E.estado = 1\n";
                              break;
                   default:   sql += "M.fecha_creacion BETWEEN '"+Fecha.formateaFechaHoraEng(fechaIni)+"' and \n'"+Fecha.formateaFechaHoraEng(fechaFin)+"'\n";
                              break;
                }                  
                // These range filters use "> 0" as their switch, so 0 or a negative start disables
                // a range.
                if (idZonaIni > 0) {
                     sql += "AND org_idZona BETWEEN " + idZonaIni + " AND " + idZonaFin + " \n";
                }
                if (idCalleIni > 0) {
                     sql += "      AND org_idCalle BETWEEN " + idCalleIni + " AND " + idCalleFin + "\n";
                }
                if (idSeccionIni > 0) {
                     sql += "      AND org_idSeccion BETWEEN " + idSeccionIni + " AND " + idSeccionFin + "\n";
                }
                if (idNivelIni > 0) {
                     sql += "      AND org_idNivel BETWEEN " + idNivelIni + " AND " + idNivelFin + "\n";                   
                }
                // Positional GROUP BY over the seven org_ columns gives one row per origin slot,
                // with its counts and sums.
                sql += "      GROUP BY 1,2,3,4,5,6,7";
                // La consulta principal cruza los huecos con los movimientos agrupados por hueco.
                sql = "SELECT H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, S.pesoMaximo, H.idNivel, H.idHueco, H.idSubhueco, tmp.numMovimiento, tmp.numExpedicion, tmp.cantidad,(tmp.peso/1000) as peso, tmp.volumen, Z.nombre as nombreZona, C.nombre as nombreCalle, S.nombre as nombreSeccion, CA.nombre as nombreAlmacen\n" +
                      "FROM Hueco H\n" +
                      "LEFT JOIN CentroAlmacen CA ON CA.idCentro = H.idCentro AND CA.idAlmacen = H.idAlmacen\n" +
                      "LEFT JOIN Zona Z ON Z.idCentro = H.idCentro AND Z.idAlmacen = H.idAlmacen AND Z.idZona = H.idZona\n" +
                      "LEFT JOIN Calle C ON C.idCentro = H.idCentro AND C.idAlmacen = H.idAlmacen AND C.idZona = H.idZona AND C.idCalle = H.idCalle\n" +
                      "LEFT JOIN Seccion S ON S.idCentro = H.idCentro AND S.idAlmacen = H.idAlmacen AND S.idZona = H.idZona AND S.idCalle = H.idCalle AND S.idSeccion = H.idSeccion\n"+
                      "LEFT JOIN ("+sql+") tmp\n"+
                      "ON H.idCentro="+idCentro+"\n"+
                      "AND tmp.idAlmacen = H.idAlmacen\n"+
                      "AND tmp.idZona = H.idZona\n"+
                      "AND tmp.idCalle = H.idCalle\n"+                      
                      "AND tmp.idSeccion = H.idSeccion\n"+
                      "AND tmp.idNivel = H.idNivel\n"+
                      "AND tmp.idHueco = H.idHueco\n"+
                      "AND tmp.idSubhueco = H.idSubhueco\n"+
                      "WHERE H.idCentro = "+idCentro+" \n";
                // The main query starts from Hueco and left joins the aggregated movements, so
                // slots without movements come back with null figures. The subquery's peso is
                // divided by 1000 again: 10 units with pesoBruto 2000 give 20 in the subquery and
                // 0.02 here. The range filters are repeated on H so that only slots inside the
                // ranges are listed.
                if (!idAlmacenes.isEmpty()) {
                    sql += "AND H.idAlmacen IN "+almacenes+" \n";
                }
                if (idZonaIni > 0) {
                    sql += "AND H.idZona BETWEEN " + idZonaIni + " AND " + idZonaFin + "\n";
                }
                if (idCalleIni > 0) {
                    sql += "AND H.idCalle BETWEEN " + idCalleIni + " AND " + idCalleFin + "\n";
                }
                if (idSeccionIni > 0) {
                    sql += "AND H.idSeccion BETWEEN " + idSeccionIni + " AND " + idSeccionFin + "\n";
                }
                if (idNivelIni > 0) {
                    sql += "AND H.idNivel BETWEEN " + idNivelIni + " AND " + idNivelFin + "\n";
                }
                // One row per slot, ordered by its full key, which the break detection below
                // relies on.
                sql += "GROUP BY H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco\n" +
                      "ORDER BY H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco";
                // Prints the full SQL to standard output on every call.
                System.out.println(sql);
            // This statement is not in a try-with-resources; the finally block closes it, while
            // the inner try closes the result set.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (ResultSet rs = st.executeQuery()) {

                List<SeccionCustom> secciones = new ArrayList();

                ZonaCustom zona = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());
                zona.getAlmacen().setCentroAlmacenPK(new CentroAlmacenPK());

                CalleCustom calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());

                SeccionCustom seccion = new SeccionCustom(new ArrayList<NivelCustom>());

                NivelCustom nivel = new NivelCustom(new ArrayList<HuecoCustom>());

                ZonaCustom zonaTotales = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());

                zonaTotales.setCantidad(BigDecimal.ZERO);
                zonaTotales.setPeso(BigDecimal.ZERO);
                zonaTotales.setVolumen(BigDecimal.ZERO);

                while (rs.next()) {
                    // A new slot is built for every row, since the query already grouped the rows
                    // by slot; it is appended to the level only after the breaks, at the end of
                    // the iteration.
                    HuecoCustom hueco = new HuecoCustom();

                    hueco.setHuecoPK(new HuecoPK());
                    hueco.getHuecoPK().setIdCentro(idCentro);
                    hueco.getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
                    hueco.getHuecoPK().setIdZona(rs.getInt("idZona"));
                    hueco.getHuecoPK().setIdCalle(rs.getInt("idCalle"));
                    hueco.getHuecoPK().setIdSeccion(rs.getInt("idSeccion"));
                    hueco.getHuecoPK().setIdNivel(rs.getInt("idNivel"));
                    hueco.getHuecoPK().setIdHueco(rs.getString("idHueco"));
                    hueco.getHuecoPK().setIdSubhueco(rs.getString("idSubHueco"));
                    // getInt returns 0 for the null counts of slots without movements, and the
                    // BigDecimal figures are mapped from null to zero just below.
                    hueco.setOperaciones(rs.getInt("numMovimiento"));
                    hueco.setExpediciones(rs.getInt("numExpedicion"));
                    hueco.setCantidad(rs.getBigDecimal("cantidad")==null?BigDecimal.ZERO:rs.getBigDecimal("cantidad"));
                    hueco.setPeso(rs.getBigDecimal("peso")==null?BigDecimal.ZERO:rs.getBigDecimal("peso"));
                    hueco.setVolumen(rs.getBigDecimal("volumen")==null?BigDecimal.ZERO:rs.getBigDecimal("volumen"));

                    // Level break; no slot is attached here, because each slot is appended to the
                    // level that is current at the end of its own row.
                    if (nivel.getIdAlmacen() != rs.getInt("idAlmacen")
                        || nivel.getIdZona() != rs.getInt("idZona")
                        || nivel.getIdCalle() != rs.getInt("idCalle")
                        || nivel.getIdSeccion() != rs.getInt("idSeccion")
                        || nivel.getIdNivel() != rs.getInt("idNivel") || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            seccion.getNiveles().add(nivel);
                        }
                        nivel = new NivelCustom(new ArrayList<HuecoCustom>());
                        nivel.setIdCentro(idCentro);
                        nivel.setIdAlmacen(rs.getInt("idAlmacen"));
                        nivel.setIdZona(rs.getInt("idZona"));
                        nivel.setIdCalle(rs.getInt("idCalle"));
                        nivel.setIdSeccion(rs.getInt("idSeccion"));
                        nivel.setIdNivel(rs.getInt("idNivel"));
                        // Each new level starts with a list of five zero values.
                        nivel.setValores(new ArrayList(Arrays.asList(BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO)));
                        nivel.setPeso(BigDecimal.ZERO);
                        nivel.setVolumen(BigDecimal.ZERO);
                        nivel.setCantidad(BigDecimal.ZERO);
                    }

                    // Section break; no weight alerts are computed in this report.
                    if (seccion.getIdAlmacen() != rs.getInt("idAlmacen")
                        || seccion.getIdZona() != rs.getInt("idZona")
                        || seccion.getIdCalle() != rs.getInt("idCalle")
                        || seccion.getIdSeccion() != rs.getInt("idSeccion") || rs.isFirst()) {
                        // The finished section's last level was already pushed by the level break
                        // above, so the section is complete when it is buffered.
                        if (!rs.isFirst()) {
                            secciones.add(seccion);
                        }
                        seccion = new SeccionCustom(new ArrayList<NivelCustom>());
                        seccion.setIdCentro(idCentro);
                        seccion.setIdAlmacen(rs.getInt("idAlmacen"));
                        seccion.setIdZona(rs.getInt("idZona"));
                        seccion.setIdCalle(rs.getInt("idCalle"));
                        seccion.setIdSeccion(rs.getInt("idSeccion"));
                        seccion.setNombre(rs.getString("nombreSeccion"));
                        seccion.setNombreCalle(rs.getString("nombreCalle"));
                        seccion.setPesoMaximo(rs.getBigDecimal("pesoMaximo"));
                        seccion.setPeso(BigDecimal.ZERO);
                        seccion.setVolumen(BigDecimal.ZERO);
                        seccion.setCantidad(BigDecimal.ZERO);
                    }

                    // Street break; the halves or the full list are copied from secciones before
                    // it is cleared.
                    if (calle.getIdAlmacen() != rs.getInt("idAlmacen")
                        || calle.getIdZona() != rs.getInt("idZona")
                        || calle.getIdCalle() != rs.getInt("idCalle") || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            if (dividirSecciones) {
                                calle.setSecciones1(new ArrayList<SeccionCustom>(secciones.subList(0, secciones.size() / 2)));
                                calle.setSecciones2(new ArrayList<SeccionCustom>(secciones.subList(secciones.size() / 2, secciones.size())));
                            } else {
                                calle.setSecciones1(new ArrayList<SeccionCustom>(secciones));
                            }
                            zona.getCalles().add(calle);
                            secciones.clear();
                        }
                        calle = new CalleCustom(new ArrayList<SeccionCustom>(), new ArrayList<SeccionCustom>());
                        calle.setIdCentro(idCentro);
                        calle.setIdAlmacen(rs.getInt("idAlmacen"));
                        calle.setIdZona(rs.getInt("idZona"));
                        calle.setIdCalle(rs.getInt("idCalle"));
                        calle.setNombre(rs.getString("nombreCalle"));
                        calle.setIdZona(rs.getInt("idZona"));
                        calle.setPeso(BigDecimal.ZERO);
                        calle.setVolumen(BigDecimal.ZERO);
                        calle.setCantidad(BigDecimal.ZERO);
                    }

                    // On a zone change the finished zone, whose streets were already added by the
                    // street break above, is added to the list.
                    if (zona.getAlmacen().getCentroAlmacenPK().getIdAlmacen() != rs.getInt("idAlmacen")
                        || zona.getIdZona() != rs.getInt("idZona") || rs.isFirst()) {
                        if (!rs.isFirst()) {
                            lista.add(zona);
                        }
                        zona = new ZonaCustom(new ArrayList<CalleCustom>(), new Centro(), new CentroAlmacen());
                        zona.getCentro().setIdCentro(idCentro);
                        // This query selects no centre name, so an empty string is set.
                        zona.getCentro().setNombre("");
                        zona.getAlmacen().setCentroAlmacenPK(new CentroAlmacenPK());
                        zona.getAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        zona.getAlmacen().getCentroAlmacenPK().setIdAlmacen(rs.getInt("idAlmacen"));
                        zona.setIdZona(rs.getInt("idZona"));
                        zona.setNombre(rs.getString("nombreZona"));
                        zona.setPeso(BigDecimal.ZERO);
                        zona.setVolumen(BigDecimal.ZERO);
                        zona.setCantidad(BigDecimal.ZERO);
                    }

                    // Every figure of the slot is added to the grand total, zone, street, section
                    // and level. Expedition counts are distinct per slot only, so an expedition
                    // that served two slots of one section counts twice in that section's total.
                    zonaTotales.setOperaciones(zonaTotales.getOperaciones() + hueco.getOperaciones());
                    zonaTotales.setExpediciones(zonaTotales.getExpediciones() + hueco.getExpediciones());
                    zonaTotales.setPeso(zonaTotales.getPeso().add(hueco.getPeso()));
                    zonaTotales.setVolumen(zonaTotales.getVolumen().add(hueco.getVolumen()));
                    zonaTotales.setCantidad(zonaTotales.getCantidad().add(hueco.getCantidad()));
                    zona.setOperaciones(zona.getOperaciones() + hueco.getOperaciones());
                    zona.setExpediciones(zona.getExpediciones() + hueco.getExpediciones());
                    zona.setPeso(zona.getPeso().add(hueco.getPeso()));
                    zona.setVolumen(zona.getVolumen().add(hueco.getVolumen()));
                    zona.setCantidad(zona.getCantidad().add(hueco.getCantidad()));
                    calle.setOperaciones(calle.getOperaciones() + hueco.getOperaciones());
                    calle.setExpediciones(calle.getExpediciones() + hueco.getExpediciones());
                    calle.setPeso(calle.getPeso().add(hueco.getPeso()));
                    calle.setVolumen(calle.getVolumen().add(hueco.getVolumen()));
                    calle.setCantidad(calle.getCantidad().add(hueco.getCantidad()));
                    seccion.setOperaciones(seccion.getOperaciones() + hueco.getOperaciones());
                    seccion.setExpediciones(seccion.getExpediciones() + hueco.getExpediciones());
                    seccion.setPeso(seccion.getPeso().add(hueco.getPeso()));
                    seccion.setVolumen(seccion.getVolumen().add(hueco.getVolumen()));
                    seccion.setCantidad(seccion.getCantidad().add(hueco.getCantidad()));
                    nivel.setOperaciones(nivel.getOperaciones() + hueco.getOperaciones());
                    nivel.setExpediciones(nivel.getExpediciones() + hueco.getExpediciones());
                    nivel.setPeso(nivel.getPeso().add(hueco.getPeso()));
                    nivel.setVolumen(nivel.getVolumen().add(hueco.getVolumen()));
                    nivel.setCantidad(nivel.getCantidad().add(hueco.getCantidad()));
                    // Added after the breaks, so the slot lands in the level built for its own
                    // row.
                    nivel.getHuecos().add(hueco);

                    // The last row flushes the open level, section, street and zone, then appends
                    // the grand total as the final element.
                    if (rs.isLast()) {
                        // The comparison is by reference. A zone is only added here or when it is
                        // replaced at a zone break, so on the last row the pending zone is never
                        // in the list yet and the flush runs.
                        if (lista.isEmpty() || lista.get(lista.size() - 1) != zona) {
                            seccion.getNiveles().add(nivel);
                            secciones.add(seccion);
                            if (dividirSecciones) {
                                calle.setSecciones1(new ArrayList<SeccionCustom>(secciones.subList(0, secciones.size() / 2)));
                                calle.setSecciones2(new ArrayList<SeccionCustom>(secciones.subList(secciones.size() / 2, secciones.size())));
                            } else {
                                calle.setSecciones1(secciones);
                            }
                            zona.getCalles().add(calle);
                            lista.add(zona);
                        }

                        lista.add(zonaTotales);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            // Closes the statement whether the query succeeded or threw SQLException.
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    System.out.println(ex.getMessage());
                }
            }
        }
        return lista;
    }
    
    public List<Integer> getZonasCallesSectoresNivelesMaximos(int idCentro){
        // Returns four numbers in fixed order: the highest zone, street, section and level ids
        // among the centre's slots. Each is taken over the whole centre independently, so the
        // highest street need not lie in the highest zone. An aggregate query returns one row, so
        // the list has four entries, all 0 when the centre has no slots because getInt maps null
        // to 0; it is empty only when the query fails.
        List<Integer> lista = new ArrayList<>();
        try {
            try(PreparedStatement st=conf.getConexion().getConexion().prepareStatement(
                "SELECT MAX(idZona) as zonasMax, MAX(idCalle) as callesMax, MAX(idSeccion) as seccionesMax, MAX(idNivel) as nivelesMax\n" +
                "FROM Hueco\n" +
                "WHERE idCentro = "+idCentro

            )){            
                try(ResultSet rs=st.executeQuery()){
                    while(rs.next()){
                        lista.add(rs.getInt("zonasMax"));
                        lista.add(rs.getInt("callesMax"));
                        lista.add(rs.getInt("seccionesMax"));
                        lista.add(rs.getInt("nivelesMax"));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }    
    
    /**
     * Maps one row into a Zona by reading each column as prefijo plus the field name, for example
     * "zidZona" with prefix "z", which is the naming SQL_ZONA produces. The CentroAlmacen is
     * always read with prefix "ca", whatever prefijo is. If a column is missing, the SQLException
     * is printed and the zone is returned with only the fields set before the failure.
     */
    public static Zona rellenaZona(ResultSet rs, String prefijo) {
        Zona zona = new Zona();
        try {

            ZonaPK pk = new ZonaPK();
            pk.setIdCentro(rs.getInt(prefijo+"idCentro"));
            pk.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
            pk.setIdZona(rs.getInt(prefijo+"idZona"));
            zona.setZonaPK(pk);
            zona.setNombre(rs.getString(prefijo+"nombre"));
            zona.setIdTipoZona(rs.getInt(prefijo+"idTipoZona"));
            zona.setOrden(rs.getInt(prefijo+"orden"));
            zona.setOrdenExpedicion(rs.getInt(prefijo+"ordenExpedicion"));
            zona.setOrdenColocacion(rs.getInt(prefijo+"ordenColocacion"));
            zona.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs,"ca"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return zona;
    }
    
    /**
     * Same mapping as rellenaZona but into the custom Zona type, with the same fixed "ca" prefix
     * for the CentroAlmacen and the same partial result on failure.
     */
    public static es.landezo.ittws.controllers.entities.custom.Zona rellenaZonaCustom(ResultSet rs, String prefijo) {
        es.landezo.ittws.controllers.entities.custom.Zona zona = new es.landezo.ittws.controllers.entities.custom.Zona();
        try {

            ZonaPK pk = new ZonaPK();
            pk.setIdCentro(rs.getInt(prefijo+"idCentro"));
            pk.setIdAlmacen(rs.getInt(prefijo+"idAlmacen"));
            pk.setIdZona(rs.getInt(prefijo+"idZona"));
            zona.setZonaPK(pk);
            zona.setNombre(rs.getString(prefijo+"nombre"));
            zona.setIdTipoZona(rs.getInt(prefijo+"idTipoZona"));
            zona.setOrden(rs.getInt(prefijo+"orden"));
            zona.setOrdenExpedicion(rs.getInt(prefijo+"ordenExpedicion"));
            zona.setOrdenColocacion(rs.getInt(prefijo+"ordenColocacion"));
            zona.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs,"ca"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return zona;
    }

    /**
     * Maps an occupancy row: zone id and name, slot counts by state and the occupancy percentage,
     * all read under prefijo. When calle is true it also reads the street id and name and three
     * operation percentages. Only idZona is set in the key.
     */
    public static es.landezo.ittws.controllers.entities.custom.Zona rellenaZonaOcupacion(ResultSet rs, String prefijo, boolean calle) {
        es.landezo.ittws.controllers.entities.custom.Zona zona = new es.landezo.ittws.controllers.entities.custom.Zona();
        try {
            ZonaPK pk = new ZonaPK();
                  pk.setIdZona(rs.getInt(prefijo+"idZona"));
           zona.setZonaPK(pk);
           zona.setNombre(rs.getString(prefijo+"nombre_zona"));
           zona.setLibres(rs.getInt(prefijo+"libres"));
           zona.setOcupados(rs.getInt(prefijo+"ocupados"));
           zona.setTotal(rs.getInt(prefijo+"totales"));
           zona.setDisponible(rs.getInt(prefijo+"disponible"));
           zona.setBloqueado(rs.getInt(prefijo+"bloqueado"));
           zona.setBaja(rs.getInt(prefijo+"baja"));
           zona.setOcupadosPorcentaje(rs.getBigDecimal(prefijo+"porc_ocupacion"));
           // pickingLibres and almacenamiento are read without prefijo and stored in the orden and
           // ordenColocacion fields, so the row must carry these two columns under exactly these
           // names.
           zona.setOrden(rs.getInt("pickingLibres"));
           zona.setOrdenColocacion(rs.getInt("almacenamiento"));
            if (calle) {
                zona.setIdCalle(rs.getInt(prefijo+"idCalle"));
                zona.setNombreCalle(rs.getString(prefijo+"nombre_calle"));
                zona.setOperacionesPicking(rs.getBigDecimal(prefijo+"porc_piking"));
                zona.setOperacionesAlmacenamiento(rs.getBigDecimal(prefijo+"porc_alma"));
                zona.setOperacionesPickingInverso(rs.getBigDecimal(prefijo+"porc_pickinginverso"));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return zona;
    }
    
    /**
     * Obtener las zonas con sus calles y el número de huecos libres de cada calle
     * @param idCentro
     * @param idAlmacen
     * @param exitLocation
     * @return 
     */
    public List<es.landezo.ittws.controllers.entities.custom.Zona> getZonasCallesColas(int idCentro, int idAlmacen, boolean exitLocation) {
        // Same count of matching slots per zone and street as the four-argument
        // getZonasCallesColas, but without the zone filter and also returning the street label in
        // etiquetaCalle.
        List<es.landezo.ittws.controllers.entities.custom.Zona> lista = new ArrayList<>();
        try {            
            String sql = "SELECT CA.idAlmacen,CA.nombre as nombreAlmacen, \n" +
                "Z.idZona, cast(Z.idZona as char) as zona, Z.nombre, \n" +
                "concat(Z.idCentro,' ',Z.idAlmacen,' ',Z.idZona) as identidadZona, \n" +
                "C.idCalle, cast(C.idCalle as char) as calle, C.nombre as nombreCalle, \n"+
                "C.etiqueta as etiquetaCalle, 0 as Seleccion, count(H.idCentro) as numHuecos \n" ;
            sql += "FROM Zona Z \n" +
                "LEFT JOIN CentroAlmacen CA on CA.idCentro = Z.idCentro and CA.idAlmacen = Z.idAlmacen \n" +
                "LEFT JOIN Calle C on Z.idCentro = C.idCentro and \n" +
                "                                       Z.idAlmacen = C.idAlmacen and \n" +
                "                                       Z.idZona = C.idZona \n" ;
            // As in the four-argument version, slot type 6 with the reservation check applies when
            // exitLocation is false, and type 9 without it applies when it is true.
            if (!exitLocation) {
                sql += "INNER JOIN Hueco H on H.idCentro = Z.idCentro and \n" +
                "H.idAlmacen = Z.idAlmacen and \n" +
                "H.idZona <> 0 and \n" +
                "H.idZona = Z.idZona and \n" +
                "H.idCalle = C.idCalle and \n" +
                "H.tipoHueco = 6 and \n" +
                "H.idEstadoHueco = 0 \n" +
                "LEFT JOIN PedidoInternetReserva PIR ON PIR.idCentro = H.idCentro and \n" +
                "  PIR.idAlmacen = H.idAlmacen and \n" +
                "  PIR.idZona = H.idZona and \n" +
                "  PIR.idCalle = H.idCalle and \n" +
                "  PIR.idSeccion = H.idSeccion and \n" +
                "  PIR.idNivel = H.idNivel and \n" +
                "  PIR.idHueco = H.idHueco and \n" +
                "  PIR.idSubHueco = H.idSubHueco \n" ;
            } else {
                sql += "INNER JOIN Hueco H on H.idCentro = Z.idCentro and \n" +
                "H.idAlmacen = Z.idAlmacen and \n" +
                "H.idZona <> 0 and \n" +
                "H.idZona = Z.idZona and \n" +
                "H.idCalle = C.idCalle and \n" +
                "H.tipoHueco = 9 and \n" +
                "H.idEstadoHueco = 0 \n" ;
            }
            sql += "WHERE Z.idCentro = "+ idCentro +" \n";
            if (idAlmacen != 0) {
                sql += " and Z.idAlmacen = "+idAlmacen+"\n";
            }
            // Added only together with the PIR join, which it turns into an anti-join.
            if (!exitLocation) {
                sql += "and PIR.idCentro is null \n" ;
            }
            sql += "and C.idZona <> 0 and C.idCalle <> 0 \n" +
                " \n" +
                "GROUP BY Z.idCentro, Z.idAlmacen, Z.idZona, C.idCalle \n" +
                "ORDER BY Z.idCentro, Z.idAlmacen, Z.idZona, C.idCalle";
            // The statement and result set are closed by the explicit calls after the loop rather
            // than by try-with-resources.
            PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs=st.executeQuery();
            while(rs.next()){
                es.landezo.ittws.controllers.entities.custom.Zona z = new es.landezo.ittws.controllers.entities.custom.Zona();                         
                z.setZonaPK(new ZonaPK());
                z.getZonaPK().setIdZona(rs.getInt("idZona"));
                z.getZonaPK().setIdAlmacen(rs.getInt("idAlmacen"));
                z.setNombre(rs.getString("nombre"));
                z.setCentroAlmacen(new CentroAlmacen());
                z.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                z.setIdentidadZona(rs.getString("identidadZona"));
                z.setIdCalle(rs.getInt("idCalle"));
                z.setNombreCalle(rs.getString("nombreCalle"));
                z.setTotal( rs.getInt("numHuecos") );
                // etiquetaCalle is read only by this version of the query.
                z.setEtiquetaCalle( rs.getString("etiquetaCalle") );
                lista.add(z);
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                
        return lista;
    }
    
    /**
     * Obtener las zonas ordenadas por orden de colocación
     * @param idCentro -1 para todos los centros
     * @param idAlmacen -1 para todos los almacenes
     * @return 
     */
    public List<es.landezo.ittws.controllers.entities.custom.Zona> getZonasParaRobot(int idCentro, int idAlmacen) {
        // Lists zones in ordenColocacion order with only key and name filled; -1 for centre or
        // warehouse removes that filter.
        List<es.landezo.ittws.controllers.entities.custom.Zona> lista = new ArrayList<>();
        // "WHERE 1 = 1" lets each optional filter be appended with a leading AND, whether or not
        // the other filter was added.
        String sql = "SELECT z.* FROM Zona z WHERE 1 = 1 \n";
        if (idCentro != -1) {
            sql += " AND idCentro = "+idCentro+"\n";
        }
        if (idAlmacen != -1) {
            sql += "AND idAlmacen = "+idAlmacen+"\n";
        }
        // The ORDER BY is appended last, after any filters.
        sql += " ORDER BY ordenColocacion";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {                
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.Zona z = new es.landezo.ittws.controllers.entities.custom.Zona();                         
                    z.setZonaPK(new ZonaPK(rs.getInt("idCentro"),rs.getInt("idAlmacen"),rs.getInt("idZona")));
                    z.setNombre(rs.getString("nombre"));
                    lista.add(z);                    
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }                 
        return lista;
    }

}
