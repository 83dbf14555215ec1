package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads Articulo rows through one shared connection from Configuracion. On SQLException every
 * query method prints the message and returns its default: null, false, an empty list or 0.
 */
public class ArticuloController {

    private final Configuracion conf;

    /**
     * Looks up one article by reference within one deposit third party. Returns null when no row
     * matches. Only the first row is read, even if a join yields several for the same article.
     */
    public Articulo getArticuloPorReferencia(long idTerceroDeposito, String sku, boolean completo) {
        Articulo articulo = null;
        // Every join is a LEFT JOIN, so an article still comes back when its family, brand, unit
        // or third parties are missing. Those parts are then filled from null columns.
        String sql = "select " + SQL_CONSULTA_ARTICULO
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
                + "left join Unidad un on un.idUnidad=a.idUnidad "
                + "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
                + "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
                + "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo where a.referencia = ? and a.idTerceroDeposito = ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, sku);
            st.setLong(2, idTerceroDeposito);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // completo chooses between the full and the basic row mapper. Both read the
                    // same aliased columns under prefix "a".
                    if (completo) {
                        articulo = rellenaArticuloCompleto(rs, "a");
                    } else {
                        articulo = rellenaArticulo(rs, "a");
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return articulo;
    }

    /**
     * Checks by primary key. A failed query reports false, the same as an absent article.
     */
    public boolean articuloExiste(String idArticulo) {
        boolean existe = false;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select idArticulo FROM Articulo where idArticulo = ?")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return existe;
    }

    /**
     * Loads every article with all its joins. No filter and no paging.
     */
    public List<Articulo> getArticulos() {
        List<Articulo> articulos = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select "+SQL_CONSULTA_ARTICULO+
                "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia "
                + "left join Marca m on a.idMarca=m.idMarca "
                + "left join Tercero ter on ter.idTercero=a.idTercero "
                + "left join Tercero terd on terd.idTercero=a.idTerceroDeposito "
                + "left join Tercero ters on ters.idTercero=a.idTerceroSecundario "
                + "left join MPEnvase mpe on a.idMPEnvase=mpe.idMPEnvase "
                + "left join Unidad un on un.idUnidad=a.idUnidad "
                + "left join ArticuloClasificacion ac on ac.idArticuloClasificacion=a.idArticuloClasificacion "
                + "left join NivelClasificacion nc on nc.idNivelClasificacion=a.idNivelClasificacion "
                + "left join ArticuloGrupo ag on ag.idArticulo=a.idArticulo ")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = rellenaArticuloCompleto(rs, "a");
                    // The secondary and deposit third parties are set after the full mapper runs,
                    // so these two values are the ones that stay on the object.
                    a.setIdTerceroSecundario(TerceroController.rellenaTercero(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));
                    articulos.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return articulos;
    }
    
    /**
     * Lighter listing query: article columns plus only brand and family names. Each alias below is
     * read back by name, so renaming one needs the matching getter changed too.
     */
    public List<Articulo> getArticulosListado() {
        List<Articulo> articulos = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select a.idArticulo as aidArticulo, a.referencia as areferencia, a.descripcion as adescripcion, "
                + "a.controlLotes as acontrolLotes, a.controlCaducidad as acontrolCaducidad,a.controlSeries as acontrolSeries, a.codigo_barras as acodigo_barras, "
                + "a.estado as aestado, a.bloqueoVentas as abloqueoVentas, a.bloqueoCompras as abloqueoCompras, "
                + "a.packArticulo as apackArticulo, a.pendienteVerificar as apendienteVerificar, "
                + "a.fechaUltimaVerificacion as afechaUltimaVerificacion, a.pesoBruto as apesoBruto, a.volumen as avolumen,"
                + "m.nombre as mnombre, f.nombre as fnombre "
                + "from Articulo a left join Familia f ON a.idFamilia=f.idFamilia left join Marca m on a.idMarca=m.idMarca")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Articulo a = new Articulo();

