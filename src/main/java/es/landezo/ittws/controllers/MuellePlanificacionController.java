/*
 * Reads and writes MuellePlanificacion rows over JDBC, together with their per-supplier rows in
 * MuellePlanificacionProveedor and the order links in MuellePlanificacionPedido. Read methods join
 * each MuellePlanificacion to its Muelle, that Muelle's EstadoMuelle, TipoMuelle and
 * CentroAlmacen, the AgenciaTransporte and the EstadoCita. They then pass each row to the static
 * rellena builders, which locate columns by alias prefix. Write methods insert when the id is
 * unset and update otherwise. updateMuellePlanificacion then upserts each supplier row and
 * replaces its order links, and it must save the parent first because the child keys use the
 * parent's id. Every public method catches SQLException, prints the message and returns a default
 * such as an empty object, an empty list, false or 0.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Muelle;
import es.landezo.ittws.controllers.entities.MuellePlanificacion;
import es.landezo.ittws.controllers.entities.MuellePlanificacionProveedor;
import es.landezo.ittws.controllers.entities.MuellePlanificacionProveedorPK;
import es.landezo.ittws.controllers.entities.PedidoEntrada;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import lr.utiles.Fecha;

/**
 * The only state is the Configuracion passed in, so one instance can serve many calls. Each
 * statement asks conf for its connection at the moment it runs.
 */
public class MuellePlanificacionController {

    /**
     * Renames every MuellePlanificacion column with an "mp" prefix. Queries rooted at
     * MuellePlanificacionProveedor also select mpp.*, which has its own numeroBultos,
     * numeroPalets, peso and volumen, so the prefix keeps the two sets apart.
     * rellenaMuellePlanificacion(rs, "mp") reads these aliases. The string ends in a space with no
     * comma, so callers add ",\n" before the next fragment.
     */
    public static final String SQL_MUELLE_PLANIFICACION = "mp.idMuellePlanificacion as mpidMuellePlanificacion, mp.idMuelle as mpidMuelle, mp.fechaInicio as mpfechaInicio, mp.fechaFin as mpfechaFin, mp.idAgenciaTransporte as mpidAgenciaTransporte, mp.numeroBultos as mpnumeroBultos, mp.numeroPalets as mpnumeroPalets, mp.peso as mppeso, mp.volumen as mpvolumen, mp.observaciones as mpobservaciones, mp.idEstadoCita as mpidEstadoCita ";

    /**
     * Same aliasing scheme with an "mpp" prefix for the supplier table. It fits the
     * rellenaMuellePlanificacionProveedor(rs, "mpp") call pattern.
     */
    public static final String SQL_MUELLE_PLANIFICACION_PROVEEDOR = "mpp.idMuellePlanificacion as mppidMuellePlanificacion, mpp.idTercero as mppidTercero,  mpp.numeroBultos as mppnumeroBultos, mpp.numeroPalets as mppnumeroPalets, mpp.peso as mpppeso, mpp.volumen as mppvolumen ";

    /**
     * Aliases the three key columns of MuellePlanificacionPedido with an "mppe" prefix.
     */
    public static final String SQL_MUELLE_PLANIFICACION_PEDIDO = "mppe.idMuellePlanificacion as mppeidMuellePlanificacion, mppe.idTercero as mppeidTercero, mppe.idPedidoEntrada as mppeidPedidoEntrada ";

    /**
     * Source of the JDBC connection. It is read through conf.getConexion().getConexion() before
     * every statement.
     */
    private final Configuracion conf;

