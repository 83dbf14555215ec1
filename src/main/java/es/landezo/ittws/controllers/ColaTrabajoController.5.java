package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ColaReglaTrabajo;
import es.landezo.ittws.controllers.entities.custom.ColaReglaTrabajoUsuario;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.List;

public class ColaTrabajoController {
    private final Configuracion conf;
    
    /**
     * Returns one summary row per rule division of the same queue job, excluding the rule given in
     * idColaRegla, ordered by the rule's orden. On a SQLException it prints the message and
     * returns whatever rows were read so far, possibly an empty list.
     */
    public List<ColaReglaTrabajo> getOtrasDivisiones(int idCola, int idColaTrabajo, int idColaRegla){
        List<ColaReglaTrabajo> l = new ArrayList<>();
        
        // Remaining boxes per division: a line contributes nothing once served meets or exceeds
        // ordered. Otherwise the pending quantity is converted with the article's unit. For
        // example, 24 ordered, 6 served and conversion 6 with '/' gives 3.00; with any other
        // operacion it multiplies instead.
        String campo_cajas_sum = ""
            + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2 ) "
            + ")), 0) as TotalCajas ";
        // Same calculation as the box total, but against the unit joined as AU3.
        String campo_retractiles_sum = ""
            + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2 ) "
            + ")), 0) as TotalRetractiles ";
        
        // Each of these stays null unless its unit lookup returns a row.
        Integer unidad1 = null;
        Integer unidad2 = null;
        
        try {
            // Default joins used when a unit lookup finds nothing: they compare idUnidad with
            // null, so no ArticuloUnidad row matches. The conversion then stays null, the ROUND
            // expression yields null, and ifnull turns the total into 0.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                "AU2.idUnidad = " + unidad1 + " \n";
            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
            "AU3.idUnidad = " + unidad1 + " \n";
            
            String sql = Comun.getIdUnidad(2);
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if(rs.next()){
                // getInt returns 0 for a SQL NULL, so after a row is read unidad1 is never null
                // and the join below is always rebuilt.
                unidad1 = rs.getInt("idUnidad");
            }
            // These joins must be fixed before the main query text is assembled below, because
            // that text concatenates them.
            if(unidad1 != null){
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                    "AU2.idUnidad = " + unidad1 + " \n";
            }
            
            sql = Comun.getIdUnidad(5);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                unidad2 = rs.getInt("idUnidad");
            }
            // The retractile join takes its unit from the second lookup, unidad2.
            if(unidad2!= null){
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
                "AU3.idUnidad = " + unidad2 + " \n";
            }
            
            // CRTL joins every article of the division and PSL is matched by order and article. A
            // division with no lines still yields a row, with lineas at 0 and null sums.
            // LineasProcesadas counts lines whose served amount has reached the ordered amount.
            sql = ""
            + "SELECT CRT.idColaReglaTrabajo, CRT.idCola, CRT.idColaRegla, CRT.idColaTrabajo, CR.orden, CR.descripcion, \n"
            + " ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaReglaTrabajoUsuario CTU WHERE CTU.idColaReglaTrabajo = CRT.idColaReglaTrabajo) , 0) as numUsuariosAsignados, \n"
            + " count(CRTL.idArticulo) as lineas, sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas, \n"
            + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas, sum(PSL.unidad1) as TotalArticulo, \n"
            + " sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
            + campo_cajas_sum
            + ", \n"
            + campo_retractiles_sum
            + " \n FROM ColaReglaTrabajo CRT \n"
            + " LEFT JOIN ColaRegla CR ON CR.idCola = CRT.idCola and CR.idColaRegla = CRT.idColaRegla \n"
            + " LEFT JOIN ColaTrabajo CT ON CT.idColaTrabajo = CRT.idColaTrabajo \n"
            + " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo \n"
            + " LEFT JOIN ColaReglaTrabajoLinea CRTL ON CRTL.idColaReglaTrabajo = CRT.idColaReglaTrabajo \n"
            + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and PSL.idArticulo = CRTL.idArticulo \n"
            + leftJoinUnidadCajas
            + leftJoinUnidadRetractiles
            + " WHERE CRT.idCola = " + idCola + " and CRT.idColaTrabajo = " + idColaTrabajo + " and CRT.idColaRegla <> " + idColaRegla + " \n"
            + " GROUP BY CRT.idColaReglaTrabajo \n"
            + " ORDER BY CR.orden "
            ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()){
                ColaReglaTrabajo crt = new ColaReglaTrabajo();
                crt.setDescripcion(rs.getString("descripcion"));
                // The article sums are read with getInt, which truncates them to whole numbers; a
                // null sum reads as 0.
                crt.setArticulos(rs.getInt("TotalArticulo"));
                crt.setArticulosProcesados(rs.getInt("TotalRecibidoServido"));
                crt.setLineas(rs.getInt("lineas"));
                crt.setLineasProcesadas(rs.getInt("LineasProcesadas"));
                crt.setUsuarios(rs.getInt("numUsuariosAsignados"));
                crt.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                crt.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                l.add(crt);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }

    /**
     * Lists the lines of order idTrabajo with pending boxes and retractiles worked out per line.
     * The same unit lookup and zero fallback are used as in getOtrasDivisiones.
     */
    public List<PedidoSalidaLinea> getLineasPedido(int idTrabajo) {
        List<PedidoSalidaLinea> l = new ArrayList<>();
        
        // Per-line version of the box formula: no SUM, and served at or above ordered gives 0.
        String campo_cajas = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2) "
            + "), 0) as TotalCajas ";
        String campo_retractiles = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2) "
            + "), 0) as TotalRetractiles ";
        
        Integer unidad1 = null;
        Integer unidad2 = null;
        
        try {
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                "AU2.idUnidad = " + unidad1 + " \n";
            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
            "AU3.idUnidad = " + unidad1 + " \n";
            
            String sql = Comun.getIdUnidad(2);
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if(rs.next()){
                unidad1 = rs.getInt("idUnidad");
            }
            // getInt maps NULL to 0, so a row found always replaces the default join.
            if(unidad1 != null){
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                    "AU2.idUnidad = " + unidad1 + " \n";
            }
            
            sql = Comun.getIdUnidad(5);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                unidad2 = rs.getInt("idUnidad");
            }
            if(unidad2!= null){
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
                "AU3.idUnidad = " + unidad2 + " \n";
            }
            
            // INNER JOIN on Articulo drops order lines whose article has no Articulo row.
            sql = "SELECT PSL.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, PSL.unidad1, PSL.serv_unidad1, \n"
            + campo_cajas
            + ", \n"
            + campo_retractiles
            + " \n FROM PedidoSalidaLinea PSL \n"
            + " INNER JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
            + leftJoinUnidadCajas
            + leftJoinUnidadRetractiles
            + " WHERE PSL.idPedidoSalida = " + idTrabajo
            ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()){
                PedidoSalidaLinea psl = new PedidoSalidaLinea();
                
                Articulo a = new Articulo();
                a.setIdArticulo(rs.getString("idArticulo"));
                a.setReferencia(rs.getString("referencia"));
                a.setDescripcion(rs.getString("descripcion"));
                a.setCodigoBarras(rs.getString("codigo_Barras"));
                psl.setArticulo(a);
                
                psl.setUnidad1(rs.getBigDecimal("unidad1"));
                psl.setServUnidad1(rs.getBigDecimal("serv_unidad1"));
                // unidad2 and unidad3 of the returned line hold the computed pending boxes and
                // retractiles, not the stored order quantities.
                psl.setUnidad2(rs.getBigDecimal("TotalCajas"));
                psl.setUnidad3(rs.getBigDecimal("TotalRetractiles"));
                
                l.add(psl);
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }

    /**
     * When dividirPedido is 0, users come from the whole queue job; any other value reads the
     * per-rule assignment for idColaReglaTrabajo instead. Only the id that matches the mode is
     * used.
     */
    public List<ColaReglaTrabajoUsuario> getColaReglaTrabajoUsuarios(int idColaTrabajo, int idColaReglaTrabajo, int dividirPedido) {
        List<ColaReglaTrabajoUsuario> l = new ArrayList<>();
        try {
            String sql = "";
            
        if (dividirPedido == 0) {
            // texto_usuario falls back to the username when the person's name and surname are both
            // empty.
            sql = "SELECT U.idUsuario, CTU.fechaAsignacion,U.username, \n" +
                        " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario \n" +
                        " FROM ColaTrabajoUsuario CTU \n" +
                        " LEFT JOIN  Usuario U on U.idUsuario = CTU.idUsuarioAsignado\n" +
                        " LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                        " WHERE CTU.idColaTrabajo = " + idColaTrabajo;
        } else {
            sql = "SELECT U.idUsuario, CTU.fechaAsignacion,U.username, \n" +
                        " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario \n" +
                        " FROM ColaReglaTrabajoUsuario CTU \n" +
                        " LEFT JOIN Usuario U on U.idUsuario = CTU.idUsuarioAsignado\n" +
                        " LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                        " WHERE CTU.idColaReglaTrabajo = " + idColaReglaTrabajo;
        }
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()){
                ColaReglaTrabajoUsuario crtu = new ColaReglaTrabajoUsuario();
                crtu.setFechaAsignacion(rs.getTimestamp("fechaAsignacion"));
                // Nombre receives the login name and Usuario the display text built in the query.
                crtu.setNombre(rs.getString("username"));
                crtu.setUsuario(rs.getString("texto_usuario"));
                crtu.setIdUsuario(rs.getInt("idUsuario"));
                l.add(crtu);
            }
        }
    } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    

    return l;
    }

    /**
     * Removes one user from the queue, or from a single rule of it when dividirPedido is non-zero.
     * Deleting a user who is not assigned affects no rows and still returns a Respuesta with no
     * error set.
     */
    public Respuesta deleteUsuarioCola(int idCola, int idColaRegla, int idUsuario, int dividirPedido) {
        String funcion = this.getClass().getName() + ".deleteUsuarioCola";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        try {
            if (dividirPedido == 0) {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaUsuario WHERE idCola = ? and idUsuario = ?"
                );

                st.setInt(1, idCola);
                st.setInt(2, idUsuario);
            } else {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaReglaUsuario WHERE idCola = ? and idcolaRegla = ? and idUsuario = ?"
                );

                st.setInt(1, idCola);
                st.setInt(2, idColaRegla);
                st.setInt(3, idUsuario);
            }

            st.executeUpdate();
            
        } catch(SQLException e) {
            // Failures are reported in the returned Respuesta rather than thrown, so callers must
            // inspect it.
            r.respuestaError(funcion + ": No se ha borrado el Usuario seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el Usuario seleccionado.\n" + e.getMessage());
        } catch(Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally{
            try {
                // Errors on close are ignored so they cannot override the Respuesta already built.
                if(st != null) st.close();
            } catch (SQLException e) {}
        }
        
        return r;
    }
    
    /**
     * Same table choice as deleteUsuarioCola; with dividirPedido 0 idColaRegla is ignored and
     * every user of the queue is removed.
     */
    public Respuesta deleteTodosUsuariosCola(int idCola, int idColaRegla, int dividirPedido) {
        String funcion = this.getClass().getName() + ".deleteTodosUsuariosCola";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        try {
            if (dividirPedido == 0) {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaUsuario WHERE idCola = ?"
                );

                st.setInt(1, idCola);
            } else {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaReglaUsuario WHERE idCola = ? and idcolaRegla = ?"
                );

                st.setInt(1, idCola);
                st.setInt(2, idColaRegla);
            }

            st.executeUpdate();
            
        } catch(SQLException e) {
            r.respuestaError(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
            System.out.println(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
        } catch(Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally{
            try {
                if(st != null) st.close();
            } catch (SQLException e) {}
        }
        
        return r;
    }

    /**
     * Assigns a user to the queue, or to one rule when dividirPedido is non-zero.
     */
    public Respuesta addUsuarioCola(int idCola, int idColaRegla, int idUsuario, int dividirPedido) {
        String funcion = this.getClass().getName() + ".addUsuarioCola";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        try {
            if (dividirPedido == 0) {
                st = conf.getConexion().getConexion().prepareStatement(
                        "insert into ColaUsuario(idCola, idUsuario) Values (?, ?)"
                );

                st.setInt(1, idCola);
                st.setInt(2, idUsuario);
            } else {
                st = conf.getConexion().getConexion().prepareStatement(
                        "insert into ColaReglaUsuario(idCola, idColaRegla,idUsuario) Values (?, ?, ?)"
                );

                st.setInt(1, idCola);
                st.setInt(2, idColaRegla);
                st.setInt(3, idUsuario);
            }

            st.executeUpdate();
            
        } catch(SQLIntegrityConstraintViolationException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch(SQLException e) {
            r.respuestaError(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
            System.out.println(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
        } catch(Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally{
            try {
                if(st != null) st.close();
            } catch (SQLException e) {}
        }
        
        return r;
    }
    
    /**
     * Lists users with the number of unfinished jobs assigned to them, counted where
     * fechaFinTRabajo is null. Users marked baja are still listed while they hold open jobs. Null
     * or empty filters are skipped.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Usuario> getUsuariosTrabajos(String grupo, String centro, String almacen, Boolean sinTrabajos ) {
        List<es.landezo.ittws.controllers.entities.custom.Usuario> l = new ArrayList<>();
        
        try {
            // The TR subquery counts only open jobs, and users without any get 0 through ifnull.
            String sql = "SELECT U.*, P.*, GU.descripcion as NombreGrupo, C.nombre as NombreCentro, CA.nombre as NombreAlmacen, \n" +
                " concat_ws('' '', P.nombre, P.apellidos) as NombreApellidos, ifnull(TR.trabajos,0) as trabajos, C.idCentro as idCentro, CA.idAlmacen as idAlmacen \n" +
                " FROM Usuario U \n" +
                " LEFT JOIN Persona P ON U.idPersona = P.idPersona \n" +
                " LEFT JOIN GrupoUsuario GU ON  U.idGrupoUsuario = GU.idGrupoUsuario \n" +
                " LEFT JOIN Centro C ON U.idCentro = C.idCentro \n" +
                " LEFT JOIN CentroAlmacen CA ON U.idCentro = CA.idCentro and U.idAlmacen = CA.idAlmacen \n" +
                " LEFT JOIN ( SELECT CTU.idUsuarioAsignado, count(CT.idTrabajo) as trabajos \n" +
                " FROM ColaTrabajoUsuario CTU \n" +
                " INNER JOIN ColaTrabajo CT on CTU.idColaTrabajo = CT.idColaTRabajo \n" +
                " LEFT JOIN Cola C on CT.idCola = C.idCola \n" +
                " WHERE fechaFinTRabajo is null \n" +
                " GROUP BY CTU.idUsuarioAsignado ) TR ON U.idUsuario = TR.idUsuarioAsignado \n" +
                " WHERE idUsuario is not null and (U.baja = 0 or trabajos > 0)"; 
            
            // Filter values are bound as parameters, in the order they are added
            List<String> parametros = new ArrayList<>();
            // Each filter appends its placeholder and its value together, so the binding order
            // below matches the text.
            if (grupo != null && !grupo.isEmpty()) {
                sql += " and GU.descripcion = ? ";
                parametros.add(grupo);
            }
            if (centro != null && !centro.isEmpty()) {
                sql += " and C.nombre = ? ";
                parametros.add(centro);
            }
            if (almacen != null && !almacen.isEmpty()) {
                sql += " and CA.nombre = ? ";
                parametros.add(almacen);
            }
            // HAVING is appended after all WHERE filters and must remain last. A null sinTrabajos
            // applies no job filter; true keeps users with no open jobs and false keeps users with
            // at least one.
            if (sinTrabajos != null) {
                if (sinTrabajos) {
                    sql += " HAVING trabajos = 0 \n";
                } else {
                    sql += " HAVING trabajos > 0 \n";
                }
            }
              
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int i = 0; i < parametros.size(); i++) {
                // JDBC parameters are 1-based.
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
            while (rs.next()){
                es.landezo.ittws.controllers.entities.custom.Usuario u = new es.landezo.ittws.controllers.entities.custom.Usuario();
                u.setUsername(rs.getString("username"));
                u.setIdUsuario(rs.getInt("idUsuario"));
                u.setNombreApellidos(rs.getString("NombreApellidos"));
                u.setNumTrabajos(rs.getInt("trabajos"));
                u.setNombreGrupo(rs.getString("NombreGrupo"));
                u.setNombreCentro(rs.getString("NombreCentro"));
                u.setNombreAlmacen(rs.getString("NombreAlmacen"));
                u.setIdCentro(rs.getInt("idCentro"));
                u.setIdAlmacen(rs.getInt("idAlmacen"));
                l.add(u);
            }
            }
        }
    } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    

    return l;
    }
}
