package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.PedidoSalida;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.custom.TerceroPedidos;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;

public class PedidoSalidaController {
    
    private final Configuracion conf;

    public boolean updateUnidadReparto(PedidoSalidaLinea psl){
        boolean ok = false;
        BigDecimal cantidadOriginal = BigDecimal.ZERO;
        
        try {
            String sql = "select cantidadOriginal \n" +
                        "from PedidoSalidaLinea \n" +
                        "where idPedidoSalida="+psl.getPedidoSalidaLineaPK().getIdPedidoSalida()+""
                        + " and idArticulo=?";

           try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
              st.setString(1, psl.getPedidoSalidaLineaPK().getIdArticulo());
              try (ResultSet rs = st.executeQuery()) {
                if (rs.next())
                    cantidadOriginal = rs.getBigDecimal("cantidadOriginal");
              }
            } 
            
            String sql2 = "";
            // A stored cantidadOriginal of zero means the line quantity has not been changed yet.
            // In that case the current unidad1 is copied into cantidadOriginal before it is
            // overwritten. If no line is found, the value also stays zero.
            if(cantidadOriginal.compareTo(BigDecimal.ZERO)==0){
                sql2 = "cantidadOriginal=unidad1, ";
            }
            // cantidadOriginal=unidad1 comes before the new unidad1 assignment. MySQL applies
            // single-table UPDATE assignments left to right, so it copies the old quantity, not
            // the new one.
            String sqlUpdate = "UPDATE PedidoSalidaLinea \n" +
                               " SET "+sql2 + " unidad1="+psl.getUnidad1() +"\n" +
                               " WHERE idPedidoSalida="+psl.getPedidoSalidaLineaPK().getIdPedidoSalida()+""
                                + " and idArticulo=?";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlUpdate)) {
              st.setString(1, psl.getPedidoSalidaLineaPK().getIdArticulo());
              st.executeUpdate();
            }
            // Returns true even if no row matched the order and article. Only an SQLException
            // makes it false.
            ok = true;
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return ok;
    }
    
    /**
     * Overwrites unidad1 only and leaves cantidadOriginal as it is. Returns false only when an
     * SQLException is caught.
     */
    public boolean updateUnidadPedidoSalidaLinea(PedidoSalidaLinea psl){
        boolean ok = false;
        
        try {
            String sql = "UPDATE PedidoSalidaLinea \n" +
                         " SET unidad1="+psl.getUnidad1() +"\n" +
                         " WHERE idPedidoSalida="+psl.getPedidoSalidaLineaPK().getIdPedidoSalida()+""
                          + " and idArticulo=?";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, psl.getPedidoSalidaLineaPK().getIdArticulo());
                st.executeUpdate();
            }
            ok = true;
        }catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return ok;
    }
    
    /**
     * Errors are printed and an empty or partial list is returned instead of being thrown.
     */
    public List<PedidoSalida> getPedidosSalidaEstadoExpedicion(long idTercero, int idCentro, int idAlmacen, Date fechaIni, Date fechaFin){
        List<PedidoSalida> l = new ArrayList<>();
        String sql = "SELECT PS.estado, PS.idPedidoSalida, PS.fecha_creacion, E.idExpedicion, E.textoEstadoTracking, PS.numero, PS.serie,PS.su_pedido,PS.envio_provincia, PS.envio_poblacion, PS.envio_direccion, PS.envio_destinatario,PS.observaciones\n" +
                    "FROM PedidoSalida PS\n" +
                    "LEFT JOIN Expedicion E ON E.idPedidoSalida = PS.idPedidoSalida\n" +
                    "WHERE PS.idTercero = "+idTercero+" \n AND PS.idCentro = "+idCentro+"\nAND PS.idAlmacen = "+idAlmacen+"\n" +
                    "AND PS.fecha_creacion BETWEEN '"+Fecha.formateaFechaEng(fechaIni)+"' AND '"+Fecha.formateaFechaEng(fechaFin)+" 23:59:59'\n";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                   ResultSet rs = st.executeQuery()) {
                  while(rs.next()){
                     PedidoSalida ps = new PedidoSalida();
                     ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                     ps.setFechaCreacion(rs.getDate("fecha_creacion"));
                     ps.setExpedicion(rs.getInt("idExpedicion"));
                     ps.setObservaciones(rs.getString("textoEstadoTracking"));
                     ps.setNumero(rs.getLong("numero"));
                     ps.setSerie(rs.getString("serie"));
                     ps.setSuPedido(rs.getString("su_pedido"));
                     ps.setEnvioProvincia(rs.getString("envio_provincia"));
                     ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                     ps.setEnvioDireccion(rs.getString("envio_direccion"));
                     ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                     ps.setEstado(rs.getShort("estado"));
                     ps.setObservaciones(rs.getString("observaciones"));
                     ps.setIdCentro(idCentro);
                     ps.setIdAlmacen(idAlmacen);
                     l.add(ps);
                  }
              }           
        } catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return l; 
    } 
    
    
     public List<PedidoSalida> getPedidosSalidaEstado(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, int estado){
        List<PedidoSalida> l = new ArrayList<>();
        String sql = "SELECT PS.idPedidoSalida, PS.fechaPedido, trim(concat_ws(' ', PS.serie, PS.numero)) as serie_num, PS.envio_provincia, PS.envio_poblacion, PS.envio_direccion, "
                + "PS.envio_destinatario, \nPS.idTercero, ifnull(T.razon_social, T.nombre_comercial) as nombreTienda \n"
                + "FROM PedidoSalida PS \n"
                + "LEFT JOIN Tercero T ON T.idTercero = PS.idTercero\n"
                + "WHERE PS.idCentro = "+idCentro+"\n"
                + "AND PS.idAlmacen = "+idAlmacen+"\n"
                + "AND PS.fechaPedido BETWEEN "+Fecha.formateaFechaEng(fechaIni).replace("/", "")+" AND "+Fecha.formateaFechaEng(fechaFin).replace("/", "")+"\n"
                + "AND PS.estado="+estado+"\n"
                + "ORDER BY PS.fechaPedido ";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                   ResultSet rs = st.executeQuery()) {
                  while(rs.next()){
                     PedidoSalida ps = new PedidoSalida();
                     ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                     Date fecha = null;
                     String fechaPedido = rs.getString("fechaPedido");
                     if (fechaPedido != null){
                     String s = "";
                        // yyyyMMdd -> yyyy-MM-dd
                        for (int i = 0; i < fechaPedido.length(); i++){
                           s += fechaPedido.charAt(i);
                           if (i == 3 ) s += "-";
                           if (i == 5) s+= "-";
                        }
                        if (!s.isEmpty())
                           fecha = Fecha.convierteFechaEng(s);
                     
                     }
                     ps.setFecha(fecha);
                     ps.setSerie(rs.getString("serie_num"));        
                     ps.setEnvioProvincia(rs.getString("envio_provincia"));
                     ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                     ps.setEnvioDireccion(rs.getString("envio_direccion"));
                     ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                     ps.setIdCentro(idCentro);
                     ps.setIdAlmacen(idAlmacen);
                     ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                     ps.getIdTercero().setRazonSocial(rs.getString("nombreTienda"));
                     l.add(ps);
                  }
              }           
        } catch(SQLException ex){
            System.out.println(ex.getMessage());
        }
        return l; 
     }   
    
    public PedidoSalida getContador(int idCentro) {
        
        PedidoSalida ps = null;
        String funcion = "contadorPS";
        // Locks the counter row so the next number is taken only once
        String sql = " SELECT serie, numero  FROM NumeracionPedidoSalida\n";
        // Counters that have reached 9999999 are skipped. The highest remaining counter for the
        // centre is used, and serie breaks ties.
        sql += " WHERE idCentro = " + idCentro + " and numero < 9999999 \n";
        sql += " ORDER BY numero desc, serie ";
        sql += " FOR UPDATE " ;
        
        try{
            // Auto-commit must be off so the FOR UPDATE lock on the counter row lasts until
            // commit. Otherwise a second caller could read the same number before this update is
            // written.
            conf.getConexion().getConexion().setAutoCommit(false);
            try(Statement st = conf.getConexion().createStatement(funcion)) {
               try(ResultSet rs = st.executeQuery(sql)){
                   // If no counter row matches, ps stays null and the transaction is rolled back
                   // below.
                   if(rs.next()){
                      ps = new PedidoSalida();
                      ps.setSerie(rs.getString("serie"));
                      // The returned order takes the next number. For example, a stored numero of
                      // 41 gives 42, and 42 is written back to that centre and serie.
                      ps.setNumero(rs.getLong("numero") + 1);

                      sql = " UPDATE NumeracionPedidoSalida " +
                            " SET numero = " + ps.getNumero() + " " +
                            " WHERE idCentro = " + idCentro + 
                            "    and serie = " + Cadenas.SQLQuoted(ps.getSerie());
                       try(Statement st2 = conf.getConexion().createStatement(funcion)) {
                          st2.execute(sql);
                       }
                       conf.getConexion().getConexion().commit();
                   }
               }
           }
           conf.getConexion().getConexion().commit();
       }catch (SQLException ex){
           // Any SQL failure discards the number, so callers get null and the rollback below
           // releases the lock.
           conf.getLog().error(funcion + ": Error obtener n\u00famero de pedido: " + ex.getMessage() + "\nSQL-> " + sql);
           ps = null;
       }

       try{
            if(ps != null){
                conf.getConexion().getConexion().commit();
            } else{
                conf.getConexion().getConexion().rollback();
            }    
        }catch (SQLException ex) {
        }
        try{
            // Auto-commit is turned back on whatever the outcome, because the connection is shared
            // through conf. Errors here are ignored so that the number already obtained is still
            // returned.
            conf.getConexion().getConexion().setAutoCommit(true);
        }catch (SQLException ex) {
        }
       
       return ps;
    }
    
    public List<TerceroPedidos> getTerceroPedidosTotalizado(GregorianCalendar fecha, int idCentro, double volumenCaja, 
            double pesoCaja, double cajasPalet, List<Integer> agenciasTransporte, List<Integer> gruposTercero, List<Integer> tiendas){
        List<TerceroPedidos> l = new ArrayList<>();
        String whereCentro = "";
        String whereAgencias = "";
        String whereGrupoTerceros = "";
        String whereTiendas = "";
        
        // An idCentro of -1 means all centres.
        if(idCentro!=-1){
            whereCentro = " and PS.idCentro = "+idCentro+" \n";
        }
        
        // An empty list adds no filter. A list such as [3, 7] is turned into the SQL list (3, 7)
        // by swapping the brackets.
        if(!agenciasTransporte.isEmpty()){
            whereAgencias = whereAgencias+ " and PS.idAgenciaTransporte IN "+agenciasTransporte.toString().replace("[", "(").replace("]", ")")+" \n";
        }

        // Restricts to customers in any of the given groups. The subquery avoids one row per group
        // membership in the filter itself.
        if(!gruposTercero.isEmpty()){
            whereGrupoTerceros = whereGrupoTerceros+ " and PS.idTercero IN (SELECT DISTINCT idTercero \n"
                    + "FROM GrupoTerceroTercero \n"
                    + "WHERE idGrupoTercero IN "+gruposTercero.toString().replace("[", "(").replace("]", ")")+") \n";
        }
        
        if(!tiendas.isEmpty()){
            whereTiendas = " and PS.idTercero IN "+tiendas.toString().replace("[", "(").replace("]", ")")+" \n";
        }

        String sql = "SELECT TMP2.*, \n" +
                    " TMP2.cajasVolumen / "+cajasPalet+" as cajasPaletVolumen, \n"+
                    " TMP2.cajasPeso / "+cajasPalet+" as cajasPaletPeso \n"+
                    " FROM (SELECT TMP.*, \n"+
                    " if(ceil(TMP.volumenLitros / "+volumenCaja+" ) <= 0, 1, ceil(TMP.volumenLitros / "+volumenCaja+" )) as cajasVolumen, \n"+
                    " if(ceil(TMP.pesobrutokilos / "+pesoCaja+") <= 0, 1, ceil(TMP.pesobrutokilos / "+pesoCaja+")) as cajasPeso \n"+
                    " FROM (SELECT PS.fecha, PS.idTercero,PS.idCentro, PS.idAlmacen, T.razon_social, \n"+
                    "\t\tcount(distinct PS.idPedidoSalida) as pedidos, \n"+
                    "       round(sum(if(T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, \n"+
                    "            PSL.unidad1 * if(A.volumen<= 0, 100, A.volumen) / 1000 )),4)  as volumenLitros, \n"+
                    "       round(sum(if(T.NoBloqueoVentas = 0 and  (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 0, \n"+
                    "            PSL.unidad1 * if(A.pesoBruto<= 0, 100, A.pesoBruto) / 1000)),3) as pesobrutokilos, \n"+
                    "       count(distinct PSL.idArticulo) as lineas, \n"+
                    "       sum(if(T.NoBloqueoVentas = 0 and (A.bloqueoVentas = 1 or ABV.idArticulo is not null), 1, 0)) as lineasBloqueadas, \n"+
                    "       sum(if(A.volumen <= 0, 1, 0)) as articulosSinVolumen, \n"+
                    "       sum(if(A.pesoBruto <= 0, 1, 0)) as articulosSinPeso, \n"+
                    "       concat(PS.idCentro, '.', C.nombre) as nombreCentro, concat(PS.idAlmacen, '.', CA.nombre) as nombreAlmacen, \n" +
                    "ifnull(if(ifnull(AT.nombre,'') = '', AT.razon_social, AT.nombre),'') as nombreAgenciaTransporte, GT.nombre as nombreGrupoTercero \n"+
                    " FROM PedidoSalida PS \n"+
                    "    INNER JOIN ImpPedidoCliente I ON I.idPedidoSalida = PS.idPedidoSalida \n"+
                    "    INNER JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida \n"+
                    "    INNER JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"+
                    "    INNER JOIN Tercero T ON T.idTercero = PS.idTercero \n"+
                    "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n"+
                    "    LEFT JOIN GrupoTerceroTercero GTT ON GTT.idTercero = PS.idTercero \n"+
                    "    LEFT JOIN GrupoTercero GT ON GT.idGrupoTercero = GTT.idGrupoTercero \n"+
                    "    LEFT JOIN ArticuloBloqueoVenta ABV ON ABV.idArticulo = PSL.idArticulo and \n" +
                    "                                          ABV.idCentro = PS.idCentro and \n" +
                    "                                          ABV.lote = '' \n"+
                    " LEFT JOIN Centro C on C.idCentro = PS.idCentro \n"+
                    " LEFT JOIN CentroAlmacen CA on CA.idCentro = PS.idCentro and CA.idAlmacen = PS.idAlmacen \n"+
                    " WHERE PS.fecha = ? and \n"+
                    "      PS.generadoPda = 0 \n" +
                     whereCentro + whereAgencias + whereGrupoTerceros + whereTiendas +
                    " GROUP BY PS.idTercero, PS.idCentro, PS.idAlmacen \n"+
                    " ORDER BY PS.idTercero) TMP ) TMP2";

        
           try{
                // The date is the only bound parameter. Centre, list filters and box sizes are
                // concatenated into the SQL text.
                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                    // Only the date part of the calendar is sent, matching PS.fecha.
                    st.setDate(1, new java.sql.Date(fecha.getTimeInMillis()));

                    try(ResultSet rs = st.executeQuery()){
                        while (rs.next()) {
                          TerceroPedidos t = new TerceroPedidos();
                          t.setTercero(new Tercero());
                          t.getTercero().setIdTercero(rs.getLong("idTercero"));
                          t.getTercero().setRazonSocial(rs.getString("razon_social"));
                          t.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"))));
                          t.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                          t.getCentroAlmacen().setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                          t.setArticulosSinPeso(rs.getInt("articulosSinPeso"));
                          t.setArticulosSinVolumen(rs.getInt("articulosSinVolumen"));
                          t.setLineas(rs.getInt("lineas"));
                          t.setLineasBloqueadas(rs.getInt("lineasBloqueadas"));
                          t.setNumeroPedidos(rs.getInt("pedidos"));
                          t.setPesoBruto(rs.getDouble("pesobrutokilos"));
                          t.setVolumen(rs.getDouble("volumenLitros"));
                          t.setCajasVolumen(rs.getDouble("cajasVolumen"));
                          t.setCajasPeso(rs.getDouble("cajasPeso"));
                          t.setCajasPaletVolumen(rs.getDouble("cajasPaletVolumen"));
                          t.setCajasPaletPeso(rs.getDouble("cajasPaletPeso"));
                          t.setFecha(rs.getDate("fecha"));
                          t.setNombreAgenciaTransporte(rs.getString("nombreAgenciaTransporte"));
                          t.setNombreGrupoTercero(rs.getString("nombreGrupoTercero"));
                          l.add(t);
                        }
                    }
                }
            }catch(SQLException ex){
                conf.getLog().error("getTerceroPedidosTotalizado -> + "+ex.getMessage());
            }    
        return l;
    }
}
