/*
 * Reads, inserts and deletes RutaTercero rows, each one stop of a route on a given day with an
 * `orden`, over a JDBC connection taken from the shared `Configuracion`. `getTercerosRuta` joins
 * `Tercero` and `TerceroCentro` to add display names, then maps each row through the static
 * `rellenaRutaTercero`, which also accepts a column prefix for other queries. The write methods
 * never throw to the caller: any failure goes into the returned `Respuesta` and is printed. The
 * read method prints SQL errors and returns whatever list it has built up to that point.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.RutaTercero;
import es.landezo.ittws.controllers.entities.RutaTerceroPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RutaTerceroController {

    /**
     * Source of both configuration values and the connection; each method fetches the connection
     * from it per call and closes only its own statement and result set, never the connection.
     */
    private final Configuracion conf;

    public RutaTerceroController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the stops of route `idRuta` for day `dia`, ordered by `orden`; an empty list means
     * either no stops or a printed SQL error.
     */
    public List<RutaTercero> getTercerosRuta(int idRuta, short dia) {
        List<RutaTercero> lista = new ArrayList<>();

        // The name column defaults to `razon_social`; only a configured value of exactly 0
        // switches it, so for example a preference of 1 or 2 still shows `razon_social`.
        String colTerceroNombre = "razon_social";
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            colTerceroNombre = "nombre_comercial";
        }

        try {
            // Both possible name columns are aliased to `nombreTercero` so the mapper reads one
            // fixed name. The LEFT JOINs keep a stop even when its tercero or centro row is
            // absent, leaving the name columns null.
            String sql = "Select RT.*, T.idTercero, T." + colTerceroNombre + " as nombreTercero, "
                    + "TC.idTerceroCentro, TC.centro, TC.nombre as nombreCentro \n"
                    + "FROM RutaTercero RT \n"
                    + "LEFT JOIN Tercero T on T.idTercero = RT.idTercero \n"
                    + "LEFT JOIN TerceroCentro TC on TC.idTercero = RT.idTercero and TC.idTerceroCentro = RT.idTerceroCentro \n"
                    + "WHERE RT.idruta = " + idRuta + " "
                    + "AND RT.dia = " + dia + " \n"
                    + "ORDER BY RT.dia, RT.orden ";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Empty prefix because this query selects the RutaTercero columns under their
                    // plain names.
                    lista.add(rellenaRutaTercero(rs, ""));
                }
            }
        } catch (SQLException ex) {
            // The error is only printed, so the caller receives the rows read before the failure,
            // or an empty list.
            System.out.println("getTercerosRuta -> " + ex.getMessage());
        }

        return lista;
    }

    /**
     * Insertar RutaTercero
     */
    public Respuesta setRutaTercero(RutaTercero rt) {
        // Full class name plus method, used to prefix every error message this method reports.
        String funcion = getClass().getName() + ".setRutaTercero";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null, rsKey = null;

        try {
            // A null argument is turned into an exception so it ends up in the generic catch and
            // comes back as an error `Respuesta`.
            if (rt == null) {
                throw new Exception("Objeto RutaTercero es nulo.");
            }

            String sql;
            
            // A missing key is reported with an explicit message instead of failing inside the
            // first getter call below.
            if (rt.getRutaTerceroPK() == null) {
                throw new NullPointerException("rutaTerceroPK es nulo");
            }
            // Four of the five values come from the composite key and only `orden` from the entity
            // itself; any rejection by the database arrives as `SQLException`.
            sql = "insert into RutaTercero \n"
                    + "(idRuta, idTercero, idTerceroCentro, dia, orden) "
                    + "values(?,?,?,?,?)";
            

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, rt.getRutaTerceroPK().getIdRuta());
            st.setLong(2, rt.getRutaTerceroPK().getIdTercero());
            st.setInt(3, rt.getRutaTerceroPK().getIdTerceroCentro());
            st.setShort(4, rt.getRutaTerceroPK().getDia());
            st.setInt(5, rt.getOrden());

            // On success nothing is set on the `Respuesta`; only the catch blocks mark it as an
            // error.
            st.executeUpdate();
        } catch (SQLException ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }
        catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        }
        finally {
            // Errors while closing are swallowed, so they cannot change the result already decided
            // above.
            try {

                if (st != null) {
                    st.close();
                }

                if (rs != null) {
                    rs.close();
                }

                if (rsKey != null) {
                    rsKey.close();
                }
            } catch (SQLException ex) {
            }
        }

        return respuesta;
    }

    /**
     * Borrar RutaTercero seleccionada
     */
    public Respuesta deleteRutaTercero(int idRuta, long idTercero, int idTerceroCentro, short dia) {
        // Deletes one stop identified by all four key parts; the affected-row count is ignored, so
        // matching no row still counts as success.
        String funcion = getClass().getName() + ".deleteRutaTercero";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        try {
            String sql;
            
            sql = "delete from RutaTercero where idRuta=? and idTercero=? and idTerceroCentro=? "
                        + "and dia=?";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idRuta);
            st.setLong(2, idTercero);
            st.setInt(3, idTerceroCentro);
            st.setShort(4, dia);

            st.executeUpdate();
        } catch (SQLException ex) {
            // Database failures get a fixed "not deleted" text before the driver message; other
            // exceptions report only their message.
            respuesta.respuestaError(funcion + ": No se ha borrado la RutaTercero seleccionada.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado la RutaTercero seleccionada.\n" + ex.getMessage());
        }
        catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }
        finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return respuesta;
    }
    
    /**
     * Borrar todas las RutaTercero de una ruta y día
     */
    public Respuesta deleteAllRutaTerceroByRutaDia(int idRuta, short dia) {
        // Removes every stop of the route on that day, whatever its tercero or centro; deleting
        // zero rows is not reported as an error.
        String funcion = getClass().getName() + ".deleteAllRutaTerceroByRutaDia";
        Respuesta respuesta = new Respuesta();

        PreparedStatement st = null;
        try {
            String sql;
            
            sql = "delete from RutaTercero where idRuta=? and dia=?";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idRuta);
            st.setShort(2, dia);

            st.executeUpdate();
        } catch (SQLException ex) {
            respuesta.respuestaError(funcion + ": No se ha borrado la RutaTercero seleccionada.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado la RutaTercero seleccionada.\n" + ex.getMessage());
        }
        catch (Exception ex) {
            respuesta.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }
        finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return respuesta;
    }

    /**
     * Builds one `RutaTercero` from the current row; `prefijo` is put in front of every column
     * name, so with prefix "rt" it reads `rtidRuta` and `rtorden`. The row must also carry
     * `nombreTercero`, `nombreCentro` and `centro`. If a column is missing, the `SQLException` is
     * printed and the object is returned filled only up to that point. For example, without
     * `nombreTercero` the key and `orden` are set but the names stay null. SQL NULL ids read as 0.
     */
    public static RutaTercero rellenaRutaTercero(ResultSet rs, String prefijo) {
        RutaTercero tr = new RutaTercero();

        try {
            RutaTerceroPK pk = new RutaTerceroPK(
                    rs.getInt(prefijo + "idRuta"),
                    rs.getLong(prefijo + "idTercero"),
                    rs.getInt(prefijo + "idTerceroCentro"),
                    rs.getShort(prefijo + "dia"));
            tr.setRutaTerceroPK(pk);
            tr.setOrden(rs.getInt(prefijo + "orden"));
            tr.setNombreTercero(rs.getString(prefijo + "nombreTercero"));
            tr.setNombreTerceroCentro(rs.getString(prefijo + "nombreCentro"));
            tr.setCentro(rs.getString(prefijo + "centro"));
        } catch (SQLException ex) {
            System.out.println("rellenaRutaTercero -> " + ex.getMessage());
        }
        return tr;
    }
}
