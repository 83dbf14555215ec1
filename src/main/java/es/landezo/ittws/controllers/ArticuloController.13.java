package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.ArticulosSinMovimientos;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.TotalesFecha;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import lr.utiles.Fecha;

public class ArticuloController {
    private final Configuracion conf;

    public List<ArticulosSinMovimientos> getArticulosSinMovimientosEnExpedicion (
        final int idCentro, final int idAlmacen, final Date fechaInicial, final Date fechaFinal,
        final String tercero, final es.landezo.utiles.rest.Respuesta ret) {

        final String funcion = "ArticuloController.getArticulosSinMovimientosEnExpedicion";
        final List<ArticulosSinMovimientos> articulos = new ArrayList<>();

        // Sufijo en milisegundos para que las tablas auxiliares no coincidan entre llamadas
        final GregorianCalendar calendario = new GregorianCalendar();
        // The millisecond suffix keeps table names apart between calls. Two calls in the same
        // millisecond on one connection would produce the same names.
        String sufijo = calendario.getTimeInMillis () + "";

        // This flag is always true here. If it were false, the tables would be permanent and have
        // no suffix, so concurrent calls would share them.
        final boolean temporary = true;
        if (!temporary) {
            sufijo = "";
        }

        String sql = "";

        final String tmp_art_vendidos = "tmp_art_vendidos" + sufijo;
        final String tmp_art_stock = "tmp_art_stock" + sufijo;
        final String tmp_art_stock_copia = "tmp_art_stock_copia" + sufijo;

        String tmp = "";
        if (temporary) {
            tmp = "TEMPORARY";
        }

        PreparedStatement st = null;
        try {
            sql = " CREATE " + tmp + " TABLE " + tmp_art_vendidos + " ( \n" +
                  " idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
                  " PRIMARY KEY (idArticulo) \n"+
                  " ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = " CREATE " + tmp + " TABLE " + tmp_art_stock + " ( \n" +
                  " idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
                  " unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
                  " fecha_ult_salida datetime DEFAULT NULL, \n"+
                  " fecha_ult_entrada datetime DEFAULT NULL, \n"+
                  " PRIMARY KEY (idArticulo) \n"+
                  " ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            sql = " CREATE " + tmp + " TABLE " + tmp_art_stock_copia + " ( \n" +
                  "     idArticulo varchar(20) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n"+
                  "     unidad1 FLOAT NOT NULL DEFAULT 0, \n"+
                  "     fecha_ult_salida datetime DEFAULT NULL, \n"+
                  "     fecha_ult_entrada datetime DEFAULT NULL, \n"+
                  " PRIMARY KEY (idArticulo) \n"+
                  " ) ENGINE=MYISAM DEFAULT CHARSET=latin1 \n";

            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            // java.sql.Date renders as yyyy-mm-dd with no time. Compared with the fecha_cierre
            // datetime, the upper bound means midnight at the start of fechaFinal.
            final java.sql.Date inicial = new java.sql.Date(fechaInicial.getTime());
            final java.sql.Date fin = new java.sql.Date(fechaFinal.getTime());

            sql = "INSERT " + tmp_art_vendidos + " (idArticulo) \n" +
                  " SELECT EL.idArticulo \n" +
                  " FROM Expedicion E \n" +
                  " INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n" +
                  " INNER JOIN PedidoSalida PS ON PS.idPedidoSalida = E.idPedidoSalida \n" +
                  " WHERE E.idCentro = " + idCentro + " \n" +
                  " AND   E.idAlmacen = " + idAlmacen + " \n" +
                  " AND   E.estado = 1 \n" +
                  " AND   E.fecha_cierre >=  '" + inicial + "' \n" +
                  " AND   E.fecha_cierre <= '" + fin + "' \n" ;

            final List<String> terceros = new ArrayList<>();
            // tercero must not be null. An empty string means no filter by third party.
            if (!tercero.isEmpty()) {
               terceros.addAll(separaTerceros(tercero));
               final StringBuilder marcas = new StringBuilder();
               for (int i = 0; i < terceros.size(); i++) {
                   marcas.append(i == 0 ? "?" : ", ?");
               }
               sql = sql + " AND PS.idTercero in (" + marcas + ") \n" ;
            }

            sql = sql + " GROUP BY EL.idArticulo";

            st = conf.getConexion().getConexion ().prepareStatement(sql);
            // The only ? markers in this statement are the ones added for terceros, so they are
            // bound in list order starting at 1.
            for (int i = 0; i < terceros.size(); i++) {
                st.setString(i + 1, terceros.get(i));
            }
            st.executeUpdate();

            sql = "INSERT INTO " + tmp_art_stock + " \n" +
                  " SELECT idArticulo, sum(unidad1) as unidad1, null, null \n" +
                  " FROM ArticuloHueco \n" +
                  " WHERE idCentro = " + idCentro + " \n" +
                  " AND   idAlmacen = " + idAlmacen + " \n" +
                  " AND   unidad1 > 0 \n" +
                  " GROUP BY idArticulo \n";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            // Removing every article that had a closed expedition in the range leaves only
            // articles that have stock but no exit in the period.
            sql = "DELETE ST \n" +
                  " FROM " + tmp_art_stock + " ST \n" +
                  " INNER JOIN "+tmp_art_vendidos+" V ON V.idArticulo = ST.idArticulo \n" ;
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            // MySQL cannot open the same TEMPORARY table twice in one statement, so the UPDATEs
            // below join against this copy instead of against the table they modify.
            sql = " INSERT INTO "+tmp_art_stock_copia+" \n"+
                  " SELECT * FROM "+tmp_art_stock;
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            // Because the articles with exits inside the range were already removed, this finds
            // the last exit before the start date. Articles that never had an exit keep
            // fecha_ult_salida as NULL.
            sql = " UPDATE "+tmp_art_stock+" TMPF \n"+
                  " INNER JOIN ( \n"+
                  "              SELECT TMP.idArticulo, max(E.fecha_cierre) as fecha_ult_salida \n"+
                  "              FROM Expedicion E \n"+
                  "              INNER JOIN ExpedicionLinea EL on EL.idExpedicion = E.idExpedicion \n"+
                  "              INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = EL.idArticulo \n"+
                  "              WHERE E.idCentro = " + idCentro + " \n" +
                  "              AND   E.idAlmacen = " + idAlmacen + " \n" +
                  "              AND   E.estado = 1 \n" +
                  "              AND   E.fecha_cierre < '" + inicial + "' \n" +
                  "              GROUP BY EL.idArticulo \n" +
                  "            ) F ON F.idArticulo = TMPF.idArticulo \n"+
                  " SET TMPF.fecha_ult_salida = F.fecha_ult_salida ";
            st = conf.getConexion().getConexion ().prepareStatement(sql);
            st.executeUpdate();

            // The last entry is not limited to the range. It takes any admission with estado 3
            // dated up to today, so it can fall after fechaFinal.
            sql = " UPDATE "+tmp_art_stock+" TMPF \n"+
                  " INNER JOIN ( \n"+
                  " SELECT AL.idArticulo, max(A.fechaEstado) as fecha_ult_entrada \n"+
                  " FROM Admision A \n"+
                  " INNER JOIN AdmisionLinea AL on A.idAdmision = AL.idAdmision \n"+
                  " INNER JOIN "+tmp_art_stock_copia+" TMP ON TMP.idArticulo = AL.idArticulo \n"+
                  " WHERE A.idCentro = " + idCentro + " \n" +
                  " AND   A.idAlmacen = " + idAlmacen + " \n" +
                  " AND   A.estado = 3 \n" +
                  " AND   date(A.fecha) <= curdate() \n"+
                  " GROUP BY AL.idArticulo \n )"+
                  " F ON F.idArticulo = TMPF.idArticulo \n"+
                  " SET TMPF.fecha_ult_entrada = F.fecha_ult_entrada \n";
                  st = conf.getConexion().getConexion ().prepareStatement(sql);
                  st.executeUpdate();

            // Grouping by article returns one row per article, sorted by description. The status
            // texts are padded to the same 16-character width.
            sql = " SELECT A.idArticulo, A.referencia, A.descripcion, A.codigo_barras, \n"+
	              " case A.estado WHEN 0 THEN \"ACTIVO         \" \n"+
	              "               WHEN 1 THEN \"BAJA            \" \n"+
                  "               WHEN 2 THEN \"BAJA TRANSITORIA\" \n"+
                  "               ELSE        \"                \" end as texto_estado, \n"+
                  " A.idFamilia, F.nombre as familiaNombre, \n"+
                  " M.idMarca, M.nombre as marcaNombre, \n"+
                  " T.razon_social, TMP.unidad1 as stock, \n"+
                  " date(TMP.fecha_ult_salida) as fecha_ult_salida, time(TMP.fecha_ult_salida) as hora_ult_salida, \n"+
                  " date(TMP.fecha_ult_entrada) as fecha_ult_entrada, time(TMP.fecha_ult_entrada) as hora_ult_entrada \n"+
                  " FROM "+tmp_art_stock+" TMP \n"+
                  " INNER JOIN Articulo A on A.idArticulo = TMP.idArticulo \n"+
                  " LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n"+
                  " LEFT JOIN Marca M on M.idMarca = A.idMarca \n"+
                  " LEFT JOIN Tercero T on T.idTercero = A.idTercero \n"+
                  " GROUP BY A.idArticulo \n"+
                  " ORDER BY A.descripcion ";

            st = conf.getConexion().getConexion ().prepareStatement(sql);
            final ResultSet resultado = st.executeQuery();
            while (resultado.next()) {
                final ArticulosSinMovimientos a = new ArticulosSinMovimientos();
                a.setIdArticulo(resultado.getString("idArticulo"));
                // stock is a FLOAT sum, and getInt drops the fraction: 2.7 units become 2.
                a.setStock(resultado.getInt("stock"));
                a.setDescripcion(resultado.getString("descripcion"));

                a.setFechaUltimaSalida(resultado.getTimestamp("fecha_ult_salida"));
                a.setFechaUltimaSalidaFormateada(Fecha.formateaFecha(a.getFechaUltimaSalida()));
                a.setHoraUltimaSalida(resultado.getTimestamp("hora_ult_salida"));
                // When there was no exit, both columns are NULL and this merge is skipped.
                if (a.getHoraUltimaSalida() != null) {
                    // date() returns the day at midnight. Here the hours, minutes and seconds from
                    // the time() column are copied into it, so 2023-05-04 00:00:00 plus 13:20:05
                    // becomes 2023-05-04 13:20:05.
                    a.getFechaUltimaSalida().setHours(a.getHoraUltimaSalida().getHours());
                    a.getFechaUltimaSalida().setMinutes(a.getHoraUltimaSalida().getMinutes());
                    a.getFechaUltimaSalida().setSeconds(a.getHoraUltimaSalida().getSeconds());
                    a.setHoraUltimaSalidaFormateada(Fecha.formateaHoraLarga(a.getHoraUltimaSalida()));
                }
                // Starts from the date text alone and appends the time only when a formatted time
                // exists.
                a.setFechaHoraUltimaSalida(a.getFechaUltimaSalidaFormateada());
                if (a.getHoraUltimaSalidaFormateada() != null) {
                    a.setFechaHoraUltimaSalida(a.getFechaHoraUltimaSalida() + " " + a.getHoraUltimaSalidaFormateada());
                }

                a.setFechaUltimaEntrada(resultado.getTimestamp("fecha_ult_entrada"));
                a.setFechaUltimaEntradaFormateada(Fecha.formateaFecha(a.getFechaUltimaEntrada()));
                a.setHoraUltimaEntrada(resultado.getTimestamp("hora_ult_entrada"));
                // Same merge of date and time as for the last exit.
                if (a.getHoraUltimaEntrada() != null) {
                    a.getFechaUltimaEntrada().setHours(a.getHoraUltimaEntrada().getHours());
                    a.getFechaUltimaEntrada().setMinutes(a.getHoraUltimaEntrada().getMinutes());
                    a.getFechaUltimaEntrada().setSeconds(a.getHoraUltimaEntrada().getSeconds());
                    a.setHoraUltimaEntradaFormateada(Fecha.formateaHoraLarga(a.getHoraUltimaEntrada()));
                }

                a.setFechaHoraUltimaEntrada(a.getFechaUltimaEntradaFormateada());
                if (a.getHoraUltimaEntradaFormateada() != null) {
                    a.setFechaHoraUltimaEntrada(a.getFechaHoraUltimaEntrada() + " " + a.getHoraUltimaEntradaFormateada());
                }

                a.setReferencia(resultado.getString("referencia"));
                a.setCodigoBarras(resultado.getString("codigo_barras"));
                a.setEstadoTexto(resultado.getString("texto_estado"));
                a.setFamilia(resultado.getString("familiaNombre"));
                a.setMarcaNombre(resultado.getString("marcaNombre"));
                a.setNombreProveedor(resultado.getString("razon_social"));

                articulos.add(a);
            }

                // The result set is closed only on the success path.
                resultado.close();
        } catch (SQLException ex) {
            // On SQL error the failure is reported through ret, and the rows gathered so far are
            // still returned.
            ex.printStackTrace();
            ret.respuestaError(funcion+": SQLException -> "+ex.getMessage());
        } finally {
            // The temporary tables are dropped on both success and failure, in the same order they
            // were created. IF EXISTS covers tables that were never created because an earlier
            // step failed.
            try {
                if (st != null) {
                    sql = "DROP " + tmp + " TABLE IF EXISTS " + tmp_art_vendidos;
                    st.executeUpdate(sql);

                    sql = "DROP " + tmp + " TABLE IF EXISTS " + tmp_art_stock;
                    st.executeUpdate(sql);

                    sql = "DROP " + tmp + " TABLE IF EXISTS " + tmp_art_stock_copia;
                    st.executeUpdate(sql);
                    st.close();
                }
            } catch (SQLException ex) {
                // A failure while dropping is only printed. It does not change ret or the returned
                // list.
                System.out.println(ex.getMessage());
            }
        }
            // The list is empty if the error happened before the final query.
            return articulos;
    }

    /**
     * Turns a list written as SQL text into plain values. For example, "('A', \"B\", C)" gives [A,
     * B, C]. Spaces around each value are trimmed, and one pair of matching quotes is removed.
     */
    private static List<String> separaTerceros(final String tercero) {
        final List<String> valores = new ArrayList<>();
        String lista = tercero.trim();
        if (lista.startsWith("(") && lista.endsWith(")")) {
            lista = lista.substring(1, lista.length() - 1);
        }
        // An inner empty element such as "A,,B" becomes an empty string. String.split drops
        // trailing empty elements, so "A,B," gives just [A, B].
        for (String valor : lista.split(",")) {
            valor = valor.trim();
            // A lone quote character, or a value with quotes that do not match, is kept exactly as
            // written.
            if (valor.length() >= 2
                    && ((valor.startsWith("'") && valor.endsWith("'"))
                        || (valor.startsWith("\"") && valor.endsWith("\"")))) {
                valor = valor.substring(1, valor.length() - 1);
            }
            valores.add(valor);
        }
        return valores;
    }

    /**
     * Returns one row per day in Dias from 365 days ago through today, both ends included. A day
     * with no FotoArticuloHuecoDia row for the article gets 0 as its total.
     */
    public List<TotalesFecha> getStockDiasArticulo(final String idArticulo, final int idCentro, final int idAlmacen) {
        final List<TotalesFecha> totales = new ArrayList<>();
        // The article id is bound twice, once for each LEFT JOIN. The centre and warehouse are
        // ints and are written directly into the SQL.
        try(PreparedStatement st = conf.getConexion().getConexion().prepareStatement(

                "SELECT d.fecha, sum(ifnull(fahd.cantidad,0)) as totalCantidad, ifnull(AP.maximo, 0) as stockMaximo, ifnull(AP.minimo,0) as stockMinimo \n" +
                        "FROM Dias d\n" +
                        "LEFT JOIN FotoArticuloHuecoDia fahd on fahd.fecha = d.fecha and fahd.idArticulo = ? \n" +
                        "LEFT JOIN ArticuloPicking AP on AP.idArticulo = ? and AP.idCentro = " + idCentro + " and AP.idAlmacen = " + idAlmacen + " \n" +
                        "WHERE date(d.fecha) between curdate() - interval '365' day and curdate() \n" +
                        "GROUP BY d.fecha"
        )) {
            // Both ? markers take the same article: the first for the daily photo, the second for
            // the picking limits.
            st.setString(1, idArticulo);
            st.setString(2, idArticulo);
            try(final ResultSet resultado = st.executeQuery()) {
                while (resultado.next()) {
                    final TotalesFecha tf = new TotalesFecha();
                    tf.setFecha(resultado.getDate("fecha"));
                    tf.setCantidadTotal(resultado.getDouble("totalCantidad"));
                    // If there is no ArticuloPicking row, the minimum and maximum come back as 0
                    // on every day.
                    tf.setStockMinimo(resultado.getDouble("stockMinimo"));
                    tf.setStockMaximo(resultado.getDouble("stockMaximo"));
                    totales.add(tf);
                }
            }
        } catch (SQLException ex) {
            // On SQL error the message is only printed, and the rows read so far are returned.
            System.out.println(ex.getMessage());
        }
        return totales;
    }

}
