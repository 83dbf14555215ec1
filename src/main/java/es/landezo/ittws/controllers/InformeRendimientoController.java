/*
 * Builds service-performance reports from outbound orders, their lines and closed expeditions in a
 * MySQL database reached through the shared Configuracion. The first report runs one grouped query
 * per centre and tercero, then sums its rows in Java into per-centre subtotals and a grand total
 * placed last. The second report stages data through a chain of session temporary tables: orders
 * in the date range, then their lines with units served before and inside the range, then
 * per-tercero and per-centre aggregates, and reads four result sets from them. Each step reads
 * tables filled by earlier steps, so the statements must run in the written order on one
 * connection, and a finally block drops the tables. String id lists from the caller are placed in
 * the SQL text after listaSegura has checked their shape.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoTercero;
import es.landezo.ittws.controllers.entities.custom.InformeRendimientoServicioLinea;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

/**
 * Keeps no state besides conf, so the two report methods share no data between calls; each call
 * builds its own SQL and, in the second method, its own temporary tables.
 */
public class InformeRendimientoController {

    /**
     * Supplies the JDBC connection for every statement and the configuration values. The temporary
     * tables of the second method exist only in the database session that created them, so all of
     * its statements have to reach the same connection through this object.
     */
    private final Configuracion conf;

