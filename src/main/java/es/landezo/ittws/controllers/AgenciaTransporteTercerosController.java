/*
 * Reads, writes and deletes AgenciaTransporteTercero rows that link a transport agency to a third
 * party, with every WHERE clause keyed on idTercero alone. getTercero and getTerceros run the same
 * LEFT JOIN select, with and without that filter, and pass each positioned row to the static
 * rellenaTerceros, which builds the entity and its nested AgenciaTransporte, Tercero,
 * MensajeriaServicio and primary-key objects. setTerceros checks the entity, then either inserts
 * after a duplicate count or updates in place; deleteTercero removes by idTercero. Every method
 * takes its connection from the Configuracion given to the constructor. Reads print SQL errors and
 * return empty results, while writes report them through a Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteTercero;
import es.landezo.ittws.controllers.entities.AgenciaTransporteTerceroPK;
import es.landezo.ittws.controllers.entities.MensajeriaServicio;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class AgenciaTransporteTercerosController {

    /**
     * Source of the JDBC connection. Each call fetches it through getConexion().getConexion();
     * this class closes its statements and result sets but never that connection.
     */
    private final Configuracion conf;

    public AgenciaTransporteTercerosController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Looks up the link for one third party. If no row matches, or the query throws, the freshly
     * built empty entity is returned instead of null. When several agencies share the idTercero,
     * only the first row the driver returns is mapped.
     */
    public AgenciaTransporteTercero getTercero(int idTercero) {
        AgenciaTransporteTercero agenciaTercero = new AgenciaTransporteTercero();
        // The aliases in this select (agenciaTransporte_identificacion, tercero_identificacion,
        // tercero_razonSocial, mensajeria_servicio_desc) are the column names rellenaTerceros
        // reads. Any change here must keep them matching.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT AGTTER.*, AGT.identificacion as agenciaTransporte_identificacion, TER.identificacion as tercero_identificacion, TER.razon_social as tercero_razonSocial, MS.descripcion as mensajeria_servicio_desc FROM AgenciaTransporteTercero AGTTER LEFT JOIN AgenciaTransporte AGT on AGT.idAgenciaTransporte = AGTTER.idAgenciaTransporte LEFT JOIN Tercero TER on TER.idTercero = AGTTER.idTercero LEFT JOIN MensajeriaServicio MS on MS.idMensajeriaServicio = AGTTER.mensajeria_servicio where AGTTER.idTercero=?")) {
            st.setInt(1, idTercero);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // rs.next() has already moved the cursor to the row, which rellenaTerceros
                    // needs because it never moves the cursor itself.
                    agenciaTercero = rellenaTerceros(rs);
                }
            }
        } catch (SQLException sqlEx) {
            System.out.println(sqlEx.getMessage());
        }
        return agenciaTercero;
    }

    /**
     * Same select as getTercero without the WHERE clause, giving one entity per row. An
     * SQLException leaves the list holding only the rows mapped before the failure.
     */
    public List<AgenciaTransporteTercero> getTerceros() {
        List<AgenciaTransporteTercero> lista = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT AGTTER.*, AGT.identificacion as agenciaTransporte_identificacion, TER.identificacion as tercero_identificacion, TER.razon_social as tercero_razonSocial, MS.descripcion as mensajeria_servicio_desc FROM AgenciaTransporteTercero AGTTER LEFT JOIN AgenciaTransporte AGT on AGT.idAgenciaTransporte = AGTTER.idAgenciaTransporte LEFT JOIN Tercero TER on TER.idTercero = AGTTER.idTercero LEFT JOIN MensajeriaServicio MS on MS.idMensajeriaServicio = AGTTER.mensajeria_servicio")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaTerceros(rs));
                }
            }
        } catch (SQLException sqlEx) {
            System.out.println(sqlEx.getMessage());
        }
        return lista;
    }

    /**
     * newEntry picks between the insert path and the update path. Both bind the same fifteen data
     * values but at different parameter positions. Validation failures and SQL errors are both
     * recorded in the returned Respuesta rather than thrown.
     */
    public Respuesta setTerceros(AgenciaTransporteTercero ter, boolean newEntry) {
        String funcion = this.getClass().getName() + ".setTerceros";
        Respuesta resultado = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null;
        ResultSet rs_key = null;

        try {
            // A null ter raises a plain Exception, which the generic catch below turns into the
            // error message "<class>.setTerceros: Objeto Terceros es nulo.".
            if (ter == null) {
                throw new Exception("Objeto Terceros es nulo.");
            }

            // These NullPointerExceptions are also handled by the generic Exception catch. A
            // missing third party, agency or service therefore becomes an error Respuesta, and no
            // statement is prepared.
            if(ter.getTercero() == null) {
                throw new NullPointerException("Tercero nulo o vacío");
            }
            if(ter.getAgenciaTransporte() == null) {
                throw new NullPointerException("Agencia nula o vacía");
            }
            if(ter.getIdentificacionMensajeriaServicio() == null) {
                throw new NullPointerException("Identificación nula o vacía");
            }


            if (newEntry) {
                // Comprobar si ya existe el registro
                st = conf.getConexion().getConexion().prepareStatement("select COUNT(*) as registros from AgenciaTransporteTercero where idTercero=?");
                st.setLong(1, ter.getTercero().getIdTercero());
                rs = st.executeQuery();
                if (rs != null) {
                    // rs.next() moves to the single row that COUNT(*) returns, which must happen
                    // before reading "registros"; without a positioning call the cursor sits
                    // before the first row and getInt fails.
                    rs.next();
                    // Any existing row for this idTercero stops the insert, whatever its agency.
                    // The early return still runs the finally block, so st and rs are closed.
                    if (rs.getInt("registros") > 0) {
                        resultado.respuestaError("La columna está repetida");
                        return resultado;
                    }
                }
                // The count statement is closed here before st is reused for the insert. Otherwise
                // only the insert statement would reach the close in finally.
                st.close();
                st = conf.getConexion().getConexion().prepareStatement("insert into AgenciaTransporteTercero(idAgenciaTransporte, idTercero, mensajeria, mensajeria_usuario, mensajeria_password, mensajeria_identificacionCliente, mensajeria_numeroCuenta, mensajeria_codigoAgencia, mensajeria_tipoServicio, mensajeria_servicio, mensajeria_tipoServicioRetorno, mensajeria_tipoServicioPeligroso, mensajeria_CodEstacionOrigen, mensajeria_CodIndentificacion, mensajeria_codigoRemitente, mensajeria_usuario_agencia) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) on duplicate key update idAgenciaTransporte=values(idAgenciaTransporte), mensajeria=values(mensajeria), mensajeria_usuario=values(mensajeria_usuario), mensajeria_password=values(mensajeria_password), mensajeria_identificacionCliente=values(mensajeria_identificacionCliente), mensajeria_numeroCuenta=values(mensajeria_numeroCuenta), mensajeria_codigoAgencia=values(mensajeria_codigoAgencia), mensajeria_tipoServicio=values(mensajeria_tipoServicio), mensajeria_servicio=values(mensajeria_servicio), mensajeria_tipoServicioRetorno=values(mensajeria_tipoServicioRetorno), mensajeria_tipoServicioPeligroso=values(mensajeria_tipoServicioPeligroso), mensajeria_CodEstacionOrigen=values(mensajeria_CodEstacionOrigen), mensajeria_CodIndentificacion=values(mensajeria_CodIndentificacion), mensajeria_codigoRemitente=values(mensajeria_codigoRemitente), mensajeria_usuario_agencia=values(mensajeria_usuario_agencia)", Statement.RETURN_GENERATED_KEYS);
                st.setInt(1, ter.getAgenciaTransporte().getIdAgenciaTransporte());
                st.setLong(2, ter.getTercero().getIdTercero());
                // The boolean flag is stored as a short: true gives 1 and false gives 0. This
                // mirrors rellenaTerceros, which turns only the value 1 back into true.
                st.setShort(3, ter.getMensajeriaBoolean() ? (short) 1 : (short) 0);
                // Null text fields are written as empty strings instead of SQL NULL. Reading the
                // row back then gives "" where the entity held null.
                st.setString(4, ter.getMensajeriaUsuario() == null ? "" : ter.getMensajeriaUsuario());
                st.setString(5, ter.getMensajeriaPassword() == null ? "" : ter.getMensajeriaPassword());
                st.setString(6, ter.getMensajeriaidentificacionCliente() == null ? "" : ter.getMensajeriaidentificacionCliente());
                st.setString(7, ter.getMensajerianumeroCuenta() == null ? "" : ter.getMensajerianumeroCuenta());
                st.setString(8, ter.getMensajeriacodigoAgencia() == null ? "" : ter.getMensajeriacodigoAgencia());
                st.setString(9, ter.getMensajeriatipoServicio() == null ? "" : ter.getMensajeriatipoServicio());
                // The service column stores the MensajeriaServicio id, not its description. The
                // description comes back only through the joined mensajeria_servicio_desc alias on
                // reads.
                st.setString(10, ter.getIdentificacionMensajeriaServicio() == null ? "" : ter.getIdentificacionMensajeriaServicio().getIdMensajeriaServicio());
                st.setString(11, ter.getMensajeriatipoServicioRetorno() == null ? "" : ter.getMensajeriatipoServicioRetorno());
                st.setString(12, ter.getMensajeriatipoServicioPeligroso() == null ? "" : ter.getMensajeriatipoServicioPeligroso());
                st.setString(13, ter.getMensajeriaCodEstacionOrigen() == null ? "" : ter.getMensajeriaCodEstacionOrigen());
                st.setString(14, ter.getMensajeriaCodIndentificacion() == null ? "" : ter.getMensajeriaCodIndentificacion());
                st.setString(15, ter.getMensajeriacodigoRemitente() == null ? "" : ter.getMensajeriacodigoRemitente());
                st.setString(16, ter.getMensajeriaUsuarioAgencia() == null ? "" : ter.getMensajeriaUsuarioAgencia());
            } else {
                st = conf.getConexion().getConexion().prepareStatement("update AgenciaTransporteTercero set idAgenciaTransporte=?, mensajeria=?, mensajeria_usuario=?, mensajeria_password=?, mensajeria_identificacionCliente=?, mensajeria_numeroCuenta=?, mensajeria_codigoAgencia=?, mensajeria_tipoServicio=?, mensajeria_servicio=?, mensajeria_tipoServicioRetorno=?, mensajeria_tipoServicioPeligroso=?, mensajeria_CodEstacionOrigen=?, mensajeria_CodIndentificacion=?, mensajeria_codigoRemitente=?, mensajeria_usuario_agencia=? where idTercero=?", Statement.RETURN_GENERATED_KEYS);
                // In the update, idTercero is not in the SET list, so every data field sits one
                // position lower than in the insert. For example, mensajeria_usuario is parameter
                // 4 in the insert and 3 here, and idTercero becomes the final parameter 16 for the
                // WHERE.
                st.setInt(1, ter.getAgenciaTransporte().getIdAgenciaTransporte());
                // Binding order does not matter to JDBC; only the index does. Parameter 16 must
                // stay the WHERE placeholder if columns are added to the SET list.
                st.setLong(16, ter.getTercero().getIdTercero());
                st.setShort(2, ter.getMensajeriaBoolean() ? (short) 1 : (short) 0);
                st.setString(3, ter.getMensajeriaUsuario() == null ? "" : ter.getMensajeriaUsuario());
                st.setString(4, ter.getMensajeriaPassword() == null ? "" : ter.getMensajeriaPassword());
                st.setString(5, ter.getMensajeriaidentificacionCliente() == null ? "" : ter.getMensajeriaidentificacionCliente());
                st.setString(6, ter.getMensajerianumeroCuenta() == null ? "" : ter.getMensajerianumeroCuenta());
                st.setString(7, ter.getMensajeriacodigoAgencia() == null ? "" : ter.getMensajeriacodigoAgencia());
                st.setString(8, ter.getMensajeriatipoServicio() == null ? "" : ter.getMensajeriatipoServicio());
                st.setString(9, ter.getIdentificacionMensajeriaServicio() == null ? "" : ter.getIdentificacionMensajeriaServicio().getIdMensajeriaServicio());
                st.setString(10, ter.getMensajeriatipoServicioRetorno() == null ? "" : ter.getMensajeriatipoServicioRetorno());
                st.setString(11, ter.getMensajeriatipoServicioPeligroso() == null ? "" : ter.getMensajeriatipoServicioPeligroso());
                st.setString(12, ter.getMensajeriaCodEstacionOrigen() == null ? "" : ter.getMensajeriaCodEstacionOrigen());
                st.setString(13, ter.getMensajeriaCodIndentificacion() == null ? "" : ter.getMensajeriaCodIndentificacion());
                st.setString(14, ter.getMensajeriacodigoRemitente() == null ? "" : ter.getMensajeriacodigoRemitente());
                st.setString(15, ter.getMensajeriaUsuarioAgencia() == null ? "" : ter.getMensajeriaUsuarioAgencia());
            }

            // The same call runs whichever statement the branch prepared. An update that matches
            // no idTercero changes nothing and still reports no error.
            st.executeUpdate();

        } catch (SQLException sqlEx) {
            resultado.respuestaError(funcion + ": " + sqlEx.getMessage());
            System.out.println(funcion + ": " + sqlEx.getMessage());
        } catch (Exception ex) {
            resultado.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // Close failures are swallowed so that they cannot replace the Respuesta already built
            // by the try or catch blocks.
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
            } catch (SQLException sqlEx) {
            }
        }
        return resultado;
    }

    /**
     * Deletes every AgenciaTransporteTercero row for the third party, whatever the agency. A null
     * ter or a null Tercero raises a NullPointerException, which the generic catch turns into an
     * error Respuesta.
     */
    public Respuesta deleteTercero(AgenciaTransporteTercero ter) {
        String funcion = this.getClass().getName() + ".deleteTercero";
        Respuesta resultado = new Respuesta();
        PreparedStatement st = null;

        try {
            st = conf.getConexion().getConexion().prepareStatement("delete from AgenciaTransporteTercero where idTercero=?");
            st.setLong(1, ter.getTercero().getIdTercero());
            st.executeUpdate();

        } catch (SQLException sqlEx) {
            // The SQL failure message is placed after a fixed prefix and a line break, so callers
            // see both the context and the driver's text.
            resultado.respuestaError(funcion + ": No se ha borrado el Tercero seleccionada.\n" + sqlEx.getMessage());
            System.out.println(funcion + ": No se ha borrado el Tercero seleccionada.\n" + sqlEx.getMessage());
        } catch (Exception ex) {
            resultado.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException sqlEx) {
            }
        }
        return resultado;
    }

    /**
     * Maps the row the cursor is currently on. The caller must already have called next() and must
     * keep the result set open. The method is static and uses no controller state, so any query
     * that supplies the same column names and aliases can reuse it.
     */
    public static AgenciaTransporteTercero rellenaTerceros(ResultSet rs) {
        AgenciaTransporteTercero agenciaTercero = new AgenciaTransporteTercero();

        try {
            AgenciaTransporte at = new AgenciaTransporte();
            // The joins are LEFT JOINs, so the agency, third-party and service columns may be SQL
            // NULL. getInt then yields 0 and getString yields null, and no exception is raised.
            at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
            at.setIdentificacion(rs.getString("agenciaTransporte_identificacion"));
            Tercero tercero = new Tercero();
            tercero.setIdTercero(rs.getInt("idTercero"));
            tercero.setIdentificacion(rs.getString("tercero_identificacion"));
            tercero.setRazonSocial(rs.getString("tercero_razonSocial"));
            MensajeriaServicio identificacion = new MensajeriaServicio();
            identificacion.setIdMensajeriaServicio(rs.getString("mensajeria_servicio"));

            // The primary key repeats the two ids already set on the nested agency and third-party
            // objects, read from the same columns.
            AgenciaTransporteTerceroPK pk = new AgenciaTransporteTerceroPK();
            pk.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
            pk.setIdTercero(rs.getInt("idTercero"));

            agenciaTercero.setAgenciaTransporte(at);
            agenciaTercero.setTercero(tercero);
            agenciaTercero.setIdentificacionMensajeriaServicio(identificacion);
            agenciaTercero.setAgenciaTransporteTerceroPK(pk);

            // The same column fills two fields: the raw short and a boolean that is true only for
            // 1. A stored 2 would give mensajeria 2 and a boolean of false.
            agenciaTercero.setMensajeria(rs.getShort("mensajeria"));
            agenciaTercero.setMensajeriaBoolean(rs.getShort("mensajeria") == 1);
            agenciaTercero.setMensajeriaUsuario(rs.getString("mensajeria_usuario"));
            agenciaTercero.setMensajeriaPassword(rs.getString("mensajeria_password"));
            agenciaTercero.setMensajeriaidentificacionCliente(rs.getString("mensajeria_identificacionCliente"));
            agenciaTercero.setMensajerianumeroCuenta(rs.getString("mensajeria_numeroCuenta"));
            agenciaTercero.setMensajeriacodigoAgencia(rs.getString("mensajeria_codigoAgencia"));
            agenciaTercero.setMensajeriatipoServicio(rs.getString("mensajeria_tipoServicio"));
            // MensajeriaServicio received only the id from mensajeria_servicio above, while this
            // text field takes the joined description. A row whose service id has no
            // MensajeriaServicio match therefore gets null here.
            agenciaTercero.setMensajeriaServicio(rs.getString("mensajeria_servicio_desc"));
            agenciaTercero.setMensajeriatipoServicioRetorno(rs.getString("mensajeria_tipoServicioRetorno"));
            agenciaTercero.setMensajeriatipoServicioPeligroso(rs.getString("mensajeria_tipoServicioPeligroso"));
            agenciaTercero.setMensajeriaCodEstacionOrigen(rs.getString("mensajeria_CodEstacionOrigen"));
            agenciaTercero.setMensajeriaCodIndentificacion(rs.getString("mensajeria_CodIndentificacion"));
            agenciaTercero.setMensajeriacodigoRemitente(rs.getString("mensajeria_codigoRemitente"));
            agenciaTercero.setMensajeriaUsuarioAgencia(rs.getString("mensajeria_usuario_agencia"));
        } catch (SQLException sqlEx) {
            // An SQLException, such as a missing column name, stops the mapping. The entity is
            // returned with only the fields set before the failing read.
            System.out.println(sqlEx.getMessage());
        }
        return agenciaTercero;
    }
}
