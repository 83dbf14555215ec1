/*
 * Builds the data for shortage ("faltas") sheets from a MySQL-style database. It does this by
 * composing SQL text and mapping the result rows into PedidoSalidaLinea objects. The first method
 * summarises an explicit set of orders, one row per order. The second method filters candidate
 * orders into a session temporary table and reads them back sorted. It then aggregates their
 * pending lines per article into a second temporary table, compares them against stock in holes,
 * and reads the short articles ordered by location label. The temporary tables are dropped at the
 * end. Both methods take their connection and settings from the shared Configuracion. Both print
 * SQL errors instead of throwing them.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.PedidoSalidaLineaPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class FaltasController {
    /**
     * Source of configuration values and of the database connection used by every query. No other
     * state is kept between calls.
     */
    private Configuracion conf;
    
    public FaltasController(Configuracion conf) {
        this.conf = conf;
    }
    
    /**
     * Obtiene un listado con el resumen de los pedidos para ser mostrados en las hojas de faltas
     */
    public List<PedidoSalidaLinea> getPedidosFaltasPickingArticulo(int idCentro, int idAlmacen, String pedidos) {
        List<PedidoSalidaLinea> l = new ArrayList<>();
        
        // The name shown for the customer is taken from nombre_comercial when the
        // tercero_preferencia_nombre setting is 0, and from razon_social for any other value.
        // Either way it lands in setRazonSocial below.
        String col_tercero_nombre = "razon_social";
        if(conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0)
            col_tercero_nombre = "nombre_comercial";

        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
        
        // The "#13 ..." text is a MySQL line comment inside the statement, so the trailing \n is
        // what ends it. Removing the newline would comment out the rest of the select list.
        // Quantities are pending units, meaning ordered minus served, summed over the order's
        // lines. Weights and volume are computed from unit1 only.
        String sql = " SELECT P.idPedidoSalida, P.idCentro, P.idAlmacen, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, 0 as orden,    #13 orden se utiliza para el orden del cargapedido\n" +
                " P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
                " sum(L.unidad1 - L.serv_unidad1) as unidad1, sum(L.unidad2 - L.serv_unidad2) as unidad2, sum(L.unidad3 - L.serv_unidad3) as unidad3, \n" +
                " T." + col_tercero_nombre + " as nombreTercero, " + 
                "TC.nombre, count(L.idPedidoSalida) as numero_lineas, \n" +
                " sum( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n" +
                " sum( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n" +
                " sum( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen, \n" +
                " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n" +
                " if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n" +
                " P.prioridad, ifnull(CT.idCola, 0) as idCola, ifnull(CRT.idColaRegla, 0) as idColaRegla,\n";
        // The imported-quantity columns are summed from the ImpPedidoCliente tables only for the
        // one client identification checked here. Other clients get constant zeros, so the later
        // setters receive 0 rather than null.
        if(identificacion_cliente.equals("LLINARES"))
            sql += " ifnull(sum(IA.unidad1),0) as unidadImp1, ifnull(sum(IA.unidad2),0) as unidadImp2, ifnull(sum(IA.unidad3),0) as unidadImp3 \n";
        else
            sql += " 0 as unidadImp1, 0 as unidadImp2, 0 as unidadImp3 \n";
        // TMP lists orders that sit in a load of this centre and warehouse whose idEstadoCarga is
        // neither 3 nor 4, and that have no expedition with Estado 1 or 2. This method joins it
        // but never filters on it.
        sql += " FROM PedidoSalida P \n" +
                " LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n" +
                " LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                " LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                " LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n" +
                " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                " LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n" +
                " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
                " LEFT JOIN ColaTrabajo CT ON CT.idTipoTrabajo = 2 and CT.idTrabajo = P.idPedidoSalida \n" +
                " LEFT JOIN ColaReglaTrabajo CRT ON CRT.idColaTrabajo = CT.idColaTrabajo\n" +
                " LEFT JOIN (SELECT CP.idPedidoSalida \n" +
                "\t\t   FROM Carga C LEFT JOIN CargaPedido CP on C.idCarga = CP.idCarga \n" +
                "                LEFT JOIN Expedicion E ON E.idPedidoSalida = CP.idPedidoSalida and E.idCarga = C.idCarga \n" +
                "\t\t   WHERE C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and \n" +
                "                      C.idCentro = "+idCentro+" and "
                                     + "C.idAlmacen = "+idAlmacen+" \n"
                        + " group by CP.idPedidoSalida having sum(if(ifnull(E.Estado, 0) in (1,2), 1, 0)) = 0 and idPedidoSalida is not null) TMP ON TMP.idPedidoSalida = P.idPedidoSalida\n";

        // These joins must follow the others because IA matches on L.idArticulo. They are only
        // present when the select list references IA.
        if(identificacion_cliente.equals("LLINARES"))
            sql += "left join ImpPedidoCliente I on P.idPedidoSalida = I.idPedidoSalida \n" +
                    " left join ImpPedidoClienteLinAgrupado IA on I.idImpPedidoCliente = IA.idimpPedidoCliente and L.idArticulo = IA.articulo \n";

        // Precondition: pedidos is a comma-separated list of ids without parentheses, because the
        // parentheses are added here, e.g. "12,15" becomes "in (12,15)". Grouping by order yields
        // exactly one row per requested order that exists. Rows are returned even when nothing is
        // pending.
        sql += " WHERE P.idPedidoSalida in ("+pedidos+") \n" +
                " GROUP BY P.idPedidoSalida";
        
        // Try-with-resources closes the statement and result set even when mapping fails partway.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {

                PedidoSalidaLinea psl;

                while(rs.next()) {
                    // Each row becomes a line keyed only by the order id. The order header is hung
                    // off it through setPedidoSalida.
                    psl = new PedidoSalidaLinea(new PedidoSalidaLineaPK(rs.getInt("idPedidoSalida"), ""));
                    psl.setPedidoSalida(new PedidoSalida(Integer.valueOf(rs.getInt("idPedidoSalida"))));
                    psl.getPedidoSalida().setSerie(rs.getString("serie_numero"));
                    psl.getPedidoSalida().setIdCentro(rs.getInt("idCentro"));
                    psl.getPedidoSalida().setIdAlmacen(rs.getInt("idAlmacen"));
                    // getDate keeps only the date part of fecha and fechaServicio here. The second
                    // method reads fechaServicio with getTimestamp instead.
                    psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
                    psl.getPedidoSalida().setIdTercero(new Tercero(rs.getInt("idTercero")));
                    psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                    psl.getPedidoSalida().setIdTerceroCentro(new TerceroCentro(Integer.valueOf(rs.getInt("idTerceroCentro"))));
                    psl.getPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombre"));
                    psl.getPedidoSalida().setFechaServicio(rs.getDate("fechaServicio"));
                    psl.getPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
                    psl.getPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
                    psl.getPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
                    psl.getPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                    psl.getPedidoSalida().setNombreVendedor(rs.getString("nombre_vendedor"));
                    psl.getPedidoSalida().setNombreRepartidor(rs.getString("nombre_repartidor"));
                    psl.getPedidoSalida().setLineas(rs.getInt("numero_lineas"));
                    // Necesario carries the order's total pending unit1.
                    psl.setNecesario(rs.getDouble("unidad1"));
                    psl.setPesoBruto(rs.getBigDecimal("PesoBruto"));
                    psl.setPesoTeorico(rs.getBigDecimal("PesoNeto"));
                    psl.setVolumenTeorico(rs.getBigDecimal("Volumen"));
                    // The imported columns are mapped crosswise: unidadImp2 to unidad1, unidadImp1
                    // to cajas and unidadImp3 to kilos. The range filters in the second method use
                    // the same pairing.
                    psl.setUnidad1(rs.getBigDecimal("unidadImp2"));
                    psl.setCajas(rs.getBigDecimal("unidadImp1"));
                    psl.setKilos(rs.getBigDecimal("unidadImp3"));

                    l.add(psl);
                }
                
            }
            
        } catch (SQLException ex) {
            
            // On an SQL error the message is printed and the rows mapped so far are returned. This
            // may be an empty list, so callers cannot tell a failure from no data.
            System.out.println("getPedidosFaltasPickingArticulo -> " + ex.getMessage());            
            
        }
        
        return l;
    }
    
    /**
     * Obtiene un listado de dos listas, en la primera los pedidos convertidos a pedidos salida linea
     * en la segunda los articulos necesarios para poder empaquetar los pedidos
     */
    public List<List<PedidoSalidaLinea>> getFaltasPickingPedidosArticulos(int idCentro, int idAlmacen, 
            String rutas, boolean pedidosEnCarga, Date fechaInicio, Date fechaFin, Date fechaServicioInicio, 
            Date fechaServicioFin, String direccion, String poblacion, String provincia, String codigoPostal,
            String repartidores, String vendedores, int lineasInicio, int lineasFin, 
            double cajasInicio, double cajasFin, double unidadesInicio, double unidadesFin, double kilosInicio, 
            double kilosFin, String colasRegla) {
    
        // The outer list receives the orders list first and the articles list second. After an
        // error it may hold only the first or neither, so callers should check its size.
        List<List<PedidoSalidaLinea>> l = new ArrayList<>();
        List<PedidoSalidaLinea> pedidos = new ArrayList<>();
        List<PedidoSalidaLinea> articulos = new ArrayList<>();
        // Valores de los filtros de texto, enlazados como parámetros de la consulta
        List<String> parametros = new ArrayList<>();

        String col_tercero_nombre = "razon_social";
        if(conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0)
            col_tercero_nombre = "nombre_comercial";            

        PreparedStatement st = null;
        ResultSet rs = null;
        // Both table names get the current millisecond time as a suffix, e.g.
        // TMPPedidos1700000000000. Temporary tables are visible only to the session that created
        // them, so every later statement must run on that same connection.
        String tablaTemporalPedidos = "TMPPedidos"+(new Date()).getTime();        
        String tablaTemporalArticulos = "TMPArticulos"+(new Date()).getTime();        

        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");
        
        // The order summary is materialised into a temporary table rather than just selected. This
        // lets the article query below join it and the result be re-read sorted.
        String sql = " CREATE TEMPORARY TABLE "+tablaTemporalPedidos+" \n" +                
                "SELECT P.idPedidoSalida, P.fecha, trim(concat_ws(' ', P.serie, P.numero)) as serie_numero, P.fechaServicio, P.idtercero, P.idTerceroCentro, 0 as orden,    #13 orden se utiliza para el orden del cargapedido\n" +
                " P.envio_direccion, P.envio_poblacion, P.envio_provincia, P.envio_codigo_postal, \n" +
                " sum(L.unidad1 - L.serv_unidad1) as unidad1, sum(L.unidad2 - L.serv_unidad2) as unidad2, sum(L.unidad3 - L.serv_unidad3) as unidad3, \n" +
                " T." + col_tercero_nombre + " as nombreTercero, " + 
                "TC.nombre, count(L.idPedidoSalida) as numero_lineas, \n" +
                " sum( (L.unidad1 - L.serv_unidad1) * A.PesoBruto) as PesoBruto, \n" +
                " sum( (L.unidad1 - L.serv_unidad1) * A.PesoNeto) as PesoNeto, \n" +
                " sum( (L.unidad1 - L.serv_unidad1) * A.Volumen) as Volumen, \n" +
                " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_vendedor, \n" +
                " if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_repartidor, \n" +
                " P.prioridad, ifnull(CT.idCola, 0) as idCola, ifnull(CRT.idColaRegla, 0) as idColaRegla,\n";
        if(identificacion_cliente.equals("LLINARES"))
            sql += " ifnull(sum(IA.unidad1),0) as unidadImp1, ifnull(sum(IA.unidad2),0) as unidadImp2, ifnull(sum(IA.unidad3),0) as unidadImp3 \n";
        else
            sql += " 0 as unidadImp1, 0 as unidadImp2, 0 as unidadImp3 \n";
        sql += " FROM PedidoSalida P \n" +
                " LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida \n" +
                " LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                " LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                " LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                " LEFT JOIN Usuario U1 ON U1.idUsuario = P.vendedor \n" +
                " LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n" +
                " LEFT JOIN Usuario U2 ON U2.idUsuario = P.repartidor \n" +
                " LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n" +
                " LEFT JOIN ColaTrabajo CT ON CT.idTipoTrabajo = 2 and CT.idTrabajo = P.idPedidoSalida \n" +
                " LEFT JOIN ColaReglaTrabajo CRT ON CRT.idColaTrabajo = CT.idColaTrabajo\n" +
                " LEFT JOIN (SELECT CP.idPedidoSalida \n" +
                "\t\t   FROM Carga C LEFT JOIN CargaPedido CP on C.idCarga = CP.idCarga \n" +
                "                LEFT JOIN Expedicion E ON E.idPedidoSalida = CP.idPedidoSalida and E.idCarga = C.idCarga \n" +
                "\t\t   WHERE C.idEstadoCarga <> 3 and C.idEstadoCarga <> 4 and \n" +
                "                      C.idCentro = "+idCentro+" \n";
        // An idAlmacen of -1 drops the warehouse condition here and in the main WHERE, covering
        // every warehouse of the centre.
        if(idAlmacen != -1)
            sql += "and C.idAlmacen = " + idAlmacen + " \n";

        sql += " group by CP.idPedidoSalida having sum(if(ifnull(E.Estado, 0) in (1,2), 1, 0)) = 0 and idPedidoSalida is not null) TMP ON TMP.idPedidoSalida = P.idPedidoSalida\n";
        
        // Precondition: rutas is a parenthesised list of route identifications, since only "in "
        // is prepended. Type 0 routes match orders by customer and customer centre, with a null
        // centre compared as 0. Type 1 routes match by the order's repartidor. Being an INNER
        // JOIN, it keeps only orders on one of the given routes.
        if(rutas != null && !rutas.isEmpty()) {
            sql += "INNER JOIN ( SELECT R.idTipoRuta, \n" +
                    " ifnull(RT.idTercero,0) as idTercero, \n" +
                    " ifnull(RT.idTerceroCentro,0) as idTerceroCentro, \n" +
                    " ifnull(RR.idUsuario,0) as Repartidor \n" +
                    " FROM Ruta R \n" +
                    " LEFT JOIN RutaTercero RT ON RT.idRuta = R.idRuta and R.idTipoRuta = 0 \n" +
                    " LEFT JOIN RutaRepartidor RR ON RR.idRuta = R.idRuta and R.idTipoRuta = 1 \n" +
                    " WHERE R.identificacion in "+rutas+" and \n" +
                    "       ((RT.idRuta is not null and R.idTipoRuta = 0) or \n" +
                    "         (RR.idRuta is not null and R.idTipoRuta = 1) ) \n" +
                    " GROUP BY 1,2,3,4) RUTA ON ( ( RUTA.idTipoRuta = 0 and \n" +
                    " RUTA.idTercero = P.idTercero and \n" +
                    " RUTA.idTerceroCentro = ifnull(P.idTerceroCentro,0) ) or \n" +
                    " ( RUTA.idTipoRuta = 1 and \n" +
                    " RUTA.Repartidor = P.repartidor ) )";
        }

        if(identificacion_cliente.equals("LLINARES"))
            sql += "left join ImpPedidoCliente I on P.idPedidoSalida = I.idPedidoSalida \n" +
                    " left join ImpPedidoClienteLinAgrupado IA on I.idImpPedidoCliente = IA.idimpPedidoCliente and L.idArticulo = IA.articulo \n";

        // Only orders with estado 0 in the given centre are candidates.
        sql += "WHERE P.estado = 0 and P.idCentro = "+idCentro+" \n"; 
        
        if(idAlmacen != -1)
            sql += "and P.idAlmacen = " + idAlmacen + " \n";
        // When pedidosEnCarga is false, an order stays only if its expedicion flag is 0 or it is
        // absent from the TMP load list.
        if(!pedidosEnCarga)            
            sql += " and (P.expedicion = 0 or TMP.idPedidoSalida is null) \n";            
        // Dates are formatted with Fecha.formateaFechaEng and inlined as quoted literals. The
        // service-date bounds fall back to the order date when fechaServicio is null, and compare
        // on the date part only.
        if (fechaInicio != null)
            sql += " and P.fecha >= '"+Fecha.formateaFechaEng(fechaInicio)+"' \n";
        if(fechaFin != null)
            sql += " and P.fecha <= '"+Fecha.formateaFechaEng(fechaFin)+"' \n";
        if(fechaServicioInicio != null)
            sql += " and date(ifnull(P.fechaServicio, P.fecha)) >= '"+Fecha.formateaFechaEng(fechaServicioInicio)+"' \n";
        if(fechaServicioFin != null)
            sql += " and date(ifnull(P.fechaServicio, P.fecha)) <= '"+Fecha.formateaFechaEng(fechaServicioFin)+"' \n";
        // Text filters are bound as parameters and wrapped in % for a substring match, e.g.
        // direccion "centro" becomes like '%centro%'. Empty or null strings skip the filter.
        if(direccion != null && !direccion.isEmpty()) {
            sql += " and P.envio_direccion like ? \n";
            parametros.add("%"+direccion+"%");
        }
        if(poblacion != null && !poblacion.isEmpty()) {
            sql += " and P.envio_poblacion like ? \n";
            parametros.add("%"+poblacion+"%");
        }
        if(provincia != null && !provincia.isEmpty()) {
            sql += " and P.envio_provincia like ? \n";
            parametros.add("%"+provincia+"%");
        }
        if(codigoPostal != null && !codigoPostal.isEmpty()) {
            sql += " and P.envio_codigo_postal like ? \n";
            parametros.add("%"+codigoPostal+"%");
        }
        // Precondition: repartidores and vendedores are parenthesised id lists, because they are
        // spliced after "in " as written.
        if(repartidores != null && !repartidores.isEmpty())
            sql += " and P.repartidor in "+repartidores+" \n";
        if(vendedores != null && !vendedores.isEmpty())
            sql += " and P.vendedor in "+vendedores+" \n";

        // HAVING drops orders with nothing pending in any unit, e.g. pending 0/0/0 is excluded
        // while 0/2/0 stays. The range filters below are appended to this HAVING with "and", so
        // they can use the select aliases.
        sql += "GROUP BY P.idPedidoSalida \n HAVING (unidad1 <> 0 or unidad2 <> 0 or unidad3 <> 0) \n";     
        
        // A range applies only when its upper bound is above 0, and both bounds are inclusive.
        // With lineasInicio 2 and lineasFin 5, only orders having 2 to 5 line rows remain. A
        // lineasFin of 0 disables the filter.
        if(lineasFin > 0) sql += " and numero_lineas >= "+lineasInicio+" and numero_lineas <= "+lineasFin+" \n";
        // Box, unit and kilo ranges are only added for the client whose imported columns are real.
        // For others those columns are constant 0.
        if(identificacion_cliente.equals("LLINARES")) {
            if(cajasFin > 0)
                sql += " and unidadImp1 >= "+cajasInicio+" and unidadImp1 <= "+cajasFin+" \n";
            if(unidadesFin > 0)
                sql += " and unidadImp2 >= "+unidadesInicio+" and unidadImp2 <= "+unidadesFin+" \n";
            if(kilosFin > 0)
                sql += " and unidadImp3 >= "+kilosInicio+" and unidadImp3 <= "+kilosFin+" \n";
        }
        
        // Filters on idCola, the queue from ColaTrabajo or 0 when none. colasRegla must be a
        // parenthesised list.
        if(colasRegla != null && !colasRegla.isEmpty()) sql += " AND idCola in "+colasRegla+" \n";
        
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Binds the text filters in the order they were added. This must stay aligned with the
            // placeholder order in the SQL.
            for (int i = 0; i < parametros.size(); i++)
                st.setString(i + 1, parametros.get(i));
            st.executeUpdate();
            
            // Switches the temporary orders table to the MyISAM engine before it is read back and
            // joined.
            sql = "ALTER TABLE "+tablaTemporalPedidos+" ENGINE = MyISAM";
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
                
            // Orders come back sorted by prioridad, then service date (or order date when
            // missing), then order date, with the id as a tiebreak.
            sql = "SELECT * FROM "+tablaTemporalPedidos
                    + " \n ORDER BY prioridad, ifnull(fechaServicio,fecha), fecha, idPedidoSalida ";
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();    

            PedidoSalidaLinea psl;

            while(rs.next()) {
               psl = new PedidoSalidaLinea(new PedidoSalidaLineaPK(rs.getInt("idPedidoSalida"), ""));
               psl.setPedidoSalida(new PedidoSalida(Integer.valueOf(rs.getInt("idPedidoSalida"))));
               psl.getPedidoSalida().setSerie(rs.getString("serie_numero"));
               psl.getPedidoSalida().setFecha(rs.getDate("fecha"));
               psl.getPedidoSalida().setIdTercero(new Tercero(rs.getInt("idTercero")));
               psl.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
               psl.getPedidoSalida().setIdTerceroCentro(new TerceroCentro(Integer.valueOf(rs.getInt("idTerceroCentro"))));
               psl.getPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombre"));
               // getTimestamp keeps the time of day of fechaServicio, unlike the date-only read in
               // the first method.
               psl.getPedidoSalida().setFechaServicio(rs.getTimestamp("fechaServicio"));
               psl.getPedidoSalida().setEnvioPoblacion(rs.getString("envio_poblacion"));
               psl.getPedidoSalida().setEnvioDireccion(rs.getString("envio_direccion"));
               psl.getPedidoSalida().setEnvioProvincia(rs.getString("envio_provincia"));
               psl.getPedidoSalida().setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
               psl.getPedidoSalida().setNombreVendedor(rs.getString("nombre_vendedor"));
               psl.getPedidoSalida().setNombreRepartidor(rs.getString("nombre_repartidor"));
               psl.getPedidoSalida().setLineas(rs.getInt("numero_lineas"));
               psl.setNecesario(rs.getDouble("unidad1"));
               psl.setPesoBruto(rs.getBigDecimal("PesoBruto"));
               psl.setPesoTeorico(rs.getBigDecimal("PesoNeto"));
               psl.setVolumenTeorico(rs.getBigDecimal("Volumen"));
               psl.setUnidad1(rs.getBigDecimal("unidadImp2"));
               psl.setCajas(rs.getBigDecimal("unidadImp1"));
               psl.setKilos(rs.getBigDecimal("unidadImp3"));

               pedidos.add(psl);
            }

            l.add(pedidos);
            
            // Tabla temporal de artículos
            rs.close();
            st.close();
            // Raises the session's group_concat limit before building the article table, so
            // lista_pedidos_id can hold up to 15000 characters. The left(..., 15000) in the query
            // caps it at the same length.
            st = conf.getConexion().getConexion().prepareStatement("SET session group_concat_max_len=15000;");
            st.executeUpdate();
            
            // T1 aggregates only lines with unit1 still pending, per article. Example: pending 3
            // in order 7 and 5 in order 9 gives necesidad 8, totalPedidos 2 and lista_pedidos_id
            // "7,9". Stock is summed from ArticuloHueco in this centre with idZona not 0, split by
            // tipoHueco. With 4 in tipoHueco 1 and 12 across 1, 2 and 5, faltasEnPicking is 8-4=4
            // and faltasDeStock is 0. An article with no hole rows sums to 0, so its whole
            // necesidad counts. HAVING keeps only articles short in one measure or both.
            sql = "CREATE TEMPORARY TABLE "+tablaTemporalArticulos+" \n" +
                " SELECT T1.*, A.referencia, A.descripcion, A.codigo_barras, \n" +
                " sum(if(H.tipoHueco = 1, AH.unidad1, 0)) as stockPicking, \n" +
                " sum(if(H.tipoHueco in (2,5), AH.unidad1, 0)) as stockAlmacenamiento, \n" +
                " sum(if(H.tipoHueco in (1,2,5), AH.unidad1, 0)) as stock, \n" +
                " if(sum(if(H.tipoHueco = 1, AH.unidad1, 0))  >= T1.necesidad, 0, T1.necesidad - sum(if(H.tipoHueco = 1, AH.unidad1, 0))) as faltasEnPicking, \n" +
                " if(sum(if(H.tipoHueco in (1,2,5), AH.unidad1, 0))  >= T1.necesidad, 0, T1.necesidad - sum(if(H.tipoHueco in (1,2,5),AH.unidad1,0))) as faltasDeStock, \n" +
                " H.idCentro - H.idCentro as idCentro, \n" +
                " H.idAlmacen- H.idAlmacen as idAlmacen, \n" +
                " H.idZona - H.idZona as idZona, \n" +
                " H.idCalle - H.idCalle as idCalle, \n" +
                " H.idSeccion - H.idSeccion as idSeccion, \n" +
                " H.idNivel - H.idNivel as idNivel, \n" +
                " ' ' as idHueco, \n" +
                " ' ' as idSubHueco, \n" +
                " ltrim(space(50)) as ETAF_TMP, \n" +
                " ltrim(space(50)) as etiqueta_TMP \n" +
                " FROM (SELECT PSL.idArticulo, sum(PSL.unidad1 - PSL.serv_unidad1) as necesidad, \n" +
                " count(distinct(TMP.idPedidoSalida)) as totalPedidos, \n" +
                " left(cast( group_concat(distinct(TMP.idPedidoSalida)) as char), 15000) as lista_pedidos_id \n" +
                " FROM "+tablaTemporalPedidos+" TMP \n" +
                " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = TMP.idPedidoSalida and PSL.unidad1 > PSL.serv_unidad1 \n" +
                " WHERE PSL.idArticulo is not null \n" +
                " GROUP BY PSL.idArticulo ) T1 \n" +
                " LEFT JOIN Articulo A ON A.idArticulo = T1.idArticulo \n" +
                " LEFT JOIN ArticuloHueco AH ON AH.idArticulo = T1.idArticulo and \n" +
                "                               AH.idCentro = "+idCentro+" and \n" +
                "                               AH.idZona <> 0 \n" +
                " LEFT JOIN Hueco H ON H.idCentro   = AH.idCentro and \n" +
                "                      H.idAlmacen  = AH.idAlmacen and \n" +
                "                      H.idZona     = AH.idZona and \n" +
                "                      H.idCalle    = AH.idCalle and \n" +
                "                      H.idSeccion  = AH.idSeccion and \n" +
                "                      H.idNivel    = AH.idNivel and \n" +
                "                      H.idHueco    = AH.idHueco and \n" +
                "                      H.idSubHueco = AH.idSubHueco \n" +
                " GROUP BY T1.idArticulo \n" +
                " HAVING faltasEnPicking > 0 or faltasDeStock > 0";
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
                
            sql = "ALTER TABLE "+tablaTemporalArticulos+" ENGINE = MyISAM";
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();                

            // SQL fragments from Comun supply the formatted label column "etiqueta", the join to
            // the street table C, and the "etiquetaOrden" expression. The final "order by
            // etiquetaOrden" depends on the last of these defining that alias.
            String huecoEditado = Comun.huecoEditado("H.", "etiqueta");            
            String leftJoinCalle = Comun.leftJoinCalle("H", "C");
            String etiquetaOrden = Comun.etiquetaOrdenSQL(conf, "H.", "C.", "etiquetaOrden", false, 0, idCentro, idAlmacen);
            
            // Each short article is joined to its reserved hole in this centre for the label and
            // location columns. It is grouped back to one row per article. The client
            // identification is passed as the first argument of etiquetaAlternativaFormateada.
            sql = "SELECT TMP.*, cast(etiquetaAlternativaFormateada('"+identificacion_cliente+"',H.etiquetaAlternativa) as char) as ETAF, \n" +
                huecoEditado + ", \n" +
                " R.idCentro as idCentroCorrec, R.idAlmacen as idAlmacenCorrec, R.idZona, R.idCalle, R.idSeccion, R.idNivel, R.idHueco, R.idSubHueco, \n" +
                etiquetaOrden +
                " FROM "+tablaTemporalArticulos+" TMP \n" +
                " LEFT JOIN HuecoArticuloReservado R on R.idArticulo = TMP.idArticulo and R.idCentro = "+idCentro+" \n" +
                " LEFT JOIN Hueco H on \n" +
                " R.idCentro = H.idCentro and \n" +
                " R.idAlmacen = H.idAlmacen and \n" +
                " R.idZona = H.idZona and \n" +
                " R.idCalle = H.idCalle and \n" +
                " R.idSeccion = H.idSeccion and \n" +
                " R.idNivel = H.idNivel and \n" +
                " R.idHueco = H.idHueco and \n" +
                " R.idSubhueco = H.idSubhueco \n" +
                leftJoinCalle +
                " GROUP BY TMP.idArticulo \n" +
                " order by etiquetaOrden";
            st.close();
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();    

            while(rs.next()) {
               // Article rows use order id 0 in the key, because one row spans several orders.
               // Those orders are listed in listaPedidosId and counted in unidad2.
               psl = new PedidoSalidaLinea(new PedidoSalidaLineaPK(0, rs.getString("idArticulo")));
               psl.setUnidad2(rs.getBigDecimal("totalPedidos"));
               psl.setListaPedidosId(rs.getString("lista_pedidos_id"));

               psl.setNecesario(rs.getDouble("necesidad"));
               psl.setArticulo(new Articulo(rs.getString("idArticulo")));
               psl.getArticulo().setReferencia(rs.getString("referencia"));
               psl.getArticulo().setDescripcion(rs.getString("descripcion"));
               psl.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
               psl.setStockPicking(rs.getDouble("stockPicking"));
               psl.setStockAlmacenamiento(rs.getDouble("stockAlmacenamiento"));
               // Unidad1 is reused here for the article's total stock in hole types 1, 2 and 5.
               psl.setUnidad1(rs.getBigDecimal("stock"));
               psl.setFalta(rs.getDouble("faltasEnPicking"));
               psl.setFaltasStock(rs.getDouble("faltasDeStock"));
               psl.setEtaf(rs.getString("ETAF"));
               psl.setEtiqueta(rs.getString("etiqueta"));
               psl.setEtiquetaOrden(rs.getString("etiquetaOrden"));
               
               // The reserved hole's centre and warehouse are stored on a blank order header.
               // getInt gives 0 for both when the article has no reserved hole.
               psl.setPedidoSalida(new PedidoSalida());
               psl.getPedidoSalida().setIdCentro(rs.getInt("idCentroCorrec"));
               psl.getPedidoSalida().setIdAlmacen(rs.getInt("idAlmacenCorrec"));

               articulos.add(psl);
            }
                
            l.add(articulos);            
            
            rs.close();
            
        }catch (SQLException ex) {
            // An error at any step prints the message and returns whatever lists were already
            // added to l.
            System.out.println("getFaltasPickingPedidosArticulos -> " + ex.getMessage());
        } finally{
            // Cleanup runs whenever a statement was ever prepared. It closes the current statement
            // before each DROP. "IF EXISTS" lets it run even when the failure came before a table
            // was created.
            try {

                if (rs != null) rs.close();  
                if (st != null) { 
                    st.close();
                    st = conf.getConexion().getConexion().prepareStatement("DROP TEMPORARY TABLE IF EXISTS "+tablaTemporalPedidos);
                    st.executeUpdate();
                    st.close();
                    st = conf.getConexion().getConexion().prepareStatement("DROP TEMPORARY TABLE IF EXISTS "+tablaTemporalArticulos);
                    st.executeUpdate();
                    st.close();    
                }                
                
            } catch (SQLException ex) {
                System.out.println("getFaltasPickingPedidosArticulos -> " + ex.getMessage());            
            }
        }        
        
        // Normally holds two lists, orders then short articles, either of which may be empty.
        return l;
    }
}
