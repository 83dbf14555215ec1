/*
 * Saves and deletes the shipping addresses of a transport agency in the AgenciaDireccionEnvio
 * table. The save method checks the required text fields, turns auto-commit off, and optionally
 * clears the default flag on the agency's other addresses. It then runs an INSERT ... ON DUPLICATE
 * KEY UPDATE and copies any generated key back into the passed object. Turning auto-commit back on
 * in the finally block commits whatever was not rolled back. Neither method throws: a failure is
 * recorded as an error on the returned Respuesta and printed, so callers must check the Respuesta.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.AgenciaDireccionEnvioCustom;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AgenciaDireccionEnvioController {

    /**
     * Every statement, auto-commit change and rollback in both methods goes through
     * conf.getConexion().getConexion(), so the transaction handling in the save method depends on
     * those calls reaching one connection.
     */
    private final Configuracion conf;

    public AgenciaDireccionEnvioController(Configuracion conf) {
         this.conf = conf;
    }

    /**
     * Inserta o actualiza una dirección de envío de una agencia de transporte.
     * 
     * @param ade
     * @return 
     */
    public Respuesta addAgenciaTransporteDireccionesEnvio(AgenciaDireccionEnvioCustom ade) {
        // Class and method name, used as a prefix on every error message this method records or
        // prints.
        String funcion = this.getClass().getName() + ".addAgenciaTransporteDireccionesEnvio";       
        Respuesta r             = new Respuesta();
        PreparedStatement st    = null;
        ResultSet rs            = null;
        ResultSet rs_key  = null;

        try {
            try {
                String sql;
                // Validation runs before auto-commit is turned off, so a missing agency id or an
                // empty required field fails before any SQL is sent. Empty means null or exactly
                // "": a value of spaces passes.
                if ((ade.getIdAgenciaTransporte() == null) || (ade.getIdAgenciaTransporte().getIdAgenciaTransporte() == null)) {
                    throw new Exception("El id Agencia Transporte es nulo");
                }
                if ((ade.getDestinatario() == null) || (ade.getDestinatario().equals(""))) {
                    throw new Exception("El destinatario es campo obligatorio.");
                }
                if ((ade.getProvincia() == null) || (ade.getProvincia().equals(""))) {
                    throw new Exception("Indique la provincia.");
                }
                if ((ade.getPoblacion()== null) || (ade.getPoblacion().equals(""))) {
                    throw new Exception("Indique la población.");
                }
                if ((ade.getCodigoPostal() == null) || (ade.getCodigoPostal().equals(""))) {
                    throw new Exception("Indique el código postal.");
                }
                if ((ade.getDireccion() == null) || (ade.getDireccion().equals(""))) {
                    throw new Exception("Indique la direccion.");
                }
                // Starting a transaction here keeps the clearing of the default flag and the
                // upsert together. If the upsert fails, the rollback in the catch blocks restores
                // the flags that were cleared.
                conf.getConexion().getConexion().setAutoCommit(false);
                // Por defecto podrá haber uno.
                if (ade.getDefecto()) {
                    // Quitamos marca defecto de los demás.
                    st = conf.getConexion().getConexion().prepareStatement("UPDATE AgenciaDireccionEnvio  SET defecto = 0  WHERE idAgenciaTransporte = ?");
                    st.setLong(1, ade.getIdAgenciaTransporte().getIdAgenciaTransporte());
                    st.executeUpdate();
                    st.close();
                }
                // Called with the id of the modifying user on the shared connection, after the
                // transaction starts and before the insert.
                conf.getConexion().iniciaVariableUsuario(conf, ade.getIdUsuarioUltModif());
                sql = "INSERT INTO AgenciaDireccionEnvio (" +
                            "idAgenciaDireccionEnvio, " +        // 1
                            "idAgenciaTransporte, " +            // 2
                            "destinatario, " +                   // 3
                            "personaContacto, " +                // 4
                            "direccion, " +                      // 5
                            "poblacion,\t" +                // 6
                            "provincia,\t\t\t" +                // 7
                            "codigo_postal,\t" +                 // 8
                            "telefono, " +                       // 9
                            "dni,\t" +                           // 10
                            "email, " +                          // 11
                            "idpais,\t" +                       // 12
                            "defecto, " +                        // 13
                            "EnBaja, " +                         // 14
                            "fechaBaja, " +                      // 15
                            "idUsuarioBaja,\t\t " +                 // 16
                            "fechaCreacion,\t\t" +                 // 17
                            "idUsuarioCreacion,\t\t" +              // 18
                            "fechaUltModif, " +                  // 19
                            "idUsuarioUltModif, " +              // 20
                            "region) values  (";                 // 21

                // The 21 placeholders match the 21 numbered columns in order. When column 1 is
                // NULL the database assigns a new key. When the id already exists, the row is
                // updated instead. fechaCreacion and idUsuarioCreacion are left out of the update
                // list, so an update keeps the row's original creation data.
                st = conf.getConexion().getConexion().prepareStatement(sql + " ?," + " ?, " + " ?, " + " ?, " + " ?," +" ?, " + " ?, " + " ?, " + " ?," +" ?, " + " ?, " + " ?, " + " ?," +" ?, " + " ?, " + " ?, " + " ?," + " ?, " + " ?, " + " ?, " + " ?)  " + "on duplicate key update  "
                        + "idAgenciaTransporte = values(idAgenciaTransporte),  "
                        + "destinatario = values(destinatario),  "
                        + "personaContacto = values(personaContacto),  "
                        + "direccion = values(direccion),  "
                        + "poblacion = values(poblacion),  "
                        + "provincia = values(provincia),  "
                        + "codigo_postal = values(codigo_postal),  "
                        + "telefono = values(telefono),  "
                        + "dni = values(dni),  "
                        + "email = values(email),  "
                        + "idpais = values(idpais),  "
                        + "defecto = values(defecto),  "
                        + "EnBaja = values(EnBaja),  "
                        + "fechaBaja = values(fechaBaja),  "
                        + "idUsuarioBaja = values(idUsuarioBaja),  "
                        + "fechaUltModif = values(fechaUltModif),  "
                        + "idUsuarioUltModif = values(idUsuarioUltModif), "
                        + "region = values(region)  ", Statement.RETURN_GENERATED_KEYS);

                // A null id means a new row. A non-null id updates that row if it exists, or
                // inserts it with that id if it does not.
                if (ade.getIdAgenciaDireccionEnvio() == null) {
                    st.setNull(1,Types.NULL);
                } else {
                    st.setInt(1, ade.getIdAgenciaDireccionEnvio());
                }                
                st.setLong(2, ade.getIdAgenciaTransporte().getIdAgenciaTransporte());
                // Optional text fields such as personaContacto, telefono, dni and email are stored
                // as "" rather than NULL when missing.
                st.setString(3,(ade.getDestinatario()!=null?ade.getDestinatario():""));
                st.setString(4,(ade.getPersonaContacto()!=null?ade.getPersonaContacto():""));
                st.setString(5, (ade.getDireccion()!=null?ade.getDireccion():""));
                st.setString(6,(ade.getPoblacion()!=null?ade.getPoblacion():""));
                st.setString(7, (ade.getProvincia()!=null?ade.getProvincia():""));
                st.setString(8, (ade.getCodigoPostal()!=null?ade.getCodigoPostal():""));
                st.setString(9,(ade.getTelefono()!=null?ade.getTelefono():""));
                st.setString(10, (ade.getDni()!=null?ade.getDni():""));
                st.setString(11, (ade.getEmail()!=null?ade.getEmail():""));
                // idpais is written as NULL when either the country object or its id is missing.
                if ((ade.getIdPais() == null) || (ade.getIdPais().getIdPais() == null)) {
                    st.setNull(12,Types.NULL);
                } else {
                    st.setString(12,ade.getIdPais().getIdPais());
                }
                st.setInt(13, (ade.getDefecto()?1:0));                       
                st.setShort(14,ade.getEnBaja());                
                // fechaBaja is written only for a row marked as removed. EnBaja 1 with no date
                // stores the current time, and EnBaja 1 with a date stores that date. Any other
                // EnBaja value stores NULL, even when a date was supplied.
                if ((ade.getEnBaja() == 1) && (ade.getFechaBaja() == null)) {
                         st.setTimestamp(15,new Timestamp(new Date().getTime()));
                }else if ((ade.getEnBaja() == 1) && (ade.getFechaBaja() != null)) {
                          st.setTimestamp(15,new Timestamp(ade.getFechaBaja().getTime()));
                } else {
                  st.setNull(15, Types.NULL);
                }
                st.setInt(16,ade.getIdUsuarioBaja());
                // Missing creation and modification dates default to the current time. On an
                // update, only the modification date reaches the row.
                if (ade.getFechaCreacion() == null) {
                    st.setTimestamp(17,new Timestamp(new Date().getTime()));
                } else {
                    st.setTimestamp(17,new Timestamp(ade.getFechaCreacion().getTime()));
                }
                st.setInt(18,ade.getIdUsuarioCreacion());                
                if (ade.getFechaUltModif() == null) {
                  st.setTimestamp(19,new Timestamp(new Date().getTime()));
                }
                else
                {
                  st.setTimestamp(19,new Timestamp(ade.getFechaUltModif().getTime()));
                }
                st.setInt(20,ade.getIdUsuarioUltModif());                         
                // A null or empty region is stored as "".
                if (ade.getRegion() == null || ade.getRegion().isEmpty()) {
                  st.setString(21,"");
                } else {
                  st.setString(21,ade.getRegion());
                }
                
                st.executeUpdate();                
                // When the database returns a key row, its first column overwrites the object's
                // id, so a new address carries its assigned id back to the caller.
                rs_key = st.getGeneratedKeys();
                if (rs_key.next()) {
                    ade.setIdAgenciaDireccionEnvio(rs_key.getInt(1));
                }
                
            } catch (SQLException e) {
                // Records the error on the response and rolls back, which undoes the cleared
                // default flags. A failure during the rollback itself is only logged.
                r.respuestaError(funcion + ": " + e.getMessage());
                System.out.println(funcion + ": " + e.getMessage());
                try {
                    conf.getConexion().getConexion().rollback();
                } catch (SQLException ex) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
                }
            } catch (Exception e) {
                // Validation failures land here with their own messages, such as "Indique la
                // provincia.", and go through the same response and rollback path.
                r.respuestaError(funcion + ": " + e.getMessage());
                System.out.println(funcion + ": " + e.getMessage());
                try {
                    conf.getConexion().getConexion().rollback();
                } catch (SQLException ex) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
                }
            }

        } finally {
            try {
                try {
                    // Turning auto-commit back on commits a transaction that is still open, as
                    // JDBC specifies. This is the only point where a successful upsert is
                    // committed. After a rollback there is nothing left to commit.
                    conf.getConexion().getConexion().setAutoCommit(true);
                } catch (SQLException ex) {
                    Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
                }
                // Errors raised while closing are swallowed, so cleanup never changes the
                // response.
                if (st != null) st.close();
                if (rs != null) rs.close();
                if (rs_key != null) rs_key.close();
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Deletes one address row by id. No transaction is opened here, so the delete follows whatever
     * auto-commit mode the connection is in.
     */
    public Respuesta deleteAgenciaDireccionEnvio(AgenciaDireccionEnvioCustom ade){
        String funcion = this.getClass().getName() + ".deleteAgenciaDireccionEnvio";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            try {
                // A null object or a null or non-positive id raises a NullPointerException on
                // purpose, which the catch below turns into an error response. For example, id 0
                // yields the error "IdAgenciaDireccionEnvio <= 0" and no SQL is sent.
                if (ade == null) {
                    throw new NullPointerException("Objeto AgenciaDireccionEnvioCustom es nulo.");
                }
                if (ade.getIdAgenciaDireccionEnvio() == null || ade.getIdAgenciaDireccionEnvio() <= 0) {
                    throw new NullPointerException("IdAgenciaDireccionEnvio <= 0");
                }
                st = conf.getConexion().getConexion().prepareStatement("delete from AgenciaDireccionEnvio where idAgenciaDireccionEnvio = ?");
                st.setInt(1,ade.getIdAgenciaDireccionEnvio());
                // The count of affected rows is ignored, so deleting an id that does not exist
                // still returns a response with no error.
                st.executeUpdate();
            } catch (NullPointerException e){
               r.respuestaError(funcion + ": " + e.getMessage());
               System.out.println(funcion + ": " + e.getMessage());
            } catch (SQLException e) {
               r.respuestaError(funcion + ": " + e.getMessage());
               System.out.println(funcion + ": " + e.getMessage());
            }
        } finally {
           try {
               // Only the statement needs closing because no result set is opened. A failure while
               // closing is ignored.
               if (st != null)         {st.close();}
           } catch (SQLException e) {}
        }
        return r;
    }
    
}
