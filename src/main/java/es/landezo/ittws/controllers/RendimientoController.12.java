package es.landezo.ittws.controllers;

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
	
	public List<Integer> getLineasUnidadesTareaTipo(int tareaTipo, int idUsuario, Date fecha) {
		String sql = "";
		List<Integer> l = new ArrayList<>();
		int lineas = 0;
		int unidades = 0;
		
		
		// Every query limits rows to the given user and to the calendar day of fecha, from
		// 00:00:00 to 23:59:59. The user id, task type and formatted date are joined straight into
		// the SQL text.
		switch(tareaTipo)
		{
			case 1://picking
				// The weighting column is computed but never read; the result uses only lineas and
				// unidades. A task started that day whose end time is null is taken to run until
				// now().
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionPickInv,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
	            	  "  from  Movimiento m\n" +
					  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
					  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (10) \n" +
					  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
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
					  "WHERE m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea"; //picking
				break;
			// Only movements going from the SS location to the MM location are counted.
			case 2://distribución transpaleta
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,1 as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
			  	  "  from  Movimiento m\n" +
			  	  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
			  	  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
				  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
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
				  "WHERE  m.org_idhueco='SS' and m.org_idSubhueco='SS'  and m.dest_idhueco='MM' and m.dest_idSubhueco='MM' and\n" +
				  "m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";//distribución transpaleta
				break;
			// Unlike the other task joins, this one has no day-range test on the document creation
			// time; a movement counts only when its creation time equals the end time of a task
			// started that day.
			case 3: //reposición
			case 22: //reposición sincronizada
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionReposicion,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
			  	  " from  Movimiento m\n" +
	  			  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
			  	  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento  and dm.iddocumentomovimientoorigen in(11,16,22)\n" +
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
				  "WHERE m.fecha_creacion = t.fecha_fin and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";//reposición 
				break;
			case 4: //descargar camion lote único
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,1 as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
				  " from  Movimiento m\n" +
				  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
				  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6\n" +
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
				  "WHERE m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";//descargar camion lote unico
				break;
			// Unlike most cases, the centre here is always m.org_idCentro and never falls back to
			// the destination centre when the origin is 0.
			case 5: //carga directa
			case 16://ASIGNACION DESDE RUTA
				sql = "select m.org_idCentro as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionExpedicion,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
	              "from  Movimiento m\n" +
				  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
	              "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and ( (dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (2,3,4)) or (dm.idexpedicion=0  and dm.iddocumentomovimientoorigen in (16,26) ))" +
	              "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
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
				  "WHERE m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00 ' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea"; //carga directa
				break;
			// The inventory query has no Tarea join and no GROUP BY, so it returns a single
			// aggregate row covering every movement of type 3 that day.
			case 6:
				sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionInventario,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo  \n" +
					  "from  Movimiento m \n" +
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
					  "WHERE m.idtipomvto=3 and m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario; //inventario
				  break;
			// Two sources are joined with UNION: movements of type 4 whose origin and destination
			// differ in at least one location field or in the SSCC, and documents of origin 2. For
			// the document part, lineas and unidades are both count(*). The outer query has no
			// GROUP BY, so it returns one summed row.
			case 7://reubicacion
			case 15://listo
				sql = "select idCentro,sum(lineas) as lineas,sum(unidades) as unidades,ifnull(avg(ifnull(ponderacion,1)),1) as ponderacion,idHuecoTipologiaRendimiento,max(ultimo) as ultimo from " +
					  "(select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,ifnull(avg(ifnull(htr.ponderacionUbicacion,1)),1) as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo  \n" +
					  "from  Movimiento m \n" +
					  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
					  "inner join DocumentoMovimiento dm on m.idDocumentoMovimiento=dm.idDocumentoMovimiento and dm.idDocumentoMovimientoOrigen<>2\n" +
					  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now()) \n" +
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
					  "WHERE m.idtipomvto=4 and m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" and (m.org_idCentro<>m.dest_idCentro or \n" +
					  "m.org_idAlmacen<>m.dest_idAlmacen or \n" +
					  "m.org_idZona<>m.dest_idZona or \n" +
					  "m.org_idCalle<>m.dest_idCalle or\n" +
					  "m.org_idSeccion<>m.dest_idSeccion or\n" +
					  "m.org_idNivel<>m.dest_idNivel or\n" +
					  "m.org_idHueco<>m.dest_idHueco or\n" +
					  "m.org_idSubhueco<>m.dest_idSubhueco or \n" +
					  "m.org_sscc<>m.dest_sscc)\n" +//reubicacion
					  "UNION\n" +
					  "select dm.idCentro,count(*) as lineas,count(*) as unidades,1 as ponderacion,1 as idHuecoTipologiaRendimiento,max(dm.fecha_creacion) as ultimo  \n" +
					  "from  DocumentoMovimiento dm\n" +
					  "WHERE dm.idDocumentoMovimientoOrigen=2 and dm.fecha='"+Fecha.formateaFechaEng(fecha)+"' and dm.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and dm.idusuario="+idUsuario+") as s \n" +
					  "order by ultimo";
				break;
            // Labelling counts container lines created by the user that day. Units equal the line
            // count, so 8 lines give lineas = 8 and unidades = 8.
            case 11: //etiquetado
                sql = "select cl.idCentro,count(*) as lineas,count(*) as unidades,1 as ponderacion,1 as idHuecoTipologiaRendimiento,max(cll.fechaCreacion) as ultimo \n" +
                      "from ContenedorLogisticoLineas cll\n" +
                      "inner join ContenedorLogistico cl on cl.idContenedorLogistico=cll.idContenedorLogistico\n" +
                      "where cll.fechaCreacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and cll.idUsuarioCreacion="+idUsuario;
                break;
			// These two types use the same document filter as type 2 but leave out movement types
			// 5 and 6, and they have no fixed origin or destination location test.
			case 18: //vaciar carro-picking
            case 21: //cargar picking
                sql = "select if(m.org_idCentro=0,m.dest_idCentro,m.org_idCentro) as idCentro,count(*) as lineas,ifnull(sum(unidad1),0) as unidades,1 as ponderacion,htr.idHuecoTipologiaRendimiento,max(m.fecha_creacion) as ultimo " +
			  	  "  from  Movimiento m\n" +
			  	  "INNER JOIN Tarea t on t.idUsuario = "+idUsuario+" and t.fecha_inicio between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and t.idTareaTipo = "+tareaTipo+"\n" +
			  	  "inner join  DocumentoMovimiento dm on m.iddocumentomovimiento=dm.iddocumentomovimiento and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15\n" +
				  "and dm.fecha_creacion between t.fecha_inicio and ifnull(t.fecha_fin,now())\n" +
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
				  "WHERE  not m.idTipoMvto in(5,6) and m.fecha_creacion between '"+Fecha.formateaFechaEng(fecha)+" 00:00:00' and '"+Fecha.formateaFechaEng(fecha)+" 23:59:59' and m.idusuario="+idUsuario+" group by t.fecha_inicio, t.idTarea";
                break;
		}
		
		// An unmatched task type leaves sql empty, so no query runs and the list comes back empty
		// rather than holding two zeros; callers must check the size before reading index 0 or 1.
		if(!sql.isEmpty())
		{		
			try (Statement st = conf.getConexion().getConexion().createStatement()) {
				ResultSet rs = st.executeQuery(sql);
				// Type 4 reads only the first row even when the task join yields one group per
				// task started that day; any further tasks are left out of the totals.
				if(tareaTipo==4)
				{
					// nos quedamos con la primera línea (única que hay)
					if (rs.next()) {
						// Java's getInt returns 0 for a SQL NULL. If a column were null, it would
						// add nothing to the total.
						lineas += rs.getInt("lineas");
						unidades += rs.getInt("unidades");
					}
				}
				else 
				{
					// Every other type adds up all returned rows. Queries grouped by
					// t.fecha_inicio, t.idTarea return one row per task, so two tasks with 10 and
					// 5 lines give lineas = 15.
					while (rs.next()) {
						lineas += rs.getInt("lineas");
						unidades += rs.getInt("unidades");
					}
				}
				// Index 0 is the line total and index 1 the unit total; both are added only after
				// the query succeeds, so the list holds either both values or neither.
				l.add(lineas);
				l.add(unidades);
				rs.close();
			} catch (SQLException e) {
				System.out.println(e.getMessage());
			}
		}
		return l;
	}
}
