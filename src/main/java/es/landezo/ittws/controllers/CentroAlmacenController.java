/*
 * Reads warehouse-within-centre records (CentroAlmacen) and the lookup tables around them from a
 * relational database through JDBC, and maps each row into entity objects. Each query method asks
 * the injected Configuracion for a connection, prepares one SQL statement, walks the result set
 * and builds entities; the only instance state is that configuration. Errors never reach the
 * caller: every SQLException is printed to standard output and the method returns whatever it had
 * built, which may be an empty or partial list, an empty entity, null, false or 0. The static
 * rellenaCentroAlmacen is the shared row mapper that several queries use for the key and the name.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.CentroAlmacenAlmacenamiento;
import es.landezo.ittws.controllers.entities.CentroAlmacenAlmacenamientoPK;
import es.landezo.ittws.controllers.entities.CentroAlmacenPK;
import es.landezo.ittws.controllers.entities.CentroAlmacenPicking;
import es.landezo.ittws.controllers.entities.CentroAlmacenPickingPK;
import es.landezo.ittws.controllers.entities.CentroAlmacenRepoUrgente;
import es.landezo.ittws.controllers.entities.CentroAlmacenRepoUrgentePK;
import es.landezo.ittws.controllers.entities.CentroAlmacenTipo;
import es.landezo.ittws.controllers.entities.CentroAlmacenTrazabilidad;
import es.landezo.ittws.controllers.entities.Hueco;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAlmacen;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;
import lombok.RequiredArgsConstructor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lombok generates a constructor taking the final field conf, so a controller cannot be built
 * without a Configuracion.
 */
@RequiredArgsConstructor
public class CentroAlmacenController {
    /**
     * Select fragment whose column aliases carry the prefix "ca", so a query built with it can be
     * mapped by rellenaCentroAlmacen(rs, "ca"): "ca" + "idCentro" gives the label "caidCentro",
     * and the same holds for idAlmacen and nombre.
     */
    public static String SQL_CENTRO_ALMACEN = "ca.idCentro as caidCentro,ca.idAlmacen as caidAlmacen,ca.nombre as canombre";
    /**
     * Supplies the database connection through conf.getConexion().getConexion() on every query;
     * this class closes statements and result sets but never the connection, so the connection's
     * lifetime is handled by Configuracion.
     */
    private final Configuracion conf;

