/*
 * Reads Liquidacion records and their per-article lines from the database through the connection
 * held by a Configuracion, and turns result rows into entity objects. Each query builds one SQL
 * text. That text selects the Liquidacion columns plus left-joined contract, TipoLiquidacion,
 * FormaPago, Tercero and Tarifa columns, each renamed to table alias followed by column name, so
 * the static rellena methods can read them by prefix. The query methods run the statement, hand
 * each row to rellenaLiquidacion or rellenaLiquidacionLinea, and return what was built.
 * SQLExceptions are printed and swallowed, so callers get an empty object, an empty or partly
 * filled list, or zero instead of an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Liquidacion;
import es.landezo.ittws.controllers.entities.LiquidacionLinea;
import es.landezo.ittws.controllers.entities.LiquidacionLineaPK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Instances hold only the Configuracion, and the static row mappers are public, so any query that
 * selects the same aliases can reuse them.
 */
public class LiquidacionController {

    /**
     * Select-list fragment for the Liquidacion table under alias li, with each column renamed to
     * li plus its name: li.fecha becomes lifecha, which is what rellenaLiquidacion(rs, "li")
     * reads. Any query using it must alias Liquidacion as li.
     */
    public static final String SQL_LIQUIDACION = "li.idLiquidacion as liidLiquidacion,li.idContrato as liidContrato,li.fecha as lifecha,li.estiba as liestiba,li.desestiba as lidesestiba ";
    /**
     * Same scheme for LiquidacionLinea under alias ll, matching rellenaLiquidacionLinea(rs, "ll"):
     * ll.cantidadBruta is read back as llcantidadBruta.
     */
    public static final String SQL_LIQUIDACION_LINEA = "ll.idLiquidacion as llidLiquidacion,ll.idArticulo as llidArticulo,ll.cantidadBruta as llcantidadBruta,ll.cantidadDiaria as llcantidadDiaria ";

    /**
     * Source of the JDBC connection; each query asks it for the connection again and closes only
     * its own statement and result set, never the connection.
     */
    private final Configuracion conf;

