package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ColaReglaDetalle;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.params.InsertarTrabajosEnCola;
import es.landezo.ittwsEntidades.params.ListaUsuarioATrabajo;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * Controller for the work queue. Sends queue jobs and user assignments to the
 * server and inserts, updates, deletes and saves queue tasks, users,
 * separations and locations in the database.
 */
public class ColaTrabajoController {
    private final Configuracion conf;
  
    /**
     * Jobs are not written locally. They are serialised to JSON, wrapped in a Peticion with the
     * caller's credentials and the server method name, and posted to the Java server URL from
     * config with "post" appended.
     */
    public Respuesta insertarTrabajosEnCola(InsertarTrabajosEnCola trabajos, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        // This string chooses the operation on the server and has to match the name the server
        // expects exactly.
        p.setMetodo("InsertarTrabajosEnCola");
        p.setParametros(CallREST.objectToJson(trabajos));
        // Whatever CallREST.post returns is passed through as the Respuesta, and the error
        // handling is left to CallREST.
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());  
        return r;
    }
    
    public Respuesta asignarUsuariosATrabajos(ListaUsuarioATrabajo usuarios, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        // The server method name is "AsignarUsuariosATrabajo", which is not the same as this Java
        // method's name; the string must stay as the server defines it.
        p.setMetodo("AsignarUsuariosATrabajo");
        p.setParametros(CallREST.objectToJson(usuarios));
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());  
        return r;
    }
    
    /**
     * Recibe el registro de la cola trabajo y su nueva cola para modificarla
     * @param idColaTrabajo
     * @param idCola
     * @return
     */
    public Respuesta setColaTrabajo(int idColaTrabajo, int idCola){
        // Each database method returns a Respuesta instead of throwing. On failure the error text,
        // prefixed with the class and method name, is stored through respuestaError and also
        // printed to standard output, so callers must check the Respuesta.
        String funcion = this.getClass().getName() + ".setColaTrabajo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // If no ColaTrabajo row has this id, no error is raised, because the update count is
            // ignored.
            st = conf.getConexion().getConexion().prepareStatement("UPDATE ColaTrabajo SET idCola = ? WHERE idColaTrabajo = ?");
            st.setInt(1, idCola);
            st.setInt(2, idColaTrabajo);
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha modificado la cola del trabajo seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha modificado la cola del trabajo seleccionado.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            // Closing again after a successful close is harmless, since JDBC treats close on a
            // closed statement as a no-op. This finally releases the statement when an exception
            // skips the close inside the try.
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    /**
     * Recibe el registro de la cola trabajo y su nuevo usuarioAsignado para insertarlo
     * @param ct
     * @return 
     */
    public Respuesta insertUsuarioAsignado(int dividirPedido, ColaTrabajo ct, Usuario usuario){
        String funcion = this.getClass().getName() + ".insertUsuarioAsignado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        Calendar c = Calendar.getInstance();
        // A single timestamp is taken before the branch, so both tables get the moment the method
        // was entered.
        Timestamp timestamp = new Timestamp(c.getTimeInMillis());
        try {
            // A dividirPedido of 0 writes the assignment per job in ColaTrabajoUsuario, keyed by
            // idColaTrabajo. Any other value writes it per rule job in ColaReglaTrabajoUsuario,
            // keyed by getIdColaTrabajoRegla(). The update and delete methods use the same switch,
            // so callers must pass the same flag for one job.
            if(dividirPedido == 0){
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaTrabajoUsuario (idColaTrabajo, idUsuarioAsignado, fechaAsignacion, idUsuario) VALUES (?,?,?,?)");
                st.setInt(1, ct.getIdColaTrabajo());
                // The same user id goes into idUsuarioAsignado and idUsuario, so the assigned
                // operator is also recorded as the user who created the row.
                st.setInt(2, usuario.getIdUsuario());
                st.setTimestamp(3, timestamp);
                st.setInt(4, usuario.getIdUsuario());
            }else{
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaReglaTrabajoUsuario (idColaReglaTrabajo, idUsuarioAsignado, fechaAsignacion, idUsuario) VALUES (?,?,?,?)");
                st.setInt(1, ct.getIdColaTrabajoRegla());
                st.setInt(2, usuario.getIdUsuario());
                st.setTimestamp(3, timestamp);
                st.setInt(4, usuario.getIdUsuario());
            }
            
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
  
    /**
     * Inserta en la cola un pedido 
     * @param pedidoSalida
     * @param idUsuario
     * @param idCentro
     * @return
     */
    public Respuesta insertPedidoSalidaEnCola(PedidoSalida pedidoSalida, int idUsuario, int idCentro){
        String funcion = this.getClass().getName() + ".insertPedidoSalidaEnCola";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        Calendar c = Calendar.getInstance();  
        Timestamp timestamp = new Timestamp(c.getTimeInMillis());
        try {
            // A new queue job starts unassigned: ordenEnCola 0, idUsuarioAsignado 0, and
            // assignment, start and end dates null. Only fechaCreacion is set, to the current
            // time.
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaTrabajo (idCola, idTrabajo, idTipoTrabajo, descripcion, prioridad, ordenEnCola, idUsuarioAsignado, fechaAsignacion, fechaInicioTrabajo, fechaFinTrabajo, fechaCreacion, idUsuario, multiUsuario, idCentro) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            st.setInt(1, pedidoSalida.getIdCola());
            // The order id is stored as idTrabajo, so the job row points back to the outgoing
            // order.
            st.setInt(2, pedidoSalida.getIdPedidoSalida());
            // idTipoTrabajo is fixed at 2 for every outgoing order placed in the queue, and
            // descripcion is always an empty string.
            st.setInt(3, 2);
            st.setString(4, "");
            st.setInt(5, pedidoSalida.getPrioridad());
            st.setInt(6, 0);
            st.setInt(7, 0);
            st.setNull(8, 0);
            st.setNull(9, 0);
            st.setNull(10, 0);
            st.setTimestamp(11, timestamp);
            st.setInt(12, idUsuario);
            // The boolean multiusuario flag is stored as the integer 1 or 0.
            if (pedidoSalida.getMultiusuario()){
                st.setInt(13, 1);
            }else{
                st.setInt(13, 0);
            }
            st.setInt(14, idCentro);
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": Error al insertar el pedido salida.\n" + e.getMessage());
            System.out.println(funcion + ": Error al insertar el pedido salida.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
    
    
    /**
     * Inserta los distintos tipos de escojer los trabajos que se asignan a los operarios
     * @param crd
     * @param idCola
     * @return
     */
    public Respuesta setSeparacionPedido(ColaReglaDetalle crd, int idCola){
        String funcion = this.getClass().getName() + ".setSeparacionPedido";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // idCola comes from the parameter, not from crd, so the detail row is always attached
            // to the queue the caller passes in.
            st = conf.getConexion().getConexion().prepareStatement("insert into ColaReglaDetalle(idCola, idColaRegla, registro, idSepararPedidoSalida, idCentro, idAlmacen) Values (?, ?, ?, ?, ?, ?)");
            st.setInt(1, idCola);
            st.setInt(2, crd.getIdColaRegla());
            st.setInt(3, crd.getRegistro());
            st.setInt(4, crd.getIdSepararPedidoSalida());
            st.setInt(5, crd.getIdCentro());
            st.setInt(6, crd.getIdAlmacen());
            
            st.executeUpdate();
        }catch(SQLIntegrityConstraintViolationException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }catch(SQLException e){
            r.respuestaError(funcion + ": Error al insertar la separación de pedido.\n" + e.getMessage());
            System.out.println(funcion + ": Error al insertar la separación de pedido.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    /**
     * Recibe el registro de la cola trabajo y su nuevo usuarioAsignado para modificarlo
     * @param ct
     * @return 
     */
    public Respuesta updateUsuarioAsignado(int dividirPedido, ColaTrabajo ct, Usuario usuario){
        String funcion = this.getClass().getName() + ".updateUsuarioAsignado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        Calendar c = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        java.sql.Date fecha = new java.sql.Date(System.currentTimeMillis());
        Timestamp timestamp = new Timestamp(c.getTimeInMillis());
        try {
            // If no row exists yet for this job, the UPDATE changes nothing and still returns a
            // Respuesta without error; new assignments go through insertUsuarioAsignado.
            if(dividirPedido == 0){
                st = conf.getConexion().getConexion().prepareStatement("UPDATE ColaTrabajoUsuario SET idUsuarioAsignado = ?, fechaAsignacion = ?, idUsuario = ? WHERE idColaTrabajo = ?");
                st.setInt(1, usuario.getIdUsuario());
                // Both the assigned user and the user recorded as making the change are set to the
                // same id, and the assignment date is refreshed to now.
                st.setTimestamp(2, timestamp);
                st.setInt(3, usuario.getIdUsuario());
                st.setInt(4, ct.getIdColaTrabajo());
            }else{
                st = conf.getConexion().getConexion().prepareStatement("UPDATE ColaReglaTrabajoUsuario SET idUsuarioAsignado = ?, fechaAsignacion = ?, idUsuario = ? WHERE idColaReglaTrabajo = ?");
                st.setInt(1, usuario.getIdUsuario());
                st.setTimestamp(2, timestamp);
                st.setInt(3, usuario.getIdUsuario());
                st.setInt(4, ct.getIdColaTrabajoRegla());
            }
            
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    
    /**
     * Recibe un registro y forma la sentencia para borrarlo
     * @param ct
     * @return
     */
    public Respuesta deleteUsuarioAsignado(int dividirPedido, ColaTrabajo ct){
        String funcion = this.getClass().getName() + ".deleteUsuarioAsignado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // Every assignment row for the job is removed, not only one user's, because the only
            // filter is the job id.
            if(dividirPedido == 0){
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaTrabajoUsuario WHERE idColaTrabajo = " + ct.getIdColaTrabajo());
            }else{
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaTrabajoUsuario WHERE idColaReglaTrabajo = " + ct.getIdColaTrabajoRegla());
            }
            
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se han borrado los trabajos asignados a usuarios.\n" + e.getMessage());
            System.out.println(funcion + ": No se han borrado los trabajos asignados a usuariosa.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
 
    /**
     * Recibe los datos de la separación pedido para borrarla
     * @param crsp
     * @return 
     */
    public Respuesta deleteSeparacionPedido(ColaReglaDetalle crsp){
        String funcion = this.getClass().getName() + ".deleteSeparacionPedido";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // A row is deleted only when all five ids match. registro is not part of the filter,
            // so rows that differ only in registro are deleted together.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle  WHERE idCola = " + crsp.getIdCola() + " and idColaRegla = " + crsp.getIdColaRegla() + " and idSepararPedidoSalida = " + crsp.getIdSepararPedidoSalida() + " and idCentro = " + crsp.getIdCentro() + " and idAlmacen = " + crsp.getIdAlmacen());
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Separacion Pedido seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Separacion Pedido seleccionada.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    /**
     * inserta los datos del registro para guardarlo en la base de datos
     * @param crd
     * @param idCola
     * @param idColaRegla
     * @param registro
     * @param nivel
     * @return
     */
    public Respuesta saveColaReglaDetalle(ColaReglaDetalle crd, int idCola, int idColaRegla, int registro, String nivel){
        String funcion = this.getClass().getName() + ".saveColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            // An empty nivel is stored as idNivel 0. Any other text must parse as an int, for
            // example "3" gives idNivel 3.
            if(nivel.isEmpty()){
                String consulta = "INSERT INTO ColaReglaDetalle \n" +
                                  " (idCola,        idColaRegla,    registro,       idCentro, \n" +
                                  " idAlmacen,      idZona,         idCalle,        idNivel) VALUES \n" +
                                  " (" + idCola + ",        " + idColaRegla + ",    " + registro + ",       " + crd.getIdCentro() + ", \n " +
                                  crd.getIdAlmacen() + ",      " + crd.getIdZona() + ",         " + crd.getIdCalle() + ",        0) ";
               
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaReglaDetalle \n" +
                                                                       " (idCola,        idColaRegla,    registro,       idCentro, \n" +
                                                                       " idAlmacen,      idZona,         idCalle,        idNivel) VALUES \n" +
                                                                       " (" + idCola + ",        " + idColaRegla + ",    " + registro + ",       " + crd.getIdCentro() + ", \n " +
                                                                       crd.getIdAlmacen() + ",      " + crd.getIdZona() + ",         " + crd.getIdCalle() + ",        0) ");

                st.executeUpdate();

            }else{

                // The ids are written into the statement text as numbers instead of being bound as
                // parameters, so each call prepares a new statement.
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaReglaDetalle \n" +
                                                                       " (idCola,        idColaRegla,    registro,       idCentro, \n" +
                                                                       " idAlmacen,      idZona,         idCalle,        idNivel) VALUES \n" +
                                                                       " (" + idCola + ",        " + idColaRegla + ",    " + registro + ",       " + crd.getIdCentro() + ", \n " +
                                                                       crd.getIdAlmacen() + ",      " + crd.getIdZona() + ",         " + crd.getIdCalle() + ",        " + Integer.parseInt(nivel) + ") ");
                st.executeUpdate();
            }

        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
        }catch(NumberFormatException ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
    
    public Respuesta saveColaTrabajoUbicacion(int idCola, int idZona, int idCalle){
        String funcion = this.getClass().getName() + ".saveColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
                // One row links the queue to a zone and street. The same combination can be
                // inserted more than once unless the table itself forbids it.
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaTrabajoUbicaciones \n" +
                                                                       " (idCola,        idZona,    idCalle) VALUES \n" +
                                                                       " (" + idCola + ",        " + idZona + ",    " + idCalle + ") ");

                st.executeUpdate();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
}
