/*
 * Loads courier pickup records for closed shipments (Expedicion rows with estado = 1) into a list
 * of RecogidaMensajeria. It creates a session temporary table and fills it with one row per
 * shipment: theoretical weight and volume from the order lines, packaging weight, container counts
 * and weights, and the container and envío id lists. A second query joins that table to order,
 * agency, sender, transport, envío, centre and warehouse tables, applies optional filters, and
 * maps each row to an object. The temporary table is dropped in the finally block, and SQL errors
 * are printed instead of thrown.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.RecogidaMensajeria;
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
 * Each query method builds its SQL from the given filters and runs it on the connection supplied
 * by the Configuracion passed in.
 */
public class RecogidaMensajeriaController {

    /**
     * Source of the database connection for every statement below; it is set once by the
     * constructor.
     */
    private Configuracion conf;
    
    public RecogidaMensajeriaController(Configuracion conf) {
        this.conf = conf;
    }
    
    
    /**
     * Integer filters use -1 for "no filter", and date filters are skipped when null. Text filters
     * are skipped when null or empty, except mensajeriaServicio, which is skipped only when null,
     * so an empty string still filters on an empty value. The create, insert, select and drop must
     * run on the same database session, because MySQL temporary tables are only visible to the
     * session that created them.
     */
    public List<RecogidaMensajeria> consultarRecogidasMensajeria(int idCentro, int idAlmacen,
                Date fechaCierreInicio, Date fechaCierreFin, String suPedido, int idAgenciaTransporte,
                String empresasRemitentes, Date fechaPedidoInicio, Date fechaPedidoFin,
                Date fechaTrackingInicio, Date fechaTrackingFin, String tracking, String formaPago,
                String estadosSga, String mensajeriaServicio, int idEstadoAgencia,
                Date fechaRecogidaInicio, Date fechaRecogidaFin) {
        
        List<RecogidaMensajeria> recogidas = new ArrayList();
        //Tabla temporal que contendrá los pedidos, peso teórico, etc.
        String tablaTemporal = "tmpAuxiliar" + new Date().getTime();
        // One row per shipment; the primary key on idExpedicion works because the insert groups by
        // that column. The two list columns are 500 characters wide, which matches the truncation
        // done in the insert.
        String sql = "CREATE TEMPORARY TABLE " + tablaTemporal + 
                " ( \n idExpedicion int(11) NOT NULL DEFAULT 0, \n"+
                " peso_teorico_kilos FLOAT NOT NULL DEFAULT 0, \n"+
                " volumen_teorico_litros FLOAT NOT NULL DEFAULT 0, \n"+
                " peso_tipo_embalaje FLOAT NOT NULL DEFAULT 0, \n"+
                " nombre_tipo_embalaje varchar(150) NOT NULL DEFAULT '', \n"+
                " num_contenedores FLOAT NOT NULL DEFAULT 0, \n"+
                " pesoAgencia FLOAT NOT NULL DEFAULT 0, \n"+
                " pesoFinal FLOAT NOT NULL DEFAULT 0, \n"+
                " contenedores varchar(500) default '', \n envio_contenedores varchar(500) default '', \n"+
                " PRIMARY KEY (idExpedicion)"+
                " ) ENGINE=MyISAM DEFAULT CHARSET=latin1";
        
        PreparedStatement stSelect = null;
        ResultSet rsRecogidas = null;
        ResultSet rsAux = null;
        
        // The steps run in a fixed order: create the table, fill it, then select from it. The
        // select reads TMP2 and fails if either earlier step did not complete.
        try {
            //Creamos la tabla temporal
            Statement stCreate = conf.getConexion().getConexion().createStatement();
            stCreate.executeUpdate(sql);
            stCreate.close();
            
            //Rellenamos la tabla con los pesos, volumenes, etc.
            sql = "INSERT INTO " + tablaTemporal + 
                " \n (idExpedicion,          peso_teorico_kilos,     volumen_teorico_litros,     peso_tipo_embalaje, \n"+
                " nombre_tipo_embalaje,  num_contenedores,       pesoAgencia,                pesoFinal,      contenedores,       envio_contenedores) \n"+
                " SELECT TMP.idExpedicion, \n"+
                " Round(TMP.peso_teorico_kilos + sum(ifnull(TE.peso/1000, 0)),2) as peso_teorico_kilos, \n"+
                " TMP.volumen_teorico_litros, \n"+
                " Round(sum(ifnull(TE.peso/1000, 0)),2) as peso_tipo_embalaje, \n"+
                " ifnull(TE.descripcion, '') as nombre_tipo_embalaje, \n"+
                " count(EC.sscc) as num_contenedores, \n"+
                " ifnull(sum(EC.pesoAgencia),0) as pesoAgencia,\n"+
                " ifnull(sum(EC.pesoFinal),0) as pesoFinal, \n"+
                " left( cast(GROUP_CONCAT(DISTINCT CL.idContenedorLogistico ORDER BY CL.idContenedorLogistico ASC SEPARATOR ',') as char(500)) , 500) as contenedores, \n" +
                " left( cast(GROUP_CONCAT(DISTINCT CL.idEnvio ORDER BY CL.idEnvio ASC SEPARATOR ',') as char(500)), 500) as envio_contenedores \n" +
                " FROM ( SELECT E.idExpedicion, \n" +
                "        sum( Round((EL.unidad1 * ART.pesoBruto)/1000, 2)) as peso_teorico_kilos, \n" +
                "               sum( Round((EL.unidad1 * ART.volumen)/1000, 2)) as volumen_teorico_litros \n" +
                "               FROM Expedicion E \n"+
                "               LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n" +
                "               LEFT JOIN Articulo ART ON ART.idArticulo = EL.idArticulo \n" +
                "               WHERE E.estado = 1 \n";
                
            //Filtros básicos
            if ( idCentro != -1 ) sql += " AND E.idCentro = " + idCentro + " \n";
            // The inner subquery sums line weight and volume per shipment. Example: 3 units of an
            // article with pesoBruto 500 give round(3*500/1000, 2) = 1.5 in peso_teorico_kilos.
            // Centre, warehouse and closing-date filters apply only here, so they limit which
            // shipments reach the temporary table.
            if ( idAlmacen != -1 ) sql += " AND E.idAlmacen = " + idAlmacen + " \n";
            // When both closing dates are given, BETWEEN is used, which includes both ends. When
            // only one is given, a single >= or <= bound is used.
            if ( fechaCierreInicio != null && fechaCierreFin != null ) {
                sql += " AND E.fecha_cierre between '"+ Fecha.formateaFechaHoraEng(fechaCierreInicio) +"' AND '" + Fecha.formateaFechaHoraEng(fechaCierreFin) + "' \n";
            } else {
                if ( fechaCierreInicio != null ) {
                    sql += " AND E.fecha_cierre >= '"+ Fecha.formateaFechaHoraEng(fechaCierreInicio )+"' \n";
                }
                if ( fechaCierreFin != null ) {
                    sql += " AND E.fecha_cierre <= '"+ Fecha.formateaFechaHoraEng(fechaCierreFin) + "' \n";
                }
            }
            
            // The outer query adds packaging weight to the line weight. Example: 1.5 kg of lines
            // plus one container whose packaging weighs 250 gives 1.5 + 0.25 = 1.75. Container and
            // envío ids are joined into sorted, distinct, comma-separated lists cut to 500
            // characters, such as "12,15". Shipments with no containers still get a row, with zero
            // counts and weights.
            sql += "          GROUP BY 1 ) TMP \n"+
                " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = TMP.idExpedicion \n"+
                " LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n"+
                " LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"+
                " LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje \n"+
                " GROUP BY 1";
            // After this insert the temporary table holds the already filtered shipment set that
            // the main select starts from.
            Statement stInsert = conf.getConexion().getConexion().createStatement();
            stInsert.executeUpdate(sql);
            stInsert.close();
            
            
            // The first matching CASE branch wins. PedidoEnviado is 1 if the shipment has no send
            // control, if its transport has a departure date, if every joined envío row has a
            // non-zero idEnvioEstado, or if a pickup date is recorded. Example: two containers
            // whose envíos have states 2 and 3 give a sum of 0, so the shipment counts as sent,
            // and fecha_recogida_agencia becomes their latest fechaSalida. idEnvio is returned
            // only when exactly one distinct envío exists, otherwise 0. Tracking codes not listed
            // map to an empty label.
            sql = "SELECT TMP2.*, \n"+
                    " ceil(TMP2.peso_teorico_kilos) as peso_teorico_kilos_ceil, 0 as coste_teorio_envio, \n"+
                    " PS.idPedidoSalida,PS.idTerceroCentro, PS.fecha, PS.su_pedido, concat(PS.serie, if(PS.numero = 0, '', concat('/', PS.Numero)) ) as serienumero, \n"+
                    " E.fecha_cierre, E.textoEstadoTracking, E.fechaEstadoTracking,  TE.razon_social as nombreTercero, TC.nombre as nombreTerceroCentro, \n"+
                    " E.fecha_actualizacion_tracking, E.tracking, ER.idEmpresaRemitente, ER.nombre as nombre_remitente, A.idAgenciaTransporte, \n"+
                    " A.razon_social as nombreagencia, E.fecha_informar_tracking, IPC.destinatario_reembolso, IPC.ImporteTotal, IPC.FormaDePago, \n"+
                    " case when (E.sinControlEnvio = 1) then 1 \n"+
                    "      when (E.sinControlEnvio = 0 and T.fechaSalida is not null ) then 1 \n"+
                    "      when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0) ) ,1) = 0 ) then 1 \n"+
                    "      when (E.fecha_recogida_agencia is not null) then 1 \n"+
                    "      else 0 end as PedidoEnviado, \n"+
                    " '' as texto_estado_agencia, \n" +
                    " case when (E.sinControlEnvio = 1) then E.fecha_Cierre \n"+
                    "      when (E.sinControlEnvio = 0 and T.fechaSalida is not null) then T.fechaSalida \n"+
                    "      when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0) ) ,1) = 0 ) then max(EV.fechaSalida) \n"+
                    "      when (E.fecha_recogida_agencia is not null) then E.fecha_recogida_agencia \n"+
                    "      else null end as fecha_recogida_agencia, \n"+
                    " if(count(distinct EV.idEnvio) = 1, EV.idEnvio, 0) as idEnvio, \n"+
                    " if(E.sinControlEnvio = 1 or (E.sinControlEnvio = 0 and T.FechaSalida is not null), 0, sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0)) ) as noEnviado, \n"+
                    " if(E.sinControlEnvio = 1 or (E.sinControlEnvio = 0 and T.FechaSalida is not null), count(distinct EC.sscc), sum(if(ifnull(EV.idEnvioEstado,0) = 0, 0, 1)) ) as Enviado, \n"+
                    " if(E.idCentro is not null, E.idCentro, PS.idCentro) as idCentro, if(E.idCentro is not null, E.idAlmacen, PS.idAlmacen) as idAlmacen, \n"+
                    " if( E.idCentro is not null, concat_ws('.' , E.idCentro, CE.nombre), concat_ws('.' , PS.idCentro, CEP.nombre) ) as nombre_centro, \n"+
                    " if( E.idCentro is not null, concat_ws('.' , E.idAlmacen, CA.nombre), concat_ws('.' , PS.idAlmacen, CAP.nombre) ) as nombre_almacen, \n"+
                    " PS.envio_destinatario, PS.envio_personaContacto, PS.envio_direccion, PS.envio_poblacion, PS.envio_provincia, PS.envio_codigo_postal, PS.envio_telefono, \n"+
                    " PS.envio_idpais, PS.envio_email, \n"+
                    " E.estadoTracking, \n"+
                    " case when E.estadoTracking = 0 then 'En Preparación' \n"+ //Tracking 
                    "      when E.estadoTracking = 2 then 'Preparado' \n"+
                    "      when E.estadoTracking = 3 then 'Recogido Mensajería' \n"+
                    "      when E.estadoTracking = 4 then 'En Tránsito' \n"+
                    "      when E.estadoTracking = 5 then 'En Reparto' \n"+
                    "      when E.estadoTracking = 6 then 'Entregado Oficina Recogida' \n"+
                    "      when E.estadoTracking = 7 then 'Devolución Central' \n"+
                    "      when E.estadoTracking = 10 then 'Entregado' \n"+
                    "      when E.estadoTracking = 20 then 'Incidencia' \n"+
                    "      else '' end as estadoTracking_SGA \n"+
                    " FROM "+ tablaTemporal +" TMP2 \n" +
                    " INNER JOIN Expedicion E ON E.idExpedicion = TMP2.idExpedicion \n"+
                    " LEFT JOIN ImpPedidoCliente IPC  on IPC.idPedidoSalida = E.idPedidoSalida \n"+
                    " LEFT JOIN PedidoSalida PS on E.idPedidoSalida = PS.idPedidoSalida \n"+
                    " LEFT JOIN AgenciaTransporte A on A.idAgenciaTransporte = ifnull(E.idAgenciaTransporte,PS.idAgenciaTransporte) \n"+
                    " LEFT JOIN EmpresaRemitente ER on ER.idEmpresaRemitente = PS.idEmpresaRemitente \n"+
                    " LEFT JOIN Carga C ON C.idCarga = E.idCarga \n"+
                    " LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n"+
                    " LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = TMP2.idExpedicion \n"+
                    " LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n"+
                    " LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n"+
                    " LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio \n"+
                    " LEFT JOIN Centro CE ON CE.idCentro = E.idCentro \n"+
                    "    LEFT JOIN Tercero TE on TE.idTercero = PS.idTercero \n"+
                    "    LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and TC.idTerceroCentro = PS.idTerceroCentro \n"+
                    " LEFT JOIN CentroAlmacen CA ON CA.idCentro = E.idCentro AND \n"+
                    "                               CA.idAlmacen = E.idAlmacen \n"+
                    " LEFT JOIN Centro CEP ON CEP.idCentro = PS.idCentro \n"+
                    " LEFT JOIN CentroAlmacen CAP ON CAP.idCentro = PS.idCentro AND \n"+
                    "                                CAP.idAlmacen = PS.idAlmacen \n"+
                    " WHERE 1 = 1 \n";
            //Valores de los filtros de texto, en el orden de sus parámetros
            List<String> parametros = new ArrayList<>();
            //Filtros del SGA
            if ( suPedido != null && !suPedido.isEmpty() ) {
                // The LIKE pattern wraps the value in % signs, so "123" matches any su_pedido that
                // contains 123.
                sql += " AND PS.su_pedido like ? \n";
                parametros.add("%" + suPedido + "%");
            }
            // The agency filter uses the shipment's agency when it is set and falls back to the
            // order's agency otherwise, the same rule used in the join to AgenciaTransporte.
            if ( idAgenciaTransporte != -1) {
                sql += " AND ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) = " + idAgenciaTransporte + " \n";
            }
            // marcadoresLista receives the same parametros list, so any values it adds stay in
            // order with the placeholders it returns for the IN list.
            if ( empresasRemitentes != null && !empresasRemitentes.isEmpty()) {
                sql += " AND PS.idEmpresaRemitente in " + ColaTrabajoController.marcadoresLista(empresasRemitentes, parametros) +" \n";
            }
            if ( fechaPedidoInicio != null ) {
                sql += " AND PS.fecha >= '"+ Fecha.formateaFechaHoraEng(fechaPedidoInicio) +"' \n";
            }
            if ( fechaPedidoFin != null ) {
                sql += " AND PS.fecha <= '"+ Fecha.formateaFechaHoraEng(fechaPedidoFin) +"' \n";
            }
            if ( fechaTrackingInicio != null) {
                sql += " AND E.fecha_informar_tracking >= '"+ Fecha.formateaFechaHoraEng(fechaTrackingInicio) +"' \n";
            }
            if ( fechaTrackingFin != null ) {
                sql += " AND E.fecha_informar_tracking <= '"+ Fecha.formateaFechaHoraEng(fechaTrackingFin) +"' \n";
            }
            if ( tracking != null && !tracking.isEmpty()) {
                sql += " AND E.tracking like ? \n";
                parametros.add("%" + tracking + "%");
            }
            if ( formaPago != null && !formaPago.isEmpty() ) {
                sql += " AND IPC.FormaDePago = ? \n";
                parametros.add(formaPago);
            }
            if ( estadosSga != null && !estadosSga.isEmpty()) {
                sql += " AND E.estadoTracking in " + ColaTrabajoController.marcadoresLista(estadosSga, parametros) +" \n";
            }
            // Only null skips this filter, so an empty string is still bound and compared.
            if (mensajeriaServicio != null) {
                sql += " AND A.mensajeria_servicio = ? \n";
                parametros.add(mensajeriaServicio);
            }
            
            // Grouping per shipment lets the sums, counts and max() over containers and envíos
            // give a single row for each shipment.
            sql += " GROUP BY E.idExpedicion \n";
            //Filtros aplicados tras el GROUP BY
            boolean añadidoHaving = false;
            // PedidoEnviado and fecha_recogida_agencia are computed by aggregates, so they can
            // only be filtered in HAVING. The flag makes the first condition open HAVING and any
            // later ones join with AND. Example: with no agency state and both pickup dates given,
            // the SQL gets "HAVING fecha_recogida_agencia >= … AND fecha_recogida_agencia <= …".
            if (idEstadoAgencia != -1) {
                añadidoHaving = true;
                sql += " HAVING PedidoEnviado = " + idEstadoAgencia +" \n";
            }
            if (fechaRecogidaInicio != null) {
                if (añadidoHaving) sql += " AND fecha_recogida_agencia >= '"+ Fecha.formateaFechaHoraEng(fechaRecogidaInicio) + "' \n";
                else {
                    añadidoHaving = true;
                    sql += " HAVING fecha_recogida_agencia >= '" + Fecha.formateaFechaHoraEng(fechaRecogidaInicio)+"' \n";
                }
            }
            if (fechaRecogidaFin != null) {
                if (añadidoHaving) sql += " AND fecha_recogida_agencia <= '"+ Fecha.formateaFechaHoraEng(fechaRecogidaFin) +"' \n";
                else {
                    añadidoHaving = true;
                    sql += " HAVING fecha_recogida_agencia <= '" + Fecha.formateaFechaHoraEng(fechaRecogidaFin) + "' \n";
                }
            }
            
            // Ordering is by calendar day only, so rows closed on the same day come back in no
            // fixed order.
            sql += " ORDER BY date(E.fecha_cierre)";
            
            // Only the text filters use ? placeholders. Numeric ids and formatted dates are
            // already written into the SQL text.
            stSelect = conf.getConexion().getConexion().prepareStatement(sql);
            stSelect.setFetchSize(1000);
            // JDBC indexes start at 1. Values were appended to parametros in the same order as
            // their ? markers, so position i binds to marker i + 1.
            for (int i = 0; i < parametros.size(); i++) {
                stSelect.setString(i + 1, parametros.get(i));
            }
            rsRecogidas = stSelect.executeQuery();
            
            //Recorremos las recogidas obtenidas
            while ( rsRecogidas.next() ) {
                // Columns from the LEFT JOINs can be null. The JDBC getters then return 0 for
                // getInt and getFloat, false for getBoolean, and null for the string and date
                // getters.
                RecogidaMensajeria rm = new RecogidaMensajeria();
                rm.setIdPedidoSalida(rsRecogidas.getInt("idPedidoSalida"));
                rm.setSerieNumero(rsRecogidas.getString("serienumero"));
                rm.setPedidoInternet(rsRecogidas.getString("su_pedido"));
                rm.setFechaPedido(rsRecogidas.getDate("fecha"));
                rm.setEnvioDestinatario(rsRecogidas.getString("envio_destinatario"));
                rm.setEnvioPersonaContacto(rsRecogidas.getString("envio_personaContacto"));
                rm.setEnvioDireccion(rsRecogidas.getString("envio_direccion"));
                rm.setEnvioPoblacion(rsRecogidas.getString("envio_poblacion"));
                rm.setEnvioProvincia(rsRecogidas.getString("envio_provincia"));
                rm.setEnvioCodigoPostal(rsRecogidas.getString("envio_codigo_postal"));
                rm.setEnvioTelefono(rsRecogidas.getString("envio_telefono"));
                rm.setEnvioIdPais(rsRecogidas.getString("envio_idpais"));
                rm.setEnvioEmail(rsRecogidas.getString("envio_email"));
                rm.setNombreAgencia(rsRecogidas.getString("nombreagencia"));
                rm.setNombreRemitente(rsRecogidas.getString("nombre_remitente"));
                // This holds the first matching date from the CASE in the select, so it may be the
                // closing date, the transport departure, the latest envío departure, the recorded
                // pickup date, or null.
                rm.setFechaRecogida(rsRecogidas.getTimestamp("fecha_recogida_agencia"));
                rm.setPedidoEnviado(rsRecogidas.getBoolean("PedidoEnviado"));
                //Peso, volumen, etc.
                rm.setContenedores(rsRecogidas.getString("contenedores"));
                rm.setEnvios(rsRecogidas.getString("envio_contenedores"));
                // pesoAgencia and pesoFinal are container sums taken from the temporary table, and
                // they are 0 when the shipment has no containers.
                rm.setPesoAgencia(rsRecogidas.getFloat("pesoAgencia"));
                rm.setPesoReal(rsRecogidas.getFloat("pesoFinal"));
                rm.setPesoTeorico(rsRecogidas.getFloat("peso_teorico_kilos"));
                rm.setVolumenTeorico(rsRecogidas.getFloat("volumen_teorico_litros"));
                // This is the theoretical weight rounded up to a whole number, for example 1.75
                // becomes 2.
                rm.setPesoTeoricoCeil(rsRecogidas.getFloat("peso_teorico_kilos_ceil"));
                rm.setTipoEmbalaje(rsRecogidas.getString("nombre_tipo_embalaje"));
                rm.setPesoEmbalaje(rsRecogidas.getFloat("peso_tipo_embalaje"));
                rm.setIdAlmacen(rsRecogidas.getInt("idAlmacen"));
                rm.setNombreAlmacen(rsRecogidas.getString("nombre_almacen"));
                rm.setIdCentro(rsRecogidas.getInt("idCentro"));
                rm.setNombreCentro(rsRecogidas.getString("nombre_centro"));
                rm.setIdExpedicion(rsRecogidas.getInt("idExpedicion"));
                rm.setFechaCierre(rsRecogidas.getTimestamp("fecha_cierre"));
                //Datos tracking
                rm.setTracking(rsRecogidas.getString("tracking"));
                rm.setFechaActualizacionTracking(rsRecogidas.getTimestamp("fecha_actualizacion_tracking"));
                rm.setFechaEstadoTracking(rsRecogidas.getTimestamp("fechaEstadoTracking"));
                // This is the text label produced by the estadoTracking CASE, not the numeric
                // code.
                rm.setEstadoSGA(rsRecogidas.getString("estadoTracking_SGA"));
                rm.setFechaInformarTracking(rsRecogidas.getTimestamp("fecha_informar_tracking"));
                //Datos comercio y pago
                rm.setImporteTotal(rsRecogidas.getFloat("importeTotal"));
                rm.setFormaDePago(rsRecogidas.getString("FormaDePago"));
                rm.setImporteReembolso(rsRecogidas.getFloat("destinatario_reembolso"));
                rm.setNombreTercero(rsRecogidas.getString("nombreTercero"));
                rm.setNombreTerceroCentro(rsRecogidas.getString("nombreTerceroCentro"));
                
                recogidas.add(rm);
            }
            
        } catch (SQLException ex) {
            // On failure the method still returns normally, with whatever rows were mapped before
            // the error, or an empty list if the error happened earlier.
            System.out.println("consultarRecogidasMensajeria -> " + ex.getMessage());
        } finally {
            // The result set and statement are closed before the drop. The drop has its own catch,
            // so a failed drop is only printed.
            try {
                if ( rsRecogidas != null ) rsRecogidas.close();
                if ( stSelect != null ) stSelect.close();

                //Suprimimos la tabla temporal
            
                try ( Statement stDrop = conf.getConexion().getConexion().createStatement() ) {
                    // IF EXISTS keeps the drop from raising an error when the create step never
                    // succeeded.
                    stDrop.executeUpdate("DROP TEMPORARY TABLE IF EXISTS " + tablaTemporal);
                } catch (SQLException ex) {
                    System.out.println("consultarRecogidasMensajeria -> " + ex.getMessage());
                }
            } catch (SQLException ex) {
                System.out.println("consultarRecogidasMensajeria -> " + ex.getMessage());
            }
        }
        
        // The list has one entry per grouped shipment, in closing-day order, and it is empty when
        // nothing matched or an error occurred early.
        return recogidas;
    }
}
