/*
 * Reads stock snapshots, ERP comparisons, daily occupancy figures and container counts from a
 * MySQL database and maps them into entity and report objects. FotoStockSGAController keeps one
 * Configuracion; each querying method asks it for a JDBC connection, builds one SQL text, mostly
 * with dates formatted by Fecha, runs it and fills a list row by row. On an SQLException the
 * message is printed and the method returns what it had gathered, often an empty list.
 * SQL_FOTO_STOCK_SGA and the static rellenaFotoStockSGA form a pair: one aliases columns with a
 * prefix, the other reads them back with it. The daily occupancy methods run a main query and then
 * breakdown queries whose rows are merged into the day list the first one built, so their order
 * matters.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenERP;
import es.landezo.ittws.controllers.entities.CentroAlmacenERPPK;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.FotoStockSGA;
import es.landezo.ittws.controllers.entities.FotoStockSGAPK;
import es.landezo.ittws.controllers.entities.PaletTipologia;
import es.landezo.ittws.controllers.entities.TipoContenedorTransporte;
import es.landezo.ittws.controllers.entities.custom.Arqueo;
import es.landezo.ittws.controllers.entities.custom.ContenedorTransporteDia;
import es.landezo.ittws.controllers.entities.custom.FotoArticuloHueco;
import es.landezo.ittws.controllers.entities.custom.FotoStock;
import es.landezo.ittws.controllers.entities.custom.OcupacionDia;
import es.landezo.ittws.controllers.entities.custom.OcupacionTipologia;
import es.landezo.ittws.controllers.entities.custom.Palet;
import es.landezo.ittws.controllers.entities.custom.TipoPaletTipologia;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import lr.utiles.Fecha;

public class FotoStockSGAController {
    /**
     * Select-list fragment for one FotoStockSGA row, each column aliased as fssga plus its name so
     * the query can join other tables without clashing names; rellenaFotoStockSGA called with
     * prefix "fssga" reads exactly these aliases. It has no leading SELECT and no trailing comma,
     * so callers put the commas around it, as getFotoStockSGA does after
     * CentroAlmacenController.SQL_CENTRO_ALMACEN. Renaming an alias here means renaming the
     * matching read in rellenaFotoStockSGA.
     */
    public static String SQL_FOTO_STOCK_SGA = " fssga.idCentro as fssgaidCentro, "
            + " fssga.idAlmacen as fssgaidAlmacen, "
            + " fssga.fecha as fssgafecha, "
            + " fssga.idArticulo as fssgaidArticulo, "
            + " fssga.lote as fssgalote, "
            + " fssga.stock as fssgastock, "
            + " fssga.playa as fssgaplaya, "
            + " fssga.suelo as fssgasuelo, "
            + " fssga.muelle as fssgamuelle, "
            + " fssga.rotura as fssgarotura, "
            + " fssga.enviado as fssgaenviado, "
            + " fssga.recibido as fssgarecibido, "
            + " fssga.fabricadoConsumido as fssgafabricadoConsumido, "
            + " fssga.fabricadoProducido as fssgafabricadoProducido, "
            + " fssga.fechaCreacion as fssgafechaCreacion ";
    /**
     * Source of the JDBC connection for every query; methods fetch it through
     * conf.getConexion().getConexion() at call time and close only statements and result sets,
     * never the connection.
     */
    private final Configuracion conf;

    /**
     * Only stores the configuration; no query runs until a method is called.
     */
    public FotoStockSGAController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Returns the snapshot rows of one article in one centro and almacén on the calendar day of
     * fecha, one element per matching row. Only the article id is bound as a parameter; centro and
     * almacén go into the text as numbers and the day as the string from Fecha.formateaFechaEng,
     * compared with date(fecha) so any time part of the stored value is ignored.
     */
    public List<FotoStockSGA> getFotoStockSGA(int idCentro, int idAlmacen, String idArticulo, Date fecha) {
        List<FotoStockSGA> l = new ArrayList<FotoStockSGA>();

        try {
            // The left join keeps snapshot rows whose centro and almacén pair has no CentroAlmacen
            // row; their ca columns then come back NULL.
            String sql = "SELECT " + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                    + SQL_FOTO_STOCK_SGA + " \n"
                    + "from FotoStockSGA fssga \n"
                    + "left join CentroAlmacen ca on ca.idCentro=fssga.idCentro and ca.idAlmacen=fssga.idAlmacen \n"
                    + "where fssga.idCentro=" + idCentro + " and fssga.idAlmacen=" + idAlmacen + " and fssga.idArticulo=? and date(fecha)='" + Fecha.formateaFechaEng(fecha) + "'";

            // The statement is closed by try-with-resources even when binding or execution fails.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        // rellenaFotoStockSGA with prefix fssga depends on the aliases in
                        // SQL_FOTO_STOCK_SGA, and it reads the CentroAlmacen with the fixed prefix
                        // ca, which this select supplies through
                        // CentroAlmacenController.SQL_CENTRO_ALMACEN.
                        l.add(rellenaFotoStockSGA(rs, "fssga"));
                    }
                }
            }
        } catch (SQLException ex) {
            // A failed query and a day without data look the same to the caller: both give an
            // empty list, or a partial one if the failure came while reading rows.
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Si idAlmacen es -1 no se filtra por almacén.
     */
    public List<FotoStockSGA> getFotoStockSGA(int idCentro, int idAlmacen, Date fecha, boolean detalle) {
        // Returns the snapshot of one centro on one day, row by row when detalle is true or summed
        // per article when it is false. The four combinations of detalle and idAlmacen only change
        // the select list, the extra almacén filter and the GROUP BY; joins, row mapping and the
        // columns read back are the same in all of them, so every select list must produce the
        // same aliases.
        List<FotoStockSGA> l = new ArrayList<FotoStockSGA>();

        try {
            String sql = "";
            String sqlSelect = "";
            String sqlWhere = "";
            String sqlGroupBy = "";
            // With detalle the stored quantities are read as they are, one result row per snapshot
            // row of the day.
            if (detalle) {
                // A given almacén adds an equality filter; -1 leaves the almacén free, so rows of
                // every almacén of the centro are returned.
                if (idAlmacen != -1) {
                    sqlSelect = "fssga.stock as fssgastock,fssga.playa as fssgaplaya,fssga.suelo as fssgasuelo,fssga.muelle as fssgamuelle,fssga.rotura as fssgarotura,fssga.enviado as fssgaenviado,fssga.recibido as fssgarecibido, \n"
                            + "fssga.fabricadoConsumido as fssgafabricadoConsumido,fssga.fabricadoProducido as fssgafabricadoProducido,fssga.fechaCreacion as fssgafechaCreacion,";
                    sqlWhere = " and fssga.idAlmacen=" + idAlmacen;
                } else {
                    sqlSelect = "fssga.stock as fssgastock,fssga.playa as fssgaplaya,fssga.suelo as fssgasuelo,fssga.muelle as fssgamuelle,fssga.rotura as fssgarotura,fssga.enviado as fssgaenviado,fssga.recibido as fssgarecibido, \n"
                            + "fssga.fabricadoConsumido as fssgafabricadoConsumido,fssga.fabricadoProducido as fssgafabricadoProducido,fssga.fechaCreacion as fssgafechaCreacion,";
                }
            } else {
                // Without detalle the quantities are summed. With a given almacén rows are grouped
                // per article within that almacén; with -1 they are grouped per article across the
                // whole centro. Example: an article with stock 10 in almacén 1 and 4 in almacén 2
                // gives 14 with idAlmacen -1, and 10 with idAlmacen 1.
                if (idAlmacen != -1) {
                    sqlSelect = "sum(fssga.stock) as fssgastock,sum(fssga.playa) as fssgaplaya,sum(fssga.suelo) as fssgasuelo,sum(fssga.muelle) as fssgamuelle,sum(fssga.rotura) as fssgarotura,sum(fssga.enviado) as fssgaenviado, \n"
                            + "sum(fssga.recibido) as fssgarecibido,sum(fssga.fabricadoConsumido) as fssgafabricadoConsumido,sum(fssga.fabricadoProducido) as fssgafabricadoProducido,fssga.fechaCreacion as fssgafechaCreacion,";
                    sqlWhere = " and fssga.idAlmacen=" + idAlmacen;
                    // Grouping by idCentro adds nothing beyond idArticulo here because the WHERE
                    // clause already fixes one centro; columns such as fecha, lote, idAlmacen and
                    // fechaCreacion are not aggregated, so in summed mode they do not describe the
                    // whole group.
                    sqlGroupBy = " group by fssga.idCentro, fssga.idArticulo ";
                } else {
                    sqlSelect = "sum(fssga.stock) as fssgastock,sum(fssga.playa) as fssgaplaya,sum(fssga.suelo) as fssgasuelo,sum(fssga.muelle) as fssgamuelle,sum(fssga.rotura) as fssgarotura,sum(fssga.enviado) as fssgaenviado, \n"
                            + "sum(fssga.recibido) as fssgarecibido,sum(fssga.fabricadoConsumido) as fssgafabricadoConsumido,sum(fssga.fabricadoProducido) as fssgafabricadoProducido,fssga.fechaCreacion as fssgafechaCreacion,";
                    sqlGroupBy = " group by fssga.idArticulo ";
                }
            }
            // Each branch leaves sqlSelect ending in a comma because SQL_CENTRO_ALMACEN is
            // appended right after it; the Centro join supplies nombreCentro and the Articulo join
            // the article fields read below.
            sql += " SELECT fssga.idArticulo,a.descripcion,a.referencia,a.codigo_barras, fssga.fecha, fssga.idCentro, fssga.idAlmacen, fssga.lote, \n"
                    + sqlSelect + "\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN
                    + ", c.nombre as nombreCentro \n"
                    + "from FotoStockSGA fssga \n"
                    + "left join CentroAlmacen ca on ca.idCentro=fssga.idCentro and ca.idAlmacen=fssga.idAlmacen \n"
                    + " left join Centro c on c.idCentro = fssga.idCentro \n"
                    + "left join Articulo a on a.idArticulo=fssga.idArticulo \n"
                    + "where date(fssga.fecha)='" + Fecha.formateaFechaEng(fecha) + "' and fssga.idCentro=" + idCentro + sqlWhere + "\n"
                    + sqlGroupBy;

            // The text has no placeholders, so the statement runs as soon as it is prepared; both
            // resources close in reverse order when the block ends.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    // The Articulo is built from the joined article columns; when no Articulo row
                    // matched, getString returns null for each of them.
                    Articulo a = new Articulo();
                    a.setIdArticulo(rs.getString("idArticulo"));
                    a.setDescripcion(rs.getString("descripcion"));
                    a.setReferencia(rs.getString("referencia"));
                    a.setCodigoBarras(rs.getString("codigo_barras"));

                    FotoStockSGA f = new FotoStockSGA();

                    // The key is read from the unaliased fssga columns of the select list; in
                    // summed mode they are the non-aggregated values described above.
                    FotoStockSGAPK pk = new FotoStockSGAPK(rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getDate("fecha"), rs.getString("idArticulo"), rs.getString("lote"));
                    f.setFotoStockSGAPK(pk);

                    f.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs, "ca"));
                    // The Centro of the CentroAlmacen is set from idCentro and nombreCentro, so
                    // the centro name shown comes from the Centro join.
                    f.getCentroAlmacen().setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));

                    // getBigDecimal returns null for a NULL column, so a missing quantity stays
                    // null rather than becoming zero.
                    f.setStock(rs.getBigDecimal("fssgastock"));
                    f.setPlaya(rs.getBigDecimal("fssgaplaya"));
                    f.setSuelo(rs.getBigDecimal("fssgasuelo"));
                    f.setMuelle(rs.getBigDecimal("fssgamuelle"));
                    f.setRotura(rs.getBigDecimal("fssgarotura"));
                    f.setEnviado(rs.getBigDecimal("fssgaenviado"));
                    f.setRecibido(rs.getBigDecimal("fssgarecibido"));
                    f.setFabricadoConsumido(rs.getBigDecimal("fssgafabricadoConsumido"));
                    f.setFabricadoProducido(rs.getBigDecimal("fssgafabricadoProducido"));
                    f.setFechaCreacion(rs.getTimestamp("fssgafechaCreacion"));
                    f.setArticulo(a);

                    l.add(f);
                }
            }
        } catch (SQLException ex) {
            // As in the other queries, the error is printed and the rows read so far are returned.
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Obtiene los saldos de ERP.
     */
    public List<FotoStockSGA> getFotoStockERP(Date fecha, String idCentroERP, String idAlmacenERP, boolean conDiferencia) {
        // Delegates with idTerceroDeposito 0, which the full overload treats as no
        // idTerceroDeposito filter.
        return getFotoStockERP(fecha, idCentroERP, idAlmacenERP, conDiferencia, 0);
    }

    /**
     * Obtiene los saldos de ERP.
     */
    public List<FotoStockSGA> getFotoStockERP(Date fecha, String idCentroERP, String idAlmacenERP, boolean conDiferencia, long idTerceroDeposito) {
        // Returns one comparison line per article for one day from FotoStockERP, with ERP and SGA
        // figures side by side. The query always groups by article, so without a centro or almacén
        // filter the figures of every ERP centro and almacén are added together. Optional filters
        // are appended in a fixed order; each string filter adds a placeholder whose value is
        // queued in parametros in the same order.
        List<FotoStockSGA> l = new ArrayList<FotoStockSGA>();

        try {
            // The IFNULL calls turn a missing ERP centro or almacén code into an empty string, and
            // the names of an unmatched Centro or CentroAlmacen into empty strings, before they
            // reach the key and the CentroAlmacenERP.
            String sql = "SELECT A.idArticulo, A.referencia, A.descripcion, A.codigo_barras,A.idArticuloDeposito,FSERP.fecha, IFNULL(FSERP.idCentroERP,'') AS idCentroERP, IFNULL(FSERP.idAlmacenERP,'') AS idAlmacenERP, \n"
                    + "SUM(stockERP) AS stockERP, SUM(stock) AS stock, SUM(playa) AS playa, SUM(suelo) AS suelo, SUM(muelle) AS muelle, SUM(rotura) AS rotura, \n"
                    + "SUM(enviado) AS enviado, SUM(recibido) AS recibido, SUM(fabricado) AS fabricado, FSERP.fechaCreacion, if(FSERP.stockERP <> FSERP.stock, 1, 0) as conDiferencia, \n"
                    + "IFNULL(C.nombre,'') as nombreCentro, IFNULL(CA.nombre,'') as nombreAlmacen \n"
                    + "FROM FotoStockERP FSERP\n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = FSERP.idArticulo\n"
                    + "LEFT JOIN Centro C on C.idCentro=FSERP.idCentroERP \n"
                    + "LEFT JOIN CentroAlmacen CA on CA.idCentro=FSERP.idCentroERP and CA.idAlmacen=FSERP.idAlmacenERP \n"
                    + "WHERE fecha = '" + Fecha.formateaFechaEng(fecha) + "'\n";

            // Valores de los parámetros en el orden en que aparecen en la consulta
            List<String> parametros = new ArrayList<String>();

            // A null, empty or "-1" centro means every centro; any other value adds a placeholder.
            // Example: idCentroERP "01" with idAlmacenERP "-1" adds one placeholder, parametros
            // holds only "01", and it is bound at index 1 below.
            if (idCentroERP != null && !idCentroERP.isEmpty() && !idCentroERP.equals("-1")) {
                sql += "AND FSERP.idCentroERP = ? \n";
                parametros.add(idCentroERP);
            }

            // Same rule for the almacén; when both are given the centro value comes first in
            // parametros, matching the order of the two placeholders in the text.
            if (idAlmacenERP != null && !idAlmacenERP.isEmpty() && !idAlmacenERP.equals("-1")) {
                sql += "AND FSERP.idAlmacenERP = ? \n";
                parametros.add(idAlmacenERP);
            }

            // With conDiferencia only rows whose ERP and SGA stock differ take part in the sums,
            // since the comparison applies to each row before grouping.
            if (conDiferencia) {
                sql += "AND FSERP.stockERP <> FSERP.stock\n";
            }

            // A positive idTerceroDeposito keeps only articles with that idTerceroDeposito; 0 or
            // less leaves the filter out. Because Articulo is left joined, this condition also
            // drops snapshot rows with no matching article.
            if (idTerceroDeposito > 0) {
                sql += "AND A.idTerceroDeposito=" + idTerceroDeposito + "\n";
            }

            // The GROUP BY is appended last so that every optional AND clause stays inside the
            // WHERE part.
            sql += "GROUP BY FSERP.idArticulo;";

            // The final query text is printed to standard output before it runs.
            System.out.println(sql);
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // Placeholders are numbered from 1, hence the shift by one; parametros must keep
                // the order in which the AND clauses were appended.
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Articulo a = new Articulo();
                        a.setIdArticulo(rs.getString("idArticulo"));
                        a.setDescripcion(rs.getString("descripcion"));
                        a.setReferencia(rs.getString("referencia"));
                        a.setCodigoBarras(rs.getString("codigo_barras"));
                        a.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));

                        FotoStockSGA f = new FotoStockSGA();

                        // Numeric centro and almacén are 0 and lote empty because these rows are
                        // keyed by the ERP codes, which go into the key's two extra string fields
                        // instead.
                        FotoStockSGAPK pk = new FotoStockSGAPK(0, 0, rs.getDate("fecha"), rs.getString("idArticulo"), "", rs.getString("idCentroERP"), rs.getString("idAlmacenERP"));
                        f.setFotoStockSGAPK(pk);
                        f.setStock(rs.getBigDecimal("stock"));
                        f.setStockERP(rs.getBigDecimal("stockERP"));
                        f.setPlaya(rs.getBigDecimal("playa"));
                        f.setSuelo(rs.getBigDecimal("suelo"));
                        f.setMuelle(rs.getBigDecimal("muelle"));
                        f.setRotura(rs.getBigDecimal("rotura"));
                        f.setEnviado(rs.getBigDecimal("enviado"));
                        f.setRecibido(rs.getBigDecimal("recibido"));
                        f.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                        f.setConDiferencia(rs.getBoolean("conDiferencia"));

                        f.setArticulo(a);

                        // A CentroAlmacen with an empty key is created only to carry the ERP codes
                        // and the names; its numeric key is not filled here.
                        f.setCentroAlmacen(new CentroAlmacen(new CentroAlmacenPK()));
                        f.getCentroAlmacen().setCentroAlmacenERP(new CentroAlmacenERP(new CentroAlmacenERPPK()));
                        f.getCentroAlmacen().getCentroAlmacenERP().setIdAlmacenERP(rs.getString("idAlmacenERP"));
                        f.getCentroAlmacen().getCentroAlmacenERP().setIdCentroERP(rs.getString("idCentroERP"));
                        f.getCentroAlmacen().setNombre(rs.getString("nombreAlmacen"));
                        // The Centro id is the ERP centro code read as a number, and nombreCentro
                        // is an empty string when no Centro row matched.
                        f.getCentroAlmacen().setCentro(new Centro(rs.getInt("idCentroERP"), rs.getString("nombreCentro")));

                        l.add(f);
                    }
                }
            }
        } catch (SQLException ex) {
            // On error the articles read so far are returned.
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Lists each ERP centro code found in CentroAlmacenERP once, the GROUP BY acting as DISTINCT;
     * the order is left to the database.
     */
    public List<String> getCentrosERP() {
        List<String> l = new ArrayList<String>();

        try {
            String sql = "SELECT idCentroERP\n"
                    + "FROM CentroAlmacenERP\n"
                    + "GROUP BY idCentroERP;";

            // No placeholders, so the statement executes right after preparation.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rs.getString("idCentroERP"));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Lists each ERP almacén code once for the given ERP centro code, which is bound as the only
     * parameter; an unknown code gives an empty list.
     */
    public List<String> getCentrosAlmacenERP(String idCentroERP) {
        List<String> l = new ArrayList<String>();

        try {
            String sql = "SELECT idAlmacenERP\n"
                    + "FROM CentroAlmacenERP\n"
                    + "WHERE idCentroERP = ?"
                    + "\nGROUP BY idAlmacenERP;";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // The centro code is bound as a string, so codes with leading zeros are compared
                // as text.
                st.setString(1, idCentroERP);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rs.getString("idAlmacenERP"));
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Builds a day-by-day occupancy and movement report for one idTerceroDeposito from fechaIni to
     * fechaFin, both included, using the Dias calendar table and the fechaEntrada to fechaValidez
     * intervals of FotoArticuloHueco. The result holds one OcupacionDia per Dias date in range, in
     * date order, followed by a total element when any day came back. After the main query it
     * attaches per-day PaletTipologia counts and, with detalleTipoPaletTipologia, per-day
     * TipoPaletTipologia counts to the same elements.
     */
    public List<OcupacionDia> getFotoStockSGADia(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, long idTercero,
            boolean detallePaletTipologiad, boolean detalleTipoPaletTipologia) {
        List<OcupacionDia> l = new ArrayList<OcupacionDia>();
        // fechaIniAnterior is the day before fechaIni; the first exit branch looks for validity
        // ends from that day. Example: with fechaIni on day 10, a pallet last valid on day 9 and
        // with no row starting on day 10 gets fechaSalida day 10 and is counted, which a search
        // starting on day 10 would miss.
        GregorianCalendar fechaIniAnterior = new GregorianCalendar();
        fechaIniAnterior.setTime(fechaIni);
        fechaIniAnterior.add(GregorianCalendar.DAY_OF_MONTH, -1);
        GregorianCalendar fechaFinAnterior = new GregorianCalendar();
        fechaFinAnterior.setTime(fechaFin);
        fechaFinAnterior.add(GregorianCalendar.DAY_OF_MONTH, -1);

        // Declared outside the try so that the finally block can pass the latest statement to
        // conf.cerrarST even when a query fails.
        PreparedStatement st = null;
        // In the stock branches a FotoArticuloHueco row counts on every Dias day between its
        // fechaEntrada and fechaValidez. Pallets are first grouped per day and sscc, so a pallet
        // spread over several huecos or lots counts once per day, and only with a non-empty sscc.
        // Huecos count once per distinct coordinate per day. Volume adds one HuecoTipologia volume
        // per distinct hueco etiqueta per day, so two lots in one hueco add its volume once.
        try {
            // Each branch of the inner UNION fills one group of metrics and puts 0 in every other
            // column. The outer query adds them up per day. From the first exit branch on, UNION ALL
            // keeps equal rows, so both exit branches count. Every day
            // in Dias within the range appears, because of the left join. Days with no data get 0,
            // except ubicados, which comes from TMP and reads as 0 through getInt when NULL.
            String sql = "select d.fecha,ifnull(sum(numeroHuecos),0) as numeroHuecos,\n"
                    + "ifnull(sum(volumen),0) as volumen,\n"
                    + "ifnull(sum(numeroPalets),0) as numeroPalets,\n"
                    + "ifnull(sum(numeroPaletsUbicados),0) as numeroPaletsUbicados,"
                    + "ifnull(sum(numeroEntradas),0) as numeroEntradas,\n"
                    + "ifnull(sum(numeroEntradasExternas),0) as numeroEntradasExternas,\n"
                    + "ifnull(sum(numeroEntradasInternas),0) as numeroEntradasInternas,\n"
                    + "ifnull(sum(numeroSalidas),0) as numeroSalidas,\n"
                    + "ifnull(sum(numeroSalidasExternas),0) as numeroSalidasExternas,\n"
                    + "ifnull(sum(numeroSalidasInternas),0) as numeroSalidasInternas,\n"
                    + "ifnull(sum(numeroSalidasStock),0) as numeroSalidasStock,\n"
                    + "TMP.ubicados \n"
                    + "from Dias d \n"
                    + "LEFT JOIN\n"
                    + "(\n"
                    + "select t.fecha, "
                    + "        0 as numeroHuecos,0 as volumen,\n"
                    + "         sum(if(t.sscc!='',1,0)) as numeroPalets, "
                    + "        ifnull(sum(if(t.idZona>0 and not t.sscc is null,1,0)),0) as numeroPaletsUbicados, \n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas, \n"
                    + "        0 as numeroSalidas,\n"
                    + "        0 as numeroSalidasExternas,\n"
                    + "        0 as numeroSalidasInternas,"
                    + "        0 as numeroSalidasStock\n"
                    + "from(\n"
                    + "select d.fecha,a.idArticulo,a.idUnidad,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc\n"
                    + "from Dias d \n"
                    + "inner join FotoArticuloHueco fah on d.fecha between fechaEntrada and fechaValidez \n"
                    + "inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and a.idTerceroDeposito= " + idTercero + "\n"
                    + "group by d.fecha,fah.sscc) as t\n"
                    + "group by t.fecha\n"
                    + "union\n"
                    + "select t.fecha,\n"
                    + "                   count(*) as numeroHuecos,\n"
                    + "                   0 as volumen,\n"
                    + "                   0 as numeroPalets,\n"
                    + "                   0 as numeroPaletsUbicados, \n"
                    + "                   0 as numeroEntradas,\n"
                    + "                   0 as numeroEntradasExternas,\n"
                    + "                   0 as numeroEntradasInternas, \n"
                    + "                   0 as numeroSalidas,\n"
                    + "                   0 as numeroSalidasExternas,\n"
                    + "                   0 as numeroSalidasInternas,\n"
                    + "                   0 as numeroSalidasStock\n"
                    + "                    from(\n"
                    + "                    select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco\n"
                    + "                    from Dias d \n"
                    + "                    inner join FotoArticuloHueco fah on d.fecha between fechaEntrada and fechaValidez \n"
                    + "                    inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "                    where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and a.idTerceroDeposito=  " + idTercero + "\n"
                    + "                    group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "                    group by t.fecha\n"
                    + "                    union\n"
                    + "select t.fecha,\n"
                    + "0 as numeroHuecos,\n"
                    + "t.volumen,\n"
                    + " 0 as numeroPalets,\n"
                    + "0 as numeroPaletsUbicados, \n"
                    + "0 as numeroEntradas,\n"
                    + "0 as numeroEntradasExternas,\n"
                    + "0 as numeroEntradasInternas, \n"
                    + "0 as numeroSalidas,\n"
                    + "0 as numeroSalidasExternas,\n"
                    + "0 as numeroSalidasInternas,\n"
                    + "0 as numeroSalidasStock\n"
                    + "from("
                    + "select tt.fecha,sum(tt.volumen) as volumen from \n"
                    + " (select d.fecha,h.etiqueta, ht.volumen\n"
                    + "from Dias d \n"
                    + "inner join FotoArticuloHueco fah on d.fecha between fechaEntrada and fechaValidez \n"
                    + "inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "inner join HuecoTipologia ht on ht.idHuecoTipologia=h.idHuecoTipologia\n"
                    + "inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and a.idTerceroDeposito=  " + idTercero + "\n"
                    + "group by d.fecha,h.etiqueta) as tt "
                    + "  group by tt.fecha) as t\n"
                    + "union\n"
                    + "select d.fecha,\n"
                    + "     0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "     0 as numeroPalets,\n"
                    + "     0 as numeroPaletsUbicados, \n"
                    + "     ifnull(tt.numeroEntradas,0) as numeroEntradas,\n"
                    + "     ifnull(tt.numeroEntradasExternas,0) as numeroEntradasExternas,\n"
                    + "     ifnull(tt.numeroEntradasInternas,0) as numeroEntradasInternas,\n"
                    + "     0 as numeroSalidas,\n"
                    + "     0 as numeroSalidasExternas,\n"
                    + "     0 as numeroSalidasInternas,\n"
                    + "     0 as numeroSalidasStock \n"
                    + "from Dias d\n"
                    + "left join (select tt.fecha,\n"
                    + "                     sum(if(tt.sscc is null,0,1)) as numeroEntradas,\n"
                    + "                     sum(if(not tt.sscc is null and tt.controlPaqueteria=0,1,0)) as numeroEntradasExternas,\n"
                    + "                     sum(if(not tt.sscc is null and (tt.controlPaqueteria is null or tt.controlPaqueteria=1),1,0)) as numeroEntradasInternas\n"
                    + "                    from ("
                    + "                         select  distinct ap.sscc,date(ap.fechaCreacion) as fecha,ag.controlPaqueteria "
                    + "                         from  Admision ad \n"
                    + "                         inner join AdmisionPalet ap on ad.idAdmision=ap.idAdmision \n"
                    + "                         left join Transporte tr on ad.idTransporte=tr.idTransporte\n"
                    + "                         left join AgenciaTransporte ag on ag.idAgenciaTransporte=tr.idAgenciaTransporte\n"
                    + "                         where ad.idTipoAdmision=4 and ad.estado<>4 and ad.idTercero=" + idTercero + " and date(ap.fechaCreacion) between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "') as tt\n"
                    + "                         group by tt.fecha) tt  on tt.fecha=d.fecha \n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "union\n"
                    + "select fechaSalida,        0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "        0 as numeroPalets, "
                    + "        0 as numeroPaletsUbicados, \n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas,  \n"
                    + "        0 as numeroSalidas,\n"
                    + "        0 as numeroSalidasExternas,\n"
                    + "        0 as numeroSalidasInternas,\n"
                    + "         count(*) as numeroSalidasStock "
                    + "         from (select fah.sscc,date_add(max(fah.fechaValidez),interval 1 day) as fechaSalida\n"
                    + "                from FotoArticuloHueco fah \n"
                    + "                inner join AdmisionPalet ap on ap.sscc=fah.sscc\n"
                    + "                inner join Articulo a on a.idArticulo=fah.idArticulo and a.idTerceroDeposito=" + idTercero + "\n"
                    + "                left join FotoArticuloHueco fah2 on fah.sscc=fah2.sscc and date_add(fah.fechaValidez,interval 1 day)=fah2.fechaEntrada\n"
                    + "                where fah.fechaValidez between '" + Fecha.formateaFechaEng(fechaIniAnterior.getTime()) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and fah.idHueco<>'PP' and fah2.sscc is null \n"
                    + "                group by fah.sscc having fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "') as salidas group by fechaSalida\n"
                    + "union all\n"
                    + "select fechaSalida,        0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "        0 as numeroPalets, "
                    + "        0 as numeroPaletsUbicados, \n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas,  \n"
                    + "        0 as numeroSalidas,\n"
                    + "        0 as numeroSalidasExternas,\n"
                    + "        0 as numeroSalidasInternas,\n"
                    + "         count(*) as numeroSalidasStock "
                    + "         from (select ap.sscc,date(ap.fechaCreacion) as fechaSalida\n"
                    + "                    from AdmisionPalet ap \n"
                    + "                    inner join Admision ad on ap.idAdmision=ad.idAdmision and ad.idTercero=" + idTercero + " and ad.estado<>4\n"
                    + "                    left join FotoArticuloHueco fah  on fah.sscc=ap.sscc\n"
                    + "                    where date(ap.fechaCreacion) between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and fah.sscc is null\n"
                    + "                    group by ap.sscc) as salidas group by fechaSalida\n"
                    + "union all\n"
                    + "select d.fecha,\n"
                    + "\t\t0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "        0 as numeroPalets, "
                    + "        0 as numeroPaletsUbicados,\n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas,  \n"
                    + "        sum(if(ec.sscc is null,0,1)) as numeroSalidas,\n"
                    + "        sum(if(not ec.sscc is null and ag.controlPaqueteria=0,1,0)) as numeroSalidasExternas,\n"
                    + "        sum(if(not ec.sscc is null and (ag.controlPaqueteria is null or ag.controlPaqueteria=1),1,0)) as numeroSalidasInternas,\n"
                    + "        0 as numeroSalidasStock\n"
                    + "from Dias d \n"
                    + "inner join PedidoSalida ps on ps.idTipoPedido=4 and ps.idTercero= " + idTercero + " \n"
                    + "inner join Expedicion e on e.idPedidoSalida=ps.idPedidoSalida and date(e.fecha_cierre)=date(d.fecha)\n"
                    + "inner join ExpedicionContenedor ec on e.idExpedicion=ec.idExpedicion\n"
                    + "left join AgenciaTransporte ag on ag.idAgenciaTransporte=e.idAgenciaTransporte\n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "group by d.fecha) as t ON t.fecha=d.fecha \n"
                    + "left join (SELECT DATE(fecha_creacion) as fecha, count(*) as ubicados\n"
                    + "\t\t\tFROM Movimiento M\n"
                    + "\t\t\tINNER JOIN Articulo A ON M.idArticulo = A.idArticulo AND A.idTerceroDeposito = " + idTercero + "\n"
                    + "\t\t\tWHERE org_idHueco = 'PP'\n"
                    + "\t\t\tAND org_idSubHueco = 'PP'\n"
                    + "\t\t\tAND idTipoMvto = 4\n"
                    + "\t\t\tAND DATE(fecha_creacion) BETWEEN '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "\t\t\tGROUP BY 1) TMP ON TMP.fecha = d.fecha \n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "group by d.fecha order by d.fecha";
            // These statement and result set variables are reused for up to three queries. Each
            // statement is closed before the next one is prepared, and in the finally block.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Entries count distinct sscc per creation day of AdmisionPalet for this idTercero's
            // admissions with idTipoAdmision 4 and estado other than 4; controlPaqueteria 0 adds
            // to the external count, NULL or 1 to the internal one. Salidas count
            // ExpedicionContenedor rows of expeditions closed that day for orders with
            // idTipoPedido 4, split the same way. The second exit branch counts admitted pallets
            // never seen in FotoArticuloHueco, on their creation day. ubicados counts Movimiento
            // rows of idTipoMvto 4 whose origin hueco and subhueco are 'PP'.
            ResultSet rs = st.executeQuery();
            // tot collects the column-wise sums of every day read; it is given no fecha here and
            // is appended after the days.
            OcupacionDia tot = new OcupacionDia();
            while (rs.next()) {
                OcupacionDia fssga = new OcupacionDia();
                fssga.setFecha(rs.getDate("fecha"));
                fssga.setNumeroHuecos(rs.getInt("numeroHuecos"));
                fssga.setNumeroPalets(rs.getInt("numeroPalets"));
                fssga.setNumeroPaletsEntrada(rs.getInt("numeroEntradas"));
                fssga.setNumeroPaletsEntradaExternas(rs.getInt("numeroEntradasExternas"));
                fssga.setNumeroPaletsEntradaInternas(rs.getInt("numeroEntradasInternas"));
                fssga.setNumeroPaletsSalida(rs.getInt("numeroSalidas"));
                fssga.setNumeroPaletsSalidaExternas(rs.getInt("numeroSalidasExternas"));
                fssga.setNumeroPaletsSalidaInternas(rs.getInt("numeroSalidasInternas"));
                fssga.setNumeroPaletsSalidaStock(rs.getInt("numeroSalidasStock"));
                fssga.setUbicados(rs.getInt("ubicados"));
                fssga.setVolumen(rs.getDouble("volumen"));

                // Each day goes into l in the query's date order, which the breakdown merges below
                // rely on.
                l.add(fssga);

                //Rellenamos el total
                tot.setNumeroHuecos(tot.getNumeroHuecos() + fssga.getNumeroHuecos());
                // Example: two days with 3 and 5 pallets leave tot with 8 pallets; volumen is
                // added as a double.
                tot.setNumeroPalets(tot.getNumeroPalets() + fssga.getNumeroPalets());
                tot.setNumeroPaletsEntrada(tot.getNumeroPaletsEntrada() + fssga.getNumeroPaletsEntrada());
                tot.setNumeroPaletsEntradaExternas(tot.getNumeroPaletsEntradaExternas() + fssga.getNumeroPaletsEntradaExternas());
                tot.setNumeroPaletsEntradaInternas(tot.getNumeroPaletsEntradaInternas() + fssga.getNumeroPaletsEntradaInternas());
                tot.setNumeroPaletsSalida(tot.getNumeroPaletsSalida() + fssga.getNumeroPaletsSalida());
                tot.setNumeroPaletsSalidaExternas(tot.getNumeroPaletsSalidaExternas() + fssga.getNumeroPaletsSalidaExternas());
                tot.setNumeroPaletsSalidaInternas(tot.getNumeroPaletsSalidaInternas() + fssga.getNumeroPaletsSalidaInternas());
                tot.setUbicados(tot.getUbicados() + fssga.getUbicados());
                tot.setNumeroPaletsSalidaStock(tot.getNumeroPaletsSalidaStock() + fssga.getNumeroPaletsSalidaStock());
                tot.setVolumen(tot.getVolumen() + fssga.getVolumen());

            }

            // Appending only when days exist keeps an empty result empty and makes the last
            // element the total whenever l is not empty, which the breakdowns use to store their
            // available lists.
            if (!l.isEmpty()) {
                l.add(tot);
            }

            //Cogemos después las divisiones por PaletTipologia
            sql = "select t.fecha,ifnull(pt.idPaletTipologia, 0) as idPaletTipologia, ifnull(pt.descripcion, 'Sin tipolog\u00eda asignada') as descripcion,count(distinct t.idCentro,t.idAlmacen,t.idZona,t.idCalle,t.idSeccion,t.idNivel,t.idHueco,t.idsubhueco) as numeroHuecos,sum(if(t.sscc!='',1,0)) as numeroPalets from(\n"
                    + "select d.fecha,a.idArticulo,a.idUnidad,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc\n"
                    + "from Dias d\n"
                    + "inner join FotoArticuloHueco fah on d.fecha between fechaEntrada and fechaValidez\n"
                    + "inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "where d.fecha between '" + Fecha.formateaFechaHoraEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraEng(fechaFin) + "' and a.idTerceroDeposito= " + idTercero + " \n"
                    + "group by d.fecha,fah.sscc) as t\n"
                    + "left join Palet p on p.sscc = t.sscc\n"
                    + "left join PaletTipologia pt on pt.idPaletTipologia = p.idPaletTipologia\n"
                    + "group by t.fecha,pt.idPaletTipologia order by t.fecha";
            // The main statement is closed before st is pointed at the breakdown query; under JDBC
            // this also closes the result set read above.
            st.close();
            // The breakdown groups pallets per day and sscc as the main query does, then by the
            // PaletTipologia of each Palet; pallets with no Palet or no PaletTipologia fall into
            // id 0 with a fixed description through ifnull. Its numeroHuecos counts distinct hueco
            // coordinates within each day and tipología.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // This pass runs whenever the main query returned days, whatever the flags.
            if (!l.isEmpty()) {
                int i = 0;
                // Only the first day gets a list up front; others get one at their first detail
                // row, so a day with no detail row keeps whatever a new OcupacionDia holds.
                l.get(0).setDetallePaletTipologia(new ArrayList<OcupacionTipologia>());
                List<PaletTipologia> tipologiasDisponibles = new ArrayList<PaletTipologia>();

                while (rs.next()) {

                    OcupacionTipologia opt = new OcupacionTipologia();
                    opt.setNumeroHuecos(rs.getInt("numeroHuecos"));
                    opt.setNumeroPalets(rs.getInt("numeroPalets"));

                    opt.setPaletTipologia(new PaletTipologia());
                    opt.getPaletTipologia().setIdPaletTipologia(rs.getInt("idPaletTipologia"));
                    opt.getPaletTipologia().setDescripcion(rs.getString("descripcion"));

                    // Merge walk: dates are compared as Fecha.formateaFechaEng strings, so only
                    // the calendar day counts, and i never moves back. Example: days 1, 2, 3 in l
                    // and detail rows for days 2, 2, 3 move i to 1 for the first row, keep it
                    // there for the second, and move it to 2 for the third.
                    while (i < l.size() && !Fecha.formateaFechaEng(rs.getDate("fecha")).equals(Fecha.formateaFechaEng(l.get(i).getFecha()))) {
                        i++;
                    }

                    // A detail date not found in l pushes i past the end, and the break then
                    // discards that row and all later rows.
                    if (i >= l.size()) {
                        break;
                    }
                    if (l.get(i).getDetallePaletTipologia() == null) {
                        l.get(i).setDetallePaletTipologia(new ArrayList<OcupacionTipologia>());
                    }

                    // indexOf relies on PaletTipologia.equals to spot a tipología already listed;
                    // the id 0 group goes first, the others keep the order in which they first
                    // appear.
                    if (tipologiasDisponibles.indexOf(opt.getPaletTipologia()) == -1) {
                        //Lo metemos al principio
                        if (rs.getInt("idPaletTipologia") == 0) {
                            tipologiasDisponibles.add(0, opt.getPaletTipologia());
                        } else {
                            tipologiasDisponibles.add(opt.getPaletTipologia());
                        }
                    }

                    // Each detail row goes to exactly one day, the one found by the walk.
                    l.get(i).getDetallePaletTipologia().add(opt);

                }

                //Las tipologías disponibles se guardan en el último elemento (el total)
                l.get(l.size() - 1).setPaletTipologiaDisponibles(tipologiasDisponibles);
            }

            // The TipoPaletTipologia pass runs only when requested and when days exist, with the
            // same merge as above.
            if (detalleTipoPaletTipologia && !l.isEmpty()) {
                //Cogemos después las divisiones por TipoPaletTipologia
                sql = "select t.fecha,ifnull(tpt.idTipoPaletTipologia, 0) as idTipoPaletTipologia, ifnull(tpt.descripcion, 'Sin Tipo Palet Tipologia asignada') as descripcion,count(distinct t.idCentro,t.idAlmacen,t.idZona,t.idCalle,t.idSeccion,t.idNivel,t.idHueco,t.idsubhueco) as numeroHuecos,sum(if(t.sscc!='',1,0)) as numeroPalets \n"
                        + "from(\n"
                        + "\tselect d.fecha,a.idArticulo,a.idUnidad,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc\n"
                        + "\tfrom Dias d\n"
                        + "\tinner join FotoArticuloHueco fah on d.fecha between fechaEntrada and fechaValidez\n"
                        + "\tinner join Articulo a on a.idArticulo=fah.idArticulo\n"
                        + "where d.fecha between '" + Fecha.formateaFechaHoraEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraEng(fechaFin) + "' and a.idTerceroDeposito= " + idTercero + " \n"
                        + "\tgroup by d.fecha,fah.sscc) as t\n"
                        + "left join PaletTipologia pt on pt.idArticulo = t.idArticulo\n"
                        + "left join TipoPaletTipologia tpt on tpt.idTipoPaletTipologia = pt.idTipoPaletTipologia\n"
                        + "group by t.fecha,tpt.idTipoPaletTipologia order by t.fecha;";
                // Here the tipo comes from PaletTipologia rows linked to the article rather than
                // to the pallet; pallets whose article has no such row fall into id 0, and an
                // article with several such rows places its pallets in each matching group.
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if (!l.isEmpty()) {
                    int i = 0;
                    // Same list rule as the PaletTipologia pass: only the first day starts with an
                    // empty list.
                    l.get(0).setDetalleTipoPaletTipologia(new ArrayList<OcupacionTipologia>());
                    List<TipoPaletTipologia> tiposDisponibles = new ArrayList<TipoPaletTipologia>();

                    while (rs.next()) {

                        OcupacionTipologia opt = new OcupacionTipologia();
                        opt.setNumeroHuecos(rs.getInt("numeroHuecos"));
                        opt.setNumeroPalets(rs.getInt("numeroPalets"));

                        opt.setTipoPaletTipologia(new TipoPaletTipologia());
                        opt.getTipoPaletTipologia().setIdTipoPaletTipologia(rs.getInt("idTipoPaletTipologia"));
                        opt.getTipoPaletTipologia().setDescripcion(rs.getString("descripcion"));

                        // A separate index starting at 0, because this result is again ordered
                        // from the first date.
                        while (i < l.size() && !Fecha.formateaFechaEng(rs.getDate("fecha")).equals(Fecha.formateaFechaEng(l.get(i).getFecha()))) {
                            i++;
                        }

                        // As above, an unmatched date ends the pass and drops the remaining rows.
                        if (i >= l.size()) {
                            break;
                        }
                        if (l.get(i).getDetalleTipoPaletTipologia() == null) {
                            l.get(i).setDetalleTipoPaletTipologia(new ArrayList<OcupacionTipologia>());
                        }

                        // Repeats are found through TipoPaletTipologia.equals, with the id 0 group
                        // kept first.
                        if (tiposDisponibles.indexOf(opt.getTipoPaletTipologia()) == -1) {
                            //Lo metemos al principio
                            if (rs.getInt("idTipoPaletTipologia") == 0) {
                                tiposDisponibles.add(0, opt.getTipoPaletTipologia());
                            } else {
                                tiposDisponibles.add(opt.getTipoPaletTipologia());
                            }
                        }

                        l.get(i).getDetalleTipoPaletTipologia().add(opt);

                    }

                    //Los tipos disponibles se guardan en el último elemento (el total)
                    l.get(l.size() - 1).setTipoPaletTipologiaDisponibles(tiposDisponibles);
                }

            }
            // These close the last statement and result set opened; earlier statements were closed
            // before being replaced.
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // On error the days, total and breakdowns gathered so far are returned as they stand.
            System.out.println(ex.getMessage());
        } finally {
            // conf.cerrarST receives the latest statement whether or not the explicit close above
            // was reached.
            conf.cerrarST(st);
        }

        return l;
    }

    /**
     * Same report as getFotoStockSGADia, with the same result shape, total element and breakdowns,
     * but stock is read from FotoArticuloHuecoDia, which is joined on its exact fecha instead of a
     * fechaEntrada to fechaValidez interval. Callers read the returned list the same way for both
     * methods.
     */
    public List<OcupacionDia> getFotoStockSGADia2(int idCentro, int idAlmacen, Date fechaIni, Date fechaFin, long idTercero,
            boolean detallePaletTipologiad, boolean detalleTipoPaletTipologia) {
        List<OcupacionDia> l = new ArrayList<OcupacionDia>();
        // The exit branch keeps snapshot rows of an sscc with no row on the next day and takes the
        // latest such fecha plus one day. Starting one day before fechaIni lets a pallet present
        // on the eve of fechaIni and absent on fechaIni count as leaving on fechaIni. Example:
        // rows on days 7, 8 and 9 and none on day 10 give fechaSalida day 10.
        GregorianCalendar fechaIniAnterior = new GregorianCalendar();
        fechaIniAnterior.setTime(fechaIni);
        fechaIniAnterior.add(GregorianCalendar.DAY_OF_MONTH, -1);
        GregorianCalendar fechaFinAnterior = new GregorianCalendar();
        fechaFinAnterior.setTime(fechaFin);
        fechaFinAnterior.add(GregorianCalendar.DAY_OF_MONTH, -1);

        // Kept outside the try so the finally block can close whichever statement was prepared
        // last.
        PreparedStatement st = null;
        // As in getFotoStockSGADia, pallets count once per day and sscc, huecos once per distinct
        // coordinate and volume once per hueco etiqueta, but only FotoArticuloHuecoDia rows dated
        // exactly on the Dias day take part.
        try {
            // Same layout as getFotoStockSGADia, but the stock comes from FotoArticuloHuecoDia,
            // which is joined on the exact day instead of a fechaEntrada..fechaValidez interval.
            // Each branch fills one metric with zeros elsewhere. The outer query sums per day. From
            // the first exit branch on, UNION ALL keeps equal rows, so both exit branches count.
            String sql = "select d.fecha,ifnull(sum(numeroHuecos),0) as numeroHuecos,\n"
                    + "ifnull(sum(volumen),0) as volumen,\n"
                    + "ifnull(sum(numeroPalets),0) as numeroPalets,\n"
                    + "ifnull(sum(numeroPaletsUbicados),0) as numeroPaletsUbicados,"
                    + "ifnull(sum(numeroEntradas),0) as numeroEntradas,\n"
                    + "ifnull(sum(numeroEntradasExternas),0) as numeroEntradasExternas,\n"
                    + "ifnull(sum(numeroEntradasInternas),0) as numeroEntradasInternas,\n"
                    + "ifnull(sum(numeroSalidas),0) as numeroSalidas,\n"
                    + "ifnull(sum(numeroSalidasExternas),0) as numeroSalidasExternas,\n"
                    + "ifnull(sum(numeroSalidasInternas),0) as numeroSalidasInternas,\n"
                    + "ifnull(sum(numeroSalidasStock),0) as numeroSalidasStock,\n"
                    + "TMP.ubicados \n"
                    + "from Dias d \n"
                    + "LEFT JOIN\n"
                    + "(\n"
                    + "select t.fecha, "
                    + "        0 as numeroHuecos,0 as volumen,\n"
                    + "         sum(if(t.sscc!='',1,0)) as numeroPalets, "
                    + "        ifnull(sum(if(t.idZona>0 and not t.sscc is null,1,0)),0) as numeroPaletsUbicados, \n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas, \n"
                    + "        0 as numeroSalidas,\n"
                    + "        0 as numeroSalidasExternas,\n"
                    + "        0 as numeroSalidasInternas,"
                    + "        0 as numeroSalidasStock\n"
                    + "from(\n"
                    + "select d.fecha,a.idArticulo,a.idUnidad,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc\n"
                    + "from Dias d \n"
                    + "inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and a.idTerceroDeposito= " + idTercero + "\n"
                    + "group by d.fecha,fah.sscc) as t\n"
                    + "group by t.fecha\n"
                    + "union\n"
                    + "select t.fecha,\n"
                    + "                   count(*) as numeroHuecos,\n"
                    + "                   0 as volumen,\n"
                    + "                   0 as numeroPalets,\n"
                    + "                   0 as numeroPaletsUbicados, \n"
                    + "                   0 as numeroEntradas,\n"
                    + "                   0 as numeroEntradasExternas,\n"
                    + "                   0 as numeroEntradasInternas, \n"
                    + "                   0 as numeroSalidas,\n"
                    + "                   0 as numeroSalidasExternas,\n"
                    + "                   0 as numeroSalidasInternas,\n"
                    + "                   0 as numeroSalidasStock\n"
                    + "                    from(\n"
                    + "                    select d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco\n"
                    + "                    from Dias d \n"
                    + "                    inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "                    inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "                    where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and a.idTerceroDeposito=  " + idTercero + "\n"
                    + "                    group by d.fecha,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco) as t\n"
                    + "                    group by t.fecha\n"
                    + "                    union\n"
                    + "select t.fecha,\n"
                    + "0 as numeroHuecos,\n"
                    + "t.volumen,\n"
                    + " 0 as numeroPalets,\n"
                    + "0 as numeroPaletsUbicados, \n"
                    + "0 as numeroEntradas,\n"
                    + "0 as numeroEntradasExternas,\n"
                    + "0 as numeroEntradasInternas, \n"
                    + "0 as numeroSalidas,\n"
                    + "0 as numeroSalidasExternas,\n"
                    + "0 as numeroSalidasInternas,\n"
                    + "0 as numeroSalidasStock\n"
                    + "from("
                    + "select tt.fecha,sum(tt.volumen) as volumen from \n"
                    + " (select d.fecha,h.etiqueta, ht.volumen\n"
                    + "from Dias d \n"
                    + "inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha \n"
                    + "inner join Hueco h on fah.idcentro=h.idcentro and fah.idAlmacen=h.idalmacen and fah.idzona=h.idzona and fah.idcalle=h.idcalle and fah.idseccion=h.idseccion and fah.idNivel=h.idNivel and fah.idhueco=h.idhueco and fah.idSubhueco=h.idsubhueco\n"
                    + "inner join HuecoTipologia ht on ht.idHuecoTipologia=h.idHuecoTipologia\n"
                    + "inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and a.idTerceroDeposito=  " + idTercero + "\n"
                    + "group by d.fecha,h.etiqueta) as tt "
                    + "  group by tt.fecha) as t\n"
                    + "union\n"
                    + "select d.fecha,\n"
                    + "     0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "     0 as numeroPalets,\n"
                    + "     0 as numeroPaletsUbicados, \n"
                    + "     ifnull(tt.numeroEntradas,0) as numeroEntradas,\n"
                    + "     ifnull(tt.numeroEntradasExternas,0) as numeroEntradasExternas,\n"
                    + "     ifnull(tt.numeroEntradasInternas,0) as numeroEntradasInternas,\n"
                    + "     0 as numeroSalidas,\n"
                    + "     0 as numeroSalidasExternas,\n"
                    + "     0 as numeroSalidasInternas,\n"
                    + "     0 as numeroSalidasStock \n"
                    + "from Dias d\n"
                    + "left join (select tt.fecha,\n"
                    + "                     sum(if(tt.sscc is null,0,1)) as numeroEntradas,\n"
                    + "                     sum(if(not tt.sscc is null and tt.controlPaqueteria=0,1,0)) as numeroEntradasExternas,\n"
                    + "                     sum(if(not tt.sscc is null and (tt.controlPaqueteria is null or tt.controlPaqueteria=1),1,0)) as numeroEntradasInternas\n"
                    + "                    from ("
                    + "                         select  distinct ap.sscc,date(ap.fechaCreacion) as fecha,ag.controlPaqueteria "
                    + "                         from  Admision ad \n"
                    + "                         inner join AdmisionPalet ap on ad.idAdmision=ap.idAdmision \n"
                    + "                         left join Transporte tr on ad.idTransporte=tr.idTransporte\n"
                    + "                         left join AgenciaTransporte ag on ag.idAgenciaTransporte=tr.idAgenciaTransporte\n"
                    + "                         where ad.idTipoAdmision=4 and ad.estado<>4 and ad.idTercero=" + idTercero + " and date(ap.fechaCreacion) between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "') as tt\n"
                    + "                         group by tt.fecha) tt  on tt.fecha=d.fecha \n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "union\n"
                    + "select fechaSalida,        0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "        0 as numeroPalets, "
                    + "        0 as numeroPaletsUbicados, \n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas,  \n"
                    + "        0 as numeroSalidas,\n"
                    + "        0 as numeroSalidasExternas,\n"
                    + "        0 as numeroSalidasInternas,\n"
                    + "         count(*) as numeroSalidasStock "
                    + "         from (select fah.sscc,date_add(max(fah.fecha),interval 1 day) as fechaSalida\n"
                    + "                from FotoArticuloHuecoDia fah \n"
                    + "                inner join AdmisionPalet ap on ap.sscc=fah.sscc\n"
                    + "                inner join Articulo a on a.idArticulo=fah.idArticulo and a.idTerceroDeposito=" + idTercero + "\n"
                    + "                left join FotoArticuloHuecoDia fah2 on fah.sscc=fah2.sscc and date_add(fah.fecha,interval 1 day)=fah2.fecha\n"
                    + "                where fah.fecha between '" + Fecha.formateaFechaEng(fechaIniAnterior.getTime()) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and fah.idHueco<>'PP' and fah2.sscc is null \n"
                    + "                group by fah.sscc having fechaSalida between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "') as salidas group by fechaSalida\n"
                    + "union all\n"
                    + "select fechaSalida,        0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "        0 as numeroPalets, "
                    + "        0 as numeroPaletsUbicados, \n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas,  \n"
                    + "        0 as numeroSalidas,\n"
                    + "        0 as numeroSalidasExternas,\n"
                    + "        0 as numeroSalidasInternas,\n"
                    + "         count(*) as numeroSalidasStock "
                    + "         from (select ap.sscc,date(ap.fechaCreacion) as fechaSalida\n"
                    + "                    from AdmisionPalet ap \n"
                    + "                    inner join Admision ad on ap.idAdmision=ad.idAdmision and ad.idTercero=" + idTercero + " and ad.estado<>4\n"
                    + "                    left join FotoArticuloHuecoDia fah  on fah.sscc=ap.sscc\n"
                    + "                    where date(ap.fechaCreacion) between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' and fah.sscc is null\n"
                    + "                    group by ap.sscc) as salidas group by fechaSalida\n"
                    + "union all\n"
                    + "select d.fecha,\n"
                    + "\t\t0 as numeroHuecos,\n"
                    + "0 as volumen,\n"
                    + "        0 as numeroPalets, "
                    + "        0 as numeroPaletsUbicados,\n"
                    + "        0 as numeroEntradas,\n"
                    + "        0 as numeroEntradasExternas,\n"
                    + "        0 as numeroEntradasInternas,  \n"
                    + "        sum(if(ec.sscc is null,0,1)) as numeroSalidas,\n"
                    + "        sum(if(not ec.sscc is null and ag.controlPaqueteria=0,1,0)) as numeroSalidasExternas,\n"
                    + "        sum(if(not ec.sscc is null and (ag.controlPaqueteria is null or ag.controlPaqueteria=1),1,0)) as numeroSalidasInternas,\n"
                    + "        0 as numeroSalidasStock\n"
                    + "from Dias d \n"
                    + "inner join PedidoSalida ps on ps.idTipoPedido=4 and ps.idTercero= " + idTercero + " \n"
                    + "inner join Expedicion e on e.idPedidoSalida=ps.idPedidoSalida and date(e.fecha_cierre)=date(d.fecha)\n"
                    + "inner join ExpedicionContenedor ec on e.idExpedicion=ec.idExpedicion\n"
                    + "left join AgenciaTransporte ag on ag.idAgenciaTransporte=e.idAgenciaTransporte\n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "group by d.fecha) as t ON t.fecha=d.fecha \n"
                    + "left join (SELECT DATE(fecha_creacion) as fecha, count(*) as ubicados\n"
                    + "\t\t\tFROM Movimiento M\n"
                    + "\t\t\tINNER JOIN Articulo A ON M.idArticulo = A.idArticulo AND A.idTerceroDeposito = " + idTercero + "\n"
                    + "\t\t\tWHERE org_idHueco = 'PP'\n"
                    + "\t\t\tAND org_idSubHueco = 'PP'\n"
                    + "\t\t\tAND idTipoMvto = 4\n"
                    + "\t\t\tAND DATE(fecha_creacion) BETWEEN '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "\t\t\tGROUP BY 1) TMP ON TMP.fecha = d.fecha \n"
                    + "where d.fecha between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "'\n"
                    + "group by d.fecha order by d.fecha";
            // These statement and result set variables are reused for up to three queries. Each
            // statement is closed before the next one is prepared, and in the finally block.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // Entries, expedition salidas and ubicados come from the same Admision, Expedicion and
            // Movimiento branches as in getFotoStockSGADia; only branches touching snapshots read
            // FotoArticuloHuecoDia, including the check for admitted pallets never seen in a
            // snapshot.
            ResultSet rs = st.executeQuery();
            // tot accumulates every day's figures and, like the days, depends on the query's
            // ifnull producing zeros rather than NULL.
            OcupacionDia tot = new OcupacionDia();
            while (rs.next()) {
                OcupacionDia fssga = new OcupacionDia();
                fssga.setFecha(rs.getDate("fecha"));
                fssga.setNumeroHuecos(rs.getInt("numeroHuecos"));
                fssga.setNumeroPalets(rs.getInt("numeroPalets"));
                fssga.setNumeroPaletsEntrada(rs.getInt("numeroEntradas"));
                fssga.setNumeroPaletsEntradaExternas(rs.getInt("numeroEntradasExternas"));
                fssga.setNumeroPaletsEntradaInternas(rs.getInt("numeroEntradasInternas"));
                fssga.setNumeroPaletsSalida(rs.getInt("numeroSalidas"));
                fssga.setNumeroPaletsSalidaExternas(rs.getInt("numeroSalidasExternas"));
                fssga.setNumeroPaletsSalidaInternas(rs.getInt("numeroSalidasInternas"));
                fssga.setNumeroPaletsSalidaStock(rs.getInt("numeroSalidasStock"));
                fssga.setUbicados(rs.getInt("ubicados"));
                fssga.setVolumen(rs.getDouble("volumen"));

                // Days are added in date order so the breakdown merges can walk l forward.
                l.add(fssga);

                //Rellenamos el total
                tot.setNumeroHuecos(tot.getNumeroHuecos() + fssga.getNumeroHuecos());
                // Each counter of tot grows by the day's value; for example ubicados of 2 and 0
                // over two days leave 2.
                tot.setNumeroPalets(tot.getNumeroPalets() + fssga.getNumeroPalets());
                tot.setNumeroPaletsEntrada(tot.getNumeroPaletsEntrada() + fssga.getNumeroPaletsEntrada());
                tot.setNumeroPaletsEntradaExternas(tot.getNumeroPaletsEntradaExternas() + fssga.getNumeroPaletsEntradaExternas());
                tot.setNumeroPaletsEntradaInternas(tot.getNumeroPaletsEntradaInternas() + fssga.getNumeroPaletsEntradaInternas());
                tot.setNumeroPaletsSalida(tot.getNumeroPaletsSalida() + fssga.getNumeroPaletsSalida());
                tot.setNumeroPaletsSalidaExternas(tot.getNumeroPaletsSalidaExternas() + fssga.getNumeroPaletsSalidaExternas());
                tot.setNumeroPaletsSalidaInternas(tot.getNumeroPaletsSalidaInternas() + fssga.getNumeroPaletsSalidaInternas());
                tot.setUbicados(tot.getUbicados() + fssga.getUbicados());
                tot.setNumeroPaletsSalidaStock(tot.getNumeroPaletsSalidaStock() + fssga.getNumeroPaletsSalidaStock());
                tot.setVolumen(tot.getVolumen() + fssga.getVolumen());

            }

            // The total is appended only when at least one day exists, keeping the last element
            // the total in a non-empty list.
            if (!l.isEmpty()) {
                l.add(tot);
            }

            //Cogemos después las divisiones por PaletTipologia
            sql = "select t.fecha,ifnull(pt.idPaletTipologia, 0) as idPaletTipologia, ifnull(pt.descripcion, 'Sin tipolog\u00eda asignada') as descripcion,count(distinct t.idCentro,t.idAlmacen,t.idZona,t.idCalle,t.idSeccion,t.idNivel,t.idHueco,t.idsubhueco) as numeroHuecos,sum(if(t.sscc!='',1,0)) as numeroPalets from(\n"
                    + "select d.fecha,a.idArticulo,a.idUnidad,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc\n"
                    + "from Dias d\n"
                    + "inner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha\n"
                    + "inner join Articulo a on a.idArticulo=fah.idArticulo\n"
                    + "where d.fecha between '" + Fecha.formateaFechaHoraEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraEng(fechaFin) + "' and a.idTerceroDeposito= " + idTercero + " \n"
                    + "group by d.fecha,fah.sscc) as t\n"
                    + "left join Palet p on p.sscc = t.sscc\n"
                    + "left join PaletTipologia pt on pt.idPaletTipologia = p.idPaletTipologia\n"
                    + "group by t.fecha,pt.idPaletTipologia order by t.fecha";
            // Closing the main statement also closes its result set before the breakdown query is
            // prepared.
            st.close();
            // The breakdown reads pallets from FotoArticuloHuecoDia grouped per day and sscc and
            // sorts them by the PaletTipologia of each Palet, with id 0 for pallets without one.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            // Mapped whenever days exist, whatever the flags.
            if (!l.isEmpty()) {
                int i = 0;
                // Only the first day is given an empty list up front; later days get one on their
                // first detail row.
                l.get(0).setDetallePaletTipologia(new ArrayList<OcupacionTipologia>());
                List<PaletTipologia> tipologiasDisponibles = new ArrayList<PaletTipologia>();

                while (rs.next()) {

                    OcupacionTipologia opt = new OcupacionTipologia();
                    opt.setNumeroHuecos(rs.getInt("numeroHuecos"));
                    opt.setNumeroPalets(rs.getInt("numeroPalets"));

                    opt.setPaletTipologia(new PaletTipologia());
                    opt.getPaletTipologia().setIdPaletTipologia(rs.getInt("idPaletTipologia"));
                    opt.getPaletTipologia().setDescripcion(rs.getString("descripcion"));

                    // Forward-only merge on formatted calendar days; i stays on a day while
                    // several tipologías of that day arrive.
                    while (i < l.size() && !Fecha.formateaFechaEng(rs.getDate("fecha")).equals(Fecha.formateaFechaEng(l.get(i).getFecha()))) {
                        i++;
                    }

                    // An unmatched date ends the pass, leaving later detail rows unattached.
                    if (i >= l.size()) {
                        break;
                    }
                    if (l.get(i).getDetallePaletTipologia() == null) {
                        l.get(i).setDetallePaletTipologia(new ArrayList<OcupacionTipologia>());
                    }

                    // Repeats are detected through PaletTipologia.equals; id 0 is placed first.
                    if (tipologiasDisponibles.indexOf(opt.getPaletTipologia()) == -1) {
                        //Lo metemos al principio
                        if (rs.getInt("idPaletTipologia") == 0) {
                            tipologiasDisponibles.add(0, opt.getPaletTipologia());
                        } else {
                            tipologiasDisponibles.add(opt.getPaletTipologia());
                        }
                    }

                    l.get(i).getDetallePaletTipologia().add(opt);

                }

                //Las tipologías disponibles se guardan en el último elemento (el total)
                l.get(l.size() - 1).setPaletTipologiaDisponibles(tipologiasDisponibles);
            }

            // Runs only on request and with days present; the tipo comes from PaletTipologia rows
            // of the pallet's article.
            if (detalleTipoPaletTipologia && !l.isEmpty()) {
                //Cogemos después las divisiones por TipoPaletTipologia
                sql = "select t.fecha,ifnull(tpt.idTipoPaletTipologia, 0) as idTipoPaletTipologia, ifnull(tpt.descripcion, 'Sin Tipo Palet Tipologia asignada') as descripcion,count(distinct t.idCentro,t.idAlmacen,t.idZona,t.idCalle,t.idSeccion,t.idNivel,t.idHueco,t.idsubhueco) as numeroHuecos,sum(if(t.sscc!='',1,0)) as numeroPalets \n"
                        + "from(\n"
                        + "\tselect d.fecha,a.idArticulo,a.idUnidad,fah.idCentro,fah.idAlmacen,fah.idZona,fah.idCalle,fah.idSeccion,fah.idNivel,fah.idHueco,fah.idsubhueco,fah.sscc\n"
                        + "\tfrom Dias d\n"
                        + "\tinner join FotoArticuloHuecoDia fah on d.fecha=fah.fecha\n"
                        + "\tinner join Articulo a on a.idArticulo=fah.idArticulo\n"
                        + "where d.fecha between '" + Fecha.formateaFechaHoraEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraEng(fechaFin) + "' and a.idTerceroDeposito= " + idTercero + " \n"
                        + "\tgroup by d.fecha,fah.sscc) as t\n"
                        + "left join PaletTipologia pt on pt.idArticulo = t.idArticulo\n"
                        + "left join TipoPaletTipologia tpt on tpt.idTipoPaletTipologia = pt.idTipoPaletTipologia\n"
                        + "group by t.fecha,tpt.idTipoPaletTipologia order by t.fecha;";
                // The previous statement is closed before st takes the TipoPaletTipologia query.
                st.close();
                st = conf.getConexion().getConexion().prepareStatement(sql);
                rs = st.executeQuery();
                if (!l.isEmpty()) {
                    int i = 0;
                    // First day gets an empty list up front; others are filled lazily.
                    l.get(0).setDetalleTipoPaletTipologia(new ArrayList<OcupacionTipologia>());
                    List<TipoPaletTipologia> tiposDisponibles = new ArrayList<TipoPaletTipologia>();

                    while (rs.next()) {

                        OcupacionTipologia opt = new OcupacionTipologia();
                        opt.setNumeroHuecos(rs.getInt("numeroHuecos"));
                        opt.setNumeroPalets(rs.getInt("numeroPalets"));

                        opt.setTipoPaletTipologia(new TipoPaletTipologia());
                        opt.getTipoPaletTipologia().setIdTipoPaletTipologia(rs.getInt("idTipoPaletTipologia"));
                        opt.getTipoPaletTipologia().setDescripcion(rs.getString("descripcion"));

                        // New forward index starting again at the first day, matching this query's
                        // date order.
                        while (i < l.size() && !Fecha.formateaFechaEng(rs.getDate("fecha")).equals(Fecha.formateaFechaEng(l.get(i).getFecha()))) {
                            i++;
                        }

                        if (i >= l.size()) {
                            break;
                        }
                        if (l.get(i).getDetalleTipoPaletTipologia() == null) {
                            l.get(i).setDetalleTipoPaletTipologia(new ArrayList<OcupacionTipologia>());
                        }

                        // Uses TipoPaletTipologia.equals to skip types already listed; id 0 goes
                        // first.
                        if (tiposDisponibles.indexOf(opt.getTipoPaletTipologia()) == -1) {
                            //Lo metemos al principio
                            if (rs.getInt("idTipoPaletTipologia") == 0) {
                                tiposDisponibles.add(0, opt.getTipoPaletTipologia());
                            } else {
                                tiposDisponibles.add(opt.getTipoPaletTipologia());
                            }
                        }

                        l.get(i).getDetalleTipoPaletTipologia().add(opt);

                    }

                    //Los tipos disponibles se guardan en el último elemento (el total)
                    l.get(l.size() - 1).setTipoPaletTipologiaDisponibles(tiposDisponibles);
                }

            }
            // Closes the last result set and statement; conf.cerrarST in finally handles the
            // failure path.
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // Partial results are returned after the message is printed.
            System.out.println(ex.getMessage());
        } finally {
            conf.cerrarST(st);
        }

        return l;
    }

    /**
     * Lists the PaletTipologia values of pallets present on any day between fechaIni and fechaFin,
     * each once through the GROUP BY. The inner joins drop pallets without a Palet row or without
     * a tipología, so no id 0 entry appears, and the filter uses the pallet's own
     * idTerceroDeposito rather than the article's.
     */
    public List<PaletTipologia> getPaletTipologiasDisponibles(Date fechaIni, Date fechaFin, int idTercero) {
        List<PaletTipologia> l = new ArrayList<PaletTipologia>();
        try {
            String sql = "select pt.idPaletTipologia, pt.descripcion\n"
                    + "from Dias d \n"
                    + "inner join FotoArticuloHueco fah on d.fecha between fechaEntrada and fechaValidez \n"
                    + "inner join Palet p on p.sscc = fah.sscc\n"
                    + "inner join PaletTipologia pt on pt.idPaletTipologia = p.idPaletTipologia \n"
                    + "where d.fecha between '" + Fecha.formateaFechaHoraEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraEng(fechaFin) + "' and p.idTerceroDeposito = " + idTercero + " \n"
                    + "group by pt.idPaletTipologia;";
            // Bounds are formatted with date and time by Fecha.formateaFechaHoraEng before being
            // compared with the Dias dates.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    PaletTipologia pt = new PaletTipologia();
                    pt.setIdPaletTipologia(rs.getInt("idPaletTipologia"));
                    pt.setDescripcion(rs.getString("descripcion"));

                    l.add(pt);

                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Returns, for each Dias day in range, the number of transport containers of each
     * TipoContenedorTransporte whose transport entered that day for admissions of the given
     * idTercero, centro and almacén.
     */
    public List<ContenedorTransporteDia> getContenedoresTransporte(int idCentro, int idAlmacen, long idTercero, Date fechaIni, Date fechaFin) {
        List<ContenedorTransporteDia> l = new ArrayList<ContenedorTransporteDia>();

        //Cojo el tipo de contenedor de transporte de la entrada pero lo asigno al día de la entrada
        String sql = "select d.fecha, \n"
                + "tct.idTipoContenedorTransporte, \n"
                + "tct.nombre, \n"
                + "ifnull(contenedores, 0) as contenedores \n"
                + "from Dias as d \n"
                + "join TipoContenedorTransporte tct\n"
                + "left join( \n"
                + "\tselect date(t.fechaEntrada) as fecha, \n"
                + "\tct.idTipoContenedorTransporte,                 \n"
                + "\tcount(*) as contenedores\n"
                + "\tfrom Transporte t \n"
                + "\tinner join Admision ad on t.idTransporte=ad.idTransporte\n"
                + "\tinner join ContenedorTransporte ct on ct.idTransporte = t.idTransporte \n"
                + "\tinner join TipoContenedorTransporte tct on tct.idTipoContenedorTransporte = ct.idTipoContenedorTransporte \n"
                + "\twhere t.fechaEntrada between ? and ? \n"
                + "\tand ad.idTercero=? and ad.idcentro=? and ad.idalmacen=?\n"
                + "\tgroup by 1,2) as t on t.fecha = d.fecha and tct.idTipoContenedorTransporte=t.idTipoContenedorTransporte\n"
                + "\twhere d.fecha between ? and ?\n"
                + "\tgroup by 1,2 order by 1,2";

        // Dias is joined to TipoContenedorTransporte with no condition, so every day is paired
        // with every container type; the left join adds counts and ifnull turns missing ones into
        // 0. Example: 2 days and 3 types give 6 rows even when no transport entered.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {

            // Placeholders 1 and 2 bound the transport entry time: fechaIni as given, and the
            // calendar returned by Fecha.convierteDateFinCalendar(fechaFin) as the upper end.
            // Placeholders 6 and 7 bound the Dias dates and are sent as java.sql.Date.
            st.setTimestamp(1, new Timestamp(fechaIni.getTime()));
            st.setTimestamp(2, new Timestamp(Fecha.convierteDateFinCalendar(fechaFin).getTimeInMillis()));
            // Placeholders 3 to 5 filter the Admision rows; each matching admission linked to a
            // transport joins its containers again, so count(*) includes one row per admission and
            // container pair.
            st.setLong(3, idTercero);
            st.setInt(4, idCentro);
            st.setInt(5, idAlmacen);
            st.setDate(6, new java.sql.Date(fechaIni.getTime()));
            st.setDate(7, new java.sql.Date(fechaFin.getTime()));
            ResultSet rs = st.executeQuery();

            //Recorremos el resultSet
            Date fecha = null;
            // ct is the element for the date being read. Rows come ordered by date then type id,
            // so a new element starts exactly when the date changes. Example: rows (day 1, type
            // 1), (day 1, type 2), (day 2, type 1) give two elements holding two and one types.
            ContenedorTransporteDia ct = null;
            while (rs.next()) {
                // Both values come from getDate, so equals compares their time values.
                if (ct == null || fecha == null || !fecha.equals(rs.getDate("fecha"))) {
                    fecha = rs.getDate("fecha");
                    ct = new ContenedorTransporteDia();
                    ct.setDia(fecha);
                    ct.setTiposContenedor(new ArrayList<>());
                    l.add(ct);
                }

                // Types with 0 containers are added too, so each day lists every type returned for
                // it.
                TipoContenedorTransporte tct = new TipoContenedorTransporte(rs.getInt("idTipoContenedorTransporte"));
                tct.setNombre(rs.getString("nombre"));
                tct.setNumeroContenedores(rs.getInt("contenedores"));
                //Siempre le añado el tipo de contenedor
                ct.getTiposContenedor().add(tct);
            }
        } catch (SQLException ex) {
            // On error the days built so far are returned.
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Lists each TipoContenedorTransporte used by a container whose transport entered between
     * fechaIni and the value from Fecha.convierteDateFinCalendar(fechaFin), both formatted with
     * date and time. No Admision, idTercero or centro filter applies, so this can list types that
     * getContenedoresTransporte counts as 0 for a given idTercero.
     */
    public List<TipoContenedorTransporte> getContenedoresDisponibles(Date fechaIni, Date fechaFin) {
        List<TipoContenedorTransporte> l = new ArrayList<TipoContenedorTransporte>();
        try {
            String sql = "select tct.idTipoContenedorTransporte, tct.nombre as tipoContenedor \n"
                    + "from ContenedorTransporte ct \n"
                    + "inner join Transporte t on t.idTransporte = ct.idTransporte \n"
                    + "inner join TipoContenedorTransporte tct on tct.idTipoContenedorTransporte = ct.idTipoContenedorTransporte \n"
                    + "where t.fechaEntrada between '" + Fecha.formateaFechaHoraEng(fechaIni) + "' and '" + Fecha.formateaFechaHoraEng(Fecha.convierteDateFinCalendar(fechaFin).getTime()) + "' \n"
                    + "group by tct.idTipoContenedorTransporte";
            // The GROUP BY on the type id makes each type appear once.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    TipoContenedorTransporte tct = new TipoContenedorTransporte();
                    tct.setIdTipoContenedorTransporte(rs.getInt("idTipoContenedorTransporte"));
                    tct.setNombre(rs.getString("tipoContenedor"));

                    l.add(tct);

                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Builds one FotoStockSGA from the current row without moving the cursor, reading each column
     * as prefijo plus the field name, so it pairs with SQL_FOTO_STOCK_SGA and prefijo "fssga". The
     * CentroAlmacen is read with the fixed prefix ca whatever prefijo is, so the query must supply
     * those columns. On an SQLException the message is printed and the object is returned with the
     * fields set up to that point.
     */
    public static FotoStockSGA rellenaFotoStockSGA(ResultSet rs, String prefijo) {
        FotoStockSGA a = new FotoStockSGA();
        try {
            FotoStockSGAPK pk = new FotoStockSGAPK(rs.getInt(prefijo + "idCentro"), rs.getInt(prefijo + "idAlmacen"),
                    rs.getDate(prefijo + "fecha"), rs.getString(prefijo + "idArticulo"), rs.getString(prefijo + "lote"));
            a.setFotoStockSGAPK(pk);

            a.setCentroAlmacen(CentroAlmacenController.rellenaCentroAlmacen(rs, "ca"));

            a.setStock(rs.getBigDecimal(prefijo + "stock"));
            a.setPlaya(rs.getBigDecimal(prefijo + "playa"));
            a.setSuelo(rs.getBigDecimal(prefijo + "suelo"));
            a.setMuelle(rs.getBigDecimal(prefijo + "muelle"));
            a.setRotura(rs.getBigDecimal(prefijo + "rotura"));
            a.setEnviado(rs.getBigDecimal(prefijo + "enviado"));
            a.setRecibido(rs.getBigDecimal(prefijo + "recibido"));
            a.setFabricadoConsumido(rs.getBigDecimal(prefijo + "fabricadoConsumido"));
            a.setFabricadoProducido(rs.getBigDecimal(prefijo + "fabricadoProducido"));
            a.setFechaCreacion(rs.getTimestamp(prefijo + "fechaCreacion"));

        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return a;
    }

    /**
     * Returns the FotoStock rows of one calendar day with article, centro and almacén names. A
     * centro, almacén or idTerceroDeposito of 0 or less leaves that filter out; the almacén column
     * of FotoStock is named almacen, which the join and the filter both use.
     */
    public List<FotoStock> getFotoStock(int idCentro, int idAlmacen, Date fecha, long idTerceroDeposito) {
        List<FotoStock> l = new ArrayList<FotoStock>();

        try {
            // Names are built as id, " - ", name; MySQL concat returns NULL when any part is NULL,
            // so an unmatched Centro or CentroAlmacen yields a null name.
            String sql = "SELECT concat(C.idCentro, ' - ', C.nombre) as nombreCentro, concat(CA.idAlmacen, ' - ', CA.nombre) as nombreAlmacen, A.descripcion, A.referencia, A.codigo_barras, FS.*\n"
                    + "FROM FotoStock FS\n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = FS.idArticulo\n"
                    + "LEFT JOIN Centro C ON C.idCentro = FS.idCentro\n"
                    + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = FS.idCentro AND CA.idAlmacen = FS.almacen\n"
                    + "WHERE DATE(FS.fecha) = '" + Fecha.formateaFechaEng(fecha) + "'\n";
            if (idCentro > 0) {
                sql += "AND FS.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen > 0) {
                sql += "AND FS.almacen = " + idAlmacen + "\n";
            }

            // Articulo is left joined, so this filter also removes rows whose article is missing.
            if (idTerceroDeposito > 0) {
                sql += "AND A.idTerceroDeposito = " + idTerceroDeposito + "\n";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {

                    //Rellenamos el objeto
                    FotoStock fs = new FotoStock();
                    // The article comes from ArticuloController.rellenaArticuloSimple over the
                    // unprefixed columns; quantities are read with getDouble, which returns 0 for
                    // NULL.
                    fs.setIdArticulo(ArticuloController.rellenaArticuloSimple(rs, ""));
                    fs.setCentro(rs.getString("nombreCentro"));
                    fs.setAlmacen(rs.getString("nombreAlmacen"));
                    fs.setStock(rs.getDouble("stock"));
                    fs.setPlaya(rs.getDouble("playa"));
                    fs.setSuelo(rs.getDouble("suelo"));
                    fs.setMuelle(rs.getDouble("muelle"));
                    fs.setRotura(rs.getDouble("rotura"));
                    fs.setEnviado(rs.getDouble("enviado"));
                    fs.setRecibido(rs.getDouble("recibido"));
                    fs.setFabricado(rs.getDouble("fabricado"));

                    //Lo añadimos a la lista
                    l.add(fs);

                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Delegates with articuloHueco true, giving one row per hueco, article and lote.
     */
    public List<FotoArticuloHueco> getFotoArticuloHueco(int idCentro, int idAlmacen, Date fecha, long idTerceroDeposito) {
        return getFotoArticuloHueco(idCentro, idAlmacen, fecha, idTerceroDeposito, true);
    }

    /**
     * Returns the FotoArticuloHuecoDia snapshot of one day with location labels and hueco types.
     * With articuloHueco true rows are grouped per hueco, article and lote; with false per hueco,
     * and cantidad becomes the hueco total. Example: a hueco holding lots of 10 and 5 units gives
     * rows of 10 and 5, or one row of 15 when articuloHueco is false.
     */
    public List<FotoArticuloHueco> getFotoArticuloHueco(int idCentro, int idAlmacen, Date fecha, long idTerceroDeposito, boolean articuloHueco) {
        List<FotoArticuloHueco> l = new ArrayList<FotoArticuloHueco>();

        try {
            // averias sums cantidad only for almacenes whose idTipoAlmacen is 4, over the same
            // group as the row; etiquetaFormateada is a database function given the seven location
            // fields.
            String sql = "SELECT concat(C.idCentro, ' - ', C.nombre) as nombreCentro, C.idCentro as idCentro, concat(CA.idAlmacen, ' - ', CA.nombre) as nombreAlmacen, etiquetaFormateada(FAH.idAlmacen, FAH.idZona, FAH.idCalle, FAH.idSeccion, FAH.idNivel, FAH.idHueco, FAH.idSubhueco) as etiqueta, A.descripcion, A.referencia, A.codigo_barras, FAH.*, sum(if(CA.idTipoAlmacen = 4, FAH.cantidad, 0)) as averias, \n"
                    + "TP.idTipoHueco, HT.idHuecoTipologia,TP.descripcion as descripcionTipoHueco, HT.descripcion as descripcionHuecoTipologia \n";
            // totalCantidad is selected only in the merged mode and read back only there, so this
            // check and the one in the loop must stay in step.
            if (!articuloHueco) {
                sql += " ,sum(FAH.cantidad) as totalCantidad \n";
            }

            sql += "FROM FotoArticuloHuecoDia FAH\n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = FAH.idArticulo\n"
                    + "LEFT JOIN Centro C ON C.idCentro = FAH.idCentro\n"
                    + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = FAH.idCentro AND CA.idAlmacen = FAH.idAlmacen\n"
                    + "LEFT JOIN Hueco H ON H.idCentro = FAH.idCentro AND\n"
                    + "                     H.idAlmacen = FAH.idAlmacen AND\n"
                    + "                     H.idZona = FAH.idZona AND\n"
                    + "                     H.idCalle = FAH.idCalle AND\n"
                    + "                     H.idSeccion = FAH.idSeccion AND\n"
                    + "                     H.idNivel = FAH.idNivel AND\n"
                    + "                     H.idHueco = FAH.idHueco AND\n"
                    + "                     H.idSubHueco = FAH.idSubhueco\n"
                    + "LEFT JOIN TipoHueco TP ON TP.idTipoHueco = H.tipoHueco\n"
                    + "LEFT JOIN HuecoTipologia HT ON HT.idHuecoTipologia = H.idHuecoTipologia\n"
                    + "WHERE FAH.fecha = '" + Fecha.formateaFechaEng(fecha) + "' \n";

            if (idCentro > 0) {
                sql += "AND FAH.idCentro = " + idCentro + "\n";
            }

            // Filters use 0 or less as no filter, as in getFotoStock.
            if (idAlmacen > 0) {
                sql += "AND FAH.idAlmacen = " + idAlmacen + "\n";
            }

            if (idTerceroDeposito > 0) {
                sql += "AND A.idTerceroDeposito = " + idTerceroDeposito + "\n";
            }

            // In the merged mode idArticulo, lote and sscc are not aggregated, so they describe
            // only part of the hueco's rows.
            if (!articuloHueco) {
                sql += "GROUP BY FAH.idCentro, FAH.idAlmacen, FAH.idZona, FAH.idCalle, FAH.idSeccion, FAH.idNivel, FAH.idHueco, FAH.idSubhueco";
            } else {
                sql += "GROUP BY FAH.idCentro, FAH.idAlmacen, FAH.idZona, FAH.idCalle, FAH.idSeccion, FAH.idNivel, FAH.idHueco, FAH.idSubhueco, FAH.idArticulo, FAH.lote";
            }

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {

                    //Rellenamos el objeto
                    FotoArticuloHueco fah = new FotoArticuloHueco();
                    fah.setIdArticulo(ArticuloController.rellenaArticuloSimple(rs, ""));
                    fah.setCentro(rs.getString("nombreCentro"));
                    fah.setIdAlmacen(rs.getInt("idAlmacen"));
                    fah.setIdCentro(rs.getInt("idCentro"));
                    fah.setIdZona(rs.getInt("idZona"));
                    fah.setIdCalle(rs.getInt("idCalle"));
                    fah.setIdSeccion(rs.getInt("idSeccion"));
                    fah.setIdNivel(rs.getInt("idNivel"));
                    fah.setIdHueco(rs.getString("idHueco"));
                    fah.setIdSubhueco(rs.getString("idSubhueco"));
                    fah.setEtiqueta(rs.getString("etiqueta"));
                    fah.setLote(rs.getString("lote"));
                    // The Palet is built from the sscc exactly as read, empty or not.
                    fah.setSscc(new Palet(rs.getString("sscc")));
                    // Chooses the summed total or the single row's cantidad, matching the GROUP BY
                    // chosen above.
                    if (!articuloHueco) {
                        fah.setCantidad(rs.getBigDecimal("totalCantidad"));
                    } else {
                        fah.setCantidad(rs.getBigDecimal("cantidad"));
                    }
                    fah.setAlmacen(rs.getString("nombreAlmacen"));
                    fah.setAverias(rs.getBigDecimal("averias"));
                    fah.setIdTipoHueco(rs.getInt("idTipoHueco"));
                    fah.setIdHuecoTipologia(rs.getInt("idHuecoTipologia"));
                    fah.setHuecoTipologiaTexto(rs.getString("descripcionHuecoTipologia"));
                    fah.setTipoHuecoTexto(rs.getString("descripcionTipoHueco"));

                    //Lo añadimos a la lista
                    l.add(fah);

                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Returns one row per non-empty sscc in the snapshot of one day, with location label, hueco
     * types and the Palet's referenciaExterna and tipología description, which ifnull turns into
     * empty strings when missing. Filters follow the 0-or-less-means-all rule; a pallet spread
     * over several rows yields one row whose location columns are not aggregated.
     */
    public List<FotoArticuloHueco> getFotoArticuloSSCC(int idCentro, int idAlmacen, Date fecha, long idTerceroDeposito) {
        List<FotoArticuloHueco> l = new ArrayList<FotoArticuloHueco>();

        try {
            String sql = "SELECT concat(C.idCentro, ' - ', C.nombre) as nombreCentro,CA.idAlmacen,C.idCentro,concat(CA.idAlmacen, ' - ', CA.nombre) as nombreAlmacen,FAH.sscc, etiquetaFormateada(FAH.idAlmacen, FAH.idZona, FAH.idCalle, FAH.idSeccion, FAH.idNivel, FAH.idHueco, FAH.idSubhueco) as etiqueta, ifnull(P.referenciaExterna,'') as referenciaExterna,ifnull(PT.descripcion,'') as paletTipologia,\n"
                    + "TP.idTipoHueco, HT.idHuecoTipologia, TP.descripcion as descripcionTipoHueco, HT.descripcion as descripcionHuecoTipologia\n"
                    + "FROM FotoArticuloHuecoDia FAH\n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = FAH.idArticulo\n"
                    + "LEFT JOIN Centro C ON C.idCentro = FAH.idCentro\n"
                    + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = FAH.idCentro AND CA.idAlmacen = FAH.idAlmacen\n"
                    + "left join Palet P on P.sscc = FAH.sscc\n"
                    + "left join PaletTipologia PT on PT.idPaletTipologia = P.idPaletTipologia\n"
                    + "LEFT JOIN Hueco H ON H.idCentro = FAH.idCentro AND\n"
                    + "                     H.idAlmacen = FAH.idAlmacen AND\n"
                    + "                     H.idZona = FAH.idZona AND\n"
                    + "                     H.idCalle = FAH.idCalle AND\n"
                    + "                     H.idSeccion = FAH.idSeccion AND\n"
                    + "                     H.idNivel = FAH.idNivel AND\n"
                    + "                     H.idHueco = FAH.idHueco AND\n"
                    + "                     H.idSubHueco = FAH.idSubhueco\n"
                    + "LEFT JOIN TipoHueco TP ON TP.idTipoHueco = H.tipoHueco\n"
                    + "LEFT JOIN HuecoTipologia HT ON HT.idHuecoTipologia = H.idHuecoTipologia\n"
                    + "WHERE FAH.fecha = '" + Fecha.formateaFechaEng(fecha) + "' and FAH.sscc<>''\n";

            if (idCentro > 0) {
                sql += "AND FAH.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen > 0) {
                sql += "AND FAH.idAlmacen = " + idAlmacen + "\n";
            }

            if (idTerceroDeposito > 0) {
                sql += "AND A.idTerceroDeposito = " + idTerceroDeposito + "\n";
            }

            // Grouping by sscc alone is what collapses a pallet's article and lot rows into one.
            sql += "GROUP BY FAH.sscc";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {

                    //Rellenamos el objeto
                    FotoArticuloHueco fah = new FotoArticuloHueco();
                    fah.setCentro(rs.getString("nombreCentro"));
                    fah.setAlmacen(rs.getString("nombreAlmacen"));
                    fah.setEtiqueta(rs.getString("etiqueta"));
                    // Only the tipología description is filled; the PaletTipologia id keeps the
                    // value a new object holds.
                    fah.setSscc(new Palet(rs.getString("sscc")));
                    fah.getSscc().setReferenciaExterna(rs.getString("referenciaExterna"));
                    fah.getSscc().setIdPaletTipologia(new PaletTipologia());
                    fah.getSscc().getIdPaletTipologia().setDescripcion(rs.getString("paletTipologia"));
                    fah.setIdCentro(rs.getInt("idCentro"));
                    fah.setIdAlmacen(rs.getInt("idAlmacen"));
                    fah.setIdTipoHueco(rs.getInt("idTipoHueco"));
                    fah.setIdHuecoTipologia(rs.getInt("idHuecoTipologia"));
                    fah.setHuecoTipologiaTexto(rs.getString("descripcionHuecoTipologia"));
                    fah.setTipoHuecoTexto(rs.getString("descripcionTipoHueco"));

                    //Lo añadimos a la lista
                    l.add(fah);

                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Returns one row per article in the snapshot of one day, with the summed cantidad and the
     * part held in almacenes whose idTipoAlmacen is 4. Without centro or almacén filters an
     * article's rows across almacenes and centros are added, so nombreAlmacen, idCentro and
     * idAlmacen then come from one of those rows only.
     */
    public List<FotoArticuloHueco> getFotoArticulo(int idCentro, int idAlmacen, Date fecha, long idTerceroDeposito) {
        List<FotoArticuloHueco> l = new ArrayList<FotoArticuloHueco>();

        try {
            String sql = "SELECT concat(C.idCentro, ' - ', C.nombre) as nombreCentro,FAH.idArticulo,A.descripcion, A.referencia, A.codigo_barras,A.idArticuloDeposito, sum(FAH.cantidad) as cantidad, sum(if(CA.idTipoAlmacen = 4, FAH.cantidad, 0)) as averias,concat(CA.idAlmacen, ' - ', CA.nombre) as nombreAlmacen,C.idCentro, CA.idAlmacen\n"
                    + "FROM FotoArticuloHuecoDia FAH\n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = FAH.idArticulo\n"
                    + "LEFT JOIN Centro C ON C.idCentro = FAH.idCentro\n"
                    + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = FAH.idCentro AND CA.idAlmacen = FAH.idAlmacen\n"
                    + "WHERE FAH.fecha = '" + Fecha.formateaFechaEng(fecha) + "'\n";

            if (idCentro > 0) {
                sql += "AND FAH.idCentro = " + idCentro + "\n";
            }

            if (idAlmacen > 0) {
                sql += "AND FAH.idAlmacen = " + idAlmacen + "\n";
            }

            if (idTerceroDeposito > 0) {
                sql += "AND A.idTerceroDeposito = " + idTerceroDeposito + "\n";
            }

            // Grouping by article alone is what adds the quantities across huecos and lots.
            sql += "GROUP BY FAH.idArticulo";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery();) {
                while (rs.next()) {

                    //Rellenamos el objeto
                    FotoArticuloHueco fah = new FotoArticuloHueco();
                    fah.setCentro(rs.getString("nombreCentro"));
                    fah.setAlmacen(rs.getString("nombreAlmacen"));
                    fah.setIdArticulo(ArticuloController.rellenaArticuloSimple(rs, ""));
                    // idArticuloDeposito is set separately after rellenaArticuloSimple builds the
                    // article.
                    fah.getIdArticulo().setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                    fah.setCantidad(rs.getBigDecimal("cantidad"));
                    fah.setAverias(rs.getBigDecimal("averias"));
                    fah.setIdCentro(rs.getInt("idCentro"));
                    fah.setIdAlmacen(rs.getInt("idAlmacen"));

                    //Lo añadimos a la lista
                    l.add(fah);

                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return l;
    }

    /**
     * Builds a reconciliation per article and lote for one centro: stock on ini, stock on fin and
     * movement totals in between. Every Articulo appears because the figures are left joined; an
     * article with no data still gives one row with an empty lote and all figures 0.
     */
    public List<Arqueo> getArqueo(int idCentro, GregorianCalendar ini, GregorianCalendar fin) {
        List<Arqueo> l = new ArrayList<Arqueo>();

        try {
            // Each union branch fills its own columns and puts 0 in the rest; since the filled
            // columns differ per branch, UNION can only merge rows that are zero in every figure,
            // which leaves the sums unchanged.
            String sql = "select a.idArticulo,a.descripcion,a.referencia,a.codigo_barras,ifnull(tt.lote,'') as lote,alc.fechaCaducidad as fechaCaducidad,\n"
                    + "ifnull(sum(stockIni),0) as stockIni,\n"
                    + "ifnull(sum(stockFin),0) as stockFin,\n"
                    + "ifnull(sum(entradas),0) as entradas,\n"
                    + "ifnull(sum(salidas) ,0) as salidas,\n"
                    + "ifnull(sum(admisiones),0) as admisiones,\n"
                    + "ifnull(sum(expediciones),0) as expediciones,\n"
                    + "ifnull(sum(salidasAverias),0) as salidasAverias\n"
                    + "from Articulo a \n"
                    + "LEFT JOIN \n"
                    + "(\n"
                    + "(select idArticulo,lote,sum(stock) as stockIni,0 as stockFin,0 as salidas,0 as entradas,0 as admisiones,0 as expediciones,0 as salidasAverias\n"
                    + "from FotoStockSGA fs where idCentro=? and fecha=? group by idArticulo,lote)\n"
                    + "union\n"
                    + "(select idArticulo,lote,0 as stockIni,sum(stock) as stockFin,0 as salidas,0 as entradas,0 as admisiones,0 as expediciones,0 as salidasAverias\n"
                    + "from FotoStockSGA fs where idCentro=? and fecha=? group by idArticulo,lote)\n"
                    + "union\n"
                    + "(select idArticulo,lote,0 as stockIni,0 as stockFin,\n"
                    + "sum(if(idTipoMvto in (1,5) or (idTipoMvto in (3,7) and unidad1<0),abs(unidad1),0)) as salidas,\n"
                    + "sum(if(idTipoMvto in (2,6) or (idTipoMvto in (3,7) and unidad1>0),unidad1,0)) as entradas,sum(if(idTipoMvto in (2) and unidad1>0 and dm.idAdmision>0,unidad1,0)) as admisiones,\n"
                    + "sum(if(idTipoMvto in (1) and unidad1>0 and dm.idExpedicion>0,unidad1,0)) as expediciones,\n"
                    + "sum(if(idTipoMvto in (3) and unidad1<0 and ca.idTipoAlmacen=4,abs(unidad1),0)) as salidasAverias  \n"
                    + "from Movimiento m\n"
                    + "inner join DocumentoMovimiento dm on m.idDocumentoMovimiento=dm.idDocumentoMovimiento \n"
                    + "left join CentroAlmacen ca on ca.idCentro=m.org_idCentro and ca.idAlmacen=m.org_idAlmacen\n"
                    + "where (org_idCentro=? or dest_idCentro=?) and idTipoMvto in(1,2,3,5,6,7) \n"
                    + "and unidad1<>0 and fechamvto between ? and ?\n"
                    + "group by idArticulo,lote)\n"
                    + ") as tt on a.idArticulo=tt.idArticulo left join ArticuloLoteCentro alc on alc.idCentro=? and alc.idArticulo=a.idArticulo and alc.lote=tt.lote\n"
                    + "group by a.idArticulo,tt.lote;";

            // Movements of types 1 and 5, and of 3 and 7 with negative unidad1, add their absolute
            // value to salidas; types 2 and 6, and 3 and 7 with positive unidad1, add to entradas.
            // Example: a type 3 movement of -4 adds 4 to salidas and, in an almacén with
            // idTipoAlmacen 4, also 4 to salidasAverias.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {

                // The nine placeholders in order: centro and ini for the start snapshot, centro
                // and fin for the end snapshot, centro twice for origin or destination, ini and
                // the end bound for fechamvto, and centro for ArticuloLoteCentro.
                st.setInt(1, idCentro);
                st.setDate(2, new java.sql.Date(ini.getTimeInMillis()));

                st.setInt(3, idCentro);
                st.setDate(4, new java.sql.Date(fin.getTimeInMillis()));

                st.setInt(5, idCentro);
                st.setInt(6, idCentro);
                st.setDate(7, new java.sql.Date(ini.getTimeInMillis()));
                // Snapshots match fin as a plain date, while movements run up to the Timestamp of
                // the calendar returned by Fecha.convierteDateFinCalendar(fin).
                st.setTimestamp(8, new Timestamp(Fecha.convierteDateFinCalendar(fin.getTime()).getTimeInMillis()));

                // The same centro scopes the ArticuloLoteCentro lookup that supplies
                // fechaCaducidad; an article and lote pair without such a row gets a null date
                // from getDate.
                st.setInt(9, idCentro);

                try (ResultSet rs = st.executeQuery();) {
                    while (rs.next()) {

                        //Rellenamos el objeto
                        Arqueo a = new Arqueo();
                        // The figures are read as double after the query's ifnull, so each is 0
                        // when no branch contributed.
                        a.setIdArticulo(ArticuloController.rellenaArticuloSimple(rs, ""));
                        a.setLote(rs.getString("lote"));
                        a.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                        a.setStockIni(rs.getDouble("stockIni"));
                        a.setStockFin(rs.getDouble("stockFin"));
                        a.setEntradas(rs.getDouble("entradas"));
                        a.setSalidas(rs.getDouble("salidas"));
                        a.setAdmisiones(rs.getDouble("admisiones"));
                        a.setExpediciones(rs.getDouble("expediciones"));
                        a.setSalidasAverias(rs.getDouble("salidasAverias"));

                        //Lo añadimos a la lista
                        l.add(a);

                    }
                }
            }
        } catch (SQLException ex) {
            // On error the lines read so far are returned.
            System.out.println(ex.getMessage());
        }

        return l;
    }
}
