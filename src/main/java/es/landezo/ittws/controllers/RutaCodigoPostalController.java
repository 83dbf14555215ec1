/*
 * Maintains the ordered list of postal codes assigned to a route for a given day, each with a
 * municipality and a position. One read lists a route's codes for a day, one write inserts a code
 * or updates it in place, and two deletes remove either one code or all codes of that route and
 * day. The writes return a Respuesta that is marked with respuestaError when anything fails, while
 * the read prints errors and returns what it has. Rows are mapped to entities by the static
 * rellenaRutaCodigoPostal.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Ruta;
import es.landezo.ittws.controllers.entities.RutaCodigoPostal;
import es.landezo.ittws.controllers.entities.RutaCodigoPostalPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RutaCodigoPostalController {

    private final Configuracion conf;

    public RutaCodigoPostalController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Selects only RCP.* columns, so the LEFT JOIN to Ruta adds no data to the result. Since the
     * day is fixed, ordering by dia and then orden yields the codes in their orden sequence. On
     * SQLException the rows read so far are returned, which may be an empty list.
     */
    public List<RutaCodigoPostal> getCodigosPostalesRuta(int idRuta, short dia) {
        List<RutaCodigoPostal> lista = new ArrayList<>();
        
        try {
            String sql
                    = "SELECT RCP.* \n"
                    + " FROM RutaCodigoPostal RCP \n"
                    + " LEFT JOIN Ruta RU on RU.idRuta = RCP.idRuta \n"
                    + " WHERE RCP.idruta = " + idRuta + " AND RCP.dia = " + dia + " \n"
                    + " ORDER BY RCP.dia, RCP.orden ";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // An empty prefix makes the mapper read the plain column names.
                        lista.add(rellenaRutaCodigoPostal(rs, ""));
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println("getCodigosPostalesRuta -> " + e.getMessage());
        }
        return lista;
    }

    /**
     * Returns a Respuesta left in its default state on success. A failure of any kind is recorded
     * through respuestaError with the method name prepended.
     */
    public Respuesta setRutaCodigoPostal(RutaCodigoPostal rcp) {
        String funcion = getClass().getName() + ".setRutaCodigoPostal";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rsKey = null;
        
        try {

            // A null object throws a plain Exception and a null key throws a NullPointerException.
            // The second catch turns both into an error response, so neither reaches the caller.
            if (rcp == null) {
                throw new Exception("Objeto RutaCodigoPostal es nulo.");
            }
            if (rcp.getRutaCodigoPostalPK() == null) {
                throw new NullPointerException("rutaCodigoPostalPK es nulo");
            }

            // Uses MySQL's ON DUPLICATE KEY UPDATE. When the insert hits an existing key, only
            // municipio and orden are overwritten, from parameters 6 and 7, which repeat values 3
            // and 5. For example, saving route 4, day 2 with orden 5 for an existing code moves
            // that code to position 5.
            st = conf.getConexion().getConexion().prepareStatement("insert into RutaCodigoPostal \n"
                    + "(idRuta, codigo_postal, municipio, dia, orden) values(?,?,?,?,?) on duplicate key update municipio=?, orden=?");
            st.setInt(1, rcp.getRutaCodigoPostalPK().getIdRuta());
            st.setString(2, rcp.getRutaCodigoPostalPK().getCodigoPostal());
            st.setString(3, rcp.getMunicipio());
            st.setShort(4, rcp.getRutaCodigoPostalPK().getDia());
            st.setInt(5, rcp.getOrden());
            st.setString(6, rcp.getMunicipio());
            st.setInt(7, rcp.getOrden());
            st.executeUpdate();
            

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            
        } finally {
            // Failures while closing are ignored, so they cannot replace the response already
            // built.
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
                
            } catch (SQLException e) {
                ;
            }
        }

        return r;
    }

    /**
     * Removes the single code of the route on that day. The response is not marked with an error
     * if no row matched.
     */
    public Respuesta deleteRutaCodigoPostal(int idRuta, String codigoPostal, short dia) {
        String funcion = getClass().getName() + ".deleteRutaCodigoPostal";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {

            st = conf.getConexion().getConexion().prepareStatement("delete from RutaCodigoPostal where idRuta=? and codigo_postal=? and dia=?");

            st.setInt(1, idRuta);
            st.setString(2, codigoPostal);
            st.setShort(3, dia);
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la RutaCodigoPostal seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la RutaCodigoPostal seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
                ;
            }
        }

        return r;
    }

    /**
     * Removes every code of the route for that day, leaving the codes of other days untouched.
     */
    public Respuesta deleteAllRutaCodigoPostalByRutaDia(int idRuta, short dia) {
        String funcion = getClass().getName() + ".deleteAllRutaCodigoPostalByRutaDia";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try {

            st = conf.getConexion().getConexion().prepareStatement("delete from RutaCodigoPostal where idRuta=? and dia=?");

            st.setInt(1, idRuta);
            st.setShort(2, dia);
            st.executeUpdate();

        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la RutaCodigoPostal seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la RutaCodigoPostal seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                
            } catch (SQLException e) {
                ;
            }
        }

        return r;
    }

    /**
     * prefijo is prepended to the key, municipio and orden column names. The Ruta attached to the
     * entity carries only its id.
     */
    public static RutaCodigoPostal rellenaRutaCodigoPostal(ResultSet rs, String prefijo) {
        RutaCodigoPostal rcp = new RutaCodigoPostal();
        try {
            rcp.setRutaCodigoPostalPK(new RutaCodigoPostalPK(
                    rs.getInt(prefijo + "idRuta"),
                    rs.getString(prefijo + "codigo_postal"),
                    rs.getShort(prefijo + "dia")));

            rcp.setRuta(new Ruta(rs.getInt("idRuta")));
            rcp.setMunicipio(rs.getString(prefijo + "municipio"));
            rcp.setOrden(rs.getInt(prefijo + "orden"));
            
        } catch (SQLException e) {
            // On a read failure the error is printed and the partly filled entity is still
            // returned.
            System.out.println("rellenaRutaCodigoPostal -> " + e.getMessage());
        }
        return rcp;
    }

}
