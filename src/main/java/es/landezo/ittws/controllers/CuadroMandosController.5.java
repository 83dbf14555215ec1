package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.EmpaquetadoActualDetalle;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.Expedicion;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CuadroMandosController {

    private final Configuracion conf;

    public List<PedidoSalidaLinea> getPedidosEnviados(int idTipoPedido, int idCentro,  int idAlmacen) {
        List<PedidoSalidaLinea> pedidos = new ArrayList<>();

        String whereAlmacen = "";
        String whereTipoPedido = "";
        // This is the default third branch of PedidoEnviado. When the expedition is under shipment
        // control, it counts as sent only if none of its shipments has state 0 or a null state. It
        // is then "sent today" when the latest departure date is today or later. An expedition
        // with no shipments gives a null sum, which ifnull turns into 1, so it is not counted as
        // sent through this branch.
        String wherePrimor = " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0)) ,1) = 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0) \n";

        // A null configuration value would make equalsIgnoreCase throw before any query runs.
        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");

        // Any idTipoPedido other than 1 or 2 applies no load-type filter. Type 1 excludes reverse
        // picking (idTipoCarga 2) and type 2 keeps only it. Because the comparison is <>, a type 1
        // query also drops expeditions with no load, since their idTipoCarga is NULL.
        if (idTipoPedido == 1)
            whereTipoPedido = " and C.idTipoCarga <> 2 \n";
        else if (idTipoPedido == 2)
            whereTipoPedido = " and C.idTipoCarga = 2 \n";


        // Para este cliente basta con que algún envío esté en estado 1 para considerar el pedido enviado
        if (identificacion_cliente.equalsIgnoreCase("PRIMOR"))
            wherePrimor = " when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 1, 1, 0)) ,0) > 0 ) then if(max(EV.fechaSalida) >= curdate(), 1, 0)  \n";


        // A non-positive idAlmacen leaves the warehouse filter out, so every warehouse of the
        // centre is returned. The text is joined straight after the centre condition and has to
        // end in "and", because the archivado condition follows it.
        if (idAlmacen > 0)
            whereAlmacen = " CA.idAlmacen = " + idAlmacen + " and \n";

        // The inner query groups by expedition and works out whether it left today. The outer
        // query keeps only the ones that did. Within the window, only open (estado 1), unarchived
        // expeditions closed in the last month are considered. The joins down to Envio multiply
        // rows per container, which is why everything is aggregated per idExpedicion.
        String sql = "SELECT P.* FROM (SELECT E.idExpedicion, PS.idPedidoSalida, PS.fecha, PS.envio_destinatario, PS.envio_telefono, PS.envio_email, PS.su_pedido, \n" +
                "E.fecha_cierre as minFecha,  E.sinControlEnvio, \n" +
                "concat(PS.serie, if(PS.numero = 0, '', concat(' ', PS.Numero)) ) as serienumero, E.tracking, AT.idAgenciaTransporte, \n" +
                "if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, IPC.FormaDePago, \n" +
                "ifnull(SPS.descripcion, '') as texto_agrupacion, \n" +
                "case when (E.sinControlEnvio = 1 and date(E.fecha_cierre) >= curdate()) then 1 \n" +
                "when (E.sinControlEnvio = 0 and T.fechaSalida is not null and T.fechaSalida >= curdate()) then 1 \n" +
                wherePrimor +
                " else 0 end as PedidoEnviado, \n" +
                "case when (E.sinControlEnvio = 1 and date(E.fecha_cierre) >= curdate()) then E.fecha_Cierre \n" +
                "when (E.sinControlEnvio = 0 and T.fechaSalida is not null and T.fechaSalida >= curdate()) then T.fechaSalida \n" +
                "when (E.sinControlEnvio = 0 and ifnull(sum(if(ifnull(EV.idEnvioEstado,0) = 0, 1, 0) ) ,1) = 0 ) then if(max(EV.fechaSalida) >= curdate(), max(EV.fechaSalida), null) \n" +
                "else null end as fechaSalida, \n" +
                "if(count(distinct EV.idEnvio) = 1, EV.idEnvio, 0) as idEnvio, \n" +
                "if(C.idTipoCarga = 2, 1, 0) as PickingInverso, \n" +
                "PS.fecha_creacion, TER.idTercero, TER.razon_social, concat_ws('.', CE.idCentro, CE.nombre) as nombre_centro, PS.idCentro, PS.idAlmacen \n" +
                "FROM Centro CE\n" +
                "INNER JOIN CentroAlmacen CA ON CA.idCentro = CE.idCentro\n" +
                "INNER JOIN Expedicion E ON E.idCentro = CA.idCentro and \n" +
                "                           E.idAlmacen = CA.idAlmacen and \n" +
                "                           E.archivado = 0 and \n" +
                "\t\t\t      E.estado = 1 and \n" +
                "\t\t\t      E.fecha_cierre> date_sub(now(),interval 1 month) \n" +
                "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida\n" +
                "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = ifnull(E.idAgenciaTransporte, PS.idAgenciaTransporte) \n" +
                "LEFT JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = PS.idPedidoSalida \n" +
                "LEFT JOIN Carga C ON C.idCarga = E.idCarga \n" +
                "LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte\n" +
                "LEFT JOIN ExpedicionContenedor EC ON EC.idExpedicion = E.idExpedicion \n" +
                "LEFT JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = EC.idExpedicion and CLL.sscc = EC.sscc \n" +
                "LEFT JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico \n" +
                "LEFT JOIN Envio EV ON EV.idEnvio = CL.idEnvio \n" +
                "LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = PS.idCentro and SPS.idSepararPedidoSalida = PS.idSeparacion \n" +
                "LEFT JOIN Tercero TER ON TER.idTercero = PS.idTercero \n" +
                "WHERE CE.idCentro = " + idCentro + " and \n" + whereAlmacen +
                "E.archivado = 0 and \n" +
                "E.estado = 1 \n" +
                whereTipoPedido +
                "GROUP BY E.idExpedicion) P \n" +
                "WHERE P.PedidoEnviado = 1 \n" +
                "ORDER BY P.fechaSalida";

        // Idiomatic SQL errors are printed and swallowed. The caller then gets the rows read so
        // far, or an empty list, so an empty result does not prove that nothing was shipped.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){

            try (ResultSet rs = st.executeQuery()) {

                while(rs.next()) {

                    PedidoSalidaLinea psl = new PedidoSalidaLinea();
                    psl.setPedidoSalida(new PedidoSalida(rs.getInt("idPedidoSalida")));
                    psl.getPedidoSalida().setSerie(rs.getString("serienumero"));
                    psl.getPedidoSalida().setFecha(rs.getTimestamp("fecha"));
                    psl.getPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    psl.getPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    psl.getPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    psl.getPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    psl.getPedidoSalida().setIdExpedicion(new Expedicion(rs.getInt("idExpedicion")));
                    psl.getPedidoSalida().getIdExpedicion().setFechaCierre(rs.getTimestamp("minFecha"));
                    psl.getPedidoSalida().getIdExpedicion().setTracking(rs.getString("tracking"));
                    psl.getPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    psl.getPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                    psl.setFormaPago(rs.getString("FormaDePago"));
                    psl.setEnvio(new Envio(rs.getInt("idEnvio")));
                    psl.getEnvio().setFechaSalida(rs.getTimestamp("fechaSalida"));
                    psl.getPedidoSalida().setTextoAgrupacion(rs.getString("texto_agrupacion"));
                    // PickingInverso is 1 only for load type 2. A missing load reads as false.
                    psl.setPickingInverso(rs.getBoolean("PickingInverso"));
                    psl.setCentro(new Centro(rs.getInt("idCentro")));
                    psl.getCentro().setNombre(rs.getString("nombre_centro"));
                    // The centre and warehouse come from the order (PS), not from the expedition.
                    // When the LEFT JOIN finds no order, getInt returns 0 for both.
                    psl.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                    psl.getPedidoSalida().setFechaCreacion(rs.getTimestamp("fecha_creacion"));
                    // getLong returns 0 when the order has no third party, so a Tercero with id 0
                    // is created instead of null.
                    psl.getPedidoSalida().setIdTercero(new Tercero(rs.getLong("idTercero")));
                    psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    psl.getPedidoSalida().getIdExpedicion().setSinControlEnvio(rs.getBoolean("sinControlEnvio"));

                    pedidos.add(psl);
                }

            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pedidos;
    }

    public List<EmpaquetadoActualDetalle> getPedidosEmpaquetados(int idCentro) {
        List<EmpaquetadoActualDetalle> pedidos = new ArrayList<>();

        // Setting tercero_preferencia_nombre to 0 selects the trade name; any other value uses the
        // legal name. The column name is spliced into the SQL as text because it cannot be bound
        // as a parameter, and only these two fixed literals are ever used.
        String col_tercero_nombre = "razon_social";
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }
        String sql = "SELECT EA.idEmpaquetadoActual, EAD.idExpedicion, P.idPedidoSalida, P.su_pedido, \n" +
                "   if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serienumero, \n" +
                "   P.fecha, ifnull(P.fechaServicio, P.fecha) as fechaservicio, \n" +
                "   T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro, \n" +
                "   P.idTercero, P.idTerceroCentro, P.envio_destinatario, T.razon_social , P.envio_telefono, P.envio_email, \n" +
                "   if(AT.nombre = '', AT.razon_social, AT.nombre) as NombreAgenciaTransporte, EA.idCentro \n" +
                "   FROM EmpaquetadoActual EA \n" +
                "   INNER JOIN EmpaquetadoActualDetalle EAD ON EAD.idEmpaquetadoActual = EA.idEmpaquetadoActual \n" +
                "   INNER JOIN Expedicion E on E.idExpedicion = EAD.idExpedicion \n" +
                "   INNER JOIN PedidoSalida P on P.idPedidoSalida = E.idPedidoSalida \n" +
                "   LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
                "   LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                "   LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n" +
                "   TC.idTerceroCentro = P.idTerceroCentro\n" +
                "   WHERE EA.idCentro = ? \n" +
                "   AND   EA.estado = 0\n" +
                "   GROUP BY EAD.idExpedicion \n" +
                "   ORDER BY EA.idEmpaquetadoActual, EAD.idExpedicion";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)){
            st.setInt(1, idCentro);
            try (ResultSet rs = st.executeQuery()) {
                while(rs.next()) {
                    EmpaquetadoActualDetalle ea = new EmpaquetadoActualDetalle();
                    ea.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
                    ea.getEmpaquetadoActual().setIdCentro(rs.getInt("idCentro"));
                    ea.setExpedicion(new es.landezo.ittws.controllers.entities.Expedicion(rs.getInt("idExpedicion")));
                    ea.getExpedicion().setIdPedidoSalida(new es.landezo.ittws.controllers.entities.PedidoSalida(rs.getInt("idPedidoSalida")));
                    ea.getExpedicion().getIdPedidoSalida().setSuPedido(rs.getString("su_pedido"));
                    ea.getExpedicion().getIdPedidoSalida().setSerie(rs.getString("serienumero"));
                    // getDate truncates the time part, unlike the timestamps read in
                    // getPedidosEnviados.
                    ea.getExpedicion().getIdPedidoSalida().setFecha(rs.getDate("fecha"));
                    ea.getExpedicion().getIdPedidoSalida().setFechaServicio(rs.getDate("fechaservicio"));
                    ea.getExpedicion().getIdPedidoSalida().setIdTercero(new Tercero());
                    ea.getExpedicion().getIdPedidoSalida().getIdTercero().setRazonSocial(rs.getString("razon_social"));
                    // nombreTercero holds whichever name the configuration chose, so
                    // NombreComercial may actually carry the legal name.
                    ea.getExpedicion().getIdPedidoSalida().getIdTercero().setNombreComercial(rs.getString("nombreTercero"));
                    ea.getExpedicion().getIdPedidoSalida().setIdTerceroCentro(new TerceroCentro());
                    ea.getExpedicion().getIdPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
                    ea.getExpedicion().getIdPedidoSalida().getIdTercero().setIdTercero(rs.getLong("idTercero"));
                    ea.getExpedicion().getIdPedidoSalida().getIdTerceroCentro().setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                    ea.getExpedicion().getIdPedidoSalida().setEnvioDestinatario(rs.getString("envio_destinatario"));
                    ea.getExpedicion().getIdPedidoSalida().setEnvioEmail(rs.getString("envio_email"));
                    ea.getExpedicion().getIdPedidoSalida().setEnvioTelefono(rs.getString("envio_telefono"));
                    ea.getExpedicion().getIdPedidoSalida().setIdAgenciaTransporte(new AgenciaTransporte());
                    ea.getExpedicion().getIdPedidoSalida().getIdAgenciaTransporte().setNombre(rs.getString("NombreAgenciaTransporte"));
                    pedidos.add(ea);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return pedidos;

    }
}
