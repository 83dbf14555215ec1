/*
 * Reads, summarizes and changes warehouse inventory counts held in relational tables through JDBC,
 * using the connection obtained from the Configuracion given to the constructor. Query methods
 * build SQL text, run it and map each row into entity objects, either inline or through the static
 * rellena helpers, which read columns by a prefixed name so that one join can carry several
 * tables' columns side by side. The per-article methods receive the row queries of up to three
 * count rounds as SQL text and join them on the full location plus article. The write methods
 * queue an inventory as work, delete it, or switch it between open and closed. Almost every method
 * catches SQLException, prints its message and returns what it had built so far, or a Respuesta
 * carrying the error.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.EstadoInventario;
import es.landezo.ittws.controllers.entities.Inventario;
import es.landezo.ittws.controllers.entities.InventarioLinea;
import es.landezo.ittws.controllers.entities.LineasInventario;
import es.landezo.ittws.controllers.entities.LineasInventarioCalle;
import es.landezo.ittws.controllers.entities.LineasInventarioCalleSeccion;
import es.landezo.ittws.controllers.entities.custom.ArticuloInventario;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lr.utiles.Fecha;

public class InventarioController {

    /**
     * Column list for the Inventario table under alias inv, each column renamed with an inv prefix
     * so it can sit next to InventarioLinea columns of the same name in one select.
     * rellenaInventarioLinea reads the nested inventory back through exactly these labels by
     * calling rellenaInventario with the prefix "inv", so renaming a column here means changing
     * the matching getter name there too.
     */
    public static String SQL_INVENTARIO = " inv.idInventario as invidInventario,inv.idCentro as invidCentro,inv.idAlmacen as invidAlmacen,"
            + "inv.idUsuarioCreacion as invidUsuarioCreacion,inv.fechaCreacion as invfechaCreacion,inv.descripcion as invdescripcion, "
            + "inv.idEstadoInventario as invidEstadoInventario,inv.idInventarioTipoUbicacion as invidInventarioTipoUbicacion,"
            + "inv.version as invversion,inv.idUsuarioEstadoModificado as invidUsuarioEstadoModificado,inv.fechaEstadoModificado as invfechaEstadoModificado,"
            + "inv.Ciego as invCiego ";
    /**
     * State columns under alias ei renamed with an ei prefix; rellenaInventario always reads its
     * state through rellenaEstadoInventario with the prefix "ei", so every query whose rows feed
     * rellenaInventario or rellenaInventarioLinea must include this fragment.
     */
    public static String SQL_ESTADO_INVENTARIO = " ei.idEstadoInventario as eiidEstadoInventario,ei.descripcion as eidescripcion";
    
    /**
     * Source of the JDBC connection: each method prepares its own statements on
     * conf.getConexion().getConexion() and closes them, while the connection itself is never
     * closed in this class.
     */
    private final Configuracion conf;

    /**
     * Keeps the configuration only; nothing is queried until a method is called.
     */
    public InventarioController(Configuracion conf) {

        this.conf = conf;
    }

    /**
     * Lists the distinct count versions that have lines for the inventory, with GROUP BY acting as
     * a distinct. An inventory without lines, or a failed query, gives an empty list.
     */
    public List<Short> getVersiones(Integer idInventario) {
        List<Short> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT version FROM InventarioLinea WHERE idInventario=? GROUP BY version")) {
            st.setInt(1, idInventario);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rs.getShort("version"));
                }
            }
        } catch (SQLException e) {
            // A failed query is only printed, so callers cannot tell an error from an inventory
            // with no versions.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Builds a three-level tree of zone, street (calle) and section headers for one inventory
     * version, each holding line counts, finished and unfinished totals, worked seconds, distinct
     * users and a completion percentage, with the lines hanging from their section. It makes one
     * pass over the lines sorted by zone, street and section and keeps running counters for the
     * current zone, street and section. Those counters are reset only when a group is first seen,
     * so the ORDER BY is required: a group whose rows came back split would resume with another
     * group's counter values and have them written into its header.
     */
    public List<LineasInventario> getCabecerasInventarioByZona(Integer idInventario, Short version) {
        List<LineasInventario> l = new ArrayList<>();
        // Running counters for the current zone, street and section; the setters near the end of
        // the loop copy them into the headers after every row, so each header ends up with the
        // values left by its last row.
        int finalizado = 0, finalizadoCalle = 0, finalizadoSeccion = 0, noFinalizado = 0, noFinalizadoCalle = 0, noFinalizadoSeccion = 0;
        // Totals are double, so the percentage divisions below are floating point; each total is
        // incremented before it is divided by, so it is at least 1 there and never zero.
        double total = 0, totalCalle = 0, totalSeccion = 0;
        long seg = 0, segCalle = 0, segSeccion = 0;
        // Distinct user ids per level, one set for users who finished a line and one for users
        // with a line started but not finished; List.indexOf on boxed Integer compares by value,
        // so each id is added once per list.
        List<Integer> usuariosZona = new ArrayList<>();
        List<Integer> usuariosCalle = new ArrayList<>();
        List<Integer> usuariosSeccion = new ArrayList<>();
        List<Integer> usuariosActivosZona = new ArrayList<>();
        List<Integer> usuariosActivosCalle = new ArrayList<>();
        List<Integer> usuariosActivosSeccion = new ArrayList<>();
        // select * puts the InventarioLinea columns first, and under JDBC a lookup by a label
        // shared by several columns returns the first one, so unprefixed names such as version or
        // idUsuario read the line's own values; the inv and ei aliases keep the inventory and
        // state columns reachable for rellenaInventario.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select *, \n"
                + SQL_INVENTARIO + ",\n"
                + SQL_ESTADO_INVENTARIO + ",\n"
                + "pe.nombre,pe.apellidos, u.username, a.descripcion as descripcionArticulo \n"
                + "from InventarioLinea inl \n"
                + "left join Inventario inv on inv.idInventario=inl.idInventario \n"
                + "left join EstadoInventario ei on ei.idEstadoInventario=inv.idEstadoInventario \n"
                + "left join Usuario u on u.idUsuario=inl.idUsuario \n"
                + "left join Persona pe on pe.idPersona=u.idPersona \n"
                + "left join Articulo a on a.idArticulo=inl.idArticulo \n"
                + "where inl.idInventario=? and inl.version=? order by inl.idZona,inl.idCalle,inl.idSeccion")) {
            // The version is bound as a short, matching the Short parameter, so callers must pass
            // a non-null value or unboxing fails before the query runs.
            st.setInt(1, idInventario);
            st.setShort(2, version);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    LineasInventario cabecera = new LineasInventario();
                    // getInt gives 0 for a NULL column, so a line without a zone, street or
                    // section is grouped under 0.
                    int idZona = rs.getInt("idZona"), idCalle = rs.getInt("idCalle"), idSeccion = rs.getInt("idSeccion");
                    // *** ZONA ***
                    cabecera.setIdZona(idZona);
                    // The zone header is found through equals on a probe that only has its zone
                    // set; a miss means this row is the first of its zone.
                    int index = l.indexOf(cabecera);
                    // getInt returns 0 for a NULL user, so 0 below stands for a line with no user
                    // and is kept out of every user count.
                    Integer idUsuario = rs.getInt("idUsuario");
                    // A new zone also starts a new street and a new section, so the counters of
                    // all three levels are reset, not only the zone's.
                    if (index == -1) {
                        // Limpio las variables para no acumular información entre zonas.
                        usuariosZona.clear();
                        usuariosCalle.clear();
                        usuariosSeccion.clear();
                        usuariosActivosZona.clear();
                        usuariosActivosCalle.clear();
                        usuariosActivosSeccion.clear();
                        total = 0;
                        totalCalle = 0;
                        totalSeccion = 0;
                        finalizadoCalle = 0;
                        finalizadoSeccion = 0;
                        finalizado = 0;
                        noFinalizado = 0;
                        noFinalizadoCalle = 0;
                        noFinalizadoSeccion = 0;
                        seg = 0;
                        segCalle = 0;
                        segSeccion = 0;
                        // The probe itself becomes the zone header and receives the totals from
                        // here on.
                        l.add(cabecera);
                    } else {
                        cabecera = l.get(index);
                    }

                    //*** CALLE ***                   
                    LineasInventarioCalle cabeceraCalle = new LineasInventarioCalle(idZona, idCalle);
                    // Streets are searched only inside the current zone's header, so the same
                    // street number in two zones gives two separate headers; a new street resets
                    // the street and section counters but leaves the zone's running.
                    int index2 = cabecera.getLineasInventarioCalle().indexOf(cabeceraCalle);
                    if (index2 == -1) {
                        // Limpio las variables para no acumular información entre calles.
                        usuariosCalle.clear();
                        usuariosSeccion.clear();
                        usuariosActivosCalle.clear();
                        usuariosActivosSeccion.clear();
                        segCalle = 0;
                        segSeccion = 0;
                        totalCalle = 0;
                        totalSeccion = 0;
                        finalizadoCalle = 0;
                        finalizadoSeccion = 0;
                        noFinalizadoCalle = 0;
                        noFinalizadoSeccion = 0;
                        cabecera.getLineasInventarioCalle().add(cabeceraCalle);
                    } else {
                        cabeceraCalle = cabecera.getLineasInventarioCalle().get(index2);
                    }

                    //*** SECCION ***                   
                    LineasInventarioCalleSeccion cabeceraCalleSeccion = new LineasInventarioCalleSeccion(idZona, idCalle, idSeccion);
                    // Sections are likewise searched inside the current street, and a new one
                    // resets only the section counters.
                    int index3 = cabeceraCalle.getLineasInventarioCalleSeccion().indexOf(cabeceraCalleSeccion);
                    if (index3 == -1) {
                        // Limpio las variables para no acumular información entre secciones.
                        usuariosSeccion.clear();
                        usuariosActivosSeccion.clear();
                        segSeccion = 0;
                        totalSeccion = 0;
                        finalizadoSeccion = 0;
                        noFinalizadoSeccion = 0;
                        cabeceraCalle.getLineasInventarioCalleSeccion().add(cabeceraCalleSeccion);
                    } else {
                        cabeceraCalleSeccion = cabeceraCalle.getLineasInventarioCalleSeccion().get(index3);
                    }

                    //*** ZONA T. TRABAJO ***              
                    InventarioLinea il = new InventarioLinea();
                    // Fills the line from the unprefixed line columns, plus its nested inventory
                    // and state from the inv and ei labels.
                    il = rellenaInventarioLinea(rs, "");
                    // Short location text: level followed by hole, plus "/" and the sub-hole when
                    // one is set; level 2, hole "A", sub-hole "B" gives "2A/B", and without a
                    // sub-hole "2A".
                    String ubi = String.valueOf(il.getIdNivel()) + il.getIdHueco();
                    if (il.getIdSubHueco() != null && !il.getIdSubHueco().isEmpty()) {
                        ubi += "/" + il.getIdSubHueco();
                    }
                    il.setUbicacion(ubi);
                    // A line whose article has no Articulo row gets an empty description, so its
                    // label is the article id followed by a space.
                    String descripcionArticulo = rs.getString("descripcionArticulo");
                    if (descripcionArticulo == null) {
                        descripcionArticulo = "";
                    }
                    il.setArticulo(il.getIdArticulo() + " " + descripcionArticulo);
                    String nombre = rs.getString("nombre");
                    String apellidos = rs.getString("apellidos");
                    String username = rs.getString("username");
                    // Display name is first name plus surnames, replaced by the username only when
                    // both of them are null or empty.
                    il.setNombre(nombre + " " + apellidos);
                    if ((nombre == null || nombre.isEmpty()) && (apellidos == null || apellidos.isEmpty())) {
                        il.setNombre(username);
                    }
                    // Only a line with both a start and an end time counts as finished; its
                    // duration is taken in whole seconds, so start 10:00:00 and end 10:02:30 give
                    // 150, which is added to the zone, street and section totals.
                    if (il.getFechaInicio() != null && il.getFechaFin() != null) {
                        long tiempoLinea = (il.getFechaFin().getTime() - il.getFechaInicio().getTime()) / 1000;
                        // RendimientoController.sec_to_time turns the seconds into the display
                        // form stored on the line; the headers get the same conversion of their
                        // summed seconds.
                        il.setTiempoLinea(RendimientoController.sec_to_time(tiempoLinea));
                        seg += tiempoLinea;         // segundos zona
                        segCalle += tiempoLinea;    // segundos calle
                        segSeccion += tiempoLinea;  // segundos seccion

                        finalizado++;           // finalizado zona
                        finalizadoCalle++;      // finalizado calle
                        finalizadoSeccion++;    // finalizado seccion  

                        // Finishing users are collected only for finished lines, and only when the
                        // line has a user.
                        if (idUsuario != 0) {
                            int indexUsuariosZona = usuariosZona.indexOf(idUsuario);    // posición usuariosZona
                            if (indexUsuariosZona == -1) {
                                usuariosZona.add(idUsuario);
                            }
                            int indexUsuariosCalle = usuariosCalle.indexOf(idUsuario);  // posición usuariosCalle
                            if (indexUsuariosCalle == -1) {
                                usuariosCalle.add(idUsuario);
                            }
                            int indexUsuariosSeccion = usuariosSeccion.indexOf(idUsuario);  // posición usuariosSeccion
                            if (indexUsuariosSeccion == -1) {
                                usuariosSeccion.add(idUsuario);
                            }
                        }
                    } else {                                    // no finalizado
                        // Any line lacking either time counts as unfinished here, including one
                        // never started.
                        noFinalizado++;                         // no finalizado zona 
                        noFinalizadoCalle++;                    // no finalizado calle  
                        noFinalizadoSeccion++;                  // no finalizado seccion
                    }
                    // A line started but not ended marks its user as active at every level; the
                    // same line was already counted as unfinished above, so active users and
                    // unfinished lines overlap.
                    if (il.getFechaInicio() != null && il.getFechaFin() == null) {
                        if (idUsuario != 0) {
                            int indexUsuariosZonaAct = usuariosActivosZona.indexOf(idUsuario);  // posición usuariosZonaAct
                            if (indexUsuariosZonaAct == -1) {
                                usuariosActivosZona.add(idUsuario);
                            }
                            int indexUsuariosCalleAct = usuariosActivosCalle.indexOf(idUsuario);  // posición usuariosCalleAct
                            if (indexUsuariosCalleAct == -1) {
                                usuariosActivosCalle.add(idUsuario);
                            }
                            int indexUsuariosSeccionAct = usuariosActivosSeccion.indexOf(idUsuario);  // posición usuariosSeccionAct
                            if (indexUsuariosSeccionAct == -1) {
                                usuariosActivosSeccion.add(idUsuario);
                            }
                        }
                    }
                    // Every row counts toward the totals whether finished or not, so at each level
                    // the total equals finished plus unfinished.
                    total++;                // total zona
                    totalCalle++;           // total calle
                    totalSeccion++;         // total seccion

                    // Headers are rewritten after every row with the current running values, so
                    // the figures of a header are final only once the last row of its group has
                    // been read.
                    cabeceraCalle.setNumUsuarios(usuariosCalle.size());
                    cabeceraCalle.setNumUsuariosActivos(usuariosActivosCalle.size());
                    cabeceraCalle.setSegundosCalle(segCalle);
                    cabeceraCalle.setTiempoCalle(RendimientoController.sec_to_time(segCalle));
                    cabeceraCalle.setFinalizadoCalle(finalizadoCalle);
                    cabeceraCalle.setNoFinalizadoCalle(noFinalizadoCalle);
                    cabeceraCalle.setTotalCalle(totalCalle);
                    // Completion percentage as a double: 3 finished out of 4 lines gives 3 * 100 /
                    // 4.0 = 75.0.
                    cabeceraCalle.setPorcFinalizadoCalle(finalizadoCalle * 100 / totalCalle);

                    cabeceraCalleSeccion.setNumUsuarios(usuariosSeccion.size());
                    cabeceraCalleSeccion.setNumUsuariosActivos(usuariosActivosSeccion.size());
                    cabeceraCalleSeccion.setSegundosSeccion(segSeccion);
                    cabeceraCalleSeccion.setTiempoSeccion(RendimientoController.sec_to_time(segSeccion));
                    cabeceraCalleSeccion.setFinalizadoSeccion(finalizadoSeccion);
                    cabeceraCalleSeccion.setNoFinalizadoSeccion(noFinalizadoSeccion);
                    cabeceraCalleSeccion.setTotalSeccion(totalSeccion);
                    cabeceraCalleSeccion.setPorcFinalizadoSeccion(finalizadoSeccion * 100 / totalSeccion);

                    // The zone's user counts are the sizes of the zone lists, which are only
                    // cleared when a new zone starts.
                    cabecera.setNumUsuarios(usuariosZona.size());
                    cabecera.setNumUsuariosActivos(usuariosActivosZona.size());
                    cabecera.setTotal(total);
                    cabecera.setSegundos(seg);
                    cabecera.setTiempo(RendimientoController.sec_to_time(seg));
                    cabecera.setFinalizado(finalizado);
                    cabecera.setNoFinalizado(noFinalizado);
                    // PorcFinalizado and FinalizadoZona receive the same percentage.
                    cabecera.setPorcFinalizado(finalizado * 100 / total);
                    cabecera.setFinalizadoZona(finalizado * 100 / total);
                    // The line is attached to its section, so the returned zones carry the full
                    // detail as well as the totals.
                    cabeceraCalleSeccion.getLineasInventario().add(il);

                }
            }
        } catch (SQLException e) {
            // On a database error the zones built before the failure are returned, with totals
            // covering only the rows read until then.
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Counts the lines of one inventory version; the count is read as a double and stays 0 if the
     * query fails.
     */
    public double getTotalInventario(Integer idInventario, Short version) {
        double total = 0;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select count(*) as total \n"
                + "from InventarioLinea \n"
                + "where idInventario=? and version=?")) {
            st.setInt(1, idInventario);
            st.setShort(2, version);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getDouble("total");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return total;
    }

    /**
     * Loads one inventory with its state; when no row matches or the query fails, the Inventario
     * built by the no-argument constructor is returned instead of null.
     */
    public Inventario getInventario(Integer idInventario) {
        Inventario l = new Inventario();
        // rellenaInventario is called with an empty prefix, so it reads the plain Inventario
        // columns from inv.*, while its state comes from the ei-prefixed labels added here.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select *, \n"
                + SQL_ESTADO_INVENTARIO + " \n"
                + "from Inventario inv \n"
                + "left join EstadoInventario ei on ei.idEstadoInventario=inv.idEstadoInventario \n"
                + "where inv.idInventario=?")) {
            st.setInt(1, idInventario);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    l = rellenaInventario(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Loads every inventory with its state, unfiltered and in whatever order the database returns
     * them.
     */
    public List<Inventario> getInventarios() {
        List<Inventario> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select *, \n"
                + SQL_ESTADO_INVENTARIO + " \n"
                + "from Inventario inv \n"
                + "left join EstadoInventario ei on ei.idEstadoInventario=inv.idEstadoInventario ")) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rellenaInventario(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists inventories of one centre and warehouse that are in state 0 or 1 and have no
     * ColaTrabajo row of work type 6. Optional filters narrow the list: the date bounds and the
     * list of creating-user ids are bound as parameters, while the centre, warehouse, type,
     * location type and version go into the SQL text as numbers. A type or location type of -1 or
     * below skips that filter, and a version of 0 or below skips the version filter.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Inventario> getInventariosAñadirColas(int idCentro, int idAlmacen, String fechaInicio, String fechaFin, int idTipoInventario, int idTipoUbicacion, int version, String usuarios) {
        List<es.landezo.ittws.controllers.entities.custom.Inventario> l = new ArrayList<>();
        // Valores de los filtros de fecha y usuarios, se pasan como parámetros de la consulta
        List<Object> parametros = new ArrayList<>();
        // prioridad, nombreColaTrabajo, idCola, seleccion and quitarSeleccion are constant
        // columns, so every row comes back with priority 0 and an empty queue name; creator names
        // fall back to the username when first name and surnames are blank.
        String sql = "SELECT I.idInventario, I.descripcion, I.idCentro, concat_ws('.', C.idCentro, C.nombre) AS centro, I.idAlmacen, \n"
                + "concat_ws('.', CA.idAlmacen, CA.nombre) AS almacen, 'M.P.' as serie_numero, I.fechaCreacion, I.idUsuarioCreacion, \n"
                + "if( trim(concat_ws(' ', PE.nombre, PE.apellidos)) = '', username, trim(concat_ws(' ', PE.nombre, PE.apellidos))) as usuarioCreacion, \n"
                + "ID.idtipoInventario, TI.descripcion as tipoInventario, I.idInventarioTipoUbicacion AS idTipoUbicacion, TU.descripcion as tipoUbicacion, I.version, \n"
                + "0 AS prioridad, '' AS nombreColaTrabajo, 0 AS idCola, 0 AS seleccion, 0 AS quitarSeleccion \n"
                + "FROM Inventario I \n"
                + "LEFT JOIN InventarioDetalle ID ON ID.idInventario = I.idInventario and ID.version = I.version \n"
                + "LEFT JOIN (SELECT idTrabajo FROM ColaTrabajo WHERE idTipoTrabajo = 6) TMP ON TMP.idTrabajo = I.idInventario \n"
                + "LEFT JOIN TipoInventario TI on TI.idTipoInventario = ID.idTipoInventario \n"
                + "LEFT JOIN InventarioTipoUbicacion TU on TU.idInventarioTipoUbicacion = I.idInventarioTipoUbicacion \n"
                + "LEFT JOIN Usuario U ON I.idUsuarioCreacion = U.idUsuario \n"
                + "LEFT JOIN Persona PE on PE.idPersona = U.idPersona \n"
                + "LEFT JOIN Centro C ON C.idCentro = I.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = I.idCentro AND CA.idAlmacen = I.idAlmacen \n"
                + "WHERE I.idEstadoInventario IN (0,1) \n"
                + "AND I.idCentro = " + idCentro + "\n"
                + "AND I.idAlmacen = " + idAlmacen + "\n"
                + "AND TMP.idTrabajo is null";
        // Both bounds compare against date(fechaCreacion), so they are inclusive whole days; a
        // null or empty string leaves that side open.
        if (fechaInicio != null && !fechaInicio.isEmpty()) {
            sql += " and date(I.fechaCreacion) >= ? ";
            parametros.add(fechaInicio);
        }
        if (fechaFin != null && !fechaFin.isEmpty()) {
            sql += " and date(I.fechaCreacion) <= ? ";
            parametros.add(fechaFin);
        }
        // Type and location type filters are appended only after the date placeholders, which is
        // fine because they add no parameters.
        if (idTipoInventario > -1) {
            sql += " AND ID.idtipoInventario = " + idTipoInventario;
        }
        if (idTipoUbicacion > -1) {
            sql += " AND I.idInventarioTipoUbicacion = " + idTipoUbicacion;
        }
        if (version > 0) {
            sql += " AND I.version = " + version;
        }
        // The user filter accepts forms such as "3,7", "(3,7)" or "('3','7')"; each id becomes its
        // own placeholder, so two ids give "IN (?,?)" and two Integer parameters after any date
        // values.
        if (usuarios != null && !usuarios.isEmpty()) {
            List<Integer> idsUsuario;
            try {
                idsUsuario = parseaListaIds(usuarios);
            } catch (NumberFormatException e) {
                System.out.println(e.getMessage());
                // An id that is not a whole number makes the method return an empty list without
                // running the query.
                return l;
            }
            StringBuilder marcas = new StringBuilder();
            for (Integer id : idsUsuario) {
                if (marcas.length() > 0) {
                    marcas.append(",");
                }
                marcas.append("?");
                parametros.add(id);
            }
            sql += " AND I.idUsuarioCreacion IN (" + marcas + ") ";
        }
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            for (int p = 0; p < parametros.size(); p++) {
                // setObject lets the driver pick the SQL type from the Java value: String for the
                // dates and Integer for the user ids.
                st.setObject(p + 1, parametros.get(p));
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Only some of the selected columns are copied; the constant idCola and
                    // selection columns are not read.
                    es.landezo.ittws.controllers.entities.custom.Inventario i = new es.landezo.ittws.controllers.entities.custom.Inventario();
                    i.setIdInventario(rs.getInt("idInventario"));
                    i.setIdCentro(rs.getInt("idCentro"));
                    i.setDescripcion(rs.getString("descripcion"));
                    i.setIdAlmacen(rs.getInt("idAlmacen"));
                    i.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    i.setVersion(rs.getShort("version"));
                    i.setPrioridad(rs.getInt("prioridad"));
                    i.setUsuarioCreacion(rs.getString("usuarioCreacion"));
                    i.setTipoInventario(rs.getString("tipoInventario"));
                    i.setTipoUbicacion(rs.getString("tipoUbicacion"));
                    i.setColaTrabajoAsignada(rs.getString("nombreColaTrabajo"));
                    l.add(i);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Turns a comma-separated id list into integers. Parentheses around the whole list and single
     * quotes around an item are removed, and spaces are trimmed, so "( '3', 7 )" becomes [3, 7].
     * An empty item, as in "3,,7" or in the empty list "()", makes Integer.valueOf throw
     * NumberFormatException, which getInventariosAñadirColas catches.
     */
    private static List<Integer> parseaListaIds(String lista) {
        String s = lista.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        List<Integer> ids = new ArrayList<>();
        for (String parte : s.split(",")) {
            String valor = parte.trim();
            // The length check keeps a lone quote, which both starts and ends with "'", from being
            // cut with an invalid substring range.
            if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
                valor = valor.substring(1, valor.length() - 1).trim();
            }
            ids.add(Integer.valueOf(valor));
        }
        return ids;
    }

    /**
     * Adds the inventory to a work queue as one ColaTrabajo row, taking the queue id, priority and
     * multi-user flag from the inventory, with order 0, no assigned user, and null assignment,
     * start and end dates. The creation time is read once from the clock before the insert.
     * Failures are not thrown: their message goes into the returned Respuesta, which otherwise
     * stays as its constructor left it.
     */
    public Respuesta insertInventarioEnCola(es.landezo.ittws.controllers.entities.custom.Inventario inventario, int idUsuario, int idCentro) {
        String funcion = this.getClass().getName() + ".insertInventarioEnCola";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        Calendar c = Calendar.getInstance();
        // Local application time, not the database's now() used by the close and reopen updates.
        Timestamp timestamp = new java.sql.Timestamp(c.getTimeInMillis());
        try {
            // INVENTARIO
            st = conf.getConexion().getConexion().prepareStatement("INSERT INTO ColaTrabajo (idCola, idTrabajo, idTipoTrabajo, descripcion, prioridad, ordenEnCola, idUsuarioAsignado, fechaAsignacion, fechaInicioTrabajo, fechaFinTrabajo, fechaCreacion, idUsuario, multiUsuario, idCentro) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            st.setInt(1, inventario.getIdCola()); //idCola
            st.setInt(2, inventario.getIdInventario()); // idTrabajo 
            st.setInt(3, 6); //idTipoTrabajo, 6 = Inventario 
            // The queued row gets an empty description.
            st.setString(4, "");
            st.setInt(5, inventario.getPrioridad()); //prioridad
            st.setInt(6, 0); //ordenEnCola
            st.setInt(7, 0); //idUsuarioAsignado
            st.setNull(8, Types.NULL); //fechaAsignacion    
            st.setNull(9, Types.NULL); //fechaInicioTrabajo 
            st.setNull(10, Types.NULL); //fechaFinTrabajo
            st.setTimestamp(11, timestamp);
            st.setInt(12, idUsuario);
            // The multi-user flag is stored as the integer 1 or 0.
            if (inventario.getMultiusuario()) {
                st.setInt(13, 1);
            } else {
                st.setInt(13, 0);
            }
            st.setInt(14, idCentro); //idCentro
            st.executeUpdate();
            st.close();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": Error al insertar el inventario.\n" + e.getMessage());
            System.out.println(funcion + ": Error al insertar el inventario.\n" + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + " -> " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Loads the detail sheet of one inventory: its own columns through I.*, the centre and
     * warehouse names, the state text, and the start and end dates with user names from the
     * InventarioDetalle row of the requested version. Because the version sits in the join
     * condition, a version with no detail row still returns the inventory, with null dates and
     * names and 0 as idTipoInventario.
     */
    public es.landezo.ittws.controllers.entities.custom.Inventario getInventarioFicha(int idInventario, int version) {
        es.landezo.ittws.controllers.entities.custom.Inventario i = new es.landezo.ittws.controllers.entities.custom.Inventario();
        // Each user name is first name and surnames joined by a space, or the username when that
        // text is blank; concat_ws skips NULL parts, so a person with only a first name yields
        // just that name.
        String sql = "SELECT  I.*, C.nombre as nombreCentro, CA.nombre as nombreAlmacen, EI.descripcion as estado, \n"
                + "if(trim(concat_ws(' ', P3.nombre, P3.apellidos)) = '', U3.username, trim(concat_ws(' ', P3.nombre, P3.apellidos))) as nombre_idUsuarioEstadoModificado, \n"
                + "ifnull(ID.idTipoInventario, 0) as idTipoInventario, 3 as versionMostrar ,\n"
                + "ID.FechaInicio,\n"
                + "if(trim(concat_ws(' ', P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as nombre_idUsuarioInicio, \n"
                + "ID.FechaFin, \n"
                + "if(trim(concat_ws(' ', P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as nombre_idUsuarioFin \n"
                + "FROM Inventario I \n"
                + "LEFT JOIN InventarioDetalle ID ON ID.idInventario = I.idInventario AND \n"
                + "ID.version = " + version + "\n"
                + "LEFT JOIN Usuario U1 ON U1.idUsuario = ID.idUsuarioInicio \n"
                + "LEFT JOIN Persona P1 ON P1.idPersona = U1.idPersona \n"
                + "LEFT JOIN Usuario U2 ON U2.idUsuario = ID.idUsuarioFin \n"
                + "LEFT JOIN Persona P2 ON P2.idPersona = U2.idPersona \n"
                + "LEFT JOIN EstadoInventario EI ON I.idEstadoInventario = EI.idEstadoInventario \n"
                + "LEFT JOIN Usuario U3 ON U3.idUsuario = I.idUsuarioEstadoModificado \n"
                + "LEFT JOIN Persona P3 ON P3.idPersona = U3.idPersona \n"
                + "LEFT JOIN Centro C ON C.idCentro = I.idCentro \n"
                + "LEFT JOIN CentroAlmacen CA ON CA.idCentro = I.idCentro AND \n"
                + "CA.idAlmacen = I.idAlmacen \n"
                + "WHERE I.idInventario = " + idInventario;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                // With no matching inventory the empty object from the constructor is returned
                // unchanged.
                if (rs.next()) {
                    i.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    i.setIdInventario(rs.getInt("idInventario"));
                    // version comes from I.*, the inventory's current version, not the requested
                    // one, which only selects the detail row.
                    i.setVersion(rs.getShort("version"));
                    i.setCiego(rs.getInt("Ciego"));
                    i.setDescripcion(rs.getString("descripcion"));
                    i.setIdTipoInventario(rs.getInt("idTipoInventario"));
                    i.setIdInventarioTipoUbicacion(rs.getInt("idInventarioTipoUbicacion"));
                    // The state is built from its id and then given the joined description, so an
                    // id with no EstadoInventario row keeps a null description.
                    i.setIdEstadoInventario(new EstadoInventario(rs.getInt("idEstadoInventario")));
                    i.getIdEstadoInventario().setDescripcion(rs.getString("estado"));
                    i.setIdAlmacen(rs.getInt("idAlmacen"));
                    i.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    i.setIdCentro(rs.getInt("idCentro"));
                    i.setNombreCentro(rs.getString("nombreCentro"));
                    i.setFechaEstadoModificado(rs.getTimestamp("fechaEstadoModificado"));
                    i.setIdUsuarioEstadoModificado(rs.getInt("idUsuarioEstadoModificado"));
                    i.setNombreUsuarioEstadoModificado(rs.getString("nombre_idUsuarioEstadoModificado"));
                    // The detail row's FechaFin is exposed as the closing date and FechaInicio as
                    // the start date.
                    i.setFechaCierre(rs.getTimestamp("FechaFin"));
                    i.setNombreUsuarioCierre(rs.getString("nombre_idUsuarioFin"));
                    i.setFechaInicio(rs.getTimestamp("FechaInicio"));
                    i.setNombreUsuarioInicio(rs.getString("nombre_idUsuarioInicio"));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return i;
    }

    /**
     * Same kind of sheet, but the detail row, the inventory type and its description come from the
     * inventory's current version rather than a requested one, and the creator's name is included;
     * all four user names fall back to the username when first name and surnames are blank.
     */
    public es.landezo.ittws.controllers.entities.custom.Inventario getInventarioFichaVersion(int idInventario) {
        es.landezo.ittws.controllers.entities.custom.Inventario i = new es.landezo.ittws.controllers.entities.custom.Inventario();
        String sql = "SELECT I.idInventario, I.idEstadoInventario, I.idCentro, I.idAlmacen, I.fechacreacion, ID.fechaInicio, ID.fechaFin, I.fechaEstadoModificado, \n"
                + "EI.descripcion as estado,CA.idAlmacen,CA.nombre as nombreAlmacen,C.idCentro,C.nombre as nombreCentro, I.version, \n"
                + "ID.idTipoInventario, TI.descripcion as tipoInventario, \n"
                + "if( trim(concat_ws(' ', PC.nombre, PC.apellidos)) = '',UC.username , trim(concat_ws(' ', PC.nombre, PC.apellidos))) as usuariocreacion, \n"
                + "if( trim(concat_ws(' ', PI.nombre, PI.apellidos)) = '',UI.username , trim(concat_ws(' ', PI.nombre, PI.apellidos))) as usuarioinicio, \n"
                + "if( trim(concat_ws(' ', PF.nombre, PF.apellidos)) = '',UF.username , trim(concat_ws(' ', PF.nombre, PF.apellidos))) as usuariofin, \n"
                + "if( trim(concat_ws(' ', PM.nombre, PM.apellidos)) = '',UM.username , trim(concat_ws(' ', PM.nombre, PM.apellidos))) as usuariomodificado \n"
                + "FROM Inventario I  \n"
                + "LEFT  JOIN InventarioDetalle ID on I.idInventario = ID.idinventario and I.version = ID.version \n"
                + "LEFT JOIN EstadoInventario EI on EI.idEstadoInventario = I.idEstadoInventario \n"
                + "LEFT JOIN TipoInventario TI ON TI.idTipoInventario = ID.idTipoInventario \n"
                + "LEFT JOIN CentroAlmacen CA on CA.idCentro = I.idCentro and CA.idAlmacen = I.idAlmacen \n"
                + "LEFT JOIN Centro C on C.idCentro = I.idCentro  \n"
                + "LEFT JOIN Usuario UC on UC.idUsuario = I.idUsuarioCreacion \n"
                + "LEFT JOIN Persona PC on PC.idPersona =  UC.idPersona \n"
                + "LEFT JOIN Usuario UI on UI.idUsuario = ID.idUsuarioInicio \n"
                + "LEFT JOIN Persona PI on PI.idPersona =  UI.idPersona \n"
                + "LEFT JOIN Usuario UF on UF.idUsuario = ID.idUsuarioFin \n"
                + "LEFT JOIN Persona PF on PF.idPersona =  UF.idPersona \n"
                + "LEFT JOIN Usuario UM on UM.idUsuario = I.idUsuarioEstadoModificado \n"
                + "LEFT JOIN Persona PM on PM.idPersona =  UM.idPersona \n"
                + "WHERE I.idInventario = " + idInventario;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    i.setIdInventario(rs.getInt("idInventario"));
                    i.setVersion(rs.getShort("version"));
                    i.setIdEstadoInventario(new EstadoInventario(rs.getInt("idEstadoInventario")));
                    i.getIdEstadoInventario().setDescripcion(rs.getString("estado"));
                    i.setIdCentro(rs.getInt("idCentro"));
                    i.setIdAlmacen(rs.getInt("idAlmacen"));
                    i.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    i.setFechaInicio(rs.getTimestamp("fechaInicio"));
                    i.setFechaCierre(rs.getTimestamp("fechaFin"));
                    i.setFechaEstadoModificado(rs.getTimestamp("fechaEstadoModificado"));
                    i.setNombreAlmacen(rs.getString("nombreAlmacen"));
                    i.setNombreCentro(rs.getString("nombreCentro"));
                    // getInt gives 0 when there is no detail row for the current version, so no
                    // type reads as type 0.
                    i.setIdTipoInventario(rs.getInt("idTipoInventario"));
                    i.setNombreTipoInventario(rs.getString("tipoInventario"));
                    i.setUsuarioCreacion(rs.getString("usuariocreacion"));
                    i.setNombreUsuarioInicio(rs.getString("usuarioinicio"));
                    i.setNombreUsuarioCierre(rs.getString("usuariofin"));
                    i.setNombreUsuarioEstadoModificado(rs.getString("usuariomodificado"));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }        
        return i;
    }

    /**
     * Builds per-article, per-lot totals for count round 1, 2 or 3. The caller passes the row
     * query of each round as SQL text, embedded here as a subquery; rounds 2 and 3 inner-join the
     * later rounds to round 1 on centre, warehouse, zone, street, section, level, hole, sub-hole
     * and article, so only locations present in every joined round take part. The current round
     * fills recuento, diferencia and stock, and earlier rounds fill the Ant1 and Ant2 fields.
     */
    public List<ArticuloInventario> getArticulosInventario(int idInventario, int version, String sqlInventario1, String sqlInventario2, String sqlInventario3) {
        List<ArticuloInventario> l = new ArrayList<>();
        String sql = "";
        PreparedStatement st = null;
        try {
            sql += "SELECT TMP.idInventario,TMP.version,A.idArticulo,A.idTercero,A.idArticuloClasificacion,A.idMarca,\n"
                    + "A.idFamilia,TMP.Lote,TMP.fechaCaducidad,A.referencia as referencia,0 as seleccion,\n"
                    + "A.descripcion as descripcion,A.codigo_barras, \n";
            // Round 1 reads every figure from TMP. stock is recuento minus diferencia and porc_dif
            // is recuento as a percentage of stock minus 100: recuento 12 with diferencia 2 gives
            // stock 10 and porc_dif 20, and zero stock gives 0. porclin is the share of lines with
            // a nonzero difference, so 1 of 4 gives 25.
            if (version == 1) {
                sql += "sum(TMP.stock_inicial)as stock_inicial,sum(TMP.diferencia) as diferencia_unidad, count(*) as num_ubicaciones, \n"
                        + "sum(if(TMP.diferencia = 0, 0, 1)) as numDiferencia,sum(TMP.recuento) as recuento, \n"
                        + "if(sum(if(TMP.diferencia = 0, 0, 1))=0,0,1) as articulosDiferencia, \n"
                        + "count(distinct(TMP.idUsuario)) as numUsuario,sum(TMP.recuento)- sum(TMP.diferencia) as stock, \n"
                        + "if(sum(TMP.recuento)- sum(TMP.diferencia) =  0,0, (sum(TMP.recuento) * 100 / (sum(TMP.recuento)- sum(TMP.diferencia))) - 100) as porc_dif, \n"
                        + "if(count(*) = 0,0,sum(if(TMP.diferencia = 0, 0, 1))* 100/count(*)) as porclin, \n"
                        + "count(distinct(concat(TMP.idCentro,' ',TMP.idAlmacen, ' ',TMP.idZona, \n"
                        + "TMP.idCalle,' ', TMP.idSeccion,' ',TMP.idNivel,' ', \n"
                        + "TMP.idHueco,' ',TMP.idSubHueco)))as numUbicaciones  \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n";
            } else if (version == 2) {
                // Round 2 takes the current figures from TMPV2 and keeps round 1's sums from TMP
                // as the Ant1 columns; stock_inicial still comes from round 1.
                sql += "sum(TMP.stock_inicial)as stock_inicial,sum(TMPV2.diferencia) as diferencia_unidad, count(*) as num_ubicaciones, \n"
                        + "sum(if(TMPV2.diferencia = 0, 0, 1)) as numDiferencia,sum(TMPV2.recuento) as recuento,\n"
                        + "if(sum(if(TMPV2.diferencia = 0, 0, 1))=0,0,1) as articulosDiferencia,\n"
                        + "count(distinct(TMPV2.idUsuario)) as numUsuario,sum(TMPV2.recuento)- sum(TMPV2.diferencia) as stock, \n"
                        + "if(sum(TMPV2.recuento)- sum(TMPV2.diferencia) =  0,0, (sum(TMPV2.recuento) * 100 / (sum(TMPV2.recuento)- sum(TMPV2.diferencia))) - 100) as porc_dif, \n "
                        + "if(sum(TMP.recuento)- sum(TMP.diferencia) =  0,0, (sum(TMP.recuento) * 100 / (sum(TMP.recuento)- sum(TMP.diferencia))) - 100) as porc_dif_ant1, \n"
                        + "if(count(*) = 0,0,sum(if(TMPV2.diferencia = 0, 0, 1))* 100/count(*)) as porclin, \n"
                        + "sum(TMP.diferencia) as diferenciaAnt1,sum(TMP.recuento) as recuentoAnt1, \n"
                        + "sum(TMP.recuento)- sum(TMP.diferencia) as stockAnt1 \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario2 + ") TMPV2 on TMP.idCentro = TMPV2.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV2.idAlmacen AND \n"
                        + "TMP.idZona = TMPV2.idZona AND \n"
                        + "TMP.idCalle = TMPV2.idCalle AND \n"
                        + "TMP.idSeccion = TMPV2.idSeccion AND \n"
                        + "TMP.idNivel = TMPV2.idNivel AND \n"
                        + " TMP.idHueco = TMPV2.idHueco AND  \n"
                        + "TMP.idSubhueco = TMPV2.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV2.idArticulo \n";
            } else if (version == 3) {
                // Round 3 takes the current figures from TMPV3, round 1's sums as Ant1 and round
                // 2's sums as Ant2.
                sql += "sum(TMP.stock_inicial)as stock_inicial,sum(TMPV3.diferencia) as diferencia_unidad, count(*) as num_ubicaciones, \n"
                        + "sum(if(TMPV3.diferencia = 0, 0, 1)) as numDiferencia,sum(TMPV3.recuento) as recuento,\n"
                        + "if(sum(if(TMPV3.diferencia = 0, 0, 1))=0,0,1) as articulosDiferencia,\n"
                        + "count(distinct(TMPV3.idUsuario)) as numUsuario,sum(TMPV3.recuento)- sum(TMPV3.diferencia) as stock, \n"
                        + "if(sum(TMPV3.recuento)- sum(TMPV3.diferencia) =  0,0, (sum(TMPV3.recuento) * 100 / (sum(TMPV3.recuento)- sum(TMPV3.diferencia))) - 100) as porc_dif, \n"
                        + "if(count(*) = 0,0,sum(if(TMPV3.diferencia = 0, 0, 1))* 100/count(*)) as porclin, \n"
                        + "sum(TMP.diferencia) as diferenciaAnt1,sum(TMP.recuento) as recuentoAnt1,  \n"
                        + "sum(TMP.recuento)- sum(TMP.diferencia) as stockAnt1,  \n"
                        + "sum(TMPV2.diferencia) as diferenciaAnt2,sum(TMPV2.recuento) as recuentoAnt2,  \n"
                        + "sum(TMPV2.recuento)- sum(TMPV2.diferencia) as stockAnt2  \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario2 + ") TMPV2 on TMP.idCentro = TMPV2.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV2.idAlmacen AND \n"
                        + "TMP.idZona = TMPV2.idZona AND \n"
                        + "TMP.idCalle = TMPV2.idCalle AND \n"
                        + "TMP.idSeccion = TMPV2.idSeccion AND \n"
                        + "TMP.idNivel = TMPV2.idNivel AND \n"
                        + " TMP.idHueco = TMPV2.idHueco AND  \n"
                        + "TMP.idSubhueco = TMPV2.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV2.idArticulo \n"
                        + "INNER JOIN (" + sqlInventario3 + ") TMPV3 on TMP.idCentro = TMPV3.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV3.idAlmacen AND \n"
                        + "TMP.idZona = TMPV3.idZona AND \n"
                        + "TMP.idCalle = TMPV3.idCalle AND \n"
                        + "TMP.idSeccion = TMPV3.idSeccion AND \n"
                        + "TMP.idNivel = TMPV3.idNivel AND \n"
                        + "TMP.idHueco = TMPV3.idHueco AND \n"
                        + "TMP.idSubHueco = TMPV3.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV3.idArticulo ";
            }
            // Grouping by article and lot sums every location of a lot into one row; with the LEFT
            // JOIN, lines whose article is missing from Articulo get a null A.idArticulo and are
            // grouped together per lot.
            sql += "LEFT JOIN Articulo A on A.idArticulo = TMP.idArticulo \n"
                    + "GROUP BY A.idArticulo,TMP.Lote";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ArticuloInventario ai = new ArticuloInventario();
                    // Only some aggregates are copied; the percentages and location counts
                    // computed by the query are not read here.
                    ai.setArticulo(new Articulo(rs.getString("idArticulo")));
                    ai.getArticulo().setReferencia(rs.getString("referencia"));
                    ai.getArticulo().setDescripcion(rs.getString("descripcion"));
                    ai.getArticulo().setCodigoBarras(rs.getString("codigo_barras"));
                    ai.setUnidadDiferencia(rs.getDouble("diferencia_unidad"));
                    ai.setLineasDiferencia(rs.getInt("numDiferencia"));
                    ai.setUsuarios(rs.getInt("numUsuario"));
                    ai.setLote(rs.getString("Lote"));
                    ai.setRecuento(rs.getDouble("recuento"));
                    ai.setStock(rs.getDouble("stock"));
                    ai.setFechaCaducidad(rs.getTimestamp("fechaCaducidad"));
                    // The Ant columns exist only in the round 2 and 3 queries, so they are read
                    // only for those rounds; reading them for round 1 would throw.
                    if (version > 1) {
                        ai.setStockAnt1(rs.getDouble("stockAnt1"));
                        ai.setRecuentoAnt1(rs.getDouble("recuentoAnt1"));
                        ai.setDiferenciaAnt1(rs.getDouble("diferenciaAnt1"));
                    }
                    if (version > 2) {
                        ai.setStockAnt2(rs.getDouble("stockAnt2"));
                        ai.setRecuentoAnt2(rs.getDouble("recuentoAnt2"));
                        ai.setDiferenciaAnt2(rs.getDouble("diferenciaAnt2"));
                    }
                    l.add(ai);
                }
            }
            st.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Returns four grand totals over the same per-article, per-lot groups as
     * getArticulosInventario: stock, recuento, diferencia and users, in that order. Callers index
     * by this order; after a database error the list is empty, and with no rows it holds four
     * zeros.
     */
    public List<Double> getDatosArticulosInventario(int version, String sqlInventario1, String sqlInventario2, String sqlInventario3) {
        List<Double> l = new ArrayList<>();
        try {
            String sql = "SELECT TMP.Lote, \n";
            if (version == 1) {
                sql += "sum(TMP.diferencia) as diferencia_unidad, \n"
                        + "sum(TMP.recuento) as recuento, \n"
                        + "count(distinct(TMP.idUsuario)) as numUsuario,sum(TMP.recuento)- sum(TMP.diferencia) as stock \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n";
            } else if (version == 2) {
                sql += "sum(TMPV2.diferencia) as diferencia_unidad, \n"
                        + "sum(TMPV2.recuento) as recuento,\n"
                        + "count(distinct(TMPV2.idUsuario)) as numUsuario,sum(TMPV2.recuento)- sum(TMPV2.diferencia) as stock \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario2 + ") TMPV2 on TMP.idCentro = TMPV2.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV2.idAlmacen AND \n"
                        + "TMP.idZona = TMPV2.idZona AND \n"
                        + "TMP.idCalle = TMPV2.idCalle AND \n"
                        + "TMP.idSeccion = TMPV2.idSeccion AND \n"
                        + "TMP.idNivel = TMPV2.idNivel AND \n"
                        + " TMP.idHueco = TMPV2.idHueco AND  \n"
                        + "TMP.idSubhueco = TMPV2.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV2.idArticulo \n";
            } else if (version == 3) {
                // Round 3 joins TMPV3 directly to round 1 without round 2, so unlike
                // getArticulosInventario a location missing only from round 2 still counts.
                sql += "sum(TMPV3.diferencia) as diferencia_unidad, \n"
                        + "sum(TMPV3.recuento) as recuento,\n"
                        + "count(distinct(TMPV3.idUsuario)) as numUsuario,sum(TMPV3.recuento)- sum(TMPV3.diferencia) as stock \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario3 + ") TMPV3 on TMP.idCentro = TMPV3.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV3.idAlmacen AND \n"
                        + "TMP.idZona = TMPV3.idZona AND \n"
                        + "TMP.idCalle = TMPV3.idCalle AND \n"
                        + "TMP.idSeccion = TMPV3.idSeccion AND \n"
                        + "TMP.idNivel = TMPV3.idNivel AND \n"
                        + "TMP.idHueco = TMPV3.idHueco AND \n"
                        + "TMP.idSubHueco = TMPV3.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV3.idArticulo ";
            }
            sql += "LEFT JOIN Articulo A on A.idArticulo = TMP.idArticulo \n"
                    + "GROUP BY A.idArticulo,TMP.Lote";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                try (ResultSet rs = st.executeQuery()) {
                    // Sums over groups: the user total adds each group's distinct user count, so
                    // one user who counted two articles contributes 2.
                    double stock = 0, recuento = 0, usuarios = 0, diferenciaUnidades = 0;
                    while (rs.next()) {
                        stock += rs.getDouble("stock");
                        recuento += rs.getDouble("recuento");
                        usuarios += rs.getDouble("numUsuario");
                        diferenciaUnidades += rs.getDouble("diferencia_unidad");
                    }
                    l.add(stock);
                    l.add(recuento);
                    l.add(diferenciaUnidades);
                    l.add(usuarios);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Lists the per-location rows of the articles matching idArticulo in one round, with a
     * printable location label, the counter's name, and the figures of the current and earlier
     * rounds, like getArticulosInventario but without grouping. idArticulo is compared with LIKE,
     * so it may carry SQL wildcards such as % to match several articles.
     */
    public List<ArticuloInventario> getArticulosInventarioDetail(int idInventario, int version, String idArticulo, String sqlInventario1, String sqlInventario2, String sqlInventario3) {
        List<ArticuloInventario> l = new ArrayList<>();
        // In zone 0 the label is a word chosen by hole code, and an unknown code gives an empty
        // label. Elsewhere it is zone as 2 digits, street as 3 and section as 2 joined by "/",
        // then "/", level as 2 digits followed by the hole, then "/sub-hole" if set: zone 3,
        // street 12, section 4, level 2, hole "A", no sub-hole gives "03/012/04/02A". Padding with
        // right over a '0000' prefix also keeps only the last digits of a longer number.
        String sql = "SELECT TMP.idInventario,TMP.version,A.idArticulo,TMP.lote,\n"
                + "if(TMP.idZona = 0,  \n"
                + "case TMP.idHueco when 'MM' then 'Muelle' \n"
                + "when 'PP' then 'Playa' \n"
                + "when 'SS' then 'Suelo' \n"
                + "when '' then 'Exterior' \n"
                + "else '' \n"
                + "end , \n"
                + "concat( concat_ws('/', \n"
                + "right(concat('0000',TMP.idZona),2), \n"
                + "right(concat('0000',TMP.idCalle),3), \n"
                + "right(concat('0000',TMP.idSeccion),2) ), \n"
                + "'/', \n"
                + "concat(right(concat('0000',TMP.idNivel),2), TMP.idHueco), \n"
                + "if(TMP.idSubhueco = '', '', concat('/',TMP.idSubHueco)) ) )  as etiqueta,\n"
                + "A.idTercero, A.idFamilia,A.idArticuloClasificacion,A.idMarca,A.codigo_barras,\n"
                + "TMP.fechaCaducidad,0 as seleccion,\n"
                + "A.referencia,A.descripcion as descripcion,TMP.stock_inicial, \n";
        // In rounds 2 and 3 the location columns, the user and the name come from the latest
        // round's subquery, while stock_inicial stays with round 1.
        switch (version) {
            case 1:
                sql += "TMP.diferencia, TMP.recuento as recuento,TMP.idUsuario, \n"
                        + "if(TMP.diferencia = 0, 0, 1) as numDiferencia,TMP.idUsuario, \n"
                        + "TMP.recuento - TMP.diferencia as stock, \n"
                        + "if(TMP.recuento - TMP.diferencia =  0,0, (TMP.recuento * 100 / (TMP.recuento - TMP.diferencia)) - 100) as porc_dif, \n"
                        + "TMP.idCentro,TMP.idAlmacen,TMP.idZona, TMP.idCalle,TMP.idSeccion,TMP.idNivel,TMP.idHueco,TMP.idSubHueco,\n"
                        + "if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '',U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as usuarionombre \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "LEFT JOIN Articulo A on A.idArticulo = TMP.idArticulo \n"
                        + "LEFT JOIN Usuario U on U.idUsuario = TMP.idUsuario \n"
                        + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                        + "WHERE TMP.idArticulo like ?";
                break;
            case 2:
                sql += "TMPV2.diferencia, TMPV2.recuento as recuento,TMPV2.idUsuario, \n"
                        + "if(TMPV2.diferencia = 0, 0, 1) as numDiferencia,TMPV2.idUsuario, \n"
                        + "TMPV2.recuento - TMPV2.diferencia as stock, \n"
                        + "if(TMPV2.recuento - TMPV2.diferencia =  0,0, (TMPV2.recuento * 100 / (TMPV2.recuento - TMPV2.diferencia)) - 100) as porc_dif, \n"
                        + "A.codigo_barras,TMPV2.idCentro,TMPV2.idAlmacen,TMPV2.idZona, TMPV2.idCalle,TMPV2.idSeccion,TMPV2.idNivel,TMPV2.idHueco,TMPV2.idSubHueco,\n"
                        + "if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '',U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as usuarionombre, \n"
                        + "TMP.diferencia as diferenciaant1,TMP.recuento as recuentoant1, \n"
                        + "TMP.recuento - TMP.diferencia as stockant1, \n"
                        + "if(TMP.recuento - TMP.diferencia =  0,0, (TMP.recuento * 100 / (TMP.recuento - TMP.diferencia)) - 100) as porc_dif_ant \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario2 + ") TMPV2 on TMP.idCentro = TMPV2.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV2.idAlmacen AND \n"
                        + "TMP.idZona = TMPV2.idZona AND \n"
                        + "TMP.idCalle = TMPV2.idCalle AND \n"
                        + "TMP.idSeccion = TMPV2.idSeccion AND \n"
                        + "TMP.idNivel = TMPV2.idNivel AND \n"
                        + " TMP.idHueco = TMPV2.idHueco AND  \n"
                        + "TMP.idSubhueco = TMPV2.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV2.idArticulo \n"
                        + "LEFT JOIN Articulo A on A.idArticulo = TMP.idArticulo \n"
                        + "LEFT JOIN Usuario U on U.idUsuario = TMPV2.idUsuario \n"
                        + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                        + "WHERE TMP.idArticulo like ?";
                break;
            case 3:
                sql += "TMPV3.diferencia, TMPV3.recuento as recuento,TMPV3.idUsuario, \n"
                        + "if(TMPV3.diferencia = 0, 0, 1) as numDiferencia,TMPV3.idUsuario, \n"
                        + "TMPV3.recuento - TMPV3.diferencia as stock, \n"
                        + "if(TMPV3.recuento - TMPV3.diferencia =  0,0, (TMPV3.recuento * 100 / (TMPV3.recuento - TMPV3.diferencia)) - 100) as porc_dif, \n"
                        + "A.codigo_barras,TMPV3.idCentro,TMPV3.idAlmacen,TMPV3.idZona, TMPV3.idCalle,TMPV3.idSeccion,TMPV3.idNivel,TMPV3.idHueco,TMPV3.idSubHueco,\n"
                        + "if( trim(concat_ws(' ', P.nombre, P.apellidos)) = '',U.username , trim(concat_ws(' ', P.nombre, P.apellidos))) as usuarionombre, \n"
                        + "TMP.diferencia as diferenciaant1,TMP.recuento as recuentoant1, \n"
                        + "TMP.recuento - TMP.diferencia as stockant1, \n"
                        + "TMPV2.diferencia as diferenciaant2, TMPV2.recuento as recuentoant2,\n"
                        + "TMPV2.recuento - TMPV2.diferencia as stockant2, \n"
                        + "if(TMPV2.recuento - TMPV2.diferencia =  0,0, (TMPV2.recuento * 100 / (TMPV2.recuento - TMPV2.diferencia)) - 100) as porc_dif_ant2 \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario2 + ") TMPV2 on TMP.idCentro = TMPV2.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV2.idAlmacen AND \n"
                        + "TMP.idZona = TMPV2.idZona AND \n"
                        + "TMP.idCalle = TMPV2.idCalle AND \n"
                        + "TMP.idSeccion = TMPV2.idSeccion AND \n"
                        + "TMP.idNivel = TMPV2.idNivel AND \n"
                        + " TMP.idHueco = TMPV2.idHueco AND  \n"
                        + "TMP.idSubhueco = TMPV2.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV2.idArticulo \n"
                        + "INNER JOIN (" + sqlInventario3 + ") TMPV3 on TMP.idCentro = TMPV3.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV3.idAlmacen AND \n"
                        + "TMP.idZona = TMPV3.idZona AND \n"
                        + "TMP.idCalle = TMPV3.idCalle AND \n"
                        + "TMP.idSeccion = TMPV3.idSeccion AND \n"
                        + "TMP.idNivel = TMPV3.idNivel AND \n"
                        + "TMP.idHueco = TMPV3.idHueco AND \n"
                        + "TMP.idSubHueco = TMPV3.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV3.idArticulo \n"
                        + "LEFT JOIN Articulo A on A.idArticulo = TMP.idArticulo \n"
                        + "LEFT JOIN Usuario U on U.idUsuario = TMPV3.idUsuario \n"
                        + "LEFT JOIN Persona P on P.idPersona = U.idPersona \n"
                        + "WHERE TMP.idArticulo like ?";
                break;
            default:
                break;
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // Sólo las versiones 1 a 3 llevan el filtro por artículo
            if (version >= 1 && version <= 3) {
                st.setString(1, idArticulo);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    ArticuloInventario ai = new ArticuloInventario();
                    // The location here is the printed label, not the level and hole text built by
                    // getCabecerasInventarioByZona.
                    ai.setUbicacion(rs.getString("etiqueta"));
                    ai.setNombreUsuario(rs.getString("usuarionombre"));
                    ai.setUnidadDiferencia(rs.getDouble("diferencia"));
                    ai.setRecuento(rs.getInt("recuento"));
                    ai.setStock(rs.getDouble("stock"));
                    ai.setStockInicial(rs.getDouble("stock_inicial"));
                    // The lower-case ant labels match this query's aliases; JDBC label lookup
                    // ignores case in any event.
                    if (version > 1) {
                        ai.setStockAnt1(rs.getDouble("stockant1"));
                        ai.setRecuentoAnt1(rs.getDouble("recuentoant1"));
                        ai.setDiferenciaAnt1(rs.getDouble("diferenciaant1"));
                    }
                    if (version > 2) {
                        ai.setStockAnt2(rs.getDouble("stockant2"));
                        ai.setRecuentoAnt2(rs.getDouble("recuentoant2"));
                        ai.setDiferenciaAnt2(rs.getDouble("diferenciaant2"));
                    }
                    l.add(ai);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Sums recuento and stock over the matching articles' locations in one round and returns them
     * as stock then recuento. The joins mirror getArticulosInventarioDetail, including round 2
     * inside round 3, so only locations present in every joined round count. A database error
     * leaves the list empty.
     */
    public List<Double> getDatosArticulosInventarioDetail(int version, String idArticulo, String sqlInventario1, String sqlInventario2, String sqlInventario3) {
        List<Double> l = new ArrayList<>();
        String sql = "";
        switch (version) {
            case 1:
                sql += "SELECT TMP.recuento as recuento, \n"
                        + "TMP.recuento - TMP.diferencia as stock \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "WHERE TMP.idArticulo like ?";
                break;
            case 2:
                sql += "SELECT TMPV2.recuento as recuento, \n"
                        + "TMPV2.recuento - TMPV2.diferencia as stock \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario2 + ") TMPV2 on TMP.idCentro = TMPV2.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV2.idAlmacen AND \n"
                        + "TMP.idZona = TMPV2.idZona AND \n"
                        + "TMP.idCalle = TMPV2.idCalle AND \n"
                        + "TMP.idSeccion = TMPV2.idSeccion AND \n"
                        + "TMP.idNivel = TMPV2.idNivel AND \n"
                        + " TMP.idHueco = TMPV2.idHueco AND  \n"
                        + "TMP.idSubhueco = TMPV2.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV2.idArticulo \n"
                        + "WHERE TMP.idArticulo like ?";
                break;
            case 3:
                sql += "SELECT TMPV3.recuento as recuento, \n"
                        + "TMPV3.recuento - TMPV3.diferencia as stock \n"
                        + "FROM (" + sqlInventario1 + ") TMP \n"
                        + "INNER JOIN (" + sqlInventario2 + ") TMPV2 on TMP.idCentro = TMPV2.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV2.idAlmacen AND \n"
                        + "TMP.idZona = TMPV2.idZona AND \n"
                        + "TMP.idCalle = TMPV2.idCalle AND \n"
                        + "TMP.idSeccion = TMPV2.idSeccion AND \n"
                        + "TMP.idNivel = TMPV2.idNivel AND \n"
                        + " TMP.idHueco = TMPV2.idHueco AND  \n"
                        + "TMP.idSubhueco = TMPV2.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV2.idArticulo \n"
                        + "INNER JOIN (" + sqlInventario3 + ") TMPV3 on TMP.idCentro = TMPV3.idCentro AND \n"
                        + "TMP.idAlmacen = TMPV3.idAlmacen AND \n"
                        + "TMP.idZona = TMPV3.idZona AND \n"
                        + "TMP.idCalle = TMPV3.idCalle AND \n"
                        + "TMP.idSeccion = TMPV3.idSeccion AND \n"
                        + "TMP.idNivel = TMPV3.idNivel AND \n"
                        + "TMP.idHueco = TMPV3.idHueco AND \n"
                        + "TMP.idSubHueco = TMPV3.idSubHueco AND \n"
                        + "TMP.idArticulo = TMPV3.idArticulo \n"
                        + "WHERE TMP.idArticulo like ?";
                break;
            default:
                break;
        }

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            // Sólo las versiones 1 a 3 llevan el filtro por artículo
            if (version >= 1 && version <= 3) {
                st.setString(1, idArticulo);
            }
            try (ResultSet rs = st.executeQuery()) {
                // Two locations with recuento 5 and 7 and diferencia 1 and 0 give stock 4 + 7 = 11
                // and recuento 12.
                double stock = 0, recuento = 0;
                while (rs.next()) {
                    stock += rs.getDouble("stock");
                    recuento += rs.getDouble("recuento");
                }
                l.add(stock);
                l.add(recuento);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Distinct zones that have lines in one inventory version; empty on error or when there are
     * none.
     */
    public List<Integer> getZonasInventario(Integer idInventario, Short version) {
        List<Integer> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idZona FROM InventarioLinea WHERE idInventario=? and version=? GROUP BY idZona")) {
            st.setInt(1, idInventario);
            st.setShort(2, version);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    l.add(rs.getInt("idZona"));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Searches the inventories of one centre and warehouse and counts each one's lines at its
     * current version. A positive idInventario selects that inventory and ignores every other
     * filter; otherwise the dates apply when not null and the type, location type and version
     * apply when not -1. The date bounds are formatted with Fecha.formateaFechaEng and widened to
     * the first and last second of their day, so both days are included.
     */
    public List<es.landezo.ittws.controllers.entities.custom.Inventario> getInventariosConsulta(int idCentro, int idAlmacen, Date fechaInicio, Date fechaFin, int idInventario, int version, int idTipoInventario, int idTipoUbicacion) {
        List<es.landezo.ittws.controllers.entities.custom.Inventario> l = new ArrayList<>();
        // The five flag columns mark which of states 0 to 4 the inventory is in. Pending lines are
        // those with no fechaFin and processed lines are the rest: 10 lines with 3 unfinished give
        // 10, 3 and 7. With no lines the left join gives nulls and all three counts are 0.
        String sql = " SELECT I.idInventario, I.version, I.descripcion, I.idEstadoInventario, E.descripcion as estado, \n"
                + " I.idCentro, I.idAlmacen, I.idUsuarioCreacion,I.fechaCreacion, \n"
                + " TU.descripcion as tipoHueco,  \n"
                + " if(trim(concat(P1.nombre, P1.apellidos)) = '', U1.username, trim(concat_ws(' ', P1.nombre, P1.apellidos))) as usuario, \n"
                + " if(trim(concat(P2.nombre, P2.apellidos)) = '', U2.username, trim(concat_ws(' ', P2.nombre, P2.apellidos))) as usuariomodificacion, \n"
                + " I.fechaEstadoModificado, \n"
                + " if(trim(concat(P3.nombre, P3.apellidos)) = '', U3.username, trim(concat_ws(' ', P3.nombre, P3.apellidos))) as usuario_version, \n"
                + " ID.FechaInicio as fecha_version, \n"
                + " if(trim(concat_ws(' ', P4.nombre, P4.apellidos)) = '', U4.username, trim(concat_ws(' ', P4.nombre, P4.apellidos))) as usuario_cierre, \n"
                + " ID.FechaFin as fecha_cierre, \n"
                + " TI.descripcion as tipoInventario, \n"
                + " if(I.idEstadoInventario = 0, 1, 0) as Creado, \n"
                + " if(I.idEstadoInventario = 1, 1, 0) as EnProceso, \n"
                + " if(I.idEstadoInventario = 2, 1, 0) as Terminado, \n"
                + " if(I.idEstadoInventario = 3, 1, 0) as Anulado, \n"
                + " if(I.idEstadoInventario = 4, 1, 0) as Bloqueado, \n"
                + " if(IL.idInventario is null, 0, count(distinct IL.idInventarioLinea)) as num_lineas, \n"
                + " if(IL.idInventario is null, 0, sum(if(IL.fechaFin is null, 1, 0))) as num_lineas_pendientes, \n"
                + " if(IL.idInventario is null, 0, count(IL.idInventarioLinea) - sum(if(IL.fechaFin is null, 1, 0))) as num_lineas_procesadas, \n"
                + " 0 as seleccion \n"
                + " FROM Inventario I \n"
                + " LEFT JOIN InventarioDetalle ID ON ID.idInventario = I.idInventario AND \n"
                + "                                   ID.version = I.version \n"
                + " LEFT JOIN InventarioLinea IL ON IL.idInventario = I.idInventario AND \n"
                + "                                 IL.version = I.version \n"
                + " LEFT JOIN EstadoInventario E ON E.idEstadoInventario = I.idEstadoInventario \n"
                + " LEFT JOIN InventarioTipoUbicacion TU on TU.idInventarioTipoUbicacion = I.idInventarioTipoUbicacion \n"
                + " LEFT JOIN TipoInventario TI ON TI.idTipoInventario = ID.idTipoInventario \n"
                + " LEFT JOIN Usuario U1 on U1.idUsuario = I.idUsuarioCreacion \n"
                + " LEFT JOIN Persona P1 on P1.idPersona = U1.idPersona \n"
                + " LEFT JOIN Usuario U2 on U2.idUsuario = I.idUsuarioEstadoModificado \n"
                + " LEFT JOIN Persona P2 on P2.idPersona = U2.idPersona \n"
                + " LEFT JOIN Usuario U3 on U3.idUsuario = ID.idUsuarioInicio \n"
                + " LEFT JOIN Persona P3 on P3.idPersona = U3.idPersona \n"
                + " LEFT JOIN Usuario U4 on U4.idUsuario = ID.idUsuarioFin \n"
                + " LEFT JOIN Persona P4 on P4.idPersona = U4.idPersona \n"
                + " WHERE I.idCentro = " + idCentro + " \n"
                + " AND   I.idAlmacen = " + idAlmacen + " \n";
        // Filtering by inventory id alone skips the date, type, location type and version filters
        // entirely.
        if (idInventario > 0) {
            sql += " AND I.idInventario = " + idInventario + " \n";
        } else {
            if (fechaInicio != null) {
                sql += " AND I.fechaCreacion >= '" + Fecha.formateaFechaEng(fechaInicio) + " 00:00:00' \n";
            }
            if (fechaFin != null) {
                sql += " AND I.fechaCreacion <= '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' \n";
            }
            if (idTipoInventario != -1) {
                sql += " AND ID.idTipoInventario = " + idTipoInventario + " \n";
            }
            if (idTipoUbicacion != -1) {
                sql += " AND I.idInventarioTipoUbicacion = " + idTipoUbicacion + " \n";
            }
            if (version != -1) {
                sql += " AND I.version = " + version + " \n";
            }
        }
        // Grouping by inventory collapses the many line rows from the InventarioLinea join into
        // one row per inventory, which the aggregates count over.
        sql += " GROUP BY I.idInventario";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    es.landezo.ittws.controllers.entities.custom.Inventario i = new es.landezo.ittws.controllers.entities.custom.Inventario();
                    i.setIdInventario(rs.getInt("idInventario"));
                    i.setVersion(rs.getShort("version"));
                    i.setDescripcion(rs.getString("descripcion"));
                    // The state is built here with both id and description in one call.
                    i.setIdEstadoInventario(new EstadoInventario(rs.getInt("idEstadoInventario"), rs.getString("estado")));
                    i.setIdAlmacen(rs.getInt("idAlmacen"));
                    i.setIdCentro(rs.getInt("idCentro"));
                    i.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    i.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                    i.setTipoUbicacion(rs.getString("tipoHueco"));
                    i.setUsuarioCreacion(rs.getString("usuario"));
                    i.setUsuarioModificacion(rs.getString("usuariomodificacion"));
                    i.setFechaEstadoModificado(rs.getTimestamp("fechaEstadoModificado"));
                    i.setUsuarioVersion(rs.getString("usuario_version"));
                    i.setFechaVersion(rs.getTimestamp("fecha_version"));
                    i.setFechaCierre(rs.getTimestamp("fecha_cierre"));
                    i.setNombreUsuarioCierre(rs.getString("usuario_cierre"));
                    i.setTipoInventario(rs.getString("tipoINventario"));
                    i.setLineas(rs.getInt("num_lineas"));
                    i.setLineasProcesadas(rs.getInt("num_lineas_procesadas"));
                    i.setLineasPendientes(rs.getInt("num_lineas_pendientes"));
                    l.add(i);
                }
            }
        } catch (SQLException e) {
            System.out.println("getInventariosConsulta -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Removes an inventory's lines and then its header row, each with its own DELETE. If the line
     * delete fails, the header delete is not attempted. Errors are returned in the Respuesta
     * rather than thrown.
     */
    public Respuesta deleteInventario(int idInventario) {
        String funcion = this.getClass().getName() + ".deleteInventario";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM InventarioLinea WHERE idInventario = " + idInventario);
            st.executeUpdate();
            st = conf.getConexion().getConexion().prepareStatement("DELETE FROM Inventario WHERE idInventario = " + idInventario);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Closes one inventory version: the inventory moves to state 2 with the user and the
     * database's now() recorded as who changed it and when, and the detail row of the given
     * version gets the same user and time as its end. The updates run in this order; if the first
     * fails the second is not attempted, and the error is returned in the Respuesta.
     */
    public Respuesta cerrarInventario(int idInventario, int version, int idUsuario) {
        String funcion = this.getClass().getName() + ".cerrarInventario";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("UPDATE Inventario \n"
                    + " SET idEstadoInventario = 2, idUsuarioEstadoModificado = " + idUsuario + ", fechaEstadoModificado = now() \n"
                    + " WHERE idInventario = " + idInventario);
            st.executeUpdate();
            st = conf.getConexion().getConexion().prepareStatement("UPDATE InventarioDetalle SET idUsuarioFin = " + idUsuario + ", FechaFin = now() \n"
                    + " WHERE idInventario = " + idInventario + " and version = " + version);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Reopens a version, the reverse of cerrarInventario: the inventory moves to state 1 with the
     * user and now() recorded, and the detail row's end is cleared by setting idUsuarioFin to 0
     * and FechaFin to NULL.
     */
    public Respuesta abrirInventario(int idInventario, int version, int idUsuario) {
        String funcion = this.getClass().getName() + ".abrirInventario";

        Respuesta r = new Respuesta();
        PreparedStatement st = null;
        try {
            st = conf.getConexion().getConexion().prepareStatement("UPDATE Inventario \n"
                    + " SET idEstadoInventario = 1, idUsuarioEstadoModificado = " + idUsuario + ", fechaEstadoModificado = now() \n"
                    + " WHERE idInventario = " + idInventario);
            st.executeUpdate();
            st = conf.getConexion().getConexion().prepareStatement("UPDATE InventarioDetalle SET idUsuarioFin = 0, FechaFin = null \n"
                    + " WHERE idInventario = " + idInventario + " and version = " + version);
            st.executeUpdate();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }
        return r;
    }

    /**
     * Maps one InventarioLinea row, reading each line column as prefijo plus its name. The nested
     * inventory is always read with the inv prefix and its state with ei, whatever prefijo is, so
     * the query must carry SQL_INVENTARIO and SQL_ESTADO_INVENTARIO. A missing line column stops
     * the mapping at that field: the SQLException is printed and the partly filled line is
     * returned.
     */
    public static InventarioLinea rellenaInventarioLinea(ResultSet rs, String prefijo) {
        InventarioLinea a = new InventarioLinea();
        try {
            a.setIdInventarioLinea(rs.getInt(prefijo + "idInventarioLinea"));
            // rellenaInventario handles its own SQLException, so missing inv columns leave the
            // nested inventory partly filled without interrupting the line mapping.
            a.setIdInventario(InventarioController.rellenaInventario(rs, "inv"));
            a.setVersion(rs.getShort(prefijo + "version"));
            a.setIdCentro(rs.getInt(prefijo + "idCentro"));
            a.setIdAlmacen(rs.getInt(prefijo + "idAlmacen"));
            a.setIdZona(rs.getInt(prefijo + "idZona"));
            a.setIdCalle(rs.getInt(prefijo + "idCalle"));
            a.setIdSeccion(rs.getInt(prefijo + "idSeccion"));
            a.setIdNivel(rs.getInt(prefijo + "idNivel"));
            a.setIdHueco(rs.getString(prefijo + "idHueco"));
            a.setIdSubHueco(rs.getString(prefijo + "idSubHueco"));
            a.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            a.setIdUsuario(rs.getInt(prefijo + "idUsuario"));
            a.setFechaInicio(rs.getTimestamp(prefijo + "fechaInicio"));
            a.setFechaFin(rs.getTimestamp(prefijo + "fechaFin"));
            a.setFechaLectura(rs.getTimestamp(prefijo + "fechaLectura"));
            a.setFechaBloqueo(rs.getTimestamp(prefijo + "fechaBloqueo"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }

    /**
     * Maps an inventory from columns named prefijo plus the field name, with its state always read
     * from the ei-prefixed columns. fechaCreacion and fechaEstadoModificado are read with getDate,
     * so they carry only the date here, while other methods read these columns with getTimestamp.
     * An error leaves the remaining fields at their defaults.
     */
    public static Inventario rellenaInventario(ResultSet rs, String prefijo) {
        Inventario a = new Inventario();
        try {
            a.setIdInventario(rs.getInt(prefijo + "idInventario"));
            a.setIdCentro(rs.getInt(prefijo + "idCentro"));
            a.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            a.setFechaCreacion(rs.getDate(prefijo + "fechaCreacion"));
            a.setDescripcion(rs.getString(prefijo + "descripcion"));
            a.setIdEstadoInventario(InventarioController.rellenaEstadoInventario(rs, "ei"));
            a.setIdInventarioTipoUbicacion(rs.getInt(prefijo + "idInventarioTipoUbicacion"));
            a.setVersion(rs.getShort(prefijo + "version"));
            a.setIdUsuarioEstadoModificado(rs.getInt(prefijo + "idUsuarioEstadoModificado"));
            a.setFechaEstadoModificado(rs.getDate(prefijo + "fechaEstadoModificado"));
            a.setCiego(rs.getInt(prefijo + "ciego"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }

    /**
     * Maps a state from its id and description columns under the given prefix; on error the partly
     * filled state is returned.
     */
    public static EstadoInventario rellenaEstadoInventario(ResultSet rs, String prefijo) {
        EstadoInventario a = new EstadoInventario();
        try {
            a.setIdEstadoInventario(rs.getInt(prefijo + "idEstadoInventario"));
            a.setDescripcion(rs.getString(prefijo + "descripcion"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return a;
    }

}
