package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.custom.CentroAlmacenExpediciones;
import es.landezo.ittws.controllers.entities.custom.IncidenciaDetalle;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Each query method opens its statement on the connection from conf and closes only the statement
 * and result set, never the connection.
 */
public class ExpedicionController {

    private final Configuracion conf;

    /**
     * Obtiene el detalle de las incidencias de la fecha y el centro indicados.
     *
     * @param fecha
     * @param idCentro
     * @return lista de incidencias
     */
    public List<IncidenciaDetalle> getIncidenciasDetalle(Date fecha, int idCentro) {
        // On a SQLException the error is only printed, so callers get the rows read so far, or an
        // empty list, and cannot tell a failure from a day with no incidents.
        List<IncidenciaDetalle> l = new ArrayList();
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                // Left joins keep every ExpedicionLineaLog row even when its article, user, centre
                // or third party is missing; the mapped fields for those tables then come back as
                // SQL nulls. The table aliases a, f, m, u, p, ce, ca, gu and ter must match the
                // aliases used inside the appended SQL_FAMILIA, SQL_MARCA and SQL_USUARIO
                // fragments.
                String sql="select ex.fechaCreacion as fecha, ex.idExpedicion as idExpedicion, ex.stock_almac as stockAlmacen, ex.stock_picking as stockPicking, ex.stock_total as stockTotal, ex.unidad_pedido as unidadPedido,ex.unidad_servido as unidadServido,\n"
                        + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ,\n"
                        + FamiliaController.SQL_FAMILIA + ",\n" + MarcaController.SQL_MARCA + ",\n"
                        + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo"
                        + ",\n" + UsuarioController.SQL_USUARIO + " \n"
                        + "from ExpedicionLineaLog ex \n"
                        + "left join Articulo a on a.idArticulo=ex.idArticulo \n"
                        + "left join Familia f on f.idFamilia=a.idFamilia \n"
                        + "left join Marca m on m.idMarca=a.idMarca \n"
                        
                        + "left join Usuario u on u.idUsuario=ex.idUsuario \n"
                        + "left join Persona p on p.idPersona=u.idPersona \n"
                        
                        +"left join Centro ce on ce.idCentro = u.idCentro \n"
                        +"LEFT JOIN CentroAlmacen ca on ca.idCentro = u.idCentro and ca.idAlmacen = u.idAlmacen \n"
                        +"LEFT JOIN GrupoUsuario gu ON gu.idGrupoUsuario = u.idGrupoUsuario \n"
                        +"LEFT JOIN Tercero ter on u.idTercero=ter.idTercero \n"
                    
                        + "where date(ex.fechaCreacion)='"+Fecha.formateaFechaEng(fecha)+"' and ex.idCentro = "+idCentro;
                // A plain Statement is used because the date and centre are concatenated into the
                // SQL text instead of bound as parameters.
                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {
                        IncidenciaDetalle id=new IncidenciaDetalle();
                        id.setFecha(rs.getTimestamp("fecha"));
                        id.setIdExpedicion(rs.getInt("idExpedicion"));
                        id.setStockAlmacen(rs.getFloat("stockAlmacen"));
                        id.setStockPicking(rs.getFloat("stockPicking"));
                        id.setStockTotal(rs.getFloat("stockTotal"));
                        id.setUnidadPedido(rs.getFloat("unidadPedido"));
                        id.setUnidadServido(rs.getFloat("unidadServido"));
                        // The literal select list defines no caidCentro or caidAlmacen alias, so
                        // these two lookups rely on the appended fragments supplying those
                        // columns. If they are missing, getInt throws and the whole list stops at
                        // this row.
                        id.setIdCentro(rs.getInt("caidCentro"));
                        id.setIdAlmacen(rs.getInt("caidAlmacen"));
                        
                        // The prefix "a" must match the "a" alias prefix given to every article
                        // column in the select list above.
                        id.setIdArticulo(ArticuloController.rellenaArticulo(rs, "a"));
                        // The empty prefix means the user columns are read under the names the
                        // SQL_USUARIO fragment gives them, with no extra prefix.
                        id.setIdUsuario(UsuarioController.rellenaUsuario(rs, ""));
                        
                        l.add(id);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Counts closed expeditions (estado = 1) per centre and warehouse whose closing date falls
     * between the two dates. BETWEEN includes both ends.
     */
    public List<CentroAlmacenExpediciones> getExpedicionesCerradas(Date fechaInicio, Date fechaFin) {
        List<CentroAlmacenExpediciones> l = new ArrayList();
        try {
            try (Statement st = conf.getConexion().getConexion().createStatement()) {
                // Inner joins drop expeditions whose centre/warehouse pair has no CentroAlmacen
                // row or whose centre has no Centro row, so those expeditions are missing from the
                // counts.
                String sql = "select count(*) as numeroExpediciones,ex.idCentro,ex.idAlmacen,ca.nombre as nombreAlmacen,c.nombre as nombreCentro\n"
                        + "from Expedicion ex \n"
                        + "inner join CentroAlmacen ca on ex.idCentro=ca.idCentro and ex.idAlmacen=ca.idAlmacen\n"
                        + "inner join Centro c on ca.idCentro=c.idCentro\n"
                        + "where ex.estado=1 and ex.fecha_cierre between'" + Fecha.formateaFechaHoraInicioEng(fechaInicio) + "' and '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "'\n"
                        + "group by ex.idCentro,ex.idAlmacen";
                try (ResultSet rs = st.executeQuery(sql)) {
                    while (rs.next()) {
                        CentroAlmacenExpediciones id = new CentroAlmacenExpediciones();
                        // CentroAlmacen and Centro are rebuilt for every row from the same
                        // idCentro column, so the nested centre always agrees with the pair's
                        // centre.
                        id.setCentroAlmacen(new CentroAlmacen(rs.getInt("idCentro"), rs.getInt("idAlmacen")));
                        id.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        id.getCentroAlmacen().setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                        id.setNumeroExpediciones(rs.getInt("numeroExpediciones"));
                        l.add(id);
                    }
                }
            }
        } catch (SQLException e) {
            // As above, a failure is only printed and any rows already added are returned.
            System.out.println(e.getMessage());
        }
        return l;
    }
    /**
     * Shorthand that returns the expedition headers without loading their lines.
     */
    public List<Expedicion> getExpedicionesByPedidoSalida(Integer idPedidoSalida) {
        return getExpedicionesByPedidoSalida(idPedidoSalida, false);
    }
    /**
     * Returns every expedition of the outbound order. With detalleLineas set, each expedition also
     * gets its lines.
     */
    public List<Expedicion> getExpedicionesByPedidoSalida(Integer idPedidoSalida, boolean detalleLineas) {
        List<Expedicion> l = new ArrayList();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT e.* \n"
                    + "FROM Expedicion e \n"
                    + "where e.idPedidoSalida=?")) {
                // setInt unboxes idPedidoSalida, so a null id throws NullPointerException here.
                // That is not a SQLException, so the catch below does not handle it.
                st.setInt(1, idPedidoSalida);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // The empty prefix matches the unaliased e.* columns.
                        Expedicion exp = rellenaExpedicion(rs, "");

                        if (detalleLineas) {
                            // This runs one extra query per expedition, each on its own prepared
                            // statement, while the outer result set is still open on the same
                            // connection.
                            exp.setExpedicionLineaList(getLineasExpedicion(exp.getIdExpedicion()));
                        }
                        l.add(exp);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns the lines of one expedition, each joined with its expedition header, article, family
     * and brand.
     */
    public List<ExpedicionLinea> getLineasExpedicion(Integer idExpedicion) {
        List<ExpedicionLinea> l = new ArrayList();
        try {
            // el.* and the listed e columns both include idExpedicion, so that name appears twice
            // in the result set.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select el.*, \n"
                    + " e.idExpedicion, e.serie_documento, e.numero_documento, e.tracking, e.fecha_actualizacion_tracking, e.documentoERP ,\n"
                    + "a.idArticulo as aidArticulo, a.descripcion as adescripcion, a.descripcion2 as adescripcion2, a.referencia as areferencia, a.unidadesPrecio as aunidadesPrecio, a.unidadPrecio as aunidadPrecio, a.conversion1 as aconversion1, a.conversion2 as aconversion2, a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad, a.controlSeries as acontrolSeries, a.presentacion as apresentacion, a.estado as aestado, a.codigo_barras as acodigo_barras, a.idFamilia as aidFamilia, a.idTercero as aidTercero, a.idMarca as aidMarca, a.idUnidad as aidUnidad, a.volumen as avolumen, a.largo as alargo ,a.alto as aalto, a.ancho as aancho, a.pesoBruto as apesoBruto, a.pesoNeto as apesoNeto, a.idTipoPicking as aidTipoPicking, a.etiqueta as aetiqueta, a.formato_etiqueta as aformato_etiqueta, a.formato_etiqueta_adicional as aformato_etiqueta_adicional, a.pesoVariable as apesoVariable, a.pesoVariable as apesoVariable, a.diasCaducidad as adiasCaducidad, a.diasCaducado as adiasCaducado, a.diasCaducidadCompra as adiasCaducidadCompra, a.mercanciaPeligrosa as amercanciaPeligrosa, a.idMPClase as aidMPClase, a.idMPTipoTransporte as aidMPTipoTransporte, a.idMPGrupoEmbalaje as aidMPGrupoEmbalaje, a.idMPCategoriaTransporte as aidMPCategoriaTransporte, a.MPCodigoUN as aMPCodigoUN, a.MPPeso as aMPPeso, a.idMPFormaEnvasado as aidMPFormaEnvasado, a.MPClaseDivision as aMPClaseDivision, a.MPTexto as aMPTexto, a.MPTunel as aMPTunel, a.PesoAuditado as aPesoAuditado, a.volumenNeto as avolumenNeto, a.volumenCalculado as avolumenCalculado, a.idClasificacion as aidClasificacion, a.descripcionAmpliada as adescripcionAmpliada, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, a.minimoVentas as aminimoVentas, a.minimoCompras as aminimoCompras, a.ajustarMinimoVentas as aajustarMinimoVentas, a.ajustarMinimoCompras as aajustarMinimoCompras, a.sinMvtos as asinMvtos, a.pendienteVerificar as apendienteVerificar, a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.packArticulo as apackArticulo, a.idArticuloExterno as aidArticuloExterno, a.idAtributoExterno as aidAtributoExterno, a.idArticuloClasificacion as aidArticuloClasificacion, a.codigoArancelario as acodigoArancelario, a.prioritarioReposicion as aprioritarioReposicion, a.NoConfirmarExpedicion as aNoConfirmarExpedicion, a.excluirReposicionUrgente as aexcluirReposicionUrgente, a.idTerceroDeposito as aidTerceroDeposito, a.idMPEnvase as aidMPEnvase, a.MPEnvaseCantidad as aMPEnvaseCantidad, a.idTerceroSecundario as aidTerceroSecundario, a.FechaAlta as aFechaAlta, a.FechaUltModif as aFechaUltModif, a.idUsuarioUltModif as aidUsuarioUltModif, a.prioridadPicking as aprioridadPicking, a.idNivelClasificacion as aidNivelClasificacion, a.idUsuarioCreacion as aidUsuarioCreacion, a.permiteDevolucion as apermiteDevolucion, a.diametro as adiametro, a.idTipoArticulo as aidTipoArticulo, a.idArticuloTipoEmbalaje as aidArticuloTipoEmbalaje, a.controlFechaFab as acontrolFechaFab, a.idUnidadVta as aidUnidadVta, a.idArticuloDeposito as aidArticuloDeposito, a.seriado_expresion_regular as aseriado_expresion_regular, a.preventa as apreventa,a.etiquetaParaCliente as aetiquetaParaCliente, a.valoracion as avaloracion ,\n"
                    + FamiliaController.SQL_FAMILIA + ",\n"
                    + MarcaController.SQL_MARCA + " \n"
                    + "from ExpedicionLinea el\n"
                    + "left join Expedicion e on e.idExpedicion=el.idExpedicion \n"
                    + "left join Articulo a on a.idArticulo=el.idArticulo \n"
                    + "left join Familia f on f.idFamilia=a.idFamilia \n"
                    + "left join Marca m on m.idMarca=a.idMarca \n"
                    + "where el.idExpedicion=?")) {
                // A null idExpedicion throws NullPointerException when unboxed, and the catch
                // below does not handle it.
                st.setInt(1, idExpedicion);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // The empty prefix means the line's own columns are read under their
                        // unaliased names, while article columns carry the "a" prefix set in the
                        // select list.
                        l.add(rellenaExpedicionLinea(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            // A failure is only printed, so an error and an expedition without lines both give
            // back an empty list.
            System.out.println(e.getMessage());
        }

        return l;
    }

}
