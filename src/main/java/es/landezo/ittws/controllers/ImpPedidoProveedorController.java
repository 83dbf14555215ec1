/*
 * Reads supplier-order import records and their lines from the database through the connection
 * held by the shared Configuracion, and turns each result row into an entity.
 * getImpPedidosProveedor builds a filtered, ordered header query joined with centre, warehouse and
 * inbound-order tables, and getImpPedidosProveedorLines fetches the lines of one header. Both hand
 * row mapping to the static rellena methods. SQL errors are printed and never thrown, so callers
 * always get a list, which may be empty.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ImpPedidoProveedor;
import es.landezo.ittws.controllers.entities.ImpPedidoProveedorLin;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class ImpPedidoProveedorController {
    private Configuracion conf;

    public ImpPedidoProveedorController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Builds the query text step by step. estado -1 skips the status filter, and a null date skips
     * that bound. The date bounds add 00:00:00 and 23:59:59, so both end days are included in
     * full; for example, the same date as start and end returns every order of that day. tipoOrder
     * 0 to 4 picks the sort, and any other value appends no ORDER BY, leaving row order to the
     * database.
     */
    public List<ImpPedidoProveedor> getImpPedidosProveedor(Date fechaInicio, Date fechaFin, int estado, int tipoOrder) {
        List<ImpPedidoProveedor> l = new ArrayList<ImpPedidoProveedor>();
        // texto_estado turns the importado codes 0, 1 and 2 into fixed labels. The left joins keep
        // headers that have no centre, warehouse or inbound order, and their joined columns then
        // read as null.
        String sql = "select P.idImpPedidoProveedor, P.serie, P.numero, P.fecha, P.proveedor, P.idCentro, C.nombre as nombre_centro, \n P.idAlmacen, A.nombre as nombre_almacen, P.importado, P.fecha_importacion, P.fechaCreacion, \n (case when P.importado = 0 then 'No Importado' \n when P.importado = 1 then 'Ya Importado' \n when P.importado = 2 then 'Con Errores' \n else ltrim(' ') end) as texto_estado, P.erroresImportacion, P.idPedidoEntrada, \n concat(PE.serie, ' ', cast(PE.numero as char)) as pedido, 0 as sel, P.pedidoERP \n from ImpPedidoProveedor P \n left join Centro C on P.idCentro = C.idCentro \n left join CentroAlmacen A on P.idCentro = A.idCentro and P.idAlmacen = A.idAlmacen \n left join PedidoEntrada PE on P.idPedidoEntrada = PE.idPedidoEntrada \n WHERE 1 = 1 \n";
        if (estado != -1) {
            sql += " and P.importado = " + estado + " \n";
        }
        if (fechaInicio != null) {
            sql += " and P.fecha >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00'\n";
        }
        if (fechaFin != null) {
            sql += " and P.fecha <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'\n";
        }
        // Grouping by series and number yields one result row per series and number pair.
        sql += " GROUP BY P.serie, P.numero \n";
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
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaImpPedidoProveedor(rs, ""));
                }
            }
        } catch (SQLException e) {
            // The failure is only printed; rows mapped before it stay in the returned list.
            System.out.println("getImpPedidosProveedor -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Returns the lines of one header ordered by their linea value; an id with no lines gives an
     * empty list.
     */
    public List<ImpPedidoProveedorLin> getImpPedidosProveedorLines(int idImpPedidoProveedor) {
        List<ImpPedidoProveedorLin> l = new ArrayList<ImpPedidoProveedorLin>();
        String sql = "select * from ImpPedidoProveedorLin where idImpPedidoProveedor = " + idImpPedidoProveedor + " order by linea";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaImpPedidoProveedorLinea(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println("getImpPedidosProveedorLines -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Maps the current row to a header, reading each column as prefijo plus the column name; here
     * the prefix is empty. The row must carry every listed column, including the computed
     * nombre_centro, nombre_almacen and texto_estado. At the first missing column the error is
     * printed, and fields not yet set keep their defaults, so a partly filled object is returned.
     */
    public static ImpPedidoProveedor rellenaImpPedidoProveedor(ResultSet rs, String prefijo) {
        ImpPedidoProveedor pedido = new ImpPedidoProveedor();
        try {
            pedido.setIdImpPedidoProveedor(rs.getInt(prefijo + "idImpPedidoProveedor"));
            pedido.setSerie(rs.getString(prefijo + "serie"));
            pedido.setNumero(rs.getInt(prefijo + "numero"));
            pedido.setFecha(rs.getDate(prefijo + "fecha"));
            pedido.setProveedor(rs.getString(prefijo + "proveedor"));
            pedido.setIdCentro(rs.getInt(prefijo + "idCentro"));
            pedido.setNombreCentro(rs.getString(prefijo + "nombre_centro"));
            pedido.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            pedido.setNombreAlmacen(rs.getString(prefijo + "nombre_almacen"));
            pedido.setImportado(rs.getShort(prefijo + "importado"));
            pedido.setFechaImportacion(rs.getTimestamp(prefijo + "fecha_importacion"));
            pedido.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));
            pedido.setEstado(rs.getString(prefijo + "texto_estado"));
            pedido.setErroresImportacion(rs.getString(prefijo + "erroresImportacion"));
            // getInt gives 0 when idPedidoEntrada is SQL NULL, so a header without a linked
            // inbound order reads as 0.
            pedido.setIdPedidoEntrada(rs.getInt(prefijo + "idPedidoEntrada"));
            pedido.setPedidoERP(rs.getString(prefijo + "pedidoERP"));

        } catch (SQLException e) {
            System.out.println("rellenaImpPedidoProveedor -> " + e.getMessage());
        }
        return pedido;
    }

    /**
     * Maps one line row the same way; the parent header is a new ImpPedidoProveedor built only
     * from its id, with no further query.
     */
    public static ImpPedidoProveedorLin rellenaImpPedidoProveedorLinea(ResultSet rs, String prefijo) {
        ImpPedidoProveedorLin linea = new ImpPedidoProveedorLin();
        try {
            linea.setIdimpPedidoProveedorLin(rs.getInt(prefijo + "idimpPedidoProveedorLin"));
            linea.setIdimpPedidoProveedor(new ImpPedidoProveedor(rs.getInt(prefijo + "idimpPedidoProveedor")));
            linea.setLinea(rs.getLong(prefijo + "linea"));
            linea.setArticulo(rs.getString(prefijo + "articulo"));
            linea.setDescripcion(rs.getString(prefijo + "descripcion"));
            linea.setReferencia(rs.getString(prefijo + "referencia"));
            linea.setUnidades(rs.getBigDecimal(prefijo + "unidades"));
            linea.setUnidadesRecibidas(rs.getBigDecimal(prefijo + "unidades_recibidas"));
            linea.setPrioritario(rs.getShort(prefijo + "prioritario"));
            linea.setObservaciones(rs.getString(prefijo + "observaciones"));
        } catch (SQLException e) {
            System.out.println("rellenaImpPedidoProveedorLinea -> " + e.getMessage());
        }
        return linea;
    }

}
