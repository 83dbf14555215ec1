package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.EtiquetaExpedicion;
import es.landezo.ittws.controllers.entities.custom.EtiquetaExpedicionLineas;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lr.utiles.Cadenas;
import lr.utiles.Matematicas;

public class ArticuloController {
	private final Configuracion conf;

	public EtiquetaExpedicion getImprimirEtiquetasArticulosExpedicion(
			Long idExpedicion, String sscc, int orderId, int subOrderId,
			int orderIdCentro, int orderIdAlmacen, int idEstacion,
			boolean expedicionCompleta, boolean europea, String modelo,
			int numeroImpresora1, String nombreImpresora1,
			int numeroImpresora2, String nombreImpresora2,
			String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "ArticuloController.getImprimirEtiquetasArticulosExpedicion";
		ret.respuestaOK();
		if (modelo == null){
			modelo = "";
		}
		EtiquetaExpedicion etiquetaExpedicion=new EtiquetaExpedicion();
		etiquetaExpedicion.setEtiquetas(new ArrayList<>());
		etiquetaExpedicion.setEtiquetasEuropeas(new ArrayList<>());
		etiquetaExpedicion.setLineas(new ArrayList<>());
		long idTercero = 0;
		String formatoCab0="C0E40x22.zpl";
		String formatoCab1="";
		String formatoCab2="";
		String formatoCab3="C3E40x22.zpl";
		String formatoPie="PIE40x22.zpl";
		String listaSscc="";
		String idCodigoUT="";
		String idPais="ES";
		boolean contenedorLogistico=false;
		boolean tengoEtiquetasEuropeas=false, hayEtiquetasAImprimir = false;
		boolean noImprimirPrecio = false;
		List<String> etiquetaModulo=new ArrayList<>();
		List<String> etiquetas=new ArrayList<>(), etiquetasEuropeas=new ArrayList<>();
		Map lista = new HashMap<>();
		EtiquetaExpedicionLineas s=null;
		try {
			if (sscc.startsWith("(")) {
				listaSscc = Cadenas.SQLQuoted(sscc);
			} else {
				listaSscc = "(" + Cadenas.SQLQuoted(sscc) + ")";
			}
			// Sacamos el código de expedición mediante el SSCC
			//Si venimos por contenedor logístico o SSCC buscamos la expedición,
			//En caso de que sea un contenedor vamos a asumir que todas las líneas
			//son de la misma expedición
			if (!sscc.isEmpty() && idExpedicion == 0){
				String sqlAux="select count(*) as n \n"+
						" from ContenedorLogistico C \n"+
						" inner join ContenedorLogisticoLineas CL on C.idContenedorLogistico = CL.idContenedorLogistico \n"+
						" inner join ExpedicionLinea EL on CL.idExpedicion = EL.idExpedicion and CL.sscc = EL.sscc \n"+
						" where C.idContenedorLogistico in "+listaSscc;
				PreparedStatement stAux=conf.getConexion().getConexion().prepareStatement(sqlAux);
				ResultSet rsAux=stAux.executeQuery();
				if (rsAux.next()){
					contenedorLogistico=(rsAux.getInt("n")>0);
				}else{
					//Sino obtenemos la expedicion a la que pertenece por SSCC
					idExpedicion = buscarExpedicionPalet(listaSscc, ret);
					if (idExpedicion == 0){
						System.out.println("Ninguna expedicion para el SSCC");
						conf.getMensaje(funcion + ": Ninguna expedicion para el SSCC");
						ret.respuestaError(funcion + ": Ninguna expedicion para el SSCC");
						return null;
					}
				}
			}
			String sql="SELECT W.order_id, W.sub_order_id, W.order_idCentro, W.order_idAlmacen, \n"+
					"        W.idExpedicion, W.sscc, count(L.order_id) as lineas, W.idCodigoUT \n"+
					" FROM WamasOrder W \n"+
					" \t  LEFT JOIN WamasOrderLinea L ON L.order_id = W.order_id and \n"+
					"                                    L.sub_order_id = W.sub_order_id and \n"+
					"                                    L.order_idCentro = W.order_idCentro and \n"+
					"                                    L.order_idAlmacen = W.order_idAlmacen \n"+
					" WHERE W.order_id = "+orderId+" \n"+
					"   and W.sub_order_id = "+subOrderId+" \n"+
					"   and W.order_idCentro = "+orderIdCentro+" \n"+
					"   and W.order_idAlmacen = "+orderIdAlmacen+" \n"+
					" GROUP BY 1,2,3,4 ;";
			PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs=st.executeQuery();
			if (rs.next() && rs.getLong("idExpedicion")>0 && !rs.getString("sscc").isEmpty() && rs.getInt("lineas")<=0){
        //Significa que es un sscc con el que venimos a imprimir las lineas de expedición
        // aprovechamos la query ya hecha y nos evitamos hacer otra
				idExpedicion=rs.getLong("idExpedicion");
				sscc=rs.getString("sscc");
				listaSscc=Cadenas.SQLQuoted(sscc);
        idCodigoUT=rs.getString("idCodigoUT");
        orderId=0;//si order se pasa a 0 imprimiremos por línea
        contenedorLogistico=false;
        expedicionCompleta=false;
			}
			
			String sqlTextAux="";
			String sqlText="";
      if (orderId>0) {//pedimos por pedido
        sqlText="select WO.sscc, WOL.idArticulo, '' as lote, WOL.recogido as unidad1, A.idArticuloClasificacion, \n"+
                "                     IPCL.referencia, IPCL.descripcion, IPCL.pvr, IPCL.pvp, IPCL.textoEtiqueta, \n"+
                "                     T.identificacion, T.razon_social, DATE_FORMAT(curdate(),'%d/%m/%Y') AS fecha, concat_ws('/',PS.serie,PS.numero) as pedido, \n"+
                "                     WO.idExpedicion, T.idPais, T.idTercero, E.idCentro, T.noImprimirEtiqPrecio, WO.idCodigoUT \n"+
                "              FROM WamasOrder WO \n"+
                "              INNER JOIN WamasOrderLinea WOL ON WOL.order_id = WO.order_id and \n"+
                "                                                WOL.sub_order_id = WO.sub_order_id and \n"+
                "                                                WOL.order_idCentro = WO.order_idCentro and \n"+
                "                                                WOL.order_idAlmacen = WO.order_idAlmacen  \n";
        if (idEstacion>0){
          sqlText+=" and WOL.idEstacion = "+idEstacion+" \n";
        }
        sqlText+="inner join Expedicion E on E.idExpedicion = WO.idExpedicion \n"+
                " INNER join ImpPedidoCliente IPC on IPC.idPedidoSalida = E.idPedidoSalida \n"+
                " left join ImpPedidoClienteLin IPCL on IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente and IPCL.articulo = WOL.idArticulo \n"+
                " left join PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"+
                " left join Tercero T on T.idTercero = PS.idTercero \n"+
                " left join Articulo A on WOL.idArticulo = A.idArticulo \n"+
                " WHERE WO.order_id = "+orderId+" \n"+
                "   and WO.sub_order_id ="+subOrderId+" \n"+
                "   and WO.order_idCentro = "+orderIdCentro+" \n"+
                "   and WO.order_idAlmacen = "+orderIdAlmacen;
			} else { //pedimos por linea

				sqlText = "select L.sscc, L.idArticulo, L.lote, L.unidad1, A.idArticuloClasificacion, \n" +
						"IPCL.referencia, IPCL.descripcion, IPCL.pvr, IPCL.pvp, IPCL.textoEtiqueta, \n" +
						"T.identificacion, T.razon_social, DATE_FORMAT(curdate(),'%d/%m/%Y') AS fecha, concat_ws('/',PS.serie,PS.numero) as pedido, \n" +
						"L.idExpedicion, T.idPais, T.idTercero, E.idCentro, T.noImprimirEtiqPrecio, ? as idCodigoUT";
				if (!contenedorLogistico) {
					sqlText+=" from ExpedicionLinea L \n";
				} else {
					sqlText+=" from ContenedorLogistico C \n"+
							"inner join ContenedorLogisticoLineas CL on C.idContenedorLogistico = CL.idContenedorLogistico \n"+
							"inner join ExpedicionLinea L on CL.idExpedicion = L.idExpedicion and CL.sscc = L.sscc \n";
				}
				sqlText+="inner join Expedicion E on E.idExpedicion = L.idExpedicion \n"+
						" INNER join ImpPedidoCliente IPC on IPC.idPedidoSalida = E.idPedidoSalida \n"+
						" left join ImpPedidoClienteLin IPCL on IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente and IPCL.articulo = L.idArticulo \n"+
						" left join PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida \n"+
						" left join Tercero T on T.idTercero = PS.idTercero \n"+
						" left join Articulo A on L.idArticulo = A.idArticulo \n";
				if (contenedorLogistico)
					sqlText += "where C.idContenedorLogistico in " + listaSscc + "\n";
				else if(!sscc.isEmpty() && idExpedicion!=0 && !expedicionCompleta)
					sqlText += " where L.idExpedicion = " + idExpedicion + " and L.sscc in "+listaSscc+"\n";
				else if (idExpedicion!=0)
					sqlText+=" where L.idExpedicion = "+idExpedicion;
				else{
					System.out.println("Parametros no validos");
					conf.getMensaje(funcion + ": Parametros no validos");
					ret.respuestaError(funcion + ": Parametros no validos");
				}
			}
			sqlTextAux=sqlText;
			if (orderId > 0)//pedimos por pedido
				sqlText+=" group by WO.sscc \norder by WO.sscc ";
			else//pedimos por linea
				sqlText+=" group by L.sscc \norder by L.sscc  ";
			if (europea){
				etiquetaModulo=new ArrayList<>();
				etiquetasEuropeas=new ArrayList<>();
			}
			st=conf.getConexion().getConexion().prepareStatement(sqlText);
			if (orderId <= 0) {
				st.setString(1, idCodigoUT);
			}
			rs=st.executeQuery();
			if (rs.next()){
				rs.beforeFirst();
				hayEtiquetasAImprimir = false;
				while (rs.next()){
					//etiqueta formato 3 (Etiquetas identificación)
					if (!formatoCab3.isEmpty()){
						s=new EtiquetaExpedicionLineas();
						idPais=rs.getString("idPais");
              s.setLote(rs.getString("fecha"));
              s.setReferencia(rs.getString("pedido"));
              s.setDescripcion(rs.getString("razon_social"));
              s.setCopias("1");
              s.setTextoEtiqueta("INICIO");
							String identificacion = rs.getString("identificacion");
							if (identificacion.length() > 3) {
                s.setIdArticulo(identificacion.substring(identificacion.length() - 3, identificacion.length()));
							} else {
                s.setIdArticulo("");
							}
							String contenedor = rs.getString("sscc");
							if (contenedor.length() > 9) {
                s.setSscc(contenedor.substring(contenedor.length() - 9, contenedor.length()));
							} else {
                s.setSscc("");
							}
							if (rs.getLong("idExpedicion") > 0 && !rs.getString("sscc").isEmpty()){
								String sqlAux = "SELECT M.idUsuario, U.username \n"+
										" FROM DocumentoMovimiento DM \n"+
										"   LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"+
										"   LEFT JOIN Usuario U ON U.idUsuario = M.idUsuario \n"+
										" WHERE DM.idExpedicion = ? and \n"+
										"   not DM.idDocumentoMovimientoOrigen in (13,14,15,17) and \n"+
										"       M.dest_sscc = ? and \n"+
										"       M.dest_idCentro <> 0 and \n"+
										"       M.dest_idZona = 0 and \n"+
										"       M.dest_idHueco = 'MM' \n"+
										" ORDER BY M.idMovimiento DESC \n"+
										" LIMIT 1";
	 							PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlAux);
								st2.setLong(1, rs.getLong("idExpedicion"));
								st2.setString(2, rs.getString("sscc"));
								ResultSet rs2 = st2.executeQuery();
								if (rs2.next()) {
                  s.setUsername(rs2.getString("username"));
								}
							rs2.close();
							st2.close();
							}
            etiquetaExpedicion.getLineas().add(s);
						lista.clear();
						lista.put("username",s.getUsername());
						lista.put("descripcion",s.getDescripcion());
						lista.put("idArticulo", s.getIdArticulo());
						lista.put("referencia", s.getReferencia());
						lista.put("textoEtiqueta", s.getTextoEtiqueta());
						lista.put("lote",s.getLote());
						lista.put("sscc",s.getSscc());
						List<String> s1 = ComunController.generaZPL(formatoCab3, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()) {
							etiquetas.addAll(s1);
						} else {
							System.out.println(funcion+": "+ret.getMensaje());
							ret.respuestaError(funcion+": "+ret.getMensaje());
							break;
						}
						if (europea) {
							s1 = ComunController.generaZPL(formatoCab3, lista, identificacionCliente, 1, idPais, ret);
							if (ret.correcto())
								etiquetasEuropeas.addAll(s1);
							else {
								System.out.println(funcion+": "+ret.getMensaje());
								ret.respuestaError(funcion+": "+ret.getMensaje());
								break;
							}
						}

					}
					if (!formatoCab0.isEmpty()){ //Etiqueta de inicio
						s=new EtiquetaExpedicionLineas();
						s.setFecha(rs.getString("fecha"));
						s.setCodigoUT(rs.getString("idCodigoUT"));
						String contenedor = rs.getString("sscc");
						if (contenedor.length()>4){
							s.setSscc1(contenedor.substring(0,contenedor.length()-4));
							s.setSscc2(contenedor.substring(contenedor.length()-4, contenedor.length()));
						}else{
							s.setSscc1("");
							s.setSscc2("");
						}
						lista.clear();
						lista.put("sscc1",s.getSscc1());
						lista.put("sscc2",s.getSscc2());
						lista.put("sscc","00"+contenedor);
						lista.put("fecha",s.getFecha());
						lista.put("codigoUT", s.getCodigoUT());
						List<String> s1=ComunController.generaZPL(formatoCab0, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()){
							etiquetas.addAll(s1);
						} else {
							System.out.println(funcion+": "+ret.getMensaje());
							ret.respuestaError(funcion+": "+ret.getMensaje());
							break;
						}
						if (europea){
							s1=ComunController.generaZPL(formatoCab0, lista, identificacionCliente, 1, idPais, ret);
							if (ret.correcto())
								etiquetasEuropeas.addAll(s1);
							else {
								System.out.println(funcion+": "+ret.getMensaje());
								ret.respuestaError(funcion+": "+ret.getMensaje());
								break;
							}
						}
					}
					if (!formatoCab1.isEmpty()){
            s=new EtiquetaExpedicionLineas();
            s.setDescripcion(rs.getString("razon_social"));
            s.setLote(rs.getString("fecha"));
            s.setCopias("1");
            etiquetaExpedicion.getLineas().add(s);
						lista.clear();
						lista.put("descripcion",s.getDescripcion());
						lista.put("lote",s.getLote());
						lista.put("sscc", s.getSscc());
						List<String> s1=ComunController.generaZPL(formatoCab1, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()) {
							etiquetas.addAll(s1);
						} else {
							System.out.println(funcion+": "+ret.getMensaje());
							ret.respuestaError(funcion+": "+ret.getMensaje());
							break;
						}
						if (europea){
							s1 = ComunController.generaZPL(formatoCab1, lista, identificacionCliente, 1, idPais, ret);
							if (ret.correcto())
								etiquetasEuropeas.addAll(s1);
							else {
								System.out.println(funcion+": "+ret.getMensaje());
								ret.respuestaError(funcion+": "+ret.getMensaje());
								break;
							}
						}
					}
					if (!formatoCab2.isEmpty()){
            s=new EtiquetaExpedicionLineas();
            s.setLote(rs.getString("fecha"));
            s.setReferencia(rs.getString("pedido"));
            s.setDescripcion(rs.getString("descripcion"));
						String identificacion = rs.getString("identificacion");
						if (identificacion.length()>3){
              s.setIdArticulo(identificacion.substring(identificacion.length()-3, identificacion.length()));
						}else{
              s.setIdArticulo("");
						}
						String contenedor = rs.getString("sscc");
						if (contenedor.length()>9){
              s.setSscc(contenedor.substring(contenedor.length()-9, contenedor.length()));
						}else{
              s.setSscc("");
						}
            etiquetaExpedicion.getLineas().add(s);
						lista.clear();
						lista.put("lote",s.getLote());
						lista.put("referencia", s.getReferencia());
						lista.put("idArticulo", s.getIdArticulo());
						lista.put("descripcion", s.getDescripcion());
						lista.put("sscc", s.getSscc());
						List<String> s1=ComunController.generaZPL(formatoCab2, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()) {
							etiquetas.addAll(s1);
						} else {
							System.out.println(funcion+": "+ret.getMensaje());
							ret.respuestaError(funcion+": "+ret.getMensaje());
							break;
						}
						if (europea) {
							s1 = ComunController.generaZPL(formatoCab2, lista, identificacionCliente, 1, idPais, ret);
							if (ret.correcto())
								etiquetasEuropeas.addAll(s1);
							else {
								System.out.println(funcion+": "+ret.getMensaje());
								ret.respuestaError(funcion+": "+ret.getMensaje());
								break;
							}
						}
					}
					if (!formatoCab1.isEmpty()){
            s=new EtiquetaExpedicionLineas();
            s.setDescripcion(rs.getString("razon_social"));
            s.setLote(rs.getString("fecha"));
            s.setCopias("1");
            etiquetaExpedicion.getLineas().add(s);
						lista.clear();
						lista.put("descripcion", s.getDescripcion());
						lista.put("lote",s.getLote());
						lista.put("sscc", s.getSscc());
						List<String> s1 = ComunController.generaZPL(formatoCab1, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()) {
							etiquetas.addAll(s1);
						} else {
							System.out.println(funcion+": "+ret.getMensaje());
							ret.respuestaError(funcion+": "+ret.getMensaje());
							break;
						}
						if (europea){
							s1 = ComunController.generaZPL(formatoCab1, lista, identificacionCliente, 1, idPais, ret);
							if (ret.correcto())
								etiquetasEuropeas.addAll(s1);
							else {
								System.out.println(funcion+": "+ret.getMensaje());
								ret.respuestaError(funcion+": "+ret.getMensaje());
								break;
							}
						}
					}
					// Etiquetas de precio por artículo del SSCC
					if (rs.getInt("noImprimirEtiqPrecio") != 1){
						String sqlArt = sqlTextAux;
						if (orderId>0){//pedimos por pedido
              sqlArt += " group by WO.sscc, WOL.idArticulo \n order by WO.sscc, WOL.idArticulo ";
						}else{//pedimos por linea
              sqlArt += " and L.sscc = ?\n group by L.sscc, L.idArticulo, L.lote \n order by L.sscc, L.idArticulo, L.lote ";
						}
	
						PreparedStatement stArt = conf.getConexion().getConexion().prepareStatement(sqlArt);
						if (orderId <= 0) {
							stArt.setString(1, idCodigoUT);
							stArt.setString(2, rs.getString("sscc"));
						}
						ResultSet rsArt = stArt.executeQuery();
	
						while (rsArt.next()){
							int intPart = 1;
							if (rsArt.getFloat("unidad1")>0) {
								noImprimirPrecio = false;
								//Miramos si hay que imprimir la etiqueta de precio
								if (europea && (idPais.equals("IT") || idPais.equals("PT"))) {
									String sqlEuropea = "SELECT if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta \n" +
											" FROM Articulo A  \n" +
											" LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n" +
											"                              AL.idPais = ? \n" +
											" WHERE A.idArticulo = ?";
									PreparedStatement stEuropea = conf.getConexion().getConexion().prepareStatement(sqlEuropea);
									stEuropea.setString(1, idPais);
									stEuropea.setString(2, rsArt.getString("idArticulo"));
									ResultSet rsEuropea = stEuropea.executeQuery();
									if (rsEuropea.next()){
										if (rsEuropea.getInt("etiqueta")==1){
											noImprimirPrecio = true;
										}
									}
									rsEuropea.close();
									stEuropea.close();
								}

								if (rsArt.getFloat("pvp") > 0 && !noImprimirPrecio) {
									hayEtiquetasAImprimir = true;

									double d = Matematicas.truncateSafely(rsArt.getDouble("unidad1"));
									intPart = (int) d;
									s = appendEtiqueta(copias * intPart, rs, rsArt, ret);
									if (ret.correcto())
										etiquetaExpedicion.getLineas().add(s);
									else {
										return null;
									}

									lista.clear();
									lista.put("sscc", s.getSscc());
									lista.put("idArticulo", s.getIdArticulo());
									lista.put("lote", s.getLote());
									lista.put("referencia", s.getReferencia());
									lista.put("descripcion", s.getDescripcion());
									lista.put("pvr", s.getPvr());
									lista.put("pvp", s.getPvp());
									lista.put("textoEtiqueta", s.getTextoEtiqueta());
									lista.put("copias", s.getCopias());
									lista.put("empresa", s.getEmpresa());
									lista.put("texto_pvr", s.getTextoPvr());
									lista.put("codigoBarras", s.getCodigoBarras());
									if (!modelo.isEmpty() && !idPais.isEmpty()){
										String ext = modelo.substring(modelo.lastIndexOf('.'), modelo.length());
										String nombre = modelo.replaceAll(ext, "_" + rsArt.getString("idPais") + ext);
										if (!ComunController.buscarFicheroFormatoZPL(nombre).isEmpty()){
											modelo = nombre;
										}
									}
									List<String> s1 = ComunController.generaZPL(modelo, lista, identificacionCliente, copias * intPart, idPais, ret);
									if (ret.correcto())
										etiquetas.addAll(s1);
									else {
										System.out.println(funcion + ": " + ret.getMensaje());
										ret.respuestaError(funcion + ": " + ret.getMensaje());
										break;
									}
								}
								idTercero = rsArt.getInt("idTercero");
								if (europea) {
									etiquetaModulo = new ArrayList<>();
									if (!idPais.isEmpty() && idPais.toUpperCase().equals("ES")) {
										if (!nombreImpresora2.isEmpty()) {
											// Expedicion nacional: se usa la impresora 2
											if (getImprimirEtiquetaArticuloEuropea(rs.getString("idArticulo"), "", "", numeroImpresora2, nombreImpresora2, copias * intPart, orderId, subOrderId,
													orderIdCentro, orderIdAlmacen, idEstacion, true, rsArt.getString("idPais"), idTercero, rsArt.getInt("idExpedicion"), identificacionCliente, etiquetaModulo, ret).isEmpty()){
												if (ret.correcto()){
													if (!etiquetaModulo.isEmpty()){
														etiquetasEuropeas.addAll(etiquetaModulo);
														tengoEtiquetasEuropeas=true;
													}
												}else{
													return null;
												}
											}
										}
									} else {
										if (getImprimirEtiquetaArticuloEuropea(rs.getString("idArticulo"), "", "", numeroImpresora1, nombreImpresora1, copias * intPart, orderId, subOrderId,
												orderIdCentro, orderIdAlmacen, idEstacion, true, rsArt.getString("idPais"), idTercero, 0L, identificacionCliente, etiquetaModulo, ret).isEmpty()) {
											if (ret.correcto()){
												hayEtiquetasAImprimir = true;
												etiquetasEuropeas.addAll(etiquetaModulo);
											}else{
												return null;
											}
										}
									}
								}
							}
						}
						rsArt.close();
						stArt.close();
					}//fin if (rs.getInt("noImprimirEtiqPrecio") != 1)
					//etiqueta formato 3 (Etiquetas identificación)
					if (!formatoCab3.isEmpty()){
						s=new EtiquetaExpedicionLineas();
						s.setLote(rs.getString("fecha"));
						s.setReferencia(rs.getString("pedido"));
						s.setDescripcion(rs.getString("razon_social"));
						s.setCopias("1");
						s.setTextoEtiqueta("FIN");
						String identificacion = rs.getString("identificacion");
						if (identificacion.length()>3){
							s.setIdArticulo(identificacion.substring(identificacion.length()-3, identificacion.length()));
						}else{
							s.setIdArticulo("");
						}
						String contenedor = rs.getString("sscc");
						if (contenedor.length()>9){
							s.setSscc(contenedor.substring(contenedor.length()-9, contenedor.length()));
						}else{
							s.setSscc("");
						}
						if (rs.getInt("idExpedicion") > 0 && !rs.getString("sscc").isEmpty()) {
							String sqlAux = "SELECT M.idUsuario, U.username \n" +
									" FROM DocumentoMovimiento DM \n" +
									"   LEFT JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n" +
									"   LEFT JOIN Usuario U ON U.idUsuario = M.idUsuario \n" +
									" WHERE DM.idExpedicion = ? and \n" +
									"   not DM.idDocumentoMovimientoOrigen in (13,14,15,17) and \n" +
									"       M.dest_sscc = ? and \n" +
									"       M.dest_idCentro <> 0 and \n" +
									"       M.dest_idZona = 0 and \n" +
									"       M.dest_idHueco = 'MM' \n" +
									" ORDER BY M.idMovimiento DESC \n" +
									" LIMIT 1";
							PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
							stAux.setInt(1, rs.getInt("idExpedicion"));
							stAux.setString(2, rs.getString("sscc"));
							ResultSet rsAux = stAux.executeQuery();
							if (rsAux.next()) {
								s.setUsername(rsAux.getString("username"));
							}
							rsAux.close();
							stAux.close();
						}
						etiquetaExpedicion.getLineas().add(s);
						lista.clear();
						lista.put("lote",s.getLote());
						lista.put("referencia", s.getReferencia());
						lista.put("idArticulo", s.getIdArticulo());
						lista.put("descripcion", s.getDescripcion());
						lista.put("sscc",s.getSscc());
						lista.put("copias", s.getCopias());
						lista.put("textoEtiqueta", s.getTextoEtiqueta());
						lista.put("username",s.getUsername());
						List<String> s1=ComunController.generaZPL(formatoCab3, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()) {
							etiquetas.addAll(s1);
						} else {
							System.out.println(funcion+": "+ret.getMensaje());
							ret.respuestaError(funcion+": "+ret.getMensaje());
							break;
						}
						if (europea) {
							s1 = ComunController.generaZPL(formatoCab3, lista, identificacionCliente, 1, idPais, ret);
							if (ret.correcto())
								etiquetasEuropeas.addAll(s1);
							else {
								System.out.println(funcion+": "+ret.getMensaje());
								ret.respuestaError(funcion+": "+ret.getMensaje());
								break;
							}
						}

					}
					if (!formatoPie.isEmpty()) {// pie de pagina
						s=new EtiquetaExpedicionLineas();
						s.setCopias("2");
						etiquetaExpedicion.getLineas().add(s);
						lista.clear();
						lista.put("copias", "2");
						List<String> s1=ComunController.generaZPL(formatoPie, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()) {
							etiquetas.addAll(s1);
						}
						if (!europea) {
							continue;
						}
						s1=ComunController.generaZPL(formatoPie, lista, identificacionCliente, 1, idPais, ret);
						if (ret.correcto()) {
							etiquetasEuropeas.addAll(s1);
						} else {
							System.out.println(funcion+": "+ret.getMensaje());
							ret.respuestaError(funcion+": "+ret.getMensaje());
							break;
						}
					}
				}
				hayEtiquetasAImprimir = true;

				etiquetaExpedicion.setHayEtiquetasAImprimir(hayEtiquetasAImprimir);
				etiquetaExpedicion.setEuropea(europea);
				etiquetaExpedicion.setTengoEtiquetasEuropeas(tengoEtiquetasEuropeas);
				etiquetaExpedicion.setEtiquetas(etiquetas);
				etiquetaExpedicion.setEtiquetasEuropeas(etiquetasEuropeas);
				if (europea) {
					etiquetaModulo=new ArrayList<>();
					etiquetasEuropeas=new ArrayList<>();
				}
				rs.close();
				st.close();
				return etiquetaExpedicion;
			}else{
				System.out.println("Nada que imprimir");
				conf.getMensaje(funcion+": Nada que imprimir");
				ret.respuestaError(funcion+": Nada que imprimir");
				return null;
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			conf.getMensaje(funcion+": ERROR SQLException -> "+e.getMessage());
			ret.respuestaError(funcion+": "+e.getMessage());
		}
		return etiquetaExpedicion;
	}
}