                    a.setIdArticulo(rs.getString("aidArticulo"));
                    a.setReferencia(rs.getString("areferencia"));
                    a.setDescripcion(rs.getString("adescripcion"));
                    a.setControlLotes(rs.getBoolean("acontrolLotes"));
                    a.setControlCaducidad(rs.getBoolean("acontrolCaducidad"));
                    a.setControlSeries(rs.getShort("acontrolSeries"));
                    a.setCodigoBarras(rs.getString("acodigo_barras"));
                    a.setEstado(rs.getShort("aestado"));
                    a.setBloqueoVentas(rs.getBoolean("abloqueoVentas"));
                    a.setBloqueoCompras(rs.getBoolean("abloqueoCompras"));
                    a.setPackArticulo(rs.getShort("apackArticulo"));
                    a.setPendienteVerificar(rs.getBoolean("apendienteVerificar"));
                    a.setFechaUltimaVerificacion(rs.getDate("afechaUltimaVerificacion"));
                    a.setPesoBruto(rs.getBigDecimal("apesoBruto"));
                    a.setVolumen(rs.getBigDecimal("avolumen"));
                    // Marca and Familia are created here with only their name set. Their ids stay
                    // unset in this listing.
                    a.setIdMarca(new Marca());
                    a.getIdMarca().setNombre(rs.getString("mnombre"));
                    a.setIdFamilia(new Familia());
                    a.getIdFamilia().setNombre(rs.getString("fnombre"));
                    articulos.add(a);
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return articulos;
    }

    /**
     * Counts the articles that getArticulosSinPeso pages through. The joins and WHERE clause are
     * kept identical to that query so the total matches the pages.
     */
    public Integer getTotalArticulosSinPeso(int idCentro, int idAlmacen) {
        List<Articulo> articulos = new ArrayList<>();
        // A value of 0 takes the classification from alm_clasificacion. Any other value takes
        // vta_clasificacion.
        int calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
        // A value of 1 ranks per centre only. Any other value ranks per centre and warehouse.
        int rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
        int total = 0;
        String sql = "SELECT count(*) as total \n"
                + "FROM Articulo A \n"
                + "LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n"
                + "LEFT JOIN Marca M on M.idMarca = A.idMarca \n";
        // With rankingCentro 1 the join ignores idAlmacen. Otherwise both ids must match the
        // ranking row.
        if (rankingCentro == 1) {
            sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro  = " + idCentro + " \n";
        } else {
            sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                    + " AR.idCentro   = " + idCentro + " and \n"
                    + " AR.idAlmacen  = " + idAlmacen + " \n";
        }

        // An article with no ranking row gets classification 'N', so it still joins to a
        // Clasificacion entry.
        sql += "LEFT JOIN Clasificacion C ON C.clasificacion = ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') \n";
        // Both null and zero gross weight count as having no weight.
        sql += "WHERE A.pesoBruto is null or A.pesoBruto = 0 \n"
                + "ORDER BY A.idMarca\n";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("total");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }

    /**
     * Returns articles without gross weight, in blocks of at most 60000 rows ordered by brand.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Articulo> getArticulosSinPeso(int idCentro, int idAlmacen, int pagina) {
        List<es.landezo.ittws.controllers.entities.custom.Articulo> articulos = new ArrayList<>();
        // Same configuration switches as getTotalArticulosSinPeso. Both methods must read them
        // identically for the count to fit the pages.
        int calculoRanking = conf.ConfiguracionValorInteger("articulo_ranking_ventas", idCentro, idAlmacen);
        int rankingCentro = conf.ConfiguracionValorInteger("articulo_ranking_centro", idCentro, idAlmacen);
        try {
            // estado maps 0 to ACTIVO, 1 to BAJA and 2 to BAJA TRANSITORIA. Any other value gives
            // an empty text.
            String sql = "SELECT A.idArticulo, A.referencia, A.descripcion, A.codigo_barras, A.idMarca, A.idFamilia, A.idClasificacion, \n"
                    + "case A.estado WHEN 0 THEN 'ACTIVO' \n"
                    + " WHEN 1 THEN 'BAJA' \n"
                    + " WHEN 2 THEN 'BAJA TRANSITORIA' \n"
                    + " ELSE '' end as texto_estado, \n"
                    + "F.nombre as nombreFamilia, M.nombre as nombreMarca, \n"
                    + "ifnull(if(" + calculoRanking + "= 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') as clasificacion, \n"
                    + "case WHEN A.controlSeries = 1 and A.idTipoArticulo = 1 THEN 'Tarjeta Regalo' \n"
                    + "  WHEN A.controlSeries = 1 and A.idTipoArticulo = 2 THEN 'SmartBox' \n"
                    + "  WHEN A.controlSeries = 1 THEN 'Seriado en Ventas' \n"
                    + "  WHEN A.controlSeries = 2 THEN 'Lote unitario' \n"
                    + "  ELSE 'No' end as txtControlSeries, A.controlLotes, A.controlCaducidad, A.volumen \n"
                    + "FROM Articulo A \n"
                    + "LEFT JOIN Familia F on F.idFamilia = A.idFamilia \n"
                    + "LEFT JOIN Marca M on M.idMarca = A.idMarca \n";
            if (rankingCentro == 1) {
                sql += " LEFT JOIN ArticuloRankingCentro AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro  = " + idCentro + " \n";
            } else {
                sql += " LEFT JOIN ArticuloRankingAlmacen AR ON AR.idArticulo = A.idArticulo and \n"
                        + " AR.idCentro   = " + idCentro + " and \n"
                        + " AR.idAlmacen  = " + idAlmacen + " \n";
            }

            sql += "LEFT JOIN Clasificacion C ON C.clasificacion = ifnull(if(" + calculoRanking + " = 0, AR.alm_clasificacion, AR.vta_clasificacion), 'N') \n";
            // pagina is the row offset of the LIMIT, not a page number. For example, 0 returns
            // rows 1 to 60000 and 60000 returns rows 60001 to 120000. Callers must step it by
            // 60000.
            sql += "WHERE A.pesoBruto is null or A.pesoBruto = 0 \n"
                    + "ORDER BY A.idMarca \n"
                    + "LIMIT " + pagina + ", 60000";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.custom.Articulo a = new es.landezo.ittws.controllers.entities.custom.Articulo();
                        a.setIdArticulo(rs.getString("idArticulo"));
                        a.setDescripcion(rs.getString("descripcion"));
                        a.setReferencia(rs.getString("referencia"));
                        a.setCodigoBarras(rs.getString("codigo_barras"));
                        a.setIdMarca(new Marca(rs.getString("idMarca")));
                        a.getIdMarca().setNombre(rs.getString("nombreMarca"));
                        a.setIdFamilia(new Familia(rs.getString("idFamilia")));
                        a.getIdFamilia().setNombre(rs.getString("nombreFamilia"));
                        a.setTxtControlSerie(rs.getString("txtControlSeries"));
                        a.setTextoEstado(rs.getString("texto_estado"));
                        // idClasificacion comes from the Articulo column. txtClasificacion comes
                        // from the ranking expression, so the two can differ.
                        a.setIdClasificacion(rs.getInt("idClasificacion"));
                        a.setTxtClasificacion(rs.getString("clasificacion"));
                        a.setControlLotes(rs.getBoolean("controlLotes"));
                        a.setControlCaducidad(rs.getBoolean("controlCaducidad"));
                        a.setVolumen(rs.getBigDecimal("volumen"));
                        articulos.add(a);
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return articulos;

    }
    

}