    /**
     * Obtiene la lista de centros-almacen.
     *
     * @return La lista de centros-almacen, siendo ésta vacía en caso que
     * no hubiera.
     */
    public List<CentroAlmacen> getCentrosAlmacen() {
        // Stays empty if the table has no rows or the query fails.
        List<CentroAlmacen> l = new ArrayList<>();
        String sql = "select * from CentroAlmacen ";
        // Try-with-resources closes the result set and then the statement, even when reading a row
        // throws.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                // The empty prefix works because select * exposes the plain column names idCentro,
                // idAlmacen and nombre; only the key and the name are filled.
                l.add(rellenaCentroAlmacen(rs, ""));
            }
        } catch (SQLException e) {
            // The caller gets the rows read before the failure, so a failed query cannot be told
            // apart from an empty table.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene la lista de centros-almacen de un centro.
     *
     * @param idCentro El centro a consultar.
     * @return La lista de centros-almacen, siendo ésta vacía en caso que
     * no hubiera.
     */
    public List<CentroAlmacen> getCentrosAlmacenByCentro(int idCentro) {
        List<CentroAlmacen> l = new ArrayList<>();
        String sql = "select * from CentroAlmacen where idCentro=? ";
        // The result set is opened in a nested try so the parameter can be bound first; it is
        // closed before the statement.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCentro);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaCentroAlmacen(rs, ""));
                }
            }
        } catch (SQLException e) {
            // On failure the list holds only the rows mapped before the error.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene la lista de centros-almacen de un centro que no estén en baja,
     * además del almacén del usuario.
     *
     * @param idCentro El centro a consultar.
     * @param idAlmacenUsuario El id del almacen del usuario.
     * @return La lista de centros-almacen, siendo ésta vacía en caso que
     * no hubiera.
     */
    public List<CentroAlmacen> getCentrosAlmacenByCentroBaja0(int idCentro, int idAlmacenUsuario) {
        List<CentroAlmacen> l = new ArrayList<>();
        // The condition keeps the centre's warehouses that are not deregistered, plus the user's
        // own warehouse whatever its enBaja value. For example, with idCentro 3 and
        // idAlmacenUsuario 7, row (3,7) with enBaja=1 is returned while row (3,8) with enBaja=1 is
        // not.
        String sql = "select * from CentroAlmacen where idCentro=" + idCentro + " and (enBaja=0 or idAlmacen=" + idAlmacenUsuario + ")";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                l.add(rellenaCentroAlmacen(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Obtiene un centro-almacen.
     *
     * @param idCentro El centro.
     * @param idAlmacen El almacén del centro.
     * @return El centro-almacen buscado (o uno vacío si no existe).
     */
    public CentroAlmacen getCentroAlmacen(int idCentro, int idAlmacen) {
        // Starts as an empty entity, so when no row matches or the query fails the caller gets a
        // non-null object with no key or name set.
        CentroAlmacen l = new CentroAlmacen();
        // The left join keeps the warehouse row even without a matching Centro row; nombreCentro
        // is then null.
        String sql = "select ca.*, c.nombre as nombreCentro from CentroAlmacen ca left join Centro c on c.idCentro = ca.idCentro where ca.idCentro=? and ca.idAlmacen=?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            try (ResultSet rs = st.executeQuery()) {
                // Only the first row is read; the centre and warehouse pair is expected to pick
                // out a single row.
                if (rs.next()) {
                    l = rellenaCentroAlmacen(rs, "");
                    // The Centro takes its id from the argument rather than the row, and its name
                    // from the joined column.
                    l.setCentro(new Centro(idCentro, rs.getString("nombreCentro")));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists every warehouse of a centre like getCentrosAlmacenByCentro, but also attaches a Centro
     * holding the joined centre name to each entity; the list is empty when there are none or the
     * query fails.
     */
    public List<CentroAlmacen> getAlmacenByCentro(int idCentro) {
        List<CentroAlmacen> l = new ArrayList<>();
        String sql = "select ca.*, c.nombre as nombreCentro from CentroAlmacen ca left join Centro c on c.idCentro = ca.idCentro where ca.idCentro=?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCentro);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    CentroAlmacen ca = new CentroAlmacen();
                    ca = rellenaCentroAlmacen(rs, "");
                    // Each entity gets its own Centro instance with the same id and name.
                    ca.setCentro(new Centro(idCentro, rs.getString("nombreCentro")));
                    l.add(ca);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns the warehouse name, or null when no row matches or the query fails.
     */
    public String getNombreCentroAlmacen(int idCentro, int idAlmacen) {
        String nombre = null;
        try {
            String sql = "Select nombre from CentroAlmacen where idCentro = " + idCentro + " and idAlmacen = " + idAlmacen;
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
                ResultSet rs = st.executeQuery()) {
                // The loop keeps overwriting, so if several rows matched, the last one read would
                // win.
                while (rs.next()) {
                    nombre = rs.getString("nombre");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return nombre;
    }

    /**
     * Loads one warehouse with its settings, centre, third-party data and the two location slots
     * it points to. Unlike getCentroAlmacen, it returns null rather than an empty entity when no
     * row is found or the query fails.
     */
    public CentroAlmacen getCentroAlmacenFicha(int idCentro, int idAlmacen) {
        CentroAlmacen ca = null;
        // Comun.huecoEditado builds a select-list expression from a table alias and a label. Its
        // text is spliced into the query, and the labels mensula_etiqueta and
        // pick_inverso_etiqueta are read back further down, so they must match.
        String huecoEditadoEtiqueta = Comun.huecoEditado("H.", "mensula_etiqueta");
        String huecoEditadoPickInverso = Comun.huecoEditado("H2.", "pick_inverso_etiqueta");
        // Both Hueco joins match all eight key parts of a slot. Being left joins, they still
        // return the warehouse when no slot matches. The inner join on Centro means a warehouse
        // whose centre row is missing yields no row, and so null. idAlmacen > 0 makes an idAlmacen
        // of 0 return null even if such a row exists. ifnull turns a missing razon_social into an
        // empty string.
        String sql = "SELECT CA.*, TC.nombre as nombreTerceroCentro,C.nombre as nombreCentro, ifnull(T.razon_social,'') as razonSocial, \n"
                + huecoEditadoEtiqueta + ", \n"
                + huecoEditadoPickInverso + " \n"
                + " FROM CentroAlmacen CA \n"
                + " LEFT JOIN Hueco H on H.idCentro   = CA.idCentro_mensula and \n"
                + "                      H.idAlmacen  = CA.idAlmacen_mensula and \n"
                + "                      H.idZona     = CA.idZona_mensula and \n"
                + "                      H.idCalle    = CA.idCalle_mensula and \n"
                + "                      H.idSeccion  = CA.idSeccion_mensula and \n"
                + "                      H.idNivel    = CA.idNivel_mensula and \n"
                + "                      H.idHueco    = CA.idHueco_mensula and \n"
                + "                      H.idSubhueco = CA.idSubHueco_mensula \n"
                + " LEFT JOIN Hueco H2 on H2.idCentro   = CA.idCentro_pick_inverso and \n"
                + "                       H2.idAlmacen  = CA.idAlmacen_pick_inverso and \n"
                + "                       H2.idZona     = CA.idZona_pick_inverso and \n"
                + "                       H2.idCalle    = CA.idCalle_pick_inverso and \n"
                + "                       H2.idSeccion  = CA.idSeccion_pick_inverso and \n"
                + "                       H2.idNivel    = CA.idNivel_pick_inverso and \n"
                + "                       H2.idHueco    = CA.idHueco_pick_inverso and \n"
                + "                       H2.idSubhueco = CA.idSubHueco_pick_inverso \n"
                + " INNER JOIN Centro C on C.idCentro = CA.idCentro \n"
                + " LEFT JOIN Tercero T on T.idTercero = CA.idTercero \n"
                + " LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro =  CA.idTerceroCentro \n"
                + " WHERE CA.idCentro = " + idCentro + " \n"
                + " AND   CA.idAlmacen > 0 \n"
                + " AND   CA.idAlmacen = " + idAlmacen;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            // Only the first row is mapped; ca stays null when there is none.
            if (rs.next()) {
                // The key is taken from the row, not from the arguments; both agree because of the
                // WHERE clause.
                ca = new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentro"), rs.getInt("idAlmacen")));
                ca.setCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                ca.setNombre(rs.getString("nombre"));
                ca.setDiasInventarioContinuo(rs.getInt("diasInventarioContinuo"));
                ca.setDiasMaxPicking(rs.getInt("diasMaxPicking"));
                ca.setDiasMinPicking(rs.getInt("diasMinPicking"));
                ca.setIdTipoAlmacen(rs.getInt("idTipoAlmacen"));
                // Flag columns are read with getShort. Under JDBC, a SQL NULL read through
                // getShort or getInt comes back as 0, so a missing flag looks the same as an
                // explicit 0.
                ca.setDesactivarInventarioContinuo(rs.getShort("DesactivarInventarioContinuo"));
                ca.setInventarioContinuoFecha(rs.getShort("InventarioContinuoFecha"));
                ca.setOrden(rs.getInt("orden"));
                ca.setNoRecoger(rs.getShort("no_recoger"));
                ca.setOrdenColocacion(rs.getInt("ordenColocacion"));
                // A Tercero is always attached, even when idTercero is NULL; getLong then yields
                // 0, and the razon social is set to the empty string produced by ifnull.
                ca.setIdTercero(new Tercero(rs.getLong("idTercero")));
                ca.getIdTercero().setRazonSocial(rs.getString("razonSocial"));
                // May be null, since TerceroCentro comes from a left join.
                ca.setNombreTerceroCentro(rs.getString("nombreTerceroCentro"));
                ca.setIdTerceroCentro(rs.getInt("idTerceroCentro"));
                ca.setIdCentroAlmacenTipo(rs.getInt("idCentroAlmacenTipo"));
                ca.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                // getTimestamp returns null for a NULL column, unlike the numeric getters.
                ca.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                ca.setIdUsuarioUltModif(rs.getInt("idUsuarioUltModif"));
                ca.setFechaUltModif(rs.getTimestamp("fechaUltModif"));
                ca.setReservaActiva(rs.getShort("reservaActiva"));
                ca.setReservaPlaya(rs.getShort("reservaPlaya"));
                ca.setReservaSuelo(rs.getShort("reservaSuelo"));
                ca.setRecogidaPalet(rs.getShort("recogidaPalet"));
                ca.setEtiquetaMensula(rs.getString("mensula_etiqueta"));
                ca.setPickingInversoEtiqueta(rs.getString("pick_inverso_etiqueta"));
                // The slot key comes from the warehouse's own _mensula columns (through CA.*), not
                // from the joined Hueco, so it is filled even when no such slot exists. NULL
                // numeric parts become 0 and NULL string parts stay null.
                ca.setHueco(new Hueco(new HuecoPK(rs.getInt("idCentro_mensula"),
                        rs.getInt("idAlmacen_mensula"),
                        rs.getInt("idZona_mensula"),
                        rs.getInt("idCalle_mensula"),
                        rs.getInt("idSeccion_mensula"),
                        rs.getInt("idNivel_mensula"),
                        rs.getString("idHueco_mensula"),
                        rs.getString("idSubHueco_mensula"))));
                // Same construction for the reverse-picking slot, from the _pick_inverso columns.
                ca.setHuecoPickInverso(new Hueco(new HuecoPK(rs.getInt("idCentro_pick_inverso"),
                        rs.getInt("idAlmacen_pick_inverso"),
                        rs.getInt("idZona_pick_inverso"),
                        rs.getInt("idCalle_pick_inverso"),
                        rs.getInt("idSeccion_pick_inverso"),
                        rs.getInt("idNivel_pick_inverso"),
                        rs.getString("idHueco_pick_inverso"),
                        rs.getString("idSubHueco_pick_inverso"))));
                ca.setEnBaja(rs.getShort("enBaja"));
            }
        } catch (SQLException e) {
            // If a column read fails after ca was created, for example because a label is missing,
            // the partly filled entity is returned instead of null.
            System.out.println("getCentroAlmacenFicha -> " + e.getMessage());
        }
        return ca;
    }

    /**
     * Returns all warehouse types in ascending id order, each holding only its id and description;
     * the list is empty on failure.
     */
    public List<TipoAlmacen> getTiposAlmacen() {
        List<TipoAlmacen> l = new ArrayList<>();
        String sql = "SELECT idTipoAlmacen, descripcion \n"
                + "FROM TipoAlmacen \n"
                + "ORDER BY idTipoAlmacen";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                TipoAlmacen ta = new TipoAlmacen(rs.getInt("idTipoAlmacen"));
                ta.setDescripcion(rs.getString("descripcion"));
                l.add(ta);
            }
        } catch (SQLException e) {
            System.out.println("getTiposAlmacen -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Returns every CentroAlmacenTipo row in ascending id order with its description; the list is
     * empty on failure.
     */
    public List<CentroAlmacenTipo> getCenroAlmacenTipos() {
        List<CentroAlmacenTipo> l = new ArrayList<>();
        String sql = "SELECT idCentroAlmacenTipo, descripcion \n"
                + "FROM CentroAlmacenTipo \n"
                + "ORDER BY idCentroAlmacenTipo";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                CentroAlmacenTipo cat = new CentroAlmacenTipo(rs.getInt("idCentroAlmacenTipo"));
                cat.setDescripcion(rs.getString("descripcion"));
                l.add(cat);
            }
        } catch (SQLException e) {
            System.out.println("getCenroAlmacenTipos -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Lists the picking warehouses linked to the given source warehouse in CentroAlmacenPicking,
     * in ascending orden.
     */
    public List<CentroAlmacenPicking> getAlmacenesPicking(int idCentro, int idAlmacen) {
        List<CentroAlmacenPicking> l = new ArrayList<>();
        // The inner join on the target pair drops links whose target warehouse row no longer
        // exists. The constant orden_aux column is selected but not read in this method.
        String sql = "SELECT CAP.idCentro, CAP.idAlmacen, CAP.idCentroPicking, CAP.idAlmacenPicking, \n"
                + " CAP.orden, CA.nombre AS nombre_almacen , 0 as orden_aux \n"
                + " FROM CentroAlmacenPicking CAP \n"
                + " INNER JOIN CentroAlmacen CA ON CA.idCentro = CAP.idCentroPicking and \n"
                + "                                CA.idAlmacen = CAP.idAlmacenPicking \n"
                + " WHERE CAP.idCentro = " + idCentro + " \n"
                + " AND   CAP.idAlmacen = " + idAlmacen + " \n"
                + " ORDER BY CAP.orden";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                // The nested CentroAlmacen describes the target picking warehouse, keyed by
                // idCentroPicking and idAlmacenPicking, not the source warehouse.
                CentroAlmacen ca = new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentroPicking"), rs.getInt("idAlmacenPicking")));
                ca.setNombre(rs.getString("nombre_almacen"));
                // The four-part key holds the source pair and then the target pair; a link from
                // (1,2) to (1,5) gives the key (1,2,1,5).
                CentroAlmacenPicking cap = new CentroAlmacenPicking(new CentroAlmacenPickingPK(rs.getInt("idCentro"),
                        rs.getInt("idAlmacen"),
                        rs.getInt("idCentroPicking"),
                        rs.getInt("idAlmacenPicking")));
                cap.setOrden(rs.getInt("orden"));
                cap.setCentroAlmacen(ca);
                l.add(cap);
            }
        } catch (SQLException e) {
            System.out.println("getAlmacenesPicking -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Same pattern as getAlmacenesPicking, applied to the CentroAlmacenAlmacenamiento link table:
     * targets come from idCentroAlmacenamiento and idAlmacenAlmacenamiento, ordered by orden.
     */
    public List<CentroAlmacenAlmacenamiento> getAlmacenesUbicacion(int idCentro, int idAlmacen) {
        List<CentroAlmacenAlmacenamiento> l = new ArrayList<>();
        // The alias CAP refers to CentroAlmacenAlmacenamiento here; the inner join drops links
        // whose target warehouse row is missing.
        String sql = "SELECT CAP.idCentro, CAP.idAlmacen, CAP.idCentroAlmacenamiento, CAP.idAlmacenAlmacenamiento, \n"
                + "\t     CAP.orden, CA.nombre AS nombre_almacen , 0 as orden_aux \n"
                + " FROM CentroAlmacenAlmacenamiento CAP \n"
                + " INNER JOIN CentroAlmacen CA ON CA.idCentro = CAP.idCentroAlmacenamiento and \n"
                + "\t\t\t\t   CA.idAlmacen = CAP.idAlmacenAlmacenamiento \n"
                + " WHERE CAP.idCentro = " + idCentro + " \n"
                + " AND   CAP.idAlmacen = " + idAlmacen + " \n"
                + " ORDER BY CAP.orden";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                // Holds the target warehouse's key and name.
                CentroAlmacen ca = new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentroAlmacenamiento"), rs.getInt("idAlmacenAlmacenamiento")));
                ca.setNombre(rs.getString("nombre_almacen"));
                CentroAlmacenAlmacenamiento caa = new CentroAlmacenAlmacenamiento(new CentroAlmacenAlmacenamientoPK(rs.getInt("idCentro"),
                        rs.getInt("idAlmacen"),
                        rs.getInt("idCentroAlmacenamiento"),
                        rs.getInt("idAlmacenAlmacenamiento")));
                caa.setOrden(rs.getInt("orden"));
                caa.setCentroAlmacen(ca);
                l.add(caa);
            }
        } catch (SQLException e) {
            System.out.println("getAlmacenesUbicacion -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Same pattern for the CentroAlmacenRepoUrgente link table: targets come from idCentroRepo and
     * idAlmacenRepo, ordered by orden.
     */
    public List<CentroAlmacenRepoUrgente> getAlmacenesRepoUrgente(int idCentro, int idAlmacen) {
        List<CentroAlmacenRepoUrgente> l = new ArrayList<>();
        String sql = "SELECT CARU.idCentro, CARU.idAlmacen, CARU.idCentroRepo, CARU.idAlmacenRepo, \n"
                + " CARU.orden, CA.nombre AS nombre_almacen , 0 as orden_aux \n"
                + " FROM CentroAlmacenRepoUrgente CARU \n"
                + " INNER JOIN CentroAlmacen CA ON CA.idCentro = CARU.idCentroRepo and \n"
                + "\t\t\t\t   CA.idAlmacen = CARU.idAlmacenRepo \n"
                + " WHERE CARU.idCentro = " + idCentro + " \n"
                + " AND   CARU.idAlmacen = " + idAlmacen + " \n"
                + " ORDER BY CARU.orden";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                CentroAlmacen ca = new CentroAlmacen(new CentroAlmacenPK(rs.getInt("idCentroRepo"), rs.getInt("idAlmacenRepo")));
                ca.setNombre(rs.getString("nombre_almacen"));
                // Key is the source pair followed by the target pair.
                CentroAlmacenRepoUrgente caru = new CentroAlmacenRepoUrgente(new CentroAlmacenRepoUrgentePK(rs.getInt("idCentro"),
                        rs.getInt("idAlmacen"),
                        rs.getInt("idCentroRepo"),
                        rs.getInt("idAlmacenRepo")));
                caru.setOrden(rs.getInt("orden"));
                caru.setCentroAlmacen(ca);
                l.add(caru);
            }
        } catch (SQLException e) {
            System.out.println("getAlmacenesRepoUrgente -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Returns the change history of one warehouse, newest first. Each entry carries the old and
     * new values side by side, with ids replaced by descriptions.
     */
    public List<CentroAlmacenTrazabilidad> getAlmacenLogs(int idCentro, int idAlmacen) {
        List<CentroAlmacenTrazabilidad> l = new ArrayList<>();
        // The inner joins on Usuario and Persona drop entries whose user or person row is missing,
        // while type and third-party names come from left joins and may be null. nombreUsuario is
        // the trimmed "nombre apellidos" (concat_ws skips NULL parts), falling back to username
        // when that is empty. The nuevo and borrado flags map to the edit label for (0,0), 'Nuevo'
        // for (1,0), 'Borrado' for (0,1) and 'Desconocido' otherwise. The three 0/1 columns repeat
        // that split, so (1,1) sets all three to 0.
        String sql = "SELECT  CAT.idUsuario, CAT.fecha, CAT.idCentro, CAT.idAlmacen, \n"
                + " CAT.nombre AS nombre_old, \n"
                + " CAT.diasMaxPicking AS diasMaxPicking_old, CAT.diasMinPicking AS diasMinPicking_old, \n"
                + " TA1.descripcion AS tipoAlmacen_old, CAT.DesactivarInventarioContinuo AS desactivarInventarioContinuo_old, \n"
                + " CAT.diasInventarioContinuo AS diasInventarioContinuo_old, CAT.InventarioContinuoFecha AS inventarioContinuoFecha_old, \n"
                + " CAT.orden AS orden_old, \n"
                + " CAT.no_recoger AS no_recoger_old, CAT.ordenColocacion AS ordenColocacion_old, T1.razon_social AS tercero_old, \n"
                + " CAT1.descripcion AS centroAlmacenTipo_old, \n"
                + " CAT.nombre_new, \n"
                + " CAT.diasMaxPicking_new, CAT.diasMinPicking_new, \n"
                + " TA2.descripcion AS tipoAlmacen_new, CAT.DesactivarInventarioContinuo_new AS desactivarInventarioContinuo_new, \n"
                + " CAT.diasInventarioContinuo_new, CAT.InventarioContinuoFecha_new AS inventarioContinuoFecha_new, \n"
                + " CAT.orden_new, \n"
                + " CAT.no_recoger_new, CAT.ordenColocacion_new,  T2.razon_social AS tercero_new, \n"
                + " CAT2.descripcion AS centroAlmacenTipo_new, \n"
                + " if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombreUsuario, \n"
                + " CASE WHEN (CAT.nuevo = 0) AND (CAT.borrado = 0) THEN 'Edici\u00f3n'\n"
                + " WHEN (CAT.nuevo = 1) AND (CAT.borrado = 0) THEN 'Nuevo'\n"
                + " WHEN (CAT.nuevo = 0) AND (CAT.borrado = 1) THEN 'Borrado'\n"
                + " ELSE 'Desconocido'\n"
                + " END as texto_operacionLog, \n"
                + " if( (CAT.nuevo = 0) AND (CAT.borrado = 0) ,1 ,0) as edicion, \n"
                + " if( (CAT.nuevo = 1) AND (CAT.borrado = 0) ,1 ,0) as nuevo, \n"
                + " if( (CAT.nuevo = 0) AND (CAT.borrado = 1) ,1 ,0) as borrado \n"
                + " FROM CentroAlmacenTrazabilidad CAT \n"
                + " INNER JOIN Usuario U1 ON U1.idUsuario = CAT.idUsuario \n"
                + " INNER JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + " LEFT JOIN TipoAlmacen TA1 ON TA1.idTipoAlmacen = CAT.idTipoAlmacen \n"
                + " LEFT JOIN TipoAlmacen TA2 ON TA2.idTipoAlmacen = CAT.idTipoAlmacen_new \n"
                + " LEFT JOIN Tercero T1 ON T1.idTercero = CAT.idTercero \n"
                + " LEFT JOIN Tercero T2 ON T2.idTercero = CAT.idTercero_new \n"
                + " LEFT JOIN CentroAlmacenTipo CAT1 ON CAT1.idCentroAlmacenTipo = CAT.idCentroAlmacenTipo \n"
                + " LEFT JOIN CentroAlmacenTipo CAT2 ON CAT2.idCentroAlmacenTipo = CAT.idCentroAlmacenTipo_new \n"
                + " WHERE CAT.idCentro = " + idCentro + " \n"
                + " AND   CAT.idAlmacen = " + idAlmacen + " \n"
                + " ORDER BY CAT.fecha DESC";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                CentroAlmacenTrazabilidad cat = new CentroAlmacenTrazabilidad();
                // Columns with the _old alias go to the plain setters, and _new columns go to the
                // setters ending in New or new.
                cat.setIdUsuario(rs.getInt("idUsuario"));
                cat.setFecha(rs.getTimestamp("fecha"));
                cat.setIdCentro(rs.getInt("idCentro"));
                cat.setIdAlmacen(rs.getInt("idAlmacen"));
                cat.setNombre(rs.getString("nombre_old"));
                cat.setDiasMaxPicking(rs.getInt("diasMaxPicking_old"));
                cat.setDiasMinPicking(rs.getInt("diasMinPicking_old"));
                cat.setDescripcionTipoAlmacenOld(rs.getString("tipoAlmacen_old"));
                cat.setDesactivarInventarioContinuo(rs.getShort("desactivarInventarioContinuo_old"));
                cat.setDiasInventarioContinuo(rs.getInt("diasInventarioContinuo_old"));
                cat.setInventarioContinuoFecha(rs.getShort("inventarioContinuoFecha_old"));
                cat.setOrden(rs.getInt("orden_old"));
                cat.setNoRecoger(rs.getShort("no_recoger_old"));
                cat.setOrdenColocacion(rs.getInt("ordenColocacion_old"));
                cat.setNombreTerceroOld(rs.getString("tercero_old"));
                cat.setNombreCentroAlmacenTipoOld(rs.getString("centroAlmacenTipo_old"));

                cat.setNombreNew(rs.getString("nombre_new"));
                cat.setDiasMaxPickingnew(rs.getInt("diasMaxPicking_new"));
                cat.setDiasMinPickingnew(rs.getInt("diasMinPicking_new"));
                cat.setDescripcionTipoAlmacenNew(rs.getString("tipoAlmacen_new"));
                cat.setDesactivarInventarioContinuonew(rs.getShort("desactivarInventarioContinuo_new"));
                cat.setDiasInventarioContinuonew(rs.getInt("diasInventarioContinuo_new"));
                cat.setInventarioContinuoFechanew(rs.getShort("inventarioContinuoFecha_new"));
                cat.setNoRecogerNew(rs.getShort("no_recoger_new"));
                cat.setOrdenNew(rs.getInt("orden_new"));
                cat.setOrdenColocacionnew(rs.getInt("ordenColocacion_new"));
                cat.setNombreTerceroNew(rs.getString("tercero_new"));
                cat.setNombreCentroAlmacenTipoNew(rs.getString("centroAlmacenTipo_new"));
                cat.setNombreUsuario(rs.getString("nombreUsuario"));
                cat.setTextoOperacionLog(rs.getString("texto_operacionLog"));
                // getBoolean maps the computed 1 to true and 0 to false.
                cat.setNuevo(rs.getBoolean("nuevo"));
                cat.setBorrado(rs.getBoolean("borrado"));
                cat.setEdicion(rs.getBoolean("edicion"));
                l.add(cat);
            }
        } catch (SQLException e) {
            System.out.println("getAlmacenLogs -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Returns the warehouse's DesactivarInventarioContinuo value, 0 when no row matches, the
     * column is NULL or the query fails; if several rows matched, the last one read would win.
     */
    private int getDesactivarInventarioContinuo(int idCentro, int idAlmacen) {
        int desactivarInventarioContinuo = 0;
        String sql = "SELECT DesactivarInventarioContinuo FROM CentroAlmacen WHERE idCentro = " + idCentro + " and idAlmacen = " + idAlmacen;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                desactivarInventarioContinuo = rs.getInt("DesactivarInventarioContinuo");
            }
        } catch (SQLException e) {
            System.out.println("getDesactivarInventarioContinuo -> " + e.getMessage());
        }
        return desactivarInventarioContinuo;
    }

    /**
     * Maps the current row's key and name into a new CentroAlmacen, putting prefijo in front of
     * each column label. For example, prefijo "ca" reads caidCentro, caidAlmacen and canombre,
     * matching SQL_CENTRO_ALMACEN. The caller must already have moved rs onto a row.
     */
    public static CentroAlmacen rellenaCentroAlmacen(ResultSet rs, String prefijo) {
        CentroAlmacen a = new CentroAlmacen();
        try {
            // The key is built in one step, so if either id read fails, the key stays unset and
            // the name is not read.
            a.setCentroAlmacenPK(new CentroAlmacenPK(rs.getInt(prefijo + "idCentro"), rs.getInt(prefijo + "idAlmacen")));
            a.setNombre(rs.getString(prefijo + "nombre"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }

    /**
     * Lists the centre's warehouses that are not deregistered and have a non-null idAlmacen and
     * idTercero, in ascending idAlmacen order; only the key and name are mapped.
     */
    public List<CentroAlmacen> getCentroAlmacenConUnAlmacenConTercero(int idCentro) {
        List<CentroAlmacen> l = new ArrayList<>();
        String sql = "SELECT * FROM CentroAlmacen \n"
                + "WHERE idAlmacen is not null and\n"
                + "idTercero is not null and \n"
                + "enBaja = 0 and \n"
                + "idCentro = " + idCentro + " \n"
                + "order by idAlmacen";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                l.add(rellenaCentroAlmacen(rs, ""));
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    public List<CentroAlmacen> getCentroConUnAlmacenConUnTerceroMinimo() {
        List<CentroAlmacen> l = new ArrayList<>();
        // Rows are kept only when the warehouse and the centre are not deregistered and the joined
        // Tercero has idTipoTercero 1. Grouping by idCentro collapses them to one row per centre,
        // and nombre here is the centre's name, C.nombre.
        String sql = "SELECT CA.idCentro, C.nombre \n"
                + "FROM CentroAlmacen CA \n"
                + "INNER JOIN Centro C ON C.idCentro = CA.idCentro \n"
                + "INNER JOIN Tercero T on T.idTercero = CA.idTercero \n"
                + "WHERE idAlmacen is not null and \n"
                + "CA.idTercero is not null and \n"
                + "CA.enBaja = 0 and C.enBaja = 0 and T.idTipoTercero = 1\n"
                + "group by CA.idCentro";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                CentroAlmacen a = new CentroAlmacen();
                // Only idCentro is set on the key; idAlmacen keeps whatever default
                // CentroAlmacenPK gives it, and nombre holds the centre name.
                a.setCentroAlmacenPK(new CentroAlmacenPK());
                a.getCentroAlmacenPK().setIdCentro(rs.getInt("idCentro"));
                a.setNombre(rs.getString("nombre"));
                l.add(a);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists warehouses of every centre with id above 0 whose idTipoAlmacen is 1, 2, 3 or 11,
     * leaving out the given pair, ordered by centre and then warehouse.
     */
    public List<CentroAlmacen> getCentroAlmacenDistinto(int idCentro, int idAlmacen) {
        List<CentroAlmacen> l = new ArrayList<>();
        // Names come back as "id.nombre"; for example, centre 4 with name Norte gives "4.Norte",
        // and because concat_ws skips NULL, a NULL name gives "4". pi is 1 when the warehouse has
        // at least one Hueco with tipoHueco 6 and idEstadoHueco 0, and 0 otherwise.
        String sql = "SELECT C.idCentro,  concat_ws('.',C.idCentro,C.nombre) as nombreCentro, "
                + "CA.idAlmacen, concat_ws('.',CA.idAlmacen, CA.nombre) as nombreAlmacen, \n"
                + "           (SELECT if(count(H.idCentro) > 0, 1, 0) as total \n"
                + "            FROM Hueco H \n"
                + "            WHERE H.idCentro = CA.idCentro and H.idAlmacen = CA.idAlmacen and H.tipoHueco = 6 and H.idEstadoHueco = 0) as pi \n"
                + "   FROM Centro C \n"
                + "       INNER JOIN CentroAlmacen CA ON CA.idCentro = C.idCentro and CA.idTipoAlmacen in (1,2,3,11)  \n"
                + "   WHERE C.idCentro > 0 \n"
                + "   AND not (CA.idCentro = " + idCentro + " and CA.idAlmacen = " + idAlmacen + ") \n"
                + "   ORDER BY C.idCentro, CA.idAlmacen";
        try {
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                CentroAlmacen a = new CentroAlmacen();
                a.setCentroAlmacenPK(new CentroAlmacenPK());
                a.getCentroAlmacenPK().setIdCentro(rs.getInt("idCentro"));
                a.getCentroAlmacenPK().setIdAlmacen(rs.getInt("idAlmacen"));
                a.setNombre(rs.getString("nombreAlmacen"));
                a.setNombreCentro(rs.getString("nombreCentro"));
                // Carries the 0/1 pi flag computed by the subquery.
                a.setPi(rs.getInt("pi"));
                l.add(a);
            }
            rs.close();
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns true when at least one row has this centre and warehouse pair, and false when none
     * does or the query fails.
     */
    public boolean existCentroAlmacen(int idCentro, int idAlmacen) {
        boolean existe = false;
        // Selecting the constant 1 is enough, since only the presence of a row is checked.
        String sql = " select 1 from CentroAlmacen where idCentro= ? and idAlmacen= ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    existe = true;
                }
            }
        } catch (SQLException e) {
            System.out.println("existCentroAlmacen -> " + e.getMessage());
        }
        return existe;
    }
}