    public LiquidacionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Loads one Liquidacion by id together with its contract and related rows. It returns a new
     * empty Liquidacion, not null, both when no row matches and when a SQLException occurs.
     * idLiquidacion must not be null, because unboxing it in setInt throws a NullPointerException
     * that is not caught here.
     */
    public Liquidacion getLiquidacion(
            Integer idLiquidacion) {
        Liquidacion l = new Liquidacion();
        try {

            // Every join is a left join hanging off Liquidacion, so a Liquidacion without a
            // contract still yields a row with null joined columns. Here terd joins on the
            // contract's idTercero, the same key as ter, so the terd columns repeat the contract's
            // tercero.
            String sql = "select \n" + SQL_LIQUIDACION + "," + "\n"
                    + "co.idContrato as coidContrato,co.idUsuario as coidUsuario,co.fechaCreacion as cofechaCreacion,co.idTercero as coidTercero,co.observaciones as coobservaciones,co.estado as coestado,co.idCentro as coidCentro,co.idAlmacen as coidAlmacen,co.fechaInicio as cofechaInicio,co.fechaFin as cofechaFin,co.idTipoLiquidacion as coidTipoLiquidacion,co.idUsuarioModificacion as coidUsuarioModificacion,co.fechaUltModificacion as cofechaUltModificacion,co.fechaFacturacion as cofechaFacturacion,co.idFormaPago as coidFormaPago,co.pedidoSGA as copedidoSGA,co.idTarifa as coidTarifa,co.importeAsegurado as coimporteAsegurado " + "," + "\n"
                    + "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias" + " ,\n"
                    + "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna" + " ,\n"
                    + TerceroController.SQL + ", \n"
                    + TarifaController.SQL_TARIFA + ", \n"
                    + "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep"
                    + " "
                    + " \nfrom Liquidacion li \n"
                    + "left join Contrato co on co.idContrato=li.idContrato "
                    + "\n"
                    + "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion "
                    + "\n"
                    + "left join FormaPago fp on fp.idFormaPago=co.idFormaPago "
                    + "\n"
                    + "left join Tercero ter on ter.idTercero=co.idTercero "
                    + "\n"
                    + "left join Tarifa ta on ta.idTarifa=co.idTarifa "
                    + "\n"
                    + "left join Tercero terd on terd.idTercero=co.idTercero "
                    + "\n" + "where li.idLiquidacion=? ";

            // The statement is prepared on whatever connection conf currently returns, so it runs
            // inside that connection's transaction and auto-commit settings.
            PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement(sql);

            // The existing variable used as a resource is closed when the block ends, including
            // when executeQuery throws.
            try (st) {
                st.setInt(1, idLiquidacion);

                ResultSet rs = st.executeQuery();

                try (rs) {
                    // Only the first row is mapped; any further rows are ignored.
                    if (rs.next()) {
                        // rellenaLiquidacion reads the contract with the fixed prefix co, which
                        // this select supplies alongside the li columns.
                        l = rellenaLiquidacion(rs, "li");
                    }
                }
            }
        } catch (SQLException ex) {
            // Only the message reaches standard output, and the method then falls through and
            // returns the empty Liquidacion created at the start.
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns every Liquidacion dated fecha whose contract belongs to idTercero, or an empty list
     * on failure. At most one Articulo of the tercero is joined, so each Liquidacion appears once,
     * whether the tercero has many articles or none.
     */
    public List<Liquidacion> getLiquidaciones(
            long idTercero, Date fecha) {
        List<Liquidacion> l = new ArrayList<>();
        try {

            // The date is written into the SQL text and compared with li.fecha by plain equality,
            // unlike getNumLiquidacionesHoy, which compares date(fecha). The filter on
            // ter.idTercero drops rows whose contract or tercero is missing, despite the left
            // joins. terd here is the deposit tercero of the chosen article, so its columns are
            // null when the tercero has no articles or that article has no idTerceroDeposito.
            String sql = "select \n" + SQL_LIQUIDACION + "," + "\n"
                    + "co.idContrato as coidContrato,co.idUsuario as coidUsuario,co.fechaCreacion as cofechaCreacion,co.idTercero as coidTercero,co.observaciones as coobservaciones,co.estado as coestado,co.idCentro as coidCentro,co.idAlmacen as coidAlmacen,co.fechaInicio as cofechaInicio,co.fechaFin as cofechaFin,co.idTipoLiquidacion as coidTipoLiquidacion,co.idUsuarioModificacion as coidUsuarioModificacion,co.fechaUltModificacion as cofechaUltModificacion,co.fechaFacturacion as cofechaFacturacion,co.idFormaPago as coidFormaPago,co.pedidoSGA as copedidoSGA,co.idTarifa as coidTarifa,co.importeAsegurado as coimporteAsegurado " + "," + "\n"
                    + "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias" + " ,\n"
                    + "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna" + " ,\n"
                    + TerceroController.SQL + ", \n"
                    + TarifaController.SQL_TARIFA + ", \n"
                    + "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep"
                    + " "
                    + " \nfrom Liquidacion li \n"
                    + "left join Contrato co on co.idContrato=li.idContrato "
                    + "\n"
                    + "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion "
                    + "\n"
                    + "left join FormaPago fp on fp.idFormaPago=co.idFormaPago "
                    + "\n"
                    + "left join Tercero ter on ter.idTercero=co.idTercero "
                    + "\n"
                    + "left join Tarifa ta on ta.idTarifa=co.idTarifa "
                    + "\n"
                    + "left join Articulo a on a.idArticulo=(select min(a2.idArticulo) from Articulo a2 where a2.idTercero=ter.idTercero) "
                    + "\n"
                    + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                    + "\n"
                    + "where li.fecha='" + Fecha.formateaFechaEng(fecha)
                    + "' and ter.idTercero="
                    + idTercero;

            // No parameters are bound, because both filters are already part of the SQL text.
            PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement(sql);

            try (st) {
                ResultSet rs = st.executeQuery();

                try (rs) {
                    while (rs.next()) {
                        l.add(rellenaLiquidacion(rs, "li"));
                    }
                }
            }
        } catch (SQLException ex) {
            // Rows are added as they are read, so a failure partway through leaves the earlier
            // Liquidaciones in the returned list.
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Loads every line of one Liquidacion. Each line carries its own copy of the Liquidacion and
     * contract, its article with family and brand, and the article's owning tercero. It returns an
     * empty list when no line matches or the query fails before the first row, and idLiquidacion
     * must not be null.
     */
    public List<LiquidacionLinea> getLiquidacionesLinea(
            Integer idLiquidacion) {
        List<LiquidacionLinea> l = new ArrayList<>();
        try {

            // The Tercero column list appears twice: once under alias ter for the contract's
            // tercero, and once passed through replace so that ter. and as ter become tera. and as
            // tera, which reads the article's owner joined as tera. The joins start from
            // LiquidacionLinea, so a line whose Liquidacion or article row is missing still comes
            // back with nulls in those columns.
            String sql = "select \n" + SQL_LIQUIDACION_LINEA + ",\n"
                    + SQL_LIQUIDACION + ",\n"
                    + "co.idContrato as coidContrato,co.idUsuario as coidUsuario,co.fechaCreacion as cofechaCreacion,co.idTercero as coidTercero,co.observaciones as coobservaciones,co.estado as coestado,co.idCentro as coidCentro,co.idAlmacen as coidAlmacen,co.fechaInicio as cofechaInicio,co.fechaFin as cofechaFin,co.idTipoLiquidacion as coidTipoLiquidacion,co.idUsuarioModificacion as coidUsuarioModificacion,co.fechaUltModificacion as cofechaUltModificacion,co.fechaFacturacion as cofechaFacturacion,co.idFormaPago as coidFormaPago,co.pedidoSGA as copedidoSGA,co.idTarifa as coidTarifa,co.importeAsegurado as coimporteAsegurado " + ",\n"
                    + "tl.idTipoLiquidacion as tlidTipoLiquidacion, tl.nombre as tlnombre,tl.dias as tldias" + " ,\n"
                    + "fp.idFormaPago as fpidFormaPago,fp.descripcion as fpdescripcion,fp.referenciaExterna as fpreferenciaExterna" + " ,\n"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion" + " ,\n"
                    + FamiliaController.SQL_FAMILIA + ",\n"
                    + MarcaController.SQL_MARCA + ",\n"
                    + TerceroController.SQL + ", \n"
                    + TerceroController.SQL.replace("ter.", "tera.").replace("as ter", "as tera") + ", \n"
                    + TarifaController.SQL_TARIFA + ", \n"
                    + "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep" + " " + ",\n"
                    + "terd.cod_cliente as terdcod_cliente,terd.cod_proveedor as terdcod_proveedor,terd.codigo_postal as terdcodigo_postal,terd.direccion as terddireccion,terd.dni_cif as terddni_cif,terd.email_1 as terdemail_1,terd.email_2 as terdemail_2,terd.idTercero as terdidTercero,terd.nombre_comercial as terdnombre_comercial,terd.pais as terdpais,terd.idPais as terdidpais,terd.poblacion as terdpoblacion,terd.provincia as terdprovincia,terd.razon_social as terdrazon_social,terd.telefono_1 as terdtelefono_1,terd.telefono_2 as terdtelefono_2,terd.identificacion as terdidentificacion,terd.fax_1 as terdfax_1,terd.fax_2 as terdfax_2,terd.codigo_chep as terdcodigo_chep" + " "
                    + " \nfrom LiquidacionLinea ll \n"
                    + "left join Liquidacion li on li.idLiquidacion=ll.idLiquidacion\n"
                    + "left join Contrato co on co.idContrato=li.idContrato "
                    + "\n"
                    + "left join TipoLiquidacion tl on tl.idTipoLiquidacion=co.idTipoLiquidacion "
                    + "\n"
                    + "left join FormaPago fp on fp.idFormaPago=co.idFormaPago "
                    + "\n"
                    + "left join Tercero ter on ter.idTercero=co.idTercero "
                    + "\n"
                    + "left join Tarifa ta on ta.idTarifa=co.idTarifa "
                    + "\n"
                    + "left join Articulo a on a.idArticulo=ll.idArticulo "
                    + "\n" + "left join Familia f on f.idFamilia=a.idFamilia " + "\n"
                    + "left join Marca m on m.idMarca=a.idMarca " + "\n"
                    + "left join Tercero tera on tera.idTercero=a.idTercero " + "\n"
                    + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                    + "\n" + "where ll.idLiquidacion=?";

            PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement(sql);

            try (st) {
                st.setInt(1, idLiquidacion);

                ResultSet rs = st.executeQuery();

                try (rs) {
                    while (rs.next()) {
                        // The line mapper also builds the line's Liquidacion from the li columns
                        // and its contract from the co columns of the same row.
                        LiquidacionLinea ll = rellenaLiquidacionLinea(rs, "ll");
                        // rellenaArticulo reads the article fields from the columns prefixed a
                        // selected above.
                        ll.setArticulo(ArticuloController.rellenaArticulo(rs,
                                "a"));
                        // This must follow setArticulo, because it writes into the article just
                        // attached. It sets the article's idTercero to the full Tercero built from
                        // the tera columns, the article's owner rather than the contract's
                        // tercero.
                        ll.getArticulo().setIdTercero(TerceroController.rellenaTercero(rs, "tera"));
                        l.add(ll);
                    }
                }
            }
        } catch (SQLException ex) {
            // Lines already added stay in the list, so a failure mid-way returns a partial list
            // rather than an empty one.
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Counts the Liquidacion rows whose fecha falls on today's date by the JVM clock. It returns 0
     * on failure, and also when nothing matches, because count(*) still yields one row with 0.
     */
    public Integer getNumLiquidacionesHoy() {
        Integer num = 0;
        Date hoy = new Date();
        try {

            // date(fecha) drops the time of day, so a fecha at any hour of today matches.
            String sql = "select count(*) as num \n"
                    + "from Liquidacion \n"
                    + "where date(fecha)=? ";
            PreparedStatement st = conf.getConexion().getConexion()
                    .prepareStatement(sql);
            try (st) {
                // The parameter is a java.sql.Date built from the current instant, which JDBC
                // binds as a date value for comparison with date(fecha).
                st.setDate(1, new java.sql.Date(hoy.getTime()));
                ResultSet rs = st.executeQuery();
                try (rs) {
                    if (rs.next()) {
                        num = rs.getInt("num");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return num;
    }

    /**
     * Maps the current row to a new Liquidacion. prefijo applies only to the Liquidacion's own
     * columns: with "li" it reads liidLiquidacion, lifecha, liestiba and lidesestiba. The contract
     * is always read with prefix co, whatever prefijo is, so the row must carry the co columns. If
     * a column is absent, the SQLException stops the mapping at that step and the partly filled
     * object is returned. A SQL NULL id reads as 0 through getInt, while a NULL estiba or
     * desestiba stays null.
     */
    public static Liquidacion rellenaLiquidacion(ResultSet rs,
            String prefijo) {
        Liquidacion liquidacion = new Liquidacion();
        try {

            liquidacion.setIdLiquidacion(rs.getInt(prefijo + "idLiquidacion"));
            liquidacion.setIdContrato(ContratoController.rellenaContrato(rs, "co"));
            liquidacion.setFecha(rs.getDate(prefijo + "fecha"));
            liquidacion.setEstiba(rs.getBigDecimal(prefijo + "estiba"));
            liquidacion.setDesestiba(rs.getBigDecimal(prefijo + "desestiba"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return liquidacion;
    }

    /**
     * Maps the current row to a LiquidacionLinea keyed by article id and Liquidacion id read with
     * prefijo: with "ll" it reads llidArticulo and llidLiquidacion. The nested Liquidacion is
     * always read with prefix li, regardless of prefijo. A missing column stops the mapping there,
     * and the partly filled line is returned.
     */
    public static LiquidacionLinea rellenaLiquidacionLinea(ResultSet rs,
            String prefijo) {
        LiquidacionLinea c = new LiquidacionLinea();
        try {
            LiquidacionLineaPK pk = new LiquidacionLineaPK();
            // The article id is read as text while the Liquidacion id is read as an int, so a NULL
            // Liquidacion id becomes 0.
            pk.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            pk.setIdLiquidacion(rs.getInt(prefijo + "idLiquidacion"));
            c.setLiquidacionLineaPK(pk);
            c.setCantidadBruta(rs.getBigDecimal(prefijo + "cantidadBruta"));
            c.setCantidadDiaria(rs.getBigDecimal(prefijo + "cantidadDiaria"));
            // Each call builds a fresh Liquidacion, so lines of the same Liquidacion in one list
            // do not share an instance.
            c.setLiquidacion(rellenaLiquidacion(rs, "li"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return c;
    }

}