    public InformeRendimientoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     *
     * Obtiene una lista de objetos de tipo InformeRendimientoServicioLinea con
     * las líneas servidas por centro y tercero, filtrado por centro, almacén,
     * terceros y rango de fechas. El último elemento contiene los totales.
     *
     * @param idCentro
     * @param idAlmacen
     * @param idTerceros
     * @param fechaIni
     * @param fechaFin
     * @return
     */
    public List<InformeRendimientoServicioLinea> getInformeRendimientoServicioLineas(int idCentro, int idAlmacen, String idTerceros, Date fechaIni, Date fechaFin) {
        // Receives one element per grouped row, followed by a single totals element. On
        // SQLException the list is returned as filled up to that point, which may be empty or lack
        // the totals element.
        List<InformeRendimientoServicioLinea> l = new ArrayList<>();

        // A null list is treated as empty, which skips the tercero filter. A non-empty list goes
        // through listaSegura, and its IllegalArgumentException is thrown before the try, so it
        // reaches the caller.
        if (idTerceros == null) {
            idTerceros = "";
        }

        // Produces one row per centre and tercero. Expedicion is inner-joined and filtered on
        // estado 1 and the closing date, so only orders with such an expedition take part.
        // lineasServidas counts rows that found an expedition line for the same article.
        // lineasServidasCompletas counts rows whose shipped unit1 reaches the ordered one. kilos
        // divides the summed pesoBruto times shipped units by 1000 before rounding: lines of 4
        // units at 500 and 8 units at 250 give (2000+2000)/1000 = 4.
        String sql = "select ps.idcentro, c.nombre as centroNombre, ps.idAlmacen, ca.nombre as almacenNombre, \n"
                + "ps.idTercero,t.cod_cliente, t.razon_social,t.idTipoTercero, tt.descripcion as tipoTerceroDescripcion,t.poblacion,t.provincia,t.region,t.idPais,\n"
                + "count(*) as lineasPedidas,\n"
                + "sum(if(el.idExpedicion is null,0,1)) as lineasServidas,\n"
                + "sum(if(el.unidad1>=psl.unidad1,1,0)) as lineasServidasCompletas,\n"
                + "round(sum(psl.unidad1)) as unidadesPedidas,\n"
                + "round(sum(el.unidad1)) as unidadesServidas,\n"
                + "round(ifnull(sum(a.pesoBruto*ifnull(el.unidad1,0)),0)/1000) as kilos,\n"
                + "count(distinct el.sscc) as cajas,\n"
                + "count(distinct cll.idContenedorLogistico) as palets\n"
                + "from PedidoSalida ps\n"
                + "inner join Tercero t on ps.idTercero=t.idTercero\n"
                + "inner join PedidoSalidaLinea psl on ps.idPedidoSalida=psl.idPedidoSalida\n"
                + "inner join Expedicion e on ps.idPedidoSalida=e.idPedidoSalida\n"
                + "left join ExpedicionLinea el on e.idExpedicion=el.idExpedicion and psl.idArticulo=el.idArticulo\n"
                + "left join Articulo a on el.idArticulo=a.idArticulo\n"
                + "left join ContenedorLogisticoLineas cll on el.sscc=cll.sscc and el.idExpedicion=cll.idExpedicion\n"
                + "left join Centro c on c.idCentro = ps.idCentro \n"
                + "left join CentroAlmacen ca on ca.idCentro = ps.idCentro and ca.idAlmacen = ps.idAlmacen \n"
                + "left join TipoTercero tt on tt.idTipoTercero = t.idTipoTercero \n"
                + "where date(e.fecha_cierre) BETWEEN '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n"
                + "and e.estado=1\n";
        // An id of zero or below adds no centre condition; the almacen check below follows the
        // same rule.
        if (idCentro > 0) {
            sql += "AND ps.idCentro = " + idCentro + "\n";
        }
        if (idAlmacen > 0) {
            sql += "AND ps.idAlmacen = " + idAlmacen + "\n";
        }
        // listaSegura returns the text unchanged when it is a parenthesised list such as (12,15),
        // so it can follow IN directly; any other shape throws IllegalArgumentException.
        if (!idTerceros.isEmpty()) {
            sql += "AND ps.idTercero IN " + listaSegura(idTerceros) + "\n";
        }
        // The per-centre subtotals built below assume that rows of one centre arrive next to each
        // other. Any change to this clause, or any ORDER BY added after it, has to keep rows of
        // the same centre together.
        sql += "group by ps.idcentro,ps.idTercero\n";

        // Try-with-resources closes the statement and the result set; the connection obtained
        // through conf is not closed here.
        try (Statement st = conf.getConexion().getConexion().createStatement(); ResultSet rs = st.executeQuery(sql)) {

            // irsiTotal is the grand total returned as the last element, and its lista collects
            // one subtotal per centre. Kilos start at BigDecimal.ZERO so that add() works on the
            // first row.
            InformeRendimientoServicioLinea irsiTotal = new InformeRendimientoServicioLinea();
            irsiTotal.setLista(new ArrayList<>());
            irsiTotal.setKilos(BigDecimal.ZERO);
            // irsiTotalLinea holds the running subtotal of the centre being read. When the centre
            // changes it is replaced by a new object, not reset, so objects already stored in
            // irsiTotal's lista keep their values.
            InformeRendimientoServicioLinea irsiTotalLinea = new InformeRendimientoServicioLinea();
            irsiTotalLinea.setKilos(BigDecimal.ZERO);

            // Example with rows for centres 1, 1 and 2: the first row opens a subtotal for centre
            // 1, the second adds into it, and the third stores the centre-1 subtotal in
            // irsiTotal's lista and opens one for centre 2. The statement after the loop stores
            // that last subtotal.
            while (rs.next()) {
                // Builds the detail element for this centre and tercero. getInt reads SQL NULL as
                // 0, for example unidadesServidas when no expedition line matched any line of the
                // group.
                InformeRendimientoServicioLinea irsi = new InformeRendimientoServicioLinea();
                irsi.setIdCentro(rs.getInt("idCentro"));
                irsi.setCentroNombre(rs.getString("centroNombre"));
                irsi.setIdAlmacen(rs.getInt("idAlmacen"));
                irsi.setAlmacenNombre(rs.getString("almacenNombre"));
                irsi.setTercero(new Tercero());

                irsi.getTercero().setIdTercero(rs.getLong("idTercero"));
                irsi.getTercero().setCodCliente(rs.getString("cod_cliente"));
                irsi.getTercero().setRazonSocial(rs.getString("razon_social"));
                irsi.getTercero().setIdTipoTercero(new TipoTercero(rs.getInt("idTipoTercero")));
                irsi.getTercero().getIdTipoTercero().setDescripcion(rs.getString("tipoTerceroDescripcion"));
                irsi.getTercero().setPoblacion(rs.getString("poblacion"));
                irsi.getTercero().setProvincia(rs.getString("provincia"));
                irsi.getTercero().setRegion(rs.getString("region"));
                irsi.getTercero().setPais(rs.getString("idPais"));
                irsi.setLineasPedidas(rs.getInt("lineasPedidas"));
                irsi.setLineasServidas(rs.getInt("lineasServidas"));
                irsi.setLineasServidasCompletas(rs.getInt("lineasServidasCompletas"));
                irsi.setUnidadesPedidas(rs.getInt("unidadesPedidas"));
                irsi.setUnidadesServidas(rs.getInt("unidadesServidas"));
                irsi.setKilos(rs.getBigDecimal("kilos"));
                irsi.setCajas(rs.getInt("cajas"));
                irsi.setPalets(rs.getInt("palets"));
                l.add(irsi);

                // Grand-total counters grow with every row, whatever its centre. kilos is not NULL
                // here because the query wraps its sum in ifnull, so BigDecimal.add always gets a
                // value.
                irsiTotal.setLineasPedidas(irsiTotal.getLineasPedidas() + rs.getInt("lineasPedidas"));
                irsiTotal.setLineasServidas(irsiTotal.getLineasServidas() + rs.getInt("lineasServidas"));
                irsiTotal.setLineasServidasCompletas(irsiTotal.getLineasServidasCompletas() + rs.getInt("lineasServidasCompletas"));
                irsiTotal.setUnidadesPedidas(irsiTotal.getUnidadesPedidas() + rs.getInt("unidadesPedidas"));
                irsiTotal.setUnidadesServidas(irsiTotal.getUnidadesServidas() + rs.getInt("unidadesServidas"));
                irsiTotal.setKilos(irsiTotal.getKilos().add(rs.getBigDecimal("kilos")));
                irsiTotal.setCajas(irsiTotal.getCajas() + rs.getInt("cajas"));
                irsiTotal.setPalets(irsiTotal.getPalets() + rs.getInt("palets"));

                // A centre that differs from the running subtotal starts a new subtotal seeded
                // with this row's figures. On the first row rs.isFirst is true, so the blank
                // starter object is not stored.
                if (irsi.getIdCentro() != irsiTotalLinea.getIdCentro()) {
                    if (!rs.isFirst()) {
                        irsiTotal.getLista().add(irsiTotalLinea);
                    }

                    irsiTotalLinea = new InformeRendimientoServicioLinea();
                    irsiTotalLinea.setIdCentro(rs.getInt("idCentro"));
                    irsiTotalLinea.setCentroNombre(rs.getString("centroNombre"));
                    irsiTotalLinea.setLineasPedidas(rs.getInt("lineasPedidas"));
                    irsiTotalLinea.setLineasServidas(rs.getInt("lineasServidas"));
                    irsiTotalLinea.setLineasServidasCompletas(rs.getInt("lineasServidasCompletas"));
                    irsiTotalLinea.setUnidadesPedidas(rs.getInt("unidadesPedidas"));
                    irsiTotalLinea.setUnidadesServidas(rs.getInt("unidadesServidas"));
                    irsiTotalLinea.setKilos(rs.getBigDecimal("kilos"));
                    irsiTotalLinea.setCajas(rs.getInt("cajas"));
                    irsiTotalLinea.setPalets(rs.getInt("palets"));
                } else {
                    // The row has the same centre as the previous one, so its figures are added to
                    // the running subtotal.
                    irsiTotalLinea.setLineasPedidas(irsiTotalLinea.getLineasPedidas() + rs.getInt("lineasPedidas"));
                    irsiTotalLinea.setLineasServidas(irsiTotalLinea.getLineasServidas() + rs.getInt("lineasServidas"));
                    irsiTotalLinea.setLineasServidasCompletas(irsiTotalLinea.getLineasServidasCompletas() + rs.getInt("lineasServidasCompletas"));
                    irsiTotalLinea.setUnidadesPedidas(irsiTotalLinea.getUnidadesPedidas() + rs.getInt("unidadesPedidas"));
                    irsiTotalLinea.setUnidadesServidas(irsiTotalLinea.getUnidadesServidas() + rs.getInt("unidadesServidas"));
                    irsiTotalLinea.setKilos(irsiTotalLinea.getKilos().add(rs.getBigDecimal("kilos")));
                    irsiTotalLinea.setCajas(irsiTotalLinea.getCajas() + rs.getInt("cajas"));
                    irsiTotalLinea.setPalets(irsiTotalLinea.getPalets() + rs.getInt("palets"));
                }
            }

            // The subtotal of the last centre is stored after the loop because no later row
            // triggers it. When the query returns no rows, the blank starter subtotal is stored
            // instead.
            irsiTotal.getLista().add(irsiTotalLinea);
            // The total is added after all detail rows, so callers find it at the end of the list.
            l.add(irsiTotal);

        } catch (SQLException e) {
            // The failure is reported only on standard output; the caller receives the list as
            // built so far.
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Procedimiento que resume los datos de los pedidos
     *
     * @param idCentro
     * @param idAlmacen
     * @param idTerceros
     * @param fechaIni
     * @param fechaFin
     * @param noIncluirPedidos : si true no contabilizará los pedidos que no
     * tienen expedición
     * @param articulos
     * @param grupoCentros
     * @param grupoTerceros
     * @param marcas
     * @param familias
     * @return retorna el resultado de la consulta
     **/
    public List<InformeRendimientoServicioLinea> getInformeRendimientoServicioLineasDelphi(int idCentro, int idAlmacen, String idTerceros, Date fechaIni, Date fechaFin,
            boolean noIncluirPedidos, String articulos, List<Integer> grupoCentros, List<Integer> grupoTerceros,
            String marcas, String familias) {

        // Result order: one element per centre and almacen, then one element wrapping the
        // per-tercero rows, then the totals element, whose lista holds the per-centre subtotals.
        List<InformeRendimientoServicioLinea> l = new ArrayList<>();
        // This value is read before the try and later compared with equals, so the configuration
        // must return a non-null value. Otherwise the client-specific step throws a
        // NullPointerException.
        String identificacion_cliente = conf.ConfiguracionValorString("Identificacion_Cliente");

        // List.toString gives bracketed text such as [3, 7]. Cutting the first and last characters
        // and wrapping the rest in parentheses yields (3, 7) for use after IN. A null or empty
        // list leaves the string empty, which disables the centre-group filter.
        String idsGrupoCentro = "";
        if (grupoCentros != null && !grupoCentros.isEmpty()) {
            idsGrupoCentro = grupoCentros.toString();
            idsGrupoCentro = "(" + idsGrupoCentro.substring(1, idsGrupoCentro.length() - 1) + ")";
        }
        String idsTercero = "";
        // Tercero groups are expanded into their member ids by GrupoTerceroController, then
        // formatted the same way as the centre groups.
        if (grupoTerceros != null && !grupoTerceros.isEmpty()) {
            GrupoTerceroController ctl = new GrupoTerceroController(conf);
            List<Integer> idsTerceroList = ctl.getTercerosEnGruposTerceros(grupoTerceros);
            idsTercero = idsTerceroList.toString();
            idsTercero = "(" + idsTercero.substring(1, idsTercero.length() - 1) + ")";
        }
        // Built once and appended to both order inserts, so an explicit tercero list filters
        // orders with and without expedition alike. listaSegura runs before the try, so no
        // temporary table exists yet when it throws.
        String wherePedido = "";
        if (idTerceros != null && !idTerceros.isEmpty()) {
            wherePedido = "AND P.idTercero IN " + listaSegura(idTerceros) + "\n";
        }

        String sql;
        // One statement variable is reused for every step. Before each reassignment the previous
        // statement is passed to conf.cerrarST, and the finally block does the same after the last
        // drop.
        PreparedStatement st = null;
        ResultSet rs = null;

        // The millisecond suffix keeps table names apart between runs made at different moments on
        // the same session. Each name calls new Date() separately, so suffixes can differ between
        // tables; later statements refer to the variables, not to a shared suffix.
        String tablaPedido = "tmp_pedido_" + new Date().getTime();
        String tablaPedidoArticulos = "tmp_pedido_articulo_" + new Date().getTime();
        String tablaPedidoArticulos2 = "tmp_pedido_articulo2_" + new Date().getTime();
        String tablaPedidoArticuloFecha = "tmp_pedido_articulo_fecha_" + new Date().getTime();
        String tablaPedidoResumenArticuloFecha = "tmp_pedido_resumen_articulo_fecha_" + new Date().getTime();
        String tablaPedidoSalidaTercero = "tmp_pedido_salida_tercero_" + new Date().getTime();
        String tablaPedidoTerceroRuta = "tmp_pedido_tercero_ruta_" + new Date().getTime();
        String tablaPedidoTerceroRutaAux = "tmp_pedido_tercero_ruta_aux_" + new Date().getTime();
        String tablaResumen = "tmp_resumen_" + new Date().getTime();
        String tablaLineas = "tmp_lineas_" + new Date().getTime();
        String tablaArticulos = "tmp_articulos_" + new Date().getTime();
        String tablaPeso = "tmp_peso_" + new Date().getTime();
        String tablaCajasPalets = "tmp_cajas_palets_" + new Date().getTime();

        // irsi is reassigned for each result row below. irsiTotal starts with an empty lista and
        // ZERO kilos, but its figures are later set from a totals query, not summed in Java.
        InformeRendimientoServicioLinea irsi = new InformeRendimientoServicioLinea();
        InformeRendimientoServicioLinea irsiTotal = new InformeRendimientoServicioLinea();
        irsiTotal.setLista(new ArrayList<>());
        irsiTotal.setKilos(BigDecimal.ZERO);
        InformeRendimientoServicioLinea irsiTotalLinea = new InformeRendimientoServicioLinea();
        irsiTotalLinea.setKilos(BigDecimal.ZERO);

        try {

            // Holds one row per order, with primary key centre, almacen and order. conExpedicion
            // is 1 for rows from the closed-expedition insert and 0 for rows from the insert of
            // orders without expedition; later steps filter on it.
            sql = "CREATE temporary table " + tablaPedido + " (\n"
                    + "idCentro         int(10) not null default '0',\n"
                    + "idAlmacen        int(10) not null default '0', \n"
                    + "\tidPedidoSalida  int(11) not null default'0', \n"
                    + "\tconExpedicion   int(11) not null default 0, \n"
                    + "\tfechaResumen    datetime DEFAULT NULL, \n"
                    + "\tnumcajas \tint(11) NOT NULL DEFAULT '0', \n"
                    + "\tpesocajas \tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tvolumencajas    decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tidTercero       int(11) NOT NULL DEFAULT '0',\n"
                    + "\tidTerceroCentro int(11) NOT NULL DEFAULT '0',\n"
                    + "\tidExpedicion    int(11) not null default '0', \n"
                    + "    \n"
                    + "\tprimary Key (idCentro, idAlmacen, idPedidoSalida), \n"
                    + "\tKey fecha (conExpedicion, fechaResumen), \n"
                    + "\tINDEX pedido (idPedidoSalida ASC)\n"
                    + ") ENGINE= MyISAM;";

            conf.cerrarST(st);
            // Each step is run through prepareStatement with no parameters, because every value is
            // already in the SQL text.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Holds one row per order and article with three figures: ordered units (pedido),
            // units served before the range (servido1) and units served inside it (servido2). All
            // later line, order, article, weight and volume figures are derived from these three
            // columns.
            sql = "CREATE TEMPORARY TABLE " + tablaPedidoArticulos + " (\n"
                    + "idCentro         int(10) not null default '0',\n"
                    + "idAlmacen        int(10) not null default '0', \n"
                    + "\tidPedidoSalida  int(11) NOT NULL DEFAULT '0', \n"
                    + "\tidArticulo      varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"
                    + "\tpedido          decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tservido1        decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tservido2        decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tidTercero       int(11) NOT NULL DEFAULT '0',\n"
                    + "\tidTerceroCentro int(11) NOT NULL DEFAULT '0',\n"
                    + "    \n"
                    + "\tPRIMARY KEY (idCentro, idAlmacen, idPedidoSalida,idArticulo) \n"
                    + ") ENGINE=MyISAM;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Has the same layout as the line table and receives a copy of its rows. Statements
            // that update the first table read from this copy instead, because MySQL cannot open
            // one temporary table twice in a single statement.
            sql = "CREATE TEMPORARY TABLE " + tablaPedidoArticulos2 + " (\n"
                    + "idCentro                 int(10) not null default '0',\n"
                    + "idAlmacen                int(10) not null default '0',\n"
                    + "\tidPedidoSalida          int(11) NOT NULL DEFAULT '0',\n"
                    + "\tidArticulo\t\tvarchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"
                    + "\tpedido \t\t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tservido1 \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tservido2 \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tidTercero \t\tint(11) NOT NULL DEFAULT '0',\n"
                    + "\tidTerceroCentro int(11) NOT NULL DEFAULT '0',\n"
                    + "    \n"
                    + "\tPRIMARY KEY (idCentro, idAlmacen, idPedidoSalida,idArticulo) \n"
                    + ") ENGINE=MyISAM;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Stores units shipped inside the range per order, article and closing date. The
            // pallet count of the per-centre totals starts from this table.
            sql = "CREATE TEMPORARY TABLE " + tablaPedidoArticuloFecha + " (\n"
                    + "idCentro        int(10) not null default '0',\n"
                    + "idAlmacen       int(10) not null default '0',\n"
                    + "\tidPedidoSalida int(11) NOT NULL DEFAULT '0',\n"
                    + "\tidArticulo     varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',\n"
                    + "\tfecha          date NOT NULL DEFAULT '1900-01-01', \n"
                    + "\tservido2       decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tpedido         decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "    \n"
                    + "\tPRIMARY KEY (idCentro, idAlmacen, idPedidoSalida,idArticulo,fecha)\n"
                    + ") ENGINE=MyISAM;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "CREATE TEMPORARY TABLE " + tablaPedidoResumenArticuloFecha + " (\n"
                    + " idCentro                         int(10) not null default '0',\n"
                    + " idAlmacen                        int(10) not null default '0',\n"
                    + "\tfecha            \t\tdate NOT NULL DEFAULT '1900-01-01', \n"
                    + "\tpedidototales   \t \tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tpedidoservido  \t\t  \tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tlineastotales   \t \tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tlineaservido   \t\t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tarticulostotales  \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tarticuloservido  \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tunidadestotales  \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tunidadesservido  \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tvolumentotales   \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tvolumenservido  \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tpesoservido   \t\t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tpesototales   \t\t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tcajasservido  \t\t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tvolumencajasservido\t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tpedidoCerradoSinServir          decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "\tpesocajasservido  \t\tdecimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + " \n"
                    + "\tPRIMARY KEY (idCentro, idAlmacen, fecha)\n"
                    + ") ENGINE=MyISAM;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Aggregates per centre, almacen, tercero and tercero centre. Its rows are created by
            // the line-count insert further down; the later updates only fill columns of keys
            // already present.
            sql = "CREATE temporary table " + tablaPedidoSalidaTercero + "( \n"
                    + "     idCentro int(10) not null default '0',\n"
                    + "     idAlmacen int(10) not null default '0',\n"
                    + "     idTercero int(11) not null default '0', \n"
                    + "     idTerceroCentro int(11) not null default '0',\n"
                    + "     numlineas int(11) NOT NULL DEFAULT '0', \n"
                    + "     numLineaspendientes int(11) NOT NULL DEFAULT '0' ,\n"
                    + "     numLineasservidos int(11) NOT NULL DEFAULT '0',\n"
                    + "     numLineasnoservidos int(15) NOT NULL DEFAULT '0',\t\n"
                    + "     numpedidos int(11) NOT NULL DEFAULT '0', \n"
                    + "     numpedidospendientes int(11) NOT NULL DEFAULT '0' ,\n"
                    + "     numpedidosservidos int(11) NOT NULL DEFAULT '0', \n"
                    + "     numpedidosnoservidos int(15) NOT NULL DEFAULT '0',\n"
                    + "     numArticulos int(15) NOT NULL DEFAULT '0', \n"
                    + "     numArticulosPendientes int(15) NOT NULL DEFAULT '0',\n"
                    + "     numArticulosServidos  int(15) NOT NULL DEFAULT '0' ,\n"
                    + "     numArticulosNoServidos  int(15) NOT NULL DEFAULT '0',\n"
                    + "     peso decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     pesoPendiente decimal (15,4) NOT NULL DEFAULT '0.0000', \n"
                    + "     pesoServido decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                    + "     pesoNoServido decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     volumen decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     volumenPendiente decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     volumenServido decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     volumenNoServido decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     unidades decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     unidadesPendiente decimal(15,4) NOT NULL DEFAULT '0.0000', \n"
                    + "     unidadesServido decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     unidadesNoServido decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     numcajas int(11) NOT NULL DEFAULT '0', \n"
                    + "     pesocajas decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     volumencajas decimal(15,4) NOT NULL DEFAULT '0.0000',\n"
                    + "     numLogisticos int(11) NOT NULL DEFAULT '0',      \n"
                    + "     primary Key (idCentro, idAlmacen, idTercero,idTerceroCentro)\n"
                    + ") ENGINE= MyISAM;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "DELETE FROM " + tablaPedido;

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "DELETE FROM " + tablaPedidoArticulos;

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "DELETE FROM " + tablaPedidoArticulos2;

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "DELETE FROM " + tablaPedidoArticuloFecha;

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "DELETE FROM " + tablaPedidoSalidaTercero;

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "DELETE FROM " + tablaPedidoResumenArticuloFecha;

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Snapshot of RutaTercero, switched to MyISAM by the next statement.
            sql = "CREATE TEMPORARY TABLE " + tablaPedidoTerceroRuta + " \n"
                    + "\tSELECT idTercero,idTerceroCentro,dia,idRuta FROM RutaTercero ;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "ALTER TABLE " + tablaPedidoTerceroRuta + " ENGINE = MyISAM";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Second copy of the route snapshot. The insert of orders without expedition joins
            // this copy.
            sql = "CREATE TEMPORARY TABLE " + tablaPedidoTerceroRutaAux + " \n"
                    + "\tSELECT idTercero,idTerceroCentro,dia,idRuta FROM " + tablaPedidoTerceroRuta;

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "ALTER TABLE " + tablaPedidoTerceroRutaAux + " ENGINE = MyISAM";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Selects orders whose expedition was closed (estado 1) inside the range and whose
            // tercero has idTipoTercero 1. GROUP BY 3 groups on the third selected column,
            // idPedidoSalida, so an order with several expeditions yields one row with the latest
            // closing date and the highest expedition id. When container volumes sum to zero, the
            // volume comes from packaging types: volumes 20000 and 30000 give
            // (20000+30000)/1000000 = 0.05.
            sql = "INSERT INTO " + tablaPedido + "(idCentro, idAlmacen, idPedidoSalida, conExpedicion, fechaResumen, numcajas, pesocajas, volumencajas, idTercero, idTerceroCentro, idExpedicion)\n"
                    + " SELECT E.idCentro, E.idAlmacen, E.idPedidoSalida, 1 as conExpedicion, max(E.fecha_cierre) as fecha, \n"
                    + "        ifnull(count(EC.sscc),0) as cajas, ifnull(sum(EC.pesofinal),0) as peso_final,\n"
                    + "        if(sum(ifnull(EC.volumen,0)) = 0,sum(ifnull(ifnull(TEM.volumen,0)/1000000,0)),sum(ifnull(EC.volumen,0))) as volumen_final, \n"
                    + "        P.idTercero, ifnull(P.idTerceroCentro,0) as idTerceroCentro, max(E.idExpedicion) as idExpedicion \n"
                    + " FROM Expedicion E \n"
                    + "\tINNER JOIN PedidoSalida P on E.idPedidoSalida = P.idPedidoSalida \n"
                    + "\tLEFT JOIN ImpPedidoCliente IPC on IPC.idPedidoSalida = P.idPedidoSalida \n"
                    + "\tLEFT JOIN (SELECT idTercero,idTerceroCentro,dia,idRuta FROM RutaTercero) T on T.idTercero = P.idTercero and \n"
                    + "                                     T.idTerceroCentro = ifnull(P.idTerceroCentro,0) and \n"
                    + "                                     T.dia = if((dayofweek(P.fecha_creacion)-1) = 0, 7,(dayofweek(P.fecha_creacion)-1)) \n"
                    + "\tLEFT JOIN ExpedicionContenedor EC on E.idExpedicion = EC.idExpedicion \n"
                    + "\tLEFT JOIN TipoEmbalaje TEM on TEM.idTipoEmbalaje = EC.idTipoEmbalaje \n"
                    + "LEFT JOIN Centro C ON C.idCentro = E.idCentro \n"
                    + "LEFT JOIN Tercero TER ON TER.idTercero = P.idTercero \n"
                    + " WHERE E.estado = 1 AND E.fecha_cierre between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' AND '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'\n"
                    + "AND TER.idTipoTercero = 1 \n";
            // Optional filters are appended before the GROUP BY; ids of zero or below leave centre
            // and almacen unfiltered.
            if (idCentro > 0) {
                sql += " AND E.idCentro = " + idCentro + " \n";
            }
            if (idAlmacen > 0) {
                sql += " and E.idAlmacen = " + idAlmacen + " \n";
            }
            // Centre groups filter through Centro.idGrupoCentro, and tercero groups filter
            // P.idTercero with the expanded id list.
            if (!idsGrupoCentro.isEmpty()) {
                sql += "AND C.idGrupoCentro IN " + idsGrupoCentro + "\n";
            }
            if (!idsTercero.isEmpty()) {
                sql += "AND P.idTercero IN " + idsTercero + "\n";
            }
            // wherePedido is empty unless an explicit tercero list was given.
            sql += wherePedido;

            sql += " GROUP by 3;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Skipped when noIncluirPedidos is true. Otherwise adds orders with no expedition
            // other than state 2, dated by fechaServicio or, when that is null, by fecha. INSERT
            // IGNORE drops rows whose centre, almacen and order key is already present. The route
            // join maps dayofweek (1 Sunday to 7 Saturday) to 1 Monday to 7 Sunday: a Sunday gives
            // 1 - 1 = 0, which becomes 7.
            if (!noIncluirPedidos) {
                //Pedidos que no han generado expedición
                sql = "INSERT IGNORE INTO " + tablaPedido + " (idCentro, idAlmacen, idPedidoSalida, conExpedicion, fechaResumen, numcajas, pesocajas, volumencajas, idTercero, idTerceroCentro, idExpedicion)\n"
                        + "\t SELECT P.idCentro, P.idAlmacen,P.idPedidoSalida, 0 as conExpedicion, date(ifnull(P.fechaServicio, P.fecha)) as fecha, 0 as numcajas, 0 as pesocajas, 0 as volumencajas,\n"
                        + "     P.idTercero, ifnull(P.idTerceroCentro,0) as idTerceroCentro, ifnull(max(E.idExpedicion), 0) as idExpedicion \n"
                        + "\t FROM PedidoSalida P \n"
                        + "\t  LEFT JOIN  Expedicion E on P.idPedidoSalida = E.idPedidoSalida and E.estado <> 2  -- No anuladas\n"
                        + "      LEFT JOIN " + tablaPedidoTerceroRutaAux + " T on T.idTercero = P.idTercero and \n"
                        + "                                             T.idTerceroCentro = ifnull(P.idTerceroCentro,0) and \n"
                        + "                                             T.dia = if((dayofweek(P.fecha_creacion)-1) = 0, 7,(dayofweek(P.fecha_creacion)-1)) \n"
                        + "LEFT JOIN Tercero TER ON TER.idTercero = P.idTercero \n"
                        + "LEFT JOIN Centro C ON C.idCentro = P.idCentro \n"
                        + "\t WHERE ( (not P.fechaServicio is null and P.fechaServicio between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59') or "
                        + " (P.fechaServicio is null and P.fecha between '" + Fecha.formateaFechaEng(fechaIni) + " 00:00:00' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59')) and E.idPedidoSalida is null \n"
                        + "AND TER.idTipoTercero = 1 \n";
                // Applies the same optional filters as the first insert, but on PedidoSalida
                // columns, because these orders have no closed expedition to take centre and
                // almacen from.
                if (idCentro > 0) {
                    sql += " AND P.idCentro = " + idCentro + " \n";
                }
                if (idAlmacen > 0) {
                    sql += " and P.idAlmacen = " + idAlmacen + " \n";
                }
                if (!idsGrupoCentro.isEmpty()) {
                    sql += "AND C.idGrupoCentro IN " + idsGrupoCentro + "\n";
                }
                if (!idsTercero.isEmpty()) {
                    sql += "AND P.idTercero IN " + idsTercero + "\n";
                }
                sql += wherePedido;

                // GROUP BY 3 again yields one row per order. max over no matching expedition is
                // NULL, which ifnull turns into idExpedicion 0.
                sql += " GROUP by 3;";

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
            }
            //Líneas//
            sql = "INSERT INTO " + tablaPedidoArticulos + " (idCentro, idAlmacen, idPedidoSalida, idArticulo, pedido, servido1, servido2, idTercero, idTerceroCentro)\n"
                    + " SELECT PS.idCentro, PS.idAlmacen, P.idPedidoSalida, SL.idArticulo, 0 as pedido, 0 as servido1, 0 as servido2, PS.idTercero, ifnull(PS.idTerceroCentro,0) as idTerceroCentro \n"
                    + " FROM  " + tablaPedido + " P \n"
                    + " INNER JOIN PedidoSalida PS on PS.idPedidoSalida = P.idPedidoSalida \n"
                    + " INNER JOIN PedidoSalidaLinea SL on P.idPedidoSalida = SL.idPedidoSalida\n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = SL.idArticulo\n"
                    + "WHERE 1 = 1 \n";

            // Article, brand and family filters act only on lines. An order whose lines are all
            // filtered out adds no rows here, so it counts in no line, order or article figure.
            // Each list must pass listaSegura; inside the try its IllegalArgumentException is not
            // caught, but the finally block still runs the drops.
            if (articulos != null && !articulos.isEmpty()) {
                sql += "AND SL.idArticulo IN " + listaSegura(articulos) + "\n";
            }

            if (marcas != null && !marcas.isEmpty()) {
                sql += "AND A.idMarca IN " + listaSegura(marcas) + "\n";
            }

            if (familias != null && !familias.isEmpty()) {
                sql += "AND A.idFamilia IN " + listaSegura(familias) + "\n";
            }

            sql += ";\n";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Fills pedido from the order line's unit1 in a second step; the insert above wrote 0
            // for it.
            sql = "update " + tablaPedidoArticulos + " P \n"
                    + "INNER JOIN PedidoSalidaLinea PSL on PSL.idPedidoSalida = P.idPedidoSalida and PSL.idArticulo = P.idArticulo\n"
                    + "SET P.pedido = PSL.unidad1";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            //Copia de la tabla de líneas, usada en las subconsultas siguientes
            sql = "INSERT INTO " + tablaPedidoArticulos2 + " \n"
                    + " SELECT * FROM " + tablaPedidoArticulos;

            // The copy is taken after pedido is set, so later reads of the copy see ordered units.
            // It is taken before servido1 and servido2 are filled, so those columns still hold 0
            // in the copy.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //Actualización de Líneas de expedición (servido1=antes del periodo, servido2=en el periodo consultado)
            sql = "UPDATE " + tablaPedidoArticulos + " PA \n"
                    + " INNER JOIN ( \n"
                    + " SELECT PA.idPedidoSalida,PA.idArticulo, \n"
                    + " sum(if(E.fecha_cierre < '" + Fecha.formateaFechaEng(fechaIni) + "',EL.unidad1,0)) as pedidoAntes, \n"
                    + " sum(if((E.fecha_cierre >= '" + Fecha.formateaFechaEng(fechaIni) + "')and(E.fecha_cierre <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'),EL.unidad1, 0)) as pedidoPeriodo \n"
                    + "     FROM " + tablaPedidoArticulos2 + " PA \n"
                    + " LEFT JOIN Expedicion E on PA.idPedidoSalida =  E.idPedidoSalida \n"
                    + " LEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n"
                    + " AND PA.idArticulo = EL.idArticulo \n"
                    + " WHERE E.estado = 1 \n"
                    + " GROUP BY 1,2 \n"
                    + " ) S on PA.idPedidoSalida = S.idPedidoSalida and PA.idArticulo = S.idArticulo \n"
                    + "SET PA.servido1 = ifnull(S.pedidoAntes,0),PA.servido2 = ifnull(S.pedidoPeriodo,0);";

            // Example: a line with expedition lines of 4 units closed before fechaIni and 6 units
            // closed inside the range gets servido1 = 4 and servido2 = 6. The WHERE on E.estado
            // keeps only closed expeditions, so lines with none are not joined and keep the 0
            // written at insert.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Runs only when the configured client identification equals the literal tested.
            // Example: an imported tipo 4 order without expedition that orders 10 units ends with
            // servido1 0 and servido2 10. An order with expedition, servido1 2 and 5 units sent to
            // the ERP for that article ends with servido1 7.
            if (identificacion_cliente.equals("PROINCO")) {
                //Los pedidos importados de tipo 4 y 5 sin expedición cuentan como servidos en el periodo;
                //con expedición se suman como servido1 las unidades enviadas al ERP
                sql = "UPDATE " + tablaPedidoArticulos + " A \n"
                        + " INNER JOIN ( SELECT PA.idPedidoSalida, PA.idArticulo, 0 as servido1, PA.pedido as servido2 \n"
                        + "              FROM " + tablaPedidoArticulos2 + " PA \n"
                        + "              INNER JOIN " + tablaPedido + " P ON P.idPedidoSalida = PA.idPedidoSalida and P.conExpedicion = 0 \n"
                        + "              INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = P.idPedidoSalida and IPC.tipo in (4,5) \n"
                        + "            ) S ON S.idPedidoSalida = A.idPedidoSalida and \n"
                        + "       S.idArticulo = A.idArticulo \n"
                        + "SET A.servido1 = S.servido1, A.servido2 = S.servido2;";

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "UPDATE " + tablaPedidoArticulos + " A \n"
                        + " INNER JOIN ( SELECT PA.idPedidoSalida, PA.idArticulo, ifnull(sum(IPCL.unidades_enviadas_ERP) ,0) as servido1 \n"
                        + "              FROM " + tablaPedidoArticulos2 + " PA \n"
                        + "              INNER JOIN " + tablaPedido + " P ON P.idPedidoSalida = PA.idPedidoSalida and P.conExpedicion = 1 \n"
                        + "              INNER JOIN ImpPedidoCliente IPC ON IPC.idPedidoSalida = P.idPedidoSalida and IPC.tipo in (4,5) \n"
                        + "              LEFT JOIN ImpPedidoClienteLin IPCL ON IPCL.idImpPedidoCliente = IPC.idImpPedidoCliente and \n"
                        + "\t\t\t\t\t\t\t   IPCL.articulo = PA.idArticulo \n"
                        + "              GROUP BY 1,2 \n"
                        + "            ) S ON S.idPedidoSalida = A.idPedidoSalida and \n"
                        + "                   S.idArticulo = A.idArticulo \n"
                        + " SET A.servido1 = A.servido1 + S.servido1;";

                // Adds to the servido1 set by the generic update instead of replacing it. The LEFT
                // JOIN plus ifnull make an article with no imported line add 0.
                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

            }

            // Only closed expeditions inside the range produce rows, and pedido is copied
            // alongside. Grouping on the closing date splits an article shipped on two days into
            // two rows.
            sql = "INSERT INTO " + tablaPedidoArticuloFecha + " (idCentro, idAlmacen, idPedidoSalida, idArticulo, fecha, servido2, pedido)\n"
                    + " SELECT PA.idCentro, PA.idAlmacen, PA.idPedidoSalida,PA.idArticulo,date(E.fecha_cierre), SUM(ifnull(EL.unidad1,0)) AS servido2, PA.pedido \n"
                    + "\tFROM  " + tablaPedidoArticulos2 + " PA \n"
                    + "\tLEFT JOIN Expedicion E on PA.idPedidoSalida =  E.idPedidoSalida \n"
                    + "\tLEFT JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion and PA.idArticulo = EL.idArticulo \n"
                    + "\tWHERE E.fecha_cierre >= '" + Fecha.formateaFechaEng(fechaIni) + "' AND E.fecha_cierre <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' AND E.estado = 1 \n"
                    + "\tGROUP BY 1,2,3,4,5;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //Tabla resumen por tercero
            sql = "INSERT INTO " + tablaPedidoSalidaTercero + " (idCentro,idAlmacen,idTercero, idTerceroCentro,numlineas, numLineaspendientes ,numLineasservidos,numLineasnoservidos)\n"
                    + "\tSELECT idCentro, idAlmacen,idTercero,idTerceroCentro, \n"
                    + "\t\tcount(*) as numLineas,\n"
                    + "\t\tsum(if(pedido > servido1, 1, 0)) as numLineasPendientes, \n"
                    + "\t\tsum(if(pedido > servido1, if(servido1 + servido2 >= pedido, 1, 0), 0)) as numLineasServidas,\n"
                    + "\t\tsum(if(pedido > (servido1 + servido2), 1, 0)) as numLineasNoServidas \n"
                    + "\tFROM " + tablaPedidoArticulos + " \n"
                    + "\tGROUP BY idCentro, idAlmacen, idTercero,idTerceroCentro;";

            // Line rules: pendiente when pedido exceeds servido1; servida when such a line is
            // completed by servido1 + servido2; no servida when that sum stays below pedido.
            // pedido 10, servido1 4, servido2 6 is pendiente and servida. pedido 10, servido1 10
            // is none of the three. pedido 10, servido1 0, servido2 3 is pendiente and no servida.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Applies the same three rules to whole orders by summing their lines first. Lines
            // (10,4,6) and (5,0,5) sum to pedido 15, servido1 4, servido2 11, so the order is
            // pendiente and servido. Order counts are then grouped per tercero key and written
            // into the existing rows.
            sql = "UPDATE " + tablaPedidoSalidaTercero + " TMP INNER JOIN \n"
                    + "\t(SELECT idCentro, idAlmacen, idTercero,idTerceroCentro,count(*) as numPedidos, \n"
                    + "\t\tsum(A.pendiente) as numPedidosPendientes, \n"
                    + "\t\tsum(A.servido) as numPedidosServidos,\n"
                    + "\t\tsum(A.noServido) as numPedidosNoServidos \n"
                    + "\t\t\tFROM ( \n"
                    + "\t\t\t\tSELECT T.idCentro, T.idAlmacen,T.idTercero, T.idTerceroCentro, T.idPedidoSalida,  \n"
                    + "\t\t\t\t\tif(sum(T.pedido) > sum(T.servido1), 1, 0) as pendiente, \n"
                    + "\t\t\t\t\tif(sum(T.pedido) > sum(T.servido1), if(sum(T.servido1) + sum(T.servido2) >= sum(T.pedido), 1, 0), 0) as servido, \n"
                    + "\t\t\t\t\tif(sum(T.pedido) > (sum(T.servido1) + sum(T.servido2)), 1, 0) as noServido \n"
                    + "\t\t\t\tFROM " + tablaPedidoArticulos + " T \n"
                    + "\t\t\t\tGROUP BY idPedidoSalida \n"
                    + "          )A \n"
                    + "\t      GROUP BY idCentro, idAlmacen,idTercero,idTerceroCentro \n"
                    + "\t      ) TP \n"
                    + "\t      ON TMP.idCentro = TP.idCentro AND \n"
                    + "\t         TMP.idAlmacen = TP.idAlmacen AND\n"
                    + "\t         TMP.idTercero = TP.idTercero AND \n"
                    + "\t         TMP.idTerceroCentro = TP.idTerceroCentro \n"
                    + "\tSET TMP.numPedidos = TP.numPedidos,\n"
                    + "\t    TMP.numPedidosPendientes = TP.numPedidosPendientes,\n"
                    + "\t    TMP.numPedidosServidos = TP.numPedidosServidos,\n"
                    + "\t    TMP.numPedidosNoServidos = TP.numPedidosNoServidos;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Boxes, box weight and box volume are summed from the order table per tercero key.
            // They therefore include orders of that key whose lines were all removed by the
            // article filters.
            sql = "UPDATE " + tablaPedidoSalidaTercero + " TMP \n"
                    + "\tINNER JOIN (SELECT idCentro, idAlmacen, idTercero, idTerceroCentro, sum(numcajas) as numcajas, sum(pesocajas) as pesocajas, sum(volumencajas) as volumencajas \n"
                    + "\t\tFROM " + tablaPedido + " \n"
                    + "\t\tGROUP BY 1,2,3,4 ) P ON P.idCentro = TMP.idCentro AND \n"
                    + "\t\t\t\t    P.idAlmacen = TMP.idAlmacen AND\n"
                    + "\t\t\t\t    P.idTercero = TMP.idTercero AND\n"
                    + "\t\t\t\t    P.idTerceroCentro = TMP.idTerceroCentro \n"
                    + "\tSET TMP.numCajas = P.numcajas, \n"
                    + "\t    TMP.pesocajas = ifnull(P.pesocajas,0), \n"
                    + "\t    TMP.volumencajas = ifnull(P.volumencajas,0);";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Applies the same rules per article, with the lines of one article summed across all
            // orders of the tercero key. numArticulos counts the distinct articles of that key.
            sql = "UPDATE  " + tablaPedidoSalidaTercero + " TMP INNER JOIN \n"
                    + "\t(SELECT idCentro, idAlmacen, idTercero,idTerceroCentro,count(*) as numArticulos,\n"
                    + "\t\tsum(A.pendiente) as numArticulosPendientes,\n"
                    + "\t\tsum(A.servido) as numArticulosServidos,\n"
                    + "\t\tsum(A.noServido) as numArticulosNoServidos \n"
                    + "\tFROM ( \n"
                    + "\t\tSELECT idCentro, idAlmacen, idTercero,idTerceroCentro,idArticulo, \n"
                    + "\t\t\tif(sum(pedido) > sum(servido1), 1, 0) as pendiente, \n"
                    + "\t\t\tif(sum(pedido) > sum(servido1), if(sum(servido1) + sum(servido2) >= sum(pedido), 1, 0), 0) as servido, \n"
                    + "\t\t\tif(sum(pedido) > (sum(servido1) + sum(servido2)), 1, 0) as noServido \n"
                    + "\t\tFROM  " + tablaPedidoArticulos + " \n"
                    + "\t\tGROUP by idCentro, idAlmacen, idTercero, idTerceroCentro, idArticulo \n"
                    + "\t\t)A \n"
                    + "\tGROUP BY  idCentro, idAlmacen, idTercero,idTerceroCentro \n"
                    + "\t\t) TP \n"
                    + "\tON TMP.idCentro = TP.idCentro AND \n"
                    + "    TMP.idAlmacen = TP.idAlmacen AND\n"
                    + "    TMP.idTercero = TP.idTercero AND\n"
                    + "    TMP.idTerceroCentro = TP.idTerceroCentro \n"
                    + "\tSET TMP.numArticulos = TP.numArticulos,\n"
                    + "\t    TMP.numArticulosPendientes = TP.numArticulosPendientes,\n"
                    + "\t    TMP.numArticulosServidos = TP.numArticulosServidos,\n"
                    + "\t    TMP.numArticulosNoServidos = TP.numArticulosNoServidos;";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //Peso, volumen y unidades
            sql = "UPDATE  " + tablaPedidoSalidaTercero + " TMP INNER JOIN \n"
                    + "\t(SELECT T.idCentro, T.idAlmacen, T.idTercero,T.idTerceroCentro, \n"
                    + "\t\tsum(T.pedido*A.pesoBruto/1000) as peso,\n"
                    + "\t\tsum((T.pedido - T.servido1)*A.pesoBruto/1000) as pesoPendiente, \n"
                    + "\t\tsum(T.servido2*A.pesoBruto/1000) as pesoServido,\n"
                    + "\t\tsum((T.pedido - T.servido1 - T.servido2)*A.pesoBruto/1000) as pesoNoServido, \n"
                    + "\t\tsum(T.pedido*A.volumen/1000000) as volumen,\n"
                    + "\t\tsum((T.pedido - T.servido1)*A.volumen/1000000) as volumenPendiente, \n"
                    + "\t\tsum(T.servido2*A.volumen/1000000) as volumenServido,\n"
                    + "\t\tsum((T.pedido - T.servido1 - T.servido2)*A.volumen/1000000) as volumenNoServido, \n"
                    + "\t\tsum(T.pedido) as unidades, \n"
                    + "\t\tsum(T.pedido - T.servido1) as unidadesPendiente,\n"
                    + "\t\tsum(T.servido2) as unidadesServido,\n"
                    + "\t\tsum(T.pedido - T.servido1 - T.servido2) as unidadesNoServido \n"
                    + "\tFROM  " + tablaPedidoArticulos + " T \n"
                    + "\tINNER JOIN Articulo A on A.idArticulo = T.idArticulo \n"
                    + "\tGROUP BY T.idCentro, T.idAlmacen, T.idTercero,T.idTerceroCentro \n"
                    + "\t) TP \n"
                    + "\tON TMP.idCentro = TP.idCentro and TMP.idAlmacen = TP.idAlmacen and TMP.idTercero = TP.idTercero and TMP.idTerceroCentro = TP.idTerceroCentro \n"
                    + "\tSET TMP.peso = TP.peso,\n"
                    + "\t    TMP.pesoPendiente = TP.pesoPendiente,\n"
                    + "\t    TMP.pesoServido = TP.pesoServido ,\n"
                    + "\t    TMP.PesoNoServido = TP.pesoNoServido,\n"
                    + "\t    TMP.volumen = TP.volumen,\n"
                    + "\t    TMP.volumenPendiente = TP.volumenPendiente,\n"
                    + "\t    TMP.volumenServido = TP.volumenServido ,\n"
                    + "\t    TMP.VolumenNoServido = TP.volumenNoServido, \n"
                    + "\t    TMP.unidades = TP.unidades,\n"
                    + "\t    TMP.unidadesPendiente = TP.unidadesPendiente, \n"
                    + "\t    TMP.unidadesServido = TP.unidadesServido , \n"
                    + "\t    TMP.unidadesNoServido = TP.unidadesNoServido;";

            // Worked numbers: pedido 10, servido1 4, servido2 3 and pesoBruto 500 give peso
            // 10*500/1000 = 5, pesoPendiente 6*500/1000 = 3, pesoServido 1.5 and pesoNoServido
            // 1.5. Volumes use the same formulas divided by 1000000. The inner join on Articulo
            // leaves lines with unknown articles out of these sums.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Counts distinct logistic containers per tercero key for expeditions closed inside
            // the range. Container ids beginning with E and containers without idTercero are left
            // out. Only order rows with conExpedicion = 1 take part, and keys with no container
            // keep the default 0.
            sql = "UPDATE \n"
                    + " (\n"
                    + "SELECT P.idCentro, P.idAlmacen, P.idTercero, P.idTerceroCentro, count(distinct CL.idContenedorLogistico) as contenedores -- , CL.idEnvio, EV.*\n"
                    + "FROM " + tablaPedido + " P\n"
                    + "\tINNER JOIN Expedicion E ON E.idPedidoSalida = P.idPedidoSalida and\n"
                    + "                               E.idCentro = P.idCentro and\n"
                    + "                               E.idAlmacen = P.idAlmacen and\n"
                    + "                               E.estado = 1 and\n"
                    + "                               E.fecha_cierre >= '" + Fecha.formateaFechaEng(fechaIni) + "' and \n"
                    + "                               E.fecha_cierre <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'\n"
                    + "    INNER JOIN ContenedorLogisticoLineas CLL ON CLL.idExpedicion = E.idExpedicion and CLL.idContenedorLogistico not like 'E%'\t\t\t\t\t\t\t\n"
                    + "    INNER JOIN ContenedorLogistico CL ON CL.idContenedorLogistico = CLL.idContenedorLogistico and CL.idTercero is not null \n"
                    + "    -- INNER JOIN Envio EV ON EV.idEnvio = CL.idEnvio\n"
                    + "WHERE P.conExpedicion = 1\n"
                    + "GROUP BY 1,2,3,4 ) TMP\n"
                    + "INNER JOIN " + tablaPedidoSalidaTercero + " PT ON TMP.idCentro = PT.idCentro and\n"
                    + "                                        TMP.idAlmacen = PT.idAlmacen and\n"
                    + "                                        TMP.idTercero = PT.idTercero and \n"
                    + "                                        TMP.idTerceroCentro = PT.idTerceroCentro \n"
                    + "SET PT.numLogisticos = ifnull(TMP.contenedores, 0);";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Returns one row per centre and almacen, summing the tercero rows. A percentage is 0
            // when its numerator sums to 0, and otherwise numerator * 100 / denominator, so 3
            // served orders out of 4 give 75. The text must end with this GROUP BY because a later
            // step appends to it.
            sql = "SELECT T.idCentro, C.nombre as centroNombre, T.idAlmacen, CA.nombre as almacenNombre, TE.identificacion, if(T.idTerceroCentro = 0,'',TC.nombre)as nombreTerceroCentro,TE.razon_social, \n"
                    + "TE.cod_cliente,  \n"
                    + "if(sum(T.numPedidosServidos) = 0,0,sum(T.numPedidosServidos) *100/sum(numPedidos)) as porcPedidosServidos, \n"
                    + "if(sum(T.numpedidosnoservidos) = 0,0,sum(T.numpedidosnoservidos) *100/sum(numPedidos)) as porcPedidosNoServidos, \n"
                    + "if(sum(T.numLineasPendientes) = 0,0,sum(T.numLineasPendientes) *100/sum(numLineas)) as porcLineaspendientes, \n"
                    + "if(sum(T.numLineasServidos) = 0,0,sum(T.numLineasServidos) *100/sum(numLineas)) as porcLineasServidos, \n"
                    + "if(sum(T.numLineasNoServidos) = 0,0,sum(T.numLineasNoServidos) *100/sum(numLineas)) as porcLineasNoServidos, \n"
                    + "if(sum(T.numArticulosPendientes) = 0,0,sum(T.numArticulosPendientes) *100/sum(numArticulos)) as porcArticulosPendientes, \n"
                    + "if(sum(T.numArticulosServidos) = 0,0,sum(T.numArticulosServidos) *100/sum(numArticulos)) as porcArticulosServidos, \n"
                    + "if(sum(T.numArticulosNoServidos) = 0,0,sum(T.numArticulosNoServidos)) *100/sum(numArticulos) as porcArticulosNoServidos, \n"
                    + "if(sum(T.pesoPendiente) = 0,0, sum(T.pesoPendiente) * 100/sum(T.peso)) as porcPesoPendiente, \n"
                    + "if(sum(T.pesoServido) = 0,0, sum(T.pesoServido) * 100/sum(T.peso)) as porcPesoServido, \n"
                    + "if(sum(T.pesoNoServido) = 0,0, sum(T.pesoNoServido) * 100/sum(T.peso)) as porcPesoNoServido, \n"
                    + "if(sum(T.VolumenPendiente) = 0,0, sum(T.volumenPendiente) * 100/sum(T.volumen)) as porcVolumenPendiente, \n"
                    + "if(sum(T.volumenServido) = 0,0, sum(T.volumenServido) * 100/sum(T.volumen)) as porcVolumenServido, \n"
                    + "if(sum(T.volumenNoServido) = 0,0, sum(T.volumenNoServido) * 100/sum(T.volumen)) as porcVolumenNoServido, \n"
                    + "if(sum(T.unidadesPendiente) = 0,0, sum(T.unidadesPendiente) * 100/sum(T.unidades)) as porcUnidadesPendiente, \n"
                    + "if(sum(T.unidadesServido) = 0,0, sum(T.unidadesServido) * 100/sum(T.unidades)) as porcUnidadesServidos, \n"
                    + "if(sum(T.unidadesNoServido) = 0,0, sum(T.unidadesNoServido) * 100/sum(T.unidades)) as porcUnidadesNoServidos, \n"
                    + "T.idCentro, T.idAlmacen, T.idTercero, T.idTerceroCentro, sum(T.numpedidos) as numpedidos, sum(T.numpedidospendientes) as numpedidospendientes, sum(T.numpedidosservidos) as numpedidosservidos, sum(T.numpedidosnoservidos) as numpedidosnoservidos, sum(T.numLineas) as numLineas, sum(T.numLineaspendientes) as numLineaspendientes, sum(T.numLineasservidos) as numLineasservidos, sum(T.numLineasnoservidos) as numLineasnoservidos, sum(T.numArticulos) as numArticulos, sum(T.numArticulosPendientes) as numArticulosPendientes, sum(numArticulosServidos) as numArticulosServidos, sum(T.numArticulosNoServidos) as numArticulosNoServidos, sum(T.peso) as peso, sum(T.pesoPendiente) as pesoPendiente, sum(T.pesoServido) as pesoServido, sum(T.pesoNoServido) as pesoNoServido, sum(T.volumen) as volumen, sum(T.volumenPendiente) as volumenPendiente, sum(T.volumenServido) as volumenServido, sum(volumenNoServido) as volumenNoServido, sum(T.unidades) as unidades, sum(T.unidadesPendiente) as unidadesPendiente, sum(T.unidadesServido) as unidadesServido, sum(T.unidadesNoServido) as unidadesNoServido, sum(T.numCajas) as numCajas, sum(T.pesocajas) as pesocajas, sum(T.volumencajas) as volumencajas, sum(T.numLogisticos) as numLogisticos, \n"
                    + "TT.idTipoTercero, TT.descripcion as tipoTerceroDescripcion, TE.poblacion, TE.provincia, TE.region, TE.idPais\n"
                    + "FROM " + tablaPedidoSalidaTercero + " T \n"
                    + "INNER JOIN Tercero TE ON T.idTercero = TE.idTercero \n"
                    + "LEFT JOIN TerceroCentro TC on TC.idTerceroCentro = T.idTerceroCentro\n"
                    + "LEFT JOIN Centro C on C.idCentro = T.idCentro\n"
                    + "LEFT JOIN CentroAlmacen CA on CA.idCentro = T.idCentro AND CA.idAlmacen = T.idAlmacen \n"
                    + "LEFT JOIN TipoTercero TT ON TT.idTipoTercero = TE.idTipoTercero \n"
                    + "GROUP BY T.idCentro, T.idAlmacen \n";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Columns are read by label. getInt reads SQL NULL as 0 and getBigDecimal returns null
            // for it.
            while (rs.next()) {
                irsi = new InformeRendimientoServicioLinea();
                irsi.setIdCentro(rs.getInt("idCentro"));
                irsi.setCentroNombre(rs.getString("centroNombre"));
                irsi.setIdAlmacen(rs.getInt("idAlmacen"));
                irsi.setAlmacenNombre(rs.getString("almacenNombre"));
                irsi.setTercero(new Tercero());
                irsi.getTercero().setIdTercero(rs.getLong("idTercero"));
                irsi.getTercero().setIdentificacion(rs.getString("identificacion"));
                irsi.getTercero().setRazonSocial(rs.getString("razon_social"));
                irsi.getTercero().setCodCliente(rs.getString("cod_cliente"));
                irsi.getTercero().setIdPais(new Pais(rs.getString("idPais")));
                irsi.getTercero().setRegion(rs.getString("region"));
                irsi.getTercero().setPoblacion(rs.getString("poblacion"));
                irsi.getTercero().setProvincia(rs.getString("provincia"));
                irsi.getTercero().setIdTipoTercero(new TipoTercero(rs.getInt("idTipoTercero"), rs.getString("tipoTerceroDescripcion")));

                irsi.setCajas(rs.getInt("numCajas"));

                irsi.setLineasPedidas(rs.getInt("numlineas"));
                irsi.setLineasPendientes(rs.getInt("numLineaspendientes"));
                irsi.setLineasServidas(rs.getInt("numLineasservidos"));
                irsi.setLineasNoServidas(rs.getInt("numLineasnoservidos"));

                irsi.setPedidos(rs.getInt("numpedidos"));
                irsi.setPedidosPendientes(rs.getInt("numpedidospendientes"));
                irsi.setPedidosServidos(rs.getInt("numpedidosservidos"));
                irsi.setPedidosNoServidos(rs.getInt("numpedidosnoservidos"));

                irsi.setArticulos(rs.getInt("numArticulos"));
                irsi.setArticulosPendientes(rs.getInt("numArticulosPendientes"));
                irsi.setArticulosServidos(rs.getInt("numArticulosServidos"));
                irsi.setArticulosNoServidos(rs.getInt("numArticulosNoServidos"));

                irsi.setPeso(rs.getBigDecimal("peso"));
                irsi.setPesoPendiente(rs.getBigDecimal("pesoPendiente"));
                irsi.setPesoServido(rs.getBigDecimal("pesoServido"));
                irsi.setPesoNoServido(rs.getBigDecimal("pesoNoServido"));

                irsi.setVolumen(rs.getBigDecimal("volumen"));
                irsi.setVolumenPendiente(rs.getBigDecimal("volumenPendiente"));
                irsi.setVolumenServido(rs.getBigDecimal("volumenServido"));
                irsi.setVolumenNoServido(rs.getBigDecimal("volumenNoServido"));

                irsi.setUnidadesPedidas(rs.getInt("unidades"));
                irsi.setUnidadesPendientes(rs.getInt("unidadesPendiente"));
                irsi.setUnidadesServidas(rs.getInt("unidadesServido"));
                irsi.setUnidadesNoServidas(rs.getInt("unidadesNoServido"));

                irsi.setContenedoresLogisticos(rs.getInt("numLogisticos"));

                irsi.setPorcLineasServidas(rs.getBigDecimal("porcLineasServidos"));
                irsi.setPorcLineasNoServidas(rs.getBigDecimal("porcLineasNoServidos"));
                irsi.setPorcUnidadesServidas(rs.getBigDecimal("porcUnidadesServidos"));
                irsi.setPorcUnidadesNoServidas(rs.getBigDecimal("porcUnidadesNoServidos"));
                irsi.setPorcPedidosServidos(rs.getBigDecimal("porcPedidosServidos"));
                irsi.setPorcPedidosNoServidos(rs.getBigDecimal("porcPedidosNoServidos"));

                l.add(irsi);

            }
            // Appending to the GROUP BY reruns the same query one level finer: one row per tercero
            // key within each centre and almacen. This works only while the GROUP BY is the last
            // clause of the text.
            sql += ",T.idTercero, T.idTerceroCentro";

            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Tercero rows are collected separately so they do not mix with the centre and almacen
            // elements already in l.
            List<InformeRendimientoServicioLinea> irsiTercero = new ArrayList<>();
            while (rs.next()) {
                irsi = new InformeRendimientoServicioLinea();
                irsi.setIdCentro(rs.getInt("idCentro"));
                irsi.setCentroNombre(rs.getString("centroNombre"));
                irsi.setIdAlmacen(rs.getInt("idAlmacen"));
                irsi.setAlmacenNombre(rs.getString("almacenNombre"));
                irsi.setTercero(new Tercero());
                irsi.getTercero().setIdTercero(rs.getLong("idTercero"));
                irsi.getTercero().setIdentificacion(rs.getString("identificacion"));
                irsi.getTercero().setRazonSocial(rs.getString("razon_social"));
                irsi.getTercero().setCodCliente(rs.getString("cod_cliente"));
                irsi.getTercero().setIdPais(new Pais(rs.getString("idPais")));
                irsi.getTercero().setRegion(rs.getString("region"));
                irsi.getTercero().setPoblacion(rs.getString("poblacion"));
                irsi.getTercero().setProvincia(rs.getString("provincia"));
                irsi.getTercero().setIdTipoTercero(new TipoTercero(rs.getInt("idTipoTercero"), rs.getString("tipoTerceroDescripcion")));

                irsi.setCajas(rs.getInt("numCajas"));

                irsi.setLineasPedidas(rs.getInt("numlineas"));
                irsi.setLineasPendientes(rs.getInt("numLineaspendientes"));
                irsi.setLineasServidas(rs.getInt("numLineasservidos"));
                irsi.setLineasNoServidas(rs.getInt("numLineasnoservidos"));

                irsi.setPedidos(rs.getInt("numpedidos"));
                irsi.setPedidosPendientes(rs.getInt("numpedidospendientes"));
                irsi.setPedidosServidos(rs.getInt("numpedidosservidos"));
                irsi.setPedidosNoServidos(rs.getInt("numpedidosnoservidos"));

                irsi.setArticulos(rs.getInt("numArticulos"));
                irsi.setArticulosPendientes(rs.getInt("numArticulosPendientes"));
                irsi.setArticulosServidos(rs.getInt("numArticulosServidos"));
                irsi.setArticulosNoServidos(rs.getInt("numArticulosNoServidos"));

                irsi.setPeso(rs.getBigDecimal("peso"));
                irsi.setPesoPendiente(rs.getBigDecimal("pesoPendiente"));
                irsi.setPesoServido(rs.getBigDecimal("pesoServido"));
                irsi.setPesoNoServido(rs.getBigDecimal("pesoNoServido"));

                irsi.setVolumen(rs.getBigDecimal("volumen"));
                irsi.setVolumenPendiente(rs.getBigDecimal("volumenPendiente"));
                irsi.setVolumenServido(rs.getBigDecimal("volumenServido"));
                irsi.setVolumenNoServido(rs.getBigDecimal("volumenNoServido"));

                irsi.setUnidadesPedidas(rs.getInt("unidades"));
                irsi.setUnidadesPendientes(rs.getInt("unidadesPendiente"));
                irsi.setUnidadesServidas(rs.getInt("unidadesServido"));
                irsi.setUnidadesNoServidas(rs.getInt("unidadesNoServido"));

                irsi.setContenedoresLogisticos(rs.getInt("numLogisticos"));

                irsi.setPorcLineasServidas(rs.getBigDecimal("porcLineasServidos"));
                irsi.setPorcLineasNoServidas(rs.getBigDecimal("porcLineasNoServidos"));
                irsi.setPorcUnidadesServidas(rs.getBigDecimal("porcUnidadesServidos"));
                irsi.setPorcUnidadesNoServidas(rs.getBigDecimal("porcUnidadesNoServidos"));
                irsi.setPorcPedidosServidos(rs.getBigDecimal("porcPedidosServidos"));
                irsi.setPorcPedidosNoServidos(rs.getBigDecimal("porcPedidosNoServidos"));

                irsiTercero.add(irsi);
            }
            // The tercero rows are wrapped in one element through the list constructor of
            // InformeRendimientoServicioLinea, placed right after the centre and almacen elements.
            l.add(new InformeRendimientoServicioLinea(irsiTercero));

            //Tabla resumen(sumatoria) 
            sql = "CREATE TEMPORARY TABLE " + tablaResumen + " \n"
                    + "select idCentro, count(*) as numPedidos, \n"
                    + "\tsum(A.pendiente) as numPedidosPendientes, \n"
                    + "\tsum(A.servido) as numPedidosServidos, \n"
                    + "\tsum(A.noServido) as numPedidosNoServidos \n"
                    + " from ( \n"
                    + "\tselect idCentro, idPedidoSalida, \n"
                    + "\t\tif(sum(pedido) > sum(servido1), 1, 0) as pendiente, \n"
                    + "\t\tif(sum(pedido) > sum(servido1), if(sum(servido1) + sum(servido2) >= sum(pedido), 1, 0), 0) as servido, \n"
                    + "\t\tif(sum(pedido) > (sum(servido1) + sum(servido2)), 1, 0) as noServido \n"
                    + "\tfrom  " + tablaPedidoArticulos + " \n"
                    + "\tgroup by idPedidoSalida \n"
                    + "\t) A\n"
                    + "    group by 1;";
            // tablaResumen counts order states per centre with the same rules as the tercero
            // table. The inner grouping on idPedidoSalida first reduces each order to one row.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "CREATE TEMPORARY TABLE " + tablaLineas + " \n"
                    + "select idCentro, count(*) as numLineas, \n"
                    + "\tsum(if(pedido > servido1, 1, 0)) as numLineasPendientes, \n"
                    + "\tsum(if(pedido > servido1, if(servido1 + servido2 >= pedido, 1, 0), 0)) as numLineasServidas, \n"
                    + "\tsum(if(pedido > (servido1 + servido2), 1, 0)) as numLineasNoServidas \n"
                    + "from " + tablaPedidoArticulos + " \n"
                    + "group by 1;";

            // tablaLineas counts line states per centre directly from the line rows.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            sql = "CREATE TEMPORARY TABLE " + tablaArticulos + " \n"
                    + " select idCentro, count(*) as numArticulos, \n"
                    + "\tsum(A.pendiente) as numArticulosPendientes, \n"
                    + "\tsum(A.servido) as numArticulosServidos, \n"
                    + "\tsum(A.noServido) as numArticulosNoServidos \n"
                    + " from ( \n"
                    + "     select idCentro, idArticulo, \n"
                    + "\t\tif(sum(pedido) > sum(servido1), 1, 0) as pendiente, \n"
                    + "\t\tif(sum(pedido) > sum(servido1), if(sum(servido1) + sum(servido2) >= sum(pedido), 1, 0), 0) as servido, \n"
                    + "\t\tif(sum(pedido) > (sum(servido1) + sum(servido2)), 1, 0) as noServido \n"
                    + "     from " + tablaPedidoArticulos + " \n"
                    + "     group by idCentro, idArticulo \n"
                    + ") A\n"
                    + "group by 1;";

            // tablaArticulos first groups lines by centre and article, so an article counts once
            // per centre however many orders include it.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            //Peso, volumen y unidades

            sql = "CREATE TEMPORARY TABLE " + tablaPeso + " \n"
                    + "select idCentro, sum(T.pedido*A.pesoBruto/1000) as peso, \n"
                    + "\tsum((T.pedido - T.servido1)*A.pesoBruto/1000) as pesoPendiente, \n"
                    + "\tsum(T.servido2*A.pesoBruto/1000) as pesoServido, \n"
                    + "\tsum((T.pedido - T.servido1 - T.servido2)*A.pesoBruto/1000) as pesoNoServido, \n\n"
                    + "\tsum(T.pedido*A.volumen/1000000) as volumen, \n"
                    + "\tsum((T.pedido - T.servido1)*A.volumen/1000000) as volumenPendiente, \n"
                    + "\tsum(T.servido2*A.volumen/1000000) as volumenServido, \n"
                    + "\tsum((T.pedido - T.servido1 - T.servido2)*A.volumen/1000000) as volumenNoServido, \n\n"
                    + "\tRound(sum(T.pedido),2) as unidades, \n"
                    + "\tRound(sum(T.pedido - T.servido1),2) as unidadesPendiente, \n"
                    + "\tRound(sum(T.servido2),2) as unidadesServido, \n"
                    + "\tRound(sum(T.pedido - T.servido1 - T.servido2),2) as unidadesNoServido \n"
                    + "from " + tablaPedidoArticulos + " T \n"
                    + "LEFT JOIN Articulo A on A.idArticulo = T.idArticulo \n"
                    + "group by 1;";

            // tablaPeso repeats the weight, volume and unit formulas per centre and rounds units
            // to two decimals. Articulo is left-joined here, so a line with an unknown article
            // still adds its units, while its weight and volume products are NULL and SUM ignores
            // them.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
            //Cajas con Lineas de expedición --> palets --> Articulo

            sql = "CREATE TEMPORARY TABLE " + tablaCajasPalets
                    + "\nSELECT TMP.idCentro, sum(cajas) as cajas, sum(numLogisticos) as numLogisticos, sum(palets) as palets\n"
                    + "FROM (\n"
                    + "SELECT T.idCentro, sum(T.numCajas) as cajas, sum(T.numLogisticos) as numLogisticos, 0 as palets\n"
                    + "\t\tFROM " + tablaPedidoSalidaTercero + " T \n"
                    + "\t\tINNER JOIN Tercero TE ON T.idTercero = TE.idTercero \n"
                    + "\t\tLEFT JOIN TerceroCentro TC on TC.idTerceroCentro = T.idTerceroCentro\n"
                    + "\t\tLEFT JOIN Centro C on C.idCentro = T.idCentro\n"
                    + "\t\tLEFT JOIN CentroAlmacen CA on CA.idCentro = T.idCentro AND CA.idAlmacen = T.idAlmacen\n"
                    + "\t\tGROUP BY T.idCentro\n"
                    + "UNION ALL        \n"
                    + "SELECT TMPAF.idCentro, 0 as cajas, 0 as numLogisticos, count(distinct CLL.idContenedorLogistico) as palets\n"
                    + " FROM " + tablaPedidoArticuloFecha + " TMPAF\n"
                    + "LEFT JOIN Expedicion E on E.idPedidoSalida = TMPAF.idPedidoSalida\n"
                    + "left join ExpedicionLinea EL on EL.idExpedicion=E.idExpedicion and EL.idArticulo=TMPAF.idArticulo\n"
                    + "left join ContenedorLogisticoLineas CLL on CLL.sscc=EL.sscc and CLL.idExpedicion=EL.idExpedicion\n"
                    + "GROUP BY TMPAF.idCentro\n"
                    + ") TMP\n"
                    + "GROUP BY 1;";

            // Unites two branches per centre: boxes and logistic counts from the tercero table,
            // and distinct pallets from the expedition lines of tablaPedidoArticuloFecha. The
            // outer GROUP BY merges them, so 12 boxes and 3 logistics plus 5 pallets for centre 1
            // give the single row 12, 3, 5.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
            
           //Totales generales de las tablas resumen

            sql = "SELECT sum(tmpR.numPedidos) as numPedidos, sum(tmpR.numPedidosPendientes) as numPedidosPendientes, sum(tmpR.numPedidosServidos) as numPedidosServidos, sum(tmpR.numPedidosNoServidos) as numPedidosNoServidos,\n"
                    + "\t  sum(tmpL.numLineas) as numLineas, sum(tmpL.numLineasPendientes) as numLineasPendientes, sum(tmpL.numLineasServidas) as numLineasServidas, sum(tmpL.numLineasNoServidas) as numLineasNoServidas,\n"
                    + "   sum(tmpA.numArticulos) as numArticulos, sum(tmpA.numArticulosPendientes) as numArticulosPendientes, sum(tmpA.numArticulosServidos) as numArticulosServidos, sum(tmpA.numArticulosNoServidos) as numArticulosNoServidos,\n"
                    + "   sum(tmpP.peso) as peso, sum(tmpP.pesoPendiente) as pesoPendiente, sum(tmpP.pesoServido) as pesoServido, sum(tmpP.pesoNoServido) as pesoNoServido,"
                    + " sum(tmpP.unidades) as unidades, sum(tmpP.unidadesPendiente) as unidadesPendiente,   sum(tmpP.volumen) as volumen, sum(tmpP.volumenPendiente) as volumenPendiente,"
                    + " sum(tmpP.volumenServido) as volumenServido, sum(tmpP.volumenNoServido) as volumenNoServido,      sum(tmpP.unidadesServido) as unidadesServido, sum(tmpP.unidadesNoServido) as unidadesNoServido,\n"
                    + "   sum(tmpCP.palets) as palets, sum(tmpCP.cajas) as cajas, sum(tmpCP.numLogisticos) as numLogisticos\n"
                    + "FROM " + tablaResumen + " tmpR\n"
                    + "INNER JOIN " + tablaLineas + " tmpL on tmpL.idCentro = tmpR.idCentro\n"
                    + "INNER JOIN " + tablaArticulos + " tmpA on tmpA.idCentro = tmpR.idCentro\n"
                    + "INNER JOIN " + tablaPeso + " tmpP on tmpP.idCentro = tmpR.idCentro \n"
                    + "INNER JOIN " + tablaCajasPalets + " tmpCP on tmpCP.idCentro = tmpR.idCentro";

            // The five per-centre tables are inner-joined on idCentro, so a centre missing from
            // any of them is left out of these totals. As an aggregate without GROUP BY, the query
            // returns one row even when the tables are empty. Its NULL sums read as 0 through
            // getInt and as null through getBigDecimal.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Fills the grand total from SQL sums instead of adding in Java as the first method
            // does.
            if (rs.next()) {
                irsiTotal.setPedidos(rs.getInt("numPedidos"));
                irsiTotal.setPedidosPendientes(rs.getInt("numPedidosPendientes"));
                irsiTotal.setPedidosServidos(rs.getInt("numPedidosServidos"));
                irsiTotal.setPedidosNoServidos(rs.getInt("numPedidosNoServidos"));

                irsiTotal.setLineasPedidas(rs.getInt("numLineas"));
                irsiTotal.setLineasPendientes(rs.getInt("numLineasPendientes"));
                irsiTotal.setLineasServidas(rs.getInt("numLineasServidas"));
                irsiTotal.setLineasNoServidas(rs.getInt("numLineasNoServidas"));

                irsiTotal.setArticulos(rs.getInt("numArticulos"));
                irsiTotal.setArticulosPendientes(rs.getInt("numArticulosPendientes"));
                irsiTotal.setArticulosServidos(rs.getInt("numArticulosServidos"));
                irsiTotal.setArticulosNoServidos(rs.getInt("numArticulosNoServidos"));

                irsiTotal.setPeso(rs.getBigDecimal("peso"));
                irsiTotal.setPesoPendiente(rs.getBigDecimal("pesoPendiente"));
                irsiTotal.setPesoServido(rs.getBigDecimal("pesoServido"));
                irsiTotal.setPesoNoServido(rs.getBigDecimal("pesoNoServido"));

                irsiTotal.setVolumen(rs.getBigDecimal("volumen"));
                irsiTotal.setVolumenPendiente(rs.getBigDecimal("volumenPendiente"));
                irsiTotal.setVolumenServido(rs.getBigDecimal("volumenServido"));
                irsiTotal.setVolumenNoServido(rs.getBigDecimal("volumenNoServido"));

                irsiTotal.setUnidadesPedidas(rs.getInt("unidades"));
                irsiTotal.setUnidadesPendientes(rs.getInt("unidadesPendiente"));
                irsiTotal.setUnidadesServidas(rs.getInt("unidadesServido"));
                irsiTotal.setUnidadesNoServidas(rs.getInt("unidadesNoServido"));

                // cajas and palets come from tablaCajasPalets, where they were computed in
                // separate union branches.
                irsiTotal.setCajas(rs.getInt("cajas"));
                irsiTotal.setPalets(rs.getInt("palets"));

                irsiTotal.setContenedoresLogisticos(rs.getInt("numLogisticos"));
            }

            // Datos por idCentro de la Tabla Resumen
            sql = "SELECT C.nombre as centroNombre, tmpR.*, tmpL.*, tmpA.*, tmpP.*, tmpCP.*\n"
                    + "FROM " + tablaResumen + " tmpR\n"
                    + "INNER JOIN " + tablaLineas + " tmpL on tmpL.idCentro = tmpR.idCentro\n"
                    + "INNER JOIN " + tablaArticulos + " tmpA on tmpA.idCentro = tmpR.idCentro\n"
                    + "INNER JOIN " + tablaPeso + " tmpP on tmpP.idCentro = tmpR.idCentro \n"
                    + "INNER JOIN " + tablaCajasPalets + " tmpCP on tmpCP.idCentro = tmpR.idCentro \n"
                    + "LEFT JOIN Centro C on C.idCentro = tmpR.idCentro \n";

            // tmpR.* through tmpCP.* each contain an idCentro column. Reading idCentro by label
            // returns the first of them, and the join conditions make them equal.
            conf.cerrarST(st);
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();

            // Each centre becomes a subtotal in the total's lista, like the per-centre subtotals
            // of the first method.
            while (rs.next()) {
                irsiTotalLinea = new InformeRendimientoServicioLinea();
                irsiTotalLinea.setIdCentro(rs.getInt("idCentro"));
                irsiTotalLinea.setCentroNombre(rs.getString("centroNombre"));

                irsiTotalLinea.setPedidos(rs.getInt("numPedidos"));
                irsiTotalLinea.setPedidosPendientes(rs.getInt("numPedidosPendientes"));
                irsiTotalLinea.setPedidosServidos(rs.getInt("numPedidosServidos"));
                irsiTotalLinea.setPedidosNoServidos(rs.getInt("numPedidosNoServidos"));

                irsiTotalLinea.setLineasPedidas(rs.getInt("numLineas"));
                irsiTotalLinea.setLineasPendientes(rs.getInt("numLineasPendientes"));
                irsiTotalLinea.setLineasServidas(rs.getInt("numLineasServidas"));
                irsiTotalLinea.setLineasNoServidas(rs.getInt("numLineasNoServidas"));

                irsiTotalLinea.setArticulos(rs.getInt("numArticulos"));
                irsiTotalLinea.setArticulosPendientes(rs.getInt("numArticulosPendientes"));
                irsiTotalLinea.setArticulosServidos(rs.getInt("numArticulosServidos"));
                irsiTotalLinea.setArticulosNoServidos(rs.getInt("numArticulosNoServidos"));

                irsiTotalLinea.setPeso(rs.getBigDecimal("peso"));
                irsiTotalLinea.setPesoPendiente(rs.getBigDecimal("pesoPendiente"));
                irsiTotalLinea.setPesoServido(rs.getBigDecimal("pesoServido"));
                irsiTotalLinea.setPesoNoServido(rs.getBigDecimal("pesoNoServido"));

                irsiTotalLinea.setVolumen(rs.getBigDecimal("volumen"));
                irsiTotalLinea.setVolumenPendiente(rs.getBigDecimal("volumenPendiente"));
                irsiTotalLinea.setVolumenServido(rs.getBigDecimal("volumenServido"));
                irsiTotalLinea.setVolumenNoServido(rs.getBigDecimal("volumenNoServido"));

                irsiTotalLinea.setUnidadesPedidas(rs.getInt("unidades"));
                irsiTotalLinea.setUnidadesPendientes(rs.getInt("unidadesPendiente"));
                irsiTotalLinea.setUnidadesServidas(rs.getInt("unidadesServido"));
                irsiTotalLinea.setUnidadesNoServidas(rs.getInt("unidadesNoServido"));

                irsiTotalLinea.setCajas(rs.getInt("cajas"));
                irsiTotalLinea.setPalets(rs.getInt("palets"));

                irsiTotalLinea.setContenedoresLogisticos(rs.getInt("numLogisticos"));

                irsiTotal.getLista().add(irsiTotalLinea);
            }
            // Reached only when every earlier statement succeeded; the total stays the last
            // element of l.
            l.add(irsiTotal);

            rs.close();

        } catch (SQLException e) {
            // The message goes to standard output, and the list returns with whatever elements
            // were added before the failure. The drops in finally still run.
            System.out.println(e.getMessage());
        } finally {
            // Each temporary table is dropped with IF EXISTS, so cleanup also works when the try
            // failed before some tables were created. Without these drops the tables would stay in
            // the database session after the method returns.
            try {
                //Eliminación de tablas temporales
                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedido;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedidoArticulos;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedidoArticulos2;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedidoArticuloFecha;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS  " + tablaPedidoSalidaTercero;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedidoResumenArticuloFecha;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedidoTerceroRuta;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPedidoTerceroRutaAux;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaResumen;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaLineas;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaArticulos;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();

                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaPeso;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
                
                sql = "DROP TEMPORARY TABLE IF EXISTS " + tablaCajasPalets;

                conf.cerrarST(st);
                st = conf.getConexion().getConexion().prepareStatement(sql);
                st.executeUpdate();
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
            // The last drop statement is passed to conf.cerrarST whether or not a drop failed.
            conf.cerrarST(st);

        }

        // No SQLException reaches the caller; IllegalArgumentException from listaSegura and other
        // runtime exceptions do.
        return l;
    }

    /**
     * Accepts only a parenthesised, comma-separated list. Items may be integers with an optional
     * minus, single-quoted strings or double-quoted strings, with spaces around them. Inside
     * quotes a backslash is refused and a quote must be doubled. (1, -2, 'A''B') passes and is
     * returned unchanged; (1;2) and () throw IllegalArgumentException. A null argument fails with
     * NullPointerException from matches.
     */
    private static String listaSegura(String lista) {
        // elemento matches one item. The full pattern is that item followed by any number of
        // comma-and-item repetitions, all between literal parentheses. String.matches requires the
        // whole text to match, so trailing text after the closing parenthesis is rejected.
        String elemento = "\\s*(-?\\d+|'([^'\\\\]|'')*'|\"([^\"\\\\]|\"\")*\")\\s*";
        if (!lista.matches("\\(" + elemento + "(," + elemento + ")*\\)")) {
            throw new IllegalArgumentException("Lista de valores no válida");
        }
        // The input is returned unchanged, so the SQL receives exactly the text the caller passed.
        return lista;
    }
}
