/*
 * Reads alert records from the database, together with their type, state, related orders, loads,
 * admissions, third parties and history, through the connection held by the shared Configuracion.
 * The static rellena* helpers map each result row onto Alerta and its related entities. Every
 * query method builds its SQL text, executes it, then closes the result set and the statement. If
 * the body has already failed, a close failure is attached to that error as suppressed. On a
 * SQLException a method prints the message and returns what it had built so far: an empty or
 * partial list, or a blank entity. setAlerta inserts or updates a row and reports errors inside a
 * Respuesta, while anularAlerta sends the annulment to a remote service over HTTP instead of using
 * the database.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.Alerta;
import es.landezo.ittws.controllers.entities.AlertaLog;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Carga;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.EstadoAlerta;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoAlerta;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * AlertaController: Controlador para atender peticiones de tipo Alerta 
 */
public class AlertaController{
    /**
     * Source of the JDBC connection. Each method fetches it with getConexion().getConexion() and
     * closes only the statements and result sets it opens, never the connection itself.
     */
    private final Configuracion conf;
    
    /**
     * Keeps the given configuration as is; a null value only fails later, when a method asks it
     * for the connection.
     */
    public AlertaController(Configuracion conf){
        this.conf=conf;
    }
    
    /**
     * Loads one alert by id with its joined descriptions, the third party and centre of its entry
     * and exit orders, the alerting user's names and its log entries. When no row matches, or the
     * query fails, it returns the new empty Alerta created below rather than null.
     */
    public Alerta getAlerta(int idAlerta){
        Alerta alerta=new Alerta();

        try {
            // The usuario* columns give a display name: the trimmed nombre and apellidos joined by
            // a space, or the username when that is blank. For example, a person with nombre set
            // and apellidos NULL shows just the nombre, because concat_ws skips NULL parts.
            // Activa, Anulada and Atendidas are 0/1 flags for idEstadoAlerta 0, 1 and 2. Every
            // join is LEFT, so an alert without order, load or admission still yields a row, with
            // NULLs in those columns.
            PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT A.*,AR.descripcion as articulo, AR.referencia, AR.codigo_Barras,A.SSCC,A.idPedidoEntrada,A.idPedidoSalida,A.idcarga,AD.idAdmision,TA.descripcion as Tipo, EA.descripcion as Estado,\n" +
                                                                                   "      date(PE.fecha) as fechaPedidoEntrada, trim(concat_ws(' ',PE.serie,PE.numero)) as documentoEntrada,  \n" +
                                                                                   "      date(C.fecha) as fechaCarga, \n" +
                                                                                   "      date(AD.fecha) as fechaAdmision, \n" +
                                                                                   "      date(PS.fecha) as fechaSalida,trim(concat_ws(' ',PS.serie,PS.numero)) as documentoSalida, \n" +
                                                                                   "      if( trim(concat_ws(' ', PC.nombre, PC.apellidos)) = '',UC.username , trim(concat_ws(' ', PC.nombre, PC.apellidos))) as usuariocreacion, \n" +
                                                                                   "      if( trim(concat_ws(' ', PA.nombre, PA.apellidos)) = '',UA.username , trim(concat_ws(' ', PA.nombre, PA.apellidos))) as usuarioatiende, \n" +
                                                                                   "      if( trim(concat_ws(' ', PAL.nombre, PAL.apellidos)) = '',UAL.username , trim(concat_ws(' ', PAL.nombre, PAL.apellidos))) as usuarioalerta, UAL.username as usernameAlerta, \n" +
                                                                                   "      T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, A.todosLosTerceroCentro, \n" +
                                                                                   "      if(A.idEstadoAlerta = 0,1,0) as Activa, \n" +
                                                                                   "      if(A.idEstadoAlerta = 1,1,0) as Anulada, \n" +
                                                                                   "      if(A.idEstadoAlerta = 2,1,0) as Atendidas, \n" +
                                                                                   "      CN.nombre as nombreCentro, AL.nombre as nombreAlmacen, A.validarConEtiqueta, PE.idTercero as terceroEntrada, PE.idTerceroCentro as centroTerceroEntrada, TEPE.razon_social as nombreTerceroEntrada, TECPE.nombre as nombreCentroTerceroEntrada, \n" +
                                                                                   "      PS.idTercero as terceroSalida, PS.idTerceroCentro as centroTerceroSalida, TEPS.razon_social as nombreTerceroSalida, TECPS.nombre as nombreCentroTerceroSalida \n" +
                                                                                   "FROM Alerta A \n" +
                                                                                   "    LEFT JOIN TipoAlerta TA on TA.idtipoAlerta = A.idTipoAlerta \n" +
                                                                                   "    LEFT JOIN EstadoAlerta EA on EA.idEstadoAlerta = A.idEstadoAlerta\n" +
                                                                                   "    LEFT JOIN Usuario UC on UC.idUsuario = A.idUsuarioCreacion\n" +
                                                                                   "    LEFT JOIN Persona PC on PC.idPersona =  UC.idPersona \n" +
                                                                                   "    LEFT JOIN Usuario UA on UA.idUsuario = A.idUsuarioCierre\n" +
                                                                                   "    LEFT JOIN Persona PA on PA.idPersona =  UA.idPersona \n" +
                                                                                   "    LEFT JOIN Usuario UAL on UAL.idUsuario = A.idUsuarioAlerta\n" +
                                                                                   "    LEFT JOIN Persona PAL on PAL.idPersona =  UAL.idPersona \n" +
                                                                                   "    LEFT JOIN Tercero T on T.idTercero = A.idTercero \n" +
                                                                                   "    LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = A.idTerceroCentro \n" +
                                                                                   "    LEFT JOIN Articulo AR on A.idArticulo = AR.idArticulo \n" +
                                                                                   "    LEFT JOIN PedidoEntrada PE on A.idPedidoEntrada = PE.idPedidoEntrada \n" +
                                                                                   "    LEFT JOIN Tercero TEPE on TEPE.idTercero = PE.idTercero \n" +
                                                                                   "    LEFT JOIN TerceroCentro TECPE on TECPE.idTerceroCentro = PE.idTerceroCentro \n" +
                                                                                   "    LEFT JOIN Admision AD on AD.idAdmision = A.idAdmision \n" +
                                                                                   "    LEFT JOIN Carga C on C.idCarga = A.idCarga \n" +
                                                                                   "    LEFT JOIN PedidoSalida PS  on PS.idPedidoSalida = A.idPedidoSalida \n" +
                                                                                   "    LEFT JOIN Tercero TEPS on TEPS.idTercero = PS.idTercero \n" +
                                                                                   "    LEFT JOIN TerceroCentro TECPS on TECPS.idTerceroCentro = PS.idTerceroCentro \n" +
                                                                                   "    LEFT JOIN Centro CN on CN.idCentro = A.idCentro\n" +
                                                                                   "    LEFT JOIN CentroAlmacen AL on AL.idAlmacen = A.idAlmacen and AL.idCentro = A.idCentro\n" +
                                                                                   "WHERE idAlerta = "+idAlerta);
            
            // Holds the failure from the statement block so the finally step knows whether a close
            // error must be attached as suppressed or allowed to propagate, the same order a
            // try-with-resources uses.
            Throwable errorSt = null;
            try {                
                ResultSet rs = st.executeQuery();        
                Throwable errorRs = null;
                try {   
                 // If several rows came back, only the last would be kept; with none, the empty
                 // Alerta created above is returned unchanged.
                 while(rs.next()){
                    // rellenaAlerta creates the nested PedidoEntrada, PedidoSalida and other
                    // objects, which the following lines dereference to add details that only this
                    // query selects.
                    alerta=rellenaAlerta(rs,"");
                    
                    // The entry order's third party and centre come from the joins on the order
                    // itself, not from the alert's own idTercero; a NULL id becomes 0 through
                    // getInt.
                    alerta.getIdPedidoEntrada().setIdTercero(new Tercero(rs.getInt("terceroEntrada")));
                    alerta.getIdPedidoEntrada().getIdTercero().setRazonSocial(rs.getString("nombreTerceroEntrada"));
                    alerta.getIdPedidoEntrada().setIdTerceroCentro(new TerceroCentro(rs.getInt("centroTerceroEntrada")));
                    alerta.getIdPedidoEntrada().getIdTerceroCentro().setNombre(rs.getString("nombreCentroTerceroEntrada"));
                    
                    // Same mapping for the exit order, using the TEPS and TECPS joins on the
                    // PedidoSalida row.
                    alerta.getIdPedidoSalida().setIdTercero(new Tercero(rs.getInt("terceroSalida")));
                    alerta.getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTerceroSalida"));
                    alerta.getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro(rs.getInt("centroTerceroSalida")));
                    alerta.getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombreCentroTerceroSalida"));
                    
                    // The alerting user is rebuilt here with its raw username and, in
                    // Persona.nombre, the display name computed in the query, which may itself be
                    // the username.
                    alerta.setIdUsuarioAlerta(new Usuario());
                    alerta.getIdUsuarioAlerta().setUsername(rs.getString("usernameAlerta"));
                    alerta.getIdUsuarioAlerta().setIdPersona(new Persona());
                    alerta.getIdUsuarioAlerta().getIdPersona().setNombre(rs.getString("usuarioalerta"));
                    
                    // getAlertaLogs opens a second statement on the same connection while this
                    // result set is still open. Its own SQLException is caught inside it, so a log
                    // failure leaves an empty list here rather than aborting the load.
                    alerta.setAlertaLogList(getAlertaLogs(idAlerta));
                 }
                                 
                } catch (Throwable error) {
                    // Remembered before rethrowing so the finally block adds a close failure as
                    // suppressed instead of letting it replace this error.
                    errorRs = error;
                    throw error;
                } finally {
                    // On success a failing close is thrown and reaches the outer handlers; after a
                    // failure it is only recorded on the original error.
                    if (rs!= null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }                
            } catch (Throwable error) {
                // Java's precise rethrow lets this Throwable be thrown from a method that declares
                // nothing, because the try body can only raise SQLException or unchecked
                // exceptions.
                errorSt = error;
                throw error;
            } finally {
                if (st != null) {
                    if (errorSt != null) {
                        try {
                            st.close();
                        } catch (Throwable errorCierre) {
                            errorSt.addSuppressed(errorCierre);
                        }
                    } else {
                        st.close();
                    }
                }
            }
    
        } catch (SQLException ex) {
            // Only SQLException is handled here: the message goes to standard output and the alert
            // built so far is returned. Runtime exceptions, such as a null pointer, propagate to
            // the caller.
            System.out.println(ex.getMessage());
        }                
        return alerta;
    }

    /**
     * Lists the alerts of one centre and type created between two dates, optionally filtered by
     * warehouse and state, in pages of at most 10000 rows. Each alert also carries the centre and
     * warehouse of its entry and exit orders.
     */
    public List<Alerta> getAlertas(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int pagina, int idEstadoAlerta, int idTipoAlerta){
        List<Alerta> lista = new ArrayList<>();
        
        // pagina becomes the LIMIT offset. Page 0 starts at row 0, and page 2 becomes offset
        // 20000, returning rows 20001 to 30000. The query has no ORDER BY, so which rows fall on a
        // page is left to the database.
        if (pagina != 0){
          pagina = pagina*10000;
        }
        
        // -1 means no filter for warehouse and state; any other value, including 0, is added as an
        // equality condition. idTipoAlerta has no such sentinel and always filters.
        String whereAlmacen=idAlmacen != -1?" AND A.idAlmacen = "+idAlmacen:"";
        String whereEstado = idEstadoAlerta != -1?" and A.idEstadoAlerta = "+idEstadoAlerta:"";
        // fechaFin is formatted with formateaFechaEng and suffixed with 23:59:59, so alerts
        // created at any time on the last day match the inclusive upper bound. Unlike getAlerta,
        // this query selects the centre and warehouse of the linked orders instead of their third
        // parties.
        String sql="SELECT A.*,AR.descripcion as articulo, AR.referencia, AR.codigo_Barras,A.SSCC,A.idPedidoEntrada,A.idPedidoSalida,A.idcarga,AD.idAdmision,TA.descripcion as Tipo, EA.descripcion as Estado,\n" +
"      date(PE.fecha) as fechaPedidoEntrada, trim(concat_ws('',PE.serie,PE.numero)) as documentoEntrada, \n" +
"      date(C.fecha) as fechaCarga, \n" +
"      date(AD.fecha) as fechaAdmision, \n" +
"      date(PS.fecha) as fechaSalida,trim(concat_ws(' ',PS.serie,PS.numero)) as documentoSalida, \n" +
"      if( trim(concat_ws(' ', PC.nombre, PC.apellidos)) = '',UC.username , trim(concat_ws(' ', PC.nombre, PC.apellidos))) as usuariocreacion, \n" +
"      if( trim(concat_ws(' ', PA.nombre, PA.apellidos)) = '',UA.username , trim(concat_ws(' ', PA.nombre, PA.apellidos))) as usuarioatiende, \n" +
"      if( trim(concat_ws(' ', PAL.nombre, PAL.apellidos)) = '',UAL.username , trim(concat_ws(' ', PAL.nombre, PAL.apellidos))) as usuarioalerta, \n" +
"      T.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, A.todosLosTerceroCentro, \n" +
"      if(A.idEstadoAlerta = 0,1,0) as Activa, \n" +
"      if(A.idEstadoAlerta = 1,1,0) as Anulada, \n" +
"      if(A.idEstadoAlerta = 2,1,0) as Atendidas, \n" +
"      CN.nombre as nombreCentro, AL.nombre as nombreAlmacen, A.validarConEtiqueta, PE.idCentro as idCentroEntrada, PE.idAlmacen as idAlmacenEntrada, PS.idCentro as idCentroSalida, PS.idAlmacen as idAlmacenSalida \n" +
"FROM Alerta A \n" +
"    LEFT JOIN TipoAlerta TA on TA.idtipoAlerta = A.idTipoAlerta \n" +
"    LEFT JOIN EstadoAlerta EA on EA.idEstadoAlerta = A.idEstadoAlerta\n" +
"    LEFT JOIN Usuario UC on UC.idUsuario = A.idUsuarioCreacion\n" +
"    LEFT JOIN Persona PC on PC.idPersona =  UC.idPersona \n" +
"    LEFT JOIN Usuario UA on UA.idUsuario = A.idUsuarioCierre\n" +
"    LEFT JOIN Persona PA on PA.idPersona =  UA.idPersona \n" +
"    LEFT JOIN Usuario UAL on UAL.idUsuario = A.idUsuarioAlerta\n" +
"    LEFT JOIN Persona PAL on PAL.idPersona =  UAL.idPersona \n" +
"    LEFT JOIN Tercero T on T.idTercero = A.idTercero \n" +
"    LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = A.idTerceroCentro \n" +
"    LEFT JOIN Articulo AR on A.idArticulo = AR.idArticulo \n" +
"    LEFT JOIN PedidoEntrada PE on A.idPedidoEntrada = PE.idPedidoEntrada \n" +
"    LEFT JOIN Admision AD on AD.idAdmision = A.idAdmision \n" +
"    LEFT JOIN Carga C on C.idCarga = A.idCarga \n" +
"    LEFT JOIN PedidoSalida PS  on PS.idPedidoSalida = A.idPedidoSalida \n" +
"    LEFT JOIN Centro CN on CN.idCentro = A.idCentro\n" +
"    LEFT JOIN CentroAlmacen AL on AL.idAlmacen = A.idAlmacen and AL.idCentro = A.idCentro\n" +
" WHERE A.idCentro = "+idCentro+whereAlmacen+" and \n" +
"      A.fechaCreacion >= '"+Fecha.formateaFechaHoraInicioEng(fechaIni)+"' and \n" +
"      A.fechaCreacion <= '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59' \n and A.idTipoAlerta = "+idTipoAlerta+" \n"+whereEstado+" \n LIMIT "+pagina+", 10000";

        try {
            // The statement is created per call and closed in the finally block below; the
            // connection stays open for the other methods.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            Throwable errorSt = null;
            try {
                ResultSet rs = st.executeQuery(); 
                Throwable errorRs = null;
                try {
                 // Each row is mapped on its own, so the list follows the database order and is
                 // empty when nothing matches or the query fails before the first row.
                 while(rs.next()){
                     Alerta alerta=rellenaAlerta(rs,"");
                 
                     // The order objects created by rellenaAlerta receive the order's centre and
                     // warehouse. An alert without an order reads NULL in these columns, which
                     // getInt turns into 0.
                     alerta.getIdPedidoEntrada().setIdCentro(rs.getInt("idCentroEntrada"));
                     alerta.getIdPedidoEntrada().setIdAlmacen(rs.getInt("idAlmacenEntrada"));
                     
                     alerta.getIdPedidoSalida().setIdCentro(rs.getInt("idCentroSalida"));
                     alerta.getIdPedidoSalida().setIdAlmacen(rs.getInt("idAlmacenSalida"));
                     lista.add(alerta); 
                 }                      
                } catch (Throwable error) {
                    errorRs = error;
                    throw error;
                } finally {
                    if (rs != null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            } catch (Throwable error) {
                errorSt = error;
                throw error;
            }finally{
                if (st!= null) {
                        if (errorSt != null) {
                            try {
                                st.close();
                            } catch (Throwable errorCierre) {
                                errorSt.addSuppressed(errorCierre);
                            }
                        } else{
                            st.close();
                        }
                    }
            }
                
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }   
        


        // After a SQLException the list still holds the rows added before the failure.
        return lista;
    }
    
    /**
     * Counts the alerts of one centre and type in a creation-date range, using the same -1
     * convention for warehouse and state. It returns four integers in the order total, active,
     * annulled and attended, or an empty list if the query fails.
     */
    public List<Integer> getAlertasTotales(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int idEstadoAlerta, int idTipoAlerta){
        List<Integer> lista = new ArrayList<>();
        String whereEstado=idEstadoAlerta != -1?" and idEstadoAlerta = "+idEstadoAlerta:"";
        String whereAlmacen = idAlmacen !=-1? " AND idAlmacen = "+idAlmacen:"";

        // Each SUM adds 1 for a row in the given state. For 5 matching alerts, 3 in state 0 and 2
        // in state 2, the row reads 5, 3, 0, 2. With no matching row, COUNT is 0 and the SUMs are
        // NULL, which getInt reads as 0. BETWEEN includes both ends, and the end bound is the last
        // day at 23:59:59.
        String sql="SELECT  COUNT(*) AS totales, \n" +
"\t\tSUM(IF(idEstadoAlerta = 0, 1, 0)) AS activos, \n" +
"\t\tSUM(IF(idEstadoAlerta = 1, 1, 0)) AS anulados,\n"+
"         SUM(IF(idEstadoAlerta = 2, 1, 0)) AS atendidos \n" +
" FROM Alerta \n" +
" WHERE idCentro = "+idCentro+" \n"+whereAlmacen+" \n AND   fechaCreacion BETWEEN '"+Fecha.formateaFechaHoraEng(fechaIni)+"' and '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59' \n AND idTipoAlerta = "+idTipoAlerta+" \n"+whereEstado;

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            Throwable errorSt = null;
            try {
                ResultSet rs = st.executeQuery();
                Throwable errorRs = null;
                try {                          
                    // An aggregate query without GROUP BY returns exactly one row, so the list
                    // normally gets four entries; it stays empty if the query fails before the row
                    // is read.
                    if(rs.next()){
                    lista.add(rs.getInt("totales"));
                    lista.add(rs.getInt("activos"));
                    lista.add(rs.getInt("anulados"));
                    lista.add(rs.getInt("atendidos"));
                    }                      
                } catch (Throwable error) {
                    errorRs = error;
                    throw error;
                } finally {
                    if (rs!= null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            } catch (Throwable error) {
                errorSt = error;
                throw error;
            } finally {
                if (st != null) {
                    if (errorSt != null) {
                        try {
                            st.close();
                        } catch(Throwable errorCierre){
                            errorSt.addSuppressed(errorCierre);
                        }
                    } else {
                        st.close();
                    }
                }
            }
    
                
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }   

        return lista;    
    }
    
    /**
     * Returns every alert type sorted by description; an empty list means either no types or a
     * failed query.
     */
    public List<TipoAlerta> getTiposAlerta(){
        List<TipoAlerta> lista=new ArrayList<>();
        
        try {
            // ORDER BY descripcion sorts by the type text, so the order follows the database's
            // collation for that column.
            PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select * from TipoAlerta order by descripcion");
            Throwable errorSt = null;
            try {
                ResultSet rs=st.executeQuery();  
                Throwable errorRs = null;
                try{
                    while (rs.next()) {
                        // rellenaTipoAlerta reads the idTipoAlerta and descripcion columns of the
                        // plain select *.
                        lista.add(rellenaTipoAlerta(rs,""));
                    }                      
                } catch (Throwable error) {
                    errorRs = error;
                    throw error;
                } finally {
                    if (rs!= null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
                
            } catch (Throwable error) {
                errorSt = error;
                throw error;
            } finally {
                if (st != null) {
                    if (errorSt != null) {
                        try {
                            st.close();
                        } catch (Throwable errorCierre) {
                            errorSt.addSuppressed(errorCierre);
                        }
                    } else {
                        st.close();
                    }
                }
            }
            
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return lista;
    }
    
    /**
     * Looks up a single alert type. An unknown id or a failed query yields the freshly constructed
     * TipoAlerta rather than null.
     */
    public TipoAlerta getTipoAlerta(int idTipoAlerta){
            TipoAlerta tipoAlerta=new TipoAlerta();
        
        try {
            PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select * from TipoAlerta where idTipoAlerta = "+idTipoAlerta);
            Throwable errorSt = null;
            try {
                ResultSet rs=st.executeQuery();  
                Throwable errorRs = null;
                try{
                    // Keeps the last matching row; with none, the object created above is returned
                    // unchanged.
                    while (rs.next()) {
                        tipoAlerta=rellenaTipoAlerta(rs,"");
                    }                      
                } catch (Throwable error) {
                    errorRs = error;
                    throw error;
                } finally {
                    if (rs!= null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
                
            } catch (Throwable error) {
                errorSt = error;
                throw error;
            } finally {
                if (st != null) {
                    if (errorSt != null) {
                        try {
                            st.close();
                        } catch (Throwable errorCierre) {
                            errorSt.addSuppressed(errorCierre);
                        }
                    } else {
                        st.close();
                    }
                }
            }
            
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        } 
    
    
        return tipoAlerta;
    }
    
    /**
     * Returns all alert states in database order. The queries in this class treat state 0 as
     * active, 1 as annulled and 2 as attended.
     */
    public List<EstadoAlerta> getEstadosAlerta(){
        List<EstadoAlerta> lista=new ArrayList<>();
        
        try {
            PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select * from EstadoAlerta");
            Throwable errorSt = null;
            try {
                ResultSet rs=st.executeQuery(); 
                Throwable errorRs = null;
                try {
                    while(rs.next()){
                        lista.add(rellenaEstadoAlerta(rs,""));
                    }                         
                } catch (Throwable error) {
                    errorRs = error;
                    throw error;
                } finally {
                    if (rs!= null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            } catch (Throwable error) {
                errorSt = error;
                throw error;
            } finally {
                if (st != null) {
                    if (errorSt != null) {
                        try {
                            st.close();
                        } catch (Throwable errorCierre) {
                            errorSt.addSuppressed(errorCierre);
                        }
                    } else {
                        st.close();
                    }
                }
            }

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return lista;
    }

    /**
     * Single-state lookup with the same behaviour as getTipoAlerta: no match or a SQL error gives
     * a freshly constructed EstadoAlerta.
     */
    public EstadoAlerta getEstadoAlerta(int idEstadoAlerta){
        EstadoAlerta estadoAlerta=new EstadoAlerta();
        
        try {
            PreparedStatement st=conf.getConexion().getConexion().prepareStatement("select * from EstadoAlerta where idEstadoAlerta = "+idEstadoAlerta);
            Throwable errorSt = null;
            try {
                ResultSet rs=st.executeQuery(); 
                Throwable errorRs = null;
                try {
                while(rs.next()){
                    estadoAlerta=rellenaEstadoAlerta(rs,"");
                }                         
            } catch (Throwable error) {
                errorRs = error;
                throw error;
            } finally {
                    if (rs != null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            } catch (Throwable error) {
                errorSt = error;
                throw error;
            } finally {
                if (st != null) {
                    if (errorSt != null) {
                        try {
                            st.close();
                        } catch (Throwable errorCierre) {
                            errorSt.addSuppressed(errorCierre);
                        }
                    } else {
                        st.close();
                    }
                }
            }             
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }        
        
        return estadoAlerta;
    }
    
    /**
     * Loads the history of one alert. Each entry has its date, remarks, the acting user and an
     * optional supervisor. No ORDER BY is given, so entries come in the order the database returns
     * them.
     */
    public List<AlertaLog> getAlertaLogs(int idAlerta){
        List<AlertaLog> lista=new ArrayList<>();

        try {
            // Names are joined with concat_ws, which skips NULL parts. Unlike the alert query
            // there is no fallback to the username here; the username is returned separately in
            // nombreUsuario and nombreUsuarioAutorizado.
            PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT AL.fechaCreacion, AL.observaciones, U.username as nombreUsuario, concat_ws(\" \", P.nombre, P.apellidos) as nombreApellidosUsuario, US.username as nombreUsuarioAutorizado, concat_ws(\" \", PS.nombre, PS.apellidos) as nombreApellidosUsuarioAutorizado\n" +
                                                                                   "FROM AlertaLog AL\n" +
                                                                                   "LEFT JOIN Usuario U ON U.idUsuario = AL.idUsuario\n" +
                                                                                   "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n" +
                                                                                   "LEFT JOIN Usuario US ON US.idUsuariO = AL.idUsuarioSupervisor\n" +
                                                                                   "LEFT JOIN Persona PS ON PS.idPersona = US.idPersona\n" +
                                                                                   "WHERE AL.idAlerta = "+idAlerta);
            Throwable errorSt = null;
            try {
                ResultSet rs=st.executeQuery();  
                Throwable errorRs = null;
                try {
                    while(rs.next()){
                        // Each row is mapped with an empty prefix, matching the aliases chosen in
                        // the select list.
                        lista.add(rellenaAlertaLog(rs,""));
                    }                         
                } catch (Throwable error) {
                    errorRs = error;
                    throw error;
                } finally {
                    if (rs != null) {
                        if (errorRs != null) {
                            try {
                                rs.close();
                            } catch (Throwable errorCierre) {
                                errorRs.addSuppressed(errorCierre);
                            }
                        } else {
                            rs.close();
                        }
                    }
                }
            } catch (Throwable error) {
                errorSt = error;
                throw error;
            } finally {
                if (st != null) {
                    if (errorSt != null) {
                        try {
                            st.close();
                        } catch (Throwable errorCierre) {
                            errorSt.addSuppressed(errorCierre);
                        }
                    } else {
                        st.close();
                    }
                }
            }            
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return lista;
    }
    
    /**
     * Saves an alert. With a null idAlerta it inserts a full row; otherwise it updates only the
     * fields an existing alert may change. Exceptions thrown while building or running the
     * statement become an error in the returned Respuesta, so the caller checks that object rather
     * than catching.
     */
    public Respuesta setAlerta(Alerta alerta){
        // Prefix for error messages: the runtime class name followed by .setAlerta.
        String funcion = this.getClass().getName()+".setAlerta";
        Respuesta r = new Respuesta();

        PreparedStatement st = null;
        ResultSet rs = null, rs_key=null;
        
        try {
            // A null argument is reported through the same catch path as database errors.
            if(alerta == null){
                throw new Exception("Objeto Alerta es nulo.");
            }
            if(alerta.getIdAlerta() == null){/*FORMA DE SABER SI LLAMAN A INSERT O A UPDATE*/
                // Parameters 1 to 23 follow the column list in order. fechaCreacion,
                // idUsuarioCreacion, idTipoAlerta, the centre and warehouse key and idEstadoAlerta
                // are read without checks. A null there ends in a NullPointerException, which the
                // catch below turns into an error response.
                st=conf.getConexion().getConexion().prepareStatement("insert into Alerta (fechaCreacion, idUsuarioCreacion, idTipoAlerta, idCentro, idAlmacen, idTercero, idTerceroCentro, observaciones, idEstadoAlerta, etiqueta, idUsuarioCierre, fechaCierre, idUsuarioAlerta, fechaFinalizacion, validarConEtiqueta, todosLosTerceroCentro, idArticulo, SSCC, lote, idPedidoEntrada, idPedidoSalida, idCarga, idAdmision) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",Statement.RETURN_GENERATED_KEYS);
                st.setDate(1, new java.sql.Date(alerta.getFechaCreacion().getTime()));
                st.setInt(2, alerta.getIdUsuarioCreacion().getIdUsuario());
                st.setInt(3, alerta.getIdTipoAlerta().getIdTipoAlerta());
                st.setInt(4, alerta.getCentroAlmacen().getCentro().getIdCentro());
                st.setInt(5, alerta.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
                // A third party is stored only when its id is positive; a null object or an id of
                // 0 or less is written as SQL NULL.
                if(alerta.getIdTercero()!=null)
                    if(alerta.getIdTercero().getIdTercero() > 0)
                        st.setLong(6, alerta.getIdTercero().getIdTercero());
                    else
                        st.setNull(6,Types.NULL);
                else
                    st.setNull(6,Types.NULL);
                // The third party's centre is written as NULL when the object or its id is null;
                // unlike the third party, an id of 0 is stored as is.
                if(alerta.getIdTerceroCentro()!=null)
                    if(alerta.getIdTerceroCentro().getIdTerceroCentro() != null)
                        st.setInt(7, alerta.getIdTerceroCentro().getIdTerceroCentro());
                    else
                        st.setNull(7,Types.NULL);
                else
                    st.setNull(7,Types.NULL);
                st.setString(8, alerta.getObservaciones());
                st.setInt(9, alerta.getIdEstadoAlerta().getIdEstadoAlerta());
                // A null label is stored as an empty string rather than NULL.
                if(alerta.getEtiqueta()!=null)
                    st.setString(10,alerta.getEtiqueta());
                else
                    st.setString(10,"");
                // Absent closing and alerting users are stored as 0, not NULL.
                if(alerta.getIdUsuarioCierre()!=null)
                    st.setInt(11, alerta.getIdUsuarioCierre().getIdUsuario());
                else
                    st.setInt(11,0);
                // fechaCierre is bound as a SQL DATE, while fechaFinalizacion below is bound as a
                // TIMESTAMP; either one becomes SQL NULL when absent.
                if(alerta.getFechaCierre()!=null)
                    st.setDate(12, new java.sql.Date(alerta.getFechaCierre().getTime()));
                else
                    st.setNull(12,Types.NULL);
                if(alerta.getIdUsuarioAlerta()!=null)
                    st.setInt(13, alerta.getIdUsuarioAlerta().getIdUsuario());
                else
                    st.setInt(13,0);
                if(alerta.getFechaFinalizacion()!=null)
                    st.setTimestamp(14, new java.sql.Timestamp(alerta.getFechaFinalizacion().getTime()));
                else
                    st.setNull(14,Types.NULL);
                st.setShort(15,alerta.getValidarConEtiqueta()? (short) 1 : (short) 0);
                st.setBoolean(16,alerta.getTodosLosTerceroCentro());
                // The article id is a string key; an absent article becomes an empty string.
                if(alerta.getIdArticulo()!=null)
                    st.setString(17,alerta.getIdArticulo().getIdArticulo());
                else
                    st.setString(17,"");
                // SSCC and lote are bound as given, with no replacement for null.
                st.setString(18,alerta.getSscc());
                st.setString(19,alerta.getLote());
                // Absent entry and exit orders, load and admission are stored as id 0, the same
                // value rellenaAlerta produces when it reads them back.
                if(alerta.getIdPedidoEntrada()!=null)
                    st.setInt(20,alerta.getIdPedidoEntrada().getIdPedidoEntrada());
                else
                    st.setInt(20,0);
                if(alerta.getIdPedidoSalida()!=null)
                    st.setInt(21,alerta.getIdPedidoSalida().getIdPedidoSalida());
                else
                    st.setInt(21,0);
                if(alerta.getIdCarga()!=null)
                    st.setInt(22,alerta.getIdCarga().getIdCarga());
                else
                    st.setInt(22,0);
                if(alerta.getIdAdmision()!=null)
                    st.setInt(23,alerta.getIdAdmision().getIdAdmision());
                else
                    st.setInt(23,0);
                
            } else 
            {
                // Only validarConEtiqueta, etiqueta, fechaFinalizacion and observaciones change,
                // matched by idAlerta; every other field of the passed Alerta is ignored. A null
                // etiqueta is bound as is, not replaced with an empty string. An id with no
                // matching row updates nothing and is not reported as an error.
                st=conf.getConexion().getConexion().prepareStatement("update Alerta set validarConEtiqueta=?,etiqueta=?,fechaFinalizacion=?,observaciones=? where idAlerta=?",Statement.RETURN_GENERATED_KEYS);
                st.setShort(1,alerta.getValidarConEtiqueta() ? (short) 1 : (short) 0);
                st.setString(2,alerta.getEtiqueta());
                if(alerta.getFechaFinalizacion()!=null)
                    st.setTimestamp(3, new java.sql.Timestamp(alerta.getFechaFinalizacion().getTime()));
                else
                    st.setNull(3,Types.NULL);
                st.setString(4,alerta.getObservaciones());
                st.setInt(5,alerta.getIdAlerta());
            }
            // Runs whichever statement was prepared above; both branches share this call and the
            // cleanup below.
            st.executeUpdate();
        } catch (SQLException ex) {
            // The error text is the function name plus the driver message, and it is also printed
            // to standard output.
            r.respuestaError( funcion + ": " + ex.getMessage() );
            System.out.println(funcion + ": " + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError( funcion + ": " + ex.getMessage() );
            System.out.println(funcion + ": " + ex.getMessage());
        } finally {
            // Close errors are swallowed, so they cannot replace the response already built.
            try {
                if(st != null)   st.close();
                if(rs != null)   rs.close();
                if(rs_key != null)   rs_key.close();
            } catch (SQLException ex) {
            }
        }
        
        return r;
        
    }
    
    /**
     * Annuls an alert by calling the setAlerta endpoint of another server with a GET request,
     * passing credentials, option, program and supervisor as query parameters. The database is not
     * used here, and the result is whatever CallREST produces for a Respuesta.
     */
    public Respuesta anularAlerta(int idAlerta, int opcion, String programa, int idUsuarioSupervisor, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        Respuesta r = null;
        String strUrl = "";
        // setAlerta? is appended with no slash of its own, so the resulting path depends on how
        // getUrlServidorJava ends.
        strUrl = config.getUrlServidorJava()+"setAlerta?";
        // Text parameters go through codificaParametro so spaces, & and = cannot break the query
        // string; numeric ones are appended directly.
        strUrl+="usuario="+codificaParametro(usuario)+"&";
        strUrl+="password="+codificaParametro(password)+"&";
        strUrl+="idAlerta="+idAlerta+"&";
        strUrl+="opcion="+opcion+"&";
        strUrl+="programa="+codificaParametro(programa)+"&";
        strUrl+="idUsuarioSupervisor="+String.valueOf(idUsuarioSupervisor);
        
        // The third argument is the Respuesta type from the utilities package, a different type
        // from the entity Respuesta this method returns; the result is cast to the latter.
        r = (Respuesta)CallREST.get(strUrl, Respuesta.class, new es.landezo.utiles.rest.Respuesta());
        return r;
    }
    
    /**
     * Encodes a value as UTF-8 form data for a URL query; for example, a b&c becomes a+b%26c. A
     * null value is first turned into the text null by String.valueOf.
     */
    private static String codificaParametro(String valor){
        try {
            return URLEncoder.encode(String.valueOf(valor), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 support is required of every Java platform, so this branch is not expected to
            // run; it is wrapped as unchecked so callers need not handle it.
            throw new IllegalStateException(ex);
        }
    }
    
    /**
     * Maps the current row into an Alerta, reading columns named by prefijo plus a fixed name.
     * Nested objects are created in the order below. If a column is absent from the result set,
     * the SQLException is printed and the alert returns with only the fields set up to that point,
     * leaving later nested objects null.
     */
    public static Alerta rellenaAlerta(ResultSet rs, String prefijo){
        Alerta alerta=new Alerta();
        
        try {
            // getInt and getBoolean return 0 and false for SQL NULL, so ids from unmatched LEFT
            // JOINs become 0, while getString and getTimestamp return null.
            alerta.setIdAlerta(rs.getInt(prefijo+"idAlerta"));
            alerta.setFechaCreacion(rs.getTimestamp(prefijo+"fechaCreacion"));
            alerta.setIdEstadoAlerta(new EstadoAlerta());
            alerta.getIdEstadoAlerta().setIdEstadoAlerta(rs.getInt(prefijo+"idEstadoAlerta"));
            // Estado and Tipo are the description aliases used by the queries in this class; a
            // result set without them throws here and stops the mapping.
            alerta.getIdEstadoAlerta().setDescripcion(rs.getString(prefijo+"Estado"));
            alerta.setIdTipoAlerta(new TipoAlerta());
            alerta.getIdTipoAlerta().setIdTipoAlerta(rs.getInt(prefijo+"idTipoAlerta"));
            alerta.getIdTipoAlerta().setDescripcion(rs.getString(prefijo+"Tipo"));
            alerta.setIdAdmision(new Admision());
            alerta.getIdAdmision().setIdAdmision(rs.getInt(prefijo+"idAdmision"));
            alerta.getIdAdmision().setFecha(rs.getTimestamp(prefijo+"fechaAdmision"));           
            alerta.setIdArticulo(new Articulo());
            // Article ids are strings, matching the string binding used by setAlerta.
            alerta.getIdArticulo().setIdArticulo(rs.getString(prefijo+"idArticulo"));
            alerta.getIdArticulo().setDescripcion(rs.getString(prefijo+"articulo"));
            alerta.getIdArticulo().setReferencia(rs.getString(prefijo+"referencia"));
            alerta.getIdArticulo().setCodigoBarras(rs.getString(prefijo+"codigo_Barras"));
            alerta.setLote(rs.getString(prefijo+"lote"));
            alerta.setIdCarga(new Carga());
            alerta.getIdCarga().setIdCarga(rs.getInt(prefijo+"idCarga"));
            alerta.getIdCarga().setFecha(rs.getTimestamp(prefijo+"fechaCarga"));            
            alerta.setIdPedidoEntrada(new PedidoEntrada());
            alerta.getIdPedidoEntrada().setIdPedidoEntrada(rs.getInt(prefijo+"idPedidoEntrada"));
            alerta.getIdPedidoEntrada().setFecha(rs.getTimestamp(prefijo+"fechaPedidoEntrada"));
            // serie receives the composed document text, serie and numero together, rather than
            // the serie column alone.
            alerta.getIdPedidoEntrada().setSerie(rs.getString(prefijo+"documentoEntrada"));
            alerta.setIdPedidoSalida(new PedidoSalida());
            alerta.getIdPedidoSalida().setIdPedidoSalida(rs.getInt(prefijo+"idPedidoSalida"));
            alerta.getIdPedidoSalida().setFecha(rs.getTimestamp(prefijo+"fechaSalida"));
            alerta.getIdPedidoSalida().setSerie(rs.getString(prefijo+"documentoSalida"));
            alerta.setIdUsuarioCreacion(new Usuario());
            alerta.getIdUsuarioCreacion().setIdUsuario(rs.getInt(prefijo+"idUsuarioCreacion"));
            // username is filled with the alias usuariocreacion, which holds the person's full
            // name when one is present.
            alerta.getIdUsuarioCreacion().setUsername(rs.getString(prefijo+"usuariocreacion"));
            alerta.setFechaFinalizacion(rs.getTimestamp(prefijo+"fechaFinalizacion"));
            alerta.setIdTercero(new Tercero());
            alerta.getIdTercero().setIdTercero(rs.getInt(prefijo+"idTercero"));
            alerta.getIdTercero().setRazonSocial(rs.getString(prefijo+"nombreTercero"));
            alerta.setIdTerceroCentro(new TerceroCentro());
            alerta.getIdTerceroCentro().setIdTerceroCentro(rs.getInt(prefijo+"idTerceroCentro"));
            alerta.getIdTerceroCentro().setNombre(rs.getString(prefijo+"nombreTerceroCentro"));
            alerta.setFechaCierre(rs.getTimestamp(prefijo+"fechaCierre"));
            alerta.setObservaciones(rs.getString(prefijo+"observaciones"));
            alerta.setCentroAlmacen(new CentroAlmacen());
            alerta.getCentroAlmacen().setCentro(new Centro());
            alerta.getCentroAlmacen().getCentro().setIdCentro(rs.getInt(prefijo+"idCentro"));
            alerta.getCentroAlmacen().getCentro().setNombre(rs.getString(prefijo+"nombreCentro"));
            // The warehouse key pairs idCentro with idAlmacen, the same pair setAlerta reads when
            // inserting.
            alerta.getCentroAlmacen().setCentroAlmacenPK(new CentroAlmacenPK(rs.getInt(prefijo+"idCentro"), rs.getInt(prefijo+"idAlmacen")));
            alerta.getCentroAlmacen().setNombre(rs.getString(prefijo+"nombreAlmacen"));
            alerta.setEtiqueta(rs.getString(prefijo+"etiqueta"));
            alerta.setValidarConEtiqueta(rs.getBoolean("validarConEtiqueta"));
            alerta.setSscc(rs.getString("SSCC"));
            alerta.setTodosLosTerceroCentro(rs.getBoolean("todosLosTerceroCentro"));
            
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return alerta;
    }
    
     /**
      * Builds a TipoAlerta from idTipoAlerta and descripcion; on a SQLException it returns the
      * object with whatever was set before the failure.
      */
     public static TipoAlerta rellenaTipoAlerta(ResultSet rs, String prefijo){
        TipoAlerta tipoAlerta=new TipoAlerta();
        
        try {
            tipoAlerta.setIdTipoAlerta(rs.getInt(prefijo+"idTipoAlerta"));
            tipoAlerta.setDescripcion(rs.getString(prefijo+"descripcion"));          
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());

        }
        
        return tipoAlerta;
    }
    
     /**
      * Same shape as rellenaTipoAlerta for EstadoAlerta; descripcion is, in getEstadosAlerta, the
      * state table's own column.
      */
     public static EstadoAlerta rellenaEstadoAlerta(ResultSet rs, String prefijo){
        EstadoAlerta estadoAlerta=new EstadoAlerta();
        
        try {
            estadoAlerta.setIdEstadoAlerta(rs.getInt(prefijo+"idEstadoAlerta"));
            estadoAlerta.setDescripcion(rs.getString(prefijo+"descripcion"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return estadoAlerta;
    }
     
     /**
      * Builds an AlertaLog with two Usuario objects, the acting user and the supervisor. Each
      * holds a username and, in Persona.nombre, the joined full name. Ids are not read, since the
      * log query does not select them.
      */
     public static AlertaLog rellenaAlertaLog(ResultSet rs, String prefijo){
        AlertaLog alertaLog=new AlertaLog();
        
        try {
            alertaLog.setFechaCreacion(rs.getTimestamp(prefijo+"fechaCreacion"));
            alertaLog.setObservaciones(rs.getString(prefijo+"observaciones"));
            alertaLog.setIdUsuario(new Usuario());
            alertaLog.getIdUsuario().setUsername(rs.getString(prefijo+"nombreUsuario"));
            alertaLog.getIdUsuario().setIdPersona(new Persona());
            // Persona.nombre holds nombre and apellidos together, so apellidos stays unset.
            alertaLog.getIdUsuario().getIdPersona().setNombre(rs.getString(prefijo+"nombreApellidosUsuario"));
            alertaLog.setIdUsuarioSupervisor(new Usuario());
            // A log entry without a supervisor still gets a Usuario object, whose username is null
            // from the unmatched join.
            alertaLog.getIdUsuarioSupervisor().setUsername(rs.getString(prefijo+"nombreUsuarioAutorizado"));
            alertaLog.getIdUsuarioSupervisor().setIdPersona(new Persona());
            alertaLog.getIdUsuarioSupervisor().getIdPersona().setNombre(rs.getString(prefijo+"nombreApellidosUsuarioAutorizado"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return alertaLog;
    }
    
}
