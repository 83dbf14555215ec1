package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.ConfiguracionCustom;
import es.landezo.ittws.controllers.entities.custom.InformeGeneralCargas;
import es.landezo.ittws.controllers.entities.custom.InformeGeneralCargasLineas;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class CargaController {
	
	//// ATRIBUTOS
	private final Configuracion conf;
	
	
	//// OPERACIONES
	// Builds the general report of the given loads: one line per load with its
	// orders, pallets, route and quantities in the three configured units, plus totals.
	public InformeGeneralCargas getInformeGeneral(String listaIdCarga, 
			int identificadorArticulo, 
			 Respuesta ret) {
		String funcion = "CargaController.getInformeGeneral";
		// Marked OK up front; the validation and the SQL error paths below overwrite this with an
		// error.
		ret.respuestaOK();
		InformeGeneralCargas cc = new InformeGeneralCargas();
		cc.setLineas(new ArrayList<>());
		// listaIdCarga is concatenated into the SQL, so only digits, commas, spaces and parentheses are accepted
		if (listaIdCarga == null || !listaIdCarga.matches("[0-9,\\s()]*")) {
			ret.respuestaError(funcion + ": listaIdCarga no valida");
			return cc;
		}
		String sql = "";
		PreparedStatement st;
		ResultSet rs;
		InformeGeneralCargasLineas linea;
		ConfiguracionCustom config = new ConfiguracionCustom();
		double totalUnidad1 = 0.0;
		double totalUnidad2 = 0.0;
		double totalUnidad3 = 0.0;
		try
		{
			// Reads only the first Configuracion row. The left joins keep the row when a unit text
			// has no match in Unidad; its id then reads as 0, because getInt returns 0 for SQL
			// NULL.
			sql = "select U1.idUnidad as idUnidad1, C.unidad1, \n" + 
					"U2.idUnidad as idUnidad2, C.unidad2, \n" + 
					"U3.idUnidad as idUnidad3, C.unidad3 \n" + 
					"from Configuracion C \n" + 
					"left join Unidad U1 on C.unidad1 = U1.texto \n" + 
					"left join Unidad U2 on C.unidad2 = U2.texto \n" + 
					"left join Unidad U3 on C.unidad3 = U3.texto;";	
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			if(rs.next()) {
				config.setIdUnidad1(rs.getInt("idUnidad1"));
				config.setUnidad1(rs.getString("unidad1"));
				config.setIdUnidad2(rs.getInt("idUnidad2"));
				config.setUnidad2(rs.getString("unidad2"));
				config.setIdUnidad3(rs.getInt("idUnidad3"));
				config.setUnidad3(rs.getString("unidad3"));
			}
			// listaIdCarga is pasted after "in", so it must carry its own parentheses, e.g. "(12,
			// 15)". An empty value or "()" makes the statement fail, and the failure is reported
			// through ret.
			sql = "select C.idCarga, date(C.fecha) as fecha, \n" + 
					"PS.repartidor, if(trim(concat_ws(' ', P.nombre, P.apellidos)) = '', U.username, trim(concat_ws(' ', P.nombre, P.apellidos))) as nombre, \n" + 
					"T.matricula, \n" + 
					"count(CP.idPedidoSalida) as numPedidos, \n" + 
					"sum(if(PS.prioridad = 97, 1, 0)) as numPedidosPaletPreparado, \n" + 
					"PL.numPaletPreparado, \n" + 
					"\n" + 
					"case when R.idRutaGrupo > 0                     then RG.identificacion \n" + 
					"	 when R.idRutaGrupo = 0 and R.idRuta > 0    then R.identificacion \n" + 
					"	 when R.idRutaGrupo = 0 and U.idUsuario > 0 then cast(U.idUsuario as char(50)) \n" + 
					"	else                                            cast('' as char(50)) \n" + 
					"end as codigoRuta, \n" + 
					"\n" + 
					"case when R.idRutaGrupo > 0                     then RG.descripcion \n" + 
					"	 when R.idRutaGrupo = 0 and R.idRuta > 0    then R.descripcion \n" + 
					"	 when R.idRutaGrupo = 0 and U.idUsuario > 0 then concat_ws(' ', P.nombre, P.apellidos) \n" + 
					"	 else                                            '*** Sin ruta ***' \n" + 
					"end as descripcionRuta, \n" + 
					"\n" + 
					"U.unidad1Emp, U.unidad2Emp, U.unidad3Emp \n" + 
					"from Carga C \n" + 
					"left join ( \n" + 
					" select idCarga, idPedidoSalida from CargaPedido where idCarga in " + listaIdCarga + "\n" + 
					" union \n" + 
					" select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga in " + listaIdCarga + "\n" + 
					") CP on C.idCarga = CP.idCarga \n" + 
					"left join PedidoSalida PS on CP.idPedidoSalida = PS.idPedidoSalida \n" + 
					"left join Usuario U on PS.repartidor = U.idUsuario \n" + 
					"LEFT JOIN Persona P ON P.idPersona = U.idPersona \n" + 
					"left join Transporte T on C.idTransporte = T.idTransporte \n" + 
					"left join Ruta R on U.username = R.identificacion \n" + 
					"left join RutaGrupo RG on R.idRutaGrupo = RG.idRutaGrupo \n" + 
					"left join ( \n" + 
					"select CP.idCarga, count(distinct PS.numeroPalet) as numPaletPreparado \n" + 
					" from ( \n" + 
					"	 select idCarga, idPedidoSalida from CargaPedido where idCarga in " + listaIdCarga + "\n" + 
					"	 union \n" + 
					"	 select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga in " + listaIdCarga + "\n" + 
					"	  ) CP \n" + 
					" left join PedidoSalida PS on CP.idPedidoSalida = PS.idPedidoSalida \n" + 
					" where PS.numeroPalet <> 0 \n" + 
					" group by CP.idCarga \n" + 
					") PL on C.idCarga = PL.idCarga \n" + 
					"left join ( \n" + 
					" select C.idCarga, \n" + 
					"	  sum( \n" + 
					"		case when A.idUnidad = " + config.getIdUnidad1() + "      then PL.unidad1 \n" + 
					"			 when C1.operacion = '*'           then round(PL.unidad1*C1.conversion,4) \n" + 
					"			 when ifnull(C1.conversion,0) <> 0   then round(PL.unidad1/C1.conversion,4) \n" + 
					"			 else 0 \n" + 
					"		end) as unidad1Emp, \n" + 
					"		sum( \n" + 
					"		case when A.idUnidad = " + config.getIdUnidad2() + "      then PL.unidad1 \n" + 
					"		when C2.operacion = '*'           then round(PL.unidad1*C2.conversion,4) \n" + 
					"		 when ifnull(C2.conversion,0) <> 0   then round(PL.unidad1/C2.conversion,4) \n" + 
					"		else 0 \n" + 
					"		end) as unidad2Emp, \n" + 
					"		sum( \n" + 
					"		case when A.idUnidad = " + config.getIdUnidad3() + "      then PL.unidad1 \n" + 
					"		when C3.operacion = '*'           then round(PL.unidad1*C3.conversion,4) \n" + 
					"		 when ifnull(C3.conversion,0) <> 0   then round(PL.unidad1/C3.conversion,4) \n" + 
					"		else 0 \n" + 
					"		end) as unidad3Emp \n" + 
					" from Carga C \n" + 
					" left join ( \n" + 
					"	 select idCarga, idPedidoSalida from CargaPedido where idCarga in " + listaIdCarga + "\n" + 
					"	 union \n" + 
					"	 select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga in " + listaIdCarga + "\n" + 
					"		   ) CP on C.idCarga = CP.idCarga \n" + 
					" left join PedidoSalidaLinea PL on CP.idPedidoSalida = PL.idPedidoSalida \n" + 
					" left join Articulo A on PL.idArticulo = A.idArticulo \n" + 
					" left join ArticuloUnidad C1 on A.idArticulo = C1.idArticulo and C1.idUnidad = " + config.getIdUnidad1() + "\n" + 
					" left join ArticuloUnidad C2 on A.idArticulo = C2.idArticulo and C2.idUnidad = " + config.getIdUnidad2() + "\n" + 
					" left join ArticuloUnidad C3 on A.idArticulo = C3.idArticulo and C3.idUnidad = " + config.getIdUnidad3() + "\n" + 
					" where C.idCarga in " + listaIdCarga + "\n" + 
					" group by C.idCarga \n" + 
					" ) U on C.idCarga = U.idCarga \n" + 
					"where C.idCarga in " + listaIdCarga + "\n" + 			
					"group by C.idCarga \n" + 
					"order by fecha, idCarga";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while(rs.next())
			{
				linea = new InformeGeneralCargasLineas();
				linea.setIdCarga(rs.getInt("idCarga"));
				linea.setFecha(rs.getDate("fecha"));
				// A load with a null date keeps no formatted date rather than failing.
				if(linea.getFecha() != null) {
					linea.setFechaFormateada(Fecha.formateaFecha(linea.getFecha()));
				}
				linea.setRepartidor(rs.getInt("repartidor"));
				linea.setNombre(rs.getString("nombre"));
				linea.setMatricula(rs.getString("matricula"));
				linea.setNumPedidos(rs.getInt("numPedidos"));
				linea.setNumPedidosPaletPreparado(rs.getInt("numPedidosPaletPreparado"));
				linea.setNumPaletPreparado(rs.getInt("numPaletPreparado"));
				linea.setCodigoRuta(rs.getString("codigoRuta"));
				linea.setDescripcionRuta(rs.getString("descripcionRuta"));
				// A NULL sum, for a load without order lines, reads as 0.0 through getDouble.
				linea.setUnidad1Emp(rs.getDouble("unidad1Emp"));
				linea.setUnidad1EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad1Emp"), 2));
				linea.setUnidad2Emp(rs.getDouble("unidad2Emp"));
				linea.setUnidad2EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad2Emp"), 2));
				linea.setUnidad3Emp(rs.getDouble("unidad3Emp"));
				linea.setUnidad3EmpRedondeada(Cadenas.formateaNumeroES(rs.getDouble("unidad3Emp"), 2));
				linea.setUnidad1(config.getUnidad1());
				linea.setUnidad2(config.getUnidad2());
				linea.setUnidad3(config.getUnidad3());
				// Totals add the unrounded values. Only their display is rounded to 2 decimals, so
				// they can differ from the sum of the rounded line figures.
				totalUnidad1 += linea.getUnidad1Emp();
				totalUnidad2 += linea.getUnidad2Emp();
				totalUnidad3 += linea.getUnidad3Emp();
				cc.getLineas().add(linea);
			}  
			// Every line carries the same grand totals. With no lines there is nothing to stamp.
			if(cc.getLineas().isEmpty() == false) {
				for(InformeGeneralCargasLineas i:cc.getLineas()) {
					i.setTotalUnidad1(Cadenas.formateaNumeroES(totalUnidad1, 2));
					i.setTotalUnidad2(Cadenas.formateaNumeroES(totalUnidad2, 2));
					i.setTotalUnidad3(Cadenas.formateaNumeroES(totalUnidad3, 2));
				}
			}
			rs.close();
			st.close();

		} catch (SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return cc;
	}

}
