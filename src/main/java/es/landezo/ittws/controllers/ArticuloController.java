package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ArticuloController {

	private final Configuracion conf;

	/**
	 * The configuration supplies the database connection for every query this controller runs.
	 */
	public ArticuloController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Every column carries the table alias "a" as a prefix on its name, so the same row can also
	 * hold Tercero, Familia and other columns without clashes; the prefix matches the "a" argument
	 * passed to the fill methods below.
	 */
	public static final String SQL_ARTICULO = "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, "
			+ "a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, "
			+ "a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, "
			+ "a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, "
			+ "a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, "
			+ "a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, "
			+ "a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, "
			+ "a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, "
			+ "a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, "
			+ "a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, "
			+ "a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras,"
			+ " a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo,"
			+ " a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion,"
			+ " a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion,"
			+ " a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad,"
			+ " a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif,"
			+ " a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion,"
			+ " a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo,"
			+ " a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta,"
			+ " a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ";

	/**
	 * Reduced column list using the same "a" prefix aliases, for queries that only need the
	 * identifier, descriptions, reference and barcode.
	 */
	public static final String SQL_ARTICULO_SIMPLE = "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.referencia as areferencia,a.codigo_barras as acodigo_barras";

	/**
	 * This list only works with a FROM clause that defines the aliases a, f, m, ter, terd, ters,
	 * mpe, un, ac, nc and ag. Each query below repeats the same joins, so adding a table here
	 * means adding its join to all three. The three Tercero joins use distinct prefixes (ter,
	 * terd, ters) so the owner, deposit and secondary third party can sit in one row.
	 */
	public static final String SQL_CONSULTA_ARTICULO = SQL_ARTICULO + "," + FamiliaController.SQL_FAMILIA + ","
			+ MarcaController.SQL_MARCA + ","
			+ "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,"
			+ "ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,"
			+ "ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,"
			+ "ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep,"
			+ " ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones,"
			+ " ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida,"
			+ " ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, "
			+ "ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, "
			+ "ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion, "
			+ " ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,"
			+ "ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,"
			+ "ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo"
			+ "," + "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,"
			+ "terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,"
			+ "terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,"
			+ "terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,"
			+ "terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep "
			+ "," + "ters.cod_cliente as terscod_cliente,ters.cod_proveedor as terscod_proveedor,ters.codigo_postal as terscodigo_postal,"
			+ "ters.direccion as tersdireccion,ters.dni_cif as tersdni_cif,ters.email_1 as tersemail_1,ters.email_2 as tersemail_2,ters.idTercero as tersidTercero,"
			+ "ters.nombre_comercial as tersnombre_comercial,ters.pais as terspais,ters.idPais as tersidpais,ters.poblacion as terspoblacion,"
			+ "ters.provincia as tersprovincia,ters.razon_social as tersrazon_social,ters.telefono_1 as terstelefono_1,ters.telefono_2 as terstelefono_2,"
			+ "ters.identificacion as tersidentificacion,ters.fax_1 as tersfax_1,ters.fax_2 as tersfax_2,ters.codigo_chep as terscodigo_chep "
			+ "," + MPEnvaseController.SQL_MPENVASE + "," + UnidadController.SQL_UNIDAD + ","
			+ ArticuloClasificacionController.SQL_ARTICULO_CLASIFICACION + "," + NivelClasificacionController.SQL_NIVEL_CLASIFICACION + ","
			+ ArticuloGrupoController.SQL_ARTICULO_GRUPO;

	/**
	 * Shortcut that loads the article without the extra third party data.
	 */
	public Articulo getArticulo(String idArticulo) {
		return getArticulo(idArticulo, false);
	}

	/**
	 * Matches either the article's own id, or a deposit article id belonging to the given third
	 * party. Only the first matching row is read. The left join on ArticuloGrupo can return
	 * several rows for one article, and in that case the rest are ignored. Always fills the
	 * complete article, including third party data.
	 */
	public Articulo getArticuloByIdTercero(String idArticulo, int idTercero) {
		Articulo articulo = null;
		try {
			try (PreparedStatement st1 = conf.getConexion().getConexion()
					.prepareStatement("select " + SQL_CONSULTA_ARTICULO + "from Articulo a "
							+ "left join Familia f ON a.idFamilia=f.idFamilia "
							+ "left join Marca m on a.idMarca=m.idMarca "
							+ "left join Tercero ter on ter.idTercero=a.idTercero "
							+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
							+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
							+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
							+ "left join Unidad un on un.idUnidad=a.idUnidad "
							+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
							+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
							+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo "
							+ "where a.idArticulo=? or (a.idArticuloDeposito = ? and a.idTerceroDeposito=?)")) {
				// The same value is bound twice, once as the article id and once as the deposit
				// article id, so the caller's id may name either kind.
				st1.setString(1, idArticulo);
				st1.setString(2, idArticulo);
				st1.setInt(3, idTercero);
				// Statement and result set are closed by try-with-resources. The connection comes
				// from conf and is not closed here.
				try (ResultSet rs = st1.executeQuery()) {
					if (rs.next()) {
						articulo = rellenaArticuloCompleto(rs, "a");
					}
				}
			}
		} catch (SQLException ex) {
			// The SQL error is only printed and the method returns null, so a failed query looks
			// the same to callers as an unknown article.
			System.out.println(ex.getMessage());
		}
		return articulo;
	}

	/**
	 * Runs the same joined query whatever infoTercero is. The flag only chooses whether rows are
	 * read with rellenaArticuloCompleto or rellenaArticulo. Returns null when no row matches or
	 * the query fails. If ArticuloGrupo joins several rows, only the first is used.
	 */
	public Articulo getArticulo(String idArticulo, boolean infoTercero) {
		Articulo articulo = null;
		try {
			try (PreparedStatement st1 = conf.getConexion().getConexion()
					.prepareStatement(
							"select " + SQL_CONSULTA_ARTICULO + "from Articulo a " + "left join Familia f ON a.idFamilia=f.idFamilia "
									+ "left join Marca m on a.idMarca=m.idMarca "
									+ "left join Tercero ter on ter.idTercero=a.idTercero "
									+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
									+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
									+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
									+ "left join Unidad un on un.idUnidad=a.idUnidad "
									+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
									+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
									+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo " + "where a.idArticulo = ?")) {
				st1.setString(1, idArticulo);
				try (ResultSet rs = st1.executeQuery()) {
					if (rs.next()) {
						if (infoTercero) {
							articulo = rellenaArticuloCompleto(rs, "a");
						} else {
							articulo = rellenaArticulo(rs, "a");
						}
					}
				}
			}
		} catch (SQLException ex) {
			// A failure is printed and swallowed; callers get null, as for a missing article.
			System.out.println(ex.getMessage());
		}
		return articulo;
	}

	/**
	 * Looks the article up by the id it has in a third party's deposit, not by its own idArticulo.
	 * Both conditions must hold, so the same deposit id under another third party is not found.
	 * The third party id is bound as a long here, while getArticuloByIdTercero binds it as an int.
	 */
	public Articulo getArticuloPorIdArticuloDeposito(long idTercero, String idArticuloDeposito, boolean infoTercero) {
		Articulo articulo = null;
		try {
			try (PreparedStatement st1 = conf.getConexion().getConexion()
					.prepareStatement("select " + SQL_CONSULTA_ARTICULO + "from Articulo a " + "left join Familia f ON a.idFamilia=f.idFamilia "
							+ "left join Marca m on a.idMarca=m.idMarca " + "left join Tercero ter on ter.idTercero=a.idTercero "
							+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
							+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
							+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase " + "left join Unidad un on un.idUnidad=a.idUnidad "
							+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
							+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
							+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo "
							+ "where a.idArticuloDeposito = ? and a.idTerceroDeposito = ?")) {
				// Parameter order follows the WHERE clause: deposit article id first, then the
				// third party.
				st1.setString(1, idArticuloDeposito);
				st1.setLong(2, idTercero);
				try (ResultSet rs = st1.executeQuery()) {
					if (rs.next()) {
						if (infoTercero) {
							articulo = rellenaArticuloCompleto(rs, "a");
						} else {
							articulo = rellenaArticulo(rs, "a");
						}
					}
				}
			}
		} catch (SQLException ex) {
			// Errors are printed only and null is returned.
			System.out.println(ex.getMessage());
		}
		return articulo;
	}

}
