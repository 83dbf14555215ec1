/*
 * Reads street (Calle) records from the database through the connection held by a Configuracion,
 * turning rows into Calle objects with their zone attached. Full lookups join Zona, CentroAlmacen
 * and Centro and hand each row to the static rellenaCalle, which reads columns by a caller-given
 * prefix and passes the zone columns to ZonaController.rellenaZona. The simple lists only fill the
 * key and the name. Each method opens and closes its own statement and result set, leaves the
 * connection open, and prints any SQLException instead of throwing it, so callers get null, an
 * empty or partial list, or an empty string.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Calle;
import es.landezo.ittws.controllers.entities.CallePK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CalleController {
    /**
     * Select-list fragment also used when other queries are built. Each column is aliased as
     * "calle" plus its name, so rellenaCalle(rs, "calle") finds names such as calleidCentro. It
     * has no leading or trailing comma, so callers add their own separators.
     */
    public static String SQL_CALLE = "calle.idCentro as calleidCentro,"
            + "calle.idAlmacen as calleidAlmacen,"
            + "calle.idZona as calleidZona,"
            + "calle.idCalle as calleidCalle,"
            + "calle.numSecciones as callenumSecciones,"
            + "calle.nombre as callenombre, "
            + "calle.etiqueta as calleetiqueta,"
            + "calle.orden as calleorden,"
            + "calle.idSepararPedidoSalida as calleidSepararPedidoSalida,"
            + "calle.ordenColocacion as calleordenColocacion ";
    
    private final Configuracion conf;
    
    public CalleController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Returns the one street that matches the full four-part key, or null when no row matches or
     * the query fails; only the first row is read. The prefix passed on is "calle" without a dot
     * because the select list uses the SQL_CALLE aliases. A null id throws NullPointerException
     * when setInt unboxes it, and that exception is not caught here.
     */
    public Calle getCalle(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle) {
        Calle c = null;
        // Left joins keep the street even when its zone, centre-warehouse or centre row is
        // missing; the joined columns then come back null.
        String sql ="select \n"+CentroController.SQL_CENTRO + ",\n"
                +CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                + ZonaController.SQL_ZONA + ",\n"
                + SQL_CALLE + " \n"
                + "from Calle calle \n"
                + "left join Zona z on calle.idCentro=z.idCentro and calle.idAlmacen=z.idAlmacen and calle.idZona=z.idZona \n"
                + "left join CentroAlmacen ca on calle.idCentro=ca.idCentro and calle.idAlmacen=ca.idAlmacen \n"
                + "left join Centro ce on calle.idCentro=ce.idCentro \n"
                + "where calle.idCentro=? and calle.idAlmacen=? and calle.idZona=? and calle.idCalle=? ";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            st.setInt(3, idZona);
            st.setInt(4, idCalle);
            
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    c = rellenaCalle(rs,"calle");
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return c;
    }
    
    /**
     * Lists all streets of one zone in the order the database returns them. If an error happens
     * midway, the list keeps the streets read so far. Unlike getCalle, the ids are written into
     * the SQL text, and rows are read with the prefix "calle.".
     */
    public List<Calle> getCalles(Integer idCentro, Integer idAlmacen, Integer idZona) {
        List<Calle> l = new ArrayList<Calle>();
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select calle.*, z.*, ca.*, ce.*, " + ZonaController.SQL_ZONA + ", " + CentroAlmacenController.SQL_CENTRO_ALMACEN + " "
                + "\nfrom Calle calle \n"
                + "left join Zona z on calle.idCentro=z.idCentro and calle.idAlmacen=z.idAlmacen and calle.idZona=z.idZona \n"
                + "left join CentroAlmacen ca on calle.idCentro=ca.idCentro and calle.idAlmacen=ca.idAlmacen \n"
                + "left join Centro ce on calle.idCentro=ce.idCentro "
                + "\nwhere calle.idCentro= " + idCentro + " and calle.idAlmacen= " + idAlmacen + " and calle.idZona= " + idZona);) {
            
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaCalle(rs, "calle."));
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Light listing that fills only the key and the name of each street, leaving the zone and
     * other fields unset. Passing -1 for idAlmacen or idZona drops that filter, so (3, -1, -1)
     * lists every street of centre 3, while idCentro is always filtered. The -1 checks unbox the
     * arguments, so idAlmacen and idZona must not be null.
     */
    public List<Calle> getCallesSimple(Integer idCentro, Integer idAlmacen, Integer idZona) {
        List<Calle> l = new ArrayList<>();
        
        String sql = "select idCalle, nombre, idCentro, idAlmacen, idZona \n"
                + "from Calle calle \n"
                + "where idCentro= " + idCentro;
        
        if(idAlmacen != -1){
            sql += " and idAlmacen= " + idAlmacen;
        }
        if(idZona != -1){
            sql += " and idZona= " + idZona;
        }
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    Calle calle = new Calle();
                    calle.setCallePK(new CallePK(rs.getInt("idCentro"),
                            rs.getInt("idAlmacen"),
                            rs.getInt("idZona"),
                            rs.getInt("idCalle")));
                    calle.setNombre(rs.getString("nombre"));
                    l.add(calle);
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Works like getCallesSimple but also leaves out every street whose idZona or idCalle is 0.
     * Passing idZona 0 therefore combines "idZona <> 0" with "idZona= 0" and returns an empty
     * list.
     */
    public List<Calle> getCallesNoExterior(Integer idCentro, Integer idAlmacen, Integer idZona) {
        List<Calle> l = new ArrayList<>();
        
        String sql = "select idCalle, nombre, idCentro, idAlmacen, idZona \n"
                + "from Calle calle \n"
                + "where idCentro= " + idCentro + " and idZona <> 0 and idCalle <> 0 \n";
        
        if(idAlmacen != -1){
            sql += " and idAlmacen= " + idAlmacen;
        }
        if(idZona != -1){
            sql += " and idZona= " + idZona;
        }
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    Calle calle = new Calle();
                    calle.setCallePK(new CallePK(rs.getInt("idCentro"),
                            rs.getInt("idAlmacen"),
                            rs.getInt("idZona"),
                            rs.getInt("idCalle")));
                    calle.setNombre(rs.getString("nombre"));
                    l.add(calle);
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
    
    /**
     * Returns the name of the street with the given key, or an empty string when none matches or
     * the query fails; if several rows match, the loop keeps the name from the last one.
     */
    public String getNombreCalle(Integer idCentro, Integer idAlmacen, Integer idZona, Integer idCalle){
        String nombre = "";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT nombre \n"
                + "FROM Calle \n"
                + "WHERE idCentro = "+idCentro+" \n"
                + "AND idAlmacen = "+idAlmacen+" \n"
                + "AND idZona = "+idZona+" \n"
                + "AND idCalle = "+idCalle+" \n"
                );) {
            
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    nombre = rs.getString("nombre");
                }
            }
        }catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return nombre;
    }
    
    /**
     * Builds a Calle from the current row by reading each column as prefijo plus the column name;
     * for example, the prefix "C." reads "C.idCentro". The zone always comes from
     * ZonaController.rellenaZona with prefix "z", whatever prefijo is, and every caller here
     * selects ZonaController.SQL_ZONA alongside the street columns. On an SQLException the message
     * is printed and the Calle is returned with only the fields set before the failure.
     */
    public static Calle rellenaCalle(ResultSet rs, String prefijo) {
        Calle calle = new Calle();
        try {
            CallePK pk = new CallePK();
            pk.setIdCentro(rs.getInt(prefijo + "idCentro"));
            pk.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            pk.setIdZona(rs.getInt(prefijo + "idZona"));
            pk.setIdCalle(rs.getInt(prefijo + "idCalle"));
            calle.setCallePK(pk);
            calle.setNumSecciones(rs.getInt(prefijo + "numSecciones"));
            calle.setNombre(rs.getString(prefijo + "nombre"));
            calle.setEtiqueta(rs.getString(prefijo + "etiqueta"));
            calle.setOrden(rs.getInt(prefijo + "orden"));
            calle.setIdSepararPedidoSalida(rs.getInt(prefijo + "idSepararPedidoSalida"));
            calle.setOrdenColocacion(rs.getInt(prefijo + "ordenColocacion"));
            calle.setZona(ZonaController.rellenaZona(rs,"z"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return calle;
    }
    
    /**
     * Lists streets for the given filters, each with its zone, ordered by ordenColocacion. Any
     * argument equal to -1 drops that filter: (1, -1, -1) yields "WHERE C.idCalle is not null AND
     * C.idCentro = 1 ORDER BY ordenColocacion", and (-1, -1, -1) lists every street with a
     * non-null idCalle. The int parameters cannot be null, unlike the Integer parameters of the
     * other methods.
     */
    public List<Calle> getCallesParaRobot(int idCentro, int idAlmacen, int idZona) {
        List<Calle> l = new ArrayList<>();
        
        String sql = "SELECT C.*, " + ZonaController.SQL_ZONA + ", " + CentroAlmacenController.SQL_CENTRO_ALMACEN + " FROM Calle C " +
                    "left join Zona z on C.idCentro=z.idCentro and C.idAlmacen=z.idAlmacen and C.idZona=z.idZona \n" +
                    "left join CentroAlmacen ca on C.idCentro=ca.idCentro and C.idAlmacen=ca.idAlmacen \n" +
                    "WHERE C.idCalle is not null \n";
        if(idCentro != -1){
            sql += "  AND C.idCentro = "+idCentro+"\n";
        }
        if(idAlmacen != -1){
            sql += "  AND C.idAlmacen = "+idAlmacen+"\n";
        }
        if(idZona != -1){
            sql += "  AND C.idZona =  "+idZona+"\n";
        }
        // The sort is appended after every optional filter, so it always ends the statement.
        sql += "ORDER BY ordenColocacion";
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaCalle(rs, "C."));
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return l;
    }
}
