/*
 * Queries, through JDBC, the table that links articles to warehouse locations (ArticuloHueco),
 * joined with location, article, ranking, reservation and capacity tables, and maps the rows into
 * entity objects for callers. Each public method builds its own SQL text, binds its string
 * parameters, walks the result set and returns a list, a single object or a count; on SQLException
 * the message is printed or logged and the method returns whatever it had built so far, null or
 * zero. The only shared state is the final Configuracion, which supplies the connection,
 * configuration values and statement closing. getArticulosRetenes calls getArticuloHuecoRetenes
 * once per result row and hands it the same zone filter fragment. updateFechaUltModificacion is
 * the only method that writes.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloHueco;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.OcupacionCustom;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lr.utiles.Fecha;

public class ArticuloHuecoController {

    /**
     * Shared by every method and never reassigned: it supplies the JDBC connection through
     * getConexion().getConexion(), configuration lookups such as ConfiguracionValorInteger and
     * ConfiguracionValorString, and cerrarST, which several methods call in their finally blocks.
     */
    private final Configuracion conf;

    public ArticuloHuecoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Runs two queries in sequence on the same connection: the first finds the most recent
     * fechaColocacion over every row of the given location, and the second lists every article row
     * of that location, with the article data, a computed capacity and that date repeated on each
     * row. The list is filled in query order; if an SQLException occurs partway through, the rows
     * already added are still returned.
     */
    public List<ArticuloHueco> getArticuloHueco(Hueco h) {

        List<ArticuloHueco> l = new ArrayList<>();
        PreparedStatement st = null;
        ResultSet rs = null;
        // Read before the try, so the value is fixed for the whole call. It is spliced into the
        // capacity expression of the second query, where the value 1 selects the per-location
        // maximum table and any other value selects the tipology capacity.
        int maximo = conf.ConfiguracionValorInteger("hueco_cantidad_maxima_articulo", h.getHuecoPK().getIdCentro(), h.getHuecoPK().getIdAlmacen());
        String fechaUltMvto = "";

        // The numeric key parts of the location are concatenated into the SQL text, while idHueco
        // and idSubhueco are strings and go in as the two bound parameters, in that order.
        try {
            //Busco la fecha del último movimiento
            String sql = "SELECT max(fechaColocacion) as fechaColocacion \n"
                    + "FROM ArticuloHueco M \n"
                    + "WHERE (M.idCentro = " + h.getHuecoPK().getIdCentro() + " and \n"
                    + "M.idAlmacen = " + h.getHuecoPK().getIdAlmacen() + " and \n"
                    + "M.idZona = " + h.getHuecoPK().getIdZona() + " and \n"
                    + "M.idCalle = " + h.getHuecoPK().getIdCalle() + " and \n"
                    + "M.idSeccion = " + h.getHuecoPK().getIdSeccion() + " and \n"
                    + "M.idNivel = " + h.getHuecoPK().getIdNivel() + " and \n"
                    + "M.idHueco = ? and \n"
                    + "M.idSubhueco = ?)";

            // The first statement is closed by hand further down before st is reused. If an
            // exception occurs before that point, st still refers to this first statement, which
            // is then the one handed to cerrarST in the finally block.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, h.getHuecoPK().getIdHueco());
            st.setString(2, h.getHuecoPK().getIdSubhueco());
            rs = st.executeQuery();

            if (rs.next()) {
                // The maximum date is turned into a SQL cast literal so that the second query
                // returns it as an ordinary column named fechaUltMovimiento on every row. The
                // mapping loop can then read it with getTimestamp, just like a stored column.
                fechaUltMvto = "cast('" + Fecha.formateaFechaHoraEng(rs.getTimestamp("fechaColocacion"))
                        + "' as datetime) as fechaUltMovimiento";
            } else {
                // Fallback so that the second query still has a fechaUltMovimiento column, which
                // then reads back as null.
                fechaUltMvto = "null as fechaUltMovimiento";
            }
            rs.close();
            st.close();

            // Capacity is 0 when the location is multi-article. Otherwise it comes from
            // HuecoArticuloStockMaximo when maximo is 1, and from HuecoTipologiaArticulo in every
            // other case, with 0 when the joined row is missing. Example: multiarticulo 0, maximo
            // 1 and no HASM row gives ifnull(NULL,0) = 0. The LEFT JOINs keep each article row
            // even when the Hueco, tipology or maximum rows are absent.
            sql = "SELECT AH.*, A.descripcion, A.referencia, A.codigo_Barras, if(H.multiarticulo = 1, 0, if(" + maximo + " = 1, ifnull(HASM.unidad1,0), ifnull(HTA.unidad1,0))) as Capacidad, "
                    + fechaUltMvto + "\n"
                    + "FROM ArticuloHueco AH \n"
                    + "INNER JOIN Articulo A on AH.idArticulo = A.idArticulo \n"
                    + "LEFT JOIN Hueco H on H.idCentro = AH.idCentro and \n"
                    + "H.idAlmacen = AH.idAlmacen and \n"
                    + "H.idZona = AH.idZona and \n"
                    + "H.idCalle = AH.idCalle and \n"
                    + "H.idSeccion = AH.idSeccion and \n"
                    + "H.idNivel = AH.idNivel and \n"
                    + "H.idHueco = AH.idHueco and \n"
                    + "H.idSubhueco = AH.idSubhueco \n"
                    + "LEFT JOIN HuecoTipologiaArticulo HTA on HTA.idArticulo = AH.idArticulo and HTA.idHuecoTipologia = H.idHuecoTipologia \n"
                    + "LEFT JOIN HuecoArticuloStockMaximo HASM ON HASM.idCentro = AH.idCentro and \n"
                    + "HASM.idAlmacen = AH.idAlmacen and \n"
                    + "HASM.idZona = AH.idZona and \n"
                    + "HASM.idCalle = AH.idCalle and \n"
                    + "HASM.idNivel = AH.idNivel and \n"
                    + "HASM.idSeccion = AH.idSeccion and \n"
                    + "HASM.idHueco = AH.idHueco and \n"
                    + "HASM.idSubHueco = AH.idSubHueco and \n"
                    + "HASM.idArticulo = AH.idArticulo \n"
                    + "WHERE AH.idCentro = " + h.getHuecoPK().getIdCentro() + " and \n"
                    + "AH.idAlmacen = " + h.getHuecoPK().getIdAlmacen() + " and \n"
                    + "AH.idZona = " + h.getHuecoPK().getIdZona() + " and \n"
                    + "AH.idCalle = " + h.getHuecoPK().getIdCalle() + " and \n"
                    + "AH.idSeccion = " + h.getHuecoPK().getIdSeccion() + " and \n"
                    + "AH.idNivel = " + h.getHuecoPK().getIdNivel() + " and \n"
                    + "AH.idHueco = ? and \n"
                    + "AH.idSubhueco = ?";

            // This second statement replaces the first in st, so the finally block closes this one
            // if the mapping loop fails.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, h.getHuecoPK().getIdHueco());
            st.setString(2, h.getHuecoPK().getIdSubhueco());
            rs = st.executeQuery();

            ArticuloHueco ah;
            // Counter used to number the rows; BigDecimal.valueOf on a double yields values with
            // one decimal place, so three rows get 1.0, 2.0 and 3.0 in query order.
            double contador = 1;
            while (rs.next()) {
                ah = new ArticuloHueco();
                ah.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                ah.getIdArticulo().setReferencia(rs.getString("referencia"));
                ah.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                ah.getIdArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                ah.setLote(rs.getString("lote"));
                ah.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                ah.setFechaColocacion(rs.getTimestamp("fechaColocacion"));
                ah.setFechaUltColocacion(rs.getTimestamp("fechaUltColocacion"));
                ah.setFechaUltMvto(rs.getTimestamp("fechaUltMovimiento"));
                // The alias is written Capacidad in the SQL. JDBC column labels in getters are
                // case-insensitive, so reading it as capacidad matches. Capacity goes into
                // unidad2, while stock goes into unidad1.
                ah.setUnidad2(rs.getBigDecimal("capacidad"));
                ah.setUnidad1(rs.getBigDecimal("unidad1"));
                // getShort returns 0 when the column is SQL NULL, so a missing flag reads the same
                // as 0.
                ah.setForzarRecuento(rs.getShort("forzarRecuento"));
                // unidad3 numera las filas del hueco
                ah.setUnidad3(BigDecimal.valueOf(contador));
                contador++;
                l.add(ah);

            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            // The error is only printed; the caller gets the partially or fully filled list and
            // cannot tell that the query failed.
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }
        return l;

    }

    /**
     * Returns an ArticuloHueco used only as a holder for two totals of the location: the sum of
     * unidad1 goes into unidad1, and the count of distinct articles goes into unidad2. An
     * aggregate query without GROUP BY always yields exactly one row, so ah is non-null unless an
     * SQLException occurs. For an empty location the count is 0 and the sum is SQL NULL, so
     * unidad1 is null.
     */
    public ArticuloHueco getArticulosHuecoDetail(Hueco h) {

        ArticuloHueco ah = null;

        try {
            String sql = "SELECT count(distinct(idArticulo)) as articulos, sum(unidad1) as stock \n"
                    + "FROM ArticuloHueco AH \n"
                    + "WHERE AH.idCentro = " + h.getHuecoPK().getIdCentro() + " and \n"
                    + "AH.idAlmacen = " + h.getHuecoPK().getIdAlmacen() + " and \n"
                    + "AH.idZona = " + h.getHuecoPK().getIdZona() + " and \n"
                    + "AH.idCalle = " + h.getHuecoPK().getIdCalle() + " and \n"
                    + "AH.idSeccion = " + h.getHuecoPK().getIdSeccion() + " and \n"
                    + "AH.idNivel = " + h.getHuecoPK().getIdNivel() + " and \n"
                    + "AH.idHueco = ? and \n"
                    + "AH.idSubhueco = ?;";
            // try-with-resources closes the statement and result set here, so this method does not
            // use cerrarST.
            try (PreparedStatement st1 = conf.getConexion().getConexion().prepareStatement(sql)) {
                st1.setString(1, h.getHuecoPK().getIdHueco());
                st1.setString(2, h.getHuecoPK().getIdSubhueco());
                try (ResultSet rs1 = st1.executeQuery()) {
                    if (rs1.next()) {
                        ah = new ArticuloHueco();
                        ah.setUnidad1(rs1.getBigDecimal("stock"));
                        ah.setUnidad2(rs1.getBigDecimal("articulos"));
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ah;

    }

    /**
     * Builds a per-article list of locations within zone, street and section ranges. reservado 1
     * keeps only reserved locations, 2 keeps only non-reserved ones, and any other value keeps
     * both. capacidad 1 keeps rows with a positive tipology capacity, 2 keeps rows with none, and
     * other values add no filter. A non-empty clasificacion keeps only articles whose active
     * ranking class equals it.
     */
    public List<Articulo> getArticulosClasificacion(int idCentro, int idAlmacen,
            int idZonaIni, int idZonaFin, int idCalleIni, int idCalleFin,
            int idSeccionIni, int idSeccionFin, String clasificacion,
            int reservado, int capacidad) {

        List<Articulo> l = new ArrayList<>();
        // Normalised so that the isEmpty checks further down can never meet null. Both null and ""
        // mean no classification filter.
        if (clasificacion == null) {
            clasificacion = "";
        }

        try {
            // The clasificacion column takes vta_clasificacion when the company setting
            // articulo_ranking_ventas has valorNum 0, and alm_clasificacion otherwise. reservado
            // is 1 when a HuecoArticuloReservado row matched and 0 when it did not. Capacity
            // defaults to 0 when there is no tipology row.
            String sql = "SELECT AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubhueco, "
                    + "AH.idArticulo, A.descripcion, ifnull(HTA.unidad1,0) as capacidad,\n"
                    + "IF((SELECT valorNum FROM ConfiguracionEmpresa WHERE clave = 'articulo_ranking_ventas') = 0, vta_clasificacion, alm_clasificacion) AS clasificacion,"
                    + " IF(HAR.idArticulo IS NULL, " + 0 + ", " + 1 + ")"
                    + " reservado, TH.descripcion as tipoHueco\n"
                    + "FROM ArticuloHueco AH\n"
                    + "INNER JOIN Hueco H ON H.idCentro = AH.idCentro\n"
                    + "\tAND H.idAlmacen = AH.idAlmacen\n"
                    + "    AND H.idZona = AH.idZona\n"
                    + "    AND H.idCalle = AH.idCalle\n"
                    + "    AND H.idSeccion = AH.idSeccion\n"
                    + "    AND H.idNivel = AH.idNivel\n"
                    + "    AND H.idHueco = AH.idHueco\n"
                    + "    AND H.idSubhueco = AH.idSubhueco\n"
                    + "LEFT JOIN HuecoTipologiaArticulo HTA ON H.idHuecoTipologia = HTA.idHuecoTipologia\n"
                    + "\tAND AH.idArticulo = HTA.idArticulo\n"
                    + "INNER JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                    + " LEFT JOIN TipoHueco TH ON TH.idTipoHueco = H.tipoHueco\n";

            // An INNER join keeps only locations reserved for the article. A LEFT join keeps all
            // locations, and the later HAR.idCentro IS NULL filter then narrows them to unreserved
            // ones when reservado is 2.
            if (reservado == 1) {
                sql += " INNER ";
            } else {
                sql += " LEFT ";
            }
            sql += " JOIN HuecoArticuloReservado HAR ON HAR.idCentro = AH.idCentro\n"
                    + "    AND HAR.idAlmacen = AH.idAlmacen\n"
                    + "    AND HAR.idZona = AH.idZona\n"
                    + "    AND HAR.idCalle = AH.idCalle\n"
                    + "    AND HAR.idSeccion = AH.idSeccion\n"
                    + "    AND HAR.idNivel = AH.idNivel\n"
                    + "    AND HAR.idHueco = AH.idHueco\n"
                    + "    AND HAR.idSubhueco = AH.idSubhueco\n"
                    + "    AND HAR.idArticulo = AH.idArticulo\n";
            //Tengo que añadir la clasificacion en la consulta

            if (!clasificacion.isEmpty()) {
                // When a class is requested, the ranking join becomes INNER, so articles without a
                // ranking row in this centre and warehouse are dropped before the class
                // comparison.
                sql += " INNER ";
            } else {
                sql += " LEFT ";
            }

            sql += " JOIN ArticuloRankingAlmacen ARA ON ARA.idCentro = AH.idCentro AND ARA.idAlmacen = AH.idAlmacen AND ARA.idArticulo = A.idArticulo\n";
            sql += "WHERE AH.idCentro = " + idCentro + "\n";
            // -1 means every warehouse of the centre. The Hueco built for each result still takes
            // the idAlmacen argument, so in that case it carries -1.
            if (idAlmacen != -1) {
                sql += "AND AH.idAlmacen = " + idAlmacen + "\n";
            }
            // BETWEEN is inclusive at both ends; passing equal bounds, for example zone 3 to 3,
            // selects a single zone, and a start greater than the end matches nothing.
            sql += "AND AH.idZona BETWEEN " + idZonaIni + " AND " + idZonaFin
                    + "\n" + "AND AH.idCalle BETWEEN " + idCalleIni + " AND " + idCalleFin
                    + "\n" + "AND AH.idSeccion BETWEEN " + idSeccionIni + " AND " + idSeccionFin + "\n";

            if (reservado == 2) {
                sql += "AND HAR.idCentro IS NULL \n";
            }

            // Only the values 1 and 2 add a condition; with HTA LEFT joined, case 2 keeps
            // locations whose tipology has no capacity row for the article.
            switch (capacidad) {
                case 1:
                    sql += "AND HTA.unidad1 > 0\n";
                    break;
                case 2:
                    sql += " AND HTA.unidad1 IS NULL\n";
                    break;
            }
            //Tengo que añadir la clasificacion en la consulta
            if (!clasificacion.isEmpty()) {
                // Two placeholders are needed because the IF holds one comparison per branch. Both
                // are bound to the same class value, and which one applies depends on
                // articulo_ranking_ventas.
                sql += "AND IF((SELECT valorNum FROM ConfiguracionEmpresa WHERE clave = 'articulo_ranking_ventas') = 0, ARA.vta_clasificacion = ?, ARA.alm_clasificacion = ?)\n";
            }

            // The grouping loop depends on this order. It only compares each row with the previous
            // one, so rows of the same article must be adjacent, and within an article, rows of
            // the same location must be adjacent.
            sql += "ORDER BY AH.idArticulo, AH.idZona, AH.idCalle, AH.idSeccion, AH.idNivel, AH.idHueco, AH.idSubhueco \n";

            PreparedStatement st;

            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (PreparedStatement st1 = st) {
                // Bound only when the class condition was appended, so the number of bindings
                // always matches the number of placeholders in the SQL.
                if (!clasificacion.isEmpty()) {
                    st1.setString(1, clasificacion);
                    st1.setString(2, clasificacion);
                }
                try (ResultSet rs1 = st1.executeQuery()) {
                    // Track the previous row's article and concatenated location. They are updated
                    // only when a new location entry is created, not when a repeated row just
                    // bumps the counter.
                    String articuloAnterior = null;
                    String ubicacionAnterior = null;

                    // Placeholder that the first row replaces before anything is added to the
                    // list, because the add-previous step is skipped on the first row.
                    Articulo a = new Articulo();
                    while (rs1.next()) {
                        // A new article group starts on the first row, on a null article id, or
                        // when the id changes. Before the group is replaced, the finished previous
                        // article is added to the list unless this is the first row. Each row with
                        // a null id becomes its own group.
                        if (articuloAnterior == null || rs1.getString("idArticulo") == null || !articuloAnterior.equals(rs1.getString("idArticulo"))) {
                            if (!rs1.isFirst()) {
                                l.add(a);
                            }

                            a = new Articulo();
                            a.setIdArticulo(rs1.getString("idArticulo"));
                            a.setDescripcion(rs1.getString("descripcion"));
                            // descripcion2 is reused to hold the ranking class chosen in the
                            // SELECT.
                            a.setDescripcion2(rs1.getString("clasificacion"));
                            a.setArticuloHuecoList(new ArrayList<>());
                        }

                        //Si las ubicaciones son las mismas se incrementa el idArticuloHueco
                        if (ubicacionAnterior != null
                                && ubicacionAnterior.equals(rs1.getString("idZona")
                                        + rs1.getString("idCalle")
                                        + rs1.getString("idSeccion")
                                        + rs1.getString("idNivel")
                                        + rs1.getString("idHueco")
                                        + rs1.getString("idSubhueco"))
                                && articuloAnterior.equals(rs1.getString("idArticulo"))) {
                            a.getArticuloHuecoList().get(a.getArticuloHuecoList().size() - 1).setIdArticuloHueco(
                                    a.getArticuloHuecoList().get(a.getArticuloHuecoList().size() - 1).getIdArticuloHueco() + 1);
                        } else {
                            ArticuloHueco ah = new ArticuloHueco();
                            // Entry fields are reused: unidad1 holds the tipology capacity, lote
                            // holds the location type description, and idArticuloHueco starts the
                            // per-location row count at 1.
                            ah.setUnidad1(rs1.getBigDecimal("capacidad"));
                            ah.setReservado(rs1.getBoolean("reservado"));
                            // Centre and warehouse come from the method arguments, while the other
                            // key parts come from the row.
                            ah.setHueco(new Hueco(idCentro, idAlmacen,
                                    rs1.getInt("idZona"), rs1.getInt("idCalle"),
                                    rs1.getInt("idSeccion"), rs1.getInt("idNivel"),
                                    rs1.getString("idHueco"), rs1.getString("idSubhueco")));
                            ah.setLote(rs1.getString("tipoHueco"));
                            ah.setIdArticuloHueco(1);
                            a.getArticuloHuecoList().add(ah);

                            // Set only here, so the next row's same-location test compares against
                            // the last entry that was actually created for the current article.
                            articuloAnterior = rs1.getString("idArticulo");
                            ubicacionAnterior = rs1.getString("idZona")
                                    + rs1.getString("idCalle")
                                    + rs1.getString("idSeccion")
                                    + rs1.getString("idNivel")
                                    + rs1.getString("idHueco")
                                    + rs1.getString("idSubhueco");
                        }

                        // Adding the article on the last row completes the final group, which
                        // would otherwise be lost because groups are only added when the next one
                        // starts. With an empty result the loop never runs and the list stays
                        // empty.
                        if (rs1.isLast()) {
                            l.add(a);
                        }
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());

        } catch (IndexOutOfBoundsException ex) {
            System.out.println("getArticulosClasificacion -> " + ex.getMessage());
        }
        return l;

    }

    /**
     * Finds articles that sit alone, and below tipology capacity, in two or more locations with
     * different labels and location types 2 or 5, where the combined stock of such a pair would
     * still fit in either location. Each subquery groups by label and keeps labels holding exactly
     * one article. The pair is then joined on the same article with different labels. For each
     * article found, its individual location rows are loaded through getArticuloHuecoRetenes.
     */
    public List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> getArticulosRetenes(int idCentro, int idAlmacen,
            List<Integer> zonasSeleccionadas) {
        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> l = new ArrayList<>();
        PreparedStatement st = null;
        ResultSet rs = null;
        String almacen = "";
        String centro = "";
        String zonas = "";

        // -1 for centre or warehouse drops that condition, so the search spans every centre or
        // every warehouse.
        if (idCentro != -1) {
            centro = " and AH.idCentro = " + idCentro;
        }
        if (idAlmacen != -1) {
            almacen = " and AH.idAlmacen = " + idAlmacen;
        }

        if (zonasSeleccionadas != null && !zonasSeleccionadas.isEmpty()) {
            // List.toString gives "[1, 2]", which the replacements turn into "(1, 2)", producing "
            // and AH.idZona in (1, 2)". The fragment is applied only to the t2 side of the pair,
            // and it is passed on unchanged to the detail query.
            zonas = " and AH.idZona in " + zonasSeleccionadas.toString().replace("[", "(").replace("]", ")");
        }

        // Inside each subquery, the HTA join condition AH.unidad1 < HTA.unidad1 drops rows already
        // at or above capacity before the grouping. Example pair: t1 with stock 10 and capacity
        // 40, t2 with stock 15 and capacity 30; the sum 25 is below 40, so the article is
        // selected. The final GROUP BY returns each article once.
        String sql = "SELECT DISTINCT t1.capacidad, a.idArticulo,a.descripcion, a.referencia, a.codigo_barras, t1.idCentro, t1.idAlmacen FROM (SELECT H.etiqueta,count(distinct AH.idArticulo) as numeroArticulos,"
                + "AH.idArticulo, sum(AH.unidad1) as stock, HTA.unidad1 as capacidad, AH.idCentro, AH.idAlmacen \n"
                + " FROM ArticuloHueco AH \n"
                + " INNER JOIN Hueco H ON H.idCentro = AH.idCentro \n"
                + "\tAND H.idAlmacen = AH.idAlmacen \n"
                + " AND H.idZona = AH.idZona \n"
                + " AND H.idCalle = AH.idCalle \n"
                + " AND H.idSeccion = AH.idSeccion \n"
                + "\tAND H.idNivel = AH.idNivel \n"
                + " AND H.idHueco = AH.idHueco \n"
                + " AND H.idSubhueco = AH.idSubhueco \n"
                + " AND H.tipoHueco in (2,5) \n"
                + " INNER JOIN HuecoTipologiaArticulo HTA ON HTA.idArticulo = AH.idArticulo and AH.unidad1 < HTA.unidad1 and H.idHuecoTipologia = HTA.idHuecoTipologia \n"
                + " WHERE AH.idZona > 0 " + centro + almacen + " \n"
                + " GROUP BY H.etiqueta \n"
                + " HAVING numeroArticulos = 1) as t1 \n"
                + " INNER JOIN \n"
                + " (SELECT H.etiqueta,count(distinct AH.idArticulo) as numeroArticulos,"
                + "AH.idArticulo, sum(AH.unidad1) as stock, HTA.unidad1 as capacidad, AH.idCentro, AH.idAlmacen \n"
                + " FROM ArticuloHueco AH \n"
                + " INNER JOIN Hueco H ON H.idCentro = AH.idCentro \n"
                + "\tAND H.idAlmacen = AH.idAlmacen \n"
                + " AND H.idZona = AH.idZona \n"
                + " AND H.idCalle = AH.idCalle \n"
                + " AND H.idSeccion = AH.idSeccion \n"
                + "\tAND H.idNivel = AH.idNivel \n"
                + " AND H.idHueco = AH.idHueco \n"
                + " AND H.idSubhueco = AH.idSubhueco \n"
                + " AND H.tipoHueco in (2,5) \n"
                + " INNER JOIN HuecoTipologiaArticulo HTA ON HTA.idArticulo = AH.idArticulo and AH.unidad1 < HTA.unidad1 and H.idHuecoTipologia = HTA.idHuecoTipologia \n"
                + " WHERE AH.idZona >0 " + centro + almacen + zonas + " \n"
                + " GROUP BY H.etiqueta \n"
                + " HAVING numeroArticulos = 1) as t2 on t1.idArticulo = t2.idArticulo and t1.etiqueta != t2.etiqueta \n"
                + " INNER JOIN Articulo a on t1.idArticulo = a.idArticulo \n"
                + " WHERE t1.stock + t2.stock < t1.capacidad or t1.stock + t2.stock < t2.capacidad \n"
                + " GROUP BY a.idArticulo \n"
                + " ORDER BY a.idArticulo ";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                // Uses the custom entity package, whose types are fully qualified here because the
                // plain entity names are already imported.
                es.landezo.ittws.controllers.entities.custom.ArticuloHueco ah = new es.landezo.ittws.controllers.entities.custom.ArticuloHueco();

                ah.setIdArticulo(new es.landezo.ittws.controllers.entities.custom.Articulo(rs.getString("idArticulo")));
                ah.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                ah.getIdArticulo().setReferencia(rs.getString("referencia"));
                ah.getIdArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                ah.setHueco(new es.landezo.ittws.controllers.entities.custom.Hueco());
                ah.getHueco().setHuecoPK(new HuecoPK());
                ah.getHueco().getHuecoPK().setIdCentro(rs.getInt("idCentro"));
                ah.getHueco().getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
                // unidad2 holds the capacity of one of the matched locations; stock is not set on
                // the summary object.
                ah.setUnidad2(rs.getBigDecimal("capacidad"));

                // Runs a nested query for each outer row while the outer result set is still open
                // on the same connection. The zone fragment is passed as text, so the detail rows
                // obey the same zone filter as the t2 side.
                ah.setArticuloHuecoList(getArticuloHuecoRetenes(rs.getInt("idCentro"), rs.getInt("idAlmacen"), rs.getString("idArticulo"), zonas));

                l.add(ah);
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }

        return l;
    }

    /**
     * Lists each row of the article in location types 2 or 5 that is below tipology capacity,
     * within one centre and warehouse. Each row carries the label expression built by
     * Comun.huecoEditado, stock, capacity, lot and expiry. zonas must not be null, because isEmpty
     * is called on it; getArticulosRetenes always passes a string, empty when there is no zone
     * list.
     */
    public List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> getArticuloHuecoRetenes(int idCentro, int idAlmacen, String idArticulo, String zonas) {
        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> l = new ArrayList<>();
        PreparedStatement st = null;
        ResultSet rs = null;

        String etiqueta = Comun.huecoEditado("H.", "etiqueta", false);
        String condicionZonas = "";

        if (!zonas.isEmpty()) {
            condicionZonas = zonas;
        }

        // The article is matched with LIKE, so any % or _ inside idArticulo acts as a wildcard.
        // The zone fragment is appended as raw SQL after that condition.
        String sql = "SELECT " + etiqueta + ", AH.idArticulo, AH.unidad1 as stock, HTA.unidad1 as capacidad, AH.idCentro, AH.idAlmacen, AH.lote, AH.fechaCaducidad \n"
                + " FROM ArticuloHueco AH \n"
                + " INNER JOIN Hueco H ON H.idCentro = AH.idCentro \n"
                + "\tAND H.idAlmacen = AH.idAlmacen \n"
                + " AND H.idZona = AH.idZona \n"
                + " AND H.idCalle = AH.idCalle \n"
                + " AND H.idSeccion = AH.idSeccion \n"
                + "\tAND H.idNivel = AH.idNivel \n"
                + " AND H.idHueco = AH.idHueco \n"
                + " AND H.idSubhueco = AH.idSubhueco \n"
                + " AND H.tipoHueco in (2,5) \n"
                + " INNER JOIN HuecoTipologiaArticulo HTA ON HTA.idArticulo = AH.idArticulo and AH.unidad1 < HTA.unidad1 and H.idHuecoTipologia=HTA.idHuecoTipologia \n"
                + " where AH.idCentro = " + idCentro + " and AH.idAlmacen = " + idAlmacen + " and AH.idZona > 0 and AH.idArticulo like ?" + condicionZonas;

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, idArticulo);
            rs = st.executeQuery();
            while (rs.next()) {
                es.landezo.ittws.controllers.entities.custom.ArticuloHueco ah = new es.landezo.ittws.controllers.entities.custom.ArticuloHueco();
                ah.setIdArticulo(new es.landezo.ittws.controllers.entities.custom.Articulo(rs.getString("idArticulo")));
                // The column is read back under the name etiqueta, the name used in the expression
                // requested from Comun.huecoEditado.
                ah.setUbicacion(rs.getString("etiqueta"));
                ah.setUnidad1(rs.getBigDecimal("stock"));
                ah.setUnidad2(rs.getBigDecimal("capacidad"));
                ah.setLote(rs.getString("lote"));
                // getDate returns a java.sql.Date, so any time-of-day part of fechaCaducidad is
                // not carried into the entity.
                ah.setFechaCaducidad(rs.getDate("fechaCaducidad"));
                l.add(ah);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }

        return l;
    }

    /**
     * Returns one occupancy summary per article in a centre and warehouse, summed over two unioned
     * branches: reserved locations with their stock, and stocked locations classified by type.
     * Positive thresholds add HAVING conditions, opcionCantidad 1 turns them into upper bounds,
     * and stock true keeps only articles with stock.
     */
    public List<OcupacionCustom> getDatosOcupacionArticulo(int idCentro, int idAlmacen, int cantidadPicking,
            int cantidadAlmacenamiento, int cantidadOtrosHuecos, int opcionCantidad, boolean stock) {
        List<OcupacionCustom> l = new ArrayList<>();
        String condicion = "";
        PreparedStatement st = null;
        ResultSet rs = null;

        // Each optional condition starts with " AND " so they can be chained in any combination;
        // the leading connector is removed once the list is complete.
        if (cantidadPicking > 0) {
            condicion += " AND huecosPicking >= " + cantidadPicking;
        }

        if (cantidadAlmacenamiento > 0) {
            condicion += " AND huecosAlmacenamiento >= " + cantidadAlmacenamiento;
        }

        if (cantidadOtrosHuecos > 0) {
            condicion += " AND otrosHuecos >= " + cantidadOtrosHuecos;
        }

        if (stock) {
            condicion += " AND stock > 0";
        }

        // substring(4) drops the first " AND", which is four characters. Example: picking 3 with
        // stock true gives " AND huecosPicking >= 3 AND stock > 0", which becomes " HAVING
        // huecosPicking >= 3 AND stock > 0".
        if (!condicion.isEmpty()) {
            condicion = " HAVING " + condicion.substring(4);
        }

        // Only ">=" is replaced, so "stock > 0" survives the swap. With the same example, the
        // condition becomes " HAVING  huecosPicking <= 3 AND stock > 0".
        if (opcionCantidad == 1 && !condicion.isEmpty()) {
            condicion = condicion.replace(">=", "<=");
        }

        // The first branch counts distinct reserved locations per article and sums their stock;
        // its LEFT JOIN keeps empty reserved locations with stock 0. The second branch first sums
        // stock per article and location, then counts and sums by type. Type 1 counts as picking
        // and type 2 as storage, each excluding idHueco PP, MM and SS. Types above 2, and those
        // three ids, count as other locations. The outer query adds both branches per article and
        // drops ids absent from Articulo.
        String sql = "select t.idArticulo, a.descripcion, a.referencia, a.codigo_Barras,\n"
                + "sum(t.stock) as stock, \n"
                + "sum(t.stockPicking) as stockPicking, \n"
                + "sum(huecosPicking) as huecosPicking, \n"
                + "sum(t.stockAlmacenamiento) as stockAlmacenamiento, \n"
                + "sum(t.huecosAlmacenamiento) as huecosAlmacenamiento, \n"
                + "sum(otrosHuecos) as otrosHuecos, \n"
                + "sum(t.huecosReservados) as huecosReservados,\n"
                + "sum(t.stockReservados) as stockReservados \n"
                + " \n"
                + "from (SELECT har.idArticulo,\n"
                + "0 as stock, \n"
                + "0 as stockPicking, \n"
                + "0 as huecosPicking, \n"
                + "0 as stockAlmacenamiento, \n"
                + "0 as huecosAlmacenamiento, \n"
                + "0 as otrosHuecos, \n"
                + "count(distinct har.idcentro,har.idalmacen,har.idzona,har.idcalle,har.idseccion,har.idnivel,har.idhueco,har.idsubhueco) as huecosReservados,\n"
                + "ifnull(sum(ah.unidad1),0) as stockReservados \n"
                + "FROM HuecoArticuloReservado har \n"
                + " left join ArticuloHueco ah on ah.idcentro=har.idcentro and ah.idAlmacen=har.idalmacen and ah.idzona=har.idzona and "
                + " ah.idcalle=har.idcalle\n"
                + " and ah.idseccion=har.idseccion and ah.idnivel=har.idnivel and ah.idhueco=har.idhueco and ah.idsubhueco=har.idsubhueco and ah.idArticulo = har.idArticulo \n"
                + " where  har.idCentro = " + idCentro + " and har.idAlmacen = " + idAlmacen + "\n"
                + "GROUP BY har.idArticulo\n"
                + "union                 \n"
                + "select idArticulo,\n"
                + "sum(stock) as stock, \n"
                + "sum(if(tipoHueco=1 and h.idhueco <> 'PP' and h.idhueco <> 'MM' and h.idhueco <> 'SS',stock,0)) as stockPicking, \n"
                + "sum(if(tipoHueco=1 and h.idhueco <> 'PP' and h.idhueco <> 'MM' and h.idhueco <> 'SS',1,0)) as huecosPicking, \n"
                + "sum(if(tipoHueco=2 and h.idhueco <> 'PP' and h.idhueco <> 'MM' and h.idhueco <> 'SS',stock,0)) as stockAlmacenamiento, \n"
                + "sum(if(tipoHueco=2 and h.idhueco <> 'PP' and h.idhueco <> 'MM' and h.idhueco <> 'SS',1,0)) as huecosAlmacenamiento, \n"
                + "sum(if(tipoHueco>2 or h.idHueco in('PP','MM','SS'),1,0)) as otrosHuecos, \n"
                + "0 as huecosReservados,\n"
                + "0 as stockReservados \n"
                + "from (select har.idArticulo,har.idCentro,har.idAlmacen,har.idZona,har.idCalle,har.idSeccion,har.idNivel,har.idhueco,har.idsubhueco,"
                + "         sum(unidad1) as stock "
                + "         from ArticuloHueco as har "
                + "         where har.idcentro=" + idCentro + "  and har.idAlmacen=" + idAlmacen
                + "          group by har.idArticulo,har.idCentro,har.idAlmacen,har.idZona,har.idCalle,har.idSeccion,har.idNivel,har.idhueco,har.idsubhueco) as har\n"
                + "                inner join Hueco h on har.idcentro=h.idcentro and har.idAlmacen=h.idalmacen and har.idzona=h.idzona and "
                + " har.idcalle=h.idcalle \n"
                + "                and har.idseccion=h.idseccion and har.idnivel=h.idnivel and har.idhueco=h.idhueco and har.idsubhueco=h.idsubhueco \n"
                + "                where har.idcentro=" + idCentro + "  and har.idAlmacen=" + idAlmacen + "\n"
                + "                group by har.idArticulo) as t\n"
                + "inner join Articulo a on t.idArticulo=a.idArticulo\n"
                + "group by t.idArticulo " + condicion;

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                OcupacionCustom oc = new OcupacionCustom();
                oc.setArticulo(new Articulo(rs.getString("idArticulo")));
                oc.getArticulo().setDescripcion(rs.getString("descripcion"));
                oc.getArticulo().setReferencia(rs.getString("referencia"));
                oc.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                // Field mapping: storage location count, picking location count, and the
                // other-location count, which goes into ocupadoPickingInverso. Centre and
                // warehouse come from the arguments.
                oc.setCantidadAlmacenamiento(rs.getInt("huecosAlmacenamiento"));
                oc.setCantidadPicking(rs.getInt("huecosPicking"));
                oc.setOcupadoPickingInverso(rs.getInt("otrosHuecos"));
                oc.setStock(rs.getBigDecimal("stock"));
                oc.setIdCentro(idCentro);
                oc.setIdAlmacen(idAlmacen);
                oc.setHuecosReservados(rs.getInt("huecosReservados"));
                oc.setStockReservados(rs.getBigDecimal("stockReservados"));
                oc.setStockPicking(rs.getBigDecimal("stockPicking"));
                oc.setStockAlmacenamiento(rs.getBigDecimal("stockAlmacenamiento"));
                l.add(oc);

            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }

        return l;
    }

    /**
     * Lists the article's locations of one type with stock summed per location, plus centre,
     * warehouse and label. Types 1 and 2 exclude idHueco PP, MM and SS. Types above 2 use an OR
     * alternative, and type 4 switches to a separate query over reserved locations.
     */
    public List<ArticuloHueco> getHuecosArticuloTipoHueco(int idTipoHueco, String idArticulo, int idCentro, int idAlmacen) {

        List<ArticuloHueco> l = new ArrayList<>();
        PreparedStatement st = null;
        ResultSet rs = null;
        String whereTipoHueco = " and h.tipoHueco = " + idTipoHueco;
        if (idTipoHueco > 2) {
            // AND binds tighter than OR, so the parenthesised group is an alternative to the whole
            // condition list before it. That is why the group repeats the centre, warehouse and
            // article filters, and why it adds a second placeholder.
            whereTipoHueco = " and h.tipoHueco > 2 or (har.idcentro=" + idCentro + " and har.idAlmacen=" + idAlmacen
                    + " and har.idArticulo = ? and har.idHueco in('PP','MM','SS'))";
        } else {
            whereTipoHueco += " and h.idHueco <> 'PP' and h.idHueco <> 'MM' and h.idHueco <> 'SS'";
        }

        String sql = "select har.*, sum(har.unidad1) as stock, h.etiqueta, C.nombre as nombreCentro, CA.nombre as nombreAlmacen FROM ArticuloHueco har\n"
                + "inner join Hueco h on har.idcentro=h.idcentro and har.idAlmacen=h.idalmacen and har.idzona=h.idzona and "
                + " har.idcalle=h.idcalle\n"
                + "and har.idseccion=h.idseccion and har.idnivel=h.idnivel and har.idhueco=h.idhueco and har.idsubhueco=h.idsubhueco "
                + "INNER JOIN Centro C on C.idCentro = h.idCentro \n"
                + " INNER JOIN CentroAlmacen CA on CA.idCentro = h.idCentro AND CA.idAlmacen = h.idAlmacen \n"
                + "where har.idcentro=" + idCentro + " and har.idAlmacen=" + idAlmacen + " and har.idArticulo = ? "
                + whereTipoHueco + "\n"
                + "group by har.idArticulo,har.idcentro,har.idAlmacen,har.idzona,har.idcalle,har.idseccion,har.idnivel,har.idhueco,har.idsubhueco";

        // For type 4 the query is replaced entirely, so the whereTipoHueco text built above is
        // discarded. It has one placeholder, and its LEFT JOIN keeps reserved locations with no
        // stock, whose stock then reads as null.
        if (idTipoHueco == 4) {
            sql
                    = "Select har.*, h.etiqueta, \n"
                    + "sum(ah.unidad1) as stock, C.nombre as nombreCentro, CA.nombre as nombreAlmacen \n"
                    + "FROM HuecoArticuloReservado har\n"
                    + "inner join Hueco h on har.idcentro=h.idcentro and har.idAlmacen=h.idalmacen and har.idzona=h.idzona and "
                    + " har.idcalle=h.idcalle\n"
                    + "and har.idseccion=h.idseccion and har.idnivel=h.idnivel and har.idhueco=h.idhueco and har.idsubhueco=h.idsubhueco\n"
                    + "left join ArticuloHueco ah on har.idcentro=ah.idcentro and har.idAlmacen=ah.idalmacen and har.idzona=ah.idzona and "
                    + " har.idcalle=ah.idcalle\n"
                    + "and har.idseccion=ah.idseccion and har.idnivel=ah.idnivel and har.idhueco=ah.idhueco and har.idsubhueco=ah.idsubhueco and ah.idArticulo = har.idArticulo\n"
                    + " INNER JOIN Centro C on C.idCentro = h.idCentro \n"
                    + " INNER JOIN CentroAlmacen CA on CA.idCentro = h.idCentro AND CA.idAlmacen = h.idAlmacen \n"
                    + " where har.idArticulo = ? and har.idCentro = " + idCentro + " and har.idAlmacen = " + idAlmacen
                    + " \nGROUP BY h.etiqueta";
        }

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // The first placeholder is the article in every variant. Only types above 2 other than
            // 4 have a second one. Example: type 3 binds idArticulo twice, while type 4 binds it
            // once.
            st.setString(1, idArticulo);
            if (idTipoHueco > 2 && idTipoHueco != 4) {
                st.setString(2, idArticulo);
            }
            rs = st.executeQuery();
            while (rs.next()) {
                ArticuloHueco ah = new ArticuloHueco();
                ah.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                ah.setHueco(new Hueco(new HuecoPK()));
                ah.getHueco().getHuecoPK().setIdCentro(rs.getInt("idCentro"));
                ah.getHueco().getHuecoPK().setIdAlmacen(rs.getInt("idAlmacen"));
                ah.getHueco().getHuecoPK().setIdZona(rs.getInt("idZona"));
                ah.getHueco().getHuecoPK().setIdCalle(rs.getInt("idCalle"));
                ah.getHueco().getHuecoPK().setIdSeccion(rs.getInt("idSeccion"));
                ah.getHueco().getHuecoPK().setIdNivel(rs.getInt("idNivel"));
                ah.getHueco().getHuecoPK().setIdHueco(rs.getString("idHueco"));
                // Column labels are matched case-insensitively, so idSubHueco reads the idSubhueco
                // column.
                ah.getHueco().getHuecoPK().setIdSubhueco(rs.getString("idSubHueco"));
                ah.getHueco().getHuecoPK().setNombreCentro(rs.getString("nombreCentro"));
                ah.getHueco().getHuecoPK().setNombreAlmacen(rs.getString("nombreAlmacen"));
                ah.getHueco().setEtiqueta(rs.getString("etiqueta"));
                ah.setUnidad1(rs.getBigDecimal("stock"));
                l.add(ah);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }

        return l;

    }

    /**
     * Returns, per article belonging to the given deposit third party, the total units across all
     * locations and the units held in warehouses with idTipoAlmacen 4. Centre, warehouse and
     * family names come along with them. The WHERE on A.idTerceroDeposito rejects rows where the
     * LEFT JOIN found no article, so those joins act as inner joins for Articulo.
     */
    public List<ArticuloHueco> getStockActual(long idTercero) {
        List<ArticuloHueco> l = new ArrayList<>();
        PreparedStatement st;
        // Grouped only by article, so nombreCentro and nombreAlmacen are not aggregated, even when
        // an article spans several centres or warehouses.
        String sql = "SELECT concat(C.idCentro, ' - ', C.nombre) as nombreCentro, "
                + "concat(CA.idAlmacen, ' - ', CA.nombre) as nombreAlmacen, "
                + "AH.idCentro, AH.idAlmacen, AH.idArticulo,A.idArticuloDeposito, A.descripcion, A.referencia, A.codigo_barras, "
                + "sum(AH.unidad1) as unidadesTotal, sum(if(CA.idTipoAlmacen = 4, AH.unidad1, 0)) as averias, F.idFamilia, F.nombre as nombreFamilia\n"
                + "FROM ArticuloHueco AH\n"
                + "LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                + "LEFT JOIN Centro C ON C.idCentro = AH.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = AH. idCentro AND CA.idAlmacen = AH.idAlmacen\n"
                + "LEFT JOIN Familia F ON F.idFamilia = A.idFamilia\n"
                + "WHERE A.idTerceroDeposito = " + idTercero + "\n"
                + "GROUP BY AH.idArticulo;";

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            // The statement and the result set are declared in one try-with-resources, so both are
            // closed even if the mapping throws.
            try (PreparedStatement st1 = st; ResultSet rs1 = st1.executeQuery()) {
                while (rs1.next()) {
                    ArticuloHueco ah = new ArticuloHueco();
                    ah.setIdArticulo(new Articulo(rs1.getString("idArticulo")));
                    ah.getIdArticulo().setDescripcion(rs1.getString("descripcion"));
                    ah.getIdArticulo().setReferencia(rs1.getString("referencia"));
                    ah.getIdArticulo().setCodigoBarras(rs1.getString("codigo_barras"));
                    ah.getIdArticulo().setIdFamilia(new Familia(rs1.getString("idFamilia"), rs1.getString("nombreFamilia")));
                    ah.getIdArticulo().setIdArticuloDeposito(rs1.getString("idArticuloDeposito"));
                    // unidad1 carries the total units and unidad2 the units in warehouses of type
                    // 4.
                    ah.setUnidad1(rs1.getBigDecimal("unidadesTotal"));
                    ah.setUnidad2(rs1.getBigDecimal("averias"));
                    ah.setCentro(rs1.getString("nombreCentro"));
                    ah.setAlmacen(rs1.getString("nombreAlmacen"));
                    l.add(ah);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene el total de artículos con stock de un tercero en depósito.
     *
     * @param idTerceroDeposito
     * @return Int - Total de artículos
     */
    public int getTotalArticulos(int idTerceroDeposito) {
        // Counts distinct articles of the deposit third party that have at least one ArticuloHueco
        // row. The aggregate always yields one row, so 0 means none found; 0 is also returned
        // after an SQLException, and the caller cannot tell the two apart.
        int totalArticulos = 0;
        PreparedStatement st = null;
        ResultSet rs = null;

        String sql = "SELECT count(distinct(AH.idArticulo)) as totalArticulos\n"
                + "FROM ArticuloHueco AH\n"
                + "LEFT JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                + "WHERE A.idTerceroDeposito = " + idTerceroDeposito;

        try {
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next()) {
                totalArticulos = rs.getInt("totalArticulos");
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            conf.cerrarST(st);
        }

        return totalArticulos;
    }

    /**
     * Obtiene los articulos que han sido ubicados desde una fecha
     *
     * @param idCentro
     * @param idAlmacen
     * @param desde
     * @return
     */
    public List<Articulo> getArticulosUbicados(int idCentro, int idAlmacen, GregorianCalendar desde) {
        // Articles with at least one row placed strictly after desde in the centre and warehouse.
        // The GROUP BY returns each article once. Only the id and description are copied, although
        // A.* is selected.
        List<Articulo> l = new ArrayList<>();
        PreparedStatement st;

        try {
            String sql = "select A.* from ArticuloHueco AH\n"
                    + "INNER JOIN Articulo A ON A.idArticulo = AH.idArticulo\n"
                    + "WHERE AH.idCentro = ?\n"
                    + "AND AH.idAlmacen = ?\n"
                    + "AND AH.fechaColocacion>?\n"
                    + "group by AH.idArticulo";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (PreparedStatement st1 = st) {
                st1.setInt(1, idCentro);
                st1.setInt(2, idAlmacen);
                // The calendar is converted through epoch milliseconds, so the comparison uses the
                // instant desde represents.
                st1.setTimestamp(3, new Timestamp(desde.getTimeInMillis()));
                try (ResultSet rs1 = st1.executeQuery()) {
                    while (rs1.next()) {
                        Articulo a = new Articulo();
                        a.setIdArticulo(rs1.getString("idArticulo"));
                        a.setDescripcion(rs1.getString("descripcion"));
                        l.add(a);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Obtiene los huecos donde se encuentra el articulo
     *
     * @param idCentro
     * @param idAlmacen
     * @param idArticulo
     * @return
     */
    public List<Hueco> getPicking(int idCentro, int idAlmacen, String idArticulo) {
        // Returns one Hueco per ArticuloHueco row of the article in the centre and warehouse, with
        // no type filter and no grouping. A location that holds several rows of the article
        // therefore appears several times. Centre and warehouse in each key come from the
        // arguments.
        List<Hueco> l = new ArrayList<>();
        PreparedStatement st;

        try {
            String sql = "select AH.idZona,AH.idCalle,AH.idSeccion,AH.idNivel,AH.idHueco,AH.idSubhueco from ArticuloHueco AH\n"
                    + "WHERE AH.idCentro = ?\n"
                    + "AND AH.idAlmacen = ?\n"
                    + "AND AH.idArticulo=?";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (PreparedStatement st1 = st) {
                st1.setInt(1, idCentro);
                st1.setInt(2, idAlmacen);
                st1.setString(3, idArticulo);
                try (ResultSet rs1 = st1.executeQuery()) {
                    while (rs1.next()) {
                        Hueco a = new Hueco();
                        a.setHuecoPK(new HuecoPK(idCentro, idAlmacen, rs1.getInt("idZona"),
                                rs1.getInt("idCalle"), rs1.getInt("idSeccion"),
                                rs1.getInt("idNivel"), rs1.getString("idHueco"), rs1.getString("idSubhueco")));
                        l.add(a);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns one row per zone that holds at least one location due for continuous inventory.
     * Optional section, level, location, sub-location and article filters narrow the search; 0 or
     * an empty string means no filter. Sel is always 0, and funcion only prefixes the error
     * message.
     */
    public List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> getCargarUbicacionesZonasInventarioContinuo(int idCentro, int idAlmacen, int rankingCentro, int rankingVentas, int idSeccion, int idNivel, String idHueco, String idSubHueco, String idArticulo) {
        String funcion = "getCargarUbicacionesInventarioContinuo";
        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();

        // The class used for the inventory interval comes from the warehouse ranking when
        // rankingCentro is 0 and from the centre ranking otherwise. Each source uses its alm
        // column when rankingVentas is 0 and its vta column otherwise. The location types are
        // limited to 1, 3 and 5, and the ids MM, PP, SS and the empty string are excluded.
        String sql = "SELECT A.idZona, Z.nombre as nombreZona, 0 as Sel\n\n"
                + "            FROM ArticuloHueco A \n"
                + "                    INNER JOIN Hueco H on A.idCentro = H.idCentro and A.idAlmacen = H.idAlmacen and A.idZona = H.idZona and \n"
                + "                                          A.idCalle = H.idCalle and A.idSeccion = H.idSeccion and A.idNivel = H.idNivel and \n"
                + "                                          A.idHueco = H.idhueco and A.idSubHueco = H.idSubHueco \n"
                + "                    INNER JOIN CentroAlmacen CA ON CA.idCentro = A.idCentro and CA.idAlmacen = A.idAlmacen \n"
                + "                    LEFT JOIN ArticuloRankingAlmacen ARA ON ARA.idCentro = A.idCentro and ARA.idAlmacen = A.idAlmacen and ARA.idArticulo = A.idArticulo \n"
                + "                    LEFT JOIN ArticuloRankingCentro ARC ON ARC.idCentro = A.idCentro and ARC.idArticulo = A.idArticulo \n"
                + "                    LEFT JOIN Clasificacion C1 ON C1.clasificacion = if(" + rankingCentro + " = 0, \n"
                + "                                                                  if(" + rankingVentas + " = 0, ARA.alm_clasificacion, ARA.vta_clasificacion) , \n"
                + "                                                                  if(" + rankingVentas + " = 0, ARC.alm_clasificacion, ARC.vta_clasificacion) ) \n"
                + "                    LEFT JOIN Zona Z on Z.idCentro = A.idCentro and Z.idAlmacen = A.idAlmacen and \n"
                + "                                        Z.idZona = A.idZona \n"
                + "            WHERE A.idCentro = " + idCentro + " \n"
                + "            AND A.idAlmacen = " + idAlmacen + " \n"
                + "            AND A.idHueco <> 'MM' AND A.idHueco <> 'PP' AND A.idHueco <> 'SS' AND A.idHueco <> '' \n"
                + "            AND H.TipoHueco in (1,3,5) \n"
                + "            AND (if(CA.DesactivarInventarioContinuo = 1, 0,\n"
                + "                    if(A.forzarRecuento = 1, 1, \n"
                + "                       if( if(ifnull(C1.diasInventarioContinuo,0) = 0, CA.diasInventarioContinuo, C1.diasInventarioContinuo) = 0, 0,\n"
                + "                           if(date_add(now(), interval if(ifnull(C1.diasInventarioContinuo,0) = 0, CA.diasInventarioContinuo, C1.diasInventarioContinuo) * -1 day) >  if(CA.InventarioContinuoFecha = 0, A.fechaUltRecuento, A.fechaUltMvto), 1, 0) ) ) ) ) = 1 \n";

        //Ahora voy a añadir todas las posibles condiciones
        if (idSeccion != 0) {
            sql += " AND A.idSeccion = " + idSeccion;
        }

        if (idNivel != 0) {
            sql += " AND A.idNivel = " + idNivel;
        }

        // Each string filter appends a placeholder and queues its value. The binding loop uses
        // list order, so values are bound in the same order as the placeholders were appended:
        // hueco, subhueco, article.
        if (idHueco != null && !idHueco.isEmpty()) {
            sql += " AND A.idHueco = ?";
            parametros.add(idHueco);
        }

        if (idSubHueco != null && !idSubHueco.isEmpty()) {
            sql += " AND A.idSubHueco = ?";
            parametros.add(idSubHueco);
        }

        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += " AND A.idArticulo = ?";
            parametros.add(idArticulo);
        }

        // Grouping by zone collapses every matching location to one row per zone; nombreZona is
        // null when no Zona row exists.
        sql += " GROUP BY A.idCentro, A.idAlmacen, A.idZona";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            try (PreparedStatement st1 = st) {
                for (int i = 0; i < parametros.size(); i++) {
                    st1.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st1.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.ArticuloHueco ah = new es.landezo.ittws.controllers.entities.custom.ArticuloHueco();
                        ah.setIdZona(rs.getInt("idZona"));
                        ah.setNombreZona(rs.getString("nombreZona"));
                        ah.setSel(rs.getInt("Sel"));
                        l.add(ah);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + " -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Same selection as the zone method, restricted to one zone and grouped by street. It returns
     * one row per street, with zone and street names, which are null when their rows are missing,
     * and Sel 0.
     */
    public List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> getCargarUbicacionesCallesInventarioContinuo(int idCentro, int idAlmacen, int idZona, int rankingCentro, int rankingVentas, int idSeccion, int idNivel, String idHueco, String idSubHueco, String idArticulo) {

        String funcion = "getCargarUbicacionesCallesInventarioContinuo";
        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();

        String sql = "SELECT A.idCalle, Z.nombre as nombreZona, C.nombre as nombreCalle, A.idZona, 0 as Sel\n"
                + "            fROM ArticuloHueco A \n"
                + "                    INNER JOIN Hueco H on A.idCentro = H.idCentro and A.idAlmacen = H.idAlmacen and A.idZona = H.idZona and \n"
                + "                                          A.idCalle = H.idCalle and A.idSeccion = H.idSeccion and A.idNivel = H.idNivel and \n"
                + "                                          A.idHueco = H.idhueco and A.idSubHueco = H.idSubHueco \n"
                + "                    INNER JOIN CentroAlmacen CA ON CA.idCentro = A.idCentro and CA.idAlmacen = A.idAlmacen \n"
                + "                    LEFT JOIN ArticuloRankingAlmacen ARA ON ARA.idCentro = A.idCentro and ARA.idAlmacen = A.idAlmacen and ARA.idArticulo = A.idArticulo \n"
                + "                    LEFT JOIN ArticuloRankingCentro ARC ON ARC.idCentro = A.idCentro and ARC.idArticulo = A.idArticulo \n"
                + "                    LEFT JOIN Clasificacion C1 ON C1.clasificacion = if(" + rankingCentro + " = 0, \n"
                + "                                                                  if(" + rankingVentas + " = 0, ARA.alm_clasificacion, ARA.vta_clasificacion) , \n"
                + "                                                                  if(" + rankingVentas + " = 0, ARC.alm_clasificacion, ARC.vta_clasificacion) ) \n"
                + "                    LEFT JOIN Zona Z on Z.idCentro = A.idCentro and Z.idAlmacen = A.idAlmacen and \n"
                + "                                        Z.idZona = A.idZona \n"
                + "                    LEFT JOIN Calle C on C.idCentro = A.idCentro and C.idAlmacen = A.idAlmacen and \n"
                + "                                         C.idZona = A.idZona and C.idCalle = A.idCalle \n"
                + "            WHERE \n"
                + "               A.idCentro = " + idCentro + " \n"
                + "\t\t       AND A.idAlmacen = " + idAlmacen + " \n"
                + "                    AND A.idZona = " + idZona + " \n"
                + "\t\t       AND A.idHueco <> 'MM' AND A.idHueco <> 'PP' AND A.idHueco <> 'SS' AND A.idHueco <> '' \n"
                + "               AND H.TipoHueco in (1,3,5) \n"
                + "               AND (if(CA.DesactivarInventarioContinuo = 1, 0,\n"
                + "                       if(A.forzarRecuento = 1, 1, \n"
                + "                           if( if(ifnull(C1.diasInventarioContinuo,0) = 0, CA.diasInventarioContinuo, C1.diasInventarioContinuo) = 0, 0,\n"
                + "                               if(date_add(now(), interval if(ifnull(C1.diasInventarioContinuo,0) = 0, CA.diasInventarioContinuo, C1.diasInventarioContinuo) * -1 day) >  if(CA.InventarioContinuoFecha = 0, A.fechaUltRecuento, A.fechaUltMvto), 1, 0) ) ) ) ) = 1 \n";

        //Ahora voy a añadir todas las posibles condiciones
        if (idSeccion != 0) {
            sql += " AND A.idSeccion = " + idSeccion;
        }

        if (idNivel != 0) {
            sql += " AND A.idNivel = " + idNivel;
        }

        if (idHueco != null && !idHueco.isEmpty()) {
            sql += " AND A.idHueco = ?";
            parametros.add(idHueco);
        }

        if (idSubHueco != null && !idSubHueco.isEmpty()) {
            sql += " AND A.idSubHueco = ?";
            parametros.add(idSubHueco);
        }

        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += " AND A.idArticulo = ?";
            parametros.add(idArticulo);
        }

        // Grouping includes the zone, which is fixed by the WHERE, together with the street, so
        // there is one row per street.
        sql += " GROUP BY A.idCentro, A.idAlmacen, A.idZona, A.idCalle";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            try (PreparedStatement st1 = st) {
                for (int i = 0; i < parametros.size(); i++) {
                    st1.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st1.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.ArticuloHueco ah = new es.landezo.ittws.controllers.entities.custom.ArticuloHueco();
                        ah.setIdZona(rs.getInt("idZona"));
                        ah.setNombreZona(rs.getString("nombreZona"));
                        ah.setIdCalle(rs.getInt("idCalle"));
                        ah.setNombreCalle(rs.getString("nombreCalle"));
                        ah.setSel(rs.getInt("Sel"));
                        l.add(ah);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + " -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Same due-for-inventory selection, restricted to one zone and street and returned at full
     * detail: one row per location and article, with article data, location type description and
     * formatted alternative label. The INNER JOIN to TipoHueco drops locations whose type has no
     * row there.
     */
    public List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> getCargarUbicacionesCompletasInventarioContinuo(int idCentro, int idAlmacen, int idZona, int idCalle, int rankingCentro, int rankingVentas, int idSeccion, int idNivel, String idHueco, String idSubHueco, String idArticulo) {
        String funcion = "getCargarUbicacionesCompletasInventarioContinuo";
        List<es.landezo.ittws.controllers.entities.custom.ArticuloHueco> l = new ArrayList<>();
        List<String> parametros = new ArrayList<>();

        // The value is spliced into the SQL as a quoted literal and passed, together with
        // H.etiquetaAlternativa, to the database function etiquetaAlternativaFormateada; the
        // result is cast to char and read back as ETAF.
        String identificacionCliente = conf.ConfiguracionValorString("Identificacion_Cliente");

        String sql = "SELECT A.idArticulo, A.idZona,A.idCalle,A.idSeccion,A.idNivel,A.idHueco,A.idSubHueco,AR.referencia, AR.descripcion, AR.codigo_barras, T.descripcion as tipo,0 as Sel, \n"
                + "        cast(etiquetaAlternativaFormateada('" + identificacionCliente + "',H.etiquetaAlternativa) as char) as ETAF, \n"
                + "        " + Comun.huecoEditado("A.", "nombre") + "\n"
                + "    FROM ArticuloHueco A \n"
                + "        INNER JOIN Articulo AR on A.idArticulo = AR.idArticulo \n"
                + "        INNER JOIN Hueco H on A.idCentro = H.idCentro and A.idAlmacen = H.idAlmacen and A.idZona = H.idZona and \n"
                + "                              A.idCalle = H.idCalle and A.idSeccion = H.idSeccion and A.idNivel = H.idNivel and \n"
                + "                              A.idHueco = H.idhueco and A.idSubHueco = H.idSubHueco \n"
                + "        INNER JOIN TipoHueco T on H.tipoHueco = T.idTipoHueco \n"
                + "        INNER JOIN CentroAlmacen CA ON CA.idCentro = A.idCentro and CA.idAlmacen = A.idAlmacen \n"
                + "        LEFT JOIN ArticuloRankingAlmacen ARA ON ARA.idCentro = A.idCentro and ARA.idAlmacen = A.idAlmacen and ARA.idArticulo = A.idArticulo \n"
                + "        LEFT JOIN ArticuloRankingCentro ARC ON ARC.idCentro = A.idCentro and ARC.idArticulo = A.idArticulo \n"
                + "        LEFT JOIN Clasificacion C1 ON C1.clasificacion = if(" + rankingCentro + " = 0, \n"
                + "                                      if(" + rankingVentas + " = 0, ARA.alm_clasificacion, ARA.vta_clasificacion) , \n"
                + "                                      if(" + rankingVentas + " = 0, ARC.alm_clasificacion, ARC.vta_clasificacion) ) \n"
                + "        WHERE \n"
                + "            A.idCentro = " + idCentro + " \n"
                + "            AND A.idAlmacen = " + idAlmacen + " \n"
                + "             AND A.idZona = " + idZona + " \n"
                + "             AND A.idCalle = " + idCalle + " \n"
                + "            AND A.idHueco <> 'MM' AND A.idHueco <> 'PP' AND A.idHueco <> 'SS' AND A.idHueco <> '' \n"
                + "            AND H.TipoHueco in (1,3,5) \n"
                + "            AND (if(CA.DesactivarInventarioContinuo = 1, 0,\n"
                + "                                          if(A.forzarRecuento = 1, 1, \n"
                + "                                              if( if(ifnull(C1.diasInventarioContinuo,0) = 0, CA.diasInventarioContinuo, C1.diasInventarioContinuo) = 0, 0,\n"
                + "                                                  if(date_add(now(), interval if(ifnull(C1.diasInventarioContinuo,0) = 0, CA.diasInventarioContinuo, C1.diasInventarioContinuo) * -1 day) >  if(CA.InventarioContinuoFecha = 0, A.fechaUltRecuento, A.fechaUltMvto), 1, 0) ) ) ) ) = 1 \n";

        //Ahora voy a añadir todas las posibles condiciones
        if (idSeccion != 0) {
            sql += " AND A.idSeccion = " + idSeccion;
        }

        if (idNivel != 0) {
            sql += " AND A.idNivel = " + idNivel;
        }

        if (idHueco != null && !idHueco.isEmpty()) {
            sql += " AND A.idHueco = ?";
            parametros.add(idHueco);
        }

        if (idSubHueco != null && !idSubHueco.isEmpty()) {
            sql += " AND A.idSubHueco = ?";
            parametros.add(idSubHueco);
        }

        if (idArticulo != null && !idArticulo.isEmpty()) {
            sql += " AND A.idArticulo = ?";
            parametros.add(idArticulo);
        }

        // The GROUP BY covers the full location key plus the article, so rows of the same pair,
        // such as different lots, collapse into one result.
        sql += " GROUP BY A.idCentro, A.idAlmacen, A.idZona, A.idCalle, A.idSeccion, A.idNivel, A.idHueco, A.idSubhueco, A.idArticulo ";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            try (PreparedStatement st1 = st) {
                for (int i = 0; i < parametros.size(); i++) {
                    st1.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st1.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.ArticuloHueco ah = new es.landezo.ittws.controllers.entities.custom.ArticuloHueco();
                        ah.setHueco(new es.landezo.ittws.controllers.entities.custom.Hueco());
                        // Centre and warehouse in the key come from the arguments; the rest comes
                        // from the row.
                        ah.getHueco().setHuecoPK(new HuecoPK(idCentro, idAlmacen, rs.getInt("idZona"), rs.getInt("idCalle"), rs.getInt("idSeccion"), rs.getInt("idNivel"), rs.getString("idHueco"), rs.getString("idSubHueco")));
                        ah.setIdArticulo(new es.landezo.ittws.controllers.entities.custom.Articulo(rs.getString("idArticulo")));
                        ah.getIdArticulo().setReferencia(rs.getString("referencia"));
                        ah.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                        ah.getIdArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                        ah.setSel(rs.getInt("Sel"));
                        ah.setTipo(rs.getString("tipo"));
                        ah.setEtaf(rs.getString("ETAF"));
                        l.add(ah);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(funcion + " -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Sets fechaUltColocacion to the given instant on every ArticuloHueco row of the article in
     * each location whose label equals hueco. It can therefore update several rows, or none, and
     * it reports no count. Errors go to java.util.logging at SEVERE level instead of standard
     * output.
     */
    public void updateFechaUltModificacion(String hueco, String idArticulo, GregorianCalendar fechaUltimaModificacion) {
        String sql = "update ArticuloHueco ah \n"
                + "inner join Hueco h on \n"
                + "ah.idcentro=h.idcentro and \n"
                + "ah.idalmacen=h.idalmacen and \n"
                + "ah.idzona=h.idzona and \n"
                + "ah.idcalle=h.idcalle and\n"
                + "ah.idseccion=h.idseccion and\n"
                + "ah.idnivel=h.idnivel and\n"
                + "ah.idhueco=h.idhueco and\n"
                + "ah.idsubhueco=h.idsubhueco \n"
                + "set ah.fechaultcolocacion=?\n"
                + "where h.etiqueta=? and idarticulo=?";

        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            try (PreparedStatement st1 = st) {
                // Parameter order follows the SQL: date first, then label, then article.
                st1.setTimestamp(1, new Timestamp(fechaUltimaModificacion.getTimeInMillis()));
                st1.setString(2, hueco);
                st1.setString(3, idArticulo);
                st1.execute();
            }
        } catch (SQLException ex) {
            Logger.getLogger(ArticuloHuecoController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same two-query flow as getArticuloHueco, restricted to one article: first the latest
     * placement date in the location, then the article's rows with capacity. Each row overwrites
     * ah, so the object returned is the last row, and its unidad3 equals the number of rows; three
     * rows return the third with unidad3 3.0. With no rows or an SQLException the result is null.
     */
    public ArticuloHueco getArticuloHuecoByArticulo(Hueco h, String idArticulo) {
        PreparedStatement st = null;
        ResultSet rs = null;

        ArticuloHueco ah = null;

        // The configuration value picks the capacity source exactly as in getArticuloHueco: 1
        // selects HuecoArticuloStockMaximo, and any other value selects the tipology capacity.
        int maximo = conf.ConfiguracionValorInteger("hueco_cantidad_maxima_articulo", h.getHuecoPK().getIdCentro(), h.getHuecoPK().getIdAlmacen());
        String fechaUltMvto = "";

        try {
            //Busco la fecha del último movimiento
            String sql = "SELECT max(fechaColocacion) as fechaColocacion \n"
                    + "FROM ArticuloHueco M \n"
                    + "WHERE (M.idCentro = " + h.getHuecoPK().getIdCentro() + " and \n"
                    + "M.idAlmacen = " + h.getHuecoPK().getIdAlmacen() + " and \n"
                    + "M.idZona = " + h.getHuecoPK().getIdZona() + " and \n"
                    + "M.idCalle = " + h.getHuecoPK().getIdCalle() + " and \n"
                    + "M.idSeccion = " + h.getHuecoPK().getIdSeccion() + " and \n"
                    + "M.idNivel = " + h.getHuecoPK().getIdNivel() + " and \n"
                    + "M.idHueco = ? and \n"
                    + "M.idSubhueco = ?)";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, h.getHuecoPK().getIdHueco());
            st.setString(2, h.getHuecoPK().getIdSubhueco());
            rs = st.executeQuery();

            if (rs.next()) {
                fechaUltMvto = "cast('" + Fecha.formateaFechaHoraEng(rs.getTimestamp("fechaColocacion"))
                        + "' as datetime) as fechaUltMovimiento";
            } else {
                fechaUltMvto = "null as fechaUltMovimiento";
            }
            rs.close();
            st.close();

            sql = "SELECT AH.*, A.descripcion, A.referencia, A.codigo_Barras, if(H.multiarticulo = 1, 0, if(" + maximo + " = 1, ifnull(HASM.unidad1,0), ifnull(HTA.unidad1,0))) as Capacidad, "
                    + fechaUltMvto + "\n"
                    + "FROM ArticuloHueco AH \n"
                    + "INNER JOIN Articulo A on AH.idArticulo = A.idArticulo \n"
                    + "LEFT JOIN Hueco H on H.idCentro = AH.idCentro and \n"
                    + "H.idAlmacen = AH.idAlmacen and \n"
                    + "H.idZona = AH.idZona and \n"
                    + "H.idCalle = AH.idCalle and \n"
                    + "H.idSeccion = AH.idSeccion and \n"
                    + "H.idNivel = AH.idNivel and \n"
                    + "H.idHueco = AH.idHueco and \n"
                    + "H.idSubhueco = AH.idSubhueco \n"
                    + "LEFT JOIN HuecoTipologiaArticulo HTA on HTA.idArticulo = AH.idArticulo and HTA.idHuecoTipologia = H.idHuecoTipologia \n"
                    + "LEFT JOIN HuecoArticuloStockMaximo HASM ON HASM.idCentro = AH.idCentro and \n"
                    + "HASM.idAlmacen = AH.idAlmacen and \n"
                    + "HASM.idZona = AH.idZona and \n"
                    + "HASM.idCalle = AH.idCalle and \n"
                    + "HASM.idNivel = AH.idNivel and \n"
                    + "HASM.idSeccion = AH.idSeccion and \n"
                    + "HASM.idHueco = AH.idHueco and \n"
                    + "HASM.idSubHueco = AH.idSubHueco and \n"
                    + "HASM.idArticulo = AH.idArticulo \n"
                    + "WHERE AH.idCentro = " + h.getHuecoPK().getIdCentro() + " and \n"
                    + "AH.idAlmacen = " + h.getHuecoPK().getIdAlmacen() + " and \n"
                    + "AH.idZona = " + h.getHuecoPK().getIdZona() + " and \n"
                    + "AH.idCalle = " + h.getHuecoPK().getIdCalle() + " and \n"
                    + "AH.idSeccion = " + h.getHuecoPK().getIdSeccion() + " and \n"
                    + "AH.idNivel = " + h.getHuecoPK().getIdNivel() + " and \n"
                    + "AH.idHueco = ? and \n"
                    + "AH.idArticulo = ? and \n"
                    + "AH.idSubhueco = ?";

            // The placeholders appear as idHueco, idArticulo, idSubhueco in the WHERE, so the
            // three bindings follow that order rather than key order.
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, h.getHuecoPK().getIdHueco());
            st.setString(2, idArticulo);
            st.setString(3, h.getHuecoPK().getIdSubhueco());
            rs = st.executeQuery();

            // Counts the rows; since only the last object is kept, its unidad3 ends up holding the
            // total.
            double contador = 1;
            while (rs.next()) {
                ah = new ArticuloHueco();
                ah.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                ah.getIdArticulo().setReferencia(rs.getString("referencia"));
                ah.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                ah.getIdArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                ah.setLote(rs.getString("lote"));
                ah.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                ah.setFechaColocacion(rs.getTimestamp("fechaColocacion"));
                ah.setFechaUltColocacion(rs.getTimestamp("fechaUltColocacion"));
                ah.setFechaUltMvto(rs.getTimestamp("fechaUltMovimiento"));
                ah.setUnidad2(rs.getBigDecimal("capacidad"));
                ah.setUnidad1(rs.getBigDecimal("unidad1"));
                ah.setForzarRecuento(rs.getShort("forzarRecuento"));
                ah.setUnidad3(BigDecimal.valueOf(contador));
                contador++;
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            // By this point st holds the second statement, already closed by hand on success;
            // after an early failure it holds whichever statement was last assigned.
            conf.cerrarST(st);
        }
        return ah;

    }

}
