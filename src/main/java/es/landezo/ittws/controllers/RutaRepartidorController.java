/*
 * Keeps the links between routes and users in the RutaRepartidor table. One query lists the users
 * linked to a route together with a display name. Other methods insert one link, delete one link,
 * or delete every link of a route. Writes report failure through a Respuesta, while the read
 * prints errors and returns the rows read so far. The only state is the Configuracion that
 * supplies the connection.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Ruta;
import es.landezo.ittws.controllers.entities.RutaRepartidor;
import es.landezo.ittws.controllers.entities.RutaRepartidorPK;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RutaRepartidorController {

    private final Configuracion conf;

    public RutaRepartidorController(Configuracion conf) {
        this.conf = conf;
    }

    /*
    Inicio -> Métodos public
     */

    public List<RutaRepartidor> getRepartidoresRuta(int idRuta) {
        List<RutaRepartidor> l = new ArrayList<>();
        try {
            // The display name is nombre and apellidos joined by a space and trimmed; concat_ws
            // skips NULLs, so "Ana" with NULL apellidos gives "Ana". If that leaves an empty
            // string, including when the left join finds no Persona, username is used instead. The
            // inner joins drop links whose user or route row is missing.
            String sql = "Select RR.idRuta, RR.idUsuario, if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombreRepartidor \n" +
                    " FROM RutaRepartidor RR \n" +
                    " INNER JOIN Usuario U on U.idUsuario = RR.idUsuario \n" +
                    " LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                    " INNER JOIN Ruta RU on RU.idRuta = RR.idRuta \n" +
                    " WHERE RR.idruta = " + idRuta + " \n";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaRutaRepartidor(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getRepartidoresRuta -> " + e.getMessage());
        }
        return l;
    }

    public Respuesta setRutaRepartidor(RutaRepartidor rr) {
        String funcion = this.getClass().getName() + ".setRutaRepartidor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {

            if (rr != null) {
                if (rr.getRutaRepartidorPK() != null) {
                    // A plain insert, so inserting a pair the table already holds is not merged.
                    // Any constraint the table enforces reaches the caller as an error Respuesta.
                    st = conf.getConexion().getConexion()
                            .prepareStatement("insert into RutaRepartidor \n"
                                    + "(idRuta, idUsuario) values(?,?)");
                    st.setInt(1, rr.getRutaRepartidorPK().getIdRuta());
                    st.setInt(2, rr.getRutaRepartidorPK().getIdUsuario());
                    st.executeUpdate();
                } else {
                    // Thrown so that the generic catch reports a missing key as an error Respuesta
                    // rather than failing when the key is read.
                    throw new NullPointerException("rutaRepartidorPK es nulo");
                }
            } else {
                throw new Exception("Objeto RutaRepartidor es nulo.");
            }
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    public Respuesta deleteRutaRepartidor(int idRuta, int idUsuario) {
        String funcion = this.getClass().getName() + ".deleteRutaRepartidor";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {

            // Removes only the one route and user pair. When no row matches, the result is still a
            // success.
            st = conf.getConexion().getConexion().prepareStatement("delete from RutaRepartidor where idRuta=? and idUsuario=?");
            st.setInt(1, idRuta);
            st.setInt(2, idUsuario);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la RutaRepartidor seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la RutaRepartidor seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    public Respuesta deleteAllRutaRepartidorByRuta(int idRuta) {
        String funcion = this.getClass().getName() + ".deleteAllRutaRepartidorByRuta";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {

            // Removes every user linked to the route, e.g. before assigning a new set. Its error
            // text is the same as for the single delete.
            st = conf.getConexion().getConexion().prepareStatement("delete from RutaRepartidor where idRuta=?");
            st.setInt(1, idRuta);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la RutaRepartidor seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la RutaRepartidor seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /*
    Inicio -> Métodos static
     */

    public static RutaRepartidor rellenaRutaRepartidor(ResultSet rs, String prefijo) {
        RutaRepartidor rr = new RutaRepartidor();
        try {
            // Only the key columns use prefijo. The route id for Ruta and the nombreRepartidor
            // column are read by their plain names, so a query passing a prefix must also return
            // those unprefixed columns. The Ruta gets only its id.
            rr.setRutaRepartidorPK(new RutaRepartidorPK(
                    rs.getInt(prefijo + "idRuta"),
                    rs.getInt(prefijo + "idUsuario"))
            );
            rr.setRuta(new Ruta(rs.getInt("idRuta")));
            rr.setNombreRepartidor(rs.getString("nombreRepartidor"));
        } catch (SQLException e) {
            System.out.println("rellenaRutaRepartidor -> " + e.getMessage());
        }
        return rr;
    }
}
