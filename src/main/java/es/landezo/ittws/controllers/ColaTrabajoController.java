package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajoRegla;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Controller for work queues.
 */
public class ColaTrabajoController{
  public static String SQL_COLA_TRABAJO =
    " ct.idColaTrabajo as ctidColaTrabajo, "+
    " ct.idCola as ctidCola, "+
    " ct.idTrabajo as ctidTrabajo, "+
    " ct.idTipoTrabajo as ctidTipoTrabajo, "+
    " ct.descripcion as ctdescripcion, "+
    " ct.prioridad as ctprioridad, "+
    " ct.ordenEnCola as ctordenEnCola, "+
    " ct.idUsuarioAsignado as ctidUsuarioAsignado, "+
    " ct.fechaAsignacion as ctfechaAsignacion, "+
    " ct.fechaInicioTrabajo as ctfechaInicioTrabajo, "+
    " ct.fechaFinTrabajo as ctfechaFinTrabajo, "+
    " ct.fechaCreacion as ctfechaCreacion, "+
    " ct.idUsuario as ctidUsuario, "+
    " ct.multiUsuario as ctmultiUsuario, "+
    " ct.idCentro as ctidCentro ";

  private final Configuracion conf;

  public ColaTrabajoController(Configuracion conf) {
    this.conf = conf;
  }

