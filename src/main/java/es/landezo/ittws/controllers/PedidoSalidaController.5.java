package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.PedidosIncluidosEnCarga;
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

    public List<Double> getDatosPedidosPendienteEnviar(int idCentro,
            String idArticulo, 
            boolean considerar_pedidos_en_colas,
            String lista_almacenes) {
        List<Double> l = new ArrayList<>();
        
        String sql = " SELECT PSL.unidad1 as pedido, PSL.serv_unidad1 as servido, \n" +
"if((PSL.unidad1 - PSL.serv_unidad1) < 0, 0, PSL.unidad1 - PSL.serv_unidad1) as pendiente \n"+
 " FROM PedidoSalida PS \n" + 
 " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n";
        sql = sql + " WHERE PS.estado = 0 \n";
        sql = sql + "and PS.idCentro = " + idCentro + "\n";
        sql = sql + " and PSL.idArticulo = ? \n";
        if (!lista_almacenes.isEmpty()) {
            sql = sql + "and PS.idAlmacen in " + lista_almacenes + "\n";
        }
        if (considerar_pedidos_en_colas) {
            sql = sql + "and not (CT.idTrabajo is null) \n";
        }
        sql = sql + " ORDER BY PS.idPedidoSalida";
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idArticulo);
                try ( ResultSet rs = st.executeQuery()) {
                    double pedido = 0;
                    double servido = 0;
                    double pendiente = 0;
                    while ( rs.next() ) {
                        pedido += rs.getDouble("pedido");
                        servido += rs.getDouble("servido");
                        pendiente += rs.getDouble("pendiente");
                    }
                    l.add(pedido);
                    l.add(servido);
                    l.add(pendiente);
                }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return l;        
    }
    
    public List<PedidosIncluidosEnCarga> getPedidosEnCarga(int idCarga,
            String cliente, String pedidos, String ruta, String pedidosEnCarga,
            Date fechaInicial, Date fechaFinal, Date fechaServ,
            String direccion, int idCentro, int idAlmacen, String repartidor,
            String poblacion,  String provincia, String codigoPostal,
            String vendedor, int lineasIni, int lineasFin, int idTercero,
            int idTerceroCentro, String filtroLinea) {
             List<PedidosIncluidosEnCarga> l = new ArrayList<>();
             String sql = "";
             try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("")) {
                sql = "SELECT P.idPedidoSalida, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, 0 as orden, \n" +
" P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
" sum(L.unidad1 - serv_unidad1) as unidad1, sum(L.unidad2 - serv_unidad3) as unidad2, sum(L.unidad3 - serv_unidad3) as unidad3, \n" +
" T.razon_social, TC.nombre, count(L.idPedidoSalida) as numero_lineas,\n" +
" sum( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n" +
" sum( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n" +
" sum( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen,\n" +
" if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = ' ', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n" +
" if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = ' ', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n" +
" P.prioridad, P.cerradoERP,";
                if (cliente == "ACMEESUR"){
                    sql = sql + "\n sum(IA.unidad1) as unidadImp1, sum(IA.unidad2) as unidadImp2, sum(IA.unidad3) as unidadImp3, ";
                }
                else{
                    sql = sql + "\n 0 as unidadImp1, 0 as unidadImp2, 0 as unidadImp3, ";
                }
                
                if (!pedidos.isEmpty()) {
                    sql = sql + "\n if(P.idPedidoSalida in " + pedidos + ", 1, 0) as seleccionado ";
                }
                else {
                    sql = sql + "\n 0 as seleccionado";
                }
                sql = sql + "FROM PedidoSalida P \n" +
                     " LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n" +
                     " LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                     " LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                     " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                     " LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n" +
                     " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                     " LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n" +
                     " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona ";
                sql = sql + "\n LEFT JOIN (" +
                    "SELECT CP.idPedidoSalida\n FROM Carga C LEFT JOIN CargaPedido CP on C.idCarga = CP.idCarga \n" +
                    " LEFT JOIN Expedicion E ON E.idPedidoSalida = CP.idPedidoSalida and E.idCarga = C.idCarga ";
                if (cliente == "ACMESUR") {
                    sql = sql + "\n WHERE C.idEstadoCarga <> 4 and";
                }
                else {
                    sql = sql + "\n WHERE C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and";
                }
                    sql = sql + "\n C.idCentro = " + idCentro + " and C.idAlmacen = " + idAlmacen;
                if (idCarga != 0) {
                    sql = sql + "\n and C.idCarga <> " + idCarga;
                }
                sql = sql + "group by CP.idPedidoSalida " +
"having sum(if(ifnull(E.Estado, 0) in (1,2), 1, 0)) = 0 " +
"and idPedidoSalida is not null) TMP ON TMP.idPedidoSalida = P.idPedidoSalida";
                if (!ruta.isEmpty()) {
                    sql = sql + "\n INNER JOIN (" +
"SELECT R.idTipoRuta,\n ifnull(RT.idTercero,0) as idTercero,\n ifnull(RT.idTerceroCentro,0) as idTerceroCentro,\n ifnull(RR.idUsuario,0) as Repartidor \n" +
" FROM Ruta R \n" +
" LEFT JOIN RutaTercero RT ON RT.idRuta = R.idRuta and R.idTipoRuta = 0\n" +
" LEFT JOIN RutaRepartidor RR ON RR.idRuta = R.idRuta and R.idTipoRuta = 1 \n" +
" WHERE R.identificacion in ' + dbRuta.Text + ' and \n" +
" ( (RT.idRuta is not null and R.idTipoRuta = 0) or \n" +
" (RR.idRuta is not null and R.idTipoRuta = 1) ) \n" +
" GROUP BY 1,2,3,4) RUTA ON ( ( RUTA.idTipoRuta = 0 and\n RUTA.idTercero = P.idTercero and \n RUTA.idTerceroCentro = ifnull(P.idTerceroCentro,0) ) or \n ( RUTA.idTipoRuta = 1 and \n RUTA.Repartidor = P.repartidor ) )";
                }
                if (cliente == "ACMESUR"){
                    sql = sql + "\n left join ImpPedidoCliente I on P.idPedidoSalida = I.idPedidoSalida \n" +
                        " left join ImpPedidoClienteLinAgrupado IA on I.idImpPedidoCliente = IA.idimpPedidoCliente and L.idArticulo = IA.articulo \n WHERE P.estado = 0 \n" +
                        " and P.idCentro = " + idCentro + " and P.idAlmacen = " + idAlmacen;
                }

                if (idCarga == 0) {
                    sql = sql + "\n and (P.expedicion = 0 and TMP.idPedidoSalida is null)";
                }
                else if (!pedidosEnCarga.isEmpty()) {
                    sql = sql + "\n and ( P.expedicion = 0 or TMP.idPedidoSalida is null or" +
                        "(P.expedicion = 1 and P.idPedidoSalida in " + pedidosEnCarga + " )" +
                        ")";
                }
                else {
                    sql = sql + "\n and (P.expedicion = 0  or TMP.idPedidoSalida is null)";
                }
                if (fechaInicial != null) {
                    sql = sql + "\n and date(P.fecha) >= '" + Fecha.formateaFechaEng(fechaInicial) + "'";
                }
                 if (fechaFinal != null) {
                    sql = sql + "\n and date(P.fecha) <= '" + Fecha.formateaFechaEng(fechaFinal) + "'";
                }
                if (fechaServ!= null) {
                    sql = sql + "\n and date(P.fechaServicio) >= '" + Fecha.formateaFechaEng(fechaServ) + "'";
                    sql = sql + "\n and date(P.fechaServicio) <= '" + Fecha.formateaFechaEng(fechaServ) + "'";
                }
                if (!direccion.isEmpty()) {
                    sql = sql + "\n and P.envio_direccion like %" + direccion + "%";            
                }
                if (!poblacion.isEmpty()) {
                    sql = sql + "\n and P.envio_poblacion like %" + poblacion + "%"; 
                }
                if (!provincia.isEmpty()) {
                    sql = sql + "\n and  P.envio_provincia like %" + provincia + "%"; 
                }
                if (!codigoPostal.isEmpty()) {
                    sql = sql + "\n and  P.envio_codigo_postal like %" + codigoPostal + "%"; 
                }
                if (!repartidor.isEmpty()) {
                    sql = sql + "\n  and P.repartidor in " + repartidor; 
                }
                if (!vendedor.isEmpty()) {
                    sql = sql + "\n  and P.vendedor in " + vendedor;
                }
                if (lineasIni > 0) {
                    sql = sql + "\n and numero_lineas >= " + lineasIni + " and numero_lineas <= " + lineasFin;
                }
                if (idTercero > 0) {
                    sql = sql + "\n and P.idTercero = " + idTercero + " and ifnull(P.idTerceroCentro,0) = " + idTerceroCentro;      
                }                    
                sql = sql + "GROUP BY P.idPedidoSalida HAVING (unidad1 <> 0 or unidad2 <> 0 or unidad3 <> 0) "+filtroLinea;
            try (ResultSet rs = st.executeQuery()) {
                while ( rs.next() ) {
                }
            }
            }
        } catch (SQLException sqlException) {
            System.out.println(sqlException.getMessage());
        }
        return l;        
    }

}
