/*
 * Reads the separation groups (SepararPedidoSalida) of a center and, for one tercero, which
 * packaging type is linked to each group. The two list methods run the same query and differ only
 * in which entity class their static mapper fills. `getAgrupacionesTercero` joins the tercero's
 * packaging rows and the packaging description. Each method prints SQL errors and returns the list
 * built so far.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.SepararPedidoSalida;
import es.landezo.ittws.controllers.entities.SepararPedidoSalidaPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalaje;
import es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalajePK;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SepararPedidoSalidaController {

    private final Configuracion conf;

    /**
     * Select-list fragment with no SELECT or FROM, meant to be spliced into other queries with the
     * `sps` alias. Its `sps` prefixes let `rellenaSepararPedidoSalida(rs, "sps")` read
     * `spsidSepararPedidoSalida`, `spsidCentro` and `spsdescripcion`. The `regalo` and `wamas`
     * columns are selected but not read by the mappers here.
     */
    public static String SQL_SEPARAR_PEDIDO_SALIDA = " sps.idCentro as spsidCentro, sps.idSepararPedidoSalida as spsidSepararPedidoSalida, "
                    + "sps.descripcion as spsdescripcion, sps.regalo as spsregalo, sps.wamas as spswamas ";
    
    
    public SepararPedidoSalidaController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * `idCentro` must not be null: unboxing it for `setInt` throws a `NullPointerException`, which
     * the `SQLException` catch does not handle.
     */
    public List<SepararPedidoSalida> getSepararPedidoSalida(Integer idCentro) {
        List<SepararPedidoSalida> lista = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM SepararPedidoSalida WHERE idCentro = ?")) {
            st.setInt(1, idCentro);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaSepararPedidoSalida(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return lista;
    }
    
    /**
     * Same query as above, but the columns are read unprefixed into the custom entity type.
     */
    public List<es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida> getSepararPedidoSalidaCustom(Integer idCentro) {
        List<es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida> lista = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM SepararPedidoSalida WHERE idCentro = ?")) {
            st.setInt(1, idCentro);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lista.add(rellenaSepararPedidoSalidaCustom(rs, ""));
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return lista;
    }

    /**
     * Every separation of the center appears: once per matching packaging row of the tercero, or
     * once with `idTipoEmbalaje` 0 and a null description when there is none. The tercero filter
     * sits in the ON clause for that reason. For example, with three separations and packaging set
     * for only one, the list has three entries, two of them with type 0.
     */
    public List<TerceroSeparacionEmbalaje> getAgrupacionesTercero(Integer idCentro, long idTercero) {
        List<TerceroSeparacionEmbalaje> lista = new ArrayList<>();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "SELECT SPS.idSepararPedidoSalida, SPS.descripcion as SPSdescripcion, TSE.idTipoEmbalaje, TE.descripcion as TEdescripcion\n"
                    + "FROM SepararPedidoSalida SPS\n"
                    + "LEFT JOIN TerceroSeparacionEmbalaje TSE ON TSE.idCentro = SPS.idCentro\n"
                    + "\t\t\t\t\t\t\t\t\t\tAND TSE.idSepararPedidoSalida = SPS.idSepararPedidoSalida\n"
                    + "                                        AND TSE.idTercero = " + idTercero + "\n"
                    + "LEFT JOIN TipoEmbalaje TE ON TE.idTipoEmbalaje = TSE.idTipoEmbalaje\n"
                    + "WHERE SPS.idCentro = " + idCentro + ";");
                ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                TerceroSeparacionEmbalaje tse = new TerceroSeparacionEmbalaje();
                tse.setSepararPedidoSalida(new SepararPedidoSalida());
                // The center and tercero ids come from the arguments; only the separation id and
                // the descriptions are read from the row.
                tse.getSepararPedidoSalida().setSepararPedidoSalidaPK(new SepararPedidoSalidaPK(idCentro, rs.getInt("idSepararPedidoSalida")));
                tse.getSepararPedidoSalida().setDescripcion(rs.getString("SPSdescripcion"));
                tse.setIdTipoEmbalaje(rs.getInt("idTipoEmbalaje"));
                tse.setTipoEmbalajeDescripcion(rs.getString("TEdescripcion"));
                tse.setTercero(new Tercero(idTercero));

                // The key is built even when no packaging row exists, so each entry carries the
                // tercero/center/separation triple.
                tse.setTerceroSeparacionEmbalajePK(new TerceroSeparacionEmbalajePK(idTercero, idCentro, rs.getInt("idSepararPedidoSalida")));

                lista.add(tse);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        return lista;
    }
    
    /**
     * Maps only the two ids and the description, each name preceded by `prefijo`. On
     * `SQLException` the error is printed and a partly filled object is returned; its key object
     * already exists, and unread ids stay at their defaults.
     */
    public static SepararPedidoSalida rellenaSepararPedidoSalida(ResultSet rs, String prefijo) {
        SepararPedidoSalida sps = new SepararPedidoSalida();
        try {
            sps.setSepararPedidoSalidaPK(new SepararPedidoSalidaPK());
            sps.getSepararPedidoSalidaPK().setIdSepararPedidoSalida(rs.getInt(prefijo + "idSepararPedidoSalida"));
            sps.getSepararPedidoSalidaPK().setIdCentro(rs.getInt(prefijo + "idCentro"));
            sps.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return sps;
    }

    /**
     * Same column mapping as `rellenaSepararPedidoSalida`, but into the custom entity class.
     */
    public static es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida rellenaSepararPedidoSalidaCustom(ResultSet rs, String prefijo) {
        es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida sps = new es.landezo.ittws.controllers.entities.custom.SepararPedidoSalida();
        try {
            sps.setSepararPedidoSalidaPK(new SepararPedidoSalidaPK());
            sps.getSepararPedidoSalidaPK().setIdSepararPedidoSalida(rs.getInt(prefijo + "idSepararPedidoSalida"));
            sps.getSepararPedidoSalidaPK().setIdCentro(rs.getInt(prefijo + "idCentro"));
            sps.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return sps;
    }
    
    
}
