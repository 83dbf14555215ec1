/*
 * Reads and maintains warehouse work queues (Cola), the jobs waiting in them (ColaTrabajo), their
 * split rules, series, agencies, locations, and the users assigned to queues and jobs. Nearly
 * every method builds an SQL string and runs it on the connection taken from the shared
 * Configuracion field. A read method maps each row onto an entity object and returns the list;
 * when an SQLException occurs it prints or logs the message and returns what it has collected.
 * Write methods return a Respuesta that respuestaError marks on failure. Several readers first
 * look up the unit ids for code 2 (boxes) and code 5 (shrink-wraps), so their SQL can convert
 * pending quantities. A few methods write nothing to the database and instead post a JSON Peticion
 * to the server through CallREST.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.ColaRegla;
import es.landezo.ittws.controllers.entities.ColaReglaPK;
import es.landezo.ittws.controllers.entities.ColaSerie;
import es.landezo.ittws.controllers.entities.ColaSeriePK;
import es.landezo.ittws.controllers.entities.ColaTipo;
import es.landezo.ittws.controllers.entities.ColaTipoDivision;
import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.PedidoSalidaLinea;
import es.landezo.ittws.controllers.entities.Persona;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import es.landezo.ittws.controllers.entities.Usuario;
import es.landezo.ittws.controllers.entities.custom.ColaAgenciaTransporte;
import es.landezo.ittws.controllers.entities.custom.ColaCalleSalida;
import es.landezo.ittws.controllers.entities.custom.ColaClasificacion;
import es.landezo.ittws.controllers.entities.custom.ColaReglaDetalle;
import es.landezo.ittws.controllers.entities.custom.ColaReglaTrabajo;
import es.landezo.ittws.controllers.entities.custom.ColaReglaTrabajoUsuario;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajo;
import es.landezo.ittws.controllers.entities.custom.ColaTrabajoRegla;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.PedidoSalida;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TrabajosAsignadosUsuarioColas;
import es.landezo.ittwsEntidades.ControlColas.BorrarColaTrabajo;
import es.landezo.ittwsEntidades.params.InsertarTrabajosEnCola;
import es.landezo.ittwsEntidades.params.ListaUsuarioATrabajo;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.CallREST;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Controller for work queues.
 */
public class ColaTrabajoController{
  /**
   * Select-list fragment with no SELECT keyword. It reads ColaTrabajo columns from a table aliased
   * ct and renames each with the prefix ct, so rellenaColaTrabajo(rs, "ct") finds the labels it
   * asks for; for example, ct.idCola arrives as ctidCola. The fragment begins with a space so it
   * can follow other text.
   */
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

  /**
   * The only instance state. Database methods get their JDBC connection through
   * conf.getConexion().getConexion() on every call and read settings such as
   * tercero_preferencia_nombre from it. The REST methods instead use the configuration passed to
   * them as an argument.
   */
  private final Configuracion conf;

  /**
   * Stores the configuration. No query runs here; each method prepares its own statements when it
   * is called.
   */
  public ColaTrabajoController(Configuracion conf) {
    this.conf = conf;
  }

