package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArticuloController {
    private final Configuracion conf;

    public List<Articulo> getArticulosConsulta() {
        return getArticulosConsulta(0);
    }
    /**
     * idTerceroDeposito values of 0 or less mean no filter, and every article is returned. Only
     * the basic four columns are read.
     */
    public List<Articulo> getArticulosConsulta(long idTerceroDeposito) {
        List<Articulo> l = new ArrayList<>();
        String sql = "SELECT idArticulo, descripcion, referencia, codigo_barras "+
                     "FROM Articulo";
        if (idTerceroDeposito>0) {
            sql+=" WHERE idTerceroDeposito = "+idTerceroDeposito;
        }
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = new Articulo(rs.getString("idArticulo"));
                    a.setDescripcion(rs.getString("descripcion"));
                    a.setReferencia(rs.getString("referencia"));
                    a.setCodigoBarras(rs.getString("codigo_barras"));
                    l.add(a);
                }
            }
        } catch (SQLException ex) {
            // Every query method in this class prints the SQL error and returns the list as built
            // so far. That may be empty or partial, never null.
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * completo chooses between the full and the reduced column mapping. The ArticuloGrupo join
     * gives one row per group entry, so an article in several groups appears several times.
     */
    public List<Articulo> getArticulos(boolean completo) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_CONSULTA_ARTICULO
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
                + "left join Unidad un on un.idUnidad=a.idUnidad "
                + "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
                + "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
                + "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo ");
                 ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                Articulo a;
                if (completo)
                    a = rellenaArticuloCompleto(rs, "a");
                else
                    a = rellenaArticuloConsulta(rs, "a");
                // Both third parties are read from their own aliases, "ters" and "terd", after the
                // article columns.
                a.setIdTerceroSecundario(TerceroController.rellenaTercero(rs, "ters"));
                a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));


                l.add(a);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * The same text is matched as a substring against code, barcode and description. An empty
     * condicion matches every row with non-null values in those columns.
     */
    public List<Articulo> getArticulos(String condicion) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " + SQL_CONSULTA_ARTICULO
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "where a.idArticulo like ? or a.codigo_barras like ? or a.descripcion like ?");) {
            st.setString(1, "%"+condicion+"%");
            st.setString(2, "%"+condicion+"%");
            st.setString(3, "%"+condicion+"%");
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = rellenaArticulo(rs, "a");
                    a.setIdTerceroSecundario(TerceroController.rellenaTercero(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));


                    l.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * A value of -1 in controlLotes or controlCaducidad means no filter on that flag. Both must be
     * non-null, because equals is called on them.
     */
    public List<Articulo> getArticulos(String condicion, boolean existencias, Short controlLotes, Short controlCaducidad) {
        List<Articulo> l = new ArrayList<>();
        try {
            String sqlLotes = "";
            if (!controlLotes.equals((short) -1))
                sqlLotes = " and a.controlLotes=" + controlLotes;
            String sqlCaducidad = "";
            if (!controlCaducidad.equals((short) -1))
                sqlCaducidad = " and a.controlCaducidad=" + controlCaducidad;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select \n" + SQL_CONSULTA_ARTICULO
                    + "\nfrom Articulo a \n"
                    + "left join Familia f ON a.idFamilia=f.idFamilia \n"
                    + "left join Marca m on a.idMarca=m.idMarca \n"
                    + "left join Tercero ter on ter.idTercero=a.idTercero \n"
                    + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito \n"
                    + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                    + "where a.idArticulo like ? or a.codigo_barras like ? or a.descripcion like ? " + sqlLotes
                    + sqlCaducidad);) {
                st.setString(1, "%" + condicion + "%");
                st.setString(2, "%" + condicion + "%");
                st.setString(3, "%" + condicion + "%");
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        Articulo a = rellenaArticulo(rs, "a");
                        a.setIdTerceroSecundario(TerceroController.rellenaTercero(rs, "ters"));
                        a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));





                        l.add(a);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * filtroCondicion selects the single column searched, and an empty condicion disables the text
     * search. Any idTercero of 0 or less skips the depositor filter.
     */
    public List<Articulo> getArticulosConsulta(short filtroCondicion, String condicion, boolean existencias, Short controlLotes, Short controlCaducidad,
                                               int idCentro, int idTercero, String marcas, String familias, int idAlmacen ) {
        List<Articulo> l = new ArrayList<>();
        try {
            String condicionWhere = "";
            String sqlCondicion = "";
            String havingExistencias = "";

                // A value of 0 takes the classification from AR.alm_clasificacion and any other
                // value takes it from AR.vta_clasificacion. Either way, a null or empty
                // classification becomes 'N'.
                int calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas",idCentro,idAlmacen);
                if (!condicion.equals(""))
                {
                    // the search text is bound as the first statement parameter
                    switch(filtroCondicion) {
                        // Only codes 0 to 5 add a text filter. Any other code leaves sqlCondicion
                        // empty, so condicion is neither filtered on nor bound as a parameter.
                        case 0 -> sqlCondicion = " A.descripcion like ?";
                        case 1 -> sqlCondicion = " A.descripcion2 like ?";
                        case 2 -> sqlCondicion = " A.idArticulo like ?";
                        case 3 -> sqlCondicion = " A.referencia like ?";
                        case 4 -> sqlCondicion = " A.codigo_barras like ?";
                        case 5 -> sqlCondicion = " A.idArticuloDeposito like ?";
                        default -> { }
                    }
                }
                String sqlLotes = "";
                if (!controlLotes.equals((short) -1))
                    sqlLotes = " and A.controlLotes=" + controlLotes;
                String sqlCaducidad = "";
                if (!controlCaducidad.equals((short) -1))
                    sqlCaducidad = " and A.controlCaducidad=" + controlCaducidad;
                // The WHERE clause is built only when there is a text filter or a lot or expiry
                // flag other than -1.
                if (!sqlCondicion.equals("") || !sqlLotes.equals("") || !sqlCaducidad.equals(""))
                {
                    // With no text filter, the first remaining clause must not start with " and ".
                    // Lots is therefore rewritten without it. Example: controlLotes=1,
                    // controlCaducidad=0, empty text gives "where A.controlLotes=1 and
                    // A.controlCaducidad=0".
                    if(sqlCondicion.equals("") && !controlLotes.equals((short) -1)) {
                        sqlLotes = " A.controlLotes=" + controlLotes;
                    }
                    // Reached with no text filter and lots at -1. Expiry is then the only clause,
                    // so it also loses its leading " and ". The outer check guarantees
                    // controlCaducidad is not -1 here.
                    if(sqlCondicion.equals("") && sqlLotes.equals(""))
                    {
                        sqlCaducidad = " A.controlCaducidad=" + controlCaducidad;
                    }
                    condicionWhere = "where" +  sqlCondicion + sqlLotes + sqlCaducidad + " \n";
                }
                //idTerceroDeposito
                if (idTercero>0) {
                    // This matches the lowercase "where" written just above. It decides whether
                    // the depositor filter is joined with "and" or opens its own WHERE.
                    if (condicionWhere.contains("where")) {
                        condicionWhere += " and A.idTerceroDeposito = "+idTercero+" \n";
                    } else {
                        condicionWhere += " WHERE A.idTerceroDeposito = "+idTercero+" \n";
                    }
                }
                //Marcas
                List<String> valoresMarcas = new ArrayList<>();
                // Brand and family values are bound as parameters, one "?" each. They are appended
                // with " and " after whatever clause precedes them.
                if (marcas!=null && !marcas.isEmpty()) {
                    valoresMarcas = valoresLista(marcas);
                    condicionWhere += " and A.idMarca in "+ marcadoresLista(valoresMarcas.size()) +"\n";
                }
                //Familias
                List<String> valoresFamilias = new ArrayList<>();
                if (familias!=null && !familias.isEmpty()) {
                    valoresFamilias = valoresLista(familias);
                    condicionWhere += " and A.idFamilia in "+ marcadoresLista(valoresFamilias.size()) +"\n";
                }
                // The HAVING clause refers to the summed aliases, so it applies to per-article
                // totals rather than to single ArticuloHueco rows.
                if (existencias) {
                    havingExistencias = "HAVING (unidad1 > 0 or unidad2 > 0 or unidad3 > 0) \n";
                }
                // Stock comes only from ArticuloHueco rows of idCentro. Articles with no such rows
                // still appear, with all three units at 0.
                String sql = "select A.idArticuloDeposito, A.idArticulo, A.descripcion, A.referencia, A.codigo_barras, \n" +
                             "A.idArticuloClasificacion, ifnull(AC.descripcion,'') as clasificacionArticulo, A.bloqueoVentas, \n" +
                             "ifnull(sum(AH.unidad1),0.0000000) as unidad1, \n" +
                             "ifnull(sum(AH.unidad2),0.0000000) as unidad2, \n" +
                             "ifnull(sum(AH.unidad3),0.0000000) as unidad3, \n" +
                             "A.controlLotes, A.controlCaducidad, A.idMarca, A.idFamilia, F.nombre as nombreFamilia, M.nombre as nombreMarca, \n" +
                             "if("+calculoRanking+" = 0, if( ifnull(AR.alm_clasificacion, '') = '', 'N', AR.alm_clasificacion ), \n " +
                             "                if( ifnull(AR.vta_clasificacion, '') = '', 'N', AR.vta_clasificacion ) ) as clasif_nombre \n" +
                             "from Articulo A\n "+
                             "LEFT JOIN ArticuloHueco AH on AH.idArticulo = A.idArticulo \n " +
                             "and AH.idCentro = "+idCentro+"\n" +
                             "LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n" +
                             "LEFT JOIN Marca M on M.idMarca = A.idMarca \n" +
                             "LEFT JOIN ArticuloClasificacion AC on AC.idArticuloClasificacion = A.idArticuloClasificacion \n";
                // A setting of 1 ranks by centre. Anything else ranks by the centre and almacen
                // pair, using the same AR alias, so clasif_nombre works with either join.
                if (conf.ConfiguracionValorInteger("articulo_ranking_centro",idCentro,idAlmacen) == 1) {
                    sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n" +
                           " AR.idCentro = "+idCentro+" \n";
                } else {
                    sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n" +
                           "                                     AR.idCentro   = "+idCentro+" and \n" +
                           "                                     AR.idAlmacen  = "+idAlmacen+" \n";
                }
                // Grouping by article collapses the one-row-per-location join into a single row,
                // which makes the sums per article.
                sql += condicionWhere + "GROUP BY A.idArticulo \n" + havingExistencias;

                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                    // Parameters must be bound in the order their "?" appear in the SQL: the text
                    // filter first, then brands, then families.
                    int indice = 1;
                    // Bind the text only when a filter clause was chosen. Otherwise the brand and
                    // family indexes would shift by one.
                    if (!sqlCondicion.equals("")) {
                        st.setString(indice++, "%" + condicion + "%");
                    }
                    for (String v : valoresMarcas) {
                        st.setString(indice++, v);
                    }
                    for (String v : valoresFamilias) {
                        st.setString(indice++, v);
                    }
                    try (ResultSet rs = st.executeQuery()) {

                        while (rs.next()) {
                            Articulo a = new Articulo(rs.getString("idArticulo"));
                            a.setIdArticuloDeposito(rs.getString("idArticuloDeposito"));
                            a.setDescripcion(rs.getString("descripcion"));
                            a.setReferencia(rs.getString("referencia"));
                            a.setCodigoBarras(rs.getString("codigo_barras"));
                            a.setControlLotes(rs.getBoolean("controlLotes"));
                            a.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                            a.setIdMarca(new Marca(rs.getString("idMarca")));
                            a.getIdMarca().setNombre(rs.getString("nombreMarca"));
                            a.setIdFamilia(new Familia(rs.getString("idFamilia")));
                            a.getIdFamilia().setNombre(rs.getString("nombreFamilia"));
                            a.setIdArticuloClasificacion( new ArticuloClasificacion( rs.getInt("idArticuloClasificacion"), rs.getString("clasificacionArticulo") ));
                            a.setBloqueoVentas(rs.getBoolean("bloqueoVentas"));
                            a.setPresentacion(rs.getString("clasif_nombre"));
                            // Rows are filtered on total stock again here, besides the HAVING
                            // clause. An article whose three units add up to 0 or less is dropped.
                            if (existencias) {
                                Float stock = rs.getFloat("unidad1")+rs.getFloat("unidad2")+rs.getFloat("unidad3");
                                if (stock>0) {
                                    l.add(a);
                                }
                            } else {
                                l.add(a);
                            }
                        }
                    }
                }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Splits a comma list into raw values. Surrounding parentheses are optional, and each item
     * loses matching single or double quotes. Example: "('A', \"B\", C)" gives [A, B, C].
     */
    private static List<String> valoresLista(String lista) {
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        List<String> valores = new ArrayList<>();
        // Empty items are kept. "a,,b" gives [a, "", b], which keeps the value count equal to the
        // marker count.
        for (String v : s.split(",")) {
            v = v.trim();
            // The length of at least 2 stops a lone quote character from being stripped to
            // nothing.
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1);
            }
            valores.add(v);
        }
        return valores;
    }

    /**
     * Builds one placeholder per value. For example, 3 gives "(?,?,?)" and 0 gives "()".
     */
    private static String marcadoresLista(int n) {
        return "(" + String.join(",", Collections.nCopies(n, "?")) + ")";
    }

    /**
     * Returns every article whose depositor is idTercero. A null idTercero fails on unboxing.
     */
    public List<Articulo> getArticulosByTerceroDeposito(Integer idTercero) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select " +SQL_CONSULTA_ARTICULO+
                " from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "where a.idTerceroDeposito=?");) {
            st.setInt(1, idTercero);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = rellenaArticulo(rs, "a");
                    a.setIdTerceroSecundario(TerceroController.rellenaTercero(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));


                    l.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return l;
    }

    /**
     * Returns the highest idArticulo for the depositor, or null when it has none, because max over
     * no rows yields one row holding null.
     */
    public String getUltimoArticuloByTerceroDeposito(Integer idTercero) {
        String salida = null;

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select max(a.idArticulo) as idArticulo "
                + "from Articulo a "
                + "where a.idTerceroDeposito=?");) {
                st.setInt(1, idTercero);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                           salida = rs.getString("idArticulo");
                    }
                }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return salida;
    }

}
