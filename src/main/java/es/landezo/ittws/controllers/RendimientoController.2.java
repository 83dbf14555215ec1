package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {
    private final Configuracion conf;

    /**
     * Returns one performance entry per user for a task type within the date range inicio to fin,
     * optionally narrowed by centre, single user, teams, user list and hours of day. Dates travel
     * as bound parameters, while numeric filters and the hour bounds are concatenated into the
     * text.
     */
    public List<UsuarioRendimiento> getRendimientoTarea(int tipo, int idCentro,
                                                      String inicio, String fin, long idUsuario, boolean finTareaMismoFin,
                                                        List<Integer> equipos, List<Integer> usuarios, int noComputable,
                                                        boolean mostrarUsuariosSinRendimientos, Date horaInicio, Date horaFin
    ) {
        // Las fechas se pasan a la consulta como parámetros
        String fini = inicio;
        String ffin = fin;
        List<String> params = new ArrayList<>();

        String sql="";
        String documentoOrigen = "(3,4)";
        String sqlCentro = "";
        String sqlUsuario = "";
        String sqlUsuario2 = "";
        String sqlFiltroUsuarios = "";
        String sqlEquipos = "";
        String sqlVarios = "";
        String sqlHoraTarea = "";
        String sqlHoraMovimiento = "";

        // The hour bounds combine the start date with horaInicio and the end date with horaFin, so
        // with both set the window runs continuously from one datetime to the other, not per day.
        // For example, dates 01/03 to 03/03 with 08:00 and 14:00 cover from the first day at 08:00
        // to the third at 14:00.
        if(horaInicio != null && horaFin != null){
            sqlHoraTarea += " AND t.fecha_inicio between '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
            sqlHoraMovimiento += " AND m.fecha_creacion between '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' and '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
        } else if(horaInicio != null){
            sqlHoraTarea += " AND t.fecha_inicio >= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' \n";
            sqlHoraMovimiento += " AND m.fecha_creacion >= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(fini)) + " " + Fecha.formateaHora(horaInicio) + "' \n";
        } else if(horaFin != null){
            sqlHoraTarea += " AND t.fecha_inicio <= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
            sqlHoraMovimiento += " AND m.fecha_creacion <= '" + Fecha.formateaFechaEng(Fecha.convierteFecha(ffin)) + " " + Fecha.formateaHora(horaFin) + "' \n";
        }

        // sqlVarios is only used in the 1000 branch; with any other noComputable value it stays
        // empty and that query ends in "AND  GROUP BY", which the database rejects, so the catch
        // block returns an empty list.
        if (tipo == 1000 && noComputable == 0) {
            sqlVarios = "(t.IDTAREATIPO>=1000 or (t.IDTAREATIPO<1000 and not t.IDTAREATIPO in(5,1,16,4,7,6,15,3,22,2,18,21,11))) and tati.nocomputable = 0";
        } else if (tipo == 1000 && noComputable == 1) {
            sqlVarios = "((t.IDTAREATIPO>=1000 and tati.nocomputable=1))";
        }

        // List.toString renders "[1, 2, 3]"; stripping the first and last characters leaves "1, 2,
        // 3" for the IN clause. An empty list is skipped because "in ()" is invalid SQL.
        if(equipos != null && equipos.isEmpty() == false) {
            String idsEquipos = equipos.toString();
            idsEquipos = idsEquipos.substring(1, idsEquipos.length() - 1);
            sqlEquipos = " and e.idEquipo in (" + idsEquipos + ") \n";
        }

        // A movement belongs to its origin centre unless that is 0, in which case the destination
        // centre is used. The trailing "and" lets the fragment sit directly before the next
        // condition.
        if(idCentro>0){
            sqlCentro = " if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro)=" + idCentro + " and ";
        }
        // Two variants are needed because the movement filter qualifies with alias m and the task
        // subquery with alias t; both end in "and" so they can be prefixed to later conditions.
        if(idUsuario>0){
            sqlUsuario = " m.idUsuario=" + idUsuario + " and ";
            sqlUsuario2 = " t.idUsuario=" + idUsuario + " and ";
        }
        // Same bracket stripping as for teams. The fragment uses the lowercase alias m, which the
        // 7/15 branch rewrites.
        if(usuarios != null && usuarios.isEmpty() == false) {
            String idsUsuarios = usuarios.toString();
            idsUsuarios = idsUsuarios.substring(1, idsUsuarios.length() - 1);
            sqlFiltroUsuarios = " and m.idUsuario in (" + idsUsuarios + ") \n";
        }

        switch(tipo){
            // Case 1 deliberately falls through into 5 and 16 after changing the document origins,
            // sharing the same query with a different origin set.
            case 1:
                documentoOrigen="(10)";
            case 5:
            case 16:


                // The tt subquery aggregates worked seconds per user from Tarea and is inner
                // joined, so users with movements but no task of this type in the range are left
                // out. Parameter order here: finTarea twice, task range, then movement range.
                sql = "select e.idEquipo, e.descripcion as nombreEquipo, ctr.lineasHoraObjetivo, m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(dm.idExpedicion)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionExpedicion,1)),1) as ponderacion  from  Movimiento m\n" +
                        "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in" + documentoOrigen + "\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=" + tipo + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja=0 \n";

                // The condition is appended to the Usuario join's ON clause, so it must come right
                // after that join and before the LEFT JOINs that follow.
                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE " + sqlCentro + sqlUsuario + " m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            case 2:
                // Type 2 counts distinct destination SSCCs as tasks and joins no TareaTipo or
                // CentroTareaRatio, yet the select list refers to ctr, so the statement fails and
                // the catch returns an empty list.
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion,count(distinct m.dest_sscc) as numeroTareas  from  Movimiento m\n" +
                        "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO in (2,18,21) " + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "WHERE " + sqlCentro + sqlUsuario + "  m.org_idhueco=\'SS\' and m.org_idSubhueco=\'SS\'  and m.dest_idhueco='MM' and m.dest_idSubhueco='MM' and\n" +
                        "m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";

                break;
            case 3:
            case 22:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(tt.idTarea)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionReposicion,1)),1) as ponderacion from  Movimiento m\n" +
                        "inner join DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.iddocumentomovimientoorigen in(11,16,22)\n" +
                        "inner join\n" +
                        "(SELECT t.idTarea,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=" + tipo + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            case 4:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(dm.idadmision)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion from  Movimiento m\n" +
                        "inner join DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=4 " + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=2 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            case 6:
                // Inventory-style types report 0 units and close open tasks at the end of their
                // own start day instead of using finTarea, so finTareaMismoFin has no effect here
                // and no extra parameters are added.
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(tt.idTarea)) as numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n" +
                        "from  Movimiento m\n" +
                        "inner join\n" +
                        "(SELECT t.idTarea,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=6 " + sqlHoraTarea + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            case 7:
            case 15:
                // Types 7 and 15 only count movements created inside one of the user's task
                // intervals of this type, pairing each task with movements by user and time
                // window.
                sql = "SELECT e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,M.idusuario, U.username, P.nombre, P.apellidos, COUNT(*) AS lineas, count(distinct(TT.idTarea)) as numeroTareas,SUM(M.unidad1) AS unidades, TT.segundos, CAST(TT.tiempo_trabajado AS CHAR) AS tiempo_trabajado,\n" +
                        "ifnull(avg(ifnull(htr.ponderacionUbicacion,1)),1) as ponderacion\n" +
                        "FROM ( SELECT M.*\n" +
                        "       FROM ( SELECT idUsuario, fecha_inicio, fecha_fin\n" +
                        "              FROM Tarea t\n" +
                        "              WHERE" + sqlUsuario2 + " FECHA_INICIO BETWEEN " + param(params, fini) + " and " + param(params, ffin) + " and idTareaTipo = " + tipo + sqlHoraTarea + " ) T\n" +
                        "       LEFT JOIN (SELECT * FROM Movimiento m        WHERE " + sqlHoraMovimiento + sqlCentro + sqlUsuario + "  fecha_creacion BETWEEN " + param(params, fini) + " and " + param(params, ffin) + " HAVING idTipoMvto=4) M ON M.idUsuario = T.idUsuario and M.fecha_creacion between T.fecha_inicio and T.fecha_fin\n" +
                        "       WHERE M.idUsuario is not null) M\n" +
                        "INNER JOIN (SELECT idTarea,idUsuario,\n" +
                        "                   SEC_TO_TIME(SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio))) AS TIEMPO_TRABAJADO,\n" +
                        "                   SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio)) AS SEGUNDOS, idTareaTipo\n" +
                        "            FROM Tarea\n" +
                        "            WHERE fecha_inicio BETWEEN " + param(params, fini) + " AND " + param(params, ffin) + " AND IDTAREATIPO =" + tipo + sqlHoraTarea + " \n" +
                        "            GROUP BY idUsuario) AS TT ON TT.idUsuario = M.idUsuario\n" +
                        "INNER JOIN Usuario U ON U.idUsuario = M.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n" +
                        "LEFT JOIN Equipo e on U.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "M.org_idCentro=h.idCentro and\n" +
                        "M.org_idAlmacen=h.idAlmacen and\n" +
                        "M.org_idZona=h.idZona and\n" +
                        "M.org_idCalle=h.idCalle and\n" +
                        "M.org_idSeccion=h.idSeccion and\n" +
                        "M.org_idNivel=h.idNivel and\n" +
                        "M.org_idHueco=h.idHueco and\n" +
                        "M.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = TT.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE 1 = 1 ";

                // Filters go after "WHERE 1 = 1" so each optional fragment can start with "and".
                if(sqlEquipos.isEmpty() == false)
                    sql += sqlEquipos;
                if(sqlFiltroUsuarios.isEmpty() == false) {
                    // Replaces every lowercase "m" in the fragment, turning the alias m into M to
                    // match this query's outer alias. Any other "m" in the text would change too.
                    sqlFiltroUsuarios = sqlFiltroUsuarios.replace("m", "M");
                    sql += sqlFiltroUsuarios;
                }
                sql += "GROUP BY M.idusuario";
                break;
            case 11:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(tt.idTarea)) as numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n" +
                        "from  Movimiento m\n" +
                        "inner join\n" +
                        "(SELECT t.idTarea,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE " + sqlHoraTarea + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=11 GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";
                break;
            case 18:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion,count(distinct m.dest_sscc) as numeroTareas   from  Movimiento m\n" +
                        "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
                        "inner join\n" +
                        "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(" + finTarea(params, finTareaMismoFin, ffin) + ")-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND IDTAREATIPO=" + 18 + sqlHoraTarea + " GROUP BY t.idUsuario) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja=0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + " not m.idTipoMvto in(5,6) and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento;
                break;
            case 1000:
                sql = "select e.idEquipo, e.descripcion as nombreEquipo,ctr.lineasHoraObjetivo,m.idusuario,u.username,p.nombre,p.apellidos,count(distinct(tt.idTarea)) as numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n" +
                        "from  Movimiento m\n" +
                        "inner join\n" +
                        "(SELECT t.idTarea,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS, t.idTareaTipo\n" +
                        "FROM  Tarea t\n" +
                        "left join TareaTipo tati on tati.idTareaTipo = t.idTareaTipo\n" +
                        "WHERE " + sqlHoraTarea + sqlUsuario2 + " t.FECHA_INICIO between " + param(params, fini) + " and " + param(params, ffin) + "  AND " + sqlVarios + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n" +
                        "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 \n";

                if(!mostrarUsuariosSinRendimientos)
                    sql += "and u.sinRendimientos = 0 \n";

                sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN Equipo e on u.idEquipo = e.idEquipo \n" +
                        "left join Hueco h on\n" +
                        "m.org_idCentro=h.idCentro and\n" +
                        "m.org_idAlmacen=h.idAlmacen and\n" +
                        "m.org_idZona=h.idZona and\n" +
                        "m.org_idCalle=h.idCalle and\n" +
                        "m.org_idSeccion=h.idSeccion and\n" +
                        "m.org_idNivel=h.idNivel and\n" +
                        "m.org_idHueco=h.idHueco and\n" +
                        "m.org_idSubhueco=h.idSubhueco\n" +
                        "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
                        "left join TareaTipo tti on tti.idTareaTipo = tt.idTareaTipo\n" +
                        "LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = tti.idTareaTipo and ctr.idCentro = " + idCentro + " \n" +
                        "WHERE" + sqlCentro + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between " + param(params, fini) + " and " + param(params, ffin) + " " + sqlEquipos + sqlFiltroUsuarios + sqlHoraMovimiento + " group by m.idusuario";

                break;

            default:
                break;
        }

        List<UsuarioRendimiento> l = new ArrayList<>();

        // An unrecognised tipo leaves sql empty, and the method returns an empty list without
        // touching the database.
        if(sql.isEmpty() == false){
            // The statement closes via try-with-resources; the connection is obtained from the
            // configuration and is not closed here.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql))
            {
                // Binds every collected value as a string, in insertion order; the count always
                // matches the placeholders because each "?" was produced by one param call.
                for (int i = 0; i < params.size(); i++) {
                    st.setString(i + 1, params.get(i));
                }
                try (ResultSet rs = st.executeQuery())
                {
                    while (rs.next()) {
                        // Each row becomes one user entry; the team and target fields are read
                        // separately because rellenaUsuarioRendimiento is given an empty prefix
                        // and the extra columns come only from this query's select list.
                        UsuarioRendimiento ur = rellenaUsuarioRendimiento(rs,"");
                        ur.setLineasHoraObjetivo(rs.getDouble("lineasHoraObjetivo"));
                        ur.setIdEquipo(rs.getInt("idEquipo"));
                        ur.setNombreEquipo(rs.getString("nombreEquipo"));
                        l.add( ur );
                    }
                }
            }
            catch (SQLException e)
            {
                // SQL failures are printed and swallowed, so the caller receives whatever rows
                // were read before the error, or an empty list, and cannot tell it from a period
                // without activity.
                System.out.println(e.getMessage());
            }
        }
        return l;
    }

    /**
     * Appends the value to the shared parameter list and returns a placeholder, so placeholders
     * are numbered in the exact order the SQL string is concatenated. Every call site must
     * therefore be evaluated left to right in the same sequence as its "?" appears in the final
     * text; reordering fragments without reordering calls shifts bindings.
     */
    private static String param(List<String> params, String value) {
        params.add(value);
        return "?";
    }

    /**
     * Builds the end-of-task expression used in the worked-time sums. When finTareaMismoFin is
     * true, a task ending after the range end, or still open, is cut at ffin, and the range end is
     * bound three times. Otherwise an open task is measured up to the current time and nothing is
     * bound.
     */
    private static String finTarea(List<String> params, boolean finTareaMismoFin, String ffin) {
        if (finTareaMismoFin) {
            // Adds three parameters per call, all equal to ffin; since each subquery calls
            // finTarea twice, the clipped form adds six bindings before the subquery's own date
            // range parameters.
            return "if(FECHA_FIN>" + param(params, ffin) + "," + param(params, ffin) + ",ifnull(FECHA_FIN," + param(params, ffin) + ")) ";
        }
        return "ifnull(FECHA_FIN,now()) ";
    }

}
