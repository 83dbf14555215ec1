/*
 * Reads, writes and reports on article rows over JDBC, and builds shipping and product label data
 * in ZPL from them. Simple lookups prepare one statement, bind their inputs and turn each row into
 * an entity through the static rellena* builders. Those builders find columns by an alias prefix
 * such as a, f, m, ter, terd or ters, so the select lists, the join aliases and the builders must
 * change together. Longer reports stage rows in MySQL temporary tables whose names carry a
 * millisecond suffix, fill them over several statements, read the result and drop the tables in a
 * finally block. Most label and report methods record failures in a Respuesta supplied or returned
 * to the caller, while plain queries only print them.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.ArticuloFoto;
import es.landezo.ittws.controllers.entities.ArticuloGrupo;
import es.landezo.ittws.controllers.entities.ArticuloTipoEmbalaje;
import es.landezo.ittws.controllers.entities.EtiquetaGrupo;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoArticulo;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.custom.ArticuloCustom;
import es.landezo.ittws.controllers.entities.custom.ArticuloEtiquetado;
import es.landezo.ittws.controllers.entities.custom.ArticuloStockCentroAlmacen;
import es.landezo.ittws.controllers.entities.custom.ArticulosSinMovimientos;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.EnvioEmailCompras;
import es.landezo.ittws.controllers.entities.custom.EnvioEmailStock;
import es.landezo.ittws.controllers.entities.custom.EnvioEmailVentas;
import es.landezo.ittws.controllers.entities.custom.EtiquetaExpedicion;
import es.landezo.ittws.controllers.entities.custom.EtiquetaExpedicionLineas;
import es.landezo.ittws.controllers.entities.custom.ExpedicionLotesSeriados;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TotalesFecha;
import es.landezo.ittws.controllers.entities.custom.Usuario;
import es.landezo.ittwsEntidades.ittws.ArticuloBloqueoVenta;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.Proveedor;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.CodigoBarras;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Reads Articulo rows through one shared connection from Configuracion. On SQLException every
 * query method prints the message and returns its default: null, false, an empty list or 0.
 *
 * Each method borrows the connection held by conf and closes only its own statement and result
 * set. On SQLException it prints the message and returns its default value, so callers cannot tell
 * a failure from an empty result.
 *
 * Data access for Articulo over the connection given by Configuracion. Every method catches
 * SQLException, prints it and returns what it has so far, so callers cannot tell a failure from an
 * empty result.
 */
public class ArticuloController {

	/**
	 * Only source of the database connection and of configuration values. Every method asks it for
	 * the connection again on each call instead of keeping one. The temporary-table methods depend
	 * on getting the same session back between their statements, since a temporary table exists
	 * only in the session that created it.
	 */
	private final Configuracion conf;

	/**
	 * conf is stored as given. A null value only fails, with NullPointerException, when a method
	 * first asks it for the connection.
	 */
	public ArticuloController(Configuracion conf) {
		this.conf = conf;
	}

	/**
	 * Select list for Articulo under alias a, with each column renamed to a plus its name
	 * (a.descripcion as adescripcion). The joined Familia, Marca and Tercero tables have columns
	 * of the same names, and the builders read rows by prefix. The text holds no FROM clause, so
	 * callers must name the Articulo table a; rellenaArticuloCompleto with prefix a reads these
	 * labels back.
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
	 * Four-column variant with the same a-prefixed labels that rellenaArticuloSimple reads when
	 * given the prefix a.
	 */
	public static final String SQL_ARTICULO_SIMPLE = "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.referencia as areferencia,a.codigo_barras as acodigo_barras";

	/**
	 * Full select list for the ten-join article query. It holds the Articulo columns, then the
	 * family, brand and main third party columns from the other controllers' constants. It then
	 * spells out two more copies of the Tercero columns under prefixes terd (deposit owner) and
	 * ters (secondary), followed by packaging, unit, classification, classification level and
	 * group columns. Each prefix must match a join alias in the callers' FROM clause: f, m, ter,
	 * terd, ters, mpe, un, ac, nc and ag.
	 */
	public static final String SQL_CONSULTA_ARTICULO = SQL_ARTICULO + "," + FamiliaController.SQL_FAMILIA + ","
			+ MarcaController.SQL_MARCA + ","
			+ TerceroController.SQL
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
	 * Shorthand that maps only the fields rellenaArticulo reads; pass true to the two-argument
	 * form for the full record.
	 */
	public Articulo getArticulo(String idArticulo) {
		return getArticulo(idArticulo, false);
	}

	/**
	 * Finds an article either by its internal id or by the code that the deposit owner idTercero
	 * uses for it, so callers can pass either one. The full record is always mapped, with all
	 * third parties.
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
				// The same text is bound twice: first against idArticulo, then against
				// idArticuloDeposito paired with the owner in the third marker. Example: X-12 with
				// owner 5 matches an article whose id is X-12, or one whose deposit code is X-12
				// under owner 5.
				st1.setString(1, idArticulo);
				st1.setString(2, idArticulo);
				st1.setInt(3, idTercero);
				try (ResultSet rs = st1.executeQuery()) {
					// Only the first row is mapped, and the query has no ORDER BY, so when one
					// article matches by id and another by deposit code either may come back.
					// ArticuloGrupo is joined by idArticulo, so an article in several groups also
					// yields several rows.
					if (rs.next()) {
						articulo = rellenaArticuloCompleto(rs, "a");
					}
				}
			}
		} catch (SQLException ex) {
			// The message is only printed; articulo stays null, exactly as when no row matched.
			System.out.println(ex.getMessage());
		}
		return articulo;
	}

	/**
	 * Uses the same ten left joins as the other full lookups, filtered on the exact internal id.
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
						// infoTercero chooses the builder. rellenaArticuloCompleto maps every
						// column of SQL_CONSULTA_ARTICULO, including unit, packaging,
						// classification, group and all three third parties. rellenaArticulo maps
						// about a dozen basic fields plus family, brand and the main third party.
						if (infoTercero) {
							articulo = rellenaArticuloCompleto(rs, "a");
						} else {
							articulo = rellenaArticulo(rs, "a");
						}
					}
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return articulo;
	}

	/**
	 * Looks an article up by the code its deposit owner uses together with that owner's id, the
	 * reverse direction of getIdArticuloDeposito.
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
				// Marker 1 takes the owner's code and marker 2 the owner id. Swapping them would
				// compare the code with idTerceroDeposito and find nothing.
				st1.setString(1, idArticuloDeposito);
				st1.setLong(2, idTercero);
				try (ResultSet rs = st1.executeQuery()) {
					// Only the first row is read. Several group rows of one article carry the same
					// article columns, so any of them maps to the same fields.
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
			System.out.println(ex.getMessage());
		}
		return articulo;
	}

    /**
     * Same lookup, but on the article reference (sku) within one deposit owner. The reference is
     * matched exactly, without LIKE.
     */
    public Articulo getArticuloPorReferencia(long idTerceroDeposito, String sku, boolean completo) {
        Articulo articulo = null;
        String sql = "select " + SQL_CONSULTA_ARTICULO
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
                + "left join Unidad un on un.idUnidad=a.idUnidad "
                + "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
                + "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
                + "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo where a.referencia = ? and a.idTerceroDeposito = ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, sku);
            st.setLong(2, idTerceroDeposito);
            try (ResultSet rs = st.executeQuery()) {
                // completo plays the role infoTercero plays in getArticulo: full mapping when
                // true, basic fields otherwise.
                if (rs.next()) {
                    if (completo) {
                        articulo = rellenaArticuloCompleto(rs, "a");
                    } else {
                        articulo = rellenaArticulo(rs, "a");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return articulo;
    }

    /**
     * Existence check on the exact id. It reads no other column and only needs the first row.
     */
    public boolean articuloExiste(String idArticulo) {
        boolean existe = false;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idArticulo FROM Articulo where idArticulo = ?")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return existe;
    }

    /**
     * Loads every article with the ten joins and maps each row fully. There is no WHERE and one
     * row per group link, so an article in several groups appears once per group.
     */
    public List<Articulo> getArticulos() {
        List<Articulo> articulos = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select "+SQL_CONSULTA_ARTICULO+
                "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
                + "left join Unidad un on un.idUnidad=a.idUnidad "
                + "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
                + "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
                + "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo ")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = rellenaArticuloCompleto(rs, "a");
                    a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));
                    articulos.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return articulos;
    }
    
    /**
     * Light listing for grids. Only the columns mapped below are selected, with brand and family
     * names from left joins, so articles without a brand or family still appear with null names.
     */
    public List<Articulo> getArticulosListado() {
        List<Articulo> articulos = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select a.idArticulo as aidArticulo, a.referencia as areferencia, a.descripcion as adescripcion, "
                + "a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad,a.controlSeries as acontrolSeries, a.codigo_barras as acodigo_barras, "
                + "a.estado as aestado, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, "
                + "a.packArticulo as apackArticulo, a.pendienteVerificar as apendienteVerificar, "
                + "a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.pesoBruto as apesoBruto, a.volumen as avolumen,"
                + "m.nombre as mnombre, f.nombre as fnombre "
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia left join Marca m on a.idMarca=m.idMarca")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // The Articulo is built field by field because this select does not carry the
                    // column set any rellena builder expects.
                    Articulo a = new Articulo();

                    a.setIdArticulo(rs.getString("aidArticulo"));
                    a.setReferencia(rs.getString("areferencia"));
                    a.setDescripcion(rs.getString("adescripcion"));
                    a.setControlLotes(rs.getBoolean("acontrolLotes"));
                    a.setControlCaducidad(rs.getBoolean("acontrolCaducidad"));
                    a.setControlSeries(rs.getShort("acontrolSeries"));
                    a.setCodigoBarras(rs.getString("acodigo_barras"));
                    a.setEstado(rs.getShort("aestado"));
                    a.setBloqueoVentas(rs.getBoolean("abloqueoVentas"));
                    a.setBloqueoCompras(rs.getBoolean("abloqueoCompras"));
                    a.setPackArticulo(rs.getShort("apackArticulo"));
                    a.setPendienteVerificar(rs.getBoolean("apendienteVerificar"));
                    a.setFechaUltimaVerificacion(rs.getDate("afechaUltimaVerificacion"));
                    a.setPesoBruto(rs.getBigDecimal("apesoBruto"));
                    a.setVolumen(rs.getBigDecimal("avolumen"));
                    // Marca and Familia are created only to carry the name; their ids are not
                    // selected and stay unset.
                    a.setIdMarca(new Marca());
                    a.getIdMarca().setNombre(rs.getString("mnombre"));
                    a.setIdFamilia(new Familia());
                    a.getIdFamilia().setNombre(rs.getString("fnombre"));
                    articulos.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return articulos;
    }

    /**
     * Counts articles with no gross weight, using the same joins as getArticulosSinPeso so that
     * both agree on which rows exist. The ranking and classification joins are left joins and
     * filter nothing. count(*) counts joined rows, so it equals the number of articles only while
     * each article has at most one ranking match and one Clasificacion match.
     */
    public Integer getTotalArticulosSinPeso(int idCentro, int idAlmacen) {
        List<Articulo> articulos = new ArrayList<>();
        // articulo_ranking_ventas chooses the ranking column: 0 uses AR.alm_clasificacion, any
        // other value AR.vta_clasificacion. articulo_ranking_centro equal to 1 reads
        // ArticuloRankingCentro, keyed by centre. Any other value reads ArticuloRankingAlmacen,
        // keyed by centre and warehouse.
        int calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
        int rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
        int total = 0;
        String sql = "SELECT count(*) as total \n"
                + "FROM Articulo A \n"
                + "LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n"
                + "LEFT JOIN Marca M on M.idMarca = A.idMarca \n";
        if (rankingCentro == 1) {
            sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro  = " + idCentro + " \n";
        } else {
            sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro   = " + idCentro + " and \n"
                    + " AR.idAlmacen  = " + idAlmacen + " \n";
        }

        // calculoRanking is written into the SQL as a number, so MySQL evaluates if(0 = 0, ...) or
        // if(1 = 0, ...) on each row. An article with no ranking row gets class N through ifnull.
        sql += "LEFT JOIN Clasificacion C ON C.clasificacion = ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') \n";
        // This is the only condition, so the OR needs no parentheses. pesoBruto = 0 covers an
        // explicit zero and is null covers a missing weight.
        sql += "WHERE A.pesoBruto is null or A.pesoBruto = 0 \n"
                + "ORDER BY A.idMarca\n";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("total");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }

