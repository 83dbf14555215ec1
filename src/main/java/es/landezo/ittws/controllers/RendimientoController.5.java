package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.UsuarioRendimiento;
import es.landezo.ittws.controllers.entities.UsuarioRendimientoDetalleLinea;
import es.landezo.ittwscomun.Configuracion;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class RendimientoController {

    private final Configuracion conf;

    /**
     * Returns null when no row matches or the query fails. The idUsuario argument is compared
     * against idHuecoTipologiaRendimiento, not a user id, and mostrarPonderacion is not read here.
     */
    public Float getPonderacionTipologiaInventario(Integer idUsuario, boolean mostrarPonderacion) {
        Float ponderacion = null;

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql = "select ponderacionInventario from  HuecoTipologiaRendimiento WHERE idHuecoTipologiaRendimiento=" + idUsuario;
            try (ResultSet rs = st.executeQuery(sql)) {
                if (rs.next()) {
                    ponderacion = rs.getFloat("ponderacionInventario");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return ponderacion;
    }

    public List<UsuarioRendimiento> getRendimientoUsuario(Date inicio, Date fin, long idUsuario, int idTareaTipo, int noComputable, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> resultado = new ArrayList<UsuarioRendimiento>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql2;
            // Task type 1000 acts as a group selector: with noComputable 0 it matches every type
            // from 1000 up flagged computable; with 1 it matches the non-computable ones plus
            // types 8 and 9. Any other combination, including 1000 with a noComputable other than
            // 0 or 1, filters on the exact type.
            if (idTareaTipo == 1000 && noComputable == 0) {
                sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
            } else if (idTareaTipo == 1000 && noComputable == 1) {
                sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            } else {
                sql2 = "r.idtareatipo=" + idTareaTipo;
            }

            // Rows are grouped per day, and the date is returned twice under the idusuario and
            // nombre aliases, once as dd/MM/yyyy for display and once as yyyy/MM/dd, so the shared
            // row mapper can be reused. Missing ponderacion counts as 1, so a day with no weights
            // averages to 1.
            String sql = "select DATE_FORMAT(r.fecha, '%d/%m/%Y') AS idusuario, u.username AS username, DATE_FORMAT(r.fecha, '%Y/%m/%d') AS nombre, '' AS apellidos, sum(r.lineas) as lineas,sum(r.unidades) as unidades,sum(r.segundos) as segundos,sum(r.segundosEntreTareas) as segundosEntreTareas,count(*) as numeroTareas,ctr.lineasHoraObjetivo, \n"
                    + "ifnull(avg(ifnull(r.ponderacion,1)),1) as ponderacion  from  Rendimiento r INNER JOIN Usuario u on r.idUsuario=u.idUsuario and u.baja = 0 \n";
            // This clause is appended before the LEFT JOINs on purpose: it becomes part of the
            // INNER JOIN condition on Usuario, which is still open at that point.
            if (!mostrarUsuariosSinRendimientos) {
                sql += "and u.sinRendimientos = 0 \n";
            }
            sql += "LEFT JOIN Persona p on u.idPersona=p.idPersona LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo LEFT JOIN CentroTareaRatio ctr on ctr.idTareaTipo = r.idTareaTipo \n"
                    + "WHERE " + sql2 + " and u.idUsuario=" + idUsuario + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' group by r.fecha";
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimiento2(rs, mostrarPonderacion));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    public List<UsuarioRendimiento> getRendimientoDetalle(Date inicio, Date fin, int idTareaTipo, int noComputable, int idUsuario, boolean mostrarPonderacion) {
        List<UsuarioRendimiento> resultado = new ArrayList<UsuarioRendimiento>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql2;
            if (idTareaTipo == 1000 && noComputable == 0) {
                sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
            } else if (idTareaTipo == 1000 && noComputable == 1) {
                sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            } else {
                // Outside the 1000 group, task type 2 also pulls type 18, so for example
                // idTareaTipo 2 yields "r.idtareatipo in (2,18)" while 5 yields "in (5)".
                sql2 = "r.idtareatipo in (" + ((idTareaTipo == 2) ? ("2,18") : (idTareaTipo)) + ")";
            }

            // One row per task, not aggregated; the nested ifnull reduces to treating a null
            // ponderacion as 1.
            String sql = "select r.idTarea,r.idTareaTipo,r.idusuario,r.inicio,r.fin,r.lineas as lineas,r.unidades as unidades,r.segundos as segundos,r.segundosEntreTareas as segundosEntreTareas,ifnull(ifnull(r.ponderacion,1),1) as ponderacion  from  Rendimiento r LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo WHERE " + sql2 + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' and r.idUsuario=" + idUsuario;

            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimiento3(rs, "", mostrarPonderacion));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Reads RendimientoPorTipologia. The idUsuario argument filters on
     * idHuecoTipologiaRendimiento, so this lists per user the totals for one tipologia, ordered by
     * first name.
     */
    public List<UsuarioRendimiento> getRendimientoTipologiaDetalle(Date inicio, Date fin, int idTareaTipo, int noComputable, int idUsuario, boolean mostrarPonderacion, boolean mostrarUsuariosSinRendimientos) {
        List<UsuarioRendimiento> resultado = new ArrayList<UsuarioRendimiento>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {
            String sql2;
            if (idTareaTipo == 1000 && noComputable == 0) {
                sql2 = "r.idtareatipo>=1000 and nocomputable=0 ";
            } else if (idTareaTipo == 1000 && noComputable == 1) {
                sql2 = "((r.idtareatipo>=1000 and nocomputable=1) or r.idtareatipo in (8,9) ) ";
            } else {
                sql2 = "r.idtareatipo=" + idTareaTipo;
            }

            // The ponderacion column is not aggregated while the query groups by r.idUsuario, so
            // the value comes from some row of each group rather than an average.
            String sql = "select r.idusuario,u.username,p.nombre,p.apellidos,r.inicio,r.fin,SUM(r.lineas) AS lineas,SUM(r.unidades) AS unidades,SUM(r.segundos) AS segundos,SUM(r.segundosEntreTareas) AS segundosEntreTareas,IFNULL(IFNULL(r.ponderacion, 1), 1) AS ponderacion  from  RendimientoPorTipologia r INNER JOIN Usuario u ON r.idUsuario = u.idUsuario and u.baja = 0 \n";
            if (!mostrarUsuariosSinRendimientos) {
                sql += "and u.sinRendimientos = 0 \n";
            }
            // Filtering on htr.idHuecoTipologiaRendimiento in WHERE drops rows with no matching
            // htr, so the LEFT JOIN behaves as an inner join here.
            sql += "LEFT JOIN Persona p ON u.idPersona = p.idPersona LEFT JOIN TareaTipo tt on r.idtareaTipo=tt.idtareaTipo LEFT JOIN HuecoTipologiaRendimiento htr ON htr.idHuecoTipologiaRendimiento = r.idHuecoTipologiaRendimiento WHERE " + sql2 + " AND htr.idHuecoTipologiaRendimiento=" + idUsuario + " and r.fecha between '" + Fecha.formateaFechaEng(inicio) + "' and '" + Fecha.formateaFechaEng(fin) + "' group by r.idUsuario order by p.nombre ASC";
            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimiento4(rs, "", mostrarPonderacion));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Lists the individual movements behind a user's tasks of one type within the timestamp range,
     * or for type 11 the logistic container lines that user created.
     */
    public List<UsuarioRendimientoDetalleLinea> getRendimientoPickingDetalleLineas2(Date inicio, Date fin, int idUsuario, int tareaTipo) {
        List<UsuarioRendimientoDetalleLinea> resultado = new ArrayList<UsuarioRendimientoDetalleLinea>();
        // The defaults supply constant order columns so the select list and the row mapping keep
        // the same shape for task types without order joins.
        String sqlInner = "", sqlPedido = "", sqlPedido2 = ",0 as idExpedicion,'' as seriePedido,0 as numeroPedido, 0 as idPedidoSalida ";
        // The movement filter and the order joins depend on the task type
        switch (tareaTipo) {
            // Only types 1, 2 and 5/16 join Expedicion and PedidoSalida; they also override
            // sqlPedido2 so those columns come from the join instead of the constants.
            case 1:
                sqlInner = " and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (10) ";
                sqlPedido = " left join Expedicion e on e.idExpedicion=dm.idExpedicion left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida ";
                sqlPedido2 = ",dm.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido, e.idPedidoSalida ";
                break;
            case 2:
                sqlInner = " and dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen=15 ";
                sqlPedido = " left join Expedicion e on e.idExpedicion=dm.idExpedicion left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida ";
                sqlPedido2 = ",dm.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido, e.idPedidoSalida ";
                break;
            case 3:
            case 22:
                sqlInner = " and dm.iddocumentomovimientoorigen in(11,16,22) ";
                break;
            case 4:
                sqlInner = " and dm.idadmision<>0  and dm.iddocumentomovimientoorigen=6 ";
                break;
            case 5:
            case 16:
                sqlInner = " and ((dm.idexpedicion<>0  and dm.iddocumentomovimientoorigen in (2,3,4)) or (dm.idexpedicion=0  and dm.iddocumentomovimientoorigen in (16,26) )) ";
                sqlPedido = " left join Expedicion e on e.idExpedicion=dm.idExpedicion left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida ";
                sqlPedido2 = ",dm.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido, e.idPedidoSalida ";
                break;
            case 6:
                sqlInner = " and m.idtipomvto=3 ";
                break;
            case 7:
            case 15:
                sqlInner = " and m.idtipomvto=4 ";
                break;
            // Any other type adds no movement filter, so every movement the user made in the range
            // is listed.
            default:
                break;
        }
        try (Statement st = conf.getConexion().getConexion().createStatement()) {

            // Location labels zero-pad each part by prefixing "0000" and keeping the rightmost
            // digits, so almacen 1, zona 3, calle 12, seccion 4, nivel 2 and hueco A give
            // "01/03/012/04/02A", with "/subhueco" appended only when one exists.
            String sql = "select m.fecha_creacion,a.idArticulo as aidArticulo, a.descripcion as adescripcion,a.referencia as areferencia, \n"
                    + "m.unidad1 as unidades, dm.idAdmision, \n"
                    + "ifnull(if(au.idUnidad is null,m.unidad1,if(au.operacion='/',m.unidad1/au.conversion,m.unidad1*au.conversion) ),0) as cantidadConversion, \n"
                    + "concat(\n"
                    + "right(concat('0000',org_idAlmacen),2),'/',\n"
                    + "right(concat('0000',org_idZona),2),'/',\n"
                    + "right(concat('0000',org_idCalle),3),'/',\n"
                    + "right(concat('0000',org_idSeccion),2),'/',\n"
                    + "concat(right(concat('0000',org_idNivel),2),org_idHueco),\n"
                    + "if(org_idSubhueco = '', '', concat('/',org_idSubHueco))\n"
                    + ") as etiqueta_hueco_origen,\n"
                    + "concat(\n"
                    + "right(concat('0000',dest_idAlmacen),2),'/',\n"
                    + "right(concat('0000',dest_idZona),2),'/',\n"
                    + "right(concat('0000',dest_idCalle),3),'/',\n"
                    + "right(concat('0000',dest_idSeccion),2),'/',\n"
                    + "concat(right(concat('0000',dest_idNivel),2),dest_idHueco),\n"
                    + "if(dest_idSubhueco = '', '', concat('/',dest_idSubHueco))\n"
                    + ") as etiqueta_hueco_destino\n"
                    + sqlPedido2
                    + "from  Movimiento m\n"
                    + "left join Hueco h on m.org_idCentro=h.idCentro and \n"
                    + "                     m.org_idAlmacen=h.idAlmacen and \n"
                    + "                     m.org_idZona=h.idZona and \n"
                    + "                     m.org_idCalle=h.idCalle and \n"
                    + "                     m.org_idSeccion=h.idSeccion and \n"
                    + "                     m.org_idNivel=h.idNivel and \n"
                    + "                     m.org_idHueco=h.idHueco and \n"
                    + "                     m.org_idSubhueco=h.idSubhueco \n"
                    + "inner join  DocumentoMovimiento dm use index(PRIMARY) on m.iddocumentomovimiento=dm.iddocumentomovimiento " + sqlInner + "\n"
                    + sqlPedido
                    + "left join Articulo a on m.idArticulo=a.idArticulo\n"
                    + "LEFT JOIN ArticuloUnidad au on m.idArticulo=au.idArticulo and au.idUnidad=2\n"
                    + "WHERE m.fecha_creacion between '" + Fecha.formateaFechaHoraEng(inicio) + "' and '" + Fecha.formateaFechaHoraEng(fin) + "' and m.idUsuario=" + idUsuario + " order by m.fecha_creacion";
            // Type 11 replaces the movement query entirely, so the filters and joins chosen above
            // are ignored for it.
            if (tareaTipo == 11) {
                sql = " SELECT cl.idCentro,cll.idContenedorLogistico,cll.sscc,cll.fechaCreacion, cll.idExpedicion, cl.fechaCreacion as fechaCreacionLogistico, cl.fechaCierre, E.idPedidoSalida \n"
                        + " FROM ContenedorLogisticoLineas cll\n"
                        + " INNER JOIN ContenedorLogistico cl on cl.idContenedorLogistico=cll.idContenedorLogistico\n"
                        + " LEFT JOIN Expedicion E on E.idExpedicion=cll.idExpedicion \n"
                        + " WHERE cll.fechaCreacion between '" + Fecha.formateaFechaHoraEng(inicio) + "' and '" + Fecha.formateaFechaHoraEng(fin) + "' and cll.idUsuarioCreacion=" + idUsuario + "\n"
                        + " ORDER BY cll.fechaCreacion";
            }

            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    // The branch must match the query chosen above: container rows have no
                    // movement columns for the shared mapper, and movement rows have no sscc.
                    if (tareaTipo == 11) {
                        UsuarioRendimientoDetalleLinea urdl = new UsuarioRendimientoDetalleLinea();
                        urdl.setIdExpedicion(rs.getLong("idExpedicion"));
                        urdl.setFecha(rs.getTimestamp("fechaCreacion"));
                        urdl.setSscc(rs.getString("sscc"));
                        urdl.setIdContenedorLogistico(rs.getString("idContenedorLogistico"));
                        urdl.setFechaCreacionLogistico(rs.getTimestamp("fechaCreacionLogistico"));
                        urdl.setFechaCierre(rs.getTimestamp("fechaCierre"));
                        urdl.setIdPedidoSalida(rs.getLong("idPedidoSalida"));
                        resultado.add(urdl);
                    } else {
                        UsuarioRendimientoDetalleLinea urdl = rellenaUsuarioRendimientoDetalleLinea(rs, "");
                        // idAdmision and idPedidoSalida are read separately because the shared
                        // mapper does not set them. For types without order joins, idPedidoSalida
                        // is the constant 0.
                        urdl.setIdAdmision(rs.getLong("idAdmision"));
                        urdl.setIdPedidoSalida(rs.getLong("idPedidoSalida"));
                        resultado.add(urdl);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Lists the shipment lines that were verified in one task: detail type 17, counting containers
     * verified by the task's user or not assigned to any user (0). Location labels are empty
     * strings because there are no movements here.
     */
    public List<UsuarioRendimientoDetalleLinea> getRendimientoVerificacionPDADetalleLineas(long idTarea) {
        List<UsuarioRendimientoDetalleLinea> resultado = new ArrayList<UsuarioRendimientoDetalleLinea>();

        try (Statement st = conf.getConexion().getConexion().createStatement()) {

            String sql = "select td.fecha_inicio as fecha_creacion,a.idArticulo as aidArticulo, a.descripcion as adescripcion,a.referencia as areferencia,el.unidad1 as unidades,'' as etiqueta_hueco_origen,'' as etiqueta_hueco_destino,e.idExpedicion as idExpedicion,ps.serie as seriePedido,ps.numero as numeroPedido  FROM TareaDetalle td\n"
                    + "inner join Expedicion e on td.idExpedicion=e.idExpedicion\n"
                    + "inner join ExpedicionLinea el on e.idExpedicion=el.idExpedicion\n"
                    + "inner join ExpedicionContenedor ec on e.idExpedicion=ec.idExpedicion and ec.sscc=el.sscc and ec.idUsuarioVerificacion in(0,td.idUsuario)"
                    + "left join PedidoSalida ps on e.idPedidoSalida=ps.idPedidoSalida \n"
                    + "left join Articulo a on el.idArticulo=a.idArticulo\n"
                    + "where td.idtarea=" + idTarea + " and idTareaDetalleTipo=17;";

            try (ResultSet rs = st.executeQuery(sql)) {
                while (rs.next()) {
                    resultado.add(rellenaUsuarioRendimientoDetalleLinea(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return resultado;

    }

    /**
     * Overload that delegates with a fixed false flag and -1 for the two extra parameters of the
     * full version.
     */
    public List<UsuarioRendimiento> getRendimientoDias(Integer idCentro, Date inicio, Date fin, int idTareaTipo, int noComputable, boolean mostrarPonderacion, List<Integer> usuarios, List<Integer> equipos, boolean mostrarUsuariosSinRendimientos) {
        return getRendimientoDias(idCentro, inicio, fin, idTareaTipo, noComputable, false, -1, mostrarPonderacion, usuarios, equipos, mostrarUsuariosSinRendimientos);
    }

}
