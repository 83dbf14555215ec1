/*
 * Builds per-user performance figures (lines, bultos, weight, units and time) for closed shipments
 * in a date range, converting quantities into the unit idUnidad, by running SQL over the
 * connection supplied by Configuracion. getConversionesFecha groups per user, or per user and day,
 * by filling a temporary table and then joining it to Rendimiento, and maps each row with
 * rellenaUsuario. getConversionesFechaDocumento groups per user and order document, and asks
 * getSegundosDocumento for each row's seconds by the row's position among that user's documents.
 * Each query is built by concatenating the parameters, and an SQLException ends a call with the
 * rows gathered up to that point.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.TipoTarea;
import es.landezo.ittws.controllers.entities.custom.RendimientoUsuario;
import es.landezo.ittws.controllers.entities.custom.Usuario;
import es.landezo.ittwscomun.Configuracion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Fecha;

public class ConversionesController {
    /**
     * Source of the JDBC connection, reached through getConexion().getConexion(); every query in
     * this class opens its own Statement on that connection.
     */
    private final Configuracion conf;

    public ConversionesController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Datos de rendimiento por usuario (lineas, bultos y peso) que cargan/descargan vehículos.<br/> Se cogen las
     * expediciones que se han generado en el intervalo de fechas y estén cerradas.<br/> Se utiliza una tabla
     * temporal para agilizar la consulta.
     *
     * @param idCentro
     * @param idAlmacen
     * @param fechaIni
     * @param fechaFin
     * @param idUnidad
     * @param usuariosList
     * @param agruparDias
     * @return
     */
    public List<RendimientoUsuario> getConversionesFecha(int idCentro,
            int idAlmacen,
            Date fechaIni,
            Date fechaFin,
            int idUnidad,
            List<Integer> usuariosList,
            boolean agruparDias) {
        List<RendimientoUsuario> result = new ArrayList<>();
        String whereUsuarios = "";
        String whereAlmacen = "";


        Statement st = null;
        ResultSet rs = null;
        String sql;

        // List.toString gives for example "[3, 7, 12]", and cutting the first and last character
        // leaves "3, 7, 12" for the IN clause; a null or empty list adds no user filter.
        if (usuariosList != null && !usuariosList.isEmpty()) {
            String usuarios = usuariosList.toString();
            usuarios = usuarios.substring(1, usuarios.length() - 1);
            whereUsuarios += " and e.idUsuarioCierre IN (" + usuarios + ") \n";
        }
        // -1 selects every warehouse of the centre, so no idAlmacen condition is added.
        if (idAlmacen != -1) {
            whereAlmacen = " and e.idAlmacen = " + idAlmacen + " \n";
        }

        // The current time in milliseconds is appended so that separate calls build differently
        // named tables.
        String nombreTabla = "tmpExpediciones" + new GregorianCalendar().getTimeInMillis();
        try {
            //Se crea una tabla temporal con los datos de las expediciones cerradas agrupados por usuario.
            st = conf.getConexion().getConexion().createStatement();
            // Only shipments with estado = 1 whose fecha_cierre falls between the start of
            // fechaIni and the end of fechaFin are counted, grouped by user, username and centre.
            // A line whose article unit differs from idUnidad and has no ArticuloUnidad row adds 1
            // to lineasSinConversion and 0 to bultos. If the article unit already is idUnidad,
            // unidad1 is added as is. Otherwise operacion '/' divides by conversion, ''
            // multiplies, and any other value keeps unidad1, rounded up with ceil; for example
            // unidad1 = 25, conversion = 12 and '/' give ceil(2.083) = 3.
            st.executeUpdate("CREATE TEMPORARY TABLE "+nombreTabla+" SELECT \n"
                + "   e.idUsuarioCierre, u.username, e.idCentro, e.idAlmacen, au.idUnidad, \n"
                + "    count(*) as lineas, \n"
                + "    sum(if(a.idUnidad!=" + idUnidad + " and au.idUnidad is null,1,0)) as lineasSinConversion, "
                + "   sum( if(a.idUnidad!=" + idUnidad + " and au.idUnidad is null,0,if(a.idUnidad=" + idUnidad + ",\n"
                + "                             el.unidad1, \n"
                + "                             ceil(if(au.operacion = '/', \n"
                + "                                 el.unidad1/conversion, \n"
                + "                                 if(au.operacion = '', \n"
                + "                                     el.unidad1*conversion, \n"
                + "                                     el.unidad1\n"
                + "                                   )\n"
                + "                               )\n"
                + "                           ))\n"
                + "                           )\n"
                + "                        ) as bultos,\n"
                + "    el.unidad1, sum(el.unidad1 * a.pesoBruto) as peso, sum(el.unidad1) as unidades\n"
                + "FROM \n"
                + "    Expedicion e \n"
                + "        LEFT JOIN ExpedicionLinea el ON (el.idExpedicion = e.idExpedicion) \n"
                + "    LEFT JOIN Articulo a on (a.idArticulo = el.idArticulo) \n"
                + "    LEFT JOIN ArticuloUnidad au on (au.idArticulo = el.idArticulo) and au.idUnidad = " + idUnidad + " \n"
                + "    LEFT JOIN Usuario u on (u.idUsuario = e.idUsuarioCierre) \n"
                + "WHERE \n"
                + " e.idCentro = " + idCentro + whereAlmacen + whereUsuarios + " \n"
                + "   and fecha_cierre between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' and e.estado = 1 \n"
                + "    GROUP BY 1,2,3");

            // Adds the seconds of PICKING_DIRECTO Rendimiento rows of the same user, centre and
            // range as totalSegundos; because the join is LEFT, a user with no such rows still
            // appears, with totalSegundos NULL, which rellenaUsuario reads as 0.
            sql = "select tmp.*,sum(segundos) as totalSegundos, r.fecha from "+nombreTabla+" as tmp\n" +
                                "LEFT JOIN Rendimiento r use index(ix_Rendimiento_fecha_tarea_centro_usuario) on r.idUsuario = tmp.idUsuarioCierre and r.idTareaTipo = " + TipoTarea.PICKING_DIRECTO + " and r.fecha between '" + Fecha.formateaFechaHoraInicioEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "' and r.idCentro = " + idCentro + " \n"
                                + "group by tmp.idUsuarioCierre ";
            // With agruparDias the result has one row per user and Rendimiento date instead of one
            // per user.
            if (agruparDias) {
                    sql += ", r.fecha \n";
            }
            
            // The temporary table belongs to the connection, not to the statement, so it is still
            // visible to the new statement that runs the second query.
            st.close();
            st = conf.getConexion().getConexion().createStatement();
            rs = st.executeQuery(sql);
            
            // rellenaUsuario reads the totalSegundos and fecha columns, which only this second
            // query provides.
            while (rs.next()) {
                result.add(rellenaUsuario(rs));
                                }
        } catch (SQLException e) {
            // On failure the message is printed and the method goes on to the cleanup, returning
            // the rows already added, possibly none.
            System.out.println(e.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                    System.out.println(ex.getMessage());
                }
            }
            if (st != null) {
                try {
                    // Dropping in finally removes the table even when the select failed; IF EXISTS
                    // makes the drop harmless when the CREATE itself never succeeded.
                    st.executeUpdate("DROP TEMPORARY TABLE IF EXISTS "+nombreTabla);
                    st.close();
                } catch (SQLException ex) {
                    System.out.println(ex.getMessage());
                }
            }
        }
        return result;
    }
    /**
     * Datos de rendimiento por usuario (lineas, bultos y peso) que cargan/descargan vehículos.<br/> Se cogen las
     * expediciones que se han generado en el intervalo de fechas y estén cerradas.<br/> 
     *
     * @param idCentro
     * @param idAlmacen
     * @param fechaIni
     * @param fechaFin
     * @param idUnidad
     * @param usuariosList
     * @param agruparDias
     * @return
     */
    public List<RendimientoUsuario> getConversionesFechaDocumento(int idCentro,
            int idAlmacen,
            Date fechaIni,
            Date fechaFin,
            int idUnidad,
            List<Integer> usuariosList,
            boolean agruparDias) {
        List<RendimientoUsuario> result = new ArrayList<>();
        String whereUsuarios = "";
        String whereAlmacen = "";
        // Position of the current document among the rows of the same user, starting at 1; it is
        // passed to getSegundosDocumento to choose which task's seconds belong to that document.
        int contador=1;
        // -1 differs from any user id read from the first row, so the counter starts at 1.
        int idUsuarioAnterior = -1;
        RendimientoUsuario ru = null;

        if (usuariosList != null && !usuariosList.isEmpty()) {
            String usuarios = usuariosList.toString();
            usuarios = usuarios.substring(1, usuarios.length() - 1);
            whereUsuarios += " and e.idUsuarioCierre IN (" + usuarios + ") \n";
        }
        if (idAlmacen != -1) {
            whereAlmacen = " and e.idAlmacen = " + idAlmacen + " \n";
        }
        
                
        String sql = "SELECT TMP.*, sum(TMP.segundos) as totalSegundos FROM ("
                + "SELECT \n"
                + "   e.idUsuarioCierre, u.username, r.idTarea, r.fecha, concat_ws(' ', ps.serie, ps.numero) as serie_numero, e.idCentro, e.idAlmacen, au.idUnidad, \n"
                + "    count(*) as lineas, \n"
                + "    sum(if(a.idUnidad!=" + idUnidad + " and au.idUnidad is null,1,0)) as lineasSinConversion, "
                + "   sum( if(a.idUnidad!=" + idUnidad + " and au.idUnidad is null,0,if(a.idUnidad=" + idUnidad + ",\n"
                + "                             el.unidad1, \n"
                + "                             if(au.operacion = '/', \n"
                + "                                 el.unidad1/conversion, \n"
                + "                                 if(au.operacion = '', \n"
                + "                                     el.unidad1*conversion, \n"
                + "                                     el.unidad1\n"
                + "                                   )\n"
                + "                               )\n"
                + "                           )\n"
                + "                           )\n"
                + "                        ) as bultos,\n"
                + "    el.unidad1 * a.pesoBruto as peso, sum(el.unidad1) as unidades, r.segundos \n"
                + "FROM \n"
                + "    Expedicion e \n"
                + " LEFT JOIN PedidoSalida ps ON (ps.idPedidoSalida = e.idPedidoSalida) \n"
                + "        LEFT JOIN ExpedicionLinea el ON (el.idExpedicion = e.idExpedicion) \n"
                + "    LEFT JOIN Articulo a on (a.idArticulo = el.idArticulo) \n"
                + "    LEFT JOIN ArticuloUnidad au on (au.idArticulo = el.idArticulo) and au.idUnidad = "+idUnidad+" \n"
                + "    LEFT JOIN Usuario u on (u.idUsuario = e.idUsuarioCierre) \n"
                + "    LEFT JOIN Rendimiento r on (r.idUsuario = e.idUsuarioCierre) and r.idTareaTipo = "+TipoTarea.PICKING_DIRECTO+" and r.fecha between '"+Fecha.formateaFechaEng(fechaIni)+" 00:00:00' and '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59' and r.idCentro = "+idCentro+" \n"
                + "WHERE \n"
                + " e.idCentro = " + idCentro + whereAlmacen
                + "   and fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estado = 1 \n"
                 +whereUsuarios
                + "    GROUP BY 1,2,3 ) TMP GROUP BY 1,2,5";

        // The inner query produces one row per user and order (idPedidoSalida), with serie_numero
        // built from the order's serie and numero. The outer LEFT JOIN to Rendimiento only
        // supplies fecha, which is NULL when the user has no PICKING_DIRECTO rows in the range.
        // Ordering by user and then order keeps each user's documents together, which the position
        // counter in the loop depends on.
        sql = "select tmp.*, r.fecha from (SELECT \n"
                + "   e.idUsuarioCierre, u.username, e.idCentro, e.idAlmacen, au.idUnidad, \n"
                + "    count(*) as lineas, \n"
                + "    sum(if(a.idUnidad!=" + idUnidad + " and au.idUnidad is null,1,0)) as lineasSinConversion, "
                + "   sum( if(a.idUnidad!=" + idUnidad + " and au.idUnidad is null,0,if(a.idUnidad=" + idUnidad + ",\n"
                + "                             el.unidad1, \n"
                + "                             if(au.operacion = '/', \n"
                + "                                 el.unidad1/conversion, \n"
                + "                                 if(au.operacion = '', \n"
                + "                                     el.unidad1*conversion, \n"
                + "                                     el.unidad1\n"
                + "                                   )\n"
                + "                               )\n"
                + "                           )\n"
                + "                           )\n"
                + "                        ) as bultos,\n"
                + "    el.unidad1, sum(el.unidad1 * a.pesoBruto) as peso, sum(el.unidad1) as unidades, e.idExpedicion, e.idPedidoSalida, concat_ws(' ', ps.serie, ps.numero) as serie_numero\n"
                + "FROM \n"
                + "    Expedicion e \n"
                + "LEFT JOIN PedidoSalida ps ON (ps.idPedidoSalida = e.idPedidoSalida) \n"
                + "        LEFT JOIN ExpedicionLinea el ON (el.idExpedicion = e.idExpedicion) \n"
                + "    LEFT JOIN Articulo a on (a.idArticulo = el.idArticulo) \n"
                + "    LEFT JOIN ArticuloUnidad au on (au.idArticulo = el.idArticulo) and au.idUnidad = " + idUnidad + " \n"
                + "    LEFT JOIN Usuario u on (u.idUsuario = e.idUsuarioCierre) \n"
                + "WHERE \n"
                + " e.idCentro = " + idCentro + whereAlmacen+" \n"
                + " \n"
                + "   and fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and e.estado = 1 \n"
                + whereUsuarios
                + "    GROUP BY 1,2, e.idPedidoSalida) as tmp\n"
                + "LEFT JOIN Rendimiento r on (r.idUsuario = tmp.idUsuarioCierre) and r.idTareaTipo = " + TipoTarea.PICKING_DIRECTO + " and r.fecha between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' and r.idCentro = " + idCentro + " \n"
                + "group by tmp.idUsuarioCierre, tmp.idPedidoSalida \n"
                + "order by tmp.idUsuarioCierre, tmp.idPedidoSalida";
        // Both the statement and the result set are closed automatically when the loop ends or a
        // query fails.
        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql);) {

            while (rs.next()) {
                //El contador indica la posicion del documento dentro de los del mismo usuario
                if(idUsuarioAnterior != rs.getInt("idUsuarioCierre"))
                            contador=1;
                // Remembered so the next row can detect the change to a different user and reset
                // the counter.
                idUsuarioAnterior = rs.getInt("idUsuarioCierre");
                // Rows are mapped here rather than with rellenaUsuario because this query has no
                // totalSegundos column and the seconds come from a separate query per row.
                ru = new RendimientoUsuario();
                ru.setBultos(rs.getBigDecimal("bultos"));
                ru.setPeso(rs.getBigDecimal("peso"));
                ru.setUsuario(new Usuario(rs.getInt("idUsuarioCierre")));
                ru.getUsuario().setUsername(rs.getString("username"));
                ru.setLineas(rs.getInt("lineas"));
                ru.setIdCentro(rs.getInt("idCentro"));
                ru.setIdAlmacen(rs.getInt("idAlmacen"));
                ru.setLineasSinConversion(rs.getInt("lineasSinConversion"));
                ru.setUnidades(rs.getInt("unidades"));
                ru.setFecha(rs.getDate("fecha"));
                ru.setSerie(rs.getString("serie_numero"));
                // For example, a user with orders 10, 15 and 22 gets positions 1, 2 and 3, so
                // order 22 takes the seconds of the third task group returned for that user's
                // shipment.
                ru.setSegundos(getSegundosDocumento(rs.getInt("idExpedicion"), rs.getInt("idUsuarioCierre"), fechaIni, fechaFin, idCentro, contador));
                // The displayed time is derived from the same seconds, formatted by
                // RendimientoController.sec_to_time.
                ru.setTiempo(RendimientoController.sec_to_time(ru.getSegundos()));
                
                contador++;
                result.add(ru);
                                }
        } catch (SQLException e) {
            // A failure prints the message and returns the documents mapped before it.
            System.out.println(e.getMessage());
        } 
        return result;
    }
    
    /**
     * Devuelve los segundos de la fila numero cont de los rendimientos del usuario agrupados por tarea.
     */
    private int getSegundosDocumento(int idExpedicion, int idUsuario, Date fechaIni, Date fechaFin, int idCentro, int cont){
        int segundos = 0, contador=1;
        // Sums the seconds of the user's PICKING_DIRECTO Rendimiento rows in the centre and range,
        // giving one row per idTarea. The inner join to Expedicion fixes one closed shipment in
        // the range whose closing user is that user, so the sums are only returned when that
        // shipment matches these conditions.
        String sql = "SELECT sum(r.segundos) as segundos from Rendimiento r \n"+
                "INNER JOIN Expedicion e on e.idUsuarioCierre = r.idUsuario and e.estado = 1 and e.fecha_cierre between '"+Fecha.formateaFechaEng(fechaIni)+" 00:00:00' and '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59' \n"+
                "where e.idExpedicion = "+idExpedicion+" and r.idTareaTipo = "+TipoTarea.PICKING_DIRECTO+" and r.idUsuario = "+idUsuario+" and r.fecha between '"+Fecha.formateaFechaEng(fechaIni)+" 00:00:00' and '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59' and r.idCentro = "+idCentro+" \n"+
                "Group by idTarea";
        try (Statement st = conf.getConexion().getConexion().createStatement();
                ResultSet rs = st.executeQuery(sql);) {

            // Reads rows until the cont-th and keeps the last value read. For example, cont = 3
            // with task sums 120 and 300 returns 300, because the rows run out first; with no rows
            // at all the result stays 0.
            while (rs.next() && contador <= cont) {
                segundos = rs.getInt("segundos");
                contador++;
            }
        } catch (SQLException e) {
            // On failure the method returns 0, or the value read before the error.
            System.out.println(e.getMessage());
        } 
        
        return segundos;
    }

    /**
     * Maps one row of the per-user query into a RendimientoUsuario; the row must contain bultos,
     * peso, idUsuarioCierre, username, lineas, idCentro, idAlmacen, lineasSinConversion, unidades,
     * totalSegundos and fecha. SQL NULL in the integer columns becomes 0 through getInt, while
     * NULL bultos, peso or fecha become null. If any column is missing, the error is logged and
     * the object is returned filled only up to that column.
     */
    public static RendimientoUsuario rellenaUsuario(ResultSet rs) {
        RendimientoUsuario ru = new RendimientoUsuario();
        try {
            ru.setBultos(rs.getBigDecimal("bultos"));
            ru.setPeso(rs.getBigDecimal("peso"));
            ru.setUsuario(new Usuario(rs.getInt("idUsuarioCierre")));
            ru.getUsuario().setUsername(rs.getString("username"));
            ru.setLineas(rs.getInt("lineas"));
            ru.setIdCentro(rs.getInt("idCentro"));
            ru.setIdAlmacen(rs.getInt("idAlmacen"));
            ru.setLineasSinConversion(rs.getInt("lineasSinConversion"));
            ru.setUnidades(rs.getInt("unidades"));
            ru.setSegundos(rs.getInt("totalSegundos"));
            ru.setTiempo(RendimientoController.sec_to_time(rs.getInt("totalSegundos")));
            ru.setFecha(rs.getDate("fecha"));
        } catch (SQLException ex) {
            Logger.getLogger(RendimientoController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ru;
    }

    
}
