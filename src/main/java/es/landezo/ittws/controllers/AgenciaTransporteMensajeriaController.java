/*
 * Reads, upserts and deletes rows of the AgenciaTransporteMensajeria table, each tying a transport
 * agency to a country, a province or both plus a service string. Every method takes its connection
 * from the shared Configuracion through conf.getConexion().getConexion(). The two readers run the
 * same joined SELECT and hand each row to the static rellenaMensajeria, which rebuilds the agency,
 * country, province and key objects. The writers encode the country/province choice into
 * tipo_codigo, codigo and codigo2, and this encoding must stay in step with the SELECT's join
 * rules. Errors never propagate: readers print them, writers print them and return them inside a
 * Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteMensajeria;
import es.landezo.ittws.controllers.entities.AgenciaTransporteMensajeriaPK;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Provincia;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AgenciaTransporteMensajeriaController {
    /**
     * Holds the database configuration whose connection every query uses; this class closes only
     * the statements and result sets it creates, never that connection.
     */
    private final Configuracion conf;

    public AgenciaTransporteMensajeriaController(Configuracion pConf) {
        conf = pConf;
    }

    //<editor-fold description="GET Mensajeria" defaultstate="collapsed">
    /*
    ------------------------------------------------------------------------------------------
    /   GET devuelve un objeto Mensajeria con todos sus campos                               /
    /       PARAMETROS:                                                                     /
    /           String                      idAgenciaTransporte                             /
    /       DEVUELVE:                                                                       /
    /           AgenciaTransporte ->        AgenciaTransporte                               /
    /           PK          ->              idAgenciaTransporte, codigo, codigo2            /
    /           String      ->              servicio                                        /
    /           Pais        ->              Pais                                            /
    /               String  ->              idPais                                          /
    /               String  ->              nombrePais                                      /
    /           Provincia   ->              Provincia                                       /
    /               String  ->              idProvincia                                     /
    /               String  ->              nombreProvincia                                 /
    ------------------------------------------------------------------------------------------
    */
    public AgenciaTransporteMensajeria getMensajeria(String pIdAgenciaTransporte) {
        AgenciaTransporteMensajeria resultado = new AgenciaTransporteMensajeria();

        // The LEFT JOINs keep a mensajería row even when no matching country, province or agency
        // exists, leaving those columns null. Province is joined on codigo when tipo_codigo is 0
        // and on codigo2 otherwise, mirroring how setMensajeria stores the codes. Only the first
        // returned row is mapped, although the key also includes codigo and codigo2, so one agency
        // may have several rows.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ATM.idAgenciaTransporte, ATR.identificacion, ATM.tipo_codigo, ATM.servicio, P.idPais, P.nombre as nombrePais, PR.idProvincia, PR.nombre as nombreProvincia FROM AgenciaTransporteMensajeria ATM LEFT JOIN Pais P ON P.idPais = ATM.codigo LEFT JOIN Provincia PR ON PR.idProvincia = if(ATM.tipo_codigo = 0, ATM.codigo, ATM.codigo2) LEFT JOIN AgenciaTransporte ATR ON ATR.idAgenciaTransporte = ATM.idAgenciaTransporte where ATM.idAgenciaTransporte=?")) {
            st.setString(1, pIdAgenciaTransporte);

            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    resultado = rellenaMensajeria(rs);
                }
            }
        } catch (SQLException ex) {
            // On failure, or when no row matches, the caller receives the empty
            // AgenciaTransporteMensajeria created above, not null.
            System.out.println(ex.getMessage());
        }
        return resultado;
    }

    public List<AgenciaTransporteMensajeria> getMensajerias() {
        List<AgenciaTransporteMensajeria> lista= new ArrayList<>();

        // Same SELECT as getMensajeria without the WHERE clause, so every row is returned; with no
        // ORDER BY, the row order is whatever the database yields.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ATM.idAgenciaTransporte, ATR.identificacion, ATM.tipo_codigo, ATM.servicio, P.idPais, P.nombre as nombrePais, PR.idProvincia, PR.nombre as nombreProvincia FROM AgenciaTransporteMensajeria ATM LEFT JOIN Pais P ON P.idPais = ATM.codigo LEFT JOIN Provincia PR ON PR.idProvincia = if(ATM.tipo_codigo = 0, ATM.codigo, ATM.codigo2) LEFT JOIN AgenciaTransporte ATR ON ATR.idAgenciaTransporte = ATM.idAgenciaTransporte ")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaMensajeria(rs));
                }
            }
        } catch (SQLException ex) {
            // A failure after some rows were read returns the partially filled list; a failure
            // before any row returns an empty list.
            System.out.println(ex.getMessage());
        }
        return lista;
    }
    //</editor-fold>
    
    //<editor-fold description="SET Mensajeria" defaultstate="collapsed">
    /*
    ------------------------------------------------------------------------------------------
    /   SET hace INSERT de la Mensajeria, o UPDATE si la clave ya existe                     /
    /   Si pIsNew es "true" comprueba antes que el trio ID-codigo-codigo2 no exista;         /
    /   si ya existe devuelve el error "La columna está repetida"                            /
    /       PARAMETROS:                                                                     /
    /           <OBJ>Mensajeria pMensajeria                                                 /
    /               Especificado en la clase                                                /
    /           boolean pIsNew                                                              /
    /               Si es "true" se comprueba que el registro no esté repetido              /
    /       DEVUELVE:                                                                       /
    /           Respuesta                                                                   /
    ------------------------------------------------------------------------------------------
    */
    public Respuesta setMensajeria(AgenciaTransporteMensajeria pMensajeria, boolean pIsNew) {
        // Prefixes every error message with the runtime class name plus the method, for example
        // "...AgenciaTransporteMensajeriaController.setMensajeria: <driver message>".
        final String funcion = this.getClass().getName() + ".setMensajeria";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            if (pMensajeria == null) {
                throw new Exception("Objeto Mensajeria es nulo.");
            }

            if (pMensajeria.getAgenciaTransporte() == null) {
                // Thrown here and caught by the generic Exception handler below, so the caller
                // sees it only as an error in the Respuesta.
                throw new NullPointerException("idMensajería nulo o vacío");
            }


            //Si es nuevo Registro comprueba que el trio ID-codigo-codigo2 no esté repetido
            if (pIsNew) {

                // The duplicate check must bind codigo and codigo2 exactly as the INSERT below
                // does, or an existing row would go unseen. Province only gives (provincia, ""),
                // country only gives (pais, ""), and both give (pais, provincia). If both are
                // null, no branch binds parameters 2 and 3.
                st = conf.getConexion().getConexion().prepareStatement("select COUNT(*) as registros from AgenciaTransporteMensajeria where idAgenciaTransporte=? AND codigo=? AND codigo2=?");
                st.setInt(1, pMensajeria.getAgenciaTransporte().getIdAgenciaTransporte());

                if(pMensajeria.getProvincia() != null && pMensajeria.getPais() == null){
                    st.setString(2, pMensajeria.getProvincia().getIdProvincia());
                    st.setString(3, "");
                }else if(pMensajeria.getProvincia() == null && pMensajeria.getPais() != null){
                    st.setString(2, pMensajeria.getPais().getIdPais());
                    st.setString(3, "");
                }else if(pMensajeria.getProvincia() != null && pMensajeria.getPais() != null){
                    st.setString(2, pMensajeria.getPais().getIdPais());
                    st.setString(3, pMensajeria.getProvincia().getIdProvincia());
                }

                rs = st.executeQuery();

                if (rs != null) {
                    // COUNT(*) always yields exactly one row, so moving to the next row lands on
                    // that count; the cursor is forward-only.
                    rs.next();
                    // A count above zero ends the method early; the finally block still closes
                    // this statement and result set.
                    if (rs.getInt("registros") > 0) {
                        r.respuestaError("La columna está repetida");
                        return r;
                    }
                }
                st.close();
            }

            //query para crear el INSERT o UPDATE
            final String query = "insert into AgenciaTransporteMensajeria(idAgenciaTransporte,tipo_codigo,codigo,codigo2,servicio) values(?,?,?,?,?) on duplicate key update tipo_codigo=values(tipo_codigo), codigo=values(codigo), codigo2=values(codigo2), servicio=values(servicio)";

            st = conf.getConexion().getConexion().prepareStatement(query, PreparedStatement.RETURN_GENERATED_KEYS);


            st.setInt(1, pMensajeria.getAgenciaTransporte().getIdAgenciaTransporte());
            // JDBC parameters are bound by index, so binding the service before the code columns
            // does not matter.
            st.setString(5,pMensajeria.getServicio());

            // tipo_codigo records which codes are filled: 0 means province only in codigo, 1 means
            // country only in codigo, 2 means country in codigo and province in codigo2. The
            // SELECT relies on 0 to join the province from codigo rather than codigo2.
            if(pMensajeria.getProvincia() != null && pMensajeria.getPais() == null){
                st.setShort(2, (short)0);
                st.setString(3, pMensajeria.getProvincia().getIdProvincia());
                st.setString(4, "");
            }else if(pMensajeria.getProvincia() == null && pMensajeria.getPais() != null){
                st.setShort(2, (short)1);
                st.setString(3, pMensajeria.getPais().getIdPais());
                st.setString(4, ""); // provincia
            }else if(pMensajeria.getProvincia() != null && pMensajeria.getPais() != null){
                st.setShort(2, (short)2);
                st.setString(3, pMensajeria.getPais().getIdPais());
                st.setString(4, pMensajeria.getProvincia().getIdProvincia());
            }

            // The affected-row count is ignored; success simply leaves the Respuesta as it was
            // created.
            st.executeUpdate();
        } catch (SQLException ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // Errors while closing are swallowed so they cannot replace the Respuesta already
            // built.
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
            } catch (SQLException ex) {
            }
        }
        return r;
    }
    //</editor-fold>

    //<editor-fold description="DELETE Mensajeria" defaultstate="collapsed">
    /*
    ------------------------------------------------------------------------------------------
    /   DELETE elimina un registro o conjunto de registros de la lista de Mensajeria         /
    /       PARAMETROS:                                                                     /
    /           <OBJ>Mensajeria pMensajeria                                                 /
    /       DEVUELVE:                                                                       /
    /           Respuesta                                                                   /
    ------------------------------------------------------------------------------------------
    */
    public Respuesta deleteMensajeria(AgenciaTransporteMensajeria pMensajeria) {
        final String funcion = this.getClass().getName() + ".deleteMensajeria";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        String sql = null;

        try {
            // Deletes every row matching the exact agency-codigo-codigo2 triple, using the same
            // code layout as setMensajeria.
            sql = "delete from AgenciaTransporteMensajeria where idAgenciaTransporte=? AND codigo=? AND codigo2=?";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, pMensajeria.getAgenciaTransporte().getIdAgenciaTransporte());

            // Unlike setMensajeria, this tests the ids rather than the objects, so getProvincia()
            // and getPais() must both return objects. A null object throws NullPointerException,
            // which the generic catch reports. Objects built by rellenaMensajeria always carry
            // both objects. When both ids are null, parameters 2 and 3 stay unbound.
            if(pMensajeria.getProvincia().getIdProvincia() != null && pMensajeria.getPais().getIdPais() == null){
                st.setString(2, pMensajeria.getProvincia().getIdProvincia());
                st.setString(3, "");
            }else if(pMensajeria.getProvincia().getIdProvincia() == null && pMensajeria.getPais().getIdPais() != null){
                st.setString(2, pMensajeria.getPais().getIdPais());
                st.setString(3, "");
            }else if(pMensajeria.getProvincia().getIdProvincia() != null && pMensajeria.getPais().getIdPais() != null){
                st.setString(2, pMensajeria.getPais().getIdPais());
                st.setString(3, pMensajeria.getProvincia().getIdProvincia());
            }

            st.executeUpdate();
        } catch (SQLException ex) {
            // Driver failures get a fixed explanatory prefix, followed by a newline and the driver
            // message.
            r.respuestaError(funcion + ": No se ha borrado la Mensajeria seleccionada.\n" + ex.getMessage());
            System.out.println(funcion + ": No se ha borrado la Mensajeria seleccionada.\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }

        return r;
    }
    //</editor-fold>
    
     //<editor-fold description="Rellenador Mensajeria" defaultstate="collapsed">
    /*
    ------------------------------------------------------------------------------------------
    /   Rellena Mensajeria: Rellena un objeto Mensajeria que puede estar incompleto          /
    /   Necesario que le pases el ResultSet con todas las llaves necesarias                   /
    /       PARAMETROS:                                                                     /
    /           ResultSet                                                                   /
    /       DEVUELVE:                                                                       /
    /           <OBJ>Mensajeria                                                             /
    ------------------------------------------------------------------------------------------
    */
    public static AgenciaTransporteMensajeria rellenaMensajeria(ResultSet rs) {
        // Expects the ResultSet to be positioned on a row and to expose the aliases produced by
        // the shared SELECT (idAgenciaTransporte, identificacion, servicio, idPais, nombrePais,
        // idProvincia, nombreProvincia). Pais and Provincia objects are always attached, even when
        // their ids are null.
        AgenciaTransporteMensajeria a = new AgenciaTransporteMensajeria();
        try {
            // Relleno final de AgenciaTransporte
            AgenciaTransporte at = new AgenciaTransporte();
            // getInt yields 0 if the column is SQL NULL.
            at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
            at.setIdentificacion(rs.getString("identificacion"));

            // Relleno final de Pais
            Pais pais = new Pais();
            pais.setIdPais(rs.getString("idPais"));
            pais.setNombre(rs.getString("nombrePais"));

            // Relleno final de Provincia
            Provincia provincia = new Provincia();
            provincia.setIdProvincia(rs.getString("idProvincia"));
            provincia.setNombre(rs.getString("nombreProvincia"));

            AgenciaTransporteMensajeriaPK pk = new AgenciaTransporteMensajeriaPK();
            // The key starts with the agency id; codigo and codigo2 are then rebuilt from the
            // joined ids instead of being read from the table.
            pk.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));

            // SOLO PROVINCIA
            if((provincia.getIdProvincia() != null && !provincia.getIdProvincia().isEmpty()) && (pais.getIdPais() == null || pais.getIdPais().isEmpty())){
                pk.setCodigo(provincia.getIdProvincia());
                pk.setCodigo2("");
            }
            // SOLO PAÍS
            else if((provincia.getIdProvincia() == null || provincia.getIdProvincia().isEmpty()) && (pais.getIdPais() != null && !pais.getIdPais().isEmpty())){
                pk.setCodigo(pais.getIdPais());
                pk.setCodigo2("");
            }
            // PAÍS Y PROVINCIA
            else if((provincia.getIdProvincia() != null && !provincia.getIdProvincia().isEmpty()) && (pais.getIdPais() != null && !pais.getIdPais().isEmpty())){
                pk.setCodigo(pais.getIdPais());
                pk.setCodigo2(provincia.getIdProvincia());
            }

            // The object is filled only after every column has been read. If a read fails, only
            // the setters reached before it are applied and the object is still returned.
            a.setAgenciaTransporte(at);
            a.setAgenciaTransporteMensajeriaPK(pk);
            a.setPais(pais);
            a.setProvincia(provincia);
            a.setServicio(rs.getString("servicio"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return a;
    }
    
    //</editor-fold>
}
