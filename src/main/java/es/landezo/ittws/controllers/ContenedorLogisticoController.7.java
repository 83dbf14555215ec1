package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.ContenedorLogistico;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import lr.utiles.Fecha;

/**
 * Each method builds its SQL by appending fragments to a fixed SELECT. The date clause always
 * comes first because it opens the WHERE, and every later filter starts with "and" and relies on
 * it.
 */
public class ContenedorLogisticoController {
    private final Configuracion conf;

    @Deprecated
    public int getContenedoresLogisticosDatosEnvioTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        try {

            // A RIGHT JOIN keeps containers that have no shipment, so e.* columns can be NULL. The
            // correlated subquery counts lines per container, and SUM adds them into the bulto
            // total.
            String query = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n" +
                    "from Envio e \n" +
                    "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            // opcionEnvio 1 covers shipped containers, by departure date. 2 covers containers not
            // yet shipped (no shipment, or a shipment with no departure date), by creation date. 0
            // and any other value cover both.
            switch (opcionEnvio) {
                case 0:
                    // The end date gets " 23:59:59" so BETWEEN includes the whole last day. The
                    // start date is sent with no time, which matches from midnight.
                    query += " where (" +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where " +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            // -1 means "no filter" for idCentro, idAlmacen and idTipoContenedorLogistico. Any
            // other value, including 0, is applied as an equality filter.
            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            // An empty list skips the filter, and a null list throws NullPointerException here.
            // This filter reads a column of e, so containers with no shipment never match it.
            if (!idsAgenciaTransporte.isEmpty()) {
                // List.toString gives "[3, 7]", and stripping the first and last characters leaves
                // "3, 7" for the IN list.
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico;
            }
            // The group filter goes through GrupoTerceroTercero, keeping containers whose tercero
            // belongs to any of the given groups.
            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            // When both tercero filters are given, they are ANDed, so a container must satisfy
            // both.
            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }

            // The connection comes from the shared Configuracion. Only the statement and result
            // set are closed here.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery()) {
                // SUM over no matching rows yields SQL NULL, which getInt reads as 0. An empty
                // result therefore also returns 0.
                if (rs.next()) {
                    total = rs.getInt("bultos");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }

    /**
     * This delegates with mode 1 and a null argument in the twelfth position. soloAbiertos is
     * passed through unchanged.
     */
    public List<ContenedorLogistico> getContenedoresLogisticosDatosEnvioPoblacion(Date fechaIni, Date fechaFin, boolean groupByFecha, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda, boolean soloAbiertos) {
        return getContenedoresLogisticosDatosEnvio(1, fechaIni, fechaFin, groupByFecha, idCentro, idAlmacen, idsAgenciaTransporte, idTipoContenedorLogistico, opcionEnvio, idsGrupoTerceros, idsTerceroTienda, null, soloAbiertos);
    }

    @Deprecated
    public int getContenedoresLogisticosDatosEnvioPoblacionTotal(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        try {
            // This counts result rows, that is containers. Any other filter that joins more tables
            // could make this count rows instead of containers.
            String query = "select count(*) as contenedores \n" +
                    "from Envio e \n" +
                    "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            // The same opcionEnvio meaning applies as in the bulto total. The date clauses must
            // stay identical across these methods for their totals to agree.
            switch (opcionEnvio) {
                case 0:
                    query += " where (" +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where " +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico;
            }
            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            // If there are no rows, the count is still 0. On failure, total stays 0 and the error
            // is printed.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    total = rs.getInt("contenedores");
                }

            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }


    @Deprecated
    public int getContenedoresLogisticosDatosEnvioPoblacionTotalBultos(Date fechaIni, Date fechaFin, int idCentro, int idAlmacen, List<Integer> idsAgenciaTransporte, int idTipoContenedorLogistico, int opcionEnvio, List<Integer> idsGrupoTerceros, List<Integer> idsTerceroTienda) {
        int total = 0;
        try {
            // This builds the same query as getContenedoresLogisticosDatosEnvioTotalBultos. Any
            // change to one should be mirrored in the other so both report the same bulto total.
            String query = "select sum((select count(*) from ContenedorLogisticoLineas where idContenedorLogistico = cl.idContenedorLogistico)) as bultos \n" +
                    "from Envio e \n" +
                    "right join ContenedorLogistico cl on e.idEnvio=cl.idEnvio \n";

            switch (opcionEnvio) {
                case 0:
                    query += " where (" +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' ))";

                    break;
                case 1:
                    query += " where e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'";
                    break;
                case 2:
                    query += " where cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null)";
                    break;
                default:
                    query += " where " +
                            "(cl.fechaCreacion between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59'" +
                            " and (cl.idEnvio is null or e.fechaSalida is null))" +
                            " or " +
                            "(e.fechaSalida  between '" + Fecha.formateaFechaEng(fechaIni) + "' and '" + Fecha.formateaFechaEng(fechaFin) + " 23:59:59' )";
                    break;
            }

            if (idCentro != -1) {
                query += " and cl.idCentro = " + idCentro + "\n";
            }
            if (idAlmacen != -1) {
                query += " and cl.idAlmacen = " + idAlmacen + "\n";
            }
            if (!idsAgenciaTransporte.isEmpty()) {
                query += " and e.idAgenciaTransporte IN (" + idsAgenciaTransporte.toString().substring(1, idsAgenciaTransporte.toString().length() - 1) + ")\n";
            }
            if (idTipoContenedorLogistico != -1) {
                query += " and cl.idTipoContenedorLogistico = " + idTipoContenedorLogistico;
            }
            if (!idsGrupoTerceros.isEmpty()) {
                query += "and cl.idTercero IN (SELECT DISTINCT idTercero\n" +
                        "FROM GrupoTerceroTercero\n" +
                        "WHERE idGrupoTercero IN (" + idsGrupoTerceros.toString().substring(1, idsGrupoTerceros.toString().length() - 1) + ")) \n";
            }
            if (!idsTerceroTienda.isEmpty()) {
                query += "AND cl.idTercero IN ( " + idsTerceroTienda.toString().substring(1, idsTerceroTienda.toString().length() - 1) + " )";
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(query);
                 ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // getInt reads a NULL sum as 0. Sums beyond int range cannot be represented in
                    // the return value.
                    total = rs.getInt("bultos");
                }
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        return total;
    }
}
