/*
 * Reads replenishment-order lines from the database through the connection held by conf and turns
 * each result row into an OrdenReposicionHueco object for the caller. Each public method builds
 * one SQL query filtered by the order id, runs it, and copies selected columns into new entity
 * objects. Two of the methods also build a printable location label (etiqueta) in SQL from the
 * Hueco key columns. There is no shared mutable state and no required call order. Each method
 * returns an empty or partial list instead of throwing when the database reports an error.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.OrdenReposicionHueco;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrdenReposicionHuecoController {

    /**
     * Source of the JDBC connection used by every query; set once in the constructor and never
     * replaced.
     */
    private final Configuracion conf;

    /**
     * Constructora de la clase
     *
     * @param conf Configuración de acceso al WS
     */
    public OrdenReposicionHuecoController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene los huecos y subhuecos para una orden de reposición
     *
     * @param idOrdenReposicion Orden de reposición
     * @return Lista de orden reposición hueco
     */
    public List<OrdenReposicionHueco> getReposicionHuecoPorUbicación(int idOrdenReposicion) {
        List<OrdenReposicionHueco> l = new ArrayList<>();
        try {
            // The etiqueta column is built in SQL from the joined Hueco row. If idCentro is 0, it
            // is the two-character text made of a pair of double quotes. If idZona is 0, it is the
            // two-digit almacen followed by a word for idHueco ('MM', 'PP' or 'SS'), for example
            // "01/Playa". Otherwise each part is left-padded with zeros and cut to a fixed width:
            // almacen 1, zona 3, calle 7, seccion 2, nivel 4, hueco 'A' gives "01/03/007/02/04A",
            // and subhueco 'B' appends "/B". The rows come back sorted by this text.
            String sql
                    = "SELECT ORH.idArticulo, ORH.idZona, ORH.idCalle, ORH.unidad1, ORH.recogido1, ORH.generado, \n"
                    + "ORH.propuesta_unidad1, A.descripcion, A.referencia, A.codigo_Barras, U.texto as textoUnidad,\n"
                    + " if(H.idCentro = 0, '\"\"', \n"
                    + "if(H.idZona = 0, concat_ws('/',\n"
                    + "right(concat('0000',H.idAlmacen),2), \n"
                    + " case H.idHueco when 'MM' then 'Muelle' \n"
                    + "when 'PP' then 'Playa' \n"
                    + "when 'SS' then 'Suelo' \n"
                    + "when '' then '\"\"' \n"
                    + "else '' \n"
                    + "end ), \n"
                    + "concat( concat_ws('/', \n"
                    + "right(concat('0000',H.idAlmacen),2), \n"
                    + "right(concat('0000',H.idZona),2), \n"
                    + "right(concat('0000',H.idCalle),3), \n"
                    + "right(concat('0000',H.idSeccion),2) ), \n"
                    + "'/', \n"
                    + "concat(right(concat('0000',H.idNivel),2), H.idHueco), \n"
                    + "if(H.idSubhueco = '', '', concat('/',H.idSubHueco)) ) ) ) as etiqueta,\n"
                    + "ORH.idCentro, ORH.idAlmacen, ORH.idSeccion, ORH.idNivel, ORH.idHueco, ORH.idSubHueco \n"
                    + "FROM OrdenReposicionHueco ORH \n"
                    + "LEFT JOIN Hueco H ON H.idCentro   = ORH.idCentro and \n"
                    + "H.idAlmacen  = ORH.idAlmacen and \n"
                    + "H.idZona     = ORH.idZona and \n"
                    + "H.idCalle    = ORH.idCalle and \n"
                    + "H.idSeccion  = ORH.idSeccion and \n"
                    + "H.idNivel    = ORH.idNivel and \n"
                    + "H.idHueco    = ORH.idHueco and \n"
                    + "H.idSubHueco = ORH.idSubHueco \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = ORH.idArticulo \n"
                    + "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n"
                    + "WHERE ORH.idOrdenReposicion = " + idOrdenReposicion + "\n"
                    + "ORDER BY etiqueta;";

            // Only the statement and result set are resources of this try block, so both are
            // closed after the loop. The connection obtained through conf stays open.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    OrdenReposicionHueco orh = new OrdenReposicionHueco();
                    // Each row gets a fresh Articulo built from idArticulo, which is then filled
                    // from the joined Articulo columns. Those columns are null when the LEFT JOIN
                    // finds no article.
                    orh.setArticulo(new Articulo(rs.getString("idArticulo")));
                    orh.getArticulo().setDescripcion(rs.getString("descripcion"));
                    orh.getArticulo().setReferencia(rs.getString("referencia"));
                    orh.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));

                    orh.setEtiqueta(rs.getString("etiqueta"));
                    orh.setTextoUnidad(rs.getString("textoUnidad"));
                    // getBigDecimal returns null for a SQL NULL, so unidad1 and recogido1 can be
                    // null in the result.
                    orh.setUnidad1(rs.getBigDecimal("unidad1"));
                    orh.setRecogido1(rs.getBigDecimal("recogido1"));

                    l.add(orh);
                }
            }
        } catch (SQLException e) {
            // Rows added before the failure stay in l, so a mid-read error yields a partial list
            // rather than an exception.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene los articulos para una orden de reposicion Los artículos y sus
     * cantidades estarán agrupados.
     *
     * @param idOrdenReposicion Orden de reposición a buscar
     * @return Lista de orden reposición hueco
     */
    public List<OrdenReposicionHueco> getReposicionHuecoPorArtículo(int idOrdenReposicion) {
        List<OrdenReposicionHueco> l = new ArrayList<>();
        try {
            // Rows are grouped by article, so each article appears once with its quantities
            // summed. For example, two lines of the same article with unidad1 5 and 3 give
            // TotalNecesidad 8. When every summed value is NULL, SUM yields NULL.
            String sql
                    = "SELECT ORH.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, sum(ORH.unidad1) as TotalNecesidad, \n"
                    + "U.texto as textoUnidad, sum(ORH.recogido1) as TotalRecogido \n"
                    + "FROM OrdenReposicionHueco ORH \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = ORH.idArticulo \n"
                    + "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n"
                    + "WHERE ORH.idOrdenReposicion = " + idOrdenReposicion + "\n"
                    + "GROUP BY ORH.idArticulo \n"
                    + "ORDER BY ORH.idArticulo";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    OrdenReposicionHueco orh = new OrdenReposicionHueco();
                    orh.setArticulo(new Articulo(rs.getString("idArticulo")));
                    orh.getArticulo().setDescripcion(rs.getString("descripcion"));
                    orh.getArticulo().setReferencia(rs.getString("referencia"));
                    orh.getArticulo().setCodigoBarras(rs.getString("codigo_Barras"));

                    orh.setTextoUnidad(rs.getString("textoUnidad"));
                    // The summed totals go into the same unidad1 and recogido1 fields that the
                    // per-location method fills with single-line values. Callers therefore read
                    // them as totals only for this method.
                    orh.setUnidad1(rs.getBigDecimal("TotalNecesidad"));
                    orh.setRecogido1(rs.getBigDecimal("TotalRecogido"));

                    l.add(orh);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Devuelve los huecos y subhuecos de un artículo en un orden de reposición
     *
     * @param idOrdenReposicion Orden de reposición a buscar
     * @param tipo Tipo de la línea de orden de reposición hueco a buscar
     * @param idArticulo Artículo seleccionado
     * @return Lista de orden reposición hueco
     */
    public List<es.landezo.ittws.controllers.entities.OrdenReposicionHueco> getHuecosArticuloOrdenReposicion(int idOrdenReposicion, short tipo, String idArticulo) {
        List<es.landezo.ittws.controllers.entities.OrdenReposicionHueco> l = new ArrayList<>();
        // The SQL fragment returned here goes into the select list, and the loop below reads its
        // result through the column name etiqueta.
        String etiqueta = Comun.huecoEditado("H.", "etiqueta", false);
        try {
            // The CASE has no ELSE branch, so a TipoHueco other than 1, 2 or 5, or a missing Hueco
            // row, gives NULL for texto_TipoHueco.
            String sql = "SELECT O.*, " + etiqueta + ", \n"
                    + " CASE H.TipoHueco WHEN 1 THEN 'Picking'\n"
                    + "                  WHEN 2 THEN 'Almacenamiento'\n"
                    + "                  WHEN 5 THEN 'Almacenamiento No Expedición'\n"
                    + "   end as texto_TipoHueco \n"
                    + " FROM OrdenReposicionHueco O \n"
                    + " LEFT JOIN Hueco H ON H.idCentro = O.idCentro and \n"
                    + "                 H.idAlmacen = O.idAlmacen and \n"
                    + "                 H.idZona = O.idZona and \n"
                    + "                 H.idCalle = O.idCalle and \n"
                    + "                 H.idSeccion = O.idSeccion and \n"
                    + "                 H.idNivel = O.idNivel and \n"
                    + "                 H.idHueco = O.idHueco and \n"
                    + "                 H.idSubHueco = O.idSubHueco \n"
                    + " WHERE O.idOrdenReposicion = " + idOrdenReposicion + " and \n"
                    + "       O.tipo = " + tipo + " and idArticulo = ?";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                // idArticulo fills the single ? placeholder, so it must be bound at index 1 before
                // executeQuery runs.
                st.setString(1, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        es.landezo.ittws.controllers.entities.OrdenReposicionHueco orh = new es.landezo.ittws.controllers.entities.OrdenReposicionHueco();

                        // idHueco e idSubHueco transportan el texto del tipo de hueco y la etiqueta
                        orh.setIdArticulo(rs.getString("idArticulo"));
                        orh.setIdHueco(rs.getString("texto_TipoHueco"));
                        orh.setIdSubHueco(rs.getString("etiqueta"));
                        orh.setUnidad1(rs.getBigDecimal("unidad1"));

                        l.add(orh);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene los articulos para una Orden de reposicion Detalle. Muestra la
     * información para un art. en una orden de reposición
     *
     * @param idOrdenReposicion Orden reposición a buscar
     * @param idArticulo Artículo seleccionado
     * @return Lista de orden reposición hueco
     */
    public List<OrdenReposicionHueco> getReposicionHuecoPorArtículoDetalle(int idOrdenReposicion, String idArticulo) {
        List<OrdenReposicionHueco> l = new ArrayList<>();
        try {
            // This label is shorter than the one in getReposicionHuecoPorUbicación: it leaves out
            // the almacen and does not check idCentro. It also maps an empty idHueco to
            // 'Exterior', so zona 3, calle 7, seccion 2, nivel 4, hueco 'A' gives "03/007/02/04A".
            String sql = "SELECT ORH.unidad1, ORH.recogido1, ORH.generado, ORH.propuesta_unidad1, \n"
                    + "if(H.idZona = 0,  \n"
                    + "case H.idHueco when 'MM' then 'Muelle' \n"
                    + "when 'PP' then 'Playa' \n"
                    + "when 'SS' then 'Suelo' \n"
                    + "when '' then 'Exterior' \n"
                    + "else '' \n"
                    + "end , \n"
                    + "concat( concat_ws('/', \n"
                    + "right(concat('0000',H.idZona),2), \n"
                    + "right(concat('0000',H.idCalle),3), \n"
                    + "right(concat('0000',H.idSeccion),2) ), \n"
                    + "'/', \n"
                    + "concat(right(concat('0000',H.idNivel),2), H.idHueco), \n"
                    + "if(H.idSubhueco = '', '', concat('/',H.idSubHueco)) ) ) as etiqueta\n"
                    + "FROM OrdenReposicionHueco ORH \n"
                    + "LEFT JOIN Hueco H ON H.idCentro   = ORH.idCentro and \n"
                    + "H.idAlmacen  = ORH.idAlmacen and \n"
                    + "H.idZona     = ORH.idZona and \n"
                    + "H.idCalle    = ORH.idCalle and \n"
                    + "H.idSeccion  = ORH.idSeccion and \n"
                    + "H.idNivel    = ORH.idNivel and \n"
                    + "H.idHueco    = ORH.idHueco and \n"
                    + "H.idSubHueco = ORH.idSubHueco \n"
                    + "LEFT JOIN Articulo A ON A.idArticulo = ORH.idArticulo \n"
                    + "WHERE ORH.idOrdenReposicion = " + idOrdenReposicion + " and \n"
                    + "ORH.idArticulo = ?\n"
                    + "ORDER BY etiqueta";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, idArticulo);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        OrdenReposicionHueco orh = new OrdenReposicionHueco();
                        // Only the label and the two quantities are copied. The articulo and
                        // textoUnidad of these objects are never set here.
                        orh.setEtiqueta(rs.getString("etiqueta"));
                        orh.setUnidad1(rs.getBigDecimal("unidad1"));
                        orh.setRecogido1(rs.getBigDecimal("recogido1"));

                        l.add(orh);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

}