    public MuellePlanificacionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Loads one MuellePlanificacion with its related rows joined in. When no row matches, or the
     * query fails, the result is the fresh empty MuellePlanificacion built first, never null, so
     * callers must check its id rather than compare the result to null.
     */
    public MuellePlanificacion getMuellePlanificacion(Integer id) {
        MuellePlanificacion resultado = new MuellePlanificacion();
        try {
            // All joins are left joins, so a MuellePlanificacion whose idMuelle,
            // idAgenciaTransporte or idEstadoCita has no matching row is still returned. The
            // nested objects are then built from NULL columns.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                    + "select mp.*, \n"
                    + MuelleController.SQL_MUELLE + ",\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                    + EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n"
                    + TipoMuelleController.SQL_TIPO_MUELLE + ",\n"
                    + AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE + ",\n"
                    + "ec.idEstadoCita as ecidEstadoCita, ec.descripcion as ecdescripcion "
                    + " \nfrom MuellePlanificacion mp "
                    + "\nleft join Muelle mu on mu.idMuelle=mp.idMuelle "
                    + "\nleft join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle "
                    + "\nleft join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle "
                    + "\nleft join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen "
                    + "\nleft join AgenciaTransporte at on at.idAgenciaTransporte=mp.idAgenciaTransporte "
                    + "\nleft join EstadoCita ec on ec.idEstadoCita=mp.idEstadoCita "
                    + "\nwhere mp.idMuellePlanificacion=?")) {
                // id is unboxed here, so passing null throws NullPointerException. The catch below
                // handles only SQLException, so that exception reaches the caller.
                st.setInt(1, id);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // The prefix is empty because mp.* brings the MuellePlanificacion columns
                        // back under their plain names. The nested Muelle, AgenciaTransporte and
                        // EstadoCita objects are read from the prefixed aliases of the select
                        // list.
                        resultado = rellenaMuellePlanificacion(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
            // On failure the message goes to standard output and the empty object built at the top
            // is returned.
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Lists the MuellePlanificacion rows of one Muelle whose fechaInicio falls on a given day or
     * inside a day range, ordered by fechaInicio. It returns an empty list when nothing matches or
     * the query fails.
     */
    public List<MuellePlanificacion> getMuellesPlanificacion(Integer idMuelle, Date fechaInicio, Date fechaFin) {
        List<MuellePlanificacion> resultado = new ArrayList<>();
        try {
            String sFechaInicio = Fecha.formateaFechaEng(fechaInicio);
            String sqlFecha = "";

            // Only the day part of mp.fechaInicio is compared, and both ends of between are
            // inclusive. Date.equals compares exact milliseconds, so two Dates on the same day at
            // different times take this branch. The range they form covers that one day, which
            // gives the same rows as the single-day filter.
            if (fechaInicio != null && fechaFin != null && !fechaInicio.equals(fechaFin)) {
                String sFechaFin = Fecha.formateaFechaEng(fechaFin);
                sqlFecha += " and date(mp.fechaInicio) between '" + sFechaInicio + "' and '" + sFechaFin + "'";
            } else {
                // Reached when fechaFin is null or equals fechaInicio. The filter then keeps only
                // the day of fechaInicio.
                sqlFecha += " and date(mp.fechaInicio)='" + sFechaInicio + "'";
            }
            // The date filter is inserted into the statement as text, while idMuelle is the only
            // bound parameter.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                    + "select mp.*, \n"
                    + MuelleController.SQL_MUELLE + ",\n"
                    + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                    + EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n"
                    + TipoMuelleController.SQL_TIPO_MUELLE + ",\n"
                    + AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE + ",\n"
                    + "ec.idEstadoCita as ecidEstadoCita, ec.descripcion as ecdescripcion "
                    + " \nfrom MuellePlanificacion mp "
                    + "\nleft join Muelle mu on mu.idMuelle=mp.idMuelle "
                    + "\nleft join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle "
                    + "\nleft join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle "
                    + "\nleft join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen "
                    + "\nleft join AgenciaTransporte at on at.idAgenciaTransporte=mp.idAgenciaTransporte "
                    + "\nleft join EstadoCita ec on ec.idEstadoCita=mp.idEstadoCita "
                    + "\nwhere mp.idMuelle=? "
                    + sqlFecha + " order by mp.fechaInicio ")) {

                // idMuelle is unboxed, so a null value throws NullPointerException outside the
                // SQLException catch.
                st.setInt(1, idMuelle);
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        resultado.add(rellenaMuellePlanificacion(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Saves only the MuellePlanificacion row and leaves supplier rows and order links untouched. A
     * null id inserts and writes the generated key back into p. Any other id, including 0 or a
     * negative number, updates the row with that id. updateMuellePlanificacion is the variant that
     * also treats ids of 0 or below as new.
     */
    public boolean setMuellePlanificacion(MuellePlanificacion p) {
        int ret = 0;
        try {
            if (p.getIdMuellePlanificacion() == null) {
                try (PreparedStatement st = conf
                        .getConexion()
                        .getConexion()
                        .prepareStatement(
                                "insert into MuellePlanificacion (idMuelle,fechaInicio,fechaFin,idAgenciaTransporte,numeroBultos,numeroPalets,peso,volumen,observaciones,idEstadoCita) values(?,?,?,?,?,?,?,?,?,?)",
                                Statement.RETURN_GENERATED_KEYS)) {
                    // idMuelle, fechaInicio, fechaFin and idEstadoCita are dereferenced without
                    // checks, so each must be set. Otherwise NullPointerException escapes, since
                    // only SQLException is caught.
                    st.setInt(1, p.getIdMuelle().getIdMuelle());
                    st.setTimestamp(2, new Timestamp(p.getFechaInicio().getTime()));
                    st.setTimestamp(3, new Timestamp(p.getFechaFin().getTime()));
                    // The AgenciaTransporte is optional. A missing object and an object with a
                    // null id are both stored as SQL NULL.
                    if (p.getIdAgenciaTransporte() != null && p.getIdAgenciaTransporte().getIdAgenciaTransporte() != null) {
                        st.setInt(4, p.getIdAgenciaTransporte().getIdAgenciaTransporte());
                    } else {
                        // Types.NULL is used for every optional column here, instead of each
                        // column's own SQL type.
                        st.setNull(4, Types.NULL);
                    }
                    st.setInt(5, p.getNumeroBultos());
                    if (p.getNumeroPalets() != null) {
                        st.setInt(6, p.getNumeroPalets());
                    } else {
                        st.setNull(6, Types.NULL);
                    }
                    if (p.getPeso() != null) {
                        st.setBigDecimal(7, p.getPeso());
                    } else {
                        st.setNull(7, Types.NULL);
                    }
                    if (p.getVolumen() != null) {
                        st.setBigDecimal(8, p.getVolumen());
                    } else {
                        st.setNull(8, Types.NULL);
                    }
                    st.setString(9, p.getObservaciones());
                    st.setInt(10, p.getIdEstadoCita().getIdEstadoCita());
                    ret = st.executeUpdate();
                    // Requires the RETURN_GENERATED_KEYS flag given when the statement was
                    // prepared. If the driver returns no key, p's id stays null and a second call
                    // would insert again.
                    try (ResultSet grs = st.getGeneratedKeys()) {
                        if (grs.next()) {
                            p.setIdMuellePlanificacion(grs.getInt(1));
                        }
                    }
                }

            } else {
                // Same ten columns in the same order as the insert, plus the id as the eleventh
                // parameter in the where clause.
                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                        "update MuellePlanificacion set idMuelle=?,fechaInicio=?,fechaFin=?,idAgenciaTransporte=?,numeroBultos=?,numeroPalets=?,peso=?,volumen=?,observaciones=?,idEstadoCita=? where idMuellePlanificacion=?")) {
                    st.setInt(1, p.getIdMuelle().getIdMuelle());
                    st.setTimestamp(2, new Timestamp(p.getFechaInicio().getTime()));
                    st.setTimestamp(3, new Timestamp(p.getFechaFin().getTime()));
                    if (p.getIdAgenciaTransporte() != null && p.getIdAgenciaTransporte().getIdAgenciaTransporte() != null) {
                        st.setInt(4, p.getIdAgenciaTransporte().getIdAgenciaTransporte());
                    } else {
                        st.setNull(4, Types.NULL);
                    }
                    st.setInt(5, p.getNumeroBultos());
                    if (p.getNumeroPalets() != null) {
                        st.setInt(6, p.getNumeroPalets());
                    } else {
                        st.setNull(6, Types.NULL);
                    }
                    if (p.getPeso() != null) {
                        st.setBigDecimal(7, p.getPeso());
                    } else {
                        st.setNull(7, Types.NULL);
                    }
                    if (p.getVolumen() != null) {
                        st.setBigDecimal(8, p.getVolumen());
                    } else {
                        st.setNull(8, Types.NULL);
                    }
                    st.setString(9, p.getObservaciones());
                    st.setInt(10, p.getIdEstadoCita().getIdEstadoCita());
                    // The id is bound with setLong although the insert path stores it with setInt.
                    st.setLong(11, p.getIdMuellePlanificacion());
                    ret = st.executeUpdate();
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        // True when at least one row was inserted or updated. An update whose id matches no row
        // returns false, as does any SQLException.
        return ret > 0;
    }

    /**
     * Saves the MuellePlanificacion row as setMuellePlanificacion does, then synchronises p's
     * supplier rows and their order links. The boolean result reflects only the
     * MuellePlanificacion statement, not the supplier writes.
     */
    public boolean updateMuellePlanificacion(MuellePlanificacion p) {
        int ret = 0;
        try {
            // A null id or one of 0 or below means insert. For example, an id of 0 takes this
            // branch, and the generated key then replaces it in p.
            if (p.getIdMuellePlanificacion() == null || (p.getIdMuellePlanificacion() != null && p.getIdMuellePlanificacion() <= 0)) {
                try (PreparedStatement st = conf
                        .getConexion()
                        .getConexion()
                        .prepareStatement(
                                "insert into MuellePlanificacion (idMuelle,fechaInicio,fechaFin,idAgenciaTransporte,numeroBultos,numeroPalets,peso,volumen,observaciones,idEstadoCita) values(?,?,?,?,?,?,?,?,?,?)",
                                Statement.RETURN_GENERATED_KEYS)) {
                    st.setInt(1, p.getIdMuelle().getIdMuelle());
                    st.setTimestamp(2, new Timestamp(p.getFechaInicio().getTime()));
                    st.setTimestamp(3, new Timestamp(p.getFechaFin().getTime()));
                    if (p.getIdAgenciaTransporte() != null && p.getIdAgenciaTransporte().getIdAgenciaTransporte() != null) {
                        st.setInt(4, p.getIdAgenciaTransporte().getIdAgenciaTransporte());
                    } else {
                        st.setNull(4, Types.NULL);
                    }
                    st.setInt(5, p.getNumeroBultos());
                    if (p.getNumeroPalets() != null) {
                        st.setInt(6, p.getNumeroPalets());
                    } else {
                        st.setNull(6, Types.NULL);
                    }
                    if (p.getPeso() != null) {
                        st.setBigDecimal(7, p.getPeso());
                    } else {
                        st.setNull(7, Types.NULL);
                    }
                    if (p.getVolumen() != null) {
                        st.setBigDecimal(8, p.getVolumen());
                    } else {
                        st.setNull(8, Types.NULL);
                    }
                    st.setString(9, p.getObservaciones());
                    st.setInt(10, p.getIdEstadoCita().getIdEstadoCita());
                    ret = st.executeUpdate();
                    // The generated id must be in p before the supplier loop below, because each
                    // supplier key is built from p.getIdMuellePlanificacion().
                    try (ResultSet grs = st.getGeneratedKeys()) {
                        if (grs.next()) {
                            p.setIdMuellePlanificacion(grs.getInt(1));
                        }
                    }
                }

            } else {
                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                        "update MuellePlanificacion set idMuelle=?,fechaInicio=?,fechaFin=?,idAgenciaTransporte=?,numeroBultos=?,numeroPalets=?,peso=?,volumen=?,observaciones=?,idEstadoCita=? where idMuellePlanificacion=?")) {
                    st.setInt(1, p.getIdMuelle().getIdMuelle());
                    st.setTimestamp(2, new Timestamp(p.getFechaInicio().getTime()));
                    st.setTimestamp(3, new Timestamp(p.getFechaFin().getTime()));
                    if (p.getIdAgenciaTransporte() != null && p.getIdAgenciaTransporte().getIdAgenciaTransporte() != null) {
                        st.setInt(4, p.getIdAgenciaTransporte().getIdAgenciaTransporte());
                    } else {
                        st.setNull(4, Types.NULL);
                    }
                    st.setInt(5, p.getNumeroBultos());
                    if (p.getNumeroPalets() != null) {
                        st.setInt(6, p.getNumeroPalets());
                    } else {
                        st.setNull(6, Types.NULL);
                    }
                    if (p.getPeso() != null) {
                        st.setBigDecimal(7, p.getPeso());
                    } else {
                        st.setNull(7, Types.NULL);
                    }
                    if (p.getVolumen() != null) {
                        st.setBigDecimal(8, p.getVolumen());
                    } else {
                        st.setNull(8, Types.NULL);
                    }
                    st.setString(9, p.getObservaciones());
                    st.setInt(10, p.getIdEstadoCita().getIdEstadoCita());
                    st.setLong(11, p.getIdMuellePlanificacion());
                    ret = st.executeUpdate();
                }
            }

            // Only supplier rows present in the list are written. Rows already in the table for
            // other Tercero ids are neither updated nor deleted.
            if (p.getMuellePlanificacionProveedorList() != null && !p.getMuellePlanificacionProveedorList().isEmpty()) {
                for (MuellePlanificacionProveedor mpp : p.getMuellePlanificacionProveedorList()) {
                    // The key is rebuilt from the parent id, so after an insert every supplier row
                    // points to the new id. getTercero() must be non-null for every list entry.
                    mpp.setMuellePlanificacionProveedorPK(new MuellePlanificacionProveedorPK(p.getIdMuellePlanificacion(), mpp.getTercero().getIdTercero()));
                    // existeMuellePlanificacionProveedor also returns false on a query error. In
                    // that case the insert branch runs for a row that may already exist.
                    if (existeMuellePlanificacionProveedor(p.getIdMuellePlanificacion(), mpp.getTercero().getIdTercero())) {
                        try (PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement("update MuellePlanificacionProveedor set numeroBultos=?,numeroPalets=?,peso=?,volumen=? where idMuellePlanificacion=? and idTercero=?")) {
                            // Each measure is written as SQL NULL when unset.
                            // setMuellePlanificacionProveedor stores 0 for missing bultos and
                            // palets instead.
                            if (mpp.getNumeroBultos() != null) {
                                st3.setInt(1, mpp.getNumeroBultos());
                            } else {
                                st3.setNull(1, Types.NULL);
                            }
                            if (mpp.getNumeroPalets() != null) {
                                st3.setInt(2, mpp.getNumeroPalets());
                            } else {
                                st3.setNull(2, Types.NULL);
                            }
                            if (mpp.getPeso() != null) {
                                st3.setBigDecimal(3, mpp.getPeso());
                            } else {
                                st3.setNull(3, Types.NULL);
                            }
                            if (mpp.getVolumen() != null) {
                                st3.setBigDecimal(4, mpp.getVolumen());
                            } else {
                                st3.setNull(4, Types.NULL);
                            }
                            // The parent id and Tercero id are bound directly rather than read
                            // from the key set above. Both hold the same values.
                            st3.setInt(5, p.getIdMuellePlanificacion());
                            st3.setLong(6, mpp.getTercero().getIdTercero());
                            st3.executeUpdate();
                        }
                    } else {
                        try (PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement("insert into MuellePlanificacionProveedor (idMuellePlanificacion,idTercero,numeroBultos,numeroPalets,peso,volumen) values(?,?,?,?,?,?)")) {
                            // Here the key values come from the MuellePlanificacionProveedorPK
                            // built at the top of the loop.
                            st3.setInt(1, mpp.getMuellePlanificacionProveedorPK().getIdMuellePlanificacion());
                            st3.setLong(2, mpp.getMuellePlanificacionProveedorPK().getIdTercero());
                            if (mpp.getNumeroBultos() != null) {
                                st3.setInt(3, mpp.getNumeroBultos());
                            } else {
                                st3.setNull(3, Types.NULL);
                            }
                            if (mpp.getNumeroPalets() != null) {
                                st3.setInt(4, mpp.getNumeroPalets());
                            } else {
                                st3.setNull(4, Types.NULL);
                            }
                            if (mpp.getPeso() != null) {
                                st3.setBigDecimal(5, mpp.getPeso());
                            } else {
                                st3.setNull(5, Types.NULL);
                            }
                            if (mpp.getVolumen() != null) {
                                st3.setBigDecimal(6, mpp.getVolumen());
                            } else {
                                st3.setNull(6, Types.NULL);
                            }
                            st3.executeUpdate();
                        }
                    }
                    // Replace the supplier's linked orders with the current list
                    if (mpp.getPedidoEntradaList() != null && !mpp.getPedidoEntradaList().isEmpty()) {
                        // Order links are replaced only when the list has entries. A null or empty
                        // list keeps the existing links for this supplier, so it cannot be used to
                        // clear them. deleteMuellePlanificacionPedido swallows its own
                        // SQLException, so the inserts below still run when the delete fails.
                        deleteMuellePlanificacionPedido(p.getIdMuellePlanificacion(), mpp.getTercero().getIdTercero());
                        for (Iterator<PedidoEntrada> itt = mpp.getPedidoEntradaList().iterator(); itt.hasNext();) {
                            PedidoEntrada pe = itt.next();
                            // getIdPedidoEntrada is unboxed inside
                            // insertaMuellePlanificacionPedido, so each PedidoEntrada needs a
                            // non-null id. An SQLException from this insert propagates to the
                            // catch below.
                            insertaMuellePlanificacionPedido(conf, p.getIdMuellePlanificacion(), mpp.getTercero().getIdTercero(), pe.getIdPedidoEntrada());
                        }
                    }

                }
            }
        } catch (SQLException e) {
            // Any SQLException in the supplier loop stops processing of the remaining suppliers.
            // The return value still reflects the earlier MuellePlanificacion write.
            System.out.println(e.getMessage());
        }
        // Example: an update that changes the MuellePlanificacion row, followed by a failed
        // supplier insert, still returns true.
        return ret > 0;
    }

    /**
     * Inserts one order link for a (MuellePlanificacion, Tercero) pair. It uses the Configuracion
     * passed in instead of the conf field, and it lets SQLException propagate so that
     * updateMuellePlanificacion's catch ends the loop.
     */
    private void insertaMuellePlanificacionPedido(Configuracion conexion, Integer idMuellePlanificacion, long idTercero, Integer idPedidoEntrada) throws SQLException {
        try (PreparedStatement st2 = conexion.getConexion().getConexion().prepareStatement("insert into MuellePlanificacionPedido (idMuellePlanificacion,idTercero,idPedidoEntrada) values(?,?,?)")) {
            st2.setInt(1, idMuellePlanificacion);
            st2.setLong(2, idTercero);
            st2.setInt(3, idPedidoEntrada);

            st2.executeUpdate();
        }
    }

    /**
     * Deletes one supplier row of a schedule entry and its order links. Returns true only when
     * that row existed.
     */
    public boolean deleteMuellePlanificacionProveedor(Integer idMuellePlanificacion, long idTercero) {
        int ret = 0;
        try {
            // Both statements are prepared before either one runs.
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from MuellePlanificacionProveedor where idMuellePlanificacion=? and idTercero=?");
            st.setInt(1, idMuellePlanificacion);
            st.setLong(2, idTercero);
            PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement("delete from MuellePlanificacionPedido where idMuellePlanificacion=? and idTercero=?");
            st2.setInt(1, idMuellePlanificacion);
            st2.setLong(2, idTercero);
            // The supplier row is deleted first, and its count alone sets the return value. The
            // order links are then deleted whether or not a supplier row existed, so a false
            // result can still come with removed links.
            ret = st.executeUpdate();
            st.close();
            st2.executeUpdate();
            st2.close();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret > 0;
    }

    /**
     * Removes every order link of one (MuellePlanificacion, Tercero) pair.
     * updateMuellePlanificacion calls it before re-inserting the current links.
     */
    public boolean deleteMuellePlanificacionPedido(Integer idMuellePlanificacion, long idTercero) {
        int ret = 0;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("delete from MuellePlanificacionPedido where idMuellePlanificacion=? and idTercero=?")) {
                st.setInt(1, idMuellePlanificacion);
                st.setLong(2, idTercero);
                st.executeUpdate();
                // Set after executeUpdate without looking at its count. The method returns true
                // even when no link existed, and false only when an SQLException occurred.
                ret = 1;
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret > 0;
    }

    /**
     * Checks for the supplier row with key (idMuellePlanificacion, idProveedor). The second
     * argument is matched against the idTercero column.
     */
    public boolean existeMuellePlanificacionProveedor(Integer idMuellePlanificacion, long idProveedor) {
        boolean existe = false;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                    + "select * \n"
                    + "from MuellePlanificacionProveedor \n"
                    + "where idMuellePlanificacion=? and idTercero=? ")) {
                st.setInt(1, idMuellePlanificacion);
                st.setLong(2, idProveedor);
                try (ResultSet rs = st.executeQuery()) {
                    // One row is enough. A query failure also leaves the result false, so callers
                    // cannot tell a missing row from an error.
                    if (rs.next()) {
                        existe = true;
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }

    /**
     * Counts the order links of one (MuellePlanificacion, Tercero) pair. It returns 0 both when
     * there are none and when the query fails.
     */
    public int getCountPlanificacionPedido(Integer idMuellePlanificacion, long idTercero) {
        int cantidad = 0;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                    + "select count(*) as total \n"
                    + "from MuellePlanificacionPedido \n"
                    + "where idMuellePlanificacion=? and idTercero=?")) {

                st.setInt(1, idMuellePlanificacion);
                st.setLong(2, idTercero);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // count(*) always yields one row, so rs.next() is false only when
                        // something unusual happens, in which case 0 is kept.
                        cantidad = rs.getInt("total");
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return cantidad;
    }

    /**
     * True when the PedidoEntrada is linked to any MuellePlanificacion through any Tercero. It is
     * false when unlinked or on a query error.
     */
    public boolean existeMuellePlanificacionPedido(Integer idPedidoEntrada) {
        boolean existe = false;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    "select * \n"
                    + "from MuellePlanificacionPedido \n"
                    + "where idPedidoEntrada=?")) {
                st.setInt(1, idPedidoEntrada);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        existe = true;
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }

    /**
     * Loads one supplier row by its composite key, together with the parent MuellePlanificacion
     * and the related rows it joins. When no row matches or the query fails, it returns the fresh
     * empty object built first rather than null.
     */
    public MuellePlanificacionProveedor getMuellePlanificacionProveedor(MuellePlanificacionProveedorPK pk) {
        MuellePlanificacionProveedor resultado = new MuellePlanificacionProveedor();
        try {
                // mpp.* supplies the supplier columns under their plain names, while the
                // MuellePlanificacion columns arrive under their "mp" aliases. That is why the
                // builder is called with an empty prefix and reads the nested MuellePlanificacion
                // with "mp". EstadoCita is joined through the parent row, not through the supplier
                // table.
                try (PreparedStatement st = conf
                        .getConexion()
                        .getConexion()
                        .prepareStatement(""
                                + "select mpp.*, \n"
                                + MuellePlanificacionController.SQL_MUELLE_PLANIFICACION + ",\n"
                                + MuelleController.SQL_MUELLE + ",\n"
                                + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                                + EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n"
                                + TipoMuelleController.SQL_TIPO_MUELLE + ",\n"
                                + AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE + ",\n"
                                + TerceroController.SQL
                                + ",\n"
                                + "ec.idEstadoCita as ecidEstadoCita, ec.descripcion as ecdescripcion "
                                + " \nfrom MuellePlanificacionProveedor mpp "
                                + "\nleft join MuellePlanificacion mp on mp.idMuellePlanificacion=mpp.idMuellePlanificacion "
                                + "\nleft join Muelle mu on mu.idMuelle=mp.idMuelle "
                                + "\nleft join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle "
                                + "\nleft join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle "
                                + "\nleft join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen "
                                + "\nleft join AgenciaTransporte at on at.idAgenciaTransporte=mp.idAgenciaTransporte "
                                + "\nleft join Tercero ter on ter.idTercero=mpp.idTercero "
                                + "\nleft join EstadoCita ec on ec.idEstadoCita=mp.idEstadoCita "
                                + "\nwhere mpp.idMuellePlanificacion=? and mpp.idTercero=? ")) {

                    st.setInt(1, pk.getIdMuellePlanificacion());
                    st.setLong(2, pk.getIdTercero());
                    try (ResultSet rs = st.executeQuery()) {
                        if (rs.next()) {
                            // With the empty prefix, rellenaMuellePlanificacionProveedor reads
                            // mpp's own idMuellePlanificacion, idTercero and measures, not the
                            // aliased parent copies.
                            resultado = rellenaMuellePlanificacionProveedor(rs, "");
                        }
                    }
                }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Lists all supplier rows of one schedule entry, with the same joins and columns as
     * getMuellePlanificacionProveedor. Returns an empty list when there are none or on error.
     */
    public List<MuellePlanificacionProveedor> getMuellesPlanificacionProveedorByMuelle(Integer idMuellePlanificacion) {
        List<MuellePlanificacionProveedor> resultado = new ArrayList<>();
        try {
                try (PreparedStatement st = conf
                        .getConexion()
                        .getConexion()
                        .prepareStatement(""
                                + "select mpp.*, \n"
                                + MuellePlanificacionController.SQL_MUELLE_PLANIFICACION + ",\n"
                                + MuelleController.SQL_MUELLE + ",\n"
                                + CentroAlmacenController.SQL_CENTRO_ALMACEN + ",\n"
                                + EstadoMuelleController.SQL_ESTADO_MUELLE + ",\n"
                                + TipoMuelleController.SQL_TIPO_MUELLE + ",\n"
                                + AgenciaTransporteController.SQL_AGENCIA_TRANSPORTE + ",\n"
                                + TerceroController.SQL
                                + ",\n"
                                + "ec.idEstadoCita as ecidEstadoCita, ec.descripcion as ecdescripcion "
                                + " \nfrom MuellePlanificacionProveedor mpp "
                                + "\nleft join MuellePlanificacion mp on mp.idMuellePlanificacion=mpp.idMuellePlanificacion "
                                + "\nleft join Muelle mu on mu.idMuelle=mp.idMuelle "
                                + "\nleft join EstadoMuelle em on em.idEstadoMuelle=mu.idEstadoMuelle "
                                + "\nleft join TipoMuelle tm on tm.idTipoMuelle=mu.idTipoMuelle "
                                + "\nleft join CentroAlmacen ca on ca.idCentro=mu.idCentro and ca.idAlmacen=mu.idAlmacen "
                                + "\nleft join AgenciaTransporte at on at.idAgenciaTransporte=mp.idAgenciaTransporte "
                                + "\nleft join Tercero ter on ter.idTercero=mpp.idTercero "
                                + "\nleft join EstadoCita ec on ec.idEstadoCita=mp.idEstadoCita "
                                + "\nwhere mpp.idMuellePlanificacion=?")) {

                    // Rows come back in no specified order, since the query has no order by.
                    st.setInt(1, idMuellePlanificacion);
                    try (ResultSet rs = st.executeQuery()) {
                        while (rs.next()) {
                            resultado.add(rellenaMuellePlanificacionProveedor(rs, ""));
                        }
                    }
               
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }

    /**
     * Upserts one supplier row. An insert that collides with an existing (idMuellePlanificacion,
     * idTercero) key becomes an update of the four measures, using MySQL's ON DUPLICATE KEY
     * UPDATE. The key must already be set on p.
     */
    public boolean setMuellePlanificacionProveedor(MuellePlanificacionProveedor p) {
        int ret = 0;
        try {
            try (PreparedStatement st = conf
                    .getConexion()
                    .getConexion()
                    .prepareStatement(
                            "insert into MuellePlanificacionProveedor (idMuellePlanificacion,idTercero,numeroBultos,numeroPalets,peso,volumen) values(?,?,?,?,?,?) ON DUPLICATE KEY UPDATE numeroBultos=values(numeroBultos),numeroPalets=values(numeroPalets),peso=values(peso),volumen=values(volumen)")) {
                st.setInt(1, p.getMuellePlanificacionProveedorPK().getIdMuellePlanificacion());
                st.setLong(2, p.getMuellePlanificacionProveedorPK().getIdTercero());
                // Missing bultos and palets are stored as 0, not NULL. For example, a row saved
                // with numeroPalets null reads back as 0. peso and volumen receive no such
                // substitution.
                st.setInt(3, p.getNumeroBultos() == null ? 0 : p.getNumeroBultos());
                st.setInt(4, p.getNumeroPalets() == null ? 0 : p.getNumeroPalets());
                st.setBigDecimal(5, p.getPeso());
                st.setBigDecimal(6, p.getVolumen());
                ret = st.executeUpdate();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret > 0;
    }

    /**
     * Updates the measures of an existing supplier row and never inserts. It returns false when no
     * row has that key or the statement fails.
     */
    public boolean updateMuellePlanificacionProveedor(MuellePlanificacionProveedor p) {
        int ret = 0;
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("update MuellePlanificacionProveedor set numeroBultos=?,numeroPalets=?,peso=?,volumen=? where idMuellePlanificacion=? and idTercero=? ")) {

                // The four measures go in as given, without the null handling used in the other
                // writers. A null numeroBultos or numeroPalets throws NullPointerException on
                // unboxing if those getters return Integer.
                st.setInt(1, p.getNumeroBultos());
                st.setInt(2, p.getNumeroPalets());
                st.setBigDecimal(3, p.getPeso());
                st.setBigDecimal(4, p.getVolumen());
                st.setInt(5, p.getMuellePlanificacionProveedorPK().getIdMuellePlanificacion());
                st.setLong(6, p.getMuellePlanificacionProveedorPK().getIdTercero());

                ret = st.executeUpdate();
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret > 0;
    }

    /**
     * Builds a MuellePlanificacion from the current row, with no cursor movement. Its own columns
     * are read as prefijo plus the column name, while the nested objects always use the fixed
     * prefixes "mu", "at" and "ec" whatever prefijo is. The select list must therefore contain
     * those aliased columns.
     */
    public static MuellePlanificacion rellenaMuellePlanificacion(ResultSet rs, String prefijo) {
        MuellePlanificacion planificacion = new MuellePlanificacion();
        try {
            // With prefijo "" this reads the plain idMuellePlanificacion from mp.*. With "mp" it
            // reads the alias mpidMuellePlanificacion defined in SQL_MUELLE_PLANIFICACION.
            planificacion.setIdMuellePlanificacion(rs.getInt(prefijo + "idMuellePlanificacion"));
            planificacion.setIdMuelle(MuelleController.rellenaMuelle(rs, "mu"));
            planificacion.setFechaFin(rs.getTimestamp(prefijo + "fechaFin"));
            planificacion.setFechaInicio(rs.getTimestamp(prefijo + "fechaInicio"));
            planificacion.setIdAgenciaTransporte(AgenciaTransporteController.rellenaAgenciaTransporte(rs, "at"));
            // ResultSet.getInt returns 0 for SQL NULL, so a NULL numeroBultos or numeroPalets
            // becomes 0 in the object and does not stay null.
            planificacion.setNumeroBultos(rs.getInt(prefijo + "numeroBultos"));
            planificacion.setObservaciones(rs.getString(prefijo + "observaciones"));
            planificacion.setNumeroPalets(rs.getInt(prefijo + "numeroPalets"));
            planificacion.setPeso(rs.getBigDecimal(prefijo + "peso"));
            planificacion.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            planificacion.setIdEstadoCita(EstadoCitaController.rellenaEstadoCita(rs, "ec"));

        } catch (SQLException e) {
            // A failure part-way leaves the fields read so far set and the rest unset, and that
            // partial object is still returned.
            System.out.println(e.getMessage());
        }
        return planificacion;
    }

    /**
     * Builds a supplier row from the current ResultSet row. The key and measures use prefijo, the
     * parent MuellePlanificacion uses the "mp" aliases, and the Tercero uses the fixed "ter"
     * prefix.
     */
    public static MuellePlanificacionProveedor rellenaMuellePlanificacionProveedor(ResultSet rs, String prefijo) {
        MuellePlanificacionProveedor proveedor = new MuellePlanificacionProveedor();
        try {
            MuellePlanificacionProveedorPK pk = new MuellePlanificacionProveedorPK();
            // Both key parts come from prefijo-named columns. With prefijo "" they are mpp's own
            // idMuellePlanificacion and idTercero from mpp.*.
            pk.setIdMuellePlanificacion(rs.getInt(prefijo + "idMuellePlanificacion"));
            // idTercero is read with getInt even though the writers bind it with setLong.
            pk.setIdTercero(rs.getInt(prefijo + "idTercero"));
            proveedor.setMuellePlanificacionProveedorPK(pk);
            // The nested MuellePlanificacion is read through the "mp" aliases. Calling it with the
            // empty prefix would pick up the supplier's own numeroBultos, peso and volumen
            // instead.
            proveedor.setMuellePlanificacion(rellenaMuellePlanificacion(rs, "mp"));

            proveedor.setTercero(TerceroController.rellenaTercero(rs, "ter"));

            proveedor.setNumeroBultos(rs.getInt(prefijo + "numeroBultos"));
            proveedor.setNumeroPalets(rs.getInt(prefijo + "numeroPalets"));
            proveedor.setPeso(rs.getBigDecimal(prefijo + "peso"));
            proveedor.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            proveedor.setNumeroBultos(rs.getInt(prefijo + "numeroBultos"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return proveedor;
    }

    /**
     * Lists MuellePlanificacion rows with idEstadoCita equal to 2 whose fechaInicio day lies in
     * the given day or range. Each item is a shallow object holding only the ids, Muelle
     * description, AgenciaTransporte name and measures. fechaFin, observaciones and idEstadoCita
     * are not set.
     */
    public List<MuellePlanificacion> getPedidosRechazados(Date fechaIni, Date fechaFin) {
        List<MuellePlanificacion> resultado = new ArrayList<>();
        try {
            String sqlFecha = "";

            // Same day-filter rule as getMuellesPlanificacion: a range when both dates are present
            // and differ, and otherwise only the day of fechaIni.
            if (fechaIni != null && fechaFin != null && !fechaIni.equals(fechaFin)) {
                sqlFecha += " and date(MP.fechaInicio) between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + "' \n";
            } else {
                sqlFecha += " and date(MP.fechaInicio)='" + Fecha.formateaFechaEng(fechaIni) + "' \n";
            }
            // The state filter is a fixed literal in the SQL. The date filter is appended as text,
            // no parameters are bound, and there is no order by.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(""
                    + "SELECT MP.*, M.descripcion as mdescripcion, AT.nombre as atnombre\n"
                    + "FROM MuellePlanificacion MP\n"
                    + "LEFT JOIN Muelle M ON M.idMuelle = MP.idMuelle\n"
                    + "LEFT JOIN AgenciaTransporte AT ON AT.idAgenciaTransporte = MP.idAgenciaTransporte\n"
                    + "WHERE MP.idEstadoCita = 2 \n" + sqlFecha)) {
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        MuellePlanificacion mp = new MuellePlanificacion();
                        // Columns are read by their plain names from MP.*, not through the
                        // prefixed builders used elsewhere.
                        mp.setIdMuellePlanificacion(rs.getInt("idMuellePlanificacion"));
                        mp.setFechaInicio(rs.getTimestamp("fechaInicio"));
                        mp.setIdMuelle(new Muelle(rs.getInt("idMuelle")));
                        mp.getIdMuelle().setDescripcion(rs.getString("mdescripcion"));
                        // getInt turns a NULL idAgenciaTransporte into 0. Such a row gets an
                        // AgenciaTransporte with id 0 and, because the left join finds no match, a
                        // null name.
                        mp.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                        mp.getIdAgenciaTransporte().setNombre(rs.getString("atnombre"));
                        mp.setNumeroBultos(rs.getInt("numeroBultos"));
                        mp.setNumeroPalets(rs.getInt("numeroPalets"));
                        mp.setPeso(rs.getBigDecimal("peso"));
                        mp.setVolumen(rs.getBigDecimal("volumen"));

                        // One shallow MuellePlanificacion per row. The list is empty when nothing
                        // matches or the query fails.
                        resultado.add(mp);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;
    }
}
