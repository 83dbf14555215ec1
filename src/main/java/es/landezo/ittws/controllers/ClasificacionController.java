/*
 * Reads and writes rows of the Clasificacion table through the JDBC connection obtained from the
 * shared Configuracion. Both list queries and the static rellenaClasificacion mapper turn each
 * result row into a Clasificacion. setClasificacion upserts a row by its key, and
 * updateClasificacionOrden changes only the orden column. No method throws on database errors:
 * reads print the message and return what they have gathered, while writes report the failure
 * inside the returned Respuesta. Each call prepares and closes its own statement, so no state is
 * kept between calls apart from conf.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Clasificacion;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import static java.sql.Statement.RETURN_GENERATED_KEYS;

public class ClasificacionController {
    /**
     * Source of the connection for every query; the methods here close only their statements and
     * result sets, never the connection.
     */
    private final   Configuracion conf;

    public ClasificacionController(Configuracion conf) {this.conf=conf;}

    /**
     * Returns every row with no ORDER BY, so the order is whatever the database yields. On an
     * SQLException the message is printed and the rows mapped before the failure are returned,
     * possibly none.
     */
    public List<Clasificacion> getClasificaciones() {
        List<Clasificacion> l=new ArrayList<>();
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT * \n" +
                "FROM Clasificacion \n")){
            try (ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    // Empty prefix because a plain SELECT * exposes the columns under their own
                    // names.
                    l.add(rellenaClasificacion(rs,""));
                }
            }
        }catch(SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtenemos las clasificaciones ordenadas por el compo orden
     * @return  La lista de clasificaciones ordenadas de la bbdd
     */
    public List<Clasificacion> getClasificacionesPorOrden() {
        List<Clasificacion> l=new ArrayList<>();
        // Same mapping and error handling as getClasificaciones, differing only in sorting
        // ascending by orden.
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT * \n" +
                "FROM Clasificacion ORDER BY orden\n")){
            try (ResultSet rs=st.executeQuery()){
                while(rs.next()){
                    l.add(rellenaClasificacion(rs,""));
                }
            }
        }catch(SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Rellena una Clasificacion con las columnas del ResultSet, anteponiendo el prefijo a cada nombre de columna.
     */
    public static Clasificacion rellenaClasificacion(ResultSet rs, String prefijo) {
        Clasificacion clasificacion =new Clasificacion();
        // getInt yields 0 for an SQL NULL, so missing day counts or orden come back as 0, while
        // getBigDecimal keeps a NULL porcentaje as null. With prefix "c_" the column read is, for
        // example, c_orden. If a label is not found, the SQLException skips the remaining setters
        // and a partly filled object is returned.
        try {
            clasificacion.setClasificacion(rs.getString(prefijo+"clasificacion"));
            clasificacion.setDiasInventarioContinuo(rs.getInt(prefijo+"diasInventarioContinuo"));
            clasificacion.setMaximoDiasAlmacenamiento(rs.getInt(prefijo+"maximoDiasAlmacenamiento"));
            clasificacion.setMaximoDiasPicking(rs.getInt(prefijo+"maximoDiasPicking"));
            clasificacion.setMinimoDiasAlmacenamiento(rs.getInt(prefijo+"minimoDiasAlmacenamiento"));
            clasificacion.setMinimoDiasPicking(rs.getInt(prefijo+"minimoDiasPicking"));
            clasificacion.setOrden(rs.getInt(prefijo+"orden"));
            clasificacion.setPorcentaje(rs.getBigDecimal(prefijo+"porcentaje"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return clasificacion;
    }

    /**
     * True when at least one row has exactly this clasificacion value. A failed query is printed
     * and reported as false, so callers cannot tell an error from absence.
     */
    public boolean comprobarClasificacionExistente(String clasificacion) {
        boolean existe=false;
        try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT * \n" +
                "FROM Clasificacion WHERE clasificacion = ?")){
            st.setString(1,clasificacion);
            try (ResultSet rs=st.executeQuery()){
                if(rs.next()){
                    existe=true;
                }
            }
        }catch(SQLException e) {
            System.out.println(" comprobarClasificacionExistente -> " + e.getMessage());
        }
        return existe;
    }

    /**
     * Inserts the classification, or, when its key already exists (MySQL ON DUPLICATE KEY UPDATE),
     * overwrites the day limits and porcentaje. orden is written only on insert, so changing it on
     * an existing row goes through updateClasificacionOrden.
     */
    public Respuesta setClasificacion(Clasificacion clasificacion) {
        final String			funcion=getClass().getName()+".setClasificacion";
        Respuesta               r=new Respuesta();
        PreparedStatement       st = null;
        ResultSet               rs = null;
        try {
            // Both validation failures are caught by the generic catch below, so the caller
            // receives them as an error Respuesta rather than as an exception.
            if (clasificacion==null) throw new Exception("Objeto Clasificacion es nulo.");
            if(clasificacion.getClasificacion()==null||
                    clasificacion.getClasificacion().trim().isEmpty()) {
                throw new NullPointerException("Clasificacion nulo o vacío");
            }
            st = conf.getConexion().getConexion().prepareStatement("insert into Clasificacion (" +
                    "clasificacion," +
                    "diasInventarioContinuo, " +
                    "orden, " +
                    "porcentaje, " +
                    "minimoDiasPicking, " +
                    "maximoDiasPicking, " +
                    "minimoDiasAlmacenamiento, " +
                    "maximoDiasAlmacenamiento) " +
                    "values (?,?,?,?,?,?,?,?) " +
                    "on duplicate key update " +
                    "diasInventarioContinuo=values(diasInventarioContinuo), " +
                    "porcentaje=values(porcentaje), " +
                    "minimoDiasPicking=values(minimoDiasPicking), " +
                    "maximoDiasPicking=values(maximoDiasPicking), " +
                    "minimoDiasAlmacenamiento=values(minimoDiasAlmacenamiento), " +
                    "maximoDiasAlmacenamiento=values(maximoDiasAlmacenamiento)",RETURN_GENERATED_KEYS);
            st.setString(1,clasificacion.getClasificacion());
            st.setInt(2, clasificacion.getDiasInventarioContinuo());
            st.setInt(3,clasificacion.getOrden());
            // A null porcentaje is bound explicitly as SQL NULL.
            if(clasificacion.getPorcentaje()==null) {
                st.setNull(4, Types.NULL);
            } else {
                st.setBigDecimal(4,clasificacion.getPorcentaje());
            }
            // A null day count is stored as 0.
            st.setInt(5, clasificacion.getMinimoDiasPicking()!=null?clasificacion.getMinimoDiasPicking():0);
            // A missing maximum falls back to the minimum, then to 0. With minimoDiasPicking 3 and
            // maximoDiasPicking null, both columns get 3; with both null, both get 0.
            st.setInt(6, clasificacion.getMaximoDiasPicking()!=null?clasificacion.getMaximoDiasPicking():clasificacion.getMinimoDiasPicking()!=null?clasificacion.getMinimoDiasPicking():0);
            st.setInt(7,clasificacion.getMinimoDiasAlmacenamiento()!=null?clasificacion.getMinimoDiasAlmacenamiento():0);
            // Storage days use the same fallback as picking days.
            st.setInt(8,clasificacion.getMaximoDiasAlmacenamiento()!=null?clasificacion.getMaximoDiasAlmacenamiento():clasificacion.getMinimoDiasAlmacenamiento()!=null?clasificacion.getMinimoDiasAlmacenamiento():0);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } finally {
            // Errors while closing are swallowed so they never replace the Respuesta built in the
            // try block.
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) { }
        }
        return r;

    }

    /**
     * Sets orden on the row whose clasificacion matches; a null or blank name is rejected before
     * any SQL runs. The affected-row count is not checked, so a name that matches no row updates
     * nothing and raises no error.
     */
    public Respuesta updateClasificacionOrden(int orden, String clasificacion) {
        final String			funcion=getClass().getName()+".updateOrden";
        Respuesta               r=new Respuesta();
        PreparedStatement       st = null;
        ResultSet               rs = null;
        try {
            if(clasificacion==null||
                    clasificacion.trim().isEmpty()) {
                throw new NullPointerException("Clasificacion nulo o vacío");
            }
            st = conf.getConexion().getConexion().prepareStatement(""
                    + "UPDATE Clasificacion set orden=? WHERE clasificacion=?",RETURN_GENERATED_KEYS);
            st.setInt(1,orden);
            st.setString(2,clasificacion);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion+": "+e.getMessage());
            System.out.println(funcion+": "+e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) { }
        }
        return r;

    }

}
