/*
 * Reads, lists and upserts courier service rows in the MensajeriaServicio table through the
 * connection held by the injected Configuracion. Every read maps rows with
 * rellenaMensajeriaServicio, which MensajeriaContratoController also calls with the ms prefix that
 * SQL_MENSAJERIA_SERVICIO gives these columns in its joins. Lookups print SQL errors and return a
 * blank object or the rows read so far, while the upsert reports problems through its Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MensajeriaServicioController {    
    /**
     * Aliases each service column with an ms prefix so that it can sit in the same select as a
     * contract's own columns, which share none of these aliases; rellenaMensajeriaServicio(rs,
     * "ms") reads them back.
     */
    public static String SQL_MENSAJERIA_SERVICIO = " ms.idMensajeriaServicio as msidMensajeriaServicio," +
            "ms.descripcion as msdescripcion," +
            "ms.enviodiferido as msenviodiferido," +
            "ms.noImprimirBultos as msnoImprimirBultos";

    private final Configuracion conf;

    public MensajeriaServicioController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Looks up one service by its id; a blank MensajeriaServicio, not null, is returned when
     * nothing matches or the query fails.
     */
    public MensajeriaServicio getTipoAgenciaTransporte(String id) {
        MensajeriaServicio l = new MensajeriaServicio();
        try (
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" select ms.* "
                + " from MensajeriaServicio ms "
                + " where ms.idMensajeriaServicio = ? ");
            ) {
            st.setString(1, id);
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    l = rellenaMensajeriaServicio(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists every service, placing rows whose id is the empty string first and ordering the rest
     * by description.
     */
    public List<MensajeriaServicio> getMensajeriaServicio() {
        List<MensajeriaServicio> l = new ArrayList<>();
        try (
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" select ms.* "
                                 + " from MensajeriaServicio ms "
                                 + " ORDER BY if(idMensajeriaServicio = '', 0, 1), descripcion ");
            ) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaMensajeriaServicio(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }


     /**
      * Finds a service by exact description; if several share it, only the first row returned is
      * used, and the query fixes no order among them.
      */
     public MensajeriaServicio getMensajeriaServicioByDescripcion(String descripcion) {
        MensajeriaServicio l = new MensajeriaServicio();
        try (
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" select ms.* "
                + " from MensajeriaServicio ms "
                + " where descripcion=?");
            ) {
            st.setString(1, descripcion);
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    l = rellenaMensajeriaServicio(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    } 

    /**
     * Inserts the service or, when its id already exists, updates its description and both flags;
     * the id itself is never changed.
     */
    public Respuesta setMensajeriaServicio(MensajeriaServicio mensajeriaServ) {
        
        String funcion = this.getClass().getName() + ".setMensajeriaServicio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
            if (mensajeriaServ == null ){
                throw new Exception("Objeto MensajeriaServicio es nulo.");
            }
            else if (mensajeriaServ.getIdMensajeriaServicio() == null || mensajeriaServ.getIdMensajeriaServicio().equals("")){
                throw new Exception("idMensajeriaServicio nulo o vacío");
            }
        
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO MensajeriaServicio " +
                        "(idMensajeriaServicio,\t\tdescripcion,\t\tenviodiferido, \t\tnoImprimirBultos) " +
                        "values  (?,                             ?,                      ?,                      ?) " +
                        " on duplicate key update " +
                        " descripcion = values(descripcion),"
                    + "enviodiferido = values(enviodiferido),"
                    + "noImprimirBultos = values(noImprimirBultos)", Statement.RETURN_GENERATED_KEYS);
            
            st.setString(1, mensajeriaServ.getIdMensajeriaServicio());
            st.setString(2, mensajeriaServ.getDescripcion());
            // The flags are stored as 1 or 0; a null flag value would fail here and be reported
            // through the generic catch.
            st.setShort(3, (short)(mensajeriaServ.getEnviodiferido()? 1:0));
            st.setShort(4, (short)(mensajeriaServ.getNoImprimirBultos()? 1 : 0));

            st.executeUpdate();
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
            } catch (SQLException e) {}
        }
        return r;
    }
    /**
     * Builds a service from the current row, reading each column as prefijo plus its name, for
     * example "ms" reads msdescripcion. NULL flags become false, and on a missing column the
     * object is returned partly filled.
     */
    public static MensajeriaServicio rellenaMensajeriaServicio(ResultSet rs, String prefijo) {
        MensajeriaServicio ms = new MensajeriaServicio();
        try {
            ms.setIdMensajeriaServicio(rs.getString(prefijo+"idMensajeriaServicio"));
            ms.setDescripcion(rs.getString(prefijo+"descripcion"));
            ms.setEnviodiferido(rs.getBoolean(prefijo+"enviodiferido"));
            ms.setNoImprimirBultos(rs.getBoolean(prefijo+"noImprimirBultos"));
        } catch (SQLException e) {
            System.out.println("rellenaMensajeriaServicio -> " + e.getMessage());
        }
        return ms;
    }
}
