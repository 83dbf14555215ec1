package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittwscomun.Configuracion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {

	private final Configuracion conf;

	/**
	 * Obtiene el rendimiento por usuario de un tipo de tarea en un intervalo de
	 * fechas
	 * 
	 * @param tipo       tipo de tarea
	 * @param inicio     fecha de inicio del intervalo
	 * @param fin        fecha de fin del intervalo
	 * @param idUsuario  Usuario a consultar (0 o menos para todos, según el tipo)
	 * @return Lista de UsuarioRendimiento con los datos de rendimiento por
	 *         usuario
	 */
	public List<UsuarioRendimiento> getRendimientoTareaMPapel(int tipo, Date inicio, Date fin, long idUsuario) {
		// Each bound becomes an English-format date-time string; the Inicio and Fin formatters are
		// used so that the start day and the end day are both taken as whole days.
		String fini = Fecha.formateaFechaHoraInicioEng(inicio);
		String ffin = Fecha.formateaFechaHoraFinEng(fin);
		String sql = "";
		// Source-document list for the shared picking query in cases 5 and 16; case 1 replaces it
		// before falling through.
		String documentoOrigen = "(3,4)";
		// These filters end in "and" so that they must be followed by another condition, and they
		// start with a space so that "WHERE" + filter stays valid SQL. When idUsuario is 0 or less
		// both stay empty, and the queries that use them cover every user.
		String sqlUsuario = "";
		String sqlUsuario2 = "";
		if (idUsuario > 0) {
			// Applies to Movimiento rows, aliased m.
			sqlUsuario = " m.idUsuario=" + idUsuario + " and ";
			// Applies to Tarea rows, aliased t, in the time subqueries that take a user filter.
			sqlUsuario2 = " t.idUsuario=" + idUsuario + " and ";
		}
		// Each case builds one query that returns one row per user. An unlisted tipo leaves sql
		// empty, so no query runs and an empty list is returned.
		switch (tipo) {
		// No break here: type 1 only changes the source documents to (10) and then runs the same
		// query as types 5 and 16. Because tipo is concatenated into IDTAREATIPO, time is still
		// summed over tasks of the requested type.
		case 1:
			documentoOrigen = "(10)";
		case 5:
		case 16:
			// Worked time is summed per user over tasks that started in the range. A task with no
			// FECHA_FIN counts up to now(), so one started at 08:00 and still open at 10:30 adds
			// 9000 seconds. Tasks count distinct expeditions, and the weighting averages
			// ponderacionExpedicion from the origin location, using 1 when no location or typology
			// matches.
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct(dm.idExpedicion)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionExpedicion,1)),1) as ponderacion  from  Movimiento m\n"
					+ "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in"
					+ documentoOrigen
					+ "\n"
					+ "inner join\n"
					+ "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=" + tipo + " GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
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
					"WHERE " + sqlUsuario + " m.fecha_creacion between '" + fini + "' and '" + ffin
					+ "' group by m.idusuario";
			break;
		case 2:
			// Counts distinct destination SSCCs as tasks, and only for movements from an 'SS'
			// location and subhueco to an 'MM' one in documents with origin 15. The weighting is
			// fixed at 1.
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct m.dest_sscc) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion  from  Movimiento m\n"
					+ "inner join  DocumentoMovimiento dm  use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n"
					+ "inner join\n"
					+ "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=2 GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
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
					"WHERE " + sqlUsuario + "  m.org_idhueco='SS' and m.org_idSubhueco='SS'  and m.dest_idhueco='MM' and m.dest_idSubhueco='MM' and\n"
					+ "m.fecha_creacion between '" + fini + "' and '" + ffin + "' group by m.idusuario";
			break;
		case 3:
		// Types 3 and 22 share one query, and their tasks are pooled in the time subquery through
		// IDTAREATIPO in (3,22).
		case 22:						
			// The time subquery takes the user filter as well, so for a single user only that
			// user's tasks are summed.
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct(tt.idTarea)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionReposicion,1)),1) as ponderacion from  Movimiento m\n"
					+ "inner join DocumentoMovimiento dm use index(PRIMARY)  on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.iddocumentomovimientoorigen in(11,16,22)\n"
					+ "inner join\n"
					+ "(SELECT t.idTarea,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO in(3,22) GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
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
					"WHERE" + sqlUsuario + "  m.fecha_creacion between '" + fini + "' and '" + ffin + "'  group by m.idusuario";
			break;
		case 4:
			// Reception: only movements of type 2 in documents with an admission and origin 6.
			// Tasks count distinct admissions.
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct(dm.idadmision)) as numeroTareas,count(*) as lineas,sum(unidad1) as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,1 as ponderacion from  Movimiento m\n"
					+ "inner join DocumentoMovimiento dm use index(PRIMARY)  on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6\n"
					+ "inner join\n"
					+ "(SELECT t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=4 GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                        "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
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
                        "WHERE" + sqlUsuario + "  m.idTipoMvto=2 and m.fecha_creacion between '"
					+ fini + "' and '" + ffin + "'  group by m.idusuario";
			break;
		case 6:// Inventario
			// Inventory reports units as 0. An open task is closed at 23:59:59 of its own start
			// day instead of now(). For example, a task started at 08:00:00 with no end adds 57599
			// seconds.
			sql = "select m.idusuario,u.username,1 as ponderacion,p.nombre,p.apellidos,count(distinct(tt.idTarea)) as numeroTareas,count(*) as lineas,0 as unidades,tt.segundos,cast(tt.tiempo_trabajado as char) as tiempo_trabajado,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion\n"
					+ "from  Movimiento m\n"
					+ "inner join\n"
					+ "(SELECT t.idTarea,t.IDUSUARIO,SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,CONCAT(DATE(FECHA_INICIO),' 23:59:59')))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n"
					+ "FROM  Tarea t\n" + "WHERE" + sqlUsuario2 + " t.FECHA_INICIO between '" + fini + "' and '" + ffin
					+ "'  AND IDTAREATIPO=6 GROUP BY t.IDuSUARIO) as tt on tt.idUsuario=m.idUsuario\n"
					+ "INNER JOIN Usuario u on m.idUsuario=u.idUsuario and u.baja = 0 and u.sinRendimientos = 0 " +
                    "LEFT JOIN Persona p on u.idPersona=p.idPersona " +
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
					"WHERE" + sqlUsuario + "  m.idTipoMvto=3 and m.fecha_creacion between '" + fini + "' and '" + ffin
					+ "'  group by m.idusuario";
			break;
		case 7:
		// Only type-4 movements created inside the interval of one of the user's own tasks of this
		// type are counted. An open task has a null fecha_fin, and BETWEEN against null matches no
		// row, so movements made during it are left out. The HAVING clause acts as a row filter
		// here because the subquery has no GROUP BY.
		case 15:// Ubicación
			sql = "SELECT M.idusuario, U.username,1 as ponderacion, P.nombre, P.apellidos, count(distinct(TT.idTarea)) as numeroTareas,COUNT(*) AS lineas, SUM(M.unidad1) AS unidades, TT.segundos, CAST(TT.tiempo_trabajado AS CHAR) AS tiempo_trabajado,\n"
					+ "ifnull(avg(ifnull(htr.ponderacionUbicacion,1)),1) as ponderacion,0 as numeroContenedores\n"
					+ "FROM ( SELECT M.*\n"
					+ "       FROM ( SELECT idUsuario, fecha_inicio, fecha_fin\n"
					+ "              FROM Tarea t\n" + "              WHERE" + sqlUsuario2 + " FECHA_INICIO BETWEEN '"
					+ fini + "' and '" + ffin + "' and idTareaTipo = " + tipo + " ) T\n"
					+ "       LEFT JOIN (SELECT * FROM Movimiento m" + "        WHERE" + sqlUsuario
					+ "  fecha_creacion BETWEEN '" + fini + "' and '" + ffin + "' HAVING idTipoMvto=4) M ON M.idUsuario = T.idUsuario and M.fecha_creacion between T.fecha_inicio and T.fecha_fin\n"
					+ "       WHERE M.idUsuario is not null) M\n" + "INNER JOIN (SELECT idTarea,idUsuario,\n"
					+ "                   SEC_TO_TIME(SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio))) AS TIEMPO_TRABAJADO,\n"
					+ "                   SUM(TO_SECONDS(IFNULL(fecha_fin, NOW())) - TO_SECONDS(fecha_inicio)) AS SEGUNDOS\n"
					+ "            FROM Tarea\n" + "            WHERE fecha_inicio BETWEEN '" + fini + "' AND '" + ffin
					+ "' AND IDTAREATIPO =" + tipo + " \n"
					+ "            GROUP BY idUsuario) AS TT ON TT.idUsuario = M.idUsuario\n"
					+ "INNER JOIN Usuario U ON U.idUsuario = M.idUsuario and U.baja = 0 and U.sinRendimientos = 0 \n"
                    + "LEFT JOIN Persona P ON P.idPersona = U.idPersona\n"
                    + "left join Hueco h on\n" +
                       "M.org_idCentro=h.idCentro and\n" +
                       "M.org_idAlmacen=h.idAlmacen and\n" +
                       "M.org_idZona=h.idZona and\n" +
                       "M.org_idCalle=h.idCalle and\n" +
                       "M.org_idSeccion=h.idSeccion and\n" +
                       "M.org_idNivel=h.idNivel and\n" +
                       "M.org_idHueco=h.idHueco and\n" +
                       "M.org_idSubhueco=h.idSubhueco\n" +
                       "left join HuecoTipologiaRendimiento htr on h.idHuecoTipologiaRendimiento=htr.idHuecoTipologiaRendimiento\n" +
					"GROUP BY M.idusuario";
			break;
        case 11:// Valorar carga por expedición
            // This query, like case 18, always filters on the given idUsuario, even when it is 0
            // or less. Lines are the distinct articles of each expedition, only for task details
            // of type 24, summed per user.
            sql = "SELECT TMP2.idUsuario, " +
                    "       count(distinct TMP1.idTarea) as numeroTareas, \n" +
                    "sum(TMP2.lineasPorExpedicion) as lineas, 1 as ponderacion, 0 as unidades,TMP3.*\n" +
                    "FROM (\n" +
                    "SELECT TMP1.idusuario, TMP1.idExpedicion, count(distinct EL.idArticulo) as lineasPorExpedicion\n" +
                    "FROM \n" +
                    "(\n" +
                    "SELECT T.idTarea,T.idUsuario, TD.idExpedicion \n" +
                    "FROM Tarea T \n" +
                    "INNER JOIN TareaDetalle TD ON TD.idTarea = T.idTarea and TD.idTareaDetalleTipo = 24 \n" +
                    "WHERE T.fecha_inicio >= '" + fini + "' \n" +
                    "AND T.fecha_inicio <= '" + ffin + "' \n" +
                    "AND T.idTareaTipo = " + tipo + "\n" +
                    "and T.idUsuario = " + idUsuario + "\n" +
                    "GROUP BY 1,2\n" +
                    ") TMP1\n" +
                    "\tLEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = TMP1.idExpedicion\n" +
                    "GROUP BY 1,2\n" +
                    ") TMP2\n" +
                    "\n" +
                    "JOIN (SELECT us.username,pe.nombre,pe.apellidos,\n" +
                    "\t\tSEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n" +
                    "\t  FROM  Tarea t\n" +
                    "       INNER join Usuario us on us.idUsuario=t.idUsuario and us.baja = 0 and us.sinRendimientos = 0 \n" +
                    "       left join Persona pe on pe.idPersona=us.idPersona\n" +
                    "\t  WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin + "'  AND IDTAREATIPO=" + tipo + " and t.IDUSUARIO = " + idUsuario +
                    " GROUP BY t.IDUSUARIO ) TMP3";
            break;
            case 18:
                // Types 18 and 21 are read together, both for the expeditions to count and for the
                // summed time.
                int tipo1 = 18;
                int tipo2 = 21;
                // Tasks here are distinct destination SSCCs per expedition and movement date, and
                // the results are summed. Only movements of the given user created in the range
                // and in documents with origin 15 are included.
                sql = "select sum(num_contenedores) as numeroTareas,sum(TMP.lineas) as lineas , TMP2.*, 1 as ponderacion, sum(num_unidades) as unidades \n" +
                        "FROM (\n" +
                        "SELECT DM.idExpedicion, M.fechamvto, count( distinct M.idArticulo) as lineas, count(distinct M.dest_sscc) as num_contenedores, M.unidad1 as num_unidades\n" +
                        "FROM DocumentoMovimiento DM \n" +
                        "                INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.idUsuario=" + idUsuario + " and M.fecha_creacion >= '" + fini + "' and M.fecha_creacion <= '" + ffin + "' \n" +
                        "WHERE DM.idExpedicion in (SELECT TD.idExpedicion\n" +
                        "FROM Tarea T\n" +
                        "                INNER JOIN TareaDetalle TD ON TD.idTarea = T.idTarea\n" +
                        "WHERE T.fecha_inicio >= '" + fini + "'\n" +
                        "  AND T.fecha_inicio <= '" + ffin + "'\n" +
                        "  AND T.idTareaTipo IN ( " + tipo1 + "," + tipo2 + ")\n" +
                        "  AND T.idUsuario = " + idUsuario + "\n" + "GROUP BY 1) \n" +
                        "  and DM.idDocumentoMovimientoOrigen = 15 \n" +
                        "GROUP BY 1, 2\n" +
                        ") TMP \n" +
                        "\tJOIN \n" +
                        "(SELECT t.IDUSUARIO,us.username,pe.nombre,pe.apellidos,\n" +
                        "\t SEC_TO_TIME(SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO))) AS TIEMPO_TRABAJADO,SUM(TO_SECONDS(ifnull(FECHA_FIN,now()))-TO_SECONDS(FECHA_INICIO)) AS SEGUNDOS\n" +
                        "\t FROM  Tarea t\n" +
                        "  INNER join Usuario us on us.idUsuario=t.idUsuario and us.baja = 0 and us.sinRendimientos = 0\n" +
                        "  left join Persona pe on pe.idPersona=us.idPersona\n" +
                        "\t WHERE t.FECHA_INICIO between '" + fini + "' and '" + ffin + "' AND IDTAREATIPO IN ( " + tipo1 + "," + tipo2 + ") and t.IDUSUARIO = " + idUsuario + " GROUP BY t.IDuSUARIO ) TMP2";
                break;
            case 23 :
                // Packing is read from ExpedicionDatosAdic and not from Tarea. The user is whoever
                // finished the packing, and the time is the span of each expedition's packing,
                // from start to finish, or to now() when the finish is null. The user filter is
                // applied only when idUsuario is greater than 0.
                sql = "SELECT Z.idUsuario,U1.username,1 as ponderacion, Z.idEmpaquetado, \n" +
                    "       count(distinct Z.idExpedicion) as numeroTareas, \n" +
                    "       count(distinct Z.idExpedicion) as expediciones, \n" +
                    "       sum(Z.lineasPorExpedicion) as lineas, \n" +
                    "       date(Z.fechaEmpaquetadoFin) as FechaPago,\n" +
                    "       SEC_TO_TIME(TO_SECONDS(ifnull(Z.fechaEmpaquetadoFin,now()))-TO_SECONDS(Z.fechaEmpaquetadoIni)) as TIEMPO_TRABAJADO, \n" +
                    "       (TO_SECONDS(ifnull(Z.fechaEmpaquetadoFin,now()))-TO_SECONDS(Z.fechaEmpaquetadoIni)) as segundos, \n" +
                    "       Z.fechaEmpaquetadoIni, Z.fechaEmpaquetadoFin,\n" +
                    "       P1.nombre,P1.apellidos," +
                    "       0 as unidades\n" +
                    "FROM (\n" +
                    "SELECT EDA.idExpedicion, EDA.idUsuarioEmpaquetadoFin as idUsuario, EDA.idEmpaquetado,\n" +
                    "       EDA.fechaEmpaquetadoIni, EDA.fechaEmpaquetadoFin, count(distinct EL.idArticulo) as lineasPorExpedicion \n" +
                    "FROM ExpedicionDatosAdic EDA\n" +
                    "    LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = EDA.idExpedicion\n" +
                    "WHERE EDA.fechaEmpaquetadoFin>='" + fini + "' and EDA.fechaEmpaquetadoFin<='" + ffin + "' " + (idUsuario>0L ? "and EDA.idUsuarioEmpaquetadoFin=" + idUsuario + "\n": "") +
                    "GROUP BY EDA.idExpedicion\n" +
                    ") Z\n" +
                    "    INNER JOIN Usuario U1 ON U1.idUsuario = Z.idUsuario and U1.baja = 0 and U1.sinRendimientos = 0 \n" +
                    "    LEFT JOIN Persona P1 on P1.idPersona = U1.idPersona\n" +
                    "GROUP BY 1,2";
                break;
            // Unknown types build no query, so the empty sql skips the database call.
            default:
            break;
		}
        List<UsuarioRendimiento> l = new ArrayList<>();
        // An empty sql means an unhandled tipo, and the method returns an empty list without
        // opening a statement.
        if(!sql.isEmpty()) {
            // The try-with-resources closes the ResultSet and the Statement even when reading
            // fails.
            try(Statement st =conf.getConexion().getConexion().createStatement();
                ResultSet rs =st.executeQuery(sql);) {
                // One UsuarioRendimiento per result row, in the order the database returns them.
                while(rs.next())
                    l.add(rellenaUsuarioRendimiento(rs,""));
            }catch(SQLException e) {
                // A database error is only printed. Rows already added stay in the list, so the
                // caller can get a partial or empty result and no exception.
                System.out.println(e.getMessage());
            }
        }
        return l;
	}

}