    /**
     * Returns up to 60000 weightless articles starting at row offset pagina, with state, serial
     * control and classification turned into text by SQL. pagina counts rows, not pages: 0 starts
     * at the first row and 60000 at the 60001st.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Articulo> getArticulosSinPeso(int idCentro, int idAlmacen, int pagina) {
        List<es.landezo.ittws.controllers.entities.custom.Articulo> articulos = new ArrayList<>();
        // Read with the same keys as in getTotalArticulosSinPeso, so the count and the page agree
        // on the ranking table and column.
        int calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
        int rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
        try {
            // The CASE branches are tried in order. So controlSeries 1 with idTipoArticulo 1 or 2
            // gets its specific text before the generic serial text, and controlSeries 2 and all
            // other values come after.
            String sql = "SELECT A.idArticulo, A.referencia, A.descripcion, A.codigo_barras, A.idMarca, A.idFamilia, A.idClasificacion, \n"
                    + "case A.estado WHEN 0 THEN 'ACTIVO' \n"
                    + " WHEN 1 THEN 'BAJA' \n"
                    + " WHEN 2 THEN 'BAJA TRANSITORIA' \n"
                    + " ELSE '' end as texto_estado, \n"
                    + "F.nombre as nombreFamilia, M.nombre as nombreMarca, \n"
                    + "ifnull(if(" + calculoRanking + "= 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') as clasificacion, \n"
                    + "case WHEN A.controlSeries = 1 and A.idTipoArticulo = 1 THEN 'Tarjeta Regalo' \n"
                    + "  WHEN A.controlSeries = 1 and A.idTipoArticulo = 2 THEN 'SmartBox' \n"
                    + "  WHEN A.controlSeries = 1 THEN 'Seriado en Ventas' \n"
                    + "  WHEN A.controlSeries = 2 THEN 'Lote unitario' \n"
                    + "  ELSE 'No' end as txtControlSeries, A.controlLotes, A.controlCaducidad, A.volumen \n"
                    + "FROM Articulo A \n"
                    + "LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n"
                    + "LEFT JOIN Marca M on M.idMarca = A.idMarca \n";
            if (rankingCentro == 1) {
                sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro  = " + idCentro + " \n";
            } else {
                sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro   = " + idCentro + " and \n"
                        + " AR.idAlmacen  = " + idAlmacen + " \n";
            }

            sql += "LEFT JOIN Clasificacion C ON C.clasificacion = ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') \n";
            // Rows are ordered only by brand. LIMIT takes the row offset first and the row count
            // second.
            sql += "WHERE A.pesoBruto is null or A.pesoBruto = 0 \n"
                    + "ORDER BY A.idMarca \n"
                    + "LIMIT " + pagina + ", 60000";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // The custom Articulo type is used because it carries the computed text
                        // fields such as txtControlSerie, textoEstado and txtClasificacion.
                        es.landezo.ittws.controllers.entities.custom.Articulo a = new es.landezo.ittws.controllers.entities.custom.Articulo();
                        a.setIdArticulo(rs.getString("idArticulo"));
                        a.setDescripcion(rs.getString("descripcion"));
                        a.setReferencia(rs.getString("referencia"));
                        a.setCodigoBarras(rs.getString("codigo_barras"));
                        // Marca and Familia hold the article's own ids together with the names
                        // from the joined rows. When the article has none, the values read are
                        // null.
                        a.setIdMarca(new Marca(rs.getString("idMarca")));
                        a.getIdMarca().setNombre(rs.getString("nombreMarca"));
                        a.setIdFamilia(new Familia(rs.getString("idFamilia")));
                        a.getIdFamilia().setNombre(rs.getString("nombreFamilia"));
                        a.setTxtControlSerie(rs.getString("txtControlSeries"));
                        a.setTextoEstado(rs.getString("texto_estado"));
                        // getInt returns 0 for a NULL idClasificacion, so here 0 means no
                        // classification.
                        a.setIdClasificacion(rs.getInt("idClasificacion"));
                        a.setTxtClasificacion(rs.getString("clasificacion"));
                        a.setControlLotes(rs.getBoolean("controlLotes"));
                        a.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                        a.setVolumen(rs.getBigDecimal("volumen"));
                        articulos.add(a);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return articulos;

    }

    /**
     * Advanced article search that returns one row per article. Each filter argument set to -1,
     * null or an empty string is skipped; the others are appended to the WHERE clause in a fixed
     * order. Text values are bound through parametros, while numeric ones are written into the SQL
     * as literals. A temporary table with each article's latest sales block in idCentro is filled
     * first and dropped in finally.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Articulo> getArticulosConsultaGeneral(int idCentro, int idAlmacen, String idPaisEtiquetado,
            String idArticulo, String descripcion, String referencia, String codigoBarras, String idClasificacion,
            int estado, int bloqueo, int packArticulo, String terceros, String familias, String marcas, 
            String niveles, int controlLote, int controlSeriado, int tipoArticulo, 
            int controlCaducidad, int pendienteVerificacion, int conFechaUltimaVerificacion, 
            int pesoBruto, int volumenBruto, int etiquetadoPortugues, int stock,int preventa,
             long idTerceroDeposito, String idPaisEtiqueta,int idTipoPicking,int idArticuloClasificacion,
            double minimoPesoBruto,double maximoPesoBruto) {
//stock=1 -> BUSCAR SOLO LOS QUE NO TENGAN HUECO
//stock=0 -> BUSCAR SOLO LOS QUE TENGAN MINIMO UN HUECO
        List<es.landezo.ittws.controllers.entities.custom.Articulo> articulos = new ArrayList<>();

        // 0 picks the warehouse ranking column alm_clasificacion and anything else
        // vta_clasificacion, both in the select list and in the Clasificacion join.
        int calculoRanking = conf.ConfiguracionValorInteger(
                "articulo_ranking_ventas", idCentro, idAlmacen);

        // Two specific identification values turn on the extra label columns, the ArticuloLang
        // joins and the HAVING filters. A null configuration value would throw at the first equals
        // call.
        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
        String having = "";
        // The millisecond suffix gives each call its own table name in the session. The same name
        // is used for the CREATE, for the LEFT JOIN in the main query and for the DROP.
        String tmpBloqueo = "tmpBloqueo" + new Date().getTime();
        // sentencia is reused for every statement in the method. The finally block drops the table
        // only when sentencia is non-null, that is, when at least one statement was prepared.
        PreparedStatement sentencia=null;
        //primero generar una tabla temporal con el ultimo registro de bloqueo para cada artículo de ventas
        // para el centro que se está consultando...
        try {
                // Holds one row per article (primary key idArticulo) with the date, the creating
                // user id and the display name of the latest block.
                String sqltable = "CREATE TEMPORARY TABLE IF NOT EXISTS  " + tmpBloqueo + "  ( \n"
                        + "                      idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"
                        + "                        fechaUltBloqueo_V datetime DEFAULT NULL, \n"
                        + "                        usuario_ult_bloqueo int(11) NOT NULL DEFAULT 0, \n"
                        + "                        nombreUsuarioBloqueo_V varchar(151) DEFAULT NULL, \n"
                        + "                        PRIMARY KEY (idArticulo) \n"
                        + "                      ) ENGINE=MyISAM DEFAULT CHARSET=latin1 ";
                       sentencia = conf.getConexion().getConexion().prepareStatement(sqltable);
                        sentencia.executeUpdate();
                        // For each article, max(clave_registro) among the ArticuloBloqueoVentaHist
                        // rows of this centre that have a block date selects its latest record.
                        // Joining back on that key fetches the date and the user. The name shown
                        // is the person's full name, or the username when that is blank.
                        sqltable = " INSERT INTO " + tmpBloqueo + " \n"
                        + "                     SELECT ABVI.idArticulo, ABVI.fechaBloqueo as fechaUltBloqueo_V, \n"
                        + "                                         ABVI.idUsuarioCreacion as usuario_ult_bloqueo, \n"
                        + "                                         if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuarioBloqueo_V \n"
                        + "                                  FROM ( SELECT idArticulo, max(clave_registro) as clave_registro \n"
                        + "                                         FROM ArticuloBloqueoVentaHist \n"
                        + "                                         WHERE idCentro = " + idCentro + " \n"
                        + "                                         AND   fechaBloqueo is not null ";
                // With an article id, the history scan is limited to that exact id. The main query
                // filters the id with LIKE, so articles that merely contain the text get no block
                // data in that case.
                boolean filtroArticulo = idArticulo != null && !idArticulo.trim().isEmpty();
                if (filtroArticulo) {
                    sqltable += "and idArticulo = ? \n";
                }
                // GROUP BY 1 groups the outer rows by idArticulo, so at most one row per article
                // reaches the table's primary key.
                sqltable += "  GROUP BY idArticulo \n"
                        + "  ) TMP \n"
                        + "  INNER JOIN ArticuloBloqueoVentaHist ABVI ON ABVI.clave_registro = TMP.clave_registro \n"
                        + "  LEFT JOIN Usuario U1 ON U1.idUsuario = ABVI.idUsuarioBloqueo \n"
                        + "  LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                        + "  GROUP BY 1 ";

                // The marker exists only when filtroArticulo added it, so the bind is guarded by
                // the same flag.
                sentencia = conf.getConexion().getConexion().prepareStatement(sqltable);
                if (filtroArticulo) {
                    sentencia.setString(1, idArticulo);
                }
                sentencia.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        // valores de los parametros del texto, en el orden en que aparecen en la consulta
        List<String> parametros = new ArrayList<>();
        
          // A.* brings every Articulo column, which the mapping later reads by plain names such as
          // descripcion, pesoBruto and FechaAlta. The computed aliases must not reuse Articulo
          // column names, or the mapping would pick up the Articulo value instead.
          String sql = "SELECT A.*, "
                  +""
                  + "ifnull(M.nombre, '') as marcaNombre, ifnull(F.nombre,'') as familiaNombre, \n"
                + " case A.estado WHEN 0 THEN 'ACTIVO' \n"
                + " WHEN 1 THEN 'BAJA' \n"
                + " WHEN 2 THEN 'BAJA TRANSITORIA'\n"
                + " ELSE '' end as texto_estado, \n"
                + " ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') as clasificacion, \n"
                + " CASE A.packArticulo\n"
                + "  WHEN 1 THEN 'Kit'\n"
                + "  WHEN 2 THEN 'Pack'\n"
                + "  WHEN 3 THEN 'Lote'\n"
                + "  ELSE ''\n"
                + "  END as grupo_articulo, \n"
                + " if( A.idTerceroDeposito is null, '', TD.razon_social) as nombre_tercero_deposito, \n"
                + " if(A.fechaUltimaVerificacion is null, 0, 1) as tiene_fechaUltimaVerificacion, \n"
                + " if(A.pesoBruto <= 0, 0, 1) as tiene_pesoBruto, \n"
                + " if(A.volumen <= 0, 0, 1) as tiene_volumenBruto, \n"
                + " case WHEN A.controlSeries = 1 and A.idTipoArticulo = 1 THEN 'Tarjeta Regalo'\n"
                + "  WHEN A.controlSeries = 1 and A.idTipoArticulo = 2 THEN 'SmartBox'\n"
                + "  WHEN A.controlSeries = 1 THEN 'Seriado en Ventas'\n"
                + "  WHEN A.controlSeries = 2 THEN 'Lote unitario'\n"
                + "  ELSE 'No' end as txtControlSeries \n";

        // Added for the two client identifications only. etiq_portuguesa and etiq_italiana are 1
        // when an ArticuloLang row exists for PT or IT, and etiq_europea mirrors A.etiqueta.
        // etiquetado_port and etiquetado_ita are the flags of those country rows. tiene_etiquetas
        // is 1 when A.etiqueta or any ArticuloLang row has etiqueta = 1.
        if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
            sql += " , if( AL_PORTUGAL.idArticulo is null , 0, 1) as etiq_portuguesa, \n"
                    + " if( AL_ITALIA.idArticulo is null , 0, 1) as etiq_italiana, \n"
                    + " if( A.etiqueta = 1, 1, 0) as etiq_europea, \n"
                    + " if( ((SELECT count(*) \n"
                    + " FROM ArticuloLang ALT \n"
                    + " WHERE ALT.idArticulo = A.idArticulo \n"
                    + " AND   ALT.etiqueta = 1) + if(A.etiqueta = 1, 1, 0) ) > 0 , 1, 0) as tiene_etiquetas, \n"
                    + " if( AL_PORTUGAL.etiqueta = 1, 1, 0) as etiquetado_port, \n"
                    + " if( AL_ITALIA.etiqueta = 1, 1, 0) as etiquetado_ita \n";
        }
        
        // Location columns. The _reserva columns and hueco_reservado come from
        // HuecoArticuloReservado and its Hueco H. The _hueco columns and hueco come from
        // ArticuloHueco and Hueco H2. Each falls back to 0 or an empty string when absent.
        sql += " , ifnull(HAR.idCentro,0) as centro_reserva,ifnull(AH.idCentro,0) as centro_hueco, \n"
                + " ifnull(HAR.idAlmacen,0) as almacen_reserva,ifnull(AH.idAlmacen,0) as almacen_hueco,\n"
                 + "ifnull(H.etiqueta,'') as hueco_reservado,ifnull(H2.etiqueta,'') as hueco,  \n"
                + "ABV.fechaUltBloqueo_V, ABV.nombreUsuarioBloqueo_V, AC.descripcion as clasificacionArticulo, TP.descripcion as descripcionTipoPicking  \n";

        // Marca, Familia and the deposit Tercero are left joins, so articles without them are
        // kept.
        sql += "FROM Articulo A \n"                
                + " LEFT JOIN Marca M on A.idMarca = M.idMarca  \n"
                + " LEFT JOIN Familia F on A.idFamilia = F.idFamilia  \n"
                + " LEFT JOIN Tercero TD ON TD.idTercero = A.idTerceroDeposito \n";

        // The choice of ranking table reads articulo_ranking_centro again, with the same keys used
        // for calculoRanking.
        if (conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen) == 1) {
            sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro  = " + idCentro + " \n";
        } else {
            sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro   = " + idCentro + " and \n"
                    + " AR.idAlmacen  = " + idAlmacen + " \n";
        }

        // Clasificacion is joined on the same class expression the select list shows.
        // ArticuloClasificacion and TipoPicking supply the descriptions mapped at the end.
        sql += "LEFT JOIN Clasificacion C ON C.clasificacion = ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') \n"
            + "LEFT JOIN ArticuloClasificacion AC on AC.idArticuloClasificacion=A.idArticuloClasificacion \n"
            + "LEFT JOIN TipoPicking TP on TP.idTipoPicking=A.idTipoPicking \n";
        
                 // The PT and IT aliases feed the label columns added to the select for the same
                 // two clients, so those select additions and these joins must be kept together.
                 if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
                    sql += " LEFT JOIN ArticuloLang AL_PORTUGAL ON AL_PORTUGAL.idArticulo = A.idArticulo \n"
                            + " AND AL_PORTUGAL.idPais = 'PT' \n"
                            + " LEFT JOIN ArticuloLang AL_ITALIA ON AL_ITALIA.idArticulo = A.idArticulo \n"
                            + "                                    AND AL_ITALIA.idPais = 'IT' \n";
                       // A country other than ES, -1 or -2 becomes an inner join on ArticuloLang
                       // for that country, bound as the first parameter. This keeps only articles
                       // that have a row for that country.
                       if (idPaisEtiqueta != null && !idPaisEtiqueta.isEmpty() && !idPaisEtiqueta.toUpperCase().equals("ES") && !idPaisEtiqueta.equals("-2") && !idPaisEtiqueta.equals("-1")) { 
                            if (!idPaisEtiqueta.toUpperCase().equals("ES")) {
                                sql += " INNER JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and AL.idPais = ? \n";
                                parametros.add(idPaisEtiqueta);
                            } else {
                                sql += " INNER JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and AL.idPais = ? and AL.etiqueta = 1 \n";
                                parametros.add(idPaisEtiqueta);

                            }
                        }
                }

   // stock 0 makes the ArticuloHueco join an inner join, which drops articles without a location.
   // stock 1 keeps a left join, and a later WHERE keeps only rows with no match. Any other value,
   // such as -1, applies neither.
   if (stock == 0) {
                sql += "INNER";
            } else {
                sql += "LEFT";
            }
            // Each location row and each reservation row multiplies the joined rows of an article.
            // The GROUP BY idArticulo at the end collapses them, and the location columns then
            // show the values of one of those rows.
            sql += " JOIN ArticuloHueco AH ON AH.idArticulo = A.idArticulo\n"
            + "LEFT JOIN HuecoArticuloReservado HAR ON A.idArticulo=HAR.idArticulo\n"
            + "LEFT JOIN Hueco H ON HAR.idCentro=H.idcentro AND HAR.idalmacen=H.idAlmacen\n"
            + "AND HAR.idzona=H.idzona AND HAR.idcalle=H.idcalle AND HAR.idseccion=H.idseccion AND HAR.idhueco=H.idhueco AND HAR.idNivel=H.idnivel\n"
            + "LEFT JOIN Hueco H2 ON AH.idCentro=H2.idcentro AND AH.idalmacen=H2.idAlmacen\n"
            + "AND AH.idzona=H2.idzona AND AH.idcalle=H2.idcalle AND AH.idseccion=H2.idseccion AND\n"
            + "AH.idhueco=H2.idhueco AND AH.idNivel=H2.idnivel \n";
        
    // Articles with no block in the centre get null fechaUltBloqueo_V and nombreUsuarioBloqueo_V.
    sql += "LEFT JOIN ";
    sql += tmpBloqueo + " ABV on ABV.idArticulo = A.idArticulo \n ";
        
                // A base condition that every row meets, so each filter below can begin with and.
                sql += " where A.idArticulo is not null \n";
               //AQUI VA LOS FILTROS QUE SE ESPECIFIQUEN, SEGUN LOS CAMPOS DE ARTICULO QUE TENGAN CONDICION//
               
        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += "  and A.idArticulo like ? \n";
            parametros.add("%" + idArticulo + "%");
        }
        if (descripcion != null && !descripcion.isEmpty()) {
            sql += "  and A.descripcion like ? \n";
            parametros.add("%" + descripcion + "%");
        }
        if (referencia != null && !referencia.isEmpty()) {
            sql += "  and A.referencia like ? \n";
            parametros.add("%" + referencia + "%");
        }
        if (codigoBarras != null && !codigoBarras.isEmpty()) {
            sql += "  and A.codigo_barras like ? \n";
            parametros.add("%" + codigoBarras + "%");
        }
        // idClasificacion must not be null. -1 skips the filter; any other value is bound as text.
        if (!idClasificacion.equals("-1")) {
            sql += " and clasificacion = ? \n";
            parametros.add(idClasificacion);
        }
        // From here on, numeric filters are written into the SQL as literals, and -1 skips each
        // one.
        if (estado != -1) {
            sql += " and A.estado = " + estado + " \n";
        }
        // bloqueo 1 keeps sales-blocked articles, 2 purchase-blocked ones and 3 those with both
        // blocks. Any other value except -1 also adds nothing.
        if (bloqueo != -1) {
            switch (bloqueo) {
                case 1:
                    sql += " and A.bloqueoVentas = 1 \n";
                    break;
                case 2:
                    sql += " and A.bloqueoCompras = 1 \n";
                    break;
                case 3:
                    sql += " and A.bloqueoVentas = 1 and A.bloqueoCompras = 1 \n";
                    break;
                default:
                    break;
            }
        }
        // packArticulo uses the same codes that the grupo_articulo column turns into text.
        if (packArticulo != -1) {
            sql += " and A.packArticulo = " + packArticulo + " \n";
        }

        // For those two clients, ES is tested on the article's own etiqueta flag instead of
        // through ArticuloLang.
        if ((identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) && idPaisEtiqueta != null && idPaisEtiqueta.toUpperCase().equals("ES")) {
            sql += " and A.etiqueta = 1 \n";
        }

        // terceros, familias and marcas share one format. The exact text None keeps articles whose
        // column is null. Anything else is a comma list, optionally wrapped in parentheses with
        // quoted items, which marcadoresLista turns into IN (?, ...) while appending each value to
        // parametros straight away.
        if (terceros != null && !terceros.isEmpty()) {
            if (terceros.equals("None")) {
                sql += " and A.idTerceroDeposito is  null \n";
            } else {
                sql += " and A.idTerceroDeposito in " + marcadoresLista(terceros, parametros) + " \n";
            }
        }
        if (familias != null && !familias.isEmpty()) {
            if (familias.equals("None")) {
                sql += " and A.idFamilia  is  null \n";
            } else {
                sql += " and A.idFamilia  in " + marcadoresLista(familias, parametros) + " \n";
            }
        }
        if (marcas != null && !marcas.isEmpty()) {
            if (marcas.equals("None")) {
                sql += " and A.idMarca  is  null \n";
            } else {
                sql += " and A.idMarca  in " + marcadoresLista(marcas, parametros) + " \n";
            }
        }

        // controlLote, controlSeriado and controlCaducidad are compared as numbers, so 0 and 1
        // select the stored flag values directly.
        if (controlLote != -1) {
            sql += " and A.controlLotes = " + controlLote + " \n";
        }

        if (controlSeriado != -1) {
            sql += " and A.controlSeries = " + controlSeriado + " \n";
        }

        // A positive tipoArticulo selects that type. 0, or any negative value other than -1,
        // selects articles with no type.
        if (tipoArticulo != -1) {
            if (tipoArticulo > 0) {
                sql += " and A.idTipoArticulo = " + tipoArticulo + " \n";
            } else {
                sql += " and A.idTipoArticulo is null \n";
            }
        }

        if (controlCaducidad != -1) {
            sql += " and A.controlCaducidad = " + controlCaducidad + " \n";
        }

        if (pendienteVerificacion != -1) {
            sql += " and A.pendienteVerificar = " + pendienteVerificacion + " \n";
        }

        // 0 keeps articles never verified; any other value except -1 keeps those verified at least
        // once.
        if (conFechaUltimaVerificacion != -1) {
            if (conFechaUltimaVerificacion == 0) {
                sql += " and A.fechaUltimaVerificacion is null \n";
            } else {
                sql += " and A.fechaUltimaVerificacion is not null \n";
            }
        }

        // 0 keeps weights of exactly 0; any other value except -1 keeps weights above 0. An
        // article with a NULL weight matches neither, because both comparisons are unknown for
        // NULL.
        if (pesoBruto != -1) {
            if (pesoBruto == 0) {
                sql += "and A.pesoBruto = 0 \n";
            } else {
                sql += " and A.pesoBruto > 0 \n";
            }
        }

        // Same rule for the volume: a NULL volume matches neither branch.
        if (volumenBruto != -1) {
            if (volumenBruto == 0) {
                sql += " and A.volumen = 0 \n";
            } else {
                sql += " and A.volumen > 0 \n";
            }
        }

        // niveles has no None form. A non-empty value is always an IN list of classification
        // levels.
        if (niveles != null && !niveles.isEmpty()) {
            sql += " and A.idNivelClasificacion   in " + marcadoresLista(niveles, parametros) + " \n";
        }
        
        // Pairs with the left join chosen for stock 1: only articles whose ArticuloHueco side is
        // NULL, that is, with no location at all.
        if(stock==1){
            sql+=" and AH.idArticulo is null \n";
        }
        if(preventa!=-1){
            sql+=" and A.preventa="+preventa+" \n";
        }
        // 0 disables this filter. A non-zero owner is written in as a literal and combines with
        // the terceros list, so both conditions must hold.
        if(idTerceroDeposito!=0){
            sql += " AND A.idTerceroDeposito = " +idTerceroDeposito+"\n";
        }
        if(idTipoPicking!=-1){
            sql += " AND A.idTipoPicking = "+idTipoPicking+" \n";
        }
        if(idArticuloClasificacion!=-1){
            sql += " AND A.idArticuloClasificacion = "+idArticuloClasificacion+" \n";
        }
        // The bounds apply only when positive and are inclusive, so 0.5 and 2.0 keep weights from
        // 0.5 to 2.0. The doubles are concatenated with Java's toString, which writes very small
        // or very large values in E notation, a form MySQL also reads.
        if(minimoPesoBruto>0){
            sql += " AND A.pesoBruto >= "+minimoPesoBruto+" \n";
        }
        if(maximoPesoBruto>0){
            sql += " AND A.pesoBruto <= "+maximoPesoBruto+" \n";
        }
        // Collapses the rows multiplied by the location and reservation joins to one per article.
        // It also lets HAVING test computed columns such as tiene_etiquetas, which WHERE cannot
        // see.
        sql += " GROUP BY idArticulo \n";  
        // Only for the two clients: country -1 keeps articles without any label, and
        // idPaisEtiquetado PT or IT keeps articles whose Portuguese or Italian row has etiqueta =
        // 1. The pieces are joined with and. For example, -1 with PT gives tiene_etiquetas = 0 and
        // etiquetado_port = 1.
        if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
            if (idPaisEtiqueta != null && idPaisEtiqueta.equals("-1")) {
                having += " tiene_etiquetas = 0 \n";
            }
                            
            if (idPaisEtiquetado != null && idPaisEtiquetado.toUpperCase().equals("PT")) {
                if (!having.isEmpty()) {
                    having += " and etiquetado_port = 1 \n";
                } else {
                    having = " etiquetado_port = 1 \n";
                }
            } else if (idPaisEtiquetado != null && idPaisEtiquetado.toUpperCase().equals("IT")) {
                if (!having.isEmpty()) {
                    having += " and etiquetado_ita = 1 \n";
                } else {
                    having = " etiquetado_ita = 1 \n";
                }
            }
        }

        // HAVING is added only when some piece was built, since an empty HAVING is not valid SQL.
        if (!having.isEmpty()) {
            sql += " HAVING " + having + "\n";
        }
     try {
            // parametros holds the ArticuloLang country, the LIKE patterns, the classification and
            // the list values, in the order their markers were appended. Any new text filter must
            // add its value at the moment it adds its marker.
            sentencia = conf.getConexion().getConexion().prepareStatement(sql);
            for (int i = 0; i < parametros.size(); i++) {
                sentencia.setString(i + 1, parametros.get(i));
            }
         try(    ResultSet resultado = sentencia.executeQuery()){
            while (resultado.next()) {
                // Each row becomes a custom Articulo. Names without a prefix come from A.*, the
                // others from the computed aliases.
                es.landezo.ittws.controllers.entities.custom.Articulo articulo = new es.landezo.ittws.controllers.entities.custom.Articulo(resultado.getString("idArticulo"));
                articulo.setDescripcion(resultado.getString("descripcion"));
                articulo.setReferencia(resultado.getString("referencia"));
                articulo.setCodigoBarras(resultado.getString("codigo_barras"));
                articulo.setIdMarca(new Marca(resultado.getString("idMarca")));
                articulo.getIdMarca().setNombre(resultado.getString("marcaNombre"));
                articulo.setIdFamilia(new Familia(resultado.getString("idFamilia")));
                articulo.getIdFamilia().setNombre(resultado.getString("familiaNombre"));
                articulo.setControlLotes(resultado.getBoolean("controlLotes"));
                articulo.setControlCaducidad(resultado.getBoolean("controlCaducidad"));
                articulo.setTxtControlSerie(resultado.getString("txtControlSeries"));
                articulo.setTextoEstado(resultado.getString("texto_estado"));
                articulo.setBloqueoVentas(resultado.getBoolean("bloqueoVentas"));
                articulo.setBloqueoCompras(resultado.getBoolean("bloqueoCompras"));
                articulo.setArticuloGrupo(new ArticuloGrupo());
                articulo.getArticuloGrupo().setEtiquetaGrupo(new EtiquetaGrupo());
                articulo.getArticuloGrupo().getEtiquetaGrupo().setDescripcion(resultado.getString("grupo_articulo"));
                articulo.setIdClasificacion(resultado.getInt("idClasificacion"));
                articulo.setTxtClasificacion(resultado.getString("clasificacion"));
                // The base etiqueta flag is set here and replaced below by tiene_etiquetas for the
                // two clients.
                articulo.setEtiqueta(resultado.getBoolean("etiqueta"));
                // getLong gives 0 for a NULL owner, so a Tercero with id 0 and an empty
                // razon_social is built even for articles without one.
                articulo.setIdTerceroDeposito(new Tercero(resultado.getLong("idTerceroDeposito")));
                articulo.getIdTerceroDeposito().setRazonSocial(resultado.getString("nombre_tercero_deposito"));
                articulo.setPendienteVerificar(resultado.getBoolean("pendienteVerificar"));
                articulo.setFechaAlta(resultado.getTimestamp("FechaAlta"));
                articulo.setFechaUltimaVerificacion(resultado.getDate("fechaUltimaVerificacion"));
                articulo.setPesoBruto(resultado.getBigDecimal("pesoBruto"));
                articulo.setVolumen(resultado.getBigDecimal("volumen"));
                // Location data travels in fields named for other data. centro_reserva goes into
                // diasCaducado and centro_hueco into diasCaducidad. The reserved and plain
                // location labels go into mPTunel and mPTexto, and the two warehouses into
                // idMPCategoriaTransporte and idMPFormaEnvasado. Code reading this result must
                // treat those fields as location values.
                articulo.setDiasCaducado(resultado.getInt("centro_reserva"));
                articulo.setDiasCaducidad(resultado.getInt("centro_hueco"));
                articulo.setmPTunel(resultado.getString("hueco_reservado"));
                articulo.setmPTexto(resultado.getString("hueco"));
                articulo.setIdMPCategoriaTransporte(resultado.getInt("almacen_reserva"));
                articulo.setIdMPFormaEnvasado(resultado.getInt("almacen_hueco"));
                articulo.setIdArticuloDeposito(resultado.getString("idArticuloDeposito"));
                articulo.setPreventa(resultado.getBoolean("preventa"));
                // Null when the article has no block record in the centre.
                articulo.setFechaUltBloqueoVentas(resultado.getTimestamp("fechaUltBloqueo_V"));
                articulo.setUsuarioUltBloqueoVentas(new Usuario());
                articulo.getUsuarioUltBloqueoVentas().setUsername(resultado.getString("nombreUsuarioBloqueo_V"));
                // These columns exist only in the SQL built for the two clients; reading them for
                // any other client would throw.
                if (identificacion_cliente.equals("PRIMOR") || identificacion_cliente.equals("PRIMOR1")) {
                    articulo.setEtiqueta(resultado.getBoolean("tiene_etiquetas"));
                    articulo.setEtiquetaEuropea(resultado.getBoolean("etiq_europea"));
                    articulo.setEtiquetaProtuguesa(resultado.getBoolean("etiq_portuguesa"));
                    articulo.setEtiquetadoPortugues(resultado.getBoolean("etiquetado_port"));
                    articulo.setEtiquetaItaliana(resultado.getBoolean("etiq_italiana"));
                    articulo.setEtiquetadoItaliano(resultado.getBoolean("etiquetado_ita"));
                }
                articulo.setAlto(resultado.getBigDecimal("alto"));
                articulo.setAncho(resultado.getBigDecimal("ancho"));
                articulo.setLargo(resultado.getBigDecimal("largo"));
                articulo.setPesoNeto(resultado.getBigDecimal("pesoNeto"));
                articulo.setVolumenNeto(resultado.getBigDecimal("volumenNeto"));
                // ArticuloClasificacion takes its id from A.* and its description from the join; a
                // NULL id reads as 0.
                articulo.setIdArticuloClasificacion(new ArticuloClasificacion(resultado.getInt("idArticuloClasificacion"), 
                        resultado.getString("clasificacionArticulo")));
                articulo.setTxtTipoPicking(resultado.getString("descripcionTipoPicking"));
                articulo.setFechaUltModif(resultado.getTimestamp("FechaUltModif"));
                articulos.add(articulo);
            }
         }
        } catch (SQLException e) {
            // Only a prefixed message is printed. The rows read before the failure are still
            // returned.
            System.out.println("getArticulosConsultaGeneral -> " + e.getMessage());
        }finally{
             // The temporary table is dropped on the same connection.
             // If no statement was ever prepared, nothing is dropped. The table then remains until
             // that connection closes.
             try {
            if (sentencia != null) {
                  sql = "DROP TEMPORARY TABLE IF EXISTS "+tmpBloqueo;
                   sentencia = conf.getConexion().getConexion().prepareStatement(sql);
                   sentencia.executeUpdate();
                sentencia.close();
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        }
        return articulos;
    }

    /**
     * Turns a text list such as ('A1', 'O''B') or A1,B2 into (?, ?) and appends the values to
     * parametros in order, here A1 and O'B. One pair of outer parentheses is removed and each item
     * is trimmed. Surrounding single quotes are removed and a doubled quote becomes one;
     * surrounding double quotes are simply removed.
     */
    private static String marcadoresLista(String lista, List<String> parametros) {
        String contenido = lista.trim();
        if (contenido.startsWith("(") && contenido.endsWith(")")) {
            contenido = contenido.substring(1, contenido.length() - 1);
        }
        StringBuilder marcadores = new StringBuilder("(");
        // Items are split on every comma, including commas inside quotes. An empty list still
        // yields one item, so (?) is produced with an empty string bound.
        for (String valor : contenido.split(",")) {
            String v = valor.trim();
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1).replace("''", "'");
            } else if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                v = v.substring(1, v.length() - 1);
            }
            // The builder starts as an opening parenthesis, so a length above 1 means a marker is
            // already present and a separator is needed.
            if (marcadores.length() > 1) {
                marcadores.append(", ");
            }
            marcadores.append("?");
            parametros.add(v);
        }
        return marcadores.append(")").toString();
    }

    /**
     * 0 means no owner filter.
     */
    public List<Articulo> getArticulosConsulta() {
        return getArticulosConsulta(0);
    }
    /**
     * Minimal listing of id, description, reference and barcode. A positive owner is written in as
     * a number; zero or a negative value lists every article.
     */
    public List<Articulo> getArticulosConsulta(long idTerceroDeposito) {
        List<Articulo> l = new ArrayList<>();
        String sql = "SELECT idArticulo, descripcion, referencia, codigo_barras "+
                     "FROM Articulo";
        if (idTerceroDeposito>0) {
            sql+=" WHERE idTerceroDeposito = "+idTerceroDeposito;
        }
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = new Articulo(rs.getString("idArticulo"));
                    a.setDescripcion(rs.getString("descripcion"));
                    a.setReferencia(rs.getString("referencia"));
                    a.setCodigoBarras(rs.getString("codigo_barras"));
                    l.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * completo true maps every column. false uses rellenaArticuloConsulta: the basic fields plus
     * the control, state, block, pack and verification flags.
     */
    public List<Articulo> getArticulos(boolean completo) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_CONSULTA_ARTICULO
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
                + "left join Unidad un on un.idUnidad=a.idUnidad "
                + "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
                + "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
                + "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo ");
                 ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                Articulo a;
                if (completo)
                    a = rellenaArticuloCompleto(rs, "a");
                else
                    a = rellenaArticuloConsulta(rs, "a");
                // The two builders differ in how they handle third parties, so both are set here
                // from the terd and ters columns for every row.
                a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
                a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));


                l.add(a);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Contains-search on id, barcode or description, with the same %condicion% pattern bound to
     * all three markers. An empty condicion matches every article with a non-null value in at
     * least one of those columns. A null condicion is concatenated as the text null.
     */
    public List<Articulo> getArticulos(String condicion) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_CONSULTA_ARTICULO
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase left join Unidad un on un.idUnidad=a.idUnidad left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo "
                + "where a.idArticulo like ? or a.codigo_barras like ? or a.descripcion like ?");) {
            st.setString(1, "%"+condicion+"%");
            st.setString(2, "%"+condicion+"%");
            st.setString(3, "%"+condicion+"%");
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = rellenaArticulo(rs, "a");
                    a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));


                    l.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Same search, with optional lot and expiry control filters.
     */
    public List<Articulo> getArticulos(String condicion, boolean existencias, Short controlLotes, Short controlCaducidad) {
        List<Articulo> l = new ArrayList<>();
        try {
            String sqlLotes = "";
            // controlLotes and controlCaducidad must not be null. A boxed -1 skips the filter;
            // other values are written into the SQL as numbers after and.
            if (!controlLotes.equals((short) -1))
                sqlLotes = " and a.controlLotes=" + controlLotes;
            String sqlCaducidad = "";
            if (!controlCaducidad.equals((short) -1))
                sqlCaducidad = " and a.controlCaducidad=" + controlCaducidad;
            // The OR group is in parentheses so that the lot and expiry conditions apply to all
            // three text matches.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" + SQL_CONSULTA_ARTICULO
                    + "\nfrom Articulo a \n"
                    + "left join Familia f ON a.idFamilia=f.idFamilia \n"
                    + "left join Marca m on a.idMarca=m.idMarca \n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
                    + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                    + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase left join Unidad un on un.idUnidad=a.idUnidad left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo "
                    + "where (a.idArticulo like ? or a.codigo_barras like ? or a.descripcion like ?) " + sqlLotes
                    + sqlCaducidad);) {
                st.setString(1, "%" + condicion + "%");
                st.setString(2, "%" + condicion + "%");
                st.setString(3, "%" + condicion + "%");
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Articulo a = rellenaArticulo(rs, "a");
                        a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
                        a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));





                        l.add(a);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Picker search with one text field chosen by filtroCondicion, lot and expiry flags, deposit
     * owner, brand and family lists, and optionally only articles with stock in idCentro. Stock is
     * summed over every location of the centre. The ranking class is returned in presentacion.
     */
    public List<Articulo> getArticulosConsulta(short filtroCondicion, String condicion, boolean existencias, Short controlLotes, Short controlCaducidad,
                                               int idCentro, int idTercero, String marcas, String familias, int idAlmacen ) {
        List<Articulo> l = new ArrayList<>();
        try {
            String condicionWhere = "";
            String sqlCondicion = "";
            String havingExistencias = "";

                // 0 uses the warehouse classification and any other value the sales one; the
                // centre or warehouse ranking table is chosen below.
                int calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas",idCentro,idAlmacen);
                // condicion must not be null, and an empty string skips the text filter. A
                // filtroCondicion outside 0 to 5 leaves sqlCondicion empty, so the text is then
                // ignored.
                if (!condicion.equals(""))
                {
                    // the search text is bound as the first statement parameter
                    switch(filtroCondicion) {
                        case 0 -> sqlCondicion = " A.descripcion like ?";
                        case 1 -> sqlCondicion = " A.descripcion2 like ?";
                        case 2 -> sqlCondicion = " A.idArticulo like ?";
                        case 3 -> sqlCondicion = " A.referencia like ?";
                        case 4 -> sqlCondicion = " A.codigo_barras like ?";
                        case 5 -> sqlCondicion = " A.idArticuloDeposito like ?";
                        default -> { }
                    }
                }
                String sqlLotes = "";
                if (!controlLotes.equals((short) -1))
                    sqlLotes = " and A.controlLotes=" + controlLotes;
                String sqlCaducidad = "";
                if (!controlCaducidad.equals((short) -1))
                    sqlCaducidad = " and A.controlCaducidad=" + controlCaducidad;
                // Builds the WHERE so that it never starts with and. With a text condition, the
                // lot and expiry pieces keep their leading and. Without one, the lot piece is
                // rewritten without and, or the expiry piece if there is no lot piece. Example: no
                // text, controlLotes 1 and controlCaducidad 0 give where A.controlLotes=1 and
                // A.controlCaducidad=0.
                if (!sqlCondicion.equals("") || !sqlLotes.equals("") || !sqlCaducidad.equals(""))
                {
                    if(sqlCondicion.equals("") && !controlLotes.equals((short) -1)) {
                        sqlLotes = " A.controlLotes=" + controlLotes;
                    }
                    if(sqlCondicion.equals("") && sqlLotes.equals(""))
                    {
                        sqlCaducidad = " A.controlCaducidad=" + controlCaducidad;
                    }
                    condicionWhere = "where" +  sqlCondicion + sqlLotes + sqlCaducidad + " \n";
                }
                //idTerceroDeposito
                if (idTercero>0) {
                    if (condicionWhere.contains("where")) {
                        condicionWhere += " and A.idTerceroDeposito = "+idTercero+" \n";
                    } else {
                        condicionWhere += " WHERE A.idTerceroDeposito = "+idTercero+" \n";
                    }
                }
                //Marcas
                List<String> valoresMarcas = new ArrayList<>();
                // The brand and family pieces always begin with and, so they produce valid SQL
                // only when a text, lot, expiry or owner filter has already opened the WHERE.
                // Their values come from valoresLista and are bound after the text pattern.
                if (marcas!=null && !marcas.isEmpty()) {
                    valoresMarcas = valoresLista(marcas);
                    condicionWhere += " and A.idMarca in "+ marcadoresLista(valoresMarcas.size()) +"\n";
                }
                //Familias
                List<String> valoresFamilias = new ArrayList<>();
                if (familias!=null && !familias.isEmpty()) {
                    valoresFamilias = valoresLista(familias);
                    condicionWhere += " and A.idFamilia in "+ marcadoresLista(valoresFamilias.size()) +"\n";
                }
                // HAVING tests the three summed units and passes when any of them is above 0.
                if (existencias) {
                    havingExistencias = "HAVING (unidad1 > 0 or unidad2 > 0 or unidad3 > 0) \n";
                }
                // Units are summed over the ArticuloHueco rows of idCentro across all warehouses,
                // giving 0 when the article has no location there. clasif_nombre falls back to N
                // when the ranking value is NULL or empty.
                String sql = "select A.idArticuloDeposito, A.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n" +
                             "A.idArticuloClasificacion, ifnull(AC.descripcion,'') as clasificacionArticulo, A.bloqueoVentas, \n" +
                             "ifnull(sum(AH.unidad1),0.0000000) as unidad1, \n" +
                             "ifnull(sum(AH.unidad2),0.0000000) as unidad2, \n" +
                             "ifnull(sum(AH.unidad3),0.0000000) as unidad3, \n" +
                             "A.controlLotes, A.controlCaducidad, A.idMarca, A.idFamilia, F.nombre as nombreFamilia, M.nombre as nombreMarca, \n" +
                             "if("+calculoRanking+" = 0, if( ifnull(AR.alm_clasificacion, '') = '', 'N', AR.alm_clasificacion ), \n " +
                             "                if( ifnull(AR.vta_clasificacion, '') = '', 'N', AR.vta_clasificacion ) ) as clasif_nombre \n" +
                             "from Articulo A\n "+
                             "LEFT JOIN ArticuloHueco AH on AH.idArticulo = A.idArticulo \n " +
                             "and AH.idCentro = "+idCentro+"\n" +
                             "LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n" +
                             "LEFT JOIN Marca M on M.idMarca = A.idMarca \n" +
                             "LEFT JOIN ArticuloClasificacion AC on AC.idArticuloClasificacion = A.idArticuloClasificacion \n";
                // The ranking row is read per centre or per warehouse, as configured. A second
                // matching ranking row for one article would double its sums.
                if (conf.ConfiguracionValorInteger("articulo_ranking_centro",idCentro,idAlmacen) == 1) {
                    sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n" +
                           " AR.idCentro = "+idCentro+" \n";
                } else {
                    sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n" +
                           "                                     AR.idCentro   = "+idCentro+" and \n" +
                           "                                     AR.idAlmacen  = "+idAlmacen+" \n";
                }
                // GROUP BY A.idArticulo turns the location rows into per-article sums; HAVING,
                // when present, follows it.
                sql += condicionWhere + "GROUP BY A.idArticulo \n" + havingExistencias;

                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                    // indice follows the order of the markers in the text: the search pattern
                    // first, then each brand, then each family.
                    int indice = 1;
                    if (!sqlCondicion.equals("")) {
                        st.setString(indice++, "%" + condicion + "%");
                    }
                    for (String v : valoresMarcas) {
                        st.setString(indice++, v);
                    }
                    for (String v : valoresFamilias) {
                        st.setString(indice++, v);
                    }
                    try (ResultSet rs = st.executeQuery()) {

                        while (rs.next()) {
                            Articulo a = new Articulo(rs.getString("idArticulo"));
                            a.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                            a.setDescripcion(rs.getString("descripcion"));
                            a.setReferencia(rs.getString("referencia"));
                            a.setCodigoBarras(rs.getString("codigo_barras"));
                            a.setControlLotes(rs.getBoolean("controlLotes"));
                            a.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                            a.setIdMarca(new Marca(rs.getString("idMarca")));
                            a.getIdMarca().setNombre(rs.getString("nombreMarca"));
                            a.setIdFamilia(new Familia(rs.getString("idFamilia")));
                            a.getIdFamilia().setNombre(rs.getString("nombreFamilia"));
                            a.setIdArticuloClasificacion( new ArticuloClasificacion( rs.getInt("idArticuloClasificacion"), rs.getString("clasificacionArticulo") ));
                            a.setBloqueoVentas(rs.getBoolean("bloqueoVentas"));
                            // presentacion carries the ranking class name, not the article's
                            // presentation text.
                            a.setPresentacion(rs.getString("clasif_nombre"));
                            // HAVING already requires one unit above 0, and the Java sum of the
                            // three adds a second check. Example: units 5, -6 and 0 pass HAVING
                            // but sum to -1, so the article is skipped.
                            if (existencias) {
                                Float stock = rs.getFloat("unidad1")+rs.getFloat("unidad2")+rs.getFloat("unidad3");
                                if (stock>0) {
                                    l.add(a);
                                }
                            } else {
                                l.add(a);
                            }
                        }
                    }
                }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Splits ('A', "B", C) into A, B and C: one pair of outer parentheses is removed, items are
     * trimmed and one pair of matching single or double quotes is stripped. Unlike the other
     * marcadoresLista helper, it leaves a doubled quote as it is. It always returns at least one
     * value, possibly empty.
     */
    private static List<String> valoresLista(String lista) {
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        List<String> valores = new ArrayList<>();
        for (String v : s.split(",")) {
            v = v.trim();
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1);
            }
            valores.add(v);
        }
        return valores;
    }

    /**
     * Produces n question marks separated by commas in parentheses, so 3 gives (?,?,?). Callers
     * pass the size of a valoresLista result, which is never zero.
     */
    private static String marcadoresLista(int n) {
        return "(" + String.join(",", Collections.nCopies(n, "?")) + ")";
    }

    /**
     * setInt unboxes idTercero, so a null value throws NullPointerException, which this method
     * does not catch.
     */
    public List<Articulo> getArticulosByTerceroDeposito(Integer idTercero) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " +SQL_CONSULTA_ARTICULO+
                " from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase left join Unidad un on un.idUnidad=a.idUnidad left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo "
                + "where a.idTerceroDeposito=?");) {
            st.setInt(1, idTercero);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Basic mapping plus the third parties, as in the other filtered lists.
                    Articulo a = rellenaArticulo(rs, "a");
                    a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));


                    l.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * max on the text column idArticulo compares strings, so X-9 ranks above X-10. An aggregate
     * without GROUP BY always returns one row, so an owner with no articles gives a NULL and the
     * method returns null.
     */
    public String getUltimoArticuloByTerceroDeposito(Integer idTercero) {
        String salida = null;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select max(a.idArticulo) as idArticulo "
                + "from Articulo a "
                + "where a.idTerceroDeposito=?");) {
                st.setInt(1, idTercero);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                           salida = rs.getString("idArticulo");
                    }
                }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return salida;
    }

    /**
     * Lists articles with at least one ArticuloHueco row in the centre and warehouse whose zone is
     * above 0. group by 1 (ah.idArticulo) collapses their location rows to one per article.
     */
    public List<Articulo> getArticulosEnAlmacen(int idCentro, int idAlmacen) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("SELECT ah.idArticulo," + SQL_CONSULTA_ARTICULO
                                + "FROM ArticuloHueco ah inner join Articulo a on ah.idArticulo=a.idArticulo left join Familia f ON a.idFamilia=f.idFamilia left join Marca m on a.idMarca=m.idMarca left join Tercero ter on ter.idTercero=a.idTercero left join Tercero terd on terd.idTercero=a.idTerceroDeposito left join Tercero ters on ters.idTercero=a.idTerceroSecundario left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase left join Unidad un on un.idUnidad=a.idUnidad left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo where ah.idCentro=? and ah.idAlmacen=? and ah.idZona>0 group by 1")) {
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = rellenaArticulo(rs, "a");
                    a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));
                    l.add(a);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public float getStockDisponible(String idArticulo) {
        float stock = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("CALL stockDisponible(?,@a);")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    stock = rs.getFloat(1);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return stock;
    }

    /**
     * Same call for one centre and warehouse. The markers are centre, warehouse and article, in
     * the procedure's argument order.
     */
    public float getStockDisponible(int idCentro, int idAlmacen, String idArticulo) {
        float stock = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("CALL stockDisponibleCentroAlmacen(?,?,?,@a);")) {
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            st.setString(3, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    stock = rs.getFloat(1);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return stock;
    }

    /**
     * Inserts an article with only eight columns set; every other column takes its database
     * default. The unit and the deposit owner must be present, because their ids are read without
     * null checks.
     */
    public boolean createArticuloReducido(Articulo p) {
        int ret = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("insert into Articulo(idArticulo,descripcion,idUnidad,idTerceroDeposito,excluirReposicionUrgente,referencia,controlLotes,controlCaducidad) \n"
                                + "values(?,?,?,?,?,?,?,?)")) {
            st.setString(1, p.getIdArticulo());
            st.setString(2, p.getDescripcion());
            st.setInt(3, p.getIdUnidad().getIdUnidad());
            st.setLong(4, p.getIdTerceroDeposito().getIdTercero());
            st.setBoolean(5, p.getExcluirReposicionUrgente());
            st.setString(6, p.getReferencia());
            // Boolean flags are stored as 0 or 1 shorts.
            st.setShort(7, p.getControlLotes() ? (short) 1 : (short) 0);
            st.setShort(8, p.getControlCaducidad() ? (short) 1 : (short) 0);

            ret = st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        // True only when a row was inserted; a failing insert prints its message and returns
        // false.
        return ret > 0;
    }

    /**
     * LIKE with no wildcard added works as an exact match unless idArticulo itself contains % or
     * _. -1 means no article with a deposit owner was found.
     */
    public int getArticuloIdTerceroDeposito(String idArticulo) {
        int idTerceroDeposito = -1;
        String sql
                = " SELECT idTerceroDeposito \n"
                + " FROM Articulo \n"
                + " WHERE idArticulo like ? "
                + " \n AND   idTerceroDeposito is not null ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    idTerceroDeposito = rs.getInt("idTerceroDeposito");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return idTerceroDeposito;
    }

    /**
     * Null when the article does not exist or its deposit code is NULL.
     */
    public String getIdArticuloDeposito(String idArticulo) {
        String idArticuloDeposito = null;
        String sql
                = " SELECT idArticuloDeposito \n"
                + " FROM Articulo \n"
                + " WHERE idArticulo = ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    idArticuloDeposito = rs.getString("idArticuloDeposito");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return idArticuloDeposito;
    }

    /**
     * True when at least one article belongs to the owner; LIMIT 1 lets the scan stop at the first
     * one.
     */
    public boolean comprobarTerceroDepositoArticulo(long idTerceroDeposito) {
        boolean existe = false;
        String sql
                = " SELECT idTerceroDeposito \n"
                + " FROM Articulo \n"
                + " WHERE idTerceroDeposito = " + idTerceroDeposito + " \n"
                + " LIMIT 1 ";
        try (PreparedStatement st
                = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }

    /**
     * Plain insert of 65 columns. Unlike setArticulo it has no ON DUPLICATE KEY clause, so it
     * never updates an existing row. Missing optional ids become NULL, and flags are stored as 0
     * or 1.
     */
    public boolean createArticulo(Articulo p) {
        int ret = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("insert into Articulo(idArticulo,descripcion,descripcion2,referencia,unidadesPrecio,unidadPrecio,conversion1,conversion2,controlLotes,controlCaducidad,controlSeries,presentacion,estado,\n"
                                + "codigo_barras,idFamilia,idTercero,idMarca,idUnidad,volumen,largo,alto,ancho,pesoBruto,pesoNeto,idTipoPicking,etiqueta,formato_etiqueta,formato_etiqueta_adicional,pesoVariable,diasCaducidad,diasCaducado,diasCaducidadCompra,mercanciaPeligrosa,idMPClase,\n"
                                + "idMPTipoTransporte,idMPGrupoEmbalaje,idMPCategoriaTransporte,MPCodigoUN,MPPeso,idMPFormaEnvasado,MPClaseDivision,MPTexto,MPTunel,PesoAuditado,volumenNeto,volumenCalculado,idClasificacion,descripcionAmpliada,bloqueoVentas,bloqueoCompras,minimoVentas,minimoCompras,ajustarMinimoVentas,ajustarMinimoCompras,sinMvtos,pendienteVerificar,fechaUltimaVerificacion,packArticulo,idArticuloExterno,idAtributoExterno,idArticuloClasificacion,codigoArancelario,prioritarioReposicion,NoConfirmarExpedicion,excluirReposicionUrgente) \n"
                                + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
            st.setString(1, p.getIdArticulo());
            st.setString(2, p.getDescripcion());
            st.setString(3, p.getDescripcion2());
            st.setString(4, p.getReferencia());
            // unidadesPrecio and unidadPrecio are optional; a null wrapper is bound as SQL NULL.
            if (p.getUnidadesPrecio() != null) {
                st.setBigDecimal(5, p.getUnidadesPrecio());
            } else {
                st.setNull(5, Types.NULL);
            }
            if (p.getUnidadPrecio() != null) {
                st.setShort(6, p.getUnidadPrecio());
            } else {
                st.setNull(6, Types.NULL);
            }
            // Measures and conversions are passed as they are, null included, whereas setArticulo
            // writes 0 for a missing measure.
            st.setBigDecimal(7, p.getConversion1());
            st.setBigDecimal(8, p.getConversion2());
            st.setShort(9, p.getControlLotes() ? (short) 1 : (short) 0);
            st.setShort(10, p.getControlCaducidad() ? (short) 1 : (short) 0);
            st.setShort(11, p.getControlSeries());
            if (p.getPresentacion() != null) {
                st.setString(12, p.getPresentacion());
            } else {
                st.setNull(12, Types.NULL);
            }
            st.setShort(13, p.getEstado());
            st.setString(14, p.getCodigoBarras());
            if (p.getIdFamilia() != null && p.getIdFamilia().getIdFamilia() != null) {
                st.setString(15, p.getIdFamilia().getIdFamilia());//nullable
            } else {
                st.setNull(15, Types.NULL);
            }
            // A main third party with id 0 or less counts as missing and is stored as NULL.
            if (p.getIdTercero() != null && p.getIdTercero().getIdTercero() > 0) {
                st.setLong(16, p.getIdTercero().getIdTercero());
            } else {
                st.setNull(16, Types.NULL);
            }
            if (p.getIdMarca() != null && p.getIdMarca().getIdMarca() != null) {
                st.setString(17, p.getIdMarca().getIdMarca());//nullable
            } else {
                st.setNull(17, Types.NULL);
            }
            if (p.getIdUnidad() != null && p.getIdUnidad().getIdUnidad() != null) {
                st.setInt(18, p.getIdUnidad().getIdUnidad());
            } else {
                st.setNull(18, Types.NULL);
            }
            st.setBigDecimal(19, p.getVolumen());
            st.setBigDecimal(20, p.getLargo());
            st.setBigDecimal(21, p.getAlto());
            st.setBigDecimal(22, p.getAncho());
            st.setBigDecimal(23, p.getPesoBruto());
            st.setBigDecimal(24, p.getPesoNeto());
            st.setInt(25, p.getIdTipoPicking());
            st.setShort(26, p.getEtiqueta() ? (short) 1 : (short) 0);
            st.setString(27, p.getFormatoEtiqueta());//varchar
            st.setString(28, p.getFormatoEtiquetaAdicional());//varchar
            st.setShort(29, p.getPesoVariable() ? (short) 1 : (short) 0);
            st.setInt(30, p.getDiasCaducidad());
            st.setInt(31, p.getDiasCaducado());
            st.setInt(32, p.getDiasCaducidadCompra());
            st.setShort(33, p.getMercanciaPeligrosa() ? (short) 1 : (short) 0);
            if (p.getIdMPClase() != null) {
                st.setInt(34, p.getIdMPClase());//nullable
            } else {
                st.setNull(34, Types.NULL);
            }
            if (p.getIdMPTipoTransporte() != null) {
                st.setInt(35, p.getIdMPTipoTransporte());//nullable
            } else {
                st.setNull(35, Types.NULL);
            }
            if (p.getIdMPGrupoEmbalaje() != null) {
                st.setInt(36, p.getIdMPGrupoEmbalaje());//nullable
            } else {
                st.setNull(36, Types.NULL);
            }
            if (p.getIdMPCategoriaTransporte() != null) {
                st.setInt(37, p.getIdMPCategoriaTransporte());//nullable
            } else {
                st.setNull(37, Types.NULL);
            }
            if (p.getMPCodigoUN() != null) {
                st.setInt(38, p.getMPCodigoUN());//nullable
            } else {
                st.setNull(38, Types.NULL);
            }
            st.setBigDecimal(39, p.getMPPeso());
            if (p.getIdMPFormaEnvasado() != null) {
                st.setInt(40, p.getIdMPFormaEnvasado());//nullable
            } else {
                st.setNull(40, Types.NULL);
            }
            st.setString(41, p.getMPClaseDivision());//varchar
            st.setString(42, p.getMPTexto());//varchar
            st.setString(43, p.getMPTunel());//varchar
            st.setBigDecimal(44, p.getPesoAuditado());
            st.setBigDecimal(45, p.getVolumenNeto());
            st.setShort(46, p.getVolumenCalculado());
            if (p.getIdClasificacion() != null) {
                st.setInt(47, p.getIdClasificacion());//nullable
            } else {
                st.setNull(47, Types.NULL);
            }
            if (p.getDescripcionAmpliada() != null) {
                st.setString(48, p.getDescripcionAmpliada());//nullable
            } else {
                st.setNull(48, Types.NULL);
            }
            st.setShort(49, p.getBloqueoVentas() ? (short) 1 : (short) 0);
            st.setShort(50, p.getBloqueoCompras() ? (short) 1 : (short) 0);
            st.setBigDecimal(51, p.getMinimoVentas());
            st.setBigDecimal(52, p.getMinimoCompras());
            st.setShort(53, p.getAjustarMinimoVentas() ? (short) 1 : (short) 0);
            st.setShort(54, p.getAjustarMinimoCompras() ? (short) 1 : (short) 0);
            st.setShort(55, p.getSinMvtos() ? (short) 1 : (short) 0);
            st.setShort(56, p.getPendienteVerificar() ? (short) 1 : (short) 0);
            if (p.getFechaUltimaVerificacion() != null) {
                // The date is stored as a Timestamp, so its time of day is kept.
                st.setTimestamp(57, new Timestamp(p.getFechaUltimaVerificacion().getTime()));//nullable
            } else {
                st.setNull(57, Types.NULL);
            }
            st.setShort(58, p.getPackArticulo());
            st.setString(59, p.getIdArticuloExterno());//nullable
            st.setString(60, p.getIdAtributoExterno());//nullable
            if (p.getIdArticuloClasificacion() != null && p.getIdArticuloClasificacion().getIdArticuloClasificacion() != null) {
                st.setInt(61, p.getIdArticuloClasificacion().getIdArticuloClasificacion());//nullable
            } else {
                st.setNull(61, Types.NULL);
            }
            st.setString(62, p.getCodigoArancelario());//nullable
            st.setShort(63, p.getPrioritarioReposicion() ? (short) 1 : (short) 0);
            st.setShort(64, p.getNoConfirmarExpedicion() ? (short) 1 : (short) 0);
            st.setBoolean(65, p.getExcluirReposicionUrgente());
            ret = st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret > 0;
    }

    /**
     * Saves with no user. On insert, creator and last modifier are both 0; on update, the last
     * modifier becomes 0.
     */
    public Respuesta setArticulo(Articulo p) {
        return setArticulo(p, null);
    }

    /**
     * Obtiene de la base de datos el valor de bloqueoVentas guardado para el
     * Articulo que viene como parametro de entrada.
     *
     * @param p
     * @return El valor de bloqueoVentas guardado para el Articulo que viene
     * como parametro de entrada, antes de modificarlo.
     */
    public boolean getComprobarBloqueoVentasAnterior(Articulo p) {
        boolean bloqueoVentasAnterior = false;
        String sqlComprobacion = " SELECT bloqueoVentas \n"
                + "                   FROM Articulo \n"
                + "                   WHERE idArticulo = ? ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlComprobacion)) {
            st.setString(1, p.getIdArticulo());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // Also false when the article does not exist or the query fails, so a new
                    // article is reported as previously unblocked.
                    bloqueoVentasAnterior = rs.getBoolean("bloqueoVentas");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return bloqueoVentasAnterior;
    }

    /**
     * Guarda el artículo en la BD.
     */
    public Respuesta setArticulo(Articulo articulo, es.landezo.ittws.controllers.entities.Usuario usuario) {
        // Label that prefixes every error message put into respuesta and printed.
        String funcion = this.getClass().getName() + ".setArticulo";
        Respuesta respuesta = new Respuesta();
        int filas = 0;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSet resultSetKey = null;
        // Read before the try, so a null articulo throws out of the method instead of reaching the
        // catch blocks.
        short controlFechaFabValue = articulo.getControlFechaFab() ? (short)1 : (short)0;

        try {
            
            // Upsert with 83 markers. A new id inserts every column. An existing key updates every
            // listed column except idArticulo and idUsuarioCreacion, so the original creator
            // survives later saves. The marker order below must follow the column list exactly.
            statement = conf.getConexion().getConexion().prepareStatement("insert into Articulo(idArticulo,descripcion,descripcion2,referencia,unidadesPrecio,unidadPrecio,conversion1,conversion2,controlLotes,controlCaducidad,controlSeries,presentacion,estado,\n" +
"codigo_barras,idFamilia,idTercero,idMarca,idUnidad,volumen,largo,alto,ancho,pesoBruto,pesoNeto,idTipoPicking,etiqueta,formato_etiqueta,formato_etiqueta_adicional,pesoVariable,diasCaducidad,diasCaducado,diasCaducidadCompra,mercanciaPeligrosa,idMPClase,\n" +
"idMPTipoTransporte,idMPGrupoEmbalaje,idMPCategoriaTransporte,MPCodigoUN,MPPeso,idMPFormaEnvasado,MPClaseDivision,MPTexto,MPTunel,PesoAuditado,volumenNeto,volumenCalculado,idClasificacion,descripcionAmpliada,bloqueoVentas,bloqueoCompras,minimoVentas, \n" +
"minimoCompras,ajustarMinimoVentas,ajustarMinimoCompras,sinMvtos,pendienteVerificar,fechaUltimaVerificacion,packArticulo,idArticuloExterno,idAtributoExterno,idArticuloClasificacion,codigoArancelario,prioritarioReposicion,NoConfirmarExpedicion,excluirReposicionUrgente, permiteDevolucion, idNivelClasificacion, idMPEnvase, \n" +
"idUsuarioCreacion, idUsuarioUltModif, diametro, idTipoArticulo, idArticuloTipoEmbalaje, MPEnvaseCantidad, prioridadPicking,idUnidadVta,idArticuloDeposito, idTerceroDeposito, controlFechaFab, seriado_expresion_regular, preventa, etiquetaParaCliente, valoracion) \n" +
"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" +
"on duplicate key update descripcion=values(descripcion), descripcion2=values(descripcion2), referencia=values(referencia), unidadesPrecio=values(unidadesPrecio), unidadPrecio=values(unidadPrecio), conversion1=values(conversion1), conversion2=values(conversion2), controlLotes=values(controlLotes), controlCaducidad=values(controlCaducidad), controlSeries=values(controlSeries), presentacion=values(presentacion), estado=values(estado), codigo_barras=values(codigo_barras), idFamilia=values(idFamilia), idTercero=values(idTercero), idMarca=values(idMarca), idUnidad=values(idUnidad), volumen=values(volumen), largo=values(largo), alto=values(alto), ancho=values(ancho), pesoBruto=values(pesoBruto), pesoNeto=values(pesoNeto), idTipoPicking=values(idTipoPicking), etiqueta=values(etiqueta), formato_etiqueta=values(formato_etiqueta), formato_etiqueta_adicional=values(formato_etiqueta_adicional), pesoVariable=values(pesoVariable), diasCaducidad=values(diasCaducidad), diasCaducado=values(diasCaducado), diasCaducidadCompra=values(diasCaducidadCompra), mercanciaPeligrosa=values(mercanciaPeligrosa), idMPClase=values(idMPClase), idMPTipoTransporte=values(idMPTipoTransporte), idMPGrupoEmbalaje=values(idMPGrupoEmbalaje), idMPCategoriaTransporte=values(idMPCategoriaTransporte), MPCodigoUN=values(MPCodigoUN), MPPeso=values(MPPeso), idMPFormaEnvasado=values(idMPFormaEnvasado), MPClaseDivision=values(MPClaseDivision), MPTexto=values(MPTexto), MPTunel=values(MPTunel), PesoAuditado=values(PesoAuditado), volumenNeto=values(volumenNeto), volumenCalculado=values(volumenCalculado), idClasificacion=values(idClasificacion), descripcionAmpliada=values(descripcionAmpliada), bloqueoVentas=values(bloqueoVentas), bloqueoCompras=values(bloqueoCompras), minimoVentas=values(minimoVentas), minimoCompras=values(minimoCompras), ajustarMinimoVentas=values(ajustarMinimoVentas), ajustarMinimoCompras=values(ajustarMinimoCompras), sinMvtos=values(sinMvtos), pendienteVerificar=values(pendienteVerificar), fechaUltimaVerificacion=values(fechaUltimaVerificacion), packArticulo=values(packArticulo), idArticuloExterno=values(idArticuloExterno), idAtributoExterno=values(idAtributoExterno), idArticuloClasificacion=values(idArticuloClasificacion), codigoArancelario=values(codigoArancelario), prioritarioReposicion=values(prioritarioReposicion), NoConfirmarExpedicion=values(NoConfirmarExpedicion), excluirReposicionUrgente=values(excluirReposicionUrgente), permiteDevolucion=values(permiteDevolucion), idNivelClasificacion=values(idNivelClasificacion), idMPEnvase=values(idMPEnvase), idUsuarioUltModif=values(idUsuarioUltModif), diametro=values(diametro), idTipoArticulo=values(idTipoArticulo), idArticuloTipoEmbalaje=values(idArticuloTipoEmbalaje), MPEnvaseCantidad=values(MPEnvaseCantidad), prioridadPicking=values(prioridadPicking), idUnidadVta=values(idUnidadVta), idArticuloDeposito=values(idArticuloDeposito), idTerceroDeposito=values(idTerceroDeposito), controlFechaFab=values(controlFechaFab), seriado_expresion_regular=values(seriado_expresion_regular), preventa=values(preventa), etiquetaParaCliente=values(etiquetaParaCliente), valoracion=values(valoracion)");
            statement.setString(1, articulo.getIdArticulo());
            statement.setString(2, articulo.getDescripcion());
            statement.setString(3, articulo.getDescripcion2());
            statement.setString(4, articulo.getReferencia());
            if (articulo.getUnidadesPrecio() != null) {
                statement.setBigDecimal(5, articulo.getUnidadesPrecio());
            } else {
                statement.setNull(5, java.sql.Types.NULL);
            }
            if (articulo.getUnidadPrecio() != null) {
                statement.setShort(6, articulo.getUnidadPrecio());
            } else {
                statement.setNull(6, java.sql.Types.NULL);
            }
            // A missing measure, weight, minimum, diameter, MPEnvaseCantidad or valoracion is
            // written as 0. Missing ids and texts such as presentacion and descripcionAmpliada are
            // written as NULL. Missing label formats, hazard texts, external ids and the serial
            // pattern are written as an empty string.
            if (articulo.getConversion1() != null) {
                statement.setBigDecimal(7, articulo.getConversion1());
            } else {
                statement.setBigDecimal(7, BigDecimal.ZERO);
            }
            if (articulo.getConversion2() != null) {
                statement.setBigDecimal(8, articulo.getConversion2());
            } else {
                statement.setBigDecimal(8, BigDecimal.ZERO);
            }
            statement.setShort(9, articulo.getControlLotes() ? (short)1 : (short)0);
            statement.setShort(10, articulo.getControlCaducidad() ? (short)1 : (short)0);
            statement.setShort(11, articulo.getControlSeries());
            if (articulo.getPresentacion() != null) {
                statement.setString(12, articulo.getPresentacion());
            } else {
                statement.setNull(12, java.sql.Types.NULL);
            }
            statement.setShort(13, articulo.getEstado());
            statement.setString(14, articulo.getCodigoBarras());
            if (articulo.getIdFamilia() != null && articulo.getIdFamilia().getIdFamilia() != null) {
                statement.setString(15, articulo.getIdFamilia().getIdFamilia());
            } else {
                statement.setNull(15, java.sql.Types.NULL);
            }
            if (articulo.getIdTercero() != null && articulo.getIdTercero().getIdTercero() > 0) {
                statement.setLong(16, articulo.getIdTercero().getIdTercero());
            } else {
                statement.setNull(16, java.sql.Types.NULL);
            }
            if (articulo.getIdMarca() != null && articulo.getIdMarca().getIdMarca() != null) {
                statement.setString(17, articulo.getIdMarca().getIdMarca());
            } else {
                statement.setNull(17, java.sql.Types.NULL);
            }
            if (articulo.getIdUnidad() != null && articulo.getIdUnidad().getIdUnidad() != null) {
                statement.setInt(18, articulo.getIdUnidad().getIdUnidad());
            } else {
                statement.setNull(18, java.sql.Types.NULL);
            }
            if (articulo.getVolumen() != null) {
                statement.setBigDecimal(19, articulo.getVolumen());
            } else {
                statement.setBigDecimal(19, BigDecimal.ZERO);
            }
            if (articulo.getLargo() != null) {
                statement.setBigDecimal(20, articulo.getLargo());
            } else {
                statement.setBigDecimal(20, BigDecimal.ZERO);
            }
            if (articulo.getAlto() != null) {
                statement.setBigDecimal(21, articulo.getAlto());
            } else {
                statement.setBigDecimal(21, BigDecimal.ZERO);
            }
            if (articulo.getAncho() != null) {
                statement.setBigDecimal(22, articulo.getAncho());
            } else {
                statement.setBigDecimal(22, BigDecimal.ZERO);
            }
            if (articulo.getPesoBruto() != null) {
                statement.setBigDecimal(23, articulo.getPesoBruto());
            } else {
                statement.setBigDecimal(23, BigDecimal.ZERO);
            }
            if (articulo.getPesoNeto() != null) {
                statement.setBigDecimal(24, articulo.getPesoNeto());
            } else {
                statement.setBigDecimal(24, BigDecimal.ZERO);
            }
            statement.setInt(25, articulo.getIdTipoPicking());
            statement.setShort(26, articulo.getEtiqueta() ? (short)1 : (short)0);
            statement.setString(27, articulo.getFormatoEtiqueta() == null ? "" : articulo.getFormatoEtiqueta());
            statement.setString(28, articulo.getFormatoEtiquetaAdicional() == null ? "" : articulo.getFormatoEtiquetaAdicional());
            statement.setShort(29, articulo.getPesoVariable() ? (short)1 : (short)0);
            statement.setInt(30, articulo.getDiasCaducidad());
            statement.setInt(31, articulo.getDiasCaducado());
            statement.setInt(32, articulo.getDiasCaducidadCompra());
            statement.setShort(33, articulo.getMercanciaPeligrosa() ? (short)1 : (short)0);
            if (articulo.getIdMPClase() != null) {
                statement.setInt(34, articulo.getIdMPClase());
            } else {
                statement.setNull(34, java.sql.Types.NULL);
            }
            if (articulo.getIdMPTipoTransporte() != null) {
                statement.setInt(35, articulo.getIdMPTipoTransporte());
            } else {
                statement.setNull(35, java.sql.Types.NULL);
            }
            if (articulo.getIdMPGrupoEmbalaje() != null) {
                statement.setInt(36, articulo.getIdMPGrupoEmbalaje());
            } else {
                statement.setNull(36, java.sql.Types.NULL);
            }
            if (articulo.getIdMPCategoriaTransporte() != null) {
                statement.setInt(37, articulo.getIdMPCategoriaTransporte());
            } else {
                statement.setNull(37, java.sql.Types.NULL);
            }
            if (articulo.getMPCodigoUN() != null) {
                statement.setInt(38, articulo.getMPCodigoUN());
            } else {
                statement.setNull(38, java.sql.Types.NULL);
            }
            if (articulo.getMPPeso() != null) {
                statement.setBigDecimal(39, articulo.getMPPeso());
            } else {
                statement.setBigDecimal(39, BigDecimal.ZERO);
            }
            if (articulo.getIdMPFormaEnvasado() != null) {
                statement.setInt(40, articulo.getIdMPFormaEnvasado());
            } else {
                statement.setNull(40, java.sql.Types.NULL);
            }
            statement.setString(41, articulo.getMPClaseDivision() == null ? "" : articulo.getMPClaseDivision());
            statement.setString(42, articulo.getMPTexto() == null ? "" : articulo.getMPTexto());
            statement.setString(43, articulo.getMPTunel() == null ? "" : articulo.getMPTunel());
            if (articulo.getPesoAuditado() != null) {
                statement.setBigDecimal(44, articulo.getPesoAuditado());
            } else {
                statement.setBigDecimal(44, BigDecimal.ZERO);
            }
            if (articulo.getVolumenNeto() != null) {
                statement.setBigDecimal(45, articulo.getVolumenNeto());
            } else {
                statement.setBigDecimal(45, BigDecimal.ZERO);
            }
            statement.setShort(46, articulo.getVolumenCalculado());
            if (articulo.getIdClasificacion() != null) {
                statement.setInt(47, articulo.getIdClasificacion());
            } else {
                statement.setNull(47, java.sql.Types.NULL);
            }
            if (articulo.getDescripcionAmpliada() != null) {
                statement.setString(48, articulo.getDescripcionAmpliada());
            } else {
                statement.setNull(48, java.sql.Types.NULL);
            }
            statement.setShort(49, articulo.getBloqueoVentas() ? (short)1 : (short)0);
            statement.setShort(50, articulo.getBloqueoCompras() ? (short)1 : (short)0);
            if (articulo.getMinimoVentas() != null) {
                statement.setBigDecimal(51, articulo.getMinimoVentas());
            } else {
                statement.setBigDecimal(51, BigDecimal.ZERO);
            }
            if (articulo.getMinimoCompras() != null) {
                statement.setBigDecimal(52, articulo.getMinimoCompras());
            } else {
                statement.setBigDecimal(52, BigDecimal.ZERO);
            }
            statement.setShort(53, articulo.getAjustarMinimoVentas() ? (short)1 : (short)0);
            statement.setShort(54, articulo.getAjustarMinimoCompras() ? (short)1 : (short)0);
            statement.setShort(55, articulo.getSinMvtos() ? (short)1 : (short)0);
            statement.setShort(56, articulo.getPendienteVerificar() ? (short)1 : (short)0);
            if (articulo.getFechaUltimaVerificacion() != null) {
                statement.setTimestamp(57, new Timestamp(articulo.getFechaUltimaVerificacion().getTime()));
            } else {
                statement.setNull(57, java.sql.Types.NULL);
            }
            statement.setShort(58, articulo.getPackArticulo());
            if (articulo.getIdArticuloExterno() != null) {
                statement.setString(59, articulo.getIdArticuloExterno());
            } else {
                statement.setString(59,"");
            }
            if (articulo.getIdAtributoExterno() != null) {
                statement.setString(60, articulo.getIdAtributoExterno());
            } else {
                statement.setString(60, "");
            }
            if (articulo.getIdArticuloClasificacion() != null && articulo.getIdArticuloClasificacion().getIdArticuloClasificacion() != null) {
                statement.setInt(61, articulo.getIdArticuloClasificacion().getIdArticuloClasificacion());
            } else {
                statement.setNull(61, java.sql.Types.NULL);
            }
            statement.setString(62, articulo.getCodigoArancelario());
            statement.setShort(63, articulo.getPrioritarioReposicion() ? (short)1 : (short)0);
            statement.setShort(64, articulo.getNoConfirmarExpedicion() ? (short)1 : (short)0);
            statement.setBoolean(65, articulo.getExcluirReposicionUrgente()); //ExcluirReposicionUrgente.
            statement.setShort(66, articulo.getPermiteDevolucion());
            if (articulo.getIdNivelClasificacion() != null && articulo.getIdNivelClasificacion().getIdNivelClasificacion() != null) {
                statement.setInt(67, articulo.getIdNivelClasificacion().getIdNivelClasificacion());
            } else {
                statement.setNull(67, java.sql.Types.NULL);
            }
            // A packaging id that is null or empty is stored as NULL, so an empty string never
            // reaches the column.
            if (articulo.getIdMPEnvase() == null || articulo.getIdMPEnvase().getIdMPEnvase() == null || articulo.getIdMPEnvase().getIdMPEnvase().isEmpty()) {
                statement.setNull(68, java.sql.Types.NULL);
            } else {
                statement.setString(68, articulo.getIdMPEnvase().getIdMPEnvase());
            }
            // The same user id fills both creator and last modifier; on update only the modifier
            // column changes. Without a user, both are 0.
            if (usuario != null && usuario.getIdUsuario() != null)
            {
                statement.setInt(69, usuario.getIdUsuario());
                statement.setInt(70, usuario.getIdUsuario());
            } else {
                statement.setInt(69, 0);
                statement.setInt(70, 0);
            }
            if (articulo.getDiametro() != null) {
                statement.setBigDecimal(71, articulo.getDiametro());
            } else {
                statement.setBigDecimal(71, BigDecimal.ZERO);
            }
            if (articulo.getIdTipoArticulo() == null || articulo.getIdTipoArticulo().getIdTipoArticulo() == null) {
                statement.setNull(72, java.sql.Types.NULL);
            } else {
                statement.setInt(72, articulo.getIdTipoArticulo().getIdTipoArticulo());
            }
            if (articulo.getIdArticuloTipoEmbalaje() == null || articulo.getIdArticuloTipoEmbalaje().getIdArticuloTipoEmbalaje() == null) {
                statement.setNull(73, java.sql.Types.NULL);
            } else {
                statement.setInt(73, articulo.getIdArticuloTipoEmbalaje().getIdArticuloTipoEmbalaje());
            }
            if (articulo.getMPEnvaseCantidad() != null) {
                statement.setBigDecimal(74, articulo.getMPEnvaseCantidad());
            } else {
                statement.setBigDecimal(74, BigDecimal.ZERO);
            }
            statement.setInt(75, articulo.getPrioridadPicking());
            if (articulo.getIdUnidadVta() == null) {
                statement.setNull(76, java.sql.Types.NULL);
            } else {
                statement.setInt(76, articulo.getIdUnidadVta().getIdUnidad());
            }
            if (articulo.getIdArticuloDeposito() == null) {
                statement.setNull(77, java.sql.Types.NULL);
            } else {
                statement.setString(77, articulo.getIdArticuloDeposito());
            }
            // A deposit owner with id 0 is stored as NULL.
            if (articulo.getIdTerceroDeposito() != null && articulo.getIdTerceroDeposito().getIdTercero() != 0) {
                statement.setLong(78, articulo.getIdTerceroDeposito().getIdTercero());
            } else {
                statement.setNull(78, java.sql.Types.NULL);
            }
            // controlFechaFabValue was computed before the try.
            statement.setShort(79, controlFechaFabValue);
            statement.setString(80, articulo.getSeriadoExpresionRegular() != null ? articulo.getSeriadoExpresionRegular() : "");
            statement.setBoolean(81, articulo.isPreventa());
            statement.setBoolean(82, articulo.getEtiquetaParaCliente());
            if (articulo.getValoracion() != null) {
                statement.setBigDecimal(83, articulo.getValoracion());
            } else {
                statement.setBigDecimal(83, BigDecimal.ZERO);
            }
            // The upsert's row count is replaced by the group statement's count below and is never
            // reported; respuesta is the only result.
            filas = statement.executeUpdate();

            // A group id above 0 links the article to that group with an upsert. Otherwise every
            // ArticuloGrupo row of the article is deleted, so saving without a group clears any
            // earlier one. The group write runs only after the article row succeeded, because an
            // exception above skips it.
            if (articulo.getArticuloGrupo() != null && articulo.getArticuloGrupo().getArticuloGrupoPK() != null && articulo.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo() > 0) {
                statement = conf.getConexion().getConexion().prepareStatement("INSERT INTO ArticuloGrupo(idGrupo,idArticulo) \n" +
                        "values(?,?)on duplicate key update idGrupo=?");
                statement.setInt(1, articulo.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo());
                statement.setString(2, articulo.getIdArticulo());
                statement.setInt(3, articulo.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo());
            }else{
                //Elimino
                statement = conf.getConexion().getConexion().prepareStatement("DELETE FROM ArticuloGrupo WHERE idArticulo like ?");
                statement.setString(1, articulo.getIdArticulo());
            }
            filas = statement.executeUpdate();
            statement.close();

        } catch (SQLException e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } finally {
            // Under JDBC, closing a statement that is already closed has no effect, so this close
            // after the group write does nothing more.
            try {
                if (statement != null) {
                    statement.close();
                }
                if (resultSet != null) {
                    resultSet.close();
                }
                if (resultSetKey != null) {
                    resultSetKey.close();
                }
            } catch (SQLException e) { /*IGNORE*/}

        }
        // Only the catch blocks change respuesta, so a successful save returns it as constructed.
        return respuesta;
    }
	
	/**
	 * Runs caller-built SQL text with nothing bound, so the caller owns the quoting of every
	 * value. Returns true when at least one row was affected; errors print and return false.
	 */
	public boolean updateArticulo(String query) {
		int ret=0;
		try(PreparedStatement st=this.conf.getConexion().getConexion().prepareStatement(query)) {
			ret=st.executeUpdate();
		}catch (SQLException e) {
			System.out.println(e.getMessage());
			
		}
		return ret>0;
	}
	
	/**
	 * Lists articles by exact id, exact reference, main third party (idTercero), description
	 * contains and barcode. The given filters are joined with and; with none given, every article
	 * is listed.
	 */
	public List<Articulo> getArticulos(String idArticulo, String referencia, Integer idProveedor, String descripcion, String codBarras){
		List<Articulo> l= new ArrayList<>();
		// sql holds only the WHERE part: the first filter present opens it with where, and later
		// ones add and.
		String sql="";
		// Valores de los filtros, en el orden de sus '?' en la consulta
		List<Object> params = new ArrayList<>();
		 
		try{
			if(idArticulo!= null && !idArticulo.isEmpty()) {
				sql+="where a.idArticulo=?";
				params.add(idArticulo);
			}
			if(referencia!= null && !referencia.isEmpty()) {
				if(sql.isEmpty()) {
					sql+="where a.referencia=?";
				}else {
					sql+=" and a.referencia=?";
				}
				params.add(referencia);
			}
			if(idProveedor!=null) {
				if(sql.isEmpty()) {
					sql+="where a.idTercero=?";
				}else {
					sql+=" and a.idTercero=?";
				}
				params.add(idProveedor);
			}
			if(descripcion!= null && !descripcion.isEmpty()) {
				if(sql.isEmpty()) {
					sql+="where a.descripcion like ?";
				}else {
					sql+=" and a.descripcion like ?";
				}
				params.add("%"+descripcion+"%");
			}
			// The barcode is bound without %, so LIKE matches it exactly unless the caller
			// includes % or _.
			if(codBarras!= null && !codBarras.isEmpty()) {
				if(sql.isEmpty()) {
					sql+="where a.codigo_barras like ?";
				}else {
					sql+=" and a.codigo_barras like ?";
				}
				params.add(codBarras);
			}
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(
					"select \n" 
					+ SQL_CONSULTA_ARTICULO
					+"\nfrom Articulo a \n"
					+ "left join Familia f ON a.idFamilia=f.idFamilia \n"
					+ "left join Marca m on a.idMarca=m.idMarca \n"
					+ "left join Tercero ter on ter.idTercero=a.idTercero \n"
					+ "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
					+ "left join Tercero ters on ters.idTercero=a.idTerceroSecundario \n"
					+ "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
					+ "left join Unidad un on un.idUnidad=a.idUnidad "
					+ "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
					+ "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
					+ "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo "
					+ sql)) {
				// setObject lets the Integer id and the String values share one list. Values are
				// bound in the order their markers were appended.
				for (int i = 0; i < params.size(); i++) {
					st.setObject(i + 1, params.get(i));
				}
				try (ResultSet rs = st.executeQuery()) {
					while (rs.next()) {
						Articulo a = rellenaArticulo(rs,"a");
						a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
						a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs,"terd"));
						l.add(a);
					}
				}
			}
		}catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		return l;
	}
	

	// Para comprobar si existe un artículo con un idNivelClasificacion determinado
	public boolean articuloConNivelClasificacion(int idNivelClasificacion) {
	    // SELECT 1 with LIMIT 1 answers whether any article exists without counting them all.
	    boolean articuloConIdAsignado = false;

	    // La consulta SQL
	    try (PreparedStatement st = this.conf.getConexion().getConexion()
	            .prepareStatement("SELECT 1 FROM Articulo WHERE idNivelClasificacion =  ? LIMIT 1")) {

	        st.setInt(1, idNivelClasificacion);
	        try (ResultSet rs = st.executeQuery()) {
	            if (rs.next()) {
	                // Si hay al menos un resultado, significa que hay un artículo con el idNivelClasificacion indicado
	                articuloConIdAsignado = true;
	            }
	        }
	    } catch (SQLException e) {
	        // Manejo de error si ocurre algún problema con la conexión o ejecución
	        System.out.println(e.getMessage());
	    }

	    return articuloConIdAsignado;
	}
	

	/***
	 * @param a articulo a borrar.
	 * @return r objeto Respuesta que tiene info de la ejecución.
	 */
	public Respuesta deleteArticulo(Articulo a) {
		// Validation errors are thrown as Exception and land in the generic catch, so the message
		// carries only the function label. SQL errors get the not-deleted text. A delete that
		// matches no row is still reported as success.
		String funcion=this.getClass().getName() + ".deleteArticulo";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try {
			if(a==null) throw new Exception("Objeto Articulo es nulo.");
			
			if(a.getIdArticulo()==null || a.getIdArticulo().equals("")) throw new Exception("idArticulo nulo o vacío");
			
			String sql = "delete from Articulo  where idArticulo = ? ";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.setString(1,a.getIdArticulo());
			st.executeUpdate();
		}catch(SQLException e) {
			String mensaje=funcion+": No se ha borrado el Articulo seleccionado.\n"+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}catch(Exception e){
			String mensaje=funcion+": "+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}finally {
			try {
				if(st!=null) st.close();
			} catch (SQLException e) {
				//No hacer nada.
			}
		}
		return r;
	}
	
	/**
	 * Same as deleteArticulo, for the custom Articulo type. It also reports under the label
	 * deleteArticulo, so log lines from both look alike.
	 */
	public Respuesta deleteArticuloCustom(es.landezo.ittws.controllers.entities.custom.Articulo a) {
		String funcion=this.getClass().getName() + ".deleteArticulo";
		Respuesta r = new Respuesta();
		PreparedStatement st = null;
		try {
			if(a==null) throw new Exception("Objeto Articulo es nulo.");
			
			if(a.getIdArticulo()==null || a.getIdArticulo().equals("")) throw new Exception("idArticulo nulo o vacío");
			
			String sql = "delete from Articulo  where idArticulo = ? ";
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.setString(1,a.getIdArticulo());
			st.executeUpdate();
		}catch(SQLException e) {
			String mensaje=funcion+": No se ha borrado el Articulo seleccionado.\n"+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}catch(Exception e){
			String mensaje=funcion+": "+e.getMessage();
			r.respuestaError(mensaje);
			System.out.println(mensaje);
		}finally {
			try {
				if(st!=null) st.close();
			} catch (SQLException e) {
				//No hacer nada.
			}
		}
		return r;
	}
	
	
	
	/**
	 * Builds a partial Articulo from labels made of prefijo plus the field name. Family, brand and
	 * main third party are always read from the fixed prefixes f, m and ter, whatever prefijo is.
	 * The first missing column stops the mapping: its message is printed and the half-filled
	 * object is returned.
	 */
	public static Articulo rellenaArticulo(ResultSet rs, String prefijo) {
		Articulo a=new Articulo();
		
		try {
			a.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.setDescripcion(rs.getString(prefijo+"descripcion"));
			a.setIdFamilia(FamiliaController.rellenaFamilia(rs,"f"));
			a.setIdMarca(MarcaController.rellenaMarca(rs,"m"));
			a.setReferencia(rs.getString(prefijo+"referencia"));
			a.setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
			a.setAlto(rs.getBigDecimal(prefijo+"alto"));
			a.setAncho(rs.getBigDecimal(prefijo+"ancho"));
			a.setLargo(rs.getBigDecimal(prefijo+"largo"));
			a.setVolumen(rs.getBigDecimal(prefijo+"volumen"));
			a.setControlSeries(rs.getShort(prefijo+"controlSeries"));
			a.setSeriadoExpresionRegular(rs.getString(prefijo+"seriado_expresion_regular"));
			a.setIdTercero(TerceroController.rellenaTercero(rs,"ter"));
			a.setValoracion(rs.getBigDecimal(prefijo+"valoracion"));
		} catch (SQLException e) {
			System.out.println("rellenaArticulo -> "+e.getMessage());
		}
		
		return a;
	}
	
	/**
	 * Reads only id, description, reference and barcode. Callers pass an empty prefix when the
	 * select uses plain Articulo column names.
	 */
	public static Articulo rellenaArticuloSimple(ResultSet rs, String prefijo) {
		Articulo a=new Articulo();
		
		try {
			a.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.setDescripcion(rs.getString(prefijo+"descripcion"));
			a.setReferencia(rs.getString(prefijo+"referencia"));
			a.setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
		} catch (SQLException e) {
			System.out.println("rellenaArticulo -> "+e.getMessage());
		}
		
		return a;
	}
	
	/**
	 * Mapping for list views: the basic fields plus family, brand, control, state, block, pack,
	 * verification, weight and volume.
	 */
	public static Articulo rellenaArticuloConsulta(ResultSet rs, String prefijo) {
		Articulo a=new Articulo();
		
		try {
			a.setIdArticulo(rs.getString(prefijo+"idArticulo"));
			a.setDescripcion(rs.getString(prefijo+"descripcion"));
			a.setIdFamilia(FamiliaController.rellenaFamilia(rs,"f"));
			a.setIdMarca(MarcaController.rellenaMarca(rs,"m"));
			a.setReferencia(rs.getString(prefijo+"referencia"));
			a.setCodigoBarras(rs.getString(prefijo+"codigo_barras"));
			a.setControlLotes(rs.getBoolean(prefijo+"controlLotes"));
			a.setControlCaducidad(rs.getBoolean(prefijo+"controlCaducidad"));
			a.setControlSeries(rs.getShort(prefijo+"controlSeries"));
			a.setEstado(rs.getShort(prefijo+"estado"));
			a.setBloqueoVentas(rs.getBoolean(prefijo+"bloqueoVentas"));
			a.setBloqueoCompras(rs.getBoolean(prefijo+"bloqueoCompras"));
			a.setPackArticulo(rs.getShort(prefijo+"packArticulo"));
			a.setFechaUltimaVerificacion(rs.getDate(prefijo+"fechaUltimaVerificacion"));
			a.setPendienteVerificar(rs.getBoolean(prefijo+"pendienteVerificar"));
			a.setPesoBruto(rs.getBigDecimal(prefijo+"pesoBruto"));
			a.setVolumen(rs.getBigDecimal(prefijo+"volumen"));
		} catch (SQLException e) {
			System.out.println("rellenaArticulo -> "+e.getMessage());
		}
		
		return a;
	}

    /**
     * Maps every column of SQL_CONSULTA_ARTICULO, taking nested objects from the prefixes f, ter,
     * m, un, ac, terd, ters, mpe, nc and ag. getInt and getShort give 0 for NULL, so optional ids
     * such as idMPClase come back as 0. TipoArticulo, ArticuloTipoEmbalaje and the sales unit are
     * always built, with id 0 when unset.
     */
    public static Articulo rellenaArticuloCompleto(ResultSet rs, String prefijo) {
        Articulo a = new Articulo();
        try {
            a.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            a.setDescripcion(rs.getString(prefijo + "descripcion"));
            a.setDescripcion2(rs.getString(prefijo + "descripcion2"));
            a.setReferencia(rs.getString(prefijo + "referencia"));
            a.setUnidadesPrecio(rs.getBigDecimal(prefijo + "unidadesPrecio"));
            a.setUnidadPrecio(rs.getShort(prefijo + "unidadPrecio"));
            a.setConversion1(rs.getBigDecimal(prefijo + "conversion1"));
            a.setConversion2(rs.getBigDecimal(prefijo + "conversion2"));
            a.setControlLotes(rs.getBoolean(prefijo + "controlLotes"));
            a.setControlCaducidad(rs.getBoolean(prefijo + "controlCaducidad"));
            a.setControlSeries(rs.getShort(prefijo + "controlSeries"));
            a.setPresentacion(rs.getString(prefijo + "presentacion"));
            a.setEstado(rs.getShort(prefijo + "estado"));
            a.setCodigoBarras(rs.getString(prefijo + "codigo_barras"));
            a.setIdFamilia(FamiliaController.rellenaFamilia(rs, "f"));
            a.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
            a.setIdMarca(MarcaController.rellenaMarca(rs, "m"));
            a.setIdUnidad(UnidadController.rellenaUnidad(rs, "un"));
            a.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            a.setLargo(rs.getBigDecimal(prefijo + "largo"));
            a.setAlto(rs.getBigDecimal(prefijo + "alto"));
            a.setAncho(rs.getBigDecimal(prefijo + "ancho"));
            a.setPesoBruto(rs.getBigDecimal(prefijo + "pesoBruto"));
            a.setPesoNeto(rs.getBigDecimal(prefijo + "pesoNeto"));
            a.setIdTipoPicking(rs.getInt(prefijo + "idTipoPicking"));
            a.setEtiqueta(rs.getBoolean(prefijo + "etiqueta"));
            a.setFormatoEtiqueta(rs.getString(prefijo + "formato_etiqueta"));
            a.setFormatoEtiquetaAdicional(rs.getString(prefijo + "formato_etiqueta_adicional"));
            a.setPesoVariable(rs.getBoolean(prefijo + "pesoVariable"));
            a.setDiasCaducidad(rs.getInt(prefijo + "diasCaducidad"));
            a.setDiasCaducado(rs.getInt(prefijo + "diasCaducado"));
            a.setDiasCaducidadCompra(rs.getInt(prefijo + "diasCaducidadCompra"));
            a.setMercanciaPeligrosa(rs.getBoolean(prefijo + "mercanciaPeligrosa"));
            a.setIdMPClase(rs.getInt(prefijo + "idMPClase"));
            a.setIdMPTipoTransporte(rs.getInt(prefijo + "idMPTipoTransporte"));
            a.setIdMPGrupoEmbalaje(rs.getInt(prefijo + "idMPGrupoEmbalaje"));
            a.setIdMPCategoriaTransporte(rs.getInt(prefijo + "idMPCategoriaTransporte"));
            a.setMPCodigoUN(rs.getInt(prefijo + "MPCodigoUN"));
            a.setMPPeso(rs.getBigDecimal(prefijo + "MPPeso"));
            a.setIdMPFormaEnvasado(rs.getInt(prefijo + "idMPFormaEnvasado"));
            a.setMPClaseDivision(rs.getString(prefijo + "MPClaseDivision"));
            a.setMPTexto(rs.getString(prefijo + "MPTexto"));
            a.setMPTunel(rs.getString(prefijo + "MPTunel"));
            a.setPesoAuditado(rs.getBigDecimal(prefijo + "PesoAuditado"));
            a.setVolumenNeto(rs.getBigDecimal(prefijo + "volumenNeto"));
            a.setVolumenCalculado(rs.getShort(prefijo + "volumenCalculado"));
            a.setIdClasificacion(rs.getInt(prefijo + "idClasificacion"));
            a.setDescripcionAmpliada(rs.getString(prefijo + "descripcionAmpliada"));
            a.setBloqueoVentas(rs.getBoolean(prefijo + "bloqueoVentas"));
            a.setBloqueoCompras(rs.getBoolean(prefijo + "bloqueoCompras"));
            a.setMinimoVentas(rs.getBigDecimal(prefijo + "minimoVentas"));
            a.setMinimoCompras(rs.getBigDecimal(prefijo + "minimoCompras"));
            a.setAjustarMinimoVentas(rs.getBoolean(prefijo + "ajustarMinimoVentas"));
            a.setAjustarMinimoCompras(rs.getBoolean(prefijo + "ajustarMinimoCompras"));
            a.setSinMvtos(rs.getBoolean(prefijo + "sinMvtos"));
            a.setPendienteVerificar(rs.getBoolean(prefijo + "pendienteVerificar"));
            a.setFechaUltimaVerificacion(rs.getDate(prefijo + "fechaUltimaVerificacion"));
            a.setPackArticulo(rs.getShort(prefijo + "packArticulo"));
            a.setIdArticuloExterno(rs.getString(prefijo + "idArticuloExterno"));
            a.setIdAtributoExterno(rs.getString(prefijo + "idAtributoExterno"));
            a.setIdArticuloClasificacion(ArticuloClasificacionController.rellenaArticuloClasificacion(rs, "ac"));
            a.setCodigoArancelario(rs.getString(prefijo + "codigoArancelario"));
            a.setPrioritarioReposicion(rs.getBoolean(prefijo + "prioritarioReposicion"));
            // This label differs in case from aNoConfirmarExpedicion in the select list; JDBC
            // matches column labels without regard to case.
            a.setNoConfirmarExpedicion(rs.getBoolean(prefijo + "noConfirmarExpedicion"));
            a.setExcluirReposicionUrgente(rs.getBoolean(prefijo + "excluirReposicionUrgente"));
            a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));
            a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
            a.setIdMPEnvase(MPEnvaseController.rellenaMPEnvase(rs, "mpe"));
            a.setMPEnvaseCantidad(rs.getBigDecimal(prefijo + "MPEnvaseCantidad"));
            a.setFechaAlta(rs.getTimestamp(prefijo + "FechaAlta"));
            // FechaUltModif is read with getDate and FechaAlta with getTimestamp, so only the
            // creation time keeps its time of day.
            a.setFechaUltModif(rs.getDate(prefijo + "FechaUltModif"));
            a.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
            a.setPrioridadPicking(rs.getInt(prefijo + "prioridadPicking"));
            a.setIdNivelClasificacion(NivelClasificacionController.rellenaNivelClasificacion(rs, "nc"));
            a.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            a.setArticuloGrupo(ArticuloGrupoController.rellenaArticuloGrupo(rs, "ag"));
            a.setPermiteDevolucion(rs.getShort(prefijo + "permiteDevolucion"));
            a.setDiametro(rs.getBigDecimal(prefijo + "diametro"));
            a.setIdTipoArticulo(new TipoArticulo(rs.getInt(prefijo + "idTipoArticulo")));
            a.setIdArticuloTipoEmbalaje(new ArticuloTipoEmbalaje(rs.getInt(prefijo + "idArticuloTipoEmbalaje")));
            a.setIdUnidadVta(new Unidad(rs.getInt(prefijo + "idUnidadVta")));
            a.setControlFechaFab(rs.getBoolean(prefijo + "controlFechaFab"));
            a.setIdArticuloDeposito(rs.getString(prefijo + "idArticuloDeposito"));
            a.setSeriadoExpresionRegular(rs.getString(prefijo + "seriado_expresion_regular"));
            a.setPreventa(rs.getBoolean(prefijo + "preventa"));
            a.setEtiquetaParaCliente(rs.getBoolean(prefijo + "etiquetaParaCliente"));
            a.setValoracion(rs.getBigDecimal(prefijo + "valoracion"));
        } catch (SQLException e) {
            System.out.println("rellenaArticuloCompleto -> " + e.getMessage());
        }
        return a;
    }

    /**
     * Quick search over descripcion, descripcion2, id, reference and barcode, with two optional
     * flags. controlLote 1 keeps lot-controlled articles and 2 the others. controlCaducidad 1
     * keeps articles with controlCaducidad = 0 and 2 those with 1. Other values add nothing.
     */
    public List<Articulo> buscadorSimplificado(String cadena, int controlLote, int controlCaducidad) {
        List<Articulo> l = new ArrayList<>();
        try {
            String where = "";
            if (controlLote == 1) {
                where += " and A.controlLotes = 1 ";
            } else if (controlLote == 2) {
                where += " and A.controlLotes = 0 ";
            }
            if (controlCaducidad == 1) {
                where += " and A.controlCaducidad = 0 ";
            } else if (controlCaducidad == 2) {
                where += " and A.controlCaducidad = 1 ";
            }
            // The five LIKE pieces open a parenthesis in the first piece and close it in the last,
            // so the OR group is and-ed as a whole with the flag pieces. Without cadena, all five
            // pieces disappear together and where 1 = 1 stands alone.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    " SELECT A.*, " + FamiliaController.SQL_FAMILIA + "," + MarcaController.SQL_MARCA + "," + TerceroController.SQL
                    + " FROM Articulo A "
                    + " left join Familia f on f.idFamilia = A.idFamilia left join Marca m on m.idMarca = A.idMarca left join Tercero ter on ter.idTercero = A.idTercero "
                    + " where 1 = 1 "
                    + (cadena != null && !"".equals(cadena) ? " and (A.descripcion like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.descripcion2 like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.idArticulo like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.referencia like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.codigo_barras like ?) " : "")
                    + where
            )) {
                // The five binds exist exactly when the five pieces were added, since both are
                // guarded by the same test.
                if (cadena != null && !"".equals(cadena)) {
                    st.setString(1, "%" + cadena + "%");
                    st.setString(2, "%" + cadena + "%");
                    st.setString(3, "%" + cadena + "%");
                    st.setString(4, "%" + cadena + "%");
                    st.setString(5, "%" + cadena + "%");
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // An empty prefix is used because A.* keeps Articulo's own column names.
                        // rellenaArticulo also reads the f, m and ter columns that the other
                        // controllers' select lists add.
                        l.add(rellenaArticulo(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(this.getClass().getName() + ".buscadorSimplificado -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Resolves scanned or typed text to one article id, trying steps in this order. First the
     * exact Articulo barcode, then the CodigoBarras aliases, and for 14-character input two
     * derived codes. After that the reference and the id, in the order set by busqueda_articulo. A
     * step that finds exactly one article ends the search with its id. A step that finds several
     * ends it with an empty string, so an ambiguous code is never resolved by a later step.
     */
    public String LeerArticulo(String cadena) {
        String idArticulo = "";
        // Local Respuesta in which LeerArticuloOpcion records the number of matches when a
        // reference is shared.
        es.landezo.ittwsEntidades.Respuesta ret = new es.landezo.ittwsEntidades.Respuesta();
        // cadena must not be null. Surrounding spaces are removed before every lookup, and empty
        // text returns an empty string at once.
        cadena = cadena.trim();
        if (cadena.equals("")) {
            return idArticulo;
        }
        boolean continuar = true;
        PreparedStatement st = null;
        ResultSet rs = null;
        // Grouping by the searched code makes count(*) the number of articles that share it. The
        // idArticulo column holds one of them and is used only when that count is 1.
        String SQL_COD_BARRAS = " SELECT codigo_barras, idArticulo, count(*) as total "
                + " FROM Articulo "
                + " WHERE codigo_barras = ? "
                + " GROUP BY codigo_barras ";
        // Same counting over the alias table CodigoBarras, with one article per alias row.
        String SQL_COD_BARRAS_ASOCIADO = " SELECT idCodBarras, count(*) as total, idArticulo "
                + " FROM CodigoBarras "
                + " WHERE idCodBarras = ? "
                + " GROUP BY idCodbarras ";
        try {

            String codigo_ean13, codigo_dun14;
            int digitoCtrlDun14;
            // The barcode lookups run only when Cadenas.parseInteger(cadena, 0) gives a non-zero
            // value; any other text goes straight to the reference and id lookups.
            if (Cadenas.parseInteger(cadena, 0) != 0) {
                // Buscamos primero en el campo codigo_barras de la tabla Articulo
                st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS);
                st.setString(1, cadena);
                rs = st.executeQuery();
                // One match resolves the article. Several matches stop the search with an empty
                // string. No row lets the next step try.
                if (rs.next()) {
                    if (rs.getInt("total") == 1) {
                        idArticulo = rs.getString("idArticulo");
                        continuar = false;
                    } else if (rs.getInt("total") > 1) {
                        continuar = false;
                    }

                }

                // Buscamos en los códigos de barra asociados
                if (continuar == true) {
                    // Alias barcodes are tried only when the Articulo barcode gave no row.
                    st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS_ASOCIADO);
                    st.setString(1, cadena);
                    rs = st.executeQuery();
                    if (rs.next()) {
                        if (rs.getInt("total") == 1) {
                            idArticulo = rs.getString("idArticulo");
                            continuar = false;
                        } else if (rs.getInt("total") > 1) {
                            continuar = false;
                        }
                    }
                }

                // Código de 14 dígitos: si su dígito de control DUN14 es válido, se busca por el EAN13 derivado.
                if (continuar == true && cadena.length() == 14) {
                    codigo_dun14 = cadena.substring(0, 14);
                    // The 14th character is the check digit and must equal
                    // CodigoBarras.digitoControlDUN14 computed over the code.
                    digitoCtrlDun14 = Cadenas.parseInteger(cadena.substring(13, 14), 0);
                    if (digitoCtrlDun14 == CodigoBarras.digitoControlDUN14(codigo_dun14)) {
                        // The alternative code keeps the characters at positions 2 to 12 and
                        // appends the digit that CodigoBarras.digitoControlEAN13 computes for
                        // them. It is then searched in both tables, like the scanned code.
                        codigo_ean13 = cadena.substring(1, 12);
                        codigo_ean13 += String.valueOf(CodigoBarras.digitoControlEAN13(codigo_ean13));
                        // Se hacen las mismas comprobaciones, pero con el código adaptado.

                        // Buscamos primero en el campo codigo_barras de la tabla Articulo
                        st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS);
                        st.setString(1, codigo_ean13);
                        rs = st.executeQuery();
                        if (rs.next()) {
                            if (rs.getInt("total") == 1) {
                                idArticulo = rs.getString("idArticulo");
                                continuar = false;
                            } else if (rs.getInt("total") > 1) {
                                continuar = false;
                            }

                        }

                        // Buscamos en los códigos de barra asociados
                        if (continuar == true) {
                            st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS_ASOCIADO);
                            st.setString(1, codigo_ean13);
                            rs = st.executeQuery();
                            if (rs.next()) {
                                if (rs.getInt("total") == 1) {
                                    idArticulo = rs.getString("idArticulo");
                                    continuar = false;
                                } else if (rs.getInt("total") > 1) {
                                    continuar = false;
                                }
                            }
                        }
                    }

                    if (continuar == true && cadena.substring(0, 1).equals("0")) { // Cadena con '0' delante, nos quedamos con el resto
                        // Dropping the leading zero of 14 characters leaves 13, the EAN-13 length.
                        // This step runs whether or not the check-digit step applied, as long as
                        // nothing stopped the search.
                        codigo_ean13 = cadena.substring(1, 14);
                        // Se hacen las mismas comprobaciones, pero con el código adaptado.

                        // Buscamos primero en el campo codigo_barras de la tabla Articulo
                        st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS);
                        st.setString(1, codigo_ean13);
                        rs = st.executeQuery();
                        if (rs.next()) {
                            if (rs.getInt("total") == 1) {
                                idArticulo = rs.getString("idArticulo");
                                continuar = false;
                            } else if (rs.getInt("total") > 1) {
                                continuar = false;
                            }

                        }

                        // Buscamos en los códigos de barra asociados
                        if (continuar == true) {
                            st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS_ASOCIADO);
                            st.setString(1, codigo_ean13);
                            rs = st.executeQuery();
                            if (rs.next()) {
                                if (rs.getInt("total") == 1) {
                                    idArticulo = rs.getString("idArticulo");
                                    continuar = false;
                                } else if (rs.getInt("total") > 1) {
                                    continuar = false;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no barcode step resolved the article or stopped the search.
            if (continuar == true) {
                // Si no hemos encontrado el código de barras buscamos por el identificador o por referencia

                // El orden de búsqueda depende de la configuración "busqueda_articulo".
                int busqueda_articulo = conf.ConfiguracionValorInteger("busqueda_articulo");
                if (busqueda_articulo == 0) {
                    // 0: Buscar por referencia y luego por id de artículo
                    idArticulo = LeerArticuloOpcion(cadena, 0, ret);
                    if (!idArticulo.equals("")) {
                        continuar = false;
                    } else if (ret.getCodigo() > 1) {
                        continuar = false;
                    }

                    if (continuar) {
                        idArticulo = LeerArticuloOpcion(cadena, 1, ret);
                        if (!idArticulo.equals("")) {
                            continuar = false;
                        }
                    }
                } else if (busqueda_articulo == 1) {
                    // 1: Buscar por id de artículo y luego por referencia
                    idArticulo = LeerArticuloOpcion(cadena, 1, ret);
                    if (!idArticulo.equals("")) {
                        continuar = false;
                    }

                    if (continuar) {
                        idArticulo = LeerArticuloOpcion(cadena, 0, ret);
                        if (!idArticulo.equals("")) {
                            continuar = false;
                        } else if (ret.getCodigo() > 1) {
                            continuar = false;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(this.getClass().getName() + ".LeerArticulo -> " + e.getMessage());
        } finally {
            // Comun.cerrarST closes st; rs is closed next, and a failure while closing is ignored.
            Comun.cerrarST(st);
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }

        }

        return idArticulo;
    }

    /**
     * @return idArticulo si lo encuentra (vacio si ha encontrado más de uno) y si hay múltiples lecturas las indica en el ret
     */
    public String LeerArticuloOpcion(String cadena, int opcion, es.landezo.ittwsEntidades.Respuesta ret) {
        String funcion = this.getClass().getName() + ".LeerArticuloOpcion";
        String idArticulo = "";
        PreparedStatement st = null;
        // Null text is treated as empty, which returns an empty string without running a query.
        if (cadena == null) {
            cadena = "";
        }
        if (cadena.equals("")) {
            return idArticulo;
        }

        // Without ret, the count of duplicate references is kept in a local object, so the caller
        // cannot see it.
        if (ret == null) {
            ret = new es.landezo.ittwsEntidades.Respuesta();
        }

        // opcion 0 looks up the reference and counts the matches; opcion 1 looks up the exact id.
        // Other values return an empty string.
        if (opcion == 0) {
            try {
                // Buscamos por referencia
                st = conf.getConexion().getConexion().prepareStatement(" SELECT referencia, count(*) as total, idArticulo "
                        + " FROM Articulo "
                        + " WHERE referencia = ? "
                        + " GROUP BY referencia ");
                st.setString(1, cadena);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        if (rs.getInt("total") == 1) {
                            idArticulo = rs.getString("idArticulo");
                        } else if (rs.getInt("total") > 1) {
                            // Several articles share the reference, so the count goes into ret and
                            // the id stays empty.
                            ret.setCodigo(rs.getInt("total"));
                        }
                    }
                }
            } catch (SQLException e) {
                System.out.println(funcion + " -> " + e.getMessage());
            }
        } else if (opcion == 1) {
            try {
                // Buscamos por identificador de artículo
                st = conf.getConexion().getConexion().prepareStatement(" SELECT idArticulo "
                        + " FROM Articulo "
                        + " WHERE idArticulo = ? ");
                st.setString(1, cadena);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        idArticulo = rs.getString("idArticulo");
                    }
                }
            } catch (SQLException e) {
                System.out.println(funcion + " -> " + e.getMessage());
            }
        }
        // Closes whichever statement was prepared; the result set was already closed by
        // try-with-resources.
        Comun.cerrarST(st);
        return idArticulo;
    }

    //region GET

    /* 
        Esta funcin obtiene informacin de stock.
    */
    @Deprecated
    public List<ArticuloStockCentroAlmacen> getStock(String idArticulo, int idCentro) {
        // Computes stock per warehouse of idCentro for one article, staged in a temporary MEMORY
        // table. It seeds one row per warehouse, fills stock figures from locations, then fills
        // pending outbound units. It reads all rows and finally drops the table.
        List<ArticuloStockCentroAlmacen> result = new ArrayList<>();
        String SQL = "";
        String tmpTabla = "tmp_articulostock_" + new Date().getTime();
        PreparedStatement ps =  null;
        ResultSet rs = null;
        try {
            // One row per article, centre and warehouse. Every figure defaults to 0, so the
            // columns no step fills (recibido1, reservado1, disponible1) come back as 0.
            SQL = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmpTabla + 
                  " ( \n" +
                  "  idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
                  "  idCentro INTEGER NOT NULL DEFAULT 0, \n" +
                  "  idAlmacen INTEGER NOT NULL DEFAULT 0, \n" +
                  "  CentroNombre varchar(200) NOT NULL DEFAULT '', \n" +
                  "  AlmacenNombre varchar(200) not null default '', \n" +
                  "  unidad1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  recibido1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  enviado1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  caducado1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  reservado1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  averia1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  exceso1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  no_colocado1 FLOAT NOT NULL DEFAULT 0, -- Stock no disponible es aquel que est en la Playa o en el Muelle o en un hueco de picking inverso (No se ha colocado para poder servirse / Se ha reservado para un pedido)\n" +
                  "  disponible1 FLOAT NOT NULL DEFAULT 0, \n" +
                  "  PRIMARY KEY (idArticulo, idCentro, idAlmacen) )  \n" +
                  "\n" +
                  "  ENGINE=MEMORY DEFAULT CHARSET=latin1;";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.executeUpdate();

            // Seeds one row per warehouse of the centre, excluding centre 0, so warehouses without
            // stock are listed with zeros.
            SQL = "INSERT INTO " + tmpTabla + " (idArticulo, idCentro, idAlmacen, CentroNombre, AlmacenNombre) \n" +
                  "       select ?, C.idCentro,  A.idAlmacen, C.nombre as CentroNombre, A.nombre as AlmacenNombre \n" +
                  "       from Centro C \n" +
                  "       inner join CentroAlmacen A on A.idCentro = C.idCentro \n" +
                  "       where C.idCentro <> 0 \n" +
                  "       AND   C.idCentro = " + idCentro + ";";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.setString(1, idArticulo);
            ps.executeUpdate();

            // Per warehouse: unidad1 sums all units, and noColocado sums those in zone 0 or in
            // locations of tipoHueco 6. caducado sums units of expiry-controlled articles outside
            // tipoHueco 6 and outside the zone-0 MM location whose expiry, moved diasCaducidad
            // days earlier, is now or past. averias and excesos are summed by warehouse type.
            // Example: with diasCaducidad 30, a unit expiring 30 days from today counts as
            // expired.
            SQL = "UPDATE " + tmpTabla + " A \n" + 
                  " INNER JOIN ( SELECT AH.idArticulo, AH.idCentro, AH.idAlmacen,  sum(AH.unidad1) as unidad1, \n" + 
                  "                     sum(if(AH.idZona = 0 or H.tipoHueco = 6, AH.unidad1, 0)) as noColocado, \n" + 
                  "                     sum(if(A.controlCaducidad = 1 and -- // Artculo con control de caducidad\n" + 
                  "                            H.tipoHueco <> 6 and (AH.idZona > 0 or (AH.idZona = 0 and AH.idHueco <> 'MM')) and -- No este asignado a pedido de salida\n" + 
                  "                            if(A.diasCaducidad > 0, date_add(AH.fechaCaducidad, INTERVAL (A.diasCaducidad * -1) DAY), AH.fechaCaducidad) <= now(), -- Est Caducado\n" + 
                  "                            AH.unidad1, 0)) as caducado, \n" + 
                  "                     sum(if(CA.idTipoAlmacen in (4,5,6), AH.unidad1, 0)) as averias, -- // 4 - Averia , 5 - Devolucion ; 6 - Devolucin no recuperable\n" + 
                  "                     sum(if(CA.idTipoAlmacen in (7), AH.unidad1, 0)) as excesos -- 7 - Excesos\n" + 
                  "              FROM ArticuloHueco AH \n" + 
                  "                 INNER JOIN CentroAlmacen CA on CA.idCentro = AH.idCentro and \n" + 
                  "                                                CA.idAlmacen = AH.idAlmacen \n" + 
                  "                 LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo \n" + 
                  "                 LEFT JOIN Hueco H ON H.idCentro = AH.idCentro\n" + 
                  "                 AND H.idAlmacen = AH.idAlmacen\n" + 
                  "                 AND H.idZona = AH.idZona\n" + 
                  "                 AND H.idCalle = AH.idCalle\n" + 
                  "                 AND H.idSeccion = AH.idSeccion\n" + 
                  "                 AND H.idNivel = AH.idNivel\n" + 
                  "                 AND H.idHueco = AH.idHueco\n" + 
                  "                 AND H.idSubhueco = AH.idSubhueco\n" + 
                  "              WHERE AH.idArticulo = ?\n" + 
                  "              AND   AH.idCentro = " + idCentro + "\n" + 
                  "              GROUP BY AH.idArticulo, AH.idCentro, AH.idAlmacen ) S ON S.idArticulo = A.idArticulo and \n" + 
                  "                                                                       S.idCentro = A.idCentro and \n" + 
                  "                                                                       S.idAlmacen = A.idAlmacen \n" + 
                  " SET A.unidad1 = S.unidad1, \n" + 
                  "     A.no_colocado1 = S.noColocado, \n" + 
                  "     A.caducado1 = S.caducado, \n" + 
                  "     A.averia1 = S.averias, \n" + 
                  "     A.exceso1 = S.excesos;";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.setString(1, idArticulo);
            ps.executeUpdate();
            
            // Sets enviado1, per warehouse, to the units still to serve on estado 0 orders:
            // unidad1 minus serv_unidad1 for lines not fully served.
            SQL = "UPDATE " + tmpTabla + " A  \n" + 
                  " INNER JOIN ( SELECT PSL.idArticulo, PS.idCentro, PS.idAlmacen, \n" + 
                  "                     sum(if((PSL.unidad1 - PSL.serv_unidad1) < 0,0,PSL.unidad1 - PSL.serv_unidad1)) as unidad1 \n" + 
                  "              FROM PedidoSalida PS \n" + 
                  "                 INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and PSL.unidad1 > PSL.serv_unidad1\n" + 
                  "              WHERE PS.estado = 0 and PS.idCentro = " + idCentro + "\n" + 
                  "              and   PSL.idArticulo = ?\n" + 
                  "              GROUP BY PS.idCentro, PS.idAlmacen, PSL.idArticulo ) TMP ON TMP.idArticulo = A.idArticulo and \n" + 
                  "                                                                          TMP.idCentro = A.idCentro and \n" + 
                  "                                                                          TMP.idAlmacen = A.idAlmacen \n" + 
                  " SET A.enviado1 = TMP.unidad1;";
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            ps.setString(1, idArticulo);
            ps.executeUpdate();            
    
            SQL = "select * from " + tmpTabla;
            ps = conf.getConexion().getConexion().prepareStatement(SQL);
            rs = ps.executeQuery();
            while (rs.next()) {                 
                ArticuloStockCentroAlmacen articuloStockCentroAlmacen  = new ArticuloStockCentroAlmacen();
                articuloStockCentroAlmacen.setIdCentro(rs.getInt("idCentro"));
                articuloStockCentroAlmacen.setIdAlmacen(rs.getInt("idAlmacen"));
                articuloStockCentroAlmacen.setNombreCentro(rs.getString("CentroNombre"));
                articuloStockCentroAlmacen.setNombreAlmacen(rs.getString("AlmacenNombre"));                 
                articuloStockCentroAlmacen.setUnidad1(rs.getInt("unidad1"));
                articuloStockCentroAlmacen.setRecibido1(rs.getInt("recibido1"));
                articuloStockCentroAlmacen.setEnviado1(rs.getInt("enviado1"));
                articuloStockCentroAlmacen.setCaducado1(rs.getInt("caducado1"));
                articuloStockCentroAlmacen.setReservado1(rs.getInt("reservado1"));
                articuloStockCentroAlmacen.setAveria1(rs.getInt("averia1"));
                articuloStockCentroAlmacen.setExceso1(rs.getInt("exceso1"));
                articuloStockCentroAlmacen.setNoColocado1(rs.getInt("no_colocado1"));
                articuloStockCentroAlmacen.setDisponible1(rs.getInt("disponible1"));
                
                result.add(articuloStockCentroAlmacen);
            }
            
        } catch (SQLException e) {
            System.out.println("getStock -> " + e.getMessage());
        } finally {
            // The drop runs only when some statement was prepared; IF EXISTS covers a CREATE that
            // failed.
            try {                
                if (rs != null)
                    rs.close();                
                if (ps != null) {   
                    ps = conf.getConexion().getConexion().prepareStatement("DROP TEMPORARY TABLE IF EXISTS " + tmpTabla); 
                    ps.executeUpdate();
                    ps.close();
                }
            } catch (SQLException e) {
                System.out.println(" getStock-> " + e.getMessage());
            }
        }         
        
        return result;
    }
    //endregion
    
    public boolean articuloAsignadoAOtroIdTerceroDeposito(String idArticulo, long idTerceroDeposito) {
        // ifnull replaces a missing owner with the owner being asked about, so an article without
        // an owner counts as free. Example: stored owner 7 asked with 7 gives 0 (false), asked
        // with 9 gives 1 (true). A missing article also gives false.
        boolean ret = false;
        try {
            String sql = "SELECT if(ifnull(idTerceroDeposito, " + idTerceroDeposito + ") = " + idTerceroDeposito + ", 0, 1) as asignadoAOtroTercero\n" +
                         "FROM Articulo \n" +
                         "WHERE idArticulo = ?;";
            
            try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sql)) {
                ps.setString(1, idArticulo);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) {
                        ret = rs.getBoolean("asignadoAOtroTercero");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());            
        }
        return ret;
    }
    
    public List<Articulo> getArticulosExportacion() {
        // 0 lists every article.
        return getArticulosExportacion(0L);
    }
    
    /**
     * Export rows with the unit text and the supplier code. A positive idTercero filters on
     * idTerceroDeposito, the deposit owner, not on the main third party that is joined for
     * cod_proveedor.
     */
    public List<Articulo> getArticulosExportacion(long idTercero) {
        List<Articulo> result = new ArrayList<>();
        try {
            String sql = "SELECT A.*, U.texto, T.cod_proveedor \n" +
                         "FROM Articulo A \n" +
                         "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad\n" +
                         "LEFT JOIN Tercero T ON T.idTercero = A.idTercero\n";
            if (idTercero > 0) {
                sql += "WHERE A.idTerceroDeposito = " + idTercero;
            }
            
            try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        Articulo articulo = new Articulo();
                        articulo.setIdArticulo(rs.getString("idArticulo"));
                        articulo.setDescripcion(rs.getString("descripcion"));
                        // Unidad and Tercero are built from the article's ids; a NULL id reads as
                        // 0.
                        articulo.setIdUnidad(new Unidad(rs.getInt("idUnidad")));
                        articulo.getIdUnidad().setTexto(rs.getString("texto"));  
                        articulo.setReferencia(rs.getString("referencia"));  
                        articulo.setCodigoBarras(rs.getString("codigo_barras"));
                        articulo.setVolumen(rs.getBigDecimal("volumen"));
                        articulo.setLargo(rs.getBigDecimal("largo"));
                        articulo.setAlto(rs.getBigDecimal("alto"));
                        articulo.setAncho(rs.getBigDecimal("ancho"));
                        articulo.setPesoBruto(rs.getBigDecimal("pesoBruto"));
                        articulo.setPesoNeto(rs.getBigDecimal("pesoNeto"));
                        articulo.setIdArticuloClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion")));
                        articulo.setControlLotes(rs.getBoolean("controlLotes"));
                        articulo.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                        articulo.setEstado(rs.getShort("estado"));
                        articulo.setIdTercero(new Tercero(rs.getLong("idTercero")));
                        articulo.getIdTercero().setCodProveedor(rs.getString("cod_proveedor"));
                        articulo.setIdFamilia(new Familia(rs.getString("idFamilia")));
                        articulo.setIdMarca(new Marca(rs.getString("idMarca")));                
                        articulo.setPresentacion(rs.getString("presentacion"));
                        articulo.setControlSeries(rs.getShort("controlSeries"));
                        articulo.setIdTipoPicking(rs.getInt("idTipoPicking"));
                        articulo.setIdArticuloClasificacion(new ArticuloClasificacion(rs.getInt("idArticuloClasificacion")));
                        articulo.setMinimoVentas(rs.getBigDecimal("minimoVentas"));
                        articulo.setAjustarMinimoVentas(rs.getBoolean("ajustarMinimoVentas"));
                        articulo.setMinimoCompras(rs.getBigDecimal("minimoCompras"));
                        articulo.setAjustarMinimoCompras(rs.getBoolean("ajustarMinimoCompras"));
                        articulo.setPackArticulo(rs.getShort("packArticulo"));
                        articulo.setBloqueoVentas(rs.getBoolean("bloqueoVentas"));
                        articulo.setBloqueoCompras(rs.getBoolean("bloqueoCompras"));
                        articulo.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                        articulo.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));

                        result.add(articulo);
                    }
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return result;
    }

	/**
	 * Per-article summary of the listed outbound orders. It reports units requested, served and
	 * pending, the stock on pallets in zone 0 location PP of the warehouse, and the same figures
	 * in boxes. The order ids are copied into a temporary table that the main query joins.
	 */
	public List<ArticuloCustom> getArticulosByPedidosSalida(List<PedidoSalida> listaPedidosSalida, int idCentro, int idAlmacen) {

		String funcion = "ArticuloController.getArticulosByPedidosSalida";

		List<ArticuloCustom> l = new ArrayList<>();

		// Stays 0 when no unit of idTipoUnidad 2 exists; the ArticuloUnidad join then finds
		// nothing and conversion stays at 1.
		int idUnidad = 0;
		// Divisor for the box figures. It starts at 1 and is replaced only by a positive
		// conversion from a row.
		double conversion = 1;

		// An empty or null list returns an empty result before any table is created.
		if (listaPedidosSalida == null || listaPedidosSalida.isEmpty()) {
			return l;
		}

		PreparedStatement st = null;
		ResultSet rs = null;
		String temp_sql;

		GregorianCalendar gc = new GregorianCalendar();
		long milis = gc.getTimeInMillis();
		// The millisecond suffix gives each call its own table name.
		String nombre_temporal = "tmp_pedidoSalida" + milis;

		try {
			//--------------------------------------------------------------
			// Obtenemos el ID de la unidad de tipo 2, usada para la conversión a cajas
			try (
					PreparedStatement stUnidad = conf.getConexion().getConexion().prepareStatement("SELECT idUnidad FROM Unidad WHERE idTipoUnidad=2;");
					ResultSet rsUnidad = stUnidad.executeQuery();
					) {
				if (rsUnidad.next())
					idUnidad = rsUnidad.getInt("idUnidad");
			}
			//--------------------------------------------------------------

			//INICIO - Crear tabla temporal con los pedidos de salida

			temp_sql = "DROP TEMPORARY TABLE IF EXISTS " + nombre_temporal + ";";
			// Dropping first clears any table of the same name left in this session.
			st = conf.getConexion().getConexion().prepareStatement(temp_sql);
			st.executeUpdate();

			temp_sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + nombre_temporal + " ( \n"
					+ "      idPedidoSalida int(11) NOT NULL,\n"
					+ "      PRIMARY KEY (idPedidoSalida) \n"
					+ " ) ENGINE=MyISAM;";
			st = conf.getConexion().getConexion().prepareStatement(temp_sql);
			st.executeUpdate();

			if (listaPedidosSalida != null && !listaPedidosSalida.isEmpty()) {
				for (PedidoSalida ps : listaPedidosSalida) {
					// One INSERT per order, with the id written in as a number. A repeated id
					// breaks the primary key, and the SQLException ends the method with an empty
					// list.
					temp_sql = "INSERT INTO " + nombre_temporal + " (idPedidoSalida)\n"
							+ "values ("+ps.getIdPedidoSalida()+")";
					st = conf.getConexion().getConexion().prepareStatement(temp_sql);
					st.executeUpdate();
				}
			}

			//FIN - Crear tabla temporal con los pedidos de salida

			String sql = "SELECT  PSL.idArticulo, PS.idPedidoSalida, A.referencia, A.descripcion, A.codigo_barras,\n"
					+ "        sum(if(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1)) as unidades_pedidas,\n"
					+ "        sum(PSL.serv_unidad1) as unidades_servidas,\n"
					+ "        sum(if(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) - PSL.serv_unidad1) as unidades_pendientes, \n"
					+ "        sum(PSL.unidad1) as pedido,\n"
					+ "        sum(PSL.cantidadOriginal) as pedido_original,\n"
					+ "        ifnull(AU.conversion, 0) as conversion, \n"
					+ "        (SELECT ifnull(sum(PL.unidad1), 0) as total_stock\n"
					+ "             FROM Palet P\n"
					+ "             INNER JOIN PaletLinea PL ON PL.sscc = P.sscc\n"
					+ "             WHERE P.idCentro = " + idCentro + "\n"
					+ "             AND P.idAlmacen = " + idAlmacen + "\n"
					+ "             AND P.idZona = 0\n"
					+ "             AND P.idHueco = 'PP'"
					+ "             AND PL.idArticulo = A.idArticulo\n"
					+ "        )  as total_stock\n"
					+ "FROM PedidoSalida PS\n"
					+ "INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = PS.idPedidoSalida and\n"
					+ "                                    PSL.unidad1 > 0 and \n"
					+ "                                    (if(PSL.cantidadOriginal > 0, PSL.cantidadOriginal, PSL.unidad1) - PSL.serv_unidad1) > 0 \n"
					+ "INNER JOIN Articulo A on A.idArticulo = PSL.idArticulo \n"
					+ "LEFT JOIN ArticuloUnidad AU on AU.idArticulo=A.idArticulo and AU.idUnidad="+idUnidad+" \n"
					+ "INNER JOIN " + nombre_temporal + " T on T.idPedidoSalida = PS.idPedidoSalida \n"
					+ "AND   PS.estado = 0 \n"
					+ "GROUP BY 1\n"
					+ "ORDER BY PS.prioridad DESC, PS.fecha, PS.idPedidoSalida";
			
			// Writes the full SQL to standard output on every call.
			System.out.println(sql);

			// Requested units are cantidadOriginal when positive, else unidad1; pending is that
			// minus served. Example: cantidadOriginal 0, unidad1 10 and 4 served give 10 requested
			// and 6 pending. Lines with nothing pending are excluded by the join, and PS.estado =
			// 0 sits in the join on the temporary table. GROUP BY 1 sums per article across all
			// listed orders.
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();

			while (rs.next()) {
				// Example: 25 units with conversion 12 give 2.0833 boxes after rounding to 4
				// decimals.
				if (rs.getDouble("conversion") > 0) {
					conversion = rs.getDouble("conversion");
				}
				ArticuloCustom ac = new ArticuloCustom();
				ac.setIdArticulo(rs.getString("idArticulo"));
				ac.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
				ac.setReferencia(rs.getString("referencia"));
				ac.setDescripcion(rs.getString("descripcion"));
				ac.setCodigoBarras(rs.getString("codigo_barras"));
				ac.setTotalPedido(rs.getDouble("unidades_pedidas"));
				ac.setTotalPedidoCajas(Matematicas.redondea(rs.getDouble("unidades_pedidas") / conversion,4));
				ac.setTotalServido(rs.getDouble("unidades_servidas"));
				ac.setTotalServidoCajas(Matematicas.redondea(rs.getDouble("unidades_servidas") / conversion,4));
				ac.setTotalPendiente(rs.getDouble("unidades_pendientes"));
				ac.setTotalPendienteCajas(Matematicas.redondea(rs.getDouble("unidades_pendientes") / conversion,4));
				ac.setTotalPedidoOriginal(rs.getDouble("pedido_original"));
				ac.setTotalStock(rs.getDouble("total_stock"));
				ac.setTotalStockCajas(Matematicas.redondea(rs.getDouble("total_stock") / conversion,4));
				// Weight and box totals are not computed here and are set to 0.
				ac.setTotalKilos(0.0);
				ac.setTotalCajas(0.0);
				l.add(ac);
			}

		} catch (SQLException e) {

			System.out.println(e.getMessage());

		} finally {
			
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ex) {
					Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, ex);
				}
			// The drop runs only when a statement was prepared; conf.cerrarST then closes it.
			if (st != null) {
				try {

					temp_sql = "DROP TEMPORARY TABLE IF EXISTS " + nombre_temporal + ";";
					st = conf.getConexion().getConexion().prepareStatement(temp_sql);
					st.executeUpdate();

					conf.cerrarST(st);

				} catch (SQLException ex) {
					Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, ex);
				}

			}
			// conf.dropTemporaryTable is also called for the same name, whether or not the drop
			// above ran.
			conf.dropTemporaryTable(nombre_temporal, funcion);

		}

		return l;

	}

	/**
	 * Lists articles held in zone-0 locations of certain types, in warehouses of types 1 to 3,
	 * that lack an ArticuloLang row for at least one of up to five countries. Each row also
	 * carries a purchase date, the centre's sales ranking class, and whether an open order dated
	 * on or after fechaPedidos contains the article.
	 */
	public List<ArticuloEtiquetado> getArticulosSinEtiquetado(
			List<Integer> centros,
			List<String> paises,
			Date fechaPedidos) {
		List<ArticuloEtiquetado> l = new ArrayList<>();

		// Accepts one to five countries, matching the number of etiqueta/etiquetado pairs mapped
		// below. Outside that range the message is printed and an empty list returned.
		if (paises == null || paises.isEmpty() || paises.size() > 5) {
			System.out.println("Seleccione un máximo de 5 Países");
			return l;
		}

		String select = "concat(C.idCentro,' - ', C.nombre) as centro, C.idCentro as idCentro, A.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n";
		String leftJoin = "";
		String having = "HAVING ";
		String sql;

		int counter = 1;
		// Country n adds the columns etiquetaN (flag of its ArticuloLang row, 0 when missing) and
		// etiquetadoN (1 when the row exists). It also adds a LEFT JOIN ALn whose country is bound
		// as parameter n, and an OR term. Example: PT and IT give HAVING etiquetado1 = 0 OR
		// etiquetado2 = 0.
		for (String pais : paises) {
			select += "if(AL" + counter + ".etiqueta IS NULL, 0, AL" + counter + ".etiqueta) as etiqueta" + counter + ", if(AL" + counter + ".etiqueta IS NULL, 0, 1) as etiquetado" + counter + ", \n";
			// El país se enlaza como parámetro de la consulta final
			leftJoin += "LEFT JOIN ArticuloLang AL" + counter + " ON AL" + counter + ".idArticulo = TMP.idArticulo AND AL" + counter + ".idPais = ?\n";
			having += " etiquetado" + counter + " = 0 OR";
			counter++;
		}
		select += " ifnull(if(1= 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') as clasificacion,\n\tTMP.fechaUltCompra as ultimaCompra, \n\tif((SELECT if(PSL.idArticulo IS NULL, 0, 1) \n\t\tFROM PedidoSalidaLinea PSL \n\t\tLEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = PSL.idPedidoSalida\n\t\tWHERE PS.estado = 0\n\t\tAND PS.fecha >= '" + Fecha.formateaFechaHoraEng(fechaPedidos) + "'\n\t\tAND PSL.idArticulo = TMP.idArticulo\n\t\tLIMIT 1) is null, 0 , 1) as enPedido";
		// The class expression contains the constant test 1 = 0 and so always takes
		// vta_clasificacion. enPedido is 1 when a line of an estado 0 order dated on or after
		// fechaPedidos has the article; the date is written in as text by
		// Fecha.formateaFechaHoraEng. AR joins the per-centre ranking.
		leftJoin += "LEFT JOIN Centro C  \t            ON C.idCentro = TMP.idCentro\n"
				+ "LEFT JOIN Articulo A               ON A.idArticulo = TMP.idArticulo\n"
				+ "LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = TMP.idArticulo AND AR.idCentro = TMP.idCentro\n";

		// Removes the trailing OR, leaving only the terms.
		having = having.substring(0, having.length() - 2);
		// Both names use a millisecond suffix, but tmp1 comes from a second call to getTime, so
		// the two suffixes may differ.
		String articulosSinEtiquetado = "tmp_articulos_sin_etiquetado" + (new Date().getTime());
		String tmp1 = "tmp_1_" + (new Date().getTime());

		PreparedStatement st = null;
		ResultSet rs = null;

		try {

			sql = "DROP TEMPORARY TABLE IF EXISTS " + articulosSinEtiquetado + ";";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// Keyed by idArticulo only. The GROUP BY AH.idArticulo that fills it keeps one centre
			// per article, the one MySQL takes from the grouped rows.
			sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + articulosSinEtiquetado + " ( \n"
					+ "      idCentro int(10) unsigned NOT NULL,\n"
					+ "      idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"
					+ "      fechaUltCompra datetime default null,\n"
					+ "      PRIMARY KEY (idArticulo) \n"
					+ " ) ENGINE=MyISAM;";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = "INSERT INTO " + articulosSinEtiquetado + " (idCentro, idArticulo)\n"
					+ "SELECT AH.idCentro, AH.idArticulo\n"
					+ "FROM ArticuloHueco AH\n"
					+ "LEFT JOIN CentroAlmacen CA \t\tON CA.idCentro = AH.idCentro AND CA.idAlmacen = AH.idAlmacen\n"
					+ "LEFT JOIN Hueco H                    ON H.idCentro = AH.idCentro AND H.idAlmacen = AH.idAlmacen AND H.idZona = AH.idZona AND H.idCalle = AH.idCalle AND H.idSeccion = AH.idSeccion AND H.idNivel = AH.idNivel AND H.idHueco = AH.idHueco AND H.idSubhueco = AH.idSubhueco \n";

			// List.toString gives [1, 2], and stripping the brackets leaves 1, 2 for IN. Without
			// centros, every centre above 0 counts.
			if (centros != null && !centros.isEmpty()) {
				sql += "WHERE AH.idCentro IN (" + centros.toString().substring(1, centros.toString().length() - 1) + ")\n";
			} else {
				sql += "WHERE AH.idCentro > 0\n";
			}
			// Stock qualifies only in zone 0 outside location MM, in locations of tipoHueco 1, 2
			// or 5 and warehouses of idTipoAlmacen 1 to 3.
			sql += "AND H.tipoHueco IN (1,2,5)\n"
					+ "AND (AH.idZona = 0 AND AH.idHueco <> 'MM') \n"
					+ "AND CA.idTipoAlmacen IN (1,2,3)\n"
					+ "GROUP BY AH.idArticulo;";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			//INICIO - Obtenemos la fecha de última compra del artículo
			sql = "DROP TEMPORARY TABLE IF EXISTS " + tmp1;
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmp1 + " (\n"
					+ "  `idArticulo` varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"
					+ "  `fecha` datetime NOT NULL DEFAULT '1900-01-01 00:00:00',\n"
					+ "  PRIMARY KEY (idArticulo)   \n"
					+ ") ENGINE=MyISAM DEFAULT CHARSET=latin1;";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// A purchase date (movement tipo 1) is taken per article from each of two fixed centre
			// and warehouse pairs. Where both give one, ON DUPLICATE KEY UPDATE keeps the later
			// date. Articles with no purchase keep a NULL date.
			sql = "INSERT INTO " + tmp1 + "(idArticulo, fecha)\n"
					+ "SELECT TMP.idArticulo, MA.fecha\n"
					+ "FROM " + articulosSinEtiquetado + " TMP\n"
					+ "INNER JOIN MovimientoArticulo MA ON (MA.idCentro = 90 and MA.idALmacen = 60)  AND MA.idArticulo = TMP.idArticulo AND MA.tipo = 1\n"
					+ "GROUP BY TMP.idArticulo    \n"
					+ "ON DUPLICATE KEY UPDATE fecha = if(fecha < VALUES(fecha), VALUES(fecha), fecha);";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = "INSERT INTO " + tmp1 + "(idArticulo, fecha)\n"
					+ "SELECT  TMP.idArticulo, MA.fecha\n"
					+ "FROM " + articulosSinEtiquetado + " TMP\n"
					+ "INNER JOIN MovimientoArticulo MA ON (MA.idCentro = 91 and MA.idALmacen = 65) AND MA.idArticulo = TMP.idArticulo AND MA.tipo = 1\n"
					+ "GROUP BY TMP.idArticulo    \n"
					+ "ON DUPLICATE KEY UPDATE fecha = if(fecha < VALUES(fecha), VALUES(fecha), fecha);";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// Copies the date into the main table. tmp1 is dropped right after, because nothing
			// else reads it.
			sql = "UPDATE " + tmp1 + " T\n"
					+ "INNER JOIN " + articulosSinEtiquetado + " TMP ON TMP.idArticulo = T.idArticulo\n"
					+ "SET TMP.fechaUltCompra = T.fecha;";

			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = "DROP TEMPORARY TABLE IF EXISTS " + tmp1;
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			//FIN - Obtenemos la fecha de última compra del artículo
			sql = "SELECT " + select + " \n"
					+ "FROM " + articulosSinEtiquetado + " TMP\n"
					+ leftJoin
					+ having;

			// The only markers are the country codes in the LEFT JOINs, bound in the order the
			// joins were built; the date was written into the text.
			st = conf.getConexion().getConexion().prepareStatement(sql);
			int indicePais = 1;
			for (String pais : paises) {
				st.setString(indicePais++, String.valueOf(pais));
			}
			rs = st.executeQuery();

			while (rs.next()) {
				ArticuloEtiquetado a = new ArticuloEtiquetado();
				a.setIdCentro(rs.getInt("idCentro"));
				a.setCentro(rs.getString("centro"));
				// An empty prefix reads A's plain column names.
				a.setArticulo(rellenaArticuloSimple(rs, ""));

				a.setEtiqueta1(rs.getBoolean("etiqueta1"));
				a.setEtiquetado1(rs.getBoolean("etiquetado1"));

				// The etiquetaN columns exist only for the countries given, so each pair is read
				// only up to paises.size().
				if (paises.size() > 1) {
					a.setEtiqueta2(rs.getBoolean("etiqueta2"));
					a.setEtiquetado2(rs.getBoolean("etiquetado2"));
				}
				if (paises.size() > 2) {
					a.setEtiqueta3(rs.getBoolean("etiqueta3"));
					a.setEtiquetado3(rs.getBoolean("etiquetado3"));
				}
				if (paises.size() > 3) {
					a.setEtiqueta4(rs.getBoolean("etiqueta4"));
					a.setEtiquetado4(rs.getBoolean("etiquetado4"));
				}
				if (paises.size() > 4) {
					a.setEtiqueta5(rs.getBoolean("etiqueta5"));
					a.setEtiquetado5(rs.getBoolean("etiquetado5"));
				}

				a.setFechaUltimaCompra(rs.getDate("ultimaCompra"));
				a.setIncluidoEnPedidoSalida(rs.getBoolean("enPedido"));
				a.setClasificacion(rs.getString("clasificacion"));
				l.add(a);

			}

		} catch (SQLException e) {
			System.out.println(" getArticulosSinEtiquetado -> " + e.getMessage());
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ex) {
					System.out.println(" getArticulosSinEtiquetado -> " + ex.getMessage());
				}
			}
			// Drops both tables when a statement was prepared. tmp1 is normally gone already,
			// which IF EXISTS tolerates.
			if (st != null) {
				try {
					sql = "DROP TEMPORARY TABLE IF EXISTS " + articulosSinEtiquetado + ";";
					st = conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();

					sql = "DROP TEMPORARY TABLE IF EXISTS " + tmp1 + ";";
					st = conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();

					st.close();
				} catch (SQLException ex) {
					System.out.println(" getArticulosSinEtiquetado -> " + ex.getMessage());
				}
			}
		}

		return l;
	}
	
	/**
	 * Summarises one article across all centres as a UNION of seven selects. Each select fills its
	 * own figures with 0 in the rest, and the outer select sums them into a single row. Every
	 * inner select aggregates without GROUP BY, as does the outer one, so the list holds one
	 * element. UNION drops identical rows, which only happens for all-zero rows, so the sums are
	 * unaffected.
	 */
	public List<ArticuloStockCentroAlmacen> getStockArticulo(String idArticulo) {
	    List<ArticuloStockCentroAlmacen> stocks = new ArrayList<>();
	    // Located, Playa, Suelo and Muelle stock come from warehouses with idTipoAlmacen below 4:
	    // zone above 0, then zone 0 in PP, SS and MM. Type 4 feeds udsDevolucion. Pending to serve
	    // comes from estado 0 outbound lines and pending to receive from estado 0 inbound lines.
	    // The admission figure limits the latter to orders in admissions of state 0 to 2 and to
	    // lines not fully received.
	    try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
	        "\tselect sum(t.stockUbicado) as stockUbicado,\n" +
	        "\t\t\t\tsum(t.stockPlaya) AS stockPlaya,\n" +
	        "\t\t\t\tsum(t.stockSuelo) AS stockSuelo,\n" +
	        "\t\t\t\tsum(t.stockMuelle) AS stockMuelle,\n" +
	        "                sum(t.udsPdteServir) as udsPdteServir,\n" +
	        "                sum(t.udsPdteRecibir) as udsPdteRecibir,\n" +
	        "                sum(t.udsPdteRecibirAdmision) as udsPdteContar,\n" +
	        "                sum(t.udsPdteRecibirAdmision) as udsPdteRecibirAdmision,\n" +
	        "                sum(t.udsContadas) as udsContadas,\n" +
	        "                sum(t.udsReservadas) as udsReservadas,\n" +
	        "                sum(t.udsDevolucion) as udsDevolucion,\n" +
	        "                sum(t.udsPdteServirCola) as udsPdteServirCola  \n" +
	        "\tfrom\t(select \n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona > 0,ah.unidad1,0) ),0),0) as stockUbicado,\n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona = 0 and ah.idHueco = 'PP',ah.unidad1,0) ),0),0) AS stockPlaya,\n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona = 0 and ah.idHueco = 'SS',ah.unidad1,0) ),0),0) AS stockSuelo,\n" +
	        "\t\t\t\tifnull(if(idTipoAlmacen<4,sum( if(ah.idZona = 0 and ah.idHueco = 'MM',ah.unidad1,0) ),0),0) AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                ifnull(if(idTipoAlmacen=4,sum(ah.unidad1),0),0) as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola \n" +
	        "\t\t\tfrom  ArticuloHueco ah \n" +
	        "            inner join CentroAlmacen ca on ah.idCentro = ca.idCentro and ah.idAlmacen = ca.idAlmacen and ca.idTipoAlmacen <= 4\n" +
	        "\t\t\twhere  ah.idArticulo=?            \n" +
	        "\t\t\tunion\n" +
	        "\t\t\tselect \n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                sum(if((psl.unidad1 > psl.serv_unidad1),(psl.unidad1 - psl.serv_unidad1),0)) as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola                 \n" +
	        "\t\t\tfrom (PedidoSalida ps inner join PedidoSalidaLinea psl on((ps.idPedidoSalida = psl.idPedidoSalida))) \n" +
	        "\t\t\twhere (ps.estado = 0) and psl.idArticulo=?\n" +
	        "\t\t\tunion           \n" +
	        "             select \n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                sum(pel.unidad1 - pel.ent_unidad1) as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola                    \n" +
	        "\t\t\tfrom PedidoEntrada pe \n" +
	        "            inner  join PedidoEntradaLinea pel on pe.idPedidoEntrada = pel.idPedidoEntrada\n" +
	        "\t\t\twhere pe.estado = 0   and pel.idArticulo=?\n             " +
	        "union\n" +
	        "            (select \n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                sum(pel.unidad1 - pel.ent_unidad1)  as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "\t\t\t\t0 as udsPdteServirCola \n" +
	        "\t\t\t\t\tfrom ( select ape.idPedidoEntrada \n" +
	        "\t\t\t\t\t\tfrom Admision ad \n" +
	        "\t\t\t\t\t\tinner join AdmisionPedidoEntrada ape on ad.idAdmision=ape.idAdmision\n" +
	        "                        where ad.estado in (0,1,2) group by ape.idPedidoEntrada) as t\n" +
	        "\t\t\t\t\tinner join PedidoEntrada pe on t.idPedidoEntrada=pe.idPedidoEntrada\n" +
	        "\t\t\t\t\tinner  join PedidoEntradaLinea pel on pe.idPedidoEntrada = pel.idPedidoEntrada and pel.unidad1 > pel.ent_unidad1\n" +
	        "\t\t\t\t\twhere  pe.estado = 0   and pel.idArticulo=? )\n" +
	        "            union\n" +
	        "\t\t\t\t(SELECT \n" +
	        "                0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision, \n" +
	        "                sum(ifnull( M.unidad1,0)) as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "\t\t\t\t0 as udsPdteServirCola \n" +
	        "\t\t\t\t\tFROM Admision A\n" +
	        "\t\t\t\t\tINNER JOIN DocumentoMovimiento DM ON DM.idDocumentoMovimientoOrigen = 6 and DM.idAdmision = A.idAdmision\n" +
	        "\t\t\t\t\tINNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento and  M.idTipoMvto = 2 \n" +
	        "\t\t\t\t\tWHERE M.idArticulo=? and A.estado in (0,1,2))\n            " +
	        "union\n" +
	        "            select\n" +
	        "\t\t\t\t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "                0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                ifnull(sum(pl.unidad1),0) as udsReservadas,\n" +
	        "                0 as udsDevolucion,\n" +
	        "                0 as udsPdteServirCola \n" +
	        "\t\t\tfrom Palet p inner join PaletLinea pl on p.sscc = pl.sscc\n" +
	        "\t\t\twhere p.idCentro>0 and p.numero_pedido>0 and pl.idArticulo=?\n" +
	        "            union\n" +
	        "            SELECT \n" +
	        "            \t0 as stockUbicado,\n" +
	        "\t\t\t\t0 AS stockPlaya,\n" +
	        "\t\t\t\t0 AS stockSuelo,\n" +
	        "\t\t\t\t0 AS stockMuelle,\n" +
	        "                0 as udsPdteServir,\n" +
	        "                0 as udsPdteRecibir,\n" +
	        "\t\t\t\t0 as udsPdteRecibirAdmision,\n" +
	        "                0 as udsContadas,\n" +
	        "                0 as udsReservadas,\n" +
	        "                0 as udsDevolucion,    \n" +
	        "\t\t\t\tifnull(sum(if(T1.pdtePedido > T1.reservado + T1.reservado1, T1.pdtePedido - T1.reservado - T1.reservado1, 0)),0) as udsPdteServirCola \n" +
	        "\t\t\t\t\t FROM ( SELECT T.idCentro,T.idAlmacen,T.pdtePedido, ifnull(T2.reservas,0) as reservado1,\n" +
	        "\t\t\t\t\t               ifnull( (SELECT sum(PL.unidad1) as reservas \n" +
	        "\t\t\t\t\t \t\t               FROM Palet P \n" +
	        "\t\t\t\t\t \t\t                  INNER JOIN PaletLinea PL ON PL.sscc = P.sscc \n" +
	        "\t\t\t\t\t \t\t               WHERE (P.serie_pedido = T.serie and P.numero_pedido = T.numero) and \n" +
	        "\t\t\t\t\t                               P.idCentro = T.idCentro  and \n" +
	        "\t\t\t\t\t                               PL.idArticulo = T.idArticulo) \n" +
	        "\t\t\t\t\t                       ,0) as reservado\n" +
	        "\t\t\t\t\t        FROM ( SELECT   C.idCentro,C.idAlmacen,PSL.idPedidoSalida, PSL.idArticulo, \n" +
	        "\t\t\t\t\t                      if(ifnull(IPC.tipo,0) in (4,5) and ifnull(IPC.numero_pedido_reserva,0) > 0, IPC.serie_pedido_reserva, PS.serie) as serie, \n" +
	        "\t\t\t\t\t \t                  if(ifnull(IPC.tipo,0) in (4,5) and ifnull(IPC.numero_pedido_reserva,0) > 0, IPC.numero_pedido_reserva, PS.numero) as numero, \n" +
	        "\t\t\t\t\t                      if(PSL.unidad1 > serv_unidad1, PSL.unidad1 - PSL.serv_unidad1, 0) as pdtePedido, IPC.tipo\n" +
	        "\t\t\t\t\t\t\t\t      FROM Cola C \n" +
	        "\t\t\t\t\t                   INNER JOIN ColaTrabajo CT ON CT.idCola = C.idCola \n" +
	        "\t\t\t\t\t \t              INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo \n" +
	        "\t\t\t\t\t                   INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
	        "\t\t\t\t\t                                                       PSL.idArticulo = ?  and \n" +
	        "\t\t\t\t\t                                                       PSL.serv_unidad1 < PSL.unidad1 \n" +
	        "\t\t\t\t\t                   LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
	        "\t\t\t\t\t               WHERE CT.idTipoTrabajo = 2  \n" +
	        "\t\t\t\t\t               GROUP BY 1,2,3 ) T \n" +
	        "\t\t\t\t\t\t\t   LEFT JOIN ( SELECT NR.idPedidoSalida, NR.idArticulo, sum(PL.unidad1) as reservas \n" +
	        "\t\t\t\t\t                    FROM ( SELECT PS.idCentro,PSL.idPedidoSalida, PSL.idArticulo, PSLR.serie_pedido, PSLR.numero_pedido\n" +
	        "\t\t\t\t\t                           FROM Cola C\n" +
	        "\t\t\t\t\t                             INNER JOIN ColaTrabajo CT  ON CT.idCola = C.idCola \n" +
	        "\t\t\t\t\t                             INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo\n" +
	        "\t\t\t\t\t\t                            INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and \n" +
	        "\t\t\t\t\t                                                                 PSL.idArticulo = ?  and \n" +
	        "\t\t\t\t\t                                                                 PSL.unidad1 > PSL.serv_unidad1\n" +
	        "\t\t\t\t\t\t                            INNER JOIN PedidoSalidaLineaReserva PSLR ON PSLR.idPedidoSalida = PSL.idPedidoSalida and \n" +
	        "\t\t\t\t\t                                                                         PSLR.idArticulo = PSL.idArticulo \n" +
	        "\t\t\t\t\t                           WHERE CT.idTipoTrabajo = 2\n" +
	        "\t\t\t\t\t\t                          GROUP BY 1,2,3,4,5 ) NR\n" +
	        "\t\t\t\t\t\t                      INNER JOIN Palet P ON P.serie_pedido = NR.serie_pedido and\n" +
	        "\t\t\t\t\t                                             P.numero_pedido = NR.numero_pedido and\n" +
	        "\t\t\t\t\t                                             P.idCentro = NR.idCentro\n" +
	        "\t\t\t\t\t\t                      INNER JOIN PaletLinea PL ON PL.sscc = P.sscc and PL.idArticulo = NR.idArticulo\n" +
	        "\t\t\t\t\t                     GROUP BY 1,2\n" +
	        "\t\t\t\t\t\t\t\t\t     ) T2 ON T2.idPedidoSalida = T.idPedidoSalida and\n" +
	        "\t\t\t\t\t                          T2.idArticulo = T.idArticulo\n" +
	        "\t\t\t\t\t       ) T1 \n" +
	        "            ) as t;")) {
	        // Cada uno de los 8 parámetros de la consulta es el idArticulo
	        for (int i = 1; i <= 8; i++) {
	            st.setString(i, idArticulo);
	        }
	        try (ResultSet rs = st.executeQuery()) {
	            while (rs.next()) {
	                ArticuloStockCentroAlmacen stock = new ArticuloStockCentroAlmacen();
	                stock.setIdArticulo(idArticulo);
	                stock.setStockUbicado(rs.getBigDecimal("stockUbicado"));
	                stock.setStockPlaya(rs.getBigDecimal("stockPlaya"));
	                stock.setStockSuelo(rs.getBigDecimal("stockSuelo"));
	                stock.setStockMuelle(rs.getBigDecimal("stockMuelle"));
	                stock.setUdsPdteServir(rs.getBigDecimal("udsPdteServir"));
	                stock.setUdsPdteRecibir(rs.getBigDecimal("udsPdteRecibir"));
	                stock.setUdsPdteContar(rs.getBigDecimal("udsPdteContar"));
	                stock.setUdsPdteRecibirAdmision(rs.getBigDecimal("udsPdteRecibirAdmision"));
	                stock.setUdsContadas(rs.getBigDecimal("udsContadas"));
	                stock.setUdsReservadas(rs.getBigDecimal("udsReservadas"));
	                stock.setUdsDevolucion(rs.getBigDecimal("udsDevolucion"));
	                stock.setUdsPdteServirCola(rs.getBigDecimal("udsPdteServirCola"));
	                stocks.add(stock);
	            }
	        }
	    } catch (SQLException ex) {
	        System.out.println(ex.getMessage());
	    }
	    return stocks;
	}
	
	/**
	 * Este metodo busca en los articulos del idTerceroDeposito el mayor numerador
	 * (la parte final del idArticulo tras el ultimo '-')
	 * @param idTerceroDeposito ID del tercero con el que se va a buscar
	 * @return el mayor numerador encontrado, 0 si no hay ninguno
	 */
	public int getContadorIdArticuloDeposito(long idTerceroDeposito) {
		int ret = 0;
		
		//Se busca el mayor numerador de los idArticulo del tercero
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
			"SELECT CAST(substring_index(idArticulo,'-',-1) as unsigned) as numerador\n" +
			"FROM Articulo\n" +
			"WHERE idTerceroDeposito = " + idTerceroDeposito + "\n" +
			"ORDER BY 1 DESC;")) {
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					//max
					ret = rs.getInt("numerador");
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		
		return ret;
	}
		
	/**
	 * Este metodo trata de buscar un idArticulo en un tercero de deposito y lo devuelve,
	 * si no existe lo devolverá un string vacío
	 * @param idArticuloDeposito El idArticulo por el que se va a buscar en el terceros designado
	 * @param idTerceroDeposito El idTercero donde se va a buscar el idArticuloDeposito
	 * @return El idArticulo designado al idArticuloDeposito, devuelve vacío si no lo encuentra
	 */
	public String getIdArticuloDesdeIdArticuloDeposito(String idArticuloDeposito, long idTerceroDeposito) {
		String idArticulo = "";
		
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
			"SELECT idArticulo\n" +
			"FROM Articulo\n" +
			"WHERE idArticuloDeposito = ? AND idTerceroDeposito = " + idTerceroDeposito + ";")) {
			st.setString(1, idArticuloDeposito);
			try (ResultSet rs = st.executeQuery()) {
				if (rs.next()) {
					idArticulo = rs.getString("idArticulo");
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		
		return idArticulo;
	}
	
/**
 * Este metodo comprueba si existe algun articulo con el idArticulo o idArticuloDeposito especificado
 * y si pertenece al tercero indicado
 * @param id Es el idArticulo o idArticuloDeposito que se quiere buscar en la base de datos
 * @param idTercero Es el id del tercero con el que se compara el idTerceroDeposito del articulo
 * @param deposito Es verdadero si se busca un idArticuloDeposito y falso si es un idArticulo
 * @return 2 = existe y es del tercero, 1 = existe con idArticulo nulo, 0 = no existe o es de otro tercero
 */
public int compruebaArticuloDeposito(String id, long idTercero, boolean deposito) {
	int disponible = 0;
	
	try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
		    "SELECT if(idArticulo is null, 1, if(idTerceroDeposito = " + idTercero + 
		    ", 2, 0)) as disponible\n" +
		    "FROM Articulo\n" +
		    "WHERE " + (deposito ? "idArticuloDeposito" : "idArticulo") + " = ?;")) {
		st.setString(1, id);
		try (ResultSet rs = st.executeQuery()) {
			if (rs.next()) {
				disponible = rs.getInt("disponible");
			}
		}
	} catch (SQLException ex) {
		System.out.println(ex.getMessage());
	}
	
	return disponible;
}
	
	public boolean tieneStockArticulo(String idArticulo){
		boolean tStock = false;
		
		String sql = 
				"SELECT 1 \n" +
				" FROM ArticuloHueco \n" +
				" WHERE idArticulo = ? \n" +
				" LIMIT 1";
		try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);){
			st.setString(1, idArticulo);
			try (ResultSet rs = st.executeQuery()){
				if (rs.next()) tStock = true;
			
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} 
		return tStock;
	}
	
	
	public Respuesta setControlLote(String idArticulo, short controlLote, short controlCaducidad) {
		
		final String funcion =this.getClass().getName()+".setControlLote";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		try {

			if(idArticulo==null||idArticulo.isEmpty())
				throw new Exception("idArticulo nulo o vacío");

			st = conf.getConexion().getConexion().prepareStatement("UPDATE Articulo SET controlLotes=?, controlCaducidad=?  where idArticulo = ? ");
			st.setShort(1, controlLote);
			st.setShort(2, controlCaducidad);
			st.setString(3, idArticulo);
			st.executeUpdate();


		} catch (SQLException e){
			r.respuestaError(funcion+": No se ha modificado el control de lote y caducidad.\n"+e.getMessage());
			System.out.println(funcion+": No se ha modificado el control de lote y caducidad.\n"+e.getMessage());
		} catch (Exception e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		} finally  {
			try {
				if(st!=null) st.close();
			} catch (SQLException e){ }
		}

		return r;

	}
	
	
	public Respuesta getRegistrarBloqueoDesbloqueArticulo(String programa,int tipoBloqueo, String observaciones, int idCentro, String idArticulo, String lote, boolean bloqueo, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
		Respuesta r = null;
		boolean timeout = false;
		boolean exepcion = false;
		int id = 0;
		String funcion = "registrarBloqueoDesbloqueoArticulo";

		ArticuloBloqueoVenta abv = new ArticuloBloqueoVenta();

		abv.setPrograma(programa);
		abv.setTipobloqueo(tipoBloqueo);
		abv.setObservaciones(observaciones);
		abv.setIdCentro(idCentro);
		abv.setIdArticulo(idArticulo);
		abv.setLote(lote);
		if (bloqueo){
			abv.setBloqueo(1);
		}
		else{
			abv.setBloqueo(0);
		}

		String errores = "";
		timeout = false;
		String parametros = "";
		String parametro1 = CallREST.objectToJson(abv);
		String idTransaccion = "";
		id = 0;
		Peticion p = ComunController.crearPeticion(usuario,password, "registrarBloqueoDesbloqueoArticulo", idTransaccion, parametros, parametro1, "", "", "", "", "", "");
		r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

		return r;
	}
	
	public Respuesta updatePreventa(String idArticulo, boolean preventa) {
		
		final String funcion =this.getClass().getName()+".updatePreventa";
		Respuesta r = new Respuesta();

		PreparedStatement st = null;
		try {

			if(idArticulo==null||idArticulo.isEmpty())
				throw new Exception("idArticulo nulo o vacío");

			st = conf.getConexion().getConexion().prepareStatement("UPDATE Articulo SET preventa=?  where idArticulo = ? ");
			if (preventa == true){
				st.setShort(1, (short)1);
			}else{
				st.setShort(1, (short)0);
			}
			st.setString(2, idArticulo);
			st.executeUpdate();


		} catch (SQLException e){
			r.respuestaError(funcion+": No se ha modificado la preventa.\n"+e.getMessage());
			System.out.println(funcion+": No se ha modificado la preventa.\n"+e.getMessage());
		} catch (Exception e){
			r.respuestaError(funcion+": "+e.getMessage());
			System.out.println(funcion+": "+e.getMessage());
		} finally  {
			try {
				if(st!=null) st.close();
			} catch (SQLException e){ }
		}

		return r;

	}
	
	public List<es.landezo.ittws.controllers.entities.custom.Articulo> getArticulosSinMovimientoseEnExpedicion(int idCentro, int idAlmacen, Date fechaInicial, 
			Date fechaFinal, int tercero, es.landezo.utiles.rest.Respuesta ret){

		final String funcion = "ArticuloController.getArticulosSinMovimientoseEnExpedicion";
		List<es.landezo.ittws.controllers.entities.custom.Articulo> l = new ArrayList<es.landezo.ittws.controllers.entities.custom.Articulo>();

		/** TABLAS TEMPORALES */
		
		// siempre las creo temporales por si petan se borren automaticamente
		GregorianCalendar gc = new GregorianCalendar();
		String milis = gc.getTimeInMillis()+"";
		boolean temporary = true;
		if (temporary == false) milis = "";

		String sql = "";

		String tmp_art_vendidos = "tmp_art_vendidos"+milis;
		String tmp_art_stock = "tmp_art_stock"+milis;
		String tmp_art_stock_copia = "tmp_art_stock_copia"+milis;
		String tmp = "";

		if (temporary){
			tmp = "TEMPORARY";

		}

		PreparedStatement st = null;


		try {

			sql = " CREATE "+tmp+" TABLE "+tmp_art_vendidos+" ( \n"+
					" idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n" +
					" PRIMARY KEY (idArticulo) \n"+
					" ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);

			st.executeUpdate();


			sql = " CREATE "+tmp+" TABLE "+tmp_art_stock+" ( \n"+
					" idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
					" unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
					" fecha_ult_salida datetime DEFAULT NULL, \n"+
					" fecha_ult_entrada datetime DEFAULT NULL, \n"+
					" PRIMARY KEY (idArticulo) \n"+
					" ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);

			st.executeUpdate();

			sql = " CREATE "+tmp+" TABLE "+tmp_art_stock_copia+" ( \n"+
					"     idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
					"     unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
					"     fecha_ult_salida datetime DEFAULT NULL, \n"+
					"     fecha_ult_entrada datetime DEFAULT NULL, \n"+
					" PRIMARY KEY (idArticulo) \n"+
					" ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);

			st.executeUpdate();

			java.sql.Date inicial = new java.sql.Date(fechaInicial.getTime());
			java.sql.Date fin = new java.sql.Date(fechaFinal.getTime());

			/** SACO LOS ARTICULOS VENDIDOS EN LAS EXPEDICIONES*/
			sql = "INSERT "+tmp_art_vendidos+" (idArticulo) \n" +
					" SELECT EL.idArticulo \n" +
					" FROM Expedicion E \n" +
					" INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" +
					" INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
					" WHERE E.idCentro = "+ idCentro +" \n"+
					" AND   E.idAlmacen = "+idAlmacen+" \n"+
					" AND   E.estado = 1 \n" +
					" AND   E.fecha_cierre >=  '"+inicial+"' \n" +
					" AND   E.fecha_cierre <= '"+fin+"' \n";
			if (tercero > 0) sql +=	" AND PS.idTercero in ("+tercero+") \n";
			sql +=	" GROUP BY EL.idArticulo";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();



			/** SACO EL STOCK ACTUAL EN EL CENTRO */
			sql = "INSERT INTO "+tmp_art_stock+" \n" +
					" SELECT idArticulo, sum(unidad1) as unidad1, null, null \n"+
					" FROM ArticuloHueco \n"+
					" WHERE idCentro = "+idCentro+" \n" +
					" AND   idAlmacen = "+idAlmacen+" \n"+
					" AND   unidad1 > 0 \n" +
					" GROUP BY idArticulo \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// BORRO LOS ARTICULOS VENDIDOS DE LOS ARTICULOS A MOSTRAR
			sql = "DELETE ST \n" +
					" FROM "+tmp_art_stock+" ST \n" +
					" INNER JOIN "+tmp_art_vendidos+" V ON V.idArticulo = ST.idArticulo \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			// SACO LOS LOS ARTICULOS MOSTRADOS EN UNA TABLA COPIA
			sql = " INSERT INTO "+tmp_art_stock_copia+" \n" +
					" SELECT * FROM "+tmp_art_stock;
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			/** CALCULO LA ULTIMA FECHA DE SALIDA DE TODOS LOS ARTICULOS*/
			sql = " UPDATE "+tmp_art_stock+" TMPF \n" +
					" INNER JOIN ( \n" +
					"              SELECT TMP.idArticulo, max(E.fecha_cierre) as fecha_ult_salida \n" +
					"              FROM Expedicion E \n"+
					"              INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" +
					"              INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = EL.idArticulo \n" +
					"              WHERE E.idCentro = "+ idCentro +" \n"+
					"              AND   E.idAlmacen = "+idAlmacen+" \n"+
					"              AND   E.estado = 1 \n" +
					"              AND   E.fecha_cierre < '"+inicial+"' \n" +
					"              GROUP BY EL.idArticulo \n"+
					"            ) F ON F.idArticulo = TMPF.idArticulo \n" +
					" SET TMPF.fecha_ult_salida = F.fecha_ult_salida ";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			/** CALCULO LA ULTIMA FECHA DE ENTRADA DE TODOS LOS ARTICULOS */
			sql = " UPDATE "+tmp_art_stock+" TMPF \n" +
					" INNER JOIN ( \n" +
					" SELECT AL.idArticulo, max(A.fechaEstado) as fecha_ult_entrada \n" +
					" FROM Admision A \n" +
					" INNER JOIN AdmisionLinea AL on A.idAdmision = AL.idAdmision \n" +
					" INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = AL.idArticulo \n" +
					" WHERE A.idCentro = "+ idCentro +" \n"+
					" AND   A.idAlmacen = "+idAlmacen+" \n"+
					" AND   A.estado = 3 \n" +
					" AND   date(A.fecha) <= curdate() \n" +

					" GROUP BY AL.idArticulo \n"+
					" ) F ON F.idArticulo = TMPF.idArticulo \n" +
					" SET TMPF.fecha_ult_entrada = F.fecha_ult_entrada \n";
			st = conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/**
			 * ACTUALIZACION DE LAS VARIABLES QUE SE VA A MOSTRAR
			 */
			sql = " SELECT A.idArticulo, A.referencia, A.descripcion, A.codigo_barras, \n"+
					" case A.estado WHEN 0 THEN \"ACTIVO         \" \n" +
					"               WHEN 1 THEN \"BAJA            \" \n" +
					"               WHEN 2 THEN \"BAJA TRANSITORIA\" \n" +
					"               ELSE        \"                \" end as texto_estado, \n" +
					" A.idFamilia, F.nombre as familiaNombre, \n" +
					" M.idMarca, M.nombre as marcaNombre, \n"+
					" T.razon_social, TMP.unidad1 as stock, \n" +
					" date(TMP.fecha_ult_salida) as fecha_ult_salida, time(TMP.fecha_ult_salida) as hora_ult_salida, \n"+
					" date(TMP.fecha_ult_entrada) as fecha_ult_entrada, time(TMP.fecha_ult_entrada) as hora_ult_entrada \n" +
					" FROM "+tmp_art_stock+" TMP \n" +
					" INNER JOIN Articulo A on A.idArticulo = TMP.idArticulo \n" +
					" LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n" +
					" LEFT JOIN Marca M on M.idMarca = A.idMarca \n" +
					" LEFT JOIN Tercero T on T.idTercero = A.idTercero \n" +
					" GROUP BY A.idArticulo \n" +	
					" ORDER BY A.descripcion ";

			st = conf.getConexion().getConexion().prepareStatement(sql);

			ResultSet rs = st.executeQuery();

			while (rs.next()) {

				es.landezo.ittws.controllers.entities.custom.Articulo a = new es.landezo.ittws.controllers.entities.custom.Articulo();
				a.setIdArticulo(rs.getString("idArticulo"));
				a.setStock(rs.getInt("stock"));
				a.setDescripcion(rs.getString("descripcion"));
				a.setFechaUltimaSalida(rs.getTimestamp("fecha_ult_salida"));
				a.setFechaUltimaSalidaFormateada(Fecha.formateaFecha(a.getFechaUltimaSalida()));
				a.setHoraUltimaSalida(rs.getTimestamp("hora_ult_salida"));
				if (a.getHoraUltimaSalida() != null){
					a.getFechaUltimaSalida().setHours(a.getHoraUltimaSalida().getHours());
					a.getFechaUltimaSalida().setMinutes(a.getHoraUltimaSalida().getMinutes());
					a.getFechaUltimaSalida().setSeconds(a.getHoraUltimaSalida().getSeconds());
					a.setHoraUltimaSalidaFormateada(Fecha.formateaHora(a.getHoraUltimaSalida()));
				}
				a.setFechaUltimaEntrada(rs.getTimestamp("fecha_ult_entrada"));
				a.setFechaUltimaEntradaFormateada(Fecha.formateaFecha(a.getFechaUltimaEntrada()));
				a.setHoraUltimaEntrada(rs.getTimestamp("hora_ult_entrada"));
				if (a.getHoraUltimaEntrada() != null){
					a.getFechaUltimaEntrada().setHours(a.getHoraUltimaEntrada().getHours());
					a.getFechaUltimaEntrada().setMinutes(a.getHoraUltimaEntrada().getMinutes());
					a.getFechaUltimaEntrada().setSeconds(a.getHoraUltimaEntrada().getSeconds());
					a.setHoraUltimaEntradaFormateada(Fecha.formateaHora(a.getHoraUltimaEntrada()));
				}
				a.setReferencia(rs.getString("referencia"));
				a.setCodigoBarras(rs.getString("codigo_barras"));
				a.setEstadoTexto(rs.getString("texto_estado"));
				a.setFamilia(rs.getString("familiaNombre"));
				a.setMarcaNombre(rs.getString("marcaNombre"));
				a.setProveedor(new Proveedor());
				a.getProveedor().setNombre(rs.getString("razon_social"));

				l.add(a);


			}

			rs.close();


		} catch (SQLException e) {
			e.printStackTrace();
			ret.respuestaError(funcion + ": " + "SQLException -> " + e.getMessage());
		} finally {
			try{
				// The DROPs run only if at least one
				// statement was prepared. IF EXISTS lets them succeed when an error stopped the
				// method before every table was created.
				if(st!=null){
					sql = "DROP "+ tmp + " TABLE IF EXISTS " + tmp_art_vendidos;
					st = conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();

					sql = "DROP "+ tmp + " TABLE IF EXISTS " + tmp_art_stock;
					st = conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();

					sql = "DROP "+ tmp + " TABLE IF EXISTS " + tmp_art_stock_copia;
					st = conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();

					st.close();
				}
			} catch(SQLException ex){
				System.out.println(ex.getMessage());
			}
		}

		return l;
	}//getArticulosSinMovimientoseEnExpedicion

    public List<ArticulosSinMovimientos> getArticulosSinMovimientosEnExpedicion (
        final int idCentro, final int idAlmacen, final Date fechaInicial, final Date fechaFinal,
        final String tercero, final es.landezo.utiles.rest.Respuesta ret) {

        final String funcion = "ArticuloController.getArticulosSinMovimientosEnExpedicion";
        final List<ArticulosSinMovimientos> articulos = new ArrayList<>();

        // Sufijo en milisegundos para que las tablas auxiliares no coincidan entre llamadas
        final GregorianCalendar calendario = new GregorianCalendar();
        String sufijo = calendario.getTimeInMillis () + "";

        final boolean temporary = true;
        if (!temporary) {
            sufijo = "";
        }

        String sql = "";

        final String tmp_art_vendidos = "tmp_art_vendidos" + sufijo;
        final String tmp_art_stock = "tmp_art_stock" + sufijo;
        final String tmp_art_stock_copia = "tmp_art_stock_copia" + sufijo;

        String tmp = "";
        if (temporary) {
            tmp = "TEMPORARY";
        }

        PreparedStatement st = null;
        try {
            sql = " CREATE " + tmp + " TABLE " + tmp_art_vendidos + " ( \n" +
                  " idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
                  " PRIMARY KEY (idArticulo) \n"+
                  " ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = " CREATE " + tmp + " TABLE " + tmp_art_stock + " ( \n" +
                  " idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
                  " unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
                  " fecha_ult_salida datetime DEFAULT NULL, \n"+
                  " fecha_ult_entrada datetime DEFAULT NULL, \n"+
                  " PRIMARY KEY (idArticulo) \n"+
                  " ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = " CREATE " + tmp + " TABLE " + tmp_art_stock_copia + " ( \n" +
                  "     idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
                  "     unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
                  "     fecha_ult_salida datetime DEFAULT NULL, \n"+
                  "     fecha_ult_entrada datetime DEFAULT NULL, \n"+
                  " PRIMARY KEY (idArticulo) \n"+
                  " ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";

            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            final java.sql.Date inicial = new java.sql.Date(fechaInicial.getTime());
            final java.sql.Date fin = new java.sql.Date(fechaFinal.getTime());

            sql = "INSERT " + tmp_art_vendidos + " (idArticulo) \n" +
                  " SELECT EL.idArticulo \n" +
                  " FROM Expedicion E \n" +
                  " INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" +
                  " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                  " WHERE E.idCentro = " + idCentro + " \n" +
                  " AND   E.idAlmacen = " + idAlmacen + " \n" +
                  " AND   E.estado = 1 \n" +
                  " AND   E.fecha_cierre >=  '" + inicial + "' \n" +
                  " AND   E.fecha_cierre <= '" + fin + "' \n" ;

            final List<String> terceros = new ArrayList<>();
            if (!tercero.isEmpty()) {
               terceros.addAll(separaTerceros(tercero));
               final StringBuilder marcas = new StringBuilder();
               for (int i = 0; i < terceros.size(); i++) {
                   marcas.append(i == 0 ? "?" : ", ?");
               }
               sql = sql + " AND PS.idTercero in (" + marcas + ") \n" ;
            }

            sql = sql + " GROUP BY EL.idArticulo";

            st = conf.getConexion().getConexion ().prepareStatement(sql);
            for (int i = 0; i < terceros.size(); i++) {
                st.setString(i + 1, terceros.get(i));
            }
            st.executeUpdate();

            sql = "INSERT INTO " + tmp_art_stock + " \n" +
                  " SELECT idArticulo, sum(unidad1) as unidad1, null, null \n" +
                  " FROM ArticuloHueco \n" +
                  " WHERE idCentro = " + idCentro + " \n" +
                  " AND   idAlmacen = " + idAlmacen + " \n" +
                  " AND   unidad1 > 0 \n" +
                  " GROUP BY idArticulo \n";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = "DELETE ST \n" +
                  " FROM " + tmp_art_stock + " ST \n" +
                  " INNER JOIN "+tmp_art_vendidos+" V ON V.idArticulo = ST.idArticulo \n" ;
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = " INSERT INTO "+tmp_art_stock_copia+" \n"+
                  " SELECT * FROM "+tmp_art_stock;
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = " UPDATE "+tmp_art_stock+" TMPF \n"+
                  " INNER JOIN ( \n"+
                  "              SELECT TMP.idArticulo, max(E.fecha_cierre) as fecha_ult_salida \n"+
                  "              FROM Expedicion E \n"+
                  "              INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n"+
                  "              INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = EL.idArticulo \n"+
                  "              WHERE E.idCentro = " + idCentro + " \n" +
                  "              AND   E.idAlmacen = " + idAlmacen + " \n" +
                  "              AND   E.estado = 1 \n" +
                  "              AND   E.fecha_cierre < '" + inicial + "' \n" +
                  "              GROUP BY EL.idArticulo \n" +
                  "            ) F ON F.idArticulo = TMPF.idArticulo \n"+
                  " SET TMPF.fecha_ult_salida = F.fecha_ult_salida ";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = " UPDATE "+tmp_art_stock+" TMPF \n"+
                  " INNER JOIN ( \n"+
                  " SELECT AL.idArticulo, max(A.fechaEstado) as fecha_ult_entrada \n"+
                  " FROM Admision A \n"+
                  " INNER JOIN AdmisionLinea AL on A.idAdmision = AL.idAdmision \n"+
                  " INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = AL.idArticulo \n"+
                  " WHERE A.idCentro = " + idCentro + " \n" +
                  " AND   A.idAlmacen = " + idAlmacen + " \n" +
                  " AND   A.estado = 3 \n" +
                  " AND   date(A.fecha) <= curdate() \n"+
                  " GROUP BY AL.idArticulo \n )"+
                  " F ON F.idArticulo = TMPF.idArticulo \n"+
                  " SET TMPF.fecha_ult_entrada = F.fecha_ult_entrada \n";
                  st = conf.getConexion().getConexion ().prepareStatement(sql);
                  st.executeUpdate();

            sql = " SELECT A.idArticulo, A.referencia, A.descripcion, A.codigo_barras, \n"+
	              " case A.estado WHEN 0 THEN \"ACTIVO         \" \n"+
	              "               WHEN 1 THEN \"BAJA            \" \n"+
                  "               WHEN 2 THEN \"BAJA TRANSITORIA\" \n"+
                  "               ELSE        \"                \" end as texto_estado, \n"+
                  " A.idFamilia, F.nombre as familiaNombre, \n"+
                  " M.idMarca, M.nombre as marcaNombre, \n"+
                  " T.razon_social, TMP.unidad1 as stock, \n"+
                  " date(TMP.fecha_ult_salida) as fecha_ult_salida, time(TMP.fecha_ult_salida) as hora_ult_salida, \n"+
                  " date(TMP.fecha_ult_entrada) as fecha_ult_entrada, time(TMP.fecha_ult_entrada) as hora_ult_entrada \n"+
                  " FROM "+tmp_art_stock+" TMP \n"+
                  " INNER JOIN Articulo A on A.idArticulo = TMP.idArticulo \n"+
                  " LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n"+
                  " LEFT JOIN Marca M on M.idMarca = A.idMarca \n"+
                  " LEFT JOIN Tercero T on T.idTercero = A.idTercero \n"+
                  " GROUP BY A.idArticulo \n"+
                  " ORDER BY A.descripcion ";

            st = conf.getConexion().getConexion ().prepareStatement(sql);
            final ResultSet resultado = st.executeQuery();
            while (resultado.next()) {
                final ArticulosSinMovimientos a = new ArticulosSinMovimientos();
                a.setIdArticulo(resultado.getString("idArticulo"));
                a.setStock(resultado.getInt("stock"));
                a.setDescripcion(resultado.getString("descripcion"));

                a.setFechaUltimaSalida(resultado.getTimestamp("fecha_ult_salida"));
                a.setFechaUltimaSalidaFormateada(Fecha.formateaFecha(a.getFechaUltimaSalida()));
                a.setHoraUltimaSalida(resultado.getTimestamp("hora_ult_salida"));
                if (a.getHoraUltimaSalida() != null) {
                    a.getFechaUltimaSalida().setHours(a.getHoraUltimaSalida().getHours());
                    a.getFechaUltimaSalida().setMinutes(a.getHoraUltimaSalida().getMinutes());
                    a.getFechaUltimaSalida().setSeconds(a.getHoraUltimaSalida().getSeconds());
                    a.setHoraUltimaSalidaFormateada(Fecha.formateaHoraLarga(a.getHoraUltimaSalida()));
                }
                a.setFechaHoraUltimaSalida(a.getFechaUltimaSalidaFormateada());
                if (a.getHoraUltimaSalidaFormateada() != null) {
                    a.setFechaHoraUltimaSalida(a.getFechaHoraUltimaSalida() + " " + a.getHoraUltimaSalidaFormateada());
                }

                a.setFechaUltimaEntrada(resultado.getTimestamp("fecha_ult_entrada"));
                a.setFechaUltimaEntradaFormateada(Fecha.formateaFecha(a.getFechaUltimaEntrada()));
                a.setHoraUltimaEntrada(resultado.getTimestamp("hora_ult_entrada"));
                if (a.getHoraUltimaEntrada() != null) {
                    a.getFechaUltimaEntrada().setHours(a.getHoraUltimaEntrada().getHours());
                    a.getFechaUltimaEntrada().setMinutes(a.getHoraUltimaEntrada().getMinutes());
                    a.getFechaUltimaEntrada().setSeconds(a.getHoraUltimaEntrada().getSeconds());
                    a.setHoraUltimaEntradaFormateada(Fecha.formateaHoraLarga(a.getHoraUltimaEntrada()));
                }

                a.setFechaHoraUltimaEntrada(a.getFechaUltimaEntradaFormateada());
                if (a.getHoraUltimaEntradaFormateada() != null) {
                    a.setFechaHoraUltimaEntrada(a.getFechaHoraUltimaEntrada() + " " + a.getHoraUltimaEntradaFormateada());
                }

                a.setReferencia(resultado.getString("referencia"));
                a.setCodigoBarras(resultado.getString("codigo_barras"));
                a.setEstadoTexto(resultado.getString("texto_estado"));
                a.setFamilia(resultado.getString("familiaNombre"));
                a.setMarcaNombre(resultado.getString("marcaNombre"));
                a.setNombreProveedor(resultado.getString("razon_social"));

                articulos.add(a);
            }

                resultado.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            ret.respuestaError(funcion+": SQLException -> "+ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    sql = "DROP " + tmp + " TABLE IF EXISTS " + tmp_art_vendidos;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();

                    sql = "DROP " + tmp + " TABLE IF EXISTS " + tmp_art_stock;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();

                    sql = "DROP " + tmp + " TABLE IF EXISTS " + tmp_art_stock_copia;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    st.close();
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        }
            return articulos;
    }

    private static List<String> separaTerceros(final String tercero) {
        final List<String> valores = new ArrayList<>();
        String lista = tercero.trim();
        if (lista.startsWith("(") && lista.endsWith(")")) {
            lista = lista.substring(1, lista.length() - 1);
        }
        for (String valor : lista.split(",")) {
            valor = valor.trim();
            if (valor.length() >= 2
                    && ((valor.startsWith("'") && valor.endsWith("'"))
                        || (valor.startsWith("\"") && valor.endsWith("\"")))) {
                valor = valor.substring(1, valor.length() - 1);
            }
            valores.add(valor);
        }
        return valores;
    }

    public List<TotalesFecha> getStockDiasArticulo(final String idArticulo, final int idCentro, final int idAlmacen) {
        final List<TotalesFecha> totales = new ArrayList<>();
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(

                "SELECT d.fecha, sum(ifnull(fahd.cantidad,0)) as totalCantidad, ifnull(AP.maximo, 0) as stockMaximo, ifnull(AP.minimo,0) as stockMinimo \n" +
                        "FROM Dias d\n" +
                        "LEFT JOIN FotoArticuloHuecoDia fahd on fahd.fecha = d.fecha and fahd.idArticulo = ? \n" +
                        "LEFT JOIN ArticuloPicking AP on AP.idArticulo = ? and AP.idCentro = " + idCentro + " and AP.idAlmacen = " + idAlmacen + " \n" +
                        "WHERE date(d.fecha) between curdate() - interval '365' day and curdate() \n" +
                        "GROUP BY d.fecha"
        )) {
            st.setString(1, idArticulo);
            st.setString(2, idArticulo);
            try(final ResultSet resultado = st.executeQuery()) {
                while (resultado.next()) {
                    final TotalesFecha tf = new TotalesFecha();
                    tf.setFecha(resultado.getDate("fecha"));
                    tf.setCantidadTotal(resultado.getDouble("totalCantidad"));
                    tf.setStockMinimo(resultado.getDouble("stockMinimo"));
                    tf.setStockMaximo(resultado.getDouble("stockMaximo"));
                    totales.add(tf);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return totales;
    }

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
	
	public String getImprimirEtiquetaArticuloEuropea(String idArticulo, String temporalArticulo, String sscc,
              int numeroImpresora, String nombreImpresora, int copias, 
              int orderId, int subOrderId, int orderIdCentro, int orderIdAlmacen, int idEstacion,
              boolean etiqModulo, String idPais, long idTercero, long idExpedicion, String identificacionCliente, 
              List<String> etiquetaModulo, es.landezo.utiles.rest.Respuesta ret) {
		String funcion = "ArticuloController.getImprimirEtiquetaArticuloEuropea";
		List<String> etiqueta = new ArrayList<>();
		Map lista = new HashMap();
		String result = "";
		String formato = "";
		String codBarras = "";
		String mensaje = "";
		try {
			if (idArticulo.isEmpty() && sscc.isEmpty() && orderId == 0 && temporalArticulo.isEmpty()) {
				result = "Articulos o SSCC no indicados";
				System.out.println(result);
				conf.getMensaje(funcion + ": " + result);
				ret.respuestaError(funcion + ": " + result);
				return result;
			}
			if (numeroImpresora <= 0) {
				result = "Impresora no indicada";
				System.out.println(result);
				conf.getMensaje(funcion + ": " + result);
				ret.respuestaError(funcion + ": " + result);
				return result;
			}

			if (copias == 0) {
				copias = 1;
			}
			String sqlArt = "";
			if (!temporalArticulo.isEmpty()) {
				sqlArt = sqlArt + "select A.idArticulo, \n"
						+ "    if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
						+ "    if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, \n"
						+ "    " + copias + " as copias, " + Cadenas.SQLQuoted(idPais) + " as idPais, 0 as idTercero \n"
						+ " from " + temporalArticulo + "  T \n"
						+ " inner join Articulo A on T.idArticulo = A.idArticulo \n"
						+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
						+ "                             AL.idPais = " + Cadenas.SQLQuoted(idPais) + " \n"
						+ " HAVING etiqueta = 1 ";
			} else {
				if (!idArticulo.isEmpty()) {
					sqlArt = sqlArt + "select A.idArticulo, \n"
							+ "       if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
							+ "       if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, \n"
							+ "       " + copias + " as copias, " + Cadenas.SQLQuoted(idPais) + " as idPais, 0 as idTercero \n"
							+ " from Articulo A \n"
							+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
							+ "                             AL.idPais = " + Cadenas.SQLQuoted(idPais) + " \n"
							+ " where A.idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " \n"
							+ " HAVING etiqueta = 1 ";
				} else {
					if (!sscc.isEmpty()) {
						sqlArt = sqlArt + "select A.idArticulo,  \n"
								+ "       if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
								+ "       if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
								+ "       EL.unidad1 * " + copias + " as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + ") as idPais \n"
								+ " from ContenedorLogistico C \n"
								+ " inner join ContenedorLogisticoLineas L on C.idContenedorLogistico = L.idContenedorLogistico \n"
								+ " inner join ExpedicionLinea EL on L.idExpedicion = EL.idExpedicion and "
								+ "L.sscc = EL.sscc \n"
								+ " inner join Articulo A on EL.idArticulo = A.idArticulo \n"
								+ " LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion \n"
								+ " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
								+ " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
								+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
								+ "                              AL.idPais = if( "+Cadenas.SQLQuoted(idPais)+"  = '', T.idPais, "+Cadenas.SQLQuoted(idPais)+" ) \n"
								+ " WHERE C.idContenedorLogistico = " + Cadenas.SQLQuoted(sscc) + "\n"
								+ " HAVING etiqueta = 1 ";
						PreparedStatement stArt = conf.getConexion().getConexion().prepareStatement(sqlArt);
						ResultSet rsArt = stArt.executeQuery();
						if (!rsArt.next()) {
							idExpedicion = buscarExpedicionPalet("(" + Cadenas.SQLQuoted(sscc) + ")", ret);
							if (ret.correcto()) {
								String sqlAuxArt = "";
								if (idExpedicion > 0) {
									sqlAuxArt = sqlAuxArt + "select A.idArticulo, \n"
											+ "        if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
											+ "        if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
											+ "        L.unidad1 * " + copias + " as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) as idPais \n"
											+ " from PaletLinea L \n"
											+ " inner join Articulo A on L.idArticulo = A.idArticulo \n"
											+ " LEFT JOIN Expedicion E ON E.idExpedicion = "+idExpedicion + "\n"
											+ " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
											+ " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
											+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
											+ "                             AL.idPais = if("+ Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) \n"
											+ " where L.sscc = " + Cadenas.SQLQuoted(sscc) + "\n"
											+ " HAVING etiqueta = 1 ";
								} else {
									sqlAuxArt = sqlAuxArt + "select A.idArticulo, \n"
											+ "    if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
											+ "    if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, 0 as idTercero, \n"
											+ "    L.unidad1 * " + copias + " as copias, " + Cadenas.SQLQuoted(idPais) + " as idPais \n"
											+ " from PaletLinea L \n"
											+ " inner join Articulo A on L.idArticulo = A.idArticulo \n"
											+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
											+ "                             AL.idPais = " + Cadenas.SQLQuoted(idPais) + "\n"
											+ " WHERE L.sscc = " + Cadenas.SQLQuoted(sscc) + "\n"
											+ " HAVING etiqueta = 1 ";
								}
								if (idExpedicion > 0) {
									PreparedStatement stAuxArt = conf.getConexion().getConexion().prepareStatement(sqlAuxArt);
									ResultSet rsAuxArt = stAuxArt.executeQuery();
									if (rsAuxArt.next()) {
										idTercero = rsAuxArt.getLong("idTercero");
									} else {
										if (idExpedicion > 0) {
											sqlAuxArt = "select A.idArticulo, \n"
													+ "         if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
													+ "         if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
													+ "         L.unidad1 * " + copias + " as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) as idPais \n"
													+ " from ExpedicionLinea L \n"
													+ " inner join Articulo A on L.idArticulo = A.idArticulo \n"
													+ " LEFT JOIN Expedicion E ON E.idExpedicion = L.idExpedicion \n"
													+ " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
													+ " LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
													+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
													+ "                               AL.idPais = if("+ Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + " ) \n"
													+ " where L.sscc = " + Cadenas.SQLQuoted(sscc) + "  and L.idExpedicion = " + idExpedicion + "\n"
													+ " HAVING etiqueta = 1 ";
											stAuxArt = conf.getConexion().getConexion().prepareStatement(sqlAuxArt);
											rsAuxArt = stAuxArt.executeQuery();
											if (rsAuxArt.next()) {
												if (idExpedicion > 0) {
													idTercero = rsAuxArt.getLong("idTercero");
												}
											}
										}
									}
									rsAuxArt.close();
									stAuxArt.close();
								}
							}
						}
						rsArt.close();
						stArt.close();
					} else {
						if (orderId != 0) {
							sqlArt = sqlArt
									+ "SELECT WOL.idArticulo, \n"
									+ "      if(AL.idArticulo is null, A.formato_etiqueta, AL.formato_etiqueta) as formato_etiqueta, \n"
									+ "      if(AL.idArticulo is null, A.etiqueta, AL.etiqueta) as etiqueta, T.idTercero, \n"
									+ "      (WOL.recogido * " + copias + ") as copias, if(" + Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + ") as idPais, \n"
									+ "      WO.idExpedicion \n"
									+ " FROM WamasOrder WO \n"
									+ "      INNER JOIN WamasOrderLinea WOL ON WOL.order_id = WO.order_id and \n"
									+ "                                 WOL.sub_order_id = WO.sub_order_id and \n"
									+ "                                 WOL.order_idCentro = WO.order_idCentro and \n"
									+ "                                 WOL.order_idAlmacen = WO.order_idAlmacen ";
							if (idEstacion > 0) {
								sqlArt = sqlArt + "             and WOL.idEstacion = " + idEstacion + " \n";
							}
							sqlArt = sqlArt
									+" INNER JOIN Articulo A ON A.idArticulo = WOL.idArticulo \n"
									+" LEFT JOIN Expedicion E ON E.idExpedicion = WO.idExpedicion \n"
									+" LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n"
									+" LEFT JOIN Tercero T ON T.idTercero = PS.idTercero \n"
									+ " LEFT JOIN ArticuloLang AL ON AL.idArticulo = A.idArticulo and \n"
									+ "                             AL.idPais = if("+ Cadenas.SQLQuoted(idPais) + " = '', T.idPais, " + Cadenas.SQLQuoted(idPais) + ") \n"
									+ " WHERE WO.order_id = " + orderId + " \n"
									+ "     and WO.sub_order_id = " + subOrderId + " \n"
									+ "     and WO.order_idCentro = " + orderIdCentro + " \n"
									+ "     and WO.order_idAlmacen = " + orderIdAlmacen + " \n"
									+ " HAVING etiqueta = 1 ";
							
							PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlArt);
							ResultSet rsAux = stAux.executeQuery();
							if (rsAux.next()) {
								idExpedicion = rsAux.getLong("idExpedicion");
							}
							rsAux.close();
							stAux.close();
						}
					}
				}
			}
			
			PreparedStatement stArt = conf.getConexion().getConexion().prepareStatement(sqlArt);
			ResultSet rsArt = stArt.executeQuery();
			
			while (rsArt.next()) {
				if (rsArt.getString("idPais").isEmpty()) {
					String sqlAux = "select variable, valor \n"
							+ "from ArticuloEtiqueta \n"
							+ "where idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " and idPais = ''";
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					lista.clear();
					while (rsAux.next()) {
						lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
					}
					rsAux.close();
					stAux.close();
				} else {
					String sqlAux = "select variable, valor \n"
							+ "from ArticuloEtiqueta \n"
							+ "where idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " \n"
							+ "and idPais = " + Cadenas.SQLQuoted(rsArt.getString("idPais"));
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					lista.clear();
					while (rsAux.next()) {
						lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
					}
					sqlAux = "select variable, valor \n"
							+ "from ArticuloEtiqueta \n"
							+ "where idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " \n"
							+ "and idPais = ''";
					stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					rsAux = stAux.executeQuery();
					while (rsAux.next()) {
						if (lista.get(rsAux.getString("variable")) == null) {
							lista.put(rsAux.getString("variable"), rsAux.getString("valor"));
						}
					}
					rsAux.close();
					stAux.close();
				}
				lista.put("PT_RazonSocial", "");
				lista.put("PT_Telefono", "");
				lista.put("IT_RazonSocial", "");
				lista.put("IT_Telefono", "");
				// Importer data printed on the label for certain customers
				if (idTercero == 2861817 || rsArt.getLong("idTercero") == 2861817 || idTercero == 2862017	|| rsArt.getLong("idTercero") == 2862017
						|| idTercero == 2862488|| rsArt.getLong("idTercero") == 2862488 ) {
					lista.put("IT_RazonSocial", "ACME ITALIA S.P.A.");
					lista.put("IT_Telefono", "+34 000000001");
				} else {
					if(idTercero == 2856774 || rsArt.getLong("idTercero") == 2856774) {
						lista.put("PT_RazonSocial", "EXAMPLE TRADING - FILIAL");
						lista.put("PT_Telefono", "+35 1000000002");
					}
					else {
						if(idTercero == 2857453 		|| rsArt.getLong("idTercero") == 2857453
						|| idTercero == 2857588 		|| rsArt.getLong("idTercero") == 2857588
						|| idTercero == 2858575 		|| rsArt.getLong("idTercero") == 2858575
						|| idTercero == 2858390 		|| rsArt.getLong("idTercero") == 2858390
						|| idTercero == 2859070 		|| rsArt.getLong("idTercero") == 2859070
						|| idTercero == 2861938 		|| rsArt.getLong("idTercero") == 2861938) {
							lista.put("PT_RazonSocial", "SAMPLE COMMERCE - SA");
							lista.put("PT_Telefono", "+35 1000000002");						
						}
						else {
							lista.put("PT_RazonSocial", "");
							lista.put("PT_Telefono", "");
						}
					}
				}
				lista.put("pvp", "");
				lista.put("pvr", "");
				lista.put("textoEtiqueta", "");
				lista.put("fechaImpresion", Fecha.fecha());
				lista.put("ImprimirEtiquetaArticuloEuropea", "1");
				if (idExpedicion > 0) {
					String sqlAux = "SELECT L.pvp, L.pvr, L.textoEtiqueta \n"
							+ " FROM Expedicion E \n"
							+ "     INNER JOIN ImpPedidoCliente I ON I.idPedidoSalida = E.idPedidoSalida \n"
							+ "     INNER JOIN ImpPedidoClienteLin L ON I.idImpPedidoCliente = L.idImpPedidoCliente and "
							+ "L.articulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + " \n"
							+ " WHERE E.idExpedicion = " + idExpedicion;
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					if (rsAux.next()) {
						if (rsAux.getFloat("pvr") > 0) {
							lista.put("pvr", rsAux.getFloat( "pvr"));
						}
						if (rsAux.getFloat("pvp") > 0) {
							lista.put("pvp", rsAux.getFloat( "pvp"));
						} else {
							lista.put("pvp", "");
						}
						lista.put("textoEtiqueta", rsAux.getString("textoEtiqueta"));
					}
					rsAux.close();
					stAux.close();
				}
				
				formato = rsArt.getString("formato_etiqueta");
				if (formato.isEmpty()) {
					formato = "EtiquetaEuropea.zpl";
				}
				if (!formato.isEmpty() && !rsArt.getString("idPais").isEmpty()) {
					String ext = formato.substring(formato.lastIndexOf('.'), formato.length());
					String nombre = formato.replaceAll(ext, "_" + rsArt.getString("idPais") + ext);
					formato = nombre;
				}
				
				if (!formato.isEmpty() 
						&& rsArt.getString("idPais").toUpperCase().equals("IT")
						&& (numeroImpresora == 999 || numeroImpresora == 18 || numeroImpresora == 20 || numeroImpresora == 25 
						|| numeroImpresora == 28 || numeroImpresora == 51 || numeroImpresora == 6534 || numeroImpresora == 6541 
						|| numeroImpresora == 6053)) {
					formato = "Etiqueta300_IT.zpl";
				}
				
				if (!formato.isEmpty() 
						&& rsArt.getString("idPais").toUpperCase().equals("PT")
						&& (numeroImpresora == 999 || numeroImpresora == 18 || numeroImpresora == 20 || numeroImpresora == 25 
						|| numeroImpresora == 28 || numeroImpresora == 51 || numeroImpresora == 6534 || numeroImpresora == 6541 
						|| numeroImpresora == 6053)) {
					formato = "Etiqueta300_PT.zpl";
				}
				
				if(formato.isEmpty()) {
					if (result.isEmpty()) {
						result = result + "\n";
					}
					result = result + "Sin formato el artículo " + rsArt.getString("idArticulo");
					System.out.println(result);
					conf.getMensaje(funcion + ": " + result);
					ret.respuestaError(funcion + ": " + result);
				}
				if (!formato.isEmpty() && !lista.isEmpty()) {
					
					
					lista.put("idArticulo", rsArt.getString("idArticulo"));
					String sqlAux = "SELECT codigo_barras FROM Articulo WHERE idArticulo = "
							+ Cadenas.SQLQuoted(rsArt.getString("idArticulo"));
					PreparedStatement stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
					ResultSet rsAux = stAux.executeQuery();
					if (rsAux.next()) {
						codBarras	= rsAux.getString("codigo_barras");
					}
					if (codBarras.isEmpty()) {
						sqlAux = "SELECT idCodBarras, cantidad \n"
								+ "FROM CodigoBarras \n"
								+ "WHERE idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo")) + "  \n"
								+ "ORDER BY idCodBarras \n"
								+ "LIMIT 1 ";
						stAux = conf.getConexion().getConexion().prepareStatement(sqlAux);
						rsAux = stAux.executeQuery();
						if (rsAux.next()) {
							codBarras = rsAux.getString("idCodBarras");
						}
					}
					rsAux.close();
					stAux.close();
					
					
					lista.put("idArticulo", rsArt.getString("idArticulo"));
					lista.put("CodigoBarras", codBarras);
					
					if (!etiqModulo) {
						List<String> s = ComunController.generaZPL(formato, lista, identificacionCliente, rsArt.getInt("copias"), 
								idPais, ret);
						if (ret.correcto()) {
							etiqueta.addAll(s);
						}
					} else {
						List<String> s = ComunController.generaZPL(formato, lista, identificacionCliente, rsArt.getInt("copias"), 
								idPais, ret);
						if (ret.correcto()) {
							etiquetaModulo.addAll(s);
						}
					}
				}
			}
			rsArt.close();
			stArt.close();
			if (!etiqModulo && !etiqueta.isEmpty() && nombreImpresora.equals("@ZPL")) {
				for (String s : etiqueta) {
					mensaje = mensaje + s;
				}
			}
		} catch (SQLException e) {
			lista.put("PT_RazonSocial", "");
			lista.put("PT_Telefono", "");
			lista.put("IT_RazonSocial", "");
			lista.put("IT_Telefono", "");
			System.out.println(e.getMessage());
			conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
			ret.respuestaError(funcion + ": " + e.getMessage());
		}
		return result;
	}

  /**
   * Returns the expedition of the given SSCC list: an open one first,
   * otherwise the most recently closed one.
   */
  public long buscarExpedicionPalet(String sscc, es.landezo.utiles.rest.Respuesta ret) {
    final String funcion = "ArticuloController.buscarExpedicionPalet";
    ret.respuestaOK();
    long result = 0;
    try {
      String sql = "SELECT E.idExpedicion \n"
              + " FROM ExpedicionLinea EL \n"
              + "      INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
              + " WHERE EL.sscc in " + sscc + "\n"
              + "   and E.estado in (0,4,5,6) \n"
              + " ORDER BY 1 LIMIT 1 ;";
      PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
      ResultSet rs = st.executeQuery();
      if (rs.next()) {
        result = rs.getLong("idExpedicion");
      } else {
        String sql2 = "SELECT E.idExpedicion  \n"
                + "FROM ExpedicionLinea EL \n"
                + "INNER JOIN Expedicion E on EL.idExpedicion = E.idExpedicion \n"
                + "WHERE EL.sscc in " + sscc + "\n"
                + "and E.estado in (1) \n"
                + "ORDER BY E.fecha_cierre DESC \n"
                + "LIMIT 1";
        PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sql2);
        ResultSet rs2 = st2.executeQuery();
        if (rs2.next()) {
          result = rs2.getLong("idExpedicion");
        }
        rs2.close();
        st2.close();
      }
      rs.close();
      st.close();
    } catch (SQLException e) {
      System.out.println(e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      ret.respuestaError(funcion + ": " + e.getMessage());
    }
    return result;
  }

  /**
   * Builds a shipping label line from the article row; the company text and
   * the recommended price depend on the customer's identification.
   */
  private EtiquetaExpedicionLineas appendEtiqueta(int cp, ResultSet rs, ResultSet rsArt, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.appendEtiqueta";
    EtiquetaExpedicionLineas ee = new EtiquetaExpedicionLineas();
    try {
      ee.setSscc(rsArt.getString("sscc"));
      ee.setIdArticulo(rsArt.getString("idArticulo"));
      ee.setLote(rsArt.getString("lote"));
      ee.setReferencia(rsArt.getString("referencia"));
      String desc = rsArt.getString("descripcion");
      if (desc.length() > 59) {
        ee.setDescripcion(desc.substring(0, 59));
      } else {
        ee.setDescripcion(desc);
      }
      if (rsArt.getFloat("pvr") != rsArt.getFloat("pvp")) {
        ee.setPvr(String.valueOf(rsArt.getFloat("pvr")));
      } else {
        ee.setPvr("");
      }
      ee.setPvp(String.valueOf(rsArt.getFloat("pvp")));
      ee.setTextoEtiqueta(rsArt.getString("textoEtiqueta"));
      ee.setCopias(String.valueOf(cp));
      ee.setEmpresa("CLIENTE_A");
      ee.setTextoPvr("P.V.R.");
      String sqlAuxArt = "SELECT codigo_barras FROM Articulo WHERE idArticulo = " + Cadenas.SQLQuoted(rsArt.getString("idArticulo"));
      PreparedStatement stAuxArt = this.conf.getConexion().getConexion().prepareStatement(sqlAuxArt);
      ResultSet rsAuxArt = stAuxArt.executeQuery();
      if (rsAuxArt.next()) {
        ee.setCodigoBarras(rsAuxArt.getString("codigo_barras"));
      }
      rsAuxArt.close();
      stAuxArt.close();
      if ((rs.getString("identificacion").equals("430990042") && rsArt.getInt("idArticuloClasificacion") == 2) || rs.getString("identificacion").equals("430990041")) {
        ee.setEmpresa("");
      } else if (rs.getString("identificacion").equals("430990079") || rs.getString("identificacion").equals("430990108")
              || rs.getString("identificacion").equals("430990056") || rs.getString("identificacion").equals("430990212")) {
        ee.setEmpresa("CLIENTE_B");
      } else if (rs.getString("identificacion").equals("430990209")) {
        ee.setEmpresa("CLIENTE_C");
      } else if (rs.getString("identificacion").equals("430000696") || rs.getString("identificacion").equals("430990200") || rs.getString("identificacion").equals("430990210")
              || rs.getString("identificacion").equals("430990223") || rs.getString("identificacion").equals("430990196")) {
        ee.setTextoPvr("");
        ee.setPvr("");
        ee.setEmpresa("CLIENTE_D");
      }
    } catch (SQLException e) {
      System.out.println(e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": " + e.getMessage());
    }
    return ee;
  }

  /**
   * Return the stock of all articles whose id starts with the deposit prefix
   * of the given third party, optionally filtered by centre and warehouse.
   */
  public List<EnvioEmailStock> getImprimirStockExcel(int idTercero, int idCentro, int idAlmacen, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.getImprimirStockExcel";
    String prefijoDeposito = "";
    List<EnvioEmailStock> lista = new ArrayList<>();

    String sql = "select prefijoDeposito from Tercero where idTercero = " + idTercero;
    try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
      try ( ResultSet rs = st.executeQuery()) {
        if (rs.next()) {
          prefijoDeposito = rs.getString("prefijoDeposito");
        }
      }
      if (!prefijoDeposito.isEmpty()) {

        String sqlOrderBy = "";
        String sqlCentro = "";
        if (idCentro > 0) {
          sqlCentro = "and CA.idCentro = " + idCentro;
          sqlOrderBy = sqlOrderBy + " , AH.idCentro ";
        }

        String sqlAlmacen = "";
        if (idAlmacen > 0) {
          sqlAlmacen = "and CA.idAlmacen = " + idAlmacen;
          sqlOrderBy = sqlOrderBy + " , AH.idAlmacen ";
        }

        sql = "SELECT AH.idCentro, AH.idAlmacen, AH.idArticulo, C.nombre as nombreCentro, CA.nombre as nombreAlmacen, \n"
                + "sum(AH.unidad1) as stock, CA.idTipoAlmacen, TA.descripcion as descripcionTipoAlmacen, A.descripcion, A.referencia, A.idArticuloDeposito \n"
                + "FROM ArticuloHueco AH\n"
                + "    LEFT JOIN Centro C ON C.idCentro = AH.idCentro \n"
                + "    LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH.idCentro and CA.idAlmacen = AH.idAlmacen\n"
                + "    LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                + "    LEFT JOIN TipoAlmacen TA on TA.idTipoAlmacen = CA.idTipoAlmacen \n"
                + "where AH.idArticulo like '" + prefijoDeposito + "-%'\n"
                + sqlCentro + "\n"
                + sqlAlmacen + "\n"
                + "GROUP BY 1,2,3  \n"
                + "ORDER BY CA.idTipoAlmacen " + sqlOrderBy;

        try ( PreparedStatement st1 = this.conf.getConexion().getConexion().prepareStatement(sql)) {
          try ( ResultSet rs = st1.executeQuery()) {
            while (rs.next()) {
              EnvioEmailStock p = new EnvioEmailStock();
              p.setIdCentro(rs.getInt("idCentro"));
              p.setNombreCentro(rs.getString("nombreCentro"));
              p.setIdAlmacen(rs.getInt("idAlmacen"));
              p.setNombreAlmacen(rs.getString("nombreAlmacen"));
              p.setIdArticulo(rs.getString("idArticulo"));
              p.setStock(rs.getDouble("stock"));
              p.setDescripcionTipoAlmacen(rs.getString("descripcionTipoAlmacen"));
              p.setIdTipoAlmacen(rs.getInt("idTipoAlmacen"));
              p.setDescripcion(rs.getString("descripcion"));
              p.setReferencia(rs.getString("referencia"));
              p.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
              lista.add(p);
            }
          }
        }
      }

    } catch (SQLException e) {
      System.out.println(funcion + ": SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": SQLException -> " + e.getMessage());
      Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, e);
    }
    return lista;
  }

  /**
   * Return the ZPL lines of a Code 128 product label for the given article.
   */
  public List<String> getImprimirEtiquetaProductoCode128(String idArticulo, String formato, String identificacionCliente, int copias, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.getImprimirEtiquetaProductoCode128";
    List<String> etiqueta = new ArrayList<>();
    Map<String, String> lista = new HashMap<>();
    try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement("SELECT descripcion, codigo_barras \n"
            + "FROM Articulo \n"
            + "WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo))) {
      try ( ResultSet rs = st.executeQuery()) {
        if (rs.next()) {
          lista.put("descripcion", rs.getString("descripcion"));

          String codBarras = rs.getString("codigo_barras");
          if (codBarras == null || codBarras.length() < 13) {
            codBarras = "";
          }
          if (codBarras.isEmpty()) {
            try ( PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement("SELECT idCodBarras \n"
                    + "FROM CodigoBarras \n"
                    + "WHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo) + " and ( length(idCodBarras) = 13 or length(idCodBarras) = 14 ) \n"
                    + "ORDER BY idCodBarras, length(idCodBarras) \n"
                    + "LIMIT 1;")) {
              try ( ResultSet rs2 = st2.executeQuery()) {
                if (rs2.next()) {
                  codBarras = rs2.getString("idCodBarras");
                }
              }
            }
          }
          if (codBarras.length() == 14) {
            String codBarrasRed = codBarras.substring(1);
            codBarras = codBarrasRed + ComunController.digitoControlEAN13(codBarrasRed);
          } else if (codBarras.isEmpty()) {
            codBarras = idArticulo;
          }

          lista.put("CodigoBarras", codBarras);
          lista.put("TextoCodigoBarras", codBarras);
          etiqueta = ComunController.generaZPL(formato, lista, identificacionCliente, copias, "", r);
        } else {
          r.respuestaError("Artículo indicado no existe (" + idArticulo + ")");
        }
      }
    } catch (SQLException e) {
      System.out.println(funcion + ": ERROR SQLException -> " + e.getMessage());
      this.conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": ERROR SQLException -> " + e.getMessage());
    }
    return etiqueta;
  }

  /**
   * Devuelve una lista con las unidades de artículos recibidas del tercero
   * en las fechas indicadas.
   */
  public List<EnvioEmailCompras> getImprimirComprasTercero(long idTercero, int idCentro, int idAlmacen, String fechaInicio, String fechaFin, es.landezo.utiles.rest.Respuesta r) {
    final String funcion = "ArticuloController.getImprimirComprasTercero";
    List<EnvioEmailCompras> lista = new ArrayList<>();

    try {
      String sqlOrderBy = "";
      String sqlCentro = "";
      if (idCentro > 0) {
        sqlCentro = "and CA.idCentro = " + idCentro;
        sqlOrderBy = sqlOrderBy + " , CA.idCentro ";
      }

      String sqlAlmacen = "";
      if (idAlmacen > 0) {
        sqlAlmacen = "and CA.idAlmacen = " + idAlmacen;
        sqlOrderBy = sqlOrderBy + " , CA.idAlmacen ";
      }

      String sql = "SELECT AD.idCentro, AD.idAlmacen, \n"
              + "       M.idArticulo, A.descripcion, A.referencia, A.idArticuloDeposito,\n"
              + "       T.idTercero, T.razon_social, T.nombre_comercial, T.cod_cliente, \n"
              + "       C.nombre as nombreCentro, CA.nombre as nombreAlmacen, \n"
              + "       sum(M.unidad1) as total\n"
              + "FROM Admision AD\n"
              + "INNER join DocumentoMovimiento DM on DM.idAdmision = AD.idAdmision\n"
              + "INNER join Movimiento M on M.idDocumentoMovimiento = DM.idDocumentoMovimiento and M.fechamvto between " + Cadenas.SQLQuoted(fechaInicio) + " and " + Cadenas.SQLQuoted(fechaFin) + "\n"
              + "LEFT join Articulo A on A.idArticulo = M.idArticulo\n"
              + "INNER join Tercero T on T.idTercero = AD.idTercero\n"
              + "INNER join Centro C on C.idCentro = AD.idCentro\n"
              + "INNER join CentroAlmacen CA on CA.idCentro = AD.idCentro and CA.idAlmacen = AD.idAlmacen\n"
              + "WHERE ((AD.estado in (0, 1, 2) ) or (AD.estado = 3 and AD.fechaEstado between " + Cadenas.SQLQuoted(fechaInicio) + " and " + Cadenas.SQLQuoted(fechaFin) + "))\n"
              + "       and AD.idTercero = " + idTercero + "\n"
              + sqlCentro + "\n"
              + sqlAlmacen + "\n"
              + "GROUP BY 1,2,3 \n"
              + sqlOrderBy;

      try ( PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql)) {
        try ( ResultSet rs = st.executeQuery()) {
          while (rs.next()) {
            EnvioEmailCompras p = new EnvioEmailCompras();
            p.setIdCentro(rs.getInt("idCentro"));
            p.setIdAlmacen(rs.getInt("idAlmacen"));
            p.setIdArticulo(rs.getString("idArticulo"));
            p.setDescripcion(rs.getString("descripcion"));
            p.setReferencia(rs.getString("referencia"));
            p.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
            p.setIdTercero(rs.getInt("idTercero"));
            p.setRazonSocial(rs.getString("razon_social"));
            p.setNombreComercial(rs.getString("nombre_comercial"));
            p.setCodCliente(rs.getString("cod_cliente"));
            p.setNombreCentro(rs.getString("nombreCentro"));
            p.setNombreAlmacen(rs.getString("nombreAlmacen"));
            p.setStock(rs.getDouble("total"));
            lista.add(p);
          }
        }
      }

    } catch (SQLException e) {
      System.out.println(funcion + ": SQLException -> " + e.getMessage());
      r.respuestaError(funcion + ": SQLException -> " + e.getMessage());
      Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, e);
    }
    return lista;
  }

    /**
     * Recibe como parámetro un Tercero (solo por el idTercero) así como un rango de fechas.
     * Devuelve el listado de las ventas por artículo que ha tenido dicho tercero en su expediciones,
     * entre las fechas indicadas.
     * Las expediciones cobradas por reembolso también se tienen en cuenta.
     * @param idTercero
     *   idTercero (long) obligatorio
     * @param idCentro
     *   idCentro (int) obligatorio, si no es > 0 se ignorara
     * @param idAlmacen
     *   idAlmacen (int) obligatorio, si no es > 0 se ignorara
     * @param fechaInicio
     *   formatoAAAAMMDD (String) obligatorio, es la fecha de inicio
     * @param fechaFin
     *   formatoAAAAMMDD (String) obligatorio, es la fecha de fin
     * @param respuesta
     *   respuesta (Respuesta-Object) obligatorio, se almacena la respuesta
     * @return
     *   List[EnvioEmailVentas]
     */
    public List<EnvioEmailVentas> getImprimirVentasTercero(long idTercero, int idCentro, int idAlmacen, String fechaInicio, String fechaFin, es.landezo.utiles.rest.Respuesta respuesta) {
        String funcion = "ArticuloController.getImprimirVentasTercero";
        List<EnvioEmailVentas> lista = new ArrayList<>();
        try {
            String sqlOrderBy = "";
            String sqlCentro = "";
            if (idCentro > 0) {
                sqlCentro = "and CA.idCentro = " + idCentro + "\n";
                sqlOrderBy += " , CA.idCentro ";
            }
            String sqlAlmacen = "";
            if (idAlmacen > 0) {
                sqlAlmacen = "and CA.idAlmacen = " + idAlmacen + "\n";
                sqlOrderBy += " , CA.idAlmacen ";
            }
            String sql = ""
                    + "select E.idCentro, E.idAlmacen, EL.idArticulo, E.idExpedicion, A.descripcion, A.referencia, A.idArticuloDeposito, A.controlSeries, A.controlLotes,\n"
                    + "          E.fecha_cierre, \n"
                    + "          PS.envio_destinatario, PS.envio_direccion, PS.envio_codigo_postal, PS.envio_poblacion, PS.envio_provincia,\n"
                    + "          T.idTercero, T.razon_social, T.nombre_comercial, T.cod_cliente, \n"
                    + "          C.nombre as nombreCentro, CA.nombre as nombreAlmacen, \n"
                    + "          sum(EL.unidad1) as total, ifnull(EDA.reembolso, 0) as reembolso \n"
                    + "FROM Expedicion E\n"
                    + "LEFT JOIN ExpedicionDatosAdic EDA on EDA.idExpedicion = E.idExpedicion\n"
                    + "LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n"
                    + "LEFT JOIN PedidoSalida PS on PS.idPedidoSalida = E.idPedidoSalida\n\n"
                    + "LEFT join Articulo A on A.idArticulo = EL.idArticulo\n"
                    + "INNER JOIN Tercero T on T.idTercero = PS.idTercero\n"
                    + "INNER JOIN Centro C on C.idCentro = E.idCentro\n"
                    + "INNER JOIN CentroAlmacen CA on CA.idCentro = E.idCentro and CA.idAlmacen = E.idAlmacen\n"
                    + "WHERE E.estado = 1 and E.fecha_cierre between ? and ?\n"
                    + "         and PS.idTercero = " + idTercero + "\n"
                    + sqlCentro + "\n"
                    + sqlAlmacen + "\n"
                    + "GROUP BY 1,2,3,4 \n"
                    + sqlOrderBy;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Las fechas se pasan como parámetros para evitar inyección SQL
                st.setString(1, fechaInicio + " 00:00:00");
                st.setString(2, fechaFin + " 23:59:59");
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        EnvioEmailVentas p = new EnvioEmailVentas();
                        p.setIdExpedicion(rs.getLong("idExpedicion"));
                        p.setIdCentro(rs.getInt("idCentro"));
                        p.setIdAlmacen(rs.getInt("idAlmacen"));
                        p.setNombreCentro(rs.getString("nombreCentro"));
                        p.setNombreAlmacen(rs.getString("nombreAlmacen"));
                        p.setIdArticulo(rs.getString("idArticulo"));
                        p.setDescripcion(rs.getString("descripcion"));
                        p.setReferencia(rs.getString("referencia"));
                        p.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                        p.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                        p.setEnvioDestinatario(rs.getString("envio_destinatario"));
                        p.setEnvioDireccion(rs.getString("envio_direccion"));
                        p.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                        p.setEnvioPoblacion(rs.getString("envio_poblacion"));
                        p.setEnvioProvincia(rs.getString("envio_provincia"));
                        p.setIdTercero(rs.getInt("idTercero"));
                        p.setRazonSocial(rs.getString("razon_social"));
                        p.setNombreComercial(rs.getString("nombre_comercial"));
                        p.setCodCliente(rs.getString("cod_cliente"));
                        p.setVentas(rs.getDouble("total"));
                        p.setReembolso(rs.getDouble("reembolso"));
                        p.setControlSeries(rs.getInt("controlSeries"));
                        p.setControlLotes(rs.getInt("controlLotes"));
                        if (p.getControlSeries() != 0 || p.getControlLotes() != 0){
                            p.setLotesSeriados(new ArrayList<>());
                            try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("select lote, sscc, fechaCaducidad, identificacion, unidad1 from ExpedicionLinea where idExpedicion=" + p.getIdExpedicion() + " and idArticulo=" + Cadenas.SQLQuoted(p.getIdArticulo()))) {
                                try (ResultSet rs2 = st2.executeQuery()) {
                                    while (rs2.next()) {
                                        ExpedicionLotesSeriados elt = new ExpedicionLotesSeriados();
                                        elt.setLote(rs2.getString("lote"));
                                        elt.setSscc(rs2.getString("sscc"));
                                        elt.setFechaCaducidad(rs2.getDate("fechaCaducidad"));
                                        elt.setIdentificacion(rs2.getString("identificacion"));
                                        elt.setUnidad1(rs2.getDouble("unidad1"));
                                        p.getLotesSeriados().add(elt);
                                    }
                                }
                            }
                        }
                        lista.add(p);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(funcion + ": SQLException -> " + ex.getMessage());
            respuesta.respuestaError(funcion + ": SQLException -> " + ex.getMessage());
            Logger.getLogger(ArticuloController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }

    /**
     * Recibe el id del Articulo y devuelve los registros de foto asociados al artículo
     * @param idArticulo
     * @return 
     */
    public List<ArticuloFoto> getArticuloFotos(String idArticulo) {
        String funcion = "ArticuloController.getArticuloFotos";
        List<ArticuloFoto> photos = new ArrayList<>();

        try {
            String sql = "SELECT * \nFROM ArticuloFoto \nWHERE idArticulo = " + Cadenas.SQLQuoted(idArticulo);
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try {
                    try (ResultSet rs = st.executeQuery()) {
                        while (rs.next()) {
                            ArticuloFoto af = new ArticuloFoto(rs.getInt("idFoto"));
                            af.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                            af.setNombreFicheroOriginal(rs.getString("nombreFicheroOriginal"));
                            af.setExtensionFicheroOriginal(rs.getString("extensionFicheroOriginal"));

                            photos.add(af);
                        }
                    }
                } catch (SQLException sqlError) {
                    System.out.println(funcion + ": ERROR SQLException -> " + sqlError.getMessage());
                    conf.getMensaje(funcion + ": ERROR SQLException -> " + sqlError.getMessage());
                }
            }
        } catch (SQLException ex) {
            System.out.println(funcion + ": ERROR SQLException -> " + ex.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + ex.getMessage());
        }
        return photos;
    }

}
