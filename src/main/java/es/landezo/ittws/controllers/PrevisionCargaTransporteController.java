/*
 * Builds load-forecast summaries per transport agency by running aggregate SQL queries and mapping
 * each result row into a PrevisionCarga. Three methods cover expeditions closed in the last week,
 * sales orders still pending service and expeditions still open; a fourth summarises logistic
 * containers not yet dispatched. The first three queries are built as strings, narrowed to one
 * centre when idCentro is not -1, and grouped by the agency label; each query runs on a connection
 * taken from the shared Configuracion. Callers get an empty or partial list rather than an
 * exception when a query fails.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.custom.PrevisionCarga;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PrevisionCargaTransporteController {
    /**
     * Shared configuration; every query fetches its connection through it at call time, so the
     * controller keeps no connection of its own.
     */
    private Configuracion conf;

    public PrevisionCargaTransporteController(Configuracion c) {
        conf = c;
    }

    /**
     * 
     * Obtener los previsiones de carga realizadas en los ultimos 7 días
     * 
     * @param idCentro
     *            Centro
     * 
     * @return Listado de previsiones de carga
     * 
     */
    public List<PrevisionCarga> getTransportesServido(int idCentro) {
        List<PrevisionCarga> previsiones = new ArrayList<>();
        // Palets and cajas convert each line's unidad1 with the article's unit of type 1 and type
        // 2. A missing or zero conversion adds 0, operacion '*' multiplies, anything else divides,
        // and each line is rounded up before summing: 25 units with conversion 12 and '/' gives
        // ceil(2.083) = 3. Containers are added only on the line matching the expedition's first
        // line in (idArticulo, lote, sscc, identificacion) order, so an expedition with 3 lines
        // and 2 containers contributes 2, not 6. An expedition without lines also contributes its
        // count once.
        String sql = "select ifnull(at.mensajeria_servicio,'') as agencia,\n" +
                "count(distinct e.idExpedicion) as expediciones,\n" +
                "sum(el.unidad1) as uds,\n" +
                "count(*) as lineas,\n" +
                "sum(if(ifnull(c.conversion,0)=0,0, ceil(if(c.operacion='*',el.unidad1*c.conversion,el.unidad1 /c.conversion)))) as cantidadPalets,\n" +
                "sum(if(ifnull(c2.conversion,0)=0,0, ceil(if(c2.operacion='*',el.unidad1*c2.conversion,el.unidad1/c2.conversion)))) as cantidadCajas,\n" +
                "sum(if(el.idExpedicion is null or (el.idArticulo, el.lote, el.sscc, el.identificacion) = (select x.idArticulo, x.lote, x.sscc, x.identificacion from ExpedicionLinea x where x.idExpedicion=e.idExpedicion order by 1, 2, 3, 4 limit 1),\n" +
                "(select count(*) from ExpedicionContenedor ec where ec.idExpedicion=e.idExpedicion), 0)) as contenedores,\n" +
                "sum(a.pesobruto*el.unidad1)/1000 as peso,\n" +
                "sum(a.volumen*el.unidad1)/1000 as volumen, e.idCentro \n" +
                "from Expedicion e\n" +
                "left join ExpedicionLinea el on e.idExpedicion=el.idExpedicion\n" +
                "left join AgenciaTransporte at on e.idAgenciaTransporte=at.idAgenciaTransporte\n" +
                "left join MensajeriaServicio ms on ms.idMensajeriaServicio=at.mensajeria_servicio\n" +
                "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=1 group by au.idArticulo) as c on el.idArticulo=c.idArticulo\n" +
                "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=2 group by au.idArticulo) as c2 on el.idArticulo=c2.idArticulo\n" +
                "left join Articulo a on a.idArticulo=el.idArticulo\n" +
                "where e.fecha_cierre>date_sub(curdate(),interval 7 day) and e.estado=1";
        // -1 means all centres; any other value is concatenated into the SQL text as an extra
        // condition.
        if (idCentro != -1) {
            sql += " and e.idCentro = " + idCentro + " \n";
        }
        // The agency label is the grouping key, so expeditions without an agency are summed
        // together under the empty string.
        sql +=  " and estadoTracking<3 \n" +
                "group by 1;";
        // The connection sits outside the try-with-resources, so only the statement and result set
        // are closed here.
        try (PreparedStatement preparedStmt = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = preparedStmt.executeQuery()) {
            // Each result row becomes one new PrevisionCarga, one per agency label.
            while (rs.next()) {
                PrevisionCarga pc = new PrevisionCarga();
                pc.setNombreAgencia(rs.getString("agencia"));
                // The centre is rebuilt from its id alone; no other centre data is loaded.
                pc.setCentro(new Centro(rs.getInt("idCentro")));
                // This query fills numExpediciones and leaves numPedidos unset; the pending query
                // does the opposite.
                pc.setNumExpediciones(rs.getInt("expediciones"));
                pc.setUnidades(rs.getBigDecimal("uds"));
                pc.setNumLineas(rs.getInt("lineas"));
                pc.setCantidadPalets(rs.getInt("cantidadPalets"));
                pc.setCantidadCajas(rs.getInt("cantidadCajas"));
                pc.setNumContenedores(rs.getInt("contenedores"));
                // Weight and volume are the article's pesobruto or volumen times unidad1, summed
                // and divided by 1000; pesobruto 250 over 4 units gives 1.
                pc.setPeso(rs.getBigDecimal("peso"));
                pc.setVolumen(rs.getBigDecimal("volumen"));
                
                previsiones.add(pc);
            }
        } catch (SQLException e) {
            // On failure the message is printed and the rows read so far are still returned, so
            // callers cannot tell an error from an empty result.
            System.out.println("getTransportesServido -> " + e.getMessage());
        }

        return previsiones;
    }

    /**
     * 
     * Obtener los previsiones de carga por servir
     * 
     * @param idCentro
     *            Centro
     * 
     * @return Listado de previsiones de carga
     * 
     */
    public List<PrevisionCarga> getTransportesPendienteServir(int idCentro) {
        List<PrevisionCarga> previsiones = new ArrayList<>();
        // Quantities here are the units still to serve per order line, unidad1 minus serv_unidad1:
        // 10 ordered with 4 served gives 6, which then feeds palets, cajas, weight and volume with
        // the same conversion and rounding rules as the served query. Orders without lines still
        // count as one line, and ifnull turns their null sums into 0. Contenedores is always 0 for
        // this query.
        String sql = "select ifnull(at.mensajeria_servicio,'') as agencia,\n" +
                "count(distinct ps.idPedidoSalida) as pedidos,\n" +
                "ifnull(sum(psl.unidad1-psl.serv_unidad1),0) as uds,\n" +
                "count(*) as lineas,\n" +
                "sum(if(ifnull(c.conversion,0)=0,0, ceil(if(c.operacion='*',(psl.unidad1-psl.serv_unidad1)*c.conversion,(psl.unidad1-psl.serv_unidad1) /c.conversion)))) as cantidadPalets,\n" +
                "sum(if(ifnull(c2.conversion,0)=0,0, ceil(if(c2.operacion='*',(psl.unidad1-psl.serv_unidad1)*c2.conversion,(psl.unidad1-psl.serv_unidad1)/c2.conversion)))) as cantidadCajas,\n" +
                "0 as contenedores,\n" +
                "ifnull(sum(a.pesobruto*(psl.unidad1-psl.serv_unidad1))/1000,0) as peso,\n" +
                "ifnull(sum(a.volumen*(psl.unidad1-psl.serv_unidad1))/1000,0) as volumen, ps.idCentro\n" +
                "from PedidoSalida ps\n" +
                "left join (select distinct ex.idPedidoSalida from Expedicion ex where not ex.estado in(1,2)) e on ps.idPedidoSalida=e.idPedidoSalida\n" +
                "left join PedidoSalidaLinea psl on ps.idPedidoSalida=psl.idPedidoSalida\n" +
                "left join AgenciaTransporte at on ps.idAgenciaTransporte=at.idAgenciaTransporte\n" +
                "left join MensajeriaServicio ms on ms.idMensajeriaServicio=at.mensajeria_servicio\n" +
                "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=1 group by au.idArticulo) as c on psl.idArticulo=c.idArticulo\n" +
                "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=2 group by au.idArticulo) as c2 on psl.idArticulo=c2.idArticulo\n" +
                "left join Articulo a on a.idArticulo=psl.idArticulo\n" +
                "where ps.fechaServicio<date_add(curdate(),interval 1 day) and ps.estado=0 \n";
        // The date condition keeps estado 0 orders whose service date is before tomorrow, that is
        // today or overdue; the centre filter, when given, is appended after it.
        if (idCentro != -1) {
            sql += " and ps.idCentro = " + idCentro + " \n";
        }
        sql += "group by 1;";
        try (PreparedStatement preparedStmt = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = preparedStmt.executeQuery()) {
            while (rs.next()) {
                PrevisionCarga pc = new PrevisionCarga();
                pc.setNombreAgencia(rs.getString("agencia"));
                pc.setCentro(new Centro(rs.getInt("idCentro")));
                // numPedidos counts distinct orders; numExpediciones stays unset for this query.
                pc.setNumPedidos(rs.getInt("pedidos"));
                pc.setUnidades(rs.getBigDecimal("uds"));
                pc.setNumLineas(rs.getInt("lineas"));
                pc.setCantidadPalets(rs.getInt("cantidadPalets"));
                pc.setCantidadCajas(rs.getInt("cantidadCajas"));
                pc.setNumContenedores(rs.getInt("contenedores"));
                pc.setPeso(rs.getBigDecimal("peso"));
                pc.setVolumen(rs.getBigDecimal("volumen"));

                previsiones.add(pc);
            }
        } catch (SQLException e) {
            // As in the other methods, a failed query is only printed and the list built so far is
            // returned.
            System.out.println("getTransportesPendienteServir -> " + e.getMessage());
        }

        return previsiones;
    }

    /**
     * 
     * Obtener las previsiones de carga en proceso
     * 
     * @param idCentro
     *            Centro
     * 
     * @return Listado de previsiones de carga
     * 
     */
    public List<PrevisionCarga> getTransportesEnProceso(int idCentro) {
        List<PrevisionCarga> previsiones = new ArrayList<>();
        // Unlike the served query, lines are inner-joined, so expeditions without lines are left
        // out, and only estado 0 expeditions created within the last seven days count. Containers
        // use the same first-line rule, without the null-line branch because every row here has a
        // line.
        String sql = "select ifnull(at.mensajeria_servicio,'') as agencia,\n" +
                "count(distinct e.idExpedicion) as expediciones,\n" +
                "sum(el.unidad1) as uds,\n" +
                "count(*) as lineas,\n" +
                "sum(if(ifnull(c.conversion,0)=0,0, ceil(if(c.operacion='*',el.unidad1*c.conversion,el.unidad1 /c.conversion)))) as cantidadPalets,\n" +
                "sum(if(ifnull(c2.conversion,0)=0,0, ceil(if(c2.operacion='*',el.unidad1*c2.conversion,el.unidad1/c2.conversion)))) as cantidadCajas,\n" +
                "sum(if((el.idArticulo, el.lote, el.sscc, el.identificacion) = (select x.idArticulo, x.lote, x.sscc, x.identificacion from ExpedicionLinea x where x.idExpedicion=e.idExpedicion order by 1, 2, 3, 4 limit 1),\n" +
                "(select count(*) from ExpedicionContenedor ec where ec.idExpedicion=e.idExpedicion), 0)) as contenedores,\n" +
                "sum(a.pesobruto*el.unidad1)/1000 as peso,\n" +
                "sum(a.volumen*el.unidad1)/1000 as volumen, e.idCentro\n" +
                "from Expedicion e\n" +
                "inner join ExpedicionLinea el on e.idExpedicion=el.idExpedicion\n" +
                "left join AgenciaTransporte at on e.idAgenciaTransporte=at.idAgenciaTransporte\n" +
                "left join MensajeriaServicio ms on ms.idMensajeriaServicio=at.mensajeria_servicio\n" +
                "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=1 group by au.idArticulo) as c on el.idArticulo=c.idArticulo\n" +
                "left join (select au.idArticulo,conversion,operacion from ArticuloUnidad au inner join Unidad u on au.idUnidad=u.idUnidad where u.idTipoUnidad=2 group by au.idArticulo) as c2 on el.idArticulo=c2.idArticulo\n" +
                "left join Articulo a on a.idArticulo=el.idArticulo\n" +
                "where e.fecha_creacion>date_sub(curdate(),interval 7 day) and e.estado=0 \n";
        if (idCentro != -1) {
            sql += " and e.idCentro = " + idCentro + " \n";
        }
        // No estadoTracking condition is added here, unlike the served query.
        sql += "group by 1;";
        try (PreparedStatement preparedStmt = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = preparedStmt.executeQuery()) {
            while (rs.next()) {
                PrevisionCarga pc = new PrevisionCarga();
                pc.setNombreAgencia(rs.getString("agencia"));
                pc.setCentro(new Centro(rs.getInt("idCentro")));
                pc.setNumExpediciones(rs.getInt("expediciones"));
                pc.setUnidades(rs.getBigDecimal("uds"));
                pc.setNumLineas(rs.getInt("lineas"));
                pc.setCantidadPalets(rs.getInt("cantidadPalets"));
                pc.setCantidadCajas(rs.getInt("cantidadCajas"));
                pc.setNumContenedores(rs.getInt("contenedores"));
                pc.setPeso(rs.getBigDecimal("peso"));
                pc.setVolumen(rs.getBigDecimal("volumen"));

                previsiones.add(pc);
            }
        } catch (SQLException e) {
            System.out.println("getTransportesEnProceso -> " + e.getMessage());
        }

        return previsiones;
    }

    /**
     * 
     * Obtenemos contenedores logisticos para las previsiones de carga
     * 
     * @param idCentro
     *            Centro (no se aplica como filtro en la consulta)
     * 
     * @return Listado de previsiones de carga
     * 
     */

    public List<PrevisionCarga> getTransportesContenedoresLogisticos(int idCentro) {
        List<PrevisionCarga> previsiones = new ArrayList<>();
        // The inner query yields one row per logistic container, summing the pesoFinal of its
        // expedition containers and their volume. That volume is EC.volumen or, when zero or
        // missing, the packaging type's volume, divided by 1,000,000 and rounded to 4 decimals;
        // TE.volumen 1,200,000 gives 1.2. The outer query groups those rows by agency, counts
        // them, and prefers the container's own pesoBruto and volumen over the summed values when
        // they are positive.
        String sql = "select agencia,count(*) as contenedoresLogisticos,\n" +
                "sum(if(pesoCL>0,pesoCL,peso)) as pesoContenedorLogistico,\n" +
                "sum(if(volumenCL>0,volumenCL,volumen)) as volumenContenedorLogistico from\n" +
                "(\n" +
                "SELECT CL.idContenedorLogistico,ifnull(at.mensajeria_servicio,'') as agencia,\n" +
                "CL.pesoBruto as pesoCL,CL.volumen as volumenCL,\n" +
                "sum(ifnull(EC.pesoFinal,0)) as peso,\n" +
                "sum(ifnull(if( ifnull(EC.volumen,0) <= 0, ifnull(Round(TE.volumen / 1000000,4),0), ifnull(Round(EC.volumen / 1000000,4),0) ),0)) as volumen\n" +
                "FROM ContenedorLogistico CL\n" +
                "LEFT JOIN ContenedorLogisticoLineas CLL on CLL.idContenedorLogistico = CL.idContenedorLogistico\n" +
                "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = CLL.idExpedicion and EC.sscc = CLL.sscc\n" +
                "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = EC.idTipoEmbalaje\n" +
                "left join Envio ENV on CL.idEnvio=ENV.idEnvio\n" +
                "left join AgenciaTransporte at on CL.idAgenciaTransporte=at.idAgenciaTransporte\n" +
                "left join MensajeriaServicio ms on ms.idMensajeriaServicio=at.mensajeria_servicio\n" +
                "WHERE CL.fechaCreacion>date_sub(curdate(),interval 7 day) and (ENV.idEnvio is null or ENV.fechaSalida is null)\n";
        // Containers are limited to those created in the last seven days with no shipment or a
        // shipment lacking fechaSalida; no centre condition is appended before the subquery
        // closes.
        sql += "group by 1) as t\n" +
                "group by 1;";
        try (PreparedStatement preparedStmt = conf.getConexion().getConexion().prepareStatement(sql);
                    ResultSet rs = preparedStmt.executeQuery()) {
            while (rs.next()) {
                PrevisionCarga pc = new PrevisionCarga();
                pc.setNombreAgencia(rs.getString("agencia"));
                // Only the agency and the three logistic-container fields are filled; centre and
                // the other totals stay unset.
                pc.setNumContenedoresLogisticos(rs.getInt("contenedoresLogisticos"));
                pc.setPesoContenedorLogistico(rs.getBigDecimal("pesoContenedorLogistico"));
                pc.setVolumenContenedorLogistico(rs.getBigDecimal("volumenContenedorLogistico"));

                previsiones.add(pc);
            }
        } catch (SQLException e) {
            System.out.println("getTransportesContenedoresLogisticos -> " + e.getMessage());
        }

        return previsiones;
    }

}
