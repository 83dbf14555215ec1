/*
 * Reads imported customer orders, their lines and the distinct FormaDePago values through the
 * connection held by the shared Configuracion; none of the methods writes. The order list builds
 * its SQL from optional state and date filters and a chosen sort. Each query closes its statement
 * and result set through try-with-resources. Rows become entities through the two static mappers,
 * which other queries can reuse by passing a column prefix. On a SQLException a method prints the
 * message and returns the rows collected so far, possibly none.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ImpPedidoCliente;
import es.landezo.ittws.controllers.entities.ImpPedidoClienteLin;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class ImpPedidoClienteController {

    private Configuracion conf;

    public ImpPedidoClienteController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene pedidos de cliente según filtros.
     * @param fechaIni inicio de fecha
     * @param fechaFin fin de fecha
     * @param estado 0=no importado, 1=importado, 2=con errores,-1=todos
     * @param tipoOrder 0=fecha,1=serie,2=fecha_importacion,3=fechaCreacion,4=Serie pedido salida, otro valor=order por defecto
     * @return ArrayList de ImpPedidoCliente
     */
    public List<ImpPedidoCliente> getImpPedidosCliente(Date fechaIni, Date fechaFin, int estado, int tipoOrder) {
        List<ImpPedidoCliente> lista = new ArrayList<>();
        // texto_estado is derived from importado by the CASE, and the mapper reads the
        // nombre_centro and nombre_almacen aliases. The left joins keep orders with no Centro,
        // CentroAlmacen or PedidoSalida match, leaving those columns NULL. WHERE 1 = 1 lets each
        // filter below begin with AND.
        String sql = " select P.idImpPedidoCliente, P.serie, P.numero, P.fecha, P.cliente, P.idCentro, C.nombre as nombre_centro, \n" +
                "        P.idAlmacen, A.nombre as nombre_almacen, P.importado, P.fecha_importacion, P.fechaCreacion, \n" +
                "        (case when P.importado = 0 then 'No Importado' \n" +
                "              when P.importado = 1 then 'Ya Importado'\n" +
                "              when P.importado = 2 then 'Con Errores '\n" +
                "        else ltrim('') end) as texto_estado, P.erroresImportacion, P.idPedidoSalida, \n" +
                "        P.destinatario_suReferencia as pedido, 0 as sel, P.pedidoERP, P.idAlmacen, A.nombre as nombreAlmacen, \n" +
                "        P.idCentro, C.nombre as nombreCentro \n" +
                " from ImpPedidoCliente P \n" +
                " left join Centro C on P.idCentro = C.idCentro \n" +
                " left join CentroAlmacen A on P.idCentro = A.idCentro and P.idAlmacen = A.idAlmacen \n" +
                " left join PedidoSalida PE on P.idPedidoSalida = PE.idPedidoSalida \n" +
                " WHERE 1 = 1 \n";

        // En caso de filtrar, se añade a la sql la cláusula WHERE correspondiente
        if (estado != -1) {
            sql += "AND P.importado = " + estado + "\n";
        }
        // date() drops the time of P.fecha, so both bounds count whole days: passing the same day
        // as fechaIni and fechaFin returns every order of that day whatever its hour. A null bound
        // leaves that side open.
        if (fechaIni != null) {
            sql += " and date(P.fecha) >= '" + Fecha.formateaFechaEng(fechaIni) + "' \n";
        }
        if (fechaFin != null) {
            sql += " and date(P.fecha) <= '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
        }
        // Grouping by serie and numero yields one row per order even when the joins match several
        // rows.
        sql += " GROUP BY P.serie, P.numero \n";

        // Cases 0 to 3 break ties by serie and numero; for tipoOrder 2, orders imported at the
        // same moment come out by serie, then numero. Case 4 sorts by the linked PedidoSalida,
        // whose keys are NULL for orders without one. Any other value adds no ORDER BY.
        switch (tipoOrder) {
            case 0:
                sql += "ORDER BY P.fecha, P.serie, P.numero \n";
                break;
            case 1:
                sql += "ORDER BY P.serie, P.numero \n";
                break;
            case 2:
                sql += "ORDER BY P.fecha_importacion, P.serie, P.numero \n";
                break;
            case 3:
                sql += "ORDER BY P.fechaCreacion, P.serie, P.numero \n";
                break;
            case 4:
                sql += "ORDER BY PE.serie, PE.numero \n";
                break;
            default:
                break;
        }

        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()
        ) {
            while (rs.next()) {
                lista.add(rellenaImpPedidoCliente(rs, ""));
            }

        } catch (SQLException e) {
            System.out.println("getImpPedidosCliente -> " + e.getMessage());
        }

        return lista;
    }

    /**
     * select * supplies the sixteen columns the line mapper reads by name. JDBC matches column
     * labels case-insensitively, so lowercase spellings such as idimpPedidoCliente still resolve.
     */
    public List<ImpPedidoClienteLin> getImpPedidoClienteLineas(int idImpPedidoCliente) {
        List<ImpPedidoClienteLin> lista = new ArrayList<>();
        String sql = "select * \n" +
                "from ImpPedidoClienteLin\n" +
                "where idImpPedidoCliente = " + idImpPedidoCliente + " \n" +
                "order by linea;";
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()
        ) {
            while (rs.next()) {
                lista.add(rellenaImpPedidoClienteLin(rs, ""));
            }

        } catch (SQLException e) {
            System.out.println("getImpPedidoClienteLineas -> " + e.getMessage());
        }

        return lista;
    }

    /**
     * Totals the units sent per order line in one expedition: GROUP BY 1 groups on
     * idImpPedidoClienteLin, the first selected column, and sum adds its served rows, so two rows
     * of 3 and 2 units give 5. Lines with no served row in that expedition are absent, since the
     * inner join starts from the served rows.
     */
    public List<ImpPedidoClienteLin> getImpPedidoClienteLineasByExpedicion(int idExpedicion) {
        List<ImpPedidoClienteLin> lista = new ArrayList<>();
        String sql = "SELECT IPCL.idImpPedidoClienteLin,IPCL.linea, \n" +
                "                                 IPCL.Articulo as idArticulo,\n" +
                "                                 ifnull(sum(IPCLS.unidades_enviadas),0) as unidades_enviadas\n" +
                "                             FROM ImpPedidoClienteLinServido IPCLS \n" +
                "                                inner JOIN ImpPedidoClienteLin IPCL ON IPCLS.idImpPedidoClienteLin = IPCL.idImpPedidoClienteLin \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
                "                             WHERE IPCLS.idExpedicion = " + idExpedicion + "\n" +
                "                             GROUP BY 1 \n" +
                "                             ORDER BY IPCL.linea";
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()
        ) {
            // The entity is filled by hand because the shared line mapper would look for columns
            // this query does not select.
            while (rs.next()) {
                ImpPedidoClienteLin ipc = new ImpPedidoClienteLin();
                ipc.setLinea(rs.getLong("linea"));
                ipc.setArticulo(rs.getString("idArticulo"));
                ipc.setUnidadesEnviadas(rs.getBigDecimal("unidades_enviadas"));
                lista.add(ipc);
            }

        } catch (SQLException e) {
            System.out.println("getImpPedidoClienteLineas -> " + e.getMessage());
        }

        return lista;
    }

    /**
     * NULL values are excluded along with blank ones, because trim(NULL) <> '' is NULL rather than
     * true. Each value is wrapped in an otherwise unset ImpPedidoCliente.
     */
    public List<ImpPedidoCliente> getImpPedidoClienteFormaPago() {
        List<ImpPedidoCliente> lista = new ArrayList<>();
        String sql = "SELECT DISTINCT FormaDePago \n" +
                " FROM ImpPedidoCliente \n" +
                " WHERE trim(FormaDePago) <> ''";
        try (
                PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()
        ) {
            while (rs.next()) {
                ImpPedidoCliente ipc = new ImpPedidoCliente();
                ipc.setFormaDePago(rs.getString("FormaDePago"));
                lista.add(ipc);
            }

        } catch (SQLException e) {
            System.out.println("getImpPedidoClienteFormaPago -> " + e.getMessage());
        }

        return lista;
    }

    /**
     * The labels must match the aliases of getImpPedidosCliente, such as texto_estado. fecha is
     * read with getDate and keeps only the date, while fecha_importacion and fechaCreacion keep
     * their time. An order without PedidoSalida gets idPedidoSalida 0, since getInt returns 0 for
     * NULL. A missing label stops the copying there, and the partly filled entity is still
     * returned.
     */
    public static ImpPedidoCliente rellenaImpPedidoCliente(ResultSet rs, String prefijo) {
        ImpPedidoCliente entidad = new ImpPedidoCliente();
        try {
            entidad.setIdImpPedidoCliente(rs.getInt(prefijo + "idImpPedidoCliente"));
            entidad.setSerie(rs.getString(prefijo + "serie"));
            entidad.setNumero(rs.getInt(prefijo + "numero"));
            entidad.setFecha(rs.getDate(prefijo + "fecha"));
            entidad.setCliente(rs.getString(prefijo + "cliente"));
            entidad.setIdCentro(rs.getInt(prefijo + "idCentro"));
            entidad.setNombreCentro(rs.getString(prefijo + "nombre_centro"));
            entidad.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            entidad.setNombreAlmacen(rs.getString(prefijo + "nombre_almacen"));
            entidad.setImportado(rs.getShort(prefijo + "importado"));
            entidad.setFechaImportacion(rs.getTimestamp(prefijo + "fecha_importacion"));
            entidad.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
            entidad.setEstado(rs.getString(prefijo + "texto_estado"));
            entidad.setErroresImportacion(rs.getString(prefijo + "erroresImportacion"));
            entidad.setIdPedidoSalida(rs.getInt(prefijo + "idPedidoSalida"));
            entidad.setPedidoERP(rs.getString(prefijo + "pedidoERP"));

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return entidad;
    }

    /**
     * The parent order is an ImpPedidoCliente built by its constructor from the idimpPedidoCliente
     * value, with no further query. NULL amounts stay null through getBigDecimal, while linea and
     * prioritario become 0. Failures behave as in the order mapper.
     */
    public static ImpPedidoClienteLin rellenaImpPedidoClienteLin(ResultSet rs, String prefijo) {
        ImpPedidoClienteLin entidad = new ImpPedidoClienteLin();
        try {
            entidad.setArticulo(rs.getString(prefijo + "articulo"));
            entidad.setDescripcion(rs.getString(prefijo + "descripcion"));
            entidad.setIdimpPedidoCliente(new ImpPedidoCliente(rs.getInt(prefijo + "idimpPedidoCliente")));
            entidad.setIdimpPedidoClienteLin(rs.getInt(prefijo + "idimpPedidoClienteLin"));
            entidad.setLinea(rs.getLong(prefijo + "linea"));
            entidad.setObservaciones(rs.getString(prefijo + "observaciones"));
            entidad.setPrioritario(rs.getShort(prefijo + "prioritario"));
            entidad.setPvp(rs.getBigDecimal(prefijo + "pvp"));
            entidad.setPvr(rs.getBigDecimal(prefijo + "pvr"));
            entidad.setReferencia(rs.getString(prefijo + "referencia"));
            entidad.setUnidad1(rs.getBigDecimal(prefijo + "unidad1"));
            entidad.setUnidades(rs.getBigDecimal(prefijo + "unidades"));
            entidad.setUnidadesEnviadas(rs.getBigDecimal(prefijo + "unidades_enviadas"));
            entidad.setUnidadesdevolucionERP(rs.getBigDecimal(prefijo + "unidades_devolucion_ERP"));
            entidad.setUnidadesenviadasERP(rs.getBigDecimal(prefijo + "unidades_enviadas_ERP"));
            entidad.setUnidadesenviadasERPsalida(rs.getBigDecimal(prefijo + "unidades_enviadas_ERP_salida"));


        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return entidad;
    }
}
