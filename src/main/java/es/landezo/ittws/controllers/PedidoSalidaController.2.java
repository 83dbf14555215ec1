package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Expedicion;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

public class PedidoSalidaController {

    private final Configuracion conf;

    /**
     * Returns null when no order has that id or when a SQLException occurs; the error is only
     * printed, not rethrown.
     */
    public PedidoSalida getPedidoSalida(Integer idPedidoSalida, boolean detalleLineas, boolean detalleExpediciones) {
        PedidoSalida pedido = null;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ps.*,tipoped.descripcion as tipopeddescripcion,\n"
                + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,"
                + "ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,"
                + "ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo,\n"
                + " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,"
                + "terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as tercfechaFinRecepcion,terc.responsable as tercresponsable\n"
                + "FROM PedidoSalida ps \n"
                + "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n"
                + "left join Tercero ter on ps.idTercero=ter.idTercero\n"
                + "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n"
                + "where ps.idPedidoSalida=?")) {
            // setInt unboxes idPedidoSalida, so a null id throws NullPointerException rather than
            // returning null.
            st.setInt(1, idPedidoSalida);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // The empty prefix reads PedidoSalida columns by their own names from ps.*;
                    // the tercero and centro columns are aliased with "ter" and "terc" prefixes so
                    // they do not clash with same-named columns of PedidoSalida.
                    pedido = rellenaPedidoSalida(rs, "");
                    // With the left joins, an order without tercero or centro still yields a row,
                    // and the tercero and centro columns then come back as SQL NULL.
                    pedido.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                    pedido.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));
                    if (detalleLineas) {
                        // Lines and expediciones are loaded with separate queries while the main
                        // result set is still open.
                        pedido.setPedidoSalidaLineaList(getLineasPedidoSalida(idPedidoSalida));
                    }
                    if (detalleExpediciones) {
                        ExpedicionController ctl = new ExpedicionController(conf);
                        List<Expedicion> listaExpediciones = ctl.getExpedicionesByPedidoSalida(idPedidoSalida, true);
                        pedido.setExpedicionList(listaExpediciones);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return pedido;
    }

    /**
     * Same search without a su_pedido filter and always loading expediciones.
     */
    public List<PedidoSalida> getPedidosSalida(java.util.Date fechaInicio, java.util.Date fechaFin, Integer idTercero, String serie, Long numero, boolean detalleLineas) {
        return this.getPedidosSalida(fechaInicio, fechaFin, idTercero, serie, numero, "", detalleLineas, true);
    }

    /**
     * Same search, always loading expediciones.
     */
    public List<PedidoSalida> getPedidosSalida(java.util.Date fechaInicio, java.util.Date fechaFin, Integer idTercero, String serie, Long numero, String su_pedido, boolean detalleLineas) {
        return this.getPedidosSalida(fechaInicio, fechaFin, idTercero, serie, numero, su_pedido, detalleLineas, true);
    }

    /**
     * Recupera los pedidos de salida que cumplen los filtros indicados.
     */
    public List<PedidoSalida> getPedidosSalida(java.util.Date fechaInicio, java.util.Date fechaFin, Integer idTercero, String serie, Long numero, String su_pedido, boolean detalleLineas, boolean detalleExpediciones) {
        List<PedidoSalida> pedidos = new ArrayList<>();
        String sInicio;
        String sFin;
        try {
            sInicio = Fecha.formateaFechaHoraInicioEng(fechaInicio);
            sFin = Fecha.formateaFechaHoraFinEng(fechaFin);
            String sql = "";
            List<String> parametros = new ArrayList<>();
            // The date range only applies when both dates are given; a single date is formatted
            // but ignored. Inicio/Fin formatting widens the range to whole days, so the between
            // includes the full end day.
            if (fechaInicio != null && fechaFin != null) {
                sql = sql + " where ps.fecha between '" + sInicio + "' and '" + sFin + "'";
            }
            if (idTercero != null) {
                // Each filter checks whether sql is still empty to choose between " where" and "
                // and"; a new filter must follow the same pattern or the statement becomes
                // invalid.
                if (sql.isEmpty()) {
                    sql = sql + " where ps.idTercero=" + idTercero;
                } else {
                    sql = sql + " and ps.idTercero=" + idTercero;
                }
            }
            // Serie and numero filter together: a serie without a numero, or a numero without a
            // serie, adds no condition. Serie goes through a placeholder while numero and
            // idTercero are concatenated, so each "?" added here must be matched by one parametros
            // entry.
            if (serie != null && !serie.isEmpty() && numero != null) {
                if (sql.isEmpty()) {
                    sql = sql + " where ps.serie=? and ps.numero=" + numero;
                } else {
                    sql = sql + " and ps.serie=? and ps.numero=" + numero;
                }
                parametros.add(serie);
            }

            if (su_pedido != null && !su_pedido.isEmpty()) {
                if (sql.isEmpty()) {
                    sql = sql + " where ps.su_pedido=?";
                } else {
                    sql = sql + " and ps.su_pedido=?";
                }
                parametros.add(su_pedido);
            }
            // The WHERE clause built above is appended after the joins; with no filters the query
            // returns every PedidoSalida row. Placeholders appear in the same order as values were
            // added to parametros (serie before su_pedido), which the binding loop relies on.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT ps.*,tipoped.descripcion as tipopeddescripcion,"
                    + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,"
                    + "ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,"
                    + "ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo,\n"
                    + " terc.idTerceroCentro as tercidTerceroCentro, terc.idTercero as tercidTercero, terc.centro as terccentro, terc.nombre as tercnombre, terc.direccion as tercdireccion, terc.poblacion as tercpoblacion, terc.provincia as tercprovincia, terc.codigo_postal as terccodigo_postal, terc.pais as tercpais, terc.telefono_1 as terctelefono_1, terc.telefono_2 as terctelefono_2, terc.fax_1 as tercfax_1, terc.fax_2 as tercfax_2, terc.email_1 as tercemail_1, terc.email_2 as tercemail_2, terc.codigo_chep as terccodigo_chep, terc.cerrar_pedido as terccerrar_pedido, terc.paletPreparado as tercpaletPreparado, terc.observaciones as tercobservaciones, terc.idTipoEmbalaje as tercidTipoEmbalaje, terc.idAgenciaTransporte as tercidAgenciaTransporte, terc.verificarPedidosSalida as tercverificarPedidosSalida, terc.expedicion_dias_caducidad as tercexpedicion_dias_caducidad, terc.idPais as tercidPais, terc.NoPickingInverso as tercNoPickingInverso, terc.NoServirMasCantidad as tercNoServirMasCantidad, terc.NoEmpaquetar as tercNoEmpaquetar, terc.cerrar_pedido_entrada as terccerrar_pedido_entrada, terc.fechaCreacion as tercfechaCreacion, terc.idUsuarioCreacion as tercidUsuarioCreacion, terc.fechaUltModif as tercfechaUltModif, terc.idUsuarioUltModif as tercidUsuarioUltModif,"
                    + "terc.fechaInicioRecepcion as tercfechaInicioRecepcion,terc.fechaFinRecepcion as tercfechaFinRecepcion,terc.responsable as tercresponsable\n"
                    + "FROM PedidoSalida ps\n"
                    + "left join TipoPedido tipoped on ps.idTipoPedido=tipoped.idTipoPedido\n"
                    + "left join Tercero ter on ps.idTercero=ter.idTercero\n"
                    + "left join TerceroCentro terc on ps.idTerceroCentro=terc.idTerceroCentro\n" + sql)) {
                // JDBC parameters are 1-based, so list index 0 binds to placeholder 1.
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        PedidoSalida ps = rellenaPedidoSalida(rs, "");
                        ps.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
                        ps.setIdTerceroCentro(TerceroCentroController.rellenaTerceroCentro(rs, "terc"));
                        if (detalleLineas) {
                            // Extra queries run per order when detail is requested, so a broad
                            // filter multiplies database round trips.
                            ps.setPedidoSalidaLineaList(getLineasPedidoSalida(ps.getIdPedidoSalida()));
                        }
                        if (detalleExpediciones) {
                            // A new ExpedicionController is created for each row, sharing the same
                            // configuration.
                            ExpedicionController ctl = new ExpedicionController(conf);
                            List<Expedicion> listaExpediciones = ctl.getExpedicionesByPedidoSalida(ps.getIdPedidoSalida(), true);
                            ps.setExpedicionList(listaExpediciones);
                        }
                        pedidos.add(ps);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return pedidos;
    }

    /**
     * Nos devuelve un pedido con los datos básicos: id, serie, número,
     * SuPedido, y la clasificación.
     */
    public PedidoSalida getPedidoSalidaBySerieNumeroSuPedido(String serie, long numero, String suPedido) {
        PedidoSalida ps = null;
        String sql = "SELECT p.idPedidoSalida, p.serie, p.numero, p.su_pedido, p.idPedidoSalidaClasificacion, psc.descripcion \n"
                + "FROM PedidoSalida p \n"
                + "LEFT JOIN PedidoSalidaClasificacion psc on psc.idPedidoSalidaClasificacion = p.idPedidoSalidaClasificacion \n"
                + "WHERE ";
        // A non-null suPedido takes priority and serie/numero are then ignored; only when suPedido
        // is null does the search use serie and numero. Both branches use like, so "%" or "_" in
        // the value act as wildcards, and only the first matching row is returned.
        if (suPedido == null) {
            sql += "serie like ? and numero = " + numero;
        } else {
            sql += "su_pedido like ?";
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // Exactly one placeholder exists in either branch, so the bound value follows the same
            // null test as the clause built above.
            st.setString(1, suPedido == null ? serie : suPedido);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    ps = new PedidoSalida();
                    ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                    ps.setSerie(rs.getString("serie"));
                    ps.setNumero(rs.getLong("numero"));
                    ps.setSuPedido(rs.getString("su_pedido"));
                    // Only the description of the classification is filled in; its id stays unset
                    // here even though the column is selected.
                    ps.setIdPedidoSalidaClasificacion(new PedidoSalidaClasificacion());
                    ps.getIdPedidoSalidaClasificacion().setDescripcion(rs.getString("descripcion"));
                }

            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ps;
    }

}