    /**
     * Retorna las Colas con reglas del centro
     * y si existen Trabajos se cargan en la ColaRegla correspondiente
     * para dividir los trabajos en su regla correspondiente
     */
    public List<ColaTrabajoRegla> getColasTrabajoRegla(Integer idCentro, Integer idAlmacen, Integer idColaTipo, Boolean sinTrabajos){
        // The result has one row per queue of the requested type that does not split orders; these
        // rows carry idColaRegla -1 and ordenRegla 0. For type 2 only, it also has one row per
        // rule of the centre's splitting queues. Each row counts jobs, pending lines, pending
        // units, converted boxes and shrink-wraps, and distinct assigned users. On an SQLException
        // the message is printed and the rows read so far are returned, usually none.
        List<ColaTrabajoRegla> l = new ArrayList<ColaTrabajoRegla>();
        try{
            
            String sql = "";
            String leftJoin = "";
            String select = "";
            Integer unidad1 = null;
            Integer unidad2 = null;
            
            // The default joins compare idUnidad with null, which is never true in SQL. The AU2
            // and AU3 columns therefore stay null, the per-line conversions become null, and the
            // ifnull around each sum turns TotalCajas and TotalRetractiles into 0. These joins are
            // replaced only when a unit lookup finds an id.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"+
            "AU2.idUnidad = null \n";
            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"+
            "AU3.idUnidad = null \n";

            // Pending boxes per line. A line where unidad1 is below serv_unidad1 adds 0. Otherwise
            // the pending quantity unidad1 - serv_unidad1 is divided by AU2.conversion when
            // operacion is '/' and multiplied otherwise, forced to 0 when conversion is 0, and
            // rounded to 2 decimals before summing. Example: 25 ordered and 5 served with
            // conversion 12 and '/' gives 20 / 12 = 1.67 boxes.
            String campoCajasSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( "+
                "if(AU2.conversion = 0, 0, if(AU2.operacion = '/', "+
                "(PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, "+
                "(PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) "+
                ", 2 ) )), 0) as TotalCajas";

            // Same formula as the box total, but driven by the AU3 join, so it uses the
            // shrink-wrap unit's conversion. With conversion 4 and operation '*', 3 pending units
            // count as 12.
            String campoRetractilesSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( "+
                "if(AU3.conversion = 0, 0, if(AU3.operacion = '/', "+
                "(PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, "+
                "(PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) "+
                ", 2 ) )), 0) as TotalRetractiles";
            
            // Unidad usada para las cajas
            sql = Comun.getIdUnidad(2);
            // Comun.getIdUnidad builds the lookup SQL, and only the first row's idUnidad is kept.
            // With no row, unidad1 stays null and the never-matching default join remains. JDBC
            // getInt returns 0 for a NULL column, so a row with a null id gives 0 rather than
            // null, and the join is then built with 0.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                unidad1 = rs.getInt("idUnidad");
            }
            
            // The id is written into the join text, so AU2 matches only the article's row for that
            // unit and each order line gets at most one box conversion.
            if (unidad1 != null) {
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"+
                "AU2.idUnidad = "+unidad1+" \n";
            }
            
                // Unidad usada para los retractiles
                sql = Comun.getIdUnidad(5);
                // The shrink-wrap lookup reuses st and rs. This second result decides whether AU3
                // is bound to a real unit, exactly as the box lookup does for AU2.
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if (rs.next()) {
                    unidad2 = rs.getInt("idUnidad");
                }
                
                if (unidad2 != null) {
                    leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"+
                    "AU3.idUnidad = "+unidad2+" \n";
                }
            
                // Chooses, by queue type, which detail table to join to the jobs and how to count
                // lines and units. Every branch must output the four columns lineas, articulos,
                // TotalCajas and TotalRetractiles, because the mapping loop reads them by name.
                // The switch unboxes idColaTipo, so a null value throws NullPointerException,
                // which the SQLException handler does not catch.
                switch (idColaTipo) {
                    // Types 2 and 7 join the lines of the job's PedidoSalida only while unidad1 >
                    // serv_unidad1. lineas therefore counts pending lines and articulos sums
                    // pending units; a fully served line is left out of both.
                    case 2:
                    case 7:
                        leftJoin += "         LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = CT.idTrabajo and PSL.unidad1 > PSL.serv_unidad1 \n"+leftJoinUnidadCajas+leftJoinUnidadRetractiles;
                        select += "         count(PSL.idPedidoSalida) as lineas,sum( if( PSL.unidad1 > PSL.serv_unidad1, PSL.unidad1 - PSL.serv_unidad1, 0)) as articulos, \n"+campoCajasSum+", \n"+campoRetractilesSum+" \n";
                        break;
                    // Type 4 joins replenishment-order location lines not yet fully picked
                    // (unidad1 > recogido1). articulos is total requested minus total picked; for
                    // example, 30 and 18 give 12. Box and shrink-wrap totals are fixed at 0
                    // because no order lines are joined.
                    case 4:
                        leftJoin += "         LEFT JOIN OrdenReposicionHueco ORH ON ORH.idOrdenReposicion = CT.idTrabajo and ORH.unidad1 > ORH.recogido1 \n";
                        select += "         count(ORH.idOrdenReposicion) as lineas, sum(ORH.unidad1)-sum(ORH.recogido1 )as articulos, \n 0 as TotalCajas , 0 as TotalRetractiles \n";
                        break;
                    // Type 6 joins the inventory and only those lines of its current version with
                    // no fechafin, so lineas counts inventory lines still open. Units and box
                    // totals are 0.
                    case 6:
                        leftJoin += "         LEFT JOIN Inventario I ON I.idInventario = CT.idTrabajo \n"+
                                    "           LEFT JOIN InventarioLinea IL ON IL.idInventario = I.idInventario and IL.version = I.version and IL.fechafin is null \n";
                        select += "         count(IL.idInventarioLinea)  as lineas, 0 as articulos,  0 as TotalCajas , 0 as TotalRetractiles \n";
                        break;
                    // Any other type gets no extra join and zero for all four counters, which
                    // keeps the UNION column list intact.
                    default:
                        leftJoin += "";
                        select += "         0 as lineas, 0 as articulos, 0 as TotalCajas , 0 as TotalRetractiles \n";
                }
                
                 // First UNION branch: queues of the centre and type with dividirPedido = 0. The
                 // LEFT JOINs keep queues with no jobs, which report trabajos 0, and
                 // count(distinct) stops jobs and users from being multiplied by the detail rows.
                 // The column order here must match the rule branch below, because UNION pairs
                 // columns by position, not by name.
                 sql = " SELECT TMP1.* \n FROM ( \n     SELECT  -1 as idColaRegla,C.idCola,C.idColaTipo,C.prioridad,C.descripcion, \n"+
                "         count(distinct CT.idColaTrabajo) as trabajos,C.automatica,C.multiUsuario, C.maximoUsuario, C.dividirPedido, 0 as ordenRegla, C.prioridad_trabajo, \n"+select+", \n"+
                "         count(distinct CTU.idUsuarioAsignado) as usuarios \n"+
                "     FROM Cola C \n"+
                "         LEFT JOIN ColaTrabajo CT on CT.idCola = C.idCola \n"+
                "         LEFT JOIN ColaTrabajoUsuario CTU ON CTU.idColaTrabajo = CT.idColaTrabajo \n"+
                leftJoin+"\n"+
                "     WHERE C.idCentro = "+idCentro+" and dividirPedido = 0 and C.idColaTipo = "+idColaTipo+"\n";
                // A null warehouse or -1 means every warehouse of the centre. Any other value
                // limits the queues to that warehouse.
                if (idAlmacen != null && !idAlmacen.equals(-1)) {
                    sql += "     and C.idAlmacen = "+idAlmacen+"\n";
                }
                // Grouping by queue yields exactly one summary row per queue, even when the detail
                // joins return many lines.
                sql += "     GROUP BY  C.idCola ";
                
                
            // Only type 2 queues are split by rules. This branch covers type 2 queues with
            // dividirPedido = 1 and returns one row per rule. It counts jobs through
            // ColaReglaTrabajo and users through ColaReglaTrabajoUsuario, and it counts only the
            // order lines whose articles are listed for that rule's job in ColaReglaTrabajoLinea.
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
                // Applies the same warehouse filter as the first branch, so both halves of the
                // union cover the same warehouses.
                if (idAlmacen != null && !idAlmacen.equals(-1)) {
                    sql += "     and C.idAlmacen = "+idAlmacen+"\n";
                }
                // Grouping by queue and rule gives one row per rule. A splitting queue with no
                // rules still yields one row from the LEFT JOIN; its idColaRegla is NULL, which
                // the mapping reads as 0.
                sql += " and C.dividirPedido = 1 and C.idColaTipo = 2 \n     GROUP BY C.idCola,idColaRegla ";
            }
                // Wrapping both branches in the derived table TMP1 lets the HAVING filter and the
                // ORDER BY below use the aliases trabajos, prioridad and ordenRegla for
                // whole-queue rows and rule rows alike.
                sql +=" ) TMP1 \n";
                
            // Null means no filter. True keeps only rows with no jobs, and false keeps only rows
            // with at least one. MySQL accepts HAVING without GROUP BY here and applies it to each
            // row of TMP1.
            if (sinTrabajos != null) {
                if (sinTrabajos) {
                    sql += " HAVING trabajos = 0 \n"; 
                } else {
                    sql += " HAVING trabajos > 0 \n"; 
                }
            }
                // Higher priority comes first. Within a queue, rules follow their configured orden
                // and then their id, so the rules of a splitting queue are listed together.
                sql +=" ORDER BY prioridad desc,idCola,ordenRegla,idColaRegla ";

                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                ColaTrabajoRegla ctr;
                // Each column is read by its alias. getInt returns 0 for SQL NULL, and the totals
                // use BigDecimal because they carry two decimals.
                while(rs.next()){
                  ctr = new ColaTrabajoRegla();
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
              // Errors are printed, not rethrown, so a failed query and a centre with no queues
              // both return an empty list.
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
    // Returns the users allowed to work on a queue, or on one of its rules when dividirPedido is
    // nonzero, sorted by display name. Each Usuario carries a Persona whose nombre holds the
    // display name, not the raw first name.
    List<Usuario> usuarios = new ArrayList<>();   
    String sql = "";
    try{
      // A nonzero dividirPedido reads ColaReglaUsuario filtered by queue and rule. Zero reads
      // ColaUsuario by queue alone and ignores idColaRegla.
      if (dividirPedido != 0) {
        // texto_usuario joins nombre and apellidos with a space. concat_ws skips NULL parts, so a
        // missing surname leaves just the name. When the joined name is blank, or the Persona row
        // is missing, username is shown instead.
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
      // try-with-resources closes the statement and the result set even when mapping fails, so no
      // cursor stays open on the connection.
      try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
        try (ResultSet rs = st.executeQuery()) {
          while(rs.next()){
            Usuario u = new Usuario();
            u.setIdUsuario(rs.getInt("idUsuario"));
            u.setUsername(rs.getString("username"));
            Persona p = new Persona();
            p.setIdPersona(rs.getInt("idPersona"));
            p.setNombre(rs.getString("texto_usuario"));
            u.setIdPersona(p);
            usuarios.add(u);
          }
        }
      }
    }catch(SQLException ex){
      // Failures are printed, and the users read so far are returned.
      System.out.println(ex.getMessage());
    }
    return usuarios;
  }


    public List<ColaTrabajo> getColasTrabajo(int idColaRegla, int idCola, int dividirPedido) {
        // Lists the outgoing-order jobs (idTipoTrabajo 2) of one queue, one row per order. Each
        // row has line and unit progress, converted box and shrink-wrap totals, assigned users,
        // the open expedition and its latest movement. dividirPedido selects whether the figures
        // cover the whole order or only the lines of rule idColaRegla.
        List<ColaTrabajo> l = new ArrayList<>();

        try {
            // Only the fixed column names razon_social and nombre_comercial are concatenated into
            // the SQL, as the third party's display name.
            String col_tercero_nombre = "razon_social";
            String sql = "";

            /**
             * Dependiendo de la configuracion de preferencia del tercero en
             * nombre comercial del o razon social, cambiaremos la columna de
             * tercero nombre en la query.
             */
            if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
                col_tercero_nombre = "nombre_comercial";
            }

            /**
             *
             * Los join se crean para realizar la conversión de cajas y
             * retractiles al emparejar la columna de unidad 2 del artículo
             * (cajas) y unidad 5 (retractiles) para los pedidos.
             */
            Integer unidad1 = null;
            Integer unidad2 = null;

            // Never-matching defaults. With no unit id found, the joined conversion columns are
            // null and the box and shrink-wrap sums end as 0.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
              + "AU2.idUnidad = null \n";

            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
              + "AU3.idUnidad = null \n";

            // Same pending-quantity conversion as in getColasTrabajoRegla. Per line, pending units
            // are divided or multiplied by the unit's conversion, set to 0 when conversion is 0 or
            // the line is over-served, rounded to two decimals and summed.
            String campoCajasSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2 ) )), 0) as TotalCajas";
            String campoRetractilesSum = " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2 ) )), 0) as TotalRetractiles";

            // The client identifier chooses an extra sort key placed between priority and service
            // date. Two identifiers sort by job creation time, a third by activation date, and any
            // other adds nothing. The key carries its own trailing comma, so the ORDER BY text
            // stays valid either way. A null identifier throws NullPointerException at equals,
            // which escapes this method's SQLException handler.
            String identificacionCliente = conf.ConfiguracionValorString("Identificacion_Cliente");
            String orderBy = "";

            if (identificacionCliente.equals("MPAPEL") || identificacionCliente.equals("MPAPELI")) {
                orderBy = "fechaCreacion,";
            } else if (identificacionCliente.equals("FERRETERIALAPAZ")){
                // fechaActivacion_orden replaces a null activation date with '9999-12-31', so jobs
                // never activated sort after every dated one.
                orderBy = "fechaActivacion_orden,";
            }

            // Box unit lookup, as in getColasTrabajoRegla. The first idUnidad found is written
            // into the AU2 join.
            sql = Comun.getIdUnidad(2);

            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();

            if (rs.next()) {
                unidad1 = rs.getInt("idUnidad");
            }

            if(unidad1 != null){
              leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
              + "AU2.idUnidad = " + unidad1 + " \n";
            }

            // Shrink-wrap unit lookup. When an id is found, it binds the AU3 join.
            sql = Comun.getIdUnidad(5);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            if (rs.next()) {
                unidad2 = rs.getInt("idUnidad");
            }


            if(unidad2 != null){
              leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
              + "AU3.idUnidad = " + unidad2 + " \n";
            }

            // Whole-order branch (dividirPedido 0). The innermost TMP2 groups every line of each
            // job's order. lineas counts lines, LineasProcesadas counts lines with served >=
            // ordered, and lineas_pendientes is their difference; for example, 5 lines with 3
            // complete give 2. TMP1 adds ColaTrabajoUsuario and UsuarioDispositivo per job to get
            // the assignment count, the latest assignment date and how many assigned users have a
            // device row. The outer level joins an expedition not in state 1 or 2. Only when a
            // user is assigned and an expedition exists does it take that expedition's latest
            // movement date as fechaUltMov.
            if (dividirPedido == 0) {
                /**
                 * Este prepared viene sin idColaRegla.
                 */

                sql = "SELECT TMP1.*, ifnull(E.idCarga,0) as idCarga, ifnull(E.idExpedicion,0) as idExpedicion, 0 as seleccion, \n"
                  + " if(TMP1.numUsuariosAsignados > 0 and ifnull(E.idExpedicion,0) > 0, \n"
                  + " ( SELECT max(M.fecha_creacion) \n"
                  + " FROM DocumentoMovimiento DM \n"
                  + " INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                  + " WHERE DM.idExpedicion = E.idExpedicion \n"
                  + " ), null ) as fechaUltMov, \n"
                  + " now() as fechaActual,  if(TMP1.numUsuariosAsignados > 0 and TMP1.UsuariosEnDispositivos > 0, 1, 0) as enDispositivo, \n"
                  + " cast(TMP1.idTrabajo as char) as idTrabajo_texto \n"
                  + " FROM ( SELECT TMP2.*, max(CTU.fechaAsignacion) as fechaAsignado, ifnull(count(CTU.idUsuarioAsignado),0) as numUsuariosAsignados, \n"
                  + " max(idUsuarioAsignado) as idUsuarioAsignado1, sum(if(UD.idUsuario is null, 0, 1)) as UsuariosEnDispositivos \n"
                  + " FROM ( SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                  + " CT.idColaTrabajo, CT.multiUsuario, 'Pedido Salida' as Descripcion, \n"
                  + " if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n"
                  + " P.fecha, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as fechaservicio, T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro, CT.Prioridad,\n"
                  + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                  + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas,\n"
                  + " count(PSL.idArticulo) as lineas, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as FechaEntregaServicioOrden, \n"
                  + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                  + " sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas,\n"
                  + " P.fecha as fecha_trabajo, P.pedidoERP, -1 as idColaRegla, -0 as idColaReglaTrabajo, \n"
                  + " ( count(PSL.idArticulo) - sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) ) as lineas_pendientes, \n"
                  + " ( sum(PSL.unidad1) -  sum(PSL.serv_unidad1) ) as articulos_pendientes,CT.fechaCreacion, \n"
                  + campoCajasSum + ", \n"
                  + campoRetractilesSum + ", \n"
                  + " CT.pausa, CT.fechaActivacion, ifnull( CT.fechaActivacion, '9999-12-31') as fechaActivacion_orden, ifnull(AT.nombre,'') as nombre_agencia, P.su_pedido, P.observaciones \n"
                  + " FROM ColaTrabajo CT \n"
                  + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                  + " LEFT JOIN PedidoSalida P on CT.idTrabajo = P.idPedidoSalida \n"
                  + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                  + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n"
                  + "                               TC.idTerceroCentro = P.idTerceroCentro \n"
                  + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                    + leftJoinUnidadCajas
                    + leftJoinUnidadRetractiles
                  + " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n "
                  + " WHERE CT.idTipoTrabajo = 2 and CT.idCola = " + idCola + " \n"
                  + " GROUP BY CT.idTrabajo ) TMP2 \n"
                  + " LEFT JOIN ColaTrabajoUsuario CTU ON CTU.idColaTrabajo = TMP2.idColaTrabajo \n"
                  + " LEFT JOIN UsuarioDispositivo UD ON UD.idUsuario = CTU.idUsuarioAsignado \n"
                  + " GROUP BY TMP2.idTrabajo \n"
                  + " ) TMP1 \n"
                  + " LEFT JOIN Expedicion E ON E.idPedidoSalida = TMP1.idTrabajo and \n"
                  + "                           not (E.estado in (1,2)) \n"
                  + " GROUP BY TMP1.idTrabajo \n"
                  + " ORDER BY prioridad desc,"+orderBy+"FechaEntregaServicioOrden, TMP1.idColaTrabajo, TMP1.idTrabajo";
            } else {
                // Rule branch. The INNER JOIN on ColaReglaTrabajo keeps only jobs split into rule
                // idColaRegla. Order lines are limited to the articles listed for that rule job in
                // ColaReglaTrabajoLinea, so lineas and both unit totals cover the rule's share
                // only. Users come from ColaReglaTrabajoUsuario, and pause and activation come
                // from the rule job. lineas_pendientes is rule lines minus fully served lines; for
                // example, 4 rule lines with 1 complete give 3.
                sql = "SELECT TMP1.*, ifnull(E.idCarga,0) as idCarga, ifnull(E.idExpedicion,0) as idExpedicion, 0 as seleccion, \n"
                  + " if(TMP1.numUsuariosAsignados > 0 and ifnull(E.idExpedicion,0) > 0, \n"
                  + "( SELECT max(M.fecha_creacion) \n"
                  + " FROM DocumentoMovimiento DM \n"
                  + " INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                  + " WHERE DM.idExpedicion = E.idExpedicion \n"
                  + " ), null ) as fechaUltMov, \n"
                  + " now() as fechaActual, if(TMP1.numUsuariosAsignados > 0 and TMP1.UsuariosEnDispositivos > 0, 1, 0) as enDispositivo, \n"
                  + " cast(TMP1.idTrabajo as char) as idTrabajo_texto \n"
                  + " FROM ( SELECT TMP2.*, max(CTU.fechaAsignacion) as fechaAsignado, ifnull(count(CTU.idUsuarioAsignado),0) as numUsuariosAsignados, \n"
                  + " max(idUsuarioAsignado) as idUsuarioAsignado1, sum(if(UD.idUsuario is null, 0, 1)) as UsuariosEnDispositivos \n"
                  + " FROM ( SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                  + " CT.idColaTrabajo, CT.multiUsuario, 'Pedido Salida' as Descripcion, \n"
                  + " if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n"
                  + " P.fecha as fecha, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as fechaservicio, T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro,  CT.Prioridad,\n"
                  + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                  + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas,\n"
                  + " count(CRTL.idArticulo) as lineas, \n"
                  + " ifnull(P.fechaServicio, P.fecha) as FechaEntregaServicioOrden, \n"
                  + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                  + " sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas, \n"
                  + " P.fecha as fecha_trabajo, P.pedidoERP, CRT.idColaRegla, CRT.idColaReglaTrabajo, \n"
                  + " ( count(CRTL.idArticulo) - sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) ) as lineas_pendientes, \n"
                  + " ( sum(PSL.unidad1) -  sum(PSL.serv_unidad1) ) as articulos_pendientes,CT.fechaCreacion, \n"
                  + campoCajasSum + ", \n"
                  + campoRetractilesSum + ", \n"
                  + " CRT.pausa, CRT.fechaActivacion, ifnull( CRT.fechaActivacion, '9999-12-31') as fechaActivacion_orden, ifnull(AT.nombre,'') as nombre_agencia, P.su_pedido, P.observaciones  \n"
                  + " FROM ColaTrabajo CT \n"
                  + " INNER JOIN ColaReglaTrabajo CRT on CRT.idColaTrabajo = CT.idColaTrabajo and CRT.idColaRegla = " + idColaRegla + " \n"
                  + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                  + " LEFT JOIN PedidoSalida P on CT.idTrabajo = P.idPedidoSalida \n"
                  + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                  + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n"
                  + " TC.idTerceroCentro = P.idTerceroCentro \n"
                  + " LEFT JOIN ColaReglaTrabajoLinea CRTL ON CRTL.idColaReglaTrabajo = CRT.idColaReglaTrabajo \n"
                  + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida and PSL.idArticulo = CRTL.idArticulo \n"
                    + leftJoinUnidadCajas
                    + leftJoinUnidadRetractiles
                  + " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n"
                  + " WHERE CT.idTipoTrabajo = 2 and CT.idCola = " + idCola + " \n"
                  + " GROUP BY CT.idTrabajo ) TMP2 \n"
                  + " LEFT JOIN ColaReglaTrabajoUsuario CTU ON CTU.idColaReglaTrabajo = TMP2.idColaReglaTrabajo  \n"
                  + " LEFT JOIN UsuarioDispositivo UD ON UD.idUsuario = CTU.idUsuarioAsignado \n"
                  + " GROUP BY TMP2.idTrabajo \n"
                  + " ) TMP1 \n"
                  + " LEFT JOIN Expedicion E ON E.idPedidoSalida = TMP1.idTrabajo and \n"
                  + "                           not (E.estado in (1,2)) \n"
                  + " GROUP BY TMP1.idTrabajo \n"
                  + " ORDER BY prioridad desc,"+orderBy+"FechaEntregaServicioOrden, TMP1.idColaTrabajo, TMP1.idTrabajo";
            }

            // Both branches produce the same column aliases, so one mapping loop serves either
            // query.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            while (rs.next()) {
                ColaTrabajo ct = new ColaTrabajo();

                // prioridad and multiUsuario are read with getShort because their setters take
                // short values. getShort and getInt give 0 for NULL.
                ct.setPrioridad(rs.getShort("prioridad"));
                ct.setSeleccion(rs.getInt("seleccion"));
                ct.setIdTrabajo(rs.getInt("idTrabajo"));
                ct.setSerieNumero(rs.getString("serie_numero"));
                ct.setFechaPedido(rs.getDate("fecha"));
                // fechaServicio receives FechaEntregaServicioOrden, which falls back to the order
                // date when no service date is set.
                ct.setFechaServicio(rs.getDate("FechaEntregaServicioOrden"));
                ct.setNombreTercero(rs.getString("nombreTercero"));
                ct.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                ct.setLineas(rs.getInt("lineas"));
                ct.setLineasProcesadas(rs.getInt("LineasProcesadas"));
                ct.setLineasPendientes(rs.getInt("lineas_pendientes"));
                // TotalArticulo and TotalRecibidoServido are sums over all joined lines, served or
                // not. articulos and articulosProcesados therefore describe the whole order, or
                // the rule's share of it.
                ct.setArticulos(rs.getInt("TotalArticulo"));
                ct.setArticulosProcesados(rs.getInt("TotalRecibidoServido"));
                ct.setArticulosPendientes(rs.getInt("articulos_pendientes"));
                ct.setMultiUsuario(rs.getShort("multiUsuario"));
                ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                // idExpedicion and idCarga are 0 when no expedition outside states 1 and 2 exists,
                // because the query wraps them in ifnull.
                ct.setIdExpedicion(rs.getInt("idExpedicion"));
                ct.setIdCarga(rs.getInt("idCarga"));
                ct.setPedidoERP(rs.getString("pedidoERP"));
                ct.setCodigoERP(rs.getString("codigoERP"));
                ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                // The whole-order branch selects -0 for idColaReglaTrabajo and -1 for idColaRegla,
                // so these fields read 0 and -1 for jobs of non-splitting queues.
                ct.setIdColaTrabajoRegla(rs.getInt("idColaReglaTrabajo"));
                ct.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                ct.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                ct.setPausa(rs.getBoolean("pausa"));
                ct.setFechaActivacion(rs.getTimestamp("fechaActivacion"));
                ct.setIdTipoTrabajo(rs.getInt("idTipoTrabajo"));
                ct.setIdCola(new Cola(rs.getInt("idCola")));
                ct.setIdColaRegla(rs.getInt("idColaRegla"));
                // enDispositivo and pausa hold 0/1 values, which getBoolean maps to false/true.
                ct.setEnDispositivo(rs.getBoolean("enDispositivo"));
                ct.setFechaUltMov(rs.getTimestamp("fechaUltMov"));
                ct.setFechaAsignado(rs.getTimestamp("fechaAsignado"));
                ct.setFechaActual(rs.getTimestamp("fechaActual"));
                ct.setNombreAgenciaTransporte(rs.getString("nombre_agencia"));
                ct.setSuPedido(rs.getString("su_pedido"));
                ct.setObservaciones(rs.getString("observaciones"));

                l.add(ct);
            }

            rs.close();
            st.close();

        } catch (SQLException ex) {
            // Errors are printed, and the list keeps any rows already mapped.
            System.out.println(ex.getMessage());
        }

        return l;
    }

 
    public List<ColaTrabajo> getColasTrabajoVerificacion(int idCola) {

        // Checking-queue variant of getColasTrabajo for the type 2 jobs of one queue. It joins
        // only expeditions in state 4 and counts how many of the expedition's lines have a
        // verified or unverified container. It adds Fecha_entra_ColaPS, the creation date of the
        // order's earliest INSERT history row. Per-job user figures come from correlated
        // subqueries instead of joins, so line sums are not multiplied by assignments.
        List<ColaTrabajo> l = new ArrayList<>();

        try {
            String sql = "";
            String leftJoinUnidadCajas = "";
            String leftJoinUnidadRetractiles = "";
            Integer unidad1 = null;
            Integer unidad2 = null;

            /**
             * Obtener la unidad para cajas
             */
            leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                    + "AU2.idUnidad = null \n";

            leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                    + "AU3.idUnidad = null \n";

            // Box unit lookup. Here each lookup's result set and statement are closed before the
            // next query runs.
            sql = Comun.getIdUnidad(2);
            PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);

            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                unidad1 = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();

            // A found unit id binds the AU2 join. Otherwise the never-matching default keeps box
            // totals at 0.
            if (unidad1 != null) {
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                        + "AU2.idUnidad = " + unidad1 + " \n";
            }

            /**
             * Obtener la unidad para retractiles
             */
            sql = Comun.getIdUnidad(5);
            // Shrink-wrap unit lookup, closed right after the first id is read.
            st = this.conf.getConexion().getConexion().prepareStatement(sql);

            rs = st.executeQuery();
            if (rs.next()) {
                unidad2 = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();

            // A found shrink-wrap id binds the AU3 join used by the TotalRetractiles sum in the
            // query below.
            if (unidad2 != null) {
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                        + "AU3.idUnidad = " + unidad2 + " \n";
            }
            
            /**
             * Obtener lista de trajabos
             */
            sql = "SELECT TMP1.*, ifnull(E.idCarga,0) as idCarga, ifnull(E.idExpedicion,0) as idExpedicion, 0 as seleccion, \n"
                    + " if(TMP1.numUsuariosAsignados > 0 and ifnull(E.idExpedicion,0) > 0, \n"
                    + " ( SELECT max(M.fecha_creacion) \n"
                    + " FROM DocumentoMovimiento DM \n"
                    + " INNER JOIN Movimiento M ON M.idDocumentoMovimiento = DM.idDocumentoMovimiento \n"
                    + " WHERE DM.idExpedicion = E.idExpedicion and M.idUsuario = TMP1.idUsuarioAsignado1 \n"
                    + " ), null ) as fechaUltMov, \n"
                    + " now() as fechaActual,  if(UD.idUsuario is null, 0, 1) as enDispositivo, \n"
                    + " (SELECT sum( if(EC.fechaVerificacion is null, 1, 0) ) as lineas_no_verificado\n"
                    + "   FROM ExpedicionLinea EL\n"
                    + "   LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = EL.idExpedicion and \n"
                    + "   EC.sscc = EL.sscc \n"
                    + "   WHERE EL.idExpedicion = ifnull(E.idExpedicion,0) ) as lineas_no_verificado,\n"
                    + "   (SELECT sum( if(EC.fechaVerificacion is null, 0, 1) ) as lineas_verificado\n"
                    + "   FROM ExpedicionLinea EL\n"
                    + "   LEFT JOIN ExpedicionContenedor EC on EC.idExpedicion = EL.idExpedicion and\n"
                    + "   EC.sscc = EL.sscc\n"
                    + "   WHERE EL.idExpedicion = ifnull(E.idExpedicion,0) ) as lineas_verificado   \n"
                    + " FROM ( \n"
                    + " SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                    + " CT.idColaTrabajo, CT.multiUsuario, 'Pedido Salida' as Descripcion, \n"
                    + " if(P.numero = 0, '', concat_ws('', P.serie, P.numero)) as serie_numero, \n"
                    + " P.fecha, if(P.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, \n"
                    + " ifnull(P.fechaServicio, P.fecha) as fechaservicio,T.razon_social, TC.nombre as nombreTerceroCentro, CT.Prioridad,\n"
                    + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                    + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas,\n"
                    + " count(PSL.idArticulo) as lineas, \n"
                    + " ifnull(P.fechaServicio, P.fecha) as FechaEntregaServicioOrden, \n"
                    + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                    + " sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas, \n"
                    + " ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU"
                    + " WHERE CTU.idColaTrabajo = CT.idColaTrabajo), 0) as numUsuariosAsignados, \n"
                    + " ifnull((SELECT max(fechaAsignacion) as fecha FROM ColaTrabajoUsuario CTU WHERE "
                    + "CTU.idColaTrabajo = CT.idColaTrabajo), null) as fechaAsignado, \n"
                    + " ifnull((SELECT max(idUsuarioAsignado) as idUsuario FROM ColaTrabajoUsuario CTU WHERE"
                    + " CTU.idColaTrabajo = CT.idColaTrabajo), 0) as idUsuarioAsignado1, \n"
                    + " P.fecha as fecha_trabajo, P.pedidoERP, -1 as idColaRegla, -0 as idColaReglaTrabajo, \n"
                    + " ( count(PSL.idArticulo) - sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) ) as lineas_pendientes, \n"
                    + " ( sum(PSL.unidad1) -  sum(PSL.serv_unidad1) ) as articulos_pendientes,CT.fechaCreacion, \n"
                    + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2 ) )), 0) as TotalCajas, \n"
                    + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2 ) )), 0) as TotalRetractiles, \n"
                    + "( SELECT ifnull(fechaCreacion, '') \n"
                    + " FROM ColaTrabajoHist \n"
                    + " WHERE idTrabajo = CT.idTrabajo \n"
                    + " AND idTipoTrabajo = 2 \n"
                    + " AND hist_motivo = 'INSERT'\n"
                    + " ORDER BY id \n"
                    + " LIMIT 1 ) as Fecha_entra_ColaPS  \n"
                    + " FROM ColaTrabajo CT \n"
                    + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + " LEFT JOIN PedidoSalida P on CT.idTrabajo = P.idPedidoSalida \n"
                    + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                    + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and \n"
                    + " TC.idTerceroCentro = P.idTerceroCentro \n"
                    + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                    +leftJoinUnidadCajas
                    +leftJoinUnidadRetractiles
                    + " WHERE CT.idTipoTrabajo = 2 and CT.idCola = "+idCola+" \n"
                    + " GROUP BY CT.idTrabajo \n"
                    + " ) TMP1 \n"
                    + " LEFT JOIN Expedicion E ON E.idPedidoSalida = TMP1.idTrabajo and \n"
                    + " E.estado = 4 \n"
                    + " LEFT JOIN UsuarioDispositivo UD ON UD.idUsuario = TMP1.idUsuarioAsignado1 \n"
                    + " GROUP BY TMP1.idTrabajo \n"
                    + " ORDER BY prioridad desc, FechaEntregaServicioOrden, TMP1.idColaTrabajo, TMP1.idTrabajo";
        
            // lineas_no_verificado counts expedition lines whose container, matched on expedition
            // and sscc, has no fechaVerificacion. A line with no container row counts as
            // unverified, because the LEFT JOIN leaves its date null. With no expedition, the
            // subqueries look for expedition id 0; when they match no rows the sum is NULL and
            // getInt reads 0. fechaUltMov counts only movements made by idUsuarioAsignado1, the
            // highest assigned user id, and enDispositivo checks that same user.
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            
            rs = st.executeQuery();
            
            // Here serie_numero joins serie and numero with no separator. The third party name is
            // always razon_social, whatever tercero_preferencia_nombre says.
            while (rs.next()) {
                ColaTrabajo ct = new ColaTrabajo();
                ct.setIdCola(new Cola(rs.getInt("idCola")));
                ct.setPrioridad(rs.getShort("prioridad"));
                ct.setSeleccion(rs.getInt("seleccion"));
                ct.setIdTrabajo(rs.getInt("idTrabajo"));
                ct.setSerieNumero(rs.getString("serie_numero"));
                ct.setFechaPedido(rs.getDate("fecha"));
                ct.setFechaServicio(rs.getDate("FechaEntregaServicioOrden"));
                ct.setNombreTercero(rs.getString("razon_social"));
                ct.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                ct.setLineas(rs.getInt("lineas"));
                ct.setLineasProcesadas(rs.getInt("LineasProcesadas"));
                ct.setLineasPendientes(rs.getInt("lineas_pendientes"));
                ct.setArticulos(rs.getInt("TotalArticulo"));
                ct.setArticulosProcesados(rs.getInt("TotalRecibidoServido"));
                ct.setArticulosPendientes(rs.getInt("articulos_pendientes"));
                ct.setMultiUsuario(rs.getShort("multiUsuario"));
                ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                ct.setIdExpedicion(rs.getInt("idExpedicion"));
                ct.setIdCarga(rs.getInt("idCarga"));
                ct.setPedidoERP(rs.getString("pedidoERP"));
                ct.setCodigoERP(rs.getString("codigoERP"));
                ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                ct.setIdColaTrabajoRegla(rs.getInt("idColaReglaTrabajo"));
                ct.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                ct.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                // Fecha_entra_ColaPS is null when the order has no INSERT history row, and
                // getTimestamp then returns null.
                ct.setFechaEntraColaPS(rs.getTimestamp("Fecha_entra_ColaPS"));
                // The verified and unverified counts come from the two expedition-line subqueries.
                // For an order with 6 lines, 4 of them in verified containers, they read 4 and 2.
                ct.setLineasVerificadas(rs.getInt("lineas_verificado"));
                ct.setLineasPendientesVerificar(rs.getInt("lineas_no_verificado"));
                l.add(ct);
            }
            
            rs.close();
            st.close();

        } catch (SQLException ex) {
            // Errors are printed, and the rows mapped so far are returned.
            System.out.println(ex.getMessage());
        }

        return l;
    }

    public List<ColaTrabajo> getColasTrabajoInventario(int idCola) {

        // Inventory jobs (type 6) of one queue, one row per ColaTrabajo. The lines are those of
        // the inventory's current version. Pending lines have no fechaFin and processed lines are
        // the rest; for example, 8 lines with 3 open give 3 pending and 5 processed.
        // numUbicaciones counts distinct location keys and numarticulo counts distinct articles.
        // texto_usuario names the assigned user and usuario_inventario the inventory's creator;
        // each falls back to the username when the person's name is blank.
        List<ColaTrabajo> l = new ArrayList<>();

        try {
            String sql = "SELECT CT.prioridad,C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, CT.idTipoTrabajo, \n"
                    + "CT.idColaTrabajo,  CT.multiUsuario, ' Inventario' as Descripcion, \n"
                    + "Date(I.fechaCreacion) as fecha, \n"
                    + "CT.idUsuarioAsignado, I.descripcion as descripcion_inventario,I.version,I.idCentro,I.idAlmacen, \n"
                    + "if( trim(concat_ws(' ', PE.nombre, PE.apellidos)) = '', U.username , trim(concat_ws(' ', PE.nombre, PE.apellidos))) as texto_usuario, \n"
                    + "if( trim(concat_ws(' ', PI.nombre, PI.apellidos)) = '', UI.username , trim(concat_ws(' ', PI.nombre, PI.apellidos))) as usuario_inventario, \n"
                    + "ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU WHERE CTU.idColaTrabajo = CT.idColaTrabajo) , 0)  as numUsuariosAsignados, \n"
                    + "count(IL.idInventarioLinea) as lineas, \n"
                    + "sum(if(IL.fechaFin is null, 1, 0)) as LineasPendientes, \n"
                    + "count(IL.idInventarioLinea)- sum(if(IL.fechaFin is null, 1, 0)) as lineasProcesadas, \n"
                    + "count(distinct(idArticulo)) as numarticulo, \n"
                    + "count(distinct(concat(IL.idCentro,' ',IL.idAlmacen, ' ',IL.idZona,\n"
                    + "IL.idCalle,' ',IL.idSeccion,' ',IL.idNivel,' ', \n"
                    + "IL.idHueco,' ',IL.idSubHueco)))as numUbicaciones,\n"
                    + "sum(if(IL.fechaFin is null, 1, 0)) as LineasPendientes, \n"
                    + "count(IL.idInventarioLinea)- sum(if(IL.fechaFin is null, 1, 0)) as lineasProcesadas,CT.fechaCreacion \n"
                    + "FROM ColaTrabajo CT \n"
                    + "LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + "LEFT JOIN Inventario I on CT.idTrabajo = I.idInventario \n"
                    + "LEFT JOIN InventarioLinea IL ON IL.idInventario = I.idInventario and IL.version = I.version \n"
                    + "LEFT JOIN Usuario U ON CT.idUsuarioAsignado = U.idUsuario \n"
                    + "LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n"
                    + "LEFT JOIN Usuario UI ON I.idUsuarioCreacion = UI.idUsuario \n"
                    + "LEFT JOIN Persona PI on PI.idPersona = UI.idPersona \n"
                    + "WHERE CT.idTipoTrabajo = 6 and C.idCola = " + idCola + "  \n"
                    + "GROUP BY CT.idColaTrabajo \n"
                    + "ORDER BY CT.Prioridad desc, idTrabajo";
                           
            // The statement and its result set are resources of the same try, so they close in
            // reverse order even on failure.
            try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql); 
                ResultSet rs = st.executeQuery()) {
                
                while (rs.next()) {

                    ColaTrabajo ct = new ColaTrabajo();
                    ct.setIdCola(new Cola(rs.getInt("idCola")));
                    ct.setPrioridad(rs.getShort("prioridad"));
                    ct.setIdTrabajo(rs.getInt("idTrabajo"));
                    ct.setTextoUsuario(rs.getString("texto_usuario"));
                    ct.setFecha(rs.getDate("fecha"));
                    ct.setUsuarioCreacion(rs.getString("usuario_inventario"));
                    ct.setDescripcionInventario(rs.getString("descripcion_inventario"));
                    ct.setVersion(rs.getInt("version"));
                    ct.setLineas(rs.getInt("lineas"));
                    // The labels lineasPendientes, numArticulo and multiusuario differ in case
                    // from the query aliases. JDBC looks column labels up case-insensitively, so
                    // they still match.
                    ct.setLineasPendientes(rs.getInt("lineasPendientes"));
                    ct.setLineasProcesadas(rs.getInt("lineasProcesadas"));
                    // numUsuariosAsignados comes from a subquery that counts ColaTrabajoUsuario
                    // rows, so the inventory-line join does not inflate it.
                    ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                    ct.setArticulos(rs.getInt("numArticulo"));
                    ct.setNumUbicacion(rs.getInt("numUbicaciones"));
                    ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                    ct.setMultiUsuario(rs.getShort("multiusuario"));

                    l.add(ct);
                }
            }

        } catch (SQLException ex) {
            // Errors are printed, and the rows mapped so far are returned.
            System.out.println(ex.getMessage());
        }

        return l;
    }

    // Devolvemos las colas de trabajo de un idCola con idTipoTrabajo 8 o 9 (empaquetado)
    public List<ColaTrabajo> getColasTrabajoEmpaquetado(int idCola) {
        // For a type 9 job, idTrabajo is a TerceroCentro id, and the third party is joined through
        // that centre. For a type 8 job, idTrabajo is the Tercero id itself and no centre is
        // joined. When the destination has an open EmpaquetadoActual (estado 0), the counts come
        // from its detail rows. Otherwise they come from TMP: totals of the packable expeditions
        // found on pallets in type-9 locations.
        List<ColaTrabajo> l = new ArrayList<>();
        // Display-name column of the third party, switched by tercero_preferencia_nombre as in
        // getColasTrabajo.
        String col_tercero_nombre = "razon_social";
        if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
            col_tercero_nombre = "nombre_comercial";
        }
        // In the tablaPalet subquery, if(estado = 1, 1, 0) sorts expeditions not in state 1 before
        // those in state 1. State 2 is excluded in the join, and the expedition's centre must
        // equal the location's centre. GROUP BY 1 keeps one row per sscc.
        try {

            /*
                Tabla derivada de palets ubicados en huecos de tipo 9 con su Expedición asignada (0 si no tiene).
                Se toma la primera ordenando por estado, fecha de cierre descendente e idExpedicion
            */
            String tablaPalet = "(SELECT T.sscc, T.idCentro, T.idAlmacen, T.idZona, T.idCalle, \n"
                    + " T.idSeccion, T.idNivel, T.idHueco, T.idSubHueco, T.fecha_ubicacion_alt, \n "
                    + "ifnull( ( SELECT E.idExpedicion \n"
                    + " FROM ExpedicionLinea EL \n"
                    + " LEFT JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion AND E.estado <> 2 \n"
                    + " WHERE EL.sscc = T.sscc and E.idCentro = T.idCentro \n"
                    + " ORDER BY if(E.estado = 1 , 1, 0), E.fecha_cierre desc, E.idExpedicion \n"
                    + " LIMIT 1 ) ,0) as idExpedicion \n"
                    + " FROM ( SELECT P.sscc, H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, \n"
                    + " H.idSubHueco, P.fecha_ubicacion_alt \n"
                    + " FROM Hueco H \n"
                    + " INNER JOIN Palet P ON P.idCentro_alt = H.idCentro AND \n"
                    + "\t\t\t      P.idAlmacen_alt = H.idAlmacen AND \n"
                    + "\t\t\t      P.idZona_alt = H.idZona AND \n"
                    + "\t\t\t      P.idCalle_alt = H.idCalle AND \n"
                    + "\t\t\t      P.idSeccion_alt = H.idSeccion AND \n"
                    + "\t\t\t      P.idNivel_alt = H.idNivel AND \n"
                    + "\t\t\t      P.idHueco_alt = H.idHueco AND \n"
                    + "\t\t\t      P.idSubHueco_alt = H.idSubHueco \n"
                    + " WHERE H.tipoHueco = 9  \n"
                    + " ) T \n"
                    + " GROUP BY 1)";

            // TerceroCentro is joined on if(type = 9, idTrabajo, -1), so type 8 jobs match no
            // centre; Tercero then comes from the centre for type 9 or directly from idTrabajo for
            // type 8. EmpaquetadoActual is matched with ifnull(centre, 0), while TMP is matched
            // with ifnull(centre, -1). In TMP, bultos are distinct (expedition, sscc) pairs and
            // lines are distinct (expedition, article) pairs. Example: two pallets of one
            // expedition holding the same article give 2 bultos and 1 line.
            String sql = "SELECT CT.idColaTrabajo, CT.prioridad, CT.multiUsuario, CT.fechaCreacion,  \n"
                    + " CT.idTipoTrabajo, CT.idTrabajo, CT.idCola,  \n ifnull(TC.nombre,'') as nombreTerceroCentro, "
                    + "T." + col_tercero_nombre + " as nombreTercero, \n ifnull(TC.idTerceroCentro,0) as idTerceroCentro, T.idTercero, T.cod_cliente, TC.centro AS cod_centro, \n"
                    + " EA.idEmpaquetadoActual, if(EA.idEmpaquetadoActual is null, 0, 1) as empaquetado, \n ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU WHERE CTU.idColaTrabajo = CT.idColaTrabajo) ,"
                    + " 0)  as numUsuariosAsignados, \n "
                    + "cast(CT.idTrabajo as char) as idTrabajo_texto, \n"
                    + " if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct E.idPedidoSalida), 0) , TMP.num_pedidos ) as num_pedidos, \n "
                    + "if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct EAD.idExpedicion), 0), TMP.num_expediciones ) as num_expediciones, \n "
                    + "if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct EAD.idExpedicion, EAD.sscc), 0), TMP.num_bultos ) as num_bultos, \n "
                    + "if( ifnull(EA.idEmpaquetadoActual, 0) > 0, ifnull(count( distinct EAD.idExpedicion, EL.idArticulo), 0), TMP.num_lineas ) as num_lineas, C.idCentro \n"
                    + " FROM ColaTrabajo CT \n"
                    + " INNER JOIN Cola C ON C.idCola = CT.idCola \n"
                    + " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = if(CT.idTipoTrabajo = 9, CT.idTrabajo, -1) \n"
                    + " LEFT JOIN Tercero T ON T.idTercero = if(CT.idTipoTrabajo = 9, TC.idTercero, CT.idTrabajo) \n"
                    + " LEFT JOIN EmpaquetadoActual EA ON EA.idCentro = C.idCentro and \n"
                    + "                                   EA.idTercero = T.idTercero and \n"
                    + "                                   EA.idTerceroCentro = ifnull(TC.idTerceroCentro,0) and \n"
                    + "                                   EA.estado = 0 \n"
                    + " LEFT JOIN EmpaquetadoActualDetalle EAD ON EAD.idEmpaquetadoActual = EA.idEmpaquetadoActual \n"
                    + " LEFT JOIN Expedicion E on E.idExpedicion = EAD.idExpedicion \n"
                    + " LEFT JOIN ExpedicionLinea EL ON EL.idExpedicion = E.idExpedicion \n"
                    //Sentencia para generar una tabla derivada con los totales de expediciones en estado 1 por Tercero y TerceroCentro para todos los centros
                    + " LEFT JOIN (SELECT PS2.idTercero, ifnull(PS2.idTerceroCentro, -1) as idTerceroCentro, \n"
                    + "                   ifnull(count( distinct PS2.idPedidoSalida), 0) as num_pedidos, \n"
                    + "                   ifnull(count( distinct E2.idExpedicion), 0) as num_expediciones, \n"
                    + "                   ifnull(count( distinct EL2.idExpedicion, EL2.sscc), 0) as num_bultos, \n"
                    + "                   ifnull(count( distinct EL2.idExpedicion, EL2.idArticulo), 0) as num_lineas \n"
                    + "            FROM " + tablaPalet + " P4 \n"
                    + "            INNER JOIN Expedicion E2 ON E2.idExpedicion = P4.idExpedicion and \n"
                    + "                                        E2.estado = 1 and \n"
                    + "                                        E2.numero_documento > 0 and \n"
                    + "                                        E2.autorizado <> 2 \n"
                    + "            INNER JOIN ExpedicionLinea EL2 on EL2.idExpedicion = E2.idExpedicion \n"
                    + "            INNER JOIN PedidoSalida PS2 ON PS2.idPedidoSalida = E2.idPedidoSalida \n"
                    + "            GROUP BY 1, 2 ) as TMP ON TMP.idTercero = T.idTercero and \n"
                    + "                                      TMP.idTerceroCentro = ifnull(TC.idTerceroCentro, -1) \n"
                    + " WHERE C.idCola = " + idCola + " and CT.idTipoTrabajo in (8, 9) \n"
                    + " GROUP BY CT.idColaTrabajo \n"
                    + " ORDER BY CT.Prioridad desc, idColaTrabajo ";
            // Grouping by idColaTrabajo gives one row per job, even though the packing detail
            // joins fan out per expedition line. The counts use count(distinct ...) so the fan-out
            // does not inflate them.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ColaTrabajo ct = new ColaTrabajo();
                    ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                    ct.setPrioridad(rs.getShort("prioridad"));
                    ct.setMultiUsuario(rs.getShort("multiusuario"));
                    ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ct.setIdTipoTrabajo(rs.getInt("idTipoTrabajo"));
                    ct.setIdTrabajo(rs.getInt("idTrabajo"));
                    ct.setIdCola(new Cola(rs.getInt("idCola")));
                    ct.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                    ct.setNombreTercero(rs.getString("nombreTercero"));
                    // The Tercero, TerceroCentro and EmpaquetadoActual objects are new shells
                    // carrying only the id and the few fields set here. idTerceroCentro is 0 for
                    // type 8 jobs.
                    ct.setIdTercero(new Tercero(rs.getLong("idTercero")));
                    ct.getIdTercero().setCodCliente(rs.getString("cod_cliente"));
                    ct.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                    ct.getIdTerceroCentro().setCentro(rs.getString("cod_centro"));
                    ct.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
                    // estado receives the computed empaquetado flag (1 when an open packing
                    // exists, 0 otherwise), not the table's estado column.
                    ct.getEmpaquetadoActual().setEstado(rs.getShort("empaquetado"));
                    ct.setNumUsuariosAsignados(rs.getInt("numUsuariosAsignados"));
                    ct.setIdTrabajoTexto(rs.getString("idTrabajo_texto"));
                    ct.setLineas(rs.getInt("num_lineas"));
                    ct.setNumBultos(rs.getInt("num_bultos"));
                    ct.setNumExpediciones(rs.getInt("num_expediciones"));
                    ct.setNumPedidos(rs.getInt("num_pedidos"));
                    ct.setIdCentro(rs.getInt("idCentro"));
                    l.add(ct);
                }
            }
        } catch (SQLException ex) {
            // Errors are printed with the method name, and the jobs mapped so far are returned.
            System.out.println("getColasTrabajoEmpaquetado -> " + ex.getMessage());
        }

        return l;
    }

    // Devolvemos las colas de trabajo de un idCola en caso de que el idCola sea de tipo idTipoTrabajo = 4 (Recogida de pedido o mercancía (ordenReposición))
    public List<ColaTrabajo> getColasOrdenRecogida(int idCola) {
        // One row per replenishment order (OrdenReposicion) in the queue. A location line counts
        // as processed only when recogido1 equals unidad1 exactly, and pending lines are the rest;
        // for example, 4 lines with 3 fully picked give 1 pending. totalArticulosPendientes is
        // requested units minus picked units. Order types 100 and 101 are labelled as goods pickup
        // and all others as order pickup. Third party, centre and driver names come through the
        // order's outgoing order and its load's transport, and are empty strings when absent.
        List<ColaTrabajo> l = new ArrayList<>();

        try {
            String sql = "SELECT C.descripcion as nombrecola, CT.idCola, CT.idTrabajo, \n"
                    + "CT.idTipoTrabajo, CT.idColaTrabajo, CT.multiUsuario,  \n"
                    + "if(O.idTipoOrden = 100 or O.idTipoOrden = 101, 'Recogida de Mercancia', 'Recogida de Pedidos') as Descripcion, '' as serie_numero, \n"
                    + "Date(O.fechaCreacion) as fecha, null as FechaPedidoEntrada, \n"
                    + "null as fechaentregaservicio, '' as razon_social, CT.Prioridad, \n"
                    + "0 as cerrado, O.idCentro, O.idAlmacen, \n"
                    + "sum(if(ORH.unidad1 = ORH.recogido1, 1, 0)) as lineasProcesadas, \n"
                    + "count(ORH.idOrdenReposicionHueco) as lineas,\n"
                    + "count(distinct(idArticulo)) as numArticulo,\n"
                    + "count(ORH.idOrdenReposicionHueco)-sum(if(ORH.unidad1 = ORH.recogido1, 1, 0)) as lineasPendientes,\n"
                    + "sum(ORH.unidad1)-sum(ORH.recogido1) as totalArticulosPendientes,\n"
                    + "sum(ORH.unidad1) as TotalArticulo, sum(ORH.recogido1) as TotalRecibidoServido, \n"
                    + "CT.idUsuarioAsignado, if( trim(concat_ws(' ', PE.nombre, PE.apellidos)) = '', username ,\n"
                    + "trim(concat_ws(' ', PE.nombre, PE.apellidos))) as texto_usuario, \n"
                    + "ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaTrabajoUsuario CTU WHERE CTU.idColaTrabajo = CT.idColaTrabajo) , 0)  as numUsuariosAsignados, O.fechaCreacion as fecha_trabajo,\n"
                    + "CT.fechaCreacion, \n"
                    + "O.idCarga, \n"
                    + "ifnull(C1.conductor_nombre, '') as conductor_nombre, \n"
                    + "ifnull(TE.razon_social, '') as nombre_Tercero, \n"
                    + "ifnull(TC.nombre, '') as nombre_TerceroCentro \n"
                    + "FROM ColaTrabajo CT \n"
                    + "LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + "LEFT JOIN OrdenReposicion O on CT.idTrabajo = O.idOrdenReposicion \n"
                    + "LEFT JOIN OrdenReposicionHueco ORH on ORH.idOrdenReposicion = O.idOrdenReposicion \n"
                    + "LEFT JOIN Carga CA ON CA.idCarga = O.idCarga \n"
                    + "LEFT JOIN Transporte T ON T.idTransporte = CA.idTransporte \n"
                    + "LEFT JOIN Conductor C1 on C1.idConductor = T.idConductor \n"
                    + "LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = O.idPedidoSalida \n"
                    + "LEFT JOIN Tercero TE ON TE.idTercero = PS.idTercero \n"
                    + "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PS.idTerceroCentro \n"
                    + "LEFT JOIN Usuario U ON CT.idUsuarioAsignado = U.idUsuario \n"
                    + "LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n"
                    + "WHERE CT.idTipoTrabajo = 4 and CT.idCola = " + idCola + "\n"
                    + "GROUP BY O.idOrdenReposicion\n"
                    + "ORDER BY prioridad desc";

            // The statement and result set close together when the loop ends or fails.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ColaTrabajo ct = new ColaTrabajo();
                    ct.setIdCola(new Cola(rs.getInt("idCola")));
                    ct.setPrioridad(rs.getShort("prioridad"));
                    ct.setIdTrabajo(rs.getInt("idTrabajo"));
                    ct.setSerieNumero(rs.getString("serie_numero"));
                    ct.setFecha(rs.getDate("fecha"));
                    ct.setLineas(rs.getInt("lineas"));
                    ct.setLineasProcesadas(rs.getInt("lineasProcesadas"));
                    ct.setArticulos(rs.getInt("TotalArticulo"));
                    ct.setLineasPendientes(rs.getInt("lineasPendientes"));
                    ct.setNumArticulo(rs.getInt("numArticulo"));

                    // Pending, processed and total units come from sums over the location lines.
                    // getInt reads 0 when an order has no lines.
                    ct.setArticulosPendientes(rs.getInt("totalArticulosPendientes"));
                    ct.setArticulosProcesados(rs.getInt("totalRecibidoServido"));
                    ct.setMultiUsuario(rs.getShort("multiUsuario"));
                    ct.setUsuarios(rs.getInt("numUsuariosAsignados"));
                    ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                    // idCarga is the order's load id; a null load reads as 0.
                    ct.setIdCarga(rs.getInt("idCarga"));
                    ct.setNombreTercero(rs.getString("nombre_Tercero"));
                    ct.setNombreTerceroCentro(rs.getString("nombre_TerceroCentro"));
                    ct.setNombreConductor(rs.getString("conductor_nombre"));

                    l.add(ct);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    public List<ColaTrabajo> getArticulosColaTrabajo(int idColaTrabajo, int idCola, int idColaRegla) {
        // Returns one row per article of job idColaTrabajo inside rule idColaRegla. Each row has
        // the ordered and served quantities and that line's own converted box and shrink-wrap
        // amounts, not sums.
        List<ColaTrabajo> l = new ArrayList<>();
        // Per-line conversion. pending = unidad1 - serv_unidad1 is divided or multiplied by the
        // unit's conversion and rounded to two decimals; it is 0 when the line is over-served or
        // conversion is 0. Example: 30 ordered and 6 served with conversion 6 and '/' gives 4.00
        // boxes.
        String campo_cajas = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2) ), 0) as TotalCajas ";
        String campo_retractiles = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2) ), 0) as TotalRetractiles ";

        // The box and shrink-wrap unit ids stay null when the lookups return no row, which leaves
        // the never-matching default joins in place.
        Integer idCaja = null;
        Integer idRetractil = null;
        ResultSet rs;
        PreparedStatement st;
        try {
            String sql;
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                    + "AU2.idUnidad = null \n";

            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                    + "AU3.idUnidad = null \n";

            // obtenemos el idUnidad de Caja 2
            sql = Comun.getIdUnidad(2);
            //leemos información de Unidad
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Only the first unit row is used. The result set and statement are closed before the
            // next lookup.
            rs = st.executeQuery();
            if (rs.next()) {
                idCaja = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();
            if (idCaja != null) {
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n"
                        + "AU2.idUnidad = " + idCaja + " \n";
            }
            // obtenemos el idUnidad de Retractiles 5
            sql = Comun.getIdUnidad(5);
            //leemos información de Unidad
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                idRetractil = rs.getInt("idUnidad");
            }
            rs.close();
            st.close();
            if (idRetractil != null) {
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n"
                        + "AU3.idUnidad = " + idRetractil + " \n";
            }

            // The WHERE on CRT columns keeps only rows that matched the rule job, so the LEFT JOIN
            // from ColaTrabajo behaves like an inner join here. The order lines are those of the
            // job's order, restricted to the rule's articles.
            sql = "SELECT  A.idArticulo,A.referencia,A.descripcion, PSL.unidad1, PSL.serv_unidad1,  \n"
                    + campo_cajas + ", \n"
                    + campo_retractiles + " \n"
                    + " FROM ColaTrabajo CT \n"
                    + " LEFT JOIN  ColaReglaTrabajo CRT on CT.idColaTrabajo = CRT.idColaTrabajo  \n"
                    + " LEFT JOIN ColaReglaTrabajoLinea CRTL on CRT.idColaReglaTrabajo = CRTL.idColaReglaTrabajo \n"
                    + " LEFT JOIN Articulo A on A.idArticulo = CRTL.idArticulo \n"
                    + " LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = CT.idTrabajo and \n"
                    + " PSL.idArticulo = CRTL.idarticulo \n"
                    + leftJoinUnidadCajas
                    + leftJoinUnidadRetractiles
                    + " WHERE CRT.idColaTrabajo = " + idColaTrabajo + " and CRT.idCola = " + idCola + " and CRT.idColaRegla = " + idColaRegla;

            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                ColaTrabajo ct = new ColaTrabajo();
                // idArticulo is a string key, so it is read with getString.
                ct.setIdArticulo(rs.getString("idArticulo"));
                ct.setReferenciaArticulo(rs.getString("referencia"));
                ct.setDescripcionArticulo(rs.getString("descripcion"));
                ct.setPedido(rs.getInt("unidad1"));
                ct.setServido(rs.getInt("serv_unidad1"));
                ct.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                ct.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                l.add(ct);
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // Errors are printed, and the lines mapped so far are returned.
            System.out.println(ex.getMessage());
        }

        return l;
    }
    
    public List<ColaReglaTrabajo> getOtrasDivisiones(int idCola, int idColaTrabajo, int idColaRegla){
        // For one job of a splitting queue, returns the totals of every other rule the job was
        // split into, ordered by rule orden. The rule passed as idColaRegla is excluded.
        List<ColaReglaTrabajo> l = new ArrayList<>();
        
        // Sums the conversions over a rule job's lines, using the same formula as the per-line
        // versions.
        String campo_cajas_sum = ""
            + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2 ) "
            + ")), 0) as TotalCajas ";
        String campo_retractiles_sum = ""
            + " ifnull(sum(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2 ) "
            + ")), 0) as TotalRetractiles ";
        
        Integer unidad1 = null;
        Integer unidad2 = null;
        
        try {
            // Both default joins concatenate the still-null unidad1, which Java renders as the
            // text null. They therefore compare idUnidad with null and never match until a lookup
            // below replaces them.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                "AU2.idUnidad = " + unidad1 + " \n";
            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
            "AU3.idUnidad = " + unidad1 + " \n";
            
            // Box unit lookup; the first idUnidad replaces the AU2 join.
            String sql = Comun.getIdUnidad(2);
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if(rs.next()){
                unidad1 = rs.getInt("idUnidad");
            }
            if(unidad1 != null){
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                    "AU2.idUnidad = " + unidad1 + " \n";
            }
            
            // Shrink-wrap unit lookup; the first idUnidad replaces the AU3 join.
            sql = Comun.getIdUnidad(5);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                unidad2 = rs.getInt("idUnidad");
            }
            if(unidad2!= null){
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
                "AU3.idUnidad = " + unidad2 + " \n";
            }
            
            // One row per rule job. numUsuariosAsignados counts ColaReglaTrabajoUsuario rows in a
            // subquery. The lines are the rule's articles matched to the order's lines, and
            // LineasProcesadas counts those with served >= ordered. Example: a rule holding 3
            // articles, 2 of them fully served, gives lineas 3 and LineasProcesadas 2.
            sql = ""
            + "SELECT CRT.idColaReglaTrabajo, CRT.idCola, CRT.idColaRegla, CRT.idColaTrabajo, CR.orden, CR.descripcion, \n"
            + " ifnull((SELECT count(*) as numUsuariosAsignados FROM ColaReglaTrabajoUsuario CTU WHERE CTU.idColaReglaTrabajo = CRT.idColaReglaTrabajo) , 0) as numUsuariosAsignados, \n"
            + " count(CRTL.idArticulo) as lineas, sum(if(PSL.unidad1 > PSL.serv_unidad1, 0, 1)) as LineasProcesadas, \n"
            + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas, sum(PSL.unidad1) as TotalArticulo, \n"
            + " sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
            + campo_cajas_sum
            + ", \n"
            + campo_retractiles_sum
            + " \n FROM ColaReglaTrabajo CRT \n"
            + " LEFT JOIN ColaRegla CR ON CR.idCola = CRT.idCola and CR.idColaRegla = CRT.idColaRegla \n"
            + " LEFT JOIN ColaTrabajo CT ON CT.idColaTrabajo = CRT.idColaTrabajo \n"
            + " LEFT JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo \n"
            + " LEFT JOIN ColaReglaTrabajoLinea CRTL ON CRTL.idColaReglaTrabajo = CRT.idColaReglaTrabajo \n"
            + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = PS.idPedidoSalida and PSL.idArticulo = CRTL.idArticulo \n"
            + leftJoinUnidadCajas
            + leftJoinUnidadRetractiles
            + " WHERE CRT.idCola = " + idCola + " and CRT.idColaTrabajo = " + idColaTrabajo + " and CRT.idColaRegla <> " + idColaRegla + " \n"
            + " GROUP BY CRT.idColaReglaTrabajo \n"
            + " ORDER BY CR.orden "
            ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()){
                // Only the description, unit and line totals, user count and converted totals are
                // copied. The rule job's ids are not set on the result.
                ColaReglaTrabajo crt = new ColaReglaTrabajo();
                crt.setDescripcion(rs.getString("descripcion"));
                crt.setArticulos(rs.getInt("TotalArticulo"));
                crt.setArticulosProcesados(rs.getInt("TotalRecibidoServido"));
                crt.setLineas(rs.getInt("lineas"));
                crt.setLineasProcesadas(rs.getInt("LineasProcesadas"));
                crt.setUsuarios(rs.getInt("numUsuariosAsignados"));
                crt.setTotalCajas(rs.getBigDecimal("TotalCajas"));
                crt.setTotalRetractiles(rs.getBigDecimal("TotalRetractiles"));
                l.add(crt);
            }
        } catch (SQLException ex) {
            // Errors are printed, and the rules mapped so far are returned.
            System.out.println(ex.getMessage());
        }
        
        return l;
    }

    public List<PedidoSalidaLinea> getLineasPedido(int idTrabajo) {
        // Returns every line of outgoing order idTrabajo with its article data and per-line
        // pending box and shrink-wrap amounts. The INNER JOIN on Articulo drops lines whose
        // article row is missing.
        List<PedidoSalidaLinea> l = new ArrayList<>();
        
        String campo_cajas = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2) "
            + "), 0) as TotalCajas ";
        String campo_retractiles = " ifnull(if(PSL.unidad1 < PSL.serv_unidad1,"
            + " 0,"
            + " ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2) "
            + "), 0) as TotalRetractiles ";
        
        Integer unidad1 = null;
        Integer unidad2 = null;
        
        try {
            // The defaults built from the null unidad1 render as idUnidad = null and never match;
            // the lookups below replace them.
            String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                "AU2.idUnidad = " + unidad1 + " \n";
            String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
            "AU3.idUnidad = " + unidad1 + " \n";
            
            // Unit lookups for boxes (code 2) and shrink-wraps (code 5). Each keeps only its first
            // row.
            String sql = Comun.getIdUnidad(2);
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            if(rs.next()){
                unidad1 = rs.getInt("idUnidad");
            }
            if(unidad1 != null){
                leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
                    "AU2.idUnidad = " + unidad1 + " \n";
            }
            
            sql = Comun.getIdUnidad(5);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if(rs.next()){
                unidad2 = rs.getInt("idUnidad");
            }
            if(unidad2!= null){
                leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
                "AU3.idUnidad = " + unidad2 + " \n";
            }
            
            // There is no ORDER BY, so lines come back in whatever order the database returns.
            sql = "SELECT PSL.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, PSL.unidad1, PSL.serv_unidad1, \n"
            + campo_cajas
            + ", \n"
            + campo_retractiles
            + " \n FROM PedidoSalidaLinea PSL \n"
            + " INNER JOIN Articulo A ON A.idArticulo = PSL.idArticulo \n"
            + leftJoinUnidadCajas
            + leftJoinUnidadRetractiles
            + " WHERE PSL.idPedidoSalida = " + idTrabajo
            ;
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()){
                PedidoSalidaLinea psl = new PedidoSalidaLinea();
                
                Articulo a = new Articulo();
                a.setIdArticulo(rs.getString("idArticulo"));
                a.setReferencia(rs.getString("referencia"));
                a.setDescripcion(rs.getString("descripcion"));
                a.setCodigoBarras(rs.getString("codigo_Barras"));
                psl.setArticulo(a);
                
                // unidad1 and serv_unidad1 are read as BigDecimal, which keeps any fractional
                // quantity.
                psl.setUnidad1(rs.getBigDecimal("unidad1"));
                psl.setServUnidad1(rs.getBigDecimal("serv_unidad1"));
                // Here unidad2 and unidad3 hold the converted pending boxes and shrink-wraps, not
                // the line's stored second and third units.
                psl.setUnidad2(rs.getBigDecimal("TotalCajas"));
                psl.setUnidad3(rs.getBigDecimal("TotalRetractiles"));
                
                l.add(psl);
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // Errors are printed, and the lines mapped so far are returned.
            System.out.println(ex.getMessage());
        }
        
        return l;
    }

    public List<ColaReglaTrabajoUsuario> getColaReglaTrabajoUsuarios(int idColaTrabajo, int idColaReglaTrabajo, int dividirPedido) {
        // Returns the users assigned to a job. With dividirPedido 0 it reads ColaTrabajoUsuario by
        // idColaTrabajo and ignores idColaReglaTrabajo. Otherwise it reads ColaReglaTrabajoUsuario
        // by idColaReglaTrabajo and ignores idColaTrabajo. No ORDER BY is applied.
        List<ColaReglaTrabajoUsuario> l = new ArrayList<>();
        try {
            String sql = "";
            
        if (dividirPedido == 0) {
            sql = "SELECT U.idUsuario, CTU.fechaAsignacion,U.username, \n" +
                        " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario \n" +
                        " FROM ColaTrabajoUsuario CTU \n" +
                        " LEFT JOIN  Usuario U on U.idUsuario = CTU.idUsuarioAsignado\n" +
                        " LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                        " WHERE CTU.idColaTrabajo = " + idColaTrabajo;
        } else {
            sql = "SELECT U.idUsuario, CTU.fechaAsignacion,U.username, \n" +
                        " if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '', username , trim(concat_ws(' ', P.nombre, P.apellidos))) as texto_usuario \n" +
                        " FROM ColaReglaTrabajoUsuario CTU \n" +
                        " LEFT JOIN Usuario U on U.idUsuario = CTU.idUsuarioAsignado\n" +
                        " LEFT JOIN Persona P on P.idPersona = U.idPersona \n" +
                        " WHERE CTU.idColaReglaTrabajo = " + idColaReglaTrabajo;
        }
        
        // The statement and result set close together at the end of this block.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()){
                ColaReglaTrabajoUsuario crtu = new ColaReglaTrabajoUsuario();
                crtu.setFechaAsignacion(rs.getTimestamp("fechaAsignacion"));
                // nombre receives the login name and usuario receives the display name, which
                // falls back to the login name when the person's name is blank.
                crtu.setNombre(rs.getString("username"));
                crtu.setUsuario(rs.getString("texto_usuario"));
                crtu.setIdUsuario(rs.getInt("idUsuario"));
                l.add(crtu);
            }
        }
    } catch (SQLException ex) {
            // Errors are printed, and the assignments mapped so far are returned.
            System.out.println(ex.getMessage());
        }
    

    return l;
    }

    public Respuesta deleteUsuarioCola(int idCola, int idColaRegla, int idUsuario, int dividirPedido) {
        // Label prefixed to every error message and printout: the class name followed by
        // .deleteUsuarioCola.
        String funcion = this.getClass().getName() + ".deleteUsuarioCola";
        // Returned as created when the delete succeeds; respuestaError marks it on failure.
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        try {
            // dividirPedido 0 removes the user from the whole queue in ColaUsuario. Any other
            // value removes only the rule assignment in ColaReglaUsuario, with idColaRegla as an
            // extra key.
            if (dividirPedido == 0) {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaUsuario WHERE idCola = ? and idUsuario = ?"
                );

                st.setInt(1, idCola);
                st.setInt(2, idUsuario);
            } else {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaReglaUsuario WHERE idCola = ? and idcolaRegla = ? and idUsuario = ?"
                );

                st.setInt(1, idCola);
                st.setInt(2, idColaRegla);
                st.setInt(3, idUsuario);
            }

            // Deleting zero rows is not an error, so removing a user who was not assigned still
            // returns a successful Respuesta.
            st.executeUpdate();
            
        } catch(SQLException e) {
            // The SQL error text is both stored in the response and printed.
            r.respuestaError(funcion + ": No se ha borrado el Usuario seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado el Usuario seleccionado.\n" + e.getMessage());
        } catch(Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally{
            // Close failures are ignored so they cannot replace the response already built.
            try {
                if(st != null) st.close();
            } catch (SQLException e) {}
        }
        
        return r;
    }
    
    public Respuesta deleteTodosUsuariosCola(int idCola, int idColaRegla, int dividirPedido) {
        // Same pattern as deleteUsuarioCola but with no user key. It removes every user of the
        // queue, or of one rule when dividirPedido is nonzero.
        String funcion = this.getClass().getName() + ".deleteTodosUsuariosCola";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        try {
            // The queue branch binds only idCola and ignores idColaRegla; the rule branch binds
            // both.
            if (dividirPedido == 0) {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaUsuario WHERE idCola = ?"
                );

                st.setInt(1, idCola);
            } else {
                st = conf.getConexion().getConexion().prepareStatement(
                        "DELETE FROM ColaReglaUsuario WHERE idCola = ? and idcolaRegla = ?"
                );

                st.setInt(1, idCola);
                st.setInt(2, idColaRegla);
            }

            // Deleting from an empty list removes nothing and still reports success.
            st.executeUpdate();
            
        } catch(SQLException e) {
            r.respuestaError(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
            System.out.println(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
        } catch(Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally{
            try {
                if(st != null) st.close();
            } catch (SQLException e) {}
        }
        
        return r;
    }

    public Respuesta addUsuarioCola(int idCola, int idColaRegla, int idUsuario, int dividirPedido) {
        // Adds a user to a queue (ColaUsuario) or, when dividirPedido is nonzero, to one of its
        // rules (ColaReglaUsuario).
        String funcion = this.getClass().getName() + ".addUsuarioCola";
        Respuesta r = new Respuesta();
        
        PreparedStatement st = null;
        try {
            if (dividirPedido == 0) {
                st = conf.getConexion().getConexion().prepareStatement(
                        "insert into ColaUsuario(idCola, idUsuario) Values (?, ?)"
                );

                st.setInt(1, idCola);
                st.setInt(2, idUsuario);
            } else {
                st = conf.getConexion().getConexion().prepareStatement(
                        "insert into ColaReglaUsuario(idCola, idColaRegla,idUsuario) Values (?, ?, ?)"
                );

                st.setInt(1, idCola);
                st.setInt(2, idColaRegla);
                st.setInt(3, idUsuario);
            }

            // A repeated assignment fails on a key constraint and is reported through the first
            // catch.
            st.executeUpdate();
            
        } catch(SQLIntegrityConstraintViolationException e) {
            // SQLIntegrityConstraintViolationException is a subclass of SQLException, so its catch
            // must come before the general one. It reports the raw driver message, for example a
            // duplicate-key error.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch(SQLException e) {
            r.respuestaError(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
            System.out.println(funcion + ": No se han borrado los Usuarios.\n" + e.getMessage());
        } catch(Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally{
            try {
                if(st != null) st.close();
            } catch (SQLException e) {}
        }
        
        return r;
    }
    
    public List<es.landezo.ittws.controllers.entities.custom.Usuario> getUsuariosTrabajos(String grupo, String centro, String almacen, Boolean sinTrabajos ) {
        // Lists users with the number of unfinished jobs assigned to each. Optional filters are
        // group description, centre name, warehouse name, and whether the user has open jobs.
        List<es.landezo.ittws.controllers.entities.custom.Usuario> l = new ArrayList<>();
        
        try {
            // TR counts, per assigned user, the ColaTrabajo rows whose fechaFinTrabajo is null. In
            // the WHERE, trabajos means TR's column, which is NULL for users with no open jobs. A
            // user marked baja therefore passes only with at least one open job, while users with
            // baja 0 always pass this test.
            String sql = "SELECT U.*, P.*, GU.descripcion as NombreGrupo, C.nombre as NombreCentro, CA.nombre as NombreAlmacen, \n" +
                " concat_ws(' ', P.nombre, P.apellidos) as NombreApellidos, ifnull(TR.trabajos,0) as trabajos, C.idCentro as idCentro, CA.idAlmacen as idAlmacen \n" +
                " FROM Usuario U \n" +
                " LEFT JOIN Persona P ON U.idPersona = P.idPersona \n" +
                " LEFT JOIN GrupoUsuario GU ON  U.idGrupoUsuario = GU.idGrupoUsuario \n" +
                " LEFT JOIN Centro C ON U.idCentro = C.idCentro \n" +
                " LEFT JOIN CentroAlmacen CA ON U.idCentro = CA.idCentro and U.idAlmacen = CA.idAlmacen \n" +
                " LEFT JOIN ( SELECT CTU.idUsuarioAsignado, count(CT.idTrabajo) as trabajos \n" +
                " FROM ColaTrabajoUsuario CTU \n" +
                " INNER JOIN ColaTrabajo CT on CTU.idColaTrabajo = CT.idColaTRabajo \n" +
                " LEFT JOIN Cola C on CT.idCola = C.idCola \n" +
                " WHERE fechaFinTRabajo is null \n" +
                " GROUP BY CTU.idUsuarioAsignado ) TR ON U.idUsuario = TR.idUsuarioAsignado \n" +
                " WHERE idUsuario is not null and (U.baja = 0 or trabajos > 0)"; 
            
            // Filter values are bound as parameters, in the order they are added
            List<String> parametros = new ArrayList<>();
            // Null or empty filters add nothing. Each value is compared for equality with the
            // name, not as a pattern.
            if (grupo != null && !grupo.isEmpty()) {
                sql += " and GU.descripcion = ? ";
                parametros.add(grupo);
            }
            if (centro != null && !centro.isEmpty()) {
                sql += " and C.nombre = ? ";
                parametros.add(centro);
            }
            if (almacen != null && !almacen.isEmpty()) {
                sql += " and CA.nombre = ? ";
                parametros.add(almacen);
            }
            // HAVING without GROUP BY sees the select alias trabajos, which ifnull sets to 0 when
            // there are no jobs. True keeps users with no open job and false keeps those with at
            // least one; null adds no filter.
            if (sinTrabajos != null) {
                if (sinTrabajos) {
                    sql += " HAVING trabajos = 0 \n";
                } else {
                    sql += " HAVING trabajos > 0 \n";
                }
            }
              
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // Placeholders are numbered from 1 in the order the filters were appended.
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = st.executeQuery()) {
            while (rs.next()){
                // The custom Usuario is written with its full package to keep it apart from the
                // imported entity Usuario.
                es.landezo.ittws.controllers.entities.custom.Usuario u = new es.landezo.ittws.controllers.entities.custom.Usuario();
                u.setUsername(rs.getString("username"));
                u.setIdUsuario(rs.getInt("idUsuario"));
                u.setNombreApellidos(rs.getString("NombreApellidos"));
                u.setNumTrabajos(rs.getInt("trabajos"));
                u.setNombreGrupo(rs.getString("NombreGrupo"));
                u.setNombreCentro(rs.getString("NombreCentro"));
                u.setNombreAlmacen(rs.getString("NombreAlmacen"));
                u.setIdCentro(rs.getInt("idCentro"));
                u.setIdAlmacen(rs.getInt("idAlmacen"));
                l.add(u);
            }
            }
        }
    } catch (SQLException ex) {
            // Errors are printed, and the users mapped so far are returned.
            System.out.println(ex.getMessage());
        }
    

    return l;
    }


    public List<TrabajosAsignadosUsuarioColas> getTrabajosUsuario(int idUsuario) {
        // Returns the open jobs (fechaFinTrabajo null) assigned to idUsuario, one row per
        // idTrabajo. idCarga is the smallest load id among the order's expeditions not in state 1
        // or 2; it is joined only for order jobs (type 2) and is 0 when none exists.
        // getPedidosSalidaTrabajosUsuario fills in the order details afterwards.
        List<TrabajosAsignadosUsuarioColas> l = new ArrayList<>();
        try {
            String sql = "SELECT CT.idCola, C.descripcion as nombrecola, C.idColaTipo, C.dividirPedido, C.multiusuario, \n"
                    + " CTU.fechaAsignacion, CT.idColaTRabajo, \n"
                    + " CT.idTrabajo, CT.idTipoTrabajo, ifnull(min(E.idCarga),0) as idCarga \n"
                    + " FROM ColaTrabajoUsuario CTU \n"
                    + " INNER JOIN ColaTrabajo CT on CTU.idColaTrabajo = CT.idColaTrabajo \n"
                    + " LEFT JOIN Cola C on CT.idCola = C.idCola \n"
                    + " LEFT JOIN Expedicion E ON E.idPedidoSalida = CT.idTrabajo and \n"
                    + " CT.idTipoTrabajo = 2 and \n"
                    + " not (E.estado in (1,2)) \n"
                    + " WHERE fechaFinTRabajo is null \n"
                    + " and CTU.idUsuarioAsignado = " + idUsuario + " \n"
                    + " GROUP BY CT.idTrabajo";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        TrabajosAsignadosUsuarioColas ctu = new TrabajosAsignadosUsuarioColas();
                        ctu.setNombreCola(rs.getString("nombrecola"));
                        ctu.setFechaAsignacion(rs.getTimestamp("fechaAsignacion"));
                        ctu.setIdTrabajo(rs.getInt("idTrabajo"));
                        ctu.setIdCarga(rs.getInt("idCarga"));
                        ctu.setIdCola(rs.getInt("idCola"));
                        ctu.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
                        ctu.setIdTipoTrabajo(rs.getInt("idTipoTrabajo"));
                        ctu.setDividirPedido(rs.getInt("dividirPedido"));
                        ctu.setMultiusuario(rs.getInt("multiusuario"));
                        // The assigned user is set from the argument, because the query does not
                        // select it.
                        ctu.setIdUsuarioAsignado(idUsuario);
                        l.add(ctu);
                    }
                }
            }
            // Runs after the first query's resources are closed. With an empty list it prepares
            // its statement but executes nothing.
            getPedidosSalidaTrabajosUsuario(l);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    // Fills each assigned job with the totals of its outgoing order
    private void getPedidosSalidaTrabajosUsuario(List<TrabajosAsignadosUsuarioColas> l) {
        // One statement is prepared once and executed for each job with its idTrabajo bound,
        // treating every idTrabajo as an outgoing-order id. Jobs whose id matches no order keep
        // those fields unset. lineasPdtes counts lines with ordered > served. Weight and volume
        // multiply ordered units by the article's gross weight and volume; for example, 4 units of
        // 2.5 give 10.
        try {
            String sql = "SELECT 'Pedido Salida' as DescripcionTrabajo, P.idPedidoSalida as idTrabajo, \n"
                    + " if(P.numero = 0, '', concat_ws(' ', P.serie, P.numero)) as serie_numero, \n"
                    + " Date(P.fecha) as fecha, null as fechaPedidoEntrada, P.fechaServicio as fechaentregaservicio, T.razon_social, P.Prioridad, \n"
                    + " if(P.estado = 1, 1, 0) as cerrado, P.idCentro, P.idAlmacen, \n"
                    + " P.estado, \n"
                    + " sum(if(PSL.serv_unidad1 >= PSL.unidad1, 1, 0)) as lineas_recibidas_servidas, count(PSL.idArticulo) as lineas, \n"
                    + " ifnull(P.fechaServicio, '9999-01-01') as FechaEntregaServicioOrden, \n"
                    + " sum(PSL.unidad1) as TotalArticulo, sum(PSL.serv_unidad1) as TotalRecibidoServido, \n"
                    + " sum(PSL.Unidad1 * pesoBruto) as TotalPesoBruto, sum(PSL.Unidad1 * A.Volumen) as TotalVolumen, \n"
                    + " sum(if (PSL.unidad1 > PSL.serv_unidad1, 1, 0)) as lineasPdtes \n"
                    + " FROM PedidoSalida P \n"
                    + " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n"
                    + " LEFT JOIN TerceroCentro TC on TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n"
                    + " LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = P.idPedidoSalida \n"
                    + " LEFT JOIN Articulo A ON PSL.idArticulo = A.idArticulo \n"
                    + " WHERE P.idPedidoSalida = ? \n"
                    + " GROUP BY P.idPedidoSalida";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                for (TrabajosAsignadosUsuarioColas cauc : l) {
                    st.setInt(1, cauc.getIdTrabajo());
                    // Each execution's result set is closed before the next one runs.
                    ResultSet rs = st.executeQuery();
                    if (rs.next()) {
                        cauc.setDescripcionTrabajo(rs.getString("DescripcionTrabajo"));
                        cauc.setSerieNumero(rs.getString("serie_numero"));
                        cauc.setFecha(rs.getDate("fecha"));
                        // fechaServicio is the raw service date and may be null; unlike the queue
                        // lists, it has no fallback to the order date.
                        cauc.setFechaServicio(rs.getTimestamp("fechaentregaservicio"));
                        cauc.setLineas(rs.getInt("lineas"));
                        cauc.setLineasPendientes(rs.getInt("lineasPdtes"));
                        cauc.setCantidad(rs.getInt("TotalArticulo"));
                        cauc.setTotalProcesado(rs.getInt("TotalRecibidoServido"));
                        cauc.setTotalVolumen(rs.getInt("TotalVolumen"));
                        cauc.setTotalPeso(rs.getInt("TotalPesoBruto"));
                    }
                    rs.close();
                }
            }
        } catch (SQLException ex) {
            // Errors are printed; jobs already filled keep their values.
            System.out.println(ex.getMessage());
        }
    }

    public Respuesta borrarTrabajoCola(BorrarColaTrabajo trabajo, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        // Touches no database. The BorrarColaTrabajo is serialized to JSON inside a Peticion with
        // the caller's credentials and the method name BorrarTrabajoCola. It is posted to the
        // server URL from config with post appended, and the reply is returned as a Respuesta.
        // Because post is appended directly, the base URL must already end with its path
        // separator.
        Respuesta r = null;

        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("BorrarTrabajoCola");
        p.setParametros(CallREST.objectToJson(trabajo));

        r = (Respuesta) CallREST.post(
                config.getUrlServidorJava() + "post", CallREST.objectToJson(p),
                es.landezo.ittws.controllers.entities.custom.Respuesta.class,
                new es.landezo.utiles.rest.Respuesta()
        );

        return r;
    }

    public List<Cola> getColasCambiarCola(int idCentro, int idColaTipo, int idCola, int idAlmacen) {
        // Queues a job could be moved to: same centre and type, excluding the current queue.
        // idAlmacen -1 allows every warehouse.
        List<Cola> l = new ArrayList<>();
        try {
            String sql = "SELECT  C.idCola, C.descripcion \n"
                    + " FROM Cola C \n"
                    + " WHERE C.idCentro = " + idCentro + " and \n"
                    + " C.idColaTipo = " + idColaTipo + " and \n"
                    + " C.idCola <> " + idCola;
            if (idAlmacen != -1) {
                sql += " and C.idAlmacen = " + idAlmacen;
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Cola c = new Cola();
                        c.setIdCola(rs.getInt("idCola"));
                        c.setDescripcion(rs.getString("descripcion"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public List<Cola> getColas(int idCentro, int idAlmacen, int idColaTipo) {
        // Queues of a centre and type with their main flags; idAlmacen -1 means all warehouses.
        List<Cola> l = new ArrayList<>();
        try {
            String sql = "SELECT C.*, S.descripcion as descGrupo, \n"
                    + " ifnull(R.descripcion,'') as descRuta \n"
                    + " FROM Cola C \n"
                    + " LEFT JOIN SepararPedidoSalida S ON S.idCentro = C.idCentro and \n"
                    + " S.idSepararPedidoSalida = C.idSepararPedidoSalida \n"
                    + " LEFT JOIN Ruta R ON R.idRuta = C.idRuta \n"
                    + " WHERE C.idCentro = " + idCentro + " and C.idColaTipo = " + idColaTipo;
            if (idAlmacen != -1) {
                sql += " and C.idAlmacen = " + idAlmacen;
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Cola c = new Cola();
                        c.setIdCola(rs.getInt("idCola"));
                        c.setDescripcion(rs.getString("descripcion"));
                        c.setPrioridad(rs.getShort("prioridad"));
                        // Flags stored as 0/1 are read with getBoolean.
                        c.setAutomatica(rs.getBoolean("automatica"));
                        c.setPrioridadAuto(rs.getInt("prioridadAuto"));
                        c.setMultiusuario(rs.getBoolean("multiusuario"));
                        c.setDividirPedido(rs.getBoolean("dividirPedido"));
                        c.setUrgente(rs.getBoolean("urgente"));
                        c.setCircuitoCarretilla(rs.getBoolean("circuitoCarretilla"));
                        c.setPrioridadTrabajo(rs.getInt("prioridad_trabajo"));
                        l.add(c);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public Cola getCola(int idCola) {
        // Returns the queue with its configuration columns copied, or null when no row has that
        // id. The loop keeps the last row read.
        Cola c = null;
        try {
            String sql = "SELECT C.* FROM Cola C  WHERE C.idCola = " + idCola;
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                c = new Cola();
                c.setIdCola(rs.getInt("idCola"));
                // Type and centre/warehouse are held as key objects built from the ids, not as
                // loaded entities.
                ColaTipo ct = new ColaTipo(rs.getInt("idColaTipo"));
                c.setIdColaTipo(ct);
                CentroAlmacen ca = new CentroAlmacen();
                ca.setCentroAlmacenPK(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen")));
                c.setCentroAlmacen(ca);
                c.setDescripcion(rs.getString("descripcion"));
                c.setPrioridad(rs.getShort("prioridad"));
                c.setAlertaPda(rs.getBoolean("alertaPda"));
                c.setAutomatica(rs.getBoolean("automatica"));
                c.setDividirPedido(rs.getBoolean("dividirPedido"));
                c.setMultiusuario(rs.getBoolean("multiusuario"));
                c.setAgruparPedidosTercero(rs.getBoolean("agrupar_pedidos_tercero"));
                c.setLineasInicial(rs.getInt("lineasInicial"));
                c.setLineasFinal(rs.getInt("lineasFinal"));
                c.setPesoInicial(rs.getBigDecimal("pesoInicial"));
                c.setPesoFinal(rs.getBigDecimal("pesoFinal"));
                c.setVolumenInicial(rs.getBigDecimal("volumenInicial"));
                c.setVolumenFinal(rs.getBigDecimal("volumenFinal"));
                c.setPrioridadAuto(rs.getInt("prioridadAuto"));
                c.setUrgente(rs.getBoolean("urgente"));
                c.setIdTipoPicking(rs.getInt("idTipoPicking"));
                c.setIdRuta(rs.getInt("idRuta"));
                c.setIdSepararPedidoSalida(rs.getInt("idSepararPedidoSalida"));
                c.setIdPedidoSalidaClasificacion(rs.getShort("idPedidoSalidaClasificacion"));
                c.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                c.setIdColaIncompleto(rs.getInt("idColaIncompleto"));
                c.setIdColaTipoDivision(rs.getInt("idColaTipoDivision"));
                c.setMaximoUsuario(rs.getInt("maximoUsuario"));
                c.setCualquierUbicacion(rs.getShort("cualquierUbicacion"));
                c.setIdTipoOrden(rs.getShort("idTipoOrden"));
                c.setCircuitoCarretilla(rs.getBoolean("circuitoCarretilla"));
                c.setPrioridadTrabajo(rs.getInt("prioridad_trabajo"));
                c.setAutoasignarUsuarioPedidoCola(rs.getBoolean("autoasignar_usuario_pedido_cola"));
                c.setPrioridadLanzado(rs.getBoolean("prioridadLanzado"));
                c.setAsignarHuecoSalida(rs.getShort("asignarHuecoSalida"));
                c.setNumPedidosSalida(rs.getInt("numPedidosSalida"));
                c.setControlUbicacionSalida(rs.getInt("controlUbicacionSalida"));
                c.setMoverAutoSalida(rs.getShort("moverAutoSalida"));
                c.setPreguntarOperador(rs.getShort("preguntarOperador"));
                c.setDivisionSinStock(rs.getShort("divisionSinStock"));
                c.setQuitarAutoSalida(rs.getShort("quitarAutoSalida"));
                c.setDivisionSatisfacerStock(rs.getShort("divisionSatisfacerStock"));
                c.setConfirmarSalida(rs.getShort("confirmarSalida"));
                c.setIdColaClasificacion(rs.getInt("idColaClasificacion"));
                c.setIdColaServir(rs.getInt("idColaServir"));
                c.setMantenerUsuarioColaIncompleta(rs.getShort("mantener_usuario_cola_incompleta"));
                c.setMultiusuarioNuevoTrabajo(rs.getShort("multiusuario_nuevo_trabajo"));
                c.setIdColaDestinoPorNoDivision(rs.getInt("idColaDestinoPorNoDivision"));
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return c;
    }

    // <editor-fold defaultstate="collapsed" desc="Set (INSERT / UPDATE)">
    public Respuesta setCola(Cola c, String descripcionPalet, String descripcionPicking) {
        // Label for messages: the class name plus .setCola.
        final String funcion = this.getClass().getName() + ".setCola";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        // Inserts a new queue or overwrites an existing one, then adjusts its rules by division
        // type. The null check throws an Exception, so the general catch reports it in the
        // Respuesta.
        try {
            if (c == null) {
                throw new Exception("Objeto Cola es nulo.");
            }
            // Upsert of 50 columns. The placeholders are numbered in the column order listed here,
            // and the ON DUPLICATE KEY clause rewrites every column except idCola when the key
            // already exists. Adding a column means adding it to the list, the placeholders and
            // the update clause, plus a bind call with the right index.
            String sql = "insert into Cola (idCola, idColaTipo, idCentro, idAlmacen, descripcion, prioridad, "
                    + "idUsuario, automatica, serie, lineasInicial, lineasFinal, volumenInicial, volumenFinal, "
                    + "pesoInicial, pesoFinal, prioridadAuto, idTipoPicking, transporte_auto, idSepararPedidoSalida, "
                    + "idRuta, multiusuario, urgente, dividirPedido, idColaTipoDivision, alertaPda, idPedidoSalidaClasificacion, "
                    + "idTipoOrden, cualquierUbicacion, maximoUsuario, agrupar_pedidos_tercero, idTipoEmbalaje, "
                    + "idColaIncompleto, prioridad_trabajo, circuitoCarretilla, autoasignar_usuario_pedido_cola, "
                    + "prioridadLanzado, asignarHuecoSalida, numPedidosSalida, controlUbicacionSalida, moverAutoSalida, "
                    + "preguntarOperador, divisionSinStock, quitarAutoSalida, divisionSatisfacerStock, confirmarSalida, "
                    + "idColaClasificacion, idColaServir,  mantener_usuario_cola_incompleta, multiusuario_nuevo_trabajo,idColaDestinoPorNoDivision) values"
                    + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) "
                    + "on duplicate key update idColaTipo=values(idColaTipo), idCentro=values(idCentro), "
                    + "idAlmacen=values(idAlmacen), descripcion=values(descripcion), prioridad=values(prioridad), "
                    + "idUsuario=values(idUsuario), automatica=values(automatica), serie=values(serie), "
                    + "lineasInicial=values(lineasInicial), lineasFinal=values(lineasFinal), "
                    + "volumenInicial=values(volumenInicial), volumenFinal=values(volumenFinal), "
                    + "pesoInicial=values(pesoInicial), pesoFinal=values(pesoFinal), prioridadAuto=values(prioridadAuto), "
                    + "idTipoPicking=values(idTipoPicking), transporte_auto=values(transporte_auto), "
                    + "idSepararPedidoSalida=values(idSepararPedidoSalida), idRuta=values(idRuta), "
                    + "multiusuario=values(multiusuario), urgente=values(urgente), dividirPedido=values(dividirPedido), "
                    + "idColaTipoDivision=values(idColaTipoDivision), alertaPda=values(alertaPda), "
                    + "idPedidoSalidaClasificacion=values(idPedidoSalidaClasificacion), idTipoOrden=values(idTipoOrden), "
                    + "cualquierUbicacion=values(cualquierUbicacion), maximoUsuario=values(maximoUsuario), "
                    + "agrupar_pedidos_tercero=values(agrupar_pedidos_tercero), idTipoEmbalaje=values(idTipoEmbalaje), "
                    + "idColaIncompleto=values(idColaIncompleto), prioridad_trabajo=values(prioridad_trabajo), "
                    + "circuitoCarretilla=values(circuitoCarretilla), "
                    + "autoasignar_usuario_pedido_cola=values(autoasignar_usuario_pedido_cola), "
                    + "prioridadLanzado=values(prioridadLanzado), asignarHuecoSalida=values(asignarHuecoSalida), "
                    + "numPedidosSalida=values(numPedidosSalida), controlUbicacionSalida=values(controlUbicacionSalida), "
                    + "moverAutoSalida=values(moverAutoSalida), preguntarOperador=values(preguntarOperador), "
                    + "divisionSinStock=values(divisionSinStock), quitarAutoSalida=values(quitarAutoSalida), "
                    + "divisionSatisfacerStock=values(divisionSatisfacerStock), confirmarSalida=values(confirmarSalida), "
                    + "idColaClasificacion=values(idColaClasificacion), idColaServir=values(idColaServir), "
                    + " mantener_usuario_cola_incompleta=values(mantener_usuario_cola_incompleta), "
                    + "multiusuario_nuevo_trabajo=values(multiusuario_nuevo_trabajo), idColaDestinoPorNoDivision=values(idColaDestinoPorNoDivision)";
            st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // A null idCola is bound as SQL NULL. An existing id triggers the duplicate-key update
            // of that queue.
            if (c.getIdCola() == null) {
                st.setNull(1, java.sql.Types.NULL);
            } else {
                st.setInt(1, c.getIdCola());
            }
            // getIdColaTipo and getCentroAlmacen must be set. A null in either throws
            // NullPointerException, which the general catch reports.
            st.setInt(2, c.getIdColaTipo().getIdColaTipo());
            st.setInt(3, c.getCentroAlmacen().getCentroAlmacenPK().getIdCentro());
            st.setInt(4, c.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
            // A null description or series is stored as empty text rather than NULL.
            if (c.getDescripcion() == null) {
                st.setString(5, "");
            } else {
                st.setString(5, c.getDescripcion());
            }
            st.setInt(6, c.getPrioridad());
            st.setInt(7, c.getIdUsuario());
            // Boolean flags are stored as the shorts 1 and 0.
            st.setShort(8, ((c.getAutomatica()) ? (short) 1 : (short) 0));
            if (c.getSerie() == null) {
                st.setString(9, "");
            } else {
                st.setString(9, c.getSerie());
            }
            st.setInt(10, c.getLineasInicial());
            st.setInt(11, c.getLineasFinal());
            // Null volume and weight bounds are stored as zero.
            if (c.getVolumenInicial() == null) {
                st.setBigDecimal(12, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(12, c.getVolumenInicial());
            }
            if (c.getVolumenFinal() == null) {
                st.setBigDecimal(13, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(13, c.getVolumenFinal());
            }
            if (c.getPesoInicial() == null) {
                st.setBigDecimal(14, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(14, c.getPesoInicial());
            }
            if (c.getPesoFinal() == null) {
                st.setBigDecimal(15, BigDecimal.ZERO);
            } else {
                st.setBigDecimal(15, c.getPesoFinal());
            }
            st.setInt(16, c.getPrioridadAuto());
            st.setInt(17, c.getIdTipoPicking());
            st.setShort(18, c.getTransporteAuto());
            st.setInt(19, c.getIdSepararPedidoSalida());
            st.setInt(20, c.getIdRuta());
            st.setShort(21, (c.getMultiusuario()) ? (short) 1 : (short) 0);
            st.setShort(22, (c.getUrgente()) ? (short) 1 : (short) 0);
            st.setShort(23, (c.getDividirPedido()) ? (short) 1 : (short) 0);
            st.setInt(24, c.getIdColaTipoDivision());
            st.setShort(25, (c.getAlertaPda()) ? (short) 1 : (short) 0);
            st.setShort(26, c.getIdPedidoSalidaClasificacion());
            st.setShort(27, c.getIdTipoOrden());
            st.setShort(28, c.getCualquierUbicacion());
            // maximoUsuario is stored only for multi-user queues; a single-user queue always gets
            // 1. For example, multiusuario false with maximoUsuario 5 stores 1.
            st.setInt(29, (c.getMultiusuario()) ? c.getMaximoUsuario() : 1);
            st.setShort(30, (c.getAgruparPedidosTercero()) ? (short) 1 : (short) 0);
            st.setInt(31, c.getIdTipoEmbalaje());
            // idColaIncompleto is stored as NULL for a new queue, or when the value is 0 or
            // negative. Only an existing queue keeps a positive target.
            if (c.getIdCola() == null || c.getIdColaIncompleto() <= 0) {
                st.setNull(32, java.sql.Types.NULL);
            } else {
                st.setInt(32, c.getIdColaIncompleto());
            }
            st.setInt(33, c.getPrioridadTrabajo());
            st.setShort(34, (c.getCircuitoCarretilla()) ? (short) 1 : (short) 0);
            // The auto-assign option is kept only when orders are grouped by third party;
            // otherwise 0 is stored.
            if (c.getAgruparPedidosTercero()) {
                st.setShort(35, (c.getAutoasignarUsuarioPedidoCola()) ? (short) 1 : (short) 0);
            } else {
                st.setShort(35, (short) 0);
            }
            st.setShort(36, (c.getPrioridadLanzado()) ? (short) 1 : (short) 0);
            st.setShort(37, c.getAsignarHuecoSalida());
            st.setInt(38, c.getNumPedidosSalida());
            st.setInt(39, c.getControlUbicacionSalida());
            st.setShort(40, c.getMoverAutoSalida());
            st.setShort(41, c.getPreguntarOperador());
            st.setShort(42, c.getDivisionSinStock());
            st.setShort(43, c.getQuitarAutoSalida());
            st.setShort(44, c.getDivisionSatisfacerStock());
            st.setShort(45, c.getConfirmarSalida());
            st.setInt(46, c.getIdColaClasificacion());
            // An idColaServir of 0 is stored as NULL.
            if (c.getIdColaServir() != 0) {
                st.setInt(47, c.getIdColaServir());
            } else {
                st.setNull(47, java.sql.Types.NULL);
            }
            st.setShort(48, c.getMantenerUsuarioColaIncompleta());
            st.setShort(49, c.getMultiusuarioNuevoTrabajo());
            st.setShort(49, c.getMultiusuarioNuevoTrabajo());
            // A destination queue id of 0 or less is stored as NULL.
            if (c.getIdColaDestinoPorNoDivision() > 0) {
                st.setInt(50, c.getIdColaDestinoPorNoDivision());
            } else {
                st.setNull(50, java.sql.Types.NULL);
            }
            st.executeUpdate();
            // The rule follow-up runs only when the caller supplied idCola, because a new queue's
            // generated id is not read back. Division type 3 upserts two fixed rules, ids 1 and
            // 99, with descriptions from the arguments; String.valueOf turns a null description
            // into the text null. Types 2 and 1 delete the queue's ColaReglaDetalle rows for its
            // centre and warehouse.
            if (c.getIdColaTipoDivision() == 3 && c.getIdCola() != null) {
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaRegla(idCola, idColaRegla, paletCompleto, orden, Descripcion) \n"
                        + "VALUES(" + c.getIdCola() + ", 1, 1, 0, ?"
                        + ") \n"
                        + "ON DUPLICATE KEY UPDATE descripcion = VALUES(descripcion)", Statement.RETURN_GENERATED_KEYS);
                // Rule 1 is created with paletCompleto 1 and orden 0. If it already exists, only
                // its description changes.
                st.setString(1, String.valueOf(descripcionPalet));
                st.executeUpdate();
                // Rule 99 is created with paletCompleto 99 and orden 0. An existing rule 99 keeps
                // everything except its description.
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaRegla(idCola, idColaRegla, paletCompleto, orden, Descripcion)\n"
                        + "VALUES(" + c.getIdCola() + ", 99, 99, 0, ?)\n"
                        + "ON DUPLICATE KEY UPDATE descripcion = VALUES(descripcion) ", Statement.RETURN_GENERATED_KEYS);
                st.setString(1, String.valueOf(descripcionPicking));
                st.executeUpdate();
            } else if (c.getIdColaTipoDivision() == 2 && c.getIdCola() != null) {
                // Type 2 clears this queue's rule details for its own centre and warehouse.
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle "
                        + " WHERE idCola = " + c.getIdCola() + "\n"
                        + " and idCentro = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdCentro() + " and idAlmacen = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
                st.executeUpdate();
            } else if (c.getIdColaTipoDivision() == 1 && c.getIdCola() != null) {
                // Type 1 does the same clearing as type 2.
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle \n"
                        + "  WHERE idCola = " + c.getIdCola() + " \n"
                        + "and idCentro = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdCentro() + " and idAlmacen = " + c.getCentroAlmacen().getCentroAlmacenPK().getIdAlmacen());
                st.executeUpdate();
            }
        } catch (SQLException e) {
            // The message is stored in the response and printed. Statements that already ran
            // before the failure are not undone here.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            // Close failures are ignored so they do not override the response.
            try {
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (rs_key != null) {
                    rs_key.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Delete">
    public Respuesta deleteCola(int idCola) {
        // Deletes only the Cola row with this id. An id with no row deletes nothing and still
        // reports success.
        final String funcion = this.getClass().getName() + ".deleteCola";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            String sql = "DELETE FROM Cola "
                    + "WHERE idCola = ?";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setInt(1, idCola);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Cola seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="ColaSerie">
    public List<ColaSerie> getColasSerie(int idCola) {
        // Series assigned to a queue, sorted. Each ColaSerie carries only its key of queue id and
        // series.
        List<ColaSerie> l = new ArrayList<>();
        try {
            String sql = " SELECT * FROM ColaSerie "
                    + "WHERE idCola = " + idCola + " ORDER BY serie";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ColaSerie cs = new ColaSerie();
                        ColaSeriePK csPK = new ColaSeriePK(rs.getInt("idCola"), rs.getString("serie"));
                        cs.setColaSeriePK(csPK);
                        l.add(cs);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public Respuesta setColaSerie(ColaSerie cs, int idCola) {
        final String funcion = this.getClass().getName() + ".setColaSerie";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null, rs_key = null;
        try {
            // Inserts one series for the queue. If the driver reports a generated key, its value
            // replaces the idCola in the caller's ColaSerie key.
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaSerie (idCola, serie) "
                    + "VALUES (?, ?) "
                    + "", PreparedStatement.RETURN_GENERATED_KEYS);
            st.setInt(1, idCola);
            st.setString(2, cs.getColaSeriePK().getSerie());
            st.executeUpdate();
            rs_key = st.getGeneratedKeys();
            if (rs_key.next()) {
                cs.getColaSeriePK().setIdCola(rs_key.getInt(1));
            }
        } catch (SQLIntegrityConstraintViolationException e) {
            // A duplicate series for the queue fails on the key constraint and is reported with
            // the raw driver message.
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    public Respuesta deleteColaSerie(ColaSerie cs) {
        // Deletes one series of a queue. The queue id is written into the SQL text and the series
        // is bound as a parameter; String.valueOf turns a null series into the text null.
        final String funcion = this.getClass().getName() + ".deleteColaSerie";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaSerie "
                    + "WHERE idCola = " + cs.getColaSeriePK().getIdCola() + " and serie = ?");
            st.setString(1, String.valueOf(cs.getColaSeriePK().getSerie()));
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Serie seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Serie seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException sqle) {
            }
        }
        return r;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="ColaAgenciaTransporte">
    public List<ColaAgenciaTransporte> getColasAgenciaTransporte(int idCola) {
        // Transport agencies of a queue. The display name is the agency's nombre, or its
        // razon_social when nombre is empty; a NULL nombre makes the comparison NULL, so NULL is
        // shown. Results are sorted by that name, then by id.
        List<ColaAgenciaTransporte> l = new ArrayList<>();
        try {
            String sql = " SELECT CAT.*, if(A.nombre = '', A.razon_social, A.nombre) as razon_social \n"
                    + " FROM ColaAgenciaTransporte CAT \n"
                    + " LEFT JOIN AgenciaTransporte A ON A.idAgenciaTransporte = CAT.idAgenciaTransporte \n"
                    + " WHERE idCola = " + idCola + " \n"
                    + " ORDER BY razon_social, CAT.idAgenciaTransporte";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        ColaAgenciaTransporte cat = new ColaAgenciaTransporte();
                        cat.setIdCola(rs.getInt("idCola"));
                        cat.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                        cat.setRazonSocial(rs.getString("razon_social"));
                        l.add(cat);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    // </editor-fold>
    public int getColaColaTrabajo(int idTrabajo) {
        // Returns the queue that holds outgoing order idTrabajo, or -1 when the order is in no
        // queue. With several rows, the last one read wins.
        int idCola = -1;
        String sql = "SELECT idCola FROM ColaTrabajo WHERE idTipoTrabajo = 2 and idTrabajo = " + idTrabajo;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        idCola = rs.getInt("idCola");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return idCola;
    }
   
    public Respuesta setColaAgenciaTransporte(ColaAgenciaTransporte cat, int idCola){
        String funcion = this.getClass().getName() + ".setColaAgenciaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null; ResultSet rs_key = null;
        
        try{
            // Links an agency to the queue. A duplicate link fails on the key constraint. If a
            // generated key is returned, it overwrites cat's idCola.
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaAgenciaTransporte (idCola, idAgenciaTransporte) VALUES ( ?, ?) "
                    ,PreparedStatement.RETURN_GENERATED_KEYS);
            st.setInt(1, idCola);
            st.setInt(2, cat.getIdAgenciaTransporte());        
            st.executeUpdate();
            rs_key = st.getGeneratedKeys();
            if(rs_key.next()){
                cat.setIdCola(rs_key.getInt(1));
            }
        }catch(SQLIntegrityConstraintViolationException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }catch(SQLException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }finally{
            try{
                if(rs_key!=null)
                    rs_key.close();
                if(st!=null)
                    st.close();
                if(rs!=null)
                    rs.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }
    
    public Respuesta deleteColaAgenciaTransporte(ColaAgenciaTransporte cat){
        String funcion = this.getClass().getName() + ".deleteColaAgenciaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            // Both keys are taken from cat and written into the SQL text. A missing link deletes
            // nothing and reports success.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaAgenciaTransporte WHERE idCola = " + cat.getIdCola()
                    + " and idAgenciaTransporte = " + cat.getIdAgenciaTransporte());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Agencia de Transporte seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Agencia de Transporte seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }    
    
    public List<Cola> getColasIncompleto(int idCentro, int idAlmacen){
        // Type 2 queues that do not split orders in the given centre and warehouse, sorted by
        // description, then id.
        List<Cola> l = new ArrayList<>();
        
        try{
            String sql = "  SELECT idCola, descripcion \n" +
                        " FROM Cola \n" +
                        " WHERE idColaTipo = 2 and dividirPedido = 0 and idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " \n"+
                        " ORDER BY descripcion, idCola";           
                  
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                Cola c;       
                while (rs.next()) {
                    c = new Cola();
                    c.setIdCola(rs.getInt("idCola"));
                    c.setDescripcion(rs.getString("descripcion"));
                    l.add(c);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }
    
    public List<ColaTipoDivision> getColaTipoDivision(){
        // All division types except id 0.
        List<ColaTipoDivision> l = new ArrayList<>();
        
        try{
            String sql = "SELECT * FROM ColaTipoDivision WHERE idColaTipoDivision <> 0";  
                  
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                ColaTipoDivision ct;       
                while (rs.next()) {
                    ct = new ColaTipoDivision();
                    ct.setIdColaTipoDivision(rs.getInt("idColaTipoDivision"));
                    ct.setDescripcion(rs.getString("descripcion"));
                    l.add(ct);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }        
   
    public List<ColaRegla> getColaReglaDivision(int idCola){
        // Rules of a queue, ordered by id. A NULL idArticuloClasificacion reads as 0 in the
        // classification shell.
        List<ColaRegla> l = new ArrayList<>();
        
        try{
            String sql = "SELECT * , cast(0 as decimal(15,0)) as clave_registro \n" +
                        "\tFROM ColaRegla \n" +
                        "\tWHERE  idCola = " + idCola + " \n" +
                        " ORDER BY idColaRegla";
                  
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                ColaRegla cr;
                ColaReglaPK crPK;
                ArticuloClasificacion ac;
                while (rs.next()) {
                    cr = new ColaRegla();
                    crPK = new ColaReglaPK(rs.getInt("idCola"), rs.getInt("idColaRegla"));
                    cr.setColaReglaPK(crPK);
                    
                    cr.setOrden(rs.getInt("orden"));
                    cr.setDescripcion(rs.getString("descripcion"));
                    ac = new ArticuloClasificacion();
                    ac.setIdArticuloClasificacion(rs.getInt("idArticuloClasificacion"));
                    cr.setIdArticuloClasificacion(ac);
                    cr.setDesactivado(rs.getBoolean("desactivado"));
                    cr.setAvisoConsolidar(rs.getBoolean("avisoConsolidar"));
                    cr.setCircuitoCarretilla(rs.getBoolean("circuitoCarretilla"));
                    cr.setPrioridadLanzado(rs.getInt("prioridadLanzado"));

                    l.add(cr);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }
    
    public Respuesta addColaRegla(ColaRegla cr, int idCola){
        String funcion = this.getClass().getName() + ".addColaRegla";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            // A rule with orden 99 is refused if another rule of the queue already has orden 99
            if(cr.getOrden()==99){
                // The check skips the rule's own id, so re-saving the existing orden-99 rule is
                // allowed. On refusal the method returns early, and finally still closes st.
                st = conf.getConexion().getConexion().prepareStatement("SELECT idCola FROM ColaRegla WHERE idCola = " + idCola 
                        + " AND idColaRegla <> " + cr.getColaReglaPK().getIdColaRegla() + " AND orden = 99");
                ResultSet rs = st.executeQuery();
                if(rs.next()){
                        r.respuestaError(funcion + ": No se ha añadido la Cola Regla.\n" + "Ya existe una ColaRegla en esta cola con orden 99");
                        System.out.println(funcion + ": No se ha añadido la Cola Regla.\n" + "Ya existe una ColaRegla en esta cola con orden 99");
                        return r;
                }
            }
        
            // Upsert by (idCola, idColaRegla). A new rule is inserted; an existing one has every
            // non-key column replaced.
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaRegla \n" + 
                    " (idCola,    idColaRegla,    orden,      descripcion,        idArticuloClasificacion,        desactivado,    avisoConsolidar,    circuitoCarretilla,     prioridadLanzado) VALUES \n" +
                        " (?,     ?,     ?,   ?,     ?,     ?,    ?,  ?,  ?) ON DUPLICATE KEY UPDATE orden = VALUES(orden)"
                        + ", descripcion = VALUES(descripcion), idArticuloClasificacion = VALUES(idArticuloClasificacion), desactivado = VALUES(desactivado)"
                        + ", avisoConsolidar = VALUES(avisoConsolidar), circuitoCarretilla = VALUES(circuitoCarretilla), prioridadLanzado = VALUES(prioridadLanzado) ");
            
            st.setInt(1, idCola);
            st.setInt(2, cr.getColaReglaPK().getIdColaRegla());
            st.setInt(3, cr.getOrden());
            st.setString(4, cr.getDescripcion());
            // A classification that is null, -1 or 0 is stored as NULL. A null
            // ArticuloClasificacion object throws NullPointerException, which the general catch
            // reports.
            if( cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == null || cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == -1 || cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == 0 )
                st.setNull(5, java.sql.Types.NULL);
            else 
                st.setInt(5, cr.getIdArticuloClasificacion().getIdArticuloClasificacion());
            // Flags are stored as the shorts 1 and 0.
            st.setShort(6, cr.getDesactivado() ? (short)1 : (short)0);
            st.setShort(7, cr.isAvisoConsolidar() ? (short)1 : (short)0);
            st.setShort(8, cr.isCircuitoCarretilla() ? (short)1 : (short)0);
            st.setInt(9, cr.getPrioridadLanzado());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }
    
    public Respuesta deleteColaRegla(ColaRegla cr){
        String funcion = this.getClass().getName() + ".deleteColaRegla";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            // Deletes by the rule's composite key only; its ColaReglaDetalle rows are not deleted
            // here.
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaRegla WHERE idCola = " + cr.getColaReglaPK().getIdCola()
                    + " and idColaRegla = " + cr.getColaReglaPK().getIdColaRegla());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Cola Regla seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola Regla seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }
    
    /**
     * Writes the rule's values, as addColaRegla does, over the stored rule with the same key.
     */
    public Respuesta updateColaRegla(ColaRegla cr){
        String funcion = this.getClass().getName() + ".updateColaRegla";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            // Parameters 1 to 7 are the values and 8 and 9 the key, matching the SET and WHERE
            // order. Unlike addColaRegla, there is no orden-99 check, and a missing rule simply
            // updates nothing.
            st = conf.getConexion().getConexion().prepareStatement("UPDATE ColaRegla SET orden = ?, descripcion = ?, idArticuloClasificacion = ?, desactivado = ?"
                    + ", avisoConsolidar = ?, circuitoCarretilla = ?, prioridadLanzado = ? WHERE idCola = ? and idColaRegla = ?");
            st.setInt(1, cr.getOrden());
            st.setString(2, cr.getDescripcion());
            // Same NULL rule for the classification as in addColaRegla.
            if( cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == null || cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == -1 || cr.getIdArticuloClasificacion().getIdArticuloClasificacion() == 0 )
                st.setNull(3, java.sql.Types.NULL);
            else 
                st.setInt(3, cr.getIdArticuloClasificacion().getIdArticuloClasificacion());
            st.setShort(4, cr.getDesactivado() ? (short)1 : (short)0);
            st.setShort(5, cr.isAvisoConsolidar() ? (short)1 : (short)0);
            st.setShort(6, cr.isCircuitoCarretilla() ? (short)1 : (short)0);
            st.setInt(7, cr.getPrioridadLanzado());
            st.setInt(8, cr.getColaReglaPK().getIdCola());
            st.setInt(9, cr.getColaReglaPK().getIdColaRegla());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha actualizado la Cola Regla seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha actualizado la Cola Regla seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }    
    public List<ColaReglaDetalle> getColaReglaDetalle(int idCola, int idColaRegla ){
        List<ColaReglaDetalle> l = new ArrayList<>();
        
        try{
            String sql = "SELECT  CRD.*, RD.orden, CA.nombre as nombreAlmacen, \n"+
"Z.nombre as nombreZona, \n"+
"concat(CRD.idCentro,' ',CRD.idAlmacen, ' ',CRD.idZona) as identidadZona, \n"+
"CRD.idCalle,  \n"+
"ifnull(C.nombre,'Todas') as nombreCalle, \n"+
"if( cast(group_concat(distinct CRD.idNivel) as char) = '0', 'Todos', \n"+
"cast(group_concat(distinct CRD.idNivel) as char) ) as nivel, \n"+
"cast(0 as decimal(15,0)) as clave_registro \n"+
"FROM ColaRegla RD \n"+
"INNER JOIN ColaReglaDetalle CRD on RD.idCola = CRD.idCola and \n"+
"RD.idColaRegla = CRD.idColaRegla \n"+
"INNER JOIN Zona Z on Z.idCentro = CRD.idCentro and \n"+
"Z.idAlmacen = CRD.idAlmacen and \n"+
"Z.idZona = CRD.idZona \n"+
"INNER JOIN CentroAlmacen CA on CA.idCentro = CRD.idCentro and \n"+
"CA.idAlmacen = CRD.idAlmacen \n"+
"LEFT JOIN Calle C on C.idCentro = CRD.idCentro and \n"+
"C.idAlmacen = CRD.idAlmacen and \n"+
"C.idZona = CRD.idZona and \n"+
"C.idCalle = CRD.idCalle \n"+
"WHERE  RD.idCola = " + idCola + " and RD.idColaRegla = " + idColaRegla + "\n" +
"GROUP BY RD.idCola, RD.idColaRegla, CRD.idCentro, CRD.idAlmacen, CRD.idZona, CRD.idCalle \n"+
"ORDER BY CRD.idColaregla, CRD.idAlmacen, CRD.idZona, CRD.idCalle, CRD.idNivel";        
            // idNivel and registro come from CRD.* outside the GROUP BY, so each holds the value
            // of one row of its group.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                ColaReglaDetalle crd;
                while (rs.next()) {
                    crd = new ColaReglaDetalle();
                    crd.setIdCola(rs.getInt("idCola"));
                    crd.setIdColaRegla(rs.getInt("idColaRegla"));
                    crd.setIdAlmacen(rs.getInt("idAlmacen"));
                    crd.setIdCentro(rs.getInt("idCentro"));
                    crd.setIdCalle(rs.getInt("idCalle"));
                    crd.setIdZona(rs.getInt("idZona"));
                    crd.setIdNivel(rs.getInt("idNivel"));
                    crd.setRegistro(rs.getInt("registro"));
                    crd.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    crd.setNombreCalle(rs.getString("nombreCalle"));
                    crd.setNombreZona(rs.getString("nombreZona"));
                    crd.setNivel(rs.getString("nivel"));
                    crd.setIdentidadZona(rs.getString("identidadZona"));               

                    l.add(crd);
                }
            }
        }catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        return l;
    }    
    
    public Respuesta deleteColaReglaDetalle(ColaRegla cr){
        // Removes every location detail of the rule, whatever its centre or warehouse.
        String funcion = this.getClass().getName() + ".deleteColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        
        try{
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle \n "
                    + " WHERE idCola = " + cr.getColaReglaPK().getIdCola() + " and idColaRegla = " + cr.getColaReglaPK().getIdColaRegla());
      
            st.executeUpdate();
        
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
        }catch(Exception e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        }finally{
            try{
                if(st!=null)
                    st.close();
            }catch(SQLException e){}
        }
        
        return r; 
    }

    public Respuesta deleteColaTrabajoUbicaciones(int idCola) {
        // Removes every location of the queue from ColaTrabajoUbicaciones.
        String funcion = this.getClass().getName() + ".deleteColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement(
                    "DELETE FROM ColaTrabajoUbicaciones \n" +
                            "  WHERE idCola = " + idCola
            );
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": No se ha borrado la Cola Trabajo Ubicaciones seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Cola Trabajo Ubicaciones seleccionada.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ignored) {}
        }
        return r;
    }

    public List<ColaReglaDetalle> getColaReglaSeparacionPedidos(int idCola, int idColaRegla) {
        // Order-separation details of a rule. The INNER JOIN keeps only rows whose separation
        // exists in SepararPedidoSalida, sorted by registro.
        List<ColaReglaDetalle> l = new ArrayList<>();
        try {
            String sql =
                    "SELECT R.Orden, RD.idCola, RD.idColaRegla, RD.idCentro, RD.registro, RD.idAlmacen, \n" +
                            " RD.idSepararPedidoSalida, S.descripcion as descripcionSeparacion, \n" +
                            " cast(0 as decimal(15,0)) as clave_registro \n" +
                            " FROM ColaRegla R \n" +
                            " INNER JOIN ColaReglaDetalle RD on R.idCola = RD.idCola and R.idColaRegla = RD.idColaRegla \n" +
                            " INNER JOIN SepararPedidoSalida  S on S.idSepararPedidoSalida = RD.idSepararPedidoSalida \n" +
                            " WHERE R.idCola = " + idCola + " and R.idColaRegla = " + idColaRegla + "  \n" +
                            " ORDER BY RD.registro";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ColaReglaDetalle crd = new ColaReglaDetalle();
                    crd.setIdCola(rs.getInt("idCola"));
                    crd.setRegistro(rs.getInt("registro"));
                    crd.setIdCentro(rs.getInt("idCentro"));
                    crd.setIdAlmacen(rs.getInt("idAlmacen"));
                    crd.setIdColaRegla(rs.getInt("idColaRegla"));
                    crd.setIdSepararPedidoSalida(rs.getInt("idSepararPedidoSalida"));
                    crd.setOrden(rs.getInt("Orden"));
                    crd.setIdSepararPedidoSalida(rs.getInt("idSepararPedidoSalida"));
                    crd.setDescripcionSeparacion(rs.getString("descripcionSeparacion"));
                    crd.setClaveRegistro(rs.getInt("clave_registro"));
                    l.add(crd);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    public List<PedidoSalida> getPedidosSalidaAñadirColas(
            int idCentro, int idAlmacen, String fechaInicioPedido, String fechaFinPedido, String fechaInicioServicio,
            String fechaFinServicio, String direccion, String poblacion, String provincia, String codigoPostal,
            int lineasInicio, int lineasFin, int prioridadInicio, int prioridadFinal,
            double pesoInicio, double pesoFinal, double volumenInicio, double volumenFinal,
            String agencias, String rutas, String terceros, String repartidores, int urgente,
            int contado, int tipoServir, String tipoPedido, String clasificacion, String separarPedido, int idColaTipo) {
        // Candidate outgoing orders to add to a queue: open orders (estado 0) of the centre and
        // warehouse that are in no type 2 job, filtered by the optional criteria below. The load
        // joins ignore loads in states 3 and 4. The WHERE keeps rows with no active load or with
        // loads of type 1 or 3. The HAVING then requires the highest load type to be 1, so an
        // order on an active type 3 load is dropped.
        List<PedidoSalida> l = new ArrayList<>();
        String sql = "";
        // Valores de los filtros de texto y de las listas, en el orden de sus marcadores en la consulta
        List<String> parametros = new ArrayList<>();
        try {
            // Third party display column, chosen by tercero_preferencia_nombre.
            String col_tercero_nombre = "razon_social";
            if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
                col_tercero_nombre = "nombre_comercial";
            }
            // ConExpedicionesPdteVerificar counts the order's expeditions in states 4, 5 or 6, or
            // only state 4 for queue type 7. The HAVING below keeps orders with such expeditions
            // for type 7, and orders without them for every other type.
            String sqlCondicionVerificacionSalida = " ifnull( (SELECT count(*) as total FROM Expedicion E WHERE E.idPedidoSalida = P.idPedidoSalida and estado in (4,5,6) ), 0) as ConExpedicionesPdteVerificar, \n";
            if(idColaTipo == 7) { // Verificación salida --> Miramos pedidos en estado 4 - pdte verificar
                sqlCondicionVerificacionSalida = "ifnull( (SELECT count(*) as total FROM Expedicion E WHERE E.idPedidoSalida = P.idPedidoSalida and E.estado = 4 ), 0) as ConExpedicionesPdteVerificar, \n";
            }
            // Totals use only pending quantities. TotalPeso is the sum of pending units times
            // PesoBruto, divided by 1000 and rounded to 4 decimals; for example, 10 pending units
            // of 250 give 2.5. TotalVolumen does the same with Volumen. lineas and lineasPdtes
            // come from subqueries, so the line join used for grouping does not inflate them.
            sql =  "SELECT P.idCentro, P.idAlmacen, P.idPedidoSalida, concat('',P.idPedidoSalida) as texto_idPedidoSalida, P.fecha, P.serie, P.numero,\n" +
                    "ifnull(P.fechaServicio, P.fecha) as fechaServicio, P.idtercero, P.idTerceroCentro, \n" +
                    "date_format(P.fecha, '%d/%m/%Y') as texto_fecha, P.franjaHorariaEntregaInicio, P.franjaHorariaEntregaFin, \n" +
                    "date_format(ifnull(P.fechaServicio, P.fecha), '%d/%m/%Y') as texto_fechaServicio, \n" +
                    "P.envio_destinatario, P.envio_personaContacto, P.envio_direccion, P.envio_poblacion, \n" +
                    "P.envio_provincia, P.envio_codigo_postal, ltrim(space(500)) as nombreColaTrabajo, 00000000 as idCola, \n" +
                    "T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombre_centro, \n" +
                    " (select ifnull(count(L.idPedidoSalida),0) FROM PedidoSalidaLinea L where L.idPedidoSalida = P.idPedidoSalida) as lineas, \n" +
                    " (select sum(if(L.unidad1 > L.serv_unidad1 , 1, 0)) FROM PedidoSalidaLinea L where L.idPedidoSalida = P.idPedidoSalida) as lineasPdtes, \n" +
                    "(select ifnull(round(sum( if( (L.unidad1 - L.serv_unidad1) > 0, L.unidad1 - L.serv_unidad1, 0) * A.PesoBruto) / 1000, 4),0) \n" +
                    " FROM PedidoSalidaLinea L \n" +
                    " INNER JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                    " where L.idPedidoSalida = P.idPedidoSalida) as TotalPeso, \n" +
                    "(select ifnull(round(sum( if( (L.unidad1 - L.serv_unidad1) > 0, L.unidad1 - L.serv_unidad1, 0) * A.Volumen) / 1000, 4),0) \n" +
                    " FROM PedidoSalidaLinea L \n" +
                    " INNER JOIN Articulo A on A.idArticulo = L.idArticulo \n" +
                    " where L.idPedidoSalida = P.idPedidoSalida) as TotalVolumen, \n" +
                    "P.prioridad as prioridadOrg, P.prioridad, P.prioridad as ordenPrioridad, P.estado, 00000000 as ordenSeleccion, \n" +
                    "P.idAgenciaTransporte, if(AT.nombre = '', AT.razon_social, AT.nombre) as nombreAgenciaTransporte, \n" +
                    "P.idRuta, R.identificacion, R.descripcion as texto_idRuta, TPS.Descripcion as texto_tipoServir, P.pedidoERP, \n" +
                    "0 as seleccion, 0 as quitarSeleccion, TP.idTipoPedido, TP.descripcion as tipoPedido,P.repartidor,\n" +
                    "if(trim(concat_ws(' ', PE.nombre, PE.apellidos))<> '',concat_ws(' ', PE.nombre, PE.apellidos),username) as nombre_repartidor, \n" +
                    "ifnull(SPS.descripcion, '') as texto_agrupacion,ifnull(PSC.descripcion,'') as clasificacion, \n" +
                    "ifnull( (SELECT count(*) as total FROM Expedicion E WHERE E.idPedidoSalida = P.idPedidoSalida and estado = 1 and numero_documento = 0), 0) as CerradoNoFacturado, \n" +
                    sqlCondicionVerificacionSalida +
                    "ifnull(max(C.idTipoCarga), 1) as idTipoCargaCalc, trim(concat(R.identificacion, '-', R.descripcion)) as nombre_ruta_mostrar \n" +
                    "FROM PedidoSalida P \n" +
                    "    LEFT JOIN PedidoSalidaLinea L ON L.idPedidoSalida = P.idPedidoSalida\n" +
                    "    LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                    "    LEFT JOIN TerceroCentro TC ON TC.idTercero = P.idTercero and TC.idTerceroCentro = P.idTerceroCentro \n" +
                    "    LEFT JOIN Articulo A ON A.idArticulo = L.idArticulo \n" +
                    "    LEFT JOIN (SELECT idTrabajo FROM ColaTrabajo WHERE idTipoTrabajo = 2) TMP ON TMP.idTrabajo = P.idPedidoSalida \n" +
                    "    LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = P.idAgenciaTransporte \n" +
                    "    LEFT JOIN Ruta R ON R.idRuta = P.idRuta \n" +
                    "    LEFT JOIN TipoPedidoServir TPS ON TPS.idTipoPedidoServir = P.idTipoPedidoServir \n" +
                    "    LEFT JOIN SepararPedidoSalida SPS ON SPS.idCentro = P.idCentro and SPS.idSepararPedidoSalida = P.idSeparacion \n" +
                    "    LEFT JOIN TipoPedido TP ON TP.idTipoPedido = P.idTipoPedido \n" +
                    "    LEFT JOIN PedidoSalidaClasificacion PSC on PSC.idPedidoSalidaClasificacion = P.idPedidoSalidaClasificacion \n" +
                    "    LEFT JOIN Usuario U on U.idUsuario = P.repartidor \n" +
                    "    LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n" +
                    "    LEFT JOIN CargaPedido CP ON CP.idPedidoSalida = P.idPedidoSalida \n" +
                    "    LEFT JOIN Carga C ON C.idCarga = CP.idCarga and not C.idEstadoCarga in (3,4) \n" +
                    "WHERE P.estado = 0 and \n" +
                    "  P.idCentro = " + idCentro + "\n" +
                    "  and P.idAlmacen = " + idAlmacen + "\n" +
                    "  and TMP.idTrabajo is null \n" +
                    "  and ifnull(C.idTipoCarga, 1) in (1,3) \n";
            // The date and list filters call isEmpty without a null check, so these arguments must
            // not be null; a null throws NullPointerException, which is not caught here. Each
            // non-empty date is bound as a parameter and compared with the date part of the
            // column.
            if (!fechaInicioPedido.isEmpty()) {
                sql = sql + " and date(P.fecha) >= ? \n";
                parametros.add(fechaInicioPedido);
            }
            if (!fechaFinPedido.isEmpty()) {
                sql = sql + " and date(P.fecha) <= ? \n";
                parametros.add(fechaFinPedido);
            }
            if (!fechaInicioServicio.isEmpty()) {
                sql = sql + " and date(ifnull(P.fechaServicio, P.fecha)) >= ? \n";
                parametros.add(fechaInicioServicio);
            }
            if (!fechaFinServicio.isEmpty()) {
                sql = sql + " and date(ifnull(P.fechaServicio, P.fecha)) <= ? \n";
                parametros.add(fechaFinServicio);
            }
            // Text filters match anywhere in the field, because the value is wrapped in % on both
            // sides before binding. Any % or _ typed by the user keeps its LIKE meaning.
            if (direccion != null && !direccion.isEmpty()) {
                sql = sql + " and P.envio_direccion like ? \n";
                parametros.add("%" + direccion + "%");
            }
            if (poblacion != null && !poblacion.isEmpty()) {
                sql = sql + " and P.envio_poblacion like ? \n";
                parametros.add("%" + poblacion + "%");
            }
            if (provincia != null && !provincia.isEmpty()) {
                sql = sql + " and P.envio_provincia like ? \n";
                parametros.add("%" + provincia + "%");
            }
            if (codigoPostal != null && !codigoPostal.isEmpty()) {
                sql = sql + " and P.envio_codigo_postal like ? \n";
                parametros.add("%" + codigoPostal + "%");
            }
            // Comma lists of ids become one placeholder per item through marcadoresLista, which
            // appends the values to parametros in placeholder order.
            if (!agencias.isEmpty()) {
                sql = sql + " and P.idAgenciaTransporte in " + marcadoresLista(agencias, parametros) + " \n";
            }
            if (!rutas.isEmpty()) {
                sql = sql + " and P.idRuta in " + marcadoresLista(rutas, parametros) + " \n";
            }
            if (!terceros.isEmpty()) {
                sql = sql + " and P.idTercero in " + marcadoresLista(terceros, parametros) + " \n";
            }
            if (!repartidores.isEmpty()) {
                sql = sql + " and P.repartidor in " + marcadoresLista(repartidores, parametros) + " \n";
            }
            // Priority bounds 0 and 100 mean no limit. Only a start above 0 or an end below 100
            // adds a condition; for example, 0 to 100 filters nothing and 20 to 100 keeps priority
            // 20 and above.
            if (prioridadInicio > 0) {
                sql = sql + " and P.prioridad >= " + prioridadInicio + " \n";
            }
            if (prioridadFinal < 100) {
                sql = sql + " and P.prioridad <= " + prioridadFinal + " \n";
            }
            if (!tipoPedido.isEmpty()) {
                sql = sql + " and P.idTipoPedido in " + marcadoresLista(tipoPedido, parametros) + " \n";
            }
            // Orders with no classification are compared as 0, so a list containing 0 includes
            // them.
            if (!clasificacion.isEmpty()) {
                sql = sql + " and ifnull(P.idPedidoSalidaClasificacion,0) in  " + marcadoresLista(clasificacion, parametros) + " \n";
            }
            if (!separarPedido.isEmpty()) {
                sql = sql + " and P.idSeparacion in " + marcadoresLista(separarPedido, parametros) + " \n";
            }
            // urgente 0 adds no filter, 1 keeps urgent orders, and any other positive value keeps
            // non-urgent ones. contado follows the same scheme.
            if (urgente > 0) {
                if (urgente == 1) {
                    sql = sql + " and P.urgente = 1 \n";
                } else {
                    sql = sql + " and P.urgente = 0 \n";
                }
            }
            if (contado > 0) {
                if (contado == 1) {
                    sql = sql + " and P.contado = 1 \n";
                } else {
                    sql = sql + " and P.contado = 0 \n";
                }
            }
            // tipoServir 1 keeps orders with idTipoPedidoServir 0; any other positive value keeps
            // orders with a nonzero type.
            if (tipoServir > 0) {
                if (tipoServir == 1) {
                    sql = sql + " and P.idTipoPedidoServir = 0 \n";
                } else {
                    sql = sql + " and P.idTipoPedidoServir <> 0 \n";
                }
            }
            // Filters on computed columns (ConExpedicionesPdteVerificar, CerradoNoFacturado,
            // lineas, TotalPeso, TotalVolumen) go into HAVING, because WHERE cannot see select
            // aliases.
            sql = sql + " GROUP BY P.idPedidoSalida \n" +
                    "  HAVING estado = 0 and idTipoCargaCalc = 1 \n";
            // Si es tipo cola de Verificación de salida cargamos todos los pedidos con alguna expedición en estado 4
            if(idColaTipo == 7){
                sql = sql + " and ConExpedicionesPdteVerificar > 0 \n";
            } else {
                sql = sql + " and ConExpedicionesPdteVerificar = 0 \n";
            }

            // For one configured client identifier, orders with an expedition in state 1 with
            // document number 0 (CerradoNoFacturado) are dropped.
            if (conf.ConfiguracionValorString("Identificacion_Cliente").equalsIgnoreCase("PROINCO")) {
                sql = sql + " and CerradoNoFacturado = 0 \n";
            }
            // The line, weight and volume ranges apply only when their upper bound is positive,
            // and they include both ends; for example, 5 to 20 lines keeps an order with 20 lines.
            // These numbers are written into the SQL text.
            if (lineasFin > 0) {
                sql = sql + " and  lineas >= " + lineasInicio + " and lineas <= " + lineasFin + " \n";
            }
            if (pesoFinal > 0) {
                sql = sql + " and TotalPeso >= " + pesoInicio + " and TotalPeso <= " + pesoFinal + " \n";
            }
            if (volumenFinal > 0) {
                sql = sql + " and TotalVolumen >= " + volumenInicio + " and TotalVolumen <= " + volumenFinal + " \n";
            }
            // Earliest service date first, then order date, then higher priority, with id as the
            // final tie-break.
            sql = sql + " ORDER BY ifnull(P.fechaServicio, P.fecha), P.fecha, P.prioridad DESC, P.idPedidoSalida";

            // Every ? in the text came from a filter that also appended its value, so binding
            // parametros in order fills them one to one.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            for (int i = 0; i < parametros.size(); i++) {
                st.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                PedidoSalida ps = new PedidoSalida();
                ps.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                ps.setSerie(rs.getString("serie"));
                ps.setNumero(rs.getLong("numero"));
                ps.setFecha(rs.getDate("fecha"));
                ps.setFechaServicio(rs.getDate("fechaServicio"));
                ps.setPedidoERP(rs.getString("pedidoERP"));
                // fechaCreacion receives the order date. The later timestamp read of fechaServicio
                // replaces the date read just above it.
                ps.setFechaCreacion(rs.getTimestamp("fecha"));
                ps.setFechaServicio(rs.getTimestamp("fechaServicio"));
                ps.setEnvioDireccion(rs.getString("envio_direccion"));
                ps.setEnvioCodigoPostal(rs.getString("envio_codigo_postal"));
                ps.setEnvioPoblacion(rs.getString("envio_poblacion"));
                ps.setEnvioProvincia(rs.getString("envio_provincia"));
                ps.setIdTipoPedido(new TipoPedido(rs.getInt("idTipoPedido")));
                ps.getIdTipoPedido().setDescripcion(rs.getString("tipoPedido"));
                ps.setIdTercero(new Tercero(rs.getLong("idTercero")));
                // razonSocial holds whichever name column tercero_preferencia_nombre selected.
                ps.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
                ps.setPrioridad(rs.getInt("prioridad"));
                ps.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
                ps.getIdTerceroCentro().setNombre(rs.getString("nombre_centro"));
                ps.setTotalPeso(rs.getBigDecimal("TotalPeso"));
                ps.setTotalVolumen(rs.getBigDecimal("TotalVolumen"));
                ps.setFranjaHorariaEntregaInicio(rs.getTime("franjaHorariaEntregaInicio"));
                ps.setFranjaHorariaEntregaFin(rs.getTime("franjaHorariaEntregaFin"));
                ps.setTextoAgrupacion(rs.getString("texto_agrupacion"));
                ps.setNombreRepartidor(rs.getString("nombre_repartidor"));
                ps.setIdCola(rs.getInt("idCola"));
                ps.setNombreColaTrabajo(rs.getString("nombreColaTrabajo"));
                ps.setEnvioDestinatario(rs.getString("envio_destinatario"));
                ps.setEnviopersonaContacto(rs.getString("envio_personaContacto"));
                ps.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                ps.getIdAgenciaTransporte().setNombre(rs.getString("nombreAgenciaTransporte"));
                ps.setIdRuta(rs.getInt("idRuta"));
                ps.setNombreRuta(rs.getString("nombre_ruta_mostrar"));
                ps.setTextoTipoServicio(rs.getString("texto_tipoServir"));
                ps.setLineas(rs.getInt("lineas"));
                ps.setClasificacion(rs.getString("clasificacion"));
                ps.setLineasPendientes(rs.getInt("lineasPdtes"));
                l.add(ps);
            }
        } catch (SQLException ex) {
            // Errors are printed, and the list keeps the orders mapped before the failure.
            System.out.println(ex.getMessage());
        }
        return l;
    }

    static String marcadoresLista(String lista, List<String> parametros) {
        // Turns a comma list such as (1, 2, 3) or 'A','B' into placeholders such as (?, ?, ?) and
        // appends the bare values to parametros in the same order. Example: ('7', 9) returns (?,
        // ?) and adds 7 and 9. Outer parentheses and the quotes around each item are stripped;
        // quotes inside an item stay as data.
        String valores = lista.trim();
        if (valores.startsWith("(") && valores.endsWith(")")) {
            valores = valores.substring(1, valores.length() - 1);
        }
        StringBuilder sb = new StringBuilder("(");
        for (String valor : valores.split(",")) {
            String v = valor.trim();
            // Only a value at least two characters long and quoted at both ends loses its quotes,
            // so a lone ' stays as it is.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            // Before the first item the builder holds only the opening parenthesis, so the
            // separator is added from the second item on.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append("?");
            parametros.add(v);
        }
        return sb.append(")").toString();
    }

    public List<Cola> getColasAñadirTrabajos(int idColaTipo, int idCentro, int idAlmacen) {
        // Queues of one type in one centre and warehouse, sorted by description, with the
        // multi-user flag.
        List<Cola> l = new ArrayList<>();
        try {
            String sql =
                    "SELECT C.idCola, C.descripcion, C.multiusuario \n" +
                            "FROM Cola C \n" +
                            "WHERE C.idColaTipo = " + idColaTipo + " and C.idCentro = " + idCentro + " and C.idAlmacen = " + idAlmacen + "\n" +
                            "ORDER BY descripcion";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Cola c = new Cola();
                    c.setIdCola(rs.getInt("idCola"));
                    c.setDescripcion(rs.getString("descripcion"));
                    c.setMultiusuario(rs.getBoolean("multiusuario"));
                    l.add(c);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    public es.landezo.ittws.controllers.entities.ColaTrabajo getColaTrabajoByPedidoSalida(int idPedidoSalida) {
        // Returns a ColaTrabajo holding only the description of the queue that has the order's
        // type 2 job, or null when the order is in no queue. With several rows, the last one wins.
        es.landezo.ittws.controllers.entities.ColaTrabajo ct = null;
        try {
            String sql =
                    " SELECT C.descripcion \n" +
                            " FROM ColaTrabajo CT \n" +
                            " LEFT JOIN Cola C ON C.idCola = CT.idCola \n" +
                            " WHERE idTipoTrabajo = 2 and idTrabajo = " + idPedidoSalida;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                 ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ct = new es.landezo.ittws.controllers.entities.ColaTrabajo();
                    ct.setDescripcion(rs.getString("descripcion"));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return ct;
    }
	
	
	/** 
	* Parameters:
	* 	idPedidoSalida: 	Id del pedido a revisar
	*	noCalcularStock: Evitar el cálculo del stock
	*	idCentro: 		Centro del pedido
	*	idAlmacen: 		Almacén del pedido
	*	stockReservado: Stock en preparación, reservado por otros pedidos
	*	idsPedidos: 	Pedidos seleccionados que se están revisando
	*/
	public List<es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea> getPedidosSalidaLinea(int idPedidoSalida, boolean noCalcularStock, int idCentro, int idAlmacen, boolean stockReservado, List<Integer> idsPedidos) {
		// Pending lines (served < ordered) of one order, sorted by article. stockDisponible is
		// first read as 0 from unidad1 * 0. Unless noCalcularStock is set, it is then replaced by
		// getStockDisponible for each line, which runs up to two more queries per line.
		List<es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea> l = new ArrayList<>();
		try {
			String sql = "SELECT PSL.idArticulo, A.descripcion, A.referencia, A.codigo_Barras, PSL.prioritario, \n" +
						"(PSL.unidad1 * 0) as stockDisponible, PSL.unidad1 - PSL.serv_unidad1 as pendiente, \n" +
						"TP.descripcion as textoTipoPicking \n" +
						"FROM PedidoSalidaLinea PSL \n" +
						"LEFT JOIN Articulo A on A.idArticulo = PSL.idArticulo \n" +
						"LEFT JOIN TipoPicking TP ON TP.idTipoPicking = A.idTipoPicking \n" +
						"WHERE PSL.idPedidoSalida = " + idPedidoSalida + " and \n" +
						"PSL.serv_unidad1 < PSL.unidad1 \n"+
						" ORDER BY A.idArticulo, A.descripcion;";
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea psl = new es.landezo.ittws.controllers.entities.custom.PedidoSalidaLinea();
					Articulo a = new Articulo();
					a.setIdArticulo(rs.getString("idArticulo"));
					a.setDescripcion(rs.getString("descripcion"));
					a.setReferencia(rs.getString("referencia"));
					a.setCodigoBarras(rs.getString("codigo_Barras"));
					psl.setArticulo(a);
					psl.setTextoTipoPicking(rs.getString("textoTipoPicking"));
					psl.setPrioritario(rs.getBoolean("prioritario"));
					psl.setPendiente(rs.getBigDecimal("pendiente"));
					psl.setStockDisponible(rs.getDouble("stockDisponible"));
					// idsPedidos is passed on, and when stockReservado is false getStockDisponible
					// removes the current order from it, so the caller's list changes.
					if (!noCalcularStock)
						psl.setStockDisponible(getStockDisponible(psl.getArticulo().getIdArticulo(), idPedidoSalida, idCentro, idAlmacen, stockReservado, idsPedidos));
					l.add(psl);
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return l;
	}
	
	/** 
	 * Parameters:
	 * 	idPedidoSalida: 	Pedido del que se quiere saber el stock disponible
	 *	idCentro: 		Centro del pedido
	 *	idAlmacen: 		Almacén del pedido
	 *	chkStock: 		Saber si se debe revisar también el stock de los pedidos que están en preparación
	 *	idsPedidos: 	Ids de los pedidos que se han seleccionado para saber el stock disponible
	 */
	private double getStockDisponible(String idArticulo, int idPedidoSalida, int idCentro, int idAlmacen, boolean chkStock, List<Integer> idsPedidos){
		// Available stock of one article: units in usable locations, minus either units still
		// pending in queued orders (chkStock true) or units pending in the other selected orders
		// (chkStock false), floored at 0. Example: 50 in locations and 35 pending in queued orders
		// give 15; 60 pending gives 0.
		double stockDisponible = 0;
		double stockEnHuecos = 0;
		double stockEnPedidos = 0;
		double stockSeleccionado = 0;
		// This initial value is always replaced below. expedicion_picking 1 counts location types
		// 1 and 2; any other value counts only type 2.
		String tipoHueco = " = 1 ";

		// All three settings are read for the given centre and warehouse.
		int bloquear_huecos_con_incidencia = this.conf.ConfiguracionValorInteger("bloquear_huecos_con_incidencia", idCentro, idAlmacen);
		int expedicion_almacenes = this.conf.ConfiguracionValorInteger("expedicion_almacenes", idCentro, idAlmacen);
		int expedicion_picking = this.conf.ConfiguracionValorInteger("expedicion_picking", idCentro, idAlmacen);
		
		if (expedicion_picking == 1)
			tipoHueco = " in (1,2) ";
		else
			tipoHueco = " = 2 ";
		try {
			// Stock counts only locations in estado 0, with a zone other than 0, of the chosen
			// types, in the centre; the article is bound as a parameter. The HuecoArticuloBloqueo
			// join matches active blocks (noBloquear 0) and is used only by the optional condition
			// below.
			String	sql = "SELECT ifnull(sum(AH.unidad1),0) as stock \n" +
					"FROM ArticuloHueco AH \n" +
					"INNER JOIN Hueco H on H.idCentro = AH.idCentro and \n" +
					"H.idAlmacen = AH.idAlmacen and \n" +
					"H.idZona = AH.idZona and \n" +
					"H.idCalle = AH.idCalle and \n" +
					"H.idSeccion = AH.idSeccion and \n" +
					"H.idNivel = AH.idNivel and \n" +
					"H.idHueco = AH.idHueco and \n" +
					"H.idSubHueco = AH.idSubHueco \n" +
					"LEFT JOIN HuecoArticuloBloqueo HAB on HAB.idCentro = AH.idCentro and \n" +
					"HAB.idAlmacen = AH.idAlmacen and \n" +
					"HAB.idZona = AH.idZona and \n" +
					"HAB.idCalle = AH.idCalle and \n" +
					"HAB.idSeccion = AH.idSeccion and \n" +
					"HAB.idNivel = AH.idNivel and \n" +
					"HAB.idHueco = AH.idHueco and \n" +
					"HAB.idSubHueco = AH.idSubHueco and \n" +
					"HAB.idArticulo = AH.idArticulo and \n" +
					"HAB.noBloquear = 0 \n" +
					"INNER JOIN CentroAlmacen CA on CA.idCentro = H.idCentro and CA.idAlmacen = H.idAlmacen \n" +
					"WHERE AH.idCentro = " + idCentro + "\n" +
					"and H.tipoHueco " + tipoHueco + "\n" +
					"and H.idEstadoHueco = 0 \n" +
					"and AH.idArticulo =  ?\n" +
					"and AH.idZona <> 0 " ;


					// expedicion_almacenes 1 counts the whole centre; otherwise only the given
					// warehouse counts.
					if (expedicion_almacenes != 1) sql += "and AH.idAlmacen = " + idAlmacen + " ";
					// With bloquear_huecos_con_incidencia 1, locations with an active block for
					// this article are excluded by requiring that no block matches.
					if (bloquear_huecos_con_incidencia == 1) sql += " and HAB.idCentro is null ";
			
					PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					st.setString(1, idArticulo);

					ResultSet rs = st.executeQuery();
					while (rs.next()) {
						// The sum query returns one row, and ifnull makes it 0 when no location
						// matches.
						stockEnHuecos = rs.getDouble("stock");
					}
					
					// Sums the pending units of the article across every type 2 job in queues of
					// this centre and warehouse. The order under review is not excluded, so its
					// own pending units also count if it is queued.
					if(chkStock){
						sql = " SELECT ifnull(sum(PSL.unidad1 - PSL.serv_unidad1),0) as StockEnPedidos \n"+
								" FROM ColaTrabajo CT \n" +
								"LEFT JOIN Cola C ON CT.idCola = C.idCola \n" +
								"LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CT.idTrabajo and \n" +
								"idArticulo = ? and \n" +
								"PSL.serv_unidad1 < PSL.unidad1 \n" + 
								" WHERE C.idCentro = " + idCentro + " and\n" +
								"C.idAlmacen = " + idAlmacen + " and \n" +
								"CT.idTipoTrabajo = 2 and \n" +
								"PSL.idPedidoSalida is not null";

						st = this.conf.getConexion().getConexion().prepareStatement(sql);
						st.setString(1, idArticulo);
						rs = st.executeQuery();
						while (rs.next()) {
							stockEnPedidos = rs.getDouble("StockEnPedidos");
						}
					}else{
						// Integer.valueOf makes remove take an object, so it removes the order id
						// rather than the element at that index. For example, [12, 15, 20] with
						// order 15 becomes [12, 20].
						idsPedidos.remove(Integer.valueOf(idPedidoSalida));
						// Turns the list's text form into an SQL IN list, e.g. [12, 15] becomes
						// (12, 15). An empty list means no other order is selected, so the query
						// is skipped.
						String ids = idsPedidos.toString().replace("[", "(").replace("]", ")");
						stockEnPedidos = 0;
						// Only a non-empty list reaches the query. The ids are written into the
						// SQL text and the article is bound.
						if (!idsPedidos.isEmpty()) {
						sql = "SELECT ifnull(sum(unidad1 - serv_unidad1),0) as StockSeleccionado \n" + 
								" FROM PedidoSalidaLinea\n" + 
								" where idPedidoSalida in " + ids +
								" and idArticulo = ? and \n" +
								" serv_unidad1 < unidad1;";
						st = this.conf.getConexion().getConexion().prepareStatement(sql);
						st.setString(1, idArticulo);
						rs = st.executeQuery();
						while (rs.next()) {
							stockSeleccionado = rs.getDouble("StockSeleccionado");
						}
						}
					}
					
					rs.close();
					st.close();

					// Only one of stockEnPedidos and stockSeleccionado can be nonzero, depending
					// on chkStock.
					stockDisponible = stockEnHuecos - stockEnPedidos - stockSeleccionado;

					// Negative results are clamped, so demand above stock reports 0 rather than a
					// deficit.
					if(stockDisponible < 0)
						stockDisponible = 0;
		} catch (SQLException ex) {
			// On error the method returns 0, because stockDisponible is assigned only after every
			// query has run.
			System.out.println(ex.getMessage());
		}	
		return stockDisponible;
	}
	
	/**
	 * Obtiene el resto de reglas el grupo de recogida seleccionado
	 * Parámetros:
	 * 	- Grupo de recogida por el que se buscarán el resto de reglas
	 */
	public List<ColaReglaDetalle> getColaReglaDetalleOrdenRecogida(int idCola) {
		// Locations (zone and street) configured for a queue in ColaTrabajoUbicaciones, with names
		// from Zona and Calle; street 0 is shown as Todas. identidadZona joins centre, warehouse
		// and zone with spaces; for example, centre 1, warehouse 2 and zone 3 give '1 2 3'.
		List<ColaReglaDetalle> l = new ArrayList<>();
		try {
			String sql = "SELECT CT.idCola,CT.idZona,CT.idCalle, C.idCentro, C.idAlmacen,  \n" +
					"Z.nombre as zona , \n" +
					"if(CT.idCalle = 0,'Todas',CA.nombre)  as calle,concat(C.idCentro,' ',C.idAlmacen, ' ',Z.idZona) as identidadZona \n" +
					"FROM ColaTrabajoUbicaciones CT \n" +
					"LEFT JOIN Cola C on C.idCola = CT.idCola \n" +
					"LEFT JOIN Zona Z on Z.idCentro = C.idCentro and \n" +
					"Z.idAlmacen = C.idAlmacen and \n" +
					"Z.idZona = CT.idZona \n" +
					"LEFT JOIN Calle CA on CA.idCentro = C.idCentro and \n" +
					"CA.idAlmacen = C.idAlmacen and \n" +
					"CA.idZona = CT.idZona and \n" +
					"CA.idCalle = CT.idCalle \n"+
					"WHERE CT.idCola = " + idCola;
			try (PreparedStatement st = this.conf.getConexion().getConexion().prepareStatement(sql);
					ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					ColaReglaDetalle crd = new ColaReglaDetalle();
					crd.setIdCola(rs.getInt("idCola"));
					crd.setIdCalle(rs.getInt("idCalle"));
					crd.setIdZona(rs.getInt("idZona"));
					crd.setNombreCalle(rs.getString("calle"));
					crd.setNombreZona(rs.getString("zona"));
					crd.setIdentidadZona(rs.getString("identidadZona"));
					crd.setIdCentro(rs.getInt("idCentro"));
					crd.setIdAlmacen(rs.getInt("idAlmacen"));
					l.add(crd);
				}
			}
		} catch (SQLException ex) {
			System.out.println(ex.getMessage());
		}
		return l;
	}

	/** 
	* Parametros:
	* 	idCentro: 		Id del centro donde se buscaran los contenedores pendientes de empaquetar
	*/
	public List<ColaTrabajo> getEmpaquetadosAñadirCola(int idCentro) {
		List<ColaTrabajo> l = new ArrayList<>();
		// The temporary table name ends in the current time in milliseconds. The table is created,
		// filled, read and dropped within this call.
		String tablaTemporal = "tmp_empaquetado_" + (new Date().getTime());
		// The unique index on (idCentro, idTercero, idTerceroCentro) keeps one row per
		// destination. INSERT IGNORE skips later duplicates, and ON DUPLICATE KEY UPDATE merges
		// into them.
		String sql = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tablaTemporal + " \n" +
					"(id int(11) unsigned NOT NULL AUTO_INCREMENT, \n" +
					"idCentro int(10) NOT NULL DEFAULT 0, \n" +
					"idTercero int(10) NOT NULL DEFAULT 0, \n" +
					"idTerceroCentro int(10) DEFAULT NULL, \n" +
					"cod_cliente varchar(15) DEFAULT '', \n" +
					"nombreTercero varchar(250) DEFAULT '', \n" +
					"cod_centro varchar(15) DEFAULT '', \n" +
					"nombreTerceroCentro varchar(250) DEFAULT '', \n" +
					"idEmpaquetadoActual int(11) NOT NULL DEFAULT 0, \n" +
					"empaquetado int(11) NOT NULL DEFAULT 0, \n" +
					"contenedoresSalida int(11) NOT NULL DEFAULT 0, \n" +
					"prioridadOrg int(11) NOT NULL DEFAULT 0, \n" +
					"prioridad int(11) NOT NULL DEFAULT 0, \n" +
					"nombreColaTrabajo varchar(500) DEFAULT '', \n" +
					"idCola int(8) NOT NULL DEFAULT 0, \n" +
					"seleccion int(11) NOT NULL DEFAULT 0, \n" +
					"noEmpaquetar int(11) NOT NULL DEFAULT 0, \n" +
					"autorizado int(11) NOT NULL DEFAULT 0, \n" +
					"quitarSeleccion int(11) NOT NULL DEFAULT 0, \n" +
					"PRIMARY KEY (id), \n" +
					"UNIQUE INDEX (idCentro, idTercero, idTerceroCentro) \n" +
					") ENGINE=MyISAM;";
		
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			// The table must be created first, because every later statement reads or writes it.
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			/* Insertar la opción de Empaquetado en cada uno de los destinos con contenedores formados por pedido (Expedidiendo) */
			sql = "INSERT IGNORE INTO " + tablaTemporal + " \n" +
					" (idCentro, idTercero, idTerceroCentro, cod_cliente, nombreTercero, cod_centro, nombreTerceroCentro, contenedoresSalida, prioridadOrg, \n" +
					" prioridad, noEmpaquetar, autorizado) \n" +
					" SELECT " + idCentro + " as idCentro, TMP.idTercero, TMP.idTerceroCentro, T.cod_cliente, \n" +
					" T.razon_social as nombreTercero, TC.centro AS cod_centro, ifnull(TC.nombre,'') as nombreTerceroCentro, \n" +
					" ifnull(sum(TMP.contenedoresPorPedido),0) as contenedores, \n" +
					" max(TMP.prioridad) as prioridadOrg, max(TMP.prioridad) as prioridad, \n" +
					" if(TMP.idTerceroCentro is not null, TC.NoEmpaquetar, T.NoEmpaquetar) as NoEmpaquetar, \n" +
					" max(autorizado) as autorizado \n" +
					" FROM ( SELECT PS.idTercero, ifnull(PS.idTerceroCentro,0) as idTerceroCentro, PS.idPedidoSalida, \n" +
					" PS.fecha, E.autorizado, PS.prioridad, count(distinct sscc) as contenedoresPorPedido \n" +
					" FROM ( SELECT T.sscc, ifnull(max(EL.idExpedicion),0) as idExpedicion \n" +
					" FROM ( SELECT P.sscc, H.idCentro \n" +
					" FROM Hueco H \n" +
					" INNER JOIN Palet P ON P.idCentro_alt = H.idCentro and \n" +
					"                       P.idAlmacen_alt = H.idAlmacen and \n" +
					"                       P.idZona_alt = H.idZona and \n" +
					"                       P.idCalle_alt = H.idCalle and \n" +
					"                       P.idSeccion_alt = H.idSeccion and \n" +
					"                       P.idNivel_alt = H.idNivel and \n" +
					"                       P.idHueco_alt = H.idHueco and \n" +
					"                       P.idSubHueco_alt = H.idSubHueco \n" +
					" WHERE H.idCentro = " + idCentro + " \n" +
					" and H.tipoHueco = 9 \n" +
					" ) T \n" +
					" INNER JOIN ExpedicionLinea EL ON EL.sscc = T.sscc \n" +
					" INNER JOIN Expedicion E ON E.idExpedicion = EL.idExpedicion and E.idCentro = T.idCentro \n" +
					" GROUP BY 1 \n" +
					" ) P1 \n" +
					" INNER JOIN Expedicion E ON E.idExpedicion = P1.idExpedicion and E.estado = 1 and E.numero_documento > 0 and E.autorizado <> 2 \n" +
					" INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
					" GROUP BY 3 \n" +
					" ) TMP \n" +
					" INNER JOIN Tercero T ON T.idTercero = TMP.idTercero \n" +
					" LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = TMP.idTerceroCentro \n" +
					" GROUP BY 2, 3 \n" +
					" HAVING autorizado <> 2;";
			// First fill, per destination. It counts the distinct pallets in the centre's type-9
			// locations whose latest expedition (highest id) is in state 1, has a document number
			// and is not autorizado 2. It also stores the highest order priority, and the
			// noEmpaquetar flag of the centre if there is one, else of the third party. A missing
			// centre is stored as 0.
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/* Insertar la opción de Empaquetado en cada uno de los destinos con contenedores formados Manualmente */
			sql = "INSERT IGNORE INTO " + tablaTemporal + " \n" +
					" (idCentro, idTercero, idTerceroCentro, cod_cliente, nombreTercero, cod_centro, nombreTerceroCentro, idEmpaquetadoActual, empaquetado, \n" +
					" prioridadOrg, prioridad) \n" +
					" SELECT EA.idCentro, EA.idTercero, EA.idTerceroCentro, T.cod_cliente, \n" +
					" T.razon_social as nombreTercero, TC.centro AS cod_centro, ifnull(TC.nombre,'') as nombreTerceroCentro, idEmpaquetadoActual, \n" +
					" 1 as empaquetado, 100 as prioridadOrg, 100 as prioridad \n" +
					" FROM EmpaquetadoActual EA \n" +
					" INNER JOIN Tercero T ON T.idTercero = EA.idTercero \n" +
					" LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = EA.idTerceroCentro \n" +
					" WHERE EA.idCentro = " + idCentro + " \n" +
					" and EA.estado = 0 \n" +
					" ON DUPLICATE KEY UPDATE idEmpaquetadoActual = VALUES(idEmpaquetadoActual), \n" +
					"                         empaquetado = VALUES(empaquetado);";
			// Second fill: open EmpaquetadoActual rows (estado 0) of the centre, with priority 100
			// and empaquetado 1. For a destination already present, only idEmpaquetadoActual and
			// empaquetado are replaced, so the pallet count and priority from the first fill are
			// kept.
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/* Borrar destinos que no se deben de empaquetar */
			sql = "DELETE FROM " + tablaTemporal + " WHERE noEmpaquetar = 1 and empaquetado = 0";
			// Destinations marked noEmpaquetar are dropped unless they already have an open
			// packing (empaquetado 1).
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();


			/* Borrar destinos que están en colas de Empaquetado automático */
			sql = "DELETE E \n" +
					" FROM " + tablaTemporal + " E \n" +
					" INNER JOIN \n" +
					" ( \n" +
					" SELECT CT.idCentro, T.idTercero, ifnull(TC.idTerceroCentro,0) as idTerceroCentro  \n" +
					" FROM Cola C \n" +
					" INNER JOIN ColaTrabajo CT ON CT.idCola = C.idCola and CT.idTipoTrabajo in (8,9) \n" +
					" LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = if(CT.idTipoTrabajo = 9, CT.idTrabajo, -1) \n" +
					" INNER JOIN Tercero T ON T.idTercero = if(CT.idTipoTrabajo = 9, TC.idTercero, CT.idTrabajo) \n" +
					" WHERE C.idCentro = " + idCentro + " \n" +
					" ) TMP ON TMP.idCentro = E.idCentro and TMP.idTercero = E.idTercero and TMP.idTerceroCentro = E.idTerceroCentro;";
			// Destinations that already have a packing job (type 8 or 9) in a queue of the centre
			// are dropped. The centre side is resolved the same way as in
			// getColasTrabajoEmpaquetado, with 0 for type 8.
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			st.executeUpdate();

			sql = 	" SELECT * FROM " + tablaTemporal;
			st = this.conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			// Each remaining row becomes a ColaTrabajo shell.
			while (rs.next()) {
				ColaTrabajo ct = new ColaTrabajo();

				ct.setEmpaquetadoActual(new EmpaquetadoActual(rs.getInt("idEmpaquetadoActual")));
				ct.getEmpaquetadoActual().setIdCentro(rs.getInt("idCentro"));
				ct.getEmpaquetadoActual().setEstado(rs.getShort("empaquetado"));
				// The pallet count contenedoresSalida is carried in the EmpaquetadoActual
				// idTercero field, and estado carries the empaquetado flag.
				ct.getEmpaquetadoActual().setIdTercero(rs.getInt("contenedoresSalida"));

				ct.setIdTercero(new Tercero(rs.getLong("idTercero")));
				ct.getIdTercero().setCodCliente(rs.getString("cod_cliente"));
				ct.getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
				ct.setIdTerceroCentro(new TerceroCentro(rs.getInt("idTerceroCentro")));
				ct.getIdTerceroCentro().setCentro(rs.getString("cod_centro"));
				ct.getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
				ct.setPrioridad(rs.getShort("prioridad"));

				// The queue is an empty Cola, not null.
				ct.setIdCola(new Cola());

				l.add(ct);
			}
		} catch (SQLException ex) {
			System.out.println("getEmpaquetadosAñadirCola -> " + ex.getMessage());
		} finally {
			// The drop runs whenever a statement was prepared, even after an error, so the
			// temporary table does not outlive the call. An error here is printed and the list is
			// still returned.
			try {
				if (rs != null)
					rs.close();
				if (st != null) {
					sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaTemporal;
					st = this.conf.getConexion().getConexion().prepareStatement(sql);
					st.executeUpdate();
					st.close();
				}
			} catch (SQLException ex) {
				System.out.println("getEmpaquetadosAñadirCola -> " + ex.getMessage());
			}
		}

		return l;
	}


	/**
	 * Cambiar la prioridad una tarea que está en una cola de trabajo
	 * Parametros:
	 * 	idColaTrabajo:	Id de la tarea en cola de trabajo
	 *  prioridad: 		Prioridad
	 * 	usuario Usuario del sistema para conectar con el servidor
	 *  password Password del usuario del sistema para conectar con el servidor
	 */
	public Respuesta cambiarPrioridadColaTrabajo(int idColaTrabajo, int prioridad, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
		// Sends the priority change to the server as method CambiarPrioridadColaTrabajo instead of
		// writing to the database. The int priority is narrowed to short, so values beyond the
		// short range wrap; for example, 40000 becomes -25536.
		Respuesta r = null;

		es.landezo.ittws.controllers.entities.ColaTrabajo ct = new es.landezo.ittws.controllers.entities.ColaTrabajo();
		ct.setIdColaTrabajo(idColaTrabajo);
		ct.setPrioridad((short)prioridad);

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("CambiarPrioridadColaTrabajo");
		p.setParametros(CallREST.objectToJson(ct));
		
		r = (Respuesta)CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());

		return r;
	}

    /**
     * Controller for the work queue. Sends queue jobs and user assignments to the
     * server and inserts, updates, deletes and saves queue tasks, users,
     * separations and locations in the database.
     */
  
    public Respuesta insertarTrabajosEnCola(InsertarTrabajosEnCola trabajos, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        // Forwards the jobs as JSON under method InsertarTrabajosEnCola to the server URL plus
        // post, and returns the server's Respuesta. There is no database access here.
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("InsertarTrabajosEnCola");
        p.setParametros(CallREST.objectToJson(trabajos));
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());  
        return r;
    }
    
    public Respuesta asignarUsuariosATrabajos(ListaUsuarioATrabajo usuarios, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config){
        // Same forwarding pattern. The server method name is AsignarUsuariosATrabajo in the
        // singular, while this Java method's name is plural.
        Respuesta r = null;
        Peticion p = new Peticion();
        p.setUsuario(usuario);
        p.setPassword(password);
        p.setMetodo("AsignarUsuariosATrabajo");
        p.setParametros(CallREST.objectToJson(usuarios));
        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());  
        return r;
    }
    
    /**
     * Recibe el registro de la cola trabajo y su nueva cola para modificarla
     * @param idColaTrabajo
     * @param idCola
     * @return
     */
    public Respuesta setColaTrabajo(int idColaTrabajo, int idCola){
        // Moves a job to another queue by rewriting its idCola. Nothing here checks the target
        // queue's type or existence, and an unknown job updates nothing yet still reports success.
        String funcion = this.getClass().getName() + ".setColaTrabajo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("UPDATE ColaTrabajo SET idCola = ? WHERE idColaTrabajo = ?");
            st.setInt(1, idCola);
            st.setInt(2, idColaTrabajo);
            st.executeUpdate();
            // Closing here and again in finally is allowed, because closing an already closed JDBC
            // statement has no effect.
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha modificado la cola del trabajo seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha modificado la cola del trabajo seleccionado.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    /**
     * Recibe el registro de la cola trabajo y su nuevo usuarioAsignado para insertarlo
     * @param ct
     * @return 
     */
    public Respuesta insertUsuarioAsignado(int dividirPedido, ColaTrabajo ct, Usuario usuario){
        // Creates an assignment row stamped with the current time. dividirPedido 0 uses
        // ColaTrabajoUsuario keyed by the job id; any other value uses ColaReglaTrabajoUsuario
        // keyed by the rule job id from getIdColaTrabajoRegla. The assigned user's id is also
        // stored in the idUsuario column.
        String funcion = this.getClass().getName() + ".insertUsuarioAsignado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        Calendar c = Calendar.getInstance();
        Timestamp timestamp = new Timestamp(c.getTimeInMillis());
        try {
            if(dividirPedido == 0){
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaTrabajoUsuario (idColaTrabajo, idUsuarioAsignado, fechaAsignacion, idUsuario) VALUES (?,?,?,?)");
                st.setInt(1, ct.getIdColaTrabajo());
                st.setInt(2, usuario.getIdUsuario());
                st.setTimestamp(3, timestamp);
                st.setInt(4, usuario.getIdUsuario());
            }else{
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaReglaTrabajoUsuario (idColaReglaTrabajo, idUsuarioAsignado, fechaAsignacion, idUsuario) VALUES (?,?,?,?)");
                st.setInt(1, ct.getIdColaTrabajoRegla());
                st.setInt(2, usuario.getIdUsuario());
                st.setTimestamp(3, timestamp);
                st.setInt(4, usuario.getIdUsuario());
            }
            
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
  
    /**
     * Inserta en la cola un pedido 
     * @param pedidoSalida
     * @param idUsuario
     * @param idCentro
     * @return
     */
    public Respuesta insertPedidoSalidaEnCola(PedidoSalida pedidoSalida, int idUsuario, int idCentro){
        // Queues an outgoing order as a type 2 job in pedidoSalida's idCola. It stores an empty
        // description, position 0, no assigned user (0), null assignment, start and end dates, the
        // current time as creation time, and the order object's multi-user flag.
        String funcion = this.getClass().getName() + ".insertPedidoSalidaEnCola";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        Calendar c = Calendar.getInstance();  
        Timestamp timestamp = new Timestamp(c.getTimeInMillis());
        try {
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaTrabajo (idCola, idTrabajo, idTipoTrabajo, descripcion, prioridad, ordenEnCola, idUsuarioAsignado, fechaAsignacion, fechaInicioTrabajo, fechaFinTrabajo, fechaCreacion, idUsuario, multiUsuario, idCentro) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            st.setInt(1, pedidoSalida.getIdCola());
            st.setInt(2, pedidoSalida.getIdPedidoSalida());
            // Type 2 marks an outgoing-order job, which is the type the queue readers join to
            // PedidoSalida.
            st.setInt(3, 2);
            st.setString(4, "");
            st.setInt(5, pedidoSalida.getPrioridad());
            st.setInt(6, 0);
            st.setInt(7, 0);
            st.setNull(8, Types.NULL);
            st.setNull(9, Types.NULL);
            st.setNull(10, Types.NULL);
            st.setTimestamp(11, timestamp);
            st.setInt(12, idUsuario);
            if (pedidoSalida.getMultiusuario()){
                st.setInt(13, 1);
            }else{
                st.setInt(13, 0);
            }
            st.setInt(14, idCentro);
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": Error al insertar el pedido salida.\n" + e.getMessage());
            System.out.println(funcion + ": Error al insertar el pedido salida.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
    
    
    /**
     * Inserta los distintos tipos de escojer los trabajos que se asignan a los operarios
     * @param crd
     * @param idCola
     * @return
     */
    public Respuesta setSeparacionPedido(ColaReglaDetalle crd, int idCola){
        // Adds one order-separation detail to a rule. A duplicate's key conflict is reported by
        // the first catch with the driver message.
        String funcion = this.getClass().getName() + ".setSeparacionPedido";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("insert into ColaReglaDetalle(idCola, idColaRegla, registro, idSepararPedidoSalida, idCentro, idAlmacen) Values (?, ?, ?, ?, ?, ?)");
            st.setInt(1, idCola);
            st.setInt(2, crd.getIdColaRegla());
            st.setInt(3, crd.getRegistro());
            st.setInt(4, crd.getIdSepararPedidoSalida());
            st.setInt(5, crd.getIdCentro());
            st.setInt(6, crd.getIdAlmacen());
            
            st.executeUpdate();
        }catch(SQLIntegrityConstraintViolationException e){
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        }catch(SQLException e){
            r.respuestaError(funcion + ": Error al insertar la separación de pedido.\n" + e.getMessage());
            System.out.println(funcion + ": Error al insertar la separación de pedido.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    /**
     * Recibe el registro de la cola trabajo y su nuevo usuarioAsignado para modificarlo
     * @param ct
     * @return 
     */
    public Respuesta updateUsuarioAsignado(int dividirPedido, ColaTrabajo ct, Usuario usuario){
        // Replaces the assigned user on every assignment row of the job (dividirPedido 0) or of
        // the rule job (otherwise), stamping the current time. A job with no assignment row
        // updates nothing and reports success.
        String funcion = this.getClass().getName() + ".updateUsuarioAsignado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        Calendar c = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        java.sql.Date fecha = new java.sql.Date(System.currentTimeMillis());
        Timestamp timestamp = new Timestamp(c.getTimeInMillis());
        try {
            if(dividirPedido == 0){
                st = conf.getConexion().getConexion().prepareStatement("UPDATE ColaTrabajoUsuario SET idUsuarioAsignado = ?, fechaAsignacion = ?, idUsuario = ? WHERE idColaTrabajo = ?");
                st.setInt(1, usuario.getIdUsuario());
                st.setTimestamp(2, timestamp);
                st.setInt(3, usuario.getIdUsuario());
                st.setInt(4, ct.getIdColaTrabajo());
            }else{
                st = conf.getConexion().getConexion().prepareStatement("UPDATE ColaReglaTrabajoUsuario SET idUsuarioAsignado = ?, fechaAsignacion = ?, idUsuario = ? WHERE idColaReglaTrabajo = ?");
                st.setInt(1, usuario.getIdUsuario());
                st.setTimestamp(2, timestamp);
                st.setInt(3, usuario.getIdUsuario());
                st.setInt(4, ct.getIdColaTrabajoRegla());
            }
            
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha modificado el usuario asignado al trabajo seleccionado.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    
    /**
     * Recibe un registro y forma la sentencia para borrarlo
     * @param ct
     * @return
     */
    public Respuesta deleteUsuarioAsignado(int dividirPedido, ColaTrabajo ct){
        // Removes every assignment of the job, or of the rule job when dividirPedido is nonzero.
        // The id is written into the SQL text.
        String funcion = this.getClass().getName() + ".deleteUsuarioAsignado";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            if(dividirPedido == 0){
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaTrabajoUsuario WHERE idColaTrabajo = " + ct.getIdColaTrabajo());
            }else{
                st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaTrabajoUsuario WHERE idColaReglaTrabajo = " + ct.getIdColaTrabajoRegla());
            }
            
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se han borrado los trabajos asignados a usuarios.\n" + e.getMessage());
            System.out.println(funcion + ": No se han borrado los trabajos asignados a usuariosa.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
 
    /**
     * Recibe los datos de la separación pedido para borrarla
     * @param crsp
     * @return 
     */
    public Respuesta deleteSeparacionPedido(ColaReglaDetalle crsp){
        // Deletes the separation that matches all five keys; a partial match deletes nothing.
        String funcion = this.getClass().getName() + ".deleteSeparacionPedido";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaReglaDetalle  WHERE idCola = " + crsp.getIdCola() + " and idColaRegla = " + crsp.getIdColaRegla() + " and idSepararPedidoSalida = " + crsp.getIdSepararPedidoSalida() + " and idCentro = " + crsp.getIdCentro() + " and idAlmacen = " + crsp.getIdAlmacen());
            st.executeUpdate();
            st.close();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha borrado la Separacion Pedido seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha borrado la Separacion Pedido seleccionada.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    /**
     * inserta los datos del registro para guardarlo en la base de datos
     * @param crd
     * @param idCola
     * @param idColaRegla
     * @param registro
     * @param nivel
     * @return
     */
    public Respuesta saveColaReglaDetalle(ColaReglaDetalle crd, int idCola, int idColaRegla, int registro, String nivel){
        String funcion = this.getClass().getName() + ".saveColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            if(nivel.isEmpty()){
                String consulta = "INSERT INTO ColaReglaDetalle \n" +
                                  " (idCola,        idColaRegla,    registro,       idCentro, \n" +
                                  " idAlmacen,      idZona,         idCalle,        idNivel) VALUES \n" +
                                  " (" + idCola + ",        " + idColaRegla + ",    " + registro + ",       " + crd.getIdCentro() + ", \n " +
                                  crd.getIdAlmacen() + ",      " + crd.getIdZona() + ",         " + crd.getIdCalle() + ",        0) ";
               
                // All values are written into the SQL text. idZona and idCalle come from crd, and
                // the key comes from the arguments.
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaReglaDetalle \n" +
                                                                       " (idCola,        idColaRegla,    registro,       idCentro, \n" +
                                                                       " idAlmacen,      idZona,         idCalle,        idNivel) VALUES \n" +
                                                                       " (" + idCola + ",        " + idColaRegla + ",    " + registro + ",       " + crd.getIdCentro() + ", \n " +
                                                                       crd.getIdAlmacen() + ",      " + crd.getIdZona() + ",         " + crd.getIdCalle() + ",        0) ");

                st.executeUpdate();

            }else{

                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaReglaDetalle \n" +
                                                                       " (idCola,        idColaRegla,    registro,       idCentro, \n" +
                                                                       " idAlmacen,      idZona,         idCalle,        idNivel) VALUES \n" +
                                                                       " (" + idCola + ",        " + idColaRegla + ",    " + registro + ",       " + crd.getIdCentro() + ", \n " +
                                                                       crd.getIdAlmacen() + ",      " + crd.getIdZona() + ",         " + crd.getIdCalle() + ",        " + Integer.parseInt(nivel) + ") ");
                st.executeUpdate();
            }

        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
        }catch(NumberFormatException ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }
    
    public Respuesta saveColaTrabajoUbicacion(int idCola, int idZona, int idCalle){
        // Adds one zone and street to the queue's location list. A duplicate or invalid row is
        // reported in the Respuesta.
        String funcion = this.getClass().getName() + ".saveColaReglaDetalle";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
                st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaTrabajoUbicaciones \n" +
                                                                       " (idCola,        idZona,    idCalle) VALUES \n" +
                                                                       " (" + idCola + ",        " + idZona + ",    " + idCalle + ") ");

                st.executeUpdate();
        }catch(SQLException e){
            r.respuestaError(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
            System.out.println(funcion + ": No se ha guardado la Cola Regla Detalle seleccionada.\n" + e.getMessage());
        }catch(Exception ex){
            r.respuestaError(funcion + ": " + ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        }finally{
            try{
                if (st != null) st.close();
            }catch(SQLException e){}
        }
        return r;
    }

    public Respuesta recalcularTrabajoDivision(int idCentro, int idAlmacen, String usuario, String password, es.landezo.ittws.controllers.entities.Configuracion config) {
        // For every splitting queue of the centre and warehouse, asks the server to recalculate
        // the split of each order job, highest priority first, with one request per job. It stops
        // at the first reply that is null or not correct and returns the last reply. With no jobs,
        // the initial empty Respuesta is returned.
        String funcion = this.getClass().getName() + ".recalcularTrabajoDivision";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        boolean errores = false;
        // dividirPedido = 1 selects the queues whose orders are split by rules.
        String sql = "SELECT idCola \n" +
                " FROM Cola \n" +
                " WHERE idCentro = " + idCentro + " and idAlmacen = " + idAlmacen + " and dividirPedido = 1";
        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // errores is checked in both loops, so one failed request stops the remaining jobs and
            // queues.
            while (rs.next() && !errores) {
                // Trabajos de pedido de cada cola con división de pedidos
                sql = "SELECT CT.idColaTrabajo, CT.idTrabajo, CT.prioridad, PS.serie, PS.numero \n" +
                        " FROM ColaTrabajo CT \n" +
                        " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = CT.idTrabajo \n" +
                        " WHERE CT.idCola = " + rs.getInt("idCola") + " and CT.idTipoTrabajo = 2 \n" +
                        " ORDER BY prioridad desc ";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                try (ResultSet rs2 = st.executeQuery()) {
                    while (rs2.next() && !errores) {
                        // Each request carries a list of exactly one job: the queue, type 2, the
                        // order id, its priority and log reason 12.
                        InsertarTrabajosEnCola itec = new InsertarTrabajosEnCola();
                        itec.setLista(new ArrayList<>());
                        es.landezo.ittwsEntidades.ControlColas.ColaTrabajo ct = new es.landezo.ittwsEntidades.ControlColas.ColaTrabajo();
                        ct.setIdCola(rs.getLong("idCola"));
                        ct.setIdTipoTrabajo(2L);
                        ct.setIdTrabajo(rs2.getLong("idTrabajo"));
                        ct.setPrioridad(rs2.getLong("prioridad"));
                        ct.setMotivoLogTrabajoCola(12L);
                        itec.getLista().add(ct);
                        Peticion p = new Peticion();
                        p.setUsuario(usuario);
                        p.setPassword(password);
                        p.setMetodo("RecalcularTrabajoDivision");
                        p.setParametros(CallREST.objectToJson(itec));
                        r = (Respuesta) CallREST.post(config.getUrlServidorJava() + "post", CallREST.objectToJson(p), Respuesta.class, new es.landezo.utiles.rest.Respuesta());
                        // A null reply counts as an error, just like an incorrect one.
                        if (r != null) {
                            if (!r.correcto()) {
                                errores = true;
                            }
                        } else {
                            errores = true;
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + ": Error al recalcular el pedido, el error indicado es:\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    public Respuesta reservarUbicaciones(boolean clienteMPapel, int idCentro, int idAlmacen) {
        String funcion = this.getClass().getName() + ".reservarUbicaciones";
        // Rebuilds or extends article location reservations in HuecoArticuloReservado, following
        // the steps in the comment below. The boolean flag chooses between adding missing
        // reservations and rebuilding them all.
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql = "";
        try {
            /*
             * ----------------------------------------------------------------------------------------
             * Control de ubicaciones reservadas.
             *
             * Con clienteMPapel (no se borran las reservas):
             * 1ºa Se recorren los artículos de las reglas de orden 99 de las colas de división.
             * 1ºb Si el artículo ya tiene reserva se pasa al siguiente.
             * 1ºc Se busca un hueco libre, sin reserva ni artículo.
             * 1ºd Se reserva el hueco encontrado para el artículo.
             *
             * En otro caso:
             * 2ºa Se borran las reservas actuales del centro y almacén.
             * 2ºb Se buscan los huecos con un solo artículo.
             * 2ºc Se reserva cada hueco para su artículo.
             * ----------------------------------------------------------------------------------------
             */
            if (clienteMPapel) {
                // This branch queries fixed centre 1 and warehouse 1, not the idCentro and
                // idAlmacen arguments. It collects, once each, the articles of rule jobs whose
                // rule has orden 99 in splitting type 2 queues.
                sql = "SELECT CRTL.idArticulo \n" +
                        " FROM Cola C \n" +
                        " INNER JOIN ColaRegla CR ON CR.idCola = C.idCola and CR.orden = 99 \n" +
                        " INNER JOIN ColaReglaTrabajo CRT ON CR.idColaRegla = CRT.idColaRegla \n" +
                        " INNER JOIN ColaReglaTrabajoLinea CRTL ON CRT.idColaReglaTrabajo = CRTL.idColaReglaTrabajo \n" +
                        " WHERE C.idCentro = 1 and C.idAlmacen = 1 and C.dividirPedido = 1 and C.idColaTipo = 2 \n" +
                        " GROUP BY 1 ";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                while (rs.next()) {
                    // 1ºb Si existe reserva se continúa con el siguiente artículo.
                    sql = "SELECT * FROM HuecoArticuloReservado HAR WHERE idCentro = 1 and idAlmacen = 1 and idArticulo = ?";
                    // The article is skipped if it already has a reservation anywhere in centre 1,
                    // warehouse 1.
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.setString(1, rs.getString("idArticulo"));
                    ResultSet rs2 = st.executeQuery();
                    boolean existencias = false;
                    if (rs2.next()) {
                        existencias = true;
                    }
                    if (!existencias) {
                        // 1ºc  Buscar una ubicación libre y sin reserva
                        sql = " SELECT H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco \n" +
                                " FROM Hueco H \n" +
                                " LEFT JOIN HuecoArticuloReservado HAR ON HAR.idCentro = H.idCentro and \n " +
                                " \t\t\t\t\t    HAR.idAlmacen = H.idAlmacen and \n" +
                                "                                         HAR.idZona = H.idZona and \n" +
                                "                                         HAR.idCalle = H.idCalle and \n" +
                                "                                         HAR.idSeccion = H.idSeccion and \n" +
                                "                                         HAR.idNivel = H.idNivel and  \n" +
                                "                                         HAR.idHueco = H.idHueco and  \n" +
                                "                                         HAR.idSubHueco = H.idSubHueco \n" +
                                " LEFT JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and \n" +
                                "\t\t\t\t  AH.idAlmacen = H.idAlmacen and \n " +
                                "\t\t\t\t  AH.idZona = H.idZona and \n " +
                                "\t\t\t\t  AH.idCalle = H.idCalle and \n " +
                                "\t\t\t          AH.idSeccion = H.idSeccion and \n " +
                                "\t\t\t\t  AH.idNivel = H.idNivel and \n" +
                                "\t\t\t\t  AH.idHueco = H.idHueco and \n     " +
                                "\t\t\t  AH.idSubHueco = H.idSubHueco \n" +
                                " WHERE H.idCentro = 1 and \n       H.idAlmacen = 1 and \n       H.idZona > 0 and \n       H.tipoHueco = 1 and \n       H.multiarticulo = 0 and \n       HAR.idCentro is null and \n       AH.idCentro is null and \n       H.idCalle >= 1 and H.idCalle <= 16 \n" +
                                " ORDER BY H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, H.idHueco, H.idSubhueco \n" +
                                " LIMIT 1";
                        // The free location is the first one, in key order, among single-article
                        // type 1 locations with zone above 0 and street 1 to 16 that hold neither
                        // a reservation nor any article.
                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs2 = st.executeQuery();
                        if (rs2.next()) {
                            // 1ºd Se ha encontrado y se hace la reserva.
                            sql = " INSERT IGNORE INTO HuecoArticuloReservado \n" +
                                    " (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, fechaCreacion, usuario) VALUES \n" +
                                    " (?, ?, ?, ?, ?, ?, ?, ?, ?, now(), 1) ";
                            // INSERT IGNORE skips a location that has been reserved in the
                            // meantime. usuario is fixed at 1, and fechaCreacion is the database's
                            // now().
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            st.setInt(1, rs2.getInt("idCentro"));
                            st.setInt(2, rs2.getInt("idAlmacen"));
                            st.setInt(3, rs2.getInt("idZona"));
                            st.setInt(4, rs2.getInt("idCalle"));
                            st.setInt(5, rs2.getInt("idSeccion"));
                            st.setInt(6, rs2.getInt("idNivel"));
                            // idHueco and idSubHueco are bound as strings, as they were read.
                            st.setString(7, rs2.getString("idHueco"));
                            st.setString(8, rs2.getString("idSubHueco"));
                            st.setString(9, rs.getString("idArticulo"));
                            st.executeUpdate();
                        }
                    }
                    // Closes the per-article result set before moving to the next article.
                    rs2.close();
                }
            } else {
                // Only this branch runs inside a named transaction, so deleting and rebuilding the
                // reservations commit or roll back together.
                conf.iniciarTransaccion("reservarUbicaciones");
                // 2ºa Se borran las reservas actuales.
                sql = "DELETE FROM HuecoArticuloReservado \n" +
                        " WHERE idCentro = " + idCentro + " and \n" +
                        " idAlmacen = " + idAlmacen;
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
                // 2ºb Se buscan huecos de un solo artículo.
                sql = " SELECT H.idCentro, H.idAlmacen, H.idZona, H.idCalle, H.idSeccion, H.idNivel, \n" +
                        " H.idHueco, H.idSubhueco, AH.idArticulo, count(distinct AH.idArticulo) as articulos \n" +
                        " FROM Hueco H \n" +
                        " INNER JOIN ArticuloHueco AH ON AH.idCentro = H.idCentro and \n" +
                        "                                AH.idAlmacen = H.idAlmacen and \n" +
                        "                                AH.idZona = H.idZona and \n" +
                        "                                AH.idCalle = H.idCalle and \n" +
                        "                                AH.idSeccion = H.idSeccion and \n" +
                        "                                AH.idNivel = H.idNivel and \n" +
                        "                                AH.idHueco = H.idHueco and \n" +
                        "                                AH.idSubHueco = H.idSubHueco \n" +
                        " WHERE H.idCentro = " + idCentro + " and \n" +
                        "       H.idAlmacen = " + idAlmacen + " and \n" +
                        "       H.idZona > 0 and \n" +
                        "       H.tipoHueco = 1 and \n" +
                        "       H.multiarticulo = 0 \n" +
                        " GROUP BY 1,2,3,4,5,6,7,8 \n" +
                        " HAVING articulos = 1";
                // Locations of the centre and warehouse that hold exactly one distinct article. In
                // a group with one article, AH.idArticulo is that article.
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                while (rs.next()) {
                    // 2ºc Se reserva cada hueco para su artículo.
                    sql = " INSERT IGNORE INTO HuecoArticuloReservado \n" +
                            " (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, fechaCreacion, usuario) VALUES \n" +
                            " (?, ?, ?, ?, ?, ?, ?, ?, ?, now(), 1) ";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.setInt(1, rs.getInt("idCentro"));
                    st.setInt(2, rs.getInt("idAlmacen"));
                    st.setInt(3, rs.getInt("idZona"));
                    st.setInt(4, rs.getInt("idCalle"));
                    st.setInt(5, rs.getInt("idSeccion"));
                    st.setInt(6, rs.getInt("idNivel"));
                    st.setString(7, rs.getString("idHueco"));
                    st.setString(8, rs.getString("idSubHueco"));
                    st.setString(9, rs.getString("idArticulo"));
                    st.executeUpdate();
                }
                // The response becomes the one returned by commit.
                r = conf.commit("reservarUbicaciones");
            }
        } catch (SQLException ex) {
            // Rollback is called on any error in either branch, and FinalizarTransaccion in
            // finally runs for both branches.
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + ": Error al actualizar las reservas de ubicación:\n" + ex.getMessage());
            conf.rollback("reservarUbicaciones");
        } catch (Exception ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
            conf.rollback("reservarUbicaciones");
        } finally {
            conf.FinalizarTransaccion("reservarUbicaciones");
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    public Respuesta cambiarMultiusuarioTrabajo(int idColaTrabajo, short multiusuario, int idUsuario) {
        // Toggles the multi-user flag of a job. multiusuario is the job's current value: 0 becomes
        // 1, while 1 becomes 0 only when at most one user is assigned. The change is made after
        // locking row 1 of Bloqueo with SELECT ... FOR UPDATE, and the acting user is then
        // recorded on that row.
        String funcion = this.getClass().getName() + ".cambiarMultiusuarioTrabajo";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        ResultSet rs = null;
        int nuevoMultiusuario = 0;
        boolean existe = false;
        boolean cambio = false;
        String sql = "SELECT 1 FROM ColaTrabajo WHERE idColaTrabajo = " + idColaTrabajo;
        try {
            // Comprobar si el trabajo está en la cola.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // A job that is no longer in ColaTrabajo produces an error response and no change.
            if (rs.next()) {
                existe = true;
            }

            if (existe) {
                // Se bloquea la fila de Bloqueo.
                sql = "SELECT idBloqueo FROM Bloqueo WHERE idBloqueo = 1 FOR UPDATE";
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                // If Bloqueo row 1 is missing, cambio stays false and nothing changes, with no
                // error reported.
                if (rs.next()) {
                    cambio = true;
                }
                // Switching from multi-user to single-user is refused when more than one user is
                // assigned; for example, 2 assignments return the error message.
                if (cambio && multiusuario == 1) {
                    sql = "SELECT count(*) as total \n" +
                            " FROM ColaTrabajoUsuario  \n" +
                            " WHERE idColaTrabajo = " + idColaTrabajo;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs = st.executeQuery();
                    if (rs.next()) {
                        if (rs.getInt("total") > 1) {
                            cambio = false;
                            r.respuestaError("Hay más de un Usuario Asignado al trabajo. \n No se puede cambiar a un solo Usuario");
                        }
                    }
                }
                if (cambio) {
                    // Se invierte el indicador de multiusuario y se registra el usuario en el bloqueo
                    if (multiusuario == 0) nuevoMultiusuario = 1;
                    sql = "Update ColaTrabajo set MultiUsuario = " + nuevoMultiusuario + " where idColaTrabajo = " + idColaTrabajo;
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                    sql = "UPDATE Bloqueo SET idUsuario = " + idUsuario + " WHERE idBloqueo = 1";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    st.executeUpdate();
                }
            } else
                r.respuestaError("El trabajo que deseaba asignar usuario ya no está en la cola");
        } catch (SQLException ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + ": No se ha modificado el multiusuario del trabajo.\n" + ex.getMessage());
        } catch (Exception ex) {
            r.respuestaError(ex.getMessage());
            System.out.println(funcion + " -> " + ex.getMessage());
        } finally {
            try {
                if (st != null) st.close();
                if (rs != null) rs.close();
            } catch (SQLException ignored) {
            }
        }
        return r;
    }

    public static es.landezo.ittws.controllers.entities.ColaTrabajo rellenaColaTrabajo(ResultSet rs, String prefijo) {
        // Maps one ColaTrabajo row onto the entity, reading each column as prefix plus column
        // name. Prefix ct reads ctidCola as produced by SQL_COLA_TRABAJO, and an empty prefix
        // reads plain columns. Dates are read with getDate, so the time of day is dropped. On an
        // SQLException the partly filled object is returned.
        es.landezo.ittws.controllers.entities.ColaTrabajo colaTrabajo = new es.landezo.ittws.controllers.entities.ColaTrabajo();
        try {
            colaTrabajo.setIdColaTrabajo(rs.getInt(prefijo + "idColaTrabajo"));
            colaTrabajo.setIdCola(new Cola(rs.getInt(prefijo + "idCola")));
            colaTrabajo.setIdTrabajo(rs.getInt(prefijo + "idTrabajo"));
            colaTrabajo.setIdTipoTrabajo(rs.getInt(prefijo + "idTipoTrabajo"));
            colaTrabajo.setDescripcion(rs.getString(prefijo + "descripcion"));
            colaTrabajo.setPrioridad(rs.getShort(prefijo + "prioridad"));
            colaTrabajo.setOrdenEnCola(rs.getInt(prefijo + "ordenEnCola"));
            colaTrabajo.setIdUsuarioAsignado(rs.getInt(prefijo + "idUsuarioAsignado"));
            colaTrabajo.setFechaAsignacion(rs.getDate(prefijo + "fechaAsignacion"));
            colaTrabajo.setFechaInicioTrabajo(rs.getDate(prefijo + "fechaInicioTrabajo"));
            colaTrabajo.setFechaFinTrabajo(rs.getDate(prefijo + "fechaFinTrabajo"));
            colaTrabajo.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            colaTrabajo.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            colaTrabajo.setMultiUsuario(rs.getShort(prefijo + "multiUsuario"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return colaTrabajo;
    }

    public List<es.landezo.ittws.controllers.entities.ColaTrabajo> getColasTrabajoSinExpedicion(int idCentro) {
        // Jobs in splitting type 2 queues of the centre whose idTrabajo has no Expedicion. ct.*
        // gives unprefixed columns, so rellenaColaTrabajo is called with an empty prefix. Errors
        // go to the configuration's log.
        String funcion = "getIdsPedidosEnColaTrabajoSinExpedicion";

        List<es.landezo.ittws.controllers.entities.ColaTrabajo> l = new ArrayList<>();
        try {
            String sql = "select ct.* from Cola c\n" +
                    "inner join ColaTrabajo ct on c.idCola=ct.idCola\n" +
                    "left join Expedicion e on e.idPedidoSalida=ct.idTrabajo\n" +
                    "where c.idCentro=? and c.idcolatipo=2 and c.dividirPedido=1 and e.idExpedicion is null";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setInt(1, idCentro);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaColaTrabajo(rs, ""));
                    }
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error(funcion + ": " + ex.getMessage());
        }
        return l;
    }

    public List<String> getUsuariosLogeadosPDA() {
        // Distinct user ids that have a UsuarioDispositivo row, returned as strings.
        List<String> l = new ArrayList<>();
        try {
            String sql = "SELECT distinct(idUsuario)\n" +
                    "FROM UsuarioDispositivo;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rs.getString("idUsuario"));
                    }
                }
            }
        } catch (SQLException ex) {
            conf.getLog().error("getUsuariosLogeadosPDA: " + ex.getMessage());
        }
        return l;
    }

	
	/// getDatosColaTrabajoExcel: obtiene los datos para generar el Excel de cola trabajo
	public List<ColaTrabajo> getDatosColaTrabajoExcel(int idCola, int idColaRegla) {
		// Rows for an export, one per article line of every job in rule idColaRegla of the queue.
		// Each row has the order header, third party, expedition and converted pending amounts,
		// sorted by order and then article. An order with several expeditions outside states 1 and
		// 2 repeats its lines once per expedition.
		List<ColaTrabajo> l = new ArrayList<>();
		
		String col_tercero_nombre = "razon_social";
		if (conf.ConfiguracionValorInteger("tercero_preferencia_nombre") == 0) {
			col_tercero_nombre = "nombre_comercial";
		}
		String campo_cajas =" ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU2.conversion = 0, 0, if(AU2.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU2.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU2.conversion)) , 2) ), 0) as TotalCajas ";
		String campo_retractiles =" ifnull(if(PSL.unidad1 < PSL.serv_unidad1, 0, ROUND( if(AU3.conversion = 0, 0, if(AU3.operacion = '/', (PSL.unidad1 - PSL.serv_unidad1) / AU3.conversion, (PSL.unidad1 - PSL.serv_unidad1) * AU3.conversion)) , 2) ), 0) as TotalRetractiles ";
		Integer unidad1 = null;
		Integer unidad2 = null;
		
		try {
			String leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
									"AU2.idUnidad = null \n" ;
			String leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
									"AU3.idUnidad = null \n" ;
			
			// Obtenemos Unidad1 (Cajas)
			String sql = Comun.getIdUnidad(2);
			// Unit lookups for boxes and shrink-wraps, as in the other readers; each id found
			// binds its join.
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				unidad1 = rs.getInt("idUnidad");
			}
			// Si tenemos unidad1 
			if (unidad1 != null) {
				leftJoinUnidadCajas = "LEFT JOIN ArticuloUnidad AU2 ON AU2.idArticulo = PSL.idArticulo and \n" +
											"AU2.idUnidad = " + unidad1 + " \n" ;
			}
			
			// Obtenemos Unidad2 (Retractiles)
			sql = Comun.getIdUnidad(5);
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			if (rs.next()) {
				unidad2 = rs.getInt("idUnidad");
			}
			// Si tenemos unidad2 
			if (unidad2 != null) {
				leftJoinUnidadRetractiles = "LEFT JOIN ArticuloUnidad AU3 ON AU3.idArticulo = PSL.idArticulo and \n" +
											"AU3.idUnidad = " + unidad2 + " \n" ;
			}
			
			
			// The INNER JOIN on PedidoSalida drops rule lines that match no order line.
			sql = "SELECT  A.idArticulo,A.referencia,A.descripcion, A.codigo_barras, PSL.unidad1, PSL.serv_unidad1, ifnull(AT.nombre,'') as nombre_agencia, \n" +
					campo_cajas + ", \n" +
					campo_retractiles + ", \n" +
					" CT.prioridad, PS.idPedidoSalida, concat_ws('/', PS.serie, PS.numero) as serieNumero, PS.fecha as fechaPedido, PS.fechaServicio, T." + col_tercero_nombre + " as nombreTercero, TC.nombre as nombreTerceroCentro, \n" +
				    " ifnull(E.idExpedicion, 0) as idExpedicion, ifnull(E.idCarga, 0) as idCarga, PS.pedidoERP, PS.idTercero, PS.idTerceroCentro, CT.fechaCreacion, if(PS.idTipoPedido = 1, T.cod_proveedor, T.cod_cliente) as codigoERP, CRT.idColaTrabajo \n" + 
				    " FROM ColaTrabajo CT \n" + 
				    " LEFT JOIN  ColaReglaTrabajo CRT on CT.idColaTrabajo = CRT.idColaTrabajo  \n" + 
				    " LEFT JOIN ColaReglaTrabajoLinea CRTL on CRT.idColaReglaTrabajo = CRTL.idColaReglaTrabajo \n" + 
				    " LEFT JOIN Articulo A on A.idArticulo = CRTL.idArticulo \n" + 
				    " LEFT JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = CT.idTrabajo and \n" + 
				    " PSL.idArticulo = CRTL.idarticulo \n" +
				    leftJoinUnidadCajas + leftJoinUnidadRetractiles +
				    " INNER JOIN PedidoSalida PS on PS.idPedidoSalida = PSL.idPedidoSalida\n" + 
				    " LEFT JOIN Tercero T on T.idTercero = PS.idTercero\n" + 
				    " LEFT JOIN TerceroCentro TC on TC.idTercero = PS.idTercero and \n" + 
				    " TC.idTerceroCentro = PS.idTerceroCentro \n" + 
				    " LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = PS.idAgenciaTransporte \n" +
				    " LEFT JOIN Expedicion E on E.idPedidoSalida = PS.idPedidoSalida  and \n" + 
				    "                           not (E.estado in (1,2)) \n" + 
				    " WHERE CRT.idCola = " + idCola + " and CRT.idColaRegla = " + idColaRegla + " \n" +
				    " ORDER BY PSL.idPedidoSalida, A.idArticulo" ;	
			st = conf.getConexion().getConexion().prepareStatement(sql);
			rs = st.executeQuery();
			while(rs.next()) {
				ColaTrabajo ct = new ColaTrabajo();
				ct.setIdArticulo(rs.getString("idArticulo"));
				ct.setDescripcionArticulo(rs.getString("descripcion"));
				ct.setReferenciaArticulo(rs.getString("referencia"));
				ct.setCodigoBarrasArticulo(rs.getString("codigo_barras"));
				ct.setPedido(rs.getInt("unidad1"));
				ct.setServido(rs.getInt("serv_unidad1"));
				ct.setTotalCajas(rs.getBigDecimal("totalCajas"));
	            ct.setTotalRetractiles(rs.getBigDecimal("totalRetractiles"));
				ct.setPrioridad(rs.getShort("prioridad"));
				ct.setPedidoSalida(new es.landezo.ittws.controllers.entities.PedidoSalida(Integer.valueOf(rs.getInt("idPedidoSalida"))));
				// serie receives serie and numero joined by /, for example A/125.
				ct.getPedidoSalida().setSerie(rs.getString("serieNumero"));
				ct.getPedidoSalida().setFecha(rs.getTimestamp("fechaPedido"));
				ct.getPedidoSalida().setFechaServicio(rs.getTimestamp("fechaServicio"));
				ct.getPedidoSalida().setIdTercero(new Tercero(rs.getInt("idTercero")));
				ct.getPedidoSalida().getIdTercero().setRazonSocial(rs.getString("nombreTercero"));
				ct.getPedidoSalida().setIdTerceroCentro(new TerceroCentro(Integer.valueOf(rs.getInt("idTerceroCentro"))));
				ct.getPedidoSalida().getIdTerceroCentro().setNombre(rs.getString("nombreTerceroCentro"));
				ct.getPedidoSalida().setPedidoERP(rs.getString("pedidoERP"));
				// codigoERP is the supplier code for order type 1 and the customer code otherwise;
				// it is stored in codProveedor in both cases.
				ct.getPedidoSalida().getIdTercero().setCodProveedor(rs.getString("codigoERP"));
				ct.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
				ct.setIdColaTrabajo(rs.getInt("idColaTrabajo"));
				ct.setIdExpedicion(rs.getInt("idExpedicion"));
				ct.setNombreAgenciaTransporte(rs.getString("nombre_agencia"));
				l.add(ct);
			}
		} catch (SQLException e) {
			// Errors are printed with the method name, and the rows mapped so far are returned.
			System.out.println("getDatosColaTrabajoExcel -> " + e.getMessage());
		}
		return l;
	}
	
	public List<Cola> getColasSeleccionar(int idTipoCola, int idCentro, int idAlmacen, int idCola, boolean controlDividirPedido, int dividirPedido) {
		// Queues in the centre other than idCola. controlDividirPedido adds a dividirPedido
		// filter, and an idAlmacen above 0 limits the warehouse. Any idTipoCola other than 5 keeps
		// type 5 plus that type; for example, 2 gives types 5 and 2, while 5 keeps every type.
		List<Cola> l = new ArrayList<>();
		String sql = "SELECT idCola, Descripcion " +
				"\nFROM Cola \n" +
				" WHERE idCentro = " + idCentro + " \n" + 
				" AND idCola <> " + idCola + " \n" ;
		if (controlDividirPedido) {
			sql += " AND dividirPedido = " + dividirPedido + " \n";
		}
		if (idAlmacen > 0) {
			sql += " AND idAlmacen = "+ idAlmacen +" \n";
		}
		
		if(idTipoCola != 5){
			sql += " AND (idColaTipo = 5 or idColaTipo = "+idTipoCola+" ) ";
		}
		
		sql += " ORDER BY Descripcion";
		
		try {
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Cola c = new Cola();
				c.setIdCola(rs.getInt("idCola"));
				c.setDescripcion(rs.getString("Descripcion"));
				l.add(c);
			}
		} catch (SQLException e) {
			System.out.println("getColasSeleccionar -> " + e.getMessage());
		}
		return l;
	}
	
	public List<ColaCalleSalida> getColasUbicacionSalida(int idCola) {
		// Exit streets of a queue, with names and numHuecos, the count of type-9 locations in
		// estado 0 on that street, ordered by the configured orden.
		List<ColaCalleSalida> l = new ArrayList<>();
		String sql = "SELECT CCS.*,  CA.nombre as nombreAlmacen, Z.nombre as nombreZona, \n" + 
				"   C.etiqueta as etiquetaCalle, C.nombre as nombreCalle, \n" + 
				"   ifnull( (SELECT count(*) as totalHuecosSalida \n" + 
				"   FROM Hueco H \n" + 
				"   WHERE H.idCentro = CCS.idCentro and \n" + 
				"   H.idAlmacen = CCS.idAlmacen and \n" + 
				"   H.idZona = CCS.idZona and \n" + 
				"   H.idCalle = CCS.idCalle and \n" + 
				"   H.tipoHueco = 9 and \n" + 
				"   H.idEstadoHueco = 0) , 0) as numHuecos \n" + 
				"   FROM ColaCalleSalida CCS \n" + 
				"   INNER JOIN Calle C on C.idCentro = CCS.idCentro and \n" + 
				"   C.idAlmacen = CCS.idAlmacen and \n" + 
				"   C.idZona = CCS.idZona and \n" + 
				"   C.idCalle = CCS.idCalle \n" + 
				"   INNER JOIN Zona Z on Z.idCentro = CCS.idCentro and \n" + 
				"   Z.idAlmacen = CCS.idAlmacen and \n" + 
				"   Z.idZona = CCS.idZona \n" + 
				"   INNER JOIN CentroAlmacen CA on CA.idCentro = CCS.idCentro and \n" + 
				"   CA.idAlmacen = CCS.idAlmacen \n" + 
				"   WHERE  CCS.idCola = " + idCola + " \n" + 
				"   ORDER BY CCS.idCola, CCS.orden, CCS.idCentro, CCS.idAlmacen, CCS.idZona, CCS.idCalle ";
		
		try {
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				ColaCalleSalida c = new ColaCalleSalida();
				c.setIdAlmacen(rs.getInt("idAlmacen"));
				c.setNombreAlmacen(rs.getString("nombreAlmacen"));
				c.setIdZona(rs.getInt("idZona"));
				c.setNombreZona(rs.getString("nombreZona"));
				c.setIdCalle(rs.getInt("idCalle"));
				c.setEtiquetaCalle(rs.getString("etiquetaCalle"));
				c.setNombreCalle(rs.getString("nombreCalle"));
				c.setNumUbicSalida(rs.getInt("numHuecos"));
				c.setOrden(rs.getInt("orden"));
				l.add(c);
			}
		} catch (SQLException e) {
			System.out.println("getColasUbicacionSalida -> " + e.getMessage());
		}
		return l;
	}

	public Respuesta addColaCalleSalida(ColaCalleSalida c, int idCola, int idCentro) {
		// INSERT IGNORE turns a repeated street into a silent no-op that still reports success.
		String funcion = this.getClass().getName() + ".addColaCalleSalida";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		try {
			st = conf.getConexion().getConexion().prepareStatement("INSERT IGNORE INTO ColaCalleSalida (idCola, idCentro, idAlmacen, idZona, idCalle, orden) " +
																				"VALUES (?, ?, ?, ?, ?, ?) ");
			st.setInt(1, idCola);
			st.setInt(2, idCentro);
			st.setInt(3, c.getIdAlmacen());
			st.setInt(4, c.getIdZona());
			st.setInt(5, c.getIdCalle());
			st.setInt(6, c.getOrden());
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha añadido la Cola Regla.\n" + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		} finally {
			try {
				if (st != null) st.close();
			} catch (SQLException e) {}
		}
		
		return r;
	}

	public Respuesta deleteColaCalleSalida(int idCola) {
		// Removes every exit street of the queue.
		String funcion = this.getClass().getName() + ".deleteColaCalleSalida";
		Respuesta r = new Respuesta();
		
		PreparedStatement st = null;
		try {
			st = conf.getConexion().getConexion().prepareStatement("DELETE FROM ColaCalleSalida WHERE idCola=" + idCola);
			st.executeUpdate();
		} catch (SQLException e) {
			r.respuestaError(funcion + ": No se ha borrado la Cola Regla.\n" + e.getMessage());
			System.out.println(funcion + ": No se ha borrado la Cola Regla.\n" + e.getMessage());
		} catch (Exception e) {
			r.respuestaError(funcion + ": " + e.getMessage());
			System.out.println(funcion + " -> " + e.getMessage());
		} finally {
			try {
				if (st != null) st.close();
			} catch (SQLException e) {}
		}
		
		return r;
	}
	
	public List<ColaClasificacion> getColaClasificacion() {
		// All queue classifications. Errors go to the configuration's log, and an empty or partial
		// list is returned.
		String funcion = "getColaClasificacion";
		List<ColaClasificacion> l = new ArrayList<>();
		try {
			PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM ColaClasificacion");
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				ColaClasificacion cc = new ColaClasificacion();
				cc.setIdColaClasificacion(rs.getInt("idColaClasificacion"));
				cc.setDescripcion(rs.getString("descripcion"));
				l.add(cc);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			conf.getLog().error(funcion + ": " + e.getMessage());
		}
		return l;
	}
}