    /**
     * Retorna las Colas con reglas del centro
     * y si existen Trabajos se cargan en la ColaRegla correspondiente
     * para dividir los trabajos en su regla correspondiente
     */
    public List<ColaTrabajoRegla> getColasTrabajoRegla(Integer idCentro, Integer idAlmacen, Integer idColaTipo, Boolean sinTrabajos){
        List<ColaTrabajoRegla> l = new ArrayList<ColaTrabajoRegla>();
        try{
            
            String sql = "";
            String leftJoin = "";
            String select = "";
            Integer unidad1 = null;
            Integer unidad2 = null;
            
            // These default joins compare idUnidad with null, which never matches. The box and
            // shrink-wrap columns then add up to 0 unless a unit id is found below.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"+
            "AU2.idUnidad = null \n";
            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"+
            "AU3.idUnidad = null \n";

            // Sums the pending quantity (unidad1 - serv_unidad1) of each line converted into
            // boxes, rounded to 2 decimals per line. Lines already over-served add 0, a conversion
            // of 0 adds 0, and no matching unit row gives 0 through ifnull. For example, 10
            // pending with operacion '/' and conversion 4 adds 2.50.
            String campoCajasSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( "+
                "if(AU2.conversion = 0, 0, if(AU2.operacion = '/', "+
                "(PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, "+
                "(PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) "+
                ", 2 ) )), 0) as TotalCajas";

            String campoRetractilesSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( "+
                "if(AU3.conversion = 0, 0, if(AU3.operacion = '/', "+
                "(PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, "+
                "(PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) "+
                ", 2 ) )), 0) as TotalRetractiles";
            
            // Unidad usada para las cajas
            sql = Comun.getIdUnidad(2);
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            // If no row comes back, unidad1 stays null and the join that never matches is kept.
            // The first statement and result set are replaced below without being closed.
            if (rs.next()) {
                unidad1 = rs.getInt("idUnidad");
            }
            
            if (unidad1 != null) {
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"+
                "AU2.idUnidad = "+unidad1+" \n";
            }
            
                // Unidad usada para los retractiles
                sql = Comun.getIdUnidad(5);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if (rs.next()) {
                    unidad2 = rs.getInt("idUnidad");
                }
                
                if (unidad2 != null) {
                    leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"+
                    "AU3.idUnidad = "+unidad2+" \n";
                }
            
                // Each queue type adds its own joins and a fixed set of columns (lineas,
                // articulos, TotalCajas, TotalRetractiles), which both UNION branches rely on.
                // Types without detail lines report zeros. The switch unboxes idColaTipo, so a
                // null value throws NullPointerException here.
                switch (idColaTipo) {
                    case 2:
                    case 7:
                        // The join keeps only lines still pending (unidad1 > serv_unidad1), so
                        // lineas counts pending lines. The if() inside articulos then always takes
                        // its first branch for the rows that remain.
                        leftJoin += "         LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = CT.idTrabajo and PSL.unidad1 > PSL.serv_unidad1 \n"+leftJoinUnidadCajas+leftJoinUnidadRetractiles;
                        select += "         count(PSL.idPedidoSalida) as lineas,sum( if( PSL.unidad1 > PSL.serv_unidad1, PSL.unidad1 - PSL.serv_unidad1, 0)) as articulos, \n"+campoCajasSum+", \n"+campoRetractilesSum+" \n";
                        break;
                    case 4:
                        leftJoin += "         LEFT JOIN OrdenReposicionHueco ORH ON ORH.idOrdenReposicion = CT.idTrabajo and ORH.unidad1 > ORH.recogido1 \n";
                        select += "         count(ORH.idOrdenReposicion) as lineas, sum(ORH.unidad1)-sum(ORH.recogido1 )as articulos, \n 0 as TotalCajas , 0 as TotalRetractiles \n";
                        break;
                    case 6:
                        // Only lines of the inventory's current version with no fechafin count as
                        // pending lines.
                        leftJoin += "         LEFT JOIN Inventario I ON I.idInventario = CT.idTrabajo \n"+
                                    "           LEFT JOIN InventarioLinea IL ON IL.idInventario = I.idInventario and IL.version = I.version and IL.fechafin is null \n";
                        select += "         count(IL.idInventarioLinea)  as lineas, 0 as articulos,  0 as TotalCajas , 0 as TotalRetractiles \n";
                        break;
                    default:
                        leftJoin += "";
                        select += "         0 as lineas, 0 as articulos, 0 as TotalCajas , 0 as TotalRetractiles \n";
                }
                
                 // The first branch returns one row per queue with idColaRegla = -1 and ordenRegla
                 // = 0, so whole-queue rows sort ahead of rule rows of the same queue under the
                 // final ORDER BY. Both branches must keep the same column count and order,
                 // because UNION matches columns by position, not by alias.
                 sql = " SELECT TMP1.* \n FROM ( \n     SELECT  -1 as idColaRegla,C.idCola,C.idColaTipo,C.prioridad,C.descripcion, \n"+
                "         count(distinct CT.idColaTrabajo) as trabajos,C.automatica,C.multiUsuario, C.maximoUsuario, C.dividirPedido, 0 as ordenRegla, C.prioridad_trabajo, \n"+select+", \n"+
                "         count(distinct CTU.idUsuarioAsignado) as usuarios \n"+
                "     FROM Cola C \n"+
                "         LEFT JOIN ColaTrabajo CT on CT.idCola = C.idCola \n"+
                "         LEFT JOIN ColaTrabajoUsuario CTU ON CTU.idColaTrabajo = CT.idColaTrabajo \n"+
                leftJoin+"\n"+
                "     WHERE C.idCentro = "+idCentro+" and dividirPedido = 0 and C.idColaTipo = "+idColaTipo+"\n";
                // A null or -1 idAlmacen means the queue is not filtered by warehouse.
                if (idAlmacen != null && !idAlmacen.equals(-1)) {
                    sql += "     and C.idAlmacen = "+idAlmacen+"\n";
                }
                sql += "     GROUP BY  C.idCola ";
                
                
            // Only queue type 2 gets the second UNION branch: one row per rule (ColaRegla) of
            // queues with dividirPedido = 1. The first branch keeps only dividirPedido = 0, so a
            // queue never appears in both halves. Rule rows count their own assigned works and
            // users, and only order lines whose article is listed in ColaReglaTrabajoLinea.
            if (idColaTipo.equals(2)) {
                sql += "\n     UNION "+
                "\n     SELECT CR.idColaRegla as idColaRegla,C.idCola,C.idColaTipo,C.prioridad,CR.descripcion, "+
                "\n         count(distinct CRT.idColaTrabajo)  as trabajos ,C.automatica,C.multiUsuario, C.maximoUsuario, C.dividirPedido, CR.orden as ordenRegla, C.prioridad_trabajo, \n         count(PSL.idPedidoSalida) as Lineas, "+
                "\nsum( if( PSL.unidad1 > PSL.serv_unidad1, PSL.unidad1 - PSL.serv_unidad1 , 0)) as articulos, \n"+campoCajasSum+", \n"+campoRetractilesSum+", \n         count(distinct CRTU.idUsuarioAsignado) as usuarios "+
                "\n     FROM Cola C "+
                "\n         LEFT JOIN ColaRegla CR on C.idCola = CR.idCola "+
                "\n         LEFT JOIN ColaReglaTrabajo CRT on CRT.idCola = C.idCola and CRT.idColaRegla = CR.idColaRegla "+
                "\n         LEFT JOIN ColaReglaTrabajoUsuario CRTU ON CRTU.idColaReglaTrabajo = CRT.idColaReglaTrabajo \n"+
                "         LEFT JOIN ColaTrabajo CT ON CT.idColaTrabajo = CRT.idColaTrabajo \n"+
                "         LEFT JOIN ColaReglaTrabajoLinea CRTL ON CRTL.idColaReglaTrabajo = CRT.idColaReglaTrabajo \n"+
                "         LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CT.idTrabajo and CRTL.idArticulo = PSL.idArticulo and PSL.unidad1 > PSL.serv_unidad1 \n"+leftJoinUnidadCajas+leftJoinUnidadRetractiles+
                "     WHERE C.idCentro = "+idCentro;
                if (idAlmacen != null && !idAlmacen.equals(-1)) {
                    sql += "     and C.idAlmacen = "+idAlmacen+"\n";
                }
                sql += " and C.dividirPedido = 1 and C.idColaTipo = 2 \n     GROUP BY C.idCola,idColaRegla ";
            }
                // HAVING is applied to the outer query over the derived table, with no GROUP BY.
                // The trabajos filter depends on that.
                sql +=" ) TMP1 \n";
                
            // A null sinTrabajos returns all rows. true keeps rows with no works, and false keeps
            // rows with at least one.
            if (sinTrabajos != null) {
                if (sinTrabajos) {
                    sql += " HAVING trabajos = 0 \n"; 
                } else {
                    sql += " HAVING trabajos > 0 \n"; 
                }
            }
                // Higher priority first. Within a queue, the whole-queue row comes before its
                // rules, and rules follow their configured order.
                sql +=" ORDER BY prioridad desc,idCola,ordenRegla,idColaRegla ";

                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                ColaTrabajoRegla ctr;
                while(rs.next()){
                  ctr = new ColaTrabajoRegla();
                  // getInt returns 0 for SQL NULL. A rule row from a queue that has no ColaRegla
                  // therefore shows idColaRegla 0 and ordenRegla 0.
                  ctr.setIdColaRegla(rs.getInt("idColaRegla"));
                  ctr.setIdCola(rs.getInt("idCola"));
                  ctr.setIdColaTipo(rs.getInt("idColaTipo"));
                  ctr.setPrioridad(rs.getInt("prioridad"));
                  ctr.setDescripcion(rs.getString("descripcion"));
                  ctr.setTrabajos(rs.getInt("trabajos"));
                  ctr.setAutomatica(rs.getInt("automatica"));
                  ctr.setMultiUsuario(rs.getInt("multiUsuario"));
                  ctr.setDividirPedido(rs.getInt("dividirPedido"));
                  ctr.setOrdenRegla(rs.getInt("ordenRegla"));
                  ctr.setLineas(rs.getInt("lineas"));
                  ctr.setArticulos(rs.getInt("articulos"));
                  ctr.setUsuarios(rs.getInt("usuarios"));
                  ctr.setPrioridadTrabajo(rs.getInt("prioridad_trabajo"));
                  ctr.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                  ctr.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                  ctr.setMaximoUsuarios(rs.getInt("maximoUsuario"));
                  l.add(ctr);
                }
                rs.close();
                st.close();
            }catch(SQLException e){
              System.out.println(e.getMessage());
            }
            return l;
      }

  /**
    * Crea listado de los usuarios asignados a cada cola
    * o de los usuarios asignados a las reglas de las colas segun proceda
    * @return List<Usuario>: listado de usuarios
    */
  public List<Usuario> getUsuariosColas(int idCola, int idColaRegla, int dividirPedido){
    List<Usuario> usuarios = new ArrayList<>();   
    String sql = "";
    try{
      // Any non-zero dividirPedido reads the users assigned to the given rule. Zero reads the
      // users assigned to the whole queue, and idColaRegla is then ignored.
      if (dividirPedido != 0) {
        sql = "select CRU.idColaRegla, U.idUsuario, CRU.idCola, U.username, P.idPersona, \n"
              + " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario \n"+
            " from ColaReglaUsuario CRU \n"+
            " left join Usuario U on U.idUsuario = CRU.idUsuario \n"+
            " left join Persona P on P.idPersona = U.idPersona \n"+
            " where CRU.idCola = "+idCola+" and CRU.idColaRegla =  "+idColaRegla+" \n"+
            " ORDER BY texto_usuario";
      } else {

        sql = "select U.idUsuario, CU.idCola, U.username, P.idPersona, \n"
                + " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario \n"+
              " from ColaUsuario CU \n"+
              " left join Usuario U on U.idUsuario = CU.idUsuario \n"+
              " left join Persona P on P.idPersona = U.idPersona \n"+
              " where CU.idCola = "+idCola+" \n"+
              " ORDER BY texto_usuario";
      }
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
        try (ResultSet rs = st.executeQuery()) {
          while(rs.next()){
            Usuario u = new Usuario();
            u.setIdUsuario(rs.getInt("idUsuario"));
            u.setUsername(rs.getString("username"));
            Persona p = new Persona();
            // With the left joins, a missing Usuario or Persona gives ids of 0 rather than null.
            p.setIdPersona(rs.getInt("idPersona"));
            // The Persona name holds the display text, not the raw name.
            p.setNombre(rs.getString("texto_usuario"));
            u.setIdPersona(p);
            usuarios.add(u);
          }
        }
      }
    }catch(SQLException ex){
      System.out.println(ex.getMessage());
    }
    return usuarios;
  }
}
