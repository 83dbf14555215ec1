/*
 * Lists the pallets (identified by SSCC) attached to one replenishment order, together with their
 * article data and a location label built in SQL. The single method runs one query through the
 * connection held by conf, ordered by SSCC. It maps each row into an OrdenReposicionPalet with its
 * composite key, article and collected flag. On a database error it prints the message and returns
 * whatever was read.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.OrdenReposicionPaletPK;
import es.landezo.ittws.controllers.entities.custom.OrdenReposicionPalet;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrdenReposicionPaletController {

    private final Configuracion conf;

    /**
     * Constructora de la clase
     *
     * @param conf Configuración de acceso al WS
     */
    public OrdenReposicionPaletController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Obtiene los contenedores (palets) de una orden de reposición
     *
     * @param idOrdenReposicion Orden de reposición a buscar
     * @return Lista de orden reposición palet
     */
    public List<OrdenReposicionPalet> getContenedoresOrdenesRecogida(int idOrdenReposicion) {
        List<OrdenReposicionPalet> l = new ArrayList<>();
        try {
            // When idCentro is 0, the label is 'Exterior ' with a trailing space. When idZona is
            // 0, it is the centro, almacen and a word for idHueco, for example centro 12, almacen
            // 1, hueco 'PP' gives "0012/01/Playa". Otherwise centro 12, almacen 1, zona 3, calle
            // 7, seccion 2, nivel 4, hueco 'A' gives "0012/01/03/007/02/04A". The INNER JOIN drops
            // pallets whose article has no Articulo row.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT ORP.sscc, ORP.idCentro, ORP.idAlmacen, ORP.idZona, ORP.idCalle, ORP.idSeccion, ORP.idNivel, ORP.idHueco, ORP.idSubhueco, \n"
                    + "ORP.recogido, ORP.idArticulo, A.referencia, A.descripcion, A.codigo_Barras, \n"
                    + "if( ORP.recogido = 0, 1, 0) as no_recogido, \n"
                    + "if(ORP.idCentro = 0, 'Exterior ',  \n"
                    + "if(ORP.idZona = 0, concat_ws('/', \n"
                    + " right(concat('0000',ORP.idCentro),4), \n"
                    + " right(concat('0000',ORP.idAlmacen),2), \n"
                    + "case ORP.idHueco when 'MM' then 'Muelle' \n"
                    + "when 'PP' then 'Playa' \n"
                    + "when 'SS' then 'Suelo' \n"
                    + "when '' then 'Exterior' \n"
                    + "else '' \n"
                    + "end ), \n"
                    + " concat( concat_ws('/', \n"
                    + "right(concat('0000',ORP.idCentro),4),\n"
                    + " right(concat('000',ORP.idAlmacen),2), \n"
                    + "right(concat('0000',ORP.idZona),2), \n"
                    + "right(concat('0000',ORP.idCalle),3), \n"
                    + "right(concat('0000',ORP.idSeccion),2) ), \n"
                    + "'/', \n"
                    + "concat(right(concat('0000',ORP.idNivel),2), ORP.idHueco), \n"
                    + "if(ORP.idSubhueco = '', '', concat('/',ORP.idSubHueco)) ) ) ) as etiqueta\n"
                    + "FROM OrdenReposicionPalet ORP \n"
                    + "INNER JOIN Articulo A on A.idArticulo = ORP.idArticulo \n"
                    + "WHERE idOrdenReposicion = " + idOrdenReposicion + " \n"
                    + "ORDER BY sscc ");
                    ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    OrdenReposicionPalet orp = new OrdenReposicionPalet();

                    // The key's order id comes from the method argument rather than from a column,
                    // because the query does not select idOrdenReposicion.
                    orp.setOrdenReposicionPaletPK(new OrdenReposicionPaletPK());
                    orp.getOrdenReposicionPaletPK().setSscc(rs.getString("sscc"));
                    orp.getOrdenReposicionPaletPK().setIdOrdenReposicion(idOrdenReposicion);
                    orp.setIdArticulo(new Articulo(rs.getString("idArticulo")));
                    orp.getIdArticulo().setReferencia(rs.getString("referencia"));
                    orp.getIdArticulo().setDescripcion(rs.getString("descripcion"));
                    orp.getIdArticulo().setCodigoBarras(rs.getString("codigo_Barras"));
                    orp.setUbicacion(rs.getString("etiqueta"));
                    // no_recogido is 1 only when recogido equals 0, and getBoolean maps it to
                    // true. A NULL recogido fails the comparison and yields false.
                    orp.setNoRecogido(rs.getBoolean("no_recogido"));

                    l.add(orp);
                }
            }
        } catch (SQLException e) {
            // Pallets read before the error remain in the returned list.
            System.out.println(e.getMessage());
        }
        return l;
    }

}
