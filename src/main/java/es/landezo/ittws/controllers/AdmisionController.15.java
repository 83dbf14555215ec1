package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Admision;
import es.landezo.ittws.controllers.entities.MovimientoDatosAdic;
import es.landezo.ittwsEntidades.exportacion.LineaExportacionSGA;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class AdmisionController {

    private final Configuracion conf;

    /**
     * Builds one export line for an admission and, when idImpPedidoProveedorLin is positive, adds
     * the received units to the import order line. It returns null in two cases: both
     * unidades_linea and unidades_documento are zero or negative (ret is left untouched), or a
     * database step fails (ret is marked as an error). Callers must check ret to tell these apart.
     */
    private LineaExportacionSGA rellenaLineaAdmision(Admision ad, long idAdmisionDocumento, long idPedidoEntrada, String documentoProveedor, String fechaDocumentoProveedor, String serie, long numero, String pedidoERP, int idTiendaWeb, long idImpPedidoProveedorLin,
            long lineaERP, String idArticulo, String idArticuloDeposito, String lote, String fechaCaducidad, double unidades_pedido, double unidades_linea, double unidades_rotura, double unidades_documento, int factNoRecibido, es.landezo.ittwsEntidades.Respuesta ret) {
        if (unidades_linea > 0 || unidades_documento > 0) {
            LineaExportacionSGA l = new LineaExportacionSGA();
            l.setIdSGA(String.valueOf(ad.getIdAdmision()));
            l.setDocumentoSGA(ad.getIdAdmision() + "-" + idAdmisionDocumento + "-" + idPedidoEntrada);
            l.setFechaDocumentoSGA(Fecha.formateaFechaHoraEng(ad.getFecha()));
            l.setNumeroAlbaran(documentoProveedor);
            l.setFechaAlbaran(fechaDocumentoProveedor);
            l.setSerie(serie);
            l.setNumero(numero);
            l.setIdPedidoEntrada(idPedidoEntrada);
            // The export id defaults to serie-numero, for example "A-125". A non-empty pedidoERP
            // replaces it.
            l.setIdExportacion(serie + "-" + numero);
            if (pedidoERP != null && !pedidoERP.isEmpty()) {
                l.setIdExportacion(pedidoERP);
            }
            l.setPedidoERP(pedidoERP);
            l.setIdTiendaWeb(idTiendaWeb);
            l.setLinea(lineaERP);
            l.setIdArticulo(idArticulo);
            l.setIdArticuloDeposito(idArticuloDeposito);
            l.setLote(lote);
            l.setFechaCaducidad(fechaCaducidad);
            l.setCantidadPedido(unidades_pedido);
            l.setCantidadAlbaran(unidades_documento);
            // When factNoRecibido is 1, the real and damaged quantities are exported as zero. The
            // order quantity and the albaran quantity keep their values.
            if (factNoRecibido == 1) {
                l.setCantidadReal(0);
                l.setCantidadAveriada(0);
            } else {
                l.setCantidadReal(unidades_linea);
                l.setCantidadAveriada(unidades_rotura);
            }
            // Type 2 restores the damaged quantity after the factNoRecibido branch, so for this
            // type it is exported even when factNoRecibido is 1.
            if (ad.getIdTipoAdmision().getIdTipoAdmision() == 2) {
                l.setCantidadAveriada(unidades_rotura);
            }
            if (ad.getIdTipoAdmision().getIdTipoAdmision() == 1) {
                l.setDevolucion(1);
            } else {
                l.setDevolucion(0);
            }

            // The database updates happen only after the line has been built. Every call adds its
            // units again, so calling this twice for the same line counts the units twice.
            if (idImpPedidoProveedorLin > 0l) {
                Statement st = null;
                try {
                    st = conf.getConexion().getConexion().createStatement();
                } catch (SQLException ex) {
                    conf.getLog().log("Integracion.RepartirAdmision Error al crear el Statement");
                    ret.respuestaError("Error al crear el Statement");
                    return null;
                }
                // This is an increment, not an assignment. With 10 already received and
                // unidades_linea 4, the column becomes 14.
                String sql = "UPDATE ImpPedidoProveedorLin SET unidades_recibidas = unidades_recibidas + " + unidades_linea + " WHERE idImpPedidoProveedorLin = " + idImpPedidoProveedorLin;
                try {
                    st.executeUpdate(sql);
                } catch (SQLException ex) {
                    conf.getLog().log("Error al actualizar las unidades entradas en el Pedido Original en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                    ret.respuestaError("Error al leer las lineas de la Admision");
                    conf.cerrarST(st);
                    return null;
                }
                //incluir en impPedidoProveedorLinRecibido
                sql = " INSERT INTO ImpPedidoProveedorLinRecibido (idImpPedidoProveedorLin, idAdmision, lote, unidades_recibidas, fechaCaducidad) VALUES ("
                        + "?,?,?,?," + Cadenas.FechaPDAToSQLFecha(fechaCaducidad)
                        + ")  ON DUPLICATE KEY UPDATE unidades_recibidas = unidades_recibidas + VALUES(unidades_recibidas) ";
                // The upsert adds to unidades_recibidas on a duplicate key. Two calls with the
                // same key columns and 3 units each leave 6. The UPDATE above has already run
                // before this point, so its increment stays in place even if this statement fails.
                try (PreparedStatement ps = conf.getConexion().getConexion().prepareStatement(sql)) {
                    ps.setLong(1, idImpPedidoProveedorLin);
                    ps.setObject(2, ad.getIdAdmision());
                    ps.setString(3, lote);
                    ps.setDouble(4, unidades_linea);
                    ps.executeUpdate();
                } catch (SQLException ex) {
                    conf.getLog().log("Error al actualizar las unidades entradas en el Pedido Original en ExportarAdmision --> " + ex.getMessage() + "\n" + sql);
                    ret.respuestaError("Error al leer las lineas de la Admision");
                    // The Statement from the UPDATE is still open here, so it is closed on this
                    // path as well.
                    conf.cerrarST(st);
                    return null;
                }
                conf.cerrarST(st);
            }
            return l;
        } else {
            System.out.println(unidades_linea + "-->" + unidades_documento);
            return null;
        }

    }

    /**
     * Lists admissions of type 1 or 5 and the data joined to them. The date filter applies only
     * when both dates are given, and it covers the start of fechaInicio through the end of
     * fechaFin. sinFacturar null means no invoicing filter. True keeps rows with a null
     * fechaFacturacion, false keeps rows with a non-null one, and both require estado 3. A
     * SQLException is printed and the rows read so far are returned, so an empty list can also
     * mean an error.
     */
    public List<Admision> getDevoluciones(Integer idTiendaWeb, Date fechaInicio, Date fechaFin, boolean detalleLineas, Boolean sinFacturar) {
        List<Admision> l = new ArrayList<>();
        try {
            String sql = "";
            if (fechaInicio != null && fechaFin != null) {
                sql = " and a.fecha between '" + Fecha.formateaFechaHoraInicioEng(fechaInicio) + "' and '" + Fecha.formateaFechaHoraFinEng(fechaFin) + "'";
            }
            if (sinFacturar != null) {
                sql += " and " + (sinFacturar ? "" : "not") + " a.fechaFacturacion is null and a.estado=3 ";
            }
            // The joins to TipoAdmision, Tercero and CentroAlmacen are left joins, so an admission
            // is not dropped when one of these has no match. The join to AdmisionPedidoEntrada is
            // an inner join, so an admission with no entry order is never listed.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n"
                    + "a.idAdmision as aidAdmision,a.idUsuario as aidUsuario,a.fecha as afecha,a.idTercero as aidTercero,a.observaciones as aobservaciones,a.estado as aestado,a.idCentro as aidCentro,a.idAlmacen as aidAlmacen,a.idTransporte as aidTransporte,a.numBultos as anumBultos,a.idTransaccion as aidTransaccion,a.idUsuarioestado as aidUsuarioestado,a.fechaEstado as afechaEstado,a.idTipoAdmision as aidTipoAdmision,a.tipoCierre as atipoCierre,a.idUsuarioModificacion as aidUsuarioModificacion,a.fechaUltModificacion as afechaUltModificacion,a.bloqueoVentas as abloqueoVentas,a.idPedidoEntradaClasificacion as aidPedidoEntradaClasificacion,a.fechaFacturacion as afechaFacturacion,a.idUsuarioFacturacion as aidUsuarioFacturacion,a.incidencia as aincidencia,a.importeTransporte as aimporteTransporte,a.descripcion as adescripcion,a.prioridad as aprioridad,a.prioridadAuto as aprioridadAuto,a.terminado as aterminado,a.idUsuarioTerminado as aidUsuarioTerminado,a.fechaTerminado as afechaTerminado,a.bultosTransporte as abultosTransporte,a.integracionError as aintegracionError,a.textoErrorIntegracion as atextoErrorIntegracion ,\n"
                    + " tadm.idTipoAdmision as tadmidTipoAdmision,tadm.descripcion as tadmdescripcion ,\n"
                    + "ter.idTercero as teridTercero,ter.cod_cliente as tercod_cliente,ter.cod_proveedor as tercod_proveedor,ter.codigo_postal as tercodigo_postal,ter.direccion as terdireccion,ter.dni_cif as terdni_cif,ter.email_1 as teremail_1,ter.email_2 as teremail_2,ter.idTercero as teridTercero,ter.nombre_comercial as ternombre_comercial,ter.pais as terpais,ter.idPais as teridpais,ter.poblacion as terpoblacion,ter.provincia as terprovincia,ter.razon_social as terrazon_social,ter.telefono_1 as tertelefono_1,ter.telefono_2 as tertelefono_2,ter.identificacion as teridentificacion,ter.fax_1 as terfax_1,ter.fax_2 as terfax_2,ter.codigo_chep as tercodigo_chep, ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, ter.cerrar_pedido as tercerrar_pedido, ter.paletPreparado as terpaletPreparado, ter.observaciones as terobservaciones, ter.idTipoEmbalaje as teridTipoEmbalaje, ter.idAgenciaTransporte as teridAgenciaTransporte, ter.verificarPedidosSalida as terverificarPedidosSalida, ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, ter.codigo_ntra_identif as tercodigo_ntra_identif, ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, ter.NoPickingInverso as terNoPickingInverso, ter.estado as terestado,  ter.NoServirMasCantidad as terNoServirMasCantidad, ter.NoEmpaquetar as terNoEmpaquetar, ter.NoBloqueoVentas as terNoBloqueoVentas, ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, ter.fechaCreacion as terfechaCreacion, ter.idUsuarioCreacion as teridUsuarioCreacion,  ter.fechaUltModif as terfechaUltModif, ter.idUsuarioUltModif as teridUsuarioUltModif,  ter.idUsuarioUltModif as teridUsuarioUltModif,ter.region as terregion,ter.supervisor as tersupervisor,ter.idTipoTercero as teridTipoTercero,ter.fechaInicioRecepcion as terfechaInicioRecepcion,ter.fechaFinRecepcion as terfechaFinRecepcion,ter.responsable as terresponsable,ter.cod_centro as tercod_centro,ter.prefijoDeposito as terprefijoDeposito,ter.pesoMedioArticulo as terpesoMedioArticulo,\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN + " \n"
                    + "from Admision a\n"
                    + "inner join AdmisionPedidoEntrada ape on a.idAdmision=ape.idAdmision\n"
                    + "inner join PedidoEntrada pe on ape.idPedidoEntrada=pe.idPedidoEntrada" + (idTiendaWeb != null ? " and pe.idTiendaWeb=0\n" : "\n")
                    + "left join TipoAdmision tadm on a.idTipoAdmision=tadm.idTipoAdmision\n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "left join CentroAlmacen ca on ca.idCentro=a.idCentro and ca.idAlmacen=a.idAlmacen \n"
                    + "where a.idTipoAdmision in(1,5) " + sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Admision ad = rellenaAdmision(rs, "a");
                        // With detalleLineas set, each admission runs one extra query to load its
                        // lines.
                        if (detalleLineas) {
                            ad.setAdmisionLineaList(getAdmisionLineas(ad.getIdAdmision()));
                        }
                        l.add(ad);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getDevoluciones->" + e.getMessage());
        }
        return l;
    }

    /**
     * Stamps the invoicing date with the database clock. It returns true even when no row has that
     * idAdmision, and false only on a SQLException.
     */
    public boolean actualizafechaFacturacion(long idAdmision, int idUsuarioFacturacion) {
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("UPDATE Admision e \n"
                    + "SET fechaFacturacion=now(),idUsuarioFacturacion=? \n"
                    + "where e.idAdmision=?")) {
                st.setInt(1, idUsuarioFacturacion);
                st.setLong(2, idAdmision);
                st.executeUpdate();
            }
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(AdmisionController.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Returns one entry per movement of idArticulo in the documents of the admission. The left
     * join and ifnull give zero palets, cajas and unidades to a movement that has no
     * MovimientoDatosAdic row. Errors are printed and yield the rows read so far.
     */
    public List<MovimientoDatosAdic> getMovimientoDatosAdic(int idAdmision, String idArticulo) {
        List<MovimientoDatosAdic> l = new ArrayList<>();
        try {
            String sql = "SELECT m.idMovimiento, ifnull(mda.palet,0) as palets,ifnull(mda.cajas,0) as cajas,ifnull(mda.unidades,0) as unidades FROM DocumentoMovimiento dm \n"
                    + "inner join Movimiento m on dm.idDocumentoMovimiento=m.idDocumentoMovimiento and m.idArticulo=?\n"
                    + "left join MovimientoDatosAdic mda on m.idMovimiento=mda.idMovimiento\n"
                    + "where dm.idadmision=" + idAdmision;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // String.valueOf turns a null idArticulo into the text "null", so a null article
                // matches nothing rather than raising an error.
                st.setString(1, String.valueOf(idArticulo));
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        MovimientoDatosAdic mda = new MovimientoDatosAdic();
                        mda.setIdMovimiento(rs.getInt("idMovimiento"));
                        mda.setUnidades(rs.getBigDecimal("unidades"));
                        mda.setCajas(rs.getBigDecimal("cajas"));
                        mda.setPalet(rs.getBigDecimal("palets"));
                        l.add(mda);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("getMovimientoDatosAdic->" + e.getMessage());
        }
        return l;
    }

    /**
     * Inserts or overwrites the extra data of one movement. Unlike the receipt upsert above, a
     * duplicate idMovimiento replaces unidades, cajas and palet instead of adding to them.
     * Failures, including a null argument, are reported in the returned Respuesta and are never
     * thrown.
     */
    public es.landezo.ittws.controllers.entities.custom.Respuesta updateMovimientoDatosAdic(MovimientoDatosAdic adic) {
        final String funcion = this.getClass().getName() + ".setPais";
        es.landezo.ittws.controllers.entities.custom.Respuesta r = new es.landezo.ittws.controllers.entities.custom.Respuesta();
        PreparedStatement st = null;
        try {
            if (adic == null) {
                throw new Exception("Objeto MovimientoDatosAdic es nulo.");
            }
            st = this.conf.getConexion().getConexion().prepareStatement("insert into MovimientoDatosAdic(idMovimiento,unidades,cajas,palet)\n"
                    + "VALUES(?,?,?,?)\n"
                    + "on duplicate key update\n"
                    + "unidades=VALUES(unidades),cajas=VALUES(cajas),palet=VALUES(palet)");
            st.setInt(1, adic.getIdMovimiento());
            st.setBigDecimal(2, adic.getUnidades());
            st.setBigDecimal(3, adic.getCajas());
            st.setBigDecimal(4, adic.getPalet());
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Returns true only when the stored desglose is exactly 1. A missing admission or a
     * SQLException gives false.
     */
    public boolean tieneDesglose(long idAdmision) {
        boolean desglose = false;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT desglose \n"
                    + "FROM Admision  \n"
                    + "WHERE idAdmision = ? ")) {
                st.setLong(1, idAdmision);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        desglose = rs.getInt("desglose") == 1;
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("tieneDesglose -> " + ex.getMessage());
        }
        return desglose;
    }
}
